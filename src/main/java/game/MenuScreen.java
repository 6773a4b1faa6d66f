/*
 * Shows a modal text box whose wrapped lines can be paged, scrolled, drawn with per-line fonts and
 * live countdowns, and topped with a row of slot icons and optional buttons. createMenu,
 * createPanel and openDialog size a box from its text, register it in the widget list and reset
 * the shared timers. Each update repositions the box, ticks its counters down and drops it once
 * its duration runs out or another menu takes over. paint draws the frame, title, lines, icons and
 * buttons; handleInput scrolls the text and activates buttons; onEvent pages through itemLabels or
 * closes the box. The static fields (activeMenu, pendingMenu, dialog, scrollOffset,
 * pendingMessage, showingAlert and the timestamps) are shared by every box, and clears() resets
 * them.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameMidlet;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.GameScreen;

import javax.microedition.lcdui.Image;

/*
 * Modal text box with paged lines, rows of slot icons and optional menu buttons.
 */
public final class MenuScreen extends Widget implements Callback {
   /** Owner whose label forces a box at a non-positive position to be drawn (C Accessors.getLabelOwner); nothing sets it. */
   public static Object labelOwner;
   /**
    * Time read on the most recent countdown check in paint; getLastTickMillis hands it back so it
    * can become the new startMillis.
    */
   private static long countdown;
   /**
    * Time of the last countdown tick; a countdown line steps down once at least 1000 ms separate
    * countdown from this value.
    */
   private static long startMillis;
   /**
    * Prompt text held back while a paged menu is open; the closing branch of event 8000 shows it
    * and then clears it.
    */
   private static String pendingMessage;
   /**
    * True when the box was created for a callback of type 5; closing then resets the host's script
    * position and marks records with status or version 10.
    */
   private static boolean showingAlert;
   /**
    * Set to 10 by each factory and decreased once per update; event 8000 is ignored until it
    * reaches 0, so a fresh page cannot be skipped by the same key press that opened it.
    */
   private static int timerValue;
   /**
    * Page currently shown by the paging chain; event 8000 replaces it with the next page, or with
    * null after the last page.
    */
   public static MenuScreen activeMenu;
   /**
    * Box built by openDialog; event 1001 clears it.
    */
   public static MenuScreen pendingMenu;
   /**
    * Scroller for an openDialog box; while it is non-null, update keeps the host inactive and
    * paint clips and shifts the text by its position.
    */
   public static Scroller dialog;
   /**
    * Set to 7 by cinitclone when Accessors.hashGuard() is not positive, and reset to 0 by clears.
    */
   public static int speedLevel;
   /**
    * Input to the decode calls that produce the marker strings paint matches lines against; clears
    * sets it to null and cinitclone fills it.
    */
   private static short[] tableValues;
   /**
    * Pixel offset of scrollable text, kept within 0 and EventRouter.maxScroll by scrollBy and the
    * drag code; it is static, so every box shares it.
    */
   public static int scrollOffset;

   /**
    * Position of this page within itemLabels; event 8000 adds one to find the next page.
    */
   private int selectedIndex;
   /**
    * Full page texts for a paged menu; each new page carries the same array forward.
    */
   private String[] itemLabels;
   /**
    * Set to 5820 only by createPanel; when non-zero it is drawn as a number near the bottom of the
    * box.
    */
   private int lifetime;
   /**
    * Current value of a countdown line; 0 means it has not been loaded yet, so the next paint
    * reads its start value from the line.
    */
   private int cursor;
   /**
    * Number of slot icons in the second row when there are more than four slots; paint computes
    * this.
    */
   private int remainingCount;
   /**
    * Number of slot icons in the first row, the larger half of slotCount.
    */
   private int firstRowCount;
   /**
    * Filled slots that spill into the second row.
    */
   private int extraCount;
   /**
    * Image drawn for filled slots; paint sets it to the filled image and may swap it for an empty
    * icon part-way through the second row.
    */
   private Image icon;
   /**
    * Pixels the pointer moved since the last frame of a drag; positive when the pointer moves up.
    */
   private int dragDelta;
   /**
    * Pointer y at the last drag step; 0 means no drag is in progress.
    */
   private int touchStartY;

   /**
    * Box width in pixels; the factories overwrite this default.
    */
   public int width = 100;
   /**
    * Updates left before the box removes itself; update lowers it by one each frame until it
    * reaches 0.
    */
   public int duration;
   /**
    * Vertical pixel offset added to every line; update lowers it by one per frame while it is
    * above 1, so text set with a larger offset slides up into place.
    */
   public int highlightIndex;
   /**
    * Wrapped text rows, drawn 12 pixels apart.
    */
   public String[] lines;
   public int x, y;
   public int height;
   public int tag;

   /**
    * Unit whose name is drawn as the title; while it is non-null the box also closes when it stops
    * being the current menu.
    */
   public Unit callback;
   public Button subMenu;
   public Button rightMenu;
   public Button leftMenu;

   public byte pageDirection = 0;
   public byte selectMode = 0;

   /**
    * 0 for the normal placement and 5 when the box is raised to make room for buttons or other
    * overlays.
    */
   public int state;
   /** Number of slot icons drawn under the text, and how many of them are filled. */
   public int slotCount;
   public int filledCount;
   /** Set when this box shows item details: text colour, linked button, icons, inner padding and how far its text can scroll. */
   public int color;
   public Button target;
   public Object icons;
   public int padding;
   public int scrollLimit;
   public java.util.Vector buttons;
   public boolean open;
   public boolean visible;
   public int depth;

   public boolean finished;

   static {
      // Registration runs first; cinitclone then fills the decode table that paint needs.
      Static.regClass(2);
      cinitclone();
   }

   /**
    * Fills tableValues for the line markers and may set speedLevel; clears() later puts both back
    * to null and 0.
    */
   public static void cinitclone() {
      tableValues = new short[]{3263, 3263, 1482, 912, 358, 1259, 898, 1710, 3060, 3060, 1084, 3015, 1151, 1486, 2703, 936};
      FieldAccessors.doNothingWithInt(35);
      if (Accessors.hashGuard() <= 0) {
         speedLevel = 7;
      }
   }

   /**
    * Starts with no slot layout and no drag in progress; width stays 100 until a factory sizes it.
    */
   public MenuScreen() {
      this.remainingCount = 0;
      this.firstRowCount = 0;
      this.extraCount = 0;
      this.finished = false;
      this.dragDelta = 0;
      this.touchStartY = 0;
   }

   @Override
   public final void update() {
      // host.active is rewritten on every frame, false while a dialog scroller exists and true
      // otherwise, so closing the dialog restores input on the next update.
      if (GameStateAccessors.getDialog() != null) {
         FieldReaders.getHost().active = false;
         StaticHelpers.updateScroller(GameStateAccessors.getDialog());
      } else {
         FieldReaders.getHost().active = true;
      }

      // place the box above the side panel, or near the bottom edge (higher when buttons are shown)
      if (GameStateAccessors.isShown(Dispatch.sidePanel())) {
         // Centres the box horizontally; with screen width 240 and box width 180, x = 120 - 90 - 1
         // = 29, and the box sits on top of the side panel.
         this.state = 0;
         this.x = StaticHelpers.screenWidth() / 2 - Dispatch.getWidth(this) / 2 - 1;
         this.y = GameStateAccessors.panelTop(Dispatch.sidePanel()) - GuardedAccess.getHeight(this);
      } else {
         this.state = 0;
         // A popup, overlay or panel on the current screen, or a button on this box, raises the
         // box to 20 pixels above the bottom edge instead of 5; with screen height 320 and box
         // height 61, y is 239 rather than 254.
         if (GameHelper.getPopup(EventRouter.currentScreen()) != null || FieldAccessors.getOverlay((GameScreen2) EventRouter.currentScreen()) != null || FieldReaders.getPanel((GameScreen2) EventRouter.currentScreen()) != null || Accessors.getSubMenu(this) != null || GameHelper.getRightMenu(this) != null) {
            this.state = 5;
            this.x = StaticHelpers.screenWidth() / 2 - Dispatch.getWidth(this) / 2 - 1;
            this.y = FieldReaders.screenHeight() - 20 - GuardedAccess.getHeight(this);
         } else {
            this.x = StaticHelpers.screenWidth() / 2 - Dispatch.getWidth(this) / 2 - 1;
            this.y = FieldReaders.screenHeight() - 5 - GuardedAccess.getHeight(this);
         }
      }

      // Only positive durations are decreased, so the value stops at 0, which is what triggers the
      // removal below.
      if (Accessors.getDuration(this) > 0) {
         this.duration = Accessors.getDuration(this) - 1;
      }

      // Counts the shared timer from 10 down to 0, one step per update.
      if (getCountdown() > 0) {
         timerValue = getCountdown() - 1;
      }

      // Stops at 1, so the lines settle one pixel below the base offset.
      if (FieldAccessors.getHighlightIndex(this) > 1) {
         this.highlightIndex = FieldAccessors.getHighlightIndex(this) - 1;
      }

      // drop the box once another menu replaced it or its duration ran out
      if ((GuardedAccess.getCallback(this) != null && GuardedAccess.getCurrentMenu() != null && GuardedAccess.getCurrentMenu() != this) || (GuardedAccess.getCallback(this) != null && GuardedAccess.getCurrentMenu() == null) || Accessors.getDuration(this) == 0) {
         // Removal takes the box out of both the callback list and the widget list; a box with no
         // callback stays until its duration ends, whatever the current menu is.
         FieldAccessors.removeWidget(Accessors.callbackList(), this);
         FieldAccessors.removeWidget(Dispatch.widgetList(), this);
      }
   }

   @Override
   public final void onEvent(int code, Object data) {
      // open the data string as a URL, then quit
      if (code == 1000) {
         // A failed platform request is only logged; the midlet is still destroyed and the router
         // shut down below.
         try {
            GameMidlet midlet = FieldReaders.getMidlet();
            if (Dispatch.hashGuard() >= 0) {
               midlet.platformRequest((String) data);
            }
         } catch (Exception e) {
            Accessors.logError(e);
         }

         GameMidlet midlet = FieldReaders.getMidlet();
         if (StaticHelpers.hashGuard() <= 0) {
            midlet.notifyDestroyed();
         }

         EventRouter.shutdown();
      }

      //close menu, donot trigger callback
      if (code == 1001) {
         // Clears dialog, pendingMenu and the active widget, then gives input back to the host;
         // activeMenu is left as it is.
         dialog = null;
         Unit2.activeWidget = null;
         pendingMenu = null;
         FieldReaders.getHost().active = true;
         Unit2.modalOpen = false;
         // For a type 5 callback, rewinds the host's script and sets the current record's status
         // to 10.
         if (isShowingAlert()) {
            GuardedAccess.getScript(FieldReaders.getHost()).position = 0;
            EventRouter.currentRecord(GuardedAccess.getScript(FieldReaders.getHost())).status = 10;
         }
      }

      // show the next page, or close and run the pending prompt or the waiting records
      if (code == 8000 && getCountdown() <= 0) {
         MenuScreen current = GameStateAccessors.getActiveMenu();
         // With labels of length 3, a page at index 0 builds page 1, while a page at index 2 gives
         // 3, which is not below 3, so the menu closes instead.
         int nextIndex = (FieldReaders.hashGuard() <= 0 ? current.selectedIndex : 0) + 1;
         if (nextIndex < getItemLabels(GameStateAccessors.getActiveMenu()).length) {
            // The next page keeps the same duration, callback, labels and sub-menu button; the
            // right and left buttons are not carried over.
            MenuScreen next;
            (next = GuardedAccess.createMenu(getItemLabels(GameStateAccessors.getActiveMenu())[nextIndex], Accessors.getDuration(GameStateAccessors.getActiveMenu()), GuardedAccess.getCallback(GameStateAccessors.getActiveMenu()))).selectedIndex = nextIndex;
            next.itemLabels = getItemLabels(GameStateAccessors.getActiveMenu());
            next.subMenu = Accessors.getSubMenu(GameStateAccessors.getActiveMenu());
            activeMenu = next;
         } else {
            Unit2.activeWidget = null;
            activeMenu = null;
            FieldReaders.getHost().active = true;
            Unit2.modalOpen = false;
            // A queued prompt takes priority; the script reset for a type 5 callback runs only
            // when no prompt is waiting.
            if (getPendingMessage() != null) {
               GameHelper.showPrompt(getPendingMessage());
               pendingMessage = null;
            } else {
               if (isShowingAlert()) {
                  GuardedAccess.getScript(FieldReaders.getHost()).position = 0;
                  // Every record whose trigger equals 10000000 gets version 10.
                  for (int recordIndex = 0; recordIndex < EventRouter.count(Accessors.getRecords(GuardedAccess.getScript(FieldReaders.getHost()))); recordIndex++) {
                     if (GameHelper.getTrigger((ConfigRecord) StaticHelpers.elementAt(Accessors.getRecords(GuardedAccess.getScript(FieldReaders.getHost())), recordIndex)) == 10000000) {
                        ((ConfigRecord) StaticHelpers.elementAt(Accessors.getRecords(GuardedAccess.getScript(FieldReaders.getHost())), recordIndex)).version = 10;
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void paint(Graphics2 g) {
      // Drawing is skipped only when the current screen is both covered and busy.
      if (!Dispatch.isCovered(EventRouter.currentScreen()) || !StaticHelpers.isBusy(EventRouter.currentScreen())) {
         StaticHelpers.resetClip(g);
         int dlgX = EventRouter.getX(this);
         int dlgY = GameHelper.getY(this);
         // Two pixels wider than width, matching the touch area that handleInput tests.
         int dlgWidth = Dispatch.getWidth(this) + 2;
         int dlgHeight = GuardedAccess.getHeight(this);

         // Nothing is drawn while either coordinate is zero or negative, unless the settings flag
         // is set.
         if (dlgX > 0 && dlgY > 0 || StaticHelpers.isFlagSet(Accessors.getSettings())) {
            GameHelper.drawFrame(g, dlgX, dlgY, dlgWidth, dlgHeight, 0xFFFFFF, false);

            if (GuardedAccess.getCallback(this) != null) {
               // The callback's name is drawn 14 pixels in from the left edge, on the top line of
               // the frame.
               EventRouter.drawString(g, GameStateAccessors.getName(GuardedAccess.getCallback(this)), EventRouter.getX(this) + 14, GameHelper.getY(this), 0, GuardedAccess.titleColor());
            }

            if (getLifetime(this) != 0) {
               // The lifetime number is centred, 15 pixels above the bottom edge.
               EventRouter.drawNumber(g, getLifetime(this), EventRouter.getX(this) + dlgWidth / 2, GameHelper.getY(this) + GuardedAccess.getHeight(this) - 15, 0, FieldReaders.numberColor());
            }

            if (GameStateAccessors.getDialog() != null) {
               // Clips off the bottom 16 pixels and shifts by the scroller position; the
               // translation is undone at the reset after the icons.
               GameStateAccessors.setClip(g, dlgX, dlgY, dlgWidth, dlgHeight - 16);
               FieldReaders.translate(g, 0, -StaticHelpers.getScrollPosition(GameStateAccessors.getDialog()));
            }

            int savedX = 0;
            int savedY = 0;

            if (StaticHelpers.isScrollable(this)) {
               // The current translation is saved so that it can be restored exactly once the
               // lines are drawn, before the icons are placed.
               savedX = GuardedAccess.translateX(g);
               savedY = GuardedAccess.translateY(g);
               // Leaves 1 pixel at the top and 17 at the bottom outside the clip, then shifts the
               // text up by the shared scrollOffset.
               GameStateAccessors.setClip(g, dlgX, dlgY + 1, dlgWidth, dlgHeight - 17);
               FieldReaders.translate(g, 0, -FieldReaders.getScrollOffset());
            }

            // the font chosen by a marked line carries over to the following lines
            int rowIconVal = -1;
            for (int i = 0; i < GameStateAccessors.getLines(this).length; ++i) {
               // Lines with this marker are drawn as a one-pixel black rule, inset 10 pixels on
               // each side, instead of text.
               if (FieldReaders.matches(GameStateAccessors.getLines(this)[i], AudioPlayer.decode(getTableValues(), 0, 2, 3218))) {
                  FieldAccessors.setColor(g, 0);
                  FieldReaders.fillRect(g, dlgX + 10, GameHelper.getY(this) + FieldAccessors.getHighlightIndex(this) + i * 12 + 6, dlgWidth - 20, 1);
               } else {
                  // Defaults are the text font and alignment 2, which centres the text.
                  BitmapFont rowFont = GuardedAccess.textFont();
                  String dynStr = GameStateAccessors.getLines(this)[i];
                  int rowFontVal = 2;

                  // marked line: font id, optional alignment, then the text
                  if (FieldReaders.matches(GameStateAccessors.getLines(this)[i], GameHelper.decode(getTableValues(), 2, 1, 1462))) {
                     // Three parts give the font id in parts[1] and the text in parts[2]; four
                     // parts add an alignment in parts[2] and move the text to parts[3].
                     String[] parts = Dispatch.split(GameStateAccessors.getLines(this)[i], FieldAccessors.decode(getTableValues(), 3, 1, 1004), 0);
                     if (parts.length == 3) {
                        dynStr = parts[2];
                     }
                     if (parts.length == 4) {
                        dynStr = parts[3];
                        rowFontVal = GuardedAccess.parseInt(parts[2]);
                     }
                     rowIconVal = GuardedAccess.parseInt(parts[1]);
                  }

                  // Ids not listed here, such as 6, keep the text font chosen above.
                  switch (rowIconVal) {
                     case -1: rowFont = GuardedAccess.textFont(); break;
                     case 0: rowFont = StaticHelpers.smallFont(); break;
                     case 1: rowFont = FieldAccessors.symbolFont(); break;
                     case 2: rowFont = GameHelper.mediumFont(); break;
                     case 3: rowFont = GuardedAccess.menuFont(); break;
                     case 4: rowFont = GameStateAccessors.largeFont(); break;
                     case 5: rowFont = GuardedAccess.altFont(); break;
                     case 7: rowFont = GameHelper.boxFont(); break;
                  }

                  // countdown line: the number ticks down once per second
                  if (FieldReaders.matches(GameStateAccessors.getLines(this)[i], FieldAccessors.decode(getTableValues(), 4, 1, 346))) {
                     // fields[1] holds the start value and fields[2] the text printed after the
                     // number.
                     String[] fields = Dispatch.split(Dispatch.split(GameStateAccessors.getLines(this)[i], FieldReaders.decode(getTableValues(), 5, 1, 1239), 0)[1], EventRouter.decode(getTableValues(), 6, 1, 956), 1);
                     // Starting from 5, paint shows 5, then 4, 3, 2, 1 and 0 at one-second steps;
                     // at 0 the next paint reloads 5 from the line, so the count starts over.
                     if (getCursor(this) == 0) {
                        cursor = GuardedAccess.parseInt(fields[1]);
                     } else {
                        countdown = GameHelper.currentTime();
                        // startMillis is static, so every countdown line in every box shares one
                        // one-second clock.
                        if (countdown - getStartMillis() >= 1000L) {
                           startMillis = getLastTickMillis();
                           cursor = getCursor(this) - 1;
                        }
                     }

                     // The label is the current number, a decoded separator, and then fields[2].
                     String label = FieldAccessors.asString(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(GuardedAccess.numberText(getCursor(this))), EventRouter.decode(getTableValues(), 7, 1, 1678)), fields[2]));
                     GameHelper.drawText(rowFont, g, label, EventRouter.getX(this) + Dispatch.getWidth(this) / 2, GameHelper.getY(this) + FieldAccessors.getHighlightIndex(this) + i * 12 - StaticHelpers.getTextOffset(this) + 12, rowFontVal);
                  } else {
                     // Alignment 2 centres at x + width / 2 and alignment 1 right-aligns 5 pixels
                     // in from the right edge; any other value draws nothing. Lines are spaced 12
                     // pixels apart from the base y.
                     if (rowFontVal == 2) {
                        GameHelper.drawText(rowFont, g, dynStr, EventRouter.getX(this) + Dispatch.getWidth(this) / 2, GameHelper.getY(this) + FieldAccessors.getHighlightIndex(this) + i * 12 - StaticHelpers.getTextOffset(this) + 12, rowFontVal);
                     }

                     if (rowFontVal == 1) {
                        GameHelper.drawText(rowFont, g, dynStr, EventRouter.getX(this) + Dispatch.getWidth(this) - 5, GameHelper.getY(this) + FieldAccessors.getHighlightIndex(this) + i * 12 - StaticHelpers.getTextOffset(this) + 12, rowFontVal);
                     }
                  }
               }
            }

            if (StaticHelpers.isScrollable(this)) {
               StaticHelpers.resetClip(g);
               // Translates by the difference from the saved values, so the net translation
               // returns to what it was before the scroll shift.
               FieldReaders.translate(g, savedX - GuardedAccess.translateX(g), savedY - GuardedAccess.translateY(g));
            }

            // slot icons: one row for up to four slots, two rows above that; filled slots are drawn over them
            if (FieldAccessors.getSlotCount(this) > 4) {
               // Rounds up; 7 slots give a first row of 4 and a second row of 3.
               this.firstRowCount = (FieldAccessors.getSlotCount(this) + 1) / 2;
               this.remainingCount = FieldAccessors.getSlotCount(this) - getFirstRowCount(this);

               for (int iconIndex = 0; iconIndex < getFirstRowCount(this); ++iconIndex) {
                  // Each row is centred on the box: with dlgX 29, dlgWidth 182 and 4 icons, the
                  // first icon sits at 91 + 29 - 40 = 80 plus the icon width, and each later icon
                  // is 20 pixels further right.
                  drawIcon(g, FieldAccessors.slotImage(), dlgWidth / 2 + dlgX - getFirstRowCount(this) * 20 / 2 + iconIndex * 20 + getIconWidth(FieldAccessors.slotImage()), dlgY + dlgHeight - 17, 3);
               }

               for (int iconIndex = 0; iconIndex < getRemainingCount(this); ++iconIndex) {
                  drawIcon(g, FieldAccessors.slotImage(), dlgWidth / 2 + dlgX - getRemainingCount(this) * 20 / 2 + iconIndex * 20 + getIconWidth(FieldAccessors.slotImage()), dlgY + dlgHeight - 8, 3);
               }

               // icon is reset to the filled image on each paint, because the loop below can
               // switch it to the empty icon.
               if (Accessors.getFilledCount(this) > 0) {
                  this.icon = GameStateAccessors.filledImage();
                  if (Accessors.getFilledCount(this) >= getFirstRowCount(this)) {
                     this.extraCount = Accessors.getFilledCount(this) - getFirstRowCount(this);

                     for (int iconIndex = 0; iconIndex < getFirstRowCount(this); ++iconIndex) {
                        drawIcon(g, getIcon(this), dlgWidth / 2 + dlgX - getFirstRowCount(this) * 20 / 2 + iconIndex * 20 + getIconWidth(getIcon(this)), dlgY + dlgHeight - 17, 3);
                     }

                     for (int iconIndex = 0; iconIndex < (Dispatch.hashGuard() >= 0 ? this.extraCount : 0); ++iconIndex) {
                        // Filled slots at or beyond the available count use the empty icon, and it
                        // stays for the rest of the row. With 7 slots, 6 filled and 5 available,
                        // the first row of 4 is filled, the second row's first extra slot is
                        // filled and its second uses the empty icon.
                        if (getFirstRowCount(this) + iconIndex >= FieldReaders.getAvailableCount()) {
                           this.icon = Accessors.hashGuard() < 0 ? Options.emptyIcon : null;
                        }

                        drawIcon(g, getIcon(this), dlgWidth / 2 + dlgX - getRemainingCount(this) * 20 / 2 + iconIndex * 20 + getIconWidth(getIcon(this)), dlgY + dlgHeight - 8, 3);
                     }
                  } else {
                     // With fewer filled slots than the first row holds, only the left part of the
                     // first row is overdrawn.
                     for (int iconIndex = 0; iconIndex < Accessors.getFilledCount(this); ++iconIndex) {
                        drawIcon(g, getIcon(this), dlgWidth / 2 + dlgX - getFirstRowCount(this) * 20 / 2 + iconIndex * 20 + getIconWidth(getIcon(this)), dlgY + dlgHeight - 17, 3);
                     }
                  }
               }
            } else {
               // Up to four slots fit in a single row, 13 pixels above the bottom edge.
               for (int iconIndex = 0; iconIndex < FieldAccessors.getSlotCount(this); ++iconIndex) {
                  drawIcon(g, FieldAccessors.slotImage(), dlgWidth / 2 + dlgX - FieldAccessors.getSlotCount(this) * 20 / 2 + iconIndex * 20 + getIconWidth(FieldAccessors.slotImage()), dlgY + dlgHeight - 13, 3);
               }

               if (Accessors.getFilledCount(this) > 0) {
                  for (int iconIndex = 0; iconIndex < Accessors.getFilledCount(this); ++iconIndex) {
                     drawIcon(g, GameStateAccessors.filledImage(), dlgWidth / 2 + dlgX - FieldAccessors.getSlotCount(this) * 20 / 2 + iconIndex * 20 + getIconWidth(GameStateAccessors.filledImage()), dlgY + dlgHeight - 13, 3);
                  }
               }
            }

            // Cancels any remaining translation and restores the full-screen clip, so the buttons
            // are drawn in screen coordinates.
            FieldReaders.translate(g, -GuardedAccess.translateX(g), -GuardedAccess.translateY(g));
            GameStateAccessors.setClip(g, 0, 0, StaticHelpers.screenWidth(), FieldReaders.screenHeight());
            if (Accessors.getSubMenu(this) != null) {
               // A sub-menu button goes in the middle position, and right and left buttons are
               // drawn as a pair.
               FieldReaders.drawButtons(g, null, Accessors.getSubMenu(this), null);
            }

            if (GameHelper.getRightMenu(this) != null) {
               FieldReaders.drawButtons(g, GameHelper.getRightMenu(this), null, GameStateAccessors.getLeftMenu(this));
            }
         }
      }
   }

   /**
    * Draws only the lines, shifted up by scrollOffset, using the scroll fonts, a white rule 6
    * pixels above the line and no 12-pixel baseline offset; no frame, title, icons or buttons are
    * drawn. The caller's translation is restored at the end.
    */
   public final void paint(Graphics2 graphics2, int scrollOffset) {
      int dlgX = EventRouter.getX(this);
      int dlgY = GameHelper.getY(this);
      int dlgWidth = Dispatch.getWidth(this);

      int cX = GuardedAccess.translateX(graphics2);
      int cY = GuardedAccess.translateY(graphics2);
      FieldReaders.translate(graphics2, 0, -scrollOffset);

      if (dlgX > 0 && dlgY > 0 || StaticHelpers.isFlagSet(Accessors.getSettings())) {
         int rowIconVal = -1;
         for (int i = 0; i < GameStateAccessors.getLines(this).length; i++) {
            if (FieldReaders.matches(GameStateAccessors.getLines(this)[i], FieldAccessors.decode(getTableValues(), 8, 2, 3033))) {
               FieldAccessors.setColor(graphics2, 0xFFFFFF);
               FieldReaders.fillRect(graphics2, dlgX + 10, GameHelper.getY(this) + FieldAccessors.getHighlightIndex(this) + i * 12 - 6, dlgWidth - 20, 1);
            } else {
               BitmapFont rowFont = Dispatch.scrollFont();
               String dynStr = GameStateAccessors.getLines(this)[i];
               int rowFontVal = 2;
               if (FieldReaders.matches(GameStateAccessors.getLines(this)[i], Dispatch.decode(getTableValues(), 10, 1, 1088))) {
                  String[] parts = Dispatch.split(GameStateAccessors.getLines(this)[i], FieldReaders.decode(getTableValues(), 11, 1, 3003), 0);
                  if (parts.length == 3) {
                     dynStr = parts[2];
                  }

                  if (parts.length == 4) {
                     dynStr = parts[3];
                     rowFontVal = GuardedAccess.parseInt(parts[2]);
                  }

                  rowIconVal = GuardedAccess.parseInt(parts[1]);
               }

               // Only font ids -1 to 2 are mapped here; other ids keep the scroll font.
               switch (rowIconVal) {
                  case -1:
                     rowFont = Dispatch.scrollFont();
                     break;
                  case 0:
                     rowFont = GameStateAccessors.scrollSmallFont();
                     break;
                  case 1:
                     rowFont = FieldAccessors.symbolFont();
                     break;
                  case 2:
                     rowFont = GameHelper.boxFont();
                     break;
               }

               if (FieldReaders.matches(GameStateAccessors.getLines(this)[i], GuardedAccess.decode(getTableValues(), 12, 1, 1091))) {
                  String[] fields = Dispatch.split(Dispatch.split(GameStateAccessors.getLines(this)[i], AudioPlayer.decode(getTableValues(), 13, 1, 1522), 0)[1], GameHelper.decode(getTableValues(), 14, 1, 2737), 1);
                  if (getCursor(this) == 0) {
                     cursor = GuardedAccess.parseInt(fields[1]);
                  } else {
                     countdown = GameHelper.currentTime();
                     if (countdown - getStartMillis() >= 1000L) {
                        startMillis = getLastTickMillis();
                        cursor = getCursor(this) - 1;
                     }
                  }

                  String label = FieldAccessors.asString(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(GuardedAccess.numberText(getCursor(this))), FieldAccessors.decode(getTableValues(), 15, 1, 904)), fields[2]));
                  GameHelper.drawText(rowFont, graphics2, label, EventRouter.getX(this) + Dispatch.getWidth(this) / 2, GameHelper.getY(this) + FieldAccessors.getHighlightIndex(this) + i * 12 - StaticHelpers.getTextOffset(this), rowFontVal);
               } else {
                  if (rowFontVal == 2) {
                     GameHelper.drawText(rowFont, graphics2, dynStr, EventRouter.getX(this) + Dispatch.getWidth(this) / 2, GameHelper.getY(this) + FieldAccessors.getHighlightIndex(this) + i * 12 - StaticHelpers.getTextOffset(this), rowFontVal);
                  }

                  if (rowFontVal == 1) {
                     GameHelper.drawText(rowFont, graphics2, dynStr, EventRouter.getX(this) + Dispatch.getWidth(this) - 5, GameHelper.getY(this) + FieldAccessors.getHighlightIndex(this) + i * 12 - StaticHelpers.getTextOffset(this), rowFontVal);
                  }
               }
            }
         }

         StaticHelpers.resetClip(graphics2);
      }

      FieldReaders.translate(graphics2, cX - GuardedAccess.translateX(graphics2), cY - GuardedAccess.translateY(graphics2));
   }

   /**
    * Handles scrolling first, then the fire key, then the right and left soft keys. Each key state
    * it uses is cleared so that the next frame does not act on it again.
    */
   public final void handleInput() {
      if (StaticHelpers.isScrollable(this)) {
         // Key 8 scrolls down and key 2 scrolls up, by one 12-pixel line each.
         if (Accessors.keyStates()[8]) {
            Accessors.keyStates()[8] = false;
            scrollBy(this, 1);
         }

         if (Accessors.keyStates()[2]) {
            Accessors.keyStates()[2] = false;
            scrollBy(this, -1);
         }

         // dragging inside the box scrolls its text
         if (EventRouter.isTouched(EventRouter.getX(this), GameHelper.getY(this), Dispatch.getWidth(this) + 2, GuardedAccess.getHeight(this))) {
            if (FieldReaders.isPointerDown()) {
               // The first frame of a press records the start y; later frames move scrollOffset by
               // how far the pointer travelled.
               if (getTouchStartY(this) == 0) {
                  touchStartY = Dispatch.pointerY();
               }

               // Moving the pointer up 10 pixels gives a delta of 10 and raises the offset by 10;
               // the start point then moves to the current y, so each frame adds only the new
               // movement.
               dragDelta = getTouchStartY(this) - Dispatch.pointerY();
               if (getDragDelta(this) != 0) {
                  scrollOffset = FieldReaders.getScrollOffset() + getDragDelta(this);
                  touchStartY = Dispatch.pointerY();
               }

               if (FieldReaders.getScrollOffset() < 0) {
                  scrollOffset = 0;
               }

               if (FieldReaders.getScrollOffset() > EventRouter.maxScroll(this)) {
                  scrollOffset = EventRouter.maxScroll(this);
               }
            } else {
               // Releasing the pointer ends the drag, so the next press starts from its own
               // position.
               touchStartY = 0;
               touchStartY = 0;
            }
         }
      }

      if (GameStateAccessors.getDialog() != null) {
         if (Dispatch.isDragging()) {
            GuardedAccess.dragScroller(GameStateAccessors.getDialog());
         }

         // Held keys repeat every frame, moving the dialog 12 pixels per frame; the position is
         // clamped to 0 going up and to the scroller's maximum going down.
         if (EventRouter.heldKeys()[2]) {
            Scroller scroller;
            (scroller = GameStateAccessors.getDialog()).offsetY = GuardedAccess.getPosition(scroller) - 12;
            if (GuardedAccess.getPosition(GameStateAccessors.getDialog()) < 0) {
               GameStateAccessors.getDialog().offsetY = 0;
            }
         }

         if (EventRouter.heldKeys()[8]) {
            Accessors.keyStates()[8] = false;
            Scroller scroller;
            (scroller = GameStateAccessors.getDialog()).offsetY = GuardedAccess.getPosition(scroller) + 12;
            if (GuardedAccess.getPosition(GameStateAccessors.getDialog()) > GuardedAccess.getMaxPosition(GameStateAccessors.getDialog())) {
               Scroller last;
               (last = GameStateAccessors.getDialog()).offsetY = GuardedAccess.getMaxPosition(last);
            }
         }
      }

      // The fire key or the OK command activates the first button present, in the order sub-menu,
      // right, left.
      if (Accessors.keyStates()[5] || GameHelper.isPressed(FieldReaders.getButton(Dispatch.okCommand()))) {
         Accessors.keyStates()[5] = false;
         GameScreen2.selectedSide = -1;
         if (Accessors.getSubMenu(this) != null) {
            GameHelper.activate(Accessors.getSubMenu(this));
         } else if (GameHelper.getRightMenu(this) != null) {
            GameHelper.activate(GameHelper.getRightMenu(this));
         } else if (GameStateAccessors.getLeftMenu(this) != null) {
            GameHelper.activate(GameStateAccessors.getLeftMenu(this));
         }
      }

      // Soft keys are ignored while the dialog is scrolling, so a drag does not also press a
      // button.
      if (GameStateAccessors.getDialog() == null || !Dispatch.isScrolling(GameStateAccessors.getDialog())) {
         // Key 12, the fire key or a tap activates the right button; key 13 or a tap activates the
         // left one. Both also clear GameScreen's pressed and released flags.
         if (GameHelper.getRightMenu(this) != null && (Accessors.keyStates()[12] || Accessors.keyStates()[5] || GameHelper.isPressed(GameHelper.getRightMenu(this)))) {
            Accessors.keyStates()[12] = false;
            Accessors.keyStates()[5] = false;
            GameScreen.pressed = false;
            GameScreen.released = false;
            GameHelper.activate(GameHelper.getRightMenu(this));
            GameScreen2.selectedSide = -1;
         }

         if (GameStateAccessors.getLeftMenu(this) != null && (Accessors.keyStates()[13] || GameHelper.isPressed(GameStateAccessors.getLeftMenu(this)))) {
            Accessors.keyStates()[13] = false;
            GameScreen.pressed = false;
            GameScreen.released = false;
            GameHelper.activate(GameStateAccessors.getLeftMenu(this));
            GameScreen2.selectedSide = -1;
         }
      }
   }

   // single-line prompt with a scroller, shown above the buttons
   public static void openDialog(String text, Unit unit) {
      String[] pages = new String[1];
      pages[0] = text;
      // The host is deactivated only when the unit's type is not 5.
      if (StaticHelpers.getType(unit) != 5 && GuardedAccess.isActive(FieldReaders.getHost())) {
         FieldReaders.getHost().active = false;
      }

      Unit2.modalOpen = true;
      // A duration of 100000 updates keeps the prompt open until an event closes it; it uses the
      // same raised placement, state 5, that update applies when buttons are shown.
      pendingMenu = GuardedAccess.createMenu(pages[0], 100000, unit);
      pendingMenu.state = 5;
      Accessors.getPendingMenu().x = StaticHelpers.screenWidth() / 2 - Dispatch.getWidth(Accessors.getPendingMenu()) / 2 - 1;
      Accessors.getPendingMenu().y = FieldReaders.screenHeight() - 20 - GuardedAccess.getHeight(Accessors.getPendingMenu());
      Accessors.getPendingMenu().selectedIndex = 0;
      Accessors.getPendingMenu().itemLabels = pages;
      dialog = new Scroller();
      int lineCount = GameStateAccessors.getLines(Accessors.getPendingMenu()).length;
      // The scroller gets one 12-pixel row per line and spans the box's width plus 2, from the top
      // of the text down to 25 pixels above the bottom.
      Dispatch.setupScroller(GameStateAccessors.getDialog(), lineCount, 12, EventRouter.getX(Accessors.getPendingMenu()), GameHelper.getY(Accessors.getPendingMenu()) - StaticHelpers.getTextOffset(Accessors.getPendingMenu()) + 12, Dispatch.getWidth(Accessors.getPendingMenu()) + 2, GuardedAccess.getHeight(Accessors.getPendingMenu()) - 25);
      GuardedAccess.refreshLayout();
   }

   // shows the prompt now, or keeps it until the active menu closes
   public static void queueMessage(String message, Unit unit) {
      // While a paged menu is open the message waits; the closing branch of event 8000 shows it.
      pendingMessage = message;
      if (GameStateAccessors.getActiveMenu() == null) {
         GameHelper.showPrompt(getPendingMessage());
         pendingMessage = null;
      }
   }

   public static void showMessage(String message) {
      // Posts with mode 0; the alerts raised by the factories use mode 1.
      GameHelper.postMessage(FieldReaders.getHost(), message, 0);
   }

   /**
    * Sizes the box from the screen and the text, wraps the text, registers the box as the active
    * widget, and resets the shared timers.
    */
   public static MenuScreen createMenu(String text, int duration, Unit callback) {
      StaticHelpers.prepareDialog();
      timerValue = 10;
      MenuScreen menu = new MenuScreen();
      // On a 240-pixel screen with no side panel the width is 210, capped at 320; text shorter
      // than 10 gives 64, and a 128-pixel screen forces 128, which overrides both.
      menu.width = StaticHelpers.screenWidth() - 30;
      int panelWidth;
      if (GameStateAccessors.isShown(Dispatch.sidePanel())) {
         panelWidth = FieldReaders.panelWidth(Dispatch.sidePanel());
      } else {
         panelWidth = 0;
      }

      menu.width -= panelWidth;
      if (Dispatch.getWidth(menu) > 320) {
         menu.width = 320;
      }

      if (StaticHelpers.textLength(text) < 10) {
         menu.width = 64;
      }

      if (StaticHelpers.screenWidth() == 128) {
         menu.width = 128;
      }

      menu.lines = GameStateAccessors.wrapText(GuardedAccess.menuFont(), text, Dispatch.getWidth(menu) - 10);
      menu.duration = duration;
      menu.callback = callback;
      Unit2.activeWidget = menu;
      // highlightIndex is still 0 here, so the height is 25 + 12 per line: 3 lines give 61, capped
      // at screen height minus 80.
      menu.height = 15 - FieldAccessors.getHighlightIndex(menu) + GameStateAccessors.getLines(menu).length * 12 + 10;
      if (GuardedAccess.getHeight(menu) > FieldReaders.screenHeight() - 80) {
         menu.height = FieldReaders.screenHeight() - 80;
      }

      StaticHelpers.addWidget(Dispatch.widgetList(), menu);

      showingAlert = false;
      // A type 5 callback marks the box as an alert and posts the alert text to the host.
      if (callback != null && StaticHelpers.getType(callback) == 5) {
         showingAlert = true;
         GameHelper.postMessage(FieldReaders.getHost(), Accessors.alertText(), 1);
      }

      // Both timestamps start at the current time, so countdown lines begin a full second before
      // their first tick.
      startMillis = countdown = GameHelper.currentTime();
      return menu;
   }

   // like createMenu, with a fixed long duration and a lifetime shown at the bottom
   public static MenuScreen createPanel(String text, Unit callback) {
      StaticHelpers.prepareDialog();
      timerValue = 10;
      MenuScreen menu = new MenuScreen();
      menu.width = StaticHelpers.screenWidth() - 30;
      int panelWidth;
      if (GameStateAccessors.isShown(Dispatch.sidePanel())) {
         panelWidth = FieldReaders.panelWidth(Dispatch.sidePanel());
      } else {
         panelWidth = 0;
      }

      menu.width -= panelWidth;
      if (Dispatch.getWidth(menu) > 320) {
         menu.width = 320;
      }

      if (StaticHelpers.textLength(text) < 10) {
         menu.width = 64;
      }

      if (StaticHelpers.screenWidth() == 128) {
         menu.width = 128;
      }

      menu.lines = GameStateAccessors.wrapText(GuardedAccess.menuFont(), text, Dispatch.getWidth(menu) - 10);
      // A fixed duration of 100000 and a lifetime of 5820 are set; unlike createMenu, the
      // callback's type is read without a null check.
      menu.duration = 100000;
      menu.callback = callback;
      menu.lifetime = 5820;
      Unit2.activeWidget = menu;
      menu.height = 15 - FieldAccessors.getHighlightIndex(menu) + GameStateAccessors.getLines(menu).length * 12 + 10;
      if (GuardedAccess.getHeight(menu) > FieldReaders.screenHeight() - 80) {
         menu.height = FieldReaders.screenHeight() - 80;
      }

      StaticHelpers.addWidget(Dispatch.widgetList(), menu);

      showingAlert = false;
      if (StaticHelpers.getType(callback) == 5) {
         showingAlert = true;
         GameHelper.postMessage(FieldReaders.getHost(), Accessors.alertText(), 1);
      }

      // The extra 15 pixels, added after the cap, make room for the lifetime number drawn near the
      // bottom edge.
      menu.height = GuardedAccess.getHeight(menu) + 15;
      startMillis = countdown = GameHelper.currentTime();
      return menu;
   }

   /**
    * Puts every static except labelOwner back to its default; tableValues becomes null until
    * cinitclone fills it again.
    */
   public static void clears() {
      countdown = 0L;
      startMillis = 0L;
      pendingMessage = null;
      showingAlert = false;
      timerValue = 0;
      activeMenu = null;
      pendingMenu = null;
      dialog = null;
      speedLevel = 0;
      tableValues = null;
      scrollOffset = 0;
   }

   // the getters below return their value only while the guard check passes

   private static int getDragDelta(MenuScreen menu) {
      return GameHelper.hashGuard() > 0 ? 0 : menu.dragDelta;
   }

   /**
    * Moves the shared offset by 12 pixels per line and clamps it: at offset 24, one line up gives
    * 12; with a maximum of 30, one line down gives 36, which is cut to 30.
    */
   private static void scrollBy(MenuScreen menu, int lines) {
      if (AudioPlayer.hashGuard() >= 0) {
         scrollOffset = FieldReaders.getScrollOffset() + lines * 12;
         if (scrollOffset < 0) {
            scrollOffset = 0;
         }

         if (FieldReaders.getScrollOffset() > EventRouter.maxScroll(menu)) {
            scrollOffset = EventRouter.maxScroll(menu);
         }
      }
   }

   /**
    * Yields timerValue only while AudioPlayer.hashGuard() is positive, and 0 otherwise.
    */
   private static int getCountdown() {
      int value;
      if (AudioPlayer.hashGuard() > 0) {
         value = timerValue;
      } else {
         value = 0;
      }

      return value;
   }

   private static int getCursor(MenuScreen menu) {
      return GameHelper.hashGuard() > 0 ? 0 : menu.cursor;
   }

   private static long getStartMillis() {
      return GameHelper.hashGuard() < 0 ? startMillis : 0L;
   }

   private static String[] getItemLabels(MenuScreen menu) {
      return Dispatch.hashGuard() > 0 ? menu.itemLabels : null;
   }

   private static int getIconWidth(Object image) {
      return StaticHelpers.hashGuard() < 0 ? Graphics2.getScaledWidth((Image) image) : 0;
   }

   private static int getRemainingCount(MenuScreen menu) {
      return FieldAccessors.hashGuard() > 0 ? menu.remainingCount : 0;
   }

   private static Image getIcon(MenuScreen menu) {
      return StaticHelpers.hashGuard() <= 0 ? menu.icon : null;
   }

   private static short[] getTableValues() {
      return Dispatch.hashGuard() >= 0 ? tableValues : null;
   }

   private static int getFirstRowCount(MenuScreen menu) {
      return FieldAccessors.hashGuard() > 0 ? menu.firstRowCount : 0;
   }

   private static int getTouchStartY(MenuScreen menu) {
      return Dispatch.hashGuard() >= 0 ? menu.touchStartY : 0;
   }

   private static boolean isShowingAlert() {
      return FieldReaders.hashGuard() < 0 ? showingAlert : false;
   }

   private static int getLifetime(MenuScreen menu) {
      return GameHelper.hashGuard() < 0 ? menu.lifetime : 0;
   }

   private static String getPendingMessage() {
      return GuardedAccess.hashGuard() >= 0 ? pendingMessage : null;
   }

   /**
    * Every caller passes anchor 3, the same value the draw call uses.
    */
   private static void drawIcon(Graphics2 g, Object image, int x, int y, int anchor) {
      if (Accessors.hashGuard() < 0) {
         g.drawImage((Image) image, x, y, 3);
      }
   }

   /**
    * Gives back the time just read in paint, which becomes the new startMillis after a tick.
    */
   private static long getLastTickMillis() {
      return StaticHelpers.hashGuard() < 0 ? countdown : 0L;
   }
}
