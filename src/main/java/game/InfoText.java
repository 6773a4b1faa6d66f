/*
 * Holds one item's display data: sprite id and size, title, kind, price, level, damage, armor and
 * texts. labelFor maps 0, 1 and 2 to fixed labels and any other index to Accessors.emptyString().
 */
package game;

import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class InfoText {
    public static String labelFor(int index) {
        if (index == 0) {
            return GameHelper.getBuildLabel();
        }
        if (index == 1) {
            String v = null;
            // Index 1 gives null when the gate value is negative.
            if (GuardedAccess.getMagicGate() >= 0) {
                v = R.secondaryLabel;
            }
            return v;
        }
        if (index == 2) {
            return GameStateAccessors.getAppName();
        }
        return Accessors.emptyString();
    }

    public int index;
    public short spriteId;
    public short width;
    public short height;
    public String title;
    public byte kind;
    public String description;
    public int price;
    public int level;
    public int damage;
    public int armor;
    public String flavorText;
}
