/*
 * Manages a framed, optionally XOR-encrypted byte stream. connect() starts a ConnectTask thread,
 * and queuePacket() places buffers on the MessageLoop queue. writePacket() frames each buffer as a
 * type byte, a two-byte length and the content, encrypting every byte with a rolling key index
 * when encrypted is set. Two static instances are created in cinitclone() and exposed through
 * getInstance() and getAltInstance(). resetInternal() closes the session and both streams, clears
 * the cipher positions and calls StaticFieldAccessors.onDisconnected().
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

final public class SocketLink implements PacketSink {
    /**
     * Returned by getInstance() only when ValueAccessors.guardValue() is positive; otherwise
     * callers receive null.
     */
    private static SocketLink instance;

    private static SocketLink altInstance;

    public static SocketLink getInstance() {
        if (ValueAccessors.guardValue() > 0) {
            return instance;
        }
        return null;
    }

    public static SocketLink getAltInstance() {
        if (Renderer.guardValue() < 0) {
            return altInstance;
        }
        return null;
    }

    static {
        Static.regClass(31);
        cinitclone();
    }

    public static boolean initialized;

    /**
     * Built with a reference to this link; queuePacket and dispatchQueued reach its queue and
     * pending list through static MessageLoop accessors.
     */
    private final MessageLoop sender = new MessageLoop(this);

    private Thread senderThread;

    public Thread readerThread;

    public byte[] buffer = null;

    private Session session;

    public Flag handler;

    private DataOutputStream output;

    public DataInputStream input;

    public boolean ready;

    public boolean connected = true;

    public boolean closing;

    public int port;

    private static short[] keyTable;

    /**
     * Length of the last frame, computed as writtenLength(this) plus the content length plus 5.
     */
    public int lastWriteLength;

    long lastActivity;

    /**
     * Counts queued packets across all instances and is zeroed by clears().
     */
    private static int writeCount;

    /**
     * XORs one byte with the key byte at cipherIndex, then advances the index and wraps it by key
     * length; with a 4-byte key the positions run 0, 1, 2, 3, 0.
     */
    private byte encryptByte(final byte input) {
        byte[] key = Display2.cipherKeyOf(this);
        byte pos = getCipherIndexOf(this);
        cipherIndex = (byte) (pos + 1);
        byte r = (byte) ((key[pos] & 0xff) ^ (input & 0xff));
        if (getCipherIndexOf(this) >= Display2.cipherKeyOf(this).length) {
            cipherIndex = (byte) (getCipherIndexOf(this) % Display2.cipherKeyOf(this).length);
        }
        return r;
    }

    boolean encrypted;

    /**
     * Rolling key position used for outgoing frames through encryptFor.
     */
    private byte cipherIndex;

    /**
     * A separate key position advanced by encryptByteFor, independent of cipherIndex; both are
     * reset to 0 in resetInternal.
     */
    private byte cipherPos;

    public SocketLink() {
    }

    /**
     * Resets only when StaticFieldAccessors.guardValue() is positive; otherwise does nothing.
     */
    public static void resetIfActive(final SocketLink link) {
        if (StaticFieldAccessors.guardValue() > 0) {
            link.resetInternal();
        }
    }

    /**
     * Cipher positions are cleared first, so a later connection starts its keystream at position
     * 0. Each resource is closed and then nulled. An exception is logged and skips the remaining
     * steps, including onDisconnected.
     */
    private void resetInternal() {
        buffer = null;
        cipherPos = 0;
        cipherIndex = 0;

        try {
            closing = false;
            ready = false;

            if (getSession(this) != null) {
                Clock.closeSession(getSession(this));
                session = null;
            }

            if (getOutputOf(this) != null) {
                Geometry.closeOutput(getOutputOf(this));
                output = null;
            }

            if (Display2.inputOf(this) != null) {
                ValueAccessors.closeInput(Display2.inputOf(this));
                input = null;
            }

            // Only drops the reference; the thread itself is not interrupted here.
            if (readerThread != null) {
                readerThread = null;
            }

            // The main link sets count.state back to 0, while connect sets it to -1.
            if (Geometry.isMainLink(this)) {
                count.state = 0;
            }

            StaticFieldAccessors.onDisconnected();
        } catch (Exception exc) {
            Collision.logError(exc);
        }
    }

    /**
     * Fills the key table used to build log text, and creates both instances only when
     * Renderer.guardValue() is negative.
     */
    public static void cinitclone() {
        keyTable = new short[]{733, 715, 704, 714, 686, 707, 733, 713, 692, 686, 1031, 1067, 1066, 1066, 1057, 1063, 1072,
                1124, 1072, 1067, 1124, 1150, 1124, 1069, 1076, 1124, 1145, 1124, 1049, 1049, 1044, 1092, 1115, 1094,
                1088, 1044, 1033, 1044};
        StaticFieldAccessors.markLoaded(54);
        if (Renderer.guardValue() < 0) {
            instance = new SocketLink();
            altInstance = new SocketLink();
        }
    }


    /**
     * Logs params and type, then returns without starting anything if the link is busy or already
     * active.
     */
    public final void connect(final String params, final int type) {
        ValueAccessors.log(Geometry.logTarget(), StaticFieldAccessors.asString(FieldAccessor.append(StateAccessors.append(StateAccessors.append(new StringBuffer(Renderer.decode(getKeyTable(), 10, 18, 1092)), params), Renderer.decode(getKeyTable(), 28, 10, 1076)), type)));
        if (Geometry.isBusy(this)) {
            return;
        }

        if (StateAccessors.isActive(this)) {
            return;
        }

        if (Geometry.isMainLink(this)) {
            count.state = -1;
        }
        // Encryption is switched off and the session cleared for the new attempt; setSession and
        // setOutput let other classes install the new session and stream.
        encrypted = false;
        session = null;
        // Clock.startThread receives the new thread only when Geometry.guardValue() is negative,
        // and null otherwise.
        senderThread = new Thread(new ConnectTask(this, params, type));
        Clock.startThread(Geometry.guardValue() < 0 ? senderThread : null);
    }

    private static Session getSession(final SocketLink l) {
        return ValueAccessors.guardValue() > 0 ? l.session : null;
    }

    private static MessageLoop senderOf(final SocketLink l) {
        return FieldAccessor.guardValue() < 0 ? l.sender : null;
    }

    @Override
    public final void queuePacket(BinaryBuffer data) {
        // a disabled guard restarts the count
        writeCount = (Collision.guardValue() <= 0 ? writeCount : 0) + 1;
        FieldAccessor.append(new StringBuffer(FieldAccessor.decode(getKeyTable(), 0, 10, 654)), Geometry.typeOf(data));
        MessageLoop loop = senderOf(this);
        // The buffer is enqueued only when ValueAccessors.guardValue() is positive.
        if (ValueAccessors.guardValue() > 0) {
            StateAccessors.enqueue(MessageLoop.queueOf(loop), data);
        }
    }


    /**
     * Runs under the instance lock, so frames from different threads do not interleave. The fixed
     * order of type, length high byte, length low byte and content decides which key byte each
     * output byte uses, so the reader must decrypt in the same order.
     */
    private void writePacket(final BinaryBuffer item) {
        byte[] encryptedChunk = null;
        synchronized (this) {
            // Content is copied out only when Collision.guardValue() is negative; a null copy
            // takes the zero-length branch.
            encryptedChunk = Collision.guardValue() < 0 ? Geometry.toBytes(BinaryBuffer.contentOf(item)) : null;
            try {
                final int blen;
                byte encrypted;

                if (getEncrypted(this)) {
                    encrypted = encryptFor(this, Geometry.typeOf(item));
                    Renderer.writeByte(getOutputOf(this), encrypted);
                } else {
                    Renderer.writeByte(getOutputOf(this), Geometry.typeOf(item));
                }

                if (encryptedChunk != null) {
                    blen = encryptedChunk.length;

                    if (getEncrypted(this)) {
                        // The encrypted length is sent high byte first, each byte consuming one
                        // key position.
                        encrypted = encryptFor(this, (byte) (blen >> 8));

                        Renderer.writeByte(getOutputOf(this), encrypted);
                        encrypted = encryptFor(this, (byte) (blen));
                        Renderer.writeByte(getOutputOf(this), encrypted);
                    } else {
                        StaticFieldAccessors.writeShort(getOutputOf(this), blen);
                    }
                    if (getEncrypted(this)) {
                        // Encrypts in place over the copy. With cipherIndex 0 at frame start, the
                        // type uses key position 0, the length positions 1 and 2, and the content
                        // starts at 3, wrapping by key length.
                        for (int i = 0; i < encryptedChunk.length; i++) {
                            encryptedChunk[i] = encryptFor(this, encryptedChunk[i]);
                        }
                    }
                    DataOutputStream out = getOutputOf(this);
                    if (Renderer.guardValue() <= 0) {
                        out.write(encryptedChunk);
                    }
                    // Adds the content length plus 5; for example, 20 bytes of content adds 25.
                    lastWriteLength = StaticFieldAccessors.writtenLength(this) + (encryptedChunk.length + 5);
                } else {
                    StaticFieldAccessors.writeShort(getOutputOf(this), 0);
                    lastWriteLength = StaticFieldAccessors.writtenLength(this) + 5;
                }
                FieldAccessor.flush(getOutputOf(this));
            } catch (IOException ioe) {
                // Write failures are only logged; the link is not reset here.
                Collision.logError(ioe);
            }
        }
    }

    /**
     * Hands the loop's pending vector to Clock.dispatch, or null when ValueAccessors.guardValue()
     * is negative.
     */
    public final void dispatchQueued() {
        MessageLoop l = senderOf(this);
        Vector pending = ValueAccessors.guardValue() >= 0 ? MessageLoop.pendingOf(l) : null;
        Clock.dispatch(pending);
    }

    /**
     * Same XOR and wrap as encryptByte but on cipherPos, so callers using it leave the outgoing
     * keystream position unchanged.
     */
    static byte encryptByteFor(final SocketLink link, final byte input) {
        byte encryptedByte;
        byte[] key = Display2.cipherKeyOf(link);
        byte pos = getCipherPos(link);
        link.cipherPos = (byte) (pos + 1);
        encryptedByte = (byte) ((key[pos] & 0xff) ^ (input & 0xff));
        if (getCipherPos(link) >= Display2.cipherKeyOf(link).length) {
            link.cipherPos = (byte) (getCipherPos(link) % Display2.cipherKeyOf(link).length);
        }
        return encryptedByte;
    }

    private static boolean getEncrypted(final SocketLink l) {
        return Display2.guardValue() < 0 ? l.encrypted : false;
    }

    /**
     * Returns 0 without advancing cipherIndex when Clock.guardValue() is negative.
     */
    private static byte encryptFor(SocketLink l, byte value) {
        return Clock.guardValue() >= 0 ? l.encryptByte(value) : 0;
    }

    static Session getSessionOf(final SocketLink l) {
        return getSession(l);
    }

    /**
     * Returns output only when Clock.guardValue() is positive.
     */
    private static DataOutputStream getOutputOf(final SocketLink l) {
        return Clock.guardValue() > 0 ? l.output : null;
    }

    static MessageLoop getSenderOf(final SocketLink l) {
        return senderOf(l);
    }

    static void resetOf(final SocketLink l) {
        resetIfActive(l);
    }

    private static short[] getKeyTable() {
        return Renderer.guardValue() < 0 ? keyTable : null;
    }

    private static byte getCipherIndexOf(final SocketLink l) {
        return FieldAccessor.guardValue() <= 0 ? l.cipherIndex : 0;
    }

    static void setSession(final SocketLink l, final Session s) {
        l.session = s;
    }

    static void sendPacket(final SocketLink l, final BinaryBuffer item) {
        if (Clock.guardValue() >= 0) {
            l.writePacket(item);
        }
    }

    private static byte getCipherPos(final SocketLink l) {
        return StaticFieldAccessors.guardValue() >= 0 ? l.cipherPos : 0;
    }

    static void setOutput(final SocketLink l, final DataOutputStream dos) {
        l.output = dos;
    }

    /**
     * Drops both instances, the key table and the write counter; getInstance returns null until
     * cinitclone() runs again.
     */
    public static void clears() {
        initialized = false;
        instance = null;
        altInstance = null;
        keyTable = null;
        writeCount = 0;
    }

}
