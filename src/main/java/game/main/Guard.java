package game.main;

import app.main.GuardedAccess;

/**
 * Static gateway methods behind one constant guard, check(), which callers also reach as
 * accessLevel(). Each one forwards only while the guard is positive; otherwise it returns null.
 */
public final class Guard {

    public static int check() {
        int mask = 0x1aafba;
        String seed = "\u06e1\u06e8\u06e2";
        return mask ^ seed.hashCode();
    }

    public static int accessLevel() { return check(); }

    public static String decode(short[] data, int offset, int length, int key) { return check() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
}
