/*
 * StringTable decodes a short table at class initialization into two five-element public arrays,
 * menuStrings and hintStrings. Each element comes from its own span and key through one of several
 * decoder helpers. Five further decode calls run first and their results are discarded. All
 * decoding happens only when AudioPlayer.getVolume() >= 0; clear drops the arrays and the table.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class StringTable {
   public static String[] menuStrings;
   public static String[] hintStrings;
   /**
    * The 166 entries form contiguous spans. Indexes 0–49 feed the discarded calls, 50–109 the menu
    * strings, and 110–165 the hint strings.
    */
   private static short[] encodedStrings;

   static {
      Static.regClass(94);
      init();
   }

   public static void init() {
      encodedStrings = new short[]{3312, 3308, 3265, 3312, 3327, 3310, 3265, 3244, 3243, 1937, 1933, 1952, 1937, 1950, 1935, 1952, 1998, 1994, 1999, 283, 263, 298, 283, 276, 261, 298, 326, 320, 325, 1047, 1035, 1062, 1047, 1048, 1033, 1062, 1089, 1097, 1097, 1862, 1882, 1911, 1862, 1865, 1880, 1911, 1818, 1821, 1816, 1816, 1597, 6354, 1539, 1619, 1601, 1606, 1619, 1565, 1556, 6334, 1552, 2860, 5571, 2834, 2882, 2899, 2903, 2898, 2882, 2828, 2821, 5551, 2817, 2041, 6422, 1991, 1943, 1924, 1922, 1927, 1943, 2009, 2000, 6522, 2004, 2061, 5858, 2099, 2147, 2171, 2163, 2163, 2147, 2093, 2084, 5774, 2080, 2753, 5166, 2815, 2735, 2749, 2746, 2751, 2751, 2735, 2785, 2792, 5186, 2796, 2404, 2404, 2424, 2406, 2406, 2406, 2422, 2304, 2328, 2322, 1917, 1916, 1909, 1890, 1916, 1916, 1916, 1900, 1818, 1794, 1800, 1800, 1803, 1795, 1812, 1802, 1802, 1802, 1818, 1900, 1908, 1918, 2042, 2042, 2039, 2016, 2046, 2046, 2046, 2030, 1944, 1920, 1930, 648, 663, 649, 640, 640, 663, 649, 649, 649, 665, 751, 759, 765};
      FieldAccessors.doNothingWithInt(63);
      // With a negative volume, both arrays stay null and readers of them see null.
      if (AudioPlayer.getVolume() >= 0) {
         // These five results are not stored; only the calls themselves take effect.
         FieldAccessors.decodeXorString(getEncodedStrings(), 0, 9, 3230);
         GameHelper.decodeString(getEncodedStrings(), 9, 10, 2047);
         Dispatch.decodeString(getEncodedStrings(), 19, 10, 373);
         Dispatch.decodeString(getEncodedStrings(), 29, 10, 1145);
         AudioPlayer.decodeAudioString(getEncodedStrings(), 39, 11, 1832);
         // The menu spans have lengths 11, 12, 12, 12 and 13, each starting where the previous one
         // ends.
         menuStrings = new String[]{FieldReaders.buildStringFromXor(getEncodedStrings(), 50, 11, 1651), Accessors.decodeShorts(getEncodedStrings(), 61, 12, 2914), FieldAccessors.decodeXorString(getEncodedStrings(), 73, 12, 1975), GameHelper.decodeString(getEncodedStrings(), 85, 12, 2115), Dispatch.decodeString(getEncodedStrings(), 97, 13, 2703)};
         // The hint spans have lengths 10, 11, 11, 11 and 13, ending at index 165, the table's
         // last entry.
         hintStrings = new String[]{GameHelper.decodeString(getEncodedStrings(), 110, 10, 2390), AudioPlayer.decodeAudioString(getEncodedStrings(), 120, 11, 1868), GuardedAccess.decodeChars(getEncodedStrings(), 131, 11, 1850), GuardedAccess.decodeChars(getEncodedStrings(), 142, 11, 1998), GameStateAccessors.decodeStringV(getEncodedStrings(), 153, 13, 697)};
      }
   }

   private static short[] getEncodedStrings() {
      // The table is handed out only while GuardedAccess.getRetryCount() >= 0; otherwise each
      // decoder receives null.
      return GuardedAccess.getRetryCount() >= 0 ? encodedStrings : null;
   }

   /**
    * After clear, the strings are not rebuilt until init runs again.
    */
   public static void clear() {
      menuStrings = null;
      hintStrings = null;
      encodedStrings = null;
   }
}
