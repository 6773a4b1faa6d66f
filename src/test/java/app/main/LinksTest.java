package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

/**
 * The login screen's link goes to the MIDlet's platformRequest and from there to the emulator. The
 * test takes the request at the emulator's door, before MicroEmulator's own handler, so no run of
 * it reaches the outside address. The server's link notice (-126 kind 1) ends the MIDlet after
 * its request, so it runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LinksTest {

    /** The addresses the program asked the emulator to open. */
    static final List<String> requests = new Vector<String>();

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
        final MicroEmulator emulator = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator(new MicroEmulator() {
            public boolean platformRequest(String url) {
                requests.add(url);
                return false;
            }

            public RecordStoreManager getRecordStoreManager() {
                return emulator.getRecordStoreManager();
            }

            public Launcher getLauncher() {
                return emulator.getLauncher();
            }

            public String getAppProperty(String key) {
                return emulator.getAppProperty(key);
            }

            public InputStream getResourceAsStream(String name) {
                return emulator.getResourceAsStream(name);
            }

            public void notifyDestroyed(MIDletContext context) {
                emulator.notifyDestroyed(context);
            }

            public void destroyMIDletContext(MIDletContext context) {
                emulator.destroyMIDletContext(context);
            }

            public int checkPermission(String permission) {
                return emulator.checkPermission(permission);
            }
        });
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    /**
     * Job: from the server list the fire key opens the login screen; the link entry of its menu
     * (event 1005) hands one address to the emulator.
     */
    @Test
    public void theLoginScreensLinkReachesThePlatformRequest() throws Exception {
        assertTrue(Program.serverListShows());
        Program.press(-5);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.gameScreen != null;
            }
        }));

        GameScreen.gameScreen.onEvent(1005, null);

        assertEquals(1, requests.size());
        assertTrue(requests.get(0).length() > 0);
    }

    /**
     * Job: the server's link notice (-126 kind 1) shows a box over the login screen whose left
     * soft key hands the notice's text to the emulator as the address.
     */
    @Test
    public void theServersLinkNoticeReachesThePlatformRequestByTheLeftSoftKey() throws Exception {
        assertTrue(Program.logged("recv -29/0 login"));
        Program.server.sendMessage("title", "http://127.0.0.1/");
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.nextScreen != null;
            }
        }));
        Program.press(-6);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return requests.size() == 2;
            }
        }));
        assertEquals("http://127.0.0.1/", requests.get(1));
    }
}
