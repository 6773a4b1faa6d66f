package game;

/**
 * Used by Accessors.readRowTable.
 * No copy holds this class; it has only the members those uses need.
 */
public class RowTable {
    public static int[] table;
}
