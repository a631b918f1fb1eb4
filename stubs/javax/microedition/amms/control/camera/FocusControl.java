/*
 * The phone's JSR-234 camera API (javax.microedition.amms), written here because no registry
 * serves it; only the members that JSR_234_Camera calls.
 */
package javax.microedition.amms.control.camera;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface FocusControl extends Control {

	int AUTO = -1000;

	boolean isAutoFocusSupported();

	int setFocus(int distance) throws MediaException;
}
