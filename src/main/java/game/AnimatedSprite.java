/*
 * A timed sprite effect. Each of the four spawn methods builds an instance from a 1-based entry of
 * Renderer.frameTable(), sets where its position comes from and its repeat count, and hands it to
 * Display2.schedule with Clock.effectList(). update advances one frame per call and counts down
 * repeats. paint places the current frame, following an anchor unit or a route actor when one is
 * set, and draws it with Geometry.drawSprite. Fields are read through private static getters that
 * return the field only when a global state check passes, and a zero or null default otherwise.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.GameStateAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;

public final class AnimatedSprite extends Widget {
   /**
    * The frame source taken from Renderer.frameTable(); its individual frames are reached through
    * Accessors.framesOf.
    */
   private Inventory frames;
   private int frameIndex;
   private int x;
   private int y;
   /**
    * Remaining passes through the whole frame sequence; update decrements it each time the index
    * runs past the last frame.
    */
   private short repeats = 0;
   /**
    * When set, paint copies this unit's position into x and y on every draw.
    */
   private Unit2 anchor;
   /**
    * When set, paint copies this actor's position into x and y after the anchor step, so the route
    * wins if both are set.
    */
   private Actor2 route;
   /**
    * Passed to Geometry.drawSprite as its fifth argument; only spawnWithDelay sets it, so other
    * effects pass 0.
    */
   private int delay;

   private static Inventory getFrames(AnimatedSprite s) {
      Inventory result;
      if(GuardedAccess.hashState() >= 0) {
         result = s.frames;
      } else {
         result = null;
      }

      return result;
   }

   private static short getRepeats(AnimatedSprite s) {
      short result;
      if(Accessors.hashGuard() < 0) {
         result = s.repeats;
      } else {
         result = 0;
      }

      return result;
   }

   /**
    * spriteId is 1-based: id 1 takes frameTable()[0], and an id of 0 indexes -1 and throws.
    */
   public static void spawnAt(int spriteId, int x, int y, int repeats) {
      AnimatedSprite s = new AnimatedSprite();
      s.frames = Renderer.frameTable()[spriteId - 1];
      s.x = x;
      s.y = y;
      // Narrowed to short, so counts above 32767 wrap.
      s.repeats = (short)repeats;
      Display2.schedule(Clock.effectList(), s);
   }

   public static void spawnOnAnchor(int spriteId, Unit2 anchor, int repeats) {
      AnimatedSprite s = new AnimatedSprite();
      s.frames = Renderer.frameTable()[spriteId - 1];
      s.anchor = anchor;
      s.repeats = (short)repeats;
      Display2.schedule(Clock.effectList(), s);
   }

   public static void spawnOnRoute(int spriteId, Actor2 route) {
      AnimatedSprite s = new AnimatedSprite();
      s.frames = Renderer.frameTable()[spriteId - 1];
      s.route = route;
      // Route effects play a single pass.
      s.repeats = 1;
      Display2.schedule(Clock.effectList(), s);
   }

   public static void spawnWithDelay(int spriteId, int x, int y, int delay) {
      AnimatedSprite s = new AnimatedSprite();
      s.frames = Renderer.frameTable()[spriteId - 1];
      s.x = x;
      s.y = y;
      s.repeats = 1;
      s.delay = delay;
      Display2.schedule(Clock.effectList(), s);
   }

   private static int getFrameIndex(AnimatedSprite s) {
      int result;
      if(FieldAccessors.hashState() > 0) {
         result = s.frameIndex;
      } else {
         result = 0;
      }

      return result;
   }

   private static Unit2 getAnchor(AnimatedSprite s) {
      Unit2 result;
      if(Renderer.hashState() < 0) {
         result = s.anchor;
      } else {
         result = null;
      }

      return result;
   }

   private static Actor2 getRoute(AnimatedSprite s) {
      Actor2 result;
      if(Renderer.hashState() < 0) {
         result = s.route;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final void update() {
      boolean loop = false;
      if(loop) {
         this.frameIndex = getFrameIndex(this) + 1;
         if(getFrameIndex(this) >= Accessors.framesOf(getFrames(this)).length) {
            this.frameIndex = 0;
         }

         if(Clock.now() > 0L) {
            FieldAccessors.schedule(Clock.effectList(), this);
         }
      } else {
         // play the frames until the repeat count runs out
         this.frameIndex = getFrameIndex(this) + 1;
         // Example with 4 frames and repeats 2: the index runs 1, 2, 3, then 4 reaches the length,
         // repeats drops to 1 and the index resets to 0. The next pass drops repeats to 0, and the
         // sprite is passed to FieldAccessors.schedule instead of being reset. A spawnAt with
         // repeats 0 goes to -1 after its first pass and takes the same branch.
         if(getFrameIndex(this) >= Accessors.framesOf(getFrames(this)).length) {
            this.repeats = (short)(getRepeats(this) - 1);
            if(getRepeats(this) <= 0) {
               FieldAccessors.schedule(Clock.effectList(), this);
            } else {
               this.frameIndex = 0;
            }
         }
      }

      // Checked only on every 11th frame. An anchored effect is removed once its anchor is
      // neither the current screen nor in the collection, so it does not outlive the anchor.
      if(Geometry.frameCount() % 11 == 0 && getAnchor(this) != null && getAnchor(this) != Display2.getPlayer() && !Display2.contains(GameStateAccessors.getCollection(), getAnchor(this))) {
         FieldAccessors.schedule(Clock.effectList(), this);
      }

   }

   @Override
   public final void paint(Graphics2 g) {
      if(Accessors.getVariant() == 1) {
         GameScreen3.cellSize = FieldAccessors.getDepth() + 1;
      }

      // Nothing is positioned or drawn once FieldAccessors.getDepth() reaches 11.
      if(FieldAccessors.getDepth() < 11) {
         if(getAnchor(this) != null) {
            // Anchored and routed sprites get GameStateAccessors.getYOffset() added to y, while
            // fixed-position sprites keep the y given at spawn.
            this.x = Geometry.getX(getAnchor(this));
            this.y = Clock.getY(getAnchor(this)) + GameStateAccessors.getYOffset();
         }

         if(getRoute(this) != null) {
            this.x = FieldReaders.getX(getRoute(this));
            this.y = FieldReaders.getY(getRoute(this)) + GameStateAccessors.getYOffset();
         }

         int baseX;
         if(AudioPlayer.playerState() > 0) {
            baseX = this.x;
         } else {
            baseX = 0;
         }

         // The current frame's Display2.widthOf value is added to the base x; for example, base x
         // 40 and a value of 8 give drawX 48.
         int drawX = baseX + Display2.widthOf(Accessors.framesOf(getFrames(this))[getFrameIndex(this)]);
         int drawY;
         if(Geometry.hashState() < 0) {
            drawY = this.y;
         } else {
            drawY = 0;
         }

         drawY += FieldAccessors.offsetYOf(Accessors.framesOf(getFrames(this))[getFrameIndex(this)]);
         // Frames whose computed point fails Display2.isVisible are skipped, so they cost only the
         // position work.
         if(Display2.isVisible(drawX, drawY)) {
            int imageId = FieldAccessors.imageIdOf(Accessors.framesOf(getFrames(this))[getFrameIndex(this)]);
            int delay;
            if(Geometry.hashState() <= 0) {
               delay = this.delay;
            } else {
               delay = 0;
            }

            Geometry.drawSprite(g, imageId, drawX, drawY, delay, 3);
         }
      }

   }
}
