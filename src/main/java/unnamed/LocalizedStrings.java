/*
 * Decodes ten strings from a static short table into two public five-element arrays when the class
 * initialises. cinitclone builds the table and, only when Platform.check() is not negative,
 * decodes consecutive slices through various helpers' decode methods. Each call receives the
 * table, a start offset, a length and a key. clears sets both arrays and the table to null.
 */
package unnamed;

import main.FieldAccessors;
import main.GuardedAccess;
import main.HandlerList;
import main.Platform;
import main.SafeAccess;

public final class LocalizedStrings {
    public static String[] firstGroup;
    public static String[] secondGroup;
    private static short[] encoded; // encoded string table

    static {
        Static.regClass(94);
        cinitclone();
    }

    public static void cinitclone() {
        encoded = new short[] {
            3312, 3308, 3265, 3312, 3327, 3310, 3265, 3244, 3243, 1937, 1933, 1952, 1937, 1950, 1935,
            1952, 1998, 1994, 1999, 283, 263, 298, 283, 276, 261, 298, 326, 320, 325, 1047, 1035, 1062, 1047, 1048,
            1033, 1062, 1089, 1097, 1097, 1862, 1882, 1911, 1862, 1865, 1880, 1911, 1818, 1821, 1816, 1816, 1597,
            6354, 1539, 1619, 1601, 1606, 1619, 1565, 1556, 6334, 1552, 2860, 5571, 2834, 2882, 2899, 2903, 2898,
            2882, 2828, 2821, 5551, 2817, 2041, 6422, 1991, 1943, 1924, 1922, 1927, 1943, 2009, 2000, 6522, 2004,
            2061, 5858, 2099, 2147, 2171, 2163, 2163, 2147, 2093, 2084, 5774, 2080, 2753, 5166, 2815, 2735, 2749,
            2746, 2751, 2751, 2735, 2785, 2792, 5186, 2796, 2404, 2404, 2424, 2406, 2406, 2406, 2422, 2304, 2328,
            2322, 1917, 1916, 1909, 1890, 1916, 1916, 1916, 1900, 1818, 1794, 1800, 1800, 1803, 1795, 1812, 1802,
            1802, 1802, 1818, 1900, 1908, 1918, 2042, 2042, 2039, 2016, 2046, 2046, 2046, 2030, 1944, 1920, 1930,
            648, 663, 649, 640, 640, 663, 649, 649, 649, 665, 751, 759, 765,
        };

        SafeAccess.traceInit(63);
        if (Platform.check() >= 0) {
            // These five results are discarded; only the arrays below keep decoded text, and their
            // slices begin where these end, at offset 50.
            SafeAccess.decode(encodedData(), 0, 9, 3230);
            Renderer.decode(encodedData(), 9, 10, 2047);
            Clock.decode(encodedData(), 19, 10, 373);
            Clock.decode(encodedData(), 29, 10, 1145);
            Platform.decode(encodedData(), 39, 11, 1832);
            // Slices follow one another, each starting at the previous offset plus its length, for
            // example 61 = 50 + 11.
            firstGroup = new String[] {
                GuardedAccess.decode(encodedData(), 50, 11, 1651),
                Collision.decode(encodedData(), 61, 12, 2914),
                SafeAccess.decode(encodedData(), 73, 12, 1975),
                Renderer.decode(encodedData(), 85, 12, 2115),
                Clock.decode(encodedData(), 97, 13, 2703),
            };
            // Starts at 110 = 97 + 13, right after the last slice of firstGroup.
            secondGroup = new String[] {
                Renderer.decode(encodedData(), 110, 10, 2390),
                Platform.decode(encodedData(), 120, 11, 1868),
                HandlerList.decode(encodedData(), 131, 11, 1850),
                HandlerList.decode(encodedData(), 142, 11, 1998),
                FieldAccessors.decode(encodedData(), 153, 13, 697),
            };
        }
    }

    /**
     * Returns null when HandlerList.check() is negative, and every decode call above receives the
     * table through here.
     */
    private static short[] encodedData() { return (HandlerList.check() >= 0) ? encoded : null; }

    public static void clears() {
        firstGroup = null; secondGroup = null; encoded = null;
    }
}
