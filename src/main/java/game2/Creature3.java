/*
 * Builds and animates a single sprite effect whose frame data is cached per type id in static
 * lists. Either constructor checks CommandRouter.findItem for the type; when nothing is found, it
 * builds a resource path from decoded text pieces, opens it, and loads tiles and an image, or asks
 * the session for the resource if the open fails. The new entry is then stored in tileCache.
 * advance() is called once per tick and moves frameStep and currentFrame according to state,
 * counts loops, and can remove the effect from the active effects list. draw() renders
 * currentFrame from the cached entry. The static block fills codeTable and the lists through
 * cinitclone(), and clears() nulls them.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

// ==================== Animated Sprite Effect ====================
public final class Creature3 {
    public int typeId;
    public int state;
    public int frameIndex;
    public int lastIndex;
    public int frameStep;
    public int sourceX;
    public int sourceY;
    public int layer;
    public int direction = 0;
    public int variant = 0;
    /**
     * Used by state 0: set when the player comes near and the step is inside the loop range, and
     * cleared once the sequence reaches its end.
     */
    private boolean finished;
    private Actor2 animation;
    private int currentFrame;
    /**
     * Read through getLoopsLeft as a remaining-page count: -1 keeps the effect looping with no
     * limit, and otherwise it drops by one each time loopCounter reaches maxLoops.
     */
    private int pageIndex;
    /**
     * A value of -1 makes advance() remove the effect from the active effects list each time the
     * step reaches the last frame.
     */
    private int maxLoops;
    private int loopCounter;
    private boolean active = true;
    /**
     * Ten steps for type 42, five ticks on frame 0 and then five on frame 1; frameStep indexes it
     * and wraps to 0 after step 9. The four arrays below do the same for types 43 to 46 with frame
     * pairs 2/3, 4/5, 6/7 and 8/9.
     */
    private int[] frameSequence = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
    private int[] fastFrames = new int[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
    private int[] slowFrames = new int[] { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
    private int[] pingFrames = new int[] { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
    private int[] tickFrames = new int[] { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };
    /**
     * Acts as a started flag: it becomes true on the first advance() that finds frame data, so the
     * random start step is picked only once.
     */
    private boolean paused = false;
    
    public Creature3() {
    }
    
    /**
     * Attaches the effect to an animation: state 4 makes advance() copy that animation's position
     * into sourceX and sourceY on every tick. The byte direction is widened into the int field.
     */
    public Creature3(int typeId, Actor2 anim, int layer, int pageIndex, int maxLoops, byte direction) {
        this.animation = anim; this.typeId = typeId; this.layer = layer; this.pageIndex = pageIndex; this.maxLoops = maxLoops; this.direction = direction;
        if (CommandRouter.findItem(typeId) == null) {
            TileMap tiles = new TileMap(); tiles.typeId = typeId;
            // types 42-46 share the resources of type 106
            int type = typeId; if (typeId >= 42 && typeId <= 46) type = 106;
            // The path is a decoded prefix, then the resource directory, a decoded middle part,
            // the (possibly aliased) type number and a decoded suffix.
            String path = StaticFieldAccessors.asString(StateAccessors.append(FieldAccessor.append(StateAccessors.append(FieldAccessor.append(new StringBuffer(ValueAccessors.decode(getCodeTable(),
                    39, 2, 1313)), GuardedAccess.getResourceDir()), GameAccessors.decode(getCodeTable(), 41, 12, 2117)), type), GuardedAccessors.decode(getCodeTable(), 53, 5, 967)));
            // An exception from openStream is swallowed, which leaves is null, so the else branch
            // requests the resource from the session instead.
            InputStream is = null; try { is = ConfigAccess.openStream(path); } catch (Exception e) { }
            if (is != null) {
                // Types 101 to 199 load through loadSpecial and all others through loadTiles; for
                // example, types 42 to 46 are aliased to 106 and so go through loadSpecial.
                if (type > 100 && type < 200) StaticFieldAccessors.loadSpecial(tiles, path);
                else StaticFieldAccessors.loadTiles(tiles, path);
                tiles.image = loadImage((Object) StaticFieldAccessors.asString(StateAccessors.append(FieldAccessor.append(new StringBuffer(GameAccessors.decode(getCodeTable(), 58, 12, 731)),
                        type), ValueAccessors.decode(getCodeTable(), 70, 8, 3102))));
            } else ValueAccessors.requestResource(ValueAccessors.getSession(), (short) type);
            
            // The entry is stored even when only a request was sent and no image was loaded;
            // advance() and draw() return early while its image is null.
            storeEntry(tiles);
        }
        // A value of -1 marks that no frame index or variant has been chosen yet. State 4 selects
        // the animation-following branch in advance().
        frameIndex = -1; lastIndex = -1; variant = -1; state = 4;
    }
    
    /**
     * Creates a stationary effect at a fixed source position, in state 1, which plays forward once
     * with no random start. The type id text is added to loadedNames when hasLoaded reports it
     * absent.
     */
    public Creature3(int typeId, int sourceX, int sourceY, int layer, int pageIndex, int maxLoops) {
        this.sourceX = sourceX; this.sourceY = sourceY; this.typeId = typeId; this.layer = layer; this.pageIndex = pageIndex; this.maxLoops = maxLoops;
        if (CommandRouter.findItem(typeId) == null) {
            TileMap tiles = new TileMap(); tiles.typeId = typeId;
            // types 42-46 share the resources of type 106
            int type = typeId; if (typeId >= 42 && typeId <= 46) type = 106;
            String path = StaticFieldAccessors.asString(StateAccessors.append(FieldAccessor.append(StateAccessors.append(FieldAccessor.append(new StringBuffer(GuardedAccess.decode(getCodeTable(),
                    0, 2, 2005)), GuardedAccess.getResourceDir()), StaticFieldAccessors.decode(getCodeTable(), 2, 12, 878)), type), GameAccessors.decode(getCodeTable(), 14, 5, 1212)));
            InputStream is = null; try { is = ConfigAccess.openStream(path); } catch (Exception e) { }
            if (is != null) {
                if (type > 100 && type < 200) StaticFieldAccessors.loadSpecial(tiles, path);
                else StaticFieldAccessors.loadTiles(tiles, path);
                tiles.image = loadImage((Object) StaticFieldAccessors.asString(StateAccessors.append(FieldAccessor.append(new StringBuffer(GameAccessors.decode(getCodeTable(), 19, 12,
                        3006)), type), GuardedAccess.decode(getCodeTable(), 31, 8, 2316))));
            } else ValueAccessors.requestResource(ValueAccessors.getSession(), (short) type);
            
            // A newly created entry also records the type id as text in the pending names list.
            storeEntry(tiles); ConfigAccess.add(StateAccessors.pendingNames(), StaticFieldAccessors.asString(new StringBuffer(ValueAccessors.numberText(ValueAccessors.typeIdOf(this)))));
        }
        this.frameIndex = -1; lastIndex = -1; state = 1;
        if (!GuardedAccessors.hasLoaded(StaticFieldAccessors.asString(new StringBuffer(ValueAccessors.numberText(ValueAccessors.typeIdOf(this)))))) 
            ConfigAccess.add(ValueAccessors.loadedNames(), StaticFieldAccessors.asString(new StringBuffer(ValueAccessors.numberText(ValueAccessors.typeIdOf(this)))));
    }
    
    /**
     * Returns null when the guard value is positive, so the tile entry then has no image.
     */
    private static Image loadImage(Object path) {
        if (ConfigAccess.guardValue() <= 0) return ResourceLoader.loadImage((String) path);
        return null;
    }
    
    /**
     * Each static getter below returns its field only when its guard check passes, and returns 0
     * or null otherwise.
     */
    private static int getLoopCounter(Creature3 effect) { if (GuardedAccess.guardValue() <= 0) return effect.loopCounter; return 0; }
    private static ItemList getTileCache() { if (GuardedAccessors.guardValue() < 0) return tileCache; return null; }
    private static Actor2 getAnimation(Creature3 effect) { if (ConfigAccess.guardValue() <= 0) return effect.animation; return null; }
    
    private static int[] getFrameSequence(Creature3 effect) { if (FieldAccessor.guardValue() <= 0) return effect.frameSequence; return null; }
    
    /**
     * Adds to the cache only when the guard value is non-negative.
     */
    private static void storeEntry(TileMap tiles) { if (ValueAccessors.guardValue() >= 0) { addToCache(tiles); return; } }
    /**
     * Removes only the first entry whose type id matches, then stops.
     */
    public static void removeById(int id) { for (int i = 0; i < CommandRouter.sizeOf(getTileCache()); i++) { TileMap tiles = (TileMap) ConfigAccess.elementOf(getTileCache(), i); if (StaticFieldAccessors.typeIdOf(tiles) == id) { StaticFieldAccessors.remove(getTileCache(), tiles); return; } } }
    // keeps the cache small by dropping its five oldest entries
    private static void addToCache(TileMap tiles) { ConfigAccess.add(getTileCache(), tiles); if (CommandRouter.getMaxCount() != 130 && CommandRouter.sizeOf(getTileCache()) > 10) for (int i = 0; i < 5; i++) StaticFieldAccessors.removeAt(getTileCache(), 0); }
    /**
     * Does a linear text comparison against loadedNames, not the tile cache; it returns false for
     * an empty list.
     */
    public static boolean hasEntry(String path) { boolean f = false; for (int i = 0; i < CommandRouter.sizeOf(ValueAccessors.loadedNames()); i++) if (StaticFieldAccessors.equalsText((String) ConfigAccess.elementOf(ValueAccessors.loadedNames(), i), path)) { f = true; break; } return f; }
    
    /**
     * Returns the first cached entry with a matching type id, or null.
     */
    public static TileMap findEntry(int id) { for (int j = 0; j < CommandRouter.sizeOf(getTileCache()); j++) { TileMap tiles = (TileMap) ConfigAccess.elementOf(getTileCache(), j); if (StaticFieldAccessors.typeIdOf(tiles) == id) return tiles; } return null; }
    
    private static int getMaxLoops(Creature3 effect) { if (GuardedAccess.guardValue() < 0) return effect.maxLoops; return 0; }
    private static int getLoopsLeft(Creature3 effect) { if (StaticFieldAccessors.guardValue() > 0) return effect.pageIndex; return 0; }
    /**
     * True only when both guard checks pass and the effect's active flag is set.
     */
    public static boolean isActive(Creature3 effect) {
        boolean result;
        if (ConfigAccess.guardValue() < 0) {
            boolean value;
            if (Platform.guardValue() > 0) value = effect.active;
            else value = false;
            result = value;
        } else result = false;
        return result;
    }
    public static int getCurrentFrame(Creature3 effect) { if (GuardedAccess.guardValue() <= 0) return effect.currentFrame; return 0; }
    
    private static short[] codeTable;
    private static short[] getCodeTable() { if (ConfigAccess.guardValue() < 0) return codeTable; return null; }
    
    /**
     * Advances the effect by one tick. Types 42 to 46 cycle fixed arrays; all other types step
     * through the cached frame list according to state, then handle end-of-sequence looping. Any
     * exception removes the effect from the active list.
     */
    public final void advance() {
        try {
            // These types skip the tile cache. currentFrame is read at the current step, and the
            // step then moves on, wrapping after the last index; for example, step 9 becomes 10
            // and then resets to 0.
            if (ValueAccessors.typeIdOf(this) >= 42 && ValueAccessors.typeIdOf(this) <= 46) {
                if (ValueAccessors.typeIdOf(this) == 42)
                    currentFrame = getFrameSequence(this)[GuardedAccess.frameStepOf(this)];
                if (ValueAccessors.typeIdOf(this) == 43) {
                    int[] frames;
                    if (CommandRouter.guardValue() < 0) frames = fastFrames;
                    else frames = null;
                    currentFrame = frames[GuardedAccess.frameStepOf(this)];
                }
                if (ValueAccessors.typeIdOf(this) == 44) {
                    int[] frames;
                    if (GuardedAccessors.guardValue() < 0) frames = slowFrames;
                    else frames = null;
                    currentFrame = frames[GuardedAccess.frameStepOf(this)];
                }
                if (ValueAccessors.typeIdOf(this) == 45) {
                    int[] frames;
                    if (CommandRouter.guardValue() <= 0) frames = pingFrames;
                    else frames = null;
                    currentFrame = frames[GuardedAccess.frameStepOf(this)];
                }
                if (ValueAccessors.typeIdOf(this) == 46) {
                    int[] frames;
                    if (Platform.guardValue() > 0) frames = tickFrames;
                    else frames = null;
                    currentFrame = frames[GuardedAccess.frameStepOf(this)];
                }
                frameStep = GuardedAccess.frameStepOf(this) + 1;
                if (GuardedAccess.frameStepOf(this) > getFrameSequence(this).length - 1)
                    frameStep = 0;
                return;
            }
            // Returns with no change until the type's cache entry exists and has an image.
            if (CommandRouter.findItem(ValueAccessors.typeIdOf(this)) == null) return;
            if (StateAccessors.imageOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this))) == null) return;
            if (GuardedAccess.framesOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this))) != null) {
                boolean started;
                if (GameAccessors.guardValue() >= 0) started = paused;
                else started = false;
                // On the first pass, every state except 1 starts at a random step between 0 and
                // the last frame index, so that several effects of one type are out of phase.
                // State 0 then moves the start into its loop range.
                if (!started) {
                    paused = true;
                    int end = GuardedAccess.framesOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this))).length - 1;
                    if (end > 0) {
                        if (GuardedAccess.stateOf(this) != 1)
                            frameStep = GuardedAccess.randomBetween(0, end);
                    }
                    if (GuardedAccess.stateOf(this) == 0)
                        frameStep = GuardedAccess.randomBetween(GameAccessors.loopStartOf(this), GuardedAccessors.loopEndOf(this));
                }
                switch (GuardedAccess.stateOf(this)) {
                case 0: {
                    // Checks whether the player's point, taken from getHeightHint and actorY, lies
                    // in a 100 by 100 box centred on the effect's position while the step is
                    // strictly inside the loop range; if so, it jumps to the loop end and marks
                    // the effect finished.
                    if (GameAccessors.contains(GameAccessors.xOf(this) - 50, StateAccessors.yOf(this) - 50, 100, 100, CommandRouter.getHeightHint(ConfigAccess.getPlayer()), GameAccessors.actorY(ConfigAccess.getPlayer()))
                            && GuardedAccess.frameStepOf(this) > GameAccessors.loopStartOf(this) && GuardedAccess.frameStepOf(this) < GuardedAccessors.loopEndOf(this)) {
                        if (GuardedAccess.frameStepOf(this) < GuardedAccessors.loopEndOf(this))
                            frameStep = GuardedAccessors.loopEndOf(this);
                        finished = true;
                    }
                    boolean done;
                    if (GuardedAccessors.guardValue() < 0) done = finished;
                    else done = false;
                    // While not finished, the step loops from loopStart up to just before loopEnd.
                    // For example, with a range of 3 to 6, step 5 becomes 6, which equals the end
                    // and resets to 3.
                    if (!done) {
                        frameStep = GuardedAccess.frameStepOf(this) + 1;
                        if (GuardedAccess.frameStepOf(this) == GuardedAccessors.loopEndOf(this))
                            frameStep = GameAccessors.loopStartOf(this);
                        break;
                    }
                    // Once finished, the step plays through to the end of the frame list.
                    if (GuardedAccess.frameStepOf(this) < GuardedAccess.framesOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this))).length)
                        frameStep = GuardedAccess.frameStepOf(this) + 1;
                    break;
                }
                case 1:
                case 3:
                    if (GuardedAccess.frameStepOf(this) < GuardedAccess.framesOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this))).length)
                        frameStep = GuardedAccess.frameStepOf(this) + 1;
                    break;
                // Besides playing forward, it counts ticks, and every maxLoops ticks it resets the
                // count and picks a new variant with randomBetween(0, 2).
                case 2:
                    if (GuardedAccess.frameStepOf(this) < GuardedAccess.framesOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this))).length)
                        frameStep = GuardedAccess.frameStepOf(this) + 1;
                    loopCounter = getLoopCounter(this) + 1;
                    if (getLoopCounter(this) == getMaxLoops(this)) {
                        loopCounter = 0;
                        variant = GuardedAccess.randomBetween(0, 2);
                    }
                    break;
                // Follows the attached animation's position before stepping forward.
                case 4:
                    sourceX = CommandRouter.getHeightHint(getAnimation(this));
                    sourceY = GameAccessors.actorY(getAnimation(this));
                    if (GuardedAccess.frameStepOf(this) < GuardedAccess.framesOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this))).length)
                        frameStep = GuardedAccess.frameStepOf(this) + 1;
                    break;
                default:
                    break;
                }
                // The step can reach the frame count, which is one past the last index, so this
                // bound keeps the array read in range; at that point currentFrame keeps its
                // previous value.
                if (GuardedAccess.frameStepOf(this) <= GuardedAccess.framesOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this))).length - 1)
                    currentFrame = GuardedAccess.framesOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this)))[GuardedAccess.frameStepOf(this)];
            }
            // Runs on every tick that the step is at or past the last index, so loopCounter counts
            // ticks spent at the end rather than full plays.
            if (GuardedAccess.frameStepOf(this) >= GuardedAccess.framesOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this))).length - 1) {
                // States 0 and 3 hide the effect once their sequence ends; a later tick that is
                // not at the end sets active back to true.
                if (GuardedAccess.stateOf(this) == 0 || GuardedAccess.stateOf(this) == 3)
                    active = false;
                if (getMaxLoops(this) == -1) {
                    StaticFieldAccessors.remove(GuardedAccessors.activeEffects(), this);
                }
                // State 2 simply rewinds and keeps playing.
                if (GuardedAccess.stateOf(this) == 2) {
                    frameStep = 0;
                    return;
                }
                // In state 4, a page value of -1 rewinds the animation on every end tick. For
                // example, with maxLoops 2: the tick that reaches the last frame makes the count
                // 1, the next tick makes it 2, the step returns to 0 and the page value drops by
                // one. When the page value reaches 0, setEffect is called on the animation with 0
                // and the type id.
                if (GuardedAccess.stateOf(this) == 4) {
                    if (getLoopsLeft(this) == -1) {
                        frameStep = 0;
                        return;
                    }
                    loopCounter = getLoopCounter(this) + 1;
                    if (getLoopCounter(this) == getMaxLoops(this)) {
                        loopCounter = 0;
                        pageIndex = getLoopsLeft(this) - 1;
                        frameStep = 0;
                        if (getLoopsLeft(this) == 0) {
                            StaticFieldAccessors.setEffect(getAnimation(this), 0, ValueAccessors.typeIdOf(this));
                            return;
                        }
                    }
                    return;
                }
                // For states 0, 1 and 3, a page value of -1 repeats with no limit, choosing a new
                // variant only when maxLoops is above 1. Otherwise, each page that completes
                // lowers the page value, and at 0 the effect is removed from the active list.
                finished = false;
                if (getLoopsLeft(this) == -1) {
                    loopCounter = getLoopCounter(this) + 1;
                    if (getLoopCounter(this) == getMaxLoops(this)) {
                        loopCounter = 0;
                        frameStep = 0;
                        if (getMaxLoops(this) > 1) {
                            variant = GuardedAccess.randomBetween(0, 2);
                            return;
                        }
                    }
                    return;
                }
                loopCounter = getLoopCounter(this) + 1;
                if (getLoopCounter(this) == getMaxLoops(this)) {
                    loopCounter = 0;
                    pageIndex = getLoopsLeft(this) - 1;
                    frameStep = 0;
                    if (getLoopsLeft(this) == 0) {
                        StaticFieldAccessors.remove(GuardedAccessors.activeEffects(), this);
                        return;
                    }
                }
                return;
            }
            // Reached only while the step is before the last index, which also makes hidden
            // effects visible again.
            active = true;
            return;
        } catch (Exception e) {
            StaticFieldAccessors.remove(GuardedAccessors.activeEffects(), this);
            return;
        }
    }
    
    /**
     * Draws nothing when the effect is inactive or its cached entry or image is missing. Otherwise
     * it draws currentFrame at the effect's position with its layer and direction.
     */
    public final void draw(Graphics2 g) {
        if (!isActive(this)) return;
        if (CommandRouter.findItem(ValueAccessors.typeIdOf(this)) == null) return;
        if (StateAccessors.imageOf(CommandRouter.findItem(ValueAccessors.typeIdOf(this))) == null) return;
        FieldAccessor.drawFrame(CommandRouter.findItem(ValueAccessors.typeIdOf(this)), g, getCurrentFrame(this), GameAccessors.xOf(this), StateAccessors.yOf(this), GuardedAccess.layerOf(this), GuardedAccess.directionOf(this));
    }
    
    public static ItemList images;
    public static ItemList sprites;
    private static ItemList tileCache;
    /**
     * Nulls every static table and list; cinitclone() has to run again before any cache lookup or
     * path decoding.
     */
    public static void clears() { images = null; sprites = null; codeTable = null; tileCache = null; }
    static { Static.regClass(110); cinitclone(); }
    /**
     * Fills the code table first, because the list names are decoded from it. The three lists are
     * created only when the guard value is negative.
     */
    public static void cinitclone() {
        codeTable = new short[] { 2042, 1965, 833, 779, 776, 776, 779, 781, 794, 778, 783, 794, 783, 833, 1171, 1240, 1245, 1224, 1245, 2961, 3035, 3032, 3032, 3035, 3037, 3018, 3034, 3039, 3018, 3039, 2961, 2339, 2405, 2401, 2411, 2338, 2428, 2402, 2411, 1294, 1369, 2154, 2080, 2083, 2083, 2080, 2086, 2097, 2081, 2084, 2097, 2084, 2154, 1000, 931, 934, 947, 934, 756, 702, 701, 701, 702, 696, 687, 703, 698, 687, 698, 756, 3121, 3191, 3187, 3193, 3120, 3182, 3184, 3193, 1116, 1135, 1100, 1100, 1134, 1099, 1118, 1099, 747, 721, 764, 750, 745, 728, 763, 763, 1765, 1757, 1782, 1764, 1750, 1781, 1781 };
        StaticFieldAccessors.checkpoint(84);
        if (GuardedAccess.guardValue() < 0) {
            tileCache = new ItemList(StaticFieldAccessors.decode(getCodeTable(), 78, 8, 1066));
            images = new ItemList(ValueAccessors.decode(getCodeTable(), 86, 8, 669));
            sprites = new ItemList(GuardedAccess.decode(getCodeTable(), 94, 7, 1683));
        }
    }
}
