/*
 * Base screen that turns soft-key presses, from the keypad or the pointer, into command runs and
 * draws the soft-key bar. isCommandPressed works out from the pointer position whether a command's
 * soft-key zone was touched and released. It checks a shown popup's commands first, else the
 * current screen's. handleInput polls the key-state array and that check, consumes the key flag
 * and runs the matching command. It sends left and right to a visible dialog instead of this
 * screen. The statics, selectedSide above all, are shared by all instances and reset by clears.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Canvas;

public class GameScreen2 {
	/** Set by GameScreen3's constructor to its placed state button; no copy declares it. */
	public Button activeButton;
	/** Read by FieldAccessors.getOverlay(GameScreen2) (MenuScreen ~111: box placed above it); no copy declares it. */
	public Object overlayPanel;
	/** Read by FieldAccessors.getScreenMode(); no copy declares it. */
	public static int mode;
	/** Flags read by the menus drawn over this screen (Dispatch.hidesMenus/isCovered/isVisible, StaticHelpers.blocksMenu/isBusy); no copy declares them. */
	public boolean hidesMenus;
	public boolean covered;
	public boolean visible;
	public boolean blocksMenu;
	public boolean busy;

	public static int phase;
	public static int cursorX;
	public static int cursorY;
	/**
	 * Soft-key zone under the pointer: 0 left, 1 middle, 2 right; -1 once handleInput has run a
	 * command.
	 */
	public static int selectedSide;

	public Button leftCommand;
	public Button middleCommand;
	public Button rightCommand;

	/**
	 * The popup over this screen, which takes the pointer while it is shown; no copy declares it,
	 * its readers and writers name it.
	 */
	public MenuScreen popup;
	/** The screen is drawn as an overlay over the world. */
	public boolean overlay;

	static {
		Static.regClass(88);
		cinitclone();
	}

	public static void cinitclone() {
		FieldAccessors.touch(48);
		// Start values are set only when Renderer.getFlag() is negative; otherwise they keep
		// Java's default 0, the same as after clears.
		if (Renderer.getFlag() < 0) {
			cursorX = 68;
			cursorY = 26;
			selectedSide = -1;
		}
	}

	/**
	 * Checks whether the given command was activated, either directly or by a pointer
	 * release over its soft-key area. The touched area (0 left, 1 middle, 2 right) is
	 * stored in selectedSide.
	 */
	public static boolean isCommandPressed(Button command) {
		boolean pressed;
		if (command == null) {
			pressed = false;
		} else if (FieldAccessors.getState(command) >= 0 && GuardedAccess.getType(command) != 0) {
			pressed = Collision.isHit(command);
		} else if (Renderer.getPopup() != null) {
			// Each zone is the key height plus 5 pixels above and below. The middle zone starts at
			// (width - softKeyWidth) >> 1, because subtraction binds before the shift. Width 240
			// and key width 60 give x 90, and the right zone starts at 180.
			if (FieldAccessors.getMiddleCommand(Renderer.getPopup()) != null
					&& Geometry.isPointerIn(Display2.getWidth() - FieldAccessors.getSoftKeyWidth() >> 1,
							FieldReaders.getHeight() - GameStateAccessors.getSoftKeyHeight() - 5,
							FieldAccessors.getSoftKeyWidth(), GameStateAccessors.getSoftKeyHeight() + 10)) {
				// selectedSide is set for the zone under the pointer even when the command does
				// not match; true also needs a pointer release and Clock.isReady().
				selectedSide = 1;
				if (command == FieldAccessors.getMiddleCommand(Renderer.getPopup()) && Display2.isPointerReleased()
						&& Clock.isReady()) {
					return true;
				}
			}
			if (Clock.getLeftCommand(Renderer.getPopup()) != null
					&& Geometry.isPointerIn(0, FieldReaders.getHeight() - GameStateAccessors.getSoftKeyHeight() - 5,
							FieldAccessors.getSoftKeyWidth(), GameStateAccessors.getSoftKeyHeight() + 10)) {
				selectedSide = 0;
				if (command == Clock.getLeftCommand(Renderer.getPopup()) && Display2.isPointerReleased()
						&& Clock.isReady()) {
					return true;
				}
			}
			pressed = false;
			if (GameStateAccessors.getRightCommand(Renderer.getPopup()) != null) {
				if (Geometry.isPointerIn(Display2.getWidth() - FieldAccessors.getSoftKeyWidth(),
						FieldReaders.getHeight() - GameStateAccessors.getSoftKeyHeight() - 5,
						FieldAccessors.getSoftKeyWidth(), GameStateAccessors.getSoftKeyHeight() + 10)) {
					selectedSide = 2;
					if (command != GameStateAccessors.getRightCommand(Renderer.getPopup())
							&& command != Display2.getRightCommand(Geometry.getDialog())) {
						return false;
					}
					pressed = Display2.isPointerReleased() && Clock.isReady();
				}
			}
		} else {
			// Without a popup, only the current screen's own left and right commands can match
			// their zones.
			if (command == FieldAccessors.getLeftCommand(Clock.getCurrentScreen())
					&& Geometry.isPointerIn(0, FieldReaders.getHeight() - GameStateAccessors.getSoftKeyHeight() - 5,
							FieldAccessors.getSoftKeyWidth(), GameStateAccessors.getSoftKeyHeight() + 10)) {
				selectedSide = 0;
				if (Display2.isPointerReleased() && Clock.isReady()) {
					return true;
				}
			}
			if (command == Renderer.getRightCommand(Clock.getCurrentScreen())
					&& Geometry.isPointerIn(Display2.getWidth() - FieldAccessors.getSoftKeyWidth(),
							FieldReaders.getHeight() - GameStateAccessors.getSoftKeyHeight() - 5,
							FieldAccessors.getSoftKeyWidth(), GameStateAccessors.getSoftKeyHeight() + 10)) {
				selectedSide = 2;
				if (Display2.isPointerReleased() && Clock.isReady()) {
					return true;
				}
			}
			// The middle zone is tested for the current screen's middle command, or for any
			// command while GameStateAccessors.getSelection() is non-null.
			if (command != FieldReaders.getMiddleCommand(Clock.getCurrentScreen())
					&& GameStateAccessors.getSelection() == null) {
				return false;
			}
			pressed = false;
			if (Geometry.isPointerIn(Display2.getWidth() - FieldAccessors.getSoftKeyWidth() >> 1,
					FieldReaders.getHeight() - GameStateAccessors.getSoftKeyHeight() - 5,
					FieldAccessors.getSoftKeyWidth(), GameStateAccessors.getSoftKeyHeight() + 10)) {
				selectedSide = 1;
				pressed = Display2.isPointerReleased() && Clock.isReady();
			}
		}
		return pressed;
	}

	public void onKeyEvent(int i) {
	}

	public void paint(Graphics2 g) {
		// Undoes any translation left on the graphics, so drawing starts at the screen origin.
		FieldReaders.translate(g, -GuardedAccess.getTranslateX(g), -GuardedAccess.getTranslateY(g));
		GameStateAccessors.drawRectOn(g, 0, 0, Display2.getWidth(), FieldReaders.getHeight() + 1);
		// The soft-key bar is drawn only when no dialog, popup or open panel is showing.
		if (!Clock.isVisible(Geometry.getDialog()) && Renderer.getPopup() == null
				&& !GameStateAccessors.isOpen(Clock.getPanel())) {
			FieldReaders.drawCommands(g, FieldAccessors.getLeftCommand(this), FieldReaders.getMiddleCommand(this),
					Renderer.getRightCommand(this));
		}
	}

	public void show() {
		// Pending key and pointer state is dropped, so a press made on the previous screen does
		// not act here.
		Renderer.clearKeys();
		Renderer.clearPointer();
		GameScreen.current = this;
		GameScreen screen = GameStateAccessors.getGameScreen();
		// Full-screen mode is requested only when Display2.getFlag() is negative; the cast needs
		// the game screen to be a Canvas.
		if (Display2.getFlag() < 0) {
			((Canvas) screen).setFullScreenMode(true);
		}
	}

	public void onPause() {
	}

	public void handleInput() {
		// key 5: middle command
		if (Collision.getKeyStates()[5] || Renderer.isPressed(FieldReaders.getMiddleCommand(Clock.getCurrentScreen()))) {
			// Clearing the flag consumes the press, so the command runs once instead of on every
			// poll.
			Collision.getKeyStates()[5] = false;
			selectedSide = -1;
			GameScreen.keyPressed = false;
			if (FieldReaders.getMiddleCommand(this) != null) {
				Renderer.execute(FieldReaders.getMiddleCommand(this));
			}
		}

		// key 12: left command
		if (Collision.getKeyStates()[12] || Renderer.isPressed(FieldAccessors.getLeftCommand(Clock.getCurrentScreen()))) {
			Collision.getKeyStates()[12] = false;
			selectedSide = -1;
			GameScreen.keyPressed = false;
			// While the dialog is visible, left goes to its command and this screen's left command
			// is not run.
			if (Clock.isVisible(Geometry.getDialog())) {
				if (Clock.getLeftCommand(Geometry.getDialog()) != null) {
					Renderer.execute(Clock.getLeftCommand(Geometry.getDialog()));
				}
			} else if (FieldAccessors.getLeftCommand(this) != null) {
				Renderer.execute(FieldAccessors.getLeftCommand(this));
			}
		}

		// key 13: right command
		if (Collision.getKeyStates()[13] || Renderer.isPressed(Renderer.getRightCommand(Clock.getCurrentScreen()))) {
			Collision.getKeyStates()[13] = false;
			selectedSide = -1;
			GameScreen.keyPressed = false;
			if (Clock.isVisible(Geometry.getDialog())) {
				if (Display2.getRightCommand(Geometry.getDialog()) != null) {
					Renderer.execute(Display2.getRightCommand(Geometry.getDialog()));
				}
			} else if (Renderer.getRightCommand(this) != null) {
				Renderer.execute(Renderer.getRightCommand(this));
			}
		}
	}

	/**
	 * selectedSide becomes 0 here, not -1, so after clears it reads as the left zone.
	 */
	public static void clears() {
		phase = 0;
		cursorX = 0;
		cursorY = 0;
		selectedSide = 0;
	}
}
