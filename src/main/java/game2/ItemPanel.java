/*
 * Keeps a short queue of SaveSlot2 entries built from text passed to show, advances it in update,
 * lays out the current entry in layout and paints it in draw. show ignores a repeat of the last
 * entry, caps the queue, and for entries with a listener also records them in the root's history
 * and may attach a button whose command 1000 comes back to onEvent. update holds the head while
 * its listener count is non-zero and drops it once tick reaches its measure, promoting the next
 * entry to current. index, set from show's duration argument, picks width rules there and
 * suppresses drawing when it is 1.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import javax.microedition.lcdui.Image;

public final class ItemPanel implements ResultCallback {

    /**
     * Loaded once in cinitclone from a path taken from codes entries 14 to 46; stays null when
     * loading is skipped.
     */
    private static Image icon;
    private static short[] codes;
    public ItemList items;
    /**
     * The head of the queue; reassigned when the queue gains its first entry or loses its head.
     */
    public SaveSlot2 current;
    public int width;
    /**
     * Text lines for the current entry, filled by layout and read back through getNames in draw.
     */
    public String[] lines;
    public int tick;
    public int state;
    public int left;
    public int top;
    public int boxWidth;
    public int boxHeight;
    /**
     * Set to 7 by layout; read only through getMode, which yields 0 unless guardValue() is at most
     * zero.
     */
    private int mode;
    /**
     * The duration argument of the latest show call; read through getIndex, which yields 0 unless
     * gateValue() is positive.
     */
    private int index;

    public static void cinitclone() {
        codes = new short[]{2845, 2842, 2834, 2843, 2851, 2837, 2845, 2816, 2848, 2843, 2855, 2844, 2843, 2819, 1675, 1737, 1733, 1741, 1738, 1773, 1737, 1733, 1731, 1729, 1675, 1737, 1757, 1776, 1729, 1756, 1744, 1745, 1750, 1729, 1686, 1728, 1731, 1739, 1735, 1738, 1740, 1739, 1738, 1674, 1748, 1738, 1731, 651, 1986, 2617, 2591, 5330, 2585, 2647, 2644, 2647, 2918, 5300, 2647, 2580, 2591, 2582, 2563, 1703, 1665, 6220, 1671, 1737, 1712, 1737, 2040, 6186, 1737, 1674, 1665, 1672, 1693};
        StaticFieldAccessors.initSlot(86);
        if (StaticFieldAccessors.getStatus() >= 0) {
            String path = GuardedAccessors.decodeText(getCodes(), 14, 33, 1700);
            // The icon is loaded only when getStatus() is non-negative and guardState() is
            // negative; otherwise it keeps its earlier value.
            icon = CommandRouter.guardState() < 0 ? ResourceLoader.loadImageSafe(path) : null;
        }
    }


    static {
        // Registers the class before cinitclone so codes and icon are set before any instance
        // reads them.
        Static.regClass(115);
        cinitclone();
    }

    public ItemPanel() {
        // The list is named from the first 14 codes entries, and width 100 matches the default
        // that layout sets.
        this.items = new ItemList(StaticFieldAccessors.decodeChars(getCodes(), 0, 14, 2932));
        this.width = 100;
    }

    /**
     * Translates by the origin and must undo it on every exit; leaving the loop early still runs
     * the undo and finishEntry.
     */
    public final void draw(Graphics2 g, int originX, int originY, int side) {
        // An empty queue draws nothing and leaves the graphics untouched.
        if (CommandRouter.sizeOf(GuardedAccess.getEntries(this)) == 0) return;
        FieldAccessor.translate(g, originX, originY);
        // With no lines, or with index 1, the origin translate is undone before returning early.
        if (CommandRouter.getNames(this) == null || CommandRouter.getNames(this).length == 0 || getIndex(this) == 1) {
            FieldAccessor.translate(g, -originX, -originY);
            return;
        }
        // cy is 0 when getIndexValue() is 1 and 10 otherwise, so in the second case the tiled
        // strip starts 5 pixels above the anchor.
        int cy = GuardedAccess.getIndexValue() == 1 ? 0 : 10;

        if (GuardedAccessors.findTarget(CommandRouter.getListener(this)) == null) {
            GuardedAccessors.drawEntry(g, CommandRouter.getDepth(this), GameAccessors.getAnchorY(this), FieldAccessor.getItemWidth(this), StateAccessors.getStride(this), 16777215, false);
        } else {
            // For depth 40, anchor 30, item width 100 and cy 10, the strip goes at x 17, y 25 with
            // width 115; it is skipped when guardHash() is positive.
            int sx = CommandRouter.getDepth(this) - 23;
            int sy = GameAccessors.getAnchorY(this) - cy / 2;
            int sw = FieldAccessor.getItemWidth(this) + 15;
            if (FieldAccessor.guardHash() <= 0) {
                ResourceLoader.drawTiled(g, sx, sy, sw);
            }
        }

        if (GuardedAccessors.findTarget(CommandRouter.getListener(this)) == null) {
            // Without a target the icon is used only while guardHash() is negative, and it is
            // drawn only when pendingCount() is non-negative.
            Image spr = FieldAccessor.guardHash() < 0 ? icon : null;
            // Side 1 places the icon at (0, -15) and any other side at (2, 20); the draw call
            // lifts it a further 3 pixels and uses height 17.
            int imgX = side == 1 ? 0 : 2;
            int imgY = side == 1 ? -15 : 20;
            int imgW = getMode(this) - 20 + 2;
            if (GameAccessors.pendingCount() >= 0) {
                g.drawImage(spr, 0, 0, 9, 8, imgX, imgY - 3, imgW, 17);
            }
        }

        // style index carried over from the last tagged line
        int s = -1;

        // Each pass starts from getAlignStart, so a style index of 6, or anything above 7, keeps
        // that font.
        for (int i = 0; i < CommandRouter.getNames(this).length; i++) {
            GlyphFont f = ValueAccessors.getAlignStart();
            String actual = CommandRouter.getNames(this)[i];
            String text = CommandRouter.getNames(this)[i];

            // A line whose start matches the one-entry marker from codes[47] is split on the
            // separator from codes[48]; part 1 gives the style, and the shown text becomes part 2
            // for three parts or part 3 for four, while any other part count shows the whole line.
            if (FieldAccessor.startsWith2(CommandRouter.getNames(this)[i], StateAccessors.decodeShorts(getCodes(), 47, 1, 759))) {
                String[] parts = GameAccessors.split(text, ValueAccessors.xorToString(getCodes(), 48, 1, 1982), 0);
                if (parts.length == 3) {
                    text = parts[2];
                }
                if (parts.length == 4) {
                    text = parts[3];
                    ValueAccessors.parseCount(parts[2]);
                }
                s = ValueAccessors.parseCount(parts[1]);
                actual = text;
            }

            switch (s) {
                case -1:
                    f = ValueAccessors.getAlignStart();
                    break;
                case 0:
                    f = ConfigAccess.getNAppearance();
                    break;
                case 1:
                    f = StaticFieldAccessors.getFontB();
                    break;
                case 2:
                    f = GuardedAccessors.getSmallFont();
                    break;
                case 3:
                    f = ValueAccessors.getXAlign();
                    break;
                case 4:
                    f = StateAccessors.getDefaultZ();
                    break;
                case 5:
                    f = ValueAccessors.getVerticalAlign();
                    break;
                case 7:
                    f = GuardedAccessors.getAccentFont();
                    break;
            }

            if (GuardedAccessors.findTarget(CommandRouter.getListener(this)) == null) {
                GuardedAccessors.drawText(f, g, actual, 0, getMode(this) - 15 + i * 12 - CommandRouter.getNames(this).length * 12 - 9, 2);
            } else {
                // With a target, the listener count is drawn right-aligned near the box's right
                // edge, 5 below the anchor when getIndexValue() is 1 and 3 above it otherwise.
                if (GuardedAccess.getIndexValue() == 1) {
                    GuardedAccessors.drawText(GameAccessors.getFontSmall(), g, StaticFieldAccessors.toText(new StringBuffer(ValueAccessors.formatInt(StaticFieldAccessors.getListenerCount(CommandRouter.getListener(this))))), CommandRouter.getDepth(this) + FieldAccessor.getItemWidth(this) - 5, GameAccessors.getAnchorY(this) + 5, 1);
                } else {
                    GuardedAccessors.drawText(ValueAccessors.getDefaultColor(), g, StaticFieldAccessors.toText(new StringBuffer(ValueAccessors.formatInt(StaticFieldAccessors.getListenerCount(CommandRouter.getListener(this))))), CommandRouter.getDepth(this) + FieldAccessor.getItemWidth(this) - 5, GameAccessors.getAnchorY(this) - 3, 1);
                }

                // A zero listener count stops drawing the remaining lines; the translate is still
                // undone after the loop.
                if (StaticFieldAccessors.getListenerCount(CommandRouter.getListener(this)) == 0) break;

                Actor2 target = GuardedAccessors.findTarget(CommandRouter.getListener(this));

                int bx = CommandRouter.getDepth(this);
                int by = GameAccessors.getAnchorY(this);
                int cx = bx + 10;
                int cy2 = by + StateAccessors.getStride(this) / 2;
                // The pixel data comes from getKeyTable() at the target's index, then from
                // getCodes2 of that entry at getPalette()[0][0][0], and is drawn 10 pixels right
                // of the depth and halfway down the stride.
                CommandRouter.drawPixels(g, FieldAccessor.decodeFont(GameAccessors.getCodes2(GameAccessors.getKeyTable()[StateAccessors.getIndexOf(target)])[FieldAccessor.getPalette()[0][0][0]]), cx, cy2, 0, 10);
                if (GuardedAccess.getIndexValue() == 1) {
                    // Highlighted listeners get getDefaultColor() for their label, others
                    // getBorderFont().
                    GlyphFont labelFont = GuardedAccessors.isHighlighted(CommandRouter.getListener(this)) ? ValueAccessors.getDefaultColor() : GuardedAccess.getBorderFont();
                    GuardedAccessors.drawText(labelFont, g, StaticFieldAccessors.getLabelFor(GuardedAccessors.findTarget(CommandRouter.getListener(this))), CommandRouter.getDepth(this) + 12, GameAccessors.getAnchorY(this) + 3, 0);
                } else {
                    GlyphFont labelFont = GuardedAccessors.isHighlighted(CommandRouter.getListener(this)) ? ValueAccessors.getDefaultColor() : GuardedAccess.getBorderFont();
                    GuardedAccessors.drawText(labelFont, g, StaticFieldAccessors.getLabelFor(GuardedAccessors.findTarget(CommandRouter.getListener(this))), CommandRouter.getDepth(this) + 12, GameAccessors.getAnchorY(this) - 3, 0);
                }

                // While not locked, one of two 14-entry strings from codes, chosen by
                // isSelectedFlag(), is centred one stride below the anchor.
                if (!GameAccessors.isLocked()) {
                    if (ValueAccessors.isSelectedFlag()) {
                        GuardedAccessors.drawText(CommandRouter.getBorderFont(), g, StateAccessors.decodeShorts(getCodes(), 63, 14, 1769), CommandRouter.getDepth(this) + FieldAccessor.getItemWidth(this) / 2 + 10, GameAccessors.getAnchorY(this) + StateAccessors.getStride(this), 2);
                    } else {
                        GuardedAccessors.drawText(CommandRouter.getBorderFont(), g, ValueAccessors.xorToString(getCodes(), 49, 14, 2679), CommandRouter.getDepth(this) + FieldAccessor.getItemWidth(this) / 2 + 10, GameAccessors.getAnchorY(this) + StateAccessors.getStride(this), 2);
                    }
                }

                // Index value 1 hands the text to drawWrapped at width itemWidth - 16; otherwise
                // it is split at width 120 and each piece is drawn 8 pixels below the last, after
                // which restoreClip runs.
                if (GuardedAccess.getIndexValue() == 1) {
                    GameAccessors.drawWrapped(g, text, CommandRouter.getDepth(this) + 14, GameAccessors.getAnchorY(this) + StateAccessors.getStride(this) / 2 + 2, FieldAccessor.getItemWidth(this) - 16, StateAccessors.getStride(this), ValueAccessors.getNameX());
                } else {
                    String[] wrapped = StateAccessors.getNamesAs(ValueAccessors.getNameX(), text, 120);
                    for (int line = 0; line < wrapped.length; line++) {
                        GuardedAccessors.drawText(ValueAccessors.getNameX(), g, wrapped[line], CommandRouter.getDepth(this) + 12, GameAccessors.getAnchorY(this) + 8 + (line << 3) - 3, 0);
                    }
                    ConfigAccess.restoreClip(g);
                }
            }
        }
        GuardedAccessors.finishEntry(CommandRouter.getListener(this));
        FieldAccessor.translate(g, -originX, -originY);
    }

    private static int getIndex(ItemPanel panel) {
        return ValueAccessors.gateValue() > 0 ? panel.index : 0;
    }

    public static void clears() {
        // Drops the shared icon and codes, so later constructor or cinitclone reads see null until
        // cinitclone runs again.
        icon = null;
        codes = null;
    }

    private static short[] getCodes() {
        // Yields codes only while guardValue() is negative; otherwise callers receive null.
        return GuardedAccess.guardValue() < 0 ? codes : null;
    }

    @Override
    public final void onEvent(int command, Object arg) {
        // Command 1000 is the one given to the Button built in show, so pressing it creates a
        // session, closes the current one and unpauses with the app URL.
        if (command == 1000) {
            Session session = CommandRouter.createSession();
            CommandRouter.closeCurrent();
            GuardedAccessors.unpause(session, StaticFieldAccessors.getAppUrl());
        }
    }

    public final void show(String text, int duration, Actor2 listener, boolean shownew) {
        // Stored first, so the width rules below and later draw and layout calls see this value.
        this.index = duration;
        // Once the queue holds more than 10 entries, the oldest is dropped before a new one may be
        // added.
        if (CommandRouter.sizeOf(GuardedAccess.getEntries(this)) > 10) {
            StaticFieldAccessors.removeAt(GuardedAccess.getEntries(this), 0);
        }

        // A new entry is made only when the queue is empty or text differs from the last entry's
        // label, so back-to-back repeats are ignored.
        if (CommandRouter.sizeOf(GuardedAccess.getEntries(this)) <= 0 || !StaticFieldAccessors.matchesLabel(text, GuardedAccess.getLabel((SaveSlot2) ValueAccessors.peekLast(GuardedAccess.getEntries(this))))) {
            SaveSlot2 saveSlot2 = new SaveSlot2(text);

            // Width rules apply in order: index 0 takes the text length, any width measuring under
            // 70 is raised to 70, then index 1 forces 10000000 and index 3 forces 300, replacing
            // any 70 set before.
            if (getIndex(this) == 0) {
                saveSlot2.width = ConfigAccess.stringLength(text);
            }
            if (GuardedAccessors.measure(saveSlot2) < 70) {
                saveSlot2.width = 70;
            }
            if (getIndex(this) == 1) {
                saveSlot2.width = 10000000;
            }
            // Index 3 also stamps duration with now() and sets height to a quarter of the text
            // length, e.g. 80 characters give 20, then 15 when getListenerCount on the slot is
            // below 15.
            if (getIndex(this) == 3) {
                saveSlot2.width = 300;
                saveSlot2.duration = GameAccessors.now();
                saveSlot2.height = ConfigAccess.stringLength(text) / 4;
                if (StaticFieldAccessors.getListenerCount(saveSlot2) < 15) {
                    saveSlot2.height = 15;
                }
            }

            if (listener != null) {
                saveSlot2.actor = listener;
                saveSlot2.flag = shownew;
                Resources root = GuardedAccess.getRoot();
                if (StaticFieldAccessors.getStatus() > 0) {
                    // History keeps the newest entry at index 0 and is trimmed from its tail once
                    // it exceeds 20; this runs only when getStatus() is positive.
                    GuardedAccess.insertAt(Resources.getHistory(root), saveSlot2, 0);
                    if (CommandRouter.sizeOf(Resources.getHistory(root)) > 20) {
                        StaticFieldAccessors.removeAt(Resources.getHistory(root), CommandRouter.sizeOf(Resources.getHistory(root)) - 1);
                    }
                }
                // While locked and with the root visible, the dialog's action becomes a Button
                // carrying command 1000 and this slot.
                if (GameAccessors.isLocked() && FieldAccessor.isVisible(GuardedAccess.getRoot())) {
                    ConfigAccess.getDialog().action = new Button(CommandRouter.getTimestamp(), this, 1000, saveSlot2);
                }
            }

            // The entry joins the queue when there is no listener, or when the root is visible.
            if ((listener != null && FieldAccessor.isVisible(GuardedAccess.getRoot())) || listener == null) {
                ConfigAccess.addItem(GuardedAccess.getEntries(this), saveSlot2);
            }

            // A lone entry becomes current at once, since update only promotes entries after
            // removing a head.
            if (CommandRouter.sizeOf(GuardedAccess.getEntries(this)) == 1) {
                this.current = (SaveSlot2) ConfigAccess.firstElement(GuardedAccess.getEntries(this));
                CommandRouter.releaseHandle(this);
            }

            // The dialog moves near the right edge only when there is room: screen width 320 and
            // item width 100 give 270 > 255, so x becomes 170 and y 35.
            if (GameAccessors.isLocked() && listener != null && FieldAccessor.isVisible(GuardedAccess.getRoot()) && ConfigAccess.getScreenWidth() - 50 > FieldAccessor.getItemWidth(this) + 155) {
                ValueAccessors.getBounds(ConfigAccess.getDialog()).x = ConfigAccess.getScreenWidth() - FieldAccessor.getItemWidth(this) - 50;
                ValueAccessors.getBounds(ConfigAccess.getDialog()).y = 35;
            }
        }
    }

    public final void update() {
        if (CommandRouter.sizeOf(GuardedAccess.getEntries(this)) != 0) {
            // While the current entry's listener count is non-zero the queue is held and tick does
            // not advance.
            if (StaticFieldAccessors.getListenerCount(CommandRouter.getListener(this)) != 0) {
                return;
            }
            // tick becomes one more than ValueAccessors.getIndex(this).
            this.tick = ValueAccessors.getIndex(this) + 1;

            // Once that reaches the measure of the current listener, the head is removed, tick
            // restarts at 0 and any next entry becomes current.
            if (ValueAccessors.getIndex(this) >= GuardedAccessors.measure(CommandRouter.getListener(this))) {
                this.tick = 0;
                StaticFieldAccessors.removeAt(GuardedAccess.getEntries(this), 0);
                if (CommandRouter.sizeOf(GuardedAccess.getEntries(this)) != 0) {
                    this.current = (SaveSlot2) ConfigAccess.firstElement(GuardedAccess.getEntries(this));
                    CommandRouter.releaseHandle(this);
                }
            }
        }
    }

    public final void layout() {
        this.width = 100;
        // A 128-pixel-wide screen widens the panel to 128; every other screen width uses 100.
        if (ConfigAccess.getScreenWidth() == 128) this.width = 128;

        // An entry with a target keeps its label as a single line; otherwise the label is wrapped
        // to getFrame(this) - 10.
        if (GuardedAccessors.findTarget(CommandRouter.getListener(this)) != null) {
            lines = new String[]{GuardedAccess.getLabel(CommandRouter.getListener(this))};
        } else {
            lines = StateAccessors.getNamesAs(ValueAccessors.getXAlign(), GuardedAccess.getLabel(CommandRouter.getListener(this)), StateAccessors.getFrame(this) - 10);
        }
        this.mode = 7;
        // With getFrame of 100, getMode giving 7 and two lines: left is -51, top is 7 - 15 - 24 -
        // 15 = -47, boxWidth 102 (132 with a target) and boxHeight 37 (42 with a target).
        this.left = 0 - StateAccessors.getFrame(this) / 2 - 1;
        this.top = getMode(this) - 15 - CommandRouter.getNames(this).length * 12 - 15;
        this.boxWidth = StateAccessors.getFrame(this) + 2 + (GuardedAccessors.findTarget(CommandRouter.getListener(this)) != null ? 30 : 0);
        this.boxHeight = (CommandRouter.getNames(this).length + 1) * 12 + 1 + (GuardedAccessors.findTarget(CommandRouter.getListener(this)) != null ? 5 : 0);
    }

    private static int getMode(ItemPanel panel) {
        return GuardedAccess.guardValue() <= 0 ? panel.mode : 0;
    }
}
