package game;

/**
 * Plain holder for a column and a row. Both fields are public and mutable.
 */
public final class ItemPosition {

    public int col;
    public int row;
}
