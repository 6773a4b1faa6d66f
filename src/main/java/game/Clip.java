package game;

/**
 * Holds what the accessor members of {@link game.Display2} (setClip) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class Clip {
    public static void set(int value, int value2, int value3, int value4) {
    }
}
