package game;

/**
 * Used by GameHelper.isPaused.
 * No copy holds this class; it has only the members those uses need.
 */
public class PauseState {
    public static boolean paused;
}
