/*
 * Vector subclass whose add and insert overrides take the instance lock and check the count
 * reported by Geometry.sizeOf. When it is over 1000 they print a message built from two decoded
 * slices of the static table, the label and that count, then add the element anyway. The remove
 * overrides only wrap the superclass call in the same lock. cinitclone fills the table from the
 * static initializer, and clears sets it to null.
 */
package unnamed;

import java.util.Vector;
import main.FieldAccessors;
import main.GuardedAccess;
import main.HandlerList;
import main.SafeAccess;

// Synchronized vector that logs a warning once it grows past 1000 elements
public final class Label extends Vector {
    private static short[] encoded; // encoded string data

    private String label;

    static {
        Static.regClass(3);
        cinitclone();
    }

    public static void cinitclone() {
        encoded = new short[] {
            678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678,
            678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678,
            2220, 2274, 2297, 2273, 2225, 2220,
            289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289,
            289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289,
            1909, 1851, 1824, 1848, 1896, 1909,
        };
    }

    /**
     * Only code inside this class can use this constructor; it leaves label null.
     */
    private Label() {}

    public Label(String label) {
        this.label = label;
    }

    /**
     * Returns null instead of the label when Renderer.check() is not negative.
     */
    private static String getLabel(Label list) {
        return (Renderer.check() < 0) ? list.label : null;
    }

    private static short[] getTableOrder() {
        return (SafeAccess.check() >= 0) ? Label.encoded : null;
    }

    @Override
    public final void addElement(Object obj) {
        synchronized (this) {
            // The count is read before the element is added, so if sizeOf reports 1001 the message
            // prints and the new element still goes in.
            if (Geometry.sizeOf(this) > 1000) {
                HandlerList.printLine(Geometry.standardOut(),
                        SafeAccess.bufferToString(GuardedAccess.appendInt(FieldAccessors.appendString(
                        FieldAccessors.appendString(new StringBuffer(Renderer.decode(getTableOrder(), 0, 44, 730)),
                        getLabel(this)), HandlerList.decode(getTableOrder(), 44, 6, 2188)), Geometry.sizeOf(this))));
            }
            // Runs whether or not the message printed; the limit never rejects an element.
            super.addElement(obj);
        }
    }

    @Override
    public final void insertElementAt(Object obj, int idx) {
        synchronized (this) {
            if (Geometry.sizeOf(this) > 1000) {
                HandlerList.printLine(Geometry.standardOut(),
                        SafeAccess.bufferToString(GuardedAccess.appendInt(FieldAccessors.appendString(
                        FieldAccessors.appendString(new StringBuffer(Collision.decode(getTableOrder(), 50, 44, 349)),
                        getLabel(this)), Renderer.decode(getTableOrder(), 94, 6, 1877)), Geometry.sizeOf(this))));
            }
            super.insertElementAt(obj, idx);
        }
    }

    @Override
    public final void removeAllElements() {
        // Vector's own methods already lock the instance, so this block re-enters the same monitor
        // and every override shares one lock.
        synchronized (this) {
            super.removeAllElements();
        }
    }

    @Override
    public final boolean removeElement(Object obj) {
        synchronized (this) {
            return super.removeElement(obj);
        }
    }

    @Override
    public final void removeElementAt(int idx) {
        synchronized (this) {
            super.removeElementAt(idx);
        }
    }

    public static void clears() {
        encoded = null;
    }
}
