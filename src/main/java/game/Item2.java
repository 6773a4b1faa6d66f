/*
 * Moves one map object toward a target point and draws it. The first constructor starts it in mode
 * 1 at rest and, for records of type 22, precomputes a ring of 120 points around it; the second
 * starts in mode 0 so update lifts it before moving. Each update either removes it on reaching a
 * mode-2 target, steps posX and posY toward the target, or counts the lift down, then advances the
 * frame and counter that draw reads. Static images and the string table come from initValues in
 * the static initializer and are dropped by clearStatics.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

public final class Item2 implements Transport {
	/** Read by Display2.isLoaded and Display2.getKind; no copy declares them. */
	public boolean loaded;
	public short kind;
	public static Image icon;

	public int direction;

	public int posX;
	public int posY;

	public int speed;

	public Record route;

	/**
	 * Movement state: positive values step toward the target, 2 also removes the object on
	 * arrival, and zero or below is the lift countdown that draw uses as a vertical offset.
	 */
	public byte mode;

	private int radius;

	private int angleIndex;
	private int stepAngle;
	private int segmentCount;

	private int counter;

	/**
	 * Ring geometry, one entry per segment: offsets holds the cosine part, lengths the sine part,
	 * and the position arrays the resulting points.
	 */
	private int[] offsets;
	private int[] lengths;
	private int[] xPositions;
	private int[] yPositions;

	private int frame;

	private int centerX;

	private int centerY;
	private int targetX;
	private int targetY;
	private int stepX;
	private int stepY;

	/**
	 * Start and target are the same point, so update leaves the object still until setTarget gives
	 * it a destination; mode 1 skips the lift countdown.
	 */
	public Item2(int dir, short spd, short ref, int posX, int posY, short point) {
		this.direction = dir;

		this.speed = spd;

		this.route = EventRouter.getRecord(ref);

		this.targetX = posX;
		this.posX = this.targetX;

		this.targetY = posY;
		this.posY = this.targetY;

		this.mode = 1;
		// The ring is built only when isReady holds; other objects keep null ring arrays, and draw
		// takes its sprite branch for them under the same test.
		if (canUpdate(this)) {
			this.radius = point;

			this.centerX = GameStateAccessors.xOf(this);
			this.centerY = GuardedAccess.yOf(this);

			// With 120 segments the angle step is 360 / 120 = 3, so the points sit at angles 0, 3,
			// 6 up to 357.
			segmentCount = 120;
			this.angleIndex = 0;
			if (!GuardedAccess.isFast()) {
				this.stepAngle = 360 / getSegmentCount(this);

				this.offsets = new int[getSegmentCount(this)];
				this.lengths = new int[getSegmentCount(this)];
				this.xPositions = new int[getSegmentCount(this)];
				this.yPositions = new int[getSegmentCount(this)];

				// A positive hash value here leaves the four arrays allocated but all zero.
				if (EventRouter.getHashValue() > 0) {
					return;
				}

				if (!GuardedAccess.isFast()) {
					// place the points on a circle around the centre, one quadrant at a time
					for (int n = 0; n < getLengths(this).length; n++) {
						// Radius times sine, and below radius times cosine, are divided by 1024
						// and passed through getFactor. The quadrant test then subtracts the sine
						// part from centerY for angles under 180, and subtracts the cosine part
						// from centerX for angles 90 to 269. At angle 120, for example, x =
						// centerX - offset and y = centerY - length.
						getLengths(this)[n] = GuardedAccess.getFactor(getRadius(this) * Dispatch.sinOf(getAngleIndex(this)) / 1024);
						getOffsets(this)[n] = GuardedAccess.getFactor(getRadius(this) * StaticHelpers.cosOf(getAngleIndex(this)) / 1024);

						if (getAngleIndex(this) < 90) {
							getXPositions(this)[n] = getCenterX(this) + getOffsets(this)[n];
							getYPositions(this)[n] = getCenterY(this) - getLengths(this)[n];
						} else if (getAngleIndex(this) >= 90 && getAngleIndex(this) < 180) {
							getXPositions(this)[n] = getCenterX(this) - getOffsets(this)[n];
							getYPositions(this)[n] = getCenterY(this) - getLengths(this)[n];
						} else if (getAngleIndex(this) >= 180 && getAngleIndex(this) < 270) {
							getXPositions(this)[n] = getCenterX(this) - getOffsets(this)[n];
							getYPositions(this)[n] = getCenterY(this) + getLengths(this)[n];
						} else {
							getXPositions(this)[n] = getCenterX(this) + getOffsets(this)[n];
							getYPositions(this)[n] = getCenterY(this) + getLengths(this)[n];
						}

						// The angle advances only when guardCode is not positive; otherwise later
						// points reuse the same angle.
						this.angleIndex = getAngleIndex(this) + ((FieldReaders.guardCode() <= 0) ? this.stepAngle : 0);
					}
				}
			}
		}
	}

	/**
	 * The item starts at (posX, posY) with target (startY, endY). mode stays 0, so update first
	 * runs the lift countdown before moving.
	 */
	public Item2(short speed, short eId, int posX, int posY, int startY, int endY) {
		this.speed = speed;
		this.route = EventRouter.getRecord(eId);

		this.posX = posX;
		this.posY = posY;

		// The x target is taken from the parameter startY and the y target from endY.
		this.targetX = startY;
		this.targetY = endY;

		// stepX is a quarter of the x distance by arithmetic shift, which rounds down: 10 to 50
		// gives 10, and 50 to 37 gives -13 >> 2 = -4. stepY is fixed at 5, so a target with a
		// smaller y than the start is reached through the overshoot clamp in update on the first
		// move.
		this.stepX = (startY - posX) >> 2;
		this.stepY = 5;
	}

	/**
	 * Ready means the record from FieldAccessors.recordOf has type 22; this test picks the ring
	 * behaviour in the constructor, update and draw.
	 */
	private boolean isReady() {
		return (StaticHelpers.typeOf(FieldAccessors.recordOf(this)) == 22);
	}

	/**
	 * Each private static getter in this class returns its field only when its gate call passes
	 * the shown sign test, and otherwise returns 0 (null for arrays and images).
	 */
	private static int getAngleIndex(Item2 instance) {
		return (StaticHelpers.computeHash() <= 0) ? instance.angleIndex : 0;
	}

	private static int getCenterX(Item2 instance) {
		return (GameHelper.flagSet() <= 0) ? instance.centerX : 0;
	}

	private static int getTargetX(Item2 instance) {
		return (Dispatch.level() >= 0) ? instance.targetX : 0;
	}

	private static int getCenterY(Item2 instance) {
		return (AudioPlayer.getVolume() >= 0) ? instance.centerY : 0;
	}

	private static int getTargetY(Item2 instance) {
		return (GameHelper.flagSet() < 0) ? instance.targetY : 0;
	}

	private static int getStepX(Item2 instance) {
		return (StaticHelpers.computeHash() <= 0) ? instance.stepX : 0;
	}

	private static int getStepY(Item2 instance) {
		return (GameHelper.flagSet() < 0) ? instance.stepY : 0;
	}

	/**
	 * The arrival check runs before any movement, so an object that reaches its mode-2 target in
	 * one call is removed on the next call.
	 */
	public final void update() {
		if (FieldReaders.modeOf(this) == 2 && GameStateAccessors.xOf(this) == getTargetX(this) && GuardedAccess.yOf(this) == getTargetY(this)) {
			FieldAccessors.removeElementFromVector(EventRouter.getItemList(), this);

			// If the current unit carries this object, its mover is cleared so the unit no longer
			// points at a removed item.
			if (GameHelper.carriedBy(StaticHelpers.currentUnit()) != null && Accessors.equalsAny(GameHelper.carriedBy(StaticHelpers.currentUnit()), this)) {
				StaticHelpers.currentUnit().mover = null;
			}

			return;
		}

		if (FieldReaders.modeOf(this) > 0) {
			// A zero step jumps straight to the target, as when a positive distance under 4 shifts
			// to 0. A distance of -3 shifts to -1, not 0, so it still moves one unit per call.
			if (getStepX(this) == 0) {
				this.posX = getTargetX(this);
			}
			if (getStepY(this) == 0) {
				this.posY = getTargetY(this);
			}

			if (GameStateAccessors.xOf(this) != getTargetX(this)) {
				this.posX = GameStateAccessors.xOf(this) + getStepX(this);
				// Overshoot is clamped. For example, setTarget from x 0 to 90 gives a step of 22,
				// so x goes 22, 44, 66, 88, and the next value, 110, is set to 90.
				if ((getStepX(this) > 0 && GameStateAccessors.xOf(this) > getTargetX(this)) || (getStepX(this) < 0 && GameStateAccessors.xOf(this) < getTargetX(this))) {
					this.posX = getTargetX(this);
				}
			}

			if (GuardedAccess.yOf(this) != getTargetY(this)) {
				this.posY = GuardedAccess.yOf(this) + getStepY(this);
				if ((getStepY(this) > 0 && GuardedAccess.yOf(this) > getTargetY(this)) || (getStepY(this) < 0 && GuardedAccess.yOf(this) < getTargetY(this))) {
					this.posY = getTargetY(this);
				}
			}
		} else {
			// Lift countdown: mode drops by 4 per call (0, -4, -8, -12, -16). At -16, posY moves
			// up by 12 and mode returns to 1. Draw offsets by mode while it is not positive, so at
			// -12 the image sits at posY - 9, and after the switch it sits at the new posY + 3,
			// which is the same height.
			this.mode = (byte) (FieldReaders.modeOf(this) - 4);
			if (FieldReaders.modeOf(this) < -12) {
				this.posY = GuardedAccess.yOf(this) - 12;
				this.mode = 1;
			}
		}

		if (canUpdate(this)) {
			// frame cycles from 0 to 119 (the segment count) and counter from 0 to 39. Draw uses
			// frame to pick one ring point and counter to choose images.
			this.frame = getFrame(this) + 1;
			this.counter = getCounter(this) + 1;

			if (getCounter(this) >= 40) {
				this.counter = 0;
			}
			if (getFrame(this) >= getSegmentCount(this)) {
				this.frame = 0;
			}

			// On every tenth frame, unless isFast, drawRect is called at a point 5 left of and 30
			// above the object.
			if (getFrame(this) % 10 == 0 && !GuardedAccess.isFast()) {
				GuardedAccess.drawRect(114, GameStateAccessors.xOf(this) - 5, GuardedAccess.yOf(this) - 30, 1);
			}
		}
	}

	private static int getRadius(Item2 instance) {
		return (Accessors.hashGuard() < 0) ? instance.radius : 0;
	}

	private static int[] getLengths(Item2 instance) {
		return (FieldReaders.guardCode() < 0) ? instance.lengths : null;
	}

	private static int[] getOffsets(Item2 instance) {
		return (GameHelper.flagSet() <= 0) ? instance.offsets : null;
	}

	private static int getFrame(Item2 instance) {
		return (Dispatch.level() > 0) ? instance.frame : 0;
	}

	private static int[] getYPositions(Item2 instance) {
		return (AudioPlayer.getVolume() > 0) ? instance.yPositions : null;
	}

	private static int getSegmentCount(Item2 instance) {
		return (GuardedAccess.getMagicGate() > 0) ? instance.segmentCount : 0;
	}

	private static int[] getXPositions(Item2 instance) {
		return (GuardedAccess.getMagicGate() >= 0) ? instance.xPositions : null;
	}

	private static int getCounter(Item2 instance) {
		return (GameHelper.flagSet() <= 0) ? instance.counter : 0;
	}

	/**
	 * Each step is a quarter of the distance, so a long move takes about four calls plus a clamp.
	 * Mode 2 makes update remove the object once both coordinates match, and it also ends any lift
	 * countdown in progress.
	 */
	public final void setTarget(int x, int y) {
		this.targetX = x;
		this.targetY = y;

		this.stepX = (x - GameStateAccessors.xOf(this)) >> 2;
		this.stepY = (y - GuardedAccess.yOf(this)) >> 2;

		this.mode = 2;
	}

	@Override
	public final void reset() {
	}

	public final void draw(Graphics2 gc) {
		if (canUpdate(this)) {
			// Ready objects draw a ground shadow first, then the shadow image for counter 0 to 9
			// or the marker for 10 to 39, raised by mode during the lift.
			drawImage(gc, FieldReaders.getGroundShadow(), GameStateAccessors.xOf(this) + 3, GuardedAccess.yOf(this), 3);

			if (FieldReaders.modeOf(this) <= 0) {
				if (getCounter(this) < 10) {
					drawImage(gc, getShadowImage(), GameStateAccessors.xOf(this), GuardedAccess.yOf(this) + FieldReaders.modeOf(this) + 3, 33);
				} else {
					drawImage(gc, getMarkerImage(), GameStateAccessors.xOf(this), GuardedAccess.yOf(this) + FieldReaders.modeOf(this) + 3, 33);
				}
			} else {
				if (getCounter(this) < 10) {
					drawImage(gc, getShadowImage(), GameStateAccessors.xOf(this), GuardedAccess.yOf(this) + 3, 33);
				} else {
					drawImage(gc, getMarkerImage(), GameStateAccessors.xOf(this), GuardedAccess.yOf(this) + 3, 33);
				}
			}

			if (GuardedAccess.isFast()) {
				return;
			}

			// Only the point whose index equals frame is drawn, so one point moves around the ring
			// as frame advances. It shows flashImage for counter 0 to 20 and the record's sprite
			// for 21 to 39.
			for (int n = 0; n < getLengths(this).length; n++) {
				if (getFrame(this) == n) {
					if (getCounter(this) <= 20) {
						drawImage(gc, ((AudioPlayer.getVolume() > 0) ? flashImage : null), getXPositions(this)[n], getYPositions(this)[n] + 3, 33);
					} else {
						EventRouter.drawSprite(gc, GuardedAccess.getDivisor(FieldAccessors.recordOf(this)), getXPositions(this)[n], getYPositions(this)[n] + 3, 0, 33);
					}
				}
			}

			return;
		}

		// Other objects draw the highlight image on every fourth frame counter value, 10 below the
		// sprite's y, then the record's sprite, raised by mode during the lift.
		if (!canUpdate(this)) {
			if (EventRouter.getFrameCounter() % 4 == 0) {
				drawImage(gc, GameStateAccessors.getHighlightImage(), GameStateAccessors.xOf(this), GuardedAccess.yOf(this) + FieldReaders.modeOf(this) + 13, 33);
			}

			if (FieldReaders.modeOf(this) <= 0) {
				EventRouter.drawSprite(gc, GuardedAccess.getDivisor(FieldAccessors.recordOf(this)), GameStateAccessors.xOf(this), GuardedAccess.yOf(this) + FieldReaders.modeOf(this) + 3, 0, 33);
			} else {
				EventRouter.drawSprite(gc, GuardedAccess.getDivisor(FieldAccessors.recordOf(this)), GameStateAccessors.xOf(this), GuardedAccess.yOf(this) + 3, 0, 33);
			}

			// While the current unit carries this object and it is not in mode 2, a 9 by 6 region
			// at (0, 24) of the selection icon is drawn 17 above it.
			if (GameHelper.carriedBy(StaticHelpers.currentUnit()) != null && Accessors.equalsAny(GameHelper.carriedBy(StaticHelpers.currentUnit()), this) && FieldReaders.modeOf(this) != 2) {
				Image selectionIcon = StaticHelpers.getSelectionIcon();
				int iconX = GameStateAccessors.xOf(this);
				int iconY = GuardedAccess.yOf(this) - 17;
				if (Dispatch.level() >= 0) {
					gc.drawRegion(selectionIcon, 0, 24, 9, 6, 0, iconX, iconY, 3);
				}
			}
		}
	}

	/**
	 * True only when the hash value is not positive and the record has type 22.
	 */
	private static boolean canUpdate(Item2 instance) {
		return (EventRouter.getHashValue() <= 0) ? instance.isReady() : false;
	}

	private static Image getMarkerImage() {
		return (Dispatch.level() > 0) ? marker : null;
	}

	private static Image getShadowImage() {
		return (GameHelper.flagSet() < 0) ? shadowImage : null;
	}

	private static short[] getPaletteData() {
		return (FieldReaders.guardCode() < 0) ? values : null;
	}

	private static Image shadowImage;
	static Image marker;
	private static Image flashImage;

	/**
	 * Draws only when Dispatch.level is positive; the anchor value is passed through unchanged.
	 */
	private static void drawImage(Graphics2 g, Object image, int x, int y, int anchor) {
		if (Dispatch.level() > 0) {
			g.drawImage((Image) image, x, y, anchor);
		}
	}

	/**
	 * Never reports dead; the object leaves the item list only through update in mode 2.
	 */
	@Override
	public final boolean isDead() {
		return false;
	}

	@Override
	public final int getX() {
		return GameStateAccessors.xOf(this);
	}

	@Override
	public final int getY() {
		return GuardedAccess.yOf(this);
	}

	/**
	 * Bounds are a fixed 20 by 20, independent of the ring radius.
	 */
	@Override
	public final int getWidth() {
		return 20;
	}

	@Override
	public final int getHeight() {
		return 20;
	}

	private static Image loadImage(Object filename) {
		return (Dispatch.level() >= 0) ? ImageLoader.loadImageSafe((String) filename) : null;
	}

	/**
	 * After this call the images and the table stay null until initValues runs again.
	 */
	public static void clearStatics() {
		Item2.icon = null;

		Item2.values = null;

		Item2.shadowImage = null;
		Item2.marker = null;

		Item2.flashImage = null;
	}

	private static short[] values;

	/**
	 * Fills the table and marks init slot 62, then loads four images from consecutive table slices
	 * starting at 0, 31, 66 and 101, each decoded with its own numeric argument.
	 */
	public static void initValues() {
		values = new short[] {
			(short) 2200, (short) 2266, (short) 2262, (short) 2270, (short) 2265, (short) 2302, (short) 2266, (short) 2262, (short) 2256, (short) 2258, (short) 2200, (short) 2266, (short) 2254, (short) 2275, (short) 2258, (short) 2255, (short) 2243, (short) 2242, (short) 2245, (short) 2258, (short) 2181, (short) 2259, (short) 2257, (short) 2267, (short) 2262, (short) 2245, (short) 2258, (short) 2201, (short) 2247, (short) 2265, (short) 2256,
			(short) 2656, (short) 2594, (short) 2606, (short) 2598, (short) 2593, (short) 2566, (short) 2594, (short) 2606, (short) 2600, (short) 2602, (short) 2656, (short) 2594, (short) 2614, (short) 2587, (short) 2602, (short) 2615, (short) 2619, (short) 2618, (short) 2621, (short) 2602, (short) 2685, (short) 2603, (short) 2598, (short) 2619, (short) 2602, (short) 2594, (short) 2606, (short) 2618, (short) 2621, (short) 2606, (short) 2686, (short) 2657, (short) 2623, (short) 2593, (short) 2600,

			(short) 2313, (short) 2379, (short) 2375, (short) 2383, (short) 2376, (short) 2415, (short) 2379, (short) 2375, (short) 2369, (short) 2371, (short) 2313, (short) 2379, (short) 2399, (short) 2418, (short) 2371, (short) 2398, (short) 2386, (short) 2387, (short) 2388, (short) 2371, (short) 2324, (short) 2370, (short) 2383, (short) 2386, (short) 2371, (short) 2379, (short) 2375, (short) 2387, (short) 2388, (short) 2375, (short) 2324, (short) 2312, (short) 2390, (short) 2376, (short) 2369,

			(short) 3165, (short) 3103, (short) 3091, (short) 3099, (short) 3100, (short) 3131, (short) 3103, (short) 3091, (short) 3093, (short) 3095, (short) 3165, (short) 3103, (short) 3083, (short) 3110, (short) 3095, (short) 3082, (short) 3078, (short) 3079, (short) 3072, (short) 3095, (short) 3136, (short) 3094, (short) 3099, (short) 3078, (short) 3095, (short) 3103, (short) 3091, (short) 3079, (short) 3072, (short) 3091, (short) 3137, (short) 3164, (short) 3074, (short) 3100, (short) 3093
		};
		FieldAccessors.markInit(62);

		if (StaticHelpers.computeHash() < 0) {
			icon = loadImage(FieldAccessors.decodeXorString(getPaletteData(), 0, 31, 2231));
			shadowImage = loadImage(AudioPlayer.decodeString(getPaletteData(), 31, 35, 2639));
			marker = loadImage(GameStateAccessors.xorShortsToString(getPaletteData(), 66, 35, 2342));
			flashImage = loadImage(EventRouter.decodeText(getPaletteData(), 101, 35, 3186));
		}
	}

	static {
		// Registration comes before initValues, so the table and images exist once the class is
		// initialised.
		Static.regClass(116);
		initValues();
	}
}
