package game;

import app.main.FieldAccessors;
import app.main.GuardedAccess;

/**
 * Holds the state of a player.
 */
public final class PlayerState {
    /** Read by FieldAccessors.getPlayerName(PlayerState); no copy declares it. */
    public String playerName;
    /** Read by FieldAccessors.getGroup(PlayerState); no copy declares it. */
    public int group;
    // Player items and equipment
    public Slot[] items;

    public Atlas equipment;

    /**
     * The item's definition, looked up by its type id. No copy declares it; PacketHandler writes
     * it and GuardedAccess.getStyleSheet and getLayout read it.
     */
    public SpriteRecord definition;

    // Basic player info
    public String label = Collision.emptyString();

    public short stance = -1;

    public int slot;

    public int health;

    public int anchorX = -1;
    public int anchorY = -1;
    public int spanX = -1;
    public int spanY = -1;
    public long timestamp;
    public int power;
    public int width;
    public int count;

    public int score;
    public int mode;
    public byte kind = -1;
    public byte entryId;

    // State flags
    public boolean ready;

    public boolean active;

    public boolean visible;

    public boolean flagged;

    public int index;
    public Record stats;
    public int level;
    public boolean locked = false;

    public byte tier;

    /**
     * Read from the shop page message (PacketHandler): two int values, a grade and a flag byte.
     * B's item record in the same place holds price, resale price, grade and slot.
     */
    public int primaryValue;
    public int secondaryValue;
    public byte grade;
    public byte flags;

    public PlayerState() {
        // Table built on construction but never used
        int[] values = new int[]{0, 0, 0, 0, 600841, 600841, 667658, 667658, 3346944, 3346688, 4199680,
                5052928, 3276851, 3932211, 4587571, 5046280, 6684682, 3359744};
    }

    /** Resets collision state and recomputes the score. */
    public final void refresh() {
        Collision.reset();

        // The score is recomputed from this state right after the collision reset.
        score = FieldAccessors.scoreOf(this);
    }

    /**
     * Stores the rectangle in the anchor and span fields; all four start at -1 before this is
     * called.
     */
    public final void setBounds(int x, int y, int width, int height) {
        this.anchorX = x;
        this.anchorY = y;
        this.spanX = width;
        this.spanY = height;
    }

    public final boolean hasSpecialItem() {
        boolean rv = false;

        // Null slots are skipped; the scan stops at the first item whose kind key is 87.
        for (int i = 0; i < FieldAccessors.itemsOf(this).length; ++i) {
            Slot item;
            if ((item = FieldAccessors.itemsOf(this)[i]) != null) {
                if (Display2.keyOf(Renderer.kindOf(item)) == 87) {
                    rv = true;
                    break;
                }
            }
        }

        return rv;
    }

    public final boolean isInRange() {
        // True for keys 0 through 5, or exactly 32.
        return Display2.keyOf(GuardedAccess.getStyleSheet(this)) >= 0 && Display2.keyOf(GuardedAccess.getStyleSheet(this)) < 6
                || Display2.keyOf(GuardedAccess.getStyleSheet(this)) == 32;
    }
}
