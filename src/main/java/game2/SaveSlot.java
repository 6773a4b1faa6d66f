/*
 * Plain holder for one save slot's name, label, level and flags.
 */
package game2;

public final class SaveSlot {
    public String name;
    public boolean enabled;
    public boolean hidden;
    public String label;
    public int level;
}
