package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getLabelText) read and call,
 * and nothing else. No copy of the program holds this class.
 */
public class Label {
    public String text;
}
