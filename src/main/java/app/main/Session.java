package app.main;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getSessionStartTime,
 * getUserId, isLoggedIn, isSessionConnected, isSessionExpired, isSynced) and {@link game.Display2}
 * (getSession) read and call, and nothing else. No copy of the program holds this class.
 */
public class Session {
    public static long startTime;
    public static boolean connected;
    public static boolean loggedIn;
    public static int userId;
    public static boolean synced;
    public static boolean expired;
}
