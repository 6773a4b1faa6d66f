package game.main;

import game.BitmapFont;
import game.GameState;
import game.PacketBuffer;
import game.PacketConnection;
import game.Unit2;

/**
 * Static gateway methods behind one constant guard, getMagicGate(). Each one reads a field or
 * forwards a call only while the guard is positive; otherwise a getter returns 0 or null and a
 * void method does nothing.
 */
public final class Common {

    public static int getMagicGate() {
        int mask = 0x1aab10;
        String seed = "\u06e0\u06e2\u06e8";
        return mask ^ seed.hashCode();
    }

    public static int abs(int value) { return getMagicGate() > 0 ? Math.abs(value) : 0; }
    public static String getName(Unit2 unit) { return getMagicGate() > 0 ? unit.name : null; }
    public static GameState getRoot() { return getMagicGate() > 0 ? GameState.getConnection() : null; }
    public static void moveUnit(Unit2 unit, int path, int step, boolean run, boolean face) { if (getMagicGate() > 0) unit.moveTo(path, step, run, face); }
    public static void submit(PacketConnection connection, PacketBuffer command) { if (getMagicGate() > 0) connection.onEvent(command); }
    public static String[] wrapText(BitmapFont font, String text, int width) { return getMagicGate() > 0 ? font.wrapText(text, width) : null; }
}
