package game;

import app.main.GameMidlet;
import game.main.MainCodec;
import game.main.MainData;
import game.main.MainHelper;
import game.main.MainState;
import game.main.MainView;
import game.main.Screens;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class MenuScreen5 extends GameScreen2 implements Callback {
  
  public static int animOffset;
  
  private static int delayTimer;
  
  public static boolean[] itemEnabled;
  
  public static int[] itemCounts;
  
  // Encoded string table, read through the decodeString helpers
  private static short[] encodedTable;
  
  public static int lastMenuItem;
  
  public static boolean needsRedraw;
  
  public static boolean soundEnabled;
  
  private static int frameCounter;
  
  public static boolean restartPending;
  
  public static String[] itemNames;
  
  public static byte[] itemLevels;
  
  public static int highlightIndex;
  
  private static Button activeDialog;
  
  public static boolean loaded;
  
  public static boolean hasSave;
  
  public static int scrollIndex;
  
  private static int focusIndex;
  
  public static String lastError;
  
  public static int menuState;
  
  public static short[] itemIds;
  
  public static byte selectedSlot;
  
  public static boolean paused;
  
  public static String pendingMessage;
  
  static {
    Static.regClass(117);
    cinitclone();
  }
  
  public static String[] itemUrls;
  
  private Button backButton;
  
  private Button[] menuItems;
  
  private int warningLevel;
  
  public static void cinitclone() {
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
    MainHelper.init(55);
    if (Engine.getStatus() >= 0) {
      itemCounts = new int[3];
      loaded = false;
      highlightIndex = -1;
    }
  }
  
  public MenuScreen5() {
    initMenu(this);
    if (!Engine.isRemote()) {
      focusIndex = 0;
      refreshCursor(this);
    } 
    Support.applyInts(-1, -1);
    GameScreen3.cameraX = 100;
    GameScreen3.cameraY = 200;
    if (getBackButton(this) == null) {
      backButton = new Button(MainData.decodeString(getEncodedTable(), 0, 11, 948), this, 13, null);
      getBackButton(this).posX = Device.getScreenWidth() - 75;
      if (Util.getPlatformType() == 1 && !Engine.isRemote()) {
        getBackButton(this).posY = MainData.getScreenHeight() - 20;
      } else {
        getBackButton(this).posY = 8;
      }
    } 
    Util.getPlatformType();
  }
  
  // The accessors below hand out their value only while their guard check passes
  private static void drawIcon(Graphics2 g, Object image, int x, int y, int flags) {
    if (Support.guardValue() < 0) {
      Image icon = (Image)image;
      g.drawImage(icon, x, y, 3);
    } 
  }
  
  private static int getFocusIndex() {
    return (Util.guardValue() < 0) ? focusIndex : 0;
  }
  
  private static int getDelayTimer() {
    return (MainHelper.guardValue() >= 0) ? delayTimer : 0;
  }
  
  private static Button[] getMenuItems(MenuScreen5 screen) {
    return (Support.guardValue() < 0) ? screen.menuItems : null;
  }
  
  public static Button getActiveDialog() {
    return (Support.guardValue() < 0) ? activeDialog : null;
  }
  
  public static void showHelp() {
    MainState.parseMenuData(Support.getDefaultMenuData());
  }
  
  public static void loadMenuData() {
    String arrayName22 = Support.getDefaultMenuData();
    itemCounts = new int[3];
    String itemParts[] = Engine.splitFields(Device.toAscii(arrayName22), MainState.decodeString(getEncodedTable(), 11, 1, 677), 0);
    // The second-to-last field is the level applied before any item row is parsed; for fields
    // "a,b,c,3,1" the level is 3 and the slot is 1.
    byte parsedLevel = Engine.parseByte(itemParts[itemParts.length - 2]);
    Device.applyLevel(parsedLevel);
    // The last two fields are trailer values, so item rows are the fields before them; fewer than
    // two fields makes the array sizes negative and throws.
    itemNames = new String[itemParts.length - 2];
    itemUrls = new String[itemParts.length - 2];
    itemIds = new short[itemParts.length - 2];
    itemLevels = new byte[itemParts.length - 2];
    itemEnabled = new boolean[2];
    for (int itemParts22 = 0; itemParts22 < itemParts.length - 2; itemParts22++) {
      String dataParts[] = Engine.splitFields(Device.toAscii(itemParts[itemParts22]), MainState.decodeString(getEncodedTable(), 18, 1, 3219), 0);
      MainState.getItemNames()[itemParts22] = dataParts[0];
      MainView.getItemUrls()[itemParts22] = dataParts[1];
      MainView.getItemIds()[itemParts22] = Support.parseShort(dataParts[2]);
      Support.getItemLevels()[itemParts22] = Engine.parseByte(Device.toAscii(dataParts[3]));
      // Each item's level indexes itemCounts, which has three entries, so a level outside 0 to 2
      // throws here and stops the load.
      MainData.getItemCounts()[Support.getItemLevels()[itemParts22]]++;
    } 
    // The last field is the selected slot, read after all item rows.
    selectedSlot = Engine.parseByte(itemParts[itemParts.length - 1]);
    // The record is written in the same order loadSavedState reads it: level byte, item count
    // byte, then per item name, url, id short and level byte, then the slot byte.
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try {
      Toolkit.writeByte(dos, MainData.getCurrentLevel());
      // The count is written as a single byte, so the reader only gets the count back intact while
      // the item list stays small enough to fit one byte.
      Toolkit.writeByte(dos, (MainState.getItemNames()).length);
      for (int i = 0; i < (MainState.getItemNames()).length; i++) {
        Toolkit.writeString(dos, MainState.getItemNames()[i]);
        Toolkit.writeString(dos, MainView.getItemUrls()[i]);
        MainHelper.writeShort(dos, MainView.getItemIds()[i]);
        Toolkit.writeByte(dos, Support.getItemLevels()[i]);
      } 
      Toolkit.writeByte(dos, Toolkit.getSelectedSlot());
      Device.saveRecord(MainState.decodeString(getEncodedTable(), 12, 6, 367), Support.toByteArray(bos));
      Support.closeOutput(dos);
      Support.cleanup();
    } catch (Exception ex) {
      Util.printTrace(ex);
    } 
    // Startup continues whether or not the record was saved.
    Support.continueStartup();
  }
  
  public static void onIdle() {}
  
  /**
   * Restores the item list from the stored record; with no record the default menu data is parsed
   * instead.
   */
  public static void loadSavedState() {
    byte data[] = MainState.readRecord(Util.decodeString(getEncodedTable(), 19, 6, 2804));
    if (data == null) {
      MainState.parseMenuData(Support.getDefaultMenuData());
      return;
    } 
    DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
    try {
      // Counts are rebuilt from zero because the loop below increments them per item level.
      itemCounts = new int[3];
      Device.applyLevel(Support.readByte(stream));
      // A stored count read back as a negative byte makes the array allocations below throw.
      byte c = Support.readByte(stream);
      itemNames = new String[c];
      itemUrls = new String[c];
      itemIds = new short[c];
      itemLevels = new byte[c];
      for (int count = 0; count < c; count++) {
        MainState.getItemNames()[count] = Device.readString(stream);
        MainView.getItemUrls()[count] = Device.readString(stream);
        MainView.getItemIds()[count] = MainHelper.readShort(stream);
        Support.getItemLevels()[count] = Support.readByte(stream);
        // The same level-indexed counting as the parser, so a stored level outside 0 to 2 throws
        // here.
        MainData.getItemCounts()[Support.getItemLevels()[count]]++;
      } 
      selectedSlot = Support.readByte(stream);
      MainState.closeInput(stream);
      Support.cleanup();
    } catch (IOException ex) {
      Util.printTrace(ex);
    } 
  }
  
  /**
   * Rebuilds the menu buttons; warningLevel becomes 1 when either a non-empty setting exists or a
   * per-slot record exists, and that shifts every later entry down one place.
   */
  private void restart() {
    this.warningLevel = 0;
    String warningText = Toolkit.readSetting(MainState.decodeString(getEncodedTable(), 25, 3, 1033));
    boolean data;
    if (warningText == null) {
      String testStr = MainHelper.bufferToString(MainData.appendInt(new StringBuffer(Support.decodeString(getEncodedTable(), 28, 6, 2287)), MainData.getSelectedItem()));
      data = MainState.readRecord(testStr) != null;
    } else {
      data = !MainHelper.stringEquals(warningText, Util.emptyString()) || MainState.readRecord(MainHelper.bufferToString(MainData.appendInt(new StringBuffer(MainData.decodeString(getEncodedTable(), 34, 6, 486)), MainData.getSelectedItem()))) != null;
    } 
    if (data)
      this.warningLevel = 1; 
    // Size is the base 3 or 4 entries plus warningLevel; variants above 1 drop the trailing sound
    // entry. With warningLevel 1 and variant 0 the menu holds 5 buttons.
    this.menuItems = new Button[Util.getVariant() > 1 ? (getWarningLevel(this) + 3) : (getWarningLevel(this) + 4)];
    // Starts the column so the buttons, 30 pixels apart, sit around the vertical middle; with 4
    // buttons y starts at midY - 32.
    int y = MainHelper.getMidY() - getMenuItems(this).length * 15 + 28;
    for (int m = 0; m < getMenuItems(this).length; m++) {
      // Slot order depends on warningLevel: with it set, entry 1 is an extra new-game button
      // (action 10100) and play, info and sound each move down one index.
      switch (m) {
        case 0:
          // The first label starts empty and is filled per branch below.
          getMenuItems(this)[0] = new Button(Util.emptyString(), this, 3, null);
          if (warningText == null) {
            getMenuItems(this)[0].label = Toolkit.getNewGameLabel();
            String testStr = MainHelper.bufferToString(MainData.appendInt(new StringBuffer(Util.decodeString(getEncodedTable(), 40, 6, 2909)), MainData.getSelectedItem()));
            if (MainState.readRecord(testStr) != null)
              getMenuItems(this)[0].label = Engine.getFooterImage(); 
            break;
          } 
          if (MainHelper.stringEquals(warningText, Util.emptyString())) {
            getMenuItems(this)[0].label = Toolkit.getNewGameLabel();
            String testStr = MainHelper.bufferToString(MainData.appendInt(new StringBuffer(MainCodec.decodeString(getEncodedTable(), 46, 6, 2534)), MainData.getSelectedItem()));
            if (MainState.readRecord(testStr) != null)
              getMenuItems(this)[0].label = Engine.getFooterImage(); 
            break;
          } 
          // Otherwise the label is built from the name prefix and the stored setting text.
          getMenuItems(this)[0].label = MainHelper.bufferToString(MainView.appendString(MainView.appendString(new StringBuffer(Toolkit.prepareText(Util.getNamePrefix())), MainData.decodeString(getEncodedTable(), 52, 2, 2575)), warningText));
          // Long labels are cut to 23 characters and get a suffix
          if (Device.textLength(Util.getLabel(getMenuItems(this)[0])) > 23) {
            getMenuItems(this)[0].label = MainData.substring(Util.getLabel(getMenuItems(this)[0]), 0, 23);
            Button t = getMenuItems(this)[0];
            t.label = MainHelper.bufferToString(MainView.appendString(new StringBuffer(Toolkit.prepareText(Util.getLabel(t))), MainData.decodeString(getEncodedTable(), 54, 3, 625)));
          } 
          break;
        case 1:
          if (getWarningLevel(this) == 1) {
            getMenuItems(this)[1] = new Button(Util.emptyString(), this, 10100, null);
            getMenuItems(this)[1].label = Toolkit.getNewGameLabel();
            break;
          } 
          getMenuItems(this)[1] = new Button(Support.getPlayLabel(), this, 7, null);
          break;
        case 2:
          if (getWarningLevel(this) == 1) {
            getMenuItems(this)[2] = new Button(Support.getPlayLabel(), this, 7, null);
            break;
          } 
          getMenuItems(this)[2] = new Button(Util.emptyString(), this, 17, null);
          break;
        case 3:
          if (getWarningLevel(this) == 1) {
            getMenuItems(this)[3] = new Button(Util.emptyString(), this, 17, null);
            break;
          } 
          getMenuItems(this)[3] = new Button(Util.getSoundLabel(), this, 8, null);
          break;
        case 4:
          getMenuItems(this)[4] = new Button(Util.getSoundLabel(), this, 8, null);
          break;
      } 
      getMenuItems(this)[m].posY = y;
      Button b = getMenuItems(this)[m];
      if (Util.guardValue() < 0)
        b.reset(); 
      // Centres each button horizontally using its own width.
      getMenuItems(this)[m].posX = (Device.getScreenWidth() - MainView.getWidth(getMenuItems(this)[m])) / 2;
      y += 30;
    } 
  }
  
  /**
   * The first line builds a debug string whose result is not kept; only the middle command
   * matters.
   */
  private void layoutFooter() {
    MainData.appendInt(MainView.appendString(Support.appendBoolean(new StringBuffer(MainCodec.decodeString(getEncodedTable(), 57, 13, 2430)), Engine.isInGame()), Util.decodeString(getEncodedTable(), 70, 9, 1406)), getFocusIndex());
    if (Engine.isInGame()) {
      // In game, the middle command repeats the action of the focused menu entry.
      this.middleCommand = new Button(Util.emptyString(), this, MainHelper.getActionId(getMenuItems(this)[getFocusIndex()]), null);
      return;
    } 
    this.middleCommand = getActiveDialog();
  }
  
  private static short[] getEncodedTable() {
    return (MainData.guardValue() <= 0) ? encodedTable : null;
  }
  
  private static int getWarningLevel(MenuScreen5 screen) {
    return (MainState.guardValue() > 0) ? screen.warningLevel : 0;
  }
  
  private static void refreshCursor(MenuScreen5 screen) {
    if (MainData.guardValue() < 0) {
      screen.layoutFooter();
    }
  }
  
  private static int getFrameCounter() {
    return (MainData.guardValue() < 0) ? frameCounter : 0;
  }
  
  private static void initMenu(MenuScreen5 screen) {
    if (Engine.getStatus() > 0) {
      screen.restart();
    }
  }
  
  private static Button getBackButton(MenuScreen5 screen) {
    return (MainData.guardValue() <= 0) ? screen.backButton : null;
  }
  
  private static void drawTriple(Object left, Object middle, Object right, float x, float y, float percent, Graphics2 g) {
    if (MainHelper.guardValue() >= 0) {
      GameScreen3.drawBar((Image)left, (Image)middle, (Image)right, x, y, percent, g);
    } 
  }
  
  private static void drawSprite(Graphics2 g, Object image, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int x, int y, int anchor) {
    if (Engine.getStatus() >= 0) {
      g.drawRegion((Image)image, 0, srcY, 7, 7, 0, x, y, 0);
    } 
  }
  
  @Override
  public final void onEvent(int type, Object arg) {
    // Event types are the action ids given to the buttons, so each id below must match a Button
    // built in this class or handled elsewhere.
    if (type == 1000) {
      Toolkit.resetKeys();
    } 
    if (type == 1 || type == 4) {
      Support.openMenu(this);
    } 
    if (type == 2) {
      paused = false;
      Button t;
      activeDialog = t = new Button(Support.getBackLabel(), this, 4, null);
      t.posX = Device.getScreenWidth() / 2 - MainHelper.getButtonWidth() / 2;
      getActiveDialog().posY = MainHelper.getMidY() + 65;
      super.secondaryCommand = null;
      if (!Engine.isRemote()) {
        getActiveDialog().posX = Device.getScreenWidth() / 2 - MainHelper.getButtonWidth() / 2;
        getActiveDialog().posY = MainData.getScreenHeight() - MainView.getSoftkeyHeight() - 1;
      } 
      this.middleCommand = new Button(Util.emptyString(), this, 4, null);
      if (!MainState.isLoading()) {
        GameState g = MainState.getGameState();
        if (Device.guardValue() < 0)
          g.setMode((byte) 1); 
        if (!Engine.isRemote()) {
          getActiveDialog().focused = true;
          this.middleCommand = new Button(Util.emptyString(), this, 4, null);
        } 
        loaded = true;
      } 
    } 
    if (type == 3) {
      if (MainData.getGameScreen() == null)
        Screens.gameScreen = new GameScreen4(); 
      MainHelper.attachScreen(MainData.getGameScreen());
      // Resume is tried only when neither the global setting nor the per-slot setting holds a
      // non-empty value; otherwise the existing game screen is shown.
      int hasGlobalSave;
      if (Toolkit.readSetting(MainHelper.decodeString(getEncodedTable(), 79, 3, 1475)) == null) {
        hasGlobalSave = 0;
      } else if (MainHelper.stringEquals(Toolkit.readSetting(MainView.decodeString(getEncodedTable(), 94, 3, 498)), Util.emptyString())) {
        hasGlobalSave = 0;
      } else {
        hasGlobalSave = 1;
      } 
      int hasSlotSave;
      if (Toolkit.readSetting(MainHelper.bufferToString(MainData.appendInt(new StringBuffer(Engine.decodeString(getEncodedTable(), 82, 6, 1684)), MainData.getSelectedItem()))) == null) {
        hasSlotSave = 0;
      } else if (MainHelper.stringEquals(Toolkit.readSetting(MainHelper.bufferToString(MainData.appendInt(new StringBuffer(MainState.decodeString(getEncodedTable(), 97, 6, 1777)), MainData.getSelectedItem()))), Util.emptyString())) {
        hasSlotSave = 0;
      } else {
        hasSlotSave = 1;
      } 
      if (hasGlobalSave == 0 && hasSlotSave == 0) {
        Toolkit.resetKeys();
        // A non-empty stored name resumes that game; an empty or absent one starts a new game.
        String name = Toolkit.readSetting(MainHelper.bufferToString(MainData.appendInt(new StringBuffer(Util.decodeString(getEncodedTable(), 88, 6, 1862)), MainData.getSelectedItem())));
        if (name != null && !MainHelper.stringEquals(name, Util.emptyString())) {
          MainData.getGameScreen().resuming = true;
          Toolkit.resetKeys();
          MainHelper.resetState(MainState.getGameState());
          MainView.resumeGame(MainState.getGameState(), name, Util.emptyString(), Util.decodeString(getEncodedTable(), 103, 5, 1953), (byte) 1);
        } else {
          MainData.startNewGame(MainState.getGameState(), Util.emptyString());
        } 
        MainHelper.startGame();
      } else {
        Support.switchTo(MainData.getGameScreen());
      } 
      // Runs after either branch, so the selected item index must be within itemNames.
      GameScreen4.selectedName = MainState.getItemNames()[MainData.getSelectedItem()];
    } 
    if (type == 10100) {
      if (MainData.getGameScreen() == null)
        Screens.gameScreen = new GameScreen4(); 
      MainHelper.attachScreen(MainData.getGameScreen());
      Toolkit.resetKeys();
      MainData.startNewGame(MainState.getGameState(), Util.emptyString());
      MainHelper.startGame();
      GameScreen4.selectedName = MainState.getItemNames()[MainData.getSelectedItem()];
    } 
    if (type == 5) {
      MainState.prepareList();
      // With a single item there is nothing to choose, so no list is shown.
      if ((MainState.getItemNames()).length == 1)
        return; 
      Atlas listMenu = new Atlas(Util.emptyString());
      for (int i = 0; i < (MainState.getItemNames()).length; i++) {
        Button button = new Button(MainState.getItemNames()[i], this, 6, null);
        Device.addEntry(listMenu, button);
      } 
      MainState.setMenu(Engine.getListMenu(), listMenu);
      if (!Engine.isRemote())
        Engine.getListMenu().selectedIndex = MainData.getSelectedItem(); 
    } 
    if (type == 6) {
      lastMenuItem = MainData.getSelectedIndex(Engine.getListMenu());
      Toolkit.returnTo(this);
    } 
    if (type == 7) {
      if (MainData.getGameScreen() == null)
        Screens.gameScreen = new GameScreen4(); 
      MainHelper.attachScreen(MainData.getGameScreen());
    } 
    if (type == 8) {
      // The current setting picks which list row starts selected: 0 for on, 1 for off.
      boolean isOn = (Engine.readIntSetting(MainState.decodeString(getEncodedTable(), 108, 10, 1768)) == 1);
      Atlas list = new Atlas(MainCodec.decodeString(getEncodedTable(), 118, 8, 2703));
      Device.addEntry(list, new Button(Device.getOnLabel(), this, 9, null));
      Device.addEntry(list, new Button(Device.getOffLabel(), this, 10, null));
      MainState.setMenu(Engine.getListMenu(), list);
      if (isOn) {
        Engine.getListMenu().selectedIndex = 0;
      } else {
        Engine.getListMenu().selectedIndex = 1;
      } 
    } 
    if (type == 9) {
      Util.saveSetting(MainHelper.decodeString(getEncodedTable(), 126, 10, 705), 1);
      Device.sendEvent(MainHelper.getCanvas(), 8885);
    } 
    if (type == 10) {
      Util.saveSetting(MainHelper.decodeString(getEncodedTable(), 136, 10, 2918), 0);
      Device.sendEvent(MainHelper.getCanvas(), 8885);
    } 
    if (type == 11) {
      if (MainData.getGameScreen() == null)
        Screens.gameScreen = new GameScreen4(); 
      MainHelper.attachScreen(MainData.getGameScreen());
      String data = Toolkit.readSetting(MainHelper.bufferToString(MainData.appendInt(new StringBuffer(Util.decodeString(getEncodedTable(), 146, 6, 2650)), MainData.getSelectedItem())));
      if (data != null && !MainHelper.stringEquals(data, Util.emptyString())) {
        MainData.getGameScreen().resuming = true;
        Toolkit.resetKeys();
        MainHelper.resetState(MainState.getGameState());
        MainView.resumeGame(MainState.getGameState(), data, Util.emptyString(), MainHelper.decodeString(getEncodedTable(), 152, 5, 1794), (byte) 1);
      } else {
        MainData.startNewGame(MainState.getGameState(), Util.emptyString());
      } 
      MainView.showDisplay(Support.getDisplayable());
    } 
    if (type == 12)
      Engine.openScreen(MainData.getHelpScreen()); 
    // Quit is only acted on for platform type 1; other platforms ignore it.
    if (type == 13 && (!MainState.isLoading() || Engine.isInGame()))
      switch (Util.getPlatformType()) {
        case 1:
          Device.quit();
          break;
        default:
          break;
      }  
    if (type == 14) {
      Button launch = new Button(Util.getYesLabel(), Engine.getMenuScreen(), 15, null);
      Button exit = new Button(MainState.getNoLabel(), Engine.getMenuScreen(), 16, null);
      Engine.showDialog((Support.guardValue() < 0) ? R.confirmText : null, launch, exit);
    } 
    if (type == 15) {
      if (MainCodec.guardValue() >= 0)
        RecordManager.deleteAllStores(); 
      Device.sendEvent(MainHelper.getCanvas(), 8885);
    } 
    if (type == 16) {
      MainData.closeDialog();
      Screens.nextScreen = null;
    } 
    if (type == 17) {
      if (Util.getInfoScreen() == null)
        Screens.infoScreen = new InfoScreen(); 
      InfoScreen info = Util.getInfoScreen();
      if (Engine.getStatus() > 0)
        info.show(); 
    } 
  }
  
  @Override
  public final void paint(Graphics2 g) {
    if (!Engine.isInGame()) {
      MainHelper.setColor(g, 0);
      MainData.fillRect(g, 0, 0, Device.getScreenWidth(), MainData.getScreenHeight());
    } else {
      Support.drawBackground(g);
    } 
    Support.drawText(Engine.getBodyFont(), g, MainHelper.bufferToString(MainView.appendString(MainData.appendInt(new StringBuffer(Toolkit.decodeString(getEncodedTable(), 157, 7, 1384)), Util.getVariant()), Util.decodeString(getEncodedTable(), 164, 1, 2794))), Device.getScreenWidth() - 2, 17, 1, Support.hasShadow());
    if (MainState.isLoading() && !Engine.isInGame()) {
      Support.drawText(Engine.getBodyFont(), g, MainState.getStatusText(), Device.getScreenWidth() - 2, 2, 1, Support.hasShadow());
    } else if (Util.getPlatformType() == 1 && !Engine.isRemote()) {
      Support.drawText(Engine.getBodyFont(), g, MainState.getStatusText(), Device.getScreenWidth() - 2, MainData.getScreenHeight() - 15, 1, Support.hasShadow());
    } else {
      Support.drawText(Engine.getBodyFont(), g, MainState.getStatusText(), Device.getScreenWidth() - 2, 2, 1, Support.hasShadow());
    } 
    if (Toolkit.getOverlay() == null) {
      if (Engine.isInGame()) {
        // Banner sits 15 pixels above the button column, but never above y = 25.
        int i = MainHelper.getMidY() - getMenuItems(this).length * 15 - 15;
        if (i < 25)
          i = 25; 
        if (Engine.getBannerImage() != null)
          drawIcon(g, Engine.getBannerImage(), Toolkit.getCenterX(), i, 3); 
        for (int m = 0; m < getMenuItems(this).length; m++) {
          Toolkit.drawButton(getMenuItems(this)[m], g);
        } 
        MainView.resetClip(g, 0, 0, Device.getScreenWidth(), MainData.getScreenHeight());
        // Arrow next to the selected item: blinks when no frame is set
        if (MainData.getArrowFrame() == -1) {
          // The arrow points at the entry at warningLevel + 2, whose position moves when the extra
          // entry is present.
          if (Support.getTick() % 20 > 10)
            drawSprite(g, Device.getArrowImage(), 0, 14, 7, 7, 0, (Device.getScreenWidth() - Toolkit.textWidth(Device.getMenuFont(), Util.getLabel(getMenuItems(this)[getWarningLevel(this) + 2])) >> 1) - 10, MainState.getButtonY(getMenuItems(this)[getWarningLevel(this) + 2]) + 10, 0); 
        } else {
          drawSprite(g, Device.getArrowImage(), 0, MainData.getArrowFrame() * 7, 7, 7, 0, (Device.getScreenWidth() - Toolkit.textWidth(Device.getMenuFont(), Util.getLabel(getMenuItems(this)[getWarningLevel(this) + 2])) >> 1) - 10, MainState.getButtonY(getMenuItems(this)[getWarningLevel(this) + 2]) + 9, 0);
        } 
      } else if (!Toolkit.isLoaded()) {
        drawIcon(g, Engine.getBannerImage(), Toolkit.getCenterX(), MainHelper.getMidY() - 32, 3);
        if (MainState.isLoading()) {
          if (getActiveDialog() != null)
            Toolkit.drawButton(getActiveDialog(), g); 
          MainView.resetClip(g, 0, 0, Device.getScreenWidth(), MainData.getScreenHeight());
          Toolkit.drawString(MainView.getFont(), g, MainHelper.bufferToString(MainView.appendString(MainData.appendInt(new StringBuffer(Toolkit.prepareText(Device.getLoadingLabel())), Toolkit.getProgress()), Support.decodeString(getEncodedTable(), 165, 1, 3118))), Device.getScreenWidth() / 2, MainHelper.getMidY() + 24, 2);
          Image f = (Device.guardValue() <= 0) ? GameScreen3.barBackLeft : null;
          Image k = (Support.guardValue() < 0) ? GameScreen3.barBackMiddle : null;
          Image l = (Device.guardValue() <= 0) ? GameScreen3.barBackRight : null;
          // Background bar is drawn at full 100 percent first; the fill bar on top uses the
          // current progress.
          drawTriple(f, k, l, Device.getScreenWidth() / 2 - 50, MainHelper.getMidY() + 45, 100.0F, g);
          Image m = (Util.guardValue() <= 0) ? GameScreen3.barFillLeft : null;
          Image y = (Device.guardValue() < 0) ? GameScreen3.barFillMiddle : null;
          Image w = (MainHelper.guardValue() > 0) ? GameScreen3.barFillRight : null;
          drawTriple(m, y, w, Device.getScreenWidth() / 2 - 50, MainHelper.getMidY() + 45, Toolkit.getProgress(), g);
        } else {
          Toolkit.drawString(MainView.getFont(), g, (Engine.getStatus() >= 0) ? R.waitText : null, Toolkit.getCenterX(), MainHelper.getMidY() + 24, 2);
          if (getActiveDialog() != null) {
            Toolkit.drawButton(getActiveDialog(), g);
          }
        } 
      } 
    } 
  }
  
  @Override
  public final void show() {
    Toolkit.resetKeys();
    GameScreen3.cameraY = 0;
    GameScreen3.cameraX = 0;
    initMenu(this);
    Screens.gameScreen = null;
    // Identity comparison with the empty string means an empty but distinct string still reaches
    // parseNumber.
    String text = Toolkit.readSetting(MainView.decodeString(getEncodedTable(), 166, 10, 990));
    int count = -1;
    if (text != null && text != Util.emptyString())
      count = MainState.parseNumber(text); 
    if (count > 0) {
      hasSave = true;
      MainView.selectTab(0);
    } 
    needsRedraw = true;
    // The same warningLevel-shifted indexes as restart(); the entry at warningLevel + 2 gets the
    // selected item's name.
    getMenuItems(this)[getWarningLevel(this) + 2].label = MainHelper.bufferToString(MainView.appendString(MainView.appendString(new StringBuffer(Toolkit.prepareText(MainState.getGameLabel())), MainCodec.decodeString(getEncodedTable(), 176, 2, 2385)), MainState.getItemNames()[MainData.getSelectedItem()]));
    this.middleCommand = new Button(Util.emptyString(), this, MainHelper.getActionId(getMenuItems(this)[getFocusIndex()]), null);
    getMenuItems(this)[getWarningLevel(this) + 1].label = Support.getPlayLabel();
    // The sound entry exists only when the menu was built with the extra fourth base slot.
    if (getMenuItems(this).length == getWarningLevel(this) + 4)
      getMenuItems(this)[getWarningLevel(this) + 3].label = Util.getSoundLabel(); 
    super.show();
  }
  
  @Override
  public final void onPause() {
    // Auto-launch runs on a frame count: at frame 50 the menu is reset and selection cleared, from
    // frame 100 a valid pending game is launched every call.
    if (MainHelper.isAutoLaunch()) {
      frameCounter = getFrameCounter() + 1;
      // Exact equality makes the reset happen once, as the counter keeps growing past 50.
      if (frameCounter == 50) {
        MenuScreen5 menu = Engine.getMenuScreen();
        delayTimer = 30;
        MainView.showDisplay(Support.getDisplayable());
        GameMidlet.selectedUrl = null;
        GameMidlet.selectedId = 0;
        initMenu(menu);
        if (MainState.guardValue() >= 0)
          Screens.showMessage((String)null); 
      } 
      if (getFrameCounter() >= 100 && 
        Support.isValid(Engine.getPendingGame())) {
        if (MainData.getGameScreen() == null)
          Screens.gameScreen = new GameScreen4(); 
        Support.switchTo(MainData.getGameScreen());
        MainState.launch(MainState.getGameState());
        restartPending = false;
      } 
    } 
    // Counts down the 30-tick delay; startup continues on the tick it reaches zero.
    if (getDelayTimer() > 0) {
      delayTimer = getDelayTimer() - 1;
      if (delayTimer == 0)
        Support.continueStartup(); 
    } 
    // Exactly one entry, the one at the focus index, is marked focused each call.
    for (int i = 0; i < getMenuItems(this).length; i++) {
      if (i == getFocusIndex()) {
        getMenuItems(this)[i].focused = true;
        continue;
      } 
      getMenuItems(this)[i].focused = false;
    } 
    GameScreen3.cameraX = MainHelper.getTopOffset() + 1;
    // Once loading is complete the press-key dialog is dropped outside the game.
    if (!Engine.isInGame() && (Toolkit.isLoaded() || Toolkit.getProgress() == 100))
      activeDialog = null; 
    super.onPause();
  }
  
  @Override
  public final void handleInput() {
    if (Engine.isRemote()) {
      if (getBackButton(this) != null && 
        Util.isPressed(getBackButton(this)))
        Toolkit.activate(getBackButton(this)); 
      if (!Engine.isInGame()) {
        if (getActiveDialog() != null && 
          Util.isPressed(getActiveDialog()))
          Toolkit.activate(getActiveDialog()); 
        super.handleInput();
        return;
      } 
      for (int m = 0; m < getMenuItems(this).length; m++) {
        if (getMenuItems(this)[m] != null && 
          Util.isPressed(getMenuItems(this)[m]))
          Toolkit.activate(getMenuItems(this)[m]); 
      } 
    } else {
      // Key 13 triggers the back button once and is cleared so it does not repeat.
      if (Util.getPlatformType() == 1 && Util.getKeyStates()[13]) {
        Util.getKeyStates()[13] = false;
        Toolkit.activate(getBackButton(this));
      } 
      if (Engine.isInGame()) {
        // Move the focus through the entries, wrapping at both ends
        if (Util.getKeyStates()[8]) {
          int m = getMenuItems(this).length;
          Util.getKeyStates()[8] = false;
          focusIndex = getFocusIndex() + 1;
          if (focusIndex > m - 1) {
            focusIndex = 0;
          } 
          refreshCursor(this);
        } 
        if (Util.getKeyStates()[2]) {
          int m = getMenuItems(this).length;
          Util.getKeyStates()[2] = false;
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
   * Same steps as show() but reads a different setting key; keep both in step when changing
   * either.
   */
  public final void refreshMenus() {
    GameScreen3.cameraY = 0;
    GameScreen3.cameraX = 0;
    initMenu(this);
    Screens.gameScreen = null;
    String text = Toolkit.readSetting(MainData.decodeString(getEncodedTable(), 178, 10, 2690));
    int count = -1;
    if (text != null && text != Util.emptyString())
      count = MainState.parseNumber(text); 
    if (count > 0) {
      hasSave = true;
      MainView.selectTab(0);
    } 
    needsRedraw = true;
    getMenuItems(this)[getWarningLevel(this) + 2].label = MainHelper.bufferToString(MainView.appendString(MainView.appendString(new StringBuffer(Toolkit.prepareText(MainState.getGameLabel())), MainData.decodeString(getEncodedTable(), 188, 2, 1049)), MainState.getItemNames()[MainData.getSelectedItem()]));
    this.middleCommand = new Button(Util.emptyString(), this, MainHelper.getActionId(getMenuItems(this)[getFocusIndex()]), null);
    getMenuItems(this)[getWarningLevel(this) + 1].label = Support.getPlayLabel();
    if (getMenuItems(this).length == getWarningLevel(this) + 4) {
      getMenuItems(this)[getWarningLevel(this) + 3].label = Util.getSoundLabel();
    } 
    super.show();
  }
  
  /**
   * Applies the selected item: stores its url and id, switches level only when it differs, and
   * restarts the countdown that later continues startup.
   */
  public final void buildMenuItems() {
    delayTimer = 30;
    MainView.showDisplay(Support.getDisplayable());
    if (Support.isValid(Engine.getPendingGame())) {
      Device.prepare(Engine.getPendingGame());
    } 
    GameMidlet.selectedUrl = MainView.getItemUrls()[MainData.getSelectedItem()];
    GameMidlet.selectedId = MainView.getItemIds()[MainData.getSelectedItem()];
    if (Support.getItemLevels()[MainData.getSelectedItem()] != MainData.getCurrentLevel()) {
      Device.applyLevel(Support.getItemLevels()[MainData.getSelectedItem()]);
    } 
    GameScreen4.selectedName = MainState.getItemNames()[MainData.getSelectedItem()];
    initMenu(this);
    Toolkit.resetKeys();
  }
  
  /**
   * Outside the game a press-key button is placed 45 pixels below the middle, clamped so its top
   * stays at least 26 pixels above the screen bottom.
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
    if (!Engine.isInGame()) {
      Button t;
      activeDialog = t = new Button(Util.getPressKeyLabel(), this, 2, null);
      t.focused = true;
      getActiveDialog().posX = Device.getScreenWidth() / 2 - MainHelper.getButtonWidth() / 2;
      getActiveDialog().posY = MainHelper.getMidY() + 45;
      if (MainState.getButtonY(getActiveDialog()) > MainData.getScreenHeight() - 26)
        getActiveDialog().posY = MainData.getScreenHeight() - 26; 
    } 
    if (!Engine.isRemote()) {
      focusIndex = 0;
      refreshCursor(this);
    } 
    super.show();
  }
  
  /**
   * Resets every static field so a later class init starts clean; the encoded table is dropped
   * too, so decoding fails until cinitclone runs again.
   */
  public static void clears() {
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
