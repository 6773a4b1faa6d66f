/*
 * Background thread that loops while the static running flag is set, scanning the unit list for
 * the first flagged unit that needs a notice. running must be true before start; clearing it stops
 * the loop at its next check. A found unit triggers a message naming it and a slot, and the root's
 * index moves to that slot, spaced at least one second apart. Any exception ends the thread
 * silently.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class NotificationThread
        extends Thread {
    public static boolean running;
    /**
     * Time of the last posted notice; 0 after clearStatics, so the first notice can go out at
     * once.
     */
    private static long lastNotifyTime;
    private static short[] stringTable;

    public static void initStaticArrays() {
        stringTable = new short[]{2286, 2245, 2264, 2260, 5742, 2243, 2189, 2270, 2252, 2243, 2250, 2189, 2246, 2245, 2264, 2189, 1471, 1166, 7004, 1471, 1515, 1517, 1406, 1521, 1527, 1471};
        FieldAccessors.doNothingWithInt(24);
        if (GameHelper.isConfigLoaded() < 0) {
        }
    }

    private static short[] getStringTable() {
        if (GuardedAccess.getMagicGate() > 0) {
            return stringTable;
        }
        return null;
    }

    // Polls every 100 ms and posts a notice about the first matching unit at most once a second.
    @Override
    public final void run() {
        try {
            while (true) {
                boolean active;
                // running is read only when hashGuard is not positive; otherwise the thread treats
                // itself as stopped and returns.
                if (Accessors.hashGuard() <= 0) {
                    active = running;
                } else {
                    active = false;
                }
                if (!active) {
                    return;
                }
                Unit2 unit;
                int n = 0;
                while (true) {
                    if (n >= StaticHelpers.sizeOf(GameStateAccessors.getUnitList())) {
                        unit = null;
                        break;
                    }
                    unit = (Unit2) StaticHelpers.itemAt(GameStateAccessors.getUnitList(), n);
                    if (unit != null && FieldAccessors.isFlagged(unit) && Accessors.needsNotice(unit)) break;
                    ++n;
                }
                if (unit != null) {
                    long now = Dispatch.getTimeMillis();
                    long last;
                    // When Dispatch's pending count is not positive, last counts as 0 and the
                    // spacing check passes.
                    if (Dispatch.pendingCount() > 0) {
                        last = lastNotifyTime;
                    } else {
                        last = 0L;
                    }
                    if (now - last > 1000L) {
                        // Takes the slot before the current one, wrapping to current + 5: current
                        // 0 gives 5, current 3 gives 2.
                        int previous = FieldReaders.getCurrentSlot() - 1;
                        int slot = previous;
                        if (previous < 0) {
                            slot = FieldReaders.getCurrentSlot() + 5;
                        }
                        // Message text is a decoded prefix, the slot number, a decoded separator
                        // and the unit's name.
                        GameHelper.addMessage(FieldReaders.getMessageBox(),
                                GameStateAccessors.asString(GuardedAccess.append(GuardedAccess.append(EventRouter.append(new StringBuilder(FieldReaders.buildStringFromXor(NotificationThread.getStringTable(), 0, 16, 2221)),
                                slot), Accessors.decodeShorts(NotificationThread.getStringTable(), 16, 10, 1439)), FieldAccessors.getName(unit))), 0);
                        StaticHelpers.setIndex(GuardedAccess.getRoot(), slot);
                        // The time is read again after posting, so the next notice is spaced from
                        // when this one was sent.
                        lastNotifyTime = Dispatch.getTimeMillis();
                    }
                }
                FieldReaders.pause(100L);
            }
        }
        catch (Exception exception) {
            return;
        }
    }

    /**
     * Stops the loop on its next check and resets the timestamp and table.
     */
    public static void clearStatics() {
        running = false;
        lastNotifyTime = 0L;
        stringTable = null;
    }

    static {
        Static.regClass(60);
        initStaticArrays();
    }
}
