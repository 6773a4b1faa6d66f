package unnamed;

/**
 * Plain data record for one slot: name, text, price and flags.
 */
public final class SlotInfo {
    public String name;
    public String description;
    public boolean unlocked;
    public boolean visible;
    public int price;
}
