package game;

/**
 * Slot 104. Sees each text the world screen shows (GameScreen3.applyText) before it is queued.
 */
public final class BotThread2 {

	/** Read through Accessors.readBotPaused. */
	public static boolean paused;

	static {
		Static.regClass(104);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Hands the text to Settings.checkSpecialMessage, which looks for the server notices the
	 * automation reacts to. The text itself is left as it is.
	 */
	public static void handleInput(String text) {
		Settings.checkSpecialMessage(text);
	}

	public static void clears() {
		paused = false;
	}
}
