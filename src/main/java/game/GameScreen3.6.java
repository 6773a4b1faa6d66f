package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameScreen3 extends BaseScreen
        implements Listener2 {

    // ---- static fields ----
    public static ParseTables[] parseTables;
    public static Animation[] animations;
    public static Inventory[] inventories;
    public static int frameCount2;
    public static SpriteSheet panelSheet;
    public static SpriteSheet backgroundSheet;
    public static SpriteSheet hudSheet;
    public static SpriteSheet iconSheet;
    public static SpriteSheet buttonSheet;
    public static SpriteSheet fontSheet;
    public static Image iconImage;
    public static Layer primaryLayer;
    public static Layer secondaryLayer;
    public static SpriteRecord[] spriteRecords;
    public static SpriteRecord[] spareRecords;
    public static long lastEventTime;
    public static int[] cooldowns;
    public static int[] laneSpeeds;
    public static Image arrowImage4;
    public static Image markerImage;
    public static Image frameImage;
    public static byte currentMode;
    public static byte previousMode;
    public static Image cursorImage;
    public static Image overlayImage;
    public static boolean active;
    public static int selection;
    public static String[] labels;
    public static int[] bonusValues;
    public static boolean loaded;
    public static boolean dirty;
    public static int score;
    private static Image barImage;
    private static int lastKey;
    private static int cacheSize;
    private static SpriteSheet overlaySheet;
    private static int[] highScores;
    private static int animY;
    private static Vector messageQueue;
    private static int frameCounter;
    private static int[] dirX2;
    private static int buttonY;
    private static int cameraY2;
    private static int bonus;

    // ---- instance fields ----
    public Entity entity;
    public Panel panel;
    public String[] descriptions;
    public LoadingScreen menu;
    public String title;
    private int energy;
    private int selectedIndex;
    private boolean confirmed2;
    private int scrollOffset;
    private String itemTitle;
    private int combo;
    private int cursorPos;

    /**
     * Releases the shared sheets and buffers in a fixed order; each getter is called at the moment
     * of release.
     */
    public static void releaseResources() {
        FieldAccessors.release(GuardedAccess.getStrokeSolid());

        FieldAccessors.release(FieldAccessors.getFollowFrames());

        FieldAccessors.release(EventRouter.getEffectSheet());

        FieldAccessors.release(Dispatch.getDrawBuf());

        FieldAccessors.release(GameHelper.getPackedData());

        FieldAccessors.release(Accessors.getFg());

        FieldAccessors.release(FieldReaders.getGroup());

        FieldAccessors.release(GameStateAccessors.getBackground());

        // The overlay sheet is released only when the guard code is negative; otherwise null is
        // passed.
        FieldAccessors.release(GameStateAccessors.guardCode() < 0 ? overlaySheet : null);

        FieldAccessors.release(FieldReaders.getOverlay());

        FieldAccessors.release(FieldAccessors.getFollowLanes());

        FieldAccessors.release(GameStateAccessors.getEffect(StaticHelpers.getInstance()));
    }

    /** True when no slot button is missing. */
    public static boolean allSlotsFilled() {
        int i = FieldAccessors.getSlotButtons(StaticHelpers.getInstance()).length - 1;
        while (i >= 0) {
            if (FieldAccessors.getSlotButtons(StaticHelpers.getInstance())[i] == null) return false;
            i--;
        }
        return true;
    }

    // ================================================================
    // Data loading
    // ================================================================

    public static void loadSprites() {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(
                    GuardedAccess.openInput(EventRouter.decodeString
                        (getInstance(), 1421, 9, 3095))));

            // The stream starts with a short giving the number of inventories; the array is sized
            // from it before any entry is read.
            final int sprFrameCount = FieldReaders.readShortFromStream(dis);
            inventories = new Inventory[sprFrameCount];

            // Each record is a short that is read and discarded, a length, then that many slot
            // entries of level, width and score.
            for (int i = 0; i < sprFrameCount; i++) {
                GameHelper.getInventories()[i] = new Inventory();
                // This short is consumed only to keep the stream aligned; its value is not stored.
                FieldReaders.readShortFromStream(dis);
                // The slot array length comes from the stream, so a negative length throws and
                // ends the whole load in the catch below.
                GameHelper.getInventories()[i].slots = new SlotEntry[EventRouter.readLength(dis)];

                for (int j = 0; j < Accessors.getSlots(GameHelper.getInventories()[i]).length; j++) {
                    Accessors.getSlots(GameHelper.getInventories()[i])[j] = new SlotEntry();
                    Accessors.getSlots(GameHelper.getInventories()[i])[j].level = FieldReaders.readShortFromStream(dis);
                    Accessors.getSlots(GameHelper.getInventories()[i])[j].width = EventRouter.readLength(dis);
                    Accessors.getSlots(GameHelper.getInventories()[i])[j].score = EventRouter.readLength(dis);
                }
            }
        } catch (final Exception e) {
            Accessors.printTrace(e);
        } finally {
            try {
                GuardedAccess.closeStream(dis);
            } catch (final IOException e) {
                Accessors.printTrace(e);
            }
        }
    }

    public static void loadTiles() {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(
                    GuardedAccess.openInput(AudioPlayer.decode
                        (getInstance(), 1430, 8, 1661))));

            // Each tile record is four shorts: one skipped, then three copied into positions 0 to
            // 2 of the record's values.
            final int tileCount = FieldReaders.readShortFromStream(dis);
            parseTables = new ParseTables[tileCount];

            for (int i = 0; i < tileCount; i++) {
                Dispatch.readTables()[i] = new ParseTables();
                // Consumed only to keep the stream aligned; the value is dropped.
                FieldReaders.readShortFromStream(dis);
                FieldAccessors.getValues(Dispatch.readTables()[i])[0]
                    = FieldReaders.readShortFromStream(dis);
                FieldAccessors.getValues(Dispatch.readTables()[i])[1]
                    = FieldReaders.readShortFromStream(dis);
                FieldAccessors.getValues(Dispatch.readTables()[i])[2]
                    = FieldReaders.readShortFromStream(dis);
            }
        } catch (final Exception e) {
            Accessors.printTrace(e);
        } finally {
            try {
                GuardedAccess.closeStream(dis);
            } catch (final IOException e) {
                Accessors.printTrace(e);
            }
        }
    }

    public static void loadAnimations() {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new ByteArrayInputStream(
                    GuardedAccess.openInput(AudioPlayer.decode
                        (getInstance(), 1438, 7, 821))));

            // Each animation record holds three scalars, four flat short arrays and two jagged
            // short arrays, each array prefixed by its length, in exactly the order read here.
            final int animCount = FieldReaders.readShortFromStream(dis);
            animations = new Animation[animCount];

            for (int i = 0; i < animCount; i++) {
                StaticHelpers.getAnimationsList()[i] = new Animation();
                // Consumed only to keep the stream aligned; the value is dropped.
                FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].frames
                    = FieldReaders.readShortFromStream(dis);
                // The stored delay is the read value shifted left by 8, so a delay of 3 is stored
                // as 768.
                StaticHelpers.getAnimationsList()[i].delay
                    = FieldReaders.readShortFromStream(dis) << 8;
                StaticHelpers.getAnimationsList()[i].loops
                    = FieldReaders.readShortFromStream(dis);
                // Each array length is read right before its elements; reading these fields in a
                // different order would misread every later value.
                final int newLen = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].starts = new short[newLen];
                for (int j = 0; j < newLen; j++) {
                    Accessors.getStarts(StaticHelpers.getAnimationsList()[i])[j]
                        = FieldReaders.readShortFromStream(dis);
                }
                final int newLen1 = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].ends = new short[newLen1];
                for (int j = 0; j < newLen1; j++) {
                    EventRouter.getNames(StaticHelpers.getAnimationsList()[i])[j]
                        = FieldReaders.readShortFromStream(dis);
                }
                final int newLen2 = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].steps = new short[newLen2];
                for (int j = 0; j < newLen2; j++) {
                    GameStateAccessors.getSteps(StaticHelpers.getAnimationsList()[i])[j]
                        = FieldReaders.readShortFromStream(dis);
                }
                final int newLen3 = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].widths = new short[newLen3];
                for (int j = 0; j < newLen3; j++) {
                    GuardedAccess.getShortRow(StaticHelpers.getAnimationsList()[i])[j]
                        = FieldReaders.readShortFromStream(dis);
                }
                // Rows is jagged: an outer count, then for each row its own length followed by its
                // values.
                final int newLen4 = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].rows = new short[newLen4][];
                for (int j = 0; j < newLen4; j++) {
                    final int newLen5 = FieldReaders.readShortFromStream(dis);
                    EventRouter.getRows(StaticHelpers.getAnimationsList()[i])[j] = new short[newLen5];
                    for (int k = 0; k < newLen5; k++) {
                        EventRouter.getRows(StaticHelpers.getAnimationsList()[i])[j][k]
                            = FieldReaders.readShortFromStream(dis);
                    }
                }
                // Cols uses the same layout as rows: an outer count, then a length and its values
                // for each column.
                final int newLen6 = FieldReaders.readShortFromStream(dis);
                StaticHelpers.getAnimationsList()[i].cols = new short[newLen6][];
                for (int j = 0; j < newLen6; j++) {
                    final int newLen7 = FieldReaders.readShortFromStream(dis);
                    GuardedAccess.getCols(StaticHelpers.getAnimationsList()[i])[j] = new short[newLen7];
                    for (int k = 0; k < newLen7; k++) {
                        GuardedAccess.getCols(StaticHelpers.getAnimationsList()[i])[j][k]
                            = FieldReaders.readShortFromStream(dis);
                    }
                }
            }
        } catch (final Exception e) {
            Accessors.printTrace(e);
        } finally {
            try {
                GuardedAccess.closeStream(dis);
            } catch (final IOException e) {
                Accessors.printTrace(e);
            }
        }
    }

    // ================================================================
    // Render helpers
    // ================================================================

    public static Controller resolveState(final GameState s) {
        // Returns null instead of the owner whenever the guard code is positive.
        return GameStateAccessors.guardCode() > 0 ? null : s.owner;
    }

    private static void drawImage2(final Graphics2 g, final Object img, final float x,
            final float y, final int f) {
        if (Dispatch.getCameraX() >= 0) g.drawImage((Image)img, x, y, 0);
    }

    private static int getCameraX2() {
        return EventRouter.getPaused() > 0 ? 0 : GameScreen3.buttonY;
    }

    /**
     * A new loading screen is made only when the volume is positive, and it is started only when
     * the grid rows value is positive.
     */
    private static void setHudText(final GameScreen3 s, final Object text,
            final Button left, final Button right) {
        if (AudioPlayer.getVolume() > 0) {
            s.menu = new LoadingScreen();
            final LoadingScreen trans = GameStateAccessors.getLoadingScreen(s);
            if (GuardedAccess.getGridRowsValue() > 0) {
                trans.start((String)text, left, right);
            }
        }
    }

    /**
     * True only when the status is negative and the screen has been confirmed.
     */
    public static boolean isInvulnerable(final GameScreen3 s) {
        return StaticHelpers.getStatus() < 0 && s.confirmed2;
    }

    /**
     * The combo box is drawn only when the status is not positive and the combo is non-zero.
     */
    private static void drawHud(final GameScreen3 s, final Graphics2 g) {
        if (GameHelper.getStatus() > 0) return;
        if (getCombo(s) != 0) {
            // Builds the text by adding each block value followed by a decoded separator; the loop
            // runs over the path length but reads from the blocks array.
            String combos = Accessors.emptyString();
            for (int j=0;j<getPath(s).length;j++)
                combos = FieldReaders.bufferToString(FieldAccessors.appendString
                        (GameStateAccessors.appendInt((new StringBuffer(GameHelper.stringOf(combos))), getBlocks(s)[j]), EventRouter.decodeString(getInstance(), 1401, 1, 476)));
            // The box is 95 by 35 at 20,45, drawn in white (16777215 is 0xFFFFFF), not filled.
            GameHelper.drawBox(g, 20, 45, 95, 35, 16777215, false);
            GameHelper.drawText(StaticHelpers.getDefaultFont(), g,
                    ((AudioPlayer.getVolume() >= 0) ? R.hudLabel : null),
                    68, 50, 2);
            GameHelper.drawText(StaticHelpers.getDefaultFont(), g,
                    (FieldReaders.bufferToString(new StringBuffer(GameHelper.stringOf(combos)))),
                    68, 65, 2);
        }
    }

    private static int getCombo(final GameScreen3 s) {
        return GameStateAccessors.guardCode() > 0 ? 0 : s.combo;
    }

    private static int getBonusLimit() {
        return Dispatch.getCameraX() > 0 ? GameScreen3.bonus : 0;
    }

    private static String getTitle(final GameScreen3 s) {
        return StaticHelpers.getStatus() < 0 ? s.itemTitle : null;
    }

    private static int[] getLevelCounts() {
        return GameHelper.getStatus() > 0 ? null : GameScreen3.dirX2;
    }

    private static int getStage() {
        return Dispatch.getCameraX() > 0 ? GameScreen3.cacheSize : 0;
    }

    private static int[] getHighScores() {
        return GameHelper.getStatus() < 0 ? GameScreen3.highScores : null;
    }

    private static int getEnergy(final GameScreen3 s) {
        return Dispatch.getCameraX() > 0 ? s.energy : 0;
    }

    private static boolean checkBlocked(final GameScreen3 s) {
        return FieldReaders.getGuard() > 0 ? s.isBlocked() : false;
    }

    private static int getPendingAction() {
        return GameHelper.getStatus() < 0 ? GameScreen3.lastKey : 0;
    }

}
