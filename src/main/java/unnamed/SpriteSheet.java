/*
 * Wraps an image holding equal frames stacked vertically. The constructor derives the frame count
 * from the image height divided by frameHeight. drawFrame copies one frameHeight-tall band
 * starting at x 0, with any drawing exception swallowed.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    public Image sheet;
    public int frameWidth;
    public int frameHeight;
    public int frameCount;

    public SpriteSheet(Image sheet, int frameWidth, int frameHeight) {
        // With a null sheet nothing is set, so all fields keep their defaults; a non-null sheet
        // with frameHeight 0 throws ArithmeticException.
        if (sheet != null) {
            this.sheet = sheet;
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
            this.frameCount = ((main.FieldAccessors.guardState() < 0) ? sheet.getHeight() : 0) / frameHeight;
            // Integer division can give 0, for example a sheet 20 pixels high with frameHeight 24,
            // and the count is then forced to 1.
            if (main.GuardedAccessor.getFrameCount(this) <= 0) frameCount = 1;
        }
    }

    public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics2 g) {
        try {
            if (Accessors.getImage(this) != null) {
                int f = frame;
                // Indices above frameCount are clamped to frameCount; the source y is the clamped
                // index times frameHeight.
                if (frame > main.GuardedAccessor.getFrameCount(this)) f = main.GuardedAccessor.getFrameCount(this);

                if (main.FieldAccessors.guardState() <= 0) {
                    g.drawRegion(Accessors.getImage(this),
                            0, f * main.SafeAccess.getFrameHeight(this),
                            GameAccessors2.getFrameWidth(this), main.SafeAccess.getFrameHeight(this),
                            transform, x, y, anchor);
                }
            }
        } catch (Exception ex) {
            // drawing errors are ignored
        }
    }
}
