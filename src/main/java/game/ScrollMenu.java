/*
 * Runs a horizontal strip of fixed-size menu cells for the Button entries of an Atlas, driven once
 * per frame by update for input, animate for motion and paint for drawing. load lays the cells
 * out, wraps their labels and starts every row below the screen. animate slides the rows up into
 * place, eases the drawn scroll position toward the logical one and later slides the rows out and
 * activates the chosen item. Keys step the selection with wrap-around, and the pointer drags,
 * flings, taps or long-presses. The scroll position, row heights and images are static, so every
 * instance shares them, and load must run before the per-frame calls because rowY starts null.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

/**
 * Per-instance flags and counters hold input and slide state, while the static fields hold the
 * shared scroll and layout state.
 */
public final class ScrollMenu {
    public boolean active;
    /**
     * Built with the select text at x 0; on key 12 its button state decides whether a short
     * activation countdown starts.
     */
    private Button cursor;
    /**
     * Sits 71 pixels left of the right screen edge, just above the bottom bar; pressing it, like
     * key 13, starts closing the menu without activating anything.
     */
    private Button pageCursor;
    public int originX;
    public int originY;
    public Atlas items;
    private int cellWidth;
    private int cellHeight;
    /**
     * Counts update calls while the pointer is held; after more than 5 with the pointer still at
     * its press position, the press counts as a long press.
     */
    private int frames;
    /**
     * Pointer x at press time, reset to -1000 after a selection so a pointer on the screen can no
     * longer match it and the hold test will not fire twice.
     */
    private int lastValue;
    /**
     * The last three pointer x values, newest first; the drag delta and the fling travel are both
     * taken from them.
     */
    private int[] samples;
    /**
     * Fling velocity scaled by 100; animate moves the scroll by spin/100 each frame and decays it
     * by 9/10.
     */
    private int spin;
    /**
     * One flag per item, all cleared by load; when the countdown ends on an item whose flag is
     * false, the menu slides out before that item is activated.
     */
    private boolean[] expanded;
    public int selectedIndex;
    /**
     * Frames elapsed in the current slide; row i moves only once this count exceeds i, so rows
     * start one frame apart.
     */
    public int swipeDelta;
    /**
     * When true the rows slide down off the screen instead of up into place, and isLocked tests
     * the bottom edge instead of originY.
     */
    private boolean needsRefresh;
    /**
     * Set when a slide-out should end by activating the selected item.
     */
    private boolean dragging;
    /**
     * Set when a slide-out should end by clearing popups and Unit2.owner without activating
     * anything.
     */
    private boolean redraw;
    /**
     * Fixed-point easing state: the gap times 4 is added to velocity, velocity >> 4 is applied,
     * and the low 4 bits carry over to the next frame.
     */
    private int offsetDelta;
    private int velocity;
    /**
     * Set by setItems and cleared by load; while set, key 13 and pageCursor are ignored and
     * pointer input is always handled by the menu.
     */
    private boolean pendingChange;
    private boolean pressed;
    /**
     * True when a press began while a fling was still running; such a press only stops the fling
     * and never selects by tap or hold.
     */
    private boolean flagged;
    /**
     * Countdown in animate frames before the selection is acted on: 2 from keys, 10 from a tap, 1
     * from a long-press release.
     */
    private int mode;
    /**
     * Width of the touch area: items times cellWidth minus 1, capped at screen width minus 2.
     */
    private int maxOffset;
    /**
     * Logical scroll position in pixels, kept between 0 and maxScroll.
     */
    private static int scrollOffset = 0;
    /**
     * Drawn scroll position used by paint; it eases toward scrollOffset and may briefly pass
     * either end while a drag runs past it.
     */
    private static int scrollTarget = 0;
    private static int scrollSpeed;
    /**
     * Total row width minus screen width, never below 0; for 5 cells 60 wide on a 240-pixel screen
     * it is 60.
     */
    static int maxScroll = 0;
    /**
     * Current top y of each cell, moved between the screen height and originY by the slide
     * animation.
     */
    private static int[] rowY;
    private static Image arrowImage = null;
    static Image selectedImage = null;
    /**
     * Filled by cinitclone; two ranges of it are passed to the decode helpers to get the image
     * paths.
     */
    private static short[] history;

    /**
     * Creates the two Buttons; samples holds the three pointer positions used for drags and
     * flings.
     */
    public ScrollMenu() {
        this.cursor = new Button(Dispatch.getSelectText(), 0);
        this.samples = new int[3];
        this.pageCursor = new Button(GameHelper.getTitleText(), StaticHelpers.getScreenWidth() - 71, FieldReaders.getScreenHeight() - GameStateAccessors.getBarHeight() + 1);
    }

    /**
     * Does one input step while the menu is active and no slide is running: keys move or act on
     * the selection, then pointer events drag, fling, tap or long-press, or close the menu when
     * the pointer is released outside the strip.
     */
    public final void update() {
        if ((!Dispatch.hidesMenus(EventRouter.currentScreen()) || !StaticHelpers.blocksMenu(EventRouter.currentScreen())) && GameStateAccessors.isActive(this) && !this.isLocked()) {
            boolean moved = false;
            // Keys 2 and 4 step left and wrap to the last item; keys 8 and 6 step right and wrap
            // to 0, so with 4 items index 3 + 1 = 4 exceeds 3 and becomes 0.
            if (!Accessors.getKeys()[2] && !Accessors.getKeys()[4]) {
                if (!Accessors.getKeys()[8] && !Accessors.getKeys()[6]) {
                    if (Accessors.getKeys()[5]) {
                        // Key 5 starts a 2-frame countdown, after which animate acts on the
                        // current selection.
                        this.mode = 2;
                    } else if (Accessors.getKeys()[12] && !StaticHelpers.isReady(EventRouter.currentScreen())) {
                        if (this.isLocked()) {
                            return;
                        }

                        if (FieldAccessors.getButtonState(Accessors.checkState() < 0 ? this.cursor : null) <= 0) {
                            this.mode = 2;
                        }

                        GuardedAccess.notifyChange();
                    } else if (!StaticHelpers.isReady(EventRouter.currentScreen()) && !this.getPendingChange(this) && (Accessors.getKeys()[13] || GameHelper.isPressed(StaticHelpers.checkState() <= 0 ? this.pageCursor : null))) {
                        if (this.isLocked()) {
                            return;
                        }

                        // Closing through key 13 or pageCursor sets redraw, so the slide-out that
                        // follows clears popups and activates nothing.
                        if (!this.isRedraw(this)) {
                            this.redraw = true;
                        }

                        this.needsRefresh = true;
                        GuardedAccess.notifyChange();
                    }
                } else {
                    moved = true;
                    this.selectedIndex = FieldReaders.getSelectedIndex(this) + 1;
                    if (FieldReaders.getSelectedIndex(this) > EventRouter.sizeOf(this.getItems(this)) - 1) {
                        this.selectedIndex = 0;
                    }
                }
            } else {
                moved = true;
                this.selectedIndex = FieldReaders.getSelectedIndex(this) - 1;
                if (FieldReaders.getSelectedIndex(this) < 0) {
                    this.selectedIndex = EventRouter.sizeOf(this.getItems(this)) - 1;
                }
            }

            if (moved) {
                // Scrolls so the selected cell's right edge sits at screen centre: cell width 60,
                // screen 240, index 3 gives 180 + 60 - 120 = 120, clamped to maxScroll.
                scrollOffset = FieldReaders.getSelectedIndex(this) * this.getCellWidth(this) + this.getCellWidth(this) - StaticHelpers.getScreenWidth() / 2;
                if (scrollOffset > getMaxScroll()) {
                    scrollOffset = getMaxScroll();
                }

                if (getScrollOffset() < 0) {
                    scrollOffset = 0;
                }

                // At the first or last item the drawn position jumps straight to the offset
                // instead of easing.
                if (FieldReaders.getSelectedIndex(this) == EventRouter.sizeOf(this.getItems(this)) - 1 || FieldReaders.getSelectedIndex(this) == 0) {
                    scrollTarget = getScrollOffset();
                }
            }

            // a visible popup that contains the pointer takes the pointer event
            boolean outsidePopup = true;
            // The popup is tested against a box 2 pixels wider than itself, starting at y 0.
            if (EventRouter.getPopup(Accessors.getCurrentScreen()) != null && StaticHelpers.isVisible(EventRouter.getPopup(Accessors.getCurrentScreen()))) {
                if (EventRouter.containsPointer(EventRouter.getX(EventRouter.getPopup(Accessors.getCurrentScreen())), 0, Dispatch.getWidth(EventRouter.getPopup(Accessors.getCurrentScreen())) + 2, GuardedAccess.getHeight(EventRouter.getPopup(Accessors.getCurrentScreen())))) {
                    EventRouter.dispatchPointer(EventRouter.getPopup(Accessors.getCurrentScreen()));
                    outsidePopup = false;
                }
            }

            // The menu takes the pointer unless this is a release outside the strip with nothing
            // pending, held, ready or inside a popup; that one case closes the menu in the else
            // branch.
            if (this.getPendingChange(this) || !Dispatch.isPointerReleased() || FieldAccessors.isInRectangle(FieldReaders.getOriginX(this), GameStateAccessors.getOriginY(this), this.getMaxOffset(this), this.getCellHeight(this)) || this.isPressed(this) || StaticHelpers.isReady(EventRouter.currentScreen()) || !outsidePopup) {
                if (GameStateAccessors.isPointerDown()) {
                    // Start of a press inside the strip: every sample is filled with the press x
                    // so that the first drag delta is 0.
                    if (!this.isPressed(this) && FieldAccessors.isInRectangle(FieldReaders.getOriginX(this), GameStateAccessors.getOriginY(this), this.getMaxOffset(this), this.getCellHeight(this))) {
                        for (int i = 0; i < this.getSamples(this).length; ++i) {
                            this.getSamples(this)[i] = GameStateAccessors.getPointerX();
                        }

                        this.lastValue = GameStateAccessors.getPointerX();
                        this.pressed = true;
                        // A press that lands during a fling only stops the fling; flagged keeps it
                        // from selecting anything.
                        this.flagged = this.getSpin(this) != 0;
                        this.spin = 0;
                    } else if (this.isPressed(this)) {
                        this.frames = this.getFrames(this) + 1;
                        if (this.getFrames(this) > 5 && this.getLastValue(this) == GameStateAccessors.getPointerX() && !this.isFlagged(this)) {
                            this.lastValue = -1000;
                            // Index under the pointer is (scroll + x - originX) / cellWidth;
                            // offset 60, x 100 and originX 1 give 159 / 60 = 2, and an index past
                            // the last item means no selection.
                            this.selectedIndex = (getScrollOffset() + GameStateAccessors.getPointerX() - FieldReaders.getOriginX(this)) / this.getCellWidth(this);
                            if (FieldReaders.getSelectedIndex(this) >= EventRouter.sizeOf(this.getItems(this))) {
                                this.selectedIndex = -1;
                            }
                        }

                        // Any movement since the last sample drops the selection, so a drag never
                        // activates an item.
                        int delta = GameStateAccessors.getPointerX() - this.getSamples(this)[0];
                        if (delta != 0 && FieldReaders.getSelectedIndex(this) != -1) {
                            this.selectedIndex = -1;
                        }

                        for (int i = this.getSamples(this).length - 1; i > 0; --i) {
                            this.getSamples(this)[i] = this.getSamples(this)[i - 1];
                        }

                        this.getSamples(this)[0] = GameStateAccessors.getPointerX();
                        // The logical offset moves against the drag and is clamped, while
                        // scrollTarget follows without clamping so the strip can be pulled past
                        // either end.
                        scrollOffset = getScrollOffset() - delta;
                        if (scrollOffset < 0) {
                            scrollOffset = 0;
                        }

                        if (getScrollOffset() > getMaxScroll()) {
                            scrollOffset = getMaxScroll();
                        }

                        // dragging past either end moves at half speed
                        int step = getScrollTarget() < 0 || getScrollTarget() > getMaxScroll() ? delta / 2 : delta;
                        scrollTarget = getScrollTarget() - step;
                    }
                }

                // Release of a held press: it is a tap, a long press or the end of a drag.
                if (Dispatch.isPointerReleased() && this.isPressed(this)) {
                    int pointerX = GameStateAccessors.getPointerX();
                    int firstSample = this.getSamples(this)[0];
                    GameScreen.pointerDragged = false;
                    // Counts as a tap when the pointer moved under 20 pixels from both the newest
                    // sample and the press point, and the press did not interrupt a fling.
                    if (GuardedAccess.abs(pointerX - firstSample) < 20 && GuardedAccess.abs(GameStateAccessors.getPointerX() - this.getLastValue(this)) < 20 && !this.isFlagged(this)) {
                        this.spin = 0;
                        // The drawn position is copied into the offset so the strip stays where it
                        // was released before the 10-frame countdown.
                        scrollOffset = getScrollTarget();
                        this.lastValue = -1000;
                        this.selectedIndex = (getScrollOffset() + GameStateAccessors.getPointerX() - FieldReaders.getOriginX(this)) / this.getCellWidth(this);
                        if (FieldReaders.getSelectedIndex(this) >= EventRouter.sizeOf(this.getItems(this))) {
                            this.selectedIndex = -1;
                        }
                        this.frames = 0;
                        this.mode = 10;
                    } else if (FieldReaders.getSelectedIndex(this) != -1 && this.getFrames(this) > 5) {
                        this.frames = 0;
                        this.mode = 1;
                    } else if (FieldReaders.getSelectedIndex(this) == -1 && !this.isFlagged(this)) {
                        if (getScrollTarget() < 0) {
                            scrollOffset = 0;
                        } else if (getScrollTarget() > getMaxScroll()) {
                            scrollOffset = getMaxScroll();
                        } else {
                            byte fling = 0;
                            // The sums cancel out to pointer x minus the oldest sample, the travel
                            // over the last three updates.
                            int travel = GameStateAccessors.getPointerX() - this.getSamples(this)[0] + (this.getSamples(this)[0] - this.getSamples(this)[1]) + (this.getSamples(this)[1] - this.getSamples(this)[2]);
                            if (travel > 10) {
                                fling = 10;
                            } else if (travel < -10) {
                                fling = -10;
                            }

                            // Travel over 10 pixels gives a fixed spin of ±1000, so the offset
                            // moves 10 pixels per frame against the drag, decaying to 0 after 22
                            // frames.
                            this.spin = -fling * 100;
                        }
                    }

                    this.pressed = false;
                    this.frames = 0;
                    GameScreen.pointerDragged = false;
                }

                // Pointer and key input that the menu has handled is cleared here.
                GameHelper.clearPointer();
                GameHelper.clearKeys();
            } else if (!this.isLocked()) {
                // Release outside the strip: hold state is reset and a slide-out with redraw set
                // closes the menu without activating.
                this.lastValue = 0;
                this.frames = 0;
                this.pressed = false;
                FieldAccessors.resetPointer();
                this.needsRefresh = true;
                this.redraw = true;
                GuardedAccess.notifyChange();
            }

        }
    }

    /**
     * Attaches the atlas through GuardedAccess and marks a change as pending until the next load.
     */
    public final void setItems(Atlas atlas) {
        GuardedAccess.setParent(this, atlas);
        this.pendingChange = true;
    }

    /**
     * Places the strip at the given origin, then raises it 2 pixels at a time until the cell fits:
     * screen 320, cell height 60 and originY 270 stop at 260, since 260 + 60 is not above 320.
     */
    public final void setItemsAt(Atlas atlas, int originX, int originY) {
        GuardedAccess.setParent(this, atlas);
        this.originX = originX;
        this.originY = originY;

        while(GameStateAccessors.getOriginY(this) + this.getCellHeight(this) > FieldReaders.getScreenHeight()) {
            this.originY = GameStateAccessors.getOriginY(this) - 2;
        }

    }

    /**
     * Resets the translation to the origin, shifts it left by the drawn scroll, then draws each
     * cell's image and label lines at its current row y before resetting the translation again.
     */
    public final void paint(Graphics2 graphics) {
        if (!Dispatch.hidesMenus(EventRouter.currentScreen()) || !StaticHelpers.blocksMenu(EventRouter.currentScreen())) {
            FieldReaders.translate(graphics, -GuardedAccess.getTranslateX(graphics), -GuardedAccess.getTranslateY(graphics));
            FieldReaders.translate(graphics, -getScrollTarget(), 0);

            for(int index = 0; index < EventRouter.sizeOf(this.getItems(this)); ++index) {
                if (index == FieldReaders.getSelectedIndex(this)) {
                    // The selected cell uses selectedImage and the others use arrowImage, each
                    // offset 1 pixel into the cell.
                    drawImage(graphics, StaticHelpers.checkState() < 0 ? selectedImage : null, FieldReaders.getOriginX(this) + this.getCellWidth(this) * index + 1, getRowY()[index] + 1, 0);
                } else {
                    drawImage(graphics, Accessors.checkState() <= 0 ? arrowImage : null, FieldReaders.getOriginX(this) + this.getCellWidth(this) * index + 1, getRowY()[index] + 1, 0);
                }

                Button item = (Button)StaticHelpers.elementAt(this.getItems(this), index);
                // Labels wrapped by load are used; when a Button has no wrapped lines, its label
                // is drawn as a single line.
                String[] lines = Dispatch.checkState() >= 0 ? item.lines : null;
                if (lines == null) {
                    lines = new String[]{Accessors.getLabel((Button)StaticHelpers.elementAt(this.getItems(this), index))};
                }

                // Centres the text block in the cell at 14 pixels per line: cell height 60 with 2
                // lines puts the first line (60 - 28) / 2 + 1 = 17 pixels below the row top.
                int top = getRowY()[index] + (this.getCellHeight(this) - lines.length * 14) / 2 + 1;

                for(int line = 0; line < lines.length; ++line) {
                    if (index == FieldReaders.getSelectedIndex(this)) {
                        // x is the horizontal centre of the cell; the selected item uses the
                        // highlight font.
                        GameHelper.drawString(GuardedAccess.getHighlightFont(), graphics, lines[line], FieldReaders.getOriginX(this) + this.getCellWidth(this) * index + this.getCellWidth(this) / 2, top + line * 14, 2);
                    } else {
                        GameHelper.drawString(StaticHelpers.getNormalFont(), graphics, lines[line], FieldReaders.getOriginX(this) + this.getCellWidth(this) * index + this.getCellWidth(this) / 2, top + line * 14, 2);
                    }
                }
            }

            FieldReaders.translate(graphics, -GuardedAccess.getTranslateX(graphics), -GuardedAccess.getTranslateY(graphics));
        }
    }

    /**
     * Per-frame motion: applies any fling, eases the drawn scroll, slides the rows in or out,
     * halves scrollSpeed and runs the selection countdown.
     */
    public final void animate() {
        if (this.getSpin(this) != 0 && !this.isPressed(this)) {
            scrollOffset = getScrollOffset() + this.getSpin(this) / 100;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            } else if (getScrollOffset() > getMaxScroll()) {
                scrollOffset = getMaxScroll();
            } else {
                // The drawn position follows the fling directly, but not at a clamp, so that
                // easing settles it at the end.
                scrollTarget = getScrollOffset();
            }

            this.spin = this.getSpin(this) * 9 / 10;
            if (this.getSpin(this) < 100 && this.getSpin(this) > -100) {
                this.spin = 0;
            }
        }

        // ease the drawn position towards the scroll offset in 1/16 steps
        if (getScrollTarget() != getScrollOffset() && !this.isPressed(this)) {
            // Each frame moves the drawn position by about a quarter of the gap: a gap of 40 gives
            // 160 added to velocity, a step of 160 >> 4 = 10 and remainder 0.
            this.offsetDelta = getScrollOffset() - getScrollTarget() << 2;
            this.velocity = this.getVelocity(this) + (FieldReaders.checkState() <= 0 ? this.offsetDelta : 0);
            scrollTarget = getScrollTarget() + (this.getVelocity(this) >> 4);
            this.velocity = this.getVelocity(this) & 15;
        }

        // Slide in: each row below originY moves up by half its remaining distance, at least 1
        // pixel; from 320 with originY 287 the first step is 16, to 304.
        if (!this.isNeedsRefresh(this)) {
            this.swipeDelta = Dispatch.getSwipeDelta(this) + 1;

            for(int index = 0; index < getRowY().length; ++index) {
                if (getRowY()[index] > GameStateAccessors.getOriginY(this)) {
                    int step = getRowY()[index] - GameStateAccessors.getOriginY(this) >> 1;
                    if (step <= 0) {
                        step = 1;
                    }

                    if (Dispatch.getSwipeDelta(this) > index) {
                        getRowY()[index] -= step;
                    }
                }
            }

            // Once the last row is in place the frame count resets, which also ends isLocked.
            if (getRowY()[getRowY().length - 1] <= GameStateAccessors.getOriginY(this)) {
                this.swipeDelta = 0;
            }
        } else {
            // Slide out: each row moves down by half its distance to the screen bottom plus 2, so
            // it never stalls before the bottom.
            this.swipeDelta = Dispatch.getSwipeDelta(this) + 1;

            for(int index = 0; index < getRowY().length; ++index) {
                if (getRowY()[index] < FieldReaders.getScreenHeight()) {
                    int step = (FieldReaders.getScreenHeight() - getRowY()[index] >> 1) + 2;
                    if (step <= 0) {
                        step = 1;
                    }

                    if (Dispatch.getSwipeDelta(this) > index) {
                        getRowY()[index] += step;
                    }
                }
            }

            // When the last row has left the screen, the menu turns inactive, input is cleared,
            // and redraw or dragging decides whether to only clear popups or also activate the
            // selected item.
            if (getRowY()[getRowY().length - 1] >= FieldReaders.getScreenHeight()) {
                this.swipeDelta = 0;
                this.needsRefresh = false;
                this.active = false;
                FieldReaders.clearInput();
                if (this.isRedraw(this)) {
                    Accessors.getCurrentScreen().popup = null;
                    Unit2.owner = null;
                    if (GameHelper.getPreviousScreen() != null && EventRouter.getPopup(GameHelper.getPreviousScreen()) != null) {
                        GameHelper.getPreviousScreen().popup = null;
                    }
                } else if (GameHelper.checkState() <= 0 ? this.dragging : false) {
                    Accessors.getCurrentScreen().popup = null;
                    if (GameHelper.getPreviousScreen() != null && EventRouter.getPopup(GameHelper.getPreviousScreen()) != null) {
                        GameHelper.getPreviousScreen().popup = null;
                    }

                    if (FieldReaders.getSelectedIndex(this) >= 0) {
                        Button item;
                        if ((item = (Button)StaticHelpers.elementAt(this.getItems(this), FieldReaders.getSelectedIndex(this))) != null) {
                            GuardedAccess.notifyChange();
                            GameHelper.activate(item);
                        }
                    }
                }
            }
        }

        // scrollSpeed halves each frame from the 50 set by load: 25, 12, 6, 3, 1, 0.
        if (getScrollSpeed() != 0) {
            scrollSpeed = getScrollSpeed() >> 1;
            if (scrollSpeed < 0) {
                scrollSpeed = 0;
            }
        }

        if (!this.isLocked()) {
            // The countdown runs only while no slide is in progress; when it reaches 0 the
            // selection is acted on.
            if (this.getMode(this) > 0) {
                this.mode = this.getMode(this) - 1;
                if (this.getMode(this) == 0) {
                    // A selected item whose expanded flag is false starts a slide-out with
                    // dragging set, so activation waits until the rows are off the screen.
                    if (FieldReaders.getSelectedIndex(this) >= 0 && !getExpanded(this)[FieldReaders.getSelectedIndex(this)]) {
                        this.needsRefresh = true;
                        this.dragging = true;
                        Accessors.getCurrentScreen().popup = null;
                        return;
                    }

                    FieldReaders.clearInput();
                    if (FieldReaders.getSelectedIndex(this) >= 0) {
                        Button item;
                        if ((item = (Button)StaticHelpers.elementAt(this.getItems(this), FieldReaders.getSelectedIndex(this))) != null) {
                            GameHelper.activate(item);
                        }
                    }
                }
            }

        }
    }

    /**
     * Opens the menu with new items if it is not active already; an empty atlas resets state but
     * leaves the menu inactive.
     */
    public final void load(Atlas newItems) {
        if (!GameStateAccessors.isActive(this)) {
            this.needsRefresh = false;
            this.dragging = false;
            this.redraw = false;
            this.swipeDelta = 0;
            // A single item whose label equals the default label is activated at once, and the
            // menu is never shown.
            if (EventRouter.sizeOf(newItems) == 1) {
                this.selectedIndex = 0;
                Button item;
                if ((item = (Button)StaticHelpers.elementAt(newItems, 0)) != null && FieldAccessors.textEquals(Accessors.getLabel(item), Accessors.getDefaultLabel())) {
                    GameHelper.activate(item);
                    this.active = false;
                    StaticHelpers.refresh();
                    return;
                }
            }

            GuardedAccess.notifyChange();
            // A new array is sized to the item count, so expanded always matches the items.
            this.expanded = new boolean[EventRouter.sizeOf(newItems)];

            for(int index = 0; index < getExpanded(this).length; ++index) {
                getExpanded(this)[index] = false;
            }

            this.pendingChange = false;
            MenuScreen.activeMenu = null;
            GameStateAccessors.removeCommand(Dispatch.getPrimaryCommand());
            GameStateAccessors.removeCommand(Accessors.getSecondaryCommand());
            FieldReaders.clearInput();
            if (EventRouter.sizeOf(newItems) != 0) {
                this.items = newItems;
                // Cells are fixed at 60 by 60 pixels, and labels are wrapped to 50 pixels so 5
                // pixels stay clear on each side.
                this.cellWidth = 60;
                this.cellHeight = 60;

                for(int index = 0; index < EventRouter.sizeOf(newItems); ++index) {
                    Button item;
                    (item = (Button)StaticHelpers.elementAt(newItems, index)).active = false;
                    GameHelper.measure(Accessors.getFont(), Accessors.getLabel(item));
                    item.lines = GameStateAccessors.wrapText(Accessors.getFont(), Accessors.getLabel(item), this.getCellWidth(this) - 10);
                }

                rowY = new int[EventRouter.sizeOf(newItems)];
                // Centres the row: 3 cells on a 240-pixel screen give (240 - 180) / 2 = 30; a row
                // wider than the screen starts at x 1.
                this.originX = (StaticHelpers.getScreenWidth() - EventRouter.sizeOf(newItems) * this.getCellWidth(this)) / 2;
                if (FieldReaders.getOriginX(this) <= 0) {
                    this.originX = 1;
                }

                // Screen height minus cell height, FrameRenderer.software and 2; on a 320 screen
                // with software 0 and no touch screen this is 258, and the step below makes it
                // 285.
                this.originY = FieldReaders.getScreenHeight() - this.getCellHeight(this) - (AudioPlayer.checkState() >= 0 ? FrameRenderer.software : 0) - 1 - 1;
                if (Dispatch.hasTouchScreen()) {
                    this.originY = GameStateAccessors.getOriginY(this) - 3;
                }

                this.originY = GameStateAccessors.getOriginY(this) + 27;

                // rows start below the screen and slide up
                for(int index = 0; index < getRowY().length; ++index) {
                    // Every row starts at the screen bottom so animate can slide it up to originY.
                    getRowY()[index] = FieldReaders.getScreenHeight();
                }

                this.active = true;
                this.selectedIndex = 0;
                maxScroll = EventRouter.sizeOf(this.getItems(this)) * this.getCellWidth(this) - StaticHelpers.getScreenWidth();
                if (maxScroll < 0) {
                    maxScroll = 0;
                }

                scrollOffset = 0;
                scrollTarget = 0;
                scrollSpeed = 50;
                this.maxOffset = EventRouter.sizeOf(newItems) * this.getCellWidth(this) - 1;
                if (this.getMaxOffset(this) > StaticHelpers.getScreenWidth() - 2) {
                    this.maxOffset = StaticHelpers.getScreenWidth() - 2;
                }

                // Touch screens start with no selection, so the first tap chooses an item.
                if (Dispatch.hasTouchScreen()) {
                    this.selectedIndex = -1;
                }

            }
        }
    }

    // true while the rows are still sliding in or out
    private boolean isLocked() {
        // The slide is still running when, sliding in, the last row is below originY or, sliding
        // out, it is still above the screen bottom.
        return StaticHelpers.checkState() < 0 ? (!this.isNeedsRefresh(this) && getRowY()[getRowY().length - 1] > GameStateAccessors.getOriginY(this) || this.isNeedsRefresh(this) && getRowY()[getRowY().length - 1] < FieldReaders.getScreenHeight()) : false;
    }

    /**
     * Returns the field when AudioPlayer's check is at least zero and false otherwise; the getters
     * below follow the same pattern with their own classes and defaults.
     */
    private boolean isPressed(ScrollMenu menu) {
        return AudioPlayer.checkState() >= 0 ? menu.pressed : false;
    }

    private int getMode(ScrollMenu menu) {
        return GuardedAccess.checkState() >= 0 ? menu.mode : 0;
    }

    private int getCellHeight(ScrollMenu menu) {
        return FieldReaders.checkState() < 0 ? menu.cellHeight : 0;
    }

    private boolean isRedraw(ScrollMenu menu) {
        return StaticHelpers.checkState() < 0 ? menu.redraw : false;
    }

    private boolean getPendingChange(ScrollMenu menu) {
        return AudioPlayer.checkState() >= 0 ? menu.pendingChange : false;
    }

    private boolean isNeedsRefresh(ScrollMenu menu) {
        return AudioPlayer.checkState() >= 0 ? menu.needsRefresh : false;
    }

    private int getMaxOffset(ScrollMenu menu) {
        return Accessors.checkState() < 0 ? menu.maxOffset : 0;
    }

    private int getFrames(ScrollMenu menu) {
        return EventRouter.checkState() <= 0 ? menu.frames : 0;
    }

    private int getLastValue(ScrollMenu menu) {
        return FieldAccessors.checkState() >= 0 ? menu.lastValue : 0;
    }

    private int[] getSamples(ScrollMenu menu) {
        return GuardedAccess.checkState() > 0 ? menu.samples : null;
    }

    private int getVelocity(ScrollMenu menu) {
        return StaticHelpers.checkState() < 0 ? menu.velocity : 0;
    }

    private int getCellWidth(ScrollMenu menu) {
        return Dispatch.checkState() >= 0 ? menu.cellWidth : 0;
    }

    private int getSpin(ScrollMenu menu) {
        return Dispatch.checkState() >= 0 ? menu.spin : 0;
    }

    private boolean isFlagged(ScrollMenu menu) {
        return FieldAccessors.checkState() > 0 ? menu.flagged : false;
    }

    /**
     * The path is cast to String and loaded through ImageLoader.loadImageSafe.
     */
    private static Image loadImage(Object path) {
        return FieldAccessors.checkState() >= 0 ? ImageLoader.loadImageSafe((String)path) : null;
    }

    /**
     * Static getters for the shared scroll state return the stored value or 0 depending on their
     * class's check.
     */
    private static int getMaxScroll() {
        return GuardedAccess.checkState() >= 0 ? maxScroll : 0;
    }

    private static int getScrollOffset() {
        return GuardedAccess.checkState() >= 0 ? scrollOffset : 0;
    }

    private static int[] getRowY() {
        return StaticHelpers.checkState() <= 0 ? rowY : null;
    }

    private static short[] getHistory() {
        return StaticHelpers.checkState() <= 0 ? history : null;
    }

    /**
     * Draws the image at x, y with anchor 0 whatever anchor is passed.
     */
    private static void drawImage(Graphics2 graphics, Object image, int x, int y, int anchor) {
        if (FieldAccessors.checkState() >= 0) {
            graphics.drawImage((Image)image, x, y, 0);
        }

    }

    private static int getScrollSpeed() {
        return GuardedAccess.checkState() >= 0 ? scrollSpeed : 0;
    }

    private static int getScrollTarget() {
        return GameHelper.checkState() < 0 ? scrollTarget : 0;
    }

    private Atlas getItems(ScrollMenu menu) {
        return GameHelper.checkState() <= 0 ? menu.items : null;
    }

    private static boolean[] getExpanded(ScrollMenu menu) {
        return GameHelper.checkState() <= 0 ? menu.expanded : null;
    }

    /**
     * Resets all shared static state; rowY stays null until load lays out items again.
     */
    public static void clears() {
        rowY = null;
        scrollOffset = 0;
        scrollTarget = 0;
        maxScroll = 0;
        scrollSpeed = 0;
        arrowImage = null;
        selectedImage = null;
        history = null;
    }

    /**
     * Fills history, then builds two image paths from its first 33 entries and the next 33, each
     * range with its own key, and loads arrowImage and selectedImage.
     */
    public static void cinitclone() {
        history = new short[] {336, 274, 286, 278, 273, 310, 274, 286, 280, 282, 336, 274, 262, 299, 282, 263, 267, 266, 269, 282, 333, 283, 285, 267, 306, 282, 273, 266, 334, 337, 271, 273, 280, 2667, 2601, 2597, 2605, 2602, 2573, 2601, 2597, 2595, 2593, 2667, 2601, 2621, 2576, 2593, 2620, 2608, 2609, 2614, 2593, 2678, 2592, 2598, 2608, 2569, 2593, 2602, 2609, 2678, 2666, 2612, 2602, 2595};
        FieldAccessors.prepare(47);
        if (StaticHelpers.checkState() <= 0) {
            arrowImage = loadImage(GameHelper.decode(getHistory(), 0, 33, 383));
            selectedImage = loadImage(FieldReaders.decode(getHistory(), 33, 33, 2628));
        }

    }

    static {
    	// Registers the class under id 78 before building the static data and images.
    	Static.regClass(78);
        cinitclone();
    }
}
