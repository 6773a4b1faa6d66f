package game;

/**
 * Plain data holder; lives and deaths start at 0 and maxHealth at 50, and the two strings start as
 * the empty string from Accessors.
 */
public final class Animation2 {
    /** Read only by the first commit's game.Accessors.readFrameCount, which nothing calls; no copy declares it. */
    public int frameCount;
    public String label;
    public String playerName = Accessors.emptyString();
    public String avatarPath = Accessors.emptyString();
    public int levelKey;
    public int classKey;
    public int heroId;
    public int level;
    public int lives = 0;
    public int maxHealth = 50;
    public int deaths = 0;
    public String attackInfo;
    public String lastSaveDate;
}
