/*
 * Integer, degree-based trigonometry built from a 91-entry sine table scaled by 1024, plus small
 * integer helpers, distance formatting, string splitting and pattern replacement, and two
 * on-screen counters. The static initializer calls cinitclone. That method always fills dataTable;
 * only when EventRouter.guardCheck() is negative does it also build the sine table and a Random,
 * derive the cosine and tangent tables through initTables, and construct a Bootstrap. Every table
 * is read through a private getter that returns null when its own check fails, so sin, cos and
 * atan2 can only index real data after a successful cinitclone. Strings for display and
 * replacement are decoded from fixed offset ranges of dataTable, which run end to end from offset
 * 0 up to 1058. clears drops all of this state, and a later cinitclone call rebuilds it.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import java.util.Random;

public final class TrigMath {
    /** Toggled by GameScreen3; no copy declares it. */
    public static boolean active;

	/**
	 * Assigned a new Random in cinitclone only on the guarded path, and set back to null by
	 * clears; jitter and nextBit draw through Accessors.readRandom() instead of reading this
	 * field.
	 */
	public static Random random;

	/**
	 * Both flags start false and are forced back to false by clears.
	 */
	public static boolean initialized = false; 
	public static boolean dirty = false; 

	/**
	 * Index is the angle in whole degrees from 0 to 90, and each value is the sine times 1024; for
	 * example, entry 30 holds 512.
	 */
	private static short[] sineTable;
	/**
	 * Built by initTables as the sine table reversed, so entry i equals sine entry 90 - i; entry
	 * 60 is therefore sine entry 30, which is 512.
	 */
	private static short[] cosineTable;
	/**
	 * Tangent times 1024 for 0..90 degrees, stored as int because entries near 90 exceed the short
	 * range; entry 89 is 1048576 / 18 = 58254.
	 */
	private static int[] tangentTable;

	/**
	 * Encoded strings are stored here as runs of shorts; every decoder call in this class passes
	 * this table with a start offset and a length.
	 */
	private static short[] dataTable;

	//clear references
	public static void clears()
	{
		// Nulling the tables means any later sin, cos or atan2 call fails on a null array until
		// cinitclone runs again.
		random = null;
		dirty = false;
		initialized = false; 

		sineTable = null;
		cosineTable = null;
		tangentTable = null;

		dataTable = null;
	}

	/**
	 * Rebuilds all static state; it is called by the static initializer and can be called again
	 * after clears.
	 */
	public static void cinitclone()
	{
		dataTable = (new short[] {
				2990, 1241, 1043, 1083, 1084, 1077, 1082, 2870, 2846, 2841, 2832, 2847, 585, 608, 623, 614, 622,
				3137, 3314, 3182, 3175, 3176, 2170, 2249, 2133, 2140, 2131, 1550, 1575, 1576, 1569, 1577, 401, 422, 445,
				446, 434, 319, 264, 275, 272, 284, 2636, 2656, 2659, 2676, 2671, 1152, 1207, 1196, 1199, 1187, 1196,
				1643, 1628, 1607, 1604, 1608, 1607, 732, 752, 755, 740, 767, 1189, 1170, 1161, 1223, 1162, 1158, 1843,
				1796, 1823, 1873, 1820, 1808, 3196, 3152, 3155, 3140, 3167, 2111, 6018, 2394, 2319, 2395, 2375, 6024,
				2369, 3507, 4622, 3286, 3203, 3287, 3275, 4612, 3277, 539, 698, 545, 632, 556, 560, 7423, 566, 2596,
				2568, 2571, 2588, 511, 467, 464, 455, 2638, 2681, 2657, 2669, 2385, 2429, 2364, 2430, 2220, 1789, 1745,
				1680, 1746, 1792, 2701, 2746, 2722, 2734, 1928, 1969, 1961, 1972, 1969, 1074, 1035, 1043, 1038, 1035,
				604, 633, 619, 633, 609, 2280, 2257, 2249, 2192, 2260, 2257, 1906, 1867, 1875, 1802, 1870, 1867, 2535,
				2498, 2512, 2498, 2522, 2064, 2111, 2099, 5857, 2109, 776, 807, 811, 7673, 805, 407, 447, 441, 446, 443,
				446, 401, 464, 413, 8015, 403, 1917, 1874, 1811, 1886, 6540, 1872, 1278, 1238, 1232, 1239, 1234, 2665,
				2630, 2634, 2626, 2636, 567, 536, 532, 540, 530, 395, 419, 421, 418, 423, 2742, 5175, 2698, 2691, 2756,
				2704, 2700, 5187, 2698, 1593, 6328, 1541, 1548, 1611, 1567, 1539, 6348, 1541, 1577, 6312, 1557, 1564,
				1627, 1898, 6366, 1551, 701, 663, 667, 659, 2904, 2930, 2942, 2934, 302, 262, 264, 258, 535, 548, 550,
				548, 565, 544, 1250, 1233, 1235, 1233, 1216, 1237, 2966, 2979, 2981, 2983, 2996, 2983, 1885, 1911, 1917,
				1911, 1914, 1913, 1890, 2438, 2476, 2470, 2476, 2465, 2466, 2489, 2219, 2184, 2195, 2188, 2182, 2188,
				2182, 3187, 3139, 3166, 3165, 3144, 1069, 1053, 1024, 1027, 1046, 2313, 2364, 2343, 2359, 2346, 1385,
				1344, 7146, 1348, 1287, 1365, 7156, 1353, 1344, 2075, 2098, 5784, 2102, 2165, 2087, 5766, 2107, 2098,
				2961, 3000, 5394, 3004, 3071, 2987, 2999, 5496, 2993, 1449, 1440, 6922, 1444, 1511, 1461, 6932, 1449,
				1440, 2650, 2643, 5369, 2647, 2580, 2630, 5351, 2650, 2643, 1545, 1568, 6282, 1572, 1639, 1587, 1583,
				6368, 1577, 1470, 1421, 1416, 1413, 1423, 3225, 3242, 3247, 3234, 3240, 2375, 2410, 2400, 2417, 2402,
				599, 612, 549, 609, 620, 614, 907, 952, 1017, 957, 944, 954, 924, 945, 955, 938, 953, 2604, 2591, 2654,
				2927, 2707, 2589, 3225, 3242, 3307, 3546, 3110, 3240, 1074, 1055, 1045, 1028, 1047, 854, 884, 881, 892,
				886, 3041, 3011, 3014, 3019, 3009, 2777, 2804, 2814, 2814, 2812, 2665, 2635, 2570, 2638, 2627, 2633,
				396, 430, 495, 427, 422, 428, 1646, 1603, 1609, 1609, 1611, 2668, 2638, 2575, 2878, 2754, 2636, 1395,
				1361, 1296, 1057, 1501, 1363, 2755, 2798, 2788, 2788, 2790, 503, 467, 479, 390, 458, 325, 457, 285, 313,
				309, 364, 288, 431, 291, 744, 583, 715, 1882, 1886, 1874, 1803, 1863, 1992, 1860, 817, 821, 825, 864,
				812, 931, 815, 3081, 3206, 3082, 619, 591, 579, 630, 729, 597, 2016, 1988, 1992, 1937, 2045, 1874, 2014,
				561, 670, 530, 1175, 1189, 1194, 1200, 1189, 3136, 3186, 3197, 3175, 3186, 1860, 1905, 1891, 1905, 1918,
				1721, 6224, 1669, 1745, 1724, 1564, 1669, 2276, 5645, 2264, 2188, 2273, 2113, 2264, 545, 7368, 541, 585,
				557, 7378, 3309, 4612, 3281, 3205, 3272, 3144, 3281, 1871, 6566, 1907, 1831, 1898, 2026, 1907, 2531,
				5898, 2527, 2443, 2511, 5904, 3306, 3166, 3275, 3230, 3292, 4637, 3271, 3230, 3292, 4637, 3271, 2695,
				2611, 2726, 2803, 2737, 5232, 2730, 2803, 2737, 5232, 2730, 1626, 1774, 1659, 1582, 1658, 1774, 1659,
				2969, 3006, 2979, 2978, 706, 741, 760, 761, 1720, 1689, 1669, 1666, 2170, 2063, 2141, 2112, 2113, 899,
				1014, 932, 953, 952, 3014, 3047, 3067, 3068, 881, 854, 976, 842, 1698, 1669, 1539, 1689, 2486, 2455,
				2443, 2444, 2410, 2371, 6121, 2375, 2308, 2422, 6135, 2378, 2371, 513, 552, 7298, 556, 623, 541, 7324,
				545, 552, 2357, 2332, 6070, 2328, 2395, 2319, 2323, 6108, 2325, 2603, 2562, 5288, 2566, 2629, 2583,
				5302, 2571, 2562, 1927, 1966, 6404, 1962, 2025, 1979, 6426, 1959, 1966, 2686, 2647, 5373, 2643, 2576,
				2628, 2648, 5271, 2654, 2945, 2990, 2979, 2978, 2277, 2250, 2247, 2246, 1531, 1498, 1497, 1494, 1089,
				1138, 1136, 1138, 1123, 1142, 2339, 2320, 2322, 2320, 2305, 2324, 3134, 3083, 3085, 3087, 3100, 3087,
				2736, 2706, 2706, 2703, 2708, 1081, 1051, 1051, 1030, 1053, 587, 624, 628, 630, 630, 1756, 1775, 1768,
				2241, 2290, 2293, 625, 598, 581, 2910, 2932, 2936, 2928, 2943, 2938, 2942, 2938, 1575, 1549, 1537, 1545,
				1542, 1539, 1543, 1539, 1190, 1154, 1159, 1154, 1152, 1160, 1158, 1164, 1250, 1256, 1252, 1260, 1251,
				1254, 1250, 1254, 831, 821, 825, 817, 830, 827, 831, 827, 560, 564, 561, 564, 566, 574, 560, 570, 2965,
				3007, 2995, 3003, 636, 598, 602, 594, 1196, 1156, 1162, 1152, 1196, 1190, 1194, 1186, 2405, 2415, 2403,
				2411, 713, 705, 719, 709, 1455, 1411, 1425, 1415, 1420, 1417, 1421, 2692, 2728, 2746, 2732, 2727, 2722,
				2726, 1565, 1593, 1573, 1587, 1592, 1595, 1591, 555, 535, 670, 534, 607, 571, 975, 990, 529, 536, 607,
				567, 7390, 607, 556, 542, 529, 2084, 2072, 2193, 2073, 2128, 2100, 2496, 2513, 2078, 2071, 2128, 2104,
				5841, 2128, 2083, 2065, 2078, 2470, 5967, 2510, 2474, 2142, 2127, 2432, 2441, 2774, 2794, 2793, 2788,
				2807, 2725, 2787, 2793, 2788, 2807, 2784, 2313, 2357, 2358, 2363, 2344, 2426, 2364, 2358, 2363, 2344,
				2367, 2816, 2876, 2879, 2866, 2849, 862, 890, 7596, 815, 876, 7592, 890, 815, 868, 997, 865, 871, 815,
				868, 871, 870, 1220, 1248, 6710, 1205, 1270, 6706, 1248, 1205, 1278, 1151, 1275, 1277, 1205, 1278, 1277,
				1276, 2392, 2428, 6058, 2345, 2410, 6062, 2428, 791, 821, 830, 827, 825, 893, 788, 817, 829, 817, 2381,
				2415, 2404, 2401, 2403, 2343, 2382, 2411, 2407, 2411, 1349, 1376, 1388, 1376, 2972, 3006, 2997, 2992,
				2994, 3062, 2975, 3002, 2998, 3002, 2195, 2225, 2234, 2239, 2237, 2297, 2192, 2229, 2233, 2229, 2536,
				2509, 2497, 2509, 583, 619, 609, 619, 612, 609, 613, 633, 619, 634, 634, 613, 1818, 1846, 1852, 1846,
				1849, 1852, 1848, 1828, 1846, 1831, 1831, 1848, 3150, 3185, 3185, 3168, 3186, 3182, 3178, 3183, 3168,
				3178, 3168, 3180, 2232, 2227, 2238, 2232, 2224, 2299, 2200, 2228, 2229, 2223, 2217, 2228, 2231, 2231,
				2238, 2217, 2278, 2299, 450, 457, 452, 450, 458, 385, 492, 448, 465, 412, 385, 492, 2115, 2143, 2715,
				1597, 1569, 1939, 2532, 1059, 1087
		});
		FieldAccessors.registerId(82);
		// When this check is not negative, only dataTable is set, and the sine, cosine and tangent
		// tables and random stay as they were, which is null on first load.
		if (EventRouter.guardCheck() < 0)
		{
			// sine of 0..90 degrees, scaled by 1024
			sineTable = new short[] {
					0, 18, 36, 54, 71, 89, 107, 125, 143, 160,
					178, 195, 213, 230, 248, 265, 282, 299, 316, 333,
					350, 367, 384, 400, 416, 433, 449, 465, 481, 496,
					512, 527, 543, 558, 573, 587, 602, 616, 630, 644,
					658, 672, 685, 698, 711, 724, 737, 749, 761, 773,
					784, 796, 807, 818, 828, 839, 849, 859, 868, 878,
					887, 896, 904, 912, 920, 928, 935, 943, 949, 956,
					962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
					1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024,
					1024
			};
			// Created before initTables so that the whole guarded block leaves random and the
			// tables set together.
			random = new Random();
			// No line of any copy calls initTables; cos and atan2 read its tables, built here
			// once the sine table is filled.
			initTables();
			// The Bootstrap object is not kept in any field here; it is constructed with the
			// instance returned by Accessors.currentInstance().
			new Bootstrap(Accessors.currentInstance());
		}
	}

	/**
	 * Replaces every non-overlapping occurrence of the second argument with the third, scanning
	 * left to right; the three Object arguments are cast to String. Suppose, given that the search
	 * helpers report a match index or -1 as the loop expects, that source is "aaa", from is "aa"
	 * and to is "b". The match at 0 appends "" then "b", the search resumes at 2 and finds
	 * nothing, and the tail "a" is appended, giving "ba".
	 */
	private static String replaceAll(Object object, Object object0, Object object1)
	{
		String s1;
		// When guardCode() is positive no replacement is made and null is returned, and
		// normalizeText then stores that null as its working string.
		if (FieldReaders.guardCode() <= 0)
		{
			String source = (String)object;
			String from = (String)object0;
			String to = (String)object1;
			StringBuffer result = new StringBuffer();
			int j = Accessors.indexOfStr(source, from);
			int k = 0;
			int l = StaticHelpers.stringLength(from);
			while (j != -1) 
			{
				GameStateAccessors.appendStringToBuffer(GameStateAccessors.appendStringToBuffer(result, FieldReaders.substringOf(source, k, j)), to);
				// The search restarts after the matched text rather than after the inserted
				// replacement, so text that was just inserted is never matched again.
				k = j + l;
				j = GameHelper.indexOfFrom(source, from, k);
			}
			// The tail after the last match, or the whole source when nothing matched, is always
			// appended.
			GameStateAccessors.appendStringToBuffer(result, FieldReaders.substringOf(source, k, StaticHelpers.stringLength(source)));
			s1 = FieldAccessors.toStringBuffer(result);
		}
		else { s1 = null; }
		return s1;
	}

	/**
	 * Uses symmetry to map any reduced angle onto the 0..90 table: 90..179 mirrors about 90,
	 * 180..269 is the first quadrant negated, and 270 and above mirrors about 360 with the sign
	 * flipped. For example, sin(100) reads entry 80, which is 1008, and sin(210) reads entry 30,
	 * giving -512. The result lies between -1024 and 1024.
	 */
	public static final int sin(int angle)
	{
		angle = StaticHelpers.reduceAngle(angle);
		int sine = 0;
		if (angle >= 0 && angle < 90) { sine = TrigMath.getSineTable()[angle]; } 
		else if (angle >= 90 && angle < 180) { sine = TrigMath.getSineTable()[180 - angle]; } 
		else if (angle >= 180 && angle < 270) { sine = -TrigMath.getSineTable()[angle - 180]; } 
		else { sine = -TrigMath.getSineTable()[360 - angle]; }
		return sine;
	}

	/**
	 * Uses the same quadrant mapping as sin, but with cosine signs: negative in the second and
	 * third quadrants and positive in the fourth. For example, cos(120) reads entry 60 and returns
	 * -512, and cos(300) reads entry 60 and returns 512.
	 */
	public static final int cos(int angle)
	{
		angle = StaticHelpers.reduceAngle(angle);
		int cosine = 0;
		if (angle >= 0 && angle < 90) { cosine = TrigMath.getCosineTable()[angle]; } 
		else if (angle >= 90 && angle < 180) { cosine = -TrigMath.getCosineTable()[180 - angle]; } 
		else if (angle >= 180 && angle < 270) { cosine = -TrigMath.getCosineTable()[angle - 180]; } 
		else { cosine = TrigMath.getCosineTable()[360 - angle]; }
		return cosine;
	}

	/**
	 * Returns a whole-degree angle from 0 to 359 for the direction (i, j), where i is the
	 * horizontal part used as the divisor and j is the vertical part. The ratio |j / i| is scaled
	 * by 1024 and matched against the tangent table. The shift j << 10 keeps its value only while
	 * |j| stays below 2^21.
	 */
	public static final int atan2(int i, int j)
	{
		int k = 90;
		if (i != 0)
		{
			// Example: with i = 100 and j = 100, the ratio is (100 << 10) / 100 = 1024, which
			// equals tangent entry 45.
			int abs = GuardedAccess.abs((j << 10) / i);
			int l = 0;
			// A linear scan takes the first degree whose tangent is at least the ratio, so the
			// angle rounds up to the next whole degree; a ratio of 600 stops at 31, because entry
			// 30 is 591.
			for (; l <= 90; l++) { if (TrigMath.getTangentTable()[l] >= abs) break; }
			// no table entry reached the ratio
			if (l > 90) { l = 0; }
			k = l;
			// The sign tests move the first-quadrant angle into the right quadrant. For example, i
			// = -100 and j = 100 gives 135, i = -100 and j = -100 gives 225, and i = 100 and j =
			// -100 gives 315. Each test sees the value set by the line before it, and only one of
			// them can match.
			if (j >= 0 && i < 0) { k = 180 - l; }
			if (j < 0 && i < 0) { k += 180; }
			if (j < 0 && i >= 0) { k = 360 - k; }
		} 
		else { if (j > 0) k = 90; else k = 270; }
		return k;
	}

	/**
	 * Makes one correction in each direction, so only inputs from -360 to 719 are brought into
	 * 0..359; for example, 725 becomes 365.
	 */
	public static final int normalizeAngle(int i)
	{
		if (i >= 360) { i -= 360; }
		if (i < 0) { i += 360; }
		return i;
	}

	public static int jitter(int i, int j)
	{
		// When the bounds are equal, i is returned without drawing a random number; otherwise the
		// draw uses the bound j - i and adds the result to i.
		if (i != j) { i += StaticHelpers.nextRandom(Accessors.readRandom(), j - i); }
		return i;
	}

	/**
	 * Newton iteration that starts from (i + 1) / 2. Each step divides both terms separately with
	 * integer division, and the loop stops when two successive estimates differ by at most 1. For
	 * i = 100 the estimates run 50, 26, 14, 10 and then 10 again, so it returns 10. Zero and
	 * negative inputs return 0.
	 */
	public static int sqrt(int i)
	{
		if (i <= 0) { return 0; }
		int sqrt = (i + 1) / 2;
		do 
		{
			int j = sqrt;
			sqrt = j / 2 + i / (j << 1);
			if (GuardedAccess.abs(j - sqrt) <= 1) { return sqrt; }
		} 
		while (true);
	}

	public static int square(int i) {
		int j = 1;
		// Multiplies twice, so the result is i * i; it wraps silently once |i| exceeds 46340.
		for (int k = 0; k < 2; k++) { j *= i; }
		return j;
	}

	public static int abs(int i) {
		// Zero falls to the negation and stays 0; Integer.MIN_VALUE negates to itself because int
		// arithmetic wraps.
		if (i > 0) { return i; } else { return -i; }
	}

	/**
	 * Draws two counters in the default font at x 3, at y 55 and y 75. Each one is a decoded label
	 * with a number appended.
	 */
	public static void addScaleText(Graphics2 g)
	{	  
		BitmapFont font = StaticHelpers.getDefaultFont();
		StringBuffer buffer = new StringBuffer(Dispatch.decodeXorChars(getDataTable(), 1019, 18, 2267));
		// totalSent is shown only when getCheckValue() is not positive; otherwise 0 is appended.
		GameHelper.drawLabel(font, g, FieldAccessors.toStringBuffer(Accessors.appendLong(buffer, (long) (GameHelper.getCheckValue() > 0 ? 0 : GameState.totalSent))), 3, 55, 0);

		font = StaticHelpers.getDefaultFont();
		buffer = new StringBuffer(GuardedAccess.decodeChars(getDataTable(), 1037, 11, 417));
		// totalReceived is shown only when guardCode() is negative; otherwise 0 is appended.
		GameHelper.drawLabel(font, g, FieldAccessors.toStringBuffer(Accessors.appendLong(buffer, (long) (FieldReaders.guardCode() < 0 ? GameState.totalReceived : 0))), 3, 75, 0);
	}

	/**
	 * Every edge is inclusive, so with x = 0 and w = 10 both i = 0 and i = 10 count as inside; the
	 * area covers w + 1 by h + 1 points.
	 */
	public static boolean inRect(int x, int y, int w, int h, int i, int j) { return (i >= x && i <= x + w && j >= y && j <= y + h); }

	/**
	 * The sum of squared differences is computed in int before being handed to getDivisor, so each
	 * squared term wraps once a coordinate difference exceeds 46340.
	 */
	public static int distance(int x1, int y1, int x2, int y2) { return GuardedAccess.getDivisor((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)); }

	/**
	 * Shortens large values to a whole part and at most one truncated decimal digit, with a
	 * decoded unit for each band; values below 1,000,000 are formatted in full.
	 */
	public static String formatDistance(long distance)
	{
		if (distance >= 1000000000L)
		{
			String unit = Dispatch.getSuffixA();

			// Example: 2,345,678,901 gives a whole part of 2 and a tenths digit of 345,678,901 /
			// 100,000,000 = 3, so the output is the prefixed 2, the separator, 3 and the unit.
			long subDist = distance % 1000000000L / 100000000L;
			String dist = FieldAccessors.toStringBuffer(new StringBuffer(GuardedAccess.formatLong(distance / 1000000000L)));
			// A tenths digit of zero is left out entirely, and only the whole part and the unit
			// are shown.
			if (subDist > 0L) 
				return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), GameStateAccessors.xorShortsToString(getDataTable(), 0, 1, 2946)), subDist), unit));
			else 
				return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), unit));
		} 
		if (distance >= 1000000L)
		{
			String unit = GameHelper.getStatusText();

			// Example: 1,500,000 gives 1 and 5, while 1,050,000 gives a tenths digit of 0, so the
			// output is just the prefixed 1 with the unit.
			long subDist = distance % 1000000L / 100000L;
			String dist = FieldAccessors.toStringBuffer(new StringBuffer(GuardedAccess.formatLong(distance / 1000000L)));
			if (subDist > 0L) 
				return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), Dispatch.decodeXorChars(getDataTable(), 1, 1, 1269)), subDist), unit));
			else 
				return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), unit));
		} 

		return FieldAccessors.toStringBuffer(new StringBuffer(GuardedAccess.formatLong(distance)));
	}

	/**
	 * Like formatDistance, but keeps two fractional digits. It adds a thousands band that starts
	 * at 10,000, so values from 1,000 to 9,999 are formatted in full.
	 */
	public static String formatDistanceDetailed(long distance)
	{
		if (distance >= 1000000000L)
		{
			String unit = Dispatch.getSuffixA();

			// Two digits, 0..99. Example: 2,340,000,000 gives 34, and 2,300,000,000 gives 30,
			// which the next step trims to 3.
			long subDist = distance % 1000000000L / 10000000L; 
			String dist = FieldAccessors.toStringBuffer(new StringBuffer(GuardedAccess.formatLong(distance / 1000000000L)));
			if (subDist >= 10L) {
				// A trailing zero is dropped, so only the first fractional digit remains.
				if (subDist % 10L == 0L) { subDist /= 10L; }
				return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), EventRouter.decodeString(getDataTable(), 1048, 1, 448)), subDist), unit));
			} 
			// Values 1..9 mean the first fractional digit was zero. This path appends a different,
			// two-element separator decoded from dataTable before the digit; for example,
			// 2,050,000,000 reaches here with 5.
			if (subDist > 0L) 
				return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), GuardedAccess.decodeChars(getDataTable(), 1049, 2, 2159)), subDist), unit));
			return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), unit));
		}    
		if (distance >= 1000000L)
		{
			String unit = GameHelper.getStatusText();

			// Example: 7,890,000 gives a whole part of 7 and fractional digits of 890,000 / 10,000
			// = 89.
			long subDist = distance % 1000000L / 10000L;
			String dist = FieldAccessors.toStringBuffer(new StringBuffer(GuardedAccess.formatLong(distance / 1000000L)));
			if (subDist >= 10L) {
				if (subDist % 10L == 0L) { subDist /= 10L; }
				return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), GameStateAccessors.xorShortsToString(getDataTable(), 1051, 1, 2743)), subDist), unit));
			} 
			if (subDist > 0L) 
				return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), GuardedAccess.decodeChars(getDataTable(), 1052, 2, 1553)), subDist), unit));
			return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), unit));
		}
		if (distance >= 10000L)
		{
			String unit = Dispatch.decodeXorChars(getDataTable(), 1054, 1, 2040);

			// The whole part comes from dividing by 1000, so 12,345 gives 12 and 345 / 10 = 34;
			// 12,005 gives 0 and falls through to the whole part with the unit.
			long subDist = distance % 1000L / 10L;
			String dist = FieldAccessors.toStringBuffer(new StringBuffer(GuardedAccess.formatLong(distance / 1000L)));
			if (subDist >= 10L) {
				if (subDist % 10L == 0L) { subDist /= 10L; }
				return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), GameStateAccessors.xorShortsToString(getDataTable(), 1055, 1, 2504)), subDist), unit));
			} 
			if (subDist > 0L) 
				return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), AudioPlayer.decodeAudioString(getDataTable(), 1056, 2, 1039)), subDist), unit));
			return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.prefixWith(dist)), unit));
		} 

		return FieldAccessors.toStringBuffer(new StringBuffer(GuardedAccess.formatLong(distance)));
	}

	/**
	 * Splits src at every occurrence of sep, using size as the number of pieces already taken by
	 * earlier levels; callers start at 0. The remainder after the first separator goes to
	 * Dispatch.splitRecursive with size + 1. That call must return an array with a slot at index
	 * size, and this level then stores its own leading piece there.
	 */
	public static String[] splitString(String src, String sep, int size)
	{
		String[] res = null;
		int idx = Accessors.indexOfStr(src, sep);
		if (idx >= 0)
		{
			String temp = EventRouter.substring2(src, StaticHelpers.stringLength(sep) + idx);
			res = Dispatch.splitRecursive(temp, sep, size + 1);
		} 
		else
		{
			// With no separator left, this is the last piece: the array is sized to the pieces
			// counted so far plus this one, and the whole of src becomes that piece. For example,
			// "abc" with size 0 gives a one-element array.
			res = new String[size + 1];
			idx = StaticHelpers.stringLength(src);
		}
		// idx is the separator position, or the full length when none was found, so this slot
		// always receives the text before the first separator.
		res[size] = FieldReaders.substringOf(src, 0, idx);
		return res;
	}

	/**
	 * Applies a fixed, ordered list of replacements, but only when readIntBO() is 7 and the cached
	 * value's resolved field does not count 10 or more. In every other case the input is returned
	 * unchanged.
	 */
	public static String normalizeText(String string)
	{
		if (Accessors.readIntBO() != 7 || 
				(StaticHelpers.getCachedValue() != null && Dispatch.resolveField(StaticHelpers.getCachedValue()) != null && EventRouter.countOf(Dispatch.resolveField(StaticHelpers.getCachedValue())) >= 10))
			return string;	  

		// Each rule reads three consecutive ranges of dataTable: one to test for presence, one to
		// find and one to substitute. This first rule uses offsets 2..6, 7..11 and 12..16. Rules
		// run in order, so later rules see the text already rewritten by earlier ones.
		if (Accessors.indexOfStr(string, AudioPlayer.decodeAudioString(getDataTable(), 2, 5, 1108)) != -1) 
			string = replaceAll(string, GuardedAccess.decodeChars(getDataTable(), 7, 5, 2929), Accessors.decodeShorts(getDataTable(), 12, 5, 513));
		if (Accessors.indexOfStr(string, Dispatch.decodeXorChars(getDataTable(), 17, 5, 3078)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 22, 5, 2109), Dispatch.decodeXorChars(getDataTable(), 27, 5, 1606));
		if (Accessors.indexOfStr(string, EventRouter.decodeString(getDataTable(), 32, 5, 467)) != -1) 
			string = replaceAll(string, GameStateAccessors.xorShortsToString(getDataTable(), 37, 5, 381), GameStateAccessors.xorShortsToString(getDataTable(), 42, 5, 2561));
		if (Accessors.indexOfStr(string, Accessors.decodeShorts(getDataTable(), 47, 6, 1218)) != -1) 
			string = replaceAll(string, Dispatch.decodeXorChars(getDataTable(), 53, 6, 1577), AudioPlayer.decodeAudioString(getDataTable(), 59, 5, 657));
		if (Accessors.indexOfStr(string, FieldAccessors.decodeXorString(getDataTable(), 64, 6, 1255)) != -1) 
			string = replaceAll(string, Dispatch.decodeXorChars(getDataTable(), 70, 6, 1905), GameStateAccessors.xorShortsToString(getDataTable(), 76, 5, 3121));
		if (Accessors.indexOfStr(string, Accessors.decodeShorts(getDataTable(), 81, 8, 2351)) != -1) 
			string = replaceAll(string, GameHelper.decodeShortString(getDataTable(), 89, 8, 3235), Accessors.decodeShorts(getDataTable(), 97, 8, 600));
		if (Accessors.indexOfStr(string, EventRouter.decodeString(getDataTable(), 105, 4, 2665)) != -1) 
			string = replaceAll(string, GameHelper.decodeShortString(getDataTable(), 109, 4, 434), GuardedAccess.decodeChars(getDataTable(), 113, 4, 2572));
		if (Accessors.indexOfStr(string, GuardedAccess.decodeChars(getDataTable(), 117, 5, 2332)) != -1) 
			string = replaceAll(string, FieldReaders.buildStringFromXor(getDataTable(), 122, 5, 1712), GameStateAccessors.xorShortsToString(getDataTable(), 127, 4, 2767));
		if (Accessors.indexOfStr(string, GuardedAccess.decodeChars(getDataTable(), 131, 5, 2000)) != -1) 
			string = replaceAll(string, GameStateAccessors.xorShortsToString(getDataTable(), 136, 5, 1130), GameHelper.decodeShortString(getDataTable(), 141, 5, 536));
		if (Accessors.indexOfStr(string, EventRouter.decodeString(getDataTable(), 146, 6, 2224)) != -1) 
			string = replaceAll(string, FieldReaders.buildStringFromXor(getDataTable(), 152, 6, 1834), GameHelper.decodeShortString(getDataTable(), 158, 5, 2467));
		if (Accessors.indexOfStr(string, GuardedAccess.decodeChars(getDataTable(), 163, 5, 2142)) != -1) 
			string = replaceAll(string, FieldAccessors.decodeXorString(getDataTable(), 168, 5, 838), FieldAccessors.decodeXorString(getDataTable(), 173, 5, 474));
		if (Accessors.indexOfStr(string, Dispatch.decodeXorChars(getDataTable(), 178, 6, 496)) != -1) 
			string = replaceAll(string, GuardedAccess.decodeChars(getDataTable(), 184, 6, 1843), GameHelper.decodeShortString(getDataTable(), 190, 5, 1203));
		if (Accessors.indexOfStr(string, GameHelper.decodeShortString(getDataTable(), 195, 5, 2599)) != -1) 
			string = replaceAll(string, EventRouter.decodeString(getDataTable(), 200, 5, 633), Accessors.decodeShorts(getDataTable(), 205, 5, 454));
		if (Accessors.indexOfStr(string, EventRouter.decodeString(getDataTable(), 210, 9, 2788)) != -1) 
			string = replaceAll(string, EventRouter.decodeString(getDataTable(), 219, 9, 1643), GuardedAccess.decodeChars(getDataTable(), 228, 8, 1659));
		if (Accessors.indexOfStr(string, Accessors.decodeShorts(getDataTable(), 236, 4, 758)) != -1) 
			string = replaceAll(string, GameHelper.decodeShortString(getDataTable(), 240, 4, 2835), FieldReaders.buildStringFromXor(getDataTable(), 244, 4, 355));
		if (Accessors.indexOfStr(string, EventRouter.decodeString(getDataTable(), 248, 6, 577)) != -1) 
			string = replaceAll(string, GuardedAccess.decodeChars(getDataTable(), 254, 6, 1204), AudioPlayer.decodeAudioString(getDataTable(), 260, 6, 3010));
		if (Accessors.indexOfStr(string, Accessors.decodeShorts(getDataTable(), 266, 7, 1814)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 273, 7, 2509), FieldAccessors.decodeXorString(getDataTable(), 280, 7, 2279));
		if (Accessors.indexOfStr(string, FieldReaders.buildStringFromXor(getDataTable(), 287, 5, 3121)) != -1) 
			string = replaceAll(string, Dispatch.decodeXorChars(getDataTable(), 292, 5, 1135), GameHelper.decodeShortString(getDataTable(), 297, 5, 2373));
		if (Accessors.indexOfStr(string, GameStateAccessors.xorShortsToString(getDataTable(), 302, 9, 1319)) != -1) 
			string = replaceAll(string, Accessors.decodeShorts(getDataTable(), 311, 9, 2133), Dispatch.decodeXorChars(getDataTable(), 320, 9, 3039));
		if (Accessors.indexOfStr(string, Dispatch.decodeXorChars(getDataTable(), 329, 9, 1479)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 338, 9, 2612), GameStateAccessors.xorShortsToString(getDataTable(), 347, 9, 1607));
		if (Accessors.indexOfStr(string, AudioPlayer.decodeAudioString(getDataTable(), 356, 5, 1516)) != -1) 
			string = replaceAll(string, GameStateAccessors.xorShortsToString(getDataTable(), 361, 5, 3275), Dispatch.decodeXorChars(getDataTable(), 366, 5, 2307));
		if (Accessors.indexOfStr(string, GameHelper.decodeShortString(getDataTable(), 371, 6, 517)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 377, 6, 985), Accessors.decodeShorts(getDataTable(), 383, 5, 984));
		if (Accessors.indexOfStr(string, EventRouter.decodeString(getDataTable(), 388, 6, 2686)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 394, 6, 3275), GameStateAccessors.xorShortsToString(getDataTable(), 400, 5, 1142));
		if (Accessors.indexOfStr(string, GameStateAccessors.xorShortsToString(getDataTable(), 405, 5, 789)) != -1) 
			string = replaceAll(string, GuardedAccess.decodeChars(getDataTable(), 410, 5, 2978), GameHelper.decodeShortString(getDataTable(), 415, 5, 2717));
		if (Accessors.indexOfStr(string, Dispatch.decodeXorChars(getDataTable(), 420, 6, 2602)) != -1) 
			string = replaceAll(string, EventRouter.decodeString(getDataTable(), 426, 6, 463), Accessors.decodeShorts(getDataTable(), 432, 5, 1578));
		if (Accessors.indexOfStr(string, EventRouter.decodeString(getDataTable(), 437, 6, 2607)) != -1) 
			string = replaceAll(string, Accessors.decodeShorts(getDataTable(), 443, 6, 1328), GameHelper.decodeShortString(getDataTable(), 449, 5, 2695));
		if (Accessors.indexOfStr(string, AudioPlayer.decodeAudioString(getDataTable(), 454, 7, 422)) != -1) 
			string = replaceAll(string, Accessors.decodeShorts(getDataTable(), 461, 7, 332), Accessors.decodeShorts(getDataTable(), 468, 3, 676));
		if (Accessors.indexOfStr(string, FieldReaders.buildStringFromXor(getDataTable(), 471, 7, 1835)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 478, 7, 832), GameStateAccessors.xorShortsToString(getDataTable(), 485, 3, 3173));
		if (Accessors.indexOfStr(string, FieldAccessors.decodeXorString(getDataTable(), 488, 6, 570)) != -1) 
			string = replaceAll(string, GameHelper.decodeShortString(getDataTable(), 494, 7, 1969), GuardedAccess.decodeChars(getDataTable(), 501, 3, 637));
		if (Accessors.indexOfStr(string, EventRouter.decodeString(getDataTable(), 504, 5, 1220)) != -1) 
			string = replaceAll(string, Dispatch.decodeXorChars(getDataTable(), 509, 5, 3091), AudioPlayer.decodeAudioString(getDataTable(), 514, 5, 1808));
		if (Accessors.indexOfStr(string, GuardedAccess.decodeChars(getDataTable(), 519, 7, 1777)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 526, 7, 2220), GameHelper.decodeShortString(getDataTable(), 533, 6, 617));
		if (Accessors.indexOfStr(string, GuardedAccess.decodeChars(getDataTable(), 539, 7, 3237)) != -1) 
			string = replaceAll(string, Dispatch.decodeXorChars(getDataTable(), 546, 7, 1799), GameStateAccessors.xorShortsToString(getDataTable(), 553, 6, 2475));
		if (Accessors.indexOfStr(string, GameHelper.decodeShortString(getDataTable(), 559, 11, 3262)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 570, 11, 2771), FieldAccessors.decodeXorString(getDataTable(), 581, 7, 1550));
		if (Accessors.indexOfStr(string, FieldAccessors.decodeXorString(getDataTable(), 588, 4, 3020)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 592, 4, 663), FieldReaders.buildStringFromXor(getDataTable(), 596, 4, 1783));
		if (Accessors.indexOfStr(string, Accessors.decodeShorts(getDataTable(), 600, 5, 2095)) != -1) 
			string = replaceAll(string, GameHelper.decodeShortString(getDataTable(), 605, 5, 982), Dispatch.decodeXorChars(getDataTable(), 610, 4, 2953));
		if (Accessors.indexOfStr(string, Accessors.decodeShorts(getDataTable(), 614, 4, 804)) != -1) 
			string = replaceAll(string, FieldAccessors.decodeXorString(getDataTable(), 618, 4, 1783), GameHelper.decodeShortString(getDataTable(), 622, 4, 2553));
		if (Accessors.indexOfStr(string, AudioPlayer.decodeAudioString(getDataTable(), 626, 9, 2340)) != -1) 
			string = replaceAll(string, FieldAccessors.decodeXorString(getDataTable(), 635, 9, 591), GameStateAccessors.xorShortsToString(getDataTable(), 644, 9, 2427));
		if (Accessors.indexOfStr(string, FieldAccessors.decodeXorString(getDataTable(), 653, 9, 2661)) != -1) 
			string = replaceAll(string, GuardedAccess.decodeChars(getDataTable(), 662, 9, 1993), Accessors.decodeShorts(getDataTable(), 671, 9, 2608));
		if (Accessors.indexOfStr(string, Dispatch.decodeXorChars(getDataTable(), 680, 4, 3015)) != -1) 
			string = replaceAll(string, FieldReaders.buildStringFromXor(getDataTable(), 684, 4, 2211), FieldAccessors.decodeXorString(getDataTable(), 688, 4, 1471));
		if (Accessors.indexOfStr(string, Dispatch.decodeXorChars(getDataTable(), 692, 6, 1047)) != -1) 
			string = replaceAll(string, FieldReaders.buildStringFromXor(getDataTable(), 698, 6, 2421), EventRouter.decodeString(getDataTable(), 704, 6, 3178));
		if (Accessors.indexOfStr(string, GuardedAccess.decodeChars(getDataTable(), 710, 5, 2813)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 715, 5, 1140), FieldReaders.buildStringFromXor(getDataTable(), 720, 5, 537));
		if (Accessors.indexOfStr(string, GameStateAccessors.xorShortsToString(getDataTable(), 725, 3, 1693)) != -1) 
			string = replaceAll(string, AudioPlayer.decodeAudioString(getDataTable(), 728, 3, 2176), AudioPlayer.decodeAudioString(getDataTable(), 731, 3, 548));
		if (Accessors.indexOfStr(string, Dispatch.decodeXorChars(getDataTable(), 734, 8, 2837)) != -1) 
			string = replaceAll(string, FieldAccessors.decodeXorString(getDataTable(), 742, 8, 1644), GuardedAccess.decodeChars(getDataTable(), 750, 8, 1261));
		if (Accessors.indexOfStr(string, FieldReaders.buildStringFromXor(getDataTable(), 758, 8, 1161)) != -1) 
			string = replaceAll(string, GameStateAccessors.xorShortsToString(getDataTable(), 766, 8, 852), GuardedAccess.decodeChars(getDataTable(), 774, 8, 603));
		if (Accessors.indexOfStr(string, GameStateAccessors.xorShortsToString(getDataTable(), 782, 4, 3038)) != -1) 
			string = replaceAll(string, FieldAccessors.decodeXorString(getDataTable(), 786, 4, 567), GameStateAccessors.xorShortsToString(getDataTable(), 790, 4, 1249));
		if (Accessors.indexOfStr(string, FieldAccessors.decodeXorString(getDataTable(), 794, 4, 1223)) != -1) 
			string = replaceAll(string, FieldReaders.buildStringFromXor(getDataTable(), 798, 4, 2318), EventRouter.decodeString(getDataTable(), 802, 4, 676));
		if (Accessors.indexOfStr(string, Dispatch.decodeXorChars(getDataTable(), 806, 7, 1506)) != -1) 
			string = replaceAll(string, GameStateAccessors.xorShortsToString(getDataTable(), 813, 7, 2761), Accessors.decodeShorts(getDataTable(), 820, 7, 1622));
		// Ranges vary in length (here 17, 17 and 8), so the offsets advance by the sum of each
		// rule's three lengths.
		if (Accessors.indexOfStr(string, GuardedAccess.decodeChars(getDataTable(), 827, 17, 639)) != -1) 
			string = replaceAll(string, GuardedAccess.decodeChars(getDataTable(), 844, 17, 2160), Accessors.decodeShorts(getDataTable(), 861, 8, 2542));
		if (Accessors.indexOfStr(string, FieldReaders.buildStringFromXor(getDataTable(), 869, 11, 2693)) != -1) 
			string = replaceAll(string, GuardedAccess.decodeChars(getDataTable(), 880, 11, 2394), GuardedAccess.decodeChars(getDataTable(), 891, 5, 2899));
		if (Accessors.indexOfStr(string, GameStateAccessors.xorShortsToString(getDataTable(), 896, 16, 783)) != -1) 
			string = replaceAll(string, Dispatch.decodeXorChars(getDataTable(), 912, 16, 1173), FieldAccessors.decodeXorString(getDataTable(), 928, 7, 2313));
		if (Accessors.indexOfStr(string, FieldReaders.buildStringFromXor(getDataTable(), 935, 10, 848)) != -1) 
			string = replaceAll(string, FieldReaders.buildStringFromXor(getDataTable(), 945, 10, 2314), GameHelper.decodeShortString(getDataTable(), 955, 4, 1281));
		if (Accessors.indexOfStr(string, EventRouter.decodeString(getDataTable(), 959, 10, 3035)) != -1) 
			string = replaceAll(string, FieldAccessors.decodeXorString(getDataTable(), 969, 10, 2260), AudioPlayer.decodeAudioString(getDataTable(), 979, 4, 2476));
		// The last rule ends at offset 1018; addScaleText's labels begin at 1019.
		if (Accessors.indexOfStr(string, FieldAccessors.decodeXorString(getDataTable(), 983, 12, 522)) != -1) 
			string = replaceAll(string, FieldAccessors.decodeXorString(getDataTable(), 995, 12, 1879), FieldReaders.buildStringFromXor(getDataTable(), 1007, 12, 3073));
		return string;
	}  

	/**
	 * Must run after sineTable is assigned, because it reads it through getSineTable. It also
	 * reads its freshly allocated arrays through getters that return null when their checks fail.
	 * Example: entry 30 is (512 << 10) / 887 = 591, and entry 45 is 1024.
	 */
	public static void initTables()
	{
		TrigMath.cosineTable = new short[91];
		TrigMath.tangentTable = new int[91];
		for (int i = 0; i <= 90; i++)
		{
			TrigMath.getCosineTable()[i] = (short) TrigMath.getSineTable()[90 - i];
			// Only entry 90 has a zero cosine, because sine entry 0 is the only zero. Storing
			// Integer.MAX_VALUE there ensures atan2's scan always stops by index 90.
			if (TrigMath.getCosineTable()[i] == 0) { TrigMath.getTangentTable()[i] = 2147483647; }
			else { TrigMath.getTangentTable()[i] = (TrigMath.getSineTable()[i] << 10) / TrigMath.getCosineTable()[i]; }
		}
	}
	
	/**
	 * Draws a random value with bound 2 from the source that Accessors.readRandom() returns.
	 */
	public static int nextBit() { return StaticHelpers.nextRandom(Accessors.readRandom(), 2); }
	public static void cleanupExpired() {   
		// The two checks are independent and compare different clocks against the same last tick.
		// Both can fire in one call, and neither updates the last tick here.
		long lastTick = GameHelper.getLastTick();
		if (Dispatch.getTime() - lastTick > 5000) EventRouter.safeSaveO(GuardedAccess.currentTime());
		if (EventRouter.getLongB23() - lastTick > 5000) GameHelper.refreshRoot(GuardedAccess.currentTime());
	}
	
	// the table getters hand out the table only while their guard check passes
	private static short[] getSineTable() {
	    // While getPendingCount() is zero or below, sin, atan2's neighbours in initTables and
	    // everything else indexing this result get null.
	    return Dispatch.getPendingCount() > 0 ? sineTable : null;
	}

	
	private static short[] getDataTable() {
	    // The decoders in normalizeText, formatDistance and addScaleText receive this value, so a
	    // positive computeHash() passes them null instead of the table.
	    return StaticHelpers.computeHash() <= 0 ? dataTable : null;
	}

	private static short[] getCosineTable() {
	    // cos and initTables index this result directly, so a positive getCheckValue() makes them
	    // fail.
	    return GameHelper.getCheckValue() <= 0 ? cosineTable : null;
	}

	private static int[] getTangentTable() {
	    // atan2 and initTables index this result directly.
	    return Accessors.hashGuard() <= 0 ? tangentTable : null;
	}

	/**
	 * Runs once when the class loads: it registers id 93 and then fills all tables through
	 * cinitclone, so the first call to any method here finds the tables already built whenever the
	 * guard passed.
	 */
	static
	{
		Static.regClass(93);
		cinitclone();
	}//static

}
