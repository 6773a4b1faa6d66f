/*
 * Builds the string held in text once, at class initialization, by passing 37 encoded shorts and
 * the key 1955 to Clock.decodeShorts; clears drops both the string and its source.
 */
package game;

import app.main.FieldReaders;

/**
 * Holds a text constant decoded at class initialization.
 */
public final class TextConstants {
    public static String text;

    private static short[] encodedChars;

    static {
        Static.regClass(29);
        cinitclone();
    }

    public static void cinitclone() {
        encodedChars = new short[]{1995, 2007, 2007, 2003, 2000, 1945, 1932, 1932, 1998, 1933, 2007,
                1996, 1994, 1998, 1990, 2007, 2001, 1996, 1994, 1933, 2007, 1996, 2003, 1932, 2005, 1990, 1997, 1991, 1996,
                2001, 2037, 2022, 2033, 2032, 2026, 2028, 2029};
        // The count 37 equals the array length, so the whole array is decoded.
        text = Clock.decodeShorts(FieldReaders.guardValue() <= 0 ? encodedChars : null, 0, 37, 1955);
    }

    /**
     * Releases cached data.
     */
    public static void clears() {
        text = null;
        encodedChars = null;
    }
}
