package app.main;

/**
 * Guarded helpers. Each member compares this class's guard against zero before it forwards the
 * call; otherwise it returns null.
 */
public final class TextCodec {

    /**
     * The result is fixed for a given build: String.hashCode is defined by the Java spec over the
     * chars, so the XOR with the mask yields the same positive int on every run.
     */
    public static int guard() {
        int mask = 0x1AC190;
        String seed = "\u06e6\u06e2\u06e0";
        return mask ^ seed.hashCode();
    }

    public static String decode(short[] data, int offset, int length, int key) { return guard() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
}
