package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (showGameNotice, showNotice)
 * read and call, and nothing else. No copy of the program holds this class.
 */
public class Notifier {
    public static void show(int first, int second, int third, int fourth) {
    }

    public static void showFor(int first, Game game, int second) {
    }
}
