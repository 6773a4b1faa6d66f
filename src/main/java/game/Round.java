package game;

/**
 * Used by GameHelper.tickRound and GameHelper.startRound.
 * No copy holds this class; it has only the members those uses need.
 */
public class Round {
    public static void next() {
    }

    public static void start() {
    }
}
