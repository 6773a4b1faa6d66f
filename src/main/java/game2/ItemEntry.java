/*
 * Pairs a NamedValue, taken by index from the current screen's named values, with a count.
 * getName() returns the item's text with a decoded marker replaced by the count written as a
 * number. codeTable holds that marker; it is filled by the static block and nulled by clears().
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class ItemEntry {
    public NamedValue item;
    public int count;
    public byte kind;
    public ItemEntry() {}
    /**
     * idx has to be a valid index into the current screen's named value array.
     */
    public ItemEntry(int idx, int amount) { count = amount; item = GuardedAccessors.namedValuesOf(CommandRouter.getCurrentScreen())[idx]; }
    /**
     * The replacement uses a null table when the guard value is negative.
     */
    public final String getName() { String name = FieldAccessor.textOf(GuardedAccessors.itemOf(this)); short[] table; if (Platform.guardValue() >= 0) table = codeTable; else table = null; return ValueAccessors.replace(name, StateAccessors.decode(table, 0, 1, 2387), StaticFieldAccessors.asString(new StringBuffer(ValueAccessors.numberText(ValueAccessors.countOf(this))))); }
    
    private static short[] codeTable;
    public static void clears() { codeTable = null; }
    static { Static.regClass(67); cinitclone(); }
    public static void cinitclone() {
        codeTable = new short[] { 2416 };
    }
}
