package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getViewportTop) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class Viewport {
    public static int top;
}
