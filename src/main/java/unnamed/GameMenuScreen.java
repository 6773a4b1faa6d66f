/*
 * Runs a pick-and-drop round over the game screen. Items first circle a center point, then the
 * player taps them or presses keys 1 to 7 to drop them onto the ground near the player. Two
 * buttons then finish the round or leave it. startRound sets up all per-round state and activates
 * the screen. update then drives a phase number from 0 to 5: orbit and fall, clear-away and strip
 * animation, reveal, and the panel slide-in. draw renders from the same fields, and handleInput
 * routes touches and keys into selectItem and onItemSelected. setExtraData is the only place that
 * moves the round from phase 2 to 3. The images, button positions and encoded string table are
 * static and shared by every instance, and clears empties them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A single screen object is reused for every round; startRound overwrites all per-round fields, so
 * nothing carries over from the previous round except the static images.
 */
public final class GameMenuScreen extends BaseScreen implements EventHandler {
    /**
     * Top y of both round buttons, 41 pixels above the canvas bottom; the touch hit boxes in
     * handleInput use the same y.
     */
    private static int panelBaseY;
    /**
     * X of the two buttons: index 0 at the left (finish or claim), index 1 near the right edge
     * (leave). handleInput passes the index straight to onItemSelected.
     */
    private static int[] panelPositions;
    private static Cache2 tileStrip;
    private static Cache2 largeIcon;
    private static Image pauseIcon;
    private static Image resultIcon;
    public static GameMenuScreen instance;
    /**
     * Round state. 0 is orbiting, 1 is picking and falling, 2 is clearing away unpicked items and
     * animating the player, 3 runs the strip and reveals. 4 aims items at the player for a single
     * tick, and 5 slides the panel in.
     */
    private byte phase = 0;
    private int turnIndex = 0;
    /**
     * Position in laneSpeeds; it cycles 0 to 5 in phase 2 and runs up to the last index in phase
     * 3.
     */
    private int stripStep = 0;
    /**
     * Frame of tileStrip and largeIcon, copied from laneSpeeds at stripStep each tick.
     */
    private int stripFrame;
    /**
     * Grows by 1 per phase-5 tick and is added to offsetY, so the panel accelerates as it slides
     * down.
     */
    private int bonusPoints;
    /**
     * arcX and arcY hold the circle offsets for each of the currentAngle slots; markerX and
     * markerY are the resulting absolute positions that orbiting items are placed on.
     */
    private int[] arcX;
    private int[] arcY;
    private int[] markerX;
    private int[] markerY;
    /**
     * Sprite ids supplied through setExtraData; they are handed to landed items in order and shown
     * in the panel once phase is above 3.
     */
    private short[] extraLevelData;
    /**
     * Until this time update keeps items orbiting and skips all phase logic.
     */
    private long nextSpawnTime;
    /**
     * Set when button 0 starts phase 2, 2 to 3 seconds ahead; the phase-2 result is sent only
     * after it has passed.
     */
    private long finishTime;
    /**
     * While true, draw paints the tile strip and large icon beside the player; set at the end of
     * phase 2 and cleared on entering phase 4.
     */
    private boolean finishing;
    private boolean landed;
    /**
     * Makes sure update sends the phase-2 result only once per round.
     */
    private boolean gameOverSent;
    /**
     * Recomputed on every update as travel times the number of landed items beyond the ticket
     * quantity.
     */
    private int totalCost;
    /**
     * Item id that updateNextTarget looks for in the player's inventory.
     */
    private short targetCode;
    /**
     * 0 selects the coin balance, coin name and coin icon; any other value selects gems.
     */
    private byte roundNumber;
    /**
     * Player y minus 10, captured at round start; picked items get a target y within a few pixels
     * of it.
     */
    private int delay;
    /**
     * viewHeight/3 + 10, capped at 50 pixels.
     */
    private int radius;
    private int circleX;
    private int circleY;
    private int count;
    private int angleStep;
    /**
     * Number of orbit slots (175). It is also the divisor for angleStep, so 360/175 gives 2
     * degrees per slot in integer math.
     */
    private int currentAngle;
    /**
     * One player pose per phase-2 tick; after the 21st tick turnIndex stays on the last entry,
     * which ends the animation.
     */
    private byte[] poseFrames = new byte[]{19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 20};
    /**
     * Strip frame per stripStep. There are 12 entries, and each frame value repeats three times,
     * so the strip changes frame every third step.
     */
    private byte[] laneSpeeds = new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
    private int selectedIndex;
    /**
     * Highlighted button, or -1 for none; a press on a button that is not highlighted only
     * highlights it.
     */
    private int currentRow;
    private ItemState[] items;
    /**
     * Quantity the player holds of the targetCode item; picks up to this count are covered, later
     * ones cost travel each.
     */
    private int nextTarget;
    /**
     * Panel rectangle: offsetX/offsetY is its top-left corner and centerX/centerY is its width and
     * height; offsetY starts at minus the height, just above the view.
     */
    private int offsetX;
    private int offsetY;
    private int centerX;
    private int centerY;
    /**
     * Price of each landed item beyond nextTarget; also added to totalCost when checking whether
     * the balance covers another pick.
     */
    private int travel;
    private static short[] encodedStrings;

    /**
     * Fills the shared short table that every decode call below slices by start offset and length,
     * then calls the engine init and guard in that order.
     */
    public static void cinitclone() {
        encodedStrings = new short[]{2443, 2497, 2443, 2497, 2555, 2453, 2442, 2516, 2506, 2499, 1891, 1833, 1891, 1833, 1811, 1916, 1890, 1852, 1826, 1835, 667, 721, 667, 721, 747, 646, 666, 708, 730, 723, 2463, 2517, 2463, 2526, 2501, 2500, 2434, 2462, 2496, 2526, 2519, 2308, 2382, 2308, 2373, 2398, 2399, 2328, 2309, 2395, 2373, 2380, 2459, 2576, 1003, 3055, 2994, 2979, 2987, 2988, 2998, 3055, 3055, 2988, 2999, 2990, 2990, 3064, 3042, 1699, 1787, 1790, 1770, 1699, 1699, 1760, 1787, 1762, 1762, 1716, 1710};
        main.Engine.init(43);
        main.Engine.guardValue();
    }

    static {
        // Runs once on class load, so the string table exists before the constructor decodes image
        // names from it.
        Static.regClass(53);
        cinitclone();
    }

    /**
     * Fills the static button positions and images on every construction, so a new instance
     * replaces the images loaded by an earlier one.
     */
    public GameMenuScreen() {
        panelPositions = new int[2];
        panelPositions[0] = 16;
        panelBaseY = main.Gfx.canvasHeight() - 41;
        getPanelPositions()[1] = World.screenWidth() - 40;
        // The tile strip is cut into 30x30 frames and the large icon into 68x65 frames; draw picks
        // the frame by stripFrame.
        tileStrip = new Cache2(loadImage(main.Strings.decode(getEncodedStrings(), 0, 10, 2468)), 30, 30);
        largeIcon = new Cache2(loadImage(Tools.decode(getEncodedStrings(), 10, 10, 1868)), 68, 65);
        new Cache2(loadImage(Util.decode(getEncodedStrings(), 20, 10, 692)), 66, 70);
        resultIcon = loadImage(Tools.decode(getEncodedStrings(), 30, 11, 2480));
        pauseIcon = loadImage(Tools.decode(getEncodedStrings(), 41, 11, 2347));
        centerX = 230; // panel width
        // Centers the 230-pixel panel horizontally, e.g. a screen center of 160 gives 160 - 115 =
        // 45.
        offsetX = Tools.screenCenterX() - getCenterX(this) / 2; // centered over screen
        centerY = 40;     // panel height
        offsetY = -getCenterYOf(this);
    }

    /**
     * Like every static getter below, this returns the screen's field in one branch of a
     * guardValue test and 0 or null in the other; the caller passes the screen explicitly.
     */
    private static int getOffsetY(GameMenuScreen menu) {
        return Tools.guardValue() > 0 ? 0 : ((GameMenuScreen) menu).offsetY;
    }

    private static Cache2 getLargeIcon() { return Shared.guardValue() > 0 ? largeIcon : null; }
    private static byte[] getLaneSpeeds(GameMenuScreen menu) {
        return Support.guardValue() >= 0 ? null : ((GameMenuScreen) menu).laneSpeeds;
    }

    private static int getCurrentAngle(GameMenuScreen menu) {
        return main.Game.guardValue() <= 0 ? 0 : ((GameMenuScreen) menu).currentAngle;
    }

    private static int getRadius(GameMenuScreen menu) {
        return main.Engine.guardValue() <= 0 ? 0 : ((GameMenuScreen) menu).radius;
    }

    private static int getTargetIndex(GameMenuScreen menu) {
        return World.guardValue() <= 0 ? ((GameMenuScreen) menu).stripStep : 0;
    }

    private static int getCurrentRow(GameMenuScreen menu) {
        return Support.guardValue() > 0 ? 0 : ((GameMenuScreen) menu).currentRow;
    }

    private static byte getPhase(GameMenuScreen menu) {
        return Util.guardValue() >= 0 ? 0 : (byte) ((GameMenuScreen) menu).phase;
    }

    private static int[] getMarkerY(GameMenuScreen menu) {
        return main.Engine.guardValue() <= 0 ? null : ((GameMenuScreen) menu).markerY;
    }

    private static byte[] getItemData(GameMenuScreen menu) {
        return Util.guardValue() > 0 ? null : ((GameMenuScreen) menu).poseFrames;
    }

    private static int getSpin(GameMenuScreen menu) {
        return Tools.guardValue() > 0 ? 0 : ((GameMenuScreen) menu).circleX;
    }

    private static int getTotalCost(GameMenuScreen menu) {
        return main.Engine.guardValue() < 0 ? 0 : ((GameMenuScreen) menu).totalCost;
    }

    private static int[] getPanelPositions() {
        return Tools.guardValue() >= 0 ? null : GameMenuScreen.panelPositions;
    }

    private static int[] getMarkerX(GameMenuScreen menu) {
        return main.Engine.guardValue() < 0 ? null : ((GameMenuScreen) menu).markerX;
    }

    private static int getBonusPoints(GameMenuScreen menu) {
        return main.Game.guardValue() < 0 ? 0 : ((GameMenuScreen) menu).bonusPoints;
    }

    /**
     * Builds a new screen only when main.Game.menuInstance() is null and stores it in instance,
     * but the value returned always comes from main.Game.menuInstance().
     */
    public static GameMenuScreen getInstance() {
        if (main.Game.menuInstance() == null) {
            instance = new GameMenuScreen();
        }
        return main.Game.menuInstance();
    }

    /**
     * Counts landed items and caps the count at nextTarget, e.g. 5 landed with a quantity of 3
     * gives 3; this is the number of picks covered by the held quantity.
     */
    private byte countMarked() {
        byte count = 0;
        for (int i = 0; i < getItems(this).length; ++i) {
            if (Util.hasLanded(getItems(this)[i])) ++count;
        }
        if (count > getNextTarget(this)) {
            count = (byte)getNextTarget(this);
        }
        return count;
    }

    /**
     * Landed items beyond the covered count, never negative: 5 landed with a covered count of 3
     * gives 2, and update multiplies this by travel to get totalCost.
     */
    private byte countUnmarked() {
        byte count = 0;
        for (int i = 0; i < getItems(this).length; ++i) {
            if (Util.hasLanded(getItems(this)[i])) ++count;
        }
        byte excess = (byte)(count - getCountValue(this));
        return excess <= 0 ? 0 : excess;
    }

    /**
     * Walks the player's inventory slots, skipping null ones. The first slot whose item id equals
     * the expected code sets nextTarget to that slot's quantity. When no slot matches, nextTarget
     * is left unchanged, which is why startRound zeroes it before the first call.
     */
    private static void updateNextTarget(GameMenuScreen menu) {
        GameMenuScreen screen;
        if (Util.guardValue() <= 0) {
            screen = (GameMenuScreen)menu;
            for (int col = 0; col < main.Scene.inventory(World.player()).length; ++col) {
                if (main.Scene.inventory(World.player())[col] != null) {
                    short creature = main.Scene.itemId(main.Game.itemOf(main.Scene.inventory(World.player())[col]));
                    short expected = main.Game.guardValue() > 0 ? screen.targetCode : 0;
                    if (creature == expected) {
                        screen.nextTarget = main.Engine.quantity(main.Scene.inventory(World.player())[col]);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Loads an image from a decoded path in one guard branch and returns null in the other.
     */
    private static Image loadImage(Object o) {
        Image x = main.Game.guardValue() > 0 ? ImageLoader.load((String)o) : null;
        return x;
    }

    private static int getCenterX(GameMenuScreen menu) {
        return Util.guardValue() <= 0 ? ((GameMenuScreen) menu).centerX : 0;
    }

    /**
     * Ignores items that have already landed. A pick beyond the covered count is refused when the
     * coin or gem balance, chosen by roundNumber, is below totalCost plus travel. In that case a
     * message with the price and currency name is shown instead. Otherwise the item gets a target
     * y; a value other than -999 makes phase 1 start moving it.
     */
    private static void selectItem(GameMenuScreen menu, int i) {
        if (main.Engine.guardValue() >= 0) {
            GameMenuScreen screen = (GameMenuScreen)menu;
            if (!Util.hasLanded(getItems(screen)[i])) {
                main.Game.playSound();
                long target = getRoundNumber(screen) == 0 ? Support.coinBalance(World.player()) : Support.gemBalance(World.player());
                if (getCountValue(screen) >= getNextTarget(screen) && target < getTotalCost(screen) + getTravel(screen)) {
                    StringBuffer sb = main.Scene.append(new StringBuffer(Tools.formatNumber(Tools.itemPrice())), Util.decode(getEncodedStrings(), 52, 1, 2491));
                    String name = getRoundNumber(screen) == 0 ? Shared.coinName() : World.gemName();
                    String msg = main.Engine.toText(main.Scene.append(sb, name));
                    Tools.showMessage(main.Gfx.messageBox(), msg, 0);
                } else {
                    screen.selectedIndex = i;
                    ItemState item = getItems(screen)[Support.guardValue() <= 0 ? screen.selectedIndex : 0];
                    // The target is the player-based delay plus a random offset between -3 and 3,
                    // so landed items do not line up exactly.
                    item.targetY = (Tools.guardValue() < 0 ? screen.delay : 0) + Support.random(-3, 3);
                }
            }

        }
    }

    /**
     * Strip frame read by draw for both the tile strip and the large icon.
     */
    private static int getFrameIndex(GameMenuScreen menu) {
        return main.Engine.guardValue() > 0 ? ((GameMenuScreen) menu).stripFrame : 0;
    }

    private static int getLimit(GameMenuScreen menu) {
        return Support.guardValue() < 0 ? ((GameMenuScreen) menu).circleY : 0;
    }

    private static byte getRemaining(GameMenuScreen menu) {
        return Support.guardValue() < 0 ? (byte) ((GameMenuScreen) menu).countUnmarked() : 0;
    }

    private static short[] getExtraData(GameMenuScreen menu) {
        return Tools.guardValue() < 0 ? ((GameMenuScreen) menu).extraLevelData : null;
    }

    /**
     * Draws only in one branch of the Tools guard; in the other branch nothing is painted.
     */
    private static void drawIcon(Painter g, Object icon, int x, int y, int anchor) {
        if (Tools.guardValue() < 0) {
            g.drawImage((Image) icon, x, y, anchor);
        }
    }

    private static int getTravel(GameMenuScreen menu) {
        return main.Strings.guardValue() >= 0 ? ((GameMenuScreen) menu).travel : 0;
    }

    private static int getNextTarget(GameMenuScreen menu) {
        return World.guardValue() <= 0 ? ((GameMenuScreen) menu).nextTarget : 0;
    }

    private static short[] getEncodedStrings() {
        return main.Game.guardValue() > 0 ? GameMenuScreen.encodedStrings : null;
    }

    private static ItemState[] getItems(GameMenuScreen menu) {
        return main.Engine.guardValue() > 0 ? ((GameMenuScreen) menu).items : null;
    }

    /**
     * Handles the two buttons with a two-press scheme: the first press on a button moves the
     * highlight there, and a press on the highlighted button acts.
     */
    private static void onItemSelected(GameMenuScreen menu, int i) {
        if (main.Gfx.guardValue() <= 0) {
            GameMenuScreen screen = (GameMenuScreen)menu;
            int idx = i;
            GameMenuScreen self = screen;
            if (getCurrentRow(screen) != idx) {
                self.currentRow = idx;
            } else if (idx == 0) {
                // Before phase 2, button 0 starts the clear-away only if at least one item has
                // landed. It plays the animation and schedules finishTime 2000 to 3000 ms ahead.
                if (getPhase(self) < 2) {
                    if (getCountValue(self) + getRemaining(self) > 0) {
                        self.phase = 2;
                        main.Game.playSound();
                        Shared.playAnimation(World.player(), Tools.animations()[13], 0);
                        self.finishTime = main.Game.currentTime() + Support.random(2000, 3000);
                    }
                } else if (getOffsetY(self) == main.Engine.viewHeight() / 3) {
                    Support.sendResult(main.Game.session(), getRoundNumber(self), (byte) 0);
                }
            } else {
                // Button 1 clears the overlay flag that activate set and shows the game screen
                // again.
                Util.gameScreen().overlayActive = false;
                main.Gfx.showScreen(Util.gameScreen());
            }

        }
    }


    private static Cache2 getTileStrip() {
        return World.guardValue() <= 0 ? GameMenuScreen.tileStrip : null;
    }

    private static int getPanelBaseY() {
        return main.Engine.guardValue() <= 0 ? 0 : GameMenuScreen.panelBaseY;
    }

    private static byte getRoundNumber(GameMenuScreen menu) {
        return Support.guardValue() < 0 ? (byte) ((GameMenuScreen) menu).roundNumber : 0;
    }

    private static int getTurnIndex(GameMenuScreen menu) {
        return main.Game.guardValue() < 0 ? 0 : ((GameMenuScreen) menu).turnIndex;
    }

    private static int[] getArcY(GameMenuScreen menu) {
        return main.Strings.guardValue() < 0 ? null : ((GameMenuScreen) menu).arcY;
    }

    private static int[] getArcX(GameMenuScreen menu) {
        return main.Game.guardValue() < 0 ? null : ((GameMenuScreen) menu).arcX;
    }

    private static int getCenterYOf(GameMenuScreen menu) {
        return Tools.guardValue() < 0 ? ((GameMenuScreen) menu).centerY : 0;
    }

    private static int getCount(GameMenuScreen menu) {
        return main.Gfx.guardValue() < 0 ? ((GameMenuScreen) menu).count : 0;
    }

    private static byte getCountValue(GameMenuScreen menu) {
        return Support.guardValue() < 0 ? (byte) ((GameMenuScreen) menu).countMarked() : 0;
    }

    /**
     * Values passed to this handler are ignored.
     */
    @Override
    public final void onValue(int key, Object value) {
    }

    @Override
    public final void draw(Painter g) {
        // Draws the scene, the items, the status bars and the two panel buttons.
        try {
            Util.drawScreen(Util.gameScreen(), g);
            // The two translations move drawing into map coordinates with the vertical offset, so
            // items and strips below use world positions.
            main.Gfx.translate(g, -main.Engine.cameraX(), -Tools.cameraY());
            main.Gfx.translate(g, 0, main.Scene.verticalOffset());
            int _i;
            // Shadows are drawn in a first pass so that every item sprite in the second pass is
            // painted over them. A shadow appears only once an item is less than 20 pixels above
            // its target y, or below it.
            for (_i = 0; _i < getItems(this).length; ++_i) {
                if (Shared.isActive(getItems(this)[_i]) && Util.getY(getItems(this)[_i]) > Tools.getTargetY(getItems(this)[_i]) - 20) {
                    GameMenuScreen.drawIcon(g, main.Gfx.shadowImage(), World.getX(getItems(this)[_i]), Tools.getTargetY(getItems(this)[_i]) + 7, 3);
                }
            }

            for (_i = 0; _i < getItems(this).length; ++_i) {
                if (Shared.isActive(getItems(this)[_i])) {
                    ItemState item = getItems(this)[_i];
                    int imageId = main.Gfx.guardValue() <= 0 ? item.imageId : 0;
                    Util.drawSprite(g, imageId, World.getX(getItems(this)[_i]), Util.getY(getItems(this)[_i]), 0, 3);
                }
            }

            boolean isFinishing = Util.guardValue() < 0 ? this.finishing : false;
            if (isFinishing) {
                int width;
                int stripX;
                if (getTileStrip() != null) {
                    stripX = Util.actorX(World.player());
                    width = Tools.frameWidth(getTileStrip());

                    // Tiles are repeated to the left of the player, each one frameWidth - 1
                    // further, so neighbors overlap by a pixel. screenWidth/frameWidth + 1 tiles
                    // cover a partial tile at the end, e.g. 240/30 + 1 = 9.
                    for (int tile = 0; tile < World.screenWidth() / Tools.frameWidth(getTileStrip()) + 1; ++tile) {
                        main.Engine.drawFrame(getTileStrip(), getFrameIndex(this), stripX - width - 28 - (Tools.frameWidth(getTileStrip()) - 1) * tile, Shared.actorY(World.player()) - main.Engine.frameHeight(getTileStrip()) / 2 - 12 + 2, 0, 0, g);
                    }
                }

                if (getLargeIcon() != null) {
                    stripX = Util.actorX(World.player());
                    width = Tools.frameWidth(getLargeIcon());
                    main.Engine.drawFrame(getLargeIcon(), getFrameIndex(this), stripX - width - 10 - 5, Shared.actorY(World.player()) - main.Engine.frameHeight(getLargeIcon()) / 2 - 12, 0, 0, g);
                }
            }

            main.Scene.drawOverlay(g);
            // Status bar 240 pixels wide at the right edge showing coins, energy, gems and the
            // held quantity (nextTarget), with the text placed just right of each icon.
            int x = World.screenWidth() - 240;
            main.Engine.setColor(g, 13524492);
            main.Gfx.fillRect(g, x, 0, 240, 15);
            drawIcon(g, Shared.coinIcon(), x + 11, 8, 3);
            drawIcon(g, main.Gfx.energyIcon(), x + 90, 7, 3);
            Util.drawText(Support.smallFont(), g, main.Engine.toText(new StringBuffer(Tools.formatNumber(World.coinCount(World.player())))), x + 24, 2, 0, Util.textColor());
            Util.drawText(Support.smallFont(), g, main.Engine.toText(new StringBuffer(Tools.formatNumber(Util.energy(World.player())))), x + 100, 2, 0, Util.textColor());
            drawIcon(g, main.Gfx.gemIcon(), x + 150, 8, 3);
            Util.drawText(Support.smallFont(), g, main.Engine.toText(new StringBuffer(Tools.formatNumber(Tools.gemCount(World.player())))), x + 160, 2, 0, Util.textColor());
            drawIcon(g, main.Engine.ticketIcon(), x + 200, 8, 3);
            Util.drawText(Support.smallFont(), g, main.Engine.toText(new StringBuffer(main.Game.numberText(getNextTarget(this)))), x + 210, 2, 0, Util.textColor());
            // Until phase 4, a second bar shows the extra cost (totalCost) and the covered count,
            // with a coin or gem icon chosen by roundNumber.
            if (getPhase(this) < 4) {
                int panelX = World.screenWidth() - 140;
                main.Engine.setColor(g, 11837316);
                main.Gfx.fillRect(g, panelX, 15, 140, 15);
                if (getRoundNumber(this) == 0) {
                    drawIcon(g, Shared.coinIcon(), panelX + 21, 23, 3);
                } else {
                    drawIcon(g, main.Gfx.gemIcon(), panelX + 21, 22, 3);
                    drawIcon(g, main.Gfx.energyIcon(), panelX + 18, 22, 3);
                }

                Util.drawText(main.Game.boldFont(), g, main.Engine.toText(main.Gfx.appendInt(new StringBuffer(main.Scene.decode(getEncodedStrings(), 53, 1, 2621)), getTotalCost(this))), panelX + 30, 17, 0, Util.textColor());
                drawIcon(g, main.Engine.ticketIcon(), panelX + 80, 22, 3);
                Util.drawText(main.Game.boldFont(), g, main.Engine.toText(main.Gfx.appendInt(new StringBuffer(main.Engine.decode(getEncodedStrings(), 54, 1, 966)), getCountValue(this))), panelX + 90, 17, 0, Util.textColor());
            }

            // Left button: the highlight is drawn over it when currentRow is 0. An animated sprite
            // is shown before phase 3 and the result icon from phase 3 on.
            drawIcon(g, Util.buttonImage(), getPanelPositions()[0], getPanelBaseY(), 0);
            if (getCurrentRow(this) == 0) drawIcon(g, main.Gfx.highlightImage(), getPanelPositions()[0], getPanelBaseY(), 0);
            if (getPhase(this) < 3) {
                Util.drawSprite(g, 540, getPanelPositions()[0] + 14, getPanelBaseY() + 14, 0, main.Gfx.animationFrame());
            } else {
                drawIcon(g, main.Gfx.guardValue() > 0 ? null : resultIcon, getPanelPositions()[0] + 14 - 10, getPanelBaseY() + 14 - 10, 0);
            }

            drawIcon(g, Util.buttonImage(), getPanelPositions()[1], getPanelBaseY(), 0);
            if (getCurrentRow(this) == 1) {
                drawIcon(g, main.Gfx.highlightImage(), getPanelPositions()[1], getPanelBaseY(), 0);
            }

            drawIcon(g, World.guardValue() < 0 ? pauseIcon : null, getPanelPositions()[1] + 14 - 10, getPanelBaseY() + 14 - 10, 0);
            // After phase 3, the panel is drawn at its sliding offsetY with one 30-pixel sprite
            // per extra data entry centered on screen. For example, 4 entries with a center of 160
            // start at 160 - 60 + 5 = 105.
            if (getPhase(this) > 3) {
                Tools.drawPanel(main.Gfx.guardValue() < 0 ? this.offsetX : 0, getOffsetY(this), getCenterX(this), getCenterYOf(this), g);
                int screenCenter = Tools.screenCenterX();
                int halfWidth = getExtraData(this).length * 30 / 2;

                for (int slot = 0; slot < getExtraData(this).length; ++slot) {
                    Util.drawSprite(g, getExtraData(this)[slot], slot * 30 + (screenCenter - halfWidth + 5), getOffsetY(this) + 10, 0, 0);
                }
            }

        } catch(Exception exception) {
            StringBuffer str = main.Scene.append(new StringBuffer(main.Scene.decode(getEncodedStrings(), 55, 14, 3010)), World.describe(exception));
            main.Game.log(Util.logTag(), main.Engine.toText(str));
        }

    }

    /**
     * Moves the round into phase 3, where update reveals landed items using this data in order; it
     * needs one entry for each landed item that has not been revealed yet.
     */
    public final void setExtraData(short[] data) {
        this.phase = 3;
        this.extraLevelData = data;
    }

    /**
     * Resets every per-round field, rebuilds the orbit table and the item list, and places the
     * player. An empty item array returns at once and leaves the previous state intact.
     */
    public final void startRound(short[] items, byte level, int travel, short targetCode) {
        if (items.length <= 0) return;

        delay = Shared.actorY(World.player()) - 10;
        // For example, a view height of 240 gives 90, which is then capped to 50.
        this.radius = main.Engine.viewHeight() / 3 + 10;
        if (getRadius(this) > 50) {
            this.radius = 50;
        }
        this.circleX = 360;
        GameState.cameraX2 = Shared.mapWidth() / 2;
        this.circleY = Tools.cameraY() + main.Engine.viewHeight() / 3 + 30;
        this.currentAngle = 175;
        this.count = 0;
        // 360/175 is 2 in integer division, so the 175 slots cover 0 to 348 degrees in 2-degree
        // steps.
        this.angleStep = 360 / getCurrentAngle(this);
        this.arcX = new int[getCurrentAngle(this)];
        this.arcY = new int[getCurrentAngle(this)];
        this.markerX = new int[getCurrentAngle(this)];
        this.markerY = new int[getCurrentAngle(this)];
        // In reduced mode the arc and marker arrays stay zero-filled, so every orbiting item sits
        // at the same point.
        if (!main.Game.isReducedMode()) {
            // precompute the points of a circle around (circleX, circleY)
            for (int i = 0; i < getArcY(this).length; ++i) {
                // Sine and cosine results are scaled by the radius and divided by 1024. The
                // quarter tests below choose the signs: x is added in the first and last quarters,
                // and y is subtracted in the first two.
                getArcY(this)[i] = main.Game.round(getRadius(this) * Shared.sin(getCount(this)) / 1024);
                getArcX(this)[i] = main.Game.round(getRadius(this) * World.cos(getCount(this)) / 1024);
                if (getCount(this) < 90) {
                    getMarkerX(this)[i] = getSpin(this) + getArcX(this)[i];
                    getMarkerY(this)[i] = getLimit(this) - getArcY(this)[i];
                } else if (getCount(this) >= 90 && getCount(this) < 180) {
                    getMarkerX(this)[i] = getSpin(this) - getArcX(this)[i];
                    getMarkerY(this)[i] = getLimit(this) - getArcY(this)[i];
                } else if (getCount(this) >= 180 && getCount(this) < 270) {
                    getMarkerX(this)[i] = getSpin(this) - getArcX(this)[i];
                    getMarkerY(this)[i] = getLimit(this) + getArcY(this)[i];
                } else {
                    getMarkerX(this)[i] = getSpin(this) + getArcX(this)[i];
                    getMarkerY(this)[i] = getLimit(this) + getArcY(this)[i];
                }

                this.count = getCount(this) + (World.guardValue() > 0 ? 0 : this.angleStep);
            }
        }

        this.items = new ItemState[items.length];

        for (int i = 0; i < getItems(this).length; ++i) {
            getItems(this)[i] = new ItemState();
            getItems(this)[i].imageId = items[i];
            // Staggers the items around the orbit 25 slots apart, e.g. the fourth item starts at
            // slot 75.
            getItems(this)[i].slot = i * 25;
            getItems(this)[i].targetY = -999; // -999 means no target yet
            getItems(this)[i].velocityX = Support.random(2, 5);
            getItems(this)[i].direction = Support.random(-1, 2);
            getItems(this)[i].actor = new Actor();
            // Actor fields are set to -1 or defaults so the actor starts with no path, target or
            // waypoint.
            Support.actorOf(getItems(this)[i]).spawnY = Support.random(-999, -800);
            Support.actorOf(getItems(this)[i]).targetIndex = -1;
            Support.actorOf(getItems(this)[i]).pathIndex = -1;
            Support.actorOf(getItems(this)[i]).waypoint = -1;
            Support.actorOf(getItems(this)[i]).previousWaypoint = -1;
            Support.actorOf(getItems(this)[i]).animation = Support.defaultAnimation();
            Support.actorOf(getItems(this)[i]).height = 20;
            Support.actorOf(getItems(this)[i]).width = 20;
        }

        this.finishing = false;
        this.gameOverSent = false;
        this.landed = false;
        // Items orbit for 1 to 2 seconds before picking becomes possible.
        this.nextSpawnTime = main.Game.currentTime() + (long) Support.random(1000, 2000);
        this.phase = 0;
        // Nothing is selected or highlighted at round start.
        this.selectedIndex = -1;
        this.currentRow = -1;
        this.roundNumber = level;
        this.travel = travel;
        this.totalCost = 0;
        Actor player = World.player();
        if (World.guardValue() <= 0) {
            player.setPosition(470, 408, 1);
        }

        World.player().state = 2;
        World.player().facing = 1;
        this.turnIndex = 0;
        this.stripStep = 0;
        this.stripFrame = 0;
        this.bonusPoints = 0;
        // Hides the panel above the view again so that phase 5 can slide it in.
        this.offsetY = -getCenterYOf(this);
        this.targetCode = targetCode;
        // Zeroed first so that a missing inventory item leaves a quantity of 0 instead of the last
        // round's value.
        this.nextTarget = 0;
        updateNextTarget(this);
        if (Support.guardValue() < 0) {
            this.activate();
        }

        main.Game.playSound();
    }

    @Override
    public final void activate() {
        // Pauses the game and raises the overlay flag; leaving through button 1 clears that flag.
        GameState.paused = true;
        Util.gameScreen().overlayActive = true;
        super.activate();
    }

    @Override
    public final void update() {
        try {
            // For example, a travel of 50 with 2 landed items beyond the covered count gives 100.
            this.totalCost = getTravel(this) * getRemaining(this);
            updateNextTarget(this);
            Tools.updateScreen(Util.gameScreen());
            long spawnTime = Support.guardValue() <= 0 ? this.nextSpawnTime : 0L;
            // While before nextSpawnTime, each item moves 2 slots per tick and wraps to slot 0 at
            // or beyond currentAngle. It takes the precomputed marker position, and the early
            // return skips all phase handling.
            if (spawnTime - main.Game.currentTime() > 0L) {
                // items circle around until the spawn time is reached
                for (int i = 0; i < getItems(this).length; ++i) {
                    getItems(this)[i].slot = World.getSlot(getItems(this)[i]) + 2;
                    if (World.getSlot(getItems(this)[i]) >= getCurrentAngle(this)) {
                        getItems(this)[i].slot = 0;
                    }

                    getItems(this)[i].x = getMarkerX(this)[World.getSlot(getItems(this)[i])];
                    getItems(this)[i].y = getMarkerY(this)[World.getSlot(getItems(this)[i])];
                }

                return;
            }

            // Once the orbit time has passed, phase 0 turns into phase 1 on the same tick.
            if (getPhase(this) == 0) {
                this.phase = 1;
            }

            if (getPhase(this) == 1) {
                for (int i = 0; i < getItems(this).length; ++i) {
                    // Only picked items that have not landed move. Below the target the speed
                    // grows by 1 per tick and the step is clamped to the target. For example, y
                    // 395, target 400 and velocity 3 give 398 with velocity 4, then the next step
                    // is clamped to 400 and the item lands.
                    if (Tools.getTargetY(getItems(this)[i]) != -999 && !Util.hasLanded(getItems(this)[i])) {
                        if (Util.getY(getItems(this)[i]) < Tools.getTargetY(getItems(this)[i])) {
                            if (Shared.getVelocityY(getItems(this)[i]) < 0) {
                                getItems(this)[i].velocityY = 0;
                            }

                            if (Util.getY(getItems(this)[i]) + Shared.getVelocityY(getItems(this)[i]) > Tools.getTargetY(getItems(this)[i])) {
                                getItems(this)[i].y = Tools.getTargetY(getItems(this)[i]);
                            } else {
                                getItems(this)[i].y = Util.getY(getItems(this)[i]) + Shared.getVelocityY(getItems(this)[i]);
                            }

                            getItems(this)[i].velocityY = Shared.getVelocityY(getItems(this)[i]) + 1;
                        } else {
                            if (Shared.getVelocityY(getItems(this)[i]) > 0) {
                                getItems(this)[i].velocityY = 0;
                            }

                            getItems(this)[i].y = Util.getY(getItems(this)[i]) + Shared.getVelocityY(getItems(this)[i]);
                            getItems(this)[i].velocityY = Shared.getVelocityY(getItems(this)[i]) - 1;
                        }

                        // Landing is detected only on an exact match with the target. It spawns
                        // effect 19 just below the item, plays a sound and marks the item landed.
                        if (Util.getY(getItems(this)[i]) == Tools.getTargetY(getItems(this)[i])) {
                            Tools.addEffect(new Effect(19, World.getX(getItems(this)[i]) - 5, Util.getY(getItems(this)[i]) + 25, 2, 1, -1));
                            main.Game.playSound();
                            getItems(this)[i].landed = true;
                            boolean alreadyLanded = main.Game.guardValue() >= 0 ? this.landed : false;
                            if (!alreadyLanded) {
                                this.landed = true;
                            }
                        }
                    }
                }
            }

            if (getPhase(this) == 2) {
                int index;
                // Unpicked items fly off: velocityY only decreases, so they rise faster each tick.
                // They drift sideways by velocityX times direction while velocityX drops by 3 per
                // tick, and they are switched off when y is exactly -10.
                for (index = 0; index < getItems(this).length; ++index) {
                    if (!Util.hasLanded(getItems(this)[index])) {
                        if (Util.getY(getItems(this)[index]) > -10) {
                            if (Shared.getVelocityY(getItems(this)[index]) > 0) {
                                getItems(this)[index].velocityY = 0;
                            }

                            getItems(this)[index].y = Util.getY(getItems(this)[index]) + Shared.getVelocityY(getItems(this)[index]);
                            getItems(this)[index].velocityY = Shared.getVelocityY(getItems(this)[index]) - 1;
                            getItems(this)[index].x = World.getX(getItems(this)[index]) + Support.getVelocityX(getItems(this)[index]) * (main.Strings.guardValue() >= 0 ? getItems(this)[index].direction : 0);
                            getItems(this)[index].velocityX = Support.getVelocityX(getItems(this)[index]) - 3;
                        }

                        if (Util.getY(getItems(this)[index]) == -10) {
                            getItems(this)[index].active = false;
                        }
                    }
                }

                // Steps through poseFrames one entry per tick. Past the end it stays on the last
                // pose and turns on the strip. Once finishTime has passed, it sends result 2 with
                // the number of landed items, once only.
                this.turnIndex = getTurnIndex(this) + 1;
                if (getTurnIndex(this) > getItemData(this).length - 1) {
                    this.turnIndex = getItemData(this).length - 1;
                    this.finishing = true;
                    main.Game.playSound();
                    boolean sent = main.Game.guardValue() >= 0 ? this.gameOverSent : false;
                    if (!sent) {
                        long finish = Support.guardValue() <= 0 ? this.finishTime : 0L;
                        if (finish - main.Game.currentTime() < 0L) {
                            Support.sendResult(main.Game.session(), (byte) 2, (byte) (getCountValue(this) + getRemaining(this)));
                            this.gameOverSent = true;
                        }
                    }
                }

                World.player().pose = getItemData(this)[getTurnIndex(this)];
                // stripStep cycles through 1, 2, 3, 4, 5 and back to 0, so phase 2 uses only the
                // first six laneSpeeds entries.
                this.stripStep = getTargetIndex(this) + 1;
                if (getTargetIndex(this) > 5) {
                    this.stripStep = 0;
                }

                this.stripFrame = getLaneSpeeds(this)[getTargetIndex(this)];
            }

            if (getPhase(this) == 3) {
                if (getTargetIndex(this) <= 5) {
                    this.stripStep = 5;
                }

                this.stripStep = getTargetIndex(this) + 1;
                // When stripStep passes the last laneSpeeds index, the strip stops and phase 4
                // begins. Each landed, unrevealed item then takes the next extra data id as its
                // image and is flagged so it is not assigned twice.
                if (getTargetIndex(this) > getLaneSpeeds(this).length - 1) {
                    this.stripStep = getLaneSpeeds(this).length - 1;
                    this.phase = 4;
                    this.finishing = false;
                    int extraIndex = 0;

                    for (int i = 0; i < getItems(this).length; ++i) {
                        if (Util.hasLanded(getItems(this)[i]) && !(main.Engine.guardValue() >= 0 ? getItems(this)[i].revealed : false)) {
                            getItems(this)[i].imageId = getExtraData(this)[extraIndex];
                            getItems(this)[i].revealed = true;
                            ++extraIndex;
                        }
                    }
                }

                this.stripFrame = getLaneSpeeds(this)[getTargetIndex(this)];
            }

            // Aims every active item at the player's x for exactly one tick before phase 5.
            if (getPhase(this) == 4) {
                for (int i = 0; i < getItems(this).length; ++i) {
                    if (Shared.isActive(getItems(this)[i])) {
                        getItems(this)[i].targetX = Util.actorX(World.player());
                    }
                }

                this.phase = 5;
            }

            if (getPhase(this) == 5) {
                this.bonusPoints = getBonusPoints(this) + 1;
                // The panel slides down by a growing step and is clamped at viewHeight/3. For
                // example, with a height of 240 it starts at -40 and reaches 80 after 15 ticks,
                // since 1 + 2 + ... + 15 = 120.
                if (getOffsetY(this) < main.Engine.viewHeight() / 3) {
                    if (getOffsetY(this) + getBonusPoints(this) > main.Engine.viewHeight() / 3) {
                        this.offsetY = main.Engine.viewHeight() / 3;
                    } else {
                        this.offsetY = getOffsetY(this) + getBonusPoints(this);
                    }
                }

                // Same spring motion as the fall in phase 1 but horizontal; each item is switched
                // off when its x exactly equals the player x captured in phase 4.
                for (int i = 0; i < getItems(this).length; ++i) {
                    if (Shared.isActive(getItems(this)[i])) {
                        if (World.getX(getItems(this)[i]) < Util.getTargetX(getItems(this)[i])) {
                            if (Support.getVelocityX(getItems(this)[i]) < 0) {
                                getItems(this)[i].velocityX = 0;
                            }

                            if (World.getX(getItems(this)[i]) + Support.getVelocityX(getItems(this)[i]) > Util.getTargetX(getItems(this)[i])) {
                                getItems(this)[i].x = Util.getTargetX(getItems(this)[i]);
                            } else {
                                getItems(this)[i].x = World.getX(getItems(this)[i]) + Support.getVelocityX(getItems(this)[i]);
                            }

                            getItems(this)[i].velocityX = Support.getVelocityX(getItems(this)[i]) + 1;
                        } else {
                            if (Support.getVelocityX(getItems(this)[i]) > 0) {
                                getItems(this)[i].velocityX = 0;
                            }

                            getItems(this)[i].x = World.getX(getItems(this)[i]) + Support.getVelocityX(getItems(this)[i]);
                            getItems(this)[i].velocityX = Support.getVelocityX(getItems(this)[i]) - 1;
                        }

                        if (World.getX(getItems(this)[i]) == Util.getTargetX(getItems(this)[i])) {
                            getItems(this)[i].active = false;
                        }
                    }
                }
            }

        } catch (Exception e) {
            StringBuffer str = main.Scene.append(new StringBuffer(main.Gfx.decode(getEncodedStrings(), 69, 12, 1678)), World.describe(e));
            main.Game.log(Util.logTag(), main.Engine.toText(str));
        }
    }

    @Override
    public final void handleInput() {
        // Nothing is read while busy, so pending keys and touches are kept for a later call.
        if (main.Gfx.isBusy()) return;
        int index;
        // Touch is handled only when touch is on and no dialog or popup is showing. Items can be
        // tapped only in phase 1, using a 30x30 box offset 20 left and 10 up from the item in
        // screen coordinates.
        if (Shared.isTouchEnabled() && !Shared.isOpen(Util.activeDialog()) && !main.Scene.isShowing(Shared.popup())) {
            if (getPhase(this) == 1 && World.isTouchDown()) {
                for (index = 0; index < getItems(this).length; ++index) {
                    if (Util.isTouched(World.getX(getItems(this)[index]) - 20 - main.Engine.cameraX(), Util.getY(getItems(this)[index]) - 10 - Tools.cameraY(), 30, 30) && World.isTouchDown() && Shared.consumeTap()) {
                        selectItem(this, index);
                    }
                }
            }

            if (World.isTouchDown()) {
                for (index = 0; index < getPanelPositions().length; ++index) {
                    // Each button has a 36x36 hit box at its stored position, and consumeTap makes
                    // one tap trigger at most one action.
                    if (Util.isTouched(getPanelPositions()[index], getPanelBaseY(), 36, 36) && World.isTouchDown() && Shared.consumeTap()) {
                        onItemSelected(this, index);
                    }
                }
            }
        }

        // keys 1..7 pick an item, keys 12 and 13 press the panel buttons
        for (index = 1; index < 8; ++index) {
            // Each key flag is cleared as it is read, so one press acts once; keys whose item
            // index is beyond the item count are ignored.
            if (Support.keys()[index]) {
                Support.keys()[index] = false;
                if (index - 1 < getItems(this).length) {
                    selectItem(this, index - 1);
                }
            }
        }

        if (Support.keys()[12]) {
            Support.keys()[12] = false;
            onItemSelected(this, 0);
        }

        if (Support.keys()[13]) {
            Support.keys()[13] = false;
            onItemSelected(this, 1);
        }

        // Touches are dropped at the end of every call, so a tap not consumed above is not seen on
        // the next frame.
        Tools.clearTouches();
    }

    /**
     * Releases all shared static state. Afterwards the decode calls have no table until cinitclone
     * runs again, and the images are reloaded only by a new constructor call.
     */
    public static void clears() {
        panelBaseY = 0;
        panelPositions = null;
        tileStrip = null;
        largeIcon = null;
        pauseIcon = null;
        resultIcon = null;
        instance = null;
        encodedStrings = null;
    }
}
