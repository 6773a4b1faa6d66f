package game;

/**
 * Data holder: an origin, frame and tile tables, and parallel offset and size arrays.
 */
public final class Animation {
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
