package game;

/**
 * Used by Accessors.dispatchIntPair.
 * No copy holds this class; it has only the members those uses need.
 */
public class Navigator {
    public static void walkTo(int col, int row) {
    }
}
