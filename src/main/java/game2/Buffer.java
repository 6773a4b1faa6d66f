/*
 * Buffer is a loading screen. Its static setup builds a table of encoded text, marks the progress
 * panel as off (-1) and may load a logo image. Each hide call advances a shared tick counter.
 * paint reads that counter: for the first 30 ticks it shows the cover image, and after that the
 * background. hide does its one-time work when the counter reaches 30 and only once for each
 * instance, guarded by the finished flag. loadLevel, called separately, picks
 * MenuScreen3.selectedSlot and sets the title, title x, log text and last URL from the current
 * index. clears resets the statics it owns.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.GameCanvas;
import app.main2.GameMidlet;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

import javax.microedition.lcdui.Image;

public final class Buffer extends BattleScreen {
    public static Image logo;
    public static Buffer instance;
    /**
     * Set by hide so that the work it does when the counter reaches 30 runs once for each
     * instance; a new Buffer starts with it false again.
     */
    private boolean finished = false;
    private static short[] labelChars;
    /**
     * Advanced by one on each hide call. The value 30 ends the cover display in paint and triggers
     * the one-time block in hide.
     */
    private static int tickCount;
    /**
     * -1 hides the progress panel in paint; any other value shows it, with a percentage taken
     * against maxScore, for example 3 of 12 giving 25.
     */
    private static int selection2;
    private static int maxScore;

    static { Static.regClass(28); cinitclone(); }
    /**
     * Runs from the static initializer after the class is registered. Because clears nulls the
     * table, calling this again rebuilds it and the -1 markers.
     */
    public static void cinitclone() {
        labelChars = new short[]{
                2359, 2431, 2425, 2421, 2429, 2420, 2423, 2431, 2423, 2358, 2408, 2422, 2431,
                268, 265, 268, 282, 275, 282, 284, 267,
                2344, 2349, 2344, 2366, 2359, 2366, 2360, 2351,
                3116, 3113, 3116, 3130, 3123, 3130, 3132, 3115,
                880, 885, 880, 870, 879, 870, 864, 887,
                1463, 1454, 1453, 1467, 1458, 1467, 1469, 1450, 1534, 1507, 1534,
                1218, 1230, 1218,
                1927,
                2089, 2099, 2064, 2092, 2081, 2105, 2067, 2095, 2101, 2094, 2084,
                1812, 1806, 1837, 1809, 1820, 1796, 1838, 1810, 1800, 1811, 1817
        };
        StaticFieldAccessors.setFlags(0x58);
        if (GuardedAccessors.getState() <= 0) {
            selection2 = -1;
            maxScore = -1;
            // The first 13 table entries, decoded with their own key, give the path of the logo
            // image.
            String logoPath = ValueAccessors.xorToString(getLabelChars(), 0, 13, 2328);
            // When computeKeyHash is positive the logo is left null and no image is loaded.
            logo = Collision.computeKeyHash() <= 0 ? ResourceLoader.loadImageSafe(logoPath) : null;
        }
    }

    public Buffer() {
        // The latest constructed screen becomes the shared instance until clears nulls it.
        instance = this;
    }

    /**
     * Gives 0 when the guard fails, and paint treats 0 as a visible panel because only -1 hides
     * it.
     */
    private static int getSelection() {
        return Platform.hashKey() >= 0 ? Buffer.selection2 : 0;
    }

    private static short[] getLabelChars() {
        return ValueAccessors.gateValue() > 0 ? Buffer.labelChars : null;
    }

    private static int getTicks() {
        return Platform.hashKey() >= 0 ? tickCount : 0;
    }

    public static void resetTicks() {
        tickCount = 0;
    }

    /**
     * Takes one of two paths, depending on whether the first decoded label is found (findIndex
     * returns -1 when it is not). Both paths end by calling refreshAll.
     */
    public static void loadLevel() {
        int selectedIndex;
        String folderLabel = FieldAccessor.decodeChars(getLabelChars(), 13, 8, 383);
        int i;

        if (GameAccessors.findIndex(folderLabel) == -1) {
            int totalPacks = 0;
            if (FieldAccessor.getLevelCount() > 0) {
                for (i = 0; i < FieldAccessor.getLevelCount(); i++)
                    totalPacks += FieldAccessor.getLevelSizes()[i];
            }
            // An override other than -1 takes precedence over the computed slot.
            if (GuardedAccessors.getOverride() == -1) {
                MenuScreen3.selectedSlot = Collision.combineValues(0, FieldAccessor.getLevelSizes()[FieldAccessor.getLevelCount()]) + totalPacks;
            } else {
                MenuScreen3.selectedSlot = GuardedAccessors.getOverride();
            }
            // Every table lookup that follows uses the same current index, so each table must hold
            // at least that many entries plus one.
            Collision.showMessage(GuardedAccessors.decodeChars(getLabelChars(), 21, 8, 2395), FieldAccessor.getCurrentIndex());
            GameMidlet.title = StateAccessors.getOptions()[FieldAccessor.getCurrentIndex()];
            GameMidlet.titleX = StateAccessors.getShortTable()[FieldAccessor.getCurrentIndex()];
            ConfigAccess.logMessage(CommandRouter.getBufferData()[FieldAccessor.getCurrentIndex()]);
            MenuScreen2.lastUrl = ValueAccessors.getAliases()[FieldAccessor.getCurrentIndex()];
            GuardedAccessors.refreshAll();
            // Returning here skips the label lookup and the log line of the other path.
            return;
        }

        // The slot comes from the index of a second decoded label. If that index is past the last
        // alias (for example 4 when there are 4 aliases), the slot falls back to the override and
        // a message is shown.
        MenuScreen3.selectedSlot = selectedIndex = GameAccessors.findIndex(CommandRouter.decodeXorChars(getLabelChars(), 29, 8, 3167));
        if (selectedIndex > ValueAccessors.getAliases().length - 1) {
            MenuScreen3.selectedSlot = GuardedAccessors.getOverride();
            Collision.showMessage(StateAccessors.decodeShorts(getLabelChars(), 37, 8, 771), FieldAccessor.getCurrentIndex());
        }
        GameMidlet.title = StateAccessors.getOptions()[FieldAccessor.getCurrentIndex()];
        GameMidlet.titleX = StateAccessors.getShortTable()[FieldAccessor.getCurrentIndex()];
        ConfigAccess.logMessage(CommandRouter.getBufferData()[FieldAccessor.getCurrentIndex()]);
        MenuScreen2.lastUrl = ValueAccessors.getAliases()[FieldAccessor.getCurrentIndex()];
        // The log line is the decoded action text, then the current index, a 3-character separator
        // and the data path, printed to the log stream.
        String action = CommandRouter.decodeXorChars(getLabelChars(), 45, 11, 1502);
        ValueAccessors.printLine(CommandRouter.getLogStream(), StaticFieldAccessors.formatText(StateAccessors.appendText(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(action), FieldAccessor.getCurrentIndex()), ValueAccessors.xorToString(getLabelChars(), 56, 3, 1250)), Collision.getDataPath())));
        GuardedAccessors.refreshAll();
    }

    /**
     * Coordinates are logical; Graphics2.drawImageScaled multiplies them by the scale factor.
     */
    private static void drawImageOn(Graphics2 g, Object image, int x, int y, int anchor) {
        if (Platform.hashKey() >= 0) g.drawImageScaled((Image) image, x, y, anchor);
    }

    @Override
    public final void paint(Graphics2 g) {
        // Each paint first clears the whole screen to black, counter wide and screen-height high.
        StaticFieldAccessors.applyColor(g, 0);
        FieldAccessor.fillRect(g, 0, 0, ConfigAccess.getCounter(), FieldAccessor.getScreenHeight());

        // The cover is drawn only while fewer than 30 ticks have passed. When the idle state is 3
        // or 5 the screen is filled white first. Anchor 3 is HCENTER|VCENTER in MIDP, so the cover
        // is centred.
        if (StaticFieldAccessors.getCover() != null && getTicks() < 30) {
            if (Collision.getIdle() == 3 || Collision.getIdle() == 5) {
                StaticFieldAccessors.applyColor(g, 0xFFFFFF);
                FieldAccessor.fillRect(g, 0, 0, ConfigAccess.getCounter(), FieldAccessor.getScreenHeight());
            }
            drawImageOn(g, StaticFieldAccessors.getCover(), ConfigAccess.getCounter() / 2, FieldAccessor.getScreenHeight() / 2, 3);
        }

        // The panel image is drawn 24 above the centre and the spacing item 24 below it. The
        // percentage text with a one-character suffix is drawn at the centre.
        if (getSelection() != -1) {
            drawImageOn(g, GameAccessors.getPanelImage(), ConfigAccess.getCounter() / 2, FieldAccessor.getScreenHeight() / 2 - 24, ValueAccessors.getMaxLength());
            ConfigAccess.drawAt(GuardedAccessors.getSpacing(), FieldAccessor.getScreenHeight() / 2 + 24, g);
            GlyphFont font = StateAccessors.getDefaultMap();
            StringBuffer text = new StringBuffer(GuardedAccessors.formatNumber(ConfigAccess.getAf()));
            // Integer division truncates the result, so 5 of 12 gives 41.
            int selectionPercent = getSelection() * 100 / (GuardedAccessors.getState() < 0 ? maxScore : 0);
            GuardedAccessors.drawText(font, g, StaticFieldAccessors.formatText(StateAccessors.appendText(FieldAccessor.appendInt(text, selectionPercent), GuardedAccessors.decodeChars(getLabelChars(), 59, 1, 1954))), ConfigAccess.getCounter() / 2, FieldAccessor.getScreenHeight() / 2, 2);
        } else if (getTicks() >= 30) {
            StaticFieldAccessors.applyColor(g, 0);
            FieldAccessor.fillRect(g, 0, 0, ConfigAccess.getCounter(), FieldAccessor.getScreenHeight());
            ConfigAccess.drawAt(GuardedAccessors.getSpacing(), StaticFieldAccessors.getBackgroundY(), g);
        }
    }

    @Override
    public final void hide() {
        if (getTicks() == 30 && (ValueAccessors.gateValue() >= 0 ? this.finished : false) == false) {
            this.finished = true;
            String flagLabel = GuardedAccessors.decodeChars(getLabelChars(), 60, 11, 2112);
            // The second flag label is looked up only when the first one is present. hasItems
            // becomes true only when its index is exactly 1.
            if (GameAccessors.findIndex(flagLabel) != -1) {
                flagLabel = CommandRouter.decodeXorChars(getLabelChars(), 71, 11, 1917);
                GameCanvas.hasItems = GameAccessors.findIndex(flagLabel) == 1;
            }
            // getInstance runs twice when state is negative and hasItems is set, and once
            // otherwise, before shutdown.
            if ((GuardedAccessors.getState() < 0 ? GameCanvas.hasItems : false) == true) ValueAccessors.getInstance();
            ValueAccessors.getInstance();
            ValueAccessors.shutdown();
            if (ConfigAccess.getSpecialKey() <= 0) MenuScreen3.loadGame();
        }

        // The counter is read through getTicks, so when the guard fails it restarts from 0 + 1.
        tickCount = getTicks() + 1;
        if (Platform.hashKey() > 0) MenuScreen3.noop();
    }

    /**
     * Zeroes selection2 and maxScore rather than setting the -1 that cinitclone uses, so the panel
     * marker reads as shown until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        logo = null;
        tickCount = 0;
        selection2 = 0;
        maxScore = 0;
        labelChars = null;
    }
}
