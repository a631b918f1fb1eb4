/*
 * Checks that pauseApp freezes the countdown, and that startApp then leaves exactly one run loop
 * that counts down again.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class ResumeTest {

	@Test
	public void pauseHoldsTheScreenAndResumeKeepsOneRunLoop() throws Exception {
		Phone.start();
		Phone.waitFor(Phone.LAMP);
		MIDletAccess host = MIDletBridge.getMIDletAccess(cMIDlet._cMIDlet);
		host.pauseApp();
		// Lets the loop settle into its pause before the first reading.
		Thread.sleep(200);
		int paused = Phone.screen().secondsLeft();
		Thread.sleep(1500);
		assertEquals(paused, Phone.screen().secondsLeft());

		host.startApp();
		Thread.sleep(300);
		assertEquals(1, Phone.runLoops());
		Phone.waitFor(s -> s.secondsLeft() < paused);
	}
}
