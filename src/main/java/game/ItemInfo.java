package game;

/**
 * Plain record for one item entry.
 */
public final class ItemInfo
{
    public String name;
    public String label;
    public int count;
    public boolean visible;
    public boolean enabled;
    public boolean selectable;
}
