/*
 * Runs a horizontally scrolling row of fixed-size item buttons that slides up into place, takes
 * key or pointer input to pick an item, then slides down and either activates the pick or just
 * closes. open() builds the layout and starts the slide-in. update() turns key flags and pointer
 * presses, drags, taps, long holds and flings into a selected index, a scroll goal or a close
 * request. layout() advances the per-frame fling, easing, slide animation and confirm countdown,
 * and performs the activation once closing ends, while paint() draws the items at the eased
 * position. Scroll state and item tops are static, so all instances share them, and open() must
 * run before the others because it allocates the itemTops array they index.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.FieldAccessors;
import main.GUI;
import main.InputHelper;
import main.InputState;
import main.MIDlet;
import main.MainCanvas;

public final class ScrollMenu {

    /**
     * Entries shown as buttons; open() sets this only when it is given at least one entry.
     */
    private Label items;
    /**
     * Cell size, fixed at 60 by open(); the width is also the divisor that turns a pointer x into
     * an item index.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Panel origin; open() centres panelX over the row and derives panelY near the bottom edge.
     */
    public int panelX, panelY;
    /**
     * Highlighted item, or -1 for none; keys wrap it around the ends and any drag movement clears
     * it.
     */
    public int selectedIndex;
    /**
     * Goal scroll position in pixels, kept within 0..maxScroll; scrollTarget is the position
     * paint() actually draws, eased toward this goal by layout().
     */
    private static int scrollOffset;
    private static int scrollTarget;
    /**
     * Row width minus screen width, never below 0.
     */
    private static int maxScroll;
    /**
     * Halved on every layout() call, starting from the 50 that open() sets.
     */
    private static int scrollVelocity;
    private MenuButton firstLine = new MenuButton(GameApi.getTextAS(), 0);
    private MenuButton secondLine = new MenuButton(Renderer.getDefaultLabel(), Display2.getWidth() - 71, FieldAccessors.getSB() - GUI.getBarHeight() + 1);
    public int animFrames;
    /**
     * Set by setItems(); while true, a press outside the panel and the dismiss key no longer close
     * the menu.
     */
    private boolean pressed;
    private int maxX;
    /**
     * Frames the current press has lasted; above 5, a pointer that has not moved counts as a long
     * hold.
     */
    private int holdCount;
    /**
     * Pointer x at press time, or -1000 once a hold has picked an item, so the release can no
     * longer pass the under-20-pixel tap test.
     */
    private int pendingValue;
    /**
     * Pointer x over the last three frames, newest first; it feeds the drag delta and the fling
     * speed.
     */
    private int[] history = new int[3];
    /**
     * Current top y of each item during the slide animations.
     */
    private static int[] itemTops;
    private boolean swiping;
    /**
     * Slide direction: false slides items up into place, true slides them down and out, ending in
     * close handling.
     */
    private boolean needsRedraw;
    public boolean dirty;
    /**
     * Closing that activates nothing.
     */
    private boolean dismissed;
    /**
     * Closing that activates the selected item when the slide-out ends.
     */
    private boolean pendingClose;
    /**
     * Fixed-point easing state: scrollStep is four times the gap, and pixelOffset accumulates it
     * with 4 fractional bits.
     */
    private int scrollStep;
    private int pixelOffset;
    /**
     * True when a press landed while a fling was still running; that press stops the fling and
     * cannot select by tap or hold.
     */
    private boolean flipped;
    private boolean[] visited;
    /**
     * Frames left before layout() confirms the selection: 2 after a key, 10 after a tap, 1 after a
     * long hold.
     */
    private int stepCounter;
    /**
     * Fling speed in hundredths of a pixel per frame; a release sets it to -1000, 0 or 1000.
     */
    private int velocity;

    public ScrollMenu() {
    }

    /** 设置Items */
    public final void setItems(Label a1) {
        MainCanvas.appendText(this, a1);
        pressed = true;
    }

    public final void setItemsAt(Label a1, int x, int y) {
        MainCanvas.appendText(this, a1);
        panelX = x;
        panelY = y;
        // Moves the panel up by re-deriving panelY from GUI.guardHash(this) minus 2 on each pass,
        // until that value plus the item height no longer passes FieldAccessors.getSB().
        while (true) {
            if (GUI.guardHash(this) + getItemHeight(this) > FieldAccessors.getSB()) {
                panelY = GUI.guardHash(this) - 2;
                continue;
            }
            break;
        }
    }

    /**
     * Handles one frame of input, only while the menu is shown and not mid-slide, and not when the
     * selected Geometry item is both dirty and active.
     */
    public final void update() {
        if ((!GameApi.isDirty(Geometry.getSelectedItem()) || !Display2.isActiveItem(Geometry.getSelectedItem()))
                && GUI.isShown(this) && !isLocked(this)) {
            boolean flag = false;
            // Flags 2 or 4 set the index one below the one checkYString reports, and wrap to the
            // last item when that becomes negative; either way the row is re-centred.
            if (Accessors.getBoolArray()[2] || Accessors.getBoolArray()[4]) {
                selectedIndex = FieldAccessors.checkYString(this) - 1;
                if (FieldAccessors.checkYString(this) < 0) {
                    selectedIndex = Geometry.getCount(getItemsOf(this)) - 1;
                    flag = true;
                } else {
                    flag = true;
                }
            }

            else if (Accessors.getBoolArray()[8] || Accessors.getBoolArray()[6]) {
                selectedIndex = FieldAccessors.checkYString(this) + 1;
                if (FieldAccessors.checkYString(this) > Geometry.getCount(getItemsOf(this)) - 1) {
                    selectedIndex = 0;
                    flag = true;
                } else {
                    flag = true;
                }
            }

            else if (Accessors.getBoolArray()[5]) {
                stepCounter = 2;
            }

            else if (Accessors.getBoolArray()[12] && !Display2.isOpen(Geometry.getSelectedItem())) {
                if (isLocked(this)) {
                    return;
                }
                if (InputHelper.measure(Accessors.guardValue() < 0 ? firstLine : null) <= 0) {
                    stepCounter = 2;
                }
                MainCanvas.clearFlags();
            }

            else if (!Display2.isOpen(Geometry.getSelectedItem()) && !isEnabled(this)
                    && (Accessors.getBoolArray()[13] || Renderer.isTouched(Display2.getMode() <= 0 ? secondLine : null))) {
                if (isLocked(this)) {
                    return;
                }
                if (!isDismissed(this)) {
                    dismissed = true;
                }
                needsRedraw = true;
                MainCanvas.clearFlags();
            }
            if (flag) {
                // 让选中项尽量处于屏幕中间
                scrollOffset = (FieldAccessors.checkYString(this) * getItemWidth(this)) + getItemWidth(this) - Display2.getWidth() / 2;
                // Worked case: with width 60, a 240-pixel screen, 8 items (maxScroll 240) and
                // index 5, the goal is 300+60-120 = 240; index 0 gives -60, which is clamped to 0.
                if (scrollOffset > getMaxScroll()) {
                    scrollOffset = getMaxScroll();
                }
                if (getScrollOffset() < 0) {
                    scrollOffset = 0;
                }
                // At either end the drawn position jumps straight to the goal instead of easing,
                // so a wrap does not sweep across the whole row.
                if (FieldAccessors.checkYString(this) == Geometry.getCount(getItemsOf(this)) - 1 || FieldAccessors.checkYString(this) == 0) {
                    scrollTarget = getScrollOffset();
                }
            }

            boolean flag1;

            // flag1 is false only when the root entry exists, is visible and passes the region
            // bounds check; that case clears the entry and keeps pointer handling going instead of
            // closing.
            if (Geometry.getEntryOf(Accessors.getRoot()) != null
                    && Display2.isVisibleItem(Geometry.getEntryOf(Accessors.getRoot()))) {
                if (!Geometry.isInBounds(Geometry.getRegion(Geometry.getEntryOf(Accessors.getRoot())),
                        0,
                        GameApi.getLength(Geometry.getEntryOf(Accessors.getRoot())) + 2,
                        MainCanvas.getFieldByCode(Geometry.getEntryOf(Accessors.getRoot())))) {
                    flag1 = true;
                } else {
                    Geometry.clearEntry(Geometry.getEntryOf(Accessors.getRoot()));
                    flag1 = false;
                }
            } else {
                flag1 = true;
            }

            // Pointer handling runs unless a pointer-mode press lands outside the hit box (maxX
            // wide, item height tall) with nothing else holding the menu; that one case falls
            // through to the close at the end.
            if (isEnabled(this) || !GameApi.isPointerMode()
                    || InputHelper.isInside(
                    FieldAccessors.toLowerStr(this),
                    GUI.guardHash(this),
                    getMaxX(this),
                    getItemHeight(this))
                    || isSwiping(this)
                    || Display2.isOpen(Geometry.getSelectedItem())
                    || !flag1) {
                // No work while the pointer is not down, but the release step below still runs.
                if (!GUI.isPointerDown()) {
                } else if (!isSwiping(this)
                        && InputHelper.isInside(
                        FieldAccessors.toLowerStr(this),
                        GUI.guardHash(this),
                        getMaxX(this),
                        getItemHeight(this))) {
                    // 按下：记录起点
                    for (int i = 0; i < getHistory(this).length; ++i) {
                        getHistory(this)[i] = GUI.getPointerX();
                    }
                    // The press point is kept so the release can tell a tap, under 20 pixels from
                    // it, from a drag.
                    pendingValue = GUI.getPointerX();
                    swiping = true;
                    // A press during a running fling stops the fling and marks the gesture so it
                    // cannot select.
                    flipped = getVelocity(this) != 0;
                    velocity = 0;
                } else if (isSwiping(this)) {
                    // 拖动
                    holdCount = getHoldCount(this) + 1;
                    // Long hold: picks the item under the pointer as (scroll + pointerX - left
                    // edge) / width, so scroll 120, pointer 100, left edge 1 and width 60 give
                    // 219/60 = 3; a point past the last item gives -1.
                    if (getHoldCount(this) > 5 && getPendingValue(this) == GUI.getPointerX() && !isFlipped(this)) {
                        pendingValue = -1000;
                        selectedIndex = ((getScrollOffset() + GUI.getPointerX() - FieldAccessors.toLowerStr(this)) / getItemWidth(this));
                        if (FieldAccessors.checkYString(this) >= Geometry.getCount(getItemsOf(this))) {
                            selectedIndex = -1;
                        }
                    }
                    // Movement since the previous frame; any movement drops the selection, so a
                    // drag never confirms an item.
                    int i2 = GUI.getPointerX() - getHistory(this)[0];
                    if (i2 != 0 && FieldAccessors.checkYString(this) != -1) {
                        selectedIndex = -1;
                    }
                    for (int i = getHistory(this).length - 1; i > 0; --i) {
                        getHistory(this)[i] = getHistory(this)[i - 1];
                    }
                    getHistory(this)[0] = GUI.getPointerX();
                    // The goal moves against the finger and stays within range, while the drawn
                    // position follows directly, by only half the delta once it is already outside
                    // 0..maxScroll, giving a stretch that layout() eases back.
                    scrollOffset = getScrollOffset() - i2;
                    if (scrollOffset < 0) {
                        scrollOffset = 0;
                    }
                    if (getScrollOffset() > getMaxScroll()) {
                        scrollOffset = getMaxScroll();
                    }
                    scrollTarget = getScroll() - ((getScroll() < 0 || getScroll() > getMaxScroll()) ? (i2 / 2) : i2);
                }
                if (GameApi.isPointerMode() && isSwiping(this)) {
                    // 松开
                    int i2 = GUI.getPointerX();
                    i2 -= getHistory(this)[0];
                    InputState.suppressInput = false;
                    // Tap: it freezes the goal at the drawn position, selects the item under the
                    // pointer and confirms after 10 frames.
                    if (MainCanvas.absInt(i2) < 20 && MainCanvas.absInt(GUI.getPointerX() - getPendingValue(this)) < 20 && !isFlipped(this)) {
                        scrollOffset = getScroll();
                        pendingValue = -1000;
                        selectedIndex = ((getScrollOffset() + GUI.getPointerX() - FieldAccessors.toLowerStr(this)) / getItemWidth(this));
                        if (FieldAccessors.checkYString(this) >= Geometry.getCount(getItemsOf(this))) {
                            selectedIndex = -1;
                        }
                        velocity = 0;
                        holdCount = 0;
                        stepCounter = 10;
                    } else if (FieldAccessors.checkYString(this) != -1 && getHoldCount(this) > 5) {
                        stepCounter = 1;
                        holdCount = 0;
                    } else if (FieldAccessors.checkYString(this) == -1 && !isFlipped(this)) {
                        if (getScroll() < 0) {
                            scrollOffset = 0;
                        } else if (getScroll() > getMaxScroll()) {
                            scrollOffset = getMaxScroll();
                        } else {
                            i2 = (GUI.getPointerX() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1])
                                    + (getHistory(this)[1] - getHistory(this)[2]));
                            velocity = -100 * (i2 > 10 ? (10) : (i2 < -10 ? (-10) : (0)));
                        }
                    }
                    swiping = false;
                    holdCount = 0;
                    InputState.suppressInput = false;
                }
                // Every handled frame returns here, so the close below is reached only by a press
                // outside the panel.
                Renderer.postUpdate();
                Renderer.finishUpdate();
                return;
            }
            // Abandons any gesture and starts a slide-out that closes without activating.
            if (!isLocked(this)) {
                pendingValue = 0;
                holdCount = 0;
                swiping = false;
                InputHelper.cancelDrag();
                needsRedraw = true;
                dismissed = true;
                MainCanvas.clearFlags();
            }
        }
    }

    /**
     * Draws nothing while the selected Geometry item is dirty and active. The translation is first
     * undone, then shifted left by the drawn scroll, so items sit at row coordinates; it is undone
     * again at the end.
     */
    public final void paint(Graphics2 g) {
        if (!GameApi.isDirty(Geometry.getSelectedItem()) || !Display2.isActiveItem(Geometry.getSelectedItem())) {
            FieldAccessors.setRequestHeader(g, -MainCanvas.getOffsetX(g), -MainCanvas.getOffsetY(g));
            FieldAccessors.setRequestHeader(g, -getScroll(), 0);
            for (int i = 0; i < Geometry.getCount(getItemsOf(this)); ++i) {
                if (i == FieldAccessors.checkYString(this)) {
                    // The selected item gets selectedImage and the others arrowImage, drawn one
                    // pixel inside the cell at its animated top; MIDP treats anchor 0 as top-left.
                    drawImage(g, Display2.getMode() < 0 ? selectedImage : null, FieldAccessors.toLowerStr(this) + (getItemWidth(this) * i) + 1, getItemTops()[i] + 1, 0);
                } else {
                    drawImage(g, Accessors.guardValue() <= 0 ? arrowImage : null, FieldAccessors.toLowerStr(this) + (getItemWidth(this) * i) + 1, getItemTops()[i] + 1, 0);
                }
                MenuButton item = (MenuButton) Display2.getEntry(getItemsOf(this), i);
                // Uses the lines that open() wrapped to the cell, or the whole label as one line
                // when there are none.
                String[] lines = GameApi.getSaltCode() >= 0 ? ((MenuButton) item).lines : null;
                if (lines == null) {
                    lines = new String[]{Accessors.getLabel((MenuButton) Display2.getEntry(getItemsOf(this), i))};
                }
                // Centres the text block at 14 pixels per line: height 60 with 2 lines puts the
                // first line at top + (60-28)/2 + 1 = top + 17.
                int h = getItemTops()[i] + ((getItemHeight(this) - (lines.length * 14)) / 2) + 1;

                for (int j = 0; j < lines.length; ++j) {
                    if (i == FieldAccessors.checkYString(this)) {
                        // Each line is drawn at the cell's horizontal centre, with MainCanvas's
                        // text font for the selected item and Display2's font for the others.
                        Renderer.drawText(MainCanvas.getTextFont(), g, lines[j], FieldAccessors.toLowerStr(this) + (getItemWidth(this) * i) + (getItemWidth(this) / 2), h + (j * 14), 2);
                    } else {
                        Renderer.drawText(Display2.getFont(), g, lines[j], FieldAccessors.toLowerStr(this) + (getItemWidth(this) * i) + (getItemWidth(this) / 2), h + (j * 14), 2);
                    }
                }
            }
            FieldAccessors.setRequestHeader(g, -MainCanvas.getOffsetX(g), -MainCanvas.getOffsetY(g));
        }
    }

    public final void layout() {
        // Fling moves the goal by velocity/100 pixels and decays by 9/10, stopping below 100, so
        // from 1000 it moves 10, 9, then 8 pixels; at an end it clamps the goal without syncing
        // the drawn position, leaving that to the ease below.
        if (getVelocity(this) != 0 && !isSwiping(this)) {
            scrollOffset = getScrollOffset() + (getVelocity(this) / 100);
            if (scrollOffset < 0) {
                scrollOffset = 0;
            } else if (getScrollOffset() > getMaxScroll()) {
                scrollOffset = getMaxScroll();
            } else {
                scrollTarget = getScrollOffset();
            }
            velocity = getVelocity(this) * 9 / 10;
            if (getVelocity(this) < 100 && getVelocity(this) > -100) {
                velocity = 0;
            }
        }
        // Eases the drawn position a quarter of the gap per frame: from 0 toward 100 the step is
        // 400, moving 25 pixels; the next gap of 75 gives 300, moving 18 and keeping 12/16 for
        // later. The step is added only while FieldAccessors.getSign() is not positive.
        if (getScroll() != getScrollOffset() && !isSwiping(this)) {
            scrollStep = (getScrollOffset() - getScroll()) << 2;
            pixelOffset = getPixelOffset(this) + (FieldAccessors.getSign() <= 0 ? scrollStep : 0);
            scrollTarget = getScroll() + (getPixelOffset(this) >> 4);
            pixelOffset = (getPixelOffset(this) & 15);
        }
        if (!isRedrawNeeded(this)) {
            // 条目向上滑入
            animFrames = GameApi.getDepth(this) + 1;
            // Each item below the rest line moves up half its distance, at least 1, but only items
            // whose index is below GameApi.getDepth(this); 120 below becomes 60, 30, then 15.
            for (int j = 0; j < getItemTops().length; j++) {
                if (getItemTops()[j] > GUI.guardHash(this)) {
                    int d = (getItemTops()[j] - GUI.guardHash(this)) >> 1;
                    if (d <= 0) {
                        d = 1;
                    }
                    if (GameApi.getDepth(this) > j) {
                        getItemTops()[j] -= d;
                    }
                }
            }
            if (getItemTops()[getItemTops().length - 1] <= GUI.guardHash(this)) {
                animFrames = 0;
            }
        } else {
            // 条目向下滑出
            animFrames = GameApi.getDepth(this) + 1;
            // Slide-out moves items down by half the distance to the bottom plus 2: a gap of 120
            // moves 62, 31, 15, 8, then 4 to land on the edge.
            for (int j = 0; j < getItemTops().length; j++) {
                if (getItemTops()[j] < FieldAccessors.getSB()) {
                    int d = ((FieldAccessors.getSB() - getItemTops()[j]) >> 1) + 2;
                    if (d <= 0) {
                        d = 1;
                    }
                    if (GameApi.getDepth(this) > j) {
                        getItemTops()[j] += d;
                    }
                }
            }
            // Once the last item is off screen, closing finishes: a dismissal clears the
            // selections it touched, while a pending confirm clears them and activates the
            // selected item.
            if (getItemTops()[getItemTops().length - 1] >= FieldAccessors.getSB()) {
                animFrames = 0;
                needsRedraw = false;
                dirty = false;
                FieldAccessors.resetState();
                if (isDismissed(this)) {

                    Accessors.getRoot().selection = null;
                    Actor2.mapHolder = null;
                    if (Renderer.getActiveEntity() != null && Geometry.getEntryOf(Renderer.getActiveEntity()) != null) {
                        Renderer.getActiveEntity().selection = null;
                    }


                } else if (Renderer.getMode() <= 0 ? pendingClose : false) {
                    Accessors.getRoot().selection = null;
                    if (Renderer.getActiveEntity() != null && Geometry.getEntryOf(Renderer.getActiveEntity()) != null) {
                        Renderer.getActiveEntity().selection = null;
                    }


                    if (FieldAccessors.checkYString(this) >= 0) {
                        MenuButton selected = ((MenuButton) Display2.getEntry(getItemsOf(this), FieldAccessors.checkYString(this)));
                        if (selected != null) {
                            MainCanvas.clearFlags();
                            Renderer.activate(selected);
                        }
                    }
                }
            }
        }
        // From the 50 set by open() this runs 25, 12, 6, 3, 1, 0.
        if (getScrollVelocity() != 0) {
            scrollVelocity = getScrollVelocity() >> 1;
            if (scrollVelocity < 0) {
                scrollVelocity = 0;
            }
        }
        // At zero, an item whose visited entry is false starts a slide-out with pendingClose, so
        // activation waits for the animation; otherwise the item is activated at once.
        if ((!isLocked(this) && getStepCounter(this) > 0)) {
            stepCounter = getStepCounter(this) - 1;
            if (getStepCounter(this) == 0) {
                if (FieldAccessors.checkYString(this) >= 0
                        && !getVisited(this)[FieldAccessors.checkYString(this)]) {
                    needsRedraw = true;
                    pendingClose = true;
                    Accessors.getRoot().selection = null;
                    return;
                }
                FieldAccessors.resetState();
                if (FieldAccessors.checkYString(this) >= 0) {
                    MenuButton selected = ((MenuButton) Display2.getEntry(getItemsOf(this), FieldAccessors.checkYString(this)));
                    if (selected != null) {
                        Renderer.activate(selected);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Does nothing while the menu is already shown.
     */
    public final void open(Label a2) {
        if (!GUI.isShown(this)) {
            needsRedraw = false;
            pendingClose = false;
            dismissed = false;
            animFrames = 0;
            // A single entry whose label equals the no-choice label is activated directly, and no
            // menu appears.
            if (Geometry.getCount(a2) == 1) {
                selectedIndex = 0;
                MenuButton nochoice;
                if ((nochoice = ((MenuButton) Display2.getEntry(a2, 0))) != null
                        && InputHelper.stringEquals(Accessors.getLabel(nochoice), Accessors.getNoChoiceLabel())) {
                    Renderer.activate(nochoice);
                    dirty = false;
                    Display2.refreshDisplay();
                    return;
                }
            }
            MainCanvas.clearFlags();
            visited = new boolean[Geometry.getCount(a2)];
            for (int i2 = 0; i2 < getVisited(this).length; ++i2) {
                getVisited(this)[i2] = false;
            }
            pressed = false;
            Holder.value = null;
            GUI.clearVector(GameApi.getQueue());
            GUI.clearVector(Accessors.getDefaultList());
            FieldAccessors.resetState();
            // An empty label leaves the previous items and layout untouched.
            if (Geometry.getCount(a2) != 0) {
                items = a2;
                itemWidth = 60;
                itemHeight = 60;
                // Hides each entry and wraps its label to 50 pixels, the cell width minus 10, for
                // paint().
                for (int i2 = 0; i2 < Geometry.getCount(a2); i2++) {
                    MenuButton d = (MenuButton) Display2.getEntry(a2, i2);
                    d.visible = false;
                    Renderer.measureText(Accessors.getMenuFont(), Accessors.getLabel(d));
                    d.lines = GUI.splitLabel(Accessors.getMenuFont(), Accessors.getLabel(d), getItemWidth(this) - 10);
                }
                ScrollMenu.itemTops = new int[Geometry.getCount(a2)];
                // Centres the row: 3 items on a 240-pixel screen start at (240-180)/2 = 30, while
                // a row wider than the screen goes negative and is pinned to 1.
                panelX = (Display2.getWidth() - (Geometry.getCount(a2) * getItemWidth(this))) / 2;
                if (FieldAccessors.toLowerStr(this) <= 0) {
                    panelX = 1;
                }
                // panelY starts one item height plus 2 above the bottom, less
                // Background.baseOffset, may shift for the alternate layout, and is finally set
                // from GUI.guardHash(this) plus 27.
                panelY = FieldAccessors.getSB() - getItemHeight(this) - (MIDlet.getVersionCode() >= 0 ? Background.baseOffset : 0) - 1 - (1);

                if (GameApi.isAltLayout()) {
                    panelY = GUI.guardHash(this) - 3;
                }

                panelY = GUI.guardHash(this) + 27;


                // Every item starts at the bottom edge, so layout() slides it in.
                for (int i = 0; i < getItemTops().length; i++) {
                    getItemTops()[i] = FieldAccessors.getSB();
                }
                dirty = true;
                selectedIndex = 0;
                // 6 items on a 240-pixel screen give 360-240 = 120; a row that fits gives 0.
                maxScroll = (Geometry.getCount(getItemsOf(this)) * getItemWidth(this)) - Display2.getWidth();
                if (maxScroll < 0) {
                    maxScroll = 0;
                }
                scrollOffset = 0;
                scrollTarget = 0;
                scrollVelocity = 50;


                // The pointer hit width is the row width minus 1, capped at the screen width minus
                // 2.
                maxX = (Geometry.getCount(a2) * getItemWidth(this) - 1);
                if (getMaxX(this) > Display2.getWidth() - 2) {
                    maxX = Display2.getWidth() - 2;
                }


                // The alternate layout opens with nothing selected.
                if (GameApi.isAltLayout()) {
                    selectedIndex = -1;
                }
            }
        }
    }

    /**
     * Each single-field getter here returns its field only when its mode or guard check passes,
     * and 0, null or false otherwise; this one reads the goal position.
     */
    private static int getScrollOffset() {
        return MainCanvas.getMode() >= 0 ? ScrollMenu.scrollOffset : 0;
    }

    private static int getMaxX(ScrollMenu scrollMenu) {
        return Accessors.guardValue() < 0 ? scrollMenu.maxX : 0;
    }

    private static boolean isFlipped(ScrollMenu scrollMenu) {
        return InputHelper.guardValue() > 0 && scrollMenu.flipped;
    }

    private static int getPendingValue(ScrollMenu scrollMenu) {
        return InputHelper.guardValue() >= 0 ? scrollMenu.pendingValue : 0;
    }

    private static int getHoldCount(ScrollMenu scrollMenu) {
        return Geometry.guardValue() <= 0 ? scrollMenu.holdCount : 0;
    }

    private static boolean isSwiping(ScrollMenu scrollMenu) {
        return MIDlet.getVersionCode() >= 0 && scrollMenu.swiping;
    }

    private static int[] getHistory(ScrollMenu scrollMenu) {
        return MainCanvas.getMode() > 0 ? scrollMenu.history : null;
    }

    private static int getScrollVelocity() {
        return MainCanvas.getMode() >= 0 ? ScrollMenu.scrollVelocity : 0;
    }

    private static int getMaxScroll() {
        return MainCanvas.getMode() >= 0 ? ScrollMenu.maxScroll : 0;
    }

    private static int getItemWidth(ScrollMenu scrollMenu) {
        return GameApi.getSaltCode() >= 0 ? scrollMenu.itemWidth : 0;
    }

    private static boolean isRedrawNeeded(ScrollMenu scrollMenu) {
        return MIDlet.getVersionCode() >= 0 && scrollMenu.needsRedraw;
    }

    private static int getVelocity(ScrollMenu scrollMenu) {
        return GameApi.getSaltCode() >= 0 ? scrollMenu.velocity : 0;
    }

    private static boolean isEnabled(ScrollMenu scrollMenu) {
        return MIDlet.getVersionCode() >= 0 && scrollMenu.pressed;
    }

    private static Label getItemsOf(ScrollMenu scrollMenu) {
        return Renderer.getMode() <= 0 ? scrollMenu.items : null;
    }

    private static int[] getItemTops() {
        return Display2.getMode() <= 0 ? ScrollMenu.itemTops : null;
    }

    private static int getPixelOffset(ScrollMenu scrollMenu) {
        return Display2.getMode() < 0 ? scrollMenu.pixelOffset : 0;
    }

    private static int getStepCounter(ScrollMenu scrollMenu) {
        return MainCanvas.getMode() >= 0 ? scrollMenu.stepCounter : 0;
    }

    private static boolean[] getVisited(ScrollMenu scrollMenu) {
        return Renderer.getMode() <= 0 ? scrollMenu.visited : null;
    }

    /**
     * Reads scrollTarget, the drawn position that paint() and the drag code use.
     */
    private static int getScroll() {
        return Renderer.getMode() < 0 ? ScrollMenu.scrollTarget : 0;
    }

    private static boolean isDismissed(ScrollMenu scrollMenu) {
        return Display2.getMode() < 0 && scrollMenu.dismissed;
    }

    private static int getItemHeight(ScrollMenu scrollMenu) {
        return FieldAccessors.getSign() < 0 ? scrollMenu.itemHeight : 0;
    }

    /** 条目仍在滑入或滑出动画中 */
    private static boolean isLocked(ScrollMenu scrollMenu) {
        ScrollMenu obj = scrollMenu;
        // True while the last item has not reached the rest line during slide-in, or the bottom
        // edge during slide-out; meanwhile update() ignores input and layout() holds the
        // countdown.
        return (Display2.getMode() < 0 && ((!isRedrawNeeded(obj) && (getItemTops()[getItemTops().length - 1] > GUI.guardHash(obj))
        ) || (isRedrawNeeded(obj) && (getItemTops()[getItemTops().length - 1] < FieldAccessors.getSB())))
        );
    }

    /**
     * Table from which the static initialiser derives the two image resource names.
     */
    private static short[] keyCodes;
    private static Image arrowImage;
    private static Image selectedImage;

    private static short[] getKeyCodes() {
        return (Display2.getMode() <= 0 ? ScrollMenu.keyCodes : null);
    }

    static {
        // Registers the class and builds the static data as soon as the class loads.
        Static.regClass(78);
        cinitclone();
    }

    /**
     * Rebuilds the table, then, when Display2.getMode() is not positive, loads each image from one
     * 33-entry slice through a different decode call.
     */
    public static void cinitclone() {
        keyCodes = new short[]{336, 274, 286, 278, 273, 310, 274, 286, 280, 282, 336, 274, 262, 299, 282, 263, 267, 266, 269,
                282, 333, 283, 285, 267, 306, 282, 273, 266, 334, 337, 271, 273, 280, 2667, 2601, 2597, 2605, 2602,
                2573, 2601, 2597, 2595, 2593, 2667, 2601, 2621, 2576, 2593, 2620, 2608, 2609, 2614, 2593, 2678, 2592,
                2598, 2608, 2569, 2593, 2602, 2609, 2678, 2666, 2612, 2602, 2595};
        InputHelper.preload(47);
        if (Display2.getMode() <= 0) {
            ScrollMenu.arrowImage = loadImage(Renderer.decode(getKeyCodes(), 0, 33, 383));
            ScrollMenu.selectedImage = loadImage(FieldAccessors.decodeChars(getKeyCodes(), 33, 33, 2628));
        }
    }

    /**
     * Ignores amount and draws at anchor 0, only when InputHelper.guardValue() is not negative.
     */
    private static void drawImage(Graphics2 g, Object b2, int x, int y, int amount) {
        if (InputHelper.guardValue() >= 0) {
            g.drawImage((Image) b2, x, y, 0);
        }
    }

    private static Image loadImage(Object object) {
        return InputHelper.guardValue() >= 0 ? ImageLoader.loadImageResource((String) object) : null;
    }

    /**
     * Drops every static value, including the shared scroll state and images; cinitclone() must
     * run again before the images can be drawn, and open() before itemTops is indexed.
     */
    public static void clears() {
        ScrollMenu.itemTops = null;
        ScrollMenu.scrollOffset = 0;
        ScrollMenu.scrollTarget = 0;
        ScrollMenu.maxScroll = 0;
        ScrollMenu.scrollVelocity = 0;
        ScrollMenu.arrowImage = null;
        ScrollMenu.selectedImage = null;
        ScrollMenu.keyCodes = null;
    }
}
