package game;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import app.main.PathTracker;
import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import game.main.Util;
import javax.microedition.lcdui.Graphics;
import app.main.GameScreen;
import java.util.Calendar;
import java.util.Date;

/**
 * Final, so no subclass can alter this screen. It keeps its state in the statics below and takes
 * Listener2 callbacks on an instance.
 */
public final class GameScreen3 extends GameScreen2
  implements Listener2, Callback
{
    /** Called through GuardedAccess.setLocation(this, canvas width / 2, 300) when the death timer
     * reaches 100; no copy holds the body. */
    public final void setLocation(int x, int y) {
    }
    /**
     * Target of GameHelper.showMessage(GameState, String, String): PacketHandler -126 kind 1 (B
     * openUrl(screen, first, second)). No copy holds a body: a box with the title over the text,
     * which goes by itself as a notice does; its left soft key opens the text as a link
     * (MenuScreen.onEvent 1000, platformRequest).
     */
    public static void showLink(GameState state, String first, String second) {
        MessageBox box = new MessageBox();
        box.onEnter();
        box.setCommands(first + '\n' + second, new Button(Accessors.confirmLabel(), new MenuScreen(), 1000, second), null, null);
    }

    /** Target of Accessors.storeStats(byte[]): PacketHandler -113 (C Collision.storeStats). Kept as
     * the statistics the frame update reports (stats, GameHelper.getStats). */
    public static void storeStats(byte[] stats) {
        GameScreen3.stats = stats;
    }

    /** Target of GameHelper.showResultDialog(ResultDialog): PacketHandler 42 (B showDialog, C startSession). No copy holds a
     * body, nor the dialog's class (B Countdown2, C Session), and no screen of A shows it: it stays
     * kept in GameScreen.resultDialog. */
    public static void showResultDialog(ResultDialog dialog) {
    }

    /** Mode Actor4 compares with GameScreen3.mode for object type 13 (Geometry.getTargetMode); role-named, no copy declares it. */
    public static int targetModeCode;
  /** Target of GameHelper.isScreenReady: whether the world screen is ready. */
  public static boolean isReady() {
    return instance != null && instance.ready;
  }
  /**
   * Static fields are shared by every GameScreen3 and by any code that reads them. They last as
   * long as the class stays loaded, so values carry over from one screen instance to the next.
   */
  public static int frameCount;
  public static Goal[] mapLayers;
  public static ParseTables[] frameSets;
  public static Animation[] animations;
  public static RecordManager[] effectList;
  public static Inventory[] bannerBuffer;
  public static int frameCount2;
  public static Atlas buttonBar;
  public static Atlas playerHud;
  public static Atlas activeMenu;
  public static Atlas titleBar;
  public static Atlas activeUnit;
  public static Atlas labelFont;
  public static Atlas fontAlt;
  public static Atlas footerPanel;
  public static Layer[] labelList;
  public static int maxScroll;
  public static boolean soundEnabled;
  public static Unit2 currentDialog;
  public static long[] timestamps;
  public static boolean soundEnabled2;
  public static Image iconImage;
  public static Image backImage;
  public static Image borderImage;
  /**
   * Byte fields hold only -128 to 127. Any value stored here must fit that range, or it wraps when
   * cast.
   */
  public static byte colorIndex;
  public static MessageBox dialogBox;
  public static MessageBox mapLayers2;
  public static Image backgroundImage;
  public static Image frameImage;
  public static int cellSize;
  public static int mode;
  public static SpriteRecord[] entities;
  public static SpriteRecord[] actors;
  /**
   * This is a long, unlike the int counters, so a millisecond time can be kept without overflow.
   */
  public static long lastEventTime;
  public static boolean paused;
  public static int[] cooldowns;
  public static int[] levelOrder;
  public static Image arrowImage3;
  public static Image bgImage;
  public static Image backgroundImage2;
  public static Image coinImage;
  public static Image keyImage;
  public static Image cursorImage;
  public static Image borderImage2;
  public static byte controlMode;
  public static byte dirX;
  public static byte dirY;
  public static byte healthLevel;
  public static byte ammoCount;
  public static byte colorMode;
  public static byte lives2;
  public static byte flagIndex;
  public static Image frameImage2;
  public static Image dialogImage;
  public static Image arrowImage4;
  public static Image frameImage3;
  public static Image coinImage2;
  public static Image coinImage3;
  public static boolean paused2;
  public static int lives3;
  public static String[] labels;
  public static int[] xPositions;
  public static int[] bonusValues;
  public static int[] rowOffsets;
  public static int[] colOffsets;
  public static int cursorX2;
  public static int cursorY3;
  public static int panelWidth;
  public static int panelHeight;
  public static boolean dirtyFlag;
  public static boolean dirty;
  public static byte animPhase;
  public static byte dirY2;
  public static boolean enemyY;
  public static boolean canMove;
  public static boolean active;
  public static int score;
  public static int bestScore;
  public static Image iconImage2;
  public static Image floorImage;
  public static Image gridImage;
  public static boolean delayFlag;
  public static int scrollOffset;
  public static Atlas activeButton;
  public static Image selectorImage;
  public static int listWidth;
  public static int bottomY;
  public static int[] angleTable;
  public static int[] distanceTable;
  /**
   * Declaring this static does not fill it. It stays null until code assigns an instance.
   */
  public static GameScreen3 instance;
  public static Image barImage;
  private static Image backgroundImage3;
  /**
   * Private statics such as this can be reached only by code inside GameScreen3.
   */
  public static PathTracker currentScreen;
  private static int lastKey;
  public static Image bannerImage;
  private static int firstVisible;
  public static int offsetY;
  public static int topOffset;
  public static int centerX;
  private static int cacheSize;
  private static int bonus2;
  private static int bonusTimer;
  public static int remainingSeconds;
  private static int endOffset;
  private static Atlas caption;
  private static Scroller cacheA;
  private static Scroller bodyFont;
  private static Image flagImage;
  private static Image blockImage;
  public static Image arrowImage;
  private static Image bottomRightImage;
  private static Image ladderImage;
  private static Image hudB;
  private static Image arrowImage2;
  private static Image bottomEdgeImage;
  private static Image centerImage;
  public static Image boxImage;
  public static Image highlightImage;
  private static Image overlayIcon;
  private static Image bridgeImage;
  public static int lastPacket;
  private static int[] hpArray;
  private static int[] mpArray;
  private static int[] atkArray;
  private static int[] defArray;
  private static int[] rowCounts;
  private static int[] colCounts;
  private static int[] highScores;
  private static int[] colOffsets2;
  private static int[] rowSpans;
  private static Image[] blockingUnits;
  private static int speedLevel;
  private static int jumpLevel;
  private static int shotLevel;
  private static int animX;
  private static int animY;
  private static int animOffsetY;
  /**
   * A raw java.util.Vector holds plain Objects, so readers must cast each element they take out.
   * Its methods are synchronized.
   */
  public static Vector messageQueue;
  private static int frameIndex;
  private static long startTime;
  private static long endTime;
  public static int count;
  public static int frameCounter;
  private static int[] dirX2;
  private static int[] dirY3;
  private static int buttonY;
  private static int cameraY2;
  private static int bonusPoints;
  private static int menuIndex;
  private static int bottomLimit;
  private static int lives;
  private static int leftLimit;
  private static int lastEvent;
  public static int redTint;
  public static int greenTint;
  public static int blueTint;
  public static int alphaLevel;
  public static int fadeStep;
  public static int cameraX;
  public static int cameraY;
  public static int clampX;
  /**
   * Shorts hold -32768 to 32767, so each key code stored here must fit 16 bits.
   */
  private static short[] keyCodes;
  public static int clampY;
  public static int enemyCount;
  public static int firstIndex;
  public static int bulletCount;
  public static int coinCount;
  public static int gemCount;
  /**
   * Instance fields from here down belong to each GameScreen3 object, unlike the shared statics
   * above.
   */
  public Button[] buttons;
  public int[] itemIds;
  public int[] itemCounts;
  public int[] healthValues;
  public int[] ids;
  public int[] itemLevels;
  public Actor2 player;
  public MenuState board;
  public Button cache;
  /**
   * Boolean instance fields start as false and int fields as 0 until code sets them.
   */
  public boolean dead;
  public long baseTime;
  boolean hasTarget;
  public int cooldown;
  int hitCounter;
  public boolean showHelp;
  public boolean fireRequested;
  public boolean jumpRequested;
  public boolean crouchRequested;
  public int[] colors;
  public String[] hintLines;
  public String[] descriptions;
  public int manaBarValue;
  public int height;
  public boolean manaFlag;
  public int hpBarValue;
  public int hpRegenTimer;
  public boolean hpFlag;
  public LoadingScreen menu;
  public boolean hasMessages;
  public byte pendingKey;
  public boolean playerAlive;
  public int deathTimer;
  public NamedCount[] enemies;
  public boolean dialogOpen2;
  public int pageIndex;
  public int selectionIndex;
  public int dx;
  public int dy;
  public int anim;
  public int anim_frame;
  public String title;
  public int[] ids2;
  public String subtitle;
  private int cycleIndex;
  private boolean scrolling;
  private int offsetA;
  private int animFrame;
  private int dragStartX;
  private int countA;
  private int pressTicks;
  private boolean hasUpdate;
  private boolean hasTarget2;
  private int fadeLevel;
  private int energy;
  private int countE;
  private int currentTab;
  /**
   * These times are longs, so millisecond values do not overflow an int.
   */
  private long lastSpawnTime;
  private long lastActionTime;
  private boolean bossActive;
  private int bossY;
  private int countH;
  private int dragOffsetY;
  private int ammo;
  private boolean buffActive;
  /**
   * The explicit 0 gives the same value as the default, but it is set during construction, after
   * the superclass constructor has run.
   */
  private int buffTimer = 0;
  private int buttonHeight;
  public Button pendingItem;
  private int[] pathA;
  private int[] gridRows;
  private int[] pathC;
  private int[] pathB;
  private int[] gridCols;
  private int countM;
  private static int activeSlotCount;
  private int cursorIndex;
  public SpriteRecord current;
  private boolean confirmed;
  private int pendingCode;
  private int health;
  private int comboCount;
  private long deadline;
  private long endTimestamp;
  private int countS;
  private String itemTitle;
  private int combo;
  private int lastX;
  private int countV;
  private boolean dialogOpen;
    private String hint_text = Accessors.emptyString();
  public String[] messages;
  public static int bonus;
  public Button backButton;
    public static int counter;
    public static ParseTables[] projectiles;
    public static Inventory[] inventories;
    public static RecordManager[] effects;
    public static RecordManager[] frames;
    public static int selection;
    public static Atlas activeList;
    public static Atlas pendingList;
    public static Atlas visibleList;
    public static Atlas removedList;
    public static Atlas queuedList;
    public static Atlas spareList;
    public static SpriteLayout[] markers;
    public static int markerCount;
    public static Unit selectedUnit;
    public static int cursorX;
    public static int cursorY;
    public static boolean moving;
    public static Image overlayImage;
    public static Scroller scroller;
    public static int[] tileOffsets;
    private static int[] columnOffsets;
    private static Image[] unitImages;
    boolean ready;
    public boolean highlighted;
    public boolean dragging;
    public long lastPressTime;
    public boolean locked;
    private int[] gridCells;
    private int selectedIndex;
    private int hoverIndex;

    public static int state;

    public static Layer primaryLayer;

    public static Layer secondaryLayer;

    public static long lastTime;

    public static int listY;

    public static int panelX;

    public static int panelY;

    public static int listHeight;

    public static int[] rowWidths;

    private static int rowSpacing;

    private static int scrollStart;

    private static int scrollEnd;

    private static int scrollStep;

    private static int[] lookupTable;

    private static int highlightIndex;

    private static int highlightTimer;

    public static Vector queue;

    private static int blinkCounter;

    private static int boxWidth;

    private static int boxHeight;

    private static int innerWidth;

    private static int innerHeight;

    private static int listX;

    private int unlockSkill;

    private int unlockTech;
    public static int currentMode;
    public static boolean transitioning;
    public static MenuScreen2 overlay;
    public static SpriteRecord[] focusRecords;
    public static SpriteRecord[] spriteRecords;
    public static boolean needsRepaint;
    public static int[] columnWidths;
    public static int[] rowHeights;
    public static boolean optionEnabled;
    private static int tickCount;
    public int[] types;
    public int[] counts;
    public int[] levels;
    public int[] values;
    public boolean accepted;
    public int[] amounts;
    public String[] names;
    public boolean prefixed;
    public NamedCount[] entries;
    private long lastUpdate;
    private int dragOffsetX;
    private boolean confirmed2;
    private int[] glyphCodes;
    private int[] glyphColors;
    private int[] glyphOffsets;
    private int[] glyphSteps;
    private int[] glyphStates;
    private int glyphIndex;
    private long lastTick;
    private int glyphDelay;
    private int textStart;
    private int textWidth;
    public static Atlas menuAtlas;
    public static Atlas unitAtlas;
    public static Atlas iconAtlas;
    public static long[] timers;
    public static Canvas2 mapLayer;
    public static Canvas2 dialogLayer;
    public static int offsetX;
    public static ItemInfo[] itemSlots;
    public static int[] slotValues;
    private static Image shadowImage;
    public static Image panelImage;
    public ItemInfo currentItem;
    private int countdown;
    public static Animation[] pauseIcon;
    public static int resultIcon;
    public static Atlas menuBar;
    public static byte iconFrame;
    public static int overlayX;
    public static byte screenMode;
    public static byte menuMode;
    public static byte dialogMode;
    public static byte hintMode;
    public static int hudOffset;
    public static boolean redrawNeeded;
    public static byte tutorialStep;
    public static boolean showHud;
    public static boolean showMap;
    public static boolean showMenu;
    private static Ticker ticker;
    public static Vector pendingEvents;
    private static int buttonX;
    public static int alpha;
    public static int maxScrollX;
    public static int tilesY;
    public static int tilesX;
    public static int tilesX2;
    public int[] layoutValues;
    public int selectedSlot;
    public static boolean enabled;
    public static boolean engagedEnemy;
    public static boolean finished;
    public static Image[] images;
    private static int nextStep;
    public static int tick;
    public static int delay;
    public int aiState;
    private int targetIndex;
    private int turnCount;
    private static int panelBaseY;

    public static int panelPosX;

    // ---- static fields ----
    public static ParseTables[] parseTables;
    public static SpriteSheet panelSheet;
    public static SpriteSheet backgroundSheet;
    public static SpriteSheet hudSheet;
    public static SpriteSheet iconSheet;
    public static SpriteSheet buttonSheet;
    public static SpriteSheet fontSheet;
    public static SpriteRecord[] spareRecords;
    public static int[] laneSpeeds;
    public static Image markerImage;
    public static byte previousMode;
    public static boolean loaded;
    private static SpriteSheet overlaySheet;

    // ---- instance fields ----
    public Unit2 entity;
    public Widget panel;
    private int cursorPos;
    boolean pendingSync;

    public static PanelData[] panels;
    public static TileData[] tiles;
    public static ResourceData primaryResource;
    public static ResourceData secondaryResource;
    public static ResourceData tertiaryResource;
    public static OverlayData[] overlays;
    public static byte currentGroup;
    public static byte stateCode;
    public static int[] offsets;
    public static boolean visible;
    public static boolean pending;
    public static int shakeTicks;
    private static PathTracker pathTracker;
    private static Vector pendingItems;
    public static int lastIndex;
    private static int animIndex;
    int flashTimer;
    private long runTime;	//计数
    private int scrollX;
    public static int scrollY;
    private int markX;
    private int markY;
	public static Layer[] layers;
	public static int soundTimer;
	public static BitmapFont mainStyle;
	public static BitmapFont altStyle;
	public static boolean overlayVisible;
	public static LevelData levelData;
	public static int[] counters;
	public static byte subMode;
	public static int menuOffset;
	public static int[] yPositions;
	public static int statusIndex;
	public static int statusCount;
	public static boolean statusShown;
	public static byte statusType;
	public static boolean vibrationEnabled;
	public static int delayTimer;
	public static boolean hintsEnabled;
	public static Image buttonImage;
	private static int cameraFracX;
	private static int cameraFracY;
	private static int cameraVelX;
	private static int cameraVelY;
	private static Scheduler scheduler;
	public static int shakeOffset;
	private static int shakeFraction;
	private static int shakeVelocity;
	private static int hintStep;
	private static int scrollSpeed;
	private static int scrollPosition;
	public long lastFrameTime;
	boolean landingPending;
	public int energyDisplay;
	public int directionChange;
	public boolean energyFlashing;
	public int healthDisplay;
	public int healthFlash;
	public boolean healthFlashing;
	private int bulletIndex;
	private int blinkPhase;
	private long messageTime;
	private int barLeft;
	private int messageIndex;
	public boolean scrollActive;
	private int pulseTimer;
    public static Atlas header;
    public static Unit2 currentUnit;
    public static Image hudImage;
    public static MessageBox uiTimer;
    public static Image tileImage;
    public static byte itemCount;
    public static byte facingDir;
    public static byte maxHealth;
    public static String[] sectionKeys;
    public static int barWidth;
    public static int barHeight;
    public static boolean trackKeyHistory;
    public static boolean menuOpen;
    public static int maxLevel;
    public static PathTracker tree;
    private static int contentWidth;
    public static int contentHeight;
    private static int lineCount;
    public static int baseX;
    private static int accentColor;
    private static int menuLeft;
    private static int menuTop;
    public static Vector menuMaps;
    public static int layoutMode;
    public static int[] historyX;
    public static int targetX;
    private static short[] stringData;
    public static int viewLeft;
    public static int viewWidth;
    public static int viewHeight;
    public GameScreen2 focusedButton;
    public boolean pauseMenuDirty;
    public boolean selectionDirty;
    public boolean running;
    public int scrollValue;
    private int cursorRow;
    private int menuBaseY;
    private Button keyRightCommand;
    private long stateStartTime;
    private long lastTickTime;
    private int animFrameCount;
    private int animStep;

    // Fields that the getters below reach and no fragment declared.
    private String captionText;
    private static Image backImageAlt;
    private static int buttonBase;
    private static Image cellImage;
    public static int[] cursorPair;
    private static int[] deltaValues;
    private static long dialogTimer;
    private static int[] directions;
    private static int energyBarWidth;
    private static Image equipLevel;
    private static int[] frameIndexes;
    private static int frameX2;
    private static int frameY;
    private static int frameX;
    private static int laneX;
    private static int healthBarWidth;
    private static int[] healthLevels;
    private static int[] highScoresAt;
    private static Image hudFrame;
    private static Image lifeImage;
    private static int maxScrollValue;
    private static Image panelImageAlt;
    private static int[] positionsX;
    private static int[] positionsY;
    private static Image primaryImage;
    private static Image secondaryImage;
    private static Unit2 secondItem;
    public static int selectedRow;
    private static int[] shakeOffsetsY;
    private static Image sideImage;
    private static Image sideImageAlt;
    public static int sideX;
    private static int sideY;
    public static int[] sizeTable;
    private static Image[] slotButtons;
    private static int[] slotMarks;
    private static int slotWidth;
    private static int[] slotX;
    public static int[] slotY;
    private static int[] spriteSizes;
    private static int stepH;
    public static int[] timerSet;
    private static int[] widthTable;
    public static int[] xOffsets;
    private static int[] yOffsets;
    private static int rowHeight;
    private static int rowWidth;
    public static int healthValue;
    private static Unit2 primaryUnit;
    private static Unit2 secondaryUnit;
    private static ItemInfo selectedItemInfo;
    private static Widget lowerPanel;
    private static Widget upperPanel;
    public int[] blocks;
    private int circleX;
    private int circleY;
    private int countF;
    private int destX;
    private int destY;
    private int[] digitDelays;
    private int focusIndex;
    private int digitIndex;
    private int lastTapY;
    private int lastTapX;
    private int messageWidth;
    private int[] path;
    public int posX;
    private int posY;
    private int scoreDigits;
    private int[] targetDigits;
    private int textX;
    private int visibleCount;
    public boolean pausedScreen;
    private boolean shaking;

    // Fields that callers outside this class use and no fragment declared.
    public static int nextMoveTick;
    public static int focusX;
    public static int focusY;
    public static int shakeTimer;
    public static boolean started;
    public static Image barBackLeft;
    public static Image barBackMiddle;
    public static Image barBackRight;
    public static Image barFillLeft;
    public static Image barFillMiddle;
    public static Image barFillRight;
    public static byte defaultByte;
    public static int frameTimer;
    public static int levelCount;
    public static int maxCount;
    public static Image defaultImage;
    public static CacheEntry[] cacheEntries;
    public static AnimationFrame[] animationFrames;
    public static int[] highlights;
    public static Image background;
    public static byte layer;
    public static Slot[] slots;
    public static int centerY;
    public static byte step;
    public static Image marker;
    public static Image pointer;
    public static int[] palette;
    public int timeout;
    public static Object activeDialog;
    public static int activeId;
    public static int alertCount;
    public static int[] alertXs;
    public static int[] alertYs;
    public static Object area;
    public static int barMode;
    public static int barX;
    public static Atlas buildings;
    public static boolean busy;
    public static byte currentLevel;
    public static int currentSlot;
    public static Unit2 cursorTarget;
    public static Object defaultValue;
    public static Object drawBuffer;
    public static Atlas effectEntries;
    public static Atlas effectQueue;
    public static Image filledSlotImage;
    public static int finalStage;
    public static Unit2 focusTarget;
    public static int groundOffset;
    public static Object group;
    public static int hitOffset;
    public static int hudMode;
    public static Object inventory;
    public static Atlas items;
    public static Monster3 meleeUnit;
    public static MessageBox messageBox;
    public static int[] noticeX;
    public static boolean numericKeys;
    public static int[] offsetTable;
    public static Object pendingId;
    public static Object pendingPanel;
    public static Atlas projectileList;
    public static Enemy2 rangedUnit;
    public static Atlas resources;
    public static int[] rowYs;
    public static int[] selectionPath;
    public static Object selectionTarget;
    public static Atlas shopEntries;
    public static SpriteRecord[] sprites;
    public static StatusPanel statusPanel;
    public static int stockedCount;
    public static int style;
    public static Object targetMode;
    public static Atlas targets;
    public static Atlas typeList;
    public static Atlas units;
    public static byte[] upgradeLevels;
    public static BossActor walker;
    public MessageBox dialog;
    public Object effect;
    public boolean entering;
    public boolean inDialog;
    public String inputText;
    public String keyset;
    public int loadProgress;
    public String pendingText;
    public int progress;
    public Atlas records;
    public int remainingTurns;
    public Unit2 target;
    public int timer;
    public static Vector actionList;
    public static Vector activeItems;
    public static Item3[] baseSlots;
    public static Vector debrisList;
    public static Atlas enemyList;
    public static Vector entityList;
    public static boolean fastMode;
    public static Vector groundActions;
    public static int[] indexTable;
    public static Vector monsters;
    public static Options options;
    public static Vector orderList;
    public static Vector overlayList;
    public static Vector pickups;
    public static Vector renderList;
    public static Object script;
    public static Vector shapes;
    public static Options shopPanel;
    public static Vector spriteList;
    public static Vector taskList;
    public int[] buttonStates;
    public Object heldItem;
    public static Object followFrames;
    public static Object followLanes;
    public static Object foreground;
    public static Goal[] goals;
    public static Vector groups;
    public static int[] laneBounds;
    public static Object packedData;
    public static int[] tileWidths;
    public static Atlas troops;
    public static int mapId;
    public Unit2 attacker;
    public static int[] slotIds;
    public static String statusText;
    public static String saveStore;
    public static String slotStore;
    public Vector quickSlots;
    // Set to 60 by GameState.sendMinus20 once the -20 request went out (B writes it as a static
    // of slot 102); the instance field cooldown is the fire cooldown of the world screen.
    public static int sendCooldown;
    public static boolean altMode;
    public static boolean open;
    public static boolean muted;
    public static boolean cameraLocked;
    public static boolean cursorEnabled;
    public static long elapsedTime;
    public static boolean hidden;
    public static boolean idle;
    public static int lastRow;
    public static int mapTop;
    public static int maxPoints;
    public static int menuRight;
    public static boolean option;
    public static int originX;
    public static int originY;
    public static boolean paintSuspended;
    public static int panelOffset;
    public static boolean readOnly;
    public static int renderMode;
    public static int scrollBase;
    public static int viewMode;
    public static int widthLimit;
    public static boolean lowDetail;
    public int scrollLimit;
    public static SpriteRecord[] allSlotRecords;
    public static int[] buffLevels;
    public static Vector fieldObjects;
    public static long clockBaseTime;
    public static int price;
    public static boolean hitConfirmed;
    public static Object archive;
    public static Unit2 currentTarget;
    public static boolean layersDisabled;
    public static int statusValue;
    public static Object session;
    public static Object strokeSolid;
    public static Object iconBase;
    public static String[] typeCodes;
    public boolean deathTimerOn;

  // Registers the class, then runs the static initialisation kept in cinitclone().
  static
  {
    // The registration runs before cinitclone(), so anything that cinitclone() triggers sees the
    // class already registered under 102.
    Static.regClass(102);
    cinitclone();
  }


    /**
     * Sets every static field of this screen in one pass. It must run before any other code reads
     * these fields, since nothing else here assigns them.
     */
    public static void cinitclone() {
        // Strings are stored back to back, and each call below names its slice by offset and
        // length. For example, the first read takes 5 entries starting at 2, so the next read
        // starts at 7 (2 + 5). Inserting or removing entries shifts every later offset.
        keyCodes = new short[]{1951, 1951, 2170, 2127, 2144, 2157, 2146, 2998, 2960, 2996, 2957, 2977, 2992, 2104, 2056, 2108, 2087, 2091, 2080, 2090, 1242, 1257, 1218, 1225, 1217, 1221, 1225, 1247, 1890, 1879, 1916, 1909, 1894, 1885, 1914, 1881, 1909, 1892, 548, 539, 550, 567, 575, 543, 563, 546, 1733, 1790, 1756, 1745, 1778, 1735, 1735, 1746, 1744, 1752, 2244, 2273, 2263, 2246, 1583, 1556, 1590, 1595, 1997, 2037, 1995, 2008, 2370, 2418, 2392, 2389, 2387, 1466, 1413, 1464, 1449, 1441, 1433, 1468, 1419, 1470, 1453, 1448, 1449, 2240, 2178, 2190, 2182, 2177, 2214, 2178, 2190, 2184, 2186, 2240, 2178, 2198, 2235, 2186, 2199, 2203, 2202, 2205, 2186, 2269, 2187, 2204, 2203, 2190, 2203, 2241, 2207, 2177, 2184, 411, 473, 469, 477, 474, 509, 473, 469, 467, 465, 411, 473, 461, 480, 465, 460, 448, 449, 454, 465, 390, 464, 472, 477, 474, 465, 503, 475, 472, 475, 454, 390, 388, 410, 452, 474, 467, 646, 708, 712, 704, 711, 736, 708, 712, 718, 716, 646, 708, 720, 765, 716, 721, 733, 732, 731, 716, 667, 717, 709, 704, 711, 716, 746, 710, 709, 710, 731, 667, 664, 647, 729, 711, 718, 1686, 1748, 1752, 1744, 1751, 1776, 1748, 1752, 1758, 1756, 1686, 1748, 1728, 1773, 1756, 1729, 1741, 1740, 1739, 1756, 1675, 1757, 1749, 1744, 1751, 1756, 1786, 1750, 1749, 1750, 1739, 1675, 1675, 1687, 1737, 1751, 1758, 2897, 2835, 2847, 2839, 2832, 2871, 2835, 2847, 2841, 2843, 2897, 2835, 2823, 2858, 2843, 2822, 2826, 2827, 2828, 2843, 2892, 2842, 2834, 2839, 2832, 2843, 2877, 2833, 2834, 2833, 2828, 2894, 2894, 2896, 2830, 2832, 2841, 2889, 2827, 2823, 2831, 2824, 2863, 2827, 2823, 2817, 2819, 2889, 2827, 2847, 2866, 2819, 2846, 2834, 2835, 2836, 2819, 2900, 2818, 2826, 2831, 2824, 2819, 2853, 2825, 2826, 2825, 2836, 2902, 2903, 2888, 2838, 2824, 2817, 1789, 1727, 1715, 1723, 1724, 1691, 1727, 1715, 1717, 1719, 1789, 1727, 1707, 1670, 1719, 1706, 1702, 1703, 1696, 1719, 1760, 1718, 1726, 1723, 1724, 1719, 1681, 1725, 1726, 1725, 1696, 1762, 1760, 1788, 1698, 1724, 1717, 1134, 1068, 1056, 1064, 1071, 1032, 1068, 1056, 1062, 1060, 1134, 1068, 1080, 1045, 1060, 1081, 1077, 1076, 1075, 1060, 1139, 1061, 1059, 1077, 1071, 1069, 1135, 1073, 1071, 1062, 811, 873, 869, 877, 874, 845, 873, 869, 867, 865, 811, 873, 893, 848, 865, 892, 880, 881, 886, 865, 822, 864, 870, 880, 874, 872, 866, 810, 884, 874, 867, 1199, 1261, 1249, 1257, 1262, 1225, 1261, 1249, 1255, 1253, 1199, 1261, 1273, 1236, 1253, 1272, 1268, 1269, 1266, 1253, 1202, 1252, 1250, 1268, 1262, 1260, 1202, 1198, 1264, 1262, 1255, 1258, 1192, 1188, 1196, 1195, 1164, 1192, 1188, 1186, 1184, 1258, 1192, 1212, 1169, 1184, 1213, 1201, 1200, 1207, 1184, 1271, 1185, 1191, 1201, 1195, 1193, 1187, 1271, 1259, 1205, 1195, 1186, 3233, 3299, 3311, 3303, 3296, 3271, 3299, 3311, 3305, 3307, 3233, 3299, 3319, 3290, 3307, 3318, 3322, 3323, 3324, 3307, 3260, 3306, 3326, 3311, 3296, 3307, 3298, 3232, 3326, 3296, 3305, 1967, 2029, 2017, 2025, 2030, 1993, 2029, 2017, 2023, 2021, 1967, 2032, 2017, 2030, 2021, 2028, 1970, 1966, 2032, 2030, 2023, 2495, 2557, 2545, 2553, 2558, 2521, 2557, 2545, 2551, 2549, 2495, 2557, 2537, 2500, 2549, 2536, 2532, 2533, 2530, 2549, 2466, 2548, 2520, 2496, 2494, 2528, 2558, 2551, 1172, 1238, 1242, 1234, 1237, 1266, 1238, 1242, 1244, 1246, 1172, 1256, 1259, 1173, 1227, 1237, 1244, 2748, 2814, 2802, 2810, 2813, 2778, 2814, 2802, 2804, 2806, 2748, 2814, 2794, 2759, 2806, 2795, 2791, 2790, 2785, 2806, 2721, 2807, 2811, 2787, 2783, 2812, 2784, 2791, 2749, 2787, 2813, 2804, 628, 566, 570, 562, 565, 530, 566, 570, 572, 574, 628, 566, 546, 527, 574, 547, 559, 558, 553, 574, 617, 575, 566, 555, 535, 564, 552, 559, 629, 555, 565, 572, 2746, 2808, 2804, 2812, 2811, 2780, 2808, 2804, 2802, 2800, 2746, 2808, 2796, 2753, 2800, 2797, 2785, 2784, 2791, 2800, 2727, 2801, 2776, 2757, 2747, 2789, 2811, 2802, 1075, 1137, 1149, 1141, 1138, 1109, 1137, 1149, 1147, 1145, 1075, 1137, 1125, 1096, 1145, 1124, 1128, 1129, 1134, 1145, 1070, 1144, 1135, 1143, 1141, 1136, 1136, 1074, 1132, 1138, 1147, 1402, 1336, 1332, 1340, 1339, 1308, 1336, 1332, 1330, 1328, 1402, 1336, 1324, 1281, 1328, 1325, 1313, 1312, 1319, 1328, 1383, 1329, 1318, 1342, 1340, 1337, 1337, 1383, 1403, 1317, 1339, 1330, 2896, 2834, 2846, 2838, 2833, 2870, 2834, 2846, 2840, 2842, 2896, 2834, 2822, 2859, 2842, 2823, 2827, 2826, 2829, 2842, 2893, 2843, 2834, 2842, 2833, 2826, 2897, 2831, 2833, 2840, 3218, 3280, 3292, 3284, 3283, 3316, 3280, 3292, 3290, 3288, 3218, 3280, 3268, 3305, 3288, 3269, 3273, 3272, 3279, 3288, 3215, 3289, 3291, 3282, 3294, 3272, 3278, 3219, 3277, 3283, 3290, 1022, 956, 944, 952, 959, 920, 956, 944, 950, 948, 1022, 956, 936, 901, 948, 937, 933, 932, 931, 948, 995, 949, 944, 931, 931, 958, 934, 1023, 929, 959, 950, 2895, 2829, 2817, 2825, 2830, 2857, 2829, 2817, 2823, 2821, 2895, 2829, 2841, 2868, 2821, 2840, 2836, 2837, 2834, 2821, 2898, 2820, 2817, 2834, 2834, 2831, 2839, 2898, 2894, 2832, 2830, 2823, 2574, 2636, 2624, 2632, 2639, 2664, 2636, 2624, 2630, 2628, 2574, 2636, 2648, 2677, 2628, 2649, 2645, 2644, 2643, 2628, 2579, 2629, 2626, 2633, 2624, 2645, 2575, 2641, 2639, 2630, 371, 305, 317, 309, 306, 277, 305, 317, 315, 313, 371, 305, 293, 264, 313, 292, 296, 297, 302, 313, 366, 312, 319, 308, 317, 296, 366, 370, 300, 306, 315, 2264, 2202, 2198, 2206, 2201, 2238, 2202, 2198, 2192, 2194, 2264, 2202, 2190, 2211, 2194, 2191, 2179, 2178, 2181, 2194, 2245, 2195, 2193, 2200, 2196, 2178, 2180, 2245, 2265, 2183, 2201, 2192, 2385, 2323, 2335, 2327, 2320, 2359, 2323, 2335, 2329, 2331, 2385, 2323, 2311, 2346, 2331, 2310, 2314, 2315, 2316, 2331, 2380, 2330, 2350, 2331, 2335, 2382, 2384, 2318, 2320, 2329, 2614, 2676, 2680, 2672, 2679, 2640, 2676, 2680, 2686, 2684, 2614, 2676, 2656, 2637, 2684, 2657, 2669, 2668, 2667, 2684, 2603, 2685, 2633, 2684, 2680, 2600, 2615, 2665, 2679, 2686, 639, 633, 629, 637, 619, 565, 565, 626, 633, 622, 633, 601, 630, 633, 628, 631, 639, 546, 568, 638, 633, 628, 619, 637, 1233, 1171, 1183, 1175, 1168, 1207, 1171, 1183, 1177, 1179, 1233, 1171, 1159, 1194, 1179, 1158, 1162, 1163, 1164, 1179, 1228, 1178, 1183, 1168, 1183, 1170, 1169, 1177, 1231, 1232, 1166, 1168, 1177, 1453, 1519, 1507, 1515, 1516, 1483, 1519, 1507, 1509, 1511, 1453, 1519, 1531, 1494, 1511, 1530, 1526, 1527, 1520, 1511, 1456, 1510, 1507, 1516, 1507, 1518, 1517, 1509, 1456, 1452, 1522, 1516, 1509, 1478, 1412, 1416, 1408, 1415, 1440, 1412, 1416, 1422, 1420, 1478, 1412, 1424, 1469, 1420, 1425, 1437, 1436, 1435, 1420, 1499, 1421, 1465, 1420, 1416, 1499, 1479, 1433, 1415, 1422, 998, 932, 936, 928, 935, 896, 932, 936, 942, 940, 998, 932, 944, 925, 940, 945, 957, 956, 955, 940, 1019, 941, 921, 940, 936, 1018, 999, 953, 935, 942, 3229, 3295, 3283, 3291, 3292, 3323, 3295, 3283, 3285, 3287, 3229, 3295, 3275, 3302, 3287, 3274, 3270, 3271, 3264, 3287, 3200, 3286, 3284, 3291, 3264, 3287, 3280, 3270, 3292, 3202, 3228, 3266, 3292, 3285, 2894, 2828, 2816, 2824, 2831, 2856, 2828, 2816, 2822, 2820, 2894, 2828, 2840, 2869, 2820, 2841, 2837, 2836, 2835, 2820, 2899, 2821, 2823, 2824, 2835, 2820, 2819, 2837, 2831, 2896, 2895, 2833, 2831, 2822, 901, 906, 901, 904, 907, 899, 1042, 1038, 1080, 1085, 1064, 1085, 1034, 1081, 1070, 1071, 1077, 1075, 1074, 2206, 2178, 2237, 2225, 2208, 2182, 2229, 2210, 2211, 2233, 2239, 2238, 520, 532, 565, 557, 559, 554, 554, 528, 547, 564, 565, 559, 553, 552, 1131, 1143, 1100, 1105, 1088, 1096, 1139, 1088, 1111, 1110, 1100, 1098, 1099, 482, 431, 426, 482, 441, 447, 428, 419, 446, 483, 445, 419, 426, 1127, 1061, 1065, 1057, 1062, 1025, 1061, 1065, 1071, 1069, 1127, 1061, 1073, 1052, 1069, 1072, 1084, 1085, 1082, 1069, 1146, 1068, 1062, 1085, 1084, 1126, 1080, 1062, 1071, 381, 319, 307, 315, 316, 283, 319, 307, 309, 311, 381, 319, 299, 262, 311, 298, 294, 295, 288, 311, 352, 310, 316, 295, 294, 276, 380, 290, 316, 309, 592, 530, 542, 534, 529, 566, 530, 542, 536, 538, 592, 530, 518, 555, 538, 519, 523, 522, 525, 538, 589, 539, 542, 525, 525, 528, 520, 588, 593, 527, 529, 536, 3124, 3115, 3111, 3125, 3105, 3114, 3107, 3126, 257, 286, 274, 256, 276, 287, 278, 259, 2475, 958, 418, 438, 495, 444, 420, 422, 419, 419, 495, 422, 427, 498, 495, 508, 3269, 3289, 3284, 3323, 3306, 3321, 3327, 1090, 1542, 2607, 1466, 1006, 3307, 385, 3017, 3134, 1130, 2619, 1686, 3161, 3141, 3144, 3186, 3185, 3185, 3186, 3188, 3171, 1587, 1583, 1570, 1564, 1551, 1551, 1554, 1546, 891, 871, 874, 849, 852, 839, 833, 2846, 2818, 2831, 2851, 2875, 2873, 2876, 2876, 2136, 2280, 3057, 3026, 2894, 3028, 3037, 2647, 2803, 2685, 2683, 2611, 2672, 2683, 2684, 2611, 2685, 2676, 2979, 5326, 2682, 2611, 2672, 2683, 2994, 2682, 2611, 2663, 2657, 2809, 2685, 2611, 2594, 2593, 2611, 2663, 2662, 5318, 2682, 2621, 386, 425, 96, 424, 481, 432, 436, 288, 481, 496, 505, 497, 481, 433, 425, 315, 437, 481, 428, 7958, 424, 481, 431, 422, 289, 440, 481, 2237, 5747, 2286, 2214, 5743, 2215, 2286, 2237, 5671, 2221, 2286, 2213, 2214, 5633, 2219, 2272, 1638, 1610, 1609, 1630, 721, 3187, 2860, 2952, 2822, 2816, 2888, 2827, 2816, 2823, 2888, 2822, 2831, 2776, 5557, 2817, 2888, 2827, 2816, 2761, 2817, 2888, 2844, 2842, 2946, 2822, 2888, 2905, 2906, 2888, 2844, 2845, 5565, 2817, 2886, 759, 732, 789, 733, 660, 709, 705, 597, 660, 645, 652, 644, 660, 708, 732, 590, 704, 660, 729, 7267, 733, 660, 730, 723, 596, 717, 660, 711, 7177, 660, 732, 7189, 733, 660, 711, 7261, 727, 660, 735, 732, 7291, 721, 666, 871, 1068, 3248, 1856, 1881, 1886, 1879, 1905, 1906, 1907, 1908, 1709, 1703, 1707, 1706, 2918, 2925, 2915, 3313, 3298, 3207, 3317, 3304, 3305, 3296, 3207, 3315, 3311, 3302, 3305, 3207, 3304, 3207, 3313, 3310, 3207, 3315, 3317, 3310, 3207, 3295, 3226, 3207, 1247, 1158, 1218, 730, 1758, 2200, 2258, 2200, 2244, 2247, 2306, 2396, 2370, 2379};
        FieldAccessors.doNothingWithInt(98);
        // The map's cell size in pixels: 24-pixel tiles, as the camera and tile-window code assume.
        cellSize = 24;
        // The player's character, which the camera follows from the first menu on; the server fills it in.
        currentUnit = new Unit2();
        // The area whose occupied flag chooseAction (the fire key) reads; nothing else creates it.
        area = new Unit2();
        // The chat line that setCursor lays out with the screen: the one panel the canvas runs and
        // draws while it is up (StatusPanel.getInstance, read back through Clock.getPanel).
        statusPanel = StatusPanel.getInstance();
        // The options panel whose flags setCursor and the settings read.
        options = new Options();
        // The guide bubble that the character creation screen switches off when it shows.
        mapLayer = new Canvas2();
        // The message bubble that the frame update runs beside the guide bubble; no line of A creates it.
        dialogLayer = new Canvas2();
        // The two text boxes that the frame update lays out each frame; no line of A creates them.
        upperPanel = new MenuScreen();
        lowerPanel = new MenuScreen();
        // The lists of the map that the frame update walks each frame; no line of A creates them.
        units = new Atlas(null);
        // The monster list that handle0 (102) reads by index and FieldAccessors.register fills; no line of A creates it.
        enemyList = new Atlas(null);
        orderList = new Vector();
        activeList = new Atlas(null);
        removedList = new Atlas(null);
        visibleList = new Atlas(null);
        debrisList = new Vector();
        entityList = new Vector();
        effectQueue = new Atlas(null);
        spareList = new Atlas(null);
        effectEntries = new Atlas(null);
        spriteList = new Vector();
        // The scheduled items that the frame update ticks after the camera; no line of A creates it.
        overlayList = new Vector();
        // The lists that the world screen's paint walks each frame; no line of A creates them.
        groundActions = new Vector();
        monsters = new Vector();
        projectileList = new Atlas(null);
        shapes = new Vector();
        items = new Atlas(null);
        renderList = new Vector();
        actionList = new Vector();
        resources = new Atlas(null);
        activeItems = new Vector();
        // The five skill slots, empty until restoreSelectedItems fills them.
        spriteRecords = new SpriteRecord[5];
        // When the guard returns zero or more, the method stops here. Every field after this point
        // then keeps its Java default: null references, zero numbers and false flags. Callers must
        // cope with that state.
        if (Collision.hashGuard() >= 0) {
            return;
        }
        // Both flags are cleared before any loading, so they are already false even if a later
        // load fails.
        soundEnabled2 = false;
        paused2 = false;

        // Init Bucket fields.
        buttonBar = new Atlas(Renderer.decodeString(GameScreen3.buildPalette(), 2, 5, 2060));
        new Atlas(FieldReaders.buildStringFromXor(GameScreen3.buildPalette(), 7, 6, 3008));
        playerHud = new Atlas(GameStateAccessors.xorShortsToString(GameScreen3.buildPalette(), 13, 7, 2126));
        activeMenu = new Atlas(GameStateAccessors.xorShortsToString(GameScreen3.buildPalette(), 20, 8, 1196));
        titleBar = new Atlas(FieldAccessors.decodeXorString(GameScreen3.buildPalette(), 28, 10, 1812));
        activeUnit = new Atlas(FieldReaders.buildStringFromXor(GameScreen3.buildPalette(), 38, 8, 594));
        caption = new Atlas(GuardedAccess.decodeChars(GameScreen3.buildPalette(), 46, 10, 1715));
        new Atlas(AudioPlayer.decodeString(GameScreen3.buildPalette(), 56, 4, 2226));
        labelFont = new Atlas(Clock.decodeString(GameScreen3.buildPalette(), 60, 4, 1625));
        fontAlt = new Atlas(FieldAccessors.decodeXorString(GameScreen3.buildPalette(), 64, 4, 1979));
        footerPanel = new Atlas(Renderer.decodeString(GameScreen3.buildPalette(), 68, 5, 2356));
        // The two scrollbars take no arguments, so unlike the Buckets around them they do not
        // depend on the string table.
        cacheA = new Scroller();
        bodyFont = new Scroller();
        new Atlas(FieldReaders.buildStringFromXor(GameScreen3.buildPalette(), 73, 12, 1484));

        // Init state fields.
        soundEnabled = false;

        // Init image/static fields.
        arrowImage3 = loadImage(Clock.decodeString(GameScreen3.buildPalette(), 85, 30, 2287));
        bgImage = loadImage(GameStateAccessors.xorShortsToString(GameScreen3.buildPalette(), 115, 37, 436));
        backgroundImage2 = loadImage(AudioPlayer.decodeString(GameScreen3.buildPalette(), 152, 37, 681));
        coinImage = loadImage(GuardedAccess.decodeChars(GameScreen3.buildPalette(), 189, 37, 1721));
        keyImage = loadImage(GameStateAccessors.xorShortsToString(GameScreen3.buildPalette(), 226, 37, 2942));
        cursorImage = loadImage(GameStateAccessors.xorShortsToString(GameScreen3.buildPalette(), 263, 37, 2918));
        borderImage2 = loadImage(FieldAccessors.decodeXorString(GameScreen3.buildPalette(), 300, 37, 1746));
        // The color index starts at zero here, before any code below could change it.
        colorIndex = 0;
        dialogBox = new MessageBox();
        mapLayers2 = new MessageBox();
        // This tracker stays in place unless the enabled branch below replaces it.
        currentScreen = new PathTracker();
        // The mode defaults to 0 and only the enabled branch can set it to 1.
        mode = 0;
        frameImage3 = loadImage(Geometry.decodeString(GameScreen3.buildPalette(), 337, 30, 1089));
        coinImage2 = loadImage(Collision.decodeShorts(GameScreen3.buildPalette(), 367, 31, 772));
        coinImage3 = loadImage(Geometry.decodeString(GameScreen3.buildPalette(), 398, 31, 1152));
        iconImage = loadImage(Geometry.decodeString(GameScreen3.buildPalette(), 429, 32, 1221));
        highlightImage = loadImage(GuardedAccess.decodeChars(GameScreen3.buildPalette(), 461, 31, 3214));
        overlayIcon = loadImage(Geometry.decodeString(GameScreen3.buildPalette(), 492, 21, 1920));
        bridgeImage = loadImage(Geometry.decodeString(GameScreen3.buildPalette(), 513, 28, 2448));
        barImage = loadImage(GuardedAccess.decodeChars(GameScreen3.buildPalette(), 541, 17, 1211));
        backgroundImage3 = loadImage(GuardedAccess.decodeChars(GameScreen3.buildPalette(), 558, 32, 2707));
        frameImage = loadImage(GuardedAccess.decodeChars(GameScreen3.buildPalette(), 590, 32, 603));
        backgroundImage = loadImage(Clock.decodeString(GameScreen3.buildPalette(), 622, 28, 2709));
        dialogImage = loadImage(GuardedAccess.decodeChars(GameScreen3.buildPalette(), 650, 31, 1052));
        arrowImage4 = loadImage(GameStateAccessors.xorShortsToString(GameScreen3.buildPalette(), 681, 32, 1365));
        frameImage2 = loadImage(GuardedAccess.decodeChars(GameScreen3.buildPalette(), 713, 30, 2943));
        arrowImage = loadImage(AudioPlayer.decodeString(GameScreen3.buildPalette(), 743, 31, 3261));
        // Everything in this block runs only when the clock reports it is enabled. Otherwise
        // flagImage, blockImage, bottomRightImage, ladderImage, hudB, extraLevelData, borderImage,
        // arrowImage2, bottomEdgeImage, centerImage and boxImage stay null. Drawing code has to
        // allow for that.
        if (Clock.isEnabled()) {
            // These two loads keep no result, so only the loading itself happens.
            loadImage(Geometry.decodeString(GameScreen3.buildPalette(), 774, 31, 977));
            loadImage(FieldAccessors.decodeXorString(GameScreen3.buildPalette(), 805, 32, 2912));
            flagImage = loadImage(FieldReaders.buildStringFromXor(GameScreen3.buildPalette(), 837, 30, 2593));
            blockImage = loadImage(Collision.decodeShorts(GameScreen3.buildPalette(), 867, 31, 348));
            bottomRightImage = loadImage(Renderer.decodeString(GameScreen3.buildPalette(), 898, 32, 2295));
            ladderImage = loadImage(Geometry.decodeString(GameScreen3.buildPalette(), 930, 30, 2430));
            hudB = loadImage(AudioPlayer.decodeString(GameScreen3.buildPalette(), 960, 30, 2585));
            new StringBuffer(FieldAccessors.decodeXorString(GameScreen3.buildPalette(), 990, 24, 536));
            backImage = loadImage(FieldAccessors.decodeXorString(GameScreen3.buildPalette(), 1014, 33, 1278));
            borderImage = loadImage(GameStateAccessors.xorShortsToString(GameScreen3.buildPalette(), 1047, 33, 1410));
            arrowImage2 = loadImage(AudioPlayer.decodeString(GameScreen3.buildPalette(), 1080, 30, 1513));
            bottomEdgeImage = loadImage(FieldAccessors.decodeXorString(GameScreen3.buildPalette(), 1110, 30, 969));
            centerImage = loadImage(GameStateAccessors.xorShortsToString(GameScreen3.buildPalette(), 1140, 34, 3250));
            boxImage = loadImage(Clock.decodeString(GameScreen3.buildPalette(), 1174, 34, 2913));
            // The mode becomes 1 only when the lookup returns exactly 1. Any other result,
            // including a negative one, leaves it at 0.
            mode = Clock.lookupCode(AudioPlayer.decodeString(GameScreen3.buildPalette(), 1208, 6, 996)) == 1 ? 1 : 0;
            // A fresh tracker replaces the one created above, so anything recorded in the earlier
            // one is lost.
            currentScreen = new PathTracker();
        }
        // Four settings are read as byte arrays. Only the first byte of each one is used.
        byte[] bArr = GuardedAccess.encodeBytes(Clock.decodeString(GameScreen3.buildPalette(), 1214, 13, 1116));
        byte[] bArr2 = GuardedAccess.encodeBytes(GuardedAccess.decodeChars(GameScreen3.buildPalette(), 1227, 12, 2256));
        byte[] bArr3 = GuardedAccess.encodeBytes(AudioPlayer.decodeString(GameScreen3.buildPalette(), 1239, 14, 582));
        byte[] bArr4 = GuardedAccess.encodeBytes(Collision.decodeShorts(GameScreen3.buildPalette(), 1253, 13, 1061));
        // A null array leaves the field unchanged, which is 0 on the first run. A non-null but
        // empty array would throw ArrayIndexOutOfBoundsException at index 0.
        if (bArr != null) {
            controlMode = bArr[0];
        }
        if (bArr2 != null) {
            dirX = bArr2[0];
        }
        if (bArr3 != null) {
            dirY = bArr3[0];
        }
        if (bArr4 != null) {
            healthLevel = bArr4[0];
        }
        // Both weapon arrays hold five slots, matching the other per-slot arrays below. Every slot
        // starts as null.
        entities = new SpriteRecord[5];
        actors = new SpriteRecord[5];
        // This image path starts at 1266, straight after the four 13-, 12-, 14- and 13-entry
        // setting strings (1214 + 52).
        bannerImage = loadImage(FieldAccessors.decodeXorString(GameScreen3.buildPalette(), 1266, 13, 461));
        frameIndex = 0;
        iconImage2 = loadImage(GuardedAccess.decodeChars(GameScreen3.buildPalette(), 1279, 29, 1096));
        floorImage = loadImage(Collision.decodeShorts(GameScreen3.buildPalette(), 1308, 30, 338));
        // This flag starts true, unlike the other flags here, which start false.
        delayFlag = true;
        // Read together with dirY3 by index, these give the four diagonal steps of size 3: index 0
        // is (3, 3), index 1 is (-3, -3), index 2 is (3, -3) and index 3 is (-3, 3). Keep the two
        // arrays the same length and in the same order.
        dirX2 = new int[]{3, -3, 3, -3};
        dirY3 = new int[]{3, -3, -3, 3};
        // This Bucket is built from an empty label rather than from the table.
        activeButton = new Atlas(Collision.emptyString());
        selectorImage = loadImage(FieldReaders.buildStringFromXor(GameScreen3.buildPalette(), 1338, 32, 639));
        // The lucky round's landing marker: no copy loads it.
        markerImage = loadImage("/mainImage/marker.png");
        // These per-slot arrays all have length 5 and are meant to be indexed with the same slot
        // number as the weapon arrays. They start filled with zeros, or nulls for labels.
        xPositions = new int[5];
        bonusValues = new int[5];
        mpArray = new int[5];
        atkArray = new int[5];
        rowOffsets = new int[5];
        labels = new String[5];
        hpArray = new int[5];
        defArray = new int[5];
        // Column offsets have eight entries, so they do not share the five-slot indexing above.
        colOffsets = new int[8];
        // The first five entries of the shared index table are set to -1, which marks those slots
        // as not yet filled. This assumes the table already exists and has at least five entries.
        // Otherwise a NullPointerException or ArrayIndexOutOfBoundsException is thrown here, after
        // most fields are already set.
        indexTable = new int[5];
        for (int i = 0; i < 5; ++i) {
            GuardedAccess.getIndexTable()[i] = -1;
        }
        // The panel is fixed at 140 by 160 pixels.
        panelWidth = 140;
        panelHeight = 160;
        // The panel starts clean, so nothing is redrawn until something sets this flag.
        dirtyFlag = false;
        // The message queue starts empty, and each run of this method replaces it, dropping any
        // queued messages.
        messageQueue = new Vector();
        // The list the callers clear when a menu list opens (ScrollMenu.load); nothing else
        // creates it.
        queue = new Vector();
    }

    public static void init() {
        if (Display2.getPending() < 0) {
            Hud.update();
        }
    }

    public static int getSelectedSlot() {
        // Returns -1 when nothing is selected. Otherwise the selected item's index is used
        // directly into the size table, with no bounds check.
        return Clock.getItem(Display2.getSelected()) == null ? -1 : GuardedAccess.getSizeTable()[FieldReaders.getIndex(Clock.getItem(Display2.getSelected()))];
    }

    public static byte getSelectedByte() {
        // Returns -1 when nothing is selected. An index past the end of the default byte array
        // yields 0 instead of throwing.
        return Clock.getItem(Display2.getSelected()) == null ? -1 : (FieldReaders.getIndex(Clock.getItem(Display2.getSelected())) <= GameStateAccessors.getDefaultByteArray().length - 1 ? (byte)GameStateAccessors.getDefaultByteArray()[FieldReaders.getIndex(Clock.getItem(Display2.getSelected()))] : 0);
    }

    private static void setCurrentPage(GameScreen3 c, SpriteRecord item) {
        if (Accessors.getMode() > 0) {
            return;
        }
        // Keys 112 and 113 do nothing while the selected count is zero.
        if ((Geometry.getKey() == 112 || Geometry.getKey() == 113) && GuardedAccess.getCount(Display2.getSelected()) == 0) {
            return;
        }
        if (!GameScreen3.canMove(c)) {
            return;
        }
        // The selected index is reset whenever all guards pass, even when item is null and nothing
        // else changes.
        c.selectedIndex = -1;
        if (item != null) {
            // The owner's value goes to the stream before the selection is switched and refreshed.
            FieldReaders.setInt(GuardedAccess.getStream(), (int)GuardedAccess.getValue(GuardedAccess.getOwner(item)));
            FieldAccessors.setState(c);
            Display2.getSelected().selectedItem = item;
            Display2.getSelected();
            Renderer.refresh();
            Display2.getSelected();
            c.cooldown = 0;
        }
    }

    private static boolean canActivate() {
        // When the audio state is negative, the result is always false. Otherwise any one of the
        // listed conditions is enough to return true.
        return AudioPlayer.getState() >= 0 ? (!GuardedAccess.isLocked() && Clock.getStage() == Geometry.getFinalStage()) || !Clock.isPaused() || Clock.isFinished(Geometry.getCurrentLevel()) || Renderer.isBusy() || Renderer.getPopup() != null || GameStateAccessors.getPending() != null || GameStateAccessors.isTargeted(Clock.getTarget()) || Display2.isMenuOpen(Accessors.getCurrentMenu()) : false;
    }

    private boolean handleAction() {
        // This is the minimum-amount check. Kind 1 needs the amount to reach a percentage of the
        // maximum, computed as level * max / 100 with integer truncation: level 50 and max 201
        // need 100. Every other kind needs the full maximum. Falling short shows the alert and
        // clears the cooldown.
        if (GuardedAccess.getItem(Display2.getSelected()) != null && (FieldAccessors.getKind(GuardedAccess.getOwner(GuardedAccess.getItem(Display2.getSelected()))) != 1 && Renderer.getAmount(Display2.getSelected()) < Accessors.getMaxValue(GuardedAccess.getItem(Display2.getSelected())) || FieldAccessors.getKind(GuardedAccess.getOwner(GuardedAccess.getItem(Display2.getSelected()))) == 1 && Renderer.getAmount(Display2.getSelected()) < GuardedAccess.getLevel(Display2.getSelected()) * Accessors.getMaxValue(GuardedAccess.getItem(Display2.getSelected())) / 100)) {
            Renderer.showAlert(FieldReaders.getDialog(), Display2.getPending() <= 0 ? R.lowAmountMessage : null, 0);
            this.cooldown = 0;
            return false;
        }
        // Success needs either an owner count at or below zero or an item count that is not zero.
        // Everything else, including a null item, falls through to the unavailable message.
        if (GuardedAccess.getItem(Display2.getSelected()) != null && (Clock.getCount(GuardedAccess.getOwner(GuardedAccess.getItem(Display2.getSelected()))) <= 0 || Renderer.getCount(GuardedAccess.getItem(Display2.getSelected())) != 0)) {
            return true;
        }
        Display2.showMessage(Renderer.getPending() < 0 ? R.unavailableMessage : null);
        return false;
    }

    public static void refreshOptions(GameScreen3 c) {
        if (Renderer.getPending() < 0) {
            int n2 = 0;
            c.cooldown = 0;
            Renderer.reset();
            Atlas buttons;
            // Buttons are added only when the menu's list is empty, so repeated calls do not
            // duplicate entries. Both statuses must also be non-negative.
            if (Display2.getStatus(Clock.getSelection(Display2.getSelected())) >= 0 && Display2.getStatus(Display2.getSelected()) >= 0 && Geometry.size(buttons = GuardedAccess.getButtonAtlas(Accessors.getCurrentMenu())) <= 0) {
                if (Clock.getItem(Display2.getSelected()) != null && Geometry.getLevel(Clock.getItem(Display2.getSelected())) > 1) {
                    // Confirm and cancel are offered only for items above level 1, and both carry
                    // the current selection.
                    Display2.addButton(buttons, new Button(GameStateAccessors.getConfirmLabel(), 11112, Clock.getSelection(Display2.getSelected())));
                    Display2.addButton(buttons, new Button(GuardedAccess.getCancelLabel(), 11113, Clock.getSelection(Display2.getSelected())));
                }
                // The upgrade button needs a tier below 2 and a required level of -1.
                if (Display2.getUpgrade(Display2.getSelected()) != null && GameStateAccessors.getTier(Display2.getSelected()) < 2 && Accessors.getRequiredLevel(Clock.getSelection(Display2.getSelected())) == -1) {
                    Display2.addButton(buttons, new Button(FieldReaders.getLabels()[4], 110391));
                }
                // Types 14 and 5 select a slot instead of offering the level-14 button. Both this
                // branch and the next are mutually exclusive.
                if (Renderer.getType(Clock.getSelection(Display2.getSelected())) == 14 || Renderer.getType(Clock.getSelection(Display2.getSelected())) == 5) {
                    Renderer.selectSlot(GuardedAccess.getOwner(GuardedAccess.getItem(Display2.getSelected())));
                } else if (Clock.getItem(Display2.getSelected()) != null && Geometry.getLevel(Clock.getItem(Display2.getSelected())) >= 14) {
                    Display2.addButton(buttons, new Button(FieldReaders.getLabels()[0], 2003));
                }
                // This button needs the upgrade's level to equal the required level, a type other
                // than 14, and an item of at least level 14.
                if (Display2.getUpgrade(Display2.getSelected()) != null && Geometry.getLevel(Display2.getUpgrade(Display2.getSelected())) == Accessors.getRequiredLevel(Clock.getSelection(Display2.getSelected())) && Renderer.getType(Clock.getSelection(Display2.getSelected())) != 14 && Clock.getItem(Display2.getSelected()) != null && Geometry.getLevel(Clock.getItem(Display2.getSelected())) >= 14) {
                    Display2.addButton(buttons, new Button(FieldReaders.getLabels()[1], 2004));
                }
                // The entry count is read once. The loop then re-fetches the array on every pass
                // and assumes its length does not change.
                int n = Geometry.getEntries(GuardedAccess.getInventory(Display2.getSelected())).length;
                while (n2 < n) {
                    Item3 aa3;
                    Item2 i2 = Geometry.getEntries(GuardedAccess.getInventory(Display2.getSelected()))[n2];
                    // An entry becomes a button only when a matching item exists, the entry is
                    // available, and the item's count is positive.
                    if ((aa3 = GuardedAccess.findItem(Display2.getSelected(), i2)) != null && Clock.isAvailable(i2) && Renderer.getCount(aa3) > 0) {
                        Display2.addButton(buttons, new Button(GameStateAccessors.getLabel(i2), 12004, aa3));
                    }
                    ++n2;
                }
            }
        }
    }

    // stores the owner value of every slot, -1 for empty slots
    public static void clearImages() {
        if (Display2.getPending() > 0) {
            return;
        }
        // Each slot gets one byte, so owner values are stored truncated to a byte. The -1 used for
        // empty slots must not clash with a real owner value.
        byte[] arrby = new byte[GuardedAccess.getSlots().length];
        int n = 0;
        while (n < GuardedAccess.getSlots().length) {
            if (GuardedAccess.getSlots()[n] == null) {
                arrby[n] = -1;
            } else {
                arrby[n] = GuardedAccess.getValue(GuardedAccess.getOwner(GuardedAccess.getSlots()[n]));
            }
            ++n;
        }
        // The whole slot array is written as one record. An empty slot array writes an empty
        // record.
        GuardedAccess.writeRecord(GuardedAccess.getStream(), arrby);
    }

    public GameScreen3() {
        this.hasMessages = false;
        this.hasTarget = false;
        this.locked = false;
        this.combo = 0;
        this.selectedIndex = -1;
        this.hoverIndex = -1;
        this.comboCount = 0;
        this.scrollOffset = 0;
        this.highlighted = false;
        // The panel that show() marks for redrawing (FieldReaders.getPanel); no line of A creates it.
        this.panel = new MenuScreen();
        new Button(Accessors.emptyString(), 11021);
        this.cache = new Button(FieldReaders.buildStringFromXor(GameScreen3.buildPalette(), 0, 2, 1983), 11000);
        this.backButton = new Button(Accessors.emptyString(), 11001);
        GameStateAccessors.getCacheButton(this).label = Display2.getDefaultLabel();
        // The button is as wide as its image plus 20 pixels of padding. The width is computed
        // after the label is set.
        GameStateAccessors.getCacheButton(this).width = getImageWidth(Geometry.getImage(GameStateAccessors.getCacheButton(this))) + 20;
        GameStateAccessors.getCacheButton(this).visible = false;
        FieldAccessors.getState(this).icon = GameScreen3.getFlagImageOrNull();
        // When paused, the cache button sits at (0, 50) and the back button is dropped. Otherwise
        // the cache button sits 30 pixels above the bottom, and the state button is 32 pixels in
        // from the right and bottom edges.
        if (Clock.isPaused()) {
            GameStateAccessors.getCacheButton(this).x = 0;
            GameStateAccessors.getCacheButton(this).y = 50;
            this.backButton = null;
        } else {
            GameStateAccessors.getCacheButton(this).x = 0;
            GameStateAccessors.getCacheButton(this).y = Clock.getHeight() - 30;
            FieldAccessors.getState(this).x = FieldReaders.getScreenWidth() - 32;
            FieldAccessors.getState(this).y = Clock.getHeight() - 32;
        }
        // The active button is assigned only after positioning, so it always refers to the state
        // button as placed.
        super.activeButton = FieldAccessors.getState(this);
        // Best score starts at 1, not 0, for every new instance.
        GameScreen3.bestScore = 1;
        // This only ever turns sound on. Leaving the paused state does not turn it off here.
        if (Clock.isPaused()) {
            GameScreen3.soundEnabled = true;
        }
    }

    /**
     * Each accessor below returns its field only when a global state check passes, and otherwise
     * returns 0, false or null. Callers must cope with that default.
     */
    private static int[] getColumnOffsets() {
        return AudioPlayer.getState() >= 0 ? columnOffsets : null;
    }

    public static boolean isReady(GameScreen3 c) {
        return FieldReaders.getFlags() < 0 ? c.ready : false;
    }

    private static int[] getGridCells(GameScreen3 c) {
        return Renderer.getPending() < 0 ? c.gridCells : null;
    }

    private static int getLeftLimit() {
        return FieldReaders.getFlags() < 0 ? leftLimit : 0;
    }

    private static boolean isSelected(Unit unit) {
        return Geometry.getPhase() < 0 ? unit.selected : false;
    }

    private static boolean isDragging(GameScreen3 c) {
        return FieldAccessors.getStep() > 0 ? c.dragging : false;
    }

    private static int getPanelWidth() {
        return AudioPlayer.getState() > 0 ? panelWidth : 0;
    }

    private static int getActiveSlotCount(GameScreen3 c) {
        return Accessors.getMode() <= 0 ? c.activeSlotCount : 0;
    }

    private static int getDragOffsetY(GameScreen3 c) {
        return Accessors.getMode() <= 0 ? c.dragOffsetY : 0;
    }

    private static short getDirection(Unit unit) {
        return FieldReaders.getFlags() <= 0 ? unit.direction : 0;
    }

    private static boolean isMoving(Unit unit) {
        return Geometry.getPhase() <= 0 ? unit.moving : false;
    }

    private static int getCursorIndex(GameScreen3 c) {
        return AudioPlayer.getState() > 0 ? c.cursorIndex : 0;
    }

    private static int[] getTileOffsets() {
        return Clock.getTick() >= 0 ? tileOffsets : null;
    }

    private static boolean isLocked(GameScreen3 c) {
        return AudioPlayer.getState() > 0 ? c.locked : false;
    }

    private static Image getLadderImage() {
        return Geometry.getPhase() <= 0 ? ladderImage : null;
    }

    private static int getBonus(GameScreen3 c) {
        return Clock.getTick() >= 0 ? c.bonus : 0;
    }

    private static Image getBridgeImage() {
        return FieldReaders.getFlags() <= 0 ? bridgeImage : null;
    }

    // nearest entity whose padded bounds contain the point; a hit in the second list ends the search at once
    private static Transport findEntityAt(int x, int y) {
        // When the phase is positive, no search is made and the result is null.
        if (Geometry.getPhase() > 0) {
            return null;
        }
        Transport nearest = null;
        int nearestDistance = 0;
        Atlas[] lists = new Atlas[4];
        lists[0] = FieldAccessors.getTroops();
        lists[1] = GameStateAccessors.getUnits();
        lists[2] = Geometry.getBuildings();
        lists[3] = GameStateAccessors.getResources();
        search:
        for (int listIndex = 0; listIndex < 4; listIndex++) {
            for (int n = 0; n < Geometry.size(lists[listIndex]); n++) {
                Transport entity = (Transport) Display2.getElement(lists[listIndex], n);
                // Removed entities never take part in the search.
                boolean removed = Clock.getTick() > 0 ? entity.isDead() : false;
                if (removed) {
                    continue;
                }
                // Active buildings owned by the selected owner are skipped, so a tap passes
                // through them to whatever lies beneath.
                if (entity instanceof Building && GuardedAccess.isActive((Building) entity) && Accessors.isOwnedBy((Building) entity, FieldReaders.getOwner(Display2.getSelected()))) {
                    continue;
                }
                int entityX = Accessors.getX(entity);
                int entityY = Renderer.getY(entity);
                int width = Clock.getTick() > 0 ? entity.getWidth() : 0;
                int height = Renderer.getHeight(entity);
                // The hit box is the entity's bounds grown by 30 on every side. The box is centred
                // horizontally on the entity's x, and its bottom edge sits at the entity's y. For
                // example, width 40 and height 50 at (100, 200) give left 50, top 120, width 100
                // and height 110.
                if (!GameScreen3.hitTest(x, y, entityX - width / 2 - 30, entityY - height - 30, width + 60, height + 60)) {
                    continue;
                }
                // This is the Manhattan distance to the entity's anchor point, not to the box. A
                // tap at (110, 190) on that entity scores 10 + 10 = 20.
                int distance = GuardedAccess.abs(x - entityX) + GuardedAccess.abs(y - entityY);
                if (nearest == null) {
                    nearest = entity;
                    nearestDistance = distance;
                    // A first hit in the units list returns at once, even if a later list holds
                    // something closer. A first hit in any other list can still be replaced by a
                    // closer entity from the same or a later list.
                    if (listIndex == 1) {
                        break search;
                    }
                } else if (distance < nearestDistance) {
                    nearest = entity;
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }

    private static Image getBlockImage() {
        return AudioPlayer.getState() > 0 ? blockImage : null;
    }

    private static boolean hitTest(int px, int py, int left, int top, int width, int height) {
        // When the step is negative, every point counts as outside.
        return FieldAccessors.getStep() >= 0 ? GameScreen3.inRect(px, py, left, top, width, height) : false;
    }

    private static int getImageWidth(Object image) {
        return Accessors.getMode() < 0 ? Graphics2.getScaledWidth((Image) image) : 0;
    }

    private static int getPressTicks(GameScreen3 c) {
        return Renderer.getPending() <= 0 ? c.pressTicks : 0;
    }

    /**
     * When the phase is positive, nothing is drawn.
     */
    private static void drawImage(Graphics2 painter, Object image, int x, int y, int anchor) {
        if (Geometry.getPhase() <= 0) {
            painter.drawImage((Image) image, x, y, anchor);
        }
    }

    private static Scroller getScroller() {
        return GuardedAccess.getDepth() > 0 ? scroller : null;
    }

    private static String getName(Unit unit) {
        return FieldReaders.getFlags() <= 0 ? unit.name : null;
    }

    private static int getCurrentTab(GameScreen3 c) {
        return FieldAccessors.getStep() > 0 ? c.currentTab : 0;
    }

    private static int getDragStartX(GameScreen3 c) {
        return AudioPlayer.getState() >= 0 ? c.dragStartX : 0;
    }

    private static Image[] getUnitImages() {
        return Display2.getPending() <= 0 ? unitImages : null;
    }

    private static Image getBannerImage() {
        return Accessors.getMode() <= 0 ? bannerImage : null;
    }

    private static long getEndTime() {
        return Display2.getPending() < 0 ? endTime : 0L;
    }

    private static int getCombo(GameScreen3 c) {
        return GuardedAccess.getDepth() >= 0 ? c.combo : 0;
    }

    // Checks whether a tap at (x, y) hits the marker of the focused object.
    private static boolean tapHitsTarget(GameScreen3 camera, int x, int y) {
        if (Dispatch.status() < 0) {
            return false;
        }
        if (Collision.overlaps(camera, StaticHelpers.getFocus()) && StaticHelpers.findOwner(EventRouter.getSelection()) != null) {
            return false;
        }
        // The marker and its sprite must both exist; without a sprite there is no box to hit.
        if (EventRouter.getMarker(Util.getAnchor(StaticHelpers.getFocus())) != null
                && Renderer.getSprite(EventRouter.getMarker(Util.getAnchor(StaticHelpers.getFocus()))) != null) {
            int column = Util.toPixels(StaticHelpers.getColumn(StaticHelpers.getFocus()));
            int offsetX = EventRouter.getOffsetX(Util.getAnchor(StaticHelpers.getFocus()));
            int row = Util.toPixels(StaticHelpers.getRow(StaticHelpers.getFocus()));
            int offsetY = Dispatch.getOffsetY(Util.getAnchor(StaticHelpers.getFocus()));
            // The tap is shifted by the scroll so it is compared in world pixels. The box starts
            // 40 px left of the marker and is 200 px wide; its height comes from World.getRange.
            // For example, column plus offset 300 gives a box spanning x 260 to 460.
            if (hitTest(x - FieldAccessors.getScrollX(), y - Renderer.getScrollY(), column + offsetX - 40, row + offsetY, 200,
                    GameStateAccessors.getRange(Util.getAnchor(StaticHelpers.getFocus())))) {
                // A hit also sets the focused object's timer to 10 before reporting true.
                StaticHelpers.getFocus().timer = 10;
                return true;
            }
        }
        return false;
    }

    /**
     * This and the getters below return the stored field only when the named status check passes,
     * and otherwise return null or 0, so callers must handle that default.
     */
    private static Image getOverlayImage() {
        Image image;
        if (StaticHelpers.status() < 0) {
            image = overlayImage;
        } else {
            image = null;
        }
        return image;
    }

    private static int[] getLookupTable() {
        int[] table;
        if (Collision.status() < 0) {
            table = lookupTable;
        } else {
            table = null;
        }
        return table;
    }

    private static int getPendingCode(GameScreen3 camera) {
        int code;
        if (StaticHelpers.status() < 0) {
            code = camera.pendingCode;
        } else {
            code = 0;
        }
        return code;
    }

    private static int getHighlightTimer() {
        int timer;
        if (Dispatch.status() > 0) {
            timer = highlightTimer;
        } else {
            timer = 0;
        }
        return timer;
    }

    private static int getHitCounter(GameScreen3 camera) {
        int count;
        if (Dispatch.status() >= 0) {
            count = camera.hitCounter;
        } else {
            count = 0;
        }
        return count;
    }

    private static PathTracker getCurrentScreen() {
        PathTracker screen;
        if (Renderer.status() <= 0) {
            screen = currentScreen;
        } else {
            screen = null;
        }
        return screen;
    }

    private static int getScrollStep() {
        int step;
        if (Renderer.status() < 0) {
            step = scrollStep;
        } else {
            step = 0;
        }
        return step;
    }

    private static Vector getQueue() {
        Vector result;
        if (StaticHelpers.status() <= 0) {
            result = queue;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Fills the animation table from a binary resource. The stream layout is a short count
     * followed by one record per animation, read in exactly the field order below; reordering any
     * read shifts every later value.
     */
    public static void loadAnimations() {
        DataInputStream stream = null;
        try {
            stream = new DataInputStream(new ByteArrayInputStream(Util.loadResource(EventRouter.decode(encodedStrings(), 1445, 8,
                    2896))));
            short count = FieldAccessors.readShort(stream);
            // The table length comes from StaticHelpers.getAnimationTotal, not from the count in
            // the stream, so every id read must be below that length or the store throws.
            frameAnimations = new FrameAnimation[Renderer.decodeCount(StaticHelpers.getAnimationTotal())];
            for (int i = 0; i < count; i++) {
                short id = FieldAccessors.readShort(stream);
                // 1111 stands for the last slot
                if (id == 1111) {
                    // For example, with a count of 12, an id of 1111 is stored in slot 11.
                    id = (short) (count - 1);
                }
                Renderer.getFrameAnimations()[id] = new FrameAnimation();
                Renderer.getFrameAnimations()[id].id = id;
                Renderer.getFrameAnimations()[id].delay = FieldAccessors.readShort(stream);
                // A missing or non-positive delay falls back to 80.
                if (Util.getDelay(Renderer.getFrameAnimations()[id]) <= 0) {
                    Renderer.getFrameAnimations()[id].delay = 80;
                }
                // This byte is read and discarded; it must still be consumed to keep the stream
                // aligned.
                EventRouter.readByte(stream);
                // A single byte gives the number of main frames, and each frame is one byte of
                // image id followed by thirteen shorts.
                Renderer.getFrameAnimations()[id].frames = new AnimationFrame[EventRouter.readByte(stream)];
                for (int k = 0; k < FieldAccessors.getFrames(Renderer.getFrameAnimations()[id]).length; k++) {
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k] = new AnimationFrame();
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].imageId = EventRouter.readByte(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].clipX = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].clipY = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].clipWidth = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].clipHeight = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].offsetX = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].offsetY = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].transform = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].anchor = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].duration = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].moveX = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].moveY = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getFrameAnimations()[id])[k].flags = FieldAccessors.readShort(stream);
                }
                // The alternate frames follow the main frames with the same per-frame layout.
                Renderer.getFrameAnimations()[id].altFrames = new AnimationFrame[EventRouter.readByte(stream)];
                for (int k = 0; k < FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id]).length; k++) {
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k] = new AnimationFrame();
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].imageId = EventRouter.readByte(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].clipX = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].clipY = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].clipWidth = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].clipHeight = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].offsetX = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].offsetY = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].transform = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].anchor = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].duration = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].moveX = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].moveY = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getFrameAnimations()[id])[k].flags = FieldAccessors.readShort(stream);
                }
            }
        } catch (Exception e) {
            Collision.logError(e);
        } finally {
            try {
                Util.close(stream);
            } catch (IOException e) {
                Collision.logError(e);
            }
        }
    }

    /**
     * A new camera is created when Dispatch has none; the returned value is whatever
     * Dispatch.getCamera gives.
     */
    public static GameScreen3 getInstance() {
        if (Dispatch.getCamera() == null) {
            instance = new GameScreen3();
        }
        return Dispatch.getCamera();
    }

    public static void releaseInstance() {
        instance = null;
    }

    /**
     * Lays out the side list of sprite rows. The wide layout is chosen first because it decides
     * which sprite array sets the row count.
     */
    public static void layoutList() {
        SpriteRecord[] sprites;
        if (Dispatch.isWideLayout()) {
            sprites = Util.getWideSprites();
        } else {
            sprites = FieldAccessors.getSprites();
        }
        // One offset and one width per sprite; an empty sprite array leaves both arrays empty and
        // the list height 0.
        rowOffsets = new int[sprites.length];
        rowWidths = new int[sprites.length];
        rowSpacing = 30;
        // Canvases up to 320 px wide use a 30 px row spacing anchored near the bottom right;
        // larger canvases use 40 px and start at y 10.
        if (StaticHelpers.getCanvasWidth() <= 320) {
            listX = Dispatch.getViewWidth() - rowHeight() - 6;
            listY = Dispatch.getViewHeight() - sprites.length * rowHeight() / 2 - 25;
        } else {
            rowSpacing = 40;
            listY = 10;
            listX = StaticHelpers.getCanvasHeight() - rowHeight() + 7;
        }
        for (int i = 0; i < Dispatch.getRowOffsets().length; i++) {
            // Each row starts one row height below the previous one, so a row height of 30 gives
            // offsets 0, 30, 60 and so on.
            Dispatch.getRowOffsets()[i] = rowHeight() * i;
            Renderer.getRowWidths()[i] = rowWidth();
        }
        listHeight = sprites.length * rowHeight();
        listWidth = rowWidth();
        // The wide layout overrides the position and size computed above.
        if (Dispatch.isWideLayout()) {
            listY = 17;
            listX = StaticHelpers.getCanvasHeight() - 40;
            if (Util.isOpen(getCurrentScreen()) && GameStateAccessors.getOrientation() == 1) {
                listHeight = sprites.length * rowHeight();
                listWidth = rowWidth();
            } else {
                listHeight = StaticHelpers.getCanvasWidth() - 45;
                listWidth = StaticHelpers.getCanvasHeight() - 45;
            }
            // Any orientation other than 0 resizes the box to the canvas less a 45 px margin.
            if (GameStateAccessors.getOrientation() != 0) {
                int width;
                boxWidth = width = StaticHelpers.getCanvasWidth() - 45;
                innerWidth = width;
                if (Renderer.isDocked(getCurrentScreen())) {
                    listY = Collision.getTop(getCurrentScreen()) - 20;
                    // A docked screen tightens the spacing to 35, which is why the offsets are
                    // recomputed after this block.
                    rowSpacing = 35;
                    listHeight = contentWidth() - 45;
                } else {
                    PathTracker screen = getCurrentScreen();
                    boolean expanded;
                    if (FieldAccessors.status() > 0) {
                        expanded = screen.expanded;
                    } else {
                        expanded = false;
                    }
                    if (expanded) {
                        listHeight = contentWidth() - 45;
                    }
                }
                int height;
                boxHeight = height = StaticHelpers.getCanvasHeight() - 45;
                innerHeight = height - 45;
            }
            // Rows are laid out again because rowSpacing may have changed above.
            for (int i = 0; i < Dispatch.getRowOffsets().length; i++) {
                Dispatch.getRowOffsets()[i] = rowHeight() * i;
                Renderer.getRowWidths()[i] = rowWidth();
            }
        }
    }

    /**
     * Does nothing without a target. Otherwise the player is turned toward the target first, so
     * facing is updated even when it only walks there.
     */
    public static void interactWithTarget() {
        if (Renderer.getTarget(StaticHelpers.getPlayer()) != null) {
            if (EventRouter.getPlayerX(StaticHelpers.getPlayer()) < GameStateAccessors.getTargetX(Renderer.getTarget(StaticHelpers.getPlayer()))) {
                StaticHelpers.getPlayer().facing = 1;
            } else {
                StaticHelpers.getPlayer().facing = -1;
            }
            int dx = Util.abs(EventRouter.getPlayerX(StaticHelpers.getPlayer()) - GameStateAccessors.getTargetX(Renderer.getTarget(StaticHelpers.getPlayer())));
            int dy = Util.abs(Dispatch.getPlayerY(StaticHelpers.getPlayer()) - Util.getTargetY(Renderer.getTarget(StaticHelpers.getPlayer())));
            // Too far away: walk to the target first
            if (dx > 40 || dy >= 40) {
                StaticHelpers.getPlayer().destination = new Point3(GameStateAccessors.getTargetX(Renderer.getTarget(StaticHelpers.getPlayer())),
                        Util.getTargetY(Renderer.getTarget(StaticHelpers.getPlayer())));
                // Code 8002 marks the walk action, and input and selection are cleared before
                // returning.
                StaticHelpers.getPlayer().source = new Button(null, null, 8002, null);
                Renderer.resetInput();
                Renderer.resetSelection();
                return;
            }
            Renderer.resetInput();
            Renderer.resetSelection();
            // Type 673 opens a two-option popup in place of the plain info panel.
            if (GameStateAccessors.getTypeId(FieldAccessors.getEntity(Renderer.getTarget(StaticHelpers.getPlayer()))) == 673) {
                Unit unit = new Unit(5, 0, -100, 100, 5,
                        GameStateAccessors.getSpawnTable(StaticHelpers.getLevel())[Collision.getSlot(StaticHelpers.getPlayer())][2]);
                StaticHelpers.getPlayer();
                String dialogTitle;
                if (EventRouter.status() < 0) {
                    dialogTitle = R.dialogTitle;
                } else {
                    dialogTitle = null;
                }
                String first = Renderer.decode(encodedStrings(), 1453, 2, 2075);
                String second = StaticHelpers.decode(encodedStrings(), 1455, 5, 3002);
                StaticHelpers.getPlayer();
                unit.typeId = 673;
                EventRouter.getSelection();
                String[] options = {first, second};
                if (StaticHelpers.status() <= 0) {
                    buildTextMenu(options, unit);
                }
                if (StaticHelpers.status() <= 0) {
                    Popup.show(dialogTitle, unit);
                }
                return;
            }
            Renderer.showInfo(Util.getInfoPanel(), StaticHelpers.getDescription(Renderer.getTarget(StaticHelpers.getPlayer())));
        }
    }

    /**
     * Sorts the player's items in place by ascending sort value. Every smaller item found is
     * swapped into slot i at once, so equal keys may change order. Lists with fewer than two items
     * are left unchanged.
     */
    public static void sortItems() {
        int i = 0;
        while (i < EventRouter.size(EventRouter.getItems(StaticHelpers.getPlayer())) - 1) {
            SpriteRecord smallest = (SpriteRecord) StaticHelpers.elementAt(EventRouter.getItems(StaticHelpers.getPlayer()), i);
            for (int k = i + 1; k < EventRouter.size(EventRouter.getItems(StaticHelpers.getPlayer())); k++) {
                SpriteRecord other = (SpriteRecord) StaticHelpers.elementAt(EventRouter.getItems(StaticHelpers.getPlayer()), k);
                if (Util.getSortValue(Util.getKey(other)) < Util.getSortValue(Util.getKey(smallest))) {
                    StaticHelpers.setElementAt(EventRouter.getItems(StaticHelpers.getPlayer()), other, i);
                    StaticHelpers.setElementAt(EventRouter.getItems(StaticHelpers.getPlayer()), smallest, k);
                    smallest = other;
                }
            }
            i++;
        }
    }

    /**
     * Returns the first unit whose owner id equals the active id, or null if no unit matches.
     */
    public static Unit findActiveUnit() {
        for (int i = 0; i < EventRouter.size(GameStateAccessors.getUnits()); i++) {
            Unit unit = (Unit) StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
            if (FieldAccessors.getOwnerId(Collision.getOwner(unit)) == Dispatch.getActiveId()) {
                return unit;
            }
        }
        return null;
    }

    @Override
    public final void onFinished() {
        StaticHelpers.finish();
    }

    @Override
    public final void onKeyEvent(int i1) {
        super.onKeyEvent(i1);
    }

    /**
     * Does nothing when no unit has id i1. Type 3 confirms with code 2000 and type 4 with 2005;
     * both cancel with 2009, and any other type shows nothing.
     */
    public final void showMessage(int i1, String s1, byte b1) {
        Unit2 d1;
        if ((d1 = Collision.findUnit(i1)) != null) {
            if (b1 == 3) {
                Button button2 = new Button(FieldAccessors.getConfirmLabel(), 2000, d1);
                Button button3 = new Button(Renderer.getCancelLabel(), 2009, d1);
                setHudText(this, s1, button2, button3);
            }

            if (b1 == 4) {
                Button button1 = new Button(FieldAccessors.getConfirmLabel(), 2005, d1);
                Button button2 = new Button(Renderer.getCancelLabel(), 2009, d1);
                setHudText(this, s1, button1, button2);
            }
        }
    }

    public final void queueMessage(SpriteRecord aa1) {
        queueMessage(aa1);
    }

    public final void selectSprite(SpriteRecord aa1) {
        selectSprite(aa1);
    }

    public final void useTransport(Transport ai1) {
        useTransport(ai1);
    }

    /**
     * Reads a count byte, then one record per entry: id, type, count and level bytes, then a flag
     * byte. Only entries whose flag is 1 read a name, value, description and amount, so the others
     * keep null strings and zero numbers. Any read failure is printed and the arrays stay partly
     * filled, with the rest of the packet unread.
     */
    public final void loadState(PacketBuffer packet) {
        FieldReaders.prepare();
        try {
            // The count is a signed byte, so a value above 127 reads as negative and the array
            // allocation throws, which the catch below absorbs.
            this.ids = new int[EventRouter.readSignedByte(GameHelper.getInput(packet))];
            // Every parallel array is sized from ids, so index i refers to the same entry in all
            // eight arrays.
            this.types = new int[EventRouter.idsOf(this).length];
            this.counts = new int[EventRouter.idsOf(this).length];
            this.levels = new int[EventRouter.idsOf(this).length];
            this.values = new int[EventRouter.idsOf(this).length];
            this.names = new String[EventRouter.idsOf(this).length];
            this.amounts = new int[EventRouter.idsOf(this).length];
            this.descriptions = new String[EventRouter.idsOf(this).length];
            // Fields must be read in exactly this order, because each read advances the same input
            // stream.
            for (int i = 0; i < EventRouter.idsOf(this).length; i++) {
                EventRouter.idsOf(this)[i] = EventRouter.readSignedByte(GameHelper.getInput(packet));
                Dispatch.typesOf(this)[i] = EventRouter.readSignedByte(GameHelper.getInput(packet));
                EventRouter.countsOf(this)[i] = EventRouter.readSignedByte(GameHelper.getInput(packet));
                StaticHelpers.levelsOf(this)[i] = EventRouter.readSignedByte(GameHelper.getInput(packet));
                // a flag byte of 1 means the entry carries its text and numbers
                if (EventRouter.readSignedByte(GameHelper.getInput(packet)) == 1) {
                    Accessors.namesOf(this)[i] = StaticHelpers.readString(GameHelper.getInput(packet));
                    GuardedAccess.valuesOf(this)[i] = GuardedAccess.readIntValue(GameHelper.getInput(packet));
                    FieldAccessors.descriptionsOf(this)[i] = StaticHelpers.readString(GameHelper.getInput(packet));
                    GameStateAccessors.amountsOf(this)[i] = GuardedAccess.readIntValue(GameHelper.getInput(packet));
                }
            }
        } catch (Exception error) {
            Accessors.printTrace(error);
        }
    }

    /**
     * Opens the dialog with the text's measured width and start tick only when input is not
     * locked. The text is queued in every case, with its leading marker character removed if it
     * has one.
     */
    public final void applyText(String text) {
        if (Dispatch.stateCode() >= 0) {
            BotThread2.handleInput(text);
        }
        if (!isInputLocked(this)) {
            this.textWidth = GameHelper.measure(FieldReaders.getFont(), text);
            this.textStart = StaticHelpers.currentTick();
            this.dialogOpen = true;
        }
        String updTempHint = text;
        // When the text starts with the marker, everything from index 1 on is queued and prefixed
        // is set. The flag is never cleared here, so it stays true for later texts.
        if (FieldReaders.beginsWith(text, Accessors.decode(buildPalette(), 1620, 1, 3217))) {
            updTempHint = FieldReaders.substring(text, 1, StaticHelpers.length(text));
            this.prefixed = true;
        }
        GameStateAccessors.addToVector(getItemList(), updTempHint);
    }

    /**
     * Both buttons share one ItemPosition, with x taking argCount and y taking argSize, so either
     * choice carries the same pair.
     */
    public final void showOptions(String text, int argCount, int argSize) {
        ItemPosition argOwner = new ItemPosition();
        argOwner.row = argSize;
        argOwner.col = argCount;
        setHudText(this, text, new Button(Accessors.confirmLabel(), 12002, argOwner), new Button(GuardedAccess.getAssetKey(), 12003, argOwner));
    }

    @Override
    public final void onResult(String command, String selectedItem) {
        // The chat line closes once its text is sent, before any branch, so it stays closed even on
        // the early returns.
        EventRouter.getInputState().showing = false;
        boolean intercepted = false;
        if (Accessors.hashGuard() < 0) {
            intercepted = CommandHandler.applyInput(command);
        }
        if (!intercepted) {
            // A selection matching the current index is ignored, so only a change of selection
            // sends a command.
            if (FieldAccessors.equalsStrings(selectedItem, FieldAccessors.selectCommand())) {
                if (Dispatch.selectedIndex(StaticHelpers.getMenu()) == StaticHelpers.currentIndex(StaticHelpers.getGame())) {
                    return;
                }
                GuardedAccess.sendCommand(GuardedAccess.getRoot(), command, Dispatch.selectedIndex(StaticHelpers.getMenu()));
                return;
            }
            if (FieldAccessors.equalsStrings(command, Accessors.backCommand())) {
                return;
            }
            if (FieldAccessors.equalsStrings(command, GameStateAccessors.decode(buildPalette(), 1621, 8, 1840))) {
                EventRouter.reset(GuardedAccess.getRoot());
                GameHelper.reload(GuardedAccess.getRoot());
                // optionEnabled is set from the option check after the root has been reset and
                // reloaded, so the order of these three calls matters.
                optionEnabled = !Accessors.checkOption();
            }
            if (FieldAccessors.equalsStrings(command, GuardedAccess.decode(buildPalette(), 1629, 4, 1732))) {
                // Toggles the flag, but while the gate value is below zero the current state
                // counts as false, so the flag always ends up true.
                boolean current = GuardedAccess.getMagicGate() >= 0 && TrigMath.initialized;
                TrigMath.initialized = !current;
            }
            if (FieldAccessors.equalsStrings(command, AudioPlayer.decode(buildPalette(), 1633, 3, 2820))) {
                // Same toggle pattern for active: when the hash base is not positive, the flag is
                // forced true.
                boolean current = FieldAccessors.computeHashBase() > 0 && TrigMath.active;
                TrigMath.active = !current;
            }
            // Runs for every command that was not intercepted, including the toggles above. Only
            // the select and back commands return early.
            Dispatch.runCommand(GuardedAccess.getRoot(), command);
        }
    }

    public final void system_setDebugMode(boolean hasZoom) {
        this.ready = true;
        this.accepted = true;
        this.confirmed2 = true;
        if (hasZoom) {
            GameHelper.addActor(new Actor3(20, EventRouter.centerX(StaticHelpers.getGame()), Dispatch.bottomY(StaticHelpers.getGame()) - 77, 2, 8, 1));
        }
    }

    /**
     * Up to five slots are filled. With null indices the first items are taken in list order.
     * Otherwise slot k gets the first item whose owner id equals indices[k], and an unmatched id
     * leaves that slot null. More than five indices would overflow the slot array if the slots are
     * the five-element array created here.
     */
    public static void restoreSelectedItems(byte[] indices) {
        spriteRecords = new SpriteRecord[5];
        if (indices == null) {
            // no saved selection: take the first available items in order
            int i = 0;
            while (true) {
                if (i >= GuardedAccess.getAllSlots().length) {
                    break;
                }
                if (i >= EventRouter.sizeOf(EventRouter.getItems(StaticHelpers.getGame()))) {
                    break;
                }
                GuardedAccess.getAllSlots()[i] = (SpriteRecord) StaticHelpers.elementAt(EventRouter.getItems(StaticHelpers.getGame()), i);
                i++;
            }
            // Images are cleared only on the default path. Restored selections keep theirs.
            clearImages();
            return;
        }
        for (int i2 = 0; i2 < indices.length; i2++) {
            for (int i3 = 0; i3 < EventRouter.sizeOf(EventRouter.getItems(StaticHelpers.getGame())); i3++) {
                SpriteRecord temp = (SpriteRecord) StaticHelpers.elementAt(EventRouter.getItems(StaticHelpers.getGame()), i3);
                if (GuardedAccess.idOf(GuardedAccess.getOwner(temp)) == indices[i2]) {
                    GuardedAccess.getAllSlots()[i2] = temp;
                    break;
                }
            }
        }
    }

    /**
     * Resets the per-show flags and counters and forces both panels to redraw before the base
     * class shows the screen.
     */
    @Override
    public final void show() {
        MenuScreen5.soundEnabled = false;
        boolean isEnabled = false;
        if (GuardedAccess.getMagicGate() > 0) {
            isEnabled = Actor4.hasFallingEffect();
        }
        if (isEnabled) {
            GuardedAccess.getSharedInstance();
        }
        GameScreen4.debugMode = false;
        Unit2.dirty = false;
        if (!Accessors.isSuspended()) {
            GuardedAccess.refresh(GuardedAccess.getRoot());
        }
        // An open popup is dropped only when a dialog exists and the game is idle.
        if (EventRouter.hasDialog() && GameHelper.isIdle()) {
            MenuScreen3.paused = false;
            super.popup = null;
        }
        FieldReaders.getPanel().needsRedraw = true;
        StaticHelpers.getMenuPanel().needsRedraw = true;
        needsRepaint = true;
        this.cycleIndex = 0;
        transitioning = false;
        super.show();
    }

    /**
     * Stores the pointer's offset from the origin so that later moves can keep the grab point
     * fixed, and resets bossY and ammo at the start of each drag.
     */
    public final void pointerPressed(int ptrX, int ptrY) {
        if (!isDragBlocked(this)) {
            GuardedAccess.getSharedInstance();
            this.dragging = true;
            this.bossY = 0;
            this.ammo = 0;
            this.dragOffsetX = ptrX - FieldAccessors.originX();
            this.dragOffsetY = ptrY - GameHelper.originY();
        }
    }

    public final void setText(String hint_text) {
        this.hint_text = hint_text;
        // Lines are wrapped to a width of 500 from the text returned by getText, not directly from
        // the argument.
        this.hintLines = GameStateAccessors.wrapText(GuardedAccess.getDefaultStyle(), getText(this), 500);
    }

    /**
     * Allocates one slot per character in every glyph array. Each character is parsed as a short,
     * so the text is expected to hold only digits. Each glyph gets a random colour from
     * randomInt(0, 11), step 1 and offset 0. glyphStates stays zero, and endTime marks the start
     * of the animation.
     */
    public final void initItems(String text, String caption) {
        this.glyphCodes = new int[StaticHelpers.length(text)];
        this.glyphColors = new int[StaticHelpers.length(text)];
        this.glyphOffsets = new int[StaticHelpers.length(text)];
        this.glyphSteps = new int[StaticHelpers.length(text)];
        this.glyphStates = new int[StaticHelpers.length(text)];
        for (int i = 0; i < StaticHelpers.length(text); i++) {
            getCodes(this)[i] = EventRouter.parseShortValue(FieldAccessors.bufferText(new StringBuffer(StaticHelpers.valueOf(FieldReaders.charAt(text, i)))));
            getColors(this)[i] = Accessors.randomInt(0, 11);
            getSteps(this)[i] = 1;
            getOffsets(this)[i] = 0;
        }
        this.glyphDelay = 100;
        this.glyphIndex = 0;
        this.captionText = caption;
        endTime = GameHelper.now();
    }

    /**
     * Mirrors restoreSelectedItems for the focus slots. Tiles are reloaded only when no indices
     * are given.
     */
    public static void restoreFocus(byte[] focusIndices) {
        focusRecords = new SpriteRecord[5];
        if (focusIndices == null) {
            // no saved focus: take the first available items in order
            int i = 0;
            while (true) {
                if (i >= FieldAccessors.getFocusSlots().length) {
                    break;
                }
                if (i >= EventRouter.sizeOf(EventRouter.getItems(StaticHelpers.getGame()))) {
                    break;
                }
                FieldAccessors.getFocusSlots()[i] = (SpriteRecord) StaticHelpers.elementAt(EventRouter.getItems(StaticHelpers.getGame()), i);
                i++;
            }
            loadTiles2();
            return;
        }
        for (int i2 = 0; i2 < focusIndices.length; i2++) {
            for (int i3 = 0; i3 < EventRouter.sizeOf(EventRouter.getItems(StaticHelpers.getGame())); i3++) {
                SpriteRecord temp = (SpriteRecord) StaticHelpers.elementAt(EventRouter.getItems(StaticHelpers.getGame()), i3);
                if (GuardedAccess.idOf(GuardedAccess.getOwner(temp)) == focusIndices[i2]) {
                    FieldAccessors.getFocusSlots()[i2] = temp;
                    break;
                }
            }
        }
    }

    private static void paintScreen(GameScreen3 screen, Graphics2 g) {
        // Painting is skipped entirely while the audio level is negative, so no HUD, countdown or
        // icon is drawn in that state.
        if (AudioPlayer.getLevel() < 0)
            return;
        final GameScreen3 self = screen;
        final Graphics2 canvas = g;

        if (!Accessors.isPaintSuspended()) {
            GameStateAccessors.beginPaint(canvas);
            if (Dispatch.isReady(self)
                && Dispatch.getHudEntry(StaticHelpers.getCurrentUnit()) != null) {
                // The canvas is shifted right so the left-hand entry is drawn about 62 pixels left
                // of centre; on a 240-wide screen the shift is 58.
                FieldReaders.applyRange(canvas, StaticHelpers.getScreenWidth() / 2 - 62, 0);
                drawEntry(self, canvas, Dispatch.getHudEntry(StaticHelpers.getCurrentUnit()));

                // This shift is almost the negation of the previous one, 65 instead of 62, so the
                // origin ends up 3 pixels left of where it started before the right-hand entry is
                // drawn.
                FieldReaders.applyRange(canvas, -(StaticHelpers.getScreenWidth() / 2 - 65), 0);
                renderEntry(self, canvas, StaticHelpers.getCurrentUnit());

                // The two entries are anchored 15 pixels in from either edge at height 20, the
                // left one with anchor 0 and the right one with anchor 2.
                Dispatch.drawEntry(StaticHelpers.getCurrentUnit(), canvas, 15, 20, 0);
                Dispatch.drawEntry(Dispatch.getHudEntry(StaticHelpers.getCurrentUnit()), canvas,
                                   StaticHelpers.getScreenWidth() - 15, 20, 2);
            }
            else if (EventRouter.getGameMode() == 130
                     && getActiveItem() != null
                     && getSecondItem() != null) {
                FieldReaders.applyRange(canvas, StaticHelpers.getScreenWidth() / 2 - 62, 0);
                drawEntry(self, canvas, getActiveItem());

                FieldReaders.applyRange(canvas, -(StaticHelpers.getScreenWidth() / 2 - 65), 0);
                renderEntry(self, canvas, getSecondItem());

                Dispatch.drawEntry(getActiveItem(), canvas, 15, 20, 0);
                Dispatch.drawEntry(getSecondItem(), canvas,
                                   StaticHelpers.getScreenWidth() - 15, 20, 2);
            }
            else {
                drawEntry(self, canvas, StaticHelpers.getCurrentUnit());

                // The name and time lines are drawn only when the current unit has neither a
                // secondary nor a primary entry; otherwise a single status line is drawn at height
                // 8.
                if (Dispatch.getSecondaryEntry(StaticHelpers.getCurrentUnit()) == null
                    && Dispatch.getPrimaryEntry(StaticHelpers.getCurrentUnit()) == null) {
                    if (FieldAccessors.getTarget(StaticHelpers.getCurrentUnit()) != null) {
                        if (EventRouter.getPalette(FieldAccessors.getTarget(StaticHelpers.getCurrentUnit())) != null) {
                            GameHelper.drawText(Accessors.getFont(), canvas,
                                    Dispatch.getLabelText(EventRouter.getPalette(
                                            FieldAccessors.getTarget(StaticHelpers.getCurrentUnit()))),
                                    getPanelWidth(self) / 2, 9, 2);
                        }
                        // A zero timer on the target means no time line, so only the palette label
                        // at height 9 appears.
                        if (FieldAccessors.getTimer(FieldAccessors.getTarget(StaticHelpers.getCurrentUnit())) != 0) {
                            GameHelper.drawText(Accessors.getFont(), canvas,
                                    FieldAccessors.toText(new StringBuffer(GameHelper.formatText(StaticHelpers.formatTime(
                                            (long) GuardedAccess.getTimeValue(FieldAccessors.getTarget(StaticHelpers.getCurrentUnit())))))),
                                    getPanelWidth(self) / 2, 22, 2);
                        }
                    }
                    else if (FieldAccessors.getEquipment(StaticHelpers.getCurrentUnit()) != null) {
                        GameHelper.drawText(Accessors.getFont(), canvas,
                                StaticHelpers.getDefinitionName(Accessors.getDefinition(
                                        FieldAccessors.getEquipment(StaticHelpers.getCurrentUnit()))),
                                getPanelWidth(self) / 2, 9, 2);

                        // Only equipment whose definition id is 4 gets a second line with the
                        // selected item's count followed by its capacity.
                        if (FieldAccessors.getDefinitionId(Accessors.getDefinition(
                                FieldAccessors.getEquipment(StaticHelpers.getCurrentUnit()))) == 4) {
                            GameHelper.drawText(Accessors.getFont(), canvas,
                                    FieldAccessors.toText(FieldReaders.appendInt(GameStateAccessors.append(
                                            new StringBuffer(GuardedAccess.formatNumber(StaticHelpers.getCount(
                                                    EventRouter.getSelectedItem(EventRouter.getScreen())))),
                                            FieldReaders.decodeString(getStringTable(), 1409, 1, 1133)),
                                            Accessors.getCapacity(EventRouter.getSelectedItem(EventRouter.getScreen())))),
                                    getPanelWidth(self) / 2, 22, 2);
                        }
                    }
                    else if (Dispatch.getHudEntry(StaticHelpers.getCurrentUnit()) != null) {
                        GameHelper.drawText(Accessors.getFont(), canvas,
                                FieldAccessors.getName(Dispatch.getHudEntry(StaticHelpers.getCurrentUnit())),
                                getPanelWidth(self) / 2, 9, 2);
                        GameHelper.drawText(Accessors.getFont(), canvas,
                                FieldAccessors.toText(new StringBuffer(GameHelper.formatText(StaticHelpers.formatTime(
                                        (long) EventRouter.getTime(Dispatch.getHudEntry(StaticHelpers.getCurrentUnit())))))),
                                getPanelWidth(self) / 2, 22, 2);
                    }
                    else {
                        GameHelper.drawText(Accessors.getFont(), canvas,
                                FieldAccessors.getName(StaticHelpers.getCurrentUnit()),
                                getPanelWidth(self) / 2, 9, 2);
                        GameHelper.drawText(Accessors.getFont(), canvas,
                                FieldAccessors.toText(new StringBuffer(GameHelper.formatText(StaticHelpers.formatTime(
                                        FieldReaders.getPlayTime(StaticHelpers.getCurrentUnit()))))),
                                getPanelWidth(self) / 2, 22, 2);
                    }
                }
                else {
                    BitmapFont font = Accessors.getFont();
                    String text;
                    // The status text is chosen only when the state is negative; otherwise null is
                    // passed to drawText.
                    if (Accessors.getState() < 0) {
                        text = R.statusText;
                    } else {
                        text = null;
                    }
                    GameHelper.drawText(font, canvas, text, getPanelWidth(self) / 2, 8, 2);
                }
            }
            // The translation is reset by subtracting the current translate values, so the
            // countdown and icon below draw in absolute screen coordinates whatever the shifts
            // above left behind.
            FieldReaders.applyRange(canvas, -GuardedAccess.getTranslateX(canvas),
                                    -GuardedAccess.getTranslateY(canvas));
            // The countdown is drawn only while it is positive, and it is decremented from inside
            // paint, so it advances only as long as frames keep being painted.
            if (Dispatch.isReady(self) && getCountdown(self) > 0) {
                self.deadline = Dispatch.now();
                long deadline;
                if (GuardedAccess.getState() >= 0) {
                    deadline = self.deadline;
                } else {
                    deadline = 0L;
                }
                long endTimestamp;
                if (GuardedAccess.getState() >= 0) {
                    endTimestamp = self.endTimestamp;
                } else {
                    endTimestamp = 0L;
                }
                // count down once per second
                if (deadline - endTimestamp >= 1000L) {
                    self.endTimestamp = Dispatch.now();
                    self.countdown = getCountdown(self) - 1;
                }
                // The countdown number is centred on the screen at height 13.
                EventRouter.drawString(GameStateAccessors.getLargeFont(), canvas,
                        FieldAccessors.toText(new StringBuffer(GuardedAccess.formatNumber(getCountdown(self)))),
                        StaticHelpers.getScreenWidth() / 2, 13, 2, StaticHelpers.getTitleStyle());
            }
            boolean showIcon;
            // The icon flag is honoured only when the guard code is zero or less; a positive code
            // hides the icon for this frame without clearing the flag.
            if (FieldReaders.guardCode() <= 0) {
                showIcon = self.confirmed;
            } else {
                showIcon = false;
            }
            if (showIcon) {
                drawIcon(canvas, GameStateAccessors.getIconImage(), 40, 35, 33);
                // The pending code works as a per-frame counter: each painted frame lowers it by
                // 1, and once it would go below zero it is held at 0 and the icon is turned off.
                self.pendingCode = getPendingCode(self) - 1;
                if (getPendingCode(self) < 0) {
                    self.pendingCode = 0;
                    self.confirmed = false;
                }
            }
        }
    }

    /**
     * The getters below return the field only under their state check and otherwise return null, 0
     * or false; the sign tested differs from one getter to the next.
     */
    private static boolean hasPopup(GameScreen3 screen) {
        if (FieldAccessors.getState() > 0) {
            return screen.hasUpdate;
        }
        return false;
    }

    private static int getBonusPoints() {
        if (GuardedAccess.getState() >= 0) {
            return bonusPoints;
        }
        return 0;
    }

    private static int[] getGridRows(GameScreen3 screen) {
        if (EventRouter.getState() < 0) {
            return screen.gridRows;
        }
        return null;
    }

    private static Unit2 getActiveItem() {
        if (FieldAccessors.getState() >= 0) {
            return findActiveItem();
        }
        return null;
    }

    /**
     * An item is used only if the unit is neither disabled nor moving, its own cooldown has run
     * out, and at least 10000 ms have passed since this screen's last use.
     */
    public static void tryUseItem(GameScreen3 screen) {
        if (GuardedAccess.getState() >= 0) {
            long now;
            // at most one use every ten seconds
            if (!Accessors.isDisabled(StaticHelpers.getCurrentUnit())
                    && !Accessors.isMoving(StaticHelpers.getCurrentUnit())
                    && GameStateAccessors.getCooldown(StaticHelpers.getCurrentUnit()) <= 0
                    && (now = Dispatch.now()) - getLastActionTime(screen) >= 10000L) {
                Unit2 unit = StaticHelpers.getCurrentUnit();
                boolean used = false;
                if (FieldAccessors.getState() >= 0 && GameStateAccessors.getInventory(unit) != null) {
                    // Only the first inventory slot holding an item of kind 6 is used; the loop
                    // breaks after sending a single command.
                    for (int i = 0; i < GameStateAccessors.getInventory(unit).length; i++) {
                        if (GameStateAccessors.getInventory(unit)[i] != null
                                && StaticHelpers.getKind(GuardedAccess.getItemType(GameStateAccessors.getInventory(unit)[i])) == 6) {
                            GameStateAccessors.sendCommand(GuardedAccess.getRoot(), (byte) 0, (byte) 1, (byte) -1,
                                    GameStateAccessors.getTypeId(GuardedAccess.getItemType(GameStateAccessors.getInventory(unit)[i])));
                            used = true;
                            break;
                        }
                    }
                }
                // When nothing was used, lastActionTime stays unchanged, so a failed attempt does
                // not start the ten-second wait.
                if (!used) {
                    Canvas2 layer = FieldReaders.getMessageLayer();
                    String text;
                    if (EventRouter.getState() <= 0) {
                        text = R.noItemText;
                    } else {
                        text = null;
                    }
                    GameHelper.showMessage(layer, text, 0);
                } else {
                    GuardedAccess.sendEvent(11, StaticHelpers.getCurrentUnit(), 5);
                    GuardedAccess.sendEvent(104, StaticHelpers.getCurrentUnit(), 4);
                    // The timer is stamped only after both events are sent, then flushed, so the
                    // next use is measured from this successful one.
                    screen.lastActionTime = now;
                    GuardedAccess.flush();
                }
            }
        }
    }

    private static int[] getLevelOrder() {
        if (FieldAccessors.getState() >= 0) {
            return levelOrder;
        }
        return null;
    }

    private static int[] getGridCols(GameScreen3 screen) {
        if (StaticHelpers.getState() < 0) {
            return screen.gridCols;
        }
        return null;
    }

    private static int getAmmo(GameScreen3 screen) {
        if (GameHelper.getState() < 0) {
            return screen.ammo;
        }
        return 0;
    }

    private static void selectItem(GameScreen3 screen, ItemInfo item) {
        if (FieldAccessors.getState() > 0) {
            final GameScreen3 self = screen;
            // Selection is ignored when the unit is locked, the game is over, or the unit's level
            // has at most one entry.
            if (!GameHelper.isLocked(StaticHelpers.getCurrentUnit()) && !isGameOver(self)
                    && EventRouter.countOf(Dispatch.getLevelIndexOf(StaticHelpers.getCurrentUnit())) > 1) {
                // The unit's selection is stored before any of the branches below, so it is
                // updated even when the screen's own current item is left as it was.
                StaticHelpers.getCurrentUnit().selectedItem = item;
                // Switching away from an existing different item sends the new id, resets the
                // selection, clears the cursor to -1 and scrolls back to the top.
                if (getCurrentItem(self) != item && getCurrentItem(self) != null) {
                    FieldReaders.sendSelection(GuardedAccess.getRoot(),
                            (int) GuardedAccess.getItemId(GuardedAccess.getItemData(item)));
                    FieldAccessors.resetSelection(self);
                    self.currentItem = item;
                    self.cursorIndex = -1;
                    EventRouter.getScreen().scrollOffset = 0;
                } else if (FieldAccessors.isAutoSelect(StaticHelpers.getCurrentUnit())) {
                    switchItem(self, item);
                    self.currentItem = item;
                } else {
                    self.cursorIndex = -1;
                    // A null item here only clears the cursor and leaves the current item
                    // unchanged.
                    if (item != null) {
                        if (getCurrentItem(self) != item) {
                            FieldReaders.sendSelection(GuardedAccess.getRoot(),
                                    (int) GuardedAccess.getItemId(GuardedAccess.getItemData(item)));
                            FieldAccessors.resetSelection(self);
                        }
                        // The current item is taken only when a HUD entry exists or the unit is
                        // not occupied; it is marked ready first if the unit needs confirmation.
                        if (Dispatch.getHudEntry(StaticHelpers.getCurrentUnit()) != null
                                || !Accessors.isOccupied(StaticHelpers.getCurrentUnit())) {
                            if (GameHelper.needsConfirm(StaticHelpers.getCurrentUnit())) {
                                setReady(self, true);
                            }
                            self.currentItem = item;
                        }
                    }
                }
            }
        }
    }

    private static int getCooldown(GameScreen3 screen) {
        if (GuardedAccess.getState() >= 0) {
            return screen.cooldown;
        }
        return 0;
    }

    private static void paintContent(GameScreen3 screen, Graphics2 g) {
        if (FieldAccessors.getState() > 0) {
            screen.paintItemMenu(g);
        }
    }

    private static Image getPanelImage() {
        if (EventRouter.getState() <= 0) {
            return panelImage;
        }
        return null;
    }

    private static int getMode() {
        if (Dispatch.getState() >= 0) {
            return mode;
        }
        return 0;
    }

    private static int getScore() {
        if (FieldAccessors.getState() > 0) {
            return score;
        }
        return 0;
    }

    /**
     * Input counts as blocked if any one of these unit states is set, or if the screen itself is
     * paused.
     */
    private boolean isBlocked() {
        return StaticHelpers.isFrozen(StaticHelpers.getCurrentUnit()) ||
                GameStateAccessors.isCasting(StaticHelpers.getCurrentUnit()) ||
                Dispatch.isLocked(StaticHelpers.getCurrentUnit()) ||
                FieldReaders.isTrading(StaticHelpers.getCurrentUnit()) ||
                isPausedScreen(this) ||
                Accessors.isWaiting(StaticHelpers.getCurrentUnit());
    }

    /** 查找第一个激活的单位 */
    private static Unit2 findActiveItem() {
        // Units are scanned in list order, so the first one with a nonzero active flag wins; the
        // result is null if none is active.
        for (int i = 0 ; i < EventRouter.sizeOf(GameStateAccessors.getUnits()) ; i++) {
            Unit2 item = (Unit2)
                    StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
            if (GuardedAccess.getActiveFlag(item) != 0) {
                return item;
            }
        }
        return null;
    }

    /** 查找与当前激活单位不同的下一个激活单位 */
    private static Unit2 findTargetNow() {
        for (int i = 0 ; i < EventRouter.sizeOf(GameStateAccessors.getUnits()) ; i++) {
            Unit2 item = (Unit2)
                    StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
            // getActiveItem() is called again on every pass, so this scan is quadratic in the
            // number of units; it returns null when at most one unit is active.
            if (GuardedAccess.getActiveFlag(item) != 0 && item != getActiveItem()) {
                return item;
            }
        }
        return null;
    }

    /** 根据 ID 查找精灵 */
    public static Actor2 findEntryByCode(byte code) {
        // The code is used directly as a list index, so it must lie within the sprite list's
        // bounds.
        return (Actor2) StaticHelpers.elementAt(FieldAccessors.getSpriteList(), code);
    }

    /** 根据类型代码查找类型 */
    public static Unit findTypeByCode(short typeCode) {
        for (int i = 0 ; i < EventRouter.sizeOf(GameStateAccessors.getTypes()) ; i++) {
            Unit type = (Unit)
                        StaticHelpers.elementAt(GameStateAccessors.getTypes(), i);
            // The first type whose definition id matches is returned; duplicate ids after it are
            // never reached.
            if (FieldAccessors.getDefinitionId(Accessors.getDefinition(type)) ==
                typeCode) {
                return type;
            }
        }
        return null;
    }

    /** 应用动作结果 */
    public static void applyState(int targetId, byte action) {
        // With no pickups at all, the action is always forwarded as message 2, whatever the
        // target.
        if (EventRouter.sizeOf(Accessors.getPickups()) == 0) {
            Dispatch.sendMessage(GuardedAccess.getRoot(), (byte) 2, action);
        }
        else if (targetId == StaticHelpers.getSlotCode(StaticHelpers.getCurrentUnit())) {
            StaticHelpers.getCurrentUnit();
            // For a set flag, every pickup whose flag equals the action overwrites frameIndex, so
            // the last match in the list decides the frame.
            if (GuardedAccess.isFlagSet(action)) {
                for (int i = 0 ; i < EventRouter.sizeOf(Accessors.getPickups()) ; i++) {
                    Pickup ie;
                    if ((ie = (Pickup) StaticHelpers.elementAt(Accessors.getPickups(), i)) != null
                            && StaticHelpers.getFlag(ie) == action) {
                        StaticHelpers.getCurrentUnit().depth = FieldReaders.getFrame(ie);
                    }
                }
            }
            else {
                StaticHelpers.getCurrentUnit();
                // This re-checks the flag that was just found to be clear, so reaching this point
                // always forwards the action as message 2.
                if (!GuardedAccess.isFlagSet(action)) {
                    Dispatch.sendMessage(GuardedAccess.getRoot(), (byte) 2, action);
                    return;
                }
            }
        }
        else if (Accessors.findUnit(targetId) != null) {
            Accessors.findUnit(targetId);
            if (GuardedAccess.isFlagSet(action)) {
                for (int i = 0 ; i < EventRouter.sizeOf(Accessors.getPickups()) ; i++) {
                    Pickup ie;
                    if ((ie = (Pickup) StaticHelpers.elementAt(Accessors.getPickups(), i)) != null
                            && StaticHelpers.getFlag(ie) == action) {
                        Accessors.findUnit(targetId).depth = FieldReaders.getFrame(ie);
                    }
                }
            }
            else {
                Accessors.findUnit(targetId);
                if (!GuardedAccess.isFlagSet(action)) {
                    Dispatch.sendMessage(GuardedAccess.getRoot(), (byte) 2, action);
                    return;
                }
            }
        }
    }

    /**
     * Recomputes camera, visible tile window and HUD button positions from the current screen
     * size. Passing -1 for both targets centres on the current unit; any other pair centres on
     * that point instead.
     */
    public static final void setCursor(int targetX, int targetY) {
        GameScreen3.panelHeight = StaticHelpers.getScreenWidth();
        alpha = 39;
        redTint = FieldReaders.getScreenHeight();
        FieldReaders.getScreenHeight();
        greenTint = FieldReaders.getViewWidth() >> 1;
        centerX = Dispatch.getViewHeight() >> 1;
        topOffset = Dispatch.getViewHeight() - 120;
        blueTint = (Dispatch.getViewHeight() << 1) / 3;
        fadeStep = FieldReaders.getViewWidth() / 6;
        // Visible columns and rows are the view size in tiles plus two, so a partly shown tile at
        // each edge is still drawn. With a 240-wide view and 24-pixel tiles that gives 12 columns.
        firstVisible = FieldReaders.getViewWidth() / Dispatch.getTileSize() + 2;
        offsetY = Dispatch.getViewHeight() / Dispatch.getTileSize() + 2;
        // When the view width is not a whole number of 24-pixel tiles, the column count is taken
        // from getOffsetX() plus one instead.
        if (FieldReaders.getViewWidth() % 24 != 0) {
            GameScreen3.firstVisible = GameScreen3.getOffsetX() + 1;
        }
        // Largest scroll in pixels keeps the last column at the right edge. With 50 columns of 24
        // pixels and a 240 view, that is 49*24-240 = 936.
        GameScreen3.maxScrollX = (FieldReaders.getColumnCount() - 1) * Dispatch.getTileSize() - FieldReaders.getViewWidth();
        GameScreen3.endOffset = (Dispatch.getRowCount() - 1) * Dispatch.getTileSize() - Dispatch.getViewHeight();
        if (targetX == -1 && targetY == -1) {
            int n;
            // clampX and cameraX always start equal. The clamps below then move both together, so
            // they stay in step.
            clampX = n = Geometry.getPositionX(StaticHelpers.getCurrentUnit()) - Dispatch.getViewOffsetX() + GameStateAccessors.getFacing() * GameHelper.getTileOffset(StaticHelpers.getCurrentUnit());
            cameraX = n;
            int n2;
            clampY = n2 = Dispatch.getPositionY(StaticHelpers.getCurrentUnit()) - GuardedAccess.getWidthLimit();
            cameraY = n2;
        } else {
            int n;
            if (FieldAccessors.computeHashBase() >= 0) {
                n = GameScreen3.topOffset;
            } else {
                n = 0;
            }
            int n3;
            clampX = n3 = targetX - n + GameStateAccessors.getFacing() * GameHelper.getTileOffset(StaticHelpers.getCurrentUnit());
            cameraX = n3;
            int n4;
            clampY = n4 = targetY - GuardedAccess.getWidthLimit();
            cameraY = n4;
        }
        // Clamping runs after the target is chosen, so an explicit target near the map edge is
        // still pulled back inside the limits (24..getMaxX() horizontally, 0..getPanelY()
        // vertically).
        if (FieldAccessors.getCameraX() < 24) {
            clampX = 24;
            cameraX = 24;
        }
        if (FieldAccessors.getCameraX() > Dispatch.getMaxX()) {
            int maxX;
            clampX = maxX = Dispatch.getMaxX();
            cameraX = maxX;
        }
        if (GameHelper.getCameraY() < 0) {
            clampY = 0;
            cameraY = 0;
        }
        if (GameHelper.getCameraY() > GameScreen3.getPanelY()) {
            int maxY;
            clampY = maxY = GameScreen3.getPanelY();
            cameraY = maxY;
        }
        int n;
        // First drawn column is one left of the camera column so a partly scrolled tile is
        // covered. A camera column of 0 would give -1, so the value is floored at 0.
        firstIndex = n = FieldAccessors.getCameraX() / Dispatch.getTileSize() - 1;
        if (n < 0) {
            firstIndex = 0;
        }
        tilesY = GameHelper.getCameraY() / Dispatch.getTileSize();
        tilesX = GuardedAccess.getMaxPoints() + GameScreen3.getOffsetX();
        tilesX2 = StaticHelpers.getScrollOffset() + GameScreen3.getOffsetY();
        if (StaticHelpers.getScrollOffset() < 0) {
            tilesY = 0;
        }
        if (StaticHelpers.getCursorY() > Dispatch.getRowCount() - 1) {
            tilesX2 = Dispatch.getRowCount() - 1;
        }
        int n2;
        // Shifting left by 2 multiplies the span by 4. The result is capped at the map's column
        // count so the renderer never walks past the last column.
        Camera.viewWidth = n2 = GameStateAccessors.getLastColumn() - GuardedAccess.getMaxPoints() << 2;
        if (n2 > FieldReaders.getColumnCount()) {
            Camera.viewWidth = FieldReaders.getColumnCount();
        }
        int n3;
        // The same times-4 span is used for rows and capped at the row count.
        Camera.viewHeight = n3 = StaticHelpers.getCursorY() - StaticHelpers.getScrollOffset() << 2;
        if (n3 > Dispatch.getRowCount()) {
            Camera.viewHeight = Dispatch.getRowCount();
        }
        int n4;
        // Start column of the renderer window is two view widths left of the unit, in tiles. It is
        // floored at 0 near the left map edge.
        Camera.animTick = n4 = (Geometry.getPositionX(StaticHelpers.getCurrentUnit()) - (FieldReaders.getViewWidth() << 1)) / Dispatch.getTileSize();
        if (n4 < 0) {
            Camera.animTick = 0;
        }
        int n5;
        Camera.scrollAmount = n5 = GameHelper.getPanelOffset() + StaticHelpers.getColumnSpan();
        if (n5 > FieldReaders.getColumnCount()) {
            Camera.scrollAmount = FieldReaders.getColumnCount();
        }
        int n6;
        // Same as above for rows: two view heights above the unit, floored at 0.
        Camera.cameraX = n6 = (Dispatch.getPositionY(StaticHelpers.getCurrentUnit()) - (Dispatch.getViewHeight() << 1)) / Dispatch.getTileSize();
        if (n6 < 0) {
            Camera.cameraX = 0;
        }
        int n7;
        Camera.cameraY = n7 = FieldAccessors.getLastRow() + Dispatch.getBaseY();
        if (n7 > Dispatch.getRowCount()) {
            Camera.cameraY = Dispatch.getRowCount();
        }
        Geometry.getStatusPanel().frameRef = Dispatch.getDefaultFrame();
        // The status label sits 35 pixels above the screen bottom, less the height of its frame.
        // It must be measured before applyLayout places the panel.
        FieldReaders.getLabelOf(Geometry.getStatusPanel()).offsetY = FieldReaders.getScreenHeight() - 35 - GuardedAccess.measureFrame(FieldReaders.getLabelOf(Geometry.getStatusPanel()));
        FieldAccessors.applyLayout(Geometry.getStatusPanel());
        // HUD button positions are only set in landscape. Narrow screens (width up to 240) move
        // the button 5 pixels further right and use 5 slots instead of 2. Wide screens (450 or
        // more) get their own offsets.
        if (Dispatch.isLandscape()) {
            GameScreen3.buttonY = Dispatch.getViewHeight() - 88;
            GameScreen3.buttonX = FieldReaders.getViewWidth() - 40;
            GameScreen3.activeSlotCount = 2;
            if (StaticHelpers.getScreenWidth() <= 240) {
                GameScreen3.buttonX = FieldReaders.getViewWidth() - 35;
                GameScreen3.activeSlotCount = 5;
            }
            GameScreen3.menuIndex = FieldReaders.getViewWidth() - 55;
            GameScreen3.bottomLimit = GameScreen3.getButtonBase() + 35;
            GameScreen3.lives = FieldReaders.getViewWidth() - 37;
            GameScreen3.leftLimit = GameScreen3.getButtonBase() - 1;
            if (StaticHelpers.getScreenWidth() >= 450) {
                GameScreen3.leftLimit = GameScreen3.getMaxScrollValue() - 12;
                GameScreen3.bottomY = FieldAccessors.getMenuRight() - 7;
                GameScreen3.menuIndex = GameScreen3.getHealth() - 10;
                GameScreen3.bottomLimit = GameScreen3.getLives() - 5;
                GameScreen3.lives = GameScreen3.getPendingAction() - 10;
            }
        }
        Dispatch.resetLayout();
        // Screens wider than 200 pixels get 40, the rest get 30.
        int n8 = StaticHelpers.getScreenWidth() > 200 ? 40 : 30;
        GameScreen3.frameCounter = n8;
        Options options;
        boolean bl;
        // A stored setting of -1 means the setting was never saved, and the flag defaults to true.
        // Otherwise the flag is true only when the second setting equals 1.
        if (Dispatch.getIntSetting(GameStateAccessors.decodeString(GameScreen3.getStringField(), 1370, 8, 3138)) == -1) {
            options = Accessors.getOptions();
            bl = true;
        } else {
            options = Accessors.getOptions();
            bl = Dispatch.getIntSetting(GuardedAccess.decodeString(GameScreen3.getStringField(), 1378, 8, 375)) == 1;
        }
        options.visibleFlag = bl;
    }

    /**
     * Draws every sprite in the item list that is on layer n and whose state is not -1. Sprites
     * with state -1 are skipped.
     */
    public static void paintMenuItems(Graphics2 g, int n) {
        int n2 = 0;
        while (n2 < Geometry.sizeOf(StaticHelpers.getItemList())) {
            Sprite sprite = (Sprite)StaticHelpers.getEntry(StaticHelpers.getItemList(), n2);
            if (FieldAccessors.getState(sprite) != -1 && Accessors.getLayer(sprite) == n) {
                GameHelper.drawSpriteEntry(sprite, g);
            }
            ++n2;
        }
        // On level 48 only, layer 3 also gets a strip of tiles repeated across the layer width.
        // The first score-table entry is the tile spacing. The non-zero check keeps the loop bound
        // free of division by zero.
        if (Geometry.getLevelId() == 48 && n == 3 && !GuardedAccess.isFast() && GameHelper.getScoreTable() != null && GameHelper.getScoreTable()[0] != 0) {
            int n3 = 0;
            while (n3 < StaticHelpers.getLayerWidth() / GameHelper.getScoreTable()[0] + 1) {
                GameScreen3.drawImage(g, Dispatch.getSpriteArray()[0], GameHelper.getScoreTable()[0] * n3, Dispatch.getPanelBottom() - GameHelper.getTileWidths()[0] - 70, 0);
                ++n3;
            }
        }
    }

    /**
     * Draws the mirrored HUD for the unit on the right side of the screen. Bars are filled from
     * the right edge so they shrink toward the frame.
     */
    private void drawItemPanel(Graphics2 g, Unit2 unit) {
        // Bar lengths scale current value to bar width. For example, health 30 of 60 on a 60-pixel
        // bar gives 30. Max health must not be 0.
        int n = Geometry.getHealth(unit) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
        int n2 = GameHelper.getEnergy(unit) * GameScreen3.getEnergyBarWidth();
        int n3 = FieldReaders.getShownHealth(this) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
        int n4 = GameStateAccessors.getShownEnergy(this) * GameScreen3.getEnergyBarWidth();
        GameStateAccessors.drawRectOn(g, StaticHelpers.getScreenWidth() / 2 + 58 - GameScreen3.getImageWidth(GameScreen3.getHudFrame()), 0, 95, 100);
        Image image = GameScreen3.getHudFrame();
        int width = GameScreen3.getImageWidth(GameScreen3.getHudFrame());
        int height = GameScreen3.getImageHeight(GameScreen3.getHudFrame());
        int x = StaticHelpers.getScreenWidth() / 2 + 60;
        // frame is drawn mirrored on the right half of the screen
        if (AudioPlayer.getVolume() > 0) {
            g.drawRegion(image, 0, width, height, 2, x, 0, 24);
        }
        // The full-screen rectangle drawn after each bar image undoes the narrower rectangle drawn
        // before it, so only the image's bar portion is affected.
        GameStateAccessors.drawRectOn(g, StaticHelpers.getScreenWidth() / 2 + 60 - 83 - GameScreen3.getHealthBarWidth() + GameScreen3.getHealthBarWidth() - n3, 5, n3, 10);
        GameScreen3.drawImage(g, GameScreen3.getOverlayImage(), StaticHelpers.getScreenWidth() / 2 + 60 - 83, 5, 24);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, StaticHelpers.getScreenWidth() / 2 + 60 - 83 - GameScreen3.getHealthBarWidth() + GameScreen3.getHealthBarWidth() - n, 5, n, 10);
        GameScreen3.drawImage(g, GameScreen3.getCellImage(), StaticHelpers.getScreenWidth() / 2 + 60 - 83, 5, 24);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, StaticHelpers.getScreenWidth() / 2 + 60 - 83 - GameScreen3.getEnergyBarWidth() + GameScreen3.getHealthBarWidth() - n4, 20, n4, 6);
        GameScreen3.drawImage(g, FieldAccessors.getBarImage(), StaticHelpers.getScreenWidth() / 2 + 60 - 83, 20, 24);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, StaticHelpers.getScreenWidth() / 2 + 60 - 83 - GameScreen3.getEnergyBarWidth() + GameScreen3.getHealthBarWidth() - n2, 20, n2, 6);
        GameScreen3.drawImage(g, GameHelper.getHudImage(), StaticHelpers.getScreenWidth() / 2 + 60 - 83, 20, 24);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    }

    protected static void buildStatusMenu(Session session) {
        SpriteRecord spriteRecord = GuardedAccess.findChild(StaticHelpers.getCurrentUnit(), session);
        Atlas atlas = new Atlas(Accessors.emptyString());
        int n = 0;
        while (n < 5) {
            String string = FieldAccessors.bufferToString(new StringBuffer(GuardedAccess.formatNumber(n)));
            StaticHelpers.addEntry(atlas, new Button(FieldAccessors.bufferToString(FieldReaders.appendInt(new StringBuffer(GameHelper.toText(GuardedAccess.getPrefix())), n + 1)), 11120, new Object[]{spriteRecord, string}));
            ++n;
        }
        GuardedAccess.setChild(Dispatch.getOutput(), atlas);
    }

    /**
     * Puts a floating text notice in the first of 5 slots marked -1. If all slots are in use, the
     * notice is dropped without error.
     */
    public static final void addNotice(String string, int n, int n2, int n3, int n4) {
        int n5 = 0;
        while (n5 < 5) {
            if (GuardedAccess.getIndexTable()[n5] == -1) {
                break;
            }
            ++n5;
        }
        n5 = n5 != 5 ? n5 : -1;
        if (n5 != -1) {
            FieldReaders.getNoticeColors()[n5] = n4;
            GameStateAccessors.getStringTable()[n5] = string;
            Geometry.getNoticeX()[n5] = n;
            StaticHelpers.getNoticeY()[n5] = n2;
            GameScreen3.getXOffsets()[n5] = 0;
            // Direction sets the drift step, -5 or +5. Only notices moving up (negative) get
            // stacked below.
            GameScreen3.getDeltaValues()[n5] = n3 < 0 ? -5 : 5;
            GuardedAccess.getIndexTable()[n5] = 0;
            GameScreen3.getHighScoresAt()[n5] = 0;
            GameScreen3.getSizeTable()[n5] = 10;
            // stack the new notice above others that are close by
            int n6 = 0;
            while (n6 < 5) {
                // An upward notice within 20 pixels horizontally of another at the same height is
                // raised by 10 more. The check runs once per slot, so each overlap adds another
                // 10.
                if (GuardedAccess.getIndexTable()[n6] != -1 && n5 != n6 && GameScreen3.getDeltaValues()[n5] < 0 && GuardedAccess.absolute(Geometry.getNoticeX()[n5] - Geometry.getNoticeX()[n6]) <= 20 && GameScreen3.getSizeTable()[n5] == GameScreen3.getSizeTable()[n6]) {
                    int[] nArray;
                    (nArray = GameScreen3.getSizeTable())[n5] = nArray[n5] + 10;
                }
                ++n6;
            }
        }
    }

    /**
     * Draws a 100-pixel-wide button from a left cap, repeated middle pieces and a right cap. The
     * clip read at the start is restored at the end.
     */
    public static void drawButton(Image image, Image image2, Image image3, float f, float f2, float f3, Graphics2 g) {
        Graphics graphics = Geometry.getGraphics(g);
        int n = Accessors.getClipMode() < 0 ? graphics.getClipX() : 0;
        Graphics graphics2 = Geometry.getGraphics(g);
        int n2 = FieldReaders.getClipState() < 0 ? graphics2.getClipY() : 0;
        Graphics graphics3 = Geometry.getGraphics(g);
        int n3 = Accessors.getClipMode() <= 0 ? graphics3.getClipWidth() : 0;
        Graphics graphics4 = Geometry.getGraphics(g);
        int n4 = Dispatch.getFlagValue() > 0 ? graphics4.getClipHeight() : 0;
        GameStateAccessors.drawRectOn(g, (int)f, (int)f2, (int)f3, 13);
        int n5 = 0;
        // Middle pieces are 15 pixels apart, at offsets 15 to 60. The pieces at 70 and 85 close
        // the 100-pixel width.
        while (n5 < 4) {
            GameScreen3.drawImage2(g, image2, (n5 + 1) * 15 + f, f2, 0);
            ++n5;
        }
        GameScreen3.drawImage2(g, image, f, f2, 0);
        GameScreen3.drawImage2(g, image2, f + 100.0f - 30.0f, f2, 0);
        GameScreen3.drawImage2(g, image3, f + 100.0f - 15.0f, f2, 0);
        GameStateAccessors.drawRectOn(g, n, n2, n3, n4);
    }

    public static void buildTextMenu(String[] stringArray, Unit unit) {
        Atlas atlas = new Atlas(Accessors.emptyString());
        int n = 0;
        while (n < stringArray.length) {
            StaticHelpers.addEntry(atlas, new Button(stringArray[n], 11057, unit));
            ++n;
        }
        GuardedAccess.setChild(Dispatch.getOutput(), atlas);
    }

    /**
     * Uses the first of two slots marked -1. Returns false and changes nothing when both are
     * taken.
     */
    public static final boolean claimFreeSlot(int x, int y, int value) {
        boolean bl = false;
        int n = GameScreen3.getSlotMarks()[0] == -1 ? 0 : 1;
        if (GameScreen3.getSlotMarks()[n] == -1) {
            GameScreen3.getSlotMarks()[n] = 0;
            GameScreen3.getSlotValues()[n] = value;
            GameScreen3.getSlotX()[n] = x;
            GameScreen3.getSlotY()[n] = y;
            bl = true;
        }
        return bl;
    }

    /**
     * Inclusive bounds: a point exactly on the right or bottom edge counts as inside.
     */
    private static boolean inRect(int n, int n2, int n3, int n4, int n5, int n6) {
        return n >= n3 && n <= n3 + n5 && n2 >= n4 && n2 <= n4 + n6;
    }

    /**
     * Returns false for null. Returns true when the current unit has status 5, when the sprite has
     * no unit, or when its unit has status 5 or is allied.
     */
    public static boolean isUsable(Actor2 sprite3) {
        boolean bl = false;
        if (sprite3 == null) {
            return bl;
        }
        if (GuardedAccess.getStatus(StaticHelpers.getCurrentUnit()) == 5) {
            return true;
        }
        if ((!StaticHelpers.isLinked(StaticHelpers.getCurrentUnit()) || GuardedAccess.isHidden(sprite3)) && (FieldReaders.getTarget(StaticHelpers.getCurrentUnit()) == null || !Accessors.equalsAny(sprite3, FieldReaders.getTarget(StaticHelpers.getCurrentUnit())))) {
            Unit2 unit2;
            if ((unit2 = Accessors.findUnit(Dispatch.getUnitOf(sprite3))) == null) {
                return true;
            }
            if (GuardedAccess.getStatus(unit2) == 5) {
                return true;
            }
            StaticHelpers.getCurrentUnit();
            if (Accessors.isAllied(unit2)) {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * Linear search by id. Returns null when no unit matches.
     */
    public static Unit2 findItemById(int n) {
        int n2 = 0;
        while (true) {
            Unit2 unit2;
            if (n2 >= Geometry.sizeOf(GameStateAccessors.getUnitList())) {
                return null;
            }
            unit2 = (Unit2)StaticHelpers.getEntry(GameStateAccessors.getUnitList(), n2);
            if (StaticHelpers.getUnitId(unit2) == n) {
                return unit2;
            }
            ++n2;
        }
    }

    /**
     * Tiles the banner image across the whole screen. One extra row and column cover the
     * remainder. Skipped when isFast() is true.
     */
    public static void drawBackground(Graphics2 g) {
        if (!GuardedAccess.isFast()) {
            Image image = FieldAccessors.computeHashBase() > 0 ? GameScreen3.bannerImage : null;
            Image image2 = image;
            int n = StaticHelpers.getScreenWidth();
            int n2 = FieldReaders.getScreenHeight();
            int n3 = 0;
            while (n3 < n / GameScreen3.getImageWidth(image2) + 1) {
                int n4 = 0;
                while (n4 < n2 / GameScreen3.getImageHeight(image2) + 1) {
                    Graphics graphics = Geometry.getGraphics(g);
                    int x = GameScreen3.getImageWidth(image2) * n3;
                    int y = GameScreen3.getImageHeight(image2) * n4;
                    if (FieldAccessors.computeHashBase() >= 0) {
                        graphics.drawImage(image2, x, y, 0);
                    }
                    ++n4;
                }
                ++n3;
            }
        }
    }

    /**
     * Draws the left HUD. For the current unit the shown health and energy animate toward the real
     * values. For other units, target health and energyPercent are used, scaled against 100.
     */
    private void drawItemInfo(Graphics2 g, Unit2 unit) {
        if (unit == null) {
            return;
        }
        int n;
        int n2;
        int n3;
        if (StaticHelpers.getUnitId(unit) == StaticHelpers.getUnitId(StaticHelpers.getCurrentUnit())) {
            n = FieldReaders.getShownHealth(this) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
            n2 = GameStateAccessors.getShownEnergy(this) * GameScreen3.getEnergyBarWidth() / GuardedAccess.getMaxEnergy(unit);
            n3 = Geometry.getHealth(unit) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
        } else {
            n = Accessors.getTargetHealth(unit) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
            int energy = Dispatch.getFlagValue() >= 0 ? unit.energyPercent : 0;
            n2 = energy * GameScreen3.getEnergyBarWidth() / 100;
            n3 = Geometry.getHealth(unit) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
        }
        Unit2 current = StaticHelpers.getCurrentUnit();
        short s = Dispatch.getFlagValue() > 0 ? current.gaugeLevel : 0;
        if (s > 0) {
            short attack = GameScreen3.getAttackPower(StaticHelpers.getCurrentUnit());
            // Attack bar length is attack times jumpLevel divided by defense, so defense must not
            // be 0.
            int n4 = StaticHelpers.getLevelMode() < 0 ? jumpLevel : 0;
            int n5 = attack * n4 / GameScreen3.getDefenseValue(StaticHelpers.getCurrentUnit());
            Image image = AudioPlayer.getVolume() > 0 ? arrowImage3 : null;
            GameScreen3.drawImage(g, image, 58, 29, 0);
            GameStateAccessors.drawRectOn(g, 83, 31, n5, 10);
            Image image2 = Geometry.getHashValue() <= 0 ? GameScreen3.barImage : null;
            GameScreen3.drawImage(g, image2, 83, 31, 0);
            GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
            GameHelper.drawLabel(Dispatch.getFont(), g, FieldAccessors.bufferToString(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.toText(GameScreen3.getIconPath(StaticHelpers.getCurrentUnit()))), Geometry.decodeText(GameScreen3.getStringField(), 1386, 1, 2449)), GameScreen3.getAttackPower(StaticHelpers.getCurrentUnit())), Accessors.decodeText(GameScreen3.getStringField(), 1387, 1, 913)), GameScreen3.getDefenseValue(StaticHelpers.getCurrentUnit()))), 115, 29, 2);
        }
        if (StaticHelpers.getUnitId(unit) != StaticHelpers.getUnitId(StaticHelpers.getCurrentUnit())) {
            GameStateAccessors.drawRectOn(g, GameScreen3.getImageWidth(GameScreen3.getHudFrame()) - 95, 0, 95, 100);
        }
        GameScreen3.drawImage(g, GameScreen3.getHudFrame(), 0, 0, 0);
        GameStateAccessors.drawRectOn(g, 83, 5, n, 10);
        GameScreen3.drawImage(g, GameScreen3.getOverlayImage(), 83, 5, 0);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, 83, 5, n3, 10);
        GameScreen3.drawImage(g, GameScreen3.getCellImage(), 83, 5, 0);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, 83, 20, n2, 6);
        GameScreen3.drawImage(g, FieldAccessors.getBarImage(), 83, 20, 0);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, 83, 20, n2, 6);
        GameScreen3.drawImage(g, GameHelper.getHudImage(), 83, 20, 0);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        // blink an empty energy bar
        if (GameHelper.getEnergy(StaticHelpers.getCurrentUnit()) == 0 && Geometry.getFrameCount() % 10 > 5) {
            GameStateAccessors.drawRectOn(g, 83, 20, 2, 6);
            GameScreen3.drawImage(g, FieldAccessors.getBarImage(), 83, 20, 0);
            GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        }
        Graphics2 graphics2 = g;
        if (Geometry.getHashValue() <= 0) {
            StatusReport.writeStats(graphics2);
        }
    }

    /**
     * Builds a five-entry menu from one of two label sets. The set must hold at least 5 labels.
     */
    protected static void buildOptionsMenu(Session session) {
        SpriteRecord spriteRecord = GuardedAccess.findChild(StaticHelpers.getCurrentUnit(), session);
        String[] stringArray = GuardedAccess.isEnabled() ? (AudioPlayer.getVolume() > 0 ? R.screenMenuLabels : null) : (AudioPlayer.getVolume() >= 0 ? R.alternateMenuLabels : null);
        String[] stringArray2 = stringArray;
        Atlas atlas = new Atlas(Accessors.emptyString());
        int n = 0;
        while (n < 5) {
            String string = FieldAccessors.bufferToString(new StringBuffer(GuardedAccess.formatNumber(n)));
            StaticHelpers.addEntry(atlas, new Button(stringArray2[n], 11121, new Object[]{spriteRecord, string}));
            ++n;
        }
        GuardedAccess.setChild(Dispatch.getOutput(), atlas);
    }

    /**
     * Picks the current unit's next move for this tick. Every branch leaves its choice in a local
     * proceed flag: 0 means a move target was stored in carried, something was queued, or the unit
     * has to wait; 1 means it may start a real action. A return skips the action start altogether.
     * When forceAction is true the neighbour banners are skipped, so the unit always gets to the
     * targeting logic.
     */
    private void chooseAction(boolean forceAction) {
        int side = -1;
        // Leaves AI mode when the tracked target is at least 48 rows below the unit and the unit's
        // own cell has bit 2 set. For example, a unit at row 100 with its target at row 148 or
        // lower meets the row test. All movement and carried state is cleared so nothing stale is
        // followed on the next tick.
        if (Dispatch.findTarget(StaticHelpers.getCurrentUnit()) != null
                && Dispatch.getRow(Dispatch.findTarget(StaticHelpers.getCurrentUnit())) >= Dispatch.getRow(StaticHelpers.getCurrentUnit()) + 48
                && Accessors.checkBits(EventRouter.getX(StaticHelpers.getCurrentUnit()), Dispatch.getRow(StaticHelpers.getCurrentUnit()), 2)) {
            aiState = 0;
            StaticHelpers.getCurrentUnit().carried = null;
            Unit2.active = false;
            StaticHelpers.getCurrentUnit().dead = false;
        } else {
            // Set before any early return, so the next step advances even when a banner ends this
            // tick.
            nextStep = currentStep() + 1;
            Neighbor a4 = Dispatch.leftOf(StaticHelpers.getCurrentUnit());
            Neighbor a3 = Dispatch.rightOf(StaticHelpers.getCurrentUnit());
            // A left neighbour takes priority only when there is no enemy or the enemy is at 0
            // health. A living enemy always wins over showing a neighbour banner.
            if (!forceAction && a4 != null && (FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) == null
                    || FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) != null
                    && FieldAccessors.getHealth(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) == 0)) {
                GameHelper.showBanner(Dispatch.neighborOf(FieldAccessors.getNeighborId(a4)));
                return;
            }
            // Same rule for the right neighbour. It is only checked when the left one did not
            // already return.
            if (!forceAction && a3 != null && (FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) == null
                    || FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) != null
                    && FieldAccessors.getHealth(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) == 0)) {
                GameHelper.showBanner(Dispatch.neighborOf(FieldAccessors.getNeighborId(a3)));
                return;
            }
            // Mode 51 with an ally present, and attack type 14, both skip all decision logic. The
            // final stun check still runs in every other case.
            if ((EventRouter.getMode() != 51 || FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()) == null)
                    && GameHelper.getAttackType(StaticHelpers.getCurrentUnit()) != 14) {
                Unit2 unit2 = StaticHelpers.getCurrentUnit();
                // Velocity is zeroed before deciding, so a unit that ends up waiting (proceed 0)
                // stands still rather than drifting.
                StaticHelpers.getCurrentUnit().velocityY = 0;
                unit2.velocityX = 0;
                // A waiting unit that can act only finishes its turn, and only once isDone
                // confirms it. It never picks a new target on this path.
                if (FieldAccessors.isWaiting(StaticHelpers.getCurrentUnit()) && GameHelper.canAct(StaticHelpers.getCurrentUnit())) {
                    if (isDone(this)) {
                        StaticHelpers.getCurrentUnit();
                        StaticHelpers.getCurrentUnit();
                        GameHelper.playTurnEnd();
                    }
                } else {
                    int proceed;
                    // Labelled block, so the buff-level checks further down can bail out with
                    // proceed = 0 through break decide instead of nesting further.
                    decide: {
                        // Any blocked target, enemy or ally, an occupied area, or a suspended or
                        // locked state makes the unit wait this tick.
                        if (isBlocked(this, Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                            proceed = 0;
                        } else if (isBlocked(this, FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                            proceed = 0;
                        } else if (isBlocked(this, FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) {
                            proceed = 0;
                        } else if (Dispatch.isOccupied(EventRouter.getArea())) {
                            proceed = 0;
                        } else if (!FieldReaders.isSuspended()) {
                            StaticHelpers.getCurrentUnit();
                            if (!FieldAccessors.isLocked()) {
                                // Cursor owner with divisor 6 plus an active target: pending work
                                // is flushed and the unit waits. This test is done before the
                                // category-2 test, which leaves out divisor 6 on its own.
                                if (GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()) != null
                                        && GuardedAccess.getDivisor(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) == 6
                                        && GameHelper.getActiveTarget(StaticHelpers.getCurrentUnit()) != null) {
                                    FieldAccessors.flushPending();
                                    proceed = 0;
                                } else if (GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()) != null
                                        && FieldAccessors.getCategory(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) == 2
                                        && FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()) == null
                                        && GuardedAccess.getDivisor(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) != 6) {
                                    if (!isDone(this)) {
                                        proceed = 0;
                                    } else {
                                        proceed = 1;
                                    }
                                } else if (FieldReaders.getEscort(StaticHelpers.getCurrentUnit()) == null
                                        && (FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) != null
                                        || FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()) != null
                                        || Dispatch.findTarget(StaticHelpers.getCurrentUnit()) != null
                                        || GameHelper.getActiveTarget(StaticHelpers.getCurrentUnit()) != null)) {
                                    if (FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) != null) {
                                        // An armored enemy with ordinal 4 clears the sprite and
                                        // carried point before the approach goes on.
                                        if (FieldAccessors.isArmored(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))
                                                && GuardedAccess.getOrdinal(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) == 4) {
                                            StaticHelpers.getCurrentUnit().sprite = null;
                                            StaticHelpers.getCurrentUnit().carried = null;
                                        }
                                        engagedEnemy = true;
                                        if (!Dispatch.isOpen(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                                            proceed = 0;
                                        } else if (FieldAccessors.getAttacker(this) != null) {
                                            proceed = 0;
                                        } else if (GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()) == null) {
                                            proceed = 0;
                                        } else if (FieldAccessors.isWaiting(StaticHelpers.getCurrentUnit())) {
                                            proceed = 0;
                                        } else if (GuardedAccess.getOrdinal(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) == 1
                                                || GuardedAccess.getOrdinal(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) == 0
                                                || FieldAccessors.getCategory(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) == 4) {
                                            proceed = 0;
                                        } else if (!isDone(this)) {
                                            proceed = 0;
                                        } else {
                                            // Face the enemy first. Facing is set again below only
                                            // where the unit is snapped into place.
                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) < GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                                                StaticHelpers.getCurrentUnit().facing = 1;
                                            } else {
                                                StaticHelpers.getCurrentUnit().facing = -1;
                                            }
                                            int dx = GuardedAccess.getAbsolute(EventRouter.getX(StaticHelpers.getCurrentUnit())
                                                    - GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())));
                                            int dy = GuardedAccess.getAbsolute(Dispatch.getRow(StaticHelpers.getCurrentUnit())
                                                    - Accessors.getUnitY(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())));
                                            StaticHelpers.getCurrentUnit().velocityX = 0;
                                            // Outside the cursor's horizontal range (count) or
                                            // vertical range (code byte): walk toward a point in
                                            // range and wait.
                                            if (dx > EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))
                                                    || dy > GuardedAccess.getCodeByte(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) {
                                                boolean hasRangedAttack = FieldAccessors.enemyOf(StaticHelpers.getCurrentUnit()) instanceof Monster3
                                                        || FieldAccessors.enemyOf(StaticHelpers.getCurrentUnit()) instanceof Enemy2;
                                                int attackRange = EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()));
                                                // Monster3 and Enemy2 are kept 50 pixels inside the
                                                // range, others 20. For example, with range 120 and
                                                // a ranged enemy, moveX is 70 to the side the unit
                                                // is already on.
                                                int t1 = hasRangedAttack ? 50 : 20;
                                                if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                                                    // side stays -1 when the unit is left of the enemy,
                                                    // so the goal lies on the unit's own side of the
                                                    // enemy.
                                                    side = 1;
                                                }
                                                int moveX = (attackRange - t1) * side;
                                                // When only dy is out of range, the goal is the
                                                // enemy's own x, so the move becomes purely
                                                // vertical.
                                                if (dx <= EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) {
                                                    moveX = 0;
                                                }
                                                StaticHelpers.getCurrentUnit().carried = new Point3(moveX + GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())),
                                                        Accessors.getUnitY(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())));
                                                // Button with code 8002 is the move order that goes
                                                // with the carried point. It is set each time a move
                                                // goal is stored.
                                                StaticHelpers.getCurrentUnit().source = new Button(null, null, 8002, null);
                                                GameHelper.refreshCamera();
                                                GameHelper.refreshDisplay();
                                                proceed = 0;
                                            } else if (GuardedAccess.getDivisor(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) != 20) {
                                                // Vertically far off (dy greater than dx and over
                                                // 30) from an enemy with move type 4: step to the
                                                // enemy's row while staying at the unit's own offset
                                                // x.
                                                if (dy > dx && GuardedAccess.magnitude(Dispatch.getRow(StaticHelpers.getCurrentUnit())
                                                        - Accessors.getUnitY(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) > 30
                                                        && FieldAccessors.getMoveType(EventRouter.getStringArray(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) == 4) {
                                                    StaticHelpers.getCurrentUnit().carried = new Point3(EventRouter.getX(StaticHelpers.getCurrentUnit()) + GameHelper.getOffsetX(StaticHelpers.getCurrentUnit()),
                                                            Accessors.getUnitY(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())));
                                                    StaticHelpers.getCurrentUnit().source = new Button(null, null, 8002, null);
                                                    GameHelper.refreshCamera();
                                                    GameHelper.refreshDisplay();
                                                    proceed = 0;
                                                } else {
                                                    boolean isEnemy = FieldAccessors.enemyOf(StaticHelpers.getCurrentUnit()) instanceof Monster3
                                                            || FieldAccessors.enemyOf(StaticHelpers.getCurrentUnit()) instanceof Enemy2;
                                                    int t1;
                                                    // Ranges over 100 use a 60-pixel standoff, others
                                                    // 20. The second t1 = 60 leaves the value as it was;
                                                    // the setRange call is what the dx < 20 case adds.
                                                    if (EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit())) > 100) {
                                                        t1 = 60;
                                                        if (dx < 20) {
                                                            EventRouter.setRange(StaticHelpers.getCurrentUnit(), EventRouter.getX(StaticHelpers.getCurrentUnit()),
                                                                    Dispatch.getRow(StaticHelpers.getCurrentUnit()));
                                                            t1 = 60;
                                                        }
                                                    } else {
                                                        t1 = 20;
                                                    }
                                                    boolean z2;
                                                    // Bit 2 at 3 rows below the feet is taken as ground.
                                                    // z2 is true when the unit stands on it but the
                                                    // standoff point beside the enemy does not, and then
                                                    // the unit neither steps nor snaps.
                                                    if ((Dispatch.tileFlags(EventRouter.getX(StaticHelpers.getCurrentUnit()), Dispatch.getRow(StaticHelpers.getCurrentUnit()) + 3) & 2) == 2) {
                                                        int tx = EventRouter.getX(StaticHelpers.getCurrentUnit()) > GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) ? 1 : -1;
                                                        z2 = (Dispatch.tileFlags(tx * t1 + GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())),
                                                                Dispatch.getRow(StaticHelpers.getCurrentUnit()) + 3) & 2) != 2;
                                                    } else {
                                                        z2 = false;
                                                    }
                                                    if (dx <= t1 && !z2) {
                                                        // Between 30 and t1 away, the unit walks t1 further
                                                        // away from the enemy first. When it is left of the
                                                        // enemy, t1 is negated so it moves left.
                                                        if (dx >= 30) {
                                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) <= GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                                                                t1 = -t1;
                                                            }
                                                            StaticHelpers.getCurrentUnit().carried = new Point3(t1 + EventRouter.getX(StaticHelpers.getCurrentUnit()),
                                                                    Dispatch.getRow(StaticHelpers.getCurrentUnit()));
                                                            StaticHelpers.getCurrentUnit().source = new Button(null, null, 8002, null);
                                                            GameHelper.refreshCamera();
                                                            GameHelper.refreshDisplay();
                                                            proceed = 0;
                                                        } else {
                                                            // Closer than 30: snap straight to the standoff
                                                            // distance on the unit's current side. Monster3 and
                                                            // Enemy2 get 30 extra pixels, for example enemy at
                                                            // 200, t1 20, ranged gives x 250 or 130.
                                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                                                                Unit2 mover = StaticHelpers.getCurrentUnit();
                                                                int enemyX = GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()));
                                                                int extra = isEnemy ? 30 : 0;
                                                                mover.posX = extra + (t1 + enemyX);
                                                                StaticHelpers.getCurrentUnit().facing = -1;
                                                            } else {
                                                                Unit2 mover = StaticHelpers.getCurrentUnit();
                                                                int enemyX = GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()));
                                                                int extra = isEnemy ? 30 : 0;
                                                                mover.posX = enemyX - t1 - extra;
                                                                StaticHelpers.getCurrentUnit().facing = 1;
                                                            }
                                                            EventRouter.finish(GuardedAccess.getRoot());
                                                            GameHelper.refreshCamera();
                                                            GameHelper.refreshDisplay();
                                                            proceed = 1;
                                                        }
                                                    } else {
                                                        // When the unit is already out of reach of a snap
                                                        // (dx > t1, or z2), it attacks from where it stands.
                                                        GameHelper.refreshCamera();
                                                        GameHelper.refreshDisplay();
                                                        proceed = 1;
                                                    }
                                                }
                                            } else {
                                                proceed = 1;
                                            }
                                        }
                                    } else if (FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()) != null) {
                                        // A flagged ally is left alone.
                                        if (GuardedAccess.isFlagged(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) {
                                            proceed = 0;
                                        } else {
                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) < EventRouter.getX(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) {
                                                StaticHelpers.getCurrentUnit().facing = 1;
                                            } else {
                                                StaticHelpers.getCurrentUnit().facing = -1;
                                            }
                                            // The ally is turned to face back toward the unit, so
                                            // the two face each other.
                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) < EventRouter.getX(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) {
                                                FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()).facing = -1;
                                            } else {
                                                FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()).facing = 1;
                                            }
                                            int dx = GuardedAccess.getAbsolute(EventRouter.getX(StaticHelpers.getCurrentUnit())
                                                    - EventRouter.getX(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit())));
                                            // The unit is pulled to at most 40 rows above the
                                            // ally. This only sets posY, and it happens even when
                                            // a move goal is chosen below.
                                            if (GuardedAccess.getAbsolute(Dispatch.getRow(StaticHelpers.getCurrentUnit())
                                                    - Dispatch.getRow(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) > 40) {
                                                StaticHelpers.getCurrentUnit().posY = Dispatch.getRow(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit())) - 40;
                                            }
                                            // Within 60 pixels the buff is applied, but only when
                                            // countTargets is 0. proceed is 0 either way.
                                            if (dx < 60) {
                                                GameHelper.refreshCamera();
                                                GameHelper.refreshDisplay();
                                                if (countTargets(this) == 0) {
                                                    if (Dispatch.getPrimary(StaticHelpers.getCurrentUnit()) != null
                                                            && EventRouter.getState(Dispatch.getPrimary(StaticHelpers.getCurrentUnit())) == 0) {
                                                        // A primary in state 0 whose level is below what the
                                                        // ally's buff level needs (4 needs level 4, 3 needs
                                                        // level 3) blocks the buff.
                                                        if (FieldReaders.getLevel(Dispatch.getPrimary(StaticHelpers.getCurrentUnit())) < 4
                                                                && FieldAccessors.getBuffLevel(Accessors.getKind(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) == 4) {
                                                            proceed = 0;
                                                            break decide;
                                                        }
                                                        if (FieldReaders.getLevel(Dispatch.getPrimary(StaticHelpers.getCurrentUnit())) < 3
                                                                && FieldAccessors.getBuffLevel(Accessors.getKind(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) == 3) {
                                                            proceed = 0;
                                                            break decide;
                                                        }
                                                    }
                                                    // buffTimer is set to 50 before the effect is
                                                    // applied. Movement stops and the root finishes
                                                    // first, so the buff is not applied mid-walk.
                                                    buffTimer = 50;
                                                    StaticHelpers.stopMovement();
                                                    EventRouter.finish(GuardedAccess.getRoot());
                                                    GameHelper.applyEffect(GuardedAccess.getRoot(),
                                                            FieldAccessors.getBuffLevel(Accessors.getKind(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))));
                                                }
                                                proceed = 0;
                                            } else {
                                                // Farther than 60: the goal lies 20 to 39 pixels
                                                // beside the ally on the unit's side. The random
                                                // part spreads out units that head for the same
                                                // ally.
                                                int moveX = StaticHelpers.nextRandom(Accessors.readRandom(), 20);
                                                if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > EventRouter.getX(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) {
                                                    side = 1;
                                                }
                                                StaticHelpers.getCurrentUnit().carried = new Point3((moveX + 20) * side
                                                        + EventRouter.getX(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit())), Dispatch.getRow(StaticHelpers.getCurrentUnit()));
                                                StaticHelpers.getCurrentUnit().source = new Button(null, null, 8002, null);
                                                GameHelper.refreshCamera();
                                                GameHelper.refreshDisplay();
                                                proceed = 0;
                                            }
                                        }
                                    } else if (Dispatch.findTarget(StaticHelpers.getCurrentUnit()) != null) {
                                        if (FieldAccessors.getAttacker(this) != null) {
                                            proceed = 0;
                                        } else {
                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) < EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                                                StaticHelpers.getCurrentUnit().facing = 1;
                                            } else {
                                                StaticHelpers.getCurrentUnit().facing = -1;
                                            }
                                            int dx = GuardedAccess.getAbsolute(EventRouter.getX(StaticHelpers.getCurrentUnit())
                                                    - EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                            int dy = GuardedAccess.getAbsolute(Dispatch.getRow(StaticHelpers.getCurrentUnit())
                                                    - Dispatch.getRow(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                            StaticHelpers.getCurrentUnit();
                                            // Unless the target is guarded or the unit is stunned,
                                            // a close tracked target (dx < 60, dy < 40) is linked
                                            // and selected rather than attacked.
                                            if (!Accessors.isGuarded(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))
                                                    && !Accessors.isStunned(StaticHelpers.getCurrentUnit())) {
                                                if (dx < 60 && dy < 40) {
                                                    StaticHelpers.getCurrentUnit();
                                                    updateSoundState(this);
                                                    // Linking needs a target that is still listed (index
                                                    // >= 0), no pause, no dialog, and a mode other than
                                                    // 51 or 52. Otherwise the unit just waits next to
                                                    // the target.
                                                    if (!Dispatch.isPaused() && StaticHelpers.indexOfUnit(Dispatch.findTarget(StaticHelpers.getCurrentUnit())) >= 0
                                                            && EventRouter.getMode() != 51 && EventRouter.getMode() != 52
                                                            && FieldReaders.getDialog(this) == null) {
                                                        Dispatch.linkUnits(StaticHelpers.getCurrentUnit(), Dispatch.findTarget(StaticHelpers.getCurrentUnit()));
                                                        FieldAccessors.select(Accessors.getSelection());
                                                        // Both the target index and the root index are set
                                                        // to the same unit index, so the two stay matched.
                                                        FieldAccessors.setTargetIndex(GuardedAccess.getRoot(),
                                                                StaticHelpers.indexOfUnit(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                                        GuardedAccess.setIndex(GuardedAccess.getRoot(),
                                                                StaticHelpers.indexOfUnit(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                                    }
                                                } else {
                                                    // Same random 20 to 39 pixel approach as for allies,
                                                    // but aimed at the target's row instead of the
                                                    // unit's own row.
                                                    int moveX = StaticHelpers.nextRandom(Accessors.readRandom(), 20);
                                                    if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                                                        side = 1;
                                                    }
                                                    StaticHelpers.getCurrentUnit().carried = new Point3((moveX + 20) * side
                                                            + EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())),
                                                            Dispatch.getRow(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                                    StaticHelpers.getCurrentUnit().source = new Button(null, null, 8002, null);
                                                    GameHelper.refreshCamera();
                                                    GameHelper.refreshDisplay();
                                                }
                                                proceed = 0;
                                            } else if (GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()) == null) {
                                                proceed = 0;
                                            } else if (!isDone(this)) {
                                                proceed = 0;
                                            } else {
                                                if (EventRouter.getX(StaticHelpers.getCurrentUnit()) < EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                                                    StaticHelpers.getCurrentUnit().facing = 1;
                                                } else {
                                                    StaticHelpers.getCurrentUnit().facing = -1;
                                                }
                                                StaticHelpers.getCurrentUnit().velocityX = 0;
                                                if (dx > EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))
                                                        || dy > GuardedAccess.getCodeByte(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) {
                                                    int attackRange = EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()));
                                                    if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                                                        side = 1;
                                                    }
                                                    // Tracked targets use a fixed 20-pixel margin inside
                                                    // the range, with no ranged-enemy case.
                                                    int moveX = (attackRange - 20) * side;
                                                    if (dx <= EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) {
                                                        moveX = 0;
                                                    }
                                                    StaticHelpers.getCurrentUnit().carried = new Point3(moveX + EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())),
                                                            Dispatch.getRow(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                                    StaticHelpers.getCurrentUnit().source = new Button(null, null, 8002, null);
                                                    GameHelper.refreshCamera();
                                                    GameHelper.refreshDisplay();
                                                    proceed = 0;
                                                } else {
                                                    if (GuardedAccess.getDivisor(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) != 20) {
                                                        int t1;
                                                        // Here the standoff limit is a range over 60, not
                                                        // over 100 as in the enemy branch.
                                                        if (EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit())) > 60) {
                                                            t1 = 60;
                                                            if (dx < 20) {
                                                                EventRouter.setRange(StaticHelpers.getCurrentUnit(), EventRouter.getX(StaticHelpers.getCurrentUnit()),
                                                                        Dispatch.getRow(StaticHelpers.getCurrentUnit()));
                                                                t1 = 60;
                                                            }
                                                        } else {
                                                            t1 = 20;
                                                        }
                                                        boolean z2;
                                                        if ((Dispatch.tileFlags(EventRouter.getX(StaticHelpers.getCurrentUnit()), Dispatch.getRow(StaticHelpers.getCurrentUnit()) + 3) & 2) == 2) {
                                                            int tx = EventRouter.getX(StaticHelpers.getCurrentUnit()) > EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())) ? 1 : -1;
                                                            z2 = (Dispatch.tileFlags(tx * t1 + EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())),
                                                                    Dispatch.getRow(StaticHelpers.getCurrentUnit()) + 3) & 2) != 2;
                                                        } else {
                                                            z2 = false;
                                                        }
                                                        // The snap happens at any dx up to t1, with no
                                                        // 30-pixel walk-away step and no extra ranged
                                                        // offset.
                                                        if (dx <= t1 && !z2) {
                                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                                                                StaticHelpers.getCurrentUnit().posX = t1 + EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()));
                                                                StaticHelpers.getCurrentUnit().facing = -1;
                                                            } else {
                                                                StaticHelpers.getCurrentUnit().posX = EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())) - t1;
                                                                StaticHelpers.getCurrentUnit().facing = 1;
                                                            }
                                                            EventRouter.finish(GuardedAccess.getRoot());
                                                        }
                                                        GameHelper.refreshCamera();
                                                        GameHelper.refreshDisplay();
                                                    }
                                                    // Every in-range case for a tracked target proceeds,
                                                    // snap or not.
                                                    proceed = 1;
                                                }
                                            }
                                        }
                                    } else if (GameHelper.getActiveTarget(StaticHelpers.getCurrentUnit()) != null) {
                                        FieldAccessors.flushPending();
                                        proceed = 0;
                                    } else {
                                        proceed = 1;
                                    }
                                } else {
                                    proceed = 0;
                                }
                            } else {
                                proceed = 0;
                            }
                        } else {
                            proceed = 0;
                        }
                    }
                    if (proceed != 0) {
                        // A frozen unit that can act only starts a turn action once isDone;
                        // otherwise it holds its position.
                        if (Dispatch.isFrozen(StaticHelpers.getCurrentUnit()) && GameHelper.canAct(StaticHelpers.getCurrentUnit())) {
                            if (isDone(this)) {
                                StaticHelpers.getCurrentUnit();
                                StaticHelpers.startTurnAction(StaticHelpers.getCurrentUnit());
                            } else {
                                EventRouter.holdPosition(StaticHelpers.getCurrentUnit());
                            }
                        } else {
                            // Bit 2 in the unit's own cell makes the action start in mode 0 and
                            // set action type 20. Without it the mode is 1.
                            boolean z2 = Accessors.checkBits(EventRouter.getX(StaticHelpers.getCurrentUnit()), Dispatch.getRow(StaticHelpers.getCurrentUnit()), 2);
                            // The resulting buffer is never kept, so this line changes nothing but
                            // the call itself.
                            FieldReaders.appendInt(new StringBuffer(GuardedAccess.decode(buildPalette(), 1388, 13, 463)),
                                    Accessors.getKind(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit())));
                            Unit2 actor = StaticHelpers.getCurrentUnit();
                            // The cursor's kind is used as an index into the goal table, so it has
                            // to lie inside that table's bounds.
                            Goal goal = GameHelper.getGoals()[Accessors.getKind(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))];
                            int startMode = 1;
                            if (z2) {
                                startMode = 0;
                            }
                            Dispatch.startAction(actor, goal, startMode);
                            if (z2) {
                                StaticHelpers.getCurrentUnit().actionType = 20;
                            }
                            StaticHelpers.getCurrentUnit();
                        }
                    }
                }
                // A stun check after every path that did not return. It drops the AI state even
                // when an action was just started.
                if (Accessors.isStunned(StaticHelpers.getCurrentUnit())) {
                    aiState = 0;
                    return;
                }
            }
        }
    }

    // Steps upward in 5-pixel increments until a row with flag 8192 is found above the transport.
    private boolean retreatToClearRow(Transport e) {
        if (e == null) {
            return false;
        }
        // The limit is taken from the transport's entity x but compared with rows. For example,
        // with 100 and a unit at row 112, rows 107, 102 and 97 are checked.
        int rowY = GameHelper.getEntityX(e);
        int py = Dispatch.getRow(StaticHelpers.getCurrentUnit());
        while (rowY < py) {
            py -= 5;
            if (Accessors.checkBits(EventRouter.getX(StaticHelpers.getCurrentUnit()), py, 8192)) {
                aiState = 0;
                StaticHelpers.getCurrentUnit();
                StaticHelpers.getCurrentUnit().carried = null;
                return true;
            }
        }
        return false;
    }
    public static Actor2 findActorByCode(int a1) {
        // Linear scan; returns the first actor with a matching code, or null when none matches or
        // the list is empty.
        for(int i = 0; i < EventRouter.sizeOf(FieldAccessors.getFTaskObject()); i++) {
            Actor2 actor = (Actor2)StaticHelpers.getListItem(FieldAccessors.getFTaskObject(), i);
            if(Dispatch.getCode(actor) == a1) {
                return actor;
            }
        }

        return null;
    }
    public static void paintScene(Graphics2 graphics) {
        // Undo the current translation so the fill is in screen coordinates; the rectangle starts
        // 200 above the top and is 200 taller to cover content drawn above the origin.
        FieldReaders.translate(graphics, -GuardedAccess.getOffsetX(graphics), -GuardedAccess.getOffsetY(graphics));
        GameStateAccessors.drawRectOn(graphics, 0, -200, StaticHelpers.getWidth(), FieldReaders.getHeight() + 200);
    }

    public static void selectItemByCode(byte[] a1) {
        // A null or empty code selects the first record, if any; otherwise the first record whose
        // code matches a1[0] wins and later duplicates are ignored. If nothing matches, the
        // previous selection is kept.
        if(a1 == null || a1.length == 0) {
            if(EventRouter.sizeOf(EventRouter.getRecords(StaticHelpers.getInstance())) > 0) {
                StaticHelpers.getInstance().current = (SpriteRecord)StaticHelpers.getListItem(EventRouter.getRecords(StaticHelpers.getInstance()), 0);
            }
        } else {
            for(int i = 0; i < EventRouter.sizeOf(EventRouter.getRecords(StaticHelpers.getInstance())); i++) {
                SpriteRecord record = (SpriteRecord)StaticHelpers.getListItem(EventRouter.getRecords(StaticHelpers.getInstance()), i);
                if(GuardedAccess.getCode(GuardedAccess.getCodeOf(record)) == a1[0]) {
                    StaticHelpers.getInstance().current = record;
                    break;
                }
            }
        }

        // The icon is refreshed from whatever is selected now, which may be a selection left over
        // from before this call.
        if(GuardedAccess.getSelected(StaticHelpers.getInstance()) != null) {
            FieldReaders.selectIcon(GuardedAccess.getIconBase(), (int)GuardedAccess.getCode(GuardedAccess.getCodeOf(GuardedAccess.getSelected(StaticHelpers.getInstance()))));
            StaticHelpers.getInstance();
        }
    }

    public static void layoutPanel(int width, int height) {
        // Small screens (128 wide or at most 208 tall) ignore the requested size and always use
        // 126 by 160.
        if(StaticHelpers.getWidth() == 128 || FieldReaders.getHeight() <= 208) {
            width = 126;
            height = 160;
        }

        GameScreen3.panelWidth = width;
        GameScreen3.panelHeight = height;
        panelPosX = Dispatch.getCenterX() - width / 2;
        int offset = 0;
        if(Collision.getOffsetState() < 0) {
            offset = panelBaseY;
        }

        // Vertical position centres the panel on offset, which is 0 unless the offset state is
        // negative.
        GameScreen3.cursorX2 = offset - height / 2;
        if(Dispatch.isInGame()) {
            if(FieldReaders.getHeight() <= 240) {
                GameScreen3.cursorX2 = EventRouter.getTopOffset() - 10;
            }

            if(Dispatch.isInGame()) {
                boolean mapOpen = false;
                if(GuardedAccess.getCount2() >= 0) {
                    mapOpen = GameScreen.isShown;
                }

                // In game with the map closed, the panel widens to 310 and is centred on the HUD
                // width rather than the requested width.
                if(!mapOpen && Dispatch.getActiveScreen() instanceof GameScreen3) {
                    GameScreen3.panelWidth = 310;
                    panelPosX = FieldReaders.getScreenWidth() / 2 - Renderer.getHudWidth() / 2;
                }
            }
        }

        // These clamps run last, in order, so each can override the earlier ones: a top offset
        // below -10 forces -10, then screens taller than 208 with a negative offset force 0, and a
        // height of exactly 208 with an offset under 10 forces 10.
        if(EventRouter.getTopOffset() < -10) {
            GameScreen3.cursorX2 = -10;
        }

        if(FieldReaders.getHeight() > 208 && EventRouter.getTopOffset() < 0) {
            GameScreen3.cursorX2 = 0;
        }

        if(FieldReaders.getHeight() == 208 && EventRouter.getTopOffset() < 10) {
            GameScreen3.cursorX2 = 10;
        }
    }

    public static void loadStageData() {
        DataInputStream stream = null;
        try {
            // Stage data is read from a decoded text-table entry; any failure while parsing is
            // only traced, leaving effectList possibly partly filled.
            stream = new DataInputStream(new ByteArrayInputStream(GuardedAccess.encodeBytes(FieldReaders.buildStringFromXor(getTextTable(), 1402, 7, 3211))));
            short count = FieldAccessors.readShortFromStream(stream);
            // effectList is allocated with the count read from the stream, while entries are
            // stored through Dispatch.getEffects(); filling relies on that accessor returning this
            // same array. A negative count throws and is caught below.
            effectList = new RecordManager[count];
            for(int index = 0; index < count; ++index) {
                byte kind = EventRouter.readSignedByte(stream);
                Dispatch.getEffects()[index] = new RecordManager(kind);
                // Each Frame's slot array length is set by its kind; every slot consumes exactly
                // one short and two signed bytes, so the stream layout must match that order.
                for (int index2 = 0; index2 < Dispatch.getSlots(Dispatch.getEffects()[index]).length; ++index2) {
                    Dispatch.getSlots(Dispatch.getEffects()[index])[index2] = new Slot2();
                    Dispatch.getSlots(Dispatch.getEffects()[index])[index2].id = FieldAccessors.readShortFromStream(stream);
                    Dispatch.getSlots(Dispatch.getEffects()[index])[index2].type = EventRouter.readSignedByte(stream);
                    Dispatch.getSlots(Dispatch.getEffects()[index])[index2].amount = EventRouter.readSignedByte(stream);
                }
            }
        } catch (Exception exception) {
            Collision.printTrace(exception);
        } finally {
            // The stream is closed even after a parse failure; closing may be reached with stream
            // still null if decoding threw first.
            try {
                GuardedAccess.closeStream(stream);
            } catch (IOException iOException) {
                Collision.printTrace(iOException);
            }
        }

        // Runs after loading regardless of whether parsing succeeded.
        if(StaticHelpers.getLives() < 0) {
            SpriteCache.createInstance();
        }
    }
    private void paintItemMenu(Graphics2 graphics2) {
        if(FieldAccessors.getMenuOf(this) != null) {
            FieldAccessors.drawImageRegion(graphics2, EventRouter.getIconOf(StaticHelpers.getInstance()), Dispatch.getCol(StaticHelpers.getInstance()));
            FieldReaders.translate(graphics2, -GuardedAccess.getOffsetX(graphics2), -GuardedAccess.getOffsetY(graphics2));
            if(!GameStateAccessors.isActive(Dispatch.getScreenKind()) && !StaticHelpers.isReady(Collision.getLayout())
                    && GameStateAccessors.getTargetMode() == null && Dispatch.isInGame()) {
                for(int i1 = 0; i1 < StaticHelpers.getCount(GameStateAccessors.getSlotsOf(this)); ++i1) {
                    // Slots are centred as a group: with a 128-wide screen, 4 slots of 24, the
                    // first centre is (128 - 96) / 2 + 12 = 28.
                    int range = (StaticHelpers.getWidth() - StaticHelpers.getCount(GameStateAccessors.getSlotsOf(this)) * getSlotWidth()) / 2
                            + getSlotWidth() * i1 + getSlotWidth() / 2;
                    if(FieldAccessors.getBlankSlots(this)[i1] == -1) {
                        drawIcon(graphics2, Dispatch.getEmptySlotImage(), range, FieldReaders.getHeight() - 25, 3);
                        Renderer.drawText(StaticHelpers.getFont(), graphics2, FieldAccessors.toStringBuffer(new StringBuffer(StaticHelpers.getLabel(FieldReaders.getItemName(GameStateAccessors.getSlotsOf(this), i1)))), range, FieldReaders.getHeight() - 30, 2);
                    }
                    else {
                        drawIcon(graphics2, FieldReaders.getFilledSlotImage(), range, FieldReaders.getHeight() - 25, 3);
                        Renderer.drawText(GuardedAccess.getActiveFont(), graphics2, FieldAccessors.toStringBuffer(new StringBuffer(StaticHelpers.getLabel(FieldReaders.getItemName(GameStateAccessors.getSlotsOf(this), i1)))), range, FieldReaders.getHeight() - 30, 2);
                    }
                }
            }
        }
        else if(Renderer.getSelectionTarget() == null && GameStateAccessors.getTargetMode() == null
                && !GameStateAccessors.isActive(Dispatch.getScreenKind()) && !StaticHelpers.isReady(Collision.getLayout())
                && EventRouter.getAmount(Dispatch.getArmorOf(StaticHelpers.getInstance())) != 0
                && !Dispatch.isSelected(EventRouter.getCurrentTarget()) && Dispatch.getActiveScreen() != EventRouter.getMainScreen()) {
            long elapsed = Dispatch.getTime() - getLastMillis(this);
            int fill = 0;
            if(elapsed < 10000L) {
                // The 10-second window is mapped onto a 20-pixel bar in long arithmetic so 20 *
                // elapsed cannot overflow int: at 2500 ms fill is 5, at 9999 ms it is 19. At or
                // past 10000 ms fill stays 0.
                fill = (int)(20L * elapsed / 10000L);
            }

            if(!Dispatch.isInGame()) {
                Image image;
                if(GameStateAccessors.getHudMode() == 10) {
                    image = FieldReaders.getHighlightImage();
                }
                else {
                    image = EventRouter.getFallbackImage();
                }

                drawIcon(graphics2, image, StaticHelpers.getHudX() + GameStateAccessors.getBarX() - 1, FieldAccessors.getHudY() - 1, 0);
                EventRouter.drawBox(graphics2, 542, StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 3, FieldAccessors.getHudY() + 3, 0, 0);
                Renderer.drawText(Renderer.getFont(), graphics2, FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(), Renderer.getTextValue())), StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 22, FieldAccessors.getHudY() + 15, 1);
                if(elapsed < 10000L) {
                    FieldAccessors.fillBar(graphics2, 2721889);
                    // Same 20-pixel scaling as fill; the dark cover starts cover pixels down and
                    // its height shrinks to 0 as the 10-second window ends.
                    int cover = (int)(20L * elapsed / 10000L);
                    FieldReaders.drawRect(graphics2, StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 3, FieldAccessors.getHudY() + 3 + cover, 20, 20 - cover);
                }
            }
            else if(Renderer.getItemKind(StaticHelpers.getInstance()) != 14) {
                if(GuardedAccess.isSelectable(getCurrentItem())) {
                    if(GameStateAccessors.getBarMode() != 1) {
                        FieldAccessors.fillBar(graphics2, 9670800);
                        FieldReaders.drawRect(graphics2, GameStateAccessors.getBarX() + 9, FieldAccessors.getHudY() + 10, 22, 20);
                        FieldAccessors.fillBar(graphics2, 16777215);
                        int barX = GameStateAccessors.getBarX();
                        int hudY = FieldAccessors.getHudY();
                        int top;
                        // A fill of 0 means the window has expired (or just started), and is then
                        // drawn as a full bar from the top; otherwise the bar grows upward from
                        // the bottom, so with fill 5 it starts 15 pixels down.
                        if(fill != 0) {
                            top = 20 - fill;
                        }
                        else {
                            top = 0;
                        }
                        if(fill == 0) {
                            fill = 20;
                        }
                        FieldReaders.drawRect(graphics2, barX + 9, top + (hudY + 10), 22, fill);
                        Image image;
                        if(GameStateAccessors.getHudMode() == 10) {
                            image = getBackImageAlt();
                        }
                        else {
                            image = getBackImage();
                        }
                        drawIcon(graphics2, image, GameStateAccessors.getBarX(), FieldAccessors.getHudY(), 0);
                        Renderer.drawText(GuardedAccess.getHudFont(), graphics2, FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(), Renderer.getTextValue())), GameStateAccessors.getBarX() + 20, FieldAccessors.getHudY() + 15, 2);
                    }
                    else if(GameStateAccessors.getBarMode() == 1) {
                        Image image;
                        if(GameStateAccessors.getHudMode() == 10) {
                            image = FieldReaders.getHighlightImage();
                        }
                        else {
                            image = EventRouter.getFallbackImage();
                        }
                        drawIcon(graphics2, image, StaticHelpers.getHudX() + GameStateAccessors.getBarX() - 1, FieldAccessors.getHudY() - 1, 0);
                        EventRouter.drawBox(graphics2, 542, StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 3, FieldAccessors.getHudY() + 3, 0, 0);
                        Renderer.drawText(Renderer.getFont(), graphics2, FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(), Renderer.getTextValue())), StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 22, FieldAccessors.getHudY() + 13, 1);
                        if(elapsed < 10000L) {
                            FieldAccessors.fillBar(graphics2, 2721889);
                            int cover = (int)(20L * elapsed / 10000L);
                            FieldReaders.drawRect(graphics2, StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 3, FieldAccessors.getHudY() + 3 + cover, 20, 20 - cover);
                        }
                    }
                }
                else if(!GuardedAccess.isSelectable(getCurrentItem())) {
                    if(GameStateAccessors.getBarMode() != 1) {
                        FieldAccessors.fillBar(graphics2, 9670800);
                        FieldReaders.drawRect(graphics2, GameStateAccessors.getBarX() + 9, FieldAccessors.getHudY() + 10, 22, 20);
                        FieldAccessors.fillBar(graphics2, 16777215);
                        int barX = GameStateAccessors.getBarX();
                        int hudY = FieldAccessors.getHudY();
                        int top;
                        if(fill != 0) {
                            top = 20 - fill;
                        }
                        else {
                            top = 0;
                        }
                        if(fill == 0) {
                            fill = 20;
                        }
                        FieldReaders.drawRect(graphics2, barX + 9, top + (hudY + 10), 22, fill);
                        Image image;
                        if(GameStateAccessors.getHudMode() == 10) {
                            image = getBackImageAlt();
                        }
                        else {
                            image = getBackImage();
                        }
                        drawIcon(graphics2, image, GameStateAccessors.getBarX(), FieldAccessors.getHudY(), 0);
                        Renderer.drawText(GuardedAccess.getHudFont(), graphics2, FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(), Renderer.getTextValue())), GameStateAccessors.getBarX() + 20, FieldAccessors.getHudY() + 15, 2);
                    }
                    else {
                        FieldAccessors.fillBar(graphics2, 9670800);
                        FieldReaders.drawRect(graphics2, GameStateAccessors.getBarX() + 10, FieldAccessors.getHudY() + 10, 20, 18);
                        FieldAccessors.fillBar(graphics2, 16777215);
                        int barX = GameStateAccessors.getBarX();
                        int hudY = FieldAccessors.getHudY();
                        int top;
                        if(fill != 0) {
                            top = 20 - fill;
                        }
                        else {
                            top = 0;
                        }
                        if(fill == 0) {
                            // This narrower variant uses an 18-pixel-high bar when full, yet top
                            // still subtracts from 20, so a partial fill is positioned against a
                            // 20-pixel height.
                            fill = 18;
                        }
                        FieldReaders.drawRect(graphics2, barX + 10, top + (hudY + 10), 20, fill);
                        Image image;
                        if(GameStateAccessors.getHudMode() == 10) {
                            image = getArrowImage();
                        }
                        else {
                            image = getArrowImage2();
                        }
                        drawIcon(graphics2, image, GameStateAccessors.getBarX() + 20, FieldAccessors.getHudY() + 20, 3);
                        Renderer.drawText(GuardedAccess.getHudFont(), graphics2, FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(), Renderer.getTextValue())), GameStateAccessors.getBarX() + 21, FieldAccessors.getHudY() + 14, 2);
                    }
                }
            }

            if(GuardedAccess.isFlagSet()) {
                SpriteRecord[] records;
                if(Dispatch.isInGame()) {
                    records = GuardedAccess.getSlotsAll();
                }
                else {
                    records = FieldAccessors.getAllSlotsA();
                }

                if(!Dispatch.isInGame()) {
                    FieldAccessors.fillBar(graphics2, 11152401);
                    FieldReaders.drawRect(graphics2, StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 2, FieldAccessors.getHudY() - 10, 20, 10);
                    Renderer.drawText(Dispatch.getFontSmall(), graphics2, Renderer.getLabelText(getTextTable(), 1410, 1, 1580), StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 12, FieldAccessors.getHudY() - 8, 2);
                }

                int row = 0;
                while(true) {
                    int rowCount;
                    // The row limit is re-read every pass: in game it is the visible count,
                    // otherwise the full records array length. Labels hold five entries, so out of
                    // game at most five rows can be drawn without overrunning labels.
                    if(Dispatch.isInGame()) {
                        rowCount = getVisibleCount(this);
                    }
                    else {
                        rowCount = records.length;
                    }

                    if(row >= rowCount) {
                        break;
                    }

                    if(!Dispatch.isInGame()) {
                        String[] labels;
                        if(GuardedAccess.isDirtyFlag()) {
                            labels = new String[]{GameStateAccessors.getLabelText(getTextTable(), 1411, 1, 2686), GameStateAccessors.getLabelText(getTextTable(), 1412, 1, 1517), Collision.getLabelText(getTextTable(), 1413, 1, 939), GameStateAccessors.getLabelText(getTextTable(), 1414, 1, 3257), Dispatch.getLabelText(getTextTable(), 1415, 1, 469)};
                        }
                        else {
                            labels = new String[]{GuardedAccess.getLabelText(getTextTable(), 1416, 1, 3070), GuardedAccess.getLabelText(getTextTable(), 1417, 1, 3078), GameStateAccessors.getLabelText(getTextTable(), 1418, 1, 1107), EventRouter.getLabelText(getTextTable(), 1419, 1, 2570), Renderer.getLabelText(getTextTable(), 1420, 1, 1701)};
                        }

                        FieldAccessors.fillBar(graphics2, 11152401);
                        FieldReaders.drawRect(graphics2, StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] + 2, Renderer.getRowYs()[row] - 10, 20, 10);
                        Renderer.drawText(Dispatch.getFontSmall(), graphics2, labels[row], StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] + 12, Renderer.getRowYs()[row] - 10, 2);
                    }

                    SpriteRecord record = records[row];
                    // Non-selected rows, including empty (null) ones, get the plain frame; the
                    // selected row gets the highlight frame below instead.
                    if(record != GuardedAccess.getSelected(StaticHelpers.getInstance())) {
                        drawIcon(graphics2, EventRouter.getFallbackImage(), StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] - 1, Renderer.getRowYs()[row] - 1, 0);
                    }

                    if(record != null) {
                        if(record == GuardedAccess.getSelected(StaticHelpers.getInstance())) {
                            drawIcon(graphics2, FieldReaders.getHighlightImage(), StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] - 1, Renderer.getRowYs()[row] - 1, 0);
                            if(Dispatch.isInGame()) {
                                drawRegion(graphics2, StaticHelpers.getFrameIcon(), 0, 12, 9, 6, 0, StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] + 8, Renderer.getRowYs()[row] - 7, 0);
                            }
                        }

                        int iconX = StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] + 13;
                        int iconY = Renderer.getRowYs()[row] + 13;
                        EventRouter.drawBox(graphics2, Dispatch.getSprite(GuardedAccess.getCodeOf(record)), iconX, iconY, 0, FieldReaders.getFlagIndex());
                        long sinceUse = Dispatch.getTime() - EventRouter.getLastUsed(record);
                        if(sinceUse < GuardedAccess.getAt(record)) {
                            // cooldown overlay, blinking while flagged
                            FieldAccessors.fillBar(graphics2, 2721889);
                            // While flagged, the overlay colour switches on ticks 3..5 of every 6,
                            // giving a blink.
                            if(StaticHelpers.isFlashing(record) && EventRouter.getTick() % 6 > 2) {
                                FieldAccessors.fillBar(graphics2, 876862);
                            }

                            // Fraction of the cooldown already elapsed, scaled to the 20-pixel
                            // icon: with a cooldown of 4000 ms and 1000 ms since use, cover is 5,
                            // so the dark overlay starts 5 pixels down and is 15 pixels tall,
                            // shrinking as time passes. Only reached while sinceUse is below the
                            // cooldown, so cover stays within 0..19.
                            int cover = (int)(sinceUse * 20L / GuardedAccess.getAt(record));
                            FieldReaders.drawRect(graphics2, iconX - 10, iconY - 10 + cover, 20, 20 - cover);
                        }
                        else {
                            // Once the cooldown has run out the record is marked not visible; this
                            // is a side effect of painting, so the flag changes only while this
                            // row is drawn.
                            record.visible = false;
                        }

                        // The item-count row blinks (ticks 6..9 of every 10) while the focus row
                        // is always marked; && binds tighter than ||, so the tick test applies
                        // only to the item-count row.
                        if(row == getItemCount(this) && EventRouter.getTick() % 10 > 5 || row == getFocusIndex(this)) {
                            drawIcon(graphics2, GameStateAccessors.getPanelIcon(), StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] + 13, Renderer.getRowYs()[row] + 14, 3);
                        }
                    }

                    EventRouter.drawSprite(graphics2);
                    ++row;
                }
            }

            if(GameStateAccessors.getBarMode() != 0 && Renderer.getItemKind(StaticHelpers.getInstance()) != 14) {
                Image panelImage;
                if(GameStateAccessors.getHudMode() == 5) {
                    panelImage = getPanelImageAlt();
                }
                else {
                    panelImage = getPanelImage();
                }

                drawIcon(graphics2, panelImage, getPanelX() + 20, getPanelY() + 20, 3);
                GameStateAccessors.drawAt(getCurrentItem(), graphics2);
                Image sideImage;
                if(GameStateAccessors.getHudMode() == 13) {
                    sideImage = getSideImageAlt();
                }
                else {
                    sideImage = getSideImage();
                }

                drawIcon(graphics2, sideImage, getSideX() + 20, getSideY() + 20, 3);
            }
        }
    }

    public static boolean isShortRangeGate() {
        // Stages 53 through 62 inclusive.
        return (EventRouter.getStage() >= 53) && (EventRouter.getStage() <= 62);
    }

    public static boolean inLateTier() {
        // Stage 63 and above.
        return EventRouter.getStage() >= 63;
    }

    /**
     * Releases the shared sheets and buffers in a fixed order; each getter is called at the moment
     * of release.
     */
    public static void releaseResources() {
        FieldAccessors.release(GuardedAccess.getStrokeSolid());

        FieldAccessors.release(FieldAccessors.getFollowFrames());

        FieldAccessors.release(EventRouter.getEffectSheet());

        FieldAccessors.release(Dispatch.getDrawBuf());

        FieldAccessors.release(GameHelper.getPackedData());

        FieldAccessors.release(Accessors.getFg());

        FieldAccessors.release(FieldReaders.getGroup());

        FieldAccessors.release(GameStateAccessors.getBackground());

        // The overlay sheet is released only when the guard code is negative; otherwise null is
        // passed.
        FieldAccessors.release(GameStateAccessors.guardCode() < 0 ? overlaySheet : null);

        FieldAccessors.release(FieldReaders.getOverlay());

        FieldAccessors.release(FieldAccessors.getFollowLanes());

        FieldAccessors.release(GameStateAccessors.getEffect(StaticHelpers.getInstance()));
    }

    /** True when no slot button is missing. */
    public static boolean allSlotsFilled() {
        int i = FieldAccessors.getSlotButtons(StaticHelpers.getInstance()).length - 1;
        while (i >= 0) {
            if (FieldAccessors.getSlotButtons(StaticHelpers.getInstance())[i] == null) return false;
            i--;
        }
        return true;
    }

    // ================================================================
    // Data loading
    // ================================================================

    public static void loadSprites() {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(
                    GuardedAccess.openInput(EventRouter.decodeString
                        (getKeyCodes(), 1421, 9, 3095))));

            // The stream starts with a short giving the number of inventories; the array is sized
            // from it before any entry is read.
            final int sprFrameCount = FieldReaders.readShortFromStream(dis);
            inventories = new Inventory[sprFrameCount];

            // Each record is a short that is read and discarded, a length, then that many slot
            // entries of level, width and score.
            for (int i = 0; i < sprFrameCount; i++) {
                GameHelper.getInventories()[i] = new Inventory();
                // This short is consumed only to keep the stream aligned; its value is not stored.
                FieldReaders.readShortFromStream(dis);
                // The slot array length comes from the stream, so a negative length throws and
                // ends the whole load in the catch below.
                GameHelper.getInventories()[i].frames = new Frame2[EventRouter.readLength(dis)];

                for (int j = 0; j < Accessors.getSlots(GameHelper.getInventories()[i]).length; j++) {
                    Accessors.getSlots(GameHelper.getInventories()[i])[j] = new Frame2();
                    Accessors.getSlots(GameHelper.getInventories()[i])[j].level = FieldReaders.readShortFromStream(dis);
                    Accessors.getSlots(GameHelper.getInventories()[i])[j].width = EventRouter.readLength(dis);
                    Accessors.getSlots(GameHelper.getInventories()[i])[j].score = EventRouter.readLength(dis);
                }
            }
        } catch (final Exception e) {
            Accessors.printTrace(e);
        } finally {
            try {
                GuardedAccess.closeStream(dis);
            } catch (final IOException e) {
                Accessors.printTrace(e);
            }
        }
    }

    public static void loadTiles() {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(
                    GuardedAccess.openInput(AudioPlayer.decode
                        (getKeyCodes(), 1430, 8, 1661))));

            // Each tile record is four shorts: one skipped, then three copied into positions 0 to
            // 2 of the record's values.
            final int tileCount = FieldReaders.readShortFromStream(dis);
            parseTables = new ParseTables[tileCount];

            for (int i = 0; i < tileCount; i++) {
                Dispatch.readTables()[i] = new ParseTables();
                // Consumed only to keep the stream aligned; the value is dropped.
                FieldReaders.readShortFromStream(dis);
                FieldAccessors.getValues(Dispatch.readTables()[i])[0]
                    = FieldReaders.readShortFromStream(dis);
                FieldAccessors.getValues(Dispatch.readTables()[i])[1]
                    = FieldReaders.readShortFromStream(dis);
                FieldAccessors.getValues(Dispatch.readTables()[i])[2]
                    = FieldReaders.readShortFromStream(dis);
            }
        } catch (final Exception e) {
            Accessors.printTrace(e);
        } finally {
            try {
                GuardedAccess.closeStream(dis);
            } catch (final IOException e) {
                Accessors.printTrace(e);
            }
        }
    }

    public static void loadAnimations2() {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(
                    GuardedAccess.openInput(AudioPlayer.decode
                        (getKeyCodes(), 1438, 7, 821))));

            // Each animation record holds three scalars, four flat short arrays and two jagged
            // short arrays, each array prefixed by its length, in exactly the order read here.
            final int animCount = FieldReaders.readShortFromStream(dis);
            animations = new Animation[animCount];

            for (int i = 0; i < animCount; i++) {
                StaticHelpers.getAnimationsList()[i] = new Animation();
                // Consumed only to keep the stream aligned; the value is dropped.
                FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].originX
                    = FieldReaders.readShortFromStream(dis);
                // The stored delay is the read value shifted left by 8, so a delay of 3 is stored
                // as 768.
                StaticHelpers.getAnimationsList()[i].count
                    = FieldReaders.readShortFromStream(dis) << 8;
                StaticHelpers.getAnimationsList()[i].originY
                    = FieldReaders.readShortFromStream(dis);
                // Each array length is read right before its elements; reading these fields in a
                // different order would misread every later value.
                final int newLen = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].xOffsets = new short[newLen];
                for (int j = 0; j < newLen; j++) {
                    Accessors.getStarts(StaticHelpers.getAnimationsList()[i])[j]
                        = FieldReaders.readShortFromStream(dis);
                }
                final int newLen1 = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].yOffsets = new short[newLen1];
                for (int j = 0; j < newLen1; j++) {
                    EventRouter.getNames(StaticHelpers.getAnimationsList()[i])[j]
                        = FieldReaders.readShortFromStream(dis);
                }
                final int newLen2 = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].heights = new short[newLen2];
                for (int j = 0; j < newLen2; j++) {
                    GameStateAccessors.getSteps(StaticHelpers.getAnimationsList()[i])[j]
                        = FieldReaders.readShortFromStream(dis);
                }
                final int newLen3 = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].widths = new short[newLen3];
                for (int j = 0; j < newLen3; j++) {
                    GuardedAccess.getShortRow(StaticHelpers.getAnimationsList()[i])[j]
                        = FieldReaders.readShortFromStream(dis);
                }
                // Rows is jagged: an outer count, then for each row its own length followed by its
                // values.
                final int newLen4 = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].frames = new short[newLen4][];
                for (int j = 0; j < newLen4; j++) {
                    final int newLen5 = FieldReaders.readShortFromStream(dis);
                    EventRouter.getRows(StaticHelpers.getAnimationsList()[i])[j] = new short[newLen5];
                    for (int k = 0; k < newLen5; k++) {
                        EventRouter.getRows(StaticHelpers.getAnimationsList()[i])[j][k]
                            = FieldReaders.readShortFromStream(dis);
                    }
                }
                // Cols uses the same layout as rows: an outer count, then a length and its values
                // for each column.
                final int newLen6 = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].tiles = new short[newLen6][];
                for (int j = 0; j < newLen6; j++) {
                    final int newLen7 = FieldReaders.readShortFromStream(dis);
                    GuardedAccess.getCols(StaticHelpers.getAnimationsList()[i])[j] = new short[newLen7];
                    for (int k = 0; k < newLen7; k++) {
                        GuardedAccess.getCols(StaticHelpers.getAnimationsList()[i])[j][k]
                            = FieldReaders.readShortFromStream(dis);
                    }
                }
            }
        } catch (final Exception e) {
            Accessors.printTrace(e);
        } finally {
            try {
                GuardedAccess.closeStream(dis);
            } catch (final IOException e) {
                Accessors.printTrace(e);
            }
        }
    }

    // ================================================================
    // Render helpers
    // ================================================================

    public static Controller resolveState(final GameState s) {
        // Returns null instead of the owner whenever the guard code is positive.
        return GameStateAccessors.guardCode() > 0 ? null : s.owner;
    }

    private static void drawImage2(final Graphics2 g, final Object img, final float x,
            final float y, final int f) {
        if (Dispatch.getCameraX() >= 0) g.drawImage((Image)img, x, y, 0);
    }

    private static int getCameraX2() {
        return EventRouter.getPaused() > 0 ? 0 : GameScreen3.buttonY;
    }

    /**
     * A new loading screen is made only when the volume is positive, and it is started only when
     * the grid rows value is positive.
     */
    private static void setHudText(final GameScreen3 s, final Object text,
            final Button left, final Button right) {
        if (AudioPlayer.getVolume() > 0) {
            s.menu = new LoadingScreen();
            final LoadingScreen trans = GameStateAccessors.getLoadingScreen(s);
            if (GuardedAccess.getGridRowsValue() > 0) {
                trans.start((String)text, left, right);
            }
        }
    }

    /**
     * True only when the status is negative and the screen has been confirmed.
     */
    public static boolean isInvulnerable(final GameScreen3 s) {
        return StaticHelpers.getStatus() < 0 && s.confirmed2;
    }

    /**
     * The combo box is drawn only when the status is not positive and the combo is non-zero.
     */
    private static void drawHud(final GameScreen3 s, final Graphics2 g) {
        if (GameHelper.getStatus() > 0) return;
        if (getCombo(s) != 0) {
            // Builds the text by adding each block value followed by a decoded separator; the loop
            // runs over the path length but reads from the blocks array.
            String combos = Accessors.emptyString();
            for (int j=0;j<getPath(s).length;j++)
                combos = FieldReaders.bufferToString(FieldAccessors.appendString
                        (GameStateAccessors.appendInt((new StringBuffer(GameHelper.stringOf(combos))), getBlocks(s)[j]), EventRouter.decodeString(getKeyCodes(), 1401, 1, 476)));
            // The box is 95 by 35 at 20,45, drawn in white (16777215 is 0xFFFFFF), not filled.
            GameHelper.drawBox(g, 20, 45, 95, 35, 16777215, false);
            GameHelper.drawText(StaticHelpers.getDefaultFont(), g,
                    ((AudioPlayer.getVolume() >= 0) ? R.hudLabel : null),
                    68, 50, 2);
            GameHelper.drawText(StaticHelpers.getDefaultFont(), g,
                    (FieldReaders.bufferToString(new StringBuffer(GameHelper.stringOf(combos)))),
                    68, 65, 2);
        }
    }

    private static int getBonusLimit() {
        return Dispatch.getCameraX() > 0 ? GameScreen3.bonus : 0;
    }

    private static String getTitle(final GameScreen3 s) {
        return StaticHelpers.getStatus() < 0 ? s.itemTitle : null;
    }

    private static int[] getLevelCounts() {
        return GameHelper.getStatus() > 0 ? null : GameScreen3.dirX2;
    }

    public static int getStage() {
        return Dispatch.getCameraX() > 0 ? GameScreen3.cacheSize : 0;
    }

    private static int[] getHighScores() {
        return GameHelper.getStatus() < 0 ? GameScreen3.highScores : null;
    }

    private static int getEnergy(final GameScreen3 s) {
        return Dispatch.getCameraX() > 0 ? s.energy : 0;
    }

    private static boolean checkBlocked(final GameScreen3 s) {
        return FieldReaders.getGuard() > 0 ? s.isBlocked() : false;
    }

    private static int getPendingAction() {
        return GameHelper.getStatus() < 0 ? GameScreen3.lastKey : 0;
    }

    private static void drawSprite(Graphics2 graphics, Object image, int x, int y, int w, int h, int a, int b, int c, int d) {

        // Only the source y, size and the last four arguments reach drawRegion; x is ignored and
        // the source x is always 0.
        if (FieldAccessors.computeHashBase() > 0)
            ((Graphics2) graphics).drawRegion((Image) image, 0, y, w, h, a, b, c, d);

    }

    private static int[] getDirY3() {

        return Geometry.getHashValue() <= 0 ? dirY3 : null;
    }

    private static int getCountL(GameScreen3 screen) {

        return AudioPlayer.getState() > 0 ? ((GameScreen3) screen).buttonHeight : 0;
    }

    private static int[] getPathA(GameScreen3 screen) {

        return Clock.getState() > 0 ? ((GameScreen3) screen).pathA : null;
    }

    public static int getItemCount(GameScreen3 screen) {

        return AudioPlayer.getState() >= 0 ? ((GameScreen3) screen).cursorIndex : 0;
    }

    private static int getCursorX() {

        return Renderer.getState() < 0 ? bonusTimer : 0;
    }

    private static int[] getPathC(GameScreen3 screen) {

        return Renderer.getState() <= 0 ? ((GameScreen3) screen).pathC : null;
    }

    private static int[] getRowsS() {

        return FieldReaders.getState() < 0 ? defArray : null;
    }

    private static int[] getRowsU() {

        return AudioPlayer.getState() >= 0 ? colCounts : null;
    }

    private static int getCountM(GameScreen3 screen) {

        return Display2.getState() <= 0 ? ((GameScreen3) screen).countM : 0;
    }

    private static int getStepA() {

        return Clock.getState() >= 0 ? speedLevel : 0;
    }

    /**
     * Writes the id of every record slot to the save slot; empty slots are stored as -1.
     */
    public static void loadTiles2() {

        if (Display2.getState() < 0) {

            // One byte per record slot, so the saved array length always equals the current record
            // count; an empty record array writes an empty byte array.
            byte[] bytes = new byte[FieldAccessors.getRecords().length];

            for (int index = 0; index < FieldAccessors.getRecords().length; ++index) {

                if (FieldAccessors.getRecords()[index] == null) {

                    // -1 marks an empty slot, so ids read back from the save must treat -1 as "no
                    // record" rather than as an index.
                    bytes[index] = -1;

                } else {

                    // Each id is narrowed to a byte by toId, so the stored value is whatever that
                    // call yields for the owner, not the slot index.
                    bytes[index] = GuardedAccess.toId(GuardedAccess.getOwner(FieldAccessors.getRecords()[index]));

                }

            }

            // The whole array is written in one call after the loop, so a partly filled array is
            // never saved.
            GuardedAccess.saveBytes(GuardedAccess.getSaveSlot(), bytes);

        }

    }

    private static int getStepI() {

        return Geometry.getHashValue() < 0 ? cameraY2 : 0;
    }

    private static void selectItem(GameScreen3 screen, Transport entity) {

        if (Clock.getState() >= 0) {

            GameScreen3 target = (GameScreen3) screen;
            Unit2 ent = (Unit2) entity;
            GameScreen3 screenRef = target;
            Unit2 entityRef = ent;

            // Selection is refused when another entity is already selected and this one is not the
            // player's focus, or when isBlocked reports the entry as ready; the player's motion is
            // left untouched in that case.
            if ((!Collision.matches(entityRef, FieldAccessors.getFocus(Display2.getPlayer())) && FieldAccessors.getSelection(screenRef) != null) || isBlocked(screenRef, entityRef)) {
                return;
            }

            // The effect is only spawned when the retry counter is used up; setting it to 10 below
            // makes the next nine or so selections skip the effect until the counter drops back.
            if (ent != null && getRetries(target) <= 0) {

                target.bonus = 10;

                int entityX = Collision.getX(ent);

                int distance = GuardedAccess.abs(Geometry.getX(Display2.getPlayer()) - entityX);

                int multiplier;

                // The multiplier grows with horizontal distance from the player: 50 gives 1, 150
                // gives 2, 300 gives 3, anything over 400 gives 4.
                if (distance <= 80) {
                    multiplier = 1;
                } else if (distance > 80 && distance <= 200) {
                    multiplier = 2;
                } else if (distance > 200 && distance <= 400) {
                    multiplier = 3;
                } else {
                    multiplier = 4;
                }

                // Opponent and an active partner share effect 135; focus, carried object or an
                // inactive partner fall through to 136. The order matters because a partner can
                // match both branches.
                if (Collision.matches(ent, FieldAccessors.getOpponent(Display2.getPlayer()))) {

                    GuardedAccess.addEffect(135, Collision.getX(ent), Renderer.getY(ent), multiplier);

                } else if (Collision.matches(ent, Clock.getPartner(Display2.getPlayer())) && Collision.isActive(Clock.getPartner(Display2.getPlayer()))) {

                    GuardedAccess.addEffect(135, Collision.getX(ent), Renderer.getY(ent), multiplier);

                } else if (Collision.matches(ent, FieldAccessors.getFocus(Display2.getPlayer())) || Collision.matches(ent, Renderer.getCarried(Display2.getPlayer())) || Collision.matches(ent, Clock.getPartner(Display2.getPlayer()))) {

                    GuardedAccess.addEffect(136, Collision.getX(ent), Renderer.getY(ent), multiplier);

                }
            }

            Display2.getPlayer();
            // Clearing behavior and both velocities stops the player on the spot before the new
            // selection takes over.
            Display2.getPlayer().behavior = null;
            Display2.getPlayer().velocityY = Display2.getPlayer().velocityX = 0;

            FieldAccessors.select(ent);

            target.cooldown = 10;
            GameScreen3.setVisible(target, true);
            // The selected entity's position becomes the destination, and hasTarget2 is cleared
            // because no ground search has been run for it.
            target.fadeLevel = Collision.getX(ent);
            target.energy = Renderer.getY(ent);
            target.hasTarget2 = false;
            // pendingSync marks that the destination changed and must be picked up later.
            target.pendingSync = true;
        }
    }

    private static long getLastMillis(GameScreen3 screen) {

        return Collision.getState() < 0 ? ((GameScreen3) screen).lastActionTime : 0;

    }

    private static int getCountE(GameScreen3 screen) {

        return Renderer.getState() < 0 ? ((GameScreen3) screen).countE : 0;

    }

    private static int getBonus() {

        return FieldAccessors.computeHashBase() > 0 ? bonus2 : 0;

    }

    private static Image getHudC() {

        return Display2.getState() < 0 ? bottomEdgeImage : null;

    }

    private static long getStartTime() {

        return Renderer.getState() < 0 ? startTime : 0;

    }

    private static Image getHudD() {

        return Collision.getState() <= 0 ? centerImage : null;

    }

    private static int getOffsetX() {

        return FieldAccessors.computeHashBase() >= 0 ? firstVisible : 0;

    }

    private static int getOffsetY() {

        return Renderer.getState() <= 0 ? offsetY : 0;

    }

    private static Image getBgHud() {

        return FieldReaders.getState() <= 0 ? bottomRightImage : null;
    }

    private static String[] getItemNames(GameScreen3 screen) {

        return Renderer.getState() <= 0 ? ((GameScreen3) screen).hintLines : null;

    }

    private static int getStepD() {

        return Clock.getState() >= 0 ? animX : 0;

    }

    private static int getStepG() {

        return FieldAccessors.computeHashBase() > 0 ? count : 0;

    }

    private static Scroller getCamera() {

        return FieldAccessors.computeHashBase() >= 0 ? cacheA : null;

    }

    private static int getCountH(GameScreen3 screen) {

        return AudioPlayer.getState() > 0 ? ((GameScreen3) screen).countH : 0;

    }

    private static SpriteRecord getCurrent(GameScreen3 screen) {

        return FieldAccessors.computeHashBase() > 0 ? ((GameScreen3) screen).current : null;

    }

    private static int getCountS(GameScreen3 screen) {

        return Clock.getState() > 0 ? ((GameScreen3) screen).countS : 0;

    }

    private static int getCountA(GameScreen3 screen) {

        return FieldReaders.getState() < 0 ? ((GameScreen3) screen).countA : 0;

    }

    private static int getStepB2() {

        return Display2.getState() < 0 ? animY : 0;

    }

    private static long getStartMillis(GameScreen3 screen) {

        return Clock.getState() >= 0 ? ((GameScreen3) screen).lastSpawnTime : 0;
    }

    private static int getOffsetB(GameScreen3 screen) {

        return GuardedAccess.getState() >= 0 ? ((GameScreen3) screen).animFrame : 0;
    }

    private static Image getHudB() {

        return Collision.getState() <= 0 ? hudB : null;

    }

    private static int getStepC() {

        return GuardedAccess.getState() > 0 ? lastEvent : 0;

    }

    private static int getStepF() {

        return Geometry.getHashValue() <= 0 ? frameIndex : 0;
    }

    private static Unit2 getEndTime2() {

        return AudioPlayer.getState() >= 0 ? findTargetNow() : null;
    }

    private static int getOffsetA2(GameScreen3 screen) {

        return GuardedAccess.getState() > 0 ? ((GameScreen3) screen).offsetA : 0;
    }

    private static Image loadImage(Object object) {

        return Renderer.getState() <= 0 ? ImageLoader.loadImageFromPath(((String) object)) : null;
    }

    private static boolean isDone(GameScreen3 screen) {

        return Geometry.getHashValue() < 0 ? ((GameScreen3) screen).isFinished() : false;
    }

    private static int getColorIndex(Object object) {

        return Clock.getState() > 0 ? Graphics2.measure(((Image) object)) : 0;
    }

    private static int getCountV(GameScreen3 screen) {

        return Collision.getState() <= 0 ? ((GameScreen3) screen).countV : 0;
    }

    private static int getStepB() {

        return FieldReaders.getState() < 0 ? shotLevel : 0;
    }

    private static int getKind(Unit2 target) {

        return Geometry.getHashValue() < 0 ? ((Unit2) target).kind : 0;
    }

    private static int[] getRowsX() {

        return Renderer.getState() <= 0 ? rowSpans : null;
    }

    private static int[] getRowsR() {

        return GuardedAccess.getState() > 0 ? atkArray : null;
    }

    private static int getCountR(GameScreen3 screen) {

        return GuardedAccess.getState() >= 0 ? ((GameScreen3) screen).comboCount : 0;
    }

    private static void drawEntry(GameScreen3 screen, Graphics2 graphics, Unit2 target) {

        if (Collision.getState() <= 0) {

            ((GameScreen3) screen).drawItemInfo(((Graphics2) graphics), ((Unit2) target));
        }
    }

    private static short getFlags(Unit2 target) {

        return Collision.getState() < 0 ? ((Unit2) target).flags : 0;
    }

    private static int getStepJ() {

        return Renderer.getState() <= 0 ? frameCounter : 0;
    }

    private static int getRetries(GameScreen3 screen) {

        return Geometry.getHashValue() <= 0 ? ((GameScreen3) screen).bonus : 0;
    }

    private static Image getHighlightImage() {

        return GuardedAccess.getState() > 0 ? highlightImage : null;
    }

    private static boolean isBlocked(GameScreen3 screen, Transport entity) {

        return FieldReaders.getState() < 0 ? ((GameScreen3) screen).retreatToClearRow(((Unit2) entity)) : false;
    }

    private static void renderEntry(GameScreen3 screen, Graphics2 graphics, Unit2 target) {

        if (FieldReaders.getState() <= 0) {

            ((GameScreen3) screen).drawItemPanel(((Graphics2) graphics), ((Unit2) target));
        }
    }

    private static void moveTarget(GameScreen3 screen, int x, int y) {

        if (Collision.getState() <= 0) {

            GameScreen3 target = (GameScreen3) screen;
            int yy = y;
            int xx = x;
            GameScreen3 targetRef = target;
            PathTracker tracker = getTracker();

            // A tap is ignored while the tracker reports it is in range.
            if (AudioPlayer.getState() > 0 && ((PathTracker) tracker).isInRange()) {
                return;
            }

            Display2.getPlayer();

            // A tap within 32 pixels of the right edge sends the player to the screen edge itself
            // instead of the tapped point; for a width of 240, x from 209 to 239 maps to 240.
            if (xx < Display2.getWidth() && xx > Display2.getWidth() - 32) {

                Display2.getPlayer().behavior = new Point3(Display2.getWidth(), yy);

            } else if (xx < 32 && xx > 0) {

                Display2.getPlayer().behavior = new Point3(0, yy);

            } else {

                targetRef.fadeLevel = xx;
                targetRef.energy = yy;
                targetRef.hasTarget2 = false;
                Display2.getPlayer().waitTicks = 0;
                int side;

                // side widens the ground search: with no state or level the loops scan up to 1060
                // and 1040 pixels, otherwise only 60 and 40.
                if (Clock.hasState(Display2.getPlayer()) && Renderer.getLevel(Display2.getPlayer()) > 0) {
                    side = 0;
                } else {
                    side = 1000;
                }

                // A point below the player and within 12 pixels horizontally is dropped, so
                // tapping just under the player's feet does nothing; fadeLevel and energy have
                // already been overwritten at this point.
                if (getDestY(targetRef) > Clock.getY(Display2.getPlayer()) && GuardedAccess.abs(getDestX(targetRef) - Geometry.getX(Display2.getPlayer())) < 12) {
                    return;
                }

                int step;

                // Look below, then above, the chosen point for solid ground to stand on.
                for (step = 0; step < side + 60 && getDestY(targetRef) + step < Clock.getWorldHeight() - 24; step += 24) {

                    if (Collision.isSolid(getDestX(targetRef), getDestY(targetRef) + step, 2)) {

                        // The found ground height is passed through snap before being stored, so
                        // energy is not the raw probe position.
                        targetRef.energy = GameStateAccessors.snap(step + getDestY(targetRef));
                        targetRef.hasTarget2 = true;
                        break;
                    }

                }

                // The upward scan starts again from the destination now stored in energy, which
                // the downward scan may already have moved, and it has no world-top bound, so
                // negative y values can be probed.
                for (step = 0; step < side + 40; step += 24) {

                    if (Collision.isSolid(getDestX(targetRef), getDestY(targetRef) - step, 2)) {

                        targetRef.energy = GameStateAccessors.snap(getDestY(targetRef) - step);
                        targetRef.hasTarget2 = true;
                        break;
                    }

                }

                targetRef.pendingSync = true;

                Display2.getPlayer().waitTicks = 0;
                // Without solid ground found, a destination more than 50 pixels above the player
                // makes the player wait 20 ticks before moving.
                boolean visited = Clock.getState() >= 0 && targetRef.hasTarget2;

                if (!visited && getDestY(targetRef) < Clock.getY(Display2.getPlayer()) - 50) {
                    Display2.getPlayer().waitTicks = 20;
                }

                targetRef.cooldown = 0;

                // The player is detached before getting a new behavior so the walk is not tied to
                // whatever it was attached to.
                if (FieldAccessors.isAttached(Display2.getPlayer())) {
                    GuardedAccess.detach(Display2.getPlayer());
                }

                Display2.getPlayer().behavior = new Point3(getDestX(targetRef), getDestY(targetRef));
                Unit2 target2 = Display2.getPlayer();
                int direction;

                // Facing points back toward the anchor: -1 when the player is right of it, 1
                // otherwise, including when level with it.
                if (Geometry.getX(Display2.getPlayer()) - FieldAccessors.getAnchorX(GameStateAccessors.getAnchor(Display2.getPlayer())) > 0) {
                    direction = -1;
                } else {
                    direction = 1;
                }

                target2.facing = direction;
                Display2.getPlayer().route = null;
                enemyY = false;

            }
        }
    }

    private static boolean getFlagB(GameScreen3 screen) {

        return FieldAccessors.computeHashBase() > 0 ? ((GameScreen3) screen).dialogOpen : false;
    }

    public static short[] getKeyCodes() {

        return AudioPlayer.getState() >= 0 ? keyCodes : null;
    }

    private static String getText(GameScreen3 screen) {

        return FieldReaders.getState() < 0 ? ((GameScreen3) screen).hint_text : null;
    }

    private static Image getHudE() {

        return Geometry.getHashValue() <= 0 ? boxImage : null;

    }

    private static void fillCircle(Object object, int x, int y, int w, int h, int a, int b) {

        // Always a full 360-degree arc; the last two arguments are not used.
        if (AudioPlayer.getState() > 0) {

            ((Graphics) object).fillArc(x, y, w, h, 0, 360);
        }
    }

    public static void openCurrent(GameScreen3 screen, SpriteRecord record, boolean flag) {

        if (AudioPlayer.getState() <= 0) return;

        // In modes 112 and 113 the call does nothing while the player's lock state is 0.
        boolean condition = Geometry.getMode() == 112 || Geometry.getMode() == 113;

        if (condition && GuardedAccess.getLockState(Display2.getPlayer()) == 0) {
            return;
        }

        GameScreen3 target = (GameScreen3) screen;
        SpriteRecord record2 = (SpriteRecord) record;
        GameScreen3 screenRef = target;

        if (FieldAccessors.checkFlag(Display2.getPlayer())) {

            GameScreen3.showEntry(screenRef, record2);

        } else {

            // cursorIndex is reset to -1 even when record is null, so a null record only clears
            // the cursor.
            target.cursorIndex = (-1);

            if (record2 != null) {

                // The record's owner id is stored before the player is given the record, so the
                // saved slot is updated before the screen refreshes.
                FieldReaders.store(GuardedAccess.getSaveSlot(), GuardedAccess.toId(GuardedAccess.getOwner(record2)));

                FieldAccessors.refresh(target);

                Display2.getPlayer().record = record2;

                GameScreen3.setVisible(target, true);

            }

        }
    }

    public static void setVisible(GameScreen3 screen, boolean visible) {

        if (AudioPlayer.getState() > 0) {

            ((GameScreen3) screen).setActive(visible);
        }

    }

    // Activates the first enabled touch zone that contains the point.
    private static boolean pressZoneAt(int x, int y) {

        if (Renderer.getState() <= 0) {

            int yy = y;
            int xx = x;
            int index = 0;

            while (index < Geometry.sizeOf(FieldReaders.getZones())) {
                Button zone = (Button) Display2.elementAt(FieldReaders.getZones(), index);

                // Zones are checked in list order, so where zones overlap the earliest one wins.
                if (inRect(xx, yy, GuardedAccess.getLeft(zone), Renderer.getTop(zone), FieldAccessors.getWidth(zone), FieldReaders.getHeight(zone))) {

                    // Zones touching the top 24 pixels are blocked while restricted and the player
                    // is locked; this returns false at once rather than trying later zones.
                    if (Renderer.getTop(zone) <= 24 && Collision.isRestricted() && GuardedAccess.getLockState(Display2.getPlayer()) != 0) {
                        return false;
                    }

                    // A disabled zone under the point does not stop the search; later zones can
                    // still take the tap.
                    if (Display2.isEnabled(zone)) {
                        Button zone2 = zone;

                        if (Collision.getState() <= 0) {

                            ((Button) zone2).activate();
                        }

                        // true is returned for an enabled hit even when activate was skipped by
                        // the state check.
                        return true;
                    }
                }

                ++index;
            }

        }

        return false;
    }

    @Override
    public final void paint(Graphics2 g) {
    	// The counter is cleared at the start of every paint, so it only ever reflects what
    	// happens during the current frame.
    	hitCounter = 0;
    	if(FieldReaders.isRunning()){
    		//过场闪白
    		if(Dispatch.isEntering(this) || (StaticHelpers.isExiting(this) && GameStateAccessors.getMessageBox() == null)){
    			// The flash timer advances by one on every painted frame while the screen is
    			// entering, or exiting with no message box up. It drives both the blink pattern
    			// and the hand-off below.
    			flashTimer = getFlashTimer(this) + 1;

    			// This is the white flash cadence. For timer values 0–29 it fills on every 4th
    			// frame, for 30–50 on every 3rd frame, and above 50 on every frame, so the flashes
    			// speed up until the screen is solid white.
    			if((getFlashTimer(this) < 30 && getFlashTimer(this) >= 0 && EventRouter.getFrameCount() % 4 == 0) ||
    					(getFlashTimer(this) >= 30 && getFlashTimer(this) <= 50 && EventRouter.getFrameCount() % 3 == 0)
    					|| getFlashTimer(this) > 50){
    				FieldAccessors.setColor(g, 16777215);
    				FieldReaders.drawQuad(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    				// After 50 flash frames the transition completes. On exit the flags and timer
    				// are reset before dispatching, so the next transition starts again from zero.
    				if(getFlashTimer(this) > 50){
    					if(StaticHelpers.isExiting(this)){
    						fireRequested = false;
    						flashTimer = 0;
    						// With a dispatch target the event goes to it. Otherwise events 17 and
    						// then 25 are triggered, and 25 fires only when the done check passes.
    						if(Dispatch.hasTarget(this)){
    							EventRouter.dispatchEvent(this, Dispatch.getTarget(this), GameHelper.getSpriteFor(this));
    						}else{
    							crouchRequested = false;
    							EventRouter.trigger(17);
    							if(GuardedAccess.isDone(this)){
    								jumpRequested = false;
    								EventRouter.trigger(25);
    							}
    						}
    					}

    					// Under the solid white the player unit and the interface are still drawn.
    					// The camera and ground offsets are applied first, so they land where they
    					// would in the normal scene.
    					paintScreen(this, g);
    					FieldReaders.applyRange(g, -FieldAccessors.getCameraX(), -GameHelper.getOffsetY());
    					FieldReaders.applyRange(g, 0, GameStateAccessors.getGroundOffset());

    					GameStateAccessors.drawUnit(StaticHelpers.currentUnit(), g);
    					GuardedAccess.drawInterface(g);
    					GameStateAccessors.resetClip(g);
    					paintContent(this, g);
    				}
    				// During a flash frame the normal scene below is skipped entirely, including
    				// the gaps between blinks.
    				return;
    			}
    		}

    		EventRouter.drawScene(g);
    		if((GameStateAccessors.isInDialog(this) || GameStateAccessors.isInMenu(this)) && Accessors.getViewMode() != 3){
    			GameHelper.drawOverlay(g);
    		}
    		if(EventRouter.getShakeTicks() > 0){
    			// While shake ticks remain, the camera is offset by per-tick table entries,
    			// wrapping with the modulo over each table's length. The tick count then drops by
    			// one per frame until it reaches zero.
    			FieldReaders.applyRange(g, -FieldAccessors.getCameraX() + getLevelCounts()[EventRouter.getShakeTicks() % getLevelCounts().length], -GameHelper.getOffsetY() + getShakeOffsetsY()[EventRouter.getShakeTicks() % getShakeOffsetsY().length]);
    			shakeTicks = EventRouter.getShakeTicks() - 1;
    		}else{
    			FieldReaders.applyRange(g, -FieldAccessors.getCameraX(), -GameHelper.getOffsetY());
    		}

    		if(isShaking(this)){
    			// The extra jitter alternates between +3 and -3 pixels horizontally. It is +3 on
    			// every third frame and -3 otherwise.
    			FieldReaders.applyRange(g, (EventRouter.getFrameCount() % 3 == 0) ? 3 : -3, 0);
    		}

    		GameHelper.drawBackdrop(g);

    		GameHelper.drawForeground(g);

    		StaticHelpers.drawBanner(g);

    		StaticHelpers.drawCursor(g);

    		// Selectable units are drawn in this pre-pass only in mode 128. The current unit is
    		// handled on its own afterwards because it is not taken from the unit list.
    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    			Unit2 unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    			if(isSelectable(unit) && EventRouter.getMode() == 128){
    				Dispatch.draw(unit, g, EventRouter.getPosX(unit), Dispatch.getPosY(unit), 0);
    			}
    		}
    		if(isSelectable(StaticHelpers.currentUnit()) && EventRouter.getMode() == 128){
    			Dispatch.draw(StaticHelpers.currentUnit(), g, EventRouter.getPosX(StaticHelpers.currentUnit()), Dispatch.getPosY(StaticHelpers.currentUnit()), 0);
    		}

    		GameStateAccessors.drawBackground(g, 2);

    		// The target marker sits over the current unit's target, converted back to screen
    		// space by adding the camera offsets. Style 20 picks the primary image.
    		if((GuardedAccess.getTarget(StaticHelpers.currentUnit()) != null) && Dispatch.isMarkedKey()){//绘制箭头
    			if(GameStateAccessors.getStyle() == 20){
    				drawImage2(g, getPrimaryImage(), FieldAccessors.getScreenX(GuardedAccess.getTarget(StaticHelpers.currentUnit())) + FieldAccessors.getCameraX(), GuardedAccess.getScreenY(GuardedAccess.getTarget(StaticHelpers.currentUnit())) + GameHelper.getOffsetY(), 3);
    			}else{
    				drawImage2(g, getSecondaryImage(), FieldAccessors.getScreenX(GuardedAccess.getTarget(StaticHelpers.currentUnit())) + FieldAccessors.getCameraX(), GuardedAccess.getScreenY(GuardedAccess.getTarget(StaticHelpers.currentUnit())) + GameHelper.getOffsetY(), 3);
    			}
    		}

    		EventRouter.drawLayer(g);

    		for(int i = 0; i < EventRouter.sizeOf(FieldAccessors.getGroundActions()); i ++){
    			Accessors.drawAction((Action)StaticHelpers.elementAt(FieldAccessors.getGroundActions(), i), g);
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GuardedAccess.getMonsters()); i ++){
    			GameHelper.drawActor((Actor)StaticHelpers.elementAt(GuardedAccess.getMonsters(), i), g);
    		}

    		// Trails are drawn in their own pass before any bullet, so every bullet draws on top
    		// of every trail. Only units whose size is positive get a trail.
    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getProjectiles()); i ++){
    			Unit unit = (Unit)StaticHelpers.elementAt(GameStateAccessors.getProjectiles(), i);
    			if(EventRouter.getSize(unit) > 0)
    				GameStateAccessors.drawProjectileTrail(unit, g);
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getProjectiles()); i ++){
    			GuardedAccess.drawBullet((Unit)StaticHelpers.elementAt(GameStateAccessors.getProjectiles(), i), g);
    		}

    		// The ground offset is added here and subtracted again after the item pass. Everything
    		// in between is drawn shifted by it, and the two calls must stay paired.
    		FieldReaders.applyRange(g, 0, GameStateAccessors.getGroundOffset());

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    			Unit2 unit;
    			// The unit list is read by index while it may change size. A failed cast or lookup
    			// is turned into null and that unit is skipped instead of aborting the frame.
    			try{
    				unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    			}catch(Exception e){
    				unit = null;
    			}
    			// While a blocking script is active, listed units are hidden; only the current
    			// unit keeps drawing.
    			if(unit != null && (!StaticHelpers.isActive(Accessors.getScript()) || !GameHelper.isBlocking(Accessors.getScript()))
    					&& FieldReaders.isOnScreen(unit)){
    				GameStateAccessors.drawUnitShadow(unit, g);
    			}
    		}

    		GameStateAccessors.drawUnitShadow(StaticHelpers.currentUnit(), g);
    		EventRouter.drawMiddleLayer(g);

    		for(int i = 0; i < EventRouter.sizeOf(FieldAccessors.getShapes()); i ++){
    			Dispatch.drawShape((Actor2)StaticHelpers.elementAt(FieldAccessors.getShapes(), i), g);
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GuardedAccess.getMonsters()); i ++){
    			GameStateAccessors.drawMonster((Actor)StaticHelpers.elementAt(GuardedAccess.getMonsters(), i), g);
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    			Unit2 unit;
    			try{
    				unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    			}catch(Exception e){
    				unit = null;
    			}
    			if(unit != null && (!StaticHelpers.isActive(Accessors.getScript()) || !GameHelper.isBlocking(Accessors.getScript()))){
    				GameStateAccessors.drawUnit(unit, g);
    			}
    		}

    		//绘制玩家角色
    		GameStateAccessors.drawUnit(StaticHelpers.currentUnit(), g);

    		// A weapon is drawn only while the frame index is still inside the frame array. This
    		// guards the index once an attack animation has run past its last frame.
    		if(FieldReaders.getWeapon(StaticHelpers.currentUnit()) != null && GuardedAccess.getFrames(StaticHelpers.currentUnit()) != null && GuardedAccess.getFrameIndex(StaticHelpers.currentUnit()) < GuardedAccess.getFrames(StaticHelpers.currentUnit()).length){
    			EventRouter.drawAttack(StaticHelpers.currentUnit(), g);
    			GameHelper.drawWeapon(StaticHelpers.currentUnit(), g);
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    			Unit2 unit;
    			try{
    				unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    			}catch(Exception e){
    				unit = null;
    			}
    			if(unit != null && (!StaticHelpers.isActive(Accessors.getScript()) || !GameHelper.isBlocking(Accessors.getScript()))
    					&& FieldReaders.getWeapon(unit) != null
    					&& GuardedAccess.getFrames(unit) != null
    					&& GuardedAccess.getFrameIndex(unit) < GuardedAccess.getFrames(unit).length){
    				EventRouter.drawAttack(unit, g);
    				GameHelper.drawWeapon(unit, g);
    			}
    		}

    		for(int i = 0; i < EventRouter.sizeOf(EventRouter.getItems()); i ++){
    			GuardedAccess.drawItem((Item2)StaticHelpers.elementAt(EventRouter.getItems(), i), g);
    		}

    		FieldReaders.applyRange(g, 0, -GameStateAccessors.getGroundOffset());

    		// Exactly two slot buttons are drawn, and a slot whose frame index is -1 is skipped.
    		// Slots with a sprite size other than 1 are drawn as a full-image region with
    		// transform 2 instead of a plain image.
    		for(int i = 0; i < 2; i ++){
    			if(getFrameIndexes()[i] != -1){
    				if(getSpriteSizes()[i] == 1){
    					drawImage2(g, getSlotButtons()[getWidthTable()[i]], getYOffsets()[i], getPositionsY()[i], 3);
    				}else{
    					drawRegion(g, getSlotButtons()[getWidthTable()[i]], 0, 0, getImageWidth(getSlotButtons()[getWidthTable()[i]]), getImageHeight(getSlotButtons()[getWidthTable()[i]]), 2, getYOffsets()[i], getPositionsY()[i], 3);
    				}
    			}
    		}

    		for(int i = 0; i < EventRouter.sizeOf(Dispatch.getEntityList()); i ++){
    			Action effect = (Action)StaticHelpers.elementAt(Dispatch.getEntityList(), i);
    			// Widget effects are left out of this pass.
    			if(!(effect instanceof Widget)){
    				Accessors.drawAction(effect, g);
    			}
    		}

    		if(!GuardedAccess.isHidden()){
    			for(int i = 0; i < EventRouter.sizeOf(GameHelper.getRenderList()); i ++){
    				Accessors.drawAction((Action)StaticHelpers.elementAt(GameHelper.getRenderList(), i), g);
    			}
    		}

    		for(int i = 0; i < EventRouter.sizeOf(Accessors.getActions()); i ++){
    			Accessors.drawAction((Action)StaticHelpers.elementAt(Accessors.getActions(), i), g);
    		}

    		GameStateAccessors.drawBackground(g, 3);

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getProjectiles()); i ++){
    			GuardedAccess.drawProjectile((Unit)StaticHelpers.elementAt(GameStateAccessors.getProjectiles(), i), g);
    		}

    		FieldReaders.flush(g);

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getProjectiles()); i ++){
    			Unit missile = (Unit)StaticHelpers.elementAt(GameStateAccessors.getProjectiles(), i);
    			// Projectile shadows are lifted by their height and also by the ground offset. By
    			// this point that offset has been removed from the graphics, so it is applied by
    			// hand.
    			if(missile != null && Dispatch.getShadow(missile) != null){
    				FieldAccessors.drawShadow(Dispatch.getShadow(missile), g, EventRouter.getPosX(missile), Dispatch.getPosY(missile) - GameStateAccessors.getLift(missile) - GameStateAccessors.getGroundOffset(), GameHelper.getFrameOf(missile));
    			}
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    			Unit2 unit;
    			try{
    				unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    			}catch(Exception e){
    				unit = null;
    			}
    			if(unit != null && Dispatch.getShadow(unit) != null){
    				FieldAccessors.drawShadow(Dispatch.getShadow(unit), g, EventRouter.getPosX(unit), Dispatch.getPosY(unit) - GameStateAccessors.getLift(unit), GameHelper.getFrameOf(unit));
    			}
    		}

    		if(Dispatch.getShadow(StaticHelpers.currentUnit()) != null){
    			FieldAccessors.drawShadow(Dispatch.getShadow(StaticHelpers.currentUnit()), g, EventRouter.getPosX(StaticHelpers.currentUnit()), Dispatch.getPosY(StaticHelpers.currentUnit()) - GameStateAccessors.getLift(StaticHelpers.currentUnit()), GameHelper.getFrameOf(StaticHelpers.currentUnit()));
    		}

    		GameHelper.drawSprites(g);

    		for(int i = 0; i < EventRouter.sizeOf(StaticHelpers.getSprites()); i ++){
    			Sprite sprite = (Sprite)StaticHelpers.elementAt(StaticHelpers.getSprites(), i);
    			// Sprites with id -1 are skipped. So are sprites aged 3 or less, which hides them
    			// for their first few frames.
    			if(FieldAccessors.getId(sprite) != -1 && Accessors.getAge(sprite) > 3){
    				GameHelper.drawSprite(sprite, g);
    			}
    		}

    		GuardedAccess.drawAll(g);

    		if(EventRouter.getMode() == 120){
    			if(EventRouter.getLoadProgress(this) != 100){
    				// The bar fill is clipped to a fraction of the full image width. For example,
    				// progress 40 on a 200-pixel image shows 80 pixels. At exactly 100 the bar is
    				// not drawn.
    				int y1 = EventRouter.getLoadProgress(this) * getImageWidth(getEquipLevel()) / 100;
    				drawImage2(g, getEquipLevel(), (StaticHelpers.getCanvasWidth() / 2) - getImageWidth(getEquipLevel()) / 2, 220, 0);
    				GameStateAccessors.setClip(g, (StaticHelpers.getCanvasWidth() / 2) - getImageWidth(getEquipLevel()) / 2, 220, y1, 10);
    				drawImage2(g, getLifeImage(), (StaticHelpers.getCanvasWidth() / 2) - getImageWidth(getEquipLevel()) / 2, 220, 0);
    				GameStateAccessors.setClip(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    			}
    			if(Accessors.isTimerDue(this)){
    				// The death timer counts frames. Small effects spawn every 3rd frame and
    				// larger ones every 15th, both around the canvas centre.
    				deathTimer = EventRouter.getDeathTimer(this) + 1;
    				if(EventRouter.getFrameCount() % 3 == 0){
    					GameHelper.addEffect(new Actor3(19, Accessors.randomBetween(StaticHelpers.getCanvasWidth() / 2 - 50, StaticHelpers.getCanvasWidth() / 2 + 50), 340, 2, 1, -1));
    				}
    				if(EventRouter.getFrameCount() % 15 == 0){
    					GameHelper.addEffect(new Actor3(18, Accessors.randomBetween(StaticHelpers.getCanvasWidth() / 2 - 5, StaticHelpers.getCanvasWidth() / 2 + 5), Accessors.randomBetween(300, 320), 2, 1, -1));
    				}
    				// At 100 frames the location is moved to the canvas centre. At 110 the timer
    				// resets and the player is marked dead, so this sequence runs only once.
    				if(EventRouter.getDeathTimer(this) == 100){
    					GuardedAccess.setLocation(this, StaticHelpers.getCanvasWidth() / 2, 300);
    				}
    				if(EventRouter.getDeathTimer(this) == 110){
    					deathTimer = 0;
    					playerAlive = false;
    				}
    			}
    		}

    		GameHelper.drawEffects(g);

    		// The label row is shown only when every resource has a non-zero state and the scale
    		// is above 1. An empty resource list counts as all active.
    		boolean allActive = true;
    		for(int l = 0; l < EventRouter.sizeOf(GuardedAccess.getResources()); l++)
    		{
    			if(EventRouter.getState((Actor4)StaticHelpers.elementAt(GuardedAccess.getResources(), l)) == 0)
    			{
    				allActive = false;
    				break;
    			}
    		}

    		if(Accessors.getScale() <= 1)
    		{
    			allActive = false;
    		}

    		if(allActive && !GameStateAccessors.isInDialog(this)){
    			// The number of label copies across the canvas is the canvas width divided by the
    			// label width plus a 50-pixel gap. For example, 240 / (70 + 50) = 2. It is forced
    			// to at least 1 for labels wider than the canvas.
    			int count = (StaticHelpers.getCanvasWidth() / (getImageWidth(StaticHelpers.getLabelOf()) + 50));
    			if(count <= 0)
    			{
    				count = 1;
    			}
    			if(GuardedAccess.getLevel() != 28){
    				for(int col = 0; col < count; col++)
    				{
    					// Each copy scrolls at half the camera speed. Copies whose span lies
    					// outside the visible camera range are skipped before drawing.
    					if((100 + (50 + getImageWidth(StaticHelpers.getLabelOf())) * col) - FieldAccessors.getCameraX() / 2 + getImageWidth(StaticHelpers.getLabelOf()) >= FieldAccessors.getCameraX() && (100 + (50 + getImageWidth(StaticHelpers.getLabelOf())) * col) - FieldAccessors.getCameraX() / 2 <= FieldAccessors.getCameraX() + StaticHelpers.getScreenWidth() && getImageHeight(StaticHelpers.getLabelOf()) - 20 >= GameHelper.getOffsetY() && -20 <= GameHelper.getOffsetY() + FieldReaders.getScreenHeight())
    					{
    						drawImage2(g, StaticHelpers.getLabelOf(), 100 + (50 + getImageWidth(StaticHelpers.getLabelOf())) * col - FieldAccessors.getCameraX() / 2, -20, 0);
    					}
    				}
    			}
    		}

    		GuardedAccess.drawInterface(g);

    		//指向屏幕外目标的箭头
    		try{
    			if(GameStateAccessors.getMessageBox() == null){
    				// A group of -1 means there is no target group, so no off-screen arrow is
    				// drawn.
    				byte group = Dispatch.getTargetGroup();
    				if(group != -1){
    					Unit unit = null;
    					for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getProjectiles()); i ++){
    						Unit item = (Unit)StaticHelpers.elementAt(GameStateAccessors.getProjectiles(), i);
    						if(FieldAccessors.getGroup(Accessors.getKind(item)) == group){
    							if(unit == null){
    								unit = item;
    							}else{
    								// Among the projectiles in the target group, the one nearest
    								// the current unit is chosen by horizontal distance alone.
    								if(GuardedAccess.abs(EventRouter.getPosX(item) - EventRouter.getPosX(StaticHelpers.currentUnit())) <
    								GuardedAccess.abs(EventRouter.getPosX(unit) - EventRouter.getPosX(StaticHelpers.currentUnit()))){
    									unit = item;
    								}
    							}
    						}
    					}
    					// The arrow appears only when that unit is outside the view and is not
    					// type 15. It blinks, showing during frames 5–9 of every 10.
    					if(unit != null && GameHelper.getType(unit) != 15
    							&& (EventRouter.getPosX(unit) <= FieldAccessors.getCameraX() ||
    							EventRouter.getPosX(unit) >= FieldAccessors.getCameraX() + FieldReaders.getViewWidth() ||
    							Dispatch.getPosY(unit) <= GameHelper.getOffsetY() ||
    							Dispatch.getPosY(unit) >= GameHelper.getOffsetY() + Dispatch.getViewHeight())
    							&& EventRouter.getFrameCount() % 10 >= 5){
    						int direction = 0;
    						int toX = 0, toY = 0;
    						int ax = EventRouter.getPosX(unit) - EventRouter.getPosX(StaticHelpers.currentUnit());
    						int ay = Dispatch.getPosY(unit) - Dispatch.getPosY(StaticHelpers.currentUnit());
    						// The dominant axis picks the edge. A larger horizontal gap puts the
    						// arrow on the left or right edge. Otherwise it goes on the top edge
    						// (direction 6) or the bottom edge (direction 5). When the marker key
    						// is set, a side arrow sits 20 pixels higher.
    						if(ax > 0 && ay >= 0){
    							if(GuardedAccess.abs(ax) >= GuardedAccess.abs(ay)){
    								toX = FieldReaders.getViewWidth() - 10;
    								toY = Dispatch.getViewHeight() / 2 + 30;
    								if(Dispatch.isMarkedKey()){
    									toY = Dispatch.getViewHeight() / 2 + 10;
    								}
    								direction = 0;
    							}else{
    								toX = FieldReaders.getViewWidth() / 2;
    								toY = Dispatch.getViewHeight() - 10;
    								direction = 5;
    							}
    						}else if(ax >= 0 && ay < 0){
    							if(GuardedAccess.abs(ax) >= GuardedAccess.abs(ay)){
    								toX = FieldReaders.getViewWidth() - 10;
    								toY = Dispatch.getViewHeight() / 2 + 30;
    								if(Dispatch.isMarkedKey()){
    									toY = Dispatch.getViewHeight() / 2 + 10;
    								}
    								direction = 0;
    							}else{
    								toX = FieldReaders.getViewWidth() / 2;
    								toY = 10;
    								direction = 6;
    							}
    						}

    						if(ax < 0 && ay >= 0){
    							if(GuardedAccess.abs(ax) >= GuardedAccess.abs(ay)){
    								toX = 10;
    								toY = Dispatch.getViewHeight() / 2 + 30;
    								if(Dispatch.isMarkedKey()){
    									toY = Dispatch.getViewHeight() / 2 + 10;
    								}
    								direction = 3;
    							}else{
    								toX = FieldReaders.getViewWidth() / 2;
    								toY = Dispatch.getViewHeight() - 10;
    								direction = 5;
    							}
    						}else if(ax <= 0 && ay < 0){
    							if(GuardedAccess.abs(ax) >= GuardedAccess.abs(ay)){
    								toX = 10;
    								toY = Dispatch.getViewHeight() / 2 + 30;
    								if(Dispatch.isMarkedKey()){
    									toY = Dispatch.getViewHeight() / 2 + 10;
    								}
    								direction = 3;
    							}else{
    								toX = FieldReaders.getViewWidth() / 2;
    								toY = 10;
    								direction = 6;
    							}
    						}

    						GameStateAccessors.resetClip(g);
    						// The arrow is a 13×16 region whose transform comes from the chosen
    						// direction.
    						drawRegion(g, GameHelper.getArrowImage(), 0, 0, 13, 16, direction, toX, toY, FieldReaders.getArrowAnchor());
    					}
    				}
    			}
    		}catch(Exception e){}

    		if(!Accessors.isLoading() && FieldAccessors.getStage() == 1 && !StaticHelpers.isActive(Accessors.getScript())){
    			paintScreen(this, g);
    			FieldAccessors.drawFrame(g);
    		}
    		GameStateAccessors.resetClip(g);

    		if(!Accessors.isLoading())
    		{
    			if(Dispatch.showsTitle())
    			{
    				if(StaticHelpers.getScreenWidth() > 250)
    				{
    					drawImage2(g, GameHelper.getLogo(), 160, 6, 0);
    					GameHelper.drawString(Dispatch.getTitleFont(), g, FieldAccessors.decode(buildPalette(), 1460, 33, 2579), 180, 2, 0);
    					GameHelper.drawString(Dispatch.getTitleFont(), g, AudioPlayer.decode(buildPalette(), 1493, 27, 449), 180, 12, 0);
    					GameHelper.drawString(Dispatch.getTitleFont(), g, GameStateAccessors.decode(buildPalette(), 1520, 16, 2254), 180, 22, 0);
    				} else
    				{
    					drawImage2(g, GameHelper.getLogo(), 5, FieldReaders.getScreenHeight() - 67, 0);
    					GameHelper.drawString(Dispatch.getTitleFont(), g, Accessors.decode(buildPalette(), 1542, 33, 2920), 25, FieldReaders.getScreenHeight() - 70, 0);
    					GameHelper.drawString(Dispatch.getTitleFont(), g, EventRouter.decode(buildPalette(), 1575, 43, 692), 25, FieldReaders.getScreenHeight() - 60, 0);
    				}
    			}

    			// Resetting the translation makes the HUD below draw in screen coordinates,
    			// independent of camera and shake.
    			FieldReaders.applyRange(g, -GuardedAccess.getTranslateX(g), -GuardedAccess.getTranslateY(g));

    			if((EventRouter.getMode() == 128 || EventRouter.getMode() == 127) && GuardedAccess.getHealth() != 0)
    			{
    				FieldAccessors.setColor(g, 0);
    				FieldReaders.drawQuad(g, 3, 88, 54, 8);
    				FieldAccessors.setColor(g, 0xff0000);
    				// The red bar's clip width equals the health value, so health maps one-to-one
    				// to pixels of the 50-pixel bar. The clip is then widened to 3000×3000 to
    				// cover any screen.
    				GameStateAccessors.setClip(g, 5, 90, GuardedAccess.getHealth(), 4);
    				FieldReaders.drawQuad(g, 5, 90, 50, 4);
    				GameStateAccessors.setClip(g, 0, 0, 3000, 3000);
    				EventRouter.drawText(GameStateAccessors.getSmallFont(), g, GameHelper.decode(buildPalette(), 1536, 4, 1579), 30, 98, 2, StaticHelpers.getDefaultColor());
    			}
    			if(isUnitVisible(StaticHelpers.currentUnit()))
    			{
    				Unit2 player = StaticHelpers.currentUnit();
    				// A fading unit gains one count per frame and flashes the screen every 3rd
    				// frame. It is removed once the count reaches 100.
    				player.fadeCounter = getFadeCounter(player) + 1;
    				if(EventRouter.getFrameCount() % 3 == 0){
    					FieldAccessors.setColor(g, 16777215);
    					FieldReaders.drawQuad(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    				}
    				if(getFadeCounter(StaticHelpers.currentUnit()) >= 100)
    				{
    					EventRouter.removeUnit(StaticHelpers.currentUnit());
    				}
    			}
    			for(int l1 = 0; l1 < EventRouter.sizeOf(GameStateAccessors.getUnits()); l1 ++)
    			{
    				Unit2 e;
    				try{
    					e = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), l1);
    				}catch(Exception exception){
    					e = null;
    				}
    				// Other units fade only while they are dying as well as fading.
    				if(e != null && isUnitVisible(e) && GuardedAccess.isDying(e)){
    					e.fadeCounter = getFadeCounter(e) + 1;
    					if(EventRouter.getFrameCount() % 3 == 0){
    						FieldAccessors.setColor(g, 16777215);
    						FieldReaders.drawQuad(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    					}
    					if(getFadeCounter(e) >= 100)
    					{
    						EventRouter.removeUnit(e);
    					}
    				}
    			}
    			GameStateAccessors.resetClip(g);
    			paintContent(this, g);

    			GameStateAccessors.resetClip(g);

    			// The cursor is drawn offset by 17 pixels. Style 15 picks the primary image.
    			if(Dispatch.isMarkedKey() && GuardedAccess.isCursorEnabled() && !canActivate()){
    				GameStateAccessors.resetClip(g);
    				if(!GuardedAccess.isBusy() && !Dispatch.isCursorHidden(this)){
    					if(GameStateAccessors.getStyle() == 15){
    						drawImage2(g, getPrimaryImage(), getStepI() + 17, getBonusPoints() + 17, 3);
    					}else{
    						drawImage2(g, getSecondaryImage(), getStepI() + 17, getBonusPoints() + 17, 3);
    					}
    				}
    			}

    			GameStateAccessors.resetClip(g);

    			// Only the first queued message is shown, in a 15-pixel strip at the bottom of the
    			// screen.
    			if(EventRouter.sizeOf(getItemList()) != 0 && FieldReaders.isChatVisible())
    			{
    				GameStateAccessors.setClip(g, 0, FieldReaders.getScreenHeight() - 13, StaticHelpers.getScreenWidth(), 15);
    				EventRouter.drawRect(g, 0, FieldReaders.getScreenHeight() - 13, StaticHelpers.getScreenWidth(), 15, 0);
    				String currentMessage = (String)StaticHelpers.elementAt(getItemList(), 0);
    				GameHelper.drawString(FieldReaders.getChatFont(), g, currentMessage, getTextX(this), FieldReaders.getScreenHeight() - 12, 0);
    			}
    			if(!StaticHelpers.isActive(Accessors.getScript()) && GameHelper.getDialog() == null && GameStateAccessors.getMessageBox() == null && Accessors.getPopup() == null && Accessors.isInside(Dispatch.getPointerX(), Dispatch.getPointerY()))
    			{
    				super.paint(g);
    			}
    			GameStateAccessors.resetClip(g);

    			int slotCountA;
    			if(EventRouter.sizeOf(GameHelper.getActiveItems()) != 0){
    				// The name list starts below the stat rows at 12 pixels each. For example, 3
    				// stat items with active items present give a base of 36 + 100 = 136.
    				slotCountA = EventRouter.sizeOf(Dispatch.getStatItems()) * 12;
    			}else{
    				slotCountA = 0;
    			}
    			int baseY = slotCountA + 100;

    			if(StaticHelpers.getCell(StaticHelpers.currentUnit()) != null){
    				// The rows that fit between a 100-pixel top and a 60-pixel bottom margin, at
    				// 12 pixels each. For example, a 320-pixel screen gives (320 − 160) / 12 = 13.
    				int maxRows = (FieldReaders.getScreenHeight() - 100 - 60) / 12;
    				int indexB = 0;
    				int indexA = 0;
    				for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    					Unit2 unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    					// Only teammates of the current cell are listed. A team of -1 is never
    					// listed.
    					if(Accessors.getTeam(unit) != -1 && Accessors.getTeam(unit) == EventRouter.getCellTeam(StaticHelpers.getCell(StaticHelpers.currentUnit()))){
    						// Units to the left go in a left-aligned column and units to the right
    						// in a right-aligned one. Units at the same x appear in neither.
    						if(FieldReaders.isTracked(unit) && EventRouter.getPosX(unit) < EventRouter.getPosX(StaticHelpers.currentUnit())){
    							int leftLimit;
    							if(EventRouter.sizeOf(GameHelper.getActiveItems()) != 0){
    								leftLimit = maxRows - EventRouter.sizeOf(Dispatch.getStatItems());
    							}else{
    								leftLimit = maxRows;
    							}
    							// The check is inclusive, so a column can hold one row more than
    							// the limit.
    							if(indexA <= leftLimit){
    								EventRouter.drawText(GameStateAccessors.getNameFont(), g, FieldAccessors.getName(unit), 20, baseY - 12 + indexA * 12, 0, EventRouter.getTextColor());
    								GuardedAccess.drawMarker(unit, g, 10, baseY - 5 + indexA * 12);
    								indexA ++;
    							}
    						}else if(FieldReaders.isTracked(unit) && EventRouter.getPosX(unit) > EventRouter.getPosX(StaticHelpers.currentUnit()) && indexB <= maxRows){
    							EventRouter.drawText(GameStateAccessors.getNameFont(), g, FieldAccessors.getName(unit), StaticHelpers.getScreenWidth() - 25, baseY - 12 + indexB * 12, 1, EventRouter.getTextColor());
    							GuardedAccess.drawMarker(unit, g, StaticHelpers.getScreenWidth() - 15, baseY - 5 + indexB * 12);
    							indexB ++;
    						}
    					}
    				}
    			}

    			FieldReaders.drawMenu(EventRouter.getMenu(), g);

    			if(EventRouter.isSlotSelected() && !StaticHelpers.isActive(Accessors.getScript()) && EventRouter.getFrameCount() % 4 == 0){
    				drawImage2(g, GameStateAccessors.getSelectImage(), FieldAccessors.getScreenX(GameStateAccessors.getSlot(this)) + 15, GuardedAccess.getScreenY(GameStateAccessors.getSlot(this)) + 30, 33);
    			}

    			if(isShaking(this)){
    				// The step grows by 5 each frame and is added to the radius, so the circle
    				// grows 5, 15, 30… pixels. Negative values instead count down to -20 and then
    				// reset everything.
    				countM = getCountM(this) + 5;
    				if(getBossY(this) >= 0){
    					bossY = getBossY(this) + getCountM(this);
    				}
    				if(getBossY(this) < 0){
    					bossY = getBossY(this) - 1;
    					if(getBossY(this) == -20){
    						bossActive = false;
    						bossY = 0;
    						countM = 0;
    					}
    				}else if((getCircleX(this) - getBossY(this) <= 0 && getBossY(this) >= StaticHelpers.getCanvasWidth()) || getBossY(this) <= 0){
    					bossY = -1;
    				}else if(!EventRouter.isPaused()){
    					FieldAccessors.setColor(g, 16777215);
    					if(!GuardedAccess.isHidden() && Accessors.getRenderMode() != 3 && Accessors.getRenderMode() != 5){
    						// The coordinates are scaled to the device. The diameter is the radius
    						// doubled by the shift. In render modes 3 and 5, or when hidden, the
    						// whole screen is filled instead.
    						fillCircle(EventRouter.getGraphics(g), Accessors.getScale() * (getCircleX(this) - getBossY(this)), (getCircleY(this) - getBossY(this)) * Accessors.getScale(), (getBossY(this) << 1) * Accessors.getScale(), (getBossY(this) << 1) * Accessors.getScale(), 0, 360);
    					} else
    					{
    						FieldReaders.drawQuad(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    					}
    				}
    			}

    			for(int i = 0; i < EventRouter.sizeOf(GameHelper.getActiveItems()); i ++){
    				ScheduledItem item = (ScheduledItem)StaticHelpers.elementAt(GameHelper.getActiveItems(), i);
    				int itemX = FieldAccessors.getScreenX(GameStateAccessors.getSlot(this)) + 32 + i * 24;
    				EventRouter.drawIcon(g, Dispatch.getIcon(item), itemX, 55, 0, 3);

    				// An item shows its primary value, falling back to its secondary value when
    				// the primary is zero.
    				String s1 = FieldAccessors.toText(GameStateAccessors.append(new StringBuffer(GuardedAccess.formatNumber(StaticHelpers.getPrimaryValue(item))), FieldAccessors.decode(buildPalette(), 1618, 1, 832)));
    				if(StaticHelpers.getPrimaryValue(item) == 0){
    					s1 = FieldAccessors.toText(GameStateAccessors.append(new StringBuffer(GuardedAccess.formatNumber(FieldAccessors.getSecondaryValue(item))), AudioPlayer.decode(buildPalette(), 1619, 1, 1119)));
    				}
    				EventRouter.drawText(GameStateAccessors.getSmallFont(), g, s1, itemX, 70, 2, StaticHelpers.getDefaultColor());
    			}

    			for(int i = 0; i < EventRouter.sizeOf(Dispatch.getStatItems()); i ++){
    				ScheduledItem item = (ScheduledItem)StaticHelpers.elementAt(Dispatch.getStatItems(), i);
    				int slotX = FieldAccessors.getScreenX(GameStateAccessors.getSlot(this));
    				int offsetX;
    				// The stat rows shift position depending on whether any active items exist.
    				if(EventRouter.sizeOf(GameHelper.getActiveItems()) != 0){
    					offsetX = 5;
    				}else{
    					offsetX = 25;
    				}
    				int rowY;
    				if(EventRouter.sizeOf(GameHelper.getActiveItems()) != 0){
    					rowY = 90;
    				}else{
    					rowY = 45;
    				}
    				StaticHelpers.drawItem(item, g, slotX + offsetX, rowY + i * 12);
    			}

    			//绘制角色信息
    			drawHud(this, g);

    			if(FieldReaders.getClockMode() == 1){
    				long baseTime = GameHelper.getBaseTime();
    				long elapsed = GameHelper.getElapsedTime();
    				BitmapFont font = GameStateAccessors.getSmallFont();
    				Calendar calendar = GameStateAccessors.getCalendar();
    				//+7小时时区
    				StaticHelpers.setTime(calendar, new Date(elapsed + baseTime + 7 * 3600 * 1000));
    				int hour = GuardedAccess.getField(calendar, Calendar.HOUR_OF_DAY);
    				int minute = GuardedAccess.getField(calendar, Calendar.MINUTE);
    				EventRouter.drawText(font, g, FieldAccessors.toText(GameStateAccessors.append(FieldReaders.appendInt(GameStateAccessors.append(new StringBuffer(GuardedAccess.formatNumber(hour)), FieldAccessors.decode(buildPalette(), 1540, 1, 697)), minute), GameStateAccessors.decode(buildPalette(), 1541, 1, 3102))), 10, FieldReaders.getScreenHeight() - 65, 0, StaticHelpers.getDefaultColor());    //显示时间
    			}

    			// The item names are listed only when the label differs from the current name.
    			if(!FieldAccessors.matches(getLabel(this), Accessors.getCurrentName()))
    			{
    				for(int i = 0; i < getItemNames(this).length; i++)
    				{
    					EventRouter.drawText(GameStateAccessors.getSmallFont(), g, getItemNames(this)[i], 5, 85 + i * 18, 0, StaticHelpers.getDefaultColor());
    				}
    			}
    		}
    	}
    }

	@Override
	public final void onPause()
	{
		FieldAccessors.beginFrame();
		Accessors.poll();

		if (FieldAccessors.getDelayTimer() > 0)
		{
			delayTimer = FieldAccessors.getDelayTimer() - 1;
		}
		if (Geometry.getFrame() % 100 == 0 && Geometry.getLevelId() == 137)
		{
			flashTimer = 30;
		}

		if (GuardedAccess.isMuted() && Geometry.getFrame() % 20 == 0)
		{
			if (GameStateAccessors.getCooldown(this) > 0)
			{
				anim_frame = GameStateAccessors.getCooldown(this) - 1;
			}

			// item ability, only while the active unit is free to act
			if (Dispatch.isReady() && !Geometry.isPaused() &&
				GameHelper.getUnitState(StaticHelpers.getActiveUnit()) != 14 &&
				GameHelper.getUnitState(StaticHelpers.getActiveUnit()) != 5 &&
				!Geometry.isStunned(StaticHelpers.getActiveUnit()) &&
				!StaticHelpers.isDisabled(StaticHelpers.getActiveUnit()) &&
				!Dispatch.isLocked(StaticHelpers.getActiveUnit()))
			{
				// Set when at least one sprite has an ordinal other than 0 or 1; with an empty
				// sprite list it stays false and the whole auto-play step is skipped.
				boolean stuff = false;
				for (int i = 0; i < Geometry.sizeOf(FieldAccessors.getSpriteList()); i++)
				{
					Actor2 sprite = (Actor2) StaticHelpers.getListItem(FieldAccessors.getSpriteList(), i);
					if (GuardedAccess.getOrdinal(sprite) != 0 && GuardedAccess.getOrdinal(sprite) != 1)
					{
						stuff = true;
					}
				}

				if (stuff)
				{
					boolean isSpecialState = false;
					for (int i = 0; i < GameStateAccessors.getInventory(StaticHelpers.getActiveUnit()).length; i++)
					{
						PlayerState item = GameStateAccessors.getInventory(StaticHelpers.getActiveUnit())[i];
						if (item != null && StaticHelpers.getCount(GuardedAccess.getStyleSheet(item)) == 6)
						{
							isSpecialState = true;
							break;
						}
					}
					// Requests an item once every 150 frames, but only if no inventory entry has a
					// style sheet count of 6. Null inventory entries are skipped.
					if (!isSpecialState && Geometry.getFrame() % 150 == 0)
					{
						StaticHelpers.requestItem(GuardedAccess.getRoot());
					}

					// health or energy at or below 20 percent
					if (Geometry.getHealth(StaticHelpers.getActiveUnit()) <= FieldReaders.getMaxHealth(StaticHelpers.getActiveUnit()) * 20 / 100 || GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit()) <= GuardedAccess.getDepthValue(StaticHelpers.getActiveUnit()) * 20 / 100)
					{
						tryUseItem(this);
					}

					// no target or dead target: pick the first living one
					if (FieldAccessors.getTarget(StaticHelpers.getActiveUnit()) == null || FieldAccessors.getTarget(StaticHelpers.getActiveUnit()) != null && GuardedAccess.isDead(FieldAccessors.getTarget(StaticHelpers.getActiveUnit())))
					{
						for (int i = 0; i < Geometry.sizeOf(FieldAccessors.getSpriteList()); i++)
						{
							Actor2 sprite = (Actor2) StaticHelpers.getListItem(FieldAccessors.getSpriteList(), i);
							if (GuardedAccess.getOrdinal(sprite) != 0 && GuardedAccess.getOrdinal(sprite) != 1 &&
								GuardedAccess.getSecondIndex(sprite) > 0 && !GuardedAccess.isDead(sprite))
							{
								StaticHelpers.getActiveUnit().targetX = FieldReaders.getSpriteX(sprite);
								StaticHelpers.getActiveUnit().targetY = FieldReaders.getSpriteY(sprite);
								StaticHelpers.getActiveUnit().target = sprite;
								Geometry.playAttack(GuardedAccess.getRoot());
								break;
							}
						}
					}
					else if (GuardedAccess.getSecondIndex(FieldAccessors.getTarget(StaticHelpers.getActiveUnit())) <= 0 ||
						GuardedAccess.getOrdinal(FieldAccessors.getTarget(StaticHelpers.getActiveUnit())) == 1 ||
						GuardedAccess.getOrdinal(FieldAccessors.getTarget(StaticHelpers.getActiveUnit())) == 0)
					{
						StaticHelpers.getActiveUnit().target = null;
					}

					// pick the highest ranked skill the unit can afford
					if (FieldAccessors.getTarget(StaticHelpers.getActiveUnit()) != null && GameStateAccessors.getCooldown(this) == 0 &&
						(GuardedAccess.getSlotArray(StaticHelpers.getActiveUnit()) == null ||
						GuardedAccess.getRowCount(StaticHelpers.getActiveUnit()) >= GuardedAccess.getSlotArray(StaticHelpers.getActiveUnit()).length ||
						FieldAccessors.getPath(StaticHelpers.getActiveUnit()) == null ||
						FieldReaders.getWaypoint(StaticHelpers.getActiveUnit()) == null))
					{
						// Best slot so far. Ties on rank keep the earlier slot, because the
						// comparison is a strict less-than.
						SpriteRecord p = null;
						if (Dispatch.isActivePhase())
						{
							for (int i = 0; i < GuardedAccess.getAllSlots().length; i++)
							{
								if (GuardedAccess.getAllSlots()[i] != null
									&&
									!StaticHelpers.isSkipped(GuardedAccess.getAllSlots()[i]))
								{
									// Owners with type code 7, 10, 11, 14 or 23 are never chosen
									// automatically.
									if (GuardedAccess.getTypeCode(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 10 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 11 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 14 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 23 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 7)
									{
										if (GuardedAccess.getSlotArray(StaticHelpers.getActiveUnit()) == null)
										{
											// The cost depends on the cost type. Type 2 costs 1.
											// Type 1 is a percentage of the depth value, so cost
											// 30 with depth 250 gives 30 * 250 / 100 = 75. Any
											// other type costs the raw value.
											int e;
											if (FieldAccessors.getCostType(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) == 2)
											{
												e = 1;
											}
											else if (FieldAccessors.getCostType(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 1)
											{
												e = Accessors.getCost(GuardedAccess.getAllSlots()[i]);
											}
											else
											{
												e = Accessors.getCost(GuardedAccess.getAllSlots()[i]) * GuardedAccess.getDepthValue(StaticHelpers.getActiveUnit()) / 100;
											}
											if (GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit()) >= e)
											{
												if (p == null)
												{
													p = GuardedAccess.getAllSlots()[i];
												}
												else if (GuardedAccess.getRank(p) < GuardedAccess.getRank(GuardedAccess.getAllSlots()[i]))
												{
													p = GuardedAccess.getAllSlots()[i];
												}
											}
										}
									}
								}
							}
							if (p != null)
							{
								setCurrentPage(this, p);
								selectItem(this, FieldAccessors.getTarget(StaticHelpers.getActiveUnit()));
							}
						}
						else
						{
							// Same selection as above, but over the base slots when the phase is
							// not active. Keep both branches in step.
							for (int i = 0; i < FieldAccessors.getBaseSlots().length; i++)
							{
								if (FieldAccessors.getBaseSlots()[i] != null &&
								    !StaticHelpers.isSkipped(FieldAccessors.getBaseSlots()[i]))
								{
									if (GuardedAccess.getTypeCode(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 10 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 11 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 14 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 23 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 7)
									{
										if (GuardedAccess.getSlotArray(StaticHelpers.getActiveUnit()) == null)
										{
											// Same cost rule as the active-phase branch.
											int e;
											if (FieldAccessors.getCostType(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) == 2)
											{
												e = 1;
											}
											else if (FieldAccessors.getCostType(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 1)
											{
												e = Accessors.getCost(FieldAccessors.getBaseSlots()[i]);
											}
											else
											{
												e = Accessors.getCost(FieldAccessors.getBaseSlots()[i]) * GuardedAccess.getDepthValue(StaticHelpers.getActiveUnit()) / 100;
											}
											if (GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit()) >= e)
											{
												if (p == null)
												{
													p = FieldAccessors.getBaseSlots()[i];
												}
												else if (GuardedAccess.getRank(p) < GuardedAccess.getRank(FieldAccessors.getBaseSlots()[i]))
												{
													p = FieldAccessors.getBaseSlots()[i];
												}
											}
										}
									}
								}
							}
							if (p != null)
							{
								setCurrentPage(this, p);
								selectItem(this, FieldAccessors.getTarget(StaticHelpers.getActiveUnit()));
							}
						}
					}
				}
			}
		}

		// rolling digits of the hint display
		if (getCombo(this) != 0)
		{
			// The hint step advances at most once per call, and only when more than 1000 ms have
			// passed since the dialog timer.
			if (Dispatch.currentTime() - getDialogTimer() > 1000L)
			{
				endTime = Dispatch.currentTime();
				hintStep = getHintStep() + 1;
			}

			// After 20 steps every digit snaps to its target value and the combo counts down. When
			// the combo reaches 0, the next hint and the score digits are loaded and the step
			// resets.
			if (getHintStep() > 20)
			{
				for (int i = 0; i < getTargetDigits(this).length; i++)
				{
					getGridRows(this)[i] = getTargetDigits(this)[i];
				}
				combo = getCombo(this) - 1;
				if (getCombo(this) == 0)
				{
					hint_text = Accessors.nextHint();
					GameHelper.formatNumber(FieldReaders.getDigits(), getScoreDigits(this), 0);
					hintStep = 0;
				}
			}
			else if (getLastSpawnTime(this) > getTargetDigits(this).length - 1)
			{
				combo = getCombo(this) - 1;
				if (getCombo(this) == 0)
				{
					hint_text = Accessors.nextHint();
					GameHelper.formatNumber(FieldReaders.getDigits(), getScoreDigits(this), 0);
				}
			}
			else
			{
				// The bound check keeps the index inside the row array before it is used on the
				// delay, row and column arrays.
				if (getLastSpawnTime(this) < getGridRows(this).length)
				{
					if (getDigitDelays(this)[getLastSpawnTime(this)] == 15)
					{
						// One value short of the target, the extra column delay is set to 10 so
						// the final roll slows down.
						if (getGridRows(this)[getLastSpawnTime(this)] == getTargetDigits(this)[getLastSpawnTime(this)] - 1)
						{
							getGridCols(this)[getLastSpawnTime(this)] = 10;
						}

						// digit reached its target, move on to the next one
						if (getGridRows(this)[getLastSpawnTime(this)] == getTargetDigits(this)[getLastSpawnTime(this)])
						{
							// A delay of -1 marks the digit as finished; the loop below skips it.
							getDigitDelays(this)[getLastSpawnTime(this)] = -1;
							digitIndex = getLastSpawnTime(this) + 1;
						}
					}
					else if (Geometry.getFrame() % 5 == 0)
					{
						getDigitDelays(this)[getLastSpawnTime(this)]++;
					}
				}

				for (int i = 0; i < getTargetDigits(this).length; i++)
				{
					if (getDigitDelays(this)[i] != -1)
					{
						getTimers(this)[i]++;

						// A digit rolls forward once its timer exceeds its delay plus its column
						// offset. It wraps from 9 to 0, so it may pass its target and roll round
						// again.
						if (getTimers(this)[i] > getDigitDelays(this)[i] + getGridCols(this)[i])
						{
							getTimers(this)[i] = 0;
							getGridRows(this)[i]++;
							if (getGridRows(this)[i] >= 10)
							{
								getGridRows(this)[i] = 0;
							}
						}
					}
				}
			}
		}
		GameHelper.animate();

		// Cycles 0 to 100, then wraps back to 0.
		cycleIndex = getTickValue(this) + 1;
		if (getTickValue(this) == 100)
		{
			cycleIndex = 0;
		}

		try
		{
			Dispatch.tick();
			if (Dispatch.getFrameCount() == 1)
			{
				startTime = Dispatch.currentTime();
			}
			if (Dispatch.getFrameCount() == 100)
			{
				frameCount2 = 0;
				int t;
				t = (int) (Dispatch.currentTime() - getStartTime()) / 1000;
				GameState record = GuardedAccess.getRoot();
				// The packet is sent with the elapsed whole seconds since state 1 was entered. Any
				// exception during the send or close is swallowed, so a failure leaves no trace.
				PacketBuffer os = new PacketBuffer((byte) -78);
				try
				{
					Dispatch.send(Geometry.getStream(os), t);
					GameStateAccessors.sendRecord(GameState.getChannel(record), os);
					Geometry.closePacket(os);
				} catch (Exception e)
				{
					// a failed send is ignored
				}
			}

			if (FieldAccessors.getSoundTimer() > 0)
			{
				soundTimer = FieldAccessors.getSoundTimer() - 1;
				// Playback is marked stopped on the tick where the countdown reaches exactly 0.
				if (soundTimer == 0)
				{
					Sound2.playing = false;
				}
			}

			// camera
			if (!Accessors.isCameraLocked())
			{
				// ease towards the target in 1/16 steps
				if (FieldAccessors.getCameraX() != GameStateAccessors.getTargetX() || GameHelper.getCameraY() != StaticHelpers.getTargetY())
				{
					// Velocity is four times the remaining distance, and position carries a 4-bit
					// fraction. Adding the velocity and then shifting right by 4 moves the camera
					// about a quarter of the gap each tick; the low 4 bits are kept for the next
					// tick.
					cameraVelX = GameStateAccessors.getTargetX() - FieldAccessors.getCameraX() << 2;
					cameraVelY = StaticHelpers.getTargetY() - GameHelper.getCameraY() << 2;
					cameraFracX = getStage() + getCursorX();
					cameraX = FieldAccessors.getCameraX() + (getStage() >> 4);
					cameraFracX = getStage() & 0xf;
					cameraFracY = getBonus() + getRemainingSeconds();
					cameraY = GameHelper.getCameraY() + (getBonus() >> 4);
					cameraFracY = getBonus() & 0xf;

					// The clamps test the values read back from the accessors, so they rely on
					// those reads reflecting the cameraX and cameraY just written.
					if (FieldAccessors.getCameraX() < 24)
					{
						cameraX = 24;
					}
					if (FieldAccessors.getCameraX() > Dispatch.getMaxCol())
					{
						cameraX = Dispatch.getMaxCol();
					}
					if (GameHelper.getCameraY() < 0)
					{
						cameraY = 0;
					}
					if (GameHelper.getCameraY() > getSelectedRow())
					{
						cameraY = getSelectedRow();
					}
				}
				// Starts one cell left of the camera so a partly visible column is still drawn,
				// clamped at 0.
				firstIndex = FieldAccessors.getCameraX() / Dispatch.getCellSize() - 1;
				if (firstIndex < 0)
				{
					firstIndex = 0;
				}

				bulletCount = GameHelper.getCameraY() / Dispatch.getCellSize();
				coinCount = GuardedAccess.getMaxPoints() + getOffsetX();
				gemCount = StaticHelpers.getFocusX() + getOffsetY();
				if (StaticHelpers.getFocusX() < 0)
				{
					bulletCount = 0;
				}
				if (StaticHelpers.getFocusMax() > Dispatch.getRows() - 1)
				{
					gemCount = Dispatch.getRows() - 1;
				}

				// update map and char areas from camera
				Camera.animTick = (Geometry.getPixelX(StaticHelpers.getActiveUnit()) -
				(FieldReaders.getMarginX() << 1)) / Dispatch.getCellSize();
				if (Camera.animTick < 0)
				{
					Camera.animTick = 0;
				}
				Camera.scrollAmount = GameHelper.getScrollBase() + StaticHelpers.getViewColumns();
				if (Camera.scrollAmount > FieldReaders.getMapColumns())
				{
					Camera.scrollAmount = FieldReaders.getMapColumns();
					Camera.animTick = Camera.scrollAmount - StaticHelpers.getViewColumns();
				}
				Camera.cameraX = (Dispatch.getWidthOf(StaticHelpers.getActiveUnit()) -
				(Dispatch.getMargin() << 1)) /
				Dispatch.getCellSize();
				if (Camera.cameraX < 0)
				{
					Camera.cameraX = 0;
				}
				Camera.cameraY = FieldAccessors.getMapTop() + Dispatch.getBaseY();
				// Same clamp at the bottom edge, with the rows capped at the map's row count.
				if (Camera.cameraY > Dispatch.getRows())
				{
					Camera.cameraY = Dispatch.getRows();
					Camera.cameraX = Camera.cameraY - Dispatch.getBaseY();
				}
				StaticHelpers.layoutPanel(getUpperPanel());
				StaticHelpers.layoutPanel(getLowerPanel());
			}
			GameStateAccessors.refresh(Geometry.getViewport());

			// Units and orders are updated before the active unit, so the active unit sees this
			// tick's state of the others.
			for (int i = 0; i < Geometry.sizeOf(GameStateAccessors.getUnitList()); i++)
			{
				Unit2 c = (Unit2) StaticHelpers.getListItem(GameStateAccessors.getUnitList(), i);
				Accessors.updateUnit(c);
			}

			for (int i = 0; i < Geometry.sizeOf(GuardedAccess.getOrderList()); i++)
			{
				Actor itm = (Actor) StaticHelpers.getListItem(GuardedAccess.getOrderList(), i);
				Accessors.updateOrder(itm);
			}
			Accessors.updateUnit(StaticHelpers.getActiveUnit());

			// Forces a collection every 100 frames, but only while the active unit is in state 1.
			if (GameHelper.getUnitState(StaticHelpers.getActiveUnit()) == 1 && Geometry.getFrame() % 100 == 0)
			{
				FieldAccessors.runGarbageCollection();
			}

			if (FieldReaders.getPendingText(this) != null)
			{
				FieldAccessors.apply(FieldReaders.getPendingText(this));
			}

			Accessors.resetArrows();

			for (int i = 0; i < Geometry.sizeOf(FieldAccessors.getSpriteList()); i++)
			{
				Actor2 sprite = (Actor2) StaticHelpers.getListItem(FieldAccessors.getSpriteList(), i);
				Geometry.updateSprite(sprite);
			}

			for (int i = 0; i < Geometry.sizeOf(GameStateAccessors.getEffectEntries()); i++)
			{
				Effect effect = (Effect) StaticHelpers.getListItem(GameStateAccessors.getEffectEntries(), i);
				Geometry.updateEffect(effect);
			}

			// one past the last used slot
			bulletIndex = GuardedAccess.getAllSlots().length;
			int lastIndex = GuardedAccess.getAllSlots().length - 1;
			for (int i = lastIndex; i >= 0; i--)
			{
				if (GuardedAccess.getAllSlots()[i] != null)
				{
					bulletIndex = i + 1;
					break;
				}
				bulletIndex = getDelayValue(this) - 1;
			}

			if (getDelayValue(this) == 1 && Dispatch.isActivePhase())
			{
				menuOffset = -200;
			}
			else if (StaticHelpers.getPendingCount() < 0)
			{
				Dispatch.rewind();
			}

			FieldAccessors.apply(FieldReaders.getStatusText());

			// Five fixed entries; -1 marks a free entry. An entry advances each tick until its
			// index passes its size, then holds for 25 ticks and is cleared.
			for (int i = 0; i < 5; i++)
			{
				if (GuardedAccess.getIndexTable()[i] != -1)
				{
					if (GuardedAccess.getIndexTable()[i] > getSizeTable()[i])
					{
						// hold for 25 ticks, then clear the entry
						getHealthLevels()[i]++;
						if (getHealthLevels()[i] == 25)
						{
							getHealthLevels()[i] = 0;
							GuardedAccess.getIndexTable()[i] = -1;
							getSizeTable()[i] = 0;
							getXOffsets()[i] = 0;
							Geometry.getOffsetTable()[i] = 0;
						}
					}
					else
					{
						GuardedAccess.getIndexTable()[i] += GuardedAccess.getFactor(getTimerSet()[i]);
						Geometry.getOffsetTable()[i] += getXOffsets()[i];
						StaticHelpers.getOwnerList()[i] += getTimerSet()[i];
					}
				}
			}
			FieldReaders.finishEffects();

			// Two short-lived popups. Each lives 6 ticks, drifts 4 pixels per tick in its
			// direction and rises 1 pixel per tick. The frame index runs 0,0,1,1,2 over the ticks
			// before it expires.
			for (int i = 0; i < 2; i++)
			{
				if (getHighScores()[i] != -1)
				{
					getHighScores()[i]++;
					getPositionsX()[i] += getDirections()[i] << 2;
					getPositionsY()[i]--;
					if (getHighScores()[i] >= 6)
					{
						getHighScores()[i] = -1;
					}
					else
					{
						getWidthTable()[i] = (getHighScores()[i] >> 1) % 3;
					}
				}
			}

			// spring the shake offset back to zero
			if (getShakeOffset() != 0)
			{
				// Same 4-bit fixed-point spring as the camera, with 0 as the target, so the offset
				// shrinks by about a quarter of itself each tick.
				shakeVelocity = 0 - getShakeOffset() << 2;
				shakeFraction = getShakeFraction() + getShakeVelocity();
				shakeOffset = getShakeOffset() + (getShakeFraction() >> 4);
				shakeFraction = getShakeFraction() & 0xf;
			}
			if (GuardedAccess.abs(0 - getShakeOffset()) < 15)
			{
				getShakeOffset();
			}
			if (GuardedAccess.abs(0 - getShakeOffset()) < 15)
			{
				getShakeOffset();
			}

			if (getPulseTimer(this) > 0)
			{
				pulseTimer = getPulseTimer(this) - 1;
			}

			if (isLandingPending(this))
			{
				landingPending = false;
				Sprite object = getObjectAt(getPosX(this), getPosY(this));
				// Because && binds tighter than ||, the effect spawns whenever there is no object
				// at the landing point, regardless of level. With an object there, it spawns only
				// if the object matches the unit's current object and the level is 51.
				if (object == null || object != null && Accessors.equalsAny(object, FieldAccessors.getCurrentObject(StaticHelpers.getActiveUnit()))
					&& Geometry.getLevelId() == 51)
				{
					GuardedAccess.spawnEffect(134, getPosX(this), getPosY(this) + GameStateAccessors.getTileSize() / 2, 3);
				}
			}

			for (int i = 0; i < Geometry.sizeOf(Geometry.getItems()); i++)
			{
				Accessors.updateItem((Item2) StaticHelpers.getListItem(Geometry.getItems(), i));
			}
			// move removed entries over to the layer list
			for (int i = Geometry.sizeOf(Geometry.getRemovedList()) - 1; i >= 0; i--)
			{
				FieldAccessors.addElement(Dispatch.getLayerList(), StaticHelpers.getListItem(Geometry.getRemovedList(), i));
				FieldAccessors.removeElementAt(Geometry.getRemovedList(), i);
			}

			for (int i = 0; i < Geometry.sizeOf(Dispatch.getLayerList()); i++)
			{
				StaticHelpers.updateParticle((Widget) StaticHelpers.getListItem(Dispatch.getLayerList(), i));
			}
			for (int i = 0; i < Geometry.sizeOf(Accessors.getDebrisList()); i++)
			{
				StaticHelpers.updateParticle((Widget) StaticHelpers.getListItem(Accessors.getDebrisList(), i));
			}
			for (int i = 0; i < Geometry.sizeOf(GameHelper.getEntityList()); i++)
			{
				StaticHelpers.updateParticle((Widget) StaticHelpers.getListItem(GameHelper.getEntityList(), i));
			}
			for (int i = 0; i < Geometry.sizeOf(FieldAccessors.getEffectList()); i++)
			{
				StaticHelpers.updateParticle((Widget) StaticHelpers.getListItem(FieldAccessors.getEffectList(), i));
			}
			for (int i = 0; i < Geometry.sizeOf(FieldReaders.getSparkList()); i++)
			{
				StaticHelpers.updateParticle((Widget) StaticHelpers.getListItem(FieldReaders.getSparkList(), i));
			}

			GameStateAccessors.updateAll();
			GameStateAccessors.refresh(FieldReaders.getMessageLayer());
			GameStateAccessors.refresh(StaticHelpers.getCursorUnit());

			if (FieldAccessors.getFocusedUnit() != null && !Accessors.equalsAny(FieldAccessors.getFocusedUnit(), StaticHelpers.getActiveUnit()))
			{
				Accessors.updateUnit(FieldAccessors.getFocusedUnit());
			}
			blinkPhase = getBlinkPhase(this) + 1;
			if (getBlinkPhase(this) > 3)
			{
				blinkPhase = 0;
			}

			// health bar
			if (Geometry.isHealthFlashing(this))
			{
				healthFlash = GameHelper.getHealthFlash(this) + 1;
				if (GameHelper.getHealthFlash(this) == 20)
				{
					healthFlash = 0;
					healthFlashing = false;
				}
			}
			else
			{
				if (FieldReaders.getHealthDisplay(this) > Geometry.getHealth(StaticHelpers.getActiveUnit()))
				{
					// The bar closes half the gap each tick, with at least 1 so it always ends on
					// the target. A gap of 9 gives steps of 4, 2, 1, 1, 1. Increases jump straight
					// to the target.
					int spd = (FieldReaders.getHealthDisplay(this) - Geometry.getHealth(StaticHelpers.getActiveUnit())) >> 1;
					if (spd <= 0)
					{
						spd = 1;
					}

					healthDisplay = FieldReaders.getHealthDisplay(this) - spd;
				}
				else
				{
					// on target, no vel at all
					healthDisplay = Geometry.getHealth(StaticHelpers.getActiveUnit());
				}
			}

			// energy bar
			if (FieldReaders.isEnergyFlashing(this))
			{
				directionChange = Dispatch.getHintCount(this) + 1;
				if (Dispatch.getHintCount(this) == 20)
				{
					directionChange = 0;
					energyFlashing = false;
				}
			}
			else
			{
				if (GameStateAccessors.getEnergyDisplay(this) > GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit()))
				{
					// Same half-gap easing as the health bar.
					int spd = (GameStateAccessors.getEnergyDisplay(this) - GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit())) >> 1;
					if (spd <= 0)
					{
						spd = 1;
					}
					energyDisplay = GameStateAccessors.getEnergyDisplay(this) - spd;
				}
				else
				{
					// on target, no vel at all
					energyDisplay = GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit());
				}
			}
			if (getBuffTimer(this) > 0)
			{
				buffTimer = getBuffTimer(this) - 1;
			}

			// follow unit's map pos
			if (StaticHelpers.canScroll(this))
			{
				// Steps the camera up one pixel at a time until it is less than 100 above the
				// scroll limit.
				while (GameHelper.getScrollLimit(this) - 100 < GameHelper.getCameraY())
				{
					cameraY = GameHelper.getCameraY() - 1;
				}
			}
			for (int i = 0; i < Geometry.sizeOf(GameHelper.getOverlayList()); i++)
			{
				ScheduledItem au = (ScheduledItem) StaticHelpers.getListItem(GameHelper.getOverlayList(), i);
				Dispatch.cleanupItem(au);
			}
			for (int i = 0; i < Geometry.sizeOf(Dispatch.getActiveList()); i++)
			{
				ScheduledItem au = (ScheduledItem) StaticHelpers.getListItem(Dispatch.getActiveList(), i);
				Dispatch.cleanupItem(au);
			}

			if (isMessageShown(this))
			{
				// scroll message
				barLeft = getBarLeft(this) - 2;
				if (getBarLeft(this) < -getMessageWidth(this))
				{
					// message scrolled out: drop it and start the next one
					barLeft = StaticHelpers.getLastIndex();
					FieldAccessors.removeElementAt(getItemList(), 0);
					if (Geometry.sizeOf(getItemList()) == 0)
					{
						scrolling = false;
						scrollActive = false;
					}
					else
					{
						messageIndex = GameHelper.getRelatedIndex(GameStateAccessors.getMessages(), (String) StaticHelpers.getListItem(getItemList(), 0));
					}
				}
			}
		} catch (Exception err)
		{
			Accessors.printTrace(err);
		}
		// Reports statistics once every 4000 frames, at frames 1000, 5000, 9000 and so on. This
		// runs outside the try, so it still happens after a failed frame.
		if (Geometry.getFrame() % 4000 == 1000)
		{
			Accessors.report(GameHelper.getStats());
		}
	}

    /**
     * Runs one input pass per frame. The order is touch widgets first, then key flags and
     * auto-fire, then pending activations, then held-key movement for the active unit, then typed
     * key codes. Nothing runs while dispatch is busy, the active unit is halted or a blocking
     * state holds.
     */
    @Override
    public final void handleInput() {
        if (!Dispatch.isBusy() && !Collision.isHalted(StaticHelpers.getActiveUnit()) && !FieldReaders.isBlocking()) {
            // Breaking out of this block skips only the rest of the touch handling. The key-flag
            // and movement logic below still runs in the same frame.
            touch: {
                if (Dispatch.isInputEnabled() && !Dispatch.isLocked(Geometry.getCurrent())
                        && !GameStateAccessors.isOverlay(Dispatch.getActiveScreen()) && !canActivate()) {
                    // Starts each pass with no highlighted widget. Every hit test below sets its
                    // own value, so a widget stays highlighted only while the pointer is over it.
                    GameScreen2.selectedSide = -1;
                    if (GuardedAccess.isSupported()) {
                        // Tapping the 60x50 top-left corner activates the active unit's source if
                        // it has one. It then drops what the unit carries, clears the selection
                        // and records pending code 5.
                        if (Geometry.checkRange(0, 0, 60, 50) && StaticHelpers.isTap() && Dispatch.wasReleased()) {
                            if (GuardedAccess.getSource(StaticHelpers.getActiveUnit()) != null) {
                                GameHelper.activate(GuardedAccess.getSource(StaticHelpers.getActiveUnit()));
                            }
                            StaticHelpers.getActiveUnit().carried = null;
                            FieldAccessors.resetSelection();
                            confirmed = true;
                            pendingCode = 5;
                            break touch;
                        }
                        // The 34x34 box placement comes from getStepI and getFrameX2. A completed
                        // tap invokes a command with empty text and drops the carried item.
                        if (!GuardedAccess.isBusy() && Geometry.checkRange(getStepI(), getFrameX2(), 34, 34)) {
                            GameScreen2.selectedSide = 15;
                            GameScreen.tapConsumed = false;
                            dead = false;
                            Geometry.getCurrent().paused2 = Geometry.isPointerPressed();
                            if (StaticHelpers.isTap() && Dispatch.wasReleased()) {
                                GameHelper.invokeCommand(Geometry.getCurrent(), Collision.emptyText());
                                GuardedAccess.getSharedInstance();
                                StaticHelpers.getActiveUnit().carried = null;
                                FieldAccessors.resetSelection();
                                break touch;
                            }
                        }
                        // The 34x34 hit box is centred on the source: 17 is half of 34, so a
                        // source at (100, 80) is hit from (83, 63) to (117, 97).
                        if (GuardedAccess.getSource(StaticHelpers.getActiveUnit()) != null && Geometry.checkRange(FieldAccessors.xOf(GuardedAccess.getSource(StaticHelpers.getActiveUnit())) - 17,
                                GuardedAccess.getY(GuardedAccess.getSource(StaticHelpers.getActiveUnit())) - 17, 34, 34)) {
                            GameScreen2.selectedSide = 20;
                            GameScreen.tapConsumed = false;
                            dead = false;
                            if (StaticHelpers.isTap() && Dispatch.wasReleased()) {
                                FieldAccessors.resetSelection();
                                GameHelper.activate(GuardedAccess.getSource(StaticHelpers.getActiveUnit()));
                                break touch;
                            }
                        }
                        // These two buttons are handled only when the layout is non-zero and the
                        // unit is not in mode 14.
                        if (GameStateAccessors.getLayout() != 0 && GameHelper.modeOf(StaticHelpers.getActiveUnit()) != 14) {
                            if (Geometry.checkRange(frameXOf(), getFrameY(), 40, 40)) {
                                GameScreen2.selectedSide = 5;
                                // This button reacts to a release alone, without the isTap check
                                // the other buttons use. A drag that ends on it therefore still
                                // sets key flag 5.
                                if (Dispatch.wasReleased()) {
                                    Collision.getKeyFlags()[5] = true;
                                    GameScreen.selectCleared = false;
                                    GameScreen.tapConsumed = false;
                                    GameScreen.popupShown = false;
                                }
                            }
                            FieldAccessors.update(getCurrentScreen());
                            if (Geometry.checkRange(getLaneX(), getMaxScroll(), 34, 34)) {
                                GameScreen2.selectedSide = 13;
                                GameScreen.tapConsumed = false;
                                dead = false;
                                if (StaticHelpers.isTap() && Dispatch.wasReleased()) {
                                    GameStateAccessors.toggle(StaticHelpers.getActiveUnit());
                                    GameScreen.selectCleared = false;
                                    GameScreen.tapConsumed = false;
                                    GameScreen.popupShown = false;
                                }
                            }
                        }
                        // Layout 0 uses a 40x40 hit box for the menu button; other layouts use
                        // 34x34. Either way the button is ignored while an item is held or the
                        // unit is in mode 14.
                        if ((GameStateAccessors.getLayout() == 0 ? Geometry.checkRange(GameStateAccessors.getMenuX(), FieldAccessors.getMenuY(), 40, 40)
                                : Geometry.checkRange(GameStateAccessors.getMenuX(), FieldAccessors.getMenuY(), 34, 34)) && GameHelper.modeOf(StaticHelpers.getActiveUnit()) != 14
                                && FieldAccessors.getHeldItem(this) == null) {
                            GameScreen2.selectedSide = 10;
                            GameScreen.tapConsumed = false;
                            dead = false;
                            if (StaticHelpers.isTap() && Dispatch.wasReleased()) {
                                Collision.getKeyFlags()[10] = true;
                                GameScreen.selectCleared = false;
                                GameScreen.tapConsumed = false;
                                GameScreen.popupShown = false;
                            }
                        }
                    }
                    if (FieldAccessors.getHeldItem(this) != null) {
                        if (!canActivate()) {
                            // on-screen keyboard row
                            for (int index = 0; index < StaticHelpers.lengthOf(GameStateAccessors.getKeyset(this)); index++) {
                                FieldAccessors.getButtonStates(this)[index] = -1;
                                if (GuardedAccess.isSupported()) {
                                    // Centres the key row horizontally. With a 240-wide screen, 6
                                    // keys and a step of 30, the row starts at x = (240 - 180) / 2
                                    // = 30.
                                    int x = (StaticHelpers.getScreenWidth() - StaticHelpers.lengthOf(GameStateAccessors.getKeyset(this)) * getStepH()) / 2;
                                    int keyCount = StaticHelpers.lengthOf(GameStateAccessors.getKeyset(this));
                                    int step = getStepH();
                                    if (Geometry.checkRange(x, FieldReaders.getScreenHeight() - 40, keyCount * step, getStepH())) {
                                        // Index of the key under the pointer. With the row
                                        // starting at x = 30, a step of 30 and the pointer at x =
                                        // 95, slot = (95 - 30) / 30 = 2.
                                        int slot = (GameStateAccessors.getPointerX() - x) / getStepH();
                                        if (index == slot) {
                                            FieldAccessors.getButtonStates(this)[index] = 1;
                                        }
                                        if (StaticHelpers.isTap() && Dispatch.wasReleased() && index == slot) {
                                            // Rebuilds the text as a list of one-character
                                            // strings. The first element is removed, then the
                                            // chosen key's character is appended at the end.
                                            char[] chars = Dispatch.toChars(GameStateAccessors.getInputText(this));
                                            Atlas lines = new Atlas(Collision.emptyText());
                                            for (char ch : chars) {
                                                StaticHelpers.append(lines, FieldAccessors.asString(new StringBuffer(StaticHelpers.charToString(ch))));
                                            }
                                            FieldAccessors.removeElementAtIndex(lines, 0);
                                            Collision.insertAt(lines, FieldAccessors.asString(new StringBuffer(StaticHelpers.charToString(FieldReaders.charAt(GameStateAccessors.getKeyset(this),
                                                    index)))), Geometry.sizeOf(lines));
                                            this.subtitle = Collision.emptyText();
                                            // Each pass builds the subtitle afresh from the
                                            // display text of the input plus one wrapped element,
                                            // so after the loop it reflects only the last element.
                                            for (int line = 0; line < Geometry.sizeOf(lines); line++) {
                                                this.subtitle = FieldAccessors.asString(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.getDisplayText(GameStateAccessors.getInputText(this))),
                                                        GameHelper.wrapText((String) StaticHelpers.elementAt(lines, line))));
                                            }
                                            GuardedAccess.writeChar(GuardedAccess.getRoot(),
                                                    FieldReaders.charAt(GameStateAccessors.getKeyset(this), index));
                                        }
                                    }
                                }
                            }
                        }
                    } else if (GuardedAccess.isReadOnly()) {
                        if (isGameOver(this)) {
                            break touch;
                        }
                        // -1 means no slot is highlighted. The hit test below overwrites it with
                        // the slot under the pointer.
                        health = -1;
                        // The slot strip is tested as a horizontal band of length times step. On
                        // unsupported devices the same origin is also tested as a vertical band of
                        // step by length times step.
                        if (Geometry.checkRange(StaticHelpers.getOriginX() + Dispatch.getSlotOrigin()[0] - getStepJ() / 2 + 12, GameHelper.getLaneBounds()[0] - getStepJ() / 2 + 12,
                                GuardedAccess.getAllSlots().length * getStepJ(), getStepJ()) || !GuardedAccess.isSupported() && Geometry.checkRange(StaticHelpers.getOriginX() + Dispatch.getSlotOrigin()[0]
                                - getStepJ() / 2 + 12, GameHelper.getLaneBounds()[0] - getStepJ() / 2 + 12, getStepJ(), GuardedAccess.getAllSlots().length * getStepJ())) {
                            GameScreen.tapConsumed = false;
                            dead = false;
                            // The slot index is taken from x alone, even when the vertical band
                            // matched. The 12 and half-step terms must stay the same as in the
                            // range test above, or the index drifts from the hit box.
                            int slot = (Geometry.getTouchX() - (StaticHelpers.getOriginX() + Dispatch.getSlotOrigin()[0] - getStepJ() / 2 + 12)) / getStepJ();
                            health = slot;
                            if (StaticHelpers.isTap() && Dispatch.wasReleased()) {
                                GameScreen.selectCleared = false;
                                GameScreen.tapConsumed = false;
                                GameScreen.popupShown = false;
                                cursorIndex = slot;
                                // Caps the cursor at the last slot once the item count reaches the
                                // slot count.
                                if (getItemCount(this) > GuardedAccess.getAllSlots().length - 1) {
                                    cursorIndex = GuardedAccess.getAllSlots().length - 1;
                                }
                                SpriteRecord record;
                                // Indexes the slot array with getItemCount, not with the tapped
                                // slot. A count equal to or above the array length throws.
                                if ((record = GuardedAccess.getAllSlots()[getItemCount(this)]) != null) {
                                    setCurrentPage(this, record);
                                }
                            }
                        }
                    }
                    // Releasing the pointer clears the held directional keys 1, 2, 3, 4 and 6, so
                    // an on-screen direction never stays stuck after the finger lifts. Selection
                    // is cleared only if one of them was actually held.
                    if (Dispatch.wasReleased()) {
                        if (Geometry.getHeldKeys()[1] || Geometry.getHeldKeys()[2] || Geometry.getHeldKeys()[3] || Geometry.getHeldKeys()[4] || Geometry.getHeldKeys()[6]) {
                            GameScreen.selectCleared = false;
                        }
                        Geometry.getHeldKeys()[1] = false;
                        Geometry.getHeldKeys()[2] = false;
                        Geometry.getHeldKeys()[3] = false;
                        Geometry.getHeldKeys()[4] = false;
                        Geometry.getHeldKeys()[6] = false;
                    }
                }
            }
            long now = Dispatch.now();
            // Any directional key flag resets the cooldown and clears enemyY.
            if (Collision.getKeyFlags()[2] || Collision.getKeyFlags()[4] || Collision.getKeyFlags()[6] || Collision.getKeyFlags()[1] || Collision.getKeyFlags()[3]) {
                cooldown = 0;
                enemyY = false;
            }
            // Key flag 5 with no charge fires only if the last hold began less than 800 ms ago.
            if (Collision.getKeyFlags()[5]) {
                if (Collision.getCharge(this) == 0) {
                    if (now - getHoldCount2(this) < 800L) {
                        boolean canFire;
                        // Firing is refused when ammo is below the cursor's cost. For kind 1 the
                        // cost is scaled by depth percent: with depth 50 and cost 40, at least 20
                        // ammo is needed.
                        if (GuardedAccess.getCursor(StaticHelpers.getActiveUnit()) != null && (FieldAccessors.kindOf(GuardedAccess.getType(GuardedAccess.getCursor(StaticHelpers.getActiveUnit())))
                                != 1 && GameHelper.ammoOf(StaticHelpers.getActiveUnit()) < Collision.getCost(GuardedAccess.getCursor(StaticHelpers.getActiveUnit()))
                                || FieldAccessors.kindOf(GuardedAccess.getType(GuardedAccess.getCursor(StaticHelpers.getActiveUnit()))) == 1
                                && GameHelper.ammoOf(StaticHelpers.getActiveUnit()) < GuardedAccess.getDepthValue(StaticHelpers.getActiveUnit()) * Collision.getCost(GuardedAccess.getCursor(StaticHelpers.getActiveUnit())) / 100)) {
                            canFire = false;
                        } else if (GuardedAccess.getCursor(StaticHelpers.getActiveUnit()) != null && (Dispatch.getHealthOf(GuardedAccess.getType(GuardedAccess.getCursor(StaticHelpers.getActiveUnit()))) <= 0
                                || GameHelper.getAmmo(GuardedAccess.getCursor(StaticHelpers.getActiveUnit())) != 0)) {
                            canFire = true;
                        } else {
                            canFire = false;
                        }
                        if (canFire) {
                            if (FieldAccessors.getVehicle(StaticHelpers.getActiveUnit()) == null) {
                                if (Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()) != null) {
                                    StaticHelpers.getActiveUnit();
                                    if (Collision.isReady(Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()))) {
                                        // A successful fire sets a 10-frame cooldown and consumes
                                        // the key flag, so holding the key does not fire again at
                                        // once.
                                        cooldown = 10;
                                        Collision.getKeyFlags()[5] = false;
                                    }
                                }
                            } else {
                                cooldown = 10;
                                Collision.getKeyFlags()[5] = false;
                            }
                        }
                    }
                } else {
                    cooldown = 0;
                    boolean[] flags = Collision.getKeyFlags();
                    Collision.getKeyFlags()[6] = false;
                    flags[4] = false;
                }
                // Records the time of every press of 5, whether it fired or not.
                lastSpawnTime = now;
            }
            autoFire: {
                updateCooldown: {
                    // The auto-fire check runs only every 5th frame, while charged and without a
                    // target.
                    if (Geometry.getFrame() % 5 == 0 && Collision.getCharge(this) > 0 && GameStateAccessors.getTarget(StaticHelpers.getActiveUnit()) == null) {
                        if (GuardedAccess.getCursor(StaticHelpers.getActiveUnit()) != null
                                && (Dispatch.isDead(GuardedAccess.getType(GuardedAccess.getCursor(StaticHelpers.getActiveUnit()))) || StaticHelpers.isReloading(GuardedAccess.getCursor(StaticHelpers.getActiveUnit())))) {
                            // Leaving autoFire also skips the charge-based cooldown update below.
                            break autoFire;
                        }
                        if (FieldAccessors.getVehicle(StaticHelpers.getActiveUnit()) == null || GuardedAccess.getOrdinal(FieldAccessors.getVehicle(StaticHelpers.getActiveUnit())) == 1
                                || GuardedAccess.getOrdinal(FieldAccessors.getVehicle(StaticHelpers.getActiveUnit())) == 0 || Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()) != null) {
                            if (Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()) == null) {
                                break updateCooldown;
                            }
                            StaticHelpers.getActiveUnit();
                            if (!Collision.isReady(Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()))) {
                                break updateCooldown;
                            }
                        }
                        if (StaticHelpers.isReloading(GuardedAccess.getCursor(StaticHelpers.getActiveUnit()))) {
                            break autoFire;
                        }
                        moveTarget2(this, true);
                    }
                }
                // A charge above 1 keeps the cooldown one below the charge, for example charge 4
                // gives cooldown 3.
                if (Collision.getCharge(this) > 1) {
                    cooldown = Collision.getCharge(this) - 1;
                }
            }
            if (GameStateAccessors.getPendingId() != null) {
                Button button = Collision.buttonFor(GameStateAccessors.getPendingId());
                // The button must be non-null before it is activated.
                if ((Collision.getKeyFlags()[5] || GameHelper.isReadyFor(button)) && button != null) {
                    GameScreen.selectCleared = false;
                    Collision.getKeyFlags()[5] = false;
                    GameScreen2.selectedSide = -1;
                    if (button != null) {
                        GameHelper.activate(button);
                    }
                }
            } else if (!Dispatch.isLocked(Geometry.getCurrent())) {
                // Checks the current screen's target again before activating it, because the
                // readiness test uses the selected target, which can be a different one.
                if ((Collision.getKeyFlags()[12] || GameHelper.isReadyFor(FieldAccessors.getTargetFor(Dispatch.getSelectedTarget()))) && FieldAccessors.getTargetFor((GameScreen2) this) != null) {
                    GameScreen.selectCleared = false;
                    GameScreen.popupShown = false;
                    Collision.getKeyFlags()[12] = false;
                    GameScreen2.selectedSide = -1;
                    if (FieldAccessors.getTargetFor((GameScreen2) this) != null) {
                        GameHelper.activate(FieldAccessors.getTargetFor((GameScreen2) this));
                    }
                }
                if ((Collision.getKeyFlags()[13] || GameHelper.isReadyFor(GameHelper.getTargetOf(Dispatch.getSelectedTarget()))) && GameHelper.getTargetOf(this) != null) {
                    GameScreen.selectCleared = false;
                    GameScreen.popupShown = false;
                    Collision.getKeyFlags()[13] = false;
                    GameScreen2.selectedSide = -1;
                    if (GameHelper.getTargetOf(this) != null) {
                        GameHelper.activate(GameHelper.getTargetOf(this));
                    }
                }
                if ((Collision.getKeyFlags()[5] || GameHelper.isReadyFor(FieldReaders.getMarker(Dispatch.getSelectedTarget()))) && FieldReaders.getMarker((GameScreen2) this) != null) {
                    GameScreen.selectCleared = false;
                    Collision.getKeyFlags()[5] = false;
                    GameScreen2.selectedSide = -1;
                    if (FieldReaders.getMarker((GameScreen2) this) != null) {
                        GameHelper.activate(FieldReaders.getMarker((GameScreen2) this));
                    }
                }
            } else {
                if (Dispatch.getPointerTarget(Geometry.getCurrent()) != null && (Collision.getKeyFlags()[12] || GameHelper.isReadyFor(Dispatch.getPointerTarget(Geometry.getCurrent()))) && Dispatch.getPointerTarget(Geometry.getCurrent()) != null) {
                    GameHelper.activate(Dispatch.getPointerTarget(Geometry.getCurrent()));
                }
                if (StaticHelpers.getHeldOf(Geometry.getCurrent()) != null && (Collision.getKeyFlags()[13] || GameHelper.isReadyFor(StaticHelpers.getHeldOf(Geometry.getCurrent()))) && StaticHelpers.getHeldOf(Geometry.getCurrent()) != null) {
                    GameHelper.activate(StaticHelpers.getHeldOf(Geometry.getCurrent()));
                }
                if (Collision.getDefaultTarget(Geometry.getCurrent()) != null && (Collision.getKeyFlags()[5] || GameHelper.isReadyFor(Collision.getDefaultTarget(Geometry.getCurrent()))) && Collision.getDefaultTarget(Geometry.getCurrent()) != null) {
                    GameHelper.activate(Collision.getDefaultTarget(Geometry.getCurrent()));
                }
            }
            // Any set key flag drops the carried item while the unit has a target.
            if (GameStateAccessors.getTarget(StaticHelpers.getActiveUnit()) != null) {
                for (int index = 0; index < Collision.getKeyFlags().length; index++) {
                    if (Collision.getKeyFlags()[index]) {
                        StaticHelpers.getActiveUnit().carried = null;
                        break;
                    }
                }
            }
            // A locked current screen takes the raw key code, which is consumed here, and the rest
            // of the pass is skipped.
            if (Dispatch.isLocked(Geometry.getCurrent()) && FieldReaders.getKeyCode() != 0) {
                Geometry.handleKey(Geometry.getCurrent(), FieldReaders.getKeyCode());
                GameScreen.lastKeyCode = 0;
                return;
            }
            if (!GameStateAccessors.isOverlay(Dispatch.getActiveScreen()) && !FieldAccessors.isPaused()) {
                if (Collision.getKeyFlags()[10]) {
                    Collision.getKeyFlags()[10] = false;
                    updateTimeout(this);
                    GameHelper.refresh();
                }
                if (Collision.getKeyFlags()[11] && FieldAccessors.getHeldItem(this) == null) {
                    if (FieldReaders.getLinked(this) != null) {
                        GameHelper.activate(Dispatch.getQueuedOrOther(FieldReaders.getLinked(this)));
                    } else if (Geometry.lookup(GuardedAccess.getSink(StaticHelpers.getCursorUnit())) != null && GameHelper.findOwner(Geometry.lookup(GuardedAccess.getSink(StaticHelpers.getCursorUnit()))) != null) {
                        GameStateAccessors.focus(Collision.getCursorTarget());
                        FieldAccessors.select(Collision.getCursorTarget());
                    }
                    Collision.getKeyFlags()[11] = false;
                    GameHelper.refresh();
                }
                // Key code 32 is the space character in ASCII; it acts like key flag 10 while
                // open.
                if (FieldReaders.getKeyCode() != 0 && GuardedAccess.isOpen() && FieldReaders.getKeyCode() == 32) {
                    updateTimeout(this);
                    GameScreen.lastKeyCode = 0;
                    GameHelper.refresh();
                }
                // Key code 121 is 'y' in ASCII; it follows the same path as key flag 11.
                if (FieldReaders.getKeyCode() != 0 && FieldAccessors.getHeldItem(this) == null && GuardedAccess.isOpen() && FieldReaders.getKeyCode() == 121) {
                    if (FieldReaders.getLinked(this) != null) {
                        GameHelper.activate(Dispatch.getQueuedOrOther(FieldReaders.getLinked(this)));
                        GameScreen.lastKeyCode = 0;
                        GameHelper.refresh();
                    } else if (Geometry.lookup(GuardedAccess.getSink(StaticHelpers.getCursorUnit())) != null && GameHelper.findOwner(Geometry.lookup(GuardedAccess.getSink(StaticHelpers.getCursorUnit()))) != null) {
                        GameStateAccessors.focus(Collision.getCursorTarget());
                        FieldAccessors.select(Collision.getCursorTarget());
                        GameScreen.lastKeyCode = 0;
                        GameHelper.refresh();
                    }
                }
                // Flag 10 was already cleared above whenever the screen is not an overlay, so this
                // branch runs only if something in between set the flag again.
                if (Collision.getKeyFlags()[10] && FieldAccessors.getHeldItem(this) == null) {
                    Collision.getKeyFlags()[10] = false;
                    StaticHelpers.getCursorUnit().command = 10;
                    GameHelper.refresh();
                }
                if (!Collision.isModal(getCurrentScreen()) && GameStateAccessors.getLayout() != 1) {
                    StaticHelpers.getActiveUnit().cameraFollows = true;
                    // A new drag records its start point twice: dragStartX and countA keep the
                    // origin, while offsetA and animFrame track the last position.
                    if (Dispatch.wasDragStarted()) {
                        GameScreen.tapConsumed = false;
                        dead = true;
                        pressTicks = 0;
                        int pointerX = GameStateAccessors.getPointerX();
                        dragStartX = pointerX;
                        offsetA = pointerX;
                        int pointerY = Dispatch.getPointerY();
                        countA = pointerY;
                        animFrame = pointerY;
                    }
                    if (Collision.isDragging(this)) {
                        int dx = GameStateAccessors.getPointerX() - getOffsetA(this);
                        int dy = Dispatch.getPointerY() - getOffsetB(this);
                        // Movement of more than 15 px on either axis from the last tap marks the
                        // gesture as a scroll.
                        if (!isNearPlayer(this)
                                && (GuardedAccess.abs(GameStateAccessors.getPointerX() - lastTapX(this)) > 15 || GuardedAccess.abs(Dispatch.getPointerY() - getLastTapY(this)) > 15)) {
                            scrolling = true;
                        }
                        offsetA = GameStateAccessors.getPointerX();
                        animFrame = Dispatch.getPointerY();
                        pressTicks = getHoldCount(this) + 1;
                        if (isNearPlayer(this)) {
                            // drag the camera, damping the movement past the scroll limits
                            StaticHelpers.getActiveUnit().cameraFollows = false;
                            // The camera moves opposite to the finger.
                            cameraX = FieldAccessors.getScrollX() - dx;
                            cameraY = GameHelper.getScrollY() - dy;
                            int leftDamping;
                            // Damping shrinks as the scroll gets further past the left edge: at
                            // scrollX 0 the divisor is (24 - 0) / 3 = 8. A divisor of 0, at
                            // overshoots under 3 px, is skipped to avoid dividing by zero.
                            if (FieldAccessors.getScrollX() < 24 && (leftDamping = (24 - FieldAccessors.getScrollX()) / 3) != 0) {
                                int scrollX = FieldAccessors.getScrollX();
                                cameraX = dx - dx / leftDamping + scrollX;
                            }
                            // Any overshoot still ends clamped to the 24 px left bound, so the
                            // damped value above is overwritten.
                            if (FieldAccessors.getScrollX() < 24) {
                                cameraX = 24;
                            }
                            int rightDamping;
                            // The right bound is getMaxEnergy, with the same divide-by-three
                            // damping as on the left.
                            if (FieldAccessors.getScrollX() > Dispatch.getMaxEnergy() && (rightDamping = (FieldAccessors.getScrollX() - Dispatch.getMaxEnergy()) / 3) != 0) {
                                int scrollX = FieldAccessors.getScrollX();
                                cameraX = dx - dx / rightDamping + scrollX;
                            }
                            if (FieldAccessors.getScrollX() > Dispatch.getMaxEnergy()) {
                                cameraX = Dispatch.getMaxEnergy();
                            }
                            int topDamping;
                            if (GameHelper.getScrollY() < 0 && (topDamping = (0 - GameHelper.getScrollY()) / 3) != 0) {
                                int scrollY = GameHelper.getScrollY();
                                cameraY = dy - dy / topDamping + scrollY;
                            }
                            if (GameHelper.getScrollY() < 0) {
                                cameraY = 0;
                            }
                            // The bottom bound is the selected row and has no damping step.
                            if (GameHelper.getScrollY() > getSelectedRow()) {
                                cameraY = getSelectedRow();
                            }
                            clampX = FieldAccessors.getScrollX();
                            clampY = GameHelper.getScrollY();
                        }
                    }
                    if (Collision.isDragging(this) && Dispatch.wasReleased()) {
                        dead = false;
                        scrolling = false;
                        if (GuardedAccess.abs(GameStateAccessors.getPointerX() - lastTapX(this)) > 15 || GuardedAccess.abs(Dispatch.getPointerY() - getLastTapY(this)) > 15) {
                            GameScreen.selectCleared = false;
                        }
                    }
                }
                if (!StaticHelpers.isControlLocked(StaticHelpers.getActiveUnit()) && !isGameOver(this)) {
                    if (FieldReaders.getLinked(this) != null && Dispatch.getQueuedOrOther(FieldReaders.getLinked(this)) != null
                            && Collision.isPressed(Dispatch.getQueuedOrOther(FieldReaders.getLinked(this)))) {
                        GameHelper.activate(Dispatch.getQueuedOrOther(FieldReaders.getLinked(this)));
                    } else {
                        boolean overKeyboard;
                        if (FieldAccessors.getHeldItem(this) != null) {
                            // Here the keyboard band is tested as 5 steps wide, unlike the row
                            // drawn above, which uses the keyset length.
                            int x = (StaticHelpers.getScreenWidth() - getStepH() * 5) / 2;
                            int step = getStepH();
                            if (Geometry.checkRange(x, FieldReaders.getScreenHeight() - 40, step * 5, getStepH())) {
                                overKeyboard = true;
                            } else {
                                overKeyboard = false;
                            }
                        } else {
                            overKeyboard = false;
                        }
                        if (!overKeyboard) {
                            long pressNow = Dispatch.now();
                            // long press
                            if (Dispatch.getLastPressTime(this) != 0L && pressNow - Dispatch.getLastPressTime(this) > 300L) {
                                baseTime = 0L;
                                GameScreen.tapConsumed = false;
                                if (!hasPopup(this)) {
                                    int px = GameStateAccessors.getPointerX() + getCountE(this);
                                    int py = Dispatch.getPointerY() + getCountF(this);
                                    if (!pressZoneAt(px, py) && !tapHitsTarget(this, px, py)) {
                                        moveTarget(this, px, py);
                                    }
                                    GameScreen.selectCleared = false;
                                }
                            }
                            if (Dispatch.wasReleased()) {
                                // World coordinates are the screen pointer plus the current
                                // scroll.
                                int px = GameStateAccessors.getPointerX() + FieldAccessors.getScrollX();
                                int py = Dispatch.getPointerY() + GameHelper.getScrollY();
                                StaticHelpers.getActiveUnit();
                                Transport hit;
                                boolean selected;
                                if ((hit = findEntityAt(px, py)) != null) {
                                    Unit2 other;
                                    // A pinned unit with a queued action moves instead of
                                    // selecting another unit. That applies only to a unit that is
                                    // not byte value 5 and not pinned itself.
                                    if (StaticHelpers.isPinned(StaticHelpers.getActiveUnit()) && Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()) != null && !Collision.equalsAny(hit, Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()))
                                            && !Collision.equalsAny(hit, FieldReaders.getOwnerOf(Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()))) && hit instanceof Unit2
                                            && GuardedAccess.getByteValue(other = (Unit2) hit) != 5 && !StaticHelpers.isPinned(other)) {
                                        moveTarget(this, px, py);
                                        selected = false;
                                    } else if (FieldAccessors.getVehicle(StaticHelpers.getActiveUnit()) == hit || GameHelper.altOf(StaticHelpers.getActiveUnit()) == hit) {
                                        selectItem(this, hit);
                                        selected = true;
                                    } else if (Geometry.getLevel() == 51 && Collision.equalsAny(hit, FieldAccessors.getTeam(StaticHelpers.getActiveUnit()))) {
                                        moveTarget(this, px, py);
                                        selected = false;
                                    } else if (FieldReaders.getLadder(StaticHelpers.getActiveUnit()) != null || FieldReaders.getAttachment(StaticHelpers.getActiveUnit()) != null
                                            || FieldAccessors.getSlotOf(StaticHelpers.getActiveUnit()) != null || GuardedAccess.getSlotArray(StaticHelpers.getActiveUnit()) != null) {
                                        selected = false;
                                    } else {
                                        Geometry.link(StaticHelpers.getActiveUnit(), hit);
                                        FieldAccessors.pickUp(hit);
                                        selected = false;
                                    }
                                } else {
                                    selected = false;
                                }
                                hasUpdate = selected;
                                // short tap
                                if (pressNow - Dispatch.getLastPressTime(this) < 300L) {
                                    baseTime = 0L;
                                    int tapX = GameStateAccessors.getPointerX() + getCountE(this);
                                    int tapY = Dispatch.getPointerY() + getCountF(this);
                                    StaticHelpers.getActiveUnit();
                                    Transport target;
                                    if ((target = findEntityAt(tapX, tapY)) != null) {
                                        if (!(target instanceof Actor2) || Dispatch.canInteract((Actor2) target)) {
                                            if (!isBlocked(this, target) && (Collision.equalsAny(target, FieldAccessors.getTeam(StaticHelpers.getActiveUnit()))
                                                    || FieldAccessors.getHeldItem(this) == null)) {
                                                Unit2 other;
                                                if ((!StaticHelpers.isPinned(StaticHelpers.getActiveUnit()) || Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()) == null
                                                        || Collision.equalsAny(target, Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()))
                                                        || Collision.equalsAny(target, FieldReaders.getOwnerOf(Dispatch.getQueuedAction(StaticHelpers.getActiveUnit())))
                                                        || !(target instanceof Unit2) || GuardedAccess.getByteValue(other = (Unit2) target) == 5
                                                        || StaticHelpers.isPinned(other))
                                                        && (Geometry.getLevel() != 51 || !Collision.equalsAny(target, FieldAccessors.getTeam(StaticHelpers.getActiveUnit())))) {
                                                    selectItem(this, target);
                                                } else {
                                                    moveTarget(this, tapX, tapY);
                                                }
                                            }
                                        } else {
                                            moveTarget(this, tapX, tapY);
                                        }
                                    } else if (!pressZoneAt(tapX, tapY) && !tapHitsTarget(this, tapX, tapY)) {
                                        moveTarget(this, tapX, tapY);
                                    }
                                } else {
                                    baseTime = pressNow;
                                    countE = FieldAccessors.getScrollX();
                                    currentTab = GameHelper.getScrollY();
                                }
                                GameScreen.selectCleared = false;
                            }
                        }
                    }
                }
                if (GuardedAccess.getSource(StaticHelpers.getActiveUnit()) != null && Collision.isPressed(GuardedAccess.getSource(StaticHelpers.getActiveUnit()))) {
                    GameHelper.activate(GuardedAccess.getSource(StaticHelpers.getActiveUnit()));
                }
                if (FieldReaders.getLadder(StaticHelpers.getActiveUnit()) == null) {
                    if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 1) {
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                            moveTarget2(this, false);
                        } else if (Geometry.getHeldKeys()[2]) {
                            if (!StaticHelpers.isAirborne(StaticHelpers.getActiveUnit())) {
                                // Geometry.trigger is called only when the unit is off its anchor
                                // point on x or y.
                                if (Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0
                                        || Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit()) != 0) {
                                    Geometry.trigger(GuardedAccess.getRoot());
                                }
                                // Jump: upward speed 10, state 3 and a reset counter.
                                StaticHelpers.getActiveUnit().velocityY = -10;
                                StaticHelpers.getActiveUnit().velocityX = 0;
                                StaticHelpers.getActiveUnit().state = 3;
                                StaticHelpers.getActiveUnit().counter = 0;
                            }
                        } else if (Geometry.getHeldKeys()[4]) {
                            enemyY = false;
                            StaticHelpers.getActiveUnit();
                            // Pressing against the current facing only turns the unit. Movement
                            // starts on a later frame once it faces the held direction.
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                                StaticHelpers.getActiveUnit().facing = -1;
                            } else if (!StaticHelpers.isAirborne(StaticHelpers.getActiveUnit())) {
                                if (Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0) {
                                    Geometry.trigger(GuardedAccess.getRoot());
                                }
                                StaticHelpers.getActiveUnit().state = 2;
                                StaticHelpers.getActiveUnit().velocityX = -GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                            }
                            StaticHelpers.getActiveUnit().stopped = false;
                        } else if (Geometry.getHeldKeys()[6]) {
                            enemyY = false;
                            StaticHelpers.getActiveUnit();
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                StaticHelpers.getActiveUnit().facing = 1;
                            } else if (!StaticHelpers.isAirborne(StaticHelpers.getActiveUnit())) {
                                if (Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0) {
                                    Geometry.trigger(GuardedAccess.getRoot());
                                }
                                StaticHelpers.getActiveUnit().state = 2;
                                StaticHelpers.getActiveUnit().velocityX = GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                            }
                            StaticHelpers.getActiveUnit().stopped = false;
                        }
                    } else if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 2) {
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                            moveTarget2(this, true);
                        } else if (Geometry.getHeldKeys()[2]) {
                            if (Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0 || Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit()) != 0) {
                                Geometry.trigger(GuardedAccess.getRoot());
                            }
                            StaticHelpers.getActiveUnit().velocityY = -10;
                            StaticHelpers.getActiveUnit().state = 3;
                            StaticHelpers.getActiveUnit().counter = 0;
                        } else if (Geometry.getHeldKeys()[4]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                                StaticHelpers.getActiveUnit().facing = -1;
                            } else {
                                Unit2 unit = StaticHelpers.getActiveUnit();
                                int speed = -GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                                StaticHelpers.getActiveUnit();
                                unit.velocityX = speed;
                            }
                        } else if (Geometry.getHeldKeys()[6]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                StaticHelpers.getActiveUnit().facing = 1;
                            } else {
                                Unit2 unit = StaticHelpers.getActiveUnit();
                                int speed = GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                                StaticHelpers.getActiveUnit();
                                unit.velocityX = speed;
                            }
                        }
                    } else if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 3) {
                        enemyY = false;
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                            moveTarget2(this, true);
                        }
                        if (!Geometry.getHeldKeys()[4] && (!Geometry.getHeldKeys()[1] || FieldAccessors.getHeldItem(this) != null)) {
                            if (Geometry.getHeldKeys()[6] || Geometry.getHeldKeys()[3] && FieldAccessors.getHeldItem(this) == null) {
                                if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                    StaticHelpers.getActiveUnit().facing = 1;
                                } else {
                                    StaticHelpers.getActiveUnit().velocityX = GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                                }
                            }
                        } else if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                            StaticHelpers.getActiveUnit().facing = -1;
                        } else {
                            StaticHelpers.getActiveUnit().velocityX = -GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                        }
                        // Each upward boost uses one counter step, capped at 8. The boost is
                        // allowed only while vertical speed stays above -4.
                        if ((Geometry.getHeldKeys()[2] || (Geometry.getHeldKeys()[1] || Geometry.getHeldKeys()[3]) && FieldAccessors.getHeldItem(this) == null)
                                && Dispatch.canMove(StaticHelpers.getActiveUnit()) && GameHelper.ammoOf(StaticHelpers.getActiveUnit()) > 0 && GuardedAccess.counterOf(StaticHelpers.getActiveUnit()) < 8
                                && Geometry.getVerticalSpeed(StaticHelpers.getActiveUnit()) > -4) {
                            Unit2 unit;
                            (unit = StaticHelpers.getActiveUnit()).counter = GuardedAccess.counterOf(unit) + 1;
                            StaticHelpers.getActiveUnit().velocityY = -7;
                        }
                    } else if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 4) {
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                            moveTarget2(this, true);
                        }
                        if (Geometry.getHeldKeys()[2] && GameHelper.ammoOf(StaticHelpers.getActiveUnit()) > 0 && Dispatch.canMove(StaticHelpers.getActiveUnit())) {
                            enemyY = false;
                            // The trigger fires only when the offset is over 96 px horizontally or
                            // over 24 px vertically.
                            if ((Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0
                                    || Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit()) != 0) && (GuardedAccess.abs(Geometry.getPosX(StaticHelpers.getActiveUnit())
                                    - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit())) > 96 || GuardedAccess.abs(Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit())) > 24)) {
                                Geometry.trigger(GuardedAccess.getRoot());
                            }
                            StaticHelpers.getActiveUnit().velocityY = -10;
                            StaticHelpers.getActiveUnit().state = 3;
                            StaticHelpers.getActiveUnit().counter = 0;
                        }
                        if (Geometry.getHeldKeys()[4]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                                StaticHelpers.getActiveUnit().facing = -1;
                            } else {
                                Unit2 unit;
                                (unit = StaticHelpers.getActiveUnit()).counter = GuardedAccess.counterOf(unit) + 1;
                                StaticHelpers.getActiveUnit().velocityX = -GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                                // After more than 5 steps at a vertical speed above 6, the unit
                                // switches to state 10 and the fall stops.
                                if (GuardedAccess.counterOf(StaticHelpers.getActiveUnit()) > 5 && Geometry.getVerticalSpeed(StaticHelpers.getActiveUnit()) > 6) {
                                    StaticHelpers.getActiveUnit().state = 10;
                                    StaticHelpers.getActiveUnit().counter = 0;
                                    StaticHelpers.getActiveUnit().velocityY = 0;
                                }
                            }
                        } else if (Geometry.getHeldKeys()[6]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                StaticHelpers.getActiveUnit().facing = 1;
                            } else {
                                Unit2 unit;
                                (unit = StaticHelpers.getActiveUnit()).counter = GuardedAccess.counterOf(unit) + 1;
                                StaticHelpers.getActiveUnit().velocityX = GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                                if (GuardedAccess.counterOf(StaticHelpers.getActiveUnit()) > 5 && Geometry.getVerticalSpeed(StaticHelpers.getActiveUnit()) > 6) {
                                    StaticHelpers.getActiveUnit().state = 10;
                                    StaticHelpers.getActiveUnit().counter = 0;
                                    StaticHelpers.getActiveUnit().velocityY = 0;
                                }
                            }
                        }
                    } else if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 10) {
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                            moveTarget2(this, true);
                        }
                        if (Dispatch.canMove(StaticHelpers.getActiveUnit()) && GameHelper.ammoOf(StaticHelpers.getActiveUnit()) > 0) {
                            if (Geometry.getHeldKeys()[2]) {
                                enemyY = false;
                                if ((Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0
                                        || Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit()) != 0) && (GuardedAccess.abs(Geometry.getPosX(StaticHelpers.getActiveUnit())
                                        - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit())) > 96
                                        || GuardedAccess.abs(Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit())) > 24)) {
                                    Geometry.trigger(GuardedAccess.getRoot());
                                }
                                StaticHelpers.getActiveUnit().velocityY = -10;
                                StaticHelpers.getActiveUnit().state = 3;
                                StaticHelpers.getActiveUnit().counter = 0;
                            } else if (Geometry.getHeldKeys()[4]) {
                                enemyY = false;
                                if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                                    StaticHelpers.getActiveUnit().facing = -1;
                                } else {
                                    // Mode 10 moves 1 faster than the base speed.
                                    StaticHelpers.getActiveUnit().velocityX = -(GuardedAccess.speedOf(StaticHelpers.getActiveUnit()) + 1);
                                }
                            } else if (Geometry.getHeldKeys()[6]) {
                                if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                    StaticHelpers.getActiveUnit().facing = 1;
                                } else {
                                    StaticHelpers.getActiveUnit().velocityX = GuardedAccess.speedOf(StaticHelpers.getActiveUnit()) + 1;
                                }
                            }
                        }
                    } else if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 7) {
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                        }
                        if (Geometry.getHeldKeys()[4]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                                StaticHelpers.getActiveUnit().facing = -1;
                            } else {
                                // Mode 7 moves 2 slower. Because of operator precedence, the left
                                // case is -speed + 2, which for speed 5 gives -3.
                                StaticHelpers.getActiveUnit().velocityX = -GuardedAccess.speedOf(StaticHelpers.getActiveUnit()) + 2;
                            }
                        } else if (Geometry.getHeldKeys()[6]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                StaticHelpers.getActiveUnit().facing = 1;
                            } else {
                                StaticHelpers.getActiveUnit().velocityX = GuardedAccess.speedOf(StaticHelpers.getActiveUnit()) - 2;
                            }
                        }
                    }
                    // Key code 56 is '8'; while it is still the current code, the crouch is kept.
                    if (Collision.getKeyFlags()[8] && FieldReaders.getKeyCode() != 56) {
                        Collision.getKeyFlags()[8] = false;
                        StaticHelpers.getActiveUnit().crouch = 0;
                    }
                    if (Collision.getKeyFlags()[10]) {
                        Collision.getKeyFlags()[10] = false;
                        updateTimeout(this);
                    }
                    if (FieldReaders.getKeyCode() != 0) {
                        if (FieldAccessors.getHeldItem(this) != null) {
                            // typed character goes into the text being entered
                            char[] chars = Dispatch.toChars(GameStateAccessors.getInputText(this));
                            Atlas lines = new Atlas(Collision.emptyText());
                            for (char ch : chars) {
                                StaticHelpers.append(lines, FieldAccessors.asString(new StringBuffer(StaticHelpers.charToString(ch))));
                            }
                            // Drops the first element, then appends the typed character or a
                            // replacement text read from the sheet.
                            FieldAccessors.removeElementAtIndex(lines, 0);
                            String typed;
                            String text;
                            if (!FieldAccessors.equalsStrings(typed = FieldAccessors.asString(new StringBuffer(StaticHelpers.charToString((char) FieldReaders.getKeyCode()))),
                                    Collision.emptyText()) && typed != null) {
                                text = typed;
                                if (FieldAccessors.equalsStrings(typed, Dispatch.lookupText(getSheetText(), 1664, 1, 720))) {
                                    text = Collision.readTextAt(getSheetText(), 1665, 1, 1779);
                                }
                            } else {
                                text = Collision.readTextAt(getSheetText(), 1665, 1, 1779);
                            }
                            Collision.insertAt(lines, text, Geometry.sizeOf(lines));
                            this.subtitle = Collision.emptyText();
                            for (int line = 0; line < Geometry.sizeOf(lines); line++) {
                                this.subtitle = FieldAccessors.asString(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.getDisplayText(GameStateAccessors.getInputText(this))),
                                        GameHelper.wrapText((String) StaticHelpers.elementAt(lines, line))));
                            }
                            GuardedAccess.writeChar(GuardedAccess.getRoot(), (char) FieldReaders.getKeyCode());
                        } else if (GuardedAccess.isOpen()) {
                            // While open, q, w, e, r and t (ASCII 113, 119, 101, 114, 116) select
                            // hotbar slots 0 to 4. Codes 50 and 53 ('2' and '5') are ignored and
                            // all other codes are dispatched.
                            if (FieldReaders.getKeyCode() == 113) {
                                if (FieldAccessors.getHotbar()[0] != null) {
                                    setCurrentPage(this, FieldAccessors.getHotbar()[0]);
                                }
                            } else if (FieldReaders.getKeyCode() == 119) {
                                if (FieldAccessors.getHotbar()[1] != null) {
                                    setCurrentPage(this, FieldAccessors.getHotbar()[1]);
                                }
                            } else if (FieldReaders.getKeyCode() == 101) {
                                if (FieldAccessors.getHotbar()[2] != null) {
                                    setCurrentPage(this, FieldAccessors.getHotbar()[2]);
                                }
                            } else if (FieldReaders.getKeyCode() == 114) {
                                if (FieldAccessors.getHotbar()[3] != null) {
                                    setCurrentPage(this, FieldAccessors.getHotbar()[3]);
                                }
                            } else if (FieldReaders.getKeyCode() == 116) {
                                if (FieldAccessors.getHotbar()[4] != null) {
                                    setCurrentPage(this, FieldAccessors.getHotbar()[4]);
                                }
                            } else if (FieldReaders.getKeyCode() != 50 && FieldReaders.getKeyCode() != 53) {
                                FieldReaders.dispatchKey(Geometry.getStatusPanel(), FieldReaders.getKeyCode(), this, Collision.emptyText());
                            }
                        } else if (!FieldReaders.isNumericKeys()) {
                            FieldReaders.dispatchKey(Geometry.getStatusPanel(), FieldReaders.getKeyCode(), this, Collision.emptyText());
                        } else if (FieldReaders.getKeyCode() == 55) {
                            if (FieldAccessors.getHotbar()[0] != null) {
                                setCurrentPage(this, FieldAccessors.getHotbar()[0]);
                            }
                        } else if (FieldReaders.getKeyCode() == 56) {
                            if (FieldAccessors.getHotbar()[1] != null) {
                                setCurrentPage(this, FieldAccessors.getHotbar()[1]);
                            }
                        } else if (FieldReaders.getKeyCode() == 57) {
                            if (FieldAccessors.getHotbar()[2] != null) {
                                setCurrentPage(this, FieldAccessors.getHotbar()[2]);
                            }
                        } else if (FieldReaders.getKeyCode() == 49) {
                            if (FieldAccessors.getHotbar()[3] != null) {
                                setCurrentPage(this, FieldAccessors.getHotbar()[3]);
                            }
                        } else if (FieldReaders.getKeyCode() == 51) {
                            if (FieldAccessors.getHotbar()[4] != null) {
                                setCurrentPage(this, FieldAccessors.getHotbar()[4]);
                            }
                        } else if (FieldReaders.getKeyCode() == 48) {
                            GameHelper.invokeCommand(Geometry.getCurrent(), Collision.emptyText());
                        }
                        // The key code is consumed so it is not handled again on the next frame.
                        GameScreen.lastKeyCode = 0;
                    }
                    GameHelper.refresh();
                    return;
                }
            }
        }
    }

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
            blockingUnits = new Image[3];
            for (int i1 = 0; i1 < 3; ++i1) {
                // Each image name is a decoded prefix, the index 0, 1 or 2, and a decoded suffix,
                // so the three images differ only by that digit.
                getButtonImages()[i1] = loadImage(FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(new StringBuffer(GuardedAccess.decodeChars(buildPalette(), 1666, 5, 2231)), i1), FieldAccessors.decodeXorString(buildPalette(), 1671, 4, 2348))));
            }
        }
        // Each menu table is reallocated with two slots on every call, which discards earlier
        // counts and frames even when the images are already cached.
        rowCounts = new int[2];
        colCounts = new int[2];
        highScores = new int[2];
        colOffsets2 = new int[2];
        rowSpans = new int[2];
        // Both cursor slots are set to -1. The first write goes through a second getCursorPair()
        // call and the second through the held reference, so this relies on both calls returning
        // the same array.
        final int[] cursor = getCursorPair();
        getCursorPair()[1] = -1;
        cursor[0] = -1;
        // These are fixed menu layout positions in pixels, restored on every call.
        menuBaseY = 84;
        speedLevel = 66;
        shotLevel = 59;
        jumpLevel = 61;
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
            soundEnabled = true;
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
            soundEnabled = false;
        }
        final Scroller scroller;
        (scroller = getScroller()).offsetX = 0;
        scroller.offsetY = 0;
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
        if ((EventRouter.getSceneId() == 130 || EventRouter.getSceneId() == 51 || EventRouter.getSceneId() == 112 || EventRouter.getSceneId() == 113 || EventRouter.getSceneId() == 129) && (GuardedAccess.getByteValue(StaticHelpers.selectedUnit()) != 0 || (EventRouter.getSceneId() == 130 && getPrimaryUnit() != null && getSecondaryUnit() != null))) {
            allowed = true;
        } else {
            allowed = false;
        }
        return allowed;
    }

    // Resets all static state of the screen.
    public static void clears() {
        frameCount = 0;
        mapLayers = null;
        frameSets = null;
        animations = null;
        effectList = null;
        bannerBuffer = null;
        frameCount2 = 0;
        buttonBar = null;
        playerHud = null;
        activeMenu = null;
        titleBar = null;
        activeUnit = null;
        labelFont = null;
        fontAlt = null;
        footerPanel = null;
        labelList = null;
        maxScroll = 0;
        soundEnabled = false;
        currentDialog = null;
        timestamps = null;
        soundEnabled2 = false;
        iconImage = null;
        backImage = null;
        borderImage = null;
        colorIndex = 0;
        dialogBox = null;
        mapLayers2 = null;
        backgroundImage = null;
        frameImage = null;
        cellSize = 0;
        mode = 0;
        entities = null;
        actors = null;
        lastEventTime = 0L;
        paused = false;
        cooldowns = null;
        levelOrder = null;
        arrowImage3 = null;
        bgImage = null;
        backgroundImage2 = null;
        coinImage = null;
        keyImage = null;
        cursorImage = null;
        borderImage2 = null;
        controlMode = 0;
        dirX = 0;
        dirY = 0;
        healthLevel = 0;
        ammoCount = 0;
        colorMode = 0;
        lives2 = 0;
        flagIndex = 0;
        frameImage2 = null;
        dialogImage = null;
        arrowImage4 = null;
        frameImage3 = null;
        coinImage2 = null;
        coinImage3 = null;
        paused2 = false;
        lives3 = 0;
        labels = null;
        xPositions = null;
        bonusValues = null;
        rowOffsets = null;
        colOffsets = null;
        cursorX2 = 0;
        cursorY3 = 0;
        panelWidth = 0;
        panelHeight = 0;
        dirtyFlag = false;
        dirty = false;
        animPhase = 0;
        dirY2 = 0;
        enemyY = false;
        canMove = false;
        active = false;
        score = 0;
        bestScore = 0;
        iconImage2 = null;
        floorImage = null;
        gridImage = null;
        delayFlag = false;
        scrollOffset = 0;
        activeButton = null;
        selectorImage = null;
        listWidth = 0;
        bottomY = 0;
        angleTable = null;
        distanceTable = null;
        instance = null;
        barImage = null;
        backgroundImage3 = null;
        currentScreen = null;
        lastKey = 0;
        bannerImage = null;
        firstVisible = 0;
        offsetY = 0;
        topOffset = 0;
        centerX = 0;
        cacheSize = 0;
        bonus2 = 0;
        bonusTimer = 0;
        remainingSeconds = 0;
        endOffset = 0;
        caption = null;
        cacheA = null;
        bodyFont = null;
        flagImage = null;
        blockImage = null;
        arrowImage = null;
        bottomRightImage = null;
        ladderImage = null;
        hudB = null;
        arrowImage2 = null;
        bottomEdgeImage = null;
        centerImage = null;
        boxImage = null;
        highlightImage = null;
        overlayIcon = null;
        bridgeImage = null;
        lastPacket = 0;
        hpArray = null;
        mpArray = null;
        atkArray = null;
        defArray = null;
        rowCounts = null;
        colCounts = null;
        highScores = null;
        colOffsets2 = null;
        rowSpans = null;
        blockingUnits = null;
        speedLevel = 0;
        jumpLevel = 0;
        shotLevel = 0;
        animX = 0;
        animY = 0;
        animOffsetY = 0;
        messageQueue = null;
        frameIndex = 0;
        startTime = 0L;
        endTime = 0L;
        count = 0;
        frameCounter = 0;
        dirX2 = null;
        dirY3 = null;
        buttonY = 0;
        cameraY2 = 0;
        bonusPoints = 0;
        menuIndex = 0;
        bottomLimit = 0;
        lives = 0;
        leftLimit = 0;
        lastEvent = 0;
        redTint = 0;
        greenTint = 0;
        blueTint = 0;
        alphaLevel = 0;
        fadeStep = 0;
        cameraX = 0;
        cameraY = 0;
        clampX = 0;
        keyCodes = null;
        clampY = 0;
        enemyCount = 0;
        firstIndex = 0;
        bulletCount = 0;
        coinCount = 0;
        gemCount = 0;
    }

    /**
     * This throws any Throwable, checked or not, without declaring it. The unchecked cast to T is
     * erased, so the caller's compiler sees only the declared RuntimeException. The method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable t) throws T {
        throw (T) t;
    }

    // Getters that the fragments call and no fragment held.
    private static short[] buildPalette() {
        return keyCodes;
    }

    private static short[] encodedStrings() {
        return keyCodes;
    }

    private static short[] getSheetText() {
        return keyCodes;
    }

    private static short[] getStringField() {
        return keyCodes;
    }

    private static short[] getStringTable() {
        return keyCodes;
    }

    private static short[] getTextTable() {
        return keyCodes;
    }

    private static Image getArrowImage() {
        return arrowImage;
    }

    private static Image getArrowImage2() {
        return arrowImage2;
    }

    private static Image getBackImage() {
        return backImage;
    }

    private static Image getBackImageAlt() {
        return backImageAlt;
    }

    private static int getButtonBase() {
        return buttonBase;
    }

    private static Image[] getButtonImages() {
        return blockingUnits;
    }

    private static Image getCellImage() {
        return cellImage;
    }

    private static int[] getCursorPair() {
        return highScores;
    }

    private static int[] getDeltaValues() {
        return deltaValues;
    }

    private static long getDialogTimer() {
        return dialogTimer;
    }

    private static int[] getDirections() {
        return colOffsets2;
    }

    private static int getEnergyBarWidth() {
        return energyBarWidth;
    }

    private static Image getEquipLevel() {
        return equipLevel;
    }

    private static Image getFlagImageOrNull() {
        return flagImage;
    }

    private static int[] getFrameIndexes() {
        return highScores;
    }

    private static int getFrameX2() {
        return frameX2;
    }

    private static int getFrameY() {
        return frameY;
    }

    private static int frameXOf() {
        return frameX;
    }

    private static int getLaneX() {
        return laneX;
    }

    private static int getHealthBarWidth() {
        return healthBarWidth;
    }

    private static int[] getHealthLevels() {
        return highScoresAt;
    }

    private static int[] getHighScoresAt() {
        return highScoresAt;
    }

    private static int getHintStep() {
        return hintStep;
    }

    private static Image getHudFrame() {
        return hudFrame;
    }

    private static Vector getItemList() {
        return messageQueue;
    }

    private static Image getLifeImage() {
        return lifeImage;
    }

    private static int getLives() {
        return lives;
    }

    private static int getMaxScroll() {
        return maxScroll;
    }

    private static int getMaxScrollValue() {
        return maxScrollValue;
    }

    private static Image getPanelImageAlt() {
        return panelImageAlt;
    }

    private static int getPanelX() {
        return panelX;
    }

    private static int getPanelY() {
        return panelY;
    }

    private static int[] getPositionsX() {
        return rowCounts;
    }

    private static int[] getPositionsY() {
        return colCounts;
    }

    private static Image getPrimaryImage() {
        return primaryImage;
    }

    private static Image getSecondaryImage() {
        return secondaryImage;
    }

    private static int getRemainingSeconds() {
        return remainingSeconds;
    }

    private static Unit2 getSecondItem() {
        return secondItem;
    }

    private static int getSelectedRow() {
        return selectedRow;
    }

    private static int getShakeFraction() {
        return shakeFraction;
    }

    private static int getShakeOffset() {
        return shakeOffset;
    }

    private static int[] getShakeOffsetsY() {
        return shakeOffsetsY;
    }

    private static int getShakeVelocity() {
        return shakeVelocity;
    }

    private static Image getSideImage() {
        return sideImage;
    }

    private static Image getSideImageAlt() {
        return sideImageAlt;
    }

    private static int getSideX() {
        return sideX;
    }

    private static int getSideY() {
        return sideY;
    }

    private static int[] getSizeTable() {
        return sizeTable;
    }

    private static Image[] getSlotButtons() {
        return blockingUnits;
    }

    private static int[] getSlotMarks() {
        return slotMarks;
    }

    private static int[] getSlotValues() {
        return slotValues;
    }

    private static int getSlotWidth() {
        return slotWidth;
    }

    private static int[] getSlotX() {
        return slotX;
    }

    private static int[] getSlotY() {
        return slotY;
    }

    private static int[] getSpriteSizes() {
        return colOffsets2;
    }

    private static int getStepH() {
        return stepH;
    }

    private static int[] getTimerSet() {
        return deltaValues;
    }

    private static PathTracker getTracker() {
        return currentScreen;
    }

    private static int[] getWidthTable() {
        return rowSpans;
    }

    private static int[] getXOffsets() {
        return xOffsets;
    }

    private static int[] getYOffsets() {
        return rowCounts;
    }

    private static int currentStep() {
        return nextStep;
    }

    private static int contentWidth() {
        return firstVisible;
    }

    private static int rowHeight() {
        return rowHeight;
    }

    private static int rowWidth() {
        return rowWidth;
    }

    private static int getHealth() {
        return healthValue;
    }

    private static Unit2 getPrimaryUnit() {
        return primaryUnit;
    }

    private static Unit2 getSecondaryUnit() {
        return secondaryUnit;
    }

    private static ItemInfo getCurrentItem() {
        return selectedItemInfo;
    }

    private static Widget getLowerPanel() {
        return lowerPanel;
    }

    private static Widget getUpperPanel() {
        return upperPanel;
    }

    private static int getBarLeft(GameScreen3 screen) {
        return screen.barLeft;
    }

    private static int getBlinkPhase(GameScreen3 screen) {
        return screen.blinkPhase;
    }

    private static int[] getBlocks(GameScreen3 screen) {
        return screen.blocks;
    }

    private static int getBossY(GameScreen3 screen) {
        return screen.bossY;
    }

    private static int getBuffTimer(GameScreen3 screen) {
        return screen.buffTimer;
    }

    private static int getCircleX(GameScreen3 screen) {
        return screen.circleX;
    }

    private static int getCircleY(GameScreen3 screen) {
        return screen.circleY;
    }

    private static int[] getCodes(GameScreen3 screen) {
        return screen.glyphCodes;
    }

    private static int[] getColors(GameScreen3 screen) {
        return screen.glyphColors;
    }

    private static int getCountF(GameScreen3 screen) {
        return screen.countF;
    }

    private static int getCountdown(GameScreen3 screen) {
        return screen.countdown;
    }

    private static ItemInfo getCurrentItem(GameScreen3 screen) {
        return screen.currentItem;
    }

    private static int getDelayValue(GameScreen3 screen) {
        return screen.bulletIndex;
    }

    private static int getDestX(GameScreen3 screen) {
        return screen.destX;
    }

    private static int getDestY(GameScreen3 screen) {
        return screen.destY;
    }

    private static int[] getDigitDelays(GameScreen3 screen) {
        return screen.digitDelays;
    }

    private static int getFlashTimer(GameScreen3 screen) {
        return screen.flashTimer;
    }

    private static int getFocusIndex(GameScreen3 screen) {
        return screen.focusIndex;
    }

    private static int getHoldCount(GameScreen3 screen) {
        return screen.pressTicks;
    }

    private static long getHoldCount2(GameScreen3 screen) {
        return screen.lastSpawnTime;
    }

    private static String getLabel(GameScreen3 screen) {
        return screen.hint_text;
    }

    private static long getLastActionTime(GameScreen3 screen) {
        return screen.lastActionTime;
    }

    private static int getLastSpawnTime(GameScreen3 screen) {
        return screen.digitIndex;
    }

    private static int getLastTapY(GameScreen3 screen) {
        return screen.lastTapY;
    }

    private static int lastTapX(GameScreen3 screen) {
        return screen.lastTapX;
    }

    private static int getMessageWidth(GameScreen3 screen) {
        return screen.messageWidth;
    }

    private static int getOffsetA(GameScreen3 screen) {
        return screen.offsetA;
    }

    private static int[] getPath(GameScreen3 screen) {
        return screen.path;
    }

    private static int getPosX(GameScreen3 screen) {
        return screen.posX;
    }

    private static int getPosY(GameScreen3 screen) {
        return screen.posY;
    }

    private static int getPulseTimer(GameScreen3 screen) {
        return screen.pulseTimer;
    }

    private static int getScoreDigits(GameScreen3 screen) {
        return screen.scoreDigits;
    }

    private static int[] getSteps(GameScreen3 screen) {
        return screen.glyphSteps;
    }

    private static int[] getTargetDigits(GameScreen3 screen) {
        return screen.targetDigits;
    }

    private static int getTextX(GameScreen3 screen) {
        return screen.textX;
    }

    private static int getTickValue(GameScreen3 screen) {
        return screen.cycleIndex;
    }

    private static int getVisibleCount(GameScreen3 screen) {
        return screen.visibleCount;
    }

    private static boolean isDragBlocked(GameScreen3 screen) {
        return screen.dragging;
    }

    private static boolean isGameOver(GameScreen3 screen) {
        return screen.dead;
    }

    private static boolean isInputLocked(GameScreen3 screen) {
        return screen.dialogOpen;
    }

    private static boolean isLandingPending(GameScreen3 screen) {
        return screen.landingPending;
    }

    private static boolean isMessageShown(GameScreen3 screen) {
        return screen.scrollActive;
    }

    private static boolean isNearPlayer(GameScreen3 screen) {
        return screen.scrolling;
    }

    private static boolean isPausedScreen(GameScreen3 screen) {
        return screen.pausedScreen;
    }

    private static boolean isShaking(GameScreen3 screen) {
        return screen.shaking;
    }

    private static int[] getOffsets(GameScreen3 screen) {
        return screen.glyphOffsets;
    }

    private static long[] getTimers(GameScreen3 screen) {
        return timers;
    }

    private static boolean canMove(GameScreen3 screen) {
        return canMove;
    }

    private static int getImageHeight(Object image) {
        return Graphics2.getScaledHeight((Image) image);
    }

    public boolean isFinished() {
        return finished;
    }

    private static void setReady(GameScreen3 screen, boolean ready) {
        screen.ready = ready;
    }

    /**
     * The actions of the buttons this screen builds with no handler of their own (Button.activate
     * hands them to the world screen). The payload is what the button carries.
     */
    public final void onEvent(int eventCode, Object payload) {
        switch (eventCode) {
            case 1:
                EventRouter.dismiss();
                return;
            case 2:
                GameStateAccessors.getActiveMenu().visible = false;
                return;
            case 2000:
                this.menu = null;
                // No unit sends -1 and skips the reset.
                if ((Unit2) payload == null) {
                    EventRouter.request(GuardedAccess.getGameState(), (byte) 1, (byte) 3, -1);
                    return;
                }
                EventRouter.request(GuardedAccess.getGameState(), (byte) 1, (byte) 3, StaticHelpers.idOf((Unit2) payload));
                EventRouter.reset(GuardedAccess.getGameState());
                return;
            case 2001:
                EventRouter.dismiss();
                return;
            case 2003:
                EventRouter.dismiss();
                FieldAccessors.resetSelection();
                EventRouter.request(GuardedAccess.getGameState(), (byte) 0, (byte) 3, GuardedAccess.getSlotIndex((Item3) Clock.getSelection(Display2.getSelected())));
                return;
            case 2004:
                EventRouter.dismiss();
                EventRouter.request(GuardedAccess.getGameState(), (byte) 0, (byte) 4, GuardedAccess.getSlotIndex((Item3) Clock.getSelection(Display2.getSelected())));
                return;
            case 2005:
                EventRouter.dismiss();
                this.menu = null;
                if ((Unit2) payload == null) {
                    EventRouter.request(GuardedAccess.getGameState(), (byte) 1, (byte) 4, -1);
                    return;
                }
                EventRouter.request(GuardedAccess.getGameState(), (byte) 1, (byte) 4, StaticHelpers.idOf((Unit2) payload));
                return;
            case 2006:
                EventRouter.dismiss();
                EventRouter.request(GuardedAccess.getGameState(), (byte) 2, (byte) 4, GuardedAccess.getSlotIndex((Item3) Clock.getSelection(Display2.getSelected())));
                return;
            case 2007:
                EventRouter.dismiss();
                Dispatch.enter(EventRouter.getMainScreen());
                return;
            case 2009:
                this.menu = null;
                return;
            case 8002:
                setVisible(this, true);
                GameHelper.reload(GuardedAccess.getGameState());
                FieldAccessors.refresh();
                return;
            case 11000:
                Renderer.open(Dispatch.mainMenu());
                return;
            case 11038: {
                Atlas list = new Atlas(Display2.getDefaultLabel());
                StaticHelpers.addEntry(list, new Button(FieldReaders.getCommandLabels()[1], 110381));
                StaticHelpers.addEntry(list, new Button(FieldReaders.getCommandLabels()[2], 110382));
                StaticHelpers.addEntry(list, new Button(FieldReaders.getCommandLabels()[3], 110383));
                GuardedAccess.showMenu(GameStateAccessors.getActiveMenu(), list);
                return;
            }
            case 11057: {
                FieldAccessors.removeItem(Dispatch.widgetList(), GameStateAccessors.overlay());
                FieldAccessors.removeItem(Dispatch.widgetList(), Renderer.getPopup());
                Unit option = (Unit) payload;
                // Kind 0 sends the template's id with the open box's page; another kind goes out
                // only from the first page.
                if (GameHelper.getKindByte(option) == 0) {
                    Dispatch.sendAction(GuardedAccess.getGameState(), (short) FieldAccessors.getMenuDataId(Accessors.readTemplate(option)),
                            (byte) Accessors.readDepth(GameStateAccessors.getActiveMenu()));
                } else if (Accessors.readDepth(GameStateAccessors.getActiveMenu()) == 0) {
                    Display2.sendCode(GuardedAccess.getGameState(), GameHelper.getKindByte(option));
                }
                return;
            }
            case 11112:
                Display2.dispatchEvent(GuardedAccess.getGameState(), (byte) 1, GuardedAccess.getSlotIndex((Item3) payload));
                return;
            case 11113:
                if ((Item3) payload != null) {
                    GameHelper.sendBytes(GuardedAccess.getGameState(), (byte) 0, GuardedAccess.getSlotIndex((Item3) payload), (byte) -1, -1);
                }
                return;
            case 11114:
                this.menu = null;
                if ((Unit2) payload != null) {
                    GameHelper.sendBytes(GuardedAccess.getGameState(), (byte) 1, StaticHelpers.idOf((Unit2) payload), (byte) -1, -1);
                }
                return;
            case 11115:
                if (Clock.getSelection(Display2.getSelected()) != null) {
                    FieldAccessors.resetSelection();
                    GameState owner = GuardedAccess.getGameState();
                    int sourceId = GuardedAccess.getSlotIndex((Item3) Clock.getSelection(Display2.getSelected()));
                    short grade = (short) GuardedAccess.getGrade((Item3) Clock.getSelection(Display2.getSelected()));
                    PacketBuffer packet = null;
                    try {
                        packet = new PacketBuffer((byte) -30);
                        GameHelper.write(Geometry.streamOf(packet), 64);
                        Dispatch.writeInt(Geometry.streamOf(packet), sourceId);
                        FieldAccessors.writeShort(Geometry.streamOf(packet), grade);
                        GameStateAccessors.send(GameState.getChannel(owner), packet);
                    } catch (Exception exception) {
                        Accessors.reportError(exception);
                    } finally {
                        Geometry.release(packet);
                    }
                }
                return;
            case 11120: {
                Object[] entry = (Object[]) payload;
                SpriteRecord record = (SpriteRecord) entry[0];
                int key = GuardedAccess.parseNumber((String) entry[1]);
                // The record is cleared from every other slot first, so it holds one slot.
                for (int i = 0; i < GuardedAccess.getSlots().length; i++) {
                    if (GuardedAccess.getSlots()[i] == record) {
                        GuardedAccess.getSlots()[i] = null;
                    }
                }
                GuardedAccess.getSlots()[key] = record;
                clearImages();
                return;
            }
            case 11121: {
                Object[] entry = (Object[]) payload;
                SpriteRecord record = (SpriteRecord) entry[0];
                int key = GuardedAccess.parseNumber((String) entry[1]);
                for (int i = 0; i < GuardedAccess.getCalendarSlots().length; i++) {
                    if (GuardedAccess.getCalendarSlots()[i] == record) {
                        GuardedAccess.getCalendarSlots()[i] = null;
                    }
                }
                GuardedAccess.getCalendarSlots()[key] = record;
                return;
            }
            case 12000:
                EventRouter.send(GuardedAccess.getGameState(), (byte) 1, (byte) -1, null);
                return;
            case 12001:
                EventRouter.dismiss();
                return;
            case 12002:
                EventRouter.dismiss();
                // Buy and sell differ only in the type byte (1 here, 2 in 12003).
                Display2.sendValues(GuardedAccess.getGameState(), (byte) 1, -1, ((ItemPosition) payload).col, ((ItemPosition) payload).row);
                this.menu = null;
                return;
            case 12003:
                EventRouter.dismiss();
                Display2.sendValues(GuardedAccess.getGameState(), (byte) 2, -1, ((ItemPosition) payload).col, ((ItemPosition) payload).row);
                this.menu = null;
                return;
            case 12004:
                openCurrent(this, (SpriteRecord) payload, true);
                Display2.getSelected();
                return;
            case 110001:
                Renderer.open(Dispatch.mainMenu());
                return;
            case 110004:
                GameStateAccessors.getActiveMenu().visible = false;
                return;
            case 110391:
                Display2.sendValues(GuardedAccess.getGameState(), (byte) 0, GuardedAccess.getSlotIndex((Item3) Clock.getSelection(Display2.getSelected())), -1, -1);
                return;
            case 888351:
                GuardedAccess.getGameState().setMode((byte) 5);
                EventRouter.dismiss();
                return;
            default:
                return;
        }
    }

    // Members that callers outside this class use under other names.
    public static void drawBar(Image left, Image middle, Image right, float x, float y, float percent, Graphics2 g) {
        drawButton(left, middle, right, x, y, percent, g);
    }

    public static void showMessage(String message, int x, int y, int width, int height) {
        addNotice(message, x, y, width, height);
    }

    public static void loadStages() {
        loadStageData();
    }

    public final void applyAction(Transport transport) {
        useTransport(transport);
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    private static int getPanelWidth(GameScreen3 screen) {
        return panelWidth;
    }

    private static void drawIcon(Graphics2 g, Image image, int x, int y, int anchor) {
        drawImage(g, image, x, y, anchor);
    }

    private static void drawRegion(Graphics2 g, Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        g.drawRegion(image, srcX, srcY, width, height, transform, x, y, anchor);
    }

    private static short getAttackPower(Unit2 unit) {
        return (short) unit.attackPower;
    }

    private static int getDefenseValue(Unit2 unit) {
        return unit.defense2;
    }

    private static int getFadeCounter(Unit2 unit) {
        return unit.fadeCounter;
    }

    private static void moveTarget2(GameScreen3 screen, boolean forceAction) {
        screen.chooseAction(forceAction);
    }

    // Members below were added in round 3 (no copy holds them; smallest bodies the callers imply).

    /** Layout orientation of the world screen, 0 for the default layout (read by GameStateAccessors.getOrientation). */
    public static int orientation;
    /** Spawn rows per level (read by GameStateAccessors.getSpawnTable). */
    public static int[][][] spawnTables;
    /** The frame-based animations GameScreen3.loadAnimations fills (read by Renderer.getFrameAnimations). */
    public static FrameAnimation[] frameAnimations;

    /** Number of listed units whose target is the current unit. No copy holds this method. */
    private static int countTargets(GameScreen3 screen) {
        int count = 0;
        for (int i = 0; i < EventRouter.size(GameStateAccessors.getUnits()); i++) {
            Unit2 unit = (Unit2) StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
            if (unit.target == currentUnit) {
                count++;
            }
        }
        return count;
    }

    /** No copy holds the body of this method. */
    private static void updateSoundState(GameScreen3 screen) {
    }

    /** No copy holds the body of this method. */
    private static void updateTimeout(GameScreen3 screen) {
    }

    private static boolean isSelectable(Unit2 unit) {
        return !unit.hidden;
    }

    private static boolean isUnitVisible(Unit2 unit) {
        return unit.fading;
    }

    private static short getIconPath(Unit2 unit) {
        return unit.icon;
    }

    /** No copy holds the body of this method. */
    private static void showEntry(GameScreen3 screen, SpriteRecord record) {
    }

    /** Sends the new item's id and resets the selection, as selectItem does for another item. */
    private static void switchItem(GameScreen3 screen, ItemInfo item) {
        FieldReaders.sendSelection(GuardedAccess.getRoot(), (int) GuardedAccess.getItemId(GuardedAccess.getItemData(item)));
        FieldAccessors.resetSelection(screen);
    }

    /** No copy holds the body of this method: no object is found at (x, y). */
    private static Sprite getObjectAt(int x, int y) {
        return null;
    }

    public void setActive(boolean active) {
        GameScreen3.active = active;
    }

    // Targets of accessor members (Collision, Dispatch, Display2, EventRouter, FieldAccessors,
    // FieldReaders, GameHelper, GameStateAccessors, GuardedAccess, Renderer, StaticHelpers). No
    // copy holds their bodies; each has the smallest body its callers and name imply.
    public static void sendBytes(byte[] bytes) {
    }

    public static void closeMenu(Atlas list) {
    }

    public static void showDialog(Atlas list) {
    }

    public static void sendStep(GameScreen3 screen, Unit2 target) {
    }

    public static void drawStatus(StatusPanel panel, MessageBox box) {
    }

    public static void clearSlots(ConfigRecord record) {
    }

    public static void drawTextAt(BitmapFont font, int y, Graphics2 g) {
    }

    public static void drawAnimation(MenuScreen anim, Graphics2 g, int x, int y, int mode, int frame, boolean flag) {
    }

    /** The pending owner's fire-key button, as Collision.getDefaultTarget reads a screen's. */
    public static Button buttonFor(Object owner) {
        return ((GameScreen2) owner).middleCommand;
    }

    public static boolean isReadyName(String name) {
        return false;
    }

    public static Object findNeighbor(int id) {
        return null;
    }

    public static void resetLayout() {
    }

    public static void resetLevel() {
    }

    public static void rewind() {
    }

    /** PacketHandler -103 kind 1 (B setActorLevel, C updateRank), after it set the unit's rank, the
     * one place a reader reads it (Display2.getRank); A shows no rank by unit id to refresh. */
    public static void updateRank(int unitId, byte rank) {
    }

    public static void refresh() {
    }

    public static void attach(Monster3 monster) {
    }

    public static void drawMessageIcon(Graphics2 g, int x, int y) {
    }

    public static void resume() {
    }

    public static void removeUnit(Unit2 unit) {
        units.removeElement(unit);
    }

    public static void trigger(int code) {
    }

    public static void processSelection() {
    }

    /** Drops the world screen's selected unit, the one selectUnit sets. */
    public static void clearSelection() {
        instance.target = null;
    }

    public static void drawIconFrame(Graphics2 g, Image image, int col) {
    }

    public static void drawShadow(Object shadow, Graphics2 g, int x, int y, int frame) {
    }

    public static void requestSprite(int spriteId) {
    }

    /** The world screen's selected unit, which FieldAccessors.getSelection(screen) reads. */
    public static void selectUnit(Unit2 unit) {
        instance.target = unit;
    }

    public static void selectIndex(int index) {
    }

    /** The slot of a sprite id's set: the sets are kept at their ids' slots (Actor2.loadSprite, EventRouter.getSpriteSet). */
    public static int slotIndexOf(int spriteId) {
        return spriteId;
    }

    public static void init2() {
    }

    /** PacketHandler -100 (B prepareSlots, C closeMenus), before it fills a page of the shop panel,
     * which nothing creates (shopPanel, slot 125, no copy holds it): no menu of it to close. */
    public static void closeMenus() {
    }

    public static void finishEffects() {
    }

    public static void prepare() {
    }

    public static void prepare(GameScreen3 screen) {
    }

    public static void selectIcon(Object base, int code) {
    }

    public static void sendSelection(Object root, int id) {
    }

    /** Keeps the value under the record the stream names, as Accessors.writeIntsAt does. */
    public static void writeInt(Object stream, int value) {
        RecordManager.writeByte((String) stream, value);
    }

    public static void store(Object slot, int id) {
    }

    public static void drawBorder(Graphics2 g) {
    }

    public static void drawItem(Object item, Graphics2 g) {
    }

    /** The focused unit the frame updates (FieldAccessors.getFocusedUnit). */
    public static void focusOn(Unit2 unit) {
        focusTarget = unit;
    }

    public static void beginPaint(Graphics2 g) {
    }

    /** The entry -106 updates in place: the active item of that id (GuardedAccess.getQuest's search). */
    public static ScheduledItem findQuest(short id) {
        return ScheduledItem.findById(id);
    }

    public static void setChild(Object host, Atlas menu) {
    }

    /** Plays animation code on the unit value times, as GuardedAccess.copyRegion does. */
    public static void sendEvent(int code, Unit2 unit, int value) {
        AnimatedSprite.spawnOnAnchor(code, unit, value);
    }

    public static void drawInterface(Graphics2 g) {
    }

    /** Opens the menu in the canvas's popup list, as the server list opens its lists (GuardedAccess.setMenu). */
    public static void showMenu(Object host, Atlas menu) {
        GuardedAccess.setMenu(Clock.getListMenu(), menu);
    }

    public static void releaseAll() {
    }

    public static void refreshLayout() {
    }

    public static void prepareRegister() {
    }

    public static void prepareList() {
    }

    public static void confirm() {
    }

    public static void flush() {
    }

    public static void applyProfile(Object profile) {
    }

    public static void releaseImage(Image image) {
    }

    public static void resetSelection() {
    }

    public static void updateTarget() {
    }

    public static void selectSlot(Unit2 unit) {
    }

    public static void showAlert(Unit2 unit, String text, int kind) {
    }

    public static void showInfo(Object panel, String text) {
    }

    public static int indexOfUnit(Unit2 unit) {
        return units.indexOf(unit);
    }

    /**
     * A text line from the server (handle0 93): queued on the world screen's message strip, the
     * one list of texts the screen shows (applyText).
     */
    public static void showAnnouncement(String text) {
        if (instance != null) {
            instance.applyText(text);
        }
    }

    public static void beginRequest() {
    }

    public static void drawBanner(Graphics2 g) {
    }

    public static void drawCursor(Graphics2 g) {
    }

    /**
     * The creation preview's scene between its back and front layers: the map of the chosen level,
     * drawn as the world screen draws its map (paint, drawMiddleLayer), from the tiles, flags and
     * size that MenuScreen3.applySelectedLevel copies in and the view it centres.
     */
    public static void drawScene(Graphics2 g) {
        EventRouter.drawMiddleLayer(g);
    }

    public static void onLevelFinished() {
    }

    // Further targets of accessor members; no copy holds their bodies.
    /** Statistics reported every 4000 frames (GameHelper.getStats): the server's five bytes (-113, storeStats). */
    public static Object stats;

    public static void showPopup(String title, Unit unit) {
    }

    /** Whether the point lies on the screen, as Display2.isOnScreen asks the canvas. */
    public static boolean isInside(int x, int y) {
        return GameScreen.isInRange(x, y);
    }

    public static void poll() {
    }

    public static String nextHint() {
        return null;
    }

    public static void resetArrows() {
    }

    public static void report(Object stats) {
    }

    public static void reload(GameState state) {
    }

    public static void showBanner(Object neighbor) {
    }

    public static void playTurnEnd() {
    }

    public static void applyEffect(GameState state, int id) {
    }

    public static Object spriteFor(GameScreen3 screen) {
        return null;
    }

    public static void drawWeapon(Unit2 unit, Graphics2 g) {
    }

    public static void drawSprites(Graphics2 g) {
    }

    public static void formatNumber(BitmapFont font, int value, int digits) {
    }

    public static void animate() {
    }

    /** Index of text in list, or -1 when no entry equals it. */
    public static int indexOf(String[] list, String text) {
        for (int i = 0; i < list.length; i++) {
            if (list[i].equals(text)) {
                return i;
            }
        }
        return -1;
    }

    public static void setTargetIndex(GameState state, int index) {
    }

    public static void drawFrame(Graphics2 g) {
    }

    public static boolean isFlagSet(byte action) {
        return false;
    }

    public static void setIndex(GameState state, int index) {
    }

    public static boolean isReady(Object layout) {
        return false;
    }

    public static void drawScheduled(ScheduledItem item, Graphics2 g, int x, int y) {
    }

    public static void requestItem(GameState state) {
    }

    public static void dispatchEvent(GameScreen3 screen, Unit2 target, Object sprite) {
    }
}
