/*
 * Runs a paged item browser: one shared screen shows five slots per page from either the inventory
 * list or the storage list, plus the selected item's animated preview, title, two proportional
 * bars and a scrollable description. The static block loads the string table and cursorOrder
 * before the constructor loads images and fixes the panel layout. exit resolves the selected item
 * from cursorOrder and sizes the bars and bob offset, draw renders from those fields, and
 * updateInput turns taps, drags and key flags into page, slot, scroll and list changes.
 * refreshSlots has to run after any page or list change so that cursorOrder holds the ids of the
 * current page.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Layout and images sit in statics shared through the single instance from getInstance, while
 * cursor, page and animation state lives in instance fields.
 */
public final class ItemMenu extends BaseScreen
{
    private static Image slotImage;
    private static Image buyImage;
    private static Image sellImage;
    private static Image equipImage;
    private static Image cancelImage;
    private static Image useImage;
    /**
     * Seven icons loaded in the constructor; draw picks one by main.game.iconIndex of the selected
     * item.
     */
    private static Image[] itemIcons;
    private static int panelX;
    private static int panelY;
    private static int panelWidth;
    private static int panelHeight;
    private static int textX;
    private static int textY;
    /**
     * Description scroll in pixels, kept between 0 and the description's Geometry.scrollLimit.
     * Keys move it 12 at a time, drags move it by the pointer distance, and a slot change resets
     * it to 0.
     */
    private static int scrollOffset;
    private static int rowY;
    /**
     * X of the three bottom buttons. activate(j) maps index 0 to switching the list, 1 to details
     * and 2 to closing.
     */
    private static int[] columnX;
    /**
     * One flag per bottom button, 1 while held and 0 otherwise. It is added to rowY, so a pressed
     * button draws 1 pixel lower.
     */
    private static int[] slotOffsets;
    /**
     * Index 0 is the previous-page arrow, 1 the info image position and 2 the next-page arrow.
     */
    private static int[][] buttonPositions;
    private static int[][] slotPositions;
    /**
     * Ids of the items in the five slots of the current page, or -1 past the end of the list.
     * refreshSlots fills it, and draw and exit look items up by these ids.
     */
    private static int[] cursorOrder;
    /**
     * Numerator of the width bar: exit divides it by the inventory size to get infoX.
     */
    private static int selectedIndex2;
    public static SpriteSheet scrollBar;
    public static int slotOffset;
    public static int pageHeight;
    public static int listY;
    public static int scrollTimer;
    public static Label itemList;
    public static Label pageList;
    private static ItemMenu instance;
    /**
     * True selects GameData.inventory() as the shown list and false selects main.game.storage().
     * isInventoryMode reads it and activate(0) flips it.
     */
    private static boolean dirty;
    private static SpriteSheet cursorBox;
    private static SpriteSheet emptySlotBox;
    private static Image backgroundImage;
    // Encoded string table, read through the decode helpers.
    private static short[] glyphData;
    private static Image frameImage;
    private static Image leftArrowImage;
    private static Image rightArrowImage;
    private static Image infoImage;
    private static Image lockImage;
    private static Image coinImage;
    private static Image titleImage;
    /**
     * Bob offset of the selected slot, 0 or below. exit lowers it and resets it to 0.
     */
    private int frameCounter;
    /**
     * Pressed flags for the previous and next arrows, used as 1-pixel y offsets when drawing.
     */
    private int[] arrowPressed;
    /**
     * Current page, counted from 1. The slots show list entries (cursorRow - 1) * 5 through that
     * value plus 4.
     */
    private int cursorRow;
    private int pageCount;
    /**
     * Index 0 to 4 into cursorOrder and slotPositions.
     */
    private int selectedSlot;
    private UnitState selectedItem;
    private int scrollDelta;
    /**
     * Pointer y at the last drag step, or 0 when no drag is under way. updateInput measures the
     * scroll distance from it.
     */
    private int holdTimer;
    /**
     * Visible width in pixels of the use bar, set in exit.
     */
    private int infoX;
    private int infoY;
    /**
     * Visible height in pixels of the detail bar, which fills from its bottom edge.
     */
    private int infoTimer;
    
    static {
        // regClass runs before cinitclone, so the string table and cursorOrder exist before any
        // instance is built.
        Static.regClass(62);
        cinitclone();
    }
    
    public ItemMenu() {
        this.selectedSlot = 0;
        this.scrollDelta = 0;
        this.holdTimer = 0;
        // A new screen starts in inventory mode.
        ItemMenu.dirty = true;
        final Image a = loadImage(main.game.decode(getGlyphData(), 0, 13, 2746));
        final Image b = loadImage(main.screen.decode(getGlyphData(), 13, 12, 913));
        final Image c = loadImage(main.game.decode(getGlyphData(), 25, 13, 2564));
        ItemMenu.cursorBox = new SpriteSheet(a, 28, 28);
        ItemMenu.emptySlotBox = new SpriteSheet(b, 30, 30);
        ItemMenu.scrollBar = new SpriteSheet(c, 11, 11);
        ItemMenu.backgroundImage = loadImage(main.strings.decode(getGlyphData(), 38, 12, 883));
        ItemMenu.leftArrowImage = loadImage(Geometry.decode(getGlyphData(), 50, 12, 1832));
        ItemMenu.rightArrowImage = loadImage(main.game.decode(getGlyphData(), 62, 12, 1904));
        ItemMenu.frameImage = loadImage(Geometry.decode(getGlyphData(), 74, 13, 3109));
        ItemMenu.infoImage = loadImage(main.strings.decode(getGlyphData(), 87, 12, 2192));
        ItemMenu.lockImage = loadImage(Accessors.decode(getGlyphData(), 99, 12, 839));
        ItemMenu.coinImage = loadImage(main.game.decode(getGlyphData(), 111, 12, 2228));
        ItemMenu.itemIcons = new Image[7];
        // Each icon name is a decoded prefix, then i + 7, then a decoded suffix, so the numbers
        // run from 7 to 13.
        for (int i = 0; i < 7; ++i) {
            getFrameImages()[i] = loadImage(main.screen.toText(main.util.append(main.world.appendInt(new StringBuffer(main.strings.decode(getGlyphData(), 227, 7, 3109)), i + 7), GameData.decode(getGlyphData(), 234, 4, 2714))));
        }
        ItemMenu.titleImage = loadImage(Geometry.decode(getGlyphData(), 123, 13, 2771));
        ItemMenu.slotImage = loadImage(main.screen.decode(getGlyphData(), 136, 13, 1595));
        ItemMenu.buyImage = loadImage(Geometry.decode(getGlyphData(), 149, 13, 1183));
        ItemMenu.frameImage = loadImage(Geometry.decode(getGlyphData(), 162, 13, 2235));
        ItemMenu.equipImage = loadImage(main.world.decode(getGlyphData(), 175, 13, 1526));
        ItemMenu.cancelImage = loadImage(Geometry.decode(getGlyphData(), 188, 13, 1643));
        ItemMenu.useImage = loadImage(main.screen.decode(getGlyphData(), 201, 13, 2493));
        ItemMenu.sellImage = loadImage(Geometry.decode(getGlyphData(), 214, 13, 2068));
        // The panel is 200 by 219. Centring uses width + 40, so panelX works out to centerX - 120.
        ItemMenu.panelWidth = 200;
        ItemMenu.panelHeight = 219;
        ItemMenu.panelX = Renderer.centerX() - (getPanelWidth() + 40) / 2;
        ItemMenu.panelY = main.screen.centerY() - getPanelHeight() / 2;
        ItemMenu.slotOffset = getPanelX() + getPanelWidth() - 81;
        ItemMenu.pageHeight = getPanelY() + 29;
        ItemMenu.listY = 120;
        ItemMenu.scrollTimer = 80;
        // For the 200 by 219 panel these sit, relative to the panel corner, at (34, 177), a
        // centred x at y 142, and (159, 177).
        ItemMenu.buttonPositions = new int[][] { { getPanelX() + 34, getPanelY() + getPanelHeight() - 42 }, { getPanelX() + getPanelWidth() / 2 - imageWidth(getInfoImage()) / 2, getPanelY() + getPanelHeight() / 2 + 33 }, { getPanelX() + getPanelWidth() - 41, getPanelY() + getPanelHeight() - 42 } };
        // The five slots form an arch. Relative to the panel corner their x values are 25, 57, 86,
        // 115 and 147 and their y values are 137, 157, 117, 157 and 137, so slot 2 sits highest in
        // the middle.
        ItemMenu.slotPositions = new int[][] { { getPanelX() + 25, getPanelY() + getPanelHeight() - 82 }, { getPanelX() + 57, getPanelY() + getPanelHeight() - 62 }, { getPanelX() + getPanelWidth() / 2 - 14, getPanelY() + getPanelHeight() - 102 }, { getPanelX() + getPanelWidth() - 57 - 28, getPanelY() + getPanelHeight() - 62 }, { getPanelX() + getPanelWidth() - 25 - 28, getPanelY() + getPanelHeight() - 82 } };
        this.arrowPressed = new int[2];
        this.frameCounter = 0;
        ItemMenu.textX = getPanelX() + 73;
        ItemMenu.textY = getPanelY() + getPanelHeight() / 2 + 5;
        // The bottom button row is 197 pixels below the panel top.
        ItemMenu.rowY = getPanelY() + getPanelHeight() - 22;
        // Bottom buttons sit 80 pixels apart around the panel centre, at x offsets 12, 92 and 172
        // from the panel corner.
        ItemMenu.columnX = new int[] { getPanelX() + getPanelWidth() / 2 - 8 - 80, getPanelX() + getPanelWidth() / 2 - 8, getPanelX() + getPanelWidth() / 2 - 8 + 80 };
        // Replaces the empty array from cinitclone with one flag per bottom button.
        ItemMenu.slotOffsets = new int[3];
        // Bottom edge of the detail bar clip, 80 pixels below textTop. The bar image itself is
        // drawn from textTop + 10.
        this.infoY = Accessors.textTop() + 10 + 70;
        this.infoTimer = 0;
        ItemMenu.itemList = new Label(Accessors.empty());
        ItemMenu.pageList = new Label(Accessors.empty());
        // Page 1 of an assumed 2 until moveCursor, activate or open recomputes pageCount.
        this.cursorRow = 1;
        this.pageCount = 2;
    }
    
    /**
     * Like the other one-line accessors below, this returns the field when its guard test passes
     * and null or 0 otherwise. Callers index or dereference the result directly.
     */
    private static SpriteSheet getCursorBox() {
        return (main.strings.guard() > 0) ? ItemMenu.cursorBox : null;
    }
    
    private static Image[] getFrameImages() {
        return (Accessors.guard() < 0) ? ItemMenu.itemIcons : null;
    }
    
    /**
     * Casts the decoded name to String and creates the image through AssetManager.
     */
    private static Image loadImage(final Object o) {
        return (main.game.guard() > 0) ? AssetManager.createImage((String)o) : null;
    }
    
    private static int getPanelX() {
        return (Display2.guard() < 0) ? ItemMenu.panelX : 0;
    }
    
    private static int getPanelY() {
        return (main.screen.guard() > 0) ? ItemMenu.panelY : 0;
    }
    
    private static int getPanelWidth() {
        return (Geometry.guard() < 0) ? ItemMenu.panelWidth : 0;
    }
    
    private static int getPanelHeight() {
        return (Display2.guard() < 0) ? ItemMenu.panelHeight : 0;
    }
    
    private static int[][] getButtonPositions() {
        return (main.game.guard() > 0) ? ItemMenu.buttonPositions : null;
    }
    
    private static int[][] getSlotPositions() {
        return (Accessors.guard() <= 0) ? ItemMenu.slotPositions : null;
    }
    
    private static int[] getCursorOrder() {
        return (GameData.guard() >= 0) ? ItemMenu.cursorOrder : null;
    }
    
    private static int getRowY() {
        return (Geometry.guard() < 0) ? ItemMenu.rowY : 0;
    }
    
    private static int[] getColumnX() {
        return (main.screen.guard() > 0) ? ItemMenu.columnX : null;
    }
    
    private static int[] getSlotOffsets() {
        return (main.strings.guard() > 0) ? ItemMenu.slotOffsets : null;
    }
    
    private static int getFadeTimer(final ItemMenu itemMenu) {
        return (main.screen.guard() >= 0) ? itemMenu.infoTimer : 0;
    }
    
    private static int getScrollOffset() {
        return (main.game.guard() >= 0) ? ItemMenu.scrollOffset : 0;
    }
    
    private static Image getTitleIcon() {
        return (main.strings.guard() >= 0) ? ItemMenu.titleImage : null;
    }
    
    private static Image getDetailIcon() {
        return (Display2.guard() <= 0) ? ItemMenu.equipImage : null;
    }
    
    private static Image getUseIcon() {
        return (Display2.guard() < 0) ? ItemMenu.useImage : null;
    }
    
    private static Image getInfoImage() {
        return (Display2.guard() < 0) ? ItemMenu.infoImage : null;
    }
    
    private static Image getCancelImage() {
        return (main.game.guard() > 0) ? ItemMenu.cancelImage : null;
    }
    
    private static int imageHeight(final Object o) {
        return (Display2.guard() <= 0) ? ((Image)o).getHeight() : 0;
    }
    
    private static int imageWidth(final Object o) {
        return (main.strings.guard() >= 0) ? ((Image)o).getWidth() : 0;
    }
    
    private static int[] getCounts(final UnitState unitState) {
        return (main.strings.guard() > 0) ? unitState.counts : null;
    }
    
    private static int getIndex(final UnitState unitState) {
        return (main.game.guard() >= 0) ? unitState.index : 0;
    }
    
    private static int getSelectedSlot(final ItemMenu itemMenu) {
        return (Display2.guard() < 0) ? itemMenu.selectedSlot : 0;
    }
    
    private static int getPageCount(final ItemMenu itemMenu) {
        return (main.strings.guard() > 0) ? itemMenu.pageCount : 0;
    }
    
    private static int getScrollDelta(final ItemMenu itemMenu) {
        return (main.world.guard() < 0) ? itemMenu.scrollDelta : 0;
    }
    
    private static int getHoldTimer(final ItemMenu itemMenu) {
        return (Renderer.guard() < 0) ? itemMenu.holdTimer : 0;
    }
    
    private static int getCursorRow(final ItemMenu itemMenu) {
        return (main.screen.guard() > 0) ? itemMenu.cursorRow : 0;
    }
    
    private static int getFrameCounter(final ItemMenu itemMenu) {
        return (Renderer.guard() < 0) ? itemMenu.frameCounter : 0;
    }
    
    private static int[] getArrowPressed(final ItemMenu itemMenu) {
        return (main.screen.guard() >= 0) ? itemMenu.arrowPressed : null;
    }
    
    private static UnitState getSelectedItem(final ItemMenu itemMenu) {
        return (main.strings.guard() > 0) ? itemMenu.selectedItem : null;
    }
    
    private static boolean isInventoryMode() {
        return main.game.guard() >= 0 && ItemMenu.dirty;
    }
    
    /**
     * Draws with its top-left at (n, n2) using anchor 0. The last int argument is ignored.
     */
    private static void drawIcon(final Graphics2 graphics2, final Object o, final int n, final int n2, final int n3) {
        if (main.game.guard() >= 0) {
            graphics2.drawImage((Image)o, n, n2, 0);
        }
    }
    
    /**
     * Only n5, n6 and n7 reach drawRegion, as the argument after the region size and as the
     * destination x and y. The source is always the top-left 17 by 17 pixels.
     */
    private static void drawIconAt(final Graphics2 graphics2, final Object o, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (main.screen.guard() > 0) {
            graphics2.drawRegion((Image)o, 0, 0, 17, 17, n5, n6, n7, 0);
        }
    }
    
    public static void setSelectedIndex(final int selectedIndex2) {
        ItemMenu.selectedIndex2 = selectedIndex2;
    }
    
    /**
     * Replaces pageList with an empty Label. It then walks the inventory in order and adds to
     * storage each non-null item whose Display2 state is 1.
     */
    public static void reloadPageItems() {
        ItemMenu.pageList = new Label(Accessors.empty());
        for (int i = 0; i < Geometry.size(GameData.inventory()); ++i) {
            final UnitState unitState = (UnitState)Display2.get(GameData.inventory(), i);
            if (unitState != null && Display2.getState(unitState) == 1) {
                Display2.add(main.game.storage(), unitState);
            }
        }
    }
    
    /**
     * Creates the screen on first use and returns the same instance afterwards, until clears drops
     * it.
     */
    public static ItemMenu getInstance() {
        if (peekInstance() == null) {
            ItemMenu.instance = new ItemMenu();
        }
        return peekInstance();
    }
    
    private static ItemMenu peekInstance() {
        return (Display2.guard() < 0) ? ItemMenu.instance : null;
    }
    
    /**
     * Fills cursorOrder for the current page of the active list. Example: cursorRow 3 over a
     * 12-item list reads indexes 10 and 11 into slots 0 and 1 and writes -1 to slots 2 to 4. A
     * null entry inside the list leaves that slot's old id in place.
     */
    private static void refreshSlots(final ItemMenu itemMenu) {
        if (Renderer.guard() < 0) {
            Label list = main.game.storage();
            if (isInventoryMode()) {
                list = GameData.inventory();
            }
            final int n = (getCursorRow(itemMenu) - 1) * 5;
            for (int i = n; i < n + 5; ++i) {
                if (i >= Geometry.size(list)) {
                    getCursorOrder()[i - n] = -1;
                }
                else {
                    final UnitState unitState = (UnitState)Display2.get(list, i);
                    if (unitState != null) {
                        getCursorOrder()[i - n] = main.game.idOf(unitState);
                    }
                }
            }
            main.game.repaint();
        }
    }
    
    /**
     * Runs one of the bottom commands. 0 switches between inventory and storage and restarts at
     * page 1, slot 0. 1 opens the detail screen for the selected item, if any. 2 closes the
     * current screen. Any other n only repaints.
     */
    private static void activate(final ItemMenu itemMenu, final int n) {
        if (Renderer.guard() <= 0) {
            if (n == 0) {
                ItemMenu.dirty = !isInventoryMode();
                itemMenu.cursorRow = 1;
                itemMenu.selectedSlot = 0;
                if (isInventoryMode()) {
                    // Page count is a ceiling division. 12 items give 12 / 5 = 2 plus 1 for the
                    // remainder, so 3 pages. 10 items give 2 pages, and an empty list gives 0.
                    itemMenu.pageCount = Geometry.size(GameData.inventory()) / 5 + ((Geometry.size(GameData.inventory()) % 5 > 0) ? 1 : 0);
                }
                else {
                    itemMenu.pageCount = Geometry.size(main.game.storage()) / 5 + ((Geometry.size(main.game.storage()) % 5 > 0) ? 1 : 0);
                }
                refreshSlots(itemMenu);
                // Restarts scrollTimer for the new list.
                ItemMenu.scrollTimer = 0;
            }
            else if (n == 1) {
                if (getSelectedItem(itemMenu) != null) {
                    main.util.show(main.game.detailScreen(), 1, main.game.idOf(getSelectedItem(itemMenu)));
                }
            }
            else if (n == 2) {
                main.world.close(Geometry.current());
            }
            main.game.repaint();
        }
    }
    
    /**
     * Steps one page back for n 0 and one page forward otherwise. pageCount is recomputed from the
     * active list first, so additions or removals are seen. The slots refill only when the page
     * actually changes.
     */
    private static void moveCursor(final ItemMenu itemMenu, final int n) {
        if (Renderer.guard() > 0) {
            return;
        }
        if (isInventoryMode()) {
            itemMenu.pageCount = Geometry.size(GameData.inventory()) / 5 + ((Geometry.size(GameData.inventory()) % 5 > 0) ? 1 : 0);
        }
        else {
            itemMenu.pageCount = Geometry.size(main.game.storage()) / 5 + ((Geometry.size(main.game.storage()) % 5 > 0) ? 1 : 0);
        }
        final int c = getCursorRow(itemMenu);
        int cursorRow;
        if (n == 0) {
            if (getCursorRow(itemMenu) == 1) {
                return;
            }
            cursorRow = c - 1;
            if (cursorRow <= 0) {
                cursorRow = 1;
            }
        }
        else {
            // When pageCount is 0, cursorRow 1 never equals it, and the clamp would set the row to
            // 0, so the row is held at 1 as the lowest page.
            if (getCursorRow(itemMenu) == getPageCount(itemMenu)) {
                return;
            }
            cursorRow = c + 1;
            // Caps a row beyond a page count that has shrunk: row 5 with pageCount 3 gives 6,
            // which is cut to 3.
            if (c + 1 > getPageCount(itemMenu)) {
                cursorRow = getPageCount(itemMenu);
            }
            if (cursorRow <= 0) {
                cursorRow = 1;
            }
        }
        if (cursorRow != getCursorRow(itemMenu)) {
            itemMenu.cursorRow = cursorRow;
            refreshSlots(itemMenu);
        }
    }
    
    /**
     * Moves the selection one slot right for n 0 and left otherwise, crossing page edges. On slot
     * 4 of page 1 of 3, moving right goes to page 2 slot 0; on the last page it stays on slot 4.
     * Moving left from slot 0 of page 2 lands on page 1 slot 4; on page 1 it stays on slot 0.
     */
    private static void shiftCursor(final ItemMenu itemMenu, final int n) {
        if (main.screen.guard() <= 0) {
            return;
        }
        int n2 = getSelectedSlot(itemMenu);
        int cursorRow = getCursorRow(itemMenu);
        final int n3 = (n == 0) ? (n2 + 1) : (n2 - 1);
        if (n3 >= getCursorOrder().length) {
            if (getCursorRow(itemMenu) < getPageCount(itemMenu)) {
                ++cursorRow;
                n2 = 0;
            }
            else {
                n2 = getCursorOrder().length - 1;
            }
        }
        else {
            n2 = n3;
        }
        if (n2 < 0) {
            if (getCursorRow(itemMenu) > 1) {
                --cursorRow;
                n2 = getCursorOrder().length - 1;
            }
            else {
                n2 = 0;
            }
        }
        // Changing slot restarts the description at the top and zeroes scrollTimer.
        if (n2 != getSelectedSlot(itemMenu)) {
            itemMenu.selectedSlot = n2;
            ItemMenu.scrollOffset = 0;
            ItemMenu.scrollTimer = 0;
        }
        if (cursorRow != getCursorRow(itemMenu)) {
            itemMenu.cursorRow = cursorRow;
            refreshSlots(itemMenu);
        }
    }
    
    /**
     * Moves the description by 12 pixels per step. Example: offset 6 with n of -1 gives -6, which
     * is clamped to 0. A result above the selected description's scrollLimit is cut to that limit.
     */
    private static void scrollPage(final ItemMenu itemMenu, final int n) {
        if (main.screen.guard() < 0) {
            return;
        }
        final int n2 = getScrollOffset() + n * 12;
        ItemMenu.scrollOffset = n2;
        if (n2 < 0) {
            ItemMenu.scrollOffset = 0;
        }
        if (getScrollOffset() > Geometry.scrollLimit(Display2.getDescription(getSelectedItem(itemMenu)))) {
            ItemMenu.scrollOffset = Geometry.scrollLimit(Display2.getDescription(getSelectedItem(itemMenu)));
        }
    }
    
    private static short[] getGlyphData() {
        return (Accessors.guard() < 0) ? ItemMenu.glyphData : null;
    }
    
    /**
     * Loads the encoded table. When the guard check passes, it also sets empty placeholders for
     * columnX and slotOffsets, which the constructor replaces, and makes the only assignment of
     * the five-entry cursorOrder; refreshSlots overwrites its starting values.
     */
    public static void cinitclone() {
        ItemMenu.glyphData = new short[] { 2709, 2760, 2779, 2782, 2779, 2760, 2709, 2699, 2701, 2708, 2762, 2772, 2781, 958, 995, 1008, 1013, 1008, 995, 958, 930, 959, 993, 1023, 1014, 2603, 2678, 2661, 2656, 2661, 2678, 2603, 2614, 2615, 2602, 2676, 2666, 2659, 860, 769, 786, 791, 786, 769, 860, 835, 861, 771, 797, 788, 1799, 1882, 1865, 1868, 1865, 1882, 1799, 1817, 1798, 1880, 1862, 1871, 1887, 1794, 1809, 1812, 1809, 1794, 1887, 1858, 1886, 1792, 1822, 1815, 3082, 3159, 3140, 3137, 3140, 3159, 3082, 3092, 3090, 3083, 3157, 3147, 3138, 2239, 2274, 2289, 2292, 2289, 2274, 2239, 2212, 2238, 2272, 2302, 2295, 872, 821, 806, 803, 806, 821, 872, 882, 873, 823, 809, 800, 2203, 2246, 2261, 2256, 2261, 2246, 2203, 2178, 2202, 2244, 2266, 2259, 2812, 2721, 2738, 2743, 2738, 2721, 2812, 2786, 2791, 2813, 2723, 2749, 2740, 1556, 1609, 1626, 1631, 1626, 1609, 1556, 1546, 1550, 1557, 1611, 1621, 1628, 1200, 1261, 1278, 1275, 1278, 1261, 1200, 1198, 1193, 1201, 1263, 1265, 1272, 2196, 2249, 2266, 2271, 2266, 2249, 2196, 2186, 2179, 2197, 2251, 2261, 2268, 1497, 1412, 1431, 1426, 1431, 1412, 1497, 1479, 1487, 1496, 1414, 1432, 1425, 1604, 1561, 1546, 1551, 1546, 1561, 1604, 1625, 1627, 1605, 1563, 1541, 1548, 2450, 2511, 2524, 2521, 2524, 2511, 2450, 2447, 2444, 2451, 2509, 2515, 2522, 2107, 2150, 2165, 2160, 2165, 2150, 2107, 2086, 2086, 2106, 2148, 2170, 2163, 3082, 3159, 3140, 3137, 3140, 3159, 3082, 2740, 2794, 2804, 2813, 561, 523, 595, 1618, 689, 688, 753, 826, 871, 886, 894, 889, 867, 826, 869, 886, 883, 886, 836, 884, 869, 826, 889, 866, 891, 891, 813, 823, 3198, 3110, 3107, 3127, 3198, 3105, 3122, 3127, 3122, 3072, 3120, 3105, 3198, 3133, 3110, 3135, 3135, 3177, 3187 };
        main.screen.prepare(42);
        if (main.world.guard() <= 0) {
            ItemMenu.columnX = new int[0];
            ItemMenu.slotOffsets = new int[0];
            ItemMenu.cursorOrder = new int[] { -2, -1, 0, 1, 2 };
        }
    }
    
    /**
     * Resets every static to its default, including instance, so the next getInstance builds a new
     * screen. glyphData and cursorOrder stay null until cinitclone runs again, and both the
     * constructor and refreshSlots read them.
     */
    public static void clears() {
        ItemMenu.slotImage = null;
        ItemMenu.buyImage = null;
        ItemMenu.sellImage = null;
        ItemMenu.equipImage = null;
        ItemMenu.cancelImage = null;
        ItemMenu.useImage = null;
        ItemMenu.itemIcons = null;
        ItemMenu.panelX = 0;
        ItemMenu.panelY = 0;
        ItemMenu.panelWidth = 0;
        ItemMenu.panelHeight = 0;
        ItemMenu.textX = 0;
        ItemMenu.textY = 0;
        ItemMenu.scrollOffset = 0;
        ItemMenu.rowY = 0;
        ItemMenu.columnX = null;
        ItemMenu.slotOffsets = null;
        ItemMenu.buttonPositions = null;
        ItemMenu.slotPositions = null;
        ItemMenu.cursorOrder = null;
        ItemMenu.selectedIndex2 = 0;
        ItemMenu.scrollBar = null;
        ItemMenu.slotOffset = 0;
        ItemMenu.pageHeight = 0;
        ItemMenu.listY = 0;
        ItemMenu.scrollTimer = 0;
        ItemMenu.itemList = null;
        ItemMenu.pageList = null;
        ItemMenu.instance = null;
        ItemMenu.dirty = false;
        ItemMenu.cursorBox = null;
        ItemMenu.emptySlotBox = null;
        ItemMenu.backgroundImage = null;
        ItemMenu.glyphData = null;
        ItemMenu.frameImage = null;
        ItemMenu.leftArrowImage = null;
        ItemMenu.rightArrowImage = null;
        ItemMenu.infoImage = null;
        ItemMenu.lockImage = null;
        ItemMenu.coinImage = null;
        ItemMenu.titleImage = null;
    }
    
    /**
     * Shows the given list with the centre slot selected. dirty is set to true before refreshSlots
     * runs, so the slots are filled from the list that the lookups use.
     */
    public final void open(final Label itemList, final int selectedIndex2) {
        ItemMenu.itemList = itemList;
        ItemMenu.selectedIndex2 = selectedIndex2;
        // Page 1, with slot 2 as the raised middle slot of the arch.
        this.cursorRow = 1;
        this.selectedSlot = 2;
        ItemMenu.dirty = true;
        refreshSlots(this);
        Display2.reset();
        if (isInventoryMode()) {
            // Same ceiling division as in activate, taken after refreshSlots has already filled
            // the slots.
            this.pageCount = Geometry.size(itemList) / 5 + ((Geometry.size(itemList) % 5 > 0) ? 1 : 0);
        }
        else {
            this.pageCount = Geometry.size(main.game.storage()) / 5 + ((Geometry.size(main.game.storage()) % 5 > 0) ? 1 : 0);
        }
    }
    
    /**
     * Paints the current underlying screen, then the panel, title bar, bottom buttons, the
     * selected item's preview and bars, the description, the page arrows and the five slots, in
     * that order so later layers cover earlier ones. Any exception is caught and logged with its
     * description, which skips the rest of that frame.
     */
    @Override
    public final void draw(final Graphics2 graphics2) {
        try {
            Geometry.paint(Geometry.current(), graphics2);
            main.world.translate(graphics2, -main.screen.offsetX(), -Renderer.offsetY());
            main.world.translate(graphics2, 0, main.util.topOffset());
            main.util.resetClip(graphics2);
            final Image background = (main.screen.guard() > 0) ? ItemMenu.backgroundImage : null;
            drawIcon(graphics2, background, getPanelX(), getPanelY(), 0);
            drawIcon(graphics2, getCancelImage(), getPanelX() + getPanelWidth() / 2 - imageWidth(getCancelImage()) / 2, getPanelY() - imageHeight(getCancelImage()) / 2 - 2, 0);
            // The clip width is infoX, so only that many pixels of the use bar image show.
            main.util.setClip(graphics2, getPanelX() + getPanelWidth() / 2 - imageWidth(getCancelImage()) / 2 + 13, getPanelY() - imageHeight(getCancelImage()) / 2 + 3, (Geometry.guard() < 0) ? this.infoX : 0, imageHeight(getCancelImage()));
            drawIcon(graphics2, getUseIcon(), getPanelX() + getPanelWidth() / 2 - imageWidth(getCancelImage()) / 2 + 13, getPanelY() - imageHeight(getCancelImage()) / 2 + 3, 0);
            main.util.resetClip(graphics2);
            drawIcon(graphics2, (main.screen.guard() >= 0) ? ItemMenu.buyImage : null, getColumnX()[0], getRowY() + getSlotOffsets()[0], 0);
            drawIcon(graphics2, (GameData.guard() > 0) ? ItemMenu.coinImage : null, getColumnX()[1], getRowY() + getSlotOffsets()[1], 0);
            drawIcon(graphics2, (Accessors.guard() < 0) ? ItemMenu.slotImage : null, getColumnX()[2], getRowY() + getSlotOffsets()[2], 0);
            // The middle button's 17 by 17 glyph gets 0 in inventory mode and 1 in storage mode as
            // its region argument, marking which list is shown.
            if (isInventoryMode()) {
                drawIconAt(graphics2, getTitleIcon(), 0, 0, 17, 17, 0, getColumnX()[1], getRowY() + getSlotOffsets()[1], 0);
            }
            else {
                drawIconAt(graphics2, getTitleIcon(), 0, 0, 17, 17, 1, getColumnX()[1], getRowY() + getSlotOffsets()[1], 0);
            }
            if (getSelectedItem(this) != null) {
                main.util.setClip(graphics2, getPanelX() + 30, getPanelY() + 13, getPanelWidth() - 60, getPanelHeight() / 2);
                final UnitState unitState = getSelectedItem(this);
                final int headerX = (main.world.guard() < 0) ? ItemMenu.textX : 0;
                final int headerY = (Display2.guard() <= 0) ? ItemMenu.textY : 0;
                // Advances the preview frame once per draw and wraps past the last entry of
                // counts. With 4 frames, index 3 becomes 4 and then 0.
                unitState.index = getIndex(unitState) + 1;
                if (getIndex(unitState) > getCounts(unitState).length - 1) {
                    unitState.index = 0;
                }
                final byte kind = (Geometry.guard() < 0) ? unitState.kind : 0;
                if (kind == 0) {
                    if (main.world.sprites()[main.screen.slotOf(main.world.keyOf(unitState))] != null) {
                        if (main.world.imageOf(main.world.sprites()[main.screen.slotOf(main.world.keyOf(unitState))]) != null) {
                            main.world.drawAnimation(main.world.imageOf(main.world.sprites()[main.screen.slotOf(main.world.keyOf(unitState))]), graphics2, getCounts(unitState)[getIndex(unitState)], headerX, headerY, 0, 0);
                        }
                        else if (((Geometry.guard() < 0) ? unitState.deadline : 0L) - main.game.now() < 0L) {
                            unitState.deadline = main.game.now() + 1500L;
                            main.screen.requestLoad(main.world.keyOf(unitState));
                        }
                    }
                }
                else if (main.screen.spriteOf(unitState) != null) {
                    GameData.drawSprite(main.screen.spriteOf(unitState), graphics2, headerX, headerY, 1, getCounts(unitState)[getIndex(unitState)], true);
                }
                main.util.resetClip(graphics2);
                final BitmapFont bitmapFont = Accessors.mainFont();
                // Puts the quantity, wrapped in decoded text, in front of the title only when the
                // quantity is above 0.
                final StringBuffer sb = new StringBuffer(Renderer.style((Renderer.getQuantity(getSelectedItem(this)) > 0) ? main.screen.toText(main.util.append(main.world.appendInt(new StringBuffer(main.world.decode(getGlyphData(), 238, 3, 637)), Renderer.getQuantity(getSelectedItem(this))), Accessors.decode(getGlyphData(), 241, 1, 1650))) : Accessors.empty()));
                final UnitState unitState2 = getSelectedItem(this);
                String title;
                if (main.screen.guard() > 0) {
                    title = unitState2.title;
                } else {
                    title = null;
                }
                Renderer.drawString(bitmapFont, graphics2, main.screen.toText(main.util.append(sb, title)), getPanelX() + getPanelWidth() / 2, getPanelY() + 15, 2);
                final BitmapFont bitmapFont2 = GameData.smallFont();
                final StringBuffer sb2 = new StringBuffer(Accessors.decode(getGlyphData(), 242, 3, 735));
                final UnitState unitState3 = getSelectedItem(this);
                int posY;
                if (main.game.guard() > 0) { posY = unitState3.posY; } else { posY = 0; }
                // Draws a small-font line made of decoded text followed by the item's posY.
                Renderer.drawString(bitmapFont2, graphics2, main.screen.toText(main.world.appendInt(sb2, posY)), getPanelX() + 30, Accessors.textTop() - 2, 0);
                Image image;
                if (GameData.guard() >= 0) {
                    image = ItemMenu.sellImage;
                } else {
                    image = null;
                }
                drawIcon(graphics2, image, getPanelX() + 36, Accessors.textTop() + 10, 0);
                // The clip runs from infoY - infoTimer down to infoY, so the detail bar fills
                // upward from its bottom edge by infoTimer pixels.
                main.util.setClip(graphics2, getPanelX() + 36, ((Renderer.guard() <= 0) ? this.infoY : 0) - getFadeTimer(this), 7, getFadeTimer(this));
                drawIcon(graphics2, getDetailIcon(), getPanelX() + 36, Accessors.textTop() + 10, 0);
                main.util.resetClip(graphics2);
                drawIcon(graphics2, getFrameImages()[main.game.iconIndex(getSelectedItem(this))], getPanelX() + 39 - 5 + 14, Accessors.textTop() + 12, 0);
            }
            main.util.setClip(graphics2, main.game.textLeft(), Accessors.textTop(), Accessors.textWidth() + 5, main.screen.revealHeight() + 8);
            if (getSelectedItem(this) != null) {
                final Image frame = (main.strings.guard() >= 0) ? ItemMenu.frameImage : null;
                drawIcon(graphics2, frame, main.game.textLeft(), Accessors.textTop(), 0);
            }
            main.util.resetClip(graphics2);
            main.util.setClip(graphics2, main.game.textLeft(), Accessors.textTop() + 1, Accessors.textWidth(), main.screen.revealHeight() + 5);
            if (getSelectedItem(this) != null && Display2.getDescription(getSelectedItem(this)) != null) {
                // Returns before the arrows and slots are drawn when the description has no
                // content.
                if (main.util.contentOf(Display2.getDescription(getSelectedItem(this))) == null) {
                    return;
                }
                final TextBox description = Display2.getDescription(getSelectedItem(this));
                final int offset = getScrollOffset();
                if (main.strings.guard() >= 0) {
                    description.paintScrolled(graphics2, offset);
                }
            }
            main.util.resetClip(graphics2);
            // Arrows show in inventory mode, or in storage mode once storage holds more than 5
            // items.
            if ((!isInventoryMode() && Geometry.size(main.game.storage()) > 5) || isInventoryMode()) {
                if (getCursorRow(this) > 1) {
                    final Image leftArrow = (Accessors.guard() <= 0) ? ItemMenu.leftArrowImage : null;
                    drawIcon(graphics2, leftArrow, getButtonPositions()[0][0], getButtonPositions()[0][1] + getArrowPressed(this)[0], 0);
                }
                if (getCursorRow(this) < getPageCount(this)) {
                    final Image rightArrow = (Display2.guard() < 0) ? ItemMenu.rightArrowImage : null;
                    drawIcon(graphics2, rightArrow, getButtonPositions()[2][0], getButtonPositions()[2][1] + getArrowPressed(this)[1], 0);
                }
            }
            for (int i = 0; i < getCursorOrder().length; ++i) {
                int maxX = 0;
                int sw = 0;
                int index = 0;
                // The selected slot is raised 10 pixels, bobs by frameCounter, gets the info
                // marker beneath it, and uses frame 1 of the empty slot box.
                if (i == getSelectedSlot(this)) {
                    index = getFrameCounter(this);
                    drawIcon(graphics2, getInfoImage(), getSlotPositions()[i][0] + 10, getSlotPositions()[i][1] + getFrameCounter(this) + 29 - 10, 0);
                    maxX = -10;
                    sw = 1;
                }
                UnitState unitState5 = main.game.find(main.game.storage(), getCursorOrder()[i]);
                if (isInventoryMode()) {
                    unitState5 = main.game.find(GameData.inventory(), getCursorOrder()[i]);
                }
                if (unitState5 != null) {
                    // Frame iconIndex draws the item, frame 7 adds the selection cursor and frame
                    // 8 marks items whose Display2 state is 1. The lock image is drawn when the
                    // quantity is 0.
                    main.screen.drawFrame(getCursorBox(), main.game.iconIndex(unitState5), getSlotPositions()[i][0], getSlotPositions()[i][1] + index + maxX, 0, 0, graphics2);
                    Geometry.drawNumber(graphics2, (Accessors.guard() < 0) ? unitState5.timer : 0, getSlotPositions()[i][0] + 14, getSlotPositions()[i][1] + 14 + index + maxX, 0, main.world.numberFont());
                    Geometry.drawBadge(unitState5, graphics2, getSlotPositions()[i][0], getSlotPositions()[i][1] + index + maxX);
                    if (Renderer.getQuantity(unitState5) == 0) {
                        drawIcon(graphics2, (Geometry.guard() > 0) ? null : ItemMenu.lockImage, getSlotPositions()[i][0], getSlotPositions()[i][1] + index + maxX, 0);
                    }
                    if (i == getSelectedSlot(this)) {
                        main.screen.drawFrame(getCursorBox(), 7, getSlotPositions()[i][0], getSlotPositions()[i][1] + index + maxX, 0, 0, graphics2);
                    }
                    if (Display2.getState(unitState5) == 1) {
                        main.screen.drawFrame(getCursorBox(), 8, getSlotPositions()[i][0], getSlotPositions()[i][1] + index + maxX, 0, 0, graphics2);
                    }
                }
                else {
                    // The 30 by 30 empty box is drawn one pixel up and left so it covers the 28 by
                    // 28 slot area.
                    main.screen.drawFrame((Renderer.guard() <= 0) ? ItemMenu.emptySlotBox : null, sw, getSlotPositions()[i][0] - 1, getSlotPositions()[i][1] - 1 + index + maxX, 0, 0, graphics2);
                }
            }
        }
        catch (Exception ex) {
            main.game.log(Geometry.logTag(), main.screen.toText(main.util.append(new StringBuffer(main.world.decode(getGlyphData(), 245, 21, 791)), Display2.describe(ex))));
        }
    }
    
    /**
     * Handles pointer input only when a pointer exists and neither the dialog nor the popup is up,
     * then key flags. It always ends with Renderer.endInput unless isBusy returned early.
     */
    @Override
    public final void updateInput() {
        if (main.world.isBusy()) {
            return;
        }
        if (GameData.hasPointer() && !GameData.isShowing(Geometry.dialog()) && !main.util.isActive(GameData.popup())) {
            if (Display2.isTouching()) {
                for (int i = 0; i < 5; ++i) {
                    // A tap on a slot's 30 by 30 area selects that slot and zeroes scrollTimer.
                    // Tapping the slot that is already selected does nothing.
                    if (Geometry.hitTest(getSlotPositions()[i][0], getSlotPositions()[i][1], 30, 30) && Display2.isTouching() && GameData.isTapped() && i != getSelectedSlot(this)) {
                        this.selectedSlot = i;
                        ItemMenu.scrollTimer = 0;
                    }
                }
                // Arrow hit boxes are 20 by 20 and start 5 pixels above and left of the image.
                // Holding marks the arrow pressed, and a tap changes page and releases it.
                if (Geometry.hitTest(getButtonPositions()[0][0] - 5, getButtonPositions()[0][1] - 5, 20, 20)) {
                    if (main.util.isHeld()) {
                        getArrowPressed(this)[0] = 1;
                    }
                    if (Display2.isTouching() && GameData.isTapped()) {
                        moveCursor(this, 0);
                        getArrowPressed(this)[0] = 0;
                    }
                }
                if (Geometry.hitTest(getButtonPositions()[2][0] - 5, getButtonPositions()[2][1] - 5, 20, 20)) {
                    if (main.util.isHeld()) {
                        getArrowPressed(this)[1] = 1;
                    }
                    if (Display2.isTouching() && GameData.isTapped()) {
                        moveCursor(this, 1);
                        getArrowPressed(this)[1] = 0;
                    }
                }
                // The bottom buttons use the same hold and tap pattern, and a tap runs activate
                // with the button index.
                for (int j = 0; j < getColumnX().length; ++j) {
                    if (Geometry.hitTest(getColumnX()[j] - 5, getRowY() - 5, 20, 20)) {
                        if (main.util.isHeld()) {
                            getSlotOffsets()[j] = 1;
                        }
                        if (Display2.isTouching() && GameData.isTapped()) {
                            activate(this, j);
                            getSlotOffsets()[j] = 0;
                        }
                    }
                }
            }
            else {
                // With no touch, every pressed flag returns to 0.
                getSlotOffsets()[0] = 0;
                getSlotOffsets()[1] = 0;
                getSlotOffsets()[2] = 0;
                getArrowPressed(this)[0] = 0;
                getArrowPressed(this)[1] = 0;
            }
            // Dragging inside the description area scrolls by the pointer's movement. A last y of
            // 200 and a current y of 188 give scrollDelta 12, so the text moves 12 pixels further;
            // the new y then becomes the reference for the next step.
            if (Geometry.hitTest(main.game.textLeft(), 0, Accessors.textWidth(), Accessors.textTop() + main.screen.revealHeight())) {
                if (main.world.isDragging()) {
                    if (getHoldTimer(this) == 0) {
                        this.holdTimer = GameData.pointerY();
                    }
                    this.scrollDelta = getHoldTimer(this) - GameData.pointerY();
                    if (getScrollDelta(this) != 0) {
                        ItemMenu.scrollOffset = getScrollOffset() + getScrollDelta(this);
                        this.holdTimer = GameData.pointerY();
                    }
                    if (getScrollOffset() < 0) {
                        ItemMenu.scrollOffset = 0;
                    }
                    if (getScrollOffset() > Geometry.scrollLimit(Display2.getDescription(getSelectedItem(this)))) {
                        ItemMenu.scrollOffset = Geometry.scrollLimit(Display2.getDescription(getSelectedItem(this)));
                    }
                }
                else {
                    // Ending the drag clears the reference, so the next drag starts from its own
                    // first pointer y.
                    this.holdTimer = 0;
                    this.holdTimer = 0;
                }
            }
        }
        // Key flags are consumed by setting them false. 8 and 2 scroll the description one step
        // forward and back, 4 and 6 shift the slot left and right, 12 switches the list and 5
        // opens details.
        if (Accessors.keys()[8]) {
            Accessors.keys()[8] = false;
            scrollPage(this, 1);
        }
        if (Accessors.keys()[2]) {
            Accessors.keys()[2] = false;
            scrollPage(this, -1);
        }
        if (Accessors.keys()[4]) {
            Accessors.keys()[4] = false;
            shiftCursor(this, 1);
        }
        if (Accessors.keys()[6]) {
            Accessors.keys()[6] = false;
            shiftCursor(this, 0);
        }
        if (Accessors.keys()[12]) {
            Accessors.keys()[12] = false;
            activate(this, 0);
        }
        if (Accessors.keys()[5]) {
            Accessors.keys()[5] = false;
            activate(this, 1);
        }
        // 13 closes the screen through activate.
        if (Accessors.keys()[13]) {
            activate(this, 2);
        }
        Renderer.endInput();
    }
    
    @Override
    public final void enter() {
        // Marks the game screen paused before the base class enter runs.
        GameScreen.paused = true;
        super.enter();
    }
    
    /**
     * Updates per-selection state: scrollTimer from revealHeight, the selected item from
     * cursorOrder, the bob offset and the two bar sizes. A zero maximum or an empty inventory
     * makes a division throw ArithmeticException, which the catch logs.
     */
    @Override
    public final void exit() {
        try {
            // While revealHeight is below 80, scrollTimer follows revealHeight + 4, capped at 80.
            // For example, 78 gives 82, which is cut to 80.
            if (main.screen.revealHeight() < 80) {
                final int timer = main.screen.revealHeight() + 4;
                ItemMenu.scrollTimer = timer;
                if (timer > 80) {
                    ItemMenu.scrollTimer = 80;
                }
            }
            // Looks up the selected slot's id in storage and then, in inventory mode, in the
            // inventory instead.
            this.selectedItem = main.game.find(main.game.storage(), getCursorOrder()[getSelectedSlot(this)]);
            if (isInventoryMode()) {
                this.selectedItem = main.game.find(GameData.inventory(), getCursorOrder()[getSelectedSlot(this)]);
            }
            Renderer.update(Geometry.current());
            // At ticks 0, 2 and 4 the offset drops to -1, -2 and -3. When ticks % 10 is 6 to 9 it
            // returns to 0, so the selected slot bobs.
            if (Geometry.ticks() % 10 < 6) {
                if (Geometry.ticks() % 2 == 0) {
                    this.frameCounter = getFrameCounter(this) - 1;
                }
            }
            else {
                this.frameCounter = 0;
            }
            if (getSelectedItem(this) != null) {
                // An integer percentage scaled to the icon height: current 30 and max 60 give 50
                // percent, and a height of 70 then gives 35 pixels.
                this.infoTimer = main.screen.getCurrent(getSelectedItem(this)) * 100 / Geometry.getMax(getSelectedItem(this)) * imageHeight(getDetailIcon()) / 100;
                // The same scheme runs horizontally: selectedIndex2 of 3 with 12 inventory items
                // is 25 percent, so a 40-pixel bar shows 10 pixels.
                this.infoX = ((main.game.guard() >= 0) ? ItemMenu.selectedIndex2 : 0) * 100 / Geometry.size(GameData.inventory()) * imageWidth(getUseIcon()) / 100;
            }
        }
        catch (Exception ex) {
            main.game.log(Geometry.logTag(), main.screen.toText(main.util.append(new StringBuffer(Renderer.decode(getGlyphData(), 266, 19, 3155)), Display2.describe(ex))));
        }
    }
}
