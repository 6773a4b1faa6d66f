/*
 * Integer trigonometry in whole degrees, with sine, cosine and tangent read from 91-entry
 * quarter-circle tables scaled by 1024. It also holds integer square root, distance and rectangle
 * hit tests, random draws, substring replacement and splitting, large-number formatting with unit
 * suffixes, a mode-dependent text rewrite, and a two-line debug overlay. The static initializer
 * runs cinitclone, which fills the data table and, when its guard passes, the sine table.
 * initTables must run after that, because it derives the cosine and tangent tables from the sine
 * table, and cos and atan2 read those tables. clears drops every table, so the same setup order is
 * needed again before any trig call.
 */
package game2;

import game2.main.BufferText;
import game2.main.Numbers;
import game2.main.StringTable;
import game2.main.TextBuilder;
import game2.main.TextSlicer;
import java.util.Random;

public final class Trig
{
  // Sine of 0..90 degrees, scaled by 1024
  private static short[] sineTable;
  /**
   * Cosine of 0..90 degrees, scaled by 1024; built only by initTables as the sine table read
   * backwards, so it stays null until that has run.
   */
  private static short[] cosineTable;
  // Tangent of 0..90 degrees, scaled by 1024
  private static int[] tangentTable;
  /**
   * Flat run of values that the decode helpers read in slices given by start and length; every
   * text label, unit and rewrite pattern in this class comes from slices of it.
   */
  private static short[] data_table;
  /**
   * Assigned in cinitclone on the same guarded path that sets the sine table; cleared to null by
   * clears.
   */
  public static Random random = null;
  public static boolean initialized = false;
  public static boolean enabled = false;
  /**
   * Hands out the sine table only when Support.guard() is positive and returns null otherwise, so
   * sin and initTables depend on that check passing.
   */
  private static short[] getSineTable()
  {
    if (Support.guard() > 0) {
      return sineTable;
    }
    return null;
  }
  /**
   * Returns the data table only when Utils.guard() is zero or less, and null otherwise; every
   * decode call below goes through this getter.
   */
  private static short[] getDataTable()
  {
    if (Utils.guard() <= 0) {
      return data_table;
    }
    return null;
  }
  /**
   * Folds the angle into one quarter-circle lookup, using sin(180 - a) = sin(a) and the sign flip
   * past 180; e.g. 150 reads entry 30 (512), 210 gives -512 and 300 gives -entry 60, which is
   * -887.
   */
  public static final int sin(int degrees)
  {
    // The branches below expect 0..359; each quadrant maps its angle to a table index from 0 to
    // 90.
    degrees = Utils.normalizeAngle(degrees);
    if ((degrees >= 0) && (degrees < 90)) {
      return getSineTable()[degrees];
    }
    if ((degrees >= 90) && (degrees < 180)) {
      return getSineTable()[(180 - degrees)];
    }
    if ((degrees >= 180) && (degrees < 270)) {
      return -getSineTable()[(degrees - 180)];
    }
    // Covers 270..359; at 270 the index is 90, so the result is -1024.
    return -getSineTable()[(360 - degrees)];
  }
  /**
   * Registers the class first, then builds the tables, so the sine and data tables exist before
   * any static method is called, but the cosine and tangent tables do not.
   */
  static
  {
    Static.regClass(93);
    cinitclone();
  }
  /**
   * Replaces every occurrence of target in source, scanning left to right; e.g. "a-b-c" with "-"
   * to "+" appends "a", "+", "b", "+" and then the tail "c". Returns null when the TextSlicer
   * guard is positive.
   */
  private static String replace(Object source, Object target, Object replacement)
  {
    if (TextSlicer.guard() > 0) {
      return null;
    }
    String sourceText = (String)source;
    String targetText = (String)target;
    String replacementText = (String)replacement;
    StringBuffer buffer = new StringBuffer();
    int found = Core.indexOf(sourceText, targetText);
    int start = 0;
    int targetLength = Utils.length(targetText);
    // Each pass copies the text between the previous match end and the current match, then the
    // replacement; a search result of -1 ends the loop by copying the rest of the source.
    for (;;)
    {
      if (found == -1)
      {
        TextBuilder.append(buffer, TextSlicer.substring(sourceText, start, Utils.length(sourceText)));
        return BufferText.asString(buffer);
      }
      TextBuilder.append(TextBuilder.append(buffer, TextSlicer.substring(sourceText, start, found)), replacementText);
      // Skips past the whole matched target so the next search cannot find text that was just
      // consumed and matches never overlap.
      start = found + targetLength;
      found = Renderer.indexOf(sourceText, targetText, start);
    }
  }
  /**
   * Same quadrant folding as sin, with the cosine signs: negative in 90..269 and positive
   * elsewhere; e.g. 120 gives -entry 60 = -512 and 300 gives +512. The table is null until
   * initTables has run.
   */
  public static final int cos(int degrees)
  {
    degrees = Utils.normalizeAngle(degrees);
    if ((degrees >= 0) && (degrees < 90)) {
      return getCosineTable()[degrees];
    }
    if ((degrees >= 90) && (degrees < 180)) {
      return -getCosineTable()[(180 - degrees)];
    }
    if ((degrees >= 180) && (degrees < 270)) {
      return -getCosineTable()[(degrees - 180)];
    }
    return getCosineTable()[(360 - degrees)];
  }
  /**
   * Returns min when the bounds are equal; otherwise it offsets min by a draw bounded by max - min
   * from the shared random source, so the caller should pass min below max.
   */
  public static int jitter(int min, int max)
  {
    if (min != max) {
      return min + Utils.nextInt(Core.getRandom(), max - min);
    }
    return min;
  }
  /**
   * Draw with bound 2 from the same random source as jitter.
   */
  public static int nextBit()
  {
    return Utils.nextInt(Core.getRandom(), 2);
  }
  /**
   * Wraps by at most one turn: 370 becomes 10 and -30 becomes 330, but 800 only becomes 440, so
   * inputs should lie within one turn of 0..359.
   */
  public static final int normalizeAngle(int degrees)
  {
    int wrapped = degrees;
    if (degrees >= 360) {
      wrapped = degrees - 360;
    }
    degrees = wrapped;
    if (wrapped < 0) {
      degrees = wrapped + 360;
    }
    return degrees;
  }
  /**
   * Newton iteration for the integer square root, starting at about half the value; e.g. 100 goes
   * 50, 26, 14, 10, 10 and returns 10. Zero and negative inputs return 0.
   */
  public static int sqrt(int value)
  {
    if (value > 0)
    {
      int guess = (value + 1) / 2;
      for (;;)
      {
        // Averages the guess with value / guess, written as guess / 2 + value / (2 * guess) so the
        // sum stays small.
        int next = guess / 2 + value / (guess << 1);
        // Stops once consecutive guesses differ by at most 1, because integer rounding can make
        // the sequence swing by one step instead of settling.
        if (Numbers.abs(guess - next) <= 1) {
          return next;
        }
        guess = next;
      }
    }
    return 0;
  }
  /**
   * Multiplies the value in twice, giving value * value; e.g. 7 gives 49. Results above the int
   * range wrap around.
   */
  public static int square(int value)
  {
    int result = 1;
    int count = 0;
    while (count < 2)
    {
      result *= value;
      count += 1;
    }
    return result;
  }
  /**
   * Euclidean distance using Numbers.sqrt on the summed squared differences; e.g. (0,0) to (3,4)
   * takes the root of 25.
   */
  public static int distance(int x1, int y1, int x2, int y2)
  {
    return Numbers.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
  }
  /**
   * Both edges are inclusive, so a point at x + width or y + height still counts as inside; the
   * box is width + 1 by height + 1 cells.
   */
  public static boolean isInside(int x, int y, int width, int height, int pointX, int pointY)
  {
    return (pointX >= x) && (pointX <= x + width) && (pointY >= y) && (pointY <= y + height);
  }
  /**
   * Like the other table getters, returns the cosine table only while Renderer.guard() is zero or
   * less, and null otherwise.
   */
  private static short[] getCosineTable()
  {
    if (Renderer.guard() <= 0) {
      return cosineTable;
    }
    return null;
  }
  /**
   * Builds the cosine and tangent tables for 0..90 from the sine table; it must run after
   * cinitclone has set the sine table, and before cos or atan2 are used.
   */
  public static void initTables()
  {
    cosineTable = new short[91];
    tangentTable = new int[91];
    int i = 0;
    while (i <= 90)
    {
      // The cosine of i equals the sine of 90 - i, so entry 60 copies sine entry 30 (512).
      getCosineTable()[i] = getSineTable()[(90 - i)];
      // Only the 90-degree cosine entry is 0; storing Integer.MAX_VALUE there avoids dividing by
      // zero and keeps the table rising to its end.
      if (getCosineTable()[i] == 0) {
        getTangentTable()[i] = 2147483647;
      } else {
        // Shifting the sine left by 10 keeps the quotient on the same 1024 scale; e.g. 45 gives
        // 724 * 1024 / 724 = 1024 and 60 gives 887 * 1024 / 512 = 1774.
        getTangentTable()[i] = ((getSineTable()[i] << 10) / getCosineTable()[i]);
      }
      i += 1;
    }
  }
  /**
   * Returns the tangent table only while Core.guard() is zero or less, and null otherwise.
   */
  private static int[] getTangentTable()
  {
    if (Core.guard() <= 0) {
      return tangentTable;
    }
    return null;
  }
  // Angle in degrees of the vector (dx, dy)
  public static final int atan2(int dx, int dy)
  {
    // A vertical vector has no ratio to divide by, so a positive dy gives 90 and a zero or
    // negative dy gives 270.
    int k = 90;
    if (dx == 0) {
      if (dy > 0) {
        return k;
      }
      return 270;
    }
    // The slope |dy / dx| on the 1024 scale of the tangent table; e.g. dx = 10, dy = 10 gives
    // 1024.
    int ratio = Numbers.abs((dy << 10) / dx);
    int angle = 0;
    // Takes the first angle whose tangent reaches the slope; entry 90 is Integer.MAX_VALUE, so the
    // search always stops. A slope of 1024 stops at 45, since entry 44 is 987.
    for (int i = 0; i <= 90; i++)
    {
      if (getTangentTable()[i] >= ratio)
      {
        angle = i;
        break;
      }
    }
    // Moves the first-quadrant angle into the vector's quadrant: (-10, 10) gives 135, (-10, -10)
    // gives 225 and (10, -10) gives 315.
    if ((dy >= 0) && (dx < 0)) {
      angle = 180 - angle;
    }
    if ((dy < 0) && (dx < 0)) {
      angle = angle + 180;
    }
    if ((dy < 0) && (dx >= 0)) {
      return 360 - angle;
    }
    return angle;
  }
  /**
   * Negates zero and negative input, so the result is zero or positive except for
   * Integer.MIN_VALUE, whose negation overflows back to itself.
   */
  public static int abs(int value)
  {
    if (value <= 0) {
      value = -value;
    }
    return value;
  }
  /**
   * Shortens large counts to a whole part, an optional single tenths digit and a unit suffix; e.g.
   * 2,345,678,901 becomes "2", a decoded joining piece, "3", then the billions unit. Values below
   * one million, including negatives, are printed in full.
   */
  public static String formatDistance(long value)
  {
    String result;
    if (value >= 1000000000L)
    {
      String unit = Support.billionsUnit();
      // Keeps only the first digit below the unit: the remainder divided by 100,000,000, so 0..9.
      long fraction = value % 1000000000L / 100000000L;
      String whole = BufferText.asString(new StringBuffer(Numbers.valueOf(value / 1000000000L)));
      // A zero tenths digit drops the joining piece and digit; 3,000,000,000 gives just "3" and
      // the unit.
      if (fraction > 0L) {
        result = BufferText.asString(TextBuilder.append(Core.appendLong(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), TextBuilder.decode(getDataTable(), 0, 1, 2946)), fraction), unit));
      } else {
        result = BufferText.asString(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), unit));
      }
    }
    else if (value >= 1000000L)
    {
      String unit = Renderer.millionsUnit();
      long fraction = value % 1000000L / 100000L;
      String whole = BufferText.asString(new StringBuffer(Numbers.valueOf(value / 1000000L)));
      if (fraction > 0L) {
        result = BufferText.asString(TextBuilder.append(Core.appendLong(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), Support.decode(getDataTable(), 1, 1, 1269)), fraction), unit));
      } else {
        result = BufferText.asString(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), unit));
      }
    }
    else
    {
      // No suffix below one million; the number is printed as is.
      result = BufferText.asString(new StringBuffer(Numbers.valueOf(value)));
    }
    return result;
  }
  /**
   * Runs the text through an ordered list of substring rewrites, but only in mode 7 and only when
   * the current item is missing, has no details, or has fewer than 10 detail entries. Each rewrite
   * works on the output of the ones before it, so changing the order can change the result.
   */
  public static String expandAbbreviations(String text)
  {
    // Any other mode returns the input unchanged.
    if (Core.getMode() != 7) {
      return text;
    }
    // A current item with 10 or more detail entries skips every rewrite.
    if ((Utils.currentItem() != null) && (Support.detailsOf(Utils.currentItem()) != null))
    {
      if (Toolkit.sizeOf(Support.detailsOf(Utils.currentItem())) >= 10) {
        return text;
      }
    }
    String result = text;
    // Each rule checks for one decoded string and, when present, replaces a second decoded string
    // with a third. The slices are laid end to end in the data table: start plus length gives the
    // next start, e.g. 2 + 5 = 7, 7 + 5 = 12, 12 + 5 = 17.
    if (Core.indexOf(result, StringTable.decode(getDataTable(), 2, 5, 1108)) != -1) {
      result = replace(result, Numbers.decode(getDataTable(), 7, 5, 2929), Core.decode(getDataTable(), 12, 5, 513));
    }
    if (Core.indexOf(result, Support.decode(getDataTable(), 17, 5, 3078)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 22, 5, 2109), Support.decode(getDataTable(), 27, 5, 1606));
    }
    if (Core.indexOf(result, Toolkit.decode(getDataTable(), 32, 5, 467)) != -1) {
      result = replace(result, TextBuilder.decode(getDataTable(), 37, 5, 381), TextBuilder.decode(getDataTable(), 42, 5, 2561));
    }
    if (Core.indexOf(result, Core.decode(getDataTable(), 47, 6, 1218)) != -1) {
      result = replace(result, Support.decode(getDataTable(), 53, 6, 1577), StringTable.decode(getDataTable(), 59, 5, 657));
    }
    if (Core.indexOf(result, BufferText.decode(getDataTable(), 64, 6, 1255)) != -1) {
      result = replace(result, Support.decode(getDataTable(), 70, 6, 1905), TextBuilder.decode(getDataTable(), 76, 5, 3121));
    }
    if (Core.indexOf(result, Core.decode(getDataTable(), 81, 8, 2351)) != -1) {
      result = replace(result, Renderer.decode(getDataTable(), 89, 8, 3235), Core.decode(getDataTable(), 97, 8, 600));
    }
    if (Core.indexOf(result, Toolkit.decode(getDataTable(), 105, 4, 2665)) != -1) {
      result = replace(result, Renderer.decode(getDataTable(), 109, 4, 434), Numbers.decode(getDataTable(), 113, 4, 2572));
    }
    if (Core.indexOf(result, Numbers.decode(getDataTable(), 117, 5, 2332)) != -1) {
      result = replace(result, TextSlicer.decode(getDataTable(), 122, 5, 1712), TextBuilder.decode(getDataTable(), 127, 4, 2767));
    }
    if (Core.indexOf(result, Numbers.decode(getDataTable(), 131, 5, 2000)) != -1) {
      result = replace(result, TextBuilder.decode(getDataTable(), 136, 5, 1130), Renderer.decode(getDataTable(), 141, 5, 536));
    }
    if (Core.indexOf(result, Toolkit.decode(getDataTable(), 146, 6, 2224)) != -1) {
      result = replace(result, TextSlicer.decode(getDataTable(), 152, 6, 1834), Renderer.decode(getDataTable(), 158, 5, 2467));
    }
    if (Core.indexOf(result, Numbers.decode(getDataTable(), 163, 5, 2142)) != -1) {
      result = replace(result, BufferText.decode(getDataTable(), 168, 5, 838), BufferText.decode(getDataTable(), 173, 5, 474));
    }
    if (Core.indexOf(result, Support.decode(getDataTable(), 178, 6, 496)) != -1) {
      result = replace(result, Numbers.decode(getDataTable(), 184, 6, 1843), Renderer.decode(getDataTable(), 190, 5, 1203));
    }
    if (Core.indexOf(result, Renderer.decode(getDataTable(), 195, 5, 2599)) != -1) {
      result = replace(result, Toolkit.decode(getDataTable(), 200, 5, 633), Core.decode(getDataTable(), 205, 5, 454));
    }
    if (Core.indexOf(result, Toolkit.decode(getDataTable(), 210, 9, 2788)) != -1) {
      result = replace(result, Toolkit.decode(getDataTable(), 219, 9, 1643), Numbers.decode(getDataTable(), 228, 8, 1659));
    }
    if (Core.indexOf(result, Core.decode(getDataTable(), 236, 4, 758)) != -1) {
      result = replace(result, Renderer.decode(getDataTable(), 240, 4, 2835), TextSlicer.decode(getDataTable(), 244, 4, 355));
    }
    if (Core.indexOf(result, Toolkit.decode(getDataTable(), 248, 6, 577)) != -1) {
      result = replace(result, Numbers.decode(getDataTable(), 254, 6, 1204), StringTable.decode(getDataTable(), 260, 6, 3010));
    }
    if (Core.indexOf(result, Core.decode(getDataTable(), 266, 7, 1814)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 273, 7, 2509), BufferText.decode(getDataTable(), 280, 7, 2279));
    }
    if (Core.indexOf(result, TextSlicer.decode(getDataTable(), 287, 5, 3121)) != -1) {
      result = replace(result, Support.decode(getDataTable(), 292, 5, 1135), Renderer.decode(getDataTable(), 297, 5, 2373));
    }
    if (Core.indexOf(result, TextBuilder.decode(getDataTable(), 302, 9, 1319)) != -1) {
      result = replace(result, Core.decode(getDataTable(), 311, 9, 2133), Support.decode(getDataTable(), 320, 9, 3039));
    }
    if (Core.indexOf(result, Support.decode(getDataTable(), 329, 9, 1479)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 338, 9, 2612), TextBuilder.decode(getDataTable(), 347, 9, 1607));
    }
    if (Core.indexOf(result, StringTable.decode(getDataTable(), 356, 5, 1516)) != -1) {
      result = replace(result, TextBuilder.decode(getDataTable(), 361, 5, 3275), Support.decode(getDataTable(), 366, 5, 2307));
    }
    if (Core.indexOf(result, Renderer.decode(getDataTable(), 371, 6, 517)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 377, 6, 985), Core.decode(getDataTable(), 383, 5, 984));
    }
    if (Core.indexOf(result, Toolkit.decode(getDataTable(), 388, 6, 2686)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 394, 6, 3275), TextBuilder.decode(getDataTable(), 400, 5, 1142));
    }
    if (Core.indexOf(result, TextBuilder.decode(getDataTable(), 405, 5, 789)) != -1) {
      result = replace(result, Numbers.decode(getDataTable(), 410, 5, 2978), Renderer.decode(getDataTable(), 415, 5, 2717));
    }
    if (Core.indexOf(result, Support.decode(getDataTable(), 420, 6, 2602)) != -1) {
      result = replace(result, Toolkit.decode(getDataTable(), 426, 6, 463), Core.decode(getDataTable(), 432, 5, 1578));
    }
    if (Core.indexOf(result, Toolkit.decode(getDataTable(), 437, 6, 2607)) != -1) {
      result = replace(result, Core.decode(getDataTable(), 443, 6, 1328), Renderer.decode(getDataTable(), 449, 5, 2695));
    }
    if (Core.indexOf(result, StringTable.decode(getDataTable(), 454, 7, 422)) != -1) {
      result = replace(result, Core.decode(getDataTable(), 461, 7, 332), Core.decode(getDataTable(), 468, 3, 676));
    }
    if (Core.indexOf(result, TextSlicer.decode(getDataTable(), 471, 7, 1835)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 478, 7, 832), TextBuilder.decode(getDataTable(), 485, 3, 3173));
    }
    if (Core.indexOf(result, BufferText.decode(getDataTable(), 488, 6, 570)) != -1) {
      result = replace(result, Renderer.decode(getDataTable(), 494, 7, 1969), Numbers.decode(getDataTable(), 501, 3, 637));
    }
    if (Core.indexOf(result, Toolkit.decode(getDataTable(), 504, 5, 1220)) != -1) {
      result = replace(result, Support.decode(getDataTable(), 509, 5, 3091), StringTable.decode(getDataTable(), 514, 5, 1808));
    }
    if (Core.indexOf(result, Numbers.decode(getDataTable(), 519, 7, 1777)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 526, 7, 2220), Renderer.decode(getDataTable(), 533, 6, 617));
    }
    if (Core.indexOf(result, Numbers.decode(getDataTable(), 539, 7, 3237)) != -1) {
      result = replace(result, Support.decode(getDataTable(), 546, 7, 1799), TextBuilder.decode(getDataTable(), 553, 6, 2475));
    }
    if (Core.indexOf(result, Renderer.decode(getDataTable(), 559, 11, 3262)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 570, 11, 2771), BufferText.decode(getDataTable(), 581, 7, 1550));
    }
    if (Core.indexOf(result, BufferText.decode(getDataTable(), 588, 4, 3020)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 592, 4, 663), TextSlicer.decode(getDataTable(), 596, 4, 1783));
    }
    if (Core.indexOf(result, Core.decode(getDataTable(), 600, 5, 2095)) != -1) {
      result = replace(result, Renderer.decode(getDataTable(), 605, 5, 982), Support.decode(getDataTable(), 610, 4, 2953));
    }
    if (Core.indexOf(result, Core.decode(getDataTable(), 614, 4, 804)) != -1) {
      result = replace(result, BufferText.decode(getDataTable(), 618, 4, 1783), Renderer.decode(getDataTable(), 622, 4, 2553));
    }
    if (Core.indexOf(result, StringTable.decode(getDataTable(), 626, 9, 2340)) != -1) {
      result = replace(result, BufferText.decode(getDataTable(), 635, 9, 591), TextBuilder.decode(getDataTable(), 644, 9, 2427));
    }
    if (Core.indexOf(result, BufferText.decode(getDataTable(), 653, 9, 2661)) != -1) {
      result = replace(result, Numbers.decode(getDataTable(), 662, 9, 1993), Core.decode(getDataTable(), 671, 9, 2608));
    }
    if (Core.indexOf(result, Support.decode(getDataTable(), 680, 4, 3015)) != -1) {
      result = replace(result, TextSlicer.decode(getDataTable(), 684, 4, 2211), BufferText.decode(getDataTable(), 688, 4, 1471));
    }
    if (Core.indexOf(result, Support.decode(getDataTable(), 692, 6, 1047)) != -1) {
      result = replace(result, TextSlicer.decode(getDataTable(), 698, 6, 2421), Toolkit.decode(getDataTable(), 704, 6, 3178));
    }
    if (Core.indexOf(result, Numbers.decode(getDataTable(), 710, 5, 2813)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 715, 5, 1140), TextSlicer.decode(getDataTable(), 720, 5, 537));
    }
    if (Core.indexOf(result, TextBuilder.decode(getDataTable(), 725, 3, 1693)) != -1) {
      result = replace(result, StringTable.decode(getDataTable(), 728, 3, 2176), StringTable.decode(getDataTable(), 731, 3, 548));
    }
    if (Core.indexOf(result, Support.decode(getDataTable(), 734, 8, 2837)) != -1) {
      result = replace(result, BufferText.decode(getDataTable(), 742, 8, 1644), Numbers.decode(getDataTable(), 750, 8, 1261));
    }
    if (Core.indexOf(result, TextSlicer.decode(getDataTable(), 758, 8, 1161)) != -1) {
      result = replace(result, TextBuilder.decode(getDataTable(), 766, 8, 852), Numbers.decode(getDataTable(), 774, 8, 603));
    }
    if (Core.indexOf(result, TextBuilder.decode(getDataTable(), 782, 4, 3038)) != -1) {
      result = replace(result, BufferText.decode(getDataTable(), 786, 4, 567), TextBuilder.decode(getDataTable(), 790, 4, 1249));
    }
    if (Core.indexOf(result, BufferText.decode(getDataTable(), 794, 4, 1223)) != -1) {
      result = replace(result, TextSlicer.decode(getDataTable(), 798, 4, 2318), Toolkit.decode(getDataTable(), 802, 4, 676));
    }
    if (Core.indexOf(result, Support.decode(getDataTable(), 806, 7, 1506)) != -1) {
      result = replace(result, TextBuilder.decode(getDataTable(), 813, 7, 2761), Core.decode(getDataTable(), 820, 7, 1622));
    }
    if (Core.indexOf(result, Numbers.decode(getDataTable(), 827, 17, 639)) != -1) {
      result = replace(result, Numbers.decode(getDataTable(), 844, 17, 2160), Core.decode(getDataTable(), 861, 8, 2542));
    }
    if (Core.indexOf(result, TextSlicer.decode(getDataTable(), 869, 11, 2693)) != -1) {
      result = replace(result, Numbers.decode(getDataTable(), 880, 11, 2394), Numbers.decode(getDataTable(), 891, 5, 2899));
    }
    if (Core.indexOf(result, TextBuilder.decode(getDataTable(), 896, 16, 783)) != -1) {
      result = replace(result, Support.decode(getDataTable(), 912, 16, 1173), BufferText.decode(getDataTable(), 928, 7, 2313));
    }
    if (Core.indexOf(result, TextSlicer.decode(getDataTable(), 935, 10, 848)) != -1) {
      result = replace(result, TextSlicer.decode(getDataTable(), 945, 10, 2314), Renderer.decode(getDataTable(), 955, 4, 1281));
    }
    if (Core.indexOf(result, Toolkit.decode(getDataTable(), 959, 10, 3035)) != -1) {
      result = replace(result, BufferText.decode(getDataTable(), 969, 10, 2260), StringTable.decode(getDataTable(), 979, 4, 2476));
    }
    if (Core.indexOf(result, BufferText.decode(getDataTable(), 983, 12, 522)) != -1) {
      result = replace(result, BufferText.decode(getDataTable(), 995, 12, 1879), TextSlicer.decode(getDataTable(), 1007, 12, 3073));
    }
    // Returns the input reference itself when no rule matched.
    return result;
  }
  /**
   * Splits on the first separator and places the text before it at position index of an array. The
   * remainder after the separator goes to Support.split with index + 1, and the array it returns
   * must have room at index.
   */
  public static String[] split(String text, String separator, int index)
  {
    int found = Core.indexOf(text, separator);
    int end;
    String[] parts;
    if (found >= 0)
    {
      // Cuts from the first character after the separator, so its whole length is skipped.
      parts = Support.split(Toolkit.substringFrom(text, Utils.length(separator) + found), separator, index + 1);
      end = found;
    }
    else
    {
      // With no separator left, the array is sized index + 1 so this last piece lands in its final
      // slot; e.g. "abc" at index 2 gives a three-slot array with "abc" in slot 2.
      parts = new String[index + 1];
      end = Utils.length(text);
    }
    // Filled after the deeper call returns, so the earlier pieces go into the array that the later
    // call created.
    parts[index] = TextSlicer.substring(text, 0, end);
    return parts;
  }
  /**
   * Resets each of two timestamps to the current time once it runs more than 5000 ahead of the
   * shared base time; the two checks are independent of each other.
   */
  public static void refreshIfStale()
  {
    long base = Renderer.baseTime();
    if (Support.primaryTime() - base > 5000L) {
      Toolkit.resetPrimary(Numbers.now());
    }
    if (Toolkit.secondaryTime() - base > 5000L) {
      Renderer.resetSecondary(Numbers.now());
    }
  }
  /**
   * Draws two labelled counters at x = 3, on rows y = 55 and y = 75, each a decoded label followed
   * by a value from Stats.
   */
  public static void drawDebugInfo(GameGraphics graphics)
  {
    GameFont font = Utils.getFont();
    StringBuffer buffer = new StringBuffer(Support.decode(getDataTable(), 1019, 18, 2267));
    long topValue;
    // When this guard fails the value shown is 0 and Stats is not read; the second line uses the
    // TextSlicer guard in the same way.
    if (Renderer.guard() <= 0) {
      topValue = Stats.topValue;
    } else {
      topValue = 0L;
    }
    Renderer.drawText(font, graphics, BufferText.asString(Core.appendLong(buffer, topValue)), 3, 55, 0);
    GameFont secondFont = Utils.getFont();
    StringBuffer secondBuffer = new StringBuffer(Numbers.decode(getDataTable(), 1037, 11, 417));
    long bottomValue;
    if (TextSlicer.guard() < 0) {
      bottomValue = Stats.bottomValue;
    } else {
      bottomValue = 0L;
    }
    Renderer.drawText(secondFont, graphics, BufferText.asString(Core.appendLong(secondBuffer, bottomValue)), 3, 75, 0);
  }
  /**
   * Rebuilds the static state that the static initializer needs: the data table first, then the
   * sine table, the random source and a Bootstrap for the current core, these last three only when
   * the Toolkit guard is negative.
   */
  public static void cinitclone()
  {
    data_table = new short[] { 2990, 1241, 1043, 1083, 1084, 1077, 1082, 2870, 2846, 2841, 2832, 2847, 585, 608, 623, 614,
        622, 3137, 3314, 3182, 3175, 3176, 2170, 2249, 2133, 2140, 2131, 1550, 1575, 1576, 1569, 1577, 401, 422,
        445, 446, 434, 319, 264, 275, 272, 284, 2636, 2656, 2659, 2676, 2671, 1152, 1207, 1196, 1199, 1187,
        1196, 1643, 1628, 1607, 1604, 1608, 1607, 732, 752, 755, 740, 767, 1189, 1170, 1161, 1223, 1162, 1158,
        1843, 1796, 1823, 1873, 1820, 1808, 3196, 3152, 3155, 3140, 3167, 2111, 6018, 2394, 2319, 2395, 2375,
        6024, 2369, 3507, 4622, 3286, 3203, 3287, 3275, 4612, 3277, 539, 698, 545, 632, 556, 560, 7423, 566,
        2596, 2568, 2571, 2588, 511, 467, 464, 455, 2638, 2681, 2657, 2669, 2385, 2429, 2364, 2430, 2220, 1789,
        1745, 1680, 1746, 1792, 2701, 2746, 2722, 2734, 1928, 1969, 1961, 1972, 1969, 1074, 1035, 1043, 1038,
        1035, 604, 633, 619, 633, 609, 2280, 2257, 2249, 2192, 2260, 2257, 1906, 1867, 1875, 1802, 1870, 1867,
        2535, 2498, 2512, 2498, 2522, 2064, 2111, 2099, 5857, 2109, 776, 807, 811, 7673, 805, 407, 447, 441,
        446, 443, 446, 401, 464, 413, 8015, 403, 1917, 1874, 1811, 1886, 6540, 1872, 1278, 1238, 1232, 1239,
        1234, 2665, 2630, 2634, 2626, 2636, 567, 536, 532, 540, 530, 395, 419, 421, 418, 423, 2742, 5175, 2698,
        2691, 2756, 2704, 2700, 5187, 2698, 1593, 6328, 1541, 1548, 1611, 1567, 1539, 6348, 1541, 1577, 6312,
        1557, 1564, 1627, 1898, 6366, 1551, 701, 663, 667, 659, 2904, 2930, 2942, 2934, 302, 262, 264, 258, 535,
        548, 550, 548, 565, 544, 1250, 1233, 1235, 1233, 1216, 1237, 2966, 2979, 2981, 2983, 2996, 2983, 1885,
        1911, 1917, 1911, 1914, 1913, 1890, 2438, 2476, 2470, 2476, 2465, 2466, 2489, 2219, 2184, 2195, 2188,
        2182, 2188, 2182, 3187, 3139, 3166, 3165, 3144, 1069, 1053, 1024, 1027, 1046, 2313, 2364, 2343, 2359,
        2346, 1385, 1344, 7146, 1348, 1287, 1365, 7156, 1353, 1344, 2075, 2098, 5784, 2102, 2165, 2087, 5766,
        2107, 2098, 2961, 3000, 5394, 3004, 3071, 2987, 2999, 5496, 2993, 1449, 1440, 6922, 1444, 1511, 1461,
        6932, 1449, 1440, 2650, 2643, 5369, 2647, 2580, 2630, 5351, 2650, 2643, 1545, 1568, 6282, 1572, 1639,
        1587, 1583, 6368, 1577, 1470, 1421, 1416, 1413, 1423, 3225, 3242, 3247, 3234, 3240, 2375, 2410, 2400,
        2417, 2402, 599, 612, 549, 609, 620, 614, 907, 952, 1017, 957, 944, 954, 924, 945, 955, 938, 953, 2604,
        2591, 2654, 2927, 2707, 2589, 3225, 3242, 3307, 3546, 3110, 3240, 1074, 1055, 1045, 1028, 1047, 854,
        884, 881, 892, 886, 3041, 3011, 3014, 3019, 3009, 2777, 2804, 2814, 2814, 2812, 2665, 2635, 2570, 2638,
        2627, 2633, 396, 430, 495, 427, 422, 428, 1646, 1603, 1609, 1609, 1611, 2668, 2638, 2575, 2878, 2754,
        2636, 1395, 1361, 1296, 1057, 1501, 1363, 2755, 2798, 2788, 2788, 2790, 503, 467, 479, 390, 458, 325,
        457, 285, 313, 309, 364, 288, 431, 291, 744, 583, 715, 1882, 1886, 1874, 1803, 1863, 1992, 1860, 817,
        821, 825, 864, 812, 931, 815, 3081, 3206, 3082, 619, 591, 579, 630, 729, 597, 2016, 1988, 1992, 1937,
        2045, 1874, 2014, 561, 670, 530, 1175, 1189, 1194, 1200, 1189, 3136, 3186, 3197, 3175, 3186, 1860, 1905,
        1891, 1905, 1918, 1721, 6224, 1669, 1745, 1724, 1564, 1669, 2276, 5645, 2264, 2188, 2273, 2113, 2264,
        545, 7368, 541, 585, 557, 7378, 3309, 4612, 3281, 3205, 3272, 3144, 3281, 1871, 6566, 1907, 1831, 1898,
        2026, 1907, 2531, 5898, 2527, 2443, 2511, 5904, 3306, 3166, 3275, 3230, 3292, 4637, 3271, 3230, 3292,
        4637, 3271, 2695, 2611, 2726, 2803, 2737, 5232, 2730, 2803, 2737, 5232, 2730, 1626, 1774, 1659, 1582,
        1658, 1774, 1659, 2969, 3006, 2979, 2978, 706, 741, 760, 761, 1720, 1689, 1669, 1666, 2170, 2063, 2141,
        2112, 2113, 899, 1014, 932, 953, 952, 3014, 3047, 3067, 3068, 881, 854, 976, 842, 1698, 1669, 1539,
        1689, 2486, 2455, 2443, 2444, 2410, 2371, 6121, 2375, 2308, 2422, 6135, 2378, 2371, 513, 552, 7298, 556,
        623, 541, 7324, 545, 552, 2357, 2332, 6070, 2328, 2395, 2319, 2323, 6108, 2325, 2603, 2562, 5288, 2566,
        2629, 2583, 5302, 2571, 2562, 1927, 1966, 6404, 1962, 2025, 1979, 6426, 1959, 1966, 2686, 2647, 5373,
        2643, 2576, 2628, 2648, 5271, 2654, 2945, 2990, 2979, 2978, 2277, 2250, 2247, 2246, 1531, 1498, 1497,
        1494, 1089, 1138, 1136, 1138, 1123, 1142, 2339, 2320, 2322, 2320, 2305, 2324, 3134, 3083, 3085, 3087,
        3100, 3087, 2736, 2706, 2706, 2703, 2708, 1081, 1051, 1051, 1030, 1053, 587, 624, 628, 630, 630, 1756,
        1775, 1768, 2241, 2290, 2293, 625, 598, 581, 2910, 2932, 2936, 2928, 2943, 2938, 2942, 2938, 1575,
        1549, 1537, 1545, 1542, 1539, 1543, 1539, 1190, 1154, 1159, 1154, 1152, 1160, 1158, 1164, 1250, 1256,
        1252, 1260, 1251, 1254, 1250, 1254, 831, 821, 825, 817, 830, 827, 831, 827, 560, 564, 561, 564, 566,
        574, 560, 570, 2965, 3007, 2995, 3003, 636, 598, 602, 594, 1196, 1156, 1162, 1152, 1196, 1190, 1194,
        1186, 2405, 2415, 2403, 2411, 713, 705, 719, 709, 1455, 1411, 1425, 1415, 1420, 1417, 1421, 2692, 2728,
        2746, 2732, 2727, 2722, 2726, 1565, 1593, 1573, 1587, 1592, 1595, 1591, 555, 535, 670, 534, 607, 571,
        975, 990, 529, 536, 607, 567, 7390, 607, 556, 542, 529, 2084, 2072, 2193, 2073, 2128, 2100, 2496, 2513,
        2078, 2071, 2128, 2104, 5841, 2128, 2083, 2065, 2078, 2470, 5967, 2510, 2474, 2142, 2127, 2432, 2441,
        2774, 2794, 2793, 2788, 2807, 2725, 2787, 2793, 2788, 2807, 2784, 2313, 2357, 2358, 2363, 2344, 2426,
        2364, 2358, 2363, 2344, 2367, 2816, 2876, 2879, 2866, 2849, 862, 890, 7596, 815, 876, 7592, 890, 815,
        868, 997, 865, 871, 815, 868, 871, 870, 1220, 1248, 6710, 1205, 1270, 6706, 1248, 1205, 1278, 1151,
        1275, 1277, 1205, 1278, 1277, 1276, 2392, 2428, 6058, 2345, 2410, 6062, 2428, 791, 821, 830, 827, 825,
        893, 788, 817, 829, 817, 2381, 2415, 2404, 2401, 2403, 2343, 2382, 2411, 2407, 2411, 1349, 1376, 1388,
        1376, 2972, 3006, 2997, 2992, 2994, 3062, 2975, 3002, 2998, 3002, 2195, 2225, 2234, 2239, 2237, 2297,
        2192, 2229, 2233, 2229, 2536, 2509, 2497, 2509, 583, 619, 609, 619, 612, 609, 613, 633, 619, 634, 634,
        613, 1818, 1846, 1852, 1846, 1849, 1852, 1848, 1828, 1846, 1831, 1831, 1848, 3150, 3185, 3185, 3168,
        3186, 3182, 3178, 3183, 3168, 3178, 3168, 3180, 2232, 2227, 2238, 2232, 2224, 2299, 2200, 2228, 2229,
        2223, 2217, 2228, 2231, 2231, 2238, 2217, 2278, 2299, 450, 457, 452, 450, 458, 385, 492, 448, 465, 412,
        385, 492, 2115, 2143, 2715, 1597, 1569, 1939, 2532, 1059, 1087 };
    BufferText.guard(82);
    if (Toolkit.guard() < 0)
    {
      // Sine in whole degrees times 1024, so entry 30 is 512 and entry 90 is 1024; initTables
      // derives the other two tables from it.
      sineTable = new short[] { 0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024 };
      random = new Random();
      new Bootstrap(Core.current());
    }
  }
  /**
   * Drops all tables and flags; until cinitclone and initTables run again, every table getter
   * returns null and the trig methods cannot index them.
   */
  public static void clears()
  {
    random = null;
    initialized = false;
    enabled = false;
    sineTable = null;
    cosineTable = null;
    tangentTable = null;
    data_table = null;
  }
  /**
   * Like formatDistance but with up to two digits after the whole part, and an extra thousands
   * tier from 10,000 up. The fraction is hundredths of the unit; a multiple of ten is cut to one
   * digit, so 1,500,000,000 shows 5 while 1,250,000,000 shows 25.
   */
  public static String formatDistancePrecise(long value)
  {
    String result;
    if (value >= 1000000000L)
    {
      String unit = Support.billionsUnit();
      // Remainder divided by 10,000,000 gives hundredths in 0..99.
      long fraction = value % 1000000000L / 10000000L;
      String whole = BufferText.asString(new StringBuffer(Numbers.valueOf(value / 1000000000L)));
      if (fraction >= 10L)
      {
        long shown = fraction;
        // Drops a trailing zero so 50 is written as 5 after the joining piece.
        if (fraction % 10L == 0L) {
          shown = fraction / 10L;
        }
        result = BufferText.asString(TextBuilder.append(Core.appendLong(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), Toolkit.decode(getDataTable(), 1048, 1, 448)), shown), unit));
      }
      else if (fraction > 0L)
      {
        // A one-digit fraction, e.g. 1,050,000,000 giving 5, uses a two-element joining piece
        // instead of the one-element piece used for two-digit fractions.
        result = BufferText.asString(TextBuilder.append(Core.appendLong(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), Numbers.decode(getDataTable(), 1049, 2, 2159)), fraction), unit));
      }
      else
      {
        result = BufferText.asString(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), unit));
      }
    }
    else if (value >= 1000000L)
    {
      String unit = Renderer.millionsUnit();
      long fraction = value % 1000000L / 10000L;
      String whole = BufferText.asString(new StringBuffer(Numbers.valueOf(value / 1000000L)));
      if (fraction >= 10L)
      {
        long shown = fraction;
        if (fraction % 10L == 0L) {
          shown = fraction / 10L;
        }
        result = BufferText.asString(TextBuilder.append(Core.appendLong(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), TextBuilder.decode(getDataTable(), 1051, 1, 2743)), shown), unit));
      }
      else if (fraction > 0L)
      {
        result = BufferText.asString(TextBuilder.append(Core.appendLong(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), Numbers.decode(getDataTable(), 1052, 2, 1553)), fraction), unit));
      }
      else
      {
        result = BufferText.asString(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), unit));
      }
    }
    else if (value >= 10000L)
    {
      // Thousands tier with a decoded one-element unit; e.g. 12,340 gives whole 12 and fraction
      // 34.
      String unit = Support.decode(getDataTable(), 1054, 1, 2040);
      // The remainder below 1000 divided by 10 gives hundredths of a thousand, again 0..99.
      long fraction = value % 1000L / 10L;
      String whole = BufferText.asString(new StringBuffer(Numbers.valueOf(value / 1000L)));
      if (fraction >= 10L)
      {
        long shown = fraction;
        if (fraction % 10L == 0L) {
          shown = fraction / 10L;
        }
        result = BufferText.asString(TextBuilder.append(Core.appendLong(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), TextBuilder.decode(getDataTable(), 1055, 1, 2504)), shown), unit));
      }
      else if (fraction > 0L)
      {
        result = BufferText.asString(TextBuilder.append(Core.appendLong(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), StringTable.decode(getDataTable(), 1056, 2, 1039)), fraction), unit));
      }
      else
      {
        result = BufferText.asString(TextBuilder.append(new StringBuffer(Renderer.valueOf(whole)), unit));
      }
    }
    else
    {
      // Below 10,000 the full number is printed, so 9,999 keeps all its digits.
      result = BufferText.asString(new StringBuffer(Numbers.valueOf(value)));
    }
    return result;
  }
}
