package game;

import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * The character base class of {@link Unit} and {@link Enemy}: position, movement, facing, the
 * frame overlay, status flags set by the server, and the shared state of all characters.
 */
public class Unit2 implements Transport {
	/** The option entries of the unit's menu, which GameScreen3.refreshOptions turns into buttons; no code of A fills it. */
	public Item2[] entries = new Item2[0];
	/** Read by Accessors.isPressed(Unit2): Settings.canActNow waits while the player is pressed (B GuardedAccess.isPressed(player)); nothing sets it. */
	public boolean pressed;
	/**
	 * String table that GameHelper.processItems decodes (offset 710) to name its merge list. No copy
	 * holds the table (B Actor2.encoded and C Actor.strings are missing), so it stays null.
	 */
	public static short[] encodedStrings() {
		return null;
	}
	/** Called by GameStateAccessors.flushBuffer(Unit2) (Enemy3 ~107; B StateAccessors.flushBuffer calls buildOptions on slot 70); no copy holds a body. */
	public void buildOptions() {
	}
	/** Called by FieldAccessors.setCasting (PacketHandler -128: 0 with a value to start, -1 to stop; B/C setEffect); no copy holds a body. The world screen's isBlocked reads it. */
	public void setCasting(int state, int value) {
		casting = state == 0;
	}
	/** Called by FieldAccessors.addWithIndex(Unit2, int, int) (Actor3 ~521, owner of an ended effect); no copy holds a body. Drops the effect of that type from those dispatchEvent added. */
	public void expireEffect(int index, int typeId) {
		for (int i = 0; debuffs != null && i < debuffs.length; i++) {
			if (debuffs[i].typeId == typeId) {
				Actor3[] kept = new Actor3[debuffs.length - 1];
				System.arraycopy(debuffs, 0, kept, 0, i);
				System.arraycopy(debuffs, i + 1, kept, i, kept.length - i);
				debuffs = kept;
				return;
			}
		}
	}
	// The player's progress record whose level Unit.java reads while the stage is 9 or 10
	// (GuardedAccess.getLayout(Unit2); B reads it as getProgress(player)); role-named.
	public ConfigRecord progress;
	// Shared state of all characters. cinitclone and clears reset it.
	public static Unit2 highlighted;
	public static Unit2 owner;
	public static Unit2[] pets;
	public static MenuScreen activeWidget;
	public static Vector all;
	public static Image baseImage;
	public static int[][][] frameTable;
	public static int labelKey;
	public static boolean paused;
	public static boolean paused3;
	public static boolean frozen;
	public static boolean active;
	public static boolean busy;
	public static boolean counting;
	public static boolean dirty;
	public static boolean itemPending;
	public static boolean menuClosed;
	public static boolean modalOpen;

	// Position and movement.
	public int posX;
	public int posY;
	public int lastX;
	public int lastY;
	public int sentX;
	public int sentY;
	public int baseY;
	public int targetX;
	public int targetY;
	public int attackX;
	public int moveX;
	public int moveY;
	public int velocityX;
	public int velocityY;
	public int width;
	public int height;
	public int halfHeight;
	public int halfWidth;
	public int drawOffsetY;
	public int aimMode;
	public int facing = 1;
	public byte direction;
	public boolean moving;
	public boolean running;
	public boolean canMove;
	public boolean cameraFollows;
	public boolean stopped;
	public boolean airborne;
	public boolean climbing;
	public boolean onScreen;
	public int fallSpeed;
	/** The walking step in pixels per frame (GuardedAccess.speedOf); no copy sets it. */
	public int speed = 4;
	public int angle;
	public short range;
	public int waitTicks;
	public int crouch;
	public Point3 destination;
	public Point3 carried;
	public Object route;
	public Object moveTarget;
	public Point3 behavior;

	// Identity and look.
	public int id;
	public int unitNumber;
	public int speed2;
	public int type;
	public int typeId;
	public int typeIndex;
	public byte kind;
	public int unitCode;
	public int slot;
	public int slotIndex;
	public int index;
	public int group;
	public int team;
	public int teamValue;
	public int rank;
	public int level;
	public int chapter;
	public String name;
	public String label;
	/** The last text shown over this character (showMessage). */
	public String message;
	public String description;
	public short headId;
	public short bodyId;
	public short legsId;
	public short feetId;
	public short icon;
	public Object descriptor;
	public Object info;
	public Object hudEntry;
	public Object marker;
	public Object shadow;
	public int[] palette;
	public int[] values;

	// Animation and drawing.
	public int state;
	public int frame;
	public int depth;
	public int frameIndex2;
	public int animIndex;
	public int pose;
	public int stance;
	public int step;
	public int lift;
	public int fadeCounter;
	/** The world screen's fade (GameScreen3.isUnitVisible) counts, flashes and removes the unit while it is set; no line of any copy sets it. */
	public boolean fading;
	public int effectId;
	public short[] frameData;
	public Object action;
	public Object currentItem;
	public Object selectedItem;
	public Sprite2 sprite;
	public Animation effect;
	public Anchor anchor;
	public Motion motion;
	public boolean visible = true;
	public int layer;

	// Combat and status.
	public int health;
	public int maxHealth;
	public int stamina;
	public int energyPercent;
	public short gaugeLevel;
	public int power;
	public int attackPower;
	public int defense2;
	public int bonus;
	public int reach;
	public int score;
	public int exp;
	public int gold;
	public int cost;
	public int moves;
	public int amount;
	public int crystals;
	public int cooldown;
	public int attackCooldown;
	public short delayValue;
	public int counter;
	public int count;
	public int duration;
	public int timer;
	public int command;
	public int actionType;
	public int limit;
	public int spawnCount;
	public int pending;
	public int flag;
	public short flags;
	public byte flags2;
	public int hiding;
	public int depthIndex;
	public int targetId;
	public long endTime;
	public long effectEnd;
	public long lastTime;
	public long playTime;
	public boolean canAttack;
	public boolean dead;
	public boolean alive;
	public boolean ignored;
	public boolean stunned;
	public boolean silenced;
	public boolean slowed;
	public boolean rooted;
	public boolean hidden;
	public boolean held;
	public boolean jumping;
	public boolean hostile;
	public boolean hasTarget;
	public boolean targetable;
	public boolean targeted;
	public boolean marked;
	public boolean collidable;
	public boolean enabled;
	public boolean blocked;
	public boolean locked;
	public boolean controlLocked;
	public boolean disabled;
	public boolean pinned;
	public boolean linked;
	public boolean tracked;
	public boolean trading;
	public boolean casting;
	public boolean reloading;
	public boolean occupied;
	public boolean selected;
	public boolean hasArmorCue;
	public boolean hasPath;
	public boolean hasState;
	public boolean quick;
	public boolean waiting;

	// Other characters and objects this one refers to.
	public Object target;
	public Unit2 lastTarget;
	public Unit2 focusTarget;
	public Unit2 markedTarget;
	public Unit2 previewTarget;
	public Unit2 pointerTarget;
	public Unit2 secondaryTarget;
	public Unit2 primary;
	public boolean queued;
	public Unit2 actor;
	public Unit2 attachment;
	public Unit2 companion;
	public Unit2 escort;
	public Unit2 ladder;
	public Unit2 waypoint;
	public Unit2 partner;
	public Unit2[] children;
	public Unit[] units;
	public Vector party;
	/** The list whose count the HUD and cooldown gates read (Dispatch.getEntryOf, getArmorOf); no line of A creates it. */
	public Atlas items = new Atlas(null);
	public Object mover;
	public Object dialog;
	public Object heldItem;
	public Object primaryEntry;
	public Object secondaryEntry;
	public Object left;
	public Object right;
	public Object levels;
	public Object cell;
	public Object weapon;
	public Actor2 armor2;
	public Unit inventory2;
	public PlayerState[] equipment;
	public PlayerState[] inventory;
	public Object[] slots;
	public Actor3[] debuffs;
	public Object record;
	public Object[] records;
	public Object event;

	// Fields that callers outside this class use.
	public Unit2 ally;
	public Unit2 enemy;
	public Unit2 selectedTarget;
	public SpriteRecord cursor;
	public PlayerState[][] shopPages;
	public Button source;
	public int ammo;
	public int energy;
	public int maxEnergy;
	public int bottomIndex;
	public boolean full;
	public Effect activeEffect;
	public int gems;
	public Button[] slotButtons;
	public Unit2 vehicle;
	public byte drawMode;
	public int lockState;
	public int startY;
	public int ownerId;
	public int partnerId;
	public int groupId;
	public Object animation;
	public boolean falling;
	public boolean attacking;
	public int destX;
	public int destY;
	public int lockedX;
	public int lockedY;
	public Object parent;
	public boolean critical;
	public String[] textTable;
	public Object area;
	public Record upgrade;
	public Summary summary;
	public boolean terminal;
	public Unit2 activeTarget;
	public boolean allied;
	public boolean armored;
	public boolean attached;
	public boolean autoSelect;
	public int burden;
	public boolean canTrade;
	public int depthValue;
	public boolean dying;
	public boolean exempt;
	public int frameIndex;
	public boolean guarded;
	public boolean inactive;
	public Unit2 lockedTarget;
	public boolean needsConfirm;
	public boolean needsNotice;
	public int offsetX;
	public boolean playable;
	public int rowCount;
	public int tileOffset;
	public byte moveMode;
	public int[] codes;
	public boolean flagged;
	public boolean open;

	static {
		Static.regClass(70);
		cinitclone();
	}

	public static void cinitclone() {
		all = new Vector();
		// Per pose, the part index and x, y offsets of each of the three sprite sets that the
		// creation preview and the unit paint read. No copy holds the class, so the table is
		// blank, as long as the highest pose the code sets (20, in the lucky round) needs.
		frameTable = new int[21][3][3];
	}

	public Unit2() {
	}

	/**
	 * Empties the shared list of characters and clears the shared flags.
	 */
	public static void resetAll() {
		all.removeAllElements();
		highlighted = null;
		owner = null;
		paused = false;
		paused3 = false;
		frozen = false;
	}

	/**
	 * A character can attack unless it is dead, stunned or its kind turned attacking off.
	 */
	public static boolean canAttack(Unit2 unit) {
		return unit.canAttack && !unit.dead && !unit.stunned;
	}

	/**
	 * A character acts when it is alive and neither stunned nor rooted.
	 */
	public boolean canAct() {
		return !dead && !stunned && !rooted;
	}

	/**
	 * One step of the character per frame: a move that the server started ({@link #moving} with
	 * {@link #moveX}, {@link #moveY}) closes a third of the gap, and ends on arrival.
	 */
	public void update() {
		lastX = posX;
		lastY = posY;
		if (moving && !rooted && !frozen) {
			posX += (moveX - posX) / 3;
			posY += (moveY - posY) / 3;
			if (moveX != posX) {
				facing = moveX > posX ? 1 : -1;
			}
			if (Math.abs(moveX - posX) <= 2 && Math.abs(moveY - posY) <= 2) {
				posX = moveX;
				posY = moveY;
				moving = false;
			}
		}
		// A walk goal (carried, which the move choice stores with its order in source) is walked to
		// at the walking step, as a held key walks; on arrival the goal is dropped and the order
		// fires.
		if (carried != null) {
			velocityX = Math.max(-speed, Math.min(speed, carried.x - posX));
			state = 2;
			if (velocityX == 0) {
				carried = null;
				source.activate();
			}
		}
		// The keys and the move choice set the velocities (GameScreen3.handleInput, state 2 walks,
		// state 3 jumps with -10) before this update runs. A walk step lasts one frame: the keys set
		// it again on each frame they are held, and it stops at the map's edges, the span the camera
		// shows (24 to the last column, GameScreen3.setCursor). A jump's speed grows by one per frame
		// up to 10, and it comes down on ground (tile flag 2, where a tap's walk looks for it,
		// GameScreen3.moveTarget) or on the map's lowest row, at the top of that tile; landing
		// passes through the walk state, so the player stands below. The states are the player's
		// key states.
		boolean player = this == GameScreen3.currentUnit;
		boolean walked = velocityX != 0;
		if (walked) {
			posX = Math.max(24, Math.min(posX + velocityX, (Camera.mapWidth - 1) * GameScreen3.cellSize));
			facing = velocityX > 0 ? 1 : -1;
			velocityX = 0;
		}
		if (player && state == 3) {
			posY += velocityY;
			if (velocityY < 10) {
				velocityY++;
			}
			int lowestRow = (Camera.mapHeight - 1) * GameScreen3.cellSize;
			if (velocityY > 0 && (Collision.isSolid(posX, posY, 2) || posY >= lowestRow)) {
				posY = Camera.snapToTile(Math.min(posY, lowestRow));
				velocityY = 0;
				state = 2;
			}
		} else if (velocityY != 0) {
			posY += velocityY;
			velocityY = 0;
		}
		if (player && !walked && state == 2) {
			state = 1;
			stopped = true;
			// When the player comes to a stand, the server is told where (sendMovement sends only
			// when the position differs from sentX, sentY).
			GameState.getConnection().sendMovement();
		}
	}

	/**
	 * Advances {@link #frame} along frames, wrapping to the first entry.
	 */
	public void chooseNext(int[] frames) {
		animIndex++;
		if (animIndex > frames.length - 1) {
			animIndex = 0;
		}
		frame = frames[animIndex];
	}

	public void tick() {
		update();
	}

	/**
	 * Draws the character at its position: shadow first, then its entry.
	 */
	public void draw(Graphics2 g) {
		if (!visible) {
			return;
		}
		paintShadow(g);
		drawEntry(g, posX, posY + drawOffsetY, 33);
	}

	public void draw(Graphics2 g, int x, int y, int anchor) {
		drawEntry(g, x, y, anchor);
	}

	/**
	 * Draws the shared base image at x, y.
	 */
	public void drawEntry(Graphics2 g, int x, int y, int anchor) {
		if (baseImage != null) {
			g.drawImage(baseImage, x, y, anchor);
		}
	}

	/**
	 * The part of drawing that every subclass state shares; subclasses call it before their own
	 * frames.
	 */
	public void paintBase(Graphics2 g) {
		paintShadow(g);
	}

	public void paintShadow(Graphics2 g) {
	}

	public void drawAttack(Graphics2 g) {
	}

	public void drawTrail(Graphics2 g) {
	}

	/**
	 * Called when the character becomes the highlighted one.
	 */
	public void enableHighlight() {
		highlighted = this;
	}

	public void moveTo(int x, int y, int mode) {
		moveX = x;
		moveY = y;
		running = mode != 0;
		moving = true;
	}

	/**
	 * Moves to x, dy rows from the current y (0 keeps the row), turning toward x when face is set.
	 */
	public void moveTo(int x, int dy, boolean run, boolean face) {
		if (face && x != posX) {
			facing = x > posX ? 1 : -1;
		}
		moveTo(x, posY + dy, run ? 1 : 0);
	}

	public void moveTo(short x, short y) {
		moveTo(x, y, 0);
	}

	public void setPath(int[] path) {
		route = path;
	}

	/**
	 * Idle means neither moving nor carrying out an action.
	 */
	public boolean isIdle() {
		return !moving && action == null;
	}

	public void setFlag(boolean on) {
		flag = on ? 1 : 0;
	}

	/**
	 * Stops the character and drops its action and target.
	 */
	public void reset() {
		hold();
		action = null;
		target = null;
	}

	/**
	 * A dead character is left out when a tap or a search looks for what lies at a point.
	 */
	public boolean isDead() {
		return dead;
	}

	public int getX() {
		return posX;
	}

	public int getY() {
		return posY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Takes the current position as the last one.
	 */
	public void refresh() {
		lastX = posX;
		lastY = posY;
	}

	public void setCoordinates(int x, int y, int width, int height) {
		posX = x;
		posY = y;
		this.width = width;
		this.height = height;
	}

	public void setRange(int min, int max) {
		limit = max;
		reach = min;
	}

	public int getSpriteY() {
		return posY - height;
	}

	public String getLabel() {
		return label != null ? label : name;
	}

	public boolean overlaps(Unit2 other) {
		return Math.abs(posX - other.posX) * 2 < width + other.width && Math.abs(posY - other.posY) * 2 < height + other.height;
	}

	public boolean isUsable() {
		return enabled && !dead;
	}

	public boolean isEquippable() {
		return equipment != null;
	}

	public void setAction(int action) {
		actionType = action;
	}

	public void startAction(Object goal, int mode) {
		action = goal;
		actionType = mode;
	}

	public void play(Animation animation, int loop) {
		effect = animation;
		counter = loop;
	}

	public void startTimer(short duration, short delay, byte kind) {
		timer = duration;
		delayValue = delay;
		flags2 = kind;
	}

	public void startTurn() {
		counter = 0;
		stopped = false;
	}

	public void attack() {
		attackCooldown = 0;
	}

	public void trigger() {
		hasTarget = true;
	}

	public void hold() {
		moving = false;
		velocityX = 0;
		velocityY = 0;
	}

	public void release() {
		carried = null;
	}

	public void endStun() {
		stunned = false;
	}

	public void releaseTarget() {
		target = null;
	}

	public void toggle() {
		selected = !selected;
	}

	public void attach(Unit2 other) {
		attachment = other;
	}

	public void detach() {
		attachment = null;
	}

	public void link(Unit2 other) {
		companion = other;
	}

	public void linkPet(Unit2 pet) {
		escort = pet;
	}

	/**
	 * Keeps the text the server sends to show over this character (-115). The three values that
	 * come with it are not used; no copy holds the body.
	 */
	public void showMessage(String text, short a, short b, short c) {
		message = text;
	}

	/**
	 * The record of the given skill type that this character holds (GuardedAccess.findChild, the
	 * status and options menus of GameScreen3). No copy holds the body and nothing in A stores a
	 * character's records, so there is none to find.
	 */
	public SpriteRecord findChild(Session session) {
		return null;
	}

	/**
	 * Draws the marker beside this character's row in a list (GuardedAccess.drawMarker,
	 * GameScreen3). No copy holds the body.
	 */
	public void drawMarker(Graphics2 g, int x, int y) {
	}

	/**
	 * Adds the effect to the ones that act on this character.
	 */
	public void dispatchEvent(Actor3 effect) {
		int count = debuffs == null ? 0 : debuffs.length;
		Actor3[] grown = new Actor3[count + 1];
		if (count > 0) {
			System.arraycopy(debuffs, 0, grown, 0, count);
		}
		grown[count] = effect;
		debuffs = grown;
	}

	public void handleInput(int key, int action) {
	}

	public void resetEffects() {
		effect = null;
		effectId = 0;
		debuffs = null;
	}

	/**
	 * Takes damage; health does not fall below 0, and reaching 0 kills the character.
	 */
	public void takeHit(int damage, int element, boolean critical, boolean show) {
		health -= damage;
		if (health <= 0) {
			health = 0;
			die();
		}
	}

	public void die() {
		dead = true;
		moving = false;
	}

	public static void clears() {
		highlighted = null;
		owner = null;
		pets = null;
		activeWidget = null;
		all = null;
		baseImage = null;
		frameTable = null;
		labelKey = 0;
		paused = false;
		paused3 = false;
		frozen = false;
		active = false;
		busy = false;
		counting = false;
		dirty = false;
		itemPending = false;
		menuClosed = false;
		modalOpen = false;
	}
}
