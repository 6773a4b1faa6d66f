/*
 * A menu screen that scrolls two layers of horizontal streaks over a filled background while one
 * of two images slides across. A flag picks the colours and the image. enter resets progress and,
 * when the player has points and the flag is 0, offers a menu button. Pressing it (id 1) shows a
 * confirm and cancel pair whose ids 2 and 3 come back to onValue. exit does the per-call update,
 * moving the streaks, the image offset and the scroll speed. Once confirmed, the offset grows
 * until it passes half the screen width plus 30, and a single message of type -105 is sent. create
 * keeps one shared instance, and clears releases it along with the loaded images.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MenuScreen2
extends GameMenu
implements ValueListener {
    public byte mode;
    /**
     * Set to elapsed plus one in exit, at most once per 1000 ms of currentTime.
     */
    public short shakeOffset;
    /**
     * Divisor that exit uses to turn elapsed time into the slide offset; it must be nonzero while
     * the flag is 0 and the screen is not finished.
     */
    public short scale;
    /**
     * Time of the last shakeOffset update, compared with currentTime in exit.
     */
    public long lastTickTime;
    public long frameTime;
    /**
     * Leftward step per exit call: front streaks move by it and back streaks by half of it. It
     * grows every third counter value and is capped at 25, or 80 once finished.
     */
    private int spawnCount = 5;
    /**
     * Back layer of streaks, 10 by 2 pixels, drawn before the image.
     */
    private int[] starX;
    private int[] starY;
    /**
     * Front layer: starOffset holds x and starSpeed holds y, drawn after the image at 18 by 3
     * pixels.
     */
    private int[] starOffset;
    private int[] starSpeed;
    /**
     * Horizontal position the image eases towards; draw adds offset to it and uses the sum as the
     * image's x.
     */
    private int baseY;
    /**
     * Number of streaks per layer; it sizes all four arrays in the constructor.
     */
    private int itemCount = 20;
    /**
     * Set when the confirm button is accepted; it speeds up the slide and raises the speed cap.
     */
    private boolean finished;
    /**
     * Keeps the -105 message to one send per enter.
     */
    private boolean exiting;
    private int offset;
    private static MenuScreen2 instance;
    private static Image titleImage;
    private static Image logoImage;
    private static short[] keyData;

    /**
     * Fills keyData, then loads the two images from paths built from its first 36 entries and the
     * next 22.
     */
    public static void cinitclone() {
        keyData = new short[]{3233, 3299, 3311, 3303, 3296, 3271, 3299, 3311, 3305, 3307, 3233, 3299, 3319, 3290, 3307, 3318, 3322, 3323, 3324, 3307, 3260, 3306, 3304, 3323, 3322, 3302, 3307, 3324, 3293, 3302, 3303, 3326, 3232, 3326, 3296, 3305, 2117, 2055, 2059, 2051, 2052, 2083, 2055, 2059, 2061, 2063, 2117, 2078, 2059, 2079, 2052, 2061, 2059, 2055, 2116, 2074, 2052, 2061};
        main.SafeAccess.getWidth(45);
        if (GameAccessors2.getCount() <= 0) {
            titleImage = MenuScreen2.loadImage(main.Platform.xorToString(MenuScreen2.getKeyData(), 0, 36, 3214));
            logoImage = MenuScreen2.loadImage(main.GuardedAccessor.xorToString(MenuScreen2.getKeyData(), 36, 22, 2154));
        }
    }

    private static boolean isFinished(MenuScreen2 menu) {
        return main.FieldAccessors.checkState() <= 0 ? menu.finished : false;
    }

    /**
     * Spreads each layer's streaks evenly down the screen with random x. The height is divided
     * before multiplying, so with a height of 330 and 20 streaks, streak i sits at y = 16 * i.
     */
    public MenuScreen2() {
        this.starX = new int[MenuScreen2.getItemCount(this)];
        this.starY = new int[MenuScreen2.getItemCount(this)];
        int i2 = 0;
        while (i2 < MenuScreen2.getItemCount(this)) {
            MenuScreen2.getStarX(this)[i2] = Accessors.randomInRange(0, Accessors2.getScreenWidth());
            MenuScreen2.getStarY(this)[i2] = main.FieldAccessors.getScreenHeight() / MenuScreen2.getItemCount(this) * i2;
            ++i2;
        }
        this.starOffset = new int[MenuScreen2.getItemCount(this)];
        this.starSpeed = new int[MenuScreen2.getItemCount(this)];
        int i3 = 0;
        while (i3 < MenuScreen2.getItemCount(this)) {
            MenuScreen2.getStarOffset(this)[i3] = Accessors.randomInRange(0, Accessors2.getScreenWidth());
            MenuScreen2.getStarSpeed(this)[i3] = main.FieldAccessors.getScreenHeight() / MenuScreen2.getItemCount(this) * i3;
            ++i3;
        }
    }

    private static MenuScreen2 getInstance() {
        return CommandHandler.getState() < 0 ? instance : null;
    }

    private static int[] getStarOffset(MenuScreen2 menu) {
        return GameAccessors2.getCount() <= 0 ? menu.starOffset : null;
    }

    /**
     * Draws the width by height region from the image's top-left corner, with the given transform,
     * at drawX, drawY.
     */
    private static void drawImage(Graphics2 g, Object image, int dstX, int dstY, int width, int height, int transform, int drawX, int drawY, int anchor) {
        if (CommandHandler.getState() < 0) {
            g.drawRegionAt((Image)image, 0, 0, width, height, transform, drawX, drawY, 3);
        }
    }

    private static short[] getKeyData() {
        return main.Platform.getLevel() > 0 ? keyData : null;
    }

    /**
     * Builds the single instance on first use and reuses it until clears.
     */
    public static MenuScreen2 create() {
        if (MenuScreen2.getInstance() == null) {
            instance = new MenuScreen2();
        }
        return MenuScreen2.getInstance();
    }

    private static int[] getStarX(MenuScreen2 menu) {
        return main.FieldAccessors.checkState() <= 0 ? menu.starX : null;
    }

    private static int[] getStarSpeed(MenuScreen2 menu) {
        return main.GuardedAccess.getCalendarField2() >= 0 ? menu.starSpeed : null;
    }

    private static int getSpawnCount(MenuScreen2 menu) {
        return main.Platform.getLevel() > 0 ? menu.spawnCount : 0;
    }

    private static int[] getStarY(MenuScreen2 menu) {
        return CommandHandler.getState() <= 0 ? menu.starY : null;
    }

    private static int getBaseY(MenuScreen2 menu) {
        return main.GuardedAccess.getCalendarField2() > 0 ? menu.baseY : 0;
    }

    private static int getOffset(MenuScreen2 menu) {
        return main.Platform.getLevel() >= 0 ? menu.offset : 0;
    }

    private static Image loadImage(Object path) {
        return CommandHandler.getState() <= 0 ? AssetManager.loadImageSafe((String)path) : null;
    }

    private static int getItemCount(MenuScreen2 menu) {
        return Accessors2.hashKey() < 0 ? menu.itemCount : 0;
    }

    /**
     * Id 1 opens the confirm dialog, whose buttons report 2 and 3 back here. Id 2 marks the screen
     * finished and removes the menu button, but only while the player has points. Id 3 only calls
     * releaseAll.
     */
    @Override
    public final void onValue(int buttonId, Object data) {
        if (buttonId == 1) {
            String string = main.FieldAccessors.checkState() < 0 ? R.confirmPrompt : null;
            GameAccessors.putPair(string, new MenuButton(Accessors.getConfirmText(), this, 2, null), new MenuButton(main.GuardedAccess.getCancelText(), this, 3, null));
        }
        if (buttonId == 2 && Accessors.getPoints(Accessors2.getPlayer()) > 0) {
            this.finished = true;
            CommandHandler.releaseAll();
            this.leftItem = null;
        }
        if (buttonId == 3) {
            CommandHandler.releaseAll();
        }
    }

    /**
     * Paints in this order: background, back streaks, the image for the flag, front streaks, then
     * the base menu. Flag 0 uses a black background and the title image; flag 1 uses the logo
     * image.
     */
    @Override
    public final void draw(Graphics2 g) {
        int n = main.GuardedAccessor.getFlag(this) == 0 ? 0 : 3056895;
        main.SafeAccess.setColor(g, n);
        main.FieldAccessors.fillRect(g, 0, 0, Accessors2.getScreenWidth(), main.FieldAccessors.getScreenHeight());
        int i2 = 0;
        while (i2 < MenuScreen2.getItemCount(this)) {
            int n2 = main.GuardedAccessor.getFlag(this) == 0 ? 14802654 : 11140863;
            main.SafeAccess.setColor(g, n2);
            main.FieldAccessors.fillRect(g, MenuScreen2.getStarX(this)[i2], MenuScreen2.getStarY(this)[i2], 10, 2);
            ++i2;
        }
        if (main.GuardedAccessor.getFlag(this) == 0) {
            Object object = CommandHandler.getState() < 0 ? titleImage : null;
            MenuScreen2.drawImage(g, object, 0, 0, 72, 95, 7, MenuScreen2.getBaseY(this) + MenuScreen2.getOffset(this), main.FieldAccessors.getScreenHeight() / 2, 3);
        }
        if (main.GuardedAccessor.getFlag(this) == 1) {
            Object object = main.GuardedAccess.getCalendarField2() > 0 ? logoImage : null;
            MenuScreen2.drawImage(g, object, 0, 0, 144, 79, 2, MenuScreen2.getBaseY(this) + MenuScreen2.getOffset(this), main.FieldAccessors.getScreenHeight() / 2, 3);
        }
        int i3 = 0;
        while (i3 < MenuScreen2.getItemCount(this)) {
            int n3 = main.GuardedAccessor.getFlag(this) == 0 ? 14935011 : 7536127;
            main.SafeAccess.setColor(g, n3);
            main.FieldAccessors.fillRect(g, MenuScreen2.getStarOffset(this)[i3], MenuScreen2.getStarSpeed(this)[i3], 18, 3);
            ++i3;
        }
        super.draw(g);
    }

    /**
     * Clears finished and exiting so a new pass can slide out and send again, resets the offset,
     * and offers the menu button only with flag 0 and points.
     */
    @Override
    public final void enter() {
        this.finished = false;
        this.exiting = false;
        this.leftItem = Accessors.getPoints(Accessors2.getPlayer()) > 0 && main.GuardedAccessor.getFlag(this) == 0 ? new MenuButton(main.GuardedAccess.getMenuText(), this, 1, null) : null;
        this.offset = 0;
        super.enter();
    }

    /**
     * Order matters here: baseY eases from its previous value, and the check at the end sees the
     * offset after the finished step of 3 has been added.
     */
    @Override
    public final void exit() {
        if (main.GuardedAccessor.getFlag(this) == 0) {
            if (!MenuScreen2.isFinished(this)) {
                // While unconfirmed, the offset follows elapsed time; width 240, elapsed 5 and
                // scale 10 give 120 * 5 / 10 = 60.
                int progress = Accessors2.getScreenWidth() / 2 * main.GuardedAccessor.getElapsed(this);
                short divisor = GameAccessors2.getCount() <= 0 ? this.scale : 0;
                this.offset = progress / divisor;
            }
        } else {
            // Other flags advance the offset by 2 per call.
            this.offset = MenuScreen2.getOffset(this) + 2;
        }
        InputState.active = false;
        // eases the image position towards the middle of the screen
        this.baseY = (((Accessors2.getScreenWidth() / 2 + MenuScreen2.getBaseY(this)) / 2 + MenuScreen2.getBaseY(this)) / 2 + MenuScreen2.getBaseY(this)) / 2;
        if (main.GuardedAccessor.getFlag(this) == 1) {
            // Flag 1 pins the image's base position to 0.
            this.baseY = 0;
        }
        int i1 = 0;
        while (i1 < MenuScreen2.getItemCount(this)) {
            MenuScreen2.getStarX(this)[i1] -= MenuScreen2.getSpawnCount(this) / 2;
            // A streak more than 20 pixels past the left edge wraps to the right edge.
            if (MenuScreen2.getStarX(this)[i1] < -20) {
                MenuScreen2.getStarX(this)[i1] = Accessors2.getScreenWidth();
            }
            ++i1;
        }
        int i2 = 0;
        while (i2 < MenuScreen2.getItemCount(this)) {
            MenuScreen2.getStarOffset(this)[i2] -= MenuScreen2.getSpawnCount(this);
            if (MenuScreen2.getStarOffset(this)[i2] < -20) {
                MenuScreen2.getStarOffset(this)[i2] = Accessors2.getScreenWidth();
            }
            ++i2;
        }
        // Speed rises by 1 every third counter value, or by 2 once finished; from 5 it reaches the
        // cap of 25 after 20 rises.
        if (CommandHandler.getCounterValue() % 3 == 0) {
            this.spawnCount = MenuScreen2.getSpawnCount(this) + (MenuScreen2.isFinished(this) ? 2 : 1);
        }
        int current = MenuScreen2.getSpawnCount(this);
        if (current > (MenuScreen2.isFinished(this) ? 80 : 25)) {
            this.spawnCount = MenuScreen2.isFinished(this) ? 80 : 25;
        }
        this.frameTime = GameAccessors.currentTimeMillis();
        long now = CommandHandler.currentTime(this);
        long lastTick = main.Platform.getLevel() >= 0 ? this.lastTickTime : 0L;
        // shakeOffset and lastTickTime change only when at least 1000 ms have passed since the
        // last update.
        if (now - lastTick >= 1000L) {
            this.shakeOffset = (short)(main.GuardedAccessor.getElapsed(this) + 1);
            this.lastTickTime = CommandHandler.currentTime(this);
        }
        if (MenuScreen2.isFinished(this)) {
            this.offset = MenuScreen2.getOffset(this) + 3;
        }
        // With width 240 this triggers once offset reaches 150; exiting then blocks repeat sends.
        if (MenuScreen2.getOffset(this) >= Accessors2.getScreenWidth() / 2 + 30) {
            boolean sent = main.Platform.getLevel() > 0 ? this.exiting : false;
            if (!sent) {
                this.exiting = true;
                Command3 command3 = main.GuardedAccess.getCommand3();
                DataStream data1 = null;
                try {
                    data1 = new DataStream((byte) -105);
                    Connection connection = main.SafeAccess.guardValue() > 0 ? command3.connection : null;
                    main.GuardedAccessor.send(connection, data1);
                }
                catch (Exception e) {
                    Accessors.printError(e);
                }
                finally {
                    CommandHandler.closeQuietly(data1);
                }
            }
        }
        super.exit();
    }

    @Override
    public final void updateInput() {
        super.updateInput();
    }

    /**
     * Drops the instance, both images and keyData; a later create builds a fresh screen, but the
     * images stay null unless cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        titleImage = null;
        logoImage = null;
        keyData = null;
    }

    static {
        // Registers the class under id 114, then loads key data and images.
        Static.regClass(114);
        MenuScreen2.cinitclone();
    }
}
