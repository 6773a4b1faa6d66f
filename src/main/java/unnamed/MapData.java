/*
 * Plain holder of map data: tile and flag grids, parallel position and size arrays, an origin and
 * a count.
 */
package unnamed;

public final class MapData {

    public short[][] tiles;
    public short[][] flags;
    public short[] xs;
    public short[] ys;
    public short[] widths;
    public short[] heights;
    public short originX;
    public short originY;
    public int count;
}
