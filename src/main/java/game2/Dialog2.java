/*
 * Builds and sends outgoing binary messages for the game. Each send method creates a BinaryBuffer
 * tagged with a one-byte code and writes its arguments through CommandRouter.openOutput, using the
 * GuardedAccessors, StaticFieldAccessors and GameAccessors writers. It then hands the frame to
 * StateAccessors.bindListener together with the session from getSession, and closes it with
 * CommandRouter.closeQuietly. One shared instance is reached through getInstance, and its
 * outgoingCache field decides which link a frame goes to; a few senders switch it to the current
 * link for one send and reset it afterwards. Static state, including a short[] table that the text
 * helpers read by position, is built in the static initializer and wiped by clears().
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Most instance methods share one shape: build a frame, write fields in a fixed order, send it
 * through getSession(this), and close it in a finally block or right after sending, so changing
 * the write order changes the frame layout. Most catch Exception and print it with
 * GuardedAccess.printTrace, so callers are not told of failures; sendTwoLists, sendByteQuiet and
 * sendIntQuiet drop failures without printing, sendCredentials and sendHandshake catch only
 * IOException, and sendNoArgs catches nothing.
 */
public final class Dialog2 {
  /**
   * Shared instance, created on demand by getInstance and set back to null by clears().
   */
  private static Dialog2 instance;
  /**
   * clockOffset, lastSent, lastReceived and startTime are public statics; within this class only
   * clears() writes them, setting each back to 0.
   */
  public static long clockOffset;
  public static long lastSent;
  public static long lastReceived;

  /**
   * Link that getSession returns for every send from this instance. The link-choosing senders
   * overwrite it just before sending, so the call to getSession has to come after that choice, as
   * it does in each of them.
   */
  SocketLink outgoingCache;

  public static long startTime;

  /**
   * Set to true by sendListWithCount and sendByteAndUpdate when the current link cannot be used
   * and the default link takes the frame; in this class only clears() sets it back to false.
   */
  public static boolean flushPending;

  /**
   * Read by the text helpers through getLookupTable, each call passing the table and three
   * numbers. Filled by cinitclone and set to null by clears().
   */
  private static short[] lookupTable;

  static {
    // Registers the class with Static.regClass before the table is built; static initialization
    // finishes before any static method here runs, so the table exists on first use.
    Static.regClass(54);
    cinitclone();
  }

  /**
   * outgoingCache starts on the default link. The senders that switch links put it back to the
   * default in their finally block, after each send and after one that throws.
   */
  public Dialog2() {
    this.outgoingCache = GameAccessors.getDefaultLink();
  }

  /**
   * Fills lookupTable and then calls StaticFieldAccessors.setup; the table is handed out only
   * while StaticFieldAccessors.available() is positive. Being public, it can be called again after
   * clears() to rebuild the table.
   */
  public static void cinitclone() {
    lookupTable = new short[] { 1861, 1879, 1867, 1794, 1870, 1863, 1868, 1794, 1867, 1868, 1862, 1882, 1863, 1794, 1823, 2783, 2705, 2698, 2706, 2754, 2783, 1117, 1119, 1046, 1105, 1091, 1119, 1046, 1111, 1109, 1090, 1119, 1113,
        1112, 1035, 1046, 2011, 1938, 1935, 1950, 1942, 2011, 1938, 1951, 1990, 2011, 2633, 2655, 2648, 2648, 2686, 2635, 2632, 2583, 2570, 774, 854, 839, 833, 835, 795, 774, 2563, 2564, 2588, 2563, 2590, 2575, 2634,
        2571, 2569, 2590, 2563, 2565, 2564, 2634, 2647, 2634, 551, 554, 562, 558, 569, 546, 559, 630, 619, 3020, 2959, 2944, 2957, 2946, 2981, 2984, 3025, 3020, 2030, 1965, 1953, 1962, 1963, 2035, 2030, 1234, 6744, 1244,
        1173, 1217, 1462, 1243, 1234, 1173, 1217, 1244, 6772, 1240, 1173, 1243, 1462, 1243, 1234, 1173, 1275, 1248, 1272, 1160, 1173, 2677, 2593, 2604, 2597, 2608, 2664, 2677, 1816, 1802, 1814, 1887, 1814, 1819, 1887,
        467, 453, 462, 452, 416, 449, 468, 468, 449, 451, 468, 416, 502, 451, 488, 481, 498, 445, 416, 416, 1061, 1030, 1038, 1024, 1031, 1097, 1666, 2339, 2895, 2883, 2882, 2890, 2885, 2910, 2881, 2889, 2828, 2881, 2889, 2882,
        2905, 2833, 1882, 1812, 1802, 1817, 1863, 1882, 1811, 1800, 1797, 1812, 1873, 1821, 1812, 1823, 1797, 1873, 1868, 1873, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2616, 2606, 2617, 2621,
        2594, 2600, 2606, 2662, 2662, 2667, 2667, 1884, 1884, 1884, 1600, 1623, 1631, 1629, 1606, 1623, 1586, 1617, 1630, 1619, 1628, 1586, 1659, 1654, 1586, 1583, 1586, 895, 813, 816, 819, 826, 866, 895, 945, 949, 953,
        959, 957, 984, 939, 951, 941, 938, 955, 957, 984, 907, 913, 898, 925, 965, 984, 405, 391, 411, 466, 414, 407, 412, 466, 385, 390, 384, 466, 2060, 2051, 2054, 2058, 2049, 2075, 2075, 2070, 2079, 2058, 1222, 1225,
        1228, 1216, 1227, 1233, 1233, 1244, 1237, 1216, 962, 976, 972, 901, 991, 970, 970, 968, 969, 960, 979, 960, 969, 901, 920, 901, 1687, 1683, 1689, 1672, 1685, 1695, 1694, 1683, 1678, 1683, 1685, 1684, 1748, 1674,
        1686, 1691, 1678, 1692, 1685, 1672, 1687, 3089, 3167, 3139, 3164, 3139, 3161, 2849, 2871, 2876, 2870, 2898, 2879, 2877, 2852, 2871, 369, 1976, 1995, 2013, 2004, 2013, 2011, 1996, 1976, 1995, 2003, 2001, 2004, 2004, 1976 };
    StaticFieldAccessors.setup(56);
    if (StaticFieldAccessors.available() > 0) {
    }
  }

  /**
   * Returns null whenever StaticFieldAccessors.available() is zero or negative, even when the
   * table is filled, so each text helper in this class may be given null.
   */
  public static short[] getLookupTable() {
    if (StaticFieldAccessors.available() <= 0) {
      return null;
    }
    return lookupTable;
  }

  /**
   * Builds a frame with tag -29 whose first field is the given byte and returns it unsent; sending
   * and closing are left to the caller.
   */
  public static BinaryBuffer createFrame(byte value) {
    BinaryBuffer frame;
    GuardedAccessors.writeField(CommandRouter.openOutput(frame = new BinaryBuffer((byte) -29)), value);
    return frame;
  }

  /**
   * Gives the shared instance only when FieldAccessor.guardHash() is negative; otherwise null,
   * even when an instance is stored.
   */
  private static Dialog2 peekInstance() {
    if (FieldAccessor.guardHash() < 0) {
      return instance;
    }
    return null;
  }

  /**
   * A new instance is created whenever peekInstance() gives null, which also happens when one is
   * stored but guardHash() is not negative; then the stored instance is replaced and null is still
   * returned, so callers have to handle a null result.
   */
  public static Dialog2 getInstance() {
    if (peekInstance() == null) {
      instance = new Dialog2();
    }
    return peekInstance();
  }

  /**
   * Returns outgoingCache when guardHash() is negative, else null; each sender passes this result
   * straight to bindListener, so a null session reaches it unchanged.
   */
  public static MessageSink getSession(Dialog2 dialog) {
    if (FieldAccessor.guardHash() < 0) {
      return dialog.outgoingCache;
    }
    return null;
  }

  /**
   * Builds like createFrame but with tag -28, and only when guardHash() is negative; otherwise
   * null. sendStrings, sendIntSession, sendSessionUpdateAlt, sendSessionRefresh and
   * sendFramedEmpty use it, so their first field is the subtype they pass:
   * createFrameIfReady((byte) 10) gives a -28 frame starting with 10.
   */
  public static BinaryBuffer createFrameIfReady(byte value) {
    BinaryBuffer result;
    if (FieldAccessor.guardHash() < 0) {
      BinaryBuffer frame;
      GuardedAccessors.writeField(CommandRouter.openOutput(frame = new BinaryBuffer((byte) -28)), value);
      result = frame;
    } else {
      result = null;
    }
    return result;
  }

  /**
   * Frame -45 carrying one byte. frame is declared before try so finally can close it; if the
   * constructor throws, closeQuietly is handed null.
   */
  public final void sendByte(byte value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -45);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -40 with the two bytes in argument order.
   */
  public final void sendTwoBytes(byte first, byte second) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -40);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), first);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), second);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame 127: first is always written, second only when it is not -1, so -1 means absent and
   * cannot itself be sent; (5, -1) gives a frame holding only 5, while (5, 7) gives 5 then 7. The
   * buffer is built before try, so a constructor failure reaches the caller.
   */
  public final void sendIntIntOptional(int first, int second) {
    BinaryBuffer frame = new BinaryBuffer((byte) 127);
    try {
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), first);

      if (second != -1) {
        StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), second);
      }

      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  public final void sendBytesAndShort(byte first, byte second, byte third, short extra) {
    // Nothing is sent while the current actor's type code is 14; the check runs before any frame
    // exists, so there is nothing to close.
    if (GuardedAccessors.getTypeCode(ConfigAccess.currentActor()) == 14) {
      return;
    }

    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -43);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), first);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), second);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), third);

      // extra follows only when third is -1: with third = 2 the frame holds just the three bytes,
      // with third = -1 it holds the three bytes and then extra.
      if (third == -1) {
        StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), extra);
      }

      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -59: the two bytes, then value through writeIntValue.
   */
  public final void sendByteAndInt(byte first, byte second, int value) {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -59);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), first);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), second);
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -46 always starts with mode; value and text follow only for mode 2 or 4, so any other
   * mode sends just that byte and ignores the other arguments.
   */
  public final void sendByteAndString(byte mode, byte value, String text) {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -46);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), mode);

      if (mode == 2 || mode == 4) {
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);
        GuardedAccessors.writeText(CommandRouter.openOutput(frame), text);
      }

      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame 7: the two bytes and then the short through writeValue.
   */
  public final void sendByteByteShort(byte first, byte second, short value) {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) 7);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), first);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), second);
      StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -80: mode, then value unless it equals -1, so sendByteInt(3, -1) sends only the byte 3.
   */
  public final void sendByteInt(byte mode, int value) {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -80);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), mode);

      if (value != -1) {
        GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      }

      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -86 whose body depends on mode: 0 or 1 add value, 2 adds extra and extraValue, 4 adds
   * extra, and any other mode sends only the mode byte. The branches test distinct values, so at
   * most one of them runs.
   */
  public final void sendMixed(byte mode, int value, byte extra, int extraValue) {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -86);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), mode);

      if (mode == 0 || mode == 1) {
        GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      }

      if (mode == 2) {
        // trace message, built but not printed
        StringBuffer trace = new StringBuffer(CommandRouter.decodeXorChars(getLookupTable(), 0, 15, 1826));
        FieldAccessor.appendInt(StateAccessors.appendText(FieldAccessor.appendInt(trace, extra), FieldAccessor.decodeText(getLookupTable(), 15, 6, 2815)), extraValue);
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), extra);
        GameAccessors.writeIntValue(CommandRouter.openOutput(frame), extraValue);
      }

      if (mode == 4) {
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), extra);
      }

      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -100. Mode 0 writes value, extra, extraValue and last cast to a byte, so last keeps only
   * its low 8 bits (300 becomes 44); modes 1, 2 and 5 write value alone; mode 3 writes value,
   * extra and extraValue; mode 4 writes extra and extraValue, both through writeField. Any other
   * mode leaves just the mode byte.
   */
  public final void sendMixedFive(byte mode, int value, byte extra, int extraValue, int last) {
    BinaryBuffer frame = null;

    try {
      // trace message, built but not printed
      StringBuffer trace = new StringBuffer(Platform.decode(getLookupTable(), 21, 15, 1078));
      FieldAccessor.appendInt(trace, mode);
      StateAccessors.appendText(trace, Platform.decode(getLookupTable(), 36, 10, 2043));
      FieldAccessor.appendInt(trace, value);

      // The text work above sits inside try, so an exception from a table helper is printed and no
      // frame is created or sent.
      frame = new BinaryBuffer((byte) -100);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), mode);

      if (mode == 0) {
        StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), value);
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), extra);
        GameAccessors.writeIntValue(CommandRouter.openOutput(frame), extraValue);
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), (byte) last);
      }

      if (mode == 1 || mode == 2) {
        StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), value);
      }

      if (mode == 3) {
        StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), value);
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), extra);
        GameAccessors.writeIntValue(CommandRouter.openOutput(frame), extraValue);
      }

      if (mode == 4) {
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), extra);
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), extraValue);

        StringBuffer detail = new StringBuffer(FieldAccessor.decodeText(getLookupTable(), 46, 9, 2602));
        FieldAccessor.appendInt(detail, extra);
        StateAccessors.appendText(detail, StateAccessors.decodeShorts(getLookupTable(), 55, 7, 806));
        FieldAccessor.appendInt(detail, extraValue);
      }

      if (mode == 5) {
        StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), value);
      }

      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -57: mode 0 adds first, modes 1 and 2 add second and third, other modes send only mode.
   * The trace text is built before try, so an exception from the table helpers leaves this method
   * uncaught.
   */
  public final void sendThreeInts(byte mode, int first, int second, int third) {
    // trace message, built but not printed
    StringBuffer trace = new StringBuffer(StateAccessors.decodeShorts(getLookupTable(), 62, 16, 2666));
    FieldAccessor.appendInt(trace, mode);
    StateAccessors.appendText(trace, ValueAccessors.xorToString(getLookupTable(), 78, 9, 587));
    FieldAccessor.appendInt(trace, first);
    StateAccessors.appendText(trace, FieldAccessor.decodeText(getLookupTable(), 87, 9, 3052));
    FieldAccessor.appendInt(trace, second);
    StateAccessors.appendText(trace, StateAccessors.decodeShorts(getLookupTable(), 96, 7, 1998));
    FieldAccessor.appendInt(trace, third);

    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -57);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), mode);

      if (mode == 0) {
        GameAccessors.writeIntValue(CommandRouter.openOutput(frame), first);
      }

      if (mode == 1 || mode == 2) {
        GameAccessors.writeIntValue(CommandRouter.openOutput(frame), second);
        GameAccessors.writeIntValue(CommandRouter.openOutput(frame), third);
      }

      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -85. The char is written directly with DataOutputStream.writeChar, two bytes with the
   * high byte first, and only while StaticFieldAccessors.available() is positive; otherwise the
   * frame is sent with no body.
   */
  public final void sendChar(char value) {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -85);
      DataOutputStream out = CommandRouter.openOutput(frame);
      if (StaticFieldAccessors.available() > 0) {
        out.writeChar(value);
      }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame 18 carrying one int through writeIntValue.
   */
  public final void sendInt(int value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 18);
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -49: the int, then the flag byte.
   */
  public final void sendIntByte(int value, byte flag) {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -49);
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), flag);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -30 with leading field 16, then first through writeField and second through writeValue.
   * sendIntTagged uses the same tag with leading field 63, so the two layouts differ from that
   * first field on.
   */
  public final void sendIntPair(int first, int second) {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -30);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), 16);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), first);
      StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), second);

      // trace message, built but not printed
      StringBuffer trace = new StringBuffer(StaticFieldAccessors.decodeText(getLookupTable(), 103, 24, 1205));
      FieldAccessor.appendInt(trace, second);
      StateAccessors.appendText(trace, GuardedAccess.xorToString(getLookupTable(), 127, 7, 2645));
      FieldAccessor.appendInt(trace, first);

      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -51: mode, then text for mode 0 or value for mode 2; other modes carry only mode, which
   * is an int here and goes through writeField.
   */
  public final void sendIntStringInt(int mode, String text, int value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -51);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), mode);
      if (mode == 0) {
        GuardedAccessors.writeText(CommandRouter.openOutput(frame), text);
      }
      if (mode == 2) {
        GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -110 with leading field 1 and id. With null data no length or bytes follow; with an
   * array, its length goes through writeValue and the raw bytes follow only when
   * GuardedAccess.computeKeyHash() is negative, so the length can appear without the bytes. An
   * empty array gives a length of 0.
   */
  public final void sendBytesArray(int id, byte[] data) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -110);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), 1);
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), id);
      if (data != null) {
        int length = data.length;
        StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), length);
        DataOutputStream out = CommandRouter.openOutput(frame);
        if (GuardedAccess.computeKeyHash() < 0) { out.write(data, 0, length); }
      }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -81: leading field 1, the list size, then each element's code. Every element is cast to
   * Actor3, so an element of another type throws ClassCastException, which is printed and stops
   * the send before bindListener.
   */
  public final void sendList(EntryList items) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -81);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), 1);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), CommandRouter.sizeOf(items));
      for (int index = 0; index < CommandRouter.sizeOf(items); index++) {
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), ConfigAccess.getCode((Actor3) ConfigAccess.elementOf(items, index)));
        // trace message, built but not printed
        StringBuffer trace = new StringBuffer(ValueAccessors.xorToString(getLookupTable(), 134, 7, 1919));
        FieldAccessor.appendInt(trace, ConfigAccess.getCode((Actor3) ConfigAccess.elementOf(items, index)));
      }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Picks one of three layouts from which lists are non-empty; mode 0 returns before any frame
   * exists.
   */
  public final void sendTwoLists(EntryList actors, EntryList targets, int mode) {
    try {
      // trace message, built but not printed
      StringBuffer trace = new StringBuffer(StaticFieldAccessors.decodeText(getLookupTable(), 141, 20, 384));
      FieldAccessor.appendInt(trace, CommandRouter.sizeOf(targets));
      if (mode == 0) {
        return;
      }
      BinaryBuffer frame;
      // Both lists non-empty: mode 1 selects tag -4 and mode 2 tag 67. The body is the actor
      // count, each actor id, then one int per target with -1 for a null entry; no target count is
      // written, so the target ids run to the end of the frame.
      if (CommandRouter.sizeOf(actors) > 0 && CommandRouter.sizeOf(targets) > 0) {
        BinaryBuffer combined;
        if (mode == 1) {
          combined = new BinaryBuffer((byte) -4);
        } else if (mode == 2) {
          combined = new BinaryBuffer((byte) 67);
        } else {
          combined = null;
        }
        GuardedAccessors.writeField(CommandRouter.openOutput(combined), CommandRouter.sizeOf(actors));
        for (int index = 0; index < CommandRouter.sizeOf(actors); index++) {
          Actor4 actor = (Actor4) ConfigAccess.elementOf(actors, index);
          GuardedAccessors.writeField(CommandRouter.openOutput(combined), GameAccessors.getIdOf(actor));
        }
        for (int index = 0; index < CommandRouter.sizeOf(targets); index++) {
          Actor2 target = (Actor2) ConfigAccess.elementOf(targets, index);
          if (target != null) {
            GameAccessors.writeIntValue(CommandRouter.openOutput(combined), ConfigAccess.getActorId(target));
          } else {
            GameAccessors.writeIntValue(CommandRouter.openOutput(combined), -1);
          }
        }
        frame = combined;
      } else if (CommandRouter.sizeOf(actors) > 0) {
        frame = new BinaryBuffer((byte) 54);
        for (int index = 0; index < CommandRouter.sizeOf(actors); index++) {
          Actor4 actor = (Actor4) ConfigAccess.elementOf(actors, index);
          if (!ValueAccessors.isHidden(actor)) {
            GuardedAccessors.writeField(CommandRouter.openOutput(frame), GameAccessors.getIdOf(actor));
          } else {
            GuardedAccessors.writeField(CommandRouter.openOutput(frame), -1);
            GameAccessors.writeIntValue(CommandRouter.openOutput(frame), GameAccessors.getIdOf(actor));
          }
        }
      } else {
        // Only targets: tag -60 carrying each target id through writeIntValue.
        frame = null;
        if (CommandRouter.sizeOf(targets) > 0) {
          frame = new BinaryBuffer((byte) -60);
          for (int index = 0; index < CommandRouter.sizeOf(targets); index++) {
            Actor2 target = (Actor2) ConfigAccess.elementOf(targets, index);
            GameAccessors.writeIntValue(CommandRouter.openOutput(frame), ConfigAccess.getActorId(target));
          }
        }
      }
      // A null frame means no layout applied, as when both lists are empty, and then nothing is
      // sent.
      if (frame == null) {
        return;
      }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception ignored) {
      // failures are dropped silently
    }
  }

  /**
   * Frame -47 carrying the text.
   */
  public final void sendString(String text) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -47);
      GuardedAccessors.writeText(CommandRouter.openOutput(frame), text);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -72: the int comes before the text, the reverse of the argument order.
   */
  public final void sendStringInt(String text, int value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -72);
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      GuardedAccessors.writeText(CommandRouter.openOutput(frame), text);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * The frame is -28 starting with the subtype 16, followed by both texts; when guardHash() is not
   * negative, frame is null from the start.
   */
  public final void sendStrings(String first, String second) {
    BinaryBuffer frame = null;
    try {
      frame = createFrameIfReady((byte) 16);
      GuardedAccessors.writeText(CommandRouter.openOutput(frame), first);
      GuardedAccessors.writeText(CommandRouter.openOutput(frame), second);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Saves name and message in MenuScreen2 first, so they are kept even if building the frame
   * fails. The frame comes from GameAccessors.newBuffer((byte) 0) and carries name, message,
   * extra, flag and FieldAccessor.getVersionCode(). Only IOException is caught, and closeQuietly
   * runs only after a successful send.
   */
  public final void sendCredentials(String name, String message, String extra, byte flag) {
    MenuScreen2.selectedName = name;
    MenuScreen2.lastMessage = message;
    // trace message, built but not printed
    StateAccessors.appendText(StateAccessors.appendText(StateAccessors.appendText(StateAccessors.appendText(StateAccessors.appendText(new StringBuffer(CommandRouter.decodeXorChars(getLookupTable(), 161, 6, 1129)), name), GuardedAccessors.decodeText(getLookupTable(), 167, 1, 1698)), message), GuardedAccess.xorToString(getLookupTable(), 168, 1, 2307)), extra);
    try {
      BinaryBuffer frame;
      GuardedAccessors.writeText(CommandRouter.openOutput(frame = GameAccessors.newBuffer((byte) 0)), name);
      GuardedAccessors.writeText(CommandRouter.openOutput(frame), message);
      GuardedAccessors.writeText(CommandRouter.openOutput(frame), extra);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), flag);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), FieldAccessor.getVersionCode());
      StateAccessors.bindListener(getSession(this), frame);
      CommandRouter.closeQuietly(frame);
    } catch (IOException e) {
      GuardedAccess.printTrace(e);
    }
  }

  /**
   * Frame -66 with one short through writeValue.
   */
  public final void sendShort(short value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -66);
      StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Stores mode and type in StatusSender before sending, so they change even if the send fails.
   * Frame 32 then writes mode first and type second.
   */
  public final void sendShortByte(short mode, byte type) {
    StatusSender.mode = mode;
    StatusSender.sendType = type;
    // trace message, built but not printed
    FieldAccessor.appendInt(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(GameAccessors.decodeText(getLookupTable(), 169, 14, 2860)), type), StateAccessors.decodeShorts(getLookupTable(), 183, 6, 1914)), mode);
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 32);
      StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), mode);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), type);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -113 holding data[0] to data[4]; entries past index 4 are ignored. A shorter array
   * throws ArrayIndexOutOfBoundsException before bindListener, so nothing is sent and the error is
   * printed.
   */
  public final void sendByteArray(byte[] data) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -113);
      // always the first five bytes
      for (int index = 0; index < 5; index++) {
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), data[index]);
      }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Logs a timestamp, then frame 13 with the code of each non-null entry. No count is written and
   * null entries are skipped, so an array of four with one null yields three codes. A null array
   * throws inside try and is printed.
   */
  public final void sendItems(Actor3[] items) {
    ConfigAccess.logMessage(GameAccessors.getTimestamp());
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 13);
      int index = 0;
      while (index < items.length) {
        if (items[index] != null) {
          GuardedAccessors.writeField(CommandRouter.openOutput(frame), ConfigAccess.getCode(items[index]));
        }
        index = index + 1;
      }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame 112 with a single field 0.
   */
  public final void sendZero() {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 112);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), 0);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -103: mode, then flag unless mode is 0.
   */
  public final void sendByteWithFlag(byte mode, byte flag) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -103);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), mode);
      // trace message, built but not printed
      StringBuffer trace = new StringBuffer(StaticFieldAccessors.decodeText(getLookupTable(), 201, 23, 2635));
      FieldAccessor.appendInt(trace, mode);
      StateAccessors.appendText(trace, Platform.decode(getLookupTable(), 224, 3, 1916));
      FieldAccessor.appendInt(trace, flag);
      if (mode != 0) {
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), flag);
      }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -76; the int parameter goes through writeField like the byte fields.
   */
  public final void sendIntValue(int value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -76);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -111: the entry count through writeValue, then each entry's label as text, with elements
   * cast to NamedEntry.
   */
  public final void sendListWithCount(EntryList entries) {
    BinaryBuffer frame = null;
    try {
      // trace message, built but not printed
      FieldAccessor.appendInt(new StringBuffer(StateAccessors.decodeShorts(getLookupTable(), 251, 19, 1016)), CommandRouter.sizeOf(entries));
      frame = new BinaryBuffer((byte) -111);
      StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), CommandRouter.sizeOf(entries));
      if (CommandRouter.sizeOf(entries) > 0) {
        int index = 0;
        while (index < CommandRouter.sizeOf(entries)) {
          StringBuffer trace = new StringBuffer(StateAccessors.decodeShorts(getLookupTable(), 270, 12, 498));
          StateAccessors.appendText(trace, ValueAccessors.getLabel((NamedEntry) ConfigAccess.elementOf(entries, index)));
          GuardedAccessors.writeText(CommandRouter.openOutput(frame), ValueAccessors.getLabel((NamedEntry) ConfigAccess.elementOf(entries, index)));
          index = index + 1;
        }
      }
      // send over the current link if usable, otherwise over the default one
      if (CommandRouter.isHidden(GameAccessors.getLink()) && !StateAccessors.isDirty(GameAccessors.getLink())) {
        outgoingCache = GameAccessors.getLink();
      } else {
        outgoingCache = GameAccessors.getDefaultLink();
        // Only this fallback path raises flushPending; sending over the current link leaves the
        // flag as it was.
        flushPending = true;
      }
      // getSession reads outgoingCache, so the link choice above has to come before this call.
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { outgoingCache = GameAccessors.getDefaultLink(); CommandRouter.closeQuietly(frame); }
  }

  /**
   * Clears state through StateAccessors.resetState, then lets GameController.handleCommand take
   * the text, but only when guardHash() is negative. If it reports true nothing is sent; otherwise
   * frame 44 carries the text. No empty check is made here.
   */
  public final void sendStringIfNotEmpty(String text) {
    StateAccessors.resetState();
    boolean handled;
    if (FieldAccessor.guardHash() < 0) {
      handled = GameController.handleCommand(text);
    } else {
      handled = false;
    }
    if (handled) {
      return;
    }
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 44);
      GuardedAccessors.writeText(CommandRouter.openOutput(frame), text);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame 27 with one short through writeValue.
   */
  public final void sendShortValue(short value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 27);
      StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -55 with no body.
   */
  public final void sendEmpty() {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -55);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -34 with one byte. The buffer is built outside try, so a constructor failure reaches the
   * caller, and closeQuietly runs only when the send returns normally.
   */
  public final void sendByteQuiet(byte value) {
    BinaryBuffer frame = new BinaryBuffer((byte) -34);
    try {
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
      CommandRouter.closeQuietly(frame);
    } catch (Exception ignored) {
      // failures are dropped silently
    }
  }

  /**
   * Frame -127: value, then extra only when it is positive; bytes are signed, so an extra of 0 or
   * any negative value such as -5 is left out. The buffer is built outside try.
   */
  public final void sendByteOptional(byte value, byte extra) {
    BinaryBuffer frame = new BinaryBuffer((byte) -127);
    try {
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);

      if (extra > 0) {
        GuardedAccessors.writeField(CommandRouter.openOutput(frame), extra);
      }

      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -99: mode, plus value for modes 1 and 2.
   */
  public final void sendByteWithInt(byte mode, int value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -99);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), mode);
      if (mode == 1 || mode == 2) {
        GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -79 with one int through writeIntValue.
   */
  public final void sendCount(int value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -79);
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -32 with one short; it picks the link the way sendListWithCount does but leaves
   * flushPending untouched on the fallback path.
   */
  public final void sendShortAndUpdate(short value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -32);
      StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), value);
      if (CommandRouter.isHidden(GameAccessors.getLink()) && !StateAccessors.isDirty(GameAccessors.getLink())) {
        outgoingCache = GameAccessors.getLink();
      } else { outgoingCache = GameAccessors.getDefaultLink(); }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { outgoingCache = GameAccessors.getDefaultLink(); CommandRouter.closeQuietly(frame); }
  }

  /**
   * Sets OptionState.current from a second GameAccessors.findValue lookup, but only when the first
   * lookup does not return -1; the two lookups use different table ranges.
   */
  public final void sendHandshake() {
    if (GameAccessors.findValue(GuardedAccessors.decodeText(getLookupTable(), 282, 10, 2159)) != -1) {
      OptionState.current = GameAccessors.findValue(ValueAccessors.xorToString(getLookupTable(), 292, 10, 1189));
    }
    try {
      BinaryBuffer frame;
      // Frame from GameAccessors.newBuffer((byte) 2), in this order: platform id, revision, a
      // false flag, profile id, build number, the current setting flag, the option flag, and a
      // text made of a property value with a suffix appended. Only IOException is caught, and
      // closeQuietly runs only after a successful send.
      GuardedAccessors.writeField(CommandRouter.openOutput(frame = GameAccessors.newBuffer((byte) 2)), GuardedAccess.getPlatformId());
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), GuardedAccess.getRevision());
      // trace message, built but not printed
      FieldAccessor.appendInt(new StringBuffer(StateAccessors.decodeShorts(getLookupTable(), 302, 16, 933)), GuardedAccess.getRevision());
      CommandRouter.writeFlag(CommandRouter.openOutput(frame), false);
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), ConfigAccess.getProfileId());
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), FieldAccessor.getBuildNumber());
      CommandRouter.writeFlag(CommandRouter.openOutput(frame), ValueAccessors.currentSetting());
      CommandRouter.writeFlag(CommandRouter.openOutput(frame), GameAccessors.getOption());
      GuardedAccessors.writeText(CommandRouter.openOutput(frame),
          StaticFieldAccessors.asString(StateAccessors.appendText(new StringBuffer(GuardedAccessors.toText(ValueAccessors.readProperty(ValueAccessors.xorToString(getLookupTable(), 318, 21, 1786)))),
          GuardedAccessors.decodeText(getLookupTable(), 339, 6, 3181))));
      StateAccessors.bindListener(getSession(this), frame);
      CommandRouter.closeQuietly(frame);
    } catch (IOException e) {
      GuardedAccess.printTrace(e);
    }
  }

  /**
   * Frame 17 carrying the text.
   */
  public final void sendStringFrame(String text) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 17);
      GuardedAccessors.writeText(CommandRouter.openOutput(frame), text);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -63 with one byte.
   */
  public final void sendByteOnly(byte value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -63);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -54 with one int through writeIntValue.
   */
  public final void sendIntCode(int value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -54);
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -101: the text followed by a field 1.
   */
  public final void sendStringAndOne(String text) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -101);
      GuardedAccessors.writeText(CommandRouter.openOutput(frame), text);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), 1);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -74 with one byte, sent like sendListWithCount: over the current link when it is hidden
   * and not dirty, else over the default link with flushPending raised.
   */
  public final void sendByteAndUpdate(byte value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -74);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);
      if (CommandRouter.isHidden(GameAccessors.getLink()) && !StateAccessors.isDirty(GameAccessors.getLink())) {
        outgoingCache = GameAccessors.getLink();
      } else {
        flushPending = true;
        outgoingCache = GameAccessors.getDefaultLink();
      }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { outgoingCache = GameAccessors.getDefaultLink(); CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -108 with one byte.
   */
  public final void sendByteCode(byte value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -108);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame 21; value goes through writeField. As in sendByteQuiet, failures are dropped and the
   * close is skipped after one.
   */
  public final void sendIntQuiet(int value) {
    BinaryBuffer frame = new BinaryBuffer((byte) 21);
    try {
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
      CommandRouter.closeQuietly(frame);
    } catch (Exception ignored) {
      // failures are dropped silently
    }
  }

  /**
   * Frame -23 with no body and no try, so any exception from building, sending or closing reaches
   * the caller.
   */
  public final void sendNoArgs() {
    BinaryBuffer frame = new BinaryBuffer((byte) -23);
    StateAccessors.bindListener(getSession(this), frame);
    CommandRouter.closeQuietly(frame);
  }

  /**
   * Frame 11; the int goes through writeField.
   */
  public final void sendIntFrame(int value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 11);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Sends frame -7 with the current actor's height and value only when the game is not paused or
   * busy, the actor is neither pressed nor loaded, its value is positive, and either the height
   * differs from getSyncedHeight or valueDelta is non-zero. levelFactor starts at 1 and is raised
   * only on the health branch below.
   */
  public final void sendEmptyFrame() {
    int levelFactor = 1;
    // trace message, built but not printed
    StringBuffer trace = new StringBuffer(Platform.decode(getLookupTable(), 345, 9, 2930));
    FieldAccessor.appendInt(trace, CommandRouter.getHeightHint(ConfigAccess.currentActor()));
    StateAccessors.appendText(trace, CommandRouter.decodeXorChars(getLookupTable(), 354, 1, 349));
    FieldAccessor.appendInt(trace, GameAccessors.getValue(ConfigAccess.currentActor()));
    // valueDelta is the actor's value minus FieldAccessor.getLimit; it decides both whether to
    // send and whether the value field is included.
    int height = CommandRouter.getHeightHint(ConfigAccess.currentActor());
    int syncedHeight = ConfigAccess.getSyncedHeight(ConfigAccess.currentActor());
    int valueDelta = GameAccessors.getValue(ConfigAccess.currentActor()) - FieldAccessor.getLimit(ConfigAccess.currentActor());
    if (!GuardedAccessors.isPaused() && (height - syncedHeight != 0 || valueDelta != 0) && !GameAccessors.isBusy()
        && !GuardedAccess.isPressed(ConfigAccess.currentActor()) && GameAccessors.getValue(ConfigAccess.currentActor()) > 0
        && !ValueAccessors.isLoaded(ConfigAccess.currentActor())) {
      try {
        BinaryBuffer frame = new BinaryBuffer((byte) -7);
        // The actor's height and lastY take the values being sent before the rest of the frame is
        // written.
        ConfigAccess.currentActor().height = CommandRouter.getHeightHint(ConfigAccess.currentActor());
        ConfigAccess.currentActor().lastY = GameAccessors.getValue(ConfigAccess.currentActor());
        ConfigAccess.currentActor();
        ConfigAccess.currentActor();
        ConfigAccess.currentActor();
        ConfigAccess.currentActor();
        // The case is chosen from FieldAccessor.max of the two quotients, each made by integer
        // division by getScale; with a scale of 16, a height of 10 and a value of 12 both divide
        // to 0. A getScale of 0 throws ArithmeticException, which is printed.
        if (FieldAccessor.max(CommandRouter.getHeightHint(ConfigAccess.currentActor()) / GameAccessors.getScale(), GameAccessors.getValue(ConfigAccess.currentActor()) / GameAccessors.getScale()) == 0) {
          GuardedAccessors.writeField(CommandRouter.openOutput(frame), 1);
          if (GameAccessors.hasAction(ConfigAccess.currentActor())) {
            if (!GuardedAccess.isEditable(ConfigAccess.currentActor())) {
              Actor2 actor;
              // Unless the actor is editable, health drops by level / 100 (integer division) times
              // levelFactor, which is 2 when getLevelByte is 1 and 1 otherwise: health 50, level
              // 250 and level byte 1 give 50 - 2 * 2 = 46, while any level below 100 removes
              // nothing.
              int health = GuardedAccessors.getHealthValue(actor = ConfigAccess.currentActor());
              int loss = GuardedAccess.getLevel(ConfigAccess.currentActor()) / 100;
              if (GuardedAccess.getLevelByte(ConfigAccess.currentActor()) == 1) {
                levelFactor = 2;
              }
              actor.health = health - levelFactor * loss;
            }
            // Negative health is clamped to 0, whether or not the loss above was applied.
            if (GuardedAccessors.getHealthValue(ConfigAccess.currentActor()) < 0) {
              ConfigAccess.currentActor().health = 0;
            }
            // The current screen gets dirty3 set and colCount reset to 0 each time the action
            // branch runs.
            CommandRouter.getCurrentScreen().dirty3 = true;
            CommandRouter.getCurrentScreen().colCount = 0;
          }
        } else {
          GuardedAccessors.writeField(CommandRouter.openOutput(frame), 0);
        }
        // The height always follows the flag field; the value is appended only when valueDelta is
        // non-zero.
        StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), CommandRouter.getHeightHint(ConfigAccess.currentActor()));
        if (valueDelta != 0) {
          StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), GameAccessors.getValue(ConfigAccess.currentActor()));
        }
        StateAccessors.bindListener(getSession(this), frame);
        // GameScreen.frameCount becomes getDelay() + 1 only after bindListener returns; a failed
        // send skips both this and the close.
        GameScreen.frameCount = GameAccessors.getDelay() + 1;
        CommandRouter.closeQuietly(frame);
      } catch (Exception e) {
        GuardedAccess.printTrace(e);
      }
    }
  }

  /**
   * Frame 34 with value through writeValue; the trace text uses the current actor's name and is
   * built outside try.
   */
  public final void sendIntStatus(int value) {
    // trace message, built but not printed
    StringBuffer trace = new StringBuffer(GuardedAccessors.toText(StaticFieldAccessors.getActorName(ConfigAccess.currentActor())));
    StateAccessors.appendText(trace, StateAccessors.decodeShorts(getLookupTable(), 355, 14, 1944));
    FieldAccessor.appendInt(trace, value);
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 34);
      StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame 29 with no body.
   */
  public final void sendSimple() {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 29);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame 50 with no body.
   */
  public final void sendFlush() {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) 50);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -15 with no body.
   */
  public final void sendSignal() {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -15);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Skipped entirely while StaticFieldAccessors.pendingCount() is positive. Otherwise frame -20
   * carries value through writeValue, and GameScreen.columnCount becomes 60 only when the send
   * returns without throwing.
   */
  public final void sendIntIfNoQueue(int value) {
    if (StaticFieldAccessors.pendingCount() > 0) {
      return;
    }

    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -20);
      StaticFieldAccessors.writeValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
      GameScreen.columnCount = 60;
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -16 with no body.
   */
  public final void sendPing() {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -16);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame 76 with one int through writeIntValue.
   */
  public final void sendIntValueLater(int value) {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) 76);
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * Frame -87 with no body, sent over the current link when CommandRouter.isHidden is true and
   * StateAccessors.isDirty is false for it, else over the default link; flushPending is not
   * touched.
   */
  public final void sendSessionUpdate() {
    BinaryBuffer frame = null;

    try {
      frame = new BinaryBuffer((byte) -87);

      if (CommandRouter.isHidden(GameAccessors.getLink()) && !StateAccessors.isDirty(GameAccessors.getLink())) {
        outgoingCache = GameAccessors.getLink();
      } else {
        outgoingCache = GameAccessors.getDefaultLink();
      }

      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) {
      GuardedAccess.printTrace(e);
    } finally {
      outgoingCache = GameAccessors.getDefaultLink();
      CommandRouter.closeQuietly(frame);
    }
  }

  /**
   * createFrameIfReady gives a -28 frame starting with 10, then value through writeField.
   */
  public final void sendIntSession(int value) {
    BinaryBuffer frame = null;
    try {
      frame = createFrameIfReady((byte) 10);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * A -28 frame whose only field is 6, sent with the same link choice as sendSessionUpdate.
   */
  public final void sendSessionUpdateAlt() {
    BinaryBuffer frame = null;
    try {
      frame = createFrameIfReady((byte) 6);
      if (CommandRouter.isHidden(GameAccessors.getLink()) && !StateAccessors.isDirty(GameAccessors.getLink())) {
        outgoingCache = GameAccessors.getLink();
      } else { outgoingCache = GameAccessors.getDefaultLink(); }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { outgoingCache = GameAccessors.getDefaultLink(); CommandRouter.closeQuietly(frame); }
  }

  /**
   * Same as sendSessionUpdateAlt but with subtype 7.
   */
  public final void sendSessionRefresh() {
    BinaryBuffer frame = null;
    try {
      frame = createFrameIfReady((byte) 7);
      if (CommandRouter.isHidden(GameAccessors.getLink()) && !StateAccessors.isDirty(GameAccessors.getLink())) {
        outgoingCache = GameAccessors.getLink();
      } else { outgoingCache = GameAccessors.getDefaultLink(); }
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { outgoingCache = GameAccessors.getDefaultLink(); CommandRouter.closeQuietly(frame); }
  }

  /**
   * A -28 frame holding only the subtype 13, sent over outgoingCache as it stands.
   */
  public final void sendFramedEmpty() {
    BinaryBuffer frame = null;
    try {
      frame = createFrameIfReady((byte) 13);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -30 with leading field 63 and then the int through writeIntValue.
   */
  public final void sendIntTagged(int value) {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -30);
      GuardedAccessors.writeField(CommandRouter.openOutput(frame), 63);
      GameAccessors.writeIntValue(CommandRouter.openOutput(frame), value);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -38 with no body.
   */
  public final void sendMoreSession() {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -38);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -39 with no body.
   */
  public final void sendEmptyAlt() {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -39);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -33 with no body.
   */
  public final void sendNoOp() {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -33);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Frame -107 with no body.
   */
  public final void sendPingAlt() {
    BinaryBuffer frame = null;
    try {
      frame = new BinaryBuffer((byte) -107);
      StateAccessors.bindListener(getSession(this), frame);
    } catch (Exception e) { GuardedAccess.printTrace(e); } finally { CommandRouter.closeQuietly(frame); }
  }

  /**
   * Resets every static field to its default. With lookupTable null, getLookupTable returns null
   * until cinitclone runs again, and the next getInstance builds a fresh instance; outgoingCache
   * belongs to each instance and is not touched here.
   */
  public static void clears() {
    clockOffset = 0L;
    lastSent = 0L;
    lastReceived = 0L;
    startTime = 0L;
    flushPending = false;
    instance = null;
    lookupTable = null;
  }
}
