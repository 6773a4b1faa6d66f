/*
 * Defines a game actor that animates itself, draws itself and steps through a numbered behavior
 * state machine on each tick. The constructor picks its idle, walk, attack, hurt and death frame
 * sequences from type-number ranges and registers it in shared lists; loadFrameTable can later
 * swap those sequences for a per-type table. update() runs once per tick: status effects, periodic
 * shots at players, stun handling, settling onto ground, then a switch on the state that
 * ValueAccessors.stateOf reports. updateAI drives attack sequences, updateAI2 drives patrol
 * movement for each move kind, and draw renders the shadow, the sprite or an icon, and a health
 * bar. Per-type sprite data is shared through the slot array reached via FieldAccessor.getSlots().
 */
package game2;

import javax.microedition.lcdui.Image;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

/**
 * Meets the Layout contract by reporting position and size through helper lookups; layout()
 * returns an actor in state 5 to state 2 and makes it wait 50 ticks.
 */
public class Actor4 implements Layout
{
  /**
   * Built in cinitclone only when Collision.computeKeyHash() is zero or less, and set back to null
   * by clears().
   */
  public static ItemList nameFont;
  public static ItemList labelFont;
  /**
   * Loaded in cinitclone from a decoded path; it stays null when that load returns nothing.
   */
  public static Image spriteImage;
  public static TextStyle[] frames;
  /**
   * Encoded table that each decode call reads by offset and length. The nine slices used in this
   * class sit end to end and cover all 86 entries (0+8, 8+8, 16+7, 23+6, 29+31, 60+5, 65+5, 70+8,
   * 78+8). Changing one length therefore moves every later offset.
   */
  private static short[] lookupKeys;
  public int typeId;
  /**
   * Set by moveTo and cleared by followActor, so an actor moves toward either a destination or a
   * leader, not both at once.
   */
  public Actor2 destination;
  public int value;
  public int amount;
  public int variant;
  public byte level;
  public boolean flipped;
  public boolean grounded;
  public int homeX;
  public int homeY;
  public int facing;
  /**
   * Set to true by moveTo and followActor, and set back to false once an attack has been delivered
   * in update or updateAI.
   */
  public boolean needsRepath = true;
  /**
   * Cleared when the hurt state 7 finishes and hands control to another state.
   */
  public Actor2 pendingTarget;
  /**
   * Set by knockBack alongside zero hit points and state 1.
   */
  public boolean launched = false;
  public boolean suspended;
  public boolean locked;
  /**
   * Vertical step multiplier of +1 or -1 for move kinds 4 and 5. updateAI2 flips it when the actor
   * leaves the band around its anchor Y.
   */
  private int verticalDir = 1;
  /**
   * Set when the state-1 countdown reaches zero. The next tick in state 1 reads it and resets the
   * actor.
   */
  private boolean arrived;
  private ItemList label;
  /**
   * Set when the tile under the foot is empty; it keeps the ground-settling loop in update
   * running.
   */
  private boolean blocked;
  /**
   * Counts the settling steps in update. It is reset on every call and capped at ten.
   */
  private int retryCount;
  /**
   * Starts true; it gates both shadow drawing in draw and ground settling in update.
   */
  private boolean moving = true;
  /**
   * Index of the next entry in the active frame sequence. advanceFrameSequence and the animation
   * code reset it.
   */
  private int frameCounter;
  /**
   * Frame index that draw passes to FieldAccessor.drawFrame.
   */
  private int currentFrame;
  /**
   * Direction flag of the jitter bob in state 5; it flips each time attackTimer reaches 10.
   */
  private boolean reversed;
  private int attackTimer;
  /**
   * Extra Y offset that draw adds to the sprite and icon position. It moves by one per tick while
   * the bob runs.
   */
  private int jitter;
  private int patrolStep;
  /**
   * Each entry is a frame index, repeated so that the frame holds for that many ticks; for
   * example, frame 0 shows for eight ticks and frame 1 for four. The constructor and
   * loadFrameTable replace these arrays.
   */
  private int[] idleFrames = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 };
  private int[] walkFrames = new int[] { 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2 };
  private int[] attackFrames = new int[] { 1, 1, 2, 2, 3, 3, 2 };
  private int[] hurtFrames = new int[] { 4, 5, 6 };
  private int[] deathFrames = new int[] { 7, 8, 9 };
  /**
   * Holds a single frame 0 until loadFrameTable installs row 5 of a per-type table.
   */
  private int[] specialFrames = new int[1];
  /**
   * Actor being followed. When there is no target, attacks and facing use this actor's position
   * instead.
   */
  private Actor4 leader;
  /**
   * Counted down in state 2. While it is positive, the actor stays in state 2 and skips the rest
   * of the tick.
   */
  private int waitTicks;
  /**
   * Default six-row table, rows 0 to 5 holding the idle, walk, attack, hurt, death and special
   * sequences. loadFrameTable replaces it with a table looked up by type number.
   */
  private int[][] frameTable = new int[][] { { 0, 0, 0, 0, 1, 1, 1, 1 }, { 0, 0, 0, 0, 1, 1, 1, 1 }, { 0, 0, 0, 0, 1, 1, 1, 1 }, { 0, 0, 0, 0, 1, 1, 1, 1 }, { 0, 0, 0, 0, 1, 1, 1, 1 }, { 0, 0, 0, 0, 1, 1, 1, 1 } };
  /**
   * Lets loadFrameTable install a table once; it is cleared only after a successful install.
   */
  private boolean pendingLoad = true;
  /**
   * When true, draw shows the icon numbered by soundId in place of the sprite. setSoundId sets it
   * and clearInterrupted clears it.
   */
  boolean interrupted;
  short soundId;
  public boolean hidden;
  public boolean invulnerable = false;
  /**
   * Rewritten from the stun value about once per second while the actor is stunned; see
   * lastTickTime.
   */
  public int stunTicks;
  public long lastTickTime;
  public int cooldown;
  public int hitPoints;
  public int kind;
  public int targetX;
  public int targetY;
  /**
   * Sign of the intended walking direction, +1 or -1, rewritten by the facing and turn-around
   * logic.
   */
  public int stepDirection = 1;
  /**
   * State number in the range 0 to 7 that the movement and attack code assigns.
   */
  public int behaviorState;
  public int velocityX;
  public int velocityY;
  /**
   * Countdown or flag whose meaning depends on the state: moveTo uses 0 for a nearby stop, and
   * state 1 uses it as a bounce countdown.
   */
  public int stateTimer;
  public int startX;
  public int startY;
  public int spriteWidth;
  public int spriteHeight;
  public int hurtTicks;
  public int x;
  public boolean canMove;
  public boolean canJump;
  public boolean canAttack;

  static {
    // Registration runs before cinitclone so that the class is known before its statics are built.
    Static.regClass(59);
    cinitclone();
  }

  /**
   * Builds the key table first, because every decode call below reads it through getLookupKeys.
   */
  public static void cinitclone() {
    lookupKeys = new short[] { 1551, 1588, 1558, 1563, 1588, 1558, 1551, 1564, 2247, 2300, 2270, 2259, 2300, 2270, 2247,
        2260, 2595, 2606, 2620, 2619, 2562, 2592, 2605, 711, 716, 734, 740, 710, 715, 2067, 2129, 2141, 2133,
        2130, 2165, 2129, 2141, 2139, 2137, 2067, 2129, 2117, 2152, 2137, 2116, 2120, 2121, 2126, 2137, 2062,
        2136, 2129, 2131, 2142, 2164, 2156, 2066, 2124, 2130, 2139, 2601, 2635, 2665, 2660, 2601, 2263, 2204,
        2201, 2188, 2201, 917, 979, 983, 989, 916, 970, 980, 989, 2271, 2266, 2269, 2262, 2262, 2262, 2185,
        2195 };
    StaticFieldAccessors.prepare(33);
    // The fonts and sprite image are created only when the hash check is zero or less; otherwise
    // they keep their previous values.
    if (Collision.computeKeyHash() <= 0) {
      nameFont = new ItemList(ValueAccessors.decode(getLookupKeys(), 16, 7, 2639));
      labelFont = new ItemList(Collision.decode(getLookupKeys(), 23, 6, 681));
      spriteImage = loadImage((Object) StaticFieldAccessors.decode(getLookupKeys(), 29, 31, 2108));
    }
  }

  /**
   * Builds only the label from the first slice of the key table; every other field keeps its
   * declared initial value.
   */
  public Actor4() {
    label = new ItemList(FieldAccessor.decode(getLookupKeys(), 0, 8, 1657));
  }

  /**
   * The constructor copies the spawn position into targetX/targetY, startX/startY and homeX/homeY,
   * registers the actor and records its type, then chooses frame sequences. A boss check comes
   * first, then elite, then ranged, and the first match returns, so later checks never override
   * it.
   */
  public Actor4(int x, boolean canMove, boolean canJump, boolean canAttack, int typeId, int variant, int hitPoints,
      int kind, short targetX, short targetY, byte behaviorState, byte level) {
    label = new ItemList(FieldAccessor.decode(getLookupKeys(), 8, 8, 2225));
    this.canMove = canMove;
    this.canJump = canJump;
    this.canAttack = canAttack;
    this.variant = variant;
    this.x = x;
    this.typeId = typeId;
    this.hitPoints = hitPoints;
    this.targetX = targetX;
    startX = targetX;
    this.targetY = targetY;
    startY = targetY;
    this.behaviorState = behaviorState;
    // Type 70 skips the slot trimming and the StaticFieldAccessors.register call, but its type id
    // is still added to the entity list below.
    if (typeId != 70) {
      if (Collision.computeKeyHash() < 0) {
        // Drop the loaded sprite data once too many slots hold it
        int loaded = 0;
        for (int slot = 0; slot < FieldAccessor.getSlots().length; slot++) {
          if (FieldAccessor.getSlotData(FieldAccessor.getSlots()[slot]) != null) {
            loaded++;
          }
        }
        // loaded is not decremented inside the clearing loop, so once it reaches 10 the "> 5" test
        // stays true for the whole loop. With 12 slots holding data, all 12 lose their tile map.
        if (loaded >= 10) {
          for (int slot = 0; slot < FieldAccessor.getSlots().length; slot++) {
            if (FieldAccessor.getSlotData(FieldAccessor.getSlots()[slot]) != null && loaded > 5) {
              FieldAccessor.getSlots()[slot].tileMap = null;
            }
          }
        }
      }
      StaticFieldAccessors.register(this);
    }
    // The entity list holds type ids as strings, and each id is added only if
    // FieldAccessor.isLoaded does not report it yet.
    if (!FieldAccessor.isLoaded(StaticFieldAccessors.asString(new StringBuffer(ValueAccessors.intToString(typeId))))) {
      Display2.add(FieldAccessor.getEntities(), StaticFieldAccessors.asString(new StringBuffer(ValueAccessors.intToString(typeId))));
    }
    this.kind = kind;
    this.level = level;
    arrived = false;
    homeX = targetX;
    homeY = targetY;
    // Type 76 takes the boss sequences. A type of 73 or more other than 76 takes the elite ones.
    // Types 58 to 65, 67 and 68 take the ranged ones. Every other type keeps the default set
    // below.
    if (checkBoss(this)) {
      idleFrames = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2 };
      walkFrames = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2 };
      attackFrames = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2 };
      hurtFrames = new int[] { 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5 };
      deathFrames = new int[] { 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5 };
      return;
    }
    if (checkElite(this)) {
      idleFrames = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 };
      walkFrames = new int[] { 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1, 3, 3, 3, 3 };
      attackFrames = new int[] { 1, 1, 2, 2, 1, 1, 3, 3 };
      hurtFrames = new int[] { 4, 4, 4, 5, 5, 5, 6, 6, 6, 6, 6 };
      deathFrames = new int[] { 7, 7, 7, 8, 8, 8, 9, 9, 9, 9, 9 };
      return;
    }
    if (checkRanged(this)) {
      idleFrames = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 };
      walkFrames = new int[] { 2, 2, 3, 3, 2, 2, 4, 4, 2, 2, 3, 3, 2, 2, 4, 4 };
      attackFrames = new int[] { 2, 2, 3, 3, 2, 2, 4, 4 };
      hurtFrames = new int[] { 5, 6, 7, 8, 9, 10, 11, 12 };
      deathFrames = new int[] { 5, 12, 13, 14 };
      return;
    }
    // Same values as the field initializers, so the default set is restored here for any type that
    // matches none of the three checks.
    idleFrames = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 };
    walkFrames = new int[] { 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2 };
    attackFrames = new int[] { 1, 1, 2, 2, 3, 3, 2 };
    hurtFrames = new int[] { 4, 5, 6 };
    deathFrames = new int[] { 7, 8, 9 };
  }

  boolean isBoss() {
    // Only type 76 counts, as read through StaticFieldAccessors.typeOf rather than the typeId
    // field.
    return StaticFieldAccessors.typeOf(this) == 76;
  }

  boolean isElite() {
    // Any type of 73 or more counts except one that checkBoss accepts; if the boss guard fails,
    // type 76 is treated as elite too.
    return StaticFieldAccessors.typeOf(this) >= 73 && !checkBoss(this);
  }

  // The static accessors below only read the field while the guard call reports the expected state
  private static boolean getMoving(Actor4 actor) {
    if (Display2.guard() < 0) {
      return actor.moving;
    }
    return false;
  }

  private static int[][] getFrameTable(Actor4 actor) {
    if (Display2.guard() < 0) {
      return actor.frameTable;
    }
    return null;
  }

  private static boolean getArrived(Actor4 actor) {
    if (ValueAccessors.guard() > 0) {
      return actor.arrived;
    }
    return false;
  }

  private static int getWaitTicks(Actor4 actor) {
    if (FieldAccessor.guard() <= 0) {
      return actor.waitTicks;
    }
    return 0;
  }

  /**
   * Returns null whenever the hash check is zero or more, so the callers in cinitclone and
   * loadSprites can store a null image.
   */
  private static Image loadImage(Object path) {
    if (Collision.computeKeyHash() < 0) {
      return ResourceLoader.loadImage((String) path);
    }
    return null;
  }

  private static int getFrameCounter(Actor4 actor) {
    if (FieldAccessor.guard() < 0) {
      return actor.frameCounter;
    }
    return 0;
  }

  private static ItemList getLabel(Actor4 actor) {
    if (Clock.guard() > 0) {
      return actor.label;
    }
    return null;
  }

  private static boolean checkElite(Actor4 actor) {
    if (Platform.guard() >= 0) {
      return actor.isElite();
    }
    return false;
  }

  private static int[] getSpecialFrames(Actor4 actor) {
    if (Geometry.guard() < 0) {
      return actor.specialFrames;
    }
    return null;
  }

  private static int getPatrolStep(Actor4 actor) {
    if (Display2.guard() < 0) {
      return actor.patrolStep;
    }
    return 0;
  }

  /**
   * Any element at index is first cast to Actor4, so it must be one; it is returned only when it
   * is also a SpriteUnit, and null otherwise.
   */
  public static SpriteUnit findProjectile(byte index) {
    Actor4 actor;
    if ((actor = (Actor4) Display2.elementAt(StaticFieldAccessors.getActors(), index)) instanceof SpriteUnit) {
      return (SpriteUnit) actor;
    }
    return null;
  }

  /**
   * Linear scan of the entity name list that stops at the first equal entry.
   */
  public static boolean containsNamed(String name) {
    boolean found = false;
    for (int i = 0; i < Geometry.size(FieldAccessor.getEntities()); i++) {
      if (StaticFieldAccessors.stringsEqual((String) Display2.elementAt(FieldAccessor.getEntities(), i), name)) {
        found = true;
        break;
      }
    }
    return found;
  }

  /**
   * Returns the first Enemy4 in the shared actor list, in list order, or null when none is
   * present.
   */
  public static Enemy4 findFirstPlayer() {
    for (int i = 0; i < Geometry.size(StaticFieldAccessors.getActors()); i++) {
      Actor4 actor;
      if ((actor = (Actor4) Display2.elementAt(StaticFieldAccessors.getActors(), i)) instanceof Enemy4) {
        return (Enemy4) actor;
      }
    }
    return null;
  }

  /**
   * Returns the first Creature2 in the actor list, in list order, or null when none is present.
   */
  public static Creature2 findFirstEnemy() {
    for (int i = 0; i < Geometry.size(StaticFieldAccessors.getActors()); i++) {
      Actor4 actor;
      if ((actor = (Actor4) Display2.elementAt(StaticFieldAccessors.getActors(), i)) instanceof Creature2) {
        return (Creature2) actor;
      }
    }
    return null;
  }

  /**
   * Returns the first Enemy in the actor list, in list order, or null when none is present.
   */
  public static Enemy findFirstTower() {
    for (int i = 0; i < Geometry.size(StaticFieldAccessors.getActors()); i++) {
      Actor4 actor;
      if ((actor = (Actor4) Display2.elementAt(StaticFieldAccessors.getActors(), i)) instanceof Enemy) {
        return (Enemy) actor;
      }
    }
    return null;
  }

  private static Actor4 getLeader(Actor4 actor) {
    if (Display2.guard() < 0) {
      return actor.leader;
    }
    return null;
  }

  private static short[] getLookupKeys() {
    if (Renderer.guard() <= 0) {
      return lookupKeys;
    }
    return null;
  }

  private static int[] getWalkFrames(Actor4 actor) {
    if (Renderer.guard() <= 0) {
      return actor.walkFrames;
    }
    return null;
  }

  private static int getCurrentFrame(Actor4 actor) {
    if (Clock.guard() > 0) {
      return actor.currentFrame;
    }
    return 0;
  }

  private static boolean isReversed(Actor4 actor) {
    if (FieldAccessor.guard() < 0) {
      return actor.reversed;
    }
    return false;
  }

  private static boolean isBlocked(Actor4 actor) {
    if (FieldAccessor.guard() <= 0) {
      return actor.blocked;
    }
    return false;
  }

  private static boolean checkRanged(Actor4 actor) {
    if (Clock.guard() >= 0) {
      return actor.isRangedUnit();
    }
    return false;
  }

  private static int[] getHurtFrames(Actor4 actor) {
    if (Renderer.guard() < 0) {
      return actor.hurtFrames;
    }
    return null;
  }

  /**
   * An actor counts as armed only when slot data exists for its type and that data's mode is 2. A
   * missing slot entry, a failed guard or any other mode gives false.
   */
  private static boolean checkArmed(Actor4 actor) {
    boolean armed;
    if (Clock.guard() > 0) {
      if (FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(actor)]) != null) {
        TileMap data = FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(actor)]);
        int mode;
        if (Clock.guard() >= 0) {
          mode = data.mode;
        } else {
          mode = 0;
        }
        armed = mode == 2;
      } else {
        armed = false;
      }
    } else {
      armed = false;
    }
    return armed;
  }

  private static int getRetryCount(Actor4 actor) {
    if (Geometry.guard() < 0) {
      return actor.retryCount;
    }
    return 0;
  }

  private static int[] getIdleFrames(Actor4 actor) {
    if (Renderer.guard() <= 0) {
      return actor.idleFrames;
    }
    return null;
  }

  private static int getJitter(Actor4 actor) {
    if (Platform.guard() > 0) {
      return actor.jitter;
    }
    return 0;
  }

  private static int getAttackTimer(Actor4 actor) {
    if (ValueAccessors.guard() >= 0) {
      return actor.attackTimer;
    }
    return 0;
  }

  private static int getVerticalDir(Actor4 actor) {
    if (ValueAccessors.guard() > 0) {
      return actor.verticalDir;
    }
    return 0;
  }

  private static boolean checkBoss(Actor4 actor) {
    if (Display2.guard() < 0) {
      return actor.isBoss();
    }
    return false;
  }

  /**
   * Installs the per-type frame table only while the load is pending, the actor is armed and its
   * slot data exists. The table is looked up by the type number as a string, and rows 0 to 5
   * become the six sequences, so the stored table needs at least six rows. pendingLoad is cleared
   * only here, so an early call that fails the checks is tried again on a later call.
   */
  public void loadFrameTable() {
    boolean pending;
    if (Platform.guard() >= 0) {
      pending = pendingLoad;
    } else {
      pending = false;
    }
    if (pending && checkArmed(this) && FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) != null) {
      frameTable = (int[][]) StateAccessors.lookup(Collision.getFrameTables(), StaticFieldAccessors.asString(new StringBuffer(ValueAccessors.intToString(StaticFieldAccessors.typeOf(this)))));
      idleFrames = getFrameTable(this)[0];
      walkFrames = getFrameTable(this)[1];
      attackFrames = getFrameTable(this)[2];
      hurtFrames = getFrameTable(this)[3];
      deathFrames = getFrameTable(this)[4];
      specialFrames = getFrameTable(this)[5];
      pendingLoad = false;
    }
  }

  /**
   * Clears the leader and any motion, enters state 3 and faces the destination. When the
   * destination lies within twice the actor's width horizontally and twice its height vertically,
   * the actor parks one width to the near side with stateTimer 0. Example: width 20, x 100,
   * destination x 130; the gap of 30 is below 40, so targetX becomes 110. Otherwise stateTimer is
   * 1.
   */
  public void moveTo(Actor2 destination) {
    needsRepath = true;
    leader = null;
    this.destination = destination;
    velocityX = 0;
    velocityY = 0;
    behaviorState = 3;
    frameCounter = 0;
    stepDirection = Geometry.xOf(destination) > FieldAccessor.getPosX(this) ? 1 : -1;
    int destX = Geometry.xOf(destination);
    int destY = Clock.yOf(destination);
    if (ValueAccessors.abs(destX - FieldAccessor.getPosX(this)) < Display2.widthOf(this) << 1
        && ValueAccessors.abs(destY - FieldAccessor.getPosY(this)) < StateAccessors.heightOf(this) << 1) {
      if (FieldAccessor.getPosX(this) < destX) {
        targetX = destX - Display2.widthOf(this);
      } else {
        targetX = destX + Display2.widthOf(this);
      }
      stateTimer = 0;
      return;
    }
    stateTimer = 1;
  }

  /**
   * Works like moveTo but aims at a live actor and clears destination, so later attacks fall back
   * to this leader. The same two-width and two-height test decides between parking one width
   * beside it (stateTimer 0) and approaching (stateTimer 1).
   */
  public void followActor(Actor4 leader) {
    this.leader = leader;
    needsRepath = true;
    destination = null;
    velocityX = 0;
    velocityY = 0;
    behaviorState = 3;
    frameCounter = 0;
    stepDirection = FieldAccessor.getPosX(leader) > FieldAccessor.getPosX(this) ? 1 : -1;
    int leaderX = FieldAccessor.getPosX(leader);
    int leaderY = FieldAccessor.getPosY(leader);
    if (ValueAccessors.abs(leaderX - FieldAccessor.getPosX(this)) < Display2.widthOf(this) << 1
        && ValueAccessors.abs(leaderY - FieldAccessor.getPosY(this)) < StateAccessors.heightOf(this) << 1) {
      if (FieldAccessor.getPosX(this) < leaderX) {
        targetX = leaderX - Display2.widthOf(this);
      } else {
        targetX = leaderX + Display2.widthOf(this);
      }
      stateTimer = 0;
      return;
    }
    stateTimer = 1;
  }

  /**
   * Draws the shadow under a clip chosen from the tiles at the foot, then restores a clip covering
   * the camera view widened by offsetY above and below. It then draws either the sprite or the
   * icon shifted by offsetY, and finally the health bar when the player targets this actor.
   */
  public void draw(Graphics2 g) {
    if (getMoving(this) && ValueAccessors.stateOf(this) != 0) {
      byte tile = Clock.tileSize();
      if (Collision.isSolid(Clock.footX(this) + tile / 2, Renderer.footY(this) + 1, 4)) {
        // footX / tile * tile rounds down to a tile boundary; with a tile of 24, footX 55 gives
        // 48. The clip reaches 30 pixels above the foot.
        StateAccessors.setClip(g, Clock.footX(this) / tile * tile, (Renderer.footY(this) - 30) / tile * tile, tile, 100);
      } else if (FieldAccessor.tileAt((Clock.footX(this) - tile / 2) / tile, (Renderer.footY(this) + 1) / tile) == 0) {
        StateAccessors.setClip(g, Clock.footX(this) / tile * tile, tile * ((Renderer.footY(this) - 30) / tile), 100, 100);
      } else if (FieldAccessor.tileAt((Clock.footX(this) + tile / 2) / tile, (Renderer.footY(this) + 1) / tile) == 0) {
        StateAccessors.setClip(g, Clock.footX(this) / tile * tile, (Renderer.footY(this) - 30) / tile * tile, tile, 100);
      } else if (Collision.isSolid(Clock.footX(this) - tile / 2, Renderer.footY(this) + 1, 8)) {
        StateAccessors.setClip(g, Clock.footX(this) / 24 * tile, (Renderer.footY(this) - 30) / tile * tile, tile, 100);
      }
      Image shadow = FieldAccessor.getShadowImage();
      int shadowX = Clock.footX(this);
      int shadowY = Renderer.footY(this);
      if (StaticFieldAccessors.guard() > 0) {
        g.drawImage(shadow, shadowX, shadowY, 3);
      }
      StateAccessors.setClip(g, StaticFieldAccessors.getCameraX(), Renderer.getCameraY() - StateAccessors.getOffsetY(), FieldAccessor.getScreenWidth(), Clock.getScreenHeight() + (StateAccessors.getOffsetY() << 1));
    }
    boolean visible;
    if (Display2.guard() <= 0) {
      visible = isInPlayArea();
    } else {
      visible = false;
    }
    // While knocked back the sprite blinks every third tick
    if (visible && (ValueAccessors.stateOf(this) != 1 || Renderer.stateTimerOf(this) <= 0 || Geometry.tick() % 3 != 0)) {
      // This translate is undone after drawing; both calls must stay paired, or every later draw
      // call is shifted.
      FieldAccessor.translate(g, 0, StateAccessors.getOffsetY());
      boolean showIcon;
      if (Collision.computeKeyHash() < 0) {
        showIcon = interrupted;
      } else {
        showIcon = false;
      }
      // The sprite path draws the current frame at the actor's position plus jitter, unflipped
      // only when the direction is 1. The icon path draws soundId 14 pixels higher.
      if (!showIcon) {
        TileMap data = FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]);
        int frame = getCurrentFrame(this);
        int posX = FieldAccessor.getPosX(this);
        int posY = FieldAccessor.getPosY(this);
        int offset = getJitter(this);
        int flip;
        if (Geometry.directionOf(this) == 1) {
          flip = 0;
        } else {
          flip = 1;
        }
        FieldAccessor.drawFrame(data, g, frame, posX, offset + posY, flip, 2);
      } else {
        short id;
        if (ValueAccessors.guard() > 0) {
          id = soundId;
        } else {
          id = 0;
        }
        Geometry.drawIcon(g, id, FieldAccessor.getPosX(this), FieldAccessor.getPosY(this) + getJitter(this) - 14, 0, 3);
      }
      FieldAccessor.translate(g, 0, -StateAccessors.getOffsetY());
      // The bar appears only for the actor the player targets, and not while it is in state 1.
      if (StaticFieldAccessors.getTarget(Display2.getPlayer()) != null && Collision.isTarget(StaticFieldAccessors.getTarget(Display2.getPlayer()), this)
          && ValueAccessors.stateOf(this) != 1) {
        // Health as a percent, in tens, minus one, clamped to 0..9. Example: 45 of 100 gives 45 /
        // 10 - 1 = 3, so the source row is (9 - 3) * 6 = 36. Full health picks row 0, and 5 of 100
        // clamps to 0 and picks row 54. Each bar is a 9 by 6 region of one image.
        int barIndex = (int) (ValueAccessors.healthOf(this) * 100L / Geometry.maxHealthOf(this)) / 10 - 1;
        if (barIndex < 0) {
          barIndex = 0;
        }
        if (barIndex > 9) {
          barIndex = 9;
        }
        Image bar = Display2.getHealthBarImage();
        int barX = FieldAccessor.getPosX(this);
        int barY = FieldAccessor.getPosY(this) - StateAccessors.heightOf(this) - 10;
        if (Geometry.guard() <= 0) {
          g.drawRegion(bar, 0, (9 - barIndex) * 6, 9, 6, 0, barX, barY, 3);
        }
      }
    }
  }

  /**
   * Makes draw show the icon with this id until clearInterrupted is called.
   */
  public void setSoundId(short id) {
    interrupted = true;
    soundId = id;
  }

  /**
   * Wraps the counter before reading, so the sequence must not be empty. Example with length 3: a
   * counter of 3 becomes 0, frame sequence[0] is shown, and the counter ends at 1. The counter can
   * therefore equal the length between calls.
   */
  public void advanceFrameSequence(int[] sequence) {
    if (getFrameCounter(this) > sequence.length - 1) {
      frameCounter = 0;
    }
    currentFrame = sequence[getFrameCounter(this)];
    frameCounter = getFrameCounter(this) + 1;
  }

  /**
   * True for the four listed subclasses and false for a plain Actor4.
   */
  public final boolean isSpecialUnit() {
    return this instanceof Enemy || this instanceof Creature2 || this instanceof Enemy4 || this instanceof SpriteUnit;
  }

  /**
   * Needs two calls. The first, finding no slot data, creates the TileMap and builds a path from a
   * decoded prefix plus the type number. If the resource index holds that path, it loads data and
   * an image from the path plus two decoded suffixes; otherwise it marks the type missing. Either
   * way the type is recorded as loaded and the call returns with no size set. A later call, with
   * data present, copies the frame width and height.
   */
  public final void loadSprites() {
    if (FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) == null) {
      FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)].tileMap = new TileMap();
      String path = StaticFieldAccessors.asString(FieldAccessor.append(new StringBuffer(Clock.decode(getLookupKeys(), 60, 5, 2566)), StaticFieldAccessors.typeOf(this)));
      if (ValueAccessors.lookup(Renderer.getIndex(Collision.getResources()), path) != null) {
        StaticFieldAccessors.load(FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]),
            StaticFieldAccessors.asString(StateAccessors.append(new StringBuffer(Renderer.pathOf(path)), Geometry.decode(getLookupKeys(), 65, 5, 2296))));
        FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]).image = loadImage((Object) StaticFieldAccessors.asString(StateAccessors.append(new StringBuffer(Renderer.pathOf(path)),
            Geometry.decode(getLookupKeys(), 70, 8, 954))));
      } else {
        StateAccessors.markMissing(ValueAccessors.getPending(), StaticFieldAccessors.typeOf(this));
      }
      Display2.add(ValueAccessors.getLoaded(), StaticFieldAccessors.asString(new StringBuffer(ValueAccessors.intToString(StaticFieldAccessors.typeOf(this)))));
      return;
    }
    spriteWidth = Geometry.frameWidth(FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]));
    spriteHeight = StateAccessors.frameHeight(FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]));
  }

  public void clearInterrupted() {
    interrupted = false;
  }

  /**
   * Effect kinds 0, 1 and 2 play their effect every 25, 4 and 7 ticks; any other kind plays
   * nothing.
   */
  public void emitEffects() {
    if (StaticFieldAccessors.effectOf(this) == 0 && Geometry.tick() % 25 == 0) {
      Collision.playEffect(114, this);
    }
    if (StaticFieldAccessors.effectOf(this) == 1 && Geometry.tick() % 4 == 0) {
      Collision.playEffect(132, this);
    }
    if (StaticFieldAccessors.effectOf(this) == 2 && Geometry.tick() % 7 == 0) {
      Collision.playEffect(131, this);
    }
  }

  /**
   * Tick order: status effects and shots, then the stun animation, then, for active actors, ground
   * settling, attacks and the state switch. The early returns inside the switch skip nothing that
   * follows, because the switch is the last step.
   */
  public void update() {
    Collision.update(this);
    if (Collision.isDamaged(this) && Geometry.tick() % 5 == 0) {
      ValueAccessors.spawnEffect(113, FieldAccessor.getPosX(this), FieldAccessor.getPosY(this), 1);
    }
    if (ValueAccessors.isBurning(this) && Geometry.tick() % 10 == 0) {
      Renderer.addEffect(new Creature3(41, FieldAccessor.getPosX(this), FieldAccessor.getPosY(this), 3, 1, 1));
    }
    // Shots fire every (id * 2 + 15) ticks, so id 5 fires every 25 ticks, and only when the actor
    // is not in state 0 or 1. Each living player of kind 32, and the main player if it is of kind
    // 32, is aimed at when its Collision state is 0. The aim is a throwaway Actor2 whose hitbox
    // width and height carry the target X and the target Y less half its height.
    if (!ValueAccessors.isPaused() && ValueAccessors.stateOf(this) != 1 && ValueAccessors.stateOf(this) != 0 && !ValueAccessors.isPaused()
        && Geometry.tick() % ((Clock.idOf(this) << 1) + 15) == 0) {
      for (int i = 0; i < Geometry.size(StateAccessors.getPlayers()); i++) {
        Actor2 player;
        if ((player = (Actor2) Display2.elementAt(StateAccessors.getPlayers(), i)) != null && Display2.isAlive(player) && ValueAccessors.kindOf(player) == 32) {
          Actor2 aim = new Actor2();
          aim.hitboxWidth = Geometry.xOf(player);
          aim.hitboxHeight = Clock.yOf(player) - StateAccessors.halfHeight(player);
          if (Collision.stateOf(player) == 0) {
            Collision.fire(FieldAccessor.getPosX(this) + Geometry.directionOf(this) * Display2.widthOf(this), FieldAccessor.getPosY(this), Collision.powerOf(this), -100,
                -100, aim, 25);
          }
        }
      }
      if (Display2.isAlive(Display2.getPlayer()) && ValueAccessors.kindOf(Display2.getPlayer()) == 32) {
        Actor2 aim = new Actor2();
        aim.hitboxWidth = Geometry.xOf(Display2.getPlayer());
        aim.hitboxHeight = Clock.yOf(Display2.getPlayer()) - StateAccessors.halfHeight(Display2.getPlayer());
        if (Collision.stateOf(Display2.getPlayer()) == 0) {
          Collision.fire(FieldAccessor.getPosX(this) + Geometry.directionOf(this) * Display2.widthOf(this), FieldAccessor.getPosY(this), Collision.powerOf(this), -100,
              -100, aim, 25);
        }
      }
    }
    if (Collision.effectId(this) != 0 && Geometry.tick() % 5 == 0) {
      Renderer.addEffect(new Creature3(Collision.effectId(this), FieldAccessor.getPosX(this), FieldAccessor.getPosY(this) + 24, 3, 5, 1));
    }
    // While stunned, a particle appears every 5 ticks and, at most once per 1000 ms, stunTicks is
    // rewritten to the stun value minus one. A negative stun value ends the stun: invulnerability
    // is cleared and stunTicks becomes 0.
    if (ValueAccessors.isStunned(this)) {
      if (Geometry.tick() % 5 == 0) {
        ValueAccessors.spawnEffect(113, FieldAccessor.getPosX(this), FieldAccessor.getPosY(this), 1);
      }
      long now;
      if ((now = Clock.now()) - ValueAccessors.lastTickOf(this) >= 1000L) {
        stunTicks = Geometry.stunOf(this) - 1;
        lastTickTime = now;
        if (Geometry.stunOf(this) < 0) {
          invulnerable = false;
          stunTicks = 0;
        }
      }
      // The pose is chosen by kind: armed cycles the special frames, boss cycles the hurt frames,
      // elite and default show 11 on 14 of every 20 ticks and 10 otherwise, and ranged swaps 1 and
      // 15. Example: tick 23 gives 23 % 20 = 3, which is not above 5, so an elite shows frame 10.
      if (checkArmed(this)) {
        currentFrame = getSpecialFrames(this)[Geometry.tick() % getSpecialFrames(this).length];
      } else if (checkBoss(this)) {
        currentFrame = getHurtFrames(this)[Geometry.tick() % getHurtFrames(this).length];
      } else if (checkElite(this)) {
        if (Geometry.tick() % 20 > 5) {
          currentFrame = 11;
        } else {
          currentFrame = 10;
        }
      } else if (checkRanged(this)) {
        if (Geometry.tick() % 20 > 5) {
          currentFrame = 1;
        } else {
          currentFrame = 15;
        }
      } else if (Geometry.tick() % 20 > 5) {
        currentFrame = 11;
      } else {
        currentFrame = 10;
      }
    }
    if (StateAccessors.isActive(this)) {
      // The labeled block lets the settling loop leave all of the ground handling at once with
      // break ground.
      ground: {
        if (getMoving(this)) {
          byte tile = Clock.tileSize();
          homeX = FieldAccessor.getPosX(this);
          retryCount = 0;
          // Settling runs only while footY is positive and the point under the foot is not solid.
          // An empty tile marks the actor blocked; a non-empty tile records the current position
          // as home and clears blocked.
          if (Renderer.footY(this) > 0 && !Collision.isSolid(Clock.footX(this), Renderer.footY(this), 2)) {
            if (FieldAccessor.tileAt(Clock.footX(this) / tile, Renderer.footY(this) / tile) == 0) {
              blocked = true;
            } else if (FieldAccessor.tileAt(Clock.footX(this) / tile, Renderer.footY(this) / tile) != 0
                && !Collision.isSolid(Clock.footX(this), Renderer.footY(this), 2)) {
              homeX = FieldAccessor.getPosX(this);
              homeY = FieldAccessor.getPosY(this);
              blocked = false;
            }
            // Step down one row at a time, at most ten times, until solid ground is found
            do {
              if (!isBlocked(this) || getRetryCount(this) >= 10) {
                break ground;
              }
              retryCount = getRetryCount(this) + 1;
              // Each try lowers homeY to one 24-pixel row below the current foot, and the loop
              // stops at the tenth try or once the foot is on solid ground.
              homeY = Renderer.footY(this) + 24;
            } while (!Collision.isSolid(Clock.footX(this), Renderer.footY(this), 2));
            // Snaps homeY down to a multiple of 24: a footY of 53 gives 53 - 5 = 48.
            if (Renderer.footY(this) % 24 != 0) {
              homeY = Renderer.footY(this) - Renderer.footY(this) % 24;
            }
          }
        }
      }
      // Attacks and the state switch run only when a label exists or the slot's range is 0.
      if (getLabel(this) != null || Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) == 0) {
        // Outside state 3, a target in range takes damage directly, or else the leader is
        // attacked; either clears needsRepath.
        if (ValueAccessors.stateOf(this) != 3 && ValueAccessors.isTargetInRange(this)) {
          if (Clock.targetOf(this) != null) {
            ValueAccessors.damage(Clock.targetOf(this), Collision.damageOf(this), StaticFieldAccessors.attackKind(this), false, true);
          } else if (getLeader(this) != null) {
            Clock.attackActor(getLeader(this));
          }
          needsRepath = false;
        }
        if (Display2.effectTicks(this) > 0) {
          ValueAccessors.updateEffects(this);
        }
        switch (ValueAccessors.stateOf(this)) {
          // Airborne state: movement is disabled, the value from velocityXOf becomes the vertical
          // step and grows by one each tick, and the velocityYOf value becomes the horizontal
          // step. On even ticks that horizontal value moves one step toward zero until it reaches
          // -1, 0 or 1; 5 becomes 4, then 3.
          case 1:
            canMove = false;
            canJump = false;
            canAttack = false;
            targetY = FieldAccessor.getPosY(this) + Renderer.velocityXOf(this);
            if (Geometry.tick() % 2 == 0) {
              if (Renderer.velocityYOf(this) > 1) {
                velocityY = Renderer.velocityYOf(this) - 1;
              } else if (Renderer.velocityYOf(this) < -1) {
                velocityY = Renderer.velocityYOf(this) + 1;
              }
            }
            targetX = FieldAccessor.getPosX(this) + Renderer.velocityYOf(this);
            if (checkArmed(this)) {
              currentFrame = getSpecialFrames(this)[Geometry.tick() % getSpecialFrames(this).length];
            } else if (checkBoss(this)) {
              currentFrame = getHurtFrames(this)[Geometry.tick() % getHurtFrames(this).length];
            } else if (!checkElite(this) && checkRanged(this)) {
              currentFrame = 15;
            } else {
              currentFrame = 11;
            }
            // Landing reset: a group leader removes every actor sharing its id from the list (i--
            // keeps the index on the element that moved into the gap). The actor's motion is then
            // cleared, base health restored, and it returns to state 0.
            if (getArrived(this)) {
              arrived = false;
              if (ValueAccessors.isGroupLeader(this)) {
                for (int i = 0; i < Geometry.size(StaticFieldAccessors.getActors()); i++) {
                  if (Clock.idOf((Actor4) Display2.elementAt(StaticFieldAccessors.getActors(), i)) == Clock.idOf(this)) {
                    StaticFieldAccessors.removeAt(StaticFieldAccessors.getActors(), i);
                    i--;
                  }
                }
              }
              velocityX = 0;
              velocityY = 0;
              targetY = 0;
              targetX = 0;
              hitPoints = Display2.baseHealth(Geometry.slotOf(this));
              behaviorState = 0;
              hurtTicks = 0;
              return;
            }
            // Flag bit 2 at the actor's position makes it bounce: the step is negated but capped
            // at -4, so 3 becomes -3 and 7 becomes -4. A zero timer is started at 16.
            if ((Clock.flagsAt(FieldAccessor.getPosX(this), FieldAccessor.getPosY(this)) & 2) == 2) {
              int bounce;
              if (Renderer.velocityXOf(this) > 4) {
                bounce = -4;
              } else {
                bounce = -Renderer.velocityXOf(this);
              }
              velocityX = bounce;
              if (Renderer.stateTimerOf(this) == 0) {
                stateTimer = 16;
              }
            } else {
              velocityX = Renderer.velocityXOf(this) + 1;
            }
            // When the bounce countdown reaches zero, arrived is set, and the landing reset runs
            // on the next tick.
            if (Renderer.stateTimerOf(this) > 0) {
              stateTimer = Renderer.stateTimerOf(this) - 1;
              if (Renderer.stateTimerOf(this) == 0) {
                arrived = true;
                return;
              }
            }
            break;
          case 2:
            // Idle runs only when no effect, stun, damage or burning is active. It then plays the
            // idle frames and counts ticks upward in velocityX.
            if (Collision.effectId(this) == 0 && !ValueAccessors.isStunned(this) && !Collision.isDamaged(this) && !ValueAccessors.isBurning(this)) {
              hurtTicks = 0;
              Geometry.playFrames(this, getIdleFrames(this));
              switch (StaticFieldAccessors.moveKind(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
                case 0:
                case 1:
                case 2:
                case 3:
                  velocityX = Renderer.velocityXOf(this) + 1;
                  // Move kinds 0 to 3 leave for state 5 once the counter exceeds id % 10 + 10 (13
                  // for id 23), provided neither the target nor the leader is within 80 pixels.
                  if (Renderer.velocityXOf(this) > Clock.idOf(this) % 10 + 10 && (Clock.targetOf(this) == null
                      || ValueAccessors.abs(Geometry.xOf(Clock.targetOf(this)) - FieldAccessor.getPosX(this)) > 80)
                      && (getLeader(this) == null
                      || ValueAccessors.abs(FieldAccessor.getPosX(getLeader(this)) - FieldAccessor.getPosX(this)) > 80)) {
                    behaviorState = 5;
                  }
                  break;
                case 4:
                case 5:
                  velocityX = Renderer.velocityXOf(this) + 1;
                  // Move kinds 4 and 5 use a far smaller threshold, id % 3, so they leave idle
                  // within a few ticks.
                  if (Renderer.velocityXOf(this) > Clock.idOf(this) % 3 && (Clock.targetOf(this) == null
                      || ValueAccessors.abs(Geometry.xOf(Clock.targetOf(this)) - FieldAccessor.getPosX(this)) > 80)
                      && (getLeader(this) == null
                      || ValueAccessors.abs(FieldAccessor.getPosX(getLeader(this)) - FieldAccessor.getPosX(this)) > 80)) {
                    behaviorState = 5;
                  }
                  break;
                default:
                  break;
              }
              // The actor re-faces its target, or else its leader, every (counter % 20 + 10)
              // ticks.
              if (Clock.targetOf(this) != null && Geometry.tick() % (Renderer.velocityXOf(this) % 20 + 10) == 0) {
                if (Geometry.xOf(Clock.targetOf(this)) > FieldAccessor.getPosX(this)) {
                  stepDirection = 1;
                } else {
                  stepDirection = -1;
                }
              } else if (getLeader(this) != null && Geometry.tick() % (Renderer.velocityXOf(this) % 20 + 10) == 0) {
                if (FieldAccessor.getPosX(getLeader(this)) > FieldAccessor.getPosX(this)) {
                  stepDirection = 1;
                } else {
                  stepDirection = -1;
                }
              }
              if (getWaitTicks(this) > 0) {
                waitTicks = getWaitTicks(this) - 1;
                behaviorState = 2;
                return;
              }
            }
            break;
          case 3:
            // State 3 hands movement to FieldAccessor.moveToTarget unless an effect, damage,
            // burning or stun is active.
            if (Collision.effectId(this) == 0 && !Collision.isDamaged(this) && !ValueAccessors.isBurning(this) && !ValueAccessors.isStunned(this)) {
              FieldAccessor.moveToTarget(this);
              return;
            }
            break;
          case 4:
            if (Collision.effectId(this) == 0 && !Collision.isDamaged(this) && !ValueAccessors.isBurning(this) && !ValueAccessors.isStunned(this)) {
              // Counts up to id % 5 + 40 ticks, then lifts targetY 2 pixels above the current Y
              // and enters state 5 with the counter reset.
              hurtTicks = 0;
              velocityX = Renderer.velocityXOf(this) + 1;
              if (Renderer.velocityXOf(this) > Clock.idOf(this) % 5 + 40) {
                targetY = FieldAccessor.getPosY(this) - 2;
                behaviorState = 5;
                velocityX = 0;
                return;
              }
            }
            break;
          case 5:
            if (Collision.effectId(this) == 0 && !Collision.isDamaged(this) && !ValueAccessors.isBurning(this)) {
              // A stunned mover of kind 4 bobs: jitter changes by one per tick and reverses every
              // 10 ticks, so from 0 it climbs to 10 and then falls back. An actor that is not
              // stunned wanders.
              if (ValueAccessors.isStunned(this)) {
                if (StaticFieldAccessors.moveKind(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) == 4) {
                  patrolStep = getPatrolStep(this) + 1;
                  attackTimer = getAttackTimer(this) + 1;
                  int base = getJitter(this);
                  int delta;
                  if (!isReversed(this)) {
                    delta = 1;
                  } else {
                    delta = -1;
                  }
                  jitter = delta + base;
                  if (getAttackTimer(this) == 10) {
                    attackTimer = 0;
                    reversed = !isReversed(this);
                    return;
                  }
                }
                break;
              }
              hurtTicks = 0;
              ValueAccessors.wander(this);
              return;
            }
            break;
          case 6:
            // Falls by a growing step until it reaches its anchor Y, then snaps to it and enters
            // state 5.
            hurtTicks = 0;
            velocityX = Renderer.velocityXOf(this) + 1;
            targetY = FieldAccessor.getPosY(this) + Renderer.velocityXOf(this);
            if (FieldAccessor.getPosY(this) >= StateAccessors.anchorYOf(this)) {
              targetY = StateAccessors.anchorYOf(this);
              velocityX = 0;
              behaviorState = 5;
              return;
            }
            break;
          case 7:
            // While no target is in range, the hurt pose alternates every 4th tick between the
            // same frame pairs used for stun.
            if (!ValueAccessors.isTargetInRange(this) && Geometry.tick() % 4 == 0) {
              if (checkArmed(this)) {
                currentFrame = getSpecialFrames(this)[Geometry.tick() % getSpecialFrames(this).length];
              } else if (checkBoss(this)) {
                currentFrame = getHurtFrames(this)[Geometry.tick() % getHurtFrames(this).length];
              } else if (checkElite(this)) {
                if (getCurrentFrame(this) != 10) {
                  currentFrame = 10;
                } else {
                  currentFrame = 11;
                }
              } else if (checkRanged(this)) {
                if (getCurrentFrame(this) != 1) {
                  currentFrame = 1;
                } else {
                  currentFrame = 15;
                }
              } else if (getCurrentFrame(this) != 10) {
                currentFrame = 10;
              } else {
                currentFrame = 11;
              }
            }
            hurtTicks = Display2.hurtTicksOf(this) - 1;
            // Hurt ends once hurtTicks runs out and the pose is on its second frame (or
            // immediately for armed and boss actors). The && binds tighter than ||, so zero health
            // alone also leads to the knockback branch.
            if (Display2.hurtTicksOf(this) <= 0 && (checkArmed(this) || checkBoss(this) || checkElite(this) && getCurrentFrame(this) == 11
                || checkRanged(this) && getCurrentFrame(this) == 15 || !checkRanged(this) && getCurrentFrame(this) == 11)) {
              if (Geometry.attackerOf(this) != null && FieldAccessor.shouldKnockBack(this) || ValueAccessors.healthOf(this) == 0) {
                behaviorState = 1;
                velocityY = Renderer.facingOf(Geometry.attackerOf(this)) << 1;
                velocityX = -3;
                stateTimer = 0;
              } else {
                // Otherwise the actor turns away from its attacker into state 5, or goes to state
                // 2 when the attacker is within 24 pixels.
                behaviorState = 5;
                if (Geometry.attackerOf(this) != null) {
                  stepDirection = -Renderer.facingOf(Geometry.attackerOf(this));
                  if (ValueAccessors.abs(FieldAccessor.getPosX(this) - Geometry.xOf(Geometry.attackerOf(this))) < 24) {
                    behaviorState = 2;
                  }
                }
                stateTimer = 0;
                velocityY = 0;
                velocityX = 0;
                hurtTicks = 0;
              }
              pendingTarget = null;
              return;
            }
            if (StaticFieldAccessors.moveKind(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) != 0 && Geometry.attackerOf(this) != null) {
              // While inside the anchor ± range band, a moving actor is pushed 2 pixels along its
              // attacker's facing: targetX = x - 2 * (-facing), so a facing of 1 gives x + 2.
              int push = -Renderer.facingOf(Geometry.attackerOf(this));
              if (FieldAccessor.getPosX(this) > Geometry.anchorXOf(this) - Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])
                  && FieldAccessor.getPosX(this) < Geometry.anchorXOf(this) + Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
                targetX = FieldAccessor.getPosX(this) - (push << 1);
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
   * A living actor that is not in state 3 enters hurt state 7 for 4 ticks. A mover within 30
   * pixels of its anchor also steps 10 pixels against its direction.
   */
  public void updatePathing() {
    if (ValueAccessors.healthOf(this) > 0 && ValueAccessors.stateOf(this) != 3) {
      hurtTicks = 4;
      behaviorState = 7;
      if (StaticFieldAccessors.moveKind(Geometry.slotOf(this)) != 0 && ValueAccessors.abs(FieldAccessor.getPosX(this) - Geometry.anchorXOf(this)) < 30) {
        targetX = FieldAccessor.getPosX(this) - Geometry.directionOf(this) * 10;
      }
    }
  }

  boolean isRangedUnit() {
    // Types 58 to 65, plus 67 and 68, count as ranged.
    return StaticFieldAccessors.typeOf(this) >= 58 && StaticFieldAccessors.typeOf(this) <= 65 || StaticFieldAccessors.typeOf(this) == 67
        || StaticFieldAccessors.typeOf(this) == 68;
  }

  /**
   * Plays the hurt sequence when stateTimer is 0 and the death sequence otherwise. With velocityX
   * at 0 it counts velocityY up until the sequence length is passed, then delivers a melee hit
   * (timer 0) or fires a shot and switches to phase 1. Phase 1 eases the actor back to its anchor.
   * When there is no target, getLeader must return an actor, or the position reads fail.
   */
  public void updateAI() {
    int[] sequence;
    if (Renderer.stateTimerOf(this) == 0) {
      sequence = getHurtFrames(this);
    } else {
      int[] death;
      if (Geometry.guard() <= 0) {
        death = deathFrames;
      } else {
        death = null;
      }
      sequence = death;
    }
    if (getFrameCounter(this) < sequence.length) {
      Geometry.playFrames(this, sequence);
      if (FieldAccessor.getPosX(this) >= StaticFieldAccessors.getCameraX() && FieldAccessor.getPosX(this) <= StaticFieldAccessors.getCameraX() + Display2.getViewWidth()
          && Renderer.stateTimerOf(this) == 0 && Geometry.tick() % 2 == 0) {
        ValueAccessors.onScreenAttack();
      }
    }
    if (Renderer.velocityXOf(this) == 0) {
      int aimX;
      if (Clock.targetOf(this) != null) {
        aimX = Geometry.xOf(Clock.targetOf(this));
      } else {
        aimX = FieldAccessor.getPosX(getLeader(this));
      }
      int aimY;
      if (Clock.targetOf(this) != null) {
        aimY = Clock.yOf(Clock.targetOf(this));
      } else {
        aimY = FieldAccessor.getPosY(getLeader(this));
      }
      if (!checkElite(this)) {
        // A non-elite actor outside anchor ± range ends the windup at once by setting velocityX to
        // 1.
        if (FieldAccessor.getPosX(this) > Geometry.anchorXOf(this) + Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
          velocityX = 1;
        }
        if (FieldAccessor.getPosX(this) < Geometry.anchorXOf(this) - Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
          velocityX = 1;
        }
      }
      if ((StaticFieldAccessors.moveKind(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) == 4
          || StaticFieldAccessors.moveKind(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) == 5) && !StaticFieldAccessors.isHeld(this)) {
        int currentY = FieldAccessor.getPosY(this);
        // Move kinds 4 and 5 close a twentieth of the vertical gap per call: aimY 140 from y 100
        // gives targetY 102.
        targetY = (aimY - FieldAccessor.getPosY(this)) / 20 + currentY;
      }
      velocityY = Renderer.velocityYOf(this) + 1;
      if (Renderer.velocityYOf(this) > sequence.length - 1 || Renderer.velocityXOf(this) == 1) {
        velocityX = 1;
        if (Renderer.stateTimerOf(this) == 0) {
          if (Clock.targetOf(this) != null) {
            ValueAccessors.damage(Clock.targetOf(this), Collision.damageOf(this), StaticFieldAccessors.attackKind(this), false, true);
          } else {
            Clock.attackActor(getLeader(this));
          }
          needsRepath = false;
        } else {
          if (Clock.targetOf(this) != null) {
            Collision.fire(FieldAccessor.getPosX(this) + Geometry.directionOf(this) * Display2.widthOf(this), FieldAccessor.getPosY(this), Collision.powerOf(this), Collision.damageOf(this),
                StaticFieldAccessors.attackKind(this), Clock.targetOf(this), StaticFieldAccessors.shotType(Geometry.slotOf(this)));
          } else {
            // When there is no target, the shot aims at a throwaway Actor2 placed at the leader's
            // position and tagged -100.
            Actor2 aim = new Actor2();
            aim.hitboxWidth = FieldAccessor.getPosX(getLeader(this));
            aim.hitboxHeight = FieldAccessor.getPosY(getLeader(this));
            aim.tag = -100;
            Collision.fire(FieldAccessor.getPosX(this) + Geometry.directionOf(this) * Display2.widthOf(this), FieldAccessor.getPosY(this), Collision.powerOf(this), Collision.damageOf(this),
                StaticFieldAccessors.attackKind(this), aim, StaticFieldAccessors.shotType(Geometry.slotOf(this)));
          }
          needsRepath = false;
        }
      }
      if (FieldAccessor.getPosX(this) < aimX) {
        stepDirection = 1;
      } else {
        stepDirection = -1;
      }
    } else if (Renderer.velocityXOf(this) == 1) {
      if (StaticFieldAccessors.moveKind(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) != 0 && !StaticFieldAccessors.isHeld(this) && !Renderer.isLocked(this)
          && !StaticFieldAccessors.isPinned(this)) {
        // Each call covers a quarter of the remaining gap to the anchor: anchor X 200 from x 120
        // gives 140, then 155.
        targetX = FieldAccessor.getPosX(this) + (Geometry.anchorXOf(this) - FieldAccessor.getPosX(this)) / 4;
        targetY = FieldAccessor.getPosY(this) + (StateAccessors.anchorYOf(this) - FieldAccessor.getPosY(this)) / 4;
      }
      // The attack is complete only when the actor is within 5 pixels of its anchor on both axes
      // and the sequence has played through; it then returns to state 2.
      if (ValueAccessors.abs(Geometry.anchorXOf(this) - FieldAccessor.getPosX(this)) < 5 && ValueAccessors.abs(StateAccessors.anchorYOf(this) - FieldAccessor.getPosY(this)) < 5
          && getFrameCounter(this) == sequence.length) {
        behaviorState = 2;
        velocityX = 0;
        velocityY = 0;
        frameCounter = 0;
        return;
      }
    }
  }

  // On failure the step number reached is written to the log
  public void updateAI2() {
    // Holds the step number that is logged: 0 for knockback, 1 for the kind dispatch, 5 and 4 for
    // the flyer branches, and 3 for the walker branch.
    int step = 0;
    try {
      if (FieldAccessor.shouldKnockBack(this)) {
        behaviorState = 1;
        // Knockback is stronger here than in update: the facing is shifted by 3, so facing 1 gives
        // 8, and velocityX is -5.
        velocityY = Renderer.facingOf(Geometry.attackerOf(this)) << 3;
        velocityX = -5;
        stateTimer = 0;
      }
    } catch (Exception e) {
      ValueAccessors.log(Geometry.getLog(), ValueAccessors.concat(Clock.decode(getLookupKeys(), 78, 8, 2227), ValueAccessors.intToString(step)));
      return;
    }
    int moveKind;
    try {
      if (Renderer.isLocked(this)) {
        return;
      }
      if (StaticFieldAccessors.isHeld(this) || StaticFieldAccessors.isPinned(this)) {
        Geometry.playFrames(this, getIdleFrames(this));
        return;
      }
      // Move kind 0 stands still: a boss cycles its idle frames and any other actor holds frame 0.
      // Kinds 1 to 5 fall through to the movement code below, and any other kind does nothing.
      switch (moveKind = StaticFieldAccessors.moveKind(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
        case 0:
          if (checkBoss(this)) {
            currentFrame = getIdleFrames(this)[Geometry.tick() % getIdleFrames(this).length];
            return;
          }
          currentFrame = 0;
          return;
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          break;
        default:
          return;
      }
    } catch (Exception e) {
      step = 1;
      ValueAccessors.log(Geometry.getLog(), ValueAccessors.concat(Clock.decode(getLookupKeys(), 78, 8, 2227), ValueAccessors.intToString(step)));
      return;
    }
    if (moveKind == 5) {
      step = 5;
      try {
        // Speed is the slot speed plus id % 2; the vertical step adds a further (tick + id) % 2
        // and applies on 7 of every 10 ticks.
        byte speed = (byte) (StateAccessors.speedOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) + Clock.idOf(this) % 2);
        targetX = FieldAccessor.getPosX(this) + Geometry.directionOf(this) * speed;
        byte climb = (byte) (speed + (Geometry.tick() + Clock.idOf(this)) % 2);
        if (Geometry.tick() % 10 > 2) {
          int currentY = FieldAccessor.getPosY(this);
          targetY = climb * getVerticalDir(this) + currentY;
        }
        // Crossing either edge of anchor ± range turns the actor around and parks it in state 2
        // for 20 to 39 ticks.
        if (FieldAccessor.getPosX(this) > Geometry.anchorXOf(this) + Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
          stepDirection = -1;
          behaviorState = 2;
          waitTicks = Geometry.tick() % 20 + 20;
          velocityX = 0;
        } else if (FieldAccessor.getPosX(this) < Geometry.anchorXOf(this) - Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
          stepDirection = 1;
          behaviorState = 2;
          waitTicks = Geometry.tick() % 20 + 20;
          velocityX = 0;
        }
        // verticalDir becomes -1 past anchor Y + 24 and 1 past anchor Y minus 20 to 29, which
        // keeps the actor inside that band.
        if (FieldAccessor.getPosY(this) > StateAccessors.anchorYOf(this) + 24) {
          verticalDir = -1;
        } else if (FieldAccessor.getPosY(this) < StateAccessors.anchorYOf(this) - (Geometry.tick() % 10 + 20)) {
          verticalDir = 1;
        }
        // Over solid ground, the actor drops to the ground level below on 4 of every 10 ticks and
        // enters state 4; otherwise it only sets verticalDir to -1.
        if (!Collision.isSolid(FieldAccessor.getPosX(this), FieldAccessor.getPosY(this), 2)) {
          return;
        }
        if (Geometry.tick() % 10 > 5) {
          targetY = StateAccessors.groundBelow(FieldAccessor.getPosY(this));
          behaviorState = 4;
          velocityX = 0;
          verticalDir = -1;
          return;
        }
        verticalDir = -1;
        return;
      } catch (Exception e) {
        ValueAccessors.log(Geometry.getLog(), ValueAccessors.concat(Clock.decode(getLookupKeys(), 78, 8, 2227), ValueAccessors.intToString(step)));
        return;
      }
    }
    if (moveKind == 4) {
      try {
        // Same patrol as kind 5 without the extra climb term and ground check, and it also plays
        // the walk frames.
        byte speed = (byte) (StateAccessors.speedOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) + Clock.idOf(this) % 2);
        targetX = FieldAccessor.getPosX(this) + Geometry.directionOf(this) * speed;
        if (Geometry.tick() % 10 > 2) {
          int currentY = FieldAccessor.getPosY(this);
          targetY = speed * getVerticalDir(this) + currentY;
        }
        if (FieldAccessor.getPosX(this) > Geometry.anchorXOf(this) + Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
          stepDirection = -1;
          behaviorState = 2;
          waitTicks = Geometry.tick() % 20 + 20;
          velocityX = 0;
        } else if (FieldAccessor.getPosX(this) < Geometry.anchorXOf(this) - Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
          stepDirection = 1;
          behaviorState = 2;
          waitTicks = Geometry.tick() % 20 + 20;
          velocityX = 0;
        }
        if (FieldAccessor.getPosY(this) > StateAccessors.anchorYOf(this) + 24) {
          verticalDir = -1;
        } else if (FieldAccessor.getPosY(this) < StateAccessors.anchorYOf(this) - (Geometry.tick() % 10 + 20)) {
          verticalDir = 1;
        }
        Geometry.playFrames(this, getWalkFrames(this));
        return;
      } catch (Exception e) {
        step = 4;
        ValueAccessors.log(Geometry.getLog(), ValueAccessors.concat(Clock.decode(getLookupKeys(), 78, 8, 2227), ValueAccessors.intToString(step)));
        return;
      }
    }
    step = 3;
    try {
      byte baseSpeed = StateAccessors.speedOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]);
      byte speed;
      if (baseSpeed == 1) {
        // The slowest walkers only move on every other tick
        if (Geometry.tick() % 2 == 1) {
          return;
        }
        speed = baseSpeed;
      } else if (baseSpeed > 2) {
        speed = (byte) (baseSpeed + Clock.idOf(this) % 2);
      } else {
        speed = baseSpeed;
        if (Geometry.tick() % 2 == 1) {
          speed = (byte) (baseSpeed - 1);
        }
      }
      int currentX = FieldAccessor.getPosX(this);
      targetX = speed * Geometry.directionOf(this) + currentX;
      // Outside anchor ± range the walker only turns; it does not pause.
      if (FieldAccessor.getPosX(this) > Geometry.anchorXOf(this) + Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
        stepDirection = -1;
      } else if (FieldAccessor.getPosX(this) < Geometry.anchorXOf(this) - Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
        stepDirection = 1;
      }
      // A walker within 40 pixels of the player, and within range of its anchor, faces the player
      // and waits 20 ticks in state 2. Within 20 pixels it also backs off 10.
      if (ValueAccessors.abs(FieldAccessor.getPosX(this) - Geometry.xOf(Display2.getPlayer())) < 40) {
        if (ValueAccessors.abs(FieldAccessor.getPosX(this) - Geometry.anchorXOf(this)) < Clock.rangeOf(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) {
          int toward = 1;
          if (FieldAccessor.getPosX(this) > Geometry.xOf(Display2.getPlayer())) {
            toward = -1;
          }
          stepDirection = toward;
          if (ValueAccessors.abs(FieldAccessor.getPosX(this) - Geometry.xOf(Display2.getPlayer())) < 20) {
            targetX = FieldAccessor.getPosX(this) - Geometry.directionOf(this) * 10;
          }
          behaviorState = 2;
          waitTicks = 20;
        }
      }
      int[] sequence;
      // Actors wider than 30 pixels play the walk sequence; narrower ones play the attack
      // sequence.
      if (Display2.widthOf(this) > 30) {
        sequence = getWalkFrames(this);
      } else {
        int[] attack;
        if (Geometry.guard() < 0) {
          attack = attackFrames;
        } else {
          attack = null;
        }
        sequence = attack;
      }
      Geometry.playFrames(this, sequence);
      return;
    } catch (Exception e) {
      ValueAccessors.log(Geometry.getLog(), ValueAccessors.concat(Clock.decode(getLookupKeys(), 78, 8, 2227), ValueAccessors.intToString(step)));
    }
  }

  /**
   * Visible only inside the camera rectangle, with 30 extra pixels allowed below. The slot, its
   * data and its image must all be present, and the state must not be 0.
   */
  public boolean isInPlayArea() {
    return FieldAccessor.getPosX(this) >= StaticFieldAccessors.getCameraX()
        && FieldAccessor.getPosX(this) <= StaticFieldAccessors.getCameraX() + FieldAccessor.getScreenWidth()
        && FieldAccessor.getPosY(this) >= Renderer.getCameraY()
        && FieldAccessor.getPosY(this) <= Renderer.getCameraY() + Clock.getScreenHeight() + 30
        && FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)] != null
        && FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) != null
        && StateAccessors.imageOf(FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)])) != null
        && ValueAccessors.stateOf(this) != 0;
  }

  /**
   * True only when slot data exists for the type and the state is not 0.
   */
  public boolean hasValidTarget() {
    return FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)] != null
        && FieldAccessor.getSlotData(FieldAccessor.getSlots()[StaticFieldAccessors.typeOf(this)]) != null
        && ValueAccessors.stateOf(this) != 0;
  }

  /**
   * Counts as dead while Geometry reports the actor dying or while its effect ticks are positive.
   */
  public boolean isDead() {
    return Geometry.isDying(this) || Display2.effectTicks(this) > 0;
  }

  /**
   * Launches the actor into state 1 with zero hit points, an upward step of -3 and a horizontal
   * push opposite its current direction.
   */
  public void knockBack() {
    hitPoints = 0;
    launched = true;
    hitPoints = 0;
    behaviorState = 1;
    velocityX = -3;
    velocityY = -Geometry.directionOf(this);
    stateTimer = 0;
  }

  @Override
  public int getLeft() {
    return FieldAccessor.getPosX(this);
  }

  @Override
  public int getTop() {
    return FieldAccessor.getPosY(this);
  }

  @Override
  public int getWidth() {
    return Display2.widthOf(this);
  }

  @Override
  public int getHeight() {
    return StateAccessors.heightOf(this);
  }

  /**
   * Only state 5 reacts: motion is cleared and the actor idles in state 2 for 50 ticks.
   */
  @Override
  public void layout() {
    if (ValueAccessors.stateOf(this) == 5) {
      behaviorState = 2;
      stateTimer = 0;
      velocityY = 0;
      velocityX = 0;
      waitTicks = 50;
    }
  }

  @Override
  public boolean isEnabled() {
    // Enabled only in states 0 and 1.
    return ValueAccessors.stateOf(this) == 0 || ValueAccessors.stateOf(this) == 1;
  }

  public void resetCooldown() {
    // The cooldown is reset only while an effect is active.
    if (Collision.effectId(this) != 0) {
      cooldown = 0;
    }
  }

  public void resume() {
    suspended = false;
  }

  public void unlock() {
    locked = false;
  }

  /**
   * Releases every static; cinitclone must run again before a constructor, loadSprites or a
   * logging path uses the key table.
   */
  public static void clears() {
    nameFont = null;
    labelFont = null;
    spriteImage = null;
    frames = null;
    lookupKeys = null;
  }
}
