/*
 * A single-line text field that keeps its text and caret in fields, takes keys and pointer
 * presses, and draws itself from a tiled frame image. Keys go through handleKey, which either
 * inserts characters directly when a full keyboard is present or does multi-tap entry from the
 * static character sets. In multi-tap entry a pending character stays open for repeatCount frames,
 * and update() counts that down once per frame and commits the character. Each text change is
 * passed to updateDisplayText, which rebuilds the masked copy, and then to requestScrollUpdate,
 * which moves scrollX so the caret stays visible; paintField draws the result. openTextBox hands
 * editing to a native TextBox instead. The static tables are shared by every instance, are built
 * once by the static initializer, and are released by clears().
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import lib.Display;
import lib.MIDlet;
import lib.TextBox;

import main.FieldAccessors;
import main.GameMidlet;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

/*
  Single-line text input field with several input modes.
  Supports multi-tap entry on a 12-key keypad, direct entry from a full keyboard,
  caret movement, horizontal scrolling and editing in a native TextBox.
*/
public final class TextInput implements EventHandler {

    // ======== Static configuration ========
    private static int[] keyDelays;            // multi-tap timeouts, indexed by keyIndex
    /**
     * Static, so it is shared by every instance. Each constructor sets it from the current font
     * and initKeyTables resets it to 0, so the most recent constructor call decides the caret
     * height for all fields.
     */
    private static int sizeLimit;              // caret height
    /**
     * Indexed by keyCode - 48 after handleKey remaps '*' to 58 and '#' to 59. For example, '5'
     * (53) reads index 5 and '#' (35 → 59) reads index 11.
     */
    private static String[] keyLetters;        // character sets for keys 0..9, * and #
    private static String[] keyUpperLetters;   // character sets for keys 0..9, * and # in modes 2 and 3

    // Clear icon and field background art
    private static Image indicatorImage;
    /**
     * Holds 29×27 frame tiles stacked vertically. Rows at srcY 0, 27 and 54 are drawn when the
     * field is unfocused, and rows at 81, 108 and 135 when it is focused.
     */
    private static Image buttonImage;

    /**
     * Static flag shared by all fields. The constructor sets it when a stored setting equals 1,
     * handleKey sets it (and saves 1) when a letter code arrives without a keyboard, and only
     * clears() resets it.
     */
    public static boolean textEdited;
    /**
     * Set to 2 in initKeyTables, which selects 11 frames from keyDelays as the multi-tap window.
     */
    private static int keyIndex;               // index into keyDelays
    /**
     * Compared against the raw key code before the '*' and '#' remapping. initKeyTables sets it to
     * 11.
     */
    private static int mapIndex;               // key code that cycles the shift state
    /**
     * Every string this class uses is decoded from slices of this table through getCodeTable: the
     * setting names, the key character sets, the mask character and the image paths. clears() sets
     * it to null.
     */
    private static short[] codeTable;          // encoded string data

    // ======== Instance state ========
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * Set to true by update() when the clear zone is pressed, and to false when a press lands
     * outside the field. A press elsewhere inside the field leaves it unchanged.
     */
    public boolean pointerPressed;              // true after the clear area was pressed
    public String label = Accessors.emptyString();
    public boolean changed;
    public String placeholder;
    /**
     * Created with this field as its handler and id 1000. onValue ignores every other id.
     */
    public MenuButton ticker;                   // fires event 1000 into onValue
    /**
     * update() sets this to true every frame. paintField draws the caret and the clear icon only
     * while it is true.
     */
    public boolean inputEnabled;

    // Text content
    private String text        = Accessors.emptyString(); // actual model string
    /**
     * Rebuilt by updateDisplayText only when inputMode is 2. In other modes it is not refreshed.
     */
    private String visibleText = Accessors.emptyString(); // masked string in mode 2
    /**
     * Reassigned at the start of both updateScroll and paintField, so it always follows the
     * current mode before it is measured or drawn.
     */
    private String renderText  = Accessors.emptyString(); // string that is drawn

    // Mode: 1 = numeric, 2 = masked
    private int inputMode;

    // Caret/scroll
    private int  caretPos   = 0;
    /**
     * Pixel offset added to the text's x position. updateScroll clamps it to 0 or below, so text
     * only ever scrolls left.
     */
    private int  scrollX    = 0;
    /**
     * Set to 10 on each caret move and decremented once per update. While it is above 0 the caret
     * is drawn steadily instead of blinking.
     */
    private int  blinkTimer;
    /**
     * Incremented once per update. The caret is visible when frameCounter / 5 is even, so it shows
     * for frames 0–4, hides for 5–9, and so on.
     */
    private int  frameCounter = 0;

    // Multi-tap tracking
    private int lastKey    = -1984;     // sentinel for "no key yet" or "timeout"
    private int repeatCount = 0;        // frames left until the current multi-tap character is committed
    /**
     * Wraps modulo the length of the current key's character set, so repeated taps cycle back to
     * the first character.
     */
    private int tapCycle   = 0;         // current letter index within the set
    /**
     * State 1 is a one-shot upper case that update() and handleKey return to 0 after one letter.
     * State 2 stays upper case until the shift key is pressed again.
     */
    private int shiftState;             // 0..3 cycle

    // Layout / behavior
    private int  maxLength       = 500; // max chars in field (UI + native)
    /**
     * When true, paintField first resets the clip to the whole screen before drawing.
     */
    private boolean showFrame;

    static {
        Static.regClass(122);
        // The table must be filled before initKeyTables runs, because every character set and
        // image path is decoded from it.
        cinitclone();
    }

    public static void cinitclone() {
        // Only the slices named by the decode calls in this class are read from this table.
        // Calling this method again after clears() rebuilds all the static state.
        codeTable = new short[]{2830, 2824, 2842, 2829, 2827, 2822, 1712, 1696, 1476, 1478, 1450, 1493, 1483, 1461, 1499,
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
        SafeAccess.prepare(61);
        if (GameAccessors.guard() > 0) {
            initKeyTables();
        }
    }

    /**
     * Sets per-instance defaults. The caret height it computes is written to a static field, so it
     * also changes the caret height of existing fields.
     */
    public TextInput() {
        blinkTimer = 10;
        inputMode = 0;
        shiftState = 0;
        placeholder = Accessors.emptyString();
        showFrame = true;
        inputEnabled = true;
        text       = Accessors.emptyString();
        // Caret height follows the font height (+1)
        sizeLimit  = GuardedAccess.getFontHeight(GuardedAccess.getFont()) + 1;

        // Presses on this button come back to onValue with id 1000.
        ticker = new MenuButton(SafeAccess.getScreen(), this, 1000, null);

        // A stored value of 1 turns on textEdited for all fields. Any other value leaves the flag
        // as it was.
        if (GameAccessors.getSetting(GuardedAccess.decode(getCodeTable(), 0, 6, 2943)) == 1) {
            textEdited = true;
        }
    }

    // ======== Key tables and art ========
    public static void initKeyTables() {
        // keyDelays[2] is 11, so a multi-tap character stays open for 11 update calls after each
        // tap.
        keyIndex   = 2;
        keyDelays  = new int[]{18, 14, 11, 9, 6, 4, 2};

        // Resetting to 0 here is harmless, because the static initializer runs before any
        // constructor and each constructor recomputes the value from the font height.
        sizeLimit  = 0;

        // Character sets for keys 0..9, * and #
        keyLetters  = new String[]{
            GameAccessors.decode(getCodeTable(), 6, 2, 1680),
            FieldAccessors.decode(getCodeTable(), 8, 36, 1514),
            Geometry.decode(getCodeTable(), 44, 22, 2480),
            Geometry.decode(getCodeTable(), 66, 17, 1706),
            GameAccessors2.decode(getCodeTable(), 83, 10, 746),
            Platform.decode(getCodeTable(), 93, 4, 605),
            GameAccessors.decode(getCodeTable(), 97, 22, 1088),
            SafeAccess.decode(getCodeTable(), 119, 5, 2378),
            Platform.decode(getCodeTable(), 124, 16, 3130),
            Accessors.decode(getCodeTable(), 140, 11, 1722),
            GameAccessors.decode(getCodeTable(), 151, 1, 910),
            FieldAccessors.decode(getCodeTable(), 152, 1, 2005)
        };

        // Character sets used in modes 2 and 3
        keyUpperLetters = new String[]{
            GameAccessors2.decode(getCodeTable(), 153, 1, 623),
            FieldAccessors.decode(getCodeTable(), 154, 1, 2158),
            GameAccessors.decode(getCodeTable(), 155, 4, 2711),
            Accessors.decode(getCodeTable(), 159, 4, 656),
            GameAccessors.decode(getCodeTable(), 163, 4, 886),
            SafeAccess.decode(getCodeTable(), 167, 4, 858),
            GameAccessors.decode(getCodeTable(), 171, 4, 557),
            Platform.decode(getCodeTable(), 175, 5, 347),
            Accessors.decode(getCodeTable(), 180, 4, 2225),
            GameAccessors2.decode(getCodeTable(), 184, 5, 714),
            GameAccessors2.decode(getCodeTable(), 189, 1, 1982),
            Accessors.decode(getCodeTable(), 190, 1, 2769)
        };

        // Decoded but the results are not kept
        GuardedAccessor.decode(getCodeTable(), 191, 3, 922);
        Platform.decode(getCodeTable(), 194, 3, 992);
        FieldAccessors.decode(getCodeTable(), 197, 3, 541);
        GuardedAccessor.decode(getCodeTable(), 200, 3, 1332);

        // Key code 11 cycles shiftState in handleKey.
        mapIndex     = 11;

        // Both images are loaded through getImage, which returns null when its guard check is
        // negative.
        indicatorImage  = getImage((Object) GameAccessors.decode(getCodeTable(), 203, 28, 1221));
        buttonImage     = getImage((Object) GameAccessors2.decode(getCodeTable(), 231, 28, 978));
    }

    /**
     * Like the other private accessors below, this returns the field only when its guard check
     * passes, and otherwise returns 0 or null. The condition differs from accessor to accessor.
     */
    private static int[] getKeyDelays() {
        int[] keyDelays;
        if (GameAccessors2.guard() <= 0) {
            keyDelays = TextInput.keyDelays;
        } else {
            keyDelays = null;
        }
        return keyDelays;
    }

    /**
     * Must run after text and caretPos are updated, because the readable character is taken from
     * the position just before the caret. For example, with text "abc", caret 3 and repeatCount 5,
     * the result is two mask characters followed by 'c'.
     */
    private static void updateDisplayText(TextInput x) {
        if (GuardedAccess.guard() < 0) return;
        // In masked mode every character is shown as the mask character
        if (getInputMode(x) == 2) {
            // Rebuilt from empty each time, so the mask always has exactly one character per text
            // character.
            x.visibleText = Accessors.emptyString();
            for (int digitIndex = 0; digitIndex < Display2.length(getText(x)); digitIndex++) {
                x.visibleText = SafeAccess.bufferToString(GuardedAccessor.append(new StringBuffer(GameAccessors2.valueOf(getVisibleText(x))), Geometry.decode(getCodeTable(), 259, 1, 3216)));
            }
            // The character still being entered stays readable
            if (getRepeatCount(x) > 0 && getCaretPos(x) > 0) {
                // Splices the real character at caret - 1 into the mask, leaving the characters
                // before and after it masked.
                x.visibleText = SafeAccess.bufferToString(GuardedAccessor.append(FieldAccessors.append(new StringBuffer(GameAccessors2.valueOf(FieldAccessors.substring(getVisibleText(x), 0, getCaretPos(x) - 1))), FieldAccessors.charAt(getText(x), getCaretPos(x) - 1)), FieldAccessors.substring(getVisibleText(x), getCaretPos(x), Display2.length(getVisibleText(x)))));
            }
        }
    }

    private static int getCaretPos(TextInput entity) {
        int caretPos;
        if (GuardedAccess.guard() >= 0) {
            caretPos = entity.caretPos;
        } else {
            caretPos = 0;
        }
        return caretPos;
    }

    private static int getScrollX(TextInput x) {
        int scrollX;
        if (SafeAccess.guard() >= 0) {
            scrollX = x.scrollX;
        } else {
            scrollX = 0;
        }
        return scrollX;
    }

    /**
     * Returns the MIDlet's Display only when the guard check is negative, and otherwise returns
     * null.
     */
    private static Display getDisplay(GameMidlet midlet) {
        Display display;
        if (FieldAccessors.guard() < 0) {
            display = Display.getDisplay((MIDlet) midlet);
        } else {
            display = null;
        }
        return display;
    }

    private static void setListener(Object textbox, TextBoxListener listener) {
        if (GameAccessors.guard() < 0) return;
        ((Displayable) textbox).setCommandListener((CommandListener) listener);
    }

    private static short[] getCodeTable() {
        short[] codeTable;
        if (SafeAccess.guard() >= 0) {
            codeTable = TextInput.codeTable;
        } else {
            codeTable = null;
        }
        return codeTable;
    }

    /**
     * Copies the 29×27 tile whose top edge is srcY to (drawX, drawY), with transform 0 and anchor
     * 0.
     */
    private static void drawButton(Graphics2 g, Object img, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int drawX, int drawY, int anchor) {
        if (Geometry.guard() > 0) return;
        g.drawRegion((Image) img, 0, srcY, 29, 27, 0, drawX, drawY, 0);
    }

    private static int getTapCycle(TextInput x) {
        int tapCycle;
        if (Geometry.guard() < 0) {
            tapCycle = x.tapCycle;
        } else {
            tapCycle = 0;
        }
        return tapCycle;
    }

    private static String getRenderText(TextInput x) {
        String renderText;
        if (GameAccessors2.guard() < 0) {
            renderText = x.renderText;
        } else {
            renderText = null;
        }
        return renderText;
    }

    private static int getSizeLimit() {
        int sizeLimit;
        if (GameAccessors2.guard() <= 0) {
            sizeLimit = TextInput.sizeLimit;
        } else {
            sizeLimit = 0;
        }
        return sizeLimit;
    }

    // ======== Editing: insert a character at the caret ========
    private static void appendChar(TextInput x, int c) {
        if (GameAccessors.guard() < 0) return;
        // Key code 432 is stored as character 119, which is 'w'.
        if (c == 432) {
            c = 119;
        }
        // In modes 2 and 3 only letters and digits are accepted; the text never exceeds the max length
        if ((getInputMode(x) == 2 || getInputMode(x) == 3) && (c < 48 || c > 57) && (c < 65 || c > 90) && (c < 97 || c > 122) || Display2.length(getText(x)) >= getMaxLength(x)) {
            // A rejected character leaves text, caret and display unchanged. The length check uses
            // >=, so with maxLength 500 the 501st character is refused.
            return;
        }
        // Splits the text at the caret and inserts c between the two parts. For example, "ac" with
        // caret 1 and c = 'b' gives "a" + "b" + "c" = "abc", and the caret moves to 2.
        String newText = SafeAccess.bufferToString(FieldAccessors.append(new StringBuffer(GameAccessors2.valueOf(FieldAccessors.substring(getText(x), 0, getCaretPos(x)))), (char) c));
        if (getCaretPos(x) < Display2.length(getText(x))) {
            newText = SafeAccess.bufferToString(GuardedAccessor.append(new StringBuffer(GameAccessors2.valueOf(newText)), FieldAccessors.substring(getText(x), getCaretPos(x), Display2.length(getText(x)))));
        }
        x.text = newText;
        // The caret is advanced before the display and scroll updates, because both of them read
        // the new caret position.
        x.caretPos = getCaretPos(x) + 1;
        updateDisplayText(x);
        requestScrollUpdate(x);
    }

    private static int getLastKey(TextInput x) {
        int lastKey;
        if (GameAccessors2.guard() <= 0) {
            lastKey = x.lastKey;
        } else {
            lastKey = 0;
        }
        return lastKey;
    }

    /**
     * Returns whatever setMaxSize returns, or 0 when the guard check is negative and the box is
     * left untouched.
     */
    private static int applyMaxSize(Object b, int maxSize) {
        int textbox;
        if (GameAccessors.guard() < 0) return 0;
        textbox = ((TextBox) b).setMaxSize(maxSize);
        return textbox;
    }

    // =========================
    // Core logic
    // =========================

    /** Keeps scrollX and renderText consistent with text, mode and caret position. */
    private void updateScroll() {
        // Uses the masked string in mode 2, so widths are measured on what is actually drawn.
        if (getInputMode(this) == 2) {
            renderText = getVisibleText(this);
        }
        else {
            renderText = getText(this);
        }

        // Text scrolled left although it would fit: pull it back
        if (getScrollX(this) < 0 && GameAccessors2.stringWidth(GuardedAccess.getFont(), getRenderText(this)) + getScrollX(this) < GameAccessors2.getWidth(this) - 6 - 13) {
            // Pulls the text right so its end sits 10 px inside the right edge. For example, with
            // width 200, text width 300 and scrollX -150: 150 < 181, so scrollX becomes 200 - 10 -
            // 300 = -110.
            scrollX = GameAccessors2.getWidth(this) - 10 - GameAccessors2.stringWidth(GuardedAccess.getFont(), getRenderText(this));
        }
        // Keep caret within visible region while typing
        if (getScrollX(this) + GameAccessors2.stringWidth(GuardedAccess.getFont(), FieldAccessors.substring(getRenderText(this), 0, getCaretPos(this))) <= 0) { // caret beyond left edge
            // Puts the caret 40 px inside the left edge. For example, with a caret prefix width of
            // 120 and scrollX -130: -10 ≤ 0, so scrollX becomes -120 + 40 = -80.
            scrollX = -GameAccessors2.stringWidth(GuardedAccess.getFont(), FieldAccessors.substring(getRenderText(this), 0, getCaretPos(this)));
            scrollX = getScrollX(this) + 40;
        }
        else if (getScrollX(this) + GameAccessors2.stringWidth(GuardedAccess.getFont(), FieldAccessors.substring(getRenderText(this), 0, getCaretPos(this))) >= GameAccessors2.getWidth(this) - 22) { // caret beyond right edge
            // Puts the caret 22 px before the right edge. For example, with width 200 and a prefix
            // width of 250, scrollX becomes 200 - 10 - 250 - 12 = -72, which draws the caret at
            // 178.
            scrollX = GameAccessors2.getWidth(this) - 10 - GameAccessors2.stringWidth(GuardedAccess.getFont(), FieldAccessors.substring(getRenderText(this), 0, getCaretPos(this))) - 12;
        }
        // Never allow a positive scroll offset
        if (getScrollX(this) > 0)
            scrollX = 0;
    }

    private static int getShiftState(TextInput x) {
        int shiftState;
        if (Accessors.guard() <= 0) {
            shiftState = x.shiftState;
        } else {
            shiftState = 0;
        }
        return shiftState;
    }

    private static int getFrameCounter(TextInput x) {
        int frameCounter;
        if (GameAccessors2.guard() < 0) {
            frameCounter = x.frameCounter;
        } else {
            frameCounter = 0;
        }
        return frameCounter;
    }

    /**
     * Every edit path calls this instead of updateScroll directly. Scrolling is recomputed only
     * when GuardedAccess.guard() is positive.
     */
    private static void requestScrollUpdate(TextInput x) {
        if (GuardedAccess.guard() <= 0) {
            return;
        }
        x.updateScroll();
    }

    private static int getMaxLength(TextInput x) {
        int maxLength;
        if (Accessors.guard() <= 0) {
            maxLength = x.maxLength;
        } else {
            maxLength = 0;
        }
        return maxLength;
    }

    private static void setBoxText(Object b, Object value) {
        if (GuardedAccess.guard() > 0) {
            ((TextBox) b).setString((String) value);
        }
    }

    private static void showDisplayable(Object display, Object displayable) {
        if (Platform.guard() >= 0) {
            ((Display) display).setCurrent((Displayable) displayable);
        }
    }

    private static String getVisibleText(TextInput x) {
        String visibleText;
        if (GameAccessors2.guard() <= 0) {
            visibleText = x.visibleText;
        } else {
            visibleText = null;
        }
        return visibleText;
    }

    private static int getMapIndex() {
        int mapIndex;
        if (Display2.guard() <= 0) {
            mapIndex = TextInput.mapIndex;
        } else {
            mapIndex = 0;
        }
        return mapIndex;
    }

    private static String getText(TextInput x) {
        String text;
        if (Geometry.guard() <= 0) {
            text = x.text;
        } else {
            text = null;
        }
        return text;
    }

    private static void setBoxConstraints(Object b, int constraints) {
        if (Display2.guard() < 0) {
            ((TextBox) b).setConstraints(constraints);
        }
    }

    private static Image getButtonImage() {
        Image buttonImage;
        if (SafeAccess.guard() >= 0) {
            buttonImage = TextInput.buttonImage;
        } else {
            buttonImage = null;
        }
        return buttonImage;
    }

    /**
     * handleKey treats modes 0, 2 and 3 as multi-tap and mode 1 as direct entry.
     */
    private static int getInputMode(TextInput x) {
        int inputMode;
        if (GuardedAccess.guard() >= 0) {
            inputMode = x.inputMode;
        } else {
            inputMode = 0;
        }
        return inputMode;
    }

    private static Image getImage(Object path) {
        Image image;
        if (GameAccessors.guard() >= 0) {
            image = ImageLoader.load((String) path);
        } else {
            image = null;
        }
        return image;
    }

    private static int getRepeatCount(TextInput x) {
        int repeatCount;
        if (FieldAccessors.guard() <= 0) {
            repeatCount = x.repeatCount;
        } else {
            repeatCount = 0;
        }
        return repeatCount;
    }

    private static void addCommandTo(Object displayable, Object command) {
        if (SafeAccess.guard() >= 0) {
            ((Displayable) displayable).addCommand((Command) command);
        }
    }

    /**
     * Returns the field only when Platform.guard() is positive. Otherwise it returns 0, and
     * paintField then falls back to the frameCounter blink.
     */
    private static int getBlinkTimer(TextInput x) {
        int blinkTimer;
        if (Platform.guard() > 0) {
            blinkTimer = x.blinkTimer;
        } else {
            blinkTimer = 0;
        }
        return blinkTimer;
    }

    private static int getKeyIndex() {
        int keyIndex;
        if (Platform.guard() > 0) {
            keyIndex = TextInput.keyIndex;
        } else {
            keyIndex = 0;
        }
        return keyIndex;
    }

    // ======== Open native TextBox (lcdui) ========
    public final void openTextBox() {
        // Build a system text box with limits/constraints based on mode
        TextBox textbox = new TextBox(Display2.getLabel(this), Accessors.emptyString(), getMaxLength(this), 0);
        // Command types 4 and 3 are MIDP's OK and CANCEL command types. Both commands are
        // delivered to the listener set on the next line.
        addCommandTo((Object) textbox, new Command(SafeAccess.getOkLabel(), 4, 0));
        addCommandTo((Object) textbox, new Command(GameAccessors2.getBackLabel(), 3, 0));
        // The listener is constructed with both this field and the box.
        setListener((Object) textbox, new TextBoxListener(this, textbox));
        try {
            // 65536 is MIDP's PASSWORD flag and is used for masked mode 2. 2 is NUMERIC and is
            // used for mode 1. 0 means ANY and is used for every other mode.
            if (getInputMode(this) == 2) {
                setBoxConstraints((Object) textbox, 65536);
            }
            else if (getInputMode(this) == 1) {
                setBoxConstraints((Object) textbox, 2);
            }
            else {
                setBoxConstraints((Object) textbox, 0);
            }
        }
        catch (Exception exception) {
            // A failed setConstraints call is only printed, and the box is still filled and shown.
            Accessors.printError(exception);
        }
        // The content is set after the constraints, because MIDP may clear contents that do not
        // satisfy newly set constraints.
        setBoxText((Object) textbox, getText(this));
        applyMaxSize((Object) textbox, getMaxLength(this));
        // Replaces the current screen with the box on the MIDlet's Display.
        showDisplayable(getDisplay(FieldAccessors.getMidlet()), textbox);
    }

    // ======== Event: ticker MenuButton (id 1000) ========
    @Override
    public final void onValue(int eventId, Object info) {
        if (eventId != 1000) {
            return;
        }
        // Selects the field, just as the select keys 8, -8, 204 and 19 do in handleKey.
        SafeAccess.select(this);
    }

    // ======== Paint: background, text or placeholder, caret and clear icon ========
    public final void paintField(Graphics2 g) {
        // Draws only when showFrame is true and the guard check is zero or below.
        if (FieldAccessors.guard() <= 0 ? showFrame : false) {
            GuardedAccessor.setClip(g, 0, 0, Display2.getScreenWidth(), FieldAccessors.getScreenHeight());
        }

        boolean focused = Accessors.isFocused(this);

        // Select string to render
        if (getInputMode(this) == 2) { // masked
            renderText = getVisibleText(this);
        }
        else {
            renderText = getText(this);
        }

        int ix = GameAccessors2.getX(this);
        // The frame is drawn one pixel above the field's y position.
        int iy = SafeAccess.getY(this) - 1;
        int iw = GameAccessors2.getWidth(this);
        int ih = GuardedAccess.getHeight(this);
        int textX = getScrollX(this) + 6 + GameAccessors2.getX(this);
        // Centres the font vertically. For example, a height of 27 with a font height of 15 puts
        // the text 6 px below y.
        int textY = SafeAccess.getY(this) + (GuardedAccess.getHeight(this) - GuardedAccess.getFontHeight(GuardedAccess.getFont())) / 2;

        String displayText = getRenderText(this);
        String placeholder = Display2.getLabel(this);

        SafeAccess.setColor(g, 0);

        if (focused) {
            // Draws the left cap at ix, the right cap at iw - 29 and a middle tile at iw - 58. The
            // middle tile covers the gap left by the integer division in the loop. For example, iw
            // 150 gives 3 loop tiles reaching ix+116, and the tile at ix+92 closes the gap up to
            // the right cap at ix+121.
            drawButton(g, getButtonImage(), 0, 81, 29, 27, 0, ix, iy, 0);
            drawButton(g, getButtonImage(), 0, 135, 29, 27, 0, ix + iw - 29, iy, 0);
            drawButton(g, getButtonImage(), 0, 108, 29, 27, 0, ix + iw - 58, iy, 0);
            for (int progressTicks = 0; progressTicks < (iw - 58) / 29; progressTicks++) {
                drawButton(g, getButtonImage(), 0, 108, 29, 27, 0, ix + 29 + progressTicks * 29, iy, 0);
            }
        }
        else {
            drawButton(g, getButtonImage(), 0, 0, 29, 27, 0, ix, iy, 0);
            drawButton(g, getButtonImage(), 0, 54, 29, 27, 0, ix + iw - 29, iy, 0);
            drawButton(g, getButtonImage(), 0, 27, 29, 27, 0, ix + iw - 58, iy, 0);
            for (int i = 0; i < (iw - 58) / 29; i++) {
                drawButton(g, getButtonImage(), 0, 27, 29, 27, 0, ix + 29 + i * 29, iy, 0);
            }
        }

        // Clips the text and caret to the frame's interior so scrolled text is cut off at the
        // frame edges.
        GuardedAccessor.setClip(g, ix + 3, iy + 1, iw - 4, ih);

        // The label from Display2.getLabel is drawn as a placeholder only when the rendered text
        // is null or empty. It uses the active font when focused, the inactive font otherwise, and
        // sits 2 px lower than the text.
        if (displayText != null && !SafeAccess.stringEquals(displayText, Accessors.emptyString())) {
            GameAccessors2.drawString(GuardedAccess.getFont(), g, displayText, textX, textY, 0);
        }
        else if (placeholder != null) {
            if (focused) {
                GameFont font;
                if (SafeAccess.guard() > 0) {
                    font = GameFont.activeFont;
                } else {
                    font = null;
                }
                GameAccessors2.drawString(font, g, placeholder, textX, textY + 2, 0);
            } else {
                GameFont font;
                if (GameAccessors2.guard() < 0) {
                    font = GameFont.inactiveFont;
                } else {
                    font = null;
                }
                GameAccessors2.drawString(font, g, placeholder, textX, textY + 2, 0);
            }
        }

        SafeAccess.setColor(g, 0);
        // The caret is drawn only when the field is focused and input is enabled.
        if (Accessors.isFocused(this) && (SafeAccess.guard() >= 0 ? inputEnabled : false)) {
            // Blinking caret, hidden while a multi-tap character is pending
            if (getRepeatCount(this) == 0 && (getBlinkTimer(this) > 0 || getFrameCounter(this) / 5 % 2 == 0)) {
                SafeAccess.setColor(g, 7999781);
                // The caret sits 7 px in from x, plus the scroll offset, plus the width of the
                // text before the caret, minus 1. It is centred vertically: a height of 27 with a
                // caret height of 16 puts its top 6 px below y.
                FieldAccessors.fillRect(g, getScrollX(this) + 7 + GameAccessors2.getX(this) + GameAccessors2.stringWidth(GuardedAccess.getFont(), FieldAccessors.substring(getRenderText(this), 0, getCaretPos(this))) - 1, SafeAccess.getY(this) + (GuardedAccess.getHeight(this) - getSizeLimit()) / 2 + 1, 1, getSizeLimit());
            }

            // The clip is reset so the clear icon can be drawn outside the text area.
            Display2.resetClip(g);
            // The clear icon appears only on touch screens, with non-empty text and focus. Anchor
            // 3 centres it on a point 13 px left of the right edge, which lies inside the clear
            // zone that update() tests.
            if (getText(this) != null && Display2.length(getText(this)) > 0 && GameAccessors.isTouchScreen() && focused) {
                Image indicator = FieldAccessors.guard() < 0 ? indicatorImage : null;
                int indicatorX = GameAccessors2.getX(this) + GameAccessors2.getWidth(this) - 13;
                int indicatorY = SafeAccess.getY(this) + GuardedAccess.getHeight(this) / 2 + 1;
                if (Accessors.guard() <= 0) {
                    g.drawImage(indicator, indicatorX, indicatorY, 3);
                }
            }
        }
    }

    /** Overwrite full text and move the caret to its end. */
    public final void setText(String newText) {
        // A null argument is ignored and leaves the previous text in place.
        if (newText == null) {
            return;
        }
        // Any pending multi-tap character is dropped, so the next tap starts a new character.
        lastKey    = -1984;
        repeatCount     = 0;
        tapCycle = 0;
        text   = newText;
        renderText = newText;
        updateDisplayText(this);
        // The caret is placed at the end of the text before the scroll is recomputed.
        caretPos = Display2.length(newText);
        requestScrollUpdate(this);
    }

    /**
     * Handles a key press: multi-tap entry on the keypad (0..9, *, #),
     * direct entry from a full keyboard and caret movement.
     */
    public final boolean handleKey(int keyCode) {
        // These three codes select the field and return true without editing anything.
        if (keyCode == 8 || keyCode == -8 || keyCode == 204) {
            SafeAccess.select(this);
            return true;
        }
        // A letter code on a device without a keyboard saves setting value 1 and continues to the
        // checks below.
        if (keyCode >= 65 && keyCode <= 122 && !GuardedAccess.hasKeyboard()) {
            textEdited = true;
            Accessors.saveSetting(Platform.decode(getCodeTable(), 260, 6, 822), 1);
        }
        // On a keyboard device every code of 32 or more is inserted as typed. Two presses of '-'
        // within the multi-tap window turn the first into '_' in place, with the caret unchanged.
        if (GuardedAccess.hasKeyboard()) {
            if (keyCode == 45) { // a second '-' in quick succession turns into '_'
                if (keyCode == getLastKey(this) && getRepeatCount(this) > 0) {
                    String newText = SafeAccess.bufferToString(FieldAccessors.append(new StringBuffer(GameAccessors2.valueOf(FieldAccessors.substring(getText(this), 0, getCaretPos(this) - 1))), '_'));
                    if (getCaretPos(this) < Display2.length(getText(this)))
                        newText = SafeAccess.bufferToString(GuardedAccessor.append(new StringBuffer(GameAccessors2.valueOf(newText)), FieldAccessors.substring(getText(this), getCaretPos(this), Display2.length(getText(this)))));
                    text = newText;
                    renderText = getText(this);
                    updateDisplayText(this);
                    requestScrollUpdate(this);
                    lastKey = -1984;
                    return false;
                }
                // Opens an 11-frame window in which a second '-' replaces the first.
                lastKey = keyCode;
                repeatCount = getKeyDelays()[getKeyIndex()];
            } else {
                lastKey = -1984;
            }
            // Codes below 32 fall through to the shift and caret handling below.
            if (keyCode >= 32) {
                appendChar(this, keyCode);
                return false;
            }
        }
        // Cycles shiftState 0 → 1 → 2 → 3 → 0. repeatCount 1 lets the next update close the state,
        // and because lastKey is the shift key, that update keeps state 1.
        if (keyCode == getMapIndex()) { // cycle the shift state
            shiftState = getShiftState(this) + 1;
            if (getShiftState(this) > 3) shiftState = 0;
            repeatCount = 1;
            lastKey = keyCode;
            return false;
        }
        // After remapping, the keypad keys occupy codes 48..59, which map to set indexes 0..11.
        if (keyCode == 42) keyCode = 58; // '*' -> ':'
        if (keyCode == 35) keyCode = 59; // '#' -> ';'
        // Any other key cancels multi-tap. Left (14) and right (15) move the caret and return
        // false; at either end of the text they return true without moving.
        if (keyCode < 48 || keyCode > 59) { // not a keypad key; no multi-tap
            tapCycle = 0;
            lastKey = -1984;
            if (keyCode == 14) { // caret left
                if (getCaretPos(this) > 0) {
                    caretPos = getCaretPos(this) - 1;
                    requestScrollUpdate(this);
                    blinkTimer = 10;
                    return false;
                }
            }
            else if (keyCode == 15) { // caret right
                if (getCaretPos(this) < Display2.length(getText(this))) {
                    caretPos = getCaretPos(this) + 1;
                    requestScrollUpdate(this);
                    blinkTimer = 10;
                    return false;
                }
            } else {
                if (keyCode == 19) {
                    SafeAccess.select(this);
                    return false;
                }
                // Records the key, so a following keypad tap counts as coming after another key.
                lastKey = keyCode;
            }
            return true;
        }
        // Mode 0 uses keyLetters, while modes 2 and 3 use keyUpperLetters.
        if (getInputMode(this) == 0 || getInputMode(this) == 2 || getInputMode(this) == 3) {
            String[] letterSet;
            if (getInputMode(this) == 2 || getInputMode(this) == 3) {
                letterSet = Platform.guard() >= 0 ? keyUpperLetters : null;
            }
            else {
                letterSet = SafeAccess.guard() > 0 ? keyLetters : null;
            }

            // This matches only inside the window, because update() resets lastKey once
            // repeatCount reaches 0. For example, two taps of '2' within 11 frames move tapCycle
            // from 0 to 1.
            if (keyCode == getLastKey(this)) {
                // Advance multi-tap within current key's set
                tapCycle = (getTapCycle(this) + 1) % Display2.length(letterSet[keyCode - 48]);
                // Shift state 3 ignores tapCycle and always takes the last character of the set.
                char ch = FieldAccessors.charAt(letterSet[keyCode - 48], getTapCycle(this));
                // Shift state: 0 lower case, 1 and 2 upper case, 3 the last character of the set
                if (getShiftState(this) == 0) ch = GameAccessors.toLowerCase(ch);
                else if (getShiftState(this) == 1) ch = Accessors.toUpperCase(ch);
                else if (getShiftState(this) == 2) ch = Accessors.toUpperCase(ch);
                else ch = FieldAccessors.charAt(letterSet[keyCode - 48], Display2.length(letterSet[keyCode - 48]) - 1);

                // Replaces the character just before the caret instead of inserting one, so the
                // caret does not move.
                String newText = SafeAccess.bufferToString(FieldAccessors.append(new StringBuffer(GameAccessors2.valueOf(FieldAccessors.substring(getText(this), 0, getCaretPos(this) - 1))), ch));
                if (getCaretPos(this) < Display2.length(getText(this)))
                    newText = SafeAccess.bufferToString(GuardedAccessor.append(new StringBuffer(GameAccessors2.valueOf(newText)), FieldAccessors.substring(getText(this), getCaretPos(this), Display2.length(getText(this)))));

                text = newText;
                // Each repeated tap restarts the full commit window.
                repeatCount = getKeyDelays()[getKeyIndex()]; // time left to commit
                updateDisplayText(this);
            }

            else if (Display2.length(getText(this)) < getMaxLength(this)) {
                // Example: after shift, update keeps state 1 and clears lastKey, so the next '2'
                // is upper case. A different key pressed while '2' is still pending finds lastKey
                // = 50, and the state drops back to 0.
                if (getShiftState(this) == 1 && getLastKey(this) != -1984) {
                    shiftState = 0; // auto-unshift after typing if not first tap
                }
                // A new character always starts at the first entry of its key's set.
                tapCycle = 0;
                char ch = FieldAccessors.charAt(letterSet[keyCode - 48], getTapCycle(this));
                if (getShiftState(this) == 0) ch = GameAccessors.toLowerCase(ch);
                else if (getShiftState(this) == 1) ch = Accessors.toUpperCase(ch);
                else if (getShiftState(this) == 2) ch = Accessors.toUpperCase(ch);
                else ch = FieldAccessors.charAt(letterSet[keyCode - 48], Display2.length(letterSet[keyCode - 48]) - 1);

                // Inserts the new character at the caret and then advances the caret by one.
                String newText = SafeAccess.bufferToString(FieldAccessors.append(new StringBuffer(GameAccessors2.valueOf(FieldAccessors.substring(getText(this), 0, getCaretPos(this)))), ch));
                if (getCaretPos(this) < Display2.length(getText(this)))
                    newText = SafeAccess.bufferToString(GuardedAccessor.append(new StringBuffer(GameAccessors2.valueOf(newText)), FieldAccessors.substring(getText(this), getCaretPos(this), Display2.length(getText(this)))));

                text = newText;
                repeatCount = getKeyDelays()[getKeyIndex()];
                caretPos = getCaretPos(this) + 1;
                updateDisplayText(this);
                requestScrollUpdate(this);
            }
            else {
                // When the field is full the key is stored as the sentinel, so the next tap of the
                // same key cannot cycle a character that was never inserted.
                keyCode = -1984;
            }
            lastKey = keyCode;
        }
        else if (getInputMode(this) == 1) { // numbers-only
            // In mode 1 digits go straight in, and '*' and '#' are inserted as ':' and ';'.
            // repeatCount 1 hides the caret until the next update.
            appendChar(this, keyCode);
            repeatCount = 1;
        }
        // Returns true after keypad entry and for unhandled keys, and false after direct
        // insertion, shift changes, caret moves and select key 19.
        return true;
    }

    /** Delete character before caret. */
    public final void deleteChar() {
        // Does nothing when the caret is at 0 or the text is empty.
        if (getCaretPos(this) <= 0 || Display2.length(getText(this)) <= 0) {
            return;
        }
        // Removes the character at caret - 1. For example, "abc" with caret 2 becomes "ac" with
        // caret 1.
        text = SafeAccess.bufferToString(GuardedAccessor.append(new StringBuffer(GameAccessors2.valueOf(FieldAccessors.substring(getText(this), 0, getCaretPos(this) - 1))), FieldAccessors.substring(getText(this), getCaretPos(this), Display2.length(getText(this)))));
        caretPos = getCaretPos(this) - 1;
        // Clears lastKey so that tapping the same key again starts a fresh character.
        lastKey = -1984;
        requestScrollUpdate(this);
        updateDisplayText(this);
    }

    /** Set max length used by UI and when invoking native editor. */
    public final void setMaxLength(int maxChars) {
        // Existing longer text is kept as it is. The limit only stops further insertions and is
        // passed to the native box.
        maxLength = maxChars;
    }

    /** Advance internal timers and handle pointer presses (sets pointerPressed). */
    public final void update() {
        inputEnabled = true;

        // Advances the caret blink phase used by paintField.
        frameCounter = getFrameCounter(this) + 1;

        // Commit the pending multi-tap character when its time runs out
        if (getRepeatCount(this) > 0) {
            // With keyIndex 2, a tap is committed 11 update calls after the last press of its key.
            repeatCount = getRepeatCount(this) - 1;
            if (getRepeatCount(this) == 0) {
                tapCycle = 0;
                // Shift state 1 survives only when the pending state came from the shift key
                // itself, so it applies to the next letter.
                if (getShiftState(this) == 1 && getLastKey(this) != getMapIndex()) {
                    shiftState = 0; // auto-unshift after a single letter
                }
                // The next tap of the same key now starts a new character instead of cycling.
                lastKey = -1984;
                // In mode 2 this hides the character that was just committed behind the mask.
                updateDisplayText(this);
            }
        }

        if (getBlinkTimer(this) > 0) {
            blinkTimer = getBlinkTimer(this) - 1;
        }

        // A press on the right edge clears the text; elsewhere inside the field it selects the field
        if (GameAccessors.isPointerPressed()) {
            // The clear zone starts 20 px left of the right edge and is 40 px wide. A press
            // elsewhere inside the field calls Geometry.press and returns before the clear.
            if (!Geometry.isPointerInside(GameAccessors2.getX(this) + GameAccessors2.getWidth(this) - 20, SafeAccess.getY(this), 40, GuardedAccess.getHeight(this))) {
                if (Geometry.isPointerInside(GameAccessors2.getX(this), SafeAccess.getY(this), GameAccessors2.getWidth(this), GuardedAccess.getHeight(this))) {
                    Geometry.press(this);
                    return;
                }
                pointerPressed = false;
                return;
            }
            // Clears the text and the caret and also drops any pending multi-tap state.
            text = Accessors.emptyString();
            caretPos = 0;
            lastKey = -1984;
            repeatCount = 0;
            tapCycle = 0;
            requestScrollUpdate(this);
            updateDisplayText(this);
            pointerPressed = true;
        }
    }

    /** Switch input mode; also resets maxLength to 500. */
    public final void setInputMode(int mode) {
        // Also resets maxLength to 500, so any custom limit must be set again after changing the
        // mode.
        inputMode = mode;
        maxLength = 500;
    }

    /** Text content (model). */
    public final String getContent() {
        // Returns the real text even in masked mode 2.
        return getText(this);
    }

    /**
     * Releases all static state. Until cinitclone runs again, getCodeTable and the key-table
     * accessors return null.
     */
    public static void clears() {
        mapIndex = 0;
        indicatorImage = null;
        buttonImage = null;
        textEdited = false;
        keyIndex = 0;
        keyDelays = null;
        sizeLimit = 0;
        keyLetters = null;
        keyUpperLetters = null;
        codeTable = null;
    }
}
