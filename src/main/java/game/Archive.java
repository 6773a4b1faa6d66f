package game;

import java.io.DataInputStream;

/**
 * Holds what the accessor members of {@link game.Display2} (closeArchive, getArchiveData,
 * getEntry, getInput) read and call, and nothing else. No copy of the program holds this class.
 */
public class Archive {
    public DataInputStream input;
    public Entry entry;
    public byte[] data;

    public static void close(Archive archive) {
    }
}
