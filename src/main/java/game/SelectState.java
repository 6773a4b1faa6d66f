package game;

/**
 * Used by GameHelper.isSelectedState.
 * No copy holds this class; it has only the members those uses need.
 */
public class SelectState {
    public static boolean selected;
}
