package unnamed;

/**
 * Background poller that runs while running is set and the salt code is positive. About every 500
 * ms it calls handleElapsed with the pending value once the interval has passed since the last
 * time.
 */
public final class MonitorThread extends Thread {
    public static boolean running;

    @Override
    public final void run() {
        try {
            // running starts false, so it must be set before start() or the loop exits
            // immediately; clears() stops it at the next check.
            while (GameAccessors.getSaltCode() > 0 && running) {
                if (main.FieldAccessors.elapsedSince(Accessors2.getLastTime()) >= main.FieldAccessors.getInterval()) {
                    GameAccessors.handleElapsed(main.FieldAccessors.getPending());
                }

                main.FieldAccessors.sleep(500L);
            }
        } catch (Exception ex) {
            // the monitor stops on any error
        }
    }

    static {
        Static.regClass(98);
        cinitclone();
    }

    public static void cinitclone() {
        main.SafeAccess.registerInit(3);
        if (main.Platform.guardFlag() >= 0) {
        }
    }

    public static void clears() {
        running = false;
    }
}
