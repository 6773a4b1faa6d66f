package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

/**
 * Screen layer that lays out the play view, HUD bars, notices and popup menus. Most state is
 * static, so every instance shares one camera, notice table and slot table.
 */
public final class GameScreen3
extends GameScreen2
implements Listener2 {
    public static Animation[] pauseIcon;
    public static int resultIcon;
    public static Atlas buttonBar;
    public static Atlas menuBar;
    public static Atlas footerPanel;
    public static int selectedIndex;
    public static Unit2 selectedUnit;
    public static long[] timestamps;
    public static boolean paused;
    public static Image iconImage;
    public static byte iconFrame;
    public static Image overlayIcon;
    public static int overlayX;
    public static Image cursorImage;
    public static Image frameImage;
    public static byte screenMode;
    public static byte menuMode;
    public static byte dialogMode;
    public static byte hintMode;
    public static Image backgroundImage;
    public static int hudOffset;
    public static int[] rowOffsets;
    public static int tickCount;
    public static boolean redrawNeeded;
    public static byte tutorialStep;
    public static boolean showHud;
    public static boolean showMap;
    public static boolean showMenu;
    public static int bottomY;
    private static Image barImage;
    private static Image bannerImage;
    private static int firstVisible;
    private static int offsetY;
    private static int topOffset;
    private static int centerX;
    private static int cacheSize;
    private static int endOffset;
    private static Ticker ticker;
    private static Image arrowImage3;
    public static int panelHeight;
    private static int jumpLevel;
    private static Vector pendingEvents;
    private static int frameCounter;
    private static int buttonY;
    private static int buttonX;
    private static int activeSlotCount;
    private static int menuIndex;
    private static int bottomLimit;
    private static int lives;
    private static int leftLimit;
    public static int redTint;
    public static int greenTint;
    public static int blueTint;
    public static int alpha;
    public static int fadeStep;
    public static int cameraX;
    public static int cameraY;
    public static int clampX;
    public static int clampY;
    public static int maxScrollX;
    public static int firstIndex;
    public static int tilesY;
    public static int tilesX;
    public static int tilesX2;
    public int[] layoutValues;
    public String title;
    public String subtitle;
    private int selectedSlot;
    private int pageIndex;

    /**
     * Recomputes camera, visible tile window and HUD button positions from the current screen
     * size. Passing -1 for both targets centres on the current unit; any other pair centres on
     * that point instead.
     */
    public static final void initLayout(int targetX, int targetY) {
        GameScreen3.panelHeight = StaticHelpers.getScreenWidth();
        alpha = 39;
        redTint = FieldReaders.getScreenHeight();
        FieldReaders.getScreenHeight();
        greenTint = FieldReaders.getViewWidth() >> 1;
        centerX = Dispatch.getViewHeight() >> 1;
        topOffset = Dispatch.getViewHeight() - 120;
        blueTint = (Dispatch.getViewHeight() << 1) / 3;
        fadeStep = FieldReaders.getViewWidth() / 6;
        // Visible columns and rows are the view size in tiles plus two, so a partly shown tile at
        // each edge is still drawn. With a 240-wide view and 24-pixel tiles that gives 12 columns.
        firstVisible = FieldReaders.getViewWidth() / Dispatch.getTileSize() + 2;
        offsetY = Dispatch.getViewHeight() / Dispatch.getTileSize() + 2;
        // When the view width is not a whole number of 24-pixel tiles, the column count is taken
        // from getOffsetX() plus one instead.
        if (FieldReaders.getViewWidth() % 24 != 0) {
            GameScreen3.firstVisible = GameScreen3.getOffsetX() + 1;
        }
        // Largest scroll in pixels keeps the last column at the right edge. With 50 columns of 24
        // pixels and a 240 view, that is 49*24-240 = 936.
        GameScreen3.maxScrollX = (FieldReaders.getColumnCount() - 1) * Dispatch.getTileSize() - FieldReaders.getViewWidth();
        GameScreen3.endOffset = (Dispatch.getRowCount() - 1) * Dispatch.getTileSize() - Dispatch.getViewHeight();
        if (targetX == -1 && targetY == -1) {
            int n;
            // clampX and cameraX always start equal. The clamps below then move both together, so
            // they stay in step.
            clampX = n = GeometryHelper.getPositionX(StaticHelpers.getCurrentUnit()) - Dispatch.getViewOffsetX() + GameStateAccessors.getFacing() * GameHelper.getTileOffset(StaticHelpers.getCurrentUnit());
            cameraX = n;
            int n2;
            clampY = n2 = Dispatch.getPositionY(StaticHelpers.getCurrentUnit()) - GuardedAccess.getWidthLimit();
            cameraY = n2;
        } else {
            int n;
            if (FieldAccessors.computeHashBase() >= 0) {
                n = GameScreen3.topOffset;
            } else {
                n = 0;
            }
            int n3;
            clampX = n3 = targetX - n + GameStateAccessors.getFacing() * GameHelper.getTileOffset(StaticHelpers.getCurrentUnit());
            cameraX = n3;
            int n4;
            clampY = n4 = targetY - GuardedAccess.getWidthLimit();
            cameraY = n4;
        }
        // Clamping runs after the target is chosen, so an explicit target near the map edge is
        // still pulled back inside the limits (24..getMaxX() horizontally, 0..getPanelY()
        // vertically).
        if (FieldAccessors.getCameraX() < 24) {
            clampX = 24;
            cameraX = 24;
        }
        if (FieldAccessors.getCameraX() > Dispatch.getMaxX()) {
            int maxX;
            clampX = maxX = Dispatch.getMaxX();
            cameraX = maxX;
        }
        if (GameHelper.getCameraY() < 0) {
            clampY = 0;
            cameraY = 0;
        }
        if (GameHelper.getCameraY() > GameScreen3.getPanelY()) {
            int maxY;
            clampY = maxY = GameScreen3.getPanelY();
            cameraY = maxY;
        }
        int n;
        // First drawn column is one left of the camera column so a partly scrolled tile is
        // covered. A camera column of 0 would give -1, so the value is floored at 0.
        firstIndex = n = FieldAccessors.getCameraX() / Dispatch.getTileSize() - 1;
        if (n < 0) {
            firstIndex = 0;
        }
        tilesY = GameHelper.getCameraY() / Dispatch.getTileSize();
        tilesX = GuardedAccess.getMaxPoints() + GameScreen3.getOffsetX();
        tilesX2 = StaticHelpers.getScrollOffset() + GameScreen3.getOffsetY();
        if (StaticHelpers.getScrollOffset() < 0) {
            tilesY = 0;
        }
        if (StaticHelpers.getCursorY() > Dispatch.getRowCount() - 1) {
            tilesX2 = Dispatch.getRowCount() - 1;
        }
        int n2;
        // Shifting left by 2 multiplies the span by 4. The result is capped at the map's column
        // count so the renderer never walks past the last column.
        MapRenderer.viewWidth = n2 = GameStateAccessors.getLastColumn() - GuardedAccess.getMaxPoints() << 2;
        if (n2 > FieldReaders.getColumnCount()) {
            MapRenderer.viewWidth = FieldReaders.getColumnCount();
        }
        int n3;
        // The same times-4 span is used for rows and capped at the row count.
        MapRenderer.viewHeight = n3 = StaticHelpers.getCursorY() - StaticHelpers.getScrollOffset() << 2;
        if (n3 > Dispatch.getRowCount()) {
            MapRenderer.viewHeight = Dispatch.getRowCount();
        }
        int n4;
        // Start column of the renderer window is two view widths left of the unit, in tiles. It is
        // floored at 0 near the left map edge.
        MapRenderer.animTick = n4 = (GeometryHelper.getPositionX(StaticHelpers.getCurrentUnit()) - (FieldReaders.getViewWidth() << 1)) / Dispatch.getTileSize();
        if (n4 < 0) {
            MapRenderer.animTick = 0;
        }
        int n5;
        MapRenderer.scrollX = n5 = GameHelper.getPanelOffset() + StaticHelpers.getColumnSpan();
        if (n5 > FieldReaders.getColumnCount()) {
            MapRenderer.scrollX = FieldReaders.getColumnCount();
        }
        int n6;
        // Same as above for rows: two view heights above the unit, floored at 0.
        MapRenderer.cameraX = n6 = (Dispatch.getPositionY(StaticHelpers.getCurrentUnit()) - (Dispatch.getViewHeight() << 1)) / Dispatch.getTileSize();
        if (n6 < 0) {
            MapRenderer.cameraX = 0;
        }
        int n7;
        MapRenderer.cameraY = n7 = FieldAccessors.getLastRow() + Dispatch.getBaseY();
        if (n7 > Dispatch.getRowCount()) {
            MapRenderer.cameraY = Dispatch.getRowCount();
        }
        GeometryHelper.getStatusPanel().frameRef = Dispatch.getDefaultFrame();
        // The status label sits 35 pixels above the screen bottom, less the height of its frame.
        // It must be measured before applyLayout places the panel.
        FieldReaders.getLabelOf(GeometryHelper.getStatusPanel()).baseY = FieldReaders.getScreenHeight() - 35 - GuardedAccess.measureFrame(FieldReaders.getLabelOf(GeometryHelper.getStatusPanel()));
        FieldAccessors.applyLayout(GeometryHelper.getStatusPanel());
        // HUD button positions are only set in landscape. Narrow screens (width up to 240) move
        // the button 5 pixels further right and use 5 slots instead of 2. Wide screens (450 or
        // more) get their own offsets.
        if (Dispatch.isLandscape()) {
            GameScreen3.buttonY = Dispatch.getViewHeight() - 88;
            GameScreen3.buttonX = FieldReaders.getViewWidth() - 40;
            GameScreen3.activeSlotCount = 2;
            if (StaticHelpers.getScreenWidth() <= 240) {
                GameScreen3.buttonX = FieldReaders.getViewWidth() - 35;
                GameScreen3.activeSlotCount = 5;
            }
            GameScreen3.menuIndex = FieldReaders.getViewWidth() - 55;
            GameScreen3.bottomLimit = GameScreen3.getButtonBase() + 35;
            GameScreen3.lives = FieldReaders.getViewWidth() - 37;
            GameScreen3.leftLimit = GameScreen3.getButtonBase() - 1;
            if (StaticHelpers.getScreenWidth() >= 450) {
                GameScreen3.leftLimit = GameScreen3.getMaxScrollValue() - 12;
                GameScreen3.bottomY = FieldAccessors.getMenuRight() - 7;
                GameScreen3.menuIndex = GameScreen3.getHealth() - 10;
                GameScreen3.bottomLimit = GameScreen3.getLives() - 5;
                GameScreen3.lives = GameScreen3.getPendingAction() - 10;
            }
        }
        Dispatch.resetLayout();
        // Screens wider than 200 pixels get 40, the rest get 30.
        int n8 = StaticHelpers.getScreenWidth() > 200 ? 40 : 30;
        GameScreen3.frameCounter = n8;
        Options options;
        boolean bl;
        // A stored setting of -1 means the setting was never saved, and the flag defaults to true.
        // Otherwise the flag is true only when the second setting equals 1.
        if (Dispatch.getIntSetting(GameStateAccessors.decodeString(GameScreen3.getStringField(), 1370, 8, 3138)) == -1) {
            options = Accessors.getOptions();
            bl = true;
        } else {
            options = Accessors.getOptions();
            bl = Dispatch.getIntSetting(GuardedAccess.decodeString(GameScreen3.getStringField(), 1378, 8, 375)) == 1;
        }
        options.visibleFlag = bl;
    }

    /**
     * Draws every sprite in the item list that is on layer n and whose state is not -1. Sprites
     * with state -1 are skipped.
     */
    public static void paintMenuItems(Graphics2 g, int n) {
        int n2 = 0;
        while (n2 < GeometryHelper.sizeOf(StaticHelpers.getItemList())) {
            Sprite sprite = (Sprite)StaticHelpers.getEntry(StaticHelpers.getItemList(), n2);
            if (FieldAccessors.getState(sprite) != -1 && Accessors.getLayer(sprite) == n) {
                GameHelper.drawSpriteEntry(sprite, g);
            }
            ++n2;
        }
        // On level 48 only, layer 3 also gets a strip of tiles repeated across the layer width.
        // The first score-table entry is the tile spacing. The non-zero check keeps the loop bound
        // free of division by zero.
        if (GeometryHelper.getLevelId() == 48 && n == 3 && !GuardedAccess.isFast() && GameHelper.getScoreTable() != null && GameHelper.getScoreTable()[0] != 0) {
            int n3 = 0;
            while (n3 < StaticHelpers.getLayerWidth() / GameHelper.getScoreTable()[0] + 1) {
                GameScreen3.drawImage(g, Dispatch.getSpriteArray()[0], GameHelper.getScoreTable()[0] * n3, Dispatch.getPanelBottom() - GameHelper.getTileWidths()[0] - 70, 0);
                ++n3;
            }
        }
    }

    /**
     * Draws the mirrored HUD for the unit on the right side of the screen. Bars are filled from
     * the right edge so they shrink toward the frame.
     */
    private void drawItemPanel(Graphics2 g, Unit2 unit) {
        // Bar lengths scale current value to bar width. For example, health 30 of 60 on a 60-pixel
        // bar gives 30. Max health must not be 0.
        int n = GeometryHelper.getHealth(unit) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
        int n2 = GameHelper.getEnergy(unit) * GameScreen3.getEnergyBarWidth();
        int n3 = FieldReaders.getShownHealth(this) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
        int n4 = GameStateAccessors.getShownEnergy(this) * GameScreen3.getEnergyBarWidth();
        GameStateAccessors.drawRectOn(g, StaticHelpers.getScreenWidth() / 2 + 58 - GameScreen3.getImageWidth(GameScreen3.getHudFrame()), 0, 95, 100);
        Image image = GameScreen3.getHudFrame();
        int width = GameScreen3.getImageWidth(GameScreen3.getHudFrame());
        int height = GameScreen3.getImageHeight(GameScreen3.getHudFrame());
        int x = StaticHelpers.getScreenWidth() / 2 + 60;
        // frame is drawn mirrored on the right half of the screen
        if (AudioPlayer.getVolume() > 0) {
            g.drawRegion(image, 0, width, height, 2, x, 0, 24);
        }
        // The full-screen rectangle drawn after each bar image undoes the narrower rectangle drawn
        // before it, so only the image's bar portion is affected.
        GameStateAccessors.drawRectOn(g, StaticHelpers.getScreenWidth() / 2 + 60 - 83 - GameScreen3.getHealthBarWidth() + GameScreen3.getHealthBarWidth() - n3, 5, n3, 10);
        GameScreen3.drawImage(g, GameScreen3.getOverlayImage(), StaticHelpers.getScreenWidth() / 2 + 60 - 83, 5, 24);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, StaticHelpers.getScreenWidth() / 2 + 60 - 83 - GameScreen3.getHealthBarWidth() + GameScreen3.getHealthBarWidth() - n, 5, n, 10);
        GameScreen3.drawImage(g, GameScreen3.getCellImage(), StaticHelpers.getScreenWidth() / 2 + 60 - 83, 5, 24);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, StaticHelpers.getScreenWidth() / 2 + 60 - 83 - GameScreen3.getEnergyBarWidth() + GameScreen3.getHealthBarWidth() - n4, 20, n4, 6);
        GameScreen3.drawImage(g, FieldAccessors.getBarImage(), StaticHelpers.getScreenWidth() / 2 + 60 - 83, 20, 24);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, StaticHelpers.getScreenWidth() / 2 + 60 - 83 - GameScreen3.getEnergyBarWidth() + GameScreen3.getHealthBarWidth() - n2, 20, n2, 6);
        GameScreen3.drawImage(g, GameHelper.getHudImage(), StaticHelpers.getScreenWidth() / 2 + 60 - 83, 20, 24);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    }

    protected static void buildStatusMenu(Session session) {
        SpriteRecord spriteRecord = GuardedAccess.findChild(StaticHelpers.getCurrentUnit(), session);
        Atlas atlas = new Atlas(Accessors.emptyString());
        int n = 0;
        while (n < 5) {
            String string = FieldAccessors.bufferToString(new StringBuffer(GuardedAccess.formatNumber(n)));
            StaticHelpers.addEntry(atlas, new Button(FieldAccessors.bufferToString(FieldReaders.appendInt(new StringBuffer(GameHelper.toText(GuardedAccess.getPrefix())), n + 1)), 11120, new Object[]{spriteRecord, string}));
            ++n;
        }
        GuardedAccess.setChild(Dispatch.getOutput(), atlas);
    }

    /**
     * Puts a floating text notice in the first of 5 slots marked -1. If all slots are in use, the
     * notice is dropped without error.
     */
    public static final void addNotice(String string, int n, int n2, int n3, int n4) {
        int n5 = 0;
        while (n5 < 5) {
            if (GuardedAccess.getIndexTable()[n5] == -1) {
                break;
            }
            ++n5;
        }
        n5 = n5 != 5 ? n5 : -1;
        if (n5 != -1) {
            FieldReaders.getNoticeColors()[n5] = n4;
            GameStateAccessors.getStringTable()[n5] = string;
            GeometryHelper.getNoticeX()[n5] = n;
            StaticHelpers.getNoticeY()[n5] = n2;
            GameScreen3.getXOffsets()[n5] = 0;
            // Direction sets the drift step, -5 or +5. Only notices moving up (negative) get
            // stacked below.
            GameScreen3.getDeltaValues()[n5] = n3 < 0 ? -5 : 5;
            GuardedAccess.getIndexTable()[n5] = 0;
            GameScreen3.getHighScoresAt()[n5] = 0;
            GameScreen3.getSizeTable()[n5] = 10;
            // stack the new notice above others that are close by
            int n6 = 0;
            while (n6 < 5) {
                // An upward notice within 20 pixels horizontally of another at the same height is
                // raised by 10 more. The check runs once per slot, so each overlap adds another
                // 10.
                if (GuardedAccess.getIndexTable()[n6] != -1 && n5 != n6 && GameScreen3.getDeltaValues()[n5] < 0 && GuardedAccess.absolute(GeometryHelper.getNoticeX()[n5] - GeometryHelper.getNoticeX()[n6]) <= 20 && GameScreen3.getSizeTable()[n5] == GameScreen3.getSizeTable()[n6]) {
                    int[] nArray;
                    (nArray = GameScreen3.getSizeTable())[n5] = nArray[n5] + 10;
                }
                ++n6;
            }
        }
    }

    /**
     * Draws a 100-pixel-wide button from a left cap, repeated middle pieces and a right cap. The
     * clip read at the start is restored at the end.
     */
    public static void drawButton(Image image, Image image2, Image image3, float f, float f2, float f3, Graphics2 g) {
        Graphics graphics = GeometryHelper.getGraphics(g);
        int n = Accessors.getClipMode() < 0 ? graphics.getClipX() : 0;
        Graphics graphics2 = GeometryHelper.getGraphics(g);
        int n2 = FieldReaders.getClipState() < 0 ? graphics2.getClipY() : 0;
        Graphics graphics3 = GeometryHelper.getGraphics(g);
        int n3 = Accessors.getClipMode() <= 0 ? graphics3.getClipWidth() : 0;
        Graphics graphics4 = GeometryHelper.getGraphics(g);
        int n4 = Dispatch.getFlagValue() > 0 ? graphics4.getClipHeight() : 0;
        GameStateAccessors.drawRectOn(g, (int)f, (int)f2, (int)f3, 13);
        int n5 = 0;
        // Middle pieces are 15 pixels apart, at offsets 15 to 60. The pieces at 70 and 85 close
        // the 100-pixel width.
        while (n5 < 4) {
            GameScreen3.drawImage2(g, image2, (n5 + 1) * 15 + f, f2, 0);
            ++n5;
        }
        GameScreen3.drawImage2(g, image, f, f2, 0);
        GameScreen3.drawImage2(g, image2, f + 100.0f - 30.0f, f2, 0);
        GameScreen3.drawImage2(g, image3, f + 100.0f - 15.0f, f2, 0);
        GameStateAccessors.drawRectOn(g, n, n2, n3, n4);
    }

    public static void buildTextMenu(String[] stringArray, Unit unit) {
        Atlas atlas = new Atlas(Accessors.emptyString());
        int n = 0;
        while (n < stringArray.length) {
            StaticHelpers.addEntry(atlas, new Button(stringArray[n], 11057, unit));
            ++n;
        }
        GuardedAccess.setChild(Dispatch.getOutput(), atlas);
    }

    /**
     * Uses the first of two slots marked -1. Returns false and changes nothing when both are
     * taken.
     */
    public static final boolean claimFreeSlot(int x, int y, int value) {
        boolean bl = false;
        int n = GameScreen3.getSlotMarks()[0] == -1 ? 0 : 1;
        if (GameScreen3.getSlotMarks()[n] == -1) {
            GameScreen3.getSlotMarks()[n] = 0;
            GameScreen3.getSlotValues()[n] = value;
            GameScreen3.getSlotX()[n] = x;
            GameScreen3.getSlotY()[n] = y;
            bl = true;
        }
        return bl;
    }

    /**
     * Inclusive bounds: a point exactly on the right or bottom edge counts as inside.
     */
    private static boolean inRect(int n, int n2, int n3, int n4, int n5, int n6) {
        return n >= n3 && n <= n3 + n5 && n2 >= n4 && n2 <= n4 + n6;
    }

    /**
     * Returns false for null. Returns true when the current unit has status 5, when the sprite has
     * no unit, or when its unit has status 5 or is allied.
     */
    public static boolean isUsable(Sprite3 sprite3) {
        boolean bl = false;
        if (sprite3 == null) {
            return bl;
        }
        if (GuardedAccess.getStatus(StaticHelpers.getCurrentUnit()) == 5) {
            return true;
        }
        if ((!StaticHelpers.isLinked(StaticHelpers.getCurrentUnit()) || GuardedAccess.isHidden(sprite3)) && (FieldReaders.getTarget(StaticHelpers.getCurrentUnit()) == null || !Accessors.equalsAny(sprite3, FieldReaders.getTarget(StaticHelpers.getCurrentUnit())))) {
            Unit2 unit2;
            if ((unit2 = Accessors.findUnit(Dispatch.getUnitOf(sprite3))) == null) {
                return true;
            }
            if (GuardedAccess.getStatus(unit2) == 5) {
                return true;
            }
            StaticHelpers.getCurrentUnit();
            if (Accessors.isAllied(unit2)) {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * Linear search by id. Returns null when no unit matches.
     */
    public static Unit2 findItemById(int n) {
        int n2 = 0;
        while (true) {
            Unit2 unit2;
            if (n2 >= GeometryHelper.sizeOf(GameStateAccessors.getUnitList())) {
                return null;
            }
            unit2 = (Unit2)StaticHelpers.getEntry(GameStateAccessors.getUnitList(), n2);
            if (StaticHelpers.getUnitId(unit2) == n) {
                return unit2;
            }
            ++n2;
        }
    }

    /**
     * Tiles the banner image across the whole screen. One extra row and column cover the
     * remainder. Skipped when isFast() is true.
     */
    public static void drawBackground(Graphics2 g) {
        if (!GuardedAccess.isFast()) {
            Image image = FieldAccessors.computeHashBase() > 0 ? GameScreen3.bannerImage : null;
            Image image2 = image;
            int n = StaticHelpers.getScreenWidth();
            int n2 = FieldReaders.getScreenHeight();
            int n3 = 0;
            while (n3 < n / GameScreen3.getImageWidth(image2) + 1) {
                int n4 = 0;
                while (n4 < n2 / GameScreen3.getImageHeight(image2) + 1) {
                    Graphics graphics = GeometryHelper.getGraphics(g);
                    int x = GameScreen3.getImageWidth(image2) * n3;
                    int y = GameScreen3.getImageHeight(image2) * n4;
                    if (FieldAccessors.computeHashBase() >= 0) {
                        graphics.drawImage(image2, x, y, 0);
                    }
                    ++n4;
                }
                ++n3;
            }
        }
    }

    /**
     * Draws the left HUD. For the current unit the shown health and energy animate toward the real
     * values. For other units, target health and energyPercent are used, scaled against 100.
     */
    private void drawItemInfo(Graphics2 g, Unit2 unit) {
        if (unit == null) {
            return;
        }
        int n;
        int n2;
        int n3;
        if (StaticHelpers.getUnitId(unit) == StaticHelpers.getUnitId(StaticHelpers.getCurrentUnit())) {
            n = FieldReaders.getShownHealth(this) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
            n2 = GameStateAccessors.getShownEnergy(this) * GameScreen3.getEnergyBarWidth() / GuardedAccess.getMaxEnergy(unit);
            n3 = GeometryHelper.getHealth(unit) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
        } else {
            n = Accessors.getTargetHealth(unit) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
            int energy = Dispatch.getFlagValue() >= 0 ? unit.energyPercent : 0;
            n2 = energy * GameScreen3.getEnergyBarWidth() / 100;
            n3 = GeometryHelper.getHealth(unit) * GameScreen3.getHealthBarWidth() / FieldReaders.getMaxHealth(unit);
        }
        Unit2 current = StaticHelpers.getCurrentUnit();
        short s = Dispatch.getFlagValue() > 0 ? current.gaugeLevel : 0;
        if (s > 0) {
            short attack = GameScreen3.getAttackPower(StaticHelpers.getCurrentUnit());
            // Attack bar length is attack times jumpLevel divided by defense, so defense must not
            // be 0.
            int n4 = StaticHelpers.getLevelMode() < 0 ? jumpLevel : 0;
            int n5 = attack * n4 / GameScreen3.getDefenseValue(StaticHelpers.getCurrentUnit());
            Image image = AudioPlayer.getVolume() > 0 ? arrowImage3 : null;
            GameScreen3.drawImage(g, image, 58, 29, 0);
            GameStateAccessors.drawRectOn(g, 83, 31, n5, 10);
            Image image2 = GeometryHelper.getHashValue() <= 0 ? GameScreen3.barImage : null;
            GameScreen3.drawImage(g, image2, 83, 31, 0);
            GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
            GameHelper.drawLabel(Dispatch.getFont(), g, FieldAccessors.bufferToString(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.toText(GameScreen3.getIconPath(StaticHelpers.getCurrentUnit()))), GeometryHelper.decodeText(GameScreen3.getStringField(), 1386, 1, 2449)), GameScreen3.getAttackPower(StaticHelpers.getCurrentUnit())), Accessors.decodeText(GameScreen3.getStringField(), 1387, 1, 913)), GameScreen3.getDefenseValue(StaticHelpers.getCurrentUnit()))), 115, 29, 2);
        }
        if (StaticHelpers.getUnitId(unit) != StaticHelpers.getUnitId(StaticHelpers.getCurrentUnit())) {
            GameStateAccessors.drawRectOn(g, GameScreen3.getImageWidth(GameScreen3.getHudFrame()) - 95, 0, 95, 100);
        }
        GameScreen3.drawImage(g, GameScreen3.getHudFrame(), 0, 0, 0);
        GameStateAccessors.drawRectOn(g, 83, 5, n, 10);
        GameScreen3.drawImage(g, GameScreen3.getOverlayImage(), 83, 5, 0);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, 83, 5, n3, 10);
        GameScreen3.drawImage(g, GameScreen3.getCellImage(), 83, 5, 0);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, 83, 20, n2, 6);
        GameScreen3.drawImage(g, FieldAccessors.getBarImage(), 83, 20, 0);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        GameStateAccessors.drawRectOn(g, 83, 20, n2, 6);
        GameScreen3.drawImage(g, GameHelper.getHudImage(), 83, 20, 0);
        GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        // blink an empty energy bar
        if (GameHelper.getEnergy(StaticHelpers.getCurrentUnit()) == 0 && GeometryHelper.getFrameCount() % 10 > 5) {
            GameStateAccessors.drawRectOn(g, 83, 20, 2, 6);
            GameScreen3.drawImage(g, FieldAccessors.getBarImage(), 83, 20, 0);
            GameStateAccessors.drawRectOn(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
        }
        Graphics2 graphics2 = g;
        if (GeometryHelper.getHashValue() <= 0) {
            StatusReport.writeStats(graphics2);
        }
    }

    /**
     * Builds a five-entry menu from one of two label sets. The set must hold at least 5 labels.
     */
    protected static void buildOptionsMenu(Session session) {
        SpriteRecord spriteRecord = GuardedAccess.findChild(StaticHelpers.getCurrentUnit(), session);
        String[] stringArray = GuardedAccess.isEnabled() ? (AudioPlayer.getVolume() > 0 ? MenuText.screenMenuLabels : null) : (AudioPlayer.getVolume() >= 0 ? MenuText.alternateMenuLabels : null);
        String[] stringArray2 = stringArray;
        Atlas atlas = new Atlas(Accessors.emptyString());
        int n = 0;
        while (n < 5) {
            String string = FieldAccessors.bufferToString(new StringBuffer(GuardedAccess.formatNumber(n)));
            StaticHelpers.addEntry(atlas, new Button(stringArray2[n], 11121, new Object[]{spriteRecord, string}));
            ++n;
        }
        GuardedAccess.setChild(Dispatch.getOutput(), atlas);
    }
}
