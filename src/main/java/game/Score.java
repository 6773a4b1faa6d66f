package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getScoreValue) and {@link
 * game.Display2} (getPoints) read and call, and nothing else. No copy of the program holds this
 * class.
 */
public class Score {
    public int value;
    public int points;
}
