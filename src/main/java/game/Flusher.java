package game;

/**
 * Slot 113. The one background thread that GameCanvas.startGame makes sure is running.
 */
public final class Flusher extends Thread {

	private static Flusher instance;

	static {
		Static.regClass(113);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Creates and starts the thread on the first call; later calls return the same one.
	 */
	public static synchronized Flusher ensureStarted() {
		if (instance == null) {
			instance = new Flusher();
			instance.start();
		}
		return instance;
	}

	/**
	 * No copy of the program holds the work of this thread, so it ends at once.
	 */
	@Override
	public final void run() {
	}

	public static void clears() {
		instance = null;
	}
}
