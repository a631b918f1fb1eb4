/*
 * Stand-in for the phone's camera, handed out by the stand-in Manager: its flash keeps the mode
 * set on it and prints it, so that the emulator's console shows it; it takes no pictures.
 */
package javax.microedition.media;

import javax.microedition.amms.control.camera.FlashControl;
import javax.microedition.amms.control.camera.FocusControl;
import javax.microedition.amms.control.camera.SnapshotControl;

import org.microemu.midp.media.BasicPlayer;

final class CameraPlayer extends BasicPlayer {

	private final Camera camera = new Camera();

	public Control getControl(String type) {
		if ("FlashControl".equals(type) || "FocusControl".equals(type)
				|| "SnapshotControl".equals(type)) {
			return camera;
		}
		return null;
	}

	public Control[] getControls() {
		return new Control[] { camera };
	}

	public String getContentType() {
		return null;
	}

	public void close() {
		setState(CLOSED);
	}

	private static final class Camera implements FlashControl, FocusControl, SnapshotControl {
		private int flashMode;

		public void setMode(int mode) {
			flashMode = mode;
			System.out.println("Camera flash mode: " + flashMode);
		}

		public boolean isAutoFocusSupported() {
			return true;
		}

		public int setFocus(int distance) {
			return distance;
		}

		public void setFileSuffix(String suffix) {
		}

		public void setFilePrefix(String prefix) {
		}

		public void start(int maxShots) {
		}
	}
}
