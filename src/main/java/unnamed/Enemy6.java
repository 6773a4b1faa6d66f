/*
 * Models one enemy on the map: where it stands and aims to move, its home point, a numeric state
 * and per-tick frame sequences. Constructors pick default frame sequences by sprite type and
 * register the enemy with the game's list. reloadFrames later swaps in the rows of a loaded table.
 * Each tick, update() applies status effects and then branches on the state that
 * main.tools.getState reports, while updateMovement and updateAttack drive roaming and attacks.
 * paint() draws a shadow, the current frame and an HP bar. The static strings, labels and image
 * are built once in the static block and released by clears().
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An enemy instance whose moves are written as requests: targetX and targetY hold the wanted
 * position. Positions are read back through main.core.getX and getY, and the state through
 * main.tools.getState, so a field written here may differ from what those calls report in the same
 * tick.
 */
public class Enemy6 implements StatusSource {
	/**
	 * Built in cinitclone from the 16..22 slice of the packed text, and nulled by clears().
	 */
	public static Label sharedPlayer;
	/**
	 * Built in cinitclone from the 23..28 slice of the packed text.
	 */
	public static Label sharedBuffer;
	/**
	 * Loaded in cinitclone from the path held in the 29..59 slice.
	 */
	public static Image spriteImage;
	/**
	 * No assignment here other than the null written by clears().
	 */
	public static PackedEntry[] tileSets;

	/**
	 * Set true by the constructors, engage and engageEnemy, and set false in update and
	 * updateAttack once a hit or projectile has been delivered.
	 */
	public boolean alive;
	/**
	 * Cleared when the state-7 branch of update ends the hurt reaction.
	 */
	public Actor2 linkedActor;
	/**
	 * Set by launch, together with the knock-back values it writes.
	 */
	public boolean flipped;
	public boolean frozen;
	public boolean stunned;

	/**
	 * Read only through strings(). The decode calls take back-to-back slices (0, 8, 16, 23, 29,
	 * 60, 65, 70, 78), and the last one of 8 entries ends at the array's 86th entry.
	 */
	private static short[] packedStrings;
	/**
	 * Spawn point, copied from the x and y given to the full constructor.
	 */
	public int homeX;

	static {
		// Registration runs before cinitclone, so it has already happened by the time the packed
		// strings are filled.
		Static.regClass(59);
		cinitclone();
	}

	public int homeY;

	/**
	 * Stays true until reloadFrames copies the six rows of the loaded table, so that copy happens
	 * once per instance.
	 */
	private boolean needsReload;

	/**
	 * Zeroed by clearRecover, but only while an aura effect is active.
	 */
	public int recoverTicks;

	/**
	 * Builds the static data. packedStrings must be assigned first, because strings() returns it
	 * and each decode call below reads its slice from it. The labels and the image are built only
	 * when GameLogic.guardState() is at most 0. loadImage also needs a negative guard state, so at
	 * exactly 0 spriteImage stays null.
	 */
	public static void cinitclone() {
		// Encoded text, read back by offset, length and key
		packedStrings = new short[] {1551, 1588, 1558, 1563, 1588, 1558, 1551, 1564, 2247, 2300, 2270, 2259, 2300, 2270, 2247,
				2260, 2595, 2606, 2620, 2619, 2562, 2592, 2605, 711, 716, 734, 740, 710, 715, 2067, 2129, 2141, 2133,
				2130, 2165, 2129, 2141, 2139, 2137, 2067, 2129, 2117, 2152, 2137, 2116, 2120, 2121, 2126, 2137, 2062,
				2136, 2129, 2131, 2142, 2164, 2156, 2066, 2124, 2130, 2139, 2601, 2635, 2665, 2660, 2601, 2263, 2204,
				2201, 2188, 2201, 917, 979, 983, 989, 916, 970, 980, 989, 2271, 2266, 2269, 2262, 2262, 2262, 2185,
				2195};
		main.game.prepare(33);
		if (GameLogic.guardState() <= 0) {
			sharedPlayer = new Label(main.tools.decode(strings(), 16, 7, 2639));
			sharedBuffer = new Label(GameLogic.decode(strings(), 23, 6, 681));
			spriteImage = loadImage((Object) main.game.decode(strings(), 29, 31, 2108));
		}
	}

	/**
	 * Added to y when drawing. In state 5, behavior 4, while stunned, it moves by one pixel per
	 * tick, and the direction flips after every 10 ticks counted by bow.
	 */
	private int dirOffset;

	/**
	 * When set, paint draws symbol overrideFrame, 14 pixels up, instead of a frame from the sheet.
	 */
	boolean hasOverride;

	short overrideFrame;

	/**
	 * Vertical direction (+1 or -1) multiplied by speed in the behavior 4 and 5 movement. It flips
	 * when y leaves a band around the home y.
	 */
	private int phase;
	/**
	 * Set when turnDelay counts down to 0 in state 1. The next state-1 tick then resets the enemy
	 * and clears the flag.
	 */
	private boolean readyToRemove;
	public boolean locked;
	/**
	 * Ticks since the last flip of offsetRising. At 10 it goes back to 0.
	 */
	private int bow;
	private Label label;

	/**
	 * Ground point found by the idle ground search in update. anchorY is stepped down in 24-pixel
	 * tiles.
	 */
	public int anchorX;

	/**
	 * Set when the tile under the enemy is empty. It keeps the ground-search loop in update
	 * running.
	 */
	private boolean blocked;
	/**
	 * Bounds the ground-search loop to ten passes. It is reset to 0 at the start of each search.
	 */
	private int hitCount;

	public int anchorY;

	public int spawnKind;

	public long time2;

	/**
	 * The actor being fought. engage sets it and clears chaseTarget, and engageEnemy does the
	 * reverse, so at most one of the two is set by those calls.
	 */
	public Actor2 target;

	/**
	 * Requested position for the next move. Many branches add a small step to the current position
	 * instead of jumping.
	 */
	public int targetX;
	public int targetY;
	/**
	 * Written with the values 0 to 7. The branches in update show 1 as knock-back and fall, 2 as a
	 * timed pause, 3 as an attack, 4 as a pause after landing, 5 as free roaming, 6 as a fall back
	 * to home y, and 7 as a hurt reaction.
	 */
	public int state;
	/**
	 * Used for more than one job. It is a tick counter in states 2 and 4, a fall speed in states 1
	 * and 6, and the attack phase in updateAttack (0 winding up, 1 returning home).
	 */
	public int velX;
	/**
	 * Horizontal push in state 1, which decays toward ±1. In updateAttack it counts wind-up ticks
	 * instead.
	 */
	public int moveX;

	public int groupId;
	/**
	 * In updateAttack, 0 selects a melee hit with hurtFrames and any other value selects a
	 * projectile with deathFrames. In state 1 it counts down to the point where the enemy is
	 * reset.
	 */
	public int turnDelay;
	public int maxHp;
	/**
	 * Both are read from the type's sheet by loadSheet, on a call made after the sheet exists.
	 */
	public int sheetWidth;

	/**
	 * Seconds of stun left, lowered once per second in update and held at 0.
	 */
	public int statusSeconds;
	private boolean idle;
	public boolean hitFlash = false;
	public int rank;
	public int type;
	/**
	 * Index of the next entry that advance reads from the current frame array.
	 */
	private int step;
	/**
	 * The frame number paint draws. It is set by advance or directly by the status and state
	 * branches.
	 */
	private int animFrame2;
	private int counter;
	private boolean offsetRising;
	public int variant;
	public int layer;
	/**
	 * Each frame array holds one entry per tick, and each value is a frame number on the sheet. A
	 * value repeated four times shows that frame for four ticks.
	 */
	private int[] idleFrames;
	private int[] walkFrames;
	private int[] attackFrames;
	private int[] hurtFrames;
	private int[] deathFrames;
	private int[] spawnFrames;
	public byte type2;
	/**
	 * Enemy being fought instead of an actor, set by engageEnemy. It is read in update and
	 * updateAttack when no target actor is present.
	 */
	private Enemy6 chaseTarget;
	/**
	 * While above 0, the state-2 branch counts it down and keeps the state at 2.
	 */
	private int pauseTicks;
	/**
	 * Six rows, which reloadFrames maps in order to idle, walk, attack, hurt, death and spawn
	 * frames.
	 */
	private int[][] frameTable;
	public int index;
	public int spriteId;
	public boolean selected;
	public boolean highlighted;
	/**
	 * +1 faces toward larger x and -1 toward smaller x. paint maps +1 to draw flag 0 and -1 to 1.
	 */
	public int facing = 1;
	/**
	 * Set to 4 by hurt() and lowered each tick in state 7. The hurt reaction can end once it
	 * reaches 0.
	 */
	public int hurtTicks;
	public boolean isBoss;
	public boolean isFlying;
	public boolean isRanged;

	/**
	 * Builds an enemy with the default frame sets and no spawn data. It is not added to the game's
	 * enemy list, and needsReload is set so a loaded table can replace the defaults.
	 */
	public Enemy6() {
		phase = 1;
		// The label text comes from the 0..7 slice of the packed strings.
		label = new Label(main.core.decode(strings(), 0, 8, 1657));
		idle = true;
		alive = true;
		// Twelve-tick idle cycle: frame 0 for eight ticks, then frame 1 for four.
		idleFrames = new int[] {
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			1,
			1,
			1,
			1
		};
		// Fifteen-tick walk cycle: frames 1, 2 and 3 for four ticks each, then frame 2 for three.
		walkFrames = new int[] {
			1,
			1,
			1,
			1,
			2,
			2,
			2,
			2,
			3,
			3,
			3,
			3,
			2,
			2,
			2
		};
		attackFrames = new int[] {
			1,
			1,
			2,
			2,
			3,
			3,
			2
		};
		hurtFrames = new int[] {
			4,
			5,
			6
		};
		deathFrames = new int[] {
			7,
			8,
			9
		};
		spawnFrames = new int[] {
			0
		};
		flipped = false;
		// Every row of the default table is the same two-frame pattern. The table is only read
		// after reloadFrames replaces it.
		frameTable = new int[][] {
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			},
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			},
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			},
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			},
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			},
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			}
		};
		needsReload = true;
	}

	/**
	 * Builds a spawned enemy. The x and y given become both the home point and the first target.
	 * The byte given as width becomes the initial state, and height becomes type2. Frame sets are
	 * then chosen by sprite type.
	 */
	public Enemy6(int spawnId, boolean isBoss, boolean isFlying, boolean isRanged, int typeId, int rank, int spawnKind, int spriteId, short x, short y, byte width, byte height) {
		phase = 1;
		// Same label setup as the other constructor, but from the 8..15 slice.
		label = new Label(main.core.decode(strings(), 8, 8, 2225));
		idle = true;
		alive = true;
		idleFrames = new int[] {
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			1,
			1,
			1,
			1
		};
		walkFrames = new int[] {
			1,
			1,
			1,
			1,
			2,
			2,
			2,
			2,
			3,
			3,
			3,
			3,
			2,
			2,
			2
		};
		attackFrames = new int[] {
			1,
			1,
			2,
			2,
			3,
			3,
			2
		};
		hurtFrames = new int[] {
			4,
			5,
			6
		};
		deathFrames = new int[] {
			7,
			8,
			9
		};
		spawnFrames = new int[] {
			0
		};
		flipped = false;
		frameTable = new int[][] {
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			},
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			},
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			},
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			},
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			},
			{
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			}
		};
		needsReload = true;
		this.isBoss = isBoss;
		this.isFlying = isFlying;
		this.isRanged = isRanged;
		this.rank = rank;
		index = spawnId;
		type = typeId;
		this.spawnKind = spawnKind;
		targetX = x;
		homeX = x;
		targetY = y;
		homeY = y;
		state = width;
		// Type 70 is neither added to the enemy list nor subject to the sheet trim below.
		if (typeId != 70) {
			if (GameLogic.guardState() < 0) {
				// Too many loaded sheets: release them
				int loaded = 0;
				// Counts the entries that currently hold a sheet.
				for (int i = 0; i < main.core.getEntries().length; ++i) {
					if (main.core.getSheet(main.core.getEntries()[i]) != null) {
						++loaded;
					}
				}
				if (loaded >= 10) {
					for (int k = 0; k < main.core.getEntries().length; ++k) {
						// Here loaded is at least 10 and is not lowered in this loop, so the
						// loaded <= 5 test never passes. Each entry that holds a sheet has it set
						// to null.
						if (main.core.getSheet(main.core.getEntries()[k]) == null || loaded <= 5) {
							continue;
						}
						main.core.getEntries()[k].sheet = null;
					}
				}
			}
			// Adds the enemy to the game's list. findKnight, sentinelAt and the removal loop in
			// update later search this list.
			main.game.addEnemy(this);
		}
		// The type number, as text, is added to the loaded-names list only if it is not already
		// there, so the list holds no duplicates from this call.
		if (!main.core.hasLoaded(main.game.toText(new StringBuffer(main.tools.str(type))))) {
			Common.addTo(main.core.getLoadedNames(), main.game.toText(new StringBuffer(main.tools.str(type))));
		}
		this.spriteId = spriteId;
		type2 = (byte) height;
		readyToRemove = false;
		anchorX = x;
		anchorY = y;
		// The kind checks run in order: exactly 76, then 73 and above (except 76), then the mid
		// range, then a default. Each check goes through a guarded accessor that answers false
		// when blocked, so a blocked guard falls through to the default sets.
		if (isKind76Of(this)) {
			// Seventeen-tick cycle for kind 76: frame 0 for five ticks, frame 1 for five, frame 2
			// for seven. Hurt and death share frames 3 to 5 for four ticks each.
			idleFrames = new int[] {
				0,
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1,
				1,
				2,
				2,
				2,
				2,
				2,
				2,
				2
			};
			walkFrames = new int[] {
				0,
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1,
				1,
				2,
				2,
				2,
				2,
				2,
				2,
				2
			};
			attackFrames = new int[] {
				0,
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1,
				1,
				2,
				2,
				2,
				2,
				2,
				2,
				2
			};
			hurtFrames = new int[] {
				3,
				3,
				3,
				3,
				4,
				4,
				4,
				4,
				5,
				5,
				5,
				5
			};
			deathFrames = new int[] {
				3,
				3,
				3,
				3,
				4,
				4,
				4,
				4,
				5,
				5,
				5,
				5
			};
		} else if (isHighKindOf(this)) {
			idleFrames = new int[] {
				0,
				0,
				0,
				0,
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			};
			// Sixteen-tick walk that returns to frame 1 between frames 2 and 3, four ticks on
			// each.
			walkFrames = new int[] {
				1,
				1,
				1,
				1,
				2,
				2,
				2,
				2,
				1,
				1,
				1,
				1,
				3,
				3,
				3,
				3
			};
			attackFrames = new int[] {
				1,
				1,
				2,
				2,
				1,
				1,
				3,
				3
			};
			hurtFrames = new int[] {
				4,
				4,
				4,
				5,
				5,
				5,
				6,
				6,
				6,
				6,
				6
			};
			deathFrames = new int[] {
				7,
				7,
				7,
				8,
				8,
				8,
				9,
				9,
				9,
				9,
				9
			};
		} else if (isMidKindOf(this)) {
			idleFrames = new int[] {
				0,
				0,
				0,
				0,
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			};
			walkFrames = new int[] {
				2,
				2,
				3,
				3,
				2,
				2,
				4,
				4,
				2,
				2,
				3,
				3,
				2,
				2,
				4,
				4
			};
			attackFrames = new int[] {
				2,
				2,
				3,
				3,
				2,
				2,
				4,
				4
			};
			// The mid kinds play eight hurt frames, 5 to 12, one tick each. Death reuses frame 5
			// and then plays 12 to 14.
			hurtFrames = new int[] {
				5,
				6,
				7,
				8,
				9,
				10,
				11,
				12
			};
			deathFrames = new int[] {
				5,
				12,
				13,
				14
			};
		} else {
			idleFrames = new int[] {
				0,
				0,
				0,
				0,
				0,
				0,
				0,
				0,
				1,
				1,
				1,
				1
			};
			walkFrames = new int[] {
				1,
				1,
				1,
				1,
				2,
				2,
				2,
				2,
				3,
				3,
				3,
				3,
				2,
				2,
				2
			};
			attackFrames = new int[] {
				1,
				1,
				2,
				2,
				3,
				3,
				2
			};
			hurtFrames = new int[] {
				4,
				5,
				6
			};
			deathFrames = new int[] {
				7,
				8,
				9
			};
		}
	}

	/**
	 * Compares the type reported by main.game.getType, not the type field.
	 */
	private boolean isKind76() {
		return main.game.getType(this) == 76;
	}

	/**
	 * For example, type 75 counts as high, but 76 does not because it has its own sets.
	 */
	private boolean isHighKind() {
		return main.game.getType(this) >= 73 && !isKind76Of(this);
	}

	// Field reads below only go through while the runtime guards allow it

	private static boolean isIdle(Enemy6 other) {
		return Common.guardState() < 0 ? other.idle : false;
	}

	private static int[][] frameTableOf(Enemy6 other) {
		return Common.guardState() < 0 ? other.frameTable : null;
	}

	private static boolean isReadyToRemove(Enemy6 other) {
		return main.tools.guardState() > 0 ? other.readyToRemove : false;
	}

	private static int pauseTicksOf(Enemy6 other) {
		return main.core.guardState() <= 0 ? other.pauseTicks : 0;
	}

	private static Image loadImage(Object path) {
		return GameLogic.guardState() < 0 ? ImageLoader.load((String) path) : null;
	}

	private static int stepOf(Enemy6 other) {
		return main.core.guardState() < 0 ? other.step : 0;
	}

	private static Label labelOf(Enemy6 other) {
		return Engine.guardState() > 0 ? other.label : null;
	}

	private static boolean isHighKindOf(Enemy6 other) {
		return main.gate.guardState() >= 0 ? other.isHighKind() : false;
	}

	private static int[] spawnFramesOf(Enemy6 other) {
		return Helpers.guardState() < 0 ? other.spawnFrames : null;
	}

	private static int counterOf(Enemy6 other) {
		return Common.guardState() < 0 ? other.counter : 0;
	}

	/**
	 * Returns null when the slot holds something other than a SentinelEnemy, including null,
	 * because instanceof is false for null.
	 */
	public static SentinelEnemy sentinelAt(byte slot) {
		Enemy6 other = (Enemy6) Common.elementAt(main.game.getEnemies(), slot);
		return !(other instanceof SentinelEnemy) ? null : (SentinelEnemy) other;
	}

	/**
	 * Linear scan of the loaded-names list that stops at the first match. An empty list gives
	 * false.
	 */
	public static boolean isLoaded(String questId) {
		boolean found = false;
		for (int i = 0; i < Helpers.sizeOf(main.core.getLoadedNames()); ++i) {
			if (!main.game.same((String) Common.elementAt(main.core.getLoadedNames(), i), questId)) {
				continue;
			}
			found = true;
			break;
		}
		return found;
	}

	/**
	 * Returns the first KnightEnemy in list order, or null once the index reaches the list size.
	 */
	public static KnightEnemy findKnight() {
		int i = 0;
		do {
			if (i >= Helpers.sizeOf(main.game.getEnemies())) {
				return null;
			}
			Enemy6 other = (Enemy6) Common.elementAt(main.game.getEnemies(), i);
			if (other instanceof KnightEnemy) {
				return (KnightEnemy) other;
			}
			++i;
		} while (true);
	}

	/**
	 * Same scan as findKnight, for the first SorcererEnemy.
	 */
	public static SorcererEnemy findSorcerer() {
		int i = 0;
		do {
			if (i >= Helpers.sizeOf(main.game.getEnemies())) {
				return null;
			}
			Enemy6 other = (Enemy6) Common.elementAt(main.game.getEnemies(), i);
			if (other instanceof SorcererEnemy) {
				return (SorcererEnemy) other;
			}
			++i;
		} while (true);
	}

	/**
	 * Same scan as findKnight, for the first WarlordEnemy.
	 */
	public static WarlordEnemy findWarlord() {
		int i = 0;
		do {
			if (i >= Helpers.sizeOf(main.game.getEnemies())) {
				return null;
			}
			Enemy6 other = (Enemy6) Common.elementAt(main.game.getEnemies(), i);
			if (other instanceof WarlordEnemy) {
				return (WarlordEnemy) other;
			}
			++i;
		} while (true);
	}

	private static Enemy6 chaseTargetOf(Enemy6 other) {
		return Common.guardState() < 0 ? other.chaseTarget : null;
	}

	private static short[] strings() {
		return Utils.guardState() <= 0 ? packedStrings : null;
	}

	private static int[] walkFramesOf(Enemy6 other) {
		return Utils.guardState() <= 0 ? other.walkFrames : null;
	}

	private static int animFrameOf(Enemy6 other) {
		return Engine.guardState() > 0 ? other.animFrame2 : 0;
	}

	private static boolean offsetRisingOf(Enemy6 other) {
		return main.core.guardState() < 0 ? other.offsetRising : false;
	}

	private static boolean isBlocked(Enemy6 other) {
		return main.core.guardState() <= 0 ? other.blocked : false;
	}

	private static boolean isMidKindOf(Enemy6 other) {
		return Engine.guardState() >= 0 ? other.isMidKind() : false;
	}

	private static int[] hurtFramesOf(Enemy6 other) {
		return Utils.guardState() < 0 ? other.hurtFrames : null;
	}

	/**
	 * True only when the type's sheet exists and its status equals 2. update and the state-7 exit
	 * test use this to choose the loaded spawn frames over the fixed frame numbers.
	 */
	private static boolean isSheetReady(Enemy6 other) {
		boolean complete = false;
		if (Engine.guardState() > 0) {
			if (main.core.getSheet(main.core.getEntries()[main.game.getType(other)]) != null) {
				SpriteSheet sheet = main.core.getSheet(main.core.getEntries()[main.game.getType(other)]);
				complete = (Engine.guardState() >= 0 ? sheet.status : 0) == 2;
			}
		}
		return complete;
	}

	private static int hitCountOf(Enemy6 other) {
		return Helpers.guardState() < 0 ? other.hitCount : 0;
	}

	private static int[] idleFramesOf(Enemy6 other) {
		return Utils.guardState() <= 0 ? other.idleFrames : null;
	}

	private static int dirOffsetOf(Enemy6 other) {
		return main.gate.guardState() > 0 ? other.dirOffset : 0;
	}

	private static int bowOf(Enemy6 other) {
		return main.tools.guardState() >= 0 ? other.bow : 0;
	}

	private static int phaseOf(Enemy6 other) {
		return main.tools.guardState() > 0 ? other.phase : 0;
	}

	private static boolean isKind76Of(Enemy6 other) {
		return Common.guardState() < 0 ? other.isKind76() : false;
	}

	/**
	 * Once the type's sheet is ready, replaces all six frame arrays with the rows of the table
	 * keyed by the type number as text. needsReload is then cleared so later calls skip the
	 * lookup.
	 */
	public void reloadFrames() {
		if ((main.gate.guardState() >= 0 ? needsReload : false) && isSheetReady(this)) {
			if (main.core.getSheet(main.core.getEntries()[main.game.getType(this)]) != null) {
				frameTable = (int[][]) main.view.getTable(GameLogic.getTables(), main.game.toText(new StringBuffer(main.tools.str(main.game.getType(this)))));
				idleFrames = frameTableOf(this)[0];
				walkFrames = frameTableOf(this)[1];
				attackFrames = frameTableOf(this)[2];
				hurtFrames = frameTableOf(this)[3];
				deathFrames = frameTableOf(this)[4];
				spawnFrames = frameTableOf(this)[5];
				needsReload = false;
			}
		}
	}

	/**
	 * Starts an attack on an actor. It sets state 3, clears the counters and faces the target. If
	 * the target is within twice the width horizontally and twice the height vertically, the enemy
	 * closes to one width from it and attacks in melee (turnDelay 0). Otherwise it fires
	 * (turnDelay 1). For example, at x 100 with width 20 and a target at 130: 30 < 40, so targetX
	 * = 130 - 20 = 110.
	 */
	public void engage(Actor2 target2) {
		alive = true;
		chaseTarget = null;
		target = target2;
		velX = 0;
		moveX = 0;
		state = 3;
		step = 0;
		facing = Helpers.xOf(target2) > main.core.getX(this) ? 1 : -1;
		int eX = Helpers.xOf(target2);
		int eY = Engine.yOf(target2);
		if (main.tools.abs(eX - main.core.getX(this)) < Common.getWidth(this) << 1 && main.tools.abs(eY - main.core.getY(this)) < main.view.getHeight(this) << 1) {
			targetX = main.core.getX(this) < eX ? eX - Common.getWidth(this) : eX + Common.getWidth(this);
			turnDelay = 0;
		} else {
			turnDelay = 1;
		}
	}

	/**
	 * The same setup as engage, aimed at another enemy. It clears target so that updateAttack
	 * reads chaseTarget.
	 */
	public void engageEnemy(Enemy6 target2) {
		chaseTarget = target2;
		alive = true;
		target = null;
		velX = 0;
		moveX = 0;
		state = 3;
		step = 0;
		facing = main.core.getX(target2) > main.core.getX(this) ? 1 : -1;
		int eX = main.core.getX(target2);
		int eY = main.core.getY(target2);
		if (main.tools.abs(eX - main.core.getX(this)) < Common.getWidth(this) << 1 && main.tools.abs(eY - main.core.getY(this)) < main.view.getHeight(this) << 1) {
			targetX = main.core.getX(this) < eX ? eX - Common.getWidth(this) : eX + Common.getWidth(this);
			turnDelay = 0;
		} else {
			turnDelay = 1;
		}
	}

	/**
	 * Draws the shadow first, then the frame or override symbol shifted by topOffset, then the HP
	 * bar when the player has locked onto this enemy.
	 */
	public void paint(Painter g) {
		// Draws the entity
		if (isIdle(this) && main.tools.getState(this) != 0) {
			byte tileSize = Engine.tileSize();
			// Narrows the clip so the shadow does not spill past a tile edge beside the enemy's
			// feet. The branches try a solid cell on the right, then empty tiles on the left or
			// right, then a solid cell on the left.
			if (GameLogic.isSolid(Engine.screenX(this) + tileSize / 2, Utils.screenY(this) + 1, 4)) {
				main.view.setClip(g, Engine.screenX(this) / tileSize * tileSize, (Utils.screenY(this) - 30) / tileSize * tileSize, tileSize, 100);
			} else if (main.core.tileAt((Engine.screenX(this) - tileSize / 2) / tileSize, (Utils.screenY(this) + 1) / tileSize) == 0) {
				main.view.setClip(g, Engine.screenX(this) / tileSize * tileSize, tileSize * ((Utils.screenY(this) - 30) / tileSize), 100, 100);
			} else if (main.core.tileAt((Engine.screenX(this) + tileSize / 2) / tileSize, (Utils.screenY(this) + 1) / tileSize) == 0) {
				main.view.setClip(g, Engine.screenX(this) / tileSize * tileSize, (Utils.screenY(this) - 30) / tileSize * tileSize, tileSize, 100);
			} else if (GameLogic.isSolid(Engine.screenX(this) - tileSize / 2, Utils.screenY(this) + 1, 8)) {
				main.view.setClip(g, Engine.screenX(this) / 24 * tileSize, (Utils.screenY(this) - 30) / tileSize * tileSize, tileSize, 100);
			}
			Image shadow = main.core.getShadowImage();
			int shadowX = Engine.screenX(this);
			int shadowY = Utils.screenY(this);
			if (main.game.guardState() > 0) {
				g.drawImage(shadow, shadowX, shadowY, 3);
			}
			// Restores a clip that covers the whole view, including topOffset above and below,
			// before the sprite is drawn.
			main.view.setClip(g, main.game.cameraX(), Utils.cameraY() - main.view.topOffset(), main.core.viewWidth(), Engine.viewHeight() + (main.view.topOffset() << 1));
		}
		// Renders sprite
		if ((Common.guardState() <= 0 ? isOnScreen() : false) && (main.tools.getState(this) != 1 || Utils.getTurnDelay(this) <= 0 || Helpers.frame() % 3 != 0)) {
			// The shift by topOffset is undone after drawing so the HP bar and later draws use the
			// normal origin.
			main.core.translate(g, 0, main.view.topOffset());
			if (GameLogic.guardState() < 0 ? hasOverride : false) {
				Helpers.drawSymbol(g, main.tools.guardState() > 0 ? overrideFrame : 0, main.core.getX(this), main.core.getY(this) + dirOffsetOf(this) - 14, 0, 3);
			} else {
				SpriteSheet sheet = main.core.getSheet(main.core.getEntries()[main.game.getType(this)]);
				int frame = animFrameOf(this);
				int x = main.core.getX(this);
				int y = main.core.getY(this) + dirOffsetOf(this);
				int facingDir = Helpers.getFacing(this) == 1 ? 0 : 1;
				main.core.drawFrame(sheet, g, frame, x, y, facingDir, 2);
			}
			main.core.translate(g, 0, -main.view.topOffset());
			if (main.game.lockedTargetOf(Common.getPlayer()) != null && GameLogic.isTargeting(main.game.lockedTargetOf(Common.getPlayer()), this) && main.tools.getState(this) != 1) {
				// HP is mapped to a row from 0 to 9. The long multiply keeps hp * 100 from
				// overflowing. For example, 45 of 100 gives 45 / 10 - 1 = 3, and the region starts
				// at y (9 - 3) * 6 = 36. Full HP gives row 9 and y 0. Below 10% HP the row is
				// clamped to 0, which gives y 54.
				int hpPercent = (int) (main.tools.getHp(this) * 100L / Helpers.getMaxHp(this)) / 10 - 1;
				if (hpPercent < 0) {
					hpPercent = 0;
				}
				if (hpPercent > 9) {
					hpPercent = 9;
				}
				Image bar = Common.getHpBarImage();
				int barX = main.core.getX(this);
				int barY = main.core.getY(this) - main.view.getHeight(this) - 10;
				if (Helpers.guardState() <= 0) {
					// The bar image is a strip of ten 9×6 cells stacked vertically. Each cell is
					// one tenth of HP.
					g.drawRegion(bar, 0, (9 - hpPercent) * 6, 9, 6, 0, barX, barY, 3);
				}
			}
		}
	}

	public void setOverride(short frame) {
		hasOverride = true;
		overrideFrame = frame;
	}

	/**
	 * Wraps to the first entry when step has run past the end, then shows that entry and moves on.
	 * With three entries, step runs 0, 1, 2, is reset at 3, and then reads entry 0 again.
	 */
	public void advance(int[] frames) {
		if (stepOf(this) > frames.length - 1) {
			step = 0;
		}
		animFrame2 = frames[stepOf(this)];
		step = stepOf(this) + 1;
	}

	/**
	 * True for the four boss subclasses that the static finders search for.
	 */
	public final boolean isSpecial() {
		return (this instanceof WarlordEnemy) || (this instanceof SorcererEnemy) || (this instanceof KnightEnemy) || (this instanceof SentinelEnemy);
	}

	/**
	 * Needs two calls. The first creates an empty sheet for the type and looks for its resource
	 * under the resource root. If the resource is missing, the type is recorded as missing.
	 * Otherwise the sheet data and image are loaded from the same directory. Either way, the first
	 * call returns before reading the sheet. A later call finds the sheet and copies its width and
	 * max HP.
	 */
	public final void loadSheet() {
		if (main.core.getSheet(main.core.getEntries()[main.game.getType(this)]) == null) {
			main.core.getEntries()[main.game.getType(this)].sheet = new SpriteSheet();
			// The path is the 60..64 slice of the packed text followed by the type number.
			String path = main.game.toText(main.core.appendInt(new StringBuffer(Engine.decode(strings(), 60, 5, 2566)), main.game.getType(this)));
			if (main.tools.findResource(Utils.resolve(GameLogic.getResourceRoot()), path) == null) {
				main.view.addInt(main.tools.getMissingKinds(), main.game.getType(this));
			} else {
				main.game.loadSheet(main.core.getSheet(main.core.getEntries()[main.game.getType(this)]), main.game.toText(main.view.append(new StringBuffer(Utils.dirOf(path)), Helpers.decode(strings(), 65, 5, 2296))));
				main.core.getSheet(main.core.getEntries()[main.game.getType(this)]).image = loadImage((Object) main.game.toText(main.view.append(new StringBuffer(Utils.dirOf(path)), Helpers.decode(strings(), 70, 8, 954))));
			}
			Common.addTo(main.tools.getRequestedKinds(), main.game.toText(new StringBuffer(main.tools.str(main.game.getType(this)))));
			return;
		}
		sheetWidth = Helpers.widthOf(main.core.getSheet(main.core.getEntries()[main.game.getType(this)]));
		maxHp = main.view.getMaxHp(main.core.getSheet(main.core.getEntries()[main.game.getType(this)]));
	}

	public void clearOverride() {
		hasOverride = false;
	}

	/**
	 * Emits a particle effect whose rate depends on the status: status 0 every 25 frames, status 1
	 * every 4 frames, status 2 every 7 frames.
	 */
	public void applyStatusEffects() {
		if (main.game.statusEffect(this) == 0 && Helpers.frame() % 25 == 0) {
			GameLogic.emitEffect(114, this);
		}
		if (main.game.statusEffect(this) == 1 && Helpers.frame() % 4 == 0) {
			GameLogic.emitEffect(132, this);
		}
		if (main.game.statusEffect(this) == 2 && Helpers.frame() % 7 == 0) {
			GameLogic.emitEffect(131, this);
		}
	}

	/**
	 * Applies status visuals and timers first. If the enemy is active, it then runs the
	 * contact-hit check and the state branch. Several branches return early so that later steps
	 * are skipped for that tick.
	 */
	public void update() {
		GameLogic.updateStatus(this);
		if (GameLogic.isBurning(this) && Helpers.frame() % 5 == 0) {
			main.tools.spawnParticle(113, main.core.getX(this), main.core.getY(this), 1);
		}
		if (main.tools.isFrozen(this) && Helpers.frame() % 10 == 0) {
			Utils.addEffect(new Effect(41, main.core.getX(this), main.core.getY(this), 3, 1, 1));
		}
		// Fires at actors and the player whose actor state is 32, every (id * 2 + 15) frames. For
		// example, id 3 fires every 21 frames. Targets are skipped while paused and when the
		// reported state is 0 or 1.
		if (!main.tools.isPaused() && main.tools.getState(this) != 1 && main.tools.getState(this) != 0 && !main.tools.isPaused()
				&& Helpers.frame() % ((Engine.getId(this) << 1) + 15) == 0) {
			for (int i = 0; i < Helpers.sizeOf(main.view.getActors()); ++i) {
				Actor2 result = (Actor2) Common.elementAt(main.view.getActors(), i);
				if (result == null || !Common.isAlive(result) || main.tools.getActorState(result) != 32) {
					continue;
				}
				// A throwaway target placed at the top of the actor, found by subtracting its
				// height from its y. The projectile spawns one width ahead of the enemy in the
				// direction it faces.
				Actor2 placement = new Actor2();
				placement.posX = Helpers.xOf(result);
				placement.posY = Engine.yOf(result) - main.view.heightOf(result);
				if (GameLogic.getInvulnerability(result) == 0) {
					int rX = main.core.getX(this) + Helpers.getFacing(this) * Common.getWidth(this);
					int rY = main.core.getY(this);
					byte rT = GameLogic.getDepth(this);
					GameLogic.spawnProjectile(rX, rY, rT, -100, -100, placement, 25);
				}
			}
			if (Common.isAlive(Common.getPlayer()) && main.tools.getActorState(Common.getPlayer()) == 32) {
				Actor2 result = new Actor2();
				result.posX = Helpers.xOf(Common.getPlayer());
				result.posY = Engine.yOf(Common.getPlayer()) - main.view.heightOf(Common.getPlayer());
				if (GameLogic.getInvulnerability(Common.getPlayer()) == 0) {
					int rX = main.core.getX(this) + Helpers.getFacing(this) * Common.getWidth(this);
					int rY = main.core.getY(this);
					byte rT = GameLogic.getDepth(this);
					GameLogic.spawnProjectile(rX, rY, rT, -100, -100, result, 25);
				}
			}
		}
		if (GameLogic.getAuraEffect(this) != 0 && Helpers.frame() % 5 == 0) {
			Utils.addEffect(new Effect(GameLogic.getAuraEffect(this), main.core.getX(this), main.core.getY(this) + 24, 3, 5, 1));
		}
		if (main.tools.isStunned(this)) {
			if (Helpers.frame() % 5 == 0) {
				main.tools.spawnParticle(113, main.core.getX(this), main.core.getY(this), 1);
			}
			long now;
			// Lowers the stun seconds once per 1000 ms of Engine.now. When the count would go
			// below 0, it is held at 0 and hitFlash is cleared.
			if ((now = Engine.now()) - main.tools.getLastTick(this) >= 1000L) {
				statusSeconds = Helpers.getStatusSeconds(this) - 1;
				time2 = now;
				if (Helpers.getStatusSeconds(this) < 0) {
					hitFlash = false;
					statusSeconds = 0;
				}
			}
			if (isSheetReady(this)) {
				animFrame2 = spawnFramesOf(this)[Helpers.frame() % spawnFramesOf(this).length];
			} else if (isKind76Of(this)) {
				animFrame2 = hurtFramesOf(this)[Helpers.frame() % hurtFramesOf(this).length];
			} else if (isHighKindOf(this)) {
				// frame % 20 > 5 holds for 14 of every 20 frames, so frame 11 shows for 14 ticks
				// and frame 10 for 6.
				animFrame2 = Helpers.frame() % 20 > 5 ? 11 : 10;
			} else if (isMidKindOf(this)) {
				animFrame2 = Helpers.frame() % 20 > 5 ? 1 : 15;
			} else {
				animFrame2 = Helpers.frame() % 20 > 5 ? 11 : 10;
			}
		}
		if (main.view.isActive(this)) {
			// Ground search for an idle enemy. It records the anchor when standing on a tile, and
			// marks blocked when the cell below is empty.
			if (isIdle(this)) {
				byte tileSize = Engine.tileSize();
				anchorX = main.core.getX(this);
				hitCount = 0;
				if (Utils.screenY(this) > 0 && !GameLogic.isSolid(Engine.screenX(this), Utils.screenY(this), 2)) {
					if (main.core.tileAt(Engine.screenX(this) / tileSize, Utils.screenY(this) / tileSize) == 0) {
						blocked = true;
					} else if (main.core.tileAt(Engine.screenX(this) / tileSize, Utils.screenY(this) / tileSize) != 0
							&& !GameLogic.isSolid(Engine.screenX(this), Utils.screenY(this), 2)) {
						anchorX = main.core.getX(this);
						anchorY = main.core.getY(this);
						blocked = false;
					}
					// Step the anchor down until a solid tile is met, at most ten times
					boolean landed = false;
					while (isBlocked(this) && hitCountOf(this) < 10) {
						hitCount = hitCountOf(this) + 1;
						anchorY = Utils.screenY(this) + 24;
						if (GameLogic.isSolid(Engine.screenX(this), Utils.screenY(this), 2)) {
							landed = true;
							break;
						}
					}
					// Snaps the anchor to a 24-pixel row. For example, 50 becomes 50 - 50 % 24 =
					// 48.
					if (landed && Utils.screenY(this) % 24 != 0) {
						anchorY = Utils.screenY(this) - Utils.screenY(this) % 24;
					}
				}
			}
			// Contact attack. Outside state 3, when in range, it hits the target actor or the
			// chase target and clears alive.
			if (labelOf(this) != null || Engine.rangeOf(main.core.getEntries()[main.game.getType(this)]) == 0) {
				if (main.tools.getState(this) != 3 && main.tools.isInRange(this)) {
					if (Engine.getTargetActor(this) != null) {
						main.tools.hitActor(Engine.getTargetActor(this), GameLogic.getAttackType(this), main.game.getDamage(this), false, true);
					} else if (chaseTargetOf(this) != null) {
						Engine.hitEnemy(chaseTargetOf(this));
					}
					alive = false;
				}
				if (Common.getAttackCooldown(this) > 0) {
					main.tools.tickCooldown(this);
				}
				switch (main.tools.getState(this)) {
					// Knock-back and fall. Boss, flying and ranged flags are cleared. The vertical
					// speed grows by 1 per tick and moves y. Every other frame, the horizontal
					// push shrinks by one toward ±1, for example 6, 5, 4 down to 1.
					case 1:
						isBoss = false;
						isFlying = false;
						isRanged = false;
						targetY = main.core.getY(this) + Utils.getVelX(this);
						if (Helpers.frame() % 2 == 0) {
							if (Utils.getMoveX(this) > 1) {
								moveX = Utils.getMoveX(this) - 1;
							} else if (Utils.getMoveX(this) < -1) {
								moveX = Utils.getMoveX(this) + 1;
							}
						}
						targetX = main.core.getX(this) + Utils.getMoveX(this);
						if (isSheetReady(this)) {
							animFrame2 = spawnFramesOf(this)[Helpers.frame() % spawnFramesOf(this).length];
						} else if (isKind76Of(this)) {
							animFrame2 = hurtFramesOf(this)[Helpers.frame() % hurtFramesOf(this).length];
						} else if (!isHighKindOf(this) && isMidKindOf(this)) {
							animFrame2 = 15;
						} else {
							animFrame2 = 11;
						}
						// Reset pass. Temporary enemies are removed from the list by id, and --i
						// re-checks the entry that slid into the freed slot. The movement values
						// are cleared and the state goes to 0.
						if (isReadyToRemove(this)) {
							readyToRemove = false;
							if (main.tools.isTemporary(this)) {
								for (int i = 0; i < Helpers.sizeOf(main.game.getEnemies()); ++i) {
									if (Engine.getId((Enemy6) Common.elementAt(main.game.getEnemies(), i)) == Engine.getId(this)) {
										main.game.removeAt(main.game.getEnemies(), i);
										--i;
									}
								}
							}
							velX = 0;
							moveX = 0;
							targetY = 0;
							targetX = 0;
							spawnKind = Common.spawnKindOf(Helpers.getEntry(this));
							state = 0;
							hurtTicks = 0;
							return;
						}
						// Bit 2 of the cell flags bounces the fall. The upward speed is the fall
						// speed, capped at 4. The first bounce also starts a 16-tick countdown,
						// which ends in the reset pass.
						if ((Engine.flagsAt(main.core.getX(this), main.core.getY(this)) & 2) == 2) {
							velX = Utils.getVelX(this) > 4 ? -4 : -Utils.getVelX(this);
							if (Utils.getTurnDelay(this) == 0) {
								turnDelay = 16;
							}
						} else {
							velX = Utils.getVelX(this) + 1;
						}
						if (Utils.getTurnDelay(this) > 0) {
							turnDelay = Utils.getTurnDelay(this) - 1;
							if (Utils.getTurnDelay(this) == 0) {
								readyToRemove = true;
								return;
							}
						}
						break;
					case 2:
						// Pause state, skipped while any aura, stun, burn or freeze is active.
						// velX counts the ticks, and the enemy resumes roaming (state 5) once the
						// count passes a threshold and no foe is within 80 pixels. For behaviors 0
						// to 3 the threshold is id % 10 + 10, so id 23 needs more than 13 ticks.
						// For behaviors 4 and 5 it is id % 3.
						if (GameLogic.getAuraEffect(this) == 0 && !main.tools.isStunned(this) && !GameLogic.isBurning(this) && !main.tools.isFrozen(this)) {
							hurtTicks = 0;
							Helpers.animate(this, idleFramesOf(this));
							switch (main.game.behaviorOf(main.core.getEntries()[main.game.getType(this)])) {
								case 0:
								case 1:
								case 2:
								case 3:
									velX = Utils.getVelX(this) + 1;
									if (Utils.getVelX(this) > Engine.getId(this) % 10 + 10 && (Engine.getTargetActor(this) == null
											|| main.tools.abs(Helpers.xOf(Engine.getTargetActor(this)) - main.core.getX(this)) > 80) && (chaseTargetOf(this)
											== null || main.tools.abs(main.core.getX(chaseTargetOf(this)) - main.core.getX(this)) > 80)) {
										state = 5;
									}
									break;
								case 4:
								case 5:
									velX = Utils.getVelX(this) + 1;
									if (Utils.getVelX(this) > Engine.getId(this) % 3 && (Engine.getTargetActor(this) == null
											|| main.tools.abs(Helpers.xOf(Engine.getTargetActor(this)) - main.core.getX(this)) > 80) && (chaseTargetOf(this)
											== null || main.tools.abs(main.core.getX(chaseTargetOf(this)) - main.core.getX(this)) > 80)) {
										state = 5;
									}
									break;
								default:
									break;
							}
							// Re-faces the foe on frames divisible by velX % 20 + 10, so the turn
							// rate changes as the counter grows.
							if (Engine.getTargetActor(this) != null && Helpers.frame() % (Utils.getVelX(this) % 20 + 10) == 0) {
								facing = Helpers.xOf(Engine.getTargetActor(this)) > main.core.getX(this) ? 1 : -1;
							} else if (chaseTargetOf(this) != null && Helpers.frame() % (Utils.getVelX(this) % 20 + 10) == 0) {
								facing = main.core.getX(chaseTargetOf(this)) > main.core.getX(this) ? 1 : -1;
							}
							// A pending pause keeps the state at 2 and returns, so the code after
							// the switch does not run this tick.
							if (pauseTicksOf(this) > 0) {
								pauseTicks = pauseTicksOf(this) - 1;
								state = 2;
								return;
							}
						}
						break;
					// The attack itself runs in main.core.updateAttack. The tick ends here unless
					// a status effect blocks the attack.
					case 3:
						if (GameLogic.getAuraEffect(this) == 0 && !GameLogic.isBurning(this) && !main.tools.isFrozen(this) && !main.tools.isStunned(this)) {
							main.core.updateAttack(this);
							return;
						}
						break;
					// Pause after landing. After more than id % 5 + 40 ticks, the enemy lifts by 2
					// pixels and goes back to roaming.
					case 4:
						if (GameLogic.getAuraEffect(this) == 0 && !GameLogic.isBurning(this) && !main.tools.isFrozen(this) && !main.tools.isStunned(this)) {
							hurtTicks = 0;
							velX = Utils.getVelX(this) + 1;
							if (Utils.getVelX(this) > Engine.getId(this) % 5 + 40) {
								targetY = main.core.getY(this) - 2;
								state = 5;
								velX = 0;
								return;
							}
						}
						break;
					case 5:
						if (GameLogic.getAuraEffect(this) == 0 && !GameLogic.isBurning(this) && !main.tools.isFrozen(this)) {
							// While stunned, behavior 4 bobs dirOffset one pixel per tick,
							// flipping direction after 10 ticks. Other behaviors just wait.
							// Without a stun, the next action is chosen.
							if (main.tools.isStunned(this)) {
								if (main.game.behaviorOf(main.core.getEntries()[main.game.getType(this)]) == 4) {
									counter = counterOf(this) + 1;
									bow = bowOf(this) + 1;
									int offset = dirOffsetOf(this);
									dirOffset = (!offsetRisingOf(this) ? 1 : -1) + offset;
									if (bowOf(this) == 10) {
										bow = 0;
										offsetRising = !offsetRisingOf(this);
										return;
									}
								}
								break;
							}
							hurtTicks = 0;
							main.tools.chooseAction(this);
							return;
						}
						break;
					// Falls with speed growing by one per tick until y reaches the home y. It then
					// snaps to home y, clears the speed and roams.
					case 6:
						hurtTicks = 0;
						velX = Utils.getVelX(this) + 1;
						targetY = main.core.getY(this) + Utils.getVelX(this);
						if (main.core.getY(this) >= main.view.getHomeY(this)) {
							targetY = main.view.getHomeY(this);
							velX = 0;
							state = 5;
							return;
						}
						break;
					case 7:
						// Every fourth frame while not in range, toggles between a two-frame hurt
						// pair (10 and 11, or 1 and 15 for mid kinds), or picks from the loaded or
						// kind-76 frames.
						if (!main.tools.isInRange(this) && Helpers.frame() % 4 == 0) {
							if (isSheetReady(this)) {
								animFrame2 = spawnFramesOf(this)[Helpers.frame() % spawnFramesOf(this).length];
							} else if (isKind76Of(this)) {
								animFrame2 = hurtFramesOf(this)[Helpers.frame() % hurtFramesOf(this).length];
							} else if (isHighKindOf(this)) {
								animFrame2 = animFrameOf(this) != 10 ? 10 : 11;
							} else if (isMidKindOf(this)) {
								animFrame2 = animFrameOf(this) != 1 ? 1 : 15;
							} else {
								animFrame2 = animFrameOf(this) != 10 ? 10 : 11;
							}
						}
						hurtTicks = Common.getHurtTicks(this) - 1;
						// The reaction ends only when the timer is out and the pair sits on its
						// second frame (11, or 15 for mid kinds). With a ready sheet or kind 76,
						// the frame does not matter.
						if (Common.getHurtTicks(this) <= 0 && (isSheetReady(this) || isKind76Of(this) || isHighKindOf(this) && animFrameOf(this) == 11
								|| isMidKindOf(this) && animFrameOf(this) == 15 || !isMidKindOf(this) && animFrameOf(this) == 11)) {
							// A recoil or zero HP sends the enemy into knock-back, pushed by twice
							// the attacker's facing. Otherwise it roams facing the attacker, or
							// pauses if the attacker is within 24 pixels.
							if (Helpers.getAttacker(this) != null && main.core.shouldRecoil(this) || main.tools.getHp(this) == 0) {
								state = 1;
								moveX = Utils.facingOf(Helpers.getAttacker(this)) << 1;
								velX = -3;
								turnDelay = 0;
							} else {
								state = 5;
								if (Helpers.getAttacker(this) != null) {
									facing = -Utils.facingOf(Helpers.getAttacker(this));
									if (main.tools.abs(main.core.getX(this) - Helpers.xOf(Helpers.getAttacker(this))) < 24) {
										state = 2;
									}
								}
								turnDelay = 0;
								moveX = 0;
								velX = 0;
								hurtTicks = 0;
							}
							linkedActor = null;
							return;
						}
						// For moving behaviors within the home range, each tick pushes targetX 2
						// pixels in the direction the attacker faces.
						if (main.game.behaviorOf(main.core.getEntries()[main.game.getType(this)]) != 0 && Helpers.getAttacker(this) != null) {
							int away = -Utils.facingOf(Helpers.getAttacker(this));
							if (main.core.getX(this) > Helpers.getHomeX(this) - Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])
									&& main.core.getX(this) < Helpers.getHomeX(this) + Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])) {
								targetX = main.core.getX(this) - (away << 1);
								return;
							}
						}
						break;
					default:
						return;
				}
			}
		}
	}

	/**
	 * Starts a four-tick hurt reaction unless HP is already 0 or an attack (state 3) is under way.
	 * Moving behaviors within 30 pixels of home also step back 10 pixels against their facing.
	 */
	public void hurt() {
		if (main.tools.getHp(this) > 0 && main.tools.getState(this) != 3) {
			hurtTicks = 4;
			state = 7;
			if (main.game.behaviorOf(Helpers.getEntry(this)) != 0 && main.tools.abs(main.core.getX(this) - Helpers.getHomeX(this)) < 30) {
				targetX = main.core.getX(this) - Helpers.getFacing(this) * 10;
			}
		}
	}

	/**
	 * True for types 58 to 65, 67 and 68. Type 66 falls outside.
	 */
	boolean isMidKind() {
		return main.game.getType(this) >= 58 && main.game.getType(this) <= 65 || main.game.getType(this) == 67
				|| main.game.getType(this) == 68;
	}

	/**
	 * Melee attacks play hurtFrames and ranged attacks play deathFrames. In phase 0, moveX counts
	 * wind-up ticks until it passes the last frame index. The hit or shot is then delivered and
	 * phase 1 begins. Phase 1 drifts back home and hands over to state 2 once within 5 pixels of
	 * home on both axes and the frames have finished.
	 */
	public void updateAttack() {
		int[] frames;
		if (Utils.getTurnDelay(this) == 0) {
			frames = hurtFramesOf(this);
		} else {
			frames = Helpers.guardState() <= 0 ? deathFrames : null;
		}
		if (stepOf(this) < frames.length) {
			Helpers.animate(this, frames);
			if (main.core.getX(this) >= main.game.cameraX() && main.core.getX(this) <= main.game.cameraX() + Common.viewWidth() && Utils.getTurnDelay(this) == 0
					&& Helpers.frame() % 2 == 0) {
				main.tools.playAttackSound();
			}
		}
		if (Utils.getVelX(this) == 0) {
			int aimX = Engine.getTargetActor(this) != null ? Helpers.xOf(Engine.getTargetActor(this)) : main.core.getX(chaseTargetOf(this));
			int aimY = Engine.getTargetActor(this) != null ? Engine.yOf(Engine.getTargetActor(this)) : main.core.getY(chaseTargetOf(this));
			if (!isHighKindOf(this)) {
				// Non-high kinds standing outside home ± range set velX to 1, the same value the
				// release test below accepts.
				if (main.core.getX(this) > Helpers.getHomeX(this) + Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])) {
					velX = 1;
				}
				if (main.core.getX(this) < Helpers.getHomeX(this) - Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])) {
					velX = 1;
				}
			}
			if ((main.game.behaviorOf(main.core.getEntries()[main.game.getType(this)]) == 4
					|| main.game.behaviorOf(main.core.getEntries()[main.game.getType(this)]) == 5) && !main.game.isHeld(this)) {
				int currentY = main.core.getY(this);
				// Behaviors 4 and 5 close a twentieth of the vertical gap per tick. For example, y
				// 100 aiming at 140 moves to 102.
				targetY = (aimY - main.core.getY(this)) / 20 + currentY;
			}
			moveX = Utils.getMoveX(this) + 1;
			if (Utils.getMoveX(this) > frames.length - 1 || Utils.getVelX(this) == 1) {
				velX = 1;
				if (Utils.getTurnDelay(this) == 0) {
					if (Engine.getTargetActor(this) != null) {
						main.tools.hitActor(Engine.getTargetActor(this), GameLogic.getAttackType(this), main.game.getDamage(this), false, true);
					} else {
						Engine.hitEnemy(chaseTargetOf(this));
					}
					alive = false;
				} else {
					if (Engine.getTargetActor(this) != null) {
						GameLogic.spawnProjectile(main.core.getX(this) + Helpers.getFacing(this) * Common.getWidth(this), main.core.getY(this), GameLogic.getDepth(this), GameLogic.getAttackType(this),
								main.game.getDamage(this), Engine.getTargetActor(this), main.game.shotType(Helpers.getEntry(this)));
					} else {
						// Another enemy is aimed at through a throwaway actor placed at its
						// position with depth -100.
						Actor2 aim = new Actor2();
						aim.posX = main.core.getX(chaseTargetOf(this));
						aim.posY = main.core.getY(chaseTargetOf(this));
						aim.depth = -100;
						GameLogic.spawnProjectile(main.core.getX(this) + Helpers.getFacing(this) * Common.getWidth(this), main.core.getY(this), GameLogic.getDepth(this), GameLogic.getAttackType(this),
								main.game.getDamage(this), aim, main.game.shotType(Helpers.getEntry(this)));
					}
					alive = false;
				}
			}
			facing = main.core.getX(this) < aimX ? 1 : -1;
		} else if (Utils.getVelX(this) == 1) {
			if (main.game.behaviorOf(main.core.getEntries()[main.game.getType(this)]) != 0 && !main.game.isHeld(this) && !Utils.isPinned(this)
					&& !main.game.isBusy(this)) {
				// Moves a quarter of the remaining gap each tick. For example, 40 pixels from home
				// becomes 10, then about 7, and so on.
				targetX = main.core.getX(this) + (Helpers.getHomeX(this) - main.core.getX(this)) / 4;
				targetY = main.core.getY(this) + (main.view.getHomeY(this) - main.core.getY(this)) / 4;
			}
			if (main.tools.abs(Helpers.getHomeX(this) - main.core.getX(this)) < 5 && main.tools.abs(main.view.getHomeY(this) - main.core.getY(this)) < 5
					&& stepOf(this) == frames.length) {
				state = 2;
				velX = 0;
				moveX = 0;
				step = 0;
				return;
			}
		}
	}

	/**
	 * Chooses the roaming step by behavior. Each part sits in its own try block, so a failure logs
	 * an error tagged with the stage number and ends the tick without affecting the rest of the
	 * game loop.
	 */
	public void updateMovement() {
		// The stage number goes into the log when a step fails
		int stage = 0;
		try {
			if (main.core.shouldRecoil(this)) {
				state = 1;
				moveX = Utils.facingOf(Helpers.getAttacker(this)) << 3;
				velX = -5;
				turnDelay = 0;
			}
		} catch (Exception e) {
			main.tools.logError(Helpers.getLog(), main.tools.concat(Engine.decode(strings(), 78, 8, 2227), main.tools.str(stage)));
			return;
		}
		int behavior;
		try {
			if (Utils.isPinned(this)) {
				return;
			}
			if (main.game.isHeld(this) || main.game.isBusy(this)) {
				Helpers.animate(this, idleFramesOf(this));
				return;
			}
			behavior = main.game.behaviorOf(main.core.getEntries()[main.game.getType(this)]);
			// Behavior 0 stands still. Kind 76 cycles its idle frames by frame count, and other
			// kinds hold frame 0.
			if (behavior == 0) {
				if (isKind76Of(this)) {
					animFrame2 = idleFramesOf(this)[Helpers.frame() % idleFramesOf(this).length];
					return;
				}
				animFrame2 = 0;
				return;
			}
		} catch (Exception e) {
			stage = 1;
			main.tools.logError(Helpers.getLog(), main.tools.concat(Engine.decode(strings(), 78, 8, 2227), main.tools.str(stage)));
			return;
		}
		switch (behavior) {
			case 1:
			case 2:
			case 3:
				stage = 3;
				try {
					// Speed per tick depends on the base speed. A base of 1 moves only on even
					// frames. A base of 2 alternates 2 and 1. A base above 2 adds id % 2, so id 7
					// with base 3 moves 4.
					byte baseSpeed = main.view.speedOf(main.core.getEntries()[main.game.getType(this)]);
					byte speed;
					if (baseSpeed == 1) {
						if (Helpers.frame() % 2 == 1) {
							return;
						}
						speed = baseSpeed;
					} else if (baseSpeed > 2) {
						speed = (byte) (baseSpeed + Engine.getId(this) % 2);
					} else {
						speed = baseSpeed;
						if (Helpers.frame() % 2 == 1) {
							speed = (byte) (baseSpeed - 1);
						}
					}
					int currentX = main.core.getX(this);
					targetX = speed * Helpers.getFacing(this) + currentX;
					// Turns back at the edges of home ± range. The step already set uses the old
					// facing.
					if (main.core.getX(this) > Helpers.getHomeX(this) + Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])) {
						facing = -1;
					} else if (main.core.getX(this) < Helpers.getHomeX(this) - Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])) {
						facing = 1;
					}
					// When the player is within 40 pixels and the enemy is inside its range, it
					// faces the player, backs off 10 pixels if closer than 20, and pauses for 20
					// ticks.
					if (main.tools.abs(main.core.getX(this) - Helpers.xOf(Common.getPlayer())) < 40) {
						if (main.tools.abs(main.core.getX(this) - Helpers.getHomeX(this)) < Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])) {
							int dir = 1;
							if (main.core.getX(this) > Helpers.xOf(Common.getPlayer())) {
								dir = -1;
							}
							facing = dir;
							if (main.tools.abs(main.core.getX(this) - Helpers.xOf(Common.getPlayer())) < 20) {
								targetX = main.core.getX(this) - Helpers.getFacing(this) * 10;
							}
							state = 2;
							pauseTicks = 20;
						}
					}
					int[] frames;
					// Enemies wider than 30 pixels walk with walkFrames. Narrower ones use the
					// attack frames while moving.
					if (Common.getWidth(this) > 30) {
						frames = walkFramesOf(this);
					} else {
						frames = Helpers.guardState() < 0 ? attackFrames : null;
					}
					Helpers.animate(this, frames);
				} catch (Exception e) {
					main.tools.logError(Helpers.getLog(), main.tools.concat(Engine.decode(strings(), 78, 8, 2227), main.tools.str(stage)));
				}
				return;
			case 4:
				try {
					byte speed = (byte) (main.view.speedOf(main.core.getEntries()[main.game.getType(this)]) + Engine.getId(this) % 2);
					targetX = main.core.getX(this) + Helpers.getFacing(this) * speed;
					// The vertical move is applied only on frames where frame % 10 is 3 to 9, so 7
					// of every 10 frames.
					if (Helpers.frame() % 10 > 2) {
						int currentY = main.core.getY(this);
						targetY = speed * phaseOf(this) + currentY;
					}
					if (main.core.getX(this) > Helpers.getHomeX(this) + Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])) {
						facing = -1;
						state = 2;
						// At an edge, the enemy pauses for 20 to 39 ticks, depending on the frame
						// count.
						pauseTicks = Helpers.frame() % 20 + 20;
						velX = 0;
					} else if (main.core.getX(this) < Helpers.getHomeX(this) - Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])) {
						facing = 1;
						state = 2;
						pauseTicks = Helpers.frame() % 20 + 20;
						velX = 0;
					}
					// The vertical band runs from 24 pixels below home up to 20 to 29 pixels above
					// it. Crossing either edge reverses phase.
					if (main.core.getY(this) > main.view.getHomeY(this) + 24) {
						phase = -1;
					} else if (main.core.getY(this) < main.view.getHomeY(this) - (Helpers.frame() % 10 + 20)) {
						phase = 1;
					}
					Helpers.animate(this, walkFramesOf(this));
				} catch (Exception e) {
					stage = 4;
					main.tools.logError(Helpers.getLog(), main.tools.concat(Engine.decode(strings(), 78, 8, 2227), main.tools.str(stage)));
				}
				return;
			case 5:
				stage = 5;
				try {
					byte speed = (byte) (main.view.speedOf(main.core.getEntries()[main.game.getType(this)]) + Engine.getId(this) % 2);
					targetX = main.core.getX(this) + Helpers.getFacing(this) * speed;
					// Adds a one-pixel wobble to the vertical speed, which alternates with frame +
					// id.
					byte wobble = (byte) (speed + (Helpers.frame() + Engine.getId(this)) % 2);
					if (Helpers.frame() % 10 > 2) {
						int currentY = main.core.getY(this);
						targetY = wobble * phaseOf(this) + currentY;
					}
					if (main.core.getX(this) > Helpers.getHomeX(this) + Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])) {
						facing = -1;
						state = 2;
						pauseTicks = Helpers.frame() % 20 + 20;
						velX = 0;
					} else if (main.core.getX(this) < Helpers.getHomeX(this) - Engine.rangeOf(main.core.getEntries()[main.game.getType(this)])) {
						facing = 1;
						state = 2;
						pauseTicks = Helpers.frame() % 20 + 20;
						velX = 0;
					}
					if (main.core.getY(this) > main.view.getHomeY(this) + 24) {
						phase = -1;
					} else if (main.core.getY(this) < main.view.getHomeY(this) - (Helpers.frame() % 10 + 20)) {
						phase = 1;
					}
					// Landing check. Over solid ground, on frames where frame % 10 is above 5, the
					// enemy snaps to the ground, enters the landed pause (state 4) and sets its
					// phase upward. On other frames it only turns upward.
					if (!GameLogic.isSolid(main.core.getX(this), main.core.getY(this), 2)) {
						return;
					}
					if (Helpers.frame() % 10 > 5) {
						targetY = main.view.snapToGround(main.core.getY(this));
						state = 4;
						velX = 0;
						phase = -1;
						return;
					}
					phase = -1;
				} catch (Exception e) {
					main.tools.logError(Helpers.getLog(), main.tools.concat(Engine.decode(strings(), 78, 8, 2227), main.tools.str(stage)));
				}
				return;
			default:
				return;
		}
	}

	/**
	 * Inside the camera window, plus 30 extra pixels below it. It also needs the type's entry,
	 * sheet and image, and a reported state other than 0.
	 */
	public boolean isOnScreen() {
		return main.core.getX(this) >= main.game.cameraX()
				&& main.core.getX(this) <= main.game.cameraX() + main.core.viewWidth()
				&& main.core.getY(this) >= Utils.cameraY()
				&& main.core.getY(this) <= Utils.cameraY() + Engine.viewHeight() + 30
				&& main.core.getEntries()[main.game.getType(this)] != null
				&& main.core.getSheet(main.core.getEntries()[main.game.getType(this)]) != null
				&& main.view.imageOf(main.core.getSheet(main.core.getEntries()[main.game.getType(this)])) != null
				&& main.tools.getState(this) != 0;
	}

	/**
	 * Same sheet checks as isOnScreen, without the camera bounds.
	 */
	public boolean isReady() {
		return main.core.getEntries()[main.game.getType(this)] != null
				&& main.core.getSheet(main.core.getEntries()[main.game.getType(this)]) != null
				&& main.tools.getState(this) != 0;
	}

	public boolean isBusy() {
		return Helpers.isActing(this) || Common.getAttackCooldown(this) > 0;
	}

	/**
	 * Knock-back started from outside. It enters state 1 rising at speed 3 and pushed against its
	 * facing, with flipped set.
	 */
	public void launch() {
		spawnKind = 0;
		flipped = true;
		spawnKind = 0;
		state = 1;
		velX = -3;
		moveX = -Helpers.getFacing(this);
		turnDelay = 0;
	}

	@Override
	public int getX() {
		return main.core.getX(this);
	}

	@Override
	public int getY() {
		return main.core.getY(this);
	}

	@Override
	public int getHeight() {
		return main.view.getHeight(this);
	}

	@Override
	public int getWidth() {
		return Common.getWidth(this);
	}

	/**
	 * Only interrupts roaming (state 5), turning it into a 50-tick pause. Other states are left as
	 * they are.
	 */
	@Override
	public void interrupt() {
		if (main.tools.getState(this) == 5) {
			state = 2;
			turnDelay = 0;
			moveX = 0;
			velX = 0;
			pauseTicks = 50;
		}
	}

	@Override
	public boolean isDown() {
		// Knock-back (1) and the reset state (0) count as down.
		return main.tools.getState(this) == 0 || main.tools.getState(this) == 1;
	}

	public void clearRecover() {
		if (GameLogic.getAuraEffect(this) != 0) {
			recoverTicks = 0;
		}
	}

	public void clearFrozen() {
		frozen = false;
	}

	public void clearStunned() {
		stunned = false;
	}

	/**
	 * Drops every static reference. strings() then returns null, so cinitclone must run again
	 * before decoding any text.
	 */
	public static void clears() {
		sharedPlayer = null;
		sharedBuffer = null;
		spriteImage = null;
		tileSets = null;
		packedStrings = null;
	}
}
