package game;

/**
 * Holds what the accessor members of {@link game.Display2} (playMusic) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class Music {
    public static void play() {
    }
}
