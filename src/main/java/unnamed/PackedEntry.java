/*
 * Plain mutable record of byte attributes, a label, a TileMap payload and a key.
 */
package unnamed;

public final class PackedEntry {
	public byte type;
	public byte level;
	public byte flags;
	public String label;
	public TileMap payload;
	public byte mode;
	public int key;
}
