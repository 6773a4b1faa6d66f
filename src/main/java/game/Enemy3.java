package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class Enemy3 {
   /**
    * The trail list is built from the static sprite ids, which must be set before any instance
    * exists. The static block does this.
    */
   private Atlas bullets = new Atlas(GuardedAccess.decode(getSpriteIds(), 0, 6, 437));
   private boolean alive = true;
   private Animation sprite;
   private Unit2 shooter;
   private int angle;
   private int x;
   private int y;
   private int fracX = 0;
   private int fracY = 0;
   private int carryX = 0;
   private int carryY = 0;
   private int velocityX;
   private int velocityY;
   private int speed;
   private int stepCount;
   public ItemSlot world;
   private static short[] spriteIds;

   /**
    * The initial heading points at the target, or at the aux list when there is no target.
    */
   public Enemy3(Unit2 shooter, int defIndex, ItemSlot world, int x, int y) {
      this.world = world;
      this.shooter = shooter;
      this.sprite = StaticHelpers.getAnimations()[defIndex];
      this.speed = Accessors.getBaseSpeed(getSprite(this));
      this.x = x;
      this.y = y;
      Unit2 target;
      if (Dispatch.findTarget(shooter) == null) {
         target = FieldAccessors.getAuxList(shooter);
      } else {
         target = Dispatch.findTarget(shooter);
      }

      int dx = EventRouter.getUnitX(target) - x;
      int dy = Dispatch.getUnitY(target) - y;
      this.angle = FieldAccessors.angleTo(dx, dy);
      int heading = this.angle;
      // velocities are fixed point with 10 fractional bits
      this.velocityX = getSpeed(this) * StaticHelpers.cos(heading) >> 10;
      this.velocityY = getSpeed(this) * Dispatch.sin(heading) >> 10;
   }

   private static int getFracX(Enemy3 self) {
      int value;
      if (Collision.hashGuard() < 0) {
         value = self.fracX;
      } else {
         value = 0;
      }

      return value;
   }

   private static int getFracY(Enemy3 self) {
      int value;
      if (Display2.guardValue() <= 0) {
         value = self.fracY;
      } else {
         value = 0;
      }

      return value;
   }

   private static int getY(Enemy3 self) {
      int value;
      if (Dispatch.guard() > 0) {
         value = self.y;
      } else {
         value = 0;
      }

      return value;
   }

   private static int getAngle(Enemy3 self) {
      int value;
      if (Dispatch.guard() >= 0) {
         value = self.angle;
      } else {
         value = 0;
      }

      return value;
   }

   private static void remove(Enemy3 self) {
      self.alive = false;
      if (StaticHelpers.computeHash() <= 0) {
         // The queue is reduced only when the shooter is not running and the projectile's x lies
         // inside the window from getBaseX to getBaseX plus getCounter.
         if (!Dispatch.isRunning(getShooter(self)) && getX(self) >= FieldAccessors.getCameraX() && getX(self) <= FieldAccessors.getCameraX() + StaticHelpers.getScreenWidth()) {
            GuardedAccess.getSharedInstance();
         }

         GameStateAccessors.flushBuffer(getShooter(self));
         if (Dispatch.isRunning(getShooter(self))) {
            getShooter(self).falling = false;
            if (StaticHelpers.isVisibleFlag(getShooter(self)) && Collision.canTarget(getShooter(self)) && Renderer.typeOf(getShooter(self)) != 14 && Renderer.typeOf(getShooter(self)) != 5) {
               getShooter(self).attacking = false;
            }

            GuardedAccess.delta(Display2.getCurrentScreen(), getX(self), getY(self));
         }

         // The shooter's inventory, jump flag, action and animation are always cleared, even when
         // it is not running.
         getShooter(self).inventory = null;
         getShooter(self).hasTarget = false;
         getShooter(self).action = null;
         getShooter(self).animation = null;
      }
   }

   private static Unit2 getShooter(Enemy3 self) {
      Unit2 value;
      if (Dispatch.guard() >= 0) {
         value = self.shooter;
      } else {
         value = null;
      }

      return value;
   }

   private static boolean isAlive(Enemy3 self) {
      boolean value;
      if (Collision.hashGuard() <= 0) {
         value = self.alive;
      } else {
         value = false;
      }

      return value;
   }

   private static int getX(Enemy3 self) {
      int value;
      if (Display2.guardValue() < 0) {
         value = self.x;
      } else {
         value = 0;
      }

      return value;
   }

   private static short[] getSpriteIds() {
      short[] ids;
      if (Dispatch.guard() > 0) {
         ids = spriteIds;
      } else {
         ids = null;
      }

      return ids;
   }

   private static Atlas getBullets(Enemy3 self) {
      Atlas value;
      if (Display2.guardValue() < 0) {
         value = self.bullets;
      } else {
         value = null;
      }

      return value;
   }

   private static Animation getSprite(Enemy3 self) {
      Animation value;
      if (Collision.hashGuard() <= 0) {
         value = self.sprite;
      } else {
         value = null;
      }

      return value;
   }

   private static int getSpeed(Enemy3 self) {
      int value;
      if (Collision.hashGuard() <= 0) {
         value = self.speed;
      } else {
         value = 0;
      }

      return value;
   }

   public void update() {
      if (isAlive(this)) {
         // With neither a target nor an aux list there is nothing to chase, so the projectile
         // removes itself.
         if (Dispatch.findTarget(getShooter(this)) == null && FieldAccessors.getAuxList(getShooter(this)) == null) {
            remove(this);
            return;
         }

         Unit2 target;
         if (Dispatch.findTarget(getShooter(this)) == null) {
            target = FieldAccessors.getAuxList(getShooter(this));
         } else {
            target = Dispatch.findTarget(getShooter(this));
         }

         int step = 0;

         while(true) {
            // After the last sub-step the trail entries age once per update.
            if (step >= FieldAccessors.getSteps(getSprite(this))) {
               // advance the trail animation and drop finished trail entries
               for(int index = 0; index < EventRouter.sizeOf(getBullets(this)); ++index) {
                  Point32 trail = (Point32) StaticHelpers.itemAt(getBullets(this), index);
                  trail.step = Dispatch.getFrame(trail) + 1;
                  if (Dispatch.getFrame(trail) >= Accessors.getTrailFrames(getSprite(this)).length) {
                     // An entry is removed while the loop index still advances, so the entry that
                     // moves into its slot is skipped until the next update.
                     FieldAccessors.removeAt(getBullets(this), index);
                  }
               }

               return;
            }

            // A trail point is added only when the sprite has trail pixels. Without them, the
            // aging loop would remove the entry at once.
            if (Accessors.getTrailFrames(getSprite(this)).length > 0) {
               StaticHelpers.addItem(getBullets(this), new Point32(getX(this), getY(this)));
            }

            int offset;
            // The aim is shifted 10 pixels in x, toward the shooter's side of the target, with the
            // side taken from the shooter's height hint.
            if (Geometry.getPosX(getShooter(this)) > EventRouter.getUnitX(target)) {
               offset = 10;
            } else {
               offset = -10;
            }

            // fracX and fracY hold the offset to the aim point; the sub-pixel remainder is kept
            // in carryX and carryY.
            this.fracX = offset + EventRouter.getUnitX(target) - getX(this);
            // The aim point is half the target's height above its base y.
            this.fracY = Dispatch.getUnitY(target) - Geometry.getHeight(target) / 2 - getY(this);
            int steps;
            if (Collision.hashGuard() < 0) {
               steps = this.stepCount;
            } else {
               steps = 0;
            }

            this.stepCount = steps + 1;
            // The projectile hits when the aim offset, as read through decodeValue, is under 20 on
            // both axes. It then applies flags to the aux target, if one exists and can be
            // targeted, and is removed either way.
            if (GuardedAccess.getFactor(getFracX(this)) < 20 && GuardedAccess.getFactor(getFracY(this)) < 20) {
               if (FieldAccessors.getAuxList(getShooter(this)) != null && Collision.canTarget(FieldAccessors.getAuxList(getShooter(this)))) {
                  Unit2 hit = FieldAccessors.getAuxList(getShooter(this));
                  Unit2 levelSource = FieldAccessors.getAuxList(getShooter(this));
                  int level;
                  if (Accessors.hashGuard() <= 0) {
                     level = levelSource.power;
                  } else {
                     level = 0;
                  }

                  Unit2 activeSource = FieldAccessors.getAuxList(getShooter(this));
                  boolean active;
                  if (FieldAccessors.computeHashBase() >= 0) {
                     active = activeSource.critical;
                  } else {
                     active = false;
                  }

                  Unit2 deadSource = FieldAccessors.getAuxList(getShooter(this));
                  boolean dead;
                  if (StaticHelpers.computeHash() <= 0) {
                     dead = deadSource.dead;
                  } else {
                     dead = false;
                  }

                  GuardedAccess.configureView(hit, level, 0, active, dead);
               }

               remove(this);
               return;
            }

            // steer towards the target by at most 15 degrees per step
            int heading = FieldAccessors.angleTo(getFracX(this), getFracY(this));
            // It steers only if the target is within 90 degrees of the current heading, or farther
            // than 64 pixels away (squared distance 4096). A close target behind it is left alone,
            // so the projectile does not spin in place.
            if (GuardedAccess.getAbsolute(heading - getAngle(this)) < 90 || getFracX(this) * getFracX(this) + getFracY(this) * getFracY(this) > 4096) {
               if (GuardedAccess.getAbsolute(heading - getAngle(this)) < 15) {
                  this.angle = heading;
               } else if (heading - getAngle(this) >= 0 && heading - getAngle(this) < 180 || heading - getAngle(this) < -180) {
                  this.angle = StaticHelpers.normalizeAngle(getAngle(this) + 15);
               } else {
                  this.angle = StaticHelpers.normalizeAngle(getAngle(this) - 15);
               }
            }

            // Speed grows by 1024 (one pixel per step) each sub-step. The cap is checked before
            // adding, so the last step can carry speed up to 9215.
            if (getSpeed(this) < 8192) {
               this.speed = getSpeed(this) + 1024;
            }

            this.velocityX = getSpeed(this) * StaticHelpers.cos(getAngle(this)) >> 10;
            this.velocityY = getSpeed(this) * Dispatch.sin(getAngle(this)) >> 10;
            int prevFracX = this.carryX;
            int stepX;
            if (Accessors.hashGuard() <= 0) {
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
            if (Dispatch.guard() > 0) {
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
         // The angle is mirrored as 360 minus angle before it maps to a direction. That direction
         // then indexes both the key data and the mirror flag.
         int direction = StaticHelpers.wrapAngle(360 - getAngle(this));
         byte dirIdx = EventRouter.getAngleFrames()[direction];
         int mirrorFlag = Dispatch.getAngleRotations()[direction];

         // The first draw of the trail starts at the middle of the list, so only the newer half
         // gets the colour-data layer.
         for(int index = EventRouter.sizeOf(getBullets(this)) / 2; index < EventRouter.sizeOf(getBullets(this)); ++index) {
            Point32 trail = (Point32) StaticHelpers.itemAt(getBullets(this), index);
            EventRouter.drawSprite(g, EventRouter.getTrailGlow(getSprite(this))[Dispatch.getFrame(trail)], StaticHelpers.getPointX(trail), Dispatch.getPointY(trail), 0, 3);
         }

         // The animation frame cycles with the global frame counter modulo the number of frames.
         // The same frame index is reused for the grid layer below.
         int frame = EventRouter.getTick() % GuardedAccess.getShortGrid(getSprite(this)).length;
         EventRouter.drawSprite(g, GuardedAccess.getShortGrid(getSprite(this))[frame][dirIdx], getX(this), getY(this), mirrorFlag, 3);

         for(int index = 0; index < EventRouter.sizeOf(getBullets(this)); ++index) {
            Point32 trail = (Point32) StaticHelpers.itemAt(getBullets(this), index);
            EventRouter.drawSprite(g, Accessors.getTrailFrames(getSprite(this))[Dispatch.getFrame(trail)], StaticHelpers.getPointX(trail), Dispatch.getPointY(trail), 0, 3);
         }

         EventRouter.drawSprite(g, EventRouter.getBodyFrames(getSprite(this))[frame][dirIdx], getX(this), getY(this), mirrorFlag, 3);

         for(int index = 0; index < EventRouter.sizeOf(getBullets(this)); ++index) {
            Point32 trail = (Point32) StaticHelpers.itemAt(getBullets(this), index);
            // Each trail entry draws a spark by random roll. EventRouter.getTick parity switches between the
            // secondary table and the index table.
            if (GuardedAccess.getFactor(StaticHelpers.nextRandom(GameHelper.getRandom(), 100)) < GameStateAccessors.getSparkChance(getSprite(this))) {
               short spark;
               if (EventRouter.getTick() % 2 == 0) {
                  spark = FieldReaders.getSparkFrames(getSprite(this))[Dispatch.getFrame(trail)];
               } else {
                  spark = GuardedAccess.getShortRow(getSprite(this))[Dispatch.getFrame(trail)];
               }

               EventRouter.drawSprite(g, spark, StaticHelpers.getPointX(trail), Dispatch.getPointY(trail), 0, 3);
            }
         }
      }
   }

   /**
    * After clears, new instances see null sprite ids until cinitclone runs again.
    */
   public static void clears() {
      spriteIds = null;
   }

   static {
      Static.regClass(19);
      cinitclone();
   }

   public static void cinitclone() {
      spriteIds = new short[]{451, 497, 500, 487, 481, 486};
   }
}
