/*
 * Defines one enemy actor that shares a static sprite map, shadow image and code table across all
 * instances, set up by cinitclone and released by clears. The constructor places the enemy, sets
 * its health, loads the shared TileMap from a path assembled from decoded table entries, and
 * leaves it in state 2. Each frame, update first steps down in 24-pixel rows to find ground under
 * the enemy for the shadow, then acts on the current state. States 0 to 2 ease toward a
 * destination, state 3 plays one of three attack sequences chosen by lane, and state 6 falls until
 * it lands in state 5. setPath, setTargetActor and setTargetEntity switch the enemy into state 3,
 * and render draws the shadow, the current frame and a health bar.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Enemy4 extends Actor2 {
    /**
     * Drawn under the enemy at (moveStartX, ground Y) in render; loaded once in cinitclone and set
     * to null by clears.
     */
    private static Image shadowImage;
    /**
     * Starts true and gates the shadow and clip step in render.
     */
    private boolean visible5 = true;
    /**
     * Set when the tile under the probe point is empty; while true, update keeps stepping the
     * probe down.
     */
    private boolean blocked6;
    /**
     * Chooses the block that runs in updateMovement: 0 plays rangeTable, 1 plays tierTable and
     * fires projectiles, 2 plays stepTable.
     */
    private byte lane;
    /**
     * Shadow X, reset to the current X at the start of each update.
     */
    private int moveStartX;
    /**
     * Shadow probe Y, moved down in 24-pixel steps and snapped to a multiple of 24.
     */
    private int moveStartY;
    /**
     * Holds an X value, not a Y: the spawn X from the constructor, then the current X during lanes
     * 0 and 2.
     */
    public int drawY;
    /**
     * Starts as the spawn Y and is refreshed to the current Y while lane 2 plays.
     */
    public int baseY;
    private int spawnCount;
    private boolean armed;
    /**
     * Static, so every instance draws with the map built by the most recent constructor call.
     */
    private static TileMap display;
    // encoded string table read through getSpriteCodes()
    private static short[] spriteCodes;
    /**
     * Parallel to pathSteps: entry i is hit or shot with pathSteps[i]. Entry 0 also sets facing
     * and the easing target, so the array must not be empty in state 3.
     */
    private Target[] waypoints;
    private int[] pathSteps;
    /**
     * Counts 24-pixel probe steps in update, capped at 10.
     */
    private int stepCount;
    /**
     * Index into the current frame sequence; advanced by setFrameSequence and reset to 0 whenever
     * state 3 starts.
     */
    private int frameIndex;
    /**
     * Holds the frame value read from the sequence at frameIndex, and render draws that frame.
     */
    private int frameDelay;
    /**
     * Frame sequence for states 0 to 2.
     */
    private int[] weights;
    /**
     * Lane 0 sequence, 12 entries; reaching index 11 returns the enemy to state 2.
     */
    private int[] rangeTable;
    /**
     * Lane 1 sequence, 12 entries; projectiles fire at index 8.
     */
    private int[] tierTable;
    /**
     * Lane 2 sequence, 21 entries; hits land at index 12, and index 20 returns the enemy to state
     * 2.
     */
    private int[] stepTable;
    private int[] levelTable;
    
    static {
        // Registers the class under id 18 before the static tables are filled.
        Static.regClass(18);
        cinitclone();
    }
    
    public static void cinitclone() {
        spriteCodes = new short[] { 2588, 2635, 322, 264, 267, 267, 264, 270, 281, 265, 268, 281, 268, 322, 348, 349, 340, 661,
                734, 731, 718, 731, 1852, 1910, 1909, 1909, 1910, 1904, 1895, 1911, 1906, 1895, 1906, 1852, 1826, 1827,
                1834, 1852, 1914, 1918, 1908, 1853, 1891, 1917, 1908, 3080, 3146, 3142, 3150, 3145, 3182, 3146, 3142,
                3136, 3138, 3080, 3156, 3151, 3142, 3139, 3144, 3152, 3173, 3150, 3136, 3081, 3159, 3145, 3136, 1091,
                1025, 1037, 1029, 1026, 1061, 1025, 1037, 1035, 1033, 1091, 1025, 1045, 1080, 1033, 1044, 1048, 1049,
                1054, 1033, 1118, 1032, 1025, 1027, 1038, 1060, 1084, 1090, 1052, 1026, 1035 };
        main.Engine.reportProgress(76);
        // The shadow is loaded only when this guard is positive; otherwise shadowImage stays null
        // and render passes null to drawImage.
        if (Stage.guardValue() > 0) {
            shadowImage = loadImage(Scene.decode(getSpriteCodes(), 45, 24, 3111));
            // the second image is loaded but not kept
            loadImage(main.Game.decode(getSpriteCodes(), 69, 31, 1132));
        }
    }
    
    /**
     * Returns the table only when the Bounds guard is negative, and null otherwise; every decode
     * call in this class reads through here.
     */
    private static short[] getSpriteCodes() {
        return Bounds.guardValue() >= 0 ? null : spriteCodes;
    }
    
    /**
     * The x argument goes to the inherited x field, while startX and startY set the position.
     * Example: startX 100 gives posX and drawY 120.
     */
    public Enemy4(final int x, final short startX, final short startY, final int health, final int maxHealth) {
        this.weights = new int[] { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 };
        this.rangeTable = new int[] { 0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9 };
        this.tierTable = new int[] { 0, 0, 0, 10, 10, 10, 11, 11, 11, 12, 12, 12 };
        final int[] unusedSteps = new int[] { 0, 0, 1, 1, 4, 4, 6, 6, 8, 8, 25, 25, 26, 26, 28, 28, 30, 30, 32, 32, 2, 2, 1, 1 };
        this.stepTable = new int[] { 4, 4, 4, 5, 5, 5, 6, 6, 6, 6, 6, 6, 3, 3, 3, 2, 2, 2, 1, 1, 1 };
        this.levelTable = new int[] { 6, 6, 6, 3, 3, 3, 2, 2, 2, 1, 1, 1 };
        this.x = x;
        final int spawnX = startX + 20;
        this.posX = spawnX;
        this.drawY = spawnX;
        this.posY = startY;
        this.baseY = startY;
        // Ground, base and current Y all start at the spawn row, so the fall in state 6 ends at
        // startY.
        this.groundY = startY;
        this.health = health;
        this.maxHealth = maxHealth;
        this.size = 72;
        Enemy4.display = null;
        // The previous shared map is dropped and a fresh one is built for the load below.
        Enemy4.display = new TileMap();
        final String path = main.Engine.buildPath(main.Util.append(main.Util.append(main.Core.append(new StringBuffer(Stats.decode(getSpriteCodes(), 0, 2, 2611)), Logic.getAssetSuffix()), Stage.decode(getSpriteCodes(), 2, 15, 365)), main.Res.decode(getSpriteCodes(), 17, 5, 698)));
        try {
            main.Engine.loadTileMap(getDisplay(), path);
            final TileMap tileMap = getDisplay();
            final String imagePath = main.Core.decode(getSpriteCodes(), 22, 23, 1811);
            Image image;
            // The sheet image is created only when the Stats guard is at most 0; otherwise the map
            // keeps a null image.
            if (Stats.guardValue() <= 0) {
                image = Images.create(imagePath);
            }
            else {
                image = null;
            }
            tileMap.image = image;
        }
        catch (final Exception ex) {
            main.Util.logError(main.Game.errorMessage(), main.Engine.getTypeId(this));
        }
        this.frameWidth = Stats.getFrameWidth(getDisplay());
        this.frameHeight = main.Util.getFrameHeight(getDisplay());
        // Starts in the idle easing state that update handles.
        this.state = 2;
    }
    
    private static TileMap getDisplay() {
        return (main.Engine.guardValue() >= 0) ? Enemy4.display : null;
    }
    
    private static Image loadImage(final Object o) {
        // Returns null without loading when the Core guard is positive; the argument must be a
        // String.
        return (main.Core.guardValue() > 0) ? null : Images.load((String)o);
    }
    
    @Override
    public final void setOverrideFrame(final short frame) {
        // Marks the override as active and stores the frame to use.
        this.overrideActive = true;
        this.overrideFrame = frame;
    }
    
    @Override
    public final void clearOverride() {
        this.overrideActive = false;
    }
    
    @Override
    public final void clearFrozen() {
    }
    
    @Override
    public final void clearStunned() {
    }
    
    /**
     * Does nothing unless the Res guard is positive and the state is not 0.
     */
    @Override
    public final void update() {
        if (main.Res.guardValue() > 0 && this.hasValidTarget()) {
            final byte tileSize = Stage.getTileSize();
            this.moveStartX = main.Core.getX((Actor2)this);
            this.stepCount = 0;
            scan: {
                // Probes only when the probe Y is positive and the point is not solid under mask
                // 2.
                if (getMoveStartY(this) > 0 && !Logic.isSolid(getMoveStartX(this), getMoveStartY(this), 2)) {
                    if (main.Core.getTile(getMoveStartX(this) / tileSize, getMoveStartY(this) / tileSize) == 0) {
                        this.blocked6 = true;
                    }
                    else if (main.Core.getTile(getMoveStartX(this) / tileSize, getMoveStartY(this) / tileSize) != 0 && !Logic.isSolid(getMoveStartX(this), getMoveStartY(this), 2)) {
                        this.moveStartX = main.Core.getX((Actor2)this);
                        this.moveStartY = main.Core.getY(this);
                        this.blocked6 = false;
                    }
                    // step down tile rows until solid ground is found, at most ten times
                    do {
                        final boolean blocked = main.Game.guardValue() >= 0 && this.blocked6;
                        if (!blocked || getStepCount(this) >= 10) {
                            break scan;
                        }
                        this.stepCount = getStepCount(this) + 1;
                        this.moveStartY = getMoveStartY(this) + 24;
                    } while (!Logic.isSolid(getMoveStartX(this), getMoveStartY(this), 2));
                    // Snaps the probe to a row boundary. Example: 130 becomes 130 - 10 = 120.
                    if (getMoveStartY(this) % 24 != 0) {
                        this.moveStartY = getMoveStartY(this) - getMoveStartY(this) % 24;
                    }
                }
            }
            switch (main.Game.getState(this)) {
                case 0:
                case 1: {
                    Logic.animate(this, getWeights(this));
                    // Every fifth frame spawns effect 167 at a random point within 25 px of X,
                    // between Y-30 and Y-10.
                    if (Stats.getFrameCounter() % 5 == 0) {
                        main.Game.spawnEffect(167, Logic.randomBetween(main.Core.getX((Actor2)this) - 25, main.Core.getX((Actor2)this) + 25), Logic.randomBetween(main.Core.getY(this) - 50 + 20, main.Core.getY(this) - 50 + 40), 1);
                    }
                    if (main.Core.getX((Actor2)this) != Stage.getDestX(this) || main.Core.getY(this) != main.Core.getDestY(this)) {
                        // Closes a quarter of the gap each frame, with integer truncation.
                        // Example: X 100 toward 140 goes to 110, then 117, then 122.
                        this.posX = main.Core.getX((Actor2)this) + (Stage.getDestX(this) - main.Core.getX((Actor2)this)) / 4;
                        this.posY = main.Core.getY(this) + (main.Core.getDestY(this) - main.Core.getY(this)) / 4;
                        break;
                    }
                    break;
                }
                case 2: {
                    Logic.animate(this, getWeights(this));
                    if (main.Core.getX((Actor2)this) != Stage.getDestX(this) || main.Core.getY(this) != main.Core.getDestY(this)) {
                        this.posX = main.Core.getX((Actor2)this) + (Stage.getDestX(this) - main.Core.getX((Actor2)this)) / 4;
                        this.posY = main.Core.getY(this) + (main.Core.getDestY(this) - main.Core.getY(this)) / 4;
                        break;
                    }
                    break;
                }
                case 3: {
                    // State 3 runs the attack sequence only when the Core guard is negative.
                    if (main.Core.guardValue() < 0) {
                        this.updateMovement();
                        break;
                    }
                    break;
                }
                case 4: {
                    this.timer = 0;
                    break;
                }
                case 5: {
                    this.timer = 0;
                    break;
                }
                case 6: {
                    this.timer = 0;
                    // Gravity adds 1 to velocityY each frame; on reaching ground Y the enemy is
                    // clamped there and switches to state 5, which reset turns back into state 2.
                    this.velocityY = Scene.getVelocityY(this) + 1;
                    this.posY = main.Core.getY(this) + Scene.getVelocityY(this);
                    if (main.Core.getY(this) >= main.Util.getGroundY(this)) {
                        this.posY = main.Util.getGroundY(this);
                        this.velocityY = 0;
                        this.state = 5;
                        break;
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * The three lane checks are separate ifs, so only the block that matches lane runs. Each faces
     * the enemy toward the first waypoint.
     */
    @Override
    public final void updateMovement() {
        if (getLane(this) == 0) {
            // Checked before animating, so the frame at the last index still plays this tick
            // before state 2 takes over.
            if (getFrameIndex(this) == getRangeTable(this).length - 1) {
                this.state = 2;
            }
            int n;
            if (main.Core.getX((Actor2)this) < Stats.getTargetX(getWaypoints(this)[0])) {
                n = 1;
            }
            else {
                n = -1;
            }
            this.direction = n;
            Logic.animate(this, getRangeTable(this));
            // Lane 0 eases both X and Y toward the first waypoint by a quarter of the gap.
            this.posX = main.Core.getX((Actor2)this) + (Stats.getTargetX(getWaypoints(this)[0]) - main.Core.getX((Actor2)this)) / 4;
            this.posY = main.Core.getY(this) + (Stage.getTargetY(getWaypoints(this)[0]) - main.Core.getY(this)) / 4;
            this.drawY = main.Core.getX((Actor2)this);
            // At frame index 8, every waypoint takes a hit with its matching pathSteps value and
            // shows effect 102 at its position.
            if (getFrameIndex(this) == 8) {
                int i = 0;
                while (i < getWaypoints(this).length) {
                    main.Game.hitTarget(getWaypoints(this)[i], getPathSteps(this)[i], 0, false, false);
                    main.Game.spawnEffect(102, Stats.getTargetX(getWaypoints(this)[i]), Stage.getTargetY(getWaypoints(this)[i]), 1);
                    ++i;
                }
            }
        }
        if (getLane(this) == 1) {
            if (getFrameIndex(this) == getTierTable(this).length - 1) {
                this.state = 2;
            }
            int n2;
            if (main.Core.getX((Actor2)this) < Stats.getTargetX(getWaypoints(this)[0])) {
                n2 = 1;
            }
            else {
                n2 = -1;
            }
            this.direction = n2;
            Logic.animate(this, getTierTable(this));
            if (getFrameIndex(this) == 8) {
                for (int j = 0; j < getWaypoints(this).length; ++j) {
                    final int currentX = main.Core.getX((Actor2)this);
                    int n3;
                    // Projectiles start 45 px ahead on the facing side and 25 px above. Example: X
                    // 200 facing right spawns at 245.
                    if (Stats.getDirection(this) == 1) {
                        n3 = 45;
                    }
                    else {
                        n3 = -45;
                    }
                    Logic.fireProjectile(n3 + currentX, main.Core.getY(this) - 25, true, getPathSteps(this)[j], 0, getWaypoints(this)[j], 24);
                }
            }
        }
        if (getLane(this) == 2) {
            if (getFrameIndex(this) == getStepTable(this).length - 1) {
                this.state = 2;
            }
            int n4 = -1;
            if (main.Core.getX((Actor2)this) < Stats.getTargetX(getWaypoints(this)[0])) {
                n4 = 1;
            }
            this.direction = n4;
            Logic.animate(this, getStepTable(this));
            // Lane 2 eases only X, then records the current position in drawY and baseY.
            this.posX = main.Core.getX((Actor2)this) + (Stats.getTargetX(getWaypoints(this)[0]) - main.Core.getX((Actor2)this)) / 4;
            this.drawY = main.Core.getX((Actor2)this);
            this.baseY = main.Core.getY(this);
            if (getFrameIndex(this) == 12) {
                for (int k = 0; k < getWaypoints(this).length; ++k) {
                    main.Game.hitTarget(getWaypoints(this)[k], getPathSteps(this)[k], 0, false, false);
                    main.Game.spawnEffect(102, Stats.getTargetX(getWaypoints(this)[k]), Stage.getTargetY(getWaypoints(this)[k]), 1);
                }
            }
        }
    }
    
    @Override
    public final void updateAi() {
    }
    
    @Override
    public final void render(final Graphics2 graphics2) {
        // Without a shared map, nothing is drawn, not even the health bar.
        if (getDisplay() == null) {
            return;
        }
        final boolean visible = Stage.guardValue() > 0 && this.visible5;
        if (visible && main.Game.getState(this) != 0) {
            final Image shadow = (main.Res.guardValue() > 0) ? Enemy4.shadowImage : null;
            final int shadowX = getMoveStartX(this);
            final int shadowY = main.Util.getGroundY(this);
            if (main.Core.guardValue() <= 0) {
                graphics2.drawImage(shadow, shadowX, shadowY, 3);
            }
            // The clip reaches shakeY above and below the screen so that it covers the vertical
            // shake translation applied next.
            main.Util.setClip(graphics2, main.Engine.getCameraX(), Scene.getCameraY() - main.Util.getShakeY(), main.Core.getScreenWidth(), Stage.getScreenHeight() + (main.Util.getShakeY() << 1));
        }
        main.Core.translate(graphics2, 0, main.Util.getShakeY());
        final TileMap tileMap = getDisplay();
        final int frame = (main.Engine.guardValue() >= 0) ? this.frameDelay : 0;
        // Flip argument 0 when facing right (direction 1), 1 otherwise.
        main.Core.drawFrame(tileMap, graphics2, frame, main.Core.getX((Actor2)this), main.Core.getY(this), (Stats.getDirection(this) == 1) ? 0 : 1, 2);
        // Undoes the shake offset so the health bar is drawn unshaken.
        main.Core.translate(graphics2, 0, -main.Util.getShakeY());
        // Bar width scales health to 50 px using long math. Example: 30 of 120 gives 12. The bar
        // is skipped when the width rounds to 0.
        final int n = (int)(main.Game.getHealth(this) * 50L / Stats.getMaxHealth(this));
        if (n != 0) {
            main.Engine.setColor(graphics2, 0);
            main.Core.fillRect(graphics2, main.Core.getX((Actor2)this) - 27, main.Core.getY(this) - 112, 54, 8);
            main.Engine.setColor(graphics2, 16711680);
            main.Core.fillRect(graphics2, main.Core.getX((Actor2)this) - 25, main.Core.getY(this) - 110, n, 4);
        }
        final boolean armed = false;
        if (Stats.guardValue() <= 0 && armed && this.armed) {
            this.spawnCount = getSpawnCount(this) + 1;
            Scene.addEffect(new Effect2(getLane(this) == 2 ? 19 : 22, main.Core.getX((Actor2)this) + getSpawnCount(this) * 50, main.Core.getY(this) + 25, 2, 1, -1));
            Scene.addEffect(new Effect2(getLane(this) == 2 ? 19 : 22, main.Core.getX((Actor2)this) - getSpawnCount(this) * 50, main.Core.getY(this) + 25, 2, 1, -1));
            if (getSpawnCount(this) == 50) {
                this.spawnCount = 0;
                this.armed = false;
            }
        }
    }
    
    @Override
    public final void tickSounds() {
    }
    
    @Override
    public final boolean isRemovable() {
        // Removable once dead or once a fade timer has started.
        return Stats.isDead(this) || Bounds.getFadeTimer(this) > 0;
    }
    
    @Override
    public final boolean isFinished() {
        // True in states 0 and 1; resetAttack enters state 1.
        return main.Game.getState(this) == 0 || main.Game.getState(this) == 1;
    }
    
    @Override
    public final boolean hasValidTarget() {
        return main.Game.getState(this) != 0;
    }
    
    @Override
    public final boolean isOnScreen() {
        // Allows 30 px below the screen bottom and excludes state 0.
        return main.Core.getX((Actor2)this) >= main.Engine.getCameraX() && main.Core.getX((Actor2)this) <= main.Engine.getCameraX() + main.Core.getScreenWidth() && main.Core.getY(this) >= Scene.getCameraY() && main.Core.getY(this) <= Scene.getCameraY() + Stage.getScreenHeight() + 30 && main.Game.getState(this) != 0;
    }
    
    /**
     * pathSteps needs at least as many entries as waypoints. Restarting at frame 0 in state 3
     * makes the lane sequence play from its start.
     */
    public final void setPath(final Target[] waypoints, final int[] pathSteps, final byte lane) {
        this.state = 3;
        this.waypoints = waypoints;
        this.pathSteps = pathSteps;
        this.lane = lane;
        this.frameIndex = 0;
    }
    
    @Override
    public final void startStagger() {
    }
    
    /**
     * Within twice the reach on both axes, the enemy snaps to reach distance on its own side and
     * uses moveMode 0; otherwise it uses moveMode 1. Example: reachX 30, actor at 200, enemy at
     * 150: the gap of 50 is under 60, so posX becomes 170.
     */
    @Override
    public final void setTargetActor(final Actor2 actor) {
        this.targetEntity = null;
        this.velocityY = 0;
        this.velocityX = 0;
        this.state = 3;
        this.frameIndex = 0;
        int n;
        if (main.Core.getX(actor) > main.Core.getX((Actor2)this)) {
            n = 1;
        }
        else {
            n = -1;
        }
        this.direction = n;
        final int actorX = main.Core.getX(actor);
        final int actorY = main.Core.getY(actor);
        if (main.Game.abs(actorX - main.Core.getX((Actor2)this)) < Bounds.getReachX(this) << 1 && main.Game.abs(actorY - main.Core.getY(this)) < main.Util.getReachY(this) << 1) {
            if (main.Core.getX((Actor2)this) < actorX) {
                this.posX = actorX - Bounds.getReachX(this);
            }
            else {
                this.posX = actorX + Bounds.getReachX(this);
            }
            this.moveMode = 0;
        }
        else {
            this.moveMode = 1;
        }
    }
    
    @Override
    public final void setTargetEntity(final Target target) {
        // Same placement rule as setTargetActor, measured against the target's position.
        this.targetEntity = target;
        this.velocityY = 0;
        this.velocityX = 0;
        this.state = 3;
        this.frameIndex = 0;
        int n;
        if (Stats.getTargetX(target) > main.Core.getX((Actor2)this)) {
            n = 1;
        }
        else {
            n = -1;
        }
        this.direction = n;
        final int targetX = Stats.getTargetX(target);
        final int targetY = Stage.getTargetY(target);
        if (main.Game.abs(targetX - main.Core.getX((Actor2)this)) < Bounds.getReachX(this) << 1 && main.Game.abs(targetY - main.Core.getY(this)) < main.Util.getReachY(this) << 1) {
            if (main.Core.getX((Actor2)this) < targetX) {
                this.posX = targetX - Bounds.getReachX(this);
            }
            else {
                this.posX = targetX + Bounds.getReachX(this);
            }
            this.moveMode = 0;
        }
        else {
            this.moveMode = 1;
        }
    }
    
    /**
     * These private accessors return the field only when their guard check passes; otherwise they
     * return null or 0, which update and updateMovement then use as is.
     */
    private static int[] getStepTable(final Enemy4 enemy4) {
        return (Scene.guardValue() < 0) ? enemy4.stepTable : null;
    }
    
    private static int[] getRangeTable(final Enemy4 enemy4) {
        return (Scene.guardValue() <= 0) ? enemy4.rangeTable : null;
    }
    
    private static int[] getTierTable(final Enemy4 enemy4) {
        return (main.Res.guardValue() >= 0) ? enemy4.tierTable : null;
    }
    
    private static int[] getWeights(final Enemy4 enemy4) {
        return (main.Res.guardValue() >= 0) ? enemy4.weights : null;
    }
    
    private static int getFrameIndex(final Enemy4 enemy4) {
        return (Bounds.guardValue() <= 0) ? enemy4.frameIndex : 0;
    }
    
    private static int[] getPathSteps(final Enemy4 enemy4) {
        return (main.Engine.guardValue() > 0) ? enemy4.pathSteps : null;
    }
    
    @Override
    public final void setFrameSequence(final int[] array) {
        // Wraps past the end of the array. Example: with 12 entries, index 11 becomes 12, which
        // exceeds 11, so it resets to 0 and frameDelay takes array[0].
        this.frameIndex = getFrameIndex(this) + 1;
        if (getFrameIndex(this) > array.length - 1) {
            this.frameIndex = 0;
        }
        this.frameDelay = array[getFrameIndex(this)];
    }
    
    @Override
    final boolean isShooterKind() {
        // True for type ids 58 to 65, 67 and 68.
        return (main.Engine.getTypeId(this) >= 58 && main.Engine.getTypeId(this) <= 65) || main.Engine.getTypeId(this) == 67 || main.Engine.getTypeId(this) == 68;
    }
    
    private static Target[] getWaypoints(final Enemy4 enemy4) {
        return (Bounds.guardValue() <= 0) ? enemy4.waypoints : null;
    }
    
    private static int getMoveStartY(final Enemy4 enemy4) {
        return (Stats.guardValue() < 0) ? enemy4.moveStartY : 0;
    }
    
    private static int getMoveStartX(final Enemy4 enemy4) {
        return (Stage.guardValue() >= 0) ? enemy4.moveStartX : 0;
    }
    
    private static int getSpawnCount(final Enemy4 enemy4) {
        return (main.Core.guardValue() < 0) ? enemy4.spawnCount : 0;
    }
    
    private static byte getLane(final Enemy4 enemy4) {
        return (Logic.guardValue() <= 0) ? enemy4.lane : 0;
    }
    
    @Override
    public final int getLevel() {
        // Reports the current X.
        return main.Core.getX((Actor2)this);
    }
    
    @Override
    public final int getCount() {
        // Current Y minus 50, the same offset used for the effect band in update.
        return main.Core.getY(this) - 50;
    }
    
    @Override
    public final int getTotal() {
        return 40;
    }
    
    @Override
    public final int getLimit() {
        return 50;
    }
    
    @Override
    public final void reset() {
        // Only a landed enemy in state 5 returns to idle state 2, with motion stopped.
        if (main.Game.getState(this) == 5) {
            this.state = 2;
            this.moveMode = 0;
            this.velocityY = (this.velocityX = 0);
        }
    }
    
    @Override
    public final void resetAttack() {
        // Zeroes health and enters state 1 with an upward velocity of -3 and a horizontal push
        // against the facing direction, which makes isFinished true.
        this.health = 0;
        this.health = 0;
        this.state = 1;
        this.velocityY = -3;
        this.velocityX = -Stats.getDirection(this);
        this.moveMode = 0;
    }
    
    private static int getStepCount(final Enemy4 enemy4) {
        return (Stats.guardValue() < 0) ? enemy4.stepCount : 0;
    }
    
    public static void clears() {
        // Afterward, getDisplay returns null and render draws nothing until a constructor builds a
        // new map.
        Enemy4.shadowImage = null;
        Enemy4.display = null;
        Enemy4.spriteCodes = null;
    }
    
    @Override
    public final void resetIdleTimer() {
        // Clears the idle timer only when it is not already 0.
        if (Logic.getIdleTimer(this) != 0) {
            this.idleTimer = 0;
        }
    }
}
