package game;

/**
 * Used by GameHelper.isPlaying.
 * No copy holds this class; it has only the members those uses need.
 */
public class PlayState {
    public static boolean playing;
}
