package game;

/**
 * Used by GameHelper.getFlags and GameHelper.getGroupOf.
 * No copy holds this class; it has only the members those uses need.
 */
public class FlagList {
    public int flags;
    public int group;
}
