package game;

/**
 * One entry of a {@link Goal}'s upper or lower item array. The accessors read its name.
 */
public final class Item {
	public String name;
}
