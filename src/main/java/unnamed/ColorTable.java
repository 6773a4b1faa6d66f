/*
 * Keeps shared layout sizes and a colour array as static fields. The static initializer fills them
 * through cinitclone, which runs initPalette only when Platform.check() is positive. clears zeroes
 * the sizes and nulls colors, so initPalette must run again before they are read.
 */
package unnamed;

import main.Platform;
import main.SafeAccess;

public final class ColorTable {
    public static int colorCount;
    public static int lineHeight;
    public static int itemHeight;
    public static int rowHeight;
    public static int headerHeight;
    public static int margin;

    public static int[] colors; // palette: 17 RGB entries

    static {
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone() {
        SafeAccess.traceInit(64);
        if (Platform.check() > 0) {
            initPalette();
        }
    }

    public static void initPalette() {
        // Matches the length of the colors array assigned below.
        colorCount = 17;
        lineHeight = 24;
        itemHeight = 33;
        rowHeight = 36;
        headerHeight = 40;
        margin = 3;

        colors = new int[] {
            1618168, 1938102, 43488, 16316528, 1628316, 3270903, 3576979, 6999725, 14594155, 8562616,
            16026508, 1052688, 13952747, 15268088, 1628316, 2631752, 4079166,
        };
    }

    public static void clears() {
        colorCount = lineHeight = itemHeight = rowHeight = headerHeight = margin = 0;
        colors = null;
    }
}
