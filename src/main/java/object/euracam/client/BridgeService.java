package object.euracam.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the camera screens talk to the devices through; MainActivity stops it on close.
 */
public class BridgeService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses every bind, so callers can only start and stop it.
		return null;
	}
}
