/*
 * Builds one centred text view reading the app name, a space and the manifest's version name, and
 * makes it the whole screen.
 */
package object.euracam.client;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the app's name and its version from the manifest.
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView about = new TextView(this);
		about.setGravity(Gravity.CENTER);
		about.setText(R.string.app_name);
		try {
			// If the package lookup fails, the catch leaves only the name shown.
			about.append(" " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (NameNotFoundException e) {
		}
		setContentView(about);
	}
}
