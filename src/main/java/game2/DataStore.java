package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;

public final class DataStore
{
	public static SyncTable rootStore;

	// Encoded string table
	private static short[] keyCodes;

	static
	{
		Static.regClass(127);
		cinitclone();
	}

	public static void cinitclone() {
		keyCodes = new short[]{2449, 2452, 2444, 2446, 2443, 2443};
		StaticFieldAccessors.register(97);
		if(StaticFieldAccessors.checkIndex() > 0)
		{
			// rootStore is created only when the index check is positive. Otherwise it stays null.
			rootStore = new SyncTable(Geometry.decodeXorChars(getKeyCodes(), 0, 6, 2503));
		}
	}

	private static short[] getKeyCodes() {
		return FieldAccessor.checkOffset() <= 0? keyCodes: null;
	}

	/**
	 * Records are looked up by a boxed short key. putRecord stores under the record's weight, so
	 * the index passed here must match that weight.
	 */
	public static SlotData getRecord(short index) {
		return (SlotData) StateAccessors.markStream(ConfigAccess.records(), StateAccessors.boxShort(index));
	}

	public static void putRecord(SlotData e) {
		GuardedAccessors.store(ConfigAccess.records(), StateAccessors.boxShort(GuardedAccess.getWeight(e)), e);
	}

	public static void clears() {
		rootStore = null;
		keyCodes = null;
	}
}
