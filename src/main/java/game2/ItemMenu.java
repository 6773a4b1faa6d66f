/*
 * Shows a centred 170 by 170 item menu over a shared item vector, with a title, a preview of the
 * selected item's icons, a clipped scrolling list and two soft buttons. layout must run before
 * draw, because it fixes position and size, counts the items, places the buttons under the box and
 * builds the static panel. The two Callbacks made in the constructor carry ids 1 and 2, the codes
 * onEvent tests; code 1 sends the selected item's id to the client. Every field read goes through
 * a private getter that returns the field only when a state check passes, otherwise 0 or null.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class ItemMenu implements EventHandler {
    int posX;
    int width;
    Callback firstButton;
    Callback secondButton;
    public int itemCount;
    public int scroll;
    public int clipX;
    public int margin;
    public int extraCount;
    public boolean active;
    private boolean dirty;
    public String title;
    int hoverIndex;
    int selectedIndex;
    private int posY;
    private int height;
    /**
     * Pixel height of one list row. The list area under the 50-pixel header is 170 - 50 = 120
     * pixels, so five 24-pixel rows fit before scrolling.
     */
    private int rowHeight = 24;
    private int headerHeight;
    /**
     * Shared panel replaced on every layout call and dropped by clears.
     */
    public static Mover panel;
    /**
     * Slices of this table go to decode calls: entries 0 to 5 in the constructor, and entries 6
     * and 7 one at a time in draw.
     */
    private static short[] codes;

    static {
        Static.regClass(83);
        cinitclone();
    }

    public static void cinitclone() {
        codes = new short[] {
                287, 288, 285, 268, 260, 282, 2059, 2595
        };
        StaticFieldAccessors.register(81);
        if (Platform.checkState() >= 0) {
        }
    }

    /**
     * Header height starts at 50; the ItemList built here is not stored.
     */
    public ItemMenu() {
        itemCount = 0;
        headerHeight = 50;
        new ItemList(Platform.decode(getCodes(), 0, 6, 361));
        firstButton = new Callback(Clock.getLeftCommand(), this, 1, null);
        secondButton = new Callback(Renderer.getRightCommand(), this, 2, null);
    }

    /**
     * The box is a fixed 170 square centred on screen; on a 240x320 screen posX = 120 - 85 = 35
     * and posY = 160 - 85 = 75.
     */
    public final void layout() {
        Display2.current();
        active = true;
        dirty = false;
        width = 170;
        height = 170;
        posX = Display2.getScreenWidth() / 2 - getWidth(this) / 2;
        posY = FieldAccessor.getScreenHeight() / 2
                - getHeight(this) / 2;

        // Short screens lift the box 10 pixels; with height 220, posY = 110 - 85 - 10 = 15 and the
        // buttons sit at 15 + 170 + 5 = 190.
        if (FieldAccessor.getScreenHeight() < 240) {
            posY = getPosY(this) - 10;
        }

        clipX = getPosX(this);
        scroll = 0;
        // Item count is taken once here; draw loops over Renderer.getRowCount instead.
        itemCount = Geometry.sizeOf(StaticFieldAccessors.getItems());

        // Buttons sit 5 pixels below the box, the first at its left edge and the second at posX +
        // 170 - 68 = posX + 102.
        if (Clock.showsButtons()) {
            getFirstButton(this).x = getPosX(this);
            getFirstButton(this).y =
                    getPosY(this) + getHeight(this) + 5;
            getSecondButton(this).x =
                    getPosX(this) + getWidth(this) - 68;
            getSecondButton(this).y =
                    getPosY(this) + getHeight(this) + 5;
        }

        // The panel gets the row count, the row height and the list rectangle, which starts at
        // posY + 50 and is 120 pixels tall.
        ItemMenu.panel = new Mover();
        Clock.setupPanel(ItemMenu.panel, Renderer.getRowCount(this), getRowHeight(this), getPosX(this), getPosY(this) + getHeaderHeight(this), getWidth(this), getHeight(this) - getHeaderHeight(this));
    }

    /**
     * Code 2 only updates scroll. Code 1 needs a selection of 0 or more and sends type 2 with the
     * title when the display has no target, otherwise type 4 with the Collision message. The byte
     * cast keeps the low 8 bits, so id 300 is sent as 44.
     */
    @Override
    public final void onEvent(int code, Object param) {
        if (code == 2) {
            updateScroll(this);
        }

        if (code == 1) {
            if (getSelectedIndex(this) >= 0) {
                updateScroll(this);

                if (Display2.getTarget(Display2.current()) == null) {
                    Geometry.submit(ValueAccessors.getClient(), (byte) 2, (byte) FieldAccessor.getId((Item2) Display2.elementAt(StaticFieldAccessors.getItems(), getSelectedIndex(this))), getTitle(this));
                } else {
                    Geometry.submit(ValueAccessors.getClient(), (byte) 4, (byte) FieldAccessor.getId((Item2) Display2.elementAt(StaticFieldAccessors.getItems(), getSelectedIndex(this))), Collision.getMessage());
                }
            }
        }
    }


    public final void draw(Graphics2 graphics) {
        FieldAccessor.translate(graphics, -getClipX(this), 0);
        // The frame reaches 17 pixels above posY to hold the title, which is centred at posX +
        // width/2 with its baseline at posY - 7.
        Renderer.drawFrame(graphics, getPosX(this), getPosY(this) - 17, getWidth(this), getHeight(this) + 17, -1, true);

        GlyphFont titleFont = Display2.getTitleFont();
        String titleText = FieldAccessor.checkState() < 0 ? R.itemMenuTitle : null;
        int left = getPosX(this);
        Renderer.drawString(titleFont, graphics, titleText, getWidth(this) / 2 + left, getPosY(this) - 7, 2);

        // The preview needs an index from 0 to size - 1; with 4 items, index 4 is skipped.
        if (getSelectedIndex(this) >= 0) {
            if (getSelectedIndex(this) <= Geometry.sizeOf(StaticFieldAccessors.getItems()) - 1) {
                Item2 item = (Item2) Display2.elementAt(StaticFieldAccessors.getItems(),
                        getSelectedIndex(this));
                if (Renderer.getIcons(item) != null) {
                    Geometry.drawPreview(Display2.current(), graphics,
                            Renderer.getIcons(item),
                            Display2.getScreenWidth() / 2,
                            getPosY(this) + 45, 1, false);
                }
            }
        }

        // The caption is drawn at the same point as the preview, posY + 45, whether or not a
        // preview was drawn.
        Clock.drawCaption(Display2.current(), graphics, Display2.getScreenWidth() / 2,
                getPosY(this) + 45, 1,
                ValueAccessors.getCaption(Display2.current()), false);

        // The list is clipped to the area under the header less 10 pixels: 170 - 50 - 10 = 110
        // tall.
        StateAccessors.setClip(graphics, getPosX(this), getPosY(this) + getHeaderHeight(this), getWidth(this), getHeight(this) - getHeaderHeight(this) - 10);

        // The scroller's offset shifts all rows up.
        if (Display2.getScroller() != null) {
            FieldAccessor.translate(graphics, 0, -Display2.getOffset(Display2.getScroller()));
        }
        // by holds the row's left edge, posX + 10, and bx holds its top, posY + 50 + 24 * i.
        for (int i = 0; i < Renderer.getRowCount(this); ++i) {
            int by = getPosX(this) + 10;
            int bx = getPosY(this) + getRowHeight(this) * i + getHeaderHeight(this);
            int itemHeight = getRowHeight(this);
            if (Display2.getScroller() != null) {
                itemHeight -= Display2.getOffset(Display2.getScroller());
            }
            // only rows inside the visible list area are drawn
            if (bx + itemHeight >= getPosY(this)
                    + getHeaderHeight(this)) {
                // The row is drawn only if its top, less the offset, is at most posY + 50 + 170.
                // With posY 75 and no offset the bound is 295, so row 7 at 293 is drawn and row 8
                // at 317 is not.
                if (bx
                        - (Display2.getScroller() != null ? Display2
                        .getOffset(Display2.getScroller()) : 0) <= getPosY(
                        this)
                        + getHeaderHeight(this)
                        + getHeight(this)) {
                    Item2 item = (Item2) Display2.elementAt(StaticFieldAccessors.getItems(), i);
                    GlyphFont font = Geometry.getDefaultFont();
                    // The selected row uses the highlight font.
                    if (i == getSelectedIndex(this)) {
                        font = ValueAccessors.getHighlightFont();
                    }
                    if (Geometry.getName(item) != null) {
                        Renderer.drawString(font, graphics,
                                Geometry.getName(item), by + 20, bx, 0);
                    }
                    // A positive primary value is drawn as number, separator and primary unit,
                    // right-aligned at posX + 170 - 10. The secondary value is drawn only when the
                    // primary is 0 or less.
                    if (Geometry.getPrimaryValue(item) > 0) {
                        Renderer.drawString(
                                font,
                                graphics,
                                StaticFieldAccessors.asString(StateAccessors.append(
                                        StateAccessors.append(new StringBuffer(
                                                ValueAccessors.formatNumber(Geometry.getPrimaryValue(item))),
                                                Clock.decode(getCodes(), 6, 1, 2091)),
                                        Clock.getPrimaryUnit())),
                                getWidth(this) + by - 20, bx, 1);
                    } else if (Renderer.getSecondaryValue(item) > 0) {
                        Renderer.drawString(
                                font,
                                graphics,
                                StaticFieldAccessors.asString(StateAccessors.append(
                                        StateAccessors.append(new StringBuffer(
                                                ValueAccessors.formatNumber(Renderer.getSecondaryValue(item))),
                                                StaticFieldAccessors.decode(getCodes(), 7, 1, 2563)),
                                        Display2.getSecondaryUnit())),
                                getWidth(this) + by - 20, bx, 1);
                    }
                    // Only the first icon of the item is drawn, at the row's left edge.
                    if (Renderer.getIcons(item) != null) {
                        Geometry.drawImage(
                                graphics,
                                Renderer.getIcons(item)[0],
                                by, bx, 0, 0);
                    }
                }
            }
        }
        // Subtracts the current Y translation to undo the scroll shift before the full-screen clip
        // and the buttons.
        FieldAccessor.translate(graphics, 0, -ValueAccessors.getTranslateY(graphics));

        StateAccessors.setClip(graphics, 0, 0,
                Display2.getScreenWidth(), FieldAccessor.getScreenHeight());

        // Buttons are drawn last, outside the list clip.
        FieldAccessor.drawButtons(graphics, getFirstButton(this), null, getSecondButton(this));

    }

    /**
     * Drops the shared panel and code table.
     */
    public static void clears() {
        panel = null;
        codes = null;
    }

    /**
     * When the check is negative, scroll becomes the box's right edge: 35 + 170 = 205.
     */
    private static void updateScroll(ItemMenu menu) {
        if (Geometry.checkState() < 0) {
            menu.scroll = getPosX(menu)
                    + getWidth(menu);
        }
    }

    /**
     * Each getter below returns its field only when the named class's checkState meets the
     * comparison shown, otherwise 0 or null, and layout and draw compute with that value.
     */
    private static Callback getSecondButton(ItemMenu menu) {
        return StaticFieldAccessors.checkState() >= 0 ? menu.secondButton : null;
    }

    private static int getPosY(ItemMenu menu) {
        return Display2.checkState() <= 0 ? menu.posY : 0;
    }

    private static short[] getCodes() {
        return Display2.checkState() < 0 ? codes : null;
    }

    private static int getRowHeight(ItemMenu menu) {
        return Collision.checkState() <= 0 ? menu.rowHeight : 0;
    }

    private static Callback getFirstButton(ItemMenu menu) {
        return Clock.checkState() > 0 ? menu.firstButton : null;
    }

    private static int getPosX(ItemMenu menu) {
        return Display2.checkState() < 0 ? menu.posX : 0;
    }

    private static int getSelectedIndex(ItemMenu menu) {
        return Renderer.checkState() < 0 ? menu.selectedIndex : 0;
    }

    private static int getHeaderHeight(ItemMenu menu) {
        return Display2.checkState() <= 0 ? menu.headerHeight : 0;
    }

    private static int getHeight(ItemMenu menu) {
        return Renderer.checkState() < 0 ? menu.height : 0;
    }

    private static int getWidth(ItemMenu menu) {
        return Platform.checkState() >= 0 ? menu.width : 0;
    }

    private static int getClipX(ItemMenu menu) {
        return Platform.checkState() >= 0 ? menu.clipX : 0;
    }

    private static String getTitle(ItemMenu menu) {
        return FieldAccessor.checkState() < 0 ? menu.title : null;
    }

}
