package app.main;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import game.GameScreen4;
import game.MenuScreen5;
import server.StandInServer;

/**
 * The program from its start, in the emulator with no window, against the stand-in server: the
 * splash leads to the server list, the fire key opens the login screen, and the login screen
 * connects to the chosen server, does the key exchange and logs in as a guest.
 */
public class StartTest {

    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        // The server list reads the port as a short.
        int port = 20000 + (int) (System.nanoTime() % 10000);
        server = new StandInServer(port, new PrintStream(log, true));
        server.start();
        System.setProperty("game.servers", "Local:127.0.0.1:" + port + ":0,0,0");
        Thread emulator = new Thread() {
            public void run() {
                Headless.main(new String[] { "--usesystemclassloader", "app.main.GameMidlet" });
            }
        };
        emulator.setDaemon(true);
        emulator.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void theServerListLeadsToTheLoginScreenWhichLogsInAsGuest() throws Exception {
        // The canvas class is touched only once the emulator shows it.
        assertTrue(waitFor(new Condition() {
            public boolean holds() {
                MIDlet midlet = MIDletBridge.getCurrentMIDlet();
                return midlet != null && Display.getDisplay(midlet).getCurrent() != null;
            }
        }));
        assertTrue(waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.current instanceof MenuScreen5;
            }
        }));
        press(-5);
        assertTrue(waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.current instanceof GameScreen4;
            }
        }));
        assertTrue(waitFor(new Condition() {
            public boolean holds() {
                return log.toString().contains("recv -29/0 login");
            }
        }));
        String lines = log.toString();
        assertTrue(lines.indexOf("recv -27 key request") < lines.indexOf("recv -29/2 client info"));
        assertTrue(lines.contains("recv -101 guest name request"));
    }

    private static void press(int keyCode) throws Exception {
        Method pressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
        Method released = Canvas.class.getDeclaredMethod("keyReleased", int.class);
        pressed.setAccessible(true);
        released.setAccessible(true);
        pressed.invoke(GameScreen.instance, keyCode);
        Thread.sleep(150);
        released.invoke(GameScreen.instance, keyCode);
    }

    private static boolean waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end)
                return false;
            Thread.sleep(50);
        }
        return true;
    }

    private interface Condition {
        boolean holds();
    }
}
