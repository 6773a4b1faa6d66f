/*
 * Keeps a named Hashtable whose put, remove and clear each run inside a lock on the table itself.
 * Once the table already holds more than 1000 entries, put also prints a line that includes the
 * table's name. The check runs before the insert and never refuses it, so the table keeps growing
 * past that mark.
 */
package game;

import java.util.Hashtable;

import app.main.Checks;
import app.main.FieldAccessors;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class CappedTable extends Hashtable {

	/**
	 * Read only when put builds its size message.
	 */
	private String name;

	static {
		Static.regClass(10);
		cinitclone();
	}

	public CappedTable(String name) {
		this.name = name;
	}

	@Override
	public final void clear() {
		synchronized (this) {
			super.clear();
		}
	}

	@Override
	public final Object put(Object key, Object value) {
		synchronized (this) {
			// warn when the table grows beyond 1000 entries
			if (GameHelper.sizeOf(this) > 1000)
				GuardedAccess.printLine(EventRouter.getOut(), FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.decodeText(getEncodedStrings(), 0, 49, 2787)), Checks.status() >= 0 ? (this.name) : null)));
			return super.put(key, value);
		}
	}

	@Override
	public final Object remove(Object key) {
		synchronized (this) {
			return super.remove(key);
		}
	}

	public static void clears() {
		encodedStrings = null;
	}

	/*---------------------------------------------------------- auto init */

	public final static void cinitclone() {
		encodedStrings = new short[]{2731, 2722, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2755, 2701, 2690, 2702, 2694, 2782, 2755};
	}

	private static short encodedStrings[];

	/**
	 * Returns the shared array only when hashGuard() is negative; otherwise callers receive null.
	 */
	private static short[] getEncodedStrings() {
		return Accessors.hashGuard() < 0 ? CappedTable.encodedStrings : null;
	}
}
