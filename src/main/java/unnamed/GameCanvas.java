/*
 * Runs the game's fixed-rate loop and turns pointer events into tile coordinates for subclasses.
 * Pointer handlers divide pixel positions by Accessors.getReserved() and pass the column and row
 * to onPress, onDrag or onRelease when their guard check passes. run loops while the static
 * running flag holds. Each pass calls update, repaints, then sleeps out the rest of the frame
 * delay. clears ends the loop.
 */
package unnamed;

import lib.Display;

import main.FieldAccessors;
import main.GameMidlet;
import main.GameScreen;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public abstract class GameCanvas extends lib.Canvas implements Runnable {

	/** Whether the game loop keeps running */
	public static boolean running;

	static {
		Static.regClass(61);
		cinitclone();
	}

	public static void cinitclone() {
		SafeAccess.register(74);
		if (SafeAccess.guardValue() > 0) {
		}
	}

	/** Constructor */
	public GameCanvas() {
		if (Platform.getPlatformFlag() >= 0) {
			setFullScreenMode(true);
		}
		int cols_land = super.getWidth();
		int rows_land = super.getHeight();
		// All four branches assign scale 1, so the result does not depend on screen area.
		if (cols_land * rows_land >= 2073600) { // 1920x1080
			Graphics2.scale = 1;
		} else if (cols_land * rows_land >= 691200) { // 960x720
			Graphics2.scale = 1;
		} else if (cols_land * rows_land > 153600) { // 480x320
			Graphics2.scale = 1;
		} else { // up to 480x320
			Graphics2.scale = 1;
		}
	}

	// Start
	public static void showScreen(GameMidlet midlet) {
		Display display = null;
		if (GameAccessors2.getHashKey() < 0) {
			display = Display.getDisplay(midlet);
		}
		GameScreen gameScreen = GuardedAccessor.getScreen();
		if (Accessors.guardHash() <= 0) {
			display.setCurrent(gameScreen);
		}
		GuardedAccessor.start();
		if (GuardedAccess.isRunning() >= 0) {
			ThrottledNotifier.getInstance();
		}
	}

	// Size, in tiles rounded up
	public final int getTilesX() {
		int width = super.getWidth();
		// Rounds up, so a partial tile counts. With width 250 and a tile size of 16, 250/16 gives
		// 15 and the remainder 10 adds one, for 16.
		int size = width / Accessors.getReserved();
		if (width % Accessors.getReserved() != 0) {
			size++;
		}
		return size;
	}

	public final int getTilesY() {
		int height = super.getHeight();
		int size = height / Accessors.getReserved();
		if (height % Accessors.getReserved() != 0) {
			size++;
		}
		return size;
	}

	@Override
	public int getHeight() {
		return super.getHeight();
	}

	@Override
	public int getWidth() {
		return super.getWidth();
	}

	// Events
	protected final void pointerPressed(int x, int y) {
		// Integer division truncates: x 35 with tile size 16 gives column 2.
		int col = x / Accessors.getReserved();
		int row = y / Accessors.getReserved();
		if (SafeAccess.guardValue() >= 0) {
			onPress(col, row);
		}
	}

	protected abstract void onPress(int col, int row);

	protected final void pointerDragged(int x, int y) {
		int col = x / Accessors.getReserved();
		int row = y / Accessors.getReserved();
		if (SafeAccess.guardValue() > 0) {
			onDrag(col, row);
		}
	}

	protected abstract void onDrag(int col, int row);

	protected final void pointerReleased(int x, int y) {
		int col = x / Accessors.getReserved();
		int row = y / Accessors.getReserved();
		if (Accessors2.hashKey() <= 0) {
			onRelease(col, row);
		}
	}

	protected abstract void onRelease(int col, int row);

	protected abstract void update();

	// Loop
	public static void clears() {
		running = false;
	}

	@Override
	public void run() {
		try {
			FieldAccessors.sleepMillis(100L);
		} catch (Exception e) {
		}
		// Set only after the startup pause, so a clears() made before this point is overwritten
		// and the loop still starts.
		running = true;
		while (true) {
			boolean isRunning = false;
			if (GuardedAccess.isRunning() >= 0) {
				isRunning = running;
			}
			if (!isRunning) {
				break;
			}
			long getTime = GameAccessors.currentTimeMillis();
			if (SafeAccess.guardValue() >= 0) {
				update();
			}
			if (CommandHandler.needsRepaint() <= 0) {
				repaint();
			}
			if (GameAccessors2.getHashKey() < 0) {
				serviceRepaints();
			}
			if (GameAccessors.getSaltCode() > 0) {
				GameLoop.loadSettings();
			}
			long timeError = GameAccessors.currentTimeMillis() - getTime;
			try {
				// A frame shorter than the delay sleeps the remainder. With delay 50 and 20 ms of
				// work it sleeps 30 ms, repeating that sleep if it returned early. A slow frame
				// still sleeps 1 ms.
				if (timeError < GuardedAccess.getFrameDelay()) {
					long nowTime;
					do {
						nowTime = GameAccessors.currentTimeMillis();
						FieldAccessors.sleepMillis(GuardedAccess.getFrameDelay() - timeError);
					} while (GameAccessors.currentTimeMillis() - nowTime < GuardedAccess.getFrameDelay() - timeError);
				} else {
					FieldAccessors.sleepMillis(1L);
				}
			} catch (Exception e) {
				// Sleep failures are reported here and the loop carries on.
				Accessors.handleException(e);
			}
		}
	}
}
