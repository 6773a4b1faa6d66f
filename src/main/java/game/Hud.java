package game;

/**
 * Slot 112. Called once by GameScreen3.init.
 */
public final class Hud {

	static {
		Static.regClass(112);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * No copy of the program holds what this updated, and nothing reads a value it could set, so
	 * it does nothing.
	 */
	public static void update() {
	}

	public static void clears() {
	}
}
