package game;

/**
 * One region of a {@link SpriteSheet}: its id and its source rectangle in the sheet image.
 */
public final class IntBag {
	public byte id;

	public short srcX;

	public short srcY;

	public short width;

	public short height;
}
