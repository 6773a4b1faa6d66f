/*
 * Queues short on-screen messages in the messages Atlas and shows the head one at a time.
 * showMessage builds a ConfigRecord whose duration depends on the message kind and may link it to
 * an owner unit, a model entry and a screen Button. Each frame, update advances a timer and drops
 * the head when the timer reaches the record's width value. layout wraps the current text and
 * sizes the box, and draw renders frame, icon and lines relative to a given point. Records with an
 * owner take a separate draw path showing the unit's sprite, name, a hint and wrapped body text.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

public final class DialogScreen
        implements Callback {
    /**
     * Loaded once from a path decoded from table entries 14 to 46; stays null when either hash
     * check in initStaticArrays skips the load.
     */
    private static Image dialogIcon;
    /**
     * Decoded in slices by offset and length: 0 to 13 for the messages Atlas, 14 to 46 for the
     * icon path, 47 and 48 for the single-entry line markers, 49 to 62 and 63 to 76 for the two
     * hint texts.
     */
    private static short[] stringTable;
    /**
     * Built from table slice 0 to 13, so stringTable must be filled before any instance exists;
     * the static block guarantees this on first use of the class.
     */
    public Atlas messages = new Atlas(FieldAccessors.decodeShorts(DialogScreen.getStringTable(), 0, 14, 2932));
    /**
     * Set to the queue head whenever the queue goes from empty to one record or the old head is
     * removed with others left; layout must follow each change.
     */
    public ConfigRecord currentMessage;
    /**
     * layout resets this to 100, or to 128 when the screen is exactly 128 wide.
     */
    public int screenWidth = 100;
    public String[] lines;
    /**
     * Number of update calls the current head has been shown; returns to 0 when the head is
     * dropped.
     */
    public int timer;
    public int mode;
    /**
     * Box position relative to the point passed to draw, computed by layout from the line count.
     */
    public int anchorX;
    public int anchorY;
    public int boxWidth;
    public int boxHeight;
    public int padding;
    /**
     * Kind of the most recent showMessage call, stored even when that call then returns on a
     * duplicate: 0 takes its duration from the text, 1 gets a near-endless duration and hides its
     * lines in draw, 3 gets a start time and a level.
     */
    private int kind;

    /**
     * Fills stringTable, then loads dialogIcon only when the hash base is non-negative and the
     * hash value is negative.
     */
    public static void initStaticArrays() {
        stringTable = new short[]{2845, 2842, 2834, 2843, 2851, 2837, 2845, 2816, 2848, 2843, 2855, 2844, 2843, 2819, 1675, 1737, 1733, 1741, 1738, 1773, 1737, 1733, 1731, 1729, 1675, 1737, 1757, 1776, 1729, 1756, 1744, 1745, 1750, 1729, 1686, 1728, 1731, 1739, 1735, 1738, 1740, 1739, 1738, 1674, 1748, 1738, 1731, 651, 1986, 2617, 2591, 5330, 2585, 2647, 2644, 2647, 2918, 5300, 2647, 2580, 2591, 2582, 2563, 1703, 1665, 6220, 1671, 1737, 1712, 1737, 2040, 6186, 1737, 1674, 1665, 1672, 1693};
        FieldAccessors.doNothingWithInt(86);
        if (FieldAccessors.computeHashBase() >= 0) {
            String string = GameHelper.decodeStringTable(DialogScreen.getStringTable(), 14, 33, 1700);
            Image image = null;
            if (EventRouter.getHashValue() < 0) {
                image = ImageLoader.loadImageSafe(string);
            }
            dialogIcon = image;
        }
    }

    /**
     * Yields 0 instead of the field when the gate value is not positive, so callers then treat the
     * dialog as kind 0.
     */
    private static int getKind(DialogScreen dialogScreen) {
        if (GuardedAccess.getMagicGate() > 0) {
            return dialogScreen.kind;
        }
        return 0;
    }

    /**
     * Returns null unless hashGuard is negative, and every decode call in this class passes that
     * result on.
     */
    private static short[] getStringTable() {
        if (Accessors.hashGuard() < 0) {
            return stringTable;
        }
        return null;
    }

    /**
     * Inverse guard of the others: 0 when hashGuard is positive, the field otherwise.
     */
    private static int getPadding(DialogScreen dialogScreen) {
        if (Accessors.hashGuard() > 0) {
            return 0;
        }
        return dialogScreen.padding;
    }

    @Override
    public final void onEvent(int eventCode, Object obj) {
        // Code 1000 is the one the Button built in showMessage carries; the status panel is
        // fetched before dismiss runs, then drawn on the display.
        if (eventCode == 1000) {
            StatusPanel panel = EventRouter.getStatusPanel();
            EventRouter.dismiss();
            GameHelper.drawStatus(panel, FieldAccessors.getDisplay());
        }
    }

    /**
     * applyRange is called with (x, y) here and with (-x, -y) at the end, so the two calls must
     * stay paired and every coordinate inside is relative to (x, y).
     */
    public final void draw(Graphics2 g, int x, int y, int layoutType) {
        // Returning before the first applyRange keeps the pair balanced on an empty queue.
        if (EventRouter.sizeOf(Accessors.getMessages(this)) == 0) {
            return;
        }
        FieldReaders.applyRange(g, x, y);
        // Kind 1 messages and records without lines draw nothing here, but the closing applyRange
        // still runs.
        if (EventRouter.getLines(this) != null && EventRouter.getLines(this).length != 0 && DialogScreen.getKind(this) != 1) {
            int shift;
            // In layout modes other than 1 the row frame is lifted by shift / 2, that is 5 pixels.
            if (Accessors.getLayoutMode() == 1) {
                shift = 0;
            } else {
                shift = 10;
            }
            // With no owner a plain 0xFFFFFF frame fills the box; with one, a row starts 23 pixels
            // left of anchorX and is 15 wider, e.g. anchorX -51 and width 132 give a row at -74,
            // 147 wide.
            if (GameHelper.getItemOf(EventRouter.getCurrentMessage(this)) == null) {
                GameHelper.drawFrame(g, EventRouter.getAnchorX(this), Dispatch.getAnchorY(this), FieldReaders.getBoxWidth(this), GameStateAccessors.getBoxHeight(this), 0xFFFFFF, false);
            } else {
                int frameX = EventRouter.getAnchorX(this) - 23;
                int frameY = Dispatch.getAnchorY(this) - shift / 2;
                int frameWidth = FieldReaders.getBoxWidth(this) + 15;
                if (FieldReaders.getGateValue() <= 0) {
                    ImageLoader.drawRow(g, frameX, frameY, frameWidth);
                }
            }
            if (GameHelper.getItemOf(EventRouter.getCurrentMessage(this)) == null) {
                Image image = null;
                if (FieldReaders.getGateValue() < 0) {
                    image = dialogIcon;
                }
                // The 9 by 8 icon region is drawn with transform 0 at x -18 for layoutType 1,
                // otherwise with transform 2 at x 17; with padding 7 its y is -11.
                int transform = layoutType == 1 ? 0 : 2;
                int iconX = layoutType == 1 ? -15 : 20;
                int iconY = DialogScreen.getPadding(this) - 20 + 2;
                if (Dispatch.pendingCount() >= 0) {
                    g.drawRegion(image, 0, 0, 9, 8, transform, iconX - 3, iconY, 17);
                }
            }
            // Carries the font of the last marked line on to the unmarked lines after it; -1
            // selects the text font.
            int lastFontIndex = -1;
            int index = 0;
            while (index < EventRouter.getLines(this).length) {
                BitmapFont fallbackFont = GuardedAccess.getTextFont();
                String text = EventRouter.getLines(this)[index];
                int fontIndex;
                String lineText;
                // A marked line carries its font index and its text; other lines keep the last font.
                if (FieldReaders.containsText(EventRouter.getLines(this)[index], GameStateAccessors.decodeShorts(DialogScreen.getStringTable(), 47, 1, 759))) {
                    String[] parts;
                    // Three parts take the text from part 2; four parts take it from part 3 and
                    // parse part 2 without using it. Part 1 is always parsed as the font index,
                    // and for any other count the whole line stays the text.
                    if ((parts = Dispatch.split(EventRouter.getLines(this)[index], GuardedAccess.decodeShorts(DialogScreen.getStringTable(), 48, 1, 1982), 0)).length == 3) {
                        text = parts[2];
                    }
                    if (parts.length == 4) {
                        text = parts[3];
                        GuardedAccess.parseIntValue(parts[2]);
                    }
                    lastFontIndex = fontIndex = GuardedAccess.parseIntValue(parts[1]);
                    lineText = text;
                } else {
                    fontIndex = lastFontIndex;
                    lineText = text;
                }
                BitmapFont font;
                // Indices 0 to 5 and 7 pick fixed fonts; -1, 6 and any other value end up with the
                // text font.
                switch (fontIndex) {
                    case -1: {
                        font = GuardedAccess.getTextFont();
                        break;
                    }
                    case 0: {
                        font = StaticHelpers.getFont();
                        break;
                    }
                    case 1: {
                        font = FieldAccessors.getDefaultFont();
                        break;
                    }
                    case 2: {
                        font = GameHelper.getFontName();
                        break;
                    }
                    case 3: {
                        font = GuardedAccess.getFooter();
                        break;
                    }
                    case 4: {
                        font = GameStateAccessors.getAccentFont();
                        break;
                    }
                    case 5: {
                        font = GuardedAccess.getSmallFont();
                        break;
                    }
                    case 7: {
                        font = GameHelper.getDefaultFontOrNull();
                        break;
                    }
                    default: {
                        font = fallbackFont;
                    }
                }
                if (GameHelper.getItemOf(EventRouter.getCurrentMessage(this)) == null) {
                    GameHelper.drawText(font, g, lineText, 0, DialogScreen.getPadding(this) - 15 + index * 12 - EventRouter.getLines(this).length * 12 - 9, 2);
                } else {
                    // The level's display name is right-aligned at the box edge, 5 below anchorY
                    // in mode 1 and 3 above it otherwise.
                    if (Accessors.getLayoutMode() == 1) {
                        GameHelper.drawText(Dispatch.getIcon(), g, FieldAccessors.bufferToString(new StringBuffer(GuardedAccess.getDisplayName(FieldAccessors.getLevel(EventRouter.getCurrentMessage(this))))), EventRouter.getAnchorX(this) + FieldReaders.getBoxWidth(this) - 5, Dispatch.getAnchorY(this) + 5, 1);
                    } else {
                        GameHelper.drawText(GuardedAccess.getDescription(), g, FieldAccessors.bufferToString(new StringBuffer(GuardedAccess.getDisplayName(FieldAccessors.getLevel(EventRouter.getCurrentMessage(this))))), EventRouter.getAnchorX(this) + FieldReaders.getBoxWidth(this) - 5, Dispatch.getAnchorY(this) - 3, 1);
                    }
                    // A level of 0 leaves the line loop at once, skipping sprite, name, hint and
                    // body; clearSlots after the loop still runs.
                    if (FieldAccessors.getLevel(EventRouter.getCurrentMessage(this)) == 0) {
                        break;
                    }
                    Unit2 owner = GameHelper.getItemOf(EventRouter.getCurrentMessage(this));
                    int left = EventRouter.getAnchorX(this);
                    int top = Dispatch.getAnchorY(this);
                    int halfHeight = GameStateAccessors.getBoxHeight(this) / 2;
                    // The sprite is the first frame-table entry of the owner's type sprite set,
                    // drawn 10 pixels in and at the box's vertical middle.
                    EventRouter.drawImage(g, FieldReaders.getImage(Dispatch.getFrames(Dispatch.getSpriteSets()[GameStateAccessors.getTypeIndex(owner)])[FieldReaders.getFrameTable()[0][0][0]]), left + 10, top + halfHeight, 0, 10);
                    if (Accessors.getLayoutMode() == 1) {
                        BitmapFont nameFont;
                        // Locked records draw the unit name in the description font, others in the
                        // normal font, 12 pixels right of anchorX.
                        if (GameHelper.isLocked(EventRouter.getCurrentMessage(this))) {
                            nameFont = GuardedAccess.getDescription();
                        } else {
                            nameFont = Accessors.getNormalFont();
                        }
                        GameHelper.drawText(nameFont, g, FieldAccessors.getName(GameHelper.getItemOf(EventRouter.getCurrentMessage(this))), EventRouter.getAnchorX(this) + 12, Dispatch.getAnchorY(this) + 3, 0);
                    } else {
                        BitmapFont nameFont;
                        if (GameHelper.isLocked(EventRouter.getCurrentMessage(this))) {
                            nameFont = GuardedAccess.getDescription();
                        } else {
                            nameFont = Accessors.getNormalFont();
                        }
                        GameHelper.drawText(nameFont, g, FieldAccessors.getName(GameHelper.getItemOf(EventRouter.getCurrentMessage(this))), EventRouter.getAnchorX(this) + 12, Dispatch.getAnchorY(this) - 3, 0);
                    }
                    // A hint goes under the box only while Dispatch is not ready; the enabled flag
                    // picks text 49 to 62 when off and 63 to 76 when on.
                    if (!Dispatch.isReady()) {
                        if (!GuardedAccess.isEnabled()) {
                            GameHelper.drawText(EventRouter.getHintFont(), g, GuardedAccess.decodeShorts(DialogScreen.getStringTable(), 49, 14, 2679), EventRouter.getAnchorX(this) + FieldReaders.getBoxWidth(this) / 2 + 10, Dispatch.getAnchorY(this) + GameStateAccessors.getBoxHeight(this), 2);
                        } else {
                            GameHelper.drawText(EventRouter.getHintFont(), g, GameStateAccessors.decodeShorts(DialogScreen.getStringTable(), 63, 14, 1769), EventRouter.getAnchorX(this) + FieldReaders.getBoxWidth(this) / 2 + 10, Dispatch.getAnchorY(this) + GameStateAccessors.getBoxHeight(this), 2);
                        }
                    }
                    // Mode 1 fits the body into the box through drawRegion, 14 pixels in and 16
                    // narrower; other modes wrap at 120 and draw rows 8 apart, the first 5 below
                    // anchorY.
                    if (Accessors.getLayoutMode() == 1) {
                        Dispatch.drawRegion(g, lineText, EventRouter.getAnchorX(this) + 14, Dispatch.getAnchorY(this) + GameStateAccessors.getBoxHeight(this) / 2 + 2, FieldReaders.getBoxWidth(this) - 16, GameStateAccessors.getBoxHeight(this), GuardedAccess.getPrimaryHandle());
                    } else {
                        String[] wrapped = GameStateAccessors.wrapText(GuardedAccess.getPrimaryHandle(), lineText, 120);
                        int row = 0;
                        while (row < wrapped.length) {
                            int rowX = EventRouter.getAnchorX(this) + 12;
                            int rowY = Dispatch.getAnchorY(this) + 8 + (row << 3) - 3;
                            GameHelper.drawText(GuardedAccess.getPrimaryHandle(), g, wrapped[row], rowX, rowY, 0);
                            ++row;
                        }
                        StaticHelpers.drawBox(g);
                    }
                }
                ++index;
            }
            // Runs after every drawn frame of a message with lines, however the line loop ended.
            GameHelper.clearSlots(EventRouter.getCurrentMessage(this));
        }
        FieldReaders.applyRange(g, -x, -y);
    }

    /**
     * Queues a text with a duration chosen by kind; a non-null owner also files the record in the
     * Options model and may attach a Button and move the screen target.
     */
    public final void showMessage(String string, int kind, Unit2 owner, boolean enabled) {
        this.kind = kind;
        // Caps the queue: with more than 10 records the head is dropped first, so the list never
        // exceeds 11 after the add.
        if (EventRouter.sizeOf(Accessors.getMessages(this)) > 10) {
            FieldAccessors.removeElementAtIndex(Accessors.getMessages(this), 0);
        }
        // A text equal to the last queued record's text is ignored, so repeated calls do not stack
        // copies.
        if (EventRouter.sizeOf(Accessors.getMessages(this)) > 0 && FieldAccessors.equalsStrings(string, Accessors.getText((ConfigRecord) GuardedAccess.peek(Accessors.getMessages(this))))) {
            return;
        }
        ConfigRecord record = new ConfigRecord(string);
        // Kind 0 takes its duration from the text; any value reading below 70 is raised to 70;
        // kind 1 then overrides with 10000000 and kind 3 with 300.
        if (DialogScreen.getKind(this) == 0) {
            record.version = StaticHelpers.getByString(string);
        }
        if (GameHelper.getWidthOf(record) < 70) {
            record.version = 70;
        }
        if (DialogScreen.getKind(this) == 1) {
            record.version = 10000000;
        }
        if (DialogScreen.getKind(this) == 3) {
            record.version = 300;
            record.startTime = Dispatch.getTimeMillis();
            // For kind 3 the level is a quarter of the text's value with a floor of 15, e.g. 40
            // gives 10, raised to 15, while 100 gives 25.
            record.level = StaticHelpers.getByString(string) / 4;
            if (FieldAccessors.getLevel(record) < 15) {
                record.level = 15;
            }
        }
        if (owner != null) {
            record.owner = owner;
            record.enabled = enabled;
            Options options = Accessors.getOptions();
            if (FieldAccessors.computeHashBase() > 0) {
                // Owner records go to the front of the model, which is trimmed from its end back
                // to 20 entries.
                Accessors.addItem(Options.getModel(options), record, 0);
                if (EventRouter.sizeOf(Options.getModel(options)) > 20) {
                    FieldAccessors.removeElementAtIndex(Options.getModel(options), EventRouter.sizeOf(Options.getModel(options)) - 1);
                }
            }
            if (Dispatch.isReady() && FieldReaders.isActive(Accessors.getOptions())) {
                // The Button's code 1000 and this callback lead back to onEvent.
                StaticHelpers.getScreen().action = new Button(EventRouter.getActionLabel(), this, 1000, record);
            }
        }
        // Reduces to owner == null or options active; an owner record filed in the model above is
        // not queued for display when options are inactive.
        if (owner != null && FieldReaders.isActive(Accessors.getOptions()) || owner == null) {
            StaticHelpers.addItem(Accessors.getMessages(this), record);
        }
        // Only a record that makes the queue non-empty becomes current here; later records wait
        // for update to advance to them.
        if (EventRouter.sizeOf(Accessors.getMessages(this)) == 1) {
            this.currentMessage = (ConfigRecord) StaticHelpers.firstElement(Accessors.getMessages(this));
            EventRouter.relayout(this);
        }
        // With enough room, the screen target moves to 50 pixels from the right edge at y 35, e.g.
        // screen 320 and box 100: 270 > 255, so posX is 170.
        if (Dispatch.isReady() && owner != null && FieldReaders.isActive(Accessors.getOptions()) && StaticHelpers.getScreenWidth() - 50 > FieldReaders.getBoxWidth(this) + 155) {
            GuardedAccess.getTarget(StaticHelpers.getScreen()).posX = StaticHelpers.getScreenWidth() - FieldReaders.getBoxWidth(this) - 50;
            GuardedAccess.getTarget(StaticHelpers.getScreen()).posY = 35;
        }
    }

    /**
     * Call once per frame; does nothing on an empty queue or while the current record's level is
     * nonzero.
     */
    public final void update() {
        if (EventRouter.sizeOf(Accessors.getMessages(this)) == 0) {
            return;
        }
        if (FieldAccessors.getLevel(EventRouter.getCurrentMessage(this)) != 0) {
            return;
        }
        this.timer = GuardedAccess.getTimer(this) + 1;
        // A head whose width value is 70 is removed on the 70th call, then the next record becomes
        // current and is laid out.
        if (GuardedAccess.getTimer(this) >= GameHelper.getWidthOf(EventRouter.getCurrentMessage(this))) {
            this.timer = 0;
            FieldAccessors.removeElementAtIndex(Accessors.getMessages(this), 0);
            if (EventRouter.sizeOf(Accessors.getMessages(this)) != 0) {
                this.currentMessage = (ConfigRecord) StaticHelpers.firstElement(Accessors.getMessages(this));
                EventRouter.relayout(this);
            }
        }
    }

    /**
     * Recomputes lines and box geometry for the current record; it must run after currentMessage
     * changes and before draw.
     */
    public final void layout() {
        this.screenWidth = 100;
        if (StaticHelpers.getScreenWidth() == 128) {
            this.screenWidth = 128;
        }
        // Owner records keep their text as one line because draw wraps it itself; others are
        // wrapped in the footer font to dialog width minus 10.
        if (GameHelper.getItemOf(EventRouter.getCurrentMessage(this)) != null) {
            this.lines = new String[]{Accessors.getText(EventRouter.getCurrentMessage(this))};
        } else {
            this.lines = GameStateAccessors.wrapText(GuardedAccess.getFooter(), Accessors.getText(EventRouter.getCurrentMessage(this)), GameStateAccessors.getDialogWidth(this) - 10);
        }
        this.padding = 7;
        // With dialog width 100, anchorX is -51; with two lines, anchorY is 7 - 15 - 24 - 15 =
        // -47.
        this.anchorX = 0 - GameStateAccessors.getDialogWidth(this) / 2 - 1;
        this.anchorY = DialogScreen.getPadding(this) - 15 - EventRouter.getLines(this).length * 12 - 15;
        int dialogWidth = GameStateAccessors.getDialogWidth(this);
        // Owner records get 30 more width and 5 more height; height is 12 per line plus one extra
        // line plus 1, so two plain lines give 37.
        this.boxWidth = (GameHelper.getItemOf(EventRouter.getCurrentMessage(this)) != null ? 30 : 0) + (dialogWidth + 2);
        int count = EventRouter.getLines(this).length;
        int extra = GameHelper.getItemOf(EventRouter.getCurrentMessage(this)) != null ? 5 : 0;
        this.boxHeight = (count + 1) * 12 + 1 + extra;
    }

    /**
     * After this, decodes and new instances see a null table until initStaticArrays runs again.
     */
    public static void clearStatics() {
        dialogIcon = null;
        stringTable = null;
    }

    static {
        // Registers the class under 115 before the table and icon are set up.
        Static.regClass(115);
        initStaticArrays();
    }
}
