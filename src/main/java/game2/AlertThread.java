/*
 * Runs a background poll that, while running is set and guardValue() stays at or below zero, scans
 * the default item collection every 100 ms for the first Actor2 that is non-null, ready and open.
 * When one is found and enough time has passed, it builds a message from two codes segments, a
 * counter-derived number and the target's label, hands it to notifyUser and showMessage, and
 * stamps lastNotified. Any exception ends the thread quietly.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StaticFieldAccessors;
import app.main2.StateAccessors;
import app.main2.ValueAccessors;

public final class AlertThread extends Thread {

    /**
     * Read on every pass; setting it false ends the loop after the current sleep.
     */
    public static boolean running;
    private static long lastNotified;
    private static short[] codes;

    static {
        Static.regClass(60);
        cinitclone();
    }

    public static void cinitclone() {
        codes = new short[]{2286, 2245, 2264, 2260, 5742, 2243, 2189, 2270, 2252, 2243, 2250, 2189, 2246, 2245, 2264, 2189, 1471, 1166, 7004, 1471, 1515, 1517, 1406, 1521, 1527, 1471};
        StaticFieldAccessors.initSlot(24);
        if (GuardedAccessors.isPending() < 0) return;
    }

    @Override
    public final void run() {
        try {
            while (GuardedAccess.guardValue() <= 0 && running) {
                Actor2 target = null;
                for (int i = 0; i < ConfigAccess.sizeOf(StateAccessors.getDefaultItems()); i++) {
                    Actor2 e = (Actor2) ConfigAccess.elementAt2(StateAccessors.getDefaultItems(), i);
                    if (e == null || !StaticFieldAccessors.isReadyFor(e) || !GuardedAccess.isOpen(e)) continue;
                    target = e;
                    break;
                }

                if (target != null) {
                    long now = GameAccessors.now();
                    long last = 0;
                    if (GameAccessors.pendingCount() > 0) {
                        last = lastNotified;
                    }
                    // last stays 0 unless pendingCount() is positive, so lastNotified only limits
                    // notices to one per 1000 units of now() while work is pending.
                    if ((now - last) > 1000) {
                        int num = (FieldAccessor.getCounter() - 1);
                        // A counter of 0 gives -1, which is replaced by counter + 5, so the number
                        // becomes 5.
                        if (num < 0) num = FieldAccessor.getCounter() + 5;
                        GuardedAccessors.notifyUser(FieldAccessor.getStatusTable(), StateAccessors.toText(ValueAccessors.append(ValueAccessors.append(CommandRouter.appendInt(new StringBuilder(FieldAccessor.decodeChars(getCodes(), 0, 16, 2221)), num), GuardedAccess.xorToString(getCodes(), 16, 10, 1439)), StaticFieldAccessors.getLabelFor(target))), 0);
                        ConfigAccess.showMessage(ValueAccessors.newInstance(), num);
                        lastNotified = GameAccessors.now();
                    }
                }

                FieldAccessor.sleep(100L);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns codes only when gateValue() is positive, otherwise null.
     */
    private static short[] getCodes() {
        return ValueAccessors.gateValue() > 0 ? codes : null;
    }

    public static void clears() {
        running = false;
        lastNotified = 0L;
        codes = null;
    }
}
