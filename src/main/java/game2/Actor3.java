/*
 * Holds one actor's state as public fields: flags, an item array, stats, and four ids that start
 * at -1 until setIds assigns them. refresh recomputes rank from the actor through
 * StaticFieldAccessors.computeRank. containsKeyItem scans the items for a kind whose id is 87.
 * isSpecialType classifies the actor by the id of its layout.
 */
package game2;

import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class Actor3 {
    public boolean active;
    public boolean dirty;
    public boolean locked = false;
    public ItemEntry[] items;
    public String name = GuardedAccess.defaultName();
    public int rank;
    public int level;
    public int count;
    public int maxCount;
    public int damage;
    public int power;
    public int armor;
    public boolean visible;
    public int hp;
    public int speed;
    public byte tier;
    public boolean ready;
    public long timestamp;
    public ItemList effects;
    public Record stats;
    /**
     * kind and flags also start at -1, but this class never assigns them.
     */
    public short kind = -1;
    public byte flags = -1;
    public int slotId = -1;
    public int groupId = -1;
    public int typeId = -1;
    public int subtype = -1;

    public Actor3() {
        int[] values = new int[18];
        values[4] = 600841;
        values[5] = 600841;
        values[6] = 667658;
        values[7] = 667658;
        values[8] = 3346944;
        values[9] = 3346688;
        values[10] = 4199680;
        values[11] = 5052928;
        values[12] = 3276851;
        values[13] = 3932211;
        values[14] = 4587571;
        values[15] = 5046280;
        values[16] = 6684682;
        values[17] = 3359744;
    }

    public final void refresh() {
        GuardedAccess.getRoot();
        // The result of getRoot is discarded. rank is then recomputed from this actor's current
        // state.
        this.rank = StaticFieldAccessors.computeRank(this);
    }

    public final void setIds(int slotId, int groupId, int typeId, int subtype) {
        this.slotId = slotId;
        this.groupId = groupId;
        this.typeId = typeId;
        this.subtype = subtype;
    }

    public final boolean containsKeyItem() {
        ItemEntry itemEntry;
        boolean found = false;
        // The item array is fetched again through the accessor for the bound and for each index.
        // Null slots are skipped, and the scan stops at the first match, so an empty or all-null
        // array returns false.
        for (int i = 0; i < StaticFieldAccessors.getItems(this).length; i++) {
            if ((itemEntry = StaticFieldAccessors.getItems(this)[i]) != null && ConfigAccess.idOf(GuardedAccessors.getKind(itemEntry)) == 87) {
                found = true;
                break;
            }
        }
        return found;
    }

    public final boolean isSpecialType() {
        boolean z = false;
        // The layout id qualifies when it lies from 0 through 5 inclusive or equals 32. For
        // example, id 5 gives true, 6 gives false, and any negative id gives false.
        if ((ConfigAccess.idOf(ValueAccessors.getLayout(this)) >= 0 && ConfigAccess.idOf(ValueAccessors.getLayout(this)) < 6) || ConfigAccess.idOf(ValueAccessors.getLayout(this)) == 32) {
            z = true;
        }
        return z;
    }
}
