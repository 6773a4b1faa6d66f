/*
 * Holds one entry's display data, including icon, level, price, sprites, options, hints, and a
 * name and description pre-wrapped to the screen width. It also provides static helpers for text
 * formatting and stream input. The helpers format an epoch-seconds date, a number grouped in
 * thousands, and a seconds count as days, hours, minutes and seconds. They also replace substrings
 * and read a length-prefixed byte block. Separator text is decoded from textKeys through
 * getTextKeys, so the formatters rely on cinitclone having set the keys and clears not having run
 * since.
 */
package game2;

import game2.main.Boss;
import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.ValueAccessors;
import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TimeFormat {

	/**
	 * Key material for every separator the formatters decode. Each decode call picks its own slice
	 * by offset and length.
	 */
	private static short[] textKeys;
	public short iconId;
	public int level;
	public String[] names;
	public String[] descriptions;
	public String[] options;
	public short[] spriteIds;
	public short price;
	public String[] hints;

	static {
		Static.regClass(130);
		cinitclone();
	}

	public static void cinitclone() {
		textKeys = new short[]{1326, 1316, 1341, 1346, 1374, 2475, 1420, 1933, 2231, 535, 521, 521, 521, 2239, 2209, 2209,
				2557, 2531, 2873, 2522, 1908, 1618, 1106, 2538, 931, 2971, 1093, 1188, 402, 2131, 1342, 1318};
	}

	public TimeFormat() {
	}

	/**
	 * Name and description are split into lines that fit the screen width minus 20, measured with
	 * the title and body fonts respectively. The other arrays are stored as given.
	 */
	public TimeFormat(short iconId, byte level, String name, String description, String[] options, short[] spriteIds, short price, String[] hints) {
		this.iconId = iconId;
		this.level = level;
		names = ValueAccessors.wrapText(FieldAccessor.getTitleFont(), name, Display2.getScreenWidth() - 20);
		descriptions = ValueAccessors.wrapText(FieldAccessor.getBodyFont(), description, Display2.getScreenWidth() - 20);
		this.options = options;
		this.spriteIds = spriteIds;
		this.price = price;
		this.hints = hints;
	}

	private static short[] getTextKeys() {
		short[] keys;
		if (Parser.state() >= 0) {
			keys = textKeys;
		} else {
			keys = null;
		}
		return keys;
	}

	/**
	 * Takes seconds since the epoch and widens them to long before multiplying by 1000, so large
	 * counts do not overflow int. The result joins day, month, year and hour with decoded
	 * separators, in the decoded time zone.
	 */
	public static String formatDate(int seconds) {
		long time = seconds;
		Calendar calendar = ValueAccessors.getCalendar();
		String zoneId = FieldAccessor.decode(getTextKeys(), 0, 5, 1385);
		TimeZone zone;
		if (Renderer.state() < 0) {
			zone = TimeZone.getTimeZone(zoneId);
		} else {
			zone = null;
		}

		if (Geometry.state() < 0) {
			calendar.setTimeZone(zone);
		}

		Display2.setTime(calendar, new Date(time * 1000L));
		// These numbers are Calendar's HOUR_OF_DAY, MINUTE, DAY_OF_MONTH, MONTH and YEAR field
		// constants.
		int hour = FieldAccessor.getField(calendar, 11);
		FieldAccessor.getField(calendar, 12);
		int day = FieldAccessor.getField(calendar, 5);
		// MONTH counts from 0, hence month + 1 when appending.
		int month = FieldAccessor.getField(calendar, 2);
		int year = FieldAccessor.getField(calendar, 1);
		return Boss.asString(ValueAccessors.append(StateAccessors.appendInt(ValueAccessors.append(StateAccessors.appendInt(
				ValueAccessors.append(StateAccessors.appendInt(ValueAccessors.append(new StringBuffer(FieldAccessor.intToString(day)),
						Platform.decode(getTextKeys(), 5, 1, 2436)), month + 1), Parser.decode(getTextKeys(), 6, 1, 1443)), year),
				Renderer.decode(getTextKeys(), 7, 1, 1965)), hour), Boss.decode(getTextKeys(), 8, 1, 2271)));
	}

	/**
	 * Builds the text from the right, one three-digit group per pass. Each group is prefixed with
	 * a decoded piece chosen by how many digits it has, and a zero group gets a piece of its own.
	 * The leftmost group, under 1000, is written unpadded and ends the loop. For example, 1234567
	 * yields 567, then 234, then a plain 1 in front. A negative value is already under 1000 and is
	 * printed whole on the first pass.
	 */
	public static String formatDuration(long value) {
		String result = Collision.emptyString();
		long groups = value / 1000L;

		// groups + 1 passes are enough, because each pass divides value by 1000.
		for (int index = 0; index < groups + 1L; index++) {
			if (value < 1000L) {
				result = Boss.asString(ValueAccessors.append(new StringBuffer(FieldAccessor.longToString(value)), result));
				break;
			}

			long remainder;
			if ((remainder = value % 1000L) == 0L) {
				result = FieldAccessor.concat(StateAccessors.decode(getTextKeys(), 9, 4, 569), Renderer.valueOf(result));
			} else if (remainder < 10L) {
				result = Boss.asString(ValueAccessors.append(Collision.append(new StringBuffer(StateAccessors.decode(getTextKeys(), 13, 3, 2193)), remainder), result));
			} else if (remainder < 100L) {
				result = Boss.asString(ValueAccessors.append(Collision.append(new StringBuffer(StateAccessors.decode(getTextKeys(), 16, 2, 2515)), remainder), result));
			} else {
				result = Boss.asString(ValueAccessors.append(Collision.append(new StringBuffer(ValueAccessors.decode(getTextKeys(), 18, 1, 2839)), remainder), result));
			}

			value /= 1000L;
		}

		return result;
	}

	/**
	 * Scans left to right and replaces non-overlapping matches. Because the search resumes just
	 * past each match, a replacement that contains the search text is not replaced again.
	 */
	public static String replaceAll(String text, String search, String replacement) {
		StringBuffer buffer = new StringBuffer();

		while (true) {
			int position;
			if ((position = Collision.indexOf(text, search)) == -1) {
				ValueAccessors.append(buffer, text);
				return Boss.asString(buffer);
			}

			ValueAccessors.append(buffer, Boss.asString(ValueAccessors.append(new StringBuffer(Renderer.valueOf(StateAccessors.substring(text, 0, position))), replacement)));
			text = Geometry.substring(text, position + Display2.length(search));
		}
	}

	/**
	 * Reads an int length from the command's stream, then fills exactly that many bytes. Any
	 * exception is reported and turns the result into null. This includes a negative length, which
	 * makes the array allocation throw.
	 */
	public static byte[] readBytes(Command2 command) {
		byte[] result;
		try {
			byte[] bytes = new byte[FieldAccessor.readInt(Renderer.getStream(command))];
			Geometry.readFully(Renderer.getStream(command), bytes);
			result = bytes;
		} catch (Exception e) {
			Collision.report(e);
			result = null;
		}
		return result;
	}

	/**
	 * Works like the Command2 overload but reads directly from the given stream.
	 */
	public static byte[] readBytes(DataInputStream stream) {
		byte[] result;
		try {
			byte[] bytes = new byte[FieldAccessor.readInt(stream)];
			Geometry.readFully(stream, bytes);
			result = bytes;
		} catch (Exception e) {
			Collision.report(e);
			result = null;
		}
		return result;
	}

	/**
	 * Splits seconds into days, hours, minutes and seconds and shows the two largest units that
	 * apply: days and hours, hours and minutes, or minutes and seconds. In the last form, a value
	 * under 10 gets a decoded pad. For example, 3725 gives 62 minutes and 5 seconds, which becomes
	 * 1 hour and 2 minutes, so the hours-and-minutes form is used.
	 */
	public static String formatHms(int seconds) {
		int days = 0;
		int minutes;
		int remainingSeconds;
		if (seconds >= 60) {
			minutes = seconds / 60;
			remainingSeconds = seconds % 60;
		} else {
			minutes = 0;
			remainingSeconds = seconds;
		}

		int totalHours;
		if (minutes > 60) {
			totalHours = minutes / 60;
			minutes %= 60;
		} else {
			totalHours = 0;
		}

		int hours = totalHours;
		if (totalHours > 24) {
			days = totalHours / 24;
			hours = totalHours % 24;
		}

		String empty = Collision.emptyString();
		String result;
		if (days > 0) {
			result = Boss.asString(ValueAccessors.append(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(Boss.asString(ValueAccessors.append(
					new StringBuffer(Renderer.valueOf(Boss.asString(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(empty)), days)))),
					Geometry.decode(getTextKeys(), 19, 1, 2494))))), hours), FieldAccessor.decode(getTextKeys(), 20, 1, 1820)));
		} else if (hours > 0) {
			result = Boss.asString(ValueAccessors.append(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(Boss.asString(ValueAccessors.append(
					new StringBuffer(Renderer.valueOf(Boss.asString(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(empty)), hours)))),
					Geometry.decode(getTextKeys(), 21, 1, 1594))))), minutes), FieldAccessor.decode(getTextKeys(), 22, 1, 1141)));
		} else {
			String minutesText;
			if (minutes > 9) {
				minutesText = Boss.asString(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(empty)), minutes));
			} else {
				minutesText = Boss.asString(StateAccessors.appendInt(ValueAccessors.append(new StringBuffer(Renderer.valueOf(empty)),
						Geometry.decode(getTextKeys(), 24, 1, 915)), minutes));
			}

			// In the minutes-and-seconds form, the decoded separator goes between the padded
			// minutes and the seconds.
			String withSeparator = Boss.asString(ValueAccessors.append(new StringBuffer(Renderer.valueOf(minutesText)), FieldAccessor.decode(getTextKeys(), 23, 1, 2512)));
			if (remainingSeconds > 9) {
				result = Boss.asString(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(withSeparator)), remainingSeconds));
			} else {
				result = Boss.asString(StateAccessors.appendInt(ValueAccessors.append(new StringBuffer(Renderer.valueOf(withSeparator)),
						ValueAccessors.decode(getTextKeys(), 25, 1, 2987)), remainingSeconds));
			}
		}

		return result;
	}

	/**
	 * Uses the same unit split as formatHms but has no seconds part, and the leftover seconds are
	 * dropped. For example, 7300 gives 121 minutes, which becomes 2 hours and 1 minute.
	 */
	public static String formatTime(int seconds) {
		int days = 0;
		int minutes;
		if (seconds > 60) {
			minutes = seconds / 60;
		} else {
			minutes = 0;
		}

		int totalHours;
		if (minutes > 60) {
			totalHours = minutes / 60;
			minutes %= 60;
		} else {
			totalHours = 0;
		}

		int hours = totalHours;
		if (totalHours > 24) {
			days = totalHours / 24;
			hours = totalHours % 24;
		}

		String empty = Collision.emptyString();
		String result;
		if (days > 0) {
			result = Boss.asString(ValueAccessors.append(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(Boss.asString(ValueAccessors.append(
					new StringBuffer(Renderer.valueOf(Boss.asString(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(empty)), days)))),
					ValueAccessors.decode(getTextKeys(), 26, 1, 1057))))), hours), Collision.decode(getTextKeys(), 27, 1, 1228)));
		} else if (hours > 0) {
			result = Boss.asString(ValueAccessors.append(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(Boss.asString(ValueAccessors.append(
					new StringBuffer(Renderer.valueOf(Boss.asString(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(empty)), hours)))),
					FieldAccessor.decode(getTextKeys(), 28, 1, 506))))), minutes), ValueAccessors.decode(getTextKeys(), 29, 1, 2164)));
		} else {
			// durations under a minute are shown as one minute
			if (minutes == 0) {
				minutes = 1;
			}

			result = Boss.asString(ValueAccessors.append(new StringBuffer(Renderer.valueOf(Boss.asString(StateAccessors.appendInt(new StringBuffer(Renderer.valueOf(empty)),
					minutes)))), Boss.decode(getTextKeys(), 30, 2, 1358)));
		}

		return result;
	}

	/**
	 * After this, getTextKeys returns null and every formatter passes null keys to decode.
	 */
	public static void clears() {
		textKeys = null;
	}
}
