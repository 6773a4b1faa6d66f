/*
 * Keeps the static state of a tile map and draws it. The static block fills a short table; label
 * text and image paths are decoded from slices of it, each given by a start, a length and a key.
 * loadMap reads the map's per-cell tile bytes from a stream. buildTileMasks turns those tile
 * numbers into flag bits in StateAccessors.getOffsets(). renderMap and renderOverlays walk the
 * visible columns and rows and choose what to draw from those bits. Several predicates test
 * Engine.getMaxCount() against fixed sets of values, and refreshLevelImages reloads tile images
 * only when the mode differs from the one cached in lastLevel.
 */
package game2;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

/**
 * Every member is static, so callers share one map state through the class itself and no instance
 * is ever needed.
 */
public final class TileMap2 {
    public static Image backdropImage;
    public static int selectedIndex;
    public static int scrollX;
    public static int scrollY;
    public static int viewWidth;
    public static int viewHeight;
    public static int offsetX;
    public static int labelY;
    /**
     * Mode for which tileImages was last loaded. initArrays sets it to -1 so that the first
     * comparison in refreshLevelImages differs from any non-negative mode.
     */
    private static int lastLevel;
    private static Image[] tileImages;
    private static Image overlayImage;
    private static Image iconImage;
    private static Image markerImage;
    private static Image shadowImage;
    /**
     * Scratch results of the bit-16 scaling step in renderMap. They are overwritten for each such
     * cell and read nowhere else here.
     */
    private static int clipX;
    private static int clipY;
    /**
     * Values that matchesBlockedState compares against Engine.getMaxCount(). It is filled only
     * inside the initArrays branch.
     */
    private static int[] animFrames;
    public static int mapColumns;
    public static int mapRows;
    public static int mapPixelWidth;
    public static int mapPixelHeight;
    public static int cachedValue;
    /**
     * Sized by loadMap from a count read from the map stream; its elements are not written here.
     */
    public static int[] regionIds;
    /**
     * Allocated by loadMap with one slot per entry of MapData.getIntTable().
     */
    public static int[] visitedFlags;
    public static Image cursorImage;
    public static byte scrollDelay;
    public static boolean dirty;
    public static String languageCode;
    public static int reserved1;
    public static int reserved2;
    public static int reserved3;
    public static int reserved4;
    public static int reserved5;
    public static int reserved6;
    public static byte lastDirection;
    public static byte facing;
    /**
     * Packed table from which strings are decoded by slice. Slices used here run from start 0 up
     * to start 210 with length 1, and each call passes its own key.
     */
    private static short[] initData;
    public static Label titleLabel;
    public static Label hintLabel;
    public static Label buttonLabel;
    public static String[] stringTable;
    public static Image logoImage;
    public static int[][] tileRules;
    /**
     * Indexed as [level - 1][rule]; each innermost array lists the tile numbers that receive that
     * rule's flag in buildTileMasks.
     */
    public static int[][][] tileMasks;

    static {
        // Registration runs before initArrays, so the table and labels exist as soon as the class
        // is first touched.
        Static.regClass(111);
        initArrays();
    }

    public static void initArrays() {
        // The slices are consecutive, for example 0 to 3 for the title, 3 to 10 for the hint and
        // 10 to 19 for the button. Changing any value shifts the text of every slice that covers
        // it.
        initData = new short[]{718, 767, 759, 2939, 2884, 2937, 2920, 2912, 2895, 2922, 1621, 1632, 1622, 1617, 1617, 1642, 1623, 1606, 1614, 1303, 1365, 1369, 1361, 1366, 1393, 1365, 1369, 1375, 1373, 1303, 1365, 1345, 1388, 1373, 1344, 1356, 1357, 1354, 1373, 1290, 1372, 1370, 1367, 1366, 1375, 1302, 1352, 1366, 1375, 814, 791, 826, 818, 829, 827, 812, 2888, 2821, 2816, 2888, 2827, 2830, 2816, 2831, 2835, 2889, 2839, 2825, 2816, 3162, 3073, 3106, 3092, 3073, 3088, 3079, 3162, 3074, 3073, 3091, 3163, 3077, 3099, 3090, 1574, 1661, 1630, 1640, 1661, 1644, 1659, 1574, 1661, 1662, 1661, 1647, 1575, 1657, 1639, 1646, 1593, 1634, 1601, 1655, 1634, 1651, 1636, 1593, 1633, 1634, 1637, 1592, 1638, 1656, 1649, 513, 602, 633, 591, 602, 587, 604, 513, 601, 602, 605, 608, 512, 606, 576, 585, 2910, 2821, 2854, 2832, 2821, 2836, 2819, 2910, 2822, 2821, 2818, 2879, 2883, 2911, 2817, 2847, 2838, 2937, 2894, 2894, 2899, 2894, 2844, 2928, 2899, 2909, 2904, 2844, 2929, 2909, 2892, 2747, 2809, 2797, 2809, 2805, 2788, 2747, 2415, 2356, 2415, 2047, 1953, 1983, 1974, 1617, 1546, 1617, 2438, 2250, 2196, 2186, 2179, 1495, 1420, 1495, 1230, 1243, 1220, 1178, 1156, 1165, 1365, 720, 2692, 2783, 2692, 2055, 3201, 3295, 3265, 3272, 1147, 1056, 1147, 1314, 1404, 1378, 1387, 864};
        // Every assignment below happens only when Core.getSpecialKey() is negative. Otherwise the
        // fields keep their defaults of null, 0 or false.
        StaticFieldAccessors.prepare(58);
        if (Core.getSpecialKey() < 0) {
            lastLevel = -1;
            scrollDelay = 24;
            dirty = false;
            languageCode = MapData.getLanguage();
            reserved2 = -1;
            reserved6 = -1;
            facing = -1;
            // Each Label gets its own decoder and key. The slice start and length must match the
            // table layout above.
            titleLabel = new Label(ValueAccessors.xorToString(getInitData(), 0, 3, 696));
            hintLabel = new Label(StaticFieldAccessors.decodeChars(getInitData(), 3, 7, 2829));
            buttonLabel = new Label(Engine.decodeXorChars(getInitData(), 10, 9, 1571));
            logoImage = loadImage(StaticFieldAccessors.decodeChars(getInitData(), 19, 30, 1336));
            new Label(Platform.decodeChars(getInitData(), 49, 7, 856));
            animFrames = new int[]{21, 22, 23, 39, 40, 41};
            int[] steps;
            (steps = new int[3])[1] = 7;
            steps[2] = 14;
            // The backdrop path is the slice that starts at 56 and runs for 13 entries, right
            // after the slice starting at 49.
            backdropImage = loadImage(Engine.decodeXorChars(getInitData(), 56, 13, 2919));
            labelY = 0;
        }
    }

    /**
     * Reads the offsets array in row-major order at width * y + x. With width 20, x = 3 and y = 2
     * this gives index 43. x is not checked against the width, so x = 21 with width 20 and y = 0
     * reads row 1, column 1. Any exception, including an index outside the array, returns the
     * value 1000.
     */
    public static final int getTileAt(int x, int y) {
        try {
            return StateAccessors.getOffsets()[FieldAccessor.getMapWidth() * y + x];
        } catch (Exception e) {
            return 1000;
        }
    }

    /**
     * Linear scan that returns the first entry whose key equals i, or null when none matches. The
     * entry list is fetched again on each pass through the loop.
     */
    public static Entry findEntry(int i) {
        for (int index = 0; index < Engine.sizeOf(FieldAccessor.getEntries()); index++) {
            Entry entry = (Entry) Core.elementOf(FieldAccessor.getEntries(), index);
            if (StateAccessors.getKey(entry) == i) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Nothing is drawn while MapData.isConnected() is true. Columns run from getDefaultGap() and
     * rows from getFirstRow(), both up to exclusive ends. Flag bits on each cell are tested in
     * order: 256 skips the cell, 32 and 128 draw animated overlays, and mode 13 and the remaining
     * bits decide how the tile layer is drawn.
     */
    public static final void renderMap(Graphics2 g) {
        if (!MapData.isConnected()) {
            Engine.getCurrentScreen();
            StateAccessors.getEntries(g, 1);

            for (int column = ValueAccessors.getDefaultGap(); column < StateAccessors.getGuardValue(); column++) {
                for (int row = Core.getFirstRow(); row < Core.getEndRow(); row++) {
                    // the outermost columns are drawn after this pass
                    if (column != 0 && column != FieldAccessor.getMapWidth() - 1) {
                        // The int table stores tile numbers starting at 1, so subtracting 1 turns
                        // 0 into -1. The tile != -1 checks use that value to mean an empty cell.
                        int tile = MapData.getIntTable()[FieldAccessor.getMapWidth() * row + column] - 1;
                        if ((FieldAccessor.getTileFlags(column, row) & 256) != 256) {
                            if ((FieldAccessor.getTileFlags(column, row) & 32) == 32) {
                                // The frame row is (seed % 8 >> 1) * 24. A seed of 13 gives 5 >> 1
                                // = 2 and a source y of 48, which yields four frames that each
                                // last two seed steps. Because Java's % keeps the sign, a negative
                                // seed gives a negative row.
                                drawImageRegion(g, getOverlayImage(), 0, (Engine.getSeed() % 8 >> 1) * 24, 24, 24, 0, column * Layout.getTileSize(), row * Layout.getTileSize(), 0);
                            } else if ((FieldAccessor.getTileFlags(column, row) & 128) == 128) {
                                drawImageRegion(g, getIconImage(), 0, (Engine.getSeed() % 8 >> 1) * 24, 24, 24, 0, column * Layout.getTileSize(), row * Layout.getTileSize(), 0);
                            } else if (ValueAccessors.getMode() == 13) {
                                // Returning here in mode 13 also skips the two edge-column passes
                                // at the end of the method.
                                if (!ValueAccessors.isFlagSet()) {
                                    return;
                                }

                                if (tile != -1) {
                                    drawTileIfEnabled(g, tile, column, row);
                                }
                            } else {
                                // In mode 2, a cell with bit 512 is drawn twice, the second copy
                                // one pixel lower.
                                if (ValueAccessors.getMode() == 2 && (FieldAccessor.getTileFlags(column, row) & 512) == 512 && tile != -1) {
                                    drawTileLayer(g, tile, Layout.getTileSize() * column, Layout.getTileSize() * row);
                                    drawTileLayer(g, tile, Layout.getTileSize() * column, Layout.getTileSize() * row + 1);
                                }

                                if ((FieldAccessor.getTileFlags(column, row) & 16) == 16) {
                                    // Bit-16 cells scale their screen distance from the scroll
                                    // position by (tileSize - 2) / tileSize. With tile size 24,
                                    // column 5, scroll 60 and border 4: clipX = 120 - 60 - 4 = 56,
                                    // and clipY = 22 * 56 / 24 + 4 = 51 + 4 = 55. The tile is then
                                    // drawn at x = 115 instead of 120.
                                    clipX = Layout.getTileSize() * column - StaticFieldAccessors.getScrollPos() - Layout.getBorderOffset();
                                    int span = Layout.getTileSize() - 2;
                                    int offset;
                                    if (ValueAccessors.gateValue() >= 0) {
                                        offset = clipX;
                                    } else {
                                        offset = 0;
                                    }

                                    clipY = span * offset / Layout.getTileSize() + Layout.getBorderOffset();
                                    int shift;
                                    if (Screen.isPaused() <= 0) {
                                        shift = clipY;
                                    } else {
                                        shift = 0;
                                    }

                                    // drawTileLayer takes pixel coordinates, unlike
                                    // drawTileIfEnabled, which takes tile units.
                                    drawTileLayer(g, tile, shift + StaticFieldAccessors.getScrollPos(), Layout.getTileSize() * row);
                                } else if ((FieldAccessor.getTileFlags(column, row) & 512) == 512) {
                                    if (tile != -1) {
                                        drawTileLayer(g, tile, Layout.getTileSize() * column, Layout.getTileSize() * row);
                                        drawTileLayer(g, tile, Layout.getTileSize() * column, Layout.getTileSize() * row + 1);
                                    }
                                } else if (tile != -1) {
                                    drawTileIfEnabled(g, tile, column, row);
                                }
                            }
                        }
                    }
                }
            }

            // Near the left edge, column 0 (skipped above) is filled with the tile from column 1.
            if (StaticFieldAccessors.getScrollPos() < 24) {
                for (int row = Core.getFirstRow(); row < Core.getEndRow(); row++) {
                    int tile;
                    if ((tile = MapData.getIntTable()[FieldAccessor.getMapWidth() * row + 1] - 1) != -1) {
                        drawTileIfEnabled(g, tile, 0, row);
                    }
                }
            }

            // Past the scroll limit, the last column (skipped above) is filled with the tile from
            // the column just before it.
            if (StaticFieldAccessors.getScrollPos() > Layout.getScrollLimit()) {
                int column = FieldAccessor.getMapWidth() - 2;

                for (int row = Core.getFirstRow(); row < Core.getEndRow(); row++) {
                    int tile;
                    if ((tile = MapData.getIntTable()[FieldAccessor.getMapWidth() * row + column] - 1) != -1) {
                        drawTileIfEnabled(g, tile, column + 1, row);
                    }
                }
            }
        }
    }

    /**
     * x and y are in tile units. When there is a single image it is a vertical strip, and tile n
     * starts at n * tileSize, so tile 3 with size 24 starts at 72. Otherwise the array is indexed
     * by tile number.
     */
    private static void drawTileImage(Graphics2 g, int tile, int x, int y) {
        if (getTileImages() != null) {
            if (getTileImages().length == 1) {
                drawImageRegion(g, getTileImages()[0], 0, tile * Layout.getTileSize(), Layout.getTileSize(), Layout.getTileSize(), 0, x * Layout.getTileSize(), y * Layout.getTileSize(), 0);
            } else {
                drawImage(g, getTileImages()[tile], Layout.getTileSize() * x, Layout.getTileSize() * y, 0);
            }
        }
    }

    /**
     * True only when Engine.getMaxCount() is 39, 40 or 41.
     */
    public static boolean isMenuState() {
        return Engine.getMaxCount() == 39 || Engine.getMaxCount() == 40 || Engine.getMaxCount() == 41;
    }

    /**
     * Pixel coordinates become a cell by integer division. With size 24, (50, 30) maps to column
     * 2, row 1. Truncation maps -5 to 0, not -1. Every bit of the mask must be set, and any
     * exception gives false.
     */
    public static final boolean hasTileFlag(int screenX, int screenY, int mask) {
        int flags;
        try {
            flags = StateAccessors.getOffsets()[screenY / Layout.getTileSize() * FieldAccessor.getMapWidth() + screenX / Layout.getTileSize()];
        } catch (Exception e) {
            return false;
        }

        return (flags & mask) == mask;
    }

    /**
     * Uses the same pixel-to-cell index as hasTileFlag, but returns the raw flag word, or 1000 on
     * any exception.
     */
    public static final int getTileAtPixel(int px, int py) {
        try {
            return StateAccessors.getOffsets()[py / Layout.getTileSize() * FieldAccessor.getMapWidth() + px / Layout.getTileSize()];
        } catch (Exception e) {
            return 1000;
        }
    }

    /**
     * Draws markers on bit-64 cells unless ValueAccessors.isFlagSet() is true. The image depends
     * on the mode: 5 uses the marker, 8 the shadow, and any other mode Screen's default image.
     */
    public static final void renderOverlays(Graphics2 g) {
        if (!ValueAccessors.isFlagSet()) {
            for (int column = ValueAccessors.getDefaultGap(); column < StateAccessors.getGuardValue(); column++) {
                for (int row = Core.getFirstRow(); row < Core.getEndRow(); row++) {
                    if ((FieldAccessor.getTileFlags(column, row) & 64) == 64) {
                        Image image;
                        if (ValueAccessors.getMode() == 5) {
                            image = getMarkerImage();
                        } else if (ValueAccessors.getMode() == 8) {
                            image = getShadowImage();
                        } else {
                            image = Screen.getDefaultImage();
                        }

                        // When not animated, the first frame is stamped at 1 and 3 pixels above
                        // the cell top.
                        if (!isAnimated()) {
                            drawImageRegion(g, image, 0, 0, 24, 24, 0, column * Layout.getTileSize(), Layout.getTileSize() * row - 1, 0);
                            drawImageRegion(g, image, 0, 0, 24, 24, 0, column * Layout.getTileSize(), Layout.getTileSize() * row - 3, 0);
                        }

                        // (seed % 8 >> 2) is 0 or 1 for a non-negative seed; seed 6 gives source y
                        // 24. The frame sits 12 pixels above the cell.
                        drawImageRegion(g, image, 0, (Engine.getSeed() % 8 >> 2) * 24, 24, 24, 0, column * Layout.getTileSize(), Layout.getTileSize() * row - 12, 0);
                        // labelY records the marker's y for later use. Colour starts as 0xFFFFFF
                        // and is replaced for tile types 2, 4 and 7.
                        if (MapData.getStripHeight() == 0 && isAnimated()) {
                            labelY = Layout.getTileSize() * row - 12;
                            int color = 16777215;
                            if (Layout.getTileType() == 2) {
                                color = 10871287;
                            } else if (Layout.getTileType() == 4) {
                                color = 8111470;
                            } else if (Layout.getTileType() == 7) {
                                color = 5693125;
                            }

                            // The strip height is 0 in this branch, so height is always 15 here.
                            int height = MapData.getStripHeight() + 15;
                            if (ValueAccessors.gateValue() > 0) {
                                Overlay.drawLabel(color, height);
                            }
                        }
                    }
                }
            }

            // The overlay layer is drawn once, after every marker.
            if (Layout.getOverlayFlag() >= 0) {
                Overlay.render(g);
            }
        }
    }

    /**
     * Returns true when Engine.getMaxCount() equals any animFrames value. If getAnimFrames returns
     * null, reading its length throws NullPointerException.
     */
    public static boolean matchesBlockedState() {
        for (int index = 0; index < getAnimFrames().length; index++) {
            if (Engine.getMaxCount() == getAnimFrames()[index]) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasSpecialEntry(int visited) {
        // These four keys and the seven max-count values below both give false before any
        // counting.
        if (visited == 156 || visited == 330 || visited == 345 || visited == 334) {
            return false;
        }

        if (Engine.getMaxCount() == 54 || Engine.getMaxCount() == 55 || Engine.getMaxCount() == 56
                || Engine.getMaxCount() == 57 || Engine.getMaxCount() == 58 || Engine.getMaxCount() == 59
                || Engine.getMaxCount() == 103) {
            return false;
        }

        // True only when three or more entries carry the key; exactly two gives false.
        int count = 0;
        for (int index = 0; index < Engine.sizeOf(Core.getEntryList()); index++) {
            if (StateAccessors.getKey((Entry) Core.elementOf(Core.getEntryList(), index)) == visited) {
                ++count;
            }
        }

        return count > 2;
    }

    /**
     * Each image is loaded only while its slot is null, so repeated calls do not reload anything.
     * The cache is flushed after the loads.
     */
    public static final void loadImages() {
        if (getOverlayImage() == null) {
            overlayImage = loadTileImage(StateAccessors.decodeShorts(getInitData(), 69, 15, 3189));
        }

        if (getIconImage() == null) {
            iconImage = loadTileImage(ValueAccessors.xorToString(getInitData(), 84, 16, 1545));
        }

        if (Screen.getDefaultImage() == null) {
            cursorImage = loadTileImage(Engine.decodeXorChars(getInitData(), 100, 15, 1558));
        }

        if (getMarkerImage() == null) {
            markerImage = loadTileImage(FieldAccessor.decodeChars(getInitData(), 115, 16, 558));
        }

        if (getShadowImage() == null) {
            shadowImage = loadTileImage(Engine.decodeXorChars(getInitData(), 131, 17, 2929));
        }

        StaticFieldAccessors.flushCache();
    }

    /**
     * level is counted from 1. Pixel size is tile count times tile size, so 20 columns of 24 gives
     * 480.
     */
    public static void buildTileMasks(int level) {
        mapPixelHeight = Layout.getMapRows() * Layout.getTileSize();
        mapPixelWidth = FieldAccessor.getMapWidth() * Layout.getTileSize();
        int levelIndex = level - 1;

        try {
            // For each cell and each rule, a cell whose tile number appears in that rule's id list
            // gets the rule's flag ORed in. break stops only the id scan, so several rules can add
            // to one cell. For example, a tile 7 matching rule 0 (flag 16) and rule 1 (flag 64)
            // ends with 80.
            for (int cell = 0; cell < FieldAccessor.getMapWidth() * Layout.getMapRows(); cell++) {
                for (int rule = 0; rule < Engine.getTable()[levelIndex].length; rule++) {
                    int[][][] masks;
                    if (Core.getSpecialKey() <= 0) {
                        masks = tileMasks;
                    } else {
                        masks = null;
                    }

                    int[] tileIds = masks[levelIndex][rule];
                    int flag = Engine.getTable()[levelIndex][rule];
                    for (int idIndex = 0; idIndex < tileIds.length; idIndex++) {
                        if (MapData.getIntTable()[cell] == tileIds[idIndex]) {
                            // Flags are ORed into the existing values rather than replacing them,
                            // so bits set earlier stay.
                            StateAccessors.getOffsets()[cell] |= flag;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a level of 0 (index -1) or null masks, logs a decoded message
            // and the stack trace, then applies the saved state. Cells processed before the
            // failure keep their new flags.
            ValueAccessors.printLine(Engine.getLogStream(), FieldAccessor.decodeChars(getInitData(), 148, 14, 2876));
            MapData.printTrace(e);
            Layout.applyState(FieldAccessor.getSavedState());
        }
    }

    public static final void markTileFlag(int x, int y) {
        // Sets bit 512 on the cell that holds the pixel. There is no catch, so an out-of-range
        // cell throws.
        StateAccessors.getOffsets()[y / Layout.getTileSize() * FieldAccessor.getMapWidth() + x / Layout.getTileSize()] |= 512;
    }

    public static void loadMap(int fieldId) {
        // The stream name is a decoded prefix followed by fieldId in decimal.
        DataInputStream stream = new DataInputStream(Core.openStream(ValueAccessors.concatStrings(Platform.decodeChars(getInitData(), 162, 7, 2708), ValueAccessors.intToString(fieldId))));
        mapColumns = (char) ValueAccessors.readByte(stream);
        mapRows = (char) ValueAccessors.readByte(stream);
        regionIds = new int[Layout.readCount(stream)];

        // The loop bound comes from FieldAccessor and Layout, not from mapColumns and mapRows just
        // read, so those getters must already describe this map.
        for (int cell = 0; cell < FieldAccessor.getMapWidth() * Layout.getMapRows(); ++cell) {
            MapData.getIntTable()[cell] = (char) ValueAccessors.readByte(stream);
        }

        visitedFlags = new int[MapData.getIntTable().length];
    }

    public static final void clearTileFlag(int x, int y) {
        // -513 is ~512, so only bit 512 is cleared and every other flag stays.
        StateAccessors.getOffsets()[y / Layout.getTileSize() * FieldAccessor.getMapWidth() + x / Layout.getTileSize()] &= -513;
    }

    public static boolean isTargetState() {
        // True only for 45, 46 and 48; isActionState accepts all three as well.
        return Engine.getMaxCount() == 45 || Engine.getMaxCount() == 46 || Engine.getMaxCount() == 48;
    }

    /**
     * Integer division rounds toward zero: with size 24, 50 becomes 48 and -5 becomes 0.
     */
    public static final int snapToTile(int val) {
        return val / Layout.getTileSize() * Layout.getTileSize();
    }

    public static boolean isActionState() {
        // True when Engine.isCompleted() is true or the max count is one of the listed values;
        // anything else gives false.
        if (Engine.isCompleted()) {
            return true;
        }

        if (Engine.getMaxCount() == 45) {
            return true;
        }

        if (Engine.getMaxCount() == 46) {
            return true;
        }

        if (Engine.getMaxCount() == 48) {
            return true;
        }

        if (Engine.getMaxCount() == 51) {
            return true;
        }

        if (Engine.getMaxCount() == 52) {
            return true;
        }

        if (Engine.getMaxCount() == 103) {
            return true;
        }

        if (Engine.getMaxCount() == 112) {
            return true;
        }

        if (Engine.getMaxCount() == 113) {
            return true;
        }

        if (Engine.getMaxCount() == 115) {
            return true;
        }

        if (Engine.getMaxCount() == 117) {
            return true;
        }

        if (Engine.getMaxCount() == 118) {
            return true;
        }

        if (Engine.getMaxCount() == 119) {
            return true;
        }

        if (Engine.getMaxCount() == 120) {
            return true;
        }

        if (Engine.getMaxCount() == 121) {
            return true;
        }

        if (Engine.getMaxCount() == 125) {
            return true;
        }

        if (Engine.getMaxCount() == 129) {
            return true;
        }

        if (Engine.getMaxCount() == 130) {
            return true;
        }

        return false;
    }

    /**
     * Gives the same result as snapToTile.
     */
    public static final int snapToTileX(int px) {
        return px / Layout.getTileSize() * Layout.getTileSize();
    }

    /**
     * The cache is flushed on every call, even when nothing reloads. While getStatus() is not
     * positive, previous is 0, so any non-zero mode triggers a reload.
     */
    public static void refreshLevelImages() {
        StaticFieldAccessors.flushCache();
        int previous;
        if (StaticFieldAccessors.getStatus() > 0) {
            previous = lastLevel;
        } else {
            previous = 0;
        }

        if (previous != ValueAccessors.getMode()) {
            // For idle values other than 3, 5 and 8, a probe path decides the layout. If the probe
            // loads, 100 separate images follow; if not, a single strip image is tried instead.
            if (MapData.getIdle() != 5 && MapData.getIdle() != 3 && MapData.getIdle() != 8) {
                if (loadTileImage(StaticFieldAccessors.buildPath(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(ValueAccessors.xorToString(getInitData(), 184, 3, 1528)), ValueAccessors.getMode()), Layout.xorToString(getInitData(), 187, 6, 1258)))) != null) {
                    ValueAccessors.logMessage(StaticFieldAccessors.buildPath(FieldAccessor.appendInt(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(MapData.xorToString(getInitData(), 193, 1, 1325)), MapData.getIndexValue()), MapData.xorToString(getInitData(), 194, 1, 676)), ValueAccessors.getMode())));
                    tileImages = new Image[100];

                    for (int index = 0; index < getTileImages().length; ++index) {
                        // Slot index holds file number index + 1. This lines up with renderMap's
                        // tile - 1, so tile number 1 uses slot 0.
                        getTileImages()[index] = loadTileImage(StaticFieldAccessors.buildPath(StateAccessors.appendText(FieldAccessor.appendInt(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(Platform.decodeChars(getInitData(), 195, 3, 2731)), ValueAccessors.getMode()), Layout.xorToString(getInitData(), 198, 1, 2083)), index + 1), MapData.xorToString(getInitData(), 199, 4, 3247))));
                    }
                } else {
                    Image image;
                    // If the strip also fails to load, tileImages keeps its previous contents.
                    if ((image = loadTileImage(StaticFieldAccessors.buildPath(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(Platform.decodeChars(getInitData(), 203, 3, 1108)), ValueAccessors.getMode()), StaticFieldAccessors.decodeChars(getInitData(), 206, 4, 1292))))) != null) {
                        ValueAccessors.logMessage(Platform.decodeChars(getInitData(), 210, 1, 836));
                        tileImages = new Image[]{image};
                    }
                }
            } else if (MapData.getIndexValue() == 1) {
                // With idle 3, 5 or 8 and index value 1, a single strip is loaded through
                // loadImageRaw.
                tileImages = new Image[]{loadImageRaw(StaticFieldAccessors.buildPath(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(Screen.decodeChars(getInitData(), 169, 3, 2368)), ValueAccessors.getMode()), ValueAccessors.xorToString(getInitData(), 172, 4, 2001))))};
            } else {
                tileImages = new Image[100];

                for (int index = 0; index < getTileImages().length; ++index) {
                    getTileImages()[index] = loadImageRaw(StaticFieldAccessors.buildPath(StateAccessors.appendText(FieldAccessor.appendInt(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(StaticFieldAccessors.decodeChars(getInitData(), 176, 3, 1662)), ValueAccessors.getMode()), Screen.decodeChars(getInitData(), 179, 1, 2473)), index + 1), StateAccessors.decodeShorts(getInitData(), 180, 4, 2276))));
                }
            }

            // lastLevel advances even if loading failed, so the same mode is not retried while
            // status stays positive.
            lastLevel = ValueAccessors.getMode();
        }
    }

    /**
     * Gate accessor: it returns the field only while Engine.computeMask() is negative, and null
     * otherwise.
     */
    private static int[] getAnimFrames() {
        int[] frames;
        if (Engine.computeMask() < 0) {
            frames = animFrames;
        } else {
            frames = null;
        }

        return frames;
    }

    /**
     * Draws only while MapData.computeKeyHash() is negative. x and y are tile units.
     */
    private static void drawTileIfEnabled(Graphics2 g, int tile, int x, int y) {
        if (MapData.computeKeyHash() < 0) {
            drawTileImage(g, tile, x, y);
        }
    }

    /**
     * The anchor argument is ignored and 0 is passed instead, which MIDP treats as TOP|LEFT.
     */
    private static void drawImage(Graphics2 g, Object image, int x, int y, int anchor) {
        if (Screen.isPaused() <= 0) {
            g.drawImage((Image) image, x, y, 0);
        }
    }

    /**
     * Returns null while Screen.isPaused() is positive, so every decode call in this class then
     * receives null. After clears it is null until initArrays runs again.
     */
    private static short[] getInitData() {
        short[] data;
        if (Screen.isPaused() <= 0) {
            data = initData;
        } else {
            data = null;
        }

        return data;
    }

    /**
     * Delegates to ResourceLoader.loadImage when FieldAccessor.guardHash() is not positive, and
     * returns null otherwise.
     */
    private static Image loadTileImage(Object path) {
        Image image;
        if (FieldAccessor.guardHash() <= 0) {
            image = ResourceLoader.loadImage((String) path);
        } else {
            image = null;
        }

        return image;
    }

    /**
     * Only srcY, width, height, x and y are passed on. Source x, transform and anchor are sent as
     * 0 whatever the caller gives.
     */
    private static void drawImageRegion(Graphics2 g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (StaticFieldAccessors.getStatus() >= 0) {
            g.drawRegion((Image) image, 0, srcY, width, height, 0, x, y, 0);
        }
    }

    /**
     * Returns null when getStatus() is negative; renderMap then hands null to drawImageRegion.
     */
    private static Image getOverlayImage() {
        Image image;
        if (StaticFieldAccessors.getStatus() >= 0) {
            image = overlayImage;
        } else {
            image = null;
        }

        return image;
    }

    /**
     * Returns null when computeKeyHash() is positive, and both tile draw methods then skip
     * drawing.
     */
    private static Image[] getTileImages() {
        Image[] images;
        if (MapData.computeKeyHash() <= 0) {
            images = tileImages;
        } else {
            images = null;
        }

        return images;
    }

    private static Image getIconImage() {
        Image image;
        if (Engine.computeMask() < 0) {
            image = iconImage;
        } else {
            image = null;
        }

        return image;
    }

    private static Image getMarkerImage() {
        Image image;
        if (Engine.computeMask() <= 0) {
            image = markerImage;
        } else {
            image = null;
        }

        return image;
    }

    /**
     * Uses ResourceLoader.loadImageFromFile, unlike loadTileImage. It is used only for idle values
     * 3, 5 and 8.
     */
    private static Image loadImageRaw(Object path) {
        Image image;
        if (MapData.computeKeyHash() <= 0) {
            image = ResourceLoader.loadImageFromFile((String) path);
        } else {
            image = null;
        }

        return image;
    }

    /**
     * Uses ResourceLoader.loadImageSafe and serves the static-block images only.
     */
    private static Image loadImage(Object path) {
        Image image;
        if (Engine.computeMask() <= 0) {
            image = ResourceLoader.loadImageSafe((String) path);
        } else {
            image = null;
        }

        return image;
    }

    /**
     * Requires a positive active state and a max count outside 54, 55, 56, 57 and 138.
     */
    private static boolean isAnimated() {
        if (Platform.getActiveState() > 0) {
            return Engine.getMaxCount() != 54 && Engine.getMaxCount() != 55 && Engine.getMaxCount() != 56
                    && Engine.getMaxCount() != 57 && Engine.getMaxCount() != 138;
        }

        return false;
    }

    private static Image getShadowImage() {
        Image image;
        if (Core.getSpecialKey() < 0) {
            image = shadowImage;
        } else {
            image = null;
        }

        return image;
    }

    /**
     * Takes pixel coordinates. The strip offset uses a fixed 24 rather than Layout.getTileSize(),
     * so index 2 reads from source y 48.
     */
    private static void drawTileLayer(Graphics2 g, int index, int x, int y) {
        if (FieldAccessor.guardHash() <= 0) {
            if (getTileImages() != null) {
                if (getTileImages().length == 1) {
                    drawImageRegion(g, getTileImages()[0], 0, index * 24, 24, 24, 0, x, y, 0);
                } else {
                    drawImage(g, getTileImages()[index], x, y, 0);
                }
            }
        }
    }

    /**
     * Sets every static field back to null, 0 or false, including initData, the labels and the
     * cached lastLevel.
     */
    public static void clears() {
        backdropImage = null;
        selectedIndex = 0;
        scrollX = 0;
        scrollY = 0;
        viewWidth = 0;
        viewHeight = 0;
        offsetX = 0;
        labelY = 0;
        lastLevel = 0;
        tileImages = null;
        overlayImage = null;
        iconImage = null;
        markerImage = null;
        shadowImage = null;
        clipX = 0;
        clipY = 0;
        animFrames = null;
        mapColumns = 0;
        mapRows = 0;
        mapPixelWidth = 0;
        mapPixelHeight = 0;
        cachedValue = 0;
        regionIds = null;
        visitedFlags = null;
        cursorImage = null;
        scrollDelay = 0;
        dirty = false;
        languageCode = null;
        reserved1 = 0;
        reserved2 = 0;
        reserved3 = 0;
        reserved4 = 0;
        reserved5 = 0;
        reserved6 = 0;
        lastDirection = 0;
        facing = 0;
        initData = null;
        titleLabel = null;
        hintLabel = null;
        buttonLabel = null;
        stringTable = null;
        logoImage = null;
        tileRules = null;
        tileMasks = null;
    }
}
