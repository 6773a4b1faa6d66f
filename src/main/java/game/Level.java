package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getLevelNames,
 * getLevelNumber, getLevelObjects, getLevelStages, getLevelState, getLevelTexts, startLevel,
 * updateLevel) and {@link game.Display2} (getLevelNumber) read and call, and nothing else. No copy
 * of the program holds this class.
 */
public class Level {
    public static String[] names;
    public int number;
    public String[][][] texts;
    public Stage[] stages;
    public ObjectList objects;
    public int state;

    public void update() {
    }

    public void start() {
    }
}
