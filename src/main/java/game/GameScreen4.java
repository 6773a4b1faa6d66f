package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameMidlet;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * Every Button built with this as its listener reports back through onEvent with the code given to
 * it.
 */
public final class GameScreen4 extends GameScreen2 implements Callback {
    /** Read only by the first commit's game.Accessors readTextInput and readPlayerName, which nothing calls; no copy declares them. */
    public TextInputScreen textInput;
    public static String playerName;
    /** Cleared by GameScreen3; no copy declares it. */
    public static boolean debugMode;
    public static short lives;
    /** Login field mode; 2 = no phone-number prefix on the user hint. */
    public static int inputMode;
    /**
     * Cleared at class load when FieldReaders.guardCode() is negative, and by clears.
     */
    public static boolean ready;
    /**
     * When set, onPause refreshes and reconnects the session once none of the four busy flags
     * below is true, then clears it; any busy flag left true postpones that step to a later
     * onPause.
     */
    public static boolean refreshPending;
    public static boolean firstBusy;
    public static boolean secondBusy;
    public static boolean thirdBusy;
    public static boolean fourthBusy;
    public static String pendingText;
    public static String currentPassword;
    public static Image cachedImage;
    /**
     * Written by onPause as one less than FieldAccessors.countdownValue(), at most once per 1000
     * ms as measured against lastTick.
     */
    public static short countdown;
    public static long lastTick;
    /**
     * The start/length pairs passed to the decode calls in this class run back to back from 0 to
     * 289 (0+5, 5+3, 8+4, ... 285+4), so no two calls share an entry; filled by cinitclone and set
     * to null by clears.
     */
    private static short[] encodedTable;
    public static long currentTime;
    /**
     * Set together with currentPassword by onSelect right after a stored-credential login is sent.
     */
    public static String currentUser;
    /**
     * Set by quit and cleared by tryAutoLogin and by code 1001; while true the fields stay
     * editable even when logged in, and the soft keys become backItem and helpItem instead of
     * loginItem and optionsItem.
     */
    boolean gameOver;
    private Button menuPanel;
    private Button optionsItem;
    private Button backItem;
    private Button startItem;
    private Button helpItem;
    private int menuTop;
    private Button loginItem;
    /**
     * Left edge of the centred panel, computed in the constructor and again on every paint from
     * the screen width.
     */
    private int menuLeft;
    /**
     * Base line for the panel and fields: the panel is drawn at bottomY - 10, the user field at
     * bottomY + 20, the password field at bottomY + 55, and touch buttons at bottomY + 110.
     */
    private int bottomY;
    /**
     * Index into GuardedAccess.tips(); it starts at -1, and the tip rotation in onPause runs only
     * once it is 0 or more.
     */
    private int animFrame;
    /**
     * speed, dy, dx and direction drive a bounce in onPause: dy grows by speed each step and is
     * added to dx, and direction flips when dx turns positive or dy drops back to 0.
     */
    private int speed;
    private int dy;
    private int dx;
    private int direction;
    private Button playItem;
    public TextInputScreen userField;
    public TextInputScreen passwordField;
    public boolean autoLogin;
    /** Set before a stored game is opened, so the screen is restored rather than started anew. */
    public boolean resuming;
    /**
     * 0 selects the user field and 1 the password field; handleInput keeps it within 0..1 and uses
     * it to pick which field takes touch input.
     */
    private int selected;
    /**
     * Width given to both fields: 160 on screens at least 200 wide, otherwise 140.
     */
    private int offsetX;
    /**
     * Starts at -50 and is eased halfway toward maxY on each onPause that has no dialog open.
     */
    private int offsetY;
    private int maxY;
    /**
     * The remember-credentials choice: seeded from a stored int in the constructor (1 on, 2 off,
     * anything else on), toggled by code 2001, and read by showStatus to decide whether the
     * credentials are saved or blanked.
     */
    private boolean visible = false;

    static {
        Static.regClass(4);
        // Running cinitclone in the static initialiser means the table is filled before any
        // instance decodes from it.
        cinitclone();
    }

    /**
     * Fills encodedTable and clears ready when FieldReaders.guardCode() is negative; since clears
     * sets the table to null, getTextTable yields null until this runs again.
     */
    public static void cinitclone() {
        // encoded string table
        encodedTable = new short[] { 2761, 2754, 2767, 2761, 2753, 2160, 2162, 2162,
                396, 413, 399, 399, 1304, 7058, 1334, 1407, 1335, 1328, 1323, 1331, 1334, 1329, 1338, 3229, 1880, 1886,
                1864, 1887, 1805, 1868, 1858, 1808, 1805, 302, 296, 318, 297, 282, 308, 1456, 1458, 1458, 1650, 1635,
                1649, 1649, 1979, 1981, 1963, 1980, 1935, 1953, 2874, 2876, 2858, 2877, 2830, 2848, 2598, 2620, 2563,
                2592, 2600, 2598, 2593, 2671, 2685, 2674, 2671, 1128, 1134, 1144, 1135, 1116, 1138, 1333, 1492, 1490,
                1476, 1491, 1409, 1436, 1409, 359, 311, 294, 308, 308, 378, 359, 2602, 2614, 2601, 2614, 2604, 3063,
                3058, 3069, 3060, 2995, 3069, 3067, 3058, 3043, 2995, 3046, 3040, 3062, 3041, 2990, 2356, 2354, 2340,
                2355, 2304, 2350, 3230, 3202, 3229, 3202, 3224, 737, 765, 765, 761, 691, 678, 678, 743, 750, 742, 746,
                763, 742, 743, 750, 742, 743, 741, 736, 743, 748, 679, 746, 742, 740, 1889, 1890, 1914, 1866, 1919,
                1900, 1917, 1893, 1892, 1902, 3238, 3237, 3261, 3213, 3256, 3243, 3258, 3234, 3235, 3241, 2244, 1264,
                1660, 3031, 3035, 841, 823, 3254, 3244, 3257, 1438, 1412, 2174, 2148, 1158, 1213, 1173, 1182, 1157,
                1232, 1212, 1183, 1175, 1177, 1182, 2950, 2949, 2973, 2989, 2968, 2955, 2970, 2946, 2947, 2953, 1588,
                1590, 1590, 3160, 3145, 3163, 3163, 3307, 3309, 3323, 3308, 3295, 3313, 1916, 1901, 1919, 1919, 1869,
                1891, 1519, 1523, 1516, 1523, 1513, 662, 673, 693, 689, 673, 695, 688, 740, 662, 673, 675, 685, 695,
                688, 673, 694, 740, 3142, 733, 3195, 1144, 1146, 1146, 1042, 1027, 1041, 1041, 2967, 3027, 3023, 3024,
                3023, 3029, 1878, 1243, 3198, 3172, 1119, 505, 3046, 2066, 2073, 2068, 2066, 2074, 2115, 2113, 2113,
                3269, 3284, 3270, 3270, 882, 889, 884, 882, 890, 996, 998, 998, 2669, 2684, 2670, 2670 };
        FieldAccessors.prepare(101);
        if (FieldReaders.guardCode() < 0) {
            ready = false;
            int[] values;
            (values = new int[5])[1] = 8;
            values[2] = 2;
            values[3] = 6;
            values[4] = 9;
        }
    }

    /**
     * Lays out the screen in a fixed order: motion defaults, scroll column, field sizes and hints,
     * the remember flag, the stored field text, then the buttons and their positions; the soft
     * keys end up as loginItem and optionsItem.
     */
    public GameScreen4() {
        gameOver = false;
        animFrame = -1;
        autoLogin = false;
        speed = 2;
        dy = 0;
        // The bounce starts with dx at -40, dy at 0 and direction 1, so dy must stay at 0 or above
        // for the motion step in onPause to run at all.
        dx = -40;
        direction = 1;
        // Computed again further down with the same expression before the fields are placed from
        // it.
        bottomY = FieldAccessors.getD2Value() - 30;
        byte column;
        // Dispatch.now() % 9 gives a column in 0..8; for example a time ending so that the
        // remainder is 5 is moved to 4, and platform 6 forces 4 whatever the remainder is.
        Camera.scrollCol = column = (byte) (Dispatch.now() % 9L);
        if (column == 5 || Collision.platform() == 6) {
            Camera.scrollCol = 4;
        }
        Geometry.setCursor(-1, -1);
        GameScreen3.cameraX = 100;
        GameScreen3.cameraY = 200;
        // maxY is the easing target for offsetY: 80 above getD2Value() on screens taller than 200,
        // 65 above on shorter ones.
        if (FieldReaders.screenHeight() > 200) {
            maxY = FieldAccessors.getD2Value() - 80;
        } else {
            maxY = FieldAccessors.getD2Value() - 65;
        }
        offsetY = -50;
        int fieldWidth;
        if (GameHelper.screenWidth() >= 200) {
            fieldWidth = 160;
        } else {
            fieldWidth = 140;
        }
        offsetX = fieldWidth;
        // menuTop starts one font height plus 5 above getD2Value(), is pinned to 20 on screens 160
        // high or less, and then ends up as 35 past either that value or 0, depending on
        // guardCode.
        this.menuTop = FieldAccessors.getD2Value() - GameHelper.fontHeight() - 5;
        if (FieldReaders.screenHeight() <= 160) {
            this.menuTop = 20;
        }
        userField = new TextInputScreen();
        // This starting offsetY is overwritten further down, where the field is moved to bottomY +
        // 20.
        Renderer.getUserField(this).offsetY = FieldAccessors.getD2Value() - GameHelper.fontHeight() - 9;
        Renderer.getUserField(this).width = getOffsetX(this);
        Renderer.getUserField(this).height = GameHelper.fontHeight() + 2;
        Renderer.getUserField(this).touchActive = true;
        Dispatch.setConstraints(Renderer.getUserField(this), 0);
        TextInputScreen field = Renderer.getUserField(this);
        String prefix;
        // In input mode 2 the user hint carries no prefix; otherwise it is
        // GameStateAccessors.prefixText() with one decoded entry appended, and Dispatch.userHint()
        // follows in both cases.
        if (FieldReaders.inputMode() == 2) {
            prefix = Collision.emptyText();
        } else {
            prefix = FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(GameStateAccessors.prefixText())), FieldReaders.decode(getTextTable(), 23, 1, 3250)));
        }
        field.hint = FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(prefix)), Dispatch.userHint()));
        passwordField = new TextInputScreen();
        Collision.getPasswordField(this).offsetY = FieldAccessors.getD2Value() - 4;
        // The user field got constraint 0 and the password field gets 2; both fields share the
        // same width and the height of one font line plus 2.
        Dispatch.setConstraints(Collision.getPasswordField(this), 2);
        Collision.getPasswordField(this).width = getOffsetX(this);
        Collision.getPasswordField(this).height = GameHelper.fontHeight() + 2;
        int top;
        if (FieldReaders.guardCode() < 0) {
            top = this.menuTop;
        } else {
            top = 0;
        }
        this.menuTop = top + 35;
        // visible defaults to true and is changed only when the stored setting reads 2; a stored 1
        // or any other value keeps it on.
        visible = true;
        int rememberSetting;
        if ((rememberSetting = Dispatch.readInt(Renderer.decode(getTextTable(), 0, 5, 2730))) == 1) {
            visible = true;
        } else if (rememberSetting == 2) {
            visible = false;
        }
        Dispatch.setText(Renderer.getUserField(this), Renderer.readSetting(GuardedAccess.decode(getTextTable(), 5, 3, 2065)));
        Dispatch.setText(Collision.getPasswordField(this), Renderer.readSetting(Renderer.decode(getTextTable(), 8, 4, 508)));
        Dispatch.setText(Renderer.getUserField(this), null);
        Dispatch.setText(Collision.getPasswordField(this), null);
        // The play item sits 75 pixels in from the right edge, at the bottom on device type 1
        // without touch and at the top otherwise, matching where paint draws the version text.
        if (getPlayItem(this) == null) {
            playItem = new Button(GuardedAccess.decode(getTextTable(), 12, 11, 1375), this, 13, null);
            getPlayItem(this).x = GameHelper.screenWidth() - 75;
            if (Collision.deviceType() == 1 && !Dispatch.isTouch()) {
                getPlayItem(this).y = FieldReaders.screenHeight() - 20;
            } else {
                getPlayItem(this).y = 8;
            }
        }
        selected = 0;
        String exitText;
        // The longer exit label is used only on screens wider than 200.
        if (GameHelper.screenWidth() > 200) {
            exitText = Collision.exitLabel();
        } else {
            exitText = GuardedAccess.shortExitLabel();
        }
        // menuPanel reports code 888393 to GameStateAccessors.mainListener() rather than to this
        // screen.
        menuPanel = new Button(exitText, GameStateAccessors.mainListener(), 888393, null);
        // This button sends code 2001, which toggles visible; it is not kept in a field here.
        new Button(Geometry.rememberLabel(), this, 2001, null);
        // backItem sends 2002 (validate and confirm the typed login), helpItem sends 10021
        // (tryAutoLogin), and the menu button sends 2003 (open the menu).
        backItem = new Button(Collision.loginLabel(), this, 2002, null);
        helpItem = new Button(Renderer.backLabel(), this, 10021, null);
        Button menuButton = new Button(Dispatch.menuLabel(), this, 2003, null);
        startItem = menuButton;
        // This right soft key is replaced at the end of the constructor by optionsItem, and again
        // on each handleInput or onPause.
        rightCommand = menuButton;
        // On touch devices menuPanel and startItem sit 8 pixels either side of the centre, and on
        // screens at least 200 high both move to bottomY + 110.
        if (Dispatch.isTouch()) {
            getMenuPanel(this).x = GameHelper.screenWidth() / 2 + 8;
            getStartItem(this).x = GameHelper.screenWidth() / 2 - FieldAccessors.buttonWidth() - 8;
            if (FieldReaders.screenHeight() >= 200) {
                getMenuPanel(this).y = getBottomY(this) + 110;
                getStartItem(this).y = getBottomY(this) + 110;
            }
            getHelpItem(this).x = GameHelper.screenWidth() / 2 + 3;
            getHelpItem(this).y = getBottomY(this) + 110;
            getBackItem(this).x = GameHelper.screenWidth() / 2 - 84;
            getBackItem(this).y = GuardedAccess.topOf(getStartItem(this));
        }
        // With a 240-wide screen 184 fits, so menuLeft = 120 - 92 = 28; with a 176-wide screen 184
        // does not fit, so the width is 152 and menuLeft = 88 - 76 = 12.
        int panelWidth = 184;
        if (184 >= GameHelper.screenWidth()) {
            panelWidth = 152;
        }
        menuLeft = GameHelper.screenWidth() / 2 - panelWidth / 2;
        bottomY = FieldAccessors.getD2Value() - 30;
        Renderer.getUserField(this).offsetX = getMenuLeft(this) + 10;
        Renderer.getUserField(this).offsetY = getBottomY(this) + 20;
        // loginItem sends 2008 and optionsItem sends 1003; both are lined up with the top of
        // menuPanel, 84 pixels left of centre and 3 pixels right of it.
        loginItem = new Button(FieldAccessors.continueLabel(), this, 2008, null);
        getLoginItem(this).x = GameHelper.screenWidth() / 2 - 84;
        getLoginItem(this).y = GuardedAccess.topOf(getMenuPanel(this));
        optionsItem = new Button(Renderer.aboutLabel(), this, 1003, null);
        getOptionsItem(this).x = GameHelper.screenWidth() / 2 + 3;
        getOptionsItem(this).y = GuardedAccess.topOf(getMenuPanel(this));
        leftCommand = getLoginItem(this);
        rightCommand = getOptionsItem(this);
    }

    /**
     * Returns offsetY while FieldAccessors.guard() is zero or more, otherwise 0, so the easing in
     * onPause then works from 0.
     */
    private static int getOffsetY(GameScreen4 screen) {
        int value;
        if (FieldAccessors.guard() >= 0) {
            value = screen.offsetY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns maxY only while AudioPlayer.guard() is positive, otherwise 0.
     */
    private static int getMaxY(GameScreen4 screen) {
        int value;
        if (AudioPlayer.guard() > 0) {
            value = screen.maxY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns visible while Renderer.guard() is zero or less, otherwise false, which makes
     * showStatus blank the stored credentials.
     */
    private static boolean isVisible(GameScreen4 screen) {
        boolean value;
        if (Renderer.guard() <= 0) {
            value = screen.visible;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Returns animFrame only while Collision.guard() is negative; otherwise 0, which lets the tip
     * rotation run even while the field is still -1.
     */
    private static int getAnimFrame(GameScreen4 screen) {
        int value;
        if (Collision.guard() < 0) {
            value = screen.animFrame;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns speed while GuardedAccess.guard() is zero or more, otherwise 0, which stops dy from
     * changing.
     */
    private static int getSpeed(GameScreen4 screen) {
        int value;
        if (GuardedAccess.guard() >= 0) {
            value = screen.speed;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns menuPanel while Collision.guard() is zero or less, otherwise null.
     */
    private static Button getMenuPanel(GameScreen4 screen) {
        Button value;
        if (Collision.guard() <= 0) {
            value = screen.menuPanel;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Hands the string to MIDlet.platformRequest, whose result tells whether the MIDlet must exit
     * before the request is served; the callers ignore it and catch any exception it throws.
     */
    private static boolean openUrl(GameMidlet midlet, Object url) throws javax.microedition.io.ConnectionNotFoundException {
        boolean result;
        if (Collision.guard() <= 0) {
            result = ((MIDlet) midlet).platformRequest((String) url);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns direction while AudioPlayer.guard() is zero or more, otherwise 0, which freezes dx
     * in the bounce.
     */
    private static int getDirection(GameScreen4 screen) {
        int value;
        if (AudioPlayer.guard() >= 0) {
            value = screen.direction;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Does nothing unless FieldReaders.guardCode() is zero or less; when logged in it leaves the
     * screen, otherwise it clears gameOver, moves touch input to the user field and sets the right
     * soft key to startItem, which the next handleInput or onPause replaces with optionsItem.
     */
    private static void tryAutoLogin(GameScreen4 screen) {
        if (FieldReaders.guardCode() <= 0) {
            if (Dispatch.isLoggedIn(screen)) {
                Geometry.leave(screen);
            } else {
                screen.gameOver = false;
                Collision.getPasswordField(screen).touchActive = false;
                Renderer.getUserField(screen).touchActive = true;
                screen.rightCommand = getStartItem(screen);
            }
            return;
        }
    }

    /**
     * When the login screen reports logged in, this asks the logout question with yes (10019) and
     * no (10020) buttons sent to Collision.listener(); otherwise it shows the login screen and
     * opens the record store named by Dispatch.recordName().
     */
    public static void start() {
        if (Dispatch.isLoggedIn(FieldReaders.loginScreen())) {
            Dispatch.confirm(GuardedAccess.logoutQuestion(), new Button(Collision.yesLabel(), Collision.listener(), 10019, null),
                    new Button(GuardedAccess.noLabel(), Collision.listener(), 10020, null));
            return;
        }
        GameStateAccessors.show((GameScreen2) FieldReaders.loginScreen());
        GameHelper.openStore(Dispatch.recordName());
    }

    /**
     * Returns selected while GuardedAccess.guard() is zero or more, otherwise 0.
     */
    private static int getSelected(GameScreen4 screen) {
        int value;
        if (GuardedAccess.guard() >= 0) {
            value = screen.selected;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns dy only while Dispatch.guard() is positive; otherwise 0, so the bounce step still
     * runs but adds nothing to dx.
     */
    private static int getDy(GameScreen4 screen) {
        int value;
        if (Dispatch.guard() > 0) {
            value = screen.dy;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the encoded table only while Dispatch.guard() is positive; otherwise every decode
     * call in this class receives null.
     */
    private static short[] getTextTable() {
        short[] table;
        if (Dispatch.guard() > 0) {
            table = encodedTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Returns backItem while Geometry.guard() is zero or less, otherwise null.
     */
    private static Button getBackItem(GameScreen4 screen) {
        Button value;
        if (Geometry.guard() <= 0) {
            value = screen.backItem;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns bottomY only while GuardedAccess.guard() is positive, otherwise 0, which would place
     * panel and fields near the top.
     */
    private static int getBottomY(GameScreen4 screen) {
        int value;
        if (GuardedAccess.guard() > 0) {
            value = screen.bottomY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns optionsItem while FieldAccessors.guard() is zero or more, otherwise null.
     */
    private static Button getOptionsItem(GameScreen4 screen) {
        Button value;
        if (FieldAccessors.guard() >= 0) {
            value = screen.optionsItem;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns playItem only while AudioPlayer.guard() is positive; otherwise null, which makes the
     * constructor build a new play item.
     */
    private static Button getPlayItem(GameScreen4 screen) {
        Button value;
        if (AudioPlayer.guard() > 0) {
            value = screen.playItem;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns offsetX while Renderer.guard() is zero or less, otherwise 0, which would give both
     * fields zero width.
     */
    private static int getOffsetX(GameScreen4 screen) {
        int value;
        if (Renderer.guard() <= 0) {
            value = screen.offsetX;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns loginItem while Dispatch.guard() is zero or more, otherwise null.
     */
    private static Button getLoginItem(GameScreen4 screen) {
        Button value;
        if (Dispatch.guard() >= 0) {
            value = screen.loginItem;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns menuLeft only while AudioPlayer.guard() is positive, otherwise 0.
     */
    private static int getMenuLeft(GameScreen4 screen) {
        int value;
        if (AudioPlayer.guard() > 0) {
            value = screen.menuLeft;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns gameOver only while Dispatch.guard() is positive, otherwise false.
     */
    private static boolean isGameOver(GameScreen4 screen) {
        boolean value;
        if (Dispatch.guard() > 0) {
            value = screen.gameOver;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Returns dx while GameHelper.guard() is zero or less, otherwise 0.
     */
    private static int getDx(GameScreen4 screen) {
        int value;
        if (GameHelper.guard() <= 0) {
            value = screen.dx;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns startItem while GameHelper.guard() is zero or less, otherwise null.
     */
    private static Button getStartItem(GameScreen4 screen) {
        Button value;
        if (GameHelper.guard() <= 0) {
            value = screen.startItem;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns helpItem only while AudioPlayer.guard() is positive, otherwise null.
     */
    private static Button getHelpItem(GameScreen4 screen) {
        Button value;
        if (AudioPlayer.guard() > 0) {
            value = screen.helpItem;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Logs in from stored settings: it reads the saved user and password, sets autoLogin, picks
     * the credentials to use, and then either asks for the missing password or sends the login.
     */
    public final void onSelect() {
        GameStateAccessors.append(new StringBuffer(FieldAccessors.decode(getTextTable(), 24, 9, 1837)),
                Renderer.readSetting(FieldAccessors.asString(FieldReaders.appendValue(new StringBuffer(Dispatch.decode(getTextTable(), 33, 6, 347)), FieldReaders.profileSuffix()))));
        String savedUser = Renderer.readSetting(GuardedAccess.decode(getTextTable(), 39, 3, 1489));
        String savedPassword = Renderer.readSetting(GameStateAccessors.decode(getTextTable(), 42, 4, 1538));
        // autoLogin ends up true only when the saved user is null or empty and the
        // profile-suffixed setting exists and is not empty; a non-empty saved user always gives
        // false.
        if (savedUser != null && !FieldAccessors.equalsText(savedUser, Collision.emptyText())
                || Renderer.readSetting(FieldAccessors.asString(FieldReaders.appendValue(new StringBuffer(Geometry.decode(getTextTable(), 46, 6, 1998)), FieldReaders.profileSuffix())))
                == null || FieldAccessors.equalsText(Renderer.readSetting(FieldAccessors.asString(FieldReaders.appendValue(new StringBuffer(Collision.decode(getTextTable(), 52, 6, 2895)),
                FieldReaders.profileSuffix()))), Collision.emptyText())) {
            autoLogin = false;
        } else {
            autoLogin = true;
        }
        Geometry.appendFlag(new StringBuffer(FieldReaders.decode(getTextTable(), 58, 11, 2639)), Dispatch.isLoggedIn(this));
        String password;
        String user;
        // A non-empty saved user is used with the saved password as they are; otherwise, when
        // logged in, the user comes from a profile-suffixed setting and the password from a single
        // decoded entry.
        check: {
            if (savedUser != null) {
                password = savedPassword;
                user = savedUser;
                if (!FieldAccessors.equalsText(savedUser, Collision.emptyText())) {
                    break check;
                }
            }
            password = savedPassword;
            user = savedUser;
            if (Dispatch.isLoggedIn(this)) {
                user = Renderer.readSetting(FieldAccessors.asString(FieldReaders.appendValue(new StringBuffer(FieldReaders.decode(getTextTable(), 69, 6, 1053)),
                        FieldReaders.profileSuffix())));
                password = FieldReaders.decode(getTextTable(), 75, 1, 1364);
            }
        }
        GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(AudioPlayer.decode(getTextTable(), 76, 7, 1441)), user),
                GuardedAccess.decode(getTextTable(), 83, 7, 327)), password);
        // Nothing happens when either value is null or the user is empty.
        if (user != null && password != null && !FieldAccessors.equalsText(user, Collision.emptyText())) {
            // An empty password moves selection and touch input to the password field; without
            // touch the middle key also becomes that field's command, and the method returns
            // there.
            if (FieldAccessors.equalsText(password, Collision.emptyText())) {
                selected = 1;
                Renderer.getUserField(this).touchActive = false;
                Collision.getPasswordField(this).touchActive = true;
                if (!Dispatch.isTouch()) {
                    super.middleCommand = Renderer.commandFor(Collision.getPasswordField(this));
                    return;
                }
            } else {
                // The waiting indicator is shown only when the record named by
                // Dispatch.recordName() does not exist yet.
                if (!Geometry.exists(Dispatch.recordName())) {
                    Renderer.showWaiting();
                }
                GameState session = GuardedAccess.session();
                String mode = AudioPlayer.decode(getTextTable(), 90, 5, 2584);
                int loggedFlag;
                if (Dispatch.isLoggedIn(this)) {
                    loggedFlag = 1;
                } else {
                    loggedFlag = 0;
                }
                // The last argument tells the session whether the screen was already logged in: 1
                // if so, 0 if not.
                GameStateAccessors.sendLogin(session, user, password, mode, (byte) loggedFlag);
                GuardedAccess.write(Geometry.logTarget(), GuardedAccess.concat(Geometry.decode(getTextTable(), 95, 15, 2963), Renderer.toText(user)));
                currentUser = user;
                currentPassword = password;
                FieldAccessors.resetState();
                selected = 0;
                // After sending, a screen that is not logged in goes through tryAutoLogin, which
                // resets gameOver and focus.
                if (!Dispatch.isLoggedIn(this)) {
                    tryAutoLogin(this);
                    return;
                }
            }
        }
    }

    /**
     * Key codes go to the user field if it has focus, else to the password field if that has
     * focus, and in every case on to the superclass.
     */
    @Override
    public final void onKeyEvent(int keyCode) {
        if (Collision.hasFocus(Renderer.getUserField(this))) {
            Renderer.keyPressed(Renderer.getUserField(this), keyCode);
        } else if (Collision.hasFocus(Collision.getPasswordField(this))) {
            Renderer.keyPressed(Collision.getPasswordField(this), keyCode);
        }
        super.onKeyEvent(keyCode);
    }

    /**
     * Every command code from this screen's Buttons lands here; codes not listed fall through and
     * are ignored.
     */
    @Override
    public final void onEvent(int command, Object data) {
        switch (command) {
            // Code 13 comes from the play item and launches only on device type 1; every other
            // device type returns without doing anything.
            case 13:
                switch (Collision.deviceType()) {
                    case 1:
                        GameHelper.launch();
                        return;
                    case 3:
                    case 5:
                    case 6:
                        return;
                    default:
                        return;
                }
            // Code 1000 opens the URL passed as data, reports any failure and closes the dialog
            // either way.
            case 1000:
                try {
                    openUrl(FieldReaders.midlet(), (String) data);
                } catch (Exception e) {
                    Collision.report(e);
                }
                Geometry.closeDialog();
                return;
            case 1001:
                Geometry.closeDialog();
                gameOver = false;
                return;
            // Code 1002 logs in again with a stored profile-suffixed user and an empty password
            // and mode flag 1, marking the login screen as auto-login; with no stored user it
            // connects with empty text instead.
            case 1002:
                {
                    FieldAccessors.resetState();
                    String storedUser;
                    if ((storedUser = Renderer.readSetting(FieldAccessors.asString(FieldReaders.appendValue(new StringBuffer(AudioPlayer.decode(getTextTable(), 110, 6, 2369)),
                            FieldReaders.profileSuffix())))) != null && !FieldAccessors.equalsText(storedUser, Collision.emptyText())) {
                        FieldReaders.loginScreen().autoLogin = true;
                        Renderer.showWaiting();
                        FieldAccessors.resetConnection(GuardedAccess.session());
                        GameStateAccessors.sendLogin(GuardedAccess.session(), storedUser, Collision.emptyText(), Collision.decode(getTextTable(), 116, 5, 3244), (byte) 1);
                        return;
                    }
                    FieldReaders.connect(GuardedAccess.session(), Collision.emptyText());
                    return;
                }
            // Code 1003 shows R.aboutText, or a null message when AudioPlayer.guard() is not
            // positive.
            case 1003:
                {
                    String text;
                    if (AudioPlayer.guard() > 0) {
                        text = R.aboutText;
                    } else {
                        text = null;
                    }
                    GameHelper.showMessage(text);
                    return;
                }
            case 1004:
                GuardedAccess.prepareRegister();
                Renderer.open(Dispatch.mainMenu());
                return;
            // Code 1005 opens a fixed decoded URL through platformRequest, reporting any
            // exception.
            case 1005:
                try {
                    openUrl(FieldReaders.midlet(), FieldReaders.decode(getTextTable(), 121, 25, 649));
                    return;
                } catch (Exception e) {
                    Collision.report(e);
                    return;
                }
            // Code 2001 toggles the remember choice; with isVisible falling back to false under
            // its guard, the toggle then always sets it to true.
            case 2001:
                if (isVisible(this)) {
                    visible = false;
                    return;
                }
                visible = true;
                return;
            // Code 2002 checks the typed values in order: empty user, empty password, user shorter
            // than 5, then the format check; the first failure shows its message and returns.
            case 2002:
                {
                    if (FieldAccessors.equalsText(FieldAccessors.textOf(Renderer.getUserField(this)), Collision.emptyText())) {
                        GameHelper.showMessage(FieldAccessors.emptyUserText());
                        return;
                    }
                    FieldAccessors.textOf(Renderer.getUserField(this));
                    if (FieldAccessors.equalsText(FieldAccessors.textOf(Collision.getPasswordField(this)), Collision.emptyText())) {
                        GameHelper.showMessage(FieldAccessors.emptyPasswordText());
                        return;
                    }
                    if (GameHelper.lengthOf(FieldAccessors.textOf(Renderer.getUserField(this))) < 5) {
                        GameHelper.showMessage(FieldAccessors.shortUserText());
                        return;
                    }
                    String error;
                    int numeric;
                    // In input mode 2 the user passes only if it contains both of two decoded
                    // single entries, and counts as non-numeric.
                    if (FieldReaders.inputMode() == 2) {
                        if (Collision.indexOf(FieldAccessors.textOf(Renderer.getUserField(this)), GameStateAccessors.decode(getTextTable(), 166, 1, 2180)) != -1
                                && Collision.indexOf(FieldAccessors.textOf(Renderer.getUserField(this)), Collision.decode(getTextTable(), 167, 1, 1246)) != -1) {
                            error = null;
                        } else {
                            error = Dispatch.invalidNumberText();
                        }
                        numeric = 0;
                    } else {
                        // Otherwise a user that parses as a number must be 8 to 12 long and start
                        // with one of two decoded prefixes; for example a 7-digit number fails
                        // with the length message. A non-number falls back to the same two-entry
                        // containment check as mode 2.
                        try {
                            Collision.parseNumber(FieldAccessors.textOf(Renderer.getUserField(this)));
                            if (GameHelper.lengthOf(FieldAccessors.textOf(Renderer.getUserField(this))) < 8 || GameHelper.lengthOf(FieldAccessors.textOf(Renderer.getUserField(this))) > 12
                                    || !FieldReaders.startsWith(FieldAccessors.textOf(Renderer.getUserField(this)), AudioPlayer.decode(getTextTable(), 168, 1, 1612))
                                    && !FieldReaders.startsWith(FieldAccessors.textOf(Renderer.getUserField(this)), FieldReaders.decode(getTextTable(), 169, 2, 3055))) {
                                error = Renderer.invalidLengthText();
                            } else {
                                error = null;
                            }
                            numeric = 1;
                        } catch (Exception e) {
                            if (Collision.indexOf(FieldAccessors.textOf(Renderer.getUserField(this)), FieldReaders.decode(getTextTable(), 171, 1, 777)) != -1
                                    && Collision.indexOf(FieldAccessors.textOf(Renderer.getUserField(this)), AudioPlayer.decode(getTextTable(), 172, 1, 793)) != -1) {
                                error = null;
                            } else {
                                error = Dispatch.invalidNumberText();
                            }
                            numeric = 0;
                        }
                    }
                    if (error != null) {
                        GameHelper.showMessage(error);
                    } else {
                        // The confirmation shows the kind of user (prefix text for numbers, user
                        // hint otherwise), the user, the password hint and the password; OK sends
                        // 4000 back here and No sends 8882 to the main listener.
                        MessageBox alert = Dispatch.alert();
                        StringBuffer buffer = new StringBuffer(Renderer.toText(FieldReaders.confirmText()));
                        String kind;
                        if (numeric == 1) {
                            kind = FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(GameStateAccessors.prefixText())),
                                    GameStateAccessors.decode(getTextTable(), 173, 2, 3212)));
                        } else {
                            kind = FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(Dispatch.userHint())), Dispatch.decode(getTextTable(), 178, 2, 2116)));
                        }
                        Geometry.showAlert(alert, FieldAccessors.asString(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(buffer,
                                kind), FieldAccessors.textOf(Renderer.getUserField(this))), GameStateAccessors.decode(getTextTable(), 175, 1, 3251)), Dispatch.passwordHint()),
                                Dispatch.decode(getTextTable(), 176, 2, 1444)), FieldAccessors.textOf(Collision.getPasswordField(this)))),
                                new Button(GuardedAccess.okLabel(), this, 4000, null), null,
                                new Button(GuardedAccess.noLabel(), GameStateAccessors.mainListener(), 8882, null));
                    }
                    // Runs after both the error and the confirmation branch, so the current alert
                    // is recorded either way.
                    GameScreen.currentAlert = Dispatch.alert();
                    return;
                }
            // Code 2003 builds the pop-up menu; register appears only when not logged in, and the
            // toggle item offers disable (10041) when the stored int reads 1 and enable (10042)
            // otherwise.
            case 2003:
                {
                    Atlas menu;
                    GameHelper.addItem(menu = new Atlas(Dispatch.decode(getTextTable(), 180, 11, 1264)), new Button(GameHelper.profileLabel(), this, 2004, null));
                    if (!Dispatch.isLoggedIn(this)) {
                        GameHelper.addItem(menu, new Button(Renderer.registerLabel(), this, 1004, null));
                    }
                    GameHelper.addItem(menu, new Button(Renderer.aboutLabel(), this, 1003, null));
                    GameHelper.addItem(menu, new Button(GameHelper.moreGamesLabel(), this, 1005, null));
                    if (Dispatch.readInt(Geometry.decode(getTextTable(), 191, 10, 3050)) == 1) {
                        GameHelper.addItem(menu, new Button(FieldAccessors.disableLabel(), this, 10041, null));
                    } else {
                        GameHelper.addItem(menu, new Button(GuardedAccess.enableLabel(), this, 10042, null));
                    }
                    GameHelper.addItem(menu, new Button(FieldAccessors.quitLabel(), GameStateAccessors.mainListener(), 8885, null));
                    GuardedAccess.showMenu(Dispatch.menuHost(), menu);
                    return;
                }
            case 2004:
                Collision.openSubmenu(this);
                return;
            // Code 2008 saves both typed values encoded, then opens the main menu when
            // Dispatch.hasAccount() is true and enters it otherwise.
            case 2008:
                GameHelper.saveSetting(AudioPlayer.decode(getTextTable(), 201, 3, 1621), GameHelper.encodeValue(FieldAccessors.textOf(Renderer.getUserField(this))));
                GameHelper.saveSetting(GameStateAccessors.decode(getTextTable(), 204, 4, 3112), GameHelper.encodeValue(FieldAccessors.textOf(Collision.getPasswordField(this))));
                if (Dispatch.hasAccount()) {
                    Renderer.open(Dispatch.mainMenu());
                    return;
                }
                Dispatch.enter(Dispatch.mainMenu());
                return;
            // Code 4000 sends the confirmed login: a packet of type 1 holding user, password and,
            // when a non-empty profile-suffixed inviter is stored, the inviter followed by one
            // decoded entry.
            case 4000:
                {
                    String user = FieldAccessors.textOf(Renderer.getUserField(this));
                    String connecting;
                    if (Collision.guard() <= 0) {
                        connecting = R.connectingText;
                    } else {
                        connecting = null;
                    }
                    GameStateAccessors.setStatus(connecting);
                    Renderer.showWaiting();
                    String sending;
                    if (GameHelper.guard() <= 0) {
                        sending = R.sendingText;
                    } else {
                        sending = null;
                    }
                    GameStateAccessors.setStatus(sending);
                    GameState session = GuardedAccess.session();
                    String password = FieldAccessors.textOf(Collision.getPasswordField(this));
                    String inviter = Renderer.readSetting(FieldAccessors.asString(FieldReaders.appendValue(new StringBuffer(GuardedAccess.decode(getTextTable(), 208, 6, 3230)),
                            FieldReaders.profileSuffix())));
                    Renderer.readSetting(GuardedAccess.decode(getTextTable(), 214, 6, 1804));
                    String mode = AudioPlayer.decode(getTextTable(), 220, 5, 1501);
                    GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(GuardedAccess.decode(getTextTable(),
                            225, 17, 708)), user), Geometry.decode(getTextTable(), 242, 1, 3174)), password), Geometry.decode(getTextTable(), 243, 1, 765)), mode);
                    try {
                        PacketBuffer packet;
                        Renderer.writeText(Geometry.streamOf(packet = Dispatch.newPacket((byte) 1)), user);
                        Renderer.writeText(Geometry.streamOf(packet), password);
                        if (inviter != null && !FieldAccessors.equalsText(inviter, Collision.emptyText())) {
                            Renderer.writeText(Geometry.streamOf(packet), inviter);
                            Renderer.writeText(Geometry.streamOf(packet), GameStateAccessors.decode(getTextTable(), 244, 1, 3098));
                        }
                        PacketConnection link;
                        // The packet goes to session.channel while FieldAccessors.guard() is zero
                        // or more, otherwise to null.
                        if (FieldAccessors.guard() >= 0) {
                            link = session.channel;
                        } else {
                            link = null;
                        }
                        GameStateAccessors.send(link, packet);
                        Geometry.release(packet);
                    } catch (IOException e) {
                        Collision.report(e);
                    }
                    // User and password are saved after the try block, so they are stored even
                    // when writing the packet threw.
                    GameHelper.saveSetting(FieldAccessors.decode(getTextTable(), 245, 3, 1049), user);
                    GameHelper.saveSetting(FieldReaders.decode(getTextTable(), 248, 4, 1122), FieldAccessors.textOf(Collision.getPasswordField(this)));
                    return;
                }
            case 10021:
                tryAutoLogin(this);
                return;
            // Codes 10041 and 10042 store 0 or 1 under two decoded keys and show the restart
            // message, whose button sends 8885.
            case 10041:
                Collision.writeInt(Renderer.decode(getTextTable(), 146, 10, 1805), 0);
                GameHelper.showMessage(FieldAccessors.restartText(), 8885);
                return;
            case 10042:
                Collision.writeInt(Renderer.decode(getTextTable(), 156, 10, 3274), 1);
                GameHelper.showMessage(FieldAccessors.restartText(), 8885);
                return;
            default:
                break;
        }
    }

    /**
     * Draws the header text and version, stops early while a dialog or popup is up (the superclass
     * paint is skipped then), and otherwise draws panel, logo and fields before handing over to
     * the superclass.
     */
    @Override
    public final void paint(Graphics2 g) {
        Geometry.clear(g);
        // logoY is taken from the user field before this call repositions the fields, and moves 5
        // pixels lower on screens 220 high or less.
        int logoY = FieldAccessors.topOf(Renderer.getUserField(this)) - 50;
        if (FieldReaders.screenHeight() <= 220) {
            logoY += 5;
        }
        Geometry.drawString(Dispatch.smallFont(), g, Geometry.decode(getTextTable(), 252, 6, 3041), GameHelper.screenWidth() - 2, 17, 1, Geometry.textColor());
        // The version text goes at the bottom on device type 1 without touch and at the top
        // otherwise, the same rule that places the play item.
        if (Collision.deviceType() == 1 && !Dispatch.isTouch()) {
            Geometry.drawString(Dispatch.smallFont(), g, GuardedAccess.versionText(), GameHelper.screenWidth() - 2, FieldReaders.screenHeight() - 15, 1, Geometry.textColor());
        } else {
            Geometry.drawString(Dispatch.smallFont(), g, GuardedAccess.versionText(), GameHelper.screenWidth() - 2, 2, 1, Geometry.textColor());
        }
        if (GameStateAccessors.currentDialog() != null || Collision.popup() != null) {
            return;
        }
        if (Renderer.currentAlert() == null) {
            int panelWidth;
            if (GameHelper.screenWidth() >= 200) {
                panelWidth = 180;
            } else {
                panelWidth = 160;
            }
            // The panel is 180 wide on screens at least 200 wide and 160 otherwise, always 105
            // high, starting 10 pixels above bottomY.
            Renderer.drawPanel(g, getMenuLeft(this), getBottomY(this) - 10, panelWidth, 105, -1, true);
            if (FieldReaders.screenHeight() > 160 && Dispatch.logo() != null) {
                Image logo = Dispatch.logo();
                int centerX = Renderer.centerX();
                if (AudioPlayer.guard() >= 0) {
                    g.drawImage(logo, centerX, logoY, 3);
                }
            }
            int menuWidth = 184;
            if (184 >= GameHelper.screenWidth()) {
                menuWidth = 152;
            }
            // menuLeft is recomputed on every paint, so a change of screen width takes effect on
            // the next frame; the password field sits 35 pixels below the user field.
            menuLeft = GameHelper.screenWidth() / 2 - menuWidth / 2;
            Renderer.getUserField(this).offsetX = getMenuLeft(this) + 10;
            Renderer.getUserField(this).offsetY = getBottomY(this) + 20;
            Collision.getPasswordField(this).offsetX = getMenuLeft(this) + 10;
            Collision.getPasswordField(this).offsetY = getBottomY(this) + 55;
            Collision.paintField(Renderer.getUserField(this), g);
            Collision.paintField(Collision.getPasswordField(this), g);
            // Screens narrower than 176 also get user and password labels 35 pixels left of each
            // field and a footer line centred 32 pixels below the password field.
            if (GameHelper.screenWidth() < 176) {
                Renderer.drawText(GuardedAccess.font(), g,
                        FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(Collision.userLabel())), Geometry.decode(getTextTable(), 258, 1, 1900))),
                        Renderer.leftOf(Renderer.getUserField(this)) - 35, FieldAccessors.topOf(Renderer.getUserField(this)) + 7, 0);
                Renderer.drawText(GuardedAccess.font(), g,
                        FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(GameHelper.passwordLabel())), GuardedAccess.decode(getTextTable(), 259, 1, 1249))),
                        Renderer.leftOf(Collision.getPasswordField(this)) - 35, FieldAccessors.topOf(Collision.getPasswordField(this)) + 7, 0);
                Renderer.drawText(GuardedAccess.font(), g,
                        FieldAccessors.asString(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(Renderer.toText(GuardedAccess.hintText())),
                        GameStateAccessors.decode(getTextTable(), 260, 2, 3140)), Collision.footerText())), GameHelper.screenWidth() / 2, FieldAccessors.topOf(Collision.getPasswordField(this)) + 32, 2);
            }
        }
        super.paint(g);
    }

    /**
     * Clears key state and gives touch input to the user field, except on touch devices where
     * neither field starts active.
     */
    @Override
    public final void show() {
        GuardedAccess.resetKeys();
        Renderer.getUserField(this).touchActive = true;
        Collision.getPasswordField(this).touchActive = false;
        if (Dispatch.isTouch()) {
            Renderer.getUserField(this).touchActive = false;
        }
        GameStateAccessors.setMode(0);
        super.show();
    }

    /**
     * Per-tick update: countdown, field hints, queued actions, pending refresh, scroll wrap, then
     * (only without a dialog) easing, bounce, tip rotation, hints again and the soft-key pair.
     */
    @Override
    public final void onPause() {
        // Ticks at most once per 1000 ms: with a countdown value of 3, lastTick 5000 and now 5600
        // nothing changes, while at 6000 countdown becomes 2 and lastTick becomes 6000; reaching 0
        // leaves the login screen.
        if (FieldAccessors.countdownValue() > 0) {
            FieldAccessors.resetState();
            long time;
            currentTime = time = Dispatch.now();
            long last;
            if (AudioPlayer.guard() > 0) {
                last = lastTick;
            } else {
                last = 0L;
            }
            if (time - last >= 1000L) {
                short remaining;
                countdown = remaining = (short) (FieldAccessors.countdownValue() - 1);
                if (remaining == 0) {
                    Geometry.leave(FieldReaders.loginScreen());
                }
                long tick;
                if (FieldAccessors.guard() > 0) {
                    tick = currentTime;
                } else {
                    tick = 0L;
                }
                lastTick = tick;
            }
        }
        // Logged in and not game over drops focus from both fields; either way both hints are
        // rebuilt with the same prefix rule as the constructor and both fields refreshed.
        if (Dispatch.isLoggedIn(this) && !isGameOver(this)) {
            TextInputScreen field = Renderer.getUserField(this);
            String prefix;
            if (FieldReaders.inputMode() == 2) {
                prefix = Collision.emptyText();
            } else {
                prefix = FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(GameStateAccessors.prefixText())), Renderer.decode(getTextTable(), 262, 1, 1136)));
            }
            field.hint = FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(prefix)), Dispatch.userHint()));
            Collision.getPasswordField(this).hint = Dispatch.passwordHint();
            Renderer.getUserField(this).focused = false;
            Collision.getPasswordField(this).focused = false;
            FieldReaders.refreshField(Renderer.getUserField(this));
            FieldReaders.refreshField(Collision.getPasswordField(this));
        } else {
            TextInputScreen field = Renderer.getUserField(this);
            String prefix;
            if (FieldReaders.inputMode() == 2) {
                prefix = Collision.emptyText();
            } else {
                prefix = FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(GameStateAccessors.prefixText())),
                        FieldAccessors.decode(getTextTable(), 263, 1, 470)));
            }
            field.hint = FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(prefix)), Dispatch.userHint()));
            Collision.getPasswordField(this).hint = Dispatch.passwordHint();
            FieldReaders.refreshField(Renderer.getUserField(this));
            FieldReaders.refreshField(Collision.getPasswordField(this));
        }
        // Runs each Widget in Dispatch.actions() in order, re-reading the size before every step.
        int index = 0;
        while (true) {
            if (index >= Geometry.sizeOf(Dispatch.actions())) {
                break;
            }
            GameHelper.run((Widget) GameHelper.elementAt(Dispatch.actions(), index));
            index++;
        }
        boolean pending = GameHelper.guard() <= 0 ? refreshPending : false;
        if (pending) {
            boolean busy1 = GameHelper.guard() <= 0 ? firstBusy : false;
            if (!busy1) {
                boolean busy4 = GuardedAccess.guard() >= 0 ? fourthBusy : false;
                if (!busy4) {
                    boolean busy2 = GuardedAccess.guard() >= 0 ? secondBusy : false;
                    if (!busy2) {
                        boolean busy3 = Collision.guard() <= 0 ? thirdBusy : false;
                        if (!busy3) {
                            refreshPending = false;
                            FieldAccessors.refresh();
                            GuardedAccess.reconnect(GuardedAccess.session());
                        }
                    }
                }
            }
        }
        int scroll;
        // cameraX advances by one from FieldAccessors.scrollValue() and wraps to 100 past three
        // screen widths plus 100: on a 240-wide screen, 821 resets to 100.
        GameScreen3.cameraX = scroll = FieldAccessors.scrollValue() + 1;
        if (scroll > GameHelper.screenWidth() * 3 + 100) {
            GameScreen3.cameraX = 100;
        }
        if (GameStateAccessors.currentDialog() != null) {
            return;
        }
        // Moves offsetY half the gap toward maxY, using an arithmetic shift: from -50 toward 240
        // it goes to 95, then 167; from 243 down it goes to 241, then 240, while from below a gap
        // of 1 gives a step of 0 and offsetY stays one short.
        if (getMaxY(this) != getOffsetY(this)) {
            offsetY = getOffsetY(this) + (getMaxY(this) - getOffsetY(this) >> 1);
        }
        // With speed 2 the trace runs dx -40, -40, -38, -34, -28, -20, -10, 2; at 2 the direction
        // flips and dy drops from 14 to 10, then dx falls back to -28 as dy returns to 0 and
        // direction flips again.
        if (getDy(this) >= 0) {
            dx = getDx(this) + getDirection(this) * getDy(this);
            dy = getDy(this) + getDirection(this) * getSpeed(this);
            if (getDy(this) <= 0) {
                direction = -getDirection(this);
            }
            if (getDx(this) > 0) {
                direction = -getDirection(this);
                dy = getDy(this) - (getSpeed(this) << 1);
            }
        }
        // Every 100 ticks the tip index moves on and wraps at the tip count: with 3 tips it goes
        // 0, 1, 2, 0; the open alert's text is updated only while it is the current alert and
        // shown.
        if (getAnimFrame(this) >= 0 && Geometry.ticks() % 100 == 0) {
            animFrame = getAnimFrame(this) + 1;
            if (getAnimFrame(this) >= GuardedAccess.tips().length) {
                animFrame = 0;
            }
            if (Renderer.currentAlert() == Dispatch.alert() && Dispatch.isShown(Dispatch.alert())) {
                Dispatch.setAlertText(Dispatch.alert(), GuardedAccess.tips()[getAnimFrame(this)]);
            }
        }
        if (Dispatch.isLoggedIn(this) && !isGameOver(this)) {
            Renderer.getUserField(this).focused = false;
            Collision.getPasswordField(this).focused = false;
            FieldReaders.refreshField(Renderer.getUserField(this));
            FieldReaders.refreshField(Collision.getPasswordField(this));
        } else {
            TextInputScreen field = Renderer.getUserField(this);
            String prefix;
            if (FieldReaders.inputMode() == 2) {
                prefix = Collision.emptyText();
            } else {
                prefix = FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(GameStateAccessors.prefixText())),
                        AudioPlayer.decode(getTextTable(), 264, 1, 3017)));
            }
            field.hint = FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(Renderer.toText(prefix)), Dispatch.userHint()));
            Collision.getPasswordField(this).hint = Dispatch.passwordHint();
            FieldReaders.refreshField(Renderer.getUserField(this));
            FieldReaders.refreshField(Collision.getPasswordField(this));
        }
        // The soft keys follow gameOver alone: backItem and helpItem when set, otherwise loginItem
        // and optionsItem; the touch and non-touch branches are the same.
        if (Dispatch.isTouch()) {
            if (isGameOver(this)) {
                leftCommand = getBackItem(this);
                rightCommand = getHelpItem(this);
                return;
            }
            leftCommand = getLoginItem(this);
            rightCommand = getOptionsItem(this);
            return;
        }
        if (isGameOver(this)) {
            leftCommand = getBackItem(this);
            rightCommand = getHelpItem(this);
            return;
        }
        leftCommand = getLoginItem(this);
        rightCommand = getOptionsItem(this);
    }

    /**
     * Handles the play item on touch, the middle key on non-touch, up/down selection, soft keys
     * and pointer taps on the fields, then the superclass, and clears keys last.
     */
    @Override
    public final void handleInput() {
        if (Dispatch.isTouch() && getPlayItem(this) != null && Collision.isPressed(getPlayItem(this))) {
            Renderer.trigger(getPlayItem(this));
        }
        if (!Dispatch.isTouch()) {
            if (Collision.hasFocus(Renderer.getUserField(this))) {
                super.middleCommand = Renderer.commandFor(Renderer.getUserField(this));
            } else {
                super.middleCommand = Renderer.commandFor(Collision.getPasswordField(this));
            }
        }
        // Up from 0 wraps to 1 while down from 1 stays at 1; for example 0 minus 1 gives -1, which
        // becomes 1, and 1 plus 1 gives 2, which becomes 1.
        if (Collision.keys()[2]) {
            selected = getSelected(this) - 1;
            if (getSelected(this) < 0) {
                selected = 1;
            }
        } else if (Collision.keys()[8]) {
            selected = getSelected(this) + 1;
            if (getSelected(this) > 1) {
                selected = 1;
            }
        }
        if (Collision.keys()[2] || Collision.keys()[8]) {
            Renderer.clearKeys();
            // Touch input follows the selection only while not logged in or after game over; a
            // value outside 0..1 leaves both fields inactive.
            if (!Dispatch.isLoggedIn(this) || isGameOver(this)) {
                if (getSelected(this) == 1) {
                    Renderer.getUserField(this).touchActive = false;
                    Collision.getPasswordField(this).touchActive = true;
                } else if (getSelected(this) == 0) {
                    Renderer.getUserField(this).touchActive = true;
                    Collision.getPasswordField(this).touchActive = false;
                } else {
                    Renderer.getUserField(this).touchActive = false;
                    Collision.getPasswordField(this).touchActive = false;
                }
            }
        }
        if (Dispatch.isTouch()) {
            if (isGameOver(this)) {
                leftCommand = getBackItem(this);
                rightCommand = getHelpItem(this);
            } else {
                leftCommand = getLoginItem(this);
                rightCommand = getOptionsItem(this);
            }
        } else if (isGameOver(this)) {
            leftCommand = getBackItem(this);
            rightCommand = getHelpItem(this);
        } else {
            leftCommand = getLoginItem(this);
            rightCommand = getOptionsItem(this);
        }
        // A tap inside either field's bounds selects it, but only while the fields are editable;
        // taps elsewhere keep the current selection.
        if (Dispatch.pointerPressed() && (!Dispatch.isLoggedIn(this) || isGameOver(this))) {
            if (Geometry.isPointerIn(Renderer.leftOf(Renderer.getUserField(this)), FieldAccessors.topOf(Renderer.getUserField(this)), Renderer.widthOf(Renderer.getUserField(this)), GuardedAccess.heightOf(Renderer.getUserField(this)))) {
                selected = 0;
            } else if (Geometry.isPointerIn(Renderer.leftOf(Collision.getPasswordField(this)), FieldAccessors.topOf(Collision.getPasswordField(this)), Renderer.widthOf(Collision.getPasswordField(this)), GuardedAccess.heightOf(Collision.getPasswordField(this)))) {
                selected = 1;
            }
        }
        super.handleInput();
        Renderer.clearKeys();
    }

    /**
     * With remember on it stores 1 and the typed user and password, each scrambled and then
     * encoded; with it off it stores 2 and blanks both saved values.
     */
    public final void showStatus() {
        if (isVisible(this)) {
            Collision.writeInt(GuardedAccess.decode(getTextTable(), 265, 5, 2161), 1);
            GameHelper.saveSetting(FieldReaders.decode(getTextTable(), 270, 3, 2082), GameHelper.encodeValue(FieldReaders.scramble(FieldAccessors.textOf(Renderer.getUserField(this)))));
            GameHelper.saveSetting(FieldAccessors.decode(getTextTable(), 273, 4, 3253), GameHelper.encodeValue(FieldReaders.scramble(FieldAccessors.textOf(Collision.getPasswordField(this)))));
            return;
        }
        Collision.writeInt(Dispatch.decode(getTextTable(), 277, 5, 785), 2);
        GameHelper.saveSetting(Collision.decode(getTextTable(), 282, 3, 901), Collision.emptyText());
        GameHelper.saveSetting(GuardedAccess.decode(getTextTable(), 285, 4, 2589), Collision.emptyText());
    }

    /**
     * Closes any dialog, shows the logged-out message and sets gameOver, which reopens the fields
     * for editing and switches the soft keys to backItem and helpItem on the next update.
     */
    public final void quit() {
        Geometry.closeDialog();
        GameHelper.showMessage(FieldReaders.loggedOutText());
        gameOver = true;
        Collision.getPasswordField(this).touchActive = false;
        Renderer.getUserField(this).touchActive = true;
    }

    /**
     * Resets the shared static state to defaults but leaves playerName, debugMode, lives and
     * inputMode as they are; after this getTextTable returns null until cinitclone runs again.
     */
    public static void clears() {
        ready = false;
        refreshPending = false;
        firstBusy = false;
        secondBusy = false;
        thirdBusy = false;
        fourthBusy = false;
        pendingText = null;
        currentPassword = null;
        cachedImage = null;
        countdown = 0;
        lastTick = 0L;
        encodedTable = null;
        currentTime = 0L;
        currentUser = null;
    }
}
