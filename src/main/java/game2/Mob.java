/*
 * A scripted mob runs a four-stage animation while direction5 is 0 to 3 and otherwise behaves as a
 * plain Actor2. init sets the destination and the parallel targets and waypoints arrays, and abs
 * launches a marker effect toward a chosen actor. drawUnit advances the frame cursor through the
 * current stage's step table and then draws. updateAi moves the marker and the carried target,
 * sends a trail of effects toward targetX in stage 0, and in stage 3 visits each target in turn
 * before returning to -1.
 */
package game2;

import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import javax.microedition.lcdui.Image;

public final class Mob extends Actor2 {

    /**
     * Each step table lists tile frame numbers, and an entry of stepTables is null when its status
     * check fails. Both tile maps load from paths decoded from frameKeys. A failed load is ignored
     * and leaves that map without a tileset.
     */
    public Mob() {
        stepTableA = (new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5});
        stepTableB = (new int[]{0, 0, 6, 6, 7, 7, 8, 8, 9, 9, 9, 9, 9, 10, 10});
        stepTableC = (new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12});
        stepTableD = (new int[]{13, 13, 14, 14, 15, 15, 16, 16});
        // frame sequences, indexed by direction5
        stepTables = (new int[][]{
                ValueAccessors.gateValue() > 0 ? stepTableA : null,
                CommandRouter.routeState() < 0 ? stepTableB : null,
                Platform.hashKey() >= 0 ? stepTableC : null,
                StaticFieldAccessors.getStatus() > 0 ? stepTableD : null});
        // A value of -1 means no stage is active, so drawUnit and updateAi defer to Actor2.
        direction5 = -1;
        Mob.mapAnimation = null;
        Mob.mapAnimation = new TileMap();
        String s = StaticFieldAccessors.stringOf(StateAccessors.append(StateAccessors.append(FieldAccessor.append((new StringBuffer(GuardedAccess.decode(getKeyData(), 0, 2, 2713))), GuardedAccess.sharedText()), CommandRouter.decodeXorChars(getKeyData(), 2, 15, 1593)), Platform.decode(getKeyData(), 17, 5, 2266)));
        try {
            StaticFieldAccessors.loadMap(getMapAnimation(), s);
            getMapAnimation().tileset = loadImage5(GameAccessors.decode(getKeyData(), 22, 23, 2530));
        } catch (Exception _ex) {
        }
        Mob.menuAnimation = null;
        Mob.menuAnimation = new TileMap();
        String s2 = StaticFieldAccessors.stringOf(StateAccessors.append(StateAccessors.append(FieldAccessor.append((new StringBuffer(GameAccessors.decode(getKeyData(), 45, 2, 912))), GuardedAccess.sharedText()), CommandRouter.decodeXorChars(getKeyData(), 47, 15, 1617)), FieldAccessor.decode(getKeyData(), 62, 5, 2892)));
        try {
            StaticFieldAccessors.loadMap(getMenuAnimation(), s2);
            getMenuAnimation().tileset = loadImage5(StaticFieldAccessors.decode(getKeyData(), 67, 23, 2896));
        } catch (Exception _ex1) {
        }
    }

    private static short[] getKeyData() {
        return GameAccessors.gameState() >= 0 ? frameKeys : null;
    }

    private static Image loadImage5(Object obj) {
        return GuardedAccess.guardState() < 0 ? ResourceLoader.loadImageFromFile((String) obj) : null;
    }

    private static Creature3 getMarker(Mob mob) {
        return GuardedAccess.guardState() < 0 ? ((Mob) (mob)).marker : null;
    }

    private static Actor2[] getTargets(Mob mob) {
        return GameAccessors.gameState() >= 0 ? ((Mob) (mob)).targets : null;
    }

    private static int[] getWaypoints(Mob mob) {
        return Renderer.renderState() <= 0 ? ((Mob) (mob)).waypoints : null;
    }

    private static Actor2 getTarget(Mob mob) {
        return ValueAccessors.gateValue() > 0 ? ((Mob) (mob)).target : null;
    }

    private static TileMap getMapAnimation() {
        return CommandRouter.routeState() > 0 ? null : Mob.mapAnimation;
    }

    private static TileMap getMenuAnimation() {
        return ValueAccessors.gateValue() > 0 ? Mob.menuAnimation : null;
    }

    private static int getNextStep(Mob mob) {
        return FieldAccessor.fieldState() >= 0 ? 0 : ((Mob) (mob)).nextStep;
    }

    private static int getPathIndex(Mob mob) {
        return CommandRouter.routeState() >= 0 ? 0 : ((Mob) (mob)).pathIndex;
    }

    private static int getPhase(Mob mob) {
        return StaticFieldAccessors.getStatus() < 0 ? 0 : mob.phase;
    }

    private static byte getDirection(Mob mob) {
        return FieldAccessor.fieldState() >= 0 ? 0 : ((Mob) (mob)).direction5;
    }

    private static int getX(Mob mob) {
        return Platform.hashKey() <= 0 ? 0 : ((Actor2) (mob)).lookDelta;
    }

    private static int getTargetX(Mob mob) {
        return Platform.hashKey() < 0 ? 0 : ((Mob) (mob)).targetX;
    }

    private static int getTargetY(Mob mob) {
        return ValueAccessors.gateValue() <= 0 ? 0 : ((Mob) (mob)).targetY;
    }

    private static int getPushDistance(Mob mob) {
        return Display2.displayState() > 0 ? 0 : ((Mob) (mob)).pushDistance;
    }

    /**
     * facing3 keeps the facing from before the move so that updateAi can restore it. The new
     * facing is -1 when targetX is at or left of the mob's x, so x 100 with targetX 100 gives -1.
     * waypointList must be at least as long as targetActors, because updateAi indexes both with
     * the same index.
     */
    public final void init(byte byte0, short word0, short word1, Actor2[] targetActors, int waypointList[]) {
        direction5 = byte0;
        targetX = word0;
        targetY = word1;
        facing3 = Renderer.facingOf(this);
        facing = getTargetX(this) <= CommandRouter.actorX(this) ? -1 : 1;
        targets = targetActors;
        waypoints = waypointList;
    }

    /**
     * Spawns effect 105 at the mob's x and y plus 20. The target is the current actor when the id
     * is its own, and is otherwise looked up by id.
     */
    public final void abs(int i) {
        marker = new Creature3(105, CommandRouter.actorX(this), GameAccessors.actorY(this) + 20, 2, 1, -1);
        Renderer.addEffect(getMarker(this));
        target = i != Display2.idOf(Display2.currentActor()) ? GuardedAccess.actorById(i) : Display2.currentActor();
    }

    /**
     * Steps the frame cursor once per drawn frame through ai. Stage 0 sets stunned2 at phase 11
     * and moves to stage 2 at its last phase. Stage 1 moves to stage 3 at its last phase. A switch
     * returns without resetting phase, so the next call wraps it: leaving stage 1 at phase 14,
     * stage 3's 8-entry table gives 15 > 7, so phase becomes 0.
     */
    @Override
    public final void advanceCursor(int ai[]) {
        if (getDirection(this) == 0) {
            if (getPhase(this) == 11) {
                stunned2 = true;
                Renderer.addEffect(new Creature3(19, CommandRouter.actorX(this), GameAccessors.actorY(this) + 20, 2, 1, -1));
            }
            if (getPhase(this) >= ai.length - 1) {
                direction5 = 2;
                return;
            }
        }
        if (getDirection(this) == 1 && getPhase(this) == ai.length - 1) {
            direction5 = 3;
            hitboxHeight = GameAccessors.actorY(this) - 15;
            return;
        }
        // Other phases advance and wrap to 0 past the last index, and nextStep then takes the
        // frame number at that phase.
        phase = getPhase(this) + 1;
        if (getPhase(this) > ai.length - 1) {
            phase = 0;
        }
        nextStep = ai[getPhase(this)];
    }

    @Override
    public final void drawUnit(Graphics2 graphics) {
        if (getDirection(this) == -1) {
            super.drawUnit(graphics);
        } else {
            StateAccessors.prepareDraw(this, graphics);
            FieldAccessor.translate(graphics, 0, StateAccessors.drawOffset());
            // The stage is the table index, so direction5 must be 0 to 3 here.
            int ai[] = (Platform.hashKey() > 0 ? stepTables : null)[getDirection(this)];
            if (GameAccessors.gameState() > 0) {
                // The cursor advances only while gameState is positive; otherwise the same frame
                // is redrawn.
                advanceCursor(ai);
            }
            // Stages 2 and 3 draw from the menu tile map, and stages 0 and 1 from the map tile
            // map. The flip flag is 0 when facing is 1 and 1 otherwise.
            if (getDirection(this) != 0 && getDirection(this) != 1) {
                FieldAccessor.drawFrame(getMenuAnimation(), graphics, getNextStep(this), CommandRouter.actorX(this), GameAccessors.actorY(this) + getX(this), Renderer.facingOf(this) == 1 ? 0 : 1, 2);
            } else {
                FieldAccessor.drawFrame(getMapAnimation(), graphics, getNextStep(this), CommandRouter.actorX(this), GameAccessors.actorY(this) + getX(this), Renderer.facingOf(this) == 1 ? 0 : 1, 2);
            }
            // Undoes the earlier translate so that later drawing on the same graphics is not
            // shifted.
            FieldAccessor.translate(graphics, 0, -StateAccessors.drawOffset());
        }
    }

    @Override
    public final void updateAi() {
        // the marker homes in on this mob, then carries the target along
        if (getTarget(this) != null) {
            // Until its age reaches 30, the marker closes a third of its gap to the target each
            // tick and is mirrored when it lies right of the target: marker x 100 and target x 40
            // give mirrored 1 and x 80. Integer division leaves small gaps, since a gap of 2 moves
            // 2/3 = 0.
            if (GuardedAccess.ageOf(getMarker(this)) >= 30) {
                (getMarker(this)).x = GameAccessors.creatureX(getMarker(this)) + (CommandRouter.actorX(this) - GameAccessors.creatureX(getMarker(this))) / 4;
                (getMarker(this)).y = StateAccessors.creatureY(getMarker(this)) + (GameAccessors.actorY(this) - StateAccessors.creatureY(getMarker(this))) / 4;
                getTarget(this).hitboxWidth = GameAccessors.creatureX(getMarker(this));
                getTarget(this).hitboxHeight = StateAccessors.creatureY(getMarker(this));
                getTarget(this).expanded = true;
            } else {
                (getMarker(this)).mirrored = GameAccessors.creatureX(getMarker(this)) > CommandRouter.actorX(getTarget(this)) ? 1 : 0;
                (getMarker(this)).x = GameAccessors.creatureX(getMarker(this)) + (CommandRouter.actorX(getTarget(this)) - GameAccessors.creatureX(getMarker(this))) / 3;
                (getMarker(this)).y = StateAccessors.creatureY(getMarker(this)) + (GameAccessors.actorY(getTarget(this)) - StateAccessors.creatureY(getMarker(this))) / 3;
            }
        }
        if (getDirection(this) == -1) {
            super.updateAi();
        } else {
            // After the stun in stage 0, each even frame pushes the offset 30 further toward
            // targetX and places effect 103 there. With x 100 and targetX 170 the offsets are 30,
            // 60 and 90, and the push ends at 90 because 190 >= 170.
            if (getDirection(this) == 0 && GameAccessors.gameState() > 0 && stunned2) {
                if (CommandRouter.frameCount() % 2 == 0) {
                    pushDistance = getPushDistance(this) + (getTargetX(this) <= CommandRouter.actorX(this) ? -30 : 30);
                    Creature3 effect = new Creature3(103, CommandRouter.actorX(this) + getPushDistance(this), GameAccessors.actorY(this) + 20, 2, 1, -1);
                    effect.mirrored = getTargetX(this) <= CommandRouter.actorX(this) ? 1 : 0;
                    Renderer.addEffect(effect);
                    if (Renderer.facingOf(this) == 1 && CommandRouter.actorX(this) + getPushDistance(this) >= getTargetX(this)
                            || Renderer.facingOf(this) == -1 && CommandRouter.actorX(this) + getPushDistance(this) <= getTargetX(this)) {
                        // Ends the stage, restores the facing saved in init and moves each target
                        // to the waypoint at the same index.
                        stunned2 = false;
                        direction5 = -1;
                        pushDistance = 0;
                        phase = 0;
                        facing = GuardedAccess.guardState() <= 0 ? facing3 : 0;
                        for (int i = 0; i < getTargets(this).length; i++) {
                            ValueAccessors.moveActor(getTargets(this)[i], getWaypoints(this)[i], 0, false, false);
                        }

                    }
                }
            }
            // Stage 3 walks the hitbox a third of the way toward the current target each tick and
            // adds effect 19 on every fifth frame.
            if (getDirection(this) == 3) {
                targetX = CommandRouter.actorX(getTargets(this)[getPathIndex(this)]);
                targetY = GameAccessors.actorY(getTargets(this)[getPathIndex(this)]);
                hitboxWidth = CommandRouter.actorX(this) + (getTargetX(this) - CommandRouter.actorX(this)) / 3;
                hitboxHeight = GameAccessors.actorY(this) + (getTargetY(this) - GameAccessors.actorY(this)) / 3;
                if (CommandRouter.frameCount() % 5 == 0) {
                    Renderer.addEffect(new Creature3(19, CommandRouter.actorX(this), GameAccessors.actorY(this), 2, 1, -1));
                }
                // Within 20 in both axes, the hitbox snaps to the target, that target moves to its
                // waypoint and pathIndex advances. After the last target the stage ends, and
                // pathIndex returns to 0 for the next run.
                if (ValueAccessors.abs(CommandRouter.actorX(this) - getTargetX(this)) <= 20 && ValueAccessors.abs(GameAccessors.actorY(this) - getTargetY(this)) <= 20) {
                    hitboxWidth = getTargetX(this);
                    hitboxHeight = getTargetY(this);
                    ValueAccessors.moveActor(getTargets(this)[getPathIndex(this)], getWaypoints(this)[getPathIndex(this)], 0, false, false);
                    pathIndex = getPathIndex(this) + 1;
                    if (getPathIndex(this) == getTargets(this).length) {
                        direction5 = -1;
                        pathIndex = 0;
                    }
                }
            }
        }
    }

    /**
     * Releases the shared tile maps and key data, so a Mob built afterwards reads null key data in
     * its constructor.
     */
    public static void clears() {
        Mob.mapAnimation = null;
        Mob.menuAnimation = null;
        Mob.frameKeys = null;
    }

    private static TileMap mapAnimation;
    private static TileMap menuAnimation;
    /**
     * Effect created by abs; updateAi moves it only while target is set.
     */
    private Creature3 marker;
    private static short frameKeys[];
    /**
     * Index into the current step table.
     */
    private int phase = 0;
    /**
     * Set at phase 11 of stage 0 and cleared once the push reaches targetX.
     */
    private boolean stunned2;
    private int facing3;
    private int targetX;
    private int targetY;
    /**
     * Offset from the mob's x where the next push effect is placed.
     */
    private int pushDistance;
    private Actor2 target;
    private Actor2 targets[];
    private int waypoints[];
    private int stepTableA[];
    private int stepTableB[];
    private int stepTableC[];
    private int stepTableD[];
    private int stepTables[][];
    private int nextStep;
    /**
     * Index of the next target visited in stage 3.
     */
    private int pathIndex;
    private byte direction5;

    static {
        Static.regClass(103);
        cinitclone();
    }

    /**
     * The static initializer runs this before any constructor, so the constructor's decodes find
     * frameKeys filled.
     */
    public static void cinitclone() {
        Mob.frameKeys = (new short[]{2742, 2785, 1558, 1628, 1631, 1631, 1628, 1626, 1613, 1629, 1624, 1613, 1624, 1558, 1544, 1545, 1547, 2293, 2238, 2235, 2222, 2235, 2509, 2439, 2436, 2436, 2439, 2433, 2454, 2438, 2435, 2454, 2435, 2509, 2515, 2514, 2512, 2509, 2443, 2447, 2437, 2508, 2450, 2444, 2437, 959, 1000, 1662, 1588, 1591, 1591, 1588, 1586, 1573, 1589, 1584, 1573, 1584, 1662, 1632, 1633, 1634, 2915, 2856, 2861, 2872, 2861, 2943, 2869, 2870, 2870, 2869, 2867, 2852, 2868, 2865, 2852, 2865, 2943, 2913, 2912, 2915, 2943, 2873, 2877, 2871, 2942, 2848, 2878, 2871});
        StaticFieldAccessors.loadTable(40);
        if (Platform.hashKey() >= 0) {
        }
    }
}
