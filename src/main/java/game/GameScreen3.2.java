package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameScreen3 extends BaseScreen implements Listener2 {

    public static ParseTables[] frameSets;
    public static int selectedIndex;
    public static Atlas menuAtlas;
    public static Atlas unitAtlas;
    public static Atlas iconAtlas;
    public static boolean paused;
    public static long[] timers;
    public static Canvas2 mapLayer;
    public static Canvas2 dialogLayer;
    public static Image bannerImage;
    public static Image backgroundImage;
    public static int offsetX;
    public static int offsetY;
    public static ItemInfo[] itemSlots;
    public static int[] slotValues;
    public static Image frameImage;
    public static Image barImage;
    public static Image arrowImage;
    public static byte dirX;
    public static byte dirY;
    public static byte healthLevel;
    public static byte ammoCount;
    public static byte colorMode;
    public static byte flagIndex;
    public static Image cursorImage;
    public static boolean dirty;
    public static int frameCount;
    public static String[] labels;
    public static int[] rowOffsets;
    public static int[] colOffsets;
    public static int[] xPositions;
    public static boolean soundEnabled;
    public static int lives;
    public static GameScreen3 instance;
    private static Image iconImage;
    private static Image overlayImage;
    private static Image shadowImage;
    private static int cacheSize;
    private static int bonusPoints;
    private static Scroller scroller;
    private static Image panelImage;
    private static int[] levelOrder;
    private static Vector messageQueue;
    private static long startTime;
    private static long endTime;
    private static int frameCounter;
    private static int score;
    private static int mode;
    private static short[] keyCodes;
    public Board board;
    public long baseTime;
    public int scrollOffset;
    public String[] descriptions;
    public String[] hintLines;
    public String title;
    public String subtitle;
    private boolean hasUpdate;
    private int cooldown;
    private long lastActionTime;
    private int ammo;
    private int[] gridRows;
    private int[] gridCols;
    private int cursorIndex;
    private ItemInfo currentItem;
    private boolean confirmed;
    private int pendingCode;
    private int bonus;
    private long deadline;
    private long endTimestamp;
    private int countdown;
    private String itemTitle;
    private int combo;
    private int fadeLevel;

    private static void paintScreen(GameScreen3 screen, Graphics2 g) {
        // Painting is skipped entirely while the audio level is negative, so no HUD, countdown or
        // icon is drawn in that state.
        if (AudioPlayer.getLevel() < 0)
            return;
        final GameScreen3 self = screen;
        final Graphics2 canvas = g;

        if (!Accessors.isPaintSuspended()) {
            GameStateAccessors.beginPaint(canvas);
            if (Dispatch.isReady(self)
                && Dispatch.getHudEntry(StaticHelpers.getCurrentUnit()) != null) {
                // The canvas is shifted right so the left-hand entry is drawn about 62 pixels left
                // of centre; on a 240-wide screen the shift is 58.
                FieldReaders.applyRange(canvas, StaticHelpers.getScreenWidth() / 2 - 62, 0);
                drawEntry(self, canvas, Dispatch.getHudEntry(StaticHelpers.getCurrentUnit()));

                // This shift is almost the negation of the previous one, 65 instead of 62, so the
                // origin ends up 3 pixels left of where it started before the right-hand entry is
                // drawn.
                FieldReaders.applyRange(canvas, -(StaticHelpers.getScreenWidth() / 2 - 65), 0);
                renderEntry(self, canvas, StaticHelpers.getCurrentUnit());

                // The two entries are anchored 15 pixels in from either edge at height 20, the
                // left one with anchor 0 and the right one with anchor 2.
                Dispatch.drawEntry(StaticHelpers.getCurrentUnit(), canvas, 15, 20, 0);
                Dispatch.drawEntry(Dispatch.getHudEntry(StaticHelpers.getCurrentUnit()), canvas,
                                   StaticHelpers.getScreenWidth() - 15, 20, 2);
            }
            else if (EventRouter.getGameMode() == 130
                     && getActiveItem() != null
                     && getSecondItem() != null) {
                FieldReaders.applyRange(canvas, StaticHelpers.getScreenWidth() / 2 - 62, 0);
                drawEntry(self, canvas, getActiveItem());

                FieldReaders.applyRange(canvas, -(StaticHelpers.getScreenWidth() / 2 - 65), 0);
                renderEntry(self, canvas, getSecondItem());

                Dispatch.drawEntry(getActiveItem(), canvas, 15, 20, 0);
                Dispatch.drawEntry(getSecondItem(), canvas,
                                   StaticHelpers.getScreenWidth() - 15, 20, 2);
            }
            else {
                drawEntry(self, canvas, StaticHelpers.getCurrentUnit());

                // The name and time lines are drawn only when the current unit has neither a
                // secondary nor a primary entry; otherwise a single status line is drawn at height
                // 8.
                if (Dispatch.getSecondaryEntry(StaticHelpers.getCurrentUnit()) == null
                    && Dispatch.getPrimaryEntry(StaticHelpers.getCurrentUnit()) == null) {
                    if (FieldAccessors.getTarget(StaticHelpers.getCurrentUnit()) != null) {
                        if (EventRouter.getPalette(FieldAccessors.getTarget(StaticHelpers.getCurrentUnit())) != null) {
                            GameHelper.drawText(Accessors.getFont(), canvas,
                                    Dispatch.getLabelText(EventRouter.getPalette(
                                            FieldAccessors.getTarget(StaticHelpers.getCurrentUnit()))),
                                    getPanelWidth(self) / 2, 9, 2);
                        }
                        // A zero timer on the target means no time line, so only the palette label
                        // at height 9 appears.
                        if (FieldAccessors.getTimer(FieldAccessors.getTarget(StaticHelpers.getCurrentUnit())) != 0) {
                            GameHelper.drawText(Accessors.getFont(), canvas,
                                    FieldAccessors.toText(new StringBuffer(GameHelper.formatText(StaticHelpers.formatTime(
                                            (long) GuardedAccess.getTimeValue(FieldAccessors.getTarget(StaticHelpers.getCurrentUnit())))))),
                                    getPanelWidth(self) / 2, 22, 2);
                        }
                    }
                    else if (FieldAccessors.getEquipment(StaticHelpers.getCurrentUnit()) != null) {
                        GameHelper.drawText(Accessors.getFont(), canvas,
                                StaticHelpers.getDefinitionName(Accessors.getDefinition(
                                        FieldAccessors.getEquipment(StaticHelpers.getCurrentUnit()))),
                                getPanelWidth(self) / 2, 9, 2);

                        // Only equipment whose definition id is 4 gets a second line with the
                        // selected item's count followed by its capacity.
                        if (FieldAccessors.getDefinitionId(Accessors.getDefinition(
                                FieldAccessors.getEquipment(StaticHelpers.getCurrentUnit()))) == 4) {
                            GameHelper.drawText(Accessors.getFont(), canvas,
                                    FieldAccessors.toText(FieldReaders.appendInt(GameStateAccessors.append(
                                            new StringBuffer(GuardedAccess.formatNumber(StaticHelpers.getCount(
                                                    EventRouter.getSelectedItem(EventRouter.getScreen())))),
                                            FieldReaders.decodeString(getStringTable(), 1409, 1, 1133)),
                                            Accessors.getCapacity(EventRouter.getSelectedItem(EventRouter.getScreen())))),
                                    getPanelWidth(self) / 2, 22, 2);
                        }
                    }
                    else if (Dispatch.getHudEntry(StaticHelpers.getCurrentUnit()) != null) {
                        GameHelper.drawText(Accessors.getFont(), canvas,
                                FieldAccessors.getName(Dispatch.getHudEntry(StaticHelpers.getCurrentUnit())),
                                getPanelWidth(self) / 2, 9, 2);
                        GameHelper.drawText(Accessors.getFont(), canvas,
                                FieldAccessors.toText(new StringBuffer(GameHelper.formatText(StaticHelpers.formatTime(
                                        (long) EventRouter.getTime(Dispatch.getHudEntry(StaticHelpers.getCurrentUnit())))))),
                                getPanelWidth(self) / 2, 22, 2);
                    }
                    else {
                        GameHelper.drawText(Accessors.getFont(), canvas,
                                FieldAccessors.getName(StaticHelpers.getCurrentUnit()),
                                getPanelWidth(self) / 2, 9, 2);
                        GameHelper.drawText(Accessors.getFont(), canvas,
                                FieldAccessors.toText(new StringBuffer(GameHelper.formatText(StaticHelpers.formatTime(
                                        FieldReaders.getPlayTime(StaticHelpers.getCurrentUnit()))))),
                                getPanelWidth(self) / 2, 22, 2);
                    }
                }
                else {
                    GameFont font = Accessors.getFont();
                    String text;
                    // The status text is chosen only when the state is negative; otherwise null is
                    // passed to drawText.
                    if (Accessors.getState() < 0) {
                        text = R.statusText;
                    } else {
                        text = null;
                    }
                    GameHelper.drawText(font, canvas, text, getPanelWidth(self) / 2, 8, 2);
                }
            }
            // The translation is reset by subtracting the current translate values, so the
            // countdown and icon below draw in absolute screen coordinates whatever the shifts
            // above left behind.
            FieldReaders.applyRange(canvas, -GuardedAccess.getTranslateX(canvas),
                                    -GuardedAccess.getTranslateY(canvas));
            // The countdown is drawn only while it is positive, and it is decremented from inside
            // paint, so it advances only as long as frames keep being painted.
            if (Dispatch.isReady(self) && getCountdown(self) > 0) {
                self.deadline = Dispatch.now();
                long deadline;
                if (GuardedAccess.getState() >= 0) {
                    deadline = self.deadline;
                } else {
                    deadline = 0L;
                }
                long endTimestamp;
                if (GuardedAccess.getState() >= 0) {
                    endTimestamp = self.endTimestamp;
                } else {
                    endTimestamp = 0L;
                }
                // count down once per second
                if (deadline - endTimestamp >= 1000L) {
                    self.endTimestamp = Dispatch.now();
                    self.countdown = getCountdown(self) - 1;
                }
                // The countdown number is centred on the screen at height 13.
                EventRouter.drawString(GameStateAccessors.getLargeFont(), canvas,
                        FieldAccessors.toText(new StringBuffer(GuardedAccess.formatNumber(getCountdown(self)))),
                        StaticHelpers.getScreenWidth() / 2, 13, 2, StaticHelpers.getTitleStyle());
            }
            boolean showIcon;
            // The icon flag is honoured only when the guard code is zero or less; a positive code
            // hides the icon for this frame without clearing the flag.
            if (FieldReaders.guardCode() <= 0) {
                showIcon = self.confirmed;
            } else {
                showIcon = false;
            }
            if (showIcon) {
                drawIcon(canvas, GameStateAccessors.getIconImage(), 40, 35, 33);
                // The pending code works as a per-frame counter: each painted frame lowers it by
                // 1, and once it would go below zero it is held at 0 and the icon is turned off.
                self.pendingCode = getPendingCode(self) - 1;
                if (getPendingCode(self) < 0) {
                    self.pendingCode = 0;
                    self.confirmed = false;
                }
            }
        }
    }

    /**
     * The getters below return the field only under their state check and otherwise return null, 0
     * or false; the sign tested differs from one getter to the next.
     */
    private static boolean hasPopup(GameScreen3 screen) {
        if (FieldAccessors.getState() > 0) {
            return screen.hasUpdate;
        }
        return false;
    }

    private static Image getOverlayImage() {
        if (FieldReaders.guardCode() <= 0) {
            return overlayImage;
        }
        return null;
    }

    private static int getBonusPoints() {
        if (GuardedAccess.getState() >= 0) {
            return bonusPoints;
        }
        return 0;
    }

    private static int[] getGridRows(GameScreen3 screen) {
        if (EventRouter.getState() < 0) {
            return screen.gridRows;
        }
        return null;
    }

    private static Unit2 getActiveItem() {
        if (FieldAccessors.getState() >= 0) {
            return findActiveItem();
        }
        return null;
    }

    /**
     * An item is used only if the unit is neither disabled nor moving, its own cooldown has run
     * out, and at least 10000 ms have passed since this screen's last use.
     */
    public static void tryUseItem(GameScreen3 screen) {
        if (GuardedAccess.getState() >= 0) {
            long now;
            // at most one use every ten seconds
            if (!Accessors.isDisabled(StaticHelpers.getCurrentUnit())
                    && !Accessors.isMoving(StaticHelpers.getCurrentUnit())
                    && GameStateAccessors.getCooldown(StaticHelpers.getCurrentUnit()) <= 0
                    && (now = Dispatch.now()) - getLastActionTime(screen) >= 10000L) {
                Unit2 unit = StaticHelpers.getCurrentUnit();
                boolean used = false;
                if (FieldAccessors.getState() >= 0 && GameStateAccessors.getInventory(unit) != null) {
                    // Only the first inventory slot holding an item of kind 6 is used; the loop
                    // breaks after sending a single command.
                    for (int i = 0; i < GameStateAccessors.getInventory(unit).length; i++) {
                        if (GameStateAccessors.getInventory(unit)[i] != null
                                && StaticHelpers.getKind(GuardedAccess.getItemType(GameStateAccessors.getInventory(unit)[i])) == 6) {
                            GameStateAccessors.sendCommand(GuardedAccess.getRoot(), (byte) 0, (byte) 1, (byte) -1,
                                    GameStateAccessors.getTypeId(GuardedAccess.getItemType(GameStateAccessors.getInventory(unit)[i])));
                            used = true;
                            break;
                        }
                    }
                }
                // When nothing was used, lastActionTime stays unchanged, so a failed attempt does
                // not start the ten-second wait.
                if (!used) {
                    Canvas2 layer = FieldReaders.getMessageLayer();
                    String text;
                    if (EventRouter.getState() <= 0) {
                        text = R.noItemText;
                    } else {
                        text = null;
                    }
                    GameHelper.showMessage(layer, text, 0);
                } else {
                    GuardedAccess.sendEvent(11, StaticHelpers.getCurrentUnit(), 5);
                    GuardedAccess.sendEvent(104, StaticHelpers.getCurrentUnit(), 4);
                    // The timer is stamped only after both events are sent, then flushed, so the
                    // next use is measured from this successful one.
                    screen.lastActionTime = now;
                    GuardedAccess.flush();
                }
            }
        }
    }

    private static int[] getLevelOrder() {
        if (FieldAccessors.getState() >= 0) {
            return levelOrder;
        }
        return null;
    }

    private static int[] getGridCols(GameScreen3 screen) {
        if (StaticHelpers.getState() < 0) {
            return screen.gridCols;
        }
        return null;
    }

    private static int getAmmo(GameScreen3 screen) {
        if (GameHelper.getState() < 0) {
            return screen.ammo;
        }
        return 0;
    }

    private static int getBonus(GameScreen3 screen) {
        if (FieldReaders.guardCode() <= 0) {
            return screen.bonus;
        }
        return 0;
    }

    private static void selectItem(GameScreen3 screen, ItemInfo item) {
        if (FieldAccessors.getState() > 0) {
            final GameScreen3 self = screen;
            // Selection is ignored when the unit is locked, the game is over, or the unit's level
            // has at most one entry.
            if (!GameHelper.isLocked(StaticHelpers.getCurrentUnit()) && !isGameOver(self)
                    && EventRouter.countOf(Dispatch.getLevelIndexOf(StaticHelpers.getCurrentUnit())) > 1) {
                // The unit's selection is stored before any of the branches below, so it is
                // updated even when the screen's own current item is left as it was.
                StaticHelpers.getCurrentUnit().selectedItem = item;
                // Switching away from an existing different item sends the new id, resets the
                // selection, clears the cursor to -1 and scrolls back to the top.
                if (getCurrentItem(self) != item && getCurrentItem(self) != null) {
                    FieldReaders.sendSelection(GuardedAccess.getRoot(),
                            (int) GuardedAccess.getItemId(GuardedAccess.getItemData(item)));
                    FieldAccessors.resetSelection(self);
                    self.currentItem = item;
                    self.cursorIndex = -1;
                    EventRouter.getScreen().scrollOffset = 0;
                } else if (FieldAccessors.isAutoSelect(StaticHelpers.getCurrentUnit())) {
                    switchItem(self, item);
                    self.currentItem = item;
                } else {
                    self.cursorIndex = -1;
                    // A null item here only clears the cursor and leaves the current item
                    // unchanged.
                    if (item != null) {
                        if (getCurrentItem(self) != item) {
                            FieldReaders.sendSelection(GuardedAccess.getRoot(),
                                    (int) GuardedAccess.getItemId(GuardedAccess.getItemData(item)));
                            FieldAccessors.resetSelection(self);
                        }
                        // The current item is taken only when a HUD entry exists or the unit is
                        // not occupied; it is marked ready first if the unit needs confirmation.
                        if (Dispatch.getHudEntry(StaticHelpers.getCurrentUnit()) != null
                                || !Accessors.isOccupied(StaticHelpers.getCurrentUnit())) {
                            if (GameHelper.needsConfirm(StaticHelpers.getCurrentUnit())) {
                                setReady(self, true);
                            }
                            self.currentItem = item;
                        }
                    }
                }
            }
        }
    }

    private static int getCooldown(GameScreen3 screen) {
        if (GuardedAccess.getState() >= 0) {
            return screen.cooldown;
        }
        return 0;
    }

    private static void paintContent(GameScreen3 screen, Graphics2 g) {
        if (FieldAccessors.getState() > 0) {
            screen.drawContent(g);
        }
    }

    private static Image getPanelImage() {
        if (EventRouter.getState() <= 0) {
            return panelImage;
        }
        return null;
    }

    private static int getMode() {
        if (Dispatch.getState() >= 0) {
            return mode;
        }
        return 0;
    }

    private static int getScore() {
        if (FieldAccessors.getState() > 0) {
            return score;
        }
        return 0;
    }

    /**
     * Input counts as blocked if any one of these unit states is set, or if the screen itself is
     * paused.
     */
    private boolean isBlocked() {
        return StaticHelpers.isFrozen(StaticHelpers.getCurrentUnit()) ||
                GameStateAccessors.isCasting(StaticHelpers.getCurrentUnit()) ||
                Dispatch.isLocked(StaticHelpers.getCurrentUnit()) ||
                FieldReaders.isTrading(StaticHelpers.getCurrentUnit()) ||
                isPausedScreen(this) ||
                Accessors.isWaiting(StaticHelpers.getCurrentUnit());
    }

    /** 查找第一个激活的单位 */
    private static Unit2 findActiveItem() {
        // Units are scanned in list order, so the first one with a nonzero active flag wins; the
        // result is null if none is active.
        for (int i = 0 ; i < EventRouter.sizeOf(GameStateAccessors.getUnits()) ; i++) {
            Unit2 item = (Unit2)
                    StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
            if (GuardedAccess.getActiveFlag(item) != 0) {
                return item;
            }
        }
        return null;
    }

    /** 查找与当前激活单位不同的下一个激活单位 */
    private static Unit2 findNextActiveItem() {
        for (int i = 0 ; i < EventRouter.sizeOf(GameStateAccessors.getUnits()) ; i++) {
            Unit2 item = (Unit2)
                    StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
            // getActiveItem() is called again on every pass, so this scan is quadratic in the
            // number of units; it returns null when at most one unit is active.
            if (GuardedAccess.getActiveFlag(item) != 0 && item != getActiveItem()) {
                return item;
            }
        }
        return null;
    }

    /** 根据 ID 查找精灵 */
    public static Sprite3 findEntryByCode(byte code) {
        // The code is used directly as a list index, so it must lie within the sprite list's
        // bounds.
        return (Sprite3) StaticHelpers.elementAt(FieldAccessors.getSprites(), code);
    }

    /** 根据类型代码查找类型 */
    public static Unit findTypeByCode(short typeCode) {
        for (int i = 0 ; i < EventRouter.sizeOf(GameStateAccessors.getTypes()) ; i++) {
            Unit type = (Unit)
                        StaticHelpers.elementAt(GameStateAccessors.getTypes(), i);
            // The first type whose definition id matches is returned; duplicate ids after it are
            // never reached.
            if (FieldAccessors.getDefinitionId(Accessors.getDefinition(type)) ==
                typeCode) {
                return type;
            }
        }
        return null;
    }

    /** 应用动作结果 */
    public static void applyState(int targetId, byte action) {
        // With no pickups at all, the action is always forwarded as message 2, whatever the
        // target.
        if (EventRouter.sizeOf(Accessors.getPickups()) == 0) {
            Dispatch.sendMessage(GuardedAccess.getRoot(), (byte) 2, action);
        }
        else if (targetId == StaticHelpers.getSlotCode(StaticHelpers.getCurrentUnit())) {
            StaticHelpers.getCurrentUnit();
            // For a set flag, every pickup whose flag equals the action overwrites frameIndex, so
            // the last match in the list decides the frame.
            if (GuardedAccess.isFlagSet(action)) {
                for (int i = 0 ; i < EventRouter.sizeOf(Accessors.getPickups()) ; i++) {
                    Pickup ie;
                    if ((ie = (Pickup) StaticHelpers.elementAt(Accessors.getPickups(), i)) != null
                            && StaticHelpers.getFlag(ie) == action) {
                        StaticHelpers.getCurrentUnit().frameIndex = FieldReaders.getFrame(ie);
                    }
                }
            }
            else {
                StaticHelpers.getCurrentUnit();
                // This re-checks the flag that was just found to be clear, so reaching this point
                // always forwards the action as message 2.
                if (!GuardedAccess.isFlagSet(action)) {
                    Dispatch.sendMessage(GuardedAccess.getRoot(), (byte) 2, action);
                    return;
                }
            }
        }
        else if (Accessors.findUnit(targetId) != null) {
            Accessors.findUnit(targetId);
            if (GuardedAccess.isFlagSet(action)) {
                for (int i = 0 ; i < EventRouter.sizeOf(Accessors.getPickups()) ; i++) {
                    Pickup ie;
                    if ((ie = (Pickup) StaticHelpers.elementAt(Accessors.getPickups(), i)) != null
                            && StaticHelpers.getFlag(ie) == action) {
                        Accessors.findUnit(targetId).frameIndex = FieldReaders.getFrame(ie);
                    }
                }
            }
            else {
                Accessors.findUnit(targetId);
                if (!GuardedAccess.isFlagSet(action)) {
                    Dispatch.sendMessage(GuardedAccess.getRoot(), (byte) 2, action);
                    return;
                }
            }
        }
    }
}
