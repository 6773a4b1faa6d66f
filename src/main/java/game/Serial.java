package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getSerial) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class Serial {
    public static Serial getInstance() {
        return null;
    }
}
