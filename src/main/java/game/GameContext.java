package game;

/**
 * Used by app.main.FieldAccessors.getGameContext.
 * No copy holds this class; it has only the members those uses need.
 */
public class GameContext {
    private static GameContext instance;

    public static GameContext getInstance() {
        if (instance == null) {
            instance = new GameContext();
        }
        return instance;
    }
}
