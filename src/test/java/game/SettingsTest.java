package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Settings kept in record stores through RecordManager. The on/off setting of the server-list menu
 * (MenuScreen5 events 8, 9, 10) and the delete-all-data event 15 end the program once stored, and
 * are tested in it (app.main.SettingChoiceTest, app.main.DataResetTest).
 */
public class SettingsTest {

    @BeforeClass
    public static void emulator() {
        Emulator.start();
    }

    @Before
    public void noStores() {
        RecordManager.deleteAllStores();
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
