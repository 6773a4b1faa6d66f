/*
 * Creates a CappedTable at class init, named by text decoded from slotTable. Also reads and writes
 * SpriteRecord items in Display2.itemTable, with both methods building keys through
 * GameStateAccessors.boxKey.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;

public final class ItemStore {
	public static CappedTable store;
	private static short[] slotTable;

	/**
	 * Drops the table and its name data; nothing here rebuilds them except another cinitclone
	 * call.
	 */
	public static void clears() {
		store = null;
		slotTable = null;
	}

	static {
		Static.regClass(127);
		cinitclone();
	}

	public static void cinitclone() {
		slotTable = new short[] {
			2449, 2452, 2444, 2446, 2443, 2443
		};
FieldAccessors.doNothingWithInt(97);
		if (FieldAccessors.guard() > 0) {
			String tableName = Geometry.decodeString(getSlotTable(), 0, 6, 2503);
			store = new CappedTable(tableName);
		}
	}

	private static short[] getSlotTable() {
		short[] result = null;
		if (FieldReaders.guard() <= 0) {
			result = slotTable;
		}
		return result;
	}

	/**
	 * The slot is boxed the same way saveItem boxes an item's id, so a saved item is found under
	 * that id.
	 */
	public static SpriteRecord loadItem(short slot) {
		return (SpriteRecord)GameStateAccessors.tableGet(Display2.itemTable(), GameStateAccessors.boxKey(slot));
	}

	public static void saveItem(SpriteRecord item) {
		Renderer.tablePut(Display2.itemTable(), GameStateAccessors.boxKey(Collision.itemId(item)), item);
	}
}
