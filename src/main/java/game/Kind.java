package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getCellKind, getCellOf,
 * getKindCode) read and call, and nothing else. No copy of the program holds this class.
 */
public class Kind {
    public byte code;
}
