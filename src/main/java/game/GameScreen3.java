package game;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import app.main.PathTracker;

/**
 * Final, so no subclass can alter this screen. It keeps its state in the statics below and takes
 * Listener2 callbacks on an instance.
 */
public final class GameScreen3 extends GameScreen2
  implements Listener2
{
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
  public static Bucket buttonBar;
  public static Bucket playerHud;
  public static Bucket activeMenu;
  public static Bucket titleBar;
  public static Bucket activeUnit;
  public static Bucket labelFont;
  public static Bucket fontAlt;
  public static Bucket footerPanel;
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
  public static Alert dialogBox;
  public static Alert mapLayers2;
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
  public static Bucket activeButton;
  public static Image selectorImage;
  public static int listWidth;
  public static int bottomY;
  public static int[] angleTable;
  public static int[] distanceTable;
  /**
   * Declaring this static does not fill it. It stays null until code assigns an instance.
   */
  public static GameScreen3 instance;
  private static Image barImage;
  private static Image backgroundImage3;
  /**
   * Private statics such as this can be reached only by code inside GameScreen3.
   */
  private static PathTracker currentScreen;
  private static int lastKey;
  private static Image bannerImage;
  private static int firstVisible;
  private static int offsetY;
  private static int topOffset;
  private static int centerX;
  private static int cacheSize;
  private static int bonus2;
  private static int bonusTimer;
  private static int remainingSeconds;
  private static int endOffset;
  private static Bucket caption;
  private static Scroller cacheA;
  private static Scroller bodyFont;
  private static Image flagImage;
  private static Image blockImage;
  private static Image arrowImage;
  private static Image bottomRightImage;
  private static Image ladderImage;
  private static Image hudB;
  private static Image arrowImage2;
  private static Image bottomEdgeImage;
  private static Image centerImage;
  private static Image boxImage;
  private static Image highlightImage;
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
  private static Vector messageQueue;
  private static int frameIndex;
  private static long startTime;
  private static long endTime;
  private static int count;
  private static int frameCounter;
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
  public Control[] buttons;
  public int[] itemIds;
  public int[] itemCounts;
  public int[] healthValues;
  public int[] ids;
  public int[] itemLevels;
  public Sprite3 player;
  public Board board;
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
  public MenuScroller menu;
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
  private Button pendingItem;
  private int[] pathA;
  private int[] gridRows;
  private int[] pathC;
  private int[] pathB;
  private int[] gridCols;
  private int countM;
  private int activeSlotCount;
  private int cursorIndex;
  private SpriteRecord current;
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
  private String hint_text;
  private String[] messages;
  private int bonus;
  public Button backButton;

  // Registers the class, then runs the static initialisation kept in cinitclone().
  static
  {
    // The registration runs before cinitclone(), so anything that cinitclone() triggers sees the
    // class already registered under 102.
    Static.regClass(102);
    cinitclone();
  }
}
