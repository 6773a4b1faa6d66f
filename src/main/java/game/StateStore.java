package game;

/**
 * Holds what the accessor members of {@link game.Display2} (resetState) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class StateStore {
    public static void reset() {
    }
}
