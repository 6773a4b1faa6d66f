package game;

import game.main.Appender;
import game.main.Decoder;
import game.main.Dispatcher;
import game.main.Lookup;
import game.main.Output;
import java.io.DataOutputStream;
import java.io.IOException;

/** Builds outgoing packets and sends them over the current connection. */
public final class GameState {

    /**
     * Every send goes through getChannel(this), which reads this field. The methods that route
     * over the alternate connection set it, then put the default connection back once
     * Dispatcher.send returns.
     */
    PacketConnection channel = Network.defaultConnection();

    static {
        // Runs once per class load, before cinitclone() fills the table. clears() repeats neither
        // step, so after clears() getCypherTable() returns null until cinitclone() is called
        // again.
        Static.regClass(54);
        cinitclone();
    }

    public static long lastSentTime;
    public static long lastReceivedTime;
    public static long totalSent;
    public static long totalReceived;
    /** Set when a packet had to go over the default connection instead of the alternate one. */
    public static boolean resetPending;

    /**
     * Read only through currentInstance(). It is set by getConnection() and cleared by clears().
     */
    private static GameState instance;
    /** Encoded string data, read through getCypherTable(). */
    private static short[] cipherTable;

    /**
     * Must run before any method passes getCypherTable() to a decoder.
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
        Output.setup(56);
        if (Output.flags() > 0) {}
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
        StreamUtil.write(PacketUtil.streamOf(streamWriter = new PacketBuffer((byte) -29)), command);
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
        if (Appender.mode() < 0) {
            PacketBuffer created;
            StreamUtil.write(PacketUtil.streamOf(created = new PacketBuffer((byte) -28)), command);
            streamWriter = created;
        } else {
            streamWriter = null;
        }
        return streamWriter;
    }

    /**
     * Yields null instead of the table when Output.flags() is zero or negative, and also after
     * clears().
     */
    public static short[] getCypherTable() {
        short[] table;
        if (Output.flags() > 0) {
            table = GameState.cipherTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Returns null instead of the instance's channel unless Appender.mode() is negative.
     */
    public static Connection getChannel(GameState connection) {
        PacketConnection current;
        if (Appender.mode() < 0) {
            current = connection.channel;
        } else {
            current = null;
        }
        return current;
    }

    /**
     * Same gate as getChannel(): the field is read only when Appender.mode() is negative.
     */
    private static GameState currentInstance() {
        GameState current;
        if (Appender.mode() < 0) {
            current = GameState.instance;
        } else {
            current = null;
        }
        return current;
    }

    /**
     * Layout: one byte. Like the other try/finally senders, it reports failures through
     * ClientState.reportError instead of throwing. It hands the buffer to PacketUtil.release in
     * finally whether or not the send worked.
     */
    public final void sendMinus45(byte value) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -45);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), value);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Bytes go out in parameter order: first, then second.
     */
    public final void sendMinus40(byte first, byte second) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -40);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), first);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), second);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Nothing is sent while the player's state is 14. Layout: three bytes, then a short only when
     * third is -1, so the value of third decides whether a short follows.
     */
    public final void sendMinus43(byte first, byte second, byte third, short shortIn) {
        if (StreamUtil.stateOf(GameContext.player()) == 14) {
            return;
        }

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -43);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), first);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), second);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), third);

            // For any other value of third, shortIn is ignored.
            if (third == -1) {
                Output.writeShort(PacketUtil.streamOf(streamWriter), shortIn);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: two bytes, then an int.
     */
    public final void sendMinus59(byte first, byte second, int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -59);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), first);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), second);
            Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Only types 2 and 4 carry extra and the string. Any other type sends the type byte alone and
     * ignores both.
     */
    public final void sendMinus46(byte type, byte extra, String stringIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -46);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), type);

            if (type == 2 || type == 4) {
                StreamUtil.write(PacketUtil.streamOf(streamWriter), extra);
                StreamUtil.write(PacketUtil.streamOf(streamWriter), stringIn);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: two bytes, then a short.
     */
    public final void send7(byte first, byte second, short shortIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 7);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), first);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), second);
            Output.writeShort(PacketUtil.streamOf(streamWriter), shortIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * -1 means no value and leaves the int out, so an actual -1 cannot be sent in this packet.
     */
    public final void sendMinus80(byte type, int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -80);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), type);

            if (intIn != -1) {
                Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout after the type byte: types 0 and 1 add an int, type 2 adds a byte and an int, and
     * type 4 adds a byte. Other types send the type byte alone. intIn matters only for 0 and 1,
     * and amount only for 2.
     */
    public final void sendMinus86(byte type, int intIn, byte extra, int amount) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -86);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), type);

            if (type == 0 || type == 1) {
                Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            }

            if (type == 2) {
                // The text assembled here stays local; only the two writes below reach the packet.
                StringBuffer buffer = new StringBuffer(PacketUtil.decode(getCypherTable(), 0, 15, 1826));
                Appender.append(Dispatcher.append(Appender.append(buffer, extra),
                        Appender.decode(getCypherTable(), 15, 6, 2815)), amount);

                StreamUtil.write(PacketUtil.streamOf(streamWriter), extra);
                Network.writeInt(PacketUtil.streamOf(streamWriter), amount);
            }

            if (type == 4) {
                StreamUtil.write(PacketUtil.streamOf(streamWriter), extra);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout after the type byte: type 0 adds short, byte, int, byte. Types 1, 2 and 5 add a
     * short. Type 3 adds short, byte, int. Type 4 adds a byte, then amount through
     * StreamUtil.write. Other types send the type byte alone. flag is used only for type 0.
     */
    public final void sendMinus100(byte type, int intIn, byte extra, int amount, int flag) {
        PacketBuffer streamWriter = null;
        try {
            Appender.append(Dispatcher.append(Appender.append(new StringBuffer(Decoder.decode(getCypherTable(), 21, 15, 1078)), type),
                    Decoder.decode(getCypherTable(), 36, 10, 2043)), intIn);
            streamWriter = new PacketBuffer((byte) -100);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), type);

            if (type == 0) {
                Output.writeShort(PacketUtil.streamOf(streamWriter), intIn);
                StreamUtil.write(PacketUtil.streamOf(streamWriter), extra);
                Network.writeInt(PacketUtil.streamOf(streamWriter), amount);
                // The cast keeps the low eight bits: a flag of 300 goes out as 44, and 255 as -1.
                StreamUtil.write(PacketUtil.streamOf(streamWriter), (byte) flag);
            }

            if (type == 1 || type == 2) {
                Output.writeShort(PacketUtil.streamOf(streamWriter), intIn);
            }

            if (type == 3) {
                Output.writeShort(PacketUtil.streamOf(streamWriter), intIn);
                StreamUtil.write(PacketUtil.streamOf(streamWriter), extra);
                Network.writeInt(PacketUtil.streamOf(streamWriter), amount);
            }

            if (type == 4) {
                StreamUtil.write(PacketUtil.streamOf(streamWriter), extra);
                // Unlike types 0 and 3, amount goes through StreamUtil.write here, not
                // Network.writeInt, so its wire form follows that method.
                StreamUtil.write(PacketUtil.streamOf(streamWriter), amount);
                StringBuffer buffer = new StringBuffer(Appender.decode(getCypherTable(), 46, 9, 2602));
                Appender.append(Dispatcher.append(Appender.append(buffer, extra), Dispatcher.decode(getCypherTable(), 55, 7, 806)),
                        amount);
            }

            if (type == 5) {
                Output.writeShort(PacketUtil.streamOf(streamWriter), intIn);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout after the type byte: type 0 adds intIn, and types 1 and 2 add intIn1 then intIn2.
     * Other types send the type byte alone.
     */
    public final void sendMinus57(byte type, int intIn, int intIn1, int intIn2) {
        Appender.append(Dispatcher.append(Appender.append(Dispatcher.append(Appender.append(Dispatcher.append(Appender.append(new StringBuffer(Dispatcher.decode(getCypherTable(),
                62, 16, 2666)), type), Lookup.decode(getCypherTable(), 78, 9, 587)), intIn), Appender.decode(getCypherTable(), 87, 9, 3052)), intIn1),
                Dispatcher.decode(getCypherTable(), 96, 7, 1998)), intIn2);

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -57);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), type);

            if (type == 0) {
                Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            }

            if (type == 1 || type == 2) {
                Network.writeInt(PacketUtil.streamOf(streamWriter), intIn1);
                Network.writeInt(PacketUtil.streamOf(streamWriter), intIn2);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * The char is written only when Output.flags() is positive; otherwise the packet goes out with
     * no body.
     */
    public final void sendMinus85(char c) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -85);
            DataOutputStream output = PacketUtil.streamOf(streamWriter);
            char characterIn = c;
            DataOutputStream streamWriterIn2 = output;

            if (Output.flags() > 0) {
                // DataOutputStream.writeChar writes two bytes, high byte first, so 'A' becomes
                // 0x00 0x41.
                streamWriterIn2.writeChar(characterIn);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void send18(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 18);
            Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: the int, then the byte.
     */
    public final void sendMinus49(int intIn, byte b) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -49);
            Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), b);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Shares id -30 with sendMinus30Sub63; the first byte, 16 here and 63 there, tells them apart.
     * Then intIn through StreamUtil.write, and intIn1 as a short.
     */
    public final void sendMinus30Sub16(int intIn, int intIn1) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -30);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), 16);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), intIn);
            Output.writeShort(PacketUtil.streamOf(streamWriter), intIn1);
            StringBuffer buffer = new StringBuffer(Output.decode(getCypherTable(), 103, 24, 1205));
            Appender.append(Dispatcher.append(Appender.append(buffer, intIn1), ClientState.decode(getCypherTable(), 127, 7, 2645)), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Type 0 adds the string and type 2 adds an int. Other types send the type byte alone, and an
     * argument a type doesn't use is ignored.
     */
    public final void sendMinus51(int type, String stringIn, int intIn1) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -51);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), type);

            if (type == 0) {
                StreamUtil.write(PacketUtil.streamOf(streamWriter), stringIn);
            }

            if (type == 2) {
                Network.writeInt(PacketUtil.streamOf(streamWriter), intIn1);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: the constant 1, intIn as an int, then the length as a short when data is not null.
     * The bytes follow only when ClientState.level() is negative. With null data the packet ends
     * after the int.
     */
    public final void sendMinus110(int intIn, byte[] data) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -110);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), 1);
            Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);

            if (data != null) {
                int length = data.length;
                Output.writeShort(PacketUtil.streamOf(streamWriter), length);
                DataOutputStream output = PacketUtil.streamOf(streamWriter);

                if (ClientState.level() < 0) {
                    output.write(data, 0, length);
                }
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: the constant 1, the entry count, then one id per entry in list order. The count is
     * read again on every pass, so the list must not change while this runs.
     */
    public final void sendMinus81(Bucket list) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -81);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), 1);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), PacketUtil.size(list));

            for (int i = 0; i < PacketUtil.size(list); i++) {
                StreamUtil.write(PacketUtil.streamOf(streamWriter), GameContext.entryId((Entry) GameContext.get(list, i)));
                StringBuffer buffer = new StringBuffer(Lookup.decode(getCypherTable(), 134, 7, 1919));
                Appender.append(buffer, GameContext.entryId((Entry) GameContext.get(list, i)));
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Returns without sending when intIn is 0 or both lists are empty. Failures here are not
     * reported; the method just returns. Packet choice: when both lists are non-empty, -4 for
     * intIn 1 and 67 for 2. Only actors gives 54, and only units gives -60.
     */
    public final void sendActorsAndUnits(Bucket list1, Bucket list2, int intIn) {
        try {
            Appender.append(new StringBuffer(Output.decode(getCypherTable(), 141, 20, 384)), PacketUtil.size(list2));

            if (intIn == 0) {
                return;
            }

            PacketBuffer streamWriter = null;

            // Combined layout: the actor count, each actor id, then one int per unit, with -1
            // standing for a null unit. Only the actor count is written.
            if (PacketUtil.size(list1) > 0 && PacketUtil.size(list2) > 0) {
                if (intIn == 1) {
                    streamWriter = new PacketBuffer((byte) -4);
                } else if (intIn == 2) {
                    streamWriter = new PacketBuffer((byte) 67);
                }

                StreamUtil.write(PacketUtil.streamOf(streamWriter), PacketUtil.size(list1));

                for (int i = 0; i < PacketUtil.size(list1); i++) {
                    Actor npc = (Actor) GameContext.get(list1, i);
                    StreamUtil.write(PacketUtil.streamOf(streamWriter), Network.actorId(npc));
                }

                for (int i = 0; i < PacketUtil.size(list2); i++) {
                    Unit2 ngc = (Unit2) GameContext.get(list2, i);

                    if (ngc != null) {
                        Network.writeInt(PacketUtil.streamOf(streamWriter), GameContext.unitId(ngc));
                    } else {
                        Network.writeInt(PacketUtil.streamOf(streamWriter), -1);
                    }
                }
            } else {
                // At most one of the two branches below runs, since reaching this else means at
                // least one list is empty.
                if (PacketUtil.size(list1) > 0) {
                    streamWriter = new PacketBuffer((byte) 54);

                    for (int i = 0; i < PacketUtil.size(list1); i++) {
                        Actor npc = (Actor) GameContext.get(list1, i);

                        // An actor needing a full id is written as the marker -1 followed by its
                        // id as an int. Two actors, the second needing a full id, give the first
                        // id, then -1, then the second id as an int.
                        if (!Lookup.needsFullId(npc)) {
                            StreamUtil.write(PacketUtil.streamOf(streamWriter), Network.actorId(npc));
                        } else {
                            StreamUtil.write(PacketUtil.streamOf(streamWriter), -1);
                            Network.writeInt(PacketUtil.streamOf(streamWriter), Network.actorId(npc));
                        }
                    }
                }

                if (PacketUtil.size(list2) > 0) {
                    streamWriter = new PacketBuffer((byte) -60);

                    for (int i = 0; i < PacketUtil.size(list2); i++) {
                        Unit2 ngc = (Unit2) GameContext.get(list2, i);
                        Network.writeInt(PacketUtil.streamOf(streamWriter), GameContext.unitId(ngc));
                    }
                }
            }

            if (streamWriter == null) {
                return;
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            return;
        }
    }

    public final void sendMinus47(String stringIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -47);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), stringIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: the int first, then the string, the reverse of the parameter order.
     */
    public final void sendMinus72(String stringIn, int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -72);
            Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), stringIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * The buffer already holds id -28 and sub-command 16 before the two strings are added.
     */
    public final void sendCommand16(String stringIn, String stringIn1) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = newCommandPacket((byte) 16);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), stringIn);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), stringIn1);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * The credentials are stored in LoginInfo before anything is sent, so they stay set even if
     * writing fails. The buffer comes from Network.createPacket, and only IOException is caught.
     * Layout: username, password, stringIn2, b, then the client type.
     */
    public final void sendLogin(String username, String password, String stringIn2, byte b) {
        LoginInfo.username = username;
        LoginInfo.password = password;

        Dispatcher.append(Dispatcher.append(Dispatcher.append(Dispatcher.append(Dispatcher.append(new StringBuffer(PacketUtil.decode(getCypherTable(), 161, 6, 1129)),
                username), StreamUtil.decode(getCypherTable(), 167, 1, 1698)), password), ClientState.decode(getCypherTable(), 168, 1, 2307)), stringIn2);

        try {
            PacketBuffer streamWriter = Network.createPacket((byte) 0);

            StreamUtil.write(PacketUtil.streamOf(streamWriter), username);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), password);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), stringIn2);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), b);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), Appender.clientType());

            Dispatcher.send(getChannel(this), streamWriter);
            PacketUtil.release(streamWriter);
        } catch (IOException e) {
            ClientState.reportError(e);
        }
    }

    public final void sendMinus66(short shortIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -66);
            Output.writeShort(PacketUtil.streamOf(streamWriter), shortIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * head and x are stored in GameLoader before sending. On the wire head comes first as a short,
     * then x, while the text built below lists x first.
     */
    public final void send32(short head, byte x) {
        GameLoader.head = head;
        GameLoader.x = x;

        Appender.append(Dispatcher.append(Appender.append(new StringBuffer(Network.decode(getCypherTable(), 169, 14, 2860)), x),
                Dispatcher.decode(getCypherTable(), 183, 6, 1914)), head);

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 32);
            Output.writeShort(PacketUtil.streamOf(streamWriter), head);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), x);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Sends exactly the first five bytes; later ones are ignored. A shorter array throws before
     * Dispatcher.send, so nothing goes out and the error is reported.
     */
    public final void sendMinus113(byte[] byteArray) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -113);
            int i = 0;

            while (i < 5) {
                StreamUtil.write(PacketUtil.streamOf(streamWriter), byteArray[i]);
                i++;
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * The pending state is reset before the packet is built, so the reset happens even if sending
     * fails. Null slots are skipped without a placeholder and no count is written, so the body
     * holds only the ids of non-null entries in array order.
     */
    public final void send13(Entry[] entries) {
        GameContext.reset(Network.pendingState());

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 13);

            for (int i = 0; i < entries.length; i++) {
                if (entries[i] != null) {
                    StreamUtil.write(PacketUtil.streamOf(streamWriter), GameContext.entryId(entries[i]));
                }
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * The body is a single 0.
     */
    public final void send112() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 112);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), 0);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * extra is added only for a non-zero type.
     */
    public final void sendMinus103(byte type, byte extra) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -103);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), type);

            StringBuffer buffer = new StringBuffer(Output.decode(getCypherTable(), 201, 23, 2635));
            Appender.append(Dispatcher.append(Appender.append(buffer, type), Decoder.decode(getCypherTable(), 224, 3, 1916)), extra);

            if (type != 0) {
                StreamUtil.write(PacketUtil.streamOf(streamWriter), extra);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus76(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -76);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * An intIn1 of -1 means absent and leaves the short out.
     */
    public final void send127(int intIn, int intIn1) {
        PacketBuffer streamWriter = new PacketBuffer((byte) 127);

        try {
            StreamUtil.write(PacketUtil.streamOf(streamWriter), intIn);

            if (intIn1 != -1) {
                Output.writeShort(PacketUtil.streamOf(streamWriter), intIn1);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: the entry count as a short, then each name. The alternate connection is used when it
     * is available and not busy. Otherwise the default one is used and resetPending is set.
     */
    public final void sendMinus111(Bucket list) {
        PacketBuffer streamWriter = null;

        try {
            Appender.append(new StringBuffer(Dispatcher.decode(getCypherTable(), 251, 19, 1016)), PacketUtil.size(list));
            streamWriter = new PacketBuffer((byte) -111);
            Output.writeShort(PacketUtil.streamOf(streamWriter), PacketUtil.size(list));

            if (PacketUtil.size(list) > 0) {
                for (int i = 0; i < PacketUtil.size(list); i++) {
                    StringBuffer buffer = new StringBuffer(Dispatcher.decode(getCypherTable(), 270, 12, 498));
                    Dispatcher.append(buffer, Lookup.nameOf((NamedEntry) GameContext.get(list, i)));

                    StreamUtil.write(PacketUtil.streamOf(streamWriter), Lookup.nameOf((NamedEntry) GameContext.get(list, i)));
                }
            }

            // Prefer the alternate connection while it is available and idle.
            if (PacketUtil.isAvailable(Network.alternateConnection()) && !Dispatcher.isBusy(Network.alternateConnection())) {
                channel = Network.alternateConnection();
            } else {
                channel = Network.defaultConnection();
                resetPending = true;
            }

            Dispatcher.send(getChannel(this), streamWriter);
            channel = Network.defaultConnection();
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Dispatcher.refresh() runs even when the string is then rejected. The filter is consulted
     * only when Appender.mode() is negative; otherwise every string goes through. A blocked string
     * is dropped without a report.
     */
    public final void send44(String stringIn) {
        Dispatcher.refresh();
        boolean blocked;
        if (Appender.mode() < 0) {
            blocked = NameFilter.isBlocked(stringIn);
        } else {
            blocked = false;
        }
        if (blocked) {
            return;
        }

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 44);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), stringIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void send27(short shortIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 27);
            Output.writeShort(PacketUtil.streamOf(streamWriter), shortIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus55() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -55);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: one byte. Failures are not reported.
     */
    public final void sendMinus34(byte b) {
        PacketBuffer streamWriter = new PacketBuffer((byte) -34);
        try {
            StreamUtil.write(PacketUtil.streamOf(streamWriter), b);
            Dispatcher.send(getChannel(this), streamWriter);
            PacketUtil.release(streamWriter);
        } catch (Exception exception) {
            // Failures are dropped silently here.
        }
    }

    /**
     * second is written only when positive, so 0 and every negative byte leave it out.
     */
    public final void sendMinus127(byte first, byte second) {
        PacketBuffer streamWriter = new PacketBuffer((byte) -127);

        try {
            StreamUtil.write(PacketUtil.streamOf(streamWriter), first);

            if (second > 0) {
                StreamUtil.write(PacketUtil.streamOf(streamWriter), second);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Only types 1 and 2 carry the int.
     */
    public final void sendMinus99(byte type, int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -99);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), type);

            if (type == 1 || type == 2) {
                Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            }

            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus79(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -79);
            Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: one short. Routed like sendMinus111, but resetPending is left unchanged on fallback.
     */
    public final void sendMinus32(short shortIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -32);
            Output.writeShort(PacketUtil.streamOf(streamWriter), shortIn);

            if (PacketUtil.isAvailable(Network.alternateConnection()) && !Dispatcher.isBusy(Network.alternateConnection())) {
                channel = Network.alternateConnection();
            } else {
                channel = Network.defaultConnection();
            }

            Dispatcher.send(getChannel(this), streamWriter);
            channel = Network.defaultConnection();
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Config.overrideValue changes only when the property read is not -1. Layout: protocol
     * version, revision, false, session value, display mode, low-detail flag, option flag, then a
     * digest string. The buffer comes from Network.createPacket, and only IOException is caught.
     */
    public final void sendClientInfo() {
        if (Network.intProperty(StreamUtil.decode(getCypherTable(), 282, 10, 2159)) != -1) {
            Config.overrideValue = Network.intProperty(Lookup.decode(getCypherTable(), 292, 10, 1189));
        }

        try {
            PacketBuffer streamWriter = Network.createPacket((byte) 2);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), ClientState.protocolVersion());
            StreamUtil.write(PacketUtil.streamOf(streamWriter), ClientState.revision());
            Appender.append(new StringBuffer(Dispatcher.decode(getCypherTable(), 302, 16, 933)), ClientState.revision());
            PacketUtil.writeBoolean(PacketUtil.streamOf(streamWriter), false);
            Network.writeInt(PacketUtil.streamOf(streamWriter), GameContext.sessionValue());
            Network.writeInt(PacketUtil.streamOf(streamWriter), Appender.displayMode());
            PacketUtil.writeBoolean(PacketUtil.streamOf(streamWriter), Lookup.lowDetail());
            PacketUtil.writeBoolean(PacketUtil.streamOf(streamWriter), Network.optionEnabled());
            StreamUtil.write(PacketUtil.streamOf(streamWriter),
                    Output.digest(Dispatcher.append(new StringBuffer(StreamUtil.asString(Lookup.property(Lookup.decode(getCypherTable(), 318, 21, 1786)))),
                    StreamUtil.decode(getCypherTable(), 339, 6, 3181))));
            Dispatcher.send(getChannel(this), streamWriter);
            PacketUtil.release(streamWriter);
        } catch (IOException e) {
            ClientState.reportError(e);
        }
    }

    public final void sendMinus63(byte b) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -63);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), b);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus54(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -54);
            Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void send17(String stringIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 17);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), stringIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: one byte. Routed like sendMinus111, including setting resetPending when it falls
     * back to the default connection.
     */
    public final void sendMinus74(byte b) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -74);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), b);

            if (PacketUtil.isAvailable(Network.alternateConnection()) && !Dispatcher.isBusy(Network.alternateConnection())) {
                channel = Network.alternateConnection();
            } else {
                resetPending = true;
                channel = Network.defaultConnection();
            }

            Dispatcher.send(getChannel(this), streamWriter);
            channel = Network.defaultConnection();
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: the string, then the constant 1.
     */
    public final void sendMinus101(String stringIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -101);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), stringIn);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), 1);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus108(byte b) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -108);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), b);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Layout: intIn through StreamUtil.write. Failures are not reported.
     */
    public final void send21(int intIn) {
        PacketBuffer streamWriter = new PacketBuffer((byte) 21);
        try {
            StreamUtil.write(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
            PacketUtil.release(streamWriter);
        } catch (Exception exception) {
            // Failures are dropped silently here.
        }
    }

    /**
     * No body. With no try, an exception from Dispatcher.send reaches the caller and the release
     * below is skipped.
     */
    public final void sendMinus23() {
        PacketBuffer streamWriter = new PacketBuffer((byte) -23);
        Dispatcher.send(getChannel(this), streamWriter);
        PacketUtil.release(streamWriter);
    }

    public final void send11(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 11);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Sends only when the position differs from the last recorded one and Y is positive, and none
     * of the lock, pause, block or inactive checks hold.
     */
    public final void sendMovement() {
        // Reset to 1 on every call, so the doubling for move mode 1 never carries over to the next
        // move.
        int multiplier = 1;
        Appender.append(Dispatcher.append(Appender.append(new StringBuffer(Decoder.decode(getCypherTable(), 345, 9, 2930)),
                PacketUtil.getX(GameContext.player())), PacketUtil.decode(getCypherTable(), 354, 1, 349)), Network.getY(GameContext.player()));
        int x = PacketUtil.getX(GameContext.player());
        int lastX = GameContext.lastX(GameContext.player());
        int deltaY = Network.getY(GameContext.player()) - Appender.lastY(GameContext.player());
        if (!StreamUtil.isLocked() && (x - lastX != 0 || deltaY != 0) && !Network.isPaused() && !ClientState.isBlocked(GameContext.player())
                && Network.getY(GameContext.player()) > 0 && !Lookup.isInactive(GameContext.player())) {
            try {
                PacketBuffer streamWriter = new PacketBuffer((byte) -7);
                // Recorded before the body is written, so these hold the new position even if
                // sending fails.
                GameContext.player().sentX = PacketUtil.getX(GameContext.player());
                GameContext.player().sentY = Network.getY(GameContext.player());
                GameContext.player();
                GameContext.player();
                GameContext.player();
                GameContext.player();
                // Tile coordinates come from integer division by Network.tileSize(); with an x of
                // 130 and a size of 32 the column is 4. Only a tile value of 0 gives the flag byte
                // 1, and only then is stamina drained.
                if (Appender.tileAt(PacketUtil.getX(GameContext.player()) / Network.tileSize(), Network.getY(GameContext.player()) / Network.tileSize()) == 0) {
                    StreamUtil.write(PacketUtil.streamOf(streamWriter), 1);
                    if (Network.isRunning(GameContext.player())) {
                        if (!ClientState.isExempt(GameContext.player())) {
                            Unit2 player = GameContext.player();
                            int stamina = StreamUtil.staminaOf(player);
                            // Integer division: a burden of 250 gives a cost of 2, and with move
                            // mode 1 stamina falls by 4. Any burden under 100 costs nothing.
                            int cost = ClientState.burdenOf(GameContext.player()) / 100;
                            if (ClientState.moveMode(GameContext.player()) == 1) {
                                multiplier = 2;
                            }
                            player.stamina = stamina - multiplier * cost;
                        }
                        // Runs for exempt players too, so stamina is clamped at 0 and never stays
                        // negative.
                        if (StreamUtil.staminaOf(GameContext.player()) < 0) {
                            GameContext.player().stamina = 0;
                        }
                        // The HUD is refreshed whenever the player runs on such a tile, whether or
                        // not stamina was taken.
                        PacketUtil.hud().dirty = true;
                        PacketUtil.hud().timer = 0;
                    }
                } else {
                    StreamUtil.write(PacketUtil.streamOf(streamWriter), 0);
                }
                // X is always written as a short.
                Output.writeShort(PacketUtil.streamOf(streamWriter), PacketUtil.getX(GameContext.player()));
                // The second coordinate is only sent when it changed.
                if (deltaY != 0) {
                    Output.writeShort(PacketUtil.streamOf(streamWriter), Network.getY(GameContext.player()));
                }
                Dispatcher.send(getChannel(this), streamWriter);
                // Set only after a send that returned without throwing.
                Camera2.nextMoveTick = Network.currentTick() + 1;
                PacketUtil.release(streamWriter);
            } catch (Exception exception) {
                ClientState.reportError(exception);
            }
        }
    }

    public final void send34(int intIn) {
        Appender.append(Dispatcher.append(new StringBuffer(StreamUtil.asString(Output.nameOf(GameContext.player()))),
                Dispatcher.decode(getCypherTable(), 355, 14, 1944)), intIn);

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 34);
            Output.writeShort(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void send29() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 29);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void send50() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 50);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus15() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -15);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Skipped entirely while Output.pendingCount() is positive. Camera2.cooldown becomes 60 only
     * after Dispatcher.send returns without throwing.
     */
    public final void sendMinus20(int intIn) {
        if (Output.pendingCount() > 0) {
            return;
        }

        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -20);
            Output.writeShort(PacketUtil.streamOf(streamWriter), intIn);

            Dispatcher.send(getChannel(this), streamWriter);

            Camera2.cooldown = 60;
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus16() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -16);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void send76(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) 76);
            Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * No body. Routed like sendMinus32, without touching resetPending.
     */
    public final void sendMinus87() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -87);

            if (PacketUtil.isAvailable(Network.alternateConnection()) && !Dispatcher.isBusy(Network.alternateConnection())) {
                channel = Network.alternateConnection();
            } else {
                channel = Network.defaultConnection();
            }

            Dispatcher.send(getChannel(this), streamWriter);
            channel = Network.defaultConnection();
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Command 6 goes on the alternate connection when it is available and idle. resetPending is
     * not touched.
     */
    public final void sendCommand6() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = newCommandPacket((byte) 6);

            if (PacketUtil.isAvailable(Network.alternateConnection()) && !Dispatcher.isBusy(Network.alternateConnection())) {
                channel = Network.alternateConnection();
            } else {
                channel = Network.defaultConnection();
            }

            Dispatcher.send(getChannel(this), streamWriter);
            channel = Network.defaultConnection();
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Command 10 under id -28, then intIn through StreamUtil.write.
     */
    public final void sendCommand10(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = newCommandPacket((byte) 10);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Command 7, routed the same way as command 6.
     */
    public final void sendCommand7() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = newCommandPacket((byte) 7);

            if (PacketUtil.isAvailable(Network.alternateConnection()) && !Dispatcher.isBusy(Network.alternateConnection())) {
                channel = Network.alternateConnection();
            } else {
                channel = Network.defaultConnection();
            }

            Dispatcher.send(getChannel(this), streamWriter);
            channel = Network.defaultConnection();
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendCommand13() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = newCommandPacket((byte) 13);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus33() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -33);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    /**
     * Sub-command 63 under id -30, then an int.
     */
    public final void sendMinus30Sub63(int intIn) {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -30);
            StreamUtil.write(PacketUtil.streamOf(streamWriter), 63);
            Network.writeInt(PacketUtil.streamOf(streamWriter), intIn);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus38() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -38);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus39() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -39);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }

    public final void sendMinus107() {
        PacketBuffer streamWriter = null;
        try {
            streamWriter = new PacketBuffer((byte) -107);
            Dispatcher.send(getChannel(this), streamWriter);
        } catch (Exception exception) {
            ClientState.reportError(exception);
        } finally {
            PacketUtil.release(streamWriter);
        }
    }
}
