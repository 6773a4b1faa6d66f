package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (isOnline) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class Status {
    public static boolean online;
}
