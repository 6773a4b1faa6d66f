/*
 * An enemy that, once its sprite data is loaded, reads a frame table and then chooses its
 * behaviour in update from its animation state. In the idle states it steps through frame row 13
 * and drifts a quarter of the way toward its route point. State 3 plays a phase's frame row and,
 * on the trigger frame, spawns an effect and a sprite at each waypoint. State 5 walks toward the
 * route x, and state 6 falls until it reaches the floor. update also works out a ground point that
 * render uses to place a clipped icon, and render then draws the sprite and a health bar. setRoute
 * must supply the waypoints, times and phase before a state 3 update runs, and the static image
 * and offset table live from the static initializer until clears.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.Checks;
import main.Engine;
import main.Game;
import main.Resources;
import main.Utils;

public final class Enemy2 extends Enemy6 {
    /**
     * Loaded once by cinitclone and drawn by render just above the ground point; clears sets it
     * back to null.
     */
    private static Image largeIcon;
    /**
     * Encoded character table that cinitclone reads in two slices, each turned into a resource
     * path for loadImage.
     */
    private static short[] offsets;
    /**
     * Position taken from the engine when the constructor runs, after the home and target fields
     * are set.
     */
    public int homeX2;
    public int homeY2;
    /**
     * Set by update to the current x position and read by render for clipping and placing the
     * icon.
     */
    private int drawX;
    /**
     * Ground y found by update, either the current y or the result of the downward scan, rounded
     * to a multiple of 24.
     */
    private int drawY;
    /**
     * Starts true; render draws the icon and sets its clip only while this is true.
     */
    private boolean active12 = true;
    /**
     * Position within the frame row now playing; the target setters reset it to 0, and
     * setFrameSequence and the idle states advance it.
     */
    private int frameIndex;
    /**
     * Frame number that render passes to drawSpriteFrame.
     */
    private int frameValue;
    /**
     * Parallel to waypointTimes: updateMovement reads both with the same index, so the times array
     * must be at least as long as this one.
     */
    private Actor2[] waypoints;
    private int[] waypointTimes;
    /**
     * Phase p plays frame row p+1 and reads column p-1 of rows 15 and 16, so state 3 needs p to be
     * at least 1.
     */
    private byte phase2;
    /**
     * Null until refreshFrames fills it; update calls refreshFrames while it is null and the
     * sprite data exists.
     */
    private int[][] frameTable3;

    /**
     * Fills the offset table, registers with Game, and loads images only when the guard is
     * negative.
     */
    public static void cinitclone() {
        offsets = new short[]{2514, 2448, 2460, 2452, 2451, 2484, 2448, 2460, 2458, 2456, 2514, 2446, 2453, 2460, 2457, 2450, 2442, 2495, 2452, 2458, 2515, 2445, 2451, 2458, 1365, 1303, 1307, 1299, 1300, 1331, 1303, 1307, 1309, 1311, 1365, 1303, 1283, 1326, 1311, 1282, 1294, 1295, 1288, 1311, 1352, 1310, 1303, 1301, 1304, 1330, 1322, 1364, 1290, 1300, 1309};
        Game.register(65);
        if (Accessors2.guard() < 0) {
            // Characters 0 to 24 of the table become the path for largeIcon; the image loaded on
            // the next line is not kept.
            largeIcon = loadImage(GameUtil.decodeChars(getOffsets(), 0, 24, 2557));
            loadImage(Utils.decodeChars(getOffsets(), 24, 31, 1402));
        }
    }

    /**
     * Builds a 17-row table of 8 entries with the last four set to 1, but sets frameTable3 to null
     * at the end, so the real table comes later from refreshFrames in update.
     */
    public Enemy2(int actorID, short x, short y, int actorData, int enforcerID, int enforcerState) {
        int[] row1 = new int[8];
        row1[4] = 1;
        row1[5] = 1;
        row1[6] = 1;
        row1[7] = 1;
        int[] row2 = new int[8];
        row2[4] = 1;
        row2[5] = 1;
        row2[6] = 1;
        row2[7] = 1;
        int[] row3 = new int[8];
        row3[4] = 1;
        row3[5] = 1;
        row3[6] = 1;
        row3[7] = 1;
        int[] row4 = new int[8];
        row4[4] = 1;
        row4[5] = 1;
        row4[6] = 1;
        row4[7] = 1;
        int[] row5 = new int[8];
        row5[4] = 1;
        row5[5] = 1;
        row5[6] = 1;
        row5[7] = 1;
        int[] row6 = new int[8];
        row6[4] = 1;
        row6[5] = 1;
        row6[6] = 1;
        row6[7] = 1;
        int[] row7 = new int[8];
        row7[4] = 1;
        row7[5] = 1;
        row7[6] = 1;
        row7[7] = 1;
        int[] row8 = new int[8];
        row8[4] = 1;
        row8[5] = 1;
        row8[6] = 1;
        row8[7] = 1;
        int[] row9 = new int[8];
        row9[4] = 1;
        row9[5] = 1;
        row9[6] = 1;
        row9[7] = 1;
        int[] row10 = new int[8];
        row10[4] = 1;
        row10[5] = 1;
        row10[6] = 1;
        row10[7] = 1;
        int[] row11 = new int[8];
        row11[4] = 1;
        row11[5] = 1;
        row11[6] = 1;
        row11[7] = 1;
        int[] row12 = new int[8];
        row12[4] = 1;
        row12[5] = 1;
        row12[6] = 1;
        row12[7] = 1;
        int[] row13 = new int[8];
        row13[4] = 1;
        row13[5] = 1;
        row13[6] = 1;
        row13[7] = 1;
        int[] row14 = new int[8];
        row14[4] = 1;
        row14[5] = 1;
        row14[6] = 1;
        row14[7] = 1;
        int[] row15 = new int[8];
        row15[4] = 1;
        row15[5] = 1;
        row15[6] = 1;
        row15[7] = 1;
        int[] row16 = new int[8];
        row16[4] = 1;
        row16[5] = 1;
        row16[6] = 1;
        row16[7] = 1;
        int[] row17 = new int[8];
        row17[4] = 1;
        row17[5] = 1;
        row17[6] = 1;
        row17[7] = 1;
        this.frameTable3 = new int[][]{row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12, row13, row14, row15, row16, row17};
        this.spawnId = actorID;
        // The x position is moved 20 to the right and used as both home and target, so x=100 gives
        // homeX=targetX=120.
        int i = x + 20;
        this.homeX = i;
        this.targetX = i;
        this.homeY = y;
        this.targetY = y;
        this.homeX2 = Engine.getPosX(this);
        this.homeY2 = Engine.getPosY(this);
        this.spriteId = enforcerState;
        this.spawnKind = enforcerID;
        this.typeId = actorData;
        // Stores the sprite from the archive if it is not loaded yet, so that refreshFrames and
        // render can find it later.
        if (Engine.getSpriteData(Engine.getSpriteKeys()[Game.spriteIndex(this)]) == null) {
            Resources.storeSprite(Utils.getArchive(), Game.spriteIndex(this));
        }
        this.state = 2;
        this.frameTable3 = null;
    }

    /**
     * These static accessors return the field only when their guard passes and return null or 0
     * otherwise, so the guard result decides what callers see.
     */
    private static int[] getWaypointTimes(Enemy2 enemy) {
        return GameMetrics.guard() >= 0 ? enemy.waypointTimes : null;
    }

    private static int getFrameIndex(Enemy2 enemy) {
        return Checks.guard() >= 0 ? enemy.frameIndex : 0;
    }

    private static int getDrawY(Enemy2 enemy) {
        return World.guard() <= 0 ? enemy.drawY : 0;
    }

    private static Actor2[] getWaypoints(Enemy2 enemy) {
        return GameMetrics.guard() > 0 ? enemy.waypoints : null;
    }

    private static short[] getOffsets() {
        return GameMetrics.guard() > 0 ? offsets : null;
    }

    private static byte getPhase(Enemy2 enemy) {
        return GameUtil.guard() <= 0 ? enemy.phase2 : (byte) 0;
    }

    private static int getDrawX(Enemy2 enemy) {
        return GameMetrics.guard() > 0 ? enemy.drawX : 0;
    }

    /** Row 15 holds the trigger frame and row 16 the spawned sprite for each phase. */
    private static int[][] getFrameTable(Enemy2 enemy) {
        return Accessors2.guard() <= 0 ? enemy.frameTable3 : null;
    }

    /**
     * Casts the path to String before loading; a guard of zero or less gives null without loading.
     */
    private static Image loadImage(Object path) {
        return GameMetrics.guard() > 0 ? AssetManager.tryLoadImage((String) path) : null;
    }

    /**
     * Loads the frame table and the sprite offsets for this enemy's sprite.
     */
    @Override
    public final void refreshFrames() {
        // The frame table comes from splitting, against the world registry, the string for this
        // sprite's code.
        this.frameTable3 = (int[][]) Resources.splitString(World.getRegistry(), Game.asString(new StringBuffer(Utils.getSpriteCode(Game.spriteIndex(this)))));
        this.offsetX = CommandHandler.getSpriteOffsetX(Engine.getSpriteData(Engine.getSpriteKeys()[Game.spriteIndex(this)]));
        this.offsetY = Resources.getOffsetY(Engine.getSpriteData(Engine.getSpriteKeys()[Game.spriteIndex(this)]));
    }

    @Override
    public final void setTargetEntity(Actor2 actor) {
        this.target = actor;
        this.velX = 0;
        this.velY = 0;
        this.state = 3;
        this.frameIndex = 0;
        int targetX = CommandHandler.getTargetX(actor);
        int z = GameMetrics.getZ(actor);
        if (Utils.absInt(targetX - Engine.getPosX(this)) < (Accessors2.getHalfWidth(this) << 1) && Utils.absInt(z - Engine.getPosY(this)) < (Resources.getHalfHeight(this) << 1)) {
            if (Engine.getPosX(this) < targetX) {
                this.targetX = targetX - Accessors2.getHalfWidth(this);
            } else {
                this.targetX = targetX + Accessors2.getHalfWidth(this);
            }
            this.turnDelay = 0;
            return;
        }
        this.turnDelay = 1;
    }

    @Override
    public final void setTargetActor(Enemy6 other) {
        this.target = null;
        this.velX = 0;
        this.velY = 0;
        this.state = 3;
        this.frameIndex = 0;
        int posX = Engine.getPosX(other);
        int posY = Engine.getPosY(other);
        if (Utils.absInt(posX - Engine.getPosX(this)) < (Accessors2.getHalfWidth(this) << 1) && Utils.absInt(posY - Engine.getPosY(this)) < (Resources.getHalfHeight(this) << 1)) {
            if (Engine.getPosX(this) < posX) {
                this.targetX = posX - Accessors2.getHalfWidth(this);
            } else {
                this.targetX = posX + Accessors2.getHalfWidth(this);
            }
            this.turnDelay = 0;
            return;
        }
        this.turnDelay = 1;
    }

    @Override
    public final void render(GraphicsContext graphics) {
        int flip = 1;
        boolean active = false;
        // Nothing is drawn, health bar included, until the sprite data is loaded.
        if (Engine.getSpriteData(Engine.getSpriteKeys()[Game.spriteIndex(this)]) != null) {
            if (Checks.guard() > 0) {
                active = this.active12;
            }
            if (active) {
                int backgroundColor = GameMetrics.getBackgroundColor();
                // Tile types 114 to 120, 127 and 128 skip the clipping below, and the icon is then
                // drawn with the clip as it was.
                if ((CommandHandler.getTileType() < 114 || CommandHandler.getTileType() > 120) && CommandHandler.getTileType() != 127 && CommandHandler.getTileType() != 128) {
                    // The first case that matches sets the clip, and its x snaps down to a
                    // multiple of the cell size from getBackgroundColor. For example, drawX 70
                    // with cell 24 gives 48, and the top is the cell holding drawY-30.
                    if (World.isInRange(getDrawX(this) + (backgroundColor / 2), getDrawY(this) + 1, 4)) {
                        Resources.setClip(graphics, (getDrawX(this) / backgroundColor) * backgroundColor, ((getDrawY(this) - 30) / backgroundColor) * backgroundColor, backgroundColor, 100);
                    } else if (Engine.getTile((getDrawX(this) - (backgroundColor / 2)) / backgroundColor, (getDrawY(this) + 1) / backgroundColor) == 0) {
                        Resources.setClip(graphics, (getDrawX(this) / backgroundColor) * backgroundColor, backgroundColor * ((getDrawY(this) - 30) / backgroundColor), 100, 100);
                    } else if (Engine.getTile((getDrawX(this) + (backgroundColor / 2)) / backgroundColor, (getDrawY(this) + 1) / backgroundColor) == 0) {
                        Resources.setClip(graphics, (getDrawX(this) / backgroundColor) * backgroundColor, ((getDrawY(this) - 30) / backgroundColor) * backgroundColor, backgroundColor, 100);
                    } else if (World.isInRange(getDrawX(this) - (backgroundColor / 2), getDrawY(this) + 1, 8)) {
                        Resources.setClip(graphics, (getDrawX(this) / 24) * backgroundColor, ((getDrawY(this) - 30) / backgroundColor) * backgroundColor, backgroundColor, 100);
                    }
                }
                Image icon;
                if (Engine.guard() < 0) {
                    icon = largeIcon;
                } else {
                    icon = null;
                }
                int iconX = getDrawX(this);
                int iconY = getDrawY(this) - 5;
                if (GameUtil.guard() < 0) {
                    graphics.drawImage(icon, iconX, iconY, 3);
                }
                // Puts the clip back to the camera view, with getYOffset added above and below.
                Resources.setClip(graphics, Game.getCameraX(), GameUtil.getCameraY() - Resources.getYOffset(), Engine.getViewWidth(), GameMetrics.getTextureCount() + (Resources.getYOffset() << 1));
            }
            // The translation applies only to the sprite frame, and it is undone before the health
            // bar is drawn.
            Engine.translate(graphics, 0, Resources.getYOffset());
            TileMap spriteData = Engine.getSpriteData(Engine.getSpriteKeys()[Game.spriteIndex(this)]);
            int frame;
            if (Checks.guard() >= 0) {
                frame = this.frameValue;
            } else {
                frame = 0;
            }
            int spriteX = Engine.getPosX(this);
            int spriteY = Engine.getPosY(this);
            // The flip argument is 0 only when the direction is 1, and 1 otherwise.
            if (CommandHandler.getDirection(this) == 1) {
                flip = 0;
            }
            Engine.drawSpriteFrame(spriteData, graphics, frame, spriteX, spriteY, flip, 2);
            Engine.translate(graphics, 0, -Resources.getYOffset());
            // Scales health to a bar of 0 to 50 pixels: 30 of 60 hp gives 25. When the result
            // rounds down to 0 the bar is not drawn, for example 1 of 60 hp.
            int healthPercent = (int) (Utils.getHealth(this) * 50L / CommandHandler.getMaxHp(this));
            if (healthPercent != 0) {
                int posY = (Engine.getPosY(this) - Resources.getHalfHeight(this)) - 5;
                Game.setColor(graphics, 0);
                // A 54-pixel backing rectangle starting 2 pixels before the fill, so the border
                // shows around a full 50-pixel bar.
                Engine.fillRect(graphics, Engine.getPosX(this) - 27, posY - 2, 54, 8);
                Game.setColor(graphics, 16711680);
                Engine.fillRect(graphics, Engine.getPosX(this) - 25, posY, healthPercent, 4);
            }
        }
    }

    @Override
    public final void setOverrideFrame(short s) {
        this.hasOverride = true;
        this.overrideFrame = s;
    }

    @Override
    public final void setFrameSequence(int[] frames) {
        // Advances and wraps: with 3 frames, index 2 goes to 3, which is past the end, so it
        // returns to 0. An empty array cannot be indexed.
        this.frameIndex = getFrameIndex(this) + 1;
        if (getFrameIndex(this) > frames.length - 1) {
            this.frameIndex = 0;
        }
        this.frameValue = frames[getFrameIndex(this)];
    }

    public final void setRoute(Actor2[] waypoints, int[] times, byte phase, byte facing) {
        this.waypoints = waypoints;
        this.waypointTimes = times;
        this.phase2 = phase;
        this.facing = facing;
        this.state = 3;
        // Moves the target a quarter of the way to the route point: from 100 to 140 gives 110.
        // Integer division means a gap under 4 gives no step.
        if (Engine.getPosX(this) != GameUtil.getRouteX(this) || Engine.getPosY(this) != Engine.getRouteY(this)) {
            this.targetX = Engine.getPosX(this) + ((GameUtil.getRouteX(this) - Engine.getPosX(this)) / 4);
            this.targetY = Engine.getPosY(this) + ((Engine.getRouteY(this) - Engine.getPosY(this)) / 4);
        }
    }

    @Override
    public final void clearOverride() {
        this.hasOverride = false;
    }

    @Override
    public final void tickSounds() {
    }

    @Override
    public final void update() {
        // Loads the frame table as soon as the sprite data is present, before anything reads the
        // table.
        if (getFrameTable(this) == null && Engine.getSpriteData(Engine.getSpriteKeys()[Game.spriteIndex(this)]) != null && GameUtil.guard() < 0) {
            refreshFrames();
        }
        if (getFrameTable(this) != null && (Utils.guard() > 0 ? hasValidTarget() : false)) {
            this.drawX = Engine.getPosX(this);
            // Uses the current position when it is already in range; otherwise the loop below
            // looks for the first in-range spot.
            if (World.isInRange(Engine.getPosX(this), Engine.getPosY(this), 2)) {
                this.drawY = Engine.getPosY(this);
            } else {
                // Scans downwards, one tile at a time, for at most 30 tiles.
                this.drawY = Engine.getPosY(this);
                int i = 0;
                while (true) {
                    if (i >= 30) {
                        break;
                    }
                    i++;
                    this.drawY = getDrawY(this) + 24;
                    if (World.isInRange(getDrawX(this), getDrawY(this), 2)) {
                        // Rounds down to the cell edge, so 130 becomes 120. If nothing is in range
                        // after 30 steps, drawY is left 720 below the position.
                        if (getDrawY(this) % 24 != 0) {
                            this.drawY = getDrawY(this) - (getDrawY(this) % 24);
                        }
                        break;
                    }
                }
            }
            switch (Utils.getAnimState(this)) {
                case 0:
                case 1:
                    // Unlike setFrameSequence, this stops at the last frame of row 13 and does not
                    // wrap.
                    this.frameIndex = getFrameIndex(this) + 1;
                    if (getFrameIndex(this) > getFrameTable(this)[13].length - 1) {
                        this.frameIndex = getFrameTable(this)[13].length - 1;
                    }
                    this.frameValue = getFrameTable(this)[13][getFrameIndex(this)];
                    if (Engine.getPosX(this) != GameUtil.getRouteX(this) || Engine.getPosY(this) != Engine.getRouteY(this)) {
                        this.targetX = Engine.getPosX(this) + ((GameUtil.getRouteX(this) - Engine.getPosX(this)) / 4);
                        this.targetY = Engine.getPosY(this) + ((Engine.getRouteY(this) - Engine.getPosY(this)) / 4);
                        return;
                    }
                    return;
                case 2:
                    // Plays row 0 and keeps drifting by a quarter of the gap, the same step as the
                    // idle states.
                    Accessors2.digest2(this, getFrameTable(this)[0]);
                    if (Engine.getPosX(this) != GameUtil.getRouteX(this) || Engine.getPosY(this) != Engine.getRouteY(this)) {
                        this.targetX = Engine.getPosX(this) + ((GameUtil.getRouteX(this) - Engine.getPosX(this)) / 4);
                        this.targetY = Engine.getPosY(this) + ((Engine.getRouteY(this) - Engine.getPosY(this)) / 4);
                        return;
                    }
                    return;
                case 3:
                    if (Accessors2.guard() <= 0) {
                        updateMovement();
                        return;
                    }
                    return;
                default:
                    return;
                case 5:
                    this.actionTimer = 0;
                    if (CommandHandler.guard() <= 0) {
                        updateAi();
                        return;
                    }
                    return;
                case 6:
                    this.actionTimer = 0;
                    // Falls by the fall step each tick; at or below the floor it snaps to the
                    // floor and moves to walking state 5.
                    this.velX = GameUtil.getFallStep(this) + 1;
                    this.targetY = Engine.getPosY(this) + GameUtil.getFallStep(this);
                    if (Engine.getPosY(this) >= Resources.getFloorY(this)) {
                        this.targetY = Resources.getFloorY(this);
                        this.velX = 0;
                        this.state = 5;
                        return;
                    }
                    return;
                case 7:
                    return;
            }
        }
    }

    /**
     * Plays the current phase's frames and spawns the phase sprite at every waypoint on its trigger frame.
     */
    @Override
    public final void updateMovement() {
        // Reaching the last index of the phase row sets state 2 first, and digest2 still plays
        // that row in the same call.
        if (getFrameIndex(this) == getFrameTable(this)[getPhase(this) + 1].length - 1) {
            this.state = 2;
        }
        Accessors2.digest2(this, getFrameTable(this)[getPhase(this) + 1]);
        // Phase 2, for example, plays row 3 and reads column 1 of row 15 for the trigger frame and
        // of row 16 for the sprite.
        if (getFrameIndex(this) == getFrameTable(this)[15][getPhase(this) - 1]) {
            for (int i = 0; i < getWaypoints(this).length; i++) {
                Utils.spawnEffect(getWaypoints(this)[i], getWaypointTimes(this)[i], 0, false, false);
                Utils.spawnSprite(getFrameTable(this)[16][getPhase(this) - 1], CommandHandler.getTargetX(getWaypoints(this)[i]), GameMetrics.getZ(getWaypoints(this)[i]), 1);
            }
        }
    }

    /**
     * Walks towards the route's x position at the sprite's speed.
     */
    @Override
    public final void updateAi() {
        Accessors2.digest2(this, getFrameTable(this)[1]);
        int spriteSpeed = Resources.getSpriteSpeed(Engine.getSpriteKeys()[Game.spriteIndex(this)]);
        // The step is capped at the remaining distance and points toward the route. With speed 4,
        // x at 102 and route at 100, the step is 2, made -2 because x is not less than the route,
        // so targetX is 100.
        if (Utils.absInt(Engine.getPosX(this) - GameUtil.getRouteX(this)) < spriteSpeed) {
            spriteSpeed = Utils.absInt(Engine.getPosX(this) - GameUtil.getRouteX(this));
        }
        int posX = Engine.getPosX(this);
        if (Engine.getPosX(this) >= GameUtil.getRouteX(this)) {
            spriteSpeed = -spriteSpeed;
        }
        this.targetX = posX + spriteSpeed;
        this.targetY = Engine.getRouteY(this);
        if (Engine.getPosX(this) < GameUtil.getRouteX(this)) {
            this.facing = (byte) 1;
        } else if (Engine.getPosX(this) > GameUtil.getRouteX(this)) {
            this.facing = (byte) -1;
        }
        // Within one pixel it snaps to the route x and goes back to state 2; the facing stays the
        // same when the two x values are equal.
        if (Utils.absInt(Engine.getPosX(this) - GameUtil.getRouteX(this)) <= 1) {
            this.targetX = GameUtil.getRouteX(this);
            this.state = 2;
        }
    }

    @Override
    public final boolean isOnScreen() {
        // Inside the camera rectangle, with 30 extra pixels allowed below it, and not in animation
        // state 0.
        return Engine.getPosX(this) >= Game.getCameraX() && Engine.getPosX(this) <= Game.getCameraX() + Engine.getViewWidth() && Engine.getPosY(this) >= GameUtil.getCameraY() && Engine.getPosY(this) <= GameUtil.getCameraY() + GameMetrics.getTextureCount() + 30 && Utils.getAnimState(this) != 0;
    }

    @Override
    public final boolean hasValidTarget() {
        return Utils.getAnimState(this) != 0;
    }

    @Override
    public final boolean isRemovable() {
        // False only when the enemy is not airborne and its hp count is zero or less.
        return !(!CommandHandler.isAirborne(this) && Accessors2.getHpCount(this) <= 0);
    }

    @Override
    public final void resetAttack() {
        this.spawnKind = 0;
        this.spawnKind = 0;
        this.state = 1;
        this.velX = -3;
        this.velY = -CommandHandler.getDirection(this);
        this.turnDelay = 0;
    }

    @Override
    public final int getLevel() {
        return Engine.getPosX(this);
    }

    @Override
    public final int getCount() {
        return Engine.getPosY(this);
    }

    @Override
    public final int getTotal() {
        return Resources.getHalfHeight(this);
    }

    @Override
    public final int getLimit() {
        return Accessors2.getHalfWidth(this);
    }

    @Override
    public final void reset() {
        // Only walking state 5 is stopped and returned to state 2 with zero velocity; other states
        // are left as they are.
        if (Utils.getAnimState(this) == 5) {
            this.state = 2;
            this.turnDelay = 0;
            this.velY = 0;
            this.velX = 0;
        }
    }

    @Override
    public final boolean isFinished() {
        return Utils.getAnimState(this) == 0 || Utils.getAnimState(this) == 1;
    }

    @Override
    public final void resetIdleTimer() {
        // The recovery counter is cleared only when the world index is not 0.
        if (World.getIndexOfItem(this) != 0) {
            this.recoverTicks = 0;
        }
    }

    @Override
    public final void clearFrozen() {
    }

    @Override
    public final void clearStunned() {
    }

    /**
     * Releases both statics, and only cinitclone fills them again.
     */
    public static void clears() {
        largeIcon = null;
        offsets = null;
    }

    static {
        // The class is registered before cinitclone loads its resources.
        Static.regClass(48);
        cinitclone();
    }
}
