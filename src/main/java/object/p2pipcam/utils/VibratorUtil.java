/*
 * Vibrates the device for a given time through the system vibrator service of the given context.
 */
package object.p2pipcam.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {
	/**
	 * Vibrates for the given milliseconds.
	 */
	public static void Vibrate(Context context, long milliseconds) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}
}
