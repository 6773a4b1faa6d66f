package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getCurrentLanguage) read and
 * call, and nothing else. No copy of the program holds this class.
 */
public class Language {
    public static Language current;
}
