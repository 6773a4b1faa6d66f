package app.main;

import game.ObjectList;

/**
 * Holds what the accessor members of {@link GuardedAccess} (beginMatch, endMatch,
 * getMatchHistory, getMatchScore, getMatchStartTime, getMatchTurn, isMatchOver, isMatchPaused,
 * isMatchStarted, isMatchWon) read and call, and nothing else. No copy of the program holds this
 * class.
 */
public class Match {
    public static ObjectList history;
    public boolean started;
    public boolean won;
    public int score;
    public int turn;
    public boolean paused;
    public boolean over;
    public long startTime;

    public void begin() {
    }

    public void end() {
    }
}
