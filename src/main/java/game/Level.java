package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getLevelNames,
 * getLevelNumber, getLevelObjects, getLevelStages, getLevelState, getLevelTexts, startLevel,
 * updateLevel) and {@link game.Display2} (getLevelNumber) read and call, and nothing else. No copy
 * of the program holds this class.
 */
public class Level {
    /** Called by GameStateAccessors.applyZone(int) (MenuScreen3 ~988 after zone is set); no copy holds a body. */
    public static void applyZone(int zone) {
    }
    public static String[] names;
    public int number;
    public String[][][] texts;
    public Stage[] stages;
    public ObjectList objects;
    public int state;
    /** Set by MenuScreen3 from the selected row (B MenuScreen.applySelectedLevel). */
    public static int theme, baseZone, zone;

    public void update() {
    }

    public void start() {
    }
}
