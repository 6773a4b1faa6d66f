/*
 * An item record with public slot, label, payload, flag and level fields, plus static helpers over
 * the shared collection from FieldAccessors.getFAObject(). findBySlotType and hasSlotType scan
 * that collection comparing FieldReaders.slotTypeOf, and saveSlot sends the item's slot type over
 * the root channel before passing the item to computeDigest. The static atlas and table are built
 * in cinitclone from decoded keys and dropped by clears.
 */
package game;

public final class ItemRegistry {
	public int slotId;

	public String label;

	public short[] payload;

	public int flags;

	public int level;

	private static short[] encodedKeys;

	public static Atlas atlas;

	public static CappedTable spriteSheet;

	static {
		game.Static.regClass(11);
		cinitclone();
	}

	public static void cinitclone() {
		encodedKeys = (new short[] { 2038, 1987, 2028, 2017, 2030, 1993, 2029, 2017, 2023, 2021, 1112, 1040, 1113, 1108, 1040, 1113, 1117, 1105, 1111, 1109, 1091, });
		app.main.FieldAccessors.doNothingWithInt(39);
		if (app.main.FieldAccessors.computeHashBase() >= 0) {
			{
				atlas = new Atlas(app.main.FieldAccessors.decode(getEncodedKeys(), 0, 10, 1920));
				spriteSheet = new CappedTable(Geometry.decode(getEncodedKeys(), 10, 11, 1072));
			}
		}

	}

	private static short[] getEncodedKeys() {
		short[] keys = null;
		if (game.main.Common.getMagicGate() >= 0) {
			{
				keys = encodedKeys;
			}
		}

		return keys;
	}

	public static void clears() {
		atlas = null;
		spriteSheet = null;
		encodedKeys = null;
	}

	/**
	 * Linear scan that returns the first element with a matching slot type. found is reset after
	 * each miss, so no match, or an empty collection, returns null.
	 */
	public static ItemRegistry findBySlotType(byte slotType) {
		ItemRegistry found = null;

		for (int index = 0; index < Geometry.sizeOf(app.main.FieldAccessors.getFAObject()); index++) {
			found = (ItemRegistry) Display2.getElementAt(app.main.FieldAccessors.getFAObject(), index);
			if (app.main.FieldReaders.slotTypeOf(found) == slotType) {
				break;
			}
			found = null;
		}

		return found;
	}

	/**
	 * Sends packet 194 carrying the slot type as one byte. Errors are reported rather than thrown,
	 * and computeDigest still runs afterwards even when the send failed.
	 */
	public static void saveSlot(ItemRegistry item) {
		GameState root = game.main.Common.getRoot();
		byte slotType = (byte) app.main.FieldReaders.slotTypeOf(item);
		PacketBuffer buffer = null;

		try {
			buffer = new PacketBuffer((byte) 194);
			GameHelper.writeByte(Geometry.getStream(buffer), slotType);
			app.main.GameStateAccessors.send(game.main.Common.getMagicGate() > 0 ? root.channel : null, buffer);
		} catch (Exception error) {
			Accessors.reportError(error);
		} finally {
			// Also called when the buffer could not be created.
			Geometry.release(buffer);
		}

		Display2.computeDigest(app.main.FieldAccessors.getFAObject(), item);
	}

	/**
	 * Same scan as findBySlotType, but it only reports whether a match exists; the int argument is
	 * compared directly with each slot type.
	 */
	public static boolean hasSlotType(int slotType) {
		boolean found = false;

		for (int index = 0; index < Geometry.sizeOf(app.main.FieldAccessors.getFAObject()); index++) {
			if (app.main.FieldReaders.slotTypeOf((ItemRegistry) Display2.getElementAt(app.main.FieldAccessors.getFAObject(), index)) == slotType) {
				found = true;
				break;
			}
		}

		return found;
	}
}
