package game;

/**
 * Plain holder for three int values of one slot entry; no range is enforced.
 */
public final class Frame2 {

	public int level;

	public int width;

	public int score;

	public int start;

	public int length;
}
