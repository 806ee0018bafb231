package object.euracam.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tab screen inside MainActivity; embedded screens have no title bar, so it shows its title itself.
 */
public class IpcamClientActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		// The text is the activity's label from the manifest; size 20 is in scaled pixels (sp).
		title.setText(getTitle());
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		setContentView(title);
	}
}
