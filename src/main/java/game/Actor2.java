/*
 * Actor2 is a map monster: it carries position, home point, kind, per-kind animation sequences and
 * a numeric state, and it is driven each tick by update(), think() and patrol(). The constructors
 * pick frame sequences from the kind id and record the kind's name text. refreshFrameSet can later
 * swap in a per-kind table from the shared frameTables. update() runs effects, timed projectile
 * fire, a stun countdown and a ground-marker drop, then a switch on state that moves the actor
 * between states 0 to 7. think() sets targetX/targetY from the descriptor's move type, and
 * patrol() plays an attack toward the target or leader chosen by setTarget or setLeaderTarget. The
 * sprite sheet is shared through the descriptor table indexed by kind id: loadSprite fills it, and
 * draw and isOnScreen read it.
 */
package game;

import app.main.GameStateAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;
import game.main.Util;
import app.main.FieldAccessors;
import javax.microedition.lcdui.Image;

/**
 * Transport is served by getX, getY, getHeight, getWidth, reset and isDead near the end; each
 * delegates to the shared readers or to the state field.
 */
public class Actor2 implements Transport {
   /** Read and called only by the first commit's game.Accessors readReady and spriteSize, which nothing calls; no copy holds them. */
   public boolean ready;
   /**
    * Always reports zero, whatever the actor holds.
    */
   public int size() {
      return 0;
   }
   /** Frame tables keyed by kind id text; read through Collision.getFrameTables. */
   public static java.util.Hashtable frameTables;
   /** Read by FieldAccessors.getSpriteId(Actor2); no copy declares it (placing, the override sprite id, is package-private). */
   public int spriteId;
   /** Called by FieldAccessors.tickSprite(Actor2); no copy holds a body. */
   public void tick() {
   }
   /** Read by FieldAccessors.getSpriteFrameIndex(Actor2); no copy declares it. */
   public int frameIndex;
   /** Read by FieldAccessors.readElement(Actor2): element of the hit or projectile (~787/1161/1170); no copy declares it. */
   public int element;
   /** Read by FieldAccessors.readAmbientType(Actor2) (playAmbient: 0, 1, 2 pick the effect); no copy declares it. */
   public int ambientType;
   /** Read by FieldAccessors.isTrapped(Actor2) (~1196/1238); no copy declares it. */
   public boolean trapped;
   /** Read by FieldAccessors.isHeld(Actor2) (~1147/1195/1238: a held monster does not move); no copy declares it. */
   public boolean held;
   /**
    * commonBucket, effectBucket and icon are set only when Collision.gate() is at most zero during
    * class setup; otherwise they stay null until clears() nulls them again.
    */
   public static Atlas commonBucket;
   public static Atlas effectBucket;
   public static Image icon;
   public static Descriptor[] tiles;
   /**
    * Source for every decode call in this class, which passes an offset, a length and a key. The
    * slices used (0-8, 8-16, 16-23, 23-29, 29-60, 60-65, 65-70, 70-78, 78-86) are consecutive and
    * cover all 86 entries.
    */
   private static short[] keyTable;
   public int kind;
   public Unit2 target;
   public int zone;
   public int layer;
   public int scale;
   public byte level;
   public boolean visible;
   public boolean invulnerable;
   public int lastX;
   public int lastY;
   public int group;
   public boolean active;
   public Unit2 carried;
   public boolean hurt;
   public boolean pendingReset;
   public boolean paused;
   public int depth;
   public boolean hidden;
   /**
    * Vertical patrol direction, +1 or -1; think() multiplies it into targetY for move types 4 and
    * 5 and flips it at the home-height bounds.
    */
   private int dirY;
   /**
    * Raised when the state-1 countdown in pathTimer reaches zero; the next state-1 update sees it
    * and resets the actor to state 0.
    */
   private boolean stuck;
   private Atlas bodySprite;
   /**
    * falling and fallSteps drive the ground-marker drop in update(): the drop goes on while
    * falling is set, for at most ten 24-pixel steps.
    */
   private boolean falling;
   private int fallSteps;
   /**
    * Starts true in both constructors and gates both the ground marker in draw() and the marker
    * drop in update().
    */
   private boolean alerted;
   /**
    * animIndex is the position inside the current sequence; animFrame is the sheet frame that
    * draw() actually renders.
    */
   private int animIndex;
   private int animFrame;
   /**
    * bobReversed, bobTimer and bobTicks belong to the stunned-flyer bob in state 5, which moves
    * drawOffsetY by one pixel per tick.
    */
   private boolean bobReversed;
   private int bobTimer;
   int drawOffsetY;
   private int bobTicks;
   /**
    * Each frame sequence lists a sheet frame index per tick; a repeated entry holds that frame for
    * several ticks. For example, {0,0,0,0,1,1,1,1} shows frame 0 for four ticks and then frame 1
    * for four.
    */
   private int[] idleFrames;
   private int[] walkFrames;
   private int[] jumpFrames;
   private int[] attackFrames;
   private int[] deathFrames;
   private int[] hurtFrames;
   /**
    * Alternative to target: setLeaderTarget fills it and clears target, and patrol() and the
    * strike in update() fall back to it when target is null.
    */
   private Actor2 leader;
   /**
    * Ticks to stay in state 2; update() counts it down there, think() sets 20 when the player
    * comes near, and reset() sets 50.
    */
   int delay;
   /**
    * Six rows read by refreshFrameSet as idle, walk, jump, attack, death and hurt, in that order.
    */
   private int[][] frames;
   /**
    * Stays true until refreshFrameSet has loaded the kind's custom table once, so the lookup
    * happens at most once per actor.
    */
   boolean changeHit;
   /**
    * cloaked makes draw() render the sprite id in placing instead of the kind's sheet; setOverride
    * sets both and clearOverride turns the override off.
    */
   boolean cloaked;
   short placing;
   public boolean dead;
   public boolean stunned = false;
   public int hitStun;
   public long lastHitTime;
   public int idleTime;
   public int itemId;
   public int ownerId;
   public int targetX;
   public int targetY;
   /**
    * +1 faces right and -1 faces left; draw() flips the sprite for any value other than 1, and
    * projectiles spawn one width away in this direction.
    */
   public int direction = 1;
   public int state;
   /**
    * velX and velY are reused per state. In state 1 velX is the vertical speed added to targetY
    * and velY is the horizontal drift. In states 2, 4 and 6 velX counts ticks. In patrol() velX is
    * the phase (0 attacking, 1 returning) and velY counts attack ticks.
    */
   public int velX;
   public int velY;
   /**
    * After setTarget, 0 means melee range and 1 means the attack is a projectile. In state 1 it is
    * a countdown that ends in a reset, and draw() makes state-1 actors flicker while it is
    * positive.
    */
   public int pathTimer;
   /**
    * Home point set from the spawn coordinates; patrol limits, the return-home easing and the
    * state-6 descent all measure from it.
    */
   public int homeX;
   public int homeY;
   public int frameWidth;
   public int frameHeight;
   /**
    * Counts down in state 7; alert() starts it at 4, and the hurt state can end only once it
    * reaches zero or below.
    */
   public int waitTimer;
   public int kindId;
   public boolean flying;
   public boolean canJump;
   public boolean canSwim;
   // Set by the server messages on every kind of monster; no copy declares them.
   public int posX;
   public int posY;
   public int jumpX;
   public int jumpY;

   static {
      Static.regClass(59);
      cinitclone();
   }

   public static void cinitclone() {
      // The constructors and loadSprite read this table through getKeyTable, so it has to be
      // filled before the assets below are decoded and before any actor is built.
      keyTable = new short[]{1551, 1588, 1558, 1563, 1588, 1558, 1551, 1564, 2247, 2300, 2270, 2259, 2300, 2270, 2247,
            2260, 2595, 2606, 2620, 2619, 2562, 2592, 2605, 711, 716, 734, 740, 710, 715, 2067, 2129, 2141, 2133,
            2130, 2165, 2129, 2141, 2139, 2137, 2067, 2129, 2117, 2152, 2137, 2116, 2120, 2121, 2126, 2137, 2062,
            2136, 2129, 2131, 2142, 2164, 2156, 2066, 2124, 2130, 2139, 2601, 2635, 2665, 2660, 2601, 2263, 2204,
            2201, 2188, 2201, 917, 979, 983, 989, 916, 970, 980, 989, 2271, 2266, 2269, 2262, 2262, 2262, 2185,
            2195};
      FieldAccessors.prepare(33);
      // The three shared assets load only when this gate is at most zero; when it is positive they
      // stay null.
      if (Collision.gate() <= 0) {
         commonBucket = new Atlas(Util.decode(getKeyTable(), 16, 7, 2639));
         effectBucket = new Atlas(Collision.decode(getKeyTable(), 23, 6, 681));
         icon = loadImage((Object) FieldAccessors.decode(getKeyTable(), 29, 31, 2108));
      }
      // The monster kinds' sprite descriptors, indexed by kind, which the monster constructors
      // read; no line of A fills them (the monster data no copy reads): one blank kind, 0.
      tiles = new Descriptor[] { new Descriptor() };
   }

   /**
    * Builds an actor with the default body sprite and default sequences only. Kind, home and
    * position stay zero, and nothing is registered or added to the loaded-name list.
    */
   public Actor2() {
      this.dirY = 1;
      this.bodySprite = new Atlas(FieldReaders.decode(getKeyTable(), 0, 8, 1657));
      this.alerted = true;
      this.active = true;
      this.idleFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
      this.walkFrames = new int[]{1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2};
      this.jumpFrames = new int[]{1, 1, 2, 2, 3, 3, 2};
      this.attackFrames = new int[]{4, 5, 6};
      this.deathFrames = new int[]{7, 8, 9};
      this.hurtFrames = new int[1];
      this.hurt = false;
      this.frames = new int[][]{{0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}};
      this.changeHit = true;
   }

   /**
    * targetX and targetY are the spawn point: they also become the home point and the last ground
    * position. Kind 70 skips both sheet eviction and registration.
    */
   public Actor2(int kindId, boolean flying, boolean canJump, boolean canSwim, int kind, int scale, int itemId, int ownerId, short targetX, short targetY, byte state, byte level) {
      this.dirY = 1;
      this.bodySprite = new Atlas(FieldReaders.decode(getKeyTable(), 8, 8, 2225));
      this.alerted = true;
      this.active = true;
      this.idleFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
      this.walkFrames = new int[]{1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2};
      this.jumpFrames = new int[]{1, 1, 2, 2, 3, 3, 2};
      this.attackFrames = new int[]{4, 5, 6};
      this.deathFrames = new int[]{7, 8, 9};
      this.hurtFrames = new int[1];
      this.hurt = false;
      this.frames = new int[][]{{0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}};
      this.changeHit = true;
      this.flying = flying;
      this.canJump = canJump;
      this.canSwim = canSwim;
      this.scale = scale;
      this.kindId = kindId;
      this.kind = kind;
      this.itemId = itemId;
      this.targetX = targetX;
      this.homeX = targetX;
      this.targetY = targetY;
      this.homeY = targetY;
      this.state = state;
      if (kind != 70) {
         // The eviction runs only when this gate is negative. loaded is never lowered inside the
         // second loop, so once ten or more sheets are held the test loaded > 5 stays true and
         // every loaded sheet's payload is dropped. For example, with 12 held, all 12 are cleared
         // and loadSprite has to rebuild each one later.
         if (Collision.gate() < 0) {
            // count loaded sprite sheets and release them once too many are held
            int loaded = 0;
            for (int i = 0; i < FieldReaders.getDescriptors().length; ++i) {
               if (FieldReaders.getSheet(FieldReaders.getDescriptors()[i]) != null) {
                  ++loaded;
               }
            }

            if (loaded >= 10) {
               for (int i = 0; i < FieldReaders.getDescriptors().length; ++i) {
                  if (FieldReaders.getSheet(FieldReaders.getDescriptors()[i]) != null && loaded > 5) {
                     FieldReaders.getDescriptors()[i].payload = null;
                  }
               }
            }
         }

         FieldAccessors.register(this);
      }

      // The kind's decimal text is added to the loaded-name list only if it is not already there,
      // so repeated spawns of one kind add one entry.
      if (!FieldReaders.isLoaded(FieldAccessors.asString(new StringBuffer(Util.toText(kind))))) {
         StaticHelpers.addEntry(FieldReaders.getLoadedNames(), FieldAccessors.asString(new StringBuffer(Util.toText(kind))));
      }

      this.ownerId = ownerId;
      this.level = level;
      this.stuck = false;
      this.lastX = targetX;
      this.lastY = targetY;
      // Kind 76 takes the first set. Ids 73 and up take the second, with 76 excluded by
      // isHighKind. Ids 58-65, 67 and 68 take the third, and every other id keeps the defaults.
      // The order matters because the third test does not exclude the higher ids.
      if (checkSpecialKind(this)) {
         this.idleFrames = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2};
         this.walkFrames = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2};
         this.jumpFrames = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2};
         this.attackFrames = new int[]{3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5};
         this.deathFrames = new int[]{3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5};
      } else if (checkHighKind(this)) {
         this.idleFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
         this.walkFrames = new int[]{1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1, 3, 3, 3, 3};
         this.jumpFrames = new int[]{1, 1, 2, 2, 1, 1, 3, 3};
         this.attackFrames = new int[]{4, 4, 4, 5, 5, 5, 6, 6, 6, 6, 6};
         this.deathFrames = new int[]{7, 7, 7, 8, 8, 8, 9, 9, 9, 9, 9};
      } else if (checkRangeKind(this)) {
         this.idleFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
         this.walkFrames = new int[]{2, 2, 3, 3, 2, 2, 4, 4, 2, 2, 3, 3, 2, 2, 4, 4};
         this.jumpFrames = new int[]{2, 2, 3, 3, 2, 2, 4, 4};
         this.attackFrames = new int[]{5, 6, 7, 8, 9, 10, 11, 12};
         this.deathFrames = new int[]{5, 12, 13, 14};
      } else {
         this.idleFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
         this.walkFrames = new int[]{1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2};
         this.jumpFrames = new int[]{1, 1, 2, 2, 3, 3, 2};
         this.attackFrames = new int[]{4, 5, 6};
         this.deathFrames = new int[]{7, 8, 9};
      }
   }

   private boolean isSpecialKind() {
      // Tests the kind id read through FieldAccessors.readKindId, not the kind field.
      return FieldAccessors.readKindId(this) == 76;
   }

   private boolean isHighKind() {
      // Ids from 73 upward, except the single id that isSpecialKind accepts.
      return FieldAccessors.readKindId(this) >= 73 && !checkSpecialKind(this);
   }

   /**
    * Like the other private static read helpers in this class, returns the field only when the
    * named class's gate() passes its comparison, and otherwise returns false, 0 or null.
    */
   private static boolean readAlerted(Actor2 actor) {
      return StaticHelpers.gate() < 0 ? actor.alerted : false;
   }

   private static int[][] readFrames(Actor2 actor) {
      return StaticHelpers.gate() < 0 ? actor.frames : null;
   }

   private static boolean readStuck(Actor2 actor) {
      return Util.gate() > 0 ? actor.stuck : false;
   }

   private static int readDelay(Actor2 actor) {
      return FieldReaders.gate() <= 0 ? actor.delay : 0;
   }

   private static Image loadImage(Object path) {
      return Collision.gate() < 0 ? ImageLoader.loadImageFromPath((String) path) : null;
   }

   private static int readAnimIndex(Actor2 actor) {
      return FieldReaders.gate() < 0 ? actor.animIndex : 0;
   }

   private static Atlas readBodySprite(Actor2 actor) {
      return Dispatch.gate() > 0 ? actor.bodySprite : null;
   }

   private static boolean checkHighKind(Actor2 actor) {
      return GuardedAccess.gate() >= 0 ? actor.isHighKind() : false;
   }

   private static int[] readHurtFrames(Actor2 actor) {
      return EventRouter.gate() < 0 ? actor.hurtFrames : null;
   }

   private static int readBobTicks(Actor2 actor) {
      return StaticHelpers.gate() < 0 ? actor.bobTicks : 0;
   }

   /**
    * Looks up the shared actor list at the given index and returns the actor only if it is a
    * Monster2, otherwise null.
    */
   public static Monster2 findMonster2(byte index) {
      Actor2 actor = (Actor2) StaticHelpers.elementAt(FieldAccessors.getActors(), index);
      return actor instanceof Monster2 ? (Monster2) actor : null;
   }

   /**
    * Linear scan of the loaded-name list with textEquals; it stops at the first match and returns
    * false for an empty list.
    */
   public static boolean isNameLoaded(String name) {
      boolean found = false;
      for (int i = 0; i < EventRouter.size(FieldReaders.getLoadedNames()); i++) {
         if (FieldAccessors.textEquals((String) StaticHelpers.elementAt(FieldReaders.getLoadedNames(), i), name)) {
            found = true;
            break;
         }
      }
      return found;
   }

   /**
    * findMonster3, findEnemy2 and findBoss each return the first actor of their class in list
    * order, or null when none is present.
    */
   public static Monster3 findMonster3() {
      for (int i = 0; i < EventRouter.size(FieldAccessors.getActors()); i++) {
         Actor2 actor = (Actor2) StaticHelpers.elementAt(FieldAccessors.getActors(), i);
         if (actor instanceof Monster3) {
            return (Monster3) actor;
         }
      }
      return null;
   }

   public static Enemy2 findEnemy2() {
      for (int i = 0; i < EventRouter.size(FieldAccessors.getActors()); i++) {
         Actor2 actor = (Actor2) StaticHelpers.elementAt(FieldAccessors.getActors(), i);
         if (actor instanceof Enemy2) {
            return (Enemy2) actor;
         }
      }
      return null;
   }

   public static BossActor findBoss() {
      for (int i = 0; i < EventRouter.size(FieldAccessors.getActors()); i++) {
         Actor2 actor = (Actor2) StaticHelpers.elementAt(FieldAccessors.getActors(), i);
         if (actor instanceof BossActor) {
            return (BossActor) actor;
         }
      }
      return null;
   }

   private static Actor2 readLeader(Actor2 actor) {
      return StaticHelpers.gate() < 0 ? actor.leader : null;
   }

   private static short[] getKeyTable() {
      // Returns null after clears() or whenever this gate is positive, and every decode call then
      // receives null.
      return GameHelper.gate() <= 0 ? keyTable : null;
   }

   private static int[] readWalkFrames(Actor2 actor) {
      return GameHelper.gate() <= 0 ? actor.walkFrames : null;
   }

   private static int readAnimFrame(Actor2 actor) {
      return Dispatch.gate() > 0 ? actor.animFrame : 0;
   }

   private static boolean readBobReversed(Actor2 actor) {
      return FieldReaders.gate() < 0 ? actor.bobReversed : false;
   }

   private static boolean readFalling(Actor2 actor) {
      return FieldReaders.gate() <= 0 ? actor.falling : false;
   }

   private static boolean checkRangeKind(Actor2 actor) {
      return Dispatch.gate() >= 0 ? actor.isMovingType() : false;
   }

   private static int[] readAttackFrames(Actor2 actor) {
      return GameHelper.gate() < 0 ? actor.attackFrames : null;
   }

   // true when the loaded sprite sheet of this kind carries its own frame table
   private static boolean usesCustomFrames(Actor2 actor) {
      boolean result;
      if (Dispatch.gate() > 0) {
         boolean custom;
         if (FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(actor)]) != null) {
            SpriteSheet sheet = FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(actor)]);
            int mode;
            if (Dispatch.gate() >= 0) {
               mode = sheet.y;
            } else {
               mode = 0;
            }
            custom = mode == 2;
         } else {
            custom = false;
         }
         result = custom;
      } else {
         result = false;
      }
      return result;
   }

   private static int readFallSteps(Actor2 actor) {
      return EventRouter.gate() < 0 ? actor.fallSteps : 0;
   }

   private static int[] readIdleFrames(Actor2 actor) {
      return GameHelper.gate() <= 0 ? actor.idleFrames : null;
   }

   private static int readDrawOffsetY(Actor2 actor) {
      return GuardedAccess.gate() > 0 ? actor.drawOffsetY : 0;
   }

   private static int readBobTimer(Actor2 actor) {
      return Util.gate() >= 0 ? actor.bobTimer : 0;
   }

   private static int readDirY(Actor2 actor) {
      return Util.gate() > 0 ? actor.dirY : 0;
   }

   private static boolean checkSpecialKind(Actor2 actor) {
      return StaticHelpers.gate() < 0 ? actor.isSpecialKind() : false;
   }

   /**
    * Swaps in the kind's custom frame table the first time the sheet asks for it; after that,
    * changeHit stays false and later calls do nothing.
    */
   public void refreshFrameSet() {
      boolean reload;
      if (GuardedAccess.gate() >= 0) {
         reload = this.changeHit;
      } else {
         reload = false;
      }

      if (reload && usesCustomFrames(this) && FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) != null) {
         // The table is found in the shared frameTables under the kind id's decimal text, and each
         // of its six rows becomes one of the sequences below.
         this.frames = (int[][]) GameStateAccessors.lookup(Collision.getFrameTables(), FieldAccessors.asString(new StringBuffer(Util.toText(FieldAccessors.readKindId(this)))));
         this.idleFrames = readFrames(this)[0];
         this.walkFrames = readFrames(this)[1];
         this.jumpFrames = readFrames(this)[2];
         this.attackFrames = readFrames(this)[3];
         this.deathFrames = readFrames(this)[4];
         this.hurtFrames = readFrames(this)[5];
         this.changeHit = false;
      }
   }

   /**
    * Starts an attack on a unit. It clears the leader, enters state 3, restarts animation, faces
    * the unit, and picks melee (pathTimer 0) or a projectile (pathTimer 1) for patrol().
    */
   public void setTarget(Unit2 newTarget) {
      this.active = true;
      this.leader = null;
      this.target = newTarget;
      this.velX = 0;
      this.velY = 0;
      this.state = 3;
      this.animIndex = 0;
      int facing;
      if (EventRouter.readX(newTarget) > FieldReaders.readX(this)) {
         facing = 1;
      } else {
         facing = -1;
      }

      this.direction = facing;
      int aimX = EventRouter.readX(newTarget);
      int aimY = Dispatch.readY(newTarget);
      // The melee test is a gap under twice the width and twice the height. For example, with
      // width 20 and height 30, a unit 30 pixels right on the same row passes (30 < 40), so the
      // actor aims to stand 20 pixels left of it. At 50 pixels it fails and pathTimer becomes 1.
      if (Util.abs(aimX - FieldReaders.readX(this)) < StaticHelpers.readWidth(this) << 1
            && Util.abs(aimY - FieldReaders.readY(this)) < GameStateAccessors.readHeight(this) << 1) {
         if (FieldReaders.readX(this) < aimX) {
            this.targetX = aimX - StaticHelpers.readWidth(this);
         } else {
            this.targetX = aimX + StaticHelpers.readWidth(this);
         }

         this.pathTimer = 0;
         return;
      }

      this.pathTimer = 1;
   }

   /**
    * Same decision as setTarget, but aimed at another actor; target is cleared so that later code
    * falls back to the leader.
    */
   public void setLeaderTarget(Actor2 newLeader) {
      this.leader = newLeader;
      this.active = true;
      this.target = null;
      this.velX = 0;
      this.velY = 0;
      this.state = 3;
      this.animIndex = 0;
      int facing;
      if (FieldReaders.readX(newLeader) > FieldReaders.readX(this)) {
         facing = 1;
      } else {
         facing = -1;
      }

      this.direction = facing;
      int aimX = FieldReaders.readX(newLeader);
      int aimY = FieldReaders.readY(newLeader);
      if (Util.abs(aimX - FieldReaders.readX(this)) < StaticHelpers.readWidth(this) << 1
            && Util.abs(aimY - FieldReaders.readY(this)) < GameStateAccessors.readHeight(this) << 1) {
         if (FieldReaders.readX(this) < aimX) {
            this.targetX = aimX - StaticHelpers.readWidth(this);
         } else {
            this.targetX = aimX + StaticHelpers.readWidth(this);
         }

         this.pathTimer = 0;
         return;
      }

      this.pathTimer = 1;
   }

   public void draw(Graphics2 g) {
      // The ground marker is drawn only while alerted and outside state 0, at the last ground
      // position found by update().
      if (readAlerted(this) && Util.readState(this) != 0) {
         byte tileSize = Dispatch.tileSize();
         // The first matching test picks the clip. A solid tile at the marker, an empty right
         // neighbour or a solid left edge gives a one-tile-wide strip, while an empty left
         // neighbour gives a 100-pixel-wide one; every clip starts 30 pixels above the marker row.
         if (Collision.isSolid(Dispatch.readLastX(this) + tileSize / 2, GameHelper.readLastY(this) + 1, 4)) {
            GameStateAccessors.setClip(g, Dispatch.readLastX(this) / tileSize * tileSize, (GameHelper.readLastY(this) - 30) / tileSize * tileSize, tileSize, 100);
         } else if (FieldReaders.tileAt((Dispatch.readLastX(this) - tileSize / 2) / tileSize, (GameHelper.readLastY(this) + 1) / tileSize) == 0) {
            GameStateAccessors.setClip(g, Dispatch.readLastX(this) / tileSize * tileSize, tileSize * ((GameHelper.readLastY(this) - 30) / tileSize), 100, 100);
         } else if (FieldReaders.tileAt((Dispatch.readLastX(this) + tileSize / 2) / tileSize, (GameHelper.readLastY(this) + 1) / tileSize) == 0) {
            GameStateAccessors.setClip(g, Dispatch.readLastX(this) / tileSize * tileSize, (GameHelper.readLastY(this) - 30) / tileSize * tileSize, tileSize, 100);
         } else if (Collision.isSolid(Dispatch.readLastX(this) - tileSize / 2, GameHelper.readLastY(this) + 1, 8)) {
            GameStateAccessors.setClip(g, Dispatch.readLastX(this) / 24 * tileSize, (GameHelper.readLastY(this) - 30) / tileSize * tileSize, tileSize, 100);
         }

         Image marker = FieldReaders.getMarkerImage();
         int markerX = Dispatch.readLastX(this);
         int markerY = GameHelper.readLastY(this);
         // anchor 3 centres the marker image on the point.
         if (FieldAccessors.gate() > 0) {
            g.drawImage(marker, markerX, markerY, 3);
         }

         // Restores the clip to the camera view, extended by the margin above and below, so the
         // sprite drawing that follows is not cut to the marker strip.
         GameStateAccessors.setClip(g, FieldAccessors.getCameraX(), GameHelper.getCameraY() - GameStateAccessors.getMargin(), FieldReaders.getViewWidth(), Dispatch.getViewHeight() + (GameStateAccessors.getMargin() << 1));
      }

      boolean onScreen;
      if (StaticHelpers.gate() <= 0) {
         onScreen = this.isOnScreen();
      } else {
         onScreen = false;
      }

      // while hurt the sprite flickers every third tick
      if (onScreen && (Util.readState(this) != 1 || GameHelper.readPathTimer(this) <= 0 || EventRouter.getTick() % 3 != 0)) {
         // The margin shift is undone after drawing, so both translate calls must stay paired.
         FieldReaders.translate(g, 0, GameStateAccessors.getMargin());
         boolean useOverride;
         if (Collision.gate() < 0) {
            useOverride = this.cloaked;
         } else {
            useOverride = false;
         }

         if (!useOverride) {
            SpriteSheet sheet = FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]);
            int frame = readAnimFrame(this);
            int x = FieldReaders.readX(this);
            int y = FieldReaders.readY(this);
            int offsetY = readDrawOffsetY(this);
            int flip;
            if (EventRouter.readDirection(this) == 1) {
               flip = 0;
            } else {
               flip = 1;
            }

            // The draw offset adds the stunned-flyer bob to y, and flip is 1 whenever direction is
            // not exactly 1.
            FieldReaders.drawSprite(sheet, g, frame, x, offsetY + y, flip, 2);
         } else {
            short spriteId;
            if (Util.gate() > 0) {
               spriteId = this.placing;
            } else {
               spriteId = 0;
            }

            // An override sprite is drawn 14 pixels above the actor's point with anchor 3.
            EventRouter.drawSpriteId(g, spriteId, FieldReaders.readX(this), FieldReaders.readY(this) + readDrawOffsetY(this) - 14, 0, 3);
         }

         FieldReaders.translate(g, 0, -GameStateAccessors.getMargin());
         // The bar appears only over the player's locked target, and not in state 1.
         if (FieldAccessors.getLockedTarget(StaticHelpers.getPlayer()) != null && Collision.matches(FieldAccessors.getLockedTarget(StaticHelpers.getPlayer()), this)
               && Util.readState(this) != 1) {
            // health bar of the locked target in ten steps
            int fill = (int) (Util.readHealth(this) * 100L / EventRouter.readMaxHealth(this)) / 10 - 1;
            if (fill < 0) {
               fill = 0;
            }

            if (fill > 9) {
               fill = 9;
            }

            Image bar = StaticHelpers.getHealthBarImage();
            int barX = FieldReaders.readX(this);
            int barY = FieldReaders.readY(this) - GameStateAccessors.readHeight(this) - 10;
            int sourceY = (9 - fill) * 6;
            if (EventRouter.gate() <= 0) {
               // The bar image is read as ten 9-by-6 rows, top row for full health, and drawn
               // centred with anchor 3.
               g.drawRegion(bar, 0, sourceY, 9, 6, 0, barX, barY, 3);
            }
         }
      }
   }

   public void setOverride(short spriteId) {
      this.cloaked = true;
      this.placing = spriteId;
   }

   /**
    * Wraps to the start once the index passes the end, then shows that entry and advances. With
    * {4,5,6}, calls show 4, 5, 6, 4 and so on. The sequence must not be empty, or the index read
    * throws.
    */
   public void advanceFrame(int[] sequence) {
      if (readAnimIndex(this) > sequence.length - 1) {
         this.animIndex = 0;
      }

      this.animFrame = sequence[readAnimIndex(this)];
      this.animIndex = readAnimIndex(this) + 1;
   }

   public final boolean isSpecialActor() {
      return this instanceof BossActor || this instanceof Enemy2 || this instanceof Monster3 || this instanceof Monster2;
   }

   /**
    * The first call only creates the sheet and loads the data and image from the archive, or
    * records the kind as missing, and then returns. The frame width and height are copied on a
    * later call that finds the sheet already present.
    */
   public final void loadSprite() {
      if (FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) == null) {
         FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)].payload = new SpriteSheet();
         // The archive entry name is one decoded prefix followed by the kind id digits; the data
         // and the image are then read from that path plus two different decoded suffixes.
         String name = FieldAccessors.asString(FieldReaders.appendInt(new StringBuffer(Dispatch.decode(getKeyTable(), 60, 5, 2566)), FieldAccessors.readKindId(this)));
         if (Util.find(GameHelper.getEntryTable(Collision.getArchive()), name) != null) {
            FieldAccessors.loadSheet(FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]),
                  FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(GameHelper.resolvePath(name)), EventRouter.decode(getKeyTable(), 65, 5, 2296))));
            FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]).image = loadImage((Object) FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(GameHelper.resolvePath(name)),
                  EventRouter.decode(getKeyTable(), 70, 8, 954))));
         } else {
            GameStateAccessors.addItem(Util.getMissingSprites(), FieldAccessors.readKindId(this));
         }

         // The kind is listed as loaded even when its archive entry was missing and only an empty
         // sheet exists.
         StaticHelpers.addEntry(Util.getLoadedSprites(), FieldAccessors.asString(new StringBuffer(Util.toText(FieldAccessors.readKindId(this)))));
         return;
      }

      this.frameWidth = EventRouter.sheetWidth(FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]));
      this.frameHeight = GameStateAccessors.readSheetHeight(FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]));
   }

   public void clearOverride() {
      this.cloaked = false;
   }

   public void playAmbient() {
      // Ambient type 0 spawns effect 114 every 25 ticks, type 1 spawns 132 every 4 ticks, and type
      // 2 spawns 131 every 7 ticks; any other value spawns nothing.
      if (FieldAccessors.readAmbientType(this) == 0 && EventRouter.getTick() % 25 == 0) {
         Collision.spawnAt(114, this);
      }

      if (FieldAccessors.readAmbientType(this) == 1 && EventRouter.getTick() % 4 == 0) {
         Collision.spawnAt(132, this);
      }

      if (FieldAccessors.readAmbientType(this) == 2 && EventRouter.getTick() % 7 == 0) {
         Collision.spawnAt(131, this);
      }
   }

   public void update() {
      // The order below is: effects, timed fire, stun countdown, then, only while active, the
      // marker drop and the state switch.
      Collision.tick(this);
      if (Collision.hasAura(this) && EventRouter.getTick() % 5 == 0) {
         Util.spawnEffect(113, FieldReaders.readX(this), FieldReaders.readY(this), 1);
      }

      if (Util.hasTrail(this) && EventRouter.getTick() % 10 == 0) {
         GameHelper.addEffect(new Actor3(41, FieldReaders.readX(this), FieldReaders.readY(this), 3, 1, 1));
      }

      // periodically fire at every living unit of type 32, then at the player
      if (!Util.isLocked() && Util.readState(this) != 1 && Util.readState(this) != 0 && !Util.isLocked()
            && EventRouter.getTick() % ((Dispatch.readId(this) << 1) + 15) == 0) {
         for (int i = 0; i < EventRouter.size(GameStateAccessors.getUnits()); i++) {
            Unit2 unit = (Unit2) StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
            if (unit != null && StaticHelpers.isAlive(unit) && Util.readType(unit) == 32) {
               // A fresh Unit2 serves as the aim point: the unit's x and its y raised by its body
               // height. Nothing is fired at units whose hiding value is nonzero.
               Unit2 aim = new Unit2();
               aim.posX = EventRouter.readX(unit);
               aim.posY = Dispatch.readY(unit) - GameStateAccessors.readBodyHeight(unit);
               if (Collision.readHiding(unit) == 0) {
                  Collision.fireProjectile(FieldReaders.readX(this) + EventRouter.readDirection(this) * StaticHelpers.readWidth(this), FieldReaders.readY(this), Collision.readProjectileKind(this), -100, -100,
                        aim, 25);
               }
            }
         }

         if (StaticHelpers.isAlive(StaticHelpers.getPlayer()) && Util.readType(StaticHelpers.getPlayer()) == 32) {
            Unit2 aim = new Unit2();
            aim.posX = EventRouter.readX(StaticHelpers.getPlayer());
            aim.posY = Dispatch.readY(StaticHelpers.getPlayer()) - GameStateAccessors.readBodyHeight(StaticHelpers.getPlayer());
            if (Collision.readHiding(StaticHelpers.getPlayer()) == 0) {
               Collision.fireProjectile(FieldReaders.readX(this) + EventRouter.readDirection(this) * StaticHelpers.readWidth(this), FieldReaders.readY(this), Collision.readProjectileKind(this), -100,
                     -100, aim, 25);
            }
         }
      }

      if (Collision.readEffectId(this) != 0 && EventRouter.getTick() % 5 == 0) {
         GameHelper.addEffect(new Actor3(Collision.readEffectId(this), FieldReaders.readX(this), FieldReaders.readY(this) + 24, 3, 5, 1));
      }

      if (Util.isStunned(this)) {
         if (EventRouter.getTick() % 5 == 0) {
            Util.spawnEffect(113, FieldReaders.readX(this), FieldReaders.readY(this), 1);
         }

         long now;
         // hitStun drops by one each time at least 1000 ms have passed since lastHitTime; once it
         // goes below zero, the stun ends. Starting from 2 it steps 2, 1, 0, -1, so the stun lasts
         // about three seconds.
         if ((now = Dispatch.currentTime()) - Util.readLastHitTime(this) >= 1000L) {
            this.hitStun = EventRouter.readHitStun(this) - 1;
            this.lastHitTime = now;
            if (EventRouter.readHitStun(this) < 0) {
               this.stunned = false;
               this.hitStun = 0;
            }
         }

         // While stunned, the shown frame is taken from the first sequence that applies. For the
         // last three choices, the first frame shows on ticks 6-19 of every 20 and the second on
         // ticks 0-5.
         if (usesCustomFrames(this)) {
            this.animFrame = readHurtFrames(this)[EventRouter.getTick() % readHurtFrames(this).length];
         } else if (checkSpecialKind(this)) {
            this.animFrame = readAttackFrames(this)[EventRouter.getTick() % readAttackFrames(this).length];
         } else if (checkHighKind(this)) {
            if (EventRouter.getTick() % 20 > 5) {
               this.animFrame = 11;
            } else {
               this.animFrame = 10;
            }
         } else if (checkRangeKind(this)) {
            if (EventRouter.getTick() % 20 > 5) {
               this.animFrame = 1;
            } else {
               this.animFrame = 15;
            }
         } else if (EventRouter.getTick() % 20 > 5) {
            this.animFrame = 11;
         } else {
            this.animFrame = 10;
         }
      }

      if (GameStateAccessors.isActive(this)) {
         // drop the ground marker onto the first solid tile below, at most ten tiles down
         groundCheck: {
            if (readAlerted(this)) {
               byte tileSize = Dispatch.tileSize();
               this.lastX = FieldReaders.readX(this);
               this.fallSteps = 0;
               if (GameHelper.readLastY(this) > 0 && !Collision.isSolid(Dispatch.readLastX(this), GameHelper.readLastY(this), 2)) {
                  if (FieldReaders.tileAt(Dispatch.readLastX(this) / tileSize, GameHelper.readLastY(this) / tileSize) == 0) {
                     this.falling = true;
                  } else if (FieldReaders.tileAt(Dispatch.readLastX(this) / tileSize, GameHelper.readLastY(this) / tileSize) != 0
                        && !Collision.isSolid(Dispatch.readLastX(this), GameHelper.readLastY(this), 2)) {
                     this.lastX = FieldReaders.readX(this);
                     this.lastY = FieldReaders.readY(this);
                     this.falling = false;
                  }

                  do {
                     if (!readFalling(this) || readFallSteps(this) >= 10) {
                        break groundCheck;
                     }

                     this.fallSteps = readFallSteps(this) + 1;
                     this.lastY = GameHelper.readLastY(this) + 24;
                  } while (!Collision.isSolid(Dispatch.readLastX(this), GameHelper.readLastY(this), 2));

                  // Snaps the marker down to a 24-pixel row, for example 250 becomes 240.
                  if (GameHelper.readLastY(this) % 24 != 0) {
                     this.lastY = GameHelper.readLastY(this) - GameHelper.readLastY(this) % 24;
                  }
               }
            }
         }

         // The state switch runs only with a body sprite or when the kind's range is zero.
         if (readBodySprite(this) != null || Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) == 0) {
            // Outside state 3, a ready strike hits the target, or the leader if there is no
            // target, and then clears active so that the strike is not repeated.
            if (Util.readState(this) != 3 && Util.readyToStrike(this)) {
               if (Dispatch.readTarget(this) != null) {
                  Util.hit(Dispatch.readTarget(this), Collision.readDamage(this), FieldAccessors.readElement(this), false, true);
               } else if (readLeader(this) != null) {
                  Dispatch.hitActor(readLeader(this));
               }

               this.active = false;
            }

            if (StaticHelpers.readCooldown(this) > 0) {
               Util.tickCooldown(this);
            }

            switch (Util.readState(this)) {
               // Knocked-back or dying motion, with all movement abilities cleared. targetY
               // follows velX, which grows by one per tick: after knockBack sets velX -3, the
               // actor rises 3, 2 and 1 pixels and then falls ever faster. Every other tick, velY
               // shrinks toward ±1.
               case 1:
                  this.flying = false;
                  this.canJump = false;
                  this.canSwim = false;
                  this.targetY = FieldReaders.readY(this) + GameHelper.readVelX(this);
                  if (EventRouter.getTick() % 2 == 0) {
                     if (GameHelper.readVelY(this) > 1) {
                        this.velY = GameHelper.readVelY(this) - 1;
                     } else if (GameHelper.readVelY(this) < -1) {
                        this.velY = GameHelper.readVelY(this) + 1;
                     }
                  }

                  this.targetX = FieldReaders.readX(this) + GameHelper.readVelY(this);
                  if (usesCustomFrames(this)) {
                     this.animFrame = readHurtFrames(this)[EventRouter.getTick() % readHurtFrames(this).length];
                  } else if (checkSpecialKind(this)) {
                     this.animFrame = readAttackFrames(this)[EventRouter.getTick() % readAttackFrames(this).length];
                  } else if (!checkHighKind(this) && checkRangeKind(this)) {
                     this.animFrame = 15;
                  } else {
                     this.animFrame = 11;
                  }

                  // stuck was raised on the previous tick. Linked actors sharing this id are
                  // removed, with i-- so the slot that shifts down is checked again; then the
                  // actor drops its item, stops, and enters state 0.
                  if (readStuck(this)) {
                     this.stuck = false;
                     if (Util.isLinked(this)) {
                        for (int i = 0; i < EventRouter.size(FieldAccessors.getActors()); i++) {
                           if (Dispatch.readId((Actor2) StaticHelpers.elementAt(FieldAccessors.getActors(), i)) == Dispatch.readId(this)) {
                              FieldAccessors.removeAt(FieldAccessors.getActors(), i);
                              i--;
                           }
                        }
                     }

                     this.velX = 0;
                     this.velY = 0;
                     this.targetY = 0;
                     this.targetX = 0;
                     this.itemId = StaticHelpers.readDropItem(EventRouter.descriptorOf(this));
                     this.state = 0;
                     this.waitTimer = 0;
                     return;
                  }

                  // On tiles with flag bit 2 the vertical speed reverses, capped at -4 (a speed of
                  // 7 becomes -4, and 3 becomes -3). The first such bounce starts the 16-tick
                  // countdown that ends in the reset.
                  if ((Dispatch.tileFlags(FieldReaders.readX(this), FieldReaders.readY(this)) & 2) == 2) {
                     int bounce;
                     if (GameHelper.readVelX(this) > 4) {
                        bounce = -4;
                     } else {
                        bounce = -GameHelper.readVelX(this);
                     }

                     this.velX = bounce;
                     if (GameHelper.readPathTimer(this) == 0) {
                        this.pathTimer = 16;
                     }
                  } else {
                     this.velX = GameHelper.readVelX(this) + 1;
                  }

                  if (GameHelper.readPathTimer(this) > 0) {
                     this.pathTimer = GameHelper.readPathTimer(this) - 1;
                     if (GameHelper.readPathTimer(this) == 0) {
                        this.stuck = true;
                        return;
                     }
                  }
                  break;
               // Idle runs only with no effect, aura, trail or stun. velX counts idle ticks, and
               // the actor moves on to state 5 once that count passes a per-id threshold and no
               // target or leader lies within 80 pixels.
               case 2:
                  if (Collision.readEffectId(this) == 0 && !Util.isStunned(this) && !Collision.hasAura(this) && !Util.hasTrail(this)) {
                     this.waitTimer = 0;
                     EventRouter.advance(this, readIdleFrames(this));
                     switch (FieldAccessors.readMoveType(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                           this.velX = GameHelper.readVelX(this) + 1;
                           // Walkers (types 0-3) wait id%10+10 ticks, for example 13 for id 23;
                           // types 4 and 5 wait only id%3.
                           if (GameHelper.readVelX(this) > Dispatch.readId(this) % 10 + 10 && (Dispatch.readTarget(this) == null
                                 || Util.abs(EventRouter.readX(Dispatch.readTarget(this)) - FieldReaders.readX(this)) > 80)
                                 && (readLeader(this) == null
                                 || Util.abs(FieldReaders.readX(readLeader(this)) - FieldReaders.readX(this)) > 80)) {
                              this.state = 5;
                           }
                           break;
                        case 4:
                        case 5:
                           this.velX = GameHelper.readVelX(this) + 1;
                           if (GameHelper.readVelX(this) > Dispatch.readId(this) % 3 && (Dispatch.readTarget(this) == null
                                 || Util.abs(EventRouter.readX(Dispatch.readTarget(this)) - FieldReaders.readX(this)) > 80)
                                 && (readLeader(this) == null
                                 || Util.abs(FieldReaders.readX(readLeader(this)) - FieldReaders.readX(this)) > 80)) {
                              this.state = 5;
                           }
                           break;
                        default:
                           break;
                     }

                     // Turns toward the target or leader every (velX%20+10) ticks instead of on
                     // every tick.
                     if (Dispatch.readTarget(this) != null && EventRouter.getTick() % (GameHelper.readVelX(this) % 20 + 10) == 0) {
                        if (EventRouter.readX(Dispatch.readTarget(this)) > FieldReaders.readX(this)) {
                           this.direction = 1;
                        } else {
                           this.direction = -1;
                        }
                     } else if (readLeader(this) != null && EventRouter.getTick() % (GameHelper.readVelX(this) % 20 + 10) == 0) {
                        if (FieldReaders.readX(readLeader(this)) > FieldReaders.readX(this)) {
                           this.direction = 1;
                        } else {
                           this.direction = -1;
                        }
                     }

                     // While delay is positive the actor stays idle and delay counts down.
                     if (readDelay(this) > 0) {
                        this.delay = readDelay(this) - 1;
                        this.state = 2;
                        return;
                     }
                  }
                  break;
               case 3:
                  if (Collision.readEffectId(this) == 0 && !Collision.hasAura(this) && !Util.hasTrail(this) && !Util.isStunned(this)) {
                     FieldReaders.wander(this);
                     return;
                  }
                  break;
               // Waits id%5+40 ticks, then lifts two pixels and enters state 5 with the counter
               // cleared.
               case 4:
                  if (Collision.readEffectId(this) == 0 && !Collision.hasAura(this) && !Util.hasTrail(this) && !Util.isStunned(this)) {
                     this.waitTimer = 0;
                     this.velX = GameHelper.readVelX(this) + 1;
                     if (GameHelper.readVelX(this) > Dispatch.readId(this) % 5 + 40) {
                        this.targetY = FieldReaders.readY(this) - 2;
                        this.state = 5;
                        this.velX = 0;
                        return;
                     }
                  }
                  break;
               case 5:
                  if (Collision.readEffectId(this) == 0 && !Collision.hasAura(this) && !Util.hasTrail(this)) {
                     if (Util.isStunned(this)) {
                        // stunned flyers bob up and down
                        if (FieldAccessors.readMoveType(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) == 4) {
                           this.bobTicks = readBobTicks(this) + 1;
                           this.bobTimer = readBobTimer(this) + 1;
                           int offsetY = readDrawOffsetY(this);
                           int step;
                           if (!readBobReversed(this)) {
                              step = 1;
                           } else {
                              step = -1;
                           }

                           this.drawOffsetY = step + offsetY;
                           if (readBobTimer(this) == 10) {
                              this.bobTimer = 0;
                              this.bobReversed = !readBobReversed(this);
                              return;
                           }
                        }
                        break;
                     }

                     // With no stun, Util.idle decides what happens next.
                     this.waitTimer = 0;
                     Util.idle(this);
                     return;
                  }
                  break;
               // Descends with a speed that grows by one each tick until y reaches homeY, then
               // snaps to homeY and enters state 5.
               case 6:
                  this.waitTimer = 0;
                  this.velX = GameHelper.readVelX(this) + 1;
                  this.targetY = FieldReaders.readY(this) + GameHelper.readVelX(this);
                  if (FieldReaders.readY(this) >= GameStateAccessors.readHomeY(this)) {
                     this.targetY = GameStateAccessors.readHomeY(this);
                     this.velX = 0;
                     this.state = 5;
                     return;
                  }
                  break;
               case 7:
                  // While not ready to strike, the hurt frame toggles every 4 ticks between a
                  // kind's two hurt frames.
                  if (!Util.readyToStrike(this) && EventRouter.getTick() % 4 == 0) {
                     if (usesCustomFrames(this)) {
                        this.animFrame = readHurtFrames(this)[EventRouter.getTick() % readHurtFrames(this).length];
                     } else if (checkSpecialKind(this)) {
                        this.animFrame = readAttackFrames(this)[EventRouter.getTick() % readAttackFrames(this).length];
                     } else if (checkHighKind(this)) {
                        if (readAnimFrame(this) != 10) {
                           this.animFrame = 10;
                        } else {
                           this.animFrame = 11;
                        }
                     } else if (checkRangeKind(this)) {
                        if (readAnimFrame(this) != 1) {
                           this.animFrame = 1;
                        } else {
                           this.animFrame = 15;
                        }
                     } else if (readAnimFrame(this) != 10) {
                        this.animFrame = 10;
                     } else {
                        this.animFrame = 11;
                     }
                  }

                  this.waitTimer = StaticHelpers.readWaitTimer(this) - 1;
                  // The hurt state ends only once the timer has run out and the frame is the
                  // second of the pair, or at once for custom or special kinds. This keeps the
                  // flash from being cut off midway.
                  if (StaticHelpers.readWaitTimer(this) <= 0 && (usesCustomFrames(this) || checkSpecialKind(this) || checkHighKind(this) && readAnimFrame(this) == 11
                        || checkRangeKind(this) && readAnimFrame(this) == 15 || !checkRangeKind(this) && readAnimFrame(this) == 11)) {
                     // Knocked-back or dead actors enter state 1 with a hop of -3 and drift of
                     // twice the attacker's facing. Otherwise the actor enters state 5 facing
                     // against the attacker, or idle when the attacker is within 24 pixels.
                     if (EventRouter.readAttacker(this) != null && FieldReaders.isKnockedBack(this) || Util.readHealth(this) == 0) {
                        this.state = 1;
                        this.velY = GameHelper.readFacing(EventRouter.readAttacker(this)) << 1;
                        this.velX = -3;
                        this.pathTimer = 0;
                     } else {
                        this.state = 5;
                        if (EventRouter.readAttacker(this) != null) {
                           this.direction = -GameHelper.readFacing(EventRouter.readAttacker(this));
                           if (Util.abs(FieldReaders.readX(this) - EventRouter.readX(EventRouter.readAttacker(this))) < 24) {
                              this.state = 2;
                           }
                        }

                        this.pathTimer = 0;
                        this.velY = 0;
                        this.velX = 0;
                        this.waitTimer = 0;
                     }

                     this.carried = null;
                     return;
                  }

                  if (FieldAccessors.readMoveType(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) != 0 && EventRouter.readAttacker(this) != null) {
                     // While still inside home ± range, the actor is pushed 2 pixels in the
                     // attacker's facing direction on each tick.
                     int push = -GameHelper.readFacing(EventRouter.readAttacker(this));
                     if (FieldReaders.readX(this) > EventRouter.readHomeX(this) - Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])
                           && FieldReaders.readX(this) < EventRouter.readHomeX(this) + Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
                        this.targetX = FieldReaders.readX(this) - (push << 1);
                        return;
                     }
                  }
                  break;
               default:
                  return;
            }
         }
      }
   }

   public void alert() {
      // Does nothing for dead actors or in state 3; otherwise the actor enters the hurt state for
      // 4 ticks.
      if (Util.readHealth(this) > 0 && Util.readState(this) != 3) {
         this.waitTimer = 4;
         this.state = 7;
         // Movers within 30 pixels of home also step 10 pixels against their facing.
         if (FieldAccessors.readMoveType(EventRouter.descriptorOf(this)) != 0 && Util.abs(FieldReaders.readX(this) - EventRouter.readHomeX(this)) < 30) {
            this.targetX = FieldReaders.readX(this) - EventRouter.readDirection(this) * 10;
         }
      }
   }

   boolean isMovingType() {
      // Ids 58 to 65, plus 67 and 68; checkRangeKind uses this test.
      return FieldAccessors.readKindId(this) >= 58 && FieldAccessors.readKindId(this) <= 65 || FieldAccessors.readKindId(this) == 67
            || FieldAccessors.readKindId(this) == 68;
   }

   /**
    * Runs the attack chosen by setTarget. While velX is 0 it plays the sequence and then strikes
    * or fires once; while velX is 1 it eases back home and ends in state 2.
    */
   public void patrol() {
      int[] sequence;
      // Melee plays the attack frames; a projectile attack plays the death frames as its casting
      // sequence.
      if (GameHelper.readPathTimer(this) == 0) {
         sequence = readAttackFrames(this);
      } else {
         int[] death;
         if (EventRouter.gate() <= 0) {
            death = this.deathFrames;
         } else {
            death = null;
         }
         sequence = death;
      }

      // The sound plays only for melee, on even ticks, while the actor lies within the camera's
      // horizontal view.
      if (readAnimIndex(this) < sequence.length) {
         EventRouter.advance(this, sequence);
         if (FieldReaders.readX(this) >= FieldAccessors.getCameraX() && FieldReaders.readX(this) <= FieldAccessors.getCameraX() + StaticHelpers.getViewWidth()
               && GameHelper.readPathTimer(this) == 0 && EventRouter.getTick() % 2 == 0) {
            Util.playSound();
         }
      }

      if (GameHelper.readVelX(this) == 0) {
         int aimX;
         // With no target, the leader supplies the aim point, so one of the two must be set.
         if (Dispatch.readTarget(this) != null) {
            aimX = EventRouter.readX(Dispatch.readTarget(this));
         } else {
            aimX = FieldReaders.readX(readLeader(this));
         }

         int aimY;
         if (Dispatch.readTarget(this) != null) {
            aimY = Dispatch.readY(Dispatch.readTarget(this));
         } else {
            aimY = FieldReaders.readY(readLeader(this));
         }

         // Kinds below the high ids that are already outside home ± range switch to returning,
         // which also fires the attack at once.
         if (!checkHighKind(this)) {
            if (FieldReaders.readX(this) > EventRouter.readHomeX(this) + Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
               this.velX = 1;
            }

            if (FieldReaders.readX(this) < EventRouter.readHomeX(this) - Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
               this.velX = 1;
            }
         }

         // Flyers close one twentieth of the vertical gap per tick, unless held; a 100-pixel gap
         // moves 5 pixels.
         if ((FieldAccessors.readMoveType(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) == 4
               || FieldAccessors.readMoveType(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) == 5) && !FieldAccessors.isHeld(this)) {
            int currentY = FieldReaders.readY(this);
            this.targetY = (aimY - FieldReaders.readY(this)) / 20 + currentY;
         }

         this.velY = GameHelper.readVelY(this) + 1;
         // velY counts attack ticks; with {4,5,6} the attack lands on the third call, when velY
         // reaches 3.
         if (GameHelper.readVelY(this) > sequence.length - 1 || GameHelper.readVelX(this) == 1) {
            this.velX = 1;
            if (GameHelper.readPathTimer(this) == 0) {
               if (Dispatch.readTarget(this) != null) {
                  Util.hit(Dispatch.readTarget(this), Collision.readDamage(this), FieldAccessors.readElement(this), false, true);
               } else {
                  Dispatch.hitActor(readLeader(this));
               }

               this.active = false;
            } else {
               if (Dispatch.readTarget(this) != null) {
                  Collision.fireProjectile(FieldReaders.readX(this) + EventRouter.readDirection(this) * StaticHelpers.readWidth(this), FieldReaders.readY(this), Collision.readProjectileKind(this), Collision.readDamage(this),
                        FieldAccessors.readElement(this), Dispatch.readTarget(this), FieldAccessors.readProjectileType(EventRouter.descriptorOf(this)));
               } else {
                  Unit2 aim = new Unit2();
                  aim.posX = FieldReaders.readX(readLeader(this));
                  aim.posY = FieldReaders.readY(readLeader(this));
                  // aimMode -100 marks the synthetic aim unit built for a leader.
                  aim.aimMode = -100;
                  Collision.fireProjectile(FieldReaders.readX(this) + EventRouter.readDirection(this) * StaticHelpers.readWidth(this), FieldReaders.readY(this), Collision.readProjectileKind(this), Collision.readDamage(this),
                        FieldAccessors.readElement(this), aim, FieldAccessors.readProjectileType(EventRouter.descriptorOf(this)));
               }

               this.active = false;
            }
         }

         int facing;
         if (FieldReaders.readX(this) < aimX) {
            facing = 1;
         } else {
            facing = -1;
         }

         this.direction = facing;
      } else if (GameHelper.readVelX(this) == 1) {
         // ease back towards the home position
         if (FieldAccessors.readMoveType(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) != 0 && !FieldAccessors.isHeld(this) && !GameHelper.isFrozen(this)
               && !FieldAccessors.isTrapped(this)) {
            // Moves a quarter of the remaining distance per tick, for example from 60 toward a
            // home of 100 it reaches 70. Integer division stalls under a 4-pixel gap, and the
            // finish test below accepts anything within 5.
            this.targetX = FieldReaders.readX(this) + (EventRouter.readHomeX(this) - FieldReaders.readX(this)) / 4;
            this.targetY = FieldReaders.readY(this) + (GameStateAccessors.readHomeY(this) - FieldReaders.readY(this)) / 4;
         }

         if (Util.abs(EventRouter.readHomeX(this) - FieldReaders.readX(this)) < 5 && Util.abs(GameStateAccessors.readHomeY(this) - FieldReaders.readY(this)) < 5
               && readAnimIndex(this) == sequence.length) {
            this.state = 2;
            this.velX = 0;
            this.velY = 0;
            this.animIndex = 0;
            return;
         }
      }
   }

   public void think() {
      // step tags each guarded block (0, 1, 3, 4 or 5) in the log line written when that block
      // throws.
      int step = 0;
      try {
         if (FieldReaders.isKnockedBack(this)) {
            this.state = 1;
            // A knockback here is harder than knockBack(): drift of eight times the attacker's
            // facing and a hop of -5, so the actor rises 5, 4, 3, 2 and 1 pixels before falling.
            this.velY = GameHelper.readFacing(EventRouter.readAttacker(this)) << 3;
            this.velX = -5;
            this.pathTimer = 0;
         }
      } catch (Exception ex) {
         Util.log(EventRouter.getLog(), Util.concat(Dispatch.decode(getKeyTable(), 78, 8, 2227), Util.toText(step)));
         return;
      }

      int moveType;
      try {
         if (GameHelper.isFrozen(this)) {
            return;
         }

         // Held or trapped actors only play idle frames and do not move.
         if (FieldAccessors.isHeld(this) || FieldAccessors.isTrapped(this)) {
            EventRouter.advance(this, readIdleFrames(this));
            return;
         }

         moveType = FieldAccessors.readMoveType(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]);
         // Move type 0 is stationary: kind 76 cycles its idle frames by tick, and every other kind
         // holds frame 0.
         if (moveType == 0) {
            if (checkSpecialKind(this)) {
               this.animFrame = readIdleFrames(this)[EventRouter.getTick() % readIdleFrames(this).length];
               return;
            }

            this.animFrame = 0;
            return;
         }
      } catch (Exception ex) {
         step = 1;
         Util.log(EventRouter.getLog(), Util.concat(Dispatch.decode(getKeyTable(), 78, 8, 2227), Util.toText(step)));
         return;
      }

      switch (moveType) {
         case 1:
         case 2:
         case 3:
            // walkers patrol around their home position
            step = 3;
            try {
               // Stride from speed: speed 1 moves only on even ticks; speed 2 alternates 2 and 1;
               // speeds above 2 add id%2, so speed 3 with id 7 gives 4.
               byte speed = GameStateAccessors.readSpeed(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]);
               byte stride;
               if (speed == 1) {
                  if (EventRouter.getTick() % 2 == 1) {
                     return;
                  }
                  stride = speed;
               } else if (speed > 2) {
                  stride = (byte) (speed + Dispatch.readId(this) % 2);
               } else {
                  stride = speed;
                  if (EventRouter.getTick() % 2 == 1) {
                     stride = (byte) (speed - 1);
                  }
               }

               int x = FieldReaders.readX(this);
               this.targetX = stride * EventRouter.readDirection(this) + x;
               // Past home ± range the actor turns around, so the walk stays inside the band.
               if (FieldReaders.readX(this) > EventRouter.readHomeX(this) + Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
                  this.direction = -1;
               } else if (FieldReaders.readX(this) < EventRouter.readHomeX(this) - Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
                  this.direction = 1;
               }

               // When the player is within 40 pixels and the actor is inside its band, it faces
               // the player, backs off 10 pixels if closer than 20, and pauses idle for 20 ticks.
               if (Util.abs(FieldReaders.readX(this) - EventRouter.readX(StaticHelpers.getPlayer())) < 40) {
                  if (Util.abs(FieldReaders.readX(this) - EventRouter.readHomeX(this)) < Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
                     int facing = 1;
                     if (FieldReaders.readX(this) > EventRouter.readX(StaticHelpers.getPlayer())) {
                        facing = -1;
                     }

                     this.direction = facing;
                     if (Util.abs(FieldReaders.readX(this) - EventRouter.readX(StaticHelpers.getPlayer())) < 20) {
                        this.targetX = FieldReaders.readX(this) - EventRouter.readDirection(this) * 10;
                     }

                     this.state = 2;
                     this.delay = 20;
                  }
               }

               int[] sequence;
               // Sprites wider than 30 pixels walk; narrower ones use the jump sequence.
               if (StaticHelpers.readWidth(this) > 30) {
                  sequence = readWalkFrames(this);
               } else {
                  int[] jump;
                  if (EventRouter.gate() < 0) {
                     jump = this.jumpFrames;
                  } else {
                     jump = null;
                  }
                  sequence = jump;
               }

               EventRouter.advance(this, sequence);
               return;
            } catch (Exception ex) {
               Util.log(EventRouter.getLog(), Util.concat(Dispatch.decode(getKeyTable(), 78, 8, 2227), Util.toText(step)));
               return;
            }
         // Flyer: vertical movement applies on 7 of every 10 ticks. It is bounded from homeY+24
         // below to between 20 and 29 pixels above homeY, and hitting a horizontal bound pauses
         // the actor for 20-39 ticks.
         case 4:
            try {
               byte speed = (byte) (GameStateAccessors.readSpeed(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) + Dispatch.readId(this) % 2);
               this.targetX = FieldReaders.readX(this) + EventRouter.readDirection(this) * speed;
               if (EventRouter.getTick() % 10 > 2) {
                  int y = FieldReaders.readY(this);
                  this.targetY = speed * readDirY(this) + y;
               }

               if (FieldReaders.readX(this) > EventRouter.readHomeX(this) + Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
                  this.direction = -1;
                  this.state = 2;
                  this.delay = EventRouter.getTick() % 20 + 20;
                  this.velX = 0;
               } else if (FieldReaders.readX(this) < EventRouter.readHomeX(this) - Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
                  this.direction = 1;
                  this.state = 2;
                  this.delay = EventRouter.getTick() % 20 + 20;
                  this.velX = 0;
               }

               if (FieldReaders.readY(this) > GameStateAccessors.readHomeY(this) + 24) {
                  this.dirY = -1;
               } else if (FieldReaders.readY(this) < GameStateAccessors.readHomeY(this) - (EventRouter.getTick() % 10 + 20)) {
                  this.dirY = 1;
               }

               EventRouter.advance(this, readWalkFrames(this));
               return;
            } catch (Exception ex) {
               step = 4;
               Util.log(EventRouter.getLog(), Util.concat(Dispatch.decode(getKeyTable(), 78, 8, 2227), Util.toText(step)));
               return;
            }
         case 5:
            step = 5;
            try {
               byte speed = (byte) (GameStateAccessors.readSpeed(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) + Dispatch.readId(this) % 2);
               this.targetX = FieldReaders.readX(this) + EventRouter.readDirection(this) * speed;
               // Vertical step is speed plus 0 or 1, alternating with tick and id.
               byte rise = (byte) (speed + (EventRouter.getTick() + Dispatch.readId(this)) % 2);
               if (EventRouter.getTick() % 10 > 2) {
                  int y = FieldReaders.readY(this);
                  this.targetY = rise * readDirY(this) + y;
               }

               if (FieldReaders.readX(this) > EventRouter.readHomeX(this) + Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
                  this.direction = -1;
                  this.state = 2;
                  this.delay = EventRouter.getTick() % 20 + 20;
                  this.velX = 0;
               } else if (FieldReaders.readX(this) < EventRouter.readHomeX(this) - Dispatch.readRange(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) {
                  this.direction = 1;
                  this.state = 2;
                  this.delay = EventRouter.getTick() % 20 + 20;
                  this.velX = 0;
               }

               if (FieldReaders.readY(this) > GameStateAccessors.readHomeY(this) + 24) {
                  this.dirY = -1;
               } else if (FieldReaders.readY(this) < GameStateAccessors.readHomeY(this) - (EventRouter.getTick() % 10 + 20)) {
                  this.dirY = 1;
               }

               // Touching solid ground either settles the actor into state 4 at an aligned y, on
               // ticks where tick%10 is above 5, or just turns it upward.
               if (!Collision.isSolid(FieldReaders.readX(this), FieldReaders.readY(this), 2)) {
                  return;
               }

               if (EventRouter.getTick() % 10 > 5) {
                  this.targetY = GameStateAccessors.alignY(FieldReaders.readY(this));
                  this.state = 4;
                  this.velX = 0;
                  this.dirY = -1;
                  return;
               }

               this.dirY = -1;
               return;
            } catch (Exception ex) {
               Util.log(EventRouter.getLog(), Util.concat(Dispatch.decode(getKeyTable(), 78, 8, 2227), Util.toText(step)));
               return;
            }
         default:
            return;
      }
   }

   public boolean isOnScreen() {
      // Also allows 30 pixels below the view's bottom edge, and requires a loaded sheet with its
      // image and a state other than 0.
      return FieldReaders.readX(this) >= FieldAccessors.getCameraX()
            && FieldReaders.readX(this) <= FieldAccessors.getCameraX() + FieldReaders.getViewWidth()
            && FieldReaders.readY(this) >= GameHelper.getCameraY()
            && FieldReaders.readY(this) <= GameHelper.getCameraY() + Dispatch.getViewHeight() + 30
            && FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)] != null
            && FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) != null
            && GameStateAccessors.imageOf(FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)])) != null
            && Util.readState(this) != 0;
   }

   public boolean hasSprite() {
      return FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)] != null
            && FieldReaders.getSheet(FieldReaders.getDescriptors()[FieldAccessors.readKindId(this)]) != null
            && Util.readState(this) != 0;
   }

   /**
    * True while attacking or while the cooldown is still positive.
    */
   public boolean isAlive() {
      return EventRouter.isAttacking(this) || StaticHelpers.readCooldown(this) > 0;
   }

   /**
    * Lighter than the knockback in think(): hop -3 and one pixel of drift against the actor's own
    * facing; it also drops the carried item id and marks the actor hurt.
    */
   public void knockBack() {
      this.itemId = 0;
      this.hurt = true;
      this.itemId = 0;
      this.state = 1;
      this.velX = -3;
      this.velY = -EventRouter.readDirection(this);
      this.pathTimer = 0;
   }

   @Override
   public int getX() {
      return FieldReaders.readX(this);
   }

   @Override
   public int getY() {
      return FieldReaders.readY(this);
   }

   @Override
   public int getHeight() {
      return GameStateAccessors.readHeight(this);
   }

   @Override
   public int getWidth() {
      return StaticHelpers.readWidth(this);
   }

   @Override
   public void reset() {
      // Acts only in state 5: it returns the actor to idle with a 50-tick pause.
      if (Util.readState(this) == 5) {
         this.state = 2;
         this.pathTimer = 0;
         this.velY = 0;
         this.velX = 0;
         this.delay = 50;
      }
   }

   @Override
   public boolean isDead() {
      // States 0 and 1 both count as dead for Transport.
      return Util.readState(this) == 0 || Util.readState(this) == 1;
   }

   public void resetIdle() {
      // idleTime is cleared only while an effect id is set.
      if (Collision.readEffectId(this) != 0) {
         this.idleTime = 0;
      }
   }

   public void clearPending() {
      this.pendingReset = false;
   }

   public void clearPaused() {
      this.paused = false;
   }

   /**
    * Drops all shared statics, the key table included; any construction or sprite load after this
    * passes null to the decoders.
    */
   public static void clears() {
      commonBucket = null;
      effectBucket = null;
      icon = null;
      tiles = null;
      keyTable = null;
   }
}
