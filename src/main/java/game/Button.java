/*
 * Models an on-screen button with its position, size, label, style, optional callback and icons.
 * It also holds static helpers for drawing images and horizontal bars. Constructors take default
 * sizes and an empty caption from shared accessors, and differ only in which of label, style,
 * position, handler and tag they set. activate sends a positive action id to the button's own
 * handler, or to the current screen when no handler is set, after an optional confirmation.
 * checkHit reports pointer hits on the button, and the static initializer loads six shared icons
 * that clears releases.
 */
package game;

import javax.microedition.lcdui.Image;

public final class Button {
   public int x = 0;
   public int y = 0;
   public int width;
   public int height;
   /**
    * reset keeps this at half of width, 80 for 160; it is read through getHalfWidth.
    */
   private int halfWidth;
   /**
    * reset sets this to 1 and getCentered reads it; otherwise it keeps the default 0.
    */
   int centered;
   /**
    * checkHit sets this while the pointer is down over the button, even on calls where checkHit
    * returns false.
    */
   public boolean pressed = false;
   public String label;
   public int style;
   /**
    * Only the two constructors that take a Callback set this; while it is null, activate sends the
    * action to the current screen instead.
    */
   private Callback handler;
   public Object tag;
   public String[] lines;
   public String caption;
   public boolean active;
   public boolean visible;
   public Image icon;
   public Image iconHover;
   public int action;
   public int clicks;
   public boolean enabled;
   public String description;
   public short code;
   public int tagValue;
   /** Size given to every new button; no copy gives its value. */
   public static int defaultWidth;
   public static int defaultHeight;
   private static short[] shortTable;
   private static Image normalIcon;
   private static Image hoverIcon;
   private static Image pressIcon;
   private static Image disabledIcon;
   private static Image focusIcon;
   private static Image selectIcon;

   /**
    * Returns the table only when FieldAccessors.guardValue() is positive, otherwise null; after
    * clears it is null either way.
    */
   private static short[] getShortTable() {
      return app.main.FieldAccessors.guardValue() > 0?shortTable:null;
   }

   /**
    * Returns the loaded image only when the guard value is zero or more, otherwise null; path must
    * be a String or the cast throws ClassCastException.
    */
   private static Image loadIcon(Object path) {
      return app.main.FieldAccessors.guardValue() >= 0?ImageLoader.loadImageSafe((String)path):null;
   }

   public static int getImageWidth(Object image) {
      return app.main.AudioPlayer.guardValue() > 0?Graphics2.getScaledWidth((Image)image):0;
   }

   private static Callback getHandler(Button button) {
      return app.main.GuardedAccess.guardValue() >= 0?button.handler:null;
   }

   /**
    * Every constructor sets visible, width, height and caption the same way; those without a
    * Callback leave handler null, and those without coordinates leave x and y at 0.
    */
   public Button(String label, int style) {
      this.visible = true;
      this.width = app.main.FieldAccessors.defaultWidth();
      this.height = app.main.GameStateAccessors.defaultHeight();
      this.caption = Collision.emptyString();
      this.label = label;
      this.style = style;
   }

   public Button(String label, int x, int y) {
      this.visible = true;
      this.width = app.main.FieldAccessors.defaultWidth();
      this.height = app.main.GameStateAccessors.defaultHeight();
      this.caption = Collision.emptyString();
      this.label = label;
      this.style = 0;
      this.x = x;
      this.y = y;
   }

   public Button(String label, Callback handler, int style, int x, int y) {
      this.visible = true;
      this.width = app.main.FieldAccessors.defaultWidth();
      this.height = app.main.GameStateAccessors.defaultHeight();
      this.caption = Collision.emptyString();
      this.label = label;
      this.style = style;
      this.handler = handler;
      this.tag = null;
      this.x = x;
      this.y = y;
   }

   public Button(String label, Callback handler, int style, Object tag) {
      this.visible = true;
      this.width = app.main.FieldAccessors.defaultWidth();
      this.height = app.main.GameStateAccessors.defaultHeight();
      this.caption = Collision.emptyString();
      this.label = label;
      this.style = style;
      this.handler = handler;
      this.tag = tag;
   }

   public Button(String label, int style, Object tag) {
      this.visible = true;
      this.width = app.main.FieldAccessors.defaultWidth();
      this.height = app.main.GameStateAccessors.defaultHeight();
      this.caption = Collision.emptyString();
      this.label = label;
      this.style = style;
      this.tag = tag;
   }

   /**
    * Confirmation runs only for a selectable button that either has a caption other than the empty
    * and placeholder strings, or has a target. Example: a selectable button with a null caption
    * and no target skips it.
    */
   public final void activate() {
      app.main.FieldAccessors.beforeAction();
      if(Geometry.isSelectable(this) && (Collision.captionOf(this) != null && !app.main.FieldAccessors.equalStrings(Collision.captionOf(this), Collision.emptyString()) && !app.main.FieldAccessors.equalStrings(Collision.captionOf(this), Collision.placeholderString()) || Geometry.targetOf(this) != null)) {
         app.main.GuardedAccess.confirm();
      }

      // An action id of 0 or below sends nothing; whichever receiver is chosen gets the same id
      // and argument.
      if(app.main.FieldAccessors.actionIdOf(this) > 0) {
         if(getHandler(this) == null) {
            Geometry.dispatch(EventRouter.currentScreen(), app.main.FieldAccessors.actionIdOf(this), app.main.GuardedAccess.argumentOf(this));
         } else {
            Clock.dispatch(getHandler(this), app.main.FieldAccessors.actionIdOf(this), app.main.GuardedAccess.argumentOf(this));
         }
      }

   }

   /**
    * Restores a fixed width of 160 with halfWidth 80 and marks the button centered.
    */
   public final void reset() {
      this.centered = 1;
      this.width = 160;
      this.halfWidth = 80;
   }

   /**
    * pressed is cleared first so that it reflects only this call.
    */
   public final boolean checkHit() {
      this.pressed = false;
      boolean hit;
      if(Geometry.hitTest(app.main.FieldAccessors.hitXOf(this), app.main.GuardedAccess.hitYOf(this), app.main.GameStateAccessors.hitWidthOf(this), Collision.hitHeightOf(this))) {
         if(app.main.GameStateAccessors.pointerPressed()) {
            this.pressed = true;
         }

         // A hit counts only when both readiness checks also pass; otherwise the method returns
         // false even though pressed may now be true.
         if(Clock.hitReady() && Display2.hitConfirmed()) {
            hit = true;
            return hit;
         }
      }

      hit = false;
      return hit;
   }

   /**
    * Draws a horizontal bar length pixels wide from 10-pixel caps and 10-pixel middle tiles, with
    * a 24-pixel-tall partial tail. Example, length 45: middle tiles go at 10 and 20 (step 30
    * exceeds 45 - 20), a 5-pixel tail starts at 30, the left cap is at 0 and the right cap at 35.
    */
   public static void drawBar(Object leftCap, Object middle, Object rightCap, int x, int y, int length, Graphics2 graphics) {
      if(app.main.FieldReaders.guardValue() <= 0) {
         Image leftImage = (Image)leftCap;
         Image middleImage = (Image)middle;
         Image rightImage = (Image)rightCap;
         Graphics2 target = (Graphics2)graphics;
         int total = length;
         int top = y;
         int left = x;
         Image rightEnd = rightImage;
         Image fill = middleImage;
         Image leftEnd = leftImage;
         int step = 10;

         while(true) {
            // The loop stops once a full tile would reach the last 20 pixels, which leaves room
            // for the partial tile and the right cap.
            if(step > total - 20) {
               int remainder;
               // When length is a multiple of 10 no partial tile is drawn; for length 40, the
               // tiles at 10 and 20 meet the right cap at 30.
               if((remainder = total % 10) > 0) {
                  int tailX = left + total - 10 - remainder;
                  Image tailImage = fill;
                  int tailWidth = remainder;
                  byte srcX = 0;
                  int tailHeight = 24;
                  int tailY = top;
                  byte zero = 0;
                  if(Collision.hashGuard() <= 0) {
                     ((Graphics2)target).drawRegion(tailImage, srcX, zero, tailWidth, tailHeight, zero, tailX, tailY, 0);
                  }
               }

               // The caps are drawn after the fill, so they sit over any overlap.
               drawImage(target, leftEnd, left, top, 0);
               drawImage(target, rightEnd, left + total - 10, top, 0);
               break;
            }

            drawImage(target, fill, left + step, top, 0);
            step += 10;
         }
      }

   }

   /**
    * Draws only when GuardedAccess.guardValue() is positive.
    */
   public static void drawImage(Graphics2 graphics, Object image, int x, int y, int anchor) {
      if(app.main.GuardedAccess.guardValue() > 0) {
         ((Graphics2)graphics).drawImage((Image)image, x, y, anchor);
      }

   }

   public static int getImageHeight(Object image) {
      return app.main.FieldReaders.guardValue() <= 0?Graphics2.getScaledHeight((Image)image):0;
   }

   public static int getHalfWidth(Button button) {
      return app.main.FieldAccessors.guardValue() >= 0?button.halfWidth:0;
   }

   public static int getCentered(Button button) {
      return app.main.AudioPlayer.guardValue() > 0?button.centered:0;
   }

   public static int styleOf(Button button) {
      return app.main.FieldAccessors.guardValue() > 0?button.style:0;
   }

   public static Image getPressIcon() {
      return app.main.GuardedAccess.guardValue() >= 0?pressIcon:null;
   }

   public static Image getFocusIcon() {
      return app.main.FieldReaders.guardValue() <= 0?focusIcon:null;
   }

   public static Image getNormalIcon() {
      return Geometry.guardValue() <= 0?normalIcon:null;
   }

   public static Image getSelectIcon() {
      return Geometry.guardValue() <= 0?selectIcon:null;
   }

   public static Image getDisabledIcon() {
      return Clock.guardValue() >= 0?disabledIcon:null;
   }

   public static Image getHoverIcon() {
      return Renderer.guardValue() < 0?hoverIcon:null;
   }

   static {
      // Registers the class under number 35, then fills its static state.
      Static.regClass(35);
      cinitclone();
   }

   public static void cinitclone() {
      // Six back-to-back slices of this table are decoded into the icon paths below.
      shortTable = new short[]{(short)1365, (short)1303, (short)1307, (short)1299, (short)1300, (short)1331, (short)1303, (short)1307, (short)1309, (short)1311, (short)1365, (short)1304, (short)1294, (short)1300, (short)1354, (short)1302, (short)1311, (short)1308, (short)1294, (short)1364, (short)1290, (short)1300, (short)1309, (short)2564, (short)2630, (short)2634, (short)2626, (short)2629, (short)2658, (short)2630, (short)2634, (short)2636, (short)2638, (short)2564, (short)2633, (short)2655, (short)2629, (short)2587, (short)2630, (short)2626, (short)2639, (short)2565, (short)2651, (short)2629, (short)2636, (short)2992, (short)3058, (short)3070, (short)3062, (short)3057, (short)3030, (short)3058, (short)3070, (short)3064, (short)3066, (short)2992, (short)3069, (short)3051, (short)3057, (short)2991, (short)3053, (short)3062, (short)3064, (short)3063, (short)3051, (short)2993, (short)3055, (short)3057, (short)3064, (short)1161, (short)1227, (short)1223, (short)1231, (short)1224, (short)1263, (short)1227, (short)1223, (short)1217, (short)1219, (short)1161, (short)1220, (short)1234, (short)1224, (short)1175, (short)1226, (short)1219, (short)1216, (short)1234, (short)1160, (short)1238, (short)1224, (short)1217, (short)1391, (short)1325, (short)1313, (short)1321, (short)1326, (short)1289, (short)1325, (short)1313, (short)1319, (short)1317, (short)1391, (short)1314, (short)1332, (short)1326, (short)1393, (short)1325, (short)1321, (short)1316, (short)1390, (short)1328, (short)1326, (short)1319, (short)1582, (short)1644, (short)1632, (short)1640, (short)1647, (short)1608, (short)1644, (short)1632, (short)1638, (short)1636, (short)1582, (short)1635, (short)1653, (short)1647, (short)1584, (short)1651, (short)1640, (short)1638, (short)1641, (short)1653, (short)1583, (short)1649, (short)1647, (short)1638};
      app.main.FieldAccessors.doNothingWithInt(73);
      // Icons load only when Renderer.guardValue() is negative. Each call passes a slice start, a
      // length and a number that differs per slice, and the slices run from 0 to 138.
      if(Renderer.guardValue() < 0) {
         normalIcon = loadIcon(app.main.GuardedAccess.decodeChars(getShortTable(), 0, 23, 1402));
         hoverIcon = loadIcon(Collision.decodeChars(getShortTable(), 23, 22, 2603));
         pressIcon = loadIcon(app.main.FieldReaders.buildStringFromXor(getShortTable(), 45, 24, 2975));
         disabledIcon = loadIcon(Clock.decodeChars(getShortTable(), 69, 23, 1190));
         focusIcon = loadIcon(Renderer.decodeChars(getShortTable(), 92, 22, 1344));
         selectIcon = loadIcon(app.main.FieldReaders.buildStringFromXor(getShortTable(), 114, 24, 1537));
      }

   }

   /**
    * Nulls every static icon and the table, so the icon getters return null until cinitclone runs
    * again.
    */
   public static void clears() {
      normalIcon = null;
      hoverIcon = null;
      shortTable = null;
      pressIcon = null;
      disabledIcon = null;
      focusIcon = null;
      selectIcon = null;
   }
}
