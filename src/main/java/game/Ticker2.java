/*
 * A background thread that checks once a second, while running is true, whether any other unit is
 * pending, and reports to the root through Dispatch.sendStatus. Status 8 is sent when nothing is
 * pending and the player's flag is 0; status 0 is sent when something is pending and the flag is
 * nonzero. The loop ends when running is false, when GuardedAccess.getMagicGate is negative, or on
 * any exception. clears stops it by resetting running.
 */
package game;

public final class Ticker2 extends Thread {
    public static boolean running;
    private static short[] tickData;
    
    /**
     * A unit is pending when it is in the unit list and has a nonzero flag, positive power, a
     * lower-cased name without the decoded tickData text, and power other than the negative of the
     * player's. Returns false when getMagicGate is zero or less.
     */
    private static boolean hasPending() {
        boolean b = false;
        if (app.main.GuardedAccess.getMagicGate() > 0) {
            b = false;
            for (int i = 0; i < StaticHelpers.sizeOf(app.main.GameStateAccessors.getUnitList()); ++i) {
                final Unit2 unit2;
                if ((unit2 = (Unit2)StaticHelpers.getItemAt(app.main.GameStateAccessors.getUnitList(), i)) != null && StaticHelpers.getFlagValue(unit2) != 0 && StaticHelpers.getPower(unit2) > 0) {
                    final String lowerCase = app.main.FieldReaders.lowerCase(app.main.FieldAccessors.getUnitName(unit2));
                    short[] data;
                    if (Accessors.hashGuard() < 0) {
                        data = Ticker2.tickData;
                    }
                    else {
                        data = null;
                    }
                    if (Accessors.indexOfStr(lowerCase, app.main.GameStateAccessors.xorShortsToString(data, 0, 2, 1803)) == -1 && StaticHelpers.getPower(unit2) != -StaticHelpers.getPower(StaticHelpers.getPlayerActor())) {
                        b = true;
                        break;
                    }
                }
            }
        }
        return b;
    }
    
    @Override
    public final void run() {
        try {
            while (true) {
                boolean b;
                if (app.main.GuardedAccess.getMagicGate() >= 0) {
                    b = Ticker2.running;
                }
                else {
                    b = false;
                }
                if (!b) {
                    return;
                }
                // hasPending is evaluated separately for each check, so the unit list can change
                // between them, and both sends or neither may happen in one pass.
                if (!hasPending() && StaticHelpers.getFlagValue(StaticHelpers.getPlayerActor()) == 0) {
                    Dispatch.sendStatus(app.main.GuardedAccess.getRoot(), (byte)1, (byte)8);
                }
                if (hasPending() && StaticHelpers.getFlagValue(StaticHelpers.getPlayerActor()) != 0) {
                    Dispatch.sendStatus(app.main.GuardedAccess.getRoot(), (byte)1, (byte)0);
                }
                app.main.FieldReaders.pause(1000L);
            }
        }
        catch (Exception ex) {
            return;
        }
    }
    
    static {
        Static.regClass(21);
        cinitclone();
    }
    
    public static void cinitclone() {
        Ticker2.tickData = new short[] { 1562, 6604 };
        app.main.FieldAccessors.doNothingWithInt(4);
        if (app.main.GuardedAccess.getMagicGate() >= 0) {}
    }
    
    public static void clears() {
        Ticker2.running = false;
        Ticker2.tickData = null;
    }
}
