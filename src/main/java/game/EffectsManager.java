/*
 * Drives a timed screen-shake and burst effect whose state is all static, and is redrawn by paint
 * each frame. While running, paint shifts a three-entry trail of past offsets, recomputes the
 * shake offset from duration, intensity and combo level, and raises the combo once per elapsed
 * interval. Once the combo passes 32 it stops, empties the particle vector and seeds one new
 * Backdrop. Every frame then clears the screen and draws each Backdrop's child points, moving them
 * along a ballistic path. When stopped, it picks a fresh duration and restarts; clears drops all
 * state, and cinitclone must run again before the next paint.
 */
package game;

import app.main.Clock;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.TextCodec;

import java.util.Random;
import java.util.Vector;

public final class EffectsManager {
	private static Random random;

	/**
	 * Holds Backdrop objects; the items vector of each Backdrop holds the PacketHandler points
	 * that paint draws and moves.
	 */
	private static Vector particles;
	private static long lastTime;
	/**
	 * Minimum milliseconds between combo increments; cinitclone sets it to 150.
	 */
	private static long interval;

	private static int offsetX;
	private static int offsetY;

	private static boolean running;
	private static int duration;

	/**
	 * Multiplies both shake offsets and ends the run once it exceeds 32. Example: from 0 with a
	 * 150 ms interval it needs 33 steps, so at least about five seconds.
	 */
	private static int combo;

	private static int intensity;

	/**
	 * Shake trail, newest entry at index 0 and oldest at index 2; paint shifts it each running
	 * frame, in step with trailY.
	 */
	private static int[] trailX;

	private static int[] trailY;

	/**
	 * Starts a run with intensity 16, combo 0 and zeroed trails; duration is left as the caller
	 * chose it.
	 */
	private static void reset() {
		intensity = 16;
		combo = 0;
		for (int i = 0; i < 3; i++) {
			getTrailYs()[i] = 0;
			getTrailXs()[i] = 0;
		}
		running = true;
	}

	public static void paint(Graphics2 g) {
		if (isRunning()) {
			getTrailYs()[2] = getTrailYs()[1];
			getTrailXs()[2] = getTrailXs()[1];
			getTrailYs()[1] = getTrailYs()[0];
			getTrailXs()[1] = getTrailXs()[0];
			// Stores the previous frame's offset before it is recomputed below, so the trail lags
			// one frame behind.
			getTrailYs()[0] = GameHelper.guard() <= 0 ? offsetY : 0;
			getTrailXs()[0] = GuardedAccess.guard() > 0 ? offsetX : 0;
			// Both offsets scale linearly with the level, so they are zero while the combo is 0.
			offsetX = (int) (FieldReaders.cos(getDuration() * 6.98778874e-315 / 5.33817804e-315)
					* getIntensity() * getLevel());
			offsetY = (int) (getIntensity() * GameHelper.sine(getDuration() * 6.98778874e-315 / 5.33817804e-315)
					* getLevel() - 0.0F * getLevel() * getLevel() / 2.0F);
			long now = Dispatch.getTime();
			long last = GameHelper.guard() < 0 ? lastTime : 0L;
			long wait = Dispatch.guard() >= 0 ? interval : 0L;
			// The combo only advances once interval ms have passed since lastTime, regardless of
			// frame rate.
			if (now - last >= wait) {
				combo = getLevel() + 1;
				lastTime = Dispatch.getTime();
			}
		}
		// Ending a run resets the particle vector and adds one Backdrop, passing mixBits the
		// bounds 50 to width-50 horizontally and height-100 to height vertically.
		if (getLevel() > 32 && isRunning()) {
			running = false;
			Dispatch.resetCounter(getParticles());
			GameStateAccessors.addToVector(getParticles(), new Backdrop(
					Accessors.mixBits(50, Display2.getWidth() - 50),
					Accessors.mixBits(FieldReaders.getHeight() - 100,
							FieldReaders.getHeight())));
		}
		Clock.setColor(g, 0);
		FieldReaders.drawQuad(g, 0, 0, Display2.getWidth(), FieldReaders.getHeight());
		Clock.setColor(g, 16711680);
		for (int i = 0; i < EventRouter.sizeOf(getParticles()); i++) {
			Backdrop g2 = (Backdrop) Display2.elementAt(getParticles(), i);
			for (int j = 0; j < EventRouter.sizeOf(getChildren(g2)); j++) {
				PacketHandler p = (PacketHandler) Display2.elementAt(getChildren(g2), j);
				// Points whose vertical offset drops below -200 are removed from the children
				// vector.
				if (getY(p) < -200)
					Clock.removeAt(getChildren(g2), j);
				// Draws the current point and then its two earlier positions from xs and ys;
				// offsets are subtracted from the base point.
				Dispatch.drawAt(g, getBaseX(p) - getX(p), getBaseY(p) - getY(p), getSize(p));
				for (int k = 0; k < 2; k++) {
					Dispatch.drawAt(g, getBaseX(p) - getXs(p)[k], getBaseY(p) - getYs(p)[k], getSize(p));
				}
				boolean moving = Accessors.guard() < 0 ? p.enabled : false;
				if (moving) {
					long now = Dispatch.getTime();
					long last = Accessors.guard() < 0 ? p.lastUpdate : 0L;
					long wait = Clock.guard() > 0 ? p.interval : 0L;
					// Per-point step, gated like the combo but by p.interval and p.lastUpdate.
					if (now - last >= wait) {
						p.mode = getHitCount(p) + 1;
						p.lastUpdate = Dispatch.getTime();
						// Shifts the position history before the current position is overwritten.
						getXs(p)[1] = getXs(p)[0];
						getYs(p)[1] = getYs(p)[0];
						getXs(p)[0] = getX(p);
						getYs(p)[0] = getY(p);
						// Ballistic step with t = mode: x = cos(angle)*speed*t + count, y =
						// sin(angle)*speed*t - scale*t*t/2 + index. Example: t=2 and scale 1.0
						// subtract 2 from the rise. Speed is read from p.size, the same field used
						// as draw size.
						int dx = (int) (FieldReaders.cos(getAngle(p) * 6.98778874e-315 / 5.33817804e-315)
								* getSpeed(p) * getHitCount(p));
						int startX = TextCodec.guard() > 0 ? p.count : 0;
						p.startTick = dx + startX;
						double rise = getSpeed(p) * GameHelper.sine(getAngle(p) * 6.98778874e-315 / 5.33817804e-315)
								* getHitCount(p);
						float gravity = TextCodec.guard() >= 0 ? p.scale : 0.0F;
						int dy = (int) (rise - gravity * getHitCount(p) * getHitCount(p) / 2.0F);
						int startY = EventRouter.guard() <= 0 ? p.index : 0;
						p.seed = dy + startY;
					}
				}
			}
		}
		if (!isRunning()) {
			Random rnd = EventRouter.guard() < 0 ? random : null;
			// nextInt % 3 lies in -2..2, so abs gives 0..2 and pick is -5, -6 or -7. These map to
			// durations 80, 120 and 60.
			int pick = -(GuardedAccess.abs(FieldReaders.nextInt(rnd) % 3) + 5);
			if (pick == -5 && !isRunning()) {
				duration = 80;
				running = true;
				resetIfIdle();
			} else if (pick == -7 && !isRunning()) {
				duration = 60;
				running = true;
				resetIfIdle();
			} else if (pick == -6 && !isRunning()) {
				duration = 120;
				running = true;
				resetIfIdle();
			}
		}
	}

	/**
	 * reset runs only when the guard allows it; otherwise running is set but intensity, combo and
	 * the trails keep their old values.
	 */
	private static void resetIfIdle() {
		if (EventRouter.guard() <= 0)
			reset();
	}

	// Field reads go through runtime guards; a failed guard yields a default value.
	private static boolean isRunning() {
		return Dispatch.guard() > 0 ? running : false;
	}

	private static int getY(PacketHandler p) {
		return GameHelper.guard() <= 0 ? p.seed : 0;
	}

	private static int getSpeed(PacketHandler p) {
		return Display2.guard() <= 0 ? p.size : 0;
	}

	private static int getSize(PacketHandler p) {
		return FieldReaders.guard() < 0 ? p.size : 0;
	}

	private static int getX(PacketHandler p) {
		return TextCodec.guard() > 0 ? p.startTick : 0;
	}

	private static Vector getParticles() {
		return Dispatch.guard() > 0 ? particles : null;
	}

	private static int[] getXs(PacketHandler p) {
		return TextCodec.guard() >= 0 ? p.xs : null;
	}

	private static int[] getYs(PacketHandler p) {
		return GuardedAccess.guard() > 0 ? p.ys : null;
	}

	private static int[] getTrailXs() {
		return GameHelper.guard() < 0 ? trailX : null;
	}

	private static int[] getTrailYs() {
		return EventRouter.guard() <= 0 ? trailY : null;
	}

	private static int getHitCount(PacketHandler p) {
		return Accessors.guard() < 0 ? p.mode : 0;
	}

	private static int getAngle(PacketHandler p) {
		return Accessors.guard() < 0 ? p.radius : 0;
	}

	private static int getLevel() {
		return TextCodec.guard() > 0 ? combo : 0;
	}

	private static int getDuration() {
		return FieldReaders.guard() < 0 ? duration : 0;
	}

	private static int getIntensity() {
		return Clock.guard() > 0 ? intensity : 0;
	}

	private static Vector getChildren(Backdrop g) {
		return EventRouter.guard() < 0 ? g.items : null;
	}

	private static int getBaseX(PacketHandler p) {
		return FieldReaders.guard() <= 0 ? p.x : 0;
	}

	private static int getBaseY(PacketHandler p) {
		return Accessors.guard() <= 0 ? p.y : 0;
	}

	/**
	 * Nulls all state; cinitclone must run again before paint uses the vectors or trails.
	 */
	public static void clears() {
		random = null;
		particles = null;
		offsetX = 0;
		offsetY = 0;
		duration = 0;
		combo = 0;
		intensity = 0;
		trailX = null;
		trailY = null;
		running = false;
		lastTime = 0L;
		interval = 0L;
	}

	static {
		Static.regClass(50);
		cinitclone();
	}

	/**
	 * When its guard passes, allocates the random source, particle vector and trails and sets
	 * interval to 150 ms; running starts false, so the first paint chooses a duration.
	 */
	public static void cinitclone() {
		Clock.register(83);
		if (FieldReaders.guard() < 0) {
			random = new Random();
			particles = new Vector();
			trailX = new int[3];
			trailY = new int[3];
			running = false;
			lastTime = 0L;
			interval = 150L;
		}
	}

}
