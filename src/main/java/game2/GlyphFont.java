/*
 * Loads bitmap fonts and draws, aligns, outlines and wraps text with them. Each font pairs an
 * image with a table of glyph rectangles read from a metrics stream, plus a string whose character
 * positions give the glyph index for each character. The static initializer fills a short table,
 * decodes slices of it into the font paths, and builds the shared instances; the remaining public
 * slots are then taken from accessors in other classes. Drawing looks up a glyph per character,
 * copies that rectangle out of the image and advances by the glyph width plus the style spacing.
 * clears drops every static reference.
 */
package game2;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class GlyphFont {
    /**
     * These eight public slots are not built here directly; the end of cinitclone assigns them
     * from accessors in other classes.
     */
    public static GlyphFont defaultFont;
    public static GlyphFont boldFont;
    public static GlyphFont titleFont;
    public static GlyphFont captionFont;
    public static GlyphFont menuFont;
    public static GlyphFont headerFont;
    public static GlyphFont footerFont;
    public static GlyphFont labelFont;

    /**
     * Decoded once in cinitclone and passed as the name argument, which is the character-lookup
     * string, for every font from tinyFont through pixelFont.
     */
    private static String basePath;
    /**
     * The four private fonts are reachable from outside only through the primaryFont,
     * secondaryFont, tertiaryFont and accentFont aliases.
     */
    private static GlyphFont smallFont;
    private static GlyphFont mediumFont;
    private static GlyphFont largeFont;
    private static GlyphFont heavyFont;
    public static GlyphFont tinyFont;
    public static GlyphFont monoFont;
    public static GlyphFont italicFont;
    public static GlyphFont outlineFont;
    public static GlyphFont shadowFont;
    public static GlyphFont narrowFont;
    public static GlyphFont wideFont;
    public static GlyphFont symbolFont;
    public static GlyphFont scoreFont;
    public static GlyphFont hudFont;
    public static GlyphFont chatFont;
    public static GlyphFont alertFont;
    public static GlyphFont noticeFont;
    public static GlyphFont tooltipFont;
    public static GlyphFont bannerFont;
    public static GlyphFont dialogFont;
    public static GlyphFont buttonFont;
    public static GlyphFont statusFont;
    public static GlyphFont fieldFont;
    /**
     * Source for every decoded string here. Slices are consecutive: each decode call starts where
     * the previous one ended, for example 10 + 224 = 234 and 234 + 25 = 259.
     */
    private static short[] codeTable;
    public static GlyphFont pixelFont;
    public static GlyphFont iconFont;
    public static GlyphFont primaryFont;
    public static GlyphFont secondaryFont;
    public static GlyphFont tertiaryFont;
    public static GlyphFont accentFont;
    public static GlyphFont fallbackFont;

    /**
     * Extra pixels added after each glyph's width when advancing; cinitclone passes 0 for every
     * font except pixelFont, which gets -1.
     */
    private int style;
    /**
     * Ends up as the height of the last glyph read, not the tallest; stays 0 when the metrics hold
     * no glyphs or fail to load.
     */
    private int lineHeight;
    private Image image;
    private String name;
    // one entry per glyph: x, y, width, height inside the font image
    private int[][] glyphs;
    private String path;

    static { Static.regClass(66); cinitclone(); }

    /**
     * Must fill codeTable before anything else, because every decode call below reads it through
     * getCodeTable.
     */
    public static void cinitclone() { codeTable=new short[]{992,1009,1016,996,944,1012,1009,996,1009,938,1624,1608,1609,1610,1611,1612,1613,1614,1615,1600,1601,1619,1621,1618,1605,1631,1575,1607,1622,1620,1604,1606,1623,1571,1573,1539,1541,1625,1592,1627,1628,1629,1574,1630,1618,1616,1617,1602,1561,1689,1688,6363,1691,6361,1690,6365,6367,6353,6355,6357,1915,6359,6345,6347,6349,6351,1562,1563,1564,1897,1565,1681,1680,6339,6341,6337,1682,6343,6329,6331,6333,6335,1566,1567,1552,1553,1685,1684,6321,1873,6323,1554,1555,1556,1557,1558,1559,1675,1674,6327,1677,6325,1676,6313,6315,6317,6319,6305,2009,6307,6309,6311,6297,6299,1544,1545,1546,1547,1548,1549,1666,1665,6303,1809,6301,1992,6289,6291,6293,6295,6281,1550,1536,1537,1669,6283,6287,6273,6285,1538,1551,1593,1721,1720,6362,1723,6360,1914,6344,6358,6346,6348,6350,1722,6364,6366,6352,6354,6356,1594,1595,1596,1896,1597,1713,1712,6338,6340,6336,1714,6342,6328,6330,6332,6334,1598,1599,1584,1585,1717,1716,6320,1872,6322,1586,1587,1588,1589,1590,1591,1707,1706,6326,1709,6324,1708,6312,6314,6316,6318,6304,2008,6306,6308,6310,6296,6298,1576,1577,1578,1579,1580,1581,1698,1697,6302,1808,6300,2007,6288,6290,6292,6294,6280,1582,1568,1569,1701,6282,6286,6272,6284,1570,1583,3300,3238,3250,3245,3236,3237,3263,3300,3263,3242,3235,3236,3238,3242,3220,3324,3241,3220,3257,3246,3247,3301,3259,3237,3244,903,965,977,974,967,966,988,903,988,969,960,967,965,969,1015,927,970,784,850,838,857,848,849,843,784,843,862,855,848,850,862,864,776,861,864,861,851,842,858,785,847,849,856,1437,1503,1483,1492,1501,1500,1478,1437,1478,1491,1498,1501,1503,1491,1517,1413,1488,2658,2592,2612,2603,2594,2595,2617,2658,2617,2604,2597,2594,2592,2604,2578,2682,2607,2578,2618,2597,2596,2617,2600,2659,2621,2595,2602,2206,2268,2248,2263,2270,2271,2245,2206,2245,2256,2265,2270,2268,2256,2286,2182,2259,3175,3109,3121,3118,3111,3110,3132,3175,3132,3113,3104,3111,3109,3113,3095,3199,3114,3095,3121,3117,3108,3108,3111,3135,3174,3128,3110,3119,612,550,562,557,548,549,575,612,575,554,547,548,550,554,532,636,553,1086,1148,1128,1143,1150,1151,1125,1086,1125,1136,1145,1150,1148,1136,1102,1062,1139,1102,1128,1140,1149,1149,1150,1126,1087,1121,1151,1142,2588,2654,2634,2645,2652,2653,2631,2588,2631,2642,2651,2652,2654,2642,2668,2564,2641,566,628,608,639,630,631,621,566,621,632,625,630,628,632,582,558,635,582,635,619,630,622,631,567,617,631,638,2347,2409,2429,2402,2411,2410,2416,2347,2416,2405,2412,2411,2409,2405,2395,2355,2406,1949,2015,1995,2004,2013,2012,1990,1949,1990,2003,2010,2013,2015,2003,2029,1925,2000,2029,2005,1984,2007,2007,2012,1920,1948,1986,2012,2005,2550,2484,2464,2495,2486,2487,2477,2550,2477,2488,2481,2486,2484,2488,2438,2542,2491,2169,2107,2095,2096,2105,2104,2082,2169,2082,2103,2110,2105,2107,2103,2057,2145,2100,2057,2097,2084,2099,2099,2104,2168,2086,2104,2097,909,975,987,964,973,972,982,909,982,963,970,973,975,963,1021,917,960,1711,1773,1785,1766,1775,1774,1780,1711,1780,1761,1768,1775,1773,1761,1759,1719,1762,1759,1766,1775,1763,1781,1779,1710,1776,1774,1767,676,742,754,749,740,741,767,676,767,746,739,740,742,746,724,700,745,451,385,405,394,387,386,408,451,408,397,388,387,385,397,435,475,398,435,409,386,394,387,399,409,415,450,412,386,395,2802,2736,2724,2747,2738,2739,2729,2802,2729,2748,2741,2738,2736,2748,2690,2794,2751,538,600,588,595,602,603,577,538,577,596,605,602,600,596,618,514,539,581,603,594,2540,2478,2490,2469,2476,2477,2487,2540,2487,2466,2475,2476,2478,2466,2460,2548,1813,1879,1859,1884,1877,1876,1870,1813,1870,1883,1874,1877,1879,1883,1893,1805,1893,1880,1878,1871,1887,1803,1812,1866,1876,1885,2043,1977,1965,1970,1979,1978,1952,2043,1952,1973,1980,1979,1977,1973,1931,2019,2475,2537,2557,2530,2539,2538,2544,2475,2544,2533,2540,2539,2537,2533,2523,2483,2523,2531,2550,2529,2529,2538,2486,2474,2548,2538,2531,1483,1417,1437,1410,1419,1418,1424,1483,1424,1413,1420,1419,1417,1413,1467,1491,2365,2431,2411,2420,2429,2428,2406,2365,2406,2419,2426,2429,2431,2419,2381,2341,2381,2411,2423,2430,2430,2429,2405,2364,2402,2428,2421,1718,1780,1760,1791,1782,1783,1773,1718,1773,1784,1777,1782,1780,1784,1734,1710,2824,2890,2910,2881,2888,2889,2899,2824,2899,2886,2895,2888,2890,2886,2936,2832,2936,2880,2901,2882,2910,2825,2903,2889,2880,1647,1581,1593,1574,1583,1582,1588,1647,1588,1569,1576,1583,1581,1569,1567,1655,2083,2145,2165,2154,2147,2146,2168,2083,2168,2157,2148,2147,2145,2157,2131,2107,2131,2174,2153,2152,2082,2172,2146,2155,1504,1442,1462,1449,1440,1441,1467,1504,1467,1454,1447,1440,1442,1454,1424,1528,1154,1216,1236,1227,1218,1219,1241,1154,1241,1228,1221,1218,1216,1228,1266,1178,1266,1231,1217,1240,1224,1155,1245,1219,1226,2247,2181,2193,2190,2183,2182,2204,2247,2204,2185,2176,2183,2181,2185,2231,2271,1856,1794,1814,1801,1792,1793,1819,1856,1819,1806,1799,1792,1794,1806,1840,1880,1840,1800,1821,1802,1802,1793,1857,1823,1793,1800,2223,2285,2297,2278,2287,2286,2292,2223,2292,2273,2280,2287,2285,2273,2271,2231,1330,1392,1380,1403,1394,1395,1385,1330,1385,1404,1397,1394,1392,1404,1346,1322,1346,1386,1397,1396,1385,1400,1331,1389,1395,1402,2596,2662,2674,2669,2660,2661,2687,2596,2687,2666,2659,2660,2662,2666,2644,2620,888,826,814,817,824,825,803,888,803,822,831,824,826,822,776,879,821,889,807,825,816,2890,2824,2844,2819,2826,2827,2833,2890,2833,2820,2829,2826,2824,2820,2874,2909,2823,2474,2490,2491,2488,2489,2494,2495,2492,2493,2482,2483,2465,2471,322,256,276,267,258,259,281,322,259,280,256,271,264,287,306,276,264,257,257,258,282,323,285,259,266,1536,1602,1622,1609,1600,1601,1627,1536,1601,1626,1602,1613,1610,1629,3174,3190,3191,3188,3189,3186,3187,3184,3185,3198,3199,3181,3179,422,484,496,495,486,487,509,422,487,508,484,491,492,507,470,507,492,493,423,505,487,494,1556,1622,1602,1629,1620,1621,1615,1556,1621,1614,1622,1625,1630,1609,851,835,834,833,832,839,838,837,836,843,842,856,862,599,533,513,542,535,534,524,599,534,525,533,538,541,522,551,543,522,541,541,534,598,520,534,543,970,904,924,899,906,907,913,970,907,912,904,903,896,919,1161,1177,1176,1179,1178,1181,1180,1183,1182,1169,1168,1154,1156,782,844,856,839,846,847,853,782,847,852,844,835,836,851,894,838,851,832,856,783,849,847,838,1297,1363,1351,1368,1361,1360,1354,1297,1360,1355,1363,1372,1371,1356,1607,1623,1622,1621,1620,1619,1618,1617,1616,1631,1630,1612,1610,2080,2146,2166,2153,2144,2145,2171,2080,2145,2170,2146,2157,2154,2173,2128,2144,2173,2158,2145,2152,2154,2081,2175,2145,2152,434,496,484,507,498,499,489,434,499,488,496,511,504,495,3005,2951,2978,2981,2990}; StaticFieldAccessors.prepare(75);
        // When gateValue() is not positive, nothing below runs and every font slot keeps its
        // current value.
        if (ValueAccessors.gateValue() > 0) {
            // basePath has to be set before the constructor calls that follow, since each reads it
            // through getBasePath.
            basePath = Platform.decode(getCodeTable(), 10, 224, 1656);
            // Each font gets the shared lookup string, a decoded image path and a decoded metrics
            // name; style 0 means glyphs are placed exactly their width apart.
            tinyFont = new GlyphFont(getBasePath(), GuardedAccessors.decode(getCodeTable(), 234, 25, 3275), StaticFieldAccessors.decode(getCodeTable(), 259, 17, 936), 0);
            monoFont = new GlyphFont(getBasePath(), GuardedAccess.decode(getCodeTable(), 276, 26, 831), Platform.decode(getCodeTable(), 302, 17, 1458), 0);
            italicFont = new GlyphFont(getBasePath(), Platform.decode(getCodeTable(), 319, 27, 2637), GuardedAccessors.decode(getCodeTable(), 346, 17, 2225), 0);
            outlineFont = new GlyphFont(getBasePath(), CommandRouter.decode(getCodeTable(), 363, 28, 3144), FieldAccessor.decode(getCodeTable(), 391, 17, 587), 0);
            shadowFont = new GlyphFont(getBasePath(), FontSource.decode(getCodeTable(), 408, 28, 1041), CommandRouter.decode(getCodeTable(), 436, 17, 2611), 0);
            narrowFont = new GlyphFont(getBasePath(), Platform.decode(getCodeTable(), 453, 27, 537), GuardedAccessors.decode(getCodeTable(), 480, 17, 2308), 0);
            wideFont = new GlyphFont(getBasePath(), CommandRouter.decode(getCodeTable(), 497, 28, 1970), FontSource.decode(getCodeTable(), 525, 17, 2521), 0);
            symbolFont = new GlyphFont(getBasePath(), GuardedAccessors.decode(getCodeTable(), 542, 27, 2134), GuardedAccess.decode(getCodeTable(), 569, 17, 930), 0);
            scoreFont = new GlyphFont(getBasePath(), GuardedAccessors.decode(getCodeTable(), 586, 27, 1664), ValueAccessors.decode(getCodeTable(), 613, 17, 651), 0);
            hudFont = new GlyphFont(getBasePath(), ValueAccessors.decode(getCodeTable(), 630, 29, 492), StateAccessors.decode(getCodeTable(), 659, 17, 2781), 0);
            chatFont = new GlyphFont(getBasePath(), ValueAccessors.decode(getCodeTable(), 676, 20, 565), Platform.decode(getCodeTable(), 696, 16, 2499), 0);
            alertFont = new GlyphFont(getBasePath(), StaticFieldAccessors.decode(getCodeTable(), 712, 26, 1850), FieldAccessor.decode(getCodeTable(), 738, 16, 2004), 0);
            noticeFont = new GlyphFont(getBasePath(), FieldAccessor.decode(getCodeTable(), 754, 27, 2436), StateAccessors.decode(getCodeTable(), 781, 16, 1508), 0);
            tooltipFont = new GlyphFont(getBasePath(), Platform.decode(getCodeTable(), 797, 27, 2322), Platform.decode(getCodeTable(), 824, 16, 1689), 0);
            bannerFont = new GlyphFont(getBasePath(), GuardedAccessors.decode(getCodeTable(), 840, 25, 2855), FieldAccessor.decode(getCodeTable(), 865, 16, 1600), 0);
            dialogFont = new GlyphFont(getBasePath(), ValueAccessors.decode(getCodeTable(), 881, 24, 2060), StaticFieldAccessors.decode(getCodeTable(), 905, 16, 1487), 0);
            buttonFont = new GlyphFont(getBasePath(), StaticFieldAccessors.decode(getCodeTable(), 921, 25, 1197), GuardedAccessors.decode(getCodeTable(), 946, 16, 2280), 0);
            statusFont = new GlyphFont(getBasePath(), StaticFieldAccessors.decode(getCodeTable(), 962, 26, 1903), FieldAccessor.decode(getCodeTable(), 988, 16, 2176), 0);
            fieldFont = new GlyphFont(getBasePath(), GuardedAccessors.decode(getCodeTable(), 1004, 26, 1309), StaticFieldAccessors.decode(getCodeTable(), 1030, 16, 2571), 0);
            // Style -1 makes pixelFont glyphs overlap by one pixel: a glyph of width 6 advances
            // the pen by 5.
            pixelFont = new GlyphFont(getBasePath(), ValueAccessors.decode(getCodeTable(), 1046, 21, 855), GuardedAccessors.decode(getCodeTable(), 1067, 17, 2917), -1);
            // From here on each font uses its own decoded lookup string instead of basePath.
            smallFont = new GlyphFont(FieldAccessor.decode(getCodeTable(), 1084, 13, 2442), CommandRouter.decode(getCodeTable(), 1097, 25, 365), FieldAccessor.decode(getCodeTable(), 1122, 14, 1583), 0);
            mediumFont = new GlyphFont(GuardedAccessors.decode(getCodeTable(), 1136, 13, 3142), StaticFieldAccessors.decode(getCodeTable(), 1149, 22, 393), ValueAccessors.decode(getCodeTable(), 1171, 14, 1595), 0);
            largeFont = new GlyphFont(Platform.decode(getCodeTable(), 1185, 13, 883), ValueAccessors.decode(getCodeTable(), 1198, 24, 632), GuardedAccess.decode(getCodeTable(), 1222, 14, 997), 0);
            iconFont = new GlyphFont(GuardedAccess.decode(getCodeTable(), 1236, 13, 1193), GuardedAccess.decode(getCodeTable(), 1249, 23, 801), ValueAccessors.decode(getCodeTable(), 1272, 14, 1342), 0);
            heavyFont = new GlyphFont(GuardedAccess.decode(getCodeTable(), 1286, 13, 1639), GuardedAccess.decode(getCodeTable(), 1299, 25, 2063), CommandRouter.decode(getCodeTable(), 1324, 14, 413), 0);
            // Each alias is either the matching private font or null, depending on the state value
            // checked for it.
            primaryFont = (FontSource.availability() >= 0 ? mediumFont : null);
            secondaryFont = (ConfigAccess.configValue() <= 0 ? smallFont : null);
            tertiaryFont = (GuardedAccessors.guardValue() <= 0 ? largeFont : null);
            accentFont = (StaticFieldAccessors.stateFlag() > 0 ? heavyFont : null);
            // These assignments run after every font above exists, so any of them may return one
            // of those instances.
            fallbackFont = ValueAccessors.resolveFont();
            defaultFont = GuardedAccess.currentFont();
            boldFont = StateAccessors.stateFont();
            titleFont = CommandRouter.routedFont();
            captionFont = GuardedAccess.currentFont();
            menuFont = ValueAccessors.resolveAltFont();
            headerFont = FontSource.sourceFont();
            footerFont = StaticFieldAccessors.storedFont();
            labelFont = ConfigAccess.configFont();
        }
    }

    /**
     * Stores the lookup string, style and image path, loads the image, then reads the metrics: a
     * glyph count followed by four values per glyph. Failures inside the metrics read are handled
     * by the inner catch; anything else is reported and logged with the path.
     */
    private GlyphFont(String name, String path, String metricsName, int style) {
        try {
            this.name = name;
            this.style = style;
            this.path = path;
            // The image path is passed on only when configValue() is zero or less; otherwise null
            // goes to the loader.
            String imagePath = (ConfigAccess.configValue()<=0 ? this.path : null);
            // The image is loaded only when computeMask() is negative; otherwise it stays null.
            image = (CommandRouter.computeMask()<0 ? ResourceLoader.loadImageSafe(imagePath) : null);
            DataInputStream dis = null;
            try {
                dis = new DataInputStream(ConfigAccess.openStream((metricsName)));
                // The first value read is the glyph count; a negative count throws, leaving glyphs
                // null and sending control to the inner catch.
                glyphs = new int[StaticFieldAccessors.readValue(dis)][];
                for (int i = 0; i < getGlyphs(this).length; i++) {
                    getGlyphs(this)[i] = new int[4];
                    getGlyphs(this)[i][0] = StaticFieldAccessors.readValue(dis);
                    getGlyphs(this)[i][1] = StaticFieldAccessors.readValue(dis);
                    getGlyphs(this)[i][2] = StaticFieldAccessors.readValue(dis);
                    getGlyphs(this)[i][3] = StaticFieldAccessors.readValue(dis);
                    // Overwritten on every pass, so heights 8, 9, 7 leave lineHeight at 7.
                    this.lineHeight = getGlyphs(this)[i][3];
                }
            } catch (Exception e) {
                // the stream is only closed when opening or reading the metrics failed
                try {
                    ValueAccessors.closeStream(dis);
                } catch (IOException ex) {
                    GuardedAccess.reportError(ex);
                }
            }
        } catch (Exception e) {
            // Reached only for failures outside the metrics read, such as the image load.
            GuardedAccess.reportError(e);
            // The logged message joins the first ten table entries, decoded, with the image path
            // of the failing font.
            ValueAccessors.printLine(CommandRouter.logTarget(), ValueAccessors.concatStrings(Platform.decode(getCodeTable(), 0, 10, 912), GuardedAccessors.safeString(path)));
        }
    }

    /**
     * Returns null instead of the table whenever guardHash() is positive; every decode call
     * receives that result.
     */
    private static short[] getCodeTable() { return (FieldAccessor.guardHash()>0 ? null : codeTable); }
    /**
     * Returns the font's spacing only when guardLevel() is negative, otherwise 0, so the pen then
     * advances by glyph width alone.
     */
    public static int getStyle(GlyphFont f) { return (GuardedAccess.guardLevel()<0 ? f.style : 0); }
    private static String getBasePath() { return (ValueAccessors.gateValue()>=0 ? basePath : null); }
    /**
     * The transform and anchor parameters are not used: the region is always drawn with transform
     * 0 and anchor 0x14, and only when computeMask() is zero or less.
     */
    private static void drawGlyph(Graphics2 g, Object src, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int dstX, int dstY, int anchor) { if (CommandRouter.computeMask()<=0) g.drawRegion((Image) src, srcX, srcY, srcWidth, srcHeight, 0, dstX, dstY, 0x14); }
    private static Image getImage(GlyphFont f) { return (Platform.stateValue()>=0 ? f.image : null); }
    /**
     * Returns null when stateValue() is negative, and the drawing and constructor loops index
     * straight into the result.
     */
    public static int[][] getGlyphs(GlyphFont f) { return (Platform.stateValue()>=0 ? f.glyphs : null); }
    public static String getName(GlyphFont f) { return (GuardedAccessors.guardValue()>0 ? null : f.name); }
    /**
     * Returns 0 unless gateValue() is positive.
     */
    public final int getLineHeight() { return (ValueAccessors.gateValue()>0 ? lineHeight : 0); }
    /**
     * Passes its arguments on with a fixed mode of 2; the drawing itself happens in
     * GuardedAccessors.drawText.
     */
    public final void drawString(Graphics2 g, String s, int x, int y) { GuardedAccessors.drawText(this, g, s, x, y, 2); }

    /**
     * Align 0 draws from x, 1 ends the text at x, and any other value centres it on x. With a
     * string 40 wide and x = 100, align 1 starts at 60 and align 2 at 80.
     */
    public final void drawStringAligned(Graphics2 g, String s, int x, int y, int align) {
        int strlen = ConfigAccess.stringLength(s);
        if (align != 0) {
            if (align == 1) {
                x -= GuardedAccessors.stringWidth(this, s);
            } else {
                x -= GuardedAccessors.stringWidth(this, s)>>1;
            }
        }
        int dstX = x;
        for (int i = 0; i < strlen; ++i) {
            // A character missing from the lookup string gives -1, which is mapped to glyph 0, so
            // unknown characters draw as the first glyph.
            int idx = StateAccessors.indexOfChar(getName(this), FieldAccessor.charAt2(s, i));
            idx = (idx==-1 ? 0 : idx);
            if (idx >= 0) drawGlyph(g, getImage(this), getGlyphs(this)[idx][0], getGlyphs(this)[idx][1], getGlyphs(this)[idx][2], getGlyphs(this)[idx][3], 0, dstX, y, 0x14);
            // The pen moves by glyph width plus spacing whether or not the glyph was drawn.
            dstX += getGlyphs(this)[idx][2]+getStyle(this);
        }
    }

    /**
     * Uses the same alignment rules as drawStringAligned. Each glyph is drawn from outlineFont's
     * image one pixel right and one pixel down, then from this font's image on top. Because this
     * font's rectangles are used on outlineFont's image, both images need the same glyph layout.
     */
    public final void drawStringOutlined(Graphics2 g, String s, int x, int y, int align, GlyphFont outlineFont) {
        int strlen = ConfigAccess.stringLength(s);
        if (align != 0) {
            if (align == 1) {
                x -= GuardedAccessors.stringWidth(this, s);
            } else {
                x -= GuardedAccessors.stringWidth(this, s)>>1;
            }
        }
        for (int i = 0; i < strlen; ++i) {
            int idx = StateAccessors.indexOfChar(getName(this), FieldAccessor.charAt2(s, i));
            idx = (idx==-1 ? 0 : idx);
            if (idx >= 0) {
                // When isFlagSet() is true the offset copies are skipped and only the plain glyph
                // is drawn.
                if (!ValueAccessors.isFlagSet()) {
                    drawGlyph(g, getImage(outlineFont), getGlyphs(this)[idx][0], getGlyphs(this)[idx][1], getGlyphs(this)[idx][2], getGlyphs(this)[idx][3], 0, x+1, y, 0x14);
                    drawGlyph(g, getImage(outlineFont), getGlyphs(this)[idx][0], getGlyphs(this)[idx][1], getGlyphs(this)[idx][2], getGlyphs(this)[idx][3], 0, x, y+1, 0x14);
                }
                drawGlyph(g, getImage(this), getGlyphs(this)[idx][0], getGlyphs(this)[idx][1], getGlyphs(this)[idx][2], getGlyphs(this)[idx][3], 0, x, y, 0x14);
            }
            // Advances x itself, unlike drawStringAligned, which keeps the start in x and moves a
            // separate pen.
            x += getGlyphs(this)[idx][2]+getStyle(this);
        }
    }

    /**
     * Builds lines one character at a time. A newline or backspace character ends the current
     * line. When adding a character makes the line wider than maxWidth, the line is split and the
     * loop index is moved back so the split-off characters are read again.
     */
    public final String[] wrapText(String text, int maxWidth) {
        // The list's constructor argument is a decoded slice of the table.
        ItemList lines = new ItemList(FieldAccessor.decode(getCodeTable(), 1338, 5, 3019));
        String line = GuardedAccess.getEmptyString();
        for (int i = 0; i < ConfigAccess.stringLength(text); ++i) {
            if (FieldAccessor.charAt2(text, i) == '\n' || FieldAccessor.charAt2(text, i) == '\b') {
                ConfigAccess.addItem(lines, line);
                line = GuardedAccess.getEmptyString();
            } else {
                // Candidate line: the current line plus the character at i.
                String temp = StaticFieldAccessors.bufferToString(FieldAccessor.append(new StringBuffer(GuardedAccessors.safeString(line)), FieldAccessor.charAt2(text, i)));
                if (GuardedAccessors.stringWidth(this, temp) > maxWidth) {
                    // break at the last space, or before the last character if there is none
                    int j = ConfigAccess.stringLength(temp)-1;
                    while (j >= 0 && !((FieldAccessor.charAt2(temp, j) == ' '))) --j;
                    // With no space, the break goes before the last character, or at 1 for a
                    // one-character candidate; then a lone character wider than maxWidth is stored
                    // on a line of its own.
                    j = (j < 0 ? Math.max(ConfigAccess.stringLength(temp)-1, 1) : j);
                    // The character at j is left out of the stored line. When j is a space, the
                    // space itself is dropped; any other character at j is read again.
                    ConfigAccess.addItem(lines, FieldAccessor.substring3(temp, 0, j));
                    // Rewinds i so the loop's ++i lands just after the break. For "ab cd" breaking
                    // at i = 4 with the space at 2: "ab" is stored, i becomes 4 - 3 + 1 = 2, and
                    // reading resumes at 'c'. The j < length check covers the one-character case,
                    // where j equals the length.
                    i = i-(ConfigAccess.stringLength(temp)-j)+((j < ConfigAccess.stringLength(temp) && FieldAccessor.charAt2(temp, j) == ' ') ? 1 : 0);
                    temp = GuardedAccess.getEmptyString();
                }
                line = temp;
                // The last line is added only when the final character has been read and the line
                // is not blank after trimming, so trailing spaces do not create an empty line.
                // Empty text gives an empty array.
                if (i == ConfigAccess.stringLength(text)-1 && !StaticFieldAccessors.stringEquals(ConfigAccess.trimString(line), GuardedAccess.getEmptyString())) ConfigAccess.addItem(lines, line);
            }
        }
        // Copies the collected lines into a plain array in the order they were added.
        String[] result = new String[CommandRouter.sizeOf(lines)];
        for (int i = 0; i < CommandRouter.sizeOf(lines); ++i) result[i] = StaticFieldAccessors.asString(ConfigAccess.elementOf(lines, i));
        return result;
    }

    /**
     * After this every font slot, basePath and codeTable read null, so no font is usable until
     * cinitclone runs again and refills the table before decoding.
     */
    public static void clears() { defaultFont = null; boldFont = null; titleFont = null; captionFont = null; menuFont = null; headerFont = null; footerFont = null; labelFont = null; basePath = null; smallFont = null; mediumFont = null; largeFont = null; heavyFont = null; tinyFont = null; monoFont = null; italicFont = null; outlineFont = null; shadowFont = null; narrowFont = null; wideFont = null; symbolFont = null; scoreFont = null; hudFont = null; chatFont = null; alertFont = null; noticeFont = null; tooltipFont = null; bannerFont = null; dialogFont = null; buttonFont = null; statusFont = null; fieldFont = null; codeTable = null; pixelFont = null; iconFont = null; primaryFont = null; secondaryFont = null; tertiaryFont = null; accentFont = null; fallbackFont = null; }

}
