/*
 * A Hashtable that carries a label and wraps clear, put and remove in a block synchronized on the
 * table itself. When the table already holds more than 1000 entries, put prints a warning with the
 * label to the log stream, then stores the value anyway.
 */
package game2;

import java.io.PrintStream;
import java.util.Hashtable;

import game2.main.GameUtil;
import app.main2.Platform;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class SyncTable extends Hashtable {
    private static short[] xorTable;
    /**
     * Used only in the warning text, to show which table has grown large.
     */
    private String label;

    public SyncTable(String label) {
        this.label = label;
    }

    @Override
    public final void clear() {
        synchronized (this) {
            super.clear();
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        Object previous;
        synchronized (this) {
            // The check runs before the insert, so the put that adds entry 1001 is silent, while
            // every later put logs, replacements included.
            if (GuardedAccessors.size(this) > 1000) {
                PrintStream stream = CommandRouter.getLogStream();
                StringBuffer buffer = new StringBuffer(GuardedAccessors.decodeChars(getXorTable(), 0, 49, 2787));
                // The label is read only while Platform.level() is non-negative; otherwise null is
                // appended.
                String name = Platform.level() >= 0 ? this.label : null;
                GameUtil.printLine(stream, StaticFieldAccessors.toText(ValueAccessors.appendText(buffer, name)));
            }

            previous = super.put(key, value);
        }
        return previous;
    }

    @Override
    public final Object remove(Object key) {
        Object removed;
        synchronized (this) {
            removed = super.remove(key);
        }
        return removed;
    }

    private static short[] getXorTable() {
        return Collision.isLocked() < 0 ? xorTable : null;
    }

    public static void cinitclone() {
        xorTable = new short[]{2731, 2722, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2755, 2701, 2690, 2702, 2694, 2782, 2755};
    }

    public static void clears() {
        xorTable = null;
    }

    static {
        Static.regClass(10);
        cinitclone();
    }
}
