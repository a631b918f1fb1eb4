/*
 * Stand-in for the phone's camera: MicroEmulator's Manager makes no player for
 * "capture://video", so this one, ahead of it on the classpath and left out of the MIDlet jar,
 * hands out a CameraPlayer. Only the member that the MIDlet calls.
 */
package javax.microedition.media;

public final class Manager {

	public static Player createPlayer(String locator) throws MediaException {
		if (!"capture://video".equals(locator)) {
			throw new MediaException("No player for " + locator);
		}
		return new CameraPlayer();
	}
}
