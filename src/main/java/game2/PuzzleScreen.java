/*
 * A tap-to-pick mini-game screen: start() lays out a ring of points and one PlayerState per item
 * code, hide() advances a gameMode state machine by one step per call, update() turns touches and
 * keys into picks and button presses, and paint() draws the world, the items, the HUD and the
 * panels from the same fields. Items first circle the ring until nextEventTime, and then picked
 * items drop to a landing y. A double press of button 0 sends unpicked items flying while the
 * player's step frames play. After that, setGlyphs() supplies codes that replace the picked items'
 * codes, the items slide toward the player and a panel scrolls in. Most field reads go through
 * small static getters that return either the field or a default, depending on another class's
 * guard() result. Images, button positions and glyphCodes are static and shared; the constructor
 * and cinitclone() set them, and clears() drops them.
 */
package game2;

import app.main2.Platform;
import game.main.Renderer;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import javax.microedition.lcdui.Image;

/**
 * Obtained through getInstance(); each construction reloads the static images and button
 * positions, so every instance shares them.
 */
public final class PuzzleScreen extends BaseScreen implements EventHandler
{
    /**
     * Index into steps, advanced once per hide() call in mode 2 and clamped at steps.length - 1,
     * which is 20.
     */
    private int phase;
    /**
     * Set by selectTarget() to the count held by the player's item whose code equals targetCode,
     * and left at 0 when no item matches; countMatches() caps picked items at this value.
     */
    private int timeLeft;
    /**
     * Panel height, passed to drawPanel; scrollY starts at its negative so the panel begins 40
     * pixels above its resting band.
     */
    private int originY;
    /**
     * Panel top; it starts at -originY and grows in mode 5 until it reaches viewHeight / 3, the
     * value pressButton(0) waits for before it completes.
     */
    private int scrollY;
    /**
     * Ring radius: viewHeight / 3 + 10, capped at 50.
     */
    private int gateX;
    /**
     * Running angle in degrees while start() builds the ring, advanced by angleStep per point.
     */
    private int spacing;
    /**
     * Number of ring points (175); it also sizes the four ring arrays and is the wrap limit for
     * each item's ring index.
     */
    private int spread;
    /**
     * Degrees between ring points: 360 / 175 truncates to 2, so the points span 0 to 348 degrees.
     */
    private int angleStep;
    /**
     * Ring centre y: cameraY + viewHeight / 3 + 30.
     */
    private int casesTotal;
    /**
     * Index into stepTable; it cycles 0..5 in mode 2 and runs 6..11 in mode 3.
     */
    private int anim;
    /**
     * Ring centre x, set to 360 by start().
     */
    private int lives;
    /**
     * The groundY argument of start(), used as a per-item price: cost is height times the
     * remaining count, and pickItem() compares the balance with cost + height.
     */
    private int height;
    /**
     * Recomputed at the top of each hide() call as height * countRemaining(), and shown in the
     * info panel.
     */
    private int cost;
    public static PuzzleScreen instance;
    /**
     * One entry per code passed to start(); maxHealth holds the code drawn for it, and width holds
     * its current ring index.
     */
    private PlayerState[] content;
    /**
     * Stage from start(); 0 selects the primary currency for balance checks and icons, and any
     * other value selects the secondary currency.
     */
    private byte module;
    /**
     * Shared y coordinate of both buttons: screenHeight - 41.
     */
    private static int offsetX;
    /**
     * X coordinates of the two buttons: 16 for button 0 and screenWidth - 40 for button 1.
     */
    private static int[] counters;
    /**
     * State machine step: 0 circling, 1 dropping and picking, 2 flying away with step frames, 3
     * waiting for glyph frames, 4 one-step setup, 5 sliding items and scrolling panel.
     */
    private byte gameMode = 0;
    private int selected;
    /**
     * Highlighted button, or -1. A first press only highlights a button; pressing the highlighted
     * one again performs its action.
     */
    private int state;
    /**
     * stepTable value for the current anim, passed as the frame to drawFrame for both player
     * icons.
     */
    private int spin;
    /**
     * Counts hide() calls in mode 5 and is added to scrollY each call, so the panel scroll speeds
     * up by 1 per call.
     */
    private int lastTick;
    private short targetCode;
    /**
     * Tiled behind the player in paint(); hudIcon is drawn once beside the player.
     */
    private static Building menuIcon;
    private static Building hudIcon;
    /**
     * coinImage is drawn on button 1; helpImage replaces button 0's item icon from mode 3 onward.
     */
    private static Image coinImage;
    private static Image helpImage;
    /**
     * Per ring point: screen position (ringX, ringY) and absolute cosine and sine offsets (ringDx,
     * ringDy) from the centre.
     */
    private int[] ringX, ringDx, ringY, ringDy;
    /**
     * Items circle the ring until this time, set 1000 to 2000 ms after start().
     */
    private long nextEventTime;
    /**
     * Set 2000 to 3000 ms after button 0 starts mode 2; the completion reward waits until it has
     * passed.
     */
    private long nextBonusTime;
    /**
     * Set when the mode 2 step frames finish, and cleared on entry to mode 4; while true, paint()
     * draws the two icons next to the player.
     */
    private boolean wantsSwitch;
    /**
     * Reset by start() and set once any item reaches its landing y.
     */
    private boolean hasInstantKill;
    /**
     * Ensures that the completion call with result 2 is made only once per start().
     */
    private boolean rewardGiven;
    /**
     * Landing base: the player's y minus 10; each picked item lands at this value plus a jitter of
     * -3..3.
     */
    private int dropY;
    /**
     * Codes supplied by setGlyphs(), given in order to picked unlocked items in mode 3 and drawn
     * as a row in the panel.
     */
    private short[] glyphs;
    /**
     * Player frames for mode 2: twenty 19s followed by a 20, and the last entry is held once phase
     * is clamped.
     */
    private byte[] steps;
    /**
     * Maps anim 0..11 to a frame: indices 0-2 give 0, 3-5 give 1, 6-8 give 2, and 9-11 give 3.
     */
    private byte[] stepTable;
    /**
     * Panel width of 230, also used to centre panelY.
     */
    private int xPos;
    /**
     * Panel x passed first to drawPanel: centerX minus xPos / 2, which is 115 left of centerX.
     */
    private int panelY;
    /**
     * Encoded text data; each decode call reads a slice given by offset and length, together with
     * a numeric key.
     */
    private static short[] glyphCodes;

    static {
        // Runs when the class loads: registers it, then fills the static tables through
        // cinitclone().
        Static.regClass(53);
        cinitclone();
    }

    /**
     * Public so that glyphCodes can be rebuilt after clears() has set it to null.
     */
    public static void cinitclone() {
        // Slices used here start at 0, 10, 20, 30, 41, 52, 53, 54, 55 and 69, each read with its
        // own length and key.
        glyphCodes = new short[] {
            2443,2497,2443,2497,2555,2453,2442,2516,2506,2499,
            1891,1833,1891,1833,1811,1916,1890,1852,1826,1835,
            667,721,667,721,747,646,666,708,730,723,
            2463,2517,2463,2526,2501,2500,2434,2462,2496,2526,
            2519,2308,2382,2308,2373,2398,2399,2328,2309,2395,
            2373,2380,2459,2576,1003,3055,2994,2979,2987,2988,
            2998,3055,3055,2988,2999,2990,2990,3064,3042,1699,
            1787,1790,1770,1699,1699,1760,1787,1762,1762,1716,
            1710};
        StaticFieldAccessors.register(43);
        if (StaticFieldAccessors.guard() >= 0) {}
    }
    
    /**
     * Needs glyphCodes to be filled, because the image paths are decoded from it.
     */
    public PuzzleScreen()
    {
        phase = 0;
        anim = 0;
        // Twenty-one entries, so phase ends at 20 in mode 2.
        steps = new byte[] {
            19,19,19,19,19,19,19,19,19,19,
            19,19,19,19,19,19,19,19,19,19,
            20};
        // Entries 0-2 stay at the default 0.
        stepTable = new byte[12];
        stepTable[3] = (byte) 1;
        stepTable[4] = (byte) 1;
        stepTable[5] = (byte) 1;
        stepTable[6] = (byte) 2;
        stepTable[7] = (byte) 2;
        stepTable[8] = (byte) 2;
        stepTable[9] = (byte) 3;
        stepTable[10] = (byte) 3;
        stepTable[11] = (byte) 3;
        // Replaces the shared array on each construction; getCounters() is used below because the
        // static field is set first.
        counters = new int[2];
        counters[0] = 16;
        offsetX = Renderer.screenHeight() - 41;
        getCounters()[1] = ConfigAccess.screenWidth() - 40;
        menuIcon = new Building(loadImage(Platform.decode(getGlyphCodes(), 0, 10, 2468)), 30, 30);
        hudIcon = new Building(loadImage(ResourceLoader.decode(getGlyphCodes(), 10, 10, 1868)), 68, 65);
        new Building(loadImage(CommandRouter.decode(getGlyphCodes(), 20, 10, 692)), 66, 70);
        helpImage = loadImage(ResourceLoader.decode(getGlyphCodes(), 30, 11, 2480));
        coinImage = loadImage(ResourceLoader.decode(getGlyphCodes(), 41, 11, 2347));
        xPos = 230;
        // With xPos 230, panelY = centerX - 115.
        panelY = ResourceLoader.centerX() - getOriginX(this) / 2;
        originY = 40;
        // Starts the panel hidden above its band; start() resets it the same way.
        scrollY = -getBaseY(this);
    }

    /**
     * Like the other small static getters here, it returns the field or a fixed default depending
     * on a guard() result of another class; each getter uses its own class and comparison.
     */
    private static int getScrollY(PuzzleScreen screen) {
        if (ResourceLoader.guard() > 0) {
            return 0;
        }
        return screen.scrollY;
    }

    private static Building getHudIcon()
    {
        if (GameAccessors.guard() > 0) {
            return hudIcon;
        }
        return null;
    }

    private static byte[] getStepTable(PuzzleScreen screen)
    {        
        if (GuardedAccess.guard() < 0) {
            return screen.stepTable;
        }
        return null;
    }

    private static int getSpread(PuzzleScreen screen)
    {        
        if (ValueAccessors.guard() > 0) {
            return screen.spread;
        }
        return 0;
    }

    private static int getGateX(PuzzleScreen screen)
    {
        if (StaticFieldAccessors.guard() > 0) {
            return screen.gateX;
        }
        return 0;
    }

    private static int getAnim(PuzzleScreen screen) {
        if (ConfigAccess.guard() > 0) {
            return 0;
        }
        return screen.anim;
    }

    private static int getState(PuzzleScreen screen) {
        if (GuardedAccess.guard() > 0) {
            return 0;
        }
        return screen.state;
    }

    private static byte getGameMode(PuzzleScreen screen)
    {        
        if (CommandRouter.guard() < 0) {
            return screen.gameMode;
        }
        return 0;
    }

    private static int[] getRingY(PuzzleScreen screen) {
        if (StaticFieldAccessors.guard() > 0) {
            return screen.ringY;
        }
        return null;
    }

    private static byte[] getSteps(PuzzleScreen screen)
    {        
        if (CommandRouter.guard() > 0) {
            return null;
        }
        return screen.steps;
    }

    private static int getLives(PuzzleScreen screen) {
        if (ResourceLoader.guard() > 0) {
            return 0;
        }
        return screen.lives;
    }

    private static int getCost(PuzzleScreen screen)
    {        
        if (StaticFieldAccessors.guard() >= 0) {
            return screen.cost;
        }
        return 0;
    }

    private static int[] getCounters()
    {        
        if (ResourceLoader.guard() < 0) {
            return counters;
        }
        return null;
    }

    private static int[] getRingX(PuzzleScreen screen) {
        if (StaticFieldAccessors.guard() >= 0) {
            return screen.ringX;
        }
        return null;
    }

    private static int getLastTick(PuzzleScreen screen) {
        if (ValueAccessors.guard() >= 0) {
            return screen.lastTick;
        }
        return 0;
    }

    /**
     * Creates and stores a new screen when ValueAccessors.getPuzzleScreen() reports none, then
     * returns what that method reports.
     */
    public static PuzzleScreen getInstance()
    {
        if (ValueAccessors.getPuzzleScreen() == null) {
            instance = new PuzzleScreen();
        }
        return ValueAccessors.getPuzzleScreen();
    }

    /**
     * Counts picked items and caps the count at timeLeft: for example, 5 picked with timeLeft 3
     * gives 3.
     */
    private byte countMatches()
    {
        byte count = 0;
        for (int i = 0; i < getContent(this).length; i++) {
            if (CommandRouter.isPicked(getContent(this)[i]))
                count++;
        }
        // Items picked beyond the cap are counted by countRemaining() instead.
        return count > getTimer(this) ? (byte) getTimer(this) : count;
    }

    /**
     * Returns the picked items beyond the timeLeft cap: 5 picked with a cap of 3 gives 2, and 2
     * picked with a cap of 3 gives 0.
     */
    private byte countRemaining()
    {
        byte count = 0;
        for (int i = 0; i < getContent(this).length; i++) {
            if (CommandRouter.isPicked(getContent(this)[i]))
                count++;
        }
        byte remaining = (byte) (count - getMatchCount(this));
        return remaining <= 0 ? 0 : remaining;
    }

    /**
     * Takes the count of the first player item whose definition code equals targetCode. When no
     * item matches, timeLeft is left unchanged; start() zeroes it first.
     */
    private static void selectTarget(PuzzleScreen screen)
    {
        if (CommandRouter.guard() > 0)
            return;
        for (int i = 0; i < StateAccessors.getItems(ConfigAccess.getPlayer()).length; i++)
        {
            if (StateAccessors.getItems(ConfigAccess.getPlayer())[i] != null)
            {
                short code = StateAccessors.getCode(ValueAccessors.getDefinition(StateAccessors.getItems(ConfigAccess.getPlayer())[i]));
                // When ValueAccessors.guard() is not positive, the comparison is made against 0
                // instead of targetCode.
                if (code == (ValueAccessors.guard() > 0 ? screen.targetCode : 0))
                {
                    screen.timeLeft = StaticFieldAccessors.getCount(StateAccessors.getItems(ConfigAccess.getPlayer())[i]);
                    return;
                }
            }
        }
    }

    private static Image loadImage(Object path)
    {
        if (ValueAccessors.guard() > 0)
            return ImageLoader.load((String) path);
        return null;
    }

    private static int getOriginX(PuzzleScreen screen)
    {
        if (CommandRouter.guard() > 0)
            return 0;
        return screen.xPos;
    }

    /**
     * Gives an unpicked item a landing y, so that mode 1 of hide() drops it there. Already picked
     * items are ignored.
     */
    private static void pickItem(PuzzleScreen screen, int index)
    {
        if (StaticFieldAccessors.guard() < 0)
            return;
        if (CommandRouter.isPicked(getContent(screen)[index]))
            return;
        ValueAccessors.refresh();
        // Phase 0 checks the primary balance and any other phase checks the secondary one.
        long balance = getPhase(screen) == 0 ? GuardedAccess.getPrimaryBalance(ConfigAccess.getPlayer()) : GuardedAccess.getSecondaryBalance(ConfigAccess.getPlayer());
        // Once the matches reach the cap, each further pick must be paid for. With height 50 and
        // cost 100, a balance of 120 is refused, because 120 < 150.
        if (getMatchCount(screen) >= getTimer(screen) && balance < getCost(screen) + getHeight(screen))
        {
            // The message is the formatted counter, a decoded separator and the currency name,
            // shown with flag 0.
            StringBuffer buffer = StateAccessors.append(new StringBuffer(ResourceLoader.formatNumber(ResourceLoader.getCounter())), CommandRouter.decode(getGlyphCodes(), 52, 1, 2491));
            String currency = getPhase(screen) == 0 ? GameAccessors.primaryCurrencyName() : ConfigAccess.secondaryCurrencyName();
            String message = StaticFieldAccessors.bufferToString(StateAccessors.append(buffer, currency));
            ResourceLoader.showMessage(Renderer.getContext(), message, 0);
            return;
        }
        screen.selected = index;
        PlayerState item = getContent(screen)[GuardedAccess.guard() <= 0 ? screen.selected : 0];
        // The jitter from -3 to 3 keeps landed items from lining up exactly.
        item.lastY = (ResourceLoader.guard() < 0 ? screen.dropY : 0) + GuardedAccess.random(-3, 3);
    }

    private static int getSpin(PuzzleScreen screen)
    {
        if (StaticFieldAccessors.guard() > 0)
            return screen.spin;
        return 0;
    }

    private static int getCasesTotal(PuzzleScreen screen)
    {
        if (GuardedAccess.guard() < 0)
            return screen.casesTotal;
        return 0;
    }

    private static byte getRemainingCount(PuzzleScreen screen)
    {
        if (GuardedAccess.guard() < 0)
            return screen.countRemaining();
        return (byte) 0;
    }

    private static short[] getGlyphs(PuzzleScreen screen)
    {
        if (ResourceLoader.guard() < 0)
            return screen.glyphs;
        return null;
    }

    private static void drawImage(GameGraphics graphics, Object image, int x, int y, int anchor)
    {
        if (ResourceLoader.guard() < 0)
            graphics.drawImage((Image) image, x, y, anchor);
    }

    private static int getHeight(PuzzleScreen screen)
    {
        if (Platform.guard() >= 0)
            return screen.height;
        return 0;
    }

    private static int getTimer(PuzzleScreen screen)
    {
        if (ConfigAccess.guard() <= 0)
            return screen.timeLeft;
        return 0;
    }

    private static short[] getGlyphCodes()
    {
        if (ValueAccessors.guard() > 0)
            return glyphCodes;
        return null;
    }

    private static PlayerState[] getContent(PuzzleScreen screen)
    {
        if (StaticFieldAccessors.guard() > 0)
            return screen.content;
        return null;
    }

    /**
     * Button 0, pressed again in modes 0 or 1 with at least one picked item, starts mode 2.
     * Pressed again in later modes, it completes the game once the panel has reached viewHeight /
     * 3. Button 1, pressed again, resumes the world and switches to it.
     */
    private static void pressButton(PuzzleScreen screen, int index)
    {
        if (Renderer.guard() > 0)
            return;
        if (getState(screen) != index) {
            screen.state = index;
        }
        else if (index == 0) {
            if (getGameMode(screen) < 2) {
                // Matches plus remaining is the total number of picked items.
                if (getMatchCount(screen) + getRemainingCount(screen) > 0) {
                    screen.gameMode = 2;
                    ValueAccessors.refresh();
                    GameAccessors.triggerEffect(ConfigAccess.getPlayer(), ResourceLoader.getEffects()[13], 0);
                    // The completion reward in hide() cannot fire before this time.
                    screen.nextBonusTime = ValueAccessors.currentTime() + GuardedAccess.random(2000, 3000);
                }
            }
            else if (getScrollY(screen) == StaticFieldAccessors.viewHeight() / 3) {
                GuardedAccess.complete(ValueAccessors.getController(), getPhase(screen), (byte) 0);
            }
        }
        else {
            // Undoes the suspension set by show().
            CommandRouter.getWorld().suspended = false;
            Renderer.switchTo(CommandRouter.getWorld());
        }
    }

    private static Building getMenuIcon()
    {
        if (ConfigAccess.guard() <= 0)
            return menuIcon;
        return null;
    }

    private static int getOffsetX()
    {
        if (StaticFieldAccessors.guard() > 0)
            return offsetX;
        return 0;
    }

    private static byte getPhase(PuzzleScreen screen)
    {
        if (GuardedAccess.guard() < 0)
            return screen.module;
        return 0;
    }

    private static int getPhaseFrame(PuzzleScreen screen)
    {
        if (ValueAccessors.guard() >= 0)
            return screen.phase;
        return 0;
    }

    private static int[] getRingDy(PuzzleScreen screen)
    {
        if (Platform.guard() >= 0)
            return screen.ringDy;
        return null;
    }

    private static int[] getRingDx(PuzzleScreen screen)
    {
        if (ValueAccessors.guard() >= 0)
            return screen.ringDx;
        return null;
    }

    private static int getBaseY(PuzzleScreen screen)
    {
        if (ResourceLoader.guard() < 0)
            return screen.originY;
        return 0;
    }

    private static int getSpacing(PuzzleScreen screen)
    {
        if (Renderer.guard() < 0)
            return screen.spacing;
        return 0;
    }

    private static byte getMatchCount(PuzzleScreen screen)
    {
        if (GuardedAccess.guard() < 0)
            return screen.countMatches();
        return 0;
    }

    @Override
    public final void onEvent(int event, Object data) {
    }

    /**
     * Draws in two coordinate spaces: the world and its items use camera-translated coordinates,
     * while everything after resetOrigin is in screen space. Any exception is logged and the rest
     * of the frame is skipped.
     */
    @Override
    public final void paint(GameGraphics graphics) {
        try
        {
            CommandRouter.drawWorld(CommandRouter.getWorld(), graphics);
            Renderer.translate(graphics, -StaticFieldAccessors.cameraX(), -ResourceLoader.cameraY());
            // The extra vertical offset applies only to the world-space drawing that follows.
            Renderer.translate(graphics, 0, StateAccessors.offsetY());
            for (int i = 0; i < getContent(this).length; i++)
            {
                // The marker appears 7 pixels below an item's landing y once the item is within 20
                // pixels above that y, or past it.
                if (GameAccessors.isVisible(getContent(this)[i]) && (CommandRouter.getOffsetY(getContent(this)[i]) > ResourceLoader.getLastY(getContent(this)[i]) - 20))
                {
                    drawImage(graphics, Renderer.markerImage(), ConfigAccess.getOffsetX(getContent(this)[i]), ResourceLoader.getLastY(getContent(this)[i]) + 7, 3);
                }
            }
            
            for (int i = 0; i < getContent(this).length; i++)
            {
                if (GameAccessors.isVisible(getContent(this)[i]))
                {
                    PlayerState item = getContent(this)[i];
                    CommandRouter.drawItem(graphics, Renderer.guard() <= 0 ? item.maxHealth : 0, ConfigAccess.getOffsetX(getContent(this)[i]), CommandRouter.getOffsetY(getContent(this)[i]), 0, 3);
                }
            }
            // The icons appear only after the mode 2 step frames finish, and stop appearing when
            // mode 4 begins.
            if (CommandRouter.guard() < 0 ? wantsSwitch : false)
            {
                if (getMenuIcon() != null)
                {
                    int playerX = CommandRouter.getActorX(ConfigAccess.getPlayer());
                    int iconWidth = ResourceLoader.getFrameWidth(getMenuIcon());

                    // Draws screenWidth / frameWidth + 1 copies, each frameWidth - 1 further left,
                    // so that neighbours overlap by one pixel. For a 30-pixel frame on a 240-wide
                    // screen, that is 9 copies.
                    for (int i = 0; i < ConfigAccess.screenWidth() / ResourceLoader.getFrameWidth(getMenuIcon()) + 1; i++) {
                        int iconX = playerX - iconWidth - 28 - (ResourceLoader.getFrameWidth(getMenuIcon()) - 1) * i;
                        int iconY = GameAccessors.getActorY(ConfigAccess.getPlayer()) - StaticFieldAccessors.getFrameHeight(getMenuIcon()) / 2 - 12 + 2;
                        StaticFieldAccessors.drawFrame(getMenuIcon(), getSpin(this), iconX, iconY, 0, 0, graphics);
                    }
                }
                
                if (getHudIcon() != null)
                {
                    int playerX = CommandRouter.getActorX(ConfigAccess.getPlayer());
                    int iconWidth = ResourceLoader.getFrameWidth(getHudIcon());
                    // Sits 15 pixels left of the player's x, minus the icon width.
                    int startX = playerX - iconWidth - 10 - 5;
                    int playerYCenter = GameAccessors.getActorY(ConfigAccess.getPlayer()) - StaticFieldAccessors.getFrameHeight(getHudIcon()) / 2 - 12;
                    StaticFieldAccessors.drawFrame(getHudIcon(), getSpin(this), startX, playerYCenter, 0, 0, graphics);
                }
            }
            
            StateAccessors.resetOrigin(graphics);
            // The bar is 240 wide and right-aligned, and the x offsets below (11, 24, 90, 100,
            // 150, 160, 200, 210) are measured from its left edge.
            int hudBaseY = ConfigAccess.screenWidth() - 240;

            StaticFieldAccessors.setColor(graphics, 13524492);
            Renderer.fillRect(graphics, hudBaseY, 0, 240, 15);
            drawImage(graphics, GameAccessors.primaryCurrencyIcon(), hudBaseY + 11, 8, 3);
            drawImage(graphics, Renderer.badgeIcon(), hudBaseY + 90, 7, 3);
            CommandRouter.drawText(GuardedAccess.getFont(), graphics, StaticFieldAccessors.bufferToString(new StringBuffer(ResourceLoader.formatNumber(ConfigAccess.getPrimaryAmount(ConfigAccess.getPlayer())))), hudBaseY + 24, 2, 0, CommandRouter.textColor());
            CommandRouter.drawText(GuardedAccess.getFont(), graphics, StaticFieldAccessors.bufferToString(new StringBuffer(ResourceLoader.formatNumber(CommandRouter.getBadgeAmount(ConfigAccess.getPlayer())))), hudBaseY + 100, 2, 0, CommandRouter.textColor());
            drawImage(graphics, Renderer.secondaryCurrencyIcon(), hudBaseY + 150, 8, 3);
            CommandRouter.drawText(GuardedAccess.getFont(), graphics, StaticFieldAccessors.bufferToString(new StringBuffer(ResourceLoader.formatNumber(ResourceLoader.getSecondaryAmount(ConfigAccess.getPlayer())))), hudBaseY + 160, 2, 0, CommandRouter.textColor());
            drawImage(graphics, StaticFieldAccessors.counterIcon(), hudBaseY + 200, 8, 3);
            CommandRouter.drawText(GuardedAccess.getFont(), graphics, StaticFieldAccessors.bufferToString(new StringBuffer(ValueAccessors.formatCount(getTimer(this)))), hudBaseY + 210, 2, 0, CommandRouter.textColor());
            
            // Read once so that the panel and button choices use the same mode throughout the
            // frame.
            byte currentMode = getGameMode(this);
            // The price panel (140 wide, below the bar) shows only before mode 4.
            if (currentMode < 4)
            {
                int panelX = ConfigAccess.screenWidth() - 140;

                StaticFieldAccessors.setColor(graphics, 11837316);
                Renderer.fillRect(graphics, panelX, 15, 140, 15);
                if (getPhase(this) == 0) {
                    drawImage(graphics, GameAccessors.primaryCurrencyIcon(), panelX + 21, 23, 3);
                }else {
                    drawImage(graphics, Renderer.secondaryCurrencyIcon(), panelX + 21, 22, 3);
                    drawImage(graphics, Renderer.badgeIcon(), panelX + 18, 22, 3);
                }

                // Decoded prefix followed by the current cost.
                CommandRouter.drawText(ValueAccessors.getFont(), graphics, StaticFieldAccessors.bufferToString(Renderer.append(new StringBuffer(StateAccessors.decode(getGlyphCodes(), 53, 1, 2621)), getCost(this))), panelX + 30, 17, 0, CommandRouter.textColor());
                drawImage(graphics, StaticFieldAccessors.counterIcon(), panelX + 80, 22, 3);
                // Decoded prefix followed by the capped match count.
                CommandRouter.drawText(ValueAccessors.getFont(), graphics, StaticFieldAccessors.bufferToString(Renderer.append(new StringBuffer(StaticFieldAccessors.decode(getGlyphCodes(), 54, 1, 966)), getMatchCount(this))), panelX + 90, 17, 0, CommandRouter.textColor());
            }

            drawImage(graphics, CommandRouter.buttonImage(), getCounters()[0], getOffsetX(), 0);
            if (getState(this) == 0) {
                drawImage(graphics, Renderer.buttonHighlight(), getCounters()[0], getOffsetX(), 0);
            }

            // Button 0 shows item code 540 through mode 2, and helpImage from mode 3 onward; both
            // are placed 4 to 14 pixels inside the button corner.
            if (currentMode < 3) {
                CommandRouter.drawItem(graphics, 540, getCounters()[0] + 14, getOffsetX() + 14, 0, Renderer.defaultAnchor());
            }else {
                drawImage(graphics, 
                Renderer.guard() > 0 ? (Image) null : helpImage,
                getCounters()[0] + 14 - 10, getOffsetX() + 14 - 10, 0);
            }
            
            drawImage(graphics, CommandRouter.buttonImage(), getCounters()[1], getOffsetX(), 0);
            if (getState(this) == 1) {
                drawImage(graphics, Renderer.buttonHighlight(), getCounters()[1], getOffsetX(), 0);
            }

            drawImage(graphics, ConfigAccess.guard() < 0 ? (Image) coinImage : null, getCounters()[1] + 14 - 10,
                getOffsetX() + 14 - 10, 0);

            // From mode 4 on, the panel and the glyph row are drawn at the current scrollY.
            if (currentMode > 3) {
                int panelDrawY = Renderer.guard() < 0 ? panelY : 0;
                ResourceLoader.drawPanel(panelDrawY, getScrollY(this),
                        getOriginX(this), getBaseY(this), graphics);
                int screenWidth = ResourceLoader.centerX();
                int cellSize = 30;
                int count = getGlyphs(this).length;
                // The offset is half the row width: with 4 glyphs, totalWidth is 60 and the cells
                // start at centerX - 55, -25, +5 and +35.
                int totalWidth = count * cellSize / 2;

                for (int i = 0; i < getGlyphs(this).length; i++) {
                    int itemX = i * cellSize + (screenWidth - totalWidth + 5);
                    CommandRouter.drawItem(graphics, getGlyphs(this)[i], itemX, getScrollY(this) + 10, 0, 0);
                }
            }
        }
        catch (Exception ex)
        {
            // The log line is a decoded prefix followed by the exception's description.
            ValueAccessors.log(CommandRouter.getLogTarget(), StaticFieldAccessors.bufferToString(StateAccessors.append(new StringBuffer(StateAccessors.decode(getGlyphCodes(), 55, 14, 3010)), ConfigAccess.describe(ex))));
            return;
        }
    }

    /**
     * Switches to mode 3; hide() then plays frames 6..11 and hands these codes to picked unlocked
     * items in order, so the array needs at least one entry per such item.
     */
    public final void setGlyphs(short[] glyphs) {
        gameMode = (byte) 3;
        this.glyphs = glyphs;
    }

    /**
     * An empty contents array returns at once and leaves the previous state untouched. Otherwise,
     * this resets every per-run field and shows the screen.
     */
    public final void start(short[] contents, byte stage, int groundY, short targetCode) {
        if (contents.length <= 0)
            return;

        this.dropY = GameAccessors.getActorY(ConfigAccess.getPlayer()) - 10;
        // Example: with viewHeight 240, the radius is 80 + 10 = 90, which is then capped at 50.
        this.gateX = StaticFieldAccessors.viewHeight() / 3 + 10;
        if (getGateX(this) > 50) {
            this.gateX = 50;
        }

        this.lives = 360;

        ScreenState.halfWidth = GameAccessors.viewWidth() / 2;

        this.casesTotal = ResourceLoader.cameraY() + StaticFieldAccessors.viewHeight() / 3 + 30;
        this.spread = 175;
        this.spacing = 0;
        // 360 / 175 = 2 with integer division.
        this.angleStep = 360 / getSpread(this);
        ringDx = new int[getSpread(this)];
        ringDy = new int[getSpread(this)];
        ringX = new int[getSpread(this)];
        ringY = new int[getSpread(this)];
        // When ValueAccessors.isSimplified() is true, the ring arrays stay zero-filled, so
        // circling items are placed at (0, 0).
        if (!ValueAccessors.isSimplified()) {

            // Points on a circle around (lives, casesTotal); sin/cos are scaled by 1024
            for (int i = 0; i < getRingDy(this).length; i++) {
                // Example: with radius 50 and angle 30, sin gives 512 and cos gives 887, so dy =
                // 25 and dx = 43. The point is (360 + 43, centre y - 25), since screen y grows
                // downward.
                getRingDy(this)[i] = ValueAccessors.abs(getGateX(this) * GameAccessors.sin(getSpacing(this)) / 1024);
                getRingDx(this)[i] = ValueAccessors.abs(getGateX(this) * ConfigAccess.cos(getSpacing(this)) / 1024);
                if (getSpacing(this) < 90) {
                    getRingX(this)[i] = getLives(this) + getRingDx(this)[i];
                    getRingY(this)[i] = getCasesTotal(this) - getRingDy(this)[i];
                }
                else if ((getSpacing(this) >= 90) && (getSpacing(this) < 180)) {
                    getRingX(this)[i] = getLives(this) - getRingDx(this)[i];
                    getRingY(this)[i] = getCasesTotal(this) - getRingDy(this)[i];
                }
                else if ((getSpacing(this) >= 180) && (getSpacing(this) < 270)) {
                    getRingX(this)[i] = getLives(this) - getRingDx(this)[i];
                    getRingY(this)[i] = getCasesTotal(this) + getRingDy(this)[i];
                }
                else {
                    getRingX(this)[i] = getLives(this) + getRingDx(this)[i];
                    getRingY(this)[i] = getCasesTotal(this) + getRingDy(this)[i];
                }
                // Each point advances the angle by 2 degrees, so 175 points span 0 to 348 degrees.
                this.spacing = (getSpacing(this) + (ConfigAccess.guard() <= 0 ? (this.angleStep) : (0)));
            }
        }

        content = new PlayerState[contents.length];
        for (int i = 0; i < getContent(this).length; i++) {
            getContent(this)[i] = new PlayerState();
            getContent(this)[i].maxHealth = contents[i];
            // The starting ring index is i * 25, so 7 items spread evenly over the 175 points; an
            // index of 175 or more resets to 0 on the first circling step.
            getContent(this)[i].width = i * 25;
            // -999 means that no landing target is set; pickItem() replaces it.
            getContent(this)[i].lastY = -999;
            getContent(this)[i].speed = GuardedAccess.random(2, 5);
            // Horizontal direction multiplier in mode 2, from -1 to 2.
            getContent(this)[i].health = GuardedAccess.random(-1, 2);
            PlayerState item = getContent(this)[i];
            item.sprite = new Actor2();
            GuardedAccess.getSprite(item).speed = GuardedAccess.random(-999, -800);
            GuardedAccess.getSprite(item).attackPower = -1;
            GuardedAccess.getSprite(item).idleFrame = -1;
            GuardedAccess.getSprite(item).defense2 = -1;
            GuardedAccess.getSprite(item).jumpHeight = -1;
            GuardedAccess.getSprite(item).name = GuardedAccess.defaultName();
            Actor2 sprite = GuardedAccess.getSprite(item);
            GuardedAccess.getSprite(item).bonusMinDamage = 20;
            sprite.maxHitPoints2 = 20;
        }

        // Clears the icon, landing and reward flags carried over from the previous run.
        hasInstantKill = (wantsSwitch = false);
        rewardGiven = false;
        
        nextEventTime = ValueAccessors.currentTime() + GuardedAccess.random(1000, 2000);

        gameMode = 0;
        selected = -1;
        state = -1;
        module = (byte) stage;
        this.height = groundY;
        cost = 0;

        Actor2 player = ConfigAccess.getPlayer();
        // Places the player at a fixed position before the first frame.
        if (ConfigAccess.guard() <= 0)
            player.place(470, 408, 1);

        ConfigAccess.getPlayer().moveState = 2;
        ConfigAccess.getPlayer().direction = 1;
        this.phase = 0;
        this.anim = 0;
        this.spin = 0;
        this.lastTick = 0;
        // Hides the panel above its band again, ready for the mode 5 scroll.
        this.scrollY = -getBaseY(this);
        this.targetCode = (short) targetCode;
        // Zeroed before selectTarget() so that a missing target item leaves a cap of 0.
        this.timeLeft = 0;
        selectTarget(this);
        if (GuardedAccess.guard() < 0)
            show();
        ValueAccessors.refresh();
    }

    @Override
    public final void show()
    {
        // Marks the screen active and suspends the world; pressButton(1) clears the suspension.
        ScreenState.active = true;
        CommandRouter.getWorld().suspended = true;
        super.show();
    }

    /**
     * Advances the game one step per call. Mode blocks are tested in sequence against the current
     * gameMode, so a change made in one block runs the next block in the same call: 0 goes on to
     * 1, and 3 goes on to 4 and then 5.
     */
    @Override
    public final void hide() {
        try
        {
            // Recomputed first, so the panel and pickItem() see the price for the current
            // remaining count.
            this.cost = getHeight(this) * getRemainingCount(this);
            selectTarget(this);
            ResourceLoader.updateWorld(CommandRouter.getWorld());
            long eventTime = GuardedAccess.guard() <= 0 ? this.nextEventTime : 0L;
            // Before nextEventTime, only circling happens and the step ends here.
            if (eventTime - ValueAccessors.currentTime() > 0L)
            {
                // Items circle around the ring until the event time is reached
                for (int i = 0; i < getContent(this).length; i++) {
                    PlayerState item = getContent(this)[i];
                    // Two ring points per call. An index of 173 or 174 becomes 175 or 176, which
                    // is 175 or more, so it wraps to 0.
                    item.width = ConfigAccess.getWidth(item) + 2;
                    if (ConfigAccess.getWidth(getContent(this)[i]) >= getSpread(this))
                        getContent(this)[i].width = 0;
                    getContent(this)[i].offsetX = getRingX(this)[ConfigAccess.getWidth(getContent(this)[i])];
                    getContent(this)[i].offsetY = getRingY(this)[ConfigAccess.getWidth(getContent(this)[i])];
                }
                return;
            }
            if (getGameMode(this) == 0)
            {
                gameMode = (byte) 1;
            }
            if (getGameMode(this) == 1)
            {
                for (int i = 0; i < getContent(this).length; i++) {
                    // Only items with a landing target that are not yet picked move. height acts
                    // as a vertical velocity.
                    if ((ResourceLoader.getLastY(getContent(this)[i]) != -999) && (!CommandRouter.isPicked(getContent(this)[i]))) {
                        // Above the target, the velocity resets if it was negative, grows by 1
                        // each call, and the position clamps at the target. Example: y 100, target
                        // 103, velocity 2 gives 102; the next call, 102 + 3 = 105 > 103, so the
                        // item lands at 103.
                        if (CommandRouter.getOffsetY(getContent(this)[i]) < ResourceLoader.getLastY(getContent(this)[i])) {
                            if (GameAccessors.getHeight(getContent(this)[i]) < 0)
                                getContent(this)[i].height = 0;
                            if (CommandRouter.getOffsetY(getContent(this)[i]) + GameAccessors.getHeight(getContent(this)[i]) > ResourceLoader.getLastY(getContent(this)[i]))
                                getContent(this)[i].offsetY = ResourceLoader.getLastY(getContent(this)[i]);
                            else
                                getContent(this)[i].offsetY = CommandRouter.getOffsetY(getContent(this)[i]) + GameAccessors.getHeight(getContent(this)[i]);
                            getContent(this)[i].height = GameAccessors.getHeight(getContent(this)[i]) + 1;
                        }
                        else {
                            // Below the target, the velocity resets if it was positive and then
                            // decreases by 1 each call, moving the item back up.
                            if (GameAccessors.getHeight(getContent(this)[i]) > 0)
                                getContent(this)[i].height = 0;
                            getContent(this)[i].offsetY = CommandRouter.getOffsetY(getContent(this)[i]) + GameAccessors.getHeight(getContent(this)[i]);
                            getContent(this)[i].height = GameAccessors.getHeight(getContent(this)[i]) - 1;
                        }
                        // On an exact landing, an effect is placed at x - 5, y + 25 and the item
                        // is flagged dirty.
                        if (CommandRouter.getOffsetY(getContent(this)[i]) == ResourceLoader.getLastY(getContent(this)[i])) {
                            ResourceLoader.addEffect(new Marker(19, ConfigAccess.getOffsetX(getContent(this)[i]) - 5, CommandRouter.getOffsetY(getContent(this)[i]) + 25, 2, 1, -1));
                            ValueAccessors.refresh();
                            getContent(this)[i].dirty = true;
                            if (!(ValueAccessors.guard() >= 0 ? this.hasInstantKill : false))
                                this.hasInstantKill = true;
                        }
                    }
                }
            }
            if (getGameMode(this) == 2) {
                for (int i = 0; i < getContent(this).length; i++) {
                    // Unpicked items rise, speeding up by 1 per call, and drift sideways by speed
                    // * health while speed drops by 3 per call.
                    if (!CommandRouter.isPicked(getContent(this)[i])) {
                        if (CommandRouter.getOffsetY(getContent(this)[i]) > -10) {
                            if (GameAccessors.getHeight(getContent(this)[i]) > 0)
                                getContent(this)[i].height = 0;
                            getContent(this)[i].offsetY = CommandRouter.getOffsetY(getContent(this)[i]) + GameAccessors.getHeight(getContent(this)[i]);
                            getContent(this)[i].height = GameAccessors.getHeight(getContent(this)[i]) - 1;
                            PlayerState item = getContent(this)[i];
                            item.offsetX = ConfigAccess.getOffsetX(item) + GuardedAccess.getSpeed(getContent(this)[i]) * (Platform.guard() >= 0 ? getContent(this)[i].health : 0);
                            getContent(this)[i].speed = GuardedAccess.getSpeed(getContent(this)[i]) - 3;
                        }
                        // An item is hidden when its y equals -10 exactly.
                        if (CommandRouter.getOffsetY(getContent(this)[i]) == -10)
                            getContent(this)[i].visible = false;
                    }
                }
                this.phase = getPhaseFrame(this) + 1;
                // After the last step entry, phase holds at 20 and the icons become visible.
                if (getPhaseFrame(this) > getSteps(this).length - 1) {
                    this.phase = getSteps(this).length - 1;
                    this.wantsSwitch = true;
                    ValueAccessors.refresh();
                    if (!(ValueAccessors.guard() >= 0 ? this.rewardGiven : false)) {
                        long bonusTime = GuardedAccess.guard() <= 0 ? this.nextBonusTime : 0L;
                        // The reward is granted only after nextBonusTime, with result 2 and the
                        // total picked count, once per run.
                        if (bonusTime - ValueAccessors.currentTime() < 0L) {
                            GuardedAccess.complete(ValueAccessors.getController(), (byte) 2, (byte) (getMatchCount(this) + getRemainingCount(this)));
                            this.rewardGiven = true;
                        }
                    }
                }
                ConfigAccess.getPlayer().frame = getSteps(this)[getPhaseFrame(this)];
                // anim cycles 0..5, so spin runs 0, 0, 0, 1, 1, 1.
                this.anim = getAnim(this) + 1;
                if (getAnim(this) > 5)
                    this.anim = 0;
                this.spin = getStepTable(this)[getAnim(this)];
            }
            if (getGameMode(this) == 3) {
                // Skips to index 5, so the first increment reaches 6. Example: anim 3 becomes 5
                // and then 6, and later calls give 7 through 11.
                if (getAnim(this) <= 5) {
                    this.anim = 5;
                }
                this.anim = getAnim(this) + 1;
                // At 12 the index clamps to 11, and the glyph codes are handed out in a single
                // pass.
                if (getAnim(this) > getStepTable(this).length - 1) {
                    this.anim = getStepTable(this).length - 1;
                    this.gameMode = 4;
                    this.wantsSwitch = false;
                    int j = 0;
                    for (int i = 0; i < getContent(this).length; i++) {
                        if (CommandRouter.isPicked(getContent(this)[i])) {
                            PlayerState item = getContent(this)[i];
                            // Locked items keep their code, so a later pass does not reassign
                            // them.
                            if (!(StaticFieldAccessors.guard() >= 0 ? item.locked : false)) {
                                getContent(this)[i].maxHealth = getGlyphs(this)[j];
                                getContent(this)[i].locked = true;
                                j++;
                            }
                        }
                    }
                }
                this.spin = getStepTable(this)[getAnim(this)];
            }
            // Gives each visible item the player's current x as its slide target, then moves
            // straight on to mode 5 in the same call.
            if (getGameMode(this) == 4) {
                for (int i = 0; i < getContent(this).length; i++) {
                    if (GameAccessors.isVisible(getContent(this)[i])) {
                        getContent(this)[i].lastX = CommandRouter.getActorX(ConfigAccess.getPlayer());
                    }
                }
                this.gameMode = 5;
            }
            if (getGameMode(this) == 5) {
                this.lastTick = getLastTick(this) + 1;
                // The panel moves by lastTick per call and clamps at viewHeight / 3. With
                // viewHeight 240 and a start of -40, it goes -39, -37, -34 and so on until it
                // reaches 80.
                if (getScrollY(this) < StaticFieldAccessors.viewHeight() / 3) {
                    if ((getScrollY(this) + getLastTick(this)) > StaticFieldAccessors.viewHeight() / 3)
                        this.scrollY = StaticFieldAccessors.viewHeight() / 3;
                    else
                        this.scrollY = getScrollY(this) + getLastTick(this);
                }
                for (int i = 0; i < getContent(this).length; i++) {
                    if (GameAccessors.isVisible(getContent(this)[i])) {
                        // Same velocity scheme as the drop in mode 1, but horizontal: the item
                        // approaches lastX, clamps there, and is hidden when it arrives.
                        if (ConfigAccess.getOffsetX(getContent(this)[i]) < CommandRouter.getLastX(getContent(this)[i])) {
                            if (GuardedAccess.getSpeed(getContent(this)[i]) < 0)
                                getContent(this)[i].speed = 0;
                            if (ConfigAccess.getOffsetX(getContent(this)[i]) + GuardedAccess.getSpeed(getContent(this)[i]) > CommandRouter.getLastX(getContent(this)[i]))
                                getContent(this)[i].offsetX = CommandRouter.getLastX(getContent(this)[i]);
                            else
                                getContent(this)[i].offsetX = ConfigAccess.getOffsetX(getContent(this)[i]) + GuardedAccess.getSpeed(getContent(this)[i]);
                            getContent(this)[i].speed = GuardedAccess.getSpeed(getContent(this)[i]) + 1;
                        }
                        else {
                            if (GuardedAccess.getSpeed(getContent(this)[i]) > 0)
                                getContent(this)[i].speed = 0;
                            getContent(this)[i].offsetX = ConfigAccess.getOffsetX(getContent(this)[i]) + GuardedAccess.getSpeed(getContent(this)[i]);
                            getContent(this)[i].speed = GuardedAccess.getSpeed(getContent(this)[i]) - 1;
                        }
                        if (ConfigAccess.getOffsetX(getContent(this)[i]) == CommandRouter.getLastX(getContent(this)[i]))
                            getContent(this)[i].visible = false;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Logged with a decoded prefix followed by the exception's description; the rest of
            // the step is skipped.
            ValueAccessors.log(CommandRouter.getLogTarget(), StaticFieldAccessors.bufferToString(StateAccessors.append(new StringBuffer(Renderer.decode(getGlyphCodes(), 69, 12, 1678)), ConfigAccess.describe(ex))));
            return;
        }
    }

    /**
     * Skipped entirely while the renderer is busy. Touch input counts only when touch is enabled,
     * no dialog is open and no popup is showing, but key input is handled regardless.
     */
    @Override
    public final void update()
    {
        if (Renderer.isBusy())
            return;

        if (GameAccessors.isTouchEnabled() && !GameAccessors.isOpen(CommandRouter.getDialog()) && !StateAccessors.isShowing(GameAccessors.getPopup()))
        {
            // Item taps are accepted only in mode 1.
            if (getGameMode(this) == 1 && ConfigAccess.isPressed()) {
                for (int i = 0; i < getContent(this).length; i++)
                {
                    // The hit box is 30 by 30, set 20 pixels left of and 10 pixels above the
                    // item's screen position. consumeTap() is called last, so only a hit uses up
                    // the tap.
                    if (CommandRouter.isTouched(ConfigAccess.getOffsetX(getContent(this)[i]) - 20 - StaticFieldAccessors.cameraX(), CommandRouter.getOffsetY(getContent(this)[i]) - 10 - ResourceLoader.cameraY(), 30, 30) && ConfigAccess.isPressed() && GameAccessors.consumeTap())
                    {
                        pickItem(this, i);
                    }
                }
            }

            if (ConfigAccess.isPressed())
            {
                for (int i = 0; i < getCounters().length; i++)
                {
                    // Each button's hit box is 36 by 36, at its counters x and the shared offsetX
                    // y.
                    if (CommandRouter.isTouched(getCounters()[i], getOffsetX(), 36, 36) && ConfigAccess.isPressed() && GameAccessors.consumeTap())
                    {
                        pressButton(this, i);
                    }
                }
            }
        }

        // Keys 1..7 pick items 0..6, keys 12 and 13 press the two buttons
        for (int i = 1; i < 8; i++)
        {
            if (GuardedAccess.getKeys()[i])
            {
                // Each key flag is cleared when it is read, so one press acts once. Keys for items
                // that do not exist are ignored.
                GuardedAccess.getKeys()[i] = false;
                if (i - 1 < getContent(this).length)
                    pickItem(this, i - 1);
            }
        }
        
        if (GuardedAccess.getKeys()[12])
        {
            GuardedAccess.getKeys()[12] = false;
            pressButton(this, 0);
        }
        if (GuardedAccess.getKeys()[13])
        {
            GuardedAccess.getKeys()[13] = false;
            pressButton(this, 1);
        }
        // Clears the remaining key input after every handled key.
        ResourceLoader.clearKeys();
    }
    
    /**
     * Drops the shared images and tables. glyphCodes stays null until cinitclone() runs again, and
     * the constructor decodes image paths from it.
     */
    public static void clears()
    {
        offsetX = 0;
        counters = null;
        menuIcon = null;
        hudIcon = null;
        coinImage = null;
        helpImage = null;
        instance = null;
        glyphCodes = null;
    }
}
