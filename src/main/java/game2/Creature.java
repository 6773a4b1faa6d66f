/*
 * Simulates a homing object that flies toward an Actor2 target and is drawn with a fading trail.
 * spawn builds one and adds it to the list from Parser.getEffects(). From then on, update runs a
 * fixed number of movement steps per frame, and render draws the trail, body, overlay and sparks.
 * Position is kept in whole units, while speed and velocity carry 10 fractional bits, and fracX
 * and fracY hold the sub-unit remainder between steps. When the object comes within 16 units of
 * its aim point on both axes, or outlives its step budget, update applies the hit and removes the
 * object from that list.
 */
package game2;

import game2.main.Boss;
import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.ValueAccessors;
import java.util.Random;

public final class Creature extends Actor {

	public static Random random;
	public static int[] rangeFrames;
	public static byte[] shapeCodes;
	private static int[] angleTable;
	private static short[] stringKeys;
	/**
	 * Current speed with 10 fractional bits. It starts at the type's base speed from
	 * Collision.getSpeed and grows in update.
	 */
	private int speed;
	private CreatureType type;
	/**
	 * Direction of travel in the angle units of Boss.atan2, where update treats 180 as a half
	 * turn. It turns toward the target by at most 15 per step.
	 */
	private int facing;
	private int velocityX;
	private int velocityY;
	private int posX;
	private int posY;
	/**
	 * Counts movement steps since spawning rather than holding a direction. update ends the flight
	 * once it passes 60, or 600 when Geometry.getMode() is 0.
	 */
	private int heading;
	/**
	 * Amount handed to FieldAccessor.damage when the hit lands.
	 */
	private int level;
	/**
	 * Passed along with the damage call. -1 means no hit is applied, and -100 replaces the damage
	 * with effect 80 and skips effect 81 and the sound.
	 */
	private int mode;
	private Actor2 target;
	/**
	 * Trail positions, oldest first. Each Position2 carries a frame counter that update advances
	 * every frame and render uses as a sprite index.
	 */
	private ItemList nodes = new ItemList(Platform.decode(getStringKeys(), 0, 6, 2182));
	private int deltaX = 0;
	private int deltaY = 0;
	private int fracX = 0;
	private int fracY = 0;

	static {
		Static.regClass(74);
		cinitclone();
	}

	/**
	 * Sets the string keys and initialises Boss. The lookup tables are built only when
	 * Renderer.state() is negative.
	 */
	public static void cinitclone() {
		stringKeys = new short[]{2288, 2242, 2279, 2292, 2290, 2293};
		Boss.init(38);
		if (Renderer.state() < 0) {
			initTables();
		}
	}

	/**
	 * The initial facing points straight at the target's position, so the first velocity already
	 * heads there.
	 */
	private Creature(int posX, int posY, int level, int mode, Actor2 target, int typeIndex) {
		type = Display2.getCreatureTypes()[typeIndex];
		this.posX = posX;
		this.posY = posY;
		this.level = level;
		this.mode = mode;
		this.target = target;
		speed = Collision.getSpeed(getType(this));
		int angle = Boss.atan2(Geometry.getX(target) - posX, Parser.getY(target) - posY);
		facing = angle;
		// speeds and velocities are fixed point with 10 fractional bits
		velocityX = getSpeed(this) * Display2.cos(angle) >> 10;
		int currentSpeed = getSpeed(this);
		velocityY = Parser.sin(angle) * currentSpeed >> 10;
		// Plays the sound only when the spawn x lies inside the horizontal camera window, from
		// cameraX to cameraX plus the view width.
		if (posX >= Boss.getCameraX() && posX <= Boss.getCameraX() + Display2.getViewWidth()) {
			FieldAccessor.playEffectSound();
		}
	}

	/**
	 * Each private getter here returns its field only when another class's state() passes a sign
	 * test, and returns 0 or null otherwise. Most reads in update and render go through these
	 * getters.
	 */
	private static int getHeading(Creature creature) {
		int heading;
		if (Display2.state() < 0) {
			heading = creature.heading;
		} else {
			heading = 0;
		}
		return heading;
	}

	private static Actor2 getTarget(Creature creature) {
		Actor2 target;
		if (FieldAccessor.state() > 0) {
			target = creature.target;
		} else {
			target = null;
		}
		return target;
	}

	private static int[] getAngleTable() {
		int[] table;
		if (Collision.state() < 0) {
			table = angleTable;
		} else {
			table = null;
		}
		return table;
	}

	/**
	 * Seeds the shared Random from Parser.seed() and fills three lookup tables. Entries that are
	 * not set explicitly stay zero.
	 */
	public static void initTables() {
		random = new Random(Parser.seed());
		// These are ascending bounds that indexOfRange checks pair by pair. The last pair,
		// 345..370, straddles 360, so values there end up with the same result as 0..15.
		int[] angles = new int[18];
		angles[1] = 15;
		angles[2] = 37;
		angles[3] = 52;
		angles[4] = 75;
		angles[5] = 105;
		angles[6] = 127;
		angles[7] = 142;
		angles[8] = 165;
		angles[9] = 195;
		angles[10] = 217;
		angles[11] = 232;
		angles[12] = 255;
		angles[13] = 285;
		angles[14] = 307;
		angles[15] = 322;
		angles[16] = 345;
		angles[17] = 370;
		angleTable = angles;
		int[] frames = new int[16];
		frames[3] = 7;
		frames[4] = 6;
		frames[5] = 6;
		frames[6] = 6;
		frames[7] = 2;
		frames[8] = 2;
		frames[9] = 3;
		frames[10] = 3;
		frames[11] = 4;
		frames[12] = 5;
		frames[13] = 5;
		frames[14] = 5;
		frames[15] = 1;
		rangeFrames = frames;
		byte[] codes = new byte[25];
		codes[1] = 1;
		codes[2] = 2;
		codes[3] = 1;
		codes[5] = 1;
		codes[6] = 2;
		codes[7] = 1;
		codes[9] = 1;
		codes[10] = 2;
		codes[11] = 1;
		codes[13] = 1;
		codes[14] = 2;
		codes[15] = 1;
		codes[17] = 1;
		codes[18] = 2;
		codes[19] = 1;
		codes[21] = 1;
		codes[22] = 2;
		codes[23] = 1;
		shapeCodes = codes;
	}

	/**
	 * Returns the first i for which angleTable[i] <= value <= angleTable[i+1], so a shared bound
	 * such as 15 matches the lower pair. For example, 40 lies in 37..52 and gives 2, while 360
	 * lies in 345..370 and gives 16, which the final check maps to 0. A value outside 0..370 also
	 * gives 0.
	 */
	public static int indexOfRange(int value) {
		int index = 0;
		int result;
		while (true) {
			if (index >= getAngleTable().length - 1) {
				result = 0;
				return result;
			}
			if (value >= getAngleTable()[index] && value <= getAngleTable()[index + 1]) {
				break;
			}
			index++;
		}
		result = 0;
		if (index < 16) {
			result = index;
		}
		return result;
	}

	/**
	 * The constructor is private, so this is how instances are made. The new object goes into the
	 * effects list, and update removes it from there when its flight ends.
	 */
	public static void spawn(int posX, int posY, int level, int mode, Actor2 target, int typeIndex) {
		Display2.add(Parser.getEffects(), new Creature(posX, posY, level, mode, target, typeIndex));
	}

	private static int getY(Creature creature) {
		int y;
		if (StateAccessors.state() < 0) {
			y = creature.posY;
		} else {
			y = 0;
		}
		return y;
	}

	private static int getX(Creature creature) {
		int x;
		if (StateAccessors.state() <= 0) {
			x = creature.posX;
		} else {
			x = 0;
		}
		return x;
	}

	private static int getDeltaY(Creature creature) {
		int delta;
		if (Boss.state() >= 0) {
			delta = creature.deltaY;
		} else {
			delta = 0;
		}
		return delta;
	}

	private static int getDeltaX(Creature creature) {
		int delta;
		if (StateAccessors.state() <= 0) {
			delta = creature.deltaX;
		} else {
			delta = 0;
		}
		return delta;
	}

	private static int getMode(Creature creature) {
		int mode;
		if (Geometry.state() <= 0) {
			mode = creature.mode;
		} else {
			mode = 0;
		}
		return mode;
	}

	private static CreatureType getType(Creature creature) {
		CreatureType type;
		if (Boss.state() > 0) {
			type = creature.type;
		} else {
			type = null;
		}
		return type;
	}

	private static int getFacing(Creature creature) {
		int facing;
		if (Parser.state() > 0) {
			facing = creature.facing;
		} else {
			facing = 0;
		}
		return facing;
	}

	private static short[] getStringKeys() {
		short[] keys;
		if (Geometry.state() < 0) {
			keys = stringKeys;
		} else {
			keys = null;
		}
		return keys;
	}

	private static ItemList getNodes(Creature creature) {
		ItemList nodes;
		if (Renderer.state() <= 0) {
			nodes = creature.nodes;
		} else {
			nodes = null;
		}
		return nodes;
	}

	private static int getSpeed(Creature creature) {
		int speed;
		if (Boss.state() >= 0) {
			speed = creature.speed;
		} else {
			speed = 0;
		}
		return speed;
	}

	/**
	 * Runs Boss.getStepsPerFrame(type) movement steps. If every step passes without ending the
	 * flight, it ages the trail and returns, and the object lives on to the next frame. Breaking
	 * out of the step loop means the flight ended, and control falls through to the hit handling
	 * below.
	 */
	@Override
	public final void update() {
		int step = 0;
		while (true) {
			if (step >= Boss.getStepsPerFrame(getType(this))) {
				// Each node's frame goes up by one per frame, and the node is dropped once its
				// frame reaches the trail frame count. This keeps the frame usable as an index
				// into the trail frames in render.
				for (int index = 0; index < Geometry.size(getNodes(this)); index++) {
					Position2 node = (Position2) Display2.elementAt(getNodes(this), index);
					node.frame = Parser.getFrame(node) + 1;
					if (Parser.getFrame(node) >= Collision.getTrailFrames(getType(this)).length) {
						Boss.removeAt(getNodes(this), index);
					}
				}
				return;
			}

			// One node is recorded per step at the position before the move, so types with more
			// steps per frame leave more nodes.
			if (Collision.getTrailFrames(getType(this)).length > 0) {
				Display2.add(getNodes(this), new Position2(getX(this), getY(this)));
			}

			int targetX;
			if (getTarget(this) != null) {
				targetX = Geometry.getX(getTarget(this));
			} else {
				targetX = 0;
			}
			// deltaX and deltaY hold the distance to the target.
			deltaX = targetX - getX(this);
			int targetY;
			if (getTarget(this) != null) {
				targetY = Parser.getY(getTarget(this));
			} else {
				targetY = 0;
			}
			// The aim point is 10 units above the target's y. With no target, the aim point is (0,
			// -10).
			deltaY = targetY - 10 - getY(this);

			int lifetime = 60;
			if (Geometry.getMode() == 0) {
				lifetime = 600;
			}

			heading = getHeading(this) + 1;
			// When there is no target, or the target's kind is 5 or 14, the object also jumps
			// halfway toward it each step. For example, x 100 toward 40 becomes 70. The deltas
			// used by the end test below were taken before this jump.
			if (getTarget(this) != null && (Renderer.getKind(getTarget(this)) == 5 || Renderer.getKind(getTarget(this)) == 14) || getTarget(this) == null) {
				int x = getX(this);
				int midTargetX;
				if (getTarget(this) != null) {
					midTargetX = Geometry.getX(getTarget(this));
				} else {
					midTargetX = 0;
				}
				posX = (midTargetX - getX(this)) / 2 + x;
				int y = getY(this);
				int midTargetY;
				if (getTarget(this) != null) {
					midTargetY = Parser.getY(getTarget(this));
				} else {
					midTargetY = 0;
				}
				posY = (midTargetY - getY(this)) / 2 + y;
			}

			// The flight ends when both distances are under 16, or when the step count exceeds the
			// lifetime.
			if (FieldAccessor.abs(getDeltaX(this)) < 16 && FieldAccessor.abs(getDeltaY(this)) < 16 || getHeading(this) > lifetime) {
				break;
			}

			int angle;
			// Steering happens only when the target is within 90 of the facing or more than 64
			// units away (64 squared is 4096). A close target behind the object therefore makes it
			// fly on and loop back.
			if (FieldAccessor.angleDistance((angle = Boss.atan2(getDeltaX(this), getDeltaY(this))) - getFacing(this)) < 90
					|| getDeltaX(this) * getDeltaX(this) + getDeltaY(this) * getDeltaY(this) > 4096) {
				if (FieldAccessor.angleDistance(angle - getFacing(this)) < 15) {
					facing = angle;
				} else if (angle - getFacing(this) >= 0 && angle - getFacing(this) < 180 || angle - getFacing(this) < -180) {
					facing = Display2.normalizeAngle(getFacing(this) + 15);
				} else {
					facing = Display2.normalizeAngle(getFacing(this) - 15);
				}
			}

			// Adds 1024, one whole unit, per step while under 8192, so the speed tops out
			// somewhere between 8192 and 9215.
			if (getSpeed(this) < 8192) {
				speed = getSpeed(this) + 1024;
			}

			velocityX = getSpeed(this) * Display2.cos(getFacing(this)) >> 10;
			velocityY = getSpeed(this) * Parser.sin(getFacing(this)) >> 10;
			// fracX and fracY keep the fractional part of the movement in 1/1024 units
			int currentFracX = fracX;
			int stepX;
			if (Platform.state() >= 0) {
				stepX = velocityX;
			} else {
				stepX = 0;
			}
			fracX = currentFracX + stepX;
			// Only the whole-pixel part moves the position; the low 10 bits are kept in fracX
			// and carried into the next step, e.g. 2600 moves 2 pixels and keeps 552.
			posX = (fracX >> 10) + getX(this);
			fracX = fracX & 0x3ff;
			int currentFracY = fracY;
			int stepY;
			if (Collision.state() <= 0) {
				stepY = velocityY;
			} else {
				stepY = 0;
			}
			fracY = currentFracY + stepY;
			posY = (fracY >> 10) + getY(this);
			fracY = fracY & 0x3ff;
			step++;
		}

		// Reached only after the step loop breaks. The hit lands only if the target exists, its
		// health is not negative, and mode is not -1.
		if (getTarget(this) != null && Display2.getHealth(getTarget(this)) >= 0 && getMode(this) != -1) {
			if (getMode(this) != -100) {
				Actor2 hitTarget = getTarget(this);
				int damage;
				if (Platform.state() > 0) {
					damage = level;
				} else {
					damage = 0;
				}
				FieldAccessor.damage(hitTarget, damage, getMode(this), false, true);
			} else {
				FieldAccessor.applyEffect(80, getTarget(this), 1);
			}
		}

		// The object is removed whether or not the hit landed.
		Boss.remove(Parser.getEffects(), this);
		if (getMode(this) != -100) {
			// Effect 81 is requested even when the target is null. The sound plays only when the
			// final x is inside the camera window.
			FieldAccessor.applyEffect(81, getTarget(this), 1);
			if (getX(this) >= Boss.getCameraX() && getX(this) <= Boss.getCameraX() + Display2.getViewWidth()) {
				FieldAccessor.playEffectSound();
				return;
			}
		}
	}

	/**
	 * Draws back to front: fade sprites for the newer half of the trail, the animated body, trail
	 * sprites for every node, the overlay, then random sparks. Body and overlay share one
	 * animation index taken modulo the body frame count, so the overlay array needs at least as
	 * many rows as the body array.
	 */
	@Override
	public final void render(Graphics2 graphics) {
		// The facing is mirrored as 360 minus facing before looking up the sprite direction and
		// the transform.
		int angleIndex = Display2.angleIndex(360 - getFacing(this));
		byte direction = Geometry.getDirectionFrames()[angleIndex];
		int transform = Parser.getTransforms()[angleIndex];

		// Starts at size / 2, so only the newer half of the nodes gets a fade sprite.
		for (int index = Geometry.size(getNodes(this)) / 2; index < Geometry.size(getNodes(this)); index++) {
			Position2 node = (Position2) Display2.elementAt(getNodes(this), index);
			Geometry.drawSprite(graphics, Geometry.getFadeFrames(getType(this))[Parser.getFrame(node)], Display2.getX(node), Parser.getY(node), 0, 3);
		}

		int animation = Geometry.getTick() % FieldAccessor.getBodyFrames(getType(this)).length;
		Geometry.drawSprite(graphics, FieldAccessor.getBodyFrames(getType(this))[animation][direction], getX(this), getY(this), transform, 3);

		for (int index = 0; index < Geometry.size(getNodes(this)); index++) {
			Position2 node = (Position2) Display2.elementAt(getNodes(this), index);
			Geometry.drawSprite(graphics, Collision.getTrailFrames(getType(this))[Parser.getFrame(node)], Display2.getX(node), Parser.getY(node), 0, 3);
		}

		Geometry.drawSprite(graphics, Geometry.getOverlayFrames(getType(this))[animation][direction], getX(this), getY(this), transform, 3);

		for (int index = 0; index < Geometry.size(getNodes(this)); index++) {
			Position2 node = (Position2) Display2.elementAt(getNodes(this), index);
			// Each node draws a spark with a chance of sparkChance in 100 per frame. It alternates
			// between two frame sets on even and odd ticks.
			if (FieldAccessor.abs(Display2.nextInt(Renderer.getRandom(), 100)) < ValueAccessors.getSparkChance(getType(this))) {
				short sprite;
				if (Geometry.getTick() % 2 == 0) {
					sprite = StateAccessors.getSparkFrames(getType(this))[Parser.getFrame(node)];
				} else {
					sprite = FieldAccessor.getAltSparkFrames(getType(this))[Parser.getFrame(node)];
				}
				Geometry.drawSprite(graphics, sprite, Display2.getX(node), Parser.getY(node), 0, 3);
			}
		}
	}

	/**
	 * Drops the static tables, so they must be rebuilt through cinitclone or initTables before
	 * anything reads them again.
	 */
	public static void clears() {
		random = null;
		rangeFrames = null;
		shapeCodes = null;
		angleTable = null;
		stringKeys = null;
	}
}
