/*
 * Turns pointer drags into kinetic scrolling over a list or grid. When visible is true it runs in
 * vertical mode, driven by pointer Y and the scrollX/scrollY pair; otherwise it runs in horizontal
 * mode, driven by Input.getX and the targetX/targetY pair. configure must run first to set the
 * touch region, item depth and scroll limit. Each frame step reads the pointer, which updates the
 * target offset, taps and long presses, and the release fling. applyMomentum then moves the target
 * by the fling and eases the displayed offset toward it.
 */
package game2;

import app.main2.FieldAccessor;
import game2.main.Input;
import game2.main.State;
import app.main2.StaticFieldAccessors;
import game2.main.Status;
import game2.main.Util;

public final class Mover {

  /**
   * Horizontal target offset. Both of its clamps use 0 as the bound, so this mode keeps it at 0.
   */
  public int targetX;
  /**
   * Vertical target offset, kept in 0..limit. scrollY is the displayed offset that chases it.
   */
  public int scrollX;
  public int targetY;
  public int scrollY;
  public int pivotX;
  public int velocityX;
  /**
   * Sub-step remainder of the horizontal easing in sixteenths. The & 15 in applyMomentum keeps it
   * below 16.
   */
  public int scaleX;
  public int velocityY;
  public int width;
  public int height;
  public int frameCount;
  /**
   * Largest vertical offset: total content height minus the visible height, never negative.
   */
  public int limit;
  public boolean moving;
  /**
   * Index of the item chosen by a tap or long press, or -1 while none is chosen or the pointer has
   * moved.
   */
  public int lastAction;
  public int depth;
  private int baseX;
  private int baseY;
  private int frameIndex;
  /**
   * Pointer coordinate where the current press began. It is set to -1000 once a tap or long press
   * fires so the same press cannot fire again.
   */
  private int pendingEvent;
  /**
   * The last three pointer samples, newest first. Release reads them to measure the fling.
   */
  private int[] history;
  /**
   * True when a press began while a fling was still running. That press only stops the fling and
   * can never select an item.
   */
  private boolean grounded;
  /**
   * Fling speed in hundredths of a pixel per frame. Release sets it to ±1000 and applyMomentum
   * decays it.
   */
  private int momentum;
  /**
   * Number of columns. A value above 1 makes vertical-mode picks use row * active + column.
   */
  private int active;
  private boolean visible;

  public Mover() {
    this.history = new int[3];
    this.visible = true;
  }

  public final void setScroll(int x) {
    if (isVisible(this)) {
      // Places x so the item sits centred in the view, using the Values height and depth
      // accessors, then clamps the result to 0..limit.
      scrollX = x - (Values.getHeight(this) - Values.getDepth(this)) / 2;
      if (Util.getScrollX(this) < 0) {
        scrollX = 0;
      }

      if (Util.getScrollX(this) > Util.getLimit(this)) {
        scrollX = Util.getLimit(this);
      }

    } else {
      targetX = x - (Shared.getWidth(this) - Values.getDepth(this)) / 2;
      if (Debug.getTargetX(this) < 0) {
        targetX = 0;
      }

      if (Debug.getTargetX(this) > 0) {
        targetX = 0;
        return;
      }

    }
  }

  /**
   * Example: 10 items of depth 30 with a targetY of 200 give limit = 10 * 30 - 200 = 100. When the
   * content is shorter than the view, limit becomes 0.
   */
  public final void configure(int totalCount, int localDepth, int triggerX, int triggerY, int targetX, int targetY) {
    baseX = triggerX;
    baseY = triggerY;
    depth = localDepth;
    width = targetX;
    height = targetY;
    visible = true;
    active = 1;
    limit = totalCount * localDepth - targetY;
    if (Util.getLimit(this) < 0) {
      limit = 0;
    }
  }

  public final StepResult step() {
    StepResult result;
    if (isVisible(this)) {
      int nx = getBaseX(this);
      int ny = getBaseY(this);
      int rx = Shared.getWidth(this);
      int ry = Values.getHeight(this);
      if (Input.isPressed()) {
        // A new drag starts only inside the rectangle at baseX/baseY with the given width and
        // height. Every history slot is filled with the press point so the first fling sum is not
        // skewed.
        if (!Engine.isMoving(this) && StaticFieldAccessors.contains(nx, ny, rx, ry)) {
          for (int i = 0; i < getHistory(this).length; i++) {
            getHistory(this)[i] = Engine.getPointerY();
          }

          pendingEvent = Engine.getPointerY();
          moving = true;
          lastAction = -1;
          // A press that interrupts a running fling is marked grounded, so it cannot count as a
          // tap.
          grounded = getMomentum(this) != 0;
          momentum = 0;
        } else if (Engine.isMoving(this)) {
          frameIndex = getFrameIndex(this) + 1;
          // Long press: after more than 5 frames with the pointer still exactly on the press
          // point, the item under it is chosen while the finger is still down.
          if (getFrameIndex(this) > 5 && getPendingEvent(this) == Engine.getPointerY() && !isGrounded(this)) {
            pendingEvent = -1000;
            if (getActive(this) > 1) {
              // Grid pick: the row comes from the vertical offset plus the pointer, less baseY,
              // divided by depth. The column comes the same way from X, and the index is row *
              // active + column.
              int i = (Util.getScrollX(this) + Engine.getPointerY() - ny) / Values.getDepth(this);
              int n = (Debug.getTargetX(this) + Input.getX() - nx) / Values.getDepth(this);
              lastAction = i * getActive(this) + n;
            } else {
              lastAction = (Util.getScrollX(this) + Engine.getPointerY() - ny) / Values.getDepth(this);
            }
          }

          int dy;
          // Any movement cancels a pending pick, so dragging after a long press deselects it.
          if ((dy = Engine.getPointerY() - getHistory(this)[0]) != 0 && Debug.getLastAction(this) != -1) {
            lastAction = -1;
          }

          // Shifts the samples from newest to oldest, dropping the oldest, before storing the new
          // sample in slot 0.
          for (int i = getHistory(this).length - 1; i > 0; --i) {
            int[] values = getHistory(this);
            values[i] = values[i - 1];
          }

          getHistory(this)[0] = Engine.getPointerY();
          scrollX = Util.getScrollX(this) - dy;
          if (Util.getScrollX(this) < 0) {
            scrollX = 0;
          }

          if (Util.getScrollX(this) > Util.getLimit(this)) {
            scrollX = Util.getLimit(this);
          }

          // The displayed offset follows the drag at full rate inside 0..limit and at half rate
          // beyond it, which gives the edge resistance. For example, a drag of 8 moves it by 4
          // past an edge.
          int n;
          if (Values.getScrollY(this) >= 0) {
            if (Values.getScrollY(this) > Util.getLimit(this)) {
              n = dy / 2;
            } else {
              n = dy;
            }
          } else {
            n = dy / 2;
          }

          scrollY = Values.getScrollY(this) - n;
        }
      }

      if (Engine.isReleased() && Engine.isMoving(this)) {
        int dy = Engine.getPointerY();
        int oy = getHistory(this)[0];
        Status.pointerHeld = false;
        // Tap: the pointer moved less than 20 pixels since the last sample and from the press
        // point, and no fling was interrupted. Setting scrollX to the displayed offset freezes the
        // view where it is.
        if (Util.abs(dy - oy) < 20 && Util.abs(Engine.getPointerY() - getPendingEvent(this)) < 20 && !isGrounded(this)) {
          momentum = 0;
          scrollX = Values.getScrollY(this);
          pendingEvent = -1000;
          if (getActive(this) > 1) {
            int i = (Util.getScrollX(this) + Engine.getPointerY() - ny) / Values.getDepth(this);
            int ix = (Debug.getTargetX(this) + Input.getX() - nx) / Values.getDepth(this);
            lastAction = i * getActive(this) + ix;
          } else {
            lastAction = (Util.getScrollX(this) + Engine.getPointerY() - ny) / Values.getDepth(this);
          }

          frameIndex = 0;
        } else if (Debug.getLastAction(this) != -1 && getFrameIndex(this) > 5) {
          frameIndex = 0;
        } else if (Debug.getLastAction(this) == -1 && !isGrounded(this)) {
          // Released past an edge: the target snaps back into 0..limit, and applyMomentum eases
          // the view there.
          if (Values.getScrollY(this) < 0) {
            scrollX = 0;
          } else if (Values.getScrollY(this) > Util.getLimit(this)) {
            scrollX = Util.getLimit(this);
          } else {
            // travel over the last three samples decides the fling direction
            int sum = Engine.getPointerY() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1])
                + (getHistory(this)[1] - getHistory(this)[2]);
            int direction;
            if (sum > 10) {
              direction = 10;
            } else if (sum < -10) {
              direction = -10;
            } else {
              direction = 0;
            }

            // The sign is reversed because content moves opposite to the finger. A fling speed of
            // ±1000 becomes 10 pixels per frame in applyMomentum.
            momentum = -direction * 100;
          }
        }

        moving = false;
        frameIndex = 0;
        Status.pointerHeld = false;
      }

      result = new StepResult();
    } else {
      int nx = getBaseX(this);
      int ny = getBaseY(this);
      int rx = Shared.getWidth(this);
      int ry = Values.getHeight(this);
      if (Input.isPressed()) {
        if (!Engine.isMoving(this) && StaticFieldAccessors.contains(nx, ny, rx, ry)) {
          for (int i = 0; i < getHistory(this).length; i++) {
            // Horizontal mode mirrors the vertical branch with Input.getX, but it has no grid
            // case: a pick is a plain column index.
            getHistory(this)[i] = Input.getX();
          }

          pendingEvent = Input.getX();
          moving = true;
          lastAction = -1;
          grounded = getMomentum(this) != 0;
          momentum = 0;
        } else if (Engine.isMoving(this)) {
          frameIndex = getFrameIndex(this) + 1;
          if (getFrameIndex(this) > 5 && getPendingEvent(this) == Input.getX() && !isGrounded(this)) {
            pendingEvent = -1000;
            lastAction = (Debug.getTargetX(this) + Input.getX() - nx) / Values.getDepth(this);
          }

          int dx;
          if ((dx = Input.getX() - getHistory(this)[0]) != 0 && Debug.getLastAction(this) != -1) {
            lastAction = -1;
          }

          for (int i = getHistory(this).length - 1; i > 0; --i) {
            int[] values = getHistory(this);
            values[i] = values[i - 1];
          }

          getHistory(this)[0] = Input.getX();
          targetX = Debug.getTargetX(this) - dx;
          if (Debug.getTargetX(this) < 0) {
            targetX = 0;
          }

          if (Debug.getTargetX(this) > 0) {
            targetX = 0;
          }

          int n;
          if (FieldAccessor.getTargetY(this) >= 0) {
            if (FieldAccessor.getTargetY(this) > 0) {
              n = dx / 2;
            } else {
              n = dx;
            }
          } else {
            n = dx / 2;
          }

          targetY = FieldAccessor.getTargetY(this) - n;
        }
      }

      if (Engine.isReleased() && Engine.isMoving(this)) {
        int dx = Input.getX();
        int ox = getHistory(this)[0];
        Status.pointerHeld = false;
        if (Util.abs(dx - ox) < 20 && Util.abs(Input.getX() - getPendingEvent(this)) < 20 && !isGrounded(this)) {
          momentum = 0;
          targetX = FieldAccessor.getTargetY(this);
          pendingEvent = -1000;
          lastAction = (Debug.getTargetX(this) + Input.getX() - nx) / Values.getDepth(this);
          frameIndex = 0;
        } else if (Debug.getLastAction(this) == -1 || getFrameIndex(this) <= 5) {
          if (Debug.getLastAction(this) == -1 && !isGrounded(this)) {
            if (FieldAccessor.getTargetY(this) < 0) {
              targetX = 0;
            } else if (FieldAccessor.getTargetY(this) > 0) {
              targetX = 0;
            } else {
              // travel over the last three samples decides the fling direction
              int sum = Input.getX() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1])
                  + (getHistory(this)[1] - getHistory(this)[2]);
              int direction;
              if (sum > 10) {
                direction = 10;
              } else if (sum < -10) {
                direction = -10;
              } else {
                direction = 0;
              }

              momentum = -direction * 100;
            }
          }
        } else {
          frameIndex = 0;
        }

        moving = false;
        frameIndex = 0;
        Status.pointerHeld = false;
      }

      result = new StepResult();
    }

    return result;
  }

  /**
   * Runs once per frame after step and does nothing while the finger is down. Without it, flings
   * never move and the displayed offsets never reach their targets.
   */
  public final void applyMomentum() {
    if (getMomentum(this) != 0 && !Engine.isMoving(this)) {
      if (isVisible(this)) {
        scrollX = Util.getScrollX(this) + getMomentum(this) / 100;
        if (Util.getScrollX(this) < 0) {
          scrollX = 0;
        } else if (Util.getScrollX(this) > Util.getLimit(this)) {
          scrollX = Util.getLimit(this);
        } else {
          scrollY = Util.getScrollX(this);
        }
      } else {
        targetX = Debug.getTargetX(this) + getMomentum(this) / 100;
        if (Debug.getTargetX(this) < 0) {
          targetX = 0;
        } else if (Debug.getTargetX(this) > 0) {
          targetX = 0;
        } else {
          targetY = Debug.getTargetX(this);
        }
      }

      // Decays the speed by a tenth each frame and stops it below 100, that is below 1 pixel per
      // frame. A speed of 1000 moves 10, 9, 8, 7 pixels and so on for about 22 frames.
      momentum = getMomentum(this) * 9 / 10;
      if (getMomentum(this) < 100 && getMomentum(this) > -100) {
        momentum = 0;
      }
    }

    if (FieldAccessor.getTargetY(this) != Debug.getTargetX(this) && !Engine.isMoving(this)) {
      // Easing gap shifted left by 2 and then taken in sixteenths moves the display a quarter of
      // the way per frame, with the remainder kept in scaleX.
      pivotX = Debug.getTargetX(this) - FieldAccessor.getTargetY(this) << 2;
      scaleX = Input.getScaleX(this) + (State.level() > 0 ? pivotX : 0);
      targetY = FieldAccessor.getTargetY(this) + (Input.getScaleX(this) >> 4);
      scaleX = Input.getScaleX(this) & 15;
    }

    if (Values.getScrollY(this) != Util.getScrollX(this) && !Engine.isMoving(this)) {
      // Example: a Util.getScrollX of 100 with a displayed 60 and no remainder gives 160, so the
      // display moves 10 to 70 and keeps remainder 0. The next gap of 30 gives 120: a move of 7
      // with remainder 8 carried forward.
      velocityX = Util.getScrollX(this) - Values.getScrollY(this) << 2;
      velocityY = FieldAccessor.getVelocityY(this) + (FieldAccessor.level() <= 0 ? velocityX : 0);
      scrollY = Values.getScrollY(this) + (FieldAccessor.getVelocityY(this) >> 4);
      velocityY = FieldAccessor.getVelocityY(this) & 15;
    }
  }

  /**
   * Each private accessor returns its field only when the named class's level() passes the test
   * shown, and otherwise returns 0, false or null. Every read in step goes through these.
   */
  private static int getPendingEvent(Mover mover) {
    return State.level() >= 0 ? mover.pendingEvent : 0;
  }

  private static boolean isVisible(Mover mover) {
    return Util.level() > 0 ? mover.visible : false;
  }

  private static int getMomentum(Mover mover) {
    return State.level() >= 0 ? mover.momentum : 0;
  }

  private static int getBaseX(Mover mover) {
    return StaticFieldAccessors.level() >= 0 ? mover.baseX : 0;
  }

  private static int getActive(Mover mover) {
    return FieldAccessor.level() < 0 ? mover.active : 0;
  }

  private static int getBaseY(Mover mover) {
    return State.level() > 0 ? mover.baseY : 0;
  }

  private static int[] getHistory(Mover mover) {
    return StaticFieldAccessors.level() > 0 ? mover.history : null;
  }

  private static int getFrameIndex(Mover mover) {
    return Util.level() >= 0 ? mover.frameIndex : 0;
  }

  private static boolean isGrounded(Mover mover) {
    return Util.level() >= 0 ? mover.grounded : false;
  }
}
