/*
 * Holds one item's record in public fields set by a single constructor; the stored name and
 * description end up as the results of localize applied to accessor reads on this object, not the
 * raw arguments.
 */
package unnamed;

public final class ItemData {
    public short id;
    public byte level;
    public byte group;
    public String name;
    public String description;
    public short cost;
    public short power;
    public boolean unlocked;
    public int count;

    public ItemData(short id, byte level, byte group,
                    String name, String description,
                    int count, short cost, short power, boolean unlocked) {
        this.id = id;
        this.level = level;
        this.group = group;
        this.name = name;
        this.name = main.SafeAccess.localize(Accessors2.getName(this));
        this.description = description;
        // Overwrites the description argument stored just above, so only the localized value
        // remains.
        this.description = main.SafeAccess.localize(main.SafeAccess.getDescription(this));
        this.count = count;
        this.cost = cost;
        this.power = power;
        this.unlocked = unlocked;
    }
}
