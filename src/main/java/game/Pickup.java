package game;

/**
 * Named by the world screen ({@link GameScreen3}); no copy holds this class. Display2 reads its id,
 * the world screen its frame.
 */
public final class Pickup {
	public int id;
	public int frame;
}
