/*
 * An enemy actor whose sprites come from a per-level tile map built in the constructor, with
 * per-tick behavior chosen in update by the state Platform.getState reports. update first probes
 * downward from the enemy's position for a blocked tile to settle a floor height. It then
 * dispatches: easing a quarter of the way toward a target, stepping two pixels sideways in
 * updateAI, falling with growing speed, or playing attack and skill sequences in updatePathing
 * against targets stored by setFrames. advanceFrameSequence picks the sequence entry that draw
 * then uses as the tile frame. The static tile map and images are shared by all instances,
 * replaced on each construction and released by clears.
 */
package game2;

import javax.microedition.lcdui.Image;
import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class Enemy extends Actor4 {
    /**
     * Loaded in cinitclone only when StaticFieldAccessors.getMode() is positive; draw paints it at
     * the floor probe position under the enemy.
     */
    private static Image characterAttackSprite;
    /**
     * Static, so every Enemy shares one map; each constructor replaces it, and all instances then
     * draw from the most recently loaded map.
     */
    private static TileMap attackSpriteSet;
    /**
     * Encoded text table read by the decode calls, each given an offset, a length and a key;
     * clears sets it to null.
     */
    private static short[] encodedStrings;
    public int screenX;
    public int screenY;
    /**
     * Scratch probe position for the floor search in update; draw also uses destX_temp as the x of
     * characterAttackSprite.
     */
    private int destX_temp;
    private int destY_temp;
    /**
     * While true, the floor search in update keeps stepping the probe downward; it stays set
     * across updates until a non-empty tile resets it.
     */
    private boolean blocked;
    /**
     * Counts downward probe steps in one update, capped at 10, so a search covers at most 240
     * pixels.
     */
    private int pathFindingAttempts;
    /**
     * Gates drawing characterAttackSprite in draw; it is only ever set here.
     */
    private boolean characterUpdateEnabled = true;
    /**
     * Index into the sequence handed to advanceFrameSequence; moveTo and followActor reset it to
     * 0, and updatePathing compares it with 8 and with the last index of a sequence.
     */
    private int currentAnimationFrame;
    /**
     * Despite its name, holds the value taken from the current sequence entry, and draw passes it
     * to drawFrame as the frame.
     */
    private int frameDuration;
    /**
     * Targets hit by updatePathing; element 0 also sets facing and the easing target, so the array
     * must not be empty when that branch runs.
     */
    private Actor2[] initialState;
    /**
     * Damage amounts matched to initialState by index, so it must be at least as long as
     * initialState.
     */
    private int[] animationDurations;
    /**
     * Selects the updatePathing branch: 3 runs the attack sequence, 4 the skill sequence; other
     * values do nothing there.
     */
    private byte characterDirection;
    /**
     * Each image index is repeated three times so it lasts three steps of the sequence; idle, move
     * and attack have 12 entries, skill has 17 ending on two 11s.
     */
    private int[] idleFrames = {0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1};
    private int[] moveFrames = {0, 0, 0, 2, 2, 2, 3, 3, 3, 4, 4, 4};
    private int[] attackFrames = {0, 0, 0, 4, 4, 4, 5, 5, 5, 6, 6, 6};
    private int[] skillFrames = {0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11};

    static {
        Static.regClass(90);
        cinitclone();
    }

    /**
     * Run from the static initializer: rebuilds the string table, then, when
     * StaticFieldAccessors.getMode() is positive, loads the attack sprite and a second image
     * through loadImageSafe.
     */
    public static void cinitclone() {
        encodedStrings = new short[]{2762, 2717, 1942, 2012, 2015, 2015, 2012, 2010, 1997, 2013, 2008, 1997, 2008, 1942, 1928,
                1929, 1921, 2889, 2818, 2823, 2834, 2823, 3162, 3088, 3091, 3091, 3088, 3094, 3073, 3089, 3094, 3073,
                3092, 3162, 3140, 3141, 3149, 3162, 3100, 3096, 3090, 3163, 3077, 3099, 3090, 516, 582, 586, 578, 581,
                610, 582, 586, 588, 590, 516, 600, 579, 586, 591, 580, 604, 617, 578, 588, 517, 603, 581, 588, 3004,
                3070, 3058, 3066, 3069, 3034, 3070, 3058, 3060, 3062, 3004, 3070, 3050, 3015, 3062, 3051, 3047, 3046,
                3041, 3062, 2977, 3063, 3070, 3068, 3057, 3035, 3011, 3005, 3043, 3069, 3060};
        StateAccessors.preload(41);
        if (StaticFieldAccessors.getMode() > 0) {
            characterAttackSprite = loadImageSafe(Platform.decode(getStrings(), 45, 24, 555));
            loadImageSafe(FieldAccessor.decode(getStrings(), 69, 31, 2963));
        }
    }

    /**
     * Stores spawnId, sets destX to characterY plus 20 (for example 100 gives 120) and destY to
     * characterX, then builds a fresh attack map for the current level; a failed load is logged
     * and construction continues.
     */
    public Enemy(int gameCharacter, short characterY, short characterX, int characterAttack, int attackCooldown) {
        spawnId = gameCharacter;
        destX = characterY + 20;
        destY = characterX;
        // screenX and screenY capture whatever FieldAccessor.getX and getY report right after
        // destX and destY are assigned.
        screenX = FieldAccessor.getX(this);
        screenY = FieldAccessor.getY(this);
        attackRange = attackCooldown;
        attackValue = characterAttack;
        typeId = 71;
        attackSpriteSet = null;
        attackSpriteSet = new TileMap();
        // The map path is a decoded prefix, the level index from GameUtil.getLevelIndex, then two
        // decoded suffixes, so each level loads its own map.
        String enemyAttackSpritePath = StateAccessors.bufferToString(ValueAccessors.append(ValueAccessors.append(
                FieldAccessor.append(new StringBuffer(ActorUtil.decode(getStrings(), 0, 2, 2789)),
                        GameUtil.getLevelIndex()), StateAccessors.decode(getStrings(), 2, 15, 1977)),
                FieldAccessor.decode(getStrings(), 17, 5, 2918)));
        try {
            StateAccessors.loadMap(getAttackSpriteSet(), enemyAttackSpritePath);
            TileMap spriteSet = getAttackSpriteSet();
            String spriteImagePath = GameUtil.decode(getStrings(), 22, 23, 3189);
            Image image;
            // The tileset image is loaded only when SceneUtil.getMode() is zero or less; otherwise
            // the map keeps a null tileset.
            if (SceneUtil.getMode() <= 0) {
                image = ResourceLoader.loadImageSafe(spriteImagePath);
            } else {
                image = null;
            }
            spriteSet.tileset = image;
        } catch (Exception e) {
            // On any exception the kind of this enemy is logged and the partly built map stays in
            // place.
            ValueAccessors.logError(Platform.getErrorLog(), StateAccessors.getKind(this));
        }
        // Columns and rows are read from the map even when loading above failed.
        mapColumns = ActorUtil.getColumns(getAttackSpriteSet());
        mapRows = ValueAccessors.getRows(getAttackSpriteSet());
        behavior = 2;
    }

    /**
     * Each private accessor below returns its field only when its mode check passes, and a default
     * of 0 or null otherwise; the callers then work with that default.
     */
    private static int getDestY_temp(Enemy enemy) {
        int value;
        if (SceneUtil.getMode() <= 0) {
            value = enemy.destY_temp;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the table only when GameUtil.getMode() is negative; otherwise every decode call
     * receives null.
     */
    private static short[] getStrings() {
        short[] strings;
        if (GameUtil.getMode() < 0) {
            strings = encodedStrings;
        } else {
            strings = null;
        }
        return strings;
    }

    private static int getDestX_temp(Enemy enemy) {
        int value;
        if (StaticFieldAccessors.getMode() > 0) {
            value = enemy.destX_temp;
        } else {
            value = 0;
        }
        return value;
    }

    private static int[] getAnimationDurationsArray(Enemy enemy) {
        int[] durations;
        if (CombatUtil.getMode() < 0) {
            durations = enemy.animationDurations;
        } else {
            durations = null;
        }
        return durations;
    }

    private static int getPathFindingAttempts(Enemy enemy) {
        int value;
        if (CombatUtil.getMode() <= 0) {
            value = enemy.pathFindingAttempts;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * draw skips all painting, health bar included, when this returns null.
     */
    private static TileMap getAttackSpriteSet() {
        TileMap spriteSet;
        if (StaticFieldAccessors.getMode() > 0) {
            spriteSet = attackSpriteSet;
        } else {
            spriteSet = null;
        }
        return spriteSet;
    }

    private static byte getCharacterDirection(Enemy enemy) {
        byte direction;
        if (StateAccessors.getMode() >= 0) {
            direction = enemy.characterDirection;
        } else {
            direction = 0;
        }
        return direction;
    }

    private static int[] getIdleFrames(Enemy enemy) {
        int[] frames;
        if (GameUtil.getMode() <= 0) {
            frames = enemy.idleFrames;
        } else {
            frames = null;
        }
        return frames;
    }

    private static int[] getAttackFrames(Enemy enemy) {
        int[] frames;
        if (StateAccessors.getMode() >= 0) {
            frames = enemy.attackFrames;
        } else {
            frames = null;
        }
        return frames;
    }

    private static Actor2[] getInitialState(Enemy enemy) {
        Actor2[] targets;
        if (FieldAccessor.getMode() < 0) {
            targets = enemy.initialState;
        } else {
            targets = null;
        }
        return targets;
    }

    private static int[] getSkillFrames(Enemy enemy) {
        int[] frames;
        if (FieldAccessor.getMode() <= 0) {
            frames = enemy.skillFrames;
        } else {
            frames = null;
        }
        return frames;
    }

    private static int getCurrentAnimationFrame(Enemy enemy) {
        int frame;
        if (GameUtil.getMode() < 0) {
            frame = enemy.currentAnimationFrame;
        } else {
            frame = 0;
        }
        return frame;
    }

    /**
     * The argument is cast to String, so a non-String name throws ClassCastException; nothing
     * loads unless GameUtil.getMode() is negative.
     */
    private static Image loadImageSafe(Object imageName) {
        Image image;
        if (GameUtil.getMode() < 0) {
            image = ResourceLoader.loadImage((String) imageName);
        } else {
            image = null;
        }
        return image;
    }

    @Override
    public final void moveTo(Actor2 gameCharacter) {
        destination = gameCharacter;
        velX = 0;
        velY = 0;
        behavior = 3;
        currentAnimationFrame = 0;
        int direction;
        if (ActorUtil.getActorX(gameCharacter) > FieldAccessor.getX(this)) {
            direction = 1;
        } else {
            direction = -1;
        }
        facing = direction;
        int targetX = ActorUtil.getActorX(gameCharacter);
        int targetY = MapUtil.getActorY(gameCharacter);
        // Worked case: rangeX 30, own x 100, target x 150 gives a gap of 50 under 60; if y is also
        // within twice rangeY, destX becomes 150 minus 30, that is 120.
        if (Platform.abs(targetX - FieldAccessor.getX(this)) < CombatUtil.getRangeX(this) << 1
                && Platform.abs(targetY - FieldAccessor.getY(this)) < ValueAccessors.getRangeY(this) << 1) {
            if (FieldAccessor.getX(this) < targetX) {
                destX = targetX - CombatUtil.getRangeX(this);
            } else {
                destX = targetX + CombatUtil.getRangeX(this);
            }
            cooldown = 0;
            return;
        }
        cooldown = 1;
    }

    @Override
    public final void followActor(Actor4 gameCharacter) {
        destination = null;
        velX = 0;
        velY = 0;
        behavior = 3;
        currentAnimationFrame = 0;
        int direction;
        if (FieldAccessor.getX(gameCharacter) > FieldAccessor.getX(this)) {
            direction = 1;
        } else {
            direction = -1;
        }
        facing = direction;
        int targetX = FieldAccessor.getX(gameCharacter);
        int targetY = FieldAccessor.getY(gameCharacter);
        if (Platform.abs(targetX - FieldAccessor.getX(this)) < CombatUtil.getRangeX(this) << 1
                && Platform.abs(targetY - FieldAccessor.getY(this)) < ValueAccessors.getRangeY(this) << 1) {
            if (FieldAccessor.getX(this) < targetX) {
                destX = targetX - CombatUtil.getRangeX(this);
            } else {
                destX = targetX + CombatUtil.getRangeX(this);
            }
            cooldown = 0;
            return;
        }
        cooldown = 1;
    }

    @Override
    public final void draw(Graphics2 graphics) {
        int flip = 1;
        if (getAttackSpriteSet() != null) {
            boolean enabled;
            if (StaticFieldAccessors.getMode() >= 0) {
                enabled = characterUpdateEnabled;
            } else {
                enabled = false;
            }
            if (enabled && Platform.getState(this) != 0) {
                Image sprite;
                if (GameUtil.getMode() <= 0) {
                    sprite = characterAttackSprite;
                } else {
                    sprite = null;
                }
                int spriteX = getDestX_temp(this);
                int spriteY = ValueAccessors.getGroundY(this);
                if (CombatUtil.getMode() <= 0) {
                    graphics.drawImage(sprite, spriteX, spriteY, 3);
                }
                // Clip covers the camera view stretched by offsetY above and below; offsetY 10
                // with view height 200 gives a clip 220 high starting 10 above the camera.
                ValueAccessors.setClip(graphics, StateAccessors.getCameraX(), SceneUtil.getCameraY() - ValueAccessors.getOffsetY(),
                        FieldAccessor.getViewWidth(), MapUtil.getViewHeight() + (ValueAccessors.getOffsetY() << 1));
            }
            // The downward shift applies only to drawFrame and is undone straight after, so the
            // health bar uses unshifted coordinates.
            FieldAccessor.translate(graphics, 0, ValueAccessors.getOffsetY());
            TileMap spriteSet = getAttackSpriteSet();
            int frame;
            if (GameUtil.getMode() < 0) {
                frame = frameDuration;
            } else {
                frame = 0;
            }
            int drawX = FieldAccessor.getX(this);
            int drawY = FieldAccessor.getY(this);
            if (ActorUtil.getDirection(this) == 1) {
                flip = 0;
            }
            FieldAccessor.drawFrame(spriteSet, graphics, frame, drawX, drawY, flip, 2);
            FieldAccessor.translate(graphics, 0, -ValueAccessors.getOffsetY());
            // health bar, scaled to 50 pixels
            int healthBarWidth;
            // The product is computed in long to avoid int overflow; health 30 of 60 gives 25
            // pixels, and health 1 of 60 truncates to 0, so no bar is drawn.
            if ((healthBarWidth = (int) (Platform.getHealth(this) * 50L / ActorUtil.getMaxHealth(this))) != 0) {
                StateAccessors.setColor(graphics, 0);
                // A black 54 by 8 frame first, then a red fill inset by 2 pixels on each side.
                FieldAccessor.fillRect(graphics, FieldAccessor.getX(this) - 27, FieldAccessor.getY(this) - 82, 54, 8);
                StateAccessors.setColor(graphics, 0xFF0000);
                FieldAccessor.fillRect(graphics, FieldAccessor.getX(this) - 25, FieldAccessor.getY(this) - 80, healthBarWidth, 4);
                return;
            }
        }
    }

    @Override
    public final void setSoundId(short characterDirection) {
        interrupted = true;
        soundId = characterDirection;
    }

    @Override
    public final void advanceFrameSequence(int[] nextAnimationDurations) {
        currentAnimationFrame = getCurrentAnimationFrame(this) + 1;
        if (getCurrentAnimationFrame(this) > nextAnimationDurations.length - 1) {
            currentAnimationFrame = 0;
        }
        frameDuration = nextAnimationDurations[getCurrentAnimationFrame(this)];
    }

    /**
     * Stores the target and damage arrays by reference and the branch selector, and switches to
     * behavior 3.
     */
    public final void setFrames(Actor2[] initialState, int[] animationDurations, byte characterDirection) {
        this.initialState = initialState;
        this.animationDurations = animationDurations;
        this.characterDirection = characterDirection;
        behavior = 3;
    }

    @Override
    public final void clearInterrupted() {
        interrupted = false;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void update() {
        boolean valid;
        if (FieldAccessor.getMode() <= 0) {
            valid = hasValidTarget();
        } else {
            valid = false;
        }
        if (valid) {
            byte tileSize = MapUtil.getTileSize();
            destX_temp = FieldAccessor.getX(this);
            pathFindingAttempts = 0;
            // The search starts at the current x and the y left from earlier updates, and runs
            // only when that y is positive and not blocked. An empty tile arms the search; a
            // non-empty one resets the probe to the current position and disarms it.
            searchFloor: {
                if (getDestY_temp(this) > 0 && !GameUtil.isBlocked(getDestX_temp(this), getDestY_temp(this), 2)) {
                    if (FieldAccessor.getTile(getDestX_temp(this) / tileSize, getDestY_temp(this) / tileSize) == 0) {
                        blocked = true;
                    } else if (FieldAccessor.getTile(getDestX_temp(this) / tileSize, getDestY_temp(this) / tileSize) != 0
                            && !GameUtil.isBlocked(getDestX_temp(this), getDestY_temp(this), 2)) {
                        destX_temp = FieldAccessor.getX(this);
                        destY_temp = FieldAccessor.getY(this);
                        blocked = false;
                    }
                    // step down one tile at a time until a blocked tile is reached
                    do {
                        boolean searching;
                        if (ActorUtil.getMode() <= 0) {
                            searching = blocked;
                        } else {
                            searching = false;
                        }
                        // Leaving through this break skips the snapping below, so a search that
                        // stops after 10 steps keeps an unsnapped y.
                        if (!searching || getPathFindingAttempts(this) >= 10) {
                            break searchFloor;
                        }
                        pathFindingAttempts = getPathFindingAttempts(this) + 1;
                        destY_temp = getDestY_temp(this) + 24;
                    } while (!GameUtil.isBlocked(getDestX_temp(this), getDestY_temp(this), 2));
                    // Snaps down to a multiple of 24; a probe stopping at 98 becomes 96.
                    if (getDestY_temp(this) % 24 != 0) {
                        destY_temp = getDestY_temp(this) - getDestY_temp(this) % 24;
                    }
                }
            }
            switch (Platform.getState(this)) {
                case 0:
                case 1:
                    FieldAccessor.animate(this, getIdleFrames(this));
                    // Every fifth tick an effect spawns within 20 pixels of x and between 20
                    // pixels above y and y itself.
                    if (ActorUtil.getTick() % 5 == 0) {
                        Platform.spawnEffect(167, GameUtil.random(FieldAccessor.getX(this) - 20, FieldAccessor.getX(this) + 20),
                                GameUtil.random(FieldAccessor.getY(this) - 40 + 20, FieldAccessor.getY(this) - 40 + 40), 1);
                    }
                    if (FieldAccessor.getX(this) == SceneUtil.getTargetX(this) && FieldAccessor.getY(this) == Platform.getTargetY(this)) {
                        break;
                    }
                    // Eases a quarter of the remaining gap: x 100 toward 140 gives 110. Integer
                    // division makes a gap under 4 give a step of 0.
                    destX = FieldAccessor.getX(this) + (SceneUtil.getTargetX(this) - FieldAccessor.getX(this)) / 4;
                    destY = FieldAccessor.getY(this) + (Platform.getTargetY(this) - FieldAccessor.getY(this)) / 4;
                    return;
                case 2:
                    FieldAccessor.animate(this, getIdleFrames(this));
                    if (FieldAccessor.getX(this) == SceneUtil.getTargetX(this) && FieldAccessor.getY(this) == Platform.getTargetY(this)) {
                        break;
                    }
                    destX = FieldAccessor.getX(this) + (SceneUtil.getTargetX(this) - FieldAccessor.getX(this)) / 4;
                    destY = FieldAccessor.getY(this) + (Platform.getTargetY(this) - FieldAccessor.getY(this)) / 4;
                    return;
                case 3:
                    if (Platform.getMode() >= 0) {
                        updatePathing();
                    }
                    break;
                case 5:
                    actionTimer = 0;
                    if (Platform.getMode() >= 0) {
                        updateAI();
                    }
                    break;
                case 6:
                    actionTimer = 0;
                    // Fall step: velX becomes one above SceneUtil.getVelX and destY moves down by
                    // that accessor's value; on reaching ground y the enemy lands and switches to
                    // behavior 5.
                    velX = SceneUtil.getVelX(this) + 1;
                    destY = FieldAccessor.getY(this) + SceneUtil.getVelX(this);
                    if (FieldAccessor.getY(this) >= ValueAccessors.getGroundY(this)) {
                        destY = ValueAccessors.getGroundY(this);
                        velX = 0;
                        behavior = 5;
                        return;
                    }
                    break;
                case 7:
                    break;
                default:
                    return;
            }
        }
    }

    @Override
    public final void emitEffects() {
    }

    @Override
    final boolean isRangedUnit() {
        boolean isRangedUnit;
        if (StateAccessors.getKind(this) >= 58 && StateAccessors.getKind(this) <= 65 || StateAccessors.getKind(this) == 67
                || StateAccessors.getKind(this) == 68) {
            isRangedUnit = true;
        } else {
            isRangedUnit = false;
        }
        return isRangedUnit;
    }

    @Override
    public final void updatePathing() {
        if (getCharacterDirection(this) == 3) {
            if (getCurrentAnimationFrame(this) == getAttackFrames(this).length - 1) {
                behavior = 2;
            }
            int direction;
            if (FieldAccessor.getX(this) < ActorUtil.getActorX(getInitialState(this)[0])) {
                direction = 1;
            } else {
                direction = -1;
            }
            facing = direction;
            FieldAccessor.animate(this, getAttackFrames(this));
            destX = FieldAccessor.getX(this) + (ActorUtil.getActorX(getInitialState(this)[0]) - FieldAccessor.getX(this)) / 4;
            destY = FieldAccessor.getY(this) + (MapUtil.getActorY(getInitialState(this)[0]) - FieldAccessor.getY(this)) / 4;
            screenX = FieldAccessor.getX(this);
            if (getCurrentAnimationFrame(this) == 8) {
                for (int index = 0; index < getInitialState(this).length; index++) {
                    Platform.damage(getInitialState(this)[index], getAnimationDurationsArray(this)[index], 0, false, false);
                    Platform.spawnEffect(102, ActorUtil.getActorX(getInitialState(this)[index]),
                            MapUtil.getActorY(getInitialState(this)[index]), 1);
                }
            }
        }
        if (getCharacterDirection(this) == 4) {
            if (getCurrentAnimationFrame(this) == getSkillFrames(this).length - 1) {
                behavior = 2;
            }
            int direction = -1;
            if (FieldAccessor.getX(this) < ActorUtil.getActorX(getInitialState(this)[0])) {
                direction = 1;
            }
            facing = direction;
            FieldAccessor.animate(this, getSkillFrames(this));
            if (getCurrentAnimationFrame(this) == 8) {
                for (int index = 0; index < getInitialState(this).length; index++) {
                    Platform.damage(getInitialState(this)[index], getAnimationDurationsArray(this)[index], 0, false, false);
                    Platform.spawnEffect(102, ActorUtil.getActorX(getInitialState(this)[index]),
                            MapUtil.getActorY(getInitialState(this)[index]), 1);
                }
                return;
            }
        }
    }

    @Override
    public final void updateAI() {
        int[] frames;
        if (StateAccessors.getMode() > 0) {
            frames = moveFrames;
        } else {
            frames = null;
        }
        FieldAccessor.animate(this, frames);
        int currentX = FieldAccessor.getX(this);
        int step;
        if (FieldAccessor.getX(this) < SceneUtil.getTargetX(this)) {
            step = 2;
        } else {
            step = -2;
        }
        destX = step + currentX;
        destY = Platform.getTargetY(this);
        int direction;
        if (FieldAccessor.getX(this) < SceneUtil.getTargetX(this)) {
            direction = 1;
        } else {
            direction = -1;
        }
        facing = direction;
        if (Platform.abs(FieldAccessor.getX(this) - SceneUtil.getTargetX(this)) <= 1) {
            destX = SceneUtil.getTargetX(this);
            behavior = 2;
        }
    }

    @Override
    public final boolean checkOnPlayArea() {
        boolean checkOnPlayArea = FieldAccessor.getX(this) >= StateAccessors.getCameraX()
                && FieldAccessor.getX(this) <= StateAccessors.getCameraX() + FieldAccessor.getViewWidth()
                && FieldAccessor.getY(this) >= SceneUtil.getCameraY()
                && FieldAccessor.getY(this) <= SceneUtil.getCameraY() + MapUtil.getViewHeight() + 30
                && Platform.getState(this) != 0;
        return checkOnPlayArea;
    }

    @Override
    public final boolean hasValidTarget() {
        return Platform.getState(this) != 0;
    }

    @Override
    public final boolean isDead() {
        boolean isDead = ActorUtil.isKilled(this) || CombatUtil.getHurtTicks(this) > 0;
        return isDead;
    }

    @Override
    public final void knockBack() {
        attackValue = 0;
        attackValue = 0;
        behavior = 1;
        velX = -3;
        velY = -ActorUtil.getDirection(this);
        cooldown = 0;
    }

    @Override
    public final int getLeft() {
        return FieldAccessor.getX(this);
    }

    @Override
    public final int getTop() {
        return FieldAccessor.getY(this) - 40;
    }

    @Override
    public final int getWidth() {
        return 40;
    }

    @Override
    public final int getHeight() {
        return 40;
    }

    @Override
    public final void layout() {
        if (Platform.getState(this) == 5) {
            behavior = 2;
            cooldown = 0;
            velY = 0;
            velX = 0;
        }
    }

    @Override
    public final boolean isEnabled() {
        boolean isEnabled = Platform.getState(this) == 0 || Platform.getState(this) == 1;
        return isEnabled;
    }

    @Override
    public final void resetCooldown() {
        if (GameUtil.getAttackTimer(this) != 0) {
            attackTimer = 0;
        }
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void revive() {
    }

    /**
     * Drops the static references; cinitclone refills the table and the attack sprite.
     */
    public static void clears() {
        characterAttackSprite = null;
        attackSpriteSet = null;
        encodedStrings = null;
    }
}
