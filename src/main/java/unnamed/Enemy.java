/*
 * A homing projectile with a fading trail. spawn is the only way to build one: it aims the
 * projectile at a target and adds it to the shared entity list. Each layout call runs several
 * movement steps in which it turns at most 15 degrees toward the target, speeds up and moves in
 * 10-bit fixed point. Each step also records trail points, and the projectile strikes and removes
 * itself once it is near the target or has taken too many steps. render draws the trail, body,
 * overlay and random sparks from the same sprite data. Every field is read through a static getter
 * that yields 0 or null unless some state flag has a given sign.
 */
package unnamed;

import java.util.Random;
import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public final class Enemy extends Panel {
    public static Random random;
    public static int[] levelThresholds;
    public static byte[] levelSteps;
    /**
     * Boundaries of the distance ranges, in rising order, read by levelForDistance.
     */
    private static int[] thresholdTable;
    private static short[] spriteCodes;
    private int heading;
    private MapData sprite;
    private int targetAngle;
    private int offsetX;
    private int offsetY;
    private int posX;
    private int posY;
    private int speed;
    private int actorId;
    private int height;
    private Actor2 target;
    /**
     * Trail points as IntPoint entries, each with a rank that grows every tick.
     */
    private Label pathNodes = new Label(Platform.decodeChars(getSpriteCodes(), 0, 6, 2182));
    private int deltaX = 0;
    private int deltaY = 0;
    /**
     * Sub-unit remainders, kept between 0 and 1023, so slow motion still adds up over several
     * steps.
     */
    private int fracX = 0;
    private int fracY = 0;

    private static int[] getThresholdTable() {
        return Accessors.stateFlag() < 0 ? Enemy.thresholdTable : null;
    }

    public static void initTables()
    {
        random = new Random(GameAccessors.randomSeed());

        thresholdTable = new int[] {
                0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370
        };

        levelThresholds = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};

        levelSteps = new byte[]{
                0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0
        };
    }

    /**
     * Returns the index of the threshold range that holds the distance, or 0.
     */
    public static int levelForDistance(int distance)
    {
        int n;
        // Stops at the first range whose two ends hold the distance, so a shared end such as 15
        // picks the lower index 0. Example 40 gives 2, since 37 to 52 holds it.
        for (n = 0; n < Enemy.getThresholdTable().length - 1; ++n)
            if ((distance >= Enemy.getThresholdTable()[n]) && (distance <= Enemy.getThresholdTable()[n + 1]))
                break;

        // The last range, 345 to 370, and anything above 370 or below 0 all fall to 0.
        return n < 16 ? n : 0;
    }

    public static void spawn(final int posX, final int posY,
                                final int actorId, final int height,
                                final Actor2 target, final int steps)
    {
        // The constructor is private, so every enemy enters the entity list here.
        Accessors2.digest2(GameAccessors.getEntityList(), new Enemy(posX, posY, actorId, height, target, steps));
    }

    private Enemy(final int posX, final int posY,
                  final int actorId, final int height,
                  final Actor2 target, final int steps)
    {
        sprite = Accessors2.getSpriteTable()[steps];
        this.posX = posX;
        this.posY = posY;
        this.actorId = actorId;
        this.height = height;
        this.target = target;
        // Heading is the speed scale, starting from the sprite's length value.
        heading = Accessors.getLength(getSprite(this));
        // Aims at the target's X and Z; the offsets below scale cos and sin down by 1024.
        final int deg = targetAngle = SafeAccess.angle(Geometry.getX(target) - posX, GameAccessors.getZ(target) - posY);
        offsetX = getHeading(this) * Accessors2.cos(deg) >> 10;
        offsetY = getHeading(this) * GameAccessors.sin(deg) >> 10;

        // Notifies only when the spawn X lies within the visible horizontal span.
        if ((posX >= SafeAccess.getViewX()) && (posX <= (SafeAccess.getViewX() + Accessors2.getViewWidth())))
            GuardedAccess.notifyOnScreen();
    }

    @Override
    public final void layout()
    {
        // The counter advances only at the end of a full movement step; the return below leaves
        // mid-tick.
        for (int i = 0; i < SafeAccess.getStepsPerTick(getSprite(this));)
        {
            if ((Accessors.getTrailFrames(getSprite(this))).length > 0)
                Accessors2.digest2(getPathNodes(this), new IntPoint(getPosX(this), getPosY(this)));

            deltaX = (getTarget(this) != null ? Geometry.getX(getTarget(this)) : 0) - getPosX(this);
            // With no target, the deltas are measured from 0, and Y aims 10 units off the target's
            // Z.
            deltaY = (getTarget(this) != null ? GameAccessors.getZ(getTarget(this)) : 0) - 10 - getPosY(this);

            // speed counts steps taken, not velocity, and is compared with this cap of 60 or 600
            // steps.
            final int MAX_SPEED = (Geometry.getGameMode() != 0) ? 60 : 600;

            speed = getSpeed(this) + 1;

            // In target state 5 or 14, or with no target, the position jumps halfway to the
            // target, or toward 0, each step.
            if ( ( (getTarget(this) != null) && ((GameAccessors2.getState(getTarget(this)) == 5) ||
                    (GameAccessors2.getState(getTarget(this)) == 14))) || (getTarget(this) == null) )
                {
                    posX = getPosX(this) + (((getTarget(this) != null ? Geometry.getX(getTarget(this)) : 0) - getPosX(this)) / 2);
                    posY = getPosY(this) + (((getTarget(this) != null ? GameAccessors.getZ(getTarget(this)) : 0) - getPosY(this)) / 2);
                }

            // target reached or time is up
            if ((((GuardedAccess.abs(getDeltaX(this)) < 16) && (GuardedAccess.abs(getDeltaY(this)) < 16))) || (getSpeed(this) > MAX_SPEED))
            {
                // A hit needs a target with life of 0 or more and a height other than -1; height
                // -100 plays effect 80 instead of applying a hit.
                if (getTarget(this) != null && Accessors2.getLife(getTarget(this)) >= 0 && getHeight(this) != -1)
                {
                    if (getHeight(this) != -100 )
                        GuardedAccess.applyHit(getTarget(this), (Platform.stateFlag() > 0) ? actorId : 0, getHeight(this), false, true);
                    else
                        GuardedAccess.playEffect(80, getTarget(this), 1 );
                }

                // Removal comes before effect 81, which is played even when the target is null.
                SafeAccess.removeElement(GameAccessors.getEntityList(), this);

                if (getHeight(this) != -100)
                {
                    GuardedAccess.playEffect(81, getTarget(this), 1);

                    if ((getPosX(this) >= SafeAccess.getViewX()) && (getPosX(this) <= (SafeAccess.getViewX() + Accessors2.getViewWidth())))
                        GuardedAccess.notifyOnScreen();
                }

                return;
            }

            // turn towards the target, at most 15 degrees per step
            final int angle = SafeAccess.angle(getDeltaX(this), getDeltaY(this));

            // Turning happens only while the target lies within 90 degrees or the squared distance
            // is over 8 << 9 = 4096, that is 64 units. A close target behind is passed, and the
            // projectile curves back later.
            if (((GuardedAccess.absAngle(angle - getTargetAngle(this)) < 90)) || ((getDeltaX(this) * getDeltaX(this) + getDeltaY(this) * getDeltaY(this)) > (8 << 9)))
            {
                if (GuardedAccess.absAngle(angle - getTargetAngle(this)) < 15)
                    targetAngle = angle;
                else
                    if ((((angle - getTargetAngle(this)) >= 0) && ((angle - getTargetAngle(this)) < 180)) || ((angle - getTargetAngle(this)) < -180))
                        targetAngle = Accessors2.normalizeAngle(getTargetAngle(this) + 15);
                    else
                        targetAngle = Accessors2.normalizeAngle(getTargetAngle(this) - 15);
            }

            // accelerate
            if (getHeading(this) < (16 << 9))
                heading = getHeading(this) + (2 << 9);

                // move in 10 bit fixed point, keeping the fraction
                offsetX = getHeading(this) * Accessors2.cos(getTargetAngle(this)) >> 10;
                offsetY = getHeading(this) * GameAccessors.sin(getTargetAngle(this)) >> 10;

                fracX = fracX + ( (Platform.stateFlag() >= 0) ? offsetX : 0 );
                // Whole units move to the position and the low 10 bits stay. Example fracX 1500
                // moves 1 and keeps 476; -300 moves -1 and keeps 724.
                posX = (fracX >> 10) + getPosX(this);
                fracX = fracX & 1023;

                fracY = fracY + ( (Accessors.stateFlag() <= 0) ? offsetY : 0 );
                posY = (fracY >> 10) + getPosY(this);
                fracY = fracY & 1023;

                ++i;
        }

        // age the trail points and drop those past the last trail frame
        for (int i = 0; i < Geometry.countOf(getPathNodes(this)); i++)
        {
            final IntPoint pn = (IntPoint) Accessors2.elementAt(getPathNodes(this), i);
            pn.rank = GameAccessors.getRank(pn) + 1;

            if (GameAccessors.getRank(pn) >= Accessors.getTrailFrames(getSprite(this)).length)
                SafeAccess.removeAt(getPathNodes(this), i);
        }
    }

    @Override
    public final void render(final Graphics2 g)
    {
        // One lookup index picks both the direction frame and the rotation.
        final int deg = Accessors2.toLookupIndex(360 - getTargetAngle(this));
        final byte x_scale = Geometry.getDirectionFrames()[deg];
        final int y_scale = GameAccessors.getRotations()[deg];

        // older half of the trail
        for (int i = Geometry.countOf(getPathNodes(this)) / 2; i < Geometry.countOf(getPathNodes(this)); ++i)
        {
            final IntPoint pn = (IntPoint) Accessors2.elementAt(getPathNodes(this), i);
            Geometry.drawFrame(g, Geometry.getFadeFrames(getSprite(this))[GameAccessors.getRank(pn)], Accessors2.getPointX(pn), GameAccessors.getPointY(pn), 0, 3);
        }

        // body
        final int frame = Geometry.getFrameCounter() % ((GuardedAccess.getBodyFrames(getSprite(this))).length);

        Geometry.drawFrame(g, GuardedAccess.getBodyFrames(getSprite(this))[frame][x_scale], getPosX(this), getPosY(this), y_scale, 3);

        // whole trail
        for (int i = 0; i < Geometry.countOf(getPathNodes(this)); ++i)
        {
            final IntPoint pn = (IntPoint) Accessors2.elementAt(getPathNodes(this), i);
            Geometry.drawFrame(g, Accessors.getTrailFrames(getSprite(this))[GameAccessors.getRank(pn)], Accessors2.getPointX(pn), GameAccessors.getPointY(pn), 0, 3);
        }

        Geometry.drawFrame(g, Geometry.getOverlayFrames(getSprite(this))[frame][x_scale], getPosX(this), getPosY(this), y_scale, 3);

        // random sparks along the trail
        for (int i = 0; i < Geometry.countOf(getPathNodes(this)); ++i)
        {
            final IntPoint pn = (IntPoint)Accessors2.elementAt(getPathNodes(this), i);

            // Each point sparks with a chance of the sprite's spark value out of 100, and even and
            // odd frames alternate between two spark sets.
            if (GuardedAccess.abs(Accessors2.randomInt(GameAccessors2.getRandom(), 100)) < GuardedAccessor.getSparkChance(getSprite(this)))
                Geometry.drawFrame(g, (Geometry.getFrameCounter() % 2 == 0 ? FieldAccessors.getSparkFrames(getSprite(this))[GameAccessors.getRank(pn)] : GuardedAccess.getAltSparkFrames(getSprite(this))[GameAccessors.getRank(pn)]), Accessors2.getPointX(pn), GameAccessors.getPointY(pn), 0, 3);
        }
    }

    private static short[] getSpriteCodes() {
        return Geometry.stateFlag() < 0 ? Enemy.spriteCodes : null;
    }

    /**
     * These getters return the field only when a flag has a set sign, otherwise 0 or null.
     */
    private static Label getPathNodes(final Enemy enemy) {
        return GameAccessors2.getHashKey() <= 0 ? enemy.pathNodes : null;
    }

    private static int getHeading(final Enemy enemy) {
        return SafeAccess.stateFlag() >= 0 ? enemy.heading : 0;
    }

    private static MapData getSprite(final Enemy enemy) {
        return SafeAccess.stateFlag() > 0 ? enemy.sprite : null;
    }

    private static int getTargetAngle(final Enemy enemy) {
        return GameAccessors.getSaltCode() > 0 ? enemy.targetAngle : 0;
    }

    private static int getHeight(final Enemy enemy) {
        return Geometry.stateFlag() <= 0 ? enemy.height : 0;
    }

    private static int getDeltaX(final Enemy enemy) {
        return FieldAccessors.stateFlag() <= 0 ? enemy.deltaX : 0;
    }

    private static int getDeltaY(final Enemy enemy) {
        return SafeAccess.stateFlag() >= 0 ? enemy.deltaY : 0;
    }

    private static int getPosX(final Enemy enemy) {
        return FieldAccessors.stateFlag() <= 0 ? enemy.posX : 0;
    }

    private static int getPosY(final Enemy enemy) {
        return FieldAccessors.stateFlag() < 0 ? enemy.posY : 0;
    }

    private static int getSpeed(final Enemy enemy) {
        return Accessors2.stateFlag() < 0 ? enemy.speed : 0;
    }

    private static Actor2 getTarget(final Enemy enemy) {
        return GuardedAccess.stateFlag() > 0 ? enemy.target : null;
    }

    /**
     * After this call, levelForDistance and getSpriteCodes have no table until cinitclone runs
     * again.
     */
    public static void clears() {
        random = null;
        levelThresholds = null;
        levelSteps = null;
        thresholdTable = null;
        spriteCodes = null;
    }

    static {
        Static.regClass(74);
        cinitclone();
    }

    public static void cinitclone() {
        spriteCodes = new short[]{2288, 2242, 2279, 2292, 2290, 2293};
        SafeAccess.initStep(38);

        // build the lookup tables
        if (GameAccessors2.getHashKey() < 0)
            initTables();
    }
}
