package game;

/**
 * Used by GameHelper.getRecordAt.
 * No copy holds this class; it has only the members those uses need.
 */
public class RecordTable {
    public static DataRecord[] records;

    public static DataRecord get(int index) {
        return records[index];
    }
}
