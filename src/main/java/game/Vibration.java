package game;

/**
 * Holds what the accessor members of {@link game.Display2} (vibrate) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class Vibration {
    public static void start(int value) {
    }
}
