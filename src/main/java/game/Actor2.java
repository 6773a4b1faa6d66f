package game;

import game.main.Render;
import game.main.Stage;
import game.main.Ticker;
import game.main.Util;
import game.main.World;
import javax.microedition.lcdui.Image;

public class Actor2 implements Entity {
   public static Bucket commonBucket;
   public static Bucket effectBucket;
   public static Image icon;
   public static Descriptor[] tiles;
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
   private int dirY;
   private boolean stuck;
   private Bucket bodySprite;
   private boolean falling;
   private int fallSteps;
   private boolean alerted;
   private int animIndex;
   private int animFrame;
   private boolean bobReversed;
   private int bobTimer;
   private int drawOffsetY;
   private int bobTicks;
   private int[] idleFrames;
   private int[] walkFrames;
   private int[] jumpFrames;
   private int[] attackFrames;
   private int[] deathFrames;
   private int[] hurtFrames;
   private Actor2 leader;
   private int delay;
   private int[][] frames;
   private boolean changeHit;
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
   public int direction = 1;
   public int state;
   public int velX;
   public int velY;
   public int pathTimer;
   public int homeX;
   public int homeY;
   public int frameWidth;
   public int frameHeight;
   public int waitTimer;
   public int kindId;
   public boolean flying;
   public boolean canJump;
   public boolean canSwim;

   static {
      Static.regClass(59);
      cinitclone();
   }

   public static void cinitclone() {
      keyTable = new short[]{1551, 1588, 1558, 1563, 1588, 1558, 1551, 1564, 2247, 2300, 2270, 2259, 2300, 2270, 2247,
            2260, 2595, 2606, 2620, 2619, 2562, 2592, 2605, 711, 716, 734, 740, 710, 715, 2067, 2129, 2141, 2133,
            2130, 2165, 2129, 2141, 2139, 2137, 2067, 2129, 2117, 2152, 2137, 2116, 2120, 2121, 2126, 2137, 2062,
            2136, 2129, 2131, 2142, 2164, 2156, 2066, 2124, 2130, 2139, 2601, 2635, 2665, 2660, 2601, 2263, 2204,
            2201, 2188, 2201, 917, 979, 983, 989, 916, 970, 980, 989, 2271, 2266, 2269, 2262, 2262, 2262, 2185,
            2195};
      World.prepare(33);
      if (Combat.gate() <= 0) {
         commonBucket = new Bucket(Util.decode(getKeyTable(), 16, 7, 2639));
         effectBucket = new Bucket(Combat.decode(getKeyTable(), 23, 6, 681));
         icon = loadImage((Object) World.decode(getKeyTable(), 29, 31, 2108));
      }
   }

   public Actor2() {
      this.dirY = 1;
      this.bodySprite = new Bucket(Stage.decode(getKeyTable(), 0, 8, 1657));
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

   public Actor2(int kindId, boolean flying, boolean canJump, boolean canSwim, int kind, int scale, int itemId, int ownerId, short targetX, short targetY, byte state, byte level) {
      this.dirY = 1;
      this.bodySprite = new Bucket(Stage.decode(getKeyTable(), 8, 8, 2225));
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
      // Kind 70 is never registered with the world and never trims the sprite cache. Its name is
      // still recorded below.
      if (kind != 70) {
         if (Combat.gate() < 0) {
            // count loaded sprite sheets and release them once too many are held
            int loaded = 0;
            for (int i = 0; i < Stage.getDescriptors().length; ++i) {
               if (Stage.getSheet(Stage.getDescriptors()[i]) != null) {
                  ++loaded;
               }
            }

            // The counter is not decreased inside the loop, so "loaded > 5" stays true. Once ten
            // sheets are held, every loaded sheet's payload is dropped, not only the extra ones.
            if (loaded >= 10) {
               for (int i = 0; i < Stage.getDescriptors().length; ++i) {
                  if (Stage.getSheet(Stage.getDescriptors()[i]) != null && loaded > 5) {
                     Stage.getDescriptors()[i].payload = null;
                  }
               }
            }
         }

         World.register(this);
      }

      // Each kind's name is added to the loaded-name list only once, however many actors of that
      // kind are built.
      if (!Stage.isLoaded(World.asString(new StringBuffer(Util.toText(kind))))) {
         GameData.addEntry(Stage.getLoadedNames(), World.asString(new StringBuffer(Util.toText(kind))));
      }

      this.ownerId = ownerId;
      this.level = level;
      this.stuck = false;
      this.lastX = targetX;
      this.lastY = targetY;
      // The kind tests run in order: special, then high, then range, then default. The special
      // kind must come before high because isHighKind excludes it.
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

   /**
    * Kind id 76 marks the special kind, whose sequences use three poses and a three-step attack
    * and death.
    */
   private boolean isSpecialKind() {
      return World.readKindId(this) == 76;
   }

   /**
    * Kind ids from 73 up count as high, except the special id 76, so callers test the special kind
    * first.
    */
   private boolean isHighKind() {
      return World.readKindId(this) >= 73 && !checkSpecialKind(this);
   }

   /**
    * Each read helper returns the field only when its gate check passes, and otherwise a neutral
    * default of false, 0 or null.
    */
   private static boolean readAlerted(Actor2 actor) {
      return GameData.gate() < 0 ? actor.alerted : false;
   }

   private static int[][] readFrames(Actor2 actor) {
      return GameData.gate() < 0 ? actor.frames : null;
   }

   private static boolean readStuck(Actor2 actor) {
      return Util.gate() > 0 ? actor.stuck : false;
   }

   private static int readDelay(Actor2 actor) {
      return Stage.gate() <= 0 ? actor.delay : 0;
   }

   private static Image loadImage(Object path) {
      return Combat.gate() < 0 ? ImageLoader.load((String) path) : null;
   }

   private static int readAnimIndex(Actor2 actor) {
      return Stage.gate() < 0 ? actor.animIndex : 0;
   }

   private static Bucket readBodySprite(Actor2 actor) {
      return Physics.gate() > 0 ? actor.bodySprite : null;
   }

   private static boolean checkHighKind(Actor2 actor) {
      return Ticker.gate() >= 0 ? actor.isHighKind() : false;
   }

   private static int[] readHurtFrames(Actor2 actor) {
      return GameLogic.gate() < 0 ? actor.hurtFrames : null;
   }

   private static int readBobTicks(Actor2 actor) {
      return GameData.gate() < 0 ? actor.bobTicks : 0;
   }

   public static Monster2 findMonster2(byte index) {
      Actor2 actor = (Actor2) GameData.elementAt(World.getActors(), index);
      return actor instanceof Monster2 ? (Monster2) actor : null;
   }

   public static boolean isNameLoaded(String name) {
      boolean found = false;
      for (int i = 0; i < GameLogic.size(Stage.getLoadedNames()); i++) {
         if (World.textEquals((String) GameData.elementAt(Stage.getLoadedNames(), i), name)) {
            found = true;
            break;
         }
      }
      return found;
   }

   public static Monster3 findMonster3() {
      for (int i = 0; i < GameLogic.size(World.getActors()); i++) {
         Actor2 actor = (Actor2) GameData.elementAt(World.getActors(), i);
         if (actor instanceof Monster3) {
            return (Monster3) actor;
         }
      }
      return null;
   }

   public static Enemy2 findEnemy2() {
      for (int i = 0; i < GameLogic.size(World.getActors()); i++) {
         Actor2 actor = (Actor2) GameData.elementAt(World.getActors(), i);
         if (actor instanceof Enemy2) {
            return (Enemy2) actor;
         }
      }
      return null;
   }

   public static Boss findBoss() {
      for (int i = 0; i < GameLogic.size(World.getActors()); i++) {
         Actor2 actor = (Actor2) GameData.elementAt(World.getActors(), i);
         if (actor instanceof Boss) {
            return (Boss) actor;
         }
      }
      return null;
   }

   private static Actor2 readLeader(Actor2 actor) {
      return GameData.gate() < 0 ? actor.leader : null;
   }

   private static short[] getKeyTable() {
      return GameState.gate() <= 0 ? keyTable : null;
   }

   private static int[] readWalkFrames(Actor2 actor) {
      return GameState.gate() <= 0 ? actor.walkFrames : null;
   }

   private static int readAnimFrame(Actor2 actor) {
      return Physics.gate() > 0 ? actor.animFrame : 0;
   }

   private static boolean readBobReversed(Actor2 actor) {
      return Stage.gate() < 0 ? actor.bobReversed : false;
   }

   private static boolean readFalling(Actor2 actor) {
      return Stage.gate() <= 0 ? actor.falling : false;
   }

   private static boolean checkRangeKind(Actor2 actor) {
      return Physics.gate() >= 0 ? actor.isRangeKind() : false;
   }

   private static int[] readAttackFrames(Actor2 actor) {
      return GameState.gate() < 0 ? actor.attackFrames : null;
   }

   // true when the loaded sprite sheet of this kind carries its own frame table
   private static boolean usesCustomFrames(Actor2 actor) {
      boolean result;
      if (Physics.gate() > 0) {
         boolean custom;
         if (Stage.getSheet(Stage.getDescriptors()[World.readKindId(actor)]) != null) {
            SpriteSheet sheet = Stage.getSheet(Stage.getDescriptors()[World.readKindId(actor)]);
            int mode;
            if (Physics.gate() >= 0) {
               mode = sheet.frameMode;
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
      return GameLogic.gate() < 0 ? actor.fallSteps : 0;
   }

   private static int[] readIdleFrames(Actor2 actor) {
      return GameState.gate() <= 0 ? actor.idleFrames : null;
   }

   private static int readDrawOffsetY(Actor2 actor) {
      return Ticker.gate() > 0 ? actor.drawOffsetY : 0;
   }

   private static int readBobTimer(Actor2 actor) {
      return Util.gate() >= 0 ? actor.bobTimer : 0;
   }

   private static int readDirY(Actor2 actor) {
      return Util.gate() > 0 ? actor.dirY : 0;
   }

   private static boolean checkSpecialKind(Actor2 actor) {
      return GameData.gate() < 0 ? actor.isSpecialKind() : false;
   }

   public void loadFrameTable() {
      boolean reload;
      if (Ticker.gate() >= 0) {
         reload = this.changeHit;
      } else {
         reload = false;
      }

      // changeHit is cleared after the first load, so the frame table is fetched from the shared
      // lookup at most once per actor. Rows 0 to 5 map to idle, walk, jump, attack, death and
      // hurt.
      if (reload && usesCustomFrames(this) && Stage.getSheet(Stage.getDescriptors()[World.readKindId(this)]) != null) {
         this.frames = (int[][]) Render.lookup(Combat.getFrameTables(), World.asString(new StringBuffer(Util.toText(World.readKindId(this)))));
         this.idleFrames = readFrames(this)[0];
         this.walkFrames = readFrames(this)[1];
         this.jumpFrames = readFrames(this)[2];
         this.attackFrames = readFrames(this)[3];
         this.deathFrames = readFrames(this)[4];
         this.hurtFrames = readFrames(this)[5];
         this.changeHit = false;
      }
   }

   public void setTarget(Unit2 newTarget) {
      this.active = true;
      this.leader = null;
      this.target = newTarget;
      this.velX = 0;
      this.velY = 0;
      // State 3 hands control to Stage.wander in update until the attack resolves.
      this.state = 3;
      this.animIndex = 0;
      int facing;
      if (GameLogic.readX(newTarget) > Stage.readX(this)) {
         facing = 1;
      } else {
         facing = -1;
      }

      this.direction = facing;
      int aimX = GameLogic.readX(newTarget);
      int aimY = Physics.readY(newTarget);
      // If the target lies within two body widths and two body heights, the actor stands one width
      // to its near side and pathTimer 0 selects the melee sequence in updateAttack. Otherwise
      // pathTimer 1 selects the ranged one.
      if (Util.abs(aimX - Stage.readX(this)) < GameData.readWidth(this) << 1
            && Util.abs(aimY - Stage.readY(this)) < Render.readHeight(this) << 1) {
         if (Stage.readX(this) < aimX) {
            this.targetX = aimX - GameData.readWidth(this);
         } else {
            this.targetX = aimX + GameData.readWidth(this);
         }

         this.pathTimer = 0;
         return;
      }

      this.pathTimer = 1;
   }

   public void setLeaderTarget(Actor2 newLeader) {
      this.leader = newLeader;
      this.active = true;
      this.target = null;
      this.velX = 0;
      this.velY = 0;
      this.state = 3;
      this.animIndex = 0;
      int facing;
      if (Stage.readX(newLeader) > Stage.readX(this)) {
         facing = 1;
      } else {
         facing = -1;
      }

      this.direction = facing;
      int aimX = Stage.readX(newLeader);
      int aimY = Stage.readY(newLeader);
      // Uses the same closeness rule as setTarget: within two widths and two heights means melee,
      // else ranged.
      if (Util.abs(aimX - Stage.readX(this)) < GameData.readWidth(this) << 1
            && Util.abs(aimY - Stage.readY(this)) < Render.readHeight(this) << 1) {
         if (Stage.readX(this) < aimX) {
            this.targetX = aimX - GameData.readWidth(this);
         } else {
            this.targetX = aimX + GameData.readWidth(this);
         }

         this.pathTimer = 0;
         return;
      }

      this.pathTimer = 1;
   }

   public void draw(Graphics2 g) {
      // While alerted and not in state 0, the clip is narrowed around the ground marker so it is
      // not drawn over neighbouring terrain. The clip is reset to the camera view before the
      // sprite itself is drawn.
      if (readAlerted(this) && Util.readState(this) != 0) {
         byte tileSize = Physics.tileSize();
         if (Combat.isSolid(Physics.readLastX(this) + tileSize / 2, GameState.readLastY(this) + 1, 4)) {
            Render.setClip(g, Physics.readLastX(this) / tileSize * tileSize, (GameState.readLastY(this) - 30) / tileSize * tileSize, tileSize, 100);
         } else if (Stage.tileAt((Physics.readLastX(this) - tileSize / 2) / tileSize, (GameState.readLastY(this) + 1) / tileSize) == 0) {
            Render.setClip(g, Physics.readLastX(this) / tileSize * tileSize, tileSize * ((GameState.readLastY(this) - 30) / tileSize), 100, 100);
         } else if (Stage.tileAt((Physics.readLastX(this) + tileSize / 2) / tileSize, (GameState.readLastY(this) + 1) / tileSize) == 0) {
            Render.setClip(g, Physics.readLastX(this) / tileSize * tileSize, (GameState.readLastY(this) - 30) / tileSize * tileSize, tileSize, 100);
         } else if (Combat.isSolid(Physics.readLastX(this) - tileSize / 2, GameState.readLastY(this) + 1, 8)) {
            // This branch divides by 24 rather than by tileSize, so the clip x equals the other
            // branches only when the tile size is 24.
            Render.setClip(g, Physics.readLastX(this) / 24 * tileSize, (GameState.readLastY(this) - 30) / tileSize * tileSize, tileSize, 100);
         }

         Image marker = Stage.getMarkerImage();
         int markerX = Physics.readLastX(this);
         int markerY = GameState.readLastY(this);
         if (World.gate() > 0) {
            g.drawImage(marker, markerX, markerY, 3);
         }

         Render.setClip(g, World.getCameraX(), GameState.getCameraY() - Render.getMargin(), Stage.getViewWidth(), Physics.getViewHeight() + (Render.getMargin() << 1));
      }

      boolean onScreen;
      if (GameData.gate() <= 0) {
         onScreen = this.isOnScreen();
      } else {
         onScreen = false;
      }

      // while hurt the sprite flickers every third tick
      if (onScreen && (Util.readState(this) != 1 || GameState.readPathTimer(this) <= 0 || GameLogic.getTick() % 3 != 0)) {
         Stage.translate(g, 0, Render.getMargin());
         boolean useOverride;
         if (Combat.gate() < 0) {
            useOverride = this.cloaked;
         } else {
            useOverride = false;
         }

         // A cloaked actor draws the sprite id set by setOverride, 14 pixels higher, instead of
         // its own sheet frame.
         if (!useOverride) {
            SpriteSheet sheet = Stage.getSheet(Stage.getDescriptors()[World.readKindId(this)]);
            int frame = readAnimFrame(this);
            int x = Stage.readX(this);
            int y = Stage.readY(this);
            int offsetY = readDrawOffsetY(this);
            int flip;
            if (GameLogic.readDirection(this) == 1) {
               flip = 0;
            } else {
               flip = 1;
            }

            Stage.drawSprite(sheet, g, frame, x, offsetY + y, flip, 2);
         } else {
            short spriteId;
            if (Util.gate() > 0) {
               spriteId = this.placing;
            } else {
               spriteId = 0;
            }

            GameLogic.drawSpriteId(g, spriteId, Stage.readX(this), Stage.readY(this) + readDrawOffsetY(this) - 14, 0, 3);
         }

         Stage.translate(g, 0, -Render.getMargin());
         if (World.getLockedTarget(GameData.getPlayer()) != null && Combat.matches(World.getLockedTarget(GameData.getPlayer()), this)
               && Util.readState(this) != 1) {
            // health bar of the locked target in ten steps
            int fill = (int) (Util.readHealth(this) * 100L / GameLogic.readMaxHealth(this)) / 10 - 1;
            if (fill < 0) {
               fill = 0;
            }

            if (fill > 9) {
               fill = 9;
            }

            Image bar = GameData.getHealthBarImage();
            int barX = Stage.readX(this);
            int barY = Stage.readY(this) - Render.readHeight(this) - 10;
            // Each bar row is 6 pixels high, and a fuller bar reads from a row nearer the top. For
            // example, fill 9 reads row 0, and fill 0 reads y 54.
            int sourceY = (9 - fill) * 6;
            if (GameLogic.gate() <= 0) {
               g.drawRegion(bar, 0, sourceY, 9, 6, 0, barX, barY, 3);
            }
         }
      }
   }

   public void setOverride(short spriteId) {
      this.cloaked = true;
      this.placing = spriteId;
   }

   public void advanceFrame(int[] sequence) {
      // When the index runs past the end, it wraps to 0 before indexing, so the sequence loops.
      if (readAnimIndex(this) > sequence.length - 1) {
         this.animIndex = 0;
      }

      this.animFrame = sequence[readAnimIndex(this)];
      this.animIndex = readAnimIndex(this) + 1;
   }

   public final boolean isSpecialActor() {
      return this instanceof Boss || this instanceof Enemy2 || this instanceof Monster3 || this instanceof Monster2;
   }

   /**
    * The first call only creates and loads the sheet and records the kind. Frame width and height
    * are read on a later call, once the sheet exists.
    */
   public final void loadSprite() {
      if (Stage.getSheet(Stage.getDescriptors()[World.readKindId(this)]) == null) {
         Stage.getDescriptors()[World.readKindId(this)].payload = new SpriteSheet();
         String name = World.asString(Stage.appendInt(new StringBuffer(Physics.decode(getKeyTable(), 60, 5, 2566)), World.readKindId(this)));
         // A kind whose sheet name is not in the archive gets an empty SpriteSheet and is listed
         // as a missing sprite.
         if (Util.find(GameState.getEntries(Combat.getArchive()), name) != null) {
            World.loadSheet(Stage.getSheet(Stage.getDescriptors()[World.readKindId(this)]),
                  World.asString(Render.append(new StringBuffer(GameState.resolvePath(name)), GameLogic.decode(getKeyTable(), 65, 5, 2296))));
            Stage.getSheet(Stage.getDescriptors()[World.readKindId(this)]).image = loadImage((Object) World.asString(Render.append(new StringBuffer(GameState.resolvePath(name)),
                  GameLogic.decode(getKeyTable(), 70, 8, 954))));
         } else {
            Render.addItem(Util.getMissingSprites(), World.readKindId(this));
         }

         GameData.addEntry(Util.getLoadedSprites(), World.asString(new StringBuffer(Util.toText(World.readKindId(this)))));
         return;
      }

      this.frameWidth = GameLogic.sheetWidth(Stage.getSheet(Stage.getDescriptors()[World.readKindId(this)]));
      this.frameHeight = Render.readSheetHeight(Stage.getSheet(Stage.getDescriptors()[World.readKindId(this)]));
   }

   public void clearOverride() {
      this.cloaked = false;
   }

   public void spawnAmbientEffects() {
      // Ambient types 0, 1 and 2 spawn their effect every 25, 4 and 7 ticks respectively.
      if (World.readAmbientType(this) == 0 && GameLogic.getTick() % 25 == 0) {
         Combat.spawnAt(114, this);
      }

      if (World.readAmbientType(this) == 1 && GameLogic.getTick() % 4 == 0) {
         Combat.spawnAt(132, this);
      }

      if (World.readAmbientType(this) == 2 && GameLogic.getTick() % 7 == 0) {
         Combat.spawnAt(131, this);
      }
   }

   public void update() {
      Combat.tick(this);
      if (Combat.hasAura(this) && GameLogic.getTick() % 5 == 0) {
         Util.spawnEffect(113, Stage.readX(this), Stage.readY(this), 1);
      }

      if (Util.hasTrail(this) && GameLogic.getTick() % 10 == 0) {
         GameState.addEffect(new Effect2(41, Stage.readX(this), Stage.readY(this), 3, 1, 1));
      }

      // periodically fire at every living unit of type 32, then at the player
      if (!Util.isLocked() && Util.readState(this) != 1 && Util.readState(this) != 0 && !Util.isLocked()
            && GameLogic.getTick() % ((Physics.readId(this) << 1) + 15) == 0) {
         for (int i = 0; i < GameLogic.size(Render.getUnits()); i++) {
            Unit2 unit = (Unit2) GameData.elementAt(Render.getUnits(), i);
            if (unit != null && GameData.isAlive(unit) && Util.readType(unit) == 32) {
               Unit2 aim = new Unit2();
               aim.aimX = GameLogic.readX(unit);
               aim.aimY = Physics.readY(unit) - Render.readBodyHeight(unit);
               if (Combat.readHiding(unit) == 0) {
                  Combat.fireProjectile(Stage.readX(this) + GameLogic.readDirection(this) * GameData.readWidth(this), Stage.readY(this), Combat.readProjectileKind(this), -100, -100,
                        aim, 25);
               }
            }
         }

         if (GameData.isAlive(GameData.getPlayer()) && Util.readType(GameData.getPlayer()) == 32) {
            Unit2 aim = new Unit2();
            aim.aimX = GameLogic.readX(GameData.getPlayer());
            aim.aimY = Physics.readY(GameData.getPlayer()) - Render.readBodyHeight(GameData.getPlayer());
            if (Combat.readHiding(GameData.getPlayer()) == 0) {
               Combat.fireProjectile(Stage.readX(this) + GameLogic.readDirection(this) * GameData.readWidth(this), Stage.readY(this), Combat.readProjectileKind(this), -100,
                     -100, aim, 25);
            }
         }
      }

      if (Combat.readEffectId(this) != 0 && GameLogic.getTick() % 5 == 0) {
         GameState.addEffect(new Effect2(Combat.readEffectId(this), Stage.readX(this), Stage.readY(this) + 24, 3, 5, 1));
      }

      if (Util.isStunned(this)) {
         if (GameLogic.getTick() % 5 == 0) {
            Util.spawnEffect(113, Stage.readX(this), Stage.readY(this), 1);
         }

         long now;
         // Stun drops by one for each 1000 units of Physics.currentTime. It ends once it goes
         // below zero, so a stun of n lasts about n + 1 such periods.
         if ((now = Physics.currentTime()) - Util.readLastHitTime(this) >= 1000L) {
            this.hitStun = GameLogic.readHitStun(this) - 1;
            this.lastHitTime = now;
            if (GameLogic.readHitStun(this) < 0) {
               this.stunned = false;
               this.hitStun = 0;
            }
         }

         // Hurt pose order matches the constructor: custom table, then special, then high, then
         // range, then default.
         if (usesCustomFrames(this)) {
            this.animFrame = readHurtFrames(this)[GameLogic.getTick() % readHurtFrames(this).length];
         } else if (checkSpecialKind(this)) {
            this.animFrame = readAttackFrames(this)[GameLogic.getTick() % readAttackFrames(this).length];
         } else if (checkHighKind(this)) {
            if (GameLogic.getTick() % 20 > 5) {
               this.animFrame = 11;
            } else {
               this.animFrame = 10;
            }
         } else if (checkRangeKind(this)) {
            if (GameLogic.getTick() % 20 > 5) {
               this.animFrame = 1;
            } else {
               this.animFrame = 15;
            }
         } else if (GameLogic.getTick() % 20 > 5) {
            this.animFrame = 11;
         } else {
            this.animFrame = 10;
         }
      }

      if (Render.isActive(this)) {
         // drop the ground marker onto the first solid tile below, at most ten tiles down
         groundCheck: {
            if (readAlerted(this)) {
               byte tileSize = Physics.tileSize();
               this.lastX = Stage.readX(this);
               this.fallSteps = 0;
               // The marker search starts only if the last ground point is below the top and is
               // not already solid.
               if (GameState.readLastY(this) > 0 && !Combat.isSolid(Physics.readLastX(this), GameState.readLastY(this), 2)) {
                  if (Stage.tileAt(Physics.readLastX(this) / tileSize, GameState.readLastY(this) / tileSize) == 0) {
                     this.falling = true;
                  } else if (Stage.tileAt(Physics.readLastX(this) / tileSize, GameState.readLastY(this) / tileSize) != 0
                        && !Combat.isSolid(Physics.readLastX(this), GameState.readLastY(this), 2)) {
                     this.lastX = Stage.readX(this);
                     this.lastY = Stage.readY(this);
                     this.falling = false;
                  }

                  // The loop steps down one 24-pixel row at a time and gives up after ten rows. If
                  // no ground is found, lastY stays wherever the steps left it.
                  do {
                     if (!readFalling(this) || readFallSteps(this) >= 10) {
                        break groundCheck;
                     }

                     this.fallSteps = readFallSteps(this) + 1;
                     this.lastY = GameState.readLastY(this) + 24;
                  } while (!Combat.isSolid(Physics.readLastX(this), GameState.readLastY(this), 2));

                  if (GameState.readLastY(this) % 24 != 0) {
                     // Snaps the marker onto a row boundary. For example, 250 becomes 240.
                     this.lastY = GameState.readLastY(this) - GameState.readLastY(this) % 24;
                  }
               }
            }
         }

         // Striking, the cooldown tick and the state machine run only while the body sprite is set
         // or the kind's range is 0.
         if (readBodySprite(this) != null || Physics.readRange(Stage.getDescriptors()[World.readKindId(this)]) == 0) {
            // A strike lands at most once per activation, because active is cleared right after
            // it.
            if (Util.readState(this) != 3 && Util.readyToStrike(this)) {
               if (Physics.readTarget(this) != null) {
                  Util.hit(Physics.readTarget(this), Combat.readDamage(this), World.readElement(this), false, true);
               } else if (readLeader(this) != null) {
                  Physics.hitActor(readLeader(this));
               }

               this.active = false;
            }

            if (GameData.readCooldown(this) > 0) {
               Util.tickCooldown(this);
            }

            switch (Util.readState(this)) {
               case 1:
                  this.flying = false;
                  this.canJump = false;
                  this.canSwim = false;
                  this.targetY = Stage.readY(this) + GameState.readVelX(this);
                  // In state 1, velY decays toward the range -1 to 1 by one step every second
                  // tick.
                  if (GameLogic.getTick() % 2 == 0) {
                     if (GameState.readVelY(this) > 1) {
                        this.velY = GameState.readVelY(this) - 1;
                     } else if (GameState.readVelY(this) < -1) {
                        this.velY = GameState.readVelY(this) + 1;
                     }
                  }

                  this.targetX = Stage.readX(this) + GameState.readVelY(this);
                  if (usesCustomFrames(this)) {
                     this.animFrame = readHurtFrames(this)[GameLogic.getTick() % readHurtFrames(this).length];
                  } else if (checkSpecialKind(this)) {
                     this.animFrame = readAttackFrames(this)[GameLogic.getTick() % readAttackFrames(this).length];
                  } else if (!checkHighKind(this) && checkRangeKind(this)) {
                     this.animFrame = 15;
                  } else {
                     this.animFrame = 11;
                  }

                  // stuck is set when the state 1 pathTimer runs out. On the next tick the actor
                  // resets to state 0 with its drop item, and linked actors sharing its id are
                  // removed.
                  if (readStuck(this)) {
                     this.stuck = false;
                     if (Util.isLinked(this)) {
                        for (int i = 0; i < GameLogic.size(World.getActors()); i++) {
                           if (Physics.readId((Actor2) GameData.elementAt(World.getActors(), i)) == Physics.readId(this)) {
                              World.removeAt(World.getActors(), i);
                           }
                        }
                     }

                     this.velX = 0;
                     this.velY = 0;
                     this.targetY = 0;
                     this.targetX = 0;
                     this.itemId = GameData.readDropItem(GameLogic.descriptorOf(this));
                     this.state = 0;
                     this.waitTimer = 0;
                     return;
                  }

                  // Tiles with flag 2 reverse velX, capped at -4, and start a 16-tick timer if
                  // none is running.
                  if ((Physics.tileFlags(Stage.readX(this), Stage.readY(this)) & 2) == 2) {
                     int bounce;
                     if (GameState.readVelX(this) > 4) {
                        bounce = -4;
                     } else {
                        bounce = -GameState.readVelX(this);
                     }

                     this.velX = bounce;
                     if (GameState.readPathTimer(this) == 0) {
                        this.pathTimer = 16;
                     }
                  } else {
                     this.velX = GameState.readVelX(this) + 1;
                  }

                  if (GameState.readPathTimer(this) > 0) {
                     this.pathTimer = GameState.readPathTimer(this) - 1;
                     if (GameState.readPathTimer(this) == 0) {
                        this.stuck = true;
                        return;
                     }
                  }
                  break;
               case 2:
                  if (Combat.readEffectId(this) == 0 && !Util.isStunned(this) && !Combat.hasAura(this) && !Util.hasTrail(this)) {
                     this.waitTimer = 0;
                     GameLogic.advance(this, readIdleFrames(this));
                     switch (World.readMoveType(Stage.getDescriptors()[World.readKindId(this)])) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                           this.velX = GameState.readVelX(this) + 1;
                           // Walkers rest 10 to 19 ticks (id % 10 + 10) before going to state 5.
                           // Any target or leader within 80 pixels keeps them in state 2.
                           if (GameState.readVelX(this) > Physics.readId(this) % 10 + 10 && (Physics.readTarget(this) == null
                                 || Util.abs(GameLogic.readX(Physics.readTarget(this)) - Stage.readX(this)) > 80)
                                 && (readLeader(this) == null
                                 || Util.abs(Stage.readX(readLeader(this)) - Stage.readX(this)) > 80)) {
                              this.state = 5;
                           }
                           break;
                        case 4:
                        case 5:
                           this.velX = GameState.readVelX(this) + 1;
                           // Move types 4 and 5 rest only 0 to 2 ticks (id % 3).
                           if (GameState.readVelX(this) > Physics.readId(this) % 3 && (Physics.readTarget(this) == null
                                 || Util.abs(GameLogic.readX(Physics.readTarget(this)) - Stage.readX(this)) > 80)
                                 && (readLeader(this) == null
                                 || Util.abs(Stage.readX(readLeader(this)) - Stage.readX(this)) > 80)) {
                              this.state = 5;
                           }
                           break;
                        default:
                           break;
                     }

                     // The facing update period is 10 to 29 ticks, derived from velX.
                     if (Physics.readTarget(this) != null && GameLogic.getTick() % (GameState.readVelX(this) % 20 + 10) == 0) {
                        if (GameLogic.readX(Physics.readTarget(this)) > Stage.readX(this)) {
                           this.direction = 1;
                        } else {
                           this.direction = -1;
                        }
                     } else if (readLeader(this) != null && GameLogic.getTick() % (GameState.readVelX(this) % 20 + 10) == 0) {
                        if (Stage.readX(readLeader(this)) > Stage.readX(this)) {
                           this.direction = 1;
                        } else {
                           this.direction = -1;
                        }
                     }

                     // A pending delay holds the actor in state 2 and counts down one per tick.
                     if (readDelay(this) > 0) {
                        this.delay = readDelay(this) - 1;
                        this.state = 2;
                        return;
                     }
                  }
                  break;
               case 3:
                  if (Combat.readEffectId(this) == 0 && !Combat.hasAura(this) && !Util.hasTrail(this) && !Util.isStunned(this)) {
                     Stage.wander(this);
                     return;
                  }
                  break;
               case 4:
                  if (Combat.readEffectId(this) == 0 && !Combat.hasAura(this) && !Util.hasTrail(this) && !Util.isStunned(this)) {
                     this.waitTimer = 0;
                     this.velX = GameState.readVelX(this) + 1;
                     // State 4 waits id % 5 + 40 ticks, then lifts two pixels and switches to
                     // state 5.
                     if (GameState.readVelX(this) > Physics.readId(this) % 5 + 40) {
                        this.targetY = Stage.readY(this) - 2;
                        this.state = 5;
                        this.velX = 0;
                        return;
                     }
                  }
                  break;
               case 5:
                  if (Combat.readEffectId(this) == 0 && !Combat.hasAura(this) && !Util.hasTrail(this)) {
                     if (Util.isStunned(this)) {
                        // stunned flyers bob up and down
                        if (World.readMoveType(Stage.getDescriptors()[World.readKindId(this)]) == 4) {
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

                     this.waitTimer = 0;
                     Util.idle(this);
                     return;
                  }
                  break;
               case 6:
                  this.waitTimer = 0;
                  this.velX = GameState.readVelX(this) + 1;
                  this.targetY = Stage.readY(this) + GameState.readVelX(this);
                  // State 6 sinks by velX each tick until it reaches homeY, then snaps there and
                  // rests in state 5.
                  if (Stage.readY(this) >= Render.readHomeY(this)) {
                     this.targetY = Render.readHomeY(this);
                     this.velX = 0;
                     this.state = 5;
                     return;
                  }
                  break;
               case 7:
                  // The hurt pose toggles every fourth tick while not ready to strike.
                  if (!Util.readyToStrike(this) && GameLogic.getTick() % 4 == 0) {
                     if (usesCustomFrames(this)) {
                        this.animFrame = readHurtFrames(this)[GameLogic.getTick() % readHurtFrames(this).length];
                     } else if (checkSpecialKind(this)) {
                        this.animFrame = readAttackFrames(this)[GameLogic.getTick() % readAttackFrames(this).length];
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

                  this.waitTimer = GameData.readWaitTimer(this) - 1;
                  // Hurt ends only when the timer has run out and the pose has reached its last
                  // frame: 11, or 15 for range kinds. Custom and special kinds need only the
                  // timer.
                  if (GameData.readWaitTimer(this) <= 0 && (usesCustomFrames(this) || checkSpecialKind(this) || checkHighKind(this) && readAnimFrame(this) == 11
                        || checkRangeKind(this) && readAnimFrame(this) == 15 || World.readKindId(this) < 58 && readAnimFrame(this) == 11)) {
                     // A knocked-back or dead actor is flung into state 1. Its sideways speed is
                     // twice the attacker's facing.
                     if (GameLogic.readAttacker(this) != null && Stage.isKnockedBack(this) || Util.readHealth(this) == 0) {
                        this.state = 1;
                        this.velY = GameState.readFacing(GameLogic.readAttacker(this)) << 1;
                        this.velX = -3;
                        this.pathTimer = 0;
                     } else {
                        this.state = 5;
                        if (GameLogic.readAttacker(this) != null) {
                           this.direction = -GameState.readFacing(GameLogic.readAttacker(this));
                           // If the attacker is within 24 pixels, the actor stays alert in state 2
                           // instead of resting.
                           if (Util.abs(Stage.readX(this) - GameLogic.readX(GameLogic.readAttacker(this))) < 24) {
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

                  if (World.readMoveType(Stage.getDescriptors()[World.readKindId(this)]) != 0 && GameLogic.readAttacker(this) != null) {
                     int push = -GameState.readFacing(GameLogic.readAttacker(this));
                     // Pushback is applied only inside the home range, so it cannot shove the
                     // actor past its patrol bounds.
                     if (Stage.readX(this) > GameLogic.readHomeX(this) - Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])
                           && Stage.readX(this) < GameLogic.readHomeX(this) + Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])) {
                        this.targetX = Stage.readX(this) - (push << 1);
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
      if (Util.readHealth(this) > 0 && Util.readState(this) != 3) {
         // alert opens a four-tick hurt window in state 7. Actors in state 3 (attacking) ignore
         // it.
         this.waitTimer = 4;
         this.state = 7;
         // Mobile actors near home step 10 pixels back against their facing.
         if (World.readMoveType(GameLogic.descriptorOf(this)) != 0 && Util.abs(Stage.readX(this) - GameLogic.readHomeX(this)) < 30) {
            this.targetX = Stage.readX(this) - GameLogic.readDirection(this) * 10;
         }
      }
   }

   /**
    * Kinds 58 to 65, 67 and 68 count as range kinds. Their hurt poses are 1 and 15 rather than 10
    * and 11.
    */
   boolean isRangeKind() {
      return World.readKindId(this) >= 58 && World.readKindId(this) <= 65 || World.readKindId(this) == 67
            || World.readKindId(this) == 68;
   }

   public void updateAttack() {
      int[] sequence;
      // pathTimer 0 plays the melee attack frames. Any other value plays the death frames as the
      // ranged sequence.
      if (GameState.readPathTimer(this) == 0) {
         sequence = readAttackFrames(this);
      } else {
         int[] death;
         if (GameLogic.gate() <= 0) {
            death = this.deathFrames;
         } else {
            death = null;
         }
         sequence = death;
      }

      if (readAnimIndex(this) < sequence.length) {
         GameLogic.advance(this, sequence);
         if (Stage.readX(this) >= World.getCameraX() && Stage.readX(this) <= World.getCameraX() + GameData.getViewWidth()
               && GameState.readPathTimer(this) == 0 && GameLogic.getTick() % 2 == 0) {
            Util.playSound();
         }
      }

      if (GameState.readVelX(this) == 0) {
         int aimX;
         if (Physics.readTarget(this) != null) {
            aimX = GameLogic.readX(Physics.readTarget(this));
         } else {
            // With no target, a leader must be set. Both setTarget and setLeaderTarget guarantee
            // one of them.
            aimX = Stage.readX(readLeader(this));
         }

         int aimY;
         if (Physics.readTarget(this) != null) {
            aimY = Physics.readY(Physics.readTarget(this));
         } else {
            aimY = Stage.readY(readLeader(this));
         }

         if (!checkHighKind(this)) {
            if (Stage.readX(this) > GameLogic.readHomeX(this) + Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])) {
               this.velX = 1;
            }

            if (Stage.readX(this) < GameLogic.readHomeX(this) - Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])) {
               this.velX = 1;
            }
         }

         if ((World.readMoveType(Stage.getDescriptors()[World.readKindId(this)]) == 4
               || World.readMoveType(Stage.getDescriptors()[World.readKindId(this)]) == 5) && !World.isHeld(this)) {
            int currentY = Stage.readY(this);
            // Flyers close one twentieth of the vertical gap per tick. For example, a gap of 100
            // becomes a step of 5.
            this.targetY = (aimY - Stage.readY(this)) / 20 + currentY;
         }

         this.velY = GameState.readVelY(this) + 1;
         // The hit or shot fires once velY passes the last frame index, or at once if velX was
         // forced to 1 by leaving range.
         if (GameState.readVelY(this) > sequence.length - 1 || GameState.readVelX(this) == 1) {
            this.velX = 1;
            if (GameState.readPathTimer(this) == 0) {
               if (Physics.readTarget(this) != null) {
                  Util.hit(Physics.readTarget(this), Combat.readDamage(this), World.readElement(this), false, true);
               } else {
                  Physics.hitActor(readLeader(this));
               }

               this.active = false;
            } else {
               if (Physics.readTarget(this) != null) {
                  Combat.fireProjectile(Stage.readX(this) + GameLogic.readDirection(this) * GameData.readWidth(this), Stage.readY(this), Combat.readProjectileKind(this), Combat.readDamage(this),
                        World.readElement(this), Physics.readTarget(this), World.readProjectileType(GameLogic.descriptorOf(this)));
               } else {
                  Unit2 aim = new Unit2();
                  aim.aimX = Stage.readX(readLeader(this));
                  aim.aimY = Stage.readY(readLeader(this));
                  // A leader is aimed at through a temporary Unit2 with aimMode -100.
                  aim.aimMode = -100;
                  Combat.fireProjectile(Stage.readX(this) + GameLogic.readDirection(this) * GameData.readWidth(this), Stage.readY(this), Combat.readProjectileKind(this), Combat.readDamage(this),
                        World.readElement(this), aim, World.readProjectileType(GameLogic.descriptorOf(this)));
               }

               this.active = false;
            }
         }

         int facing;
         if (Stage.readX(this) < aimX) {
            facing = 1;
         } else {
            facing = -1;
         }

         this.direction = facing;
      } else if (GameState.readVelX(this) == 1) {
         // ease back towards the home position
         if (World.readMoveType(Stage.getDescriptors()[World.readKindId(this)]) != 0 && !World.isHeld(this) && !GameState.isFrozen(this)
               && !World.isTrapped(this)) {
            // Eases a quarter of the way home each tick. For example, x 60 toward home 100 moves
            // to 70.
            this.targetX = Stage.readX(this) + (GameLogic.readHomeX(this) - Stage.readX(this)) / 4;
            this.targetY = Stage.readY(this) + (Render.readHomeY(this) - Stage.readY(this)) / 4;
         }

         // Returns to state 2 only when within 5 pixels of home on both axes and the sequence has
         // fully played.
         if (Util.abs(GameLogic.readHomeX(this) - Stage.readX(this)) < 5 && Util.abs(Render.readHomeY(this) - Stage.readY(this)) < 5
               && readAnimIndex(this) == sequence.length) {
            this.state = 2;
            this.velX = 0;
            this.velY = 0;
            this.animIndex = 0;
            return;
         }
      }
   }

   public void updateMovement() {
      int step = 0;
      // step records which stage failed and is appended to the logged message. 0 is knockback, 1
      // is setup, 3 is walker, 4 is flyer and 5 is hopper.
      try {
         if (Stage.isKnockedBack(this)) {
            this.state = 1;
            this.velY = GameState.readFacing(GameLogic.readAttacker(this)) << 3;
            this.velX = -5;
            this.pathTimer = 0;
         }
      } catch (Exception ex) {
         Util.log(GameLogic.getLog(), Util.concat(Physics.decode(getKeyTable(), 78, 8, 2227), Util.toText(step)));
         return;
      }

      int moveType;
      try {
         if (GameState.isFrozen(this)) {
            return;
         }

         if (World.isHeld(this) || World.isTrapped(this)) {
            GameLogic.advance(this, readIdleFrames(this));
            return;
         }

         moveType = World.readMoveType(Stage.getDescriptors()[World.readKindId(this)]);
         if (moveType == 0) {
            if (checkSpecialKind(this)) {
               this.animFrame = readIdleFrames(this)[GameLogic.getTick() % readIdleFrames(this).length];
               return;
            }

            this.animFrame = 0;
            return;
         }
      } catch (Exception ex) {
         step = 1;
         Util.log(GameLogic.getLog(), Util.concat(Physics.decode(getKeyTable(), 78, 8, 2227), Util.toText(step)));
         return;
      }

      switch (moveType) {
         case 1:
         case 2:
         case 3:
            // walkers patrol around their home position
            step = 3;
            try {
               byte speed = Render.readSpeed(Stage.getDescriptors()[World.readKindId(this)]);
               byte stride;
               // Speed 1 moves only on even ticks. Speed 2 alternates strides of 2 and 1. Speeds
               // above 2 add id % 2, so speed 3 with an odd id strides 4.
               if (speed == 1) {
                  if (GameLogic.getTick() % 2 == 1) {
                     return;
                  }
                  stride = speed;
               } else if (speed > 2) {
                  stride = (byte) (speed + Physics.readId(this) % 2);
               } else {
                  stride = speed;
                  if (GameLogic.getTick() % 2 == 1) {
                     stride = (byte) (speed - 1);
                  }
               }

               int x = Stage.readX(this);
               this.targetX = stride * GameLogic.readDirection(this) + x;
               if (Stage.readX(this) > GameLogic.readHomeX(this) + Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])) {
                  this.direction = -1;
               } else if (Stage.readX(this) < GameLogic.readHomeX(this) - Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])) {
                  this.direction = 1;
               }

               // Within 40 pixels of the player, and inside its range, the walker faces the player
               // and pauses for 20 ticks. Within 20 it first backs off 10 pixels.
               if (Util.abs(Stage.readX(this) - GameLogic.readX(GameData.getPlayer())) < 40) {
                  if (Util.abs(Stage.readX(this) - GameLogic.readHomeX(this)) < Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])) {
                     int facing = 1;
                     if (Stage.readX(this) > GameLogic.readX(GameData.getPlayer())) {
                        facing = -1;
                     }

                     this.direction = facing;
                     if (Util.abs(Stage.readX(this) - GameLogic.readX(GameData.getPlayer())) < 20) {
                        this.targetX = Stage.readX(this) - GameLogic.readDirection(this) * 10;
                     }

                     this.state = 2;
                     this.delay = 20;
                  }
               }

               int[] sequence;
               // Bodies wider than 30 use the walk frames, and narrower ones use the jump frames.
               if (GameData.readWidth(this) > 30) {
                  sequence = readWalkFrames(this);
               } else {
                  int[] jump;
                  if (GameLogic.gate() < 0) {
                     jump = this.jumpFrames;
                  } else {
                     jump = null;
                  }
                  sequence = jump;
               }

               GameLogic.advance(this, sequence);
               return;
            } catch (Exception ex) {
               Util.log(GameLogic.getLog(), Util.concat(Physics.decode(getKeyTable(), 78, 8, 2227), Util.toText(step)));
               return;
            }
         case 4:
            try {
               byte speed = (byte) (Render.readSpeed(Stage.getDescriptors()[World.readKindId(this)]) + Physics.readId(this) % 2);
               this.targetX = Stage.readX(this) + GameLogic.readDirection(this) * speed;
               // Vertical movement happens on 7 of every 10 ticks.
               if (GameLogic.getTick() % 10 > 2) {
                  int y = Stage.readY(this);
                  this.targetY = speed * readDirY(this) + y;
               }

               if (Stage.readX(this) > GameLogic.readHomeX(this) + Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])) {
                  this.direction = -1;
                  this.state = 2;
                  // Turning at a range edge rests for 20 to 39 ticks.
                  this.delay = GameLogic.getTick() % 20 + 20;
                  this.velX = 0;
               } else if (Stage.readX(this) < GameLogic.readHomeX(this) - Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])) {
                  this.direction = 1;
                  this.state = 2;
                  this.delay = GameLogic.getTick() % 20 + 20;
                  this.velX = 0;
               }

               if (Stage.readY(this) > Render.readHomeY(this) + 24) {
                  this.dirY = -1;
               } else if (Stage.readY(this) < Render.readHomeY(this) - (GameLogic.getTick() % 10 + 20)) {
                  this.dirY = 1;
               }

               GameLogic.advance(this, readWalkFrames(this));
               return;
            } catch (Exception ex) {
               step = 4;
               Util.log(GameLogic.getLog(), Util.concat(Physics.decode(getKeyTable(), 78, 8, 2227), Util.toText(step)));
               return;
            }
         case 5:
            step = 5;
            try {
               byte speed = (byte) (Render.readSpeed(Stage.getDescriptors()[World.readKindId(this)]) + Physics.readId(this) % 2);
               this.targetX = Stage.readX(this) + GameLogic.readDirection(this) * speed;
               byte rise = (byte) (speed + (GameLogic.getTick() + Physics.readId(this)) % 2);
               if (GameLogic.getTick() % 10 > 2) {
                  int y = Stage.readY(this);
                  this.targetY = rise * readDirY(this) + y;
               }

               if (Stage.readX(this) > GameLogic.readHomeX(this) + Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])) {
                  this.direction = -1;
                  this.state = 2;
                  this.delay = GameLogic.getTick() % 20 + 20;
                  this.velX = 0;
               } else if (Stage.readX(this) < GameLogic.readHomeX(this) - Physics.readRange(Stage.getDescriptors()[World.readKindId(this)])) {
                  this.direction = 1;
                  this.state = 2;
                  this.delay = GameLogic.getTick() % 20 + 20;
                  this.velX = 0;
               }

               if (Stage.readY(this) > Render.readHomeY(this) + 24) {
                  this.dirY = -1;
               } else if (Stage.readY(this) < Render.readHomeY(this) - (GameLogic.getTick() % 10 + 20)) {
                  this.dirY = 1;
               }

               if (!Combat.isSolid(Stage.readX(this), Stage.readY(this), 2)) {
                  return;
               }

               // On solid ground, hoppers land and start state 4 on ticks whose last digit is
               // above 5. Otherwise they just turn upward.
               if (GameLogic.getTick() % 10 > 5) {
                  this.targetY = Render.alignY(Stage.readY(this));
                  this.state = 4;
                  this.velX = 0;
                  this.dirY = -1;
                  return;
               }

               this.dirY = -1;
               return;
            } catch (Exception ex) {
               Util.log(GameLogic.getLog(), Util.concat(Physics.decode(getKeyTable(), 78, 8, 2227), Util.toText(step)));
               return;
            }
         default:
            return;
      }
   }

   public boolean isOnScreen() {
      return Stage.readX(this) >= World.getCameraX()
            && Stage.readX(this) <= World.getCameraX() + Stage.getViewWidth()
            && Stage.readY(this) >= GameState.getCameraY()
            && Stage.readY(this) <= GameState.getCameraY() + Physics.getViewHeight() + 30
            && Stage.getDescriptors()[World.readKindId(this)] != null
            && Stage.getSheet(Stage.getDescriptors()[World.readKindId(this)]) != null
            && Render.imageOf(Stage.getSheet(Stage.getDescriptors()[World.readKindId(this)])) != null
            && Util.readState(this) != 0;
   }

   public boolean isSpriteReady() {
      return Stage.getDescriptors()[World.readKindId(this)] != null
            && Stage.getSheet(Stage.getDescriptors()[World.readKindId(this)]) != null
            && Util.readState(this) != 0;
   }

   public boolean isBusy() {
      return GameLogic.isAttacking(this) || GameData.readCooldown(this) > 0;
   }

   public void startHurt() {
      // itemId is cleared so a hurt actor carries no drop.
      this.itemId = 0;
      this.hurt = true;
      this.itemId = 0;
      this.state = 1;
      this.velX = -3;
      this.velY = -GameLogic.readDirection(this);
      this.pathTimer = 0;
   }

   @Override
   public int getX() {
      return Stage.readX(this);
   }

   @Override
   public int getY() {
      return Stage.readY(this);
   }

   @Override
   public int getHeight() {
      return Render.readHeight(this);
   }

   @Override
   public int getWidth() {
      return GameData.readWidth(this);
   }

   @Override
   public void stopResting() {
      if (Util.readState(this) == 5) {
         this.state = 2;
         this.pathTimer = 0;
         this.velY = 0;
         this.velX = 0;
         // Leaving rest enforces a 50-tick pause in state 2.
         this.delay = 50;
      }
   }

   @Override
   public boolean isPassive() {
      // States 0 and 1 are passive.
      return Util.readState(this) == 0 || Util.readState(this) == 1;
   }

   public void clearIdleTime() {
      if (Combat.readEffectId(this) != 0) {
         this.idleTime = 0;
      }
   }

   public void clearPendingReset() {
      this.pendingReset = false;
   }

   public void clearPaused() {
      this.paused = false;
   }

   /**
    * After this, getKeyTable returns null, so no decode may run until cinitclone runs again.
    */
   public static void clears() {
      commonBucket = null;
      effectBucket = null;
      icon = null;
      tiles = null;
      keyTable = null;
   }
}
