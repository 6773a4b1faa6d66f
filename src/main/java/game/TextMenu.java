/*
 * A map unit that draws a frame box with a label, icons up to its count and an optional animated
 * effect. It also runs a countdown timer with a tooltip. Each update lowers the timer by one
 * whenever getLastTick has moved at least 1000 past lastTick2. When the timer reaches zero and the
 * unit is enabled or below capacity, ready is set, and 20 updates later a packet of type -34 is
 * sent. The tooltip shows count against capacity and the remaining time. cinitclone loads the
 * shared icon and text table, and clears releases them.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import game.main.Guards;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

public final class TextMenu extends Unit implements Callback {
    /** Count the cycle may reach, read through Accessors.getCapacity (B TouchState reads it as
     * getPosition, one of its count/index fields; which one is not known). */
    public int capacity;

    /**
     * The tooltip's target Button carries event id 1, so activating it reaches onEvent, which
     * sends command 1 to the game state.
     */
    public TextMenu(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        super(n, n2, n3, n4, n5, n6);
        this.frameCounter = 0;
        this.textBox = new Tooltip(Accessors.getTooltipFont(), 0, 0);
        this.getTextBox(this).target = new Button(null, this, 1, null);
        StaticHelpers.attachTooltip(this.getTextBox(this));
    }

    /**
     * Returns the field only while Guards.level() is positive, else 0; getTextBox below follows
     * the same test and returns null otherwise.
     */
    private static int getFrameCounter(final TextMenu menu) {
        int frameCounter;
        if (Guards.level() > 0) {
            frameCounter = menu.frameCounter;
        } else {
            frameCounter = 0;
        }
        return frameCounter;
    }

    private static Tooltip getTextBox(final TextMenu menu) {
        Tooltip textBox;
        if (Guards.level() > 0) {
            textBox = menu.textBox;
        } else {
            textBox = null;
        }
        return textBox;
    }

    static {
        Static.regClass(96);
        cinitclone();
    }

    /**
     * Returns textCodes only while GuardedAccess.stateFlag() is non-negative. cinitclone and
     * update decode text from it with different arguments.
     */
    private static short[] getPaused() {
        short[] d1;
        if (GuardedAccess.stateFlag() >= 0) {
            d1 = textCodes;
        } else {
            d1 = null;
        }
        return d1;
    }

    @Override
    public final void onEvent(final int n, final Object o) {
        if (n == 1) {
            Dispatch.sendCommand(GuardedAccess.getGameState(), (byte) 1);
        }
    }

    /**
     * Draws nothing while the frame index is 0. Otherwise it draws the frame box, then the label
     * (with a marker if this unit is the current screen's selection), then the icons, then one
     * frame of the effect.
     */
    @Override
    public final void draw(final Graphics2 graphics2) {
        if (GameHelper.getFrameIndex(this) != 0) {
            EventRouter.drawBox(graphics2, GameHelper.getFrameIndex(this), EventRouter.getScreenX(this), Dispatch.getCenterY(this), 0, GuardedAccess.getAnchor());
            if (FieldAccessors.getSelection(StaticHelpers.getCurrentScreen()) != null && Accessors.isSelected(FieldAccessors.getSelection(StaticHelpers.getCurrentScreen()), this)) {
                final Image selectedImage = StaticHelpers.getSelectionImage();
                final int x = EventRouter.getScreenX(this);
                // Entry 4 of a frame-size row is used as the frame height and entry 3 as its
                // width. The marker sits one pixel above the frame top.
                final int y = Dispatch.getCenterY(this) - GameStateAccessors.getFrameSizes()[GameHelper.getFrameIndex(this)][4] - 1;
                if (StaticHelpers.computeHash() < 0) {
                    graphics2.drawRegion(selectedImage, 0, 0, 9, 6, 0, x, y, 33);
                }
                // A selected unit's label goes 20 pixels above the frame top, otherwise 17,
                // leaving room for the marker.
                if (FieldAccessors.getLabel(this) != null) {
                    EventRouter.drawText(Accessors.getLabelFont(), graphics2, FieldAccessors.getLabel(this), EventRouter.getScreenX(this), Dispatch.getCenterY(this) - GameStateAccessors.getFrameSizes()[GameHelper.getFrameIndex(this)][4] - 20, 2, EventRouter.getTextColor());
                }
            } else if (FieldAccessors.getLabel(this) != null) {
                EventRouter.drawText(Accessors.getLabelFont(), graphics2, FieldAccessors.getLabel(this), EventRouter.getScreenX(this), Dispatch.getCenterY(this) - GameStateAccessors.getFrameSizes()[GameHelper.getFrameIndex(this)][4] - 17, 2, EventRouter.getTextColor());
            }
            try {
                for (int i = 0; i < StaticHelpers.getCount(this); ++i) {
                    Image menuIcon2;
                    if (StaticHelpers.computeHash() <= 0) {
                        menuIcon2 = TextMenu.menuIcon;
                    } else {
                        menuIcon2 = null;
                    }
                    // Each icon is offset from the frame's left edge and top. With screenX 100, x
                    // offset 6 and width 40: 100 + 6 - 20 = 86.
                    final int n6 = EventRouter.getScreenX(this) + Dispatch.getIconOffsetsX(this)[i] - GameStateAccessors.getFrameSizes()[GameHelper.getFrameIndex(this)][3] / 2;
                    final int n7 = Dispatch.getCenterY(this) + FieldReaders.getIconOffsetsY(this)[i] - GameStateAccessors.getFrameSizes()[GameHelper.getFrameIndex(this)][4];
                    if (StaticHelpers.computeHash() <= 0) {
                        graphics2.drawImage(menuIcon2, n6, n7, 0);
                    }
                }
            }
            catch (Exception ex) {
                // any failure stops drawing the remaining icons
            }
            // The effect is drawn only when the menu index is non-negative, an effect exists and
            // the state is 0.
            if (GameStateAccessors.getMenuIndex(this) >= 0 && StaticHelpers.getEffect(this) != null && GuardedAccess.getState(this) == 0) {
                final int first = FieldAccessors.getFrameImage(Accessors.getFrames(StaticHelpers.getEffect(this))[GameStateAccessors.getMenuIndex(this)]);
                final int second = EventRouter.getScreenX(this) + StaticHelpers.getOffsetX(Accessors.getFrames(StaticHelpers.getEffect(this))[GameStateAccessors.getMenuIndex(this)]) + GameStateAccessors.getFrameSizes()[GameHelper.getFrameIndex(this)][3] / 2 + 5;
                final int centerY = Dispatch.getCenterY(this);
                final int n8 = FieldAccessors.getFrameY(Accessors.getFrames(StaticHelpers.getEffect(this))[GameStateAccessors.getMenuIndex(this)]) + (centerY - 15);
                EventRouter.drawBox(graphics2, first, second, n8, 0, 3);
                // On even ticks the next frame index goes into frameIndex2, or 0 when getMenuIndex
                // is at or past the frame count.
                if (EventRouter.getTick() % 2 == 0) {
                    this.frameIndex2 = GameStateAccessors.getMenuIndex(this) + 1;
                    if (GameStateAccessors.getMenuIndex(this) >= Accessors.getFrames(StaticHelpers.getEffect(this)).length) {
                        this.frameIndex2 = 0;
                    }
                }
            }
        }
    }

    @Override
    public final void update() {
        // The tooltip can only be visible while the class data is loaded; clears hides it.
        this.getTextBox(this).visible = (StaticHelpers.computeHash() < 0 && TextMenu.loaded);
        this.lastFrameTime = Dispatch.currentTime();
        final long lastTick = FieldAccessors.getLastTick(this);
        final long previousTick = (GameHelper.stateFlag() < 0) ? this.lastTick2 : 0L;
        // previousTick is lastTick2 only while GameHelper.stateFlag() is negative, else 0. With
        // lastTick2 5000 and tick 6200, the timer drops once and lastTick2 becomes 6200, so the
        // next step counts from 6200, not 6000.
        if (lastTick - previousTick >= 1000L) {
            this.timer = Accessors.getTimer(this) - 1;
            this.lastTick2 = FieldAccessors.getLastTick(this);
            if (Accessors.getTimer(this) < 0) {
                this.timer = 0;
            }
        }
        // A disabled unit also needs free capacity (count below capacity) before it is ready. An
        // enabled unit needs only a zero timer, which also stops animating.
        if (!FieldAccessors.isEnabled(this)) {
            if (StaticHelpers.getCount(this) < Accessors.getCapacity(this) && Accessors.getTimer(this) == 0) {
                this.ready = true;
            }
        } else if (Accessors.getTimer(this) == 0) {
            this.animating = false;
            this.ready = true;
        }
        // frameCounter counts update calls while ready. On the 20th both are reset and a type -34
        // packet is streamed and forwarded on the game state's channel. Any exception is printed,
        // and the buffer is closed in finally either way.
        if (FieldReaders.guardCode() < 0 && this.ready) {
            this.frameCounter = this.getFrameCounter(this) + 1;
            if (this.getFrameCounter(this) == 20) {
                this.frameCounter = 0;
                this.ready = false;
                final GameState t = GuardedAccess.getGameState();
                PacketBuffer cb = null;
                try {
                    cb = new PacketBuffer((byte) -34);
                    GameHelper.sendStream(EventRouter.getStream(cb), 2);
                    GameStateAccessors.forwardPacket(StaticHelpers.computeHash() < 0 ? t.channel : null, cb);
                }
                catch (Exception ex) {
                    Accessors.printTrace(ex);
                }
                finally {
                    EventRouter.closeBuffer(cb);
                }
            }
        }
        // A highlight is used once, 20 pixels above the frame top. With time left and either space
        // or enabled, or while active, it shows count/capacity (or the ready text when enabled)
        // plus the time. A full, disabled unit shows the full text plus count/capacity.
        if (EventRouter.stateFlag() < 0 && this.highlighted) {
            this.highlighted = false;
            if ((Accessors.getTimer(this) >= 0 && StaticHelpers.getCount(this) < Accessors.getCapacity(this)) || (Accessors.getTimer(this) >= 0 && FieldAccessors.isEnabled(this)) || StaticHelpers.isActive(this)) {
                final Tooltip textBox = this.getTextBox(this);
                String line;
                if (!FieldAccessors.isEnabled(this)) {
                    line = FieldAccessors.toText(FieldReaders.appendInt(GameStateAccessors.appendText(new StringBuffer(GuardedAccess.numberText(StaticHelpers.getCount(this))), GameHelper.decodeText(getPaused(), 32, 1, 1961)), Accessors.getCapacity(this)));
                }
                else {
                    line = (Dispatch.stateFlag() > 0) ? R.readyText : null;
                }
                final String timeText = EventRouter.formatTime(Accessors.getTimer(this));
                StaticHelpers.showTooltip(textBox, new String[] { line, timeText }, EventRouter.getScreenX(this), Dispatch.getCenterY(this) - 20 - GameStateAccessors.getFrameSizes()[GameHelper.getFrameIndex(this)][4]);
            }
            else if (StaticHelpers.getCount(this) == Accessors.getCapacity(this) && !FieldAccessors.isEnabled(this)) {
                final Tooltip textBox2 = this.getTextBox(this);
                final String s = (Guards.level() >= 0) ? R.fullText : null;
                final String countText = FieldAccessors.toText(FieldReaders.appendInt(GameStateAccessors.appendText(new StringBuffer(GuardedAccess.numberText(StaticHelpers.getCount(this))), GameStateAccessors.decodeLabel(getPaused(), 33, 1, 2191)), Accessors.getCapacity(this)));
                StaticHelpers.showTooltip(textBox2, new String[] { s, countText }, EventRouter.getScreenX(this), Dispatch.getCenterY(this) - 20 - GameStateAccessors.getFrameSizes()[GameHelper.getFrameIndex(this)][4]);
            }
        }
        // Refreshes the tooltip's last line with the current time on each update, under the same
        // test as the timed tooltip above.
        if ((Accessors.getTimer(this) >= 0 && StaticHelpers.getCount(this) < Accessors.getCapacity(this)) || (Accessors.getTimer(this) >= 0 && FieldAccessors.isEnabled(this))) {
            GuardedAccess.getLines(this.getTextBox(this))[GuardedAccess.getLines(this.getTextBox(this)).length - 1] = EventRouter.formatTime(Accessors.getTimer(this));
        }
        // While active, the tooltip is hidden and effect 98 spawns at the last icon (index count -
        // 1, so count must be at least 1). When count equals lastIndex the tooltip is shown again,
        // highlighted is set and dirty is cleared.
        if (StaticHelpers.isActive(this)) {
            this.getTextBox(this).visible = false;
            GuardedAccess.spawnEffect(98, EventRouter.getScreenX(this) + Dispatch.getIconOffsetsX(this)[StaticHelpers.getCount(this) - 1] - GameStateAccessors.getFrameSizes()[GameHelper.getFrameIndex(this)][3] / 2, Dispatch.getCenterY(this) + FieldReaders.getIconOffsetsY(this)[StaticHelpers.getCount(this) - 1] - GameStateAccessors.getFrameSizes()[GameHelper.getFrameIndex(this)][4], 1);
            this.selectedIndex = StaticHelpers.getCount(this) - 1;
            if (EventRouter.getTick() % 2 == 0) {
                GuardedAccess.getSharedInstance();
            }
            final int count = StaticHelpers.getCount(this);
            final int lastIndex = (EventRouter.stateFlag() <= 0) ? this.lastIndex : 0;
            if (count == lastIndex) {
                this.getTextBox(this).visible = true;
                this.highlighted = true;
                this.dirty = false;
            }
        }
        // Runs after this unit's timer, readiness and tooltip state are settled.
        super.update();
    }

    /**
     * Fills textCodes, then decodes a path from it with the arguments 0, 32 and 1435 and loads
     * menuIcon. loaded is set even when menuIcon ends up null.
     */
    public static void cinitclone() {
        textCodes = new short[] { 1460, 1526, 1530, 1522, 1525, 1490, 1526, 1530, 1532, 1534, 1460, 1526, 1506, 1487, 1534, 1507, 1519, 1518, 1513, 1534, 1449, 1535, 1523, 1530, 1519, 1535, 1530, 1518, 1461, 1515, 1525, 1532, 1926, 2208 };
        FieldAccessors.getFrameId(93);
        if (GuardedAccess.stateFlag() >= 0) {
            final String path = EventRouter.decodeString(getPaused(), 0, 32, 1435);
            Image menuIcon2;
            if (FieldReaders.guardCode() < 0) {
                menuIcon2 = ImageLoader.loadImageSafe(path);
            } else {
                menuIcon2 = null;
            }
            menuIcon = menuIcon2;
            TextMenu.loaded = true;
        }
    }

    /**
     * Resets the shared icon, table and flag. update keeps the tooltip hidden until cinitclone
     * runs again.
     */
    public static void clears() {
        TextMenu.loaded = false;
        TextMenu.menuIcon = null;
        TextMenu.textCodes = null;
    }

    private Tooltip textBox;
    public int selectedIndex;
    public int lastIndex;
    /**
     * Countdown lowered by update and never left below 0.
     */
    public int timer;
    public int padding;
    /**
     * Set when an active unit's count reaches lastIndex; cleared by update after it shows the
     * tooltip once.
     */
    public boolean highlighted;
    private boolean ready;
    public boolean animating;
    public boolean dirty;
    /**
     * getLastTick value at the last timer decrement.
     */
    public long lastTick2;
    public long lastFrameTime;
    public int[] xOffsets;
    public int[] yOffsets;
    public String label;
    public int marginX;
    public static boolean loaded;
    /**
     * Counts update calls while ready, from 0 up to 20.
     */
    int frameCounter;
    private static Image menuIcon;
    private static short[] textCodes;
}
