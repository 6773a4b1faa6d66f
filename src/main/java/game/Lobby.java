package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getLobbyLimit, getLobbyNames,
 * isLobbyActive) read and call, and nothing else. No copy of the program holds this class.
 */
public class Lobby {
    public static String[] names;
    public static int limit;

    public static boolean isActive() {
        return false;
    }
}
