/*
 * Runs one boss enemy: builds its sprite sheet and icon, moves it through states each update, and
 * draws its shadow, animation frame and health bar. Targets are set by setTarget, setLeaderTarget
 * and setPath, which all switch to state 3. update then dispatches on the ordinal from
 * GuardedAccess.getOrdinal: patrol plays path animations, think walks toward a target, and the
 * falling state lands and hands over to think. Most movement sets targetX/targetY a quarter of the
 * remaining distance closer on each call. Almost every private field is read through a static
 * getter that returns the field only when some gate value passes, and otherwise returns 0 or null.
 */
package game;

import javax.microedition.lcdui.Image;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import game.main.Guards;

public final class BossActor extends Actor2 {

    /**
     * Shared by every instance; loaded in initStatics only when Guards.value() > 0, drawn as the
     * shadow in draw, and dropped by clears().
     */
    private static Image icon;
    /**
     * Static, so each constructor replaces it; every instance draws whichever sheet the most
     * recent BossActor built.
     */
    private static SpriteSheet sheet;
    /**
     * Resource names come from offset, length and key slices of this table, passed to the various
     * decode helpers.
     */
    private static short[] lookupTable;

    public int screenX;
    public int screenY;
    /**
     * Despite its name, update stores the probed screen X here, and draw uses it as the shadow's
     * x.
     */
    private int anchorY;
    /**
     * Vertical coordinate of the ground probe; update moves it down in 24 pixel steps and keeps it
     * between calls.
     */
    private int anchorX;
    /**
     * Set when the probed tile is 0; while true, the probe loop keeps stepping down.
     */
    private boolean stuck;
    /**
     * Number of 24 pixel probe steps taken in the current update, capped at 10.
     */
    private int attempts;
    /**
     * When true and the ordinal is nonzero, draw renders the icon shadow and narrows the clip.
     */
    boolean active = true;
    /**
     * Position in the current animation table; advanceFrame wraps it to 0, and patrol acts when it
     * equals 8.
     */
    private int frameIndex;
    /**
     * Entry of the current animation table at frameIndex; this is the sheet frame that draw
     * renders.
     */
    private int currentFrame;
    private Unit2[] pathNodes;
    /**
     * Parallel to pathNodes: patrol reads pathDelays[i] for each node i, so it must be at least as
     * long as pathNodes.
     */
    private int[] pathDelays;
    /**
     * Selects the patrol branch: 3 eases toward the first node with table B, 4 animates in place
     * with table C.
     */
    private byte pathMode;
    /**
     * Animation table for states 0 to 2.
     */
    private int[] speedSteps;
    /**
     * Animation table for think.
     */
    private int[] levelTableA;
    private int[] levelTableB;
    private int[] levelTableC;

    static {
        // Registers id 90 with Static before the images are loaded.
        Static.regClass(90);
        initStatics();
    }

    public static void initStatics() {
        // Rebuilt here, so a call after clears() restores the table before any decode runs.
        lookupTable = new short[]{2762, 2717, 1942, 2012, 2015, 2015, 2012, 2010, 1997, 2013, 2008, 1997, 2008, 1942, 1928, 1929, 1921, 2889, 2818, 2823, 2834, 2823, 3162, 3088, 3091, 3091, 3088, 3094, 3073, 3089, 3092, 3073, 3092, 3162, 3140, 3141, 3149, 3162, 3100, 3096, 3090, 3163, 3077, 3099, 3090, 516, 582, 586, 578, 581, 610, 582, 586, 588, 590, 516, 600, 579, 586, 591, 580, 604, 617, 578, 588, 517, 603, 581, 588, 3004, 3070, 3058, 3066, 3069, 3034, 3070, 3058, 3060, 3062, 3004, 3070, 3050, 3015, 3062, 3051, 3047, 3046, 3041, 3062, 2977, 3063, 3070, 3068, 3057, 3035, 3011, 3005, 3043, 3069, 3060};
        FieldAccessors.doNothingWithInt(41);
        if (Guards.value() > 0) {
            icon = loadImage(GuardedAccess.decode(getLookupTable(), 45, 24, 555));
            // The second image is loaded only for its side effect; its result is discarded.
            loadImage(FieldReaders.decode(getLookupTable(), 69, 31, 2963));
        }
    }

    public BossActor(int kindId, short startX, short startY, int itemId, int ownerId) {
        this.speedSteps = new int[]{0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1};
        this.levelTableA = new int[]{0, 0, 0, 2, 2, 2, 3, 3, 3, 4, 4, 4};
        this.levelTableB = new int[]{0, 0, 0, 4, 4, 4, 5, 5, 5, 6, 6, 6};
        this.levelTableC = new int[]{0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11};
        this.kindId = kindId;
        // The start point is shifted 20 pixels right; for example startX 100 gives targetX 120
        // while targetY stays at startY.
        this.targetX = startX + 20;
        this.targetY = startY;
        this.screenX = FieldReaders.getScreenX(this);
        this.screenY = FieldReaders.getScreenY(this);
        this.ownerId = ownerId;
        this.itemId = itemId;
        this.kind = 71;
        // Replaces the shared sheet, so all bosses draw with this newest sheet.
        sheet = null;
        sheet = new SpriteSheet();
        // The sheet name joins four pieces in order: a decoded prefix, the path part, and two more
        // decoded pieces.
        String sheetName = FieldAccessors.asString(GameStateAccessors.append(GameStateAccessors.append(FieldReaders.append(new StringBuffer(EventRouter.decode(getLookupTable(), 0, 2, 2789)), Accessors.getPathPart()), FieldAccessors.decode(getLookupTable(), 2, 15, 1977)), FieldReaders.decode(getLookupTable(), 17, 5, 2918)));
        // A failure is logged with this actor's kind, and construction goes on; the frame size
        // below is still read from the sheet.
        try {
            FieldAccessors.loadSheet(getSheet(), sheetName);
            SpriteSheet target = getSheet();
            String imageName = Accessors.decode(getLookupTable(), 22, 23, 3189);
            // The image is loaded only when GameHelper.isLoaded() <= 0; otherwise it is left null.
            target.image = GameHelper.isLoaded() > 0 ? null : ImageLoader.loadImageFromResource(imageName);
        } catch (Exception e) {
            GameStateAccessors.logError(GuardedAccess.errorLog(), FieldAccessors.getKind(this));
        }
        this.frameWidth = EventRouter.getSheetWidth(getSheet());
        this.frameHeight = GameStateAccessors.getSheetHeight(getSheet());
        // New bosses start in state 2.
        this.state = 2;
    }

    private static int getAnchorX(BossActor a) {
        return GameHelper.isLoaded() <= 0 ? a.anchorX : 0;
    }

    private static short[] getLookupTable() {
        return Accessors.checkState() < 0 ? lookupTable : null;
    }

    private static int getAnchorY(BossActor a) {
        return Guards.value() > 0 ? a.anchorY : 0;
    }

    private static int[] getPathDelays(BossActor a) {
        return StaticHelpers.gateValue() < 0 ? a.pathDelays : null;
    }

    private static int getAttempts(BossActor a) {
        return StaticHelpers.gateValue() <= 0 ? a.attempts : 0;
    }

    private static SpriteSheet getSheet() {
        return Guards.value() > 0 ? sheet : null;
    }

    private static byte getPathMode(BossActor a) {
        return FieldAccessors.computeHash() >= 0 ? a.pathMode : 0;
    }

    private static int[] getSpeedSteps(BossActor a) {
        return Accessors.checkState() <= 0 ? a.speedSteps : null;
    }

    private static int[] getLevelTableB(BossActor a) {
        return FieldAccessors.computeHash() >= 0 ? a.levelTableB : null;
    }

    private static Unit2[] getPath(BossActor a) {
        return FieldReaders.loadState() < 0 ? a.pathNodes : null;
    }

    private static int[] getLevelTableC(BossActor a) {
        return FieldReaders.loadState() <= 0 ? a.levelTableC : null;
    }

    private static int getFrameIndex(BossActor a) {
        return Accessors.checkState() < 0 ? a.frameIndex : 0;
    }

    /**
     * The argument is cast to String; when Accessors.checkState() >= 0 nothing is loaded and null
     * is returned.
     */
    private static Image loadImage(Object filename) {
        return Accessors.checkState() < 0 ? ImageLoader.loadImageSafe((String) filename) : null;
    }

    /**
     * Stops the boss, restarts its animation and faces the target. When getFactor of the x gap is
     * under twice the half width, and likewise for y with the half height, targetX is placed one
     * half width to the near side and pathTimer is set to 0; otherwise pathTimer is 1. Example:
     * screenX 100, target x 130, half width 20 gives targetX 110 when the test passes.
     */
    @Override
    public final void setTarget(Unit2 target) {
        this.target = target;
        this.velX = 0;
        this.velY = 0;
        this.state = 3;
        this.frameIndex = 0;
        this.direction = EventRouter.getTargetX(target) > FieldReaders.getScreenX(this) ? 1 : -1;
        int deltaX = EventRouter.getTargetX(target);
        int deltaY = Dispatch.getTargetY(target);
        if (GuardedAccess.getFactor(deltaX - FieldReaders.getScreenX(this)) < StaticHelpers.getHalfWidth(this) << 1 && GuardedAccess.getFactor(deltaY - FieldReaders.getScreenY(this)) < GameStateAccessors.getHalfHeight(this) << 1) {
            this.targetX = FieldReaders.getScreenX(this) < deltaX ? deltaX - StaticHelpers.getHalfWidth(this) : deltaX + StaticHelpers.getHalfWidth(this);
            this.pathTimer = 0;
        } else {
            this.pathTimer = 1;
        }
    }

    /**
     * Same as setTarget, but it clears target and measures against the leader's screen position.
     */
    @Override
    public final void setLeaderTarget(Actor2 leaderTarget) {
        this.target = null;
        this.velX = 0;
        this.velY = 0;
        this.state = 3;
        this.frameIndex = 0;
        this.direction = FieldReaders.getScreenX(leaderTarget) > FieldReaders.getScreenX(this) ? 1 : -1;
        int deltaX = FieldReaders.getScreenX(leaderTarget);
        int deltaY = FieldReaders.getScreenY(leaderTarget);
        if (GuardedAccess.getFactor(deltaX - FieldReaders.getScreenX(this)) < StaticHelpers.getHalfWidth(this) << 1 && GuardedAccess.getFactor(deltaY - FieldReaders.getScreenY(this)) < GameStateAccessors.getHalfHeight(this) << 1) {
            this.targetX = FieldReaders.getScreenX(this) < deltaX ? deltaX - StaticHelpers.getHalfWidth(this) : deltaX + StaticHelpers.getHalfWidth(this);
            this.pathTimer = 0;
        } else {
            this.pathTimer = 1;
        }
    }

    @Override
    public final void draw(Graphics2 g) {
        // 1 flips the frame; it becomes 0 when the direction is 1.
        int mirror = 1;
        if (getSheet() != null) {
            boolean isActive = Guards.value() >= 0 ? this.active : false;
            if (isActive && GuardedAccess.getOrdinal(this) != 0) {
                Image shadow = Accessors.checkState() <= 0 ? icon : null;
                int shadowX = getAnchorY(this);
                int shadowY = GameStateAccessors.getGroundY(this);
                if (StaticHelpers.gateValue() <= 0) {
                    // The shadow is drawn at the probed x and the ground y; in MIDP, anchor 3 is
                    // HCENTER|VCENTER.
                    g.drawImage(shadow, shadowX, shadowY, 3);
                }
                // The clip is the camera viewport, widened by the offset above and below.
                GameStateAccessors.setClip(g, FieldAccessors.getCameraX(), GameHelper.getViewportTop() - GameStateAccessors.getOffset(), FieldReaders.getViewWidth(), Dispatch.getScreenHeight() + (GameStateAccessors.getOffset() << 1));
            }
            // This translate is undone after drawFrame, so the health bar and any later drawing
            // are not shifted.
            FieldReaders.translate(g, 0, GameStateAccessors.getOffset());
            SpriteSheet frames = getSheet();
            int frame = Accessors.checkState() < 0 ? this.currentFrame : 0;
            int frameX = FieldReaders.getScreenX(this);
            int frameY = FieldReaders.getScreenY(this);
            if (EventRouter.getDirection(this) == 1) {
                mirror = 0;
            }
            FieldReaders.drawFrame(frames, g, frame, frameX, frameY, mirror, 2);
            FieldReaders.translate(g, 0, -GameStateAccessors.getOffset());
            // The product is taken in long so it cannot overflow int; for example 300 of 600 gives
            // a 25 pixel bar, and the bar is skipped when the result is 0.
            int barLength = (int) (GuardedAccess.getSecondIndex(this) * 50L / EventRouter.getMaxHealth(this));
            if (barLength != 0) {
                FieldAccessors.setColor(g, 0);
                // A black 54x8 frame, then a red (0xFF0000) fill inset by 2 pixels, with room for
                // the full 50 pixel bar.
                FieldReaders.drawQuad(g, FieldReaders.getScreenX(this) - 27, FieldReaders.getScreenY(this) - 82, 54, 8);
                FieldAccessors.setColor(g, 16711680);
                FieldReaders.drawQuad(g, FieldReaders.getScreenX(this) - 25, FieldReaders.getScreenY(this) - 80, barLength, 4);
            }
        }
    }

    /**
     * Only cloaked is cleared again by clearOverride; placing keeps v.
     */
    @Override
    public final void setOverride(short v) {
        this.cloaked = true;
        this.placing = v;
    }

    /**
     * Steps to the next table entry and wraps past the end; with 12 entries, index 11 goes to 12,
     * which is past 11, so it resets to 0 and currentFrame becomes levels[0].
     */
    @Override
    public final void advanceFrame(int[] levels) {
        this.frameIndex = getFrameIndex(this) + 1;
        if (getFrameIndex(this) > levels.length - 1) {
            this.frameIndex = 0;
        }
        this.currentFrame = levels[getFrameIndex(this)];
    }

    /**
     * The arrays are kept as given; state 3 makes the next update call patrol.
     */
    public final void setPath(Unit2[] nodes, int[] delays, byte speed) {
        this.pathNodes = nodes;
        this.pathDelays = delays;
        this.pathMode = speed;
        this.state = 3;
    }

    @Override
    public final void clearOverride() {
        this.cloaked = false;
    }

    @Override
    public final void playAmbient() {
    }

    @Override
    public final void update() {
        // Only acts when the ordinal is nonzero (hasSprite) and FieldReaders.loadState() <= 0.
        boolean visible = FieldReaders.loadState() <= 0 ? this.hasSprite() : false;
        if (visible) {
            byte tileSize = Dispatch.getTileSize();
            this.anchorY = FieldReaders.getScreenX(this);
            // The step counter restarts on each update, so every call may probe up to 10 steps.
            this.attempts = 0;
            // step the anchor down in 24 pixel rows until it rests on solid ground
            probe: {
                // Probing runs only when anchorX is positive and checkBits reports bit 2 clear at
                // the anchor.
                if (getAnchorX(this) > 0 && !Accessors.checkBits(getAnchorY(this), getAnchorX(this), 2)) {
                    // An empty tile marks the anchor stuck; a solid tile resets the anchor to the
                    // current position and clears stuck.
                    if (FieldReaders.tileAt(getAnchorY(this) / tileSize, getAnchorX(this) / tileSize) == 0) {
                        this.stuck = true;
                    } else if (FieldReaders.tileAt(getAnchorY(this) / tileSize, getAnchorX(this) / tileSize) != 0 && !Accessors.checkBits(getAnchorY(this), getAnchorX(this), 2)) {
                        this.anchorY = FieldReaders.getScreenX(this);
                        this.anchorX = FieldReaders.getScreenY(this);
                        this.stuck = false;
                    }
                    do {
                        boolean isStuck = EventRouter.gateValue() <= 0 ? this.stuck : false;
                        // Leaving through the label skips the snap below; 10 steps cap the descent
                        // at 240 pixels.
                        if (!isStuck || getAttempts(this) >= 10) {
                            break probe;
                        }
                        this.attempts = getAttempts(this) + 1;
                        this.anchorX = getAnchorX(this) + 24;
                    } while (!Accessors.checkBits(getAnchorY(this), getAnchorX(this), 2));
                    // Reached only when checkBits passes; it snaps down to a multiple of 24, for
                    // example 250 becomes 240.
                    if (getAnchorX(this) % 24 != 0) {
                        this.anchorX = getAnchorX(this) - getAnchorX(this) % 24;
                    }
                }
            }

            switch (GuardedAccess.getOrdinal(this)) {
            case 0:
            case 1:
                // Every fifth frame count it emits effect 167 over the box from x-20 to x+20 and
                // y-20 to y. It then eases toward the target: x 100 toward 140 gives 110. Integer
                // division means a gap under 4 pixels yields no step, so 100 toward 103 stays at
                // 100.
                FieldReaders.setAnimation(this, getSpeedSteps(this));
                if (EventRouter.getFrameCount() % 5 == 0) {
                    GuardedAccess.drawRect(167, Accessors.mixBits(FieldReaders.getScreenX(this) - 20, FieldReaders.getScreenX(this) + 20), Accessors.mixBits(FieldReaders.getScreenY(this) - 40 + 20, FieldReaders.getScreenY(this) - 40 + 40), 1);
                }
                if (FieldReaders.getScreenX(this) == GameHelper.getTargetX(this) && FieldReaders.getScreenY(this) == GuardedAccess.getDepthZ(this)) {
                    break;
                }
                this.targetX = FieldReaders.getScreenX(this) + (GameHelper.getTargetX(this) - FieldReaders.getScreenX(this)) / 4;
                this.targetY = FieldReaders.getScreenY(this) + (GuardedAccess.getDepthZ(this) - FieldReaders.getScreenY(this)) / 4;
                return;
            // Same easing as states 0 and 1, without the effect.
            case 2:
                FieldReaders.setAnimation(this, getSpeedSteps(this));
                if (FieldReaders.getScreenX(this) == GameHelper.getTargetX(this) && FieldReaders.getScreenY(this) == GuardedAccess.getDepthZ(this)) {
                    break;
                }
                this.targetX = FieldReaders.getScreenX(this) + (GameHelper.getTargetX(this) - FieldReaders.getScreenX(this)) / 4;
                this.targetY = FieldReaders.getScreenY(this) + (GuardedAccess.getDepthZ(this) - FieldReaders.getScreenY(this)) / 4;
                return;
            case 3:
                if (GuardedAccess.getMagicGate() >= 0) {
                    this.patrol();
                }
                break;
            case 5:
                this.waitTimer = 0;
                if (GuardedAccess.getMagicGate() >= 0) {
                    this.think();
                }
                break;
            // Falling: velX becomes fallSpeed + 1 and y advances by fallSpeed; on reaching the
            // ground y, it snaps there, stops and moves to state 5 (think).
            case 6:
                this.waitTimer = 0;
                this.velX = GameHelper.getFallSpeed(this) + 1;
                this.targetY = FieldReaders.getScreenY(this) + GameHelper.getFallSpeed(this);
                if (FieldReaders.getScreenY(this) >= GameStateAccessors.getGroundY(this)) {
                    this.targetY = GameStateAccessors.getGroundY(this);
                    this.velX = 0;
                    this.state = 5;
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

    @Override
    public final void alert() {
    }

    @Override
    final boolean isMovingType() {
        boolean result;
        // True only for kinds 58 to 65, 67 and 68.
        if (FieldAccessors.getKind(this) >= 58 && FieldAccessors.getKind(this) <= 65 || FieldAccessors.getKind(this) == 67 || FieldAccessors.getKind(this) == 68) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * In mode 3 it returns to state 2 at table B's last index (11), faces the first node, eases
     * toward it and refreshes screenX. Mode 4 does the same with table C (last index 16) but does
     * not move. In both modes, when frameIndex is 8, each node is configured with its delay and
     * effect 102 is drawn at its position.
     */
    @Override
    public final void patrol() {
        if (getPathMode(this) == 3) {
            if (getFrameIndex(this) == getLevelTableB(this).length - 1) {
                this.state = 2;
            }

            this.direction = FieldReaders.getScreenX(this) < EventRouter.getTargetX(getPath(this)[0]) ? 1 : -1;
            FieldReaders.setAnimation(this, getLevelTableB(this));
            this.targetX = FieldReaders.getScreenX(this) + (EventRouter.getTargetX(getPath(this)[0]) - FieldReaders.getScreenX(this)) / 4;
            this.targetY = FieldReaders.getScreenY(this) + (Dispatch.getTargetY(getPath(this)[0]) - FieldReaders.getScreenY(this)) / 4;
            this.screenX = FieldReaders.getScreenX(this);
            if (getFrameIndex(this) == 8) {
                for (int i = 0; i < getPath(this).length; ++i) {
                    GuardedAccess.configureView(getPath(this)[i], getPathDelays(this)[i], 0, false, false);
                    GuardedAccess.drawRect(102, EventRouter.getTargetX(getPath(this)[i]), Dispatch.getTargetY(getPath(this)[i]), 1);
                }
            }
        }

        if (getPathMode(this) == 4) {
            if (getFrameIndex(this) == getLevelTableC(this).length - 1) {
                this.state = 2;
            }

            this.direction = FieldReaders.getScreenX(this) < EventRouter.getTargetX(getPath(this)[0]) ? 1 : -1;
            FieldReaders.setAnimation(this, getLevelTableC(this));
            if (getFrameIndex(this) == 8) {
                for (int i = 0; i < getPath(this).length; ++i) {
                    GuardedAccess.configureView(getPath(this)[i], getPathDelays(this)[i], 0, false, false);
                    GuardedAccess.drawRect(102, EventRouter.getTargetX(getPath(this)[i]), Dispatch.getTargetY(getPath(this)[i]), 1);
                }
            }
        }
    }

    /**
     * Walks 2 pixels per call toward the target x, keeps y at the depth z and faces the target;
     * for example 100 toward 105 gives 102. When getFactor of the gap is at most 1, it snaps to
     * the target and returns to state 2.
     */
    @Override
    public final void think() {
        int[] steps = FieldAccessors.computeHash() > 0 ? this.levelTableA : null;
        FieldReaders.setAnimation(this, steps);
        int x = FieldReaders.getScreenX(this);
        this.targetX = (FieldReaders.getScreenX(this) < GameHelper.getTargetX(this) ? 2 : -2) + x;
        this.targetY = GuardedAccess.getDepthZ(this);
        this.direction = FieldReaders.getScreenX(this) < GameHelper.getTargetX(this) ? 1 : -1;
        if (GuardedAccess.getFactor(FieldReaders.getScreenX(this) - GameHelper.getTargetX(this)) <= 1) {
            this.targetX = GameHelper.getTargetX(this);
            this.state = 2;
        }
    }

    /**
     * True only inside the camera's horizontal span, at or below the viewport top, no more than 30
     * pixels past the bottom, and with a nonzero ordinal.
     */
    @Override
    public final boolean isOnScreen() {
        boolean result;
        if (FieldReaders.getScreenX(this) >= FieldAccessors.getCameraX()) {
            if (FieldReaders.getScreenX(this) <= FieldAccessors.getCameraX() + FieldReaders.getViewWidth()) {
                if (FieldReaders.getScreenY(this) >= GameHelper.getViewportTop()) {
                    if (FieldReaders.getScreenY(this) > GameHelper.getViewportTop() + Dispatch.getScreenHeight() + 30) {
                        result = false;
                    } else {
                        switch (GuardedAccess.getOrdinal(this)) {
                        case 0:
                            result = false;
                            break;
                        default:
                            result = true;
                        }
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * False only for ordinal 0.
     */
    @Override
    public final boolean hasSprite() {
        boolean result;
        switch (GuardedAccess.getOrdinal(this)) {
        case 0:
            result = false;
            break;
        default:
            result = true;
        }

        return result;
    }

    /**
     * False only when the actor is not flagged and its health is 0 or less.
     */
    @Override
    public final boolean isAlive() {
        boolean result;
        if (!EventRouter.isFlagged(this) && StaticHelpers.getHealth(this) <= 0) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Drops the item, enters state 1 and pushes the boss 3 pixels per step left, with velY set to
     * the negated direction.
     */
    @Override
    public final void knockBack() {
        this.itemId = 0;
        this.itemId = 0;
        this.state = 1;
        this.velX = -3;
        this.velY = -EventRouter.getDirection(this);
        this.pathTimer = 0;
    }

    @Override
    public final int getX() {
        return FieldReaders.getScreenX(this);
    }

    /**
     * Reports a 40x40 box whose top sits 40 pixels above the screen y, so the box ends at the
     * feet.
     */
    @Override
    public final int getY() {
        return FieldReaders.getScreenY(this) - 40;
    }

    @Override
    public final int getWidth() {
        return 40;
    }

    @Override
    public final int getHeight() {
        return 40;
    }

    @Override
    public final void reset() {
        // Only a boss in ordinal 5 returns to state 2 with its motion cleared.
        if (GuardedAccess.getOrdinal(this) == 5) {
            this.state = 2;
            this.pathTimer = 0;
            this.velY = 0;
            this.velX = 0;
        }
    }

    @Override
    public final boolean isDead() {
        // True for ordinals 0 and 1, false for all others.
        boolean result = true;
        if (GuardedAccess.getOrdinal(this) != 0) {
            result = true;
            if (GuardedAccess.getOrdinal(this) != 1) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public final void resetIdle() {
        if (Accessors.getIdleTime(this) != 0) {
            this.idleTime = 0;
        }
    }

    @Override
    public final void clearPaused() {
    }

    @Override
    public final void clearPending() {
    }

    /**
     * Drops the shared images and table; initStatics must run again before a new boss decodes
     * names or draws.
     */
    public static void clears() {
        icon = null;
        sheet = null;
        lookupTable = null;
    }
}
