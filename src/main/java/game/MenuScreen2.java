/*
 * A singleton animated title screen. Two sets of bars (xs/ys and the faster trailXs/trailYs)
 * scroll left and wrap, while a title or banner image, chosen by GameStateAccessors.getMode,
 * slides in by frame plus offset. onPause advances the animation each tick, and once frame passes
 * half the screen width plus 30 it sends one command packet. show clears the ready and finished
 * flags and frame, and offers a menu command in mode 0. Choosing it leads through onEvent to a
 * confirmation, and confirming sets ready, which speeds up the bars, raises their cap and adds 3
 * to frame per tick.
 */
package game;

import javax.microedition.lcdui.Image;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.GameStateAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;

public final class MenuScreen2 extends GameScreen2 implements Callback {
   private static MenuScreen2 instance;
   private static Image titleImage;
   public static Image bannerImage;
   private int[] ys;
   private int[] trailXs;
   private int[] trailYs;
   /**
    * Eased toward half the screen width by onPause; zero in mode 1.
    */
   private int offset;
   /**
    * Horizontal slide position of the title or banner; show resets it to 0.
    */
   private int frame;
   /**
    * Number of bars in each set; the four position arrays are sized from it in the constructor.
    */
   private int count = 20;
   private static short[] table;
   /**
    * Set only by a confirmed onEvent id 2; it doubles the speed increment, raises the cap from 25
    * to 80 and adds 3 to frame per tick.
    */
   private boolean ready;
   /**
    * Set before the command packet is sent, so a true value read back skips further sends until
    * show clears it.
    */
   private boolean finished;
   private int[] xs;
   /**
    * Bar scroll speed, starting at 5 and raised by onPause up to its cap.
    */
   public int speed = 5;
   public byte kind;
   /**
    * Refreshed to getSpeedOf plus 1 at most once per 1000 units of Geometry.frameCountLong,
    * measured from lastTick.
    */
   public short step;
   /**
    * Divisor in onPause's mode-0 frame computation; a zero value there throws ArithmeticException.
    */
   public short scale;
   public long lastTick;
   public long time;

   static {
      Static.regClass(114);
      cinitclone();
   }

   /**
    * table holds two encoded names, decoded from slices (0,36) and (36,22) into the title and
    * banner images.
    */
   public static void cinitclone() {
      table = new short[]{3233, 3299, 3311, 3303, 3296, 3271, 3299, 3311, 3305, 3307, 3233, 3299, 3319, 3290, 3307, 3318, 3322, 3323, 3324, 3307, 3260, 3306, 3304, 3323, 3322, 3302, 3307, 3324, 3293, 3302, 3303, 3326, 3232, 3326, 3296, 3305, 2117, 2055, 2059, 2051, 2052, 2083, 2055, 2059, 2061, 2063, 2117, 2078, 2059, 2079, 2052, 2061, 2059, 2055, 2116, 2074, 2052, 2061};
      FieldAccessors.touch(45);
      if(Renderer.hashState() <= 0) {
         titleImage = loadImage(AudioPlayer.decodeShorts(getTable(), 0, 36, 3214));
         bannerImage = loadImage(GameStateAccessors.decodeShorts(getTable(), 36, 22, 2154));
      }

   }

   private static boolean isReady(MenuScreen2 s) {
      boolean result;
      if(FieldReaders.hashState() <= 0) {
         result = s.ready;
      } else {
         result = false;
      }

      return result;
   }

   private static MenuScreen2 currentInstance() {
      MenuScreen2 result;
      if(Geometry.hashState() < 0) {
         result = instance;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Creates the instance on first use; after clears the next call builds a fresh one.
    */
   public static MenuScreen2 sharedInstance() {
      if(currentInstance() == null) {
         instance = new MenuScreen2();
      }

      return currentInstance();
   }

   /**
    * Bars start at a random x from Accessors.randomRange(0, screen width) and are spaced evenly
    * down the screen: with height 320 and 20 bars, row i sits at 16*i.
    */
   public MenuScreen2() {
      this.xs = new int[getCount(this)];
      this.ys = new int[getCount(this)];

      for(int i = 0; i < getCount(this); ++i) {
         getXs(this)[i] = Accessors.randomRange(0, Display2.screenWidth());
         getYs(this)[i] = FieldReaders.screenHeight() / getCount(this) * i;
      }

      this.trailXs = new int[getCount(this)];
      this.trailYs = new int[getCount(this)];

      for(int i = 0; i < getCount(this); ++i) {
         getTrailXs(this)[i] = Accessors.randomRange(0, Display2.screenWidth());
         getTrailYs(this)[i] = FieldReaders.screenHeight() / getCount(this) * i;
      }

   }

   private static int[] getXs(MenuScreen2 s) {
      int[] result;
      if(FieldReaders.hashState() <= 0) {
         result = s.xs;
      } else {
         result = null;
      }

      return result;
   }

   private static int getCount(MenuScreen2 s) {
      int result;
      if(Display2.hashState() < 0) {
         result = s.count;
      } else {
         result = 0;
      }

      return result;
   }

   private static int[] getYs(MenuScreen2 s) {
      int[] result;
      if(Geometry.hashState() <= 0) {
         result = s.ys;
      } else {
         result = null;
      }

      return result;
   }

   private static int[] getTrailXs(MenuScreen2 s) {
      int[] result;
      if(Renderer.hashState() <= 0) {
         result = s.trailXs;
      } else {
         result = null;
      }

      return result;
   }

   private static int[] getTrailYs(MenuScreen2 s) {
      int[] result;
      if(GuardedAccess.hashState() >= 0) {
         result = s.trailYs;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final void onEvent(int id, Object data) {
      if(id == 1) {
         String text = null;
         if(FieldReaders.hashState() < 0) {
            text = R.confirmText;
         }

         Button cb = new Button(Accessors.confirmLabel(), this, 2, (Object)null);
         Button nextT = new Button(GuardedAccess.cancelLabel(), this, 3, (Object)null);
         Clock.schedule(text, cb, nextT);
      }

      if(id == 2 && Accessors.stateOf(Display2.getPlayer()) > 0) {
         this.ready = true;
         Geometry.releaseMinions();
         this.leftCommand = null;
      }

      if(id == 3) {
         Geometry.releaseMinions();
      }

   }

   @Override
   public final void onPause() {
      if(GameStateAccessors.getMode(this) == 0) {
         if(!isReady(this)) {
            // Example: width 240, speed 3 and scale 9 give 120*3/9 = 40 for frame. Once ready,
            // this is skipped and frame only grows.
            int span = Display2.screenWidth() / 2 * GameStateAccessors.getSpeedOf(this);
            short scale;
            if(Renderer.hashState() <= 0) {
               scale = this.scale;
            } else {
               scale = 0;
            }

            this.frame = span / scale;
         }
      } else {
         this.frame = getFrame(this) + 2;
      }

      app.main.GameScreen.pending = false;
      // moves the offset part of the way toward half the screen width
      this.offset = (((Display2.screenWidth() / 2 + getOffset(this)) / 2 + getOffset(this)) / 2 + getOffset(this)) / 2;
      // Mode 1 keeps the banner sliding by frame alone.
      if(GameStateAccessors.getMode(this) == 1) {
         this.offset = 0;
      }

      for(int i = 0; i < getCount(this); ++i) {
         // Near bars move at half speed and trail bars at full speed. A bar past x -20, beyond
         // both bar widths, re-enters at the right edge.
         getXs(this)[i] -= getSpeed(this) / 2;
         if(getXs(this)[i] < -20) {
            getXs(this)[i] = Display2.screenWidth();
         }
      }

      for(int i = 0; i < getCount(this); ++i) {
         getTrailXs(this)[i] -= getSpeed(this);
         if(getTrailXs(this)[i] < -20) {
            getTrailXs(this)[i] = Display2.screenWidth();
         }
      }

      // Every third frame the speed grows by 1, or by 2 once ready; the clamp below holds it at
      // 25, or 80 once ready. From 5 and not ready, it reaches 25 after 60 frames.
      if(Geometry.frameCount() % 3 == 0) {
         int current = getSpeed(this);
         int increment;
         if(isReady(this)) {
            increment = 2;
         } else {
            increment = 1;
         }

         this.speed = current + increment;
      }

      int current = getSpeed(this);
      int limit;
      if(isReady(this)) {
         limit = 80;
      } else {
         limit = 25;
      }

      if(current > limit) {
         int cap;
         if(isReady(this)) {
            cap = 80;
         } else {
            cap = 25;
         }

         this.speed = cap;
      }

      this.time = Clock.now();
      long now = Geometry.frameCountLong(this);
      long last;
      if(AudioPlayer.playerState() >= 0) {
         last = this.lastTick;
      } else {
         last = 0L;
      }

      if(now - last >= 1000L) {
         this.step = (short)(GameStateAccessors.getSpeedOf(this) + 1);
         this.lastTick = Geometry.frameCountLong(this);
      }

      if(isReady(this)) {
         this.frame = getFrame(this) + 3;
      }

      // For width 240 the threshold is frame 150; a command packet with byte -105 is then sent
      // through root.channel.
      if(getFrame(this) >= Display2.screenWidth() / 2 + 30) {
         boolean done;
         if(AudioPlayer.playerState() > 0) {
            done = this.finished;
         } else {
            done = false;
         }

         if(!done) {
            this.finished = true;
            GameState root = GuardedAccess.getRoot();
            PacketBuffer cmd = null;

            try {
               cmd = new PacketBuffer((byte)-105);
               PacketConnection sender = null;
               if(FieldAccessors.hashState() > 0) {
                  sender = root.channel;
               }

               GameStateAccessors.launchCommand(sender, cmd);
            } catch (Exception e) {
               Accessors.printTrace(e);
            } finally {
               Geometry.finishCommand(cmd);
            }
         }
      }

      super.onPause();
   }

   @Override
   public final void paint(Graphics2 g) {
      int color;
      if(GameStateAccessors.getMode(this) == 0) {
         color = 0;
      } else {
         color = 3056895;
      }

      FieldAccessors.setColor(g, color);
      FieldReaders.fillRect(g, 0, 0, Display2.screenWidth(), FieldReaders.screenHeight());

      for(int i = 0; i < getCount(this); ++i) {
         int starColor;
         if(GameStateAccessors.getMode(this) == 0) {
            starColor = 14802654;
         } else {
            starColor = 11140863;
         }

         FieldAccessors.setColor(g, starColor);
         FieldReaders.fillRect(g, getXs(this)[i], getYs(this)[i], 10, 2);
      }

      if(GameStateAccessors.getMode(this) == 0) {
         Image title;
         if(Geometry.hashState() < 0) {
            title = titleImage;
         } else {
            title = null;
         }

         // The image's x is offset plus frame, and its y is half the screen height.
         drawSprite(g, title, 0, 0, 72, 95, 7, getOffset(this) + getFrame(this), FieldReaders.screenHeight() / 2, 3);
      }

      if(GameStateAccessors.getMode(this) == 1) {
         Image banner;
         if(GuardedAccess.hashState() > 0) {
            banner = bannerImage;
         } else {
            banner = null;
         }

         drawSprite(g, banner, 0, 0, 144, 79, 2, getOffset(this) + getFrame(this), FieldReaders.screenHeight() / 2, 3);
      }

      for(int i = 0; i < getCount(this); ++i) {
         int trailColor;
         if(GameStateAccessors.getMode(this) == 0) {
            trailColor = 14935011;
         } else {
            trailColor = 7536127;
         }

         FieldAccessors.setColor(g, trailColor);
         FieldReaders.fillRect(g, getTrailXs(this)[i], getTrailYs(this)[i], 18, 3);
      }

      super.paint(g);
   }

   @Override
   public final void show() {
      this.ready = false;
      this.finished = false;
      if(Accessors.stateOf(Display2.getPlayer()) > 0 && GameStateAccessors.getMode(this) == 0) {
         this.leftCommand = new Button(GuardedAccess.menuLabel(), this, 1, (Object)null);
      } else {
         this.leftCommand = null;
      }

      this.frame = 0;
      super.show();
   }

   private static Image loadImage(Object key) {
      Image result;
      if(Geometry.hashState() <= 0) {
         result = ImageLoader.loadImageSafe((String)key);
      } else {
         result = null;
      }

      return result;
   }

   private static int getOffset(MenuScreen2 s) {
      int result;
      if(GuardedAccess.hashState() > 0) {
         result = s.offset;
      } else {
         result = 0;
      }

      return result;
   }

   private static int getFrame(MenuScreen2 s) {
      int result;
      if(AudioPlayer.playerState() >= 0) {
         result = s.frame;
      } else {
         result = 0;
      }

      return result;
   }

   private static int getSpeed(MenuScreen2 s) {
      int result;
      if(AudioPlayer.playerState() > 0) {
         result = s.speed;
      } else {
         result = 0;
      }

      return result;
   }

   /**
    * Draws only when Geometry.hashState() is negative, taking a w by h region from the image's
    * origin.
    */
   private static void drawSprite(Graphics2 g, Object img, int x, int y, int w, int h, int cols, int frame, int baseY, int anchor) {
      if(Geometry.hashState() < 0) {
         ((Graphics2)g).drawRegion((Image)img, 0, 0, w, h, cols, frame, baseY, 3);
      }

   }

   @Override
   public final void handleInput() {
      super.handleInput();
   }

   private static short[] getTable() {
      short[] result;
      if(AudioPlayer.playerState() > 0) {
         result = table;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Drops the singleton and both images; a later sharedInstance builds a new screen, but the
    * images stay null until cinitclone runs again.
    */
   public static void clears() {
      instance = null;
      titleImage = null;
      bannerImage = null;
      table = null;
   }
}
