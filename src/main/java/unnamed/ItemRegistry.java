/*
 * Keeps a shared BoundedTable of PlayerData, built with a decoded name, and stores and finds
 * entries by a short key. getEntry and putEntry both convert keys with GuardedAccessor.keyOf, so a
 * record put under its short field is found by that same short.
 */
package unnamed;

public final class ItemRegistry {
    public static BoundedTable registry;
    private static short[] itemTable;

    static {
        Static.regClass(127);
        cinitclone();
    }

    public static void cinitclone() {
        itemTable = new short[]{2449, 2452, 2444, 2446, 2443, 2443};
        main.SafeAccess.notifyInit(97);
        // The table is built only when guardValue() is positive; otherwise registry keeps its
        // previous value.
        if (main.SafeAccess.guardValue() > 0) {
            registry = new BoundedTable(CommandHandler.decodeChars(ItemRegistry.getItemTable(), 0, 6, 2503));
        }
    }

    /**
     * Returns the table while FieldAccessors.guardState() is zero or negative and null otherwise.
     */
    private static short[] getItemTable() {
        short[] table = itemTable;
        return main.FieldAccessors.guardState() <= 0 ? table : null;
    }

    public static PlayerData getEntry(short key) {
        BoundedTable tbl = Accessors2.getRegistryTable();
        return (PlayerData)main.GuardedAccessor.get(tbl, main.GuardedAccessor.keyOf(key));
    }

    public static void putEntry(PlayerData data) {
        BoundedTable tbl = Accessors2.getRegistryTable();
        // The key comes from the record's own short field, not from the caller.
        GameAccessors2.put(tbl, main.GuardedAccessor.keyOf(Accessors.getShortField(data)), data);
    }

    public static void clears() {
        registry = null;
        itemTable = null;
    }
}
