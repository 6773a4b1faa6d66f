package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getEventCode) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class Event {
    public int code;
}
