package game;

/**
 * Holds what the accessor members of {@link game.Display2} (setRoute) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class Route {
    public void set(int[] values) {
    }
}
