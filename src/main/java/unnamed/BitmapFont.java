/*
 * Holds a set of bitmap fonts and draws or wraps text with them. Each font is a character set
 * string, a sprite image and a table of glyph rectangles. The static initializer fills a short
 * array and builds the font instances from strings decoded out of slices of it, then takes further
 * fonts from other classes; clears() drops all of them again. Each constructor call loads the
 * image from one path and reads the rectangle table from a stream on a second path. The drawing
 * methods map each character to a glyph index through the charset, copy that rectangle from the
 * image and advance by its width plus the font's spacing, while wrap measures candidate lines with
 * TextUtil.stringWidth to break text at spaces.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.CharUtil;
import main.DataUtil;
import main.Decoder;
import main.StringUtil;
import main.SystemUtil;

/**
 * Bitmap font for rendering text from a sprite sheet, with text wrapping.
 */
public final class BitmapFont {
    // Fonts provided by other classes
    public static BitmapFont sharedFont1;
    public static BitmapFont sharedFont2;
    public static BitmapFont sharedFont3;
    public static BitmapFont sharedFont4;
    public static BitmapFont sharedFont5;
    public static BitmapFont sharedFont6;
    public static BitmapFont sharedFont7;
    public static BitmapFont sharedFont8;

    // Character set shared by the main fonts
    private static String mainCharset;

    // Font instances
    private static BitmapFont smallFont1;
    private static BitmapFont smallFont2;
    private static BitmapFont smallFont3;
    private static BitmapFont smallFont5;
    public static BitmapFont font1;
    public static BitmapFont font2;
    public static BitmapFont font3;
    public static BitmapFont font4;
    public static BitmapFont font5;
    public static BitmapFont font6;
    public static BitmapFont font7;
    public static BitmapFont font8;
    public static BitmapFont font9;
    public static BitmapFont font10;
    public static BitmapFont font11;
    public static BitmapFont font12;
    public static BitmapFont font13;
    public static BitmapFont font14;
    public static BitmapFont font15;
    public static BitmapFont font16;
    public static BitmapFont font17;
    public static BitmapFont font18;
    public static BitmapFont font19;

    // Encoded string data
    private static short[] encodedStrings;

    /**
     * Built with spacing -1, so each glyph starts one pixel before the previous one ends; every
     * other font built in this class uses spacing 0.
     */
    public static BitmapFont tightFont;
    public static BitmapFont smallFont4;
    /**
     * The four alias fields each point at the matching small font, or stay null, depending on flag
     * checks made in cinitclone; smallFont4 has no alias.
     */
    public static BitmapFont smallFontAlias2;
    public static BitmapFont smallFontAlias1;
    public static BitmapFont smallFontAlias3;
    public static BitmapFont smallFontAlias5;
    /**
     * Taken from SystemUtil.defaultFont() rather than built here.
     */
    public static BitmapFont defaultFont;

    // Instance fields
    private int spacing;
    /**
     * Set while reading the glyph table to the fourth value of the last record read in full, so it
     * stays 0 when the table has no records or fails before the first record completes.
     */
    private int height;
    /**
     * Sprite sheet the glyph rectangles point into; stays null when the constructor's flag check
     * skips the load or the load throws.
     */
    private Image image;
    private String charset;
    /**
     * One int[4] per charset position: source x, source y, width and height in the image, passed
     * in that order to drawGlyph.
     */
    private int[][] glyphs;
    /**
     * Read in the constructor to choose the image path.
     */
    private String fontPath;

    static {
        // Registers this class with Static under number 66, then runs cinitclone, so the font
        // fields are filled, when its flag check passes, on first use of the class.
        Static.regClass(66);
        cinitclone();
    }

    // Static initialization
    public static void cinitclone() {
        // The decode calls below read this array through encodedStrings(), and their second and
        // third arguments run through it end to end: the log text takes 0 and 10, mainCharset 10
        // and 224, then font1 starts at 10 + 224 = 234 and its second path at 234 + 25 = 259.
        encodedStrings = new short[]{992, 1009, 1016, 996, 944, 1012, 1009, 996, 1009, 938, 1624, 1608, 1609, 1610, 1611, 1612,
                1613, 1614, 1615, 1600, 1601, 1619, 1621, 1618, 1605, 1631, 1575, 1607, 1622, 1620, 1604, 1606, 1623,
                1571, 1573, 1539, 1541, 1625, 1592, 1627, 1628, 1629, 1574, 1630, 1618, 1616, 1617, 1602, 1561, 1689,
                1688, 6363, 1691, 6361, 1690, 6365, 6367, 6353, 6355, 6357, 1915, 6359, 6345, 6347, 6349, 6351, 1562,
                1563, 1564, 1897, 1565, 1681, 1680, 6339, 6341, 6337, 1682, 6343, 6329, 6331, 6333, 6335, 1566, 1567,
                1552, 1553, 1685, 1684, 6321, 1873, 6323, 1554, 1555, 1556, 1557, 1558, 1559, 1675, 1674, 6327, 1677,
                6325, 1676, 6313, 6315, 6317, 6319, 6305, 2009, 6307, 6309, 6311, 6297, 6299, 1544, 1545, 1546, 1547,
                1548, 1549, 1666, 1665, 6303, 1809, 6301, 1992, 6289, 6291, 6293, 6295, 6281, 1550, 1536, 1537, 1669,
                6283, 6287, 6273, 6285, 1538, 1551, 1593, 1721, 1720, 6362, 1723, 6360, 1914, 6344, 6358, 6346, 6348,
                6350, 1722, 6364, 6366, 6352, 6354, 6356, 1594, 1595, 1596, 1896, 1597, 1713, 1712, 6338, 6340, 6336,
                1714, 6342, 6328, 6330, 6332, 6334, 1598, 1599, 1584, 1585, 1717, 1716, 6320, 1872, 6322, 1586, 1587,
                1588, 1589, 1590, 1591, 1707, 1706, 6326, 1709, 6324, 1708, 6312, 6314, 6316, 6318, 6304, 2008, 6306,
                6308, 6310, 6296, 6298, 1576, 1577, 1578, 1579, 1580, 1581, 1698, 1697, 6302, 1808, 6300, 2007, 6288,
                6290, 6292, 6294, 6280, 1582, 1568, 1569, 1701, 6282, 6286, 6272, 6284, 1570, 1583, 3300, 3238, 3250,
                3245, 3236, 3237, 3263, 3300, 3263, 3242, 3235, 3236, 3238, 3242, 3220, 3324, 3241, 3220, 3257, 3246,
                3247, 3301, 3259, 3237, 3244, 903, 965, 977, 974, 967, 966, 988, 903, 988, 969, 960, 967, 965, 969,
                1015, 927, 970, 784, 850, 838, 857, 848, 849, 843, 784, 843, 862, 855, 848, 850, 862, 864, 776, 861,
                864, 861, 851, 842, 858, 785, 847, 849, 856, 1437, 1503, 1483, 1492, 1501, 1500, 1478, 1437, 1478, 1491,
                1498, 1501, 1503, 1491, 1517, 1413, 1488, 2658, 2592, 2612, 2603, 2594, 2595, 2617, 2658, 2617, 2604,
                2597, 2594, 2592, 2604, 2578, 2682, 2607, 2578, 2618, 2597, 2596, 2617, 2600, 2659, 2621, 2595, 2602,
                2206, 2268, 2248, 2263, 2270, 2271, 2245, 2206, 2245, 2256, 2265, 2270, 2268, 2256, 2286, 2182, 2259,
                3175, 3109, 3121, 3118, 3111, 3110, 3132, 3175, 3132, 3113, 3104, 3111, 3109, 3113, 3095, 3199, 3114,
                3095, 3121, 3117, 3108, 3108, 3111, 3135, 3174, 3128, 3110, 3119, 612, 550, 562, 557, 548, 549, 575,
                612, 575, 554, 547, 548, 550, 554, 532, 636, 553, 1086, 1148, 1128, 1143, 1150, 1151, 1125, 1086, 1125,
                1136, 1145, 1150, 1148, 1136, 1102, 1062, 1139, 1102, 1128, 1140, 1149, 1149, 1150, 1126, 1087, 1121,
                1151, 1142, 2588, 2654, 2634, 2645, 2652, 2653, 2631, 2588, 2631, 2642, 2651, 2652, 2654, 2642, 2668,
                2564, 2641, 566, 628, 608, 639, 630, 631, 621, 566, 621, 632, 625, 630, 628, 632, 582, 558, 635, 582,
                635, 619, 630, 622, 631, 567, 617, 631, 638, 2347, 2409, 2429, 2402, 2411, 2410, 2416, 2347, 2416, 2405,
                2412, 2411, 2409, 2405, 2395, 2355, 2406, 1949, 2015, 1995, 2004, 2013, 2012, 1990, 1949, 1990, 2003,
                2010, 2013, 2015, 2003, 2029, 1925, 2000, 2029, 2005, 1984, 2007, 2007, 2012, 1920, 1948, 1986, 2012,
                2005, 2550, 2484, 2464, 2495, 2486, 2487, 2477, 2550, 2477, 2488, 2481, 2486, 2484, 2488, 2438, 2542,
                2491, 2169, 2107, 2095, 2096, 2105, 2104, 2082, 2169, 2082, 2103, 2110, 2105, 2107, 2103, 2057, 2145,
                2100, 2057, 2097, 2084, 2099, 2099, 2104, 2168, 2086, 2104, 2097, 909, 975, 987, 964, 973, 972, 982,
                909, 982, 963, 970, 973, 975, 963, 1021, 917, 960, 1711, 1773, 1785, 1766, 1775, 1774, 1780, 1711, 1780,
                1761, 1768, 1775, 1773, 1761, 1759, 1719, 1762, 1759, 1766, 1775, 1763, 1781, 1779, 1710, 1776, 1774,
                1767, 676, 742, 754, 749, 740, 741, 767, 676, 767, 746, 739, 740, 742, 746, 724, 700, 745, 451, 385,
                405, 394, 387, 386, 408, 451, 408, 397, 388, 387, 385, 397, 435, 475, 398, 435, 409, 386, 394, 387, 399,
                409, 415, 450, 412, 386, 395, 2802, 2736, 2724, 2747, 2738, 2739, 2729, 2802, 2729, 2748, 2741, 2738,
                2736, 2748, 2690, 2794, 2751, 538, 600, 588, 595, 602, 603, 577, 538, 577, 596, 605, 602, 600, 596, 618,
                514, 539, 581, 603, 594, 2540, 2478, 2490, 2469, 2476, 2477, 2487, 2540, 2487, 2466, 2475, 2476, 2478,
                2466, 2460, 2548, 1813, 1879, 1859, 1884, 1877, 1876, 1870, 1813, 1870, 1883, 1874, 1877, 1879, 1883,
                1893, 1805, 1893, 1880, 1878, 1871, 1887, 1803, 1812, 1866, 1876, 1885, 2043, 1977, 1965, 1970, 1979,
                1978, 1952, 2043, 1952, 1973, 1980, 1979, 1977, 1973, 1931, 2019, 2475, 2537, 2557, 2530, 2539, 2538,
                2544, 2475, 2544, 2533, 2540, 2539, 2537, 2533, 2523, 2483, 2523, 2531, 2550, 2529, 2529, 2538, 2486,
                2474, 2548, 2538, 2531, 1483, 1417, 1437, 1410, 1419, 1418, 1424, 1483, 1424, 1413, 1420, 1419, 1417,
                1413, 1467, 1491, 2365, 2431, 2411, 2420, 2429, 2428, 2406, 2365, 2406, 2419, 2426, 2429, 2431, 2419,
                2381, 2341, 2381, 2411, 2423, 2430, 2430, 2429, 2405, 2364, 2402, 2428, 2421, 1718, 1780, 1760, 1791,
                1782, 1783, 1773, 1718, 1773, 1784, 1777, 1782, 1780, 1784, 1734, 1710, 2824, 2890, 2910, 2881, 2888,
                2889, 2899, 2824, 2899, 2886, 2895, 2888, 2890, 2886, 2936, 2832, 2936, 2880, 2901, 2882, 2910, 2825,
                2903, 2889, 2880, 1647, 1581, 1593, 1574, 1583, 1582, 1588, 1647, 1588, 1569, 1576, 1583, 1581, 1569,
                1567, 1655, 2083, 2145, 2165, 2154, 2147, 2146, 2168, 2083, 2168, 2157, 2148, 2147, 2145, 2157, 2131,
                2107, 2131, 2174, 2153, 2152, 2082, 2172, 2146, 2155, 1504, 1442, 1462, 1449, 1440, 1441, 1467, 1504,
                1467, 1454, 1447, 1440, 1442, 1454, 1424, 1528, 1154, 1216, 1236, 1227, 1218, 1219, 1241, 1154, 1241,
                1228, 1221, 1218, 1216, 1228, 1266, 1178, 1266, 1231, 1217, 1240, 1224, 1155, 1245, 1219, 1226, 2247,
                2181, 2193, 2190, 2183, 2182, 2204, 2247, 2204, 2185, 2176, 2183, 2181, 2185, 2231, 2271, 1856, 1794,
                1814, 1801, 1792, 1793, 1819, 1856, 1819, 1806, 1799, 1792, 1794, 1806, 1840, 1880, 1840, 1800, 1821,
                1802, 1802, 1793, 1857, 1823, 1793, 1800, 2223, 2285, 2297, 2278, 2287, 2286, 2292, 2223, 2292, 2273,
                2280, 2287, 2285, 2273, 2271, 2231, 1330, 1392, 1380, 1403, 1394, 1395, 1385, 1330, 1385, 1404, 1397,
                1394, 1392, 1404, 1346, 1322, 1346, 1386, 1397, 1396, 1385, 1400, 1331, 1389, 1395, 1402, 2596, 2662,
                2674, 2669, 2660, 2661, 2687, 2596, 2687, 2666, 2659, 2660, 2662, 2666, 2644, 2620, 888, 826, 814, 817,
                824, 825, 803, 888, 803, 822, 831, 824, 826, 822, 776, 879, 821, 889, 807, 825, 816, 2890, 2824, 2844,
                2819, 2826, 2827, 2833, 2890, 2833, 2820, 2829, 2826, 2824, 2820, 2874, 2909, 2823, 2474, 2490, 2491,
                2488, 2489, 2494, 2495, 2492, 2493, 2482, 2483, 2465, 2471, 322, 256, 276, 267, 258, 259, 281, 322, 259,
                280, 256, 271, 264, 287, 306, 276, 264, 257, 257, 258, 282, 323, 285, 259, 266, 1536, 1602, 1622, 1609,
                1600, 1601, 1627, 1536, 1601, 1626, 1602, 1613, 1610, 1629, 3174, 3190, 3191, 3188, 3189, 3186, 3187,
                3184, 3185, 3198, 3199, 3181, 3179, 422, 484, 496, 495, 486, 487, 509, 422, 487, 508, 484, 491, 492,
                507, 470, 507, 492, 493, 423, 505, 487, 494, 1556, 1622, 1602, 1629, 1620, 1621, 1615, 1556, 1621, 1614,
                1622, 1625, 1630, 1609, 851, 835, 834, 833, 832, 839, 838, 837, 836, 843, 842, 856, 862, 599, 533, 513,
                542, 535, 534, 524, 599, 534, 525, 533, 538, 541, 522, 551, 543, 522, 541, 541, 534, 598, 520, 534, 543,
                970, 904, 924, 899, 906, 907, 913, 970, 907, 912, 904, 903, 896, 919, 1161, 1177, 1176, 1179, 1178,
                1181, 1180, 1183, 1182, 1169, 1168, 1154, 1156, 782, 844, 856, 839, 846, 847, 853, 782, 847, 852, 844,
                835, 836, 851, 894, 838, 851, 832, 856, 783, 849, 847, 838, 1297, 1363, 1351, 1368, 1361, 1360, 1354,
                1297, 1360, 1355, 1363, 1372, 1371, 1356, 1607, 1623, 1622, 1621, 1620, 1619, 1618, 1617, 1616, 1631,
                1630, 1612, 1610, 2080, 2146, 2166, 2153, 2144, 2145, 2171, 2080, 2145, 2170, 2146, 2157, 2154, 2173,
                2128, 2144, 2173, 2158, 2145, 2152, 2154, 2081, 2175, 2145, 2152, 434, 496, 484, 507, 498, 499, 489,
                434, 499, 488, 496, 511, 504, 495, 3005, 2951, 2978, 2981, 2990};
        // DataUtil.prepare(75) runs before any decode call; the fonts are built only when
        // SystemUtil.flag() is positive, otherwise none of the font fields below is assigned.
        DataUtil.prepare(75);
        if (SystemUtil.flag() > 0) {
            // mainCharset must be set first because font1 to font19 and tightFont all take it,
            // through mainCharset(), as their character set.
            mainCharset = Decoder.decode(encodedStrings(), 10, 224, 1656);

            // Initialize fonts
            font1 = new BitmapFont(mainCharset(), TextUtil.decode(encodedStrings(), 234, 25, 3275), DataUtil.decode(encodedStrings(), 259, 17, 936), 0);
            // Each main font takes its image path from the first decode and its glyph-table path
            // from the second, matching the constructor's fontPath and mapPath.
            font2 = new BitmapFont(mainCharset(), ErrorUtil.decode(encodedStrings(), 276, 26, 831), Decoder.decode(encodedStrings(), 302, 17, 1458), 0);
            font3 = new BitmapFont(mainCharset(), Decoder.decode(encodedStrings(), 319, 27, 2637), TextUtil.decode(encodedStrings(), 346, 17, 2225), 0);
            font4 = new BitmapFont(mainCharset(), CommonUtil.decode(encodedStrings(), 363, 28, 3144), StringUtil.decode(encodedStrings(), 391, 17, 587), 0);
            font5 = new BitmapFont(mainCharset(), ResourceUtil.decode(encodedStrings(), 408, 28, 1041), CommonUtil.decode(encodedStrings(), 436, 17, 2611), 0);
            font6 = new BitmapFont(mainCharset(), Decoder.decode(encodedStrings(), 453, 27, 537), TextUtil.decode(encodedStrings(), 480, 17, 2308), 0);
            font7 = new BitmapFont(mainCharset(), CommonUtil.decode(encodedStrings(), 497, 28, 1970), ResourceUtil.decode(encodedStrings(), 525, 17, 2521), 0);
            font8 = new BitmapFont(mainCharset(), TextUtil.decode(encodedStrings(), 542, 27, 2134), ErrorUtil.decode(encodedStrings(), 569, 17, 930), 0);
            font9 = new BitmapFont(mainCharset(), TextUtil.decode(encodedStrings(), 586, 27, 1664), SystemUtil.decode(encodedStrings(), 613, 17, 651), 0);
            font10 = new BitmapFont(mainCharset(), SystemUtil.decode(encodedStrings(), 630, 29, 492), CharUtil.decode(encodedStrings(), 659, 17, 2781), 0);
            font11 = new BitmapFont(mainCharset(), SystemUtil.decode(encodedStrings(), 676, 20, 565), Decoder.decode(encodedStrings(), 696, 16, 2499), 0);
            font12 = new BitmapFont(mainCharset(), DataUtil.decode(encodedStrings(), 712, 26, 1850), StringUtil.decode(encodedStrings(), 738, 16, 2004), 0);
            font13 = new BitmapFont(mainCharset(), StringUtil.decode(encodedStrings(), 754, 27, 2436), CharUtil.decode(encodedStrings(), 781, 16, 1508), 0);
            font14 = new BitmapFont(mainCharset(), Decoder.decode(encodedStrings(), 797, 27, 2322), Decoder.decode(encodedStrings(), 824, 16, 1689), 0);
            font15 = new BitmapFont(mainCharset(), TextUtil.decode(encodedStrings(), 840, 25, 2855), StringUtil.decode(encodedStrings(), 865, 16, 1600), 0);
            font16 = new BitmapFont(mainCharset(), SystemUtil.decode(encodedStrings(), 881, 24, 2060), DataUtil.decode(encodedStrings(), 905, 16, 1487), 0);
            font17 = new BitmapFont(mainCharset(), DataUtil.decode(encodedStrings(), 921, 25, 1197), TextUtil.decode(encodedStrings(), 946, 16, 2280), 0);
            font18 = new BitmapFont(mainCharset(), DataUtil.decode(encodedStrings(), 962, 26, 1903), StringUtil.decode(encodedStrings(), 988, 16, 2176), 0);
            font19 = new BitmapFont(mainCharset(), TextUtil.decode(encodedStrings(), 1004, 26, 1309), DataUtil.decode(encodedStrings(), 1030, 16, 2571), 0);
            tightFont = new BitmapFont(mainCharset(), SystemUtil.decode(encodedStrings(), 1046, 21, 855), TextUtil.decode(encodedStrings(), 1067, 17, 2917), -1);
            // The small fonts each decode their own character set instead of sharing mainCharset,
            // so their glyph tables are indexed by a different string.
            smallFont1 = new BitmapFont(StringUtil.decode(encodedStrings(), 1084, 13, 2442), CommonUtil.decode(encodedStrings(), 1097, 25, 365), StringUtil.decode(encodedStrings(), 1122, 14, 1583), 0);
            smallFont2 = new BitmapFont(TextUtil.decode(encodedStrings(), 1136, 13, 3142), DataUtil.decode(encodedStrings(), 1149, 22, 393), SystemUtil.decode(encodedStrings(), 1171, 14, 1595), 0);
            smallFont3 = new BitmapFont(Decoder.decode(encodedStrings(), 1185, 13, 883), SystemUtil.decode(encodedStrings(), 1198, 24, 632), ErrorUtil.decode(encodedStrings(), 1222, 14, 997), 0);
            smallFont4 = new BitmapFont(ErrorUtil.decode(encodedStrings(), 1236, 13, 1193), ErrorUtil.decode(encodedStrings(), 1249, 23, 801), SystemUtil.decode(encodedStrings(), 1272, 14, 1342), 0);
            smallFont5 = new BitmapFont(ErrorUtil.decode(encodedStrings(), 1286, 13, 1639), ErrorUtil.decode(encodedStrings(), 1299, 25, 2063), CommonUtil.decode(encodedStrings(), 1324, 14, 413), 0);

            // Each alias is the small font itself when its flag check passes and null otherwise.
            smallFontAlias2 = (ResourceUtil.flag() >= 0) ? smallFont2 : null;
            smallFontAlias1 = (Loader.flag() <= 0) ? smallFont1 : null;
            smallFontAlias3 = (TextUtil.flag() <= 0) ? smallFont3 : null;
            smallFontAlias5 = (DataUtil.flag() > 0) ? smallFont5 : null;

            // The remaining fonts are fetched from other classes rather than built here;
            // sharedFont1 and sharedFont4 both come from ErrorUtil.font().
            defaultFont = SystemUtil.defaultFont();
            sharedFont1 = ErrorUtil.font();
            sharedFont2 = CharUtil.font();
            sharedFont3 = CommonUtil.font();
            sharedFont4 = ErrorUtil.font();
            sharedFont5 = SystemUtil.altFont();
            sharedFont6 = ResourceUtil.font();
            sharedFont7 = DataUtil.font();
            sharedFont8 = Loader.font();
        }
    }

    // Private constructor
    private BitmapFont(String charset, String fontPath, String mapPath, int spacing) {
        // Builds a font in two stages: the first sets fields and loads the image, the second reads
        // the glyph table from mapPath through DataUtil.readValue. An exception in the first stage
        // logs and returns before the table is read, leaving glyphs null and height 0.
        try {
            this.charset = charset;
            this.spacing = spacing;
            this.fontPath = fontPath;

            // Load font image
            String imagePath = (Loader.flag() <= 0) ? this.fontPath : null;
            // ImageLoader.load runs only when CommonUtil.flag() is negative; otherwise image stays
            // null without an exception, so nothing is logged.
            this.image = (CommonUtil.flag() < 0) ? ImageLoader.load(imagePath) : null;
        } catch (Exception e) {
            // On an image failure the exception is reported, then the decoded text joined with the
            // fontPath argument is logged under CommonUtil.logTag().
            ErrorUtil.report(e);
            SystemUtil.log(CommonUtil.logTag(), SystemUtil.concat(Decoder.decode(encodedStrings(), 0, 10, 912), TextUtil.valueOf(fontPath)));
            return;
        }

        // Load glyph rectangles; the stream is only closed when loading fails
        DataInputStream in = null;
        try {
            in = new DataInputStream(Loader.open(mapPath));
            // The first value read is the glyph count; a negative count throws when the array is
            // made and is caught below, which leads on to the close.
            this.glyphs = new int[DataUtil.readValue(in)][];

            // Each record is four more values, read as source x, source y, width and height; the
            // loop reads the array through glyphs(this), which returns it only while
            // Decoder.flag() is at least 0.
            for (int i = 0; i < glyphs(this).length; i++) {
                glyphs(this)[i] = new int[4];
                glyphs(this)[i][0] = DataUtil.readValue(in);
                glyphs(this)[i][1] = DataUtil.readValue(in);
                glyphs(this)[i][2] = DataUtil.readValue(in);
                glyphs(this)[i][3] = DataUtil.readValue(in);
                // Records with heights 9, 9 and 11 leave height at 11, so the single line height
                // of the font comes from the last glyph.
                this.height = glyphs(this)[i][3];
            }
            return;
        } catch (Exception e) {
            // Ignore
        }
        // Records read before a failure stay in glyphs; later entries remain null while the array
        // keeps the length read first.
        try {
            try {
                // An IOException from SystemUtil.close is only reported; any other exception from
                // it is reported and also logged with the font path.
                SystemUtil.close(in);
            } catch (IOException e) {
                ErrorUtil.report(e);
            }
        } catch (Exception e) {
            ErrorUtil.report(e);
            SystemUtil.log(CommonUtil.logTag(), SystemUtil.concat(Decoder.decode(encodedStrings(), 0, 10, 912), TextUtil.valueOf(fontPath)));
        }
    }

    // ========== UTILITY METHODS ==========

    private static short[] encodedStrings() {
        // Returns the array only while StringUtil.flag() is at most 0 and null otherwise; every
        // decode call in this class reads the array through here.
        return StringUtil.flag() <= 0 ? encodedStrings : null;
    }

    /**
     * Returns 0 instead of the font's spacing unless ErrorUtil.flag() is negative, in which case
     * the advance in both drawing methods ignores tightFont's -1.
     */
    public static int spacing(BitmapFont font) {
        int result = 0;
        if (ErrorUtil.flag() < 0) {
            result = font.spacing;
        }
        return result;
    }

    /**
     * Read by the font constructor calls in cinitclone; null unless SystemUtil.flag() is at least
     * 0.
     */
    private static String mainCharset() {
        return (SystemUtil.flag() >= 0) ? mainCharset : null;
    }

    /**
     * Copies one glyph rectangle from image to (destX, destY) with transform 0 and a fixed anchor
     * of 20, doing nothing unless CommonUtil.flag() is at most 0; the image argument must be an
     * Image or the cast throws.
     */
    private static void drawGlyph(Graphics2 g, Object image, int srcX, int srcY, int width, int height, int unused, int destX, int destY, int anchor) {
        if (CommonUtil.flag() <= 0) {
            g.drawRegion((Image) image, srcX, srcY, width, height, 0, destX, destY, 20);
        }
    }

    /**
     * Returns the font's image, or null when Decoder.flag() is negative.
     */
    private static Image image(BitmapFont font) {
        return (Decoder.flag() >= 0) ? font.image : null;
    }

    /**
     * Public, so the rectangle table can be read outside this class; same Decoder.flag() check as
     * image().
     */
    public static int[][] glyphs(BitmapFont font) {
        return (Decoder.flag() >= 0) ? font.glyphs : null;
    }

    /**
     * The string whose character positions index glyphs; null unless TextUtil.flag() is at most 0.
     */
    public static String charsetOf(BitmapFont font) {
        return (TextUtil.flag() <= 0) ? font.charset : null;
    }

    /**
     * Returns the height taken from the glyph table, or 0 unless SystemUtil.flag() is positive.
     */
    public final int getHeight() {
        return (SystemUtil.flag() > 0) ? this.height : 0;
    }

    /**
     * Hands off to TextUtil.drawString with this font and a fixed last argument of 2.
     */
    public final void drawString(Graphics2 g, String text, int x, int y) {
        TextUtil.drawString(this, g, text, x, y, 2);
    }

    // align: 0 = left, 1 = right, otherwise centered
    public final void drawString(Graphics2 g, String text, int x, int y, int align) {
        int length = Loader.length(text);
        // Right alignment treats x as the right edge; any align other than 0 or 1 centres on x by
        // subtracting half the width, so a width of 37 moves x left by 37 >> 1 = 18.
        if (align != 0) {
            if (align == 1) {
                x -= TextUtil.stringWidth(this, text);
            } else {
                x -= TextUtil.stringWidth(this, text) >> 1;
            }
        }
        // penX carries the left edge of the next glyph, while x keeps the aligned start.
        int penX = x;
        for (int i = 0; i < length; i++) {
            int glyph;
            // A character missing from charset falls back to glyph 0, so every character of text
            // draws something and advances the pen.
            if ((glyph = CharUtil.indexOf(charsetOf(this), StringUtil.charAt(text, i))) == -1) {
                glyph = 0;
            }
            if (glyph >= 0) {
                drawGlyph(g, image(this), glyphs(this)[glyph][0], glyphs(this)[glyph][1], glyphs(this)[glyph][2], glyphs(this)[glyph][3], 0, penX,
                        y, 20);
            }
            // The advance is the glyph width plus spacing(); with tightFont's -1 passed through, a
            // 6-pixel glyph moves the pen 5 pixels.
            penX += glyphs(this)[glyph][2] + spacing(this);
        }
    }

    // Draws the text with a one-pixel shadow taken from the image of the given font
    public final void drawStringShadowed(Graphics2 g, String text, int x, int y, int align, BitmapFont shadow) {
        int length = Loader.length(text);
        if (align != 0) {
            if (align == 1) {
                x -= TextUtil.stringWidth(this, text);
            } else {
                x -= TextUtil.stringWidth(this, text) >> 1;
            }
        }
        // Alignment and glyph lookup match drawString, so the shadowed and plain forms line up for
        // the same arguments.
        for (int i = 0; i < length; i++) {
            int glyph;
            if ((glyph = CharUtil.indexOf(charsetOf(this), StringUtil.charAt(text, i))) == -1) {
                glyph = 0;
            }
            if (glyph >= 0) {
                // The shadow pass, skipped when SystemUtil.noShadows() is true, copies the same
                // rectangle from the shadow font's image, so that image must hold its glyphs at
                // the positions of this font's table.
                if (!SystemUtil.noShadows()) {
                    // Offsets (x + 1, y) and (x, y + 1) put the shadow right of and below the
                    // glyph, and the glyph itself is drawn last at (x, y) on top of both.
                    drawGlyph(g, image(shadow), glyphs(this)[glyph][0], glyphs(this)[glyph][1], glyphs(this)[glyph][2], glyphs(this)[glyph][3], 0,
                            x + 1, y, 20);
                    drawGlyph(g, image(shadow), glyphs(this)[glyph][0], glyphs(this)[glyph][1], glyphs(this)[glyph][2], glyphs(this)[glyph][3], 0, x,
                            y + 1, 20);
                }
                drawGlyph(g, image(this), glyphs(this)[glyph][0], glyphs(this)[glyph][1], glyphs(this)[glyph][2], glyphs(this)[glyph][3], 0, x,
                        y, 20);
            }
            // Here x itself is the pen, advanced by width plus spacing as in drawString.
            x += glyphs(this)[glyph][2] + spacing(this);
        }
    }

    // Splits text into lines no wider than maxWidth, breaking at spaces and at '\n' or '\b'
    public final String[] wrap(String text, int maxWidth) {
        // lines collects finished lines in the order they are cut, while line holds the text of
        // the line still being built.
        ItemList lines = new ItemList(StringUtil.decode(encodedStrings(), 1338, 5, 3019));
        String line = ErrorUtil.empty();
        int i = 0;
        while (true) {
            // At the end of text the collected lines are copied into a String array through
            // DataUtil.asString; text of length 0 gives an empty array.
            if (i >= Loader.length(text)) {
                String[] result = new String[CommonUtil.size(lines)];
                for (int k = 0; k < CommonUtil.size(lines); k++) {
                    result[k] = DataUtil.asString(Loader.elementAt(lines, k));
                }
                return result;
            }
            // '\n' and '\b' both end the current line in the else branch below; the break
            // character itself is copied into no line.
            if (StringUtil.charAt(text, i) != '\n' && StringUtil.charAt(text, i) != '\b') {
                // candidate is line plus the current character, built in a fresh StringBuffer and
                // measured whole with TextUtil.stringWidth.
                String candidate = DataUtil.bufferToString(StringUtil.append(new StringBuffer(TextUtil.valueOf(line)), StringUtil.charAt(text, i)));
                if (TextUtil.stringWidth(this, candidate) > maxWidth) {
                    // Scans back from the last character of candidate for a space; cut stops at
                    // the space's index, or at -1 when there is none.
                    int cut = Loader.length(candidate) - 1;
                    while (true) {
                        if (cut < 0 || StringUtil.charAt(candidate, cut) == ' ') {
                            int end = cut;
                            if (cut < 0) {
                                // With no space, a candidate "abcd" gives end 3, so "abc" is added
                                // and i goes back by 1 to read 'd' again; a one-character
                                // candidate gives end 1, since length - 1 would be 0.
                                end = Math.max(Loader.length(candidate) - 1, 1);
                            }
                            Loader.add(lines, StringUtil.substring(candidate, 0, end));
                            // Rewind i so the characters after the chosen space are read again to
                            // start the next line. For example, "ab cde" (length 6) with its space
                            // at 2 emits "ab" and moves i back by 3; the i++ below then lands on
                            // 'c', so the space itself is dropped.
                            // With no space, the break falls before the last character, which
                            // is read again; a single character wider than maxWidth stays alone.
                            i = i - (Loader.length(candidate) - end) + (cut < 0 ? 0 : 1);
                            // Emptying candidate makes the next line start with nothing, since
                            // line is set from it below.
                            candidate = ErrorUtil.empty();
                            break;
                        }
                        cut--;
                    }
                }
                line = candidate;
                // The check uses i after any rewind, so a break on the final character sends the
                // loop back over the rest first; the remaining text is added only if trimming
                // leaves something, so trailing spaces alone add no line.
                if (i == Loader.length(text) - 1) {
                    if (!DataUtil.stringsEqual(Loader.trim(candidate), ErrorUtil.empty())) {
                        Loader.add(lines, candidate);
                    }
                }
            } else {
                // A break character adds line even when it is empty, so "a\n\nb" wraps to "a", ""
                // and "b".
                Loader.add(lines, line);
                line = ErrorUtil.empty();
            }
            i++;
        }
    }

    /**
     * Drops every static reference, including encodedStrings, so encodedStrings() returns null
     * until cinitclone refills the array and rebuilds the fonts.
     */
    public static void clears() {
        sharedFont1 = null;
        sharedFont2 = null;
        sharedFont3 = null;
        sharedFont4 = null;
        sharedFont5 = null;
        sharedFont6 = null;
        sharedFont7 = null;
        sharedFont8 = null;
        mainCharset = null;
        smallFont1 = null;
        smallFont2 = null;
        smallFont3 = null;
        smallFont5 = null;
        font1 = null;
        font2 = null;
        font3 = null;
        font4 = null;
        font5 = null;
        font6 = null;
        font7 = null;
        font8 = null;
        font9 = null;
        font10 = null;
        font11 = null;
        font12 = null;
        font13 = null;
        font14 = null;
        font15 = null;
        font16 = null;
        font17 = null;
        font18 = null;
        font19 = null;
        encodedStrings = null;
        tightFont = null;
        smallFont4 = null;
        smallFontAlias2 = null;
        smallFontAlias1 = null;
        smallFontAlias3 = null;
        smallFontAlias5 = null;
        defaultFont = null;
    }
}
