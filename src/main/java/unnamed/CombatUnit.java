/*
 * Draws a unit's sprite, a target marker, a label, a row of badge images at per-index offsets and
 * a cycling effect icon. Each AI update also runs a once-a-second countdown, fills a message
 * bubble with progress and time lines, and sends a packet after a delayed pending turn. render2
 * and updateAi share instance state: lastTickTime and secondsLeft drive the countdown, pendingTurn
 * and stepCounter delay the packet, and animFrame steps the effect icon. Static state (valueTable,
 * badgeImage, imagesLoaded) is set by cinitclone from the static initializer and reset by clears.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

/**
 * Unit that tracks a countdown and draws its progress markers
 * and message bubble.
 */
public final class CombatUnit extends Unit2 implements ValueListener {

    /**
     * One-shot flag: set when progress reaches targetIndex2, then consumed by the next updateAi to
     * rebuild the bubble text.
     */
    public boolean actionReady;

    /**
     * Set to one less than Accessors.decodeText(this) at most once per 1000 ms, and clamped to 0
     * when that value is negative.
     */
    public int secondsLeft;

    public long lastFrameTime;
    public long lastTickTime;
    private MessageBubble panel;

    /**
     * Per-index badge offsets; render2 reads indexes below the progress count and updateAi reads
     * index progress-1, so the array must be at least that long.
     */
    public int[] spacingX;

    public int[] spacingY;

    public boolean awaitingInput;

    public int moveSpeed3;

    public int targetIndex2;

    public int spawnDelay;

    public int currentIndex;

    public boolean canMove2;

    public String name2;

    /**
     * Raised when the countdown hits zero; while set, stepCounter counts updates until the packet
     * is sent.
     */
    private boolean pendingTurn;
    private int stepCounter = 0;
    /**
     * Yields the real counter only when Platform.check() is positive, otherwise 0, so the
     * 20-update count can only advance in that case.
     */
    private static int getStepCounter(CombatUnit u) {
        return Platform.check() > 0 ? u.stepCounter : 0;
    }
    private static MessageBubble getPanel(CombatUnit u) {
        return Platform.check() > 0 ? u.panel : null;
    }
    @Override
    public final void onValue(int tag, Object value) {
        // Only tag 1 acts, setting the current session's level byte to 1; other tags are ignored.
        if (tag == 1) {
            GameAccessors.setLevelByte(GuardedAccess.currentSession(), ((byte) 1));
        }
    }

    /**
     * Resets static image state and the text table; cinitclone must run again before badges or
     * decoded text are available.
     */
    public static void clears() {
        imagesLoaded = false;
        badgeImage = null;
        valueTable = null;
    }

    private static Image badgeImage;

    public static boolean imagesLoaded;

    public CombatUnit(int p0, int p1, int p2, int p3, int p4, int p5) {
        super(p0, p1, p2, p3, p4, p5);
        this.panel = new MessageBubble(Accessors.emptyString(),
                0, 0);
        // The button gets this unit and the number 1, the same tag onValue tests for.
        this.getPanel(this).owner = new MenuButton(null, this,
                1, null);
        Accessors2.register(this.getPanel(this));
    }

    @Override
    public final void render2(Graphics2 main) {
        // Sprite id 0 means nothing is drawn at all, not even markers or badges.
        if (Renderer.spriteId(this) == 0) {
            return;
        }
        Helpers.drawSprite(main, Renderer.spriteId(this), Helpers.getX(this),
                GameAccessors.getY(this),
                0, GuardedAccess.drawAnchor());
        if (SafeAccess.targetOf(Accessors2.currentTarget()) != null
                && Accessors.equalsValue(SafeAccess.targetOf(Accessors2.currentTarget()), this)) {
            Image targetImg = Accessors2.markerImage();
            int xPos = Helpers.getX(this);
            // The marker sits one pixel above the sprite top, using column 4 of frameSizes: y 100
            // with a value of 30 gives yPos 69.
            int yPos = GameAccessors.getY(this) - GuardedAccessor.frameSizes()[Renderer.spriteId(this)][4] - 1;
            if (Accessors2.check() < 0) {
                // Draws a 9x6 region with anchor 33 (BOTTOM|HCENTER in MIDP Graphics), so it is
                // centred over the unit.
                main.drawRegion(targetImg, 0, 0, 9, 6, 0, xPos, yPos, 33);
            }
            if (SafeAccess.labelOf(this) != null) {
                // When the marker is shown, the label is lifted 20 pixels above the sprite top, 3
                // more than the 17 used without it.
                Helpers.drawLabel(Accessors
                        .getAttempts(), main, SafeAccess.labelOf(this),
                        Helpers.getX(this), GameAccessors.getY(this) - GuardedAccessor.frameSizes()[Renderer.spriteId(this)][4] - 20,
                        2, Helpers.labelColor());
            }
        } else {
            if (SafeAccess.labelOf(this) != null) {
                Helpers.drawLabel(Accessors
                                .getAttempts(), main, SafeAccess.labelOf(this),
                        Helpers.getX(this), GameAccessors.getY(this) - GuardedAccessor.frameSizes()[Renderer.spriteId(this)][4] - 17,
                        2, Helpers.labelColor());
            }
        }
        // Any exception here, such as an index past the spacing arrays, silently stops the
        // remaining badges.
        try {
            for (int i = 0; i < Accessors2.progressOf(this); i++) {
                Image badge = Accessors2.check() <= 0 ? badgeImage : null;
                // Centres the badge row on the sprite: x 50, spacing 4 and width 20 (column 3)
                // give badgeX 44.
                int badgeX = Helpers.getX(this) + GameAccessors.getSpacingX(this)[i]
                        - GuardedAccessor.frameSizes()[Renderer.spriteId(this)][3] / 2;
                int badgeY = GameAccessors.getY(this) + FieldAccessors.getSpacingY(this)[i]
                        - GuardedAccessor.frameSizes()[Renderer.spriteId(this)][4];
                if (Accessors2.check() <= 0) {
                    main.drawImage(badge, badgeX, badgeY, 0);
                }
            }
        } catch (Exception ignored) {
        }
        // The effect icon needs a nonnegative animFrame, an effect and a status of 0.
        if ((GuardedAccessor.getAnimFrame(this) >= 0) && (Accessors2.effectOf(this) != null) && (GuardedAccess.statusOf(this) == 0)) {
            Helpers.drawSprite(main, SafeAccess.spriteFor(Accessors
                    .iconsOf(Accessors2.effectOf(this))[GuardedAccessor.getAnimFrame(this)]),
                    Helpers.getX(this) + Accessors2.iconOffsetX(Accessors
                            .iconsOf(Accessors2.effectOf(this))[GuardedAccessor.getAnimFrame(this)]) + GuardedAccessor.frameSizes()[Renderer.spriteId(this)][3] / 2 + 5,
                    GameAccessors.getY(this) + SafeAccess.iconOffsetY(Accessors.iconsOf(Accessors2.effectOf(this))[GuardedAccessor.getAnimFrame(this)]) - 15,
                    0, 3);
            // The frame advances every second frame and wraps at the icon count: with 4 icons the
            // frames run 0, 1, 2, 3, 0.
            if (Helpers.frameCount() % 2 == 0) {
                this.animFrame = (GuardedAccessor.getAnimFrame(this) + 1);
                if (GuardedAccessor.getAnimFrame(this) >= Accessors
                        .iconsOf(Accessors2.effectOf(this)).length) {
                    this.animFrame = 0;
                }
            }
        }
    }
    // encoded text table
    private static short[] valueTable;
    /**
     * Returns the table only when checkState is nonnegative, otherwise null.
     */
    private static short[] getEncodedText() {
        return GuardedAccess.checkState() >= 0 ? valueTable : null;
    }

    @Override
    public final void updateAi() {
        // The bubble can be active only when Accessors2.check() is negative, and then follows
        // imagesLoaded.
        this.getPanel(this).active = Accessors2.check() >= 0 ? false
                : this.imagesLoaded;
        this.lastFrameTime = GameAccessors.currentTimeMillis();

        // lastTickTime is subtracted only when Renderer.check() is negative; otherwise the full
        // clock value is compared against 1000.
        if (SafeAccess.clockOf(this)
                - (Renderer.check() < 0 ? this.lastTickTime : 0L) >= 1000L) {
            // Example: a value of 5 sets secondsLeft to 4, and lastTickTime is updated so the next
            // step comes at least 1000 ms later.
            this.secondsLeft = (Accessors.decodeText(this) - 1);
            this.lastTickTime = SafeAccess.clockOf(this);
            if (Accessors.decodeText(this) < 0) {
                this.secondsLeft = 0;
            }
        }

        // A turn becomes pending at a zero count either while progress is below the limit (not
        // complete) or once complete, which also stops movement.
        if (!SafeAccess.isComplete(this)) {
            if ((Accessors2.progressOf(this) < Accessors
                    .encodeText(this)) &&
                    (Accessors.decodeText(this) == 0)) {
                this.pendingTurn = true;
            }
        } else if (Accessors.decodeText(this) == 0) {
            this.canMove2 = false;
            this.pendingTurn = true;
        }
        // stepCounter is reset at 20 so a later pending turn waits the full 20 updates again.
        if (FieldAccessors.check() < 0 && this.pendingTurn) {
            this.stepCounter = (getStepCounter(this) + 1);
            if (getStepCounter(this) == 20) {
                this.stepCounter = 0;
                this.pendingTurn = false;
                // after 20 updates, build packet -34 and hand it to the session's connection
                GameSession session = GuardedAccess.currentSession();
                Packet packet = null;
                try {
                    // The finally block releases the packet even when construction fails and it is
                    // still null.
                    packet = new Packet((byte) -34);
                    Renderer.writeValue(Helpers.streamOf(packet), 2);
                    GuardedAccessor.dispatch(Accessors2.check() < 0 ? session.connection : null, packet);
                } catch (Exception e) {
                    Accessors.logError(e);
                } finally {
                    Helpers.release(packet);
                }
            }
        }
        if (Helpers.check() < 0 && this.actionReady) {
            this.actionReady = false;
            // The bubble is rebuilt either while counting with room left, or when complete, or
            // while filling.
            if (((Accessors.decodeText(this) >= 0) &&
                    (Accessors2.progressOf(this) < Accessors
                            .encodeText(this)))
                    || ((Accessors.decodeText(this) >= 0) &&
                    (SafeAccess.isComplete(this)))
                    || (Accessors2.isFilling(this))) {
                // The first line is progress, decoded text and the limit, or the completion text
                // once complete; the second line is the remaining time.
                Accessors2.showLines(this.getPanel(this),
                        new String[] {
                                !SafeAccess.isComplete(this)
                                        ? SafeAccess.asString(FieldAccessors.appendInt(
                                        GuardedAccessor.append(new StringBuffer(GuardedAccess.numberText(Accessors2.progressOf(this))),
                                                Renderer.decodeString(getEncodedText(), 32, 1, 1961)),
                                        Accessors.encodeText(this)))
                                        : GameAccessors.check() > 0 ? R.completeText
                                        : null,
                                Helpers.timeText(Accessors.decodeText(this)) }, Helpers.getX(this),
                        GameAccessors.getY(this) - 20 - GuardedAccessor.frameSizes()[Renderer.spriteId(this)][4]);
            } else if ((Accessors2.progressOf(this) == Accessors.encodeText(this)) && (!SafeAccess.isComplete(this))) {
                // Reached when progress equals the limit without completion: a limit message, then
                // progress and limit text.
                Accessors2.showLines(this.getPanel(this),
                        new String[] { Platform.check() >= 0 ? R.limitReachedText : null,
                                SafeAccess.asString(FieldAccessors.appendInt(
                                        GuardedAccessor.append(new StringBuffer(GuardedAccess.numberText(Accessors2.progressOf(this))),
                                                GuardedAccessor.decodeString(getEncodedText(), 33, 1, 2191)),
                                        Accessors.encodeText(this))) },
                        Helpers.getX(this),
                        GameAccessors.getY(this) - 20 - GuardedAccessor.frameSizes()[Renderer.spriteId(this)][4]);
            }
        }
        if (((Accessors.decodeText(this) >= 0) &&
                (Accessors2.progressOf(this) < Accessors
                        .encodeText(this)))
                || ((Accessors.decodeText(this) >= 0) &&
                (SafeAccess.isComplete(this)))) {
            // Refreshes only the last bubble line with the time each update, so the bubble must
            // already hold lines.
            GuardedAccess.linesOf(getPanel(this))[GuardedAccess.linesOf(getPanel(this))
                    .length - 1] = Helpers.timeText(Accessors.decodeText(this));
        }
        // While filling, the bubble is hidden and effect 98 is spawned at the newest badge's
        // position (index progress-1), so progress must be at least 1.
        if (Accessors2.isFilling(this)) {
            this.getPanel(this).active = false;
            GuardedAccess.spawnEffect(98, Helpers.getX(this)
                    + GameAccessors.getSpacingX(this)[Accessors2.progressOf(this) - 1] - GuardedAccessor.frameSizes()[Renderer.spriteId(this)][3]
                    / 2, GameAccessors.getY(this)
                    + FieldAccessors.getSpacingY(this)[Accessors2.progressOf(this) - 1] - GuardedAccessor.frameSizes()[Renderer.spriteId(this)][4],
                    1);
            currentIndex = (Accessors2.progressOf(this) - 1);
            if (Helpers.frameCount() % 2 == 0) {
                GuardedAccess.playTick();
            }
            // Reaching the target count re-shows the bubble and sets actionReady, so the next
            // update rebuilds its text.
            if (Accessors2.progressOf(this) == (Helpers.check() > 0 ? 0 : this.targetIndex2)) {
                this.getPanel(this).active = true;
                this.actionReady = true;
                this.awaitingInput = false;
            }
        }
        // The superclass update runs last, after this unit's state changes.
        super.updateAi();
    }

    public static void cinitclone() {
        valueTable = new short[] {1460, 1526, 1530, 1522, 1525, 1490, 1526, 1530, 1532, 1534, 1460, 1526, 1506, 1487, 1534, 1507, 1519, 1518, 1513, 1534, 1449, 1535, 1523, 1530, 1519, 1535, 1530, 1518, 1461, 1515, 1525, 1532, 1926, 2208};
        SafeAccess.spriteFor(93);
        if (GuardedAccess.checkState() >= 0) {
            // The first 32 table entries give the badge image path.
            String imagePath = Helpers.decodeString(getEncodedText(), 0, 32, 1435);

            badgeImage = FieldAccessors.check() < 0 ? AssetManager
                    .tryLoadImage(imagePath) : null;
            // imagesLoaded is set whenever checkState is nonnegative, even if no image was loaded.
            imagesLoaded = true;
        }
    }

    static {
        // Registers id 96 and then fills static state, so the table and badge exist as soon as the
        // class is loaded.
        Static.regClass(96);
        cinitclone();
    }
}
