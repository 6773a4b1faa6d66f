package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class Ranking extends Thread {

    public static boolean running;
    private static long lastNotified;
    private static short[] codes;

    static {
        Static.regClass(60);
        cinitclone();
    }

    public static void cinitclone() {
        codes = new short[]{2286, 2245, 2264, 2260, 5742, 2243, 2189, 2270, 2252, 2243, 2250, 2189, 2246, 2245, 2264, 2189, 1471, 1166, 7004, 1471, 1515, 1517, 1406, 1521, 1527, 1471};
        FieldAccessors.doNothingWithInt(24);
        // This early return has nothing after it, so the method ends the same way either way.
        if (GameHelper.computeHashCheck() < 0) return;
    }

    @Override
    public final void run() {
        try {
            // Polls every 100 ms until running is cleared or the guard turns positive.
            while (Accessors.hashGuard() <= 0 && running) {
                Unit2 target = null;
                // Only the first actor that is non-null, ready and open is announced each pass.
                for (int i = 0; i < Display2.sizeOf(GameStateAccessors.getDefaultItems()); i++) {
                    Unit2 e = (Unit2) Display2.elementAt(GameStateAccessors.getDefaultItems(), i);
                    if (e == null || !FieldAccessors.isReadyFor(e) || !Accessors.isOpen(e)) continue;
                    target = e;
                    break;
                }

                if (target != null) {
                    long now = Dispatch.now();
                    long last = 0;
                    // With nothing pending, last stays 0, so the one-second throttle is always
                    // passed.
                    if (Dispatch.guard() > 0) {
                        last = lastNotified;
                    }
                    if ((now - last) > 1000) {
                        int num = (FieldReaders.getDefault() - 1);
                        // A counter below 1 gives counter + 5 instead; for example, 0 gives 5.
                        if (num < 0) num = FieldReaders.getDefault() + 5;
                        GameHelper.notifyUser(FieldReaders.getStatusTable(), GameStateAccessors.stringOf(GameStateAccessors.append(GameStateAccessors.append(Geometry.appendInt(new StringBuilder(GuardedAccess.decode(getCodes(), 0, 16, 2221)), num), GuardedAccess.decode(getCodes(), 16, 10, 1439)), FieldAccessors.getName(target))), 0);
                        GameHelper.showMessage(GuardedAccess.newInstance(), num);
                        lastNotified = Dispatch.now();
                    }
                }

                FieldReaders.pause(100L);
            }
        } catch (Exception e) {
        }
    }

    private static short[] getCodes() {
        return GuardedAccess.guardState() > 0 ? codes : null;
    }

    public static void clears() {
        // Clearing running stops the loop within one poll.
        running = false;
        lastNotified = 0L;
        codes = null;
    }
}
