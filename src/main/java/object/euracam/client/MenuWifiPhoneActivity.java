/*
 * Fills the data_usage string with the two saved start times and the four counters held in
 * SystemValue, and shows it as a padded text view.
 */
package object.euracam.client;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import object.p2pipcam.system.SystemValue;

/**
 * Shows the bytes counted over Wi-Fi and over mobile data, and since when.
 */
public class MenuWifiPhoneActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preData = getSharedPreferences("predata", MODE_PRIVATE);
		TextView text = new TextView(this);
		text.setPadding(16, 16, 16, 16);
		// A missing time shows as an empty string; the counters come from memory here, not from
		// the preferences.
		text.setText(getString(R.string.data_usage, preData.getString("timewifi", ""), SystemValue.WifiVideoSize,
				SystemValue.WifiAudioSize, preData.getString("timephone", ""), SystemValue.PhoneVideoSize,
				SystemValue.PhoneAudioSize));
		setContentView(text);
	}
}
