/*
 * ItemList is a Vector with a label. Its adding methods log a warning to the log stream once the
 * list already holds more than 1000 elements, then add the element anyway, so the list is not
 * capped. The warning text is decoded from slices of a static table and combined with the label
 * and the current size. The removal methods only forward to Vector under the same synchronized
 * lock.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

import java.util.Vector;

public final class ItemList extends Vector {
    /**
     * Put into the size warnings so that it is clear which list grew.
     */
    private String label;
    /**
     * Each warning is decoded from slices of this table, each slice with its own offset, length
     * and key: 0/44 and 44/6 for addElement, 50/44 and 94/6 for insertElementAt.
     */
    private static short[] widthTable;

    static { Static.regClass(3); cinitclone(); }
    public static void cinitclone() {
        widthTable = new short[]{
                678, 678, 678, 678, 678, 678, 678, 678, 678, 678,
                678, 678, 678, 678, 678, 678, 678, 678, 678, 678,
                678, 678, 678, 678, 678, 678, 678, 678, 678, 678,
                678, 678, 678, 678, 678, 678, 678, 678, 678, 678,
                678, 678, 678, 678, 2220, 2274, 2297, 2273, 2225, 2220,
                289, 289, 289, 289, 289, 289, 289, 289, 289, 289,
                289, 289, 289, 289, 289, 289, 289, 289, 289, 289,
                289, 289, 289, 289, 289, 289, 289, 289, 289, 289,
                289, 289, 289, 289, 289, 289, 289, 289, 289, 289,
                289, 289, 289, 289, 1909, 1851, 1824, 1848, 1896, 1909
        };
    }

    private ItemList() {}

    public ItemList(String label) {
        this.label = label;
    }

    /**
     * Returns null instead of the label when the guard fails.
     */
    private static String labelOf(ItemList list) {
        return GuardedAccessors.getState() < 0 ? list.label : null;
    }

    private static short[] widthTable() {
        return StaticFieldAccessors.getFlag() >= 0 ? widthTable : null;
    }

    @Override
    public final synchronized void addElement(Object element) {
        // The test is strict, so the warning first appears when 1001 elements are already present.
        // The message is the prefix, the label, the suffix and then the size.
        if (CommandRouter.sizeOf(this) > 1000)
            ValueAccessors.printLine(CommandRouter.getLogStream(), StaticFieldAccessors.formatText(FieldAccessor.appendInt(StateAccessors.appendText(StateAccessors.appendText(new StringBuffer(GuardedAccessors.decodeChars(widthTable(), 0, 44, 730)), labelOf(this)), ValueAccessors.xorToString(widthTable(), 44, 6, 2188)), CommandRouter.sizeOf(this))));
        super.addElement(element);
    }

    @Override
    public final synchronized void insertElementAt(Object element, int index) {
        if (CommandRouter.sizeOf(this) > 1000)
            ValueAccessors.printLine(CommandRouter.getLogStream(), StaticFieldAccessors.formatText(FieldAccessor.appendInt(StateAccessors.appendText(StateAccessors.appendText(new StringBuffer(Collision.xorToString(widthTable(), 50, 44, 349)), labelOf(this)), GuardedAccessors.decodeChars(widthTable(), 94, 6, 1877)), CommandRouter.sizeOf(this))));
        // The element is inserted whether or not the warning was printed.
        super.insertElementAt(element, index);
    }

    /**
     * Removals only forward to Vector and produce no logging.
     */
    @Override
    public final synchronized void removeAllElements() {
        super.removeAllElements();
    }

    @Override
    public final synchronized boolean removeElement(Object element) {
        return super.removeElement(element);
    }

    @Override
    public final synchronized void removeElementAt(int index) {
        super.removeElementAt(index);
    }

    /**
     * Nulls the message table; cinitclone rebuilds it.
     */
    public static void clears() {
        widthTable = null;
    }
}
