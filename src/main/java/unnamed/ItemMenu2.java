/*
 * Shows a centred list dialog of the records in the engine's current slot, with a title, a preview
 * sprite of the selected row, and OK and Cancel buttons. open() must run before render(), because
 * it sizes the 170 by 170 panel, places the buttons and creates the MoveController that receives
 * the list bounds. render() draws the panel, then the visible rows with their labels and counts,
 * then the button frame. onValue() receives button actions and, for OK with a selection, sends a
 * hint built from the selected record's sprite kind. Most field reads go through private static
 * getters that return the field only when a global check passes, and otherwise return 0 or null.
 */
package unnamed;

/**
 * Both buttons are built with this object as their listener, so onValue receives action 1 from OK
 * and action 2 from Cancel.
 */
public final class ItemMenu2 implements ValueListener {
    /** Controller created each time the menu opens. */
    public static MoveController activeDialog;

    /** Encoded string data. */
    private static short[] codes;

    /** Left edge of the dialog panel. */
    int panelX;

    /** Width of the dialog panel. */
    int width;
    /** OK button at the panel's bottom-left. */
    MenuButton okButton;

    /** Cancel button at the panel's bottom-right. */
    MenuButton cancelButton;

    /** Number of rows in the list. */
    public int itemCount;

    /** Right edge x of the panel, updated on button actions. */
    public int anchorX;

    /** Horizontal offset applied while rendering. */
    public int originX;

    public int footerHeight;

    public int highlight;

    /** Set when the menu opens. */
    public boolean isOpen;

    /** Pixel distance between consecutive rows. */
    private int rowHeight;

    private boolean dirty;

    /** Text sent with a confirmed selection. */
    public String title;

    /** Selected row index. */
    int selectedIndex;

    int cursor;

    /** Top y of the dialog panel. */
    private int panelY;

    /** Offset from the panel top to the first row. */
    private int padding;

    /** Height of the dialog panel. */
    private int height;

    static {
        // Registers id 83 and then fills codes, so the table exists before any constructor or
        // render call reads it.
        Static.regClass(83);
        cinitclone();
    }

    public static void cinitclone() {
        // The constructor reads a slice starting at entry 0 with count 6, and render reads entries
        // 6 and 7, so all eight entries are used.
        codes = new short[]{287, 288, 285, 268, 260, 282, 2059, 2595};
        main.engine.record(81);
        if (main.platform.getStatus() >= 0) {}
    }

    public ItemMenu2() {
        // rowHeight 24 and padding 50 set the list layout, so row n starts at panelY + 50 + 24n.
        this.rowHeight = 24;
        this.itemCount = 0;
        this.padding = 50;

        new TextItem(main.platform.loadShortSlice(getCodes(), 0, 6, 361));
        // The action ids 1 and 2 given here are the values onValue tests to tell OK from Cancel.
        this.okButton = new MenuButton(
            GameAccessors.getOkText(),
            this, 1, null);
        this.cancelButton = new MenuButton(
            GameAccessors2.getCancelText(),
            this, 2, null);
    }

    @Override
    public final void onValue(int action, Object v) {
        // Cancel only refreshes anchorX and sends no hint.
        if (action == 2) {
            computeAnchor(this);
        }
        // OK acts only on a non-negative selection. getSelectedIndex returns 0 when its check
        // fails, so in that case row 0 is used.
        if (action == 1 && getSelectedIndex(this) >= 0) {
            computeAnchor(this);
            // With no entry for the current screen, the hint has kind 2 and carries the title when
            // the flag value is negative. Otherwise it has kind 4 and the default text. Both cases
            // pass the selected record's sprite kind narrowed to a byte.
            if (Display2.getScreenEntry(Display2.getScreen()) == null) {
                Geometry.sendHint(main.ui.getRootScreen(), (byte) 2,
                    (byte) main.screen.getSpriteKind(
                        (SpriteRecord) Display2.getRecord(main.engine.currentSlot(),
                            getSelectedIndex(this))),
                    main.screen.getFlagValue() < 0 ? this.title : null);
            } else {
                Geometry.sendHint(main.ui.getRootScreen(), (byte) 4,
                    (byte) main.screen.getSpriteKind(
                        (SpriteRecord) Display2.getRecord(main.engine.currentSlot(),
                            getSelectedIndex(this))),
                    Utils.getDefaultText());
            }
        }
    }

    public final void open() {
        Display2.getScreen();
        this.isOpen = true;
        this.dirty = false;
        this.width = 170;
        this.height = 170;
        // Centres the panel. On a 240-wide screen panelX = 120 - 85 = 35, and on a 320-high screen
        // panelY = 160 - 85 = 75.
        this.panelX = Display2.getWidth() / 2 - getWidth(this) / 2;
        this.panelY = main.screen.getHeight() / 2 - getHeight(this) / 2;
        // Screens shorter than 240 pixels move the panel up 10 more. For example, a 220-high
        // screen gives 110 - 85 - 10 = 15.
        if (main.screen.getHeight() < 240) {
            this.panelY = getPanelY(this) - 10;
        }
        this.originX = getPanelX(this);
        this.anchorX = 0;
        // Counted once per open from the current slot's size, so later changes to the slot are not
        // reflected until the menu reopens.
        this.itemCount = Geometry.countOf(
            main.engine.currentSlot());
        // Both buttons sit 5 pixels below the panel. Cancel's left edge is 68 pixels in from the
        // right edge, so with panelX 35 it is at 35 + 170 - 68 = 137.
        if (GameAccessors.showsButtons()) {
            getOkButton(this).offsetX = getPanelX(this);
            getOkButton(this).offsetY =
                getPanelY(this) + getHeight(this) + 5;
            getCancelButton(this).offsetX =
                getPanelX(this) + getWidth(this) - 68;
            getCancelButton(this).offsetY =
                getPanelY(this) + getHeight(this) + 5;
        }
        // A fresh controller replaces any previous activeDialog. Its bounds cover only the list
        // area below the padding: starting at panelY + 50 and 170 - 50 = 120 pixels high.
        MoveController controller = new MoveController();
        activeDialog = controller;
        GameAccessors.setBounds(controller, GameAccessors2.getItemCount(this), getRowHeight(this),
            getPanelX(this),
            getPanelY(this) + getPadding(this),
            getWidth(this),
            getHeight(this) - getPadding(this));
    }

    /**
     * anchorX becomes the panel's right edge only when the global signal is negative. Otherwise it
     * keeps its value, which is 0 right after open().
     */
    private static void computeAnchor(ItemMenu2 it) {
        if (Geometry.getSignal() < 0) {
            it.anchorX = getPanelX(it) + getWidth(it);
        }
    }

    /**
     * Relies on the geometry and buttons set by open(). Without that call the panel fields are
     * still 0 and the button offsets are unset.
     */
    public final void render(Graphics2 g) {
        main.screen.translate(g, -(main.platform.getStatus() >= 0 ? this.originX : 0), 0);
        // The background starts 17 pixels above panelY, so the title drawn centred at panelY - 7
        // falls inside it.
        GameAccessors2.drawCell(g, getPanelX(this),
            getPanelY(this) - 17, getWidth(this),
            getHeight(this) + 17, -1, true);
        BitmapFont titleFont = Display2.getFontHandle();
        // The title text is null unless the flag value is negative.
        String s = main.screen.getFlagValue() < 0 ? R.menuTitle : null;
        int panelX = getPanelX(this);
        GameAccessors2.drawText(titleFont, g, s,
            getWidth(this) / 2 + panelX,
            getPanelY(this) - 7, 2);

        SpriteRecord selected;
        // The preview is drawn only for an index in 0..count-1 whose record has images. The
        // assignment inside the test keeps that record for the draw call.
        if (getSelectedIndex(this) >= 0 && 
            getSelectedIndex(this) <=
                Geometry.countOf(
                    main.engine.currentSlot())
                    - 1
            && GameAccessors2.getImages(selected =
                (SpriteRecord) Display2.getRecord(main.engine.currentSlot(),
                    getSelectedIndex(this)))
                != null) {
            Geometry.drawSpriteAt(Display2.getScreen(), g,
                GameAccessors2.getImages(selected),
                Display2.getWidth() / 2,
                getPanelY(this) + 45, 1, false);
        }

        GameAccessors.drawWith(Display2.getScreen(), g, Display2.getWidth() / 2,
            getPanelY(this) + 45, 1,
            main.ui.getColumnCount(Display2.getScreen()), false);

        // Clips drawing to the list area. With padding 50 the clip is 170 - 50 - 10 = 110 pixels
        // high, which cuts off partial rows at the top and bottom.
        main.render.setClip(g, getPanelX(this),
            getPanelY(this) + getPadding(this), getWidth(this),
            getHeight(this) - getPadding(this) - 10);

        // An overlay shifts the rows up by its height, and the visibility test below subtracts the
        // same height so it matches what is drawn.
        if (Display2.getOverlay() != null) {
            main.screen.translate(g, 0,
                -Display2.getOverlayHeight(Display2.getOverlay()));
        }

        for (int row = 0;
             row < GameAccessors2.getItemCount(this);
             ++row) {
            int x = getPanelX(this) + 10;
            // Row 2 starts at panelY + 24 * 2 + 50 = panelY + 98. A row is drawn when its bottom,
            // less the overlay height, is at or below the list top and its top is no lower than
            // the panel bottom.
            int y = getPanelY(this)
                + getRowHeight(this) * row
                + getPadding(this);
            // Only rows inside the visible list area are drawn.
            if (y + getRowHeight(this)
                - (Display2.getOverlay() != null
                    ? Display2.getOverlayHeight(Display2.getOverlay())
                    : 0)
                >= getPanelY(this)
                    + getPadding(this)
                && y
                    - (Display2.getOverlay() != null
                        ? Display2.getOverlayHeight(Display2.getOverlay())
                        : 0)
                    <= getPanelY(this)
                        + getPadding(this)
                        + getHeight(this)) {
                SpriteRecord record = (SpriteRecord) Display2.getRecord(
                    main.engine.currentSlot(), row);
                BitmapFont font =
                    Geometry.getDefaultFont();
                if (row == getSelectedIndex(this)) {
                    font = main.ui.getHighlightFont();
                }

                if (Geometry.getSpriteLabel(record)
                    != null) {
                    GameAccessors2.drawText(font, g,
                        Geometry.getSpriteLabel(record),
                        x + 20, y, 0);
                }

                // A positive sprite count is shown right-aligned 20 pixels in from the panel's
                // right edge, as the number, then the one-character string from codes entry 6,
                // then the placeholder. Otherwise a positive alternate count uses codes entry 7
                // and the display suffix. Rows with neither count show no number.
                if (Geometry.spriteCount(record)
                    > 0) {
                    GameAccessors2.drawText(font, g,
                        main.engine.bufferToString(main.render.appendStringToBuffer(
                            main.render.appendStringToBuffer(
                                new StringBuffer(main.ui.intToText(
                                    Geometry.spriteCount(record))),
                                GameAccessors.xorShortsToString(getCodes(), 6, 1, 2091)),
                            GameAccessors.getPlaceholder())),
                        getWidth(this) + x - 20, y,
                        1);
                } else if (GameAccessors2.getAltCount(record) > 0) {
                    GameAccessors2.drawText(font, g,
                        main.engine.bufferToString(main.render.appendStringToBuffer(
                            main.render.appendStringToBuffer(
                                new StringBuffer(main.ui.intToText(
                                    GameAccessors2.getAltCount(record))),
                                main.engine.xorToString(getCodes(), 7, 1, 2563)),
                            Display2.getSuffix())),
                        getWidth(this) + x - 20, y,
                        1);
                }

                // The record's first image is drawn at the row's left edge, 20 pixels left of the
                // label.
                if (GameAccessors2.getImages(record) != null) {
                    Geometry.drawBitmap(g,
                        GameAccessors2.getImages(record)[0], x,
                        y, 0, 0);
                }
            }
        }

        // Undoes the header offset and restores a full-screen clip, so the list clip does not cut
        // off the button frame.
        main.screen.translate(g, 0,
            -main.ui.getHeaderOffset(g));
        main.render.setClip(g, 0, 0,
            Display2.getWidth(), main.screen.getHeight());
        main.screen.drawMenuFrame(g, getOkButton(this),
            null,
            getCancelButton(this));
    }

    /**
     * After this call, cinitclone() must run again before another instance is built or rendered,
     * because both read codes through getCodes().
     */
    public static void clears() {
        activeDialog = null;
        codes = null;
    }

    /**
     * Returns cancelButton only when the engine guard value is non-negative, and null otherwise.
     * Each getter below follows the same pattern with its own global check.
     */
    private static MenuButton getCancelButton(
        ItemMenu2 self)
    {
        MenuButton result = null;
        if (main.engine.guardValue() >= 0) {
            result = self.cancelButton;
        }

        return result;
    }

    private static int getPanelY(ItemMenu2 self) {
        int result = 0;
        if (Display2.getOrientation() <= 0) {
            result = self.panelY;
        }

        return result;
    }

    /**
     * Needs a strictly negative orientation, while getPanelY and getPadding also accept zero. When
     * the orientation is zero, the panel y and padding are therefore kept but the codes table is
     * null.
     */
    private static short[] getCodes() {
        short[] result = null;
        if (Display2.getOrientation() < 0) {
            result = codes;
        }

        return result;
    }

    private static int getRowHeight(ItemMenu2 self) {
        int result = 0;
        if (Utils.getState() <= 0) {
            result = self.rowHeight;
        }

        return result;
    }

    private static MenuButton getOkButton(
        ItemMenu2 self)
    {
        MenuButton result = null;
        if (GameAccessors.getCapacity() > 0) {
            result = self.okButton;
        }

        return result;
    }

    private static int getPanelX(ItemMenu2 self) {
        int result = 0;
        if (Display2.getOrientation() < 0) {
            result = self.panelX;
        }

        return result;
    }

    private static int getSelectedIndex(
        ItemMenu2 self)
    {
        int result = 0;
        if (GameAccessors2.getHashKey() < 0) {
            result = self.selectedIndex;
        }

        return result;
    }

    private static int getPadding(ItemMenu2 self) {
        int result = 0;
        if (Display2.getOrientation() <= 0) {
            result = self.padding;
        }

        return result;
    }

    private static int getHeight(ItemMenu2 self) {
        int result = 0;
        if (GameAccessors2.getHashKey() < 0) {
            result = self.height;
        }

        return result;
    }

    private static int getWidth(ItemMenu2 self) {
        int result = 0;
        if (main.platform.getStatus() >= 0) {
            result = self.width;
        }

        return result;
    }
}
