package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getClockStartTime,
 * isClockRunning, getClockTicks, getClockFps, getClockText, getClockDelta) read, and nothing
 * else. Those members named it Clock, which in A is an accessor class; copy B reads the same
 * values from a class it names Metrics. No copy of the program holds this class.
 */
public class Metrics {
    public static long startTime;
    public static boolean running;
    public static int ticks;
    public static short fps;
    public static String timeText;
    public static int delta;
    public static int timer;
    public static int period;
    public static long elapsed;
}
