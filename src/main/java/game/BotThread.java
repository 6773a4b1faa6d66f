package game;

/**
 * Slot 27. State of the automation that Accessors and FieldAccessors read, the per-frame call from
 * GameCanvas, and the check of outgoing chat text for local commands.
 */
public final class BotThread {

	/** Read through Accessors.readSavedName. */
	public static String savedName;

	/** Read through Accessors.readStatusLabel. */
	public static String statusLabel;

	/** Read through Accessors.readLastSyncTime. */
	public static int lastSyncTime;

	/** Read through FieldAccessors.isAutoMode. */
	public static boolean autoModeA;

	/** Read through FieldAccessors.getBotDelay. */
	public static int delay;

	static {
		Static.regClass(27);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Called by GameCanvas once a frame. No copy of the program holds what it loaded, so it does
	 * nothing.
	 */
	public static void loadSettings() {
	}

	/**
	 * Reached through Accessors.resetCy. No copy of the program holds its body, so it does nothing.
	 */
	public static void periodicUpdate() {
	}

	/**
	 * True when the chat text starts with one of the automation's command words: the command is
	 * then run here by Settings.handleChatCommand, and the caller does not send the text.
	 */
	public static boolean isBlocked(String text) {
		if (!Settings.startsWithKeyword(text)) {
			return false;
		}
		Settings.handleChatCommand(text);
		return true;
	}

	public static void clears() {
		savedName = null;
		statusLabel = null;
		lastSyncTime = 0;
		autoModeA = false;
		delay = 0;
	}
}
