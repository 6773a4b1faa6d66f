package game;

/**
 * Used by GameHelper.getSizeOf and GameHelper.getTotalOf.
 * No copy holds this class; it has only the members those uses need.
 */
public class ItemGroup {
    public int size() {
        return 0;
    }

    public int total() {
        return 0;
    }
}
