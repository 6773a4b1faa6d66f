/*
 * Holds plain public fields describing an item and maps item class numbers to label text.
 */
package game2;

import app.main2.StateAccessors;
import app.main2.ValueAccessors;

public final class ItemInfo {
    public String info;
    public String title;
    public String tag;
    public int cost;
    public int level;
    public int kind;
    public short power;
    public short speed;
    public short range;
    public byte tier;
    public int maxLevel;
    public int count;

    /**
     * Class 1 yields R.itemClassLabel only when gateValue() is non-negative, else null; classes 0
     * and 2 use their own getters and any other value gives getEmptyString().
     */
    public static String getLabel(int itemClass) {
        return itemClass == 0 ? GuardedAccessors.getTitleText() : itemClass == 1 ? ValueAccessors.gateValue() >= 0 ? R.itemClassLabel : null : itemClass == 2 ? StateAccessors.getNameX() : GuardedAccess.getEmptyString();
    }
}
