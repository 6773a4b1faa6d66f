package game;

/**
 * Used by GameHelper.getDialogCache.
 * No copy holds this class; it has only the members those uses need.
 */
public class DialogCache {
    private static DialogCache instance;

    public static DialogCache getInstance() {
        if (instance == null) {
            instance = new DialogCache();
        }
        return instance;
    }
}
