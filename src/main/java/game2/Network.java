/*
 * Runs as a background thread that dispatches the current command for the current source
 * repeatedly, then clears the finished flag and stores a four-character decoded string into the
 * cache at position 0.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class Network extends Thread {
    public static boolean finished;
    private static short[] encodedChars;

    public static void clears() {
        finished = false;
        encodedChars = null;
    }

    @Override
    public final void run() {
        // Any exception from dispatch, sleep, decode or store ends run silently. If it is thrown
        // before the reset, finished keeps its previous value.
        try {
            int i = 0;
            // Dispatches every 250 ms while isFlagged holds, for at most getAttemptLimit attempts.
            // A limit of zero or less skips dispatching entirely.
            while (ValueAccessors.isFlagged() && i < ConfigAccess.getAttemptLimit()) {
                GuardedAccessors.dispatch(ValueAccessors.currentSource(), (byte) 1, CommandRouter.currentCommand());
                FieldAccessor.sleep(250L);
                i++;
            }
            FieldAccessor.sleep(300L);
            finished = false;
            Cache cache = FieldAccessor.getCache();
            short[] chars = Platform.platformCheck() >= 0 ? encodedChars : null;
            GuardedAccessors.store(cache, GameAccessors.decode(chars, 0, 4, 1220), 0);
        } catch (Exception unused) {
        }
    }

    static {
        Static.regClass(58);
        cinitclone();
    }

    public static void cinitclone() {
        encodedChars = new short[]{1180, 1195, 1194, 1187};
        StaticFieldAccessors.prepare(0);
        if (ConfigAccess.configCheck() <= 0) {
        }
    }
}
