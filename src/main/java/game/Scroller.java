/*
 * Turns pointer drags into scrolling along one axis chosen by the active flag: vertical moves
 * offsetY and targetY, otherwise offsetX and targetX. advanceFrame runs once per frame: a press
 * inside the anchor rectangle starts a gesture, movement shifts the offset and a three-sample
 * history, and release either selects a cell into targetIndex or starts a fling in slideSpeed.
 * applyMotion then applies and decays the fling and moves the targets in sixteenth steps. reset
 * must run first, because index math divides by the cell size. Private getters return a field only
 * when an outside check passes, else zero, false or null.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class Scroller {
    /**
     * Index of the selected cell, or -1 for none; a tap or long press sets it, and pointer
     * movement clears it.
     */
    public int targetIndex;
    public int offsetX;
    public int offsetY;
    public int targetX;
    public int targetY;
    public int lastX;
    public int lastY;
    public int velocityX;
    public int velocityY;
    public boolean moving;
    private int anchorX;
    private int anchorY;
    public int spanX;
    public int spanY;
    public int limitX;
    /**
     * Pointer coordinate at press time; it is set to -1000 once a tap or long press uses it, so
     * the long-press equality test no longer matches for the rest of that gesture.
     */
    private int pendingDelay = 0;
    /**
     * Last three pointer coordinates along the scroll axis, newest at index 0.
     */
    private int[] samples = new int[3];
    /**
     * True selects the vertical axis; reset sets it again.
     */
    private boolean active = true;
    /**
     * Set when a press lands during a fling: that gesture only stops the fling and selects
     * nothing.
     */
    private boolean paused;
    /**
     * Frames counted while dragging; more than 5 with the pointer still on the press point counts
     * as a long press.
     */
    private int stillFrames = 0;
    public int cellSize;
    public int stepCount;
    /**
     * Fling speed in hundredths of a pixel per frame; applyMotion moves by slideSpeed / 100.
     */
    private int slideSpeed = 0;
    public int frameCount;

    public final FrameState advanceFrame() {
        if (getActive(this)) {
            // Vertical scrolling, driven by the pointer's y position
            int left = getAnchorX(this);
            int top = getAnchorY(this);
            int width = EventRouter.getViewportX(this);
            int height = StaticHelpers.getViewportY(this);
            if (GameStateAccessors.isPressed()) {
                // The history is filled with the press point, so the first drag delta is zero.
                if (!Dispatch.isDragging(this) && FieldAccessors.isInRectangle(left, top, width, height)) {
                    for (int i = 0; i < getSamples(this).length; i++) {
                        getSamples(this)[i] = Dispatch.pointerY();
                    }
                    this.pendingDelay = Dispatch.pointerY();
                    moving = true;
                    this.targetIndex = -1;
                    // A press during a fling stops it and marks this gesture as paused.
                    paused = getSlideSpeed(this) != 0;
                    slideSpeed = 0;
                } else if (Dispatch.isDragging(this)) {
                    stillFrames = getStillFrames(this) + 1;
                    // Long press: held for more than 5 frames without leaving the press point.
                    if (getStillFrames(this) > 5 && getPendingDelay(this) == Dispatch.pointerY() && !getPaused(this)) {
                        pendingDelay = -1000;
                        if (getStepCount(this) > 1) {
                            // The cell size must be nonzero or this divides by zero. Example: cell
                            // 40, stepCount 3, scroll 100, pointer y 150, top 50, scroll x 0,
                            // pointer x 90, left 10 gives row (100+150-50)/40 = 5, column 80/40 =
                            // 2, and index 5*3+2 = 17.
                            int row = (GuardedAccess.getScrollPos(this) + Dispatch.pointerY() - top) / StaticHelpers.getCellSize(this);
                            int column = (Accessors.getScrollX(this) + GameStateAccessors.getPointerX() - left) / StaticHelpers.getCellSize(this);
                            targetIndex = row * getStepCount(this) + column;
                        } else {
                            targetIndex = (GuardedAccess.getScrollPos(this) + Dispatch.pointerY() - top) / StaticHelpers.getCellSize(this);
                        }
                    }
                    int delta = Dispatch.pointerY() - getSamples(this)[0];
                    // Any movement cancels a selection made by a long press.
                    if (delta != 0 && Accessors.getTargetIndex(this) != -1) {
                        this.targetIndex = -1;
                    }
                    // Shifts the history back one slot before the new sample goes into index 0.
                    for (int i = getSamples(this).length - 1; i > 0; i--) {
                        int[] history = getSamples(this);
                        history[i] = history[i - 1];
                    }
                    getSamples(this)[0] = Dispatch.pointerY();
                    // Content moves opposite to the finger; offsetY is then clamped to 0 below and
                    // getScrollMax above.
                    offsetY = GuardedAccess.getScrollPos(this) - delta;
                    if (GuardedAccess.getScrollPos(this) < 0) {
                        offsetY = 0;
                    }
                    boolean pastEnd = GuardedAccess.getScrollPos(this) > GuardedAccess.getScrollMax(this);
                    if (pastEnd) {
                        offsetY = GuardedAccess.getScrollMax(this);
                    }
                    int step = delta;
                    // Past either end the target follows at half the movement, so a 12-pixel drag
                    // beyond the end moves it 6.
                    if (StaticHelpers.getTargetPos(this) < 0) {
                        step /= 2;
                    } else if (StaticHelpers.getTargetPos(this) > GuardedAccess.getScrollMax(this)) {
                        step /= 2;
                    }
                    targetY = StaticHelpers.getTargetPos(this) - step;
                }
            }
            // Pointer released: either a tap on an item or the start of a fling
            if (Dispatch.hasInput() && Dispatch.isDragging(this)) {
                int delta = Dispatch.pointerY() - getSamples(this)[0];
                GameScreen.refreshNeeded = false;
                // A release with little movement since the last sample and from the press point
                // counts as a tap and selects the cell under the pointer.
                if (GuardedAccess.getFactor(delta) < 20 && GuardedAccess.getFactor(Dispatch.pointerY() - getPendingDelay(this)) < 20 && !getPaused(this)) {
                    slideSpeed = 0;
                    offsetY = StaticHelpers.getTargetPos(this);
                    pendingDelay = -1000;
                    if (getStepCount(this) > 1) {
                        int row = (GuardedAccess.getScrollPos(this) + Dispatch.pointerY() - top) / StaticHelpers.getCellSize(this);
                        int column = (Accessors.getScrollX(this) + GameStateAccessors.getPointerX() - left) / StaticHelpers.getCellSize(this);
                        targetIndex = row * getStepCount(this) + column;
                    } else {
                        targetIndex = (GuardedAccess.getScrollPos(this) + Dispatch.pointerY() - top) / StaticHelpers.getCellSize(this);
                    }
                    stillFrames = 0;
                } else if (Accessors.getTargetIndex(this) == -1 || getStillFrames(this) <= 5) {
                    if (Accessors.getTargetIndex(this) == -1 && !getPaused(this)) {
                        boolean beforeStart = StaticHelpers.getTargetPos(this) < 0;
                        if (beforeStart) {
                            offsetY = 0;
                        } else if (StaticHelpers.getTargetPos(this) > GuardedAccess.getScrollMax(this)) {
                            offsetY = GuardedAccess.getScrollMax(this);
                        } else {
                            // The three differences telescope to the pointer minus samples[2]. For
                            // example, a release at 90 with samples 100, 108, 115 gives -25, which
                            // is clamped to -10, so slideSpeed becomes 1000, the opposite sign to
                            // the drag, like the offset.
                            delta = Dispatch.pointerY() - getSamples(this)[0];
                            delta += getSamples(this)[0] - getSamples(this)[1];
                            delta += getSamples(this)[1] - getSamples(this)[2];
                            int speed = 0;
                            // Flings run at a fixed magnitude: a movement of more than 10 either
                            // way gives 10; otherwise 0, and no fling starts.
                            if (delta > 10) {
                                speed = 10;
                            } else if (delta < -10) {
                                speed = -10;
                            }
                            slideSpeed = -speed * 100;
                        }
                    }
                } else {
                    stillFrames = 0;
                }
                // Drag state is cleared on every release, whichever branch ran.
                moving = false;
                stillFrames = 0;
                GameScreen.refreshNeeded = false;
            }
            return new FrameState();
        }
        // Horizontal scrolling, driven by the pointer's x position
        int left = getAnchorX(this);
        int top = getAnchorY(this);
        int width = EventRouter.getViewportX(this);
        int height = StaticHelpers.getViewportY(this);
        if (GameStateAccessors.isPressed()) {
            if (!Dispatch.isDragging(this) && FieldAccessors.isInRectangle(left, top, width, height)) {
                for (int i = 0; i < getSamples(this).length; i++) {
                    getSamples(this)[i] = GameStateAccessors.getPointerX();
                }
                this.pendingDelay = GameStateAccessors.getPointerX();
                moving = true;
                this.targetIndex = -1;
                paused = getSlideSpeed(this) != 0;
                slideSpeed = 0;
            } else if (Dispatch.isDragging(this)) {
                stillFrames = getStillFrames(this) + 1;
                if (getStillFrames(this) > 5 && getPendingDelay(this) == GameStateAccessors.getPointerX() && !getPaused(this)) {
                    pendingDelay = -1000;
                    // The index is just the column under the pointer, with no row term.
                    targetIndex = (Accessors.getScrollX(this) + GameStateAccessors.getPointerX() - left) / StaticHelpers.getCellSize(this);
                }
                int delta = GameStateAccessors.getPointerX() - getSamples(this)[0];
                if (delta != 0 && Accessors.getTargetIndex(this) != -1) {
                    this.targetIndex = -1;
                }
                for (int i = getSamples(this).length - 1; i > 0; i--) {
                    int[] history = getSamples(this);
                    history[i] = history[i - 1];
                }
                getSamples(this)[0] = GameStateAccessors.getPointerX();
                offsetX = Accessors.getScrollX(this) - delta;
                if (Accessors.getScrollX(this) < 0) {
                    offsetX = 0;
                }
                boolean pastEnd = Accessors.getScrollX(this) > 0;
                if (pastEnd) {
                    offsetX = 0;
                }
                int step = delta;
                if (FieldReaders.getBoardX(this) < 0) {
                    step /= 2;
                } else if (FieldReaders.getBoardX(this) > 0) {
                    step /= 2;
                }
                targetX = FieldReaders.getBoardX(this) - step;
            }
        }
        if (Dispatch.hasInput() && Dispatch.isDragging(this)) {
            int delta = GameStateAccessors.getPointerX() - getSamples(this)[0];
            GameScreen.refreshNeeded = false;
            if (GuardedAccess.getFactor(delta) < 20 && GuardedAccess.getFactor(GameStateAccessors.getPointerX() - getPendingDelay(this)) < 20 && !getPaused(this)) {
                slideSpeed = 0;
                offsetX = FieldReaders.getBoardX(this);
                pendingDelay = -1000;
                targetIndex = (Accessors.getScrollX(this) + GameStateAccessors.getPointerX() - left) / StaticHelpers.getCellSize(this);
                stillFrames = 0;
            } else if (Accessors.getTargetIndex(this) != -1 && getStillFrames(this) > 5) {
                stillFrames = 0;
            } else if (Accessors.getTargetIndex(this) == -1 && !getPaused(this)) {
                boolean beforeStart = FieldReaders.getBoardX(this) < 0;
                if (beforeStart) {
                    offsetX = 0;
                } else if (FieldReaders.getBoardX(this) > 0) {
                    offsetX = 0;
                } else {
                    delta = GameStateAccessors.getPointerX() - getSamples(this)[0];
                    delta += getSamples(this)[0] - getSamples(this)[1];
                    delta += getSamples(this)[1] - getSamples(this)[2];
                    int speed = 0;
                    if (delta > 10) {
                        speed = 10;
                    } else if (delta < -10) {
                        speed = -10;
                    }
                    slideSpeed = -speed * 100;
                }
            }
            moving = false;
            stillFrames = 0;
            GameScreen.refreshNeeded = false;
        }
        return new FrameState();
    }

    public final void centerOn(int position) {
        if (getActive(this)) {
            // Puts the position mid-viewport, less half a cell: position 200, viewport 300 and
            // cell 40 give 200 - 130 = 70, which is then clamped like a drag.
            offsetY = position - (StaticHelpers.getViewportY(this) - StaticHelpers.getCellSize(this)) / 2;
            if (GuardedAccess.getScrollPos(this) < 0) {
                offsetY = 0;
            }
            boolean pastEnd = GuardedAccess.getScrollPos(this) > GuardedAccess.getScrollMax(this);
            if (pastEnd) {
                offsetY = GuardedAccess.getScrollMax(this);
            }
        } else {
            offsetX = position - (EventRouter.getViewportX(this) - StaticHelpers.getCellSize(this)) / 2;
            if (Accessors.getScrollX(this) < 0) {
                offsetX = 0;
            }
            boolean pastEnd = Accessors.getScrollX(this) > 0;
            if (pastEnd) {
                offsetX = 0;
            }
        }
    }

    /**
     * Must run before advanceFrame, which divides by the cell size; it also forces vertical mode
     * and a single column.
     */
    public final void reset(int count, int cellSize, int anchorX, int anchorY, int spanX, int spanY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.cellSize = cellSize;
        this.spanX = spanX;
        this.spanY = spanY;
        active = true;
        stepCount = 1;
        // The scroll range is the content length minus the visible span: 10 cells of 40 with span
        // 300 gives 100. It is set to 0 when getScrollMax reports a negative value.
        limitX = count * cellSize - spanY;
        boolean negative = GuardedAccess.getScrollMax(this) < 0;
        if (negative) {
            limitX = 0;
        }
    }

    public final void applyMotion() {
        // A fling advances only while no drag is running.
        if (getSlideSpeed(this) != 0 && !Dispatch.isDragging(this)) {
            if (getActive(this)) {
                offsetY = GuardedAccess.getScrollPos(this) + getSlideSpeed(this) / 100;
                if (GuardedAccess.getScrollPos(this) < 0) {
                    offsetY = 0;
                } else if (GuardedAccess.getScrollPos(this) > GuardedAccess.getScrollMax(this)) {
                    offsetY = GuardedAccess.getScrollMax(this);
                } else {
                    // Inside the bounds, targetY takes the scroll position; at a bound the offset
                    // is clamped instead.
                    targetY = GuardedAccess.getScrollPos(this);
                }
            } else {
                offsetX = Accessors.getScrollX(this) + getSlideSpeed(this) / 100;
                if (Accessors.getScrollX(this) < 0) {
                    offsetX = 0;
                } else if (Accessors.getScrollX(this) > 0) {
                    offsetX = 0;
                } else {
                    targetX = Accessors.getScrollX(this);
                }
            }
            // Speed loses a tenth per frame with integer division (1000, 900, 810, 729, moving 10,
            // 9, 8, 7 pixels) and stops once it falls between -100 and 100.
            slideSpeed = getSlideSpeed(this) * 9 / 10;
            boolean belowMin = getSlideSpeed(this) < 100;
            if (belowMin && getSlideSpeed(this) > -100) {
                slideSpeed = 0;
            }
        }
        // Easing: the gap between the scroll and target positions, times 4, is added to the value
        // getStepsOf returns. Then >> 4 and & 15 split that value into whole pixels moved this
        // frame and a sixteenths remainder kept in velocityX; for example, 40 moves 2 and keeps 8.
        if (FieldReaders.getBoardX(this) != Accessors.getScrollX(this) && !Dispatch.isDragging(this)) {
            lastX = Accessors.getScrollX(this) - FieldReaders.getBoardX(this);
            lastX *= 4;
            int steps = GameStateAccessors.getStepsOf(this);
            int previous;
            if (AudioPlayer.getLevel() > 0) {
                previous = lastX;
            } else {
                previous = 0;
            }
            velocityX = steps + previous;
            targetX = FieldReaders.getBoardX(this) + (GameStateAccessors.getStepsOf(this) >> 4);
            velocityX = GameStateAccessors.getStepsOf(this) & 15;
        }
        // Same easing on the y axis, through FieldReaders.getBoardY.
        if (StaticHelpers.getTargetPos(this) != GuardedAccess.getScrollPos(this) && !Dispatch.isDragging(this)) {
            lastY = GuardedAccess.getScrollPos(this) - StaticHelpers.getTargetPos(this);
            lastY *= 4;
            int steps = FieldReaders.getBoardY(this);
            int previous;
            if (FieldReaders.guardCode() <= 0) {
                previous = lastY;
            } else {
                previous = 0;
            }
            velocityY = steps + previous;
            targetY = StaticHelpers.getTargetPos(this) + (FieldReaders.getBoardY(this) >> 4);
            velocityY = FieldReaders.getBoardY(this) & 15;
        }
    }

    /**
     * When the check in getSamples fails it returns null, and advanceFrame then throws on the
     * array access.
     */
    private static int getPendingDelay(Scroller scroller) {
        int value;
        if (AudioPlayer.getLevel() >= 0) {
            value = scroller.pendingDelay;
        } else {
            value = 0;
        }
        return value;
    }

    private static boolean getActive(Scroller scroller) {
        boolean value;
        if (GuardedAccess.getMagicGate() > 0) {
            value = scroller.active;
        } else {
            value = false;
        }
        return value;
    }

    private static int getSlideSpeed(Scroller scroller) {
        int value;
        if (AudioPlayer.getLevel() >= 0) {
            value = scroller.slideSpeed;
        } else {
            value = 0;
        }
        return value;
    }

    private static int getAnchorX(Scroller scroller) {
        int value;
        if (FieldAccessors.computeHashBase() >= 0) {
            value = scroller.anchorX;
        } else {
            value = 0;
        }
        return value;
    }

    private static int getStepCount(Scroller scroller) {
        int value;
        if (FieldReaders.guardCode() < 0) {
            value = scroller.stepCount;
        } else {
            value = 0;
        }
        return value;
    }

    private static int getAnchorY(Scroller scroller) {
        int value;
        if (AudioPlayer.getLevel() > 0) {
            value = scroller.anchorY;
        } else {
            value = 0;
        }
        return value;
    }

    private static int[] getSamples(Scroller scroller) {
        int[] value;
        if (FieldAccessors.computeHashBase() > 0) {
            value = scroller.samples;
        } else {
            value = null;
        }
        return value;
    }

    private static int getStillFrames(Scroller scroller) {
        int value;
        if (GuardedAccess.getMagicGate() >= 0) {
            value = scroller.stillFrames;
        } else {
            value = 0;
        }
        return value;
    }

    private static boolean getPaused(Scroller scroller) {
        boolean value;
        if (GuardedAccess.getMagicGate() >= 0) {
            value = scroller.paused;
        } else {
            value = false;
        }
        return value;
    }
}
