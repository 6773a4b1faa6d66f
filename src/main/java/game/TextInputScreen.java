/*
 * A single-line text entry field drawn on a game canvas. It supports keypad multi-tap input,
 * direct QWERTY input and a native MIDP TextBox editor. onKeyPressed, insertChar and backspace
 * edit content and cursorPos. refreshDisplayText rebuilds the masked text used in mode 2, and
 * layoutScroll shifts scrollX so the caret stays inside the box. update is called once per tick:
 * it counts down the multi-tap window, commits the pending character, and handles taps on the
 * field or its clear area. paint draws the tiled frame, the text or placeholder, the caret and the
 * clear icon. The static tables come from cinitclone, which runs initTables, at class load, before
 * any instance decodes strings from charWidths.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameMidlet;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class TextInputScreen implements Callback {
    /**
     * Ticks during which the caret is forced visible. It is reset to 10 on each cursor move and
     * counted down by update.
     */
    private int blinkCounter = 10;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public String label;
    /**
     * Key value that cycles the letter-case mode in onKeyPressed. initTables sets it to 11, and
     * clears sets it to 0.
     */
    static int fontSize;
    /**
     * The text actually typed. getText returns it, and the native editor is seeded from it.
     */
    private String content;
    /**
     * Text drawn in input mode 2. refreshDisplayText rebuilds it with one decoded string per
     * character of content, so it differs from content in both length and characters.
     */
    private String displayText;
    /**
     * Selects how keys and the native editor behave. Mode 1 inserts raw keys, modes 0, 2 and 3 use
     * multi-tap tables, and modes 2 and 3 accept only ASCII letters and digits through insertChar.
     */
    int inputMode;
    public int cursorPos;
    private int caretTick;
    private int maxLength;
    public boolean enabled;
    /**
     * Whichever of displayText or content paint and layoutScroll last chose for the current mode.
     * Caret and scroll widths are measured against it.
     */
    private String renderedText;
    private static Image cursorImage;
    private static Image tileImage;
    /**
     * Horizontal text offset in pixels. It is never positive; layoutScroll clamps it to 0 or below
     * so that text only shifts left.
     */
    private int scrollX;
    /**
     * Previous multi-tap key. The value -1984 means no key, so the next digit press starts a new
     * character instead of cycling the old one.
     */
    private int lastKey;
    /**
     * Ticks left in the current multi-tap window. While it is above 0, the same key replaces the
     * character before the cursor, and in mode 2 the typed character is shown unmasked.
     */
    private int repeatCount;
    /**
     * Case mode cycling 0 to 3. Mode 0 gives lower case, 1 and 2 give upper case, and 3 gives the
     * last character of the key's group.
     */
    private int multiTapIndex;
    /**
     * Position inside the current key's character group. It advances modulo the group length on
     * each repeated press.
     */
    private int pendingKey;
    public boolean touchActive;
    public String hint;
    private boolean visible = true;
    public boolean focused = true;
    /**
     * Index into keyCodes that picks the multi-tap window length. initTables sets it to 2, which
     * gives 11 ticks.
     */
    public static int stage;
    /**
     * Multi-tap window lengths in ticks, indexed by stage.
     */
    private static int[] keyCodes;
    /**
     * Caret height in pixels. The constructor sets it to the default font height plus 1.
     */
    private static int index;
    private static String[] digitLetters;
    private static String[] symbolLetters;
    /**
     * Source table for every decode call in this class. It must be filled by cinitclone before
     * initTables or the constructor read from it.
     */
    private static short[] charWidths;
    /**
     * Button that fires event 1000 back into onEvent, which routes the field's action.
     */
    public Button ticker;
    /**
     * Shared flag set once letter keys have been seen on a non-QWERTY device, or once the stored
     * setting read by the constructor equals 1.
     */
    public static boolean inputStarted;

    /**
     * Starts empty with the cursor at 0, no previous key, and a 500 character limit. Any stored
     * flag already saved by onKeyPressed is picked up.
     */
    public TextInputScreen() {
        this.label = Collision.emptyString();
        this.multiTapIndex = 0;
        this.hint = Collision.emptyString();
        this.content = Collision.emptyString();
        this.displayText = Collision.emptyString();
        this.renderedText = Collision.emptyString();
        this.cursorPos = 0;
        this.caretTick = 0;
        this.maxLength = 500;
        this.scrollX = 0;
        // Uses the no-key sentinel, so the first keypad press always inserts a new character.
        this.lastKey = -1984;
        this.repeatCount = 0;
        this.pendingKey = 0;
        this.content = Collision.emptyString();
        TextInputScreen.index = GuardedAccess.fontHeight(GuardedAccess.defaultFont()) + 1;
        this.ticker = new Button(FieldAccessors.timerLabel(), this, 1000, null);
        // Reads a stored setting under a decoded name. The value 1 means letter input was already
        // seen in an earlier session.
        if (Clock.readSetting(GuardedAccess.decode(getCharWidths(), 0, 6, 2943)) == 1) {
            TextInputScreen.inputStarted = true;
        }
    }
    /**
     * Returns the window-length table, or null when Renderer.guardState() is positive. A null here
     * would make the later index lookups throw.
     */
    private static int[] keyCodes() {
        int[] array = null;
        if (Renderer.guardState() <= 0) {
            array = TextInputScreen.keyCodes;
        }
        return array;
    }

    /**
     * Only mode 2 is rebuilt. In other modes displayText keeps whatever it last held, and paint
     * uses content instead.
     */
    private static void refreshDisplayText(final TextInputScreen textInputScreen) {
        if (GuardedAccess.guardState() >= 0) {
            final TextInputScreen screen = textInputScreen;
            if (getInputMode(screen) == 2) {
                screen.displayText = Collision.emptyString();
                int i = 0;
                while (true) {
                    final int contentLength = Display2.length(getContent(screen));
                    final int current = i;
                    final int limit = contentLength;
                    if (current >= limit) {
                        break;
                    }
                    // Appends one decoded string per content character. A 5 character content
                    // therefore yields five copies.
                    screen.displayText = FieldAccessors.bufferToString(GameStateAccessors.appendString(new StringBuffer(Renderer.asString(getDisplayText(screen))), Geometry.decode(getCharWidths(), 259, 1, 3216)));
                    ++i;
                }
                // While a multi-tap window is open, the masked character just before the cursor is
                // swapped for the real one from content, so the user can see what is being cycled.
                // The text after the cursor is kept.
                if (getRepeatCount(screen) > 0 && getCursorPos(screen) > 0) {
                    screen.displayText = FieldAccessors.bufferToString(GameStateAccessors.appendString(FieldReaders.appendChar(new StringBuffer(Renderer.asString(FieldReaders.substring(getDisplayText(screen), 0, getCursorPos(screen) - 1))), FieldReaders.charAt(getContent(screen), getCursorPos(screen) - 1)), FieldReaders.substring(getDisplayText(screen), getCursorPos(screen), Display2.length(getDisplayText(screen)))));
                }
            }
        }
    }

    /**
     * Reads cursorPos only when GuardedAccess.guardState() is non-negative and yields 0 otherwise.
     * Each private getter below follows this pattern with its own guard and comparison, returning
     * 0 or null when the test fails.
     */
    private static int getCursorPos(final TextInputScreen textInputScreen) {
        int n = 0;
        if (GuardedAccess.guardState() >= 0) {
            n = textInputScreen.cursorPos;
        }
        return n;
    }

    private static int getScrollX(final TextInputScreen textInputScreen) {
        int n = 0;
        if (FieldAccessors.guardState() >= 0) {
            n = textInputScreen.scrollX;
        }
        return n;
    }

    /**
     * Returns the MIDlet's Display only when FieldReaders.guardState() is negative, and null
     * otherwise.
     */
    private static Display openDisplay(final GameMidlet gameMidlet) {
        Display display = null;
        if (FieldReaders.guardState() < 0) {
            display = Display.getDisplay((MIDlet) gameMidlet);
        }
        return display;
    }

    private static void setListener(final Object displayable, final TextBoxCommandListener commandListener) {
        if (Clock.guardState() >= 0) {
            ((Displayable)displayable).setCommandListener((CommandListener) commandListener);
        }
    }

    private static short[] getCharWidths() {
        short[] array = null;
        if (FieldAccessors.guardState() >= 0) {
            array = TextInputScreen.charWidths;
        }
        return array;
    }

    /**
     * Always copies a fixed 29 by 27 region from column 0 of the sheet at row srcY to (x, y). The
     * srcX, w, h, transform and anchor arguments are not used.
     */
    private static void drawTile(final Graphics2 g, final Object image, final int srcX, final int srcY, final int w, final int h, final int transform, final int x, final int y, final int anchor) {
        if (Geometry.guardState() <= 0) {
            g.drawRegion((Image)image, 0, srcY, 29, 27, 0, x, y, 0);
        }
    }

    private static int getPendingKey(final TextInputScreen textInputScreen) {
        int n = 0;
        if (Geometry.guardState() < 0) {
            n = textInputScreen.pendingKey;
        }
        return n;
    }

    private static String getRenderedText(final TextInputScreen textInputScreen) {
        String renderedText = null;
        if (Renderer.guardState() < 0) {
            renderedText = textInputScreen.renderedText;
        }
        return renderedText;
    }

    private static int getIndex() {
        int index = 0;
        if (Renderer.guardState() <= 0) {
            index = TextInputScreen.index;
        }
        return index;
    }

    /**
     * Inserts one character at the cursor and advances the cursor by one. Nothing happens once
     * content has reached maxLength.
     */
    private static void insertChar(final TextInputScreen textInputScreen, final int keyCode) {
        if (Clock.guardState() >= 0) {
            final TextInputScreen screen = textInputScreen;
            final int code = keyCode;
            int ch = code;
            // Key value 432 is entered as 'w' (119).
            if (code == 432) {
                ch = 119;
            }
            // Modes 2 and 3 reject anything outside ASCII 0-9, A-Z and a-z. For example, '-' (45)
            // is dropped in mode 2 but inserted in mode 0.
            if ((getInputMode(screen) != 2 && getInputMode(screen) != 3) || (ch >= 48 && ch <= 57) || (ch >= 65 && ch <= 90) || (ch >= 97 && ch <= 122)) {
                final int contentLength = Display2.length(getContent(screen));
                final int maxLength = getMaxLength(screen);
                final int length = contentLength;
                final int limit = maxLength;
                if (length < limit) {
                    // Builds the new text as the text before the cursor, plus the new character,
                    // plus the text after the cursor. Example: "ac" with the cursor at 1 and 'b'
                    // gives "abc", and the cursor becomes 2.
                    String updated = FieldAccessors.bufferToString(FieldReaders.appendChar(new StringBuffer(Renderer.asString(FieldReaders.substring(getContent(screen), 0, getCursorPos(screen)))), (char)ch));
                    if (getCursorPos(screen) < Display2.length(getContent(screen))) {
                        updated = FieldAccessors.bufferToString(GameStateAccessors.appendString(new StringBuffer(Renderer.asString(updated)), FieldReaders.substring(getContent(screen), getCursorPos(screen), Display2.length(getContent(screen)))));
                    }
                    screen.content = updated;
                    screen.cursorPos = getCursorPos(screen) + 1;
                    refreshDisplayText(screen);
                    updateLayout(screen);
                }
            }
        }
    }

    private static int getLastKey(final TextInputScreen textInputScreen) {
        int n = 0;
        if (Renderer.guardState() <= 0) {
            n = textInputScreen.lastKey;
        }
        return n;
    }

    /**
     * Passes the size to TextBox.setMaxSize and returns the size it actually applied, or 0 if the
     * guard fails.
     */
    private static int applyMaxSize(final Object textBox, final int size) {
        int result = 0;
        if (Clock.guardState() >= 0) {
            result = ((TextBox)textBox).setMaxSize(size);
        }
        return result;
    }

    /**
     * Fills the keypad tables and loads the two images. Every string comes from charWidths, so
     * this must run after cinitclone has set that array.
     */
    public static void initTables() {
        TextInputScreen.stage = 2;
        // With stage set to 2, the window is 11 ticks. Index 0 would give 18 ticks.
        TextInputScreen.keyCodes = new int[] { 18, 14, 11, 9, 6, 4, 2 };
        TextInputScreen.index = 0;
        // Twelve groups for keys '0' to '9', then '*' (slot 10) and '#' (slot 11). onKeyPressed
        // indexes them as key minus 48.
        TextInputScreen.digitLetters = new String[] { Clock.decode(getCharWidths(), 6, 2, 1680), FieldReaders.decode(getCharWidths(), 8, 36, 1514), Geometry.decode(getCharWidths(), 44, 22, 2480), Geometry.decode(getCharWidths(), 66, 17, 1706), Renderer.decode(getCharWidths(), 83, 10, 746), AudioPlayer.decode(getCharWidths(), 93, 4, 605), Clock.decode(getCharWidths(), 97, 22, 1088), FieldAccessors.decode(getCharWidths(), 119, 5, 2378), AudioPlayer.decode(getCharWidths(), 124, 16, 3130), Collision.decode(getCharWidths(), 140, 11, 1722), Clock.decode(getCharWidths(), 151, 1, 910), FieldReaders.decode(getCharWidths(), 152, 1, 2005) };
        TextInputScreen.symbolLetters = new String[] { Renderer.decode(getCharWidths(), 153, 1, 623), FieldReaders.decode(getCharWidths(), 154, 1, 2158), Clock.decode(getCharWidths(), 155, 4, 2711), Collision.decode(getCharWidths(), 159, 4, 656), Clock.decode(getCharWidths(), 163, 4, 886), FieldAccessors.decode(getCharWidths(), 167, 4, 858), Clock.decode(getCharWidths(), 171, 4, 557), AudioPlayer.decode(getCharWidths(), 175, 5, 347), Collision.decode(getCharWidths(), 180, 4, 2225), Renderer.decode(getCharWidths(), 184, 5, 714), Renderer.decode(getCharWidths(), 189, 1, 1982), Collision.decode(getCharWidths(), 190, 1, 2769) };
        GameStateAccessors.decode(getCharWidths(), 191, 3, 922);
        AudioPlayer.decode(getCharWidths(), 194, 3, 992);
        FieldReaders.decode(getCharWidths(), 197, 3, 541);
        GameStateAccessors.decode(getCharWidths(), 200, 3, 1332);
        // Key value 11 becomes the case-cycling key.
        TextInputScreen.fontSize = 11;
        TextInputScreen.cursorImage = getImage(Clock.decode(getCharWidths(), 203, 28, 1221));
        TextInputScreen.tileImage = getImage(Renderer.decode(getCharWidths(), 231, 28, 978));
    }

    /**
     * Keeps the caret inside the visible box by adjusting scrollX against the measured pixel width
     * of renderedText.
     */
    private void layoutScroll() {
        if (getInputMode(this) == 2) {
            this.renderedText = getDisplayText(this);
        }
        else {
            this.renderedText = getContent(this);
        }
        // If the text is scrolled left and its right end now falls short of width minus 19, it is
        // pulled right so the end sits at width minus 10. This avoids an empty gap after deleting.
        if (getScrollX(this) < 0 && Renderer.stringWidth(GuardedAccess.defaultFont(), getRenderedText(this)) + getScrollX(this) < Renderer.widthOf(this) - 6 - 13) {
            this.scrollX = Renderer.widthOf(this) - 10 - Renderer.stringWidth(GuardedAccess.defaultFont(), getRenderedText(this));
        }
        // The caret has gone past the left edge. The text is shifted so the caret lands 40 pixels
        // inside the box.
        if (getScrollX(this) + Renderer.stringWidth(GuardedAccess.defaultFont(), FieldReaders.substring(getRenderedText(this), 0, getCursorPos(this))) <= 0) {
            this.scrollX = -Renderer.stringWidth(GuardedAccess.defaultFont(), FieldReaders.substring(getRenderedText(this), 0, getCursorPos(this)));
            this.scrollX = getScrollX(this) + 40;
        }
        else if (getScrollX(this) + Renderer.stringWidth(GuardedAccess.defaultFont(), FieldReaders.substring(getRenderedText(this), 0, getCursorPos(this))) >= Renderer.widthOf(this) - 22) {
            // The caret is within 22 pixels of the right edge. The text is shifted so the caret
            // sits at width minus 22. Example: width 100 and caret offset 120 give scrollX = 100 -
            // 10 - 120 - 12 = -42, so the caret is at 78.
            this.scrollX = Renderer.widthOf(this) - 10 - Renderer.stringWidth(GuardedAccess.defaultFont(), FieldReaders.substring(getRenderedText(this), 0, getCursorPos(this))) - 12;
        }
        // Never scroll right of the box start. Short texts stay left-aligned.
        if (getScrollX(this) > 0) {
            this.scrollX = 0;
        }
    }

    private static int getMultiTapIndex(final TextInputScreen textInputScreen) {
        int n = 0;
        if (Collision.guardState() <= 0) {
            n = textInputScreen.multiTapIndex;
        }
        return n;
    }

    private static int getCaretTick(final TextInputScreen textInputScreen) {
        int n = 0;
        if (Renderer.guardState() < 0) {
            n = textInputScreen.caretTick;
        }
        return n;
    }

    /**
     * Runs layoutScroll only when GuardedAccess.guardState() is positive. Otherwise scrollX is
     * left as it is.
     */
    private static void updateLayout(final TextInputScreen textInputScreen) {
        if (GuardedAccess.guardState() > 0) {
            textInputScreen.layoutScroll();
        }
    }

    private static int getMaxLength(final TextInputScreen textInputScreen) {
        int n = 0;
        if (Collision.guardState() <= 0) {
            n = textInputScreen.maxLength;
        }
        return n;
    }

    /**
     * Sets the TextBox string only when GuardedAccess.guardState() is positive.
     */
    private static void setText(final Object textBox, final Object text) {
        if (GuardedAccess.guardState() > 0) {
            ((TextBox)textBox).setString((String)text);
        }
    }

    private static void setCurrentDisplay(final Object display, final Object displayable) {
        if (AudioPlayer.guardState() >= 0) {
            ((Display)display).setCurrent((Displayable)displayable);
        }
    }

    private static String getDisplayText(final TextInputScreen textInputScreen) {
        String displayText = null;
        if (Renderer.guardState() <= 0) {
            displayText = textInputScreen.displayText;
        }
        return displayText;
    }

    private static int getFontSize() {
        int fontSize = 0;
        if (Display2.guardState() <= 0) {
            fontSize = TextInputScreen.fontSize;
        }
        return fontSize;
    }

    private static String getContent(final TextInputScreen textInputScreen) {
        String content = null;
        if (Geometry.guardState() <= 0) {
            content = textInputScreen.content;
        }
        return content;
    }

    private static void setInputConstraints(final Object textBox, final int constraints) {
        if (Display2.guardState() < 0) {
            ((TextBox)textBox).setConstraints(constraints);
        }
    }

    private static Image getTileImage() {
        Image tileImage = null;
        if (FieldAccessors.guardState() >= 0) {
            tileImage = TextInputScreen.tileImage;
        }
        return tileImage;
    }

    /**
     * Mode 0 is the default whenever the guard fails.
     */
    private static int getInputMode(final TextInputScreen textInputScreen) {
        int n = 0;
        if (GuardedAccess.guardState() >= 0) {
            n = textInputScreen.inputMode;
        }
        return n;
    }

    private static Image getImage(final Object path) {
        Image image = null;
        if (Clock.guardState() >= 0) {
            image = ImageLoader.loadImageSafe((String)path);
        }
        return image;
    }

    private static int getRepeatCount(final TextInputScreen textInputScreen) {
        int n = 0;
        if (FieldReaders.guardState() <= 0) {
            n = textInputScreen.repeatCount;
        }
        return n;
    }

    private static void addCommandTo(final Object displayable, final Object command) {
        if (FieldAccessors.guardState() >= 0) {
            ((Displayable)displayable).addCommand((Command)command);
        }
    }

    /**
     * Returns blinkCounter only when AudioPlayer.guardState() is positive and 0 otherwise. With 0,
     * the caret blinks purely on caretTick.
     */
    private static int getHoldTicks(final TextInputScreen textInputScreen) {
        int n = 0;
        if (AudioPlayer.guardState() > 0) {
            n = textInputScreen.blinkCounter;
        }
        return n;
    }

    /**
     * Returns stage only when AudioPlayer.guardState() is positive. Otherwise it returns 0, which
     * selects the first window length.
     */
    private static int getStage() {
        int stage = 0;
        if (AudioPlayer.guardState() > 0) {
            stage = TextInputScreen.stage;
        }
        return stage;
    }

    /**
     * Opens a full-screen native TextBox seeded with the current content and limit.
     * TextBoxCommandListener receives its OK and Back commands.
     */
    public final void showEditor() {
        final TextBox textBox = new TextBox(Display2.labelOf(this), Collision.emptyString(), getMaxLength(this), 0);
        // Command type 4 is Command.OK and type 3 is Command.BACK.
        addCommandTo(textBox, new Command(FieldAccessors.okLabel(), 4, 0));
        addCommandTo(textBox, new Command(Renderer.backLabel(), 3, 0));
        setListener(textBox, new TextBoxCommandListener(this, textBox));
        try {
            // The MIDP constraints map mode 2 to TextField.PASSWORD (65536), mode 1 to NUMERIC
            // (2), and every other mode to ANY (0). A device that refuses a constraint throws, and
            // the error is only logged.
            if (getInputMode(this) == 2) {
                setInputConstraints(textBox, 65536);
            }
            else if (getInputMode(this) == 1) {
                setInputConstraints(textBox, 2);
            }
            else {
                setInputConstraints(textBox, 0);
            }
        }
        catch (Exception ex) {
            Collision.logError(ex);
        }
        // The text is set after the constraints, so that the constraint change does not act on
        // existing text.
        setText(textBox, getContent(this));
        applyMaxSize(textBox, getMaxLength(this));
        // Replaces the current screen. The game screen stays hidden until the listener switches
        // back.
        setCurrentDisplay(openDisplay(FieldReaders.midlet()), textBox);
    }

    /**
     * Only event 1000 from the ticker button is handled; it runs the same action as the field's
     * action keys.
     */
    @Override
    public final void onEvent(final int n, final Object o) {
        switch (n) {
            case 1000: {
                FieldAccessors.onInputAction(this);
            }
            default:
        }
    }

    /**
     * Draws the frame from 29 by 27 tiles, then the clipped text or placeholder. When the field is
     * selected and focused, it also draws the caret and, on touch screens, a clear icon.
     */
    public final void paint(final Graphics2 g) {
        // Resets the clip to the full screen before drawing, when the field is visible.
        if (FieldReaders.guardState() <= 0) {
            if (this.visible) {
                GameStateAccessors.setClip(g, 0, 0, Display2.screenWidth(), FieldReaders.screenHeight());
            }
        }
        // Selection is sampled once, so the frame and placeholder agree even if it changes during
        // the paint.
        final boolean selected = Collision.isSelected(this);
        if (getInputMode(this) == 2) {
            this.renderedText = getDisplayText(this);
        }
        else {
            this.renderedText = getContent(this);
        }
        final int x = Renderer.xOf(this);
        final int y = FieldAccessors.yOf(this) - 1;
        final int w = Renderer.widthOf(this);
        final int h = GuardedAccess.heightOf(this);
        // Text starts 6 pixels inside the frame, shifted by the non-positive scrollX.
        final int textX = getScrollX(this) + 6 + Renderer.xOf(this);
        // Centres the font's height vertically within the field.
        final int textY = FieldAccessors.yOf(this) + (GuardedAccess.heightOf(this) - GuardedAccess.fontHeight(GuardedAccess.defaultFont())) / 2;
        final String renderedText = getRenderedText(this);
        final String placeholder = Display2.labelOf(this);
        FieldAccessors.setColor(g, 0);
        if (selected) {
            // Selected frames use sheet rows 81 (left cap), 108 (middle) and 135 (right cap).
            // Unselected frames use rows 0, 27 and 54.
            drawTile(g, getTileImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawTile(g, getTileImage(), 0, 135, 29, 27, 0, x + w - 29, y, 0);
            drawTile(g, getTileImage(), 0, 108, 29, 27, 0, x + w - 29 - 29, y, 0);
            // Fills from x+29 in whole tiles, and a fixed middle tile at x+w-58 covers any
            // remainder. Example: w=150 gives (150-58)/29 = 3 tiles at x+29, x+58 and x+87, the
            // extra middle tile at x+92, and the right cap at x+121.
            for (int i = 0; i < (w - 29 - 29) / 29; ++i) {
                drawTile(g, getTileImage(), 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        }
        else {
            drawTile(g, getTileImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawTile(g, getTileImage(), 0, 54, 29, 27, 0, x + w - 29, y, 0);
            drawTile(g, getTileImage(), 0, 27, 29, 27, 0, x + w - 29 - 29, y, 0);
            for (int j = 0; j < (w - 29 - 29) / 29; ++j) {
                drawTile(g, getTileImage(), 0, 27, 29, 27, 0, x + 29 + j * 29, y, 0);
            }
        }
        // Clips text to the inside of the frame, so scrolled text does not spill over the border.
        GameStateAccessors.setClip(g, x + 3, y + 1, w - 4, h);
        // Empty text shows the label as a placeholder. The font depends on selection, and either
        // font falls back to null when its guard test fails.
        if (renderedText == null || FieldAccessors.stringEquals(renderedText, Collision.emptyString())) {
            if (placeholder != null) {
                if (selected) {
                    Renderer.drawString((FieldAccessors.guardState() > 0) ? BitmapFont.fontWide : null, g, placeholder, textX, textY + 2, 0);
                }
                else {
                    Renderer.drawString((Renderer.guardState() < 0) ? BitmapFont.fontMono : null, g, placeholder, textX, textY + 2, 0);
                }
            }
        }
        else {
            Renderer.drawString(GuardedAccess.defaultFont(), g, renderedText, textX, textY, 0);
        }
        FieldAccessors.setColor(g, 0);
        if (Collision.isSelected(this)) {
            if (FieldAccessors.guardState() >= 0) {
                if (this.focused) {
                    // The caret is hidden while a multi-tap window is open. Otherwise it shows
                    // during the hold ticks after a cursor move, or for 5 ticks out of every 10 by
                    // caretTick.
                    if (getRepeatCount(this) == 0 && (getHoldTicks(this) > 0 || getCaretTick(this) / 5 % 2 == 0)) {
                        FieldAccessors.setColor(g, 7999781);
                        // A 1 pixel wide bar placed after the measured width of the text before
                        // the cursor, one pixel left of the next glyph. Its height is the font
                        // height plus 1, centred in the field.
                        FieldReaders.fillRect(g, getScrollX(this) + 7 + Renderer.xOf(this) + Renderer.stringWidth(GuardedAccess.defaultFont(), FieldReaders.substring(getRenderedText(this), 0, getCursorPos(this))) - 1, FieldAccessors.yOf(this) + (GuardedAccess.heightOf(this) - getIndex()) / 2 + 1, 1, getIndex());
                    }
                    Display2.resetClip(g);
                    // The clear icon is drawn only for non-empty content on a touch screen while
                    // selected. update clears the text when the pointer is in the matching
                    // right-hand strip.
                    if (getContent(this) != null && Display2.length(getContent(this)) > 0 && Clock.isTouchScreen() && selected) {
                        final Image clearImage = (FieldReaders.guardState() < 0) ? TextInputScreen.cursorImage : null;
                        final int imageX = Renderer.xOf(this) + Renderer.widthOf(this) - 12 - 1;
                        final int imageY = FieldAccessors.yOf(this) + GuardedAccess.heightOf(this) / 2 + 1;
                        if (Collision.guardState() <= 0) {
                            // Anchor 3 is Graphics.HCENTER | VCENTER, so the icon is centred 13
                            // pixels in from the right edge.
                            g.drawImage(clearImage, imageX, imageY, 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole text and puts the cursor at its end. It also cancels any open multi-tap
     * state, so the next key starts a fresh character. A null argument is ignored.
     */
    public final void setContent(final String s) {
        if (s == null) {
            return;
        }
        this.lastKey = -1984;
        this.repeatCount = 0;
        this.pendingKey = 0;
        this.content = s;
        this.renderedText = s;
        refreshDisplayText(this);
        this.cursorPos = Display2.length(s);
        updateLayout(this);
    }

    /**
     * Handles one key and returns false when the key was consumed as an edit or cursor move. It
     * returns true for keys left to the caller and for the action keys 8, -8 and 204, which run
     * onInputAction.
     */
    public final boolean onKeyPressed(int lastKey) {
        boolean result = true;
        if (lastKey != 8 && lastKey != -8 && lastKey != 204) {
            // A letter code arriving on a non-QWERTY device marks letter input as started and
            // stores that as setting 1, which the constructor reads back.
            if (lastKey >= 65 && lastKey <= 122 && !GuardedAccess.isQwerty()) {
                TextInputScreen.inputStarted = true;
                Collision.storeSetting(AudioPlayer.decode(getCharWidths(), 260, 6, 822), 1);
            }
            // QWERTY devices insert printable keys (32 and above) directly. Any key other than '-'
            // ends the '-' repeat window.
            if (GuardedAccess.isQwerty()) {
                // On QWERTY, a second '-' inside the multi-tap window replaces the character
                // before the cursor with '_'. The text after the cursor is kept.
                if (lastKey == 45) {
                    if (lastKey == getLastKey(this) && getRepeatCount(this) > 0) {
                        String updated = FieldAccessors.bufferToString(FieldReaders.appendChar(new StringBuffer(Renderer.asString(FieldReaders.substring(getContent(this), 0, getCursorPos(this) - 1))), '_'));
                        if (getCursorPos(this) < Display2.length(getContent(this))) {
                            updated = FieldAccessors.bufferToString(GameStateAccessors.appendString(new StringBuffer(Renderer.asString(updated)), FieldReaders.substring(getContent(this), getCursorPos(this), Display2.length(getContent(this)))));
                        }
                        this.content = updated;
                        this.renderedText = getContent(this);
                        refreshDisplayText(this);
                        updateLayout(this);
                        this.lastKey = -1984;
                        return false;
                    }
                    this.lastKey = 45;
                    this.repeatCount = keyCodes()[getStage()];
                }
                else {
                    this.lastKey = -1984;
                }
                // Keys below 32 on QWERTY fall through to the keypad handling below, which covers
                // cursor keys and unhandled keys.
                if (lastKey >= 32) {
                    insertChar(this, lastKey);
                    return false;
                }
            }
            // The case key advances multiTapIndex through 0 to 3 and wraps to 0. Setting
            // repeatCount to 1 lets update commit on the next tick without resetting a one-shot
            // upper case.
            if (lastKey == getFontSize()) {
                this.multiTapIndex = getMultiTapIndex(this) + 1;
                if (getMultiTapIndex(this) > 3) {
                    this.multiTapIndex = 0;
                }
                this.repeatCount = 1;
                this.lastKey = lastKey;
                result = false;
            }
            else {
                // '*' and '#' take the two table slots after '9'
                if (lastKey == 42) {
                    lastKey = 58;
                }
                if (lastKey == 35) {
                    lastKey = 59;
                }
                // Keys outside '0' to '9' plus the two remapped slots are not text. They close the
                // multi-tap state and are treated as navigation or passed back.
                if (lastKey < 48 || lastKey > 59) {
                    this.pendingKey = 0;
                    this.lastKey = -1984;
                    // Key 14 moves the cursor left and key 15 moves it right. At either end of the
                    // text nothing moves, and the method returns true.
                    if (lastKey == 14) {
                        if (getCursorPos(this) > 0) {
                            this.cursorPos = getCursorPos(this) - 1;
                            updateLayout(this);
                            this.blinkCounter = 10;
                            return false;
                        }
                    }
                    else if (lastKey == 15) {
                        if (getCursorPos(this) < Display2.length(getContent(this))) {
                            this.cursorPos = getCursorPos(this) + 1;
                            updateLayout(this);
                            this.blinkCounter = 10;
                            return false;
                        }
                    }
                    else {
                        // Key 19 triggers the field action. Any other unhandled key is remembered
                        // in lastKey.
                        if (lastKey == 19) {
                            FieldAccessors.onInputAction(this);
                            return false;
                        }
                        this.lastKey = lastKey;
                    }
                    // Unhandled keys are reported back so the caller can use them.
                    result = true;
                }
                else if (getInputMode(this) == 0 || getInputMode(this) == 2 || getInputMode(this) == 3) {
                    // Modes 2 and 3 use the symbol groups and mode 0 uses the digit groups. Either
                    // array is null when its guard test fails.
                    final String[] array = (getInputMode(this) == 2 || getInputMode(this) == 3) ? ((AudioPlayer.guardState() >= 0) ? TextInputScreen.symbolLetters : null) : ((FieldAccessors.guardState() > 0) ? TextInputScreen.digitLetters : null);
                    // The same key within the open window cycles the character already inserted
                    // before the cursor instead of adding a new one.
                    if (lastKey == getLastKey(this)) {
                        // Wraps within the key's group. For a 4-character group, successive
                        // presses give indices 1, 2, 3, 0.
                        this.pendingKey = (getPendingKey(this) + 1) % Display2.length(array[lastKey - 48]);
                        final char tapped = FieldReaders.charAt(array[lastKey - 48], getPendingKey(this));
                        char typed;
                        // Case modes 1 and 2 both give upper case. Mode 3 ignores pendingKey and
                        // always takes the group's last character.
                        if (getMultiTapIndex(this) == 0) {
                            typed = Clock.toLowerCase(tapped);
                        }
                        else if (getMultiTapIndex(this) == 1) {
                            typed = Collision.toUpperCase(tapped);
                        }
                        else if (getMultiTapIndex(this) == 2) {
                            typed = Collision.toUpperCase(tapped);
                        }
                        else {
                            typed = FieldReaders.charAt(array[lastKey - 48], Display2.length(array[lastKey - 48]) - 1);
                        }
                        // Replaces the character before the cursor. Because the cursor does not
                        // move, content length is unchanged.
                        String updated = FieldAccessors.bufferToString(FieldReaders.appendChar(new StringBuffer(Renderer.asString(FieldReaders.substring(getContent(this), 0, getCursorPos(this) - 1))), typed));
                        if (getCursorPos(this) < Display2.length(getContent(this))) {
                            updated = FieldAccessors.bufferToString(GameStateAccessors.appendString(new StringBuffer(Renderer.asString(updated)), FieldReaders.substring(getContent(this), getCursorPos(this), Display2.length(getContent(this)))));
                        }
                        this.content = updated;
                        // Each cycle restarts the window, so the user can keep pressing without
                        // the character being committed.
                        this.repeatCount = keyCodes()[getStage()];
                        refreshDisplayText(this);
                    }
                    else if (Display2.length(getContent(this)) < getMaxLength(this)) {
                        // A one-shot upper case (mode 1) applies to one character only. It drops
                        // back to lower case when a different key starts the next character.
                        if (getMultiTapIndex(this) == 1 && getLastKey(this) != -1984) {
                            this.multiTapIndex = 0;
                        }
                        this.pendingKey = 0;
                        // A new character always starts at the first entry of the group.
                        final char tapped = FieldReaders.charAt(array[lastKey - 48], getPendingKey(this));
                        char typed;
                        if (getMultiTapIndex(this) == 0) {
                            typed = Clock.toLowerCase(tapped);
                        }
                        else if (getMultiTapIndex(this) == 1) {
                            typed = Collision.toUpperCase(tapped);
                        }
                        else if (getMultiTapIndex(this) == 2) {
                            typed = Collision.toUpperCase(tapped);
                        }
                        else {
                            typed = FieldReaders.charAt(array[lastKey - 48], Display2.length(array[lastKey - 48]) - 1);
                        }
                        // Inserts at the cursor and then advances the cursor. The window is
                        // opened, so a repeat of this key will cycle this same character.
                        String updated = FieldAccessors.bufferToString(FieldReaders.appendChar(new StringBuffer(Renderer.asString(FieldReaders.substring(getContent(this), 0, getCursorPos(this)))), typed));
                        if (getCursorPos(this) < Display2.length(getContent(this))) {
                            updated = FieldAccessors.bufferToString(GameStateAccessors.appendString(new StringBuffer(Renderer.asString(updated)), FieldReaders.substring(getContent(this), getCursorPos(this), Display2.length(getContent(this)))));
                        }
                        this.content = updated;
                        this.repeatCount = keyCodes()[getStage()];
                        this.cursorPos = getCursorPos(this) + 1;
                        refreshDisplayText(this);
                        updateLayout(this);
                    }
                    else {
                        // At maxLength the key is ignored, and lastKey is cleared so a repeat
                        // press cannot cycle the existing character.
                        lastKey = -1984;
                    }
                    this.lastKey = lastKey;
                }
                else if (getInputMode(this) == 1) {
                    // Mode 1 inserts the key code itself. The one-tick window lets update commit
                    // and clear lastKey on the next tick.
                    insertChar(this, lastKey);
                    this.repeatCount = 1;
                }
            }
        }
        else {
            FieldAccessors.onInputAction(this);
            result = true;
        }
        return result;
    }

    /**
     * Deletes the character before the cursor and moves the cursor back by one. With the cursor at
     * 0 or empty content nothing happens.
     */
    public final void backspace() {
        if (getCursorPos(this) > 0 && Display2.length(getContent(this)) > 0) {
            this.content = FieldAccessors.bufferToString(GameStateAccessors.appendString(new StringBuffer(Renderer.asString(FieldReaders.substring(getContent(this), 0, getCursorPos(this) - 1))), FieldReaders.substring(getContent(this), getCursorPos(this), Display2.length(getContent(this)))));
            this.cursorPos = getCursorPos(this) - 1;
            this.lastKey = -1984;
            updateLayout(this);
            refreshDisplayText(this);
        }
    }

    /**
     * Only limits later typing; content already longer than the new limit is not cut.
     */
    public final void setMaxLength(final int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Call once per frame. It drives the caret blink, the multi-tap timeout, the hold countdown
     * and touch handling.
     */
    public final void update() {
        this.focused = true;
        this.caretTick = getCaretTick(this) + 1;
        if (getRepeatCount(this) > 0) {
            this.repeatCount = getRepeatCount(this) - 1;
            // When the window expires, the character is committed: the group position resets, mode
            // 2 is masked again, and the next press of the same key adds a new character.
            if (getRepeatCount(this) == 0) {
                this.pendingKey = 0;
                // A one-shot upper case ends here, unless the last key was the case key itself. In
                // that case the chosen mode is kept for the next character.
                if (getMultiTapIndex(this) == 1 && getLastKey(this) != getFontSize()) {
                    this.multiTapIndex = 0;
                }
                this.lastKey = -1984;
                refreshDisplayText(this);
            }
        }
        if (getHoldTicks(this) > 0) {
            this.blinkCounter = getHoldTicks(this) - 1;
        }
        // The right strip starts 20 pixels before the field's right edge and extends 40 pixels. A
        // press there takes priority over focusing the field.
        if (Clock.isPointerPressed()) {
            // A press elsewhere in the field focuses it. A press outside the field only clears
            // touchActive.
            if (!Geometry.pointerIn(Renderer.xOf(this) + Renderer.widthOf(this) - 20, FieldAccessors.yOf(this), 40, GuardedAccess.heightOf(this))) {
                if (Geometry.pointerIn(Renderer.xOf(this), FieldAccessors.yOf(this), Renderer.widthOf(this), GuardedAccess.heightOf(this))) {
                    Geometry.focus(this);
                    return;
                }
                this.touchActive = false;
                return;
            }
            else {
                // A press in the clear strip empties the text, resets the cursor and the multi-tap
                // state, and sets touchActive.
                this.lastKey = -1984;
                this.repeatCount = 0;
                this.pendingKey = 0;
                this.content = Collision.emptyString();
                this.cursorPos = 0;
                updateLayout(this);
                refreshDisplayText(this);
                this.touchActive = true;
            }
        }
    }

    /**
     * Changes the input mode and restores the default 500 character limit. Any limit set earlier
     * with setMaxLength is lost.
     */
    public final void handleInputWidth(final int inputMode) {
        this.inputMode = inputMode;
        this.maxLength = 500;
    }

    public final String getText() {
        return getContent(this);
    }

    /**
     * Releases every static table and image and resets the shared flags. initTables must run again
     * before another instance is created or painted.
     */
    public static void clears() {
        TextInputScreen.fontSize = 0;
        TextInputScreen.cursorImage = null;
        TextInputScreen.tileImage = null;
        TextInputScreen.inputStarted = false;
        TextInputScreen.stage = 0;
        TextInputScreen.keyCodes = null;
        TextInputScreen.index = 0;
        TextInputScreen.digitLetters = null;
        TextInputScreen.symbolLetters = null;
        TextInputScreen.charWidths = null;
    }

    static {
        final int e = 122;
        // Registers the class under id 122, then builds the static tables.
        Static.regClass(e);
        TextInputScreen.cinitclone();
    }

    /**
     * Fills charWidths first, so that initTables can decode from it. Running initTables before
     * this assignment would decode from null.
     */
    public static void cinitclone() {
        TextInputScreen.charWidths = new short[] { 2830, 2824, 2842, 2829, 2827, 2822, 1712, 1696, 1476, 1478, 1450, 1493, 1483, 1461, 1499, 1480, 1477, 1486, 1479, 1474, 1475, 1488, 1472, 1473, 1494, 1495, 1492, 1489, 1487, 1484, 1428, 1481, 1487, 1460, 1484, 1472, 1425, 1431, 1457, 1463, 1489, 1485, 1477, 1499, 2513, 2514, 2515, 2434, 2385, 2384, 5907, 2387, 5905, 2386, 5909, 5911, 5913, 5915, 5917, 2227, 5919, 5889, 5891, 5893, 5895, 2434, 1742, 1743, 1740, 1689, 1979, 1603, 1602, 6161, 6167, 6163, 1600, 6165, 6251, 6249, 6255, 6253, 1689, 653, 642, 643, 734, 519, 518, 7203, 963, 7201, 734, 567, 566, 561, 616, 1069, 1070, 1071, 1142, 1203, 1202, 6799, 1205, 6797, 1204, 6801, 6803, 6805, 6807, 6809, 1505, 6811, 6813, 6815, 6817, 6819, 1142, 2362, 2363, 2360, 2361, 2429, 3150, 3151, 3148, 3074, 3264, 3267, 4829, 3411, 4831, 3466, 4819, 4817, 4823, 4821, 4811, 3074, 1741, 1730, 1731, 1728, 1667, 1607, 6217, 6221, 6211, 6223, 1667, 932, 2038, 607, 2143, 2806, 2805, 2804, 2725, 756, 757, 758, 675, 785, 798, 799, 834, 816, 817, 822, 879, 576, 579, 578, 539, 299, 298, 297, 296, 364, 2245, 2244, 2247, 2185, 701, 690, 691, 688, 755, 1934, 2785, 1019, 1016, 1017, 929, 898, 899, 604, 607, 606, 1285, 1286, 1287, 1258, 1192, 1188, 1196, 1195, 1164, 1192, 1188, 1186, 1184, 1258, 1192, 1212, 1169, 1184, 1213, 1201, 1200, 1207, 1184, 1271, 1185, 1184, 1207, 1259, 1205, 1195, 1186, 1021, 959, 947, 955, 956, 923, 959, 947, 949, 951, 1021, 959, 939, 902, 951, 938, 934, 935, 928, 951, 992, 950, 934, 948, 1020, 930, 956, 949, 3258, 839, 833, 851, 836, 834, 847 };
        app.main.FieldAccessors.doNothingWithInt(61);
        // The tables and images are built only when Clock.guardState() is positive. Otherwise the
        // static arrays stay null until initTables is called elsewhere.
        if (Clock.guardState() > 0) {
            initTables();
        }
    }
}
