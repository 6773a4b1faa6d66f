/*
 * ColorTable holds shared layout numbers and a 17-entry color palette. The static initializer
 * fills them through initDefaults when the platform guard passes, and clears zeroes them and drops
 * the palette.
 */
package game2;

import app.main2.Platform;
import app.main2.StaticFieldAccessors;

public final class ColorTable {
    public static int shadeLevel;
    public static int fontSize;
    public static int lineSpacing;
    public static int padding;
    public static int margin;
    public static int frameCount;
    public static int[] palette;

    static { Static.regClass(0); cinitclone(); }
    public static void cinitclone() {
        StaticFieldAccessors.setFlags(64);
        if (Platform.hashKey() > 0) initDefaults();
    }

    /**
     * Can be called directly to restore the defaults after clears, because it rebuilds the palette
     * array.
     */
    public static void initDefaults() {
        shadeLevel = 17;
        fontSize = 24;
        lineSpacing = 33;
        padding = 36;
        margin = 40;
        frameCount = 3;
        palette = new int[]{
                1618168,  1938102,  43488,     16316528,
                1628316,  3270903,  3576979,   6999725,
                14594155, 8562616,  16026508,  1052688,
                13952747, 15268088, 1628316,   2631752,
                4079166
        };
    }

    /**
     * After this, any code that indexes palette sees null until initDefaults runs again.
     */
    public static void clears() {
        shadeLevel = 0;
        fontSize = 0;
        lineSpacing = 0;
        padding = 0;
        margin = 0;
        frameCount = 0;
        palette = null;
    }
}
