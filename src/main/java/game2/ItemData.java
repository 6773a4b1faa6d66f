package game2;

public final class ItemData
{
	/**
	 * Plain data holder with no checks on ranges or nulls.
	 */
	public int level;

	public short width;

	public short height;

	public String title;

	public String description;

	public int score;

	public int count;

	public String label;
}
