package game;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.PathTracker;

public final class Camera2 extends BaseScreen implements Actor {
    public static Bucket buttonBar;
    public static Bucket playerHud;
    public static Bucket activeMenu;
    public static Bucket titleBar;
    public static Bucket activeUnit;
    public static Bucket labelFont;
    public static Bucket fontAlt;
    public static Bucket footerPanel;
    public static boolean soundEnabled;
    public static boolean soundEnabled2;
    public static Image iconImage;
    public static Image extraLevelData;
    public static Image borderImage;
    public static byte colorIndex;
    public static Alert dialogBox;
    public static Alert mapLayers2;
    public static Image backgroundImage;
    public static Image frameImage;
    public static int mode;
    public static Weapon[] entities;
    public static Weapon[] actors;
    public static Image arrowImage3;
    public static Image bgImage;
    public static Image backgroundImage2;
    public static Image coinImage;
    public static Image keyImage;
    public static Image cursorImage;
    public static Image borderImage2;
    public static byte controlMode;
    public static byte dirX;
    public static byte dirY;
    public static byte healthLevel;
    public static Image frameImage2;
    public static Image dialogImage;
    public static Image arrowImage4;
    public static Image frameImage3;
    public static Image coinImage2;
    public static Image coinImage3;
    public static boolean paused2;
    public static String[] labels;
    public static int[] xPositions;
    public static int[] bonusValues;
    public static int[] rowOffsets;
    public static int[] colOffsets;
    public static int panelWidth;
    public static int panelHeight;
    public static boolean dirtyFlag;
    public static Image iconImage2;
    public static Image floorImage;
    public static boolean delayFlag;
    public static Bucket activeButton;
    public static Image selectorImage;
    private static Image barImage;
    private static Image backgroundImage3;
    private static PathTracker currentScreen;
    private static Image bannerImage;
    private static int cacheSize;
    private static Bucket caption;
    private static Scrollbar cacheA;
    private static Scrollbar bodyFont;
    private static Image flagImage;
    private static Image blockImage;
    private static Image arrowImage;
    private static Image bottomRightImage;
    private static Image ladderImage;
    private static Image hudB;
    private static Image arrowImage2;
    private static Image bottomEdgeImage;
    private static Image centerImage;
    private static Image boxImage;
    private static Image highlightImage;
    private static Image overlayIcon;
    private static Image bridgeImage;
    private static int[] hpArray;
    private static int[] mpArray;
    private static int[] atkArray;
    private static int[] defArray;
    private static Vector messageQueue;
    private static int frameIndex;
    private static int frameCounter;
    private static int[] dirX2;
    private static int[] dirY3;
    // Encoded string table, read through buildPalette() with offset, length and key.
    private static short[] keyCodes;

    /**
     * Sets every static field of this screen in one pass. It must run before any other code reads
     * these fields, since nothing else here assigns them.
     */
    public static void cinitclone() {
        // Strings are stored back to back, and each call below names its slice by offset and
        // length. For example, the first read takes 5 entries starting at 2, so the next read
        // starts at 7 (2 + 5). Inserting or removing entries shifts every later offset.
        keyCodes = new short[]{1951, 1951, 2170, 2127, 2144, 2157, 2146, 2998, 2960, 2996, 2957, 2977, 2992, 2104, 2056, 2108, 2087, 2091, 2080, 2090, 1242, 1257, 1218, 1225, 1217, 1221, 1225, 1247, 1890, 1879, 1916, 1909, 1894, 1885, 1914, 1881, 1909, 1892, 548, 539, 550, 567, 575, 543, 563, 546, 1733, 1790, 1756, 1745, 1778, 1735, 1735, 1746, 1744, 1752, 2244, 2273, 2263, 2246, 1583, 1556, 1590, 1595, 1997, 2037, 1995, 2008, 2370, 2418, 2392, 2389, 2387, 1466, 1413, 1464, 1449, 1441, 1433, 1468, 1419, 1470, 1453, 1448, 1449, 2240, 2178, 2190, 2182, 2177, 2214, 2178, 2190, 2184, 2186, 2240, 2178, 2198, 2235, 2186, 2199, 2203, 2202, 2205, 2186, 2269, 2187, 2204, 2203, 2190, 2203, 2241, 2207, 2177, 2184, 411, 473, 469, 477, 474, 509, 473, 469, 467, 465, 411, 473, 461, 480, 465, 460, 448, 449, 454, 465, 390, 464, 472, 477, 474, 465, 503, 475, 472, 475, 454, 390, 388, 410, 452, 474, 467, 646, 708, 712, 704, 711, 736, 708, 712, 718, 716, 646, 708, 720, 765, 716, 721, 733, 732, 731, 716, 667, 717, 709, 704, 711, 716, 746, 710, 709, 710, 731, 667, 664, 647, 729, 711, 718, 1686, 1748, 1752, 1744, 1751, 1776, 1748, 1752, 1758, 1756, 1686, 1748, 1728, 1773, 1756, 1729, 1741, 1740, 1739, 1756, 1675, 1757, 1749, 1744, 1751, 1756, 1786, 1750, 1749, 1750, 1739, 1675, 1675, 1687, 1737, 1751, 1758, 2897, 2835, 2847, 2839, 2832, 2871, 2835, 2847, 2841, 2843, 2897, 2835, 2823, 2858, 2843, 2822, 2826, 2827, 2828, 2843, 2892, 2842, 2834, 2839, 2832, 2843, 2877, 2833, 2834, 2833, 2828, 2894, 2894, 2896, 2830, 2832, 2841, 2889, 2827, 2823, 2831, 2824, 2863, 2827, 2823, 2817, 2819, 2889, 2827, 2847, 2866, 2819, 2846, 2834, 2835, 2836, 2819, 2900, 2818, 2826, 2831, 2824, 2819, 2853, 2825, 2826, 2825, 2836, 2902, 2903, 2888, 2838, 2824, 2817, 1789, 1727, 1715, 1723, 1724, 1691, 1727, 1715, 1717, 1719, 1789, 1727, 1707, 1670, 1719, 1706, 1702, 1703, 1696, 1719, 1760, 1718, 1726, 1723, 1724, 1719, 1681, 1725, 1726, 1725, 1696, 1762, 1760, 1788, 1698, 1724, 1717, 1134, 1068, 1056, 1064, 1071, 1032, 1068, 1056, 1062, 1060, 1134, 1068, 1080, 1045, 1060, 1081, 1077, 1076, 1075, 1060, 1139, 1061, 1059, 1077, 1071, 1069, 1135, 1073, 1071, 1062, 811, 873, 869, 877, 874, 845, 873, 869, 867, 865, 811, 873, 893, 848, 865, 892, 880, 881, 886, 865, 822, 864, 870, 880, 874, 872, 866, 810, 884, 874, 867, 1199, 1261, 1249, 1257, 1262, 1225, 1261, 1249, 1255, 1253, 1199, 1261, 1273, 1236, 1253, 1272, 1268, 1269, 1266, 1253, 1202, 1252, 1250, 1268, 1262, 1260, 1202, 1198, 1264, 1262, 1255, 1258, 1192, 1188, 1196, 1195, 1164, 1192, 1188, 1186, 1184, 1258, 1192, 1212, 1169, 1184, 1213, 1201, 1200, 1207, 1184, 1271, 1185, 1191, 1201, 1195, 1193, 1187, 1271, 1259, 1205, 1195, 1186, 3233, 3299, 3311, 3303, 3296, 3271, 3299, 3311, 3305, 3307, 3233, 3299, 3319, 3290, 3307, 3318, 3322, 3323, 3324, 3307, 3260, 3306, 3326, 3311, 3296, 3307, 3298, 3232, 3326, 3296, 3305, 1967, 2029, 2017, 2025, 2030, 1993, 2029, 2017, 2023, 2021, 1967, 2032, 2017, 2030, 2021, 2028, 1970, 1966, 2032, 2030, 2023, 2495, 2557, 2545, 2553, 2558, 2521, 2557, 2545, 2551, 2549, 2495, 2557, 2537, 2500, 2549, 2536, 2532, 2533, 2530, 2549, 2466, 2548, 2520, 2496, 2494, 2528, 2558, 2551, 1172, 1238, 1242, 1234, 1237, 1266, 1238, 1242, 1244, 1246, 1172, 1256, 1259, 1173, 1227, 1237, 1244, 2748, 2814, 2802, 2810, 2813, 2778, 2814, 2802, 2804, 2806, 2748, 2814, 2794, 2759, 2806, 2795, 2791, 2790, 2785, 2806, 2721, 2807, 2811, 2787, 2783, 2812, 2784, 2791, 2749, 2787, 2813, 2804, 628, 566, 570, 562, 565, 530, 566, 570, 572, 574, 628, 566, 546, 527, 574, 547, 559, 558, 553, 574, 617, 575, 566, 555, 535, 564, 552, 559, 629, 555, 565, 572, 2746, 2808, 2804, 2812, 2811, 2780, 2808, 2804, 2802, 2800, 2746, 2808, 2796, 2753, 2800, 2797, 2785, 2784, 2791, 2800, 2727, 2801, 2776, 2757, 2747, 2789, 2811, 2802, 1075, 1137, 1149, 1141, 1138, 1109, 1137, 1149, 1147, 1145, 1075, 1137, 1125, 1096, 1145, 1124, 1128, 1129, 1134, 1145, 1070, 1144, 1135, 1143, 1141, 1136, 1136, 1074, 1132, 1138, 1147, 1402, 1336, 1332, 1340, 1339, 1308, 1336, 1332, 1330, 1328, 1402, 1336, 1324, 1281, 1328, 1325, 1313, 1312, 1319, 1328, 1383, 1329, 1318, 1342, 1340, 1337, 1337, 1383, 1403, 1317, 1339, 1330, 2896, 2834, 2846, 2838, 2833, 2870, 2834, 2846, 2840, 2842, 2896, 2834, 2822, 2859, 2842, 2823, 2827, 2826, 2829, 2842, 2893, 2843, 2834, 2842, 2833, 2826, 2897, 2831, 2833, 2840, 3218, 3280, 3292, 3284, 3283, 3316, 3280, 3292, 3290, 3288, 3218, 3280, 3268, 3305, 3288, 3269, 3273, 3272, 3279, 3288, 3215, 3289, 3291, 3282, 3294, 3272, 3278, 3219, 3277, 3283, 3290, 1022, 956, 944, 952, 959, 920, 956, 944, 950, 948, 1022, 956, 936, 901, 948, 937, 933, 932, 931, 948, 995, 949, 944, 931, 931, 958, 934, 1023, 929, 959, 950, 2895, 2829, 2817, 2825, 2830, 2857, 2829, 2817, 2823, 2821, 2895, 2829, 2841, 2868, 2821, 2840, 2836, 2837, 2834, 2821, 2898, 2820, 2817, 2834, 2834, 2831, 2839, 2898, 2894, 2832, 2830, 2823, 2574, 2636, 2624, 2632, 2639, 2664, 2636, 2624, 2630, 2628, 2574, 2636, 2648, 2677, 2628, 2649, 2645, 2644, 2643, 2628, 2579, 2629, 2626, 2633, 2624, 2645, 2575, 2641, 2639, 2630, 371, 305, 317, 309, 306, 277, 305, 317, 315, 313, 371, 305, 293, 264, 313, 292, 296, 297, 302, 313, 366, 312, 319, 308, 317, 296, 366, 370, 300, 306, 315, 2264, 2202, 2198, 2206, 2201, 2238, 2202, 2198, 2192, 2194, 2264, 2202, 2190, 2211, 2194, 2191, 2179, 2178, 2181, 2194, 2245, 2195, 2193, 2200, 2196, 2178, 2180, 2245, 2265, 2183, 2201, 2192, 2385, 2323, 2335, 2327, 2320, 2359, 2323, 2335, 2329, 2331, 2385, 2323, 2311, 2346, 2331, 2310, 2314, 2315, 2316, 2331, 2380, 2330, 2350, 2331, 2335, 2382, 2384, 2318, 2320, 2329, 2614, 2676, 2680, 2672, 2679, 2640, 2676, 2680, 2686, 2684, 2614, 2676, 2656, 2637, 2684, 2657, 2669, 2668, 2667, 2684, 2603, 2685, 2633, 2684, 2680, 2600, 2615, 2665, 2679, 2686, 639, 633, 629, 637, 619, 565, 565, 626, 633, 622, 633, 601, 630, 633, 628, 631, 639, 546, 568, 638, 633, 628, 619, 637, 1233, 1171, 1183, 1175, 1168, 1207, 1171, 1183, 1177, 1179, 1233, 1171, 1159, 1194, 1179, 1158, 1162, 1163, 1164, 1179, 1228, 1178, 1183, 1168, 1183, 1170, 1169, 1177, 1231, 1232, 1166, 1168, 1177, 1453, 1519, 1507, 1515, 1516, 1483, 1519, 1507, 1509, 1511, 1453, 1519, 1531, 1494, 1511, 1530, 1526, 1527, 1520, 1511, 1456, 1510, 1507, 1516, 1507, 1518, 1517, 1509, 1456, 1452, 1522, 1516, 1509, 1478, 1412, 1416, 1408, 1415, 1440, 1412, 1416, 1422, 1420, 1478, 1412, 1424, 1469, 1420, 1425, 1437, 1436, 1435, 1420, 1499, 1421, 1465, 1420, 1416, 1499, 1479, 1433, 1415, 1422, 998, 932, 936, 928, 935, 896, 932, 936, 942, 940, 998, 932, 944, 925, 940, 945, 957, 956, 955, 940, 1019, 941, 921, 940, 936, 1018, 999, 953, 935, 942, 3229, 3295, 3283, 3291, 3292, 3323, 3295, 3283, 3285, 3287, 3229, 3295, 3275, 3302, 3287, 3274, 3270, 3271, 3264, 3287, 3200, 3286, 3284, 3291, 3264, 3287, 3280, 3270, 3292, 3202, 3228, 3266, 3292, 3285, 2894, 2828, 2816, 2824, 2831, 2856, 2828, 2816, 2822, 2820, 2894, 2828, 2840, 2869, 2820, 2841, 2837, 2836, 2835, 2820, 2899, 2821, 2823, 2824, 2835, 2820, 2819, 2837, 2831, 2896, 2895, 2833, 2831, 2822, 901, 906, 901, 904, 907, 899, 1042, 1038, 1080, 1085, 1064, 1085, 1034, 1081, 1070, 1071, 1077, 1075, 1074, 2206, 2178, 2237, 2225, 2208, 2182, 2229, 2210, 2211, 2233, 2239, 2238, 520, 532, 565, 557, 559, 554, 554, 528, 547, 564, 565, 559, 553, 552, 1131, 1143, 1100, 1105, 1088, 1096, 1139, 1088, 1111, 1110, 1100, 1098, 1099, 482, 431, 426, 482, 441, 447, 428, 419, 446, 483, 445, 419, 426, 1127, 1061, 1065, 1057, 1062, 1025, 1061, 1065, 1071, 1069, 1127, 1061, 1073, 1052, 1069, 1072, 1084, 1085, 1082, 1069, 1146, 1068, 1062, 1085, 1084, 1126, 1080, 1062, 1071, 381, 319, 307, 315, 316, 283, 319, 307, 309, 311, 381, 319, 299, 262, 311, 298, 294, 295, 288, 311, 352, 310, 316, 295, 294, 276, 380, 290, 316, 309, 592, 530, 542, 534, 529, 566, 530, 542, 536, 538, 592, 530, 518, 555, 538, 519, 523, 522, 525, 538, 589, 539, 542, 525, 525, 528, 520, 588, 593, 527, 529, 536, 3124, 3115, 3111, 3125, 3105, 3114, 3107, 3126, 257, 286, 274, 256, 276, 287, 278, 259, 2475, 958, 418, 438, 495, 444, 420, 422, 419, 419, 495, 422, 427, 498, 495, 508, 3269, 3289, 3284, 3323, 3306, 3321, 3327, 1090, 1542, 2607, 1466, 1006, 3307, 385, 3017, 3134, 1130, 2619, 1686, 3161, 3141, 3144, 3186, 3185, 3185, 3186, 3188, 3171, 1587, 1583, 1570, 1564, 1551, 1551, 1554, 1546, 891, 871, 874, 849, 852, 839, 833, 2846, 2818, 2831, 2851, 2875, 2873, 2876, 2876, 2136, 2280, 3057, 3026, 2894, 3028, 3037, 2647, 2803, 2685, 2683, 2611, 2672, 2683, 2684, 2611, 2685, 2676, 2979, 5326, 2682, 2611, 2672, 2683, 2994, 2682, 2611, 2663, 2657, 2809, 2685, 2611, 2594, 2593, 2611, 2663, 2662, 5318, 2682, 2621, 386, 425, 96, 424, 481, 432, 436, 288, 481, 496, 505, 497, 481, 433, 425, 315, 437, 481, 428, 7958, 424, 481, 431, 422, 289, 440, 481, 2237, 5747, 2286, 2214, 5743, 2215, 2286, 2237, 5671, 2221, 2286, 2213, 2214, 5633, 2219, 2272, 1638, 1610, 1609, 1630, 721, 3187, 2860, 2952, 2822, 2816, 2888, 2827, 2816, 2823, 2888, 2822, 2831, 2776, 5557, 2817, 2888, 2827, 2816, 2761, 2817, 2888, 2844, 2842, 2946, 2822, 2888, 2905, 2906, 2888, 2844, 2845, 5565, 2817, 2886, 759, 732, 789, 733, 660, 709, 705, 597, 660, 645, 652, 644, 660, 708, 732, 590, 704, 660, 729, 7267, 733, 660, 730, 723, 596, 717, 660, 711, 7177, 660, 732, 7189, 733, 660, 711, 7261, 727, 660, 735, 732, 7291, 721, 666, 871, 1068, 3248, 1856, 1881, 1886, 1879, 1905, 1906, 1907, 1908, 1709, 1703, 1707, 1706, 2918, 2925, 2915, 3313, 3298, 3207, 3317, 3304, 3305, 3296, 3207, 3315, 3311, 3302, 3305, 3207, 3304, 3207, 3313, 3310, 3207, 3315, 3317, 3310, 3207, 3295, 3226, 3207, 1247, 1158, 1218, 730, 1758, 2200, 2258, 2200, 2244, 2247, 2306, 2396, 2370, 2379};
        FieldAccessors.doNothingWithInt(98);
        // When the guard returns zero or more, the method stops here. Every field after this point
        // then keeps its Java default: null references, zero numbers and false flags. Callers must
        // cope with that state.
        if (Collision.hashGuard() >= 0) {
            return;
        }
        // Both flags are cleared before any loading, so they are already false even if a later
        // load fails.
        soundEnabled2 = false;
        paused2 = false;

        // Init Bucket fields.
        buttonBar = new Bucket(Renderer.decodeString(Camera2.buildPalette(), 2, 5, 2060));
        new Bucket(FieldReaders.buildStringFromXor(Camera2.buildPalette(), 7, 6, 3008));
        playerHud = new Bucket(GameStateAccessors.xorShortsToString(Camera2.buildPalette(), 13, 7, 2126));
        activeMenu = new Bucket(GameStateAccessors.xorShortsToString(Camera2.buildPalette(), 20, 8, 1196));
        titleBar = new Bucket(FieldAccessors.decodeXorString(Camera2.buildPalette(), 28, 10, 1812));
        activeUnit = new Bucket(FieldReaders.buildStringFromXor(Camera2.buildPalette(), 38, 8, 594));
        caption = new Bucket(GuardedAccess.decodeChars(Camera2.buildPalette(), 46, 10, 1715));
        new Bucket(AudioPlayer.decodeString(Camera2.buildPalette(), 56, 4, 2226));
        labelFont = new Bucket(Clock.decodeString(Camera2.buildPalette(), 60, 4, 1625));
        fontAlt = new Bucket(FieldAccessors.decodeXorString(Camera2.buildPalette(), 64, 4, 1979));
        footerPanel = new Bucket(Renderer.decodeString(Camera2.buildPalette(), 68, 5, 2356));
        // The two scrollbars take no arguments, so unlike the Buckets around them they do not
        // depend on the string table.
        cacheA = new Scrollbar();
        bodyFont = new Scrollbar();
        new Bucket(FieldReaders.buildStringFromXor(Camera2.buildPalette(), 73, 12, 1484));

        // Init state fields.
        soundEnabled = false;

        // Init image/static fields.
        arrowImage3 = loadImage(Clock.decodeString(Camera2.buildPalette(), 85, 30, 2287));
        bgImage = loadImage(GameStateAccessors.xorShortsToString(Camera2.buildPalette(), 115, 37, 436));
        backgroundImage2 = loadImage(AudioPlayer.decodeString(Camera2.buildPalette(), 152, 37, 681));
        coinImage = loadImage(GuardedAccess.decodeChars(Camera2.buildPalette(), 189, 37, 1721));
        keyImage = loadImage(GameStateAccessors.xorShortsToString(Camera2.buildPalette(), 226, 37, 2942));
        cursorImage = loadImage(GameStateAccessors.xorShortsToString(Camera2.buildPalette(), 263, 37, 2918));
        borderImage2 = loadImage(FieldAccessors.decodeXorString(Camera2.buildPalette(), 300, 37, 1746));
        // The color index starts at zero here, before any code below could change it.
        colorIndex = 0;
        dialogBox = new Alert();
        mapLayers2 = new Alert();
        // This tracker stays in place unless the enabled branch below replaces it.
        currentScreen = new PathTracker();
        // The mode defaults to 0 and only the enabled branch can set it to 1.
        mode = 0;
        frameImage3 = loadImage(Geometry.decodeString(Camera2.buildPalette(), 337, 30, 1089));
        coinImage2 = loadImage(Collision.decodeShorts(Camera2.buildPalette(), 367, 31, 772));
        coinImage3 = loadImage(Geometry.decodeString(Camera2.buildPalette(), 398, 31, 1152));
        iconImage = loadImage(Geometry.decodeString(Camera2.buildPalette(), 429, 32, 1221));
        highlightImage = loadImage(GuardedAccess.decodeChars(Camera2.buildPalette(), 461, 31, 3214));
        overlayIcon = loadImage(Geometry.decodeString(Camera2.buildPalette(), 492, 21, 1920));
        bridgeImage = loadImage(Geometry.decodeString(Camera2.buildPalette(), 513, 28, 2448));
        barImage = loadImage(GuardedAccess.decodeChars(Camera2.buildPalette(), 541, 17, 1211));
        backgroundImage3 = loadImage(GuardedAccess.decodeChars(Camera2.buildPalette(), 558, 32, 2707));
        frameImage = loadImage(GuardedAccess.decodeChars(Camera2.buildPalette(), 590, 32, 603));
        backgroundImage = loadImage(Clock.decodeString(Camera2.buildPalette(), 622, 28, 2709));
        dialogImage = loadImage(GuardedAccess.decodeChars(Camera2.buildPalette(), 650, 31, 1052));
        arrowImage4 = loadImage(GameStateAccessors.xorShortsToString(Camera2.buildPalette(), 681, 32, 1365));
        frameImage2 = loadImage(GuardedAccess.decodeChars(Camera2.buildPalette(), 713, 30, 2943));
        arrowImage = loadImage(AudioPlayer.decodeString(Camera2.buildPalette(), 743, 31, 3261));
        // Everything in this block runs only when the clock reports it is enabled. Otherwise
        // flagImage, blockImage, bottomRightImage, ladderImage, hudB, extraLevelData, borderImage,
        // arrowImage2, bottomEdgeImage, centerImage and boxImage stay null. Drawing code has to
        // allow for that.
        if (Clock.isEnabled()) {
            // These two loads keep no result, so only the loading itself happens.
            loadImage(Geometry.decodeString(Camera2.buildPalette(), 774, 31, 977));
            loadImage(FieldAccessors.decodeXorString(Camera2.buildPalette(), 805, 32, 2912));
            flagImage = loadImage(FieldReaders.buildStringFromXor(Camera2.buildPalette(), 837, 30, 2593));
            blockImage = loadImage(Collision.decodeShorts(Camera2.buildPalette(), 867, 31, 348));
            bottomRightImage = loadImage(Renderer.decodeString(Camera2.buildPalette(), 898, 32, 2295));
            ladderImage = loadImage(Geometry.decodeString(Camera2.buildPalette(), 930, 30, 2430));
            hudB = loadImage(AudioPlayer.decodeString(Camera2.buildPalette(), 960, 30, 2585));
            new StringBuffer(FieldAccessors.decodeXorString(Camera2.buildPalette(), 990, 24, 536));
            extraLevelData = loadImage(FieldAccessors.decodeXorString(Camera2.buildPalette(), 1014, 33, 1278));
            borderImage = loadImage(GameStateAccessors.xorShortsToString(Camera2.buildPalette(), 1047, 33, 1410));
            arrowImage2 = loadImage(AudioPlayer.decodeString(Camera2.buildPalette(), 1080, 30, 1513));
            bottomEdgeImage = loadImage(FieldAccessors.decodeXorString(Camera2.buildPalette(), 1110, 30, 969));
            centerImage = loadImage(GameStateAccessors.xorShortsToString(Camera2.buildPalette(), 1140, 34, 3250));
            boxImage = loadImage(Clock.decodeString(Camera2.buildPalette(), 1174, 34, 2913));
            // The mode becomes 1 only when the lookup returns exactly 1. Any other result,
            // including a negative one, leaves it at 0.
            mode = Clock.lookupCode(AudioPlayer.decodeString(Camera2.buildPalette(), 1208, 6, 996)) == 1 ? 1 : 0;
            // A fresh tracker replaces the one created above, so anything recorded in the earlier
            // one is lost.
            currentScreen = new PathTracker();
        }
        // Four settings are read as byte arrays. Only the first byte of each one is used.
        byte[] bArr = GuardedAccess.encodeBytes(Clock.decodeString(Camera2.buildPalette(), 1214, 13, 1116));
        byte[] bArr2 = GuardedAccess.encodeBytes(GuardedAccess.decodeChars(Camera2.buildPalette(), 1227, 12, 2256));
        byte[] bArr3 = GuardedAccess.encodeBytes(AudioPlayer.decodeString(Camera2.buildPalette(), 1239, 14, 582));
        byte[] bArr4 = GuardedAccess.encodeBytes(Collision.decodeShorts(Camera2.buildPalette(), 1253, 13, 1061));
        // A null array leaves the field unchanged, which is 0 on the first run. A non-null but
        // empty array would throw ArrayIndexOutOfBoundsException at index 0.
        if (bArr != null) {
            controlMode = bArr[0];
        }
        if (bArr2 != null) {
            dirX = bArr2[0];
        }
        if (bArr3 != null) {
            dirY = bArr3[0];
        }
        if (bArr4 != null) {
            healthLevel = bArr4[0];
        }
        // Both weapon arrays hold five slots, matching the other per-slot arrays below. Every slot
        // starts as null.
        entities = new Weapon[5];
        actors = new Weapon[5];
        // This image path starts at 1266, straight after the four 13-, 12-, 14- and 13-entry
        // setting strings (1214 + 52).
        bannerImage = loadImage(FieldAccessors.decodeXorString(Camera2.buildPalette(), 1266, 13, 461));
        frameIndex = 0;
        iconImage2 = loadImage(GuardedAccess.decodeChars(Camera2.buildPalette(), 1279, 29, 1096));
        floorImage = loadImage(Collision.decodeShorts(Camera2.buildPalette(), 1308, 30, 338));
        // This flag starts true, unlike the other flags here, which start false.
        delayFlag = true;
        // Read together with dirY3 by index, these give the four diagonal steps of size 3: index 0
        // is (3, 3), index 1 is (-3, -3), index 2 is (3, -3) and index 3 is (-3, 3). Keep the two
        // arrays the same length and in the same order.
        dirX2 = new int[]{3, -3, 3, -3};
        dirY3 = new int[]{3, -3, -3, 3};
        // This Bucket is built from an empty label rather than from the table.
        activeButton = new Bucket(Collision.emptyString());
        selectorImage = loadImage(FieldReaders.buildStringFromXor(Camera2.buildPalette(), 1338, 32, 639));
        // These per-slot arrays all have length 5 and are meant to be indexed with the same slot
        // number as the weapon arrays. They start filled with zeros, or nulls for labels.
        xPositions = new int[5];
        bonusValues = new int[5];
        mpArray = new int[5];
        atkArray = new int[5];
        rowOffsets = new int[5];
        labels = new String[5];
        hpArray = new int[5];
        defArray = new int[5];
        // Column offsets have eight entries, so they do not share the five-slot indexing above.
        colOffsets = new int[8];
        // The first five entries of the shared index table are set to -1, which marks those slots
        // as not yet filled. This assumes the table already exists and has at least five entries.
        // Otherwise a NullPointerException or ArrayIndexOutOfBoundsException is thrown here, after
        // most fields are already set.
        for (int i = 0; i < 5; ++i) {
            GuardedAccess.getIndexTable()[i] = -1;
        }
        // The panel is fixed at 140 by 160 pixels.
        panelWidth = 140;
        panelHeight = 160;
        // The panel starts clean, so nothing is redrawn until something sets this flag.
        dirtyFlag = false;
        // The message queue starts empty, and each run of this method replaces it, dropping any
        // queued messages.
        messageQueue = new Vector();
    }
}
