/*
 * Runs a setup screen where the player types a name, picks a set and a grid, and submits the
 * choice over a connection. The constructor reads preview sprites and tile data for three sets
 * from resources and fills an image cache, falling back to a second file name or a 1x1 translucent
 * pixel. Selection state sits in static fields, and loadRowData copies the chosen set's tiles and
 * sizes into ObjectMover whenever the set changes. updateInput moves a three-row cursor by keys or
 * pointer, draw renders the preview and one of two layouts, and onValue handles the back, confirm
 * and submit button ids. Most reads go through small getters that return the field or a fallback,
 * depending on a guard() result.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

/**
 * The screen is its own ValueListener: every MenuButton it creates gets this and an id, and that
 * id comes back through onValue.
 */
public final class MainMenuScreen extends GameMenu implements ValueListener {

  /**
   * getInstance assigns this slot when GuardedAccessor reports no screen; clears() sets it back to
   * null.
   */
  public static MainMenuScreen instance;
  /**
   * Set to false by cinitclone, when its guard branch runs, and by clears().
   */
  public static boolean loaded;

  /**
   * Text input that holds the level name sent on submit; it is focused while cursorIndex is 0 and
   * unfocused by exit() otherwise.
   */
  private static InputField menuState;

  // Set choice
  private static int selectedRow;
  // Grid choice
  private static int selectedColumn;
  // Focused row: 0 = name field, 1 = set, 2 = grid
  private static int cursorIndex;

  /**
   * Indexed [set][grid]; gives the frame index of the first preview frame and the sprite
   * constraint sent on submit, e.g. set 1, grid 2 gives 32.
   */
  private static int[][] itemIconIndexes;
  /**
   * Indexed by set only; frame index of the second preview frame, e.g. set 0 gives 2.
   */
  private static int[] slotIconIndexes;
  /**
   * Indexed by set only; frame index of the third preview frame, e.g. set 2 gives 7.
   */
  private static int[] slotLabelIndexes;

  // Encoded strings
  private static short[] labelTextIds;

  /**
   * Indexed by the selected set, not the grid: loadRowData passes the entry to selectTile and sets
   * currentIndex to entry + 1, e.g. set 2 gives 8 and 9.
   */
  private int[] columnOffsets = { 0, 4, 8 };

  /**
   * 168; despite its name it is passed as the horizontal coordinate of the preview panel and
   * frames.
   */
  private int panelY = 175 - 7;
  /**
   * 350; used as the vertical base of the preview, plus panelOffsetY; the compact layout raises it
   * to 365.
   */
  private int panelX = 350;
  /**
   * Added to every vertical preview coordinate; 45 normally, 30 in the compact layout.
   */
  private int panelOffsetY = 45;

  // Preview animation
  private int animTick;
  /**
   * 0 or 1, set by exit(); picks the first index of the pose table, so the preview frames
   * alternate between two poses.
   */
  private int animFrame;

  static {
    Static.regClass(25);
    // Runs once when the class loads, after regClass, so the static tables exist before any
    // instance is built.
    cinitclone();
  }

  /**
   * Fills the static tables. The three icon-index tables are assigned only when
   * FieldAccessors.guard() is negative; otherwise they keep their prior values.
   */
  public static void cinitclone() {
    // Read in slices by the decodeString(ids, start, count, key) calls below; the thirteen slices
    // used in this class run back to back and cover all 109 entries, e.g. (2, 15) reads entries 2
    // to 16 and (17, 25) starts right after.
    labelTextIds = new short[] {
        2301, 1553, 2923, 2857, 2877, 2857, 2853, 2868, 2923, 2857, 2853, 2868, 2832, 2853, 2854,
        2856, 2849, 2240, 2284, 2301, 2265, 2280, 2272, 2301, 2273, 2284, 2297, 2280, 2211, 2299, 2254, 2296,
        2303, 2303, 2244, 2297, 2280, 2272, 2262, 2284, 2256, 2221, 2280, 2218, 2214, 2231, 2181, 2214, 2212,
        2220, 2176, 2229, 2216, 2226, 2217, 2211, 2280, 804, 890, 868, 877, 409, 475, 471, 454, 500, 471, 469,
        477, 497, 452, 473, 451, 472, 466, 409, 1197, 1267, 1261, 1252, 2670, 2604, 2616, 2604, 2592, 2609,
        2670, 1948, 1939, 1951, 1943, 1999, 2002, 855, 784, 786, 793, 787, 786, 773, 842, 855, 1792, 1864, 1857,
        1865, 1874, 1821, 3197
    };
    SafeAccess.prepare(69);
    if (FieldAccessors.guard() < 0) {
      loaded = false;
      itemIconIndexes = new int[][] { { 64, 30, 31 }, { 9, 29, 32 }, { 6, 27, 28 } };
      slotIconIndexes = new int[] { 2, 13, 8 };
      slotLabelIndexes = new int[] { 1, 12, 7 };
    }
  }

  /**
   * Returns what GuardedAccessor reports, not the instance field directly; a new screen is built
   * only when that accessor gives null.
   */
  public static MainMenuScreen getInstance() {
    if (GuardedAccessor.getMainMenuScreen() == null) {
      instance = new MainMenuScreen();
    }
    return GuardedAccessor.getMainMenuScreen();
  }

  /**
   * A failure in the preview phase or the tile phase is logged and construction goes on, so
   * layout, the name field and buttons are always set up.
   */
  public MainMenuScreen() {
    try
    {
      // Preload the preview sprites of all 3 sets.
      if (!(GuardedAccess.previewsDisabled() || GuardedAccess.previewsDisabled())) {
        // An exception anywhere in this loop abandons the remaining sets' previews, but tile
        // loading below still runs.
        try {
          for (int set = 0; set < 3; set++) {
            // The resource name is a decoded prefix with the set's number from the byte table
            // appended.
            InputStream in = Accessors2.openResource(SafeAccess.bufferToString(FieldAccessors.appendInt(
                new StringBuffer(CommandHandler.decodeString(getLabelTextIds(), 2, 15, 2884)),
                (new byte[] { 39, 40, 41 })[set])));
            DataInputStream dis = new DataInputStream(in);
            // Stream layout: a short count, then count records of three shorts (sprite type, x,
            // y), with x and y in tiles.
            short numObjects = SafeAccess.readShort(dis);
            // A fresh Grid per set replaces any earlier preview for that set.
            GuardedAccessor.getPreviewGrids()[set] = new Grid(GameAccessors.decodeString(getLabelTextIds(), 17, 25, 2189));
            for (int j = 0; j < numObjects; j++) {
              short constraint = SafeAccess.readShort(dis);
              short x = SafeAccess.readShort(dis);
              short y = SafeAccess.readShort(dis);
              // Records whose type has no template are skipped; their three shorts have already
              // been read, so the stream stays aligned.
              if (GameAccessors2.getSpriteTemplate(constraint) == null)
                continue;
              Sprite2 temp = GameAccessors2.getSpriteTemplate(constraint);
              // The placed sprite copies the template's image, attributes, flags and layer; the
              // position is scaled by the tile size, e.g. x = 3 with 16-pixel tiles gives 48.
              Sprite2 temp2 = new Sprite2();
              temp2.typeId = constraint;
              temp2.imageId = SafeAccess.getImageId(temp);
              temp2.attributes = Accessors2.getAttributes(temp);
              temp2.flags = GuardedAccess.getFlags(temp);
              temp2.x = GameAccessors.getTileSize() * x;
              temp2.y = GameAccessors.getTileSize() * y;
              temp2.layer = Accessors.getLayer(temp);
              Accessors2.addSprite(GuardedAccessor.getPreviewGrids()[set], temp2);
              // Images are loaded only once per image id; the cache key comes from
              // imageKey(imageId), and the same key is used for the lookup, the store and both key
              // lists.
              if (!SafeAccess.containsKey(Accessors.getImageCache(),
                  SafeAccess.bufferToString(new StringBuffer(GuardedAccess.imageKey(SafeAccess.getImageId(temp2)))))) {
                try {
                  // File name is a decoded prefix, the image id, then a decoded suffix.
                  String filename = SafeAccess.bufferToString(GuardedAccessor.appendString(FieldAccessors.appendInt(
                      new StringBuffer(FieldAccessors.decodeString(getLabelTextIds(), 42, 15, 2247)),
                      SafeAccess.getImageId(temp2)), GameAccessors2.decodeString(getLabelTextIds(), 57, 4, 778)));
                  Image image = null;
                  // When Platform.guard() is negative, a null image is cached under the key; any
                  // exception from the first load moves on to the second file name in the catch
                  // block.
                  if (Platform.guard() >= 0)
                    image = AssetManager.loadImage(filename);
                  GameAccessors2.putImage(Accessors.getImageCache(),
                      SafeAccess.bufferToString(new StringBuffer(GuardedAccess.imageKey(SafeAccess.getImageId(temp2)))), image);
                } catch (Exception e) {
                  // Fall back to the second image format, or a placeholder pixel
                  String filename = SafeAccess.bufferToString(GuardedAccessor.appendString(FieldAccessors.appendInt(
                      new StringBuffer(GameAccessors.decodeString(getLabelTextIds(), 61, 15, 438)),
                      SafeAccess.getImageId(temp2)), Accessors.decodeString(getLabelTextIds(), 76, 4, 1155)));
                  // tryLoadImage may return null instead of throwing; in that case a 1x1 ARGB
                  // pixel with alpha 0x88 (half-transparent black) stands in and the image id is
                  // requested through the command.
                  Image tmpImage = null;
                  if (CommandHandler.guard() <= 0)
                    tmpImage = AssetManager.tryLoadImage(filename);
                  if (tmpImage == null) {
                    int[] pixels = { 0x88000000 };
                    tmpImage = null;
                    if (GuardedAccess.guard() >= 0)
                      tmpImage = Image.createRGBImage(pixels, 1, 1, true);
                    FieldAccessors.requestImage(GuardedAccess.getCommand(), SafeAccess.getImageId(temp2));
                  }
                  GameAccessors2.putImage(Accessors.getImageCache(),
                      SafeAccess.bufferToString(new StringBuffer(GuardedAccess.imageKey(SafeAccess.getImageId(temp2)))), tmpImage);
                }
                // Only images loaded here for the first time are added to the used-key list.
                Accessors2.addKey(Accessors2.getUsedKeys(),
                    SafeAccess.bufferToString(new StringBuffer(GuardedAccess.imageKey(SafeAccess.getImageId(temp2)))));
              }
              // This test runs for every placed sprite, including those whose image was already
              // cached.
              if (!FieldAccessors.isKeyRegistered(
                  SafeAccess.bufferToString(new StringBuffer(GuardedAccess.imageKey(SafeAccess.getImageId(temp2)))))) {
                Accessors2.addKey(GuardedAccessor.getPendingKeys(),
                    SafeAccess.bufferToString(new StringBuffer(GuardedAccess.imageKey(SafeAccess.getImageId(temp2)))));
              }
            }
          }
        } catch (Exception e) {
          Accessors.logError(e);
        }
      }

      // Load the tile data of all 3 sets.
      byte[] setFiles = { 39, 40, 41 };
      // Tile data is read only when SafeAccess.guard() is non-negative; otherwise the tile tables
      // are left untouched.
      if (SafeAccess.guard() >= 0) {
        for (int set = 0; set < 3; set++) {
          // Uses a second decoded prefix with the same set numbers as the preview files.
          DataInputStream dis = new DataInputStream(Accessors2.openResource(SafeAccess.bufferToString(
              FieldAccessors.appendInt(new StringBuffer(Accessors.decodeString(getLabelTextIds(), 80, 7, 2625)),
              setFiles[set]))));
          // Width and height are stored as chars; only width*height values are read, e.g. 20 by 15
          // reads 300. A declared length below that fails on the array write, the exception is
          // logged and later sets stay unloaded.
          GuardedAccessor.getGridWidths()[set] = (char) GuardedAccess.readValue(dis);
          Accessors.getGridHeights()[set] = (char) GuardedAccess.readValue(dis);
          GameAccessors2.getTileData()[set] = new int[GameAccessors.readLength(dis)];
          for (int j = 0; j < GuardedAccessor.getGridWidths()[set] * Accessors.getGridHeights()[set]; j++) {
            GameAccessors2.getTileData()[set][j] = GuardedAccess.readValue(dis);
          }
          // A zero-filled buffer of the same length per set; loadRowData hands it to ObjectMover
          // as the tile-state array.
          SafeAccess.getTileBuffers()[set] = new int[GameAccessors2.getTileData()[set].length];
        }
      }
    }
    catch (Exception e)
    {
      Accessors.logError(e);
    }

    // Compact layout for widths up to 200; the HintTable view is 128 wide, centered, e.g. width
    // 176 gives offsetX (176 - 128) / 2 = 24.
    if (Accessors2.getScreenWidth() <= 200) {
      // Compact layout for small screens
      if (SafeAccess.guard() > 0) {
        HintTable.setViewSize(128, 100);
      }
      HintTable.offsetX = (Accessors2.getScreenWidth() - 128) / 2;
      HintTable.offsetY = 10;
      // When the getters return the fields, panelX becomes 365 and panelOffsetY 30.
      panelX = getPanelX(this) + 15;
      panelOffsetY = getRowOffsetY(this) - 15;
    }
    selectedRow = 1;

    menuState = new InputField();
    // Width copies the session's name field; narrow screens below 200 use 60 instead.
    menuState.width = GameAccessors2.getFieldWidth(GameAccessors2.getNameField(FieldAccessors.getSession()));
    if (Accessors2.getScreenWidth() < 200)
    {
      getMenuState().width = 60;
    }
    getMenuState().height = 26;
    if (Accessors2.getScreenWidth() < 200) {
      getMenuState().x = CommandHandler.getBoxX() + 45;
      getMenuState().y = CommandHandler.getBoxY() + 12;
    }
    else
    {
      // Centers the field, e.g. screen 240 and field 100 give x = 70.
      getMenuState().x = Accessors2.getScreenWidth() / 2 - GameAccessors2.getFieldWidth(getMenuState()) / 2;
      getMenuState().y = 35;
    }
    // With touch input the field starts unfocused and gains focus when its band is tapped.
    if (!GameAccessors.isTouchMode())
      getMenuState().focused = true;
    GameAccessors.setCaret(getMenuState(), 0);
    getMenuState().inputStyle = GuardedAccess.getInputStyle();
    // When the field's text equals the string decoded from entry 0, it is replaced by the session
    // name text up to the first index of the string decoded from entry 1.
    if (SafeAccess.matches(SafeAccess.getText(getMenuState()), GuardedAccessor.decodeString(getLabelTextIds(), 0, 1, 2237))) {
      GameAccessors.setText(getMenuState(),
          FieldAccessors.substring(SafeAccess.getText(GameAccessors2.getNameField(FieldAccessors.getSession())), 0,
          Accessors.indexOf(SafeAccess.getText(GameAccessors2.getNameField(FieldAccessors.getSession())),
          GameAccessors2.decodeString(getLabelTextIds(), 1, 1, 1617))));
    }
    selectedRow = 1;
    selectedColumn = 0;
    // Ids 8000 (submit) and 8001 (back) return through onValue.
    centerItem = new MenuButton(Accessors2.getOkLabel(), this, 8000, null);
    leftItem = new MenuButton(FieldAccessors.getBackLabel(), this, 8001, null);
    // The OK button for the field exists only when touch mode is off; updateInput sets rightItem
    // again or clears it by cursor row.
    if (!GameAccessors.isTouchMode())
      rightItem = GameAccessors2.createOkButton(getMenuState());
  }

  @Override
  public void enter()
  {
    // Hides the background and status bar and closes any popup before the base class runs its own
    // entry steps.
    Background.enabled = false;
    GameAccessors.getStatusBar().visible = false;
    CommandHandler.closePopup();
    super.enter();
    // The set and grid are drawn at random; loadRowData must follow so ObjectMover holds the tiles
    // of the set now shown.
    selectedRow = Accessors.randomInt(0, 3);
    selectedColumn = Accessors.randomInt(0, 3);
    loadRowData(this);
    Actor2.active = false;

    // The input style is read again on each entry, since it may have changed while the screen was
    // away.
    if (getMenuState() != null) {
      getMenuState().inputStyle = GuardedAccess.getInputStyle();
    }
  }

  @Override
  public void exit()
  {
    // Advance the preview animation
    animTick = getAnimTick(this) + 1;

    if (getAnimTick(this) > 30) animTick = 0;
    if (getAnimTick(this) % 15 < 5) animFrame = 0;
    else animFrame = 1;
    // The field is updated on every call; leaving the name row drops its focus so typing no longer
    // goes to it.
    FieldAccessors.updateField(getMenuState());
    if (getCursorIndex() != 0)
      getMenuState().focused = false;
  }

  @Override
  public void onValue(int id, Object value)
  {
    // Ids: 8000 submit, 8001 back, 10019 yes in the back confirmation, 10020 no.
    switch (id)
    {
        case 10020:
            CommandHandler.closePopup();
            break;

        // Confirmed back: the back transition is prepared before the popup closes and the previous
        // screen is shown.
        case 10019:
            Accessors2.prepareTransition(GameAccessors.getBackTransition());
            CommandHandler.closePopup();
            GameAccessors2.showScreen(GameAccessors.getPreviousScreen());
            break;
        // Back asks first only when the session needs confirmation; the dialog's buttons send
        // 10019 and 10020 to this listener.
        case 8001:
            // ask for confirmation before leaving
            if (GameAccessors.needsConfirmation(FieldAccessors.getSession()))
            {
              GameAccessors.showConfirm(GuardedAccess.getConfirmText(), new MenuButton(Accessors.getYesLabel(), this, 10019, null),
                  new MenuButton(GuardedAccess.getNoLabel(), this, 10020, null));
            }
            else
            {
              Accessors2.prepareTransition(GameAccessors.getBackTransition());
              GameAccessors2.showScreen(GameAccessors.getPreviousScreen());
            }
          break;
      // Checks run in order (default name, shorter than 5, longer than 15), and each failure sets
      // a status message and returns before anything is sent. Lengths 5 to 15 pass, e.g. a
      // 4-letter name is rejected.
      case 8000:
        // Validate inputs
        if (SafeAccess.matches(SafeAccess.getText(getMenuState()), Accessors.getDefaultName()))
        {
          // Depending on the guard, the message set may be null instead of the invalid-name text.
          Accessors2.setStatusMessage(Platform.guard() > 0 ? R.NAME_INVALID : null);
          return;
        }
        if (Accessors2.textLength(SafeAccess.getText(getMenuState())) < 5)
        {
          Accessors2.setStatusMessage(SafeAccess.guard() >= 0 ? R.NAME_TOO_SHORT : null);
          return;
        }
        if (Accessors2.textLength(SafeAccess.getText(getMenuState())) > 15)
        {
          Accessors2.setStatusMessage(FieldAccessors.guard() <= 0 ? R.NAME_TOO_LONG : null);
          return;
        }

        // beginRequest is called before the payload is built and sent.
        Accessors2.beginRequest();

        Command3 command = GuardedAccess.getCommand();
        String levelName = SafeAccess.getText(getMenuState());
        int setIndex = getSelectedRow();
        // Constraint comes from the set/grid table, e.g. set 2, grid 0 gives 6.
        int spriteConstraint = getItemIconIndexes()[getSelectedRow()][getSelectedColumn()];

        // The stream is tagged (byte) -28; the payload is int 2, the name, the set index and the
        // constraint, and the receiver must read them in that order.
        StreamPair stream = new StreamPair((byte) -28);
        try {
          GameAccessors2.writeInt(CommandHandler.getOutput(stream), 2);
          GameAccessors2.writeString(CommandHandler.getOutput(stream), levelName);
          GameAccessors2.writeInt(CommandHandler.getOutput(stream), setIndex);
          GameAccessors2.writeInt(CommandHandler.getOutput(stream), spriteConstraint);

          FieldAccessors.appendInt(GuardedAccessor.appendString(FieldAccessors.appendInt(GuardedAccessor.appendString(
              GuardedAccessor.appendString(new StringBuffer(Accessors.decodeString(getLabelTextIds(), 87, 6, 2034)), levelName),
              Accessors.decodeString(getLabelTextIds(), 93, 9, 887)), setIndex),
              SafeAccess.decodeString(getLabelTextIds(), 102, 6, 1824)), spriteConstraint);
        } catch (Exception ex) {
          // A write failure is only logged; the stream is still sent below.
          Accessors.logError(ex);
        }

        // When SafeAccess.guard() is negative, send receives a null connection.
        Connection2 connection = SafeAccess.guard() >= 0 ? command.connection : null;
        GuardedAccessor.send(connection, stream);
        break;
      default:
        break;
    }
  }

  /**
   * Actions from the base menu are all passed to the name field as key codes.
   */
  @Override
  public void onAction(int id)
  {
    // route to the menu input field
    GameAccessors2.handleKey(getMenuState(), id);
  }

  @Override
  public void draw(Graphics2 g)
  {
    // Nothing is drawn while the game reports busy, not even the base menu.
    if (Accessors.isBusy())
      return;
    // Background
    CommandHandler.drawBackground(g);
    // The preview sprites use world coordinates, so the camera offset is applied here and removed
    // at the later translate.
    FieldAccessors.translate(g, -SafeAccess.getCameraX(), -GameAccessors2.getCameraY());
    if (!GuardedAccess.previewsDisabled())
    {
      Sprite2 tempSprite;
      for (int i = 0; i < CommandHandler.getSpriteCount(GuardedAccessor.getPreviewGrids()[getSelectedRow()]); i++)
      {
        tempSprite = (Sprite2) Accessors2.getSprite(GuardedAccessor.getPreviewGrids()[getSelectedRow()], i);
        // Sprites with image id -1 are skipped; only layer 1 is drawn here, under the frames, and
        // layer 3 is drawn after them.
        if (SafeAccess.getImageId(tempSprite) != -1 && Accessors.getLayer(tempSprite) == 1)
          GameAccessors2.drawSprite(tempSprite, g);
      }
    }
    Accessors2.drawOverlay(g);

    // Row spacing for the compact list: 30, or 20 on 128-pixel-wide screens.
    int h = 30;
    if (Accessors2.getScreenWidth() == 128) h = 20;

    // The three preview frames are the set/grid item, the set's slot icon and the set's label
    // frame.
    int sprSlot1 = getItemIconIndexes()[getSelectedRow()][getSelectedColumn()];
    int[] slotIcons = Accessors2.guard() < 0 ? slotIconIndexes : null;
    int sprSlot2 = slotIcons[getSelectedRow()];
    int[] slotLabels = Accessors2.guard() < 0 ? slotLabelIndexes : null;
    int sprSlot3 = slotLabels[getSelectedRow()];

    // drawIcon puts the backdrop at (panelY, panelX + offset), the same origin as the frames.
    drawIcon(g, FieldAccessors.getPreviewBackground(), getPanelY(this), getPanelX(this) + getRowOffsetY(this), 3);

    Frame frame = GameAccessors.getFrames()[sprSlot1];
    Frame frame1 = GameAccessors.getFrames()[sprSlot2];
    Frame frame2 = GameAccessors.getFrames()[sprSlot3];

    // Pose entry [frame][k] holds a part index, an x shift and a y shift. x = part x offset +
    // panelY + shift, and y = offset + panelX - y shift + part y offset; e.g. panelY 168 and x
    // shift 4 give 172 plus the part's own offset.
    CommandHandler.drawFrame(g,
        FieldAccessors.getPartImage(GameAccessors.getParts(frame)[FieldAccessors.getPoseTable()[getMenuStateFrame(this)][0][0]]),
        CommandHandler.getPartOffsetX(GameAccessors.getParts(frame)[FieldAccessors.getPoseTable()[getMenuStateFrame(this)][0][0]])
            + (getPanelY(this) + FieldAccessors.getPoseTable()[getMenuStateFrame(this)][0][1]),
        getRowOffsetY(this) + (getPanelX(this) - FieldAccessors.getPoseTable()[getMenuStateFrame(this)][0][2]
            + GuardedAccessor.getPartOffsetY(GameAccessors.getParts(frame)[FieldAccessors.getPoseTable()[getMenuStateFrame(this)][0][0]])),
        0, 0);

    CommandHandler.drawFrame(g,
        FieldAccessors.getPartImage(GameAccessors.getParts(frame1)[FieldAccessors.getPoseTable()[getMenuStateFrame(this)][1][0]]),
        CommandHandler.getPartOffsetX(GameAccessors.getParts(frame1)[FieldAccessors.getPoseTable()[getMenuStateFrame(this)][1][0]])
            + (getPanelY(this) + FieldAccessors.getPoseTable()[getMenuStateFrame(this)][1][1]),
        getRowOffsetY(this) + (getPanelX(this) - FieldAccessors.getPoseTable()[getMenuStateFrame(this)][1][2]
            + GuardedAccessor.getPartOffsetY(GameAccessors.getParts(frame1)[FieldAccessors.getPoseTable()[getMenuStateFrame(this)][1][0]])),
        0, 0);

    CommandHandler.drawFrame(g,
        FieldAccessors.getPartImage(GameAccessors.getParts(frame2)[FieldAccessors.getPoseTable()[getMenuStateFrame(this)][2][0]]),
        CommandHandler.getPartOffsetX(GameAccessors.getParts(frame2)[FieldAccessors.getPoseTable()[getMenuStateFrame(this)][2][0]])
            + (getPanelY(this) + FieldAccessors.getPoseTable()[getMenuStateFrame(this)][2][1]),
        getRowOffsetY(this) + (getPanelX(this) - FieldAccessors.getPoseTable()[getMenuStateFrame(this)][2][2]
            + GuardedAccessor.getPartOffsetY(GameAccessors.getParts(frame2)[FieldAccessors.getPoseTable()[getMenuStateFrame(this)][2][0]])),
        0, 0);

    // Drawn after the frames so layer-3 sprites cover them.
    if (!GuardedAccess.previewsDisabled())
    {
      Sprite2 tempSprite;
      for (int i = 0; i < CommandHandler.getSpriteCount(GuardedAccessor.getPreviewGrids()[getSelectedRow()]); i++)
      {
        tempSprite = (Sprite2) Accessors2.getSprite(GuardedAccessor.getPreviewGrids()[getSelectedRow()], i);
        if (SafeAccess.getImageId(tempSprite) != -1 && Accessors.getLayer(tempSprite) == 3)
          GameAccessors2.drawSprite(tempSprite, g);
      }
    }
    // Subtracting the current translation returns the origin to the screen corner for the menu UI.
    FieldAccessors.translate(g, -GuardedAccess.getTranslateX(g), -GuardedAccess.getTranslateY(g));

    if (Accessors2.getScreenWidth() < 200) {
      // Compact layout: selection list inside a panel
      int panelW = CommandHandler.getBoxX();
      int panelH = CommandHandler.getBoxY();
      int currentScrollX = GameAccessors2.getBoxWidth();
      int currentScrollY = Platform.guard() >= 0 ? HintTable.viewHeight : 0;
      if (GameAccessors2.guard() < 0)
        PanelPainter.drawPanel(panelW, panelH, currentScrollX, currentScrollY, g);

      // The compact layout uses pose 0 for all three frames, so they do not animate. They are
      // centered on the screen, with a base y of boxY + 30 + 3h below the three text rows, e.g.
      // boxY + 120 when h is 30.
      CommandHandler.drawFrame(g,
          FieldAccessors.getPartImage(GameAccessors.getParts(frame)[FieldAccessors.getPoseTable()[0][0][0]]),
          CommandHandler.getPartOffsetX(GameAccessors.getParts(frame)[FieldAccessors.getPoseTable()[0][0][0]])
              + (Accessors2.getScreenWidth() / 2 + FieldAccessors.getPoseTable()[0][0][1]),
          getRowOffsetY(this) + (CommandHandler.getBoxY() + 30 + h * 3 - FieldAccessors.getPoseTable()[0][0][2]
              + GuardedAccessor.getPartOffsetY(GameAccessors.getParts(frame)[FieldAccessors.getPoseTable()[0][0][0]])),
          0, 0);
      CommandHandler.drawFrame(g,
          FieldAccessors.getPartImage(GameAccessors.getParts(frame1)[FieldAccessors.getPoseTable()[0][1][0]]),
          CommandHandler.getPartOffsetX(GameAccessors.getParts(frame1)[FieldAccessors.getPoseTable()[0][1][0]])
              + (Accessors2.getScreenWidth() / 2 + FieldAccessors.getPoseTable()[0][1][1]),
          getRowOffsetY(this) + (CommandHandler.getBoxY() + 30 + h * 3 - FieldAccessors.getPoseTable()[0][1][2]
              + GuardedAccessor.getPartOffsetY(GameAccessors.getParts(frame1)[FieldAccessors.getPoseTable()[0][1][0]])),
          0, 0);
      CommandHandler.drawFrame(g,
          FieldAccessors.getPartImage(GameAccessors.getParts(frame2)[FieldAccessors.getPoseTable()[0][2][0]]),
          CommandHandler.getPartOffsetX(GameAccessors.getParts(frame2)[FieldAccessors.getPoseTable()[0][2][0]])
              + (Accessors2.getScreenWidth() / 2 + FieldAccessors.getPoseTable()[0][2][1]),
          getRowOffsetY(this) + (CommandHandler.getBoxY() + 30 + h * 3 - FieldAccessors.getPoseTable()[0][2][2]
              + GuardedAccessor.getPartOffsetY(GameAccessors.getParts(frame2)[FieldAccessors.getPoseTable()[0][2][0]])),
          0, 0);

      // Row i's text sits at boxY + 30 + i*h, and the cursor row gets arrows on both sides at boxY
      // + 35 + i*h. The arrows shift 1 pixel inward when tick % 7 is 4 to 6.
      for (int i = 0; i < Accessors2.getMenuLabels().length; i++) {
        if (getCursorIndex() == i) {
          drawIconTile(g, GameAccessors2.getArrowImage(),
            0, 0, 13, 16, 2,
            CommandHandler.getBoxX() + 10 + (CommandHandler.getTick() % 7 > 3 ? 1 : 0), i * h + (CommandHandler.getBoxY() + 35),
            FieldAccessors.getArrowAnchor());
          drawIconTile(g, GameAccessors2.getArrowImage(),
            0, 0, 13, 16, 0,
            CommandHandler.getBoxX() + GameAccessors2.getBoxWidth() - 10 - (CommandHandler.getTick() % 7 > 3 ? 1 : 0),
            i * h + (CommandHandler.getBoxY() + 35),
            FieldAccessors.getArrowAnchor());
        }
        GameAccessors2.drawText(Accessors2.getFont(), g,
          Accessors2.getMenuLabels()[i],
          CommandHandler.getBoxX() + 20, i * h + (CommandHandler.getBoxY() + 30), 0);
      }
      // The set name sits on row 1 and the grid name on row 2 (h << 1 is 2h).
      GameAccessors2.drawText(Accessors2.getFont(), g, FieldAccessors.getSetNames()[getSelectedRow()],
          CommandHandler.getBoxX() + 70, CommandHandler.getBoxY() + 30 + h, 0);
      GameAccessors2.drawText(Accessors2.getFont(), g, Accessors2.getMapNames()[getSelectedRow()][getSelectedColumn()],
          CommandHandler.getBoxX() + 55, (h << 1) + (CommandHandler.getBoxY() + 30), 0);
    } else {
      // Larger screens: a row of set icons and a row of grid icons
      int gap = 78;
      int y = 100;
      int h2 = 45;
      if (Accessors2.getScreenWidth() > FieldAccessors.getScreenHeight()) {
        h2 = 45;
        y = 100;
      } else {
        h2 = 60;
        y = 110;
      }

      // Set row
      for (int i = 0; i < 3; i++) {
        // The highlighted slot follows the selection even when the cursor is elsewhere; the arrow
        // above it shows only while the cursor is on this row.
        if (i == getSelectedRow()) {
          if (getCursorIndex() == 1)
            drawIconTile(g, GameAccessors2.getArrowImage(), 0, 0, 13, 16, 4,
                i * gap + (Accessors2.getScreenWidth() / 2 - gap), y - 20 + (CommandHandler.getTick() % 7 > 3 ? 1 : 0),
                FieldAccessors.getArrowAnchor());
          drawIcon(g, CommandHandler.getSelectedSlotImage(), Accessors2.getScreenWidth() / 2 - gap + i * gap, y, 3);
        } else {
          drawIcon(g, Accessors2.getSlotImage(), Accessors2.getScreenWidth() / 2 - gap + i * gap, y, 3);
        }
        GameAccessors2.drawText(Accessors2.getFont(), g, FieldAccessors.getSetNames()[i],
            i * gap + (Accessors2.getScreenWidth() / 2 - gap), y - 5, 2);
      }

      // Grid row
      for (int i = 0; i < 3; i++) {
        if (i == getSelectedColumn()) {
          if (getCursorIndex() == 2)
            drawIconTile(g, GameAccessors2.getArrowImage(), 0, 0, 13, 16, 4,
                i * gap + (Accessors2.getScreenWidth() / 2 - gap), y + h2 - 20 + (CommandHandler.getTick() % 7 > 3 ? 1 : 0),
                FieldAccessors.getArrowAnchor());
          drawIcon(g, CommandHandler.getSelectedSlotImage(), Accessors2.getScreenWidth() / 2 - gap + i * gap, y + h2, 3);
        } else {
          drawIcon(g, Accessors2.getSlotImage(), Accessors2.getScreenWidth() / 2 - gap + i * gap, y + h2, 3);
        }
        // Grid names come from the selected set's row of map names, so they change with the set.
        GameAccessors2.drawText(Accessors2.getFont(), g, Accessors2.getMapNames()[getSelectedRow()][i],
            i * gap + (Accessors2.getScreenWidth() / 2 - gap), y + h2 - 5, 2);
      }

      // Name field marker
      if (getCursorIndex() == 0) {
        drawIconTile(g, GameAccessors2.getArrowImage(), 0, 0, 13, 16, 4, Accessors2.getScreenWidth() / 2,
            (CommandHandler.getTick() % 7 > 3 ? 1 : 0) + 20, FieldAccessors.getArrowAnchor());
      }
    }

    // Name input field
    Accessors.drawField(getMenuState(), g);
    // The clip is reset to the full screen so the status line at (5, 5) is not cut off by the
    // field's drawing.
    GuardedAccessor.setClip(g, 0, 0, Accessors2.getScreenWidth(), FieldAccessors.getScreenHeight());

    // Status text is the formatted value, then the string decoded from entry 108, then the suffix.
    CommandHandler.drawString(GuardedAccessor.getTextRenderer(), g,
        SafeAccess.bufferToString(GuardedAccessor.appendString(GuardedAccessor.appendString(
        new StringBuffer(GameAccessors2.formatNumber(GuardedAccess.getStatusValue())),
        FieldAccessors.decodeString(getLabelTextIds(), 108, 1, 3165)), Accessors.getStatusSuffix())), 5, 5, 0,
        Accessors2.getFont());

    // Drawn last, so the base menu's buttons sit on top of this screen.
    super.draw(g);
  }

  @Override
  public void updateInput() {
    // Row cursor movement
    if (Accessors.getPressedKeys()[2]) {
      // Key index 2 moves the cursor back and index 8 forward, wrapping over the label count, e.g.
      // 0 back with 3 labels gives 2.
      cursorIndex = getCursorIndex() - 1;
      if (cursorIndex < 0) cursorIndex = Accessors2.getMenuLabels().length - 1;
    }
    if (Accessors.getPressedKeys()[8]) {
      cursorIndex = getCursorIndex() + 1;
      if (cursorIndex >= Accessors2.getMenuLabels().length) cursorIndex = 0;
    }

    // Name field
    if (getCursorIndex() == 0) {
      if (!GameAccessors.isTouchMode()) {
        // The OK button is offered only on the name row; the set and grid rows clear it.
        rightItem = GameAccessors2.createOkButton(getMenuState());
      }
      FieldAccessors.updateField(getMenuState());
    }

    // Set choice
    if (getCursorIndex() == 1) {
      // Index 4 and index 6 step the set, wrapping over the set names. Tile data depends on the
      // set, so each change reloads the row data.
      if (Accessors.getPressedKeys()[4]) {
        selectedRow = getSelectedRow() - 1;
        if (selectedRow < 0)
        {
          selectedRow = FieldAccessors.getSetNames().length - 1;
        }
        loadRowData(this);
      }
      if (Accessors.getPressedKeys()[6]) {
        selectedRow = getSelectedRow() + 1;
        if (selectedRow > FieldAccessors.getSetNames().length - 1)
        {
          selectedRow = 0;
        }
        loadRowData(this);
      }
      rightItem = null;
    }

    // Grid choice
    if (getCursorIndex() == 2) {
      // Grid changes wrap over the length of the first map-name row and do not reload tile data.
      if (Accessors.getPressedKeys()[4]) {
        selectedColumn = getSelectedColumn() - 1;
        if (selectedColumn < 0) selectedColumn = Accessors2.getMapNames()[0].length - 1;
      }
      if (Accessors.getPressedKeys()[6]) {
        selectedColumn = getSelectedColumn() + 1;
        if (selectedColumn > Accessors2.getMapNames()[0].length - 1) selectedColumn = 0;
      }
      rightItem = null;
    }

    // Hit bands are 234 wide, centered (left edge width/2 - 117). Later tests override earlier
    // ones where bands overlap, e.g. in landscape the name band (y 15 to 95) meets the set band
    // starting at 70.
    if (GameAccessors.isPointerPressed()) {
      int gap = 78;
      int y = 110;
      int h2 = 60;
      if (Accessors2.getScreenWidth() > FieldAccessors.getScreenHeight()) {
        y = 100;
        h2 = 40;
      }
      if (CommandHandler.isPointerIn(Accessors2.getScreenWidth() / 2 - 117, 15, 234, 80)) {
        cursorIndex = 0;
        getMenuState().focused = true;
      }
      if (CommandHandler.isPointerIn(Accessors2.getScreenWidth() / 2 - 117, y - 30, 234, h2 + 5)) {
        cursorIndex = 1;
        int oldRow = getSelectedRow();
        // The slot is the pointer offset divided by gap, clamped to the list, e.g. width 320 gives
        // left 43, and pointer x 200 gives 157 / 78 = 2.
        selectedRow = (GuardedAccessor.getPointerX() - (Accessors2.getScreenWidth() / 2 - 117)) / gap;
        if (selectedRow < 0) selectedRow = 0;
        if (getSelectedRow() > FieldAccessors.getSetNames().length - 1) selectedRow = FieldAccessors.getSetNames().length - 1;
        if (oldRow != getSelectedRow()) loadRowData(this);
      }
      if (CommandHandler.isPointerIn(Accessors2.getScreenWidth() / 2 - 117, h2 + (y - 30) + 5, 234, 65)) {
        cursorIndex = 2;
        int oldCol = getSelectedColumn();
        selectedColumn = (GuardedAccessor.getPointerX() - (Accessors2.getScreenWidth() / 2 - 117)) / gap;
        if (selectedColumn < 0) selectedColumn = 0;
        if (getSelectedColumn() > Accessors2.getMapNames()[0].length - 1) selectedColumn = Accessors2.getMapNames()[0].length - 1;
        if (oldCol != getCursorIndex()) loadRowData(this);
      }
    }

    // Keys and pointer are reset after the base class has seen them, so each press acts only once.
    super.updateInput();
    GameAccessors2.resetKeys();
    GameAccessors2.resetPointer();
  }

  /**
   * Drops the instance and all static tables; cinitclone refills the tables.
   */
  public static void clears() {
    instance = null;
    loaded = false;
    menuState = null;
    selectedRow = 0;
    selectedColumn = 0;
    cursorIndex = 0;
    itemIconIndexes = null;
    slotIconIndexes = null;
    slotLabelIndexes = null;
    labelTextIds = null;
  }

  // ------------------------------------------------------------

  private final static void drawIcon(Graphics2 canvas, Object image, int x, int y, int anchor) {
    // Draws only when GuardedAccess.guard() is non-negative.
    if (GuardedAccess.guard() >= 0)
      canvas.drawImage((Image) image, x, y, 3);
  }

  private final static void drawIconTile(Graphics2 canvas, Object image, int index, int index2, int width, int height, int tileIndex,
      int startPositionX, int startPositionY, int anchor) {
    // Draws a 13 by 16 region from the image's corner, and only when SafeAccess.guard() is
    // non-negative.
    if (SafeAccess.guard() >= 0)
      canvas.drawRegion((Image) image, 0, 0, 13, 16, tileIndex, startPositionX, startPositionY, anchor);
  }

  // --- Guarded getters ---

  private final static InputField getMenuState() {
    // Each getter below returns its field only when its guard() test holds, and otherwise null or
    // 0. Callers index the results directly.
    return GameAccessors.guard() > 0 ? MainMenuScreen.menuState : null;
  }

  private final static int[][] getItemIconIndexes() {
    return Platform.guard() >= 0 ? MainMenuScreen.itemIconIndexes : null;
  }

  private final static int getCursorIndex() {
    return GameAccessors2.guard() < 0 ? MainMenuScreen.cursorIndex : 0;
  }

  private final static int[] getColumnOffsets(MainMenuScreen instance) {
    return GameAccessors2.guard() <= 0 ? instance.columnOffsets : null;
  }

  private final static int getRowOffsetY(MainMenuScreen instance) {
    return Accessors2.guard() < 0 ? instance.panelOffsetY : 0;
  }

  private final static short[] getLabelTextIds() {
    return GameAccessors.guard() > 0 ? MainMenuScreen.labelTextIds : null;
  }

  private final static int getAnimTick(MainMenuScreen instance) {
    return Platform.guard() > 0 ? instance.animTick : 0;
  }

  private final static int getMenuStateFrame(MainMenuScreen instance) {
    return CommandHandler.guard() < 0 ? instance.animFrame : 0;
  }

  private final static int getSelectedRow() {
    return Platform.guard() > 0 ? MainMenuScreen.selectedRow : 0;
  }

  private final static int getSelectedColumn() {
    return Accessors2.guard() <= 0 ? MainMenuScreen.selectedColumn : 0;
  }

  private final static int getPanelY(MainMenuScreen instance) {
    return Accessors.guard() < 0 ? instance.panelY : 0;
  }

  private final static int getPanelX(MainMenuScreen instance) {
    return Accessors.guard() < 0 ? instance.panelX : 0;
  }

  private final static void loadRowData(MainMenuScreen instance) {
    // Copies the selected set's tiles element by element into the edit tiles, which must be at
    // least that long. savedTiles becomes a new zeroed array of the same length.
    if (GameAccessors2.guard() <= 0) {
      // Copy the tile data of the selected set into the shared edit grid.
      ObjectMover.savedTiles = new int[GameAccessors2.getTileData()[getSelectedRow()].length];
      for (int i = 0; i < GameAccessors2.getTileData()[getSelectedRow()].length; i++) {
        Accessors.getEditTiles()[i] = GameAccessors2.getTileData()[getSelectedRow()][i];
      }
      // tileStates is the set's own buffer by reference, so edits made through ObjectMover stay in
      // that set's buffer.
      ObjectMover.tileStates = SafeAccess.getTileBuffers()[getSelectedRow()];
      int[] setParams = SafeAccess.guard() >= 0 ? GameTables.setParams : null;
      ObjectMover.setParam = setParams[getSelectedRow()];
      ObjectMover.startIndex = GameAccessors2.getStartIndexes()[getSelectedRow()];
      ObjectMover.currentIndex = GameAccessors2.getStartIndexes()[getSelectedRow()];
      ObjectMover.gridWidth = GuardedAccessor.getGridWidths()[getSelectedRow()];
      ObjectMover.gridHeight = Accessors.getGridHeights()[getSelectedRow()];
      // Replaces the start index written two lines above with the set's column offset + 1.
      ObjectMover.currentIndex = getColumnOffsets(instance)[getSelectedRow()] + 1;

      // The editor is reset only after every ObjectMover field is set, then the set's first tile
      // is selected and the preview position is set from the panel coordinates.
      GameAccessors.resetEditor();
      GuardedAccessor.selectTile(getColumnOffsets(instance)[getSelectedRow()]);

      CommandHandler.setPreviewPosition(getPanelY(instance), getPanelX(instance));
    }
  }
}
