/*
 * Drives one creature. The constructor loads a shared animation from paths decoded out of
 * frameId3, update() settles a ground anchor and acts on the state code, and draw() renders
 * shadow, animation frame and health bar. Movement writes targetX/targetY a quarter of the way
 * toward a goal. moveTo and followActor pick a standing point, while setPath arms an action that
 * updatePathing plays through a frame table, hitting targets or firing projectiles at a fixed
 * index. The animation and shadow image are static and shared by all instances.
 */
package game2;

import game.main.Assets;
import game.main.Board;
import game.main.Renderer;
import game.main.Units;
import game.main.View;
import javax.microedition.lcdui.Image;

public final class Creature2 extends Actor {

    private int startY2;
    private int startX2;
    private static Image shadowImage;
    private static short[] frameId3;
    private static Animation motionChoreographer;
    private boolean fired;
    /**
     * Set when the tile under the anchor reads 0; the settle loop steps the anchor down only while
     * this is true.
     */
    private boolean blocked4;
    /**
     * Counts settle steps within one update; it is reset to 0 each tick and capped at 10, so the
     * anchor moves at most 240 down per tick.
     */
    private int retries;
    private boolean shadowOn = true;
    private int count;
    /**
     * Targets of the current scripted action, read by index together with pathDelays, so
     * pathDelays must be at least as long as path.
     */
    private Target[] path;
    private int[] pathDelays;
    /**
     * Chooses the updatePathing branch: 0 walks and hits, 1 fires projectiles, 2 plays hitFrames
     * and hits; any other value does nothing.
     */
    private byte obType;
    /**
     * Cursor into the active frame table, stepped and wrapped by advanceFrameSequence;
     * updatePathing compares it with fixed indices to end the action or trigger its effect.
     */
    private int pathIndex;
    private int delay;
    public int baseY;
    public int posY;
    /**
     * Each entry is an animation frame, and repeating a value holds that frame, so idle shows
     * frame 0 for six steps, then frame 1 for six.
     */
    private int[] idleFrames2 = new int[] { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 };
    private int[] walkFrames3 = new int[] { 0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9 };
    private int[] attackFrames3 = new int[] { 0, 0, 0, 10, 10, 10, 11, 11, 11, 12, 12, 12 };
    /**
     * hitFrames has 21 entries, so its last index is 20 and it triggers at 12; the other tables
     * have 12 entries, last index 11, trigger at 8.
     */
    private int[] hitFrames = new int[] { 4, 4, 4, 5, 5, 5, 6, 6, 6, 6, 6, 6, 3, 3, 3, 2, 2, 2, 1, 1, 1 };
    private int[] fallFrames = new int[] { 6, 6, 6, 3, 3, 3, 2, 2, 2, 1, 1, 1 };

    static {
        Static.regClass(18);
        cinitclone();
    }

    public static void cinitclone() {
        frameId3 = new short[] { 2588, 2635, 322, 264, 267, 267, 264, 270, 281, 265, 268, 281, 268, 322, 348, 349, 340, 661, 734, 731, 718, 731, 1852, 1910, 1909, 1909, 1910, 1904, 1895, 1911, 1906, 1895, 1906, 1852, 1826, 1827, 1834, 1852, 1914, 1918, 1908, 1853, 1891, 1917, 1908, 3080, 3146, 3142, 3150, 3145, 3182, 3146, 3142, 3136, 3138, 3080, 3156, 3151, 3142, 3139, 3144, 3152, 3173, 3150, 3136, 3081, 3159, 3145, 3136, 1091, 1025, 1037, 1029, 1026, 1061, 1025, 1037, 1035, 1033, 1091, 1025, 1045, 1080, 1033, 1044, 1048, 1049, 1054, 1033, 1118, 1032, 1025, 1027, 1038, 1060, 1084, 1090, 1052, 1026, 1035 };
        Renderer.touch(76);
        if (Viewport.guard() > 0) {
            shadowImage = loadImage(Scene.decode(getFrameId3(), 45, 24, 3111));
            loadImage(Units.decode(getFrameId3(), 69, 31, 1132));
        }
    }

    /**
     * The short y is widened and offset by 20 for both targetX and posY, e.g. y 100 gives 120;
     * targetY, baseY and groundY all take targetY.
     */
    public Creature2(int x, short y, short targetY, int bonusPoints, int variant) {
        // Built but never stored.
        int[] spareFrames = new int[] { 0, 0, 1, 1, 4, 4, 6, 6, 8, 8, 25, 25, 26, 26, 28, 28, 30, 30, 32, 32, 2, 2, 1, 1 };
        this.x = x;
        targetX = posY = y + 20;
        this.targetY = targetY;
        baseY = targetY;
        groundY = targetY;
        this.bonusPoints = bonusPoints;
        this.variant = variant;
        maxOctagonLen = 72;
        // motionChoreographer is static, so this replaces the animation that every Creature2
        // draws.
        motionChoreographer = null;
        motionChoreographer = new Animation();
        String animationPath = Renderer.toText(View.append(View.append(Board.append(new StringBuffer(Shared.decode(getFrameId3(), 0, 2, 2611)), Engine.getBasePath()), Viewport.decode(getFrameId3(), 2, 15, 365)), Assets.decode(getFrameId3(), 17, 5, 698)));
        try {
            Renderer.loadAnimation(getMotionChoreographer(), animationPath);
            Animation animation = getMotionChoreographer();
            String imagePath = Board.decode(getFrameId3(), 22, 23, 1811);
            animation.image = Shared.guard() <= 0 ? ImageLoader.load(imagePath) : null;
        } catch (Exception e) {
            View.logError(Units.getErrorTag(), Renderer.getKind(this));
        }
        offsetX = Shared.getOffsetX(getMotionChoreographer());
        offsetY = View.getOffsetY(getMotionChoreographer());
        state = 2;
    }

    // Static accessors; each read is gated on a global check.
    private static short[] getFrameId3() {
        return Stats.guard() < 0 ? frameId3 : null;
    }

    private static int[] getPathDelays(Creature2 obj) {
        return Renderer.guard() > 0 ? obj.pathDelays : null;
    }

    private static Target[] getPath(Creature2 obj) {
        return Stats.guard() <= 0 ? obj.path : null;
    }

    private static int getCount(Creature2 obj) {
        return Board.guard() < 0 ? obj.count : 0;
    }

    private static int[] getWalkFrames3(Creature2 obj) {
        return Scene.guard() <= 0 ? obj.walkFrames3 : null;
    }

    private static int getStartY2(Creature2 obj) {
        return Shared.guard() < 0 ? obj.startY2 : 0;
    }

    private static Animation getMotionChoreographer() {
        return Renderer.guard() >= 0 ? motionChoreographer : null;
    }

    private static int getRetries(Creature2 obj) {
        return Shared.guard() < 0 ? obj.retries : 0;
    }

    private static int[] getHitFrames(Creature2 obj) {
        return Scene.guard() < 0 ? obj.hitFrames : null;
    }

    private static int[] getAttackFrames3(Creature2 obj) {
        return Assets.guard() >= 0 ? obj.attackFrames3 : null;
    }

    private static byte getObType(Creature2 obj) {
        return Engine.guard() <= 0 ? obj.obType : 0;
    }

    private static Image loadImage(Object path) {
        return Board.guard() <= 0 ? ImageLoader.create((String) path) : null;
    }

    private static int getPathIndex(Creature2 obj) {
        return Stats.guard() <= 0 ? obj.pathIndex : 0;
    }

    private static int[] getIdleFrames2(Creature2 obj) {
        return Assets.guard() >= 0 ? obj.idleFrames2 : null;
    }

    private static int getStartX2(Creature2 obj) {
        return Viewport.guard() >= 0 ? obj.startX2 : 0;
    }

    /**
     * Sets state 3 and stops motion. When the cell lies within twice the reach on both axes,
     * targetX becomes one reach short of it on this side. For example, with x 100, cell 150 and
     * reach 30, 50 < 60, so targetX is 120 and moveMode is 0. Otherwise moveMode is 1.
     */
    @Override
    public final void moveTo(Target cell) {
        targetCell = cell;
        velocityY = 0;
        velocityX = 0;
        state = 3;
        pathIndex = 0;
        facing = Shared.getX(cell) > Board.getX(this) ? 1: -1;
        int cellX = Shared.getX(cell);
        int cellY = Viewport.getY(cell);
        if (Units.abs(cellX - Board.getX(this)) < Stats.getReachX(this) << 1 && Units.abs(cellY - Board.getY(this)) < View.getReachY(this) << 1) {
            targetX = Board.getX(this) < cellX ? cellX - Stats.getReachX(this): cellX + Stats.getReachX(this);
            moveMode = 0;
        } else {
            moveMode = 1;
        }
    }

    /**
     * Same rule as moveTo, but measured against another actor, with targetCell cleared.
     */
    @Override
    public final void followActor(Actor target) {
        targetCell = null;
        velocityY = 0;
        velocityX = 0;
        state = 3;
        pathIndex = 0;
        facing = Board.getX(target) > Board.getX(this) ? 1: -1;
        int actorX = Board.getX(target);
        int actorY = Board.getY(target);
        if (Units.abs(actorX - Board.getX(this)) < Stats.getReachX(this) << 1 && Units.abs(actorY - Board.getY(this)) < View.getReachY(this) << 1) {
            targetX = Board.getX(this) < actorX ? actorX - Stats.getReachX(this): actorX + Stats.getReachX(this);
            moveMode = 0;
        } else {
            moveMode = 1;
        }
    }

    @Override
    public final void draw(GraphicsContext g) {
        // Nothing is drawn, not even the health bar, while the shared animation is null.
        if (getMotionChoreographer() != null) {
            boolean showShadow = Viewport.guard() > 0 ? shadowOn : false;
            if (showShadow && Units.getState(this) != 0) {
                Image image = Assets.guard() > 0 ? shadowImage : null;
                int shadowX = getStartX2(this);
                int shadowY = View.getGroundY(this);
                if (Board.guard() <= 0) {
                    g.drawImage(image, shadowX, shadowY, 3);
                }
                // The clip spans the camera view, widened by the shake offset above and below so
                // the shifted animation is not cut off.
                View.setClip(g, Renderer.getCameraX(), Scene.getCameraY() - View.getShakeOffset(), Board.getViewWidth(), Viewport.getViewHeight() + (View.getShakeOffset() << 1));
            }
            // Shifting by the shake offset before drawing and back after keeps the shake on the
            // animation only, not on the health bar.
            Board.translate(g, 0, View.getShakeOffset());
            Board.drawAnimation(getMotionChoreographer(), g, Renderer.guard() >= 0 ? delay : 0, Board.getX(this), Board.getY(this), Shared.getFacing(this) == 1? 0: 1, 2);
            Board.translate(g, 0, -View.getShakeOffset());
            int hpFraction;
            // Scales health to a 50-pixel bar in long arithmetic so the product cannot overflow,
            // e.g. 30 of 60 gives 25; a result of 0 hides the bar.
            if ((hpFraction = (int)(Units.getHealth(this) * 50L / Shared.getMaxHealth(this))) != 0) {
                Renderer.setColor(g, 0);
                // The outer box is 54 by 8, centred on x and 112 above y; the 4-high fill sits 2
                // inside it.
                Board.fillRect(g, Board.getX(this) - 27, Board.getY(this) - 112, 54, 8);
                Renderer.setColor(g, 16711680);
                Board.fillRect(g, Board.getX(this) - 25, Board.getY(this) - 110, hpFraction, 4);
            }
            if (Shared.guard() <= 0) {
                boolean firing = fired;
            }
            if (0 != 0) {
                count = getCount(this) + 1;
                Scene.addEffect(new Effect(getObType(this) == 2? 19: 22, Board.getX(this) + getCount(this) * 50, Board.getY(this) + 25, 2, 1, -1));
                Scene.addEffect(new Effect(getObType(this) == 2? 19: 22, Board.getX(this) - getCount(this) * 50, Board.getY(this) + 25, 2, 1, -1));
                if (getCount(this) == 50) {
                    count = 0;
                    fired = false;
                    return;
                }
            }
        }
    }

    /**
     * Records the sound id and raises soundQueued; clearInterrupted lowers the flag again and
     * leaves soundId as it is.
     */
    @Override
    public final void setSoundId(short sound) {
        soundQueued = true;
        soundId = sound;
    }

    /**
     * Steps pathIndex, wraps it past the end, then reads delay at the new index, e.g. with 12
     * entries index 11 becomes 0. frames must not be empty.
     */
    @Override
    public final void advanceFrameSequence(int[] frames) {
        pathIndex = getPathIndex(this) + 1;
        if (getPathIndex(this) > frames.length - 1) {
            pathIndex = 0;
        }
        delay = frames[getPathIndex(this)];
    }

    /**
     * Arms a scripted action for state 3, starting at the beginning of its frame table; path needs
     * at least one target because updatePathing reads path[0].
     */
    public final void setPath(Target[] pathCells, int[] pathDelays, byte mode) {
        state = 3;
        path = pathCells;
        this.pathDelays = pathDelays;
        obType = mode;
        pathIndex = 0;
    }

    @Override
    public final void clearInterrupted() {
        soundQueued = false;
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void update() {
        // Nothing runs unless Assets.guard() is positive and hasValidTarget holds.
        boolean active = Assets.guard() > 0 ? hasValidTarget() : false;
        if (active) {
            byte octagonLen = Viewport.getTileSize();
            startX2 = Board.getX(this);
            retries = 0;
            // Move the shadow anchor down until it rests on walkable ground.
            settle: {
                if (getStartY2(this) > 0 && !Engine.isWalkable(getStartX2(this), getStartY2(this), 2)) {
                    // A tile of 0 marks the anchor as blocked; any other tile pulls the anchor
                    // back to the actor's position and clears the flag.
                    if (Board.getTile(getStartX2(this) / octagonLen, getStartY2(this) / octagonLen) == 0) {
                        blocked4 = true;
                    } else if (Board.getTile(getStartX2(this) / octagonLen, getStartY2(this) / octagonLen) != 0 && !Engine.isWalkable(getStartX2(this), getStartY2(this), 2)) {
                        startX2 = Board.getX(this);
                        startY2 = Board.getY(this);
                        blocked4 = false;
                    }
                    // Steps down 24 at a time until walkable; leaving early, when the flag clears
                    // or after 10 steps, also skips the snap below.
                    do {
                        boolean blocked = Units.guard() >= 0 ? blocked4 : false;
                        if (!blocked || getRetries(this) >= 10) {
                            break settle;
                        }
                        retries = getRetries(this) + 1;
                        startY2 = getStartY2(this) + 24;
                    } while (!Engine.isWalkable(getStartX2(this), getStartY2(this), 2));
                    // Rounds down to a multiple of 24, e.g. 130 becomes 120.
                    if (getStartY2(this) % 24 != 0) {
                        startY2 = getStartY2(this) - getStartY2(this) % 24;
                    }
                }
            }
            switch (Units.getState(this)) {
                case 0:
                case 1:
                    Engine.playFrames(this, getIdleFrames2(this));
                    // Every fifth tick an effect spawns within 25 of x and between 30 and 10 above
                    // y.
                    if (Shared.getTick() % 5 == 0) {
                        Units.spawnEffect(167, Engine.randomBetween(Board.getX(this) - 25, Board.getX(this) + 25), Engine.randomBetween(Board.getY(this) - 50 + 20, Board.getY(this) - 50 + 40), 1);
                    }
                    if (Board.getX(this) == Viewport.getTargetX(this) && Board.getY(this) == Board.getTargetY(this)) {
                        break;
                    }
                    // Writes a point a quarter of the remaining gap away, e.g. x 100 with target
                    // 140 gives 110; integer division truncates, so a gap under 4 gives no step.
                    targetX = Board.getX(this) + (Viewport.getTargetX(this) - Board.getX(this)) / 4;
                    targetY = Board.getY(this) + (Board.getTargetY(this) - Board.getY(this)) / 4;
                    return;

                case 2:
                    Engine.playFrames(this, getIdleFrames2(this));
                    if (Board.getX(this) == Viewport.getTargetX(this) && Board.getY(this) == Board.getTargetY(this)) {
                        break;
                    }
                    targetX = Board.getX(this) + (Viewport.getTargetX(this) - Board.getX(this)) / 4;
                    targetY = Board.getY(this) + (Board.getTargetY(this) - Board.getY(this)) / 4;
                    return;

                case 3:
                    if (Board.guard() < 0) {
                        updatePathing();
                    }
                    break;

                case 4:
                    actionTimer = 0;
                    return;

                case 5:
                    actionTimer = 0;
                    return;

                case 6:
                    actionTimer = 0;
                    // Falls with gravity, velocity growing by 1 each tick and added to y. On
                    // reaching groundY it lands there, stops and moves to state 5, which layout()
                    // turns into 2.
                    velocityY = Scene.getVelocityY(this) + 1;
                    targetY = Board.getY(this) + Scene.getVelocityY(this);
                    if (Board.getY(this) >= View.getGroundY(this)) {
                        targetY = View.getGroundY(this);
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

    @Override
    public final void updateAI() {
    }

    @Override
    final boolean isRangedUnit() {
        // True for kinds 58 to 65 inclusive and for 67 and 68, so 66 is not ranged.
        return Renderer.getKind(this) >= 58 && Renderer.getKind(this) <= 65 || Renderer.getKind(this) == 67 || Renderer.getKind(this) == 68;
    }

    /**
     * Each branch plays its table and ends the action with state 2 at the last index. At a fixed
     * index it applies its effect to every target, paired with that target's pathDelays value.
     */
    @Override
    public final void updatePathing() {
        if (getObType(this) == 0) {
            if (getPathIndex(this) == getWalkFrames3(this).length - 1) {
                state = 2;
            }
            facing = Board.getX(this) < Shared.getX(getPath(this)[0]) ? 1: -1;
            Engine.playFrames(this, getWalkFrames3(this));
            targetX = Board.getX(this) + (Shared.getX(getPath(this)[0]) - Board.getX(this)) / 4;
            targetY = Board.getY(this) + (Viewport.getY(getPath(this)[0]) - Board.getY(this)) / 4;
            posY = Board.getX(this);
            if (getPathIndex(this) == 8) {
                for (int i = 0; i < getPath(this).length; i++) {
                    Units.hit(getPath(this)[i], getPathDelays(this)[i], 0, false, false);
                    Units.spawnEffect(102, Shared.getX(getPath(this)[i]), Viewport.getY(getPath(this)[i]), 1);
                }
            }
        }
        if (getObType(this) == 1) {
            if (getPathIndex(this) == getAttackFrames3(this).length - 1) {
                state = 2;
            }
            facing = Board.getX(this) < Shared.getX(getPath(this)[0]) ? 1: -1;
            Engine.playFrames(this, getAttackFrames3(this));
            if (getPathIndex(this) == 8) {
                for (int i = 0; i < getPath(this).length; i++) {
                    // Projectiles start 45 ahead of x in the facing direction and 25 above y.
                    Engine.fireProjectile(Board.getX(this) + (Shared.getFacing(this) == 1 ? 45 : -45), Board.getY(this) - 25, true, getPathDelays(this)[i], 0, getPath(this)[i], 24);
                }
            }
        }
        if (getObType(this) == 2) {
            if (getPathIndex(this) == getHitFrames(this).length - 1) {
                state = 2;
            }
            facing = Board.getX(this) < Shared.getX(getPath(this)[0]) ? 1: -1;
            Engine.playFrames(this, getHitFrames(this));
            // Mode 2 eases only x toward the first target and pins baseY to the current y.
            targetX = Board.getX(this) + (Shared.getX(getPath(this)[0]) - Board.getX(this)) / 4;
            posY = Board.getX(this);
            baseY = Board.getY(this);
            if (getPathIndex(this) == 12) {
                for (int i = 0; i < getPath(this).length; i++) {
                    Units.hit(getPath(this)[i], getPathDelays(this)[i], 0, false, false);
                    Units.spawnEffect(102, Shared.getX(getPath(this)[i]), Viewport.getY(getPath(this)[i]), 1);
                }
            }
        }
    }

    @Override
    public final void emitEffects() {
    }

    @Override
    public final boolean isInPlayArea() {
        // False when x is outside the camera's width, or y is above the camera or more than 30
        // below its bottom edge; inside that area it is true unless state is 0.
        return Board.getX(this) < Renderer.getCameraX() || Board.getX(this) > Renderer.getCameraX() + Board.getViewWidth() || Board.getY(this) < Scene.getCameraY() || Board.getY(this) > Scene.getCameraY() + Viewport.getViewHeight() + 30? false: Units.getState(this) != 0;
    }

    @Override
    public final boolean hasValidTarget() {
        return Units.getState(this) != 0;
    }

    @Override
    public final boolean isDead() {
        return Shared.isKilled(this) || Stats.getDeathTimer(this) > 0? true: false;
    }

    /**
     * Launches upward at velocity -3 and sideways against the facing, in state 1, dropping any
     * bonus points.
     */
    @Override
    public final void knockBack() {
        bonusPoints = 0;
        bonusPoints = 0;
        state = 1;
        velocityY = -3;
        velocityX = -Shared.getFacing(this);
        moveMode = 0;
    }

    @Override
    public final int getBoundsX() {
        return Board.getX(this);
    }

    /**
     * The box runs from 50 above y down to y, and 40 to the right of x.
     */
    @Override
    public final int getBoundsY() {
        return Board.getY(this) - 50;
    }

    @Override
    public final int getBoundsWidth() {
        return 40;
    }

    @Override
    public final int getBoundsHeight() {
        return 50;
    }

    /**
     * Turns the landing state 5 set by update() back into resting state 2, with motion cleared.
     */
    @Override
    public final void layout() {
        if (Units.getState(this) == 5) {
            state = 2;
            moveMode = 0;
            velocityX = 0;
            velocityY = 0;
        }
    }

    @Override
    public final boolean isIdleState() {
        return Units.getState(this) == 0 || Units.getState(this) == 1;
    }

    @Override
    public final void resetCooldown() {
        if (Engine.getCooldown(this) != 0) {
            cooldown = 0;
        }
    }

    @Override
    public final void suspend() {
    }

    @Override
    public final void resume() {
    }

    /**
     * Releases the shared image, animation and table; cinitclone must run again before another
     * instance can decode its paths.
     */
    public static void clears() {
        shadowImage = null;
        motionChoreographer = null;
        frameId3 = null;
    }

}
