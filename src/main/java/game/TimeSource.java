package game;

/**
 * Used by GameHelper.getTimeStamp.
 * No copy holds this class; it has only the members those uses need.
 */
public class TimeSource {
    public static long now() {
        return System.currentTimeMillis();
    }
}
