package game;

/**
 * Slot 26. Keeps a status value and the name being watched; FieldAccessors reads the status and
 * stops the watch when it is handed the same name.
 */
public final class MonitorThread {

	/** Read through FieldAccessors.getMonitorStatus; 0 while nothing is watched. */
	public static int status;

	private static String watched;

	static {
		Static.regClass(26);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Ends the watch when name equals the watched name. Any other name, or null, leaves it running.
	 */
	public static void stopOnMatch(String name) {
		if (name != null && name.equals(watched)) {
			watched = null;
			status = 0;
		}
	}

	public static void clears() {
		status = 0;
		watched = null;
	}
}
