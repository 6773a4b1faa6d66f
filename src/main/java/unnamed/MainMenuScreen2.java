/*
 * Builds and runs a centred two-field entry panel with wrapped intro text, a cancel button and a
 * submit button. The constructor sizes the panel from screen width and line count and places both
 * input fields under the text. Key input goes to whichever field is enabled, and updateInput moves
 * focus between the two fields by key or tap. Submitting passes both texts to the form handler
 * only when neither is empty. enter opens a platform request chosen by the link mode, each decoded
 * from a different slice of the shared static table.
 */
package unnamed;

import lib.MIDlet;

import main.Accessor3;
import main.GameMidlet;
import main.GuardedAccess;
import main.Platform;
import main.SafeAccess;
import main.TextWrapper;

public final class MainMenuScreen2 extends GameMenu implements ValueListener {

    /**
     * Set by getInstance and cleared on cancel, on successful submit and by clears.
     */
    public static MainMenuScreen2 instance;
    private InputField firstItem;
    private InputField secondItem;

    private int itemWidth;
    private int startY;
    /**
     * Starts as screen width minus 20 and is capped at 320 in the constructor, so a 240-wide
     * screen gives 220 and a 480-wide screen gives 320.
     */
    private int contentWidth = UiHelper.getScreenWidth() - 20;
    private int menuHeight;
    private String[] menuItems;
    /**
     * Focused field: 0 for the first, 1 for the second.
     */
    private int selectedIndex;

    private static short[] encodedTable;

    public MainMenuScreen2() {
        if (getContentWidth(this) > 320) {
            contentWidth = 320;
        }

        GameFont font = GuardedAccess.getFont();
        String introText = (GameAccessors.getSaltCode() > 0) ? R.INTRO_TEXT : null;
        menuItems = TextWrapper.wrapText(font, introText, getContentWidth(this) - 20);
        // Left margin that centres the panel, e.g. (240 - 220) / 2 = 10.
        itemWidth = (UiHelper.getScreenWidth() - getContentWidth(this)) / 2;
        // startY plus menuHeight always equals getSB() - 40, whatever the line count: with 3 lines
        // startY = SB - 190 and menuHeight = 150. The panel grows upward as lines are added.
        startY = Accessor3.getSB() - 150 - (getMenuItems(this).length - 1) * 20;
        menuHeight = (getMenuItems(this).length - 1) * 20 + 110;
        firstItem = new InputField();
        getFirstItem(this).placeholder = (SafeAccess.checkCode() >= 0) ? R.FIRST_FIELD_HINT : null;
        getFirstItem(this).anchorX = getItemWidth(this) + 10;
        // Text rows sit at startY + 15 + line * 20, so the first field lands 20 pixels below the
        // last row.
        getFirstItem(this).scrollOffset = getStartY(this) + 35 + (getMenuItems(this).length - 1) * 20;
        getFirstItem(this).columnCount = getContentWidth(this) - 20;
        getFirstItem(this).lineHeight = UiHelper.getLineHeight() + 2;
        // Without touch the first field starts focused and drives the centre soft-key action.
        if (GameAccessors.isTouchMode()) {
            getFirstItem(this).pointerPressed = false;
        } else {
            getFirstItem(this).pointerPressed = true;
        }

        GameAccessors.setSessionMode(getFirstItem(this), 0);
        if (!GameAccessors.isTouchMode()) {
            super.centerAction = Accessor2.centerActionFor(getFirstItem(this));
        }
        secondItem = new InputField();
        getSecondItem(this).placeholder = (Platform.status() >= 0) ? R.SECOND_FIELD_HINT : null;
        getSecondItem(this).anchorX = getItemWidth(this) + 10;
        // The second field is placed 35 pixels below the first field's current y.
        getSecondItem(this).scrollOffset = SafeAccess.getY(getFirstItem(this)) + 35;
        getSecondItem(this).columnCount = getContentWidth(this) - 20;
        getSecondItem(this).lineHeight = UiHelper.getLineHeight() + 2;
        getSecondItem(this).pointerPressed = false;
        GameAccessors.setSessionMode(getSecondItem(this), 0);
        // Button ids 1 and 2 come back as the action argument of onValue, with this screen as the
        // listener.
        cancelButton = new MenuButton(Accessor2.getStringAG(), this, 1, null);
        super.submitButton = new MenuButton(Accessor2.getStringG(), this, 2, null);
        if (GameAccessors.isTouchMode()) {
            Accessor3.rightButton(this).offsetX = UiHelper.getScreenWidth() / 2 + 18;
            SafeAccess.leftButton(this).offsetX = UiHelper.getScreenWidth() / 2 - 85;
            MenuButton right = Accessor3.rightButton(this);
            MenuButton left = SafeAccess.leftButton(this);
            // Both touch buttons sit 5 pixels under the panel, at getSB() - 35, split left and
            // right of centre.
            left.offsetY = right.offsetY = getStartY(this) + getMenuHeight(this) + 5;
        }
    }

    private static int getContentWidth(MainMenuScreen2 screen) {
        // Each private getter returns the field only when its global check passes, otherwise 0 or
        // null.
        return (CommandHandler.stateCode() < 0) ? screen.contentWidth : 0;
    }

    private static int getStartY(MainMenuScreen2 screen) {
        return (UiHelper.hashKey() < 0) ? screen.startY : 0;
    }

    private static boolean requestPlatform(GameMidlet midlet, Object url) {
        // MIDlet.platformRequest returns whether the suite must exit before the request is served.
        // Here that value is returned, or false when the check fails.
        return (UiHelper.hashKey() < 0) ? ((MIDlet) midlet).platformRequest((String) url) : false;

    }

    private static int getMenuHeight(MainMenuScreen2 screen) {
        return (UiHelper.hashKey() < 0) ? screen.menuHeight : 0;
    }

    private static int getItemWidth(MainMenuScreen2 screen) {
        return (Platform.status() >= 0) ? screen.itemWidth : 0;
    }

    private static String[] getMenuItems(MainMenuScreen2 screen) {
        return (Accessor.guardHash() <= 0) ? screen.menuItems : null;
    }

    private static InputField getFirstItem(MainMenuScreen2 screen) {
        return (GameAccessors.getSaltCode() >= 0) ? screen.firstItem : null;
    }

    private static InputField getSecondItem(MainMenuScreen2 screen) {
        return (UiHelper.hashKey() < 0) ? screen.secondItem : null;
    }

    private static int getSelectedIndex(MainMenuScreen2 screen) {
        return (Accessor3.guardCount() <= 0) ? screen.selectedIndex : 0;
    }

    @Override
    public final void onAction(int keyCode) {
        // The key goes to the first enabled field only, the first field taking priority, and then
        // to the base menu.
        if (Accessor.isEnabled(getFirstItem(this))) {
            Accessor2.handleKey(getFirstItem(this), keyCode);
        } else if (Accessor.isEnabled(getSecondItem(this))) {
            Accessor2.handleKey(getSecondItem(this), keyCode);
        }
        super.onAction(keyCode);
    }

    @Override
    public final void onValue(int action, Object data) {
        // Cancel: leaves the screen through checkYString on the current display and drops the
        // singleton.
        if (action == 1) {
            Accessor3.checkYString(GameAccessors.getCurrent());
            instance = null;
        }
        if (action == 2) {
            // Each text must be non-null and differ from Accessor.emptyString(). The first field
            // is checked first, so only one message is shown per submit.
            if (SafeAccess.getText(getFirstItem(this)) != null && !SafeAccess.stringEquals(SafeAccess.getText(getFirstItem(this)), Accessor.emptyString())) {
                if (SafeAccess.getText(getSecondItem(this)) != null && !SafeAccess.stringEquals(SafeAccess.getText(getSecondItem(this)), Accessor.emptyString())) {
                    FormHandler handler = GuardedAccess.getFormHandler();
                    String firstText = SafeAccess.getText(getFirstItem(this));
                    String secondText = SafeAccess.getText(getSecondItem(this));
                    if (Accessor.guardHash() < 0) {
                        handler.submit(firstText, secondText);
                    }
                    // After submitting, the screen closes the same way as cancel.
                    Accessor3.checkYString(GameAccessors.getCurrent());
                    instance = null;
                } else {
                    UiHelper.showMessage(Accessor3.guardCount() >= 0 ? null : R.SECOND_FIELD_EMPTY);
                }
            } else {
                UiHelper.showMessage(GuardedAccess.guardLevel() > 0 ? R.FIRST_FIELD_EMPTY : null);
            }
        }
    }

    @Override
    public final void draw(Graphics2 g) {
        CommandHandler.drawBackground(CommandHandler.getBackground(), g);
        // The panel is drawn before the text and fields so they appear on top of it.
        Accessor2.drawPanel(g, getItemWidth(this), getStartY(this), getContentWidth(this), getMenuHeight(this), -1, true);

        for (int line = 0; line < getMenuItems(this).length; ++line) {
            // Each wrapped line is centred on the screen's midline with anchor 2, one row every 20
            // pixels.
            Accessor2.drawText(GuardedAccess.getFont(), g, getMenuItems(this)[line], UiHelper.getScreenWidth() / 2, line * 20 + (getStartY(this) + 15), 2);
        }

        // Fields are attached after the text, and super.draw then draws the buttons above
        // everything.
        Accessor.attachTo(getFirstItem(this), g);
        Accessor.attachTo(getSecondItem(this), g);
        super.draw(g);
    }

    @Override
    public final void enter() {
        // Focus resets to the first field every time the screen is entered.
        selectedIndex = 0;

        try {
            // Link mode 0, 2 and 1 each decode a separate contiguous slice of the table: offsets 0
            // (26 entries), 26 (31) and 57 (42), each with its own key. Any other mode opens
            // nothing.
            if (Accessor3.getLinkMode() == 0) {
                requestPlatform(Accessor3.getGameMidlet(), GuardedAccess.decodeChars(getEncodedTable(), 0, 26, 1595));
            }

            if (Accessor3.getLinkMode() == 2) {
                requestPlatform(Accessor3.getGameMidlet(), GameAccessors.xorShortsToString(getEncodedTable(), 26, 31, 1740));
            }

            if (Accessor3.getLinkMode() == 1) {
                requestPlatform(Accessor3.getGameMidlet(), CommandHandler.decodeString(getEncodedTable(), 57, 42, 630));
            }
        } catch (Exception e) {
            // A failed decode or request is only printed, so entering the screen still completes.
            Accessor.printError(e);
        }
    }

    @Override
    public final void exit() {
        Accessor2.invokeDd(CommandHandler.getBackground());
        Accessor3.release(getFirstItem(this));
        Accessor3.release(getSecondItem(this));
    }

    @Override
    public final void updateInput() {
        // Flag 2 steps focus back, wrapping from 0 to 1. Flag 8 steps forward and clamps at 1, so
        // from 0 it moves to 1 and from 1 it stays.
        if (Accessor.getBoolArray()[2]) {
            selectedIndex = getSelectedIndex(this) - 1;
            if (getSelectedIndex(this) < 0) {
                selectedIndex = 1;
            }
        } else if (Accessor.getBoolArray()[8]) {
            selectedIndex = getSelectedIndex(this) + 1;
            if (getSelectedIndex(this) > 1) {
                selectedIndex = 1;
            }
        }

        // Focus flags and the centre action change only on a key step, not on the tap check below.
        if (Accessor.getBoolArray()[2] || Accessor.getBoolArray()[8]) {
            Accessor2.updateStats();
            if (getSelectedIndex(this) == 1) {
                getFirstItem(this).pointerPressed = false;
                getSecondItem(this).pointerPressed = true;
                if (!GameAccessors.isTouchMode()) {
                    super.centerAction = Accessor2.centerActionFor(getSecondItem(this));
                }
            } else if (getSelectedIndex(this) == 0) {
                getFirstItem(this).pointerPressed = true;
                getSecondItem(this).pointerPressed = false;
                if (!GameAccessors.isTouchMode()) {
                    super.centerAction = Accessor2.centerActionFor(getFirstItem(this));
                }
            } else {
                getFirstItem(this).pointerPressed = false;
                getSecondItem(this).pointerPressed = false;
            }
        }

        // select the field whose area was tapped
        if (GameAccessors.isLocked()) {
            // The first field's area is tested first, so a tap covering both selects the first.
            if (CommandHandler.isTapped(Accessor2.getX(getFirstItem(this)), SafeAccess.getY(getFirstItem(this)), Accessor2.getWidth(getFirstItem(this)), GuardedAccess.closeStream(getFirstItem(this)))) {
                selectedIndex = 0;
            } else if (CommandHandler.isTapped(Accessor2.getX(getSecondItem(this)), SafeAccess.getY(getSecondItem(this)), Accessor2.getWidth(getSecondItem(this)), GuardedAccess.closeStream(getSecondItem(this)))) {
                selectedIndex = 1;
            }
        }

        // The base menu handles its buttons after the field selection is settled.
        super.updateInput();
        Accessor2.updateStats();
    }

    static {
        Static.regClass(73);
        // Fills the table before enter can decode from it.
        cinitclone();
    }

    private static short[] getEncodedTable() {
        return (Accessor.guardHash() < 0) ? MainMenuScreen2.encodedTable : null;
    }

    public static void cinitclone() {
        // Shared source for all three link slices read by enter.
        short[] shorts = {1619, 1615, 1615, 1611, 1537, 1556, 1556, 1621, 1628, 1620, 1624, 1609, 1620, 1621, 1628, 1620, 1621, 1623, 1618, 1621, 1630, 1557, 1624, 1620, 1622, 1556, 1700, 1720, 1720, 1724, 1782, 1763, 1763, 1704, 1726, 1709, 1707, 1699, 1698, 1710, 1709, 1696, 1696, 1762, 1701, 1698, 1704, 1699, 1698, 1709, 1707, 1709, 1762, 1711, 1699, 1697, 1763, 542, 514, 514, 518, 588, 601, 601, 513, 537, 516, 538, 530, 600, 514, 531, 535, 539, 537, 532, 543, 600, 533, 537, 539, 601, 529, 535, 539, 531, 517, 603, 518, 535, 529, 531, 603, 582, 600, 542, 514, 539, 538};
        MainMenuScreen2.encodedTable = shorts;
        SafeAccess.preload(32);
        if (Accessor.guardHash() < 0) {
            ;
        }

    }

    public static void clears() {
        instance = null;
        // After this getEncodedTable yields null until cinitclone runs again.
        encodedTable = null;
    }

    public static MainMenuScreen2 getInstance() {
        // A new screen is built only when CommandHandler reports no main menu, and the result is
        // whatever getMainMenu returns.
        if (CommandHandler.getMainMenu() == null) {
            instance = new MainMenuScreen2();
        }

        return CommandHandler.getMainMenu();
    }
}
