/*
 * Background thread that calls Renderer.dispatch about every 250 ms while
 * GuardedAccess.isEnabled() holds, for at most Display2.getLimit() rounds. It then waits 300 ms,
 * resets finished and sends a text decoded from encodedNames (four shorts, key 1220) on the active
 * channel.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;

public final class Worker extends Thread {
    @Override
    public final void run() {
        // Any exception ends the thread quietly, skipping the final send.
        try {
            int iter = 0;

            // Example: a limit of 20 gives at most 20 dispatches, about five seconds of pauses.
            while (GuardedAccess.isEnabled() && iter < Display2.getLimit()) {
                Renderer.dispatch(GuardedAccess.getRoot(), (byte) 1, Geometry.requestValue());

                FieldReaders.pause(250L);
                ++iter;
            }

            FieldReaders.pause(300L);
            finished = false;
            Renderer.sendText(FieldReaders.activeChannel(),
                    Clock.decodeShorts(AudioPlayer.guardMode() >= 0 ? encodedNames : null, 0, 4, 1220), 0);
        } catch (Exception ignored) {
        }

    }

    public static boolean finished = false;

    private static short[] encodedNames;

    /**
     * Releases cached data.
     */
    public static void clears() {
        finished = false;

        encodedNames = null;
    }

    static {
        Static.regClass(58);
        cinitclone();
    }

    public static void cinitclone() {
        encodedNames = new short[]{1180, 1195, 1194, 1187};
        FieldAccessors.initSection(0);
        if (Display2.guardValue() <= 0) {
        }
    }
}
