package game;

/**
 * Used by Accessors.readScreenVisible.
 * No copy holds this class; it has only the members those uses need.
 */
public class ScreenState {
    public static boolean visible;
}
