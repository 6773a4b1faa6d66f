package game;

/**
 * Slot 123. Nothing in the program reaches this class except Static's cinitclones and clears, so
 * it keeps no state and both of them have nothing to reset.
 */
public final class HeartbeatThread {

	static {
		Static.regClass(123);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
