package game;

import java.io.InputStream;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (deleteData, loadData) and
 * {@link game.Display2} (clearStorage, copyText, openStreamFor) read and call, and nothing else.
 * No copy of the program holds this class.
 */
public class Storage {
    public static byte[] load(String name) {
        return RecordManager.loadBytes(name);
    }

    public static void delete(String name) {
        RecordManager.deleteRecords(name);
    }

    public static void save(String text, String text2, int value) {
    }

    public static InputStream open(String text) {
        return null;
    }

    public static void clear() {
        RecordManager.deleteAllStores();
    }
}
