package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.main.GameScreen;

/**
 * Character creation (MenuScreen3, its OK command 8000): the name typed into its field is checked
 * for length before the request is queued on the game connection. The texts are those of the
 * language the server list sets (R.loadLanguage).
 */
public class CharacterCreationTest {

    private static MenuScreen3 screen;

    private static TextInputScreen nameField;

    @BeforeClass
    public static void emulator() throws Exception {
        Emulator.start();
        R.loadLanguage((byte) 0);
        if (GameScreen.gameScreen == null)
            GameScreen.gameScreen = new GameScreen4();
        screen = MenuScreen3.getInstance();
        nameField = (TextInputScreen) privateField(MenuScreen3.class, "panel").get(null);
    }

    @Before
    public void noMessage() {
        GameScreen.nextScreen = null;
    }

    private static Field privateField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Vector<?> outgoing() {
        return QueueWorker.getQueue(PacketConnection.getQueue(PacketConnection.getInstance()));
    }

    /** Types the name as the text box hands it over, then chooses OK; returns the requests queued. */
    private static int confirm(String name) {
        int before = outgoing().size();
        Clock.submitText(nameField, name);
        screen.onEvent(8000, null);
        return outgoing().size() - before;
    }

    /** Job: a name the rule accepts goes out as one -28 request and no message shows. */
    @Test
    public void acceptedNameIsSent() {
        assertEquals(1, confirm("Hero1"));

        PacketBuffer request = (PacketBuffer) outgoing().lastElement();
        assertEquals(-28, request.command());
        assertNull(GameScreen.nextScreen);
    }

    /** Fewer than 5 or more than 15 characters: the matching message shows and nothing is sent. */
    @Test
    public void tooShortOrTooLongNameShowsItsMessageAndSendsNothing() throws Exception {
        assertEquals(0, confirm("Hero"));
        assertTrue(Emulator.showsMessage(R.characterNameShortMessage));

        GameScreen.nextScreen = null;
        assertEquals(0, confirm("Hero567890123456"));
        assertTrue(Emulator.showsMessage(R.characterNameLongMessage));
    }
}
