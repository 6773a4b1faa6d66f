package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.PathTracker;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameScreen3 extends GameScreen2 implements Listener2 {
    public static int deathPause;
    public static Unit[] deadUnits;
    public static BossUnit[] bossUnits;
    public static Goal[] quests;
    public static Animation[] animations;
    public static RecordManager[] effects;
    public static int activeBlockIndex;
    public static Bucket overlay;
    public static Bucket header;
    public static Bucket panelB;
    public static Bucket panel;
    public static Bucket activePanel;
    public static Bucket statusPanel;
    public static Bucket capsuleB;
    public static Bucket statsPanel;
    public static DialogLayer[] dialogueLayers;
    public static int tabCount;
    public static boolean autoScrollEnabled;
    public static Unit2 currentUnit;
    public static long[] tabTimestamps;
    public static boolean verticalScrollEnabled;
    public static Image hintSprite;
    public static Image hudImageB;
    public static Image hudImage;
    public static byte numActiveBlocks;
    public static Notice dimmer;
    public static Notice uiTimer;
    public static Image tileImage;
    public static Image tileImage2;
    public static int tileTimer;
    public static int extraLives;
    public static SpriteRecord[] enemyBullets;
    public static SpriteRecord[] enemies;
    public static long lastShotTime;
    public static boolean paused;
    public static int[] scores;
    public static int[] checkpointIndices;
    public static Image bossImage;
    public static Image footerImage;
    public static Image bannerImage;
    public static Image bannerImage2;
    public static Image accentImage;
    public static Image spriteImage;
    public static Image overlayIcon;
    public static byte itemCount;
    public static byte facingDir;
    public static byte animationState;
    public static byte maxHealth;
    public static byte health;
    public static byte unitType;
    public static byte animTimer;
    public static byte comboCount;
    public static Image arrowImage;
    public static Image uiAccentImage2;
    public static Image bulletImage;
    public static Image pipeImage;
    public static Image flowersImage;
    public static Image moneyImage;
    public static boolean autoScrollY;
    public static int clearedCells;
    public static String[] sectionKeys;
    public static int[] padX;
    public static int[] bulletSpeeds;
    public static int[] frameIndices;
    public static int[] visibleCounts;
    public static int animationFrame;
    public static int barWidth;
    public static int barHeight;
    public static int barSpacing;
    public static boolean smoothScroll;
    public static boolean isAnimating;
    public static byte scrollDirection;
    public static byte scrollStep;
    public static boolean trackKeyHistory;
    public static boolean menuOpen;
    public static boolean hintsShown;
    public static int speedMultiplier;
    public static int itemSize;
    public static Image cursorImage;
    public static Image frameImage;
    public static Image markerImage;
    public static boolean menuVisible;
    public static int activeMenu;
    public static Bucket selectionBucket;
    public static Image logoImage;
    public static int animationTimer;
    public static int maxLevel;
    public static int[] rowOffsets;
    public static int[] columnOffsets;
    public static GameScreen3 instance;

    private static Image floorImage;
    private static Image wallImage;
    private static PathTracker tree;
    private static int treeDepth;
    private static Image gradientImage;
    private static int contentWidth;
    private static int contentHeight;
    private static int headerHeight;
    private static int panelHeight;
    private static int centerX;
    private static int lineCount;
    private static int baseX;
    private static int totalItems;
    private static int accentColor;
    private static Bucket barStatus;
    private static Scrollbar barItems;
    private static Scrollbar titleScroll;
    private static Image triangleHintB;
    private static Image shadowHint2;
    private static Image shadowHint;
    private static Image signHint2;
    private static Image strawberryImage;
    private static Image backgroundImageB;
    private static Image triangleHint2;
    private static Image treeHint2;
    private static Image keyHint2;
    private static Image underlineHint;
    private static Image shadowHintB;
    private static Image panelScrollAccent;
    private static Image eraserHint2;
    public static int tipAlpha;
    private static int[] pathX;
    private static int[] pathY;
    private static int[] pathCosts;
    private static int[] pathParents;
    private static int[] menuColumnCounts;
    private static int[] menuRowCounts;
    private static int[] menuBackForwardFrames;
    private static int[] menuCursorFrames;
    private static int[] menuTextBoxFrames;
    private static Image[] buttonImages;
    private static int menuLeft;
    private static int menuTop;
    private static int menuRowHeight;
    private static int menuScroll;
    private static int menuFirstVisible;
    private static int menuLastVisible;
    private static Vector menuMaps;
    private static int entryCount;
    private static long gameStartTime;
    private static long startUpTimer;
    private static int focusedIndex;
    private static int layoutMode;
    private static int[] historyX;
    private static int[] historyY;
    private static int moveCount;
    private static int enemyMoveCount;
    private static int aiAnimTimer;
    private static int aiAnimTimer2;
    private static int opacity;
    private static int leftBarAlpha;
    private static int rightBarAlpha;
    private static int appTime;
    public static int idleMessageTimer;
    public static int unitTileX;
    public static int playerScreenY;
    public static int autoScrollThreshold;
    public static int levelUpTimer;
    public static int targetX;
    public static int unitTileY;
    public static int playerScreenX;
    private static short[] stringData;
    public static int viewLeft;
    public static int viewTop;
    public static int viewRight;
    public static int viewBottom;
    public static int viewWidth;
    public static int viewHeight;
    public Button focusedButton;
    public boolean pauseMenuDirty;
    public boolean selectionDirty;
    public boolean running;
    public int selectedIndex;
    public int scrollValue;
    public String title;
    public String subtitle;
    private int cursorRow;
    private boolean dirtyFlag;
    private int menuBaseY;
    private Button keyRightCommand;
    private long stateStartTime;
    private long lastTickTime;
    private int animFrameCount;
    private int animStep;

    public final void showDetail(int capsuleId) {
        Unit2 capsule;
        // Looks up the capsule for the given id; an id with no capsule returns before any HUD text
        // is built.
        if ((capsule = Accessors.lookupD(capsuleId)) == null) {
            return;
        }
        // The detail text is the capsule's display name followed by a fixed suffix. Both buttons
        // carry the capsule itself, so whichever command fires (11114 or 2009) acts on that
        // capsule.
        setHudText(this, FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(
                new StringBuffer(Renderer.toDisplay(FieldAccessors.getDisplayName(capsule))), FieldReaders.getDetailSuffix())),
                new Button(Accessors.getOkLabel(), 11114, capsule),
                new Button(GuardedAccess.getAssetKey(), 2009, capsule));
    }

    public final void initArrays() {
        // The three button images are loaded once and cached.
        if (getButtonImages() == null) {
            // The cache array is assigned before the loop fills it, so getButtonImages() inside
            // the loop writes into this new array. If a load throws part way through, the array
            // stays non-null with null slots and later calls will not retry.
            buttonImages = new Image[3];
            for (int i1 = 0; i1 < 3; ++i1) {
                // Each image name is a decoded prefix, the index 0, 1 or 2, and a decoded suffix,
                // so the three images differ only by that digit.
                getButtonImages()[i1] = loadImage(FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(new StringBuffer(GuardedAccess.decodeChars(buildPalette(), 1666, 5, 2231)), i1), FieldAccessors.decodeXorString(buildPalette(), 1671, 4, 2348))));
            }
        }
        // Each menu table is reallocated with two slots on every call, which discards earlier
        // counts and frames even when the images are already cached.
        menuColumnCounts = new int[2];
        menuRowCounts = new int[2];
        menuBackForwardFrames = new int[2];
        menuCursorFrames = new int[2];
        menuTextBoxFrames = new int[2];
        // Both cursor slots are set to -1. The first write goes through a second getCursorPair()
        // call and the second through the held reference, so this relies on both calls returning
        // the same array.
        final int[] cursor = getCursorPair();
        getCursorPair()[1] = -1;
        cursor[0] = -1;
        // These are fixed menu layout positions in pixels, restored on every call.
        menuBaseY = 84;
        menuLeft = 66;
        menuRowHeight = 59;
        menuTop = 61;
    }

    public final void resetState() {
        // The current timer is hidden and the status panel label is cleared before the panel's
        // dirty flag and selection are reset.
        Dispatch.currentTimer().visible = false;
        final StatusPanel status;
        Dispatch.dispatch(FieldReaders.getLabel(status = EventRouter.getStatusPanel()), Accessors.emptyString());
        status.dirty = false;
        EventRouter.getStatusPanel().selected = null;
        // Auto-scroll turns on only when the selected unit has pending entries and its type is
        // neither 14 nor 5. In every other case it ends up false.
        if (EventRouter.getPendingCount(StaticHelpers.selectedUnit()) > 0 && Renderer.typeOf(StaticHelpers.selectedUnit()) != 14 && Renderer.typeOf(StaticHelpers.selectedUnit()) != 5) {
            autoScrollEnabled = true;
        } else {
            // Only a unit that can act gets the right-key command and has attackX reset to 0. A
            // unit that cannot act leaves middleCommand and attackX as they were.
            if (GameStateAccessors.canAct(StaticHelpers.selectedUnit())) {
                this.keyRightCommand = new Button(FieldReaders.getCommandLabels()[0], 11038);
                GameScreen3 screen = this;
                Button button;
                // The middle command stays empty while computeHash() is positive. The
                // keyRightCommand field is still replaced either way.
                if (StaticHelpers.computeHash() > 0) {
                    button = null;
                } else {
                    button = screen.keyRightCommand;
                }
                middleCommand = button;
                StaticHelpers.selectedUnit().attackX = 0;
            }
            autoScrollEnabled = false;
        }
        final Scrollbar scroller;
        (scroller = getScroller()).x = 0;
        scroller.y = 0;
        scroller.targetX = 0;
        scroller.targetY = 0;
        scroller.lastX = 0;
        scroller.lastY = 0;
        scroller.velocityX = 0;
        scroller.velocityY = 0;
        scroller.frameCount = 0;
        scroller.limitX = 0;
        scroller.spanX = 0;
        scroller.spanY = 0;
    }

    public final void clearFlags() {
        // Stopping the screen marks the pause menu for rebuild and clears the generic dirty flag.
        running = false;
        pauseMenuDirty = true;
        dirtyFlag = false;
    }

    public final void markReady() {
        selectionDirty = true;
        final int[] array = EventRouter.getSelectionPath();
        // The selected index comes from the last element of the selection path. An empty path
        // would throw ArrayIndexOutOfBoundsException here.
        this.selectedIndex = FieldReaders.computeFromInt(array[array.length - 1]);
    }

    public final void stampTime() {
        // One timestamp feeds both fields, so the state start and the last tick begin equal and
        // the first elapsed time is zero.
        final long now = Dispatch.nowMillis();
        this.lastTickTime = now;
        this.stateStartTime = now;
        // This is written as 3 * 60 and evaluates to 180, for example three sixty-frame periods.
        this.animFrameCount = 3 * 60;
    }

    public static boolean isActionAllowed() {
        boolean allowed;
        // Actions are allowed only in states 130, 51, 112, 113 and 129. The selected unit must
        // also have a non-zero byte value. As an exception, state 130 also allows the action when
        // both a primary and a secondary unit exist.
        if ((EventRouter.getState() == 130 || EventRouter.getState() == 51 || EventRouter.getState() == 112 || EventRouter.getState() == 113 || EventRouter.getState() == 129) && (GuardedAccess.getByteValue(StaticHelpers.selectedUnit()) != 0 || (EventRouter.getState() == 130 && getPrimaryUnit() != null && getSecondaryUnit() != null))) {
            allowed = true;
        } else {
            allowed = false;
        }
        return allowed;
    }

    // Resets all static state of the screen.
    public static void clears() {
        deathPause = 0;
        deadUnits = null;
        bossUnits = null;
        quests = null;
        animations = null;
        effects = null;
        activeBlockIndex = 0;
        overlay = null;
        header = null;
        panelB = null;
        panel = null;
        activePanel = null;
        statusPanel = null;
        capsuleB = null;
        statsPanel = null;
        dialogueLayers = null;
        tabCount = 0;
        autoScrollEnabled = false;
        currentUnit = null;
        tabTimestamps = null;
        verticalScrollEnabled = false;
        hintSprite = null;
        hudImageB = null;
        hudImage = null;
        numActiveBlocks = 0;
        dimmer = null;
        uiTimer = null;
        tileImage = null;
        tileImage2 = null;
        tileTimer = 0;
        extraLives = 0;
        enemyBullets = null;
        enemies = null;
        lastShotTime = 0L;
        paused = false;
        scores = null;
        checkpointIndices = null;
        bossImage = null;
        footerImage = null;
        bannerImage = null;
        bannerImage2 = null;
        accentImage = null;
        spriteImage = null;
        overlayIcon = null;
        itemCount = 0;
        facingDir = 0;
        animationState = 0;
        maxHealth = 0;
        health = 0;
        unitType = 0;
        animTimer = 0;
        comboCount = 0;
        arrowImage = null;
        uiAccentImage2 = null;
        bulletImage = null;
        pipeImage = null;
        flowersImage = null;
        moneyImage = null;
        autoScrollY = false;
        clearedCells = 0;
        sectionKeys = null;
        padX = null;
        bulletSpeeds = null;
        frameIndices = null;
        visibleCounts = null;
        animationFrame = 0;
        barWidth = 0;
        barHeight = 0;
        barSpacing = 0;
        smoothScroll = false;
        isAnimating = false;
        scrollDirection = 0;
        scrollStep = 0;
        trackKeyHistory = false;
        menuOpen = false;
        hintsShown = false;
        speedMultiplier = 0;
        itemSize = 0;
        cursorImage = null;
        frameImage = null;
        markerImage = null;
        menuVisible = false;
        activeMenu = 0;
        selectionBucket = null;
        logoImage = null;
        animationTimer = 0;
        maxLevel = 0;
        rowOffsets = null;
        columnOffsets = null;
        instance = null;
        floorImage = null;
        wallImage = null;
        tree = null;
        treeDepth = 0;
        gradientImage = null;
        contentWidth = 0;
        contentHeight = 0;
        headerHeight = 0;
        panelHeight = 0;
        centerX = 0;
        lineCount = 0;
        baseX = 0;
        totalItems = 0;
        accentColor = 0;
        barStatus = null;
        barItems = null;
        titleScroll = null;
        triangleHintB = null;
        shadowHint2 = null;
        shadowHint = null;
        signHint2 = null;
        strawberryImage = null;
        backgroundImageB = null;
        triangleHint2 = null;
        treeHint2 = null;
        keyHint2 = null;
        underlineHint = null;
        shadowHintB = null;
        panelScrollAccent = null;
        eraserHint2 = null;
        tipAlpha = 0;
        pathX = null;
        pathY = null;
        pathCosts = null;
        pathParents = null;
        menuColumnCounts = null;
        menuRowCounts = null;
        menuBackForwardFrames = null;
        menuCursorFrames = null;
        menuTextBoxFrames = null;
        buttonImages = null;
        menuLeft = 0;
        menuTop = 0;
        menuRowHeight = 0;
        menuScroll = 0;
        menuFirstVisible = 0;
        menuLastVisible = 0;
        menuMaps = null;
        entryCount = 0;
        gameStartTime = 0L;
        startUpTimer = 0L;
        focusedIndex = 0;
        layoutMode = 0;
        historyX = null;
        historyY = null;
        moveCount = 0;
        enemyMoveCount = 0;
        aiAnimTimer = 0;
        aiAnimTimer2 = 0;
        opacity = 0;
        leftBarAlpha = 0;
        rightBarAlpha = 0;
        appTime = 0;
        idleMessageTimer = 0;
        unitTileX = 0;
        playerScreenY = 0;
        autoScrollThreshold = 0;
        levelUpTimer = 0;
        targetX = 0;
        unitTileY = 0;
        playerScreenX = 0;
        stringData = null;
        viewLeft = 0;
        viewTop = 0;
        viewRight = 0;
        viewBottom = 0;
        viewWidth = 0;
        viewHeight = 0;
    }

    /**
     * This throws any Throwable, checked or not, without declaring it. The unchecked cast to T is
     * erased, so the caller's compiler sees only the declared RuntimeException. The method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable t) throws T {
        throw (T) t;
    }
}
