/*
 * An image with its width and a drawing offset that starts at 0,0, plus static helpers that
 * measure an image's scaled height and draw a region of it through Graphics2.
 */
package game;

import javax.microedition.lcdui.Image;

public final class ImageEntry {
    public Image image;
    public int width;
    public int offsetX;
    public int offsetY;
    
    public ImageEntry(final Image image, final int width) {
        this.image = image;
        this.width = width;
        this.offsetX = 0;
        this.offsetY = 0;
    }
    
    /**
     * Scaled height of o, cast to Image; 0 when GuardedAccess.getMagicGate is zero or less.
     */
    public static int measure(final Object o) {
        int imageHeight = 0;
        if (app.main.GuardedAccess.getMagicGate() > 0) {
            imageHeight = Graphics2.getScaledHeight((Image)o);
        }
        return imageHeight;
    }
    
    public static void drawImage(final Graphics2 graphics2, final Object o, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7) {
        if (app.main.FieldReaders.guardCode() < 0) {
            graphics2.drawRegion((Image)o, n, n2, n3, n4, n5, n6, n7);
        }
    }
}
