import javax.microedition.amms.control.camera.FlashControl;
import javax.microedition.amms.control.camera.FocusControl;
import javax.microedition.amms.control.camera.SnapshotControl;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 *  JSR_234_Camera is used to setup the camera and control its properties.
 *
 **/

public class JSR_234_Camera {
	// camera stuff:
	private static Player player;
	private static FlashControl flashControl;
	private static FocusControl focusControl;
	private static SnapshotControl snapshotControl;

	/**
	 * Create and customize the camera
	 */
	public static boolean startCamera(int flashMode) {
		try {
			// The camera of an earlier call is closed and the fields are cleared first, so that a
			// failed start leaves no controls from it; any exception makes the method return false.
			if (player != null) {
				player.close();
			}
			player = null;
			flashControl = null;
			focusControl = null;
			snapshotControl = null;

			// Controls are looked up only after the player is realized and started, and each may
			// be null on a given device.
			player = Manager.createPlayer("capture://video");
			player.realize();
			player.start();

			// configure camera
			flashControl = (FlashControl) player.getControl("FlashControl");
			if (flashControl != null) {
				flashControl.setMode(flashMode);
			}

			focusControl = (FocusControl) player.getControl("FocusControl");
			// Focus is set only when the control exists and reports auto focus support.
			if ((focusControl != null) && focusControl.isAutoFocusSupported()) {
				focusControl.setFocus(FocusControl.AUTO);
			}

			snapshotControl = (SnapshotControl) player
					.getControl("SnapshotControl");
			if (snapshotControl != null) {
				snapshotControl.setFileSuffix(".jpg");
				snapshotControl.setFilePrefix("blank");
				snapshotControl.start(1);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
