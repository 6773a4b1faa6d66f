package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Text entry in the game's own field (TextInputScreen.onKeyPressed, update once a frame): multi-tap
 * on the keypad and QWERTY keys. The keypad's letters are the program's own tables, so typed
 * characters are compared with each other, never with text written here, and no assertion echoes
 * them.
 */
public class TextInputTest {

    private static final int KEY_2 = '2';

    private static final int KEY_3 = '3';

    private static final int SHIFT = 11;

    private static final int LEFT = 14;

    /** Frames a multi-tap window stays open (the table entry of the default stage). */
    private static final int WINDOW = 11;

    private TextInputScreen field;

    @BeforeClass
    public static void emulator() {
        Emulator.start();
    }

    @Before
    public void keypadField() {
        RecordManager.deleteAllStores();
        TextInputScreen.inputStarted = false;
        field = new TextInputScreen();
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++)
            field.update();
    }

    private void press(int key) {
        field.onKeyPressed(key);
    }

    private char at(int index) {
        return field.getText().charAt(index);
    }

    /**
     * Job: a second tap of a key inside its window replaces the letter with the key's next one;
     * once the window has passed, the same key starts a new letter with the key's first one.
     */
    @Test
    public void multiTapCyclesLettersUntilTheWindowCloses() {
        press(KEY_2);
        char first = at(0);
        press(KEY_2);

        assertEquals(1, field.getText().length());
        assertTrue(first != at(0));
        frames(WINDOW);
        press(KEY_2);
        assertEquals(2, field.getText().length());
        assertTrue(first == at(1));
    }

    /**
     * A key that changes nothing ends the multi-tap window: after a backspace, or a tap on a full
     * field, the same key again types a letter of its own and changes none that stand.
     */
    @Test
    public void backspaceAndAFullFieldEndTheWindow() {
        press(KEY_2);
        char first = at(0);
        field.backspace();
        press(KEY_2);
        assertEquals(1, field.getText().length());
        assertTrue(first == at(0));

        frames(WINDOW);
        field.setMaxLength(1);
        press(KEY_3);
        press(KEY_3);
        assertTrue(first == at(0));
    }

    /**
     * Job: on a QWERTY keyboard the first letter key switches the field to typing keys as they
     * are, a quick second '-' becomes '_', and a later field starts in that mode.
     */
    @Test
    public void qwertyKeysAreTypedAsIsAndTheModeIsRemembered() {
        for (char c : "Hi there-".toCharArray())
            press(c);
        assertTrue("Hi there-".equals(field.getText()));
        press('-');
        assertTrue("Hi there_".equals(field.getText()));

        TextInputScreen.inputStarted = false;
        field = new TextInputScreen();
        press('1');
        press('2');
        assertTrue("12".equals(field.getText()));
    }

    /**
     * The shift key: once gives one capital, the window passing drops back to lower case; twice
     * keeps capitals.
     */
    @Test
    public void shiftGivesOneCapitalAndTwiceKeepsCapitals() {
        press(KEY_2);
        char lower = at(0);
        frames(WINDOW);

        press(SHIFT);
        frames(1);
        press(KEY_2);
        assertTrue(Character.toUpperCase(lower) == at(1));
        frames(WINDOW);
        press(KEY_2);
        assertTrue(lower == at(2));

        frames(WINDOW);
        press(SHIFT);
        press(SHIFT);
        frames(1);
        press(KEY_2);
        frames(WINDOW);
        press(KEY_2);
        assertTrue(Character.toUpperCase(lower) == at(3));
        assertTrue(Character.toUpperCase(lower) == at(4));
    }

    /**
     * Editing rules: the left key moves the caret and a key typed there is inserted before the
     * rest; backspace removes the letter before the caret; the digit mode types digits; nothing is
     * added past the maximum length.
     */
    @Test
    public void caretInsertBackspaceDigitModeAndMaximumLength() {
        press(KEY_2);
        frames(WINDOW);
        press(KEY_3);
        frames(WINDOW);
        char second = at(1);
        press(LEFT);
        press(KEY_3);
        assertEquals(3, field.getText().length());
        assertTrue(second == at(1));
        assertTrue(second == at(2));
        field.backspace();
        assertEquals(2, field.getText().length());
        assertEquals(1, field.cursorPos);

        field.handleInputWidth(1);
        field.setContent("");
        field.setMaxLength(2);
        press('5');
        press('5');
        press('7');
        assertTrue("55".equals(field.getText()));
    }
}
