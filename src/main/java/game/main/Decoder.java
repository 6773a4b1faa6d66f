package game.main;

import app.main.GuardedAccess;

/**
 * Static gateway methods behind one constant guard, guard(). Each one forwards only while the
 * guard is positive; otherwise it returns null.
 */
public final class Decoder {

    public static int guard() {
        int mask = 0x1ac559;
        String seed = "\u06e7\u06e1\u06e4";
        return mask ^ seed.hashCode();
    }

    public static String decode(short[] data, int offset, int length, int key) { return guard() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
}
