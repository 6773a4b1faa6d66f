package game;

/**
 * Slot 105. The two flags BotController reads and clears while it picks a target.
 */
public final class TargetSelector {

	/** Cleared by BotController on each pass in which the state flag is set. */
	public static boolean ready;

	/** Read by BotController before it looks for a new target. */
	public static boolean initialized;

	static {
		Static.regClass(105);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		ready = false;
		initialized = false;
	}
}
