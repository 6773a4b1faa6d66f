/*
 * Manages one client network connection. It starts a background connect task, frames outgoing
 * messages onto a data output stream, and tears the streams down on close. Messages given to
 * onEvent are counted and added to the vector held by this connection's MessageSender.
 * writeMessage, reached through sendMessage, writes a one-byte id, a two-byte length and the
 * payload, passing each byte through a rolling XOR key when encryption is on. Most field reads go
 * through static getters that return the field only when an external guard check passes, and
 * otherwise return null, 0 or false.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.SafeAccess;

final public class Connection2 implements Listener {
    /**
     * Cleared by clears() together with the other static state.
     */
    public static boolean initialized;
    /**
     * Created in cinitclone only when the hash-key check is negative, and read back through
     * getInstance under a different guard check.
     */
    private static Connection2 instance;
    private static Connection2 altInstance;
    /**
     * Encoded characters read by decodeChars in three slices: 0 for 10, 10 for 18 and 28 for 10,
     * which together cover all 38 entries.
     */
    private static short[] codeTable;
    /**
     * Incremented once per onEvent call and reset to 0 by clears().
     */
    private static int sendCount;
    /**
     * Created with this connection and never reassigned, so queued messages stay with this
     * instance across reconnects.
     */
    private final MessageSender queue = new MessageSender(this);
    public boolean running = true;
    public boolean connected;
    public byte[] buffer;
    public boolean closing;
    public Thread pollThread;
    public DataInputStream input;
    public ServerHost host;
    /**
     * Set after each write to lengthOf(this) plus the payload length plus 5; when there is no
     * payload it is lengthOf(this) plus 5.
     */
    public int bytesWritten;
    public int mode;
    private DataOutputStream output;
    private SocketWrapper session;
    private Thread connectThread;
    /**
     * Position in the key table for xorByteFor. It is kept separate from keyPos, which drives
     * outgoing encryption, and both are reset to 0 in closeStreams.
     */
    private byte keyIndex;
    private byte keyPos;
    /**
     * Cleared at the start of every connect, so each new session begins by sending plain bytes
     * until the flag is set again.
     */
    boolean encrypted;
    long lastTime;

    static {
        // cinitclone must run in this block so that codeTable and the shared instances exist
        // before any getter reads them.
        Static.regClass(31);
        cinitclone();
    }

    public Connection2() {
        buffer = null;
    }

    /**
     * Returns the queue only when guardFlag is negative, otherwise null. Callers such as showQueue
     * pass the result on without checking it.
     */
    private static MessageSender getQueueOf(Connection2 conn) {
        MessageSender queue;
        if (main.FieldAccessors.guardFlag() < 0) {
            queue = conn.queue;
        } else {
            queue = null;
        }
        return queue;
    }

    private static byte getKeyIndex(Connection2 conn) {
        byte result;
        if (main.SafeAccess.guardValue() >= 0) {
            byte index;
            result = index = conn.keyIndex;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Uses keyIndex, not keyPos. Example with a 4-byte key table and keyIndex 3: it reads keys[3],
     * keyIndex becomes 4, and 4 % 4 wraps it back to 0. XOR with key byte 0x5A turns 0x0F into
     * 0x55, and applying the same key byte again restores 0x0F.
     */
    static byte xorByteFor(Connection2 conn, byte value) {
        byte[] keys = Accessors2.getKeyTable(conn);
        byte idx = getKeyIndex(conn);
        conn.keyIndex = (byte) (idx + 1);
        byte result = (byte) (keys[idx] & 0xFF ^ value & 0xFF);
        // Wrapping after the increment keeps the index inside the table for the next call. It is a
        // byte, so the wrap relies on the table staying within the byte range.
        if (getKeyIndex(conn) >= Accessors2.getKeyTable(conn).length) {
            conn.keyIndex = (byte) (getKeyIndex(conn) % Accessors2.getKeyTable(conn).length);
        }
        return result;
    }

    static SocketWrapper getSession(Connection2 conn) {
        return Connection2.peekSession(conn);
    }

    public static Connection2 getInstance() {
        Connection2 instance;
        if (main.GuardedAccess.guardFlag() > 0) {
            instance = Connection2.instance;
        } else {
            instance = null;
        }
        return instance;
    }

    /**
     * Fills codeTable, then calls setupCode(54), then creates both shared instances when the hash
     * key is negative.
     */
    public static void cinitclone() {
        codeTable = new short[]{733, 715, 704, 714, 686, 707, 733, 713,
                692, 686, 1031, 1067, 1066, 1066, 1057, 1063, 1072,
                1124, 1072, 1067, 1124, 1150, 1124, 1069, 1076, 1124, 1145,
                1124, 1049, 1049, 1044, 1092, 1115, 1094, 1088, 1044, 1033,
                1044};
        SafeAccess.setupCode(54);
        if (GameAccessors2.getHashKey() < 0) {
            Connection2.instance = new Connection2();
            Connection2.altInstance = new Connection2();
        }
    }

    public static Connection2 getAltInstance() {
        Connection2 altInstance;
        if (GameAccessors2.getHashKey() < 0) {
            altInstance = Connection2.altInstance;
        } else {
            altInstance = null;
        }
        return altInstance;
    }

    public static void closeConnection(Connection2 conn) {
        if (SafeAccess.guardValue() > 0) {
            conn.closeStreams();
        }
    }

    /**
     * Encrypts through xorByte, which advances keyPos. Outgoing bytes therefore use their own key
     * position, separate from xorByteFor.
     */
    private static byte encryptByte(Connection2 conn, byte value) {
        byte result;
        if (GameAccessors.getSaltCode() >= 0) {
            byte xored;
            result = xored = conn.xorByte(value);
        } else {
            result = 0;
        }
        return result;
    }

    private static short[] getCodeTable() {
        short[] codes;
        if (GameAccessors2.getHashKey() < 0) {
            codes = Connection2.codeTable;
        } else {
            codes = null;
        }
        return codes;
    }

    private static boolean isEncrypted(Connection2 conn) {
        boolean result;
        if (Accessors2.hashKey() < 0) {
            result = conn.encrypted;
        } else {
            result = false;
        }
        return result;
    }

    private static DataOutputStream getOutput(Connection2 conn) {
        DataOutputStream output;
        if (GameAccessors.getSaltCode() > 0) {
            output = conn.output;
        } else {
            output = null;
        }
        return output;
    }

    static MessageSender getQueue(Connection2 conn) {
        return Connection2.getQueueOf(conn);
    }

    /**
     * Plain setter with no guard check, unlike the matching getter peekSession.
     */
    static void setSession(Connection2 conn, SocketWrapper session) {
        conn.session = session;
    }

    /**
     * The write happens only when the salt code is non-negative; otherwise the message is dropped
     * silently.
     */
    static void sendMessage(Connection2 conn, StreamPair msg) {
        if (GameAccessors.getSaltCode() >= 0) {
            conn.writeMessage(msg);
        }
    }

    static void setOutput(Connection2 conn, DataOutputStream output) {
        conn.output = output;
    }

    static void closeConnectionOf(Connection2 conn) {
        Connection2.closeConnection(conn);
    }

    /**
     * After this, getInstance and getAltInstance return null and the code table is gone until
     * cinitclone runs again.
     */
    public static void clears() {
        Connection2.initialized = false;
        Connection2.instance = null;
        Connection2.altInstance = null;
        Connection2.codeTable = null;
        Connection2.sendCount = 0;
    }

    // XORs a byte with the next key byte, wrapping the key position
    private byte xorByte(byte value) {
        // Same rolling scheme as xorByteFor, but on keyPos. Each call consumes exactly one key
        // byte, so the order of calls in writeMessage sets which key byte each output byte gets.
        byte[] keys = Accessors2.getKeyTable(this);
        byte pos = getKeyPos(this);
        keyPos = (byte) (pos + 1);
        byte result = (byte) (keys[pos] & 0xFF ^ (value & 0xFF));
        if (getKeyPos(this) >= Accessors2.getKeyTable(this).length) {
            keyPos = (byte) (getKeyPos(this) % Accessors2.getKeyTable(this).length);
        }
        return result;
    }

    private static byte getKeyPos(Connection2 conn) {
        byte result;
        if (main.FieldAccessors.guardFlag() <= 0) {
            byte pos;
            result = pos = conn.keyPos;
        } else {
            result = 0;
        }
        return result;
    }

    private static SocketWrapper peekSession(Connection2 conn) {
        SocketWrapper session;
        if (main.GuardedAccess.guardFlag() > 0) {
            session = conn.session;
        } else {
            session = null;
        }
        return session;
    }

    @Override
    public final void onEvent(StreamPair msg) {
        // The count is read through a guard check: when guardHash is positive, counting restarts
        // from 0 and sendCount becomes 1.
        int sent;
        if (Accessors.guardHash() <= 0) {
            sent = Connection2.sendCount;
        } else {
            sent = 0;
        }
        Connection2.sendCount
                = sent + 1;
        FieldAccessors.appendIntBuf(new StringBuffer(FieldAccessors.decodeChars(Connection2.getCodeTable(), 0, 10, 654)), CommandHandler.encodeMessage(msg));
        // Nothing is written to the stream here. The message is only added to the queue's vector,
        // and only when guardFlag is positive.
        MessageSender sender = Connection2.getQueueOf(this);
        StreamPair msg2 = msg;
        MessageSender sender2 = sender;
        if (GuardedAccess.guardFlag() > 0) {
            MessageSender sender3 = sender2;
            StreamPair msg3 = msg2;
            GuardedAccessor.addToVector(MessageSender.getQueue(sender3), msg3);
        }
    }

    /**
     * Logs the address and port using two decoded slices of codeTable before anything else
     * happens.
     */
    final public void connect(String address, int port) {
        GuardedAccess.printLine(CommandHandler.getLogTag(),
                SafeAccess.bufferToString(FieldAccessors.appendIntBuf(GuardedAccessor.appendStringToBuffer(GuardedAccessor.appendStringToBuffer(new StringBuffer(GameAccessors2.decodeChars(Connection2.getCodeTable(), 10, 18, 1092)), address), GameAccessors2.decodeChars(Connection2.getCodeTable(), 28, 10, 1076)), port)));
        // A connection that is running or still closing is left alone, so repeated calls cannot
        // start a second connect thread.
        if (CommandHandler.isRunning(this) || GuardedAccessor.isClosing(this)) {
            return;
        } else {
            if (CommandHandler.isLogging(this)) {
                MenuScreen.focus = -1;
            }
            // encrypted and session are reset before the thread starts, so ConnectTask never sees
            // values left from an earlier session.
            encrypted = false;
            session = null;
            connectThread = new Thread(new ConnectTask(this, address, port));
            Thread thread;
            // startThread receives connectThread only when the debug level is negative, and null
            // otherwise.
            if (CommandHandler.getDebugLevel() < 0) {
                thread = connectThread;
            } else {
                thread = null;
            }
            GameAccessors.startThread(thread);
        }
    }

    /**
     * Passes the queue's vector to clearList, emptying the pending messages rather than displaying
     * them.
     */
    final public void showQueue() {
        MessageSender sender = Connection2.getQueueOf(this);
        Vector vector;
        if (GuardedAccess.guardFlag() >= 0) {
            vector = MessageSender.peekQueue(sender);
        } else {
            vector = null;
        }
        GameAccessors.clearList(vector);
    }

    // Writes the message id, a two-byte length and the payload, XOR-encrypted when enabled
    private void writeMessage(StreamPair msg) {
        int index = 0;
        // Synchronized so that two senders cannot interleave their id, length and payload bytes or
        // advance keyPos out of order.
        synchronized (this) {
            byte[] bytes;
            if (Accessors.guardHash() < 0) {
                StreamPair msg3;
                // The payload comes from the message's byte output and may be null, which the
                // zero-length branch below handles.
                bytes = CommandHandler.encodeBytes(StreamPair.getByteOut(msg3 = msg));
            } else {
                bytes = null;
            }
            byte[] bytes1 = bytes;
            try {
                // The id byte goes first, and when encrypted it consumes the first key byte of the
                // message.
                if (Connection2.isEncrypted(this)) {
                    byte b = Connection2.encryptByte(this, CommandHandler.encodeMessage(msg));
                    GameAccessors2.writeByteTo(Connection2.getOutput(this), b);
                } else {
                    GameAccessors2.writeByteTo(Connection2.getOutput(this), CommandHandler.encodeMessage(msg));
                }
                if (bytes1 != null) {
                    int length = bytes1.length;
                    if (Connection2.isEncrypted(this)) {
                        // The length is split high byte first: a 300-byte payload gives 0x01 then
                        // 0x2C, each encrypted with the next key byte.
                        byte b_ = Connection2.encryptByte(this, (byte) (length >> 8));
                        GameAccessors2.writeByteTo(Connection2.getOutput(this), b_);
                        byte b_1 = Connection2.encryptByte(this, (byte) length);
                        GameAccessors2.writeByteTo(Connection2.getOutput(this), b_1);
                    } else {
                        SafeAccess.writeShortSafe(Connection2.getOutput(this), length);
                    }
                    if (Connection2.isEncrypted(this)) {
                        // The payload is encrypted in place inside bytes1, after the three header
                        // bytes, so the key position continues from the header.
                        for (; index < bytes1.length; index++) {
                            bytes1[index] = Connection2.encryptByte(this, bytes1[index]);
                        }
                    }
                    DataOutputStream stream = Connection2.getOutput(this);
                    byte[] bytes2 = bytes1;
                    DataOutputStream stream1 = stream;
                    if (GameAccessors2.getHashKey() <= 0) {
                        ((OutputStream) stream1).write((byte[]) bytes2);
                    }
                    bytesWritten = SafeAccess.lengthOf(this) + (bytes1.length + 5);
                } else {
                    // A null payload is written as a zero length with no body.
                    SafeAccess.writeShortSafe(Connection2.getOutput(this), 0);
                    bytesWritten = SafeAccess.lengthOf(this) + 5;
                }
                FieldAccessors.flushStream(Connection2.getOutput(this));
            } catch (IOException e) {
                // Write failures are printed and not rethrown, so callers cannot tell whether the
                // message was sent.
                Accessors.printError(e);
            }
        }
    }

    /**
     * Resets both key positions so that the next session's key stream starts at 0. Each resource
     * is set to null after it is closed, so a second call skips it. Any exception is printed and
     * swallowed.
     */
    private void closeStreams() {
        buffer = null;
        keyIndex = 0;
        keyPos = 0;
        try {
            // Flags are cleared before the streams close, so connect can run again even if a close
            // step throws.
            connected = false;
            closing = false;
            if (Connection2.peekSession(this) != null) {
                GameAccessors.resetState(Connection2.peekSession(this));
                session = null;
            }
            if (Connection2.getOutput(this) != null) {
                CommandHandler.closeQuietly(Connection2.getOutput(this));
                output = null;
            }
            if (Accessors2.getInput(this) != null) {
                GuardedAccess.closeStream(Accessors2.getInput(this));
                input = null;
            }
            pollThread = null;
            if (CommandHandler.isLogging(this)) {
                MenuScreen.focus = 0;
            }
            SafeAccess.clearSafe();
        } catch (Exception e) {
            Exception error = e;
            Accessors.printError(e);
        }
    }
}
