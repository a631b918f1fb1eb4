/*
 * The phone's JSR-234 camera API (javax.microedition.amms), written here because no registry
 * serves it; only the members that JSR_234_Camera calls.
 */
package javax.microedition.amms.control.camera;

import javax.microedition.media.Control;

public interface SnapshotControl extends Control {

	void setFileSuffix(String suffix);

	void setFilePrefix(String prefix);

	void start(int maxShots);
}
