/*
 * Runs a two-phase particle effect each time draw is called, with all state held in shared
 * statics. In the launch phase a point's velocity is found from speed, scale and a step counter,
 * and its last three values are kept in the history arrays; the counter rises once per spawnDelay.
 * When it passes 32, the particle list is cleared and one StarField is added near the bottom of
 * the screen. Every StarField's particles are then plotted in red with two trail points, and each
 * advances on its own timer. When not ready, a random speed is picked and reset starts a new
 * launch.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import java.util.Random;
import java.util.Vector;

public final class ParticleSystem {
    /**
     * Used only to pick the launch speed.
     */
    private static Random random;
    private static Vector particles;
    private static int velX;
    private static int velY;
    private static int speed;
    /**
     * Step counter for the launch; it goes up by one per spawnDelay, and past 32 the burst fires.
     */
    private static int burstSize;
    private static int scale;
    private static int[] historyY;
    private static int[] historyX;
    private static boolean ready;
    private static long lastSpawnTime;
    /**
     * With 150 ms per step, reaching 33 takes at least 33 * 150 = 4950 ms.
     */
    private static long spawnDelay;

    static {
        Static.regClass(50);
        cinitclone();
    }

    /**
     * State is allocated only when the check passes; each history array holds three entries.
     */
    public static void cinitclone() {
        StaticFieldAccessors.register(83);
        if (FieldAccessor.checkState() < 0) {
            random = new Random();
            particles = new Vector();
            historyY = new int[3];
            historyX = new int[3];
            ready = false;
            lastSpawnTime = 0L;
            spawnDelay = 150L;
        }
    }

    /**
     * Calls reset unless the Geometry check is positive.
     */
    private static void resetIfIdle() {
        if (Geometry.checkState() > 0) {
            return;
        }
        reset();
    }

    private static int[] getHistoryX() {
        return Geometry.checkState() <= 0 ? historyX : null;
    }

    /**
     * Scale becomes 16, the step counter and both histories go to 0, and ready is set so draw
     * enters the launch phase.
     */
    private static void reset() {
        scale = 0x10;
        burstSize = 0;

        for (int i = 0; i < 3; ++i) {
            getHistoryX()[i] = 0;
            getHistoryY()[i] = 0;
        }

        ready = true;
    }

    private static int[] getHistoryY() {
        return Renderer.checkState() < 0 ? historyY : null;
    }

    private static boolean isReady() {
        return Clock.checkState() > 0 ? ready : false;
    }

    public static void draw(Graphics2 graphics) {
        if (isReady()) {
            // Shifts history so slot 0 is newest and slot 2 oldest.
            getHistoryX()[2] = getHistoryX()[1];
            getHistoryY()[2] = getHistoryY()[1];
            getHistoryX()[1] = getHistoryX()[0];
            getHistoryY()[1] = getHistoryY()[0];
            getHistoryX()[0] = getVelY();
            getHistoryY()[0] = getVelX();

            // Velocity grows linearly with the step counter, scaled by scale and the cosine or
            // sine of speed; the squared term in velY is multiplied by 0.0f and adds nothing.
            velX = (int) (FieldAccessor.cos(getSpeed() * 6.98778874e-315 / 5.33817804e-315) * getScale()
                    * getBurstSize());

            velY = (int) (getScale()
                    * Renderer.sin(getSpeed() * 6.98778874e-315 / 5.33817804e-315)
                    * getBurstSize() - 0.0f * getBurstSize()
                    * getBurstSize() / 2.0f);

            long now = Clock.now();
            long timeSinceLastSpawn = now - getLastSpawnTime();
            long delay = getSpawnDelay();

            // Raises the counter at most once per call, so frames slower than 150 ms advance it
            // one step per frame.
            if (timeSinceLastSpawn >= delay) {
                burstSize = getBurstSize() + 1;
                lastSpawnTime = Clock.now();
            }

        }

        // At 33 steps the list is replaced by one StarField with x between 50 and width - 50 (50
        // to 190 on a 240-wide screen) and y in the bottom 100 pixels.
        if (getBurstSize() > 32 && isReady()) {
            ready = false;
            Clock.clearList(getParticles());
            StateAccessors.addElement(getParticles(), (new StarField(
                    Collision.randomBetween(50, Display2.getScreenWidth() - 50),
                    Collision.randomBetween(FieldAccessor.getScreenHeight() - 100, FieldAccessor.getScreenHeight()))));
        }

        // Clears the screen to black, then sets red for all plotting.
        StaticFieldAccessors.setColor(graphics, 0);
        FieldAccessor.fillRect(graphics, 0, 0, Display2.getScreenWidth(), FieldAccessor.getScreenHeight());
        StaticFieldAccessors.setColor(graphics, 16711680);

        for (int i = 0; i < Geometry.sizeOf(getParticles()); ++i) {
            StarField system = (StarField) Display2.elementAt(
                    getParticles(), i);

            for (int j = 0; j < Geometry.sizeOf(getItems(
                    system)); ++j) {
                Particle item = (Particle) Display2.elementAt(
                        getItems(system), j);
                // A particle whose offsetY falls below -200 is removed, but it is still plotted
                // and advanced in this pass.
                if (getY(item) < -200) {
                    StaticFieldAccessors.removeAt(
                            getItems(system), j);
                }
                // Points are plotted at origin minus offset, so a positive offsetY moves a
                // particle up the screen.
                Clock.plot(graphics,
                        getIndex(item) - getAngle(item), getX(item) - getY(item),
                        getFrame(item));
                for (int k = 0; k < 2; ++k) {
                    Clock.plot(graphics,
                            getIndex(item)
                                    - getTrailX(item)[k],
                            getX(item)
                                    - getTrailY(item)[k],
                            getFrame(item));
                }

                // A moving particle advances once its moveDelay has passed since lastMove. Its
                // step rises, the trail shifts, and the offsets become the base plus speed * cos
                // or sin of direction * step; offsetY also loses gravity * step² / 2, e.g. 2 * 100
                // / 2 = 100 at step 10.
                if (Collision.checkState() < 0 ? item.moving : false) {
                    if (Clock.now()
                            - (Collision.checkState() < 0 ? item.lastMove : 0) >= (StaticFieldAccessors.checkState() > 0 ? item.moveDelay : 0)) {
                        item.step = getHits(item) + 1;
                        item.lastMove = Clock.now();
                        getTrailX(item)[1] = getTrailX(item)[0];
                        getTrailY(item)[1] = getTrailY(item)[0];
                        getTrailX(item)[0] = getAngle(item);
                        getTrailY(item)[0] = getY(item);

                        item.offsetX = (int) (FieldAccessor.cos(
                                getLife(item) * 6.98778874e-315 / 5.33817804e-315) * getSize(item)
                                * getHits(item))
                                + (Platform.checkState() > 0 ? item.baseX
                                : 0);
                        item.offsetY = (int) (getSize(item)
                                * Renderer.sin(getLife(item)
                                * 6.98778874e-315 / 5.33817804e-315) * getHits(item) - (Platform
                                .checkState() >= 0 ? item.gravity
                                : 0.0f)
                                * getHits(item) * getHits(item) / 2.0f)
                                + (Geometry
                                .checkState() <= 0 ? item.baseY
                                : 0);
                    }
                }
            }
        }

        // index is -(|nextInt % 3| + 5), so it is always -5, -6 or -7, which map to speeds 80, 120
        // and 60. This runs in the same call that cleared ready, so a new launch starts while the
        // burst keeps animating.
        if (!isReady()) {
            int index = -(ValueAccessors.abs(FieldAccessor.nextInt(Geometry.checkState() < 0 ? random : null) % 3) + 5);
            if (index == -5 && !isReady()) {
                speed = 80;
                ready = true;
                resetIfIdle();
                return;
            } else if (index == -7 && !isReady()) {
                speed = 60;
                ready = true;
                resetIfIdle();
                return;
            } else if (index == -6 && !isReady()) {
                speed = 120;
                ready = true;
                resetIfIdle();
                return;
            }
        }
    }

    /**
     * These getters return the static or particle field only when the named check passes,
     * otherwise 0 or null.
     */
    private static int getVelY() {
        return Renderer.checkState() <= 0 ? velY : 0;
    }

    private static int getVelX() {
        return ValueAccessors.checkState() > 0 ? velX : 0;
    }

    private static int getY(Particle particle) {
        return Renderer.checkState() <= 0 ? particle.offsetY : 0;
    }

    private static long getLastSpawnTime() {
        return Renderer.checkState() < 0 ? lastSpawnTime : 0L;
    }

    private static int getSize(Particle particle) {
        return Display2.checkState() <= 0 ? particle.speed : 0;
    }

    private static int getAngle(Particle particle) {
        return Platform.checkState() > 0 ? particle.offsetX : 0;
    }

    private static int getFrame(Particle particle) {
        return FieldAccessor.checkState() < 0 ? particle.color : 0;
    }

    private static Vector getParticles() {
        return Clock.checkState() > 0 ? particles : null;
    }

    private static int getIndex(Particle particle) {
        return FieldAccessor.checkState() <= 0 ? particle.originX : 0;
    }

    private static Vector getItems(StarField system) {
        return Geometry.checkState() < 0 ? system.particles : null;
    }

    private static int getX(Particle particle) {
        return Collision.checkState() <= 0 ? particle.originY : 0;
    }

    private static int getTrailX(Particle particle)[] {
        return Platform.checkState() >= 0 ? particle.trailX : null;
    }

    private static int getTrailY(Particle particle)[] {
        return ValueAccessors.checkState() > 0 ? particle.trailY : null;
    }

    private static int getHits(Particle particle) {
        return Collision.checkState() < 0 ? particle.step : 0;
    }

    private static int getSpeed() {
        return FieldAccessor.checkState() < 0 ? speed : 0;
    }

    private static int getScale() {
        return StaticFieldAccessors.checkState() > 0 ? scale : 0;
    }

    private static int getBurstSize() {
        return Platform.checkState() > 0 ? burstSize : 0;
    }

    private static int getLife(Particle particle) {
        return Collision.checkState() < 0 ? particle.direction : 0;
    }

    private static long getSpawnDelay() {
        return Clock.checkState() >= 0 ? spawnDelay : 0L;
    }

    /**
     * Restores every static to its zero default; cinitclone allocates them again.
     */
    public static void clears() {
        random = null;
        particles = null;
        velX = 0;
        velY = 0;
        speed = 0;
        burstSize = 0;
        scale = 0;
        historyY = null;
        historyX = null;
        ready = false;
        lastSpawnTime = 0L;
        spawnDelay = 0L;
    }
}
