package game;

/**
 * Used by Accessors.readStateActive.
 * No copy holds this class; it has only the members those uses need.
 */
public class StateFlags {
    public static boolean active;
}
