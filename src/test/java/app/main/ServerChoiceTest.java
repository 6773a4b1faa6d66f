package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import game.MenuScreen5;

import server.StandInServer;

/**
 * Choosing a server: the program starts with two servers in its default list (setting
 * game.servers), the first chosen; the server list's popup list takes the second, and the next
 * connection goes to it.
 */
public class ServerChoiceTest {

    static final ByteArrayOutputStream firstLog = new ByteArrayOutputStream();
    static final ByteArrayOutputStream secondLog = new ByteArrayOutputStream();
    static StandInServer first;
    static StandInServer second;

    @BeforeClass
    public static void start() throws Exception {
        // The server list reads each port as a short.
        int port = 20000 + (int) (System.nanoTime() % 10000);
        first = new StandInServer(port, new PrintStream(firstLog, true));
        second = new StandInServer(port + 1, new PrintStream(secondLog, true));
        first.start();
        second.start();
        System.setProperty("game.servers", "One:127.0.0.1:" + port + ":0,Two:127.0.0.1:" + (port + 1) + ":0,0,0");
        Thread emulator = new Thread() {
            public void run() {
                Headless.main(new String[] { "--usesystemclassloader", "app.main.GameMidlet" });
            }
        };
        emulator.setDaemon(true);
        emulator.start();
        // The canvas class is touched only once the emulator shows it.
        Program.waitFor(new Program.Condition() {
            public boolean holds() {
                MIDlet midlet = MIDletBridge.getCurrentMIDlet();
                return midlet != null && Display.getDisplay(midlet).getCurrent() != null;
            }
        });
    }

    @AfterClass
    public static void stop() {
        first.stop();
        second.stop();
    }

    /** Job: the second server chosen in the list is the one the login screen connects to. */
    @Test
    public void theServerChosenInTheListTakesTheNextConnection() throws Exception {
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.current instanceof MenuScreen5 && GameMidlet.selectedId == first.port();
            }
        }));
        // The action that puts the server names in the server list's popup list.
        MenuScreen5.instance.onEvent(5, null);
        // The list slides in over its first frames and takes no key meanwhile (ScrollMenu.isLocked).
        Program.frames(20);
        Program.press(-4);
        Program.press(-5);
        final Field countdown = MenuScreen5.class.getDeclaredField("delayTimer");
        countdown.setAccessible(true);
        // The choice restarts the countdown after which the server list is shown again.
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                try {
                    return GameMidlet.selectedId == second.port() && countdown.getInt(null) == 0;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }));
        assertEquals(1, MenuScreen5.lastMenuItem);

        // The fire key opens the login screen, which connects.
        Program.press(-5);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return secondLog.toString().contains("recv -27");
            }
        }));
        assertFalse(firstLog.toString().contains("recv -27"));
    }
}
