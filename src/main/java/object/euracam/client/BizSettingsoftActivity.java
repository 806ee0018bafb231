package object.euracam.client;

import android.app.Activity;

/**
 * The settings screen; for now it shows its title (the label in the manifest).
 */
public class BizSettingsoftActivity extends Activity {
}
