package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getNodeFlags) read and call,
 * and nothing else. No copy of the program holds this class.
 */
public class Node {
    public int flags;
}
