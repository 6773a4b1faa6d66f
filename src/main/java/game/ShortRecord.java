package game;

/**
 * Used by GameHelper.getShortArray, GameHelper.getRecordCount and GameHelper.isAllowedIndex.
 * No copy holds this class; it has only the members those uses need.
 */
public class ShortRecord {
    public short[] values;
    public int count;

    public static boolean isAllowed(int index) {
        return false;
    }
}
