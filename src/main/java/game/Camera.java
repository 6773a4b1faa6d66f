/*
 * Holds the map view as static state and draws it: loadMap reads the map size and one tile id per
 * cell from a resource stream, loadLayer turns those ids into flag bits, and updateTileImages
 * loads the images for the current tile set. drawMap then walks the visible columns and rows and
 * uses each cell's flag bits and the tile set to decide whether to skip, animate, slide or plainly
 * draw that cell. drawOverlays adds animated effects over cells flagged 0x40. The terrain queries
 * compare Geometry's terrain id with fixed id lists. cinitclone is run by the static initializer,
 * and clears() empties the shared fields again.
 */
package game;

import java.io.DataInputStream;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

import javax.microedition.lcdui.Image;

/**
 * Class 111: Camera - Map viewport, tile rendering, tile images,
 * terrain type queries, and map data.
 */
public final class Camera {
    /** Read only by the first commit's game.Accessors readLineCount, readGridSize and checkMapLoaded, which nothing calls; no copy declares them. */
    public static int lineCount, gridSize;
    public static boolean loaded;
    public static boolean isLoaded() {
        return loaded;
    }
    /** Read by FieldAccessors.getMenuY() (GameScreen3 ~6592, pair of menuX); no copy declares it. */
    public static int menuY;
    public static Image backdrop;
    /**
     * Of these, only overlayY is written here outside clears(): drawOverlays stores the y of the
     * last cell that reached its fog step.
     */
    public static int animTick, scrollAmount, cameraX, cameraY, viewWidth, viewHeight, overlayY;
    /**
     * Tile set number that tileImages was last loaded for; updateTileImages reloads only when this
     * differs from the current tile set.
     */
    public static int loadedTileSet;
    /**
     * Either one vertical strip holding every tile one below another, or 100 separate images for
     * tile indices 0..99; the draw methods tell the two apart by array length.
     */
    private static Image[] tileImages;
    static Image overlayImage, cursorImage, highlightImage, nightImage;
    /**
     * Scratch values from the last 0x10 (sliding) cell drawn by drawMap.
     */
    static int slideOffset, slideX;
    /**
     * Terrain ids tested by isInList, filled by cinitclone.
     */
    private static int[] animFrames;
    public static int mapWidth, mapHeight, mapPixelWidth, mapPixelHeight, spawnCount;
    /**
     * mapRecords is sized from a count in the map stream; tileHits holds one int per tile id slot;
     * loadMap replaces both for each map.
     */
    public static int[] mapRecords, tileHits;
    public static Image effectImage;
    public static byte lastFade;
    public static boolean dirty;
    public static String title;
    public static int menuX, selectedIndex, scrollRow, scrollCol, turnCount, focusIndex;
    public static byte weatherType, weatherPhase;
    /** Reset by Actor4.resetScore(). */
    public static int score;
    /**
     * Source of the resource paths and messages built here; each read takes a start and a length,
     * and consecutive reads continue where the last ended (0..3, 3..10, and so on up to 210..211).
     */
    private static short[] stringCodes;
    public static Atlas textPrimary, textSecondary, textTertiary;
    public static String[] stringTable;
    public static Image titleImage;
    public static int[][] layerMasks;
    public static int[][][] layerTiles;

    static {
        // Registers the class number before cinitclone fills the fields, and the language runs
        // this block before any static member is first used.
        Static.regClass(111);
        cinitclone();
    }

    public static void cinitclone() {
        // Assigned before the guard below, so stringCodes is set even when the rest of the setup
        // returns early.
        stringCodes = new short[] {718, 767, 759, 2939, 2884, 2937, 2920, 2912, 2895, 2922, 1621, 1632, 1622, 1617, 1617, 1642, 1623, 1606, 1614, 1303, 1365, 1369, 1361, 1366, 1393, 1365, 1369, 1375, 1373, 1303, 1365, 1345, 1388, 1373, 1344, 1356, 1357, 1354, 1373, 1290, 1372, 1370, 1367, 1366, 1375, 1302, 1352, 1366, 1375, 814, 791, 826, 818, 829, 827, 812, 2888, 2821, 2816, 2888, 2827, 2830, 2816, 2831, 2835, 2889, 2839, 2825, 2816, 3162, 3073, 3106, 3092, 3073, 3088, 3079, 3162, 3074, 3073, 3091, 3163, 3077, 3099, 3090, 1574, 1661, 1630, 1640, 1661, 1644, 1659, 1574, 1661, 1662, 1661, 1647, 1575, 1657, 1639, 1646, 1593, 1634, 1601, 1655, 1634, 1651, 1636, 1593, 1633, 1634, 1637, 1592, 1638, 1656, 1649, 513, 602, 633, 591, 602, 587, 604, 513, 601, 602, 605, 608, 512, 606, 576, 585, 2910, 2821, 2854, 2832, 2821, 2836, 2819, 2910, 2822, 2821, 2818, 2879, 2883, 2911, 2817, 2847, 2838, 2937, 2894, 2894, 2899, 2894, 2844, 2928, 2899, 2909, 2904, 2844, 2929, 2909, 2892, 2747, 2809, 2797, 2809, 2805, 2788, 2747, 2415, 2356, 2415, 2047, 1953, 1983, 1974, 1617, 1546, 1617, 2438, 2250, 2196, 2186, 2179, 1495, 1420, 1495, 1230, 1243, 1220, 1178, 1156, 1165, 1365, 720, 2692, 2783, 2692, 2055, 3201, 3295, 3265, 3272, 1147, 1056, 1147, 1314, 1404, 1378, 1387, 864};
        FieldAccessors.doNothingWithInt(58);
        // When Display2.guard() is zero or more, the fields below keep their Java defaults (0,
        // null, false) instead of these values.
        if (Display2.guard() >= 0)
        {
            return;
        }

        // Starting at -1 means the first updateTileImages call loads images unless the current
        // tile set is itself -1.
        loadedTileSet = -1;
        lastFade = 24;
        dirty = false;
        title = Collision.getTitle();
        selectedIndex = -1;
        focusIndex = -1;
        weatherPhase = -1;
        textPrimary = new Atlas(GuardedAccess.decodeChars(getStringCodes(), 0, 3, 696));
        textSecondary = new Atlas(FieldAccessors.decodeXorString(getStringCodes(), 3, 7, 2829));
        textTertiary = new Atlas(Geometry.decodeString(getStringCodes(), 10, 9, 1571));
        titleImage = loadTileImage(FieldAccessors.decodeXorString(getStringCodes(), 19, 30, 1336));
        new Atlas(AudioPlayer.decode(getStringCodes(), 49, 7, 856));
        animFrames = (new int[] {21, 22, 23, 39, 40, 41});
        int[] arr = {0, 7, 14};
        backdrop = (loadTileImage(Geometry.decodeString(getStringCodes(), 56, 13, 2919)));
        overlayY = 0;
    }

    /**
     * Rounds a pixel coordinate down to the start of its tile by integer division; with a tile
     * size of 24, 50 and 71 both give 48. Division truncates toward zero, so -10 gives 0 rather
     * than -24.
     */
    public static final int snapToTile(int i)
    {
        return i / Clock.getTileSize() * Clock.getTileSize();
    }

    /**
     * Same computation as snapToTile.
     */
    public static final int snapToGrid(int i)
    {
        return i / Clock.getTileSize() * Clock.getTileSize();
    }

    /**
     * Reads the flag word of cell (col,row) from the row-major array at row*mapWidth+col; any
     * exception, such as an index outside the array, returns 1000 instead of a flag value.
     */
    public static final int tileValueAt(int col, int row)
    {
        int k;
        try
        {
            k = GameStateAccessors.getTileFlags()[FieldReaders.getMapWidth() * row + col];
        }
        catch (Exception _ex)
        {
            return 1000;
        }

        return k;
    }

    /**
     * Same lookup from pixel coordinates, divided by the tile size first: with tile size 24 and
     * width 40, pixel (50,30) reads cell 1*40+2 = 42. Returns 1000 on any exception.
     */
    public static final int tileIndexAt(int i, int j)
    {
        int k;
        try
        {
            k = GameStateAccessors.getTileFlags()[j / Clock.getTileSize() * FieldReaders.getMapWidth() + i
                                         / Clock.getTileSize()];
        }
        catch (Exception _ex)
        {
            return 1000;
        }

        return k;
    }

    /**
     * True only when every bit of k is set in the cell at pixel (i,j): flags 0x230 with k 0x210
     * give true, with k 0x240 false. A k of 0 gives true for any readable cell, and a failed read
     * gives false.
     */
    public static final boolean hasTileFlag(int i, int j, int k)
    {
        int l;
        try
        {
            l = GameStateAccessors.getTileFlags()[j / Clock.getTileSize() * FieldReaders.getMapWidth() + i
                                         / Clock.getTileSize()];
        }
        catch (Exception _ex)
        {
            return false;
        }

        return (l & k) == k;
    }

    /**
     * Sets bit 0x200 on the cell at pixel (i,j); unlike the readers, no exception is caught here,
     * so a pixel outside the array throws.
     */
    public static final void setTileFlag(int i, int j)
    {
        int k;
        k = j / Clock.getTileSize() * FieldReaders.getMapWidth() + i
            / Clock.getTileSize();
        GameStateAccessors.getTileFlags()[k] |= 512;
    }

    /**
     * Clears bit 0x200 (-513 has every bit but 512 set) on the cell at pixel (i,j); out-of-range
     * pixels throw as in setTileFlag.
     */
    public static final void clearTileFlag(int i, int j)
    {
        int k;
        k = j / Clock.getTileSize() * FieldReaders.getMapWidth() + i
            / Clock.getTileSize();
        GameStateAccessors.getTileFlags()[k] &= -513;
    }

    public static final void drawMap(Graphics2 g1)
    {
        // Nothing is drawn at all while Collision reports drawing disabled.
        if (Collision.isDrawDisabled())
        {
            return;
        }

        Geometry.prepareFrame();
        GameStateAccessors.beginDraw(g1, 1);
        // Columns run from the visible start up to, not including, the visible end; the break
        // below is the only way out of this loop.
        int i = GuardedAccess.getVisibleStartCol();
        do
        {
            if (i >= GameStateAccessors.getVisibleEndCol())
            {
                break;
            }

            for (int j1 = Display2.getVisibleStartRow(); j1 < Display2.getVisibleEndRow(); j1++)
            {
                // The first and last map columns are skipped here and handled after the loop, only
                // when scrolled close to that edge.
                if (i != 0 && i != FieldReaders.getMapWidth() - 1)
                {
                    // Tile ids are stored one-based, so subtracting 1 gives an image index, and -1
                    // marks an empty cell that is never drawn.
                    int k1 = Collision.getTileIds()[j1 * FieldReaders.getMapWidth() + i] - 1;
                    // Flags are tested in priority order: 0x100 hides the cell, then 0x20 and 0x80
                    // draw an animated image, and only otherwise is the tile itself drawn.
                    if ((FieldReaders.getFlagsAt(i, j1) & 0x100) == 256)
                    {
                        continue;
                    }
                    if ((FieldReaders.getFlagsAt(i, j1) & 0x20) == 32)
                    {
                        // (frameCount % 8) >> 1 steps through frames 0..3, each held for two
                        // counts, and picks that 24-pixel band of the strip; frame count 5 gives
                        // band 2, source y 48.
                        drawImage(g1, getOverlayImage(), 0, (Geometry.getFrameCount() % 8 >> 1) * 24, 24, 24, 0, i * Clock.getTileSize(), j1 * Clock.getTileSize(), 0);
                    }
                    else if ((FieldReaders.getFlagsAt(i, j1) & 0x80) == 128)
                    {
                        drawImage(g1, getCursorImage(), 0, (Geometry.getFrameCount() % 8 >> 1) * 24, 24, 24, 0, i * Clock.getTileSize(), j1 * Clock.getTileSize(), 0);
                    }
                    else if (GuardedAccess.getTileSet() == 13)
                    {
                        if (!GuardedAccess.isAltMode())
                        {
                            return;
                        }
                        if (k1 != -1)
                        {
                            drawTileIfVisible(g1, k1, i, j1);
                        }
                    }
                    else
                    {
                        // In tile set 2 a 0x200 cell is drawn at y and y+1; the if-chain below
                        // still runs afterwards for the same cell.
                        if (GuardedAccess.getTileSet() == 2 && (FieldReaders.getFlagsAt(i, j1) & 0x200) == 512 && k1 != -1)
                        {
                            drawTileAt(g1, k1, Clock.getTileSize() * i, Clock.getTileSize() * j1);
                            drawTileAt(g1, k1, Clock.getTileSize() * i, Clock.getTileSize() * j1 + 1);
                        }
                        // 0x10 cells are drawn at an x that moves (tileSize-2)/tileSize as far as
                        // the cell's distance from the scroll position. With tile size 24, column
                        // 5, scrollX 40 and offsetX 0: slideOffset = 120-40-0 = 80, slideX =
                        // 0+22*80/24 = 73, so the tile lands at x 40+73 = 113 instead of 120.
                        if ((FieldReaders.getFlagsAt(i, j1) & 0x10) == 16)
                        {
                            slideOffset = Clock.getTileSize() * i - FieldAccessors.getScrollX() - Clock.getOffsetX();
                            int l1 = Clock.getTileSize() - 2;
                            int i2 = 0;
                            if (GuardedAccess.guard() >= 0)
                            {
                                i2 = slideOffset;
                            }
                            slideX = Clock.getOffsetX() + l1 * i2 / Clock.getTileSize();
                            int j2 = 0;
                            if (Renderer.guard() <= 0)
                            {
                                j2 = slideX;
                            }
                            drawTileAt(g1, k1, FieldAccessors.getScrollX() + j2, Clock.getTileSize() * j1);
                        }
                        else if ((FieldReaders.getFlagsAt(i, j1) & 0x200) == 512)
                        {
                            if (k1 != -1)
                            {
                                drawTileAt(g1, k1, Clock.getTileSize() * i, Clock.getTileSize() * j1);
                                drawTileAt(g1, k1, Clock.getTileSize() * i, Clock.getTileSize() * j1 + 1);
                            }
                        }
                        else if (k1 != -1)
                        {
                            drawTileIfVisible(g1, k1, i, j1);
                        }
                    }
                }
            }

            i++;
        }
        while (true);

        // Edge columns are drawn once all visible columns are done
        if (FieldAccessors.getScrollX() < 24)
        {
            // Left edge: while scrollX is below 24 pixels, column 1's tile is drawn in column 0.
            for (int j = Display2.getVisibleStartRow(); j < Display2.getVisibleEndRow(); j++)
            {
                // Reads column 1, not column 0, so the edge shows a copy of its neighbour's tile.
                int k = Collision.getTileIds()[j * FieldReaders.getMapWidth() + 1] - 1;
                if (k != -1)
                {
                    drawTileIfVisible(g1, k, 0, j);
                }
            }
        }
        // Right edge: when scrolled past Clock's maximum, the tile of column width-2 is drawn in
        // the last column, width-1.
        if (FieldAccessors.getScrollX() > Clock.getMaxScrollX())
        {
            int k = FieldReaders.getMapWidth() - 2;
            for (int j = Display2.getVisibleStartRow(); j < Display2.getVisibleEndRow(); j++)
            {
                int l = Collision.getTileIds()[j * FieldReaders.getMapWidth() + k] - 1;
                if (l != -1)
                {
                    drawTileIfVisible(g1, l, k + 1, j);
                }
            }
        }
    }

    /**
     * Draws effects over cells flagged 0x40 and then Actor4's layers; in alt mode it returns
     * before either.
     */
    public static final void drawOverlays(Graphics2 g1)
    {
        if (GuardedAccess.isAltMode())
        {
            return;
        }

        for (int i = GuardedAccess.getVisibleStartCol(); i < GameStateAccessors.getVisibleEndCol(); i++)
        {
            for (int j = Display2.getVisibleStartRow(); j < Display2.getVisibleEndRow(); j++)
            {
                if ((FieldReaders.getFlagsAt(i, j) & 0x40) != 64)
                {
                    continue;
                }
                final Image img;
                // Image by tile set: 5 uses the highlight image, 8 the night image, and any other
                // set the effect image from Renderer.
                if (GuardedAccess.getTileSet() == 5)
                {
                    img = getHighlightImage();
                }
                else if (GuardedAccess.getTileSet() == 8)
                {
                    img = getNightImage();
                }
                else
                {
                    img = Renderer.getEffectImage();
                }
                // Without the fog effect, frame 0 is also drawn 1 and 3 pixels above the cell top.
                if (!hasFogEffect())
                {
                    drawImage(g1, img, 0, 0, 24, 24, 0, i * Clock.getTileSize(), Clock.getTileSize() * j - 1, 0);
                    drawImage(g1, img, 0, 0, 24, 24, 0, i * Clock.getTileSize(), Clock.getTileSize() * j - 3, 0);
                }
                // (frameCount % 8) >> 2 gives frame 0 for counts 0..3 and frame 1 for 4..7, drawn
                // 12 pixels above the cell top.
                drawImage(g1, img, 0, (Geometry.getFrameCount() % 8 >> 2) * 24, 24, 24, 0, i * Clock.getTileSize(), Clock.getTileSize() * j - 12, 0);
                // The spawn step runs only when the effect timer is 0 and the fog effect is on, so
                // l below is always 15.
                if (Collision.getEffectTimer() != 0 || !hasFogEffect())
                {
                    continue;
                }
                overlayY = Clock.getTileSize() * j - 12;
                // Starts as white, with other colors for color schemes 2, 4 and 7.
                int k = 0xffffff;
                if (Clock.getColorScheme() == 2)
                {
                    k = 0xa5e1f7;
                }
                else if (Clock.getColorScheme() == 4)
                {
                    k = 0x7bc56e;
                }
                else if (Clock.getColorScheme() == 7)
                {
                    k = 0x56dec5;
                }
                int l = Collision.getEffectTimer() + 15;
                boolean flag = GuardedAccess.guard() > 0;
                if (flag)
                {
                    Actor4.spawnAt(k, l);
                }
            }

        }

        // Actor4's layers are drawn after all cells, when Clock.guard() is zero or more, so they
        // lie over the effects.
        if (Clock.guard() >= 0)
        {
            Actor4.drawLayers(g1);
        }
    }

    /**
     * Draws tile i with its top-left at pixel (j,k): with one strip image it takes the 24-pixel
     * band at y = i*24 (tile 3 comes from source y 72), otherwise image i of the array. Nothing is
     * drawn while tileImages is null.
     */
    private static void drawTileAt(Graphics2 g1, int i, int j, int k)
    {
        if (FieldReaders.guard() > 0)
        {
            return;
        }
        int l = i;
        int i1 = j;
        int j1 = k;
        if (getTileImages() != null)
        {
            if (getTileImages().length == 1)
            {
                drawImage(g1, getTileImages()[0], 0, l * 24, 24, 24, 0, i1, j1, 0);
            }
            else
            {
                drawImage(g1, getTileImages()[l], i1, j1, 0);
            }
        }
    }

    /**
     * Like drawTileAt, but j and k are cell coordinates multiplied by the tile size, and the strip
     * band is tile-size tall rather than 24.
     */
    private static void drawTileAltAt(Graphics2 g1, int i, int j, int k)
    {
        if (getTileImages() == null)
        {
            return;
        }
        if (getTileImages().length == 1)
        {
            Image img = getTileImages()[0];
            byte byte0 = Clock.getTileSize();
            byte byte1 = Clock.getTileSize();
            drawImage(g1, img, 0, i * byte0, byte1, byte1, 0, j * Clock.getTileSize(), k * Clock.getTileSize(), 0);
        }
        else
        {
            drawImage(g1, getTileImages()[i], Clock.getTileSize() * j, Clock.getTileSize() * k, 0);
        }
    }

    /**
     * Draws only when Collision.guard() is negative.
     */
    private static void drawTileIfVisible(Graphics2 g1, int i, int j, int k)
    {
        if (Collision.guard() < 0)
        {
            drawTileAltAt(g1, i, j, k);
        }
    }

    /**
     * True when Geometry reports water mode or the terrain id is one of the 17 listed ids; the
     * final comparison returns result unchanged.
     */
    public static boolean isWaterTerrain() {
        boolean result = Geometry.isWaterMode();
        if ((!result) && (Geometry.getTerrainId() != 45) && (Geometry.getTerrainId() != 46)
                && (Geometry.getTerrainId() != 48) && (Geometry.getTerrainId() != 51) && (Geometry.getTerrainId() != 52)
                && (Geometry.getTerrainId() != 103) && (Geometry.getTerrainId() != 112) && (Geometry.getTerrainId() != 113)
                && (Geometry.getTerrainId() != 115) && (Geometry.getTerrainId() != 117) && (Geometry.getTerrainId() != 118)
                && (Geometry.getTerrainId() != 119) && (Geometry.getTerrainId() != 120) && (Geometry.getTerrainId() != 121)
                && (Geometry.getTerrainId() != 125) && (Geometry.getTerrainId() != 129) && (Geometry.getTerrainId() != 130)) {
            result = false;
        } else {
            result = true;
        }
        return result!=false;
    }

    /**
     * True only for terrain ids 45, 46 and 48, which also appear in isWaterTerrain's list.
     */
    public static boolean isBoatTerrain() {
        boolean result;
        if ((Geometry.getTerrainId() != 45) && (Geometry.getTerrainId() != 46) && (Geometry.getTerrainId() != 48)) {
            result = false;
        } else {
            result = true;
        }
        return result!=false;
    }

    /**
     * True only for terrain ids 39, 40 and 41, which are also the last three entries of
     * animFrames.
     */
    public static boolean isSpecialTerrain() {
        boolean result;
        if ((Geometry.getTerrainId() != 39) && (Geometry.getTerrainId() != 40) && (Geometry.getTerrainId() != 41)) {
            result = false;
        } else {
            result = true;
        }
        return result!=false;
    }

    /**
     * True when AudioPlayer's setting is above 0 and the terrain id is not 54 to 57 or 138;
     * drawOverlays uses it.
     */
    private static boolean hasFogEffect() {
        boolean result;
        if (AudioPlayer.getSetting() > 0) {
            if ((Geometry.getTerrainId() != 54) && (Geometry.getTerrainId() != 55) && (Geometry.getTerrainId() != 56)
                    && (Geometry.getTerrainId() != 57) && (Geometry.getTerrainId() != 138)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result!=false;
    }

    /**
     * Linear scan of animFrames for the current terrain id, stopping at the first match.
     */
    public static boolean isInList() {
        boolean result = false;
        for (int i = 0; i < getAnimFrames().length; i++) {
            if (Geometry.getTerrainId() == getAnimFrames()[i]) {
                result = true;
                break;
            }
        }
        return result!=false;
    }

    /**
     * Returns false at once for tile indices 156, 330, 334 and 345 or terrain ids 54 to 59 and
     * 103. Otherwise it is true when more than two units in Display2's list have type tileIdx:
     * three such units give true, two give false.
     */
    public static boolean isBlockingTile(int tileIdx) {
        boolean result;
        if ((tileIdx == 156) || (tileIdx == 330) || (tileIdx == 345) || (tileIdx == 334)
                || (Geometry.getTerrainId() == 54) || (Geometry.getTerrainId() == 55) || (Geometry.getTerrainId() == 56)
                || (Geometry.getTerrainId() == 57) || (Geometry.getTerrainId() == 58) || (Geometry.getTerrainId() == 59)
                || (Geometry.getTerrainId() == 103)) {
            result = false;
        } else {
            int count = 0;
            for (int i = 0; i < Geometry.sizeOf(Display2.getUnits()); i++) {
                if (GameStateAccessors.getType((Sprite) Display2.elementAt(
                        Display2.getUnits(), i)) == tileIdx) {
                    count++;
                }
            }
            result = count > 2;
        }
        return result!=false;
    }

    /**
     * Loads each of the five effect images only while its getter returns null, so repeated calls
     * keep images already held; refresh runs after the five checks either way.
     */
    public static final void loadEffectImages() {
        if (getOverlayImage() == null) {
            overlayImage = loadTileImageAlt(GameStateAccessors.decode(getStringCodes(), 69, 15, 3189));
        }
        if (getCursorImage() == null) {
            cursorImage = loadTileImageAlt(GuardedAccess.decodeChars(getStringCodes(), 84, 16, 1545));
        }
        if (Renderer.getEffectImage() == null) {
            effectImage = loadTileImageAlt(Geometry.decodeString(getStringCodes(), 100, 15, 1558));
        }
        if (getHighlightImage() == null) {
            highlightImage = loadTileImageAlt(FieldReaders.decode(getStringCodes(), 115, 16, 558));
        }
        if (getNightImage() == null) {
            nightImage = loadTileImageAlt(Geometry.decodeString(getStringCodes(), 131, 17, 2929));
        }
        FieldAccessors.refresh();
    }

    /**
     * Paths are built from a stringCodes slice, the tile set number and another slice; in the
     * per-tile cases the file number 1..100 sits between them.
     */
    public static void updateTileImages() {
        int i1 = 0;
        FieldAccessors.refresh();
        // loadedTileSet is read as 0 when FieldAccessors.guard() is zero or less.
        if ((FieldAccessors.guard() <= 0 ? 0 : loadedTileSet) != GuardedAccess.getTileSet()) {
            // Tile styles 5, 3 and 8 load through loadTileImageVariant: variant 1 as one strip,
            // any other variant as 100 images.
            if ((Collision.getTileStyle() == 5)
                    || (Collision.getTileStyle() == 3)
                    || (Collision.getTileStyle() == 8)) {
                if (Collision.getTileVariant() == 1) {
                    tileImages = new Image[1];
                    tileImages[0] = loadTileImageVariant(FieldAccessors.bufferToString(GameStateAccessors.appendString(
                            FieldReaders.appendInt(new StringBuffer(Renderer.decode(getStringCodes(), 169, 3, 2368)), GuardedAccess.getTileSet()), GuardedAccess.decodeChars(getStringCodes(), 172, 4, 2001))));
                } else {
                    tileImages = new Image[100];
                    // i1 starts at 0 from its declaration, and image i1 comes from file number
                    // i1+1.
                    for (; i1 < getTileImages().length; i1++) {
                        getTileImages()[i1] = loadTileImageVariant(
                                FieldAccessors.bufferToString(GameStateAccessors.appendString(
                                        FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(
                                                new StringBuffer(FieldAccessors.decodeXorString(getStringCodes(),
                                                        176, 3, 1662)), GuardedAccess
                                                .getTileSet()), Renderer.decode(getStringCodes(), 179, 1, 2473)),
                                                i1 + 1), GameStateAccessors.decode(getStringCodes(), 180, 4, 2276))));
                    }
                }
            } else {
                // Other styles probe one path first; if that image loads, the tile set info is
                // recorded and 100 images are loaded, and the probed image itself is not kept.
                if (loadTileImageAlt(FieldAccessors.bufferToString(GameStateAccessors.appendString(
                        FieldReaders.appendInt(new StringBuffer(GuardedAccess.decodeChars(getStringCodes(), 184, 3, 1528)),
                                GuardedAccess.getTileSet()), Clock.decode(getStringCodes(), 187, 6, 1258)))) != null) {
                    GuardedAccess.setTileSetInfo(FieldAccessors.bufferToString(FieldReaders.appendInt(
                            GameStateAccessors.appendString(FieldReaders.appendInt(
                                    new StringBuffer(Collision.decode(getStringCodes(), 193, 1, 1325)),
                                    Collision.getTileVariant()),
                                    Collision.decode(getStringCodes(), 194, 1, 676)),
                            GuardedAccess.getTileSet())));
                    tileImages = new Image[100];
                    for (int i = 0; i < getTileImages().length; i++) {
                        getTileImages()[i] = loadTileImageAlt(FieldAccessors
                                .bufferToString(GameStateAccessors.appendString(
                                        FieldReaders.appendInt(
                                                GameStateAccessors.appendString(
                                                        FieldReaders.appendInt(new StringBuffer(AudioPlayer
                                                                .decode(getStringCodes(), 195, 3, 2731)),
                                                                GuardedAccess.getTileSet()),
                                                        Clock.decode(getStringCodes(), 198, 1, 2083)),
                                                i + 1),
                                        Collision.decode(getStringCodes(), 199, 4, 3247))));
                    }
                } else {
                    // Fallback to a single strip image; if that also fails to load, tileImages
                    // keeps its previous contents.
                    Image img = loadTileImageAlt(FieldAccessors.bufferToString(
                            GameStateAccessors.appendString(FieldReaders
                                    .appendInt(new StringBuffer(AudioPlayer.decode(getStringCodes(), 203, 3, 1108)),
                                            GuardedAccess.getTileSet()),
                                    FieldAccessors.decodeXorString(getStringCodes(), 206, 4, 1292))));
                    if (img != null) {
                        GuardedAccess.setTileSetInfo(AudioPlayer.decode(getStringCodes(), 210, 1, 836));
                        tileImages = new Image[1];
                        tileImages[0] = img;
                    }
                }
            }
            // Set even when no image loaded, so a failed tile set is not tried again until the
            // tile set changes.
            loadedTileSet = GuardedAccess.getTileSet();
        }
    }

    /**
     * Returns null without loading when Geometry.guard() is positive, otherwise hands the path to
     * ImageLoader.loadImageSafe; the two loaders below differ only in their guard and ImageLoader
     * method.
     */
    private static Image loadTileImage(Object obj) {
        return ((Geometry.guard() > 0) ? null : ImageLoader.loadImageSafe((String)obj));
    }

    private static Image loadTileImageAlt(Object obj) {
        return ((FieldReaders.guard() > 0) ? null : ImageLoader.loadImageFromPath((String)obj));
    }

    private static Image loadTileImageVariant(Object obj) {
        return ((Collision.guard() > 0) ? null : ImageLoader.loadImageFromResource((String)obj));
    }

    /**
     * Draws the whole image with srcX and srcY used as its position; flags is not passed on, and 0
     * is passed instead. Skipped when Renderer.guard() is positive.
     */
    private static void drawImage(Graphics2 g, Object img, int srcX, int srcY, int flags) {
        if (Renderer.guard() > 0) {
            return;
        }

        g.drawImage((Image)img, srcX, srcY, 0);
    }

    /**
     * Only srcY, srcW, srcH, dstX and dstY are passed on; source x, transform and anchor are
     * always 0, so srcX, flip and rot have no effect. Skipped when FieldAccessors.guard() is
     * negative.
     */
    private static void drawImage(Graphics2 g, Object img, int srcX, int srcY, int srcW,
            int srcH, int flip, int dstX, int dstY, int rot) {
        if (FieldAccessors.guard() < 0) {
            return;
        }

        g.drawRegion((Image)img, 0, srcY, srcW, srcH, 0, dstX, dstY, 0);
    }

    /**
     * This getter and the ones below return their field, or null under their guard condition;
     * drawTileAt and drawTileAltAt treat a null tile array as nothing to draw.
     */
    private static short[] getStringCodes() {
        return ((Renderer.guard() > 0) ? null : stringCodes);
    }

    private static Image[] getTileImages() {
        return ((Collision.guard() > 0) ? null : tileImages);
    }

    private static Image getOverlayImage() {
        return ((FieldAccessors.guard() < 0) ? null : overlayImage);
    }

    private static Image getCursorImage() {
        return ((Geometry.guard() >= 0) ? null : cursorImage);
    }

    private static Image getHighlightImage() {
        return ((Geometry.guard() > 0) ? null : highlightImage);
    }

    private static Image getNightImage() {
        return ((Display2.guard() >= 0) ? null : nightImage);
    }

    private static int[] getAnimFrames() {
        return ((Geometry.guard() >= 0) ? null : animFrames);
    }

    /**
     * Turns tile ids into flag bits for 1-based layer idx: for each cell and each mask of that
     * layer, if the cell's id appears in the matching tile list, the mask is ORed into the cell's
     * flags. A mask 0x20 with tile list {5, 9} sets 0x20 on every cell whose id is 5 or 9.
     */
    public static void loadLayer(int idx) {
        mapPixelHeight = (Clock.getMapHeight() * Clock.getTileSize());
        mapPixelWidth = (FieldReaders.getMapWidth() * Clock.getTileSize());
        int layerIdx = idx - 1;
        try {
            for (int row = 0; row < FieldReaders.getMapWidth() * Clock.getMapHeight(); row++) {
                // Masks come from Geometry.getLayerMasks() and tile lists from this class's
                // layerTiles, matched by position col.
                for (int col = 0; col < Geometry.getLayerMasks()[layerIdx].length; col++) {
                    int[] tiles = (Display2.guard() <= 0 ? layerTiles : null)[layerIdx][col];
                    int mask = Geometry.getLayerMasks()[layerIdx][col];
                    for (int t = 0; t < tiles.length; t++) {
                        if (Collision.getTileIds()[row] == tiles[t]) {
                            GameStateAccessors.getTileFlags()[row] |= mask;
                            // Stops at the first matching id, so each mask is ORed at most once
                            // per cell.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including idx 0 (index -1) or a missing table, is reported, passed to
            // Collision.handleError, and FieldReaders' state is restored; cells already processed
            // keep their new bits.
            GuardedAccess.report(Geometry.getContext(), FieldReaders.decode(getStringCodes(), 148, 14, 2876));
            Collision.handleError(e);
            Clock.restore(FieldReaders.getState());
        }
    }

    public static void loadMap(int mapId) {
        // The path is built from a stringCodes slice and the formatted map id; the stream holds
        // width, height, a record count, then one tile id per cell.
        DataInputStream dis = new DataInputStream(Display2.openResource(GuardedAccess.buildPath(
                AudioPlayer.decode(getStringCodes(), 162, 7, 2708), GuardedAccess.formatNumber(mapId))));

        // Cast to char, so the values are kept as 0..65535.
        mapWidth = ((char) GuardedAccess.readValue(dis));
        mapHeight = ((char) GuardedAccess.readValue(dis));
        mapRecords = (new int[Clock.readCount(dis)]);
        // The cell count comes from FieldReaders.getMapWidth() and Clock.getMapHeight(), and
        // Collision's tile id array must already be large enough for it.
        for (int i = 0; i < FieldReaders.getMapWidth() * Clock.getMapHeight(); i++) {
            Collision.getTileIds()[i] = ((char) GuardedAccess.readValue(dis));
        }
        // tileHits gets one zeroed slot per tile id slot.
        tileHits = (new int[Collision.getTileIds().length]);
    }

    /**
     * Returns the first unit in FieldReaders' list with the given type, or null when none has it.
     */
    public static Sprite findUnitByType(int type) {
        for (int i = 0; i < Geometry.sizeOf(FieldReaders.getUnits()); i++) {
            Sprite sp = (Sprite) Display2.elementAt(FieldReaders.getUnits(), i);
            if (GameStateAccessors.getType(sp) == type) {
                return sp;
            }
        }

        return null;
    }

    /**
     * Resets the static fields to 0, null or false, leaving lineCount, gridSize, loaded, menuY and
     * score as they are. Starting values such as -1 for loadedTileSet and 24 for lastFade become
     * 0, and stringCodes stays null until cinitclone runs again.
     */
    public static void clears() {
        backdrop = null;
        animTick = 0;
        scrollAmount = 0;
        cameraX = 0;
        cameraY = 0;
        viewWidth = 0;
        viewHeight = 0;
        overlayY = 0;
        loadedTileSet = 0;
        tileImages = null;
        overlayImage = null;
        cursorImage = null;
        highlightImage = null;
        nightImage = null;
        slideOffset = 0;
        slideX = 0;
        animFrames = null;
        mapWidth = 0;
        mapHeight = 0;
        mapPixelWidth = 0;
        mapPixelHeight = 0;
        spawnCount = 0;
        mapRecords = null;
        tileHits = null;
        effectImage = null;
        lastFade = 0;
        dirty = false;
        title = null;
        menuX = 0;
        selectedIndex = 0;
        scrollRow = 0;
        scrollCol = 0;
        turnCount = 0;
        focusIndex = 0;
        weatherType = 0;
        weatherPhase = 0;
        stringCodes = null;
        textPrimary = (null);
        textSecondary = (null);
        textTertiary = (null);
        stringTable = null;
        titleImage = null;
        layerMasks = null;
        layerTiles = null;
    }
}
