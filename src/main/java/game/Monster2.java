/*
 * Monster2 is an actor that walks toward a target point in quarter steps, stands beside a target
 * unit or a leader, plays frame sequences from a 17-row frame table and draws a ground marker, its
 * sprite-sheet frame and a health bar. The constructor sets home and target positions, enters
 * state 2 and leaves frames null. update() then loads the frame table through refreshFrameSet()
 * once the sprite sheet at index FieldAccessors.getA6FromY(this) exists. It probes for ground and
 * dispatches on the ordinal to patrol(), think() or inline fall and death handling. The static
 * sprite and table are shared by every instance and released by clears().
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

public final class Monster2 extends Actor2 {

    /**
     * posX and posY are a snapshot of the position taken once in the constructor, and nothing in
     * this class updates them afterwards.
     */
    public int posX;
    public int posY;
    /**
     * Units that patrol() configures when the trigger frame is reached. Each entry is paired by
     * index with offsets, so offsets must be at least as long as paths.
     */
    private Unit2[] paths;
    private int[] offsets;
    /**
     * X where the ground probe started on the last update(); draw() centres the marker checks on
     * it.
     */
    private int startX;
    /**
     * Ground y found by the downward probe in update(), snapped down to the 24-pixel grid when
     * ground is found.
     */
    private int targetY3;
    /**
     * Drawing of the marker and sprite image happens only while this is true and the volume is
     * positive.
     */
    boolean active7 = true;
    /**
     * Position within the current frame sequence; setTarget and setLeaderTarget reset it to 0.
     */
    private int frameIndex;
    /**
     * Sprite-sheet frame number that draw() passes to drawAt.
     */
    private int frameValue;
    /**
     * patrol() reads row direction4 + 1 and column direction4 - 1 of rows 15 and 16, so this must
     * be at least 1.
     */
    byte direction4;
    /**
     * Row 0 is the idle loop, row 1 is walking in think(), row 13 is the one-shot death sequence,
     * row 15 holds trigger frames per direction and row 16 holds the values passed to placeTarget.
     */
    private int[][] frames;
    private static Image sprite;
    private static short[] table;

    /**
     * Stores the path data and enters state 3, which routes update() to patrol(). If the actor is
     * not at its target, it moves a quarter of the remaining distance. Example: x=100, target 140
     * gives 100 + 40/4 = 110; target 61 gives (-39)/4 = -9 (truncated toward zero), so 91.
     */
    public final void setPath(Unit2[] paths, int[] offsets, byte pathDirection, byte direction) {
        this.paths = paths;
        this.offsets = offsets;
        this.direction4 = (byte) pathDirection;
        this.direction = direction;
        super.state = 3;

        if (FieldReaders.getL(this) != GameHelper.getTargetX(this) || FieldReaders.getMOfY(this) != FieldReaders.getZOfB(this)) {
            super.targetX = FieldReaders.getL(this) + (GameHelper.getTargetX(this) - FieldReaders.getL(this)) / 4;
            super.targetY = FieldReaders.getMOfY(this) + (FieldReaders.getZOfB(this) - FieldReaders.getMOfY(this)) / 4;
        }

    }

    static {
        // Registers class id 48 before the table is filled and the images are loaded.
        Static.regClass(48);
        cinitclone();
    }

    public static void cinitclone() {
        // Two encoded ranges, [0,24) and [24,55), are decoded by different helpers with separate
        // keys into image resource names.
        table = new short[]{(short) 2514, (short) 2448, (short) 2460, (short) 2452, (short) 2451, (short) 2484, (short) 2448, (short) 2460, (short) 2458, (short) 2456, (short) 2514, (short) 2446, (short) 2453, (short) 2460, (short) 2457, (short) 2450, (short) 2442, (short) 2495, (short) 2452, (short) 2458, (short) 2515, (short) 2445, (short) 2451, (short) 2458, (short) 1365, (short) 1303, (short) 1307, (short) 1299, (short) 1300, (short) 1331, (short) 1303, (short) 1307, (short) 1309, (short) 1311, (short) 1365, (short) 1303, (short) 1283, (short) 1326, (short) 1311, (short) 1282, (short) 1294, (short) 1295, (short) 1288, (short) 1311, (short) 1352, (short) 1310, (short) 1303, (short) 1301, (short) 1304, (short) 1330, (short) 1322, (short) 1364, (short) 1290, (short) 1300, (short) 1309};
        FieldAccessors.touch(65);

        // Images load only when computeHash() is negative. The first image is kept in sprite; the
        // second is loaded but not stored.
        if (StaticHelpers.computeHash() < 0) {
            sprite = loadImage((Object) GameHelper.decodeText(getTable(), 0, 24, 2557));
            loadImage((Object) GuardedAccess.decodeChars(getTable(), 24, 31, 1402));
        }

    }

    /**
     * Sets up home and target positions, ownership, item and kind, then leaves the actor in state
     * 2.
     */
    public Monster2(int kindId, short homeX, short homeY, int kind, int itemId, int ownerId) {
        int[] iArr = new int[8];
        iArr[4] = 1;
        iArr[5] = 1;
        iArr[6] = 1;
        iArr[7] = 1;
        int[] iArr2 = new int[8];
        iArr2[4] = 1;
        iArr2[5] = 1;
        iArr2[6] = 1;
        iArr2[7] = 1;
        int[] iArr3 = new int[8];
        iArr3[4] = 1;
        iArr3[5] = 1;
        iArr3[6] = 1;
        iArr3[7] = 1;
        int[] iArr4 = new int[8];
        iArr4[4] = 1;
        iArr4[5] = 1;
        iArr4[6] = 1;
        iArr4[7] = 1;
        int[] iArr5 = new int[8];
        iArr5[4] = 1;
        iArr5[5] = 1;
        iArr5[6] = 1;
        iArr5[7] = 1;
        int[] iArr6 = new int[8];
        iArr6[4] = 1;
        iArr6[5] = 1;
        iArr6[6] = 1;
        iArr6[7] = 1;
        int[] iArr7 = new int[8];
        iArr7[4] = 1;
        iArr7[5] = 1;
        iArr7[6] = 1;
        iArr7[7] = 1;
        int[] iArr8 = new int[8];
        iArr8[4] = 1;
        iArr8[5] = 1;
        iArr8[6] = 1;
        iArr8[7] = 1;
        int[] iArr9 = new int[8];
        iArr9[4] = 1;
        iArr9[5] = 1;
        iArr9[6] = 1;
        iArr9[7] = 1;
        int[] iArr10 = new int[8];
        iArr10[4] = 1;
        iArr10[5] = 1;
        iArr10[6] = 1;
        iArr10[7] = 1;
        int[] iArr11 = new int[8];
        iArr11[4] = 1;
        iArr11[5] = 1;
        iArr11[6] = 1;
        iArr11[7] = 1;
        int[] iArr12 = new int[8];
        iArr12[4] = 1;
        iArr12[5] = 1;
        iArr12[6] = 1;
        iArr12[7] = 1;
        int[] iArr13 = new int[8];
        iArr13[4] = 1;
        iArr13[5] = 1;
        iArr13[6] = 1;
        iArr13[7] = 1;
        int[] iArr14 = new int[8];
        iArr14[4] = 1;
        iArr14[5] = 1;
        iArr14[6] = 1;
        iArr14[7] = 1;
        int[] iArr15 = new int[8];
        iArr15[4] = 1;
        iArr15[5] = 1;
        iArr15[6] = 1;
        iArr15[7] = 1;
        int[] iArr16 = new int[8];
        iArr16[4] = 1;
        iArr16[5] = 1;
        iArr16[6] = 1;
        iArr16[7] = 1;
        int[] iArr17 = new int[8];
        iArr17[4] = 1;
        iArr17[5] = 1;
        iArr17[6] = 1;
        iArr17[7] = 1;
        // Seventeen rows of eight values each, matching the row count that update(), patrol() and
        // think() index into.
        this.frames = new int[][]{iArr, iArr2, iArr3, iArr4, iArr5, iArr6, iArr7, iArr8, iArr9, iArr10, iArr11, iArr12, iArr13, iArr14, iArr15, iArr16, iArr17};
        super.kindId = kindId;
        // Home x is shifted right by 20 pixels. The target starts equal to home, so a new monster
        // has no distance to cover.
        super.homeX = homeX + 20;
        super.targetX = super.homeX;
        super.homeY = homeY;
        super.targetY = super.homeY;
        // Read after the home and target fields are set.
        this.posX = FieldReaders.getL(this);
        this.posY = FieldReaders.getMOfY(this);
        super.ownerId = ownerId;
        super.itemId = itemId;
        super.kind = kind;
        // When the sprite sheet for this index is not loaded yet, the index is passed to
        // markStream with the error log.
        if (FieldReaders.getB3(FieldReaders.getA4Array()[FieldAccessors.getA6FromY(this)]) == null) {
            GameStateAccessors.markStream(GuardedAccess.errorLog(), FieldAccessors.getA6FromY(this));
        }
        super.state = 2;
        // frames ends as null, so update() fetches the real table through refreshFrameSet() once
        // the sheet exists.
        this.frames = null;
    }

    /**
     * Each of these static getters returns one field. When its global check (tick, volume, hash
     * guard, layer or hash) falls the other way, it returns null, 0 or (byte)0 instead.
     */
    private static int[] getOffsets(Monster2 monster2) {
        if (Dispatch.getTick() < 0) {
            return null;
        }
        return monster2.offsets;
    }

    private static int getFrameIndex(Monster2 monster2) {
        int m1 = AudioPlayer.getVolume();
        if (m1 < 0) {
            return 0;
        }
        return monster2.frameIndex;
    }

    private static int getTargetY(Monster2 monster2) {
        if (Accessors.hashGuard() > 0) {
            return 0;
        }
        return monster2.targetY3;
    }

    private static Unit2[] getPaths(Monster2 monster2) {
        if (Dispatch.getTick() <= 0) {
            return null;
        }
        return monster2.paths;
    }

    /**
     * cinitclone() decodes through this getter, so the static setup depends on the tick being
     * positive.
     */
    private static short[] getTable() {
        if (Dispatch.getTick() <= 0) {
            return null;
        }
        return table;
    }

    private static byte getDirection(Monster2 monster2) {
        if (GameHelper.getLayer() > 0) {
            return (byte) 0;
        }
        return monster2.direction4;
    }

    private static int getStartX(Monster2 monster2) {
        if (Dispatch.getTick() <= 0) {
            return 0;
        }
        return monster2.startX;
    }

    private static int[][] getFrames(Monster2 monster2) {
        if (StaticHelpers.computeHash() > 0) {
            return null;
        }
        return monster2.frames;
    }

    /**
     * Casts the argument to String, so any other type throws ClassCastException. Returns null when
     * the tick is not positive.
     */
    private static Image loadImage(Object obj) {
        if (Dispatch.getTick() <= 0) {
            return null;
        }
        return ImageLoader.loadImageSafe((String) obj);
    }

    @Override
    public final void refreshFrameSet() {
        // Builds a key from the formatted sheet index and casts the split result to int[][]. The
        // sheet must be non-null for the size reads, which update() checks before calling.
        this.frames = (int[][]) GameStateAccessors.splitString(Accessors.readSharedX(), FieldAccessors.toStringBuffer(new StringBuffer(GuardedAccess.formatNumber(FieldAccessors.getA6FromY(this)))));
        super.frameWidth = EventRouter.getCAa(FieldReaders.getB3(FieldReaders.getA4Array()[FieldAccessors.getA6FromY(this)]));
        super.frameHeight = GameStateAccessors.getAAd(FieldReaders.getB3(FieldReaders.getA4Array()[FieldAccessors.getA6FromY(this)]));
    }

    @Override
    public final void setTarget(Unit2 unit2) {
        super.target = unit2;
        super.velX = 0;
        super.velY = 0;
        super.state = 3;
        this.frameIndex = 0;
        int y2 = EventRouter.getY2(unit2);
        int targetY = Dispatch.getTargetY(unit2);
        if (GuardedAccess.getFactor(y2 - FieldReaders.getL(this)) >= StaticHelpers.getHalfWidth(this) << 1 || GuardedAccess.getFactor(targetY - FieldReaders.getMOfY(this)) >= GameStateAccessors.getYV2(this) << 1) {
            super.pathTimer = 1;
            return;
        }
        if (FieldReaders.getL(this) < y2) {
            super.targetX = y2 - StaticHelpers.getHalfWidth(this);
        } else {
            super.targetX = y2 + StaticHelpers.getHalfWidth(this);
        }
        super.pathTimer = 0;
    }

    @Override
    public final void setLeaderTarget(Actor2 sprite3) {
        super.target = null;
        super.velX = 0;
        super.velY = 0;
        super.state = 3;
        this.frameIndex = 0;
        int l = FieldReaders.getL(sprite3);
        int leaderY = FieldReaders.getMOfY(sprite3);
        if (GuardedAccess.getFactor(l - FieldReaders.getL(this)) >= StaticHelpers.getHalfWidth(this) << 1 || GuardedAccess.getFactor(leaderY - FieldReaders.getMOfY(this)) >= GameStateAccessors.getYV2(this) << 1) {
            super.pathTimer = 1;
            return;
        }
        if (FieldReaders.getL(this) < l) {
            super.targetX = l - StaticHelpers.getHalfWidth(this);
        } else {
            super.targetX = l + StaticHelpers.getHalfWidth(this);
        }
        super.pathTimer = 0;
    }

    @Override
    public final void draw(Graphics2 graphics2) {
        int i = 1;
        // Nothing at all is drawn until the sprite sheet for this index is loaded.
        if (FieldReaders.getB3(FieldReaders.getA4Array()[FieldAccessors.getA6FromY(this)]) != null) {
            boolean m = false;
            if (AudioPlayer.getVolume() > 0) {
                m = this.active7;
            }
            if (m) {
                byte tileSize = Dispatch.getTileSize();
                // The ground marker is skipped while EventRouter.getM() is between 114 and 120 or
                // equals 127 or 128.
                if (EventRouter.getM() < 114 || EventRouter.getM() > 120) {
                    if (!(EventRouter.getM() == 127 || EventRouter.getM() == 128)) {
                        // Probes half a tile right and left of startX, one pixel below the ground.
                        // The first probe that matches picks the rectangle. Positions snap down to
                        // the tile grid: tileSize 24 and startX 53 give (53/24)*24 = 48.
                        if (Accessors.checkBits(getStartX(this) + (tileSize / 2), getTargetY(this) + 1, 4)) {
                            GameStateAccessors.drawRectOn(graphics2, (getStartX(this) / tileSize) * tileSize, ((getTargetY(this) - 30) / tileSize) * tileSize, tileSize, 100);
                        } else if (FieldReaders.mix((getStartX(this) - (tileSize / 2)) / tileSize, (getTargetY(this) + 1) / tileSize) == 0) {
                            GameStateAccessors.drawRectOn(graphics2, (getStartX(this) / tileSize) * tileSize, ((getTargetY(this) - 30) / tileSize) * tileSize, 100, 100);
                        } else if (FieldReaders.mix((getStartX(this) + (tileSize / 2)) / tileSize, (getTargetY(this) + 1) / tileSize) == 0) {
                            GameStateAccessors.drawRectOn(graphics2, (getStartX(this) / tileSize) * tileSize, ((getTargetY(this) - 30) / tileSize) * tileSize, tileSize, 100);
                        } else if (Accessors.checkBits(getStartX(this) - (tileSize / 2), getTargetY(this) + 1, 8)) {
                            GameStateAccessors.drawRectOn(graphics2, (getStartX(this) / 24) * tileSize, ((getTargetY(this) - 30) / tileSize) * tileSize, tileSize, 100);
                        }
                    }
                }

                Image realImage = null;
                // The shared sprite is used only when guardCode() is negative; otherwise a null
                // image is passed.
                if (FieldReaders.guardCode() < 0) {
                    realImage = sprite;
                }

                if (GameHelper.getLayer() < 0) {
                    graphics2.drawImage(realImage, getStartX(this), getTargetY(this) - 5, 3);
                }
                GameStateAccessors.drawRectOn(graphics2, FieldAccessors.getZ4Value(), GameHelper.getScreenTop() - GameStateAccessors.getSG(), FieldReaders.getT2(), Dispatch.getScreenHeight() + (GameStateAccessors.getSG() << 1));
            }
            // Shifts drawing by getSG() for the sprite frame; the call after drawAt undoes it with
            // the negated value, so the two must stay paired.
            FieldReaders.applyRange(graphics2, 0, GameStateAccessors.getSG());
            SpriteSheet spriteData = FieldReaders.getB3(FieldReaders.getA4Array()[FieldAccessors.getA6FromY(this)]);

            int frame = 0;
            // Frame 0 is drawn unless the volume is non-negative.
            if (AudioPlayer.getVolume() >= 0) {
                frame = this.frameValue;
            }

            // The mode passed to drawAt is 1 by default and 0 when getN2 is 1.
            if (EventRouter.getN2(this) == 1) {
                i = 0;
            }
            FieldReaders.drawAt(spriteData, graphics2, frame, FieldReaders.getL(this), FieldReaders.getMOfY(this), i, 2);
            FieldReaders.applyRange(graphics2, 0, -GameStateAccessors.getSG());
            // health bar, up to 50 pixels long
            int barLength = (int) ((GuardedAccess.getSecondIndex(this) * 50L) / EventRouter.getK(this));
            // A bar that rounds down to zero length is not drawn.
            if (barLength != 0) {
                int barY = (FieldReaders.getMOfY(this) - GameStateAccessors.getYV2(this)) - 5;
                FieldAccessors.callA3OnBc(graphics2, 0);
                // The 54 by 8 back quad extends two pixels past each side of the fill, which
                // starts at x-25 and is 4 pixels tall.
                FieldReaders.drawQuad(graphics2, FieldReaders.getL(this) - 27, barY - 2, 54, 8);
                FieldAccessors.callA3OnBc(graphics2, 16711680);
                FieldReaders.drawQuad(graphics2, FieldReaders.getL(this) - 25, barY, barLength, 4);
            }
        }
    }

    @Override
    public final void setOverride(short s) {
        super.cloaked = true;
        super.placing = s;
    }

    @Override
    public final void advanceFrame(int[] iArr) {
        this.frameIndex = getFrameIndex(this) + 1;
        if (getFrameIndex(this) > iArr.length - 1) {
            this.frameIndex = 0;
        }
        this.frameValue = iArr[getFrameIndex(this)];
    }

    @Override
    public final void clearOverride() {
        super.cloaked = false;
    }

    @Override
    public final void update() {
        // Loads the frame table only after the sheet exists and only when the layer is negative.
        if (getFrames(this) == null && FieldReaders.getB3(FieldReaders.getA4Array()[FieldAccessors.getA6FromY(this)]) != null) {
            if (GameHelper.getLayer() < 0) {
                refreshFrameSet();
            }
        }
        // All per-state work needs frames, a positive magic gate and a non-zero ordinal.
        if (getFrames(this) != null && (GuardedAccess.getMagicGate() > 0 ? hasSprite() : false)) {
            this.startX = FieldReaders.getL(this);
            // When the current position does not carry bit 2, the code probes downward from here;
            // otherwise the ground is taken as the current y.
            if (!Accessors.checkBits(FieldReaders.getL(this), FieldReaders.getMOfY(this), 2)) {
                this.targetY3 = FieldReaders.getMOfY(this);
                // look for the ground below, one 24-pixel tile at a time
                int i = 0;
                // At most 30 steps, or 720 pixels. Without a hit, targetY3 ends 720 below the
                // start. Example hit at y 250: 250 % 24 = 10, so the value snaps to 240.
                while (i < 30) {
                    i++;
                    this.targetY3 = getTargetY(this) + 24;
                    if (Accessors.checkBits(getStartX(this), getTargetY(this), 2)) {
                        if (getTargetY(this) % 24 != 0) {
                            this.targetY3 = getTargetY(this) - (getTargetY(this) % 24);
                        }
                        break;
                    }
                }
            } else {
                this.targetY3 = FieldReaders.getMOfY(this);
            }

            // Ordinals 4 and 7, and any unlisted value, do nothing further.
            switch (GuardedAccess.getOrdinal(this)) {
                case 0:
                case 1:
                    // The death states clamp at the last frame of row 13 instead of wrapping, so
                    // the final pose holds.
                    this.frameIndex = getFrameIndex(this) + 1;
                    if (getFrameIndex(this) > getFrames(this)[13].length - 1) {
                        this.frameIndex = getFrames(this)[13].length - 1;
                    }
                    this.frameValue = getFrames(this)[13][getFrameIndex(this)];
                    if (FieldReaders.getL(this) == GameHelper.getTargetX(this) && FieldReaders.getMOfY(this) == FieldReaders.getZOfB(this)) {
                        return;
                    }
                    // Same quarter-step approach as setPath.
                    super.targetX = FieldReaders.getL(this) + ((GameHelper.getTargetX(this) - FieldReaders.getL(this)) / 4);
                    super.targetY = FieldReaders.getMOfY(this) + ((FieldReaders.getZOfB(this) - FieldReaders.getMOfY(this)) / 4);
                    return;
                case 2:
                    // State 2 loops row 0 through applyFrames and drifts a quarter step toward the
                    // target.
                    StaticHelpers.applyFrames(this, getFrames(this)[0]);
                    if (FieldReaders.getL(this) == GameHelper.getTargetX(this) && FieldReaders.getMOfY(this) == FieldReaders.getZOfB(this)) {
                        return;
                    }
                    super.targetX = FieldReaders.getL(this) + ((GameHelper.getTargetX(this) - FieldReaders.getL(this)) / 4);
                    super.targetY = FieldReaders.getMOfY(this) + ((FieldReaders.getZOfB(this) - FieldReaders.getMOfY(this)) / 4);
                    return;
                case 3:
                    // patrol() runs only when computeHash() is not positive.
                    if (StaticHelpers.computeHash() <= 0) {
                        patrol();
                    }
                    return;
                case 5:
                    // Leaving waitTimer at 0 before think() means a walk never starts with a
                    // pending wait.
                    super.waitTimer = 0;
                    if (EventRouter.getHashValue() <= 0) {
                        think();
                        return;
                    }
                    return;
                case 6:
                    super.waitTimer = 0;
                    // Falls by the step size each tick. Example: step 3, y 100, getYt 102 gives
                    // targetY 103. Once y is at or past 102, it snaps to 102, stops and enters
                    // state 5.
                    super.velX = GameHelper.getStepSize(this) + 1;
                    super.targetY = FieldReaders.getMOfY(this) + GameHelper.getStepSize(this);
                    if (FieldReaders.getMOfY(this) >= GameStateAccessors.getYt(this)) {
                        super.targetY = GameStateAccessors.getYt(this);
                        super.velX = 0;
                        super.state = 5;
                        return;
                    }
                    return;
                case 7:
                    break;
                default:
                    return;
            }
        }
    }

    @Override
    public final void patrol() {
        // Checked before applyFrames advances the index, so state 2 starts one update after the
        // last frame of row direction4+1 is reached.
        if (getFrameIndex(this) == getFrames(this)[getDirection(this) + 1].length - 1) {
            super.state = 2;
        }
        StaticHelpers.applyFrames(this, getFrames(this)[getDirection(this) + 1]);
        // When the trigger frame for this direction comes up, each path unit is configured with
        // its offset and given a placeTarget call at its position, using the row 16 value.
        if (getFrameIndex(this) == getFrames(this)[15][getDirection(this) - 1]) {
            for (int i = 0; i < getPaths(this).length; i++) {
                GuardedAccess.configureView(getPaths(this)[i], getOffsets(this)[i], 0, false, false);
                GuardedAccess.placeTarget(getFrames(this)[16][getDirection(this) - 1], EventRouter.getY2(getPaths(this)[i]), Dispatch.getTargetY(getPaths(this)[i]), 1);
            }
        }
    }

    @Override
    public final void think() {
        StaticHelpers.applyFrames(this, getFrames(this)[1]);
        int step = GameStateAccessors.invokeAFb3(FieldReaders.getA4Array()[FieldAccessors.getA6FromY(this)]);
        if (GuardedAccess.getFactor(FieldReaders.getL(this) - GameHelper.getTargetX(this)) < step) {
            step = GuardedAccess.getFactor(FieldReaders.getL(this) - GameHelper.getTargetX(this));
        }
        int currentX = FieldReaders.getL(this);
        if (FieldReaders.getL(this) >= GameHelper.getTargetX(this)) {
            step = -step;
        }
        super.targetX = step + currentX;
        super.targetY = FieldReaders.getZOfB(this);
        if (FieldReaders.getL(this) < GameHelper.getTargetX(this)) {
            this.direction = 1;
        } else if (FieldReaders.getL(this) > GameHelper.getTargetX(this)) {
            this.direction = -1;
        }
        if (GuardedAccess.getFactor(FieldReaders.getL(this) - GameHelper.getTargetX(this)) <= 1) {
            super.targetX = GameHelper.getTargetX(this);
            super.state = 2;
        }
    }

    @Override
    public final boolean isOnScreen() {
        boolean z = false;
        if (FieldReaders.getL(this) >= FieldAccessors.getZ4Value() && FieldReaders.getL(this) <= FieldAccessors.getZ4Value() + FieldReaders.getT2() && FieldReaders.getMOfY(this) >= GameHelper.getScreenTop() && FieldReaders.getMOfY(this) <= (GameHelper.getScreenTop() + Dispatch.getScreenHeight()) + 30 && GuardedAccess.getOrdinal(this) != 0) {
            z = true;
        }
        return z;
    }

    @Override
    public final boolean hasSprite() {
        // update() uses this as its gate: any ordinal except 0 counts.
        return GuardedAccess.getOrdinal(this) == 0 ? false : true;
    }

    @Override
    public final void playAmbient() {
    }

    @Override
    public final boolean isAlive() {
        // Returns false only when isA9 is false and health is 0 or less.
        return !EventRouter.isA9(this) && StaticHelpers.getHealthValue(this) <= 0 ? false : true;
    }

    @Override
    public final void knockBack() {
        super.itemId = 0;
        super.itemId = 0;
        super.state = 1;
        super.velX = -3;
        super.velY = -EventRouter.getN2(this);
        super.pathTimer = 0;
    }

    @Override
    public final int getX() {
        return FieldReaders.getL(this);
    }

    @Override
    public final int getY() {
        return FieldReaders.getMOfY(this);
    }

    @Override
    public final int getWidth() {
        // Same value that setTarget doubles for its vertical range check.
        return GameStateAccessors.getYV2(this);
    }

    @Override
    public final int getHeight() {
        // Same value that setTarget doubles for its horizontal range check.
        return StaticHelpers.getHalfWidth(this);
    }

    @Override
    public final void reset() {
        if (GuardedAccess.getOrdinal(this) == 5) {
            super.state = 2;
            super.pathTimer = 0;
            super.velY = 0;
            super.velX = 0;
        }
    }

    @Override
    public final void clearPending() {
    }

    @Override
    public final boolean isDead() {
        return (GuardedAccess.getOrdinal(this) == 0 || GuardedAccess.getOrdinal(this) == 1) ? true : false;
    }

    @Override
    public final void resetIdle() {
        if (Accessors.readIntI3(this) != 0) {
            super.idleTime = 0;
        }
    }

    @Override
    public final void clearPaused() {
    }

    /**
     * After this, draw() passes a null sprite and getTable() returns null until cinitclone() runs
     * again.
     */
    public static void clears() {
        sprite = null;
        table = null;
    }
}
