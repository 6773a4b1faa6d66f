package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class GameScreen3 extends GameScreen2 implements Listener2 {

    // ── HUD menu/panel state ────────────────────────────────────────
    private static Image bannerImage;
    private static int panelBaseY;
    private static int centerX;
    public static MapLayer[] mapLayers;
    public static GameScreen3 instance;
    public static Actor2 findActorByCode(int a1) {
        // Linear scan; returns the first actor with a matching code, or null when none matches or
        // the list is empty.
        for(int i = 0; i < EventRouter.sizeOf(FieldAccessors.getFTaskObject()); i++) {
            Actor2 actor = (Actor2)StaticHelpers.getListItem(FieldAccessors.getFTaskObject(), i);
            if(Dispatch.getCode(actor) == a1) {
                return actor;
            }
        }

        return null;
    }
    public static void paintScene(Graphics2 graphics) {
        // Undo the current translation so the fill is in screen coordinates; the rectangle starts
        // 200 above the top and is 200 taller to cover content drawn above the origin.
        FieldReaders.translate(graphics, -GuardedAccess.getOffsetX(graphics), -GuardedAccess.getOffsetY(graphics));
        GameStateAccessors.drawRectOn(graphics, 0, -200, StaticHelpers.getWidth(), FieldReaders.getHeight() + 200);
    }
    public static Animation[] animations;

    public static Frame[] effectList;

    private static int cacheSize;

    public int[] ids;

    public static int frameCount2;

    public static void selectItemByCode(byte[] a1) {
        // A null or empty code selects the first record, if any; otherwise the first record whose
        // code matches a1[0] wins and later duplicates are ignored. If nothing matches, the
        // previous selection is kept.
        if(a1 == null || a1.length == 0) {
            if(EventRouter.sizeOf(EventRouter.getRecords(StaticHelpers.getInstance())) > 0) {
                StaticHelpers.getInstance().selected = (SpriteRecord)StaticHelpers.getListItem(EventRouter.getRecords(StaticHelpers.getInstance()), 0);
            }
        } else {
            for(int i = 0; i < EventRouter.sizeOf(EventRouter.getRecords(StaticHelpers.getInstance())); i++) {
                SpriteRecord record = (SpriteRecord)StaticHelpers.getListItem(EventRouter.getRecords(StaticHelpers.getInstance()), i);
                if(GuardedAccess.getCode(GuardedAccess.getCodeOf(record)) == a1[0]) {
                    StaticHelpers.getInstance().selected = record;
                    break;
                }
            }
        }

        // The icon is refreshed from whatever is selected now, which may be a selection left over
        // from before this call.
        if(GuardedAccess.getSelected(StaticHelpers.getInstance()) != null) {
            FieldReaders.selectIcon(GuardedAccess.getIconBase(), (int)GuardedAccess.getCode(GuardedAccess.getCodeOf(GuardedAccess.getSelected(StaticHelpers.getInstance()))));
            StaticHelpers.getInstance();
        }
    }
    public MenuPanel menu;

    public static void layoutPanel(int width, int height) {
        // Small screens (128 wide or at most 208 tall) ignore the requested size and always use
        // 126 by 160.
        if(StaticHelpers.getWidth() == 128 || FieldReaders.getHeight() <= 208) {
            width = 126;
            height = 160;
        }

        GameScreen3.panelWidth = width;
        GameScreen3.panelHeight = height;
        panelPosX = Dispatch.getCenterX() - width / 2;
        int offset = 0;
        if(Collision.getOffsetState() < 0) {
            offset = panelBaseY;
        }

        // Vertical position centres the panel on offset, which is 0 unless the offset state is
        // negative.
        GameScreen3.cursorX2 = offset - height / 2;
        if(Dispatch.isInGame()) {
            if(FieldReaders.getHeight() <= 240) {
                GameScreen3.cursorX2 = EventRouter.getTopOffset() - 10;
            }

            if(Dispatch.isInGame()) {
                boolean mapOpen = false;
                if(GuardedAccess.getCount2() >= 0) {
                    mapOpen = GameScreen.isShown;
                }

                // In game with the map closed, the panel widens to 310 and is centred on the HUD
                // width rather than the requested width.
                if(!mapOpen && Dispatch.getActiveScreen() instanceof GameScreen3) {
                    GameScreen3.panelWidth = 310;
                    panelPosX = FieldReaders.getScreenWidth() / 2 - Renderer.getHudWidth() / 2;
                }
            }
        }

        // These clamps run last, in order, so each can override the earlier ones: a top offset
        // below -10 forces -10, then screens taller than 208 with a negative offset force 0, and a
        // height of exactly 208 with an offset under 10 forces 10.
        if(EventRouter.getTopOffset() < -10) {
            GameScreen3.cursorX2 = -10;
        }

        if(FieldReaders.getHeight() > 208 && EventRouter.getTopOffset() < 0) {
            GameScreen3.cursorX2 = 0;
        }

        if(FieldReaders.getHeight() == 208 && EventRouter.getTopOffset() < 10) {
            GameScreen3.cursorX2 = 10;
        }
    }
    public static int frameCounter;

    private static Vector messageQueue;

    public int selectionIndex;

    public static void loadStageData() {
        DataInputStream stream = null;
        try {
            // Stage data is read from a decoded text-table entry; any failure while parsing is
            // only traced, leaving effectList possibly partly filled.
            stream = new DataInputStream(new ByteArrayInputStream(GuardedAccess.encodeBytes(FieldReaders.buildStringFromXor(getTextTable(), 1402, 7, 3211))));
            short count = FieldAccessors.readShortFromStream(stream);
            // effectList is allocated with the count read from the stream, while entries are
            // stored through Dispatch.getEffects(); filling relies on that accessor returning this
            // same array. A negative count throws and is caught below.
            effectList = new Frame[count];
            for(int index = 0; index < count; ++index) {
                byte kind = EventRouter.readSignedByte(stream);
                Dispatch.getEffects()[index] = new Frame(kind);
                // Each Frame's slot array length is set by its kind; every slot consumes exactly
                // one short and two signed bytes, so the stream layout must match that order.
                for (int index2 = 0; index2 < Dispatch.getSlots(Dispatch.getEffects()[index]).length; ++index2) {
                    Dispatch.getSlots(Dispatch.getEffects()[index])[index2] = new Slot2();
                    Dispatch.getSlots(Dispatch.getEffects()[index])[index2].id = FieldAccessors.readShortFromStream(stream);
                    Dispatch.getSlots(Dispatch.getEffects()[index])[index2].type = EventRouter.readSignedByte(stream);
                    Dispatch.getSlots(Dispatch.getEffects()[index])[index2].amount = EventRouter.readSignedByte(stream);
                }
            }
        } catch (Exception exception) {
            Collision.printTrace(exception);
        } finally {
            // The stream is closed even after a parse failure; closing may be reached with stream
            // still null if decoding threw first.
            try {
                GuardedAccess.closeStream(stream);
            } catch (IOException iOException) {
                Collision.printTrace(iOException);
            }
        }

        // Runs after loading regardless of whether parsing succeeded.
        if(StaticHelpers.getLives() < 0) {
            SpriteCache.createInstance();
        }
    }
    private void paintItemMenu(Graphics2 graphics2) {
        if(FieldAccessors.getMenuOf(this) != null) {
            FieldAccessors.drawImageRegion(graphics2, EventRouter.getIconOf(StaticHelpers.getInstance()), Dispatch.getCol(StaticHelpers.getInstance()));
            FieldReaders.translate(graphics2, -GuardedAccess.getOffsetX(graphics2), -GuardedAccess.getOffsetY(graphics2));
            if(!GameStateAccessors.isActive(Dispatch.getScreenKind()) && !StaticHelpers.isReady(Collision.getLayout())
                    && GameStateAccessors.getTargetMode() == null && Dispatch.isInGame()) {
                for(int i1 = 0; i1 < StaticHelpers.getCount(GameStateAccessors.getSlotsOf(this)); ++i1) {
                    // Slots are centred as a group: with a 128-wide screen, 4 slots of 24, the
                    // first centre is (128 - 96) / 2 + 12 = 28.
                    int range = (StaticHelpers.getWidth() - StaticHelpers.getCount(GameStateAccessors.getSlotsOf(this)) * getSlotWidth()) / 2
                            + getSlotWidth() * i1 + getSlotWidth() / 2;
                    if(FieldAccessors.getBlankSlots(this)[i1] == -1) {
                        drawIcon(graphics2, Dispatch.getEmptySlotImage(), range, FieldReaders.getHeight() - 25, 3);
                        Renderer.drawText(StaticHelpers.getFont(), graphics2, FieldAccessors.toStringBuffer(new StringBuffer(StaticHelpers.getLabel(FieldReaders.getItemName(GameStateAccessors.getSlotsOf(this), i1)))), range, FieldReaders.getHeight() - 30, 2);
                    }
                    else {
                        drawIcon(graphics2, FieldReaders.getFilledSlotImage(), range, FieldReaders.getHeight() - 25, 3);
                        Renderer.drawText(GuardedAccess.getActiveFont(), graphics2, FieldAccessors.toStringBuffer(new StringBuffer(StaticHelpers.getLabel(FieldReaders.getItemName(GameStateAccessors.getSlotsOf(this), i1)))), range, FieldReaders.getHeight() - 30, 2);
                    }
                }
            }
        }
        else if(Renderer.getSelectionTarget() == null && GameStateAccessors.getTargetMode() == null
                && !GameStateAccessors.isActive(Dispatch.getScreenKind()) && !StaticHelpers.isReady(Collision.getLayout())
                && EventRouter.getAmount(Dispatch.getArmorOf(StaticHelpers.getInstance())) != 0
                && !Dispatch.isSelected(EventRouter.getCurrentTarget()) && Dispatch.getActiveScreen() != EventRouter.getMainScreen()) {
            long elapsed = Dispatch.getTime() - getLastMillis(this);
            int fill = 0;
            if(elapsed < 10000L) {
                // The 10-second window is mapped onto a 20-pixel bar in long arithmetic so 20 *
                // elapsed cannot overflow int: at 2500 ms fill is 5, at 9999 ms it is 19. At or
                // past 10000 ms fill stays 0.
                fill = (int)(20L * elapsed / 10000L);
            }

            if(!Dispatch.isInGame()) {
                Image image;
                if(GameStateAccessors.getHudMode() == 10) {
                    image = FieldReaders.getHighlightImage();
                }
                else {
                    image = EventRouter.getFallbackImage();
                }

                drawIcon(graphics2, image, StaticHelpers.getHudX() + GameStateAccessors.getBarX() - 1, FieldAccessors.getHudY() - 1, 0);
                EventRouter.drawBox(graphics2, 542, StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 3, FieldAccessors.getHudY() + 3, 0, 0);
                Renderer.drawText(Renderer.getFont(), graphics2, FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(), Renderer.getTextValue())), StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 22, FieldAccessors.getHudY() + 15, 1);
                if(elapsed < 10000L) {
                    FieldAccessors.fillBar(graphics2, 2721889);
                    // Same 20-pixel scaling as fill; the dark cover starts cover pixels down and
                    // its height shrinks to 0 as the 10-second window ends.
                    int cover = (int)(20L * elapsed / 10000L);
                    FieldReaders.drawRect(graphics2, StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 3, FieldAccessors.getHudY() + 3 + cover, 20, 20 - cover);
                }
            }
            else if(Renderer.getItemKind(StaticHelpers.getInstance()) != 14) {
                if(GuardedAccess.isSelectable(getCurrentItem())) {
                    if(GameStateAccessors.getBarMode() != 1) {
                        FieldAccessors.fillBar(graphics2, 9670800);
                        FieldReaders.drawRect(graphics2, GameStateAccessors.getBarX() + 9, FieldAccessors.getHudY() + 10, 22, 20);
                        FieldAccessors.fillBar(graphics2, 16777215);
                        int barX = GameStateAccessors.getBarX();
                        int hudY = FieldAccessors.getHudY();
                        int top;
                        // A fill of 0 means the window has expired (or just started), and is then
                        // drawn as a full bar from the top; otherwise the bar grows upward from
                        // the bottom, so with fill 5 it starts 15 pixels down.
                        if(fill != 0) {
                            top = 20 - fill;
                        }
                        else {
                            top = 0;
                        }
                        if(fill == 0) {
                            fill = 20;
                        }
                        FieldReaders.drawRect(graphics2, barX + 9, top + (hudY + 10), 22, fill);
                        Image image;
                        if(GameStateAccessors.getHudMode() == 10) {
                            image = getBackImageAlt();
                        }
                        else {
                            image = getBackImage();
                        }
                        drawIcon(graphics2, image, GameStateAccessors.getBarX(), FieldAccessors.getHudY(), 0);
                        Renderer.drawText(GuardedAccess.getHudFont(), graphics2, FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(), Renderer.getTextValue())), GameStateAccessors.getBarX() + 20, FieldAccessors.getHudY() + 15, 2);
                    }
                    else if(GameStateAccessors.getBarMode() == 1) {
                        Image image;
                        if(GameStateAccessors.getHudMode() == 10) {
                            image = FieldReaders.getHighlightImage();
                        }
                        else {
                            image = EventRouter.getFallbackImage();
                        }
                        drawIcon(graphics2, image, StaticHelpers.getHudX() + GameStateAccessors.getBarX() - 1, FieldAccessors.getHudY() - 1, 0);
                        EventRouter.drawBox(graphics2, 542, StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 3, FieldAccessors.getHudY() + 3, 0, 0);
                        Renderer.drawText(Renderer.getFont(), graphics2, FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(), Renderer.getTextValue())), StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 22, FieldAccessors.getHudY() + 13, 1);
                        if(elapsed < 10000L) {
                            FieldAccessors.fillBar(graphics2, 2721889);
                            int cover = (int)(20L * elapsed / 10000L);
                            FieldReaders.drawRect(graphics2, StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 3, FieldAccessors.getHudY() + 3 + cover, 20, 20 - cover);
                        }
                    }
                }
                else if(!GuardedAccess.isSelectable(getCurrentItem())) {
                    if(GameStateAccessors.getBarMode() != 1) {
                        FieldAccessors.fillBar(graphics2, 9670800);
                        FieldReaders.drawRect(graphics2, GameStateAccessors.getBarX() + 9, FieldAccessors.getHudY() + 10, 22, 20);
                        FieldAccessors.fillBar(graphics2, 16777215);
                        int barX = GameStateAccessors.getBarX();
                        int hudY = FieldAccessors.getHudY();
                        int top;
                        if(fill != 0) {
                            top = 20 - fill;
                        }
                        else {
                            top = 0;
                        }
                        if(fill == 0) {
                            fill = 20;
                        }
                        FieldReaders.drawRect(graphics2, barX + 9, top + (hudY + 10), 22, fill);
                        Image image;
                        if(GameStateAccessors.getHudMode() == 10) {
                            image = getBackImageAlt();
                        }
                        else {
                            image = getBackImage();
                        }
                        drawIcon(graphics2, image, GameStateAccessors.getBarX(), FieldAccessors.getHudY(), 0);
                        Renderer.drawText(GuardedAccess.getHudFont(), graphics2, FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(), Renderer.getTextValue())), GameStateAccessors.getBarX() + 20, FieldAccessors.getHudY() + 15, 2);
                    }
                    else {
                        FieldAccessors.fillBar(graphics2, 9670800);
                        FieldReaders.drawRect(graphics2, GameStateAccessors.getBarX() + 10, FieldAccessors.getHudY() + 10, 20, 18);
                        FieldAccessors.fillBar(graphics2, 16777215);
                        int barX = GameStateAccessors.getBarX();
                        int hudY = FieldAccessors.getHudY();
                        int top;
                        if(fill != 0) {
                            top = 20 - fill;
                        }
                        else {
                            top = 0;
                        }
                        if(fill == 0) {
                            // This narrower variant uses an 18-pixel-high bar when full, yet top
                            // still subtracts from 20, so a partial fill is positioned against a
                            // 20-pixel height.
                            fill = 18;
                        }
                        FieldReaders.drawRect(graphics2, barX + 10, top + (hudY + 10), 20, fill);
                        Image image;
                        if(GameStateAccessors.getHudMode() == 10) {
                            image = getArrowImage();
                        }
                        else {
                            image = getArrowImage2();
                        }
                        drawIcon(graphics2, image, GameStateAccessors.getBarX() + 20, FieldAccessors.getHudY() + 20, 3);
                        Renderer.drawText(GuardedAccess.getHudFont(), graphics2, FieldAccessors.toStringBuffer(FieldReaders.appendInt(new StringBuffer(), Renderer.getTextValue())), GameStateAccessors.getBarX() + 21, FieldAccessors.getHudY() + 14, 2);
                    }
                }
            }

            if(GuardedAccess.isFlagSet()) {
                SpriteRecord[] records;
                if(Dispatch.isInGame()) {
                    records = GuardedAccess.getSlotsAll();
                }
                else {
                    records = FieldAccessors.getAllSlotsA();
                }

                if(!Dispatch.isInGame()) {
                    FieldAccessors.fillBar(graphics2, 11152401);
                    FieldReaders.drawRect(graphics2, StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 2, FieldAccessors.getHudY() - 10, 20, 10);
                    Renderer.drawText(Dispatch.getFontSmall(), graphics2, Renderer.getLabelText(getTextTable(), 1410, 1, 1580), StaticHelpers.getHudX() + GameStateAccessors.getBarX() + 12, FieldAccessors.getHudY() - 8, 2);
                }

                int row = 0;
                while(true) {
                    int rowCount;
                    // The row limit is re-read every pass: in game it is the visible count,
                    // otherwise the full records array length. Labels hold five entries, so out of
                    // game at most five rows can be drawn without overrunning labels.
                    if(Dispatch.isInGame()) {
                        rowCount = getVisibleCount(this);
                    }
                    else {
                        rowCount = records.length;
                    }

                    if(row >= rowCount) {
                        break;
                    }

                    if(!Dispatch.isInGame()) {
                        String[] labels;
                        if(GuardedAccess.isDirtyFlag()) {
                            labels = new String[]{GameStateAccessors.getLabelText(getTextTable(), 1411, 1, 2686), GameStateAccessors.getLabelText(getTextTable(), 1412, 1, 1517), Collision.getLabelText(getTextTable(), 1413, 1, 939), GameStateAccessors.getLabelText(getTextTable(), 1414, 1, 3257), Dispatch.getLabelText(getTextTable(), 1415, 1, 469)};
                        }
                        else {
                            labels = new String[]{GuardedAccess.getLabelText(getTextTable(), 1416, 1, 3070), GuardedAccess.getLabelText(getTextTable(), 1417, 1, 3078), GameStateAccessors.getLabelText(getTextTable(), 1418, 1, 1107), EventRouter.getLabelText(getTextTable(), 1419, 1, 2570), Renderer.getLabelText(getTextTable(), 1420, 1, 1701)};
                        }

                        FieldAccessors.fillBar(graphics2, 11152401);
                        FieldReaders.drawRect(graphics2, StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] + 2, Renderer.getRowYs()[row] - 10, 20, 10);
                        Renderer.drawText(Dispatch.getFontSmall(), graphics2, labels[row], StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] + 12, Renderer.getRowYs()[row] - 10, 2);
                    }

                    SpriteRecord record = records[row];
                    // Non-selected rows, including empty (null) ones, get the plain frame; the
                    // selected row gets the highlight frame below instead.
                    if(record != GuardedAccess.getSelected(StaticHelpers.getInstance())) {
                        drawIcon(graphics2, EventRouter.getFallbackImage(), StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] - 1, Renderer.getRowYs()[row] - 1, 0);
                    }

                    if(record != null) {
                        if(record == GuardedAccess.getSelected(StaticHelpers.getInstance())) {
                            drawIcon(graphics2, FieldReaders.getHighlightImage(), StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] - 1, Renderer.getRowYs()[row] - 1, 0);
                            if(Dispatch.isInGame()) {
                                drawRegion(graphics2, StaticHelpers.getFrameIcon(), 0, 12, 9, 6, 0, StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] + 8, Renderer.getRowYs()[row] - 7, 0);
                            }
                        }

                        int iconX = StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] + 13;
                        int iconY = Renderer.getRowYs()[row] + 13;
                        EventRouter.drawBox(graphics2, Dispatch.getSprite(GuardedAccess.getCodeOf(record)), iconX, iconY, 0, FieldReaders.getFlagIndex());
                        long sinceUse = Dispatch.getTime() - EventRouter.getLastUsed(record);
                        if(sinceUse < GuardedAccess.getAt(record)) {
                            // cooldown overlay, blinking while flagged
                            FieldAccessors.fillBar(graphics2, 2721889);
                            // While flagged, the overlay colour switches on ticks 3..5 of every 6,
                            // giving a blink.
                            if(StaticHelpers.isFlashing(record) && EventRouter.getTick() % 6 > 2) {
                                FieldAccessors.fillBar(graphics2, 876862);
                            }

                            // Fraction of the cooldown already elapsed, scaled to the 20-pixel
                            // icon: with a cooldown of 4000 ms and 1000 ms since use, cover is 5,
                            // so the dark overlay starts 5 pixels down and is 15 pixels tall,
                            // shrinking as time passes. Only reached while sinceUse is below the
                            // cooldown, so cover stays within 0..19.
                            int cover = (int)(sinceUse * 20L / GuardedAccess.getAt(record));
                            FieldReaders.drawRect(graphics2, iconX - 10, iconY - 10 + cover, 20, 20 - cover);
                        }
                        else {
                            // Once the cooldown has run out the record is marked not visible; this
                            // is a side effect of painting, so the flag changes only while this
                            // row is drawn.
                            record.visible = false;
                        }

                        // The item-count row blinks (ticks 6..9 of every 10) while the focus row
                        // is always marked; && binds tighter than ||, so the tick test applies
                        // only to the item-count row.
                        if(row == getItemCount(this) && EventRouter.getTick() % 10 > 5 || row == getFocusIndex(this)) {
                            drawIcon(graphics2, GameStateAccessors.getPanelIcon(), StaticHelpers.getHudX() + Dispatch.getRowOffsets()[row] + 13, Renderer.getRowYs()[row] + 14, 3);
                        }
                    }

                    EventRouter.drawSprite(graphics2);
                    ++row;
                }
            }

            if(GameStateAccessors.getBarMode() != 0 && Renderer.getItemKind(StaticHelpers.getInstance()) != 14) {
                Image panelImage;
                if(GameStateAccessors.getHudMode() == 5) {
                    panelImage = getPanelImageAlt();
                }
                else {
                    panelImage = getPanelImage();
                }

                drawIcon(graphics2, panelImage, getPanelX() + 20, getPanelY() + 20, 3);
                GameStateAccessors.drawAt(getCurrentItem(), graphics2);
                Image sideImage;
                if(GameStateAccessors.getHudMode() == 13) {
                    sideImage = getSideImageAlt();
                }
                else {
                    sideImage = getSideImage();
                }

                drawIcon(graphics2, sideImage, getSideX() + 20, getSideY() + 20, 3);
            }
        }
    }

    public static int[] rowOffsets;

    public static boolean isShortRangeGate() {
        // Stages 53 through 62 inclusive.
        return (EventRouter.getStage() >= 53) && (EventRouter.getStage() <= 62);
    }

    public static byte controlMode;

    public static boolean inLateTier() {
        // Stage 63 and above.
        return EventRouter.getStage() >= 63;
    }

    public static Image iconImage;

    public static int panelHeight;

    public static byte lives2;

    public static byte ammoCount;

    public static MessageBox dialogBox;

    public static Bucket footerPanel;

    public static boolean soundEnabled;

    public static String[] labels;

    public static int[] angleTable;

    public static byte flagIndex;

    public static int panelWidth;

    public static Image backImage;

    public static Image cursorImage;

    public static Image frameImage;

    public static Image backgroundImage2;

    public static int lives3;

    public static byte animPhase;

    public static int cursorX2;

    public static int panelPosX;

    public static long[] timestamps;

    public static SpriteRecord[] entities;

    public static Image bgImage;

    public static Bucket activeUnit;

    public static Bucket activeMenu;

}
