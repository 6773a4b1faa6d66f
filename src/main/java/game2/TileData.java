/*
 * Holds tile grids, their flags, and per-entry sizes and positions as plain public fields.
 */
package game2;

final public class TileData {
    public int length;
    public short count;
    public short[][] tiles;
    public short[][] tileFlags;
    public short[] widths;
    public short[] heights;
    public short[] xs;
    public short[] ys;
    public short flags;
}
