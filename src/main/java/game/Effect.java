package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (playEffect, getAltValue) and
 * {@link game.Display2} (drawLabel, getEffectDuration, isEffectKnown, tryActivate) read and call, and nothing
 * else. No copy of the program holds this class.
 */
public class Effect {
    /** Template of the effect (B skill template); Display2.tryActivate reads its type, 10 or 11. */
    public Session kind;
    public long startTime;
    public int duration;
    public int altValue;
    public boolean active;

    public static short[] pool() {
        return null;
    }

    public static boolean isExpired(Effect current) {
        return false;
    }

    public static int getLevel(Effect current) {
        return 0;
    }

    public static boolean isKnown(int value) {
        return false;
    }

    public void play() {
    }
}
