/*
 * Implements a homing projectile that spawn adds to the shared entity list. Each update runs
 * several sub-steps. Each sub-step turns the heading at most 15 degrees toward the target and
 * raises the speed by 1024 per step until it reaches 8192. Position advances in 1/1024 fixed point
 * and leaves trail points behind. When the distance checks pass or a step cap is exceeded, the
 * monster passes its level and hp to the target and removes itself. paint draws the trail glow,
 * body layers and random sparks chosen by heading.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

import java.util.Random;

public final class Monster extends Widget {
    /** Read by GuardedAccess.isActive(Monster) (Actor4 particles keep clear of active enemies); no copy declares it. */
    public boolean active;

    private Animation anim;
    private Unit2 target;
    /**
     * shortTable is filled during static initialisation, so it exists before this field
     * initialiser runs. The same Atlas also holds the trail Point32 list.
     */
    private Atlas image = new Atlas(AudioPlayer.decode(getShortTable(), 0, 6, 2182));
    private int hp;
    private int speed;
    private int targetAngle;
    private int heading;
    private int offsetX;
    private int offsetY;
    int x;
    int y;
    private int dx = 0;
    private int dy = 0;
    /**
     * Sub-pixel remainders in 1/1024 units, carried from step to step.
     */
    private int fracX = 0;
    private int fracY = 0;
    private int level;
    private static short[] shortTable;
    private static int[] distances;
    public static Random random;
    
    static {
        Static.regClass(74);
        cinitclone();
    }
    
    public static void initTables() {
        random = new Random(Dispatch.currentTime());
        // Has 18 ascending bounds, giving levelFor bands 0 to 16.
        distances = new int[]{
            0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
        levelThresholds = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
        pattern = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
    }

    /**
     * Returns the index of the first band [d[i], d[i+1]] that holds the level. Bounds are
     * inclusive, so a shared boundary goes to the lower band: 37 gives 1 and 100 gives 4. Level
     * 340 gives 15. Levels in the last band (345 to 370) and levels outside 0 to 370 give 0.
     */
    public static int levelFor(int level) {
        int i = 0;
        while (i < getDistances().length -1) {
            if (level >= getDistances()[i] && level <= getDistances()[i+1]) {
                return i < 16? i : 0;
            }
            i++;
        }
        return 0;
    }

    public static void spawn(int x, int y, int level, int hp, Unit2 target, int animIndex) {
        StaticHelpers.addItem(Dispatch.getEntityList(), new Monster(x, y, level, hp, target, animIndex));
    }

    private Monster(int x, int y, int level, int hp, Unit2 target, int animIndex) {
        this.anim = StaticHelpers.getAnimations()[animIndex];
        this.x = x;
        this.y = y;
        this.level = level;
        this.hp = hp;
        this.target = target;
        speed = Accessors.getBaseSpeed(getAnim(this));
        // The starting heading points straight at the target. Each offset is speed times the trig
        // value, shifted right by 10.
        targetAngle = FieldAccessors.angleTo(EventRouter.getUnitX(target) - x, Dispatch.getUnitY(target) - y);
        offsetX = getSpeed(this) * StaticHelpers.cos(targetAngle) >> 10;
        offsetY = getSpeed(this) * Dispatch.sin(targetAngle) >> 10;
        if (x >= FieldAccessors.getCameraX() && x <= FieldAccessors.getCameraX() + StaticHelpers.getScreenWidth()) {
            GuardedAccess.getSharedInstance();
        }
    }

    // Steers toward the target each step; a step that reaches it applies the hit and removes the monster.
    @Override
    public final void update() {
        int i = 0;
        while (true) {
            // After the last sub-step, every trail point's frame count rises by one. Points whose
            // frame passes the end of the trail frames are removed.
            if (i >= FieldAccessors.getSteps(getAnim(this))) {
                for (int j = 0; j < EventRouter.sizeOf(getImage(this)); j++) {
                    Point32 p = (Point32) StaticHelpers.itemAt(getImage(this), j);
                    p.total = Dispatch.getFrame(p) + 1;
                    if (Dispatch.getFrame(p) >= Accessors.getTrailFrames(getAnim(this)).length) {
                        FieldAccessors.removeAt(getImage(this), j);
                    }
                }
                return;
            }
            if (Accessors.getTrailFrames(getAnim(this)).length > 0) {
                StaticHelpers.addItem(getImage(this), new Point32(getX(this), getY(this)));
            }
            dx = (getTarget(this) != null ? EventRouter.getUnitX(getTarget(this)) : 0) - getX(this);
            // Aims 10 units above the target's y.
            dy = (getTarget(this) != null ? Dispatch.getUnitY(getTarget(this)) : 0) - 10 - getY(this);
            // heading counts sub-steps over the monster's whole life and is never reset. The cap
            // is 60, or 600 when the router mode is 0.
            int maxHeading = 60;
            if (EventRouter.getMode() == 0) {
                maxHeading = 600;
            }
            heading = getHeading(this) + 1;
            // If the target is null or in state 5 or 14, the monster jumps halfway to the target's
            // position each step. With a null target, that position is the origin.
            if (getTarget(this) != null && (GameHelper.getState(getTarget(this)) == 5 || GameHelper.getState(getTarget(this)) == 14)
                    || getTarget(this) == null) {
                x = getX(this) + ((getTarget(this) != null ? EventRouter.getUnitX(getTarget(this)) : 0) - getX(this)) / 2;
                y = getY(this) + ((getTarget(this) != null ? Dispatch.getUnitY(getTarget(this)) : 0) - getY(this)) / 2;
            }
            // Leaving the loop here is the only way to reach the hit handling below.
            if (GuardedAccess.getFactor(getDx(this)) < 16 && GuardedAccess.getFactor(getDy(this)) < 16 || getHeading(this) > maxHeading) {
                break;
            }
            int angle = FieldAccessors.angleTo(getDx(this), getDy(this));
            // Turns only when the angle difference is under 90 degrees or the squared distance is
            // over 4096, that is, more than 64 units away. A difference under 15 snaps straight to
            // the target angle. Otherwise the heading turns 15 degrees the short way round: from
            // 350 toward 10 the difference is -340, which is below -180, so it adds 15 and then
            // normalises.
            if (GuardedAccess.getAbsolute(angle - getTargetAngle(this)) < 90
                    || getDx(this) * getDx(this) + getDy(this) * getDy(this) > 4096) {
                if (GuardedAccess.getAbsolute(angle - getTargetAngle(this)) < 15) {
                    targetAngle = angle;
                } else if (angle - getTargetAngle(this) >= 0 && angle - getTargetAngle(this) < 180 || angle - getTargetAngle(this) < -180) {
                    targetAngle = StaticHelpers.normalizeAngle(getTargetAngle(this) + 15);
                } else {
                    targetAngle = StaticHelpers.normalizeAngle(getTargetAngle(this) - 15);
                }
            }
            // Speed goes 1024, 2048 and so on per step. Once it reaches 8192 or more, it stops
            // growing.
            if (getSpeed(this) < 8192) {
                speed = getSpeed(this) + 1024;
            }
            offsetX = getSpeed(this) * StaticHelpers.cos(getTargetAngle(this)) >> 10;
            offsetY = getSpeed(this) * Dispatch.sin(getTargetAngle(this)) >> 10;
            // The integer part of the accumulator moves into x and the low 10 bits stay behind.
            // For example, with offsetX 1500: x + 1 and a remainder of 476, then 1976 gives x + 1
            // and a remainder of 952.
            fracX = fracX + (AudioPlayer.gateCheck() >= 0 ? offsetX : 0);
            x = (fracX >> 10) + getX(this);
            fracX = fracX & 1023;
            fracY = fracY + (Accessors.hashGuard() <= 0 ? offsetY : 0);
            y = (fracY >> 10) + getY(this);
            fracY = fracY & 1023;
            i++;
        }
        // hp -1 skips the hit. hp -100 calls copyRegion 80 instead of configureView, and also
        // skips the copyRegion 81 call below.
        if (getTarget(this) != null && StaticHelpers.getHealth(getTarget(this)) >= 0 && getHp(this) != -1) {
            if (getHp(this) != -100) {
                GuardedAccess.configureView(getTarget(this), AudioPlayer.gateCheck() > 0 ? level : 0, getHp(this), false, true);
            } else {
                GuardedAccess.copyRegion(80, getTarget(this), 1);
            }
        }
        FieldAccessors.removeItem(Dispatch.getEntityList(), this);
        if (getHp(this) != -100) {
            GuardedAccess.copyRegion(81, getTarget(this), 1);
            if (getX(this) >= FieldAccessors.getCameraX() && getX(this) <= FieldAccessors.getCameraX() + StaticHelpers.getScreenWidth()) {
                GuardedAccess.getSharedInstance();
            }
        }
    }

    @Override
    public final void paint(Graphics2 g) {
        // Index 360 minus the heading, wrapped, selects both the frame and the rotation used for
        // the body.
        int angleIndex = StaticHelpers.wrapAngle(360 - getTargetAngle(this));
        byte frame = EventRouter.getAngleFrames()[angleIndex];
        int rotation = Dispatch.getAngleRotations()[angleIndex];
        // Glow is drawn only for the second half of the trail list.
        int i = EventRouter.sizeOf(getImage(this)) / 2;
        while (i < EventRouter.sizeOf(getImage(this))) {
            Point32 p = (Point32)StaticHelpers.itemAt(getImage(this), i);
            EventRouter.drawSprite(g, EventRouter.getTrailGlow(getAnim(this))[Dispatch.getFrame(p)], StaticHelpers.getPointX(p), Dispatch.getPointY(p), 0, 3);
            i++;
        }
        // A single variant chosen by the global tick indexes both the grid and the body frames.
        // The body frames therefore need at least as many rows as the grid.
        int variant = EventRouter.getTick() % GuardedAccess.getShortGrid(getAnim(this)).length;
        EventRouter.drawSprite(g, GuardedAccess.getShortGrid(getAnim(this))[variant][frame], getX(this), getY(this), rotation, 3);
        int m = 0;
        while (m < EventRouter.sizeOf(getImage(this))) {
            Point32 p = (Point32)StaticHelpers.itemAt(getImage(this), m);
            EventRouter.drawSprite(g, Accessors.getTrailFrames(getAnim(this))[Dispatch.getFrame(p)], StaticHelpers.getPointX(p), Dispatch.getPointY(p), 0, 3);
            m++;
        }
        EventRouter.drawSprite(g, EventRouter.getBodyFrames(getAnim(this))[variant][frame], getX(this), getY(this), rotation, 3);
        int k = 0;
        while (k < EventRouter.sizeOf(getImage(this))) {
            Point32 p = (Point32)StaticHelpers.itemAt(getImage(this), k);
            // A spark is drawn per trail point when getFactor of a draw bounded by 100 is below
            // the spark chance. Even ticks use the spark frames and odd ticks use the short row.
            if (GuardedAccess.getFactor(StaticHelpers.nextRandom(GameHelper.getRandom(), 100)) < GameStateAccessors.getSparkChance(getAnim(this))) {
                EventRouter.drawSprite(g, EventRouter.getTick() % 2 == 0
                        ? FieldReaders.getSparkFrames(getAnim(this))[Dispatch.getFrame(p)]
                        : GuardedAccess.getShortRow(getAnim(this))[Dispatch.getFrame(p)],
                        StaticHelpers.getPointX(p), Dispatch.getPointY(p), 0, 3);
            }
            ++k;
        }
    }

    /**
     * Nulls every static table. cinitclone or initTables must run again before levelFor or a new
     * Monster is used.
     */
    public static void clears() {
        random = null;
        levelThresholds = null;
        pattern = null;
        distances = null;
        shortTable = null;
    }

    /**
     * Each accessor returns its field only when its guard value has the tested sign, and 0 or null
     * otherwise.
     */
    private static int getY(Monster monster) {
        return FieldReaders.guardCode() < 0 ? monster.y : 0;
    }

    private static int getX(Monster monster) {
        return FieldReaders.guardCode() > 0 ? 0 : monster.x;
    }

    private static int getDx(Monster monster) {
        return FieldReaders.guardCode() > 0 ? 0 : monster.dx;
    }

    private static int getHp(Monster monster) {
        return EventRouter.getHashValue() > 0 ? 0 : monster.hp;
    }

    private static Unit2 getTarget(Monster monster) {
        return GuardedAccess.getMagicGate() > 0 ? monster.target : null;
    }

    private static Animation getAnim(Monster monster) {
        return FieldAccessors.computeHashBase() > 0 ? monster.anim : null;
    }

    private static Atlas getImage(Monster monster) {
        return GameHelper.guardFlag() > 0 ? null : monster.image;
    }

    private static int getDy(Monster monster) {
        return FieldAccessors.computeHashBase() >= 0 ? monster.dy : 0;
    }
    private static int getHeading(Monster monster) {
        return StaticHelpers.computeHash() < 0 ? monster.heading : 0;
    }
    private static int getTargetAngle(Monster monster) {
        return Dispatch.guardState() <=0 ? 0 : monster.targetAngle;
    }

    private static short[] getShortTable() {
        return EventRouter.getHashValue() >= 0 ? null : shortTable;
    }

    private static int[] getDistances() {
        return Accessors.hashGuard() >= 0 ? null : distances;
    }

    private static int getSpeed(Monster monster) {
        return FieldAccessors.computeHashBase() >= 0 ? monster.speed : 0;
    }
    
    /**
     * Both arrays are filled by initTables and nulled by clears.
     */
    public static byte[] pattern;
    public static int[] levelThresholds;
    public static void cinitclone() {
        // shortTable is set before the guarded call. initTables, and so random and distances, runs
        // only when guardFlag is negative.
        shortTable = new short[]{2288, 2242, 2279, 2292, 2290, 2293};
        FieldAccessors.doNothingWithInt(38);
        if (GameHelper.guardFlag() < 0) {
            initTables();
        }
    }
}
