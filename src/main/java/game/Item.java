package game;

/**
 * One entry of a {@link Goal}'s upper or lower item array. No line of the client reads into an
 * entry, so it holds nothing yet.
 */
public final class Item {
}
