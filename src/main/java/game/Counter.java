package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getIndex) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class Counter {
    public int value;

    public int quantity;
    public int bonus;
}
