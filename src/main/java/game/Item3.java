package game;

public final class Item3 {
    /** Called through EventRouter.drawItemBadge over an inventory slot (C ItemMenu draws a badge at the same line); no copy holds a body. */
    public void drawBadge(Graphics2 g, int x, int y) {
    }
    /** Read by Accessors.getRequiredLevel(Object); no copy declares it. */
    public int requiredLevel;
    public String title;
    public String description;
    public byte tier;
    public byte power;
    public int posX;
    public int posY;
    public int posZ;
    public byte flagE;
    public byte flagF;
    public Unit2 owner;
    public Slot[] slots;
    public byte rank;
    public byte stack;
    public Actor2 sprite;
    public MenuScreen anim;
    int[] values = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
    public int index = 0;
    public byte flags;
    public int[] frames;
    public byte column;
    public byte row;
    long timestamp;
    private Atlas cacheRef;
    private static short[] shortData;
    
    public Item3() {
        this.cacheRef = new Atlas(Accessors.emptyString());
    }
    
    /**
     * Each flag setter refreshes the item straight away, so setting a field directly skips that
     * refresh.
     */
    public final void setFlagE(final byte flagE) {
        this.flagE = flagE;
        GameHelper.refreshItem(this);
    }
    
    public final void setFlagF(final byte flagF) {
        this.flagF = flagF;
        GameHelper.refreshItem(this);
    }
    
    /**
     * Called through GameHelper.refreshItem after each flag setter (B's record refreshes the same
     * way); no copy holds a body. The entry keeps nothing drawn from its flags: the store
     * rebuilds its lists from them after a change (127 kind 1, StaticHelpers.refreshStore).
     */
    public final void refresh() {
    }
    
    /**
     * Called through GameHelper.prepareEntry on each store entry before its stock, price and
     * limits are set (B's store item is prepared the same way); no copy holds a body. Builds the
     * entry's description box as GameHelper.setupDetails builds an item's, placed in the store
     * screen's text area, which paints it scrolled and clamps Up and Down to its scrollLimit.
     */
    public final void prepare() {
        MenuScreen box = new MenuScreen();
        box.x = app.main.GuardedAccess.getTextAreaX();
        box.y = Accessors.getTextAreaY();
        box.width = Accessors.getTextAreaWidth();
        // Wrap width leaves 8 pixels of margin inside the box, in the font the store paints it in.
        box.lines = app.main.GameStateAccessors.wrap(Dispatch.scrollFont(), description, Clock.widthOf(box) - 8);
        box.duration = 10000000;
        // Each wrapped line is counted as 12 pixels high.
        box.height = app.main.GameStateAccessors.linesOf(box).length * 12;
        // The text area opens to 80 pixels (InventoryScreen.holdLimit); text taller than that
        // scrolls, and shorter text gives 0.
        box.scrollLimit = app.main.GuardedAccess.getHeight(box) - 80;
        if (Geometry.scrollLimitOf(box) < 0) {
            box.scrollLimit = 0;
        }
        anim = box;
    }
    
    public static short[] getShortData() {
        short[] array = null;
        if (EventRouter.getHashValue() < 0) {
            array = Item3.shortData;
        }
        return array;
    }
    
    /**
     * Returns the first non-null item whose slot index equals n, or null when the list is null or
     * nothing matches.
     */
    public static Item3 findById(final Atlas list, final int n) {
        Item3 item3 = null;
        if (list != null) {
            for (int i = 0; i < EventRouter.sizeOf(list); ++i) {
                final Item3 item4;
                if ((item4 = (Item3)StaticHelpers.getElementAt(list, i)) != null) {
                    item3 = item4;
                    if (app.main.GuardedAccess.getSlotIndex(item4) == n) {
                        break;
                    }
                }
                // Reached on each miss and for null elements, so a match found earlier is never
                // overwritten.
                item3 = null;
            }
        }
        return item3;
    }
    
    public static Atlas getCacheRef(final Item3 item3) {
        Atlas cacheRef = null;
        if (EventRouter.getHashValue() <= 0) {
            cacheRef = item3.cacheRef;
        }
        return cacheRef;
    }
    
    static {
        Static.regClass(80);
        cinitclone();
    }
    
    public static void cinitclone() {
        Item3.shortData = new short[] { 2669, 2587, 2641, 2587, 2886, 2913, 2913, 3127, 3137, 3083, 3137, 3087, 3137, 3088, 3088, 2252, 2252, 2681, 2575, 2629, 2575, 2625, 2575, 2654, 2654, 1866, 1830, 1820, 1860, 548, 548, 1346, 979, 1380, 1298, 791, 858, 791, 3101, 2687 };
    }
    
    public static void clears() {
        Item3.shortData = null;
    }
}
