package game;

/**
 * Slot 79. Holds the running flag that FieldAccessors.isUpdateCheckerRunning reads.
 */
public final class UpdateChecker {

	public static boolean running;

	static {
		Static.regClass(79);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		running = false;
	}
}
