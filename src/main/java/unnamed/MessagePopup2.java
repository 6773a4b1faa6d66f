/*
 * Shows a message popup of wrapped text in a box near the bottom of the screen, with up to three
 * optional buttons. setText or setTextWithButtons wraps the text to the width left by the side
 * margin and sizes the box. render centres the lines in it. open registers the popup as
 * GameScreen.pendingDialog and sets a deadline 5000 after the current elapsed time. updateState
 * removes the popup once that deadline has passed, unless dismiss has reset the deadline to -1.
 */
package unnamed;

public final class MessagePopup2 extends SceneObject {

  private String[] lines;

  private int textHeight;
  public boolean dirty;
  private int margin;
  /**
   * -1 means no automatic close; any other value is the elapsed time after which updateState
   * removes the popup.
   */
  private long deadline = -1L;

  /**
   * Side margin depends on screen width: 10 for widths up to 176, 80 above 320, and 35 otherwise
   * (for example 240).
   */
  public MessagePopup2() {
    this.margin = 35;
    if (Accessors2.getScreenWidth() <= 176) {
      this.margin = 10;
    }
    if (Accessors2.getScreenWidth() > 320) {
      this.margin = 80;
    }
  }

  public final void open() {
    Geometry.showDialog(this, Geometry.getDisplayRect(), null, null, null);
    main.GameScreen.pendingDialog = this;
    this.deadline = GameAccessors2.getElapsedTime() + 5000L;
  }

  @Override
  public final void render(Graphics2 gfx) {
    main.GuardedAccessor.clearRect(gfx, 0, 0,
        Accessors2.getScreenWidth(), main.FieldAccessors.getScreenHeight());
    GameAccessors.prepareDraw();

    // The box ends 38 rows above the screen bottom. A 240-wide screen with margin 35 gets a box
    // 170 wide.
    int boxTop = main.FieldAccessors.getScreenHeight() - getTextHeight(this) - 38;
    int screenWidth = Accessors2.getScreenWidth();
    int sideMargin = getMargin(this);
    Geometry.fillRect(getMargin(this), boxTop,
        screenWidth - (sideMargin << 1), getTextHeight(this), gfx);

    int baseY;
    // Centres the block of lines vertically, then lifts it by 2. With a text height of 80, 3 lines
    // and a 16-row font, the first line sits (80 - 48) / 2 - 2 = 14 below the box top.
    int textY = baseY = boxTop + (getTextHeight(this)
        - (getLines(this)).length * main.GuardedAccess.getFontHeight(
            main.GuardedAccess.getFont()))
        / 2
        - 2;
    // Flagged popups move the text down 8 rows and draw an icon 12 rows above the first line.
    if (GameAccessors.isFlagged(this)) {
      textY = baseY + 8;
      Accessors2.drawIconAt(GameAccessors2.getCenterX(), textY - 12, gfx);
    }

    int lineY = textY;
    for (int line = 0; line < (getLines(this)).length; line++) {
      GameAccessors2.drawText(Accessors2.getTextStyle(), gfx,
          (getLines(this))[line], GameAccessors2.getCenterX(), lineY, 2);
      lineY += main.GuardedAccess.getFontHeight(main.GuardedAccess.getFont());
    }

    // The base class renders after the text, so whatever it draws lies on top of the box.
    super.render(gfx);
  }

  /**
   * Wrap width is the screen width minus both margins and 20 more: 240 - (70 + 20) = 150. Up to 4
   * lines keep a height of 80. From 5 lines the height is lines times font height plus 20, so 5
   * lines of 16 rows give 100.
   */
  public final void setText(String text) {
    this.lines = main.GuardedAccessor.splitString(
        main.GuardedAccess.getFont(), text,
        Accessors2.getScreenWidth() - ((getMargin(this) << 1) + 20));
    this.textHeight = 80;
    if ((getLines(this)).length >= 5) {
      this.textHeight = (getLines(this)).length
          * main.GuardedAccess.getFontHeight(
              main.GuardedAccess.getFont())
          + 20;
    }
  }

  public final void setTextWithButtons(
      String text, MenuButton leftButton, MenuButton centerButton, MenuButton rightButton) {
    this.lines = main.GuardedAccessor.splitString(
        main.GuardedAccess.getFont(), text,
        Accessors2.getScreenWidth() - ((getMargin(this) << 1) + 20));
    // The three buttons are stored in the base class layers, so the accessors used below read them
    // back from there.
    super.bgLayer = leftButton;
    super.mainLayer = centerButton;
    super.fgLayer = rightButton;
    this.textHeight = 80;
    if ((getLines(this)).length >= 5) {
      this.textHeight = (getLines(this)).length
          * main.GuardedAccess.getFontHeight(
              main.GuardedAccess.getFont())
          + 20;
    }

    if (GameAccessors.isLayoutEnabled()) {
      if (leftButton != null) {
        // All buttons sit 50 rows above the bottom. On a 240-wide screen the left button goes at x
        // 47, the centre at 85 and the right at 125.
        GameAccessors.getLeftButton(this).offsetX = Accessors2.getScreenWidth() / 2 - 68 - 5;
        GameAccessors.getLeftButton(this).offsetY = main.FieldAccessors.getScreenHeight()
            - 50;
      }

      if (rightButton != null) {
        main.GuardedAccessor.getRightButton(this).offsetX = Accessors2
            .getScreenWidth() / 2
            + 5;
        main.GuardedAccessor.getRightButton(this).offsetY = main.FieldAccessors
            .getScreenHeight()
            - 50;
      }

      if (centerButton != null) {
        main.SafeAccess.getCenterOf(this).offsetX = Accessors2
            .getScreenWidth() / 2
            - 35;
        main.SafeAccess.getCenterOf(this).offsetY = main.FieldAccessors
            .getScreenHeight()
            - 50;
      }
    }

    this.dirty = false;
  }

  /**
   * Keeps the popup as the pending dialog but turns off the timed close.
   */
  public final void dismiss() {
    main.GameScreen.pendingDialog = this;
    this.deadline = -1L;
  }

  private static long getDeadline(MessagePopup2 popup) {
    // Returns the stored deadline only when the guard value is negative, and 0 otherwise.
    return main.FieldAccessors.guardValue() < 0 ? popup.deadline : 0L;
  }

  private static String[] getLines(MessagePopup2 popup) {
    return GameAccessors.getSaltCode() >= 0 ? popup.lines : null;
  }

  @Override
  public final void updateState() {
    super.updateState();
    // Removes the popup only once the elapsed time is strictly greater than the deadline.
    if (getDeadline(this) != -1L && GameAccessors2.getElapsedTime() > getDeadline(this)) {
      Geometry.removeFromScreen();
    }
  }

  private static int getTextHeight(MessagePopup2 popup) {
    return GameAccessors.getSaltCode() >= 0 ? popup.textHeight : 0;
  }

  private static int getMargin(MessagePopup2 popup) {
    return main.SafeAccess.guardValue() > 0 ? popup.margin : 0;
  }
}
