/*
 * A plain mutable record; active starts false and every other field keeps its Java default until
 * assigned.
 */
package unnamed;

public final class PlayerData {
    public int level;
    public int count;
    public int typeId;
    public short kind;
    public int hp;
    public short typeIdShort;
    public int gold;
    public ItemType target;
    public long startTime;
    public long expireTime;
    public boolean active = false;
    public String label;
}
