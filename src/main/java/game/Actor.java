/*
 * Drives an actor that drops from near the top of the screen onto solid ground in its column,
 * waits, then rises off the top again, either dropping off or picking up the player or a target
 * unit. The constructor probes downward to fix targetY and fills a static image cache shared by
 * all instances. update runs once per tick and moves through exactly one phase: descending, then
 * rising, with landed set on ground contact; paint picks an image from level and phase. Levels
 * below 3 ease toward the ground and use images[level], while higher levels accelerate, show a
 * single impact effect with a screen shake, and use cache slots 3 and 4. cinitclone must fill the
 * statics before construction, and clears drops them.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldReaders;
import app.main.GuardedAccess;
import app.main.GameStateAccessors;
import app.main.FieldAccessors;
import javax.microedition.lcdui.Image;

public final class Actor
{
    // Read and called only by app.main.GuardedAccess isActorAlive, getActorStats, drawActor and
    // drawActorShadow, which nothing calls; no copy holds them.
    public boolean alive;
    public int[] stats;
    public final void draw(Surface surface) {
    }
    public final void drawShadow(Surface surface) {
    }
    /**
     * Shared by all actors; built in cinitclone from entries 208 to 216 of the shorts table
     * through AudioPlayer.decode, and nulled by clears.
     */
    public static Atlas atlas;
    /**
     * Five-slot cache shared by all instances: slots 0 to 2 hold images for levels 0 to 2, slots 3
     * and 4 the two images for higher levels. Each slot is loaded at most once, by the first
     * constructor that finds it empty, and is kept until clears.
     */
    private static Image[] images;
    /**
     * Loaded by the first actor above level 2 that finds it empty; read through getPortrait.
     */
    private static Image portrait;
    /**
     * Table that every decode call in this class slices by offset and length; cinitclone fills it
     * before anything reads it.
     */
    private static short[] shorts;
    /**
     * Horizontal position, set at construction; nothing in this class changes it afterwards.
     */
    public int x;
    /**
     * Starts at 5 whatever targetY is; update moves it down toward targetY, then up until it
     * reaches -80 or less.
     */
    public int y;
    public int tag;
    public boolean moving;
    private int spriteSet;
    /**
     * 1 means the target is carried down and let go on landing; 0 means the target is let go and
     * then seized during the rise and lifted away.
     */
    private int mode;
    /**
     * Selects the player from StaticHelpers.getPlayer as target; otherwise the unit found through
     * GameStateAccessors.getTargetOf(this).
     */
    private boolean forPlayer;
    private int targetY;
    /**
     * 1 passes transform 2 to drawRegion and shifts offsets left; any other value passes transform
     * 0.
     */
    private int direction;
    private int level;
    private boolean rising;
    private boolean descending;
    /**
     * Set by the constructor only; gates the sound played at tick 14 of the rise.
     */
    public boolean onScreen = false;
    private boolean carrying;
    /**
     * Counts ticks after landing and again during the rise; reset to 0 each time the phase
     * switches.
     */
    private int timer;
    /**
     * Starts at 1 and, for levels above 2, grows by 1 on every even tick while descending; it is
     * never reset.
     */
    private int speed = 1;
    private int animFrame;
    /**
     * Counts ticks spent parked at -80 by actors above level 2 before they remove themselves.
     */
    private int waitTimer;
    private boolean landed;
    /**
     * Keeps the impact effect and the screen shake to one per actor.
     */
    private boolean impactShown;

    static {
        Static.regClass(75);
        cinitclone();
    }

    /**
     * The table is assigned before the atlas decode that reads it. Calling this again after clears
     * rebuilds shorts and atlas, and gives images a fresh set of empty slots when the
     * FieldAccessors.state() check passes.
     */
    public static void cinitclone() {
        Actor.shorts = new short[] { 2422, 2407, 2414, 2407, 2418, 2413, 2416, 2422, 2306, 2394, 2335, 2306, 1201, 1256, 1196,
                1201, 812, 888, 885, 892, 873, 817, 812, 3138, 3113, 3110, 3131, 1943, 1943, 1943, 1943, 1943, 1943,
                1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943,
                1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943,
                1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943,
                1943, 1943, 1943, 1943, 1943, 612, 550, 554, 546, 549, 514, 550, 554, 556, 558, 612, 550, 562, 543, 558,
                563, 575, 574, 569, 558, 633, 559, 550, 554, 562, 553, 554, 562, 639, 554, 613, 571, 549, 556, 819, 881,
                893, 885, 882, 853, 881, 893, 891, 889, 819, 881, 869, 840, 889, 868, 872, 873, 878, 889, 814, 888, 881,
                893, 869, 894, 893, 869, 808, 894, 818, 876, 882, 891, 827, 889, 885, 893, 890, 861, 889, 885, 883, 881,
                827, 892, 891, 888, 881, 826, 868, 890, 883, 3174, 3108, 3112, 3104, 3111, 3072, 3108, 3112, 3118, 3116,
                3174, 3108, 3120, 3101, 3116, 3121, 3133, 3132, 3131, 3116, 3195, 3117, 3108, 3112, 3120, 3115, 3112,
                3120, 3120, 3182, 3184, 3193, 2853, 2823, 2870, 2879, 2870, 2851, 2876, 2849, 2855 };
        FieldAccessors.preload(66);
        if (FieldAccessors.state() >= 0) {
            Actor.atlas = new Atlas(AudioPlayer.decode(getShorts(), 208, 9, 2899));
            Actor.images = new Image[5];
        }
    }

    /**
     * The targetY argument is only the starting point of the ground probe; level must be 0 to 2 or
     * above 2, because lower values index images directly.
     */
    public Actor(final int x, final int targetY, final int spriteSet, final int direction, final int mode, final boolean forPlayer, final int level) {
        this.x = x;
        this.y = 5;
        this.targetY = targetY;
        // Builds a debug message that is never used.
        FieldReaders.append(GameStateAccessors.append(FieldReaders.append(GameStateAccessors.append(FieldReaders.append(new StringBuffer(GuardedAccess.decode(getShorts(), 0, 12, 2338)), x), Accessors.decode(getShorts(), 12, 4, 1169)), targetY), FieldAccessors.decode(getShorts(), 16, 7, 780)), mode);
        this.spriteSet = spriteSet;
        this.mode = mode;
        this.forPlayer = forPlayer;
        this.direction = direction;
        this.level = level;
        this.timer = 0;
        // Step down until solid ground is found, then snap onto the 24 pixel grid.
        for (int attempt = 0; attempt < 100; ++attempt) {
            // Each attempt moves 12 down before testing, so the first probe is at start + 12. If
            // all 100 attempts miss, targetY ends 1200 below the start and is not snapped.
            this.targetY = getTargetY(this) + 12;
            if (Accessors.isSolid(x, getTargetY(this), 2)) {
                if (getTargetY(this) % 24 != 0) {
                    // For example, 130 becomes 130 - 10 = 120.
                    this.targetY = getTargetY(this) - getTargetY(this) % 24;
                }
                break;
            }
        }
        GameStateAccessors.append(FieldReaders.append(new StringBuffer(GameHelper.decode(getShorts(), 23, 4, 3099)), getTargetY(this)), Dispatch.decode(getShorts(), 27, 62, 1978));
        // Every actor starts in the descending phase; rising is entered only from update.
        this.descending = true;
        if (getLevel(this) > 2) {
            // Larger actors aim 4 pixels below the snapped ground line.
            this.targetY = getTargetY(this) + 4;
            if (getImages()[3] == null) {
                getImages()[3] = loadImage(Dispatch.decode(getShorts(), 89, 34, 587));
            }
            if (getImages()[4] == null) {
                getImages()[4] = loadImage(Renderer.decode(getShorts(), 123, 34, 796));
            }
            if (getPortrait() == null) {
                Actor.portrait = loadImage(GuardedAccess.decode(getShorts(), 157, 19, 788));
            }
        }
        else if (getImages()[level] == null) {
            final Image[] images = getImages();
            // The path embeds level + 1, so level 0 loads the first numbered image.
            final String path = FieldAccessors.asString(GameStateAccessors.append(FieldReaders.append(new StringBuffer(Dispatch.decode(getShorts(), 176, 28, 3145)), level + 1), GameStateAccessors.decode(getShorts(), 204, 4, 3102)));
            // When null is stored the slot stays empty, and the next actor of this level tries to
            // load it again.
            images[level] = (Accessors.state() < 0) ? ImageLoader.loadImageFromPath(path) : null;
        }
        // Both bounds are strict: with camera 200 and width 240, only x from 201 to 439 counts,
        // and the ground must also lie below 100.
        if (x > FieldAccessors.getCameraX() && x < FieldAccessors.getCameraX() + StaticHelpers.getScreenWidth() && getTargetY(this) > 100) {
            GuardedAccess.playSound();
            GuardedAccess.playSound();
            this.onScreen = true;
            GuardedAccess.playSound();
        }
    }
    
    /**
     * Each private getter below returns its field only when the named class's state() check
     * passes, and otherwise false, 0 or null; update and paint read fields only through them.
     */
    private static boolean isRising(final Actor actor) {
        return GuardedAccess.state() > 0 && actor.rising;
    }
    
    private static boolean isDescending(final Actor actor) {
        return Renderer.state() <= 0 && actor.descending;
    }
    
    private static int getWaitTimer(final Actor actor) {
        return (Accessors.state() < 0) ? actor.waitTimer : 0;
    }
    
    /**
     * o must be an Image or the cast throws.
     */
    public static void drawImage(final Graphics2 graphics, final Object o, final int n, final int n2, final int n3) {
        if (StaticHelpers.state() <= 0) {
            graphics.drawImage((Image)o, n, n2, n3);
        }
    }
    
    private static int getTimer(final Actor actor) {
        return (FieldReaders.state() < 0) ? actor.timer : 0;
    }
    
    /**
     * Becomes true on the first tick of ground contact and is never cleared.
     */
    public static boolean hasLanded(final Actor actor) {
        return GuardedAccess.state() > 0 && actor.landed;
    }
    
    private static int getImageHeight(final Object o) {
        return (FieldAccessors.state() >= 0) ? Graphics2.getScaledHeight((Image)o) : 0;
    }
    
    private static int getImageWidth(final Object o) {
        return (Accessors.state() < 0) ? Graphics2.getScaledWidth((Image)o) : 0;
    }
    
    public static int getTargetY(final Actor actor) {
        return (Accessors.state() <= 0) ? actor.targetY : 0;
    }
    
    private static Image[] getImages() {
        return (StaticHelpers.state() < 0) ? Actor.images : null;
    }
    
    private static int getMode(final Actor actor) {
        return (FieldAccessors.state() > 0) ? actor.mode : 0;
    }
    
    private static int getDirection(final Actor actor) {
        return (Renderer.state() <= 0) ? actor.direction : 0;
    }
    
    /**
     * update removes the actor from this same list once it has left the top.
     */
    public static void register(final Actor actor) {
        StaticHelpers.add(GuardedAccess.getActors(), actor);
    }
    
    private static boolean isForPlayer(final Actor actor) {
        return AudioPlayer.state() >= 0 && actor.forPlayer;
    }
    
    private static Image loadImage(final Object o) {
        return (StaticHelpers.state() <= 0) ? ImageLoader.loadImageFromResource((String)o) : null;
    }
    
    /**
     * The source region always starts at (0, 0), is n3 by n4 in size, uses transform n5 and is
     * drawn at (n6, n7) with anchor n8.
     */
    private static void drawImageRegion(final Graphics2 graphics, final Object o, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (GuardedAccess.state() >= 0) {
            graphics.drawRegion((Image)o, 0, 0, n3, n4, n5, n6, n7, n8);
        }
    }
    
    public static int getLevel(final Actor actor) {
        return (Dispatch.state() >= 0) ? actor.level : 0;
    }
    
    private static short[] getShorts() {
        return (Accessors.state() < 0) ? Actor.shorts : null;
    }
    
    private static int getAnimFrame(final Actor actor) {
        return (Renderer.state() < 0) ? actor.animFrame : 0;
    }
    
    public static Image getPortrait() {
        return (Dispatch.state() > 0) ? Actor.portrait : null;
    }
    
    private static int getSpeed(final Actor actor) {
        return (GameHelper.state() <= 0) ? actor.speed : 0;
    }
    
    /**
     * Each tick: trail effects, animation frame, then either the descending or the rising branch,
     * then ground dust for small actors.
     */
    public final void update() {
        // Trail effects appear on every third tick, only for levels above 2, and not while parked
        // at -80: while falling before landing, and while rising 16 pixels lower.
        if (getLevel(this) > 2 && GuardedAccess.isVisible(this) && GameHelper.getScreenY(this) != -80) {
            if (isDescending(this) && getTimer(this) == 0) {
                if (Renderer.getTick() % 3 == 0) {
                    StaticHelpers.spawnEffect(1, GameHelper.getScreenX(this), GameHelper.getScreenY(this), 0);
                }
            }
            else if (isRising(this) && Renderer.getTick() % 3 == 0) {
                StaticHelpers.spawnEffect(1, GameHelper.getScreenX(this), GameHelper.getScreenY(this) + 16, 1);
            }
        }
        // Cycles through 0, 1, 2, 3.
        this.animFrame = getAnimFrame(this) + 1;
        if (getAnimFrame(this) > 3) {
            this.animFrame = 0;
        }
        if (isDescending(this)) {
            this.moving = true;
            int carry = 0;
            if (getMode(this) != 0) {
                carry = 1;
            }
            // A mode 1 actor counts as carrying for the whole descent.
            this.carrying = (carry != 0);
            if (getLevel(this) < 3) {
                int factor = getTargetY(this) - GameHelper.getScreenY(this);
                // Eases by an eighth of the gap: with target 200 and y 5, the step is 195 >> 3 =
                // 24, giving 29. Within 8 pixels, or past the target, the step is 1 and moving
                // clears, so the actor creeps until the landing test fires.
                if ((factor >>= 3) <= 0) {
                    this.moving = false;
                    factor = 1;
                }
                this.y = factor + GameHelper.getScreenY(this);
            }
            else {
                if (Renderer.getTick() % 2 == 0) {
                    // Speed grows by 1 every second tick, so the fall accelerates; a gap of 5 with
                    // speed 7 snaps straight onto the target.
                    this.speed = getSpeed(this) + 1;
                }
                if (getTargetY(this) - GameHelper.getScreenY(this) < getSpeed(this)) {
                    this.y = getTargetY(this);
                    this.moving = false;
                }
                else {
                    this.y = GameHelper.getScreenY(this) + getSpeed(this);
                }
            }
            // While a mode 1 actor falls, the player is pinned 30 pixels above it in state 4, the
            // camera focus follows and input is disabled; the rising branch enables input again.
            if (isForPlayer(this) && getMode(this) == 1 && Accessors.isAlive(StaticHelpers.getPlayer())) {
                StaticHelpers.getPlayer().posX = GameHelper.getScreenX(this);
                StaticHelpers.getPlayer().posY = GameHelper.getScreenY(this) - 30;
                StaticHelpers.getPlayer().state = 4;
                GameScreen3.focusX = GameHelper.getScreenX(this) - Dispatch.getScrollX();
                GameScreen3.focusY = GameHelper.getScreenY(this) - GuardedAccess.getCameraY();
                FieldReaders.getInput().enabled = false;
            }
            // The same pinning for a target unit, without camera focus or input changes.
            if (Accessors.getUnit(GameStateAccessors.getTargetOf(this)) != null && !isForPlayer(this) && getMode(this) == 1 && Accessors.isAlive(Accessors.getUnit(GameStateAccessors.getTargetOf(this)))) {
                Accessors.getUnit(GameStateAccessors.getTargetOf(this)).posX = GameHelper.getScreenX(this);
                Accessors.getUnit(GameStateAccessors.getTargetOf(this)).posY = GameHelper.getScreenY(this) - 30;
                Accessors.getUnit(GameStateAccessors.getTargetOf(this)).state = 4;
            }
            // The test repeats on every descending tick, so the landing branch also runs on each
            // tick of the wait that follows.
            if (GuardedAccess.abs(GameHelper.getScreenY(this) - getTargetY(this)) < 50 && Accessors.isSolid(GameHelper.getScreenX(this), GameHelper.getScreenY(this), 2)) {
                this.landed = true;
                if (getLevel(this) < 3) {
                    GuardedAccess.playSound();
                    if (GameHelper.getScreenY(this) % 24 != 0) {
                        // Re-snapping each tick pulls y back onto the grid line after the small
                        // easing step above.
                        this.y = GameHelper.getScreenY(this) - GameHelper.getScreenY(this) % 24;
                    }
                    this.timer = getTimer(this) + 1;
                    // The wait ends on the 11th tick after contact.
                    if (getTimer(this) > 10) {
                        this.timer = 0;
                        this.descending = false;
                        this.rising = true;
                        this.moving = false;
                    }
                    if (getMode(this) == 1) {
                        if (isForPlayer(this)) {
                            StaticHelpers.getPlayer().held = false;
                        }
                        else if (Accessors.getUnit(GameStateAccessors.getTargetOf(this)) != null) {
                            Accessors.getUnit(GameStateAccessors.getTargetOf(this)).held = false;
                        }
                        this.carrying = false;
                    }
                }
                else {
                    this.y = getTargetY(this);
                    // This check runs only once Renderer.state() is negative; otherwise the effect
                    // and the shake repeat on every tick of the wait.
                    final boolean shown = Renderer.state() < 0 && this.impactShown;
                    if (!shown) {
                        StaticHelpers.spawnEffect(92, GameHelper.getScreenX(this) + 4, GameHelper.getScreenY(this) + 14, 0);
                        GameScreen3.shakeTimer = 10;
                        this.impactShown = true;
                    }
                    this.timer = getTimer(this) + 1;
                    // Larger actors wait 31 ticks before rising.
                    if (getTimer(this) > 30) {
                        this.timer = 0;
                        this.descending = false;
                        this.rising = true;
                        this.moving = false;
                    }
                    if (getMode(this) == 1) {
                        if (isForPlayer(this)) {
                            StaticHelpers.getPlayer().held = false;
                        }
                        else if (Accessors.getUnit(GameStateAccessors.getTargetOf(this)) != null) {
                            Accessors.getUnit(GameStateAccessors.getTargetOf(this)).held = false;
                        }
                        this.carrying = false;
                    }
                }
            }
        }
        else if (isRising(this)) {
            this.timer = getTimer(this) + 1;
            if (getTimer(this) > 30) {
                // Climbs by an eighth of the distance from 24 below the target, capped at 30: at
                // the target the step is 3, and from 240 pixels away onward it is 30.
                int factor = getTargetY(this) + 24 - GameHelper.getScreenY(this);
                if ((factor >>= 3) > 30) {
                    factor = 30;
                }
                this.y = GameHelper.getScreenY(this) - factor;
                this.moving = true;
            }
            else {
                if (getTimer(this) == 14) {
                    final boolean wasOnScreen = GameHelper.state() < 0 && this.onScreen;
                    if (wasOnScreen) {
                        GuardedAccess.playSound();
                    }
                }
                // During ticks 1 to 12 a mode 0 actor lets go of its target, giving it upward
                // velocity -3 and state 3 unless it is in state 14.
                if (getTimer(this) > 0 && getMode(this) == 0) {
                    if (isForPlayer(this)) {
                        StaticHelpers.getPlayer().held = false;
                        if (GameHelper.getState(StaticHelpers.getPlayer()) != 14) {
                            StaticHelpers.getPlayer().state = 3;
                        }
                        StaticHelpers.getPlayer().velocityY = -3;
                    }
                    else if (Accessors.getUnit(GameStateAccessors.getTargetOf(this)) != null) {
                        Accessors.getUnit(GameStateAccessors.getTargetOf(this)).held = false;
                        if (GameHelper.getState(Accessors.getUnit(GameStateAccessors.getTargetOf(this))) != 14) {
                            Accessors.getUnit(GameStateAccessors.getTargetOf(this)).state = 3;
                        }
                        Accessors.getUnit(GameStateAccessors.getTargetOf(this)).velocityY = -3;
                    }
                    this.carrying = false;
                }
                // This runs after the release in the same tick, so from ticks 13 to 30 the target
                // ends each tick held. Only a unit is moved to the actor's position here.
                if (getTimer(this) > 12 && getMode(this) == 0) {
                    if (isForPlayer(this)) {
                        StaticHelpers.getPlayer().held = true;
                    }
                    else if (Accessors.getUnit(GameStateAccessors.getTargetOf(this)) != null) {
                        Accessors.getUnit(GameStateAccessors.getTargetOf(this)).posX = GameHelper.getScreenX(this);
                        Accessors.getUnit(GameStateAccessors.getTargetOf(this)).posY = GameHelper.getScreenY(this);
                        Accessors.getUnit(GameStateAccessors.getTargetOf(this)).held = true;
                    }
                    this.carrying = true;
                }
            }
            if (isForPlayer(this)) {
                if (getMode(this) == 0) {
                    GameScreen3.focusX = GameHelper.getScreenX(this) - Dispatch.getScrollX();
                    GameScreen3.focusY = GameHelper.getScreenY(this) - GuardedAccess.getCameraY();
                }
                if (getMode(this) == 1) {
                    FieldReaders.getInput().enabled = true;
                }
            }
            // Leaving the top with a mode 0 player target stops Sound2 and pauses Unit2, and a
            // unit target is taken out of the unit list.
            if (GameHelper.getScreenY(this) <= -80) {
                if (isForPlayer(this) && getMode(this) == 0) {
                    Sound2.playing = false;
                    Unit2.paused = true;
                }
                if (!isForPlayer(this) && Accessors.getUnit(GameStateAccessors.getTargetOf(this)) != null && getMode(this) == 0) {
                    FieldAccessors.remove(GameStateAccessors.getUnits(), Accessors.getUnit(GameStateAccessors.getTargetOf(this)));
                }
                // Small actors leave at once; larger ones stay parked at -80 and remove themselves
                // on the 81st parked tick.
                if (getLevel(this) < 3) {
                    FieldAccessors.remove(GuardedAccess.getActors(), this);
                }
                else {
                    this.y = -80;
                    this.waitTimer = getWaitTimer(this) + 1;
                    if (getWaitTimer(this) > 80) {
                        this.waitTimer = 0;
                        FieldAccessors.remove(GuardedAccess.getActors(), this);
                    }
                }
            }
        }
        // Small visible actors near the ground drop an Actor3 effect 20 pixels below targetY on
        // every fifth tick.
        if (GuardedAccess.isVisible(this) && getLevel(this) < 3 && GuardedAccess.abs(GameHelper.getScreenY(this) - getTargetY(this)) <= 50 && Renderer.getTick() % 5 == 0) {
            GameHelper.add(new Actor3(19, GameHelper.getScreenX(this), getTargetY(this) + 20, 2, 1, -1));
        }
    }
    
    public final void paint(final Graphics2 graphics) {
        // Drawing is skipped while paused or when x lies outside the camera span, both ends
        // included.
        if (!Accessors.isPaused() && GameHelper.getScreenX(this) >= FieldAccessors.getCameraX() && GameHelper.getScreenX(this) <= FieldAccessors.getCameraX() + StaticHelpers.getScreenWidth()) {
            final RecordManager data = Dispatch.getSpriteData()[(Dispatch.state() > 0) ? this.spriteSet : 0];
            int n2;
            int n3;
            // Offsets of the carried frame by level: 0 uses (15, 40), 1 uses (7, 55), 2 uses (18,
            // 52), and any other level uses (0, 0).
            if (getLevel(this) == 0) {
                n2 = 15;
                n3 = 40;
            }
            else {
                n2 = 0;
                n3 = 0;
            }
            if (getLevel(this) == 1) {
                n2 = 7;
                n3 = 55;
            }
            if (getLevel(this) == 2) {
                n2 = 18;
                n3 = 52;
            }
            if ((StaticHelpers.state() <= 0 && this.carrying) && getLevel(this) < 3) {
                // The carried frame is drawn n2 toward the facing side and n3 above the actor,
                // flipped by passing 2 instead of 0.
                Renderer.drawFrame(graphics, FieldReaders.mapFrame(Dispatch.getFrames(data)[FieldReaders.getFrameTable()[0][0][0]]), GameHelper.getScreenX(this) + ((getDirection(this) == 1) ? n2 : (-n2)), GameHelper.getScreenY(this) - n3, (getDirection(this) == 1) ? 0 : 2, GameStateAccessors.getAnchor());
            }
            if (getLevel(this) < 3) {
                final Image image = getImages()[getLevel(this)];
                final int imageWidth = getImageWidth(getImages()[getLevel(this)]);
                final int imageHeight = getImageHeight(getImages()[getLevel(this)]);
                int n4;
                if (getDirection(this) == 1) {
                    n4 = 2;
                }
                else {
                    n4 = 0;
                }
                drawImageRegion(graphics, image, 0, 0, imageWidth, imageHeight, n4, GameHelper.getScreenX(this), GameHelper.getScreenY(this), GuardedAccess.getAnchor());
            }
            else if (isDescending(this)) {
                if (getTimer(this) > 10) {
                    final Image image2 = getImages()[4];
                    final int imageWidth2 = getImageWidth(getImages()[4]);
                    final int imageHeight2 = getImageHeight(getImages()[4]);
                    int n5;
                    if (getDirection(this) == 1) {
                        n5 = 2;
                    }
                    else {
                        n5 = 0;
                    }
                    final int n6 = (getDirection(this) == 1) ? (GameHelper.getScreenX(this) - 11) : (GameHelper.getScreenX(this) + 11);
                    drawImageRegion(graphics, image2, 0, 0, imageWidth2, imageHeight2, n5, n6, GameHelper.getScreenY(this) + 2, GuardedAccess.getAnchor());
                }
                else {
                    final Image image3 = getImages()[3];
                    final int imageWidth3 = getImageWidth(getImages()[3]);
                    final int imageHeight3 = getImageHeight(getImages()[3]);
                    int n8;
                    if (getDirection(this) == 1) {
                        n8 = 2;
                    }
                    else {
                        n8 = 0;
                    }
                    drawImageRegion(graphics, image3, 0, 0, imageWidth3, imageHeight3, n8, GameHelper.getScreenX(this), GameHelper.getScreenY(this), GuardedAccess.getAnchor());
                }
            }
            else if (getTimer(this) < 20) {
                final Image image4 = getImages()[4];
                final int imageWidth4 = getImageWidth(getImages()[4]);
                final int imageHeight4 = getImageHeight(getImages()[4]);
                int n9;
                if (getDirection(this) == 1) {
                    n9 = 2;
                }
                else {
                    n9 = 0;
                }
                final int n10 = (getDirection(this) == 1) ? (GameHelper.getScreenX(this) - 11) : (GameHelper.getScreenX(this) + 11);
                drawImageRegion(graphics, image4, 0, 0, imageWidth4, imageHeight4, n9, n10, GameHelper.getScreenY(this) + 2, GuardedAccess.getAnchor());
            }
            else {
                final Image image5 = getImages()[3];
                final int imageWidth5 = getImageWidth(getImages()[3]);
                final int imageHeight5 = getImageHeight(getImages()[3]);
                int n12;
                if (getDirection(this) == 1) {
                    n12 = 2;
                }
                else {
                    n12 = 0;
                }
                drawImageRegion(graphics, image5, 0, 0, imageWidth5, imageHeight5, n12, GameHelper.getScreenX(this), GameHelper.getScreenY(this), GuardedAccess.getAnchor());
            }
        }
    }
    
    /**
     * After this, constructing or painting needs cinitclone to run again first.
     */
    public static void clears() {
        Actor.atlas = null;
        Actor.images = null;
        Actor.portrait = null;
        Actor.shorts = null;
    }

}
