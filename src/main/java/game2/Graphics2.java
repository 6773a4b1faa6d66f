/*
 * Graphics2 wraps a MIDP Graphics and works in logical units. It multiplies positions and sizes by
 * the factor from Collision.getIndexValue() before drawing, and divides device values
 * (translation, image size) by the same factor when reporting back. Private static helpers make
 * the raw Graphics or Image calls, and each is gated on a platform check. darken is a standalone
 * color helper.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StaticFieldAccessors;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Graphics2 {
    /**
     * The device Graphics. The methods here reach it through CommandRouter.getGraphics(this).
     */
    public Graphics graphics;
    /**
     * Set to 1 at class setup and zeroed by clears. The methods in this class take their factor
     * from Collision.getIndexValue(), not from this field.
     */
    public static int scale;

    static { Static.regClass(47); cinitclone(); }
    public static void cinitclone() {
        StaticFieldAccessors.setFlags(89);
        if (ConfigAccess.getSpecialKey() <= 0) scale = 1;
    }

    /**
     * These size helpers return 0 when their guard fails, so the scaled and raw sizes built on
     * them also give 0.
     */
    private static int heightOf(Object image) {
        return ConfigAccess.getSpecialKey() < 0 ? ((Image) image).getHeight() : 0;
    }

    private static int widthOf(Object image) {
        return GameAccessors.getStage() > 0 ? ((Image) image).getWidth() : 0;
    }

    /**
     * Takes device coordinates unchanged. Scaling is done by drawRegionScaled before the call.
     */
    private static void drawRegionRaw(Object graphics, Object image, int x, int y, int width, int height, int flip, int dstX, int dstY, int anchor) {
        if (ConfigAccess.getSpecialKey() <= 0) ((Graphics) graphics).drawRegion((Image) image, x, y, width, height, flip, dstX, dstY, anchor);
    }

    public static void applyColor(Object graphics, int color) {
        if (StaticFieldAccessors.getFlag() >= 0) ((Graphics) graphics).setColor(color);
    }

    // The given x is ignored; the region always starts at source x 0.
    private static void drawRegionOn(Graphics2 graphics2, Object image, int x, int y, int width, int height, int flip, int dstX, int dstY, int anchor) {
        if (StaticFieldAccessors.getFlag() >= 0) graphics2.drawRegionScaled((Image) image, 0, y, width, height, flip, dstX, dstY, anchor);
    }

    /**
     * Keeps 40% of each channel and forces full alpha; the input alpha is discarded. For example,
     * 0xFF8040 gives r 102, g 51 (from 51.2) and b 25 (from 25.6), which is 0xFF663319.
     */
    public static int darken(int previousARGB) {
        int r = (previousARGB >> 16) & 0xFF;
        int g = (previousARGB >> 8) & 0xFF;
        int b = previousARGB & 0xFF;
        float rf = r * 0.4f;
        float gf = g * 0.4f;
        float bf = b * 0.4f;
        rf = rf > 255 ? 255 : rf;
        rf = rf < 0 ? 0 : rf;
        gf = gf > 255 ? 255 : gf;
        gf = gf < 0 ? 0 : gf;
        bf = bf < 0 ? 0 : bf;
        bf = bf > 255 ? 255 : bf;
        return 0xFF000000 | ((int) rf << 16) | ((int) gf << 8) | ((int) bf & 0xFF);
    }

    /**
     * Divides the device translation by the factor, so a translation of 40 at factor 2 reports 20.
     * Integer division truncates odd values.
     */
    public final int getOriginX() {
        Graphics g = CommandRouter.getGraphics(this);
        return (FieldAccessor.guardHash() <= 0 ? g.getTranslateX() : 0) / Collision.getIndexValue();
    }

    public final int getOriginY() {
        Graphics g = CommandRouter.getGraphics(this);
        return (FieldAccessor.guardHash() < 0 ? g.getTranslateY() : 0) / Collision.getIndexValue();
    }

    public final void setColor3(int color) {
        applyColor(CommandRouter.getGraphics(this), color);
    }

    /**
     * Multiplies before truncating, so a logical 10.5 at factor 2 lands on device pixel 21.
     */
    public final void drawImageScaledF(Image image, float x, float y, int anchor) {
        float s1 = Collision.getIndexValue();
        float s2 = Collision.getIndexValue();
        drawImageRaw(CommandRouter.getGraphics(this), image, (int) (s1 * x), (int) (s2 * y), anchor);
    }

    public final void drawImageScaled(Image image, int x, int y, int anchor) {
        int s1 = Collision.getIndexValue();
        int s2 = Collision.getIndexValue();
        drawImageRaw(CommandRouter.getGraphics(this), image, s1 * x, s2 * y, anchor);
    }

    /**
     * The translation adds to the device Graphics in device units, and getOriginX and getOriginY
     * read it back in logical units.
     */
    public final void translate3(int x, int y) {
        int s1 = Collision.getIndexValue();
        int s2 = Collision.getIndexValue();
        Graphics g = CommandRouter.getGraphics(this);
        x *= s1;
        y *= s2;
        if (StaticFieldAccessors.getFlag() > 0) g.translate(x, y);
    }

    /**
     * Replaces the clip with the scaled rectangle. At factor 2, a clip of (5,5,10,10) becomes
     * (10,10,20,20).
     */
    public final void setClip3(int x, int y, int width, int height) {
        int s1 = Collision.getIndexValue();
        int s2 = Collision.getIndexValue();
        int s3 = Collision.getIndexValue();
        int s4 = Collision.getIndexValue();
        Graphics g = CommandRouter.getGraphics(this);
        x *= s1;
        y *= s2;
        width *= s3;
        height *= s4;
        if (Collision.computeKeyHash() < 0) g.setClip(x, y, width, height);
    }

    /**
     * Passes 0 as the source x, so regions always start at the left edge of the image.
     */
    public final void drawRegionAt(Image image, int y, int width, int height, int flip, int dstX, int dstY, int anchor) {
        drawRegionOn(this, image, 0, y, width, height, flip, dstX, dstY, anchor);
    }

    /**
     * The source rectangle and the destination point are all multiplied by the factor. Flip and
     * anchor pass through unchanged.
     */
    public final void drawRegionScaled(Image image, int x, int y, int width, int height, int flip, int dstX, int dstY, int anchor) {
        int s1 = Collision.getIndexValue();
        int s2 = Collision.getIndexValue();
        int s3 = Collision.getIndexValue();
        int s4 = Collision.getIndexValue();
        int s5 = Collision.getIndexValue();
        int s6 = Collision.getIndexValue();
        drawRegionRaw(CommandRouter.getGraphics(this), image, x * s3, y * s4, width * s5, height * s6, flip, dstX * s1, dstY * s2, anchor);
    }

    /**
     * Both endpoints are scaled before the line is drawn in device pixels.
     */
    public final void drawLine5(int x1, int y1, int x2, int y2) {
        int s1 = Collision.getIndexValue();
        int s2 = Collision.getIndexValue();
        int s3 = Collision.getIndexValue();
        int s4 = Collision.getIndexValue();
        Graphics g = CommandRouter.getGraphics(this);
        x2 *= s3;
        y2 *= s4;
        x1 *= s1;
        y1 *= s2;
        if (GameAccessors.getStage() > 0) g.drawLine(x1, y1, x2, y2);
    }

    /**
     * Delegates to FieldAccessor.fillRect with this wrapper and applies no scaling here.
     */
    public final void fillRect2(int x, int y, int width, int height) {
        FieldAccessor.fillRect(this, x, y, width, height);
    }

    /**
     * Scales all four values, so at factor 3 a 4x4 fill at (1,1) covers 12x12 device pixels from
     * (3,3).
     */
    public final void fillRectScaled(int x, int y, int width, int height) {
        int s1 = Collision.getIndexValue();
        int s2 = Collision.getIndexValue();
        int s3 = Collision.getIndexValue();
        int s4 = Collision.getIndexValue();
        fillRectRaw(CommandRouter.getGraphics(this), x * s1, y * s2, width * s3, height * s4);
    }

    /**
     * Gives the image size in logical units. A 51-pixel-wide image at factor 2 reports 25.
     */
    public static int scaledWidth(Image image) {
        return widthOf(image) / Collision.getIndexValue();
    }

    public static int scaledHeight(Image image) {
        return heightOf(image) / Collision.getIndexValue();
    }

    /**
     * Device-pixel sizes with no division by the factor.
     */
    public static int rawWidth(Image image) {
        return widthOf(image);
    }

    public static int rawHeight(Image image) {
        return heightOf(image);
    }

    public static void fillRectRaw(Object graphics, int x, int y, int width, int height) {
        if (Platform.hashKey() >= 0) ((Graphics) graphics).fillRect(x, y, width, height);
    }

    private static void drawImageRaw(Object graphics, Object image, int x, int y, int anchor) {
        if (GameAccessors.getStage() > 0) ((Graphics) graphics).drawImage((Image) image, x, y, anchor);
    }

    public static void clears() {
        scale = 0;
    }
}
