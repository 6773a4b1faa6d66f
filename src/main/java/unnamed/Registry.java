/*
 * Builds a shared BoundedTable from a 13-entry short array when the class loads, and routes item
 * lookups and stores through the table from Geometry.itemTable(), keyed by the boxed item id.
 * clears() nulls both static references, so textLayout stays null until cinitclone() runs again.
 */
package unnamed;

import main.GuardedAccessor;
import main.SafeAccess;

public final class Registry {

	static {
		Static.regClass(7);
		cinitclone();
	}

	private static short[] getEncodedText() {

  		if (Collision.guardValue() <= 0) return Registry.encodedText;
		return null;
	}
	private static short[] encodedText;

	public static void cinitclone() {
		encodedText = new short[] {3244, 3249, 3232, 3240, 3301, 3249, 3232, 3240, 3253, 3241, 3236, 3249, 3232 };
		SafeAccess.markInit(79);
		if (Geometry.guardValue() > 0) return;
		// Skipped when Geometry.guardValue() is positive, which leaves textLayout null; otherwise
		// all 13 shorts are decoded from index 0.
		textLayout = new BoundedTable(SafeAccess.decode(getEncodedText(), 0, 13, 3269));
		return;
	}

	public static BoundedTable textLayout;

	public static ItemData lookupEntry(short key) {
		return (ItemData) GuardedAccessor.lookup(Geometry.itemTable(), GuardedAccessor.boxKey(key));
	}
	public static void storeEntry(ItemData entry) {
		Renderer.store(Geometry.itemTable(), GuardedAccessor.boxKey(GuardedAccessor.itemIdOf(entry)), entry);
	}
	public static void clears() {
		textLayout = null;
		encodedText = null;

	}

}
