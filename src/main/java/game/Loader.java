package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (isLoaded, load) read and
 * call, and nothing else. No copy of the program holds this class.
 */
public class Loader {
    public static boolean loaded;

    public static void load() {
    }
}
