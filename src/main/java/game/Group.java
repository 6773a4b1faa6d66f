package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (findGroup, getGroupSize,
 * getGroupType) read and call, and nothing else. No copy of the program holds this class.
 */
public class Group {
    public int size;
    public byte type;

    public static Group find(ObjectList list, int index) {
        return null;
    }
}
