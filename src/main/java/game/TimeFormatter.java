/*
 * Holds one descriptive record (cost, category, wrapped name and description lines, tags, flags,
 * level, extras) alongside static text helpers. The helpers format dates and durations, replace
 * substrings and read length-prefixed byte blocks. Every separator and the zone id come from
 * decoding fixed slices of timeTable, so the formatters rely on static initialisation having
 * filled it and on clears not having run. Calendar fields are read through helper wrappers using
 * the standard java.util.Calendar field numbers.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TimeFormatter {

    public int category;
    public short level;
    public String[] names;
    public String[] descriptions;
    public String[] tags;
    public short[] flags;
    public short cost;
    public String[] extras;
    /**
     * Each formatter reads this by offset and length; the slices run contiguously from 0 to 31.
     */
    private static short[] timeTable;

    static {
        Static.regClass(130);
        cinitclone();
    }

    
    public TimeFormatter() {
    }

    public TimeFormatter(short cost, byte category, String name, String description, String[] tags, short[] flags, short level, String[] extras) {
        this.cost = (short)cost;
        this.category = category;
        // Both text fields are wrapped to the panel width minus 20, the name with the title font
        // and the description with the default style.
        this.names = GameStateAccessors.wrapText(GuardedAccess.getTitleFont(), name, StaticHelpers.getPanelWidth() - 20);
        this.descriptions = GameStateAccessors.wrapText(GuardedAccess.getDefaultStyle(), description, StaticHelpers.getPanelWidth() - 20);
        this.tags = tags;
        this.flags = flags;
        this.level = (short)level;
        this.extras = extras;
    }

    private static short[] getTimeTable() {
        return Dispatch.guardState() < 0 ? null : timeTable;
    }

    /**
     * The seconds are widened to long before multiplying by 1000. For example, 2,000,000,000 *
     * 1000 would overflow an int.
     */
    public static String formatDate(int seconds) {
        long time = seconds;
        Calendar calendar = GameStateAccessors.getCalendarNow();
        String zoneId = GuardedAccess.decodeChars(getTimeTable(), 0, 5, 1385);
        // The zone is applied only when both guards pass; otherwise the calendar keeps its current
        // zone.
        TimeZone timeZone = GameHelper.guardFlag() < 0 ? TimeZone.getTimeZone(zoneId) : null;
        if (EventRouter.getHashValue() < 0) {
            calendar.setTimeZone(timeZone);
        }
        StaticHelpers.setCalendarTime(calendar, new Date(time * 1000));
        // Reads fields 11 (HOUR_OF_DAY), 12 (MINUTE, read and then discarded), 5 (DAY_OF_MONTH), 2
        // (MONTH, zero-based, hence + 1) and 1 (YEAR).
        int hour = GuardedAccess.getCalendarField(calendar, 11);
        GuardedAccess.getCalendarField(calendar, 12);
        int day = GuardedAccess.getCalendarField(calendar, 5);
        int month = GuardedAccess.getCalendarField(calendar, 2);
        int year = GuardedAccess.getCalendarField(calendar, 1);
        // Builds day, separator, month, separator, year, separator, hour, separator. The
        // separators are one entry each, taken from offsets 5 to 8, and minutes never appear.
        return FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(new StringBuffer(GuardedAccess.formatNumber(day)), AudioPlayer.decode(getTimeTable(), 5, 1, 2436)), month + 1), Dispatch.decode(getTimeTable(), 6, 1, 1443)), year), GameHelper.decodeText(getTimeTable(), 7, 1, 1965)), hour), FieldAccessors.decodeXorString(getTimeTable(), 8, 1, 2271)));
    }

    /**
     * Splits the value into thousands from the right and prepends each group. A zero group becomes
     * the 4-entry text at 9. Other groups get a prefix of 3, 2 or 1 entries depending on whether
     * they are under 10, under 100 or larger. For example, 1,005,020 yields "1" + P3 + "5" + P2 +
     * "20". Values under 1000, including 0 and negatives, are returned by formatLong alone.
     */
    public static String formatDuration(long value) {
        String result = Accessors.emptyString();
        long groups = value / 1000;
        int i = 0;
        // value / 1000 + 1 passes are always enough, because the loop leaves through the break
        // once value drops below 1000.
        while (i < groups + 1) {
            if (value < 1000) {
                result = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GuardedAccess.formatLong(value)), result));
                break;
            }
            long remainder;
            if ((remainder = value % 1000) == 0) {
                result = GuardedAccess.concatText(FieldReaders.buildStringFromXor(getTimeTable(), 9, 4, 569), GameHelper.stringOf(result));
            } else if (remainder < 10) {
                result = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(new StringBuffer(FieldReaders.buildStringFromXor(getTimeTable(), 13, 3, 2193)), remainder), result));
            } else if (remainder < 100) {
                result = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(new StringBuffer(FieldReaders.buildStringFromXor(getTimeTable(), 16, 2, 2515)), remainder), result));
            } else {
                result = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(Accessors.appendLong(new StringBuffer(GameStateAccessors.decode(getTimeTable(), 18, 1, 2839)), remainder), result));
            }
            value /= 1000;
            ++i;
        }
        return result;
    }

    public static String replaceAll(String text, String target, String replacement) {
        StringBuffer stringBuffer = new StringBuffer();
        int index;
        // A literal match, not a regular expression. Each pass finds the first match in the
        // remaining text.
        while ((index = Accessors.indexOfStr(text, target)) != -1) {
            GameStateAccessors.appendStringToBuffer(stringBuffer, FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.stringOf(FieldReaders.substringOf(text, 0, index))), replacement)));
            // Scanning resumes after the match, so inserted replacement text is never searched
            // again.
            text = EventRouter.substring2(text, index + StaticHelpers.lengthOf(target));
        }
        GameStateAccessors.appendStringToBuffer(stringBuffer, text);
        return FieldAccessors.toStringBuffer(stringBuffer);
    }

    /**
     * Reads an int length, then at most 64 KiB, then grows by at most the amount already held. For
     * a length of 200000 the sizes go 65536, 131072, 200000, so allocation tracks bytes actually
     * received. A negative length makes the array allocation throw, and any exception is logged
     * and returns null.
     */
    public static byte[] readBytes(PacketBuffer buffer) {
        byte[] bytes;
        try {
            int length = GuardedAccess.readIntValue(GameHelper.inputOf(buffer));
            byte[] data = new byte[Math.min(length, 65536)];
            EventRouter.readInto(GameHelper.inputOf(buffer), data);
            int read = data.length;
            while (read < length) {
                byte[] chunk = new byte[Math.min(length - read, read)];
                EventRouter.readInto(GameHelper.inputOf(buffer), chunk);
                byte[] grown = new byte[read + chunk.length];
                System.arraycopy(data, 0, grown, 0, read);
                System.arraycopy(chunk, 0, grown, read, chunk.length);
                data = grown;
                read = grown.length;
            }
            bytes = data;
        } catch (Exception e) {
            Accessors.logError(e);
            bytes = null;
        }
        return bytes;
    }

    /**
     * Works the same as the PacketBuffer overload, reading straight from the stream.
     */
    public static byte[] readBytes(DataInputStream dataInputStream) {
        byte[] bytes;
        try {
            int length = GuardedAccess.readIntValue(dataInputStream);
            byte[] data = new byte[Math.min(length, 65536)];
            EventRouter.readInto(dataInputStream, data);
            int read = data.length;
            while (read < length) {
                byte[] chunk = new byte[Math.min(length - read, read)];
                EventRouter.readInto(dataInputStream, chunk);
                byte[] grown = new byte[read + chunk.length];
                System.arraycopy(data, 0, grown, 0, read);
                System.arraycopy(chunk, 0, grown, read, chunk.length);
                data = grown;
                read = grown.length;
            }
            bytes = data;
        } catch (Exception e) {
            Accessors.logError(e);
            bytes = null;
        }
        return bytes;
    }



    /**
     * Despite the names, hours holds days and x holds hours. With days it shows days and hours.
     * With hours it shows hours and minutes. Otherwise it shows minutes and seconds, with an extra
     * prefix before either value when it is under 10. For example, 3725 s becomes "1" + s21 + "2"
     * + s22, and 125 s becomes s24 + "2" + s23 + s25 + "5".
     */
    public static String formatElapsed(int seconds) {
        int hours = 0;
        int minutes;
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds %= 60;
        } else {
            minutes = 0;
        }
        int hrs;
        if (minutes >= 60) {
            hrs = minutes / 60;
            minutes %= 60;
        } else {
            hrs = 0;
        }
        int x = hrs;
        if (hrs >= 24) {
            hours = hrs / 24;
            x = hrs % 24;
        }

        String base = Accessors.emptyString();
        String appended;
        if (hours > 0) {
            appended = GameHelper.stringOf(base);
            base= FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(appended), hours));
            appended = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.stringOf(base)), EventRouter.decodeString(getTimeTable(), 19, 1, 2494)));
            base= FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(new StringBuffer(GameHelper.stringOf(appended)), x), GuardedAccess.decodeChars(getTimeTable(), 20, 1, 1820)));
        } else if (x > 0) {
            appended = GameHelper.stringOf(base);
            base= FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(appended), x));
            appended=  FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.stringOf(base)), EventRouter.decodeString(getTimeTable(), 21, 1, 1594)));
            base= FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(new StringBuffer(GameHelper.stringOf(appended)), minutes), GuardedAccess.decodeChars(getTimeTable(), 22, 1, 1141)));
        } else {
            String append;
            if (minutes > 9) {
                append = GameHelper.stringOf(base);
                base= FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(append), minutes));
            } else {
                append = GameHelper.stringOf(base);
                base= FieldAccessors.toStringBuffer(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(new StringBuffer(append), EventRouter.decodeString(getTimeTable(), 24, 1, 915)), minutes));
            }
            appended= FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.stringOf(base)), GuardedAccess.decodeChars(getTimeTable(), 23, 1, 2512)));
            if (seconds > 9) {
                base= FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(GameHelper.stringOf(appended)), seconds));
            } else {
                base= FieldAccessors.toStringBuffer(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.stringOf(appended)), GameStateAccessors.decode(getTimeTable(), 25, 1, 2987)), seconds));
            }
        }
        return base;
    }

    /**
     * Never shows seconds and never reduces them. Under an hour it shows whole minutes, at least
     * 1, so 30 s becomes "1" plus the 2-entry suffix. 90000 s gives one day and one hour: "1" +
     * s26 + "1" + s27.
     */
    public static String formatShort(int seconds) {
        int hours = 0;
        int minutes;
        if (seconds >= 60) {
            minutes = seconds / 60;
        } else {
            minutes = 0;
        }
        int hrs;
        if (minutes >= 60) {
            hrs = minutes / 60;
            minutes %= 60;
        } else {
            hrs = 0;
        }
        int x = hrs;
        if (hrs >= 24) {
            hours = hrs / 24;
            x = hrs % 24;
        }
        String base = Accessors.emptyString();
        if (hours > 0) {
            base = FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(GameHelper.stringOf(base)), hours));
            base = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.stringOf(base)), GameStateAccessors.decode(getTimeTable(), 26, 1, 1057)));
            base = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(new StringBuffer(GameHelper.stringOf(base)), x), Accessors.decode(getTimeTable(), 27, 1, 1228)));
        } else if (x > 0) {
            base = FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(GameHelper.stringOf(base)), x));
            base = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.stringOf(base)), GuardedAccess.decodeChars(getTimeTable(), 28, 1, 506)));
            base = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(new StringBuffer(GameHelper.stringOf(base)), minutes), GameStateAccessors.decode(getTimeTable(), 29, 1, 2164)));
        } else {
            minutes = minutes == 0 ? 1 : minutes;
            base = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.stringOf(FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(GameHelper.stringOf(base)), minutes)))), FieldAccessors.decodeXorString(getTimeTable(), 30, 2, 1358)));
        }
        return base;
    }
    
    /**
     * After this, every formatter passes null into its decoders.
     */
    public static void clears() {
        timeTable = null;
    }

    /**
     * Runs from the static block after class registration 130, so the table is ready before any
     * formatter call.
     */
    public static void cinitclone() {
        timeTable = new short[]{1326, 1316, 1341, 1346, 1374, 2475, 1420, 1933, 2231, 535, 521, 521, 521, 2239, 2209, 2209, 2557, 2531, 2873, 2522, 1908, 1618, 1106, 2538, 931, 2971, 1093, 1188, 402, 2131, 1342, 1318};
    }
}
