package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (isStrictRules) read and call,
 * and nothing else. No copy of the program holds this class.
 */
public class Rules {
    public static boolean strict;
}
