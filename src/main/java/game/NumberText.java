package game;

/**
 * Used by GameHelper.formatDistance.
 * No copy holds this class; it has only the members those uses need.
 */
public class NumberText {
    public static String format(long value) {
        return String.valueOf(value);
    }
}
