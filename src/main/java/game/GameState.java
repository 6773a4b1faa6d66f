/*
 * Turns game actions into outgoing packets and pushes them through GameStateAccessors.send on the
 * connection that getChannel(this) returns. Most senders share one shape: a PacketBuffer is made
 * with a signed type byte, fields are written in a fixed order through the stream from
 * Geometry.streamOf, the buffer is sent, failures go to Accessors.reportError, and
 * Geometry.release runs in a finally block. Many senders branch on a type argument to choose which
 * fields follow the first byte. A few switch the channel field to the alternate connection for one
 * send and then put the default back. The lazily built instance, the cipher table used for decoded
 * strings and the long counters are static, and clears wipes them together. Lookups such as
 * getChannel, currentInstance, newCommandPacket and getCypherTable return null unless a mode or
 * flag check passes, so all the senders depend on those global settings.
 */
package game;

import app.main.FieldReaders;
import game.main.Decoder;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.FieldAccessors;
import java.io.DataOutputStream;
import java.io.IOException;

/** Builds outgoing packets and sends them over the current connection. */
public final class GameState {
    /** Called through GuardedAccess reconnect (GameScreen4), launch (MenuScreen5, the pending
     * game opened) and cancel (Settings.resetAction; B ValueAccessors.cancel); no copy holds the
     * bodies. */
    public void reconnect() {
    }
    public void launch() {
    }
    public void cancel() {
    }
    /** Targets of the Settings (B Flags) accessor calls callDispose, selectAction, useItem, handleAction and sendTarget on the session; no copy holds their bodies. */
    public void dispose() {
    }
    /**
     * The body is empty, so the action number is ignored and nothing is sent. The same holds for
     * the other empty methods in this group.
     */
    public void selectAction(int action) {
    }
    public void useItem(int kind, int first, int second) {
    }
    public void handleAction(ScreenAction action) {
    }
    public void sendTarget(int targetId) {
    }
    /** Called only by the first commit's game.Accessors sendString and finishState, which nothing calls; no copy holds them. */
    public void writeText(String text) {
    }
    public void finish() {
    }
    /** Set to 1 by MenuScreen5 when the server list opens and nothing loads (C Display2.setMode, B setDefault); no copy holds its body. */
    public byte mode;
    /**
     * Stores any byte as given, with no range check. The public field can also be written
     * directly, bypassing this setter.
     */
    public final void setMode(byte mode) { this.mode = mode; }
    /** Called through EventRouter.onSync when the server's clock sync (-120) comes: answered as the
     * ping (-121) is (GameHelper.sendFinal), the send time kept for the next measure. */
    public void sendClockSync() {
        // Unlike the other senders, the catch block does nothing, so a failed clock sync reply is
        // neither reported nor retried.
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -120);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
        } finally {
            // This runs in finally, so the stored send time moves forward even when building or
            // sending the packet threw.
            Timing.syncSentTime = GameHelper.getTimeStamp();
            Geometry.release(streamWriter);
        }
    }
    /** Called through EventRouter.reset before GameScreen3 reloads the state; no copy holds a body. */
    public void reset() {
    }
    /**
     * Empty body, like the neighbouring methods up to flushAll. Calling any of them has no effect
     * on the connection.
     */
    public void confirm() {
    }
    public void storeSettings() {
    }
    public void closeChannel(int channel) {
    }
    public void sendPair(byte first, byte second) {
    }
    public void closeAll() {
    }
    public void flushAll() {
    }
    /** The controller that owns this state; GameScreen3.resolveState reads it. */
    public Controller owner;
    /** Read by Geometry.getInventory (Settings.autoUseItems, B Flags); no copy fills it. */
    public java.util.Vector inventory;

    /**
     * Every send goes through getChannel(this), which reads this field. The methods that route
     * over the alternate connection set it, then put the default connection back in their
     * finally block, so a send that throws does not leave the alternate one in place.
     */
    PacketConnection channel = Dispatch.defaultConnection();

    static {
        // The class is registered first, and then cinitclone fills the cipher table. Static
        // initialisation finishes before any static method of this class can run, so
        // getCypherTable sees a filled table unless clears has emptied it since.
        Static.regClass(54);
        cinitclone();
    }

    /**
     * This and the three counters below are public statics. Among the shown code, only clears
     * writes them, setting each back to 0.
     */
    public static long lastSentTime;
    public static long lastReceivedTime;
    public static long totalSent;
    public static long totalReceived;
    /** Set when a packet had to go over the default connection instead of the alternate one. */
    public static boolean resetPending;

    /** Set by the server's command -117: its retry count, the status byte, and done at status 100. */
    public int retries;
    public byte status;
    public boolean finished;
    /** Read through Display2.getTextCount; BotController compares it with 0. */
    public int textCount;
    /** Read through Geometry.requestValue; Worker dispatches it on the connection. */
    public static byte requestValue;
    public String label;
    public int score;
    public static boolean open;

    /**
     * Created lazily by getConnection and set to null by clears. It is read only through
     * currentInstance, which hides it whenever FieldReaders.mode() is not negative.
     */
    private static GameState instance;
    /** Encoded string data, read through getCypherTable(). */
    private static short[] cipherTable;

    /**
     * Rebuilds the table from scratch. It is called once by the static initialiser and must be
     * called again after clears, or every decode call here will receive the null table that
     * getCypherTable then returns.
     */
    public static void cinitclone() {
        cipherTable = new short[]{1861, 1879, 1867, 1794, 1870, 1863, 1868, 1794, 1867, 1868, 1862, 1882, 1863, 1794, 1823,
                2783, 2705, 2698, 2706, 2754, 2783, 1117, 1119, 1046, 1105, 1091, 1119, 1046, 1111, 1109, 1090, 1119,
                1113, 1112, 1035, 1046, 2011, 1938, 1935, 1950, 1942, 2011, 1938, 1951, 1990, 2011, 2633, 2655, 2648,
                2648, 2686, 2635, 2632, 2583, 2570, 774, 854, 839, 833, 835, 795, 774, 2563, 2564, 2588, 2563, 2590,
                2575, 2634, 2571, 2569, 2590, 2563, 2565, 2564, 2634, 2647, 2634, 551, 554, 562, 558, 569, 546, 559,
                630, 619, 3020, 2959, 2944, 2957, 2946, 2981, 2984, 3025, 3020, 2030, 1965, 1953, 1962, 1963, 2035,
                2030, 1234, 6744, 1244, 1173, 1217, 1462, 1243, 1234, 1173, 1217, 1244, 6772, 1240, 1173, 1243, 1462,
                1243, 1234, 1173, 1275, 1248, 1272, 1160, 1173, 2677, 2593, 2604, 2597, 2608, 2664, 2677, 1816, 1802,
                1814, 1887, 1814, 1819, 1887, 467, 453, 462, 452, 416, 449, 468, 468, 449, 451, 468, 416, 502, 451, 488,
                481, 498, 445, 416, 416, 1061, 1030, 1038, 1024, 1031, 1097, 1666, 2339, 2895, 2883, 2882, 2890, 2885,
                2910, 2881, 2889, 2828, 2881, 2889, 2882, 2905, 2833, 1882, 1812, 1802, 1817, 1863, 1882, 1811, 1800,
                1797, 1812, 1873, 1821, 1812, 1823, 1797, 1873, 1868, 1873, 2662, 2662, 2662, 2662, 2662, 2662, 2662,
                2662, 2662, 2662, 2662, 2662, 2616, 2606, 2617, 2621, 2594, 2600, 2606, 2662, 2662, 2667, 2667, 1884,
                1884, 1884, 1600, 1623, 1631, 1629, 1606, 1623, 1586, 1617, 1630, 1619, 1628, 1586, 1659, 1654, 1586,
                1583, 1586, 895, 813, 816, 819, 826, 866, 895, 945, 949, 953, 959, 957, 984, 939, 951, 941, 938, 955,
                957, 984, 907, 913, 898, 925, 965, 984, 405, 391, 411, 466, 414, 407, 412, 466, 385, 390, 384, 466,
                2060, 2051, 2054, 2058, 2049, 2075, 2075, 2070, 2079, 2058, 1222, 1225, 1228, 1216, 1227, 1233, 1233,
                1244, 1237, 1216, 962, 976, 972, 901, 991, 970, 970, 968, 969, 960, 979, 960, 969, 901, 920, 901, 1687,
                1683, 1689, 1672, 1685, 1695, 1694, 1683, 1678, 1683, 1685, 1684, 1748, 1674, 1686, 1691, 1678, 1692,
                1685, 1672, 1687, 3089, 3167, 3139, 3164, 3139, 3161, 2849, 2871, 2876, 2870, 2898, 2879, 2877, 2852,
                2871, 369, 1976, 1995, 2013, 2004, 2013, 2011, 1996, 1976, 1995, 2003, 2001, 2004, 2004, 1976};
        // Called after the table is assigned, so the flag that getCypherTable tests is set up only
        // once the data it guards exists.
        FieldAccessors.setup(56);
        if (FieldAccessors.flags() > 0) {}
    }

    /** Clears all the data. */
    public static void clears() {
        lastSentTime = 0L;
        lastReceivedTime = 0L;
        totalSent = 0L;
        totalReceived = 0L;
        resetPending = false;
        instance = null;
        cipherTable = null;
    }

    /** Creates packet -29 with the given sub-command byte already written. */
    public static PacketBuffer newRequestPacket(byte command) {
        PacketBuffer streamWriter;
        GameHelper.write(Geometry.streamOf(streamWriter = new PacketBuffer((byte) -29)), command);
        return streamWriter;
    }

    /** Retrieves the instance of the GameState. */
    public static GameState getConnection() {
        if (currentInstance() == null) {
            instance = new GameState();
        }

        return currentInstance();
    }

    /** Creates packet -28 with the given sub-command byte already written. */
    public static PacketBuffer newCommandPacket(byte command) {
        PacketBuffer streamWriter;
        if (FieldReaders.mode() < 0) {
            PacketBuffer created;
            GameHelper.write(Geometry.streamOf(created = new PacketBuffer((byte) -28)), command);
            streamWriter = created;
        } else {
            streamWriter = null;
        }
        return streamWriter;
    }

    /**
     * Returns the table only when FieldAccessors.flags() is positive. Otherwise it returns null,
     * and that null is passed on to every decode call in this class.
     */
    public static short[] getCypherTable() {
        short[] table;
        if (FieldAccessors.flags() > 0) {
            table = GameState.cipherTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Static, and given the instance explicitly, so each sender passes this. The instance's
     * current channel is returned only when FieldReaders.mode() is negative; otherwise null goes
     * to GameStateAccessors.send.
     */
    public static PacketConnection getChannel(GameState connection) {
        PacketConnection current;
        if (FieldReaders.mode() < 0) {
            current = connection.channel;
        } else {
            current = null;
        }
        return current;
    }

    /**
     * A mode-gated read of the singleton: with mode() negative it returns the stored instance, and
     * with 0 or more it returns null, whatever is stored.
     */
    private static GameState currentInstance() {
        GameState current;
        if (FieldReaders.mode() < 0) {
            current = GameState.instance;
        } else {
            current = null;
        }
        return current;
    }

    /**
     * Template for most senders below. The buffer is created inside the try block, so if its
     * constructor throws, streamWriter is still null when finally calls release. The catch block
     * reports the error and returns normally, so callers cannot tell that the send failed.
     */
    public final void sendMinus45(byte value) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -45);
            GameHelper.write(Geometry.streamOf(streamWriter), value);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: the two bytes, in argument order.
     */
    public final void sendMinus40(byte first, byte second) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -40);
            GameHelper.write(Geometry.streamOf(streamWriter), first);
            GameHelper.write(Geometry.streamOf(streamWriter), second);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Nothing is built or sent while the player's state is 14. Otherwise the payload is three
     * bytes, followed by a short only when the third byte is -1. For example, (1, 2, -1, 500)
     * sends 1, 2, -1, 500, while (1, 2, 3, 500) sends 1, 2, 3 and drops 500.
     */
    public final void sendMinus43(byte first, byte second, byte third, short shortIn) {
        if (GameHelper.stateOf(Display2.player()) == 14) {
            return;
        }

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -43);
            GameHelper.write(Geometry.streamOf(streamWriter), first);
            GameHelper.write(Geometry.streamOf(streamWriter), second);
            GameHelper.write(Geometry.streamOf(streamWriter), third);

            // The short is present only in this case, so the receiver can tell from the third byte
            // whether a short follows.
            if (third == -1) {
                FieldAccessors.writeShort(Geometry.streamOf(streamWriter), shortIn);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: two bytes, then the int written by Dispatch.writeInt.
     */
    public final void sendMinus59(byte first, byte second, int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -59);
            GameHelper.write(Geometry.streamOf(streamWriter), first);
            GameHelper.write(Geometry.streamOf(streamWriter), second);
            Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: the type byte, then the extra byte and the string only for types 2 and 4. For any
     * other type, extra and stringIn are ignored and the packet carries one byte.
     */
    public final void sendMinus46(byte type, byte extra, String stringIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -46);
            GameHelper.write(Geometry.streamOf(streamWriter), type);

            if (type == 2 || type == 4) {
                GameHelper.write(Geometry.streamOf(streamWriter), extra);
                GameHelper.write(Geometry.streamOf(streamWriter), stringIn);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * One of the positive type numbers. Payload: two bytes and then a short.
     */
    public final void send7(byte first, byte second, short shortIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 7);
            GameHelper.write(Geometry.streamOf(streamWriter), first);
            GameHelper.write(Geometry.streamOf(streamWriter), second);
            FieldAccessors.writeShort(Geometry.streamOf(streamWriter), shortIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * An intIn of -1 means that no int is written, so the value -1 itself can never be sent. For
     * example, (3, -1) sends only the byte 3, while (3, 42) sends 3 and then 42 as an int.
     */
    public final void sendMinus80(byte type, int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -80);
            GameHelper.write(Geometry.streamOf(streamWriter), type);

            if (intIn != -1) {
                Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * The payload depends on type. Types 0 and 1 add intIn as an int. Type 2 adds extra and then
     * amount as an int. Type 4 adds extra only. Type 3, and any other value, sends the type byte
     * alone. The intIn, extra and amount arguments that the chosen type does not use are ignored.
     */
    public final void sendMinus86(byte type, int intIn, byte extra, int amount) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -86);
            GameHelper.write(Geometry.streamOf(streamWriter), type);

            if (type == 0 || type == 1) {
                Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            }

            if (type == 2) {
                StringBuffer buffer = new StringBuffer(Geometry.decode(getCypherTable(), 0, 15, 1826));
                FieldReaders.append(GameStateAccessors.append(FieldReaders.append(buffer, extra),
                        FieldReaders.decode(getCypherTable(), 15, 6, 2815)), amount);

                // For type 2 the packet carries extra first and amount second, whatever the order
                // in which the arguments are declared.
                GameHelper.write(Geometry.streamOf(streamWriter), extra);
                Dispatch.writeInt(Geometry.streamOf(streamWriter), amount);
            }

            if (type == 4) {
                GameHelper.write(Geometry.streamOf(streamWriter), extra);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * The layout is chosen by type. Type 0 sends the type, intIn as a short, extra, amount as an
     * int, and flag as a byte. Types 1, 2 and 5 send the type and intIn as a short. Type 3 sends
     * the type, the short, extra and amount as an int. Type 4 sends the type, extra and amount.
     * Any other type sends the type byte alone.
     */
    public final void sendMinus100(byte type, int intIn, byte extra, int amount, int flag) {
        PacketBuffer streamWriter = null;
        try {
            FieldReaders.append(GameStateAccessors.append(FieldReaders.append(new StringBuffer(Decoder.decode(getCypherTable(), 21, 15, 1078)), type),
                    Decoder.decode(getCypherTable(), 36, 10, 2043)), intIn);
            streamWriter = new PacketBuffer((byte) -100);
            GameHelper.write(Geometry.streamOf(streamWriter), type);

            if (type == 0) {
                FieldAccessors.writeShort(Geometry.streamOf(streamWriter), intIn);
                GameHelper.write(Geometry.streamOf(streamWriter), extra);
                Dispatch.writeInt(Geometry.streamOf(streamWriter), amount);
                // The cast keeps only the low 8 bits of flag: 255 becomes -1 and 300 becomes 44.
                GameHelper.write(Geometry.streamOf(streamWriter), (byte) flag);
            }

            if (type == 1 || type == 2) {
                FieldAccessors.writeShort(Geometry.streamOf(streamWriter), intIn);
            }

            if (type == 3) {
                FieldAccessors.writeShort(Geometry.streamOf(streamWriter), intIn);
                GameHelper.write(Geometry.streamOf(streamWriter), extra);
                Dispatch.writeInt(Geometry.streamOf(streamWriter), amount);
            }

            if (type == 4) {
                GameHelper.write(Geometry.streamOf(streamWriter), extra);
                // Here amount goes through GameHelper.write, not Dispatch.writeInt as in types 0
                // and 3, so its width on the wire follows that overload.
                GameHelper.write(Geometry.streamOf(streamWriter), amount);
                StringBuffer buffer = new StringBuffer(FieldReaders.decode(getCypherTable(), 46, 9, 2602));
                FieldReaders.append(GameStateAccessors.append(FieldReaders.append(buffer, extra), GameStateAccessors.decode(getCypherTable(), 55, 7, 806)),
                        amount);
            }

            if (type == 5) {
                FieldAccessors.writeShort(Geometry.streamOf(streamWriter), intIn);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type 0 adds intIn as an int. Types 1 and 2 add intIn1 and then intIn2, both as ints. Other
     * types send the type byte alone. Arguments that the chosen type does not use are ignored.
     */
    public final void sendMinus57(byte type, int intIn, int intIn1, int intIn2) {
        FieldReaders.append(GameStateAccessors.append(FieldReaders.append(GameStateAccessors.append(FieldReaders.append(GameStateAccessors.append(FieldReaders.append(new StringBuffer(GameStateAccessors.decode(getCypherTable(),
                62, 16, 2666)), type), GuardedAccess.decode(getCypherTable(), 78, 9, 587)), intIn), FieldReaders.decode(getCypherTable(), 87, 9, 3052)), intIn1),
                GameStateAccessors.decode(getCypherTable(), 96, 7, 1998)), intIn2);

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -57);
            GameHelper.write(Geometry.streamOf(streamWriter), type);

            if (type == 0) {
                Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            }

            if (type == 1 || type == 2) {
                Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn1);
                Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn2);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * The char goes through DataOutputStream.writeChar as two bytes, high byte first, but only
     * when FieldAccessors.flags() is positive. Otherwise packet -85 is still sent, with an empty
     * payload.
     */
    public final void sendMinus85(char c) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -85);
            DataOutputStream output = Geometry.streamOf(streamWriter);
            char characterIn = c;
            DataOutputStream streamWriterIn2 = output;

            if (FieldAccessors.flags() > 0) {
                streamWriterIn2.writeChar(characterIn);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a single int.
     */
    public final void send18(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 18);
            Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: the int first, then the byte.
     */
    public final void sendMinus49(int intIn, byte b) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -49);
            Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            GameHelper.write(Geometry.streamOf(streamWriter), b);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Shares type -30 with sendMinus30Sub63, and the leading sub-command byte, 16 here, tells them
     * apart. After it come intIn through GameHelper.write and then intIn1 as a short.
     */
    public final void sendMinus30Sub16(int intIn, int intIn1) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -30);
            GameHelper.write(Geometry.streamOf(streamWriter), 16);
            GameHelper.write(Geometry.streamOf(streamWriter), intIn);
            FieldAccessors.writeShort(Geometry.streamOf(streamWriter), intIn1);
            StringBuffer buffer = new StringBuffer(FieldAccessors.decode(getCypherTable(), 103, 24, 1205));
            FieldReaders.append(GameStateAccessors.append(FieldReaders.append(buffer, intIn1), Accessors.decode(getCypherTable(), 127, 7, 2645)), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type 0 adds the string, type 2 adds intIn1 as an int, and any other type sends the type
     * alone. The argument that the chosen type does not use is ignored.
     */
    public final void sendMinus51(int type, String stringIn, int intIn1) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -51);
            GameHelper.write(Geometry.streamOf(streamWriter), type);

            if (type == 0) {
                GameHelper.write(Geometry.streamOf(streamWriter), stringIn);
            }

            if (type == 2) {
                Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn1);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a constant 1, then intIn as an int. Null data adds nothing more. Non-null data adds
     * its length as a short, but the bytes themselves are written only when Accessors.level() is
     * negative. For example, a 3-byte array gives the short 3 followed by the 3 bytes, when
     * level() allows them.
     */
    public final void sendMinus110(int intIn, byte[] data) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -110);
            GameHelper.write(Geometry.streamOf(streamWriter), 1);
            Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);

            if (data != null) {
                int length = data.length;
                FieldAccessors.writeShort(Geometry.streamOf(streamWriter), length);
                DataOutputStream output = Geometry.streamOf(streamWriter);

                if (Accessors.level() < 0) {
                    output.write(data, 0, length);
                }
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a constant 1, the list size, and then one id per entry in list order. Each entry is
     * cast to PlayerState, so an entry of another type throws ClassCastException, which the catch
     * block reports, and nothing is sent.
     */
    public final void sendMinus81(Atlas list) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -81);
            GameHelper.write(Geometry.streamOf(streamWriter), 1);
            GameHelper.write(Geometry.streamOf(streamWriter), Geometry.size(list));

            for (int i = 0; i < Geometry.size(list); i++) {
                GameHelper.write(Geometry.streamOf(streamWriter), Display2.entryId((PlayerState) Display2.get(list, i)));
                StringBuffer buffer = new StringBuffer(GuardedAccess.decode(getCypherTable(), 134, 7, 1919));
                FieldReaders.append(buffer, Display2.entryId((PlayerState) Display2.get(list, i)));
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Builds one of three packets. With intIn 0, nothing is built. When both lists are non-empty,
     * type -4 (intIn 1) or 67 (intIn 2) carries list1's count, its actor ids, and then an int per
     * list2 entry. Otherwise, type 54 carries only list1, or type -60 carries only list2. Unlike
     * most senders, this method makes no release call, and failures are dropped without a report.
     */
    public final void sendActorsAndUnits(Atlas list1, Atlas list2, int intIn) {
        try {
            FieldReaders.append(new StringBuffer(FieldAccessors.decode(getCypherTable(), 141, 20, 384)), Geometry.size(list2));

            if (intIn == 0) {
                return;
            }

            PacketBuffer streamWriter = null;

            if (Geometry.size(list1) > 0 && Geometry.size(list2) > 0) {
                if (intIn == 1) {
                    streamWriter = new PacketBuffer((byte) -4);
                } else if (intIn == 2) {
                    streamWriter = new PacketBuffer((byte) 67);
                }

                // Only list1's count is written. The list2 ids follow the actor ids with no count
                // of their own.
                GameHelper.write(Geometry.streamOf(streamWriter), Geometry.size(list1));

                for (int i = 0; i < Geometry.size(list1); i++) {
                    Actor2 npc = (Actor2) Display2.get(list1, i);
                    GameHelper.write(Geometry.streamOf(streamWriter), Dispatch.actorId(npc));
                }

                for (int i = 0; i < Geometry.size(list2); i++) {
                    Unit2 ngc = (Unit2) Display2.get(list2, i);

                    if (ngc != null) {
                        Dispatch.writeInt(Geometry.streamOf(streamWriter), Display2.unitId(ngc));
                    } else {
                        // A null unit is sent as -1, so every list2 position still has one int on
                        // the wire.
                        Dispatch.writeInt(Geometry.streamOf(streamWriter), -1);
                    }
                }
            } else {
                if (Geometry.size(list1) > 0) {
                    streamWriter = new PacketBuffer((byte) 54);

                    for (int i = 0; i < Geometry.size(list1); i++) {
                        Actor2 npc = (Actor2) Display2.get(list1, i);

                        // Actors that need a full id are sent as the marker -1 followed by the id
                        // as an int. The others use the shorter GameHelper.write form. For
                        // example, an actor flagged for a full id with id 70000 goes out as -1 and
                        // then 70000.
                        if (!GuardedAccess.needsFullId(npc)) {
                            GameHelper.write(Geometry.streamOf(streamWriter), Dispatch.actorId(npc));
                        } else {
                            GameHelper.write(Geometry.streamOf(streamWriter), -1);
                            Dispatch.writeInt(Geometry.streamOf(streamWriter), Dispatch.actorId(npc));
                        }
                    }
                }

                // This branch runs only when list1 is empty, because the outer else means the two
                // lists are not both non-empty. So at most one of the two buffers is built here.
                if (Geometry.size(list2) > 0) {
                    streamWriter = new PacketBuffer((byte) -60);

                    for (int i = 0; i < Geometry.size(list2); i++) {
                        Unit2 ngc = (Unit2) Display2.get(list2, i);
                        Dispatch.writeInt(Geometry.streamOf(streamWriter), Display2.unitId(ngc));
                    }
                }
            }

            // Reached with a null buffer when both lists are empty, so nothing is sent in that
            // case.
            if (streamWriter == null) {
                return;
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Payload: the single string.
     */
    public final void sendMinus47(String stringIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -47);
            GameHelper.write(Geometry.streamOf(streamWriter), stringIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * The int goes first and the string second, the reverse of the argument order.
     */
    public final void sendMinus72(String stringIn, int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -72);
            Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            GameHelper.write(Geometry.streamOf(streamWriter), stringIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * A command packet from newCommandPacket, sub-command 16, followed by the two strings in
     * argument order.
     */
    public final void sendCommand16(String stringIn, String stringIn1) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = newCommandPacket((byte) 16);
            GameHelper.write(Geometry.streamOf(streamWriter), stringIn);
            GameHelper.write(Geometry.streamOf(streamWriter), stringIn1);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * The username and password are stored in GameScreen4 before any packet work, so they stay set
     * even when the send fails. The packet comes from Dispatch.createPacket with type 0 and
     * carries username, password, stringIn2, b and the client type. Only IOException is caught, so
     * other exceptions reach the caller, and release runs only after a successful send.
     */
    public final void sendLogin(String username, String password, String stringIn2, byte b) {
        GameScreen4.currentUser = username;
        GameScreen4.currentPassword = password;

        GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(Geometry.decode(getCypherTable(), 161, 6, 1129)),
                username), GameHelper.decode(getCypherTable(), 167, 1, 1698)), password), Accessors.decode(getCypherTable(), 168, 1, 2307)), stringIn2);

        try {
            PacketBuffer streamWriter = Dispatch.createPacket((byte) 0);

            GameHelper.write(Geometry.streamOf(streamWriter), username);
            GameHelper.write(Geometry.streamOf(streamWriter), password);
            GameHelper.write(Geometry.streamOf(streamWriter), stringIn2);
            GameHelper.write(Geometry.streamOf(streamWriter), b);
            GameHelper.write(Geometry.streamOf(streamWriter), FieldReaders.clientType());

            GameStateAccessors.send(getChannel(this), streamWriter);
            Geometry.release(streamWriter);
        } catch (IOException e) {
            Accessors.reportError(e);
        }
    }

    /**
     * Payload: a single short.
     */
    public final void sendMinus66(short shortIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -66);
            FieldAccessors.writeShort(Geometry.streamOf(streamWriter), shortIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * head and x are copied into PacketSender before the send is tried, so those statics change
     * even if sending fails. The payload is head as a short, then x as a byte.
     */
    public final void send32(short head, byte x) {
        PacketSender.mode = head;
        PacketSender.level = x;

        FieldReaders.append(GameStateAccessors.append(FieldReaders.append(new StringBuffer(Dispatch.decode(getCypherTable(), 169, 14, 2860)), x),
                GameStateAccessors.decode(getCypherTable(), 183, 6, 1914)), head);

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 32);
            FieldAccessors.writeShort(Geometry.streamOf(streamWriter), head);
            GameHelper.write(Geometry.streamOf(streamWriter), x);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Exactly elements 0 to 4 are written. Extra elements are ignored, and an array shorter than
     * five throws ArrayIndexOutOfBoundsException partway through, for example at index 3 for a
     * length-3 array. The catch block reports that exception, and nothing is sent.
     */
    public final void sendMinus113(byte[] byteArray) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -113);
            int i = 0;

            while (i < 5) {
                GameHelper.write(Geometry.streamOf(streamWriter), byteArray[i]);
                i++;
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * The pending state is reset first, so it happens even if building the packet fails.
     */
    public final void send13(PlayerState[] entries) {
        Display2.reset(Dispatch.pendingState());

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 13);

            for (int i = 0; i < entries.length; i++) {
                // Null slots are skipped and no count is written, so [a, null, b] sends just two
                // ids.
                if (entries[i] != null) {
                    GameHelper.write(Geometry.streamOf(streamWriter), Display2.entryId(entries[i]));
                }
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a single 0.
     */
    public final void send112() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 112);
            GameHelper.write(Geometry.streamOf(streamWriter), 0);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * The extra byte follows only for a non-zero type, so type 0 sends one byte.
     */
    public final void sendMinus103(byte type, byte extra) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -103);
            GameHelper.write(Geometry.streamOf(streamWriter), type);

            StringBuffer buffer = new StringBuffer(FieldAccessors.decode(getCypherTable(), 201, 23, 2635));
            FieldReaders.append(GameStateAccessors.append(FieldReaders.append(buffer, type), Decoder.decode(getCypherTable(), 224, 3, 1916)), extra);

            if (type != 0) {
                GameHelper.write(Geometry.streamOf(streamWriter), extra);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: intIn through GameHelper.write.
     */
    public final void sendMinus76(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -76);
            GameHelper.write(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * The buffer is created before the try block, so an exception from its constructor reaches the
     * caller instead of being reported. An intIn1 of -1 means that no short is added, so -1 itself
     * cannot be sent.
     */
    public final void send127(int intIn, int intIn1) {
        PacketBuffer streamWriter = new PacketBuffer((byte) 127);

        try {
            GameHelper.write(Geometry.streamOf(streamWriter), intIn);

            if (intIn1 != -1) {
                FieldAccessors.writeShort(Geometry.streamOf(streamWriter), intIn1);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: the list size as a short, then each entry's name as a string. Each entry is cast to
     * ContactEntry.
     */
    public final void sendMinus111(Atlas list) {
        PacketBuffer streamWriter = null;

        try {
            FieldReaders.append(new StringBuffer(GameStateAccessors.decode(getCypherTable(), 251, 19, 1016)), Geometry.size(list));
            streamWriter = new PacketBuffer((byte) -111);
            FieldAccessors.writeShort(Geometry.streamOf(streamWriter), Geometry.size(list));

            if (Geometry.size(list) > 0) {
                for (int i = 0; i < Geometry.size(list); i++) {
                    StringBuffer buffer = new StringBuffer(GameStateAccessors.decode(getCypherTable(), 270, 12, 498));
                    GameStateAccessors.append(buffer, GuardedAccess.nameOf((ContactEntry) Display2.get(list, i)));

                    GameHelper.write(Geometry.streamOf(streamWriter), GuardedAccess.nameOf((ContactEntry) Display2.get(list, i)));
                }
            }

            // Prefer the alternate connection while it is available and idle.
            if (Geometry.isAvailable(Dispatch.alternateConnection()) && !GameStateAccessors.isBusy(Dispatch.alternateConnection())) {
                // The alternate connection is used only for this send. The finally block below
                // puts the default connection back.
                channel = Dispatch.alternateConnection();
            } else {
                channel = Dispatch.defaultConnection();
                // Among the methods here that route over the alternate connection, only this one
                // and sendMinus74 set resetPending on the fallback path.
                resetPending = true;
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            channel = Dispatch.defaultConnection();
            Geometry.release(streamWriter);
        }
    }

    /**
     * refresh runs before the check. While FieldReaders.mode() is negative, a string for which
     * BotThread.isBlocked is true makes the method return without building a packet. With any
     * other mode, the check is skipped and the string is always sent.
     */
    public final void send44(String stringIn) {
        GameStateAccessors.refresh();
        boolean blocked;
        if (FieldReaders.mode() < 0) {
            blocked = BotThread.isBlocked(stringIn);
        } else {
            blocked = false;
        }
        if (blocked) {
            return;
        }

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 44);
            GameHelper.write(Geometry.streamOf(streamWriter), stringIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a single short.
     */
    public final void send27(short shortIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 27);
            FieldAccessors.writeShort(Geometry.streamOf(streamWriter), shortIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type byte only, with no payload.
     */
    public final void sendMinus55() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -55);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * The buffer is created outside the try block, so a constructor failure propagates. Release
     * happens only on the success path, and the catch block neither reports nor releases.
     */
    public final void sendMinus34(byte b) {
        PacketBuffer streamWriter = new PacketBuffer((byte) -34);
        try {
            GameHelper.write(Geometry.streamOf(streamWriter), b);
            GameStateAccessors.send(getChannel(this), streamWriter);
            Geometry.release(streamWriter);
        } catch (Exception exception) {
            // Failures are dropped silently here.
        }
    }

    /**
     * second is written only when it is positive, so 0 and negative values are left out. For
     * example, (5, 0) sends just 5.
     */
    public final void sendMinus127(byte first, byte second) {
        PacketBuffer streamWriter = new PacketBuffer((byte) -127);

        try {
            GameHelper.write(Geometry.streamOf(streamWriter), first);

            if (second > 0) {
                GameHelper.write(Geometry.streamOf(streamWriter), second);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * intIn is added only for types 1 and 2. Any other type sends one byte.
     */
    public final void sendMinus99(byte type, int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -99);
            GameHelper.write(Geometry.streamOf(streamWriter), type);

            if (type == 1 || type == 2) {
                Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a single int.
     */
    public final void sendMinus79(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -79);
            Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Routes like sendMinus111, but the fallback does not set resetPending.
     */
    public final void sendMinus32(short shortIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -32);
            FieldAccessors.writeShort(Geometry.streamOf(streamWriter), shortIn);

            if (Geometry.isAvailable(Dispatch.alternateConnection()) && !GameStateAccessors.isBusy(Dispatch.alternateConnection())) {
                channel = Dispatch.alternateConnection();
            } else {
                channel = Dispatch.defaultConnection();
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            channel = Dispatch.defaultConnection();
            Geometry.release(streamWriter);
        }
    }

    /**
     * The packet comes from Dispatch.createPacket with type 2. It carries the protocol version,
     * the revision, a false boolean, the session value and display mode as ints, two booleans, and
     * a digest string. Only IOException is caught, and release runs only after a successful send.
     */
    public final void sendClientInfo() {
        // The property tested here and the one assigned come from different table ranges (282 and
        // 292), so loadState takes a second property's value, only when the first is not -1.
        if (Dispatch.intProperty(GameHelper.decode(getCypherTable(), 282, 10, 2159)) != -1) {
            ImageLoader.loadState = Dispatch.intProperty(GuardedAccess.decode(getCypherTable(), 292, 10, 1189));
        }

        try {
            PacketBuffer streamWriter = Dispatch.createPacket((byte) 2);
            GameHelper.write(Geometry.streamOf(streamWriter), Accessors.protocolVersion());
            GameHelper.write(Geometry.streamOf(streamWriter), Accessors.revision());
            FieldReaders.append(new StringBuffer(GameStateAccessors.decode(getCypherTable(), 302, 16, 933)), Accessors.revision());
            Geometry.writeBoolean(Geometry.streamOf(streamWriter), false);
            Dispatch.writeInt(Geometry.streamOf(streamWriter), Display2.sessionValue());
            Dispatch.writeInt(Geometry.streamOf(streamWriter), FieldReaders.displayMode());
            Geometry.writeBoolean(Geometry.streamOf(streamWriter), GuardedAccess.lowDetail());
            Geometry.writeBoolean(Geometry.streamOf(streamWriter), Dispatch.optionEnabled());
            // The digest covers the property's value as a string with a decoded suffix appended to
            // it.
            GameHelper.write(Geometry.streamOf(streamWriter),
                    FieldAccessors.digest(GameStateAccessors.append(new StringBuffer(GameHelper.asString(GuardedAccess.property(GuardedAccess.decode(getCypherTable(), 318, 21, 1786)))),
                    GameHelper.decode(getCypherTable(), 339, 6, 3181))));
            GameStateAccessors.send(getChannel(this), streamWriter);
            Geometry.release(streamWriter);
        } catch (IOException e) {
            Accessors.reportError(e);
        }
    }

    /**
     * Payload: a single byte.
     */
    public final void sendMinus63(byte b) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -63);
            GameHelper.write(Geometry.streamOf(streamWriter), b);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a single int.
     */
    public final void sendMinus54(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -54);
            Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a single string.
     */
    public final void send17(String stringIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 17);
            GameHelper.write(Geometry.streamOf(streamWriter), stringIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a single byte. Routes like sendMinus111, setting resetPending when it falls back to
     * the default connection.
     */
    public final void sendMinus74(byte b) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -74);
            GameHelper.write(Geometry.streamOf(streamWriter), b);

            if (Geometry.isAvailable(Dispatch.alternateConnection()) && !GameStateAccessors.isBusy(Dispatch.alternateConnection())) {
                channel = Dispatch.alternateConnection();
            } else {
                resetPending = true;
                channel = Dispatch.defaultConnection();
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            channel = Dispatch.defaultConnection();
            Geometry.release(streamWriter);
        }
    }

    /**
     * The string is followed by a constant 1.
     */
    public final void sendMinus101(String stringIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -101);
            GameHelper.write(Geometry.streamOf(streamWriter), stringIn);
            GameHelper.write(Geometry.streamOf(streamWriter), 1);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a single byte.
     */
    public final void sendMinus108(byte b) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -108);
            GameHelper.write(Geometry.streamOf(streamWriter), b);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Same handling as sendMinus34: construction sits outside the try block, release happens only
     * on success, and failures are dropped.
     */
    public final void send21(int intIn) {
        PacketBuffer streamWriter = new PacketBuffer((byte) 21);
        try {
            GameHelper.write(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
            Geometry.release(streamWriter);
        } catch (Exception exception) {
            // Failures are dropped silently here.
        }
    }

    /**
     * There is no try block, so any exception from construction or sending reaches the caller and
     * release is skipped.
     */
    public final void sendMinus23() {
        PacketBuffer streamWriter = new PacketBuffer((byte) -23);
        GameStateAccessors.send(getChannel(this), streamWriter);
        Geometry.release(streamWriter);
    }

    /**
     * Payload: intIn through GameHelper.write.
     */
    public final void send11(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 11);
            GameHelper.write(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Sends packet -7 only when the player is not locked, not paused, not blocked and not
     * inactive, has a y above 0, and has moved on x or y. The payload is a flag byte, x as a
     * short, and y as a short only when y changed. Running on a flag-0 tile also drains stamina.
     */
    public final void sendMovement() {
        int multiplier = 1;
        FieldReaders.append(GameStateAccessors.append(FieldReaders.append(new StringBuffer(Decoder.decode(getCypherTable(), 345, 9, 2930)),
                Geometry.getX(Display2.player())), Geometry.decode(getCypherTable(), 354, 1, 349)), Dispatch.getY(Display2.player()));
        int x = Geometry.getX(Display2.player());
        int lastX = Display2.lastX(Display2.player());
        int deltaY = Dispatch.getY(Display2.player()) - FieldReaders.lastY(Display2.player());
        if (!GameHelper.isLocked() && (x - lastX != 0 || deltaY != 0) && !Dispatch.isPaused() && !Accessors.isBlocked(Display2.player())
                && Dispatch.getY(Display2.player()) > 0 && !GuardedAccess.isInactive(Display2.player())) {
            try {
                PacketBuffer streamWriter = new PacketBuffer((byte) -7);
                // The sent position is recorded before the packet goes out, so it changes even if
                // the send then throws.
                Display2.player().sentX = Geometry.getX(Display2.player());
                Display2.player().sentY = Dispatch.getY(Display2.player());
                Display2.player();
                Display2.player();
                Display2.player();
                Display2.player();
                // Tile coordinates come from integer division. If tileSize() returned 32, x 130
                // would map to column 4.
                if (FieldReaders.tileAt(Geometry.getX(Display2.player()) / Dispatch.tileSize(), Dispatch.getY(Display2.player()) / Dispatch.tileSize()) == 0) {
                    // Only on this path is the flag 1 and the stamina charge applied. The else
                    // branch sends 0 and leaves stamina as it is.
                    GameHelper.write(Geometry.streamOf(streamWriter), 1);
                    if (Dispatch.isRunning(Display2.player())) {
                        if (!Accessors.isExempt(Display2.player())) {
                            Unit2 player = Display2.player();
                            int stamina = GameHelper.staminaOf(player);
                            // The cost is the player's burden divided by 100, truncated toward
                            // zero, and it is doubled in move mode 1. For example, stamina 50 and
                            // burden 350 give a cost of 3, leaving 47, or 44 in mode 1.
                            int cost = Accessors.burdenOf(Display2.player()) / 100;
                            if (Accessors.moveMode(Display2.player()) == 1) {
                                multiplier = 2;
                            }
                            player.stamina = stamina - multiplier * cost;
                        }
                        // Clamps the result, so a charge larger than the stamina left stops at 0
                        // instead of going negative.
                        if (GameHelper.staminaOf(Display2.player()) < 0) {
                            Display2.player().stamina = 0;
                        }
                        // The HUD is marked dirty, and its timer reset, whenever the player runs
                        // on such a tile, even when an exempt player's stamina was not charged.
                        Geometry.hud().dirty = true;
                        Geometry.hud().timer = 0;
                    }
                } else {
                    GameHelper.write(Geometry.streamOf(streamWriter), 0);
                }
                FieldAccessors.writeShort(Geometry.streamOf(streamWriter), Geometry.getX(Display2.player()));
                // The second coordinate is only sent when it changed.
                if (deltaY != 0) {
                    FieldAccessors.writeShort(Geometry.streamOf(streamWriter), Dispatch.getY(Display2.player()));
                }
                GameStateAccessors.send(getChannel(this), streamWriter);
                // Set only after the send returns. A thrown send skips it, and also skips the
                // release below.
                GameScreen3.nextMoveTick = Dispatch.currentTick() + 1;
                Geometry.release(streamWriter);
            } catch (Exception exception) {
                Accessors.reportError(exception);
            }
        }
    }

    /**
     * Payload: intIn as a single short.
     */
    public final void send34(int intIn) {
        FieldReaders.append(GameStateAccessors.append(new StringBuffer(GameHelper.asString(FieldAccessors.nameOf(Display2.player()))),
                GameStateAccessors.decode(getCypherTable(), 355, 14, 1944)), intIn);

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 34);
            FieldAccessors.writeShort(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type byte only, with no payload.
     */
    public final void send29() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 29);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type byte only, with no payload.
     */
    public final void send50() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 50);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type byte only, with no payload.
     */
    public final void sendMinus15() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -15);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Skipped entirely while Output.pendingCount() is positive. GameScreen3.cooldown becomes 60 only
     * after Dispatcher.send returns without throwing.
     */
    public final void sendMinus20(int intIn) {
        if (FieldAccessors.pendingCount() > 0) {
            return;
        }

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -20);
            // Payload: intIn as a single short.
            FieldAccessors.writeShort(Geometry.streamOf(streamWriter), intIn);

            GameStateAccessors.send(getChannel(this), streamWriter);

            GameScreen3.sendCooldown = 60;
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type byte only, with no payload.
     */
    public final void sendMinus16() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -16);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Payload: a single int.
     */
    public final void send76(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 76);
            Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type byte only, with no payload, sent over the alternate connection when it is free. The
     * fallback does not set resetPending.
     */
    public final void sendMinus87() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -87);

            if (Geometry.isAvailable(Dispatch.alternateConnection()) && !GameStateAccessors.isBusy(Dispatch.alternateConnection())) {
                channel = Dispatch.alternateConnection();
            } else {
                channel = Dispatch.defaultConnection();
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            channel = Dispatch.defaultConnection();
            Geometry.release(streamWriter);
        }
    }

    /**
     * Command 6 with nothing after the command byte, routed like sendMinus87.
     */
    public final void sendCommand6() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = newCommandPacket((byte) 6);

            if (Geometry.isAvailable(Dispatch.alternateConnection()) && !GameStateAccessors.isBusy(Dispatch.alternateConnection())) {
                channel = Dispatch.alternateConnection();
            } else {
                channel = Dispatch.defaultConnection();
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            channel = Dispatch.defaultConnection();
            Geometry.release(streamWriter);
        }
    }

    /**
     * Command 10 followed by intIn through GameHelper.write, always over the current channel.
     */
    public final void sendCommand10(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = newCommandPacket((byte) 10);
            GameHelper.write(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Command 7 with nothing after the command byte, routed like sendMinus87.
     */
    public final void sendCommand7() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = newCommandPacket((byte) 7);

            if (Geometry.isAvailable(Dispatch.alternateConnection()) && !GameStateAccessors.isBusy(Dispatch.alternateConnection())) {
                channel = Dispatch.alternateConnection();
            } else {
                channel = Dispatch.defaultConnection();
            }

            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            channel = Dispatch.defaultConnection();
            Geometry.release(streamWriter);
        }
    }

    /**
     * Command 13 with nothing after the command byte, sent on the current channel without any
     * rerouting.
     */
    public final void sendCommand13() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = newCommandPacket((byte) 13);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type byte only, with no payload.
     */
    public final void sendMinus33() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -33);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Sub-command 63 under type -30, followed by intIn as an int. Compare the sub-command 16 form
     * in sendMinus30Sub16.
     */
    public final void sendMinus30Sub63(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -30);
            GameHelper.write(Geometry.streamOf(streamWriter), 63);
            Dispatch.writeInt(Geometry.streamOf(streamWriter), intIn);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type byte only, with no payload.
     */
    public final void sendMinus38() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -38);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type byte only, with no payload.
     */
    public final void sendMinus39() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -39);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }

    /**
     * Type byte only, with no payload.
     */
    public final void sendMinus107() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -107);
            GameStateAccessors.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(streamWriter);
        }
    }
}
