package game;

/**
 * Named by the world screen ({@link GameScreen3}); no copy holds this class. The world screen asks
 * whether the current level is finished.
 */
public final class LevelData {
	public boolean finished;
}
