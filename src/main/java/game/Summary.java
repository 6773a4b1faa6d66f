package game;

/**
 * Used by GameHelper.processItems.
 * No copy holds this class; it has only the members those uses need.
 */
public class Summary {
    public boolean stackable;
}
