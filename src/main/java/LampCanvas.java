import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * View class (implementation of MIDP api) and Controller class (control what
 * happen in the scene).
 */
public final class LampCanvas extends Canvas implements Runnable {

	/** Inputs Keys */
	private static int pressedKeys = 0;
	/** Inputs Pointers */
	private static int[] pointerDownPos;
	private static int[] pointerUpPos;
	private static int[] pointerDragPos;

	/** State Controller */
	private static int state = 0, stage = 0, frameDelay = 70;

	/** Layout */
	private static int screenWidth = 0, screenHeight = 0;
	private static Image[] lampImages = new Image[6];
	private static Image currentImage;

	/** Effect */
	private static int colorIndex = 0;
	/**
	 * Background colours cycled by nextColor; the text colour is 0xFFFFFF minus the background,
	 * e.g. blue 0x0000FF gives 0xFFFF00 and white gives black.
	 */
	private static int[] colors = { 0x00FFFFFF, 0x000000FF, 0x0000FF00,
			0x00FF0000, 0x00000000 };

	/** Runtime variables */
	private static int textColor = 0x00FFFFFF, fontHeight;
	private static String mainText = "", flashText = "";
	/**
	 * With a 70 ms frame delay, 50 frames request the backlight flash at most about every 3.5
	 * seconds.
	 */
	private static int flashFrameCount = 50, frameCounter = 0;
	private static boolean flashSupported = false;
	private static int cameraMode = 4;

	/** Time related */
	private static long startTime = 0;
	/**
	 * In milliseconds: 100000 is 100 seconds, shown as remainingTime / 1000, truncated to whole
	 * seconds.
	 */
	private static long timeLimit = 100000;
	private static long remainingTime=timeLimit;

	private static int leftText = -1, rightText = -1, softKeyColor = 0x00FFFFFF,
			topTextId = -1, topTextColor = 0x00FFFFFF,
			menuTextColor = 0x00FFFFFF;

	private static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	static {
		fontHeight = font.getHeight();
	}

	public LampCanvas() {
		// Full screen is set before measuring so the stored size covers the whole display.
		setFullScreenMode(true);

		screenWidth = getWidth();
		screenHeight = getHeight();

		pointerDownPos = new int[2];
		pointerUpPos = new int[2];
		pointerDragPos = new int[2];
	}

	protected final void paint(Graphics g) {

		// Draw by state
		switch (state) {

		case 0: // retaSplash:
			switch (stage) {
			case 0: // retaSplash_logoDelay:
				g.setColor(0x00);
				g.fillRect(0, 0, screenWidth, screenHeight);

				break;
			}
			break;
		case 1:
			// Draw loading character
			currentImage = lampImages[stage];
			if (currentImage != null) {
				g.drawImage(currentImage, screenWidth / 2, screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			}

			// Draw loading text
			g.setColor(0x00FFFFFF);
			drawText(g, AppUtils.getText(4), screenWidth / 2, 2 * fontHeight,
					Graphics.HCENTER | Graphics.BASELINE);
			drawText(g, AppUtils.getText(12), screenWidth / 2, (screenHeight
					- (2 * fontHeight)), Graphics.HCENTER | Graphics.BASELINE);
			try {
				Thread.sleep(200);
			} catch (Exception ex) {
			}
			break;
		case 3: // gameplay:
			switch (stage) {
			case 2: // gameplay_game:
				// Flashing light
				g.setClip(0, 0, screenWidth, screenHeight);
				g.setColor(colors[colorIndex]);
				g.fillRect(0, 0, screenWidth, screenHeight);
				// Draw help text
				g.setColor(textColor);
				drawText(g, mainText, (screenWidth / 2),
						(screenHeight - (2 * fontHeight)), Graphics.HCENTER
								| Graphics.BASELINE);
				if (flashSupported) {
					drawText(g, flashText, (screenWidth / 2),
							(screenHeight - (3 * fontHeight)), Graphics.HCENTER
									| Graphics.BASELINE);
				}
				// draw time
				drawText(g, AppUtils.getText(13) + " " + (remainingTime/1000) + " " + AppUtils.getText(14), (screenWidth / 2),
						screenHeight / 2, Graphics.HCENTER | Graphics.BASELINE);

				break;
			}
			break;
		case 4: // menu:
			switch (stage) {
			case 1: // menu_loadToMenu:
				// about screen background, image and text
				g.setColor(0x00);
				g.fillRect(0, 0, screenWidth, screenHeight);
				if (lampImages[5] != null) {
					g.drawImage(lampImages[5], screenWidth / 2,
							screenHeight / 2, Graphics.HCENTER
									| Graphics.VCENTER);
				}

				g.setColor(menuTextColor);
				drawText(g, AppUtils.getText(8), screenWidth / 2,
						fontHeight * 3, Graphics.HCENTER | Graphics.BASELINE);

				break;
			}
			break;
		}

		// Common text to all states
		g.setColor(topTextColor);
		// -1 means no text for this label.
		if (topTextId != -1) {
			drawText(g, AppUtils.getText(topTextId), screenWidth / 2,
					fontHeight, Graphics.HCENTER | Graphics.BASELINE);
		}

		g.setColor(softKeyColor);
		if (leftText != -1) {
			// Sirve para colocar un texto a la izquierda
			drawText(g, AppUtils.getText(leftText), 0, screenHeight,
					Graphics.LEFT | Graphics.BASELINE);
		}
		if (rightText != -1) {
			// Sirve para colocar un texto a la derecha
			drawText(g, AppUtils.getText(rightText), screenWidth,
					screenHeight, Graphics.RIGHT | Graphics.BASELINE);
		}
	}

	// Main loop: updates the current state, repaints and waits a fixed frame delay.
	public final void run() {

		// Runs until a state sets -1; while paused nothing is updated or repainted.
		while (state != -1) {
			// Do nothing when paused
			if (!cMIDlet._paused) {
				// Do action by state:
				switch (state) {
				case 0: // retaSplash:
					switch (stage) {
					case 0: // retaSplash_logoDelay:
						// Load resources here
						// Loading text images
						try {
							// An exception stops the remaining loads and leaves those slots null,
							// which paint checks before drawing.
							lampImages[0] = Image
									.createImage("".getClass()
											.getResourceAsStream(
													"/lampLoading_0.png"));
							lampImages[1] = Image
									.createImage("".getClass()
											.getResourceAsStream(
													"/lampLoading_1.png"));
							lampImages[2] = Image
									.createImage("".getClass()
											.getResourceAsStream(
													"/lampLoading_2.png"));
							lampImages[3] = Image
									.createImage("".getClass()
											.getResourceAsStream(
													"/lampLoading_3.png"));
							lampImages[4] = Image
									.createImage("".getClass()
											.getResourceAsStream(
													"/lampLoading_4.png"));
							lampImages[5] = Image
									.createImage("".getClass()
											.getResourceAsStream(
													"/lampLoading_5.png"));
						} catch (Exception ex) {
						}

						stage++;
						break;

					case 1: // retaSplash_logoFrames:
						setState(1); // loadToMenu
						break;
					}
					break;
				case 1: // loadToMenu:
					switch (stage) {
					// Stages 0 to 4 advance one per frame, so paint shows each loading image for
					// one frame before stage 5 starts gameplay.
					case 0: // loadToMenu_mode1;
					case 1: // loadToMenu_mode2;
					case 2: // loadToMenu_mode3;
					case 3: // loadToMenu_mode4;
					case 4: // loadToMenu_mode5;
						stage++;
						break;
					case 5: // loadToMenu_random_gameplay:
						
						setState(3); // gameplay:
						break;
					}
					break;
				case 3: // gameplay:
					switch (stage) {
					case 0: // gameplay_init:
						setSoftLabels(7, 2);
						softKeyColor = topTextColor = 0x00FFFFFF;
						topTextId = 4;
						topTextColor = 0x00FFFFFF;
						mainText = AppUtils.getText(5);
						// Define camera support
						flashSupported = AppUtils
								.isClassAvailable(AppUtils.requiredClassNames[0]);
						
						// Re-entering gameplay from the menu resets stage to 0, so the timer
						// restarts from the full limit.
						startTime = System.currentTimeMillis();
												
						DebugLog.log("FLASH SUPPORT: " + flashSupported);
						stage++;
						break;
					case 1: // gameplay_load:
						if (flashSupported) {
							JSR_234_Camera.startCamera(cameraMode);
							flashText = AppUtils.getText(6);
						}
						stage++;
						// No break: the timer is computed in the same frame the camera starts.
					case 2: // gameplay_game:
						// E.g. 30000 ms after start: 100000 - 30000 = 70000, shown as 70 secs.
						remainingTime = timeLimit - (System.currentTimeMillis() - startTime);
						
						if (remainingTime < 0) 
						{
							remainingTime = 0;
							setState(-1); // exit;
						}
			
						break;
					}

					// Flash backlight for flash effect
					if ((frameCounter == 0) && cMIDlet._display != null)
						cMIDlet._display.flashBacklight(1);

					if (++frameCounter >= flashFrameCount)
						frameCounter = 0;

					// Text and labels take the inverse of the background so they stay readable on
					// every colour.
					topTextColor = softKeyColor = textColor = (0x00FFFFFF - colors[colorIndex]);

					// The key state is not cleared, so the colour advances every frame while the
					// key is held.
					if (((pressedKeys & AppUtils.k_FIRE) != 0) || ((pressedKeys & AppUtils.k_5) != 0)) {
						nextColor();
					}
					// Exit on soft key or tap on the right soft label area
					if (((pressedKeys & AppUtils.k_RIGHTSOFT) != 0) || checkTouch(screenWidth / 2, screenHeight - (fontHeight << 1), (screenWidth / 2), fontHeight << 1)) {
						setState(-1); // exit;
					}
					// Menu on soft key or tap on the left soft label area
					if (((pressedKeys & AppUtils.k_LEFTSOFT) != 0) || checkTouch(0, screenHeight - (fontHeight << 1), (screenWidth / 2), (fontHeight << 1))) {						
						setState(4); // menu
					}

					if (((pressedKeys & AppUtils.k_EXTRA) != 0)
							&& flashSupported) {
						if (++cameraMode > 6) {
							cameraMode = 1;

						}
						JSR_234_Camera.startCamera(cameraMode);
					}
					
					// Toque de la pantalla
					System.out.println("check touch!");
					// The soft-label checks run first and consume a release in the bottom area, so
					// a tap there is not also counted as a colour change.
					if (checkTouch(0,fontHeight,screenWidth,screenHeight-(2*fontHeight))) {					
						System.out.println("TOUCH true!");
						nextColor();
					}

					break;
				case 4: // menu:
					switch (stage) {
					case 0: // menu_loadToMenu:
						softKeyColor = topTextColor = 0x00FFFFFF;
						topTextId = 7;
						menuTextColor = 0x00FFFFFF;

						softKeyColor = 0x00FFFFFF;
						setSoftLabels(11, 10);

						stage++;
						break;
					}
					if ((pressedKeys & AppUtils.k_RIGHTSOFT) != 0) {
						// Clears the held soft key so gameplay does not read the same flag and
						// exit straight away.
						pressedKeys = 0;
						setState(3); // back to gameplay;
					}
					break;
				}

				// serviceRepaints makes paint finish before the sleep, so each frame shows the
				// state just updated.
				repaint();
				serviceRepaints();
				// Control del tiempo
				try {
					Thread.sleep(frameDelay);
				} catch (Exception ex) {
				}
				DebugLog.flush();
			}
		}// while
		// Reached only after a state sets -1.
		cMIDlet._cMIDlet.destroyApp(true);
	}

	public final void keyPressed(int keyCode) {
		pressedKeys |= AppUtils.keyToFlag(keyCode);
	}

	public final void keyReleased(int keyCode) {
		pressedKeys &= ~AppUtils.keyToFlag(keyCode);
	}

	public final void pointerPressed(int x, int y) {
		pointerDownPos[0] = x;
		pointerDownPos[1] = y;
	}

	public final void pointerReleased(int x, int y) {
		pointerUpPos[0] = x;
		pointerUpPos[1] = y;
	}

	public final void pointerDragged(int x, int y) {
		pointerDragPos[0] = x;
		pointerDragPos[1] = y;

	}

	/**
	 * Checks whether the last pointer release lies inside the given area and
	 * consumes it if so.
	 */
	private static boolean checkTouch(int x, int y, int width, int height) {
		// Coordinates of 0 or less never count, and the release is reset to -1 after a hit so one
		// tap triggers once; edges are inclusive.
		if (pointerUpPos != null && pointerUpPos[0] > 0 && pointerUpPos[1] > 0) {
			if (pointerUpPos[0] <= x + width && pointerUpPos[0] >= x) {
				if (pointerUpPos[1] <= y + height && pointerUpPos[1] >= y) {
					pointerUpPos[0] = -1;
					pointerUpPos[1] = -1;
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	public final void hideNotify() {
	}

	public final void showNotify() {
	}

	private static void nextColor() {
		colorIndex++;
		// Wraps after the last colour, e.g. index 4 goes back to 0.
		if (colorIndex >= colors.length) {
			colorIndex = 0;
		}
	}

	private static void setSoftLabels(int left, int right) {
		// -1 keeps the current label.
		if (left != -1) {
			leftText = left;
		}
		if (right != -1) {
			rightText = right;
		}
	}

	/**
	 * Draws a string at the given position and anchor.
	 */
	private static void drawText(Graphics g, String text, int x, int y,
			int anchor) {
		g.drawString(text, x, y, anchor);
	}

	/**
	 * Switch to other state
	 * 
	 * @param newState
	 */
	private static void setState(int newState) {
		// Every new state starts at its stage 0.
		stage = 0;
		state = newState;
	}

}
