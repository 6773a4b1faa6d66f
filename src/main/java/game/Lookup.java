package game;

/**
 * Holds what the accessor members of {@link game.Display2} (lookup) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class Lookup {
    public static int get(int value) {
        return 0;
    }
}
