package game;

/**
 * Slot 121. Holds the time of the last sweep, which Accessors.readLastTick reads.
 */
public final class Sweeper {

	public static long lastTick;

	static {
		Static.regClass(121);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		lastTick = 0L;
	}
}
