package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getTagText) read and call,
 * and nothing else. No copy of the program holds this class.
 */
public class Tag {
    public String text;

    public int value;
    public int extra;
}
