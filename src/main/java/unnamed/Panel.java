/*
 * Base for drawable panels, which must implement render and layout. The class also owns six shared
 * Label instances, built once in the static initializer from slices of a code table, provided the
 * hash-key guard is negative. clears nulls the table and all six labels, and only cinitclone
 * rebuilds them.
 */
package unnamed;

public abstract class Panel {
    private static short[] labelCodes;

    public static Label labelFont;
    public static Label buttonFont;
    public static Label hintFont;
    public static Label textFont;
    public static Label smallFont;
    public static Label titleFont;

    public abstract void render(Graphics2 g);

    public abstract void layout();

    private static short[] getCodes() {
        // Returns null when the platform flag is negative, in which case the decode calls below
        // receive no table.
        return (main.Platform.guardFlag() >= 0) ? labelCodes : null;
    }

    static {
        Static.regClass(15);
        cinitclone();
    }

    public static void cinitclone() {
        labelCodes = new short[]{1122, 1105, 1138, 1138, 1137, 1143, 1120, 1063, 2666, 2649, 2682, 2682, 2681, 2687,
                2664, 2606, 1492, 1520, 1479, 1487, 1485, 1492, 1479, 1511, 1476, 1476, 1424, 2113, 2162, 2129, 2129,
                2130, 2132, 2115, 2053, 2168, 2114, 2115, 294, 273, 318, 313, 317, 305, 292, 309, 876, 863, 892, 892,
                895, 889, 878, 860, 895, 895, 878};
        main.SafeAccess.registerInit(72);
        if (GameAccessors2.getHashKey() < 0) {
            // The slices run back to back at offsets 0, 8, 16, 27, 38 and 46, with lengths 8, 8,
            // 11, 11, 8 and 11, so each offset equals the previous offset plus its length.
            labelFont = new Label(GameAccessors2.decodeChars(getCodes(), 0,  8, 1044));
            buttonFont = new Label(main.Platform.decodeChars(getCodes(), 8,  8, 2588));
            hintFont = new Label(main.Platform.decodeChars(getCodes(), 16, 11, 1442));
            textFont = new Label(CommandHandler.decodeChars(getCodes(), 27, 11, 2103));
            smallFont = new Label(main.GuardedAccess.decodeChars(getCodes(), 38,  8, 336));
            titleFont = new Label(Accessors.xorToString(getCodes(), 46, 11, 794));
        }
    }

    public static void clears() {
        titleFont = null;
        labelCodes = null;
        labelFont = null;
        buttonFont = null;
        hintFont = null;
        textFont = null;
        smallFont = null;
    }
}
