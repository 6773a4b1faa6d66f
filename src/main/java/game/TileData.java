/*
 * Holds one byte array and two short arrays together, with no behaviour.
 */
package game;

public final class TileData {
    public byte[] bytes;
    public short[] weights;
    public short[] values;
}
