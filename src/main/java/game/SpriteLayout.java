/*
 * Eases a sprite toward its owner's primary target, or toward the sprite Clock finds for the owner
 * when there is no primary target, and draws it with the frame for the direction it faces.
 * updatePosition recomputes the aim point on each call and moves snapX/snapY a fraction of the
 * remaining distance, carrying the leftover in lastX/lastY. It clears all state and releases the
 * owner's target when there is no target, or when the countdown has ended or the sprite has
 * entered the box around the target. draw reads the same target plus the three static tables built
 * in cinitclone.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

/**
 * Moves a sprite smoothly from its current position toward its owner's target
 * and draws it facing that target.
 */
public final class SpriteLayout {
    // Frame index per direction
    private static byte[] stepFlags;

    // Angle bounds of the direction sectors
    private static int[] offsets;

    // Draw transform per direction
    private static int[] weights;

    // State variables for interpolation
    private int targetX;
    private int targetY;
    int offsetX;
    private int offsetY;
    /**
     * Leftover of the horizontal easing, cut to its low four bits (0 to 15) after each step so
     * fractional movement carries into the next call.
     */
    private int lastX;
    private int lastY;

    // Public position tracking
    public int snapX;
    public int snapY;
    public int frameIndex = 0;

    // Owner
    private Unit2 owner;

    // Animation image region
    private ParseTables region = null;

    public SpriteLayout(Unit2 owner, ParseTables region) {
        this.owner = owner;
        this.region = region;
    }

    // Guarded field reads
    private static int lastYOf(SpriteLayout layout) {
        // Each reader returns the field only when its guard check passes, here guardState() at
        // most zero, and otherwise 0 or null.
        return Renderer.guardState() <= 0 ? layout.lastY : 0;
    }

    private static int[] offsetsTable() {
        return GuardedAccess.guardLevel() > 0 ? offsets : null;
    }

    private static int lastXOf(SpriteLayout layout) {
        return Renderer.guardState() <= 0 ? layout.lastX : 0;
    }

    private static int targetYOf(SpriteLayout layout) {
        return FieldReaders.guardValue() < 0 ? layout.targetY : 0;
    }

    private static int targetXOf(SpriteLayout layout) {
        return GuardedAccess.guardLevel() > 0 ? layout.targetX : 0;
    }

    private static Unit2 ownerOf(SpriteLayout layout) {
        return FieldAccessors.computeHashBase() > 0 ? layout.owner : null;
    }

    /**
     * Updates position based on owner's current target.
     * Applies smooth movement interpolation.
     */
    public final void updatePosition() {
        // No target: reset
        if (FieldAccessors.primaryTargetOf(ownerOf(this)) == null && Clock.findSprite(ownerOf(this)) == null) {
            // Neither a primary target nor a sprite, so there is nothing to follow: weapon is
            // cleared, every position value returns to zero and the owner's target is released.
            ownerOf(this).weapon = null;
            lastX = lastY = offsetX = offsetY = targetX = targetY = snapX = snapY = 0;

            GameStateAccessors.releaseTarget(ownerOf(this));
            return;
        }

        // Calculate target position from owner
        if (FieldAccessors.primaryTargetOf(ownerOf(this)) != null) {
            // The primary target takes precedence over the sprite, and the aim point sits a
            // quarter of the target's height above its y.
            targetX = FieldReaders.xOf(FieldAccessors.primaryTargetOf(ownerOf(this)));
            targetY = FieldReaders.yOf(FieldAccessors.primaryTargetOf(ownerOf(this)))
                    - GameStateAccessors.heightOf(FieldAccessors.primaryTargetOf(ownerOf(this))) / 4;
        } else if (Clock.findSprite(ownerOf(this)) != null) {
            targetX = Geometry.spriteXOf(Clock.findSprite(ownerOf(this)));
            targetY = Clock.spriteYOf(Clock.findSprite(ownerOf(this)))
                    - GameStateAccessors.spriteHeightOf(Clock.findSprite(ownerOf(this))) / 4;
        }

        // Calculate interpolation shift based on distance
        int distanceX = targetXOf(this) - Renderer.xOf(this);
        int distanceY = targetYOf(this) - GameStateAccessors.yOf(this);
        int shift = 4;

        // shift divides the accumulated offset by 2^shift; since the offset is four times the
        // distance, shift 4 moves a quarter of the distance and shift 3 moves half.
        if (distanceX + distanceY < 60) {
            shift = 3;
        } else if (distanceX + distanceY < 30) {
            shift = 2;
        }

        // Smooth horizontal movement
        if (Renderer.xOf(this) != targetXOf(this)) {
            // Within four pixels on either side the position jumps straight to the target instead
            // of easing.
            if (distanceX > 0 && distanceX < 5) {
                snapX = targetXOf(this);
            } else if (distanceX < 0 && distanceX > -5) {
                snapX = targetXOf(this);
            } else {
                // Example: x 100, target 140, shift 4, lastX 0, so offsetX = 160, lastX becomes
                // 160, snapX = 100 + (160 >> 4) = 110 and lastX keeps 160 & 15 = 0.
                offsetX = (targetXOf(this) - Renderer.xOf(this)) << 2;
                lastX = lastXOf(this) + (FieldAccessors.computeHashBase() > 0 ? offsetX : 0);
                snapX = Renderer.xOf(this) + (lastXOf(this) >> shift);
                lastX = lastXOf(this) & 0xf;
            }
        }

        // Smooth vertical movement
        if (GameStateAccessors.yOf(this) != targetYOf(this)) {
            if (distanceY > 0 && distanceY < 5) {
                snapY = targetYOf(this);
            } else if (distanceY < 0 && distanceY > -5) {
                snapY = targetYOf(this);
            } else {
                // Same easing as the horizontal case, with Clock.guardCount() as the guard check.
                offsetY = (targetYOf(this) - GameStateAccessors.yOf(this)) << 2;
                lastY = lastYOf(this) + (Clock.guardCount() >= 0 ? offsetY : 0);
                snapY = GameStateAccessors.yOf(this) + (lastYOf(this) >> shift);
                lastY = lastYOf(this) & 0xf;
            }
        }

        // Bounds around the target
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        // The arrival box reaches a quarter of the target's width and height each way from the aim
        // point.
        if (FieldAccessors.primaryTargetOf(ownerOf(this)) != null) {
            left = targetXOf(this) - Display2.widthOf(FieldAccessors.primaryTargetOf(ownerOf(this))) / 4;
            right = targetXOf(this) + Display2.widthOf(FieldAccessors.primaryTargetOf(ownerOf(this))) / 4;
            top = targetYOf(this) - GameStateAccessors.heightOf(FieldAccessors.primaryTargetOf(ownerOf(this))) / 4;
            bottom = targetYOf(this) + GameStateAccessors.heightOf(FieldAccessors.primaryTargetOf(ownerOf(this))) / 4;
        } else if (Clock.findSprite(ownerOf(this)) != null) {
            left = targetXOf(this) - Renderer.spriteWidthOf(Clock.findSprite(ownerOf(this))) / 4;
            right = targetXOf(this) + Renderer.spriteWidthOf(Clock.findSprite(ownerOf(this))) / 4;
            top = targetYOf(this) - GameStateAccessors.spriteHeightOf(Clock.findSprite(ownerOf(this))) / 4;
            bottom = targetYOf(this) + GameStateAccessors.spriteHeightOf(Clock.findSprite(ownerOf(this))) / 4;
        }

        // Count down
        if (Collision.frameIndexOf(this) > 0) {
            // The countdown drops by one per call while it is above zero.
            frameIndex = Collision.frameIndexOf(this) - 1;
        }

        // Keep moving while the countdown runs and the target is not reached
        if (Collision.frameIndexOf(this) != 0 && (Renderer.xOf(this) < left || Renderer.xOf(this) > right
                || GameStateAccessors.yOf(this) < top || GameStateAccessors.yOf(this) > bottom)) {
            return;
        }

        // Countdown ended or box reached: the same reset as when there is no target.
        ownerOf(this).weapon = null;
        lastX = lastY = offsetX = offsetY = targetX = targetY = snapX = snapY = 0;

        GameStateAccessors.releaseTarget(ownerOf(this));
    }

    /**
     * Renders the sprite on screen based on direction.
     * Determines the animation frame from the angle toward the target.
     */
    public final void draw(Graphics2 g) {
        // Calculate direction toward the target
        int direction = FieldAccessors.angleOf(targetXOf(this) - Renderer.xOf(this),
                -(targetYOf(this) - GameStateAccessors.yOf(this)));

        // Find matching direction index
        int index = 0;
        // The y difference is negated, so a target above the sprite gives a positive vertical
        // argument. The loop takes the first sector i with offsets[i] <= angle <= offsets[i+1].
        // For example, angle 100 lies in 75..105, giving index 4, frame stepFlags[4] = 0 and
        // transform weights[4] = 6. An angle that matches no sector leaves index 0.
        for (int i = 0; i < offsetsTable().length - 1; i++) {
            if (direction >= offsetsTable()[i] && direction <= offsetsTable()[i + 1]) {
                index = i;
                // Sector 16, from 345 to 370, wraps past a full turn and shares index 0, which
                // also keeps index inside the 16 entries of weights.
                if (i >= 16) {
                    index = 0;
                }
                break;
            }
        }

        // Draw the frame for this direction
        Geometry.drawFrame(g,
                GameStateAccessors.framesOf(Geometry.guardFlag() < 0 ? region : null)[(Geometry.guardFlag() <= 0 ? stepFlags : null)[index]],
                Renderer.xOf(this), GameStateAccessors.yOf(this),
                (Geometry.guardFlag() <= 0 ? weights : null)[index], 3);
    }

    /**
     * Releases cached data.
     */
    public static void clears() {
        // Once these are null, draw has no tables to index until cinitclone fills them again.
        stepFlags = null;
        offsets = null;
        weights = null;
    }

    static {
        // Registers the class under id 120 before the tables are built.
        Static.regClass(120);
        cinitclone();
    }

    public static void cinitclone() {
        FieldAccessors.initSection(80);
        // The tables are assigned only when computeHashBase() is not negative; otherwise they keep
        // their previous values.
        if (FieldAccessors.computeHashBase() >= 0) {
            stepFlags = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};

            // Ascending sector bounds: 18 values give 17 sectors, and the last one is folded into
            // index 0.
            offsets = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};

            weights = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
        }
    }
}
