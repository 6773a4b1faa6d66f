/*
 * A single-line text entry widget for a MIDP game. It keeps the real text, a caret index and a
 * horizontal scroll offset, and takes input in one of three ways: phone-keypad multi-tap (repeated
 * presses of a digit cycle through that key's characters), direct character codes while
 * ValueAccessors.isRunning() is true, or a native TextBox built by buildTextBox. handleKey edits
 * the text and opens a pending-key window, and update, called once per tick, counts that window
 * down, commits the pending character, blinks the caret and handles pointer presses. Every edit
 * calls composeText to rebuild the masked form used in mode 2 and refreshScroll to keep the caret
 * in view, and paint draws from these fields. The static tables are filled by cinitclone and then
 * initTables and are emptied by clears, so key handling and painting depend on that setup having
 * run.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.GameMidlet;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import lib.Display;
import lib.MIDlet;
import lib.TextBox;

/**
 * Implements ResultCallback so that the repeatTimer button, created with id 1000, can end input
 * through onEvent.
 */
public final class TextInputField implements ResultCallback {
   /**
    * The key code that steps cycleIndex through its four case modes; initTables sets it to 11.
    */
   private static int multiTapKey;
   private static Image cursorImage;
   private static Image borderImage;
   public static boolean shiftActive;
   /**
    * Index into cycleLengths that picks the length of the multi-tap window; initTables sets 2, so
    * each pending key stays open for cycleLengths[2] = 11 update ticks.
    */
   private static int repeatLimit;
   /**
    * Tick counts for the pending-key window, read only at the index given by repeatLimit.
    */
   private static int[] cycleLengths;
   /**
    * Shared by all instances and used as the caret height; each constructor call overwrites it
    * with the current line height plus 1.
    */
   private static int fontHeight;
   /**
    * Twelve key strings indexed by key - 48, covering '0'..'9' plus '*' and '#', which handleKey
    * remaps to 58 and 59; used in input mode 0.
    */
   private static String[] multiTapChars;
   /**
    * The twelve key strings used instead of multiTapChars in input modes 2 and 3.
    */
   private static String[] symbolChars;
   /**
    * Read only as the source array for the decode calls that produce every string this class
    * builds from the table, so it must be filled before initTables or the constructor runs.
    */
   private static short[] charWidths;
   // Ticks the caret stays drawn without blinking after it was moved.
   private int multiTapTimeout = 10;
   /**
    * 0 is multi-tap letters, 1 inserts digits directly, 2 uses symbolChars with masked display,
    * and 3 uses symbolChars unmasked; buildTextBox maps these to TextBox constraints.
    */
   private int inputMode = 0;
   /**
    * Case mode applied to multi-tap characters: 0 lower, 1 upper for one character only, 2 upper,
    * and 3 the last character of the key's string; it wraps from 3 back to 0.
    */
   private int cycleIndex = 0;
   private boolean showBorder = true;
   public int positionX;
   public int positionY;
   public int fieldWidth;
   public int fieldHeight;
   public boolean focused;
   public String label = GuardedAccess.getEmptyString();
   public boolean editable;
   public String hint = GuardedAccess.getEmptyString();
   /**
    * Button whose event id 1000 is routed back to onEvent.
    */
   public Button repeatTimer;
   /**
    * Set again on each update tick; paint draws the caret only while it is true.
    */
   public boolean active;
   /**
    * The real content; in mode 2 paint and scrolling use composedText instead, but getTextValue
    * returns this.
    */
   private String text = GuardedAccess.getEmptyString();
   /**
    * Masked copy of text used in mode 2; it is rebuilt by composeText after each edit.
    */
   private String composedText = GuardedAccess.getEmptyString();
   /**
    * The string paint and updateScrollOffset measure, copied from text or composedText according
    * to the mode.
    */
   private String visibleText = GuardedAccess.getEmptyString();
   /**
    * Insertion point, kept in the range 0..text length; the character before it is the one a
    * repeated key replaces.
    */
   private int caretIndex = 0;
   /**
    * Incremented each tick; the caret shows while blinkCounter / 5 is even, giving 5 ticks on and
    * 5 ticks off.
    */
   private int blinkCounter = 0;
   /**
    * Insertion stops once text reaches this length; setInputMode resets it to 500.
    */
   private int maxLength = 500;
   /**
    * Pixel shift applied to the text; it is zero or negative, and updateScrollOffset clamps it to
    * 0 at most.
    */
   private int scrollOffset = 0;
   // -1984 marks that no key is pending.
   private int lastKeyCode = -1984;
   /**
    * Countdown of the pending-key window; while it is positive a repeated key replaces the last
    * character and paint hides the caret.
    */
   private int repeatTicks = 0;
   /**
    * Position of the current character within the pending key's string.
    */
   private int cycleStep = 0;

   static {
      // Registers the class and then fills the static tables, so the tables exist before any
      // instance is made.
      Static.regClass(122);
      cinitclone();
   }

   public static void cinitclone() {
      // Encoded source for all strings decoded in this class; its contents are read only through
      // the decode calls with their offsets and lengths.
      charWidths = new short[]{2830, 2824, 2842, 2829, 2827, 2822, 1712, 1696, 1476, 1478, 1450, 1493, 1483, 1461, 1499,
              1480, 1477, 1486, 1479, 1474, 1475, 1488, 1472, 1473, 1494, 1495, 1492, 1489, 1487, 1484, 1428, 1481,
              1487, 1460, 1484, 1472, 1425, 1431, 1457, 1463, 1489, 1485, 1477, 1499, 2513, 2514, 2515, 2434, 2385,
              2384, 5907, 2387, 5905, 2386, 5909, 5911, 5913, 5915, 5917, 2227, 5919, 5889, 5891, 5893, 5895, 2434,
              1742, 1743, 1740, 1689, 1979, 1603, 1602, 6161, 6167, 6163, 1600, 6165, 6251, 6249, 6255, 6253, 1689,
              653, 642, 643, 734, 519, 518, 7203, 963, 7201, 734, 567, 566, 561, 616, 1069, 1070, 1071, 1142, 1203,
              1202, 6799, 1205, 6797, 1204, 6801, 6803, 6805, 6807, 6809, 1505, 6811, 6813, 6815, 6817, 6819, 1142,
              2362, 2363, 2360, 2361, 2429, 3150, 3151, 3148, 3074, 3264, 3267, 4829, 3411, 4831, 3466, 4819, 4817,
              4823, 4821, 4811, 3074, 1741, 1730, 1731, 1728, 1667, 1607, 6217, 6221, 6211, 6223, 1667, 932, 2038,
              607, 2143, 2806, 2805, 2804, 2725, 756, 757, 758, 675, 785, 798, 799, 834, 816, 817, 822, 879, 576, 579,
              578, 539, 299, 298, 297, 296, 364, 2245, 2244, 2247, 2185, 701, 690, 691, 688, 755, 1934, 2785, 1019,
              1016, 1017, 929, 898, 899, 604, 607, 606, 1285, 1286, 1287, 1258, 1192, 1188, 1196, 1195, 1164, 1192,
              1188, 1186, 1184, 1258, 1192, 1212, 1169, 1184, 1213, 1201, 1200, 1207, 1184, 1271, 1185, 1184, 1207,
              1259, 1205, 1195, 1186, 1021, 959, 947, 955, 956, 923, 959, 947, 949, 951, 1021, 959, 939, 902, 951,
              938, 934, 935, 928, 951, 992, 950, 934, 948, 1020, 930, 956, 949, 3258, 839, 833, 851, 836, 834, 847};
      StaticFieldAccessors.initModule(61);
      // initTables reads charWidths, so it can only run after the assignment above, and here it
      // runs only when gateState() is positive.
      if (GameAccessors.gateState() > 0) {
         initTables();
      }

   }

   /**
    * The constructor sets the shared fontHeight, creates the timer button whose id 1000 onEvent
    * handles, and switches shiftActive on when the stored flag read under a decoded key equals 1.
    */
   public TextInputField() {
      this.active = true;
      this.text = GuardedAccess.getEmptyString();
      fontHeight = ValueAccessors.lineHeight(ValueAccessors.getRightAlign()) + 1;
      this.repeatTimer = new Button(StaticFieldAccessors.currentScreen(), this, 1000, null);
      if (GameAccessors.readFlag(ValueAccessors.xorToString(getCharWidths(), 0, 6, 2943)) == 1) {
         shiftActive = true;
      }

   }

   /**
    * Like every private static reader in this class, returns the stored value only when its gate
    * call falls in the tested range and a fallback of null or 0 otherwise; all state reads below
    * go through these readers.
    */
   private static int[] getCycleLengths() {
      return GuardedAccessors.gateCheck() <= 0 ? cycleLengths : null;
   }

   private static int getCycleStep(TextInputField field) {
      return CommandRouter.computeMask() < 0 ? field.cycleStep : 0;
   }

   private static String getComposedText(TextInputField field) {
      return GuardedAccessors.gateCheck() <= 0 ? field.composedText : null;
   }

   private static int getRepeatTicks(TextInputField field) {
      return FieldAccessor.guardHash() <= 0 ? field.repeatTicks : 0;
   }

   private static int getInputMode(TextInputField field) {
      return ValueAccessors.gateValue() >= 0 ? field.inputMode : 0;
   }

   private static String getText(TextInputField field) {
      return CommandRouter.computeMask() <= 0 ? field.text : null;
   }

   private static int getMaxLength(TextInputField field) {
      return GuardedAccess.computeKeyHash() <= 0 ? field.maxLength : 0;
   }

   private static int getMultiTapKey() {
      return ConfigAccess.getSpecialKey() <= 0 ? multiTapKey : 0;
   }

   private static int getCycleIndex(TextInputField field) {
      return GuardedAccess.computeKeyHash() <= 0 ? field.cycleIndex : 0;
   }

   private static int getLastKeyCode(TextInputField field) {
      return GuardedAccessors.gateCheck() <= 0 ? field.lastKeyCode : 0;
   }

   private static int getBlinkCounter(TextInputField field) {
      return GuardedAccessors.gateCheck() < 0 ? field.blinkCounter : 0;
   }

   private static int getMultiTapTimeout(TextInputField field) {
      return Platform.gateLevel() > 0 ? field.multiTapTimeout : 0;
   }

   private static int getCaretIndex(TextInputField field) {
      return ValueAccessors.gateValue() >= 0 ? field.caretIndex : 0;
   }

   private static int getScrollOffset(TextInputField field) {
      return StaticFieldAccessors.gateStatic() >= 0 ? field.scrollOffset : 0;
   }

   /**
    * Returns the MIDlet's Display only when guardHash() is negative and null otherwise, so
    * buildTextBox shows the box only in that case.
    */
   private static Display getDisplay(GameMidlet midlet) {
      return FieldAccessor.guardHash() >= 0 ? null : Display.getDisplay((MIDlet) midlet);
   }

   /**
    * Unlike most readers, this one returns the field only when gateCheck() is negative.
    */
   private static String getVisibleText(TextInputField field) {
      return GuardedAccessors.gateCheck() >= 0 ? null : field.visibleText;
   }

   /**
    * Passes the size to TextBox.setMaxSize and returns the size the box actually accepted.
    */
   private static int setMaxSize2(Object box, int size) {
      return GameAccessors.gateState() >= 0 ? ((TextBox)box).setMaxSize(size) : 0;
   }

   private static short[] getCharWidths() {
      return StaticFieldAccessors.gateStatic() >= 0 ? charWidths : null;
   }

   private static int getFontHeight() {
      return GuardedAccessors.gateCheck() > 0 ? 0 : fontHeight;
   }

   private static void setTextBoxString(Object box, Object value) {
      if (ValueAccessors.gateValue() > 0) {
         ((TextBox)box).setString((String)value);
      }

   }

   private static void setCommandListener2(Object target, TextBoxListener listener) {
      if (GameAccessors.gateState() >= 0) {
         ((Displayable)target).setCommandListener((CommandListener)listener);
      }

   }

   // Mode 2 masks the text, leaving the last typed character visible while it can still be cycled.
   private static void composeText(TextInputField field) {
      // In mode 2 the loop appends one decoded mask string per character of text. If a key is
      // still pending and the caret is past 0, the mask just before the caret is swapped for the
      // real character, so "abc" with the caret at 3 shows two masks followed by 'c'. The
      // substring arithmetic keeps positions aligned with text only while each mask is a single
      // character.
      if (ValueAccessors.gateValue() >= 0) {
         if (getInputMode(field) == 2) {
            field.composedText = GuardedAccess.getEmptyString();

            for(int index = 0; index < ConfigAccess.stringLength(getText(field)); ++index) {
               field.composedText = StaticFieldAccessors.bufferToString(StateAccessors.appendText(new StringBuffer(GuardedAccessors.stringOf(getComposedText(field))), CommandRouter.decodeXorChars(getCharWidths(), 259, 1, 3216)));
            }

            if (getRepeatTicks(field) > 0 && getCaretIndex(field) > 0) {
               field.composedText = StaticFieldAccessors.bufferToString(StateAccessors.appendText(FieldAccessor.appendChar(new StringBuffer(GuardedAccessors.stringOf(FieldAccessor.substring3(getComposedText(field), 0, getCaretIndex(field) - 1))), FieldAccessor.charAt2(getText(field), getCaretIndex(field) - 1)), FieldAccessor.substring3(getComposedText(field), getCaretIndex(field), ConfigAccess.stringLength(getComposedText(field)))));
            }
         }

      }
   }

   /**
    * Recomputes the scroll offset only when gateValue() is positive.
    */
   private static void refreshScroll(TextInputField field) {
      if (ValueAccessors.gateValue() > 0) {
         field.updateScrollOffset();
      }

   }

   /**
    * Fills the remaining statics from charWidths, so cinitclone must have run first. It sets a
    * window of cycleLengths[2] = 11 ticks and multiTapKey = 11, builds the two 12-entry key
    * tables, and loads the two frame images. It zeroes fontHeight, which the next constructor call
    * sets again.
    */
   public static void initTables() {
      repeatLimit = 2;
      cycleLengths = new int[]{18, 14, 11, 9, 6, 4, 2};
      fontHeight = 0;
      multiTapChars = new String[]{GameAccessors.decode(getCharWidths(), 6, 2, 1680), FieldAccessor.decode(getCharWidths(), 8, 36, 1514), CommandRouter.decodeXorChars(getCharWidths(), 44, 22, 2480), CommandRouter.decodeXorChars(getCharWidths(), 66, 17, 1706), GuardedAccessors.decode(getCharWidths(), 83, 10, 746), Platform.decode(getCharWidths(), 93, 4, 605), GameAccessors.decode(getCharWidths(), 97, 22, 1088), StaticFieldAccessors.decode(getCharWidths(), 119, 5, 2378), Platform.decode(getCharWidths(), 124, 16, 3130), GuardedAccess.xorToString(getCharWidths(), 140, 11, 1722), GameAccessors.decode(getCharWidths(), 151, 1, 910), FieldAccessor.decode(getCharWidths(), 152, 1, 2005)};
      symbolChars = new String[]{GuardedAccessors.decode(getCharWidths(), 153, 1, 623), FieldAccessor.decode(getCharWidths(), 154, 1, 2158), GameAccessors.decode(getCharWidths(), 155, 4, 2711), GuardedAccess.xorToString(getCharWidths(), 159, 4, 656), GameAccessors.decode(getCharWidths(), 163, 4, 886), StaticFieldAccessors.decode(getCharWidths(), 167, 4, 858), GameAccessors.decode(getCharWidths(), 171, 4, 557), Platform.decode(getCharWidths(), 175, 5, 347), GuardedAccess.xorToString(getCharWidths(), 180, 4, 2225), GuardedAccessors.decode(getCharWidths(), 184, 5, 714), GuardedAccessors.decode(getCharWidths(), 189, 1, 1982), GuardedAccess.xorToString(getCharWidths(), 190, 1, 2769)};
      StateAccessors.decodeShorts(getCharWidths(), 191, 3, 922);
      Platform.decode(getCharWidths(), 194, 3, 992);
      FieldAccessor.decode(getCharWidths(), 197, 3, 541);
      StateAccessors.decodeShorts(getCharWidths(), 200, 3, 1332);
      multiTapKey = 11;
      cursorImage = loadImage(GameAccessors.decode(getCharWidths(), 203, 28, 1221));
      borderImage = loadImage(GuardedAccessors.decode(getCharWidths(), 231, 28, 978));
   }

   private static Image loadImage(Object path) {
      return GameAccessors.gateState() >= 0 ? ResourceLoader.loadImageSafe((String)path) : null;
   }

   private static Image getBorderImage() {
      return StaticFieldAccessors.gateStatic() >= 0 ? borderImage : null;
   }

   /**
    * Copies a 29-by-27 tile that starts at column 0 and row srcY of the image to (x, y), anchored
    * at the top left.
    */
   private static void drawFrame(Graphics2 graphics, Object image, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int x, int y, int anchor) {
      if (CommandRouter.computeMask() <= 0) {
         graphics.drawRegion((Image)image, 0, srcY, 29, 27, 0, x, y, 0);
      }

   }

   /**
    * Drops every static table and image; before the widget is used again, cinitclone has to refill
    * charWidths and then initTables the rest.
    */
   public static void clears() {
      multiTapKey = 0;
      cursorImage = null;
      borderImage = null;
      shiftActive = false;
      repeatLimit = 0;
      cycleLengths = null;
      fontHeight = 0;
      multiTapChars = null;
      symbolChars = null;
      charWidths = null;
   }

   private static void addCommandTo(Object target, Object command) {
      if (StaticFieldAccessors.gateStatic() >= 0) {
         ((Displayable)target).addCommand((Command)command);
      }

   }

   /**
    * Key code 432 is inserted as 'w'; every other code is inserted as the character with that
    * value.
    */
   private static void insertChar(TextInputField field, int key) {
      if (GameAccessors.gateState() >= 0) {
         int ch = key;
         if (key == 432) {
            ch = 119;
         }

         // Modes 2 and 3 only take letters and digits.
         if ((getInputMode(field) != 2 && getInputMode(field) != 3 || ch >= 48 && ch <= 57 || ch >= 65 && ch <= 90 || ch >= 97 && ch <= 122) && ConfigAccess.stringLength(getText(field)) < getMaxLength(field)) {
            // Builds text[0..caret) + ch + text[caret..] and advances the caret by one; for
            // example "ac" with the caret at 1 and 'b' gives "abc" with the caret at 2. If the
            // field is full or the mode rejects the character, nothing changes.
            String head;
            String result = head = StaticFieldAccessors.bufferToString(FieldAccessor.appendChar(new StringBuffer(GuardedAccessors.stringOf(FieldAccessor.substring3(getText(field), 0, getCaretIndex(field)))), (char)ch));
            if (getCaretIndex(field) < ConfigAccess.stringLength(getText(field))) {
               result = StaticFieldAccessors.bufferToString(StateAccessors.appendText(new StringBuffer(GuardedAccessors.stringOf(head)), FieldAccessor.substring3(getText(field), getCaretIndex(field), ConfigAccess.stringLength(getText(field)))));
            }

            field.text = result;
            field.caretIndex = getCaretIndex(field) + 1;
            composeText(field);
            refreshScroll(field);
         }
      }

   }

   /**
    * Opens a native full-screen editor for the same text. The box gets OK (type 4) and
    * CANCEL-typed (3) commands, and a TextBoxListener that holds both this field and the box.
    */
   public final void buildTextBox() {
      TextBox box = new TextBox(ConfigAccess.logMessage(this), GuardedAccess.getEmptyString(), getMaxLength(this), 0);
      addCommandTo(box, new Command(StaticFieldAccessors.okLabel(), 4, 0));
      addCommandTo(box, new Command(GuardedAccessors.backLabel(), 3, 0));
      setCommandListener2(box, new TextBoxListener(this, box));

      try {
         // The values match the MIDP TextField constants PASSWORD (65536), NUMERIC (2) and ANY
         // (0). If setting them throws, the trace is printed and the box is still filled and
         // shown.
         if (getInputMode(this) == 2) {
            setInputConstraints(box, 65536);
         } else if (getInputMode(this) == 1) {
            setInputConstraints(box, 2);
         } else {
            setInputConstraints(box, 0);
         }
      } catch (Exception e) {
         GuardedAccess.printTrace(e);
      }

      // The text is set only after the constraints, so that changing constraints cannot clear
      // content that was already placed in the box.
      setTextBoxString(box, getText(this));
      setMaxSize2(box, getMaxLength(this));
      setDisplayable2(getDisplay(FieldAccessor.getMidlet()), box);
   }

   private static void setDisplayable2(Object display, Object displayable) {
      if (Platform.gateLevel() >= 0) {
         ((Display)display).setCurrent((Displayable)displayable);
      }

   }

   /**
    * Applies the constraints only when getSpecialKey() is negative.
    */
   private static void setInputConstraints(Object box, int constraints) {
      if (ConfigAccess.getSpecialKey() < 0) {
         ((TextBox)box).setConstraints(constraints);
      }

   }

   @Override
   public final void onEvent(int eventId, Object data) {
      // Event 1000 comes from repeatTimer; every other id is ignored.
      switch(eventId) {
      case 1000:
         StaticFieldAccessors.finishInput(this);
         return;
      default:
      }
   }

   public final void paint(Graphics2 graphics) {
      boolean borderVisible;
      if (FieldAccessor.guardHash() <= 0) {
         borderVisible = this.showBorder;
      } else {
         borderVisible = false;
      }

      // Optional backdrop over the area given by getCounter() and getViewHeight(), drawn before
      // the field itself.
      if (borderVisible) {
         StateAccessors.drawRegion(graphics, 0, 0, ConfigAccess.getCounter(), FieldAccessor.getViewHeight());
      }

      // This result picks both the frame tile rows and the placeholder font, and it also decides
      // below whether the caret and clear icon are drawn.
      boolean selected = GuardedAccess.isBlank(this);
      if (getInputMode(this) == 2) {
         this.visibleText = getComposedText(this);
      } else {
         this.visibleText = getText(this);
      }

      int left = GuardedAccessors.getLeft(this);
      int top = StaticFieldAccessors.getTop(this) - 1;
      int width = GuardedAccessors.getWidth(this);
      int height = ValueAccessors.getHeight(this);
      // The text starts 6 px inside the left edge and is shifted by the (non-positive) scroll
      // offset; textY centres one line vertically.
      int textX = getScrollOffset(this) + 6 + GuardedAccessors.getLeft(this);
      int textY = StaticFieldAccessors.getTop(this) + (ValueAccessors.getHeight(this) - ValueAccessors.lineHeight(ValueAccessors.getRightAlign())) / 2;
      String shown = getVisibleText(this);
      String placeholder = ConfigAccess.logMessage(this);
      StaticFieldAccessors.setColor(graphics, 0);
      if (selected) {
         // Three-slice frame using rows 81/108/135 when selected and 0/27/54 otherwise: a left
         // cap, a right cap, one middle tile just before the right cap, and (width - 58) / 29
         // tiles from left + 29. For width 130 that gives 2 tiles at 29 and 58, the extra tile at
         // 72 and the cap at 101, which covers the whole width with overlap.
         drawFrame(graphics, getBorderImage(), 0, 81, 29, 27, 0, left, top, 0);
         drawFrame(graphics, getBorderImage(), 0, 135, 29, 27, 0, left + width - 29, top, 0);
         drawFrame(graphics, getBorderImage(), 0, 108, 29, 27, 0, left + width - 58, top, 0);

         for(int segment = 0; segment < (width - 58) / 29; ++segment) {
            drawFrame(graphics, getBorderImage(), 0, 108, 29, 27, 0, left + 29 + segment * 29, top, 0);
         }
      } else {
         drawFrame(graphics, getBorderImage(), 0, 0, 29, 27, 0, left, top, 0);
         drawFrame(graphics, getBorderImage(), 0, 54, 29, 27, 0, left + width - 29, top, 0);
         drawFrame(graphics, getBorderImage(), 0, 27, 29, 27, 0, left + width - 58, top, 0);

         for(int segment = 0; segment < (width - 58) / 29; ++segment) {
            drawFrame(graphics, getBorderImage(), 0, 27, 29, 27, 0, left + 29 + segment * 29, top, 0);
         }
      }

      StateAccessors.drawRegion(graphics, left + 3, top + 1, width - 4, height);
      // The placeholder text from logMessage(this) is drawn 2 px lower, and only when the visible
      // text is null or empty.
      if (shown != null && !StaticFieldAccessors.textEquals(shown, GuardedAccess.getEmptyString())) {
         GuardedAccessors.drawString(ValueAccessors.getRightAlign(), graphics, shown, textX, textY, 0);
      } else if (placeholder != null) {
         if (selected) {
            GlyphFont font;
            if (StaticFieldAccessors.gateStatic() > 0) {
               font = GlyphFont.scoreFont;
            } else {
               font = null;
            }

            GuardedAccessors.drawString(font, graphics, placeholder, textX, textY + 2, 0);
         } else {
            GlyphFont font;
            if (GuardedAccessors.gateCheck() < 0) {
               font = GlyphFont.hudFont;
            } else {
               font = null;
            }

            GuardedAccessors.drawString(font, graphics, placeholder, textX, textY + 2, 0);
         }
      }

      StaticFieldAccessors.setColor(graphics, 0);
      if (GuardedAccess.isBlank(this)) {
         boolean caretActive;
         if (StaticFieldAccessors.gateStatic() >= 0) {
            caretActive = this.active;
         } else {
            caretActive = false;
         }

         if (caretActive) {
            // The caret is hidden while a multi-tap key is pending. Otherwise it is shown steadily
            // while multiTapTimeout runs, then blinks. Its x is one pixel right of the text start
            // plus the width of the visible text before the caret.
            if (getRepeatTicks(this) == 0 && (getMultiTapTimeout(this) > 0 || getBlinkCounter(this) / 5 % 2 == 0)) {
               StaticFieldAccessors.setColor(graphics, 7999781);
               FieldAccessor.fillRect(graphics, getScrollOffset(this) + 7 + GuardedAccessors.getLeft(this) + GuardedAccessors.stringWidth(ValueAccessors.getRightAlign(), FieldAccessor.substring3(getVisibleText(this), 0, getCaretIndex(this))) - 1, StaticFieldAccessors.getTop(this) + (ValueAccessors.getHeight(this) - getFontHeight()) / 2 + 1, 1, getFontHeight());
            }

            ConfigAccess.sendBc(graphics);
            // The clear icon is centred (anchor 3, HCENTER|VCENTER) 13 px inside the right edge,
            // inside the 40 px strip that update treats as a clear press.
            if (getText(this) != null && ConfigAccess.stringLength(getText(this)) > 0 && GameAccessors.isPointerSupported() && selected) {
               Image clearIcon;
               if (FieldAccessor.guardHash() < 0) {
                  clearIcon = cursorImage;
               } else {
                  clearIcon = null;
               }

               int iconX = GuardedAccessors.getLeft(this) + GuardedAccessors.getWidth(this) - 13;
               int iconY = StaticFieldAccessors.getTop(this) + ValueAccessors.getHeight(this) / 2 + 1;
               if (GuardedAccess.computeKeyHash() <= 0) {
                  graphics.drawImage(clearIcon, iconX, iconY, 3);
               }
            }
         }
      }
   }

   /**
    * Replaces the text and puts the caret at its end, dropping any pending key; a null value is
    * ignored. composeText runs with repeatTicks already 0, so no character is left unmasked, and
    * the caret position it reads does not matter.
    */
   public final void setText(String value) {
      if (value == null) {
         return;
      } else {
         this.lastKeyCode = -1984;
         this.repeatTicks = 0;
         this.cycleStep = 0;
         this.text = value;
         this.visibleText = value;
         composeText(this);
         this.caretIndex = ConfigAccess.stringLength(value);
         refreshScroll(this);
      }
   }

   /**
    * Keys 8, -8 and 204 end input. Letters 65..122 arriving while ValueAccessors.isRunning() is
    * false switch shiftActive on and show a decoded message. Then the running-mode, case-cycle,
    * digit and caret branches follow.
    */
   public final boolean handleKey(int key) {
      boolean handled;
      if (key != 8 && key != -8 && key != 204) {
         if (key >= 65 && key <= 122 && !ValueAccessors.isRunning()) {
            shiftActive = true;
            GuardedAccess.showMessage(Platform.decode(getCharWidths(), 260, 6, 822), 1);
         }

         if (ValueAccessors.isRunning()) {
            // The first '-' opens an 11-tick window and is inserted through insertChar below; for
            // example "ab-" with the caret at 3 becomes "ab_" on a second press.
            if (key == 45) {
               // A second '-' within the window replaces the character before the caret with '_'.
               // The text after the caret is kept, and the pending key is then cleared.
               if (key == getLastKeyCode(this) && getRepeatTicks(this) > 0) {
                  this.text = StaticFieldAccessors.bufferToString(StateAccessors.appendText(FieldAccessor.appendChar(new StringBuffer(GuardedAccessors.stringOf(FieldAccessor.substring3(getText(this), 0, getCaretIndex(this) - 1))), '_'), FieldAccessor.substring3(getText(this), getCaretIndex(this), ConfigAccess.stringLength(getText(this)))));
                  this.visibleText = getText(this);
                  composeText(this);
                  refreshScroll(this);
                  this.lastKeyCode = -1984;
                  return false;
               }

               this.lastKeyCode = 45;
               this.repeatTicks = getCycleLengths()[getRepeatLimit()];
            } else {
               this.lastKeyCode = -1984;
            }

            // In running mode every printable code from 32 up is inserted directly and no
            // multi-tap takes place.
            if (key >= 32) {
               insertChar(this, key);
               return false;
            }
         }

         // The case key sets repeatTicks to 1 and records itself as the pending key, so the next
         // update ends the window without dropping mode 1; the following letter is then typed in
         // upper case.
         if (key == getMultiTapKey()) {
            this.cycleIndex = getCycleIndex(this) + 1;
            if (getCycleIndex(this) > 3) {
               this.cycleIndex = 0;
            }

            this.repeatTicks = 1;
            this.lastKeyCode = key;
            handled = false;
         } else {
            // '*' and '#' are remapped to 58 and 59 so they index entries 10 and 11 of the key
            // tables.
            if (key == 42) {
               key = 58;
            }

            if (key == 35) {
               key = 59;
            }

            if (key >= 48 && key <= 59) {
               // Mode 1 inserts the digit itself with a one-tick window, and any other mode
               // outside 0, 2 and 3 ignores digit keys.
               if (getInputMode(this) != 0 && getInputMode(this) != 2 && getInputMode(this) != 3) {
                  if (getInputMode(this) == 1) {
                     insertChar(this, key);
                     this.repeatTicks = 1;
                  }
               } else {
                  String[] keyChars;
                  if (getInputMode(this) != 2 && getInputMode(this) != 3) {
                     if (StaticFieldAccessors.gateStatic() > 0) {
                        keyChars = multiTapChars;
                     } else {
                        keyChars = null;
                     }
                  } else if (Platform.gateLevel() >= 0) {
                     keyChars = symbolChars;
                  } else {
                     keyChars = null;
                  }

                  // lastKeyCode is reset to -1984 when the window expires in update, so the same
                  // key pressed after the window starts a new character instead of cycling.
                  if (key == getLastKeyCode(this)) {
                     // Same key again: replace the previous character with the next one on that key.
                     this.cycleStep = (getCycleStep(this) + 1) % ConfigAccess.stringLength(keyChars[key - 48]);
                     char base = FieldAccessor.charAt2(keyChars[key - 48], getCycleStep(this));
                     char typed;
                     if (getCycleIndex(this) == 0) {
                        typed = GameAccessors.toLower(base);
                     } else if (getCycleIndex(this) == 1) {
                        typed = GuardedAccess.toUpper(base);
                     } else if (getCycleIndex(this) == 2) {
                        typed = GuardedAccess.toUpper(base);
                     } else {
                        typed = FieldAccessor.charAt2(keyChars[key - 48], ConfigAccess.stringLength(keyChars[key - 48]) - 1);
                     }

                     String head;
                     String result = head = StaticFieldAccessors.bufferToString(FieldAccessor.appendChar(new StringBuffer(GuardedAccessors.stringOf(FieldAccessor.substring3(getText(this), 0, getCaretIndex(this) - 1))), typed));
                     if (getCaretIndex(this) < ConfigAccess.stringLength(getText(this))) {
                        result = StaticFieldAccessors.bufferToString(StateAccessors.appendText(new StringBuffer(GuardedAccessors.stringOf(head)), FieldAccessor.substring3(getText(this), getCaretIndex(this), ConfigAccess.stringLength(getText(this)))));
                     }

                     this.text = result;
                     // Each cycling press restarts the full window.
                     this.repeatTicks = getCycleLengths()[getRepeatLimit()];
                     composeText(this);
                  } else if (ConfigAccess.stringLength(getText(this)) < getMaxLength(this)) {
                     // A new key pressed while the previous one is still pending ends the one-shot
                     // upper case, so only one capital is typed.
                     if (getCycleIndex(this) == 1 && getLastKeyCode(this) != -1984) {
                        this.cycleIndex = 0;
                     }

                     this.cycleStep = 0;
                     char base = FieldAccessor.charAt2(keyChars[key - 48], getCycleStep(this));
                     char typed;
                     if (getCycleIndex(this) == 0) {
                        typed = GameAccessors.toLower(base);
                     } else if (getCycleIndex(this) == 1) {
                        typed = GuardedAccess.toUpper(base);
                     } else if (getCycleIndex(this) == 2) {
                        typed = GuardedAccess.toUpper(base);
                     } else {
                        typed = FieldAccessor.charAt2(keyChars[key - 48], ConfigAccess.stringLength(keyChars[key - 48]) - 1);
                     }

                     String head;
                     // A new character is inserted at the caret using step 0, and the caret then
                     // moves past it.
                     String result = head = StaticFieldAccessors.bufferToString(FieldAccessor.appendChar(new StringBuffer(GuardedAccessors.stringOf(FieldAccessor.substring3(getText(this), 0, getCaretIndex(this)))), typed));
                     if (getCaretIndex(this) < ConfigAccess.stringLength(getText(this))) {
                        result = StaticFieldAccessors.bufferToString(StateAccessors.appendText(new StringBuffer(GuardedAccessors.stringOf(head)), FieldAccessor.substring3(getText(this), getCaretIndex(this), ConfigAccess.stringLength(getText(this)))));
                     }

                     this.text = result;
                     this.repeatTicks = getCycleLengths()[getRepeatLimit()];
                     this.caretIndex = getCaretIndex(this) + 1;
                     composeText(this);
                     refreshScroll(this);
                  } else {
                     // When the field is full, the pending key is cleared and the key is reported
                     // as handled without changing the text.
                     this.lastKeyCode = -1984;
                     return true;
                  }

                  this.lastKeyCode = key;
               }
            } else {
               this.cycleStep = 0;
               this.lastKeyCode = -1984;
               // Key 14 moves the caret left and key 15 moves it right, each restarting
               // multiTapTimeout so the caret shows steadily. At either end the key falls through
               // and is reported as handled.
               if (key == 14) {
                  if (getCaretIndex(this) > 0) {
                     this.caretIndex = getCaretIndex(this) - 1;
                     refreshScroll(this);
                     this.multiTapTimeout = 10;
                     return false;
                  }
               } else if (key == 15) {
                  if (getCaretIndex(this) < ConfigAccess.stringLength(getText(this))) {
                     this.caretIndex = getCaretIndex(this) + 1;
                     refreshScroll(this);
                     this.multiTapTimeout = 10;
                     return false;
                  }
               } else {
                  // Key 19 ends input; any other key is only remembered as lastKeyCode.
                  if (key == 19) {
                     StaticFieldAccessors.finishInput(this);
                     return false;
                  }

                  this.lastKeyCode = key;
               }
            }

            handled = true;
         }
      } else {
         StaticFieldAccessors.finishInput(this);
         handled = true;
      }

      return handled;
   }

   /**
    * Removes the character before the caret and clears any pending key; with the caret at 0 or an
    * empty text it does nothing.
    */
   public final void deleteChar() {
      if (getCaretIndex(this) > 0 && ConfigAccess.stringLength(getText(this)) > 0) {
         this.text = StaticFieldAccessors.bufferToString(StateAccessors.appendText(new StringBuffer(GuardedAccessors.stringOf(FieldAccessor.substring3(getText(this), 0, getCaretIndex(this) - 1))), FieldAccessor.substring3(getText(this), getCaretIndex(this), ConfigAccess.stringLength(getText(this)))));
         this.caretIndex = getCaretIndex(this) - 1;
         this.lastKeyCode = -1984;
         this.repeatTicks = 0;
         this.cycleStep = 0;
         refreshScroll(this);
         composeText(this);
      }
   }

   private static int getRepeatLimit() {
      return Platform.gateLevel() > 0 ? repeatLimit : 0;
   }

   /**
    * Keeps the caret's x, which is scrollOffset plus the width of the visible text before the
    * caret, inside the field. For width 120, a prefix 150 px wide and offset 0, the caret at 150
    * is at least 98, so the offset becomes 120 - 10 - 150 - 12 = -52 and the caret lands at 98.
    */
   private void updateScrollOffset() {
      if (getInputMode(this) == 2) {
         this.visibleText = getComposedText(this);
      } else {
         this.visibleText = getText(this);
      }

      // If the text is scrolled left but its end would sit before width - 19, the offset is pulled
      // back so the end of the text sits at width - 10.
      if (getScrollOffset(this) < 0 && GuardedAccessors.stringWidth(ValueAccessors.getRightAlign(), getVisibleText(this)) + getScrollOffset(this) < GuardedAccessors.getWidth(this) - 6 - 13) {
         this.scrollOffset = GuardedAccessors.getWidth(this) - 10 - GuardedAccessors.stringWidth(ValueAccessors.getRightAlign(), getVisibleText(this));
      }

      if (getScrollOffset(this) + GuardedAccessors.stringWidth(ValueAccessors.getRightAlign(), FieldAccessor.substring3(getVisibleText(this), 0, getCaretIndex(this))) <= 0) {
         // A caret at or left of 0 is moved 40 px in from the left; for example, an offset of -100
         // with a 60 px prefix becomes -60 + 40 = -20.
         this.scrollOffset = -GuardedAccessors.stringWidth(ValueAccessors.getRightAlign(), FieldAccessor.substring3(getVisibleText(this), 0, getCaretIndex(this)));
         this.scrollOffset = getScrollOffset(this) + 40;
      } else if (getScrollOffset(this) + GuardedAccessors.stringWidth(ValueAccessors.getRightAlign(), FieldAccessor.substring3(getVisibleText(this), 0, getCaretIndex(this))) >= GuardedAccessors.getWidth(this) - 22) {
         this.scrollOffset = GuardedAccessors.getWidth(this) - 10 - GuardedAccessors.stringWidth(ValueAccessors.getRightAlign(), FieldAccessor.substring3(getVisibleText(this), 0, getCaretIndex(this))) - 12;
      }

      // The text never starts right of its home position.
      if (getScrollOffset(this) > 0) {
         this.scrollOffset = 0;
      }

   }

   /**
    * Sets the length cap that insertChar and handleKey check; setInputMode resets the cap to 500,
    * so this has to be called after it.
    */
   public final void setScrollDelay(int maxLength) {
      this.maxLength = maxLength;
   }

   /**
    * Runs once per tick. It advances the blink counter, counts down the pending-key window and
    * multiTapTimeout, and handles pointer presses.
    */
   public final void update() {
      this.active = true;
      this.blinkCounter = getBlinkCounter(this) + 1;
      if (getRepeatTicks(this) > 0) {
         this.repeatTicks = getRepeatTicks(this) - 1;
         // When the window closes the pending character is committed: the step resets, one-shot
         // upper case ends unless the case key itself was pending, and composeText masks the last
         // character again.
         if (getRepeatTicks(this) == 0) {
            this.cycleStep = 0;
            if (getCycleIndex(this) == 1 && getLastKeyCode(this) != getMultiTapKey()) {
               this.cycleIndex = 0;
            }

            this.lastKeyCode = -1984;
            composeText(this);
         }
      }

      if (getMultiTapTimeout(this) > 0) {
         this.multiTapTimeout = getMultiTapTimeout(this) - 1;
      }

      if (GameAccessors.isPointerPressed()) {
         // A press on the right end clears the text; elsewhere inside the field commits it.
         if (!CommandRouter.checkBounds(GuardedAccessors.getLeft(this) + GuardedAccessors.getWidth(this) - 20, StaticFieldAccessors.getTop(this), 40, ValueAccessors.getHeight(this))) {
            if (CommandRouter.checkBounds(GuardedAccessors.getLeft(this), StaticFieldAccessors.getTop(this), GuardedAccessors.getWidth(this), ValueAccessors.getHeight(this))) {
               CommandRouter.commitChanges(this);
               return;
            }

            this.focused = false;
            return;
         }

         this.text = GuardedAccess.getEmptyString();
         this.caretIndex = 0;
         this.lastKeyCode = -1984;
         this.repeatTicks = 0;
         this.cycleStep = 0;
         refreshScroll(this);
         composeText(this);
         this.focused = true;
      }
   }

   /**
    * Also restores the 500-character cap, overriding any earlier setScrollDelay call.
    */
   public final void setInputMode(int inputMode) {
      this.inputMode = inputMode;
      this.maxLength = 500;
   }

   /**
    * Returns the real text rather than the masked form, or null when its gate check fails.
    */
   public final String getTextValue() {
      return getText(this);
   }
}
