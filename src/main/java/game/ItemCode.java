package game;

/**
 * Used by GameHelper.getCodeByte.
 * No copy holds this class; it has only the members those uses need.
 */
public class ItemCode {
    public byte code;
}
