package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.MenuScreen5;
import game.ScrollMenu;

/**
 * The server list's on/off setting chosen in its list with the keys, in the running program: the
 * list closes, its chosen entry stores the setting, and the list opens on it the next time;
 * answering yes to the delete-all-data question deletes the stores.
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

        // The focus stayed on the setting's entry.
        Program.press(-5);
        assertEquals(0, list.selectedIndex);

        // The delete-all-data question (event 14, which no button or key of any copy sends): its
        // left soft key answers yes.
        MenuScreen5.instance.onEvent(14, null);
        Program.press(-6);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return RecordStore.listRecordStores() == null;
            }
        }));
    }
}
