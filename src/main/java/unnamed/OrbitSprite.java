/*
 * Models an item sprite in the world with two behaviours chosen through checkSpecial. Items whose
 * kind is 22 stay put with a blinking frame image and a dot travelling round a precomputed circle.
 * Others are drawn as their item icon, and the second constructor starts them in a short rise
 * before they glide toward a target. update runs once per tick to advance position, the rise held
 * in non-positive state values and the special counters, and paint draws from those fields. After
 * setTarget, update removes the sprite and clears the player's target once it sits on the target
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.FieldAccessors;
import main.GuardedAccess;
import main.HandlerList;
import main.Platform;
import main.SafeAccess;

public final class OrbitSprite implements StatusSource {
    public static Image mainImage;
    private static short[] encoded;
    private static Image frameImageA;
    private static Image frameImageB;
    /**
     * Drawn at the current orbit point while blinkTimer is at most 20; after that the item icon is
     * drawn there instead.
     */
    private static Image orbitImage;
    public int x;
    public int y;
    public int id;
    public int spriteId;
    public ItemType itemType;
    /**
     * 1 moves toward or rests on the target, 2 heads to the target for removal, and 0 or below is
     * the rise offset that paint adds to y.
     */
    public byte state;
    private int targetX;
    private int targetY;
    /**
     * Per-tick movement, a quarter of the distance when set by setTarget; zero makes update snap
     * straight to the target.
     */
    private int stepX;
    private int stepY;
    private int radius;
    private int centerX;
    private int centerY;
    private int angle;
    private int angleStep;
    private int segmentCount;
    /**
     * Four parallel arrays, one entry per circle segment, filled once in the constructor; pointXs
     * and pointYs are the positions paint draws the dot at.
     */
    private int[] cosOffsets;
    private int[] sinOffsets;
    private int[] pointXs;
    private int[] pointYs;
    /**
     * Index of the orbit point drawn this tick, cycling 0 to segmentCount - 1.
     */
    private int frame;
    /**
     * Counts 0 to 39 and wraps; paint uses it to switch frame images and to choose between the
     * orbit dot and the icon.
     */
    private int blinkTimer;

    static {
        Static.regClass(116);
        cinitclone();
    }

    /**
     * Images are loaded only when GameState.check() is negative; otherwise the four static images
     * stay null.
     */
    public static void cinitclone() {
        encoded = new short[] {
            2200, 2266, 2262, 2270, 2265, 2302, 2266, 2262, 2256, 2258,
            2200, 2266, 2254, 2275, 2258, 2255, 2243, 2242, 2245, 2258, 2181, 2259,
            2257, 2267, 2262, 2245, 2258, 2201, 2247, 2265, 2256, 2656, 2594, 2606,
            2598, 2593, 2566, 2594, 2606, 2600, 2602, 2656, 2594, 2614, 2587,
            2602, 2615, 2619, 2618, 2621, 2602, 2685, 2603, 2598, 2619, 2602,
            2594, 2606, 2618, 2621, 2606, 2686, 2657, 2623, 2593, 2600,
            2313, 2379, 2375, 2383, 2376, 2415, 2379, 2375, 2369, 2371,
            2313, 2379, 2399, 2418, 2371, 2398, 2386, 2387, 2388, 2371,
            2324, 2370, 2383, 2386, 2371, 2379, 2375, 2387, 2388, 2375,
            2324, 2312, 2390, 2376, 2369,
            3165, 3103, 3091, 3099, 3100, 3131, 3103, 3091, 3093, 3095,
            3165, 3103, 3083, 3110, 3095, 3082, 3078, 3079, 3072, 3095,
            3136, 3094, 3099, 3078, 3095, 3103, 3091, 3079, 3072,
            3091, 3137, 3164, 3074, 3100, 3093,
        };
        SafeAccess.traceInit(62);
        if (GameState.check() < 0) {
            mainImage = loadImage(SafeAccess.decode(encodedData(), 0, 31, 2231));
            frameImageA = loadImage(Platform.decode(encodedData(), 31, 35, 2639));
            frameImageB = loadImage(FieldAccessors.decode(encodedData(), 66, 35, 2342));
            orbitImage = loadImage(Geometry.decode(encodedData(), 101, 35, 3186));
        }
    }

    /**
     * Starts in state 1 with the target equal to the spawn point, so update leaves it in place
     * until setTarget is called.
     */
    public OrbitSprite(int id, short spriteId, short itemCode, int x, int y, short radius) {
        this.spriteId = spriteId;
        itemType = Geometry.itemType(itemCode);
        this.targetX = x;
        this.x = x;
        this.targetY = y;
        this.y = y;
        state = 1;
        this.id = id;

        if (checkSpecial(this)) {
            this.radius = radius;
            centerX = FieldAccessors.xOf(this);
            centerY = HandlerList.yOf(this);
            // 120 segments with 360 / 120 = 3 degrees between neighbouring points.
            segmentCount = 120;
            angle = 0;
            if (!HandlerList.isLowDetail()) {
                angleStep = 360 / segmentsOf(this);
                cosOffsets = new int[segmentsOf(this)];
                sinOffsets = new int[segmentsOf(this)];
                pointXs = new int[segmentsOf(this)];
                pointYs = new int[segmentsOf(this)];
                // Returning here skips the fill below, leaving the arrays at zero.
                if (Geometry.check() > 0) {
                    return;
                }
                if (!HandlerList.isLowDetail()) {
                    // Precompute the points of the circle the orbit marker travels along
                    for (int i1 = 0; i1 < sinOffsetsOf(this).length; i1++) {
                        // Both offsets are made non-negative after dividing the product by 1024,
                        // so the quadrant test below alone chooses the signs.
                        sinOffsetsOf(this)[i1] = HandlerList.abs(radiusOf(this) * Clock.sin(angleOf(this)) / 1024);
                        cosOffsetsOf(this)[i1] = HandlerList.abs(radiusOf(this) * GameState.cos(angleOf(this)) / 1024);

                        // Angles below 180 subtract sinOffset from centerY, and angles from 90 up
                        // to 269 subtract cosOffset from centerX. For example, radius 30 at angle
                        // 90 with a sine value of 1024 gives sinOffset 30, putting the point at
                        // centerY - 30.
                        if (angleOf(this) < 90) {
                            pointXsOf(this)[i1] = centerXOf(this) + cosOffsetsOf(this)[i1];
                            pointYsOf(this)[i1] = centerYOf(this) - sinOffsetsOf(this)[i1];
                        } else if (angleOf(this) >= 90 && angleOf(this) < 180) {
                            pointXsOf(this)[i1] = centerXOf(this) - cosOffsetsOf(this)[i1];
                            pointYsOf(this)[i1] = centerYOf(this) - sinOffsetsOf(this)[i1];
                        } else if (angleOf(this) >= 180 && angleOf(this) < 270) {
                            pointXsOf(this)[i1] = centerXOf(this) - cosOffsetsOf(this)[i1];
                            pointYsOf(this)[i1] = centerYOf(this) + sinOffsetsOf(this)[i1];
                        } else {
                            pointXsOf(this)[i1] = centerXOf(this) + cosOffsetsOf(this)[i1];
                            pointYsOf(this)[i1] = centerYOf(this) + sinOffsetsOf(this)[i1];
                        }
                        // Advances by angleStep per point, so 120 points cover 0 to 357 degrees.
                        angle = angleOf(this) + (GuardedAccess.check() <= 0 ? angleStep : 0);
                    }
                }
            }
        }
    }

    /**
     * Starts at (originX, y) in state 0, the rise animation; the parameter named x is the target
     * x.
     */
    public OrbitSprite(short spriteId, short itemCode, int originX, int y, int x, int targetY) {
        this.spriteId = spriteId;
        itemType = Geometry.itemType(itemCode);
        this.x = originX;
        this.y = y;
        targetX = x;
        this.targetY = targetY;
        // Arithmetic shift divides by four rounding down: 140 - 100 = 40 gives 10, while 97 - 100
        // = -3 gives -1.
        stepX = x - originX >> 2;
        // Fixed step of +5 in y per tick, regardless of the distance to targetY.
        stepY = 5;
    }

    /**
     * Like the other static accessors here, returns the field, or 0 or null, depending on the sign
     * of another class's check() result.
     */
    private static int angleOf(OrbitSprite sprite) {
        return (GameState.check() <= 0) ? sprite.angle : 0;
    }

    private static Image getFrameImageA() {
        return (Renderer.check() < 0) ? frameImageA : null;
    }

    private static int targetYOf(OrbitSprite sprite) {
        return (Renderer.check() < 0) ? sprite.targetY : 0;
    }

    private static int stepYOf(OrbitSprite sprite) {
        return (Renderer.check() < 0) ? sprite.stepY : 0;
    }

    private static Image loadImage(Object obj) {
        return (Clock.check() >= 0)
            ? AssetManager.createImage((String) obj)
            : null;
    }

    private static int segmentsOf(OrbitSprite sprite) {
        return (HandlerList.check() > 0) ? sprite.segmentCount : 0;
    }

    private static int targetXOf(OrbitSprite sprite) {
        return (Clock.check() >= 0) ? sprite.targetX : 0;
    }

    /**
     * Kind 22 selects the orbit behaviour in the constructor, update and paint.
     */
    private boolean isSpecialType() {
        return GameState.kindOf(SafeAccess.itemOf(this)) == 22;
    }

    private static int stepXOf(OrbitSprite sprite) {
        return (GameState.check() <= 0) ? sprite.stepX : 0;
    }

    private static int centerXOf(OrbitSprite sprite) {
        return (Renderer.check() <= 0) ? sprite.centerX : 0;
    }

    private static int[] pointYsOf(OrbitSprite sprite) {
        return (Platform.check() > 0) ? sprite.pointYs : null;
    }

    private static int[] sinOffsetsOf(OrbitSprite sprite) {
        return (GuardedAccess.check() < 0) ? sprite.sinOffsets : null;
    }

    private static Image getFrameImageB() {
        return (Clock.check() > 0) ? frameImageB : null;
    }

    private static int radiusOf(OrbitSprite sprite) {
        return (Collision.check() < 0) ? sprite.radius : 0;
    }

    private static short[] encodedData() {
        return (GuardedAccess.check() < 0) ? encoded : null;
    }

    private static int frameOf(OrbitSprite sprite) {
        return (Clock.check() > 0) ? sprite.frame : 0;
    }

    private static int centerYOf(OrbitSprite sprite) {
        return (Platform.check() >= 0) ? sprite.centerY : 0;
    }

    private static void drawImage(GraphicsContext graphics, Object image, int drawX, int drawY, int anchor) {
        if (Clock.check() > 0) {
            graphics.drawImage((Image) image, drawX, drawY, anchor);
        }
    }

    private static int[] pointXsOf(OrbitSprite sprite) {
        return (HandlerList.check() >= 0) ? sprite.pointXs : null;
    }

    private static int[] cosOffsetsOf(OrbitSprite sprite) {
        return (Renderer.check() <= 0) ? sprite.cosOffsets : null;
    }

    private static int blinkOf(OrbitSprite sprite) {
        return (Renderer.check() <= 0) ? sprite.blinkTimer : 0;
    }

    private static boolean checkSpecial(OrbitSprite sprite) {
        return (Geometry.check() <= 0) ? sprite.isSpecialType() : false;
    }

    /**
     * A sprite in state 2 already on its target is removed; otherwise it moves or rises, and
     * special items then advance their counters.
     */
    public final void update() {
        if (GuardedAccess.stateOf(this) == 2 && FieldAccessors.xOf(this) == targetXOf(this)
                && HandlerList.yOf(this) == targetYOf(this)) {
            // Arrived at the target: remove from the world
            SafeAccess.removeFrom(Geometry.world(), this);
            // Clears the player's target only when it is this sprite, so other selections survive.
            if (Renderer.targetOf(GameState.player()) != null
                    && Collision.isSame(Renderer.targetOf(GameState.player()), this)) {
                GameState.player().target = null;
            }
        } else {
            if (GuardedAccess.stateOf(this) > 0) {
                // A zero step snaps straight to the target; this covers distances under four
                // pixels from setTarget, e.g. 3 >> 2 = 0.
                if (stepXOf(this) == 0) {
                    x = targetXOf(this);
                }
                if (stepYOf(this) == 0) {
                    y = targetYOf(this);
                }
                if (FieldAccessors.xOf(this) != targetXOf(this)) {
                    x = FieldAccessors.xOf(this) + stepXOf(this);
                    // Clamp on overshoot: from 100 toward 141 with step 10 the x values run 110,
                    // 120, 130, 140, then 150 is clamped to 141.
                    if (stepXOf(this) > 0 && FieldAccessors.xOf(this) > targetXOf(this)
                            || stepXOf(this) < 0 && FieldAccessors.xOf(this) < targetXOf(this)) {
                        x = targetXOf(this);
                    }
                }
                if (HandlerList.yOf(this) != targetYOf(this)) {
                    y = HandlerList.yOf(this) + stepYOf(this);
                    if (stepYOf(this) > 0 && HandlerList.yOf(this) > targetYOf(this)
                            || stepYOf(this) < 0 && HandlerList.yOf(this) < targetYOf(this)) {
                        y = targetYOf(this);
                    }
                }
            } else {
                // Rise animation: starting at 0 the state goes -4, -8, -12, -16, and since paint
                // adds it to y the icon lifts 4 pixels per tick.
                state = (byte) (GuardedAccess.stateOf(this) - 4);
                // At -16, y drops by 12 and state returns to 1, so the drawn position y - 12 + 3
                // equals the previous frame's and the icon does not jump.
                if (GuardedAccess.stateOf(this) < -12) {
                    y = HandlerList.yOf(this) - 12;
                    state = 1;
                }
            }
            if (checkSpecial(this)) {
                frame = frameOf(this) + 1;
                blinkTimer = blinkOf(this) + 1;
                if (blinkOf(this) >= 40) {
                    blinkTimer = 0;
                }
                // frame wraps at segmentCount, 120, after being incremented, keeping it a valid
                // index into the orbit arrays.
                if (frameOf(this) >= segmentsOf(this)) {
                    frame = 0;
                }
                // Checked after the wrap, so frames 10 through 110 and 0 each spawn effect 114,
                // twelve times per 120 ticks.
                if (frameOf(this) % 10 == 0 && !HandlerList.isLowDetail()) {
                    HandlerList.spawnEffect(114, FieldAccessors.xOf(this) - 5, HandlerList.yOf(this) - 30, 1);
                }
            }
        }
    }

    /**
     * Each step is a quarter of the distance rounded down, so the trip takes four or five ticks
     * with the last one clamped; state 2 makes update remove the sprite on arrival.
     */
    public final void setTarget(int targetX, int targetY) {
        this.targetX = targetX;
        this.targetY = targetY;
        stepX = targetX - FieldAccessors.xOf(this) >> 2;
        stepY = targetY - HandlerList.yOf(this) >> 2;
        state = 2;
    }

    /**
     * Special items draw a shadow, a frame image and the orbit dot; others draw a sparkle, the
     * item icon and the target marker.
     */
    public final void paint(GraphicsContext graphics) {
        if (checkSpecial(this)) {
            drawImage(graphics, GuardedAccess.shadowImage(), FieldAccessors.xOf(this) + 3, HandlerList.yOf(this), 3);
            if (GuardedAccess.stateOf(this) <= 0) {
                // Frame image A shows for blink values 0 to 9 and B for 10 to 39, a quarter of
                // each 40-tick cycle on A.
                if (blinkOf(this) < 10) {
                    drawImage(graphics, getFrameImageA(), FieldAccessors.xOf(this),
                        HandlerList.yOf(this) + GuardedAccess.stateOf(this) + 3, 33);
                } else {
                    drawImage(graphics, getFrameImageB(), FieldAccessors.xOf(this),
                        HandlerList.yOf(this) + GuardedAccess.stateOf(this) + 3, 33);
                }
            } else if (blinkOf(this) < 10) {
                drawImage(graphics, getFrameImageA(), FieldAccessors.xOf(this), HandlerList.yOf(this) + 3, 33);
            } else {
                drawImage(graphics, getFrameImageB(), FieldAccessors.xOf(this), HandlerList.yOf(this) + 3, 33);
            }
            if (!HandlerList.isLowDetail()) {
                // Only the point whose index equals frame is drawn, so the dot moves one segment,
                // 3 degrees, per tick.
                for (int i1 = 0; i1 < sinOffsetsOf(this).length; i1++) {
                    if (frameOf(this) == i1) {
                        if (blinkOf(this) <= 20) {
                            Image dot;
                            if (Platform.check() > 0) {
                                dot = orbitImage;
                            } else {
                                dot = null;
                            }
                            drawImage(graphics, dot, pointXsOf(this)[i1], pointYsOf(this)[i1] + 3, 33);
                        } else {
                            Geometry.drawIcon(graphics, HandlerList.iconOf(SafeAccess.itemOf(this)),
                                pointXsOf(this)[i1], pointYsOf(this)[i1] + 3, 0, 33);
                        }
                    }
                }
            }
        } else if (!checkSpecial(this)) {
            // Sparkle is drawn only on every fourth frame count.
            if (Geometry.frameCount() % 4 == 0) {
                drawImage(graphics, FieldAccessors.sparkleImage(), FieldAccessors.xOf(this),
                    HandlerList.yOf(this) + GuardedAccess.stateOf(this) + 13, 33);
            }
            if (GuardedAccess.stateOf(this) <= 0) {
                Geometry.drawIcon(graphics, HandlerList.iconOf(SafeAccess.itemOf(this)), FieldAccessors.xOf(this),
                    HandlerList.yOf(this) + GuardedAccess.stateOf(this) + 3, 0, 33);
            } else {
                Geometry.drawIcon(graphics, HandlerList.iconOf(SafeAccess.itemOf(this)), FieldAccessors.xOf(this),
                    HandlerList.yOf(this) + 3, 0, 33);
            }
            // Marker above the sprite when it is the player's current target
            if (Renderer.targetOf(GameState.player()) != null
                    && Collision.isSame(Renderer.targetOf(GameState.player()), this)
                    && GuardedAccess.stateOf(this) != 2) {
                Image marker = GameState.markerImage();
                int markerX = FieldAccessors.xOf(this);
                int markerY = HandlerList.yOf(this) - 17;
                if (Clock.check() >= 0) {
                    // Draws a 9 by 6 region taken from (0, 24) of the marker image, 17 pixels
                    // above the sprite.
                    graphics.drawRegion(marker, 0, 24, 9, 6, 0, markerX, markerY, 3);
                }
            }
        }
    }

    /**
     * The StatusSource view reports x as level, y as count and a fixed 20 for size and limit;
     * reset does nothing and the sprite never reports finished.
     */
    @Override
    public final int getLevel() { return FieldAccessors.xOf(this); }

    @Override
    public final int getCount() { return HandlerList.yOf(this); }

    @Override
    public final int getSize() { return 20; }

    @Override
    public final int getLimit() { return 20; }

    @Override
    public final void reset() {}

    @Override
    public final boolean isFinished() { return false; }

    /**
     * Only the static images and table are dropped; cinitclone must run again before those images
     * are non-null.
     */
    public static void clears() {
        mainImage = null;
        encoded = null;
        frameImageA = null;
        frameImageB = null;
        orbitImage = null;
    }
}
