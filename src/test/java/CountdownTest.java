import java.lang.reflect.Field;

import org.junit.Test;

public class CountdownTest {

	@Test
	public void theEndOfTheCountdownEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.waitFor(Phone.LAMP);
		// Moves the start back so that a second of the 100 is left.
		Field startTime = LampCanvas.class.getDeclaredField("startTime");
		startTime.setAccessible(true);
		startTime.setLong(null, System.currentTimeMillis() - 99000);
		Phone.waitFor(s -> s.secondsLeft() == 0);
		Phone.waitForEnd();
	}
}
