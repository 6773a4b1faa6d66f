package game;

/**
 * Slot 44. Sees each command of the world screen's text input before GameScreen3.onResult acts
 * on it.
 */
public final class CommandHandler {

	static {
		Static.regClass(44);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * True when the command was handled here and GameScreen3 must not act on it. No copy of the
	 * program holds a command this class takes over, so every command is left to the screen.
	 */
	public static boolean applyInput(String command) {
		return false;
	}

	public static void clears() {
	}
}
