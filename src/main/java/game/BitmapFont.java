/*
 * Loads bitmap fonts, each made of an image atlas and a binary glyph table, and uses them to draw
 * single-line text and split text into lines that fit a width. Each instance keeps a character
 * string whose positions index rows of its glyph table, and each row gives a source rectangle in
 * the atlas. Drawing and measuring look up each character's row and copy that rectangle to the
 * screen, then advance by the glyph width plus the font spacing. The static initializer fills the
 * shared short table, decodes resource paths and character strings from it, and builds the shared
 * font instances. clears() later drops the static references.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BitmapFont {

    // ===== FONT INSTANCES =====

    public static BitmapFont fontPrimary;
    public static BitmapFont fontSecondary;
    public static BitmapFont fontAccent;
    public static BitmapFont fontDisplay;
    public static BitmapFont fontCompact;
    public static BitmapFont fontCursive;
    public static BitmapFont fontStatus;
    public static BitmapFont fontFallback;

    /**
     * Character string shared by most fonts built in initTable; it is decoded once before any font
     * is constructed and passed to each of them as the name.
     */
    private static String fontPrefix;

    private static BitmapFont fontOutline;
    static BitmapFont fontShadow;
    private static BitmapFont fontGhost;
    private static BitmapFont fontBanner;

    public static BitmapFont fontTiny;
    public static BitmapFont fontSmall;
    public static BitmapFont fontNormal;
    public static BitmapFont fontBold;
    public static BitmapFont fontItalic;
    public static BitmapFont fontLarge;
    public static BitmapFont fontHuge;
    public static BitmapFont fontNarrow;
    public static BitmapFont fontWide;
    public static BitmapFont fontMono;
    public static BitmapFont fontSymbol;
    public static BitmapFont fontDigit;
    public static BitmapFont fontScore;
    public static BitmapFont fontTimer;
    public static BitmapFont fontAlert;
    public static BitmapFont fontHeader;
    public static BitmapFont fontFooter;
    public static BitmapFont fontCaption;
    public static BitmapFont fontSubtitle;
    /**
     * Encoded short table that every decode call in this class reads slices from, by offset and
     * length; initTable assigns it before its first use, and clears() sets it to null.
     */
    private static short[] charIndices;

    public static BitmapFont fontIcon;
    public static BitmapFont fontHeadline;
    public static BitmapFont fontShadowAlt;
    public static BitmapFont fontOutlineAlt;
    public static BitmapFont fontGhostAlt;
    public static BitmapFont fontBannerAlt;

    public static BitmapFont fontRuntime;

    // ===== INSTANCE FIELDS =====

    /** Read by GuardedAccess.getStyle(BitmapFont) for ItemSource's header line; no copy declares it. */
    public BitmapFont  shadow;
    private String     resourcePath;
    /**
     * Character set of this font: the position of a character in this string is the row of glyphs
     * used to draw it.
     */
    private String     name;
    private Image      atlas;
    /**
     * Extra horizontal advance added after every glyph; fontIcon passes -1, so its glyphs sit one
     * pixel closer than their widths.
     */
    private int        spacing;
    /**
     * One row per glyph, each holding four shorts in the order they are read: source x, source y,
     * width and height inside the atlas; stays null if loading the atlas throws.
     */
    private int[][]    glyphs;
    /**
     * Set from each row's height while reading, so it ends up holding the height of the last glyph
     * in the table, or 0 when the table is empty.
     */
    private int        lineHeight;

    static {
        // The class is registered before initTable runs, because initTable constructs fonts and
        // decodes strings through other classes as soon as the class loads.
        Static.regClass(66);
        initTable();
    }

    // ===== CONSTRUCTOR =====

    private BitmapFont(String name, String imagePath, String dataPath, int spacing) {
        // Loading happens in two stages: first the atlas image, then the glyph table from
        // dataPath; a failure in the first stage returns early, so no glyph table is read for a
        // font without an atlas.
        try {
            this.resourcePath = imagePath;
            this.name = name;
            this.spacing = spacing;
            // The atlas path is resourcePath only when computeHash() is zero or negative, and null
            // otherwise.
            String atlasPath = StaticHelpers.computeHash() <= 0 ? resourcePath : null;
            // The image is loaded only while getHashValue() is negative; in every other case atlas
            // stays null and drawGlyph receives null for it.
            this.atlas = EventRouter.getHashValue() < 0
                    ? ImageLoader.loadImageSafe(atlasPath) : null;
        } catch (Exception e) {
            Accessors.printTrace(e);
            // The message joins a decoded prefix with a copy of the failing image path, so the log
            // shows which resource could not be loaded.
            GuardedAccess.printLine(EventRouter.getOut(),
                    GuardedAccess.concatText(
                            AudioPlayer.decodeString(getCharIndices(), 0, 10, 912),
                            GameHelper.copyText(resourcePath)));
            // Returning here leaves glyphs null and lineHeight 0, so later calls that index
            // getGlyphs(this) on this font would have no table to read.
            return;
        }

        // Declared outside the try so the catch block can pass the same stream to closeStream.
        DataInputStream in = null;
        try {
            in = new DataInputStream(
                    StaticHelpers.openDataStream(dataPath));
            // The table starts with a glyph count; for a count of 3, one short is read for the
            // count and then 3 × 4 = 12 shorts for the rows.
            int count = FieldAccessors.readShortFromStream(in);
            // Row order in the file must match character order in name, because drawing uses the
            // character's position in name as the row index.
            glyphs = new int[count][];
            for (int i = 0; i < getGlyphs(this).length; i++) {
                getGlyphs(this)[i] = new int[4];
                getGlyphs(this)[i][0] = FieldAccessors.readShortFromStream(in);
                getGlyphs(this)[i][1] = FieldAccessors.readShortFromStream(in);
                getGlyphs(this)[i][2] = FieldAccessors.readShortFromStream(in);
                getGlyphs(this)[i][3] = FieldAccessors.readShortFromStream(in);
                // Overwritten on every row, so only the final row's height is kept as the font's
                // line height.
                this.lineHeight = getGlyphs(this)[i][3];
            }
        } catch (Exception e) {
            // The stream is only closed when reading the glyph table fails
            try {
                // Any failure while opening or reading leaves glyphs partly filled: rows before
                // the failure hold data and later rows stay null.
                GuardedAccess.closeStream(in);
            } catch (IOException e2) {
                Accessors.printTrace(e2);
            } catch (Exception e2) {
                Accessors.printTrace(e2);
                GuardedAccess.printLine(EventRouter.getOut(),
                        GuardedAccess.concatText(
                                AudioPlayer.decodeString(getCharIndices(), 0, 10, 912),
                                GameHelper.copyText(resourcePath)));
            }
        }
    }

    // ===== UTILITY =====

    private static void drawGlyph(Graphics2 g, Object atlas,
                                  int srcX, int srcY, int w, int h,
                                  int unused, int x, int y, int flags) {
        // Nothing is drawn unless getHashValue() is zero or negative; the source rectangle is
        // copied with transform 0 and anchor 20, which in MIDP's Graphics is TOP (16) plus LEFT
        // (4), so x and y mark the glyph's top-left corner.
        if (EventRouter.getHashValue() <= 0) {
            g.drawRegion((Image) atlas, srcX, srcY, w, h, 0, x, y, 20);
        }
    }

    // ===== RENDERING =====

    public final void drawText(Graphics2 g, String text, int x, int y) {
        // Passes the work to GameHelper.drawFont with a fixed last argument of 2; this class does
        // not show how that helper lays out the text.
        GameHelper.drawFont(this, g, text, x, y, 2);
    }

    /**
     * Draws text one glyph at a time starting at x, after shifting x for alignment; the text
     * length is read once before the loop.
     */
    public final void drawAligned(Graphics2 g, String text, int x, int y, int align) {
        int len = StaticHelpers.textLength(text);
        // Align 0 keeps x as the left edge, 1 moves x left by the full measured width so the text
        // ends at x, and any other value moves it left by half the width; for a width of 37, align
        // 2 gives x − 18 because the shift rounds down.
        if (align != 0) {
            if (align == 1) {
                x -= GameHelper.measureText(this, text);
            } else {
                x -= GameHelper.measureText(this, text) >> 1;
            }
        }
        // A separate cursor is used so the shifted x stays fixed while each glyph advances cx.
        int cx = x;
        for (int i = 0; i < len; i++) {
            int idx = GameStateAccessors.indexOfChar(getName(this),
                    FieldReaders.charAtIndex(text, i));
            // A character missing from name is drawn with glyph row 0 instead of being skipped, so
            // it still takes up that glyph's width.
            if (idx == -1) idx = 0;
            if (idx >= 0) {
                drawGlyph(g, getAtlas(this),
                        getGlyphs(this)[idx][0], getGlyphs(this)[idx][1],
                        getGlyphs(this)[idx][2], getGlyphs(this)[idx][3],
                        0, cx, y, 20);
            }
            // The advance is the glyph's width plus getSpacing; with a width of 6 and spacing 1,
            // the next glyph starts 7 pixels to the right.
            cx += getGlyphs(this)[idx][2] + getSpacing(this);
        }
    }

    /**
     * Draws the same way as drawAligned, but lays shadow copies under each glyph and advances x
     * itself rather than a separate cursor.
     */
    public final void drawShadowed(Graphics2 g, String text, int x, int y, int align,
                                   BitmapFont shadowFont) {
        int len = StaticHelpers.textLength(text);
        if (align != 0) {
            if (align == 1) {
                x -= GameHelper.measureText(this, text);
            } else {
                x -= GameHelper.measureText(this, text) >> 1;
            }
        }
        for (int i = 0; i < len; i++) {
            int idx = GameStateAccessors.indexOfChar(getName(this),
                    FieldReaders.charAtIndex(text, i));
            if (idx == -1) idx = 0;
            if (idx >= 0) {
                // Shadow glyphs offset one pixel to the right and one pixel down
                if (!GuardedAccess.isFast()) {
                    // Shadow copies take their rectangles from this font's glyph table but their
                    // pixels from shadowFont's atlas, so both atlases need the same glyph layout.
                    // No shadow is drawn when isFast() is true.
                    drawGlyph(g, getAtlas(shadowFont),
                            getGlyphs(this)[idx][0], getGlyphs(this)[idx][1],
                            getGlyphs(this)[idx][2], getGlyphs(this)[idx][3],
                            0, x + 1, y, 20);
                    drawGlyph(g, getAtlas(shadowFont),
                            getGlyphs(this)[idx][0], getGlyphs(this)[idx][1],
                            getGlyphs(this)[idx][2], getGlyphs(this)[idx][3],
                            0, x, y + 1, 20);
                }
                // The main glyph is drawn last, so it covers the two shadow copies wherever they
                // overlap.
                drawGlyph(g, getAtlas(this),
                        getGlyphs(this)[idx][0], getGlyphs(this)[idx][1],
                        getGlyphs(this)[idx][2], getGlyphs(this)[idx][3],
                        0, x, y, 20);
            }
            // Advances by glyph width plus spacing; a missing character uses row 0's width,
            // matching what drawAligned does.
            x += getGlyphs(this)[idx][2] + getSpacing(this);
        }
    }

    // ===== TEXT WRAPPING =====

    public final String[] wrapText(String text, int maxWidth) {
        // Finished lines are collected in this list and copied into a plain array at the end.
        Atlas lines = new Atlas(
                FieldReaders.buildStringFromXor(getCharIndices(), 1338, 5, 3019));
        // Characters seen since the last emitted line, all of which still fit within maxWidth.
        String current = Accessors.emptyString();
        int i = 0;
        while (i < StaticHelpers.textLength(text)) {
            // A newline or character code 8 ends the current line at once, even if it is empty,
            // and the break character itself is not stored.
            if (FieldReaders.charAtIndex(text, i) == '\n'
                    || FieldReaders.charAtIndex(text, i) == 8) {
                StaticHelpers.appendLine(lines, current);
                current = Accessors.emptyString();
            } else {
                String candidate;
                // Each new character is added to a fresh buffer built from current, and the longer
                // string is measured before it is kept.
                candidate = FieldAccessors.toStringBuffer(
                        FieldReaders.appendChar(new StringBuffer(GameHelper.copyText(current)), FieldReaders.charAtIndex(text, i)));
                // A candidate is only tested after a character has been added, so a single
                // character wider than maxWidth is put on a line of its own.
                if (GameHelper.measureText(this, candidate) > maxWidth) {
                    // Scans back from the last character for a space; splitPos stays at that
                    // space's index, or reaches −1 when the candidate has none.
                    int splitPos;
                    for (splitPos = StaticHelpers.textLength(candidate) - 1;
                            splitPos >= 0; splitPos--) {
                        if (FieldReaders.charAtIndex(candidate, splitPos) == ' ') {
                            break;
                        }
                    }
                    // With no space the line is cut before the overflowing character. The extra
                    // i-- combines with the rewind so that character is read again and starts the
                    // next line. For a one-character candidate, splitPos becomes 1 and the
                    // character goes out alone.
                    if (splitPos < 0) {
                        splitPos = Math.max(StaticHelpers.textLength(candidate) - 1, 1);
                        i--;
                    }
                    // Worked case with a space: text "ab cde" where "ab cd" fits but "ab cde" does
                    // not. At i = 5 the candidate has length 6 and splitPos is 2, so "ab" is
                    // emitted. The rewind gives i = 2 and the loop's i++ resumes at 'c', dropping
                    // the space.
                    String followingWord =
                            FieldReaders.substringOf(candidate, 0, splitPos);
                            StaticHelpers.appendLine(lines, followingWord);
                    // step back so the characters after the split are read again
                    i = i - (StaticHelpers.textLength(candidate) - splitPos) + 1;
                    candidate = Accessors.emptyString();
                }
                // After a split the candidate was reset to empty, so the next line starts from the
                // character the rewind points at.
                current = candidate;
                // The last character of the text flushes the pending line only when the candidate
                // is not equal to Accessors.emptyString(). A trailing newline therefore adds no
                // extra empty line, and a split on the final character emits nothing here.
                if (i == StaticHelpers.textLength(text) - 1
                        && !FieldAccessors.equalsStrings(StaticHelpers.asChars(candidate),
                                Accessors.emptyString())) {
                                    StaticHelpers.appendLine(lines, candidate);
                }
            }
            i++;
        }
        // The array is sized from the list after the loop, so it holds every line emitted by
        // breaks, splits and the final flush, in the order they were added.
        String[] result = new String[EventRouter.sizeOf(lines)];
        for (i = 0; i < EventRouter.sizeOf(lines); i++) {
            result[i] = FieldAccessors.toStringObject(StaticHelpers.elementAt(lines, i));
        }
        return result;
    }

    // ===== GETTERS & HELPERS =====
    public final int getLineHeight() {
        // Returns the stored height only when getMagicGate() is positive; otherwise callers get 0.
        return (GuardedAccess.getMagicGate() <= 0) ? 0 : lineHeight;
    }

    public static int getSpacing(BitmapFont font) {
        // Returns the stored spacing only when hashGuard() is negative; otherwise it returns 0,
        // and drawing and advancing then use the bare glyph widths.
        return Accessors.hashGuard() >= 0 ? 0 : font.spacing;
    }

    /**
     * Sets the static font references, the shared character string and the encoded table to null;
     * the fonts cannot be rebuilt through initTable afterwards until charIndices is filled again.
     */
    public static void clears() {
        BitmapFont.fontPrimary = null;
        BitmapFont.fontSecondary = null;
        BitmapFont.fontAccent = null;
        BitmapFont.fontDisplay = null;
        BitmapFont.fontCompact = null;
        BitmapFont.fontCursive = null;
        BitmapFont.fontStatus = null;
        BitmapFont.fontFallback = null;
        BitmapFont.fontPrefix = null;
        BitmapFont.fontOutline = null;
        BitmapFont.fontShadow = null;
        BitmapFont.fontGhost = null;
        BitmapFont.fontBanner = null;
        BitmapFont.fontTiny = null;
        BitmapFont.fontSmall = null;
        BitmapFont.fontNormal = null;
        BitmapFont.fontBold = null;
        BitmapFont.fontItalic = null;
        BitmapFont.fontLarge = null;
        BitmapFont.fontHuge = null;
        BitmapFont.fontNarrow = null;
        BitmapFont.fontWide = null;
        BitmapFont.fontMono = null;
        BitmapFont.fontSymbol = null;
        BitmapFont.fontDigit = null;
        BitmapFont.fontScore = null;
        BitmapFont.fontTimer = null;
        BitmapFont.fontAlert = null;
        BitmapFont.fontHeader = null;
        BitmapFont.fontFooter = null;
        BitmapFont.fontCaption = null;
        BitmapFont.fontSubtitle = null;
        BitmapFont.charIndices = null;
        BitmapFont.fontIcon = null;
        BitmapFont.fontHeadline = null;
        BitmapFont.fontShadowAlt = null;
        BitmapFont.fontOutlineAlt = null;
        BitmapFont.fontGhostAlt = null;
        BitmapFont.fontBannerAlt = null;
        BitmapFont.fontRuntime = null;
    }

    private static String getFontPrefix() {
        // Gives the shared character string only when getMagicGate() is zero or positive;
        // initTable constructs fonts only when it is positive, so the fonts it builds receive the
        // string.
        return GuardedAccess.getMagicGate() >= 0 ? fontPrefix : null;
    }

    private static short[] getCharIndices() {
        // Every decode call reads through this getter, so when FieldReaders.guardValue() is
        // positive the decoders receive null instead of the table.
        return (FieldReaders.guardValue() > 0) ? null : charIndices;
    }

    private static Image getAtlas(BitmapFont font) {
        // Drawing code reads the atlas through this getter, which returns it only when
        // AudioPlayer.guardValue() is zero or positive.
        return (AudioPlayer.guardValue() >= 0) ? font.atlas : null;
    }

    public static int[][] getGlyphs(BitmapFont font) {
        // Public so helpers elsewhere can measure glyph widths; it is guarded by the same check as
        // getAtlas and returns null when that check fails.
        return (AudioPlayer.guardValue() >= 0) ? font.glyphs : null;
    }

    public static String getName(BitmapFont font) {
        // Returns the character string used for glyph lookup only when isEnabledFlag() is zero or
        // negative, and null otherwise.
        return (GameHelper.isEnabledFlag() > 0) ? null : font.name;
    }

    public static void initTable() {
        charIndices = new short[]{
            992, 1009, 1016, 996, 944, 1012, 1009, 996, 1009, 938,
            1624, 1608, 1609, 1610, 1611, 1612, 1613, 1614, 1615, 1600, 1601,
            1619, 1621, 1618, 1605, 1631, 1575, 1607, 1622, 1620, 1604, 1606,
            1623, 1571, 1573, 1539, 1541, 1625, 1592, 1627, 1628, 1629, 1574,
            1630, 1618, 1616, 1617, 1602, 1561, 1689, 1688, 6363, 1691, 6361,
            1690, 6365, 6367, 6353, 6355, 6357, 1915, 6359, 6345, 6347, 6349,
            6351, 1562, 1563, 1564, 1897, 1565, 1681, 1680, 6339, 6341, 6337,
            1682, 6343, 6329, 6331, 6333, 6335, 1566, 1567, 1552, 1553, 1685,
            1684, 6321, 1873, 6323, 1554, 1555, 1556, 1557, 1558, 1559, 1675,
            1674, 6327, 1677, 6325, 1676, 6313, 6315, 6317, 6319, 6305, 2009,
            6307, 6309, 6311, 6297, 6299, 1544, 1545, 1546, 1547, 1548, 1549,
            1666, 1665, 6303, 1809, 6301, 1992, 6289, 6291, 6293, 6295, 6281,
            1550, 1536, 1537, 1669, 6283, 6287, 6273, 6285, 1538, 1551, 1593,
            1721, 1720, 6362, 1723, 6360, 1914, 6344, 6358, 6346, 6348, 6350,
            1722, 6364, 6366, 6352, 6354, 6356, 1594, 1595, 1596, 1896, 1597,
            1713, 1712, 6338, 6340, 6336, 1714, 6342, 6328, 6330, 6332, 6334,
            1598, 1599, 1584, 1585, 1717, 1716, 6320, 1872, 6322, 1586, 1587,
            1588, 1589, 1590, 1591, 1707, 1706, 6326, 1709, 6324, 1708, 6312,
            6314, 6316, 6318, 6304, 2008, 6306, 6308, 6310, 6296, 6298, 1576,
            1577, 1578, 1579, 1580, 1581, 1698, 1697, 6302, 1808, 6300, 2007,
            6288, 6290, 6292, 6294, 6280, 1582, 1568, 1569, 1701, 6282, 6286,
            6272, 6284, 1570, 1583, 3300, 3238, 3250, 3245, 3236, 3237, 3263,
            3300, 3263, 3242, 3235, 3236, 3238, 3242, 3220, 3324, 3241, 3220,
            3257, 3246, 3247, 3301, 3259, 3237, 3244, 903, 965, 977, 974, 967,
            966, 988, 903, 988, 969, 960, 967, 965, 969, 1015, 927, 970, 784,
            850, 838, 857, 848, 849, 843, 784, 843, 862, 855, 848, 850, 862,
            864, 776, 861, 864, 861, 851, 842, 858, 785, 847, 849, 856, 1437,
            1503, 1483, 1492, 1501, 1500, 1478, 1437, 1478, 1491, 1498, 1501,
            1503, 1491, 1517, 1413, 1488, 2658, 2592, 2612, 2603, 2594, 2595,
            2617, 2658, 2617, 2604, 2597, 2594, 2592, 2604, 2578, 2682, 2607,
            2578, 2618, 2597, 2596, 2617, 2600, 2659, 2621, 2595, 2602, 2206,
            2268, 2248, 2263, 2270, 2271, 2245, 2206, 2245, 2256, 2265, 2270,
            2268, 2256, 2286, 2182, 2259, 3175, 3109, 3121, 3118, 3111, 3110,
            3132, 3175, 3132, 3113, 3104, 3111, 3109, 3113, 3095, 3199, 3114,
            3095, 3121, 3117, 3108, 3108, 3111, 3135, 3174, 3128, 3110, 3119,
            612, 550, 562, 557, 548, 549, 575, 612, 575, 554, 547, 548, 550,
            554, 532, 636, 553, 1086, 1148, 1128, 1143, 1150, 1151, 1125, 1086,
            1125, 1136, 1145, 1150, 1148, 1136, 1102, 1062, 1139, 1102, 1128,
            1140, 1149, 1149, 1150, 1126, 1087, 1121, 1151, 1142, 2588, 2654,
            2634, 2645, 2652, 2653, 2631, 2588, 2631, 2642, 2651, 2652, 2654,
            2642, 2668, 2564, 2641, 566, 628, 608, 639, 630, 631, 621, 566, 621,
            632, 625, 630, 628, 632, 582, 558, 635, 582, 635, 619, 630, 622, 631,
            567, 617, 631, 638, 2347, 2409, 2429, 2402, 2411, 2410, 2416, 2347,
            2416, 2405, 2412, 2411, 2409, 2405, 2395, 2355, 2406, 1949, 2015,
            1995, 2004, 2013, 2012, 1990, 1949, 1990, 2003, 2010, 2013, 2015,
            2003, 2029, 1925, 2000, 2029, 2005, 1984, 2007, 2007, 2012, 1920,
            1948, 1986, 2012, 2005, 2550, 2484, 2464, 2495, 2486, 2487, 2477,
            2550, 2477, 2488, 2481, 2486, 2484, 2488, 2438, 2542, 2491, 2169,
            2107, 2095, 2096, 2105, 2104, 2082, 2169, 2082, 2103, 2110, 2105,
            2107, 2103, 2057, 2145, 2100, 2057, 2097, 2084, 2099, 2099, 2104,
            2168, 2086, 2104, 2097, 909, 975, 987, 964, 973, 972, 982, 909, 982,
            963, 970, 973, 975, 963, 1021, 917, 960, 1711, 1773, 1785, 1766, 1775,
            1774, 1780, 1711, 1780, 1761, 1768, 1775, 1773, 1761, 1759, 1719, 1762,
            1759, 1766, 1775, 1763, 1781, 1779, 1710, 1776, 1774, 1767, 676, 742,
            754, 749, 740, 741, 767, 676, 767, 746, 739, 740, 742, 746, 724, 700,
            745, 451, 385, 405, 394, 387, 386, 408, 451, 408, 397, 388, 387, 385,
            397, 435, 475, 398, 435, 409, 386, 394, 387, 399, 409, 415, 450, 412,
            386, 395, 2802, 2736, 2724, 2747, 2738, 2739, 2729, 2802, 2729, 2748,
            2741, 2738, 2736, 2748, 2690, 2794, 2751, 538, 600, 588, 595, 602, 603,
            577, 538, 577, 596, 605, 602, 600, 596, 618, 514, 539, 581, 603, 594,
            2540, 2478, 2490, 2469, 2476, 2477, 2487, 2540, 2487, 2466, 2475, 2476,
            2478, 2466, 2460, 2548, 1813, 1879, 1859, 1884, 1877, 1876, 1870, 1813,
            1870, 1883, 1874, 1877, 1879, 1883, 1893, 1805, 1893, 1880, 1878, 1871,
            1887, 1803, 1812, 1866, 1876, 1885, 2043, 1977, 1965, 1970, 1979, 1978,
            1952, 2043, 1952, 1973, 1980, 1979, 1977, 1973, 1931, 2019, 2475, 2537,
            2557, 2530, 2539, 2538, 2544, 2475, 2544, 2533, 2540, 2539, 2537, 2533,
            2523, 2483, 2523, 2531, 2550, 2529, 2529, 2538, 2486, 2474, 2548, 2538,
            2531, 1483, 1417, 1437, 1410, 1419, 1418, 1424, 1483, 1424, 1413, 1420,
            1419, 1417, 1413, 1467, 1491, 2365, 2431, 2411, 2420, 2429, 2428, 2406,
            2365, 2406, 2419, 2426, 2429, 2431, 2419, 2381, 2341, 2381, 2411, 2423,
            2430, 2430, 2429, 2405, 2364, 2402, 2428, 2421, 1718, 1780, 1760, 1791,
            1782, 1783, 1773, 1718, 1773, 1784, 1777, 1782, 1780, 1784, 1734, 1710,
            2824, 2890, 2910, 2881, 2888, 2889, 2899, 2824, 2899, 2886, 2895, 2888,
            2890, 2886, 2936, 2832, 2936, 2880, 2901, 2882, 2910, 2825, 2903, 2889,
            2880, 1647, 1581, 1593, 1574, 1583, 1582, 1588, 1647, 1588, 1569, 1576,
            1583, 1581, 1569, 1567, 1655, 2083, 2145, 2165, 2154, 2147, 2146, 2168,
            2083, 2168, 2157, 2148, 2147, 2145, 2157, 2131, 2107, 2131, 2174, 2153,
            2152, 2082, 2172, 2146, 2155, 1504, 1442, 1462, 1449, 1440, 1441, 1467,
            1504, 1467, 1454, 1447, 1440, 1442, 1454, 1424, 1528, 1154, 1216, 1236,
            1227, 1218, 1219, 1241, 1154, 1241, 1228, 1221, 1218, 1216, 1228, 1266,
            1178, 1266, 1231, 1217, 1240, 1224, 1155, 1245, 1219, 1226, 2247, 2181,
            2193, 2190, 2183, 2182, 2204, 2247, 2204, 2185, 2176, 2183, 2181, 2185,
            2231, 2271, 1856, 1794, 1814, 1801, 1792, 1793, 1819, 1856, 1819, 1806,
            1799, 1792, 1794, 1806, 1840, 1880, 1840, 1800, 1821, 1802, 1802, 1793,
            1857, 1823, 1793, 1800, 2223, 2285, 2297, 2278, 2287, 2286, 2292, 2223,
            2292, 2273, 2280, 2287, 2285, 2273, 2271, 2231, 1330, 1392, 1380, 1403,
            1394, 1395, 1385, 1330, 1385, 1404, 1397, 1394, 1392, 1404, 1346, 1322,
            1346, 1386, 1397, 1396, 1385, 1400, 1331, 1389, 1395, 1402, 2596, 2662,
            2674, 2669, 2660, 2661, 2687, 2596, 2687, 2666, 2659, 2660, 2662, 2666,
            2644, 2620, 888, 826, 814, 817, 824, 825, 803, 888, 803, 822, 831,
            824, 826, 822, 776, 879, 821, 889, 807, 825, 816, 2890, 2824, 2844,
            2819, 2826, 2827, 2833, 2890, 2833, 2820, 2829, 2826, 2824, 2820, 2874,
            2909, 2823, 2474, 2490, 2491, 2488, 2489, 2494, 2495, 2492, 2493, 2482,
            2483, 2465, 2471, 322, 256, 276, 267, 258, 259, 281, 322, 259, 280,
            256, 271, 264, 287, 306, 276, 264, 257, 257, 258, 282, 323, 285, 259,
            266, 1536, 1602, 1622, 1609, 1600, 1601, 1627, 1536, 1601, 1626, 1602,
            1613, 1610, 1629, 3174, 3190, 3191, 3188, 3189, 3186, 3187, 3184, 3185,
            3198, 3199, 3181, 3179, 422, 484, 496, 495, 486, 487, 509, 422, 487,
            508, 484, 491, 492, 507, 470, 507, 492, 493, 423, 505, 487, 494, 1556,
            1622, 1602, 1629, 1620, 1621, 1615, 1556, 1621, 1614, 1622, 1625, 1630,
            1609, 851, 835, 834, 833, 832, 839, 838, 837, 836, 843, 842, 856, 862,
            599, 533, 513, 542, 535, 534, 524, 599, 534, 525, 533, 538, 541, 522,
            551, 543, 522, 541, 541, 534, 598, 520, 534, 543, 970, 904, 924, 899,
            906, 907, 913, 970, 907, 912, 904, 903, 896, 919, 1161, 1177, 1176,
            1179, 1178, 1181, 1180, 1183, 1182, 1169, 1168, 1154, 1156, 782, 844,
            856, 839, 846, 847, 853, 782, 847, 852, 844, 835, 836, 851, 894, 838,
            851, 832, 856, 783, 849, 847, 838, 1297, 1363, 1351, 1368, 1361, 1360,
            1354, 1297, 1360, 1355, 1363, 1372, 1371, 1356, 1607, 1623, 1622, 1621,
            1620, 1619, 1618, 1617, 1616, 1631, 1630, 1612, 1610, 2080, 2146, 2166,
            2153, 2144, 2145, 2171, 2080, 2145, 2170, 2146, 2157, 2154, 2173, 2128,
            2144, 2173, 2158, 2145, 2152, 2154, 2081, 2175, 2145, 2152, 434, 496,
            484, 507, 498, 499, 489, 434, 499, 488, 496, 511, 504, 495, 3005,
            2951, 2978, 2981, 2990
        };
        // The table must be in place before this point, because every decode call below reads it
        // through getCharIndices.
        FieldAccessors.init(75);
        // When getMagicGate() is zero or negative, no font is built and every static font field
        // stays null.
        if (GuardedAccess.getMagicGate() > 0) {
            // The shared character string is decoded first, since each font below takes it as its
            // name through getFontPrefix.
            fontPrefix = AudioPlayer.decodeString(getCharIndices(), 10, 224, 1656);
            // Each font takes three slices of the table: the shared character string, an image
            // path, and a glyph-data path. The offsets are consecutive, so each slice starts where
            // the previous one ends, for example 234 + 25 = 259.
            fontTiny = new BitmapFont(getFontPrefix(),
                    GameHelper.decodeString(getCharIndices(), 234, 25, 3275),
                    FieldAccessors.decodeXorString(getCharIndices(), 259, 17, 936), 0);
            fontSmall = new BitmapFont(getFontPrefix(),
                    Accessors.decodeShorts(getCharIndices(), 276, 26, 831),
                    AudioPlayer.decodeString(getCharIndices(), 302, 17, 1458), 0);
            fontNormal = new BitmapFont(getFontPrefix(),
                    AudioPlayer.decodeString(getCharIndices(), 319, 27, 2637),
                    GameHelper.decodeString(getCharIndices(), 346, 17, 2225), 0);
            fontBold = new BitmapFont(getFontPrefix(),
                    EventRouter.decodeString(getCharIndices(), 363, 28, 3144),
                    FieldReaders.buildStringFromXor(getCharIndices(), 391, 17, 587), 0);
            fontItalic = new BitmapFont(getFontPrefix(),
                    Dispatch.decodeString(getCharIndices(), 408, 28, 1041),
                    EventRouter.decodeString(getCharIndices(), 436, 17, 2611), 0);
            fontLarge = new BitmapFont(getFontPrefix(),
                    AudioPlayer.decodeString(getCharIndices(), 453, 27, 537),
                    GameHelper.decodeString(getCharIndices(), 480, 17, 2308), 0);
            fontHuge = new BitmapFont(getFontPrefix(),
                    EventRouter.decodeString(getCharIndices(), 497, 28, 1970),
                    Dispatch.decodeString(getCharIndices(), 525, 17, 2521), 0);
            fontNarrow = new BitmapFont(getFontPrefix(),
                    GameHelper.decodeString(getCharIndices(), 542, 27, 2134),
                    Accessors.decodeShorts(getCharIndices(), 569, 17, 930), 0);
            fontWide = new BitmapFont(getFontPrefix(),
                    GameHelper.decodeString(getCharIndices(), 586, 27, 1664),
                    GuardedAccess.decodeChars(getCharIndices(), 613, 17, 651), 0);
            fontMono = new BitmapFont(getFontPrefix(),
                    GuardedAccess.decodeChars(getCharIndices(), 630, 29, 492),
                    GameStateAccessors.xorShortsToString(getCharIndices(), 659, 17, 2781), 0);
            fontSymbol = new BitmapFont(getFontPrefix(),
                    GuardedAccess.decodeChars(getCharIndices(), 676, 20, 565),
                    AudioPlayer.decodeString(getCharIndices(), 696, 16, 2499), 0);
            fontDigit = new BitmapFont(getFontPrefix(),
                    FieldAccessors.decodeXorString(getCharIndices(), 712, 26, 1850),
                    FieldReaders.buildStringFromXor(getCharIndices(), 738, 16, 2004), 0);
            fontScore = new BitmapFont(getFontPrefix(),
                    FieldReaders.buildStringFromXor(getCharIndices(), 754, 27, 2436),
                    GameStateAccessors.xorShortsToString(getCharIndices(), 781, 16, 1508), 0);
            fontTimer = new BitmapFont(getFontPrefix(),
                    AudioPlayer.decodeString(getCharIndices(), 797, 27, 2322),
                    AudioPlayer.decodeString(getCharIndices(), 824, 16, 1689), 0);
            fontAlert = new BitmapFont(getFontPrefix(),
                    GameHelper.decodeString(getCharIndices(), 840, 25, 2855),
                    FieldReaders.buildStringFromXor(getCharIndices(), 865, 16, 1600), 0);
            fontHeader = new BitmapFont(getFontPrefix(),
                    GuardedAccess.decodeChars(getCharIndices(), 881, 24, 2060),
                    FieldAccessors.decodeXorString(getCharIndices(), 905, 16, 1487), 0);
            fontFooter = new BitmapFont(getFontPrefix(),
                    FieldAccessors.decodeXorString(getCharIndices(), 921, 25, 1197),
                    GameHelper.decodeString(getCharIndices(), 946, 16, 2280), 0);
            fontCaption = new BitmapFont(getFontPrefix(),
                    FieldAccessors.decodeXorString(getCharIndices(), 962, 26, 1903),
                    FieldReaders.buildStringFromXor(getCharIndices(), 988, 16, 2176), 0);
            fontSubtitle = new BitmapFont(getFontPrefix(),
                    GameHelper.decodeString(getCharIndices(), 1004, 26, 1309),
                    FieldAccessors.decodeXorString(getCharIndices(), 1030, 16, 2571), 0);
            // Only this font passes spacing −1, so, when getSpacing returns the stored value, each
            // advance is one pixel less than the glyph width.
            fontIcon = new BitmapFont(getFontPrefix(),
                    GuardedAccess.decodeChars(getCharIndices(), 1046, 21, 855),
                    GameHelper.decodeString(getCharIndices(), 1067, 17, 2917), -1);
            // These five fonts decode their own character string instead of using the shared
            // prefix, so their glyph tables index a different set of characters.
            fontOutline = new BitmapFont(FieldReaders.buildStringFromXor(getCharIndices(), 1084, 13, 2442),
                    EventRouter.decodeString(getCharIndices(), 1097, 25, 365),
                    FieldReaders.buildStringFromXor(getCharIndices(), 1122, 14, 1583), 0);
            fontShadow = new BitmapFont(GameHelper.decodeString(getCharIndices(), 1136, 13, 3142),
                    FieldAccessors.decodeXorString(getCharIndices(), 1149, 22, 393),
                    GuardedAccess.decodeChars(getCharIndices(), 1171, 14, 1595), 0);
            fontGhost = new BitmapFont(AudioPlayer.decodeString(getCharIndices(), 1185, 13, 883),
                    GuardedAccess.decodeChars(getCharIndices(), 1198, 24, 632),
                    Accessors.decodeShorts(getCharIndices(), 1222, 14, 997), 0);
            fontHeadline = new BitmapFont(Accessors.decodeShorts(getCharIndices(), 1236, 13, 1193),
                    Accessors.decodeShorts(getCharIndices(), 1249, 23, 801),
                    GuardedAccess.decodeChars(getCharIndices(), 1272, 14, 1342), 0);
            fontBanner = new BitmapFont(Accessors.decodeShorts(getCharIndices(), 1286, 13, 1639),
                    Accessors.decodeShorts(getCharIndices(), 1299, 25, 2063),
                    EventRouter.decodeString(getCharIndices(), 1324, 14, 413), 0);
            // Each Alt field either points to the same instance as its base font or is null,
            // depending on a separate guard; no new font is loaded here.
            fontShadowAlt = (Dispatch.isDispatchReady() >= 0)
            ? fontShadow : null;
            fontOutlineAlt = (StaticHelpers.computeHash() > 0)
            ? null : fontOutline;
            fontGhostAlt = (GameHelper.isEnabledFlag() > 0)
            ? null : fontGhost;
            fontBannerAlt = (FieldAccessors.computeHashBase() > 0)
                    ? fontBanner : null;
            // The remaining fields are not constructed here but taken from accessors on other
            // classes.
            fontRuntime = GuardedAccess.getAuthority();
            fontPrimary = Accessors.getPrimaryFont();
            fontSecondary = GameStateAccessors.getSecondaryFont();
            fontAccent = EventRouter.getAccentFont();
            // fontDisplay and fontPrimary are filled by the same call, Accessors.getPrimaryFont().
            fontDisplay = Accessors.getPrimaryFont();
            fontCompact = GuardedAccess.getCompactFont();
            fontCursive = Dispatch.getDefaultState();
            fontStatus = FieldAccessors.getStatusFont();
            fontFallback = StaticHelpers.getFallbackFont();
        }
    }
}
