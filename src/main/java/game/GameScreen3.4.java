package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Per-unit AI step. The static fields hold state shared by every instance, so two screens running
 * at once would see each other's values; aiState, targetIndex, buffTimer and turnCount belong to
 * the instance.
 */
public final class GameScreen3 extends GameScreen2 implements Listener2 {

    public static Atlas activeMenu;
    public static Atlas activeUnit;
    public static boolean enabled;
    public static Unit2 selectedUnit;
    public static int[] cooldowns;
    public static boolean engagedEnemy;
    public static boolean finished;
    private static Image[] images;
    private static int counter;
    private static Vector queue;
    private static int nextStep;
    private static int frameCount;
    private static int tick;
    private static int delay;
    public int aiState;
    private int targetIndex;
    private int buffTimer = 0;
    private int turnCount;

    /**
     * Picks the current unit's next move for this tick. Every branch leaves its choice in a local
     * proceed flag: 0 means a move target was stored in carried, something was queued, or the unit
     * has to wait; 1 means it may start a real action. A return skips the action start altogether.
     * When forceAction is true the neighbour banners are skipped, so the unit always gets to the
     * targeting logic.
     */
    private void chooseAction(boolean forceAction) {
        int side = -1;
        // Leaves AI mode when the tracked target is at least 48 rows below the unit and the unit's
        // own cell has bit 2 set. For example, a unit at row 100 with its target at row 148 or
        // lower meets the row test. All movement and carried state is cleared so nothing stale is
        // followed on the next tick.
        if (Dispatch.findTarget(StaticHelpers.getCurrentUnit()) != null
                && Dispatch.getRow(Dispatch.findTarget(StaticHelpers.getCurrentUnit())) >= Dispatch.getRow(StaticHelpers.getCurrentUnit()) + 48
                && Accessors.checkBits(EventRouter.getX(StaticHelpers.getCurrentUnit()), Dispatch.getRow(StaticHelpers.getCurrentUnit()), 2)) {
            aiState = 0;
            StaticHelpers.getCurrentUnit().carried = null;
            Unit2.active = false;
            StaticHelpers.getCurrentUnit().dead = false;
        } else {
            // Set before any early return, so the next step advances even when a banner ends this
            // tick.
            nextStep = currentStep() + 1;
            Neighbor a4 = Dispatch.leftOf(StaticHelpers.getCurrentUnit());
            Neighbor a3 = Dispatch.rightOf(StaticHelpers.getCurrentUnit());
            // A left neighbour takes priority only when there is no enemy or the enemy is at 0
            // health. A living enemy always wins over showing a neighbour banner.
            if (!forceAction && a4 != null && (FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) == null
                    || FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) != null
                    && FieldAccessors.getHealth(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) == 0)) {
                GameHelper.showBanner(Dispatch.neighborOf(FieldAccessors.getNeighborId(a4)));
                return;
            }
            // Same rule for the right neighbour. It is only checked when the left one did not
            // already return.
            if (!forceAction && a3 != null && (FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) == null
                    || FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) != null
                    && FieldAccessors.getHealth(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) == 0)) {
                GameHelper.showBanner(Dispatch.neighborOf(FieldAccessors.getNeighborId(a3)));
                return;
            }
            // Mode 51 with an ally present, and attack type 14, both skip all decision logic. The
            // final stun check still runs in every other case.
            if ((EventRouter.getMode() != 51 || FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()) == null)
                    && GameHelper.getAttackType(StaticHelpers.getCurrentUnit()) != 14) {
                Unit2 unit2 = StaticHelpers.getCurrentUnit();
                // Velocity is zeroed before deciding, so a unit that ends up waiting (proceed 0)
                // stands still rather than drifting.
                StaticHelpers.getCurrentUnit().velY = 0;
                unit2.velX = 0;
                // A waiting unit that can act only finishes its turn, and only once isDone
                // confirms it. It never picks a new target on this path.
                if (FieldAccessors.isWaiting(StaticHelpers.getCurrentUnit()) && GameHelper.canAct(StaticHelpers.getCurrentUnit())) {
                    if (isDone(this)) {
                        StaticHelpers.getCurrentUnit();
                        StaticHelpers.getCurrentUnit();
                        GameHelper.playTurnEnd();
                    }
                } else {
                    int proceed;
                    // Labelled block, so the buff-level checks further down can bail out with
                    // proceed = 0 through break decide instead of nesting further.
                    decide: {
                        // Any blocked target, enemy or ally, an occupied area, or a suspended or
                        // locked state makes the unit wait this tick.
                        if (isBlocked(this, Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                            proceed = 0;
                        } else if (isBlocked(this, FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                            proceed = 0;
                        } else if (isBlocked(this, FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) {
                            proceed = 0;
                        } else if (Dispatch.isOccupied(EventRouter.getArea())) {
                            proceed = 0;
                        } else if (!FieldReaders.isSuspended()) {
                            StaticHelpers.getCurrentUnit();
                            if (!FieldAccessors.isLocked()) {
                                // Cursor owner with divisor 6 plus an active target: pending work
                                // is flushed and the unit waits. This test is done before the
                                // category-2 test, which leaves out divisor 6 on its own.
                                if (GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()) != null
                                        && GuardedAccess.getDivisor(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) == 6
                                        && GameHelper.getActiveTarget(StaticHelpers.getCurrentUnit()) != null) {
                                    FieldAccessors.flushPending();
                                    proceed = 0;
                                } else if (GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()) != null
                                        && FieldAccessors.getCategory(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) == 2
                                        && FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()) == null
                                        && GuardedAccess.getDivisor(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) != 6) {
                                    if (!isDone(this)) {
                                        proceed = 0;
                                    } else {
                                        proceed = 1;
                                    }
                                } else if (FieldReaders.getEscort(StaticHelpers.getCurrentUnit()) == null
                                        && (FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) != null
                                        || FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()) != null
                                        || Dispatch.findTarget(StaticHelpers.getCurrentUnit()) != null
                                        || GameHelper.getActiveTarget(StaticHelpers.getCurrentUnit()) != null)) {
                                    if (FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) != null) {
                                        // An armored enemy with ordinal 4 clears the sprite and
                                        // carried point before the approach goes on.
                                        if (FieldAccessors.isArmored(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))
                                                && GuardedAccess.getOrdinal(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) == 4) {
                                            StaticHelpers.getCurrentUnit().sprite = null;
                                            StaticHelpers.getCurrentUnit().carried = null;
                                        }
                                        engagedEnemy = true;
                                        if (!Dispatch.isOpen(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                                            proceed = 0;
                                        } else if (FieldAccessors.getAttacker(this) != null) {
                                            proceed = 0;
                                        } else if (GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()) == null) {
                                            proceed = 0;
                                        } else if (FieldAccessors.isWaiting(StaticHelpers.getCurrentUnit())) {
                                            proceed = 0;
                                        } else if (GuardedAccess.getOrdinal(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) == 1
                                                || GuardedAccess.getOrdinal(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) == 0
                                                || FieldAccessors.getCategory(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) == 4) {
                                            proceed = 0;
                                        } else if (!isDone(this)) {
                                            proceed = 0;
                                        } else {
                                            // Face the enemy first. Facing is set again below only
                                            // where the unit is snapped into place.
                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) < GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                                                StaticHelpers.getCurrentUnit().facing = 1;
                                            } else {
                                                StaticHelpers.getCurrentUnit().facing = -1;
                                            }
                                            int dx = GuardedAccess.getAbsolute(EventRouter.getX(StaticHelpers.getCurrentUnit())
                                                    - GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())));
                                            int dy = GuardedAccess.getAbsolute(Dispatch.getRow(StaticHelpers.getCurrentUnit())
                                                    - Accessors.getUnitY(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())));
                                            StaticHelpers.getCurrentUnit().velX = 0;
                                            // Outside the cursor's horizontal range (count) or
                                            // vertical range (code byte): walk toward a point in
                                            // range and wait.
                                            if (dx > EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))
                                                    || dy > GuardedAccess.getCodeByte(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) {
                                                boolean hasRangedAttack = FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) instanceof Monster3
                                                        || FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) instanceof Enemy2;
                                                int attackRange = EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()));
                                                // Monster3 and Enemy2 are kept 50 pixels inside the
                                                // range, others 20. For example, with range 120 and
                                                // a ranged enemy, moveX is 70 to the side the unit
                                                // is already on.
                                                int t1 = hasRangedAttack ? 50 : 20;
                                                if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                                                    // side stays -1 when the unit is left of the enemy,
                                                    // so the goal lies on the unit's own side of the
                                                    // enemy.
                                                    side = 1;
                                                }
                                                int moveX = (attackRange - t1) * side;
                                                // When only dy is out of range, the goal is the
                                                // enemy's own x, so the move becomes purely
                                                // vertical.
                                                if (dx <= EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) {
                                                    moveX = 0;
                                                }
                                                StaticHelpers.getCurrentUnit().carried = new Point3(moveX + GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())),
                                                        Accessors.getUnitY(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())));
                                                // Button with code 8002 is the move order that goes
                                                // with the carried point. It is set each time a move
                                                // goal is stored.
                                                StaticHelpers.getCurrentUnit().currentItem = new Button(null, null, 8002, null);
                                                GameHelper.refreshCamera();
                                                GameHelper.refreshDisplay();
                                                proceed = 0;
                                            } else if (GuardedAccess.getDivisor(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) != 20) {
                                                // Vertically far off (dy greater than dx and over
                                                // 30) from an enemy with move type 4: step to the
                                                // enemy's row while staying at the unit's own offset
                                                // x.
                                                if (dy > dx && GuardedAccess.magnitude(Dispatch.getRow(StaticHelpers.getCurrentUnit())
                                                        - Accessors.getUnitY(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) > 30
                                                        && FieldAccessors.getMoveType(EventRouter.getStringArray(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) == 4) {
                                                    StaticHelpers.getCurrentUnit().carried = new Point3(EventRouter.getX(StaticHelpers.getCurrentUnit()) + GameHelper.getOffsetX(StaticHelpers.getCurrentUnit()),
                                                            Accessors.getUnitY(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())));
                                                    StaticHelpers.getCurrentUnit().currentItem = new Button(null, null, 8002, null);
                                                    GameHelper.refreshCamera();
                                                    GameHelper.refreshDisplay();
                                                    proceed = 0;
                                                } else {
                                                    boolean isEnemy = FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) instanceof Monster3
                                                            || FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()) instanceof Enemy2;
                                                    int t1;
                                                    // Ranges over 100 use a 60-pixel standoff, others
                                                    // 20. The second t1 = 60 leaves the value as it was;
                                                    // the setRange call is what the dx < 20 case adds.
                                                    if (EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit())) > 100) {
                                                        t1 = 60;
                                                        if (dx < 20) {
                                                            EventRouter.setRange(StaticHelpers.getCurrentUnit(), EventRouter.getX(StaticHelpers.getCurrentUnit()),
                                                                    Dispatch.getRow(StaticHelpers.getCurrentUnit()));
                                                            t1 = 60;
                                                        }
                                                    } else {
                                                        t1 = 20;
                                                    }
                                                    boolean z2;
                                                    // Bit 2 at 3 rows below the feet is taken as ground.
                                                    // z2 is true when the unit stands on it but the
                                                    // standoff point beside the enemy does not, and then
                                                    // the unit neither steps nor snaps.
                                                    if ((Dispatch.tileFlags(EventRouter.getX(StaticHelpers.getCurrentUnit()), Dispatch.getRow(StaticHelpers.getCurrentUnit()) + 3) & 2) == 2) {
                                                        int tx = EventRouter.getX(StaticHelpers.getCurrentUnit()) > GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())) ? 1 : -1;
                                                        z2 = (Dispatch.tileFlags(tx * t1 + GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit())),
                                                                Dispatch.getRow(StaticHelpers.getCurrentUnit()) + 3) & 2) != 2;
                                                    } else {
                                                        z2 = false;
                                                    }
                                                    if (dx <= t1 && !z2) {
                                                        // Between 30 and t1 away, the unit walks t1 further
                                                        // away from the enemy first. When it is left of the
                                                        // enemy, t1 is negated so it moves left.
                                                        if (dx >= 30) {
                                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) <= GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                                                                t1 = -t1;
                                                            }
                                                            StaticHelpers.getCurrentUnit().carried = new Point3(t1 + EventRouter.getX(StaticHelpers.getCurrentUnit()),
                                                                    Dispatch.getRow(StaticHelpers.getCurrentUnit()));
                                                            StaticHelpers.getCurrentUnit().currentItem = new Button(null, null, 8002, null);
                                                            GameHelper.refreshCamera();
                                                            GameHelper.refreshDisplay();
                                                            proceed = 0;
                                                        } else {
                                                            // Closer than 30: snap straight to the standoff
                                                            // distance on the unit's current side. Monster3 and
                                                            // Enemy2 get 30 extra pixels, for example enemy at
                                                            // 200, t1 20, ranged gives x 250 or 130.
                                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()))) {
                                                                Unit2 mover = StaticHelpers.getCurrentUnit();
                                                                int enemyX = GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()));
                                                                int extra = isEnemy ? 30 : 0;
                                                                mover.posX = extra + (t1 + enemyX);
                                                                StaticHelpers.getCurrentUnit().facing = -1;
                                                            } else {
                                                                Unit2 mover = StaticHelpers.getCurrentUnit();
                                                                int enemyX = GameHelper.getUnitX(FieldAccessors.getEnemy(StaticHelpers.getCurrentUnit()));
                                                                int extra = isEnemy ? 30 : 0;
                                                                mover.posX = enemyX - t1 - extra;
                                                                StaticHelpers.getCurrentUnit().facing = 1;
                                                            }
                                                            EventRouter.finish(GuardedAccess.getRoot());
                                                            GameHelper.refreshCamera();
                                                            GameHelper.refreshDisplay();
                                                            proceed = 1;
                                                        }
                                                    } else {
                                                        // When the unit is already out of reach of a snap
                                                        // (dx > t1, or z2), it attacks from where it stands.
                                                        GameHelper.refreshCamera();
                                                        GameHelper.refreshDisplay();
                                                        proceed = 1;
                                                    }
                                                }
                                            } else {
                                                proceed = 1;
                                            }
                                        }
                                    } else if (FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()) != null) {
                                        // A flagged ally is left alone.
                                        if (GuardedAccess.isFlagged(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) {
                                            proceed = 0;
                                        } else {
                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) < EventRouter.getX(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) {
                                                StaticHelpers.getCurrentUnit().facing = 1;
                                            } else {
                                                StaticHelpers.getCurrentUnit().facing = -1;
                                            }
                                            // The ally is turned to face back toward the unit, so
                                            // the two face each other.
                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) < EventRouter.getX(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) {
                                                FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()).facing = -1;
                                            } else {
                                                FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()).facing = 1;
                                            }
                                            int dx = GuardedAccess.getAbsolute(EventRouter.getX(StaticHelpers.getCurrentUnit())
                                                    - EventRouter.getX(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit())));
                                            // The unit is pulled to at most 40 rows above the
                                            // ally. This only sets posY, and it happens even when
                                            // a move goal is chosen below.
                                            if (GuardedAccess.getAbsolute(Dispatch.getRow(StaticHelpers.getCurrentUnit())
                                                    - Dispatch.getRow(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) > 40) {
                                                StaticHelpers.getCurrentUnit().posY = Dispatch.getRow(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit())) - 40;
                                            }
                                            // Within 60 pixels the buff is applied, but only when
                                            // countTargets is 0. proceed is 0 either way.
                                            if (dx < 60) {
                                                GameHelper.refreshCamera();
                                                GameHelper.refreshDisplay();
                                                if (countTargets(this) == 0) {
                                                    if (Dispatch.getPrimary(StaticHelpers.getCurrentUnit()) != null
                                                            && EventRouter.getState(Dispatch.getPrimary(StaticHelpers.getCurrentUnit())) == 0) {
                                                        // A primary in state 0 whose level is below what the
                                                        // ally's buff level needs (4 needs level 4, 3 needs
                                                        // level 3) blocks the buff.
                                                        if (FieldReaders.getLevel(Dispatch.getPrimary(StaticHelpers.getCurrentUnit())) < 4
                                                                && FieldAccessors.getBuffLevel(Accessors.getKind(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) == 4) {
                                                            proceed = 0;
                                                            break decide;
                                                        }
                                                        if (FieldReaders.getLevel(Dispatch.getPrimary(StaticHelpers.getCurrentUnit())) < 3
                                                                && FieldAccessors.getBuffLevel(Accessors.getKind(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) == 3) {
                                                            proceed = 0;
                                                            break decide;
                                                        }
                                                    }
                                                    // buffTimer is set to 50 before the effect is
                                                    // applied. Movement stops and the root finishes
                                                    // first, so the buff is not applied mid-walk.
                                                    buffTimer = 50;
                                                    StaticHelpers.stopMovement();
                                                    EventRouter.finish(GuardedAccess.getRoot());
                                                    GameHelper.applyEffect(GuardedAccess.getRoot(),
                                                            FieldAccessors.getBuffLevel(Accessors.getKind(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))));
                                                }
                                                proceed = 0;
                                            } else {
                                                // Farther than 60: the goal lies 20 to 39 pixels
                                                // beside the ally on the unit's side. The random
                                                // part spreads out units that head for the same
                                                // ally.
                                                int moveX = StaticHelpers.nextRandom(Accessors.readRandom(), 20);
                                                if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > EventRouter.getX(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit()))) {
                                                    side = 1;
                                                }
                                                StaticHelpers.getCurrentUnit().carried = new Point3((moveX + 20) * side
                                                        + EventRouter.getX(FieldAccessors.getAlly(StaticHelpers.getCurrentUnit())), Dispatch.getRow(StaticHelpers.getCurrentUnit()));
                                                StaticHelpers.getCurrentUnit().currentItem = new Button(null, null, 8002, null);
                                                GameHelper.refreshCamera();
                                                GameHelper.refreshDisplay();
                                                proceed = 0;
                                            }
                                        }
                                    } else if (Dispatch.findTarget(StaticHelpers.getCurrentUnit()) != null) {
                                        if (FieldAccessors.getAttacker(this) != null) {
                                            proceed = 0;
                                        } else {
                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) < EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                                                StaticHelpers.getCurrentUnit().facing = 1;
                                            } else {
                                                StaticHelpers.getCurrentUnit().facing = -1;
                                            }
                                            int dx = GuardedAccess.getAbsolute(EventRouter.getX(StaticHelpers.getCurrentUnit())
                                                    - EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                            int dy = GuardedAccess.getAbsolute(Dispatch.getRow(StaticHelpers.getCurrentUnit())
                                                    - Dispatch.getRow(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                            StaticHelpers.getCurrentUnit();
                                            // Unless the target is guarded or the unit is stunned,
                                            // a close tracked target (dx < 60, dy < 40) is linked
                                            // and selected rather than attacked.
                                            if (!Accessors.isGuarded(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))
                                                    && !Accessors.isStunned(StaticHelpers.getCurrentUnit())) {
                                                if (dx < 60 && dy < 40) {
                                                    StaticHelpers.getCurrentUnit();
                                                    updateSoundState(this);
                                                    // Linking needs a target that is still listed (index
                                                    // >= 0), no pause, no dialog, and a mode other than
                                                    // 51 or 52. Otherwise the unit just waits next to
                                                    // the target.
                                                    if (!Dispatch.isPaused() && StaticHelpers.indexOfUnit(Dispatch.findTarget(StaticHelpers.getCurrentUnit())) >= 0
                                                            && EventRouter.getMode() != 51 && EventRouter.getMode() != 52
                                                            && FieldReaders.getDialog(this) == null) {
                                                        Dispatch.linkUnits(Accessors.getSelection(), Dispatch.findTarget(StaticHelpers.getCurrentUnit()));
                                                        FieldAccessors.select(Accessors.getSelection());
                                                        // Both the target index and the root index are set
                                                        // to the same unit index, so the two stay matched.
                                                        FieldAccessors.setTargetIndex(GuardedAccess.getRoot(),
                                                                StaticHelpers.indexOfUnit(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                                        GuardedAccess.setIndex(GuardedAccess.getRoot(),
                                                                StaticHelpers.indexOfUnit(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                                    }
                                                } else {
                                                    // Same random 20 to 39 pixel approach as for allies,
                                                    // but aimed at the target's row instead of the
                                                    // unit's own row.
                                                    int moveX = StaticHelpers.nextRandom(Accessors.readRandom(), 20);
                                                    if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                                                        side = 1;
                                                    }
                                                    StaticHelpers.getCurrentUnit().carried = new Point3((moveX + 20) * side
                                                            + EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())),
                                                            Dispatch.getRow(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                                    StaticHelpers.getCurrentUnit().currentItem = new Button(null, null, 8002, null);
                                                    GameHelper.refreshCamera();
                                                    GameHelper.refreshDisplay();
                                                }
                                                proceed = 0;
                                            } else if (GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()) == null) {
                                                proceed = 0;
                                            } else if (!isDone(this)) {
                                                proceed = 0;
                                            } else {
                                                if (EventRouter.getX(StaticHelpers.getCurrentUnit()) < EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                                                    StaticHelpers.getCurrentUnit().facing = 1;
                                                } else {
                                                    StaticHelpers.getCurrentUnit().facing = -1;
                                                }
                                                StaticHelpers.getCurrentUnit().velX = 0;
                                                if (dx > EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))
                                                        || dy > GuardedAccess.getCodeByte(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) {
                                                    int attackRange = EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()));
                                                    if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                                                        side = 1;
                                                    }
                                                    // Tracked targets use a fixed 20-pixel margin inside
                                                    // the range, with no ranged-enemy case.
                                                    int moveX = (attackRange - 20) * side;
                                                    if (dx <= EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) {
                                                        moveX = 0;
                                                    }
                                                    StaticHelpers.getCurrentUnit().carried = new Point3(moveX + EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())),
                                                            Dispatch.getRow(Dispatch.findTarget(StaticHelpers.getCurrentUnit())));
                                                    StaticHelpers.getCurrentUnit().currentItem = new Button(null, null, 8002, null);
                                                    GameHelper.refreshCamera();
                                                    GameHelper.refreshDisplay();
                                                    proceed = 0;
                                                } else {
                                                    if (GuardedAccess.getDivisor(GuardedAccess.getOwner(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))) != 20) {
                                                        int t1;
                                                        // Here the standoff limit is a range over 60, not
                                                        // over 100 as in the enemy branch.
                                                        if (EventRouter.getCount(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit())) > 60) {
                                                            t1 = 60;
                                                            if (dx < 20) {
                                                                EventRouter.setRange(StaticHelpers.getCurrentUnit(), EventRouter.getX(StaticHelpers.getCurrentUnit()),
                                                                        Dispatch.getRow(StaticHelpers.getCurrentUnit()));
                                                                t1 = 60;
                                                            }
                                                        } else {
                                                            t1 = 20;
                                                        }
                                                        boolean z2;
                                                        if ((Dispatch.tileFlags(EventRouter.getX(StaticHelpers.getCurrentUnit()), Dispatch.getRow(StaticHelpers.getCurrentUnit()) + 3) & 2) == 2) {
                                                            int tx = EventRouter.getX(StaticHelpers.getCurrentUnit()) > EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())) ? 1 : -1;
                                                            z2 = (Dispatch.tileFlags(tx * t1 + EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())),
                                                                    Dispatch.getRow(StaticHelpers.getCurrentUnit()) + 3) & 2) != 2;
                                                        } else {
                                                            z2 = false;
                                                        }
                                                        // The snap happens at any dx up to t1, with no
                                                        // 30-pixel walk-away step and no extra ranged
                                                        // offset.
                                                        if (dx <= t1 && !z2) {
                                                            if (EventRouter.getX(StaticHelpers.getCurrentUnit()) > EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()))) {
                                                                StaticHelpers.getCurrentUnit().posX = t1 + EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit()));
                                                                StaticHelpers.getCurrentUnit().facing = -1;
                                                            } else {
                                                                StaticHelpers.getCurrentUnit().posX = EventRouter.getX(Dispatch.findTarget(StaticHelpers.getCurrentUnit())) - t1;
                                                                StaticHelpers.getCurrentUnit().facing = 1;
                                                            }
                                                            EventRouter.finish(GuardedAccess.getRoot());
                                                        }
                                                        GameHelper.refreshCamera();
                                                        GameHelper.refreshDisplay();
                                                    }
                                                    // Every in-range case for a tracked target proceeds,
                                                    // snap or not.
                                                    proceed = 1;
                                                }
                                            }
                                        }
                                    } else if (GameHelper.getActiveTarget(StaticHelpers.getCurrentUnit()) != null) {
                                        FieldAccessors.flushPending();
                                        proceed = 0;
                                    } else {
                                        proceed = 1;
                                    }
                                } else {
                                    proceed = 0;
                                }
                            } else {
                                proceed = 0;
                            }
                        } else {
                            proceed = 0;
                        }
                    }
                    if (proceed != 0) {
                        // A frozen unit that can act only starts a turn action once isDone;
                        // otherwise it holds its position.
                        if (Dispatch.isFrozen(StaticHelpers.getCurrentUnit()) && GameHelper.canAct(StaticHelpers.getCurrentUnit())) {
                            if (isDone(this)) {
                                StaticHelpers.getCurrentUnit();
                                StaticHelpers.startTurnAction(StaticHelpers.getCurrentUnit());
                            } else {
                                EventRouter.holdPosition(StaticHelpers.getCurrentUnit());
                            }
                        } else {
                            // Bit 2 in the unit's own cell makes the action start in mode 0 and
                            // set action type 20. Without it the mode is 1.
                            boolean z2 = Accessors.checkBits(EventRouter.getX(StaticHelpers.getCurrentUnit()), Dispatch.getRow(StaticHelpers.getCurrentUnit()), 2);
                            // The resulting buffer is never kept, so this line changes nothing but
                            // the call itself.
                            FieldReaders.appendInt(new StringBuffer(GuardedAccess.decode(buildPalette(), 1388, 13, 463)),
                                    Accessors.getKind(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit())));
                            Unit2 actor = StaticHelpers.getCurrentUnit();
                            // The cursor's kind is used as an index into the goal table, so it has
                            // to lie inside that table's bounds.
                            Goal goal = GameHelper.getGoals()[Accessors.getKind(GuardedAccess.getCursor(StaticHelpers.getCurrentUnit()))];
                            int startMode = 1;
                            if (z2) {
                                startMode = 0;
                            }
                            Dispatch.startAction(actor, goal, startMode);
                            if (z2) {
                                StaticHelpers.getCurrentUnit().actionType = 20;
                            }
                            StaticHelpers.getCurrentUnit();
                        }
                    }
                }
                // A stun check after every path that did not return. It drops the AI state even
                // when an action was just started.
                if (Accessors.isStunned(StaticHelpers.getCurrentUnit())) {
                    aiState = 0;
                    return;
                }
            }
        }
    }

    // Steps upward in 5-pixel increments until a row with flag 8192 is found above the transport.
    private boolean retreatToClearRow(Transport e) {
        if (e == null) {
            return false;
        }
        // The limit is taken from the transport's entity x but compared with rows. For example,
        // with 100 and a unit at row 112, rows 107, 102 and 97 are checked.
        int rowY = GameHelper.getEntityX(e);
        int py = Dispatch.getRow(StaticHelpers.getCurrentUnit());
        while (rowY < py) {
            py -= 5;
            if (Accessors.checkBits(EventRouter.getX(StaticHelpers.getCurrentUnit()), py, 8192)) {
                aiState = 0;
                StaticHelpers.getCurrentUnit();
                StaticHelpers.getCurrentUnit().carried = null;
                return true;
            }
        }
        return false;
    }
}
