/*
 * Shows a timed prompt with two buttons and counts it down about once per second. start stores the
 * message and buttons, gives the button from Dispatch.getButtonFor and the secondary button one
 * loading image, one hover image and the primary icon's size, records the start time and sets the
 * countdown from the message width. updateProgress is then called repeatedly: it places the bar
 * and that button from the screen height and decrements the countdown after each full second,
 * clearing the current screen's menu when it reaches zero. Fields are read through static getters
 * that return the field only when an outside helper value passes a sign test, else zero or null.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import javax.microedition.lcdui.Image;

public final class LoadingScreen implements Callback {
    private long startTime;
    private int barY;
    private int barX;
    /**
     * Default 120; updateProgress subtracts it from the screen height when placing the bar, so
     * there it works as a vertical extent.
     */
    private int barWidth = 120;
    private String[] messages;
    public Button primary;
    private Button secondary;
    /**
     * Set to 29 by start and read back through getPhase.
     */
    int phase;
    private long lastTick;
    /**
     * Steps left in the countdown; start derives it from the message width and updateProgress
     * takes one off per elapsed second.
     */
    private int stepSize;
    private static short[] tableData;

    static {
        // Passes 84 to Static.regClass, then fills tableData; clears() later nulls the table,
        // after which getTableData returns null.
        Static.regClass(84);
        cinitclone();
    }

    public final void start(String message, Button primary, Button secondary) {
        messages = new String[]{message};
        phase = 29;
        this.primary = primary;
        this.secondary = secondary;
        // Chained assignment: the button from Dispatch.getButtonFor and the secondary button get
        // the same loading image here, and the same hover image on the next line.
        Dispatch.getButtonFor(this).icon = getSecondary(this).icon = Dispatch.getLoadingImage();
        Dispatch.getButtonFor(this).iconHover = getSecondary(this).iconHover = FieldReaders.getHoverImage();
        // Both buttons are sized from the primary button's icon; imageWidth and imageHeight return
        // 0 when their own checks fail, which leaves a zero-sized button.
        Dispatch.getButtonFor(this).width = LoadingScreen.imageWidth(EventRouter.getIcon(primary));
        getSecondary(this).width = LoadingScreen.imageWidth(EventRouter.getIcon(primary));
        Dispatch.getButtonFor(this).height = LoadingScreen.imageHeight(EventRouter.getIcon(primary));
        getSecondary(this).height = LoadingScreen.imageHeight(EventRouter.getIcon(primary));
        startTime = Dispatch.nowMillis();
        // The countdown is a third of the message's measured width, with a floor of 15: a 90-pixel
        // message gives 30 steps, while a 30-pixel one gives 10, which is raised to 15.
        stepSize = StaticHelpers.measureText(getMessages(this)[0]) / 3;
        if (getStepSize(this) < 15) {
            stepSize = 15;
        }
        // A repaint is requested only when StaticHelpers.computeHash() is zero or less.
        boolean allowed = StaticHelpers.computeHash() <= 0;
        if (allowed) {
            Renderer.repaint();
        }
    }

    public final void updateProgress() {
        // Nothing happens until start has set messages, or while getMessages returns null because
        // Dispatch.getFlagCount() is not positive.
        if (getMessages(this) != null) {
            // With the default width of 120 the bar sits 125 above the bottom at x 45; on screens
            // taller than 325 it moves to 175 above the bottom at x 5. For example, height 400
            // gives 350 > 275, so barY is 225.
            barY = StaticHelpers.getScreenHeight() - 5 - getBarWidth(this);
            barX = 45;
            if (StaticHelpers.getScreenHeight() - 50 > getBarWidth(this) + 155) {
                barY = StaticHelpers.getScreenHeight() - 55 - getBarWidth(this);
                barX = 5;
            }
            // Keeps the button 35 pixels above the bar and aligned to its x.
            Dispatch.getButtonFor(this).y = getBarY(this) - 35;
            Dispatch.getButtonFor(this).x = getBarX(this);
            lastTick = Dispatch.nowMillis();
            Accessors.append(new StringBuffer(Accessors.decodeShorts(LoadingScreen.getTableData(), 0, 13, 2879)), getLastTick(this) - getStartTime(this));
            // Count down one step per elapsed second
            if (getLastTick(this) - getStartTime(this) >= 1000L) {
                // Restarting from now, instead of adding 1000, drops any time past the full
                // second: a tick seen at 1250 ms loses 250 ms.
                startTime = Dispatch.nowMillis();
                stepSize = getStepSize(this) - 1;
            }
            // Matches only exactly zero; a getStepSize that returns 0 because its check failed
            // also lands here.
            if (getStepSize(this) == 0) {
                EventRouter.getScreen().menu = null;
            }
        }
    }

    /**
     * Events are ignored; the screen is driven only by start and updateProgress.
     */
    @Override
    public final void onEvent(int code, Object data) {
    }

    public static void cinitclone() {
        tableData = new short[]{2908, 2890, 2893, 2893, 2847, 2834, 2847, 2899, 2910, 2892, 2891, 2818, 2847, 2782, 2152};
    }

    /**
     * Returns 0 instead of the scaled width when FieldReaders.guardCode() is positive; the
     * argument must be an Image or the cast throws.
     */
    private static int imageWidth(Object image) {
        int value;
        if (FieldReaders.guardCode() <= 0) {
            value = Graphics2.getScaledWidth((Image) image);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Same as imageWidth, but the height is read only while GameHelper.getStatus() is negative.
     */
    private static int imageHeight(Object image) {
        int value;
        if (GameHelper.getStatus() < 0) {
            value = Graphics2.getScaledHeight((Image) image);
        } else {
            value = 0;
        }
        return value;
    }

    public static void clears() {
        tableData = null;
    }

    /**
     * Each getter below follows one pattern, each with its own condition: the field when the check
     * holds, otherwise 0, 0L or null.
     */
    public static int getStepSize(LoadingScreen screen) {
        int value;
        if (FieldReaders.guardCode() <= 0) {
            value = screen.stepSize;
        } else {
            value = 0;
        }
        return value;
    }

    public static String[] getMessages(LoadingScreen screen) {
        String[] value;
        if (Dispatch.getFlagCount() > 0) {
            value = screen.messages;
        } else {
            value = null;
        }
        return value;
    }

    public static short[] getTableData() {
        short[] value;
        if (Accessors.hashGuard() <= 0) {
            value = tableData;
        } else {
            value = null;
        }
        return value;
    }

    private static long getLastTick(LoadingScreen screen) {
        long value;
        if (FieldAccessors.computeHashBase() >= 0) {
            value = screen.lastTick;
        } else {
            value = 0L;
        }
        return value;
    }

    public static int getPhase(LoadingScreen screen) {
        int value;
        if (Accessors.hashGuard() <= 0) {
            value = screen.phase;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getBarWidth(LoadingScreen screen) {
        int value;
        if (EventRouter.getHashValue() < 0) {
            value = screen.barWidth;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getBarX(LoadingScreen screen) {
        int value;
        if (StaticHelpers.computeHash() <= 0) {
            value = screen.barX;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getBarY(LoadingScreen screen) {
        int value;
        if (Dispatch.getFlagCount() > 0) {
            value = screen.barY;
        } else {
            value = 0;
        }
        return value;
    }

    private static long getStartTime(LoadingScreen screen) {
        long value;
        if (GameHelper.getStatus() < 0) {
            value = screen.startTime;
        } else {
            value = 0L;
        }
        return value;
    }

    private static Button getSecondary(LoadingScreen screen) {
        Button value;
        if (StaticHelpers.computeHash() <= 0) {
            value = screen.secondary;
        } else {
            value = null;
        }
        return value;
    }
}
