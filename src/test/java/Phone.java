import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts cMIDlet in MicroEmulator as the phone does, makes the host's calls on its canvas and reads
 * what its paint draws: the background colour and each text with its colour.
 */
class Phone extends Graphics {
	// MicroEmulator's key codes.
	static final int FIRE = -5, KEY_5 = 53, STAR = 42, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	static final Predicate<Phone> LAMP = s -> s.texts.containsKey("Exit") && s.secondsLeft() >= 0;
	static final Predicate<Phone> ABOUT = s -> s.texts.containsKey("Back");
	private static final Pattern COUNTDOWN = Pattern.compile("Remaining time: (\\d+) secs\\.");

	static int width, height, line;

	int color, background = -1;
	Hashtable<String, Integer> texts = new Hashtable<String, Integer>();

	static void start() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "cMIDlet" });
		width = cMIDlet._cCanvas.getWidth();
		height = cMIDlet._cCanvas.getHeight();
		line = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
	}

	static Phone screen() {
		Phone screen = new Phone();
		cMIDlet._cCanvas.paint(screen);
		return screen;
	}

	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("not reached in time", System.currentTimeMillis() < deadline);
			Thread.sleep(5);
		}
	}

	static Phone waitFor(Predicate<Phone> shown) throws InterruptedException {
		Phone[] screen = new Phone[1];
		waitUntil(() -> shown.test(screen[0] = screen()));
		return screen[0];
	}

	/** Waits for the run loop to end and MicroEmulator, told through notifyDestroyed, to drop the MIDlet. */
	static void waitForEnd() throws InterruptedException {
		waitUntil(() -> runLoops() == 0 && MIDletBridge.getMIDletContext(cMIDlet._cMIDlet) == null);
	}

	/** Holds the key until the screen it leads to shows. */
	static Phone press(int keyCode, Predicate<Phone> shown) throws InterruptedException {
		cMIDlet._cCanvas.keyPressed(keyCode);
		Phone screen = waitFor(shown);
		cMIDlet._cCanvas.keyReleased(keyCode);
		return screen;
	}

	static void tap(int x, int y) {
		cMIDlet._cCanvas.pointerReleased(x, y);
	}

	/** The threads inside LampCanvas.run. */
	static int runLoops() {
		int loops = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals("LampCanvas") && frame.getMethodName().equals("run")) {
					loops++;
				}
			}
		}
		return loops;
	}

	/** The seconds that the countdown shows, or -1 where it shows none. */
	int secondsLeft() {
		for (String text : texts.keySet()) {
			Matcher countdown = COUNTDOWN.matcher(text);
			if (countdown.matches()) {
				return Integer.parseInt(countdown.group(1));
			}
		}
		return -1;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void fillRect(int x, int y, int width, int height) {
		background = color;
	}

	public void drawString(String text, int x, int y, int anchor) {
		texts.put(text, color);
	}

	public void setClip(int x, int y, int width, int height) {
	}

	public void drawImage(Image image, int x, int y, int anchor) {
	}
}
