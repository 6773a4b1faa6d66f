/*
 * Holds the state and per-frame logic of effect actors, where each actor is one batch of elements
 * kept in parallel arrays whose meaning depends on the type number Geometry.getType reports for
 * it. The private constructor, reached only through spawn and spawnAt, loads the sprites that type
 * needs into static fields and seeds the element arrays; spawn and spawnAt then add the actor to
 * the default slot of Display2. Each update walks that slot and advances every actor by its type,
 * and drawBackground, drawForeground, drawOverlay, drawLayers, drawScreenEffects and drawBorder
 * walk the same slot to paint each type on its own layer. Images, the bonusFlags array and the
 * type 13 and 14 settings are static, so a later actor of a kind replaces them for every actor,
 * and clears resets those statics. Most field reads go through a private accessor that returns the
 * field only when an outside status check passes and otherwise gives 0 or null.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

/**
 * One instance stands for a whole batch of elements, not a single element, and instances exist
 * only through spawn and spawnAt because the constructor is private.
 */
public final class Actor4
{
    /**
     * Strip drawn beside a type 8 actor moving left or right; drawOverlay cuts 20 by 8 rows from
     * it, choosing the row by phase.
     */
    private static Image bonusImage;
    /**
     * Strip drawn beside a type 8 actor moving up or down; drawOverlay cuts 8 by 18 rows from it,
     * choosing the row by phase.
     */
    private static Image ladderImage;
    /**
     * Loaded only in cinitclone; drawLayers uses it for the second half of a type 10 actor's
     * elements, while farLayerImage serves the first half.
     */
    private static Image nearLayerImage;
    private static Image farLayerImage;
    /**
     * Type 9 elements whose bonusFlags entry is 1 draw this image, and all other type 9 elements
     * draw gemImage.
     */
    private static Image coinImage;
    private static Image gemImage;
    /**
     * Set by a type 13 actor's constructor; when true its alerts are painted by drawOverlay, and
     * when false by drawForeground.
     */
    private static boolean flagged;
    /**
     * Loaded by loadImages only while Geometry reports at least one alert, and set back to null
     * when there are none.
     */
    private static Image alertImage;
    /**
     * Tile repeated across the level by drawBorder, loaded by loadImages only while the border is
     * enabled.
     */
    private static Image warningImage;
    /**
     * Width of alertImage, cached when it loads, so the type 13 update can tell when an alert has
     * fully left the left edge.
     */
    private static int alertWidth;
    /**
     * Horizontal start of the first border tile; the type 14 update lowers it by 1 each tick and
     * puts it back to 0 once it passes minus borderWidth.
     */
    private static int borderOffset;
    /**
     * Spacing between border tiles, and the step of drawBorder's loop; it stays 0 until loadImages
     * sets it.
     */
    private static int borderWidth;
    /**
     * Built in cinitclone only when the magic gate is above 0, and nulled by clears.
     */
    public static Atlas player;
    /**
     * Set by a type 14 actor's constructor and cleared only by clears.
     */
    public static boolean paused;
    /**
     * Set by a type 13 actor's constructor from getFactor of mixBits(2, 5); no code in this class
     * reads it.
     */
    public static int level;
    /**
     * Top edge for every border tile drawn by drawBorder; this class assigns it only in clears,
     * where it becomes 0.
     */
    public static int baseY;
    /**
     * Static rather than per actor, so constructing a type 9 or type 10 actor replaces the array
     * every such actor reads. Type 9 stores the value that picks coin or gem and also sets speed,
     * and type 10 stores 7 or 10 to derive speed.
     */
    private static int[] bonusFlags;
    /**
     * Encoded source for every sprite path and the player Atlas name. Each loader call passes a
     * start index, a length and a key to a decoder, and the slices used lie back to back from
     * index 0 up to index 300, so changing one slice length shifts every later start.
     */
    private static short[] spawnTable;
    /**
     * Frames for frozen type 0 elements, cut as 13 by 10 rows chosen by the element's xPositions
     * value.
     */
    private static Image sliderImage;
    /**
     * Drawn for moving type 0 and 12 elements whose timers value is 2.
     */
    private static Image blockImage;
    /**
     * Drawn by drawBackground for type 0 elements whose timers value is not 2.
     */
    private static Image arrowImage;
    /**
     * Frames for type 4 elements, 16 by 16 each, with the row taken from xPositions.
     */
    private static Image pickupImage;
    /**
     * A single static shared by types 1, 2, 5, 6, 7 and 11, so each new actor of those types
     * reloads it, and the most recently built one decides the sprite all of them draw.
     */
    private static Image enemyImage;
    /**
     * Body of the type 8 actor, drawn whole by drawOverlay with the actor's variant as transform.
     */
    private static Image signImage;
    /**
     * Filled from mixBits(1, 3) for types 0 and 12; only whether a value equals 2 is used, which
     * sends the element to drawForeground rather than drawBackground.
     */
    private int[] timers;
    /**
     * Number of elements for types 0, 12, 4 and the sprite-particle types; types 9 and 10 use
     * maxCount instead.
     */
    private int count;
    private boolean[] leftFlags;
    /**
     * Despite the name, each entry is the element's current animation frame or sprite row, never a
     * coordinate.
     */
    private int[] xPositions;
    /**
     * Despite the name, each entry is a tick counter that drives frame changes, or for frozen
     * particles the wait before respawn.
     */
    private int[] yPositions;
    /**
     * Marks an element hit by Collision.isHit; a marked element stops moving and runs its hit
     * animation or wait instead.
     */
    private boolean[] activeFlags;
    /**
     * Set by spawnAt and added to the y of every drawn type 10 element, so it shifts the layers
     * vertically even though its name says x.
     */
    private int shiftX;
    /**
     * Set by spawnAt and passed to setColor before the type 10 layers are drawn, so it acts as a
     * colour value.
     */
    private int scoreValue;
    /**
     * Filled in every constructor call but read only by type 4 actors, which copy
     * frameTable[frameIndex[k]] into xPositions.
     */
    private int[] frameTable;
    /**
     * Per-element position in frameTable for type 4, advanced every 11 ticks and wrapped after 5.
     */
    private int[] frameIndex;
    /**
     * Set from the constructor argument before the type switch runs.
     */
    public int type;
    /**
     * World or screen x of each element, depending on type: types 4 and 9 use screen coordinates,
     * and the rest add the view offset or span the level.
     */
    private int[] xOffsets;
    private int[] yOffsets;
    /**
     * X step per update: added for types 0, 12 and the particle types, and subtracted for types 9
     * and 10.
     */
    private int[] speeds;
    /**
     * Y step per update, added to yOffsets for types 0, 12 and the particle types.
     */
    private int[] stepCounts;
    /**
     * Element count for types 9 and 10, fixed at 20 and 30.
     */
    private int maxCount;
    /**
     * Position of the single type 8 sprite, reset by resetPosition to just outside one edge.
     */
    private int posX;
    private int posY;
    /**
     * Edge the type 8 sprite enters from: 1 left, 2 right, 3 top and 4 bottom, and the way it
     * moves once triggered.
     */
    private int direction;
    /**
     * Either 0 or 2, passed as the transform when the type 8 parts are drawn; it also flips which
     * side the beside-strip sits on.
     */
    private int variant;
    /**
     * Toggles between 0 and 1 every third tick for type 8 and selects the row of the ladder or
     * bonus strip.
     */
    int phase;
    private int frame;
    /**
     * Number of frames between type 8 crossings, seeded from mixBits(100, 300).
     */
    private int interval;
    private int speed;
    /**
     * Once set by a multiple of the global frame count, stays true until resetPosition clears it,
     * so the sprite keeps moving for the whole crossing.
     */
    private boolean triggered;

    /**
     * Runs once when the class loads; it registers the class and then fills the table and the
     * shared images through cinitclone.
     */
    static
    {
        Static.regClass(38);
        cinitclone();
    }

    /**
     * Assigns spawnTable before any decoder call, because getSpawnTableData reads it. Calling it
     * again after clears restores the table that every later sprite load depends on.
     */
    public static void cinitclone()
    {
        spawnTable = new short[] {652, 705, 708, 652, 704, 715, 706, 718, 654, 727, 721, 716, 717, 658, 653, 723, 717, 708,
                1805, 1856, 1861, 1805, 1857, 1866, 1859, 1871, 1807, 1878, 1872, 1869, 1868, 1808, 1804, 1874, 1868,
                1861, 617, 548, 545, 617, 555, 563, 551, 616, 566, 552, 545, 2945, 3020, 3017, 2945, 3011, 3035, 3023,
                2975, 2944, 3038, 3008, 3017, 1558, 1627, 1630, 1558, 1620, 1612, 1624, 1547, 1559, 1609, 1623, 1630,
                3191, 3130, 3135, 3191, 3124, 3129, 3131, 3129, 3105, 3190, 3112, 3126, 3135, 667, 726, 723, 667, 728,
                725, 727, 725, 717, 646, 666, 708, 730, 723, 2041, 1972, 1969, 2041, 1978, 1975, 1973, 1975, 1967, 2021,
                2040, 1958, 1976, 1969, 1120, 1069, 1064, 1120, 1059, 1070, 1068, 1070, 1078, 1147, 1121, 1087, 1057,
                1064, 1716, 1785, 1788, 1716, 1783, 1786, 1784, 1786, 1762, 1710, 1717, 1771, 1781, 1788, 1203, 1278,
                1275, 1203, 1256, 1257, 1253, 1273, 1256, 1202, 1260, 1266, 1275, 608, 557, 552, 608, 572, 558, 544,
                609, 575, 545, 552, 1140, 1081, 1084, 1140, 1064, 1075, 1074, 1067, 1141, 1067, 1077, 1084, 764, 689,
                692, 764, 693, 698, 673, 694, 738, 765, 675, 701, 692, 2749, 2800, 2805, 2749, 2804, 2811, 2784, 2807,
                2720, 2748, 2786, 2812, 2805, 3072, 3124, 3121, 3158, 3123, 3088, 3088, 3091, 3093, 3074, 402, 464, 476,
                468, 467, 500, 464, 476, 474, 472, 402, 464, 452, 489, 472, 453, 457, 456, 463, 472, 399, 473, 458, 476,
                457, 472, 463, 396, 403, 461, 467, 474, 1021, 959, 947, 955, 956, 923, 959, 947, 949, 951, 1021, 959,
                939, 902, 951, 938, 934, 935, 928, 951, 992, 950, 933, 947, 934, 951, 928, 992, 1020, 930, 956, 949,
                813, 864, 869, 813, 868, 877, 869, 819, 812, 882, 876, 869, 2872, 2933, 2928, 2872, 2929, 2936, 2928,
                2855, 2873, 2919, 2937, 2928};
        FieldAccessors.doNothingWithInt(85);
        if (GuardedAccess.getMagicGate() > 0)
        {
            // The Atlas name comes from the slice at 202 of length 10, and the two layer images
            // from the slices at 212 and 244, each 32 long.
            player = new Atlas(Renderer.decodeString(getSpawnTableData(), 202, 10, 3190));
            nearLayerImage = loadImage(AudioPlayer.decodeString(getSpawnTableData(), 212, 32, 445));
            farLayerImage = loadImage(Collision.decodeShorts(getSpawnTableData(), 244, 32, 978));
        }
    }

    /**
     * Chooses by type which arrays and images to set up. Arrays a type does not use stay null, and
     * each update and draw case reads only the arrays its own type allocated, so moving an array
     * between cases needs the matching code changed too.
     */
    private Actor4(int type)
    {
        // Animation sequence used by type 4 actors
        frameTable = new int[6];
        // Slots 0, 4 and 5 stay 0, so frameIndex values 0 to 5 map to rows 0, 1, 2, 1, 0, 0, a
        // there-and-back animation.
        frameTable[1] = 1;
        frameTable[2] = 2;
        frameTable[3] = 1;
        this.type = type;

        switch (Geometry.getType(this))
        {
        case 0:
        case 12:
            // Images are static and loaded only when still null, so only the first type 0 or 12
            // actor pays for the loads.
            if (getSliderImage() == null)
            {
                sliderImage = loadSprite(AudioPlayer.decodeString(getSpawnTableData(),
                        36, 11, 582));
            }

            if (getBlockImage() == null)
            {
                blockImage = loadSprite(Clock.decodeString(getSpawnTableData(), 47, 12,
                                                2990));
            }

            if (getArrowImage() == null)
            {
                arrowImage = loadSprite(FieldAccessors.decodeXorString(getSpawnTableData(),
                        59, 12, 1593));
            }

            // The element count scales with screen width; for a width of 240 the bounds handed to
            // mixBits are 80 and 120.
            count = Collision.mixBits(Display2.getWidth() / 3, Display2.getWidth() / 2);
            xOffsets = new int[getCount(this)];
            yOffsets = new int[getCount(this)];
            speeds = new int[getCount(this)];
            stepCounts = new int[getCount(this)];
            timers = new int[getCount(this)];

            yPositions = new int[getCount(this)];
            xPositions = new int[getCount(this)];

            leftFlags = new boolean[getCount(this)];
            activeFlags = new boolean[getCount(this)];

            for (int i = 0; i < getCount(this); i++)
            {
                // Start positions are in world coordinates around the current view. X reaches 300
                // past the right edge because every element drifts 12 pixels left per update and
                // must be able to cross the view.
                getYOffsets(this)[i] = Collision.mixBits(-10, FieldReaders.getViewHeight() + 100) +
                                       Renderer.getViewY();
                getXOffsets(this)[i] = Collision.mixBits(-10, Display2.getWidth() + 300) +
                                       FieldAccessors.getViewX();

                // Seeds the tick counter at 0 or 1 so elements do not all change frame on the same
                // update.
                getYPositions(this)[i] = Collision.mixBits(0, 1);
                // Together with the step of 12 below, each idle element moves 12 pixels left and
                // 12 down every update, a fixed diagonal.
                getSpeeds(this)[i] = -12;
                getStepCounts(this)[i] = 12;
                // A value of 2 puts the element in the foreground with the block or slider sprite,
                // and any other value puts it in the background with the arrow sprite.
                getTimers(this)[i] = Collision.mixBits(1, 3);
                getLeftFlags(this)[i] = false;

                if (getTimers(this)[i] == 2 && i % 2 == 0)
                {
                    getLeftFlags(this)[i] = true;
                }

                getActiveFlags(this)[i] = false;
                // Starting frame for the hit animation, which the update wraps back to 0 once it
                // passes 1.
                getXPositions(this)[i] = Collision.mixBits(1, 2);
            }

            break;
        case 1:
        case 2:
        case 5:
        case 6:
        case 7:
        case 11:
            // Each type reads its own slice into the one shared enemyImage, so the last type
            // constructed decides the look of all particle actors.
            if (Geometry.getType(this) == 1)
            {
                enemyImage =
                        loadSprite(FieldReaders.buildStringFromXor(getSpawnTableData(),
                        71, 13, 3160));
            }
            if (Geometry.getType(this) == 2)
            {
                enemyImage =
                        loadSprite(Clock.decodeString(getSpawnTableData(), 84, 14, 692));
            }
            if (Geometry.getType(this) == 5)
            {
                enemyImage = loadSprite(AudioPlayer.decodeString(getSpawnTableData(), 98,
                        14, 2006));
            }
            if (Geometry.getType(this) == 6)
            {
                enemyImage =
                        loadSprite(Collision.decodeShorts(getSpawnTableData(), 112,
                        14, 1103));
            }
            if (Geometry.getType(this) == 7)
            {
                enemyImage =
                        loadSprite(Geometry.decodeString(getSpawnTableData(), 126, 14, 1691));
            }
            if (Geometry.getType(this) == 11)
            {
                enemyImage =
                        loadSprite(Renderer.decodeString(getSpawnTableData(), 140, 13, 1180));
            }

            // Between 15 and 25 elements by the mixBits bounds, except type 11, which always has
            // exactly 100.
            count = Collision.mixBits(15, 25);

            if (Geometry.getType(this) == 11)
            {
                count = 100;
            }

            // These types allocate no timers, leftFlags or frameIndex arrays, so code that reads
            // those arrays for them would meet null.
            xOffsets = new int[getCount(this)];
            yOffsets = new int[getCount(this)];
            speeds = new int[getCount(this)];
            stepCounts = new int[getCount(this)];

            yPositions = new int[getCount(this)];
            xPositions = new int[getCount(this)];

            activeFlags = new boolean[getCount(this)];

            for (int i = 0; i < getCount(this); i++)
            {
                // Positions spread over the whole level, not the view: x from -10 to the level
                // width plus 10, and y from 0 to the level height.
                getXOffsets(this)[i] = Collision.mixBits(-10, Display2.getLevelWidth() + 10);
                getYOffsets(this)[i] = Collision.mixBits(0, Clock.getLevelHeight());

                // xPositions seeds the frame, yPositions the tick counter, speeds an x step from
                // -3 to 3, and stepCounts a y step from 1 to 4.
                getXPositions(this)[i] = Collision.mixBits(0, 1);
                getYPositions(this)[i] = Collision.mixBits(0, 1);
                getSpeeds(this)[i] = Collision.mixBits(-3, 3);
                getStepCounts(this)[i] = Collision.mixBits(1, 4);

                // Type 11 takes its steps and starting frame through getFactor, and because its
                // frame never advances in update, the seed from mixBits(0, 2) is the frame it
                // shows for good.
                if (Geometry.getType(this) == 11)
                {
                    getXPositions(this)[i] = Collision.mixBits(0, 2);
                    getSpeeds(this)[i] =
                            GuardedAccess.getFactor(Collision.mixBits(1, 3));
                    getStepCounts(this)[i] =
                            GuardedAccess.getFactor(Collision.mixBits(1, 3));
                }
            }

            break;
        case 3:
            // Type 3 only raises GameScreen.isPaused and allocates nothing; spawn still adds it to
            // the slot, where no update or draw case matches it.
            GameScreen.isPaused = true;
            return;
        case 4:
            // Type 4 uses screen coordinates, x from 0 to the screen width and y from 0 to 50,
            // because drawScreenEffects draws it after cancelling the graphics translation.
            count = Collision.mixBits(5, 10);

            if (getPickupImage() == null)
            {
                pickupImage = loadSprite(Collision.decodeShorts(getSpawnTableData(),
                        153, 11, 591));
            }

            xOffsets = new int[getCount(this)];
            yOffsets = new int[getCount(this)];
            xPositions = new int[getCount(this)];
            yPositions = new int[getCount(this)];
            frameIndex = new int[getCount(this)];

            for (int i = 0; i < getCount(this); i++)
            {
                getXOffsets(this)[i] = Collision.mixBits(0, Display2.getWidth());
                getYOffsets(this)[i] = Collision.mixBits(0, 50);

                // Even indices start at frame index 0, odd multiples of 3 at 1, and the rest at 3;
                // for example i = 0 gives 0, i = 3 gives 1 and i = 5 gives 3.
                if (i % 2 == 0)
                {
                    getFrameIndex(this)[i] = 0;
                }
                else if (i % 3 == 0)
                {
                    getFrameIndex(this)[i] = 1;
                }
                else if (i % 4 == 0)
                {
                    getFrameIndex(this)[i] = 2;
                }
                else
                {
                    getFrameIndex(this)[i] = 3;
                }

                // The tick counter starts between 0 and 10, and update advances the frame once it
                // exceeds 10, so elements start staggered.
                getYPositions(this)[i] = Collision.mixBits(0, 10);
            }

            break;
        case 8:
            // Each update sets triggered when the global frame count is a multiple of this
            // interval, so a value of 150 starts crossings at frames 150, 300 and so on.
            interval = Collision.mixBits(100, 300);

            if (getSignImage() == null)
            {
                signImage = loadSprite(Collision.decodeShorts(getSpawnTableData(), 164, 12, 1115));
            }

            if (getBonusImage() == null)
            {
                bonusImage = loadSprite(
                        GameStateAccessors.xorShortsToString(getSpawnTableData(), 176,
                        13, 723));
            }

            if (getLadderImage() == null)
            {
                ladderImage = loadSprite(FieldAccessors.decodeXorString(getSpawnTableData(),
                        189, 13, 2706));
            }

            // Cleared before advance so the sprite waits at its new edge until the next interval
            // multiple.
            triggered = false;
            advance(this);
            return;
        case 9:
            // The coin and gem images are loaded only when still null, as for the other types.
            if (getCoinImage() == null)
            {
                coinImage = loadSprite(FieldAccessors.decodeXorString(getSpawnTableData(),
                        0, 18, 675));
            }

            if (getGemImage() == null)
            {
                gemImage =
                        loadSprite(FieldReaders.buildStringFromXor(getSpawnTableData(),
                        18, 18, 1826));
            }

            // Fixed at 20 elements, held in maxCount rather than count.
            maxCount = 20;

            xOffsets = new int[getMaxCount(this)];
            yOffsets = new int[getMaxCount(this)];
            bonusFlags = new int[getMaxCount(this)];
            speeds = new int[getMaxCount(this)];
            for (int i = 0; i < getMaxCount(this); i++)
            {
                // Screen coordinates with no view offset, matching the untranslated drawing in
                // drawScreenEffects.
                getXOffsets(this)[i] = GuardedAccess.getFactor(Collision.mixBits(0, Display2.getWidth()));
                getYOffsets(this)[i] = GuardedAccess.getFactor(Collision.mixBits(10, 80));
                // The same value picks the image and sets the leftward speed, so coins, with a
                // flag of 1, move 1 pixel per update.
                getBonusFlags()[i] = GuardedAccess.getFactor(Collision.mixBits(1, 3));
                getSpeeds(this)[i] = getBonusFlags()[i];
            }

            break;
        case 10:
            {
                // Fixed at 30 elements, split into two halves that drawLayers paints with
                // different images.
                maxCount = 30;

                xOffsets = new int[getMaxCount(this)];
                yOffsets = new int[getMaxCount(this)];
                bonusFlags = new int[getMaxCount(this)];
                speeds = new int[getMaxCount(this)];

                // Counts elements placed so far; with maxCount 30, i from 0 to 14 gives placed
                // values 1 to 15, which are not above 15, and i from 15 to 29 gives 16 to 30.
                int placed = 0;

                for (int i = 0; i < getMaxCount(this); i++)
                {
                    // World x, offset by the current view so the layer starts out on screen.
                    getXOffsets(this)[i] =
                            GuardedAccess.getFactor(Collision.mixBits(0, Display2.getWidth())) +
                            FieldAccessors.getViewX();

                    placed++;

                    if (placed > getMaxCount(this) / 2)
                    {
                        // Second-half elements sit lower, between 20 and 60 before getFactor, and
                        // carry the value 10.
                        getYOffsets(this)[i] =
                                GuardedAccess.getFactor(Collision.mixBits(20, 60));
                        getBonusFlags()[i] = 10;
                    }
                    else
                    {
                        // First-half elements sit higher, between 0 and 20 before getFactor, and
                        // carry the value 7.
                        getYOffsets(this)[i] =
                                GuardedAccess.getFactor(Collision.mixBits(0, 20));
                        getBonusFlags()[i] = 7;
                    }

                    // Integer division turns 7 into 7 / 2 - 2 = 1 and 10 into 10 / 2 - 2 = 3, so
                    // the far half drifts 1 pixel per update and the near half 3.
                    getSpeeds(this)[i] = getBonusFlags()[i] / 2 - 2;
                }

                break;
            }
        case 13:
            // The first getFactor test decides whether this actor sets anything at all; when it is
            // not 0 the switch breaks with no statics set and no images loaded.
            if (GuardedAccess.getFactor(Collision.mixBits(0, 2)) == 0)
            {
                // A second test picks the layer for alerts: flagged sends them to drawOverlay,
                // unflagged to drawForeground.
                if (GuardedAccess.getFactor(Collision.mixBits(0, 2)) == 0)
                {
                    flagged = true;
                }
                else
                {
                    flagged = false;
                }

                level = GuardedAccess.getFactor(Collision.mixBits(2, 5));

                // Images load through applyFrames only when AudioPlayer's status is positive.
                applyFrames();
                return;
            }

            break;
        case 14:
            // When the test fails, paused stays as it was and no border images load.
            if (GuardedAccess.getFactor(Collision.mixBits(0, 2)) == 0)
            {
                paused = true;

                applyFrames();
                return;
            }

            break;
        default:
            break;
        }
    }

    /**
     * Picks a new start edge for a type 8 actor, but only while Clock's status is positive;
     * otherwise the actor keeps its position.
     */
    private static void advance(Actor4 actor)
    {
        if (Clock.getStatus() > 0)
        {
            actor.resetPosition();
            return;
        }
    }

    /**
     * Float-coordinate drawing, used for alerts and border tiles, which is skipped entirely when
     * Clock's status is negative.
     */
    private static void drawImage(Graphics2 graphics, Object o, float x,
                                  float y, int anchor)
    {
        if (Clock.getStatus() >= 0)
        {
            graphics.drawImage((Image) o, x, y, anchor);
            return;
        }
    }

    /**
     * Returns the arrow sprite only when Clock's status is positive, and null otherwise.
     */
    private static Image getArrowImage()
    {
        return Clock.getStatus() > 0 ? arrowImage : null;
    }

    /**
     * Paints one alertImage at each pair of coordinates from Renderer.getAlertXs and
     * GameStateAccessors.getAlertYs, centred with anchor 3. Nothing is drawn when readIntBO is 1,
     * the fast mode is on, there are no alerts or the image is missing.
     */
    private static void drawAlerts(Graphics2 graphics)
    {
        if (Display2.guardValue() < 0)
        {
            if (Collision.readIntBO() != 1 &&
                    !GuardedAccess.isFast() &&
                    Geometry.getAlertCount() != 0 && getAlertImage() != null)
            {
                for (int index = 0; index < Geometry.getAlertCount(); index++)
                {
                    drawImage(graphics, getAlertImage(),
                              (float) Renderer.getAlertXs()[index],
                              (float) GameStateAccessors.getAlertYs()[index], 3);
                }
            }
            return;
        }
    }

    /**
     * Gives blockImage only when guardCode is at most 0.
     */
    private static Image getBlockImage()
    {
        return FieldReaders.guardCode() <= 0 ? blockImage : null;
    }

    /**
     * Each accessor of this form returns its field only when the named status test holds and 0 or
     * null otherwise, so a failing test reads as an empty or zero value instead of throwing.
     */
    private static int getPosX(Actor4 actor)
    {
        return AudioPlayer.getStatus() >= 0 ? actor.posX : 0;
    }

    private static int[] getTimers(Actor4 actor)
    {
        return FieldAccessors.getStatus() > 0 ? actor.timers : null;
    }

    /**
     * Returning 0 on a failing test makes every loop over count run zero times rather than read
     * arrays.
     */
    private static int getCount(Actor4 actor)
    {
        return Geometry.getStatus() <= 0 ? actor.count : 0;
    }

    private static Image getAlertImage()
    {
        return Display2.guardValue() <= 0 ? alertImage : null;
    }

    private static int getImageWidth(Object o)
    {
        // Width of an image, read only when the magic gate is not negative, and used for
        // alertWidth and the type 8 body width.
        return GuardedAccess.getMagicGate() >= 0 ? ((Image) o).getWidth() : 0;
    }

    private static int getPosY(Actor4 actor)
    {
        return Clock.getStatus() >= 0 ? actor.posY : 0;
    }

    /**
     * Returns null when Display2's guard value is not negative, and callers index the result
     * without checking.
     */
    private static int[] getXPositions(Actor4 actor)
    {
        return Display2.guardValue() < 0 ? actor.xPositions : null;
    }

    private static int[] getXOffsets(Actor4 actor)
    {
        return Display2.guardValue() <= 0 ? actor.xOffsets : null;
    }

    /**
     * Read by drawBorder as the first tile's x and by the type 14 update, which lowers it.
     */
    private static int getBorderOffset()
    {
        return FieldAccessors.getStatus() >= 0 ? borderOffset : 0;
    }

    /**
     * Resets the shared score kept on Camera, and touches no state in this class.
     */
    public static void resetScore()
    {
        Camera.score = 0;
    }

    /**
     * Does nothing in fast mode. Otherwise the constructor's side effects, such as loading images
     * and setting statics, happen before the actor joins the default slot.
     */
    public static void spawn(int type)
    {
        if (GuardedAccess.isFast())
        {
            return;
        }

        Actor4 actor = new Actor4(type);
        Display2.add(GuardedAccess.getDefaultSlot(), actor);
    }

    /**
     * Always builds a type 10 actor, then sets the colour value and vertical shift after
     * construction, so the constructor's seeding never sees them.
     */
    public static void spawnAt(int scoreValue, int shiftX)
    {
        Actor4 actor = new Actor4(10);

        actor.scoreValue = scoreValue;
        actor.shiftX = shiftX;
        Display2.add(GuardedAccess.getDefaultSlot(), actor);
    }

    /**
     * Tiles warningImage from borderOffset every borderWidth pixels up to the level width. With a
     * width of 287 and an offset of -10, tiles start at x = -10, 277, 564 and so on.
     */
    public static void drawBorder(Graphics2 graphics)
    {
        if (Collision.readIntBO() != 1 && !GuardedAccess.isFast() &&
                FieldAccessors.isBorderEnabled() && getWarningImage() != null)
        {
            for (int x = getBorderOffset(); x < Display2.getLevelWidth(); x += getBorderWidth())
            {
                // Skips tiles that lie wholly left of the view, since a tile starting before viewX
                // minus the width cannot reach the screen.
                if (x >= FieldAccessors.getViewX() - getBorderWidth())
                {
                    Image image = getWarningImage();
                    float left = x;
                    int top;
                    // Only when Geometry's status is not positive is baseY used as the top;
                    // otherwise tiles are drawn at 0.
                    if (Geometry.getStatus() <= 0)
                    {
                        top = baseY;
                    }
                    else
                    {
                        top = 0;
                    }
                    drawImage(graphics, image, left, top, 0);
                }
            }
        }
    }

    /**
     * Paints only type 10 actors. It sets the actor's scoreValue as the colour, then draws each
     * element with its image chosen by which half of the array it sits in.
     */
    public static void drawLayers(Graphics2 graphics)
    {
        for (int i = 0; i < Geometry.getSize(GuardedAccess.getDefaultSlot()); i++)
        {
            Actor4 actor = (Actor4) Display2.get(GuardedAccess.getDefaultSlot(), i);
            if (Geometry.getType(actor) == 10)
            {
                int color;
                if (Clock.getStatus() >= 0)
                {
                    color = actor.scoreValue;
                }
                else
                {
                    color = 0;
                }
                FieldAccessors.setColor(graphics, color);
                for (int k = 0; k < getMaxCount(actor); k++)
                {
                    Image image;
                    // Elements below maxCount / 2, index 0 to 14 for 30, are the slow, higher ones
                    // set up with the value 7, and they draw the far image.
                    if (k < getMaxCount(actor) / 2)
                    {
                        if (Geometry.getStatus() < 0)
                        {
                            image = farLayerImage;
                        }
                        else
                        {
                            image = null;
                        }
                    }
                    else
                    {
                        if (AudioPlayer.getStatus() > 0)
                        {
                            image = nearLayerImage;
                        }
                        else
                        {
                            image = null;
                        }
                    }
                    int x = getXOffsets(actor)[k];
                    int y = getYOffsets(actor)[k];
                    int shift;
                    if (FieldAccessors.getStatus() > 0)
                    {
                        shift = actor.shiftX;
                    }
                    else
                    {
                        shift = 0;
                    }
                    // The shift from spawnAt is added to y, not x, for every element of this
                    // actor.
                    drawAt(graphics, image, x, y + shift, 0);
                }
            }
        }
    }

    /**
     * Reports whether any actor in the default slot has type 0 or 12, stopping at the first match.
     */
    public static boolean hasFallingEffect()
    {
        boolean found = false;
        for (int i = 0; i < Geometry.getSize(GuardedAccess.getDefaultSlot()); i++)
        {
            Actor4 actor = (Actor4) Display2.get(GuardedAccess.getDefaultSlot(), i);
            if (Geometry.getType(actor) == 0 || Geometry.getType(actor) == 12)
            {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Advances every actor in the default slot once by its type. The switch is the only place
     * where motion, animation, wrapping and respawn happen, so the draw methods assume this has
     * run first.
     */
    public static void update()
    {
        for (int i = 0; i < Geometry.getSize(GuardedAccess.getDefaultSlot()); i++)
        {
            Actor4 actor = (Actor4) Display2.get(GuardedAccess.getDefaultSlot(), i);
            switch (Geometry.getType(actor))
            {
            case 0:
            case 12:
                for (int k = 0; k < getCount(actor); k++)
                {
                    // Only elements whose index is not a multiple of 3 can be hit, and only for
                    // type 0, so type 12 elements never freeze. The hit test is taken at the
                    // element's y minus getHitOffset, with a size argument of 2.
                    if (k % 3 != 0 && Geometry.getType(actor) != 12 &&
                            Collision.isHit(getXOffsets(actor)[k],
                                            getYOffsets(actor)[k] - GameStateAccessors.getHitOffset(), 2))
                    {
                        getActiveFlags(actor)[k] = true;
                    }
                    // Only every third element respawns after passing the bottom of the view; it
                    // goes to a new x across and beyond the view and to a y up to 100 above the
                    // view top.
                    if (k % 3 == 0 && getYOffsets(actor)[k] > FieldReaders.getViewHeight() + Renderer.getViewY())
                    {
                        getXOffsets(actor)[k] = Collision.mixBits(-10, Display2.getWidth() + 300) +
                                                FieldAccessors.getViewX();
                        getYOffsets(actor)[k] = Collision.mixBits(-100, 0) + Renderer.getViewY();
                    }
                    // Idle elements move by their steps, while frozen ones stay put and run the
                    // animation below.
                    if (!getActiveFlags(actor)[k])
                    {
                        getYOffsets(actor)[k] += getStepCounts(actor)[k];
                        getXOffsets(actor)[k] += getSpeeds(actor)[k];
                    }
                    if (getActiveFlags(actor)[k])
                    {
                        // A frozen element changes frame once its tick counter passes 2, every
                        // third update. Starting at frame 1 it reaches 2 after one change, which
                        // passes 1, so it unfreezes and respawns above the view.
                        getYPositions(actor)[k]++;
                        if (getYPositions(actor)[k] > 2)
                        {
                            getXPositions(actor)[k]++;
                            getYPositions(actor)[k] = 0;
                            if (getXPositions(actor)[k] > 1)
                            {
                                getXPositions(actor)[k] = 0;
                                getActiveFlags(actor)[k] = false;
                                getXOffsets(actor)[k] = Collision.mixBits(-10, Display2.getWidth() + 300) +
                                                        FieldAccessors.getViewX();
                                getYOffsets(actor)[k] = Collision.mixBits(-100, 0) + Renderer.getViewY();
                            }
                        }
                    }
                }
                break;
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 11:
                for (int k = 0; k < getCount(actor); k++)
                {
                    // The hit test for particle types also skips every third element, and on stage
                    // 15 it is taken 10 pixels lower.
                    if (k % 3 != 0)
                    {
                        int x = getXOffsets(actor)[k];
                        int y = getYOffsets(actor)[k];
                        int lift;
                        if (GuardedAccess.getStage() == 15)
                        {
                            lift = 10;
                        }
                        else
                        {
                            lift = 0;
                        }
                        if (Collision.isHit(x, lift + y, 2))
                        {
                            getActiveFlags(actor)[k] = true;
                        }
                    }
                    // Every third particle respawns above the level, between -50 and 0 in y, once
                    // it passes the level height.
                    if (k % 3 == 0 && getYOffsets(actor)[k] > Clock.getLevelHeight())
                    {
                        getXOffsets(actor)[k] = Collision.mixBits(-10, Display2.getLevelWidth() + 50);
                        getYOffsets(actor)[k] = Collision.mixBits(-50, 0);
                    }
                    if (!getActiveFlags(actor)[k])
                    {
                        // Push particles away from nearby active entities
                        for (int e = 0; e < Geometry.getSize(GuardedAccess.getEntitySlot()); e++)
                        {
                            Monster entity = (Monster) Display2.get(GuardedAccess.getEntitySlot(), e);
                            // The test is a square reaching 80 pixels on each axis around each
                            // active entity, and every such entity pushes by 10. For example, a
                            // particle at x 100 near an entity at x 150 is pushed to 90, and two
                            // entities on opposite sides cancel.
                            if (entity != null && GuardedAccess.isActive(entity)
                                    && getXOffsets(actor)[k] < Renderer.getX(entity) + 80
                                    && getXOffsets(actor)[k] > Renderer.getX(entity) - 80
                                    && getYOffsets(actor)[k] < Renderer.getY(entity) + 80
                                    && getYOffsets(actor)[k] > Renderer.getY(entity) - 80)
                            {
                                int[] offsets = getXOffsets(actor);
                                int current = offsets[k];
                                int push;
                                if (getXOffsets(actor)[k] < Renderer.getX(entity))
                                {
                                    push = -10;
                                }
                                else
                                {
                                    push = 10;
                                }
                                offsets[k] = push + current;
                            }
                        }
                        // The particle moves by its own steps after any pushes, so a push and the
                        // drift add together in the same update.
                        getYOffsets(actor)[k] += getStepCounts(actor)[k];
                        getXOffsets(actor)[k] += getSpeeds(actor)[k];
                        getYPositions(actor)[k]++;
                        // Type 11 strips have 3 frames and the others 4, and type 2 waits 4 ticks
                        // while the others wait 2. A frame therefore changes every 5 updates for
                        // type 2 and every 3 for the rest, cycling 0, 1, 2, 3.
                        int frames;
                        if (Geometry.getType(actor) == 11)
                        {
                            frames = 3;
                        }
                        else
                        {
                            frames = 4;
                        }
                        int ticks = getYPositions(actor)[k];
                        int delay;
                        if (Geometry.getType(actor) != 2)
                        {
                            delay = 2;
                        }
                        else
                        {
                            delay = 4;
                        }
                        if (ticks > delay)
                        {
                            // Type 11 never changes frame here and keeps the one seeded in the
                            // constructor.
                            if (Geometry.getType(actor) != 11)
                            {
                                getXPositions(actor)[k]++;
                            }
                            getYPositions(actor)[k] = 0;
                            if (getXPositions(actor)[k] > frames - 1)
                            {
                                getXPositions(actor)[k] = 0;
                            }
                        }
                    }
                    else
                    {
                        // A hit particle stays frozen for 100 updates counted in yPositions, then
                        // respawns above the level with its counter reset to 0, so its frame
                        // timing restarts cleanly.
                        getYPositions(actor)[k]++;
                        if (getYPositions(actor)[k] == 100)
                        {
                            getYPositions(actor)[k] = 0;
                            getXOffsets(actor)[k] = Collision.mixBits(-10, Display2.getLevelWidth() + 50);
                            getYOffsets(actor)[k] = Collision.mixBits(-50, 0);
                            getActiveFlags(actor)[k] = false;
                        }
                    }
                }
                break;
            case 4:
                for (int k = 0; k < getCount(actor); k++)
                {
                    // Every 11 updates the frame index advances and wraps after 5, and the sprite
                    // row is then looked up from frameTable. For example, index 2 gives row 2, and
                    // index 4 gives row 0.
                    getYPositions(actor)[k]++;
                    if (getYPositions(actor)[k] > 10)
                    {
                        getFrameIndex(actor)[k]++;
                        getYPositions(actor)[k] = 0;
                        if (getFrameIndex(actor)[k] > 5)
                        {
                            getFrameIndex(actor)[k] = 0;
                        }
                        int[] positions = getXPositions(actor);
                        int[] frames;
                        if (Display2.guardValue() <= 0)
                        {
                            frames = actor.frameTable;
                        }
                        else
                        {
                            frames = null;
                        }
                        // xPositions keeps its allocated 0 until the first lookup here, so each
                        // element shows row 0 until its counter first passes 10.
                        positions[k] = frames[getFrameIndex(actor)[k]];
                    }
                }
                break;
            case 8:
                {
                    // Counts 0, 1, 2; on reaching 3 it resets and flips phase between 0 and 1, so
                    // the strip animation changes every third update.
                    actor.frame = getFrame(actor) + 1;
                    if (getFrame(actor) == 3)
                    {
                        actor.frame = 0;
                        actor.phase = getPhase(actor) + 1;
                        if (getPhase(actor) > 1)
                        {
                            actor.phase = 0;
                        }
                    }
                    int frameCount = Geometry.getFrameCount();
                    int interval;
                    if (Renderer.getStatus() <= 0)
                    {
                        interval = actor.interval;
                    }
                    else
                    {
                        interval = 0;
                    }
                    // Uses Geometry's frame count, so all type 8 actors with the same interval
                    // trigger together. A triggered crossing does not stop at the next multiple,
                    // because only resetPosition clears the flag.
                    if (frameCount % interval == 0)
                    {
                        actor.triggered = true;
                    }
                    boolean triggered;
                    if (Display2.guardValue() <= 0)
                    {
                        triggered = actor.triggered;
                    }
                    else
                    {
                        triggered = false;
                    }
                    if (triggered)
                    {
                        // Each direction moves by speed along one axis, and the break leaves the
                        // switch at once. Leaving 50 pixels past the far edge calls advance, which
                        // picks a new edge and clears triggered.
                        if (getDirection(actor) == 1)
                        {
                            actor.posX = getPosX(actor) + getSpeed(actor);
                            if (getPosX(actor) > Display2.getLevelWidth() + 50)
                            {
                                advance(actor);
                            }
                            break;
                        }
                        if (getDirection(actor) == 2)
                        {
                            actor.posX = getPosX(actor) - getSpeed(actor);
                            if (getPosX(actor) < -50)
                            {
                                advance(actor);
                            }
                            break;
                        }
                        if (getDirection(actor) == 3)
                        {
                            actor.posY = getPosY(actor) + getSpeed(actor);
                            if (getPosY(actor) > Clock.getLevelHeight() + 50)
                            {
                                advance(actor);
                            }
                            break;
                        }
                        if (getDirection(actor) == 4)
                        {
                            actor.posY = getPosY(actor) - getSpeed(actor);
                            if (getPosY(actor) < -50)
                            {
                                advance(actor);
                            }
                        }
                    }
                    break;
                }
            case 9:
                // Type 9 elements move left by their speed in screen coordinates. Once x falls
                // below minus the speed, a new value is drawn for both the image choice and the
                // speed, and the element re-enters at the screen width plus that speed.
                for (int k = 0; k < getMaxCount(actor); k++)
                {
                    getXOffsets(actor)[k] -= getSpeeds(actor)[k];
                    if (getXOffsets(actor)[k] < -getSpeeds(actor)[k])
                    {
                        getBonusFlags()[k] = GuardedAccess.getFactor(Collision.mixBits(1, 3));
                        getSpeeds(actor)[k] = getBonusFlags()[k];
                        getXOffsets(actor)[k] = Display2.getWidth() + getSpeeds(actor)[k];
                    }
                }
                break;
            case 10:
                for (int k = 0; k < getMaxCount(actor); k++)
                {
                    getXOffsets(actor)[k] -= getSpeeds(actor)[k];
                    // Same wrap as type 9 but measured from the view's left edge, so the layers
                    // keep scrolling as the view moves; each element keeps the speed set in the
                    // constructor.
                    if (getXOffsets(actor)[k] < -getSpeeds(actor)[k] + FieldAccessors.getViewX())
                    {
                        getXOffsets(actor)[k] = Display2.getWidth() + getSpeeds(actor)[k] + FieldAccessors.getViewX();
                    }
                }
                break;
            case 13:
                // Alerts scroll only outside fast mode, when readIntBO is not 1 and at least one
                // alert exists. They restart past the level's end when Clock's mode equals
                // Geometry's target mode, and otherwise past the view's right edge.
                if (Collision.readIntBO() != 1 && !GuardedAccess.isFast() && Geometry.getAlertCount() > 0)
                {
                    int restartX;
                    if (Clock.getMode() == Geometry.getTargetMode())
                    {
                        restartX = Display2.getLevelWidth();
                    }
                    else
                    {
                        restartX = FieldAccessors.getViewX() + Display2.getWidth();
                    }
                    for (int k = 0; k < Geometry.getAlertCount(); k++)
                    {
                        // Alert k moves k + 1 pixels per update, so alert 0 moves 1 pixel and
                        // alert 2 moves 3, which spreads them apart over time.
                        Renderer.getAlertXs()[k] -= k + 1;
                        int x = Renderer.getAlertXs()[k];
                        int width;
                        if (FieldReaders.guardCode() < 0)
                        {
                            width = alertWidth;
                        }
                        else
                        {
                            width = 0;
                        }
                        // An alert is recycled only once its whole cached width has passed x 0,
                        // and it then reappears 100 pixels beyond the restart point.
                        if (x < -width)
                        {
                            Renderer.getAlertXs()[k] = restartX + 100;
                        }
                    }
                }
                break;
            case 14:
                if (Collision.readIntBO() != 1 && !GuardedAccess.isFast() && FieldAccessors.isBorderEnabled())
                {
                    int offset;
                    // Lowers the offset by 1 per update; with a border width of 287, an offset of
                    // -288 passes -287 and snaps back to 0, so the tile pattern loops smoothly.
                    borderOffset = offset = getBorderOffset() - 1;
                    if (offset < -getBorderWidth())
                    {
                        borderOffset = 0;
                    }
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Paints the type 8 sprite and its strip, and the type 13 alerts when flagged; other types
     * have nothing on this layer.
     */
    public static void drawOverlay(Graphics2 graphics)
    {
        for (int i = 0; i < Geometry.getSize(GuardedAccess.getDefaultSlot()); i++)
        {
            Actor4 actor = (Actor4) Display2.get(GuardedAccess.getDefaultSlot(), i);
            switch (Geometry.getType(actor))
            {
            case 8:
                {
                    Image image = getSignImage();
                    int width = getImageWidth(getSignImage());
                    Image source = getSignImage();
                    int height;
                    // The body is drawn full size, with height 0 when hashGuard is positive, using
                    // the variant as transform, centred on posX and posY by anchor 3.
                    if (Collision.hashGuard() <= 0)
                    {
                        height = source.getHeight();
                    }
                    else
                    {
                        height = 0;
                    }
                    drawRegion(graphics, image, 0, 0, width, height, getVariant(actor), getPosX(actor), getPosY(actor), 3);
                    // Vertical movers get the 8 by 18 ladder strip 22 pixels below, and horizontal
                    // movers the 20 by 8 bonus strip 5 below. The side flips with the variant, for
                    // example 11 or -11 for the ladder.
                    if (getDirection(actor) != 1 && getDirection(actor) != 2)
                    {
                        int offset;
                        if (getVariant(actor) == 0)
                        {
                            offset = 11;
                        }
                        else
                        {
                            offset = -11;
                        }
                        drawRegion(graphics, getLadderImage(), 0, getPhase(actor) * 18, 8, 18, getVariant(actor),
                                   getPosX(actor) + offset, getPosY(actor) + 22, 3);
                        break;
                    }
                    int offset;
                    if (getVariant(actor) == 0)
                    {
                        offset = -25;
                    }
                    else
                    {
                        offset = 25;
                    }
                    // Bonus rows are 8 pixels tall, so the shift by 3 turns phase 1 into source y
                    // 8.
                    drawRegion(graphics, getBonusImage(), 0, getPhase(actor) << 3, 20, 8, getVariant(actor),
                               getPosX(actor) + offset, getPosY(actor) + 5, 3);
                    break;
                }
            case 13:
                // Only flagged alerts draw on this layer, and drawForeground draws the rest, so
                // each alert set appears exactly once.
                if (isFlagged())
                {
                    drawAlerts(graphics);
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Loads or drops the alert and border images to match the current settings. Readiness flags
     * and fast mode drop both, alerts load only when some exist, and the border image loads only
     * when the border is enabled.
     */
    private static void loadImages()
    {
        if (Collision.readIntBO() == 1)
        {
            alertImage = null;
            warningImage = null;
            return;
        }
        if (GuardedAccess.isFast())
        {
            alertImage = null;
            warningImage = null;
            return;
        }
        if (Geometry.getAlertCount() > 0)
        {
            if (getAlertImage() == null)
            {
                Image image;
                // alertWidth is taken only when the image is first loaded, and update relies on it
                // for the off-screen test.
                alertImage = image = loadImage(Clock.decodeString(getSpawnTableData(), 276,
                                               12, 770));
                alertWidth = getImageWidth(image);
            }
        }
        else
        {
            alertImage = null;
        }
        if (!FieldAccessors.isBorderEnabled())
        {
            warningImage = null;
            return;
        }
        if (getWarningImage() == null)
        {
            warningImage = loadImage(AudioPlayer.decodeString(getSpawnTableData(),
                    288, 12, 2839));
        }
        // Set to 287 each time this point is reached, whether or not the tile was just loaded. It
        // is never set when the border is disabled, so the width then keeps its old value.
        borderWidth = 287;
    }

    /**
     * Paints the front layer: types 0 and 12 with a timers value of 2, every third particle, and
     * unflagged alerts.
     */
    public static void drawForeground(Graphics2 graphics)
    {
        for (int i = 0; i < Geometry.getSize(GuardedAccess.getDefaultSlot()); i++)
        {
            Actor4 actor = (Actor4) Display2.get(GuardedAccess.getDefaultSlot(), i);
            switch (Geometry.getType(actor))
            {
            case 0:
            case 12:
                for (int k = 0; k < getCount(actor); k++)
                {
                    // Only elements inside the view rectangle are drawn, with bounds including the
                    // edges, which keeps off-screen elements from costing a draw call.
                    if (getTimers(actor)[k] == 2 && getXOffsets(actor)[k] >= FieldAccessors.getViewX()
                            && getXOffsets(actor)[k] <= Display2.getWidth() + FieldAccessors.getViewX()
                            && getYOffsets(actor)[k] >= Renderer.getViewY()
                            && getYOffsets(actor)[k] <= FieldReaders.getViewHeight() + Renderer.getViewY())
                    {
                        // Frozen elements draw the slider row given by their frame, 10 pixels
                        // above their y; moving ones draw the plain block.
                        if (getActiveFlags(actor)[k])
                        {
                            drawRegion(graphics, getSliderImage(), 0, getXPositions(actor)[k] * 10, 13, 10, 0,
                                       getXOffsets(actor)[k], getYOffsets(actor)[k] - 10, 0);
                        }
                        else
                        {
                            drawAt(graphics, getBlockImage(), getXOffsets(actor)[k], getYOffsets(actor)[k], 0);
                        }
                    }
                }
                break;
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 11:
                {
                    Image image = getEnemyImage();
                    int frames;
                    if (Geometry.getType(actor) == 11)
                    {
                        frames = 3;
                    }
                    else
                    {
                        frames = 4;
                    }
                    for (int k = 0; k < getCount(actor); k++)
                    {
                        // Every third particle is drawn here in front, and drawBackground draws
                        // the other two thirds.
                        if (k % 3 == 0 && getXOffsets(actor)[k] >= FieldAccessors.getViewX()
                                && getXOffsets(actor)[k] <= Display2.getWidth() + FieldAccessors.getViewX()
                                && getYOffsets(actor)[k] >= Renderer.getViewY()
                                && getYOffsets(actor)[k] <= FieldReaders.getViewHeight() + Renderer.getViewY())
                        {
                            // Each frame is the strip's height divided by the frame count. For
                            // example, a 64-pixel strip with 4 frames gives 16, so frame 2 starts
                            // at source y 32.
                            int frameHeight = getFrameHeight(image) / frames;
                            drawRegion(graphics, image, 0, getXPositions(actor)[k] * frameHeight, getFrameWidth(image),
                                       getFrameHeight(image) / frames, 0, getXOffsets(actor)[k],
                                       getYOffsets(actor)[k], 0);
                        }
                    }
                    break;
                }
            case 13:
                if (!isFlagged())
                {
                    drawAlerts(graphics);
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Picks the next crossing for a type 8 actor: new direction and speed, the start just outside
     * the chosen edge, a y or x inside the view, and the variant.
     */
    private void resetPosition()
    {
        int variantLocal = 0;
        int baseX = FieldAccessors.getViewX();
        // This local shadows the static baseY, so the border's top edge is untouched here.
        int baseY = Renderer.getViewY();
        direction = Collision.mixBits(1, 3);

        // Clearing triggered makes the sprite wait at its new edge until the next interval
        // multiple.
        triggered = false;
        speed = Collision.mixBits(3, 5);

        if (getDirection(this) == 1)
        {
            posX = -50;
            // Left and right entries pick a y from the view top to 100 above the view bottom; the
            // right entry uses variant 2.
            posY = Collision.mixBits(baseY, FieldReaders.getViewHeight() - 100 + baseY);
        }
        else if (getDirection(this) == 2)
        {
            posX = Display2.getLevelWidth() + 50;
            posY = Collision.mixBits(baseY, FieldReaders.getViewHeight() - 100 + baseY);
            variantLocal = 2;
        }
        else
        {
            if (getDirection(this) == 3)
            {
                // Top and bottom entries keep at least 50 pixels from each side of the view and
                // pick variant 0 or 2 from mixBits(0, 2). The top case returns early because it
                // has already stored its variant.
                posX = Collision.mixBits(baseX + 50, baseX + (Display2.getWidth() - 50));
                posY = -50;
                int nextVariant;
                if (Collision.mixBits(0, 2) == 0)
                {
                    nextVariant = 0;
                }
                else
                {
                    nextVariant = 2;
                }
                variant = nextVariant;
                return;
            }
            // Any direction outside 1 to 4 leaves position and variant as they were.
            if (getDirection(this) != 4)
            {
                return;
            }
            posX = Collision.mixBits(baseX + 50, baseX + (Display2.getWidth() - 50));
            posY = Clock.getLevelHeight() + 50;
            if (Collision.mixBits(0, 2) != 0)
            {
                variantLocal = 2;
            }
        }

        variant = variantLocal;
    }

    /**
     * Paints types 4 and 9, whose positions are screen based.
     */
    public static void drawScreenEffects(Graphics2 graphics)
    {
        for (int i = 0; i < Geometry.getSize(GuardedAccess.getDefaultSlot()); i++)
        {
            Actor4 actor = (Actor4) Display2.get(GuardedAccess.getDefaultSlot(), i);
            // Shifts the origin by the negated translation values GuardedAccess reports, once per
            // actor in the loop, before either type draws.
            FieldReaders.translate(graphics, -GuardedAccess.getTranslateX(graphics),
                                   -GuardedAccess.getTranslateY(graphics));
            if (Geometry.getType(actor) == 4)
            {
                for (int k = 0; k < getCount(actor); k++)
                {
                    // Shifting by 4 multiplies the row by 16, matching the 16 by 16 frames; row 2
                    // starts at source y 32.
                    drawRegion(graphics, getPickupImage(), 0, getXPositions(actor)[k] << 4, 16, 16, 0,
                               getXOffsets(actor)[k], getYOffsets(actor)[k], 0);
                }
            }
            if (Geometry.getType(actor) == 9)
            {
                FieldAccessors.setColor(graphics, 16777215);
                for (int k = 0; k < getMaxCount(actor); k++)
                {
                    Image image;
                    // A value of 1 draws the coin, and any other value draws the gem, centred by
                    // anchor 3.
                    if (getBonusFlags()[k] == 1)
                    {
                        image = getCoinImage();
                    }
                    else
                    {
                        image = getGemImage();
                    }
                    drawAt(graphics, image, getXOffsets(actor)[k], getYOffsets(actor)[k], 3);
                }
            }
        }
    }

    /**
     * Paints the back layer: type 0 arrows and the two thirds of particles not drawn in front.
     */
    public static void drawBackground(Graphics2 graphics)
    {
        for (int i = 0; i < Geometry.getSize(GuardedAccess.getDefaultSlot()); i++)
        {
            Actor4 actor = (Actor4) Display2.get(GuardedAccess.getDefaultSlot(), i);
            switch (Geometry.getType(actor))
            {
            case 0:
                FieldAccessors.setColor(graphics, 10742731);
                for (int k = 0; k < getCount(actor); k++)
                {
                    // Type 0 elements whose timers value is not 2 draw here as arrows; type 12 has
                    // no case here, so its non-2 elements are not painted.
                    if (getTimers(actor)[k] != 2 && getXOffsets(actor)[k] >= FieldAccessors.getViewX()
                            && getXOffsets(actor)[k] <= Display2.getWidth() + FieldAccessors.getViewX()
                            && getYOffsets(actor)[k] >= Renderer.getViewY()
                            && getYOffsets(actor)[k] <= FieldReaders.getViewHeight() + Renderer.getViewY())
                    {
                        drawAt(graphics, getArrowImage(), getXOffsets(actor)[k], getYOffsets(actor)[k], 0);
                    }
                }
                break;
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 11:
                {
                    Image image = getEnemyImage();
                    int frames;
                    if (Geometry.getType(actor) == 11)
                    {
                        frames = 3;
                    }
                    else
                    {
                        frames = 4;
                    }
                    for (int k = 0; k < getCount(actor); k++)
                    {
                        if (k % 3 != 0 && getXOffsets(actor)[k] >= FieldAccessors.getViewX()
                                && getXOffsets(actor)[k] <= Display2.getWidth() + FieldAccessors.getViewX()
                                && getYOffsets(actor)[k] >= Renderer.getViewY()
                                && getYOffsets(actor)[k] <= FieldReaders.getViewHeight() + Renderer.getViewY())
                        {
                            int frameHeight = getFrameHeight(image) / frames;
                            drawRegion(graphics, image, 0, getXPositions(actor)[k] * frameHeight, getFrameWidth(image),
                                       getFrameHeight(image) / frames, 0, getXOffsets(actor)[k],
                                       getYOffsets(actor)[k], 0);
                        }
                    }
                    break;
                }
            default:
                break;
            }
        }
    }

    /**
     * Reads the one static array shared by every type 9 and type 10 actor.
     */
    private static int[] getBonusFlags()
    {
        return Display2.guardValue() < 0 ? bonusFlags : null;
    }

    private static Image getSignImage()
    {
        return FieldAccessors.getStatus() >= 0 ? signImage : null;
    }

    private static int[] getYOffsets(Actor4 actor)
    {
        return Clock.getStatus() >= 0 ? actor.yOffsets : null;
    }

    private static int[] getYPositions(Actor4 actor)
    {
        return AudioPlayer.getStatus() > 0 ? actor.yPositions : null;
    }

    private static Image getEnemyImage()
    {
        return Renderer.getStatus() <= 0 ? enemyImage : null;
    }

    private static Image getGemImage()
    {
        return Geometry.getStatus() < 0 ? gemImage : null;
    }

    private static int[] getSpeeds(Actor4 actor)
    {
        return GuardedAccess.getMagicGate() >= 0 ? actor.speeds : null;
    }

    /**
     * Frame counter of a type 8 actor, read as 0 when hashGuard is positive.
     */
    private static int getFrame(Actor4 actor)
    {
        return Collision.hashGuard() <= 0 ? actor.frame : 0;
    }

    private static int getMaxCount(Actor4 actor)
    {
        return Clock.getStatus() >= 0 ? actor.maxCount : 0;
    }

    private static int getBorderWidth()
    {
        return FieldAccessors.getStatus() > 0 ? borderWidth : 0;
    }

    /**
     * Runs loadImages only when AudioPlayer's status is positive; types 13 and 14 rely on it for
     * their images.
     */
    private static void applyFrames()
    {
        if (AudioPlayer.getStatus() > 0)
        {
            loadImages();
            return;
        }
    }

    /**
     * When Display2's guard value is positive this reads false, which sends alerts to
     * drawForeground.
     */
    private static boolean isFlagged()
    {
        return Display2.guardValue() <= 0 ? flagged : false;
    }

    private static Image getBonusImage()
    {
        return AudioPlayer.getStatus() > 0 ? bonusImage : null;
    }

    private static int[] getStepCounts(Actor4 actor)
    {
        return Collision.hashGuard() <= 0 ? actor.stepCounts : null;
    }

    private static int getDirection(Actor4 actor)
    {
        return FieldAccessors.getStatus() >= 0 ? actor.direction : 0;
    }

    private static int[] getFrameIndex(Actor4 actor)
    {
        return Renderer.getStatus() <= 0 ? actor.frameIndex : null;
    }

    private static Image getSliderImage()
    {
        return Renderer.getStatus() < 0 ? sliderImage : null;
    }

    /**
     * Integer-coordinate drawing, used for blocks, arrows, layers, coins and gems, which is
     * skipped unless AudioPlayer's status is positive.
     */
    private static void drawAt(Graphics2 graphics, Object o, int x, int y,
                               int anchor)
    {
        if (AudioPlayer.getStatus() > 0)
        {
            graphics.drawImage((Image) o, x, y, anchor);
            return;
        }
    }

    /**
     * Loads through ImageLoader's path-string method used for the layer, alert and warning images,
     * gated by the magic gate; loadSprite below uses ImageLoader's other loader for element
     * sprites.
     */
    private static Image loadImage(Object o)
    {
        return GuardedAccess.getMagicGate() >= 0 ? ImageLoader.loadImageSafe((String) o) : null;
    }

    private static Image getCoinImage()
    {
        return FieldReaders.guardCode() < 0 ? coinImage : null;
    }

    /**
     * Draws one sub-rectangle of a strip with the given size, transform, position and anchor, only
     * when the magic gate is not negative.
     */
    private static void drawRegion(Graphics2 graphics, Object o, int srcX, int srcY,
                                   int width, int height, int transform, int x, int y,
                                   int anchor)
    {
        if (GuardedAccess.getMagicGate() >= 0)
        {
            graphics.drawRegion((Image) o, 0, srcY, width, height, transform, x, y, anchor);
            return;
        }
    }

    /**
     * Frame width and height come from Graphics2's scaled size of the image, so the strip math in
     * the draw methods follows that scaling.
     */
    private static int getFrameWidth(Object o)
    {
        return GuardedAccess.getMagicGate() >= 0 ? Graphics2.getScaledWidth((Image) o) : 0;
    }

    private static Image getPickupImage()
    {
        return Geometry.getStatus() <= 0 ? pickupImage : null;
    }

    /**
     * Speed of a type 8 actor, read only when the magic gate is strictly positive and 0 otherwise.
     */
    private static int getSpeed(Actor4 actor)
    {
        return GuardedAccess.getMagicGate() > 0 ? actor.speed : 0;
    }

    private static Image loadSprite(Object o)
    {
        return FieldReaders.guardCode() <= 0 ? ImageLoader.loadImageFromPath((String) o) : null;
    }

    private static boolean[] getActiveFlags(Actor4 actor)
    {
        return Collision.hashGuard() <= 0 ? actor.activeFlags : null;
    }

    private static boolean[] getLeftFlags(Actor4 actor)
    {
        return Display2.guardValue() <= 0 ? actor.leftFlags : null;
    }

    private static Image getLadderImage()
    {
        return FieldAccessors.getStatus() > 0 ? ladderImage : null;
    }

    private static int getPhase(Actor4 actor)
    {
        return Renderer.getStatus() <= 0 ? actor.phase : 0;
    }

    private static int getVariant(Actor4 actor)
    {
        return AudioPlayer.getStatus() > 0 ? actor.variant : 0;
    }

    private static int getFrameHeight(Object o)
    {
        return Collision.hashGuard() <= 0 ? Graphics2.getScaledHeight((Image) o) : 0;
    }

    private static Image getWarningImage()
    {
        return Collision.hashGuard() < 0 ? warningImage : null;
    }

    /**
     * Every decoder call reads the table through here; once clears has run, this yields null until
     * cinitclone fills the table again.
     */
    private static short[] getSpawnTableData()
    {
        return GuardedAccess.getMagicGate() >= 0 ? spawnTable : null;
    }

    /**
     * Resets every static to null, false or 0, including the encoded table and the player Atlas.
     * Per-actor fields and the Display2 slot are not touched, and cinitclone must run again before
     * sprites can be decoded.
     */
    public static void clears()
    {
        bonusImage = null;
        ladderImage = null;
        nearLayerImage = null;
        farLayerImage = null;
        coinImage = null;
        gemImage = null;
        flagged = false;
        alertImage = null;
        warningImage = null;
        alertWidth = 0;
        borderOffset = 0;
        borderWidth = 0;
        player = null;
        paused = false;
        level = 0;
        baseY = 0;
        bonusFlags = null;
        spawnTable = null;
        sliderImage = null;
        blockImage = null;
        arrowImage = null;
        pickupImage = null;
        enemyImage = null;
        signImage = null;
    }
}
