package app.main;

import game.GameCanvas;
import game.MenuScreen5;
import game.Static;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It keeps the one instance, the chosen server and the values the server sends in its
 * reply to the first request; the canvas and its frame loop are started by GameCanvas.startGame.
 */
public class GameMidlet extends MIDlet
{
    /**
     * Runs after a server choice is stored (Renderer.resetView, from ImageLoader); B
     * GuardedAccessors.refresh and C GameAccessors2.applyMode name it, and no copy holds its body.
     */
    public static void applyMode() {
    }

    static {
        Static.regClass(23);
        cinitclone();
    }

    public static GameMidlet midlet;

    /** Set once the game has been started, so a resume after pauseApp starts nothing twice. */
    public static boolean running;

    public static String appName;
    public static int launchCount;

    /** Host and port of the server chosen in the server list. */
    public static String selectedUrl;
    public static short selectedId;

    /** The server list used while RMS holds none, from the setting game.servers. */
    public static String defaultServerList = System.getProperty("game.servers");

    /** Text, value and flag of the server's reply to the first request. */
    public static String serverText;
    public static int serverValue;
    public static boolean serverFlag;

    public static int currentStage;
    public static int finalStage;
    public static int savedStage;

    public static byte clientType;
    public static int displayMode;
    public static int accountId;
    public static int seed;
    public static int profile;
    public static int deviceType;
    public static int platform;
    public static int revision;
    public static int tileStyle;
    public static int tileVariant;
    public static int linkMode;

    public static void cinitclone() {
        FieldAccessors.doNothingWithInt(23);
        if (FieldAccessors.computeHashBase() > 0) {
            running = false;
        }
    }

    public GameMidlet()
    {
        midlet = this;
    }

    /**
     * The first call starts the game; a call after pauseApp finds it running and only returns.
     */
    public void startApp()
    {
        if (running) {
            return;
        }
        running = true;
        // The version the screens show in their corner: the MIDlet's own, empty when no
        // descriptor gives one.
        String version = getAppProperty("MIDlet-Version");
        game.R.versionText = version != null ? version : "";
        GameCanvas.startGame(this);
    }

    public void pauseApp()
    {
    }

    /**
     * Stops the frame loop; it ends at its next check, after the current frame.
     */
    public void destroyApp(boolean unconditional)
    {
        running = false;
        GameCanvas.clears();
    }

    /**
     * Reached through EventRouter.continueStartup() once the server list is loaded (the splash's
     * frame 30, MenuScreen5.loadMenuData), through GameHelper.resetLayout() once its server is
     * chosen (LevelScreen.loadLevel, also after a kept list is read back) and when the countdown
     * after a server choice runs out: the server list (MenuScreen5) becomes the current screen,
     * with its menu (MenuState2.inGame), whose entries only then are drawn and reached by the keys.
     * No copy holds a body for it, and none sets inGame.
     */
    public static void continueStartup() {
        game.MenuState2.inGame = true;
        (MenuScreen5.instance != null ? MenuScreen5.instance : new MenuScreen5()).show();
    }

    public static void clears() {
        midlet = null;
        running = false;
        appName = null;
        launchCount = 0;
        selectedUrl = null;
        selectedId = 0;
        serverText = null;
        serverValue = 0;
        serverFlag = false;
        currentStage = 0;
        finalStage = 0;
        savedStage = 0;
        clientType = 0;
        displayMode = 0;
        accountId = 0;
        seed = 0;
        profile = 0;
        deviceType = 0;
        platform = 0;
        revision = 0;
        tileStyle = 0;
        tileVariant = 0;
        linkMode = 0;
    }
}
