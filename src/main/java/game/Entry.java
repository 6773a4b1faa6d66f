package game;

/**
 * An entry reached through the accessor classes: its index, length, creator code and the button
 * that acts for it.
 */
public final class Entry {
	public int index;

	public int length;

	public int creator;

	public Button callback;

	public int value;

	public int depth;

	public int limit;

	/**
	 * An entry matches the position it stands at.
	 */
	public boolean matches(int target) {
		return index == target;
	}
}
