package game;

/**
 * Plain holder for a column and a row. Both fields are public and mutable.
 */
public final class ItemPosition {
    /** Read only by the first commit's game.Accessors.readTotal, which nothing calls; no copy declares it. */
    public int value;

    public int col;
    public int row;
}
