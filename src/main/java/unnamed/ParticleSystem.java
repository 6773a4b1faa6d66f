/*
 * Runs a timed particle effect whose state is held entirely in static fields, advancing and
 * drawing it once per call to updateAndRender. While an effect is active, each call recomputes a
 * velocity from countdown, spawnInterval and wave, and advances wave once every spawnDelay
 * milliseconds. Once wave passes 32 the effect ends and a single new StarField replaces all
 * groups. Each call then draws every Unit in every group with two trail points, steps visible
 * units along a path with a t² term, and removes units whose vertical offset drops below -200.
 * cinitclone() must run first to create the random source, the groups and the history arrays.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public final class ParticleSystem {
    /** Shared PRNG. */
    private static Random random;

    /** Particle groups. */
    private static Vector groups;
    /**
     * Recomputed on each active frame. Its previous value is pushed into historyX before the
     * recompute.
     */
    private static int velocityX;

    /** Velocity y. */
    private static int velocityY;

    /** Angle value chosen when an effect starts. */
    private static int countdown;

    /** Step counter, grows by 1 on each spawn tick. */
    private static int wave;

    /** Speed factor, set to 16 on reset. */
    private static int spawnInterval;

    /** Previous x velocities. */
    private static int[] historyX;

    /** Previous y velocities. */
    private static int[] historyY;

    /** Whether an effect is currently playing. */
    private static boolean active;

    /** Time of the last spawn tick. */
    private static long lastSpawnTime;

    /** Minimum time between spawn ticks. */
    private static long spawnDelay;

    /**
     * Reads the unit's flags, which the update step sets to the vertical offset. It returns 0 when
     * the hash key is positive. The getters below likewise read one field under a global check and
     * return 0 or null when the check fails.
     */
    private static int getPosY(Unit self) {
        int result = 0;
        if (GameAccessors2.getHashKey() <= 0) {
            result = self.flags;
        }

        return result;
    }

    /**
     * Reads level, which the update step multiplies into both offsets.
     */
    private static int getPosX(Unit self) {
        int result = 0;
        if (Display2.getOrientation() <= 0) {
            result = self.level;
        }

        return result;
    }

    /**
     * Reads count, which the update step sets to the horizontal offset.
     */
    private static int getRadius(Unit self) {
        int result = 0;
        if (main.platform.getStatus() > 0) {
            result = self.count;
        }

        return result;
    }

    private static int[] getHistoryY() {
        int[] result = null;
        if (Geometry.getSignal() <= 0) {
            result = historyY;
        }

        return result;
    }

    /**
     * Reads color, which is used as the paint colour for the unit and its trail.
     */
    private static int getLife(Unit self) {
        int result = 0;
        if (main.screen.getFlagValue() < 0) {
            result = self.color;
        }

        return result;
    }

    /**
     * Reads slot, which is used as the x origin that offsets are subtracted from.
     */
    private static int getAge(Unit self) {
        int result = 0;
        if (main.screen.getFlagValue() <= 0) {
            result = self.slot;
        }

        return result;
    }

    /**
     * Reads kind, which is used as the y origin that offsets are subtracted from.
     */
    private static int getVelocityX(Unit self) {
        int result = 0;
        if (Utils.getState() <= 0) {
            result = self.kind;
        }

        return result;
    }

    /**
     * Reads mass, which is the value fed to cosValue and sinOf in the update step.
     */
    private static int getVelocityY(Unit self) {
        int result = 0;
        if (Utils.getState() < 0) {
            result = self.mass;
        }

        return result;
    }

    /**
     * Reads state, which is the unit's frame count t.
     */
    private static int getFrames(Unit self) {
        int result = 0;
        if (Utils.getState() < 0) {
            result = self.state;
        }

        return result;
    }

    private static int[] getTrailX(Unit self) {
        int[] result = null;
        if (main.platform.getStatus() >= 0) {
            result = self.frames;
        }

        return result;
    }

    private static int[] getTrailY(Unit self) {
        int[] result = null;
        if (main.ui.getSoundLevel() > 0) {
            result = self.delays;
        }

        return result;
    }

    private static Vector getGroups() {
        Vector result = null;
        if (GameAccessors.getCapacity() > 0) {
            result = groups;
        }

        return result;
    }

    private static int getWave() {
        int result = 0;
        if (main.platform.getStatus() > 0) {
            result = wave;
        }

        return result;
    }

    private static int getCountdown() {
        int result = 0;
        if (main.screen.getFlagValue() < 0) {
            result = countdown;
        }

        return result;
    }

    private static int[] getHistoryX() {
        int[] result = null;
        if (GameAccessors2.getHashKey() < 0) {
            result = historyX;
        }

        return result;
    }

    private static int getSpawnInterval() {
        int result = 0;
        if (main.engine.guardValue() > 0) {
            result = spawnInterval;
        }

        return result;
    }

    private static Vector getEntities(StarField self) {
        Vector result = null;
        if (Geometry.getSignal() < 0) {
            result = self.particles;
        }

        return result;
    }

    private static boolean isActive() {
        boolean result = false;
        if (GameAccessors.getCapacity() > 0) {
            result = active;
        }

        return result;
    }

    /**
     * Resets only when the signal is non-positive. Otherwise the new effect starts with the wave
     * and histories left from before.
     */
    private static void resetIfIdle() {
        if (Geometry.getSignal() <= 0) {
            reset();
        }

    }

    public static void updateAndRender(Graphics2 g) {
        if (isActive()) {
            // Shifts both histories down one slot, [1] into [2] and then [0] into [1], before
            // storing the velocity from before this frame's recompute in [0].
            getHistoryY()[2] = getHistoryY()[1];
            getHistoryX()[2] = getHistoryX()[1];
            getHistoryY()[1] = getHistoryY()[0];
            getHistoryX()[1] = getHistoryX()[0];
            getHistoryY()[0] = (GameAccessors2.getHashKey() <= 0
                ? velocityY
                : 0);
            getHistoryX()[0] = (main.ui.getSoundLevel() > 0
                ? velocityX
                : 0);

            // Both components come from cos and sin of the countdown value, scaled by
            // spawnInterval (16 after reset) and the wave step. The quadratic term is multiplied
            // by 0, so velocityY has no wave-squared part.
            velocityX = (int)(main.screen.cosValue(
                getCountdown() * 6.98778874e-315 / 5.33817804e-315)
                * getSpawnInterval() * getWave());
            velocityY = (int)(getSpawnInterval()
                * GameAccessors2.sinOf(getCountdown() * 6.98778874e-315 / 5.33817804e-315)
                * getWave() - 0.0F
                * getWave() * getWave() / 2.0F);
            long now = GameAccessors.currentTimeMillis();
            long last = (GameAccessors2.getHashKey() < 0
                ? lastSpawnTime
                : 0L);
            // wave advances by at most one per call, once spawnDelay (150 ms) has passed since the
            // last tick, so a long pause between calls still adds only one.
            if (now - last >= (GameAccessors.getCapacity() >= 0
                ? spawnDelay
                : 0L)) {
                wave = getWave() + 1;
                lastSpawnTime = GameAccessors.currentTimeMillis();
            }
        }

        // After at least 33 ticks of 150 ms, about 5 seconds, the effect ends. All groups are
        // cleared and one StarField is added, its coordinates built from mixBits over 50..width-50
        // and height-100..height.
        if (getWave() > 32 && isActive()) {
            active = false;
            GameAccessors.clearList(getGroups());
            main.render.addToVector(getGroups(),
                new StarField(Utils.mixBits(50,
                    Display2.getWidth() - 50),
                    Utils.mixBits(main.screen.getHeight() - 100, main.screen.getHeight())));
        }

        // Colour 0 and a full-screen clip are set first. The colour then switches to 16711680 for
        // the particles.
        main.engine.setColor(g, 0);
        main.screen.clipRect(g, 0, 0, Display2.getWidth(), main.screen.getHeight());
        main.engine.setColor(g, 16711680);
        int groupIndex = 0;

        // The outer loop makes a single pass: it walks every group and unit, handles an idle
        // start, and returns.
        while (true) {
            while (groupIndex < Geometry.countOf(
                getGroups()))
            {
                StarField group = (StarField) Display2.getRecord(
                    getGroups(), groupIndex);
                int index = 0;

                while (index < Geometry.countOf(
                    getEntities(group)))
                {
                    Unit unit = (Unit) Display2.getRecord(
                        getEntities(group), index);
                    if (getPosY(unit) < -200) {
                        main.engine.removeElementAt(
                            getEntities(group), index);
                    }

                    // A unit is painted at its x origin minus its horizontal offset and its y
                    // origin minus its vertical offset, so a growing vertical offset draws higher
                    // on screen. The two trail points use earlier offsets.
                    GameAccessors.paintAt(g, getAge(unit)
                        - getRadius(unit),
                        getVelocityX(unit) - getPosY(unit),
                        getLife(unit));

                    for (int trail = 0; trail < 2; ++trail) {
                        GameAccessors.paintAt(g,
                            getAge(unit)
                                - getTrailX(unit)[trail],
                            getVelocityX(unit)
                                - getTrailY(unit)[trail],
                            getLife(unit));
                    }

                    // Visible units step on their own timers. Once duration ms have passed since
                    // timestamp, the frame count grows by one, the trails shift, and the offsets
                    // are recomputed.
                    if (Utils.getState() < 0 ? unit.visible : false) {
                        if (GameAccessors.currentTimeMillis()
                            - (Utils.getState() < 0 ? unit.timestamp : 0L) >= (main.engine.guardValue() > 0
                                ? unit.duration
                                : 0L))
                        {
                            unit.state = getFrames(unit) + 1;
                            unit.timestamp = GameAccessors.currentTimeMillis();
                            getTrailX(unit)[1] =
                                getTrailX(unit)[0];
                            getTrailY(unit)[1] =
                                getTrailY(unit)[0];
                            getTrailX(unit)[0] = getRadius(unit);
                            getTrailY(unit)[0] = getPosY(unit);
                            // Horizontal offset = cos(mass term)·level·t + baseX, and vertical
                            // offset = level·sin(mass term)·t − scale·t²/2 + y, where t is the
                            // frame count. For example, with level·sin = 3, scale 2 and t 4, the
                            // vertical part is 12 − 16 = −4.
                            unit.count = (int)(main.screen.cosValue(getVelocityY(unit)
                                * 6.98778874e-315 / 5.33817804e-315)
                                * getPosX(unit)
                                * getFrames(unit))
                                + (main.platform.getStatus() > 0
                                ? unit.baseX
                                : 0);
                            unit.flags = (int)(getPosX(unit)
                                    * GameAccessors2.sinOf(getVelocityY(unit)
                                        * 6.98778874e-315 / 5.33817804e-315)
                                    * getFrames(unit)
                                    - (main.platform.getStatus() >= 0
                                    ? unit.scale
                                    : 0.0F) * getFrames(unit)
                                    * getFrames(unit)
                                    / 2.0F)
                                + (Geometry.getSignal() <= 0
                                ? unit.y
                                : 0);
                        }
                    }

                    ++index;
                }

                ++groupIndex;
            }

            // While idle, randomly start a new effect with one of three angles.
            if (!isActive()) {
                int pick;
                // pick is minus the sum of wrapIndex of a random int mod 3 and 5. A pick of -5
                // starts an effect with countdown 80, -7 with 60 and -6 with 120. Any other value
                // leaves the system idle until the next call.
                if ((pick = -(main.ui.wrapIndex(
                    main.screen.nextRandomInt(
                        Geometry.getSignal() < 0
                            ? random
                            : null) % 3) + 5))
                    == -5
                    && !isActive())
                {
                    countdown = 80;
                    active = true;
                    resetIfIdle();
                } else if (pick == -7 && !isActive()) {
                    countdown = 60;
                    active = true;
                    resetIfIdle();
                } else if (pick == -6 && !isActive()) {
                    countdown = 120;
                    active = true;
                    resetIfIdle();
                }
            }

            return;
        }
    }

    /**
     * Restores speed factor 16, wave 0 and zeroed histories, and marks the effect active. In this
     * class it is reached only from the idle-start branch, through resetIfIdle.
     */
    private static void reset() {
        spawnInterval = 16;
        wave = 0;

        for (int i = 0; i < 3; ++i) {
            getHistoryY()[i] = 0;
            getHistoryX()[i] = 0;
        }

        active = true;
    }

    /**
     * After this call the random source, groups and history arrays are null, and cinitclone() must
     * run again to recreate them.
     */
    public static void clears() {
        random = null;
        groups = null;
        velocityX = 0;
        velocityY = 0;
        countdown = 0;
        wave = 0;
        spawnInterval = 0;
        historyX = null;
        historyY = null;
        active = false;
        lastSpawnTime = 0L;
        spawnDelay = 0L;
    }

    /**
     * Creates the state only when the flag value is negative. A spawnDelay of 150 ms sets the pace
     * of the wave ticks.
     */
    public static void cinitclone() {
        main.engine.record(83);
        if (main.screen.getFlagValue() < 0) {
            random = new Random();
            groups = new Vector();
            historyX = new int[3];
            historyY = new int[3];
            active = false;
            lastSpawnTime = 0L;
            spawnDelay = 150L;
        }
    }

    static {
        Static.regClass(50);
        cinitclone();
    }
}
