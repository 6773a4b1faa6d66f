package game;

/**
 * Used by GameHelper.isAvailable.
 * No copy holds this class; it has only the members those uses need.
 */
public class Availability {
    public static boolean available;
}
