/*
 * Shows one switch labelled with the screen title, checked when the saved value is 1, and writes 1
 * or 0 on each toggle.
 */
package object.euracam.client;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Switch;

/**
 * Switches the "menuaudio" preference (default 1) that MainActivity loads on resume.
 */
public class MenuMessageAudioActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_switch);
		final SharedPreferences preData = getSharedPreferences("predata", MODE_PRIVATE);
		Switch menuSwitch = findViewById(R.id.menu_switch);
		menuSwitch.setText(getTitle());
		// Any saved value other than 1 shows as off, but an unset one shows as on through the
		// default 1.
		menuSwitch.setChecked(preData.getInt("menuaudio", 1) == 1);
		menuSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor editor = preData.edit();
				editor.putInt("menuaudio", isChecked ? 1 : 0);
				// commit finishes the write before it returns, unlike apply.
				editor.commit();
			}
		});
	}
}
