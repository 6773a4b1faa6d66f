package game;

/**
 * Used by GameHelper.getBytes and GameHelper.resetByteStore.
 * No copy holds this class; it has only the members those uses need.
 */
public class ByteStore {
    public static byte[] data;

    public static void reset() {
    }
}
