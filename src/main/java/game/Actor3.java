/*
 * Animated effect actors that play a per-type sprite sheet and keep track of which sheets are
 * loaded. The constructors look up a type's sheet through EventRouter.getSheet. When it is absent,
 * they build the resource path, open it, load the image and add the sheet to the static cache,
 * which is trimmed once it grows past ten entries. Each update moves frame according to state and
 * copies the frame table's value into hp, which draw hands to FieldReaders.drawAt as the frame to
 * paint. When a pass ends, counter, maxHp and level decide whether the actor restarts, waits, or
 * is handed to FieldAccessors.nextRandomBytes or to its owner. cinitclone must fill shortTable
 * before any sheet path is built.
 */
package game;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class Actor3 {
    /** Read only by the first commit's game.Accessors readBaseValue and readHits, which nothing calls; no copy declares them. */
    public int baseValue;
    public int hits;
    /** Read by FieldAccessors.getAmount(Actor3) (Settings ~508 sums it over the equipped effects); no copy declares it. */
    public int amount;
    public static Atlas sharedCache;
    public static Atlas sharedBuffer;
    private static short[] shortTable;
    /**
     * Sheet type. Types 42 to 46 are animated from the fixed ten-entry frame tables instead of a
     * sheet's table.
     */
    public int typeId;
    /**
     * Drives update. 0 loops between the first and last frames until the player comes near, 1 and
     * 3 play once, 2 repeats with a counted pause, and 4 follows the owner. The position
     * constructor starts at 1 and the owner constructor at 4.
     */
    public int state;
    public int stepX;
    public int stepY;
    /**
     * Index into the current frame table. It may reach the table length, one past the last index,
     * and hp then keeps its last value.
     */
    public int frame;
    public int targetX;
    public int targetY;
    public int speed;
    public int direction = 0;
    public int pause = 0;
    /**
     * Holds the frame value to paint, taken from the sheet table or a fixed table; draw passes it
     * to drawAt.
     */
    private int hp;
    /**
     * Passes left before the actor is ended; minus one repeats without end. It drops by one each
     * time counter reaches maxHp at the end of a pass.
     */
    private int level;
    /**
     * Set in state 0 once the player comes within the box around the actor; the pass then runs to
     * the end of the table instead of looping.
     */
    private boolean finished;
    /**
     * Ten update ticks per cycle for type 42: five showing frame value 0, then five showing 1.
     * frameSetB to frameSetE do the same with values 2 and 3, up to 8 and 9.
     */
    private int[] frames = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
    private int[] frameSetB;
    private int[] frameSetC;
    private int[] frameSetD;
    private int[] frameSetE;
    /**
     * Unit whose centre state 4 copies into targetX and targetY on each update, and which receives
     * the type id when the last pass of state 4 ends.
     */
    private Unit2 owner;
    /**
     * False until the first update that finds the sheet table, which then picks a starting frame.
     */
    private boolean loaded = false;
    /**
     * Sheets loaded so far, searched by findById and removeById and trimmed by addToCache.
     */
    private static Atlas cache;
    /**
     * Number of updates counted at the end of a pass, or between pauses in state 2, before the
     * next pass starts. Minus one ends the actor at its first end of pass.
     */
    private int maxHp;
    /**
     * Cleared when a state 0 or 3 pass ends, which stops draw; set again on any update whose frame
     * is before the table's end.
     */
    private boolean active = true;
    /**
     * Updates counted toward maxHp.
     */
    public int counter;
    public int layer;
    
    public Actor3() {
        this.frameSetB = new int[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
        this.frameSetC = new int[] { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
        this.frameSetD = new int[] { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
        this.frameSetE = new int[] { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };
    }
    
    /**
     * Places an effect at a fixed target in state 1 and builds the type's sheet when none exists
     * yet. stepX and stepY start at minus one either way.
     */
    public Actor3(final int typeId, final int targetX, final int targetY, final int speed, final int level, final int maxHp) {
        this.frameSetB = new int[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
        this.frameSetC = new int[] { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
        this.frameSetD = new int[] { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
        this.frameSetE = new int[] { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };
        this.targetX = targetX;
        this.targetY = targetY;
        this.typeId = typeId;
        this.speed = speed;
        this.level = level;
        this.maxHp = maxHp;
        if (EventRouter.getSheet(typeId) == null) {
            final SpriteSheet sprite;
            (sprite = new SpriteSheet()).x = typeId;
            int i = typeId;
            // types 42 to 46 share the sheet of type 106
            if (typeId >= 42 && typeId <= 46) {
                i = 106;
            }
            // The path is three pieces decoded from shortTable placed around
            // Accessors.readPathNumber and the sheet index i, so types 42 to 46 load index 106.
            final String path = app.main.FieldAccessors.toStringBuffer(app.main.GameStateAccessors.appendStringToBuffer(app.main.FieldReaders.appendInt(app.main.GameStateAccessors.appendStringToBuffer(app.main.FieldReaders.appendInt(new StringBuffer(Accessors.decodeShorts(getShortTable(), 0, 2, 2005)), Accessors.readPathNumber()), app.main.FieldAccessors.decodeXorString(getShortTable(), 2, 12, 878)), i), Dispatch.decodeKeys(getShortTable(), 14, 5, 1212)));
            InputStream inputStream = null;
            // A failed open leaves inputStream null and takes the else branch below rather than
            // ending the constructor.
            try {
                inputStream = StaticHelpers.openStream(path);
            } catch (Exception e) {
                // a missing resource is handled below
            }
            if (inputStream != null) {
                // Indexes 101 to 199 record the path through setAltSheetPath and all others
                // through setSheetPath; for example, index 106 takes the alternate setter.
                if (i > 100 && i < 200) {
                    app.main.FieldAccessors.setAltSheetPath(sprite, path);
                }
                else {
                    app.main.FieldAccessors.setSheetPath(sprite, path);
                }
                // The image path puts the sheet index between two other decoded pieces, so it
                // differs from the table path built above.
                sprite.image = loadImage(app.main.FieldAccessors.toStringBuffer(app.main.GameStateAccessors.appendStringToBuffer(app.main.FieldReaders.appendInt(new StringBuffer(Dispatch.decodeKeys(getShortTable(), 19, 12, 3006)), i), Accessors.decodeShorts(getShortTable(), 31, 8, 2316))));
            }
            else {
                // When the resource is missing, the index goes to GuardedAccess.setShortValue on
                // the root, and the sheet is still cached below without an image.
                app.main.GuardedAccess.setShortValue(app.main.GuardedAccess.getRoot(), (short)i);
            }
            addEntry(sprite);
            // Only this constructor adds the type id, as a decimal string, to the loaded-id list.
            StaticHelpers.addElement(app.main.GameStateAccessors.getLoadedIds(), app.main.FieldAccessors.toStringBuffer(new StringBuffer(app.main.GuardedAccess.formatNumber(app.main.GuardedAccess.getTypeId(this)))));
        }
        this.stepX = -1;
        this.stepY = -1;
        this.state = 1;
        // A type whose file GameHelper.isFileReady does not report ready is queued, by the same
        // decimal string, on the current node list that containsName searches.
        if (!GameHelper.isFileReady(app.main.FieldAccessors.toStringBuffer(new StringBuffer(app.main.GuardedAccess.formatNumber(app.main.GuardedAccess.getTypeId(this)))))) {
            StaticHelpers.addElement(app.main.GuardedAccess.getCurrentNode(), app.main.FieldAccessors.toStringBuffer(new StringBuffer(app.main.GuardedAccess.formatNumber(app.main.GuardedAccess.getTypeId(this)))));
        }
    }
    
    /**
     * Attaches an effect to owner in state 4 with pause minus one and the given direction. It
     * builds a missing sheet the same way with its own path pieces, but records nothing in the
     * loaded-id or current-node lists.
     */
    public Actor3(final int typeId, final Unit2 owner, final int speed, final int level, final int maxHp, final byte direction) {
        this.frameSetB = new int[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
        this.frameSetC = new int[] { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
        this.frameSetD = new int[] { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
        this.frameSetE = new int[] { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };
        this.owner = owner;
        this.typeId = typeId;
        this.speed = speed;
        this.level = level;
        this.maxHp = maxHp;
        this.direction = direction;
        if (EventRouter.getSheet(typeId) == null) {
            final SpriteSheet sprite;
            (sprite = new SpriteSheet()).x = typeId;
            int i = typeId;
            // types 42 to 46 share the sheet of type 106
            if (typeId >= 42 && typeId <= 46) {
                i = 106;
            }
            // Same layout as the position constructor: prefix, readPathNumber, middle piece, sheet
            // index and suffix, each decoded from a different span of shortTable.
            final String path = app.main.FieldAccessors.toStringBuffer(app.main.GameStateAccessors.appendStringToBuffer(app.main.FieldReaders.appendInt(app.main.GameStateAccessors.appendStringToBuffer(app.main.FieldReaders.appendInt(new StringBuffer(app.main.GuardedAccess.decodeChars(getShortTable(), 39, 2, 1313)), Accessors.readPathNumber()), Dispatch.decodeKeys(getShortTable(), 41, 12, 2117)), i), GameHelper.decodeShorts(getShortTable(), 53, 5, 967)));
            InputStream inputStream = null;
            try {
                inputStream = StaticHelpers.openStream(path);
            } catch (Exception e) {
                // a missing resource is handled below
            }
            if (inputStream != null) {
                if (i > 100 && i < 200) {
                    app.main.FieldAccessors.setAltSheetPath(sprite, path);
                }
                else {
                    app.main.FieldAccessors.setSheetPath(sprite, path);
                }
                sprite.image = loadImage(app.main.FieldAccessors.toStringBuffer(app.main.GameStateAccessors.appendStringToBuffer(app.main.FieldReaders.appendInt(new StringBuffer(Dispatch.decodeKeys(getShortTable(), 58, 12, 731)), i), app.main.GuardedAccess.decodeChars(getShortTable(), 70, 8, 3102))));
            }
            else {
                app.main.GuardedAccess.setShortValue(app.main.GuardedAccess.getRoot(), (short)i);
            }
            addEntry(sprite);
        }
        this.stepX = -1;
        this.stepY = -1;
        this.pause = -1;
        this.state = 4;
    }
    
    /**
     * Returns the loaded image, or null when StaticHelpers.computeHash is positive; the sheet is
     * then cached without an image.
     */
    private static Image loadImage(final Object o) {
        Image image = null;
        if (StaticHelpers.computeHash() <= 0) {
            image = ImageLoader.loadImageSafe((String)o);
        }
        return image;
    }
    
    /**
     * Returns counter when Accessors.hashGuard is at most zero, otherwise 0. update reads counter,
     * maxHp, level, frames and owner only through accessors like this one.
     */
    private static int getCounter(final Actor3 actor3) {
        int counter = 0;
        if (Accessors.hashGuard() <= 0) {
            counter = actor3.counter;
        }
        return counter;
    }
    
    /**
     * Returns the sheet cache only while GameHelper.getRemainingMs is negative, otherwise null.
     */
    private static Atlas getCache() {
        Atlas cache = null;
        if (GameHelper.getRemainingMs() < 0) {
            cache = Actor3.cache;
        }
        return cache;
    }
    
    private static Unit2 getOwner(final Actor3 actor3) {
        Unit2 owner = null;
        if (StaticHelpers.computeHash() <= 0) {
            owner = actor3.owner;
        }
        return owner;
    }
    
    private static int[] getFrames(final Actor3 actor3) {
        int[] frames = null;
        if (app.main.FieldReaders.guardCode() <= 0) {
            frames = actor3.frames;
        }
        return frames;
    }
    
    /**
     * Appends the sheet. Once the cache holds more than ten, the five oldest are removed, so the
     * eleventh add leaves six entries; while EventRouter.getMode is 130 no trimming happens.
     */
    private static void addToCache(final SpriteSheet obj) {
        StaticHelpers.addElement(getCache(), obj);
        if (EventRouter.getMode() != 130 && EventRouter.sizeOf(getCache()) > 10) {
            for (int i = 0; i < 5; ++i) {
                app.main.FieldAccessors.removeElementAt(getCache(), 0);
            }
        }
    }
    
    /**
     * Caches the sheet only when GuardedAccess.getMagicGate is zero or more.
     */
    private static void addEntry(final SpriteSheet spriteSheet) {
        if (app.main.GuardedAccess.getMagicGate() >= 0) {
            addToCache(spriteSheet);
        }
    }
    
    /**
     * Removes only the first sheet whose id equals n and then stops, so any later duplicates stay.
     */
    public static void removeById(final int n) {
        for (int i = 0; i < EventRouter.sizeOf(getCache()); ++i) {
            final SpriteSheet spriteSheet;
            if (app.main.FieldAccessors.getSheetId(spriteSheet = (SpriteSheet)StaticHelpers.getElementAt(getCache(), i)) == n) {
                app.main.FieldAccessors.removeElementFromVector(getCache(), spriteSheet);
                return;
            }
        }
    }
    
    /**
     * True when any string in the current node list equals s, compared through
     * FieldAccessors.equalsStrings; the position constructor queues decimal type ids there.
     */
    public static boolean containsName(final String s) {
        boolean b = false;
        for (int i = 0; i < EventRouter.sizeOf(app.main.GuardedAccess.getCurrentNode()); ++i) {
            if (app.main.FieldAccessors.equalsStrings((String)StaticHelpers.getElementAt(app.main.GuardedAccess.getCurrentNode(), i), s)) {
                b = true;
                break;
            }
        }
        return b;
    }
    
    /**
     * Returns the first sheet with id n. spriteSheet is reset after each miss, so an empty cache
     * or no match gives null.
     */
    public static SpriteSheet findById(final int n) {
        SpriteSheet spriteSheet = null;
        for (int i = 0; i < EventRouter.sizeOf(getCache()); ++i) {
            if (app.main.FieldAccessors.getSheetId(spriteSheet = (SpriteSheet)StaticHelpers.getElementAt(getCache(), i)) == n) {
                break;
            }
            spriteSheet = null;
        }
        return spriteSheet;
    }
    
    /**
     * Returns maxHp only when Accessors.hashGuard is strictly negative, otherwise 0; update
     * compares this value against counter.
     */
    private static int getMaxHp(final Actor3 actor3) {
        int maxHp = 0;
        if (Accessors.hashGuard() < 0) {
            maxHp = actor3.maxHp;
        }
        return maxHp;
    }
    
    /**
     * Returns level only when FieldAccessors.computeHashBase is positive, otherwise 0.
     */
    private static int getLevel(final Actor3 actor3) {
        int level = 0;
        if (app.main.FieldAccessors.computeHashBase() > 0) {
            level = actor3.level;
        }
        return level;
    }
    
    /**
     * Active only when StaticHelpers.computeHash is negative and the audio volume is positive;
     * otherwise false, and draw paints nothing.
     */
    public static boolean isActive(final Actor3 actor3) {
        boolean b = false;
        if (StaticHelpers.computeHash() < 0) {
            b = ((app.main.AudioPlayer.getVolume() > 0) ? actor3.active : false);
        }
        return b;
    }
    
    /**
     * Current frame value, or 0 when Accessors.hashGuard is positive.
     */
    public static int getHp(final Actor3 actor3) {
        int hp = 0;
        if (Accessors.hashGuard() <= 0) {
            hp = actor3.hp;
        }
        return hp;
    }
    
    /**
     * Every sheet path, image path and cache name is decoded from this table. Returns null when
     * computeHash is zero or more.
     */
    private static short[] getShortTable() {
        short[] shortTable = null;
        if (StaticHelpers.computeHash() < 0) {
            shortTable = Actor3.shortTable;
        }
        return shortTable;
    }
    
    static {
        Static.regClass(110);
        cinitclone();
    }
    
    /**
     * Fills shortTable first, because the three Atlas names below are decoded from its offsets 78,
     * 86 and 94. The atlases are created only when Accessors.hashGuard is negative.
     */
    public static void cinitclone() {
        Actor3.shortTable = new short[] { 2042, 1965, 833, 779, 776, 776, 779, 781, 794, 778, 783, 794, 783, 833, 1171, 1240, 1245, 1224, 1245, 2961, 3035, 3032, 3032, 3035, 3037, 3018, 3034, 3039, 3018, 3039, 2961, 2339, 2405, 2401, 2411, 2338, 2428, 2402, 2411, 1294, 1369, 2154, 2080, 2083, 2083, 2080, 2086, 2097, 2081, 2084, 2097, 2084, 2154, 1000, 931, 934, 947, 934, 756, 702, 701, 701, 702, 696, 687, 703, 698, 687, 698, 756, 3121, 3191, 3187, 3193, 3120, 3182, 3184, 3193, 1116, 1135, 1100, 1100, 1134, 1099, 1118, 1099, 747, 721, 764, 750, 745, 728, 763, 763, 1765, 1757, 1782, 1764, 1750, 1781, 1781 };
        app.main.FieldAccessors.doNothingWithInt(84);
        if (Accessors.hashGuard() < 0) {
            Actor3.cache = new Atlas(app.main.FieldAccessors.decodeXorString(getShortTable(), 78, 8, 1066));
            Actor3.sharedCache = new Atlas(app.main.GuardedAccess.decodeChars(getShortTable(), 86, 8, 669));
            Actor3.sharedBuffer = new Atlas(Accessors.decodeShorts(getShortTable(), 94, 7, 1683));
        }
    }
    
    /**
     * Drops the table and all three atlases. The constructors read the table to build sheet paths,
     * so cinitclone must run again before another sheet is loaded.
     */
    public static void clears() {
        Actor3.sharedCache = null;
        Actor3.sharedBuffer = null;
        Actor3.shortTable = null;
        Actor3.cache = null;
    }
    
    /**
     * Paints nothing when the actor is inactive or when the type's sheet or its data is missing.
     * Otherwise it passes hp as the frame, together with position, pause and speed.
     */
    public final void draw(final Graphics2 graphics2) {
        if (!isActive(this) || EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this)) == null || app.main.GameStateAccessors.getSheetData(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this))) == null) {
            return;
        }
        app.main.FieldReaders.drawAt(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this)), graphics2, getHp(this), Dispatch.readPosX(this), app.main.GameStateAccessors.getPosY(this), Accessors.readPause(this), Accessors.readSpeed(this));
    }
    
    /**
     * Any exception in a step, such as an index past a table, passes the actor to
     * FieldAccessors.nextRandomBytes with GameHelper.getLayer.
     */
    public final void update() {
        try {
            // Types 42 to 46 skip the sheet, read hp from their fixed table at frame, and return.
            // Example: type 43 at frame 7 gives hp 3 and frame moves to 8; after frame 9 it
            // becomes 10, which is past index 9, so it resets to 0.
            if (app.main.GuardedAccess.getTypeId(this) >= 42 && app.main.GuardedAccess.getTypeId(this) <= 46) {
                if (app.main.GuardedAccess.getTypeId(this) == 42) {
                    this.hp = getFrames(this)[Accessors.readFrame(this)];
                }
                if (app.main.GuardedAccess.getTypeId(this) == 43) {
                    this.hp = ((EventRouter.getHashValue() < 0) ? this.frameSetB : null)[Accessors.readFrame(this)];
                }
                if (app.main.GuardedAccess.getTypeId(this) == 44) {
                    this.hp = ((GameHelper.getRemainingMs() < 0) ? this.frameSetC : null)[Accessors.readFrame(this)];
                }
                if (app.main.GuardedAccess.getTypeId(this) == 45) {
                    this.hp = ((EventRouter.getHashValue() <= 0) ? this.frameSetD : null)[Accessors.readFrame(this)];
                }
                if (app.main.GuardedAccess.getTypeId(this) == 46) {
                    this.hp = ((app.main.AudioPlayer.getVolume() > 0) ? this.frameSetE : null)[Accessors.readFrame(this)];
                }
                this.frame = Accessors.readFrame(this) + 1;
                if (Accessors.readFrame(this) > getFrames(this).length - 1) {
                    this.frame = 0;
                }
                return;
            }
            // Other types do nothing until their sheet and its data exist.
            if (EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this)) == null || app.main.GameStateAccessors.getSheetData(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this))) == null) {
                return;
            }
            if (Accessors.readShortTable(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this))) != null) {
                // The loaded flag counts only while Dispatch.getLoadState is zero or more;
                // otherwise this first-step setup runs again.
                if (!((Dispatch.getLoadState() >= 0) ? this.loaded : false)) {
                    this.loaded = true;
                    final int n = Accessors.readShortTable(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this))).length - 1;
                    // Any state but 1 starts at a frame from Accessors.mixBits with bounds 0 and
                    // the last index, provided the table has more than one entry. State 0 then
                    // chooses again between its own first and last frames.
                    if (n > 0 && Accessors.readState(this) != 1) {
                        this.frame = Accessors.mixBits(0, n);
                    }
                    if (Accessors.readState(this) == 0) {
                        this.frame = Accessors.mixBits(Dispatch.readFirstFrame(this), GameHelper.getLastFrame(this));
                    }
                }
                switch (Accessors.readState(this)) {
                    case 0: {
                        // The player counts as near when its centre lies in the 100 by 100 box
                        // centred on this actor. If frame is strictly between the loop bounds, it
                        // jumps to the last frame and the pass is marked finished.
                        if (Dispatch.hitTest(Dispatch.readPosX(this) - 50, app.main.GameStateAccessors.getPosY(this) - 50, 100, 100, EventRouter.getActorCenterX(StaticHelpers.getPlayerActor()), Dispatch.readPosY(StaticHelpers.getPlayerActor())) && Accessors.readFrame(this) > Dispatch.readFirstFrame(this) && Accessors.readFrame(this) < GameHelper.getLastFrame(this)) {
                            if (Accessors.readFrame(this) < GameHelper.getLastFrame(this)) {
                                this.frame = GameHelper.getLastFrame(this);
                            }
                            this.finished = true;
                        }
                        // finished is read only while getRemainingMs is negative. While
                        // unfinished, frame cycles and returns to the first frame on reaching the
                        // last: with first 2 and last 5, starting from 2 gives 3, 4 and then 2
                        // again. Once finished, frame runs on toward the table's end.
                        if (!((GameHelper.getRemainingMs() < 0) ? this.finished : false)) {
                            this.frame = Accessors.readFrame(this) + 1;
                            if (Accessors.readFrame(this) == GameHelper.getLastFrame(this)) {
                                this.frame = Dispatch.readFirstFrame(this);
                                break;
                            }
                            break;
                        }
                        else {
                            if (Accessors.readFrame(this) < Accessors.readShortTable(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this))).length) {
                                this.frame = Accessors.readFrame(this) + 1;
                                break;
                            }
                            break;
                        }
                    }
                    // Advances toward the end and counts updates. Each time counter reaches maxHp,
                    // it resets and pause is chosen by mixBits with bounds 0 and 2.
                    case 2: {
                        if (Accessors.readFrame(this) < Accessors.readShortTable(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this))).length) {
                            this.frame = Accessors.readFrame(this) + 1;
                        }
                        this.counter = getCounter(this) + 1;
                        if (getCounter(this) == getMaxHp(this)) {
                            this.counter = 0;
                            this.pause = Accessors.mixBits(0, 2);
                            break;
                        }
                        break;
                    }
                    case 3:
                    case 1: {
                        if (Accessors.readFrame(this) < Accessors.readShortTable(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this))).length) {
                            this.frame = Accessors.readFrame(this) + 1;
                            break;
                        }
                        break;
                    }
                    // Follows the owner by copying its centre x and its y into the target on each
                    // update, while playing toward the end.
                    case 4: {
                        this.targetX = EventRouter.getActorCenterX(getOwner(this));
                        this.targetY = Dispatch.readPosY(getOwner(this));
                        if (Accessors.readFrame(this) < Accessors.readShortTable(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this))).length) {
                            this.frame = Accessors.readFrame(this) + 1;
                            break;
                        }
                        break;
                    }
                }
                // frame may equal the table length after the last advance, so the copy is guarded
                // and hp keeps its last value.
                if (Accessors.readFrame(this) <= Accessors.readShortTable(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this))).length - 1) {
                    this.hp = Accessors.readShortTable(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this)))[Accessors.readFrame(this)];
                }
            }
            // A pass ends at the last index or beyond; earlier frames keep the actor active.
            if (Accessors.readFrame(this) >= Accessors.readShortTable(EventRouter.getSheet(app.main.GuardedAccess.getTypeId(this))).length - 1) {
                // States 0 and 3 go inactive, so draw stops painting them.
                if (Accessors.readState(this) == 0 || Accessors.readState(this) == 3) {
                    this.active = false;
                }
                // maxHp of minus one ends the actor at its first end of pass.
                if (getMaxHp(this) == -1) {
                    app.main.FieldAccessors.nextRandomBytes(GameHelper.getLayer(), this);
                }
                // State 2 restarts at frame 0 at once, with no counting.
                if (Accessors.readState(this) == 2) {
                    this.frame = 0;
                }
                else if (Accessors.readState(this) != 4) {
                    // States 0, 1 and 3 wait at the end for maxHp updates before restarting. With
                    // level minus one this repeats without end, and a new pause is picked only
                    // when maxHp exceeds 1.
                    this.finished = false;
                    if (getLevel(this) == -1) {
                        this.counter = getCounter(this) + 1;
                        if (getCounter(this) == getMaxHp(this)) {
                            this.counter = 0;
                            this.frame = 0;
                            if (getMaxHp(this) > 1) {
                                this.pause = Accessors.mixBits(0, 2);
                            }
                        }
                    }
                    else {
                        // Each restart spends one level. With maxHp 3 and level 2, three end
                        // updates drop level to 1 and restart the pass; after the second pass
                        // level reaches 0 and the actor goes to nextRandomBytes.
                        this.counter = getCounter(this) + 1;
                        if (getCounter(this) == getMaxHp(this)) {
                            this.counter = 0;
                            this.level = getLevel(this) - 1;
                            this.frame = 0;
                            if (getLevel(this) == 0) {
                                app.main.FieldAccessors.nextRandomBytes(GameHelper.getLayer(), this);
                            }
                        }
                    }
                }
                else if (getLevel(this) == -1) {
                    // State 4 restarts at once when level is minus one.
                    this.frame = 0;
                }
                else {
                    // Otherwise state 4 counts down as above, and at level 0 it passes its type id
                    // to the owner through FieldAccessors.addWithIndex at index 0.
                    this.counter = getCounter(this) + 1;
                    if (getCounter(this) == getMaxHp(this)) {
                        this.counter = 0;
                        this.level = getLevel(this) - 1;
                        this.frame = 0;
                        if (getLevel(this) == 0) {
                            app.main.FieldAccessors.addWithIndex(getOwner(this), 0, app.main.GuardedAccess.getTypeId(this));
                        }
                    }
                }
            }
            else {
                this.active = true;
            }
        }
        catch (Exception ex) {
            app.main.FieldAccessors.nextRandomBytes(GameHelper.getLayer(), this);
        }
    }
}
