package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Settings kept in record stores through RecordManager: the on/off setting of the server-list menu
 * (MenuScreen5 events 8, 9, 10) and the delete-all-data event 15.
 */
public class SettingsTest {

    private static MenuScreen5 menu;

    @BeforeClass
    public static void emulator() {
        Emulator.start();
        // The texts of the first language, which the server list loads before it shows.
        R.loadLanguage((byte) 0);
        menu = MenuScreen5.instance != null ? MenuScreen5.instance : new MenuScreen5();
    }

    @Before
    public void noStores() {
        RecordManager.deleteAllStores();
    }

    /** The row the setting's list opens on: 0 for on, 1 for off. */
    private static int rowShown() {
        menu.onEvent(8, null);
        return MenuScreen5.listMenu.selectedIndex;
    }

    /**
     * Job: a choice is stored and read back when the list opens again; deleting all data removes
     * every store, and the setting reads as off again.
     */
    @Test
    public void settingIsStoredReadBackAndCleared() throws Exception {
        menu.onEvent(9, null);
        assertEquals(0, rowShown());
        menu.onEvent(10, null);
        assertEquals(1, rowShown());
        menu.onEvent(9, null);

        menu.onEvent(15, null);

        assertNull(RecordStore.listRecordStores());
        assertEquals(1, rowShown());
    }

    /**
     * The store rules settings rest on: a byte keeps its low 8 bits, text comes back as stored
     * beyond ASCII, and a missing store reads as -1 or null.
     */
    @Test
    public void storedValuesReadBackAndMissingOnesReadAsAbsent() {
        RecordManager.writeByte("level", 300);
        RecordManager.saveString("name", "Z\u00fc\u00df\u4e2d");

        assertEquals(44, RecordManager.loadByte("level"));
        assertEquals("Z\u00fc\u00df\u4e2d", RecordManager.loadString("name"));
        assertEquals(-1, RecordManager.loadByte("absent"));
        assertNull(RecordManager.loadString("absent"));
    }
}
