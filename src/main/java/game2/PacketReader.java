/*
 * Runs as a reader thread for one SocketLink, pulling framed packets from the link's input stream
 * while CommandRouter.isHidden reports the link as open. Each frame is a command byte, a length
 * and a payload. Once the link's encrypted flag is set, these bytes pass through
 * SocketLink.encryptByteFor. A packet whose flag reads -27 is a handshake that installs the link's
 * byte key and stores session details in GameMidlet. Other packets go to the link's InputListener.
 * When reading stops, the listener gets the link's ready state, and a link with a session is
 * reset.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.GameMidlet;
import game2.main.GameUtil;
import app.main2.Platform;
import game2.main.SessionEvents;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class PacketReader implements Runnable {
    private static short[] keyTable;
    /**
     * The link whose stream, key and counters this reader uses; set once by the constructor.
     */
    private SocketLink connection;

    PacketReader(SocketLink connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        // Each pass reads one whole packet, then dispatches it. The loop ends on a read failure,
        // on a closed link, or when printing a dispatch error fails.
        while (true) {
            BinaryBuffer packet;
            try {
                if (!CommandRouter.isHidden(getConnection(this))) {
                    break;
                }
                // The command byte is read raw and decoded only when the link is already
                // encrypted, so packets before the handshake are used as sent.
                byte first = CommandRouter.readByteValue(ConfigAccess.getInputStream(getConnection(this)));
                byte command;
                if (isReady(getConnection(this))) {
                    command = decodeByte(getConnection(this), first);
                } else {
                    command = first;
                }

                // The seven listed codes carry a three-byte length (handled below); every other
                // code uses a two-byte length.
                if (command != -32 && command != -66 && command != 11 && command != -67 && command != -74
                        && command != -87 && command != 66) {
                    int length;
                    if (isReady(getConnection(this))) {
                        byte high = CommandRouter.readByteValue(ConfigAccess.getInputStream(getConnection(this)));
                        byte low = CommandRouter.readByteValue(ConfigAccess.getInputStream(getConnection(this)));
                        // Big-endian unsigned length: decoded bytes 0x01 and 0x02 give 1 << 8 | 2
                        // = 258.
                        length = (decodeByte(getConnection(this), high) & 0xff) << 8
                                | decodeByte(getConnection(this), low) & 0xff;
                    } else {
                        length = GameAccessors.readLength(ConfigAccess.getInputStream(getConnection(this)));
                    }

                    // If the stream ends early, the loop below stops on -1 and the unread tail of
                    // data stays zero.
                    byte[] data = new byte[length];
                    int offset = 0;
                    int read = 0;

                    while (read != -1 && offset < length) {
                        int count = CommandRouter.readBytes(ConfigAccess.getInputStream(getConnection(this)), data,
                                offset, length - offset);
                        read = count;
                        if (count > 0) {
                            offset += count;
                            SocketLink link;
                            (link = getConnection(this)).port = ValueAccessors.getLength(link) + (offset + 5);
                            // Builds a size text in kilobytes with one tenths digit: total 2560
                            // gives 2560 / 1024 = 2 and 512 / 102 = 5.
                            int total = ValueAccessors.getLength(GameAccessors.getTimestamp())
                                    + StaticFieldAccessors.getOffset(GameAccessors.getTimestamp());
                            ValueAccessors.appendText(FieldAccessor.appendInt(ValueAccessors.appendText(
                                    new StringBuffer(GameUtil.formatInt(total / 1024)),
                                    Collision.decodeText(getKeyTable(), 18, 1, 2150)), total % 1024 / 102),
                                    FieldAccessor.decodeText(getKeyTable(), 19, 2, 776));
                        }
                    }

                    // The payload is decoded only after all of it is read, one byte at a time in
                    // order.
                    if (isReady(getConnection(this))) {
                        for (int k = 0; k < data.length; ++k) {
                            data[k] = decodeByte(getConnection(this), data[k]);
                        }
                    }

                    packet = new BinaryBuffer(command, data);
                } else {
                    // these commands carry a three-byte length, always decoded
                    byte low = decodeByte(getConnection(this),
                            CommandRouter.readByteValue(ConfigAccess.getInputStream(getConnection(this))));
                    int length;
                    // Little-endian, with each signed byte shifted by 128: decoded bytes -126,
                    // -127 and -128 give 2 + 1 * 256 + 0 * 65536 = 258.
                    byte[] data = new byte[length = (decodeByte(getConnection(this),
                            CommandRouter.readByteValue(ConfigAccess.getInputStream(getConnection(this)))) + 128
                            + (decodeByte(getConnection(this),
                                    CommandRouter.readByteValue(ConfigAccess.getInputStream(getConnection(this))))
                                    + 128 << 8) << 8) + (low + 128)];
                    int offset = 0;
                    int read = 0;

                    while (read != -1 && offset < length) {
                        int count = CommandRouter.readBytes(ConfigAccess.getInputStream(getConnection(this)), data,
                                offset, length - offset);
                        read = count;
                        if (count > 0) {
                            offset += count;
                            SocketLink link;
                            (link = getConnection(this)).port = ValueAccessors.getLength(link) + (offset + 5);
                            int total = ValueAccessors.getLength(GameAccessors.getTimestamp())
                                    + StaticFieldAccessors.getOffset(GameAccessors.getTimestamp());
                            ValueAccessors.appendText(FieldAccessor.appendInt(ValueAccessors.appendText(
                                    new StringBuffer(GameUtil.formatInt(total / 1024)),
                                    Collision.decodeText(getKeyTable(), 15, 1, 365)), total % 1024 / 102),
                                    CommandRouter.decodeXorChars(getKeyTable(), 16, 2, 1726));
                        }
                    }

                    if (isReady(getConnection(this))) {
                        for (int k = 0; k < data.length; ++k) {
                            data[k] = decodeByte(getConnection(this), data[k]);
                        }
                    }

                    packet = new BinaryBuffer(command, data);
                }
            } catch (Exception e) {
                break;
            }

            try {
                if (CommandRouter.readFlag(packet) == -27) {
                    // handshake: receive the stream key and the session details
                    if (StaticFieldAccessors.mode() >= 0) {
                        boolean flag = false;
                        // The key length is a signed byte, so at most 127 key bytes; a negative
                        // value throws and is handled by the print-and-continue catch below.
                        byte keyLength = CommandRouter.readByteValue(GuardedAccessors.streamOf(packet));
                        getConnection(this).nameTable = new byte[keyLength];

                        for (int k = 0; k < keyLength; ++k) {
                            ConfigAccess.getNameTable(getConnection(this))[k] =
                                    CommandRouter.readByteValue(GuardedAccessors.streamOf(packet));
                        }

                        // each key byte is chained with the one before it
                        for (int k = 0; k < ConfigAccess.getNameTable(getConnection(this)).length - 1; ++k) {
                            // A running XOR: received bytes 3, 5 and 6 become 3, 3 ^ 5 = 6 and 6 ^
                            // 6 = 0.
                            ConfigAccess.getNameTable(getConnection(this))[k + 1] ^=
                                    ConfigAccess.getNameTable(getConnection(this))[k];
                        }

                        // Later frames check this flag through isReady to decide whether their
                        // bytes go through decodeByte.
                        getConnection(this).encrypted = true;
                        // The rest of the handshake is read in a fixed order: a UTF text, a
                        // two-byte value from readInt2, then a byte whose non-zero value sets the
                        // handshake flag.
                        GameMidlet.handshakeText = ConfigAccess.readUtf(GuardedAccessors.streamOf(packet));
                        GameMidlet.handshakeValue = GameUtil.readInt2(GuardedAccessors.streamOf(packet));
                        if (CommandRouter.readByteValue(GuardedAccessors.streamOf(packet)) != 0) {
                            flag = true;
                        }
                        GameMidlet.handshakeFlag = flag;
                        GameUtil.printLine(CommandRouter.getLogStream(),
                                StaticFieldAccessors.toText(CommandRouter.appendBoolean(
                                        new StringBuffer(GameAccessors.decodeText(getKeyTable(), 0, 15, 2286)),
                                        ConfigAccess.isFlagSet())));
                        // SessionEvents.onReady fires only when the link is ready, the config flag
                        // is set and mode is positive.
                        if (CommandRouter.isReady(getConnection(this)) && ConfigAccess.isFlagSet()
                                && StaticFieldAccessors.mode() > 0) {
                            SessionEvents.onReady();
                        }
                    }
                    continue;
                }

                // Packets other than the handshake reach the listener only while
                // GameUtil.getCount() is positive; otherwise they are dropped.
                InputListener listener = ConfigAccess.getSource(getConnection(this));
                if (GameUtil.getCount() > 0) {
                    listener.onCommand(packet);
                }
                continue;
            } catch (Exception e) {
                // A dispatch error is printed and reading goes on with the next packet; only a
                // failure of the print itself ends the loop.
                try {
                    Collision.printTrace(e);
                    continue;
                } catch (Exception traceError) {
                    // reporting failed; stop reading
                }
            }
            break;
        }

        // The shutdown steps run only if the link still reports hidden, which holds when the loop
        // ended on an exception.
        if (CommandRouter.isHidden(getConnection(this))) {
            if (ConfigAccess.getSource(getConnection(this)) != null) {
                long now = GameAccessors.currentTime();
                SocketLink link = getConnection(this);
                long lastActivity = Platform.level() >= 0 ? link.lastActivity : 0L;
                // If more than 500 ms have passed since the link's last activity, the listener's
                // enabled state is set to the ready flag; otherwise the ready flag goes through
                // GameUtil.dispatchEvent.
                if (now - lastActivity > 500L) {
                    InputListener listener = ConfigAccess.getSource(getConnection(this));
                    boolean ready = CommandRouter.isReady(getConnection(this));
                    if (FieldAccessor.guardHash() < 0) {
                        listener.setEnabled(ready);
                    }
                } else {
                    GameUtil.dispatchEvent(ConfigAccess.getSource(getConnection(this)),
                            CommandRouter.isReady(getConnection(this)));
                }
            }

            SocketLink link = getConnection(this);
            Session session = null;
            // A link with a session is reset when guardLevel allows it; a link without one is left
            // as it is.
            if (StaticFieldAccessors.mode() > 0) {
                session = SocketLink.getSession(link);
            }

            if (session != null) {
                SocketLink current = getConnection(this);
                if (ConfigAccess.guardLevel() <= 0) {
                    SocketLink.resetOf(current);
                }
                return;
            }
        }
    }

    /**
     * Returns the field while Platform.level() is non-negative, null otherwise; every link access
     * in run goes through here.
     */
    private static SocketLink getConnection(PacketReader reader) {
        return Platform.level() >= 0 ? reader.connection : null;
    }

    private static short[] getKeyTable() {
        return StaticFieldAccessors.mode() >= 0 ? keyTable : null;
    }

    /**
     * True only when guardHash is negative and the link has finished the handshake.
     */
    private static boolean isReady(SocketLink link) {
        return FieldAccessor.guardHash() < 0 ? link.encrypted : false;
    }

    /**
     * Passes one byte through SocketLink.encryptByteFor for the link; gives 0 when computeMask is
     * positive.
     */
    private static byte decodeByte(SocketLink link, byte value) {
        return CommandRouter.computeMask() <= 0 ? SocketLink.encryptByteFor(link, value) : 0;
    }

    /**
     * Fills the table of text sources that run reads for its log and size texts.
     */
    public static void cinitclone() {
        keyTable = new short[]{2183, 2205, 2254, 2189, 2177, 2176, 2176, 2187, 2189, 2202, 2202, 2254, 2268, 2259, 2254, 323, 1781, 1756, 2120, 835, 874};
    }

    public static void clears() {
        keyTable = null;
    }

    static {
        Static.regClass(30);
        cinitclone();
    }
}
