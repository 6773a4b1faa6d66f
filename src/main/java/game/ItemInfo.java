package game;

/**
 * Plain record for one item entry.
 */
public final class ItemInfo
{
    /** Read by Display2.isSelected and Display2.isBound; no copy declares them. */
    public boolean selected;
    public boolean bound;
    public Item3 itemData;
    /** Read by Accessors.getCapacity(ItemInfo); no copy declares it. */
    public int capacity;
    public String name;
    public String label;
    public int count;
    public boolean visible;
    public boolean enabled;
    public boolean selectable;
}
