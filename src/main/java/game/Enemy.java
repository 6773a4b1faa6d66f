/*
 * An enemy unit that plays a scripted sequence instead of its normal Unit2 behaviour. configure
 * picks a mode, a target point and a list of units with matching parameters; abs spawns a tracker
 * effect and chooses the unit it follows. Each draw call advances the animation through chooseNext
 * and paints from one of two static sprite sheets, and update moves effects and units for the
 * current mode. Mode -1 is idle and passes draw and update to Unit2. The sprite sheets and key
 * table are shared by all instances and released by clears.
 */
package game;

import javax.microedition.lcdui.Image;

public final class Enemy extends Unit2 {
	/**
	 * Mode that selects both the frame sequence and the behaviour. -1 is idle, 0 and 1 play
	 * animations, and chooseNext moves them on to 2 and 3 when their sequences end; update has no
	 * branch for mode 2.
	 */
	private byte state;

	/**
	 * Effect created by abs that first chases target and later carries it toward this enemy.
	 */
	private Actor3 trackerEffect;

	private Unit2 target;

	/**
	 * Position within the current frame sequence; chooseNext advances it by one per draw.
	 */
	private int frameIndex = 0;

	/**
	 * Destination x for the mode 0 trail; in mode 3 it is overwritten each tick with the current
	 * unit's position.
	 */
	private int targetX;

	/**
	 * Parallel to units: the entry at the same index is passed to moveUnit for that unit.
	 */
	private int[] unitParams;

	private Unit2[] units;

	/**
	 * Set at sequence index 11 of mode 0; from then on update spawns trail effects every other
	 * frame.
	 */
	private boolean launched;

	private int currentFrame;

	private int targetY;

	private static SpriteSheet secondSprite;

	/**
	 * Facing before configure turned the enemy toward targetX, restored when the mode 0 trail
	 * reaches its end.
	 */
	private int savedFacing;

	/**
	 * Distance the mode 0 trail has advanced from x, in steps of plus or minus 30.
	 */
	private int travelOffset;

	private static short[] encodedKeys;

	private static SpriteSheet firstSprite;

	// Frame sequences indexed by state.
	private int[][] stateFrames;

	/**
	 * Each frame number appears twice, so with one advance per draw a sprite frame stays on screen
	 * for two draws.
	 */
	private int[] firstStateFrames;

	private int[] secondStateFrames;

	private int[] thirdStateFrames;

	private int[] fourthStateFrames;

	/**
	 * Index into units of the unit mode 3 is heading for; reset to 0 once every unit has been
	 * reached.
	 */
	private int waypointIndex;

	static {
		game.Static.regClass(103);
		cinitclone();
	}

	/**
	 * Fills the key table that the constructor decodes sprite paths from; after clears it must run
	 * again before another Enemy is built.
	 */
	public static void cinitclone() {
		encodedKeys = (new short[] { 2742, 2785, 1558, 1628, 1631, 1631, 1628, 1626, 1613, 1629, 1624, 1613, 1624, 1558, 1544, 1545, 1547, 2293, 2238, 2235, 2222, 2235, 2509, 2439, 2436, 2436, 2439, 2433, 2454, 2438, 2435, 2454, 2435, 2509, 2515, 2514, 2512, 2509, 2443, 2447, 2437, 2508, 2450, 2444, 2437, 959, 1000, 1662, 1588, 1591, 1591, 1588, 1586, 1573, 1589, 1584, 1573, 1584, 1662, 1632, 1633, 1634, 2915, 2856, 2861, 2872, 2861, 2943, 2869, 2870, 2870, 2869, 2867, 2852, 2868, 2865, 2852, 2865, 2943, 2913, 2912, 2915, 2943, 2873, 2877, 2871, 2942, 2848, 2878, 2871, });
		app.main.FieldAccessors.doNothingWithInt(40);
		if (app.main.AudioPlayer.gate() >= 0) {
		}

	}

	/**
	 * Because the sprite sheets are static, each new Enemy replaces the sheets loaded by earlier
	 * instances.
	 */
	public Enemy() {
		this.firstStateFrames = (new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, });
		this.secondStateFrames = (new int[] { 0, 0, 6, 6, 7, 7, 8, 8, 9, 9, 9, 9, 9, 10, 10, });
		this.thirdStateFrames = (new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, });
		this.fourthStateFrames = (new int[] { 13, 13, 14, 14, 15, 15, 16, 16 });
		this.stateFrames = (new int[][] {
				game.main.Common.getMagicGate() > 0 ? this.firstStateFrames : null,
				Geometry.gate() < 0 ? this.secondStateFrames : null,
				app.main.AudioPlayer.gate() >= 0 ? this.thirdStateFrames : null,
				app.main.FieldAccessors.computeHashBase() > 0 ? this.fourthStateFrames : null });
		// Starting idle means draw and update fall through to Unit2 until configure sets a mode.
		this.state = (byte) -1;

		firstSprite = null;
		firstSprite = new SpriteSheet();

		String firstPath = app.main.FieldAccessors.asString(app.main.GameStateAccessors.appendText(app.main.GameStateAccessors.appendText(app.main.FieldReaders.appendValue(new StringBuffer(Accessors.decode(getEncodedKeys(), 0, 2, 2713)), Accessors.pathSegment()), Geometry.decode(getEncodedKeys(), 2, 15, 1593)), app.main.AudioPlayer.decode(getEncodedKeys(), 17, 5, 2266)));
		// Exceptions are ignored, so a failed load leaves the sheet created but without its image
		// assigned.
		try {
			app.main.FieldAccessors.loadSprite(getFirstSprite(), firstPath);
			getFirstSprite().image = loadImage3(Dispatch.decode(getEncodedKeys(), 22, 23, 2530));
		} catch (Exception ignored) {
		}

		secondSprite = null;
		secondSprite = new SpriteSheet();

		String secondPath = app.main.FieldAccessors.asString(app.main.GameStateAccessors.appendText(app.main.GameStateAccessors.appendText(app.main.FieldReaders.appendValue(new StringBuffer(Dispatch.decode(getEncodedKeys(), 45, 2, 912)), Accessors.pathSegment()), Geometry.decode(getEncodedKeys(), 47, 15, 1617)), app.main.FieldReaders.decode(getEncodedKeys(), 62, 5, 2892)));
		try {
			app.main.FieldAccessors.loadSprite(getSecondSprite(), secondPath);
			getSecondSprite().image = loadImage3(app.main.FieldAccessors.decode(getEncodedKeys(), 67, 23, 2896));
		} catch (Exception ignored) {
		}
	}

	/**
	 * Returns null when the gate check fails; path must be a String or the cast throws.
	 */
	private static Image loadImage3(Object path) {
		Image image = null;
		if (Accessors.gate() < 0) {
			{
				image = ImageLoader.loadImageFromResource((String) path);
			}
		}

		return image;
	}

	/**
	 * Like the other ...Of helpers here, returns the field only when its gate check holds, and
	 * otherwise null or 0.
	 */
	private static int[] unitParamsOf(Enemy enemy) {
		int[] result = null;
		if (GameHelper.gate() <= 0) {
			{
				result = enemy.unitParams;
			}
		}

		return result;
	}

	private static SpriteSheet getFirstSprite() {
		SpriteSheet result = null;
		if (Geometry.gate() <= 0) {
			{
				result = firstSprite;
			}
		}

		return result;
	}

	private static Actor3 trackerEffectOf(Enemy enemy) {
		Actor3 result = null;
		if (Accessors.gate() < 0) {
			{
				result = enemy.trackerEffect;
			}
		}

		return result;
	}

	private static int targetYOf(Enemy enemy) {
		int result = 0;
		if (game.main.Common.getMagicGate() > 0) {
			{
				result = enemy.targetY;
			}
		}

		return result;
	}

	private static int travelOffsetOf(Enemy enemy) {
		int result = 0;
		if (StaticHelpers.gate() <= 0) {
			{
				result = enemy.travelOffset;
			}
		}

		return result;
	}

	private static int drawOffsetOf(Enemy enemy) {
		int result = 0;
		if (app.main.AudioPlayer.gate() > 0) {
			{
				result = enemy.drawOffsetY;
			}
		}

		return result;
	}

	private static int frameIndexOf(Enemy enemy) {
		int result = 0;
		if (app.main.FieldAccessors.computeHashBase() >= 0) {
			{
				result = enemy.frameIndex;
			}
		}

		return result;
	}

	private static Unit2[] unitsOf(Enemy enemy) {
		Unit2[] result = null;
		if (Dispatch.gate() >= 0) {
			{
				result = enemy.units;
			}
		}

		return result;
	}

	private static Unit2 targetOf(Enemy enemy) {
		Unit2 result = null;
		if (game.main.Common.getMagicGate() > 0) {
			{
				result = enemy.target;
			}
		}

		return result;
	}

	private static int waypointIndexOf(Enemy enemy) {
		int result = 0;
		if (Geometry.gate() < 0) {
			{
				result = enemy.waypointIndex;
			}
		}

		return result;
	}

	private static SpriteSheet getSecondSprite() {
		SpriteSheet result = null;
		if (game.main.Common.getMagicGate() > 0) {
			{
				result = secondSprite;
			}
		}

		return result;
	}

	private static short[] getEncodedKeys() {
		short[] result = null;
		if (Dispatch.gate() >= 0) {
			{
				result = encodedKeys;
			}
		}

		return result;
	}

	private static byte stateOf(Enemy enemy) {
		return (byte) (app.main.FieldReaders.gate() >= 0 ? 0 : enemy.state);
	}

	private static int targetXOf(Enemy enemy) {
		return app.main.AudioPlayer.gate() >= 0 ? enemy.targetX : 0;
	}

	private static int currentFrameOf(Enemy enemy) {
		return app.main.FieldReaders.gate() >= 0 ? 0 : enemy.currentFrame;
	}

	/**
	 * newUnits and newUnitParams must be non-null and at least as long as each other, because
	 * update indexes both in modes 0 and 3. Facing becomes 1 when targetX lies right of x, and -1
	 * otherwise, including when they are equal.
	 */
	public final void configure(byte newState, short newTargetX, short newTargetY, Unit2[] newUnits, int[] newUnitParams) {
		this.state = (byte) newState;
		this.targetX = newTargetX;
		this.targetY = newTargetY;
		this.savedFacing = GameHelper.facingOf(this);
		this.facing = targetXOf(this) > Geometry.xOf(this) ? 1 : -1;
		this.units = newUnits;
		this.unitParams = newUnitParams;
	}

	/**
	 * The tracker starts at this enemy's x, 20 further along y. It follows the current unit when
	 * unitId matches its id, and otherwise the unit looked up by id.
	 */
	public final void abs(int unitId) {
		trackerEffect = new Actor3(105, Geometry.xOf(this), Dispatch.yOf(this) + 20, 2, 1, -1);
		GameHelper.addEffect(trackerEffectOf(this));

		if (unitId == StaticHelpers.idOf(StaticHelpers.currentUnit())) {
			target = StaticHelpers.currentUnit();
		} else {
			target = Accessors.unitById(unitId);
		}
	}

	@Override
	public final void chooseNext(int[] frames) {
		if (stateOf(this) == 0) {
			{
				if (frameIndexOf(this) == 11) {
					launched = true;

					GameHelper.addEffect(new Actor3(19, Geometry.xOf(this), Dispatch.yOf(this) + 20, 2, 1, -1));

				}

				if (frameIndexOf(this) >= frames.length - 1) {
					state = (byte) 2;
					return;
				}
			}
		}

		if (stateOf(this) == 1) {
			{
				if (frameIndexOf(this) == frames.length - 1) {
					state = (byte) 3;

					posY = Dispatch.yOf(this) - 15;
					return;
				}
			}
		}

		frameIndex = frameIndexOf(this) + 1;

		if (frameIndexOf(this) > frames.length - 1) {
			{
				frameIndex = 0;
			}
		}

		currentFrame = frames[frameIndexOf(this)];
	}

	@Override
	public final void draw(Graphics2 g) {
		if (stateOf(this) != -1) {
			{
				app.main.GameStateAccessors.beginDraw(this, g);
				app.main.FieldReaders.translate(g, 0, app.main.GameStateAccessors.verticalOffset());

				int[][] allFrames = app.main.AudioPlayer.gate() > 0 ? this.stateFrames : null;
				// The lookup relies on state being 0 to 3 here; -1 was ruled out above.
				int[] frames = allFrames[stateOf(this)];

				// Animation advances inside draw, so its speed follows the number of draw calls.
				if (Dispatch.gate() > 0) {
					{
						chooseNext(frames);
					}
				}

				if (stateOf(this) == 0 || stateOf(this) == 1) {
					{
						// Modes 0 and 1 use the first sheet and the others use the second; facing
						// 1 draws unflipped (flag 0) and any other value draws flipped (1).
						app.main.FieldReaders.drawFrame(getFirstSprite(), g, currentFrameOf(this), Geometry.xOf(this), Dispatch.yOf(this) + drawOffsetOf(this), GameHelper.facingOf(this) == 1 ? 0 : 1, 2);
					}
				} else {
					{
						app.main.FieldReaders.drawFrame(getSecondSprite(), g, currentFrameOf(this), Geometry.xOf(this), Dispatch.yOf(this) + drawOffsetOf(this), GameHelper.facingOf(this) == 1 ? 0 : 1, 2);
					}
				}

				app.main.FieldReaders.translate(g, 0, -app.main.GameStateAccessors.verticalOffset());
			}
		} else {
			{
				super.draw(g);
			}
		}

	}

	@Override
	public final void update() {
		if (targetOf(this) != null) {
			{
				// Below age 30 the tracker closes a third of its gap to target each tick; for
				// example, tracker x 100 and target x 160 gives targetX 120. From age 30 it closes
				// a quarter of its gap to this enemy, and target is pinned to the tracker with
				// hasTarget set.
				if (Accessors.ageOf(trackerEffectOf(this)) >= 30) {
					{
						trackerEffectOf(this).targetX = Dispatch.xOf(trackerEffectOf(this)) + (Geometry.xOf(this) - Dispatch.xOf(trackerEffectOf(this))) / 4;
						trackerEffectOf(this).targetY = app.main.GameStateAccessors.yOf(trackerEffectOf(this)) + (Dispatch.yOf(this) - app.main.GameStateAccessors.yOf(trackerEffectOf(this))) / 4;

						targetOf(this).posX = Dispatch.xOf(trackerEffectOf(this));
						targetOf(this).posY = app.main.GameStateAccessors.yOf(trackerEffectOf(this));
						targetOf(this).hasTarget = true;
					}
				} else {
					{
						trackerEffectOf(this).direction = Dispatch.xOf(trackerEffectOf(this)) > Geometry.xOf(targetOf(this)) ? 1 : 0;
						trackerEffectOf(this).targetX = Dispatch.xOf(trackerEffectOf(this)) + (Geometry.xOf(targetOf(this)) - Dispatch.xOf(trackerEffectOf(this))) / 3;

						trackerEffectOf(this).targetY = app.main.GameStateAccessors.yOf(trackerEffectOf(this)) + (Dispatch.yOf(targetOf(this)) - app.main.GameStateAccessors.yOf(trackerEffectOf(this))) / 3;
					}
				}
			}
		}

		if (stateOf(this) != -1) {
			{
				if (stateOf(this) == 0) {
					{
						if (Dispatch.gate() > 0 && launched && Geometry.frameCount() % 2 == 0) {
							{
								// Example: x 100, targetX 200, facing 1. The offsets go 30, 60,
								// 90, 120, and at 100+120=220 ≥ 200 the trail stops on its fourth
								// step.
								this.travelOffset = travelOffsetOf(this) + (targetXOf(this) > Geometry.xOf(this) ? 30 : -30);

								Actor3 effect = new Actor3(103, Geometry.xOf(this) + travelOffsetOf(this), Dispatch.yOf(this) + 20, 2, 1, -1);

								effect.direction = targetXOf(this) > Geometry.xOf(this) ? 0 : 1;

								GameHelper.addEffect(effect);

								// The stop test uses facing, which configure pointed toward
								// targetX, so the trail ends once it reaches or passes the target.
								if (GameHelper.facingOf(this) == 1 && Geometry.xOf(this) + travelOffsetOf(this) >= targetXOf(this) || GameHelper.facingOf(this) == -1 && Geometry.xOf(this) + travelOffsetOf(this) <= targetXOf(this)) {
									{
										launched = false;

										state = (byte) -1;
										this.travelOffset = 0;
										this.frameIndex = 0;
										this.facing = Accessors.gate() <= 0 ? this.savedFacing : 0;

										// Ending the trail moves every configured unit with its
										// matching parameter.
										for (int index = 0; index < unitsOf(this).length; index++) {
											{
												game.main.Common.moveUnit(unitsOf(this)[index], unitParamsOf(this)[index], 0, false, false);
											}
										}
									}
								}
							}
						}
					}
				}

				if (stateOf(this) == 3) {
					{
						this.targetX = Geometry.xOf(unitsOf(this)[waypointIndexOf(this)]);
						this.targetY = Dispatch.yOf(unitsOf(this)[waypointIndexOf(this)]);

						// Each tick closes a third of the gap with integer division: from x 0
						// toward 90 it goes to 30, 50, 63, 72. At 72 the gap is 18 ≤ 20, so it
						// snaps to 90.
						this.posX = Geometry.xOf(this) + (targetXOf(this) - Geometry.xOf(this)) / 3;
						this.posY = Dispatch.yOf(this) + (targetYOf(this) - Dispatch.yOf(this)) / 3;

						if (Geometry.frameCount() % 5 == 0) {
							{
								GameHelper.addEffect(new Actor3(19, Geometry.xOf(this), Dispatch.yOf(this), 2, 1, -1));
							}
						}

						if (game.main.Common.abs(Geometry.xOf(this) - targetXOf(this)) <= 20 && game.main.Common.abs(Dispatch.yOf(this) - targetYOf(this)) <= 20) {
							{
								this.posX = targetXOf(this);
								this.posY = targetYOf(this);

								game.main.Common.moveUnit(unitsOf(this)[waypointIndexOf(this)], unitParamsOf(this)[waypointIndexOf(this)], 0, false, false);

								// After the last unit is reached, the enemy returns to idle.
								this.waypointIndex = waypointIndexOf(this) + 1;

								if (waypointIndexOf(this) == unitsOf(this).length) {
									{
										state = (byte) -1;
										this.waypointIndex = 0;
									}
								}
							}
						}
					}
				}
			}
		} else {
			{
				super.update();
			}
		}

	}

	/**
	 * Later constructors decode from the key table, so cinitclone is needed before building
	 * another Enemy.
	 */
	public static void clears() {
		firstSprite = null;
		secondSprite = null;
		encodedKeys = null;
	}
}
