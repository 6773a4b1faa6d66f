/*
 * Turns pointer input into scrolling with drag, fling and tap selection along one axis of a list
 * or grid. init must run first to set the geometry and bounds. advance and applyMomentum are then
 * called repeatedly. On a press inside the area, advance records the pointer. While dragging, it
 * moves the target offset and the lagging anchor. On release, it either selects the cell under the
 * pointer or starts a fling. applyMomentum moves the offset by the fling, decays it, and eases
 * each anchor about a quarter of the remaining gap towards its offset.
 */
package unnamed;

import main.FieldAccessors;
import main.Geometry;
import main.Platform;
import main.Pointer;
import main.SafeAccess;
import unnamed.TextScroller;

public final class MoveController {
	public boolean horizontal;
	public int maxOffset;
	/**
	 * Target scroll offsets; the vertical one is kept within 0..maxOffset.
	 */
	public int offsetY;
	public int offsetX;
	public int velocityY;
	/**
	 * Easing carry in sixteenths of a pixel; only its low four bits survive each tick.
	 */
	public int stepY;
	/**
	 * Displayed position that lags behind offsetY; during a drag it can pass 0 or maxOffset.
	 */
	public int anchorY;
	public int stepX;
	public int velocityX;
	public int anchorX;

	private int baseX;
	private int baseY;
	public int tileWidth;
	public int tileHeight;
	public int cellCount;
	public int columns;

	/**
	 * Last three pointer coordinates on the active axis, newest at index 0; a press fills all
	 * three with the press position.
	 */
	private int[] history = new int[3];
	/**
	 * Pointer coordinate at the press, or -1000 once a cell is selected, so the hold check stops
	 * matching the pointer.
	 */
	private int holdTicks;
	/**
	 * Counts ticks of the current drag; more than 5 lets a still press select.
	 */
	private int idleTicks;
	private boolean pressed;
	/**
	 * Fling speed in hundredths of a pixel per tick; a release sets it to -1000, 0 or 1000.
	 */
	private int momentum;

	private boolean dirty = true;
	/**
	 * Set to 1 by init; above 1 it serves as the column count when a vertical selection becomes a
	 * grid index.
	 */
	private int active;
	/**
	 * Cell chosen by a tap or long press, -1 while none; any drag movement clears it.
	 */
	public int selectedIndex;

	private static int getHoldTicks(MoveController mover) {
		return Platform.getState() >= 0 ? mover.holdTicks : 0;
	}

	private static boolean isDirty(MoveController mover) {
		return (SafeAccess.getLevel() > 0) && mover.dirty;
	}

	private static int getMomentum(MoveController mover) {
		return Platform.getState() >= 0 ? mover.momentum : 0;
	}

	private static int getBaseX(MoveController mover) {
		return Geometry.getFlags() >= 0 ? mover.baseX : 0;
	}

	private static int getActiveFlag(MoveController mover) {
		return FieldAccessors.getMode() < 0 ? mover.active : 0;
	}

	private static int getBaseY(MoveController mover) {
		return Platform.getState() > 0 ? mover.baseY : 0;
	}

	private static int[] getHistory(MoveController mover) {
		return Geometry.getFlags() > 0 ? mover.history : null;
	}

	private static int getIdleTicks(MoveController mover) {
		return SafeAccess.getLevel() >= 0 ? mover.idleTicks : 0;
	}

	private static boolean isPressed(MoveController mover) {
		return (SafeAccess.getLevel() >= 0) && mover.pressed;
	}

	/**
	 * maxOffset is totalWidth times columns minus tileHeight, floored at 0: 20 and 10 with
	 * tileHeight 120 give 80, and with tileHeight 250 they give 0.
	 */
	public final void init(int totalWidth, int columns, int baseX, int baseY, int tileWidth, int tileHeight) {
		this.baseX = baseX;
		this.baseY = baseY;
		this.columns = columns;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.dirty = true;
		this.active = 1;
		this.maxOffset = totalWidth * columns - tileHeight;
		if (SafeAccess.maxOffsetOf(this) < 0) this.maxOffset = 0;
	}

	/**
	 * Runs one tick of the gesture logic and returns a fresh MoveResult; init sets dirty, which
	 * selects the vertical path.
	 */
	public final MoveResult advance() {
		// the dirty flag selects the vertical axis
		if (isDirty(this)) return advanceVertical();
		return advanceHorizontal();
	}

	public final void applyMomentum() {
		// Skipped while dragging, so a fling only moves the view after release.
		if (getMomentum(this) != 0 && !Engine.isDragging(this)) {
			if (isDirty(this)) {
				// The offset moves by momentum/100 and is clamped; only an in-range result also
				// pulls the anchor along directly.
				offsetY = SafeAccess.offsetYOf(this) + getMomentum(this) / 100;
				if (SafeAccess.offsetYOf(this) < 0) {
					offsetY = 0;
				} else if (SafeAccess.offsetYOf(this) > SafeAccess.maxOffsetOf(this)) {
					offsetY = SafeAccess.maxOffsetOf(this);
				} else {
					anchorY = SafeAccess.offsetYOf(this);
				}
			} else {
				offsetX = Util.offsetXOf(this) + getMomentum(this) / 100;
				if (Util.offsetXOf(this) < 0) {
					offsetX = 0;
				} else if (Util.offsetXOf(this) > 0) {
					offsetX = 0;
				} else {
					anchorX = Util.offsetXOf(this);
				}
			}
			// decay the momentum and stop it once it gets small
			momentum = getMomentum(this) * 9 / 10;
			// Integer decay from 1000 runs 900, 810, 729 and so on, and is zeroed after 22 ticks
			// at 94, having moved the offset 81 pixels in all.
			if (getMomentum(this) < 100 && getMomentum(this) > -100) {
				momentum = 0;
			}
		}
		// ease the horizontal anchor towards the offset
		if (FieldAccessors.anchorXOf(this) != Util.offsetXOf(this) && !Engine.isDragging(this)) {
			// The gap times four is added to the carry in sixteenths. A gap of 40 moves the anchor
			// 10 and leaves carry 0. A gap of 3 adds 12 and moves nothing, until the next tick
			// reaches 24, steps 1 and keeps 8. The arithmetic shift floors negative steps.
			velocityX = Util.offsetXOf(this) - FieldAccessors.anchorXOf(this) << 2;
			int step = Pointer.stepXOf(this);
			int velocity = Platform.getState() > 0 ? velocityX : 0;
			stepX = step + velocity;
			anchorX = FieldAccessors.anchorXOf(this) + (Pointer.stepXOf(this) >> 4);
			stepX = Pointer.stepXOf(this) & 0xf;
		}
		// ease the vertical anchor towards the offset
		if (Layout.anchorYOf(this) != SafeAccess.offsetYOf(this) && !Engine.isDragging(this)) {
			// Same easing on the vertical axis.
			velocityY = SafeAccess.offsetYOf(this) - Layout.anchorYOf(this) << 2;
			int step = FieldAccessors.stepYOf(this);
			int velocity = FieldAccessors.getMode() <= 0 ? velocityY : 0;
			stepY = step + velocity;
			anchorY = Layout.anchorYOf(this) + (FieldAccessors.stepYOf(this) >> 4);
			stepY = FieldAccessors.stepYOf(this) & 0xf;
		}
	}

	public final void setPosition(int position) {
		if (isDirty(this)) {
			// Centres position in the viewport: with height 200 and cell size 40, the offset is
			// position minus 80, then clamped to 0..maxOffset.
			offsetY = position - (Layout.heightOf(this) - Layout.getCellSize(this)) / 2;
			if (SafeAccess.offsetYOf(this) < 0) offsetY = 0;
			if (SafeAccess.offsetYOf(this) > SafeAccess.maxOffsetOf(this)) offsetY = SafeAccess.maxOffsetOf(this);
		} else {
			offsetX = position - (Ui.getWidthFor(this) - Layout.getCellSize(this)) / 2;
			if (Util.offsetXOf(this) < 0) offsetX = 0;
			if (Util.offsetXOf(this) > 0) offsetX = 0;
		}
	}

	private MoveResult advanceVertical() {
		int baseX = getBaseX(this);
		int baseY = getBaseY(this);
		int width = Ui.getWidthFor(this);
		int height = Layout.heightOf(this);
		// A press is taken only when no drag is running and Geometry.isInRange accepts the area.
		if (Pointer.isDown()) {
			boolean isInBounds = !Engine.isDragging(this) && Geometry.isInRange(baseX, baseY, width, height);
			if (isInBounds) {
				// capture press position and reset history
				int index = 0;
				while (index < getHistory(this).length) {
					getHistory(this)[index] = Engine.getPointerY();
					index++;
				}
				holdTicks = Engine.getPointerY();
				horizontal = true;
				selectedIndex = -1;
				// Pressing during a fling stops it and marks the press, so it can neither select
				// nor fling on release.
				pressed = getMomentum(this) != 0;
				momentum = 0;
			} else if (Engine.isDragging(this)) {
				// drag in progress: a long still press selects the cell under the pointer
				idleTicks = getIdleTicks(this) + 1;
				// After more than 5 drag ticks with the pointer back at its press row, the cell
				// under it is selected once.
				if (getIdleTicks(this) > 5 && getHoldTicks(this) == Engine.getPointerY() && !isPressed(this)) {
					holdTicks = -1000;
					if (getActiveFlag(this) > 1) {
						// The grid index is row times the column count plus column. offsetY 100,
						// pointer Y 70, baseY 50 and cell 40 give row 3. offsetX 0, pointer X 90
						// and baseX 10 give column 2. With four columns the index is 14.
						int row = (SafeAccess.offsetYOf(this) + Engine.getPointerY() - baseY) / Layout.getCellSize(this);
						int col = (Util.offsetXOf(this) + Pointer.getX() - baseX) / Layout.getCellSize(this);
						selectedIndex = row * getActiveFlag(this) + col;
					} else {
						selectedIndex = (SafeAccess.offsetYOf(this) + Engine.getPointerY() - baseY) / Layout.getCellSize(this);
					}
				}
				// Movement since the previous tick; any nonzero value cancels a pending selection.
				int dragDelta = Engine.getPointerY() - getHistory(this)[0];
				if (dragDelta != 0 && Util.selectedIndexOf(this) != -1) {
					selectedIndex = -1;
				}
				// shift history
				int si = getHistory(this).length - 1;
				while (si > 0) {
					int[] shifted = getHistory(this);
					shifted[si] = shifted[si - 1];
					si--;
				}
				getHistory(this)[0] = Engine.getPointerY();
				// apply drag to offset
				offsetY = SafeAccess.offsetYOf(this) - dragDelta;
				if (SafeAccess.offsetYOf(this) < 0) offsetY = 0;
				if (SafeAccess.offsetYOf(this) > SafeAccess.maxOffsetOf(this)) offsetY = SafeAccess.maxOffsetOf(this);
				// outside the bounds the anchor follows at half speed
				int anchorStep;
				// Past either end, a drag of 10 moves the anchor 5, and integer division turns a
				// 1-pixel drag there into no movement.
				if (Layout.anchorYOf(this) >= 0) {
					anchorStep = dragDelta;
					if (Layout.anchorYOf(this) > SafeAccess.maxOffsetOf(this)) {
						anchorStep = dragDelta / 2;
					}
				} else {
					anchorStep = dragDelta / 2;
				}
				anchorY = Layout.anchorYOf(this) - anchorStep;
			}
		}
		// release: a short press selects, a swipe starts a fling
		if (Engine.isLocked() && Engine.isDragging(this)) {
			int pointer = Engine.getPointerY();
			int delta = getHistory(this)[0];
			TextScroller.dragStarted = false;
			// Less than 20 pixels from both the last sample and the press position, without a
			// stopped fling, counts as a tap: the offset is pinned to the anchor and the cell
			// under the pointer is selected.
			if (SafeAccess.absOf(pointer - delta) < 20 && SafeAccess.absOf(Engine.getPointerY() - getHoldTicks(this)) < 20 && !isPressed(this)) {
				momentum = 0;
				offsetY = Layout.anchorYOf(this);
				holdTicks = -1000;
				if (getActiveFlag(this) > 1) {
					int row = (SafeAccess.offsetYOf(this) + Engine.getPointerY() - baseY) / Layout.getCellSize(this);
					int col = (Util.offsetXOf(this) + Pointer.getX() - baseX) / Layout.getCellSize(this);
					selectedIndex = row * getActiveFlag(this) + col;
				} else {
					selectedIndex = (SafeAccess.offsetYOf(this) + Engine.getPointerY() - baseY) / Layout.getCellSize(this);
				}
				idleTicks = 0;
			} else if (Util.selectedIndexOf(this) == -1 || getIdleTicks(this) <= 5) {
				if (Util.selectedIndexOf(this) == -1 && !isPressed(this)) {
					// An overscrolled anchor gets the nearest bound as its target, and
					// applyMomentum eases it back.
					if (Layout.anchorYOf(this) < 0) {
						offsetY = 0;
					} else if (Layout.anchorYOf(this) > SafeAccess.maxOffsetOf(this)) {
						offsetY = SafeAccess.maxOffsetOf(this);
					} else {
						// compute surge from recent delta
						int surge = Engine.getPointerY() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1])
								+ (getHistory(this)[1] - getHistory(this)[2]);
						// The three differences sum to pointer minus the oldest sample. Pointer
						// 310 with oldest 280 gives surge 30, clamped to 10, so momentum is -1000
						// and the view scrolls back 81 pixels. Surges from -10 to 10 give no
						// fling.
						int clampedSurge;
						if (surge > 10) {
							clampedSurge = 10;
						} else if (surge < -10) {
							clampedSurge = -10;
						} else {
							clampedSurge = 0;
						}
						momentum = -clampedSurge * 100;
					}
				}
			} else {
				idleTicks = 0;
			}
			// Every release path ends the gesture by clearing the flag and the tick count.
			horizontal = false;
			idleTicks = 0;
			TextScroller.dragStarted = false;
		}
		return new MoveResult();
	}

	/**
	 * Mirrors advanceVertical on the X axis using Pointer.getX; a selection is a single cell index
	 * along X with no grid rows.
	 */
	private MoveResult advanceHorizontal() {
		int baseX = getBaseX(this);
		int baseY = getBaseY(this);
		int width = Ui.getWidthFor(this);
		int height = Layout.heightOf(this);
		if (Pointer.isDown()) {
			boolean isInBounds = !Engine.isDragging(this) && Geometry.isInRange(baseX, baseY, width, height);
			if (isInBounds) {
				// capture press position and reset history
				int index = 0;
				while (index < getHistory(this).length) {
					getHistory(this)[index] = Pointer.getX();
					index++;
				}
				holdTicks = Pointer.getX();
				horizontal = true;
				selectedIndex = -1;
				pressed = getMomentum(this) != 0;
				momentum = 0;
			} else if (Engine.isDragging(this)) {
				// drag in progress: a long still press selects the cell under the pointer
				idleTicks = getIdleTicks(this) + 1;
				if (getIdleTicks(this) > 5 && getHoldTicks(this) == Pointer.getX() && !isPressed(this)) {
					holdTicks = -1000;
					selectedIndex = (Util.offsetXOf(this) + Pointer.getX() - baseX) / Layout.getCellSize(this);
				}
				int dragDelta = Pointer.getX() - getHistory(this)[0];
				if (dragDelta != 0 && Util.selectedIndexOf(this) != -1) {
					selectedIndex = -1;
				}
				// shift history
				int si = getHistory(this).length - 1;
				while (si > 0) {
					int[] shifted = getHistory(this);
					shifted[si] = shifted[si - 1];
					si--;
				}
				getHistory(this)[0] = Pointer.getX();
				// apply drag to offset
				offsetX = Util.offsetXOf(this) - dragDelta;
				if (Util.offsetXOf(this) < 0) offsetX = 0;
				if (Util.offsetXOf(this) > 0) offsetX = 0;
				// outside the bounds the anchor follows at half speed
				int anchorStep;
				if (FieldAccessors.anchorXOf(this) >= 0) {
					anchorStep = dragDelta;
					if (FieldAccessors.anchorXOf(this) > 0) {
						anchorStep = dragDelta / 2;
					}
				} else {
					anchorStep = dragDelta / 2;
				}
				anchorX = FieldAccessors.anchorXOf(this) - anchorStep;
			}
		}
		// release: a short press selects, a swipe starts a fling
		if (Engine.isLocked() && Engine.isDragging(this)) {
			int pointer = Pointer.getX();
			int delta = getHistory(this)[0];
			TextScroller.dragStarted = false;
			if (SafeAccess.absOf(pointer - delta) < 20 && SafeAccess.absOf(Pointer.getX() - getHoldTicks(this)) < 20 && !isPressed(this)) {
				momentum = 0;
				offsetX = FieldAccessors.anchorXOf(this);
				holdTicks = -1000;
				selectedIndex = (Util.offsetXOf(this) + Pointer.getX() - baseX) / Layout.getCellSize(this);
				idleTicks = 0;
			} else if (Util.selectedIndexOf(this) != -1 && getIdleTicks(this) > 5) {
				idleTicks = 0;
			} else if (Util.selectedIndexOf(this) == -1 && !isPressed(this)) {
				if (FieldAccessors.anchorXOf(this) < 0) {
					offsetX = 0;
				} else if (FieldAccessors.anchorXOf(this) > 0) {
					offsetX = 0;
				} else {
					// compute surge from recent delta
					int surge = Pointer.getX() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1])
							+ (getHistory(this)[1] - getHistory(this)[2]);
					int clampedSurge;
					// Same ±10 clamp as the vertical path, written as a default of -10 that surges
					// from -10 to 10 override to 0.
					if (surge > 10) {
						clampedSurge = 10;
					} else {
						clampedSurge = -10;
						if (surge >= -10) clampedSurge = 0;
					}
					momentum = -clampedSurge * 100;
				}
			}
			horizontal = false;
			idleTicks = 0;
			TextScroller.dragStarted = false;
		}
		return new MoveResult();
	}

}
