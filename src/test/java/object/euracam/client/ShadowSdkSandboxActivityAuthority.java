package object.euracam.client;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Adapts the host, not the app: under Robolectric on SDK 35 LocalActivityManager.startActivity fails in
 * this SDK-sandbox check, so no activity here is a sandbox activity, as on a phone.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// False for every intent, so LocalActivityManager starts the embedded tab screens as on a
		// phone.
		return false;
	}
}
