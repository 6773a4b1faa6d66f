package game;

/**
 * Holds what the accessor members of {@link game.Display2} (resetCache) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class Cache {
    public static void reset() {
    }

    public static Atlas entries;
}
