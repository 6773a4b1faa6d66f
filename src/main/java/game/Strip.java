/*
 * Holds one image whose animation frames are stacked vertically and draws a chosen frame by
 * copying its band of rows.
 */
package game;

import javax.microedition.lcdui.Image;

public final class Strip {
   public Image image;
   public int frameIndex;
   public int frameCount;
   public int frameWidth;

   /**
    * A null image leaves every field at its default. frameCount must not be zero, since integer
    * division by zero throws ArithmeticException.
    */
   public Strip(Image image, int frameWidth, int frameCount) {
      if(image != null) {
         this.image = (Image)image;
         this.frameWidth = frameWidth;
         this.frameCount = frameCount;
         // Stores the image height divided by the frame count: a 64-pixel-tall image with 4 frames
         // gives 16.
         this.frameIndex = (app.main.FieldReaders.guardValue() < 0?((Image)image).getHeight():0) / frameCount;
         if(app.main.GameStateAccessors.lastFrameOf(this) <= 0) {
            this.frameIndex = 1;
         }
      }

   }

   /**
    * Frames above the last one are clamped to it, but negative frames are not. The source y is
    * frameHeight times frame, so frame 3 of 16-pixel frames starts at row 48. Any exception is
    * swallowed and the frame is simply not drawn.
    */
   public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics2 graphics) {
      try {
         if(Collision.imageOf(this) != null) {
            if(frame > app.main.GameStateAccessors.lastFrameOf(this)) {
               frame = app.main.GameStateAccessors.lastFrameOf(this);
            }

            Image frameImage = Collision.imageOf(this);
            int anchorValue = anchor;
            int drawY = y;
            int drawX = x;
            int frameNumber = frame;
            int frameHeight = app.main.FieldAccessors.frameHeightOf(this);
            int width = Renderer.frameWidthOf(this);
            byte srcX = 0;
            Image source = frameImage;
            Graphics2 target = graphics;
            if(app.main.FieldReaders.guardValue() <= 0) {
               ((Graphics2)target).drawRegion(source, srcX, frameHeight * frameNumber, width, app.main.FieldAccessors.frameHeightOf(this), transform, drawX, drawY, anchorValue);
            }
         }
      } catch (Exception e) {
         ;
      }

   }
}
