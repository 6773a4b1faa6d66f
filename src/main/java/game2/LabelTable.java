/*
 * LabelTable builds two five-string label arrays at class initialisation by decoding slices of one
 * short table. Each slice goes through one of several decoders, each given a start, a length and a
 * key. The arrays are filled only when Platform.hashKey is not negative. clears drops them along
 * with the table.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class LabelTable {
	public static String[] labelsA;
	public static String[] labelsB;
	/**
	 * The slices used for the arrays lie end to end, from 50 to 108 for labelsA and from 110 to
	 * 165 for labelsB.
	 */
	private static short[] codeTable;

	static {
		// cinitclone is public, so it can rebuild the arrays after clears has set them to null.
		Static.regClass(94);
		cinitclone();
	}

	public static void cinitclone() {
		LabelTable.codeTable = new short[] { (short) 3312, (short) 3308, (short) 3265, (short) 3312,
				(short) 3327, (short) 3310, (short) 3265, (short) 3244, (short) 3243, (short) 1937, (short) 1933,
				(short) 1952, (short) 1937, (short) 1950, (short) 1935, (short) 1952, (short) 1998, (short) 1994,
				(short) 1999, (short) 283, (short) 263, (short) 298, (short) 283, (short) 276, (short) 261, (short) 298,
				(short) 326, (short) 320, (short) 325, (short) 1047, (short) 1035, (short) 1062, (short) 1047,
				(short) 1048, (short) 1033, (short) 1062, (short) 1089, (short) 1097, (short) 1097, (short) 1862,
				(short) 1882, (short) 1911, (short) 1862, (short) 1865, (short) 1880, (short) 1911, (short) 1818,
				(short) 1821, (short) 1816, (short) 1816, (short) 1597, (short) 6354, (short) 1539, (short) 1619,
				(short) 1601, (short) 1606, (short) 1619, (short) 1565, (short) 1556, (short) 6334, (short) 1552,
				(short) 2860, (short) 5571, (short) 2834, (short) 2882, (short) 2899, (short) 2903, (short) 2898,
				(short) 2882, (short) 2828, (short) 2821, (short) 5551, (short) 2817, (short) 2041, (short) 6422,
				(short) 1991, (short) 1943, (short) 1924, (short) 1922, (short) 1927, (short) 1943, (short) 2009,
				(short) 2000, (short) 6522, (short) 2004, (short) 2061, (short) 5858, (short) 2099, (short) 2147,
				(short) 2171, (short) 2163, (short) 2163, (short) 2147, (short) 2093, (short) 2084, (short) 5774,
				(short) 2080, (short) 2753, (short) 5166, (short) 2815, (short) 2735, (short) 2749, (short) 2746,
				(short) 2751, (short) 2751, (short) 2735, (short) 2785, (short) 2792, (short) 5186, (short) 2796,
				(short) 2404, (short) 2404, (short) 2424, (short) 2406, (short) 2406, (short) 2406, (short) 2422,
				(short) 2304, (short) 2328, (short) 2322, (short) 1917, (short) 1916, (short) 1909, (short) 1890,
				(short) 1916, (short) 1916, (short) 1916, (short) 1900, (short) 1818, (short) 1794, (short) 1800,
				(short) 1800, (short) 1803, (short) 1795, (short) 1812, (short) 1802, (short) 1802, (short) 1802,
				(short) 1818, (short) 1900, (short) 1908, (short) 1918, (short) 2042, (short) 2042, (short) 2039,
				(short) 2016, (short) 2046, (short) 2046, (short) 2046, (short) 2030, (short) 1944, (short) 1920,
				(short) 1930, (short) 648, (short) 663, (short) 649, (short) 640, (short) 640, (short) 663, (short) 649,
				(short) 649, (short) 649, (short) 665, (short) 751, (short) 759, (short) 765, };
		StaticFieldAccessors.markInit(63);
		if (Platform.hashKey() >= 0) {
			StaticFieldAccessors.decodeShorts(loadTable(), 0, 9, 3230);
			GuardedAccessors.decode(loadTable(), 9, 10, 2047);
			Clock.decodeString(loadTable(), 19, 10, 373);
			Clock.decodeString(loadTable(), 29, 10, 1145);
			Platform.decode(loadTable(), 39, 11, 1832);
			// Slices start at 50, 61, 73, 85 and 97, with lengths 11, 12, 12, 12 and 13; each
			// starts where the previous one ends.
			LabelTable.labelsA = new String[] {
					FieldAccessor.decodeLabel(loadTable(), 50, 11, 1651),
					GuardedAccess.decodeText(loadTable(), 61, 12, 2914),
					StaticFieldAccessors.decodeShorts(loadTable(), 73, 12, 1975),
					GuardedAccessors.decode(loadTable(), 85, 12, 2115),
					Clock.decodeString(loadTable(), 97, 13, 2703) };
			// Slices start at 110, 120, 131, 142 and 153, with lengths 10, 11, 11, 11 and 13,
			// ending at index 165.
			LabelTable.labelsB = new String[] {
					GuardedAccessors.decode(loadTable(), 110, 10, 2390),
					Platform.decode(loadTable(), 120, 11, 1868),
					ValueAccessors.xorToString(loadTable(), 131, 11, 1850),
					ValueAccessors.xorToString(loadTable(), 142, 11, 1998),
					StateAccessors.decodeShorts(loadTable(), 153, 13, 697) };
		}
	}

	private static short[] loadTable() {
		// Returns null when ValueAccessors.gateValue is negative, so a decoder called then gets no
		// table.
		return ValueAccessors.gateValue() >= 0 ? LabelTable.codeTable : null;
	}

	/**
	 * After this call, readers of labelsA and labelsB get null until cinitclone runs again.
	 */
	public static void clears() {
		LabelTable.labelsA = null;
		LabelTable.labelsB = null;
		LabelTable.codeTable = null;
	}
}
