/*
 * A row of square menu buttons that scrolls sideways. setList fills the items, lays them out and
 * parks every row below the screen. update turns key presses and touches into selection, drag, tap
 * and fling. updateScroll runs each tick: it applies fling drift, eases the drawn position, slides
 * the rows in or out, and counts down the phase that fires the chosen item. draw paints the icons
 * and labels. The scroll values, row offsets and icons are static, so every instance shares them,
 * and setList must run with a non-empty list before update or updateScroll reads the last row
 * offset.
 */
package game2;

import app.main2.FieldAccessor;
import game2.main.InputState;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import javax.microedition.lcdui.Image;

public final class MenuList {

   static {
      Static.regClass(78);
      cinitclone();
   }

   /**
    * Called by the static initializer. Fills the short table, then builds both icon paths from it:
    * entries 0 to 32 go through Renderer.decodeString with one key, and entries 33 to 65 go
    * through FieldAccessor.decodeString with another. clears() nulls all of these, so this must
    * run again before the icons are drawn.
    */
   public static void cinitclone() {
      inputHistory = new short[]{336, 274, 286, 278, 273, 310, 274, 286, 280, 282, 336, 274, 262, 299, 282, 263, 267, 266, 269,
            282, 333, 283, 285, 267, 306, 282, 273, 266, 334, 337, 271, 273, 280, 2667, 2601, 2597, 2605, 2602,
            2573, 2601, 2597, 2595, 2593, 2667, 2601, 2621, 2576, 2593, 2620, 2608, 2609, 2614, 2593, 2678, 2592,
            2598, 2608, 2569, 2593, 2602, 2609, 2678, 2666, 2612, 2602, 2595};
      StaticFieldAccessors.prepare(47);
      if (ConfigAccess.getSpecialKey() <= 0) {
         iconNormal = loadImage(Renderer.decodeString(getKeyTable(), 0, 33, 383));
         iconSelected = loadImage(FieldAccessor.decodeString(getKeyTable(), 33, 33, 2628));
      }
   }

   /**
    * Handles input for one frame. It returns early while the screen is paused and disconnected,
    * while this menu is inactive, or while the rows are still sliding. Otherwise keys move or
    * confirm the selection, touches drag, tap or fling, and a touch that fits none of the handled
    * cases dismisses the menu.
    */
   public void update() {

      if (GameAccessors.isPaused(Geometry.getCurrentScreen()) && ConfigAccess.disconnectConnection(Geometry.getCurrentScreen()) || !StateAccessors.isActive(this) || isOutOfBounds(this)) {
         return;
      }

      // Set only by the two stepping branches, so the scroll is re-aimed only after a key move.
      boolean changed = false;
      if (GuardedAccess.getDefaultItems()[2] || GuardedAccess.getDefaultItems()[4]) {
         changed = true;
         // Stepping back from the first item wraps to the last. With 4 items, index 0 becomes -1,
         // which is reset to 3.
         this.selectedIndex = FieldAccessor.getSelectedIndex(this) - 1;
         if (FieldAccessor.getSelectedIndex(this) < 0) {
            this.selectedIndex = Geometry.getFrameCount(getItemList(this)) - 1;
         }
      } else if (GuardedAccess.getDefaultItems()[8] || GuardedAccess.getDefaultItems()[6]) {
         changed = true;
         // Stepping forward past the last item wraps to 0. With 4 items, 3 becomes 4, which fails
         // the bound and becomes 0.
         this.selectedIndex = FieldAccessor.getSelectedIndex(this) + 1;
         if (FieldAccessor.getSelectedIndex(this) > Geometry.getFrameCount(getItemList(this)) - 1) {
            this.selectedIndex = 0;
         }
      } else if (GuardedAccess.getDefaultItems()[5]) {
         // Starts a two-tick countdown; updateScroll acts on the selection when phase reaches 0.
         this.phase = 2;
      } else if (GuardedAccess.getDefaultItems()[12] && !ConfigAccess.logMessage(Geometry.getCurrentScreen())) {
         if (isOutOfBounds(this)) {
            return;
         }
         if (StaticFieldAccessors.getItemState(GuardedAccess.getState() < 0 ? this.rootItem : null) <= 0) {
            this.phase = 2;
         }
         ValueAccessors.getInstance();
      } else if (!ConfigAccess.logMessage(Geometry.getCurrentScreen()) && !isRefreshing(this)
            && (GuardedAccess.getDefaultItems()[13] || Renderer.isVisible(ConfigAccess.getSpecialKey() <= 0 ? this.selectedItem : null))) {
         if (isOutOfBounds(this)) {
            return;
         }
         if (!isNeedsRedraw(this)) {
            // needsRedraw tells the end of the slide-out to clear the AI links. animating then
            // starts that slide-out.
            this.needsRedraw = true;
         }
         this.animating = true;
         ValueAccessors.getInstance();
      }

      if (changed) {
         // Puts the right edge of the selected item at mid-screen. With index 3, width 60 and a
         // 240 px screen: 180 + 60 - 120 = 120, then clamped to the range 0..maxScroll.
         this.scrollOffset = FieldAccessor.getSelectedIndex(this) * getItemWidth(this) + getItemWidth(this) - ConfigAccess.getScreenWidth() / 2;
         if (this.scrollOffset > getMaxScroll()) {
            this.scrollOffset = getMaxScroll();
         }
         if (getScrollOffset() < 0) {
            this.scrollOffset = 0;
         }
         // At either end, the drawn position jumps straight to the offset instead of easing there.
         if (FieldAccessor.getSelectedIndex(this) == Geometry.getFrameCount(getItemList(this)) - 1 || FieldAccessor.getSelectedIndex(this) == 0) {
            this.scrollTarget = getScrollOffset();
         }
      }

      // shouldClear goes false only when the root's cursor exists, is visible and passes the
      // bounds check. In that case the frame is flushed, and the block below is forced to treat
      // this frame as touch input.
      boolean shouldClear = true;
      if (Geometry.getCursorOf(GuardedAccess.getRoot()) == null || !ConfigAccess.isCursorVisible(Geometry.getCursorOf(GuardedAccess.getRoot()))) {
         ;
      } else if (!Geometry.checkBounds(Geometry.getCount(Geometry.getCursorOf(GuardedAccess.getRoot())), 0, GameAccessors.getLengthOf(Geometry.getCursorOf(GuardedAccess.getRoot())) + 2, ValueAccessors.getLineCount(Geometry.getCursorOf(GuardedAccess.getRoot())))) {
         ;
      } else {
         Geometry.flushFrame(Geometry.getCursorOf(GuardedAccess.getRoot()));
         shouldClear = false;
      }

      // If any of these holds, the touch is processed. If none holds, for example a selectable
      // touch outside the list rectangle with no drag under way, the else branch dismisses the
      // menu.
      if (isRefreshing(this) || !GameAccessors.isSelectable() || StaticFieldAccessors.isInRange(FieldAccessor.getOriginX(this), StateAccessors.getCursor(this), getListWidth(this), getRowHeight(this)) || isScrolling(this) || ConfigAccess.logMessage(Geometry.getCurrentScreen()) || !shouldClear) {
         if (StateAccessors.isLoaded()) {
            // frameCount counts the ticks of the current drag. After more than 5 ticks with the
            // pointer still at the press x, this counts as a long press and picks the item under
            // it. Setting maxX to -1000 makes this happen once per press.
            if (isScrolling(this)) {
               this.frameCount = getFrameCount(this) + 1;
               if (getFrameCount(this) > 5 && getMaxX(this) == StateAccessors.getIndexValue() && !isWrapped(this)) {
                  this.maxX = -1000;
                  // Converts the pointer x into an item index. With offset 30, x 100, originX 10
                  // and width 60: (30 + 100 - 10) / 60 = 2. An index past the end becomes -1.
                  this.selectedIndex = (getScrollOffset() + StateAccessors.getIndexValue() - FieldAccessor.getOriginX(this)) / getItemWidth(this);
                  if (FieldAccessor.getSelectedIndex(this) >= Geometry.getFrameCount(getItemList(this))) {
                     this.selectedIndex = -1;
                  }
               }
               // diff is the movement since the last tick. Any movement drops the selection, so
               // dragging never fires an item.
               int diff = StateAccessors.getIndexValue() - getDeltas(this)[0];
               if (diff != 0 && FieldAccessor.getSelectedIndex(this) != -1) {
                  this.selectedIndex = -1;
               }
               // shift the recent touch positions, newest at index 0
               for (int i = getDeltas(this).length - 1; i > 0; --i) {
                  int[] keys = getDeltas(this);
                  keys[i] = keys[i - 1];
               }
               getDeltas(this)[0] = StateAccessors.getIndexValue();
               // The content moves against the finger and stays inside 0..maxScroll. Inside that
               // range the drawn position follows the full movement. Outside it, it follows at
               // half speed, giving a stretch at the edges.
               this.scrollOffset = getScrollOffset() - diff;
               if (this.scrollOffset < 0) {
                  this.scrollOffset = 0;
               }
               if (getScrollOffset() > getMaxScroll()) {
                  this.scrollOffset = getMaxScroll();
               }
               if (getScrollTarget() >= 0 && getScrollTarget() <= getMaxScroll()) {
                  this.scrollTarget = getScrollTarget() - diff;
               } else {
                  this.scrollTarget = getScrollTarget() - diff / 2;
               }
            } else if (StaticFieldAccessors.isInRange(FieldAccessor.getOriginX(this), StateAccessors.getCursor(this), getListWidth(this), getRowHeight(this))) {
               for (int i = 0; i < getDeltas(this).length; ++i) {
                  getDeltas(this)[i] = StateAccessors.getIndexValue();
               }
               this.maxX = StateAccessors.getIndexValue();
               this.scrolling = true;
               this.wrapped = getDrift(this) != 0;
               this.drift = 0;
            }
         }
         // touch released: either pick the tapped item or keep the fling going
         if (GameAccessors.isSelectable() && isScrolling(this)) {
            int touchX = StateAccessors.getIndexValue();
            int lastX = getDeltas(this)[0];

            // Tap tolerance in pixels, fling speed cap in pixels per tick, and the fixed-point
            // scale for drift (100 = 1 px per tick).
            final short keyDiffTolerance = 20;
            final short scaleDown = 10;
            final int snapAmount = 10 * 10;

            InputState.touchActive = false;
            // A tap needs both the last step and the distance from the press point under 20, as
            // measured by ValueAccessors.decodeValue. It snaps the offset to the drawn position,
            // selects the tapped item and waits ten ticks before acting.
            if (ValueAccessors.decodeValue(touchX - lastX) < keyDiffTolerance
               && ValueAccessors.decodeValue(StateAccessors.getIndexValue() - getMaxX(this)) < keyDiffTolerance
               && !isWrapped(this)) {
               this.drift = 0;
               this.scrollOffset = getScrollTarget();
               this.maxX = -1000;
               this.selectedIndex = (getScrollOffset() + StateAccessors.getIndexValue() - FieldAccessor.getOriginX(this)) / getItemWidth(this);
               if (FieldAccessor.getSelectedIndex(this) >= Geometry.getFrameCount(getItemList(this))) {
                  this.selectedIndex = -1;
               }
               this.frameCount = 0;
               this.phase = 10;
            } else if (FieldAccessor.getSelectedIndex(this) != -1 && getFrameCount(this) > 5) {
               this.frameCount = 0;
               this.phase = 1;
            } else if (FieldAccessor.getSelectedIndex(this) == -1 && !isWrapped(this)) {
               // When the drawn position was dragged past an end, the offset snaps to that end and
               // the easing pulls the view back.
               if (getScrollTarget() < 0) {
                  this.scrollOffset = 0;
               } else if (getScrollTarget() > getMaxScroll()) {
                  this.scrollOffset = getMaxScroll();
               } else {
                  // The sum telescopes to x minus the oldest sample, which is the movement over
                  // the last three ticks.
                  int move = StateAccessors.getIndexValue() - getDeltas(this)[0] + (getDeltas(this)[0] - getDeltas(this)[1]) + (getDeltas(this)[1] - getDeltas(this)[2]);
                  // Any flick over 10 px is capped at ±10 px per tick. Smaller flicks give no
                  // fling. For example, a move of 25 becomes 10, so drift is -1000.
                  if (move > scaleDown) {
                     move = scaleDown;
                  } else if (move < -scaleDown) {
                     move = -scaleDown;
                  } else {
                     move = 0;
                  }
                  this.drift = -move * snapAmount;
               }
            }
            this.scrolling = false;
            this.frameCount = 0;
            InputState.touchActive = false;
         }
         Renderer.updateEntities();
         Renderer.updateState();
      } else if (!isOutOfBounds(this)) {
         // Dismissal: the drag state is reset, and the slide-out starts with needsRedraw set, so
         // it ends by clearing the AI links.
         this.maxX = 0;
         this.frameCount = 0;
         this.scrolling = false;
         StaticFieldAccessors.resetState();
         this.animating = true;
         this.needsRedraw = true;
         ValueAccessors.getInstance();
      }
   }

   /**
    * refreshing stays set until setList clears it. While it is set, isRefreshing blocks the
    * confirm path and keeps update out of the dismiss branch.
    */
   public void setItems(ItemList list) {
      ValueAccessors.addItem(this, list);
      this.refreshing = true;
   }

   /**
    * selectedItem sits 71 px from the right edge, near the bottom. recentDeltas holds the last
    * three touch x values, newest first, which the fling maths reads.
    */
   public MenuList() {
      this.rootItem = new Button(GameAccessors.getDefaultImage(), 0);
      this.selectedItem = new Button(Renderer.getDefaultIcon(), ConfigAccess.getScreenWidth() - 71, FieldAccessor.getScreenHeight() - StateAccessors.getBorderHeight() + 1);
      this.recentDeltas = new int[3];
   }

   /**
    * Each pass sets originY two below the cursor value. The loop repeats until the row's bottom
    * fits within the screen height.
    */
   public void setItemsAt(ItemList list, int x, int y) {
      ValueAccessors.addItem(this, list);
      this.originX = x;
      this.originY = y;
      while (StateAccessors.getCursor(this) + getRowHeight(this) > FieldAccessor.getScreenHeight()) {
         this.originY = StateAccessors.getCursor(this) - 2;
      }
   }

   /**
    * Shifts the graphics by the negated index and size values, and then by the drawn scroll
    * position. Item i is drawn at originX + width * i horizontally and at its sliding row offset
    * vertically.
    */
   public void draw(Graphics2 g) {
      if (GameAccessors.isPaused(Geometry.getCurrentScreen()) && ConfigAccess.disconnectConnection(Geometry.getCurrentScreen())) {
         return;
      }
      FieldAccessor.translate(g, -ValueAccessors.getIndexOf(g), -ValueAccessors.getSize(g));
      FieldAccessor.translate(g, -getScrollTarget(), 0);

      for (int i = 0; i < Geometry.getFrameCount(getItemList(this)); ++i) {
         if (i == FieldAccessor.getSelectedIndex(this)) {
            drawItemImage(g, ConfigAccess.getSpecialKey() < 0 ? iconSelected : null, FieldAccessor.getOriginX(this) + getItemWidth(this) * i + 1, getItemOffsets()[i] + 1, 0);
         } else {
            drawItemImage(g, GuardedAccess.getState() <= 0 ? iconNormal : null, FieldAccessor.getOriginX(this) + getItemWidth(this) * i + 1, getItemOffsets()[i] + 1, 0);
         }

         // Uses the wrapped label lines that setList stores. When they are absent, the primary
         // text is drawn as a single line.
         Button item = (Button)ConfigAccess.getItemAt(getItemList(this), i);
         String[] text = GameAccessors.getState() >= 0 ? item.texts : null;
         if (text == null) {
            text = new String[]{GuardedAccess.getPrimaryText((Button)ConfigAccess.getItemAt(getItemList(this), i))};
         }

         // Centres the 14 px lines in the row. With a 60 px row and 2 lines: offset + (60 - 28) /
         // 2 + 1 = offset + 17 for the first line and offset + 31 for the second.
         int lineY = getItemOffsets()[i] + (getRowHeight(this) - text.length * 14) / 2 + 1;
         for (int j = 0; j < text.length; ++j) {
            if (i == FieldAccessor.getSelectedIndex(this)) {
               Renderer.drawString(
                  ValueAccessors.getCenterAlign(),
                  g,
                  text[j],
                  FieldAccessor.getOriginX(this) + getItemWidth(this) * i + getItemWidth(this) / 2,
                  lineY + j * 14,
                  2
               );
            } else {
               Renderer.drawString(
                  ConfigAccess.getDefaultFont(),
                  g,
                  text[j],
                  FieldAccessor.getOriginX(this) + getItemWidth(this) * i + getItemWidth(this) / 2,
                  lineY + j * 14,
                  2
               );
            }
         }

      }

      FieldAccessor.translate(g, -ValueAccessors.getIndexOf(g), -ValueAccessors.getSize(g));
   }

   /**
    * Draws the image at x, y with anchor 0. Nothing is drawn when the static flag is negative.
    */
   private static void drawItemImage(Graphics2 g, Object image, int x, int y, int flags) {
      if (StaticFieldAccessors.getStaticFlag() < 0) {
         return;
      }
      g.drawImage((Image)image, x, y, 0);
   }

   /**
    * Runs once per tick. drift is fixed point, so drift / 100 is the pixels moved this tick. It
    * decays by 9/10 each tick and stops below 100. Starting from 1000, the steps are 10, 9, 8 and
    * so on.
    */
   public void updateScroll() {
      if (getDrift(this) != 0 && !isScrolling(this)) {
         this.scrollOffset = getScrollOffset() + getDrift(this) / 100;
         if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
         } else if (getScrollOffset() > getMaxScroll()) {
            this.scrollOffset = getMaxScroll();
         } else {
            this.scrollTarget = getScrollOffset();
         }

         this.drift = getDrift(this) * 9 / 10;
         if (getDrift(this) < 100 && getDrift(this) > -100) {
            this.drift = 0;
         }
      }

      // ease the drawn position towards the scroll offset in 1/16 steps
      if (getScrollTarget() != getScrollOffset() && !isScrolling(this)) {
         // The gap is scaled by 4, and the part that carries past 16 advances the drawn position,
         // so each tick closes a quarter of the gap. For example, offset 100 and target 0 give
         // 400, so the target moves 25 with remainder 0. The next tick's gap of 75 gives 300, so
         // it moves 18 and keeps 12.
         this.slideDelta = getScrollOffset() - getScrollTarget() << 2;
         this.slideOffset = getSlideOffset(this) + (FieldAccessor.guardHash() <= 0 ? this.slideDelta : 0);
         this.scrollTarget = getScrollTarget() + (getSlideOffset(this) >> 4);
         this.slideOffset = getSlideOffset(this) & 15;
      }

      if (!isAnimating(this)) {
         // slide the items up into place
         this.velocity = GameAccessors.getNamesLength(this) + 1;

         for (int i = 0; i < getItemOffsets().length; ++i) {
            if (getItemOffsets()[i] > StateAccessors.getCursor(this)) {
               // Each row moves up by half of its remaining distance, and by at least 1. Only rows
               // with index below getNamesLength move. For example, 320 over a row top at 200 goes
               // to 260, then 230.
               int speedUp = getItemOffsets()[i] - StateAccessors.getCursor(this) >> 1;
               if (speedUp <= 0) {
                  speedUp = 1;
               }

               if (GameAccessors.getNamesLength(this) > i) {
                  getItemOffsets()[i] -= speedUp;
               }
            }
         }

         if (getItemOffsets()[getItemOffsets().length - 1] <= StateAccessors.getCursor(this)) {
            this.velocity = 0;
         }
      } else {
         // slide the items down off the screen
         this.velocity = GameAccessors.getNamesLength(this) + 1;

         for (int i = 0; i < getItemOffsets().length; ++i) {
            if (getItemOffsets()[i] < FieldAccessor.getScreenHeight()) {
               // On the way out, each row moves by half its distance to the screen bottom plus 2.
               // For example, at height 320 a row at 200 goes to 262, then 293.
               int speedUp = (FieldAccessor.getScreenHeight() - getItemOffsets()[i] >> 1) + 2;
               if (speedUp <= 0) {
                  speedUp = 1;
               }

               if (GameAccessors.getNamesLength(this) > i) {
                  getItemOffsets()[i] += speedUp;
               }
            }
         }

         // The slide-out has ended and the menu closes. After a dismissal, the AI links and the
         // active character are cleared. After the countdown has flagged needsRefresh, the AI
         // links are cleared and the selected item is run.
         if (getItemOffsets()[getItemOffsets().length - 1] >= FieldAccessor.getScreenHeight()) {
            this.velocity = 0;
            this.animating = false;
            this.active = false;
            FieldAccessor.resetSelection();
            if (isNeedsRedraw(this)) {
               GuardedAccess.getRoot().ai = null;
               Session.activeCharacter = null;
               if (Renderer.getAnimator() != null && Geometry.getCursorOf(Renderer.getAnimator()) != null) {
                  Renderer.getAnimator().ai = null;
               }
            } else if (Renderer.getSpecialKey() <= 0 ? this.needsRefresh : false) {
               GuardedAccess.getRoot().ai = null;
               if (Renderer.getAnimator() != null && Geometry.getCursorOf(Renderer.getAnimator()) != null) {
                  Renderer.getAnimator().ai = null;
               }
               Button item = FieldAccessor.getSelectedIndex(this) < 0 ? null : (Button)ConfigAccess.getItemAt(getItemList(this), FieldAccessor.getSelectedIndex(this));
               if (item != null) {
                  ValueAccessors.getInstance();
                  Renderer.updateMenuItem(item);
               }
            }
         }
      }

      if (getScrollSpeed() != 0) {
         // Halves each tick, from 50 to 25, 12, 6, 3, 1, 0. The clamp matters only for negative
         // values, where -1 >> 1 stays -1.
         this.scrollSpeed = getScrollSpeed() >> 1;
         if (this.scrollSpeed < 0) {
            this.scrollSpeed = 0;
         }
      }

      // Counts down only while the rows are at rest. When phase reaches 0, an enabled item, or no
      // item, runs at once. A disabled item first slides the menu out with needsRefresh set and
      // runs at the end of that slide.
      if (!isOutOfBounds(this) && getPhase(this) > 0) {
         this.phase = getPhase(this) - 1;
         if (getPhase(this) == 0) {
            if (FieldAccessor.getSelectedIndex(this) < 0 || getItemEnabled(this)[FieldAccessor.getSelectedIndex(this)]) {
               FieldAccessor.resetSelection();
               Button item = FieldAccessor.getSelectedIndex(this) < 0 ? null : (Button)ConfigAccess.getItemAt(getItemList(this), FieldAccessor.getSelectedIndex(this));
               if (item != null) {
                  Renderer.updateMenuItem(item);
               }
            } else {
               this.animating = true;
               this.needsRefresh = true;
               GuardedAccess.getRoot().ai = null;
            }
         }
      }
   }

   /**
    * Ignored while a menu is already active.
    */
   public void setList(ItemList newList) {
      if (StateAccessors.isActive(this)) {
         return;
      }
      this.animating = this.needsRefresh = this.needsRedraw = false;
      this.velocity = 0;

      // A single item whose primary text matches the header text runs immediately, and no menu is
      // shown.
      if (Geometry.getFrameCount(newList) == 1) {
         this.selectedIndex = 0;

         Button item = (Button)ConfigAccess.getItemAt(newList, 0);
         if (item != null && StaticFieldAccessors.matchesName(GuardedAccess.getPrimaryText(item), GuardedAccess.getHeaderText())) {
            Renderer.updateMenuItem(item);
            this.active = false;
            ConfigAccess.flushInput();
            return;
         }
      }
      ValueAccessors.getInstance();
      // setList marks every item disabled, so picking one goes through the slide-out-then-run
      // path.
      this.itemEnabled = new boolean[Geometry.getFrameCount(newList)];

      for (int i = 0; i < getItemEnabled(this).length; ++i) {
         getItemEnabled(this)[i] = false;
      }

      this.refreshing = false;
      Overlay.current = null;
      StateAccessors.clearAll(GameAccessors.getDefaultList());
      StateAccessors.clearAll(GuardedAccess.getHeldKeys());
      FieldAccessor.resetSelection();

      // An empty list stops here, after the input is cleared, and keeps the previous items and
      // offsets.
      if (Geometry.getFrameCount(newList) == 0) {
         return;
      }
      this.itemList = newList;
      // Rows are 60 by 60, and labels are wrapped to 50 px.
      this.rowHeight = this.itemWidth = 60;
      for (int i = 0; i < Geometry.getFrameCount(newList); ++i) {
         Button item = (Button)ConfigAccess.getItemAt(newList, i);
         item.active = false;
         Renderer.addEntry(GuardedAccess.getEmptyText(), GuardedAccess.getPrimaryText(item));
         item.texts = StateAccessors.formatLabelAt(GuardedAccess.getEmptyText(), GuardedAccess.getPrimaryText(item), getItemWidth(this) - 10);
      }

      // Every row starts at the screen bottom, so the first updateScroll ticks slide them up.
      itemOffsets = new int[Geometry.getFrameCount(newList)];
      // Centres the row. With 3 items on a 240 px screen: (240 - 180) / 2 = 30. A row wider than
      // the screen starts at x 1.
      this.originX = (ConfigAccess.getScreenWidth() - Geometry.getFrameCount(newList) * getItemWidth(this)) / 2;
      if (FieldAccessor.getOriginX(this) <= 0) {
         this.originX = 1;
      }
      this.originY = FieldAccessor.getScreenHeight() - getRowHeight(this) - (Platform.isEnabled() >= 0 ? StatusBar.height : 0) - 1 - 1;
      if (GameAccessors.isSuspended()) {
         this.originY = StateAccessors.getCursor(this) - 3;
      }
      this.originY = StateAccessors.getCursor(this) + 27;

      for (int i = 0; i < getItemOffsets().length; ++i) {
         getItemOffsets()[i] = FieldAccessor.getScreenHeight();
      }

      this.active = true;
      this.selectedIndex = 0;
      // The scrollable overflow. For example, 5 items give 300 - 240 = 60, and a row that fits
      // gives 0.
      this.maxScroll = Geometry.getFrameCount(getItemList(this)) * getItemWidth(this) - ConfigAccess.getScreenWidth();
      if (this.maxScroll < 0) {
         this.maxScroll = 0;
      }
      this.scrollOffset = 0;
      this.scrollTarget = 0;
      this.scrollSpeed = 50;
      // Width of the touch rectangle, capped at the screen width minus 2.
      this.listWidth = Geometry.getFrameCount(newList) * getItemWidth(this) - 1;
      if (getListWidth(this) > ConfigAccess.getScreenWidth() - 2) {
         this.listWidth = ConfigAccess.getScreenWidth() - 2;
      }
      if (GameAccessors.isSuspended()) {
         this.selectedIndex = -1;
      }
   }

   // true while the items are still sliding in or out
   private static boolean isOutOfBounds(MenuList m) {
      return ConfigAccess.getSpecialKey() < 0
         && (!isAnimating(m) && getItemOffsets()[getItemOffsets().length - 1] > StateAccessors.getCursor(m)
            || isAnimating(m) && getItemOffsets()[getItemOffsets().length - 1] < FieldAccessor.getScreenHeight());
   }

   private static int getSlideOffset(MenuList m) {
      return ConfigAccess.getSpecialKey() < 0 ? m.slideOffset : 0;
   }

   private static boolean isRefreshing(MenuList m) {
      return Platform.isEnabled() >= 0 ? m.refreshing : false;
   }

   private static boolean isNeedsRedraw(MenuList m) {
      return ConfigAccess.getSpecialKey() < 0 ? m.needsRedraw : false;
   }

   private static boolean isWrapped(MenuList m) {
      return StaticFieldAccessors.getStaticFlag() > 0 ? m.wrapped : false;
   }

   /**
    * The drawn scroll position, which draw translates by and which eases toward scrollOffset.
    */
   private static int getScrollTarget() {
      return Renderer.getSpecialKey() < 0 ? MenuList.scrollTarget : 0;
   }

   private static int getItemWidth(MenuList m) {
      return GameAccessors.getState() >= 0 ? m.itemWidth : 0;
   }

   private static int getScrollSpeed() {
      return ValueAccessors.gateValue() >= 0 ? MenuList.scrollSpeed : 0;
   }

   private static int getPhase(MenuList m) {
      return ValueAccessors.gateValue() >= 0 ? m.phase : 0;
   }

   private static int[] getDeltas(MenuList m) {
      return ValueAccessors.gateValue() > 0 ? m.recentDeltas : null;
   }

   private static short[] getKeyTable() {
      return ConfigAccess.getSpecialKey() <= 0 ? MenuList.inputHistory : null;
   }

   private static boolean isScrolling(MenuList m) {
      return Platform.isEnabled() >= 0 ? m.scrolling : false;
   }

   private static int[] getItemOffsets() {
      return ConfigAccess.getSpecialKey() <= 0 ? MenuList.itemOffsets : null;
   }

   private static int getDrift(MenuList m) {
      if (GameAccessors.getState() >= 0) {
         return m.drift;
      }
      return 0;
   }

   private static boolean isAnimating(MenuList m) {
      return Platform.isEnabled() >= 0 ? m.animating : false;
   }

   private static boolean[] getItemEnabled(MenuList m) {
      return Renderer.getSpecialKey() <= 0 ? m.itemEnabled : null;
   }

   private static ItemList getItemList(MenuList m) {
      return Renderer.getSpecialKey() <= 0 ? m.itemList : null;
   }

   private static int getScrollOffset() {
      return ValueAccessors.gateValue() >= 0 ? MenuList.scrollOffset : 0;
   }

   private static Image loadImage(Object value) {
      return StaticFieldAccessors.getStaticFlag() >= 0 ? ResourceLoader.loadImageSafe((String)value) : null;
   }

   private static int getListWidth(MenuList m) {
      return GuardedAccess.getState() < 0 ? m.listWidth : 0;
   }

   /**
    * Always 0 while getFrameCountState is positive, which also disables the long-press and release
    * checks built on it.
    */
   private static int getFrameCount(MenuList m) {
      if (Geometry.getFrameCountState() > 0) {
         return 0;
      }
      return m.frameCount;
   }

   private static int getMaxX(MenuList m) {
      return StaticFieldAccessors.getStaticFlag() >= 0 ? m.maxX : 0;
   }

   private static int getRowHeight(MenuList m) {
      return FieldAccessor.guardHash() < 0 ? m.rowHeight : 0;
   }

   private static int getMaxScroll() {
      return ValueAccessors.gateValue() >= 0 ? MenuList.maxScroll : 0;
   }

   /**
    * Releases the shared statics. cinitclone must run again before the icons or the table are
    * used.
    */
   public static void clears() {
      itemOffsets = null;
      scrollOffset = 0;
      scrollTarget = 0;
      maxScroll = 0;
      scrollSpeed = 0;
      iconNormal = null;
      iconSelected = null;
      inputHistory = null;
   }

   private ItemList itemList;
   private boolean animating;
   private boolean needsRefresh;
   private boolean needsRedraw;
   private int[] recentDeltas;
   /**
    * Vertical position of each row, shared by all instances and animated by updateScroll.
    */
   private static int[] itemOffsets;
   private boolean[] itemEnabled;
   private int slideDelta;
   public boolean active;
   private int slideOffset;
   public int originX;
   /**
    * x where the current press began, or -1000 once a long press has selected.
    */
   private int maxX;
   public int originY;
   public int selectedIndex;
   private int frameCount;
   private Button rootItem;
   private boolean scrolling;
   private int itemWidth;
   private static int scrollOffset;
   private static int scrollTarget;
   private int rowHeight;
   public int velocity;
   private static int maxScroll;
   private static int scrollSpeed;
   /**
    * Ticks left before the selection is acted on. 0 means idle.
    */
   private int phase;
   private boolean refreshing;
   /**
    * Fling velocity, in hundredths of a pixel per tick, applied only while no drag is active.
    */
   private int drift;
   private int listWidth;
   private static Image iconNormal;
   private static Image iconSelected;
   /**
    * True when the current press interrupted a fling. Such a press cannot tap, long-press or
    * fling.
    */
   private boolean wrapped;
   private Button selectedItem;
   private static short[] inputHistory;
}
