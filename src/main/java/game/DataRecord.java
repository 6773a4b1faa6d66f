package game;

/**
 * Used by GameHelper.getKeyOf and GameHelper.getRecordAt.
 * No copy holds this class; it has only the members those uses need.
 */
public class DataRecord {
    public int key;
}
