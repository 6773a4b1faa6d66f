package game;

/**
 * Used by GameHelper.getRetryCount.
 * No copy holds this class; it has only the members those uses need.
 */
public class RetryCounter {
    public static int count;
}
