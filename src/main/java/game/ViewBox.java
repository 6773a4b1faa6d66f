package game;

/**
 * Used by GameHelper.getYOf.
 * No copy holds this class; it has only the members those uses need.
 */
public class ViewBox {
    public int y;
}
