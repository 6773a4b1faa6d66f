package app.main;

import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import game.MenuScreen5;

/**
 * The server list's delete-all-data question (event 14, which no button or key of any copy
 * sends): its left soft key answers yes, which deletes the stores and ends the program (8885 to
 * the canvas).
 */
public class DataResetTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    @Test
    public void yesDeletesTheStoresAndEndsTheProgram() throws Exception {
        assertTrue(Program.serverListShows());
        MenuScreen5.instance.onEvent(14, null);
        Program.press(-6);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return RecordStore.listRecordStores() == null;
            }
        }));
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet);
            }
        }));
    }
}
