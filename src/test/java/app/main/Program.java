package app.main;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import server.StandInServer;

/**
 * Test support: the program from its start, as the README starts it, in the emulator with no
 * window and in the test's own class loader, against the stand-in server on a loopback port.
 * Each test class runs in its own JVM (pom.xml), so one program runs per class.
 */
final class Program {

    /** What the stand-in logged. */
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    static StandInServer server;

    private Program() {
    }

    /** Starts the stand-in and the program, and waits until the canvas is shown. */
    static void start() throws Exception {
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
        // The canvas class is touched only once the emulator shows it.
        waitFor(new Condition() {
            public boolean holds() {
                MIDlet midlet = MIDletBridge.getCurrentMIDlet();
                return midlet != null && Display.getDisplay(midlet).getCurrent() != null;
            }
        });
    }

    static void stop() {
        server.stop();
    }

    /** Presses and releases a key on the canvas, as the phone's keypad does. */
    static void press(int keyCode) throws Exception {
        press(keyCode, 150);
    }

    /** The same, with the key held and the pause after it lasting the given time. */
    static void press(int keyCode, long millis) throws Exception {
        Method pressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
        Method released = Canvas.class.getDeclaredMethod("keyReleased", int.class);
        pressed.setAccessible(true);
        released.setAccessible(true);
        pressed.invoke(GameScreen.instance, keyCode);
        Thread.sleep(millis);
        released.invoke(GameScreen.instance, keyCode);
        Thread.sleep(millis);
    }

    /**
     * From the server list to the world, as a player does it: the fire key logs in as a guest,
     * the stand-in has no character for the guest, so character creation opens; a name is typed
     * with the keypad and the fire key creates the character, which enters the world.
     */
    static void enterWorld() throws Exception {
        serverListShows();
        press(-5);
        waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.current instanceof game.MenuScreen3;
            }
        });
        for (int key = 50; key <= 55; key++) {
            press(key);
            Thread.sleep(1000);
        }
        press(-5);
        waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.current instanceof game.GameScreen3;
            }
        });
        // The world screen's first frames run before it reads keys.
        Thread.sleep(500);
    }

    /**
     * Paints one frame of what the canvas shows on an image of the screen's size, as its paint
     * does, and returns what the painting printed (a screen that catches its paint errors prints
     * them); an error it does not catch is thrown.
     */
    static String drawFrame() {
        final Thread painter = Thread.currentThread();
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) throws IOException {
                (Thread.currentThread() == painter ? printed : out).write(b);
            }
        }, true));
        try {
            paintScreen();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Paints one frame of what the canvas shows on an image of the screen's size, and returns it. */
    static Image paintScreen() {
        Image screen = Image.createImage(GameScreen.width, GameScreen.height);
        game.Graphics2 g = new game.Graphics2();
        g.graphics = screen.getGraphics();
        GameScreen.draw(g);
        return screen;
    }

    /** An image filled in one colour, to see where the program draws an image it loads blank. */
    static Image filledImage() {
        Image image = Image.createImage(40, 20);
        javax.microedition.lcdui.Graphics g = image.getGraphics();
        g.setColor(0xff0000);
        g.fillRect(0, 0, 40, 20);
        return image;
    }

    /** Waits until the frame loop has run the given number of frames. */
    static void frames(int count) throws InterruptedException {
        final int end = GameScreen.frameCount + count;
        waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.frameCount >= end;
            }
        });
    }

    /** True once the splash has given way to the server list, within the wait. */
    static boolean serverListShows() throws InterruptedException {
        return waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.current instanceof game.MenuScreen5;
            }
        });
    }

    /** True once the stand-in's log holds the text, within the wait. */
    static boolean logged(final String text) throws InterruptedException {
        return waitFor(new Condition() {
            public boolean holds() {
                return log.toString().contains(text);
            }
        });
    }

    /** Waits up to 20 seconds for the condition; true when it held. */
    static boolean waitFor(Condition condition) throws InterruptedException {
        return game.Emulator.waitFor(condition, 20000);
    }

    interface Condition extends game.Emulator.Condition {
    }
}
