package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (replaceText) read and call,
 * and nothing else. No copy of the program holds this class.
 */
public class TextFormat {
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
