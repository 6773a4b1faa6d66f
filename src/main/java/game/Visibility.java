package game;

/**
 * Used by GameHelper.isHidden.
 * No copy holds this class; it has only the members those uses need.
 */
public class Visibility {
    public static boolean hidden;
}
