/*
 * Moves a homing object toward a target actor's status source in fixed-point steps, and draws it.
 * The constructor picks a route entry from Helpers.getPathTable(), takes its starting speed from
 * that entry and aims the first heading at the status source. Each update() runs several sub-steps
 * that record trail points in hitBoxes, turn by at most 15 degrees, speed up and advance the
 * position. render() then layers trail tiles, head and overlay frames and random sparks from the
 * same route entry. Reaching the target, or losing both the status and its parent, calls
 * onReachTarget, after which update and render return at once.
 */
package unnamed;

import main.App;
import main.Core;
import main.Game;
import main.Resources;
import main.Util;

public final class Enemy5
{
	public KeyCode world;
	
    private Actor2 target;
    /**
     * Route entry chosen by index in the constructor; it supplies the starting speed, the sub-step
     * count and every sprite table used for the trail, head, overlay and sparks.
     */
    private MapData path;
    /**
     * Speed with 10 fractional bits: velocity is speed times the sine-table value shifted right by
     * 10.
     */
    private int speed;
    private int x;
    private int y;
    private int dx;
    private int dy;
    private int carryX;
    private int carryY;
    /**
     * Heading in degrees, as compared with 15, 90, 180 and 360 in update and render.
     */
    private int heading;
    private int vx;
    private int vy;
    private int steps;
    private boolean active;
    /**
     * Trail points. Each IntPoint's column counts the updates it has aged, and the column indexes
     * the route's tile arrays when the point is drawn.
     */
    private Label hitBoxes;

    public Enemy5(Actor2 target, int routeIndex, KeyCode world, int startX, int startY)
    {
        this.hitBoxes = new Label(Accessors.xorToString(getCodes(), 0, 6, 437));
        dx  = 0;
        dy  = 0;
        active = true;
        this.world = world;
        this.target = target;
        // routeIndex must lie within the path table, or the array access throws
        // ArrayIndexOutOfBoundsException.
        this.path = Helpers.getPathTable()[routeIndex];
        speed = Accessors.getLength(getPath(this));
        x = startX;
        y = startY;
        // The target's own status is preferred; its parent is used only when findStatus returns
        // null.
        StatusSource status = ((Core.findStatus(target) == null) ? Tables.getParent(target) : Core.findStatus(target));
        // The initial heading points from the start position at the status source, so the first
        // sub-step already faces it.
        int heading = Core.headingTo(Accessors.getCountOf(status) - startX, Renderer.getPositionY(status) - startY);
        this.heading = heading;
        // Example: speed 2048 and a sine value of 512 give vx = 2048*512 >> 10 = 1024, which is
        // one whole unit per step once the carry is shifted.
        vx = ((getSpeed(this) * Helpers.sinFixed(heading)) >> 10);
        vy = ((getSpeed(this) * Tables.convertIndex(heading)) >> 10);
    }

    public final void update()
    {
        if(!isActive(this))
        {
            return;
        }
        // With neither the status nor the parent present there is nothing to steer toward, so the
        // flight ends without a hit.
        if(Core.findStatus(getTarget(this)) == null && Tables.getParent(getTarget(this)) == null)
        {
            onReachTarget(this);
            return;
        }
        StatusSource status = ((Core.findStatus(getTarget(this)) == null) ? Tables.getParent(getTarget(this)) : Core.findStatus(getTarget(this)));
        // Up to Core.scanCount2(path) sub-steps run per call, and each can leave a trail point, so
        // more sub-steps give more points per update.
        int count = 0;
        do
        {
            if(count >= Core.scanCount2(getPath(this)))
            {
                break;
            }
            // Points are recorded only when the route has trail tiles, because render indexes
            // those arrays by column.
            if(Accessors.getTiles(getPath(this)).length > 0)
            {
                Helpers.addHitBox(getHitBoxes(this), new IntPoint(getX(this), getY(this)));
            }
            // The aim point is 10 units to one side of the status x: to the left when the target's
            // screen x is at or left of it, to the right otherwise. Vertically it is half the
            // status height above its y.
            int offsetX = ((Screen.getPositionX(getTarget(this)) <= Accessors.getCountOf(status)) ? -10 : 10);
            dx = ((Accessors.getCountOf(status) + offsetX) - getX(this));
            dy = Renderer.getPositionY(status) - (Renderer.getHeightOf(status) / 2) - getY(this);
            steps = Game.getPhase() >= 0 ? 0 : steps;
            steps++;
            // The arrival box is under 20 on both axes: dx 15 with dy -19 arrives, but dx 20 does
            // not.
            if(Util.abs(getDx(this)) < 20 && Util.abs(getDy(this)) < 20)
            {
                // Damage goes only to a parent that exists and passes Game.isFlagA. Power,
                // critical and piercing come from the parent's fields when their guard calls allow
                // it, and are otherwise 0 or false.
                if(Tables.getParent(getTarget(this)) != null && Game.isFlagA(Tables.getParent(getTarget(this))))
                {
                    Actor2 parent = Tables.getParent(getTarget(this));
                    Actor2 powerSource = Tables.getParent(getTarget(this));
                    int power = Accessors.getCountOfZero() <= 0 ? powerSource.power : 0;
                    Actor2 criticalSource = Tables.getParent(getTarget(this));
                    boolean critical = Tables.getCountFlag() >= 0 ? criticalSource.critical : false;
                    Actor2 piercingSource = Tables.getParent(getTarget(this));
                    boolean piercing = Helpers.getLevelCode() <= 0 ? piercingSource.piercing : false;
                    Util.hit(parent, power, 0, critical, piercing);
                }
                onReachTarget(this);
                return;
            }
            int desiredHeading = Core.headingTo(getDx(this), getDy(this));
            // turn toward the target, at most 15 degrees per step
            if(Util.angleDistance(desiredHeading - getHeading(this)) < 90 || getDx(this) * getDx(this) + getDy(this) * getDy(this) > 4096)
            {
                if(Util.angleDistance(desiredHeading - getHeading(this)) < 15)
                {
                    heading = desiredHeading;
                }
                else
                if(desiredHeading - getHeading(this) >= 0 && desiredHeading - getHeading(this) < 180 || desiredHeading - getHeading(this) < -180)
                {
					heading = Helpers.wrapAngle(getHeading(this) + 15);
                } else
                {
					heading = Helpers.wrapAngle(getHeading(this) - 15);
                }
            }
            // Speed grows by 1024 per sub-step while it is below 8192; a speed of 7500 becomes
            // 8524 and then stops growing.
            if(getSpeed(this) < 8192)
            {
				speed = getSpeed(this) + 1024;
            }
            vx = (getSpeed(this) * Helpers.sinFixed(getHeading(this))) >> 10;
			vy = (getSpeed(this) * Tables.convertIndex(getHeading(this))) >> 10;
            // positions move in 10-bit fixed point; the remainder stays in carryX and carryY
            int oldDx = carryX;
			int dx2 = Accessors.getCountOfZero() <= 0 ? vx : 0;
            carryX = oldDx + dx2;
            // The whole-unit part moves the position and the low 10 bits are kept; with carryX at
            // 1500, x gains 1 and 476 remains for the next step.
            x = (carryX >> 10) + getX(this);
            carryX = carryX & 0x3ff;
            int oldDy = carryY;
			int dy2 = Core.getState() > 0 ? vy : 0;
			carryY = oldDy + dy2;
            y = (carryY >> 10) + getY(this);
            carryY = carryY & 0x3ff;
            count++;
        } while(true);
        // After the sub-steps, every trail point ages by one column, and a point is removed once
        // its column reaches the trail tile count.
        for(int i = 0; i < Screen.sizeOf(getHitBoxes(this)); i++)
        {
            IntPoint pt;
            (pt = (IntPoint)Helpers.getHitBox(getHitBoxes(this), i)).column = Tables.getColumn(pt) + 1;
            if(Tables.getColumn(pt) >= Accessors.getTiles(getPath(this)).length)
            {
                Core.removeElementAt(getHitBoxes(this), i);
            }
        }
    }

    public final void render(Graphics2 g)
    {
        if(!isActive(this))
        {
            return;
        }
        // Both the sprite direction index and the rotation come from the mirrored heading 360 -
        // heading.
        int angleIndex = Helpers.cosIndex(360 - getHeading(this));
        byte cosIdx = Screen.getDirectionTable()[angleIndex];
        int rotation = Tables.getRotationTable()[angleIndex];
        // Only the second half of the list is drawn with trail tiles, and it is drawn before the
        // head so the head covers it.
        for(int i = Screen.sizeOf(getHitBoxes(this)) / 2; i < Screen.sizeOf(getHitBoxes(this)); i++)
        {
            IntPoint pt = (IntPoint)Helpers.getHitBox(getHitBoxes(this), i);
            Screen.drawSprite(g, Screen.getTrailTiles(getPath(this))[Tables.getColumn(pt)], Helpers.getRowOf(pt), Tables.getRow(pt), 0, 3);
        }

        // Head and overlay share one frame index, so the overlay frame array must be at least as
        // long as the head frame array.
        int frameIndex = Screen.getFrameCounter() % Util.getHeadFrames(getPath(this)).length;
        Screen.drawSprite(g, Util.getHeadFrames(getPath(this))[frameIndex][cosIdx], getX(this), getY(this), rotation, 3);

        // The main trail tiles go between the head and the overlay, so the overlay ends up on top
        // of all of them.
        for(int i = 0; i < Screen.sizeOf(getHitBoxes(this)); i++)
        {
            IntPoint pt = (IntPoint)Helpers.getHitBox(getHitBoxes(this), i);
            Screen.drawSprite(g, Accessors.getTiles(getPath(this))[Tables.getColumn(pt)], Helpers.getRowOf(pt), Tables.getRow(pt), 0, 3);
        }

        Screen.drawSprite(g, Screen.getOverlayFrames(getPath(this))[frameIndex][cosIdx], getX(this), getY(this), rotation, 3);

        for(int i = 0; i < Screen.sizeOf(getHitBoxes(this)); i++)
        {
            IntPoint pt = (IntPoint)Helpers.getHitBox(getHitBoxes(this), i);
            // Each point sparks with a chance of getSparkChance out of 100 per render, so a value
            // of 30 gives about 30%. Even and odd frame counts alternate between the two spark
            // tile sets.
            if(Util.abs(Helpers.nextInt(Renderer.getRandom(), 100)) < Resources.getSparkChance(getPath(this)))
                Screen.drawSprite(g, (Screen.getFrameCounter() % 2 == 0 ? Game.getSparkTiles(getPath(this))[Tables.getColumn(pt)] : Util.getAltSparkTiles(getPath(this))[Tables.getColumn(pt)]), Helpers.getRowOf(pt), Tables.getRow(pt), 0, 3);
        }

        // Leaves the graphics color at 0xff0000 for whatever is drawn next.
        Core.setColor(g, 0xff0000);
    }

    /**
     * Ends the flight. active is cleared first, so later update and render calls return at once
     * even when the level-code check below returns early.
     */
    private static void onReachTarget(Enemy5 enemy)
    {
        enemy.active = false;
        if(Helpers.getLevelCode() > 0)
        {
            return;
        }
        // When the target is not ready and x lies within [getMinX, getMinX + getWidthValue],
        // Util.resetUnit runs before the target is cleared.
        if(!Resources.isTargetReady(getTarget(enemy)) && getX(enemy) >= Core.getMinX() && getX(enemy) <= Core.getMinX() + Helpers.getWidthValue())
        {
            Util.resetUnit();
        }
        Resources.clearTarget(getTarget(enemy));
        // This second readiness check reads the state after clearTarget. A ready target is
        // unpended, unblocked unless its type code is 14 or 5, and the cursor moves to the arrival
        // point.
        if(Resources.isTargetReady(getTarget(enemy)))
        {
            getTarget(enemy).pending = false;
            if(Helpers.isTargetFlag(getTarget(enemy)) && Game.isFlagA(getTarget(enemy)) && Renderer.getTypeCode(getTarget(enemy)) != 14 && Renderer.getTypeCode(getTarget(enemy)) != 5)
            {
                getTarget(enemy).blocked = false;
            }
            Util.setCursorValue(Screen.getActiveLayer(), getX(enemy), getY(enemy));
        }
        // All four action fields are cleared on every path past the level-code check, whether or
        // not the target was ready.
        getTarget(enemy).action = null;
        getTarget(enemy).acting = false;
        getTarget(enemy).actionTarget = null;
        getTarget(enemy).actionData = null;
    }
	
    /**
     * Each accessor returns its field only while its global condition holds, and otherwise returns
     * null, false or 0, so every read in this class depends on those global states.
     */
    private static Actor2 getTarget(Enemy5 enemy) { return App.getStatus() >= 0 ? enemy.target : null; }
    private static boolean isActive(Enemy5 enemy) { return Game.getPhase() <= 0 ? enemy.active : false; }
    private static int getX(Enemy5 enemy) { return Screen.getMode() < 0 ? enemy.x : 0; }
    private static MapData getPath(Enemy5 enemy) { return Game.getPhase() <= 0 ? enemy.path : null; }
	private static int getSpeed(Enemy5 enemy) { return Game.getPhase() <= 0 ? enemy.speed : 0; }
    private static int getDx(Enemy5 enemy) { return Game.getPhase() < 0 ? enemy.dx : 0; }
    private static int getDy(Enemy5 enemy) { return Screen.getMode() <= 0 ? enemy.dy : 0; }
    private static int getY(Enemy5 enemy) { return Core.getState() > 0 ? enemy.y : 0; }
    private static int getHeading(Enemy5 enemy) { return App.getStatus() >= 0 ? enemy.heading : 0; }
    private static Label getHitBoxes(Enemy5 enemy) { return Screen.getMode() < 0 ? enemy.hitBoxes : null; }

    private static short[] codes;

    /**
     * Returns null while Core.getState() is 0 or below.
     */
    private static short[] getCodes() { return Core.getState() <= 0 ? null : codes; }

    /**
     * Fills codes. The static initializer runs it, and it can be called again after clears() has
     * set codes to null.
     */
    public static void cinitclone()
    {
        short init[] = { 451, 497, 500, 487, 481, 486 };
        codes = init;
    }

    static 
    { 
        Static.regClass(19); 
        cinitclone(); 
    }

    public static void clears()
    {
        codes = null;
    }
}
