package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getSession, session) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class Sessions {
    public static Session current;
}
