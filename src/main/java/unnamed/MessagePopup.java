/*
 * A popup message box panel. The factory methods size the box against the screen, wrap the message
 * into 12-pixel rows, register the box in the popup list and reset the shared timers. layout is
 * called each pass: it places the box near the bottom of the screen and counts down duration and
 * countdown. render and paintScrolled draw the frame and the rows, where marker-prefixed rows
 * change the font and alignment or show a per-second counter, and render also draws the rows of
 * icons. handleInput turns keys and pointer drags into scroll and command actions. onValue handles
 * keys 1000, 1001 and 8000 through static state (current, followUp, pendingMessage, dismissed,
 * countdown) that every instance shares.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * Acts as both the drawable panel and the ValueListener that receives the 1000, 1001 and 8000
 * keys; most static fields describe whichever popup is active, not this instance.
 */
public final class MessagePopup extends Panel implements ValueListener {
  public int x;
  public int y;
  /**
   * Only a starting value; createPopup and createTimedPopup always replace it with a width derived
   * from the screen.
   */
  public int width = 100;
  public int height;
  /**
   * The factories set it, in milliseconds or to 100000 for dialogs; layout lowers it by one on
   * each pass while Accessors.getWidth(this) is positive.
   */
  public int duration;
  public int contentHeight;
  public int footerHeight;
  /**
   * Either 0 or 5; layout and openDialog use 5 when commands or overlays need the 20-pixel strip
   * at the bottom of the screen.
   */
  public int commandBarMode;
  /**
   * The message wrapped to the box width minus 10 pixels; each entry is one 12-pixel row in render
   * and paintScrolled.
   */
  public String[] wrappedLines;
  public Unit2 listener;
  public byte fadeMode = 0;
  public byte scrollMode = 0;
  /**
   * Together with startTime, this is the clock for the once-per-second countdown in render; both
   * are static, so every popup shares one clock.
   */
  private static long lastTickTime;
  private static long startTime;
  /**
   * Holds a message that arrived while another popup was active; the final-page branch of key 8000
   * shows it and clears it.
   */
  private static String pendingMessage;
  /**
   * Set when the listener's kind is 5; once the popup closes, it decides whether the main screen's
   * slot visibility is restored.
   */
  private static boolean dismissed;
  /**
   * Each factory sets it to 10 and each layout pass lowers it by one, so key 8000 is ignored until
   * ten passes have run since creation.
   */
  private static int countdown;
  /**
   * The next-page popup built by key 8000, or null once the last page has closed.
   */
  public static MessagePopup followUp;
  public static MessagePopup current;
  public static MoveController scrollState;
  public static int delayMs;
  /**
   * Passed through getAnimationArray into every getFlagsArray call that produces the row markers
   * compared in render and paintScrolled; only cinitclone builds it.
   */
  private static short[] codeTable;
  /**
   * The scroll position requested by scrollToRow and by pointer drags; both clamp it at 0 and at
   * getMaxScroll.
   */
  public static int scrollOffset;
  /**
   * Position of this popup within lines, which holds every page of a multi-page dialog; key 8000
   * carries both fields into the next page's popup.
   */
  private int pageIndex;
  private String[] lines;
  /**
   * Nonzero only for timed popups, which get 5820; render then draws it as a number near the
   * bottom of the box.
   */
  private int displayTime;
  /**
   * Current value of a countdown row; when it is 0, the next draw reloads it from the row text.
   */
  private int animFrame;
  public MenuButton leftCommand;
  public MenuButton rightCommand;
  public MenuButton middleCommand;
  /**
   * Filled by render when more than four icons are split over two rows: halfColumns is the top row
   * and columnsLeft the bottom, while extraIcons counts the filled icons in the bottom row.
   */
  private int columnsLeft = 0;
  private int halfColumns = 0;
  private int extraIcons = 0;
  private Image iconImage;
  public boolean closing = false;
  /**
   * Pointer-drag tracking for handleInput; 0 in dragStart means no drag sample has been taken yet.
   */
  private int dragDelta = 0;
  private int dragStart = 0;
  static { Static.regClass(2); cinitclone(); }
  /**
   * Builds codeTable, prepares resource 35, and sets delayMs to 7 only when guardHash is not
   * positive.
   */
  public static void cinitclone() { codeTable = new short[]{3263, 3263, 1482, 912, 358, 1259, 898, 1710, 3060, 3060, 1084, 3015, 1151, 1486, 2703, 936}; main.Resources.prepare(35); if (Accessors.guardHash() <=0) { delayMs = 7; } }

/**
 * Returns countdown only while AppState.getState() is positive, and 0 otherwise, which lets key
 * 8000 through at once.
 */
private static int getCountdown() {
    return main.AppState.getState() > 0 ? countdown : 0;
  }

  /**
   * Like the other private getters, it yields the field only when its global guard holds, and 0 or
   * null otherwise.
   */
  private static int getAnimFrame(MessagePopup item) {
    return GameAccessors2.getHashKey() <= 0 ? item.animFrame : 0;
  }

  private static long getStartTime() {
    return GameAccessors2.getHashKey() < 0 ? startTime : 0;
  }

  private static String[] getLines(MessagePopup item) {
    return GameAccessors.getSaltCode() > 0 ? item.lines : null;
  }

  /**
   * Draws only when guardHash is negative, and always with anchor 3, whatever anchor is passed.
   */
  private static void drawIcon(Graphics2 graphics, Object img, int x, int y, int anchor) {
    if (Accessors.guardHash() < 0) graphics.drawImage((Image) img, x, y, 3);
  }

  private static int getHalfColumns(MessagePopup item) {
    return main.Resources.guardValue() > 0 ? item.halfColumns : 0;
  }

  private static int getDragDelta(MessagePopup item) {
    return GameAccessors2.getHashKey() <= 0 ? item.dragDelta : 0;
  }

  public MessagePopup() {
  }

  @Override
  public final void layout() {
    // While a scroller exists, the main screen is marked not dismissed and the scroller's range is
    // hidden; without one, the screen is marked dismissed.
    if(main.ViewHelper.getScroller()!=null){
      main.ScreenManager.getMainScreen().dismissed=false;
      Accessors2.hideRange(main.ViewHelper.getScroller());
    } else {
      main.ScreenManager.getMainScreen().dismissed=true;
    }
    // With the side panel shown, the box is centred and its bottom sits on the panel's top edge,
    // e.g. screen 240 and box 200 give x = 120 - 100 - 1 = 19.
    if(main.ViewHelper.isShown(GameAccessors.getSidePanel())){
      this.commandBarMode=0;
      this.x = Accessors2.getScreenWidth()/2 - GameAccessors.getBoxWidth(this) /2-1;
      this.y = main.ViewHelper.getY(GameAccessors.getSidePanel()) -main.UiHelper.getTextHeight(this);
      
    } else {
    this.commandBarMode=0;
    // With no overlay, child, parent, handler or right command, the box sits 5 pixels above the
    // screen bottom; otherwise it sits 20 pixels up and switches to commandBarMode 5 to leave room
    // for the command strip.
    if(GameAccessors2.getOverlay(CommandHandler.getRootScreen())==null
       && main.Resources.getChildOf((GameMenu) CommandHandler.getRootScreen())==null
       && main.ScreenManager.getParentOf((GameMenu)CommandHandler.getRootScreen())==null
      && Accessors.getHandler(this)==null
      && GameAccessors2.getRightCommand(this)==null) {
      this.x = Accessors2.getScreenWidth()/2 - GameAccessors.getBoxWidth(this) /2-1;
      this.y = main.ScreenManager.getScreenHeight()-5 -main.UiHelper.getTextHeight(this);
    } else {
      this.commandBarMode=5;
      this.x = Accessors2.getScreenWidth()/2 - GameAccessors.getBoxWidth(this) /2-1;
      this.y = main.ScreenManager.getScreenHeight()-20 -main.UiHelper.getTextHeight(this);
    }}
    // The three decrements run once per layout pass and stop at zero, so they act as frame
    // counters for expiry and for the countdown that blocks key 8000.
    if(Accessors.getWidth(this)>0) this.duration=Accessors.getWidth(this)-1;
    if(getCountdown()>0) countdown=getCountdown()-1;
    if(main.Resources.getTitleHeight(this)>1) this.contentHeight=main.Resources.getTitleHeight(this)-1;
    // The box goes to containsKeySafe on both lists when its stream is set and focus is elsewhere
    // or absent, or once Accessors.getWidth(this) has counted down to zero.
    if((main.UiHelper.closeStream(this)!=null && main.UiHelper.getFocused()!=null && main.UiHelper.getFocused()!=this) || (main.UiHelper.closeStream(this)!=null&& main.UiHelper.getFocused()==null) || Accessors.getWidth(this)==0){
      main.Resources.containsKeySafe(Accessors.getDefaultList(), this);
      main.Resources.containsKeySafe(GameAccessors.getPopupList(), this);
    }
  }

  /**
   * Sizing rules, applied in order so that later ones win: screen width minus 30 minus the side
   * panel's extra width, at most 320, 64 for messages under 10 characters, and exactly 128 on a
   * 128-pixel screen.
   */
  public static MessagePopup createPopup(String message, int durationMs, Unit2 listener) {
    Accessors2.clearState();
    countdown=10;
    MessagePopup box = new MessagePopup();
    box.width = Accessors2.getScreenWidth() - 30
    - (main.ViewHelper.isShown(GameAccessors.getSidePanel()) ? main.ScreenManager.getExtraWidth(GameAccessors.getSidePanel()) : 0);
    if (GameAccessors.getBoxWidth(box) > 320) box.width = 320;
    if (Accessors2.textLength(message) < 10) box.width = 64;
    if (Accessors2.getScreenWidth() == 128) box.width = 128;
    // Wraps 10 pixels narrower than the box, which leaves a 5-pixel margin on each side when rows
    // are centred.
    box.wrappedLines = main.ViewHelper.wrapText(main.UiHelper.getDefaultFont(), message, GameAccessors.getBoxWidth(box) - 10);
    box.duration = durationMs;
    box.listener = listener;
    Actor2.mapHolder = box;
    // Height is 15 minus the title height plus 12 per row plus 10, e.g. 3 rows with title height 0
    // give 15 + 36 + 10 = 61, capped at screen height minus 80.
    box.height = 15 - main.Resources.getTitleHeight(box)
    + main.ViewHelper.getWrappedLines(box).length * 12
    + 10;
    if (main.UiHelper.getTextHeight(box) > main.ScreenManager.getScreenHeight() - 80) box.height = main.ScreenManager.getScreenHeight() - 80;
    Accessors2.digest2(GameAccessors.getPopupList(), box);
    dismissed = false;
    // A kind-5 listener marks the popup as dismissed-style and passes an empty string with mode 1
    // to the main screen, so the slot handling in onValue applies when it closes.
    if (listener != null && Accessors2.getKindOf(listener) == 5) {
      dismissed = true;
      GameAccessors2.indexOfString(main.ScreenManager.getMainScreen(), Accessors.emptyString(), 1);
    }
    // Restarting both clocks keeps a countdown row from ticking at once because of time left over
    // from an earlier popup.
    startTime = GameAccessors2.currentTime();
    lastTickTime = startTime;
    return box;
  }

  /**
   * Hands the message straight to the main screen's indexOfString with mode 0, without building a
   * popup.
   */
  public static void showMessage(String message) {
    GameAccessors2.indexOfString(main.ScreenManager.getMainScreen(), message, 0);
  }

  /**
   * The message is stored first; with no active popup it is shown at once and cleared, otherwise
   * it waits for key 8000 to close the last page.
   */
  public static void queueMessage(String message, Unit2 listener) {
    pendingMessage = message;
    if (main.ViewHelper.getActivePopup() == null) {
      GameAccessors2.showNotice(getPendingMessage());
      pendingMessage = null;
    }
  }

  /**
   * Builds a one-page dialog: the message becomes the whole page list, and the box gets duration
   * 100000 and the same position that layout gives when commands are present.
   */
  public static void openDialog(String message, Unit2 listener) {
    String[] wrapped = new String[1];
    wrapped[0] = message;
    // The main screen's dismissed flag is cleared only for listeners not of kind 5, and only while
    // that screen is active.
    if (Accessors2.getKindOf(listener) != 5 && main.UiHelper.isActive(main.ScreenManager.getMainScreen())) main.ScreenManager.getMainScreen().dismissed = false;
    Actor2.active = true;
    current = main.UiHelper.makeMessage(wrapped[0], 100000, listener);
    current.commandBarMode = 5;
    Accessors.getCurrentPopup().x = Accessors2.getScreenWidth() / 2 - GameAccessors.getBoxWidth(Accessors.getCurrentPopup()) / 2 - 1;
    Accessors.getCurrentPopup().y = main.ScreenManager.getScreenHeight() - 20 - main.UiHelper.getTextHeight(Accessors.getCurrentPopup());
    Accessors.getCurrentPopup().pageIndex = 0;
    Accessors.getCurrentPopup().lines = wrapped;
    scrollState = new MoveController();
    // The scroller gets one 12-pixel row per wrapped line and a viewport that starts one row below
    // the box top, is 2 pixels wider than the box and is 25 pixels shorter than the box's text
    // height.
    GameAccessors.setBounds(main.ViewHelper.getScroller(), main.ViewHelper.getWrappedLines(Accessors.getCurrentPopup()).length,
    12, CommandHandler.getX(Accessors.getCurrentPopup()), GameAccessors2.getY(Accessors.getCurrentPopup()) -Accessors2.getHeight(Accessors.getCurrentPopup()) + 12, GameAccessors.getBoxWidth(Accessors.getCurrentPopup())+2, main.UiHelper.getTextHeight(Accessors.getCurrentPopup())-25);
    main.UiHelper.refreshLayout();
  }

  /**
   * Follows createPopup, but with a fixed duration of 100000, a displayTime of 5820, and a kind
   * check on the listener with no null test.
   */
  public static MessagePopup createTimedPopup(String message, Unit2 listener) {
    Accessors2.clearState();
    countdown=10;
    MessagePopup box = new MessagePopup();
    box.width = Accessors2.getScreenWidth() - 30
    - (main.ViewHelper.isShown(GameAccessors.getSidePanel()) ? main.ScreenManager.getExtraWidth(GameAccessors.getSidePanel()) : 0);
    if (GameAccessors.getBoxWidth(box) > 320) box.width = 320;
    if (Accessors2.textLength(message) < 10) box.width = 64;
    if (Accessors2.getScreenWidth() == 128) box.width = 128;
    box.wrappedLines = main.ViewHelper.wrapText(main.UiHelper.getDefaultFont(), message, GameAccessors.getBoxWidth(box) - 10);
    box.duration = 100000;
    box.listener = listener;
    box.displayTime = 5820;
    Actor2.mapHolder = box;
    box.height = 15 - main.Resources.getTitleHeight(box)
    + main.ViewHelper.getWrappedLines(box).length * 12
    + 10;
    if (main.UiHelper.getTextHeight(box) > main.ScreenManager.getScreenHeight() - 80) box.height = main.ScreenManager.getScreenHeight() - 80;
    Accessors2.digest2(GameAccessors.getPopupList(), box);
    dismissed = false;
    if (Accessors2.getKindOf(listener) == 5) {
      dismissed = true;
      GameAccessors2.indexOfString(main.ScreenManager.getMainScreen(), Accessors.emptyString(), 1);
    }
    // Replaces the height computed and capped above with getTextHeight(box) plus 15.
    box.height = main.UiHelper.getTextHeight(box) + (5+5+5);
    startTime = GameAccessors2.currentTime();
    lastTickTime = startTime;
    return box;
  }

  /**
   * Returns 0 unless the hash key is negative; render adds the result to each icon's x position.
   */
  private static int getImageWidth(Object img) {
    return Accessors2.getHashKey() < 0 ? Graphics2.getImageWidth((Image) img) : 0;
  }

  private static int getDragStart(MessagePopup item) {
    return GameAccessors.getSaltCode() >= 0 ? item.dragStart : 0;
  }

  /**
   * Moves scrollOffset by rowIndex rows of 12 pixels from the current scroll position, e.g.
   * position 24 with row 1 gives 36, and row -1 at position 0 gives -12, which is clamped to 0.
   */
  private static void scrollToRow(MessagePopup item, int rowIndex) {
    if (main.AppState.getState() >= 0) {
      MessagePopup self = item;
      scrollOffset = main.ScreenManager.getScrollPos() + rowIndex * 12;
      if(scrollOffset<0) scrollOffset = 0;
      // The upper clamp tests the current scroll position, not the new offset, so it applies only
      // when the position already exceeds getMaxScroll.
      if (main.ScreenManager.getScrollPos() > CommandHandler.getMaxScroll(self)) scrollOffset = CommandHandler.getMaxScroll(self);
    }
  }

  /**
   * Yields dismissed only while the screen mode is negative; the 1001 branch of onValue repeats
   * the same test inline.
   */
  private static boolean isDismissed() {
    return (main.ScreenManager.getMode() < 0) ? dismissed : false;
  }

  private static String getPendingMessage() {
    return (main.UiHelper.getCounter() >= 0) ? pendingMessage : null;
  }

  private static int getDisplayTime(MessagePopup item) {
    return (GameAccessors2.getHashKey() < 0) ? item.displayTime : 0;
  }

  private static int getColumnsLeft(MessagePopup item) {
    return (main.Resources.guardValue() > 0) ? item.columnsLeft : 0;
  }

  private static long getLastTickTime() {
    return (Accessors2.getHashKey() < 0) ? lastTickTime : 0L;
  }

  private static Image getIconImage(MessagePopup item) {
    return (Accessors2.getHashKey() <= 0) ? item.iconImage : null;
  }

  private static short[] getAnimationArray() {
    return (GameAccessors.getSaltCode() >= 0) ? codeTable : null;
  }

  @Override
  public final void onValue(int key, Object arg) {
    if (key == 1000) {
      try {
        GameMidlet midlet = main.ScreenManager.getGameMidlet();
        if (GameAccessors.getSaltCode() >= 0) midlet.platformRequest((String) arg);
      } catch (Exception v3) {
        // A failed platformRequest is only printed; the midlet is still destroyed and the screen
        // exited below.
        Accessors.printError(v3);
      }
      GameMidlet midlet = main.ScreenManager.getGameMidlet();
      if (Accessors2.getHashKey() <= 0) midlet.notifyDestroyed();
      CommandHandler.exitScreen();
    }
    if (key == 1001) {
      // Drops every static reference to the dialog and marks the main screen dismissed, so a later
      // openDialog starts from empty state.
      scrollState = null;
      Actor2.mapHolder = null;
      current = null;
      main.ScreenManager.getMainScreen().dismissed = true;
      Actor2.active = false;
      if (main.ScreenManager.getMode() < 0 ? dismissed : false) {
        main.UiHelper.getSlotOf(main.ScreenManager.getMainScreen()).visible = 0;
        CommandHandler.getActiveSlot(main.UiHelper.getSlotOf(main.ScreenManager.getMainScreen())).visible = 10;
      }
    }
    // Ignored while countdown is still positive after creation.
    if (key == 8000 && getCountdown() <= 0) {
      final MessagePopup self = main.ViewHelper.getActivePopup();
      // The next page index is pageIndex plus one, or 1 when the mode is positive, e.g. with three
      // pages, page 0 leads to a new popup for page 1 that keeps the same duration, stream and
      // left command.
      int nextIdx = (main.ScreenManager.getMode() <= 0 ? self.pageIndex : 0) + 1;
      if (nextIdx < getLines(main.ViewHelper.getActivePopup()).length) {
        MessagePopup box = main.UiHelper.makeMessage(getLines(main.ViewHelper.getActivePopup())[nextIdx],
        Accessors.getWidth(main.ViewHelper.getActivePopup()), main.UiHelper.closeStream(main.ViewHelper.getActivePopup()));
        box.pageIndex = nextIdx;
        box.lines = getLines(main.ViewHelper.getActivePopup());
        box.leftCommand = Accessors.getHandler(main.ViewHelper.getActivePopup());
        followUp = box;
        // Returning here skips the teardown below, so the screen stays active while the next page
        // is shown.
        return;
      }
      Actor2.mapHolder = null;
      followUp = null;
      main.ScreenManager.getMainScreen().dismissed = true;
      Actor2.active = false;
      // A queued message takes over once the last page closes, and the slot restoring below is
      // then skipped.
      if (getPendingMessage() != null) {
        GameAccessors2.showNotice(getPendingMessage());
        pendingMessage = null;
        return;
      }
      if (isDismissed()) {
        main.UiHelper.getSlotOf(main.ScreenManager.getMainScreen()).visible = 0;
        // The slot is hidden and each row whose flags equal 10000000 is set to visible 10.
        for (int i = 0; i < CommandHandler.getRowCount(Accessors.getSlots(main.UiHelper.getSlotOf(main.ScreenManager.getMainScreen()))); i++) {
          if (GameAccessors2.getFlags((SlotData) Accessors2.getItemAt(Accessors.getSlots(main.UiHelper.getSlotOf(main.ScreenManager.getMainScreen())), i)) == 10000000) {
            ((SlotData) Accessors2.getItemAt(Accessors.getSlots(main.UiHelper.getSlotOf(main.ScreenManager.getMainScreen())), i)).visible = 10;
          }
        }
      }
    }
  }

  @Override
  public final void render(Graphics2 g) {
    // Drawing is skipped only when the root screen is both ready and disconnected.
    if (!GameAccessors.isReadyFlag(CommandHandler.getRootScreen()) || !Accessors2.disconnect2(CommandHandler.getRootScreen())) {
      Accessors2.resetClip(g);
      int boxX = CommandHandler.getX(this);
      int boxY = GameAccessors2.getY(this);
      int boxW = GameAccessors.getBoxWidth(this) + 2;
      int boxH = main.UiHelper.getTextHeight(this);
      // A box whose origin is not yet positive is not drawn, unless the label owner is of an empty
      // kind.
      if ((boxX <= 0 || boxY <= 0) && !Accessors2.isEmptyKind(Accessors.getLabelOwner())) {
        return;
      }
      GameAccessors2.drawIcon2(g,boxX, boxY, boxW, boxH, 0xffffff, false);
      // The stream's text is drawn as a title 14 pixels in from the left edge, in the highlight
      // colour.
      if (main.UiHelper.closeStream(this) != null) {
        CommandHandler.drawText(g, main.ViewHelper.getStringFromBuilder(main.UiHelper.closeStream(this)),
        CommandHandler.getX(this) + 14,
        GameAccessors2.getY(this), 0, main.UiHelper.getHighlightColor());
      }
      if (getDisplayTime(this) != 0) {
        CommandHandler.drawNumber(g, getDisplayTime(this),
        CommandHandler.getX(this) + boxW / 2,
        GameAccessors2.getY(this) + main.UiHelper.getTextHeight(this) - 10 - 5,
        0, main.ScreenManager.getTextColor());
      }
      int scrollRow = 0, scrollCol = 0;
      
      // With a scroller, the box minus its bottom 16 pixels gets the rect, and the origin moves up
      // by the scroller offset so that the rows scroll.
      if (main.ViewHelper.getScroller() != null) {
        main.ViewHelper.drawIconRect(g,
        boxX, boxY, boxW,
        boxH - 16);
        main.ScreenManager.translate(g, 0, -Accessors2.getOffset(main.ViewHelper.getScroller()));
      }
      
      // The current translation is saved into scrollRow and scrollCol, then the origin is shifted
      // by the scroll position; the block after the row loop restores it.
      if (Accessors2.isEmptyKindOf(this)) {
        scrollRow = main.UiHelper.getScrollX(g);
        scrollCol = main.UiHelper.getScrollY(g);
        main.ViewHelper.drawIconRect(g,boxX, boxY + 1, boxW, 
        boxH - 17);
        main.ScreenManager.translate(g, 0, -main.ScreenManager.getScrollPos());
      }
      // Declared outside the loop, so a font chosen by one marker row carries over to the
      // following plain rows until another marker row changes it.
      int colorIndex = -1;
      for (int lineIdx = 0; lineIdx < main.ViewHelper.getWrappedLines(this).length; lineIdx++) {
        // Marker rows of this kind become a 1-pixel rule 10 pixels in from each side, 6 pixels
        // below the row's top.
        if (main.ScreenManager.startsWithStr(main.ViewHelper.getWrappedLines(this)[lineIdx], main.AppState.getFlagsArray(getAnimationArray(), 0, 2, 3218))) {
          main.Resources.clearFlagColor(g, 0);
          main.ScreenManager.drawSeparator(g,
          boxX + 10,
          GameAccessors2.getY(this) + main.Resources.getTitleHeight(this) + 12 * lineIdx + 6, boxW - 20, 1);
        } else {
          BitmapFont renderFont = main.UiHelper.getMenuFont();
          String line = main.ViewHelper.getWrappedLines(this)[lineIdx];
          int align = 2;
          // A markup row splits into fields: 3 fields give font index parts[1] and text parts[2],
          // and 4 fields also give alignment parts[2] and text parts[3].
          if (main.ScreenManager.startsWithStr(main.ViewHelper.getWrappedLines(this)[lineIdx], GameAccessors2.getFlagsArray(getAnimationArray(), 2, 1, 1462))) {
            String[] parts = GameAccessors.splitText(main.ViewHelper.getWrappedLines(this)[lineIdx], main.Resources.getFlagsArray(getAnimationArray(), 3, 1, 1004), 0);
            if (parts.length == 3) {
              line = parts[2];
            }
            if (parts.length == 4) {
              line = parts[3];
              align = main.UiHelper.parseIntValue(parts[2]);
            }
            colorIndex = main.UiHelper.parseIntValue(parts[1]);
          }
          // An index with no case keeps the menu font from the start of the row, e.g. index 6.
          switch (colorIndex) {
            case -1:
              renderFont = main.UiHelper.getMenuFont();
              break;
            case 0:
              renderFont = Accessors2.getSmallFont();
              break;
            case 3:
              renderFont = main.UiHelper.getDefaultFont();
              break;
            case 1:
              renderFont = main.Resources.getTitleFont();
              break;
            case 4:
              renderFont = main.ViewHelper.getInfoFont();
              break;
            case 2:
              renderFont = GameAccessors2.getAccentFont();
              break;
            case 7:
              renderFont = GameAccessors2.getBoldFont();
              break;
            case 5:
              renderFont = main.UiHelper.getHeaderFont();
          }
          // Countdown rows: the second field splits again into a start value in battery[1] and a
          // suffix in battery[2].
          if (main.ScreenManager.startsWithStr(main.ViewHelper.getWrappedLines(this)[lineIdx], main.Resources.getFlagsArray(getAnimationArray(), 4, 1, 346))) {
            String[] battery = GameAccessors.splitText(GameAccessors.splitText(main.ViewHelper.getWrappedLines(this)[lineIdx],
            main.ScreenManager.getFlagsArray(getAnimationArray(), 5, 1, 1239), 0)[1],
            CommandHandler.getFlagsArray(getAnimationArray(), 6, 1, 956), 1);
            // A zero animFrame reloads the start value; otherwise the shared clock lowers it once
            // at least 1000 ms have passed, e.g. 5 becomes 4, 3, 2, 1, and then reloads to 5.
            if (getAnimFrame(this) == 0) {
              animFrame = main.UiHelper.parseIntValue(battery[1]);
            } else {
              lastTickTime = GameAccessors2.currentTime();
              // count down once per second
              if (lastTickTime - getStartTime() >= 1000L) {
                startTime = getLastTickTime();
                animFrame = getAnimFrame(this) - 1;
              }
            }
            // Shows the current count's prefix, then a marker string, then the suffix, centred on
            // the box; continue skips the plain drawing below.
            String sbattery = main.Resources.bufferToString(main.ViewHelper.appendStringToBuffer(main.ViewHelper.appendStringToBuffer(new StringBuffer(main.UiHelper.getPrefix(getAnimFrame(this))), CommandHandler.getFlagsArray(getAnimationArray(), 7, 1, 1678)), battery[2]));
            GameAccessors2.drawString(renderFont, g, sbattery,
            CommandHandler.getX(this) + GameAccessors.getBoxWidth(this) / 2,
            GameAccessors2.getY(this) + main.Resources.getTitleHeight(this) + lineIdx * 12 - Accessors2.getHeight(this) + 12, align);
            continue;
          }
          // Only alignments 2 (centred on the box) and 1 (right edge 5 pixels inside the box)
          // draw; row y is top + title height + 12 per row - height + 12.
          if (align == 2) {
            GameAccessors2.drawString(renderFont, g, line,
            CommandHandler.getX(this) + GameAccessors.getBoxWidth(this) / 2,
            GameAccessors2.getY(this) + main.Resources.getTitleHeight(this) + lineIdx * 12 - Accessors2.getHeight(this) + 12, align);
          }
          if (align == 1) {
            GameAccessors2.drawString(renderFont, g, line, CommandHandler.getX(this) + GameAccessors.getBoxWidth(this) - 5,
            GameAccessors2.getY(this) + main.Resources.getTitleHeight(this) + lineIdx * 12 - Accessors2.getHeight(this) + 12, align);
          }
        }
      }
      // Undoes the scroll shift by moving back by the difference between the saved and current
      // translation.
      if (Accessors2.isEmptyKindOf(this)) {
        Accessors2.resetClip(g);
        main.ScreenManager.translate(g, scrollRow - main.UiHelper.getScrollX(g), scrollCol - main.UiHelper.getScrollY(g));
      }
      // more than four icons are split over two rows
      if (main.Resources.getRowLimit(this) > 4) {
        // E.g. a limit of 7 gives 4 frames in the top row at boxH - 17 and 3 in the bottom row at
        // boxH - 8; each row is centred, starting at boxW/2 - n*20/2, with 20-pixel steps.
        halfColumns = (main.Resources.getRowLimit(this) + 1) / 2;
        columnsLeft = main.Resources.getRowLimit(this) - getHalfColumns(this);
        for (int i = 0; i < getHalfColumns(this); i++) {
          drawIcon(g, main.Resources.getDefaultFrame(), boxX + boxW / 2 - getHalfColumns(this) * 20 / 2 + i * 20 + getImageWidth(main.Resources.getDefaultFrame()),
          boxY + boxH - 17, 3);
        }
        for (int i = 0; i < getColumnsLeft(this); i++) {
          drawIcon(g, main.Resources.getDefaultFrame(), boxX + boxW / 2 - getColumnsLeft(this) * 20 / 2 + i * 20 + getImageWidth(main.Resources.getDefaultFrame()),
          boxY + boxH - 8, 3);
        }
        if (Accessors.getBoolArrayCount(this) > 0) {
          iconImage = main.ViewHelper.getFilledIcon();
          // When the filled count covers the whole top row, the remainder fills the bottom row;
          // otherwise only part of the top row is filled.
          if (Accessors.getBoolArrayCount(this) >= getHalfColumns(this)) {
            extraIcons = Accessors.getBoolArrayCount(this) - getHalfColumns(this);
            for (int i = 0; i < getHalfColumns(this); i++) {
              drawIcon(g, getIconImage(this), boxX + boxW / 2 - getHalfColumns(this) * 20 / 2 + i * 20 + getImageWidth(getIconImage(this)),
              boxY + boxH - 17, 3);
            }
            for (int i = 0; i < (GameAccessors.getSaltCode() >= 0 ? extraIcons : 0); i++) {
              // Once the running icon index reaches getDisplayCount, iconImage switches, and it
              // stays switched for the rest of this loop.
              if ((getHalfColumns(this) + i) >= main.ScreenManager.getDisplayCount()) {
                iconImage = Accessors.guardHash() < 0 ? Icons.emptyIcon : null;
              }
              drawIcon(g, getIconImage(this), boxX + boxW / 2 - getColumnsLeft(this) * 20 / 2 + i * 20 + getImageWidth(getIconImage(this)),
              boxY + boxH - 8, 3);
            }
          } else {
            for (int i = 0; i < Accessors.getBoolArrayCount(this); i++) {
              drawIcon(g, getIconImage(this), boxX + boxW / 2 - getHalfColumns(this) * 20 / 2 + i * 20 + getImageWidth(getIconImage(this)),
              boxY + boxH - 17, 3);
            }
          }
        }
      } else {
        // With four or fewer icons there is one row at boxH - 13; the filled icons overlay the
        // first getBoolArrayCount frames.
        for (int i = 0; i < main.Resources.getRowLimit(this); i++) {
          drawIcon(g, main.Resources.getDefaultFrame(), boxX + boxW / 2 - main.Resources.getRowLimit(this) * 20 / 2 + i * 20 + getImageWidth(main.Resources.getDefaultFrame()),
          boxY + boxH - 13, 3);
        }
        if (Accessors.getBoolArrayCount(this) > 0) {
          for (int i = 0; i < Accessors.getBoolArrayCount(this); i++) {
            drawIcon(g, main.ViewHelper.getFilledIcon(), boxX + boxW / 2 - main.Resources.getRowLimit(this) * 20 / 2 + i * 20 + getImageWidth(main.ViewHelper.getFilledIcon()),
            boxY + boxH - 13, 3);
          }
        }
      }
      // Removes the whole current translation, so the full-screen rect and the commands are drawn
      // in screen coordinates.
      main.ScreenManager.translate(g, -main.UiHelper.getScrollX(g), -main.UiHelper.getScrollY(g));

        main.ViewHelper.drawIconRect(g, 0, 0, Accessors2.getScreenWidth(), main.ScreenManager.getScreenHeight());
        if(Accessors.getHandler(this)!=null) main.ScreenManager.drawCommands(g,null,Accessors.getHandler(this),null);
      
      if(GameAccessors2.getRightCommand(this)!=null) main.ScreenManager.drawCommands(g,GameAccessors2.getRightCommand(this),null, main.ViewHelper.getMiddleCommand(this));
    }
  }

  /**
   * The text is drawn shifted up by the given scroll amount. The original translation is restored
   * at the end; the early return happens before any translation.
   */
  public final void paintScrolled(Graphics2 g, int scrollY) {
    int boxX = CommandHandler.getX(this);
    int boxY = GameAccessors2.getY(this);
    int boxW = GameAccessors.getBoxWidth(this);
    int scrollRow = main.UiHelper.getScrollX(g);
    int scrollCol = main.UiHelper.getScrollY(g);
    if ((boxX <= 0 || boxY <= 0) && !Accessors2.isEmptyKind(Accessors.getLabelOwner())) {
      return;
    }
    // The translation is read before the early return but changed only after it, so returning
    // early leaves g untouched.
    main.ScreenManager.translate(g, 0, -scrollY);
    int colorIndex = -1;
    for (int lineIdx = 0; lineIdx < main.ViewHelper.getWrappedLines(this).length; lineIdx++) {
      if (main.ScreenManager.startsWithStr(main.ViewHelper.getWrappedLines(this)[lineIdx], main.Resources.getFlagsArray(getAnimationArray(), 8, 2, 3033))) {
        main.Resources.clearFlagColor(g, 0xffffff);
        main.ScreenManager.drawSeparator(g,
        boxX + 10,
        GameAccessors2.getY(this) + main.Resources.getTitleHeight(this) + 12 * lineIdx - 6, boxW - 20, 1);
      } else {
        BitmapFont renderFont = GameAccessors.getFont();
        String line = main.ViewHelper.getWrappedLines(this)[lineIdx];
        int align = 2;
        if (main.ScreenManager.startsWithStr(main.ViewHelper.getWrappedLines(this)[lineIdx], GameAccessors.getFlagsArray(getAnimationArray(), 10, 1, 1088))) {
          String[] parts = GameAccessors.splitText(main.ViewHelper.getWrappedLines(this)[lineIdx], main.ScreenManager.getFlagsArray(getAnimationArray(), 11, 1, 3003), 0);
          if (parts.length == 3) {
            line = parts[2];
          }
          if (parts.length == 4) {
            line = parts[3];
            align = main.UiHelper.parseIntValue(parts[2]);
          }
          colorIndex = main.UiHelper.parseIntValue(parts[1]);
        }
        switch (colorIndex) {
          case -1:
            renderFont = GameAccessors.getFont();
            break;
          case 0:
            renderFont = main.ViewHelper.getAlternateFont();
            break;
          case 1:
            renderFont = main.Resources.getTitleFont();
            break;
          case 2:
            renderFont = GameAccessors2.getBoldFont();
        }
        // The countdown logic shares the static clock with render, so drawing both ways in one
        // frame can make it tick faster than once per second.
        if (main.ScreenManager.startsWithStr(main.ViewHelper.getWrappedLines(this)[lineIdx], main.UiHelper.getFlagsArray(getAnimationArray(), 12, 1, 1091))) {
          String[] battery = GameAccessors.splitText(GameAccessors.splitText(main.ViewHelper.getWrappedLines(this)[lineIdx], main.AppState.getFlagsArray(getAnimationArray(), 13, 1, 1522), 0)[1], GameAccessors2.getFlagsArray(getAnimationArray(), 14, 1, 2737), 1);
          if (getAnimFrame(this) == 0) {
            animFrame = main.UiHelper.parseIntValue(battery[1]);
          } else {
            lastTickTime = GameAccessors2.currentTime();
            // count down once per second
            if (lastTickTime - getStartTime() >= 1000L) {
              startTime = getLastTickTime();
              animFrame = getAnimFrame(this) - 1;
            }
          }
          String sbattery = main.Resources.bufferToString(main.ViewHelper.appendStringToBuffer(main.ViewHelper.appendStringToBuffer(new StringBuffer(main.UiHelper.getPrefix(getAnimFrame(this))), main.Resources.getFlagsArray(getAnimationArray(), 15, 1, 904)), battery[2]));
          GameAccessors2.drawString(renderFont, g, sbattery,
          CommandHandler.getX(this) + GameAccessors.getBoxWidth(this) / 2,
          GameAccessors2.getY(this) + main.Resources.getTitleHeight(this) + lineIdx * 12 - Accessors2.getHeight(this), align);
          continue;
        }
        if (align == 2) {
          GameAccessors2.drawString(renderFont, g, line,
          CommandHandler.getX(this) + GameAccessors.getBoxWidth(this) / 2,
          GameAccessors2.getY(this) + main.Resources.getTitleHeight(this) + lineIdx * 12 - Accessors2.getHeight(this), align);
        }
        if (align == 1) {
          GameAccessors2.drawString(renderFont, g, line, CommandHandler.getX(this) + GameAccessors.getBoxWidth(this) - 5,
          GameAccessors2.getY(this) + main.Resources.getTitleHeight(this) + lineIdx * 12 - Accessors2.getHeight(this), align);
        }
      }
    }
    Accessors2.resetClip(g);
    main.ScreenManager.translate(g, scrollRow - main.UiHelper.getScrollX(g), scrollCol - main.UiHelper.getScrollY(g));
  }

  /**
   * Key flags are cleared as they are handled, so each press scrolls or fires once and is not
   * repeated on every frame.
   */
  public final void handleInput() {
    if (Accessors2.isEmptyKindOf(this)) {
      // Flag 8 scrolls down one row and flag 2 scrolls up one row.
      if (Accessors.getBoolArray()[8]) {
        Accessors.getBoolArray()[8] = false;
        scrollToRow(this,1);
      }
      if (Accessors.getBoolArray()[2]) {
        Accessors.getBoolArray()[2] = false;
        scrollToRow(this,-1);
      }
      if (CommandHandler.hitTest(CommandHandler.getX(this), GameAccessors2.getY(this), GameAccessors.getBoxWidth(this) + 2, main.UiHelper.getTextHeight(this))) {
        if (main.ScreenManager.isPointerDown()) {
          // The first sample inside the box records the pointer y; later samples scroll by start
          // minus current, e.g. 100 to 90 scrolls 10 pixels down, and then restart from the
          // current point.
          if (getDragStart(this) == 0) {
            dragStart = GameAccessors.getPointerY();
          }
          dragDelta = getDragStart(this) - GameAccessors.getPointerY();
          if (getDragDelta(this) != 0) {
            scrollOffset = main.ScreenManager.getScrollPos() + getDragDelta(this);
            dragStart = GameAccessors.getPointerY();
          }
          if (main.ScreenManager.getScrollPos() < 0) scrollOffset = 0;
          if (main.ScreenManager.getScrollPos() > CommandHandler.getMaxScroll(this)) scrollOffset = CommandHandler.getMaxScroll(this);

        } else {
          // On release dragStart returns to 0, so the next press takes a fresh starting sample
          // instead of jumping.
          dragStart = 0;
          dragStart = 0;
        }
      }
    }

    if (main.ViewHelper.getScroller() != null) {
             if (GameAccessors.hasPendingScroll()) {
        main.UiHelper.refreshItem(main.ViewHelper.getScroller());
     }
      // Keys move the scroller by 12 pixels per frame while held and clamp to 0 or to getMax once
      // getPos reports a value outside that range.
      if (CommandHandler.getKeyStates()[2]) {
        main.ViewHelper.getScroller().offset = main.UiHelper.getPos(main.ViewHelper.getScroller()) - 12;
        if (main.UiHelper.getPos(main.ViewHelper.getScroller()) < 0) {
          main.ViewHelper.getScroller().offset = 0;
        }
      }
      if (CommandHandler.getKeyStates()[8]) {
        Accessors.getBoolArray()[8] = false;
        main.ViewHelper.getScroller().offset = main.UiHelper.getPos(main.ViewHelper.getScroller()) + 12;
        if (main.UiHelper.getPos(main.ViewHelper.getScroller()) > main.UiHelper.getMax(main.ViewHelper.getScroller())) {
          main.ViewHelper.getScroller().offset = main.UiHelper.getMax(main.ViewHelper.getScroller());
        }
      }
    }
    // Fire activates the first command present: handler, then right, then middle; the menu
    // selection is reset to -1.
    if (Accessors.getBoolArray()[5]
         || GameAccessors2.isHeldKey(main.ScreenManager.getKeyOf(GameAccessors.getFireKey()))) {
           Accessors.getBoolArray()[5] = false;
           GameMenu.selectedIndex = -1;
      if (Accessors.getHandler(this) != null) GameAccessors2.updateItem(Accessors.getHandler(this));
        else if (GameAccessors2.getRightCommand(this) != null) {
          GameAccessors2.updateItem(GameAccessors2.getRightCommand(this));
        } else if (main.ViewHelper.getMiddleCommand(this) != null) {
          GameAccessors2.updateItem(main.ViewHelper.getMiddleCommand(this));
        }
    }
    // Right and middle commands are ignored while the scroller is being dragged; the right command
    // also fires on flag 12 or on a flag 5 that the fire branch has not already cleared.
    if (main.ViewHelper.getScroller() == null || !GameAccessors.isDragging(main.ViewHelper.getScroller())) {
      if (GameAccessors2.getRightCommand(this) != null && (Accessors.getBoolArray()[12]
                || Accessors.getBoolArray()[5]
                || GameAccessors2.isHeldKey(GameAccessors2.getRightCommand(this)))) {
        Accessors.getBoolArray()[12] = false;
        Accessors.getBoolArray()[5] = false;
      // Unlocks menu and input state before running the command, so the command can open its own
      // screen.
      main.InputState.menuOpen=false;
      main.InputState.inputLocked=false;
     
      GameAccessors2.updateItem((GameAccessors2.getRightCommand(this)));
      GameMenu.selectedIndex = -1;
      }
      if (main.ViewHelper.getMiddleCommand(this) != null && (Accessors.getBoolArray()[13]
                || GameAccessors2.isHeldKey(main.ViewHelper.getMiddleCommand(this)))) {
        Accessors.getBoolArray()[13] = false;
      main.InputState.menuOpen=false;
      main.InputState.inputLocked=false;
      GameAccessors2.updateItem((main.ViewHelper.getMiddleCommand(this)));
      GameMenu.selectedIndex = -1;
      }
    }
  }

   /**
    * Resets every static field to its default; codeTable and delayMs are rebuilt only when
    * cinitclone runs again.
    */
   public static void clears() {
      lastTickTime = 0L;
      startTime = 0L;
      pendingMessage = null;
      dismissed = false;
      countdown = 0;
      followUp = null;
      current = null;
      scrollState = null;
      delayMs = 0;
      codeTable = null;
      scrollOffset = 0;
   }

 
}
