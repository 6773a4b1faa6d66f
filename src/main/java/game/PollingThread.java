/*
 * Background thread that rechecks a link once per second while Renderer.isRunning is true. It
 * looks up the session's port with Collision.lookupD, and only when nothing is found does it
 * reconnect GuardedAccess.link() to that port. How it reconnects depends on session record 5: a
 * matching name connects directly, while other cases first call callCloseMethodOnO with code 4 on
 * the slot found by findSlot.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;
import app.main.GameStateAccessors;

public final class PollingThread extends Thread {
	private static short[] slotTable;
	public static boolean running;

	/**
	 * Stops the polling loop only if Renderer.isRunning reads this flag, which is not shown here.
	 */
	public static void clears() {
		running = false;
		slotTable = null;
	}

	static {
		Static.regClass(5);
		cinitclone();
	}

	public static void cinitclone() {
		slotTable = new short[] {
			1631, 1639, 1652, 1634, 1652, 1639, 1650, 1817,
			1825, 1842, 1828, 1842, 1825, 1844
		};
		FieldAccessors.doNothingWithInt(5);
		if (AudioPlayer.guard() >= 0) {
		}
	}

	private static short[] getSlotTable() {
		return (Geometry.guard() > 0) ? null : slotTable;
	}

	// Index of the entry whose name matches, -1 if none
	private static int findSlot() {
		int slot = 0;
		if (FieldAccessors.guard() > 0) {
			slot = -1;
			int idx = 0;
			while (idx < GameStateAccessors.entries(Display2.session()).length) {
				// Names are normalized before comparison with entries 0 to 6, and the first match
				// ends the search.
				if (GuardedAccess.textMatches(Display2.normalizeName(GuardedAccess.entryName(GameStateAccessors.entries(Display2.session())[idx])), Geometry.decodeString(getSlotTable(), 0, 7, 1542))) {
					slot = idx;
					break;
				}
				idx++;
			}
		}
		return slot;
	}

	@Override
	public final void run() {
		try {
			int port = Display2.toPort(Clock.portOf(Display2.session()));
			while (Renderer.isRunning()) {
				Unit2 mux = Collision.lookupD(port);
				if (mux == null) {
					try {
						// Three cases: a matching record 5 connects at once. A null record gets a
						// close on the found slot, a 100 ms pause, then a connect. Any other
						// record is closed before and after the connect, with pauses between, both
						// times on the same slot.
						if (GuardedAccess.textMatches(Display2.normalizeName(GuardedAccess.entryName(GameStateAccessors.records(Display2.session())[5])), Clock.decodeString(getSlotTable(), 7, 7, 1856)) && GameStateAccessors.records(Display2.session())[5] != null) {
							FieldReaders.connect(GuardedAccess.link(), port);
						} else if (GameStateAccessors.records(Display2.session())[5] == null) {
							FieldAccessors.callCloseMethodOnO(GuardedAccess.link(), (byte)4, (byte)findSlot());
							FieldReaders.sleep(100L);
							FieldReaders.connect(GuardedAccess.link(), port);
						} else {
							byte slot = (byte)findSlot();
							FieldAccessors.callCloseMethodOnO(GuardedAccess.link(), (byte)4, slot);
							FieldReaders.sleep(100L);
							FieldReaders.connect(GuardedAccess.link(), port);
							FieldReaders.sleep(100L);
							FieldAccessors.callCloseMethodOnO(GuardedAccess.link(), (byte)4, slot);
						}
					} catch (Exception e) {
					}
				}
				// The one-second pause runs every cycle, including those where the lookup found an
				// entry.
				FieldReaders.sleep(1000L);
			}
		} catch (Exception e) {
		}
	}
}
