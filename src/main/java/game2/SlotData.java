/*
 * Holds per-slot values in public fields with no behaviour; enabled starts false and the rest take
 * Java defaults.
 */
package game2;

public final class SlotData {

    public Texture texture;
    public short tier;
    public int column;
    public int health;
    public long lastUse;
    public long cooldown;
    public int row;
    public String label;
    public boolean enabled = false;
    public short kind;
    public int slot;
    public int damage;
}
