package app.main;

/**
 * Static gateway behind one constant guard, getLevel(), which callers also read under many other
 * names. Each forward runs only while the guard is positive; otherwise it returns null or does
 * nothing.
 */
public final class AudioPlayer {

    /**
     * The result is fixed for a given build: String.hashCode is defined by the Java spec over the
     * chars, so the XOR with the mask yields the same positive int on every run. Only its sign
     * matters to the callers.
     */
    public static int getLevel() {
        int mask = 0x1AB5CC;
        String seed = "\u06e3\u06de\u06e6";
        return mask ^ seed.hashCode();
    }

    public static int checkState() { return getLevel(); }
    public static int gate() { return getLevel(); }
    public static int gateCheck() { return getLevel(); }
    public static int getActiveCount() { return getLevel(); }
    public static int getCount() { return getLevel(); }
    public static int getSetting() { return getLevel(); }
    public static int getState() { return getLevel(); }
    public static int getStatus() { return getLevel(); }
    public static int getVolume() { return getLevel(); }
    public static int guard() { return getLevel(); }
    public static int guardMode() { return getLevel(); }
    public static int guardState() { return getLevel(); }
    public static int guardValue() { return getLevel(); }
    public static int hashGuard() { return getLevel(); }
    public static int isPlaying() { return getLevel(); }
    public static int playerState() { return getLevel(); }
    public static int readyState() { return getLevel(); }
    public static int state() { return getLevel(); }
    public static int volume() { return getLevel(); }

    public static String decode(short[] data, int offset, int length, int key) { return getLevel() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeAudioString(short[] data, int offset, int length, int key) { return getLevel() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeChars(short[] data, int offset, int length, int key) { return getLevel() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeChunk(short[] data, int offset, int length, int key) { return getLevel() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeShorts(short[] data, int offset, int length, int key) { return getLevel() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeString(short[] data, int offset, int length, int key) { return getLevel() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeText(short[] data, int offset, int length, int key) { return getLevel() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }

    /**
     * No copy holds the sound code that this call reaches, so it passes the guard and plays
     * nothing.
     */
    public static void play(int sound) {
        if (getLevel() > 0) {
        }
    }
}
