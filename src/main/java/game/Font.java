package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getFont) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class Font {
    public static Font get(byte code) {
        return null;
    }
}
