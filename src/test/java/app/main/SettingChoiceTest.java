package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import game.MenuScreen5;
import game.ScrollMenu;

/**
 * The server list's on/off setting chosen in its list with the keys, in the running program: the
 * list closes, its chosen entry stores the setting and ends the program (8885 to the canvas), and
 * the list opens on it the next time.
 */
public class SettingChoiceTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    /**
     * Job: down to the setting's entry and fire open its list; nothing stored shows "off"; right
     * and fire choose "on", and it is read back.
     */
    @Test
    public void theSettingChosenInTheListIsStoredAndShownNextTime() throws Exception {
        assertTrue(Program.serverListShows());
        final ScrollMenu list = MenuScreen5.listMenu;
        // The setting's entry is the last of the four.
        Program.press(-2);
        Program.press(-2);
        Program.press(-2);
        Program.press(-5);
        assertTrue(list.active);
        assertEquals(1, list.selectedIndex);

        // The list slides in over its first frames and takes no key meanwhile (ScrollMenu.isLocked).
        Program.frames(20);
        Program.press(-4);
        Program.press(-5);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return !list.active;
            }
        }));
        // The fire key went to the list, not to the server list behind it.
        assertTrue(GameScreen.current instanceof MenuScreen5);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet);
            }
        }));

        // The setting's entry, as its fire key sends it, opens the list on the stored choice.
        MenuScreen5.instance.onEvent(8, null);
        assertEquals(0, list.selectedIndex);
    }
}
