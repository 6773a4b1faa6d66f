/*
 * A map unit that finds the ground beneath itself, animates from per-type frame sequences, walks
 * toward a goal, strikes a set of targets and draws itself with a clipped marker icon and a health
 * bar. The constructor places the unit in state 2 and leaves frameSequences null. update() can
 * then call reloadFrames() once the type's sprite sheet exists, and after that dispatches on the
 * state to easing, walking (walkToGoal), attacking (performAttack) or falling steps. setFrames()
 * supplies the targets, their hit values and the attack mode before switching to state 3. Movement
 * is requested by writing destX/destY, and the position is read back through Engine.getX/getY.
 */
package game2;

import javax.microedition.lcdui.Image;

import game2.main.Assets;
import game2.main.Engine;
import game2.main.Gate;
import game2.main.Logic;
import game2.main.Screen;

public final class SpriteUnit extends Actor4
{
	/**
	 * Shared by every instance: loaded in cinitclone, drawn above the ground point in draw,
	 * released by clears().
	 */
	private static Image largeIcon;

	/**
	 * Targets struck on the strike frame of an attack, indexed in step with frameTimes.
	 */
	private Target[] frames3;
	/**
	 * Second argument to Logic.hit for the target at the same index in frames3, so it must be at
	 * least as long as frames3.
	 */
	private int[] frameTimes;
	/**
	 * Selects the attack animation: performAttack plays sequence mode+1 and reads index mode-1 of
	 * sequences 15 and 16, so mode must be at least 1; mode 1 plays sequence 2 and strikes at
	 * frame frameSequences[15][0].
	 */
	private byte mode;
	private boolean active10 = true;

	/**
	 * Captured once in the constructor, after posX/posY are set.
	 */
	public int spawnX;
	public int spawnY;

	/**
	 * Indices read by this class are 0 (state 2), 1 (walking), mode+1 (attack), 13 (states 0 and
	 * 1), and 15 and 16 (strike frame and effect id, one entry per mode).
	 */
	private int[][] frameSequences;

	/**
	 * Registers class id 48, then fills the static data before any instance is built.
	 */
	static 
	{
		Static.regClass(48);
		cinitclone();
	}

	/**
	 * Fills the shared value table and, when the guard check passes, loads two images whose paths
	 * are decoded from separate slices of that table.
	 */
	public static void cinitclone() {
		// Encoded string data
		valueTable = (new short[]{2514, 2448, 2460, 2452, 2451, 2484, 2448, 2460, 2458, 2456, 2514, 2446, 2453, 2460, 2457, 2450, 2442, 2495, 2452, 2458, 2515, 2445, 2451, 2458, 1365, 1303, 1307, 1299, 1300, 1331, 1303, 1307, 1309, 1311, 1365, 1303, 1283, 1326, 1311, 1282, 1294, 1295, 1288, 1311, 1352, 1310, 1303, 1301, 1304, 1330, 1322, 1364, 1290, 1300, 1309});
		Screen.prepare(65);
		if (Animator.guard() < 0) {
			SpriteUnit.largeIcon = loadImage(View.decode(getValueTable(), 0, 24, 2557));
			SpriteUnit.loadImage(Logic.decode(getValueTable(), 24, 31, 1402));
		}
	}
	
	/**
	 * The x position is startRow plus 20 and the y position is nextTarget; for example startRow
	 * 100 gives posX = destX = 120. Setting the destination equal to the position means the unit
	 * requests no movement at first.
	 */
	public SpriteUnit(int centerY, short startRow, short nextTarget, int pauseIcon, int bonusPoints, int value) {
		int[] seq0 = new int[8];
		seq0[4] = 1;
		seq0[5] = 1;
		seq0[6] = 1;
		seq0[7] = 1;
		int[] seq1 = new int[8];
		seq1[4] = 1;
		seq1[5] = 1;
		seq1[6] = 1;
		seq1[7] = 1;
		int[] seq2 = new int[8];
		seq2[4] = 1;
		seq2[5] = 1;
		seq2[6] = 1;
		seq2[7] = 1;
		int[] seq3 = new int[8];
		seq3[4] = 1;
		seq3[5] = 1;
		seq3[6] = 1;
		seq3[7] = 1;
		int[] seq4 = new int[8];
		seq4[4] = 1;
		seq4[5] = 1;
		seq4[6] = 1;
		seq4[7] = 1;
		int[] seq5 = new int[8];
		seq5[4] = 1;
		seq5[5] = 1;
		seq5[6] = 1;
		seq5[7] = 1;
		int[] seq6 = new int[8];
		seq6[4] = 1;
		seq6[5] = 1;
		seq6[6] = 1;
		seq6[7] = 1;
		int[] seq7 = new int[8];
		seq7[4] = 1;
		seq7[5] = 1;
		seq7[6] = 1;
		seq7[7] = 1;
		int[] seq8 = new int[8];
		seq8[4] = 1;
		seq8[5] = 1;
		seq8[6] = 1;
		seq8[7] = 1;
		int[] seq9 = new int[8];
		seq9[4] = 1;
		seq9[5] = 1;
		seq9[6] = 1;
		seq9[7] = 1;
		int[] seq10 = new int[8];
		seq10[4] = 1;
		seq10[5] = 1;
		seq10[6] = 1;
		seq10[7] = 1;
		int[] seq11 = new int[8];
		seq11[4] = 1;
		seq11[5] = 1;
		seq11[6] = 1;
		seq11[7] = 1;
		int[] seq12 = new int[8];
		seq12[4] = 1;
		seq12[5] = 1;
		seq12[6] = 1;
		seq12[7] = 1;
		int[] seq13 = new int[8];
		seq13[4] = 1;
		seq13[5] = 1;
		seq13[6] = 1;
		seq13[7] = 1;
		int[] seq14 = new int[8];
		seq14[4] = 1;
		seq14[5] = 1;
		seq14[6] = 1;
		seq14[7] = 1;
		int[] seq15 = new int[8];
		seq15[4] = 1;
		seq15[5] = 1;
		seq15[6] = 1;
		seq15[7] = 1;
		int[] seq16 = new int[8];
		seq16[4] = 1;
		seq16[5] = 1;
		seq16[6] = 1;
		seq16[7] = 1;
		frameSequences = (new int[][] {seq0, seq1, seq2, seq3, seq4, seq5, seq6, seq7, seq8, seq9, seq10, seq11, seq12, seq13, seq14, seq15, seq16});
		this.centerY = centerY;
		int startX = startRow + 20;
		this.posX = startX;
		destX = startX;
		this.posY = nextTarget;
		destY = nextTarget;
		spawnX = Engine.getX(this);
		spawnY = Engine.getY(this);
		this.value = value;
		this.bonusPoints = bonusPoints;
		this.pauseIcon = pauseIcon;
		// The type's sprite sheet is loaded only if no sheet is registered yet, so units of the
		// same type share one sheet.
		if (Engine.sheet(Engine.sheetIds()[Screen.typeIndex(this)]) == null) {
			Assets.loadSheet(Logic.sheetSource(), Screen.typeIndex(this));
		}
		state = 2;
		// With the table null, update() fetches the real sequences through reloadFrames once the
		// sheet is present.
		frameSequences = null;
	}

	/**
	 * This getter and the ones below return the field only when their guard check passes, and
	 * otherwise return null or 0.
	 */
	private static int[] getFrameTimes(SpriteUnit unit) {
		int check = Grid.guard();
		int[] frameTimes = null;
		if(check>=0) frameTimes = ((SpriteUnit)unit).frameTimes;
		return frameTimes;
	}

	private static int getFrameIndex(SpriteUnit unit) {
		int check = Gate.guard();
		int frameIndex = 0;
		if(check>=0) frameIndex = ((SpriteUnit)unit).frameIndex;
		return frameIndex;
	}

	private static int getTargetY(SpriteUnit unit) {
		int check = Terrain.guard();
		int targetY = 0;
		if(check<=0) targetY = ((SpriteUnit)unit).targetY5;
		return targetY;
	}

	private static Target[] getFrames(SpriteUnit unit) {
		int check = Grid.guard();
		Target[] frames3 = null;
		if(check>0) frames3 = ((SpriteUnit)unit).frames3;
		return frames3;
	}

	private static short[] getValueTable() {
		int check = Grid.guard();
		short[] valueTable = null;
		if(check>0) valueTable = SpriteUnit.valueTable;
		return valueTable;
	}

	private static byte getMode(SpriteUnit unit) {
		int check = View.guard();
		byte mode = 0;
		if(check<=0) mode = ((SpriteUnit)unit).mode;
		return mode;
	}

	private static int getTargetX(SpriteUnit unit) {
		int check = Grid.guard();
		int targetX = 0;
		if(check>0) targetX = ((SpriteUnit)unit).targetX2;
		return targetX;
	}

	private static int[][] getFrameSequences(SpriteUnit unit) {
		int check = Animator.guard();
		int[][] sequences = null;
		if(check<=0) sequences = ((SpriteUnit)unit).frameSequences;
		return sequences;
	}

	/**
	 * Returns null instead of loading whenever Grid.guard() is not positive.
	 */
	private static Image loadImage(Object path) {
		return Grid.guard() > 0 ? Images.load((String)path) : null;
	}

	@Override
	public final void reloadFrames() {
		// Sequences are looked up by the type's name, and the anchors come from the same sheet
		// that draw uses.
		frameSequences = (int[][]) Assets.loadData(Terrain.animationSource(), Screen.animationKey(new StringBuffer(Logic.typeName(Screen.typeIndex(this)))));
		anchorX = Units.anchorX(Engine.sheet(Engine.sheetIds()[Screen.typeIndex(this)]));
		anchorY = Assets.anchorY(Engine.sheet(Engine.sheetIds()[Screen.typeIndex(this)]));
	}

	/**
	 * Resets velocity and animation and enters state 3. If the goal lies within twice the width
	 * horizontally and twice the height vertically, destX is placed one width short of the goal on
	 * the unit's side and pathMode becomes 0; otherwise pathMode becomes 1. For example, with
	 * width 20, x 100 and goal 130, the gap of 30 is under 40, so destX is 110.
	 */
	@Override
	public final void moveTo(Target destination) {
		target = destination;
		velocityY = 0;
		velocityX = 0;
		state = 3;
		frameIndex = 0;
		int goalX = Units.targetX(destination);
		int goalY = Grid.targetY(destination);
		if (Logic.abs(goalX - Engine.getX(this)) < Animator.width(this) << 1
				&& Logic.abs(goalY - Engine.getY(this)) < Assets.height(this) << 1) {
			if (Engine.getX(this) < goalX) {
				destX = goalX - Animator.width(this);
			} else {
				destX = goalX + Animator.width(this);
			}
			pathMode = 0;
			return;
		}
		pathMode = 1;
	}

	@Override
	public final void followActor(Actor4 other) {
		target = null;
		velocityY = 0;
		velocityX = 0;
		state = 3;
		frameIndex = 0;
		int goalX = Engine.getX(other);
		int goalY = Engine.getY(other);
		if (Logic.abs(goalX - Engine.getX(this)) < Animator.width(this) << 1
				&& Logic.abs(goalY - Engine.getY(this)) < Assets.height(this) << 1) {
			if (Engine.getX(this) < goalX) {
				destX = goalX - Animator.width(this);
			} else {
				destX = goalX + Animator.width(this);
			}
			pathMode = 0;
			return;
		}
		pathMode = 1;
	}

	@Override
	public final void draw(Graphics2 g) {
		int flip = 1;
		if (Engine.sheet(Engine.sheetIds()[Screen.typeIndex(this)]) != null) {
			boolean active;
			if (Gate.guard() > 0) {
				active = this.active10;
			} else {
				active = false;
			}
			if (active) {
				byte tile = Grid.tileSize();
				int level = Units.levelId();
				// No clipping is applied on levels 114 to 120, 127 or 128.
				if ((level < 114 || level > 120) && level != 127 && level != 128) {
					// Each clip rectangle is snapped to the tile grid, starts 30 px above the
					// ground point and is one tile or 100 px wide, so parts of the icon hidden by
					// neighbouring tiles are cut off.
					if (Terrain.hasTileFlag(getTargetX(this) + tile / 2, getTargetY(this) + 1, 4)) {
						Assets.setClip(g, getTargetX(this) / tile * tile, (getTargetY(this) - 30) / tile * tile, tile, 100);
					} else if (Engine.tileAt((getTargetX(this) - tile / 2) / tile, (getTargetY(this) + 1) / tile) == 0) {
						Assets.setClip(g, getTargetX(this) / tile * tile, tile * ((getTargetY(this) - 30) / tile), 100, 100);
					} else if (Engine.tileAt((getTargetX(this) + tile / 2) / tile, (getTargetY(this) + 1) / tile) == 0) {
						Assets.setClip(g, getTargetX(this) / tile * tile, (getTargetY(this) - 30) / tile * tile, tile, 100);
					} else if (Terrain.hasTileFlag(getTargetX(this) - tile / 2, getTargetY(this) + 1, 8)) {
						Assets.setClip(g, getTargetX(this) / 24 * tile, (getTargetY(this) - 30) / tile * tile, tile, 100);
					}
				}
				Image icon;
				if (Engine.guard() < 0) {
					icon = SpriteUnit.largeIcon;
				} else {
					icon = null;
				}
				if (View.guard() < 0) {
					g.drawImage(icon, getTargetX(this), getTargetY(this) - 5, 3);
				}
				// Restores the clip to the view, extended by the vertical offset above and below,
				// before the body is drawn.
				Assets.setClip(g, Screen.viewLeft(), View.viewTop() - Assets.yOffset(), Engine.viewWidth(),
						Grid.viewHeight() + (Assets.yOffset() << 1));
			}
			Engine.translate(g, 0, Assets.yOffset());
			SpriteSheet sheet = Engine.sheet(Engine.sheetIds()[Screen.typeIndex(this)]);
			int frame;
			if (Gate.guard() >= 0) {
				frame = this.frameValue;
			} else {
				frame = 0;
			}
			int x = Engine.getX(this);
			int y = Engine.getY(this);
			if (Units.facing(this) == 1) {
				flip = 0;
			}
			Engine.drawFrame(sheet, g, frame, x, y, flip, 2);
			Engine.translate(g, 0, -Assets.yOffset());

			// Health bar above the unit
			int barWidth;
			// Long arithmetic keeps health*50 from overflowing. For example, health 30 of 120
			// gives a 12 px bar. A zero result skips the bar, and the 54x8 black box leaves a 2 px
			// border around the red bar.
			if ((barWidth = (int) (Logic.health(this) * 50L / Units.maxHealth(this))) != 0) {
				int barY = Engine.getY(this) - Assets.height(this) - 5;
				Screen.setColor(g, 0);
				Engine.fillRect(g, Engine.getX(this) - 27, barY - 2, 54, 8);
				Screen.setColor(g, 16711680);
				Engine.fillRect(g, Engine.getX(this) - 25, barY, barWidth, 4);
			}
		}
	}

	@Override
	public final void setSoundId(short soundId) {
		interrupted = true;
		this.soundId = (short) soundId;
	}

	@Override
	public final void advanceFrameSequence(int[] frames) {
		frameIndex = getFrameIndex(this) + 1;
		if (getFrameIndex(this) > frames.length - 1) {
			frameIndex = 0;
		}
		frameValue = frames[getFrameIndex(this)];
	}

	/**
	 * Besides storing the attack data, this eases a quarter of the way toward the goal. For
	 * example, x 100 and goal 140 give destX 110, and because of integer division no step is taken
	 * when the gap is under 4 px.
	 */
	public final void setFrames(Target[] frames3, int[] frameTimes, byte mode, byte facing) {
		this.frames3 = frames3;
		this.frameTimes = frameTimes;
		this.mode = mode;
		this.facing = facing;
		state = 3;
		if (Engine.getX(this) != View.goalX(this) || Engine.getY(this) != Engine.goalY(this)) {
			destX = Engine.getX(this) + (View.goalX(this) - Engine.getX(this)) / 4;
			destY = Engine.getY(this) + (Engine.goalY(this) - Engine.getY(this)) / 4;
		}
	}

	@Override
	public final void clearInterrupted() {
		interrupted = false;
	}

	@Override
	public final void emitEffects() {
	}

	@Override
	public final void update() {
		if (getFrameSequences(this) == null && Engine.sheet(Engine.sheetIds()[Screen.typeIndex(this)]) != null) {
			if (View.guard() < 0) {
				this.reloadFrames();
			}
		}

		if (getFrameSequences(this) != null) {
			boolean valid;
			if (Logic.guard() > 0) {
				valid = hasValidTarget();
			} else {
				valid = false;
			}
			if (valid) {
				targetX2 = Engine.getX(this);

				// Search downwards for the ground below the unit
				findGround: {
					if (!Terrain.hasTileFlag(Engine.getX(this), Engine.getY(this), 2)) {
						targetY5 = Engine.getY(this);
						int steps = 0;
						do {
							if (steps >= 30) {
								break findGround;
							}
							steps++;
							targetY5 = getTargetY(this) + 24;
						} while (!Terrain.hasTileFlag(getTargetX(this), getTargetY(this), 2));
						if (getTargetY(this) % 24 != 0) {
							targetY5 = getTargetY(this) - getTargetY(this) % 24;
						}
					} else {
						targetY5 = Engine.getY(this);
					}
				}

				// States 0 and 1 hold on the last frame of sequence 13 rather than wrapping;
				// states 0, 1 and 2 then ease a quarter of the way toward the goal.
				switch(Logic.state(this)) {
					case 0:
					case 1:
						frameIndex = getFrameIndex(this) + 1;
						if (getFrameIndex(this) > getFrameSequences(this)[13].length - 1) {
							frameIndex = getFrameSequences(this)[13].length - 1;
						}
						frameValue = getFrameSequences(this)[13][getFrameIndex(this)];
						if (Engine.getX(this) == View.goalX(this) && Engine.getY(this) == Engine.goalY(this)) {
							break;
						}
						destX = Engine.getX(this) + (View.goalX(this) - Engine.getX(this)) / 4;
						destY = Engine.getY(this) + (Engine.goalY(this) - Engine.getY(this)) / 4;
						return;
					case 2:
						Animator.play(this, getFrameSequences(this)[0]);
						if (Engine.getX(this) == View.goalX(this) && Engine.getY(this) == Engine.goalY(this)) {
							break;
						}
						destX = Engine.getX(this) + (View.goalX(this) - Engine.getX(this)) / 4;
						destY = Engine.getY(this) + (Engine.goalY(this) - Engine.getY(this)) / 4;
						return;
					case 3:
						if (Animator.guard() <= 0) {
							this.performAttack();
						}
						break;
					case 5:
						idleTime = 0;
						if (Units.guard() <= 0) {
							this.walkToGoal();
						}
						break;
					case 6:
						idleTime = 0;
						// Falling gains 1 px per update in speed until groundY is reached, then
						// lands in state 5.
						velocityY = View.velocityY(this) + 1;
						destY = Engine.getY(this) + View.velocityY(this);
						if (Engine.getY(this) >= Assets.groundY(this)) {
							destY = Assets.groundY(this);
							velocityY = 0;
							state = 5;
							return;
						}
						break;
					case 7:
						break;
					default:
						return;
				}
			}
		}
	}

	@Override
	public final void performAttack() {
		if (getFrameIndex(this) == getFrameSequences(this)[getMode(this) + 1].length - 1) {
			state = 2;
		}
		Animator.play(this, getFrameSequences(this)[getMode(this) + 1]);

		// Hit every target when the attack reaches its strike frame
		if (getFrameIndex(this) == getFrameSequences(this)[15][getMode(this) - 1]) {
			for(int n = 0; n < getFrames(this).length; n++) {
				Logic.hit(getFrames(this)[n], getFrameTimes(this)[n], 0, false, false);
				Logic.spawnEffect(getFrameSequences(this)[16][getMode(this) - 1], Units.targetX(getFrames(this)[n]), Grid.targetY(getFrames(this)[n]), 1);
			}
		}
	}

	@Override
	public final void walkToGoal() {
		Animator.play(this, getFrameSequences(this)[1]);
		byte speed;
		int step = speed = Assets.speed(Engine.sheetIds()[Screen.typeIndex(this)]);
		if (Logic.abs(Engine.getX(this) - View.goalX(this)) < speed) {
			step = Logic.abs(Engine.getX(this) - View.goalX(this));
		}

		int currentX = Engine.getX(this);
		if (Engine.getX(this) >= View.goalX(this)) {
			step = -step;
		}

		destX = step + currentX;
		destY = Engine.goalY(this);
		if (Engine.getX(this) < View.goalX(this)) {
			facing = 1;
		} else if (Engine.getX(this) > View.goalX(this)) {
			facing = -1;
		}

		if (Logic.abs(Engine.getX(this) - View.goalX(this)) <= 1) {
			destX = View.goalX(this);
			state = 2;
		}
	}

	@Override
	public final boolean isInPlayArea() {
		if(Engine.getX(this) >= Screen.viewLeft() && Engine.getX(this) <= Screen.viewLeft() + Engine.viewWidth() && Engine.getY(this) >= View.viewTop() && Engine.getY(this) <= View.viewTop() + Grid.viewHeight() + 30) {
			int currentState = Logic.state(this);
			if(currentState != 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean hasValidTarget() {
		int currentState = Logic.state(this);
		if(currentState == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public final boolean isDead() {
		if(!Units.isKilled(this) && Animator.deathTimer(this) <= 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public final void knockBack() {
		bonusPoints = 0;
		bonusPoints = 0;
		state = 1;
		velocityY = -3;
		velocityX = -Units.facing(this);
		pathMode = 0;
	}

	@Override
	public final int getX() {
		return Engine.getX(this);
	}

	@Override
	public final int getY() {
		return Engine.getY(this);
	}

	@Override
	public final int getHeight() {
		return Assets.height(this);
	}

	@Override
	public final int getWidth() {
		return Animator.width(this);
	}

	@Override
	public final void stopWalking() {
		if(Logic.state(this) == 5) {
			state = 2;
			pathMode = 0;
			velocityX = 0;
			velocityY = 0;
		}
	}

	@Override
	public final boolean isIdle() {
		boolean idle = true;
		int currentState = Logic.state(this);
		if(currentState != 0 && currentState != 1) {
			idle = false;
		}

		return idle;
	}

	@Override
	public final void resetCooldown() {
		int lastTimeCast = Terrain.cooldown(this);
		if(lastTimeCast != 0) {
			cooldown = 0;
		}
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void revive() {
	}

	/**
	 * Releases the shared image and table; getValueTable returns null until cinitclone refills
	 * them.
	 */
	public static void clears() {
		SpriteUnit.largeIcon = null;
		SpriteUnit.valueTable = null;
	}

	private static short[] valueTable;
	/**
	 * The sheet frame that draw renders, set by advanceFrameSequence and by states 0 and 1 in
	 * update.
	 */
	private int frameValue;
	private int frameIndex;
	/**
	 * Ground point computed in update; draw uses it to place the clip and the icon.
	 */
	private int targetY5;
	private int targetX2;
}
