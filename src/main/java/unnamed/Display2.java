/*
 * Builds and sends the client's outgoing messages. Each send method creates a StreamPair tagged
 * with a one-byte message type and writes its fields in a fixed order through the DataWriter,
 * ClientState and main.Tools writers. It then hands the packet to main.Dispatcher.dispatch with
 * the connection from getSession, and most methods close it afterwards. Routing normally uses the
 * default connection; six methods switch the per-instance session to ClientState's live instance
 * when that instance is valid and open. Diagnostic text is decoded from a static short table
 * filled at class load, and getSignFlag and guardValue decide what several accessors return.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public final class Display2 {
   /**
    * resetStatics puts this and the next three counters back to zero.
    */
   public static long count;
   public static long totalBytes;
   public static long firstTime;
   public static long lastTime;
   /**
    * Raised to true by sendEntryList and sendByteFlag when they fall back to the default
    * connection because the live one is not valid or is closed; in this class only resetStatics
    * sets it back to false.
    */
   public static boolean statsVisible;
   /**
    * Shared instance made on demand by getInstance and read through peekInstance; resetStatics
    * drops it, so the next getInstance call assigns a new one.
    */
   private static Display2 instance;
   // Encoded text, read by offset, length and key through the decodeChars helpers.
   private static short[] keyTable;
   /**
    * Each instance starts on the default connection. The methods that switch to ClientState's live
    * instance put this field back in their finally block, after their dispatch.
    */
   Connection2 session = ClientState.getDefaultConnection();

   /**
    * Returns every static to its zero state, keyTable included. The static initializer fills
    * keyTable only once, so initKeyTable must be called after a reset before any method decodes
    * text; until then getKeyTable yields null whatever guardValue returns.
    */
   public static void resetStatics() {
      count = 0L;
      totalBytes = 0L;
      firstTime = 0L;
      lastTime = 0L;
      statsVisible = false;
      instance = null;
      keyTable = null;
   }

   static {
      // Runs once when the class loads: registration comes first, then the key table is filled so
      // that any send method called afterwards can decode its text.
      Static.regClass(54);
      initKeyTable();
   }

   /**
    * Replaces keyTable with a fresh array. The send methods read it as consecutive slices, each
    * named by an offset and a length and decoded with its own key. sendMixedInts takes 0 to 14 and
    * then 15 to 20, and sendModeUpdate starts at 21, where 21 plus its length 15 gives its next
    * offset, 36. Inserting or removing entries shifts every offset after the change.
    */
   public static void initKeyTable() {
      keyTable = new short[]{1861, 1879, 1867, 1794, 1870, 1863, 1868, 1794, 1867, 1868, 1862, 1882, 1863, 1794, 1823, 2783, 2705, 2698, 2706, 2754, 2783, 1117, 1119, 1046, 1105, 1091, 1119, 1046, 1111, 1109, 1090, 1119, 1113, 1112, 1035, 1046, 2011, 1938, 1935, 1950, 1942, 2011, 1938, 1951, 1990, 2011, 2633, 2655, 2648, 2648, 2686, 2635, 2632, 2583, 2570, 774, 854, 839, 833, 835, 795, 774, 2563, 2564, 2588, 2563, 2590, 2575, 2634, 2571, 2569, 2590, 2563, 2565, 2564, 2634, 2647, 2634, 551, 554, 562, 558, 569, 546, 559, 630, 619, 3020, 2959, 2944, 2957, 2946, 2981, 2984, 3025, 3020, 2030, 1965, 1953, 1962, 1963, 2035, 2030, 1234, 6744, 1244, 1173, 1217, 1462, 1243, 1234, 1173, 1217, 1244, 6772, 1240, 1173, 1243, 1462, 1243, 1234, 1173, 1275, 1248, 1272, 1160, 1173, 2677, 2593, 2604, 2597, 2608, 2664, 2677, 1816, 1802, 1814, 1887, 1814, 1819, 1887, 467, 453, 462, 452, 416, 449, 468, 468, 449, 451, 468, 416, 502, 451, 488, 481, 498, 445, 416, 416, 1061, 1030, 1038, 1024, 1031, 1097, 1666, 2339, 2895, 2883, 2882, 2890, 2885, 2910, 2881, 2889, 2828, 2881, 2889, 2882, 2905, 2833, 1882, 1812, 1802, 1817, 1863, 1882, 1811, 1800, 1797, 1812, 1873, 1821, 1812, 1823, 1797, 1873, 1868, 1873, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2662, 2616, 2606, 2617, 2621, 2594, 2600, 2606, 2662, 2662, 2667, 2667, 1884, 1884, 1884, 1600, 1623, 1631, 1629, 1606, 1623, 1586, 1617, 1630, 1619, 1628, 1586, 1659, 1654, 1586, 1583, 1586, 895, 813, 816, 819, 826, 866, 895, 945, 949, 953, 959, 957, 984, 939, 951, 941, 938, 955, 957, 984, 907, 913, 898, 925, 965, 984, 405, 391, 411, 466, 414, 407, 412, 466, 385, 390, 384, 466, 2060, 2051, 2054, 2058, 2049, 2075, 2075, 2070, 2079, 2058, 1222, 1225, 1228, 1216, 1227, 1233, 1233, 1244, 1237, 1216, 962, 976, 972, 901, 991, 970, 970, 968, 969, 960, 979, 960, 969, 901, 920, 901, 1687, 1683, 1689, 1672, 1685, 1695, 1694, 1683, 1678, 1683, 1685, 1684, 1748, 1674, 1686, 1691, 1678, 1692, 1685, 1672, 1687, 3089, 3167, 3139, 3164, 3139, 3161, 2849, 2871, 2876, 2870, 2898, 2879, 2877, 2852, 2871, 369, 1976, 1995, 2013, 2004, 2013, 2011, 1996, 1976, 1995, 2003, 2001, 2004, 2004, 1976};
      main.Tools.toStringSafe(56);
      if(main.Tools.guardValue() > 0) {
      }

   }

   /**
    * Returns a type -29 packet carrying one tag byte without sending or closing it; dispatch and
    * closing are left to the caller.
    */
   public static StreamPair buildByteMessage(byte tag) {
      StreamPair packet = new StreamPair((byte)-29);
      DataWriter.writeByteTo(StreamUtil.getDataOut(packet), tag);
      return packet;
   }

   /**
    * Both the test and the return go through peekInstance, so the field alone does not decide the
    * result. When getSignFlag is negative, the first call creates the instance and later calls
    * return the same one. Otherwise peekInstance reports null, a new instance is assigned on every
    * call, and null is returned.
    */
   public static Display2 getInstance() {
      if(peekInstance() == null) {
         instance = new Display2();
      }

      return peekInstance();
   }

   /**
    * Type -28 carries a one-byte tag that selects the request; five methods here use it, with tags
    * 16, 6, 10, 7 and 13. When getSignFlag is not negative no packet is built and null comes back,
    * and those callers pass that value on to the writers and to dispatch as it is.
    */
   public static StreamPair buildIfConnected(byte tag) {
      StreamPair packet;
      if(main.Text.getSignFlag() < 0) {
         packet = new StreamPair((byte)-28);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), tag);
      } else {
         packet = null;
      }

      return packet;
   }

   /**
    * Every decode in this class fetches the table through here, so while guardValue is zero or
    * below the decode helpers receive null instead of the array.
    */
   public static short[] getKeyTable() {
      return main.Tools.guardValue() > 0?keyTable:null;
   }

   /**
    * Supplies the connection that every send method passes to dispatch: the instance's session
    * when getSignFlag is negative, otherwise null. Methods that reroute set session before calling
    * this, so the live connection is picked up here.
    */
   public static Listener getSession(Display2 display) {
      return main.Text.getSignFlag() < 0?display.session:null;
   }

   /**
    * Reads the shared instance under the same getSignFlag test as getSession, and yields null when
    * the flag is not negative.
    */
   private static Display2 peekInstance() {
      return main.Text.getSignFlag() < 0?instance:null;
   }

   /**
    * Sends type -45 with one byte, in the pattern most senders below share. The catch logs every
    * Exception through Diagnostics.printError and clears pending. The close in finally therefore
    * runs only when an Error or another non-Exception Throwable leaves the try, and that Throwable
    * then propagates. The close after the block handles both the normal and the caught paths. A
    * failure that is an Exception is logged and never rethrown to the caller.
    */
   public final void sendByte(byte value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-45);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -40: the tag byte, then the data byte, with the same failure handling as sendByte.
    */
   public final void sendBytePair(byte tag, byte data) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-40);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), tag);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), data);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Does nothing at all while DataWriter.stateOf for the current actor returns 14; otherwise
    * sends type -43 with the tag, subTag and mode bytes.
    */
   public final void sendTaggedShort(byte tag, byte subTag, byte mode, short value) {
      if(DataWriter.stateOf(GameState.getCurrentActor()) != 14) {
         StreamPair packet = null;
         boolean pending = false;

         try {
            pending = true;
            packet = new StreamPair((byte)-43);
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), tag);
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), subTag);
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), mode);
            // The short follows only for mode -1; with mode 0, for example, the packet ends after
            // the three byte fields and value is not sent.
            if(mode == -1) {
               main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
            }

            main.Dispatcher.dispatch(getSession(this), packet);
            pending = false;
         } catch (Exception e) {
            Diagnostics.printError(e);
            pending = false;
         } finally {
            if(pending) {
               StreamUtil.closeStream(packet);
            }
         }

         StreamUtil.closeStream(packet);
      }
   }

   /**
    * Type -59: two bytes followed by an int written through ClientState.writeInt.
    */
   public final void sendByteAndInt(byte tag, byte subTag, int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-59);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), tag);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), subTag);
         ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -46 always carries the tag byte.
    */
   public final void sendByteAndString(byte tag, byte mode, String message) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-46);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), tag);
         // Mode and message are appended only for tag 2 or 4. For any other tag, such as 3, the
         // packet ends after the tag and both arguments are ignored, so writeUtf never sees the
         // message then.
         if(tag == 2 || tag == 4) {
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), mode);
            DataWriter.writeUtf(StreamUtil.getDataOut(packet), message);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type 7: tag, mode, then value through main.Tools.writeShortSafe; unlike in sendTaggedShort,
    * the short is always present.
    */
   public final void sendByteAndShort(byte tag, byte mode, short value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)7);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), tag);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), mode);
         main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   public final void sendByteInt(byte tag, int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-80);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), tag);
         // -1 means "no value": sendByteInt(5, -1) sends type -80 with only the tag byte 5, while
         // any other int, including 0, is appended after the tag.
         if(value != -1) {
            ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * The type -86 layout depends on mode. 0 or 1 appends value1, 2 appends subMode and value2, and
    * 4 appends subMode alone; any other mode sends only the mode byte. Arguments that a mode does
    * not use are ignored.
    */
   public final void sendMixedInts(byte mode, int value1, byte subMode, int value2) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-86);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), mode);
         if(mode == 0 || mode == 1) {
            ClientState.writeInt(StreamUtil.getDataOut(packet), value1);
         }

         if(mode == 2) {
            // The slices at offsets 0 and 15 are decoded only in mode 2, so for other modes
            // getKeyTable and the decoders are not called at all.
            StringBuffer log = new StringBuffer(StreamUtil.decodeChars(getKeyTable(), 0, 15, 1826));
            log = main.Text.appendIntBuf(log, subMode);
            log = main.Dispatcher.appendStringToBuffer(log, main.Text.decodeChars(getKeyTable(), 15, 6, 2815));
            log = main.Text.appendIntBuf(log, value2);
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), subMode);
            ClientState.writeInt(StreamUtil.getDataOut(packet), value2);
         }

         if(mode == 4) {
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), subMode);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -100 always starts with the mode byte. Mode 0 adds the short value, the subMode byte,
    * the int amount and a byte of extra. Modes 1, 2 and 5 add the short value alone, and mode 3 is
    * mode 0 without extra. Mode 4 adds subMode and amount as two byte fields, and modes outside 0
    * to 5 send only the mode byte.
    */
   public final void sendModeUpdate(byte mode, int value, byte subMode, int amount, int extra) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         // Decoding happens inside the try, so a failure in the decode helpers is logged like a
         // write failure and nothing is dispatched.
         StringBuffer log = new StringBuffer(main.Strings.decodeChars(getKeyTable(), 21, 15, 1078));
         log = main.Text.appendIntBuf(log, mode);
         log = main.Dispatcher.appendStringToBuffer(log, main.Strings.decodeChars(getKeyTable(), 36, 10, 2043));
         log = main.Text.appendIntBuf(log, value);
         packet = new StreamPair((byte)-100);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), mode);
         if(mode == 0) {
            main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), subMode);
            ClientState.writeInt(StreamUtil.getDataOut(packet), amount);
            // The cast keeps only the low eight bits of extra: 300 becomes 44 and 255 becomes -1.
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), (byte)extra);
         }

         if(mode == 1 || mode == 2) {
            main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
         }

         if(mode == 3) {
            main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), subMode);
            ClientState.writeInt(StreamUtil.getDataOut(packet), amount);
         }

         if(mode == 4) {
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), subMode);
            // In this mode amount goes through writeByteTo, not through ClientState.writeInt as in
            // modes 0 and 3.
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), amount);
            StringBuffer detail = new StringBuffer(main.Text.decodeChars(getKeyTable(), 46, 9, 2602));
            detail = main.Text.appendIntBuf(detail, subMode);
            detail = main.Dispatcher.appendStringToBuffer(detail, main.Dispatcher.decodeChars(getKeyTable(), 55, 7, 806));
            detail = main.Text.appendIntBuf(detail, amount);
         }

         if(mode == 5) {
            main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -57: mode 0 appends value1, modes 1 and 2 append value2 then value3, and other modes
    * send the mode byte alone. The four slices at offsets 62, 78, 87 and 96 are decoded before the
    * try, so an exception there leaves the method unlogged, before any packet exists.
    */
   public final void sendThreeInts(byte mode, int value1, int value2, int value3) {
      StringBuffer log = new StringBuffer(main.Dispatcher.decodeChars(getKeyTable(), 62, 16, 2666));
      log = main.Text.appendIntBuf(log, mode);
      log = main.Dispatcher.appendStringToBuffer(log, main.Environment.decodeChars(getKeyTable(), 78, 9, 587));
      log = main.Text.appendIntBuf(log, value1);
      log = main.Dispatcher.appendStringToBuffer(log, main.Text.decodeChars(getKeyTable(), 87, 9, 3052));
      log = main.Text.appendIntBuf(log, value2);
      log = main.Dispatcher.appendStringToBuffer(log, main.Dispatcher.decodeChars(getKeyTable(), 96, 7, 1998));
      log = main.Text.appendIntBuf(log, value3);
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-57);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), mode);
         if(mode == 0) {
            ClientState.writeInt(StreamUtil.getDataOut(packet), value1);
         }

         if(mode == 1 || mode == 2) {
            ClientState.writeInt(StreamUtil.getDataOut(packet), value2);
            ClientState.writeInt(StreamUtil.getDataOut(packet), value3);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -85 with an optional char payload.
    */
   public final void sendChar(char value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-85);
         DataOutputStream out = StreamUtil.getDataOut(packet);
         // The char is written only while guardValue is positive; otherwise a type -85 packet with
         // no payload is still dispatched. DataOutputStream.writeChar emits the char's two bytes,
         // high byte first.
         if(main.Tools.guardValue() > 0) {
            out.writeChar(value);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type 18 carrying one int through ClientState.writeInt.
    */
   public final void sendInt(int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)18);
         ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -49: the int comes before the byte, the opposite order to sendByteInt.
    */
   public final void sendIntByte(int value, byte tag) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-49);
         ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), tag);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Shares type -30 with sendIntCode30 and is told apart by its first byte, 16 here and 63 there.
    * value1 then goes out through writeByteTo and value2 through writeShortSafe.
    */
   public final void sendIntPair(int value1, int value2) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-30);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), 16);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), value1);
         main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value2);
         // The text is decoded after the writes but before dispatch, so a failure in xorToString
         // is logged and the packet is not sent.
         StringBuffer log = new StringBuffer(main.Tools.xorToString(getKeyTable(), 103, 24, 1205));
         log = main.Text.appendIntBuf(log, value2);
         log = main.Dispatcher.appendStringToBuffer(log, Diagnostics.xorToString(getKeyTable(), 127, 7, 2645));
         log = main.Text.appendIntBuf(log, value1);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -51: mode 0 appends message in writeUtf form and mode 2 appends the int; mode 1 and
    * every other value send only the mode byte. Each mode uses at most one of the two payload
    * arguments.
    */
   public final void sendStringInt(int mode, String message, int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-51);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), mode);
         if(mode == 0) {
            DataWriter.writeUtf(StreamUtil.getDataOut(packet), message);
         }

         if(mode == 2) {
            ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -110 starts with the constant byte 1 and the id. A null data array ends the packet
    * there. Otherwise the array length is written, followed by the bytes themselves, but the bytes
    * only while Diagnostics.guardHash is negative. When guardHash is not negative, the length is
    * still written and the bytes are left out.
    */
   public final void sendBytes(int id, byte[] data) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-110);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), 1);
         ClientState.writeInt(StreamUtil.getDataOut(packet), id);
         if(data != null) {
            int length = data.length;
            main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), length);
            DataOutputStream out = StreamUtil.getDataOut(packet);
            if(Diagnostics.guardHash() < 0) {
               out.write(data, 0, length);
            }
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -81: the constant byte 1, the element count, then one code byte per element from
    * GameState.codeOf. Each entry is cast to Unit3, so an entry of another type throws
    * ClassCastException, which is logged, and nothing is dispatched. An empty list sends the 1 and
    * a count of 0.
    */
   public final void sendIntList(Label intList) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-81);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), 1);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), StreamUtil.sizeOf(intList));

         for(int index = 0; index < StreamUtil.sizeOf(intList); ++index) {
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), GameState.codeOf((Unit3)GameState.elementAt(intList, index)));
            StringBuffer log = new StringBuffer(main.Environment.decodeChars(getKeyTable(), 134, 7, 1919));
            log = main.Text.appendIntBuf(log, GameState.codeOf((Unit3)GameState.elementAt(intList, index)));
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Picks the message type from which lists hold elements, and format 0 returns before anything
    * is built. With both lists non-empty, format 1 gives type -4 and format 2 gives type 67. Each
    * carries the first list's count, an X byte per enemy and a shade int per actor, with -1
    * written for a null actor. Exceptions are dropped without a printError report.
    */
   public final void sendTwoLists(Label list1, Label list2, int format) {
      try {
         StringBuffer log = new StringBuffer(main.Tools.xorToString(getKeyTable(), 141, 20, 384));
         log = main.Text.appendIntBuf(log, StreamUtil.sizeOf(list2));
         if(format == 0) {
            return;
         }

         StreamPair packet;
         // A break out of this labelled block skips the single-list branches. The branches below
         // are therefore reached only when at most one list is non-empty, so at most one of them
         // runs.
         build: {
            packet = null;
            if(StreamUtil.sizeOf(list1) > 0 && StreamUtil.sizeOf(list2) > 0) {
               if(format == 1) {
                  packet = new StreamPair((byte)-4);
               } else if(format == 2) {
                  packet = new StreamPair((byte)67);
               }

               DataWriter.writeByteTo(StreamUtil.getDataOut(packet), StreamUtil.sizeOf(list1));

               int index;
               for(index = 0; index < StreamUtil.sizeOf(list1); ++index) {
                  Enemy6 enemy = (Enemy6)GameState.elementAt(list1, index);
                  DataWriter.writeByteTo(StreamUtil.getDataOut(packet), ClientState.getX(enemy));
               }

               for(index = 0; index < StreamUtil.sizeOf(list2); ++index) {
                  Actor2 actor = (Actor2)GameState.elementAt(list2, index);
                  if(actor != null) {
                     ClientState.writeInt(StreamUtil.getDataOut(packet), GameState.getShade(actor));
                  } else {
                     ClientState.writeInt(StreamUtil.getDataOut(packet), -1);
                  }
               }
               break build;
            }

            if(StreamUtil.sizeOf(list1) > 0) {
               // Only list1 has elements: type 54 with no count and one X byte per enabled enemy.
               // A disabled enemy is sent as the byte -1 followed by its X as an int. Enemies A
               // (enabled, X 5) and B (disabled, X 300) give the payload 5, -1, 300.
               packet = new StreamPair((byte)54);

               for(int index = 0; index < StreamUtil.sizeOf(list1); ++index) {
                  Enemy6 enemy = (Enemy6)GameState.elementAt(list1, index);
                  if(!main.Environment.isDisabledItem(enemy)) {
                     DataWriter.writeByteTo(StreamUtil.getDataOut(packet), ClientState.getX(enemy));
                  } else {
                     DataWriter.writeByteTo(StreamUtil.getDataOut(packet), -1);
                     ClientState.writeInt(StreamUtil.getDataOut(packet), ClientState.getX(enemy));
                  }
               }
            }

            if(StreamUtil.sizeOf(list2) > 0) {
               // Only list2 has elements: type -60 with one shade int per actor and no count in
               // front.
               packet = new StreamPair((byte)-60);

               for(int index = 0; index < StreamUtil.sizeOf(list2); ++index) {
                  Actor2 actor = (Actor2)GameState.elementAt(list2, index);
                  ClientState.writeInt(StreamUtil.getDataOut(packet), GameState.getShade(actor));
               }
            }
         }

         // Reached with a null packet when both lists are empty; nothing is dispatched then.
         if(packet == null) {
            return;
         }

         main.Dispatcher.dispatch(getSession(this), packet);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Type -47 with the message as its only field.
    */
   public final void sendString(String message) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-47);
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), message);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -72 writes the int first and the message second, opposite to the parameter order.
    */
   public final void sendStringWithInt(String message, int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-72);
         ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), message);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Built through buildIfConnected with tag 16, then the two strings in argument order.
    */
   public final void sendStringPair(String first, String second) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = buildIfConnected((byte)16);
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), first);
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), second);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * The credentials are stored in LoginData before anything is sent, so they are kept even if the
    * send then fails.
    */
   public final void sendLogin(String userName, String password, String detail, byte flag) {
      LoginData.userName = userName;
      LoginData.password = password;
      StringBuffer log = new StringBuffer(StreamUtil.decodeChars(getKeyTable(), 161, 6, 1129));
      log = main.Dispatcher.appendStringToBuffer(log, userName);
      log = main.Dispatcher.appendStringToBuffer(log, DataWriter.decodeChars(getKeyTable(), 167, 1, 1698));
      log = main.Dispatcher.appendStringToBuffer(log, password);
      log = main.Dispatcher.appendStringToBuffer(log, Diagnostics.xorToString(getKeyTable(), 168, 1, 2307));
      log = main.Dispatcher.appendStringToBuffer(log, detail);

      try {
         // The packet comes from ClientState.createStreamPair with type 0 rather than from the
         // constructor. The fields are written in this order: user name, password, detail, flag,
         // then main.Text.getClientVersion. Only IOException is caught, so any other exception
         // reaches the caller and the closeStream call is skipped.
         StreamPair packet = ClientState.createStreamPair((byte)0);
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), userName);
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), password);
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), detail);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), flag);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), main.Text.getClientVersion());
         main.Dispatcher.dispatch(getSession(this), packet);
         StreamUtil.closeStream(packet);
      } catch (IOException e) {
         Diagnostics.printError(e);
      }

   }

   /**
    * Type -66 with one short through writeShortSafe.
    */
   public final void sendShort(short value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-66);
         main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Records value and level in ModeState first, so the stored mode and level change even if the
    * send fails. Type 32 then carries the short followed by the level byte.
    */
   public final void sendShortByte(short value, byte level) {
      ModeState.mode = value;
      ModeState.level = level;
      // This decoding runs outside the try, so a failure here propagates after ModeState has
      // already been updated.
      StringBuffer log = new StringBuffer(ClientState.xorShortsToString(getKeyTable(), 169, 14, 2860));
      log = main.Text.appendIntBuf(log, level);
      log = main.Dispatcher.appendStringToBuffer(log, main.Dispatcher.decodeChars(getKeyTable(), 183, 6, 1914));
      log = main.Text.appendIntBuf(log, value);
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)32);
         main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), level);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Sends exactly data[0] through data[4] as type -113 and ignores anything past index 4. A
    * shorter array throws ArrayIndexOutOfBoundsException partway through, for example at index 3
    * for three elements; the catch logs it and nothing is dispatched. A null array fails the same
    * way at index 0.
    */
   public final void sendFiveBytes(byte[] data) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-113);

         for(int index = 0; index < 5; ++index) {
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), data[index]);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * GameState.applyDefault runs first and outside the try, so it takes effect even if the send
    * fails. Type 13 then carries one code byte per non-null element with no count: for [a, null,
    * b] two codes are written. A null array throws inside the try and is logged, and nothing is
    * sent.
    */
   public final void sendObjectArray(Unit3[] objects) {
      GameState.applyDefault(ClientState.getDefaultX());
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)13);

         for(int index = 0; index < objects.length; ++index) {
            if(objects[index] != null) {
               DataWriter.writeByteTo(StreamUtil.getDataOut(packet), GameState.codeOf(objects[index]));
            }
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type 112 with a single zero byte.
    */
   public final void sendZero() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)112);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), 0);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   public final void sendByteOptional(byte mode, byte subMode) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-103);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), mode);
         StringBuffer log = new StringBuffer(main.Tools.xorToString(getKeyTable(), 201, 23, 2635));
         log = main.Text.appendIntBuf(log, mode);
         log = main.Dispatcher.appendStringToBuffer(log, main.Strings.decodeChars(getKeyTable(), 224, 3, 1916));
         log = main.Text.appendIntBuf(log, subMode);
         // subMode follows only for a non-zero mode. Mode 0 sends one byte, while mode 3 with
         // subMode 7 sends 3 and then 7.
         if(mode != 0) {
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), subMode);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -76: code is an int but goes out through writeByteTo, the helper used for byte fields
    * elsewhere.
    */
   public final void sendIntCode(int code) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-76);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), code);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type 127 is created before the try, so a failure in the constructor reaches the caller. A
    * value of -1 means no short follows, and only the code is sent.
    */
   public final void sendCodeAndShort(int code, int value) {
      StreamPair packet = new StreamPair((byte)127);
      boolean pending = false;

      try {
         pending = true;
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), code);
         if(value != -1) {
            main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -111: the entry count through writeShortSafe, then each entry's label from
    * main.Environment.getLabel in writeUtf form; an empty list sends only the count 0.
    */
   public final void sendEntryList(Label entries) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         StringBuffer log = new StringBuffer(main.Dispatcher.decodeChars(getKeyTable(), 251, 19, 1016));
         log = main.Text.appendIntBuf(log, StreamUtil.sizeOf(entries));
         packet = new StreamPair((byte)-111);
         main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), StreamUtil.sizeOf(entries));
         if(StreamUtil.sizeOf(entries) > 0) {
            for(int index = 0; index < StreamUtil.sizeOf(entries); ++index) {
               StringBuffer entryLog = new StringBuffer(main.Dispatcher.decodeChars(getKeyTable(), 270, 12, 498));
               entryLog = main.Dispatcher.appendStringToBuffer(entryLog, main.Environment.getLabel((ListEntry)GameState.elementAt(entries, index)));
               DataWriter.writeUtf(StreamUtil.getDataOut(packet), main.Environment.getLabel((ListEntry)GameState.elementAt(entries, index)));
            }
         }

         // Routes this send to ClientState's live instance only if StreamUtil.isValid accepts it
         // and main.Dispatcher.isClosed reports it open. Otherwise the default connection is used
         // and statsVisible is raised. The check runs after the payload is written, so a failure
         // while writing labels skips both the switch and the flag.
         if(StreamUtil.isValid(ClientState.getInstance()) && !main.Dispatcher.isClosed(ClientState.getInstance())) {
            this.session = ClientState.getInstance();
         } else {
            this.session = ClientState.getDefaultConnection();
            statsVisible = true;
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         // Resets routing to the default connection, also after a dispatch that threw.
         this.session = ClientState.getDefaultConnection();
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * main.Dispatcher.prepare runs before the filter, even when the message is then dropped.
    * TextFilter.isBlocked is consulted only when getSignFlag is negative; otherwise every message
    * counts as not blocked. A blocked message returns silently, with no packet and no log.
    */
   public final void sendFilteredString(String message) {
      main.Dispatcher.prepare();
      boolean blocked;
      if(main.Text.getSignFlag() < 0) {
         blocked = TextFilter.isBlocked(message);
      } else {
         blocked = false;
      }

      if(blocked) {
         return;
      }

      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)44);
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), message);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type 27 with one short, the same layout as sendShort under a different type.
    */
   public final void sendShortValue(short value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)27);
         main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -55 with no payload; the message type alone carries the request.
    */
   public final void sendCode55() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-55);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -34 with one byte. The packet is created before the try, and every Exception is
    * swallowed without a report. closeStream runs only after a dispatch that did not throw.
    */
   public final void sendByteQuiet(byte value) {
      StreamPair packet = new StreamPair((byte)-34);

      try {
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         StreamUtil.closeStream(packet);
      } catch (Exception e) {
         ;
      }

   }

   public final void sendByteAndCount(byte tag, byte count) {
      StreamPair packet = new StreamPair((byte)-127);
      boolean pending = false;

      try {
         pending = true;
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), tag);
         // count is a signed byte, so only 1 to 127 are sent. Zero and every negative value, such
         // as -5, leave the packet at the tag alone.
         if(count > 0) {
            DataWriter.writeByteTo(StreamUtil.getDataOut(packet), count);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -99: the int follows only for mode 1 or 2; mode 0 or 3, for example, sends the mode byte
    * alone.
    */
   public final void sendModeAndInt(byte mode, int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-99);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), mode);
         if(mode == 1 || mode == 2) {
            ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -79 carrying one int, the same layout as sendInt and sendIntValue under a different
    * type.
    */
   public final void sendIntCode79(int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-79);
         ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -32 with one short, routed like sendEntryList to the live instance when that is valid
    * and open, but statsVisible is not touched.
    */
   public final void sendShortCode(short code) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-32);
         main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), code);
         if(StreamUtil.isValid(ClientState.getInstance()) && !main.Dispatcher.isClosed(ClientState.getInstance())) {
            this.session = ClientState.getInstance();
         } else {
            this.session = ClientState.getDefaultConnection();
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         this.session = ClientState.getDefaultConnection();
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * A decoded name is first looked up with ClientState.lookupCode. Only when that returns
    * something other than -1 is AssetManager.initFlag set, from a second lookup of another decoded
    * slice. When the first lookup misses, initFlag keeps its value.
    */
   public final void sendStatus() {
      if(ClientState.lookupCode(DataWriter.decodeChars(getKeyTable(), 282, 10, 2159)) != -1) {
         AssetManager.initFlag = ClientState.lookupCode(main.Environment.decodeChars(getKeyTable(), 292, 10, 1189));
      }

      try {
         // Type 2 from ClientState.createStreamPair. It carries two Diagnostics bytes and a false
         // flag, then the row count and a main.Text client value as ints. Two flags follow, and
         // last one string built from a system property read through main.Environment with a
         // decoded suffix. Only IOException is caught, so other exceptions reach the caller.
         StreamPair packet = ClientState.createStreamPair((byte)2);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), Diagnostics.getOrder());
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), Diagnostics.getReserved());
         StringBuffer log = new StringBuffer(main.Dispatcher.decodeChars(getKeyTable(), 302, 16, 933));
         log = main.Text.appendIntBuf(log, Diagnostics.getReserved());
         StreamUtil.writeFlag(StreamUtil.getDataOut(packet), false);
         ClientState.writeInt(StreamUtil.getDataOut(packet), GameState.getRowCount());
         ClientState.writeInt(StreamUtil.getDataOut(packet), main.Text.getClientValue());
         StreamUtil.writeFlag(StreamUtil.getDataOut(packet), main.Environment.getPrimaryFlag());
         StreamUtil.writeFlag(StreamUtil.getDataOut(packet), ClientState.getSecondaryFlag());
         // DataWriter.valueOfString converts the property result before the StringBuffer is built,
         // so how a missing property appears in the string depends on that helper.
         StringBuffer info = new StringBuffer(DataWriter.valueOfString(main.Environment.readSystemProperty(main.Environment.decodeChars(getKeyTable(), 318, 21, 1786))));
         info = main.Dispatcher.appendStringToBuffer(info, DataWriter.decodeChars(getKeyTable(), 339, 6, 3181));
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), main.Tools.bufferToString(info));
         main.Dispatcher.dispatch(getSession(this), packet);
         StreamUtil.closeStream(packet);
      } catch (IOException e) {
         Diagnostics.printError(e);
      }

   }

   /**
    * Type -63 with one byte.
    */
   public final void sendByteValue(byte value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-63);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -54 with one int through ClientState.writeInt.
    */
   public final void sendIntValue(int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-54);
         ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type 17 with the message in writeUtf form.
    */
   public final void sendStringValue(String message) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)17);
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), message);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -74 with one byte. Routing follows sendEntryList, and statsVisible is raised when the
    * send falls back to the default connection.
    */
   public final void sendByteFlag(byte value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-74);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), value);
         if(StreamUtil.isValid(ClientState.getInstance()) && !main.Dispatcher.isClosed(ClientState.getInstance())) {
            this.session = ClientState.getInstance();
         } else {
            statsVisible = true;
            this.session = ClientState.getDefaultConnection();
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         this.session = ClientState.getDefaultConnection();
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -101: the message followed by the constant byte 1.
    */
   public final void sendStringAndOne(String message) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-101);
         DataWriter.writeUtf(StreamUtil.getDataOut(packet), message);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), 1);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -108 with one command byte.
    */
   public final void sendByteCommand(byte command) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-108);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), command);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type 21: the int value goes through writeByteTo. As in sendByteQuiet, exceptions are
    * swallowed and closeStream runs only on success.
    */
   public final void sendIntQuiet(int value) {
      StreamPair packet = new StreamPair((byte)21);

      try {
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         StreamUtil.closeStream(packet);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Type -23 with no payload and no exception handling: a failing dispatch propagates to the
    * caller, and closeStream is then skipped.
    */
   public final void sendPing() {
      StreamPair packet = new StreamPair((byte)-23);
      main.Dispatcher.dispatch(getSession(this), packet);
      StreamUtil.closeStream(packet);
   }

   /**
    * Type 11: value is written through writeByteTo.
    */
   public final void sendIntMessage(int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)11);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Reports the current actor's getHpValue and Z when either differs from the actor's reference
    * values. Nothing is sent while DataWriter.isSuspended is true or when neither value changed.
    * Nothing is sent either when ClientState.isEnabledFlag is set, the actor is paused, its Z is
    * zero or below, or it is a special actor.
    */
   public final void sendSessionState() {
      StringBuffer log = new StringBuffer(main.Strings.decodeChars(getKeyTable(), 345, 9, 2930));
      log = main.Text.appendIntBuf(log, StreamUtil.getHpValue(GameState.getCurrentActor()));
      log = main.Dispatcher.appendStringToBuffer(log, StreamUtil.decodeChars(getKeyTable(), 354, 1, 349));
      log = main.Text.appendIntBuf(log, ClientState.getZ(GameState.getCurrentActor()));
      int hp = StreamUtil.getHpValue(GameState.getCurrentActor());
      int elementType = GameState.getElementType(GameState.getCurrentActor());
      // hpChanged compares getHpValue with getElementType, and zChanged compares getZ with
      // getLastZ. Each subtraction is zero only for equal values, so 40 against 35 counts as a
      // change and 40 against 40 does not.
      boolean hpChanged = hp - elementType != 0;
      boolean zChanged = ClientState.getZ(GameState.getCurrentActor()) - main.Text.getLastZ(GameState.getCurrentActor()) != 0;
      if(!DataWriter.isSuspended()) {
         if(hpChanged || zChanged) {
            // These checks run only once a change is known, and they return before any packet
            // exists, so no actor fields are updated on this path.
            if(ClientState.isEnabledFlag() || Diagnostics.isPaused(GameState.getCurrentActor()) || ClientState.getZ(GameState.getCurrentActor()) <= 0 || main.Environment.isSpecialActor(GameState.getCurrentActor())) {
               return;
            }

            StreamPair packet = null;

            try {
               packet = new StreamPair((byte)-7);
               // attackTicks and gridSize take the values about to be sent before any write
               // starts, so they keep them even if a later write or the dispatch throws.
               GameState.getCurrentActor().attackTicks = StreamUtil.getHpValue(GameState.getCurrentActor());
               GameState.getCurrentActor().gridSize = ClientState.getZ(GameState.getCurrentActor());
               GameState.getCurrentActor();
               GameState.getCurrentActor();
               GameState.getCurrentActor();
               GameState.getCurrentActor();
               // The first byte is 1 when main.Text.mixInts returns 0 for getHpValue and Z, each
               // divided by ClientState.getScale with integer division, and 0 otherwise. A scale
               // of 0 throws ArithmeticException, which is logged, and nothing is dispatched.
               if(main.Text.mixInts(StreamUtil.getHpValue(GameState.getCurrentActor()) / ClientState.getScale(), ClientState.getZ(GameState.getCurrentActor()) / ClientState.getScale()) == 0) {
                  DataWriter.writeByteTo(StreamUtil.getDataOut(packet), 1);
                  if(ClientState.isEligible(GameState.getCurrentActor())) {
                     if(!Diagnostics.isExpanded(GameState.getCurrentActor())) {
                        Actor2 actor = GameState.getCurrentActor();
                        int offset = DataWriter.getDragOffsetY(actor);
                        // For an eligible actor that is not expanded, dragOffsetY drops by step
                        // times factor. step is getPosition divided by 100, and factor is 2 for
                        // kind 1 and 1 otherwise. Offset 50, position 1250 and kind 1 give 50
                        // minus 2 times 12, which is 26.
                        int step = Diagnostics.getPosition(GameState.getCurrentActor()) / 100;
                        int factor = Diagnostics.getKind(GameState.getCurrentActor()) == 1?2:1;
                        actor.dragOffsetY = offset - factor * step;
                     }

                     // The offset is clamped at zero after the drop; with offset 10 and a drop of
                     // 24 it ends at 0, not -14. The clamp also applies to an expanded actor whose
                     // offset was already negative.
                     if(DataWriter.getDragOffsetY(GameState.getCurrentActor()) < 0) {
                        GameState.getCurrentActor().dragOffsetY = 0;
                     }

                     // The game screen is hidden and its displayMp zeroed whenever the actor is
                     // eligible, whether or not the offset changed.
                     StreamUtil.getGameScreen().isHidden = true;
                     StreamUtil.getGameScreen().displayMp = 0;
                  }
               } else {
                  DataWriter.writeByteTo(StreamUtil.getDataOut(packet), 0);
               }

               // getHpValue is always sent as a short. Z follows only when it changed, so a change
               // in getHpValue alone gives a packet one short field shorter.
               main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), StreamUtil.getHpValue(GameState.getCurrentActor()));
               if(zChanged) {
                  main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), ClientState.getZ(GameState.getCurrentActor()));
               }

               main.Dispatcher.dispatch(getSession(this), packet);
               // Set only after a dispatch that did not throw: scrollOffset becomes
               // ClientState.getCounter plus one.
               GameScreen.scrollOffset = ClientState.getCounter() + 1;
               StreamUtil.closeStream(packet);
            } catch (Exception e) {
               Diagnostics.printError(e);
            }

         }
      }
   }

   /**
    * Type 34: value goes out as a short through writeShortSafe. The text built first, from
    * main.Tools.describeActor and a decoded slice, runs before the try, so a failure there reaches
    * the caller unlogged.
    */
   public final void sendIntLocal(int value) {
      StringBuffer log = new StringBuffer(DataWriter.valueOfString(main.Tools.describeActor(GameState.getCurrentActor())));
      log = main.Dispatcher.appendStringToBuffer(log, main.Dispatcher.decodeChars(getKeyTable(), 355, 14, 1944));
      log = main.Text.appendIntBuf(log, value);
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)34);
         main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type 29 with no payload.
    */
   public final void sendCode29() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)29);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type 50 with no payload.
    */
   public final void sendCode50() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)50);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -15 with no payload.
    */
   public final void sendCode15() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-15);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Sends only while main.Tools.getQueueLength is zero or below; otherwise the call does nothing.
    * Type -20 carries value as a short. GameScreen.ammoLeft is set to 60 only after a dispatch
    * that did not throw, so a failed send leaves it unchanged.
    */
   public final void sendIntIfIdle(int value) {
      if(main.Tools.getQueueLength() <= 0) {
         StreamPair packet = null;
         boolean pending = false;

         try {
            pending = true;
            packet = new StreamPair((byte)-20);
            main.Tools.writeShortSafe(StreamUtil.getDataOut(packet), value);
            main.Dispatcher.dispatch(getSession(this), packet);
            GameScreen.ammoLeft = 60;
            pending = false;
         } catch (Exception e) {
            Diagnostics.printError(e);
            pending = false;
         } finally {
            if(pending) {
               StreamUtil.closeStream(packet);
            }
         }

         StreamUtil.closeStream(packet);
      }
   }

   /**
    * Type -16 with no payload.
    */
   public final void sendCode16() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-16);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type 76 with one int through ClientState.writeInt.
    */
   public final void sendIntCode76(int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)76);
         ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -87 with no payload, routed to the live instance when it is valid and open; statsVisible
    * keeps its value.
    */
   public final void sendSessionInit() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-87);
         if(StreamUtil.isValid(ClientState.getInstance()) && !main.Dispatcher.isClosed(ClientState.getInstance())) {
            this.session = ClientState.getInstance();
         } else {
            this.session = ClientState.getDefaultConnection();
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         this.session = ClientState.getDefaultConnection();
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Sends the buildIfConnected packet with tag 6 and no further fields, routed like
    * sendSessionInit.
    */
   public final void sendIntWithSession() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = buildIfConnected((byte)6);
         if(StreamUtil.isValid(ClientState.getInstance()) && !main.Dispatcher.isClosed(ClientState.getInstance())) {
            this.session = ClientState.getInstance();
         } else {
            this.session = ClientState.getDefaultConnection();
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         this.session = ClientState.getDefaultConnection();
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * buildIfConnected with tag 10, then value through writeByteTo, sent on the instance's current
    * session without rerouting.
    */
   public final void sendIntIfConnected(int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = buildIfConnected((byte)10);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * buildIfConnected with tag 7 and no further fields, routed to the live instance when it is
    * valid and open.
    */
   public final void sendCurrent() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = buildIfConnected((byte)7);
         if(StreamUtil.isValid(ClientState.getInstance()) && !main.Dispatcher.isClosed(ClientState.getInstance())) {
            this.session = ClientState.getInstance();
         } else {
            this.session = ClientState.getDefaultConnection();
         }

         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         this.session = ClientState.getDefaultConnection();
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * buildIfConnected with tag 13 and no further fields, sent on the instance's current session
    * without rerouting.
    */
   public final void sendLatest() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = buildIfConnected((byte)13);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -33 with no payload.
    */
   public final void sendPlain() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-33);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -30 with the first byte 63, which sets it apart from sendIntPair's 16 on the same type,
    * followed by value as an int.
    */
   public final void sendIntCode30(int value) {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-30);
         DataWriter.writeByteTo(StreamUtil.getDataOut(packet), 63);
         ClientState.writeInt(StreamUtil.getDataOut(packet), value);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -38 with no payload.
    */
   public final void sendCode33() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-38);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -39 with no payload.
    */
   public final void sendCode38() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-39);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }

   /**
    * Type -107 with no payload.
    */
   public final void sendCode39() {
      StreamPair packet = null;
      boolean pending = false;

      try {
         pending = true;
         packet = new StreamPair((byte)-107);
         main.Dispatcher.dispatch(getSession(this), packet);
         pending = false;
      } catch (Exception e) {
         Diagnostics.printError(e);
         pending = false;
      } finally {
         if(pending) {
            StreamUtil.closeStream(packet);
         }
      }

      StreamUtil.closeStream(packet);
   }
}
