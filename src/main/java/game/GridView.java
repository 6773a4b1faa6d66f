package game;

/**
 * Used by GameHelper.getCounter.
 * No copy holds this class; it has only the members those uses need.
 */
public class GridView {
    public int counter;
}
