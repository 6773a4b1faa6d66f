/*
 * Runs a two-field login menu screen. The constructor lays out two TextInputField objects and
 * several Buttons from the screen measures. onEvent turns button ids into actions: checking the
 * typed values, showing a confirmation popup, sending the values through a NetLink buffer, and
 * saving settings. paint draws the frame, fields and labels. update moves focus between the fields
 * through page on up/down keys and pointer presses. hide counts down a timer, eases a scroll
 * value, bounces an animation value and rotates tips. Nearly every field is read through a private
 * static getter that returns it only while an outside guard value is in range. Screen strings are
 * cut from encodedTable, which the static initializer fills and clears() nulls.
 */
package game2;

import app.main2.FieldAccessor;
import game2.main.GameCanvas;
import app.main2.GameMidlet;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Acts as its own listener. The ids handed to Buttons built with this as the second argument are
 * the cases handled in onEvent's switch.
 */
public final class MenuScreen2 extends BattleScreen implements ResultCallback {
    /**
     * Static flags and values shared by every instance and reset by clears(). hide() reads
     * soundOn, vibrateOn, debugMode, musicOn and fullscreen as one chain.
     */
    public static boolean scoreEnabled;
    public static boolean soundOn;
    public static boolean vibrateOn;
    public static boolean musicOn;
    public static boolean fullscreen;
    public static boolean debugMode;
    public static String lastUrl;
    /**
     * Holds the password of the last request that submitForm sent.
     */
    public static String lastMessage;
    public static Image background;
    /**
     * Set by hide() to one less than StaticFieldAccessors.getCountdown() each time a second has
     * passed.
     */
    public static short tickCounter;
    /**
     * Time of the last countdown step. hide() compares it with the current time to keep steps at
     * least 1000 ms apart.
     */
    public static long lastTickTime;
    /**
     * Source of every screen string. Each helper call passes this table with an offset, a length
     * and a key, so offsets used elsewhere (up to 289 here) must stay inside the array.
     */
    private static short[] encodedTable;
    public static long currentTime;
    /**
     * Login of the last request that submitForm sent.
     */
    public static String selectedName;
    /**
     * Set by onLoginFailed and cleared by resetForm and event 1001. While true, update and hide
     * pair the login and back buttons instead of ok and help, and focus changes are allowed even
     * in privileged mode.
     */
    private boolean paused;
    private Button quitButton;
    private Button helpButton;
    private Button loginButton;
    private Button menuButton;
    private Button backButton;
    /**
     * Computed several ways in the constructor; only the value written last, at the +35 step,
     * survives.
     */
    private int menuTop;
    private Button okButton;
    private int menuLeft;
    private int menuTopOffset;
    /**
     * Starts at -1. hide() rotates tips only when getSelectedIndex yields a non-negative value,
     * and that getter returns 0 whenever the guard level is not negative.
     */
    private int selectedIndex;
    /**
     * speed, velocity, scrollStep and direction together drive the bounce that hide() advances on
     * each call.
     */
    private int speed;
    private int velocity;
    private int scrollStep;
    private int direction;
    private Button cornerButton;
    public TextInputField primaryItem;
    public TextInputField secondaryItem;
    public boolean loggedIn;
    /**
     * Which field the keys and pointer target: 0 for primaryItem, 1 for secondaryItem.
     */
    private int page;
    private int menuWidth;
    /**
     * Eased by hide() toward scrollLimit, halving the remaining distance on each call.
     */
    private int scrollOffset;
    private int scrollLimit;
    /**
     * Whether saveCredentials stores the typed values (true) or blanks them (false). Event 2001
     * toggles it.
     */
    private boolean active = false;

    static {
        Static.regClass(4);
        // cinitclone can also be called again after clears() to refill encodedTable.
        cinitclone();
    }

    public static void cinitclone() {
        // The table is filled before any guard check, so every getEncodedTable call after class
        // loading can see it.
        encodedTable = new short[]{2761, 2754, 2767, 2761, 2753, 2160, 2162, 2162, 396, 413, 399, 399, 1304, 7058, 1334, 1407,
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
        StaticFieldAccessors.setup(101);
        if (FieldAccessor.guardHash() < 0) {
            scoreEnabled = false;
            int[] values;
            (values = new int[5])[1] = 8;
            values[2] = 2;
            values[3] = 6;
            values[4] = 9;
        }
    }

    /**
     * Sets the animation defaults, sizes and places both text fields from the screen measures,
     * reads stored settings, and creates the buttons. It ends with ok as hoverItem and help as
     * selectedItem, the same pair update and hide choose when not paused.
     */
    public MenuScreen2() {
        paused = false;
        selectedIndex = -1;
        loggedIn = false;
        speed = 2;
        velocity = 0;
        // Bounce start values: with speed 2, velocity grows 0, 2, 4… while scrollStep climbs -40,
        // -40, -38, -34… until it passes zero.
        scrollStep = -40;
        direction = 1;
        // Set again further down with the same formula after the landscape layout.
        menuTopOffset = StaticFieldAccessors.getHeight() - 30;
        byte seed;
        // The time modulo 9 gives 0 to 8 for a non-negative time; 5, or a page count of 6, is
        // replaced by 4.
        TileMap2.reserved4 = seed = (byte) (int) (GameAccessors.nowMillis() % 9L);
        if (seed == 5 || GuardedAccess.getPageCount() == 6) {
            TileMap2.reserved4 = 4;
        }
        CommandRouter.playTone(-1, -1);
        GameScreen.accelY = 100;
        GameScreen.anchorY = 200;
        // Ease target for scrollOffset: 80 above the bottom when FieldAccessor.getWidth() exceeds
        // 200, else 65. For a height of 320 that is 240 or 255.
        if (FieldAccessor.getWidth() > 200) {
            scrollLimit = StaticFieldAccessors.getHeight() - 80;
        } else {
            scrollLimit = StaticFieldAccessors.getHeight() - 65;
        }
        scrollOffset = -50;
        int width;
        // Field width for both inputs: 160 when ConfigAccess.getCounter() is at least 200,
        // otherwise 140.
        if (ConfigAccess.getCounter() >= 200) {
            width = 160;
        } else {
            width = 140;
        }
        menuWidth = width;
        menuTop = StaticFieldAccessors.getHeight() - ConfigAccess.isInitialized() - 5;
        if (FieldAccessor.getWidth() <= 160) {
            menuTop = 20;
        }
        primaryItem = new TextInputField();
        // This positionY is overwritten further down, once menuTopOffset is final.
        GuardedAccessors.getPrimaryItem(this).positionY = StaticFieldAccessors.getHeight() - ConfigAccess.isInitialized() - 9;
        GuardedAccessors.getPrimaryItem(this).fieldWidth = getMenuWidth(this);
        GuardedAccessors.getPrimaryItem(this).fieldHeight = ConfigAccess.isInitialized() + 2;
        GuardedAccessors.getPrimaryItem(this).focused = true;
        GameAccessors.setInputMode(GuardedAccessors.getPrimaryItem(this), 0);
        TextInputField firstField = GuardedAccessors.getPrimaryItem(this);
        String prefix;
        // Build mode 2 shows no prefix in the hint; other modes put the prefix label plus a
        // one-character table slice before the default name.
        if (FieldAccessor.getBuildMode() == 2) {
            prefix = GuardedAccess.getEmptyString();
        } else {
            prefix = StaticFieldAccessors.formatText(StateAccessors.appendText(
                    new StringBuffer(GuardedAccessors.stringOf(StateAccessors.getPrefixLabel())),
                    FieldAccessor.xorToText(getEncodedTable(), 23, 1, 3250)));
        }
        firstField.hint = StaticFieldAccessors.formatText(StateAccessors.appendText(
                new StringBuffer(GuardedAccessors.stringOf(prefix)), GameAccessors.getDefaultName()));
        secondaryItem = new TextInputField();
        GuardedAccess.getSecondaryItem(this).positionY = StaticFieldAccessors.getHeight() - 4;
        GameAccessors.setInputMode(GuardedAccess.getSecondaryItem(this), 2);
        GuardedAccess.getSecondaryItem(this).fieldWidth = getMenuWidth(this);
        GuardedAccess.getSecondaryItem(this).fieldHeight = ConfigAccess.isInitialized() + 2;
        MenuScreen2 screen = this;
        int top;
        if (FieldAccessor.guardHash() < 0) {
            top = screen.menuTop;
        } else {
            top = 0;
        }
        // Replaces every earlier menuTop value: 35 below the old menuTop when guardHash is
        // negative, else simply 35.
        menuTop = top + 35;
        active = true;
        int choice;
        // active keeps its default of true unless the stored choice is exactly 2; any value other
        // than 1 or 2 leaves it true.
        if ((choice = GameAccessors.getChoice(GuardedAccessors.decodeXorChars(getEncodedTable(), 0, 5, 2730))) == 1) {
            active = true;
        } else if (choice == 2) {
            active = false;
        }
        GameAccessors.setText(GuardedAccessors.getPrimaryItem(this),
                GuardedAccessors.loadSetting(ValueAccessors.xorToString(getEncodedTable(), 5, 3, 2065)));
        GameAccessors.setText(GuardedAccess.getSecondaryItem(this),
                GuardedAccessors.loadSetting(GuardedAccessors.decodeXorChars(getEncodedTable(), 8, 4, 508)));
        GameAccessors.setText(GuardedAccessors.getPrimaryItem(this), null);
        GameAccessors.setText(GuardedAccess.getSecondaryItem(this), null);
        // In the constructor cornerButton is still unset. If getCornerButton yields null because
        // of its guard, a button is created, which is always the case here.
        if (getCornerButton(this) == null) {
            cornerButton = new Button(ValueAccessors.xorToString(getEncodedTable(), 12, 11, 1375), this, 13, null);
            getCornerButton(this).left = ConfigAccess.getCounter() - 75;
            // With idle state 1 in portrait, the corner button sits 20 above
            // FieldAccessor.getWidth(); otherwise it sits at the top, at 8.
            if (GuardedAccess.getIdle() == 1 && !GameAccessors.isLandscape()) {
                getCornerButton(this).top = FieldAccessor.getWidth() - 20;
            } else {
                getCornerButton(this).top = 8;
            }
        }
        page = 0;
        String quitLabel;
        if (ConfigAccess.getCounter() > 200) {
            quitLabel = GuardedAccess.getTagName();
        } else {
            quitLabel = ValueAccessors.getSubtitle();
        }
        // Quit routes its id to the shared session object rather than to this screen's onEvent.
        quitButton = new Button(quitLabel, StateAccessors.getSharedSession(), 888393, null);
        new Button(CommandRouter.getPath(), this, 2001, null);
        loginButton = new Button(GuardedAccess.getAppName(), this, 2002, null);
        backButton = new Button(GuardedAccessors.getExitLabel(), this, 10021, null);
        Button button = new Button(GameAccessors.getMenuLabel(), this, 2003, null);
        menuButton = button;
        // Only a provisional choice; the end of the constructor replaces selectedItem with the
        // help button.
        selectedItem = button;
        // Landscape puts quit and menu on either side of the center, half of
        // ConfigAccess.getCounter(), and places login and back beside them. The quit and menu rows
        // move only on widths of 200 or more.
        if (GameAccessors.isLandscape()) {
            getQuitButton(this).left = ConfigAccess.getCounter() / 2 + 8;
            getMenuButton(this).left = ConfigAccess.getCounter() / 2 - StaticFieldAccessors.getGap() - 8;
            if (FieldAccessor.getWidth() >= 200) {
                getQuitButton(this).top = getMenuTopOffset(this) + 110;
                getMenuButton(this).top = getMenuTopOffset(this) + 110;
            }
            getBackButton(this).left = ConfigAccess.getCounter() / 2 + 3;
            getBackButton(this).top = getMenuTopOffset(this) + 110;
            getLoginButton(this).left = ConfigAccess.getCounter() / 2 - 84;
            getLoginButton(this).top = ValueAccessors.getColumns(getMenuButton(this));
        }
        // Box width for centering: 184, or 152 when the counter is 184 or less. For a counter of
        // 240, menuLeft is 120 - 92 = 28; for 176 it is 88 - 76 = 12.
        int frameWidth = 184;
        if (184 >= ConfigAccess.getCounter()) {
            frameWidth = 152;
        }
        menuLeft = ConfigAccess.getCounter() / 2 - frameWidth / 2;
        menuTopOffset = StaticFieldAccessors.getHeight() - 30;
        GuardedAccessors.getPrimaryItem(this).positionX = getMenuLeft(this) + 10;
        GuardedAccessors.getPrimaryItem(this).positionY = getMenuTopOffset(this) + 20;
        // Ok and help share the row measured from the quit button, at 84 left of center and 3
        // right of it.
        okButton = new Button(StaticFieldAccessors.getTitle(), this, 2008, null);
        getOkButton(this).left = ConfigAccess.getCounter() / 2 - 84;
        getOkButton(this).top = ValueAccessors.getColumns(getQuitButton(this));
        helpButton = new Button(GuardedAccessors.getHelpText(), this, 1003, null);
        getHelpButton(this).left = ConfigAccess.getCounter() / 2 + 3;
        getHelpButton(this).top = ValueAccessors.getColumns(getQuitButton(this));
        hoverItem = getOkButton(this);
        selectedItem = getHelpButton(this);
    }

    /**
     * Returns scrollOffset while StaticFieldAccessors.getStateValue() is not negative, otherwise
     * 0.
     */
    private static int getScrollOffset(MenuScreen2 screen) {
        int value;
        if (StaticFieldAccessors.getStateValue() >= 0) {
            value = screen.scrollOffset;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns scrollLimit only while Platform.getLevel() is positive, otherwise 0. With a 0 limit
     * and offset, hide() skips its easing step.
     */
    private static int getScrollLimit(MenuScreen2 screen) {
        int value;
        if (Platform.getLevel() > 0) {
            value = screen.scrollLimit;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns active only while GuardedAccessors.getMode2() is zero or less, otherwise false. In
     * that case event 2001 always sets active to true and saveCredentials always blanks.
     */
    private static boolean isActive(MenuScreen2 screen) {
        boolean value;
        if (GuardedAccessors.getMode2() <= 0) {
            value = screen.active;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Returns selectedIndex only when the guard level is negative; otherwise it reports 0, which
     * lets hide() rotate tips.
     */
    private static int getSelectedIndex(MenuScreen2 screen) {
        int value;
        if (GuardedAccess.getGuardLevel() < 0) {
            value = screen.selectedIndex;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns speed while ValueAccessors.getGuardValue() is not negative, otherwise 0, which stops
     * velocity from changing.
     */
    private static int getSpeed(MenuScreen2 screen) {
        int value;
        if (ValueAccessors.getGuardValue() >= 0) {
            value = screen.speed;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns quitButton while the guard level is zero or less, otherwise null.
     */
    private static Button getQuitButton(MenuScreen2 screen) {
        Button value;
        if (GuardedAccess.getGuardLevel() <= 0) {
            value = screen.quitButton;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Casts url to String and returns platformRequest's result, or false without any request when
     * the guard level is positive. A non-String url raises ClassCastException inside the caller's
     * try block.
     */
    private static boolean requestPlatform(GameMidlet midlet, Object url) {
        boolean result;
        if (GuardedAccess.getGuardLevel() <= 0) {
            result = midlet.platformRequest((String) url);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns direction while Platform.getLevel() is not negative, otherwise 0, which freezes
     * scrollStep and velocity.
     */
    private static int getDirection(MenuScreen2 screen) {
        int value;
        if (Platform.getLevel() >= 0) {
            value = screen.direction;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Does something only while guardHash is zero or less. A privileged screen leaves; otherwise
     * it unpauses, moves focus back to the primary field and selects the menu button.
     */
    private static void resetForm(MenuScreen2 screen) {
        if (FieldAccessor.guardHash() <= 0) {
            if (GameAccessors.isPrivileged(screen)) {
                CommandRouter.leaveScreen(screen);
            } else {
                screen.paused = false;
                GuardedAccess.getSecondaryItem(screen).focused = false;
                GuardedAccessors.getPrimaryItem(screen).focused = true;
                screen.selectedItem = getMenuButton(screen);
            }
            return;
        }
    }

    /**
     * A privileged menu screen gets a two-button choice (ids 10019 and 10020 go to the confirm
     * listener). Otherwise a session is opened on the menu screen and the pending state is posted
     * as a notice.
     */
    public static void checkConnection() {
        if (GameAccessors.isPrivileged(FieldAccessor.getMenuScreen())) {
            GameAccessors.showChoice(ValueAccessors.getUserName(),
                    new Button(GuardedAccess.getSubject(), GuardedAccess.getConfirmListener(), 10019, null),
                    new Button(ValueAccessors.getBody(), GuardedAccess.getConfirmListener(), 10020, null));
            return;
        }
        StateAccessors.openSession((BattleScreen) FieldAccessor.getMenuScreen());
        ConfigAccess.setNotice(GameAccessors.getPendingState());
    }

    /**
     * Returns page while ValueAccessors.getGuardValue() is not negative, otherwise 0.
     */
    private static int getPage(MenuScreen2 screen) {
        int value;
        if (ValueAccessors.getGuardValue() >= 0) {
            value = screen.page;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns velocity only while GameAccessors.getGuardState() is positive, otherwise 0.
     */
    private static int getVelocity(MenuScreen2 screen) {
        int value;
        if (GameAccessors.getGuardState() > 0) {
            value = screen.velocity;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns encodedTable only while GameAccessors.getGuardState() is positive; otherwise every
     * string helper receives a null table.
     */
    private static short[] getEncodedTable() {
        short[] table;
        if (GameAccessors.getGuardState() > 0) {
            table = encodedTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Returns loginButton while CommandRouter.getGuardCount() is zero or less, otherwise null.
     */
    private static Button getLoginButton(MenuScreen2 screen) {
        Button value;
        if (CommandRouter.getGuardCount() <= 0) {
            value = screen.loginButton;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns menuTopOffset only while ValueAccessors.getGuardValue() is positive, otherwise 0,
     * which moves the frame and fields to the top.
     */
    private static int getMenuTopOffset(MenuScreen2 screen) {
        int value;
        if (ValueAccessors.getGuardValue() > 0) {
            value = screen.menuTopOffset;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns helpButton while StaticFieldAccessors.getStateValue() is not negative, otherwise
     * null.
     */
    private static Button getHelpButton(MenuScreen2 screen) {
        Button value;
        if (StaticFieldAccessors.getStateValue() >= 0) {
            value = screen.helpButton;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns cornerButton only while Platform.getLevel() is positive. A null result makes update
     * skip the corner press.
     */
    private static Button getCornerButton(MenuScreen2 screen) {
        Button value;
        if (Platform.getLevel() > 0) {
            value = screen.cornerButton;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns menuWidth while GuardedAccessors.getMode2() is zero or less, otherwise 0.
     */
    private static int getMenuWidth(MenuScreen2 screen) {
        int value;
        if (GuardedAccessors.getMode2() <= 0) {
            value = screen.menuWidth;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns okButton while GameAccessors.getGuardState() is not negative, otherwise null.
     */
    private static Button getOkButton(MenuScreen2 screen) {
        Button value;
        if (GameAccessors.getGuardState() >= 0) {
            value = screen.okButton;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns menuLeft only while Platform.getLevel() is positive, otherwise 0.
     */
    private static int getMenuLeft(MenuScreen2 screen) {
        int value;
        if (Platform.getLevel() > 0) {
            value = screen.menuLeft;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns paused only while GameAccessors.getGuardState() is positive; otherwise the screen
     * behaves as not paused.
     */
    private static boolean isPaused(MenuScreen2 screen) {
        boolean value;
        if (GameAccessors.getGuardState() > 0) {
            value = screen.paused;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Returns scrollStep while ConfigAccess.getMaxSave() is zero or less, otherwise 0.
     */
    private static int getScrollStep(MenuScreen2 screen) {
        int value;
        if (ConfigAccess.getMaxSave() <= 0) {
            value = screen.scrollStep;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns menuButton while ConfigAccess.getMaxSave() is zero or less, otherwise null;
     * resetForm may then select null.
     */
    private static Button getMenuButton(MenuScreen2 screen) {
        Button value;
        if (ConfigAccess.getMaxSave() <= 0) {
            value = screen.menuButton;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns backButton only while Platform.getLevel() is positive, otherwise null.
     */
    private static Button getBackButton(MenuScreen2 screen) {
        Button value;
        if (Platform.getLevel() > 0) {
            value = screen.backButton;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Picks a login and password from stored settings and sends a request with them when both are
     * usable. An empty stored password instead moves focus to the second field so it can be typed.
     */
    public final void submitForm() {
        StateAccessors.appendText(new StringBuffer(StaticFieldAccessors.decodeText(getEncodedTable(), 24, 9, 1837)),
                GuardedAccessors.loadSetting(StaticFieldAccessors.formatText(FieldAccessor.appendValue(
                        new StringBuffer(GameAccessors.decodeText(getEncodedTable(), 33, 6, 347)),
                        FieldAccessor.getCodeValue()))));
        // Two stored values, read under keys cut from the table, that seed the login and password
        // below.
        String storedLogin = GuardedAccessors.loadSetting(ValueAccessors.xorToString(getEncodedTable(), 39, 3, 1489));
        String storedPassword = GuardedAccessors.loadSetting(StateAccessors.decodeShorts(getEncodedTable(), 42, 4, 1538));
        // loggedIn ends false when a non-empty stored login exists, or when the setting under the
        // first code-keyed slice is missing, or when the second code-keyed setting is empty.
        if (storedLogin != null && !StaticFieldAccessors.isSameText(storedLogin, GuardedAccess.getEmptyString())
                || GuardedAccessors.loadSetting(StaticFieldAccessors.formatText(FieldAccessor.appendValue(
                        new StringBuffer(CommandRouter.readUtfBlock(getEncodedTable(), 46, 6, 1998)),
                        FieldAccessor.getCodeValue()))) == null
                || StaticFieldAccessors.isSameText(GuardedAccessors.loadSetting(StaticFieldAccessors.formatText(
                        FieldAccessor.appendValue(new StringBuffer(GuardedAccess.decodeChar(getEncodedTable(), 52, 6, 2895)),
                                FieldAccessor.getCodeValue()))), GuardedAccess.getEmptyString())) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }
        CommandRouter.appendFlag(new StringBuffer(FieldAccessor.xorToText(getEncodedTable(), 58, 11, 2639)),
                GameAccessors.isPrivileged(this));
        String password;
        String login;
        // Labeled block: a non-empty stored login breaks out with the stored pair. A null or empty
        // one keeps the stored pair unless the screen is privileged.
        resolve: {
            if (storedLogin != null) {
                password = storedPassword;
                login = storedLogin;
                if (!StaticFieldAccessors.isSameText(storedLogin, GuardedAccess.getEmptyString())) {
                    break resolve;
                }
            }
            password = storedPassword;
            login = storedLogin;
            // privileged mode falls back to the values saved under the profile key
            if (GameAccessors.isPrivileged(this)) {
                login = GuardedAccessors.loadSetting(StaticFieldAccessors.formatText(FieldAccessor.appendValue(
                        new StringBuffer(FieldAccessor.xorToText(getEncodedTable(), 69, 6, 1053)),
                        FieldAccessor.getCodeValue())));
                password = FieldAccessor.xorToText(getEncodedTable(), 75, 1, 1364);
            }
        }
        StateAccessors.appendText(StateAccessors.appendText(StateAccessors.appendText(
                new StringBuffer(Platform.xorToString(getEncodedTable(), 76, 7, 1441)), login),
                ValueAccessors.xorToString(getEncodedTable(), 83, 7, 327)), password);
        // A request needs a non-null login and password and a non-empty login. Failing that,
        // nothing further happens.
        if (login != null && password != null && !StaticFieldAccessors.isSameText(login, GuardedAccess.getEmptyString())) {
            if (StaticFieldAccessors.isSameText(password, GuardedAccess.getEmptyString())) {
                // Empty password: page 1 puts focus on the password field, and portrait also asks
                // for the next focus target before returning.
                page = 1;
                GuardedAccessors.getPrimaryItem(this).focused = false;
                GuardedAccess.getSecondaryItem(this).focused = true;
                if (!GameAccessors.isLandscape()) {
                    pendingItem = GuardedAccessors.nextFocus(GuardedAccess.getSecondaryItem(this));
                    return;
                }
            } else {
                // The display is cleared only when the pending state is not already active.
                if (!CommandRouter.isActive(GameAccessors.getPendingState())) {
                    GuardedAccessors.clearDisplay();
                }
                Dialog2 request = ValueAccessors.newInstance();
                String action = Platform.xorToString(getEncodedTable(), 90, 5, 2584);
                int privileged;
                // The privileged flag travels to the request as byte 1 or 0.
                if (GameAccessors.isPrivileged(this)) {
                    privileged = 1;
                } else {
                    privileged = 0;
                }
                StateAccessors.configure(request, login, password, action, (byte) privileged);
                ValueAccessors.printLine(CommandRouter.getLogStream(), ValueAccessors.concat(
                        CommandRouter.readUtfBlock(getEncodedTable(), 95, 15, 2963), GuardedAccessors.stringOf(login)));
                // Kept in statics so other code can read the last submitted pair.
                selectedName = login;
                lastMessage = password;
                StaticFieldAccessors.commitState();
                page = 0;
                // Non-privileged screens go back to their initial form state after sending;
                // privileged ones stay as they are.
                if (!GameAccessors.isPrivileged(this)) {
                    resetForm(this);
                    return;
                }
            }
        }
    }

    @Override
    public final void setIndex(int key) {
        // Key input goes to the primary field if it has focus, else to the secondary. The base
        // class sees every key afterwards.
        if (GuardedAccess.isFocused(GuardedAccessors.getPrimaryItem(this))) {
            GuardedAccessors.handleKey(GuardedAccessors.getPrimaryItem(this), key);
        } else if (GuardedAccess.isFocused(GuardedAccess.getSecondaryItem(this))) {
            GuardedAccessors.handleKey(GuardedAccess.getSecondaryItem(this), key);
        }
        super.setIndex(key);
    }

    @Override
    public final void onEvent(int id, Object arg) {
        switch (id) {
            case 13:
                // Only idle state 1 shows a message; every other idle value returns quietly.
                switch (GuardedAccess.getIdle()) {
                    case 1:
                        ConfigAccess.showMessage2();
                        return;
                    case 3:
                    case 5:
                    case 6:
                        return;
                    default:
                        return;
                }
            case 1000:
                try {
                    // arg must be a String URL. Any failure, including a bad cast, is printed, and
                    // the game is reset either way.
                    requestPlatform(FieldAccessor.getMidlet(), (String) arg);
                } catch (Exception e) {
                    GuardedAccess.printTrace(e);
                }
                CommandRouter.resetGame();
                return;
            case 1001:
                CommandRouter.resetGame();
                paused = false;
                return;
            case 1002:
                {
                    // Commits state first, then looks for a stored login keyed by a table slice
                    // plus the code value.
                    StaticFieldAccessors.commitState();
                    String login;
                    if ((login = GuardedAccessors.loadSetting(StaticFieldAccessors.formatText(FieldAccessor.appendValue(
                            new StringBuffer(Platform.xorToString(getEncodedTable(), 110, 6, 2369)),
                            FieldAccessor.getCodeValue())))) != null
                            && !StaticFieldAccessors.isSameText(login, GuardedAccess.getEmptyString())) {
                        // A stored login marks the menu screen logged in and starts a privileged
                        // request (byte 1) with an empty password. Without one, a plain request
                        // starts with an empty string.
                        FieldAccessor.getMenuScreen().loggedIn = true;
                        GuardedAccessors.clearDisplay();
                        StaticFieldAccessors.showDialog(ValueAccessors.newInstance());
                        StateAccessors.configure(ValueAccessors.newInstance(), login, GuardedAccess.getEmptyString(),
                                GuardedAccess.decodeChar(getEncodedTable(), 116, 5, 3244), (byte) 1);
                        return;
                    }
                    FieldAccessor.startRequest(ValueAccessors.newInstance(), GuardedAccess.getEmptyString());
                    return;
                }
            case 1003:
                {
                    String text;
                    // The help text is passed as null when Platform.getLevel() is not positive.
                    if (Platform.getLevel() > 0) {
                        text = Texts.helpText;
                    } else {
                        text = null;
                    }
                    ConfigAccess.showMessage(text);
                    return;
                }
            case 1004:
                ValueAccessors.clearCache();
                GuardedAccessors.switchTo(GameAccessors.getActiveDialog());
                return;
            case 1005:
                try {
                    requestPlatform(FieldAccessor.getMidlet(), FieldAccessor.xorToText(getEncodedTable(), 121, 25, 649));
                    return;
                } catch (Exception e) {
                    GuardedAccess.printTrace(e);
                    return;
                }
            case 2001:
                // Toggles active. When isActive's guard reports false, this always sets true.
                if (isActive(this)) {
                    active = false;
                    return;
                }
                active = true;
                return;
            case 2002:
                {
                    // Checks run in order: empty login, empty password, then login shorter than 5.
                    // The first failure shows its message and stops.
                    if (StaticFieldAccessors.isSameText(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this)),
                            GuardedAccess.getEmptyString())) {
                        ConfigAccess.showMessage(StaticFieldAccessors.getNoMatchMessage());
                        return;
                    }
                    StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this));
                    if (StaticFieldAccessors.isSameText(StaticFieldAccessors.getFieldText(GuardedAccess.getSecondaryItem(this)),
                            GuardedAccess.getEmptyString())) {
                        ConfigAccess.showMessage(StaticFieldAccessors.getUnknownMessage());
                        return;
                    }
                    if (ConfigAccess.stringLength(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this))) < 5) {
                        ConfigAccess.showMessage(StaticFieldAccessors.getShortMessage());
                        return;
                    }
                    String error;
                    int numeric;
                    // Build mode 2 accepts a login only if it contains both one-character table
                    // slices; numbers get no special form there.
                    if (FieldAccessor.getBuildMode() == 2) {
                        if (GuardedAccess.indexOfText(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this)),
                                StateAccessors.decodeShorts(getEncodedTable(), 166, 1, 2180)) != -1
                                && GuardedAccess.indexOfText(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this)),
                                GuardedAccess.decodeChar(getEncodedTable(), 167, 1, 1246)) != -1) {
                            error = null;
                        } else {
                            error = GameAccessors.getErrorMessage();
                        }
                        numeric = 0;
                    } else {
                        try {
                            // A login that parses as a number must be 8 to 12 characters long and
                            // start with one of two table prefixes. A 10-digit value with the
                            // first prefix passes, and a 7-digit one fails.
                            GuardedAccess.parseNumber(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this)));
                            if (ConfigAccess.stringLength(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this))) < 8
                                    || ConfigAccess.stringLength(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this))) > 12
                                    || !FieldAccessor.startsWith(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this)),
                                            Platform.xorToString(getEncodedTable(), 168, 1, 1612))
                                    && !FieldAccessor.startsWith(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this)),
                                            FieldAccessor.xorToText(getEncodedTable(), 169, 2, 3055))) {
                                error = GuardedAccessors.getFailMessage();
                            } else {
                                error = null;
                            }
                            numeric = 1;
                        } catch (Exception e) {
                            // not a number: accept it only in the alternative form
                            if (GuardedAccess.indexOfText(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this)),
                                    FieldAccessor.xorToText(getEncodedTable(), 171, 1, 777)) != -1
                                    && GuardedAccess.indexOfText(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this)),
                                    Platform.xorToString(getEncodedTable(), 172, 1, 793)) != -1) {
                                error = null;
                            } else {
                                error = GameAccessors.getErrorMessage();
                            }
                            numeric = 0;
                        }
                    }
                    // A valid pair is shown in a confirmation popup: prefix, label, login,
                    // separators and password. Its buttons send id 4000 here to send, or 8882 to
                    // the shared session.
                    if (error != null) {
                        ConfigAccess.showMessage(error);
                    } else {
                        PopupDialog popup = GameAccessors.getPopupDialog();
                        StringBuffer buffer = new StringBuffer(GuardedAccessors.stringOf(FieldAccessor.getPrefix()));
                        String label;
                        if (numeric == 1) {
                            label = StaticFieldAccessors.formatText(StateAccessors.appendText(
                                    new StringBuffer(GuardedAccessors.stringOf(StateAccessors.getPrefixLabel())),
                                    StateAccessors.decodeShorts(getEncodedTable(), 173, 2, 3212)));
                        } else {
                            label = StaticFieldAccessors.formatText(StateAccessors.appendText(
                                    new StringBuffer(GuardedAccessors.stringOf(GameAccessors.getDefaultName())),
                                    GameAccessors.decodeText(getEncodedTable(), 178, 2, 2116)));
                        }
                        CommandRouter.showDialog(popup, StaticFieldAccessors.formatText(StateAccessors.appendText(
                                StateAccessors.appendText(StateAccessors.appendText(StateAccessors.appendText(
                                        StateAccessors.appendText(StateAccessors.appendText(buffer, label),
                                                StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this))),
                                        StateAccessors.decodeShorts(getEncodedTable(), 175, 1, 3251)),
                                        GameAccessors.getDefaultLabel()),
                                        GameAccessors.decodeText(getEncodedTable(), 176, 2, 1444)),
                                StaticFieldAccessors.getFieldText(GuardedAccess.getSecondaryItem(this)))),
                                new Button(ValueAccessors.getFooter(), this, 4000, null), null,
                                new Button(ValueAccessors.getBody(), StateAccessors.getSharedSession(), 8882, null));
                    }
                    // Recorded even when an error message was shown instead of the popup.
                    GameCanvas.lastDialog = GameAccessors.getPopupDialog();
                    return;
                }
            case 2003:
                {
                    ItemList list;
                    // Builds the menu list in display order. Resume appears only for
                    // non-privileged screens, and exactly one of the two options (10041 or 10042)
                    // appears, chosen by a stored choice.
                    ConfigAccess.addEntry(list = new ItemList(GameAccessors.decodeText(getEncodedTable(), 180, 11, 1264)),
                            new Button(ConfigAccess.getGameLabel(), this, 2004, null));
                    if (!GameAccessors.isPrivileged(this)) {
                        ConfigAccess.addEntry(list, new Button(GuardedAccessors.getResumeLabel(), this, 1004, null));
                    }
                    ConfigAccess.addEntry(list, new Button(GuardedAccessors.getHelpText(), this, 1003, null));
                    ConfigAccess.addEntry(list, new Button(ConfigAccess.getMoreLabel(), this, 1005, null));
                    if (GameAccessors.getChoice(CommandRouter.readUtfBlock(getEncodedTable(), 191, 10, 3050)) == 1) {
                        ConfigAccess.addEntry(list, new Button(StaticFieldAccessors.getFirstOptionLabel(), this, 10041, null));
                    } else {
                        ConfigAccess.addEntry(list, new Button(ValueAccessors.getSecondOptionLabel(), this, 10042, null));
                    }
                    ConfigAccess.addEntry(list, new Button(StaticFieldAccessors.getBackLabel(), StateAccessors.getSharedSession(), 8885, null));
                    ValueAccessors.showMenu(GameAccessors.getMenuHost(), list);
                    return;
                }
            case 2004:
                GuardedAccess.close(this);
                return;
            case 2008:
                // Stores both field texts through encodeValue. A ready state then switches to the
                // active dialog; otherwise that dialog is dismissed.
                ConfigAccess.saveSetting(Platform.xorToString(getEncodedTable(), 201, 3, 1621),
                        ConfigAccess.encodeValue(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this))));
                ConfigAccess.saveSetting(StateAccessors.decodeShorts(getEncodedTable(), 204, 4, 3112),
                        ConfigAccess.encodeValue(StaticFieldAccessors.getFieldText(GuardedAccess.getSecondaryItem(this))));
                if (GameAccessors.isReady()) {
                    GuardedAccessors.switchTo(GameAccessors.getActiveDialog());
                    return;
                }
                GameAccessors.dismissDialog(GameAccessors.getActiveDialog());
                return;
            case 4000:
                {
                    // Confirmed send: shows two alerts, then writes the login and password into a
                    // type-1 buffer. The profile and a one-character slice follow only when a
                    // non-empty profile is stored.
                    String login = StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this));
                    String sendingText;
                    if (GuardedAccess.getGuardLevel() <= 0) {
                        sendingText = Texts.sendingText;
                    } else {
                        sendingText = null;
                    }
                    StateAccessors.showAlert(sendingText);
                    GuardedAccessors.clearDisplay();
                    String waitText;
                    if (ConfigAccess.getMaxSave() <= 0) {
                        waitText = Texts.waitText;
                    } else {
                        waitText = null;
                    }
                    StateAccessors.showAlert(waitText);
                    Dialog2 request = ValueAccessors.newInstance();
                    String password = StaticFieldAccessors.getFieldText(GuardedAccess.getSecondaryItem(this));
                    String profile = GuardedAccessors.loadSetting(StaticFieldAccessors.formatText(FieldAccessor.appendValue(
                            new StringBuffer(ValueAccessors.xorToString(getEncodedTable(), 208, 6, 3230)),
                            FieldAccessor.getCodeValue())));
                    GuardedAccessors.loadSetting(ValueAccessors.xorToString(getEncodedTable(), 214, 6, 1804));
                    String action = Platform.xorToString(getEncodedTable(), 220, 5, 1501);
                    StateAccessors.appendText(StateAccessors.appendText(StateAccessors.appendText(StateAccessors.appendText(
                            StateAccessors.appendText(new StringBuffer(ValueAccessors.xorToString(getEncodedTable(), 225, 17, 708)), login),
                            CommandRouter.readUtfBlock(getEncodedTable(), 242, 1, 3174)), password),
                            CommandRouter.readUtfBlock(getEncodedTable(), 243, 1, 765)), action);
                    try {
                        BinaryBuffer buffer;
                        GuardedAccessors.writeString(CommandRouter.openOutput(buffer = GameAccessors.newBuffer((byte) 1)), login);
                        GuardedAccessors.writeString(CommandRouter.openOutput(buffer), password);
                        if (profile != null && !StaticFieldAccessors.isSameText(profile, GuardedAccess.getEmptyString())) {
                            GuardedAccessors.writeString(CommandRouter.openOutput(buffer), profile);
                            GuardedAccessors.writeString(CommandRouter.openOutput(buffer),
                                    StateAccessors.decodeShorts(getEncodedTable(), 244, 1, 3098));
                        }
                        NetLink link;
                        // A negative state value sends to a null link.
                        if (StaticFieldAccessors.getStateValue() >= 0) {
                            link = request.link;
                        } else {
                            link = null;
                        }
                        // Send and close sit in one try; an IOException is printed, and the
                        // settings below are saved whatever the outcome.
                        StateAccessors.send(link, buffer);
                        CommandRouter.closeQuietly(buffer);
                    } catch (IOException e) {
                        GuardedAccess.printTrace(e);
                    }
                    ConfigAccess.saveSetting(StaticFieldAccessors.decodeText(getEncodedTable(), 245, 3, 1049), login);
                    ConfigAccess.saveSetting(FieldAccessor.xorToText(getEncodedTable(), 248, 4, 1122),
                            StaticFieldAccessors.getFieldText(GuardedAccess.getSecondaryItem(this)));
                    return;
                }
            case 10021:
                resetForm(this);
                return;
            case 10041:
                // 10041 and 10042 store 0 or 1 under their own keys, then show the same notice
                // routed to 8885.
                GuardedAccess.saveInt(GuardedAccessors.decodeXorChars(getEncodedTable(), 146, 10, 1805), 0);
                ConfigAccess.showNotice(StaticFieldAccessors.getNoticeText(), 8885);
                return;
            case 10042:
                GuardedAccess.saveInt(GuardedAccessors.decodeXorChars(getEncodedTable(), 156, 10, 3274), 1);
                ConfigAccess.showNotice(StaticFieldAccessors.getNoticeText(), 8885);
                return;
            default:
                break;
        }
    }

    @Override
    public final void paint(Graphics2 g) {
        CommandRouter.clearBackground(g);
        // The logo sits 50 above the primary field's line offset, or 45 on widths of 220 or less.
        int logoY = StaticFieldAccessors.getLineOffset(GuardedAccessors.getPrimaryItem(this)) - 50;
        if (FieldAccessor.getWidth() <= 220) {
            logoY += 5;
        }
        CommandRouter.drawPixels(GameAccessors.getRenderFont(), g, CommandRouter.readUtfBlock(getEncodedTable(), 252, 6, 3041),
                ConfigAccess.getCounter() - 2, 17, 1, CommandRouter.getDefaultStyle());
        // Same condition as the corner button: idle state 1 in portrait draws the signature 15
        // above FieldAccessor.getWidth(); otherwise it goes at the top.
        if (GuardedAccess.getIdle() == 1 && !GameAccessors.isLandscape()) {
            CommandRouter.drawPixels(GameAccessors.getRenderFont(), g, ValueAccessors.getSignature(),
                    ConfigAccess.getCounter() - 2, FieldAccessor.getWidth() - 15, 1, CommandRouter.getDefaultStyle());
        } else {
            CommandRouter.drawPixels(GameAccessors.getRenderFont(), g, ValueAccessors.getSignature(),
                    ConfigAccess.getCounter() - 2, 2, 1, CommandRouter.getDefaultStyle());
        }
        if (StateAccessors.getOverlay() != null || GuardedAccess.getActiveMenu() != null) {
            return;
        }
        // The form is drawn only while no item is active.
        if (GuardedAccessors.getActiveItem() == null) {
            int frameWidth;
            // Frame width is 180 for counters of 200 or more and 160 below. This is separate from
            // the 184/152 box that menuLeft is centered on.
            if (ConfigAccess.getCounter() >= 200) {
                frameWidth = 180;
            } else {
                frameWidth = 160;
            }
            GuardedAccessors.drawFrame(g, getMenuLeft(this), getMenuTopOffset(this) - 10, frameWidth, 105, -1, true);
            if (FieldAccessor.getWidth() > 160 && GameAccessors.getBackgroundImage() != null) {
                Image image = GameAccessors.getBackgroundImage();
                int logoX = GuardedAccessors.getLogoX();
                if (Platform.getLevel() >= 0) {
                    g.drawImage(image, logoX, logoY, 3);
                }
            }
            int boxWidth = 184;
            if (184 >= ConfigAccess.getCounter()) {
                boxWidth = 152;
            }
            // menuLeft and both field positions are recomputed on every paint, so layout follows
            // the current counter. The fields sit 20 and 55 below menuTopOffset.
            menuLeft = ConfigAccess.getCounter() / 2 - boxWidth / 2;
            GuardedAccessors.getPrimaryItem(this).positionX = getMenuLeft(this) + 10;
            GuardedAccessors.getPrimaryItem(this).positionY = getMenuTopOffset(this) + 20;
            GuardedAccess.getSecondaryItem(this).positionX = getMenuLeft(this) + 10;
            GuardedAccess.getSecondaryItem(this).positionY = getMenuTopOffset(this) + 55;
            GuardedAccess.drawField(GuardedAccessors.getPrimaryItem(this), g);
            GuardedAccess.drawField(GuardedAccess.getSecondaryItem(this), g);
            // Counters under 176 also get labels drawn 35 left of each field and an info line
            // centered 32 below the second field.
            if (ConfigAccess.getCounter() < 176) {
                GuardedAccessors.drawText(ValueAccessors.getSmallFont(), g,
                        StaticFieldAccessors.formatText(StateAccessors.appendText(
                                new StringBuffer(GuardedAccessors.stringOf(GuardedAccess.getFirstFieldLabel())),
                                CommandRouter.readUtfBlock(getEncodedTable(), 258, 1, 1900))),
                        GuardedAccessors.getLeft(GuardedAccessors.getPrimaryItem(this)) - 35,
                        StaticFieldAccessors.getLineOffset(GuardedAccessors.getPrimaryItem(this)) + 7, 0);
                GuardedAccessors.drawText(ValueAccessors.getSmallFont(), g,
                        StaticFieldAccessors.formatText(StateAccessors.appendText(
                                new StringBuffer(GuardedAccessors.stringOf(ConfigAccess.getSecondFieldLabel())),
                                ValueAccessors.xorToString(getEncodedTable(), 259, 1, 1249))),
                        GuardedAccessors.getLeft(GuardedAccess.getSecondaryItem(this)) - 35,
                        StaticFieldAccessors.getLineOffset(GuardedAccess.getSecondaryItem(this)) + 7, 0);
                GuardedAccessors.drawText(ValueAccessors.getSmallFont(), g,
                        StaticFieldAccessors.formatText(StateAccessors.appendText(StateAccessors.appendText(
                                new StringBuffer(GuardedAccessors.stringOf(ValueAccessors.getInfoLabel())),
                                StateAccessors.decodeShorts(getEncodedTable(), 260, 2, 3140)), GuardedAccess.getInfoValue())),
                        ConfigAccess.getCounter() / 2,
                        StaticFieldAccessors.getLineOffset(GuardedAccess.getSecondaryItem(this)) + 32, 2);
            }
        }
        super.paint(g);
    }

    @Override
    public final void show() {
        ValueAccessors.prepare();
        GuardedAccessors.getPrimaryItem(this).focused = true;
        GuardedAccess.getSecondaryItem(this).focused = false;
        if (GameAccessors.isLandscape()) {
            GuardedAccessors.getPrimaryItem(this).focused = false;
        }
        StateAccessors.selectIndex(0);
        super.show();
    }

    @Override
    public final void hide() {
        // The countdown steps only while getCountdown() is positive.
        if (StaticFieldAccessors.getCountdown() > 0) {
            StaticFieldAccessors.commitState();
            long now;
            currentTime = now = GameAccessors.nowMillis();
            long lastTick;
            if (Platform.getLevel() > 0) {
                lastTick = lastTickTime;
            } else {
                lastTick = 0L;
            }
            // count down once per second
            if (now - lastTick >= 1000L) {
                short remaining;
                tickCounter = remaining = (short) (StaticFieldAccessors.getCountdown() - 1);
                if (remaining == 0) {
                    CommandRouter.leaveScreen(FieldAccessor.getMenuScreen());
                }
                long tickTime;
                // A state value of zero or less stores 0, so the next call steps again at once.
                if (StaticFieldAccessors.getStateValue() > 0) {
                    tickTime = currentTime;
                } else {
                    tickTime = 0L;
                }
                lastTickTime = tickTime;
            }
        }
        // Privileged, unpaused screens also make both fields inactive; either way the hints are
        // refreshed.
        if (GameAccessors.isPrivileged(this) && !isPaused(this)) {
            TextInputField firstField = GuardedAccessors.getPrimaryItem(this);
            String prefix;
            if (FieldAccessor.getBuildMode() == 2) {
                prefix = GuardedAccess.getEmptyString();
            } else {
                prefix = StaticFieldAccessors.formatText(StateAccessors.appendText(
                        new StringBuffer(GuardedAccessors.stringOf(StateAccessors.getPrefixLabel())),
                        GuardedAccessors.decodeXorChars(getEncodedTable(), 262, 1, 1136)));
            }
            firstField.hint = StaticFieldAccessors.formatText(StateAccessors.appendText(
                    new StringBuffer(GuardedAccessors.stringOf(prefix)), GameAccessors.getDefaultName()));
            GuardedAccess.getSecondaryItem(this).hint = GameAccessors.getDefaultLabel();
            GuardedAccessors.getPrimaryItem(this).active = false;
            GuardedAccess.getSecondaryItem(this).active = false;
            FieldAccessor.refresh(GuardedAccessors.getPrimaryItem(this));
            FieldAccessor.refresh(GuardedAccess.getSecondaryItem(this));
        } else {
            TextInputField firstField = GuardedAccessors.getPrimaryItem(this);
            String prefix;
            if (FieldAccessor.getBuildMode() == 2) {
                prefix = GuardedAccess.getEmptyString();
            } else {
                prefix = StaticFieldAccessors.formatText(StateAccessors.appendText(
                        new StringBuffer(GuardedAccessors.stringOf(StateAccessors.getPrefixLabel())),
                        StaticFieldAccessors.decodeText(getEncodedTable(), 263, 1, 470)));
            }
            firstField.hint = StaticFieldAccessors.formatText(StateAccessors.appendText(
                    new StringBuffer(GuardedAccessors.stringOf(prefix)), GameAccessors.getDefaultName()));
            GuardedAccess.getSecondaryItem(this).hint = GameAccessors.getDefaultLabel();
            FieldAccessor.refresh(GuardedAccessors.getPrimaryItem(this));
            FieldAccessor.refresh(GuardedAccess.getSecondaryItem(this));
        }
        // Each actor is updated once per call, with the size re-read on every pass.
        for (int index = 0; index < CommandRouter.sizeOf(GameAccessors.getActors()); index++) {
            ConfigAccess.updateActor((Actor) ConfigAccess.elementAt(GameAccessors.getActors(), index));
        }
        boolean sound;
        if (ConfigAccess.getMaxSave() <= 0) {
            sound = soundOn;
        } else {
            sound = false;
        }
        // soundOn is cleared and the session reset only when soundOn is the sole flag set. Because
        // soundOn becomes false, this runs once per time it is set.
        if (sound) {
            boolean vibrate;
            if (ConfigAccess.getMaxSave() <= 0) {
                vibrate = vibrateOn;
            } else {
                vibrate = false;
            }
            if (!vibrate) {
                boolean debug;
                if (ValueAccessors.getGuardValue() >= 0) {
                    debug = debugMode;
                } else {
                    debug = false;
                }
                if (!debug) {
                    boolean music;
                    if (ValueAccessors.getGuardValue() >= 0) {
                        music = musicOn;
                    } else {
                        music = false;
                    }
                    if (!music) {
                        boolean full;
                        if (GuardedAccess.getGuardLevel() <= 0) {
                            full = fullscreen;
                        } else {
                            full = false;
                        }
                        if (!full) {
                            soundOn = false;
                            StaticFieldAccessors.resetSession();
                            ValueAccessors.reset(ValueAccessors.newInstance());
                        }
                    }
                }
            }
        }
        int nextX;
        // accelY counts up and wraps to 100 once it exceeds three counters plus 100; for a counter
        // of 240 that happens after 820.
        GameScreen.accelY = nextX = StaticFieldAccessors.getAccelY() + 1;
        if (nextX > ConfigAccess.getCounter() * 3 + 100) {
            GameScreen.accelY = 100;
        }
        if (StateAccessors.getOverlay() != null) {
            return;
        }
        // Halves the gap each call: from -50 toward 240 it goes 95, 167… Arithmetic shift leaves
        // it one short when approaching from below (1 >> 1 is 0).
        if (getScrollLimit(this) != getScrollOffset(this)) {
            scrollOffset = getScrollOffset(this) + (getScrollLimit(this) - getScrollOffset(this) >> 1);
        }
        // The bounce runs only while velocity is not negative. With speed 2 it rises until
        // scrollStep first exceeds 0 (2 after seven calls), then reverses with velocity cut by 2 ×
        // speed and falls until velocity returns to 0.
        if (getVelocity(this) >= 0) {
            scrollStep = getScrollStep(this) + getDirection(this) * getVelocity(this);
            velocity = getVelocity(this) + getDirection(this) * getSpeed(this);
            if (getVelocity(this) <= 0) {
                direction = -getDirection(this);
            }
            if (getScrollStep(this) > 0) {
                direction = -getDirection(this);
                velocity = getVelocity(this) - (getSpeed(this) << 1);
            }
        }
        // Every 100th frame advances the tip, wrapping at the tips array length. The popup text
        // changes only while that popup is the active item and showing.
        if (getSelectedIndex(this) >= 0 && CommandRouter.getFrameCount() % 100 == 0) {
            selectedIndex = getSelectedIndex(this) + 1;
            if (getSelectedIndex(this) >= ValueAccessors.getTips().length) {
                selectedIndex = 0;
            }
            if (GuardedAccessors.getActiveItem() == GameAccessors.getPopupDialog()
                    && GameAccessors.isShowing(GameAccessors.getPopupDialog())) {
                GameAccessors.setPopupText(GameAccessors.getPopupDialog(), ValueAccessors.getTips()[getSelectedIndex(this)]);
            }
        }
        if (GameAccessors.isPrivileged(this) && !isPaused(this)) {
            GuardedAccessors.getPrimaryItem(this).active = false;
            GuardedAccess.getSecondaryItem(this).active = false;
            FieldAccessor.refresh(GuardedAccessors.getPrimaryItem(this));
            FieldAccessor.refresh(GuardedAccess.getSecondaryItem(this));
        } else {
            TextInputField firstField = GuardedAccessors.getPrimaryItem(this);
            String prefix;
            if (FieldAccessor.getBuildMode() == 2) {
                prefix = GuardedAccess.getEmptyString();
            } else {
                prefix = StaticFieldAccessors.formatText(StateAccessors.appendText(
                        new StringBuffer(GuardedAccessors.stringOf(StateAccessors.getPrefixLabel())),
                        Platform.xorToString(getEncodedTable(), 264, 1, 3017)));
            }
            firstField.hint = StaticFieldAccessors.formatText(StateAccessors.appendText(
                    new StringBuffer(GuardedAccessors.stringOf(prefix)), GameAccessors.getDefaultName()));
            GuardedAccess.getSecondaryItem(this).hint = GameAccessors.getDefaultLabel();
            FieldAccessor.refresh(GuardedAccessors.getPrimaryItem(this));
            FieldAccessor.refresh(GuardedAccess.getSecondaryItem(this));
        }
        // Both orientations choose the same pair: login and back while paused, ok and help
        // otherwise.
        if (GameAccessors.isLandscape()) {
            if (isPaused(this)) {
                hoverItem = getLoginButton(this);
                selectedItem = getBackButton(this);
                return;
            }
            hoverItem = getOkButton(this);
            selectedItem = getHelpButton(this);
            return;
        }
        if (isPaused(this)) {
            hoverItem = getLoginButton(this);
            selectedItem = getBackButton(this);
            return;
        }
        hoverItem = getOkButton(this);
        selectedItem = getHelpButton(this);
    }

    @Override
    public final void update() {
        if (GameAccessors.isLandscape() && getCornerButton(this) != null && GuardedAccess.isTouched(getCornerButton(this))) {
            GuardedAccessors.press(getCornerButton(this));
        }
        if (!GameAccessors.isLandscape()) {
            if (GuardedAccess.isFocused(GuardedAccessors.getPrimaryItem(this))) {
                pendingItem = GuardedAccessors.nextFocus(GuardedAccessors.getPrimaryItem(this));
            } else {
                pendingItem = GuardedAccessors.nextFocus(GuardedAccess.getSecondaryItem(this));
            }
        }
        // Key index 2 steps page down and wraps -1 to 1; index 8 steps it up and caps at 1. So
        // from 0, either key gives 1, and from 1, index 2 gives 0.
        if (GuardedAccess.getKeyStates()[2]) {
            page = getPage(this) - 1;
            if (getPage(this) < 0) {
                page = 1;
            }
        } else if (GuardedAccess.getKeyStates()[8]) {
            page = getPage(this) + 1;
            if (getPage(this) > 1) {
                page = 1;
            }
        }
        if (GuardedAccess.getKeyStates()[2] || GuardedAccess.getKeyStates()[8]) {
            GuardedAccessors.refreshInput();
            // Focus follows page only for non-privileged or paused screens; any page other than 0
            // or 1 unfocuses both fields.
            if (!GameAccessors.isPrivileged(this) || isPaused(this)) {
                if (getPage(this) == 1) {
                    GuardedAccessors.getPrimaryItem(this).focused = false;
                    GuardedAccess.getSecondaryItem(this).focused = true;
                } else if (getPage(this) == 0) {
                    GuardedAccessors.getPrimaryItem(this).focused = true;
                    GuardedAccess.getSecondaryItem(this).focused = false;
                } else {
                    GuardedAccessors.getPrimaryItem(this).focused = false;
                    GuardedAccess.getSecondaryItem(this).focused = false;
                }
            }
        }
        if (GameAccessors.isLandscape()) {
            if (isPaused(this)) {
                hoverItem = getLoginButton(this);
                selectedItem = getBackButton(this);
            } else {
                hoverItem = getOkButton(this);
                selectedItem = getHelpButton(this);
            }
        } else if (isPaused(this)) {
            hoverItem = getLoginButton(this);
            selectedItem = getBackButton(this);
        } else {
            hoverItem = getOkButton(this);
            selectedItem = getHelpButton(this);
        }
        // A pointer press inside a field's box sets page to that field; focus flags are not
        // changed here.
        if (GameAccessors.isPointerPressed() && (!GameAccessors.isPrivileged(this) || isPaused(this))) {
            if (CommandRouter.isHovered(GuardedAccessors.getLeft(GuardedAccessors.getPrimaryItem(this)),
                    StaticFieldAccessors.getLineOffset(GuardedAccessors.getPrimaryItem(this)),
                    GuardedAccessors.getWidth(GuardedAccessors.getPrimaryItem(this)),
                    ValueAccessors.getHeight(GuardedAccessors.getPrimaryItem(this)))) {
                page = 0;
            } else if (CommandRouter.isHovered(GuardedAccessors.getLeft(GuardedAccess.getSecondaryItem(this)),
                    StaticFieldAccessors.getLineOffset(GuardedAccess.getSecondaryItem(this)),
                    GuardedAccessors.getWidth(GuardedAccess.getSecondaryItem(this)),
                    ValueAccessors.getHeight(GuardedAccess.getSecondaryItem(this)))) {
                page = 1;
            }
        }
        super.update();
        GuardedAccessors.refreshInput();
    }

    /**
     * With active true, stores 1 plus both prepared and encoded field texts. Otherwise it stores 2
     * and empty strings under two other keys. These are the 1 and 2 values the constructor
     * compares its stored choice against.
     */
    public final void saveCredentials() {
        if (isActive(this)) {
            GuardedAccess.saveInt(ValueAccessors.xorToString(getEncodedTable(), 265, 5, 2161), 1);
            ConfigAccess.saveSetting(FieldAccessor.xorToText(getEncodedTable(), 270, 3, 2082), ConfigAccess.encodeValue(
                    FieldAccessor.prepareValue(StaticFieldAccessors.getFieldText(GuardedAccessors.getPrimaryItem(this)))));
            ConfigAccess.saveSetting(StaticFieldAccessors.decodeText(getEncodedTable(), 273, 4, 3253), ConfigAccess.encodeValue(
                    FieldAccessor.prepareValue(StaticFieldAccessors.getFieldText(GuardedAccess.getSecondaryItem(this)))));
            return;
        }
        GuardedAccess.saveInt(GameAccessors.decodeText(getEncodedTable(), 277, 5, 785), 2);
        ConfigAccess.saveSetting(GuardedAccess.decodeChar(getEncodedTable(), 282, 3, 901), GuardedAccess.getEmptyString());
        ConfigAccess.saveSetting(ValueAccessors.xorToString(getEncodedTable(), 285, 4, 2589), GuardedAccess.getEmptyString());
    }

    /**
     * Pausing switches the button pair to login and back and lets update move focus even on
     * privileged screens.
     */
    public final void onLoginFailed() {
        CommandRouter.resetGame();
        ConfigAccess.showMessage(FieldAccessor.getErrorLabel());
        paused = true;
        GuardedAccess.getSecondaryItem(this).focused = false;
        GuardedAccessors.getPrimaryItem(this).focused = true;
    }

    /**
     * Resets every static to its default. encodedTable becomes null, so every string helper gets
     * no table until cinitclone runs again.
     */
    public static void clears() {
        scoreEnabled = false;
        soundOn = false;
        vibrateOn = false;
        musicOn = false;
        fullscreen = false;
        debugMode = false;
        lastUrl = null;
        lastMessage = null;
        background = null;
        tickCounter = 0;
        lastTickTime = 0L;
        encodedTable = null;
        currentTime = 0L;
        selectedName = null;
    }
}
