package game;

/**
 * Used by Accessors.readScoreTotal.
 * No copy holds this class; it has only the members those uses need.
 */
public class Scores {
    public static int total;
}
