package object.p2pipcam.nativecaller;

/**
 * Stand-in for the Java face of the camera vendor's native P2P library, which can't be had here.
 * Nothing is loaded, so there is nothing to free.
 */
public class NativeCaller {
	public static void Free() {
	}
}
