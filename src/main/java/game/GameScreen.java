/*
 * Runs a timed pick-and-reveal round. Items circle on a precomputed ring, the player picks some of
 * them, and picked items drop onto a landing line. Unpicked items then fly off, the picked ones
 * get new images, and a result panel slides in. start resets all round state, onPause advances a
 * phase counter from 0 to 5 once per call, and handleInput turns taps and keys into pickItem and
 * pressButton. paint draws from the same fields. Phase 3 begins only when setRevealImages is
 * called from outside. Most field reads go through static getters that return the field only when
 * some other class's state() check passes, and a default otherwise.
 */
package game;

import javax.microedition.lcdui.Image;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

/**
 * The shared screen is kept in the public static instance field and built by getInstance; onEvent
 * has an empty body, so Callback events change nothing here.
 */
public final class GameScreen extends GameScreen2 implements Callback {

    // encoded text table, read through the decode helpers
    private static short[] stringData;
    /**
     * Frame strip tiled leftward from the player while the finishing flag is set.
     */
    private static Strip tileStrip;
    /**
     * Strip drawn once beside the player while finishing, only when getResult passes its state
     * check.
     */
    private static Strip resultIcon;
    /**
     * Icon on the right button, passed to drawImage only when Display2.state() is negative,
     * otherwise null is passed.
     */
    private static Image pauseIcon;
    /**
     * Icon that replaces sprite 540 on the left button from phase 3 on.
     */
    private static Image actionIcon;
    /**
     * X positions of the two buttons: index 0 at 16 is the finish button, index 1 at display width
     * minus 40 is the other button handled by pressButton.
     */
    private static int[] panelPositions;
    /**
     * Shared y of both buttons, screen height minus 41, so their 36-pixel hit boxes end five
     * pixels above the bottom edge.
     */
    private static int panelBaseY;

    /**
     * One entry per image id passed to start; onPause moves each entry's position, speeds, targets
     * and flags.
     */
    private Stats[] items;
    /**
     * Maps frameIndex to a strip frame: phase 2 cycles indices 0 to 5, giving frames 0,0,0,1,1,1,
     * and phase 3 walks 6 to 11, giving 2,2,2,3,3,3.
     */
    private byte[] roundNumber = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
    /**
     * Earliest time at which phase 2 may report the round's end; pressButton sets it to now plus
     * 2000 to 3000.
     */
    private long finishTime;
    /**
     * Cost of extras so far, recomputed each tick as baseY times the number of landed items past
     * the target, and shown in the price panel.
     */
    private int arcX;
    private int frameIndex;
    /**
     * Frame of tileStrip and resultIcon, looked up in roundNumber by frameIndex.
     */
    private int stripFrame;
    /**
     * Left edge of the result panel: screen center minus half the panel width, for example 160 -
     * 115 = 45.
     */
    private int centerX;
    /**
     * Result panel width, 230.
     */
    private int offsetX;
    /**
     * Y of the ring's center: scroll y plus a third of the view height plus 30.
     */
    private int limit;
    /**
     * Number of ring positions, set to 175 in start; all ring arrays have this length and item
     * steps wrap at it.
     */
    private int currentAngle;
    /**
     * Ring radius: a third of the view height plus 10, capped at 50, so any view height of 120 or
     * more gives 50.
     */
    private int spread;
    /**
     * Degrees per ring position: 360 / 175 = 2 under integer division, so the positions cover
     * angles 0 to 348.
     */
    private int angleStep;
    /**
     * Precomputed ring y per position, indexed by an item's step.
     */
    private int[] markerY;
    /**
     * Per-tick slide speed of the result panel in phase 5; it grows by one each tick, so the slide
     * accelerates.
     */
    private int bonusPoints;
    /**
     * Precomputed ring x per position, indexed by an item's step.
     */
    private int[] markerX;
    /**
     * Landing y for picked items: the player's y minus 10, before pickItem adds a small random
     * jitter.
     */
    private int delay;
    /**
     * Last tapped button, -1 after start; a second tap on the same button is what makes it act.
     */
    private int currentRow;
    /**
     * Index of the last item that pickItem gave a landing target.
     */
    private int selectedIndex;
    private int offsetY;
    /**
     * Panel height, 40; offsetY starts at its negative, so the panel begins just above the top.
     */
    private int centerY;
    /**
     * Vertical part of each ring offset, from the sine of that position's angle.
     */
    private int[] arcY;
    /**
     * Id matched against the ids in the player's slots to find the target count.
     */
    private short targetCode;
    /**
     * Target count: the number of landed items that cost nothing extra. It is read from the
     * matching slot and stays 0 when no slot matches.
     */
    private int nextTarget;
    /**
     * Currency selector: 0 uses coins and any other value uses crystals.
     */
    private byte mode;
    /**
     * Position in playerStates during phase 2.
     */
    private int turnIndex;
    /**
     * Player pose per phase 2 tick: twenty entries of 19, then one 20. turnIndex runs 1, 2, ...,
     * so finishing starts on the 21st tick, which clamps it back to the last entry.
     */
    private byte[] playerStates = {19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 20};
    /**
     * Ensures finishRound with outcome 2 is sent at most once per round.
     */
    private boolean gameOverSent;
    private int count;
    /**
     * X of the ring's center, 360.
     */
    private int angleRange;
    /**
     * Horizontal part of each ring offset, from the cosine of that position's angle.
     */
    private int[] extraLevelData;
    /**
     * Price of each landed item past the target count.
     */
    private int baseY;
    /**
     * Round phase: 0 and 1 cover picking and landing, 2 fly-away, 3 strip animation, 4 and 5
     * result panel.
     */
    private byte phase = 0;
    /**
     * Set true on the first landing of the round.
     */
    private boolean laneSpeeds;
    /**
     * Time until which items keep circling and phase logic is skipped.
     */
    private long nextSpawnTime;
    /**
     * Image ids handed out in order to landed items when phase 3 ends, and drawn in the result
     * panel.
     */
    private short[] revealImages;
    public static GameScreen instance = null;
    /**
     * True from the end of phase 2's pose run until phase 3 completes; paint draws the strips only
     * while it is set.
     */
    private boolean finishing;

    static {
        // Runs once when the class loads; cinitclone is public so it can refill the table after
        // clears.
        Static.regClass(53);
        cinitclone();
    }

    public static void cinitclone() {
        // The decode calls in this class each read a slice by start and length with their own key:
        // 0, 10, 20, 30, 41, 52, 53, 54, 55 and 69. These slices are contiguous and together cover
        // all 81 entries.
        stringData = new short[]{2443, 2497, 2443, 2497, 2555, 2453, 2442, 2516, 2506, 2499, 1891, 1833, 1891, 1833, 1811,
                1916, 1890, 1852, 1826, 1835, 667, 721, 667, 721, 747, 646, 666, 708, 730, 723, 2463, 2517, 2463, 2526,
                2501, 2500, 2434, 2462, 2496, 2526, 2519, 2308, 2382, 2308, 2373, 2398, 2399, 2328, 2309, 2395, 2373,
                2380, 2459, 2576, 1003, 3055, 2994, 2979, 2987, 2988, 2998, 3055, 3055, 2988, 2999, 2990, 2990, 3064,
                3042, 1699, 1787, 1790, 1770, 1699, 1699, 1760, 1787, 1762, 1762, 1716, 1710};
        FieldAccessors.prepare(43);
        if(FieldAccessors.state() >= 0) {}
    }

    /**
     * Loads images and fixes the button and panel layout, while per-round state comes from start;
     * the image paths are read from stringData, so cinitclone must have filled it first.
     */
    public GameScreen() {
        turnIndex = 0;
        frameIndex = 0;
        // These are static, so each construction overwrites the layout shared by every instance.
        panelPositions = new int[2];
        panelPositions[0] = 16;
        panelBaseY = FieldReaders.getScreenHeight() - 41;
        // getPanelPositions returns the array only when Renderer.state() is negative, so this
        // write depends on that state, unlike the direct write to index 0.
        getPanelPositions()[1] = Display2.getWidth() - 40;

        Image image = loadImage(AudioPlayer.decode(getStringData(), 0, 10, 2468));

        tileStrip = new Strip(image, 30, 30);
        resultIcon = new Strip(loadImage(Renderer.decode(getStringData(), 10, 10, 1868)), 68, 65);
        new Strip(loadImage(GameHelper.decode(getStringData(), 20, 10, 692)), 66, 70);
        actionIcon = loadImage(Renderer.decode(getStringData(), 30, 11, 2480));
        pauseIcon = loadImage(Renderer.decode(getStringData(), 41, 11, 2347));
        offsetX = 230;
        centerX = Renderer.getCenterX() - getOffsetX(this) / 2;
        centerY = 40;
        // Places the panel its full height above the view; phase 5 slides it down from here.
        offsetY = -getCenterY(this);
    }

    /**
     * Returns resultIcon only when Dispatch.state() is positive; paint skips the strip when this
     * is null.
     */
    private static Strip getResult() {
        Strip result = null;
        if(Dispatch.state() > 0) {
            result = resultIcon;
        }
        return result;
    }

    private static int[] getMarkerX(GameScreen arg0) {
        // Every private getter follows this shape: it returns the field when another class's
        // state() comparison passes and null or 0 when it fails. The class and the comparison
        // differ from getter to getter.
        int[] markerX = null;
        if(FieldAccessors.state() >= 0) {
            markerX = ((GameScreen) arg0).markerX;
        }
        return markerX;
    }

    private static byte[] getPlayerStates(GameScreen l) {
        byte[] a = null;
        if(GameHelper.state() <= 0) {
            a = ((GameScreen) l).playerStates;
        }
        return a;
    }

    /**
     * Builds a screen when GuardedAccess.getGameScreen() reports none, then returns whatever that
     * call reports rather than the local field.
     */
    public static GameScreen getInstance() {
        if(GuardedAccess.getGameScreen() == null) {
            instance = new GameScreen();
        }
        return GuardedAccess.getGameScreen();
    }

    /**
     * Casts arg0 to String and loads it through EncryptedImageLoader, but only when
     * GuardedAccess.state() is positive; otherwise it yields null.
     */
    private static Image loadImage(Object arg0) {
        Image b = null;
        if(GuardedAccess.state() > 0) {
            b = EncryptedImageLoader.loadImage((String) arg0);
        }
        return b;
    }

    // landed items, capped at the target count
    private byte countCapped() {
        // Example: 5 landed with a target of 3 gives 3, and 2 landed gives 2; the count is a byte.
        byte result = 0;
        for(int left = 0; left < getItems(this).length; left++) {
            if(GameHelper.isLanded(getItems(this)[left])) {
                result += 1;
            }
        }
        if(result > getPhaseCount(this))
            result = (byte) getPhaseCount(this);

        return result;
    }

    // landed items beyond the capped count
    private byte countItems() {
        // Example: 5 landed with a target of 3 gives 5 - 3 = 2, and 2 landed gives 0.
        byte result = 0;
        for(int left = 0; left < getItems(this).length; left++) {
            if(GameHelper.isLanded(getItems(this)[left])) {
                result += 1;
            }
        }
        result -= getCappedCount(this);
        if(result <= 0)
            result = 0;

        return result;
    }

    private static short[] getRevealImages(GameScreen l) {
        short[] images = null;
        if(Renderer.state() < 0) {
            images = ((GameScreen) l).revealImages;
        }
        return images;
    }

    /**
     * Returns baseY, the price per extra item.
     */
    private static int getLevel(GameScreen l) {
        int baseY = 0;
        if(AudioPlayer.state() >= 0) {
            baseY = ((GameScreen) l).baseY;
        }
        return baseY;
    }

    private static byte getPhase(GameScreen l) {
        byte phase = 0;
        if(GameHelper.state() < 0) {
            phase = ((GameScreen) l).phase;
        }
        return phase;
    }

    /**
     * Returns nextTarget, the target count.
     */
    private static int getPhaseCount(GameScreen l) {
        int nextTarget = 0;
        if(Display2.state() <= 0) {
            nextTarget = ((GameScreen) l).nextTarget;
        }
        return nextTarget;
    }

    private static int[] getMarkerY(GameScreen l) {
        int[] markerY = null;
        if(FieldAccessors.state() > 0) {
            markerY = ((GameScreen) l).markerY;
        }
        return markerY;
    }

    private static short[] getStringData() {
        short[] data = null;
        if(GuardedAccess.state() > 0) {
            data = GameScreen.stringData;
        }
        return data;
    }

    private static Stats[] getItems(GameScreen l) {
        Stats[] items = null;
        if(FieldAccessors.state() > 0) {
            items = ((GameScreen) l).items;
        }
        return items;
    }

    private static int[] getArcY(GameScreen l) {
        int[] arcY = null;
        if(AudioPlayer.state() >= 0) {
            arcY = ((GameScreen) l).arcY;
        }
        return arcY;
    }

    /**
     * Picks item i. A landed item is refused at once. Once the target count is reached, the
     * balance must cover the current extras plus one more before the item gets a landing target.
     */
    private static void pickItem(GameScreen l, int i) {
        if(FieldAccessors.state() < 0) {
            return;
        }
        GameScreen gameScreen = ((GameScreen) l);
        int row = i;
        if(GameHelper.isLanded(getItems(gameScreen)[row]))
            return;

        GuardedAccess.signal();
        long roundTimer = 0L;
        if(getMode(gameScreen) == 0) {
            // Balance in the round's currency, despite the variable name.
            roundTimer = Accessors.getCoinTotal(Display2.getPlayer());
        } else {
            roundTimer = Accessors.getCrystalTotal(Display2.getPlayer());
        }
        // Example: target 3 with 3 landed gives arcX 0; with baseY 100 the player needs 100, so a
        // balance of 80 shows the price message and the item stays unpicked.
        if(getCappedCount(gameScreen) >= getPhaseCount(gameScreen) && roundTimer < getArcX(gameScreen) + getLevel(gameScreen)) {
            // Message text is the formatted price, a one-entry table slice, then the currency
            // name.
            StringBuffer roundTimeLabel = GameStateAccessors.append(new StringBuffer(Renderer.formatNumber(Renderer.getPrice())), GameHelper.decode(getStringData(), 52, 1, 2491));
            String name;
            if(getMode(gameScreen) == 0) {
                name = Dispatch.getCoinName();
            } else {
                name = Display2.getCrystalName();
            }
            String label = FieldAccessors.asString(GameStateAccessors.append(roundTimeLabel, name));
            Renderer.showMessage(FieldReaders.getDisplay(), label, 0);
        } else {
            // Only this branch sets targetY; items still at -999 are skipped by onPause's landing
            // step.
            gameScreen.selectedIndex = row;
            Stats[] list = getItems(gameScreen);
            int selected = 0;
            if(Accessors.state() <= 0) {
                selected = gameScreen.selectedIndex;
            }
            Stats item = list[selected];
            int itemDelay = 0;
            if(Renderer.state() < 0) {
                itemDelay = gameScreen.delay;
            }
            // Jitters the landing line by a random offset from Accessors.random(-3, 3).
            item.targetY = itemDelay + Accessors.random(-3, 3);
        }
    }

    private static int getOffsetX(GameScreen l) {
        int offsetX = 0;
        if(GameHelper.state() <= 0) {
            offsetX = ((GameScreen) l).offsetX;
        }
        return offsetX;
    }

    private static byte[] getRoundNumber(GameScreen l) {
        byte[] roundNumber = null;
        if(Accessors.state() < 0) {
            roundNumber = ((GameScreen) l).roundNumber;
        }
        return roundNumber;
    }

    private static int getFrameIndex(GameScreen l) {
        int frameIndex = 0;
        if(Display2.state() <= 0) {
            frameIndex = ((GameScreen) l).frameIndex;
        }
        return frameIndex;
    }

    /**
     * Returns currentAngle, which the code uses as the ring position count (175), not as an angle.
     */
    private static int getTurn(GameScreen l) {
        int currentAngle = 0;
        if(GuardedAccess.state() > 0) {
            currentAngle = ((GameScreen) l).currentAngle;
        }
        return currentAngle;
    }

    private static Strip getTileStrip() {
        Strip strip = null;
        if(Display2.state() <= 0) {
            strip = GameScreen.tileStrip;
        }
        return strip;
    }

    private static int getSpread(GameScreen l) {
        int spread = 0;
        if(FieldAccessors.state() > 0) {
            spread = ((GameScreen) l).spread;
        }
        return spread;
    }

    private static int[] getPanelPositions() {
        int[] panelPositions = null;
        if(Renderer.state() < 0) {
            panelPositions = GameScreen.panelPositions;
        }
        return panelPositions;
    }

    private static int getArcX(GameScreen l) {
        int arcX = 0;
        if(FieldAccessors.state() >= 0) {
            arcX = ((GameScreen) l).arcX;
        }
        return arcX;
    }

    private static int getLimit(GameScreen l) {
        int limit = 0;
        if(Accessors.state() < 0) {
            limit = ((GameScreen) l).limit;
        }
        return limit;
    }

    /**
     * Resets all state for a round: arg0 holds item image ids, arg1 the currency mode, arg2 the
     * price per extra and arg3 the target code. An empty arg0 returns at once and leaves the
     * previous round's state in place.
     */
    public final void start(short[] arg0, byte arg1, int arg2, short arg3) {
        if(arg0.length <= 0) {
            return;
        }
        delay = Dispatch.getY(Display2.getPlayer()) - 10;
        spread = FieldAccessors.getViewHeight() / 3 + 10;
        if(getSpread(this) > 50) {
            spread = 50;
        }

        angleRange = 360;
        // Centers the shared camera x on half of Dispatch's width.
        GameScreen3.cameraX = Dispatch.getWidth() / 2;
        limit = Renderer.getScrollY() + FieldAccessors.getViewHeight() / 3 + 30;
        currentAngle = 175;
        count = 0;

        // Needs currentAngle set first, since it is the divisor here and the array size below: 360
        // / 175 = 2.
        angleStep = 360 / getTurn(this);
        extraLevelData = new int[getTurn(this)];
        arcY = new int[getTurn(this)];
        markerX = new int[getTurn(this)];
        markerY = new int[getTurn(this)];

        // precomputes the positions along the arc
        if(!GuardedAccess.isLite()) {

            // count starts at 0 and grows by angleStep, so positions 0-44 take angles 0-88, 45-89
            // take 90-178, 90-134 take 180-268 and 135-174 take 270-348. In lite mode this loop is
            // skipped, so the arrays stay zero and circling items sit at 0,0.
            for(int i = 0; i < getArcY(this).length; i++) {

                // count, read through getRoundCount, is this position's angle in degrees.
                getArcY(this)[i] = GuardedAccess.normalize(getSpread(this) * Dispatch.sin(getRoundCount(this)) / 1024);
                getExtraLevelData(this)[i] = GuardedAccess.normalize(getSpread(this) * Display2.cos(getRoundCount(this)) / 1024);

                if(getRoundCount(this) < 90) {
                    getMarkerX(this)[i] = getAngleRange(this) + getExtraLevelData(this)[i];
                    getMarkerY(this)[i] = getLimit(this) - getArcY(this)[i];
                } else if(getRoundCount(this) >= 90 && getRoundCount(this) < 180) {
                    getMarkerX(this)[i] = getAngleRange(this) - getExtraLevelData(this)[i];
                    getMarkerY(this)[i] = getLimit(this) - getArcY(this)[i];
                } else if(getRoundCount(this) >= 180 && getRoundCount(this) < 270) {
                    getMarkerX(this)[i] = getAngleRange(this) - getExtraLevelData(this)[i];
                    getMarkerY(this)[i] = getLimit(this) + getArcY(this)[i];
                } else {
                    getMarkerX(this)[i] = getAngleRange(this) + getExtraLevelData(this)[i];
                    getMarkerY(this)[i] = getLimit(this) + getArcY(this)[i];
                }

                int angle = getRoundCount(this);
                int step = 0;
                if(Display2.state() <= 0) {
                    step = angleStep;
                }
                // After the loop count is 350; the reset above makes each start rebuild the ring
                // from angle 0.
                count = angle + step;
            }
        }

        items = new Stats[arg0.length];
        for(int i = 0; i < getItems(this).length; i++) {
            getItems(this)[i] = new Stats();
            getItems(this)[i].imageId = arg0[i];
            // Spaces items 25 positions (50 degrees) apart. Item 7 starts at 175, which onPause
            // wraps to 0 on its first tick.
            getItems(this)[i].step = i * 25;
            // -999 marks an item that has not been picked.
            getItems(this)[i].targetY = -999;
            // speedX and direction drive only the phase 2 flight.
            getItems(this)[i].speedX = Accessors.random(2, 5);
            getItems(this)[i].direction = Accessors.random(-1, 2);
            getItems(this)[i].unit = new Unit2();
            Accessors.getUnit(getItems(this)[i]).startY = Accessors.random(-999, -800);

            Accessors.getUnit(getItems(this)[i]).targetId = -1;
            Accessors.getUnit(getItems(this)[i]).ownerId = -1;
            Accessors.getUnit(getItems(this)[i]).partnerId = -1;
            Accessors.getUnit(getItems(this)[i]).groupId = -1;
            Accessors.getUnit(getItems(this)[i]).animation = Accessors.getDefaultAnimation();
            Accessors.getUnit(getItems(this)[i]).width = 20;
            Accessors.getUnit(getItems(this)[i]).height = 20;
        }
        laneSpeeds = false;
        finishing = false;
        gameOverSent = false;
        // Items circle for 1 to 2 seconds before picking starts.
        nextSpawnTime = GuardedAccess.currentTime() + Accessors.random(1000, 2000);
        phase = 0;
        // -1 means no item picked and no button tapped.
        selectedIndex = -1;
        currentRow = -1;
        mode = (byte) arg1;
        baseY = arg2;
        arcX = 0;
        Unit2 player = Display2.getPlayer();
        if(Display2.state() <= 0) {
            // The move runs only when Display2.state() is not positive, while facing and action
            // below are always set.
            player.moveTo(470, 408, 1);
        }
        Display2.getPlayer().facing = 2;
        Display2.getPlayer().action = 1;
        turnIndex = 0;
        frameIndex = 0;
        stripFrame = 0;
        bonusPoints = 0;
        // Hides the result panel above the view again.
        offsetY = -getCenterY(this);
        targetCode = (short) arg3;
        // Cleared before selectMatch, so it stays 0 when no slot matches.
        nextTarget = 0;
        selectMatch(this);
        if(Accessors.state() < 0) {
            this.show();
        }
        GuardedAccess.signal();
    }

    /**
     * Returns countItems, the number of landed items past the target.
     */
    private static byte getExtraCount(GameScreen l) {
        byte b = 0;
        if(Accessors.state() < 0) {
            b = ((GameScreen) l).countItems();
        }
        return b;
    }

    private static int getBonusPoints(GameScreen l) {
        int bonusPoints = 0;
        if(GuardedAccess.state() >= 0) {
            bonusPoints = ((GameScreen) l).bonusPoints;
        }
        return bonusPoints;
    }

    /**
     * Returns countCapped, the number of landed items up to the target.
     */
    private static byte getCappedCount(GameScreen l) {
        byte b = 0;
        if(Accessors.state() < 0) {
            b = ((GameScreen) l).countCapped();
        }
        return b;
    }

    private static int getAngleRange(GameScreen l) {
        int angleRange = 0;
        if(Renderer.state() <= 0) {
            angleRange = ((GameScreen) l).angleRange;
        }
        return angleRange;
    }

    private static int getOffsetY(GameScreen l) {
        int offsetY = 0;
        if(Renderer.state() <= 0) {
            offsetY = ((GameScreen) l).offsetY;
        }
        return offsetY;
    }

    private static int[] getExtraLevelData(GameScreen l) {
        int[] extraLevelData = null;
        if(GuardedAccess.state() >= 0) {
            extraLevelData = ((GameScreen) l).extraLevelData;
        }
        return extraLevelData;
    }

    private static int getStripFrame(GameScreen l) {
        int stripFrame = 0;
        if(FieldAccessors.state() > 0) {
            stripFrame = ((GameScreen) l).stripFrame;
        }
        return stripFrame;
    }

    private static int getCurrentRow(GameScreen l) {
        int currentRow = 0;
        if(Accessors.state() <= 0) {
            currentRow = ((GameScreen) l).currentRow;
        }
        return currentRow;
    }

    private static int getRoundCount(GameScreen l) {
        int count = 0;
        if(FieldReaders.state() < 0) {
            count = ((GameScreen) l).count;
        }
        return count;
    }

    private static byte getMode(GameScreen l) {
        byte mode = 0;
        if(Accessors.state() < 0) {
            mode = ((GameScreen) l).mode;
        }
        return mode;
    }

    private static int getCenterY(GameScreen l) {
        int centerY = 0;
        if(Renderer.state() < 0) {
            centerY = ((GameScreen) l).centerY;
        }
        return centerY;
    }

    /**
     * Draws only when Renderer.state() is negative; otherwise every image drawn through here is
     * skipped.
     */
    private static void drawImage(Graphics2 graphics2d, Object image, int x, int y, int anchor) {
        if(Renderer.state() < 0) {
            ((Graphics2) graphics2d).drawImage((Image) image, x, y, anchor);
        }
    }

    // reads the target count from the player's slot matching targetCode
    private static void selectMatch(GameScreen l) {
        // The first non-null slot whose data id equals targetCode sets nextTarget and ends the
        // search. onPause also calls this each tick, so the target follows changes in that slot's
        // count.
        if(GameHelper.state() > 0) {
            return;
        }
        GameScreen l2 = l;
        for(int left = 0; left < GameStateAccessors.getSlots(Display2.getPlayer()).length; left++) {
            if(GameStateAccessors.getSlots(Display2.getPlayer())[left] != null) {
                short left2 = GameStateAccessors.getId(GuardedAccess.getData(GameStateAccessors.getSlots(Display2.getPlayer())[left]));
                short code = 0;
                if(GuardedAccess.state() > 0) {
                    code = l2.targetCode;
                }
                if(left2 == code) {
                    l2.nextTarget = FieldAccessors.countOf(GameStateAccessors.getSlots(Display2.getPlayer())[left]);
                    return;
                }
            }
        }
    }

    /**
     * Two-tap button handling: a tap on a button that is not current only selects it, and a second
     * tap on the same button acts.
     */
    private static void pressButton(GameScreen l, int i) {
        if(FieldReaders.state() > 0) {
            return;
        }
        GameScreen gameScreen = ((GameScreen) l);
        int row = i;
        if(getCurrentRow(gameScreen) != row) {
            gameScreen.currentRow = row;
        } else if(row == 0) {
            if(getPhase(gameScreen) < 2) {
                // Starting the fly-away needs at least one landed item; with none the tap does
                // nothing.
                if(getCappedCount(gameScreen) + getExtraCount(gameScreen) > 0) {
                    gameScreen.phase = 2;
                    GuardedAccess.signal();
                    Dispatch.play(Display2.getPlayer(), Renderer.getEffects()[13], 0);
                    // Outcome 2 is reported only after this time, so the fly-away runs at least 2
                    // seconds.
                    gameScreen.finishTime = GuardedAccess.currentTime() + Accessors.random(2000, 3000);
                }
            } else {
                // Equality holds only after phase 5 has clamped the panel at a third of the view
                // height; until then the tap does nothing.
                if(getOffsetY(gameScreen) == FieldAccessors.getViewHeight() / 3) {
                    Accessors.finishRound(GuardedAccess.getRoot(), getMode(gameScreen), (byte) 0);
                }
            }
        } else {
            // Any row other than 0 unlocks the world that show locked and opens it.
            GameHelper.getWorld().locked = false;
            FieldReaders.open(GameHelper.getWorld());
        }
    }

    private static int getPanelBaseY() {
        int panelBaseY = 0;
        if(FieldAccessors.state() > 0) {
            panelBaseY = GameScreen.panelBaseY;
        }
        return panelBaseY;
    }

    private static int getTurnIndex(GameScreen l) {
        int turnIndex = 0;
        if(GuardedAccess.state() >= 0) {
            turnIndex = ((GameScreen) l).turnIndex;
        }
        return turnIndex;
    }

    /**
     * Draws the world, then items in scrolled and offset coordinates, strips while finishing, then
     * the currency bar, price panel, buttons and result panel. Any exception is logged and the
     * rest of the frame is skipped.
     */
    @Override
    public final void paint(Graphics2 graphics2d) {
        try {
            GameHelper.draw(GameHelper.getWorld(), graphics2d);
            FieldReaders.translate(graphics2d, -FieldAccessors.getScrollX(), -Renderer.getScrollY());
            FieldReaders.translate(graphics2d, 0, GameStateAccessors.getOffset());
            for(int item = 0; item < getItems(this).length; item++) {
                // A marker is drawn 7 below targetY once the item's y passes targetY - 20; for a
                // target of 300 it appears when y exceeds 280.
                if(Dispatch.isActive(getItems(this)[item]) && GameHelper.getY(getItems(this)[item]) > Renderer.getTargetY(getItems(this)[item]) - 20) {
                    drawImage(graphics2d, FieldReaders.getMarkerIcon(), Display2.getX(getItems(this)[item]), Renderer.getTargetY(getItems(this)[item]) + 7, 3);
                }
            }
            for(int item = 0; item < getItems(this).length; item++) {
                if(Dispatch.isActive(getItems(this)[item])) {
                    Stats stats = getItems(this)[item];
                    int imageId = 0;
                    if(FieldReaders.state() <= 0) {
                        imageId = stats.imageId;
                    }
                    GameHelper.drawSprite(graphics2d, imageId, Display2.getX(getItems(this)[item]), GameHelper.getY(getItems(this)[item]), 0, 3);
                }
            }

            boolean finishing = false;
            if(GameHelper.state() < 0) {
                finishing = this.finishing;
            }
            if(finishing) {
                if(getTileStrip() != null) {
                    int playerX = GameHelper.getX(Display2.getPlayer());
                    int interval = Renderer.getFrameWidth(getTileStrip());
                    // Copies are frame width minus one apart, so neighbours overlap by a pixel.
                    // For width 30 they start at player x minus 58 and go on at -87, -116, and so
                    // on, width/30 + 1 times.
                    for(int left2 = 0; left2 < Display2.getWidth() / Renderer.getFrameWidth(getTileStrip()) + 1; left2++) {
                        FieldAccessors.drawFrame(getTileStrip(), getStripFrame(this), playerX - interval - 28 - (Renderer.getFrameWidth(getTileStrip()) - 1) * left2, Dispatch.getY(Display2.getPlayer()) - FieldAccessors.getFrameHeight(getTileStrip()) / 2 - 12 + 2, 0, 0, graphics2d);
                    }
                }
                if(getResult() != null) {
                    int playerX = GameHelper.getX(Display2.getPlayer());
                    int interval = Renderer.getFrameWidth(getResult());
                    // Placed the strip's width plus 15 left of the player.
                    FieldAccessors.drawFrame(getResult(), getStripFrame(this), playerX - interval - 10 - 5, Dispatch.getY(Display2.getPlayer()) - FieldAccessors.getFrameHeight(getResult()) / 2 - 12, 0, 0, graphics2d);
                }
            }
            GameStateAccessors.drawOverlay(graphics2d);
            // Top bar 240 wide on the right edge; icons and numbers sit at fixed offsets within
            // it.
            int barX = Display2.getWidth() - 240;
            FieldAccessors.setColor(graphics2d, 13524492);
            FieldReaders.fillRect(graphics2d, barX, 0, 240, 15);
            drawImage(graphics2d, Dispatch.getCoinIcon(), barX + 11, 8, 3);
            drawImage(graphics2d, FieldReaders.getGemIcon(), barX + 90, 7, 3);
            GameHelper.drawText(Accessors.getFont(), graphics2d, FieldAccessors.asString(new StringBuffer(Renderer.formatNumber(Display2.getCoins(Display2.getPlayer())))), barX + 24, 2, 0, GameHelper.getTextColor());
            GameHelper.drawText(Accessors.getFont(), graphics2d, FieldAccessors.asString(new StringBuffer(Renderer.formatNumber(GameHelper.getGems(Display2.getPlayer())))), barX + 100, 2, 0, GameHelper.getTextColor());
            drawImage(graphics2d, FieldReaders.getCrystalIcon(), barX + 150, 8, 3);
            GameHelper.drawText(Accessors.getFont(), graphics2d, FieldAccessors.asString(new StringBuffer(Renderer.formatNumber(Renderer.getCrystals(Display2.getPlayer())))), barX + 160, 2, 0, GameHelper.getTextColor());
            drawImage(graphics2d, FieldAccessors.getStarIcon(), barX + 200, 8, 3);
            // The star value is the target count.
            GameHelper.drawText(Accessors.getFont(), graphics2d, FieldAccessors.asString(new StringBuffer(GuardedAccess.format(getPhaseCount(this)))), barX + 210, 2, 0, GameHelper.getTextColor());
            // The price panel shows only before phase 4.
            if(getPhase(this) < 4) {
                int panelX = Display2.getWidth() - 140;
                FieldAccessors.setColor(graphics2d, 11837316);
                FieldReaders.fillRect(graphics2d, panelX, 15, 140, 15);
                if(getMode(this) == 0) {
                    drawImage(graphics2d, Dispatch.getCoinIcon(), panelX + 21, 23, 3);
                } else {
                    drawImage(graphics2d, FieldReaders.getCrystalIcon(), panelX + 21, 22, 3);
                    drawImage(graphics2d, FieldReaders.getGemIcon(), panelX + 18, 22, 3);
                }
                // Shows arcX behind a one-entry table slice.
                GameHelper.drawText(GuardedAccess.getSmallFont(), graphics2d, FieldAccessors.asString(FieldReaders.append(new StringBuffer(GameStateAccessors.decode(getStringData(), 53, 1, 2621)), getArcX(this))), panelX + 30, 17, 0, GameHelper.getTextColor());
                drawImage(graphics2d, FieldAccessors.getStarIcon(), panelX + 80, 22, 3);
                // Shows the capped landed count.
                GameHelper.drawText(GuardedAccess.getSmallFont(), graphics2d, FieldAccessors.asString(FieldReaders.append(new StringBuffer(FieldAccessors.decode(getStringData(), 54, 1, 966)), getCappedCount(this))), panelX + 90, 17, 0, GameHelper.getTextColor());
            }

            drawImage(graphics2d, GameHelper.getButtonImage(), getPanelPositions()[0], getPanelBaseY(), 0);
            if(getCurrentRow(this) == 0) {
                drawImage(graphics2d, FieldReaders.getHighlightImage(), getPanelPositions()[0], getPanelBaseY(), 0);
            }
            // The left button shows sprite 540 before phase 3 and actionIcon from then on.
            if(getPhase(this) < 3) {
                GameHelper.drawSprite(graphics2d, 540, getPanelPositions()[0] + 14, getPanelBaseY() + 14, 0, FieldReaders.getFrame());
            } else {
                drawImage(graphics2d, FieldReaders.state() <= 0 ? actionIcon : null, getPanelPositions()[0] + 14 - 10, getPanelBaseY() + 14 - 10, 0);
            }
            drawImage(graphics2d, GameHelper.getButtonImage(), getPanelPositions()[1], getPanelBaseY(), 0);
            if(getCurrentRow(this) == 1) {
                drawImage(graphics2d, FieldReaders.getHighlightImage(), getPanelPositions()[1], getPanelBaseY(), 0);
            }
            drawImage(graphics2d, Display2.state() < 0 ? pauseIcon : null, getPanelPositions()[1] + 14 - 10, getPanelBaseY() + 14 - 10, 0);
            // Reveal images are centered 30 apart: with 3 of them left6 is 45, giving x at
            // center-40, center-10 and center+20.
            if(getPhase(this) > 3) {
                Renderer.drawPanel((FieldReaders.state() < 0) ? centerX : 0, getOffsetY(this), getOffsetX(this), getCenterY(this), graphics2d);
                int center = Renderer.getCenterX();
                int left6 = getRevealImages(this).length * 30 / 2;
                for(int left7 = 0; left7 < getRevealImages(this).length; left7++) {
                    GameHelper.drawSprite(graphics2d, getRevealImages(this)[left7], left7 * 30 + (center - left6 + 5), getOffsetY(this) + 10, 0, 0);
                }
            }
        } catch(Exception e) {
            GuardedAccess.log(GameHelper.getLogTag(), FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(GameStateAccessors.decode(getStringData(), 55, 14, 3010)), Display2.describe(e))));
        }
    }

    /**
     * Locks the world before showing; pressButton on row 1 unlocks it again.
     */
    @Override
    public final void show() {
        GameScreen3.visible = true;
        GameHelper.getWorld().locked = true;
        super.show();
    }

    /**
     * One tick of the round. Phases are tested in order within a call, so the 0 to 1 and 4 to 5
     * changes also run the next phase's work in the same tick.
     */
    @Override
    public final void onPause() {
        try {
            // Refreshes the extra cost and the target count each tick, before anything else.
            arcX = getLevel(this) * getExtraCount(this);
            selectMatch(this);
            Renderer.update(GameHelper.getWorld());
            long spawnTime = 0L;
            if(Accessors.state() <= 0) {
                spawnTime = nextSpawnTime;
            }
            // items circle along the arc until the spawn time has passed
            if(spawnTime - GuardedAccess.currentTime() > 0L) {
                // Each tick steps an item two positions; passing 175 resets it to 0, so 174 goes
                // to 176 and then to 0.
                for(int item = 0; item < getItems(this).length; item++) {
                    getItems(this)[item].step = Display2.getStep(getItems(this)[item]) + 2;
                    if(Display2.getStep(getItems(this)[item]) >= getTurn(this)) {
                        getItems(this)[item].step = 0;
                    }
                    getItems(this)[item].x = getMarkerX(this)[Display2.getStep(getItems(this)[item])];
                    getItems(this)[item].y = getMarkerY(this)[Display2.getStep(getItems(this)[item])];
                }
                // Returning here means no phase work runs while items circle.
                return;
            }
            if(getPhase(this) == 0) {
                phase = 1;
            }
            if(getPhase(this) == 1) {
                for(int item = 0; item < getItems(this).length; item++) {
                    // Only picked items that have not landed move here.
                    if(Renderer.getTargetY(getItems(this)[item]) != -999 && !GameHelper.isLanded(getItems(this)[item])) {
                        // An item above its line falls with speed growing by one each tick and is
                        // clamped onto the line. From y 100, target 104 and speed 0 it goes 100,
                        // 101, 103, then 106 clamps to 104 and lands.
                        if(GameHelper.getY(getItems(this)[item]) < Renderer.getTargetY(getItems(this)[item])) {
                            if(Dispatch.getSpeedY(getItems(this)[item]) < 0) {
                                getItems(this)[item].speedY = 0;
                            }
                            if(GameHelper.getY(getItems(this)[item]) + Dispatch.getSpeedY(getItems(this)[item]) > Renderer.getTargetY(getItems(this)[item])) {
                                getItems(this)[item].y = Renderer.getTargetY(getItems(this)[item]);
                            } else {
                                getItems(this)[item].y = GameHelper.getY(getItems(this)[item]) + Dispatch.getSpeedY(getItems(this)[item]);
                            }
                            getItems(this)[item].speedY = Dispatch.getSpeedY(getItems(this)[item]) + 1;
                        } else {
                            // An item below its line rises without a clamp, so it can pass above
                            // it, and then the falling branch takes over.
                            if(Dispatch.getSpeedY(getItems(this)[item]) > 0) {
                                getItems(this)[item].speedY = 0;
                            }
                            getItems(this)[item].y = GameHelper.getY(getItems(this)[item]) + Dispatch.getSpeedY(getItems(this)[item]);
                            getItems(this)[item].speedY = Dispatch.getSpeedY(getItems(this)[item]) - 1;
                        }
                        // Only an exact hit lands the item; it spawns an effect and is never moved
                        // by this phase again.
                        if(GameHelper.getY(getItems(this)[item]) == Renderer.getTargetY(getItems(this)[item])) {
                            Renderer.addEffect(new Actor3(19, Display2.getX(getItems(this)[item]) - 5, GameHelper.getY(getItems(this)[item]) + 25, 2, 1, -1));
                            GuardedAccess.signal();
                            getItems(this)[item].landed = true;
                            boolean landed = false;
                            if(GuardedAccess.state() >= 0) {
                                landed = laneSpeeds;
                            }
                            if(!landed) {
                                laneSpeeds = true;
                            }
                        }
                    }
                }
            }
            if(getPhase(this) == 2) {
                for(int item = 0; item < getItems(this).length; item++) {
                    if(!GameHelper.isLanded(getItems(this)[item])) {
                        // Unlanded items rise with growing speed until y reaches -10, where they
                        // are deactivated.
                        if(GameHelper.getY(getItems(this)[item]) > -10) {
                            if(Dispatch.getSpeedY(getItems(this)[item]) > 0) {
                                getItems(this)[item].speedY = 0;
                            }
                            getItems(this)[item].y = GameHelper.getY(getItems(this)[item]) + Dispatch.getSpeedY(getItems(this)[item]);
                            getItems(this)[item].speedY = Dispatch.getSpeedY(getItems(this)[item]) - 1;

                            Stats stats = getItems(this)[item];
                            int x = Display2.getX(stats);
                            int speedX = Accessors.getSpeedX(getItems(this)[item]);
                            Stats other = getItems(this)[item];
                            int direction = 0;
                            if(AudioPlayer.state() >= 0) {
                                direction = other.direction;
                            }
                            // Drift is speedX times direction, with speedX falling by 3 each tick:
                            // speed 4 with direction 1 moves +4, +1, -2, -5, and direction 0 gives
                            // no drift.
                            stats.x = x + speedX * direction;
                            getItems(this)[item].speedX = Accessors.getSpeedX(getItems(this)[item]) - 3;
                        }
                        if(GameHelper.getY(getItems(this)[item]) == -10) {
                            getItems(this)[item].active = false;
                        }
                    }
                }
                turnIndex = getTurnIndex(this) + 1;
                if(getTurnIndex(this) > getPlayerStates(this).length - 1) {
                    turnIndex = getPlayerStates(this).length - 1;
                    finishing = true;
                    GuardedAccess.signal();
                    boolean sent = false;
                    if(GuardedAccess.state() >= 0) {
                        sent = gameOverSent;
                    }
                    if(!sent) {
                        long endTime = 0L;
                        if(Accessors.state() <= 0) {
                            endTime = finishTime;
                        }
                        // Waits for finishTime, then reports outcome 2 with the total landed
                        // count.
                        if(endTime - GuardedAccess.currentTime() < 0L) {
                            Accessors.finishRound(GuardedAccess.getRoot(), (byte) 2, (byte) (getCappedCount(this) + getExtraCount(this)));
                            gameOverSent = true;
                        }
                    }
                }
                Display2.getPlayer().pose = getPlayerStates(this)[getTurnIndex(this)];
                // The index runs 1 to 5 and then wraps to 0, so the strip frames cycle through 0
                // and 1.
                frameIndex = getFrameIndex(this) + 1;
                if(getFrameIndex(this) > 5) {
                    frameIndex = 0;
                }
                stripFrame = getRoundNumber(this)[getFrameIndex(this)];
            }

            // Phase 3 is entered only through setRevealImages.
            if(getPhase(this) == 3) {
                // Jumps to 6 on the first phase 3 tick, then counts up to 11.
                if(getFrameIndex(this) <= 5) {
                    frameIndex = 5;
                }
                frameIndex = getFrameIndex(this) + 1;
                // When it reaches 12 the index is clamped to 11 and the round moves to phase 4.
                if(getFrameIndex(this) > getRoundNumber(this).length - 1) {
                    frameIndex = getRoundNumber(this).length - 1;
                    phase = 4;
                    finishing = false;
                    int revealed = 0;
                    for(int item = 0; item < getItems(this).length; item++) {
                        if(GameHelper.isLanded(getItems(this)[item])) {
                            Stats stats = getItems(this)[item];
                            boolean done = false;
                            if(FieldAccessors.state() >= 0) {
                                done = stats.revealed;
                            }
                            if(!done) {
                                // revealImages needs at least as many entries as there are landed,
                                // unrevealed items, which take them in item order.
                                getItems(this)[item].imageId = getRevealImages(this)[revealed];
                                getItems(this)[item].revealed = true;
                                revealed++;
                            }
                        }
                    }
                }
                stripFrame = getRoundNumber(this)[getFrameIndex(this)];
            }
            // Aims every active item at the player's x, and phase 5 starts in the same tick.
            if(getPhase(this) == 4) {
                for(int item = 0; item < getItems(this).length; item++) {
                    if(Dispatch.isActive(getItems(this)[item])) {
                        getItems(this)[item].targetX = GameHelper.getX(Display2.getPlayer());
                    }
                }
                phase = 5;
            }
            // offsetY starts at -40 and moves by 1, 2, 3, ..., giving -39, -37, -34, until it
            // clamps at a third of the view height, for example 80 for a view 240 high.
            if(getPhase(this) == 5) {
                bonusPoints = getBonusPoints(this) + 1;
                if(getOffsetY(this) < FieldAccessors.getViewHeight() / 3) {
                    if(getOffsetY(this) + getBonusPoints(this) > FieldAccessors.getViewHeight() / 3) {
                        offsetY = FieldAccessors.getViewHeight() / 3;
                    } else {
                        offsetY = getOffsetY(this) + getBonusPoints(this);
                    }
                }
                for(int item = 0; item < getItems(this).length; item++) {
                    if(Dispatch.isActive(getItems(this)[item])) {
                    } else {
                        continue;
                    }
                    // Horizontal homing uses the same accelerate-and-clamp steps as landing; an
                    // item reaching its target x exactly is deactivated.
                    if(Display2.getX(getItems(this)[item]) < GameHelper.getTargetX(getItems(this)[item])) {
                        if(Accessors.getSpeedX(getItems(this)[item]) < 0) {
                            getItems(this)[item].speedX = 0;
                        }
                        if(Display2.getX(getItems(this)[item]) + Accessors.getSpeedX(getItems(this)[item]) > GameHelper.getTargetX(getItems(this)[item])) {
                            getItems(this)[item].x = GameHelper.getTargetX(getItems(this)[item]);
                        } else {
                            getItems(this)[item].x = Display2.getX(getItems(this)[item]) + Accessors.getSpeedX(getItems(this)[item]);
                        }
                        getItems(this)[item].speedX = Accessors.getSpeedX(getItems(this)[item]) + 1;
                    } else {
                        if(Accessors.getSpeedX(getItems(this)[item]) > 0) {
                            getItems(this)[item].speedX = 0;
                        }
                        getItems(this)[item].x = Display2.getX(getItems(this)[item]) + Accessors.getSpeedX(getItems(this)[item]);
                        getItems(this)[item].speedX = Accessors.getSpeedX(getItems(this)[item]) - 1;
                    }
                    if(Display2.getX(getItems(this)[item]) == GameHelper.getTargetX(getItems(this)[item])) {
                        getItems(this)[item].active = false;
                    }
                }
            }
        } catch(Exception e) {
            // Errors in a tick are logged, and the next tick starts fresh.
            GuardedAccess.log(GameHelper.getLogTag(), FieldAccessors.asString(GameStateAccessors.append(new StringBuffer(FieldReaders.decode(getStringData(), 69, 12, 1678)), Display2.describe(e))));
        }
    }

    @Override
    public final void onEvent(int i, Object obj) {
    }

    /**
     * Moves to phase 3 whatever the current phase is, and keeps the given array reference.
     */
    public final void setRevealImages(short[] images) {
        phase = 3;
        revealImages = images;
    }

    /**
     * Handles pointer taps on items and buttons, then keys 1-7 for items and 12 and 13 for the
     * buttons.
     */
    @Override
    public final void handleInput() {
        // Returning here leaves the key flags set, so those presses are handled on a later call.
        if (FieldReaders.isBusy()) return;
        if(Dispatch.hasPointer() && !Dispatch.isOpen(GameHelper.getMenu()) && !GameStateAccessors.isOpen(Dispatch.getDialog())) {
            // Item taps count only in phase 1; the key loop below has no phase test of its own.
            if(getPhase(this) == 1 && Display2.isPressed()) {
                for(int item = 0; item < getItems(this).length; item++) {
                    // The hit box starts 20 left of and 10 above the item, is 30 by 30, and is
                    // moved to screen coordinates by subtracting the scroll.
                    if(GameHelper.isTouched(Display2.getX(getItems(this)[item]) - 20 - FieldAccessors.getScrollX(), GameHelper.getY(getItems(this)[item]) - 10 - Renderer.getScrollY(), 30, 30)
                            && Display2.isPressed() && Dispatch.wasTapped()) {
                        pickItem(this, item);
                    }
                }
            }

            if(Display2.isPressed()) {
                for(int item = 0; item < getPanelPositions().length; item++) {
                    // Each button's hit box is 36 by 36 at its panel position.
                    if(GameHelper.isTouched(getPanelPositions()[item], getPanelBaseY(), 36, 36) && Display2.isPressed() && Dispatch.wasTapped()) {
                        pressButton(this, item);
                    }
                }
            }
        }

        // keys 1..7 pick items, keys 12 and 13 press the two buttons
        for(int item = 1; item < 8; item++) {
            // Clearing the flag makes one key press act once.
            if(Accessors.getKeys()[item]) {
                Accessors.getKeys()[item] = false;
                // Keys past the item count are consumed but do nothing.
                if(item - 1 < getItems(this).length) {
                    pickItem(this, item - 1);
                }
            }
        }
        if(Accessors.getKeys()[12]) {
            Accessors.getKeys()[12] = false;
            pressButton(this, 0);
        }
        if(Accessors.getKeys()[13]) {
            Accessors.getKeys()[13] = false;
            pressButton(this, 1);
        }
        Renderer.clearInput();
    }

    /**
     * Drops the shared images, layout and instance; stringData is also cleared, so cinitclone must
     * run before another screen is built.
     */
    public static void clears() {
        tileStrip = null;
        resultIcon = null;
        pauseIcon = null;
        actionIcon = null;
        panelPositions = null;
        panelBaseY = 0;

        instance = null;
        stringData = null;
    }
}
