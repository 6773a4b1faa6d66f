package app.main;

import game.Atlas;
import game.Graphics2;
import game.ItemRegistry;

import java.util.Vector;

/**
 * Guarded helpers. Each member compares this class's guard against zero; when the test passes it
 * reads the field or forwards the call, otherwise it returns the default: 0, false or null.
 */
public final class Clock {

    /**
     * The result is fixed for a given build: String.hashCode is defined by the Java spec over the
     * chars, so the XOR with the mask yields the same positive int on every run.
     */
    public static int guard() {
        int mask = 0x1AA421;
        String seed = "\u06de\u06e5\u06e7";
        return mask ^ seed.hashCode();
    }

    public static String decode(short[] data, int offset, int length, int key) { return guard() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static Atlas getItems() { return guard() > 0 ? ItemRegistry.atlas : null; }
    public static void removeAt(Vector v, int index) { if (guard() > 0) v.removeElementAt(index); }
    public static void setColor(Graphics2 g, int color) { if (guard() > 0) g.setDrawColor(color); }
    public static String toText(StringBuffer sb) { return guard() > 0 ? sb.toString() : null; }

    /**
     * Takes a class id as the cinitclone methods do; it passes the guard and changes nothing.
     */
    public static void register(int id) {
        if (guard() > 0) {
        }
    }
}
