package game;

/**
 * Data holder: an origin, frame and tile tables, and parallel offset and size arrays.
 */
public final class Animation {
	// Read and called only by app.main.GuardedAccess getAnimationFrame, getAnimationFrameCount and
	// advanceAnimation, which nothing calls; no copy holds them.
	public int frame;
	public int frameCount;
	public final void advance() {
	}
	public int count;

	public short originX;
	public short originY;

	public short[][] frames;
	public short[][] tiles;

	public short[] xOffsets;
	public short[] yOffsets;
	public short[] widths;
	public short[] heights;
}
