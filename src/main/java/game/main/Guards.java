package game.main;

/**
 * One constant guard, level(), which callers also reach as value(). Callers run their real code
 * only while it is positive.
 */
public final class Guards {

    public static int level() {
        int mask = 0x1ab9ab;
        String seed = "\u06e4\u06e0\u06e8";
        return mask ^ seed.hashCode();
    }

    public static int value() { return level(); }
}
