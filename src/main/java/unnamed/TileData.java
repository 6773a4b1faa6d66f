/*
 * Bare holder for two short arrays, keys and values, and a byte array.
 */
package unnamed;

public final class TileData {
    public short[] keys;
    public short[] values;
    public byte[] data;
}
