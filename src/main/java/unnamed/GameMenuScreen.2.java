/*
 * Runs a two-field sign-in menu screen. The constructor builds a top and a bottom InputField and a
 * set of MenuButtons, updateInput and onAction route keys and taps to whichever field has focus,
 * and onValue turns each button code into an action. Code 2002 checks the top field's text and
 * opens a confirm dialog whose confirm button carries code 4000, and code 4000 then writes both
 * field texts to a stream that goes to the active client. exit() runs the countdown, redraws the
 * field hints, animates the menu and picks one of two soft-button pairs from loggedIn. The static
 * flags and the key table are shared by all instances and are reset by clears().
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.DialogState;
import main.Dispatcher;
import main.Engine;
import main.GameMidlet;
import main.Platform;
import main.Status;
import main.UiHelper;

/**
 * Soft buttons are shown through the leftItem, centerItem and rightItem fields inherited from
 * GameMenu. This class keeps every button it may need in its own fields and swaps them into those
 * slots.
 */
public final class GameMenuScreen extends GameMenu
implements ValueListener {

	public static boolean soundOn;
	public static boolean musicOn;
	public static boolean vibrateOn;
	public static boolean helpShown;
	public static boolean paused;
	public static boolean gameOver;
	public static String playerName;
	public static String playerUrl;
	/**
	 * Picks which soft-button pair is shown: true gives the submit and secondary pair, false gives
	 * the status and info pair. onLogout sets it true, while resetLoginForm and code 1001 set it
	 * false.
	 */
	private boolean loggedIn;
	public static Image splashImage;
	/**
	 * Starts true and can be changed by the stored code read in the constructor. Code 2001 toggles
	 * it, and handleKeyUp reads it to choose between saving the field texts and blanking them.
	 */
	private boolean firstRun = false;
	private MenuButton backCommandItem;
	private MenuButton leftSoftItem;
	private MenuButton rightSoftItem;
	private MenuButton centerItem2;
	private MenuButton secondaryItem;
	private int menuTopY;
	private MenuButton statusItem;
	/**
	 * tickCounter and lastTickTime back the one-second countdown check in exit().
	 */
	public static short tickCounter;
	public static long lastTickTime;
	private int contentX;
	private int contentY;
	private int animFrame;
	private int scrollStep;
	/**
	 * scrollOffset, velocityX and velocityY (start 0, -40, 1) drive the bounce motion stepped in
	 * exit() by scrollStep.
	 */
	private int scrollOffset;
	private int velocityX;
	private int velocityY;
	// encoded text table, read through getKeyTable()
	private static short[] keyTable;
	public static long currentTime;
	public static String selectedItem;
	private MenuButton menuBackItem;
	public InputField topPanel;
	public InputField bottomPanel;
	public boolean hasUpdate;
	/**
	 * Focused field index: 0 is the top field and 1 is the bottom. updateInput keeps it within
	 * 0..1.
	 */
	private int selectedIndex3;
	private int menuX;
	/**
	 * Starts at -50. exit() moves it halfway toward menuWidth on each call.
	 */
	private int menuTargetY;
	private int menuWidth;

	static {
		// Registers the class and fills the key table before any instance exists, because every
		// decodeChars call in this class reads from that table.
		Static.regClass(4);
		cinitclone();
	}

	public static void cinitclone() {
		keyTable = new short[]{2761, 2754, 2767, 2761, 2753, 2160, 2162, 2162, 396, 413, 399, 399, 1304, 7058, 1334, 1407,
				1335, 1328, 1323, 1331, 1334, 1329, 1338, 3229, 1880, 1886, 1864, 1887, 1805, 1868, 1858, 1808, 1805,
				302, 296, 318, 297, 282, 308, 1456, 1458, 1458, 1650, 1635, 1649, 1649, 1979, 1981, 1963, 1980, 1935,
				1953, 2874, 2876, 2858, 2877, 2830, 2848, 2598, 2620, 2563, 2592, 2600, 2598, 2593, 2671, 2685, 2674,
				2671, 1128, 1134, 1144, 1135, 1116, 1138, 1333, 1492, 1490, 1476, 1491, 1409, 1436, 1409, 359, 311, 294,
				308, 308, 378, 359, 2602, 2614, 2601, 2614, 2604, 3063, 3058, 3069, 3060, 2995, 3069, 3067, 3058, 3043,
				2995, 3046, 3040, 3062, 3041, 2990, 2356, 2354, 2340, 2355, 2304, 2350, 3230, 3202, 3229, 3202, 3224,
				737, 765, 765, 761, 691, 678, 678, 743, 750, 742, 746, 763, 742, 743, 750, 742, 743, 741, 736, 743, 748,
				679, 746, 742, 740, 1889, 1890, 1914, 1866, 1919, 1900, 1917, 1893, 1892, 1902, 3238, 3237, 3261, 3213,
				3256, 3243, 3258, 3234, 3235, 3241, 2244, 1264, 1660, 3031, 3035, 841, 823, 3254, 3244, 3257, 1438,
				1412, 2174, 2148, 1158, 1213, 1173, 1182, 1157, 1232, 1212, 1183, 1175, 1177, 1182, 2950, 2949, 2973,
				2989, 2968, 2955, 2970, 2946, 2947, 2953, 1588, 1590, 1590, 3160, 3145, 3163, 3163, 3307, 3309, 3323,
				3308, 3295, 3313, 1916, 1901, 1919, 1919, 1869, 1891, 1519, 1523, 1516, 1523, 1513, 662, 673, 693, 689,
				673, 695, 688, 740, 662, 673, 675, 685, 695, 688, 673, 694, 740, 3142, 733, 3195, 1144, 1146, 1146,
				1042, 1027, 1041, 1041, 2967, 3027, 3023, 3024, 3023, 3029, 1878, 1243, 3198, 3172, 1119, 505, 3046,
				2066, 2073, 2068, 2066, 2074, 2115, 2113, 2113, 3269, 3284, 3270, 3270, 882, 889, 884, 882, 890, 996,
				998, 998, 2669, 2684, 2670, 2670};
		Engine.prepare(101);
		// A negative platform state flag starts the game with sound off.
		if (Platform.getStateFlag() < 0) {
			soundOn = false;
			int[] values = new int[5];
			values[1] = 8;
			values[2] = 2;
			values[3] = 6;
			values[4] = 9;
		}
	}

	public GameMenuScreen() {
		loggedIn = false;
		animFrame = -1;
		hasUpdate = false;
		scrollStep = 2;
		scrollOffset = 0;
		velocityX = -40;
		velocityY = 1;

		contentY = Engine.getScreenHeight() - 30;
		// currentTimeMillis() % 9 gives a value from 0 to 8. A result of 5, or a priority of 6, is
		// replaced by 4, so 5 never survives here.
		Ball_Stats.currentAngle = (byte) (GameAccessors.currentTimeMillis() % 9L);
		if (Ball_Stats.currentAngle == 5 || Accessors.getPriority() == 6) {
			Ball_Stats.currentAngle = 4;
		}

		CommandHandler.setBounds(-1, -1);
		GameScreen.cameraX2 = 100;
		GameScreen.agility = 200;
		// Canvases taller than 200 reserve 80 pixels and others 65. For example, a screen height
		// of 320 gives a menuWidth of 240, which exit() later eases menuTargetY toward.
		if (Platform.getCanvasHeight() > 200) {
			menuWidth = Engine.getScreenHeight() - 80;
		} else {
			menuWidth = Engine.getScreenHeight() - 65;
		}
		menuTargetY = -50;


		// menuX is used as the column count of both fields: 160 on screens at least 200 wide and
		// 140 otherwise.
		if (Accessors2.getWidth() >= 200) {
			menuX = 160;
		} else {

			menuX = 140;
		}
		menuTopY = Engine.getScreenHeight() - Accessors2.getFontHeight() - 5;
		if (Platform.getCanvasHeight() <= 160) {
			menuTopY = 20;
		}
		topPanel = new InputField();

		// The top field starts one font line plus 9 pixels above the bottom edge. Its line height
		// is the font height plus 2 pixels of spacing.
		GameAccessors2.getTopPanel(this).scrollOffset = Engine.getScreenHeight() - Accessors2.getFontHeight() - 9;
		GameAccessors2.getTopPanel(this).columnCount = getMenuX(this);
		GameAccessors2.getTopPanel(this).lineHeight = Accessors2.getFontHeight() + 2;
		GameAccessors2.getTopPanel(this).pointerPressed = true;
		GameAccessors.setSessionMode(GameAccessors2.getTopPanel(this), 0);
		InputField panel = GameAccessors2.getTopPanel(this);
		String s4;
		// Login type 2 uses no prefix. Any other type puts the player key and a decoded separator
		// in front of the message, and exit() rebuilds the same hint the same way.
		if (Platform.getLoginType() == 2) {
			s4 = Accessors.emptyString();
		} else {
			s4 = Engine.bufferToString(Dispatcher.appendStringToBuffer(new StringBuffer(GameAccessors2.valueOfString(Dispatcher.getPlayerKey())), Platform
				.decodeChars(getKeyTable(), 23, 1, 3250)));
		}
		panel.placeholder = Engine.bufferToString(Dispatcher.appendStringToBuffer(new StringBuffer(GameAccessors2.valueOfString(s4)),
			GameAccessors.getMessage()));
		// The bottom field is created here but is read everywhere else through
		// Accessors.getChild(this).
		bottomPanel = new InputField();
		Accessors.getChild(this).scrollOffset = Engine.getScreenHeight() - 4;
		GameAccessors.setSessionMode(Accessors.getChild(this), 2);
		Accessors.getChild(this).columnCount = getMenuX(this);

		Accessors.getChild(this).lineHeight = Accessors2.getFontHeight() + 2;
		// With a state flag of 0 or more the result is always 35. The height-based value from
		// above is kept, plus 35, only when the flag is negative.
		menuTopY = (Platform.getStateFlag() >= 0 ? 0 : menuTopY) + 35;


		firstRun = true;

		// A stored code of 1 keeps firstRun true and 2 makes it false. Any other result, including
		// no stored code, leaves the true set just above.
		int i = GameAccessors.lookupCode(GameAccessors2.decodeChars(getKeyTable(), 0, 5, 2730));
		if (i == 1) {
			firstRun = true;
		} else if (i == 2) {
			firstRun = false;
		}

		// Each field first receives a decoded value through sendText. The next two calls then pass
		// null to the same fields.
		GameAccessors.sendText(GameAccessors2.getTopPanel(this), GameAccessors2.encodeString(UiHelper.decodeChars(getKeyTable(), 5, 3, 2065)));
		GameAccessors.sendText(Accessors.getChild(this), GameAccessors2.encodeString(GameAccessors2.decodeChars(getKeyTable(), 8, 4, 508)));
		GameAccessors.sendText(GameAccessors2.getTopPanel(this), null);
		GameAccessors.sendText(Accessors.getChild(this), null);
		// The back button reports code 13 to this screen. It sits 75 pixels from the right edge,
		// near the bottom only when order is 1 without touch, and at y 8 otherwise.
		if (getMenuBackItem(this) == null) {
			menuBackItem = new MenuButton(UiHelper.decodeChars(getKeyTable(), 12, 11, 1375), this, 13, null);
			getMenuBackItem(this).offsetX = Accessors2.getWidth() - 75;
			if (Accessors.getOrder() == 1 && !GameAccessors.isTouchMode()) {
				getMenuBackItem(this).offsetY = Platform.getCanvasHeight() - 20;
			} else {
				getMenuBackItem(this).offsetY = 8;
			}
		}

		selectedIndex3 = 0;
		String s1;
		if (Accessors2.getWidth() > 200) {
			s1 = Accessors.getWideLabel();
		} else {
			s1 = UiHelper.getDefaultName();
		}
		// This button's code 888393 goes to the default listener, not to onValue. The 2001 button
		// built next is not stored, but its presses still reach onValue through this screen as
		// listener.
		backCommandItem = new MenuButton(s1, Dispatcher.getDefaultListener(), 888393, null);
		new MenuButton(CommandHandler.getToggleLabel(), this, 2001, null);
		rightSoftItem = new MenuButton(Accessors.getSubmitLabel(), this, 2002, null);
		secondaryItem = new MenuButton(GameAccessors2.getSecondaryLabel(), this, 10021, null);
		MenuButton menubutton = new MenuButton(GameAccessors.getSubtitle(), this, 2003, null);
		centerItem2 = menubutton;
		leftItem = menubutton;
		// In touch mode the buttons are laid out around the horizontal center. The back and center
		// items sit 110 pixels below contentY only on canvases at least 200 tall.
		if (GameAccessors.isTouchMode()) {
			getBackItem(this).offsetX = Accessors2.getWidth() / 2 + 8;
			getCenterItem(this).offsetX = Accessors2.getWidth() / 2 - Engine.getSpacing() - 8;
			if (Platform.getCanvasHeight() >= 200) {
				getBackItem(this).offsetY = getContentY(this) + 110;
				getCenterItem(this).offsetY = getContentY(this) + 110;
			}
			getSecondaryItem(this).offsetX = Accessors2.getWidth() / 2 + 3;
			getSecondaryItem(this).offsetY = getContentY(this) + 110;
			getRightSoftItem(this).offsetX = Accessors2.getWidth() / 2 - 84;
			getRightSoftItem(this).offsetY = UiHelper.measureHeight(getCenterItem(this));
		}

		// Centers a box 152 wide when the screen is at most 184 wide, and 184 wide otherwise. For
		// example, width 240 gives 120 - 92 = 28, and width 176 gives 88 - 76 = 12.
		contentX = Accessors2.getWidth() / 2 - (184 >= Accessors2.getWidth() ? 152 : 184) / 2;
		contentY = Engine.getScreenHeight() - 30;
		GameAccessors2.getTopPanel(this).anchorX = getContentX(this) + 10;
		GameAccessors2.getTopPanel(this).scrollOffset = getContentY(this) + 20;
		statusItem = new MenuButton(Engine.getRecordName(), this, 2008, null);
		getStatusItem(this).offsetX = Accessors2.getWidth() / 2 - 84;
		getStatusItem(this).offsetY = UiHelper.measureHeight(getBackItem(this));
		leftSoftItem = new MenuButton(GameAccessors2.getInfoLabel(), this, 1003, null);
		getLeftSoftItem(this).offsetX = Accessors2.getWidth() / 2 + 3;
		getLeftSoftItem(this).offsetY = UiHelper.measureHeight(getBackItem(this));
		// The constructor ends on the logged-out pair: the 2008 status button in the center and
		// the 1003 info button on the left. This is the same pair exit() and updateInput pick when
		// loggedIn is false.
		centerItem = getStatusItem(this);
		leftItem = getLeftSoftItem(this);
	}

	// Field accessors fall back to a default value when their guard check fails.
	private static int getMenuTargetY(GameMenuScreen menuscreen) {
		return Engine.guardValue() >= 0 ? menuscreen.menuTargetY : 0;
	}

	private static int getMenuWidth(GameMenuScreen menuscreen) {
		return Status.getStatus() > 0 ? menuscreen.menuWidth : 0;
	}

	private static boolean isFirstRun(GameMenuScreen menuscreen) {
		return GameAccessors2.getHashKey() <= 0 ? menuscreen.firstRun : false;
	}

	private static int getAnimFrame(GameMenuScreen menuscreen) {
		return Accessors.getGuardLevel() < 0 ? menuscreen.animFrame : 0;
	}

	private static int getScrollStep(GameMenuScreen menuscreen) {
		return UiHelper.getStatusCode() >= 0 ? menuscreen.scrollStep : 0;
	}

	private static MenuButton getBackItem(GameMenuScreen menuscreen) {
		return Accessors.getGuardLevel() <= 0 ? menuscreen.backCommandItem : null;
	}

	private static boolean tryPlatformRequest(GameMidlet midlet, Object obj) {
		return Accessors.getGuardLevel() <= 0 ? midlet.platformRequest((String) obj) : false;
	}

	private static int getVelocityY(GameMenuScreen menuscreen) {
		return Status.getStatus() >= 0 ? menuscreen.velocityY : 0;
	}

	/**
	 * Does nothing when the state flag is positive. While a game is active it hands off to
	 * refreshSelection. Otherwise it clears loggedIn, moves focus back to the top field and
	 * restores the 2003 button as the left item.
	 */
	private static void resetLoginForm(GameMenuScreen menuscreen) {
		if (Platform.getStateFlag() <= 0) {
			if (GameAccessors.isGameActive(menuscreen)) {
				CommandHandler.refreshSelection(menuscreen);
			} else {
				menuscreen.loggedIn = false;
				Accessors.getChild(menuscreen).pointerPressed = false;
				GameAccessors2.getTopPanel(menuscreen).pointerPressed = true;
				menuscreen.leftItem = getCenterItem(menuscreen);
			}
		}
	}

	/**
	 * During an active game this opens a confirm box whose buttons carry codes 10019 and 10020 to
	 * the root listener. Otherwise it shows the menu screen directly.
	 */
	public static void openMenu() {
		if (GameAccessors.isGameActive(Platform.getMenuScreen())) {
			GameAccessors.putPair(UiHelper.getConfirmTitle(), new MenuButton(Accessors.getConfirmLabel(), Accessors.getRoot(), 10019, null), new MenuButton(UiHelper.getFirstMenu(), Accessors.getRoot(), 10020, null));
		} else {
			Dispatcher.showScreen(Platform.getMenuScreen());
			Accessors2.applyDefault(GameAccessors.getHomeTarget());
		}
	}

	private static int getSelectedIndex(GameMenuScreen menuscreen) {
		return UiHelper.getStatusCode() >= 0 ? menuscreen.selectedIndex3 : 0;
	}

	private static int getScrollOffset(GameMenuScreen menuscreen) {
		return GameAccessors.getSaltCode() > 0 ? menuscreen.scrollOffset : 0;
	}

	private static short[] getKeyTable() {
		return GameAccessors.getSaltCode() > 0 ? keyTable : null;
	}

	private static MenuButton getRightSoftItem(GameMenuScreen menuscreen) {
		return CommandHandler.getTabIndex() <= 0 ? menuscreen.rightSoftItem : null;
	}

	private static int getContentY(GameMenuScreen menuscreen) {
		return UiHelper.getStatusCode() > 0 ? menuscreen.contentY : 0;
	}

	private static MenuButton getLeftSoftItem(GameMenuScreen menuscreen) {
		return Engine.guardValue() >= 0 ? menuscreen.leftSoftItem : null;
	}

	private static MenuButton getMenuBackItem(GameMenuScreen menuscreen) {
		return Status.getStatus() > 0 ? menuscreen.menuBackItem : null;
	}

	private static int getMenuX(GameMenuScreen menuscreen) {
		return GameAccessors2.getHashKey() <= 0 ? menuscreen.menuX : 0;
	}

	private static MenuButton getStatusItem(GameMenuScreen menuscreen) {
		return GameAccessors.getSaltCode() >= 0 ? menuscreen.statusItem : null;
	}

	private static int getContentX(GameMenuScreen menuscreen) {
		return Status.getStatus() > 0 ? menuscreen.contentX : 0;
	}

	private static boolean isLoggedIn(GameMenuScreen menuscreen) {
		return GameAccessors.getSaltCode() > 0 ? menuscreen.loggedIn : false;
	}

	private static int getVelocityX(GameMenuScreen menuscreen) {
		return Accessors2.hashKey() <= 0 ? menuscreen.velocityX : 0;
	}

	private static MenuButton getCenterItem(GameMenuScreen menuscreen) {
		return Accessors2.hashKey() <= 0 ? menuscreen.centerItem2 : null;
	}

	private static MenuButton getSecondaryItem(GameMenuScreen menuscreen) {
		return Status.getStatus() > 0 ? menuscreen.secondaryItem : null;
	}

	/**
	 * Reads two stored values, s2 and s3. hasUpdate becomes true only when s2 is null or empty,
	 * the first slot-indexed lookup is not null, and the second is not equal to the empty string.
	 */
	public final void refreshMenuState() {
		Dispatcher.appendStringToBuffer(new StringBuffer(Engine.decodeChars(getKeyTable(), 24, 9, 1837)),
			GameAccessors2.encodeString(Engine.bufferToString(Platform.appendIntBuf(new StringBuffer(GameAccessors.decodeChars(getKeyTable(), 33, 6, 347)),
				Platform.getSlotIndex()))));
		String s2 = GameAccessors2.encodeString(UiHelper.decodeChars(getKeyTable(), 39, 3, 1489));
		String s3 = GameAccessors2.encodeString(Dispatcher.decodeChars(getKeyTable(), 42, 4, 1538));
		boolean flag = s2 != null && !Engine.stringEquals(s2, Accessors.emptyString())
			|| GameAccessors2.encodeString(Engine.bufferToString(Platform.appendIntBuf(
			new StringBuffer(CommandHandler.decodeChars(getKeyTable(), 46, 6, 1998)), Platform.getSlotIndex()))) == null
			|| Engine.stringEquals(GameAccessors2.encodeString(Engine.bufferToString(Platform.appendIntBuf(
			new StringBuffer(Accessors.decodeChars(getKeyTable(), 52, 6, 2895)), Platform.getSlotIndex()))), Accessors
			.emptyString());
		hasUpdate = !flag;
		CommandHandler.appendFlag(new StringBuffer(Platform.decodeChars(getKeyTable(), 58, 11, 2639)),
			GameAccessors.isGameActive(this));
		String s1 = s3;
		String s = s2;
		// With no stored s2 during an active game, the login falls back to a value stored under
		// the current slot index and a fixed decoded string.
		if ((s2 == null || Engine.stringEquals(s2, Accessors.emptyString())) && GameAccessors.isGameActive(this)) {
			s = GameAccessors2.encodeString(Engine.bufferToString(Platform.appendIntBuf(new StringBuffer(Platform
				.decodeChars(getKeyTable(), 69, 6, 1053)), Platform.getSlotIndex())));
			s1 = Platform.decodeChars(getKeyTable(), 75, 1, 1364);
		}
		Dispatcher.appendStringToBuffer(Dispatcher.appendStringToBuffer(Dispatcher.appendStringToBuffer(new StringBuffer(Status.decodeChars(getKeyTable(), 76, 7,
			1441)), s), UiHelper
			.decodeChars(getKeyTable(), 83, 7, 327)), s1);
		// Nothing happens unless s is non-empty and s1 is non-null. An empty s1 moves focus to the
		// bottom field (index 1) so it can be filled in. Otherwise a login is sent and the form is
		// reset when no game is active.
		if (s != null && s1 != null && !Engine.stringEquals(s, Accessors.emptyString())) {
			if (Engine.stringEquals(s1, Accessors.emptyString())) {
				selectedIndex3 = 1;
				GameAccessors2.getTopPanel(this).pointerPressed = false;
				Accessors.getChild(this).pointerPressed = true;
				if (!GameAccessors.isTouchMode()) {
					super.rightItem = GameAccessors2.focusTarget(Accessors.getChild(this));
					return;
				}
			} else {
				// The session is reset first when the home target is not available.
				if (!CommandHandler.isAvailable(GameAccessors.getHomeTarget())) {
					GameAccessors2.resetSession();
				}
				Display2 display = UiHelper.getActiveCommand();
				String s4 = Status.decodeChars(getKeyTable(), 90, 5, 2584);
				// The last argument to sendLogin is 1 when a game is active and 0 otherwise.
				int flag1 = GameAccessors.isGameActive(this) ? 1 : 0;
				Dispatcher.sendLogin(display, s, s1, s4, (byte) flag1);
				UiHelper.printLine(CommandHandler.getCurrentFile(), UiHelper.concatText(
					CommandHandler.decodeChars(getKeyTable(), 95, 15, 2963), GameAccessors2.valueOfString(s)));
				// Remembers the login pair in the static selectedItem and playerUrl, which
				// clears() later sets back to null.
				selectedItem = s;
				playerUrl = s1;
				Engine.flushState();
				selectedIndex3 = 0;
				if (!GameAccessors.isGameActive(this)) {
					resetLoginForm(this);
					return;
				}
			}
		}
	}

	/**
	 * A key goes to the top field when that field is enabled, otherwise to the bottom field. The
	 * parent handler always runs afterwards, so menu navigation still sees the key.
	 */
	@Override
	public final void onAction(int i) {
		if (Accessors.isEnabled(GameAccessors2.getTopPanel(this))) {
			GameAccessors2.handleKey(GameAccessors2.getTopPanel(this), i);
		} else if (Accessors.isEnabled(Accessors.getChild(this))) {
			GameAccessors2.handleKey(Accessors.getChild(this), i);
		}
		super.onAction(i);
	}

	@Override
	public final void onValue(int i, Object obj) {
		// Dispatches button codes. Most come from buttons built with this screen as listener,
		// while the 8882, 8885 and 888393 buttons go to the default listener instead.
		switch (i) {
			case 10041:
				// 10041 and 10042 each store a code (0 and 1) under their own decoded key. Both
				// then open the same panel with code 8885.
				Accessors.storeCode(GameAccessors2.decodeChars(getKeyTable(), 146, 10, 1805), 0);
				Accessors2.showPanel(Engine.getStartText(), 8885);
				break;

			case 10042:
				Accessors.storeCode(GameAccessors2.decodeChars(getKeyTable(), 156, 10, 3274), 1);
				Accessors2.showPanel(Engine.getStartText(), 8885);
				break;

			case 2001:
				// Reads through isFirstRun, so whenever that getter returns false the field is set
				// to true, whatever it held before.
				if (isFirstRun(this)) {
					firstRun = false;
				} else {
					firstRun = true;
				}
				break;

			case 2002:
				String s3;
				// Checks run in order and stop at the first failure: empty top field, empty bottom
				// field, then a top field shorter than 5 characters. Each failure shows its own
				// message and returns without setting pendingDialog.
				if (Engine.stringEquals(Engine.getFieldText(GameAccessors2.getTopPanel(this)), Accessors.emptyString())) {
					Accessors2.showText(Engine.getErrorText());
					break;
				}
				Engine.getFieldText(GameAccessors2.getTopPanel(this));
				if (Engine.stringEquals(Engine.getFieldText(Accessors.getChild(this)), Accessors.emptyString())) {
					Accessors2.showText(Engine.getHelpText());
					break;
				}
				if (Accessors2.lengthOf(Engine.getFieldText(GameAccessors2.getTopPanel(this))) < 5) {
					Accessors2.showText(Engine.getRetryText());
					break;
				}
				boolean flag;
				// For login type 2 the top text must contain both of two decoded single
				// characters, or a format error is shown. flag stays false, which picks the
				// message prefix for the dialog.
				if (Platform.getLoginType() == 2) {
					flag = false;
					if (Accessors.indexOfText(Engine.getFieldText(GameAccessors2.getTopPanel(this)),
						Dispatcher.decodeChars(getKeyTable(), 166, 1, 2180)) == -1 || Accessors.indexOfText(
						Engine.getFieldText(GameAccessors2.getTopPanel(this)),
						Accessors.decodeChars(getKeyTable(), 167, 1, 1246)) == -1) {
						s3 = GameAccessors.getFormatErrorText();
					} else {
						s3 = null;
					}
				} else {
					// For other login types, text that parses as a long must be 8 to 12 characters
					// long and start with one of two decoded prefixes. For example, a 7-digit
					// number fails on length alone.
					try {
						flag = true;
						Accessors.parseLongValue(Engine.getFieldText(GameAccessors2.getTopPanel(this)));
						if (Accessors2.lengthOf(Engine.getFieldText(GameAccessors2.getTopPanel(this))) < 8
							|| Accessors2.lengthOf(Engine.getFieldText(GameAccessors2.getTopPanel(this))) > 12
							|| !Platform.startsWithStr(Engine.getFieldText(GameAccessors2.getTopPanel(this)),
							Status.decodeChars(getKeyTable(), 168, 1, 1612)) && !Platform.startsWithStr(
							Engine.getFieldText(GameAccessors2.getTopPanel(this)),
							Platform.decodeChars(getKeyTable(), 169, 2, 3055))) {
							s3 = GameAccessors2.getNumberErrorText();
						} else {
							s3 = null;
						}
					} catch (Exception exception2) {
						if (Accessors.indexOfText(Engine.getFieldText(GameAccessors2.getTopPanel(this)),
							Platform.decodeChars(getKeyTable(), 171, 1, 777)) == -1 || Accessors.indexOfText(
							Engine.getFieldText(GameAccessors2.getTopPanel(this)),
							Status.decodeChars(getKeyTable(), 172, 1, 793)) == -1) {
							s3 = GameAccessors.getFormatErrorText();
						} else {
							s3 = null;
						}
						flag = false;
					}
				}
				// On success, the confirm dialog shows the prefix, the top text, the hint and the
				// bottom text. Its confirm button sends 4000 back here, and its cancel button
				// sends 8882 to the default listener.
				if (s3 != null) {
					Accessors2.showText(s3);
				} else {
					MessagePopup2 messagepopup = GameAccessors.getDialog();
					StringBuffer stringbuffer = new StringBuffer(GameAccessors2.valueOfString(Platform.getConfirmPrefix()));
					String s4;
					if (flag) {
						s4 = Engine.bufferToString(Dispatcher.appendStringToBuffer(new StringBuffer(GameAccessors2.valueOfString(Dispatcher.getPlayerKey())),
							Dispatcher.decodeChars(getKeyTable(), 173, 2, 3212)));
					} else {
						s4 = Engine.bufferToString(Dispatcher.appendStringToBuffer(
							new StringBuffer(GameAccessors2.valueOfString(GameAccessors.getMessage())),
							GameAccessors.decodeChars(getKeyTable(), 178, 2, 2116)));
					}
					CommandHandler.showDialog(messagepopup, Engine.bufferToString(Dispatcher.appendStringToBuffer(
						Dispatcher.appendStringToBuffer(Dispatcher.appendStringToBuffer(
						Dispatcher.appendStringToBuffer(Dispatcher.appendStringToBuffer(
						Dispatcher.appendStringToBuffer(stringbuffer, s4), Engine
							.getFieldText(GameAccessors2.getTopPanel(this))), Dispatcher.decodeChars(getKeyTable(), 175, 1,
							3251)), GameAccessors.getHintText()), GameAccessors.decodeChars(getKeyTable(), 176, 2,
						1444)), Engine.getFieldText(Accessors.getChild(this)))), new MenuButton(
						UiHelper.getConfirmCommand(), this, 4000, null), null, new MenuButton(UiHelper.getFirstMenu(), Dispatcher
						.getDefaultListener(), 8882, null));
				}
				// Runs both after an error message and after the dialog is shown, so pendingDialog
				// refers to the shared dialog in either case.
				DialogState.pendingDialog = GameAccessors.getDialog();
				break;

			case 2003:
				// Builds a menu of buttons 2004, 1003, 1005 and 8885. Button 1004 is added only
				// when no game is active, and the stored code chooses between 10041 (code 1) and
				// 10042 (any other value).
				Label label1 = new Label(GameAccessors.decodeChars(getKeyTable(), 180, 11, 1264));
				Accessors2.addButton(label1, new MenuButton(Accessors2.getIcon(), this, 2004, null));
				if (!GameAccessors.isGameActive(this)) {
					Accessors2.addButton(label1, new MenuButton(GameAccessors2.getAccountLabel(), this, 1004, null));
				}
				Accessors2.addButton(label1, new MenuButton(GameAccessors2.getInfoLabel(), this, 1003, null));
				Accessors2.addButton(label1, new MenuButton(Accessors2.getLoadingIcon(), this, 1005, null));
				if (GameAccessors.lookupCode(CommandHandler.decodeChars(getKeyTable(), 191, 10, 3050)) == 1) {
					Accessors2.addButton(label1, new MenuButton(Engine.getSaveLabel(), this, 10041, null));
				} else {
					Accessors2.addButton(label1, new MenuButton(UiHelper.getSettingsMenu(), this, 10042, null));
				}
				Accessors2.addButton(label1, new MenuButton(Engine.getAnimLabel(), Dispatcher.getDefaultListener(), 8885, null));
				UiHelper.appendText(GameAccessors.getMenuHost(), label1);
				break;

			case 2004:
				Accessors.closeScreen(this);
				break;

			case 2008:
				// Saves both trimmed field texts under two decoded keys. The same target screen is
				// then attached when connected and shown otherwise.
				Accessors2.setValue(Status.decodeChars(getKeyTable(), 201, 3, 1621), Accessors2.trimmed(Engine.getFieldText(GameAccessors2
					.getTopPanel(this))));
				Accessors2.setValue(Dispatcher.decodeChars(getKeyTable(), 204, 4, 3112), Accessors2.trimmed(Engine.getFieldText(Accessors
					.getChild(this))));
				if (GameAccessors.isConnected()) {
					GameAccessors2.attachScreen(GameAccessors.getScreen());
				} else {
					GameAccessors.showScreen(GameAccessors.getScreen());
				}
				break;

			case 4000:
				// s2 is the top field's text. It is written to the stream and also stored when the
				// sends finish.
				String s2 = Engine.getFieldText(GameAccessors2.getTopPanel(this));
				String s;
				if (Accessors.getGuardLevel() > 0) {
					s = null;
				} else {
					s = Strings.emptyName;
				}
				// Status text is set twice, each time to a fixed string or to null depending on a
				// guard value, with a session reset in between.
				Dispatcher.setStatusText(s);
				GameAccessors2.resetSession();
				String s1;
				if (Accessors2.hashKey() > 0) {
					s1 = null;
				} else {
					s1 = Strings.emptyUrl;
				}
				Dispatcher.setStatusText(s1);
				Display2 display = UiHelper.getActiveCommand();
				String s5 = Engine.getFieldText(Accessors.getChild(this));
				String s7 = GameAccessors2.encodeString(Engine.bufferToString(Platform.appendIntBuf(new StringBuffer(UiHelper
					.decodeChars(getKeyTable(), 208, 6, 3230)), Platform.getSlotIndex())));
				GameAccessors2.encodeString(UiHelper.decodeChars(getKeyTable(), 214, 6, 1804));
				String s6 = Status.decodeChars(getKeyTable(), 220, 5, 1501);
				Dispatcher.appendStringToBuffer(Dispatcher.appendStringToBuffer(Dispatcher.appendStringToBuffer(
					Dispatcher.appendStringToBuffer(Dispatcher.appendStringToBuffer(
					new StringBuffer(UiHelper.decodeChars(getKeyTable(), 225, 17, 708)), s2),
					CommandHandler.decodeChars(getKeyTable(), 242, 1, 3174)), s5), CommandHandler.decodeChars(
					getKeyTable(), 243, 1, 765)), s6);
				// The stream always carries the top and bottom texts. The slot-indexed value and a
				// decoded trailer are written only when that value is non-empty.
				try {
					StreamPair streampair = GameAccessors.openStream((byte) 1);
					GameAccessors2.writeUtf(CommandHandler.getWriter(streampair), s2);
					GameAccessors2.writeUtf(CommandHandler.getWriter(streampair), s5);
					if (s7 != null && !Engine.stringEquals(s7, Accessors.emptyString())) {
						GameAccessors2.writeUtf(CommandHandler.getWriter(streampair), s7);
						GameAccessors2.writeUtf(CommandHandler.getWriter(streampair),
							Dispatcher.decodeChars(getKeyTable(), 244, 1, 3098));
					}
					Display2 display2 = display;
					Connection2 connection;
					// A negative guard value passes a null connection to sendToClient.
					if (Engine.guardValue() >= 0) {
						connection = display2.client;
					} else {
						connection = null;
					}
					Dispatcher.sendToClient(connection, streampair);
					CommandHandler.flushStream(streampair);
				} catch (IOException ioexception1) {
					Accessors.printError(ioexception1);
				}
				Accessors2.setValue(Engine.decodeChars(getKeyTable(), 245, 3, 1049), s2);
				Accessors2.setValue(Platform.decodeChars(getKeyTable(), 248, 4, 1122), Engine.getFieldText(Accessors.getChild(this)));
				break;

			case 10021:
				resetLoginForm(this);
				break;

			case 1003:
				Accessors2.showText(Status.getStatus() > 0 ? Strings.blankText : null);
				break;

			case 1004:
				UiHelper.resetStage();
				GameAccessors2.attachScreen(GameAccessors.getScreen());
				break;

			case 1005:
				// Opens a fixed decoded string through the midlet's platformRequest. Any exception
				// is printed and does not end the screen.
				try {
					tryPlatformRequest(Platform.getGameMidlet(), Platform.decodeChars(getKeyTable(), 121, 25, 649));
				} catch (Exception exception) {
					Accessors.printError(exception);
				}
				break;

			case 13:
				// Only order 1 refreshes the display. Orders 3, 5, 6 and all others do nothing.
				switch (Accessors.getOrder()) {
					case 1:
						Accessors2.refreshDisplay();
						break;

					case 3:
					case 5:
					case 6:
						break;

					default:
						break;
				}
				break;

			case 1000:
				// The cast of obj to String happens inside the try, so a non-String obj is caught
				// and printed. The menu is closed in every case.
				try {
					tryPlatformRequest(Platform.getGameMidlet(), (String) obj);
				} catch (Exception exception1) {
					Accessors.printError(exception1);
				}
				CommandHandler.closeMenu();
				break;

			case 1001:
				CommandHandler.closeMenu();
				loggedIn = false;
				break;

			case 1002:
				Engine.flushState();
				// If a value is stored under the current slot index, this marks the menu screen as
				// having an update, resets the session and logs in with an empty second argument.
				// Otherwise the login screen opens with an empty string.
				String s8 = Status.decodeChars(getKeyTable(), 110, 6, 2369);
				String s9 = GameAccessors2.encodeString(Engine.bufferToString(Platform.appendIntBuf(
					new StringBuffer(s8), Platform.getSlotIndex())));
				if (s9 != null && !Engine.stringEquals(s9, Accessors.emptyString())) {
					Platform.getMenuScreen().hasUpdate = true;
					GameAccessors2.resetSession();
					Engine.toStringSafe(UiHelper.getActiveCommand());
					Dispatcher.sendLogin(UiHelper
						.getActiveCommand(), s9, Accessors.emptyString(), Accessors.decodeChars(
						getKeyTable(), 116, 5, 3244), (byte) 1);
				} else {
					Platform.showLogin(UiHelper.getActiveCommand(), Accessors.emptyString());
				}
				break;
		}
	}

	@Override
	public final void draw(Graphics2 gfx) {
		CommandHandler.clearScreen(gfx);
		// The logo sits 50 pixels above the top field, or 45 on canvases no taller than 220.
		int y = Engine.getItemY(GameAccessors2.getTopPanel(this)) - 50;
		if (Platform.getCanvasHeight() <= 220) {
			y += 5;
		}
		CommandHandler.drawSprite(GameAccessors.getDefaultColor(), gfx, CommandHandler.decodeChars(getKeyTable(), 252, 6,
			3041), Accessors2.getWidth() - 2, 17, 1, CommandHandler.getAnchor());
		// With order 1 and no touch, the card image is drawn 15 pixels from the bottom, matching
		// where the back button is placed. In every other case it is drawn at the top.
		if (Accessors.getOrder() == 1 && !GameAccessors.isTouchMode()) {
			CommandHandler.drawSprite(GameAccessors.getDefaultColor(), gfx, UiHelper.getCardImage(), Accessors2.getWidth() - 2, Platform
				.getCanvasHeight() - 15, 1, CommandHandler.getAnchor());
		} else {
			CommandHandler.drawSprite(GameAccessors.getDefaultColor(), gfx, UiHelper.getCardImage(), Accessors2.getWidth() - 2, 2, 1,
				CommandHandler.getAnchor());
		}
		// An overlay or popup stops drawing here, so neither the form nor the parent's buttons are
		// drawn under it.
		if (Dispatcher.getOverlay() != null || Accessors.getPopup() != null) {
			return;
		}
		if (GameAccessors2.getActivePopup() == null) {
			// The form box is 180 wide on screens at least 200 wide and 160 otherwise, and 105
			// tall, starting 10 pixels above contentY.
			GameAccessors2.drawCell(gfx, getContentX(this), getContentY(this) - 10, Accessors2.getWidth() >= 200 ? 180 : 160, 105,
				-1, true);
			if (Platform.getCanvasHeight() > 160 && GameAccessors.getLogoImage() != null) {
				Image image = GameAccessors.getLogoImage();
				int x = GameAccessors2.getCenterX();
				if (Status.getStatus() >= 0) {
					gfx.drawImage(image, x, y, 3);
				}
			}
			// contentX is recomputed on every draw so the fields follow the current width. The
			// fields sit 20 and 55 pixels below contentY, which puts them 35 pixels apart.
			contentX = Accessors2.getWidth() / 2 - (184 >= Accessors2.getWidth() ? 152 : 184) / 2;
			GameAccessors2.getTopPanel(this).anchorX = getContentX(this) + 10;
			GameAccessors2.getTopPanel(this).scrollOffset = getContentY(this) + 20;
			Accessors.getChild(this).anchorX = getContentX(this) + 10;
			Accessors.getChild(this).scrollOffset = getContentY(this) + 55;
			Accessors.attachTo(GameAccessors2.getTopPanel(this), gfx);
			Accessors.attachTo(Accessors.getChild(this), gfx);
			// Below 176 pixels of width, labels are drawn 35 pixels left of each field, and a
			// footer line is drawn 32 pixels below the bottom field.
			if (Accessors2.getWidth() < 176) {
				String s2 = Engine.bufferToString(Dispatcher.appendStringToBuffer(
					new StringBuffer(GameAccessors2.valueOfString(Accessors.getText())), CommandHandler.decodeChars(
					getKeyTable(), 258, 1, 1900)));
				GameAccessors2.drawText(UiHelper.getFont(), gfx, s2, GameAccessors2
					.getFieldX(GameAccessors2.getTopPanel(this)) - 35, Engine.getItemY(GameAccessors2
					.getTopPanel(this)) + 7, 0);
				String s1 = Engine.bufferToString(Dispatcher.appendStringToBuffer(
					new StringBuffer(GameAccessors2.valueOfString(Accessors2.getBottomLabel())), UiHelper.decodeChars(
					getKeyTable(), 259, 1, 1249)));
				GameAccessors2.drawText(UiHelper.getFont(), gfx, s1, GameAccessors2
					.getFieldX(Accessors.getChild(this)) - 35, Engine.getItemY(Accessors.getChild(this)) + 7,
					0);
				String s = Engine.bufferToString(Dispatcher.appendStringToBuffer(Dispatcher.appendStringToBuffer(
					new StringBuffer(GameAccessors2.valueOfString(UiHelper.getFooterText())), Dispatcher.decodeChars(getKeyTable(),
					260, 2, 3140)), Accessors.getSuffixText()));
				GameAccessors2.drawText(UiHelper.getFont(), gfx, s, Accessors2.getWidth() / 2, Engine.getItemY(Accessors
					.getChild(this)) + 32, 2);
			}
		}
		super.draw(gfx);
	}

	@Override
	public final void enter() {
		// Keyboard focus starts on the top field. In touch mode neither field starts focused, and
		// the mode is reset before the parent's enter runs.
		UiHelper.resetState();
		GameAccessors2.getTopPanel(this).pointerPressed = true;
		Accessors.getChild(this).pointerPressed = false;
		if (GameAccessors.isTouchMode()) {
			GameAccessors2.getTopPanel(this).pointerPressed = false;
		}
		Dispatcher.setMode(0);
		super.enter();
	}

	@Override
	public final void exit() {
		// tickCounter is taken from the countdown minus one, at most once per second measured from
		// lastTickTime. Reaching 0 refreshes the menu screen's selection.
		if (Engine.getCountdown() > 0) {
			Engine.flushState();
			GameMenuScreen.currentTime = GameAccessors.currentTimeMillis();
			if (GameMenuScreen.currentTime - (Status.getStatus() > 0 ? GameMenuScreen.lastTickTime : 0L) >= 1000L) {
				GameMenuScreen.tickCounter = (short) (Engine.getCountdown() - 1);
				if (GameMenuScreen.tickCounter == 0) {
					CommandHandler.refreshSelection(Platform.getMenuScreen());
				}
				// lastTickTime takes the current time only when the guard value is positive.
				// Otherwise it is stored as 0, so the one-second gap counts from 0.
				GameMenuScreen.lastTickTime = Engine.guardValue() <= 0 ? 0L : GameMenuScreen.currentTime;
			}
		}
		int i = 0;
		// During an active game before login, both fields show their hints and have input turned
		// off. Otherwise only the hints are refreshed.
		if (GameAccessors.isGameActive(this) && !isLoggedIn(this)) {
			InputField panel = GameAccessors2.getTopPanel(this);
			String s6;
			if (Platform.getLoginType() == 2) {
				s6 = Accessors.emptyString();
			} else {
				s6 = Engine.bufferToString(Dispatcher.appendStringToBuffer(new StringBuffer(GameAccessors2.valueOfString(Dispatcher
					.getPlayerKey())), GameAccessors2.decodeChars(getKeyTable(), 262, 1, 1136)));
			}
			panel.placeholder = Engine.bufferToString(Dispatcher.appendStringToBuffer(new StringBuffer(GameAccessors2
				.valueOfString(s6)), GameAccessors.getMessage()));
			Accessors.getChild(this).placeholder = GameAccessors.getHintText();
			GameAccessors2.getTopPanel(this).inputEnabled = false;
			Accessors.getChild(this).inputEnabled = false;
			Platform.refreshItem(GameAccessors2.getTopPanel(this));
			Platform.refreshItem(Accessors.getChild(this));
		} else {
			InputField panel = GameAccessors2.getTopPanel(this);
			String s5;
			if (Platform.getLoginType() == 2) {
				s5 = Accessors.emptyString();
			} else {
				s5 = Engine.bufferToString(Dispatcher.appendStringToBuffer(new StringBuffer(GameAccessors2.valueOfString(Dispatcher
					.getPlayerKey())), Engine.decodeChars(getKeyTable(), 263, 1, 470)));
			}
			panel.placeholder = Engine.bufferToString(Dispatcher.appendStringToBuffer(new StringBuffer(GameAccessors2
				.valueOfString(s5)), GameAccessors.getMessage()));
			Accessors.getChild(this).placeholder = GameAccessors.getHintText();
			Platform.refreshItem(GameAccessors2.getTopPanel(this));
			Platform.refreshItem(Accessors.getChild(this));
		}
		// Refreshes each panel in the panel list, then runs the block below once and returns. With
		// an empty list the block runs at once.
		do {
			if (i >= CommandHandler.countItems(GameAccessors.getPanelList())) {
				// Music is turned off only while vibrate, game over, help and pause are all off.
				if (Accessors2.hashKey() <= 0 ? GameMenuScreen.musicOn : false) {
					if (!(Accessors2.hashKey() <= 0 ? GameMenuScreen.vibrateOn : false) && !(UiHelper
						.getStatusCode() >= 0 ? GameMenuScreen.gameOver : false) && !(UiHelper
						.getStatusCode() >= 0 ? GameMenuScreen.helpShown : false) && !(Accessors.getGuardLevel() <= 0 ? GameMenuScreen.paused
						: false)) {
						GameMenuScreen.musicOn = false;
						Engine.setStateValue();
						UiHelper.flushCommand(UiHelper.getActiveCommand());
					}
				}
				// Wraps past three screen widths plus 100. For example, width 240 resets cameraX2
				// to 100 once the frame tick passes 819.
				GameScreen.cameraX2 = Engine.getFrameTick() + 1;
				if (GameScreen.cameraX2 > Accessors2.getWidth() * 3 + 100) {
					GameScreen.cameraX2 = 100;
				}
				// An active overlay skips the easing, the animation and the button swap below.
				if (Dispatcher.getOverlay() != null) {
					return;
				}
				// Halves the gap each call. For example, from -50 toward 240 the value goes -50 →
				// 95 → 167 → 203, and the shift rounds toward negative for odd gaps.
				if (getMenuWidth(this) != getMenuTargetY(this)) {
					menuTargetY = getMenuTargetY(this) + (getMenuWidth(this) - getMenuTargetY(this) >> 1);
				}
				// A bounce step. With the starting values velocityX goes -40, -38, -34 ... while
				// scrollOffset goes 2, 4 ... 14. When velocityX reaches 2, velocityY flips to -1
				// and scrollOffset drops back to 10.
				if (getScrollOffset(this) >= 0) {
					velocityX = getVelocityX(this) + getVelocityY(this) * getScrollOffset(this);
					scrollOffset = getScrollOffset(this) + getVelocityY(this) * getScrollStep(this);
					if (getScrollOffset(this) <= 0) {
						velocityY = -getVelocityY(this);
					}
					if (getVelocityX(this) > 0) {
						velocityY = -getVelocityY(this);
						scrollOffset = getScrollOffset(this) - (getScrollStep(this) << 1);
					}
				}
				// Only while getAnimFrame is non-negative, and on tick counts divisible by 100,
				// the frame advances and wraps at the number of level names. A showing dialog
				// takes that name as its title.
				if (getAnimFrame(this) >= 0 && CommandHandler.getTickCount() % 100 == 0) {
					animFrame = getAnimFrame(this) + 1;
					if (getAnimFrame(this) >= UiHelper.getLevelNames().length) {
						animFrame = 0;
					}
					if (GameAccessors2.getActivePopup() == GameAccessors.getDialog() && GameAccessors.isShowing(GameAccessors
						.getDialog())) {
						GameAccessors.setTitle(GameAccessors.getDialog(), UiHelper.getLevelNames()[getAnimFrame(this)]);
					}
				}
				if (GameAccessors.isGameActive(this) && !isLoggedIn(this)) {
					GameAccessors2.getTopPanel(this).inputEnabled = false;
					Accessors.getChild(this).inputEnabled = false;
					Platform.refreshItem(GameAccessors2.getTopPanel(this));
					Platform.refreshItem(Accessors.getChild(this));
				} else {
					InputField panel = GameAccessors2.getTopPanel(this);
					String s3;
					if (Platform.getLoginType() == 2) {
						s3 = Accessors.emptyString();
					} else {
						s3 = Engine.bufferToString(Dispatcher.appendStringToBuffer(new StringBuffer(GameAccessors2.valueOfString(Dispatcher
							.getPlayerKey())), Status.decodeChars(getKeyTable(), 264, 1, 3017)));
					}
					panel.placeholder = Engine.bufferToString(Dispatcher.appendStringToBuffer(new StringBuffer(GameAccessors2
						.valueOfString(s3)), GameAccessors.getMessage()));
					Accessors.getChild(this).placeholder = GameAccessors.getHintText();
					Platform.refreshItem(GameAccessors2.getTopPanel(this));
					Platform.refreshItem(Accessors.getChild(this));
				}
				// Touch and non-touch pick the same pair. Logged in gives the submit (2002) and
				// secondary (10021) buttons, and logged out gives the status (2008) and info
				// (1003) buttons.
				if (GameAccessors.isTouchMode()) {
					if (isLoggedIn(this)) {
						centerItem = getRightSoftItem(this);
						leftItem = getSecondaryItem(this);
					} else {
						centerItem = getStatusItem(this);
						leftItem = getLeftSoftItem(this);
					}
				} else if (isLoggedIn(this)) {
					centerItem = getRightSoftItem(this);
					leftItem = getSecondaryItem(this);
				} else {
					centerItem = getStatusItem(this);
					leftItem = getLeftSoftItem(this);
				}
				return;
			}
			Accessors2.refreshPanel((PanelItem) Accessors2.getPanel(GameAccessors.getPanelList(), i));
			i++;
		} while (true);
	}

	@Override
	public final void updateInput() {
		// In touch mode an activated back button fires its code 13 through triggerButton.
		if (GameAccessors.isTouchMode() && getMenuBackItem(this) != null && Accessors.isActivated(getMenuBackItem(this))) {
			GameAccessors2.triggerButton(getMenuBackItem(this));
		}
		if (!GameAccessors.isTouchMode()) {
			if (Accessors.isEnabled(GameAccessors2.getTopPanel(this))) {
				super.rightItem = GameAccessors2.focusTarget(GameAccessors2.getTopPanel(this));
			} else {
				super.rightItem = GameAccessors2.focusTarget(Accessors.getChild(this));
			}
		}
		// Key state 2 moves focus up and wraps from 0 to 1. Key state 8 moves it down and stays at
		// 1, so the index never leaves 0..1.
		if (Accessors.getKeyStates()[2]) {
			selectedIndex3 = getSelectedIndex(this) - 1;
			if (getSelectedIndex(this) < 0) {
				selectedIndex3 = 1;
			}
		} else if (Accessors.getKeyStates()[8]) {
			selectedIndex3 = getSelectedIndex(this) + 1;
			if (getSelectedIndex(this) > 1) {
				selectedIndex3 = 1;
			}
		}
		if (Accessors.getKeyStates()[2] || Accessors.getKeyStates()[8]) {
			GameAccessors2.updateStats();
			// Focus moves between fields only when no game is active or after login, which matches
			// the locked fields in exit().
			if (!GameAccessors.isGameActive(this) || isLoggedIn(this)) {
				if (getSelectedIndex(this) == 1) {
					GameAccessors2.getTopPanel(this).pointerPressed = false;
					Accessors.getChild(this).pointerPressed = true;
				} else if (getSelectedIndex(this) == 0) {
					GameAccessors2.getTopPanel(this).pointerPressed = true;
					Accessors.getChild(this).pointerPressed = false;
				} else {
					GameAccessors2.getTopPanel(this).pointerPressed = false;
					Accessors.getChild(this).pointerPressed = false;
				}
			}
		}

		if (GameAccessors.isTouchMode()) {
			if (isLoggedIn(this)) {
				centerItem = getRightSoftItem(this);
				leftItem = getSecondaryItem(this);
			} else {
				centerItem = getStatusItem(this);
				leftItem = getLeftSoftItem(this);
			}
		} else if (isLoggedIn(this)) {
			centerItem = getRightSoftItem(this);
			leftItem = getSecondaryItem(this);
		} else {
			centerItem = getStatusItem(this);
			leftItem = getLeftSoftItem(this);
		}

		// A locked pointer inside the top field's rectangle selects index 0, and inside the bottom
		// field's rectangle selects 1. A point in neither keeps the current index.
		if (GameAccessors.isLocked() && (!GameAccessors.isGameActive(this) || isLoggedIn(this))) {
			if (CommandHandler.isInside(GameAccessors2.getFieldX(GameAccessors2.getTopPanel(this)), Engine.getItemY(
				GameAccessors2
					.getTopPanel(this)), GameAccessors2.getFieldWidth(GameAccessors2.getTopPanel(this)), UiHelper
				.getFieldHeight(GameAccessors2.getTopPanel(this)))) {
				selectedIndex3 = 0;
			} else if (CommandHandler.isInside(GameAccessors2.getFieldX(Accessors.getChild(this)), Engine.getItemY(Accessors
				.getChild(this)), GameAccessors2.getFieldWidth(Accessors.getChild(this)), UiHelper
				.getFieldHeight(Accessors.getChild(this)))) {
				selectedIndex3 = 1;
			}
		}
		super.updateInput();
		GameAccessors2.updateStats();
	}

	public final void handleKeyUp() {
		// When firstRun is set, this stores code 1 and the encoded, trimmed texts of both fields.
		// Otherwise it stores code 2 and blanks both values. These are the same 1 and 2 values the
		// constructor's lookup maps to firstRun true and false.
		if (isFirstRun(this)) {
			Accessors.storeCode(UiHelper.decodeChars(getKeyTable(), 265, 5, 2161), 1);
			Accessors2.setValue(Platform.decodeChars(getKeyTable(), 270, 3, 2082), Accessors2.trimmed(Platform.encodeText(Engine
				.getFieldText(GameAccessors2.getTopPanel(this)))));
			Accessors2.setValue(Engine.decodeChars(getKeyTable(), 273, 4, 3253), Accessors2.trimmed(Platform.encodeText(Engine
				.getFieldText(Accessors.getChild(this)))));
		} else {
			Accessors.storeCode(GameAccessors.decodeChars(getKeyTable(), 277, 5, 785), 2);
			Accessors2.setValue(Accessors.decodeChars(getKeyTable(), 282, 3, 901), Accessors.emptyString());
			Accessors2.setValue(UiHelper.decodeChars(getKeyTable(), 285, 4, 2589), Accessors.emptyString());
		}
	}

	/**
	 * Closes the menu, shows a message and sets loggedIn true, so the next exit() or updateInput
	 * switches to the submit and secondary buttons. Focus returns to the top field.
	 */
	public final void onLogout() {
		CommandHandler.closeMenu();
		Accessors2.showText(Platform.getLoggedOutText());
		loggedIn = true;
		Accessors.getChild(this).pointerPressed = false;
		GameAccessors2.getTopPanel(this).pointerPressed = true;
	}


	/**
	 * Resets only static state. Instance fields such as the panels and loggedIn keep their values.
	 */
	public static void clears() {
		soundOn = false;
		musicOn = false;
		vibrateOn = false;
		helpShown = false;
		paused = false;
		gameOver = false;
		playerName = null;
		playerUrl = null;
		splashImage = null;
		tickCounter = (short) 0;
		lastTickTime = 0L;
		// After this getKeyTable returns null, so cinitclone must run again before any decodeChars
		// call reads the table.
		keyTable = null;
		currentTime = 0L;
		selectedItem = null;
	}
}
