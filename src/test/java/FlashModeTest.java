/*
 * Checks that each star press moves the camera flash mode on, reading it from captured System.out,
 * and that the player held before each press ends closed.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Test;

public class FlashModeTest {
	private static final String FLASH = "Camera flash mode: ";
	private static ByteArrayOutputStream console = new ByteArrayOutputStream();

	/** The last mode that the stand-in camera's flash printed. */
	private static String flashMode() {
		String printed = console.toString();
		// The newest mode sits after the last prefix and runs to the end of its line, so a mode is
		// read only once its newline is printed.
		int at = printed.lastIndexOf(FLASH) + FLASH.length();
		return printed.substring(at, printed.indexOf('\n', at)).trim();
	}

	@Test
	public void starStepsTheFlashMode() throws Exception {
		System.setOut(new PrintStream(console, true));
		Phone.start();
		Phone.waitFor(s -> Phone.LAMP.test(s) && s.texts.containsKey("*: Change camera flash mode"));
		assertEquals("4", flashMode());
		Field player = JSR_234_Camera.class.getDeclaredField("player");
		player.setAccessible(true);
		// From the first mode 4 the steps go 5, 6, then wrap back to 1.
		for (String mode : new String[] { "5", "6", "1" }) {
			Player before = (Player) player.get(null);
			cMIDlet._cCanvas.keyPressed(Phone.STAR);
			Phone.waitUntil(() -> flashMode().equals(mode));
			cMIDlet._cCanvas.keyReleased(Phone.STAR);
			assertEquals("the camera taken before is let go", Player.CLOSED, before.getState());
		}
	}
}
