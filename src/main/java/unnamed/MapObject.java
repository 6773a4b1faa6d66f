/*
 * Animated object placed on the map, either at a fixed point (phase 1) or following a handler
 * target (phase 4). Each constructor loads a Sprite for the type when Geometry.findTile has none
 * and stores it in the shared baseCache. update() is called once per tick: it advances frameIndex
 * by the object's mode, picks the tile column tileX, and handles repeats, pauses and removal from
 * Renderer's active list. draw() then renders the tile at tileX. The static caches are built in
 * cinitclone and released by clears().
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class MapObject {

    public int typeId;
    public int phase;
    public int offsetX;
    public int offsetY;
    public int speed;
    public int x;
    public int y;
    public int frameIndex;
    public int direction;
    public int pauseTicks;
    private int tileX;
    private Target handler;
    private int repeatsLeft;
    private int repeatLimit;
    private int counter;
    private boolean active = true;
    private boolean moving;
    /**
     * The five sequences each hold ten steps, five of one tile column and then five of the next.
     * For example, frameSeqB yields 2 on steps 0 to 4 and 3 on steps 5 to 9, so types 42 to 46
     * switch between two columns every five ticks.
     */
    private int[] frameSeq  = {0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
    private int[] frameSeqB = {2, 2, 2, 2, 2, 3, 3, 3, 3, 3};
    private int[] frameSeqC = {4, 4, 4, 4, 4, 5, 5, 5, 5, 5};
    private int[] frameSeqD = {6, 6, 6, 6, 6, 7, 7, 7, 7, 7};
    private int[] frameSeqE = {8, 8, 8, 8, 8, 9, 9, 9, 9, 9};
    public static ObjectList frameCache;
    public static ObjectList iconCache;
    private static ObjectList baseCache;
    private boolean initialized = false;
    private static short[] codeTable;

    static {
        Static.regClass(110);
        cinitclone();
    }

    private static short[] getCodeTable() {
        return ((Display2.hashKey() < 0) ? codeTable : null);
    }

    private static ObjectList getBaseCache() {
        return ((Renderer.guardState() < 0) ? baseCache : null);
    }

    private static Target getHandler(MapObject aMapObject) {
        return ((Display2.hashKey() <= 0) ? aMapObject.handler : null);
    }

    private static int[] getFrameSeq(MapObject aMapObject) {
        return ((main.FieldAccessors.checkFlag() <= 0) ? aMapObject.frameSeq : null);
    }

    public MapObject() {
    }

    /**
     * Builds an object fixed at (x, y). speed comes from i, repeatsLeft from j and repeatLimit
     * from k. The Sprite is loaded only when no tile for this id exists yet.
     */
    public MapObject(int id, int x, int y, int i, int j, int k) {
        direction = 0;
        pauseTicks = 0;
        this.x = x;
        this.y = y;
        typeId = id;
        speed = i;
        repeatsLeft = j;
        repeatLimit = k;
        Sprite sprite = null;
        if (Geometry.findTile(id) == null) {
            sprite = new Sprite();
            sprite.typeId = id;
            // types 42 to 46 share the sprite set of type 106
            int locId = id;
            // Example: ids 42 to 46 all build their paths from 106, which falls in the 101 to 199
            // range tested below.
            if (id >= 42 && id <= 46) {
                locId = 106;
            }
            String path = main.SafeAccess.bufferToString(
             main.GuardedAccessor.appendStringToBuffer(main.FieldAccessors.appendIntBuffer(main.GuardedAccessor.appendStringToBuffer(main.FieldAccessors.appendIntBuffer(new StringBuffer(
              Collision.decodeShorts(getCodeTable(), 0, 2, 2005)), Collision.getPathPrefix()),
              main.SafeAccess.xorToString(getCodeTable(), 2, 12, 878)), locId),
              Clock.decodeShorts(getCodeTable(), 14, 5, 1212)));

            InputStream istream = null;
            try {
                istream = Display2.openStream(path);
            } catch (Exception exception) {
            }
            // When the data stream opens, ids 101 to 199 are loaded through writeString and others
            // through fillRandomBytes, and the image comes from a second path built with the same
            // locId. When it fails to open, locId is recorded in the cell store instead.
            if (istream != null) {
                if (locId > 100 && locId < 200) {
                    main.SafeAccess.writeString(sprite, path);
                } else {
                    main.SafeAccess.fillRandomBytes(sprite, path);
                }
                sprite.image = loadImage(main.SafeAccess.bufferToString(
                 main.GuardedAccessor.appendStringToBuffer(main.FieldAccessors.appendIntBuffer(new StringBuffer(
                  Clock.decodeShorts(getCodeTable(), 19, 12, 3006)), locId),
                  Collision.decodeShorts(getCodeTable(), 31, 8, 2316))));
            } else {
                main.GuardedAccess.setCell(main.GuardedAccess.getCellStore(), (short)locId);
            }
            // The sprite is cached even when its data could not be opened.
            applyPage(sprite);
            Display2.putPair(main.GuardedAccessor.getLoadedList(),
             main.SafeAccess.bufferToString(new StringBuffer(main.GuardedAccess.getPrefix(main.GuardedAccess.closeStream(this)))));
        }
        // Offsets of -1 and phase 1 are set even when the tile already existed and no sprite was
        // built.
        offsetX = -1;
        offsetY = -1;
        phase = 1;
        // The name is added to the prefix list only when Renderer does not report it as loaded, so
        // repeated constructions do not grow that list for a loaded name.
        if (!Renderer.isLoaded(main.SafeAccess.bufferToString(new StringBuffer(main.GuardedAccess.getPrefix(main.GuardedAccess.closeStream(this)))))) {
            Display2.putPair(main.GuardedAccess.getPrefixList(),
             main.SafeAccess.bufferToString(new StringBuffer(main.GuardedAccess.getPrefix(main.GuardedAccess.closeStream(this)))));
        }
    }

    /**
     * Builds an object that follows handler. Its position is copied from the handler on each mode
     * 4 update, and byte0 sets the initial direction. Unlike the fixed constructor, it records
     * nothing in the loaded or prefix lists.
     */
    public MapObject(int id, Target handler, int i, int j, int k, byte byte0) {
        direction = 0;
        pauseTicks = 0;
        this.handler = handler;
        typeId = id;
        speed = i;
        repeatsLeft = j;
        repeatLimit = k;
        direction = byte0;
        Sprite sprite = null;
        if (Geometry.findTile(id) == null) {
            sprite = new Sprite();
            sprite.typeId = id;
            // types 42 to 46 share the sprite set of type 106
            int locId = id;
            if (id >= 42 && id <= 46) {
                locId = 106;
            }
            String path = main.SafeAccess.bufferToString(
             main.GuardedAccessor.appendStringToBuffer(main.FieldAccessors.appendIntBuffer(main.GuardedAccessor.appendStringToBuffer(main.FieldAccessors.appendIntBuffer(new StringBuffer(
              main.GuardedAccess.decodeChars(getCodeTable(), 39, 2, 1313)), Collision.getPathPrefix()),
              Clock.decodeShorts(getCodeTable(), 41, 12, 2117)), locId),
              Renderer.decodeShorts(getCodeTable(), 53, 5, 967)));

            InputStream istream = null;
            try {
                istream = Display2.openStream(path);
            } catch (Exception exception) {
            }
            if (istream != null) {
                if (locId > 100 && locId < 200) {
                    main.SafeAccess.writeString(sprite, path);
                } else {
                    main.SafeAccess.fillRandomBytes(sprite, path);
                }
                sprite.image = loadImage(main.SafeAccess.bufferToString(
                 main.GuardedAccessor.appendStringToBuffer(main.FieldAccessors.appendIntBuffer(new StringBuffer(
                  Clock.decodeShorts(getCodeTable(), 58, 12, 731)), locId),
                  main.GuardedAccess.decodeChars(getCodeTable(), 70, 8, 3102))));
            } else {
                main.GuardedAccess.setCell(main.GuardedAccess.getCellStore(), (short)locId);
            }
            applyPage(sprite);
        }
        offsetX = -1;
        offsetY = -1;
        // pauseTicks of -1 and phase 4 distinguish this handler-bound form from the fixed one,
        // which keeps pauseTicks at 0.
        pauseTicks = -1;
        phase = 4;
    }

    public static void cinitclone() {
        codeTable = (new short[] {
         2042, 1965, 833, 779, 776, 776, 779, 781, 794, 778,
         783, 794, 783, 833, 1171, 1240, 1245, 1224, 1245, 2961,
         3035, 3032, 3032, 3035, 3037, 3018, 3034, 3039, 3018, 3039,
         2961, 2339, 2405, 2401, 2411, 2338, 2428, 2402, 2411, 1294,
         1369, 2154, 2080, 2083, 2083, 2080, 2086, 2097, 2081, 2084,
         2097, 2084, 2154, 1000, 931, 934, 947, 934, 756, 702,
         701, 701, 702, 696, 687, 703, 698, 687, 698, 756,
         3121, 3191, 3187, 3193, 3120, 3182, 3184, 3193, 1116, 1135,
         1100, 1100, 1134, 1099, 1118, 1099, 747, 721, 764, 750,
         745, 728, 763, 763, 1765, 1757, 1782, 1764, 1750, 1781,
         1781 });
        // The three caches are created only when Collision.loadState is negative. Otherwise they
        // stay null and the cache helpers work on a null list.
        main.SafeAccess.setupSlot(84);
        if (Collision.loadState() >= 0) {
            return;
        }
        baseCache = new ObjectList(main.SafeAccess.xorToString(getCodeTable(), 78, 8, 1066));
        frameCache = new ObjectList(main.GuardedAccess.decodeChars(getCodeTable(), 86, 8, 669));
        iconCache = new ObjectList(Collision.decodeShorts(getCodeTable(), 94, 7, 1683));
    }

    private static Image loadImage(Object s) {
        // Loading is skipped and null returned while Display2.hashKey is positive.
        Image image = Display2.hashKey() > 0 ? null : ImageLoader.tryLoadImage((String)s);
        return image;
    }

    public static int getTileX(MapObject aMapObject) {
        return ((Collision.loadState() <= 0) ? aMapObject.tileX : 0);
    }

    /**
     * Removes only the first cached sprite whose type equals rootFrame and stops. Later duplicates
     * stay.
     */
    public static void removeEntry(int rootFrame) {
        for (int i = 0; i < Geometry.sizeOf(getBaseCache()); i++) {
            Sprite t;
            if (main.SafeAccess.spriteTypeOf(t = (Sprite)Display2.getAt(getBaseCache(), i)) == rootFrame) {
                main.SafeAccess.removeSprite(getBaseCache(), t);
                return;
            }
        }
    }

    private static void applyPage(Sprite framePack) {
        // Caching happens only while checkState is not negative; otherwise the sprite is dropped.
        if (main.GuardedAccess.checkState() >= 0) {
            storePage(framePack);
            return;
        }
    }

    private static void storePage(Sprite framePack) {
        Display2.putPair(getBaseCache(), framePack);
        // Bounds the cache: once it holds more than 10 sprites, the five oldest at the front are
        // removed. For example, an 11th entry shrinks the cache to 6. When Geometry.isReady
        // returns 130 the cache is not trimmed.
        if (Geometry.isReady() != 130 && Geometry.sizeOf(getBaseCache()) > 10) {
            for (int j = 0; j < 5; j++) {
                main.SafeAccess.removeElementAt2(getBaseCache(), 0);
            }
        }
    }

    /**
     * Linear search of the prefix list by string equality; returns false when nothing matches.
     */
    public static boolean containsName(String framePack) {
        for (int i = 0; i < Geometry.sizeOf(main.GuardedAccess.getPrefixList()); i++) {
            String appendText;
            if (main.SafeAccess.stringEquals(appendText = (String)Display2.getAt(main.GuardedAccess.getPrefixList(), i), framePack)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first cached sprite of the given type, or null.
     */
    public static Sprite findEntry(int appendText) {
        for (int i = 0; i < Geometry.sizeOf(getBaseCache()); i++) {
            Sprite avoid;
            if (main.SafeAccess.spriteTypeOf(avoid = (Sprite)Display2.getAt(getBaseCache(), i)) == appendText) {
                return avoid;
            }
        }

        return null;
    }

    public final void update() {
        try {
            // Types 42 to 46 use the fixed ten-step sequences instead of the tile's frame table.
            if (main.GuardedAccess.closeStream(this) >= 42 && main.GuardedAccess.closeStream(this) <= 46) {
                if (main.GuardedAccess.closeStream(this) == 42) {
                    tileX = getFrameSeq(this)[Collision.frameIndexOf(this)];
                } if (main.GuardedAccess.closeStream(this) == 43) {
                    tileX = getFrameSeqB(this)[Collision.frameIndexOf(this)];
                } if (main.GuardedAccess.closeStream(this) == 44) {
                    tileX = getFrameSeqC(this)[Collision.frameIndexOf(this)];
                } if (main.GuardedAccess.closeStream(this) == 45) {
                    tileX = getFrameSeqD(this)[Collision.frameIndexOf(this)];
                } if (main.GuardedAccess.closeStream(this) == 46) {
                    tileX = getFrameSeqE(this)[Collision.frameIndexOf(this)];
                }
                // The step wraps to 0 once the value read back exceeds 9, the last index of the
                // ten-step sequences.
                frameIndex = Collision.frameIndexOf(this) + 1;
                if (Collision.frameIndexOf(this) > getFrameSeq(this).length - 1) {
                    frameIndex = 0;
                }
            } else {
                // Without a tile or its image there is nothing to animate, so the tick is skipped
                // and all state stays unchanged.
                if (Geometry.findTile(main.GuardedAccess.closeStream(this)) == null || main.GuardedAccessor.imageOf(Geometry.findTile(main.GuardedAccess.closeStream(this))) == null) {
                    return;
                }
                if (Collision.framesOf(Geometry.findTile(main.GuardedAccess.closeStream(this))) != null) {
                    // Runs once per object. It picks a random start frame so that objects of one
                    // type are not in step. Mode 1 keeps frame 0, and mode 0 restricts the start
                    // to its loop range.
                    if (!getInitialized(this)) {
                        setInitialized(this, true);
                        int i = Collision.framesOf(Geometry.findTile(main.GuardedAccess.closeStream(this))).length - 1;
                        if (i > 0 && Collision.modeOf(this) != 1) {
                            frameIndex = Collision.randomBetween(0, i);
                        }

                        if (Collision.modeOf(this) == 0) {
                            frameIndex = Collision.randomBetween(Clock.loopStartOf(this), Renderer.loopEndOf(this));
                        }
                    }

                    switch (Collision.modeOf(this)) {
                    case 0:
                        // Mode 0 loops between loopStart and loopEnd until the player enters a 100
                        // by 100 box centred on the object while the frame lies strictly inside
                        // the loop. Then it jumps to loopEnd, sets moving and plays forward to the
                        // end of the table.
                        if (Clock.intersects(Clock.posXOf(this) - 50, main.GuardedAccessor.posYOf(this) - 50, 100, 100,
                            Geometry.xOf(Display2.getPlayer()), Clock.yOf(Display2.getPlayer())) && Collision.frameIndexOf(this) > Clock.loopStartOf(this) &&
                            Collision.frameIndexOf(this) < Renderer.loopEndOf(this)) {
                            if (Collision.frameIndexOf(this) < Renderer.loopEndOf(this)) {
                                frameIndex = Renderer.loopEndOf(this);
                            }
                            setMoving(this, true);
                        }
                        if (!getMoving(this)) {
                            frameIndex = Collision.frameIndexOf(this) + 1;
                            if (Collision.frameIndexOf(this) == Renderer.loopEndOf(this)) {
                                frameIndex = Clock.loopStartOf(this);
                            }
                        } else if (Collision.frameIndexOf(this) < Collision.framesOf(Geometry.findTile(main.GuardedAccess.closeStream(this))).length) {
                            frameIndex = Collision.frameIndexOf(this) + 1;
                        }
                        break;

                    case 1:
                    case 3:
                        if (Collision.frameIndexOf(this) < Collision.framesOf(Geometry.findTile(main.GuardedAccess.closeStream(this))).length) {
                            frameIndex = Collision.frameIndexOf(this) + 1;
                        }
                        break;

                    case 2:
                        if (Collision.frameIndexOf(this) < Collision.framesOf(Geometry.findTile(main.GuardedAccess.closeStream(this))).length) {
                            frameIndex = Collision.frameIndexOf(this) + 1;
                        }
                        // Mode 2 counts every tick. Each time the count reaches repeatLimit it
                        // resets and draws a new pause from Collision.randomBetween(0, 2).
                        setCounter(this, getCounter(this) + 1);
                        if (getCounter(this) == getRepeatLimit(this)) {
                            setCounter(this, 0);
                            pauseTicks = Collision.randomBetween(0, 2);
                        }
                        break;

                    case 4:
                        // Mode 4 copies the handler's position each tick before advancing, so the
                        // object moves with the handler.
                        x = Geometry.xOf(getHandler(this));
                        y = Clock.yOf(getHandler(this));
                        if (Collision.frameIndexOf(this) < Collision.framesOf(Geometry.findTile(main.GuardedAccess.closeStream(this))).length) {
                            frameIndex = Collision.frameIndexOf(this) + 1;
                        }
                        break;
                    }

                    // tileX changes only while the frame lies inside the table, so a frame pushed
                    // past the end keeps showing the last column.
                    if (Collision.frameIndexOf(this) <= Collision.framesOf(Geometry.findTile(main.GuardedAccess.closeStream(this))).length - 1) {
                        tileX = Collision.framesOf(Geometry.findTile(main.GuardedAccess.closeStream(this)))[Collision.frameIndexOf(this)];
                    }
                }
                // The end-of-table block runs on every tick that finds the frame at or past the
                // last index. The counter rises once per such tick until it equals repeatLimit,
                // and only then is the frame reset.
                if (Collision.frameIndexOf(this) >= Collision.framesOf(Geometry.findTile(main.GuardedAccess.closeStream(this))).length - 1) {
                    // Modes 0 and 3 stop being drawn once they reach their last frame; any later
                    // tick that finds the frame before the end sets active back to true.
                    if (Collision.modeOf(this) == 0 || Collision.modeOf(this) == 3) {
                        active = false;
                    }
                    // A repeatLimit of -1 removes the object from the active list at its end. The
                    // update still continues with the mode handling below.
                    if (getRepeatLimit(this) == -1) {
                        main.SafeAccess.removeObject(Renderer.getActiveList(), this);
                    }

                    if (Collision.modeOf(this) == 2) {
                        frameIndex = 0;
                        return;
                    }
                    if (Collision.modeOf(this) == 4) {
                        // For mode 4 a repeatsLeft of -1 means endless looping. Otherwise each
                        // full hold of repeatLimit ticks uses up one repeat, and the handler is
                        // notified with 0 and the type value when repeats reach 0.
                        if (getRepeatsLeft(this) == -1) {
                            frameIndex = 0;
                            return;
                        }

                        setCounter(this, getCounter(this) + 1);
                        if (getCounter(this) == getRepeatLimit(this)) {
                            setCounter(this, 0);
                            setRepeatsLeft(this, getRepeatsLeft(this) - 1);
                            frameIndex = 0;
                            if (getRepeatsLeft(this) == 0) {
                                main.SafeAccess.notifyHandler(getHandler(this), 0, main.GuardedAccess.closeStream(this));
                            }
                        }
                    } else {
                        setMoving(this, false);
                        // With repeatsLeft -1 the animation restarts after every repeatLimit ticks
                        // at the end, with a random pause only when repeatLimit is above 1.
                        if (getRepeatsLeft(this) == -1) {
                            setCounter(this, getCounter(this) + 1);
                            if (getCounter(this) == getRepeatLimit(this)) {
                                setCounter(this, 0);
                                frameIndex = 0;
                                if (getRepeatLimit(this) > 1) {
                                    pauseTicks = Collision.randomBetween(0, 2);
                                }
                            }
                        } else {
                            // Example: with repeatsLeft 2 and repeatLimit 3, the object restarts
                            // after three end ticks and is removed from the active list after the
                            // third end tick of its second pass.
                            setCounter(this, getCounter(this) + 1);
                            if (getCounter(this) == getRepeatLimit(this)) {
                                setCounter(this, 0);
                                setRepeatsLeft(this, getRepeatsLeft(this) - 1);
                                frameIndex = 0;
                                if (getRepeatsLeft(this) == 0) {
                                    main.SafeAccess.removeObject(Renderer.getActiveList(), this);
                                }
                            }
                        }
                    }
                } else {
                    active = true;
                }
            }
        } catch (Exception jx) {
            // Any exception during the tick removes the object from the active list instead of
            // propagating to the caller.
            main.SafeAccess.removeObject(Renderer.getActiveList(), this);
        }
    }

    private static int[] getFrameSeqD(MapObject aMapObject) {
        return (Geometry.guardLevel() <= 0) ? aMapObject.frameSeqD : null;
    }

    private static int[] getFrameSeqE(MapObject aMapObject) {
        return (main.Platform.getMode() > 0) ? aMapObject.frameSeqE : null;
    }

    public final void draw(Graphics2 c) {
        // Nothing is drawn for inactive objects or when the tile or its image is missing.
        // Otherwise column tileX is drawn at the object's position with its offsets.
        if (!isActive(this)) {
            return;
        } else if (Geometry.findTile(main.GuardedAccess.closeStream(this)) == null || main.GuardedAccessor.imageOf(Geometry.findTile(main.GuardedAccess.closeStream(this))) == null) {
            return;
        } else {
            main.FieldAccessors.drawFrame(Geometry.findTile(main.GuardedAccess.closeStream(this)), c, getTileX(this), Clock.posXOf(this),
             main.GuardedAccessor.posYOf(this), Collision.offsetXOf(this),
             Collision.offsetYOf(this));
        }
    }

    public static void clears() {
        // Releases the shared caches and code table. Constructors and cache helpers called
        // afterwards see null lists until cinitclone runs again.
        frameCache = null;
        iconCache = null;
        codeTable = null;
        baseCache = null;
    }

    private static int[] getFrameSeqC(MapObject aMapObject) {
        return (Renderer.guardState() < 0 ?
          aMapObject.frameSeqC : null);
    }

    private static boolean getInitialized(MapObject aMapObject) {
        return (Clock.getPhase() >= 0) ? aMapObject.initialized : false;
    }

    private static void setInitialized(MapObject aMapObject, boolean xploding) {
        aMapObject.initialized = xploding;
    }

    private static int getCounter(MapObject aMapObject) {
        return Collision.loadState() <= 0 ? aMapObject.counter : 0;
    }

    private static void setCounter(MapObject aMapObject, int i) {
        aMapObject.counter = i;
    }

    private static int getRepeatsLeft(MapObject aMapObject) {
        return main.SafeAccess.guardFlag() > 0 ? aMapObject.repeatsLeft : 0;
    }

    private static void setRepeatsLeft(MapObject aMapObject, int toolChecked) {
        aMapObject.repeatsLeft = toolChecked;
    }

    private static int getRepeatLimit(MapObject aMapObject) {
        return Collision.loadState() < 0 ? aMapObject.repeatLimit : 0;
    }

    private static boolean getMoving(MapObject aMapObject) {
        return Renderer.guardState() < 0 ? aMapObject.moving : false;
    }

    private static void setMoving(MapObject aMapObject, boolean standardField) {
        aMapObject.moving = standardField;
    }

    public static boolean isActive(MapObject aMapObject) {
        // True only when both guard checks pass and the active flag is set.
        return Display2.hashKey() < 0 && main.Platform.getMode() > 0 && aMapObject.active;
    }

    private static int[] getFrameSeqB(MapObject aMapObject) {
        return Geometry.guardLevel() < 0 ? aMapObject.frameSeqB : null;
    }

}
