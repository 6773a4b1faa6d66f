package game;

import app.main.FieldAccessors;

/**
 * Holds a text value obtained at class initialization.
 */
public final class InfoHolder {
    public static String info;

    static {
        Static.regClass(92);
        cinitclone();
    }

    public static void cinitclone() {
        // Fetched once at class initialization; stays null unless computeHashBase() is positive.
        info = FieldAccessors.computeHashBase() > 0 ? RemoteFetcher.fetch() : null;
    }

    /**
     * Releases cached data.
     */
    public static void clears() {
        info = null;
    }
}
