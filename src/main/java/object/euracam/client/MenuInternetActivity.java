package object.euracam.client;

import android.app.Activity;

/**
 * Shows its title (the label in the manifest).
 */
public class MenuInternetActivity extends Activity {
}
