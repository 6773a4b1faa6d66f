/*
 * Defines an enemy actor whose sprite sheet, background image and code table are static and shared
 * by every instance; each constructor loads a sheet for the current stage into that shared slot,
 * so all instances draw with the most recently loaded sheet. update probes the ground and then
 * branches on GuardedAccess.getLocale(this): it drifts toward a destination, attacks through
 * patrol, or falls until it lands. patrol plays one of three attack animations, picked by the mode
 * that setPath stores, and applies hits on a fixed frame. draw renders the background, the sheet
 * frame, a health bar and a burst of paired effects. The static block must run cinitclone before
 * any constructor, because the constructor decodes from codes.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

public final class Enemy2 extends Actor2 {
    /**
     * Shared by all instances; cinitclone loads it only when Dispatch.getTimer() is positive, and
     * draw uses it only when AudioPlayer.getCount() is positive.
     */
    private static Image image;
    private boolean active8 = true;

    /**
     * Despite the name this holds x values: it starts at x + 20, and patrol modes 0 and 2
     * overwrite it with the current x.
     */
    public int startY;

    /**
     * Starts at the spawn y; patrol mode 2 updates it to the current y.
     */
    public int targetY2;

    /**
     * Static, so a new instance replaces the sheet that every existing instance draws from.
     */
    private static SpriteSheet data;

    /**
     * savedX, savedY, retreating and retries are scratch state for the ground probe at the start
     * of update.
     */
    private int savedX;
    int savedY;
    private boolean retreating;
    int retries;

    private static short[] codes;

    /**
     * After this runs, getData returns null and draw returns at once. A later constructor reloads
     * data, but codes stays null until cinitclone runs again.
     */
    public static void clears() {
        image = null;
        data = null;
        codes = null;
    }

    public static void cinitclone() {
        codes = new short[] { 2588, 2635, 322, 264, 267, 267, 264, 270, 281, 265, 268, 281, 268, 322, 348, 349, 340,
                661, 734, 731, 718, 731, 1852, 1910, 1909, 1909, 1910, 1904, 1895, 1911, 1906, 1895, 1906, 1852, 1826,
                1827, 1834, 1852, 1914, 1918, 1908, 1853, 1891, 1917, 1908, 3080, 3146, 3142, 3150, 3145, 3182, 3146,
                3142, 3136, 3138, 3080, 3156, 3151, 3142, 3139, 3144, 3152, 3173, 3150, 3136, 3081, 3159, 3145, 3136,
                1091, 1025, 1037, 1029, 1026, 1061, 1025, 1037, 1035, 1033, 1091, 1025, 1045, 1080, 1033, 1044, 1048,
                1049, 1054, 1033, 1118, 1032, 1025, 1027, 1038, 1060, 1084, 1090, 1052, 1026, 1035 };
        FieldAccessors.markClass(76);
        // Both images load only when the timer is positive; otherwise image keeps whatever value
        // it had before.
        if (Dispatch.getTimer() > 0) {
            image = loadImage(Renderer.decode(getCodes(), 45, 24, 3111));
            loadImage(GuardedAccess.decode(getCodes(), 69, 31, 1132));
        }
    }

    /**
     * The spawn x is shifted right by 20 before use. For example, x = 100 gives targetX = startY =
     * 120, while all three y fields take y unchanged. owner is stored in itemId and val in
     * ownerId.
     */
    public Enemy2(int kindId, short x, short y, int owner, int val) {
        // patrol uses these tables as frame sequences: tierA in mode 0, tierB in mode 1 and
        // lengths in mode 2. An attack ends when the frame index reaches the table length minus
        // one (11 for the 12-entry tables, 20 for lengths).
        offsets = new int[] { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 };
        tierA = new int[] { 0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9 };
        tierB = new int[] { 0, 0, 0, 10, 10, 10, 11, 11, 11, 12, 12, 12 };
        int[] extraFrames = new int[] { 0, 0, 1, 1, 4, 4, 6, 6, 8, 8, 25, 25, 26, 26, 28, 28, 30, 30, 32, 32, 2, 2,
                1, 1 };
        lengths = new int[] { 4, 4, 4, 5, 5, 5, 6, 6, 6, 6, 6, 6, 3, 3, 3, 2, 2, 2, 1, 1, 1 };
        steps = new int[] { 6, 6, 6, 3, 3, 3, 2, 2, 2, 1, 1, 1 };
        this.kindId = kindId;
        int startX = x + 20;
        this.targetX = startX;
        this.startY = startX;
        this.targetY = y;
        this.targetY2 = y;
        this.homeY = y;
        this.itemId = owner;
        this.ownerId = val;
        kind = 72;
        // Replacing the shared sheet here affects every live Enemy2, not only this one.
        data = null;
        data = new SpriteSheet();

        // The path embeds Collision.getStageNumber() between decoded pieces, so each stage loads
        // its own sheet definition.
        String path = FieldAccessors.bufferToString(GameStateAccessors.appendStringToBuffer(
                GameStateAccessors.appendStringToBuffer(
                        FieldReaders.appendInt(new StringBuffer(EventRouter.decode(getCodes(), 0, 2, 2611)),
                                Collision.getStageNumber()),
                        Dispatch.decode(getCodes(), 2, 15, 365)),
                AudioPlayer.decode(getCodes(), 17, 5, 698)));
        // A failure while loading the sheet or its image is logged with an error code and this
        // actor's type id, and construction carries on; the frame size below is then read from
        // whatever the sheet holds.
        try {
            FieldAccessors.loadSheet(getData(), path);
            SpriteSheet sheet = getData();
            String imagePath = FieldReaders.decode(getCodes(), 22, 23, 1811);
            // The image is attached only when EventRouter.getHashValue() is not positive;
            // otherwise sheet.image is set to null.
            sheet.image = EventRouter.getHashValue() <= 0 ? ImageLoader.loadImageFromResource(imagePath) : null;
        } catch (Exception exception) {
            GameStateAccessors.logError(GuardedAccess.getErrorCode(), FieldAccessors.getTypeId(this));
        }
        frameWidth = EventRouter.getFrameWidth(getData());
        frameHeight = GameStateAccessors.getFrameHeight(getData());
        state = 2;
    }

    /**
     * Returns null unless StaticHelpers.isReady() is negative, so each decode call then receives a
     * null table.
     */
    private static short[] getCodes() {
        return StaticHelpers.isReady() < 0 ? codes : null;
    }

    /**
     * Each private static getter below returns the field only when its global check passes, and
     * null or 0 otherwise; callers use these getters instead of reading fields directly.
     */
    private static int[] getDelays(Enemy2 enemy2) {
        return FieldAccessors.guard() > 0 ? enemy2.delays : null;
    }

    private static Unit2[] getTargets(Enemy2 enemy2) {
        return StaticHelpers.isReady() <= 0 ? enemy2.targets : null;
    }

    private static int getSpawnCount(Enemy2 enemy2) {
        return FieldReaders.guardCode() < 0 ? enemy2.spawnCount : 0;
    }

    private static int[] getTierA(Enemy2 enemy2) {
        return Renderer.isLoaded() > 0 ? null : enemy2.tierA;
    }

    private static int getSavedY(Enemy2 enemy2) {
        return EventRouter.getHashValue() < 0 ? enemy2.savedY : 0;
    }

    private static int[] getTierB(Enemy2 enemy2) {
        return AudioPlayer.getCount() >= 0 ? enemy2.tierB : null;
    }

    private static int getRetries(Enemy2 enemy2) {
        return EventRouter.getHashValue() < 0 ? enemy2.retries : 0;
    }

    private static int[] getLengths(Enemy2 enemy2) {
        return Renderer.isLoaded() < 0 ? enemy2.lengths : null;
    }

    private static int[] getOffsets(Enemy2 enemy2) {
        return AudioPlayer.getCount() >= 0 ? enemy2.offsets : null;
    }

    private static int getSavedX(Enemy2 enemy2) {
        return Dispatch.getTimer() >= 0 ? enemy2.savedX : 0;
    }

    private static SpriteSheet getData() {
        return FieldAccessors.guard() >= 0 ? data : null;
    }

    private static byte getMode(Enemy2 enemy2) {
        return Collision.hashGuard() <= 0 ? enemy2.mode : 0;
    }

    @Override
    public final void draw(Graphics2 g) {
        Image bg;
        // With no shared sheet, nothing is drawn and the effect burst below is skipped as well.
        if (getData() == null) {
            return;
        }
        // The background image and camera rectangle are drawn only when the timer is positive,
        // active8 is set and the locale value is non-zero.
        if (Dispatch.getTimer() > 0 && active8 && GuardedAccess.getLocale(this) != 0) {
            if (AudioPlayer.getCount() > 0) {
                bg = image;
            } else {
                bg = null;
            }
            int ax = getSavedX(this);
            int gy = GameStateAccessors.getGroundY(this);
            if (FieldReaders.guardCode() <= 0) {
                g.drawImage(bg, ax, gy, 3);
            }
            // The rectangle covers the camera view extended by dy above and below. For example,
            // with dy = 10 and a screen height of 320, it starts 10 pixels above cameraY and is
            // 340 pixels tall.
            GameStateAccessors.drawRectOn(g, FieldAccessors.getCameraX(),
                    Renderer.getCameraY() - GameStateAccessors.getDy(),
                    FieldReaders.getScreenWidth(),
                    Dispatch.getScreenHeight() + (GameStateAccessors.getDy() << 1));
        }
        // The shift by dy applies only to the sheet frame; it is undone right after, so the health
        // bar and effects are placed without it.
        FieldReaders.translate(g, 0, GameStateAccessors.getDy());
        // A direction of 1 draws the frame unflipped (flag 0); any other direction draws it
        // flipped (flag 1).
        FieldReaders.drawAt(
                getData(),
                g,
                FieldAccessors.guard() >= 0 ? frameValue : 0,
                FieldReaders.getX(this),
                FieldReaders.getY(this),
                EventRouter.getDirection(this) == 1 ? 0 : 1,
                2);
        FieldReaders.translate(g, 0, -GameStateAccessors.getDy());

        // health bar, 50 pixels at full health
        int barWidth = (int) (GuardedAccess.getHealth(this) * 50L / EventRouter.getMaxHealth(this));
        // A black 54×8 box is drawn at (x−27, y−112), then the red fill at (x−25, y−110), leaving
        // a 2-pixel border around a full 50-pixel bar.
        if (barWidth != 0) {
            FieldAccessors.setColor(g, 0);
            FieldReaders.drawQuad(g,
                    FieldReaders.getX(this) - 27,
                    FieldReaders.getY(this) - 112,
                    54,
                    8);
            FieldAccessors.setColor(g, 0xff0000);
            FieldReaders.drawQuad(g,
                    FieldReaders.getX(this) - 25,
                    FieldReaders.getY(this) - 110,
                    barWidth,
                    4);
        }

        // While done2 is set, each draw call advances spawnCount and places two effects mirrored
        // at ±spawnCount×50 from x, 25 below y. For example, step 3 places them at x±150. Effect
        // type 19 is used in mode 2 and 22 otherwise.
        boolean ready = EventRouter.getHashValue() <= 0 && done2;
        if (ready) {
            spawnCount = getSpawnCount(this) + 1;

            int effectType;
            if (getMode(this) == 2) {
                effectType = 19;
            } else {
                effectType = 22;
            }
            Renderer.add(
                            new Actor3(effectType, FieldReaders.getX(this) + getSpawnCount(this) * 50,
                            FieldReaders.getY(this) + 25, 2, 1, -1));

            int effectType2;
            if (getMode(this) == 2) {
                effectType2 = 19;
            } else {
                effectType2 = 22;
            }
            Renderer.add(
                            new Actor3(effectType2, FieldReaders.getX(this) - getSpawnCount(this) * 50,
                            FieldReaders.getY(this) + 25, 2, 1, -1));

            // After 50 steps, when the effects are 2500 pixels out, the burst resets and done2 is
            // cleared, so it stops until something sets done2 again.
            if (getSpawnCount(this) == 50) {
                spawnCount = 0;
                done2 = false;
            }
        }
    }

    @Override
    public final void update() {
        // Nothing updates while the audio count is not positive or the locale value is 0.
        if (AudioPlayer.getCount() <= 0 || !hasSprite()) {
            return;
        }
        // Pixel coordinates are divided by this scale to get tile coordinates for
        // FieldReaders.getTile.
        byte divisor = Dispatch.scale();

        // Each update restarts the probe at the current x with a zero retry count, but keeps the
        // previous savedY.
        savedX = FieldReaders.getX(this);
        retries = 0;
        // savedY starts at 0, so the probe runs only once it holds a positive value and that point
        // is not blocked under bit 2. An empty tile starts a descent; a non-empty tile resets the
        // saved point to the current position.
        if (getSavedY(this) > 0 && !Collision.checkBits(getSavedX(this), getSavedY(this), 2)) {
            if (FieldReaders.getTile(getSavedX(this) / divisor, getSavedY(this) / divisor) == 0) {
                retreating = true;
            } else if (FieldReaders.getTile(getSavedX(this) / divisor,
                    getSavedY(this) / divisor) != 0 &&
                    !Collision.checkBits(getSavedX(this), getSavedY(this), 2)) {
                savedX = FieldReaders.getX(this);
                savedY = FieldReaders.getY(this);
                retreating = false;
            }

            // step down one row at a time until blocked; align only when a blocked row was found
            while (GuardedAccess.getHeight() >= 0 && retreating &&
                    getRetries(this) < 10) {
                retries = getRetries(this) + 1;
                savedY = getSavedY(this) + 24;
                if (Collision.checkBits(getSavedX(this), getSavedY(this), 2)) {
                    if (getSavedY(this) % 24 != 0) {
                        savedY = getSavedY(this) - getSavedY(this) % 24;
                    }
                    break;
                }
            }
        }
        // Values 0 and 1 count as dead (see isDead) but still animate and drift. 2 approaches the
        // destination, 3 attacks, 4 and 5 clear waitTimer, 6 falls, and 7 does nothing.
        switch (GuardedAccess.getLocale(this))  {
            case 0:
            case 1:
                Collision.playAnimation(this, getOffsets(this));
                // Every fifth tick, effect 167 is spawned at a point that Collision.mixBits
                // derives from the ranges x−25..x+25 and y−30..y−10.
                if (EventRouter.getTick() % 5 == 0) {
                    GuardedAccess.spawnEffect(167,
                            Collision.mixBits(FieldReaders.getX(this) - 25, FieldReaders.getX(this) + 25),
                            Collision.mixBits(FieldReaders.getY(this) - 50 + 20,
                                    FieldReaders.getY(this) - 50 + 40),
                            1);
                }
                if (FieldReaders.getX(this) == Dispatch.getDestX(this)
                        && FieldReaders.getY(this) == FieldReaders.getDestY(this)) {
                    return;
                }
                // The target moves a quarter of the remaining distance, with integer division. For
                // example, x = 100 and dest = 180 give targetX = 120. A distance below 4 gives a
                // step of 0, so the target stays at the current position.
                targetX = FieldReaders.getX(this) + ((Dispatch.getDestX(this) - FieldReaders.getX(this)) / 4);
                targetY = FieldReaders.getY(this)
                        + ((FieldReaders.getDestY(this) - FieldReaders.getY(this)) / 4);
            return;
            case 2:
                Collision.playAnimation(this, getOffsets(this));
                if (FieldReaders.getX(this) == Dispatch.getDestX(this)
                        && FieldReaders.getY(this) == FieldReaders.getDestY(this)) {
                    return;
                }
                targetX = FieldReaders.getX(this) + ((Dispatch.getDestX(this) - FieldReaders.getX(this)) / 4);
                targetY = FieldReaders.getY(this)
                        + ((FieldReaders.getDestY(this) - FieldReaders.getY(this)) / 4);
            return;
            case 3:
                // The attack logic runs only while FieldReaders.guardCode() is negative.
                if (FieldReaders.guardCode() < 0) {
                    patrol();
                }
            return;
            case 4:
            case 5:
                waitTimer = 0;
            return;
            case 6:
                waitTimer = 0;
                // While falling, targetY moves down by the fall speed each update. Once y reaches
                // the ground y it is clamped, horizontal speed stops, and the state becomes 5,
                // which reset later turns into 2.
                velX = Renderer.getFallSpeed(this) + 1;
                targetY = FieldReaders.getY(this) + Renderer.getFallSpeed(this);
                if (FieldReaders.getY(this) >= GameStateAccessors.getGroundY(this)) {
                    targetY = GameStateAccessors.getGroundY(this);
                    velX = 0;
                    state = 5;
                }
            return;
            case 7: {
                return;
            }
        }
    }

    /**
     * Each mode faces the first target, plays its frame table, returns the state to 2 on the
     * table's last index and applies its hit on a fixed frame. targets and delays are read as
     * parallel arrays, so delays needs at least as many entries as targets.
     */
    @Override
    public final void patrol() {
        if (getMode(this) == 0) {
            if (getFrameIndex(this) == getTierA(this).length - 1) {
                state = 2;
            }
            // Equal x counts as "not left of the target" and gives direction −1.
            int direction = FieldReaders.getX(this) < EventRouter.getX(getTargets(this)[0]) ? 1 : -1;
            this.direction = direction;
            Collision.playAnimation(this, getTierA(this));
            targetX = FieldReaders.getX(this)
                    + ((EventRouter.getX(getTargets(this)[0]) - FieldReaders.getX(this)) / 4);
            targetY = FieldReaders.getY(this)
                    + ((Dispatch.getY(getTargets(this)[0]) - FieldReaders.getY(this)) / 4);
            startY = FieldReaders.getX(this);
            // On frame 8, every target takes damage with its own delay, and an effect 102 is
            // spawned at its position.
            if (getFrameIndex(this) == 8) {
                for (int i = 0; i < getTargets(this).length; i++) {
                    GuardedAccess.damage(getTargets(this)[i], getDelays(this)[i], 0, false, false);
                    GuardedAccess.spawnEffect(102,
                            EventRouter.getX(getTargets(this)[i]), Dispatch.getY(getTargets(this)[i]), 1);
                }
            }
        }
        // Mode 1 does not move; on frame 8 it checks a radius-24 area 45 pixels ahead of the
        // facing side and 25 pixels above y against each target.
        if (getMode(this) == 1) {
            if (getFrameIndex(this) == getTierB(this).length - 1) {
                state = 2;
            }
            this.direction = FieldReaders.getX(this) < EventRouter.getX(getTargets(this)[0])
                    ? 1
                    : -1;
            Collision.playAnimation(this, getTierB(this));
            if (getFrameIndex(this) == 8) {
                for (int i = 0; i < getTargets(this).length; i++) {
                    int x = FieldReaders.getX(this) + (EventRouter.getDirection(this) == 1 ? 45 : -45);
                    Collision.checkRange(
                            x,
                            FieldReaders.getY(this) - 25,
                            true,
                            getDelays(this)[i],
                            0,
                            getTargets(this)[i],
                            24);
                }
            }
        }
        // Mode 2 moves only horizontally, hits on frame 12 of its 21-entry table and ends at index
        // 20.
        if (getMode(this) == 2) {
            if (getFrameIndex(this) == getLengths(this).length - 1) {
                state = 2;
            }
            int direction = FieldReaders.getX(this) < EventRouter.getX(getTargets(this)[0]) ? 1 : -1;
            this.direction = direction;
            Collision.playAnimation(this, getLengths(this));
            targetX = FieldReaders.getX(this)
                    + ((EventRouter.getX(getTargets(this)[0]) - FieldReaders.getX(this)) / 4);
            startY = FieldReaders.getX(this);
            targetY2 = FieldReaders.getY(this);
            if (getFrameIndex(this) == 12) {
                for (int i2 = 0; i2 < getTargets(this).length; i2++) {
                    GuardedAccess.damage(getTargets(this)[i2], getDelays(this)[i2], 0, false, false);
                    GuardedAccess.spawnEffect(102,
                            EventRouter.getX(getTargets(this)[i2]), Dispatch.getY(getTargets(this)[i2]), 1);
                }
            }
        }
    }

    /**
     * Starts an attack: state 3 makes update call patrol from frame 0. The arrays are stored by
     * reference, not copied.
     */
    public final void setPath(Unit2[] pathTargets, int[] delays, byte mode) {
        state = 3;
        this.targets = pathTargets;
        this.delays = delays;
        this.mode = mode;
        frameIndex = 0;
    }

    @Override
    public final void setOverride(short frame) {
        // placing keeps the last frame passed in; clearOverride resets only cloaked.
        cloaked = true;
        placing = (short) frame;
    }

    @Override
    public final void clearOverride() {
        cloaked = false;
    }

    /**
     * Horizontal speed is always −3, whatever the facing; vertical speed takes the opposite sign
     * of the direction.
     */
    @Override
    public final void knockBack() {
        itemId = 0;
        itemId = 0;
        state = 1;
        velX = -3;
        velY = -EventRouter.getDirection(this);
        pathTimer = 0;
    }

    @Override
    public final boolean isOnScreen() {
        // The enemy counts as visible when its point lies inside the camera view, with an extra 30
        // pixels allowed below the bottom edge, and its locale value is non-zero.
        return FieldReaders.getX(this) < FieldAccessors.getCameraX()
                ? false
                : FieldReaders.getX(this) > FieldAccessors.getCameraX() + FieldReaders.getScreenWidth()
                ? false
                : FieldReaders.getY(this) < Renderer.getCameraY()
                ? false
                : FieldReaders.getY(this) > Renderer.getCameraY() + Dispatch.getScreenHeight() + 30
                ? false
                : GuardedAccess.getLocale(this) != 0;
    }

    @Override
    public final boolean hasSprite() {
        return GuardedAccess.getLocale(this) != 0;
    }

    @Override
    public final boolean isAlive() {
        return EventRouter.isHit(this) || StaticHelpers.getCount(this) > 0;
    }

    @Override
    public final int getX() {
        return FieldReaders.getX(this);
    }

    @Override
    public final int getY() {
        // getY and the fixed 40×50 size describe a box whose top is 50 pixels above the foot y.
        return FieldReaders.getY(this) - 50;
    }

    @Override
    public final int getWidth() {
        return 40;
    }

    @Override
    public final int getHeight() {
        return 50;
    }

    @Override
    public final void setTarget(Unit2 target) {
        this.target = target;
        velX = 0;
        velY = 0;
        state = 3;
        frameIndex = 0;
        int dir = EventRouter.getX(target) > FieldReaders.getX(this) ? 1 : -1;
        this.direction = dir;
        int rightX = EventRouter.getX(target);
        int rightY = Dispatch.getY(target);
        // This counts as close when |dx| is below twice getPaused and |dy| is below twice
        // getRadius. For example, with paused = 20, x = 100 and target x = 130, dx = 30 < 40, so
        // targetX becomes 110. Otherwise pathTimer is set to 1.
        if (GuardedAccess.abs(rightX - FieldReaders.getX(this)) < (StaticHelpers
                .getPaused(this) << 1)
                && GuardedAccess.abs(rightY - FieldReaders.getY(this)) < (GameStateAccessors
                .getRadius(this) << 1)) {
            targetX = FieldReaders.getX(this) < rightX
                    ? rightX - StaticHelpers.getPaused(this)
                    : rightX + StaticHelpers.getPaused(this);
            pathTimer = 0;
        } else {
            pathTimer = 1;
        }
    }

    @Override
    public final void think() {
    }

    @Override
    public final void setLeaderTarget(Actor2 leader) {
        this.target = null;
        velX = 0;
        velY = 0;
        state = 3;
        frameIndex = 0;
        int dir = FieldReaders.getX(leader) > FieldReaders.getX(this) ? 1 : -1;
        this.direction = dir;
        int rightX = FieldReaders.getX(leader);
        int rightY = FieldReaders.getY(leader);
        if (GuardedAccess.abs(rightX - FieldReaders.getX(this)) < (StaticHelpers
                .getPaused(this) << 1)
                && GuardedAccess.abs(rightY - FieldReaders.getY(this)) < (GameStateAccessors
                .getRadius(this) << 1)) {
            targetX = FieldReaders.getX(this) < rightX
                    ? rightX - StaticHelpers.getPaused(this)
                    : rightX + StaticHelpers.getPaused(this);
            pathTimer = 0;
        } else {
            pathTimer = 1;
        }
    }

    @Override
    public final void reset() {
        // Only state 5, the landed state from a fall, returns to 2, with all motion stopped.
        if (GuardedAccess.getLocale(this) == 5) {
            state = 2;
            pathTimer = 0;
            velY = 0;
            velX = 0;
        }
    }

    @Override
    public final void alert() {
    }

    @Override
    public final void resetIdle() {
        if (Collision.getIdleState(this) != 0) {
            idleTime = 0;
        }
    }

    @Override
    public final boolean isDead() {
        // These two values still run the drifting branch in update; they mark the enemy dead only
        // for callers of this method.
        return GuardedAccess.getLocale(this) == 0 || GuardedAccess.getLocale(this) == 1;
    }

    @Override
    public final void playAmbient() {
    }

    @Override
    final boolean isMovingType() {
        // Covers type ids 58 through 65, plus 67 and 68.
        return FieldAccessors.getTypeId(this) >= 58 && FieldAccessors.getTypeId(this) <= 65
                || FieldAccessors.getTypeId(this) == 67 || FieldAccessors.getTypeId(this) == 68;
    }

    @Override
    public final void advanceFrame(int[] frames) {
        // The index wraps to 0 after the last entry. For example, with 12 frames, index 11 becomes
        // 12 and then 0, and frameValue = frames[0]. An empty array throws on the read.
        frameIndex = getFrameIndex(this) + 1;
        if (getFrameIndex(this) > frames.length - 1) {
            frameIndex = 0;
        }
        frameValue = frames[getFrameIndex(this)];
    }

    @Override
    public final void clearPending() {
    }

    @Override
    public final void clearPaused() {
    }

    private static int getFrameIndex(Enemy2 enemy2) {
        return StaticHelpers.isReady() <= 0 ? enemy2.frameIndex : 0;
    }

    private int frameIndex;

    private int frameValue;

    private Unit2[] targets;

    private int[] delays;

    /**
     * Selects the attack in patrol: 0 uses tierA, 1 uses tierB and 2 uses lengths; it also picks
     * the effect type in draw.
     */
    public byte mode;

    private int spawnCount;

    private int[] offsets;
    private int[] tierA;
    private int[] tierB;
    private int[] lengths;

    private int[] steps;

    /**
     * Gates the effect burst in draw; draw clears it after 50 steps.
     */
    private boolean done2;

    static {
        // Runs cinitclone, so the code table and image exist before any constructor decodes from
        // them.
        Static.regClass(18);
        cinitclone();
    }

    private static Image loadImage(Object uri) {
        // The argument is cast to String; nothing is loaded, and null is returned, when
        // guardCode() is positive.
        return FieldReaders.guardCode() <= 0 ? ImageLoader.loadImageFromPath((String) uri) : null;
    }
}
