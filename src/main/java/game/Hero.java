package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getGold, isHeroReady) read and call,
 * and nothing else. No copy of the program holds this class.
 */
public class Hero {
    public boolean ready;
    public int gold;
}
