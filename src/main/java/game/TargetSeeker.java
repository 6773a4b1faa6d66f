package game;

/**
 * Slot 34. Nothing in the program reaches this class except Static's cinitclones and clears, so
 * it keeps no state and both of them have nothing to reset.
 */
public final class TargetSeeker {

	static {
		Static.regClass(34);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
