package game;

/**
 * Slot 49. The play-state flag that Actor and GameScreen3 clear, and the two values Accessors
 * reads.
 */
public final class Sound2 {

	/** Cleared when the player is lifted off the top of the screen, and when the sound timer ends. */
	public static boolean playing;

	/** Read through Accessors.readSoundEnabled. */
	public static boolean enabled;

	/** Read through Accessors.readSoundTable. */
	public static CappedTable table;

	static {
		Static.regClass(49);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		playing = false;
		enabled = false;
		table = null;
	}
}
