/*
 * Checks that a tap at the bottom right, one line up, ends the MIDlet.
 */
import org.junit.Test;

public class TapExitTest {

	@Test
	public void tapAtTheBottomRightEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.waitFor(Phone.LAMP);
		Phone.tap(Phone.width * 3 / 4, Phone.height - Phone.line);
		Phone.waitForEnd();
	}
}
