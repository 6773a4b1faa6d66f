/*
 * Item3 is a fixed 20 by 20 Layout element that moves its start coordinates toward a target point
 * and draws itself each frame. The first constructor places the item at its target with phase 1.
 * The second constructor gives a start and a target with fixed per-update steps and leaves phase
 * at 0. setTarget recomputes the steps and sets phase 2, and update applies them until the item
 * arrives, then removes it from CommandRouter's effect list. When the sprite's kind is 22, the
 * first constructor also precomputes a ring of points around a base position, and update advances
 * frame and tick counters that draw uses to pick images and the single ring point to show. The
 * static images are decoded and loaded once in cinitclone and released by clears.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import javax.microedition.lcdui.Image;

public final class Item3 implements Layout {
	/**
	 * Looked up from a style code by CommandRouter.findStyle; isReady tests its kind against 22 to
	 * choose the active mode.
	 */
	public Record sprite;
	/**
	 * Set to 1 by the first constructor and to 2 by setTarget; the second constructor leaves it at
	 * 0, which sends update into its counting-down branch.
	 */
	public byte phase;
	public int radius;
	public int spread;
	public int startX;
	public int startY;
	private int targetX;
	private int targetY;
	/**
	 * Per-update step on x; setTarget makes it a quarter of the remaining distance using an
	 * arithmetic shift, so 10 gives 2 but -10 gives -3.
	 */
	private int deltaX;
	private int deltaY;
	private int speed;
	/**
	 * Number of ring points and the value at which frame wraps; set to 120 only for active items.
	 */
	private int count;
	/**
	 * Counts up once per update and wraps from 40 back to 0, so draw sees values 0 to 39.
	 */
	private int tick;
	private int baseX;
	private int baseY;
	private int angle;
	/**
	 * Degrees between neighbouring ring points: 360 / 120 = 3 for active items.
	 */
	private int step;
	private int frame;
	/**
	 * xOffsets and yOffsets hold unsigned distances from the base; px and py hold the final point
	 * positions with the quadrant signs applied.
	 */
	private int[] xOffsets;
	private int[] yOffsets;
	private int[] px;
	private int[] py;

	public static Image ringImage;
	/**
	 * Encoded source for the four image names; each name is decoded from its own slice of this
	 * table.
	 */
	private static short[] angleTable;
	private static Image dotImage;
	private static Image glowImage;
	private static Image bulletImage;

	static {
		// cinitclone is public, so it can be run again after clears to rebuild the table and
		// reload the images.
		Static.regClass(116);
		cinitclone();
	}

	public static void cinitclone() {
		Item3.angleTable = new short[] { (short) 2200, (short) 2266, (short) 2262, (short) 2270,
				(short) 2265, (short) 2302, (short) 2266, (short) 2262, (short) 2256, (short) 2258,
				(short) 2200, (short) 2266, (short) 2254, (short) 2275, (short) 2258, (short) 2255,
				(short) 2243, (short) 2242, (short) 2245, (short) 2258, (short) 2181, (short) 2259,
				(short) 2257, (short) 2267, (short) 2262, (short) 2245, (short) 2258, (short) 2201,
				(short) 2247, (short) 2265, (short) 2256, (short) 2656, (short) 2594, (short) 2606,
				(short) 2598, (short) 2593, (short) 2566, (short) 2594, (short) 2606, (short) 2600,
				(short) 2602, (short) 2656, (short) 2594, (short) 2614, (short) 2587, (short) 2602,
				(short) 2615, (short) 2619, (short) 2618, (short) 2621, (short) 2602, (short) 2685,
				(short) 2603, (short) 2598, (short) 2619, (short) 2602, (short) 2594, (short) 2606,
				(short) 2618, (short) 2621, (short) 2606, (short) 2686, (short) 2657, (short) 2623,
				(short) 2593, (short) 2600, (short) 2313, (short) 2379, (short) 2375, (short) 2383,
				(short) 2376, (short) 2415, (short) 2379, (short) 2375, (short) 2369, (short) 2371,
				(short) 2313, (short) 2379, (short) 2399, (short) 2418, (short) 2371, (short) 2398,
				(short) 2386, (short) 2387, (short) 2388, (short) 2371, (short) 2324, (short) 2370,
				(short) 2383, (short) 2386, (short) 2371, (short) 2379, (short) 2375, (short) 2387,
				(short) 2388, (short) 2375, (short) 2324, (short) 2312, (short) 2390, (short) 2376,
				(short) 2369, (short) 3165, (short) 3103, (short) 3091, (short) 3099, (short) 3100,
				(short) 3131, (short) 3103, (short) 3091, (short) 3093, (short) 3095, (short) 3165,
				(short) 3103, (short) 3083, (short) 3110, (short) 3095, (short) 3082, (short) 3078,
				(short) 3079, (short) 3072, (short) 3095, (short) 3136, (short) 3094, (short) 3099,
				(short) 3078, (short) 3095, (short) 3103, (short) 3091, (short) 3079, (short) 3072,
				(short) 3091, (short) 3137, (short) 3164, (short) 3074, (short) 3100, (short) 3093 };
		StaticFieldAccessors.markInit(62);
		// Images are loaded only when ConfigAccess.getSpecialKey is negative; otherwise the four
		// image fields stay null.
		if (ConfigAccess.getSpecialKey() < 0) {
			// The four slices lie end to end: 0 to 30, 31 to 65, 66 to 100 and 101 to 135, each
			// with its own key argument.
			Item3.ringImage = loadImage(StaticFieldAccessors.decodeShorts(loadTable(), 0, 31, 2231));
			Item3.dotImage = loadImage(Platform.decode(loadTable(), 31, 35, 2639));
			Item3.glowImage = loadImage(StateAccessors.decodeShorts(loadTable(), 66, 35, 2342));
			Item3.bulletImage = loadImage(CommandRouter.decodeXorChars(loadTable(), 101, 35, 3186));
		}
	}

	/**
	 * Start and target both become (sx, sy) and the deltas stay 0, so update snaps straight onto
	 * the target. The ring is built only when checkActive passes.
	 */
	public Item3(int s, short color, short tex, int sx, int sy, short height) {
		radius = color;
		sprite = CommandRouter.findStyle(tex);
		targetX = sx;
		startX = sx;
		targetY = sy;
		startY = sy;
		phase = 1;
		spread = s;
		if (checkActive(this)) {
			speed = height;
			baseX = StateAccessors.getFrame(this);
			baseY = ValueAccessors.getSlot(this);
			count = 120;
			angle = 0;
			if (!ValueAccessors.isFlagSet()) {
				// With count 120 this gives 3. All four arrays share the same length, so index i
				// refers to the same point in each.
				step = 360 / getCount(this);
				xOffsets = new int[getCount(this)];
				yOffsets = new int[getCount(this)];
				px = new int[getCount(this)];
				py = new int[getCount(this)];
				// An early return here leaves the arrays allocated but still all zero.
				if (CommandRouter.computeMask() > 0) {
					return;
				}
				if (!ValueAccessors.isFlagSet()) {
					for (int i = 0; i < getYOffsets(this).length; i++) {
						// Both values come from the same angle, are multiplied by speed and
						// divided by 1024. They are stored as magnitudes; the branch below adds or
						// subtracts them to give each axis its sign.
						getYOffsets(this)[i] = ValueAccessors.decodeValue(getSpeed(this) * Clock.sin(getAngle(this)) / 1024);
						getXOffsets(this)[i] = ValueAccessors.decodeValue(getSpeed(this) * ConfigAccess.getBCode(getAngle(this)) / 1024);
						// place the point around the base position according to the angle's quadrant
						if (getAngle(this) < 90) {
							getPxArray(this)[i] = getBaseX(this) + getXOffsets(this)[i];
							getPy(this)[i] = getBaseY(this) - getYOffsets(this)[i];
						} else if (getAngle(this) >= 90 && getAngle(this) < 180) {
							getPxArray(this)[i] = getBaseX(this) - getXOffsets(this)[i];
							getPy(this)[i] = getBaseY(this) - getYOffsets(this)[i];
						} else if (getAngle(this) >= 180 && getAngle(this) < 270) {
							getPxArray(this)[i] = getBaseX(this) - getXOffsets(this)[i];
							getPy(this)[i] = getBaseY(this) + getYOffsets(this)[i];
						} else {
							getPxArray(this)[i] = getBaseX(this) + getXOffsets(this)[i];
							getPy(this)[i] = getBaseY(this) + getYOffsets(this)[i];
						}
						// The angle advances by step only when FieldAccessor.guardHash is not
						// positive; otherwise every point reuses the same angle. With step 3,
						// point 30 sits at 90 degrees and takes the second branch.
						int current = getAngle(this);
						int increment;
						if (FieldAccessor.guardHash() <= 0) {
							increment = step;
						} else {
							increment = 0;
						}
						angle = current + increment;
					}
					return;
				}
			}
		}
	}

	/**
	 * Moves from (x, y) toward (sx, sy). x steps by a quarter of the distance, for example 10
	 * toward 50 gives deltaX 10, and y steps by a fixed 5. Phase keeps its default of 0.
	 */
	public Item3(short radius, short style, int x, int y, int sx, int sy) {
		this.radius = radius;
		sprite = CommandRouter.findStyle(style);
		startX = x;
		startY = y;
		targetX = sx;
		targetY = sy;
		deltaX = sx - x >> 2;
		deltaY = 5;
	}

	/**
	 * Each private getter below returns its field or image only when a check in another class
	 * passes, and 0 or null otherwise; the rest of the class reads its state through them.
	 */
	private static int getAngle(Item3 i) {
		return ConfigAccess.getSpecialKey() <= 0 ? i.angle : 0;
	}

	private static Image getDotImage() {
		return GuardedAccessors.checkLevel() < 0 ? Item3.dotImage : null;
	}

	private static int getTargetY(Item3 i) {
		return GuardedAccessors.checkLevel() < 0 ? i.targetY : 0;
	}

	private static int getDeltaY(Item3 i) {
		return GuardedAccessors.checkLevel() < 0 ? i.deltaY : 0;
	}

	private static Image loadImage(Object res) {
		// The argument must be a String, because it is cast before ResourceLoader.loadImageSafe is
		// called.
		return Clock.offset() >= 0 ? ResourceLoader.loadImageSafe((String) res) : null;
	}

	private static int getCount(Item3 i) {
		return ValueAccessors.gateValue() > 0 ? i.count : 0;
	}

	private static int getTargetX(Item3 i) {
		return Clock.offset() >= 0 ? i.targetX : 0;
	}

	private boolean isReady() {
		return ConfigAccess.getKind(StaticFieldAccessors.getSprite(this)) == 22;
	}

	private static int getDeltaX(Item3 i) {
		return ConfigAccess.getSpecialKey() <= 0 ? i.deltaX : 0;
	}

	private static int getBaseX(Item3 i) {
		return GuardedAccessors.checkLevel() <= 0 ? i.baseX : 0;
	}

	private static int[] getPy(Item3 i) {
		return Platform.hashKey() > 0 ? i.py : null;
	}

	private static int[] getYOffsets(Item3 i) {
		return FieldAccessor.guardHash() < 0 ? i.yOffsets : null;
	}

	private static Image getGlowImage() {
		return Clock.offset() > 0 ? Item3.glowImage : null;
	}

	private static int getSpeed(Item3 i) {
		return GuardedAccess.computeKeyHash() < 0 ? i.speed : 0;
	}

	private static short[] loadTable() {
		return FieldAccessor.guardHash() < 0 ? Item3.angleTable : null;
	}

	private static int getFrame(Item3 i) {
		return Clock.offset() > 0 ? i.frame : 0;
	}

	private static int getBaseY(Item3 i) {
		return Platform.hashKey() >= 0 ? i.baseY : 0;
	}

	/**
	 * Nothing is drawn unless Clock.offset is positive.
	 */
	private static void drawScaled(Graphics2 g, Object img, int x, int y,
			int anchor) {
		if (Clock.offset() > 0) {
			g.drawImageScaled((Image) img, x, y, anchor);
		}
	}

	private static int[] getPxArray(Item3 i) {
		return ValueAccessors.gateValue() >= 0 ? i.px : null;
	}

	private static int[] getXOffsets(Item3 i) {
		return GuardedAccessors.checkLevel() <= 0 ? i.xOffsets : null;
	}

	private static int getTick(Item3 i) {
		return GuardedAccessors.checkLevel() <= 0 ? i.tick : 0;
	}

	/**
	 * Returns false whenever CommandRouter.computeMask is positive, whatever the sprite kind.
	 */
	private static boolean checkActive(Item3 i) {
		return CommandRouter.computeMask() <= 0 ? i.isReady() : false;
	}

	public final void update() {
		// Arrival counts only in phase 2, with both readings equal to the target. The item then
		// leaves the effect list, and the equipment of ConfigAccess.newD is cleared if this item
		// is its selected one.
		if (FieldAccessor.getPhase(this) == 2
				&& StateAccessors.getFrame(this) == getTargetX(this)
				&& ValueAccessors.getSlot(this) == getTargetY(this)) {
			StaticFieldAccessors.removeItem(CommandRouter.getEffects(), this);
			if (GuardedAccessors.getSelected(ConfigAccess.newD()) != null
					&& GuardedAccess.isEqual(GuardedAccessors.getSelected(ConfigAccess.newD()), this)) {
				ConfigAccess.newD().equipment = null;
			}
		} else {
			if (FieldAccessor.getPhase(this) > 0) {
				// A zero step on an axis snaps that axis to the target at once, so an axis with a
				// zero step cannot stall short of it.
				if (getDeltaX(this) == 0) {
					startX = getTargetX(this);
				}
				if (getDeltaY(this) == 0) {
					startY = getTargetY(this);
				}
				if (StateAccessors.getFrame(this) != getTargetX(this)) {
					startX = StateAccessors.getFrame(this) + getDeltaX(this);
					// If the reading already lies past the target in the direction of travel,
					// startX lands on the target. For example, target 50, step 4 and reading 52
					// gives 50.
					if ((getDeltaX(this) > 0 && StateAccessors.getFrame(this) > getTargetX(this))
							|| (getDeltaX(this) < 0 && StateAccessors.getFrame(this) < getTargetX(this))) {
						startX = getTargetX(this);
					}
				}
				if (ValueAccessors.getSlot(this) != getTargetY(this)) {
					startY = ValueAccessors.getSlot(this) + getDeltaY(this);
					if ((getDeltaY(this) > 0 && ValueAccessors.getSlot(this) > getTargetY(this))
							|| (getDeltaY(this) < 0 && ValueAccessors.getSlot(this) < getTargetY(this))) {
						startY = getTargetY(this);
					}
				}
			} else {
				// Phase falls by 4 per call, 0 to -4, -8, -12, -16. Once it is below -12, startY
				// is raised 12 above the current reading and phase returns to 1.
				phase = (byte) (FieldAccessor.getPhase(this) - 4);
				if (FieldAccessor.getPhase(this) < -12) {
					startY = ValueAccessors.getSlot(this) - 12;
					phase = 1;
				}
			}
			if (checkActive(this)) {
				frame = getFrame(this) + 1;
				tick = getTick(this) + 1;
				// The counters are first incremented and then checked, so tick resets right after
				// reaching 40 and frame right after reaching count.
				if (getTick(this) >= 40) {
					tick = 0;
				}
				if (getFrame(this) >= getCount(this)) {
					frame = 0;
				}
				// Every tenth frame (0, 10, and so on up to 110) spawns effect 114 at 5 left of
				// and 30 above the item's reading.
				if (getFrame(this) % 10 == 0 && !ValueAccessors.isFlagSet()) {
					ValueAccessors.spawnEffect(114, StateAccessors.getFrame(this) - 5,
							ValueAccessors.getSlot(this) - 30, 1);
					return;
				}
			}
		}
	}

	/**
	 * The steps are computed once from the current reading, so the item covers about a quarter of
	 * the distance per update, and the clamp in update lands it exactly on the target.
	 */
	public final void setTarget(int x, int y) {
		targetX = x;
		targetY = y;
		deltaX = x - StateAccessors.getFrame(this) >> 2;
		deltaY = y - ValueAccessors.getSlot(this) >> 2;
		phase = 2;
	}

	/**
	 * In active mode, the dot image shows while tick is below 10 and the glow image otherwise,
	 * lowered by phase when phase is not positive. Only the ring point whose index equals frame is
	 * drawn: the bullet image while tick is at most 20, the sprite image after that.
	 */
	public final void draw(Graphics2 g) {
		if (checkActive(this)) {
			drawScaled(g, FieldAccessor.getBaseImage(),
					StateAccessors.getFrame(this) + 3,
					ValueAccessors.getSlot(this), 3);
			if (FieldAccessor.getPhase(this) <= 0) {
				if (getTick(this) < 10) {
					drawScaled(g, getDotImage(),
							StateAccessors.getFrame(this),
							ValueAccessors.getSlot(this) + FieldAccessor.getPhase(this) + 3,
							33);
				} else {
					drawScaled(g, getGlowImage(),
							StateAccessors.getFrame(this),
							ValueAccessors.getSlot(this) + FieldAccessor.getPhase(this) + 3,
							33);
				}
			} else if (getTick(this) < 10) {
				drawScaled(g, getDotImage(),
						StateAccessors.getFrame(this),
						ValueAccessors.getSlot(this) + 3,
						33);
			} else {
				drawScaled(g, getGlowImage(),
						StateAccessors.getFrame(this),
						ValueAccessors.getSlot(this) + 3,
						33);
			}
			if (!ValueAccessors.isFlagSet()) {
				for (int i = 0; i < getYOffsets(this).length; i++) {
					if (getFrame(this) == i) {
						if (getTick(this) <= 20) {
							Image bullet;
							if (Platform.hashKey() > 0) {
								bullet = bulletImage;
							} else {
								bullet = null;
							}
							drawScaled(g, bullet, getPxArray(this)[i], getPy(this)[i] + 3, 33);
						} else {
							CommandRouter.drawTiled(g, ValueAccessors.getSpriteImage(StaticFieldAccessors.getSprite(this)),
									getPxArray(this)[i], getPy(this)[i] + 3, 0, 33);
						}
					}
				}
				return;
			}
		} else if (!checkActive(this)) {
			// The highlight is drawn only on every fourth frame count, which makes it blink.
			if (CommandRouter.getFrameCount() % 4 == 0) {
				drawScaled(
						g,
						StateAccessors.getHighlightImage(),
						StateAccessors.getFrame(this),
						ValueAccessors.getSlot(this) + FieldAccessor.getPhase(this) + 13,
						33);
			}
			if (FieldAccessor.getPhase(this) <= 0) {
				CommandRouter.drawTiled(g, ValueAccessors.getSpriteImage(StaticFieldAccessors.getSprite(this)),
						StateAccessors.getFrame(this),
						ValueAccessors.getSlot(this) + FieldAccessor.getPhase(this) + 3, 0, 33);
			} else {
				CommandRouter.drawTiled(g, ValueAccessors.getSpriteImage(StaticFieldAccessors.getSprite(this)),
						StateAccessors.getFrame(this),
						ValueAccessors.getSlot(this) + 3,
						0, 33);
			}
			// The marker is a 9 by 6 region taken from (0, 24) of the marker image, drawn 17 above
			// the item; it is skipped while the item is moving in phase 2.
			if (GuardedAccessors.getSelected(ConfigAccess.newD()) != null
					&& GuardedAccess.isEqual(GuardedAccessors.getSelected(ConfigAccess.newD()), this)
					&& FieldAccessor.getPhase(this) != 2) {
				Image marker = ConfigAccess.getMarkerImage();
				int markerX = StateAccessors.getFrame(this);
				int markerY = ValueAccessors.getSlot(this) - 17;
				if (Clock.offset() >= 0) {
					g.drawRegion(marker, 0, 24, 9, 6, 0, markerX, markerY, 3);
				}
			}
		}
	}

	@Override
	public final int getLeft() {
		return StateAccessors.getFrame(this);
	}

	@Override
	public final int getTop() {
		return ValueAccessors.getSlot(this);
	}

	/**
	 * Width and height are fixed at 20, whatever the sprite.
	 */
	@Override
	public final int getWidth() {
		return 20;
	}

	@Override
	public final int getHeight() {
		return 20;
	}

	@Override
	public final void layout() {
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	/**
	 * Drops the static images and the table; they return only after cinitclone runs again.
	 */
	public static void clears() {
		Item3.ringImage = null;
		Item3.angleTable = null;
		Item3.dotImage = null;
		Item3.glowImage = null;
		Item3.bulletImage = null;
	}
}
