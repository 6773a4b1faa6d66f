/*
 * Enemy3 models one enemy whose y moves toward a target value held in x; it checks for contact
 * each tick, then runs a timed dying sequence that ends with its removal from the enemy list. The
 * constructor settles x on a multiple of 24, loads the images its type needs into a shared
 * five-slot cache, and may raise events if it spawns inside the view. update advances the frame,
 * motion, contact and dying timers, and carries the player or a linked character along. draw picks
 * an image from the type, life state and timer. Most field reads go through static getters that
 * return the field only when a state check passes, and a default otherwise.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public final class Enemy3 {
    /**
     * Slots 0 to 2 hold one image per type below 3; slots 3 and 4 hold the two images used by
     * higher types.
     */
    private static final int IMAGE_CACHE_SIZE = 5;

    private static final int TYPE_GOOMBA = 0;
    private static final int TYPE_RED_GOOMBA = 1;
    private static final int TYPE_RED_KOOPA = 2;

    /**
     * Mode 0 is the only named mode. update also branches on mode 1, where the enemy carries a
     * body while alive and re-enables input once dying.
     */
    private static final int MODE_GROUND = 0;

    public static Label loader;
    /**
     * Created by cinitclone and reset to null by clears. A constructor fills a slot only while it
     * is null, so instances of the same type share one image.
     */
    private static Image[] images;
    /**
     * Loaded by the first instance whose type is above 2; later instances reuse it.
     */
    private static Image icon;
    public int index;
    private int animIndex;
    public int y, depth;
    /**
     * The value y is driven toward. It is set from spawnX and then adjusted by the constructor's
     * grid search.
     */
    private int x;
    private int type, mode;
    private boolean alive;
    private boolean dying;
    /**
     * timer counts ticks within the contact phase and within the dying phase, and is reset to 0
     * when the phase changes. step starts at 1 and grows every other tick for types above 2, so
     * their movement speeds up.
     */
    private int frame, timer, deathTimer, speed, step = 1;
    public boolean active;
    private boolean engaged;
    /**
     * Set after the first contact tick of a type above 2, so effect 92 and the coin count are
     * normally applied only once.
     */
    private boolean warned;
    /**
     * Set at spawn when inside the view with x above 100. It is read again on dying tick 14 to
     * raise one more event.
     */
    private boolean triggered = false;
    private boolean flipped, hit;

    static {
        // cinitclone must run here, before any instance exists, because every constructor decodes
        // strings from table and writes into images.
        Static.regClass(75);
        cinitclone();
    }

    /**
     * Stores the spawn parameters: direction becomes speed, entityType becomes mode, isAirborne
     * becomes flipped and enemyType becomes type. y always starts at 5.
     */
    public Enemy3(int gridIndex, int spawnX, int animIdx, int direction, int entityType, boolean isAirborne, int enemyType) {
        this.index = gridIndex;
        this.y = 5;
        this.x = spawnX;
        // the message is built and then discarded
        FieldAccessors.appendInt(GuardedAccessor.appendString(FieldAccessors.appendInt(GuardedAccessor.appendString(
                FieldAccessors.appendInt(new StringBuffer(GuardedAccess.decode(getTable(), 0, 12, 2338)), gridIndex),
                Accessors.decode(getTable(), 12, 4, 1169)), spawnX), SafeAccess.decode(getTable(), 16, 7, 780)), entityType);
        this.animIndex = animIdx;
        this.mode = entityType;
        this.flipped = isAirborne;
        this.speed = direction;
        this.type = enemyType;
        this.timer = 0;

        // Advances x by 12, up to 100 times, until isInRange accepts it, then rounds it down to a
        // multiple of 24. Example: spawnX 30 first gives 42; if accepted, 42 % 24 = 18, so x
        // becomes 24. If no step is accepted, x ends at spawnX + 1200.
        int attempts = 0;
        while (attempts < 100) {
            attempts++;
            x = getX(this) + 12;
            if (Accessors.isInRange(gridIndex, getX(this), 2)) {
                if (getX(this) % 24 != 0) this.x = getX(this) - getX(this) % 24;
                break;
            }
        }

        GuardedAccessor.appendString(FieldAccessors.appendInt(new StringBuffer(GameAccessors2.decode(getTable(), 23, 4, 3099)),
                getX(this)), GameAccessors.decode(getTable(), 27, 62, 1978));

        alive = true;

        // Types above 2 shift x by 4 and need images 3 and 4 plus the icon. Lower types need only
        // their own slot, whose path embeds enemyType + 1, so type 0 loads number 1.
        if (getType(this) > TYPE_RED_KOOPA) {
            x = getX(this) + 4;
            if (getImages()[3] == null) getImages()[3] = loadImage(GameAccessors.decode(getTable(), 89, 34, 587));
            if (getImages()[4] == null) getImages()[4] = loadImage(CommandHandler.decode(getTable(), 123, 34, 796));
            if (getIcon() == null) icon = loadImage(GuardedAccess.decode(getTable(), 157, 19, 788));
        } else {
            if (getImages()[enemyType] == null) {
                Image[] cache = getImages();
                String path = SafeAccess.asString(GuardedAccessor.appendString(FieldAccessors.appendInt(
                        new StringBuffer(GameAccessors.decode(getTable(), 176, 28, 3145)), enemyType + 1),
                        GuardedAccessor.decode(getTable(), 204, 4, 3102)));
                // The slot stays null unless guardHash is negative, so a later instance of the
                // same type tries the load again.
                cache[enemyType] = (Accessors.guardHash() < 0) ? AssetManager.loadResourceImage(path) : null;
            }
        }

        // A spawn strictly between getViewLeft and getViewLeft plus the screen width, with x above
        // 100, raises three events and sets triggered.
        if (gridIndex > SafeAccess.getViewLeft() && gridIndex < SafeAccess.getViewLeft() + Accessors2.getScreenWidth()) {
            if (getX(this) > 100) {
                GuardedAccess.notifyEvent();
                GuardedAccess.notifyEvent();
                triggered = true;
                GuardedAccess.notifyEvent();
            }
        }
    }

    /**
     * Runs one tick in a fixed order: effects, frame, then the alive or dying branch, then the
     * entity spawn. The spawn check therefore sees the y computed in this same tick.
     */
    public final void update() {
        // Types above 2 emit effect 1 every third tick. While alive with timer 0 it appears at the
        // current position; while dying it appears 16 further along y. Both stop once the
        // GameAccessors2.getY reading equals -80.
        if (getType(this) > TYPE_RED_KOOPA && GuardedAccess.closeStream(this) && GameAccessors2.getY(this) != -80) {
            if (getAlive(this) && getTimer(this) == 0) {
                if (CommandHandler.getTick() % 3 == 0) {
                    Accessors2.spawnEffect(1, GameAccessors2.getIndex(this), GameAccessors2.getY(this), 0);
                }
            } else if (getDying(this) && CommandHandler.getTick() % 3 == 0) {
                Accessors2.spawnEffect(1, GameAccessors2.getIndex(this), GameAccessors2.getY(this) + 16, 1);
            }
        }

        // Frame cycles through 0, 1, 2, 3 and then back to 0.
        frame = getFrame(this) + 1;
        if (getFrame(this) > 3) frame = 0;

        if (getAlive(this)) {
            active = true;
            // While alive, engaged is false in mode 0 and true in any other mode.
            engaged = getMode(this) != MODE_GROUND;

            if (getType(this) < 3) {
                // Types below 3 ease toward x by one eighth of the gap per tick. Example: x 120
                // and a reading of 40 give 80 >> 3 = 10, so y becomes 50. A gap under 8, or a
                // negative one, still moves y by 1 and clears active.
                int basePos = (getX(this) - GameAccessors2.getY(this)) >> 3;
                if (basePos <= 0) {
                    basePos = 1;
                    active = false;
                }
                y = basePos + GameAccessors2.getY(this);
            } else {
                // Higher types move by step, which grows on even ticks. When the remaining gap is
                // smaller than step, y lands exactly on x and active is cleared.
                if (CommandHandler.getTick() % 2 == 0) step = getStep(this) + 1;
                if (getX(this) - GameAccessors2.getY(this) < getStep(this)) {
                    y = getX(this);
                    active = false;
                } else {
                    y = GameAccessors2.getY(this) + getStep(this);
                }
            }

            // In mode 1, a flipped enemy carries the player: it places the body at index and y -
            // 30, forces state 4, stores camera-relative offsets in GameScreen and disables input.
            // A non-flipped enemy carries its linked character instead.
            if (isFlipped(this) && getMode(this) == 1 && Accessors.isPaused(Accessors2.getPlayer())) {
                Accessors2.getPlayer().bodyX = GameAccessors2.getIndex(this);
                Accessors2.getPlayer().bodyY = GameAccessors2.getY(this) - 30;
                Accessors2.getPlayer().state = 4;
                GameScreen.intelligence = GameAccessors2.getIndex(this) - GameAccessors.getCameraX();
                GameScreen.lastCameraY = GameAccessors2.getY(this) - GuardedAccess.getCameraY();
                FieldAccessors.getInput().enabled = false;
            }

            if (Accessors.flush(GuardedAccessor.getLinked(this)) != null && !isFlipped(this) && getMode(this) == 1
                    && Accessors.isPaused(Accessors.flush(GuardedAccessor.getLinked(this)))) {
                Accessors.flush(GuardedAccessor.getLinked(this)).bodyX = GameAccessors2.getIndex(this);
                Accessors.flush(GuardedAccessor.getLinked(this)).bodyY = GameAccessors2.getY(this) - 30;
                Accessors.flush(GuardedAccessor.getLinked(this)).state = 4;
            }

            // Contact needs the reading within 49 of x, and isInRange must accept index and the
            // reading. Once set, hit is never cleared here.
            if (GuardedAccess.abs(GameAccessors2.getY(this) - getX(this)) < 50 && Accessors.isInRange(GameAccessors2.getIndex(this), GameAccessors2.getY(this), 2)) {
                hit = true;

                if (getType(this) < 3) {
                    GuardedAccess.notifyEvent();
                    // Each contact tick rounds y down to a multiple of 24. The enemy dies once
                    // timer exceeds 10, which is on the 11th contact tick.
                    if (GameAccessors2.getY(this) % 24 != 0) this.y = GameAccessors2.getY(this) - GameAccessors2.getY(this) % 24;
                    timer = getTimer(this) + 1;
                    int threshold = 10;
                    if (getTimer(this) > threshold) {
                        timer = 0;
                        alive = false;
                        dying = true;
                        active = false;
                    }

                    // In mode 1, contact releases the lock on whichever body is carried, the
                    // player or the linked character, and clears engaged.
                    if (getMode(this) == 1) {
                        if (isFlipped(this)) {
                            Accessors2.getPlayer().lockedOn = false;
                        } else if (Accessors.flush(GuardedAccessor.getLinked(this)) != null) {
                            Accessors.flush(GuardedAccessor.getLinked(this)).lockedOn = false;
                        }
                        engaged = false;
                    }
                } else {
                    // Higher types pin y to x. The guard returns warned only when
                    // CommandHandler.stateCode() is negative; otherwise effect 92 and the coin
                    // count repeat every tick. Death comes on the 31st contact tick.
                    y = getX(this);
                    boolean wasWarned = (CommandHandler.stateCode() < 0) ? warned : false;
                    if (!wasWarned) {
                        Accessors2.spawnEffect(92, GameAccessors2.getIndex(this) + 4, GameAccessors2.getY(this) + 14, 0);
                        GameScreen.coinCount = 10;
                        warned = true;
                    }

                    timer = getTimer(this) + 1;
                    if (getTimer(this) > 30) {
                        timer = 0;
                        alive = false;
                        dying = true;
                        active = false;
                    }

                    if (getMode(this) == 1) {
                        if (isFlipped(this)) {
                            Accessors2.getPlayer().lockedOn = false;
                        } else if (Accessors.flush(GuardedAccessor.getLinked(this)) != null) {
                            Accessors.flush(GuardedAccessor.getLinked(this)).lockedOn = false;
                        }
                        engaged = false;
                    }
                }
            }
        } else if (getDying(this)) {
            // timer restarts from 0 at death, so the dying phase counts its own ticks.
            timer = getTimer(this) + 1;
            if (getTimer(this) > 30) {
                // After tick 30, y becomes the reading minus one eighth of (x + 24 - reading),
                // capped at 30. Example: x 120 and a reading of 40 give 104 >> 3 = 13, so y
                // becomes 27.
                int dropDist = (getX(this) + 24 - GameAccessors2.getY(this)) >> 3;
                if (dropDist > 30) dropDist = 30;
                y = GameAccessors2.getY(this) - dropDist;
                active = true;
            } else {
                if (getTimer(this) == 14 && ((GameAccessors2.stateCode() < 0) ? triggered : false)) GuardedAccess.notifyEvent();
                // On ticks 1 to 30 in mode 0, the carried body is released with velocityY -3, and
                // its state is set to 3 unless it is 14. From tick 13 the next block sets lockedOn
                // true again in the same tick, so lockedOn ends false only on ticks 1 to 12.
                if (getTimer(this) > 0 && getMode(this) == 0) {
                    if (isFlipped(this)) {
                        Accessors2.getPlayer().lockedOn = false;
                        if (GameAccessors2.getState(Accessors2.getPlayer()) != 14) Accessors2.getPlayer().state = 3;
                        Accessors2.getPlayer().velocityY = -3;
                    } else if (Accessors.flush(GuardedAccessor.getLinked(this)) != null) {
                        Accessors.flush(GuardedAccessor.getLinked(this)).lockedOn = false;
                        if (GameAccessors2.getState(Accessors.flush(GuardedAccessor.getLinked(this))) != 14) Accessors.flush(GuardedAccessor.getLinked(this)).state = 3;
                        Accessors.flush(GuardedAccessor.getLinked(this)).velocityY = -3;
                    }
                    engaged = false;
                }

                // A linked character is also moved to the enemy's index and y when it is locked
                // on. The player's position is not touched here.
                if (getTimer(this) > 12 && getMode(this) == 0) {
                    if (isFlipped(this)) {
                        Accessors2.getPlayer().lockedOn = true;
                    } else if (Accessors.flush(GuardedAccessor.getLinked(this)) != null) {
                        Accessors.flush(GuardedAccessor.getLinked(this)).bodyX = GameAccessors2.getIndex(this);
                        Accessors.flush(GuardedAccessor.getLinked(this)).bodyY = GameAccessors2.getY(this);
                        Accessors.flush(GuardedAccessor.getLinked(this)).lockedOn = true;
                    }
                    engaged = true;
                }
            }

            // Every dying tick, a flipped enemy keeps the GameScreen offsets tracking it in mode
            // 0, and restores input in mode 1.
            if (isFlipped(this)) {
                if (getMode(this) == 0) {
                    GameScreen.intelligence = GameAccessors2.getIndex(this) - GameAccessors.getCameraX();
                    GameScreen.lastCameraY = GameAccessors2.getY(this) - GuardedAccess.getCameraY();
                }
                if (getMode(this) == 1) FieldAccessors.getInput().enabled = true;
            }

            // Once the reading is -80 or less: flipped mode 0 disables ServerHost and pauses
            // Actor2, and non-flipped mode 0 removes the linked character. Types below 3 leave the
            // enemy list at once. Higher types are held at -80 and removed once deathTimer exceeds
            // 80, 81 ticks later.
            if (GameAccessors2.getY(this) <= -80) {
                if (isFlipped(this) && getMode(this) == 0) {
                    ServerHost.enabled = false;
                    Actor2.paused = true;
                }

                if (!isFlipped(this) && Accessors.flush(GuardedAccessor.getLinked(this)) != null && getMode(this) == 0) {
                    SafeAccess.remove(GuardedAccessor.getCharacters(), Accessors.flush(GuardedAccessor.getLinked(this)));
                }

                if (getType(this) < 3) {
                    SafeAccess.remove(GuardedAccess.getEnemies(), this);
                } else {
                    y = -80;
                    deathTimer = getDeathTimer(this) + 1;
                    if (getDeathTimer(this) > 80) {
                        deathTimer = 0;
                        SafeAccess.remove(GuardedAccess.getEnemies(), this);
                    }
                }
            }
        }

        // Every fifth tick, a type below 3 within 50 of x adds a MapEntity built from 19, index
        // and x + 20, provided closeStream accepts this enemy.
        if (GuardedAccess.closeStream(this) && getType(this) < 3 && GuardedAccess.abs(GameAccessors2.getY(this) - getX(this)) <= 50 && CommandHandler.getTick() % 5 == 0) {
            GameAccessors2.addEntity(new MapEntity(19, GameAccessors2.getIndex(this), getX(this) + 20, 2, 1, -1));
        }
    }

    /**
     * Returns without drawing when isDirty is set or index lies outside the visible span; both
     * endpoints of the span still draw.
     */
    public final void draw(Graphics2 g) {
        if (Accessors.isDirty() || GameAccessors2.getIndex(this) < SafeAccess.getViewLeft()
                || GameAccessors2.getIndex(this) > SafeAccess.getViewLeft() + Accessors2.getScreenWidth()) {
            return;
        }

        // Uses animIndex only when getSaltCode is positive; otherwise it uses entry 0.
        RecordManager rec = GameAccessors.getEntries()[(GameAccessors.getSaltCode() > 0) ? animIndex : 0];
        int extraX = 0, extraY = 0;

        // Per-type offsets for the overlay drawn while engaged.
        if (getType(this) == TYPE_GOOMBA) {
            extraY = 40;
            extraX = 15;
        }
        if (getType(this) == TYPE_RED_GOOMBA) {
            extraY = 55;
            extraX = 7;
        }
        if (getType(this) == TYPE_RED_KOOPA) {
            extraY = 52;
            extraX = 18;
        }

        // The overlay for an engaged type below 3 sits at +extraX with transform 0 when speed is
        // 1, and at -extraX with transform 2 otherwise. The body image below uses the opposite
        // choice, transform 2 for speed 1. Example: type 0 with speed 1 draws the overlay at index
        // + 15, y - 40.
        boolean isEngaged = (Accessors2.hashKey() <= 0) ? engaged : false;
        if (isEngaged && getType(this) < 3) {
            short spriteTag = GameAccessors.getRules(rec)[FieldAccessors.getFrameTable()[0][0][0]];
            short frameData = FieldAccessors.lookupFrame(spriteTag);
            int px = GameAccessors2.getIndex(this);
            int offset = getSpeed(this) != 1 ? -extraX : extraX;
            int vFlip = (getSpeed(this) == 1) ? 0 : 2;
            CommandHandler.drawSprite(g, frameData, px + offset, GameAccessors2.getY(this) - extraY, vFlip, GuardedAccessor.getSpriteSet());
        }

        if (getType(this) < 3) {
            Image image = getImages()[getType(this)];
            drawFrame(g, image, 0, 0, getImageWidth(getImages()[getType(this)]), getImageHeight(getImages()[getType(this)]),
                    getSpeed(this) != 1 ? 0 : 2, GameAccessors2.getIndex(this), GameAccessors2.getY(this), GuardedAccess.getAnchor());
            return;
        }

        // Higher types draw image 4 when alive past timer 10, or when dying before timer 20. It is
        // shifted 11 left for speed 1 and 11 right otherwise, and 2 further along y. All other
        // cases draw image 3 at the position. Both images use transform 2 for speed 1.
        if (getAlive(this)) {
            if (getTimer(this) > 10) {
                Image image = getImages()[4];
                int spriteX = getImageWidth(getImages()[4]);
                int spriteH = getImageHeight(getImages()[4]);
                int px = getSpeed(this) != 1 ? 0 : 2;
                int offsetX = getSpeed(this) == 1 ? (GameAccessors2.getIndex(this) - 11) : (GameAccessors2.getIndex(this) + 11);
                drawFrame(g, image, 0, 0, spriteX, spriteH, px, offsetX, GameAccessors2.getY(this) + 2, GuardedAccess.getAnchor());
            } else {
                Image image = getImages()[3];
                drawFrame(g, image, 0, 0, getImageWidth(getImages()[3]), getImageHeight(getImages()[3]),
                        getSpeed(this) == 1 ? 2 : 0, GameAccessors2.getIndex(this), GameAccessors2.getY(this), GuardedAccess.getAnchor());
            }
        } else if (getTimer(this) < 20) {
            Image image = getImages()[4];
            int spriteX = getImageWidth(getImages()[4]);
            int spriteH = getImageHeight(getImages()[4]);
            int px = getSpeed(this) != 1 ? 0 : 2;
            int offsetX = getSpeed(this) == 1 ? (GameAccessors2.getIndex(this) - 11) : (GameAccessors2.getIndex(this) + 11);
            drawFrame(g, image, 0, 0, spriteX, spriteH, px, offsetX, GameAccessors2.getY(this) + 2, GuardedAccess.getAnchor());
        } else {
            Image image = getImages()[3];
            drawFrame(g, image, 0, 0, getImageWidth(getImages()[3]), getImageHeight(getImages()[3]),
                    getSpeed(this) == 1 ? 2 : 0, GameAccessors2.getIndex(this), GameAccessors2.getY(this), GuardedAccess.getAnchor());
        }
    }

    /**
     * The constructor does not register the enemy, so callers pass each new instance here to put
     * it in the enemy list.
     */
    public static void addToWorld(Enemy3 enemy) {
        Accessors2.digest2(GuardedAccess.getEnemies(), enemy);
    }

    // guarded field reads

    private static boolean getDying(Enemy3 e) {
        // Returns false unless GuardedAccess.stateCode() is positive, in which case update skips
        // the dying branch entirely.
        return (GuardedAccess.stateCode() > 0) ? e.dying : false;
    }

    private static boolean getAlive(Enemy3 e) {
        // Returns false whenever CommandHandler.stateCode() is positive, which sends update to the
        // dying check instead.
        return (CommandHandler.stateCode() <= 0) ? e.alive : false;
    }

    private static int getDeathTimer(Enemy3 e) {
        return (Accessors.guardHash() < 0) ? e.deathTimer : 0;
    }

    private static int getTimer(Enemy3 e) {
        return (FieldAccessors.stateCode() < 0) ? e.timer : 0;
    }

    public static int getType(Enemy3 e) {
        // A negative getSaltCode makes every instance behave as type 0, for both branching and
        // image slot.
        return (GameAccessors.getSaltCode() >= 0) ? e.type : 0;
    }

    private static int getFrame(Enemy3 e) {
        return (CommandHandler.stateCode() < 0) ? e.frame : 0;
    }

    private static int getStep(Enemy3 e) {
        return (GameAccessors2.stateCode() <= 0) ? e.step : 0;
    }

    private static int getMode(Enemy3 e) {
        return (SafeAccess.stateCode() > 0) ? e.mode : 0;
    }

    private static boolean isFlipped(Enemy3 e) {
        return (Platform.stateCode() >= 0) ? e.flipped : false;
    }

    private static int getSpeed(Enemy3 e) {
        return (CommandHandler.stateCode() <= 0) ? e.speed : 0;
    }

    public static boolean isHit(Enemy3 e) {
        return (GuardedAccess.stateCode() > 0) ? e.hit : false;
    }

    public static int getX(Enemy3 e) {
        // Public, so other classes read x through the same guard. It returns 0 when guardHash is
        // positive.
        return (Accessors.guardHash() <= 0) ? e.x : 0;
    }

    private static Image loadImage(Object val) {
        // Returns null when hashKey is positive; the constructor stores that null and a later
        // instance retries the load.
        return (Accessors2.hashKey() <= 0) ? AssetManager.loadExternalImage((String) val) : null;
    }

    public static void drawImage(Graphics2 g, Object val, int flags, int x, int y) {
        if (Accessors2.hashKey() <= 0) {
            g.drawImage((Image) val, flags, x, y);
        }
    }

    /**
     * Copies the w by h region starting at the image origin, and only when
     * GuardedAccess.stateCode() is not negative.
     */
    private static void drawFrame(Graphics2 g, Object img, int x, int y, int w, int h, int transform, int destX, int destY, int anchor) {
        if (GuardedAccess.stateCode() >= 0) {
            g.drawRegion((Image) img, 0, 0, w, h, transform, destX, destY, anchor);
        }
    }

    private static int getImageHeight(Object img) {
        // Reports 0 when the guard fails, so drawFrame then copies an empty region.
        return (SafeAccess.stateCode() >= 0) ? Graphics2.getHeight((Image) img) : 0;
    }

    private static int getImageWidth(Object img) {
        return (Accessors.guardHash() < 0) ? Graphics2.getWidth((Image) img) : 0;
    }

    public static Image getIcon() {
        // Returns null unless getSaltCode is positive, even after the icon has been loaded.
        return (GameAccessors.getSaltCode() > 0) ? icon : null;
    }

    /**
     * Drops every shared static, including table. A later cinitclone call rebuilds table, loader
     * and an empty cache.
     */
    public static void clears() {
        loader = null;
        images = null;
        icon = null;
        table = null;
    }

    private static short[] table;
    public static void cinitclone() {
        table = new short[]{2422, 2407, 2414, 2407, 2418, 2413, 2416, 2422, 2306, 2394, 2335, 2306, 1201, 1256, 1196,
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
                3120, 3120, 3182, 3184, 3193, 2853, 2823, 2870, 2879, 2870, 2851, 2876, 2849, 2855};

        // table is assigned first because the loader's label is decoded from it. The loader and
        // cache are created only when SafeAccess.stateCode() is not negative after prepare(66).
        SafeAccess.prepare(66);
        if (SafeAccess.stateCode() >= 0) {
            loader = new Label(Platform.decode(getTable(), 208, 9, 2899));
            images = new Image[IMAGE_CACHE_SIZE];
        }
    }

    private static Image[] getImages() {
        // Returns the cache only when hashKey is negative, and null otherwise.
        return (Accessors2.hashKey() < 0) ? images : null;
    }

    private static short[] getTable() {
        // Returns the table only when guardHash is negative; every decode call in this class reads
        // it through here.
        return (Accessors.guardHash() < 0) ? table : null;
    }
}
