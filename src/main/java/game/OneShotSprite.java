package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.GuardedAccess;

/**
 * A short animation effect that removes itself from the effect list after a fixed number of loops.
 * Copies B and C name it Sprite; in A that name is slot 72's.
 */
public final class OneShotSprite extends Widget {
   private Inventory image;
   private int x;
   private int y;

   /** Sprite tile index. */
   private int frame;
   private short remaining;

   private static Inventory getImage(OneShotSprite sp) {
      return GuardedAccess.hashState() >= 0 ? sp.image : null;
   }

   private static int getFrame(OneShotSprite sp) {
      return FieldAccessors.hashState() > 0 ? sp.frame : 0;
   }

   @Override
   public final void update() {
      if(0L == 0L) {
         frame = getFrame(this) + 1;
         if(getFrame(this) >= Accessors.framesOf(getImage(this)).length) {
            remaining = (short)(getRemaining(this) - 1);
            if(getRemaining(this) <= 0) {
               FieldAccessors.removeItem(Clock.effectList(), this);
               // Returns right after removal, so the frame is not reset on a sprite that is
               // already gone.
               return;
            }
            frame = 0;
         }
      } else {
         frame = getFrame(this) + 1;
         if(getFrame(this) >= Accessors.framesOf(getImage(this)).length) frame = 0;
         if(Clock.now() > 0L) FieldAccessors.removeItem(Clock.effectList(), this);
      }
   }

   private static short getRemaining(OneShotSprite sp) {
      return Accessors.hashGuard() < 0 ? sp.remaining : 0;
   }

   @Override
   public final void paint(Graphics2 graphics2) {
      if(Accessors.getVariant() == 1) GameScreen3.scrollOffset = StaticHelpers.getScrollOffset() + 1;

      // Drawing is skipped once the counter reaches 8. The sprite still updates and expires on
      // schedule.
      if(StaticHelpers.getScrollOffset() < 8) {
         int x = AudioPlayer.playerState() > 0 ? this.x : 0;
         int offsetX = Display2.widthOf(Accessors.framesOf(getImage(this))[getFrame(this)]);
         int y = Geometry.hashState() < 0 ? this.y : 0;
         int offsetY = FieldAccessors.offsetYOf(Accessors.framesOf(getImage(this))[getFrame(this)]);
         // The tile's size offsets are added to the stored position before drawing.
         Geometry.drawSprite(graphics2, FieldAccessors.imageIdOf(Accessors.framesOf(getImage(this))[getFrame(this)]), x + offsetX, y + offsetY, 0, 3);
      }
   }

   /**
    * n is 1-based, so sprite group n is read from index n - 1. An n of 0 throws an index
    * exception.
    */
   public static void spawn(int n, int x, int y) {
      OneShotSprite e = new OneShotSprite();
      e.image = Renderer.frameTable()[n - 1];
      e.x = x;
      e.y = y;
      e.remaining = 2;
      Display2.add(Clock.effectList(), e);
   }
}
