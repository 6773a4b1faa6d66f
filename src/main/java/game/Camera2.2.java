package game;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.PathTracker;

public final class Camera2
extends BaseScreen
implements Listener2 {
    public static int counter;
    public static Animation[] animations;
    public static Projectile[] projectiles;
    public static Inventory[] inventories;
    public static Effect[] effects;
    public static Frame[] frames;
    public static int selection;
    public static EntityList activeList;
    public static EntityList pendingList;
    public static EntityList visibleList;
    public static EntityList removedList;
    public static EntityList queuedList;
    public static EntityList spareList;
    public static Marker[] markers;
    public static int markerCount;
    public static boolean soundEnabled;
    public static Unit selectedUnit;
    public static boolean dirty;
    public static Image iconImage;
    public static Image backImage;
    public static Image borderImage;
    public static byte colorMode;
    public static Dialog dialogBox;
    public static Image backgroundImage;
    public static Image arrowImage;
    public static int cursorX;
    public static int cursorY;
    public static boolean moving;
    public static Image frameImage;
    public static Image overlayImage;
    public static byte colorIndex;
    public static int score;
    public static String[] labels;
    public static int[] rowOffsets;
    public static int[] rowCounts;
    public static int menuIndex;
    public static int frameCount;
    public static boolean paused;
    public static boolean bossActive;
    public static int animX;
    public static int bestScore;
    public static Camera2 instance;
    private static PathTracker currentScreen;
    private static Image flagImage;
    private static int cellSize;
    private static Scroller scroller;
    private static Image blockImage;
    private static Image ladderImage;
    private static Image bridgeImage;
    private static Image bannerImage;
    private static int[] tileOffsets;
    private static int[] columnOffsets;
    private static Image[] unitImages;
    private static int cacheSize;
    private static Vector messageQueue;
    private static long endTime;
    private static int lives;
    private static int leftLimit;
    private static int bottomLimit;
    private static int panelWidth;
    public Button cache;
    public long baseTime;
    boolean ready;
    public int cooldown;
    public boolean hasMessages;
    public boolean hasTarget;
    public boolean highlighted;
    public String title;
    private int cursorIndex;
    private boolean dragging;
    private int dragOffsetY;
    private int dragStartX;
    private int pressTicks;
    private long lastPressTime;
    private boolean locked;
    private int currentTab;
    private int bonus = 0;
    private int[] gridCells;
    private int combo;
    private int selectedIndex;
    private int hoverIndex;
    private int comboCount;
    private int health;
    private int activeSlotCount;
    private String hint_text = Accessors.emptyString();
    private int scrollOffset;
    public Button backButton;

    public static void init() {
        if (Display2.getPending() < 0) {
            Hud.update();
        }
    }

    public static int getSelectedSlot() {
        // Returns -1 when nothing is selected. Otherwise the selected item's index is used
        // directly into the size table, with no bounds check.
        return Clock.getItem(Display2.getSelected()) == null ? -1 : GuardedAccess.getSizeTable()[FieldReaders.getIndex(Clock.getItem(Display2.getSelected()))];
    }

    public static byte getSelectedByte() {
        // Returns -1 when nothing is selected. An index past the end of the default byte array
        // yields 0 instead of throwing.
        return Clock.getItem(Display2.getSelected()) == null ? -1 : (FieldReaders.getIndex(Clock.getItem(Display2.getSelected())) <= GameStateAccessors.getDefaultByteArray().length - 1 ? (byte)GameStateAccessors.getDefaultByteArray()[FieldReaders.getIndex(Clock.getItem(Display2.getSelected()))] : 0);
    }

    private static void applyEntryTo(Camera2 c, Item3 item) {
        if (Accessors.getMode() > 0) {
            return;
        }
        // Keys 112 and 113 do nothing while the selected count is zero.
        if ((Geometry.getKey() == 112 || Geometry.getKey() == 113) && GuardedAccess.getCount(Display2.getSelected()) == 0) {
            return;
        }
        if (!Camera2.canMove(c)) {
            return;
        }
        // The selected index is reset whenever all guards pass, even when item is null and nothing
        // else changes.
        c.selectedIndex = -1;
        if (item != null) {
            // The owner's value goes to the stream before the selection is switched and refreshed.
            FieldReaders.setInt(GuardedAccess.getStream(), (int)GuardedAccess.getValue(GuardedAccess.getOwner(item)));
            FieldAccessors.setState(c);
            Display2.getSelected().selectedItem = item;
            Display2.getSelected();
            Renderer.refresh();
            Display2.getSelected();
            c.cooldown = 0;
        }
    }

    private static boolean canActivate() {
        // When the audio state is negative, the result is always false. Otherwise any one of the
        // listed conditions is enough to return true.
        return AudioPlayer.getState() >= 0 ? (!GuardedAccess.isLocked() && Clock.getStage() == Geometry.getFinalStage()) || !Clock.isPaused() || Clock.isFinished(Geometry.getCurrentLevel()) || Renderer.isBusy() || Renderer.getPopup() != null || GameStateAccessors.getPending() != null || GameStateAccessors.isTargeted(Clock.getTarget()) || Display2.isMenuOpen(Accessors.getCurrentMenu()) : false;
    }

    private boolean handleAction() {
        // This is the minimum-amount check. Kind 1 needs the amount to reach a percentage of the
        // maximum, computed as level * max / 100 with integer truncation: level 50 and max 201
        // need 100. Every other kind needs the full maximum. Falling short shows the alert and
        // clears the cooldown.
        if (GuardedAccess.getItem(Display2.getSelected()) != null && (FieldAccessors.getKind(GuardedAccess.getOwner(GuardedAccess.getItem(Display2.getSelected()))) != 1 && Renderer.getAmount(Display2.getSelected()) < Accessors.getMaxValue(GuardedAccess.getItem(Display2.getSelected())) || FieldAccessors.getKind(GuardedAccess.getOwner(GuardedAccess.getItem(Display2.getSelected()))) == 1 && Renderer.getAmount(Display2.getSelected()) < GuardedAccess.getLevel(Display2.getSelected()) * Accessors.getMaxValue(GuardedAccess.getItem(Display2.getSelected())) / 100)) {
            Renderer.showAlert(FieldReaders.getDialog(), Display2.getPending() <= 0 ? Texts.lowAmountMessage : null, 0);
            this.cooldown = 0;
            return false;
        }
        // Success needs either an owner count at or below zero or an item count that is not zero.
        // Everything else, including a null item, falls through to the unavailable message.
        if (GuardedAccess.getItem(Display2.getSelected()) != null && (Clock.getCount(GuardedAccess.getOwner(GuardedAccess.getItem(Display2.getSelected()))) <= 0 || Renderer.getCount(GuardedAccess.getItem(Display2.getSelected())) != 0)) {
            return true;
        }
        Display2.showMessage(Renderer.getPending() < 0 ? Texts.unavailableMessage : null);
        return false;
    }

    public static void refreshOptions(Camera2 c) {
        if (Renderer.getPending() < 0) {
            int n2 = 0;
            c.cooldown = 0;
            Renderer.reset();
            EntityList buttons;
            // Buttons are added only when the menu's list is empty, so repeated calls do not
            // duplicate entries. Both statuses must also be non-negative.
            if (Display2.getStatus(Clock.getSelection(Display2.getSelected())) >= 0 && Display2.getStatus(Display2.getSelected()) >= 0 && Geometry.size(buttons = GuardedAccess.getButtons(Accessors.getCurrentMenu())) <= 0) {
                if (Clock.getItem(Display2.getSelected()) != null && Geometry.getLevel(Clock.getItem(Display2.getSelected())) > 1) {
                    // Confirm and cancel are offered only for items above level 1, and both carry
                    // the current selection.
                    Display2.addButton(buttons, new Button(GameStateAccessors.getConfirmLabel(), 11112, Clock.getSelection(Display2.getSelected())));
                    Display2.addButton(buttons, new Button(GuardedAccess.getCancelLabel(), 11113, Clock.getSelection(Display2.getSelected())));
                }
                // The upgrade button needs a tier below 2 and a required level of -1.
                if (Display2.getUpgrade(Display2.getSelected()) != null && GameStateAccessors.getTier(Display2.getSelected()) < 2 && Accessors.getRequiredLevel(Clock.getSelection(Display2.getSelected())) == -1) {
                    Display2.addButton(buttons, new Button(FieldReaders.getLabels()[4], 110391));
                }
                // Types 14 and 5 select a slot instead of offering the level-14 button. Both this
                // branch and the next are mutually exclusive.
                if (Renderer.getType(Clock.getSelection(Display2.getSelected())) == 14 || Renderer.getType(Clock.getSelection(Display2.getSelected())) == 5) {
                    Renderer.selectSlot(GuardedAccess.getOwner(GuardedAccess.getItem(Display2.getSelected())));
                } else if (Clock.getItem(Display2.getSelected()) != null && Geometry.getLevel(Clock.getItem(Display2.getSelected())) >= 14) {
                    Display2.addButton(buttons, new Button(FieldReaders.getLabels()[0], 2003));
                }
                // This button needs the upgrade's level to equal the required level, a type other
                // than 14, and an item of at least level 14.
                if (Display2.getUpgrade(Display2.getSelected()) != null && Geometry.getLevel(Display2.getUpgrade(Display2.getSelected())) == Accessors.getRequiredLevel(Clock.getSelection(Display2.getSelected())) && Renderer.getType(Clock.getSelection(Display2.getSelected())) != 14 && Clock.getItem(Display2.getSelected()) != null && Geometry.getLevel(Clock.getItem(Display2.getSelected())) >= 14) {
                    Display2.addButton(buttons, new Button(FieldReaders.getLabels()[1], 2004));
                }
                // The entry count is read once. The loop then re-fetches the array on every pass
                // and assumes its length does not change.
                int n = Geometry.getEntries(GuardedAccess.getInventory(Display2.getSelected())).length;
                while (n2 < n) {
                    Item3 aa3;
                    Item2 i2 = Geometry.getEntries(GuardedAccess.getInventory(Display2.getSelected()))[n2];
                    // An entry becomes a button only when a matching item exists, the entry is
                    // available, and the item's count is positive.
                    if ((aa3 = GuardedAccess.findItem(Display2.getSelected(), i2)) != null && Clock.isAvailable(i2) && Renderer.getCount(aa3) > 0) {
                        Display2.addButton(buttons, new Button(GameStateAccessors.getLabel(i2), 12004, aa3));
                    }
                    ++n2;
                }
            }
        }
    }

    // stores the owner value of every slot, -1 for empty slots
    public static void clearImages() {
        if (Display2.getPending() > 0) {
            return;
        }
        // Each slot gets one byte, so owner values are stored truncated to a byte. The -1 used for
        // empty slots must not clash with a real owner value.
        byte[] arrby = new byte[GuardedAccess.getSlots().length];
        int n = 0;
        while (n < GuardedAccess.getSlots().length) {
            if (GuardedAccess.getSlots()[n] == null) {
                arrby[n] = -1;
            } else {
                arrby[n] = GuardedAccess.getValue(GuardedAccess.getOwner(GuardedAccess.getSlots()[n]));
            }
            ++n;
        }
        // The whole slot array is written as one record. An empty slot array writes an empty
        // record.
        GuardedAccess.writeRecord(GuardedAccess.getStream(), arrby);
    }

    public Camera2() {
        this.hasMessages = false;
        this.hasTarget = false;
        this.locked = false;
        this.combo = 0;
        this.selectedIndex = -1;
        this.hoverIndex = -1;
        this.comboCount = 0;
        this.scrollOffset = 0;
        this.highlighted = false;
        new Button(Accessors.emptyString(), 11021);
        this.cache = new Button(FieldReaders.buildStringFromXor(Camera2.buildPalette(), 0, 2, 1983), 11000);
        this.backButton = new Button(Accessors.emptyString(), 11001);
        GameStateAccessors.getCacheButton(this).label = Display2.getDefaultLabel();
        // The button is as wide as its image plus 20 pixels of padding. The width is computed
        // after the label is set.
        GameStateAccessors.getCacheButton(this).width = measureWidth(Geometry.getImage(GameStateAccessors.getCacheButton(this))) + 20;
        GameStateAccessors.getCacheButton(this).visible = false;
        FieldAccessors.getState(this).label = Camera2.getFlagImageOrNull();
        // When paused, the cache button sits at (0, 50) and the back button is dropped. Otherwise
        // the cache button sits 30 pixels above the bottom, and the state button is 32 pixels in
        // from the right and bottom edges.
        if (Clock.isPaused()) {
            GameStateAccessors.getCacheButton(this).x = 0;
            GameStateAccessors.getCacheButton(this).y = 50;
            this.backButton = null;
        } else {
            GameStateAccessors.getCacheButton(this).x = 0;
            GameStateAccessors.getCacheButton(this).y = Clock.getHeight() - 30;
            FieldAccessors.getState(this).x = FieldReaders.getScreenWidth() - 32;
            FieldAccessors.getState(this).y = Clock.getHeight() - 32;
        }
        // The active button is assigned only after positioning, so it always refers to the state
        // button as placed.
        super.activeButton = FieldAccessors.getState(this);
        // Best score starts at 1, not 0, for every new instance.
        Camera2.bestScore = 1;
        // This only ever turns sound on. Leaving the paused state does not turn it off here.
        if (Clock.isPaused()) {
            Camera2.soundEnabled = true;
        }
    }

    /**
     * Each accessor below returns its field only when a global state check passes, and otherwise
     * returns 0, false or null. Callers must cope with that default.
     */
    private static int[] getColumnOffsets() {
        return AudioPlayer.getState() >= 0 ? columnOffsets : null;
    }

    private static boolean isReady(Camera2 c) {
        return FieldReaders.getFlags() < 0 ? c.ready : false;
    }

    private static int[] getGridCells(Camera2 c) {
        return Renderer.getPending() < 0 ? c.gridCells : null;
    }

    private static int getLeftLimit() {
        return FieldReaders.getFlags() < 0 ? leftLimit : 0;
    }

    private static boolean isSelected(Unit unit) {
        return Geometry.getPhase() < 0 ? unit.selected : false;
    }

    private static boolean isDragging(Camera2 c) {
        return FieldAccessors.getStep() > 0 ? c.dragging : false;
    }

    private static int getPanelWidth() {
        return AudioPlayer.getState() > 0 ? panelWidth : 0;
    }

    private static int getActiveSlotCount(Camera2 c) {
        return Accessors.getMode() <= 0 ? c.activeSlotCount : 0;
    }

    private static int getDragOffsetY(Camera2 c) {
        return Accessors.getMode() <= 0 ? c.dragOffsetY : 0;
    }

    private static short getDirection(Unit unit) {
        return FieldReaders.getFlags() <= 0 ? unit.direction : 0;
    }

    private static boolean isMoving(Unit unit) {
        return Geometry.getPhase() <= 0 ? unit.moving : false;
    }

    private static int getCursorIndex(Camera2 c) {
        return AudioPlayer.getState() > 0 ? c.cursorIndex : 0;
    }

    private static int[] getTileOffsets() {
        return Clock.getTick() >= 0 ? tileOffsets : null;
    }

    private static boolean isLocked(Camera2 c) {
        return AudioPlayer.getState() > 0 ? c.locked : false;
    }

    private static Image getLadderImage() {
        return Geometry.getPhase() <= 0 ? ladderImage : null;
    }

    private static int getBonus(Camera2 c) {
        return Clock.getTick() >= 0 ? c.bonus : 0;
    }

    private static Image getBridgeImage() {
        return FieldReaders.getFlags() <= 0 ? bridgeImage : null;
    }

    // nearest entity whose padded bounds contain the point; a hit in the second list ends the search at once
    private static Entity findEntityAt(int x, int y) {
        // When the phase is positive, no search is made and the result is null.
        if (Geometry.getPhase() > 0) {
            return null;
        }
        Entity nearest = null;
        int nearestDistance = 0;
        EntityList[] lists = new EntityList[4];
        lists[0] = FieldAccessors.getTroops();
        lists[1] = GameStateAccessors.getUnits();
        lists[2] = Geometry.getBuildings();
        lists[3] = GameStateAccessors.getResources();
        search:
        for (int listIndex = 0; listIndex < 4; listIndex++) {
            for (int n = 0; n < Geometry.size(lists[listIndex]); n++) {
                Entity entity = (Entity) Display2.getElement(lists[listIndex], n);
                // Removed entities never take part in the search.
                boolean removed = Clock.getTick() > 0 ? entity.isRemoved() : false;
                if (removed) {
                    continue;
                }
                // Active buildings owned by the selected owner are skipped, so a tap passes
                // through them to whatever lies beneath.
                if (entity instanceof Building && GuardedAccess.isActive((Building) entity) && Accessors.isOwnedBy((Building) entity, FieldReaders.getOwner(Display2.getSelected()))) {
                    continue;
                }
                int entityX = Accessors.getX(entity);
                int entityY = Renderer.getY(entity);
                int width = Clock.getTick() > 0 ? entity.getWidth() : 0;
                int height = Renderer.getHeight(entity);
                // The hit box is the entity's bounds grown by 30 on every side. The box is centred
                // horizontally on the entity's x, and its bottom edge sits at the entity's y. For
                // example, width 40 and height 50 at (100, 200) give left 50, top 120, width 100
                // and height 110.
                if (!Camera2.hitTest(x, y, entityX - width / 2 - 30, entityY - height - 30, width + 60, height + 60)) {
                    continue;
                }
                // This is the Manhattan distance to the entity's anchor point, not to the box. A
                // tap at (110, 190) on that entity scores 10 + 10 = 20.
                int distance = GuardedAccess.abs(x - entityX) + GuardedAccess.abs(y - entityY);
                if (nearest == null) {
                    nearest = entity;
                    nearestDistance = distance;
                    // A first hit in the units list returns at once, even if a later list holds
                    // something closer. A first hit in any other list can still be replaced by a
                    // closer entity from the same or a later list.
                    if (listIndex == 1) {
                        break search;
                    }
                } else if (distance < nearestDistance) {
                    nearest = entity;
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }

    private static Image getBlockImage() {
        return AudioPlayer.getState() > 0 ? blockImage : null;
    }

    private static boolean hitTest(int px, int py, int left, int top, int width, int height) {
        // When the step is negative, every point counts as outside.
        return FieldAccessors.getStep() >= 0 ? Camera2.isInside(px, py, left, top, width, height) : false;
    }

    private static int getImageWidth(Object image) {
        return Accessors.getMode() < 0 ? Painter.getWidth((Image) image) : 0;
    }

    private static int getPressTicks(Camera2 c) {
        return Renderer.getPending() <= 0 ? c.pressTicks : 0;
    }

    /**
     * When the phase is positive, nothing is drawn.
     */
    private static void drawImage(Painter painter, Object image, int x, int y, int anchor) {
        if (Geometry.getPhase() <= 0) {
            painter.drawImage((Image) image, x, y, anchor);
        }
    }

    private static Scroller getScroller() {
        return GuardedAccess.getDepth() > 0 ? scroller : null;
    }

    private static String getName(Unit unit) {
        return FieldReaders.getFlags() <= 0 ? unit.name : null;
    }

    private static int getCurrentTab(Camera2 c) {
        return FieldAccessors.getStep() > 0 ? c.currentTab : 0;
    }

    private static int getDragStartX(Camera2 c) {
        return AudioPlayer.getState() >= 0 ? c.dragStartX : 0;
    }

    private static Image[] getUnitImages() {
        return Display2.getPending() <= 0 ? unitImages : null;
    }

    private static Image getBannerImage() {
        return Accessors.getMode() <= 0 ? bannerImage : null;
    }

    private static long getEndTime() {
        return Display2.getPending() < 0 ? endTime : 0L;
    }

    private static int getCombo(Camera2 c) {
        return GuardedAccess.getDepth() >= 0 ? c.combo : 0;
    }

}
