package game;

/**
 * Slot 81. Nothing in the program reaches this class except Static's cinitclones and clears, so
 * it keeps no state and both of them have nothing to reset.
 */
public final class MenuScreen4 {

	static {
		Static.regClass(81);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
