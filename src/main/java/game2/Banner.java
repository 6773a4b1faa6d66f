/*
 * Shows a one-line message panel for a limited time and then removes it. init stores the text and
 * sets up the two sprites, and sets a countdown of at least 15 seconds. render must be called
 * after init because it does nothing while no lines are stored. Each render positions the panel
 * from the screen height and margin, and takes a second off the countdown once a second has passed
 * since the last tick. When the countdown reaches zero it clears the shared screen overlay. The
 * empty onEvent ignores all events.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StaticFieldAccessors;
import javax.microedition.lcdui.Image;

public final class Banner implements EventHandler {
  /**
   * Encoded table passed to Debug.decode with offset 0, length 13 and key 2879 to build the label
   * render prints. clears sets it to null.
   */
  private static short[] codes;
  public Button primarySprite;
  private Button secondarySprite;
  private String[] lines;
  private int panelY;
  private int panelHeight;
  /**
   * Space kept free at the bottom of the screen. render reads it only through getMargin, which
   * gives 0 unless Shared.level() is negative.
   */
  private int margin = 120;
  private int state;
  /**
   * Remaining display time in whole seconds.
   */
  private int timer;
  private long startTime;
  private long lastTime;

  static {
    // Registers the class under id 84 before filling the table.
    Static.regClass(84);
    cinitclone();
  }

  public static void cinitclone() {
    codes = new short[]{2908, 2890, 2893, 2893, 2847, 2834, 2847, 2899, 2910, 2892, 2891, 2818, 2847, 2782, 2152};
  }

  public final void render() {
    if (getLines(this) != null) {
      // Example with margin 120: a screen height of 320 fails the test (270 is not above 275),
      // giving panelY 195 and height 45. A height of 340 passes it, giving panelY 165 and height
      // 5.
      this.panelY = Values.getScreenHeight() - 5 - getMargin(this);
      this.panelHeight = 45;
      if (Values.getScreenHeight() - 50 > getMargin(this) + 155) {
        this.panelY = Values.getScreenHeight() - 55 - getMargin(this);
        this.panelHeight = 5;
      }

      // The sprite sits 35 pixels above the panel top, and its x takes the panel height value, 45
      // or 5.
      Engine.getPrimarySprite(this).y = getPanelY(this) - 35;
      Engine.getPrimarySprite(this).x = getPanelHeight(this);
      this.lastTime = Engine.currentTime();
      // Prints the milliseconds since the last tick.
      Debug.print(new StringBuffer(Debug.decode(getCodes(), 0, 13, 2879)), getLastTime(this) - getStartTime(this));
      // count down once per elapsed second
      if (getLastTime(this) - getStartTime(this) >= 1000L) {
        // Restarting from the current time, rather than adding 1000, drops any overshoot, so each
        // tick can come a little later than one second.
        this.startTime = Engine.currentTime();
        this.timer = getTimer(this) - 1;
      }

      // Only the tick that brings the timer exactly to 0 clears the overlay, which ends the
      // banner.
      if (getTimer(this) == 0) {
        Shared.getScreen().overlay = null;
      }
    }

  }

  @Override
  public final void onEvent(int eventType, Object param) {
  }

  /**
   * Both sprites share the frame image, with the back image as their pressed image. Both take
   * their size from primarySprite's image.
   */
  public final void init(String text, Button primarySprite, Button backgroundSprite) {
    this.lines = new String[]{text};
    this.state = 29;
    this.primarySprite = primarySprite;
    this.secondarySprite = backgroundSprite;
    Button primary = Engine.getPrimarySprite(this);
    Button secondary = getSecondarySprite(this);
    Image image = Engine.getFrameImage();
    secondary.image = image;
    primary.image = image;
    Button primary2 = Engine.getPrimarySprite(this);
    Button secondary2 = getSecondarySprite(this);
    Image backImage = FieldAccessor.getBackImage();
    secondary2.pressedImage = backImage;
    primary2.pressedImage = backImage;
    Engine.getPrimarySprite(this).width = imageWidth(Shared.getImage(primarySprite));
    getSecondarySprite(this).width = imageWidth(Shared.getImage(primarySprite));
    Engine.getPrimarySprite(this).height = imageHeight(Shared.getImage(primarySprite));
    getSecondarySprite(this).height = imageHeight(Shared.getImage(primarySprite));
    this.startTime = Engine.currentTime();
    // Display time follows the measured text: a measure of 90 gives 30 seconds, and any measure
    // under 45 is raised to the 15-second minimum.
    this.timer = Values.measure(getLines(this)[0]) / 3;
    if (getTimer(this) < 15) {
      this.timer = 15;
    }

    if (Values.level() <= 0) {
      Effects.play();
    }

  }

  /**
   * Each static accessor returns the field only when the named class's level() passes its test,
   * and otherwise returns 0 or null.
   */
  public static int getTimer(Banner banner) {
    return FieldAccessor.level() <= 0 ? banner.timer : 0;
  }

  public static String[] getLines(Banner banner) {
    return Engine.level() > 0 ? banner.lines : null;
  }

  public static short[] getCodes() {
    return Debug.level() <= 0 ? codes : null;
  }

  private static int imageWidth(Object image) {
    return FieldAccessor.level() <= 0 ? Images.width((Image) image) : 0;
  }

  private static long getLastTime(Banner banner) {
    return StaticFieldAccessors.level() >= 0 ? banner.lastTime : 0L;
  }

  public static int getState(Banner banner) {
    return Debug.level() <= 0 ? banner.state : 0;
  }

  public static int getMargin(Banner banner) {
    return Shared.level() < 0 ? banner.margin : 0;
  }

  public static int getPanelHeight(Banner banner) {
    return Values.level() <= 0 ? banner.panelHeight : 0;
  }

  public static int getPanelY(Banner banner) {
    return Engine.level() > 0 ? banner.panelY : 0;
  }

  private static long getStartTime(Banner banner) {
    return Phase.level() < 0 ? banner.startTime : 0L;
  }

  private static int imageHeight(Object image) {
    return Phase.level() < 0 ? Images.height((Image) image) : 0;
  }

  private static Button getSecondarySprite(Banner banner) {
    return Values.level() <= 0 ? banner.secondarySprite : null;
  }

  /**
   * After this call getCodes returns null, so render's debug decode gets no table.
   */
  public static void clears() {
    codes = null;
  }
}
