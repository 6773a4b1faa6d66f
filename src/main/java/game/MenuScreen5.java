/*
 * Runs the main menu screen. It loads the item catalogue either from a stored record
 * (loadSavedState) or from built-in default data (loadMenuData, which also writes that record),
 * and keeps it in the parallel static arrays itemNames, itemUrls, itemIds and itemLevels. restart
 * builds the vertical button list for the selected item, and onEvent dispatches each button's
 * action code to start, resume or launch games, open lists or change settings. paint, onPause and
 * handleInput then draw, tick and move focus over that list. The catalogue must be loaded before
 * show, refreshMenus or buildMenuItems run, because they index the arrays by the selected item.
 */
package game;

import app.main.GameMidlet;
import app.main.AudioPlayer;
import app.main.FieldReaders;
import app.main.FieldAccessors;
import app.main.GuardedAccess;
import app.main.GameStateAccessors;
import app.main.GameScreen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Acts as the callback of every button it creates, so each button's action code comes back into
 * onEvent.
 */
public final class MenuScreen5 extends GameScreen2 implements Callback {
  
  /** The last one built; Clock.getMenuScreen() hands it to the dialog buttons as their callback. */
  public static MenuScreen5 instance;
  
  /** The popup list the server names are put in (action 5); Clock.getListMenu() reads it. */
  public static ScrollMenu listMenu;
  
  /**
   * Reset to 0 in clears.
   */
  public static int animOffset;
  
  /**
   * Countdown in onPause calls. buildMenuItems sets it to 30, and so does the 50th auto-launch
   * frame; when it reaches 0, continueStartup runs once.
   */
  private static int delayTimer;
  
  /**
   * Allocated with two entries by loadMenuData.
   */
  public static boolean[] itemEnabled;
  
  /**
   * Three counters indexed by item level. Each catalogue entry adds one to the counter for its
   * level, so a level outside 0 to 2 throws ArrayIndexOutOfBoundsException while loading.
   */
  public static int[] itemCounts;
  
  // Encoded string table, read through the decodeString helpers
  private static short[] encodedTable;
  
  /**
   * Set by action 6 to the entry picked in the shared list menu.
   */
  public static int lastMenuItem;
  
  /**
   * Set true by show and refreshMenus, false by resetGame.
   */
  public static boolean needsRedraw;
  
  public static boolean soundEnabled;
  
  /**
   * Counts onPause calls while auto launch is on. At 50 the menu is reset, and from 100 on a valid
   * pending game is launched.
   */
  private static int frameCounter;
  
  /**
   * Cleared once the pending game has been launched from onPause.
   */
  public static boolean restartPending;
  
  /**
   * Item display names, parallel to itemUrls, itemIds and itemLevels: index i in each array
   * describes the same catalogue entry.
   */
  public static String[] itemNames;
  
  public static byte[] itemLevels;
  
  /**
   * Starts at -1 after cinitclone but at 0 after clears.
   */
  public static int highlightIndex;
  
  /**
   * The single button shown outside in-game mode: the press-key button from resetGame (action 2),
   * later replaced by a back button (action 4) when action 2 fires.
   */
  private static Button activeDialog;
  
  /**
   * Set true by action 2 once loading has ended; reset by resetGame.
   */
  public static boolean loaded;
  
  /**
   * Set when the stored count setting parses to more than 0; cleared by resetGame.
   */
  public static boolean hasSave;
  
  public static int scrollIndex;
  
  /**
   * Index into menuItems of the focused entry, moved with wrap-around by handleInput.
   */
  private static int focusIndex;
  
  public static String lastError;
  
  public static int menuState;
  
  public static short[] itemIds;
  
  /**
   * Taken from the last field of the catalogue data and stored as the final byte of the record.
   */
  public static byte selectedSlot;
  
  public static boolean paused;
  
  public static String pendingMessage;
  
  /** Written by the scene loader (2 or 0) and by server message 48; no copy declares it. */
  public static byte menuMode;
  
  /** Reset to 0 when a stage is loaded afresh; no copy declares it. */
  public static int retries;
  
  static {
    // Registration comes first, then cinitclone fills encodedTable. That table must be in place
    // before any instance is built, because the constructor decodes the back button label from it.
    Static.regClass(117);
    cinitclone();
  }
  
  /**
   * Item URLs, parallel to itemNames. buildMenuItems copies the selected one into
   * GameMidlet.selectedUrl.
   */
  public static String[] itemUrls;
  
  /**
   * Exit button (action 13), built once per instance by the constructor.
   */
  private Button backButton;
  
  /**
   * Menu entries rebuilt by restart. Their order depends on warningLevel and the platform variant.
   */
  private Button[] menuItems;
  
  /**
   * 0 or 1. When 1, an extra new-game entry is placed at index 1 and every later entry moves down
   * by one index.
   */
  private int warningLevel;
  
  public static void cinitclone() {
    // Every string the screen uses is packed here. Each caller passes a start offset, a length and
    // a key, and the slices run contiguously from offset 0 (the back label, 11 entries) up to
    // offset 188 (2 entries, used in refreshMenus).
    encodedTable = new short[]{1011, 7545, 989, 916, 988, 987, 960, 984, 989, 986, 977, 649, 289, 317, 259, 262, 257, 260,
        3241, 2746, 2726, 2712, 2717, 2714, 2719, 1128, 1130, 1130, 2202, 2204, 2186, 2205, 2222, 2176, 403,
        405, 387, 404, 423, 393, 2856, 2862, 2872, 2863, 2844, 2866, 2451, 2453, 2435, 2452, 2471, 2441, 2613,
        2607, 607, 607, 607, 2322, 2321, 2335, 2330, 2398, 2349, 2333, 2316, 2331, 2331, 2320, 2371, 2398, 1374,
        1293, 1307, 1298, 1307, 1309, 1290, 1347, 1374, 1442, 1440, 1440, 1761, 1767, 1777, 1766, 1749, 1787,
        1843, 1845, 1827, 1844, 1799, 1833, 403, 401, 401, 1668, 1666, 1684, 1667, 1712, 1694, 1939, 1935, 1936,
        1935, 1941, 1668, 1671, 1695, 1711, 1690, 1673, 1688, 1664, 1665, 1675, 2796, 2798, 2810, 2735, 2791,
        2790, 2785, 2791, 685, 686, 694, 646, 691, 672, 689, 681, 680, 674, 2826, 2825, 2833, 2849, 2836, 2823,
        2838, 2830, 2831, 2821, 2607, 2601, 2623, 2600, 2587, 2613, 1840, 1836, 1843, 1836, 1846, 1310, 1370,
        1350, 1369, 1350, 1372, 1344, 2755, 3083, 908, 955, 941, 904, 955, 940, 941, 951, 945, 944, 2411, 2417,
        2768, 2791, 2801, 2772, 2791, 2800, 2801, 2795, 2797, 2796, 1059, 1081};
    // The catalogue-related state below is only initialised when Clock.getStatus() is not
    // negative.
    FieldAccessors.init(55);
    if (Clock.getStatus() >= 0) {
      itemCounts = new int[3];
      loaded = false;
      highlightIndex = -1;
    }
  }
  
  public MenuScreen5() {
    // Set first, so Clock.getMenuScreen() can already hand this screen to dialog buttons while the
    // rest of the constructor runs.
    instance = this;
    // Created only once; later instances reuse the same list menu.
    if (listMenu == null)
      listMenu = new ScrollMenu(); 
    // Builds menuItems. refreshCursor below reads the focused entry, so this call has to come
    // first.
    initMenu(this);
    if (!Clock.isRemote()) {
      focusIndex = 0;
      refreshCursor(this);
    } 
    EventRouter.applyInts(-1, -1);
    GameScreen3.cameraX = 100;
    GameScreen3.cameraY = 200;
    if (getBackButton(this) == null) {
      // The button's callback is this screen, so pressing it delivers action 13 to onEvent.
      backButton = new Button(FieldReaders.decodeString(getEncodedTable(), 0, 11, 948), this, 13, null);
      // Right-aligned with a 75-pixel margin. Its vertical position depends on the platform: 20
      // pixels above the bottom on platform type 1 when not remote, otherwise 8 pixels from the
      // top.
      getBackButton(this).x = StaticHelpers.getScreenWidth() - 75;
      if (Accessors.getPlatformType() == 1 && !Clock.isRemote()) {
        getBackButton(this).y = FieldReaders.getScreenHeight() - 20;
      } else {
        getBackButton(this).y = 8;
      }
    } 
    Accessors.getPlatformType();
  }
  
  // The accessors below hand out their value only while their guard check passes
  private static void drawIcon(Graphics2 g, Object image, int x, int y, int flags) {
    if (EventRouter.guardValue() < 0) {
      Image icon = (Image)image;
      g.drawImage(icon, x, y, 3);
    } 
  }
  
  private static int getFocusIndex() {
    return (Accessors.guardValue() < 0) ? focusIndex : 0;
  }
  
  private static int getDelayTimer() {
    return (FieldAccessors.guardValue() >= 0) ? delayTimer : 0;
  }
  
  private static Button[] getMenuItems(MenuScreen5 screen) {
    return (EventRouter.guardValue() < 0) ? screen.menuItems : null;
  }
  
  public static Button getActiveDialog() {
    return (EventRouter.guardValue() < 0) ? activeDialog : null;
  }
  
  /**
   * Parses the built-in default catalogue data only; unlike loadMenuData, it writes no record.
   */
  public static void showHelp() {
    GuardedAccess.parseMenuData(EventRouter.getDefaultMenuData());
  }
  
  /**
   * Parses the default data into the catalogue, then saves it as a record. The top-level split
   * gives items followed by two trailing fields: the level and the selected slot. For example, 5
   * fields give 3 items, with field 3 as the level and field 4 as the slot. With fewer than 2
   * fields the array sizes go negative.
   */
  public static void loadMenuData() {
    String arrayName22 = EventRouter.getDefaultMenuData();
    // Counters are rebuilt from scratch, so they describe only this catalogue.
    itemCounts = new int[3];
    String itemParts[] = Clock.splitFields(StaticHelpers.toAscii(arrayName22), GuardedAccess.decodeString(getEncodedTable(), 11, 1, 677), 0);
    byte parsedLevel = Clock.parseByte(itemParts[itemParts.length - 2]);
    StaticHelpers.applyLevel(parsedLevel);
    itemNames = new String[itemParts.length - 2];
    itemUrls = new String[itemParts.length - 2];
    itemIds = new short[itemParts.length - 2];
    itemLevels = new byte[itemParts.length - 2];
    itemEnabled = new boolean[2];
    for (int itemParts22 = 0; itemParts22 < itemParts.length - 2; itemParts22++) {
      // Each item field splits into at least four parts: name, URL, numeric id and level, in that
      // order.
      String dataParts[] = Clock.splitFields(StaticHelpers.toAscii(itemParts[itemParts22]), GuardedAccess.decodeString(getEncodedTable(), 18, 1, 3219), 0);
      GuardedAccess.getItemNames()[itemParts22] = dataParts[0];
      GameStateAccessors.getItemUrls()[itemParts22] = dataParts[1];
      GameStateAccessors.getItemIds()[itemParts22] = EventRouter.parseShort(dataParts[2]);
      EventRouter.getItemLevels()[itemParts22] = Clock.parseByte(StaticHelpers.toAscii(dataParts[3]));
      FieldReaders.getItemCounts()[EventRouter.getItemLevels()[itemParts22]]++;
    } 
    selectedSlot = Clock.parseByte(itemParts[itemParts.length - 1]);
    // The record layout written here is the one loadSavedState reads: level byte, item count byte,
    // then per item name, URL, short id and level byte, and finally the slot byte.
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try {
      GameHelper.writeByte(dos, FieldReaders.getCurrentLevel());
      GameHelper.writeByte(dos, (GuardedAccess.getItemNames()).length);
      for (int i = 0; i < (GuardedAccess.getItemNames()).length; i++) {
        GameHelper.writeString(dos, GuardedAccess.getItemNames()[i]);
        GameHelper.writeString(dos, GameStateAccessors.getItemUrls()[i]);
        FieldAccessors.writeShort(dos, GameStateAccessors.getItemIds()[i]);
        GameHelper.writeByte(dos, EventRouter.getItemLevels()[i]);
      } 
      GameHelper.writeByte(dos, GameHelper.getSelectedSlot());
      StaticHelpers.saveRecord(GuardedAccess.decodeString(getEncodedTable(), 12, 6, 367), EventRouter.toByteArray(bos));
      EventRouter.closeOutput(dos);
      EventRouter.cleanup();
    } catch (Exception ex) {
      // A failed write is only printed; the in-memory catalogue stays loaded, and startup
      // continues below either way.
      Accessors.printTrace(ex);
    } 
    EventRouter.continueStartup();
  }
  
  public static void onIdle() {}
  
  /**
   * Restores the catalogue from the stored record. When no record exists, it falls back to parsing
   * the default data without writing anything.
   */
  public static void loadSavedState() {
    byte data[] = GuardedAccess.readRecord(Accessors.decodeShorts(getEncodedTable(), 19, 6, 2804));
    if (data == null) {
      GuardedAccess.parseMenuData(EventRouter.getDefaultMenuData());
      return;
    } 
    DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
    try {
      itemCounts = new int[3];
      StaticHelpers.applyLevel(EventRouter.readByte(stream));
      // The item count is held in a signed byte, so it sizes all four parallel arrays from one
      // stored byte.
      byte c = EventRouter.readByte(stream);
      itemNames = new String[c];
      itemUrls = new String[c];
      itemIds = new short[c];
      itemLevels = new byte[c];
      for (int count = 0; count < c; count++) {
        GuardedAccess.getItemNames()[count] = StaticHelpers.readString(stream);
        GameStateAccessors.getItemUrls()[count] = StaticHelpers.readString(stream);
        GameStateAccessors.getItemIds()[count] = FieldAccessors.readShort(stream);
        EventRouter.getItemLevels()[count] = EventRouter.readByte(stream);
        FieldReaders.getItemCounts()[EventRouter.getItemLevels()[count]]++;
      } 
      selectedSlot = EventRouter.readByte(stream);
      GuardedAccess.closeInput(stream);
      EventRouter.cleanup();
    } catch (IOException ex) {
      Accessors.printTrace(ex);
    } 
  }
  
  /**
   * Rebuilds the menu entries for the selected item. A stored resume setting is read first;
   * warningLevel becomes 1 when that setting is non-empty, or, failing that, when a per-item
   * record exists. That record's key is a decoded prefix followed by the selected item index.
   */
  private void restart() {
    this.warningLevel = 0;
    String warningText = GameHelper.readSetting(GuardedAccess.decodeString(getEncodedTable(), 25, 3, 1033));
    boolean data;
    if (warningText == null) {
      String testStr = FieldAccessors.bufferToString(FieldReaders.appendInt(new StringBuffer(EventRouter.decodeString(getEncodedTable(), 28, 6, 2287)), FieldReaders.getSelectedItem()));
      data = GuardedAccess.readRecord(testStr) != null;
    } else {
      data = !FieldAccessors.stringEquals(warningText, Accessors.emptyString()) || GuardedAccess.readRecord(FieldAccessors.bufferToString(FieldReaders.appendInt(new StringBuffer(FieldReaders.decodeString(getEncodedTable(), 34, 6, 486)), FieldReaders.getSelectedItem()))) != null;
    } 
    if (data)
      this.warningLevel = 1; 
    // Variant above 1 drops the trailing sound entry, so the menu has 3 entries (warningLevel 0)
    // or 4 (warningLevel 1); otherwise it has 4 or 5.
    this.menuItems = new Button[Accessors.getVariant() > 1 ? (getWarningLevel(this) + 3) : (getWarningLevel(this) + 4)];
    // Entries are spaced 30 pixels apart and the first y is midY minus 15 per entry plus 28. For
    // midY 160 and 4 entries, the entries sit at 128, 158, 188 and 218.
    int y = FieldAccessors.getMidY() - getMenuItems(this).length * 15 + 28;
    for (int m = 0; m < getMenuItems(this).length; m++) {
      // With warningLevel 0 the actions run 3, 7, 17, 8. With warningLevel 1 they run 3, 10100, 7,
      // 17, 8. show relies on these positions relative to warningLevel.
      switch (m) {
        case 0:
          getMenuItems(this)[0] = new Button(Accessors.emptyString(), this, 3, null);
          // With no resume setting, the first entry shows the new-game label, or the value of
          // Clock.getFooterImage() when a per-item record exists.
          if (warningText == null) {
            getMenuItems(this)[0].label = GameHelper.getNewGameLabel();
            String testStr = FieldAccessors.bufferToString(FieldReaders.appendInt(new StringBuffer(Accessors.decodeShorts(getEncodedTable(), 40, 6, 2909)), FieldReaders.getSelectedItem()));
            if (GuardedAccess.readRecord(testStr) != null)
              getMenuItems(this)[0].label = Clock.getFooterImage(); 
            break;
          } 
          if (FieldAccessors.stringEquals(warningText, Accessors.emptyString())) {
            getMenuItems(this)[0].label = GameHelper.getNewGameLabel();
            String testStr = FieldAccessors.bufferToString(FieldReaders.appendInt(new StringBuffer(AudioPlayer.decodeString(getEncodedTable(), 46, 6, 2534)), FieldReaders.getSelectedItem()));
            if (GuardedAccess.readRecord(testStr) != null)
              getMenuItems(this)[0].label = Clock.getFooterImage(); 
            break;
          } 
          // A non-empty resume setting is shown after the name prefix and a short decoded joiner.
          getMenuItems(this)[0].label = FieldAccessors.bufferToString(GameStateAccessors.appendString(GameStateAccessors.appendString(new StringBuffer(GameHelper.prepareText(Accessors.getNamePrefix())), FieldReaders.decodeString(getEncodedTable(), 52, 2, 2575)), warningText));
          // Long labels are cut to 23 characters and get a suffix
          if (StaticHelpers.textLength(Accessors.getLabel(getMenuItems(this)[0])) > 23) {
            // For example, a 30-character label keeps its first 23 characters and then gets the
            // 3-character decoded suffix.
            getMenuItems(this)[0].label = FieldReaders.substring(Accessors.getLabel(getMenuItems(this)[0]), 0, 23);
            Button t = getMenuItems(this)[0];
            t.label = FieldAccessors.bufferToString(GameStateAccessors.appendString(new StringBuffer(GameHelper.prepareText(Accessors.getLabel(t))), FieldReaders.decodeString(getEncodedTable(), 54, 3, 625)));
          } 
          break;
        case 1:
          if (getWarningLevel(this) == 1) {
            getMenuItems(this)[1] = new Button(Accessors.emptyString(), this, 10100, null);
            getMenuItems(this)[1].label = GameHelper.getNewGameLabel();
            break;
          } 
          getMenuItems(this)[1] = new Button(EventRouter.getPlayLabel(), this, 7, null);
          break;
        case 2:
          if (getWarningLevel(this) == 1) {
            getMenuItems(this)[2] = new Button(EventRouter.getPlayLabel(), this, 7, null);
            break;
          } 
          getMenuItems(this)[2] = new Button(Accessors.emptyString(), this, 17, null);
          break;
        case 3:
          if (getWarningLevel(this) == 1) {
            getMenuItems(this)[3] = new Button(Accessors.emptyString(), this, 17, null);
            break;
          } 
          getMenuItems(this)[3] = new Button(Accessors.getSoundLabel(), this, 8, null);
          break;
        case 4:
          getMenuItems(this)[4] = new Button(Accessors.getSoundLabel(), this, 8, null);
          break;
      } 
      getMenuItems(this)[m].y = y;
      Button b = getMenuItems(this)[m];
      if (Accessors.guardValue() < 0)
        b.reset(); 
      // Each entry is centred horizontally using its own width.
      getMenuItems(this)[m].x = (StaticHelpers.getScreenWidth() - GameStateAccessors.getWidth(getMenuItems(this)[m])) / 2;
      y += 30;
    } 
  }
  
  /**
   * In game mode, the middle soft command is a label-less button carrying the focused entry's
   * action code, so the centre key triggers the focused entry. Outside game mode it is the active
   * dialog button.
   */
  private void layoutFooter() {
    FieldReaders.appendInt(GameStateAccessors.appendString(EventRouter.appendBoolean(new StringBuffer(AudioPlayer.decodeString(getEncodedTable(), 57, 13, 2430)), Clock.isInGame()), Accessors.decodeShorts(getEncodedTable(), 70, 9, 1406)), getFocusIndex());
    if (Clock.isInGame()) {
      this.middleCommand = new Button(Accessors.emptyString(), this, FieldAccessors.getActionId(getMenuItems(this)[getFocusIndex()]), null);
      return;
    } 
    this.middleCommand = getActiveDialog();
  }
  
  private static short[] getEncodedTable() {
    return (FieldReaders.guardValue() <= 0) ? encodedTable : null;
  }
  
  private static int getWarningLevel(MenuScreen5 screen) {
    return (GuardedAccess.guardValue() > 0) ? screen.warningLevel : 0;
  }
  
  private static void refreshCursor(MenuScreen5 screen) {
    if (FieldReaders.guardValue() < 0) {
      screen.layoutFooter();
    }
  }
  
  private static int getFrameCounter() {
    return (FieldReaders.guardValue() < 0) ? frameCounter : 0;
  }
  
  private static void initMenu(MenuScreen5 screen) {
    if (Clock.getStatus() > 0) {
      screen.restart();
    }
  }
  
  private static Button getBackButton(MenuScreen5 screen) {
    return (FieldReaders.guardValue() <= 0) ? screen.backButton : null;
  }
  
  /**
   * Draws a three-part bar (left cap, middle, right cap) filled to the given percent, as used by
   * the loading bar in paint.
   */
  private static void drawTriple(Object left, Object middle, Object right, float x, float y, float percent, Graphics2 g) {
    if (FieldAccessors.guardValue() >= 0) {
      GameScreen3.drawBar((Image)left, (Image)middle, (Image)right, x, y, percent, g);
    } 
  }
  
  /**
   * Draws a 7-by-7 cell of the image at source row srcY with source x fixed at 0. paint uses it
   * for arrow frames stacked 7 pixels apart.
   */
  private static void drawSprite(Graphics2 g, Object image, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int x, int y, int anchor) {
    if (Clock.getStatus() >= 0) {
      g.drawRegion((Image)image, 0, srcY, 7, 7, 0, x, y, 0);
    } 
  }
  
  @Override
  public final void onEvent(int type, Object arg) {
    if (type == 1000) {
      GameHelper.resetKeys();
    } 
    // Action 2 comes from the press-key button built in resetGame.
    if (type == 1 || type == 4) {
      EventRouter.openMenu(this);
    } 
    if (type == 2) {
      paused = false;
      Button t;
      // Replaces the press-key dialog with a back button (action 4), centred 65 pixels below midY,
      // or placed just above the soft-key bar when not remote.
      activeDialog = t = new Button(EventRouter.getBackLabel(), this, 4, null);
      t.x = StaticHelpers.getScreenWidth() / 2 - FieldAccessors.getButtonWidth() / 2;
      getActiveDialog().y = FieldAccessors.getMidY() + 65;
      super.rightCommand = null;
      if (!Clock.isRemote()) {
        getActiveDialog().x = StaticHelpers.getScreenWidth() / 2 - FieldAccessors.getButtonWidth() / 2;
        getActiveDialog().y = FieldReaders.getScreenHeight() - GameStateAccessors.getSoftkeyHeight() - 1;
      } 
      this.middleCommand = new Button(Accessors.emptyString(), this, 4, null);
      // Mode 1 is set and loaded is marked only once loading has finished; otherwise the dialog
      // stays without those effects.
      if (!GuardedAccess.isLoading()) {
        GameState g = GuardedAccess.getGameState();
        if (StaticHelpers.guardValue() < 0)
          g.setMode((byte) 1); 
        if (!Clock.isRemote()) {
          getActiveDialog().pressed = true;
          this.middleCommand = new Button(Accessors.emptyString(), this, 4, null);
        } 
        loaded = true;
      } 
    } 
    if (type == 3) {
      // The game screen is created lazily and reused by actions 3, 7, 10100 and 11.
      if (FieldReaders.getGameScreen() == null)
        GameScreen.gameScreen = new GameScreen4(); 
      FieldAccessors.attachScreen(FieldReaders.getGameScreen());
      // Each flag is 1 only when its setting exists and is non-empty. hasSlotSave uses a key built
      // from a decoded prefix plus the selected item index.
      int hasGlobalSave;
      if (GameHelper.readSetting(FieldAccessors.decodeString(getEncodedTable(), 79, 3, 1475)) == null) {
        hasGlobalSave = 0;
      } else if (FieldAccessors.stringEquals(GameHelper.readSetting(GameStateAccessors.decodeString(getEncodedTable(), 94, 3, 498)), Accessors.emptyString())) {
        hasGlobalSave = 0;
      } else {
        hasGlobalSave = 1;
      } 
      int hasSlotSave;
      if (GameHelper.readSetting(FieldAccessors.bufferToString(FieldReaders.appendInt(new StringBuffer(Clock.decodeString(getEncodedTable(), 82, 6, 1684)), FieldReaders.getSelectedItem()))) == null) {
        hasSlotSave = 0;
      } else if (FieldAccessors.stringEquals(GameHelper.readSetting(FieldAccessors.bufferToString(FieldReaders.appendInt(new StringBuffer(GuardedAccess.decodeString(getEncodedTable(), 97, 6, 1777)), FieldReaders.getSelectedItem()))), Accessors.emptyString())) {
        hasSlotSave = 0;
      } else {
        hasSlotSave = 1;
      } 
      // With neither save present, the game is resumed from a stored per-item name when one
      // exists, otherwise started new, and then launched. When either save is present, the screen
      // just switches to the existing game screen.
      if (hasGlobalSave == 0 && hasSlotSave == 0) {
        GameHelper.resetKeys();
        String name = GameHelper.readSetting(FieldAccessors.bufferToString(FieldReaders.appendInt(new StringBuffer(Accessors.decodeShorts(getEncodedTable(), 88, 6, 1862)), FieldReaders.getSelectedItem())));
        if (name != null && !FieldAccessors.stringEquals(name, Accessors.emptyString())) {
          FieldReaders.getGameScreen().resuming = true;
          GameHelper.resetKeys();
          FieldAccessors.resetState(GuardedAccess.getGameState());
          GameStateAccessors.resumeGame(GuardedAccess.getGameState(), name, Accessors.emptyString(), Accessors.decodeShorts(getEncodedTable(), 103, 5, 1953), (byte) 1);
        } else {
          FieldReaders.startNewGame(GuardedAccess.getGameState(), Accessors.emptyString());
        } 
        FieldAccessors.startGame();
      } else {
        EventRouter.switchTo(FieldReaders.getGameScreen());
      } 
      GameScreen4.pendingText = GuardedAccess.getItemNames()[FieldReaders.getSelectedItem()];
    } 
    // The extra entry that appears when warningLevel is 1: it always starts a new game, ignoring
    // stored saves.
    if (type == 10100) {
      if (FieldReaders.getGameScreen() == null)
        GameScreen.gameScreen = new GameScreen4(); 
      FieldAccessors.attachScreen(FieldReaders.getGameScreen());
      GameHelper.resetKeys();
      FieldReaders.startNewGame(GuardedAccess.getGameState(), Accessors.emptyString());
      FieldAccessors.startGame();
      GameScreen4.pendingText = GuardedAccess.getItemNames()[FieldReaders.getSelectedItem()];
    } 
    // Fills the shared list menu with one entry per catalogue item, each sending action 6. A
    // catalogue with a single item opens no list.
    if (type == 5) {
      GuardedAccess.prepareList();
      if ((GuardedAccess.getItemNames()).length == 1)
        return; 
      Atlas listMenu = new Atlas(Accessors.emptyString());
      for (int i = 0; i < (GuardedAccess.getItemNames()).length; i++) {
        Button button = new Button(GuardedAccess.getItemNames()[i], this, 6, null);
        StaticHelpers.addEntry(listMenu, button);
      } 
      GuardedAccess.setMenu(Clock.getListMenu(), listMenu);
      if (!Clock.isRemote())
        Clock.getListMenu().selectedIndex = FieldReaders.getSelectedItem(); 
    } 
    if (type == 6) {
      // Records the picked index and returns to this screen.
      lastMenuItem = FieldReaders.getSelectedIndex(Clock.getListMenu());
      GameHelper.returnTo(this);
    } 
    if (type == 7) {
      if (FieldReaders.getGameScreen() == null)
        GameScreen.gameScreen = new GameScreen4(); 
      FieldAccessors.attachScreen(FieldReaders.getGameScreen());
    } 
    if (type == 8) {
      // The list preselects the first row when the stored int setting equals 1, and the second row
      // otherwise.
      boolean isOn = (Clock.readIntSetting(GuardedAccess.decodeString(getEncodedTable(), 108, 10, 1768)) == 1);
      Atlas list = new Atlas(AudioPlayer.decodeString(getEncodedTable(), 118, 8, 2703));
      StaticHelpers.addEntry(list, new Button(StaticHelpers.getOnLabel(), this, 9, null));
      StaticHelpers.addEntry(list, new Button(StaticHelpers.getOffLabel(), this, 10, null));
      GuardedAccess.setMenu(Clock.getListMenu(), list);
      if (isOn) {
        Clock.getListMenu().selectedIndex = 0;
      } else {
        Clock.getListMenu().selectedIndex = 1;
      } 
    } 
    // Actions 9 and 10 store 1 and 0 under the same decoded key area, then send event 8885 to the
    // canvas.
    if (type == 9) {
      Accessors.saveSetting(FieldAccessors.decodeString(getEncodedTable(), 126, 10, 705), 1);
      StaticHelpers.sendEvent(FieldAccessors.getCanvas(), 8885);
    } 
    if (type == 10) {
      Accessors.saveSetting(FieldAccessors.decodeString(getEncodedTable(), 136, 10, 2918), 0);
      StaticHelpers.sendEvent(FieldAccessors.getCanvas(), 8885);
    } 
    if (type == 11) {
      if (FieldReaders.getGameScreen() == null)
        GameScreen.gameScreen = new GameScreen4(); 
      FieldAccessors.attachScreen(FieldReaders.getGameScreen());
      String data = GameHelper.readSetting(FieldAccessors.bufferToString(FieldReaders.appendInt(new StringBuffer(Accessors.decodeShorts(getEncodedTable(), 146, 6, 2650)), FieldReaders.getSelectedItem())));
      if (data != null && !FieldAccessors.stringEquals(data, Accessors.emptyString())) {
        FieldReaders.getGameScreen().resuming = true;
        GameHelper.resetKeys();
        FieldAccessors.resetState(GuardedAccess.getGameState());
        GameStateAccessors.resumeGame(GuardedAccess.getGameState(), data, Accessors.emptyString(), FieldAccessors.decodeString(getEncodedTable(), 152, 5, 1794), (byte) 1);
      } else {
        FieldReaders.startNewGame(GuardedAccess.getGameState(), Accessors.emptyString());
      } 
      GameStateAccessors.showDisplay(EventRouter.getDisplayable());
    } 
    if (type == 12)
      Clock.openScreen(FieldReaders.getHelpScreen()); 
    // Quits only on platform type 1, and only when not loading or when already in game.
    if (type == 13 && (!GuardedAccess.isLoading() || Clock.isInGame()))
      switch (Accessors.getPlatformType()) {
        case 1:
          StaticHelpers.quit();
          break;
        default:
          break;
      }  
    if (type == 14) {
      // Yes sends action 15 and No sends action 16, both to the screen returned by
      // Clock.getMenuScreen().
      Button launch = new Button(Accessors.getYesLabel(), Clock.getMenuScreen(), 15, null);
      Button exit = new Button(GuardedAccess.getNoLabel(), Clock.getMenuScreen(), 16, null);
      Clock.showDialog((EventRouter.guardValue() < 0) ? R.dataErrorWarning : null, launch, exit);
    } 
    if (type == 15) {
      // Deletes all record stores, including the saved catalogue, when the audio guard passes,
      // then sends event 8885.
      if (AudioPlayer.guardValue() >= 0)
        RecordManager.deleteAllStores(); 
      StaticHelpers.sendEvent(FieldAccessors.getCanvas(), 8885);
    } 
    if (type == 16) {
      FieldReaders.closeDialog();
      GameScreen.nextScreen = null;
    } 
    if (type == 17) {
      // Created lazily on first use and kept in GameScreen.infoScreen.
      if (Accessors.getInfoScreen() == null)
        GameScreen.infoScreen = new ItemGridScreen(); 
      ItemGridScreen info = Accessors.getInfoScreen();
      if (Clock.getStatus() > 0)
        info.show(); 
    } 
  }
  
  @Override
  public final void paint(Graphics2 g) {
    // Clears to black outside game mode; in game mode the game background is drawn instead.
    if (!Clock.isInGame()) {
      FieldAccessors.setColor(g, 0);
      FieldReaders.fillRect(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    } else {
      EventRouter.drawBackground(g);
    } 
    EventRouter.drawText(Clock.getBodyFont(), g, FieldAccessors.bufferToString(GameStateAccessors.appendString(FieldReaders.appendInt(new StringBuffer(GameHelper.decodeString(getEncodedTable(), 157, 7, 1384)), Accessors.getVariant()), Accessors.decodeShorts(getEncodedTable(), 164, 1, 2794))), StaticHelpers.getScreenWidth() - 2, 17, 1, EventRouter.hasShadow());
    // The status line goes at the top while loading outside game, 15 pixels above the bottom on
    // platform type 1 when not remote, and at the top otherwise.
    if (GuardedAccess.isLoading() && !Clock.isInGame()) {
      EventRouter.drawText(Clock.getBodyFont(), g, GuardedAccess.getStatusText(), StaticHelpers.getScreenWidth() - 2, 2, 1, EventRouter.hasShadow());
    } else if (Accessors.getPlatformType() == 1 && !Clock.isRemote()) {
      EventRouter.drawText(Clock.getBodyFont(), g, GuardedAccess.getStatusText(), StaticHelpers.getScreenWidth() - 2, FieldReaders.getScreenHeight() - 15, 1, EventRouter.hasShadow());
    } else {
      EventRouter.drawText(Clock.getBodyFont(), g, GuardedAccess.getStatusText(), StaticHelpers.getScreenWidth() - 2, 2, 1, EventRouter.hasShadow());
    } 
    // Nothing else is drawn while an overlay is set.
    if (GameHelper.getOverlay() == null) {
      if (Clock.isInGame()) {
        // The banner sits above the entry block and is clamped to y 25. For example, midY 100 with
        // 5 entries gives 100 - 75 - 15 = 10, which becomes 25.
        int i = FieldAccessors.getMidY() - getMenuItems(this).length * 15 - 15;
        if (i < 25)
          i = 25; 
        if (Clock.getBannerImage() != null)
          drawIcon(g, Clock.getBannerImage(), GameHelper.getCenterX(), i, 3); 
        for (int m = 0; m < getMenuItems(this).length; m++) {
          GameHelper.drawButton(getMenuItems(this)[m], g);
        } 
        GameStateAccessors.resetClip(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        // Arrow next to the selected item: blinks when no frame is set
        if (FieldReaders.getArrowFrame() == -1) {
          // With no arrow frame set, the arrow blinks: tick % 20 above 10 shows it for 9 of every
          // 20 ticks. It is drawn 10 pixels left of the label of entry warningLevel + 2.
          if (EventRouter.getTick() % 20 > 10)
            drawSprite(g, StaticHelpers.getArrowImage(), 0, 14, 7, 7, 0, (StaticHelpers.getScreenWidth() - GameHelper.textWidth(StaticHelpers.getMenuFont(), Accessors.getLabel(getMenuItems(this)[getWarningLevel(this) + 2])) >> 1) - 10, GuardedAccess.getButtonY(getMenuItems(this)[getWarningLevel(this) + 2]) + 10, 0); 
        } else {
          drawSprite(g, StaticHelpers.getArrowImage(), 0, FieldReaders.getArrowFrame() * 7, 7, 7, 0, (StaticHelpers.getScreenWidth() - GameHelper.textWidth(StaticHelpers.getMenuFont(), Accessors.getLabel(getMenuItems(this)[getWarningLevel(this) + 2])) >> 1) - 10, GuardedAccess.getButtonY(getMenuItems(this)[getWarningLevel(this) + 2]) + 9, 0);
        } 
      } else if (!GameHelper.isBusy()) {
        drawIcon(g, Clock.getBannerImage(), GameHelper.getCenterX(), FieldAccessors.getMidY() - 32, 3);
        if (GuardedAccess.isLoading()) {
          if (getActiveDialog() != null)
            GameHelper.drawButton(getActiveDialog(), g); 
          GameStateAccessors.resetClip(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
          // The loading text combines the loading label, the progress number and a decoded suffix,
          // drawn 24 pixels below midY.
          GameHelper.drawString(GameStateAccessors.getFont(), g, FieldAccessors.bufferToString(GameStateAccessors.appendString(FieldReaders.appendInt(new StringBuffer(GameHelper.prepareText(StaticHelpers.getLoadingLabel())), GameHelper.getProgress()), EventRouter.decodeString(getEncodedTable(), 165, 1, 3118))), StaticHelpers.getScreenWidth() / 2, FieldAccessors.getMidY() + 24, 2);
          Image f = (StaticHelpers.guardValue() <= 0) ? GameScreen3.barBackLeft : null;
          Image k = (EventRouter.guardValue() < 0) ? GameScreen3.barBackMiddle : null;
          Image l = (StaticHelpers.guardValue() <= 0) ? GameScreen3.barBackRight : null;
          // Both bars are 100 pixels wide and centred 45 pixels below midY: the background at 100
          // percent, then the fill at the current progress.
          drawTriple(f, k, l, StaticHelpers.getScreenWidth() / 2 - 50, FieldAccessors.getMidY() + 45, 100.0F, g);
          Image m = (Accessors.guardValue() <= 0) ? GameScreen3.barFillLeft : null;
          Image y = (StaticHelpers.guardValue() < 0) ? GameScreen3.barFillMiddle : null;
          Image w = (FieldAccessors.guardValue() > 0) ? GameScreen3.barFillRight : null;
          drawTriple(m, y, w, StaticHelpers.getScreenWidth() / 2 - 50, FieldAccessors.getMidY() + 45, GameHelper.getProgress(), g);
        } else {
          GameHelper.drawString(GameStateAccessors.getFont(), g, (Clock.getStatus() >= 0) ? R.waitText : null, GameHelper.getCenterX(), FieldAccessors.getMidY() + 24, 2);
          if (getActiveDialog() != null) {
            GameHelper.drawButton(getActiveDialog(), g);
          }
        } 
      } 
    } 
  }
  
  @Override
  public final void show() {
    GameHelper.resetKeys();
    GameScreen3.cameraY = 0;
    GameScreen3.cameraX = 0;
    initMenu(this);
    GameScreen.gameScreen = null;
    String text = GameHelper.readSetting(GameStateAccessors.decodeString(getEncodedTable(), 166, 10, 990));
    int count = -1;
    if (text != null && !FieldAccessors.stringEquals(text, Accessors.emptyString()))
      count = GuardedAccess.parseNumber(text); 
    if (count > 0) {
      hasSave = true;
      GameStateAccessors.selectTab(0);
    } 
    needsRedraw = true;
    // Entry warningLevel + 2 (action 17) gets the game label, a decoded joiner and the selected
    // item's name, so the catalogue must already be loaded.
    getMenuItems(this)[getWarningLevel(this) + 2].label = FieldAccessors.bufferToString(GameStateAccessors.appendString(GameStateAccessors.appendString(new StringBuffer(GameHelper.prepareText(GuardedAccess.getGameLabel())), AudioPlayer.decodeString(getEncodedTable(), 176, 2, 2385)), GuardedAccess.getItemNames()[FieldReaders.getSelectedItem()]));
    this.middleCommand = new Button(Accessors.emptyString(), this, FieldAccessors.getActionId(getMenuItems(this)[getFocusIndex()]), null);
    getMenuItems(this)[getWarningLevel(this) + 1].label = EventRouter.getPlayLabel();
    // The sound entry exists only when the menu has its full length of warningLevel + 4 entries.
    if (getMenuItems(this).length == getWarningLevel(this) + 4)
      getMenuItems(this)[getWarningLevel(this) + 3].label = Accessors.getSoundLabel(); 
    super.show();
  }
  
  @Override
  public final void onPause() {
    if (FieldAccessors.isAutoLaunch()) {
      frameCounter = getFrameCounter() + 1;
      // The reset happens only on exactly the 50th frame.
      if (frameCounter == 50) {
        MenuScreen5 menu = Clock.getMenuScreen();
        // The countdown starts in this same call, so continueStartup runs 30 calls after this one,
        // counting this one.
        delayTimer = 30;
        GameStateAccessors.showDisplay(EventRouter.getDisplayable());
        GameMidlet.selectedUrl = null;
        GameMidlet.selectedId = 0;
        initMenu(menu);
        if (GuardedAccess.guardValue() >= 0)
          GameScreen.showMessage((String)null); 
      } 
      // From the 100th frame on, each call launches again for as long as the pending game stays
      // valid.
      if (getFrameCounter() >= 100 && 
        EventRouter.isValid(Clock.getPendingGame())) {
        if (FieldReaders.getGameScreen() == null)
          GameScreen.gameScreen = new GameScreen4(); 
        EventRouter.switchTo(FieldReaders.getGameScreen());
        GuardedAccess.launch(GuardedAccess.getGameState());
        restartPending = false;
      } 
    } 
    if (getDelayTimer() > 0) {
      delayTimer = getDelayTimer() - 1;
      if (delayTimer == 0)
        EventRouter.continueStartup(); 
    } 
    // Marks only the focused entry as pressed, so the highlight follows focusIndex.
    for (int i = 0; i < getMenuItems(this).length; i++) {
      if (i == getFocusIndex()) {
        getMenuItems(this)[i].pressed = true;
        continue;
      } 
      getMenuItems(this)[i].pressed = false;
    } 
    GameScreen3.cameraX = FieldAccessors.getTopOffset() + 1;
    // Outside game mode the dialog button is dropped once busy or when progress reaches 100.
    if (!Clock.isInGame() && (GameHelper.isBusy() || GameHelper.getProgress() == 100))
      activeDialog = null; 
    super.onPause();
  }
  
  @Override
  public final void handleInput() {
    if (Clock.isRemote()) {
      if (getBackButton(this) != null && 
        Accessors.isPressed(getBackButton(this)))
        GameHelper.activate(getBackButton(this)); 
      // Outside game mode only the back and dialog buttons react, and the menu entries are
      // skipped.
      if (!Clock.isInGame()) {
        if (getActiveDialog() != null && 
          Accessors.isPressed(getActiveDialog()))
          GameHelper.activate(getActiveDialog()); 
        super.handleInput();
        return;
      } 
      for (int m = 0; m < getMenuItems(this).length; m++) {
        if (getMenuItems(this)[m] != null && 
          Accessors.isPressed(getMenuItems(this)[m]))
          GameHelper.activate(getMenuItems(this)[m]); 
      } 
    } else {
      if (Accessors.getPlatformType() == 1 && Accessors.getKeyStates()[13]) {
        // Each key flag is cleared once handled, so one press acts once.
        Accessors.getKeyStates()[13] = false;
        GameHelper.activate(getBackButton(this));
      } 
      if (Clock.isInGame()) {
        // Move the focus through the entries, wrapping at both ends
        if (Accessors.getKeyStates()[8]) {
          int m = getMenuItems(this).length;
          Accessors.getKeyStates()[8] = false;
          focusIndex = getFocusIndex() + 1;
          // For example, with 4 entries, moving forward from 3 goes to 0, and moving back from 0
          // goes to 3.
          if (focusIndex > m - 1) {
            focusIndex = 0;
          } 
          // Rebuilds the middle command so the centre key follows the new focus.
          refreshCursor(this);
        } 
        if (Accessors.getKeyStates()[2]) {
          int m = getMenuItems(this).length;
          Accessors.getKeyStates()[2] = false;
          focusIndex = getFocusIndex() - 1;
          if (focusIndex < 0) {
            focusIndex = m - 1;
          } 
          refreshCursor(this);
        } 
      } 
    } 
    super.handleInput();
  }
  
  /**
   * Repeats show's relabelling without resetting keys, and ends in the base show.
   */
  public final void refreshMenus() {
    GameScreen3.cameraY = 0;
    GameScreen3.cameraX = 0;
    initMenu(this);
    GameScreen.gameScreen = null;
    String text = GameHelper.readSetting(FieldReaders.decodeString(getEncodedTable(), 178, 10, 2690));
    int count = -1;
    if (text != null && !FieldAccessors.stringEquals(text, Accessors.emptyString()))
      count = GuardedAccess.parseNumber(text); 
    if (count > 0) {
      hasSave = true;
      GameStateAccessors.selectTab(0);
    } 
    needsRedraw = true;
    getMenuItems(this)[getWarningLevel(this) + 2].label = FieldAccessors.bufferToString(GameStateAccessors.appendString(GameStateAccessors.appendString(new StringBuffer(GameHelper.prepareText(GuardedAccess.getGameLabel())), FieldReaders.decodeString(getEncodedTable(), 188, 2, 1049)), GuardedAccess.getItemNames()[FieldReaders.getSelectedItem()]));
    this.middleCommand = new Button(Accessors.emptyString(), this, FieldAccessors.getActionId(getMenuItems(this)[getFocusIndex()]), null);
    getMenuItems(this)[getWarningLevel(this) + 1].label = EventRouter.getPlayLabel();
    if (getMenuItems(this).length == getWarningLevel(this) + 4) {
      getMenuItems(this)[getWarningLevel(this) + 3].label = Accessors.getSoundLabel();
    } 
    super.show();
  }
  
  /**
   * Prepares launch of the selected catalogue entry: its URL and id go to GameMidlet, and its
   * level is applied only when it differs from the current one. The delayTimer of 30 then lets
   * onPause call continueStartup after the countdown.
   */
  public final void buildMenuItems() {
    delayTimer = 30;
    GameStateAccessors.showDisplay(EventRouter.getDisplayable());
    if (EventRouter.isValid(Clock.getPendingGame())) {
      StaticHelpers.prepare(Clock.getPendingGame());
    } 
    GameMidlet.selectedUrl = GameStateAccessors.getItemUrls()[FieldReaders.getSelectedItem()];
    GameMidlet.selectedId = GameStateAccessors.getItemIds()[FieldReaders.getSelectedItem()];
    if (EventRouter.getItemLevels()[FieldReaders.getSelectedItem()] != FieldReaders.getCurrentLevel()) {
      StaticHelpers.applyLevel(EventRouter.getItemLevels()[FieldReaders.getSelectedItem()]);
    } 
    GameScreen4.pendingText = GuardedAccess.getItemNames()[FieldReaders.getSelectedItem()];
    initMenu(this);
    GameHelper.resetKeys();
  }
  
  /**
   * Returns the menu to its initial state.
   */
  public final void resetGame() {
    GameScreen3.cameraX = 0;
    GameScreen3.cameraY = 0;
    initMenu(this);
    hasSave = false;
    menuState = 0;
    needsRedraw = false;
    loaded = false;
    scrollIndex = 0;
    if (!Clock.isInGame()) {
      Button t;
      // The press-key button (action 2) starts pressed, centred 45 pixels below midY, and its y is
      // kept at least 26 pixels above the bottom.
      activeDialog = t = new Button(Accessors.getPressKeyLabel(), this, 2, null);
      t.pressed = true;
      getActiveDialog().x = StaticHelpers.getScreenWidth() / 2 - FieldAccessors.getButtonWidth() / 2;
      getActiveDialog().y = FieldAccessors.getMidY() + 45;
      if (GuardedAccess.getButtonY(getActiveDialog()) > FieldReaders.getScreenHeight() - 26)
        getActiveDialog().y = FieldReaders.getScreenHeight() - 26; 
    } 
    if (!Clock.isRemote()) {
      focusIndex = 0;
      refreshCursor(this);
    } 
    super.show();
  }
  
  /**
   * Sets every static back to its default, including encodedTable, so cinitclone must run again
   * before any string is decoded or a new instance is built.
   */
  public static void clears() {
    instance = null;
    listMenu = null;
    hasSave = false;
    focusIndex = 0;
    frameCounter = 0;
    delayTimer = 0;
    activeDialog = null;
    itemNames = null;
    itemUrls = null;
    selectedSlot = 0;
    itemEnabled = null;
    itemIds = null;
    soundEnabled = false;
    itemLevels = null;
    pendingMessage = null;
    paused = false;
    lastError = null;
    restartPending = false;
    itemCounts = null;
    encodedTable = null;
    lastMenuItem = 0;
    needsRedraw = false;
    menuState = 0;
    animOffset = 0;
    scrollIndex = 0;
    loaded = false;
    highlightIndex = 0;
  }
}
