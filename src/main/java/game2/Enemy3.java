/*
 * Models a projectile that homes on a target actor, advancing in several sub-steps per update and
 * leaving a trail of fading positions. The constructor aims it straight at the target. Each update
 * step re-aims at an offset point, turns by at most 15 degrees, speeds up by 1024 while below
 * 8192, and moves using 10-bit fixed-point carries. It ends through remove, which resets several
 * fields of the shooter, once it is within range of the aim point or has no target. render layers
 * the trail, the body frames and random sparks, all read through guarded accessors.
 */
package game2;

import game2.main.Actions;
import game2.main.ActorState;
import game2.main.Combat;
import game2.main.GameEngine;
import game2.main.Status;

public final class Enemy3 {
   /**
    * Trail list of Position2 entries; it is built from the shared spriteIds array when each
    * instance is created, so that array must be set by then.
    */
   private ItemList bullets = new ItemList(Data.decode(getSpriteIds(), 0, 6, 437));
   private boolean alive = true;
   private TileData sprite;
   private Actor2 shooter;
   /**
    * Heading in degrees; it is turned in steps of 15 and passed through Util.get after each turn.
    */
   private int angle;
   private int x;
   private int y;
   /**
    * Written fresh on every sub-step from the target's position, so their values are only
    * meaningful inside update.
    */
   private int fracX = 0;
   private int fracY = 0;
   private int carryX = 0;
   private int carryY = 0;
   /**
    * Per-step displacement: speed times a table value for the angle, shifted right 10 bits. With
    * speed 2048 and a table value of 512 it is 1024, one whole pixel per step.
    */
   private int velocityX;
   private int velocityY;
   /**
    * Starts at the sprite's base speed and grows in update. From 7500 it reaches 8524 and then
    * stops growing, because only values below 8192 are increased.
    */
   private int speed;
   /**
    * Counts every sub-step taken; update only increments it.
    */
   private int stepCount;
   public ItemSlot world;
   /**
    * After clears this is null until cinitclone runs again, and getSpriteIds then passes null to
    * Data.decode for any new instance.
    */
   private static short[] spriteIds;

   public Enemy3(Actor2 shooter, int defIndex, ItemSlot world, int x, int y) {
      this.world = world;
      this.shooter = shooter;
      this.sprite = Util.getTileDefs()[defIndex];
      this.speed = Data.getBaseSpeed(getSprite(this));
      this.x = x;
      this.y = y;
      GameObjectManager target;
      // The target is findTarget's result, falling back to the shooter's aux list; update picks
      // its target the same way.
      if (GameEngine.findTarget(shooter) == null) {
         target = Helper.getAuxList(shooter);
      } else {
         target = GameEngine.findTarget(shooter);
      }

      int dx = Data.getX(target) - x;
      int dy = Bounds.getY(target) - y;
      this.angle = GameEngine.angleTo(dx, dy);
      int heading = this.angle;
      // velocities are fixed point with 10 fractional bits
      this.velocityX = getSpeed(this) * Util.getCode(heading) >> 10;
      this.velocityY = getSpeed(this) * Helper.getCosine(heading) >> 10;
   }

   /**
    * The accessors below return the field only while their global check holds, and otherwise
    * return 0, false or null. The checks differ: getX and getBullets need a negative
    * Draw.getZCount, while getFracY also accepts zero.
    */
   private static int getFracX(Enemy3 self) {
      int value;
      if (Combat.guardHash() < 0) {
         value = self.fracX;
      } else {
         value = 0;
      }

      return value;
   }

   private static int getFracY(Enemy3 self) {
      int value;
      if (Draw.getZCount() <= 0) {
         value = self.fracY;
      } else {
         value = 0;
      }

      return value;
   }

   private static int getY(Enemy3 self) {
      int value;
      if (GameEngine.getCountValue() > 0) {
         value = self.y;
      } else {
         value = 0;
      }

      return value;
   }

   private static int getAngle(Enemy3 self) {
      int value;
      if (Status.getStatus() >= 0) {
         value = self.angle;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Marks the projectile dead first, so render and update skip it from then on even if the
    * cleanup below is not run.
    */
   private static void remove(Enemy3 self) {
      self.alive = false;
      if (Util.getSpecialKey() <= 0) {
         // The queue is reduced only when the shooter is not running and x lies between getBaseX
         // and getBaseX plus getCounter, both bounds inclusive.
         if (!ActorState.isRunning(getShooter(self)) && getX(self) >= GameEngine.getBaseX() && getX(self) <= GameEngine.getBaseX() + Util.getCounter()) {
            Actions.reduceQueue();
         }

         ActorState.flushBuffer(getShooter(self));
         if (ActorState.isRunning(getShooter(self))) {
            getShooter(self).falling = false;
            // Kinds 14 and 5 keep their attacking flag; any other visible, targetable shooter
            // loses it.
            if (Util.isVisibleFlag(getShooter(self)) && Combat.canTarget(getShooter(self)) && Bounds.getKindOf(getShooter(self)) != 14 && Bounds.getKindOf(getShooter(self)) != 5) {
               getShooter(self).attacking = false;
            }

            Actions.delta(Draw.getCurrentScreen(), getX(self), getY(self));
         }

         // These four shooter fields are cleared whether or not it was running.
         getShooter(self).inventory = null;
         getShooter(self).isJumping = false;
         getShooter(self).action2 = null;
         getShooter(self).animation = null;
      }
   }

   private static Actor2 getShooter(Enemy3 self) {
      Actor2 value;
      if (Status.getStatus() >= 0) {
         value = self.shooter;
      } else {
         value = null;
      }

      return value;
   }

   private static boolean isAlive(Enemy3 self) {
      boolean value;
      if (Combat.guardHash() <= 0) {
         value = self.alive;
      } else {
         value = false;
      }

      return value;
   }

   private static int getX(Enemy3 self) {
      int value;
      if (Draw.getZCount() < 0) {
         value = self.x;
      } else {
         value = 0;
      }

      return value;
   }

   private static short[] getSpriteIds() {
      short[] ids;
      if (GameEngine.getCountValue() > 0) {
         ids = spriteIds;
      } else {
         ids = null;
      }

      return ids;
   }

   private static ItemList getBullets(Enemy3 self) {
      ItemList value;
      if (Draw.getZCount() < 0) {
         value = self.bullets;
      } else {
         value = null;
      }

      return value;
   }

   private static TileData getSprite(Enemy3 self) {
      TileData value;
      if (Combat.guardHash() <= 0) {
         value = self.sprite;
      } else {
         value = null;
      }

      return value;
   }

   private static int getSpeed(Enemy3 self) {
      int value;
      if (Combat.guardHash() <= 0) {
         value = self.speed;
      } else {
         value = 0;
      }

      return value;
   }

   public void update() {
      if (isAlive(this)) {
         // Removes the projectile once the shooter has neither a found target nor an aux-list
         // actor.
         if (GameEngine.findTarget(getShooter(this)) == null && Helper.getAuxList(getShooter(this)) == null) {
            remove(this);
            return;
         }

         GameObjectManager target;
         if (GameEngine.findTarget(getShooter(this)) == null) {
            target = Helper.getAuxList(getShooter(this));
         } else {
            target = GameEngine.findTarget(getShooter(this));
         }

         int step = 0;

         while(true) {
            // The loop runs getSubSteps times per update, unless a hit returns early, which also
            // skips the trail aging below.
            if (step >= GameEngine.getSubSteps(getSprite(this))) {
               // advance the trail animation and drop finished trail entries
               for(int index = 0; index < Draw.sizeOf(getBullets(this)); ++index) {
                  Position2 trail = (Position2) Util.elementOf(getBullets(this), index);
                  trail.spriteIndex = Helper.getSpriteIndex(trail) + 1;
                  // Each entry advances one frame per update and is dropped when its index reaches
                  // the length of the pixels array, so every entry lives for that many updates.
                  if (Helper.getSpriteIndex(trail) >= Data.getPixels(getSprite(this)).length) {
                     GameEngine.removeAt(getBullets(this), index);
                  }
               }

               return;
            }

            if (Data.getPixels(getSprite(this)).length > 0) {
               // A trail entry is recorded at the position before this sub-step's move, and only
               // if the sprite has trail pixels.
               Util.addItem(getBullets(this), new Position2(getX(this), getY(this)));
            }

            int offset;
            // Shifts the aim point 10 pixels horizontally: +10 when the shooter's height hint
            // exceeds the target's x, -10 otherwise.
            if (Draw.getHeightHint(getShooter(this)) > Data.getX(target)) {
               offset = 10;
            } else {
               offset = -10;
            }

            // fracX and fracY hold the offset to the aim point; the sub-pixel remainder is kept
            // in carryX and carryY.
            this.fracX = offset + Data.getX(target) - getX(this);
            // Aims at the vertical middle of the target, its y minus half its height.
            this.fracY = Bounds.getY(target) - Bounds.getHeight(target) / 2 - getY(this);
            int steps;
            if (Combat.guardHash() < 0) {
               steps = this.stepCount;
            } else {
               steps = 0;
            }

            this.stepCount = steps + 1;
            // A hit needs both offsets, after Actions.decodeValue, to be below 20. The projectile
            // is then removed whether or not the aux-list actor could be targeted.
            if (Actions.decodeValue(getFracX(this)) < 20 && Actions.decodeValue(getFracY(this)) < 20) {
               if (Helper.getAuxList(getShooter(this)) != null && Combat.canTarget(Helper.getAuxList(getShooter(this)))) {
                  Actor2 hit = Helper.getAuxList(getShooter(this));
                  Actor2 levelSource = Helper.getAuxList(getShooter(this));
                  int level;
                  if (Data.getState() <= 0) {
                     level = levelSource.level2;
                  } else {
                     level = 0;
                  }

                  Actor2 activeSource = Helper.getAuxList(getShooter(this));
                  boolean active;
                  if (Helper.getSign() >= 0) {
                     active = activeSource.active3;
                  } else {
                     active = false;
                  }

                  Actor2 deadSource = Helper.getAuxList(getShooter(this));
                  boolean dead;
                  if (Util.getSpecialKey() <= 0) {
                     dead = deadSource.isDead;
                  } else {
                     dead = false;
                  }

                  // Applies the aux-list actor's own level2, active3 and isDead values back to it,
                  // each replaced by 0 or false when its guard fails.
                  Actions.setFlags(hit, level, 0, active, dead);
               }

               remove(this);
               return;
            }

            // steer towards the target by at most 15 degrees per step
            int heading = GameEngine.angleTo(getFracX(this), getFracY(this));
            // Turning is skipped only when the target lies 90 or more degrees off the current
            // heading and the squared distance is at most 4096, that is within 64 pixels. Offsets
            // of 50 and 50 give 5000, so the projectile still turns.
            if (Actions.absValue(heading - getAngle(this)) < 90 || getFracX(this) * getFracX(this) + getFracY(this) * getFracY(this) > 4096) {
               if (Actions.absValue(heading - getAngle(this)) < 15) {
                  this.angle = heading;
               } else if (heading - getAngle(this) >= 0 && heading - getAngle(this) < 180 || heading - getAngle(this) < -180) {
                  this.angle = Util.get(getAngle(this) + 15);
               } else {
                  this.angle = Util.get(getAngle(this) - 15);
               }
            }

            if (getSpeed(this) < 8192) {
               this.speed = getSpeed(this) + 1024;
            }

            // The velocity is recomputed after the turn and the speed-up, so the move uses this
            // step's heading.
            this.velocityX = getSpeed(this) * Util.getCode(getAngle(this)) >> 10;
            this.velocityY = getSpeed(this) * Helper.getCosine(getAngle(this)) >> 10;
            int prevFracX = this.carryX;
            int stepX;
            if (Data.getState() <= 0) {
               stepX = this.velocityX;
            } else {
               stepX = 0;
            }

            this.carryX = prevFracX + stepX;
            // The whole-pixel part (carryX >> 10) moves x and the low 10 bits stay in carryX, so
            // sub-pixel motion builds up over steps. With carryX 1500, x gains 1 and carryX keeps
            // 476.
            this.x = (this.carryX >> 10) + getX(this);
            this.carryX = this.carryX & 1023;
            int prevFracY = this.carryY;
            int stepY;
            if (GameEngine.getCountValue() > 0) {
               stepY = this.velocityY;
            } else {
               stepY = 0;
            }

            this.carryY = prevFracY + stepY;
            // The same split applies to y. An arithmetic shift rounds toward negative infinity, so
            // with carryY -300 y loses 1 and carryY becomes 724.
            this.y = (this.carryY >> 10) + getY(this);
            this.carryY = this.carryY & 1023;
            ++step;
         }
      }
   }

   public void render(Graphics2 g) {
      if (isAlive(this)) {
         // The sprite direction comes from 360 minus the angle, and that direction selects both
         // the frame column and the mirror flag for the body.
         int direction = Util.getDirection(360 - getAngle(this));
         byte dirIdx = Draw.getKeyData()[direction];
         int mirrorFlag = Helper.getWidthTable()[direction];

         // Only the newer half of the trail gets the color layer; with 7 entries, indexes 3 to 6
         // are drawn.
         for(int index = Draw.sizeOf(getBullets(this)) / 2; index < Draw.sizeOf(getBullets(this)); ++index) {
            Position2 trail = (Position2) Util.elementOf(getBullets(this), index);
            Draw.drawSprite(g, Draw.getColorData(getSprite(this))[Helper.getSpriteIndex(trail)], Util.getColumn(trail), Helper.getRow(trail), 0, 3);
         }

         // The body animation frame is shared by both body layers, so they stay in step.
         int frame = Draw.getX() % Actions.getFrames(getSprite(this)).length;
         Draw.drawSprite(g, Actions.getFrames(getSprite(this))[frame][dirIdx], getX(this), getY(this), mirrorFlag, 3);

         for(int index = 0; index < Draw.sizeOf(getBullets(this)); ++index) {
            Position2 trail = (Position2) Util.elementOf(getBullets(this), index);
            Draw.drawSprite(g, Data.getPixels(getSprite(this))[Helper.getSpriteIndex(trail)], Util.getColumn(trail), Helper.getRow(trail), 0, 3);
         }

         Draw.drawSprite(g, Draw.getGrid(getSprite(this))[frame][dirIdx], getX(this), getY(this), mirrorFlag, 3);

         for(int index = 0; index < Draw.sizeOf(getBullets(this)); ++index) {
            Position2 trail = (Position2) Util.elementOf(getBullets(this), index);
            // Each trail entry sparkles with a chance set by the sprite's short value out of 100,
            // and alternates between two spark tables on even and odd Draw.getX values.
            if (Actions.decodeValue(Util.randomBelow(Bounds.getRandom(), 100)) < ActorState.getShort(getSprite(this))) {
               short spark;
               if (Draw.getX() % 2 == 0) {
                  spark = Combat.getSecondaryTable(getSprite(this))[Helper.getSpriteIndex(trail)];
               } else {
                  spark = Actions.getIndices(getSprite(this))[Helper.getSpriteIndex(trail)];
               }

               Draw.drawSprite(g, spark, Util.getColumn(trail), Helper.getRow(trail), 0, 3);
            }
         }
      }
   }

   public static void clears() {
      spriteIds = null;
   }

   static {
      // Registers with id 19 and then fills spriteIds, so the array is set before any instance
      // builds its trail list.
      Static.regClass(19);
      cinitclone();
   }

   public static void cinitclone() {
      spriteIds = new short[]{451, 497, 500, 487, 481, 486};
   }
}
