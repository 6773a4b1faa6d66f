package game;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

/**
 * Screen that turns touch, key and hold input into commands for the active unit each frame; most
 * of its state is static and so shared by every instance.
 */
public final class GameScreen3 extends BaseScreen implements Actor {



    public static int frameCount2;

    public static Atlas activeMenu;

    public static Atlas activeUnit;

    public static Atlas labelFont;

    public static Atlas footerPanel;

    public static int maxScroll;

    public static Image borderImage;

    public static Image frameImage;

    public static int cellSize;

    public static int mode;

    public static SpriteRecord[] actors;

    public static Image bgImage;

    public static byte controlMode;

    public static Image frameImage2;

    public static boolean paused2;

    public static int lives3;

    public static String[] labels;

    public static int[] rowOffsets;

    public static int[] colOffsets;

    public static boolean dirty;

    public static boolean enemyY;

    private static Image bannerImage;

    private static int cacheSize;

    private static Image[] blockingUnits;

    private static int animX;

    private static Vector messageQueue;

    private static int frameCounter;

    public static int cameraX;

    public static int cameraY;

    public static int clampX;

    public static int clampY;

    public Sprite3 player;

    public Board board;

    public boolean dead;

    public long baseTime;

    public int cooldown;

    public String[] hintLines;

    public LoadingScreen menu;

    public String subtitle;

    private boolean scrolling;

    private int offsetA;

    private int animFrame;

    private int dragStartX;

    private int countA;

    private int pressTicks;

    private boolean hasUpdate;

    private int countE;

    private int currentTab;

    private long lastSpawnTime;

    private int cursorIndex;

    private boolean confirmed;

    private int pendingCode;

    private int health;

    private int combo;

    /**
     * Runs one input pass per frame. The order is touch widgets first, then key flags and
     * auto-fire, then pending activations, then held-key movement for the active unit, then typed
     * key codes. Nothing runs while dispatch is busy, the active unit is halted or a blocking
     * state holds.
     */
    @Override
    public final void handleInput() {
        if (!Dispatch.isBusy() && !Collision.isHalted(StaticHelpers.getActiveUnit()) && !FieldReaders.isBlocking()) {
            // Breaking out of this block skips only the rest of the touch handling. The key-flag
            // and movement logic below still runs in the same frame.
            touch: {
                if (Dispatch.isInputEnabled() && !Dispatch.isLocked(Geometry.getCurrent())
                        && !GameStateAccessors.isOverlay(Dispatch.getActiveScreen()) && !canActivate()) {
                    // Starts each pass with no highlighted widget. Every hit test below sets its
                    // own value, so a widget stays highlighted only while the pointer is over it.
                    BaseScreen.selectedSide = -1;
                    if (GuardedAccess.isSupported()) {
                        // Tapping the 60x50 top-left corner activates the active unit's source if
                        // it has one. It then drops what the unit carries, clears the selection
                        // and records pending code 5.
                        if (Geometry.checkRange(0, 0, 60, 50) && StaticHelpers.isTap() && Dispatch.wasReleased()) {
                            if (GuardedAccess.getSource(StaticHelpers.getActiveUnit()) != null) {
                                GameHelper.activate(GuardedAccess.getSource(StaticHelpers.getActiveUnit()));
                            }
                            StaticHelpers.getActiveUnit().carried = null;
                            FieldAccessors.resetSelection();
                            confirmed = true;
                            pendingCode = 5;
                            break touch;
                        }
                        // The 34x34 box placement comes from getStepI and getFrameX2. A completed
                        // tap invokes a command with empty text and drops the carried item.
                        if (!GuardedAccess.isReady() && Geometry.checkRange(getStepI(), getFrameX2(), 34, 34)) {
                            BaseScreen.selectedSide = 15;
                            GameScreen.tapConsumed = false;
                            dead = false;
                            Geometry.getCurrent().paused2 = Geometry.getTick();
                            if (StaticHelpers.isTap() && Dispatch.wasReleased()) {
                                GameHelper.invokeCommand(Geometry.getCurrent(), Collision.emptyText());
                                GuardedAccess.getSharedInstance();
                                StaticHelpers.getActiveUnit().carried = null;
                                FieldAccessors.resetSelection();
                                break touch;
                            }
                        }
                        // The 34x34 hit box is centred on the source: 17 is half of 34, so a
                        // source at (100, 80) is hit from (83, 63) to (117, 97).
                        if (GuardedAccess.getSource(StaticHelpers.getActiveUnit()) != null && Geometry.checkRange(FieldAccessors.xOf(GuardedAccess.getSource(StaticHelpers.getActiveUnit())) - 17,
                                GuardedAccess.getY(GuardedAccess.getSource(StaticHelpers.getActiveUnit())) - 17, 34, 34)) {
                            BaseScreen.selectedSide = 20;
                            GameScreen.tapConsumed = false;
                            dead = false;
                            if (StaticHelpers.isTap() && Dispatch.wasReleased()) {
                                FieldAccessors.resetSelection();
                                GameHelper.activate(GuardedAccess.getSource(StaticHelpers.getActiveUnit()));
                                break touch;
                            }
                        }
                        // These two buttons are handled only when the layout is non-zero and the
                        // unit is not in mode 14.
                        if (GameStateAccessors.getLayout() != 0 && GameHelper.modeOf(StaticHelpers.getActiveUnit()) != 14) {
                            if (Geometry.checkRange(frameXOf(), getFrameY(), 40, 40)) {
                                BaseScreen.selectedSide = 5;
                                // This button reacts to a release alone, without the isTap check
                                // the other buttons use. A drag that ends on it therefore still
                                // sets key flag 5.
                                if (Dispatch.wasReleased()) {
                                    Collision.getKeyFlags()[5] = true;
                                    GameScreen.selectCleared = false;
                                    GameScreen.tapConsumed = false;
                                    GameScreen.popupShown = false;
                                }
                            }
                            FieldAccessors.update(getCurrentScreen());
                            if (Geometry.checkRange(getLaneX(), getMaxScroll(), 34, 34)) {
                                BaseScreen.selectedSide = 13;
                                GameScreen.tapConsumed = false;
                                dead = false;
                                if (StaticHelpers.isTap() && Dispatch.wasReleased()) {
                                    GameStateAccessors.toggle(StaticHelpers.getActiveUnit());
                                    GameScreen.selectCleared = false;
                                    GameScreen.tapConsumed = false;
                                    GameScreen.popupShown = false;
                                }
                            }
                        }
                        // Layout 0 uses a 40x40 hit box for the menu button; other layouts use
                        // 34x34. Either way the button is ignored while an item is held or the
                        // unit is in mode 14.
                        if ((GameStateAccessors.getLayout() == 0 ? Geometry.checkRange(GameStateAccessors.getMenuX(), FieldAccessors.getMenuY(), 40, 40)
                                : Geometry.checkRange(GameStateAccessors.getMenuX(), FieldAccessors.getMenuY(), 34, 34)) && GameHelper.modeOf(StaticHelpers.getActiveUnit()) != 14
                                && FieldAccessors.getHeldItem(this) == null) {
                            BaseScreen.selectedSide = 10;
                            GameScreen.tapConsumed = false;
                            dead = false;
                            if (StaticHelpers.isTap() && Dispatch.wasReleased()) {
                                Collision.getKeyFlags()[10] = true;
                                GameScreen.selectCleared = false;
                                GameScreen.tapConsumed = false;
                                GameScreen.popupShown = false;
                            }
                        }
                    }
                    if (FieldAccessors.getHeldItem(this) != null) {
                        if (!canActivate()) {
                            // on-screen keyboard row
                            for (int index = 0; index < StaticHelpers.lengthOf(GameStateAccessors.getKeyset(this)); index++) {
                                FieldAccessors.getButtonStates(this)[index] = -1;
                                if (GuardedAccess.isSupported()) {
                                    // Centres the key row horizontally. With a 240-wide screen, 6
                                    // keys and a step of 30, the row starts at x = (240 - 180) / 2
                                    // = 30.
                                    int x = (StaticHelpers.getScreenWidth() - StaticHelpers.lengthOf(GameStateAccessors.getKeyset(this)) * getStepH()) / 2;
                                    int keyCount = StaticHelpers.lengthOf(GameStateAccessors.getKeyset(this));
                                    int step = getStepH();
                                    if (Geometry.checkRange(x, FieldReaders.getScreenHeight() - 40, keyCount * step, getStepH())) {
                                        // Index of the key under the pointer. With the row
                                        // starting at x = 30, a step of 30 and the pointer at x =
                                        // 95, slot = (95 - 30) / 30 = 2.
                                        int slot = (GameStateAccessors.getPointerX() - x) / getStepH();
                                        if (index == slot) {
                                            FieldAccessors.getButtonStates(this)[index] = 1;
                                        }
                                        if (StaticHelpers.isTap() && Dispatch.wasReleased() && index == slot) {
                                            // Rebuilds the text as a list of one-character
                                            // strings. The first element is removed, then the
                                            // chosen key's character is appended at the end.
                                            char[] chars = Dispatch.toChars(GameStateAccessors.getInputText(this));
                                            Atlas lines = new Atlas(Collision.emptyText());
                                            for (char ch : chars) {
                                                StaticHelpers.append(lines, FieldAccessors.asString(new StringBuffer(StaticHelpers.charToString(ch))));
                                            }
                                            FieldAccessors.removeElementAtIndex(lines, 0);
                                            Collision.insertAt(lines, FieldAccessors.asString(new StringBuffer(StaticHelpers.charToString(FieldReaders.charAt(GameStateAccessors.getKeyset(this),
                                                    index)))), Geometry.sizeOf(lines));
                                            this.subtitle = Collision.emptyText();
                                            // Each pass builds the subtitle afresh from the
                                            // display text of the input plus one wrapped element,
                                            // so after the loop it reflects only the last element.
                                            for (int line = 0; line < Geometry.sizeOf(lines); line++) {
                                                this.subtitle = FieldAccessors.asString(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.getDisplayText(GameStateAccessors.getInputText(this))),
                                                        GameHelper.wrapText((String) StaticHelpers.elementAt(lines, line))));
                                            }
                                            GuardedAccess.writeChar(GuardedAccess.getRoot(),
                                                    FieldReaders.charAt(GameStateAccessors.getKeyset(this), index));
                                        }
                                    }
                                }
                            }
                        }
                    } else if (GuardedAccess.isReadOnly()) {
                        if (isGameOver(this)) {
                            break touch;
                        }
                        // -1 means no slot is highlighted. The hit test below overwrites it with
                        // the slot under the pointer.
                        health = -1;
                        // The slot strip is tested as a horizontal band of length times step. On
                        // unsupported devices the same origin is also tested as a vertical band of
                        // step by length times step.
                        if (Geometry.checkRange(StaticHelpers.getOriginX() + Dispatch.getSlotOrigin()[0] - getStepJ() / 2 + 12, GameHelper.getLaneBounds()[0] - getStepJ() / 2 + 12,
                                GuardedAccess.getAllSlots().length * getStepJ(), getStepJ()) || !GuardedAccess.isSupported() && Geometry.checkRange(StaticHelpers.getOriginX() + Dispatch.getSlotOrigin()[0]
                                - getStepJ() / 2 + 12, GameHelper.getLaneBounds()[0] - getStepJ() / 2 + 12, getStepJ(), GuardedAccess.getAllSlots().length * getStepJ())) {
                            GameScreen.tapConsumed = false;
                            dead = false;
                            // The slot index is taken from x alone, even when the vertical band
                            // matched. The 12 and half-step terms must stay the same as in the
                            // range test above, or the index drifts from the hit box.
                            int slot = (Geometry.getTouchX() - (StaticHelpers.getOriginX() + Dispatch.getSlotOrigin()[0] - getStepJ() / 2 + 12)) / getStepJ();
                            health = slot;
                            if (StaticHelpers.isTap() && Dispatch.wasReleased()) {
                                GameScreen.selectCleared = false;
                                GameScreen.tapConsumed = false;
                                GameScreen.popupShown = false;
                                cursorIndex = slot;
                                // Caps the cursor at the last slot once the item count reaches the
                                // slot count.
                                if (getItemCount(this) > GuardedAccess.getAllSlots().length - 1) {
                                    cursorIndex = GuardedAccess.getAllSlots().length - 1;
                                }
                                SpriteRecord record;
                                // Indexes the slot array with getItemCount, not with the tapped
                                // slot. A count equal to or above the array length throws.
                                if ((record = GuardedAccess.getAllSlots()[getItemCount(this)]) != null) {
                                    setCurrentPage(this, record);
                                }
                            }
                        }
                    }
                    // Releasing the pointer clears the held directional keys 1, 2, 3, 4 and 6, so
                    // an on-screen direction never stays stuck after the finger lifts. Selection
                    // is cleared only if one of them was actually held.
                    if (Dispatch.wasReleased()) {
                        if (Geometry.getHeldKeys()[1] || Geometry.getHeldKeys()[2] || Geometry.getHeldKeys()[3] || Geometry.getHeldKeys()[4] || Geometry.getHeldKeys()[6]) {
                            GameScreen.selectCleared = false;
                        }
                        Geometry.getHeldKeys()[1] = false;
                        Geometry.getHeldKeys()[2] = false;
                        Geometry.getHeldKeys()[3] = false;
                        Geometry.getHeldKeys()[4] = false;
                        Geometry.getHeldKeys()[6] = false;
                    }
                }
            }
            long now = Dispatch.now();
            // Any directional key flag resets the cooldown and clears enemyY.
            if (Collision.getKeyFlags()[2] || Collision.getKeyFlags()[4] || Collision.getKeyFlags()[6] || Collision.getKeyFlags()[1] || Collision.getKeyFlags()[3]) {
                cooldown = 0;
                enemyY = false;
            }
            // Key flag 5 with no charge fires only if the last hold began less than 800 ms ago.
            if (Collision.getKeyFlags()[5]) {
                if (Collision.getCharge(this) == 0) {
                    if (now - getHoldCount2(this) < 800L) {
                        boolean canFire;
                        // Firing is refused when ammo is below the cursor's cost. For kind 1 the
                        // cost is scaled by depth percent: with depth 50 and cost 40, at least 20
                        // ammo is needed.
                        if (GuardedAccess.getCursor(StaticHelpers.getActiveUnit()) != null && (FieldAccessors.kindOf(GuardedAccess.getType(GuardedAccess.getCursor(StaticHelpers.getActiveUnit())))
                                != 1 && GameHelper.ammoOf(StaticHelpers.getActiveUnit()) < Collision.getCost(GuardedAccess.getCursor(StaticHelpers.getActiveUnit()))
                                || FieldAccessors.kindOf(GuardedAccess.getType(GuardedAccess.getCursor(StaticHelpers.getActiveUnit()))) == 1
                                && GameHelper.ammoOf(StaticHelpers.getActiveUnit()) < GuardedAccess.getDepthValue(StaticHelpers.getActiveUnit()) * Collision.getCost(GuardedAccess.getCursor(StaticHelpers.getActiveUnit())) / 100)) {
                            canFire = false;
                        } else if (GuardedAccess.getCursor(StaticHelpers.getActiveUnit()) != null && (Dispatch.getHealthOf(GuardedAccess.getType(GuardedAccess.getCursor(StaticHelpers.getActiveUnit()))) <= 0
                                || GameHelper.getAmmo(GuardedAccess.getCursor(StaticHelpers.getActiveUnit())) != 0)) {
                            canFire = true;
                        } else {
                            canFire = false;
                        }
                        if (canFire) {
                            if (FieldAccessors.getVehicle(StaticHelpers.getActiveUnit()) == null) {
                                if (Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()) != null) {
                                    StaticHelpers.getActiveUnit();
                                    if (Collision.isReady(Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()))) {
                                        // A successful fire sets a 10-frame cooldown and consumes
                                        // the key flag, so holding the key does not fire again at
                                        // once.
                                        cooldown = 10;
                                        Collision.getKeyFlags()[5] = false;
                                    }
                                }
                            } else {
                                cooldown = 10;
                                Collision.getKeyFlags()[5] = false;
                            }
                        }
                    }
                } else {
                    cooldown = 0;
                    boolean[] flags = Collision.getKeyFlags();
                    Collision.getKeyFlags()[6] = false;
                    flags[4] = false;
                }
                // Records the time of every press of 5, whether it fired or not.
                lastSpawnTime = now;
            }
            autoFire: {
                updateCooldown: {
                    // The auto-fire check runs only every 5th frame, while charged and without a
                    // target.
                    if (Geometry.getFrame() % 5 == 0 && Collision.getCharge(this) > 0 && GameStateAccessors.getTarget(StaticHelpers.getActiveUnit()) == null) {
                        if (GuardedAccess.getCursor(StaticHelpers.getActiveUnit()) != null
                                && (Dispatch.isDead(GuardedAccess.getType(GuardedAccess.getCursor(StaticHelpers.getActiveUnit()))) || StaticHelpers.isReloading(GuardedAccess.getCursor(StaticHelpers.getActiveUnit())))) {
                            // Leaving autoFire also skips the charge-based cooldown update below.
                            break autoFire;
                        }
                        if (FieldAccessors.getVehicle(StaticHelpers.getActiveUnit()) == null || GuardedAccess.getOrdinal(FieldAccessors.getVehicle(StaticHelpers.getActiveUnit())) == 1
                                || GuardedAccess.getOrdinal(FieldAccessors.getVehicle(StaticHelpers.getActiveUnit())) == 0 || Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()) != null) {
                            if (Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()) == null) {
                                break updateCooldown;
                            }
                            StaticHelpers.getActiveUnit();
                            if (!Collision.isReady(Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()))) {
                                break updateCooldown;
                            }
                        }
                        if (StaticHelpers.isReloading(GuardedAccess.getCursor(StaticHelpers.getActiveUnit()))) {
                            break autoFire;
                        }
                        moveTarget2(this, true);
                    }
                }
                // A charge above 1 keeps the cooldown one below the charge, for example charge 4
                // gives cooldown 3.
                if (Collision.getCharge(this) > 1) {
                    cooldown = Collision.getCharge(this) - 1;
                }
            }
            if (GameStateAccessors.getPendingId() != null) {
                Button button = Collision.buttonFor(GameStateAccessors.getPendingId());
                // The button must be non-null before it is activated.
                if ((Collision.getKeyFlags()[5] || GameHelper.isReadyFor(button)) && button != null) {
                    GameScreen.selectCleared = false;
                    Collision.getKeyFlags()[5] = false;
                    BaseScreen.selectedSide = -1;
                    if (button != null) {
                        GameHelper.activate(button);
                    }
                }
            } else if (!Dispatch.isLocked(Geometry.getCurrent())) {
                // Checks the current screen's target again before activating it, because the
                // readiness test uses the selected target, which can be a different one.
                if ((Collision.getKeyFlags()[12] || GameHelper.isReadyFor(FieldAccessors.getTargetFor(Dispatch.getSelectedTarget()))) && FieldAccessors.getTargetFor((BaseScreen) this) != null) {
                    GameScreen.selectCleared = false;
                    GameScreen.popupShown = false;
                    Collision.getKeyFlags()[12] = false;
                    BaseScreen.selectedSide = -1;
                    if (FieldAccessors.getTargetFor((BaseScreen) this) != null) {
                        GameHelper.activate(FieldAccessors.getTargetFor((BaseScreen) this));
                    }
                }
                if ((Collision.getKeyFlags()[13] || GameHelper.isReadyFor(GameHelper.getTargetOf(Dispatch.getSelectedTarget()))) && GameHelper.getTargetOf(this) != null) {
                    GameScreen.selectCleared = false;
                    GameScreen.popupShown = false;
                    Collision.getKeyFlags()[13] = false;
                    BaseScreen.selectedSide = -1;
                    if (GameHelper.getTargetOf(this) != null) {
                        GameHelper.activate(GameHelper.getTargetOf(this));
                    }
                }
                if ((Collision.getKeyFlags()[5] || GameHelper.isReadyFor(FieldReaders.getMarker(Dispatch.getSelectedTarget()))) && FieldReaders.getMarker((BaseScreen) this) != null) {
                    GameScreen.selectCleared = false;
                    Collision.getKeyFlags()[5] = false;
                    BaseScreen.selectedSide = -1;
                    if (FieldReaders.getMarker((BaseScreen) this) != null) {
                        GameHelper.activate(FieldReaders.getMarker((BaseScreen) this));
                    }
                }
            } else {
                if (Dispatch.getPointerTarget(Geometry.getCurrent()) != null && (Collision.getKeyFlags()[12] || GameHelper.isReadyFor(Dispatch.getPointerTarget(Geometry.getCurrent()))) && Dispatch.getPointerTarget(Geometry.getCurrent()) != null) {
                    GameHelper.activate(Dispatch.getPointerTarget(Geometry.getCurrent()));
                }
                if (StaticHelpers.getHeldOf(Geometry.getCurrent()) != null && (Collision.getKeyFlags()[13] || GameHelper.isReadyFor(StaticHelpers.getHeldOf(Geometry.getCurrent()))) && StaticHelpers.getHeldOf(Geometry.getCurrent()) != null) {
                    GameHelper.activate(StaticHelpers.getHeldOf(Geometry.getCurrent()));
                }
                if (Collision.getDefaultTarget(Geometry.getCurrent()) != null && (Collision.getKeyFlags()[5] || GameHelper.isReadyFor(Collision.getDefaultTarget(Geometry.getCurrent()))) && Collision.getDefaultTarget(Geometry.getCurrent()) != null) {
                    GameHelper.activate(Collision.getDefaultTarget(Geometry.getCurrent()));
                }
            }
            // Any set key flag drops the carried item while the unit has a target.
            if (GameStateAccessors.getTarget(StaticHelpers.getActiveUnit()) != null) {
                for (int index = 0; index < Collision.getKeyFlags().length; index++) {
                    if (Collision.getKeyFlags()[index]) {
                        StaticHelpers.getActiveUnit().carried = null;
                        break;
                    }
                }
            }
            // A locked current screen takes the raw key code, which is consumed here, and the rest
            // of the pass is skipped.
            if (Dispatch.isLocked(Geometry.getCurrent()) && FieldReaders.getKeyCode() != 0) {
                Geometry.handleKey(Geometry.getCurrent(), FieldReaders.getKeyCode());
                GameScreen.lastKeyCode = 0;
                return;
            }
            if (!GameStateAccessors.isOverlay(Dispatch.getActiveScreen()) && !FieldAccessors.isPaused()) {
                if (Collision.getKeyFlags()[10]) {
                    Collision.getKeyFlags()[10] = false;
                    updateTimeout(this);
                    GameHelper.refresh();
                }
                if (Collision.getKeyFlags()[11] && FieldAccessors.getHeldItem(this) == null) {
                    if (FieldReaders.getLinked(this) != null) {
                        GameHelper.activate(Dispatch.getQueuedOrOther(FieldReaders.getLinked(this)));
                    } else if (Geometry.lookup(GuardedAccess.getSink(StaticHelpers.getCursorUnit())) != null && GameHelper.findOwner(Geometry.lookup(GuardedAccess.getSink(StaticHelpers.getCursorUnit()))) != null) {
                        GameStateAccessors.focus(Collision.getCursorTarget());
                        FieldAccessors.select(Collision.getCursorTarget());
                    }
                    Collision.getKeyFlags()[11] = false;
                    GameHelper.refresh();
                }
                // Key code 32 is the space character in ASCII; it acts like key flag 10 while
                // open.
                if (FieldReaders.getKeyCode() != 0 && GuardedAccess.isOpen() && FieldReaders.getKeyCode() == 32) {
                    updateTimeout(this);
                    GameScreen.lastKeyCode = 0;
                    GameHelper.refresh();
                }
                // Key code 121 is 'y' in ASCII; it follows the same path as key flag 11.
                if (FieldReaders.getKeyCode() != 0 && FieldAccessors.getHeldItem(this) == null && GuardedAccess.isOpen() && FieldReaders.getKeyCode() == 121) {
                    if (FieldReaders.getLinked(this) != null) {
                        GameHelper.activate(Dispatch.getQueuedOrOther(FieldReaders.getLinked(this)));
                        GameScreen.lastKeyCode = 0;
                        GameHelper.refresh();
                    } else if (Geometry.lookup(GuardedAccess.getSink(StaticHelpers.getCursorUnit())) != null && GameHelper.findOwner(Geometry.lookup(GuardedAccess.getSink(StaticHelpers.getCursorUnit()))) != null) {
                        GameStateAccessors.focus(Collision.getCursorTarget());
                        FieldAccessors.select(Collision.getCursorTarget());
                        GameScreen.lastKeyCode = 0;
                        GameHelper.refresh();
                    }
                }
                // Flag 10 was already cleared above whenever the screen is not an overlay, so this
                // branch runs only if something in between set the flag again.
                if (Collision.getKeyFlags()[10] && FieldAccessors.getHeldItem(this) == null) {
                    Collision.getKeyFlags()[10] = false;
                    StaticHelpers.getCursorUnit().command = 10;
                    GameHelper.refresh();
                }
                if (!Collision.isModal(getCurrentScreen()) && GameStateAccessors.getLayout() != 1) {
                    StaticHelpers.getActiveUnit().cameraFollows = true;
                    // A new drag records its start point twice: dragStartX and countA keep the
                    // origin, while offsetA and animFrame track the last position.
                    if (Dispatch.wasDragStarted()) {
                        GameScreen.tapConsumed = false;
                        dead = true;
                        pressTicks = 0;
                        int pointerX = GameStateAccessors.getPointerX();
                        dragStartX = pointerX;
                        offsetA = pointerX;
                        int pointerY = Dispatch.getPointerY();
                        countA = pointerY;
                        animFrame = pointerY;
                    }
                    if (Collision.isDragging(this)) {
                        int dx = GameStateAccessors.getPointerX() - getOffsetA(this);
                        int dy = Dispatch.getPointerY() - getOffsetB(this);
                        // Movement of more than 15 px on either axis from the last tap marks the
                        // gesture as a scroll.
                        if (!isNearPlayer(this)
                                && (GuardedAccess.abs(GameStateAccessors.getPointerX() - lastTapX(this)) > 15 || GuardedAccess.abs(Dispatch.getPointerY() - getLastTapY(this)) > 15)) {
                            scrolling = true;
                        }
                        offsetA = GameStateAccessors.getPointerX();
                        animFrame = Dispatch.getPointerY();
                        pressTicks = getHoldCount(this) + 1;
                        if (isNearPlayer(this)) {
                            // drag the camera, damping the movement past the scroll limits
                            StaticHelpers.getActiveUnit().cameraFollows = false;
                            // The camera moves opposite to the finger.
                            cameraX = FieldAccessors.getScrollX() - dx;
                            cameraY = GameHelper.getScrollY() - dy;
                            int leftDamping;
                            // Damping shrinks as the scroll gets further past the left edge: at
                            // scrollX 0 the divisor is (24 - 0) / 3 = 8. A divisor of 0, at
                            // overshoots under 3 px, is skipped to avoid dividing by zero.
                            if (FieldAccessors.getScrollX() < 24 && (leftDamping = (24 - FieldAccessors.getScrollX()) / 3) != 0) {
                                int scrollX = FieldAccessors.getScrollX();
                                cameraX = dx - dx / leftDamping + scrollX;
                            }
                            // Any overshoot still ends clamped to the 24 px left bound, so the
                            // damped value above is overwritten.
                            if (FieldAccessors.getScrollX() < 24) {
                                cameraX = 24;
                            }
                            int rightDamping;
                            // The right bound is getMaxEnergy, with the same divide-by-three
                            // damping as on the left.
                            if (FieldAccessors.getScrollX() > Dispatch.getMaxEnergy() && (rightDamping = (FieldAccessors.getScrollX() - Dispatch.getMaxEnergy()) / 3) != 0) {
                                int scrollX = FieldAccessors.getScrollX();
                                cameraX = dx - dx / rightDamping + scrollX;
                            }
                            if (FieldAccessors.getScrollX() > Dispatch.getMaxEnergy()) {
                                cameraX = Dispatch.getMaxEnergy();
                            }
                            int topDamping;
                            if (GameHelper.getScrollY() < 0 && (topDamping = (0 - GameHelper.getScrollY()) / 3) != 0) {
                                int scrollY = GameHelper.getScrollY();
                                cameraY = dy - dy / topDamping + scrollY;
                            }
                            if (GameHelper.getScrollY() < 0) {
                                cameraY = 0;
                            }
                            // The bottom bound is the selected row and has no damping step.
                            if (GameHelper.getScrollY() > getSelectedRow()) {
                                cameraY = getSelectedRow();
                            }
                            clampX = FieldAccessors.getScrollX();
                            clampY = GameHelper.getScrollY();
                        }
                    }
                    if (Collision.isDragging(this) && Dispatch.wasReleased()) {
                        dead = false;
                        scrolling = false;
                        if (GuardedAccess.abs(GameStateAccessors.getPointerX() - lastTapX(this)) > 15 || GuardedAccess.abs(Dispatch.getPointerY() - getLastTapY(this)) > 15) {
                            GameScreen.selectCleared = false;
                        }
                    }
                }
                if (!StaticHelpers.isControlLocked(StaticHelpers.getActiveUnit()) && !isGameOver(this)) {
                    if (FieldReaders.getLinked(this) != null && Dispatch.getQueuedOrOther(FieldReaders.getLinked(this)) != null
                            && Collision.isPressed(Dispatch.getQueuedOrOther(FieldReaders.getLinked(this)))) {
                        GameHelper.activate(Dispatch.getQueuedOrOther(FieldReaders.getLinked(this)));
                    } else {
                        boolean overKeyboard;
                        if (FieldAccessors.getHeldItem(this) != null) {
                            // Here the keyboard band is tested as 5 steps wide, unlike the row
                            // drawn above, which uses the keyset length.
                            int x = (StaticHelpers.getScreenWidth() - getStepH() * 5) / 2;
                            int step = getStepH();
                            if (Geometry.checkRange(x, FieldReaders.getScreenHeight() - 40, step * 5, getStepH())) {
                                overKeyboard = true;
                            } else {
                                overKeyboard = false;
                            }
                        } else {
                            overKeyboard = false;
                        }
                        if (!overKeyboard) {
                            long pressNow = Dispatch.now();
                            // long press
                            if (Dispatch.getLastPressTime(this) != 0L && pressNow - Dispatch.getLastPressTime(this) > 300L) {
                                baseTime = 0L;
                                GameScreen.tapConsumed = false;
                                if (!hasPopup(this)) {
                                    int px = GameStateAccessors.getPointerX() + getCountE(this);
                                    int py = Dispatch.getPointerY() + getCountF(this);
                                    if (!hitTest(px, py) && !tryActivate(this, px, py)) {
                                        moveTarget(this, px, py);
                                    }
                                    GameScreen.selectCleared = false;
                                }
                            }
                            if (Dispatch.wasReleased()) {
                                // World coordinates are the screen pointer plus the current
                                // scroll.
                                int px = GameStateAccessors.getPointerX() + FieldAccessors.getScrollX();
                                int py = Dispatch.getPointerY() + GameHelper.getScrollY();
                                StaticHelpers.getActiveUnit();
                                Transport hit;
                                boolean selected;
                                if ((hit = findAt(px, py)) != null) {
                                    Unit2 other;
                                    // A pinned unit with a queued action moves instead of
                                    // selecting another unit. That applies only to a unit that is
                                    // not byte value 5 and not pinned itself.
                                    if (StaticHelpers.isPinned(StaticHelpers.getActiveUnit()) && Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()) != null && !Collision.equalsAny(hit, Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()))
                                            && !Collision.equalsAny(hit, FieldReaders.getOwnerOf(Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()))) && hit instanceof Unit2
                                            && GuardedAccess.getByteValue(other = (Unit2) hit) != 5 && !StaticHelpers.isPinned(other)) {
                                        moveTarget(this, px, py);
                                        selected = false;
                                    } else if (FieldAccessors.getVehicle(StaticHelpers.getActiveUnit()) == hit || GameHelper.altOf(StaticHelpers.getActiveUnit()) == hit) {
                                        selectItem(this, hit);
                                        selected = true;
                                    } else if (Geometry.getLevel() == 51 && Collision.equalsAny(hit, FieldAccessors.getTeam(StaticHelpers.getActiveUnit()))) {
                                        moveTarget(this, px, py);
                                        selected = false;
                                    } else if (FieldReaders.getLadder(StaticHelpers.getActiveUnit()) != null || FieldReaders.getAttachment(StaticHelpers.getActiveUnit()) != null
                                            || FieldAccessors.getSlotOf(StaticHelpers.getActiveUnit()) != null || GuardedAccess.getSlotArray(StaticHelpers.getActiveUnit()) != null) {
                                        selected = false;
                                    } else {
                                        Geometry.link(StaticHelpers.getActiveUnit(), hit);
                                        FieldAccessors.pickUp(hit);
                                        selected = false;
                                    }
                                } else {
                                    selected = false;
                                }
                                hasUpdate = selected;
                                // short tap
                                if (pressNow - Dispatch.getLastPressTime(this) < 300L) {
                                    baseTime = 0L;
                                    int tapX = GameStateAccessors.getPointerX() + getCountE(this);
                                    int tapY = Dispatch.getPointerY() + getCountF(this);
                                    StaticHelpers.getActiveUnit();
                                    Transport target;
                                    if ((target = findAt(tapX, tapY)) != null) {
                                        if (!(target instanceof Sprite3) || Dispatch.canInteract((Sprite3) target)) {
                                            if (!isBlocked(this, target) && (Collision.equalsAny(target, FieldAccessors.getTeam(StaticHelpers.getActiveUnit()))
                                                    || FieldAccessors.getHeldItem(this) == null)) {
                                                Unit2 other;
                                                if ((!StaticHelpers.isPinned(StaticHelpers.getActiveUnit()) || Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()) == null
                                                        || Collision.equalsAny(target, Dispatch.getQueuedAction(StaticHelpers.getActiveUnit()))
                                                        || Collision.equalsAny(target, FieldReaders.getOwnerOf(Dispatch.getQueuedAction(StaticHelpers.getActiveUnit())))
                                                        || !(target instanceof Unit2) || GuardedAccess.getByteValue(other = (Unit2) target) == 5
                                                        || StaticHelpers.isPinned(other))
                                                        && (Geometry.getLevel() != 51 || !Collision.equalsAny(target, FieldAccessors.getTeam(StaticHelpers.getActiveUnit())))) {
                                                    selectItem(this, target);
                                                } else {
                                                    moveTarget(this, tapX, tapY);
                                                }
                                            }
                                        } else {
                                            moveTarget(this, tapX, tapY);
                                        }
                                    } else if (!hitTest(tapX, tapY) && !tryActivate(this, tapX, tapY)) {
                                        moveTarget(this, tapX, tapY);
                                    }
                                } else {
                                    baseTime = pressNow;
                                    countE = FieldAccessors.getScrollX();
                                    currentTab = GameHelper.getScrollY();
                                }
                                GameScreen.selectCleared = false;
                            }
                        }
                    }
                }
                if (GuardedAccess.getSource(StaticHelpers.getActiveUnit()) != null && Collision.isPressed(GuardedAccess.getSource(StaticHelpers.getActiveUnit()))) {
                    GameHelper.activate(GuardedAccess.getSource(StaticHelpers.getActiveUnit()));
                }
                if (FieldReaders.getLadder(StaticHelpers.getActiveUnit()) == null) {
                    if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 1) {
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                            moveTarget2(this, false);
                        } else if (Geometry.getHeldKeys()[2]) {
                            if (!StaticHelpers.isAirborne(StaticHelpers.getActiveUnit())) {
                                // Geometry.trigger is called only when the unit is off its anchor
                                // point on x or y.
                                if (Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0
                                        || Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit()) != 0) {
                                    Geometry.trigger(GuardedAccess.getRoot());
                                }
                                // Jump: upward speed 10, state 3 and a reset counter.
                                StaticHelpers.getActiveUnit().velocityY = -10;
                                StaticHelpers.getActiveUnit().velocityX = 0;
                                StaticHelpers.getActiveUnit().state = 3;
                                StaticHelpers.getActiveUnit().counter = 0;
                            }
                        } else if (Geometry.getHeldKeys()[4]) {
                            enemyY = false;
                            StaticHelpers.getActiveUnit();
                            // Pressing against the current facing only turns the unit. Movement
                            // starts on a later frame once it faces the held direction.
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                                StaticHelpers.getActiveUnit().facing = -1;
                            } else if (!StaticHelpers.isAirborne(StaticHelpers.getActiveUnit())) {
                                if (Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0) {
                                    Geometry.trigger(GuardedAccess.getRoot());
                                }
                                StaticHelpers.getActiveUnit().state = 2;
                                StaticHelpers.getActiveUnit().velocityX = -GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                            }
                            StaticHelpers.getActiveUnit().stopped = false;
                        } else if (Geometry.getHeldKeys()[6]) {
                            enemyY = false;
                            StaticHelpers.getActiveUnit();
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                StaticHelpers.getActiveUnit().facing = 1;
                            } else if (!StaticHelpers.isAirborne(StaticHelpers.getActiveUnit())) {
                                if (Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0) {
                                    Geometry.trigger(GuardedAccess.getRoot());
                                }
                                StaticHelpers.getActiveUnit().state = 2;
                                StaticHelpers.getActiveUnit().velocityX = GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                            }
                            StaticHelpers.getActiveUnit().stopped = false;
                        }
                    } else if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 2) {
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                            moveTarget2(this, true);
                        } else if (Geometry.getHeldKeys()[2]) {
                            if (Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0 || Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit()) != 0) {
                                Geometry.trigger(GuardedAccess.getRoot());
                            }
                            StaticHelpers.getActiveUnit().velocityY = -10;
                            StaticHelpers.getActiveUnit().state = 3;
                            StaticHelpers.getActiveUnit().counter = 0;
                        } else if (Geometry.getHeldKeys()[4]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                                StaticHelpers.getActiveUnit().facing = -1;
                            } else {
                                Unit2 unit = StaticHelpers.getActiveUnit();
                                int speed = -GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                                StaticHelpers.getActiveUnit();
                                unit.velocityX = speed;
                            }
                        } else if (Geometry.getHeldKeys()[6]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                StaticHelpers.getActiveUnit().facing = 1;
                            } else {
                                Unit2 unit = StaticHelpers.getActiveUnit();
                                int speed = GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                                StaticHelpers.getActiveUnit();
                                unit.velocityX = speed;
                            }
                        }
                    } else if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 3) {
                        enemyY = false;
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                            moveTarget2(this, true);
                        }
                        if (!Geometry.getHeldKeys()[4] && (!Geometry.getHeldKeys()[1] || FieldAccessors.getHeldItem(this) != null)) {
                            if (Geometry.getHeldKeys()[6] || Geometry.getHeldKeys()[3] && FieldAccessors.getHeldItem(this) == null) {
                                if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                    StaticHelpers.getActiveUnit().facing = 1;
                                } else {
                                    StaticHelpers.getActiveUnit().velocityX = GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                                }
                            }
                        } else if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                            StaticHelpers.getActiveUnit().facing = -1;
                        } else {
                            StaticHelpers.getActiveUnit().velocityX = -GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                        }
                        // Each upward boost uses one counter step, capped at 8. The boost is
                        // allowed only while vertical speed stays above -4.
                        if ((Geometry.getHeldKeys()[2] || (Geometry.getHeldKeys()[1] || Geometry.getHeldKeys()[3]) && FieldAccessors.getHeldItem(this) == null)
                                && Dispatch.canMove(StaticHelpers.getActiveUnit()) && GameHelper.ammoOf(StaticHelpers.getActiveUnit()) > 0 && GuardedAccess.counterOf(StaticHelpers.getActiveUnit()) < 8
                                && Geometry.getVerticalSpeed(StaticHelpers.getActiveUnit()) > -4) {
                            Unit2 unit;
                            (unit = StaticHelpers.getActiveUnit()).counter = GuardedAccess.counterOf(unit) + 1;
                            StaticHelpers.getActiveUnit().velocityY = -7;
                        }
                    } else if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 4) {
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                            moveTarget2(this, true);
                        }
                        if (Geometry.getHeldKeys()[2] && GameHelper.ammoOf(StaticHelpers.getActiveUnit()) > 0 && Dispatch.canMove(StaticHelpers.getActiveUnit())) {
                            enemyY = false;
                            // The trigger fires only when the offset is over 96 px horizontally or
                            // over 24 px vertically.
                            if ((Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0
                                    || Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit()) != 0) && (GuardedAccess.abs(Geometry.getPosX(StaticHelpers.getActiveUnit())
                                    - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit())) > 96 || GuardedAccess.abs(Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit())) > 24)) {
                                Geometry.trigger(GuardedAccess.getRoot());
                            }
                            StaticHelpers.getActiveUnit().velocityY = -10;
                            StaticHelpers.getActiveUnit().state = 3;
                            StaticHelpers.getActiveUnit().counter = 0;
                        }
                        if (Geometry.getHeldKeys()[4]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                                StaticHelpers.getActiveUnit().facing = -1;
                            } else {
                                Unit2 unit;
                                (unit = StaticHelpers.getActiveUnit()).counter = GuardedAccess.counterOf(unit) + 1;
                                StaticHelpers.getActiveUnit().velocityX = -GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                                // After more than 5 steps at a vertical speed above 6, the unit
                                // switches to state 10 and the fall stops.
                                if (GuardedAccess.counterOf(StaticHelpers.getActiveUnit()) > 5 && Geometry.getVerticalSpeed(StaticHelpers.getActiveUnit()) > 6) {
                                    StaticHelpers.getActiveUnit().state = 10;
                                    StaticHelpers.getActiveUnit().counter = 0;
                                    StaticHelpers.getActiveUnit().velocityY = 0;
                                }
                            }
                        } else if (Geometry.getHeldKeys()[6]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                StaticHelpers.getActiveUnit().facing = 1;
                            } else {
                                Unit2 unit;
                                (unit = StaticHelpers.getActiveUnit()).counter = GuardedAccess.counterOf(unit) + 1;
                                StaticHelpers.getActiveUnit().velocityX = GuardedAccess.speedOf(StaticHelpers.getActiveUnit());
                                if (GuardedAccess.counterOf(StaticHelpers.getActiveUnit()) > 5 && Geometry.getVerticalSpeed(StaticHelpers.getActiveUnit()) > 6) {
                                    StaticHelpers.getActiveUnit().state = 10;
                                    StaticHelpers.getActiveUnit().counter = 0;
                                    StaticHelpers.getActiveUnit().velocityY = 0;
                                }
                            }
                        }
                    } else if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 10) {
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                            moveTarget2(this, true);
                        }
                        if (Dispatch.canMove(StaticHelpers.getActiveUnit()) && GameHelper.ammoOf(StaticHelpers.getActiveUnit()) > 0) {
                            if (Geometry.getHeldKeys()[2]) {
                                enemyY = false;
                                if ((Geometry.getPosX(StaticHelpers.getActiveUnit()) - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit()) != 0
                                        || Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit()) != 0) && (GuardedAccess.abs(Geometry.getPosX(StaticHelpers.getActiveUnit())
                                        - StaticHelpers.offsetOf(StaticHelpers.getActiveUnit())) > 96
                                        || GuardedAccess.abs(Dispatch.getFacingOffset(StaticHelpers.getActiveUnit()) - FieldReaders.getBaseY(StaticHelpers.getActiveUnit())) > 24)) {
                                    Geometry.trigger(GuardedAccess.getRoot());
                                }
                                StaticHelpers.getActiveUnit().velocityY = -10;
                                StaticHelpers.getActiveUnit().state = 3;
                                StaticHelpers.getActiveUnit().counter = 0;
                            } else if (Geometry.getHeldKeys()[4]) {
                                enemyY = false;
                                if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                                    StaticHelpers.getActiveUnit().facing = -1;
                                } else {
                                    // Mode 10 moves 1 faster than the base speed.
                                    StaticHelpers.getActiveUnit().velocityX = -(GuardedAccess.speedOf(StaticHelpers.getActiveUnit()) + 1);
                                }
                            } else if (Geometry.getHeldKeys()[6]) {
                                if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                    StaticHelpers.getActiveUnit().facing = 1;
                                } else {
                                    StaticHelpers.getActiveUnit().velocityX = GuardedAccess.speedOf(StaticHelpers.getActiveUnit()) + 1;
                                }
                            }
                        }
                    } else if (GameHelper.modeOf(StaticHelpers.getActiveUnit()) == 7) {
                        if (Collision.getKeyFlags()[5]) {
                            Collision.getKeyFlags()[5] = false;
                        }
                        if (Geometry.getHeldKeys()[4]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == 1) {
                                StaticHelpers.getActiveUnit().facing = -1;
                            } else {
                                // Mode 7 moves 2 slower. Because of operator precedence, the left
                                // case is -speed + 2, which for speed 5 gives -3.
                                StaticHelpers.getActiveUnit().velocityX = -GuardedAccess.speedOf(StaticHelpers.getActiveUnit()) + 2;
                            }
                        } else if (Geometry.getHeldKeys()[6]) {
                            enemyY = false;
                            if (GameHelper.dirOf(StaticHelpers.getActiveUnit()) == -1) {
                                StaticHelpers.getActiveUnit().facing = 1;
                            } else {
                                StaticHelpers.getActiveUnit().velocityX = GuardedAccess.speedOf(StaticHelpers.getActiveUnit()) - 2;
                            }
                        }
                    }
                    // Key code 56 is '8'; while it is still the current code, the crouch is kept.
                    if (Collision.getKeyFlags()[8] && FieldReaders.getKeyCode() != 56) {
                        Collision.getKeyFlags()[8] = false;
                        StaticHelpers.getActiveUnit().crouch = 0;
                    }
                    if (Collision.getKeyFlags()[10]) {
                        Collision.getKeyFlags()[10] = false;
                        updateTimeout(this);
                    }
                    if (FieldReaders.getKeyCode() != 0) {
                        if (FieldAccessors.getHeldItem(this) != null) {
                            // typed character goes into the text being entered
                            char[] chars = Dispatch.toChars(GameStateAccessors.getInputText(this));
                            Atlas lines = new Atlas(Collision.emptyText());
                            for (char ch : chars) {
                                StaticHelpers.append(lines, FieldAccessors.asString(new StringBuffer(StaticHelpers.charToString(ch))));
                            }
                            // Drops the first element, then appends the typed character or a
                            // replacement text read from the sheet.
                            FieldAccessors.removeElementAtIndex(lines, 0);
                            String typed;
                            String text;
                            if (!FieldAccessors.equalsStrings(typed = FieldAccessors.asString(new StringBuffer(StaticHelpers.charToString((char) FieldReaders.getKeyCode()))),
                                    Collision.emptyText()) && typed != null) {
                                text = typed;
                                if (FieldAccessors.equalsStrings(typed, Dispatch.lookupText(getSheetText(), 1664, 1, 720))) {
                                    text = Collision.readTextAt(getSheetText(), 1665, 1, 1779);
                                }
                            } else {
                                text = Collision.readTextAt(getSheetText(), 1665, 1, 1779);
                            }
                            Collision.insertAt(lines, text, Geometry.sizeOf(lines));
                            this.subtitle = Collision.emptyText();
                            for (int line = 0; line < Geometry.sizeOf(lines); line++) {
                                this.subtitle = FieldAccessors.asString(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.getDisplayText(GameStateAccessors.getInputText(this))),
                                        GameHelper.wrapText((String) StaticHelpers.elementAt(lines, line))));
                            }
                            GuardedAccess.writeChar(GuardedAccess.getRoot(), (char) FieldReaders.getKeyCode());
                        } else if (GuardedAccess.isOpen()) {
                            // While open, q, w, e, r and t (ASCII 113, 119, 101, 114, 116) select
                            // hotbar slots 0 to 4. Codes 50 and 53 ('2' and '5') are ignored and
                            // all other codes are dispatched.
                            if (FieldReaders.getKeyCode() == 113) {
                                if (FieldAccessors.getHotbar()[0] != null) {
                                    setCurrentPage(this, FieldAccessors.getHotbar()[0]);
                                }
                            } else if (FieldReaders.getKeyCode() == 119) {
                                if (FieldAccessors.getHotbar()[1] != null) {
                                    setCurrentPage(this, FieldAccessors.getHotbar()[1]);
                                }
                            } else if (FieldReaders.getKeyCode() == 101) {
                                if (FieldAccessors.getHotbar()[2] != null) {
                                    setCurrentPage(this, FieldAccessors.getHotbar()[2]);
                                }
                            } else if (FieldReaders.getKeyCode() == 114) {
                                if (FieldAccessors.getHotbar()[3] != null) {
                                    setCurrentPage(this, FieldAccessors.getHotbar()[3]);
                                }
                            } else if (FieldReaders.getKeyCode() == 116) {
                                if (FieldAccessors.getHotbar()[4] != null) {
                                    setCurrentPage(this, FieldAccessors.getHotbar()[4]);
                                }
                            } else if (FieldReaders.getKeyCode() != 50 && FieldReaders.getKeyCode() != 53) {
                                FieldReaders.dispatchKey(Geometry.getCurrent(), FieldReaders.getKeyCode(), this, Collision.emptyText());
                            }
                        } else if (!FieldReaders.isNumericKeys()) {
                            FieldReaders.dispatchKey(Geometry.getCurrent(), FieldReaders.getKeyCode(), this, Collision.emptyText());
                        } else if (FieldReaders.getKeyCode() == 55) {
                            if (FieldAccessors.getHotbar()[0] != null) {
                                setCurrentPage(this, FieldAccessors.getHotbar()[0]);
                            }
                        } else if (FieldReaders.getKeyCode() == 56) {
                            if (FieldAccessors.getHotbar()[1] != null) {
                                setCurrentPage(this, FieldAccessors.getHotbar()[1]);
                            }
                        } else if (FieldReaders.getKeyCode() == 57) {
                            if (FieldAccessors.getHotbar()[2] != null) {
                                setCurrentPage(this, FieldAccessors.getHotbar()[2]);
                            }
                        } else if (FieldReaders.getKeyCode() == 49) {
                            if (FieldAccessors.getHotbar()[3] != null) {
                                setCurrentPage(this, FieldAccessors.getHotbar()[3]);
                            }
                        } else if (FieldReaders.getKeyCode() == 51) {
                            if (FieldAccessors.getHotbar()[4] != null) {
                                setCurrentPage(this, FieldAccessors.getHotbar()[4]);
                            }
                        } else if (FieldReaders.getKeyCode() == 48) {
                            GameHelper.invokeCommand(Geometry.getCurrent(), Collision.emptyText());
                        }
                        // The key code is consumed so it is not handled again on the next frame.
                        GameScreen.lastKeyCode = 0;
                    }
                    GameHelper.refresh();
                    return;
                }
            }
        }
    }


}
