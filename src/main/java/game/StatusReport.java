package game;

/**
 * Slot 109. Draws the automation's status over the world screen once its HUD is drawn.
 */
public final class StatusReport {

	static {
		Static.regClass(109);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Called by GameScreen3 after the HUD bars. Settings.drawStatus draws the status lines, and
	 * only while they are shown.
	 */
	public static void writeStats(Graphics2 g) {
		Settings.drawStatus(g);
	}

	/** Reached through FieldAccessors.writeStatusDetails; draws the same status lines. */
	public static void writeDetails(Graphics2 g) {
		Settings.drawStatus(g);
	}

	public static void clears() {
	}
}
