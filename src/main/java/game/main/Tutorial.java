package game.main;

import game.Static;

/**
 * Slot 87. Nothing in the program reaches this class except Static's cinitclones and clears, so
 * it keeps no state and both of them have nothing to reset.
 */
public final class Tutorial {

	static {
		Static.regClass(87);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
