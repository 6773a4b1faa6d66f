package game;

/**
 * Used by Accessors.runCleaner.
 * No copy holds this class; it has only the members those uses need.
 */
public class Cleaner {
    public static void run() {
    }
}
