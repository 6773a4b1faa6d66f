package app.main;

/**
 * Guarded helpers. Each member compares this class's guard against zero before it forwards the
 * call; otherwise it returns null.
 */
public final class Checks {

    /**
     * The result is fixed for a given build: String.hashCode is defined by the Java spec over the
     * chars, so the XOR with the mask yields the same positive int on every run.
     */
    public static int status() {
        int mask = 0x1AAF8E;
        String seed = "\u06e1\u06e8\u06e3";
        return mask ^ seed.hashCode();
    }

    public static String decodeString(short[] data, int offset, int length, int key) { return status() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
}
