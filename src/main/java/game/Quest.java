package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getQuestId, getQuestProgress) read and
 * call, and nothing else. No copy of the program holds this class.
 */
public class Quest {
    public int id;
    public int progress;
}
