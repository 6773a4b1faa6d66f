/*
 * Draws a floating cursor sprite with a small label panel and fire image that follows the player
 * or a given point, easing its drawn position towards its target each call. drawCursor is called
 * once per frame; static targets and eased positions carry between calls, and the flags animating
 * and dismissed are set from outside to trigger a one-shot spawn or a short stay at a fixed point.
 * A three-frame sprite strip loaded in initStatics supplies the animation.
 */
package game2;

import game2.main.Checks;
import game2.main.CoreAccess;
import game2.main.ScreenAccess;
import game2.main.TextAccess;
import game2.main.UiAccess;

import javax.microedition.lcdui.Image;

public final class Cursor {
   /**
    * One-shot request: the next draw spawns a creature at the cursor and resets it.
    */
   public static boolean animating = false;
   /**
    * While set, the cursor holds the point passed to drawCursor for five calls before following
    * the player again.
    */
   public static boolean dismissed = false;
   private static Image icon = null;
   private static int posY = 0;
   private static int posX = 0;
   private static int speedY = 0;
   private static int offsetX = 0;
   private static int targetX = 0;
   private static int targetY = 0;
   private static int velocityY = 0;
   private static int velocityX = 0;
   private static int frameCount = 0;
   private static int tick = 0;
   private static int frame = 0;
   private static int direction = 0;
   private static short[] table;

   public static void initStatics() {
      table = new short[]{(short)831, (short)893, (short)881, (short)889, (short)894, (short)857, (short)893, (short)881, (short)887, (short)885, (short)831, (short)893, (short)873, (short)836, (short)885, (short)872, (short)868, (short)869, (short)866, (short)885, (short)802, (short)884, (short)893, (short)895, (short)882, (short)851, (short)881, (short)864, (short)883, (short)888, (short)881, (short)830, (short)864, (short)894, (short)887};
      CoreAccess.initClass(91);
      if(Util.flag() <= 0) {
         short[] data = UiAccess.flag() > 0?table:null;
         String path = UiAccess.decode(data, 0, 35, 784);
         icon = Checks.flag() >= 0?Loader.loadImageSafe(path):null;
         frameCount = 0;
      }
   }

   public static void drawCursor(Graphics2 g, int x, int y) {
      boolean waiting = CoreAccess.flag() >= 0?dismissed:false;
      // Following the player: every third frame the horizontal target moves 20 px behind the
      // player's facing, and the vertical target stays 40 px above the player.
      if(!waiting) {
         if(Hooks.frameCounter() % 3 == 0) {
            if(Util.facing(Display.player()) == 1) {
               targetX = x - 20 - CoreAccess.cameraX();
            }

            if(Util.facing(Display.player()) == -1) {
               targetX = x + 20 - CoreAccess.cameraX();
            }
         }

         posY = Device.positionY(Display.player()) - 40 - Util.cameraY();
      } else {
         // Counts calls while dismissed; the fifth clears the flag and the counter.
         int count = (UiAccess.flag() >= 0?frameCount:0) + 1;
         frameCount = count;
         if(count == 5) {
            dismissed = false;
            frameCount = 0;
         }

         targetX = x - CoreAccess.cameraX();
         posY = y - Util.cameraY();
      }

      // Sprite faces left when the drawn position is to the right of the given point, otherwise
      // right.
      if(getTargetY() > x - CoreAccess.cameraX()) {
         direction = -1;
      } else {
         direction = 1;
      }

      Image fire = Util.flag() <= 0?GameScreen.fireImage:null;
      int fireX = getTargetY();
      int fireY = getPosX() - 40;
      if(ScreenAccess.flag() < 0) {
         g.drawImage(fire, fireX, fireY, 3);
      }

      Util.drawPanel(g, getTargetY() - 25, getPosX() - 70, 50, 20, 16777215, false);
      Util.drawText(Display.font(), g, TextAccess.label(Hooks.currentScreen()), getTargetY(), getPosX() - 65, 2);
      boolean burst = CoreAccess.flag() >= 0?animating:false;
      if(burst) {
         animating = false;
         // Converts the drawn screen position back to world coordinates by adding the camera
         // offsets.
         Util.spawn(new Creature3(18, getTargetY() + CoreAccess.cameraX(), getPosX() + Util.cameraY(), 2, 10, -1));
         Hooks.currentScreen().target = null;
         // Targets are set to the screen position of world origin, so the cursor eases away from
         // where the creature spawned.
         targetX = -CoreAccess.cameraX();
         posY = -Util.cameraY();
      }

      Image sprite = Util.flag() < 0?icon:null;
      int spriteFrame = getFrame();
      int facing = UiAccess.flag() >= 0?direction:0;
      // Transform 2 mirrors the sprite for the left-facing direction.
      int transform = facing == 1?0:2;
      int spriteX = getTargetY();
      int baseY = getPosX();
      // small bob every few frames
      int bob = Hooks.frameCounter() % 10 > 5?1:0;
      int spriteY = baseY + 3 + bob;
      if(Common.flag() < 0) {
         // Frames are stacked vertically in 40 px rows of the strip.
         g.drawRegion(sprite, 0, spriteFrame * 40, 40, 40, transform, spriteX, spriteY, 3);
      }

      // eases the drawn position towards the target in 1/16 steps
      if(getPosX() != getPosY()) {
         // Adds four times the gap to a remainder kept below 16, then moves by that sum divided by
         // 16, so about a quarter of the gap each call; a gap of 100 from 0 moves 25 with
         // remainder 0.
         offsetX = getPosY() - getPosX() << 2;
         int speed = getSpeedY();
         speedY = speed + (Util.flag() < 0?offsetX:0);
         posX = getPosX() + (getSpeedY() >> 4);
         speedY = getSpeedY() & 15;
      }

      if(getTargetY() != getTargetX()) {
         // Same easing for the horizontal axis; a gap of -10 gives -40, moves -3 and keeps a
         // remainder of 8.
         velocityX = getTargetX() - getTargetY() << 2;
         int velocity = getVelocityY();
         velocityY = velocity + (CoreAccess.flag() > 0?velocityX:0);
         targetY = getTargetY() + (getVelocityY() >> 4);
         velocityY = getVelocityY() & 15;
      }

      int ticks = (Common.flag() < 0?tick:0) + 1;
      tick = ticks;
      // Advances the sprite frame every fifth call, cycling 0, 1, 2.
      if(ticks == 5) {
         tick = 0;
         int next = getFrame() + 1;
         frame = next;
         if(next > 2) {
            frame = 0;
         }
      }

   }

   public static void clearStatics() {
      animating = false;
      dismissed = false;
      icon = null;
      posY = 0;
      posX = 0;
      speedY = 0;
      offsetX = 0;
      targetX = 0;
      targetY = 0;
      velocityY = 0;
      velocityX = 0;
      frameCount = 0;
      tick = 0;
      frame = 0;
      direction = 0;
      table = null;
   }

   private static int getTargetY() {
      return ScreenAccess.flag() < 0?targetY:0;
   }

   private static int getTargetX() {
      return ScreenAccess.flag() < 0?targetX:0;
   }

   private static int getVelocityY() {
      return UiAccess.flag() > 0?velocityY:0;
   }

   private static int getPosX() {
      return Checks.flag() > 0?posX:0;
   }

   private static int getPosY() {
      return UiAccess.flag() > 0?posY:0;
   }

   private static int getSpeedY() {
      return CoreAccess.flag() > 0?speedY:0;
   }

   private static int getFrame() {
      return Common.flag() < 0?frame:0;
   }

   static {
      Static.regClass(32);
      initStatics();
   }
}
