/*
 * Provides 1024-scaled fixed-point trigonometry, small integer helpers, compact number formatting,
 * string splitting and substitution, a timestamp reset and two on-screen counters. Loading the
 * class runs initClone, which fills dataTable and, when its guard check passes, the sine table.
 * initTables must run afterwards to derive the cosine and tangent tables, and cos and atan2Degrees
 * need both steps. Tables are read through private getters that return null when their guard check
 * fails. User text is built from runs of dataTable that are picked by offset, length and key and
 * passed to decode helpers.
 */
package unnamed;

import java.util.Random;
import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public final class GeoMath
{
	/**
	 * Holds the encoded text, read in runs given as (offset, length, key). The runs sit back to
	 * back, so offset 2 with length 5 is followed by offset 7. Every offset is hard-coded, so
	 * changing one run's length does not move the runs after it.
	 */
	private static short[] dataTable;
	
	/**
	 * Holds the sine of 0 to 90 degrees times 1024 in 91 entries. Only initClone sets it, and only
	 * when its guard check passes; the cosine and tangent tables are derived from it.
	 */
	private static short[] sineTable;
	
	/**
	 * Holds the cosine of 0 to 90 degrees times 1024. initTables builds it as the mirror image of
	 * the sine table.
	 */
	private static short[] cosineTable;
	
	/**
	 * Holds the tangent of 0 to 90 degrees times 1024, built by initTables. Entry 90 is
	 * Integer.MAX_VALUE, so any search that reads up to entry 90 is sure to stop.
	 */
	private static int[] tangentTable;
	
	/**
	 * Within this class it is only written by clears, which sets it to false.
	 */
	public static boolean ready;
	
	/**
	 * initClone assigns a new Random here when its guard check passes, and clears sets it to null.
	 * jitter and randomBit draw from Accessors.getRandom() instead.
	 */
	public static Random r;
	
	/**
	 * Within this class it is only written by clears, which sets it to false.
	 */
	public static boolean flagged;
	
	/**
	 * Runs once when the class loads: it registers the class under id 93, then calls initClone. As
	 * a result the encoded text exists before any formatter or draw call. initTables still has to
	 * be called separately.
	 */
	static
	{
		Static.regClass(93);
		initClone();
	}
	
	/**
	 * Returns the cosine times 1024 by folding the angle onto the 0 to 90 table and applying the
	 * sign of its quadrant. It needs initTables to have built the cosine table. For example, 120
	 * reads entry 60, which is sine[30] = 512, and returns -512.
	 */
	public static final int cos(int angle)
	{
		// The quadrant tests assume normalizeAngle yields 0 to 359. The last branch indexes 360 -
		// angle, which lies within 1 to 90 only for angles 270 to 359.
		angle = Accessors2.normalizeAngle(angle);
		if ((angle >= 0) && (angle < 90))
		{
			return getCosineTable()[angle];
		}
		else if ((angle >= 90) && (angle < 180))
		{
			// Uses cos(a) = -cos(180 - a), so 150 reads entry 30 (887) and returns -887.
			return -getCosineTable()[(180 - angle)];
		}
		else if ((angle >= 180) && (angle < 270))
		{
			// Uses cos(a) = -cos(a - 180), so 180 reads entry 0 (1024) and returns -1024.
			return -getCosineTable()[(angle - 180)];
		}
		else
		{
			// Uses cos(a) = cos(360 - a), which stays positive; 300 reads entry 60 and returns
			// 512.
			return getCosineTable()[(360 - angle)];
		}
	}
	
	/**
	 * Returns the sine times 1024 with the same quadrant folding as cos, but reads the sine table
	 * directly. It therefore works once initClone has set that table, without initTables. For
	 * example, 210 reads entry 30 and returns -512.
	 */
	public static final int sin(int angle)
	{
		angle = Accessors2.normalizeAngle(angle);
		if ((angle >= 0) && (angle < 90))
		{
			return getSineTable()[angle];
		}
		else if ((angle >= 90) && (angle < 180))
		{
			// Uses sin(a) = sin(180 - a), so 150 returns 512 from entry 30.
			return getSineTable()[(180 - angle)];
		}
		else if ((angle >= 180) && (angle < 270))
		{
			// In the third quadrant the value is negated, so 270 reads entry 90 and returns -1024.
			return -getSineTable()[(angle - 180)];
		}
		else
		{
			// Uses sin(a) = -sin(360 - a), so 330 reads entry 30 and returns -512.
			return -getSineTable()[(360 - angle)];
		}
	}
	
	/**
	 * Applies at most one correction in each direction, so only inputs from -360 to 719 land in 0
	 * to 359. For example, 370 gives 10 and -30 gives 330.
	 */
	public static final int normalizeDegrees(int degrees)
	{
		if (degrees >= 360)
		{
			degrees -= 360;
		}
		if (degrees < 0)
		{
			degrees += 360;
		}
		return degrees;
	}
	
	/**
	 * Returns the direction of the vector (x, y) in whole degrees, 0 to 359, by searching the
	 * tangent table rather than computing an arctangent. The case x = 0 is handled apart so that
	 * nothing is divided by zero.
	 */
	public static final int atan2Degrees(int x, int y)
	{
		int return_value = 0;
		if (x != 0)
		{
			// Computes the slope |y / x| on the table's 1024 scale; the shift by 10 is the
			// multiplication by 1024. For example, x = -100 and y = 100 give 1024.
			int ratio = GuardedAccess.abs((y << 10) / x);
			// Takes the first angle whose tangent reaches the ratio, so the result rounds up to
			// the next whole degree. A ratio of 1024 stops at 45, because entry 44 is 987 and
			// entry 45 is 1024. Entry 90 is Integer.MAX_VALUE, so the loop stops there at the
			// latest.
			for (int i = 0; i <= 90; i++)
			{
				if (getTangentTable()[i] >= ratio)
				{
					return_value = i;
					break;
				}
			}
			// The search gives a first-quadrant angle, and these checks move it into the quadrant
			// given by the signs. For 45: y >= 0 and x < 0 gives 135, both negative gives 225, and
			// only y negative gives 315. With y = 0, x > 0 gives 0 and x < 0 gives 180.
			if ((y >= 0) && (x < 0))
			{
				return_value = 180 - return_value;
			}
			if ((y < 0) && (x < 0))
			{
				return_value += 180;
			}
			if ((y < 0) && (x >= 0))
			{
				return_value = 360 - return_value;
			}
			return return_value;
		}
		// Handles a vertical vector: positive y gives 90, and zero or negative y gives 270, so (0,
		// 0) reports 270.
		if (y > 0)
		{
			return_value = 90;
		}
		else
		{
			return_value = 270;
		}
		return return_value;
	}
	
	/**
	 * Computes Euclidean distance by squaring the coordinate differences and passing their sum to
	 * GuardedAccess.sqrt. For example, (0, 0) to (3, 4) passes 25.
	 */
	public static int distance(int x1, int y1, int x2, int y2)
	{
		return GuardedAccess.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}
	
	/**
	 * Derives cosine and tangent from the sine table, so initClone must have set sineTable first.
	 * It allocates fresh arrays on each call, so it can rebuild the tables after clears once the
	 * sine table is back.
	 */
	public static void initTables()
	{
		tangentTable = new int[91];
		cosineTable = new short[91];
		for (int i = 0; i <= 90; i++)
		{
			// Sets cos(i) = sin(90 - i); for example, entry 30 takes sine[60] = 887.
			getCosineTable()[i] = getSineTable()[(90 - i)];
			// At 90 degrees the cosine is 0 and the tangent would divide by zero.
			// Integer.MAX_VALUE is stored instead, which keeps the search in atan2Degrees finite.
			if (getCosineTable()[i] == 0)
			{
				getTangentTable()[i] = Integer.MAX_VALUE;
			}
			else
			{
				// Computes the tangent times 1024 as the sine shifted left by 10, divided by the
				// cosine. Entry 30 is 512 * 1024 / 887, which is 591 after integer division.
				getTangentTable()[i] = (getSineTable()[i] << 10) / getCosineTable()[i];
			}
		}
	}
	
	/**
	 * Returns n for positive input and -n otherwise, so 0 maps to 0 and -5 maps to 5.
	 */
	public static int abs(int n)
	{
		if (n > 0)
		{
			return n;
		}
		return -n;
	}
	
	/**
	 * Multiplies 1 by n twice, which gives n * n; for example, 7 gives 49.
	 */
	public static int square(int n)
	{
		int return_value = 1;
		for (int i = 0; i < 2; i++)
		{
			return_value *= n;
		}
		return return_value;
	}
	
	/**
	 * Computes an integer square root by Newton steps. Each step takes half of x plus half of n /
	 * x, with both halves truncated separately. It stops once two successive guesses differ by at
	 * most 1 and returns the newer one. Zero and negative input return 0.
	 */
	public static int isqrt(int n)
	{
		if (n > 0)
		{
			// Starts from a guess of about n / 2. For n = 100 the guesses run 50, 26, 14, 10, 10,
			// and 10 is returned.
			int x = (n + 1) / 2;
			int y;
			while (true)
			{
				// x << 1 is 2x, so n / (x << 1) is the halved n / x term.
				y = x / 2 + n / (x << 1);
				if (GuardedAccess.abs(x - y) <= 1)
				{
					return y;
				}
				x = y;
			}
		}
		return 0;
	}
	
	/**
	 * Adds to n a draw from Accessors2.nextInt, bounded by range - n, on the shared random source.
	 * When n equals range it returns n unchanged and makes no draw.
	 */
	public static int jitter(int n, int range)
	{
		if (n != range)
		{
			n += Accessors2.nextInt(Accessors.getRandom(), range - n);
		}
		return n;
	}
	
	public static int randomBit()
	{
		// Draws with bound 2 from the same random source that jitter uses.
		return Accessors2.nextInt(Accessors.getRandom(), 2);
	}
	
	/**
	 * Formats a count in short form with up to two digits after the separator. Billions, millions
	 * and thousands each get a unit text after the number, and values under 10000 are printed
	 * whole. The integer part goes through GameAccessors2.formatNumber before the separator and
	 * fraction are appended.
	 */
	public static String formatCompactDetailed(long d)
	{
		String return_value = "";
		if (d >= 1000000000L)
		{
			String unit = GameAccessors.getStatusText();
			// Keeps the two digits after the point for billions. For example, 2,500,000,000 gives
			// the integer 2 and the fraction 50.
			long fraction = (d % 1000000000L) / 10000000L;
			return_value = SafeAccess.bufferToString(new StringBuffer(
					GuardedAccess.longToString(d / 1000000000L)));
			// Drops a trailing zero from a two-digit fraction, so 50 becomes 5 while 25 stays 25.
			if (fraction >= 10)
			{
				if (fraction % 10L == 0L)
				{
					fraction /= 10;
				}
				// Appends the pieces in order: the formatted integer, the decoded separator, the
				// fraction digits and the unit.
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						Accessors.append(GuardedAccessor
								.append(new StringBuffer(
										GameAccessors2.formatNumber(return_value)),
										Geometry.decode(getDataTable(),
												1048, 1, 448)),
										fraction),
										unit));
			}
			else if (fraction > 0)
			{
				// A fraction from 1 to 9 means the first digit after the point is zero; for
				// example, 2,050,000,000 gives 5. This branch uses its own decoded run (offset
				// 1049, length 2), not the one above.
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						Accessors.append(GuardedAccessor
								.append(new StringBuffer(
										GameAccessors2.formatNumber(return_value)),
										GuardedAccess.decode(getDataTable(),
												1049, 2, 2159)),
												fraction),
												unit));
			}
			else
			{
				// With no fraction, the unit follows the integer part directly.
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						new StringBuffer(GameAccessors2.formatNumber(
								return_value)),
								unit));
			}
		}
		else if (d >= 1000000L)
		{
			String unit = GameAccessors2.getStringS1();
			// The millions tier repeats the same steps with divisors 1,000,000 and 10,000, taking
			// its unit from GameAccessors2.getStringS1(). For example, 3,450,000 gives the integer
			// 3 and the fraction 45.
			long fraction = (d % 1000000L) / 10000L;
			return_value = SafeAccess.bufferToString(new StringBuffer(
					GuardedAccess.longToString(d / 1000000L)));
			if (fraction >= 10)
			{
				if (fraction % 10L == 0L)
				{
					fraction /= 10;
				}
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						Accessors.append(GuardedAccessor
								.append(new StringBuffer(
										GameAccessors2.formatNumber(return_value)),
										GuardedAccessor.decode(getDataTable(),
												1051, 1, 2743)),
												fraction),
												unit));
			}
			else if (fraction > 0)
			{
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						Accessors.append(GuardedAccessor
								.append(new StringBuffer(
										GameAccessors2.formatNumber(return_value)),
										GuardedAccess.decode(getDataTable(),
												1052, 2, 1553)),
												fraction),
												unit));
			}
			else
			{
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						new StringBuffer(GameAccessors2.formatNumber(
								return_value)),
								unit));
			}
		}
		else if (d >= 10000L)
		{
			// The thousands tier starts at 10000 but divides by 1000, so 12,345 gives the integer
			// 12 and the fraction 345 / 10 = 34. Values from 1000 to 9999 fall through to the
			// plain branch below.
			String unit = GameAccessors.decode(getDataTable(),
					1054, 1, 2040);
			long fraction = (d % 1000L) / 10L;
			return_value = SafeAccess.bufferToString(new StringBuffer(
					GuardedAccess.longToString(d / 1000L)));
			if (fraction >= 10)
			{
				if (fraction % 10L == 0L)
				{
					fraction /= 10;
				}
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						Accessors.append(GuardedAccessor
								.append(new StringBuffer(
										GameAccessors2.formatNumber(return_value)),
										GuardedAccessor.decode(getDataTable(),
												1055, 1, 2504)),
												fraction),
												unit));
			}
			else if (fraction > 0)
			{
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						Accessors.append(GuardedAccessor
								.append(new StringBuffer(
										GameAccessors2.formatNumber(return_value)),
										Platform.decode(getDataTable(),
												1056, 2, 1039)),
												fraction),
												unit));
			}
			else
			{
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						new StringBuffer(GameAccessors2.formatNumber(
								return_value)),
								unit));
			}
		}
		else
		{
			// Below 10000 the number is printed whole, with no unit and no formatNumber pass.
			return_value = SafeAccess.bufferToString(new StringBuffer(
					GuardedAccess.longToString(d)));
		}
		return return_value;
	}
	
	/**
	 * Short form with one digit after the separator at most. Only billions and millions are
	 * shortened; everything under 1,000,000 is printed whole.
	 */
	public static String formatCompact(long d)
	{
		String return_value = "";
		if (d >= 1000000000L)
		{
			String unit = GameAccessors.getStatusText();
			// Keeps only the tenths digit. For example, 2,700,000,000 gives 2 and 7, while
			// 2,050,000,000 gives a fraction of 0 and prints just 2 with the unit.
			long fraction = (d % 1000000000L) / 100000000L;
			
			return_value = SafeAccess.bufferToString(new StringBuffer(
					GuardedAccess.longToString(d / 1000000000L)));
			if (fraction > 0)
			{
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						Accessors.append(GuardedAccessor
								.append(new StringBuffer(
										GameAccessors2.formatNumber(return_value)),
										GuardedAccessor.decode(getDataTable(),
												0, 1, 2946)),
												fraction),
												unit));
			}
			else
			{
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						new StringBuffer(GameAccessors2.formatNumber(
								return_value)),
								unit));
			}
		}
		else if (d >= 1000000L)
		{
			String unit = GameAccessors2.getStringS1();
			// For millions, 3,400,000 gives 3 and the fraction 4, joined by the decoded run at
			// offset 1.
			long fraction = (d % 1000000L) / 100000L;
			
			return_value = SafeAccess.bufferToString(new StringBuffer(
					GuardedAccess.longToString(d / 1000000L)));
			if (fraction > 0)
			{
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						Accessors.append(GuardedAccessor
								.append(new StringBuffer(
										GameAccessors2.formatNumber(return_value)),
										GameAccessors.decode(getDataTable(),
												1, 1, 1269)),
												fraction),
												unit));
			}
			else
			{
				return_value = SafeAccess.bufferToString(GuardedAccessor.append(
						new StringBuffer(GameAccessors2.formatNumber(
								return_value)),
								unit));
			}
		}
		else
		{
			return_value = SafeAccess.bufferToString(new StringBuffer(
					GuardedAccess.longToString(d)));
		}
		return return_value;
	}
	
	/**
	 * Splits source at each delimiter into an array indexed by piece. Each level cuts off its
	 * leading piece and passes the remainder to GameAccessors.split with depth recurse + 1. It
	 * then writes its own piece into slot recurse of the array that comes back. The level that
	 * finds no delimiter allocates recurse + 1 slots, so a top-level call should pass 0 to put the
	 * first piece in slot 0.
	 */
	public static String[] splitString(String source, String delimiter, int recurse)
	{
		
		String[] return_value = null;
		int delimiterLocation = Accessors.indexOf(source, delimiter);
		if (delimiterLocation >= 0)
		{
			// The remainder starts just past the delimiter, at delimiterLocation plus the
			// delimiter's length.
			String newSource = Geometry.substringFrom(source,
					(Accessors2.length(delimiter) + delimiterLocation));
			return_value = GameAccessors.split(newSource, delimiter, (recurse + 1));
		}
		else
		{
			return_value = new String[recurse + 1];
			// With no delimiter, the whole source is this level's piece, so its end is set to the
			// full length.
			delimiterLocation = Accessors2.length(source);
		}
		// Slot recurse receives the text of source up to the delimiter, or all of it when no
		// delimiter was found.
		return_value[recurse] = FieldAccessors.substring(source, 0,
				delimiterLocation);
		return return_value;
	}
	
	/**
	 * Replaces each occurrence of match in source with replacement, scanning left to right without
	 * overlap, and returns the new string. It returns null when the guard check fails. The
	 * arguments are typed Object and cast to String, so an argument of any other type throws
	 * ClassCastException.
	 */
	private static String replaceAll(Object source, Object match, Object replacement)
	{
		if (FieldAccessors.guardState() > 0)
		{
			return null;
		}
		String sourceText = (String) source;
		String matchText = (String) match;
		String replacementText = (String) replacement;
		StringBuffer dest = new StringBuffer();
		int i = Accessors.indexOf(sourceText, matchText);
		int lastLocation = 0;
		int v = Accessors2.length(matchText);
		// Each pass copies the text since the last match, then the replacement, and resumes just
		// after the match. For example, aXbXc with X replaced by -- builds a-- and b--, and the
		// tail c is added below.
		while (i != -1)
		{
			GuardedAccessor.append(GuardedAccessor.append(dest,
					FieldAccessors.substring(sourceText, lastLocation, i)), replacementText);
			lastLocation = i + v;
			i = GameAccessors2.indexOf(sourceText, matchText, lastLocation);
		}
		GuardedAccessor.append(dest, FieldAccessors.substring(sourceText,
				lastLocation, Accessors2.length(sourceText)));
		return SafeAccess.bufferToString(dest);
	}
	
	/**
	 * Runs a fixed, ordered list of substitutions over input, but only in mode 7, and only when
	 * there is no active object, it has no label, or its label is shorter than 10 characters.
	 * Otherwise input is returned unchanged. Each rule checks for a decoded probe text and, if it
	 * is found, replaces a second decoded text with a third. The rules apply in turn to the
	 * running result, so reordering them can change the output.
	 */
	public static String applyReplacements(String input)
	{
		String return_value = input;
		
		if (Accessors.getMode() != 7)
		{
			return return_value;
		}
		
		// The short-circuit order matters: the label is fetched only once the active object is
		// non-null, and its length is read only once the label is non-null.
		if ((Accessors2.getActive()
				== null)
				|| (GameAccessors.getLabel(Accessors2.getActive()) == null)
				|| (Geometry.lengthOf(GameAccessors.getLabel(Accessors2.getActive())) < 10))
		{
				// Each rule's three runs are consecutive in dataTable; here they are offsets 2, 7
				// and 12 with length 5, and the next rule starts at 17. The probe and the match
				// are separate runs, and replaceAll runs only when the probe is found.
				if ((Accessors.indexOf(return_value, Platform.decode(getDataTable(), 2, 5, 1108))) != -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccess.decode(getDataTable(), 7, 5, 2929),
							Accessors.decode(getDataTable(),
									12, 5, 513));
				}
				if ((Accessors.indexOf(return_value, GameAccessors.decode(getDataTable(),
						17, 5, 3078)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 22, 5, 2109),
							GameAccessors.decode(getDataTable(), 27,
									5, 1606));
				}
				if ((Accessors.indexOf(return_value,
						Geometry.decode(getDataTable(), 32, 5, 467)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccessor.decode(getDataTable(), 37, 5, 381),
							GuardedAccessor.decode(getDataTable(),
									42, 5, 2561));
				}
				if ((Accessors.indexOf(return_value,
						Accessors.decode(getDataTable(), 47, 6, 1218)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors.decode(getDataTable(), 53, 6, 1577),
							Platform.decode(getDataTable(), 59, 5, 657));
				}
				if ((Accessors.indexOf(return_value,
						SafeAccess.decode(getDataTable(), 64, 6, 1255)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors.decode(getDataTable(), 70,
									6, 1905),
									GuardedAccessor.decode(getDataTable(),
											76, 5, 3121));
				}
				if ((Accessors.indexOf(return_value,
						Accessors.decode(getDataTable(), 81, 8, 2351)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors2.decode(getDataTable(), 89, 8, 3235),
							Accessors.decode(getDataTable(),
									97, 8, 600));
				}
				if ((Accessors.indexOf(return_value,
						Geometry.decode(getDataTable(), 105, 4, 2665)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors2.decode(getDataTable(), 109, 4, 434),
							GuardedAccess.decode(getDataTable(),
									113, 4, 2572));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccess.decode(getDataTable(), 117, 5, 2332)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							FieldAccessors.decode(getDataTable(), 122, 5, 1712),
							GuardedAccessor.decode(getDataTable(),
									127, 4, 2767));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccess.decode(getDataTable(), 131, 5, 2000)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccessor.decode(getDataTable(), 136, 5, 1130),
							GameAccessors2.decode(getDataTable(),
									141, 5, 536));
				}
				if ((Accessors.indexOf(return_value,
						Geometry.decode(getDataTable(), 146, 6, 2224)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							FieldAccessors.decode(getDataTable(), 152, 6, 1834),
							GameAccessors2.decode(getDataTable(),
									158, 5, 2467));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccess.decode(getDataTable(), 163, 5, 2142)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							SafeAccess.decode(getDataTable(), 168, 5, 838),
							SafeAccess.decode(getDataTable(),
									173, 5, 474));
				}
				if ((Accessors.indexOf(return_value,
						GameAccessors.decode(getDataTable(), 178, 6, 496)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccess.decode(getDataTable(), 184, 6, 1843),
							GameAccessors2.decode(getDataTable(),
									190, 5, 1203));
				}
				if ((Accessors.indexOf(return_value,
						GameAccessors2.decode(getDataTable(), 195, 5, 2599)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Geometry.decode(getDataTable(), 200, 5, 633),
							Accessors.decode(getDataTable(),
									205, 5, 454));
				}
				if ((Accessors.indexOf(return_value,
						Geometry.decode(getDataTable(), 210, 9, 2788)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Geometry.decode(getDataTable(), 219, 9, 1643),
							GuardedAccess.decode(getDataTable(),
									228, 8, 1659));
				}
				if ((Accessors.indexOf(return_value,
						Accessors.decode(getDataTable(), 236, 4, 758)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors2.decode(getDataTable(), 240, 4, 2835),
							FieldAccessors.decode(getDataTable(),
									244, 4, 355));
				}
				if ((Accessors.indexOf(return_value,
						Geometry.decode(getDataTable(), 248, 6, 577)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccess.decode(getDataTable(), 254, 6, 1204),
							Platform.decode(getDataTable(),
									260, 6, 3010));
				}
				if ((Accessors.indexOf(return_value,
						Accessors.decode(getDataTable(), 266, 7, 1814)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 273, 7, 2509),
							SafeAccess.decode(getDataTable(),
									280, 7, 2279));
				}
				if ((Accessors.indexOf(return_value,
						FieldAccessors.decode(getDataTable(), 287, 5, 3121)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors.decode(getDataTable(), 292, 5, 1135),
							GameAccessors2.decode(getDataTable(),
									297, 5, 2373));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccessor.decode(getDataTable(), 302, 9, 1319)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Accessors.decode(getDataTable(), 311, 9, 2133),
							GameAccessors.decode(getDataTable(),
									320, 9, 3039));
				}
				if ((Accessors.indexOf(return_value,
						GameAccessors.decode(getDataTable(), 329, 9, 1479)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 338, 9, 2612),
							GuardedAccessor.decode(getDataTable(),
									347, 9, 1607));
				}
				if ((Accessors.indexOf(return_value,
						Platform.decode(getDataTable(), 356, 5, 1516)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccessor.decode(getDataTable(), 361, 5, 3275),
							GameAccessors.decode(getDataTable(),
									366, 5, 2307));
				}
				if ((Accessors.indexOf(return_value,
						GameAccessors2.decode(getDataTable(), 371, 6, 517)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 377, 6, 985),
							Accessors.decode(getDataTable(),
									383, 5, 984));
				}
				if ((Accessors.indexOf(return_value,
						Geometry.decode(getDataTable(), 388, 6, 2686)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 394, 6, 3275),
							GuardedAccessor.decode(getDataTable(),
									400, 5, 1142));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccessor.decode(getDataTable(), 405, 5, 789)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccess.decode(getDataTable(), 410, 5, 2978),
							GameAccessors2.decode(getDataTable(),
									415, 5, 2717));
				}
				if ((Accessors.indexOf(return_value,
						GameAccessors.decode(getDataTable(), 420, 6, 2602)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Geometry.decode(getDataTable(), 426, 6, 463),
							Accessors.decode(getDataTable(),
									432, 5, 1578));
				}
				if ((Accessors.indexOf(return_value,
						Geometry.decode(getDataTable(), 437, 6, 2607)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Accessors.decode(getDataTable(), 443, 6, 1328),
							GameAccessors2.decode(getDataTable(),
									449, 5, 2695));
				}
				if ((Accessors.indexOf(return_value,
						Platform.decode(getDataTable(), 454, 7, 422)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Accessors.decode(getDataTable(), 461, 7, 332),
							Accessors.decode(getDataTable(),
									468, 3, 676));
				}
				if ((Accessors.indexOf(return_value,
						FieldAccessors.decode(getDataTable(), 471, 7, 1835)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 478, 7, 832),
							GuardedAccessor.decode(getDataTable(),
									485, 3, 3173));
				}
				if ((Accessors.indexOf(return_value,
						SafeAccess.decode(getDataTable(), 488, 6, 570)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors2.decode(getDataTable(), 494, 7, 1969),
							GuardedAccess.decode(getDataTable(),
									501, 3, 637));
				}
				if ((Accessors.indexOf(return_value,
						Geometry.decode(getDataTable(), 504, 5, 1220)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors.decode(getDataTable(), 509, 5, 3091),
							Platform.decode(getDataTable(),
									514, 5, 1808));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccess.decode(getDataTable(), 519, 7, 1777)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 526, 7, 2220),
							GameAccessors2.decode(getDataTable(),
									533, 6, 617));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccess.decode(getDataTable(), 539, 7, 3237)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors.decode(getDataTable(), 546, 7, 1799),
							GuardedAccessor.decode(getDataTable(),
									553, 6, 2475));
				}
				if ((Accessors.indexOf(return_value,
						GameAccessors2.decode(getDataTable(), 559, 11, 3262)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 570, 11, 2771),
							SafeAccess.decode(getDataTable(),
									581, 7, 1550));
				}
				if ((Accessors.indexOf(return_value,
						SafeAccess.decode(getDataTable(), 588, 4, 3020)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 592, 4, 663),
							FieldAccessors.decode(getDataTable(),
									596, 4, 1783));
				}
				if ((Accessors.indexOf(return_value,
						Accessors.decode(getDataTable(), 600, 5, 2095)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors2.decode(getDataTable(), 605, 5, 982),
							GameAccessors.decode(getDataTable(),
									610, 4, 2953));
				}
				if ((Accessors.indexOf(return_value,
						Accessors.decode(getDataTable(), 614, 4, 804)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							SafeAccess.decode(getDataTable(), 618, 4, 1783),
							GameAccessors2.decode(getDataTable(),
									622, 4, 2553));
				}
				if ((Accessors.indexOf(return_value,
						Platform.decode(getDataTable(), 626, 9, 2340)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							SafeAccess.decode(getDataTable(), 635, 9, 591),
							GuardedAccessor.decode(getDataTable(),
									644, 9, 2427));
				}
				if ((Accessors.indexOf(return_value,
						SafeAccess.decode(getDataTable(), 653, 9, 2661)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccess.decode(getDataTable(), 662, 9, 1993),
							Accessors.decode(getDataTable(),
									671, 9, 2608));
				}
				if ((Accessors.indexOf(return_value,
						GameAccessors.decode(getDataTable(), 680, 4, 3015)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							FieldAccessors.decode(getDataTable(), 684, 4, 2211),
							SafeAccess.decode(getDataTable(),
									688, 4, 1471));
				}
				if ((Accessors.indexOf(return_value,
						GameAccessors.decode(getDataTable(), 692, 6, 1047)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							FieldAccessors.decode(getDataTable(), 698, 6, 2421),
							Geometry.decode(getDataTable(),
									704, 6, 3178));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccess.decode(getDataTable(), 710, 5, 2813)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 715, 5, 1140),
							FieldAccessors.decode(getDataTable(),
									720, 5, 537));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccessor.decode(getDataTable(), 725, 3, 1693)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							Platform.decode(getDataTable(), 728, 3, 2176),
							Platform.decode(getDataTable(),
									731, 3, 548));
				}
				if ((Accessors.indexOf(return_value,
						GameAccessors.decode(getDataTable(), 734, 8, 2837)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							SafeAccess.decode(getDataTable(), 742, 8, 1644),
							GuardedAccess.decode(getDataTable(),
									750, 8, 1261));
				}
				if ((Accessors.indexOf(return_value,
						FieldAccessors.decode(getDataTable(), 758, 8, 1161)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccessor.decode(getDataTable(), 766, 8, 852),
							GuardedAccess.decode(getDataTable(),
									774, 8, 603));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccessor.decode(getDataTable(), 782, 4, 3038)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							SafeAccess.decode(getDataTable(), 786, 4, 567),
							GuardedAccessor.decode(getDataTable(),
									790, 4, 1249));
				}
				if ((Accessors.indexOf(return_value,
						SafeAccess.decode(getDataTable(), 794, 4, 1223)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							FieldAccessors.decode(getDataTable(), 798, 4, 2318),
							Geometry.decode(getDataTable(),
									802, 4, 676));
				}
				if ((Accessors.indexOf(return_value,
						GameAccessors.decode(getDataTable(), 806, 7, 1506)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccessor.decode(getDataTable(), 813, 7, 2761),
							Accessors.decode(getDataTable(),
									820, 7, 1622));
				}
				// This rule has the longest runs in the list: the probe and the match take 17
				// entries each and the replacement takes 8.
				if ((Accessors.indexOf(return_value,
						GuardedAccess.decode(getDataTable(), 827, 17, 639)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccess.decode(getDataTable(), 844, 17, 2160),
							Accessors.decode(getDataTable(),
									861, 8, 2542));
				}
				if ((Accessors.indexOf(return_value,
						FieldAccessors.decode(getDataTable(), 869, 11, 2693)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GuardedAccess.decode(getDataTable(), 880, 11, 2394),
							GuardedAccess.decode(getDataTable(),
									891, 5, 2899));
				}
				if ((Accessors.indexOf(return_value,
						GuardedAccessor.decode(getDataTable(), 896, 16, 783)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							GameAccessors.decode(getDataTable(), 912, 16, 1173),
							SafeAccess.decode(getDataTable(),
									928, 7, 2313));
				}
				if ((Accessors.indexOf(return_value,
						FieldAccessors.decode(getDataTable(), 935, 10, 848)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							FieldAccessors.decode(getDataTable(), 945, 10, 2314),
							GameAccessors2.decode(getDataTable(),
									955, 4, 1281));
				}
				if ((Accessors.indexOf(return_value,
						Geometry.decode(getDataTable(), 959, 10, 3035)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							SafeAccess.decode(getDataTable(), 969, 10, 2260),
							Platform.decode(getDataTable(),
									979, 4, 2476));
				}
				// This is the last rule; its replacement run ends at offset 1019, where the first
				// label of drawCounters begins.
				if ((Accessors.indexOf(return_value,
						SafeAccess.decode(getDataTable(), 983, 12, 522)))
						!= -1)
				{
					return_value = replaceAll(return_value,
							SafeAccess.decode(getDataTable(), 995, 12, 1879),
							FieldAccessors.decode(getDataTable(),
									1007, 12, 3073));
				}
			}
		
		return return_value;
	}
	
	/**
	 * Resets each of the two stored timestamps when it is more than 5000 ahead of
	 * GameAccessors2.getTime(). For example, a stored 20000 against a current 10000 differs by
	 * 10000 and is reset, while 12000 is kept. Stored times behind the current time are left
	 * alone.
	 */
	public static void purgeStale()
	{
		long currentTime = GameAccessors2.getTime();
		if (GameAccessors.getLastUpdate()
				- currentTime > 5000L)
		{
			// The reset value comes from GuardedAccess.currentTime(), not from the currentTime
			// value read above.
			Geometry.setLastUpdate(GuardedAccess.currentTime());
		}
		if (Geometry.getLastSync()
				- currentTime > 5000L)
		{
			GameAccessors2.setLastSync(GuardedAccess.currentTime());
		}
	}
	
	/**
	 * Drops every static reference, after which the table getters yield null. The trigonometry and
	 * formatting methods then need initClone and initTables to rebuild their tables before use.
	 */
	public static void clears()
	{
		r = null;
		ready = false;
		flagged = false;
		sineTable = null;
		cosineTable = null;
		tangentTable = null;
		dataTable = null;
	}
	
	/**
	 * Always loads the encoded text table. Only when Geometry's guard check is negative does it
	 * also set the sine table, a new Random and a StartupHook. It does not build the cosine or
	 * tangent tables; initTables does that and must be called afterwards.
	 */
	public static void initClone()
	{
		dataTable = new short[] {2990, 1241, 1043, 1083, 1084, 1077, 1082, 2870, 2846, 2841, 2832, 2847, 585, 608, 623, 614, 622,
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
				1597, 1569, 1939, 2532, 1059, 1087};
		
		SafeAccess.registerId(82);
		// When this check fails, sineTable and r remain null on first load, so sin, cos and
		// initTables have no sine table to read.
		if (Geometry.guardState() < 0)
		{
			// Sine values for 0..90 degrees, scaled by 1024
			sineTable = new short[] {0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
			r = new Random();
			// The StartupHook is built only for its constructor's effects, using the context from
			// Accessors; the object itself is not kept.
			new StartupHook(Accessors.getContext());
		}
	}

	// The table getters hand out their table only while the guard check passes, else null.
	private static short[] getSineTable() {
		if (GameAccessors.guardState() > 0) return sineTable; else return null;
	}

	private static int[] getTangentTable() {
		if (Accessors.guardState() <= 0) return tangentTable; else return null;
	}

	private static short[] getCosineTable() {
		if (GameAccessors2.guardState() <= 0) return cosineTable; else return null;
	}

	/**
	 * Every decode call in this class passes this getter's result, so all text lookups also depend
	 * on the guard check in Accessors2.
	 */
	private static short[] getDataTable() {
		if (Accessors2.guardState() <= 0) return dataTable; else return null;
	}


	/**
	 * Draws two text lines at x = 3, one at y = 55 and one at y = 75. Each is a decoded label
	 * (offsets 1019 and 1037) followed by Command3.primaryCount or Command3.secondaryCount. When
	 * that line's guard check fails, 0 is shown instead of the count.
	 */
	public static void drawCounters(GraphicsContext g)
	{
		GameAccessors2.drawString(Accessors2.getFont(), g,
				SafeAccess.bufferToString(Accessors.append(new StringBuffer(
						GameAccessors.decode(getDataTable(),
								1019, 18, 2267)), GameAccessors2.guardState() <= 0 ? Command3.primaryCount : 0L)),
								3, 55, 0);
		GameAccessors2.drawString(Accessors2.getFont(), g,
				SafeAccess.bufferToString(Accessors.append(new StringBuffer(
						GuardedAccess.decode(getDataTable(),
								1037, 11, 417)), FieldAccessors.guardState() < 0 ? Command3.secondaryCount : 0L)),
								3, 75, 0);
	}

	/**
	 * The bounds are inclusive on every side. For x = 10 and width = 20, px from 10 through 30 is
	 * inside and 31 is not. The test returns false as soon as any side is crossed.
	 */
	public static boolean containsPoint(int x, int y, int width, int height, int px, int py)
	{
		return ((px < x) || (px > x + width) || (py < y)
				|| (py > y + height)) ? false : true;
	}

}
