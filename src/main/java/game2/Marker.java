/*
 * Moves a marker toward its owner's primary target, or else its secondary target, and draws it
 * with a frame chosen by direction. updatePosition copies the target point, steps posX/posY toward
 * it using sub-step accumulators, and then resets everything and detaches the owner when there is
 * no target, the frame countdown is spent, or the marker is inside the target box. draw turns the
 * remaining vector into an angle, finds its sector in offsetTable, and uses that sector to pick a
 * frame through stepTable and a width from widthTable. The three static tables are built by the
 * class initializer.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class Marker {
    /**
     * Indexed by the sector from draw. Each value is 0, 1 or 2 and selects an entry of the slot's
     * frame array.
     */
    private static byte[] stepTable;
    /**
     * Has 16 entries, one per sector, and each is passed to drawFrame with the chosen frame.
     */
    private static int[] widthTable;
    private Actor2 owner;
    private MonsterSlot state = null;
    public int frameIndex = 0;
    /**
     * subX and subY carry the low four bits left after a shifted step, so small remainders
     * accumulate across updates instead of being lost.
     */
    private int subX;
    private int subY;
    private int targetX;
    private int targetY;
    private int offsetX;
    private int offsetY;
    /**
     * Holds 18 ascending angle boundaries from 0 to 370. Sector i covers the closed range between
     * entries i and i+1.
     */
    private static int[] offsetTable;
    public int posX;
    public int posY;

    public Marker(Actor2 actor, MonsterSlot monsterSlot) {
        this.owner = actor;
        this.state = monsterSlot;
    }

    public final void updatePosition() {
        // With neither target present, only the reset at the end runs.
        if (StaticFieldAccessors.getPrimaryTarget(getOwner(this)) != null || GameAccessors.getSecondaryTarget(getOwner(this)) != null) {
            if (StaticFieldAccessors.getPrimaryTarget(getOwner(this)) != null) {
                this.targetX = FieldAccessor.primaryX(StaticFieldAccessors.getPrimaryTarget(getOwner(this)));
                // Aims a quarter of the target's height above its y. The primary target wins when
                // both exist.
                this.targetY = FieldAccessor.primaryY(StaticFieldAccessors.getPrimaryTarget(getOwner(this))) - (StateAccessors.primaryHeight(StaticFieldAccessors.getPrimaryTarget(getOwner(this))) / 4);
            } else if (GameAccessors.getSecondaryTarget(getOwner(this)) != null) {
                this.targetX = CommandRouter.secondaryX(GameAccessors.getSecondaryTarget(getOwner(this)));
                this.targetY = GameAccessors.secondaryY(GameAccessors.getSecondaryTarget(getOwner(this))) - (StateAccessors.secondaryHeight(GameAccessors.getSecondaryTarget(getOwner(this))) / 4);
            }
            int dx = getTargetX(this) - GuardedAccessors.getMarkerX(this);
            int dy = getTargetY(this) - StateAccessors.getMarkerY(this);
            // Step shift: smaller when the marker is close to its target.
            int shift = 4;
            // The test uses the signed sum dx+dy, so a target up and to the left gives a negative
            // sum and the smallest shift. For example, dx 20 and dy 25 sum to 45, which gives
            // shift 3.
            if (dx + dy < 30) {
                shift = 2;
            } else if (dx + dy < 60) {
                shift = 3;
            }
            if (GuardedAccessors.getMarkerX(this) != getTargetX(this)) {
                // Within four pixels either way, the marker snaps straight onto the target instead
                // of stepping.
                if (dx > 0 && dx < 5) {
                    this.posX = getTargetX(this);
                } else if (dx < 0 && dx > -5) {
                    this.posX = getTargetX(this);
                } else {
                    // The step is the distance times 4, shifted right by shift, which covers a
                    // quarter, half or all of the gap. Example: with getMarkerX returning 100, a
                    // target of 140, shift 4 and subX 0, offsetX is 160, posX becomes 100 +
                    // (160>>4) = 110, and subX keeps 160&15 = 0.
                    this.offsetX = (getTargetX(this) - GuardedAccessors.getMarkerX(this)) << 2;
                    int currentSubX = getSubX(this);
                    // The offset is added only when stateCheck is positive; otherwise subX alone
                    // drives the step.
                    int offset = StaticFieldAccessors.stateCheck() > 0 ? this.offsetX : 0;
                    this.subX = currentSubX + offset;
                    this.posX = GuardedAccessors.getMarkerX(this) + (getSubX(this) >> shift);
                    this.subX = getSubX(this) & 15;
                }
            }
            if (StateAccessors.getMarkerY(this) != getTargetY(this)) {
                if (dy > 0 && dy < 5) {
                    this.posY = getTargetY(this);
                } else if (dy < 0 && dy > -5) {
                    this.posY = getTargetY(this);
                } else {
                    // The y axis uses the same scheme, but its offset is gated by gameCheck being
                    // non-negative.
                    this.offsetY = (getTargetY(this) - StateAccessors.getMarkerY(this)) << 2;
                    int currentSubY = getSubY(this);
                    int offset = GameAccessors.gameCheck() >= 0 ? this.offsetY : 0;
                    this.subY = currentSubY + offset;
                    this.posY = StateAccessors.getMarkerY(this) + (getSubY(this) >> shift);
                    this.subY = getSubY(this) & 15;
                }
            }
            int left;
            int right;
            int top;
            int bottom;
            if (StaticFieldAccessors.getPrimaryTarget(getOwner(this)) != null) {
                // The target box extends a quarter of the target's width and height on each side.
                // For example, a width of 40 gives left and right 10 pixels from targetX.
                left = getTargetX(this) - (ConfigAccess.primaryWidth(StaticFieldAccessors.getPrimaryTarget(getOwner(this))) / 4);
                right = getTargetX(this) + (ConfigAccess.primaryWidth(StaticFieldAccessors.getPrimaryTarget(getOwner(this))) / 4);
                top = getTargetY(this) - (StateAccessors.primaryHeight(StaticFieldAccessors.getPrimaryTarget(getOwner(this))) / 4);
                bottom = getTargetY(this) + (StateAccessors.primaryHeight(StaticFieldAccessors.getPrimaryTarget(getOwner(this))) / 4);
            } else if (GameAccessors.getSecondaryTarget(getOwner(this)) != null) {
                left = getTargetX(this) - (GuardedAccessors.secondaryWidth(GameAccessors.getSecondaryTarget(getOwner(this))) / 4);
                right = getTargetX(this) + (GuardedAccessors.secondaryWidth(GameAccessors.getSecondaryTarget(getOwner(this))) / 4);
                top = getTargetY(this) - (StateAccessors.secondaryHeight(GameAccessors.getSecondaryTarget(getOwner(this))) / 4);
                bottom = getTargetY(this) + (StateAccessors.secondaryHeight(GameAccessors.getSecondaryTarget(getOwner(this))) / 4);
            } else {
                bottom = 0;
                right = 0;
                top = 0;
                left = 0;
            }
            // frameIndex drops by one per update and stops at zero. The test below reads the
            // decremented value, so a marker starting at 1 resets on that same update.
            if (GuardedAccess.getFrameIndex(this) > 0) {
                this.frameIndex = GuardedAccess.getFrameIndex(this) - 1;
            }
            // Keep moving while frames remain and the marker is outside the target box.
            if (GuardedAccess.getFrameIndex(this) != 0 && (GuardedAccessors.getMarkerX(this) < left || GuardedAccessors.getMarkerX(this) > right || StateAccessors.getMarkerY(this) < top || StateAccessors.getMarkerY(this) > bottom)) {
                return;
            }
        }
        // Reached with no target, a spent countdown, or the marker inside the box. Every position
        // and sub-step field returns to zero, the owner's dialog is nulled, and the owner is then
        // detached.
        getOwner(this).dialog = null;
        this.subY = 0;
        this.subX = 0;
        this.offsetY = 0;
        this.offsetX = 0;
        this.targetY = 0;
        this.targetX = 0;
        this.posY = 0;
        this.posX = 0;
        StateAccessors.detach(getOwner(this));
    }

    public final void draw(Graphics2 graphics2) {
        // The y difference is negated, which flips the y axis before angleOf computes the angle.
        int angle = StaticFieldAccessors.angleOf(getTargetX(this) - GuardedAccessors.getMarkerX(this), -(getTargetY(this) - StateAccessors.getMarkerY(this)));
        int i = 0;
        int sector;
        // Searches linearly for the first i whose closed range holds the angle; for example, angle
        // 40 falls in 37 to 52 at i 2. A shared boundary goes to the lower sector. Angles from 345
        // through 370 (i 16) wrap to sector 0 together with 0 through 15, and an angle outside
        // every range also gives sector 0.
        while (true) {
            if (i >= getOffsetTable().length - 1) {
                sector = 0;
                break;
            }
            if (angle < getOffsetTable()[i] || angle > getOffsetTable()[i + 1]) {
                i++;
                continue;
            }
            sector = i;
            if (i >= 16) {
                sector = 0;
            }
            break;
        }
        MonsterSlot slot = CommandRouter.routeCheck() < 0 ? this.state : null;
        int[] frames = StateAccessors.getFrames(slot);
        byte[] steps = CommandRouter.routeCheck() <= 0 ? stepTable : null;
        // Sectors only reach 15, so just the first 16 entries of stepTable are read here.
        int frame = frames[steps[sector]];
        int x = GuardedAccessors.getMarkerX(this);
        int y = StateAccessors.getMarkerY(this);
        int[] widths = CommandRouter.routeCheck() <= 0 ? widthTable : null;
        CommandRouter.drawFrame(graphics2, frame, x, y, widths[sector], 3);
    }

    static {
        Static.regClass(120);
        cinitclone();
    }

    /**
     * The tables are built only when stateCheck is non-negative. Otherwise they keep their current
     * value, which is null on first load.
     */
    public static void cinitclone() {
        StaticFieldAccessors.prepare(80);
        if (StaticFieldAccessors.stateCheck() >= 0) {
            byte[] steps = new byte[25];
            steps[1] = 1;
            steps[2] = 2;
            steps[3] = 1;
            steps[5] = 1;
            steps[6] = 2;
            steps[7] = 1;
            steps[9] = 1;
            steps[10] = 2;
            steps[11] = 1;
            steps[13] = 1;
            steps[14] = 2;
            steps[15] = 1;
            steps[17] = 1;
            steps[18] = 2;
            steps[19] = 1;
            steps[21] = 1;
            steps[22] = 2;
            steps[23] = 1;
            stepTable = steps;
            int[] offsets = new int[18];
            offsets[1] = 15;
            offsets[2] = 37;
            offsets[3] = 52;
            offsets[4] = 75;
            offsets[5] = 105;
            offsets[6] = 127;
            offsets[7] = 142;
            offsets[8] = 165;
            offsets[9] = 195;
            offsets[10] = 217;
            offsets[11] = 232;
            offsets[12] = 255;
            offsets[13] = 285;
            offsets[14] = 307;
            offsets[15] = 322;
            offsets[16] = 345;
            offsets[17] = 370;
            offsetTable = offsets;
            int[] widths = new int[16];
            widths[3] = 7;
            widths[4] = 6;
            widths[5] = 6;
            widths[6] = 6;
            widths[7] = 2;
            widths[8] = 2;
            widths[9] = 3;
            widths[10] = 3;
            widths[11] = 4;
            widths[12] = 5;
            widths[13] = 5;
            widths[14] = 5;
            widths[15] = 1;
            widthTable = widths;
        }
    }

    /**
     * Each private getter returns the field only when its check passes and otherwise returns 0 or
     * null. Every read in updatePosition and draw goes through these checks.
     */
    private static int getTargetX(Marker marker) {
        return ValueAccessors.valueCheck() > 0 ? marker.targetX : 0;
    }

    private static int getTargetY(Marker marker) {
        return FieldAccessor.fieldCheck() < 0 ? marker.targetY : 0;
    }

    /**
     * After this, cinitclone must run again before draw can find any table.
     */
    public static void clears() {
        stepTable = null;
        offsetTable = null;
        widthTable = null;
    }

    private static int getSubX(Marker marker) {
        return GuardedAccessors.guardCheck() <= 0 ? marker.subX : 0;
    }

    private static int getSubY(Marker marker) {
        return GuardedAccessors.guardCheck() <= 0 ? marker.subY : 0;
    }

    private static Actor2 getOwner(Marker marker) {
        return StaticFieldAccessors.stateCheck() > 0 ? marker.owner : null;
    }

    private static int[] getOffsetTable() {
        return ValueAccessors.valueCheck() > 0 ? offsetTable : null;
    }
}
