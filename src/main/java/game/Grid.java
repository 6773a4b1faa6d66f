package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getCells) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class Grid {
    public short[] cells;

    public Entry entry;

    public static void clear() {
    }
}
