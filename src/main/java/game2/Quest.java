/*
 * Holds one quest's text, goal, reward, rank, level bounds, owner and sprite, item entries and a
 * per-quest item pool. setLevel and setStage store the new byte and then call
 * GuardedAccessors.refresh with the quest. findQuest searches a list by id. getPool and
 * getCodeTable return their fields only when a guard value passes. The static code table is filled
 * at class load through cinitclone() and nulled by clears().
 */
package game2;

import app.main2.ValueAccessors;

public final class Quest {
    private ItemList pool;
    public String title;
    public String description;
    public int goal;
    public int reward;
    public byte rank;
    public byte status;
    public byte minLevel;
    public byte maxLevel;
    public byte level;
    public byte stage;
    public Actor4 owner;
    public Actor2 sprite;
    public int experience;
    public ItemEntry items[];
    int counters[];
    int counterIndex;
    long timeLimit;
    public Anim location;
    
    public Quest() {
        // Ten counters, five zeros followed by five ones, with counterIndex starting at the first
        // of them.
        counters = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
        counterIndex = 0;
        // Each quest gets its own pool list, named with GuardedAccess.getEmptyString().
        pool = new ItemList(GuardedAccess.getEmptyString());
    }
    
    public final void setLevel(byte byte0) { level = (byte) byte0; GuardedAccessors.refresh(this); }
    public final void setStage(byte byte0) { stage = (byte) byte0; GuardedAccessors.refresh(this); }
    
    /**
     * Returns the first non-null quest in the list whose id matches. It returns null for a null
     * list, an empty list or no match, and skips null elements.
     */
    public static Quest findQuest(ItemList vector, int i) {
        if (vector != null) {
            for (int j = 0; j < CommandRouter.sizeOf(vector); j++) {
                Quest quest = (Quest) ConfigAccess.elementOf(vector, j);
                if (quest != null && ValueAccessors.idOf(quest) == i)
                    return quest;
            }
        }
        return null;
    }
    
    public static ItemList getPool(Quest quest) { if (CommandRouter.guardValue() <= 0) return quest.pool; return null; }
    
    private static short[] codeTable;
    public static short[] getCodeTable() { if (CommandRouter.guardValue() < 0) return codeTable; return null; }
    public static void clears() { codeTable = null; }
    static { Static.regClass(80); cinitclone(); }
    public static void cinitclone() {
        codeTable = new short[] { 2669, 2587, 2641, 2587, 2886, 2913, 2913, 3127, 3137, 3083, 3137, 3087, 3137, 3088, 3088, 2252, 2252, 2681, 2575, 2629, 2575, 2625, 2575, 2654, 2654, 1866, 1830, 1820, 1860, 548, 548, 1346, 979, 1380, 1298, 791, 858, 791, 3101, 2687 };
    }
}
