/*
 * Holds one string that the class initializer decodes from a fixed short array, using
 * GameAccessors.decode over all 37 entries with a fixed key. When fieldCheck is positive, a null
 * array is passed instead.
 */
package game2;

import app.main2.FieldAccessor;

public final class Messages {
    private static short[] encodedChars;
    public static String text;

    public static void clears() {
        text = null;
        encodedChars = null;
    }

    static {
        Static.regClass(29);
        cinitclone();
    }

    public static void cinitclone() {
        encodedChars = new short[]{1995, 2007, 2007, 2003, 2000, 1945, 1932, 1932, 1998, 1933, 2007, 1996, 1994, 1998, 1990, 2007, 2001, 1996, 1994, 1933, 2007, 1996, 2003, 1932, 2005, 1990, 1997, 1991, 1996, 2001, 2037, 2022, 2033, 2032, 2026, 2028, 2029};
        short[] chars = FieldAccessor.fieldCheck() <= 0 ? encodedChars : null;
        text = GameAccessors.decode(chars, 0, 37, 1955);
    }
}
