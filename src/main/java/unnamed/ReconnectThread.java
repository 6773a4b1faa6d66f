/*
 * Runs as a background thread that checks every second whether the local player's actor can still
 * be found, and rejoins by player id when it cannot. The rejoin path depends on session slot 5: it
 * may reconnect directly, or send command 4 with an index from findFreeSlot before and after
 * reconnecting. It stops when the connection drops or an id lookup, actor lookup or sleep throws.
 * Errors during a rejoin attempt are ignored, and the next pass tries again.
 */
package unnamed;

public final class ReconnectThread extends Thread {
    public static boolean stopRequested;
    private static short[] codeTable;

    static {
        Static.regClass(5);
        cinitclone();
    }

    public static void cinitclone() {
        // Two 7-entry segments, decoded with different keys: entries 0 to 6 are used by
        // findFreeSlot and entries 7 to 13 by the slot 5 check in run.
        codeTable = new short[]{1631, 1639, 1652, 1634, 1652, 1639, 1650, 1817, 1825, 1842, 1828, 1842, 1825, 1844};
        main.SafeAccess.notifyInit(5);
        boolean z = main.Platform.guardLevel() >= 0;
        if ((z ? 1 : 0) != 0) {
        }
    }

    /**
     * Gives the table only when guardIndex() is zero or negative, and null otherwise.
     */
    private static short[] getCodeTable() {
        short[] table = codeTable;
        return CommandHandler.guardIndex() <= 0 ? table : null;
    }

    @Override
    public final void run() {
        int playerId;
        try {
            // The id is read once before the loop; if it cannot be read, the thread ends without
            // trying to reconnect.
            playerId = Accessors2.getPlayerId(GameAccessors.getPlayer(Accessors2.getSession()));
        } catch (Exception e) {
            return;
        }
        while (true) {
            Actor2 d;
            try {
                if (!GameAccessors2.isConnected()) {
                    return;
                }
                d = Accessors.findByIndex(playerId);
            } catch (Exception e) {
                break;
            }
            // A found actor means the player is still present, so this pass only sleeps.
            if (d == null) {
                try {
                    // Slot 5 holding the expected name reconnects directly; an empty slot 5 sends
                    // command 4 first, and any other occupant gets command 4 both before and after
                    // the reconnect.
                    if (main.GuardedAccess.matches(Accessors2.normalize(main.GuardedAccess.nameOf(main.GuardedAccessor.getSlots(Accessors2.getSession())[5])), GameAccessors.xorShortsToString(ReconnectThread.getCodeTable(), 7, 7, 1856))
                            && main.GuardedAccessor.getSlots(Accessors2.getSession())[5] != null) {
                        main.FieldAccessors.reconnect(main.GuardedAccess.getConnection(), playerId);
                    } else if (main.GuardedAccessor.getSlots(Accessors2.getSession())[5] == null) {
                        main.SafeAccess.sendCommand(main.GuardedAccess.getConnection(), (byte)4, (byte)ReconnectThread.findFreeSlot());
                        // The 100 ms pauses separate the command from the reconnect request on the
                        // same connection.
                        main.FieldAccessors.sleep(100L);
                        main.FieldAccessors.reconnect(main.GuardedAccess.getConnection(), playerId);
                    } else {
                        byte freeIdx = (byte)ReconnectThread.findFreeSlot();
                        main.SafeAccess.sendCommand(main.GuardedAccess.getConnection(), (byte)4, freeIdx);
                        main.FieldAccessors.sleep(100L);
                        main.FieldAccessors.reconnect(main.GuardedAccess.getConnection(), playerId);
                        main.FieldAccessors.sleep(100L);
                        main.SafeAccess.sendCommand(main.GuardedAccess.getConnection(), (byte)4, freeIdx);
                    }
                } catch (Exception e) {
                }
            }
            try {
                main.FieldAccessors.sleep(1000L);
            } catch (Exception e) {
                break;
            }
        }
    }

    // Index of the session entry whose name matches the decoded code, or -1 if there is none.
    private static int findFreeSlot() {
        int slotIdx;
        if (main.SafeAccess.guardValue() > 0) {
            slotIdx = -1;
            for (int index = 0; index < main.GuardedAccessor.getEntries(Accessors2.getSession()).length; index++) {
                if (main.GuardedAccess.matches(Accessors2.normalize(main.GuardedAccess.nameOf(main.GuardedAccessor.getEntries(Accessors2.getSession())[index])), CommandHandler.decodeChars(ReconnectThread.getCodeTable(), 0, 7, 1542))) {
                    slotIdx = index;
                    break;
                }
            }
        } else {
            slotIdx = 0;
        }
        return slotIdx;
    }

    /**
     * Clears the table; cinitclone must run again before getCodeTable can return it.
     */
    public static void clears() {
        stopRequested = false;
        codeTable = null;
    }
}
