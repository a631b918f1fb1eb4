import javax.microedition.lcdui.Canvas;

/**
 *  AppUtils contains useful and shared resources like:
 *  - Input and Key mappings.
 *  - Translatable text.
 *  - Required class names for flash support.
 *
 **/
public final class AppUtils {

	/** Inputs and Key mappings */
	// Key bit flags combined into the pressed keys state.
	private static int k_UP = 1;
	private static int k_DOWN = 2;
	private static int k_LEFT = 4;
	private static int k_RIGHT = 8;
	public static int k_FIRE = 16;
	public static int k_LEFTSOFT = 32;
	public static int k_RIGHTSOFT = 64;
	public static int k_5 = 4096;
	public static int k_EXTRA = 262144;


	/**
	 * Maps a key code to a single bit flag so several held keys fit in one int; unlisted codes
	 * give 0 and leave the key state unchanged.
	 */
	public static int keyToFlag(int keyCode) {
		switch (keyCode) {
		// Keypad constants:
		case Canvas.KEY_NUM5:
			return k_5;
		case Canvas.KEY_STAR:
			return k_EXTRA;
		case -1:
			return k_UP;
		case -2:
			return k_DOWN;
		case -3:
			return k_LEFT;
		case -4:
			return k_RIGHT;
		case -5:
			return k_FIRE;
		case -6:
			return k_LEFTSOFT;
		case -7:
			return k_RIGHTSOFT;
		}
		return 0;
	}

	/**
	 * Translatable Text
	 * 
	 * @param id
	 *            Reference to appropiated text.
	 * @return Text
	 */
	public static String getText(int id) {
		switch (id) {
		case 0:
			return "Ok";
		case 1:
			return "Cancel";
		case 2:
			return "Exit";
		case 3:
			return "Menu";
		case 4:
			return "Lamp Utility";
		case 5:
			return "OK/5/Tap: Change color";
		case 6:
			return "*: Change camera flash mode";
		case 7:
			return "About";
		case 8:
			return "Developed by Alex Sample";
		case 9:
			return "Contact: contact@mail.example";
		case 10:
			return "Back";
		case 11:
			return "";
		case 12:
			return "Loading...";
		case 13:
			return "Remaining time:";
		case 14:
			return "secs.";
		}

		// Ids outside 0 to 14 give "default" rather than null, so callers can always draw the
		// result.
		return "default";
	}

	/** Classes required for camera flash support */
	public static String[] requiredClassNames = {
		"javax.microedition.amms.control.camera.FlashControl"
	};

	/**
	 * Check availability of classes
	 * 
	 * @param className
	 *            Fully qualified class name.
	 * @return true if the class can be loaded.
	 */
	public static boolean isClassAvailable(String className) {
		// Probes by name so the caller can test for the optional camera API before using classes
		// that depend on it; only ClassNotFoundException counts as unavailable.
		try {
			Class.forName(className);
		} catch (ClassNotFoundException e) {
			return false;
		}
		return true;
	}

}
