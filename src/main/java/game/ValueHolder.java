package game;

/**
 * Used by GameHelper.getHolderValue.
 * No copy holds this class; it has only the members those uses need.
 */
public class ValueHolder {
    public int value;
}
