package game;

/**
 * Named by the world screen ({@link GameScreen3}); no copy holds this class, and no line of copy A
 * reaches a member of it yet.
 */
public final class Scheduler {
	/** Target of Display2.stopAll; no copy holds a body. */
	public static void stopAll() {
	}
}
