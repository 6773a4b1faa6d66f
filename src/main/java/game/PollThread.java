package game;

/**
 * Slot 45. The task Settings.sendMoveRequest starts in a new thread once it has found a route:
 * the requested map id and the list of map ids from the current map to it.
 */
public final class PollThread implements Runnable {

	/** The requested map id. */
	public static int activeCount;

	/** The route found by Settings, from the current map id to activeCount. */
	public static int[] idList;

	static {
		Static.regClass(45);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * No copy of the program holds the walk along the route, so the task ends at once.
	 */
	@Override
	public final void run() {
	}

	public static void clears() {
		activeCount = 0;
		idList = null;
	}
}
