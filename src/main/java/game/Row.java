package game;

/**
 * Used by GameHelper.getRowOwner, GameHelper.isFlagSet and GameHelper.getRowValue.
 * No copy holds this class; it has only the members those uses need.
 */
public class Row {
    public Unit2 owner;
    public boolean flagged;
    public int value;
}
