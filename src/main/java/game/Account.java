package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getAccountId, getAccountLevel,
 * getAccountName, isLoggedIn) read and call, and nothing else. No copy of the program holds this
 * class.
 */
public class Account {
    public static int id;
    public static int level;
    public static String name;

    public static boolean isLoggedIn() {
        return false;
    }
}
