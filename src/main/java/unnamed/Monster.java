/*
 * A ground-bound monster with a shared sprite, a health bar and an optional multi-target strike.
 * The constructor places it, loads the shared sprite and starts it in idle state 2. Each update
 * first probes downward for solid ground and then acts on the state: idle states drift home, state
 * 3 runs act(), state 6 falls until state 5, and state 5 walks home until it returns to state 2.
 * setPath or the targeting methods move it into state 3. The static code table, image and sprite
 * are shared by all instances; the static initializer builds them and clears() drops them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Monster extends Actor2 {
    /**
     * Chooses what act() does: 3 moves toward the first path unit while striking, 4 strikes in
     * place, and any other value does nothing.
     */
    private byte pathMode;
    /**
     * Together with main.flags.guard() and a nonzero state, this decides whether paint draws the
     * body image and sets the clip.
     */
    private boolean active = true;
    /**
     * Set when the tile under the probe point is 0, cleared when it is nonzero; only while set
     * does update step the probe downward.
     */
    private boolean blocked;
    private static Image bodyImage;
    /**
     * Counts the downward probe steps in one update and is capped at 10, so a probe moves at most
     * 240 pixels.
     */
    private int stepCount;
    /**
     * Probe point for the ground search; targetY moves in 24-pixel steps and is rounded down to a
     * multiple of 24 on a solid hit.
     */
    private int targetX, targetY;
    /**
     * Taken from the position after the constructor sets the destination; act mode 3 overwrites
     * spawnX with the current x on every call.
     */
    public int spawnX, spawnY;
    /**
     * Position in the frame table being played; nextFrame wraps it to 0 past the end.
     */
    private int frameIndex;
    /**
     * Sprite frame read from the table at frameIndex; paint uses it only when Tools.guard() is
     * below 0.
     */
    private int frameValue;
    private Unit[] path;
    /**
     * Parallel to path: entry i is passed to damage for path[i], so it must be at least as long as
     * path.
     */
    private int pathTimes[];

    public Monster(int x, short startX, short startY, int frame, int world) {
        this.x = x;
        // The destination starts 20 pixels to the right of startX.
        this.destX = startX + 20;
        this.destY = startY;
        this.spawnX = main.engine.xOf(this);
        this.spawnY = main.engine.yOf(this);
        this.world = world;
        this.frame = frame;
        this.kind = 71;
        // Must run before the size reads below, which measure the shared sprite that createSprite
        // replaces; every monster draws with the most recently loaded sprite.
        createSprite(this);

        this.spriteWidth = Stats.frameWidth(getState());
        this.spriteHeight = main.view.frameHeight(getState());
        // State 2 is the idle state that eases back toward home.
        this.state = 2;
    }

    /**
     * Creates the shared sprite, loads its animation data and its image.
     */
    private void createSprite(Monster monster) {
        monster.sprite = new Sprite();
        // The animation file name joins codeTable slices 0–1, 2–16 and 17–21, with Tools.variant()
        // appended after the first slice.
        String spriteFile = main.canvas.finish(main.view.append(main.view.append(
                main.engine.append(new StringBuffer(Stats.decode(getCodeTable(), 0, 2, 2789)), Tools.variant()),
                main.canvas.decode(getCodeTable(), 2, 15, 1977)),
                main.engine.decode(getCodeTable(), 17, 5, 2918)
        ));

        try {
            main.canvas.loadSprite(monster.getState(), spriteFile);
            Sprite loaded = getState();
            String imageFile = Tools.decode(getCodeTable(), 22, 23, 3189);
            Image image;
            // The image is only created when Motion.guard() is 0 or less; otherwise the sprite's
            // image is set to null.
            if (Motion.guard() <= 0) {
                image = ImageStore.create(imageFile);
            } else {
                image = null;
            }
            loaded.image = image;
        } catch (Exception ex) {
            main.view.report(main.game.errorLog(), main.canvas.typeOf(monster));
        }
    }

    @Override
    public final void targetUnit(Unit target) { // Set target for Monster
        this.target = target;
        velY = 0;
        velX = 0;
        state = 3;
        frameIndex = 0;

        facing = Stats.xOf(target) > main.engine.xOf(this) ? 1 : -1;

        int goalX = Stats.xOf(target);
        int goalY = Layout.yOf(target);

        if (main.game.abs(goalX - main.engine.xOf(this)) < Body.widthOf(this) << 1 &&
                main.game.abs(goalY - main.engine.yOf(this)) < main.view.heightOf(this) << 1) {
            destX = main.engine.xOf(this) < goalX ? goalX - Body.widthOf(this) : goalX + Body.widthOf(this);
            approach = 0;
        } else {
            approach = 1;
        }
    }

    @Override
    public final void targetActor(Actor2 other) { // Set target for Monster
        this.target = null;
        velY = 0;
        velX = 0;
        state = 3;
        frameIndex = 0;

        facing = main.engine.xOf(other) > main.engine.xOf(this) ? 1 : -1;

        int goalX = main.engine.xOf(other);
        int goalY = main.engine.yOf(other);

        if (main.game.abs(goalX - main.engine.xOf(this)) < Body.widthOf(this) << 1 &&
                main.game.abs(goalY - main.engine.yOf(this)) < main.view.heightOf(this) << 1) {
            destX = main.engine.xOf(this) < goalX ? goalX - Body.widthOf(this) : goalX + Body.widthOf(this);
            approach = 0;
        } else {
            approach = 1;
        }
    }

    @Override
    public final void paint(Painter bc) { // draw object in map
        int flag = 1;
        if (getState() != null) {
            boolean shown = main.flags.guard() >= 0 && active;
            if (shown && main.game.stateOf(this) != 0) {
                Image image = getBodyImage();
                int imageX = getTargetX(this);
                int imageY = main.view.groundOf(this);
                if (Body.guard() <= 0) {
                    bc.drawImage(image, imageX, imageY, 3);
                }
                Painter bcRef = bc;
                int cameraX = main.canvas.cameraX();
                int offsetX = main.engine.viewWidth();
                // The clip is the camera rectangle widened by verticalOffset above and below, so
                // its height is the view height plus twice the offset.
                main.view.setClip(bcRef, cameraX, Motion.cameraY() - main.view.verticalOffset(),
                        offsetX, Layout.viewHeight() + (main.view.verticalOffset() << 1));
            }
            // The sprite is drawn with the painter shifted down by verticalOffset, and the shift
            // is undone before the health bar so the bar is drawn unshifted.
            main.engine.translate(bc, 0, main.view.verticalOffset());

            Sprite body = getState();
            int frameNo = Tools.guard() < 0 ? frameValue : 0;
            int posX = main.engine.xOf(this), posY = main.engine.yOf(this);
            if (Stats.directionOf(this) == 1) {
                flag = 0;
            }

            main.engine.drawSprite(body, bc, frameNo, posX, posY, flag, 2);
            main.engine.translate(bc, 0, -main.view.verticalOffset());

            // Health is scaled to a 0–50 pixel width in long arithmetic so the product cannot
            // overflow; 30 of 120 gives 12 pixels. A zero width skips the bar entirely.
            int health = (int) (((long) main.game.healthOf(this) * 50L) / Stats.maxHealthOf(this));
            if (health != 0) {
                // Draw a black rectangle behind the health bar
                main.canvas.setColor(bc, 0x000000); // Black color
                main.engine.fillRect(bc, main.engine.xOf(this) - 27, main.engine.yOf(this) - 82, 54, 8);

                // health bar
                main.canvas.setColor(bc, 0xFF0000); // red color
                // The red bar is inset 2 pixels inside the 54×8 black frame; at full health it is
                // 50 wide, leaving 2 pixels on the right.
                main.engine.fillRect(bc, main.engine.xOf(this) - 25, main.engine.yOf(this) - 80, health, 4);
            }
        }
    }

    @Override
    public final void applyEffect(short word) {
        effectActive = true;
        effectId = word;
    }

    @Override
    public final void nextFrame(int[] frames) {
        frameIndex = ((getFrameIndex(this)) + 1);
        if (getFrameIndex(this) > (frames.length - 1)) {
            this.frameIndex = 0;
        }
        this.frameValue = frames[getFrameIndex(this)];
    }

    /**
     * Each sprite frame is repeated so it stays on screen for several ticks; the 17-entry attack
     * table ends with frame 11 only twice.
     */
    private int[] idleFrames = { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 };
    private int[] walkFrames = { 0, 0, 0, 2, 2, 2, 3, 3, 3, 4, 4, 4 };
    private int[] runFrames = { 0, 0, 0, 4, 4, 4, 5, 5, 5, 6, 6, 6 };
    private int[] attackFrames = { 0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11 };

    /**
     * Does not reset frameIndex; state 3 makes the next update call act(), which reads path[0].
     */
    public final void setPath(Unit[] paths, int[] pathTimes, byte mode) { // Add target to object in map
        this.path = paths;
        this.pathTimes = pathTimes;
        this.pathMode = (byte) mode;
        state = 3;
    }

    @Override
    public final void clearEffect() {
        effectActive = false;
    }

    @Override
    public final void beforeUpdate() {
    }

    @Override
    public final void update() {
        boolean running = main.engine.guard() <= 0 && isActive();
        if (running) {
            // Tiles are indexed by dividing probe coordinates by the tile size.
            byte realMapGridSize = Layout.tileSize();
            targetX = main.engine.xOf(this);
            stepCount = 0;

            // Step down tile by tile until solid ground is found
            if (getTargetY(this) > 0 && !Tools.isSolid(getTargetX(this), getTargetY(this), 2)) {
                if (main.engine.tileAt(getTargetX(this) / realMapGridSize, getTargetY(this) / realMapGridSize) == 0) {
                    blocked = true;
                } else if (main.engine.tileAt(getTargetX(this) / realMapGridSize, getTargetY(this) / realMapGridSize) != 0
                        && !Tools.isSolid(getTargetX(this), getTargetY(this), 2)) {
                    targetX = main.engine.xOf(this);
                    targetY = main.engine.yOf(this);
                    blocked = false;
                }
                // Each pass lowers the probe one 24-pixel row until a solid cell is hit. Example:
                // from 50 it goes to 74, then 98, which is solid, and 98 mod 24 = 2 rounds it to
                // 96.
                while (Stats.guard() <= 0 && blocked && getStepCount(this) < 10) {
                    stepCount = (getStepCount(this) + 1);
                    targetY = getTargetY(this) + 24;
                    if (Tools.isSolid(getTargetX(this), getTargetY(this), 2)) {
                        if (getTargetY(this) % 24 != 0) {
                            targetY = (getTargetY(this) - (getTargetY(this) % 24));
                        }
                        break;
                    }
                }
            }
            // Behavior based on state
            switch (main.game.stateOf(this)) {
                case 0:
                case 1:
                    main.engine.animate(this, getIdleFrames(this)); // idle animation
                    // On every fifth tick an effect 167 appears within 20 pixels horizontally and
                    // up to 20 pixels above the monster's y.
                    if ((Stats.tick() % 5) == 0) {
                        main.game.spawnEffect(167, Tools.randomBetween(main.engine.xOf(this) - 20, main.engine.xOf(this) + 20),
                                Tools.randomBetween(main.engine.yOf(this) - 40 + 20, main.engine.yOf(this) - 40 + 40), 1);
                    }
                    if (main.engine.xOf(this) != Motion.homeX(this) ||
                            main.engine.yOf(this) != main.game.homeY(this)) {
                        // Moves a quarter of the remaining distance each tick; x 100 with home 180
                        // gives destX 120. Integer division makes the step 0 once less than 4
                        // pixels remain.
                        destX = (main.engine.xOf(this) + (Motion.homeX(this) - main.engine.xOf(this)) / 4);
                        destY = (main.engine.yOf(this) + (main.game.homeY(this) - main.engine.yOf(this)) / 4);
                    }
                    break;
                case 2:
                    main.engine.animate(this, getIdleFrames(this)); // idle animation
                    if (main.engine.xOf(this) != Motion.homeX(this) ||
                            main.engine.yOf(this) != main.game.homeY(this)) {
                        destX = (main.engine.xOf(this) + (Motion.homeX(this) - main.engine.xOf(this)) / 4);
                        destY = (main.engine.yOf(this) + (main.game.homeY(this) - main.engine.yOf(this)) / 4);
                    }
                    break;
                case 3:
                    if (main.game.guard() >= 0) {
                        act();
                    }
                    break;
                case 6:
                    timer = 0;
                    // Falling: the monster descends by the fall speed each tick, and on reaching
                    // ground it snaps to it and switches to state 5 to walk home.
                    velY = Motion.fallSpeed(this) + 1;
                    destY = (main.engine.yOf(this) + Motion.fallSpeed(this));
                    if (main.engine.yOf(this) >= main.view.groundOf(this)) {
                        destY = main.view.groundOf(this);
                        velY = 0;
                        state = 5;
                    }
                    break;
                case 5:
                    timer = 0;
                    if (main.game.guard() >= 0) {
                        returnHome();
                    }
                    break;
                case 7:
                    break;
            }
        }
    }

    @Override
    public final void afterUpdate() {}

    @Override
    final boolean isSpecialType() {
        // True for types 58 through 65, 67 and 68.
        return (main.canvas.typeOf(this) >= 58 && main.canvas.typeOf(this) <= 65) ||
                main.canvas.typeOf(this) == 67 || main.canvas.typeOf(this) == 68;
    }

    @Override
    public final void act() {
        if (getPathMode(this) == 3) {

            // Mode 3 ends, returning to state 2, when the last run frame is reached.
            if (getFrameIndex(this) == (getRunFrames(this).length - 1)) {
                state = 2;
            }
            facing = ((main.engine.xOf(this) < Stats.xOf(getPath(this)[0])) ? 1 : -1);

            main.engine.animate(this, getRunFrames(this)); // running animation

            destX = (main.engine.xOf(this) + (Stats.xOf(getPath(this)[0]) - main.engine.xOf(this)) / 4);
            destY = (main.engine.yOf(this) + (Layout.yOf(getPath(this)[0]) - main.engine.yOf(this)) / 4);

            // spawnX follows the monster while it moves toward the target.
            spawnX = main.engine.xOf(this);

            // While frameIndex is 8, every path unit is damaged by its matching pathTimes value
            // and gets effect 102 at its position.
            if (getFrameIndex(this) == 8) {
                for (int i = 0; i < getPath(this).length; i++) {
                    main.game.damage(getPath(this)[i], getPathTimes(this)[i], 0, false, false);
                    main.game.spawnEffect(102, Stats.xOf(getPath(this)[i]), // 102 effect id
                            Layout.yOf(getPath(this)[i]), 1);
                }
            }
        }

        if (getPathMode(this) == 4) {

            // Mode 4 strikes without moving and returns to state 2 at the last of the 17 attack
            // frames.
            if (getFrameIndex(this) == (getAttackFrames(this).length - 1)) {
                state = 2;
            }
            facing = ((main.engine.xOf(this) < Stats.xOf(getPath(this)[0])) ? 1 : -1);

            main.engine.animate(this, getAttackFrames(this)); // attack animation

            if (getFrameIndex(this) == 8) {
                for (int i = 0; i < getPath(this).length; i++) {
                    main.game.damage(getPath(this)[i], getPathTimes(this)[i], 0, false, false);
                    main.game.spawnEffect(102, Stats.xOf(getPath(this)[i]), // 102 effect id
                            Layout.yOf(getPath(this)[i]), 1);
                }
            }
        }
    }

    @Override
    public final void returnHome() {
        main.engine.animate(this, getWalkFrames(this)); // walking animation
        // Walks 2 pixels per call toward homeX, while destY goes straight to homeY. Within 1 pixel
        // it snaps to home and goes idle in state 2.
        destX = main.engine.xOf(this) + (main.engine.xOf(this) < Motion.homeX(this) ? 2 : -2);
        destY = main.game.homeY(this);
        facing = main.engine.xOf(this) < Motion.homeX(this) ? 1 : -1;
        if (main.game.abs(main.engine.xOf(this) - Motion.homeX(this)) <= 1) {
            destX = (Motion.homeX(this));
            state = 2;
        }
    }

    @Override
    public final boolean isOnScreen() {
        // The vertical range reaches 30 pixels below the view; state 0 counts as off screen
        // wherever the monster is.
        return main.engine.xOf(this) >= main.canvas.cameraX() &&
                main.engine.xOf(this) <= main.canvas.cameraX() + main.engine.viewWidth() &&
                main.engine.yOf(this) >= Motion.cameraY() && main.engine.yOf(this) <= Motion.cameraY() +
                Layout.viewHeight() + 30
                && main.game.stateOf(this) != 0;
    }

    @Override
    public final boolean isActive() {
        return !(main.game.stateOf(this) == 0);
    }

    @Override
    public final boolean isDisabled() {
        return Stats.isStunned(this) || (Body.hurtTimeOf(this) > 0);
    }

    @Override
    public final void knockBack() {
        // Zeroes frame and velocities, enters state 1, and then pushes the monster up by 3 and
        // back against its direction.
        frame = (velY = velX = 0);
        state = 1;
        velY = -3;
        velX = (-Stats.directionOf(this));
        approach = 0;
    }

    @Override
    public final int boundsX() {
        return main.engine.xOf(this);
    }

    @Override
    public final int boundsY() {
        // The hit box is 40 by 40, with its left edge at x and its top 40 pixels above y.
        return main.engine.yOf(this) - 40;
    }

    @Override
    public final int boundsWidth() {
        return 40;
    }

    @Override
    public final int boundsHeight() {
        return 40;
    }

    @Override
    public final void stop() {
        // Only interrupts the state 5 walk home: the monster stops and goes to idle state 2.
        if (main.game.stateOf(this) == 5) {
            state = 2;
            approach = 0;
            velX = (velY = 0);
        }
    }

    @Override
    public final boolean isIdle() {
        return main.game.stateOf(this) == 0 || main.game.stateOf(this) == 1;
    }

    @Override
    public final void resetCounter() {
        // The counter is only cleared while contact is nonzero.
        if (Tools.contactOf(this) != 0) {
            counter = 0;
        }
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    private static Image loadImage(Object path) {
        // Returns null without loading whenever Tools.guard() is 0 or more.
        if (Tools.guard() >= 0) {
            return null;
        }
        return ImageStore.load((String) path);
    }

    /**
     * Each static accessor from here on returns its field only when its own guard check passes,
     * and otherwise returns 0 or null; callers then see 0 or null, not the stored value.
     */
    private static byte getPathMode(Monster m) {
        if (main.canvas.guard() >= 0) {
            return m.pathMode;
        }
        return 0;
    }

    private static int[] getPathTimes(Monster m) {
        if (Body.guard() < 0) {
            return m.pathTimes;
        }
        return null;
    }

    private static int getStepCount(Monster m) {
        if (Body.guard() > 0) {
            return 0;
        }
        return m.stepCount;
    }

    private static Unit[] getPath(Monster m) {
        if (main.engine.guard() < 0) {
            return m.path;
        }
        return null;
    }

    private static int getFrameIndex(Monster m) {
        if (Tools.guard() < 0) {
            return m.frameIndex;
        }
        return 0;
    }

    private static Image getBodyImage() {
        return Tools.guard() <= 0 ? bodyImage : null;
    }

    private static short[] getCodeTable() {
        return Tools.guard() < 0 ? codeTable : null;
    }

    private static int getTargetX(Monster m) {
        if (main.flags.guard() > 0) {
            return m.targetX;
        }
        return 0;
    }

    private static int getTargetY(Monster m) {
        if (Motion.guard() > 0) {
            return 0;
        }
        return m.targetY;
    }

    /**
     * Returns the shared static sprite, not a per-monster state; paint draws nothing when this is
     * null.
     */
    private static Sprite getState() {
        if (main.flags.guard() > 0) {
            return sprite;
        }
        return null;
    }

    private static int[] getIdleFrames(Monster m) {
        if (Tools.guard() > 0) {
            return null;
        }
        return m.idleFrames;
    }

    private static int[] getWalkFrames(Monster m) {
        if (main.canvas.guard() > 0) {
            return m.walkFrames;
        }
        return null;
    }

    private static int[] getRunFrames(Monster m) {
        if (main.canvas.guard() >= 0) {
            return m.runFrames;
        }
        return null;
    }

    private static int[] getAttackFrames(Monster m) {
        if (main.engine.guard() > 0) {
            return null;
        }
        return m.attackFrames;
    }

    private static Sprite sprite;

    public static void cinitclone() {
        codeTable = new short[] { 2762, 2717, 1942, 2012,
                2015, 2015, 2012, 2010, 1997, 2013, 2008, 1997,
                2008, 1942, 1928, 1929, 1921, 2889, 2818, 2823, 2834,
                2823, 3162, 3088, 3091, 3091, 3088, 3094, 3073, 3089, 3092,
                3073, 3092, 3162, 3140, 3141, 3149, 3162, 3100, 3096, 3090,
                3163, 3077, 3099, 3090, 516, 582, 586, 578, 581, 610, 582,
                586, 588, 590, 516, 600, 579, 586, 591, 580, 604, 617, 578,
                588, 517, 603, 581, 588, 3004, 3070, 3058, 3066, 3069,
                3034, 3070, 3058, 3060, 3062, 3004, 3070, 3050, 3015, 3062,
                3051, 3047, 3046, 3041, 3062, 2977, 3063, 3070, 3068, 3057,
                3035, 3011, 3005, 3043, 3069, 3060 };
        // Reports load step 41 before the images are loaded.
        main.canvas.loadStep(41);

        if (main.flags.guard() > 0) {
            // bodyImage comes from codeTable slice 45–68, and a second load uses slice 69–99.
            bodyImage = loadImage(main.game.decode(getCodeTable(), 45, 24, 555));
            loadImage(main.engine.decode(getCodeTable(), 69, 31, 2963));
        }
    }

    public static void clears() {
        // Releases all shared static data; cinitclone rebuilds the table and image, while the
        // sprite is only recreated by constructing a monster.
        bodyImage = null;
        sprite = null;
        codeTable = null;
    }

    private static short[] codeTable;

    static {
        // Registers class id 90, then builds the shared static data once, when the class is first
        // initialized.
        Static.regClass(90);
        cinitclone();
    }
}
