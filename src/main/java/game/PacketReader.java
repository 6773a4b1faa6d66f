/*
 * Reads framed packets from one PacketConnection until the connection closes or a read fails. Each
 * frame starts with a type byte, which is decrypted once the connection is encrypted. Seven types
 * carry a three-byte length and all others a two-byte length. The payload is read in chunks,
 * decrypted and wrapped in a PacketBuffer. A packet whose hash value is -27 installs the
 * connection's xor key, sets the encrypted flag and stores server values, while other packets go
 * to the listener. When the loop ends, the listener gets the connection's active state and the
 * connection may be released.
 */
package game;

import app.main.Checks;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameMidlet;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.GameScreen;

public final class PacketReader implements Runnable {

	static {
		Static.regClass(30);
		cinitclone();
	}

	/**
	 * The stored connection is what every connectionOf call in run returns.
	 */
	PacketReader(PacketConnection target) {
		this.connection = target;
	}

	@Override
	public final void run() {

		// Leaves only through break: when the connection closes, when a frame read throws, or when
		// printing a handling error fails.
		while (true) {
			PacketBuffer packet;
			try {

				if (!EventRouter.isOpen(connectionOf(this)))
					break;

				byte header = EventRouter.readSignedByte(StaticHelpers.openInputStream(connectionOf(this))); // read header of packet
				byte type;

				if (isEstablished(connectionOf(this)))
					type = decryptByte(connectionOf(this), header);
				else
					type = header;

				// These seven type values take the three-byte length branch below.
				if (type != -32 && type != -66 && type != 11 && type != -67 && type != -74 && type != -87 && type != 66) { // two byte length
					int length;

					if (isEstablished(connectionOf(this))) {
						byte high = EventRouter.readSignedByte(StaticHelpers.openInputStream(connectionOf(this)));
						byte low = EventRouter.readSignedByte(StaticHelpers.openInputStream(connectionOf(this)));
						// The & 0xff stops sign extension of the signed bytes: decrypted high 0x01
						// and low 0x2C give 256 + 44 = 300.
						length = (decryptByte(connectionOf(this), high) & 0xff) << 8 | decryptByte(connectionOf(this), low) & 0xff;
					} else
						length = Clock.readLength(StaticHelpers.openInputStream(connectionOf(this)));

					// allocate buffer that's big as packet
					byte payload[] = new byte[length];
					int start = 0;
					int receivedBytes = 0;

					// Stops once length bytes have arrived or readBytes returns -1. On -1 the
					// partly filled payload is still wrapped, and a zero length skips the loop
					// entirely.
					while (receivedBytes != -1 && start < length) {

						receivedBytes = EventRouter.readBytes(StaticHelpers.openInputStream(connectionOf(this)), payload, start, length - start);

						if (receivedBytes > 0) {
							start += receivedBytes;

							PacketConnection current = connectionOf(this);
							// Each chunk adds the running total plus 5, so chunks of 100 and 50
							// add 105 and then 155.
							current.timeout = GameStateAccessors.timeoutOf(current) + (start + 5);
							int remaining = GameStateAccessors.timeoutOf(Clock.currentConnection()) + FieldAccessors.sentCountOf(Clock.currentConnection());

							// Splits the total into whole kilobytes and one tenth digit, so 2560
							// gives 2 and (512 / 102) = 5.
							GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(new StringBuffer(GuardedAccess.formatNumber(remaining / 1024)), Accessors.decodeShorts(getEncodedStrings(), 18, 1, 2150)), (remaining % 1024) / 102), FieldReaders.readHeaderBytes(getEncodedStrings(), 19, 2, 776));
						}
					}

					if (isEstablished(connectionOf(this)))
						for (int i = 0; i < payload.length; i++)
							payload[i] = decryptByte(connectionOf(this), payload[i]);

					packet = new PacketBuffer(type, payload);
				} else { // three byte length

					// In this branch the length bytes always pass through decryptByte, even before
					// the encrypted flag is set.
					byte low = decryptByte(connectionOf(this), EventRouter.readSignedByte(StaticHelpers.openInputStream(connectionOf(this))));
					byte middle = decryptByte(connectionOf(this), EventRouter.readSignedByte(StaticHelpers.openInputStream(connectionOf(this))));
					byte high = decryptByte(connectionOf(this), EventRouter.readSignedByte(StaticHelpers.openInputStream(connectionOf(this))));
					// Each signed byte is shifted by 128 into 0..255, with the low byte first. For
					// example, low -128, middle -127 and high -128 give (1 + (0 << 8)) << 8 + 0 =
					// 256.
					int length = (middle + 128 + (high + 128 << 8) << 8) + (low + 128);

					byte payload[] = new byte[length];
					int offset = 0;
					int next = 0;

					while (next != -1 && offset < length) {

						next = EventRouter.readBytes(StaticHelpers.openInputStream(connectionOf(this)), payload, offset, length - offset);

						if (next > 0) {
							offset += next;
							PacketConnection current = connectionOf(this);
							current.timeout = GameStateAccessors.timeoutOf(current) + (offset + 5);
							int size2 = GameStateAccessors.timeoutOf(Clock.currentConnection()) + FieldAccessors.sentCountOf(Clock.currentConnection());
							GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(new StringBuffer(GuardedAccess.formatNumber(size2 / 1024)), Accessors.decodeShorts(getEncodedStrings(), 15, 1, 365)), (size2 % 1024) / 102), EventRouter.decodeString(getEncodedStrings(), 16, 2, 1726));
						}
					}

					if (isEstablished(connectionOf(this)))
						for (int i1 = 0; i1 < payload.length; i1++)
							payload[i1] = decryptByte(connectionOf(this), payload[i1]);

					packet = new PacketBuffer(type, payload);
				}
			} catch (Exception e) {
				// A failed frame read ends the reader without dispatching the partial packet.
				break;
			}

			try {
				// Packets with this hash value are handled here and never reach the listener.
				if (EventRouter.getHashValueOf(packet) == -27) {

					PacketBuffer buf = packet;

					if (FieldAccessors.computeHashBase() >= 0) {
						byte count = EventRouter.readSignedByte(GameHelper.getBuffer(buf));
						// The first byte gives the key length. A negative value throws, and the
						// catch below prints the error and keeps reading.
						connectionOf(this).buffer = new byte[count];

						for (int i = 0; i < count; i++)
							StaticHelpers.getNames(connectionOf(this))[i] = EventRouter.readSignedByte(GameHelper.getBuffer(buf));

						// Builds a running xor in place, so the bytes 3, 5, 6 become 3, 6, 0.
						for (int i = 0; i < StaticHelpers.getNames(connectionOf(this)).length - 1; i++)
							StaticHelpers.getNames(connectionOf(this))[i + 1] ^= StaticHelpers.getNames(connectionOf(this))[i];

						// From now on isEstablished can report true, so later headers, lengths and
						// payloads are decrypted.
						connectionOf(this).encrypted = true;

						// The text, the int and the flag byte are read in this fixed order from
						// the same buffer.
						GameMidlet.serverText = StaticHelpers.readText(GameHelper.getBuffer(buf));

						GameMidlet.serverValue = GuardedAccess.readIntValue(GameHelper.getBuffer(buf));

						GameMidlet.serverFlag = EventRouter.readSignedByte(GameHelper.getBuffer(buf)) != 0 ? true : false;

						GuardedAccess.printLine(EventRouter.getOut(), FieldAccessors.toStringBuffer(EventRouter.appendBoolean(new StringBuffer(Clock.decodeXorString(getEncodedStrings(), 0, 15, 2286)), StaticHelpers.getFlag())));

						if (EventRouter.isActive(connectionOf(this)) && StaticHelpers.getFlag() && FieldAccessors.computeHashBase() > 0) {
							GameScreen.resetScreen();
						}
					}

					continue;
				}

				// hand the incoming packet to the listener
				Listener listener = StaticHelpers.getListener(connectionOf(this));
				if (GuardedAccess.getMagicGate() > 0)
					listener.setModel(packet);
				continue;
			} catch (Exception e) {
				try {
					// A failure while handling a packet is printed and the loop moves on. Only a
					// failure in printing itself reaches the break below.
					Accessors.printTrace(e);
					continue;
				} catch (Exception e2) {
				}
			}
			break;
		}

		// Runs when the loop ended while the connection still reports open, such as after a read
		// exception.
		if (EventRouter.isOpen(connectionOf(this))) {
			if (StaticHelpers.getListener(connectionOf(this)) != null) {

				// more than 500 ms since the last activity
				long now = Clock.now();
				PacketConnection current = connectionOf(this);
				long lastActivity = Checks.status() >= 0 ? current.lastActivity : 0L;

				// Recent activity leads to setFlag through GuardedAccess, and older activity leads
				// to setSelectable. Both receive the connection's active state.
				if (now - lastActivity > 500L) {
					Listener listener = StaticHelpers.getListener(connectionOf(this));
					boolean active = EventRouter.isActive(connectionOf(this));
					if (FieldReaders.guardCode() < 0)
						listener.setSelectable(active);
				} else
					GuardedAccess.setFlag((StaticHelpers.getListener(connectionOf(this))), EventRouter.isActive(connectionOf(this)));
			}

			// When a watcher exists the method returns here, releasing the connection first if
			// computeHash is not positive.
			SocketLink watcher = FieldAccessors.computeHashBase() > 0 ? PacketConnection.getListener(connectionOf(this)) : null;
			if (watcher != null) {

				if (StaticHelpers.computeHash() <= 0)
					PacketConnection.releaseAndDisconnect(connectionOf(this));
				return;
			}
		}
	}

	/*---------------------------------------------------------- helper */

	private static byte decryptByte(PacketConnection connection, byte val) {
		// Yields 0 instead of the xor result whenever getHashValue is positive.
		return EventRouter.getHashValue() <= 0 ? PacketConnection.xorByte(connection, val) : 0;
	}

	private static boolean isEstablished(PacketConnection connection) {
		return FieldReaders.guardCode() < 0 ? (connection.encrypted) : false;
	}

	private static PacketConnection connectionOf(PacketReader reader) {
		return Checks.status() >= 0 ? reader.connection : null;
	}

	private static short[] getEncodedStrings() {
		return FieldAccessors.computeHashBase() >= 0 ? PacketReader.encodedStrings : null;
	}

	private PacketConnection connection;

	public final static void cinitclone() {
		encodedStrings = new short[]{2183, 2205, 2254, 2189, 2177, 2176, 2176, 2187, 2189, 2202, 2202, 2254, 2268, 2259, 2254, 323, 1781, 1756, 2120, 835, 874};
	}

	private static short encodedStrings[];

	public final static void clears() {
		PacketReader.encodedStrings = null;
	}
}
