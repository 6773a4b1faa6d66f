/*
 * Draws a world sprite whose image is looked up by kind in an image cache. The sprite is culled
 * against the camera view, and kinds or states can add parallax offsets, an animated overlay or a
 * mirrored copy. The offsets are stored on the sprite, so a value set in one frame stays until a
 * later branch overwrites it. Static state holds a font, two atlases and the list of kinds that
 * get the slow parallax, while refresh and hasEntry work on shared name lists.
 */
package game;

import javax.microedition.lcdui.Image;

public final class Sprite {
   public int x;
   public int y;
   public short kind;
   public int width;
   public int height;
   public int mode;
   public int frame;
   public byte flags;
   /**
    * draw writes these parallax shifts; they keep their last value between frames unless a draw
    * branch overwrites them.
    */
   private int offsetX = 0;
   private int offsetY = 0;
   public int shiftX;
   public int shiftY;
   public int[] ids;
   public int[] counts;
   private static short[] glyphs;
   /**
    * Kinds that get the slow two-axis parallax in draw; cinitclone fills this list.
    */
   private static int[] codes;
   public static CappedTable font;
   public static Atlas titleBar;
   public static Atlas footer;
   public static byte[] data;

   private static int[] getCodes() {
      return Collision.hashGuard() > 0 ? null : codes;
   }

   /**
    * Copies a region from source x 0. The ignoredX and ignoredAnchor arguments are unused, and
    * anchor 0 is always passed. It draws only when Clock.guardValue() is zero or more.
    */
   private static void drawIcon(Graphics2 graphics, Object image, int ignoredX, int srcY, int width, int height, int transform, int x, int y, int ignoredAnchor) {
      if(Clock.guardValue() >= 0) {
         Graphics2 target = (Graphics2)graphics;
         Image source = (Image)image;
         target.drawRegion(source, 0, srcY, width, height, transform, x, y, 0);
      }

   }

   /**
    * Unscaled width used for culling; measureIcon and getIconOffset give the scaled size used for
    * drawing.
    */
   private static int getIconWidth(Object image) {
      return Renderer.guardValue() < 0?((Image)image).getWidth():0;
   }

   private static int getIconHeight(Object image) {
      return Geometry.guardValue() < 0?((Image)image).getHeight():0;
   }

   private static int getIconOffset(Object image) {
      return app.main.FieldReaders.guardValue() < 0?Graphics2.getScaledHeight((Image)image):0;
   }

   private static int measureIcon(Object image) {
      return Clock.guardValue() >= 0?Graphics2.getScaledWidth((Image)image):0;
   }

   private static int getOffsetY(Sprite sprite) {
      return Display2.guardValue() < 0?sprite.offsetY:0;
   }

   private static int getOffsetX(Sprite sprite) {
      return Collision.hashGuard() < 0?sprite.offsetX:0;
   }

   private static short[] getGlyphs() {
      return Collision.hashGuard() > 0?null:glyphs;
   }

   public final void draw(Graphics2 graphics) {
      // Kind 279 is no longer drawn once the world's progress reaches 110.
      if(!Collision.isDrawingDisabled() && (app.main.FieldAccessors.kindOf(this) != 279 || Geometry.progressOf(Geometry.world()) < 110)) {
         int cameraX = app.main.FieldAccessors.cameraX();
         int cameraY = Renderer.cameraY();
         Image image;
         // Kind 96 is never drawn even when its image is cached, and a missing image skips
         // everything below.
         if((image = (Image)app.main.GameStateAccessors.lookupImage(Collision.imageCache(), app.main.FieldAccessors.bufferToString(new StringBuffer(app.main.GuardedAccess.imageNameFor(app.main.FieldAccessors.kindOf(this)))))) != null && app.main.FieldAccessors.kindOf(this) != 96) {
            // State 4 moves at half the camera speed: cameraX 300 gives offsetX -150 + 100 = -50.
            if(Collision.stateOf(this) == 4) {
               this.offsetX = -cameraX / 2 + 100;
            }

            // Kind 28 and kinds 67 to 70 in state 3 move at a third of the camera speed: cameraX
            // 300 gives -100 + 200 = 100.
            if(app.main.FieldAccessors.kindOf(this) == 28 && Collision.stateOf(this) == 3) {
               this.offsetX = -cameraX / 3 + 200;
            }

            if((app.main.FieldAccessors.kindOf(this) == 67 || app.main.FieldAccessors.kindOf(this) == 68 || app.main.FieldAccessors.kindOf(this) == 69 || app.main.FieldAccessors.kindOf(this) == 70) && Collision.stateOf(this) == 3) {
               this.offsetX = -cameraX / 3 + 200;
            }

            // Listed kinds in states below 4 replace any earlier offset with a slower drift on
            // both axes.
            boolean listed = false;
            if(Clock.guardValue() >= 0) {
               for(int index = 0; index < getCodes().length; ++index) {
                  if(app.main.FieldAccessors.kindOf(this) == getCodes()[index]) {
                     listed = true;
                     break;
                  }
               }
            }

            // Example: cameraX 320 and cameraY 64 give offsetX -20 + 50 = 30 and offsetY 2 - 15 =
            // -13.
            if(listed && Collision.stateOf(this) < 4) {
               this.offsetX = -(cameraX >> 4) + 50;
               this.offsetY = (cameraY >> 5) - 15;
            }

            int left = Clock.baseX(this) + Display2.shiftX(this) + getOffsetX(this);
            int top = Collision.baseY(this) + app.main.GuardedAccess.shiftY(this) + getOffsetY(this);
            // The sprite is drawn only when its rectangle overlaps the view, which spans cameraX
            // to cameraX plus the screen width and cameraY to cameraY plus the screen height.
            if(Clock.baseX(this) + Display2.shiftX(this) + getIconWidth(image) + getOffsetX(this) >= cameraX
                  && Clock.baseX(this) + Display2.shiftX(this) + getOffsetX(this) <= Display2.screenWidth() + cameraX
                  && Collision.baseY(this) + app.main.GuardedAccess.shiftY(this) + getOffsetY(this) + getIconHeight(image) >= cameraY
                  && Collision.baseY(this) + app.main.GuardedAccess.shiftY(this) + getOffsetY(this) <= app.main.FieldReaders.screenHeight() + cameraY) {
               int width = measureIcon(image);
               int height = getIconOffset(image);
               int transform = Display2.guardValue() <= 0?this.y:0;
               int baseX = Clock.baseX(this);
               int shiftX = Display2.shiftX(this);
               int offX = getOffsetX(this);
               int baseY = Collision.baseY(this);
               int shiftY = app.main.GuardedAccess.shiftY(this);
               drawIcon(graphics, image, 0, 0, width, height, transform, offX + (baseX + shiftX), getOffsetY(this) + (baseY + shiftY), 0);
               // Kind 11 gets a two-tile animated overlay below it, except on screen 122.
               if(app.main.FieldAccessors.kindOf(this) == 11 && Geometry.screenId() != 122) {
                  // The clip limits the overlay to a 48 by 14 strip that starts 24 pixels below
                  // the sprite's top.
                  app.main.GameStateAccessors.setClip(graphics, left, top + 24, 48, 14);

                  for(int slot = 0; slot < 2; ++slot) {
                     // The source row switches between 0 and 24 every four ticks: tick 5 gives 5 %
                     // 8 = 5, shifted right by 2 gives 1, so row 24.
                     drawIcon(graphics, Renderer.overlayImage(), 0, (Geometry.tick() % 8 >> 2) * 24, 24, 24, 0, left + slot * 24, top + 24, 0);
                  }

                  // Restores the clip to the full camera view so later drawing is not cut to the
                  // strip.
                  app.main.GameStateAccessors.setClip(graphics, app.main.FieldAccessors.cameraX(), Renderer.cameraY(), app.main.FieldReaders.viewWidth(), Clock.viewHeight());
               }
            }

            // The copy needs this option on and a positive guard value. It applies only to kinds
            // above 137, outside the listed exceptions and outside 241 to 265, and its reflected
            // position must overlap the view.
            boolean mirrored = app.main.GuardedAccess.guardValue() > 0?Options.enabled:false;
            // mirrored copy, drawn flipped across the mirror axis
            if(mirrored && app.main.FieldAccessors.kindOf(this) > 137 && app.main.FieldAccessors.kindOf(this) != 156 && app.main.FieldAccessors.kindOf(this) != 159
                  && app.main.FieldAccessors.kindOf(this) != 157 && app.main.FieldAccessors.kindOf(this) != 165 && app.main.FieldAccessors.kindOf(this) != 167
                  && app.main.FieldAccessors.kindOf(this) != 168 && app.main.FieldAccessors.kindOf(this) != 169 && app.main.FieldAccessors.kindOf(this) != 170
                  && app.main.FieldAccessors.kindOf(this) != 238 && Display2.mirrorAxis() - (Clock.baseX(this) + Display2.shiftX(this) + getOffsetX(this)) >= cameraX
                  && Display2.mirrorAxis() - (Clock.baseX(this) + Display2.shiftX(this) + getOffsetX(this) + getIconWidth(image)) <= Display2.screenWidth() + cameraX
                  && Collision.baseY(this) + app.main.GuardedAccess.shiftY(this) + getOffsetY(this) + getIconHeight(image) >= cameraY
                  && Collision.baseY(this) + app.main.GuardedAccess.shiftY(this) + getOffsetY(this) <= app.main.FieldReaders.screenHeight() + cameraY
                  && (app.main.FieldAccessors.kindOf(this) < 241 || app.main.FieldAccessors.kindOf(this) >= 266)) {
               // The copy's left edge is the axis minus the sprite's right edge. Axis 400, left
               // edge 100 and width 30 give x 270, so the copy spans 270 to 300, the reflection of
               // 100 to 130.
               int width = measureIcon(image);
               int height = getIconOffset(image);
               int axis = Display2.mirrorAxis();
               int baseX = Clock.baseX(this);
               int shiftX = Display2.shiftX(this);
               int offX = getOffsetX(this);
               int mirrorWidth = measureIcon(image);
               int baseY = Collision.baseY(this);
               int shiftY = app.main.GuardedAccess.shiftY(this);
               drawIcon(graphics, image, 0, 0, width, height, 2, axis - (baseX + shiftX + offX) - mirrorWidth, getOffsetY(this) + (baseY + shiftY), 0);
            }
         }
      }

   }

   /**
    * Passes the image cache to lowerCase, then empties both shared name lists.
    */
   public static void refresh() {
      app.main.FieldReaders.lowerCase(Collision.imageCache());
      app.main.GameStateAccessors.clearList(app.main.GameStateAccessors.entryList());
      app.main.GameStateAccessors.clearList(Display2.pendingList());
   }

   /**
    * Linear search of the shared entry list by string equality; returns false when the list is
    * empty.
    */
   public static boolean hasEntry(String name) {
      boolean found = false;

      for(int index = 0; index < Geometry.vectorSize(app.main.GameStateAccessors.entryList()); ++index) {
         if(app.main.FieldAccessors.equalStrings((String)Display2.elementAt(app.main.GameStateAccessors.entryList(), index), name)) {
            found = true;
            break;
         }
      }

      return found;
   }

   static {
      // Registers the class under number 72, then fills the static tables.
      Static.regClass(72);
      cinitclone();
   }

   public static void cinitclone() {
      glyphs = new short[]{(short)3279, (short)3275, (short)3265, (short)3304, (short)3267, (short)3281, (short)3206, (short)3300, (short)3265, (short)3311, (short)3282, (short)3267, (short)3275, (short)1784, (short)1733, (short)1771, (short)1783, (short)1728, (short)1771, (short)1785, (short)1789, (short)3251, (short)3214, (short)3232, (short)3260, (short)3209, (short)3236, (short)3254, (short)3249};
      app.main.FieldAccessors.doNothingWithInt(71);
      // The font, atlases and kind list are built only when Clock.guardValue() is zero or more,
      // otherwise codes stays null. The font uses glyphs slice 0 to 13 and the two atlases use
      // slices 13 to 21 and 21 to 29.
      if(Clock.guardValue() >= 0) {
         font = new CappedTable(app.main.FieldReaders.buildStringFromXor(getGlyphs(), 0, 13, 3238));
         titleBar = new Atlas(app.main.FieldReaders.buildStringFromXor(getGlyphs(), 13, 8, 1678));
         footer = new Atlas(app.main.FieldReaders.buildStringFromXor(getGlyphs(), 21, 8, 3269));
         codes = new int[]{79, 80, 81, 85, 86, 90, 91, 92, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108};
      }

   }

   /**
    * Nulls the assets, the kind list and the table, so the parallax lookup and the decoding both
    * need cinitclone to run again.
    */
   public static void clears() {
      font = null;
      titleBar = null;
      footer = null;
      data = null;
      codes = null;
      glyphs = null;
   }
}
