/*
 * Checks that pressing the right soft key on the lamp screen ends the MIDlet.
 */
import org.junit.Test;

public class ExitTest {

	@Test
	public void rightSoftKeyEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.waitFor(Phone.LAMP);
		cMIDlet._cCanvas.keyPressed(Phone.RIGHT_SOFT);
		Phone.waitForEnd();
	}
}
