package game;

/**
 * The round-trip times measured when the server answers a ping (-121) and a clock sync (-120).
 */
public final class Timing {
	public static long pingTime;

	public static long syncTime;

	public static long syncSentTime;
}
