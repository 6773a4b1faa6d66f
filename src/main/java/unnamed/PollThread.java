/*
 * Background thread that polls about once per second while the static running flag is set. When no
 * pending target qualifies and the player's state is 0, it sends command (1, 8) to the cell store.
 * When one qualifies and the player's state is non-zero, it sends (1, 0). clears() sets running to
 * false, which ends the loop at its next check.
 */
package unnamed;

public final class PollThread extends Thread {
    public static boolean running;
    private static short[] pollTable;

    public PollThread() {
    }

    private static boolean hasPending() {
        if (main.GuardedAccess.checkState() <= 0) {
            return false;
        } else {
            boolean isPending = false;
            // A target qualifies when it has a non-zero state and a positive count, its lowercased
            // name does not contain the string decoded from pollTable, and its count differs from
            // the negation of the player's count. The scan stops at the first match.
            for (int loop = 0; loop < Display2.sizeOf(main.GuardedAccessor.getPendingList()); loop++) {
                Target window;
                if ((window = (Target)Display2.elementOf(main.GuardedAccessor.getPendingList(), loop)) != null &&
                 Display2.stateOf(window) != 0 && Display2.countOf(window) > 0) {
                    String windowName = main.FieldAccessors.toLowerStr(main.SafeAccess.getNameOf(window));
                    if (Collision.indexOf(windowName, main.GuardedAccessor.decodeChars(Collision.loadState() < 0 ? pollTable : null, 0, 2, 1803)) == -1 &&
                      Display2.countOf(window) != -Display2.countOf(Display2.getPlayer())) {
                        isPending = true;
                        break;
                    }
                }
            }

            return isPending;
        }
    }

    @Override
    public final void run() {
        boolean isRunning = false;
        try {
            do {
                isRunning = main.GuardedAccess.checkState() >= 0 ? running : false;
                if (!isRunning) {
                    break;
                }
                // hasPending is evaluated separately for each branch, so the list can change
                // between the two checks within one pass.
                if (!hasPending() && Display2.stateOf(Display2.getPlayer()) == 0) {
                    Clock.sendCommand(main.GuardedAccess.getCellStore(), (byte)1, (byte)8);
                }
                if (hasPending() && Display2.stateOf(Display2.getPlayer()) != 0) {
                    Clock.sendCommand(main.GuardedAccess.getCellStore(), (byte)1, (byte)0);
                }
                // If the sleep is interrupted or any call throws, the catch below ends the thread
                // without retrying.
                main.FieldAccessors.sleepMillis(1000L);
            } while (true);
        } catch (Exception exception) {
            return;
        }
    }

    public static void clears() {
        running = false;
        pollTable = null;
    }

    public static void cinitclone() {
        pollTable = (new short[] {
            1562, 6604
        });
        main.SafeAccess.setupSlot(4);
        if (main.GuardedAccess.checkState() < 0) {
            return;
        } else {
            return;
        }
    }

    static  {
        Static.regClass(21);
        cinitclone();
    }
}
