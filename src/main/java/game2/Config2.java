/*
 * Holds a device id that the class initializer fetches as HTTP text only when stateCheck is
 * positive and otherwise sets to null.
 */
package game2;

import app.main2.StaticFieldAccessors;

public final class Config2 {
    public static String deviceId;

    public static void clears() {
        deviceId = null;
    }

    static {
        Static.regClass(92);
        cinitclone();
    }

    public static void cinitclone() {
        String fetched = null;
        if (StaticFieldAccessors.stateCheck() > 0) {
            fetched = HttpTextFetcher.fetchText();
        }
        deviceId = fetched;
    }
}
