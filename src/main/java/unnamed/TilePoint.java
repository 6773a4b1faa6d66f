/*
 * Mutable pair of tile coordinates with no behaviour.
 */
package unnamed;

public final class TilePoint {
	public int tileX;
	public int tileY;
}
