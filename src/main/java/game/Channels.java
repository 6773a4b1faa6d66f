package game;

/**
 * Used by GameHelper.getChannelTable and GameHelper.getGridTable.
 * No copy holds this class; it has only the members those uses need.
 */
public class Channels {
    public static int[] table;
    public static int[][] grid;
}
