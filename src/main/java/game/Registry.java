/*
 * Holds registry state for the game: a catalog table built at class load, and lookup and store of
 * Record objects, keyed by a boxed short, in the table EventRouter.getRecords() returns. The
 * static block registers id 7 with Static before cinitclone runs, and clears drops both static
 * references.
 */
package game;

import app.main.FieldAccessors;
import app.main.GameStateAccessors;

public final class Registry {
    // Read only by app.main.GuardedAccess.getRegistryItems, which nothing calls.
    public static ObjectList items;
    public static CappedTable catalog;
    private static short[] encodedData;

    public static void cinitclone() { // static initializer
        encodedData = new short[]{3244, 3249, 3232, 3240, 3301, 3249, 3232, 3240, 3253, 3241, 3236, 3249, 3232};
        FieldAccessors.doNothingWithInt(79);
        if (EventRouter.getLayerCount() <= 0) {
            // Built only while the layer count is zero or below; otherwise catalog is left
            // unchanged.
            catalog = new CappedTable(FieldAccessors.decodeXorString(getEncodedData(), 0, 13, 3269));
        }
    }

    private static short[] getEncodedData() {
        // Returns null unless Accessors.hashGuard() is zero or below.
        return Accessors.hashGuard() <= 0 ? encodedData : null;
    }

    public static Record lookupItem(short key) {
        return (Record) GameStateAccessors.splitString(EventRouter.getRecords(), GameStateAccessors.boxShort(key));
    }

    public static void storeItem(Record record) {
        Renderer.store(EventRouter.getRecords(), GameStateAccessors.boxShort(GameStateAccessors.getKey(record)), record);
    }

    public static void clears() { // static cleanup
        catalog = null;
        encodedData = null;
    }

    static {
        Static.regClass(7);
        cinitclone();
    }
}
