/*
 * Static text helpers cover several jobs: a calendar date and hour from a count of seconds, a long
 * split into three-digit groups, literal search and replace, reading length-prefixed byte arrays,
 * and short elapsed-time strings. Each instance holds an entry's code, flags, weight and arrays,
 * with its name and title wrapped to the screen width. Separators and padding come from slots of
 * shortTable, read through getTable. The static initializer must fill shortTable first, and
 * clears() empties it again. Both readBytes overloads read an int length and hand the same stream
 * to readExactly, which fills the result.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.FieldAccessors;
import main.Platform;
import main.SafeAccess;

public final class DurationFormat {
    /**
     * Character table shared by every formatter; each decode call names a start slot and a slot
     * count within it.
     */
    private static short[] shortTable;
    public short code;
    public int flags;
    public String[] titles;
    public String[] names;
    public short[] codeIds;
    public short weight;
    public String[] values;
    public String[] descriptions;

    /**
     * Hands the table to the decoders only while GameAccessors.getSaltCode() is non-negative,
     * otherwise null.
     */
    private static short[] getTable() {
        return GameAccessors.getSaltCode() >= 0 ? DurationFormat.shortTable : null;
    }

    /**
     * @param secs Time in seconds
     * @return A string representation of the given seconds.
     */
    public static String formatSeconds(final int secs)
    {
        // The 1000L operand makes the product long; in int arithmetic, secs = 3,000,000 would give
        // 3,000,000,000 and overflow.
        final long time = secs * 1000L;

        final Calendar cl = GuardedAccessor.getCalendarInstance();
        String name = GuardedAccess.decodeChars(getTable(), 0, 5, 1385);
        TimeZone tz = (GameAccessors2.getHashKey() < 0) ? TimeZone.getTimeZone (name) : null;
        if (Geometry.stateFlag() < 0)
            cl.setTimeZone (tz);
        Accessors2.setCalendarTime (cl, new Date(time));

        final int hours = GuardedAccess.getCalendarField(cl, Calendar.HOUR_OF_DAY);
        GuardedAccess.getCalendarField(cl, Calendar.MINUTE);
        final int day = GuardedAccess.getCalendarField(cl, Calendar.DAY_OF_MONTH);
        final int month = GuardedAccess.getCalendarField(cl, Calendar.MONTH);
        final int year = GuardedAccess.getCalendarField(cl, Calendar.YEAR);

        // Builds day, separator, month + 1, separator, year, separator, hour, then a closing
        // piece, with the one-char pieces taken from table slots 5 to 8; only the day goes through
        // formatNumber.
        return SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(GuardedAccessor.appendStringToBuffer(new StringBuffer(GuardedAccess.formatNumber(day)), Platform.decodeChars(getTable(), 5, 1, 2436)), (month + 1)), GameAccessors.decodeChars(getTable(), 6, 1, 1443)), year), GameAccessors2.decodeChars(getTable(), 7, 1, 1965)), hours), SafeAccess.xorToString(getTable(), 8, 1, 2271)));
    }

    /**
     * Formats the value in groups of three digits, the lowest group first.
     * @param duration The value to format
     */
    public static String formatDuration(long duration)
    {
        // Groups are prepended, so the lowest group, found first, ends up last in the text.
        String time = Accessors.emptyString();

        // Because the loop runs at most groups + 1 times, any duration of -1000 or less never
        // enters it and returns the empty start value, while -999 to -1 print as-is. Example
        // 1,005,020: 20 gets the 2-slot prefix, then 5 gets the 3-slot prefix, then 1 goes in
        // bare, giving "1", prefix, "5", prefix, "20".
        final long groups = duration / 1000L;
        for (int i = 0; i < groups + 1; i++)
        {
            if (duration < 1000) {
                time = SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(new StringBuffer(GuardedAccess.toText(duration)), time));
                break;
            }

            // Prefix lengths of 4, 3, 2 and 1 slots pair with a group of 0 or of one, two or three
            // digits.
            final long millis = duration % 1000L;
            if (millis == 0)
                time = GuardedAccess.concatText(FieldAccessors.decodeChars(getTable(), 9, 4, 569), GameAccessors2.asString(time));
            else if (millis < 10L)
                time = SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(Accessors.appendLong(new StringBuffer(FieldAccessors.decodeChars(getTable(), 13, 3, 2193)), millis), time));
            else if (millis < 100L)
                time = SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(Accessors.appendLong(new StringBuffer(FieldAccessors.decodeChars(getTable(), 16, 2, 2515)), millis), time));
            else
                time = SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(Accessors.appendLong(new StringBuffer(GuardedAccessor.decodeChars(getTable(), 18, 1, 2839)), millis), time));

            // Drops the group just written so the next pass sees the next higher group.
            duration = duration / 1000L;
        }

        return time;
    }

    /**
     * @param str Where search-and-replace
     * @param search What to search for
     * @param replace What to replace
     * @return The string altered.
     */
    public static String replaceAll(String str, final String search, final String replace)
    {
        // Collects the rewritten text; str is cut down after every match so each search starts
        // past the last replacement.
        final StringBuffer repl = new StringBuffer();
        int i;
        while ((i = Accessors.indexOfText(str, search)) != -1)
        {
            // Appends the text before the match and then the replacement, so replacement text is
            // never searched again.
            GuardedAccessor.appendStringToBuffer(repl, SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(new StringBuffer(GameAccessors2.asString(FieldAccessors.substringStr(str, 0, i))), replace)));
            str = Geometry.substringFrom(str, (i + Accessors2.textLength(search)));
        }
        // Whatever follows the last match, or the whole input when nothing matched, is kept
        // unchanged.
        GuardedAccessor.appendStringToBuffer(repl, str);
        return SafeAccess.bufferToString(repl);
    }

    /**
     * Read a length-prefixed array of bytes from stream.
     */
    public static byte[] readBytes(final StreamPair is)
    {
        // Any failure, including a negative length or a stream that ends early, is printed and
        // turned into a null return.
        try
        {
            final int length = GuardedAccess.readIntFrom(GameAccessors2.getInput(is));

            return readExactly(GameAccessors2.getInput(is), length);
        }
        catch (final Exception any)
        {
            Accessors.printError(any);
        }

        return null;
    }

    /**
     * Read a length-prefixed array of bytes from stream.
     */
    public static byte[] readBytes(final DataInputStream is)
    {
        try
        {
            // The length is read as an int from the same stream that then supplies the bytes.
            final int length = GuardedAccess.readIntFrom(is);

            return readExactly(is, length);
        }
        catch (final Exception any)
        {
            Accessors.printError(any);
        }

        return null;
    }

    /**
     * Reads exactly the given number of bytes, growing the buffer only as data arrives.
     */
    private static byte[] readExactly(final InputStream in, final int length) throws IOException
    {
        // A negative length is refused before any buffer is made; a length of 0 skips the loop and
        // yields an empty array.
        if (length < 0)
            throw new IOException("Invalid length: " + length);

        // The chunk is capped at 8192 bytes, so a large declared length allocates nothing up front
        // and the output grows only as bytes arrive.
        final byte[] buf = new byte[Math.min(length, 8192)];
        final ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
        int remaining = length;
        while (remaining > 0)
        {
            // read may return fewer bytes than asked for; the loop repeats until remaining reaches
            // 0.
            final int n = in.read(buf, 0, Math.min(remaining, buf.length));
            // A negative count means the stream ended before length bytes arrived.
            if (n < 0)
                throw new EOFException();
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * @param secs time in seconds to show
     */
    public static String formatHms(final int secs)
    {
        int hm = secs; // seconds
        int s = 0;     // minutes
        int h = 0;     // hours
        int h1 = 0;    // days

        // Example 3725: 62 minutes and 5 seconds, then 1 hour and 2 minutes; the hours branch
        // prints only 1 and 2 and drops the seconds.
        if (hm >= 60)
        {
            s = hm / 60;  // minutes
            hm = hm % 60; // seconds

            if (s >= 60)
            {
                h = s / 60; // hours
                s %= 60;    // minutes

                if (h >= 24)
                {
                    h1 = h / 24;  // days
                    h %= 24;      // hour
                }
            }
        }

        String result = Accessors.emptyString();

        // Example 90061 seconds gives 1 day, 1 hour, 1 minute, 1 second, and this branch shows
        // just the day and hour around table slots 19 and 20.
        if (h1 > 0)         // days and hours
            result = SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(new StringBuffer(GameAccessors2.asString(SafeAccess.bufferToString(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(result)), h1)))), Geometry.decodeChars(getTable(), 19, 1, 2494))))), h), GuardedAccess.decodeChars(getTable(), 20, 1, 1820)));
        else if (h > 0)     // hours and minutes
            result = SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(new StringBuffer(GameAccessors2.asString(SafeAccess.bufferToString(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(result)), h)))), Geometry.decodeChars(getTable(), 21, 1, 1594))))), s), GuardedAccess.decodeChars(getTable(), 22, 1, 1141)));
        else        // minutes and seconds, each with two digits
        {
            // A minute value of 9 or less gets the pad from slot 24 first; a negative secs stays
            // in this branch and is padded too.
            final String minutes = (s > 9) ? SafeAccess.bufferToString(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(result)), s)) : SafeAccess.bufferToString(FieldAccessors.appendIntBuf(GuardedAccessor.appendStringToBuffer(new StringBuffer(GameAccessors2.asString(result)), Geometry.decodeChars(getTable(), 24, 1, 915)), s));
            final String withSeparator = SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(new StringBuffer(GameAccessors2.asString(minutes)), GuardedAccess.decodeChars(getTable(), 23, 1, 2512)));
            // Example 65: minutes 1 and seconds 5, each padded once, with the slot-23 separator
            // between them.
            result = (hm > 9) ? SafeAccess.bufferToString(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(withSeparator)), hm)) : SafeAccess.bufferToString(FieldAccessors.appendIntBuf(GuardedAccessor.appendStringToBuffer(new StringBuffer(GameAccessors2.asString(withSeparator)), GuardedAccessor.decodeChars(getTable(), 25, 1, 2987)), hm));
        }

        return result;
    }

    /**
     * @param secs time in seconds to show
     * @return days and hours, hours and minutes, or minutes (at least one)
     */
    public static String formatHm(final int secs)
    {
        int hm = secs; // seconds
        int s = 0;     // minutes
        int h = 0;     // hours
        int h1 = 0;    // days

        // Seconds are never reduced modulo 60 here because this format never shows them.
        if (hm >= 60)
        {
            s = hm / 60;  // minutes

            if (s >= 60)
            {
                h = s / 60; // hours
                s %= 60;    // minutes

                if (h >= 24)
                {
                    h1 = h / 24;  // days
                    h %= 24;      // hours
                }
            }
        }

        String result = Accessors.emptyString();

        if (h1 > 0)         // days and hours
            result = SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(new StringBuffer(GameAccessors2.asString(SafeAccess.bufferToString(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(result)), h1)))), GuardedAccessor.decodeChars(getTable(), 26, 1, 1057))))), h), Accessors.decodeChars(getTable(), 27, 1, 1228)));
        else if (h > 0)     // hours and minutes
            result = SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(new StringBuffer(GameAccessors2.asString(SafeAccess.bufferToString(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(result)), h)))), GuardedAccess.decodeChars(getTable(), 28, 1, 506))))), s), GuardedAccessor.decodeChars(getTable(), 29, 1, 2164)));
        else        // minutes, at least one
            result = SafeAccess.bufferToString(GuardedAccessor.appendStringToBuffer(new StringBuffer(GameAccessors2.asString(SafeAccess.bufferToString(FieldAccessors.appendIntBuf(new StringBuffer(GameAccessors2.asString(result)), (s == 0 ? 1 : s))))), SafeAccess.xorToString(getTable(), 30, 2, 1358)));

        return result;
    }

    static {
        // Registers the class with id 130 before the table is filled.
        Static.regClass(130);
        cinitclone();
    }

    /**
     * Public, so it can refill the table after clears() has set it to null.
     */
    public static void cinitclone() {

        shortTable = new short[]{1326, 1316, 1341, 1346, 1374, 2475, 1420, 1933, 2231, 535, 521, 521, 521, 2239, 2209, 2209, 2557, 2531, 2873, 2522, 1908, 1618, 1106, 2538, 931, 2971, 1093, 1188, 402, 2131, 1342, 1318};
    }

    public DurationFormat() {
    }

    public static void clears() {
        shortTable = null;
    }

    /**
     * The byte flags widen to int with sign, so -1 stays -1. Names and titles are wrapped with
     * their own fonts to the screen width less 20. The three arrays are kept as passed, not
     * copied.
     */
    public DurationFormat(final short mCode, final byte mFlags, final String name, final String mTitle, final String[] lDescriptions, final short[] sCount, final short citiesCount, final String[] lTest) {
        code = mCode;
        flags = mFlags;
        names = GuardedAccessor.splitString(GuardedAccess.getNameFont(), name, (Accessors2.getScreenWidth() - 20));
        titles = GuardedAccessor.splitString(GuardedAccess.getTitleFont(), mTitle, (Accessors2.getScreenWidth() - 20));
        descriptions = lDescriptions;
        codeIds = sCount;
        weight = citiesCount;
        values = lTest;
    }
}
