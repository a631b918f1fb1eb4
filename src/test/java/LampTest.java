/*
 * Checks the lamp screen through what its paint draws: the white start with a ticking countdown,
 * colour steps from fire, 5 and a centre tap, and About from the left soft key or a bottom-left
 * tap.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class LampTest {

	/**
	 * All tests share one emulator, so each begins by waiting for the lamp screen.
	 */
	@BeforeClass
	public static void start() {
		Phone.start();
	}

	@Test
	public void startShowsTheLampAndItsCountdown() throws Exception {
		Phone lamp = Phone.waitFor(Phone.LAMP);
		assertEquals(0xFFFFFF, lamp.background);
		assertTrue(lamp.texts.keySet().containsAll(Arrays.asList("Lamp Utility", "About", "Exit")));
		int seconds = lamp.secondsLeft();
		// This allows up to nine seconds to pass before the first reading.
		assertTrue(seconds > 90 && seconds <= 100);
		Phone.waitFor(s -> s.secondsLeft() == seconds - 1);
	}

	@Test
	public void fireFiveAndTapStepTheColour() throws Exception {
		Phone.waitFor(Phone.LAMP);
		Phone.tap(Phone.width / 2, Phone.line / 2); // above every area
		// This gives a tap that wrongly changed the colour time to repaint before the check.
		Thread.sleep(300);
		assertEquals(0xFFFFFF, Phone.screen().background);

		// The colour steps blue, green, red, black and back to white, whichever input drives it.
		step(Phone.FIRE, 0x0000FF);
		step(Phone.KEY_5, 0x00FF00);
		Phone.tap(Phone.width / 2, Phone.height / 2);
		shows(0xFF0000);
		step(Phone.FIRE, 0x000000);
		step(Phone.KEY_5, 0xFFFFFF);
	}

	/** The key gives the background the colour; it is let go before the next frame steps again. */
	private static void step(int keyCode, int colour) throws Exception {
		Phone.press(keyCode, s -> s.background == colour);
		shows(colour);
	}

	/** The text takes the inverse of the background a frame after it. */
	private static void shows(int colour) throws Exception {
		// For example, a black background of 0x000000 needs text in 0xFFFFFF.
		Phone.waitFor(s -> s.background == colour && s.texts.get("Lamp Utility") == 0xFFFFFF - colour);
	}

	@Test
	public void leftSoftKeyAndTapOpenAbout() throws Exception {
		Phone.waitFor(Phone.LAMP);
		Phone about = Phone.press(Phone.LEFT_SOFT, Phone.ABOUT);
		assertTrue(about.texts.keySet().containsAll(Arrays.asList("About", "Developed by Alex Sample")));
		Phone.press(Phone.RIGHT_SOFT, Phone.LAMP);

		Phone.tap(Phone.width / 4, Phone.height - Phone.line);
		Phone.waitFor(Phone.ABOUT);
		Phone.press(Phone.RIGHT_SOFT, Phone.LAMP);
	}
}
