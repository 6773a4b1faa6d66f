/*
 * Pairs an image with a frame index and an x/y offset that start at 0. Its static helpers measure
 * an image's width and draw a region of an image, each only when its state check passes.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageFrame {
    public Image image;
    public int frameIndex;
    public int offsetX;
    public int offsetY;

    public ImageFrame(Image image, int frameIndex) {
        this.image = image;
        this.frameIndex = frameIndex;
        this.offsetX = 0;
        this.offsetY = 0;
    }

    public static int measure(Object imageTemp) {
        // Returns 0 without reading the image while checkState is not positive.
        return ((main.GuardedAccess.checkState() <= 0) ? 0 : Graphics2.getImageWidth((Image)imageTemp));
    }

    public static void drawImage(Graphics2 c, Object image,
            int x, int y, int xPos, int yPos, int width, int height, int trans) {

        // Drawing happens only while checkFlag is negative; otherwise the call does nothing.
        if(main.FieldAccessors.checkFlag() < 0) {
            c.drawImage((Image)image, x, y, xPos, yPos, width, height, trans);
        }
    }
}
