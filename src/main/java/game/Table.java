package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getFirstRow,
 * getTableCapacity, getTableSize) read and call, and nothing else. No copy of the program holds
 * this class.
 */
public class Table {
    public int size;
    public int capacity;

    public Row first() {
        return null;
    }

    public int size() {
        return size;
    }

    public Object put(Object key, Object value) {
        return null;
    }
}
