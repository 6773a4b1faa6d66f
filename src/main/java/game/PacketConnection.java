/*
 * Sends framed packets over a DataOutputStream, optionally XOR-encoded with a repeating key.
 * onEvent only queues a command; writePacket, reached through sendPacket, writes an opcode, a
 * two-byte length and the payload under this connection's lock. connect starts a ConnectionThread
 * when the link is neither connected nor connecting. disconnect runs reset, which drains the
 * queue, zeroes both key cursors and closes the session link, output and input. cinitclone builds
 * the key table and, when its guard check passes, the shared instance with a Sound2 owner and a
 * fallback instance.
 */
package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class PacketConnection implements Handler {

	public PacketConnection() {
		buffer = null;
	}

	static PacketConnection instance;

	static PacketConnection fallbackInstance;

	public DataInputStream input;
	public Sound2 owner;
	public boolean autoFlush = true;

	public boolean closing;
	public boolean ready;
	public Thread readerThread;

	/**
	 * Grows by the payload length plus 5 per packet, or by 5 for an empty one; a 12-byte payload
	 * adds 17.
	 */
	public int bytesSent;
	public int timeout;

	private DataOutputStream output;

	private Thread connectThread;
	private SocketLink listener;

	public static boolean enabled = false;

	/**
	 * Read in three segments, 0-10 for the queue log line and 10-18 and 28-10 for the connect log
	 * line, covering all 38 entries.
	 */
	private static short[] keyTable;

	private final QueueWorker writeQueue = new QueueWorker(this);
	/**
	 * Two separate cursors into the cipher key: the static xorByte steps keyPos, and the instance
	 * xorByte, which outgoing packets use, steps bufferPos.
	 */
	private byte keyPos;
	private byte bufferPos;

	public byte[] buffer;
	boolean encrypted;
	long lastActivity;

	public static void cinitclone() {
		keyTable = new short[] { 733, 715, 704, 714, 686, 707, 733, 713, 692, 686, 1031, 1067, 1066, 1066, 1057,
				1063, 1072, 1124, 1072, 1067, 1124, 1150, 1124, 1069, 1076, 1124, 1145, 1124, 1049, 1049, 1044, 1092,
				1115, 1094, 1088, 1044, 1033, 1044 };
		FieldAccessors.onClassInit(54);
		if (Renderer.guard() < 0) {
			instance = new PacketConnection();
			instance.owner = new Sound2();
			fallbackInstance = new PacketConnection();
		}
	}

	// XORs one byte with the cipher key, advancing the outgoing key position
	private byte xorByte(byte value) {
		byte[] key = Display2.cipherKey(this);
		byte pos = getBufferPos(this);
		bufferPos = (byte) (pos + 1);
		byte result = (byte) ((key[pos] & 0xFF) ^ (value & 0xFF));
		if (getBufferPos(this) >= Display2.cipherKey(this).length)
			bufferPos = (byte) (getBufferPos(this) % Display2.cipherKey(this).length);
		return result;
	}

	/**
	 * Same stepping as the instance version but on keyPos, so using it never moves the outgoing
	 * cursor.
	 */
	static byte xorByte(PacketConnection connection, byte value) {
		byte[] key = Display2.cipherKey(connection);
		byte pos = getKeyPos(connection);
		connection.keyPos = (byte) (pos + 1);
		byte result = (byte) ((key[pos] & 0xFF) ^ (value & 0xFF));
		if (getKeyPos(connection) >= Display2.cipherKey(connection).length)
			connection.keyPos = (byte) (getKeyPos(connection) % Display2.cipherKey(connection).length);
		return result;
	}

	private static DataOutputStream getOutput(PacketConnection connection) {
		return Clock.guard() > 0 ? connection.output : null;
	}

	public static PacketConnection getInstance() {
		return GuardedAccess.guard() > 0 ? instance : null;
	}

	public static PacketConnection getFallbackInstance() {
		return Renderer.guard() < 0 ? fallbackInstance : null;
	}

	private static QueueWorker getWriteQueue(PacketConnection connection) {
		return FieldReaders.guard() < 0 ? connection.writeQueue : null;
	}

	private static short[] getKeyTable() {
		return Renderer.guard() < 0 ? keyTable : null;
	}

	private static boolean isEncrypted(PacketConnection connection) {
		return Display2.guard() < 0 ? connection.encrypted : false;
	}

	private static byte cipherByte(PacketConnection connection, byte value) {
		return Clock.guard() >= 0 ? connection.xorByte(value) : 0;
	}

	private static SocketLink getHandler(PacketConnection connection) {
		return GuardedAccess.guard() > 0 ? connection.listener : null;
	}

	private static byte getKeyPos(PacketConnection connection) {
		return FieldAccessors.guard() >= 0 ? connection.keyPos : (byte) 0;
	}

	public void drainQueue() {
		QueueWorker queue = getWriteQueue(this);
		Clock.processAll(GuardedAccess.guard() >= 0 ? QueueWorker.getQueue(queue) : null);
	}

	private static int sentCount = 0;

	/**
	 * Only counts the command in sentCount, builds a log buffer with its opcode and queues the
	 * command; nothing is written to the stream here.
	 */
	@Override
	public final void onEvent(PacketBuffer command) {
		PacketConnection.sentCount = ((Collision.guard() <= 0) ? PacketConnection.sentCount : 0) + 1;
		FieldReaders.append(new StringBuffer(FieldReaders.substringOf(PacketConnection.getKeyTable(), 0, 10, 654)), Geometry.opcode(command));
		QueueWorker queue = getWriteQueue(this);
		if (GuardedAccess.guard() > 0)
			GameStateAccessors.addElement(QueueWorker.getQueue(queue), command);
	}

	public void connect(String s, int i) {
		GuardedAccess.log(Geometry.logOutput(), FieldAccessors.toText(
				FieldReaders.append(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(Renderer.substringOf(getKeyTable(), 10, 18, 1092)), s),
						Renderer.substringOf(getKeyTable(), 28, 10, 1076)), i)));
		// A call while connected or connecting does nothing beyond the log line.
		if ((!Geometry.isConnected(this) && !GameStateAccessors.isConnecting(this))) {
			if (Geometry.isMainConnection(this))
				MenuScreen5.highlightIndex = -1;
			// Each new connection starts unencrypted and with no session, and its cipher at the
			// key's start: a write of the last link still under way when it reset may have moved
			// a cursor after reset put it back.
			encrypted = false;
			listener = null;
			keyPos = 0;
			bufferPos = 0;
			connectThread = new Thread(new ConnectionThread(this, s, i));
			PacketConnection connection = this;
			Clock.start(Geometry.guard() < 0 ? connection.connectThread : null);
		}
	}

	/**
	 * Both cipher cursors return to zero so a later connection encodes from the start of the key.
	 * What is still queued is dropped first, before the key goes, so that no request of this link
	 * is written after it or sent on the next one.
	 */
	private void reset() {
		drainQueue();
		buffer = null;
		keyPos = 0;
		bufferPos = 0;
		// Each resource is closed only when present, and its field is then nulled. An exception
		// from a close skips the remaining steps and goes to Collision.report.
		try {
			closing = false;
			ready = false;
			if (getHandler(this) != null) {
				Clock.close(getHandler(this));
				listener = null;
			}
			if (getOutput(this) != null) {
				Geometry.close(getOutput(this));
				output = null;
			}
			if (Display2.inputOf(this) != null) {
				GuardedAccess.close(Display2.inputOf(this));
				input = null;
			}
			readerThread = null;
			// Restores the highlight index that connect set to -1 for the main connection.
			if (Geometry.isMainConnection(this))
				MenuScreen5.highlightIndex = 0;
			FieldAccessors.onDisconnected();
		} catch (Exception ex) {
			Collision.report(ex);
		}
	}

	// Writes opcode, 2-byte length and payload, XOR-encoded when encryption is on
	private void writePacket(PacketBuffer command) {
		int index = 0;
		// The whole packet is written under this connection's lock, so two packets sent through
		// this method never interleave their bytes or cipher steps.
		synchronized (this) {
			byte[] data = Collision.guard() < 0 ? Geometry.toBytes(PacketBuffer.payload(command)) : null;
			try {
				if (isEncrypted(this)) {
					byte b1 = cipherByte(this, Geometry.opcode(command));
					Renderer.writeByte(getOutput(this), b1);
				} else {
					Renderer.writeByte(getOutput(this), Geometry.opcode(command));
				}
				// With no payload, a zero length is written unencoded, and only the opcode
				// advances the cursor.
				if (data != null) {
					int l = data.length;
					if (isEncrypted(this)) {
						// High byte first: a length of 300 goes out as 1, then 44.
						byte b1 = cipherByte(this, (byte) (l >> 8));
						Renderer.writeByte(getOutput(this), b1);
						b1 = cipherByte(this, (byte) l);
						Renderer.writeByte(getOutput(this), b1);
					} else {
						FieldAccessors.writeShort(getOutput(this), l);
					}
					// Encodes the payload array in place, one cursor step per byte, so a packet
					// with n payload bytes moves the cursor n + 3 times.
					if (isEncrypted(this)) {
						for (; index < data.length; index++) {
							data[index] = cipherByte(this, data[index]);
						}
					}
					DataOutputStream stream = getOutput(this);
					if (Renderer.guard() <= 0)
						stream.write(data);
					bytesSent = FieldAccessors.bytesSent(this) + (data.length + 5);
				} else {
					FieldAccessors.writeShort(getOutput(this), 0);
					bytesSent = FieldAccessors.bytesSent(this) + 5;
				}
				// Each packet is flushed as soon as it is written.
				FieldReaders.flush(getOutput(this));
			} catch (IOException e) {
				Collision.report(e);
			}
		}
	}

	public static void disconnect(PacketConnection connection) {
		// reset runs only when this guard check passes; releaseAndDisconnect goes through the same
		// path.
		if (FieldAccessors.guard() > 0) {
			connection.reset();
			return;
		}
	}

	static void sendPacket(PacketConnection connection, PacketBuffer command) {
		if (Clock.guard() >= 0)
			connection.writePacket(command);
	}

	private static byte getBufferPos(PacketConnection connection) {
		return FieldReaders.guard() <= 0 ? connection.bufferPos : (byte) 0;
	}

	static void setListener(PacketConnection connection, SocketLink h) {
		connection.listener = h;
	}

	static void setOutput(PacketConnection connection, DataOutputStream dataoutputstream) {
		connection.output = dataoutputstream;
	}

	static void releaseAndDisconnect(PacketConnection connection) {
		disconnect(connection);
	}

	static SocketLink getListener(PacketConnection connection) {
		return getHandler(connection);
	}

	static QueueWorker getQueue(PacketConnection connection) {
		return getWriteQueue(connection);
	}

	public static void clears() {
		// Clears the statics only; streams held by the dropped instances are not closed here.
		PacketConnection.enabled = false;
		PacketConnection.instance = null;
		PacketConnection.fallbackInstance = null;
		PacketConnection.keyTable = null;
		PacketConnection.sentCount = 0;
	}

	static {
		Static.regClass(31);
		cinitclone();
	}
}
