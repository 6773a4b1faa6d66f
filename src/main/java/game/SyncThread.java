package game;

/**
 * Slot 17. Nothing in the program reaches this class except Static's cinitclones and clears, so
 * it keeps no state and both of them have nothing to reset.
 */
public final class SyncThread {

	static {
		Static.regClass(17);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
