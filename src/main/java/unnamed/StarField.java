/*
 * Manages a randomized star collection and the static loading-screen message. The sized
 * constructor fills a Vector with 72 Unit entries, each with a random size and a colour picked
 * from eight. setMessage stores a title, an optional subtitle and a tick count. tick counts down
 * and calls FieldAccessors.onTimerExpired on reaching zero, and render draws a box with the title
 * lines while the overlay is enabled.
 */
package unnamed;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import main.FieldAccessors;
import main.GameUtil;
import main.GuardedAccess;
import main.Platform;
import main.SafeAccess;

public final class StarField {
  Vector stars;
  private Random random;
  private int[] colors;

  public static boolean loading = false;
  public static boolean hasMessage = false;

  private static String title, subtitle;
  private static int timer;

  static {
    Static.regClass(36);
    cinitclone();
  }

  public static void cinitclone() {
    SafeAccess.markStep(53);
    if (CommandHandler.getStateCode() < 0) ;
  }

  /**
   * Returns the random generator.
   */
  private static Random getRandom(StarField f) {
    return Platform.getState() > 0 ? f.random : null;
  }

  /**
   * Leaves stars, random and colors null, so only the static members can be used on such an
   * instance.
   */
  public StarField() {}

  /**
   * Initializes the StarField and creates 72 starting stars.
   */
  public StarField(int w, int h) {
    this.random = new Random();
    this.stars = new Vector();
    this.colors = new int[]{0xff0000, 0xFFFF00, 0x00FF00, 0xffffff, 0x0000FF, 0x00FFFF, 0xF0F0F0, 0xC0C0C0};

    // The size argument comes from a random value modulo 8 plus 3, and i*5 spaces the 72 entries
    // at 0, 5, up to 355.
    for (int i = 0; i < 72; i++)
      GameUtil.addToVector(GameAccessors2.getHashKey() <= 0 ? stars : null,
        new Unit(w, h, GuardedAccess.wrapIndex(FieldAccessors.nextInt(getRandom(this)) % 8) + 3, i * 5,
          getColors(this)[GuardedAccess.wrapIndex(FieldAccessors.nextInt(getRandom(this)) % getColors(this).length)]));
  }

  /** Opens a resource stream. */
  public static InputStream openResource(String n) {
    return GuardedAccess.loadResource(GameAccessors2.getClassOf(Accessors.emptyString()), n);
  }

  /**
   * Starts loading and sets the loading flag.
   */
  public static void beginLoading() {
    Accessors2.startLoad(CommandHandler.getLoader(), null, 1000);
    loading = true;
  }

  /**
   * Draws a box and optional title/subtitle on screen during loading.
   */
  public static void render(GraphicsWrapper g) {
    // In banner mode the box is suppressed while the timer is above 4990, so a 5000-tick message
    // appears after about 10 ticks.
    if (GameAccessors2.isOverlayEnabled() && !(FieldAccessors.isBannerMode() && getTimer() > 4990)) {
      CommandHandler.drawBox(GameAccessors2.getScreenCenterX() - 75, 10, 150, 55, g);
      if (FieldAccessors.isBannerMode()) {
        Accessors2.drawBackdrop(GameAccessors2.getScreenCenterX() - GameAccessors2.measureText(GuardedAccess.getFont(), getTitle()) / 2 - 10, 38, g);
        GameAccessors2.drawText(GuardedAccess.getFont(), g, getTitle(), GameAccessors2.getScreenCenterX() + 5, 31, 2);
      } else if (getSubtitle() != null) {
        GameAccessors2.drawText(GuardedAccess.getFont(), g, getTitle(), GameAccessors2.getScreenCenterX(), 23, 2);
        GameAccessors2.drawText(Accessors.getUnit(), g, getSubtitle(), GameAccessors2.getScreenCenterX(), 40, 2);
      } else {
        GameAccessors2.drawText(GuardedAccess.getFont(), g, getTitle(), GameAccessors2.getScreenCenterX(), 31, 2);
      }
    }
  }

  /** Returns stored load time in ticks. */
  private static int getTimer() {
    return CommandHandler.getStateCode() <= 0 ? StarField.timer : 0;
  }

  /**
   * Sets a message and optional subtitle to display on the load screen.
   */
  public static void setMessage(String s, String s2, int t) {
    // A null title is ignored and leaves the existing message and flags as they were.
    if (s == null) return;
    hasMessage = true;
    title = s;
    subtitle = s2;
    timer = t;
  }

  /**
   * Decrements the message timer.
   */
  public static void tick() {
    if (getTimer() > 0) {
      timer = getTimer() - 1;
      // The callback fires once, on the tick that reaches 0, because a timer of 0 is never
      // decremented.
      if (timer == 0) FieldAccessors.onTimerExpired();
    }
  }

  /** Clears message and status display flags. */
  public static void reset() {
    // Unlike clears, reset leaves title as an empty string rather than null.
    title = Accessors.emptyString();
    subtitle = null;
    loading = false;
    timer = 0;
    hasMessage = false;
  }

    /** Returns current title message. */
    private static String getTitle() { return FieldAccessors.getTitleFlag() <= 0 ? StarField.title : null; }

   /** Returns current subtitle message. */
   private static String getSubtitle() { return Accessors2.hashKey() < 0 ? StarField.subtitle : null; }

   private static int[] getColors(StarField star) { return (GameAccessors2.getHashKey() < 0) ? star.colors : null; }

   public static void clears() {
    loading = false;
    hasMessage = false;
    title = null;
    subtitle = null;
    timer = 0;
  }

}
