package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getDisplayHeight,
 * getDisplayWidth) read and call, and nothing else. No copy of the program holds this class.
 */
public class Display {
    public static int width;
    public static int height;
}
