/*
 * Pairs an image with a frame delay, a last-tick value and flags. It also has static helpers, each
 * gated by a guard value, that measure an image's width or draw a region of it through Graphics2.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.ValueAccessors;
import javax.microedition.lcdui.Image;

public final class ImageFrame {
    public Image image;
    public int frameDelay;
    public int lastTick;
    public int flags;
    public ImageFrame(Image image, int delay) { this.image = image; frameDelay = delay; lastTick = 0; flags = 0; }
    public static int measureImage(Object img) { return ValueAccessors.guardValue() <= 0 ? 0 : Graphics2.imageWidth((Image) img); }
    public static void drawImage(Graphics2 g, Object img, int x, int y, int anchor, int sx, int sy, int sw, int sh) { if (FieldAccessor.guardValue() >= 0) return; g.drawRegion((Image) img, x, y, anchor, sx, sy, sw, sh); }
}
