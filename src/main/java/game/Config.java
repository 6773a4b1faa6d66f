package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getConfigEntries,
 * getConfigVersion) read and call, and nothing else. No copy of the program holds this class.
 */
public class Config {
    public static int version;
    public static ObjectList entries;
}
