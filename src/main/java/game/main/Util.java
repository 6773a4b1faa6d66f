package game.main;

import app.main.GuardedAccess;
import game.Actor2;
import game.Animation;
import game.GameScreen3;
import game.SpriteRecord;
import game.Unit2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Static gateway methods behind one constant guard, gate(). Each one reads a field or forwards a
 * call only while the guard is positive; otherwise a getter returns 0, false or null and a void
 * method does nothing.
 */
public final class Util {
    public static int getDelay(game.FrameAnimation animation) { return gate() > 0 ? animation.delay : 0; }

    public static int gate() {
        int mask = 0x1aa774;
        String seed = "\u06df\u06e1\u06e6";
        return mask ^ seed.hashCode();
    }

    public static int abs(int value) { return gate() > 0 ? Math.abs(value) : 0; }
    public static void close(DataInputStream in) throws IOException { if (gate() > 0) in.close(); }
    public static String concat(String first, String second) { return gate() > 0 ? first.concat(second) : null; }
    public static String decode(short[] data, int offset, int length, int key) { return gate() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static Object find(Hashtable entries, String name) { return gate() > 0 ? entries.get(name) : null; }
    public static String getFolder(int value) { return gate() > 0 ? String.valueOf(value) : null; }
    public static Object getAnchor(Unit2 focus) { return gate() > 0 ? focus.anchor : null; }
    public static int getDelay(Animation animation) { return gate() > 0 ? animation.count : 0; }
    public static Object getInfoPanel() { return gate() > 0 ? GameScreen3.statusPanel : null; }
    public static Object getKey(SpriteRecord record) { return gate() > 0 ? record.sprite : null; }
    public static Vector getLoadedSprites() { return gate() > 0 ? Actor2.commonBucket : null; }
    public static Vector getMissingSprites() { return gate() > 0 ? Actor2.effectBucket : null; }
    public static int getSortValue(Object key) { return gate() > 0 ? ((game.Session) key).priority : 0; }
    public static int getTargetY(Unit2 unit) { return gate() > 0 ? unit.targetY : 0; }
    public static SpriteRecord[] getWideSprites() { return gate() > 0 ? GameScreen3.spareRecords : null; }
    public static boolean hasTrail(Actor2 actor) { return gate() > 0 ? actor.hurt : false; }
    public static void hit(Unit2 target, int damage, int element, boolean critical, boolean show) { if (gate() > 0) target.takeHit(damage, element, critical, show); }
    public static void idle(Actor2 actor) { if (gate() > 0) actor.think(); }
    public static boolean isLinked(Actor2 actor) { return gate() > 0 ? actor.carried != null : false; }
    public static boolean isLocked() { return gate() > 0 ? GameScreen3.paused : false; }
    public static boolean isOpen(Object screen) { return gate() > 0 ? ((app.main.PathTracker) screen).isReady() : false; }
    public static boolean isStunned(Actor2 actor) { return gate() > 0 ? actor.stunned : false; }
    /** Data file names come without a leading slash; they are read from the root, not from this class's package (the renamer's). */
    public static byte[] loadResource(String name) { return gate() > 0 ? readAll(Util.class.getResourceAsStream("/" + name)) : null; }
    public static void log(PrintStream out, String text) { if (gate() > 0) out.println(text); }
    public static void playSound() { if (gate() > 0) GuardedAccess.playSound(); }
    public static int readHealth(Actor2 actor) { return gate() > 0 ? actor.itemId : 0; }
    public static long readLastHitTime(Actor2 actor) { return gate() > 0 ? actor.lastHitTime : 0L; }
    public static int readState(Actor2 actor) { return gate() > 0 ? actor.state : 0; }
    public static int readType(Unit2 unit) { return gate() > 0 ? unit.type : 0; }
    public static boolean needsCleanup() { return gate() > 0; }
    public static boolean readyToStrike(Actor2 actor) { return gate() > 0 ? actor.active : false; }
    public static void spawnEffect(int id, int x, int y, int count) { if (gate() > 0) game.AnimatedSprite.spawnAt(id, x, y, count); }
    public static void tickCooldown(Actor2 actor) { if (gate() > 0) actor.playAmbient(); }
    public static int toPixels(int cell) { return gate() > 0 ? cell * GameScreen3.cellSize : 0; }
    public static String toText(int value) { return gate() > 0 ? String.valueOf(value) : null; }

    /**
     * Reads the whole resource stream into an array and closes it. An absent resource (a null
     * stream) gives null, which the callers test for.
     */
    private static byte[] readAll(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[1024];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    out.write(chunk, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Rethrows the stream's IOException unchanged, without wrapping it.
     */
    private static RuntimeException rethrowUnchecked(Throwable thrown) {
        return Util.<RuntimeException>rethrowUnchecked0(thrown);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked0(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
