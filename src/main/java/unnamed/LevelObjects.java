/*
 * Keeps groups of ambient level objects in a shared level list, advances them each update and
 * draws them. The constructor switches on CommandHandler.getLevelType for the new object. It loads
 * any shared sprite its type needs, building each resource path from a slice of DATA, and sizes
 * parallel per-element arrays for position, step, timer and frame state. spawnLevelObject and
 * spawnWithTarget pass each new object, with GuardedAccess.getLevelList(), to Accessors2.digest2.
 * updateAll and the five draw passes walk that list and act only on the types they handle.
 * Sprites, DATA and the counters are static and shared by all objects; the static initializer
 * fills them through cinitclone, and clears empties them.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.FieldAccessors;
import main.GameScreen;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

/**
 * One instance holds a whole group of elements in parallel arrays indexed by element number.
 * Instances come only from the private constructor, reached through spawnLevelObject and
 * spawnWithTarget.
 */
public final class LevelObjects {

   /**
    * Per-element kind for types 0 and 12, from Accessors.mixBits(1, 3). Kind 2 is drawn in
    * drawForeground as a star or heart; any other kind is drawn in drawEffects, and only for type
    * 0.
    */
   private int[] kinds;
   /**
    * Element count and length of the parallel arrays for types 0, 1, 2, 4, 5, 6, 7, 11 and 12.
    * Types 9 and 10 size their arrays by spawnCount instead.
    */
   private int count;
   /**
    * Set true only for kind-2 elements at even indices in types 0 and 12.
    */
   private boolean[] flipFlags;
   private static Image shieldImage;
   /**
    * Used as a per-element animation frame index despite the name. Drawing multiplies it by the
    * frame height to choose the source row: 10 for hearts, the image height over the frame count
    * for the enemy types, and 16 for bombs.
    */
   private int[] xSpeed;
   /**
    * Per-element tick counter that gates frame advances. For hit elements of the enemy types it
    * instead counts up to 100 before the element respawns.
    */
   private int[] frameTimer;
   /**
    * Marks elements caught by Accessors.isInRange. A hit element stops moving and plays its hit
    * sequence until updateAll clears the flag and respawns it.
    */
   private boolean[] hitFlags;
   /**
    * Set only by spawnWithTarget; drawPickups adds it to the y of every element it draws.
    */
   private int targetX;
   /**
    * Set only by spawnWithTarget; drawPickups passes it to SafeAccess.removeElementAt2 before
    * drawing the elements.
    */
   private int targetY;
   // Frame sequence indexed by the phase counter (0..5)
   private int[] patternTable = new int[]{0, 1, 2, 1, 0, 0};
   /**
    * Stored by the constructor. The type switches here read CommandHandler.getLevelType(obj)
    * rather than this field directly.
    */
   public int type;
   /**
    * Per-element x. For types 9 and 10 this array and yPos hold spawnCount entries instead of
    * count.
    */
   private int[] xPos;
   private int[] yPos;
   /**
    * Per-element horizontal step despite the name. Types 0, 12 and the enemy types add it to x
    * each update; types 9 and 10 subtract it from x.
    */
   private int[] ySpeed;
   /**
    * Per-element vertical step, added to y each update by types 0, 12 and the enemy types.
    */
   private int[] speedRange;
   /**
    * Array length for type 9 (20) and type 10 (30).
    */
   private int spawnCount;
   /**
    * Centre position of a type-8 object; initState sets it and updateAll moves it.
    */
   private int screenX;
   private int screenY;
   /**
    * Travel direction for type 8, set in initState. Mode 1 moves right, 2 left, 3 down and 4 up,
    * each by duration per update once triggered.
    */
   private int mode;
   /**
    * Transform passed to drawRegion for the type-8 sprites, 0 or 2. It also decides which side of
    * the main sprite the companion sprite sits on.
    */
   private int subMode;
   /**
    * Companion-sprite frame for type 8. It alternates 0 and 1, advancing once every three updates
    * as subStep wraps.
    */
   private int stepIndex;
   private int subStep;
   /**
    * Type-8 trigger divisor. The object starts moving on the first update where
    * CommandHandler.nextRandom() is a multiple of it.
    */
   private int period;
   /**
    * Pixels a triggered type-8 object moves per update.
    */
   private int duration;
   /**
    * Stays true once set, until initState clears it after the object leaves the screen.
    */
   private boolean triggered;
   /**
    * Short table from which the decode helpers, given an offset, a length and a key, build the
    * resource paths and the clock label text.
    */
   private static short[] DATA;
   private static Image heartImage;
   private static Image starImage;
   private static Image bulletImage;
   private static Image bombImage;
   private static Image enemyImage;
   private static Image doorImage;
   private static Image coinImage;
   private static Image crateImage;
   private static Image gemImage;
   private static Image spikeImage;
   private static Image trapImage;
   /**
    * Chooses the pass that draws the hazards: drawOverlay when true, drawForeground when false.
    */
   private static boolean flagged;
   private static Image hazardImage;
   private static Image ladderImage;
   /**
    * Static, so every type 9 and type 10 object reads the array of whichever such object was
    * constructed last. In type 9 it picks gem or crate and sets the speed; in type 10 it sets the
    * speed.
    */
   private static int[] orbTimers;
   /**
    * Width of the hazard image. updateAll type 13 uses it as the distance past the left edge an
    * entry may travel before it wraps.
    */
   private static int iconWidth;
   /**
    * Start x of the ladder tiling. Each type-14 update steps it left by one, and it resets to 0
    * once below -spawnY.
    */
   private static int lastSpawnX;
   /**
    * Tile spacing for drawLadders and the wrap limit for lastSpawnX. It is 0 until loadImages sets
    * it to 287.
    */
   private static int spawnY;
   public static Label clock;
   public static boolean bonusActive;
   public static int bonusCount;
   /**
    * y at which drawLadders places every ladder tile.
    */
   public static int floorY;

   /**
    * Each case allocates only the arrays its type's update and draw branches read. An image is
    * loaded only when its getter returns null, so a getter whose check fails also causes a reload.
    * Types 3, 8, 13 and 14 allocate no arrays.
    */
   private LevelObjects(int type) {
      this.type = type;

      switch(CommandHandler.getLevelType(this)) {
      case 0:
      case 12:
         if (getHeartImage() == null) {
            heartImage = loadSprite(Platform.decodeChars(getData(), 36, 11, 582));
         }

         if (getStarImage() == null) {
            starImage = loadSprite(GameAccessors.xorShortsToString(getData(), 47, 12, 2990));
         }

         if (getBulletImage() == null) {
            bulletImage = loadSprite(SafeAccess.xorToString(getData(), 59, 12, 1593));
         }

         // The group size comes from Accessors.mixBits over a third and a half of the screen
         // height, so it scales with the screen.
         this.count = Accessors.mixBits(Accessors2.getScreenHeight() / 3, Accessors2.getScreenHeight() / 2);
         this.xPos = new int[LevelObjects.getCount(this)];
         this.yPos = new int[LevelObjects.getCount(this)];
         this.ySpeed = new int[LevelObjects.getCount(this)];
         this.speedRange = new int[LevelObjects.getCount(this)];
         this.kinds = new int[LevelObjects.getCount(this)];
         this.frameTimer = new int[LevelObjects.getCount(this)];
         this.xSpeed = new int[LevelObjects.getCount(this)];
         this.flipFlags = new boolean[LevelObjects.getCount(this)];
         this.hitFlags = new boolean[LevelObjects.getCount(this)];

         for(int i = 0; i < LevelObjects.getCount(this); ++i) {
            // y is offset by Renderer.getScrollY() and x by SafeAccess.getTopY(), so elements
            // start relative to the current view.
            LevelObjects.getYPos(this)[i] = Accessors.mixBits(-10, FieldAccessors.getSB() + 100) + Renderer.getScrollY();
            LevelObjects.getXPos(this)[i] = Accessors.mixBits(-10, Accessors2.getScreenHeight() + 300) + SafeAccess.getTopY();
            LevelObjects.getFrameTimer(this)[i] = Accessors.mixBits(0, 1);
            // With ySpeed -12 and speedRange 12, each free element moves 12 left and 12 down per
            // update.
            LevelObjects.getSpeedY(this)[i] = -12;
            LevelObjects.getSpeedRange(this)[i] = 12;
            LevelObjects.getKinds(this)[i] = Accessors.mixBits(1, 3);
            LevelObjects.getFlipFlags(this)[i] = false;
            // Only even-index kind-2 elements are flagged; for example index 4 of kind 2 is
            // flagged and index 3 of kind 2 is not.
            if (LevelObjects.getKinds(this)[i] == 2 && i % 2 == 0) {
               LevelObjects.getFlipFlags(this)[i] = true;
            }

            LevelObjects.getHitFlags(this)[i] = false;
            LevelObjects.getXSpeed(this)[i] = Accessors.mixBits(1, 2);
         }
         break;
      case 1:
      case 2:
      case 5:
      case 6:
      case 7:
      case 11:
         // Only the sprite for the exact type is loaded. It always replaces the static enemyImage,
         // so the most recently constructed enemy-type object's sprite is the one all of them
         // draw.
         if (CommandHandler.getLevelType(this) == 1) {
            enemyImage = loadSprite(FieldAccessors.decodeChars(getData(), 71, 13, 3160));
         }

         if (CommandHandler.getLevelType(this) == 2) {
            enemyImage = loadSprite(GameAccessors.xorShortsToString(getData(), 84, 14, 692));
         }

         if (CommandHandler.getLevelType(this) == 5) {
            enemyImage = loadSprite(Platform.decodeChars(getData(), 98, 14, 2006));
         }

         if (CommandHandler.getLevelType(this) == 6) {
            enemyImage = loadSprite(Accessors.xorToString(getData(), 112, 14, 1103));
         }

         if (CommandHandler.getLevelType(this) == 7) {
            enemyImage = loadSprite(CommandHandler.decodeChars(getData(), 126, 14, 1691));
         }

         if (CommandHandler.getLevelType(this) == 11) {
            enemyImage = loadSprite(Renderer.decodeChars(getData(), 140, 13, 1180));
         }

         // Type 11 overrides the count with 100 elements. Below, it also takes its frame and step
         // values through GuardedAccess.clampValue.
         this.count = Accessors.mixBits(15, 25);
         if (CommandHandler.getLevelType(this) == 11) {
            this.count = 100;
         }

         this.xPos = new int[LevelObjects.getCount(this)];
         this.yPos = new int[LevelObjects.getCount(this)];
         this.ySpeed = new int[LevelObjects.getCount(this)];
         this.speedRange = new int[LevelObjects.getCount(this)];
         this.frameTimer = new int[LevelObjects.getCount(this)];
         this.xSpeed = new int[LevelObjects.getCount(this)];
         this.hitFlags = new boolean[LevelObjects.getCount(this)];

         for(int i = 0; i < LevelObjects.getCount(this); ++i) {
            LevelObjects.getXPos(this)[i] = Accessors.mixBits(-10, Accessors2.getScreenWidth() + 10);
            LevelObjects.getYPos(this)[i] = Accessors.mixBits(0, GameAccessors.getBase());
            LevelObjects.getXSpeed(this)[i] = Accessors.mixBits(0, 1);
            LevelObjects.getFrameTimer(this)[i] = Accessors.mixBits(0, 1);
            LevelObjects.getSpeedY(this)[i] = Accessors.mixBits(-3, 3);
            LevelObjects.getSpeedRange(this)[i] = Accessors.mixBits(1, 4);
            if (CommandHandler.getLevelType(this) == 11) {
               LevelObjects.getXSpeed(this)[i] = Accessors.mixBits(0, 2);
               LevelObjects.getSpeedY(this)[i] = GuardedAccess.clampValue(Accessors.mixBits(1, 3));
               LevelObjects.getSpeedRange(this)[i] = GuardedAccess.clampValue(Accessors.mixBits(1, 3));
            }
         }
         break;
      case 3:
         // Type 3 only sets GameScreen.loaded and returns, leaving every array null.
         GameScreen.loaded = true;
         return;
      case 4:
         // Type 4 uses xPos, yPos, xSpeed, frameTimer and phases. xSpeed starts at 0 and is filled
         // from patternTable on the first phase change.
         this.count = Accessors.mixBits(5, 10);
         if (getBombImage() == null) {
            bombImage = loadSprite(Accessors.xorToString(getData(), 153, 11, 591));
         }

         this.xPos = new int[LevelObjects.getCount(this)];
         this.yPos = new int[LevelObjects.getCount(this)];
         this.xSpeed = new int[LevelObjects.getCount(this)];
         this.frameTimer = new int[LevelObjects.getCount(this)];
         this.phases = new int[LevelObjects.getCount(this)];

         for(int i = 0; i < LevelObjects.getCount(this); ++i) {
            LevelObjects.getXPos(this)[i] = Accessors.mixBits(0, Accessors2.getScreenHeight());
            LevelObjects.getYPos(this)[i] = Accessors.mixBits(0, 50);
            // The starting phase depends on the index: even indices start at 0, odd multiples of 3
            // at 1, and the rest at 3. For example, index 3 gets 1 and index 5 gets 3.
            if (i % 2 == 0) {
               LevelObjects.getPhases(this)[i] = 0;
            } else if (i % 3 == 0) {
               LevelObjects.getPhases(this)[i] = 1;
            } else if (i % 4 == 0) {
               LevelObjects.getPhases(this)[i] = 2;
            } else {
               LevelObjects.getPhases(this)[i] = 3;
            }

            LevelObjects.getFrameTimer(this)[i] = Accessors.mixBits(0, 10);
         }
         break;
      case 8:
         // Type 8 keeps a single moving sprite in scalar fields and allocates no arrays.
         this.period = Accessors.mixBits(100, 300);
         if (getDoorImage() == null) {
            doorImage = loadSprite(Accessors.xorToString(getData(), 164, 12, 1115));
         }

         if (getShieldImage() == null) {
            shieldImage = loadSprite(GuardedAccessor.decodeChars(getData(), 176, 13, 723));
         }

         if (getCoinImage() == null) {
            coinImage = loadSprite(SafeAccess.xorToString(getData(), 189, 13, 2706));
         }

         this.triggered = false;
         // tickEntity runs initState only when GameAccessors.getSaltCode() is positive. Otherwise
         // mode, screenX and screenY keep their default 0.
         LevelObjects.tickEntity(this);
         return;
      case 9:
         if (getGemImage() == null) {
            gemImage = loadSprite(SafeAccess.xorToString(getData(), 0, 18, 675));
         }

         if (getCrateImage() == null) {
            crateImage = loadSprite(FieldAccessors.decodeChars(getData(), 18, 18, 1826));
         }

         this.spawnCount = 20;
         this.xPos = new int[LevelObjects.getSpawnCount(this)];
         this.yPos = new int[LevelObjects.getSpawnCount(this)];
         orbTimers = new int[LevelObjects.getSpawnCount(this)];
         this.ySpeed = new int[LevelObjects.getSpawnCount(this)];

         for(int i = 0; i < LevelObjects.getSpawnCount(this); ++i) {
            LevelObjects.getXPos(this)[i] = GuardedAccess.clampValue(Accessors.mixBits(0, Accessors2.getScreenHeight()));
            LevelObjects.getYPos(this)[i] = GuardedAccess.clampValue(Accessors.mixBits(10, 80));
            LevelObjects.getOrbTimers()[i] = GuardedAccess.clampValue(Accessors.mixBits(1, 3));
            // Each element's speed equals its orbTimers value, so the value that picks gem or
            // crate also sets how fast the element scrolls.
            LevelObjects.getSpeedY(this)[i] = LevelObjects.getOrbTimers()[i];
         }
         break;
      case 10:
         this.spawnCount = 30;
         this.xPos = new int[LevelObjects.getSpawnCount(this)];
         this.yPos = new int[LevelObjects.getSpawnCount(this)];
         orbTimers = new int[LevelObjects.getSpawnCount(this)];
         this.ySpeed = new int[LevelObjects.getSpawnCount(this)];
         // Counts elements already positioned; it decides which half an element belongs to.
         int placed = 0;

         for(int i = 0; i < LevelObjects.getSpawnCount(this); ++i) {
            LevelObjects.getXPos(this)[i] = GuardedAccess.clampValue(Accessors.mixBits(0, Accessors2.getScreenHeight())) + SafeAccess.getTopY();
            ++placed;
            // placed is incremented before the test, so with spawnCount 30 indices 15 to 29 take
            // this branch. drawPickups splits at the same point, drawing trapImage below 15 and
            // spikeImage from 15 on.
            if (placed > LevelObjects.getSpawnCount(this) / 2) {
               LevelObjects.getYPos(this)[i] = GuardedAccess.clampValue(Accessors.mixBits(20, 60));
               LevelObjects.getOrbTimers()[i] = 10;
            } else {
               LevelObjects.getYPos(this)[i] = GuardedAccess.clampValue(Accessors.mixBits(0, 20));
               LevelObjects.getOrbTimers()[i] = 7;
            }

            // The speed comes from integer division: 7/2-2 gives 1 for the first half, and 10/2-2
            // gives 3 for the second.
            LevelObjects.getSpeedY(this)[i] = LevelObjects.getOrbTimers()[i] / 2 - 2;
         }
         break;
      case 13:
         // Type 13 sets the shared flag and count and loads images only when the outer mixBits
         // check returns 0. Otherwise the object is still spawned, and only its draw and update
         // branches act.
         if (GuardedAccess.clampValue(Accessors.mixBits(0, 2)) == 0) {
            if (GuardedAccess.clampValue(Accessors.mixBits(0, 2)) == 0) {
               flagged = true;
            } else {
               flagged = false;
            }

            bonusCount = GuardedAccess.clampValue(Accessors.mixBits(2, 5));
            LevelObjects.loadImagesIfReady();
            return;
         }
         break;
      case 14:
         // Type 14 turns on bonusActive and loads images only when the mixBits check returns 0.
         if (GuardedAccess.clampValue(Accessors.mixBits(0, 2)) == 0) {
            bonusActive = true;
            LevelObjects.loadImagesIfReady();
            return;
         }
         break;
      default:
         break;
      }

   }

   private int[] phases;

   /**
    * Picks a travel mode and a start position about 50 pixels outside the view, on the side
    * opposite the direction of travel. Mode 1 starts at x -50 and mode 2 at 50 past the screen
    * width; mode 3 starts at y -50 and mode 4 50 below GameAccessors.getBase(). It also clears
    * triggered, so the object waits for the next period hit before it moves again.
    */
   private void initState() {
      int topY = SafeAccess.getTopY();
      int scrollY = Renderer.getScrollY();
      this.mode = Accessors.mixBits(1, 3);
      this.triggered = false;
      this.duration = Accessors.mixBits(3, 5);
      if (LevelObjects.getMode(this) == 1) {
         this.screenX = -50;
         this.screenY = Accessors.mixBits(scrollY, FieldAccessors.getSB() - 100 + scrollY);
         this.subMode = 0;
      } else if (LevelObjects.getMode(this) == 2) {
         this.screenX = Accessors2.getScreenWidth() + 50;
         this.screenY = Accessors.mixBits(scrollY, FieldAccessors.getSB() - 100 + scrollY);
         this.subMode = 2;
      } else if (LevelObjects.getMode(this) == 3) {
         this.screenX = Accessors.mixBits(topY + 50, topY + (Accessors2.getScreenHeight() - 50));
         this.screenY = -50;
         // Vertical modes pick subMode 0 or 2 with a second mixBits call; horizontal modes fix it
         // by direction.
         this.subMode = Accessors.mixBits(0, 2) == 0 ? 0 : 2;
      } else if (LevelObjects.getMode(this) == 4) {
         this.screenX = Accessors.mixBits(topY + 50, topY + (Accessors2.getScreenHeight() - 50));
         this.screenY = GameAccessors.getBase() + 50;
         this.subMode = Accessors.mixBits(0, 2) == 0 ? 0 : 2;
      }

   }

   /**
    * Returns the cached sprite only while Renderer.hashKey() is negative, and null otherwise; the
    * constructor treats null as not yet loaded. The other image getters follow the same pattern,
    * each with its own check.
    */
   private static Image getHeartImage() {
      return Renderer.hashKey() < 0 ? heartImage : null;
   }

   private static Image getStarImage() {
      return FieldAccessors.fieldState() <= 0 ? starImage : null;
   }

   private static Image getBulletImage() {
      return GameAccessors.getSaltCode() > 0 ? bulletImage : null;
   }

   private static Image getBombImage() {
      return CommandHandler.geoState() <= 0 ? bombImage : null;
   }

   private static Image getEnemyImage() {
      return Renderer.hashKey() <= 0 ? enemyImage : null;
   }

   private static Image getDoorImage() {
      return SafeAccess.guardValue() >= 0 ? doorImage : null;
   }

   private static Image getShieldImage() {
      return Platform.platformState() > 0 ? shieldImage : null;
   }

   private static Image getCoinImage() {
      return SafeAccess.guardValue() > 0 ? coinImage : null;
   }

   private static Image getGemImage() {
      return FieldAccessors.fieldState() < 0 ? gemImage : null;
   }

   private static Image getCrateImage() {
      return CommandHandler.geoState() < 0 ? crateImage : null;
   }

   private static Image getHazardImage() {
      return Accessors2.hashKey() <= 0 ? hazardImage : null;
   }

   private static Image getLadderImage() {
      return Accessors.guardHash() < 0 ? ladderImage : null;
   }

   /**
    * Every decode call reads DATA through this getter, so each call yields null whenever
    * GuardedAccess.guardLevel() is negative.
    */
   private static short[] getData() {
      return GuardedAccess.guardLevel() >= 0 ? DATA : null;
   }

   /**
    * The array getters return the instance's array when their check passes and null otherwise.
    * Callers index the result directly.
    */
   private static int[] getXPos(LevelObjects obj) {
      return Accessors2.hashKey() <= 0 ? obj.xPos : null;
   }

   private static int[] getYPos(LevelObjects obj) {
      return GameAccessors.getSaltCode() >= 0 ? obj.yPos : null;
   }

   private static int[] getSpeedY(LevelObjects obj) {
      return GuardedAccess.guardLevel() >= 0 ? obj.ySpeed : null;
   }

   private static int[] getXSpeed(LevelObjects obj) {
      return Accessors2.hashKey() < 0 ? obj.xSpeed : null;
   }

   /**
    * The scalar getters return 0 when their check fails, which makes loops bounded by count or
    * spawnCount run zero times.
    */
   private static int getCount(LevelObjects obj) {
      return CommandHandler.geoState() <= 0 ? obj.count : 0;
   }

   private static int getMode(LevelObjects obj) {
      return SafeAccess.guardValue() >= 0 ? obj.mode : 0;
   }

   private static int getDuration(LevelObjects obj) {
      return GuardedAccess.guardLevel() > 0 ? obj.duration : 0;
   }

   private static int getScreenX(LevelObjects obj) {
      return Platform.platformState() >= 0 ? obj.screenX : 0;
   }

   private static int getScreenY(LevelObjects obj) {
      return GameAccessors.getSaltCode() >= 0 ? obj.screenY : 0;
   }

   private static int getStepIndex(LevelObjects obj) {
      return Renderer.hashKey() <= 0 ? obj.stepIndex : 0;
   }

   private static int getLastSpawnX() {
      return SafeAccess.guardValue() >= 0 ? lastSpawnX : 0;
   }

   private static int getSubMode(LevelObjects obj) {
      return Platform.platformState() > 0 ? obj.subMode : 0;
   }

   private static int getSubStep(LevelObjects obj) {
      return Accessors.guardHash() <= 0 ? obj.subStep : 0;
   }

   private static int getSpawnCount(LevelObjects obj) {
      return GameAccessors.getSaltCode() >= 0 ? obj.spawnCount : 0;
   }

   private static int getSpawnY2Value() {
      return SafeAccess.guardValue() > 0 ? spawnY : 0;
   }

   private static int getImageWidth(Object image) {
      return GuardedAccess.guardLevel() >= 0 ? ((Image)image).getWidth() : 0;
   }

   /**
    * The frame width and height come from Graphics2.widthOf and heightOf, whereas getImageWidth
    * reads Image.getWidth.
    */
   private static int getFrameWidth(Object image) {
      return GuardedAccess.guardLevel() >= 0 ? Graphics2.widthOf((Image)image) : 0;
   }

   private static int getFrameHeight(Object image) {
      return Accessors.guardHash() <= 0 ? Graphics2.heightOf((Image)image) : 0;
   }

   private static boolean[] getHitFlags(LevelObjects obj) {
      return Accessors.guardHash() <= 0 ? obj.hitFlags : null;
   }

   private static boolean[] getFlipFlags(LevelObjects obj) {
      return Accessors2.hashKey() <= 0 ? obj.flipFlags : null;
   }

   private static int[] getFrameTimer(LevelObjects obj) {
      return Platform.platformState() > 0 ? obj.frameTimer : null;
   }

   private static int[] getKinds(LevelObjects obj) {
      return SafeAccess.guardValue() > 0 ? obj.kinds : null;
   }

   private static int[] getSpeedRange(LevelObjects obj) {
      return Accessors.guardHash() <= 0 ? obj.speedRange : null;
   }

   private static int[] getOrbTimers() {
      return Accessors2.hashKey() < 0 ? orbTimers : null;
   }

   /**
    * loadSprite goes through AssetManager.loadImageResource; loadImage below uses
    * AssetManager.tryLoadImage.
    */
   private static Image loadSprite(Object path) {
      return FieldAccessors.fieldState() <= 0 ? AssetManager.loadImageResource((String)path) : null;
   }

   private static Image loadImage(Object path) {
      return GuardedAccess.guardLevel() >= 0 ? AssetManager.tryLoadImage((String)path) : null;
   }

   /**
    * Draws at float coordinates when GameAccessors.getSaltCode() is non-negative. drawImageAt2 is
    * the int version, gated on Platform.platformState().
    */
   private static void drawImageAt(Graphics2 g, Object img, float x, float y, int anchor) {
      if (GameAccessors.getSaltCode() >= 0) {
         g.drawImage((Image) img, x, y, anchor);
      }
   }

   private static void drawImageAt2(Graphics2 g, Object img, int x, int y, int anchor) {
      if (Platform.platformState() > 0) {
         g.drawImage((Image) img, x, y, anchor);
      }
   }

   private static int[] getPhases(LevelObjects obj) {
      return Renderer.hashKey() <= 0 ? obj.phases : null;
   }

   /**
    * Re-places a type-8 object through initState. It is used at construction and whenever the
    * object passes 50 pixels beyond an edge.
    */
   private static void tickEntity(LevelObjects obj) {
      if (GameAccessors.getSaltCode() > 0) {
         obj.initState();
      }
   }

   /**
    * When Accessors.getOrder() is 1 or the game is suspended, both images are dropped. Otherwise
    * the hazard image follows CommandHandler.getEntityCount() and the ladder image follows
    * SafeAccess.isSpecialMode(). These are the conditions drawHazards, drawLadders and updateAll
    * check before using them.
    */
   private static void loadImages() {
      if (Accessors.getOrder() == 1) {
         hazardImage = null;
         ladderImage = null;
      } else if (GuardedAccess.isSuspended()) {
         hazardImage = null;
         ladderImage = null;
      } else {
         if (CommandHandler.getEntityCount() > 0) {
            if (getHazardImage() == null) {
               hazardImage = loadImage(GameAccessors.xorShortsToString(getData(), 276, 12, 770));
               // iconWidth is refreshed only when the hazard image is reloaded.
               iconWidth = getImageWidth(hazardImage);
            }
         } else {
            hazardImage = null;
         }

         if (!SafeAccess.isSpecialMode()) {
            ladderImage = null;
         } else {
            if (getLadderImage() == null) {
               ladderImage = loadImage(Platform.decodeChars(getData(), 288, 12, 2839));
            }

            // spawnY is set on every call in special mode, even when the ladder image was already
            // loaded.
            spawnY = 287;
         }
      }
   }

   private static void loadImagesIfReady() {
      if (Platform.platformState() > 0) {
         loadImages();
      }

   }

   /**
    * Draws one hazard per entity at Renderer.getPositionsX()[i] and
    * GuardedAccessor.getDArrayS()[i]; updateAll type 13 scrolls the x values. Both arrays must
    * hold at least getEntityCount() entries.
    */
   private static void drawHazards(Graphics2 g) {
      if (Accessors2.hashKey() < 0) {
         if (Accessors.getOrder() != 1 && !GuardedAccess.isSuspended()) {
            if (CommandHandler.getEntityCount() != 0) {
               if (getHazardImage() != null) {
                  for(int i = 0; i < CommandHandler.getEntityCount(); ++i) {
                     drawImageAt(g, getHazardImage(), (float)Renderer.getPositionsX()[i], (float) GuardedAccessor.getDArrayS()[i], 3);
                  }
               }
            }
         }
      }
   }

   private static boolean isFlagged() {
      return Accessors2.hashKey() <= 0 ? flagged : false;
   }

   /**
    * DATA is filled first because every decode below reads slices of it by offset and length.
    * SafeAccess.setMode(85) runs next. Then, when guardLevel is positive, the clock label and the
    * two images drawPickups uses are created.
    */
   public static void cinitclone() {
      DATA = new short[]{652, 705, 708, 652, 704, 715, 706, 718, 654, 727, 721, 716, 717, 658, 653, 723, 717, 708, 1805, 1856, 1861, 1805, 1857, 1866, 1859, 1871, 1807, 1878, 1872, 1869, 1868, 1808, 1804, 1874, 1868, 1861, 617, 548, 545, 617, 555, 563, 551, 616, 566, 552, 545, 2945, 3020, 3017, 2945, 3011, 3035, 3023, 2975, 2944, 3038, 3008, 3017, 1558, 1627, 1630, 1558, 1620, 1612, 1624, 1547, 1559, 1609, 1623, 1630, 3191, 3130, 3135, 3191, 3124, 3129, 3131, 3129, 3105, 3190, 3112, 3126, 3135, 667, 726, 723, 667, 728, 725, 727, 725, 717, 646, 666, 708, 730, 723, 2041, 1972, 1969, 2041, 1978, 1975, 1973, 1975, 1967, 2021, 2040, 1958, 1976, 1969, 1120, 1069, 1064, 1120, 1059, 1070, 1068, 1070, 1078, 1147, 1121, 1087, 1057, 1064, 1716, 1785, 1788, 1716, 1783, 1786, 1784, 1786, 1762, 1710, 1717, 1771, 1781, 1788, 1203, 1278, 1275, 1203, 1256, 1257, 1253, 1273, 1256, 1202, 1260, 1266, 1275, 608, 557, 552, 608, 572, 558, 544, 609, 575, 545, 552, 1140, 1081, 1084, 1140, 1064, 1075, 1074, 1067, 1141, 1067, 1077, 1084, 764, 689, 692, 764, 693, 698, 673, 694, 738, 765, 675, 701, 692, 2749, 2800, 2805, 2749, 2804, 2811, 2784, 2807, 2720, 2748, 2786, 2812, 2805, 3072, 3124, 3121, 3158, 3123, 3088, 3088, 3091, 3093, 3074, 402, 464, 476, 468, 467, 500, 464, 476, 474, 472, 402, 464, 452, 489, 472, 453, 457, 456, 463, 472, 399, 473, 458, 476, 457, 472, 463, 396, 403, 461, 467, 474, 1021, 959, 947, 955, 956, 923, 959, 947, 949, 951, 1021, 959, 939, 902, 951, 938, 934, 935, 928, 951, 992, 950, 933, 947, 934, 951, 928, 992, 1020, 930, 956, 949, 813, 864, 869, 813, 868, 877, 869, 819, 812, 882, 876, 869, 2872, 2933, 2928, 2872, 2929, 2936, 2928, 2855, 2873, 2919, 2937, 2928};
      SafeAccess.setMode(85);
      if (GuardedAccess.guardLevel() > 0) {
         clock = new Label(Renderer.decodeChars(getData(), 202, 10, 3190));
         spikeImage = loadImage(Platform.decodeChars(getData(), 212, 32, 445));
         trapImage = loadImage(Accessors.xorToString(getData(), 244, 32, 978));
      }
   }

   public static void resetSeed() {
      Camera.offsetX = 0;
   }

   /**
    * Creates nothing while GuardedAccess.isSuspended() is true. Otherwise it hands the new object,
    * with the list every update and draw pass iterates, to Accessors2.digest2.
    */
   public static void spawnLevelObject(int type) {
      if (!GuardedAccess.isSuspended()) {
         LevelObjects obj = new LevelObjects(type);
         Accessors2.digest2(GuardedAccess.getLevelList(), obj);
      }
   }

   /**
    * Always builds a type-10 object regardless of suspension. The argument order is targetY then
    * targetX, and both are stored before the object is handed on.
    */
   public static void spawnWithTarget(int targetY, int targetX) {
      LevelObjects obj = new LevelObjects(10);
      obj.targetY = targetY;
      obj.targetX = targetX;
      Accessors2.digest2(GuardedAccess.getLevelList(), obj);
   }

   /**
    * Tiles the ladder image every spawnY pixels from lastSpawnX up to the screen width, skipping
    * tiles left of topY - spawnY. For example, with spawnY 287 and lastSpawnX -10, tiles fall at
    * -10, 277, 564 and so on.
    */
   public static void drawLadders(Graphics2 g) {
      if (Accessors.getOrder() != 1 && !GuardedAccess.isSuspended()) {
         if (SafeAccess.isSpecialMode()) {
            if (getLadderImage() != null) {
               for(int x = getLastSpawnX(); x < Accessors2.getScreenWidth(); x += getSpawnY2Value()) {
                  if (x >= SafeAccess.getTopY() - getSpawnY2Value()) {
                     drawImageAt(g, getLadderImage(), (float)x, CommandHandler.geoState() <= 0 ? (float) floorY : 0.0F, 0);
                  }
               }
            }
         }
      }
   }

   /**
    * For each object it passes g and the negated camera offsets to FieldAccessors.substringStr
    * before drawing. Only type-4 bombs and type-9 orbs are drawn here.
    */
   public static void drawBackground(Graphics2 g) {
      for(int index = 0; index < CommandHandler.sizeOfList(GuardedAccess.getLevelList()); ++index) {
         LevelObjects obj = (LevelObjects)Accessors2.getElement(GuardedAccess.getLevelList(), index);
         FieldAccessors.substringStr(g, -GuardedAccess.getCameraX(g), -GuardedAccess.getCameraY(g));
         if (CommandHandler.getLevelType(obj) == 4) {
            for(int i = 0; i < LevelObjects.getCount(obj); ++i) {
               // Bomb frames are 16 by 16, stacked vertically. The frame index in xSpeed shifted
               // left by 4 gives the source y; for example, frame 2 reads from row 32.
               drawImageRegion(g, getBombImage(), 0, LevelObjects.getXSpeed(obj)[i] << 4, 16, 16, 0, LevelObjects.getXPos(obj)[i], LevelObjects.getYPos(obj)[i], 0);
            }
         }

         if (CommandHandler.getLevelType(obj) == 9) {
            SafeAccess.removeElementAt2(g, 16777215);

            for(int i = 0; i < LevelObjects.getSpawnCount(obj); ++i) {
               // An orbTimers value of 1 draws the gem, and any other value draws the crate.
               drawImageAt2(g, LevelObjects.getOrbTimers()[i] == 1 ? getGemImage() : getCrateImage(), LevelObjects.getXPos(obj)[i], LevelObjects.getYPos(obj)[i], 3);
            }
         }
      }

   }

   /**
    * Draws the elements that are not in the foreground: non-kind-2 type-0 elements as bullets, and
    * enemy-type elements whose index is not a multiple of 3.
    */
   public static void drawEffects(Graphics2 g) {
      for(int index = 0; index < CommandHandler.sizeOfList(GuardedAccess.getLevelList()); ++index) {
         LevelObjects obj = (LevelObjects)Accessors2.getElement(GuardedAccess.getLevelList(), index);
         switch(CommandHandler.getLevelType(obj)) {
         case 0:
            SafeAccess.removeElementAt2(g, 10742731);

            for(int i = 0; i < LevelObjects.getCount(obj); ++i) {
               // Draws only when x lies between SafeAccess.getTopY() and that plus the screen
               // height, and y lies between the scroll position and FieldAccessors.getSB() past
               // it.
               if (LevelObjects.getKinds(obj)[i] != 2 && LevelObjects.getXPos(obj)[i] >= SafeAccess.getTopY() && LevelObjects.getXPos(obj)[i] <= Accessors2.getScreenHeight() + SafeAccess.getTopY() && LevelObjects.getYPos(obj)[i] >= Renderer.getScrollY() && LevelObjects.getYPos(obj)[i] <= FieldAccessors.getSB() + Renderer.getScrollY()) {
                  drawImageAt2(g, getBulletImage(), LevelObjects.getXPos(obj)[i], LevelObjects.getYPos(obj)[i], 0);
               }
            }
            break;
         case 1:
         case 2:
         case 5:
         case 6:
         case 7:
         case 11:
            Image image = getEnemyImage();
            // Type 11 sprites hold 3 stacked frames; the other enemy types hold 4.
            int frames = CommandHandler.getLevelType(obj) == 11 ? 3 : 4;

            for(int i = 0; i < LevelObjects.getCount(obj); ++i) {
               if (i % 3 != 0 && LevelObjects.getXPos(obj)[i] >= SafeAccess.getTopY() && LevelObjects.getXPos(obj)[i] <= Accessors2.getScreenHeight() + SafeAccess.getTopY() && LevelObjects.getYPos(obj)[i] >= Renderer.getScrollY() && LevelObjects.getYPos(obj)[i] <= FieldAccessors.getSB() + Renderer.getScrollY()) {
                  // For example, a 64-pixel-tall 4-frame image gives 16-pixel frames, so frame 2
                  // is read from source y 32.
                  int frameHeight = getFrameHeight(image) / frames;
                  drawImageRegion(g, image, 0, LevelObjects.getXSpeed(obj)[i] * frameHeight, getFrameWidth(image), getFrameHeight(image) / frames, 0, LevelObjects.getXPos(obj)[i], LevelObjects.getYPos(obj)[i], 0);
               }
            }
            break;
         default:
            break;
         }
      }

   }

   /**
    * srcX is not forwarded, so the region always starts at source column 0.
    */
   private static void drawImageRegion(Graphics2 g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if (GuardedAccess.guardLevel() >= 0) {
         g.drawRegion((Image) image, 0, srcY, width, height, transform, x, y, anchor);
      }
   }

   /**
    * Draws kind-2 type 0 and type 12 elements, enemy-type elements at indices that are multiples
    * of 3, and the hazards when the flag is false. drawEffects covers the complementary enemy-type
    * indices, so each enemy-type element is drawn in exactly one of the two passes.
    */
   public static void drawForeground(Graphics2 g) {
      for(int index = 0; index < CommandHandler.sizeOfList(GuardedAccess.getLevelList()); ++index) {
         LevelObjects obj = (LevelObjects)Accessors2.getElement(GuardedAccess.getLevelList(), index);
         switch(CommandHandler.getLevelType(obj)) {
         case 0:
         case 12:
            for(int i = 0; i < LevelObjects.getCount(obj); ++i) {
               if (LevelObjects.getKinds(obj)[i] == 2 && LevelObjects.getXPos(obj)[i] >= SafeAccess.getTopY() && LevelObjects.getXPos(obj)[i] <= Accessors2.getScreenHeight() + SafeAccess.getTopY() && LevelObjects.getYPos(obj)[i] >= Renderer.getScrollY() && LevelObjects.getYPos(obj)[i] <= FieldAccessors.getSB() + Renderer.getScrollY()) {
                  // A hit element shows a 13 by 10 heart frame, chosen by xSpeed times 10 and
                  // drawn 10 pixels above its y. An element that is not hit shows the star.
                  if (LevelObjects.getHitFlags(obj)[i]) {
                     drawImageRegion(g, getHeartImage(), 0, LevelObjects.getXSpeed(obj)[i] * 10, 13, 10, 0, LevelObjects.getXPos(obj)[i], LevelObjects.getYPos(obj)[i] - 10, 0);
                  } else {
                     drawImageAt2(g, getStarImage(), LevelObjects.getXPos(obj)[i], LevelObjects.getYPos(obj)[i], 0);
                  }
               }
            }
            break;
         case 1:
         case 2:
         case 5:
         case 6:
         case 7:
         case 11:
            Image image = getEnemyImage();
            int frames = CommandHandler.getLevelType(obj) == 11 ? 3 : 4;

            for(int i = 0; i < LevelObjects.getCount(obj); ++i) {
               if (i % 3 == 0 && LevelObjects.getXPos(obj)[i] >= SafeAccess.getTopY() && LevelObjects.getXPos(obj)[i] <= Accessors2.getScreenHeight() + SafeAccess.getTopY() && LevelObjects.getYPos(obj)[i] >= Renderer.getScrollY() && LevelObjects.getYPos(obj)[i] <= FieldAccessors.getSB() + Renderer.getScrollY()) {
                  int frameHeight = getFrameHeight(image) / frames;
                  drawImageRegion(g, image, 0, LevelObjects.getXSpeed(obj)[i] * frameHeight, getFrameWidth(image), getFrameHeight(image) / frames, 0, LevelObjects.getXPos(obj)[i], LevelObjects.getYPos(obj)[i], 0);
               }
            }
            break;
         case 13:
            if (!isFlagged()) {
               drawHazards(g);
            }
            break;
         default:
            break;
         }
      }

   }

   public static void drawOverlay(Graphics2 g) {
      for(int index = 0; index < CommandHandler.sizeOfList(GuardedAccess.getLevelList()); ++index) {
         LevelObjects obj = (LevelObjects)Accessors2.getElement(GuardedAccess.getLevelList(), index);
         switch(CommandHandler.getLevelType(obj)) {
         case 8:
            Image door = getDoorImage();
            int doorWidth = getImageWidth(getDoorImage());
            Image doorForHeight = getDoorImage();
            // The door region uses the full door image height, read directly here, or 0 when
            // Accessors.guardHash() is positive.
            int doorHeight = Accessors.guardHash() <= 0 ? doorForHeight.getHeight() : 0;
            drawImageRegion(g, door, 0, 0, doorWidth, doorHeight, LevelObjects.getSubMode(obj), LevelObjects.getScreenX(obj), LevelObjects.getScreenY(obj), 3);
            // Vertical modes draw the coin companion 11 pixels to one side and 22 below.
            // Horizontal modes draw the shield 25 pixels to one side and 5 below, and subMode
            // picks the side.
            if (LevelObjects.getMode(obj) != 1 && LevelObjects.getMode(obj) != 2) {
               int offset = LevelObjects.getSubMode(obj) == 0 ? 11 : -11;
               // The coin frames are 8 by 18 strips, so stepIndex 1 reads from source y 18; the
               // shield frames are 20 by 8, so stepIndex 1 reads from source y 8.
               drawImageRegion(g, getCoinImage(), 0, LevelObjects.getStepIndex(obj) * 18, 8, 18, LevelObjects.getSubMode(obj), LevelObjects.getScreenX(obj) + offset, LevelObjects.getScreenY(obj) + 22, 3);
               break;
            }
            int offset = LevelObjects.getSubMode(obj) == 0 ? -25 : 25;
            drawImageRegion(g, getShieldImage(), 0, LevelObjects.getStepIndex(obj) << 3, 20, 8, LevelObjects.getSubMode(obj), LevelObjects.getScreenX(obj) + offset, LevelObjects.getScreenY(obj) + 5, 3);
            break;
         case 13:
            if (isFlagged()) {
               drawHazards(g);
            }
            break;
         default:
            break;
         }
      }

   }

   /**
    * For type 10 it calls removeElementAt2 with targetY, then draws trapImage for the first half
    * of the elements and spikeImage for the rest, each shifted down by targetX.
    */
   public static void drawPickups(Graphics2 g) {
      for(int index = 0; index < CommandHandler.sizeOfList(GuardedAccess.getLevelList()); ++index) {
         LevelObjects obj = (LevelObjects)Accessors2.getElement(GuardedAccess.getLevelList(), index);
         if (CommandHandler.getLevelType(obj) == 10) {
            SafeAccess.removeElementAt2(g, GameAccessors.getSaltCode() >= 0 ? obj.targetY : 0);

            for(int i = 0; i < LevelObjects.getSpawnCount(obj); ++i) {
               Image image;
               if (i < LevelObjects.getSpawnCount(obj) / 2) {
                  image = CommandHandler.geoState() < 0 ? trapImage : null;
               } else {
                  image = Platform.platformState() > 0 ? spikeImage : null;
               }

               int x = LevelObjects.getXPos(obj)[i];
               int y = LevelObjects.getYPos(obj)[i];
               drawImageAt2(g, image, x, y + (SafeAccess.guardValue() > 0 ? obj.targetX : 0), 0);
            }
         }
      }

   }

   /**
    * Returns true as soon as any listed object is type 0 or 12, and false for an empty list.
    */
   public static boolean hasPlayerTargets() {
      boolean found = false;

      for(int index = 0; index < CommandHandler.sizeOfList(GuardedAccess.getLevelList()); ++index) {
         LevelObjects obj = (LevelObjects)Accessors2.getElement(GuardedAccess.getLevelList(), index);
         if (CommandHandler.getLevelType(obj) == 0 || CommandHandler.getLevelType(obj) == 12) {
            found = true;
            break;
         }
      }

      return found;
   }

   /**
    * Advances every listed object by one step. The draw passes read the positions, frame indices
    * and flags this method writes, so it should run once per frame before drawing.
    */
   public static void updateAll() {
      for(int index = 0; index < CommandHandler.sizeOfList(GuardedAccess.getLevelList()); ++index) {
         LevelObjects obj = (LevelObjects)Accessors2.getElement(GuardedAccess.getLevelList(), index);
         switch(CommandHandler.getLevelType(obj)) {
         case 0:
         case 12:
            for(int i = 0; i < LevelObjects.getCount(obj); ++i) {
               // Only type 0 elements at indices that are not multiples of 3 can be hit, tested
               // against the position shifted up by GuardedAccessor.getGValue(). Type 12 never
               // registers hits.
               if (i % 3 != 0 && CommandHandler.getLevelType(obj) != 12 && Accessors.isInRange(LevelObjects.getXPos(obj)[i], LevelObjects.getYPos(obj)[i] - GuardedAccessor.getGValue(), 2)) {
                  LevelObjects.getHitFlags(obj)[i] = true;
               }

               // Elements at indices that are multiples of 3 respawn above the view once they fall
               // below its bottom.
               if (i % 3 == 0 && LevelObjects.getYPos(obj)[i] > FieldAccessors.getSB() + Renderer.getScrollY()) {
                  LevelObjects.getXPos(obj)[i] = Accessors.mixBits(-10, Accessors2.getScreenHeight() + 300) + SafeAccess.getTopY();
                  LevelObjects.getYPos(obj)[i] = Accessors.mixBits(-100, 0) + Renderer.getScrollY();
               }

               if (!LevelObjects.getHitFlags(obj)[i]) {
                  LevelObjects.getYPos(obj)[i] += LevelObjects.getSpeedRange(obj)[i];
                  LevelObjects.getXPos(obj)[i] += LevelObjects.getSpeedY(obj)[i];
               }

               if (LevelObjects.getHitFlags(obj)[i]) {
                  ++LevelObjects.getFrameTimer(obj)[i];
                  // From a timer of 0, the frame advances every third update, and at frame 2 the
                  // element resets and respawns. The hit sequence therefore shows frames 0 and 1
                  // over about six updates.
                  if (LevelObjects.getFrameTimer(obj)[i] > 2) {
                     ++LevelObjects.getXSpeed(obj)[i];
                     LevelObjects.getFrameTimer(obj)[i] = 0;
                     if (LevelObjects.getXSpeed(obj)[i] > 1) {
                        LevelObjects.getXSpeed(obj)[i] = 0;
                        LevelObjects.getHitFlags(obj)[i] = false;
                        LevelObjects.getXPos(obj)[i] = Accessors.mixBits(-10, Accessors2.getScreenHeight() + 300) + SafeAccess.getTopY();
                        LevelObjects.getYPos(obj)[i] = Accessors.mixBits(-100, 0) + Renderer.getScrollY();
                     }
                  }
               }
            }
            break;
         case 1:
         case 2:
         case 5:
         case 6:
         case 7:
         case 11:
            for(int i = 0; i < LevelObjects.getCount(obj); ++i) {
               if (i % 3 != 0) {
                  int x = LevelObjects.getXPos(obj)[i];
                  int y = LevelObjects.getYPos(obj)[i];
                  // The hit test shifts y by 10 only while GuardedAccess.getPhaseCount() is 15.
                  int offset = GuardedAccess.getPhaseCount() == 15 ? 10 : 0;
                  if (Accessors.isInRange(x, offset + y, 2)) {
                     LevelObjects.getHitFlags(obj)[i] = true;
                  }
               }

               if (i % 3 == 0 && LevelObjects.getYPos(obj)[i] > GameAccessors.getBase()) {
                  LevelObjects.getXPos(obj)[i] = Accessors.mixBits(-10, Accessors2.getScreenWidth() + 50);
                  LevelObjects.getYPos(obj)[i] = Accessors.mixBits(-50, 0);
               }

               if (!LevelObjects.getHitFlags(obj)[i]) {
                  // Push particles sideways away from nearby active enemies
                  for(int e = 0; e < CommandHandler.sizeOfList(GuardedAccess.getEntityList()); ++e) {
                     Enemy enemy = (Enemy)Accessors2.getElement(GuardedAccess.getEntityList(), e);
                     // An element inside the 80-pixel box around an active enemy moves 10 pixels
                     // away from that enemy's x. This happens once per enemy that contains it.
                     if (enemy != null && GuardedAccess.isActive(enemy) && LevelObjects.getXPos(obj)[i] < Renderer.enemyX(enemy) + 80 && LevelObjects.getXPos(obj)[i] > Renderer.enemyX(enemy) - 80 && LevelObjects.getYPos(obj)[i] < Renderer.enemyY(enemy) + 80 && LevelObjects.getYPos(obj)[i] > Renderer.enemyY(enemy) - 80) {
                        LevelObjects.getXPos(obj)[i] += LevelObjects.getXPos(obj)[i] < Renderer.enemyX(enemy) ? -10 : 10;
                     }
                  }

                  LevelObjects.getYPos(obj)[i] += LevelObjects.getSpeedRange(obj)[i];
                  LevelObjects.getXPos(obj)[i] += LevelObjects.getSpeedY(obj)[i];
                  ++LevelObjects.getFrameTimer(obj)[i];
                  int frames = CommandHandler.getLevelType(obj) == 11 ? 3 : 4;
                  // The frame advances after more than 4 ticks for type 2 and more than 2 ticks
                  // for the others. Type 11 never advances, so its frame stays at its initial
                  // value.
                  if (LevelObjects.getFrameTimer(obj)[i] > (CommandHandler.getLevelType(obj) != 2 ? 2 : 4)) {
                     if (CommandHandler.getLevelType(obj) != 11) {
                        ++LevelObjects.getXSpeed(obj)[i];
                     }

                     LevelObjects.getFrameTimer(obj)[i] = 0;
                     // The frame wraps to 0 after frames - 1, for example after 3 for a 4-frame
                     // sprite.
                     if (LevelObjects.getXSpeed(obj)[i] > frames - 1) {
                        LevelObjects.getXSpeed(obj)[i] = 0;
                     }
                  }
               } else {
                  ++LevelObjects.getFrameTimer(obj)[i];
                  // The test is for exactly 100, so the element respawns on the hundredth tick
                  // after being hit, counting from 0.
                  if (LevelObjects.getFrameTimer(obj)[i] == 100) {
                     LevelObjects.getFrameTimer(obj)[i] = 0;
                     LevelObjects.getXPos(obj)[i] = Accessors.mixBits(-10, Accessors2.getScreenWidth() + 50);
                     LevelObjects.getYPos(obj)[i] = Accessors.mixBits(-50, 0);
                     LevelObjects.getHitFlags(obj)[i] = false;
                  }
               }
            }
            break;
         case 4:
            for(int i = 0; i < LevelObjects.getCount(obj); ++i) {
               ++LevelObjects.getFrameTimer(obj)[i];
               // Every 11 ticks the phase advances through 0 to 5 and back to 0. The frame is read
               // from patternTable, so phases 0 to 5 show frames 0, 1, 2, 1, 0, 0.
               if (LevelObjects.getFrameTimer(obj)[i] > 10) {
                  ++LevelObjects.getPhases(obj)[i];
                  LevelObjects.getFrameTimer(obj)[i] = 0;
                  if (LevelObjects.getPhases(obj)[i] > 5) {
                     LevelObjects.getPhases(obj)[i] = 0;
                  }

                  LevelObjects.getXSpeed(obj)[i] = (Accessors2.hashKey() <= 0 ? obj.patternTable : null)[LevelObjects.getPhases(obj)[i]];
               }
            }
            break;
         case 8:
            // subStep counts 0, 1, 2. Each time it reaches 3 it resets and stepIndex flips between
            // 0 and 1.
            obj.subStep = LevelObjects.getSubStep(obj) + 1;
            if (LevelObjects.getSubStep(obj) == 3) {
               obj.subStep = 0;
               obj.stepIndex = LevelObjects.getStepIndex(obj) + 1;
               if (LevelObjects.getStepIndex(obj) > 1) {
                  obj.stepIndex = 0;
               }
            }

            int tick = CommandHandler.nextRandom();
            int period = Renderer.hashKey() <= 0 ? obj.period : 0;
            // Once the nextRandom value is a multiple of period, triggered stays set until
            // initState clears it.
            if (tick % period == 0) {
               obj.triggered = true;
            }

            boolean triggered = Accessors2.hashKey() <= 0 ? obj.triggered : false;
            if (triggered) {
               if (LevelObjects.getMode(obj) == 1) {
                  // The object moves in its mode's direction by duration per update. After it
                  // passes 50 pixels beyond the far edge, tickEntity places it anew.
                  obj.screenX = LevelObjects.getScreenX(obj) + LevelObjects.getDuration(obj);
                  if (LevelObjects.getScreenX(obj) > Accessors2.getScreenWidth() + 50) {
                     LevelObjects.tickEntity(obj);
                  }
               } else if (LevelObjects.getMode(obj) == 2) {
                  obj.screenX = LevelObjects.getScreenX(obj) - LevelObjects.getDuration(obj);
                  if (LevelObjects.getScreenX(obj) < -50) {
                     LevelObjects.tickEntity(obj);
                  }
               } else if (LevelObjects.getMode(obj) == 3) {
                  obj.screenY = LevelObjects.getScreenY(obj) + LevelObjects.getDuration(obj);
                  if (LevelObjects.getScreenY(obj) > GameAccessors.getBase() + 50) {
                     LevelObjects.tickEntity(obj);
                  }
               } else if (LevelObjects.getMode(obj) == 4) {
                  obj.screenY = LevelObjects.getScreenY(obj) - LevelObjects.getDuration(obj);
                  if (LevelObjects.getScreenY(obj) < -50) {
                     LevelObjects.tickEntity(obj);
                  }
               }
            }
            break;
         case 9:
            for(int i = 0; i < LevelObjects.getSpawnCount(obj); ++i) {
               // Elements scroll left by their speed and wrap to the right once their x drops
               // below minus their speed. On wrapping, the orb picks a new value, and that value
               // becomes its speed.
               LevelObjects.getXPos(obj)[i] -= LevelObjects.getSpeedY(obj)[i];
               if (LevelObjects.getXPos(obj)[i] < -LevelObjects.getSpeedY(obj)[i]) {
                  LevelObjects.getOrbTimers()[i] = GuardedAccess.clampValue(Accessors.mixBits(1, 3));
                  LevelObjects.getSpeedY(obj)[i] = LevelObjects.getOrbTimers()[i];
                  LevelObjects.getXPos(obj)[i] = Accessors2.getScreenHeight() + LevelObjects.getSpeedY(obj)[i];
               }
            }
            break;
         case 10:
            for(int i = 0; i < LevelObjects.getSpawnCount(obj); ++i) {
               LevelObjects.getXPos(obj)[i] -= LevelObjects.getSpeedY(obj)[i];
               // The same scroll without a new speed, measured relative to SafeAccess.getTopY().
               // For example, an element with speed 3 at topY+1 moves to topY-2, then wraps to the
               // screen height plus 3 plus topY.
               if (LevelObjects.getXPos(obj)[i] < -LevelObjects.getSpeedY(obj)[i] + SafeAccess.getTopY()) {
                  LevelObjects.getXPos(obj)[i] = Accessors2.getScreenHeight() + LevelObjects.getSpeedY(obj)[i] + SafeAccess.getTopY();
               }
            }
            break;
         case 13:
            if (Accessors.getOrder() != 1 && !GuardedAccess.isSuspended() && CommandHandler.getEntityCount() > 0) {
               int wrapX;
               // Entries wrap to the screen width when GameAccessors.getSettings() equals
               // CommandHandler.getGameMode(), and otherwise to topY plus the screen height.
               if (GameAccessors.getSettings() == CommandHandler.getGameMode()) {
                  wrapX = Accessors2.getScreenWidth();
               } else {
                  wrapX = SafeAccess.getTopY() + Accessors2.getScreenHeight();
               }

               for(int i = 0; i < CommandHandler.getEntityCount(); ++i) {
                  // Entry i moves i+1 pixels per update; for example, entry 0 moves by 1 and entry
                  // 2 by 3.
                  Renderer.getPositionsX()[i] -= i + 1;
                  if (Renderer.getPositionsX()[i] < -(FieldAccessors.fieldState() < 0 ? iconWidth : 0)) {
                     Renderer.getPositionsX()[i] = wrapX + 100;
                  }
               }
            }
            break;
         case 14:
            if (Accessors.getOrder() != 1 && !GuardedAccess.isSuspended() && SafeAccess.isSpecialMode()) {
               // The shift runs only under the same conditions drawLadders checks. Resetting at
               // -spawnY keeps the tiling start within one tile width of 0.
               lastSpawnX = getLastSpawnX() - 1;
               if (lastSpawnX < -getSpawnY2Value()) {
                  lastSpawnX = 0;
               }
            }
            break;
         default:
            break;
         }
      }

   }

   /**
    * Drops every static image, counter and DATA. cinitclone must run again before any constructor,
    * loadImages or cinitclone's own decodes read DATA.
    */
   public static void clears() {
      shieldImage = null;
      coinImage = null;
      spikeImage = null;
      trapImage = null;
      gemImage = null;
      crateImage = null;
      flagged = false;
      hazardImage = null;
      ladderImage = null;
      iconWidth = 0;
      lastSpawnX = 0;
      spawnY = 0;
      clock = null;
      bonusActive = false;
      bonusCount = 0;
      floorY = 0;
      orbTimers = null;
      DATA = null;
      heartImage = null;
      starImage = null;
      bulletImage = null;
      bombImage = null;
      enemyImage = null;
      doorImage = null;
   }

   static {
      // Registers the class with Static.regClass(38), then fills DATA and the initial images
      // through cinitclone.
      Static.regClass(38);
      cinitclone();
   }

}
