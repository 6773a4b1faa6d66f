package game;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/**
 * Test support: MicroEmulator's context (device, canvas factory, record stores kept in memory),
 * set up once per JVM the way Headless does it, with its launcher instead of the game's MIDlet so
 * that each test drives the client's classes itself. An emulator another test class has started
 * in this JVM is used as it is.
 */
public final class Emulator {

    private static boolean started;

    private Emulator() {
    }

    static synchronized void start() {
        if (!started && DeviceFactory.getDevice() == null) {
            Headless.main(new String[] { "--usesystemclassloader" });
            started = true;
        }
    }

    /**
     * True when the message box on screen holds the lines a box given the text holds. Compared
     * without echoing the program's texts into a failure message.
     */
    public static boolean showsMessage(String text) throws Exception {
        MessageBox expected = new MessageBox();
        expected.setText(text);
        String[] lines = linesOf(expected);
        Object shown = app.main.GameScreen.nextScreen;
        return lines.length > 0 && shown instanceof MessageBox && Arrays.equals(lines, linesOf(shown));
    }

    private static String[] linesOf(Object box) throws Exception {
        Field lines = MessageBox.class.getDeclaredField("lines");
        lines.setAccessible(true);
        return (String[]) lines.get(box);
    }

    /** Waits up to timeoutMillis for the condition; true when it held. */
    public static boolean waitFor(Condition condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end)
                return false;
            Thread.sleep(20);
        }
        return true;
    }

    public interface Condition {
        boolean holds();
    }
}
