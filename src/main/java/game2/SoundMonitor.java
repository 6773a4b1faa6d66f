/*
 * Runs as a background thread that checks the actor list about once a second while the running
 * flag is set. needsAttention() looks for a non-null actor with non-zero flags and a positive
 * group, whose name lacks a decoded marker, and whose group is not the negation of the player's
 * group. Depending on that result and the player's flags, run() sends command (1, 8) or (1, 0) to
 * the session. clears() stops the loop by clearing running.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class SoundMonitor extends Thread {
    public static boolean running;
    
    public SoundMonitor() {
        super();
    }
    
    private static boolean needsAttention() {
        boolean found = false;
        if (ValueAccessors.guardValue() > 0) {
            for (int i = 0; i < ConfigAccess.count(StateAccessors.actors()); i++) {
                Actor2 item = (Actor2) ConfigAccess.itemAt(StateAccessors.actors(), i);
                if (item != null && ConfigAccess.flagsOf(item) != 0) {
                    if (ConfigAccess.groupOf(item) > 0) {
                        String name = FieldAccessor.textOf(StaticFieldAccessors.nameIdOf(item));
                        if (GuardedAccess.indexOf(name, StateAccessors.decode(getCodeTable(), 0, 2, 1803)) == -1) {
                            // Actors whose group equals the negation of the player's group are
                            // never counted.
                            if (ConfigAccess.groupOf(item) != -ConfigAccess.groupOf(ConfigAccess.getPlayer())) {
                                found = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return found;
    }
    
    @Override
    public final void run() {
        try {
            // The loop ends when running is cleared or the guard value is negative, and it is
            // checked once per pass after the one-second sleep.
            while (ValueAccessors.guardValue() >= 0 ? running : false) {
                // needsAttention() is evaluated separately for each branch, so the actor list can
                // change between the two checks; at most one command per pass has its conditions
                // met at the moment it is tested.
                if (!needsAttention() && ConfigAccess.flagsOf(ConfigAccess.getPlayer()) == 0)
                    GameAccessors.sendCommand(ValueAccessors.getSession(), (byte) 1, (byte) 8);
                if (needsAttention() && ConfigAccess.flagsOf(ConfigAccess.getPlayer()) != 0)
                    GameAccessors.sendCommand(ValueAccessors.getSession(), (byte) 1, (byte) 0);
                // Any exception, including an interrupted sleep, ends the thread silently.
                FieldAccessor.sleep(1000L);
            }
        } catch (Exception e) {
        }
    }
    
    public static void clears() {
        running = false;
        codeTable = null;
    }
    
    private static short[] codeTable;
    private static short[] getCodeTable() { if (GuardedAccess.guardValue() < 0) return codeTable; return null; }
    static { Static.regClass(21); cinitclone(); }
    public static void cinitclone() {
        codeTable = new short[] { 1562, 6604 };
        StaticFieldAccessors.checkpoint(4);
        if (ValueAccessors.guardValue() >= 0) {}
    }
}
