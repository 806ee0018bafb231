package object.p2pipcam.utils;

public class CommonUtil {
	/**
	 * Writes msg to the debug log, marked with its level.
	 */
	public static void Log(int level, String msg) {
		// Every message goes at debug level under tag "p2pipcam"; the level only prefixes the
		// text.
		android.util.Log.d("p2pipcam", level + ":" + msg);
	}
}
