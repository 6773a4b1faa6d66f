package game;

/**
 * One frame of a world-screen animation: an image id, its clip rectangle, offset, transform,
 * anchor, duration, movement and flags, read from the stream in that order.
 */
public final class AnimationFrame {
	public int imageId;
	public int clipX;
	public int clipY;
	public int clipWidth;
	public int clipHeight;
	public int offsetX;
	public int offsetY;
	public int transform;
	public int anchor;
	public int duration;
	public int moveX;
	public int moveY;
	public int flags;
}
