package game;

/**
 * Used by GameHelper.isActiveFlag and GameHelper.resetActiveState.
 * No copy holds this class; it has only the members those uses need.
 */
public class ActiveState {
    public static boolean active;

    public static void reset() {
    }
}
