/*
 * Loads a sprite sheet from a binary stream and draws its frames through Graphics2. A load method
 * opens a file or wraps a byte array, then one of two readers fills three tables: the region
 * table, which holds source rectangles keyed by a byte id; the cell table, where each cell is a
 * list of parts with an x, y offset and a region id; and a trailing list of shorts. The first cell
 * also sets width and height. paint picks a cell by frame number, finds each part's region by id
 * and draws that rectangle at the part's offset, either as stored, lifted or mirrored. A static
 * short table, filled when the class is initialized, supplies the text of a message that
 * readSheetData builds.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    /** Resource path set by FieldAccessors.setAltSheetPath (Actor3, ids 101..199); no copy declares it. */
    public String altPath;
    /** Resource path set by FieldAccessors.setSheetPath (Actor3, ids outside 101..199); no copy declares it. */
    public String path;
    /** Read by FieldAccessors.getSheetSize(SpriteSheet); no copy declares it. */
    public int size;

    /**
     * Filled by cinitclone, set to null by clears, and read only through getLookup.
     */
    private static short[] lookupTable;

    public Image image;
    
    /**
     * Source rectangles read from the stream; findRegion and paint match a part's region byte
     * against each entry's id.
     */
    private IntBag regions[];
    /**
     * One entry per frame, indexed by the frame argument of paint.
     */
    private TileData cells[];
    public int x;
    public int y = 0;
    /**
     * Extent of the first cell's parts, measured from a box that always contains the origin (see
     * the readers).
     */
    public int width, height;
    
    /**
     * Trailing list of shorts read after the cells; its length comes from the stream, and nothing
     * else in this class reads it.
     */
    public short[] indices;

    // format 1 stores the region source coordinates as bytes, any other value as shorts
    private static void readSheet(SpriteSheet sheet, Object obj, byte format) {
        // Stream order is a byte region count, then for each region a byte id, srcX and srcY
        // (bytes when format is 1, shorts otherwise) and byte width and height. Next come a short
        // cell count and, per cell, a byte part count followed by a short x, a short y and a byte
        // region id for each part. Last are a short index count and that many shorts. Any
        // exception is swallowed, leaving whatever was filled up to that point.
        if (EventRouter.getHashValue() < 0) {
            DataInputStream dataInputStream = (DataInputStream) obj;
            try {
                sheet.regions   = new IntBag[EventRouter.readSignedByte(dataInputStream)];
                for(int i=0;i<getRegions(sheet).length;i++){
                    getRegions(sheet)[i] = new IntBag();
                        getRegions(sheet)[i].id = EventRouter.readSignedByte(dataInputStream);

                        if(format == 1) {
                            getRegions(sheet)[i].srcX = (short) app.main.FieldReaders.readByteValue(dataInputStream);
                        } else {
                            getRegions(sheet)[i].srcX = app.main.FieldAccessors.readShortFromStream(dataInputStream);
                        }

                        if(format == 1) {
                            getRegions(sheet)[i].srcY = (short) app.main.FieldReaders.readByteValue(dataInputStream);
                        } else {
                            getRegions(sheet)[i].srcY = app.main.FieldAccessors.readShortFromStream(dataInputStream);
                        }
                        getRegions(sheet)[i].width = (short) app.main.FieldReaders.readByteValue(dataInputStream);
                        getRegions(sheet)[i].height = (short) app.main.FieldReaders.readByteValue(dataInputStream);
                }
                sheet.cells = new TileData[app.main.FieldAccessors.readShortFromStream(dataInputStream)];

                // Bounds start at zero rather than at the first part, so the box always includes
                // the origin: parts at x 3 and 8 on regions 4 wide give minX 0, maxX 12 and width
                // 12.
                int minX = 0, minY = 0, maxX = 0, maxY = 0;
                for(int j=0;j<getCells(sheet).length;j++){
                    getCells(sheet)[j] = new TileData();
                    // All three per-part arrays share this length and are filled together, one
                    // slot per part, in the loop below.
                    byte partCount = EventRouter.readSignedByte(dataInputStream);
                    getCells(sheet)[j].values = new short[partCount];
                    getCells(sheet)[j].weights = new short[partCount];
                    getCells(sheet)[j].bytes = new byte[partCount];
                    for (int k = 0; k < partCount; ++k) {
                        EventRouter.getXs(getCells(sheet)[j])[k] = app.main.FieldAccessors.readShortFromStream(dataInputStream);
                        StaticHelpers.getYs(getCells(sheet)[j])[k] = app.main.FieldAccessors.readShortFromStream(dataInputStream);
                        // Part region ids are read before the bounds check uses them, and the
                        // bounds code looks regions up by this id, as paint does.
                        Accessors.readPayload(getCells(sheet)[j])[k] = EventRouter.readSignedByte(dataInputStream);
                        // the first cell defines the size of the sheet
                        if (j == 0) {
                            if (minX > EventRouter.getXs(getCells(sheet)[j])[k]) {
                                minX = EventRouter.getXs(getCells(sheet)[j])[k];
                            }
                            if (minY > StaticHelpers.getYs(getCells(sheet)[j])[k]) {
                                minY = StaticHelpers.getYs(getCells(sheet)[j])[k];
                            }
                            // Extent uses the region width, so a region with the part's region id
                            // must exist or an exception ends reading for this sheet.
                            IntBag region = findRegion(sheet, Accessors.readPayload(getCells(sheet)[j])[k]);
                            if (maxX < EventRouter.getXs(getCells(sheet)[j])[k] + EventRouter.getRegionWidth(region)) {
                                maxX = EventRouter.getXs(getCells(sheet)[j])[k] + EventRouter.getRegionWidth(region);
                            }
                            if (maxY < StaticHelpers.getYs(getCells(sheet)[j])[k] + StaticHelpers.getSizeY(region)) {
                                maxY = StaticHelpers.getYs(getCells(sheet)[j])[k] + StaticHelpers.getSizeY(region);
                            }
                            // These are recomputed after every part of cell 0, so the last
                            // assignment holds the full extent; later cells never change width or
                            // height.
                            sheet.width = maxX - minX;
                            sheet.height = maxY - minY;
                        }
                    }
                }
                sheet.indices = new short[app.main.FieldAccessors.readShortFromStream(dataInputStream)];
                for (int l = 0; l < Accessors.getIndices(sheet).length; ++l) {
                    Accessors.getIndices(sheet)[l] = app.main.FieldAccessors.readShortFromStream(dataInputStream);
                }
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Returns the cell table or null, depending on the guard value; callers in this class index
     * the result directly.
     */
    private static TileData[] getCells(SpriteSheet spriteSheet) {
        return ((Accessors.hashGuard() <= 0) ? spriteSheet.cells : null);
    }

    private static IntBag[] getRegions(SpriteSheet spriteSheet) {
        return ((EventRouter.getHashValue() < 0) ? spriteSheet.regions : null);
    }

    /**
     * Linear scan in table order; with duplicate ids the first entry wins, and an id with no match
     * gives null.
     */
    private static IntBag findRegion(SpriteSheet sheet, byte regionId) {
        IntBag[] all = getRegions(sheet);
        for (int i = 0; i < all.length; ++i) {
            if (all[i].id == regionId) {
                return all[i];
            }
        }
        return null;
    }

    /**
     * Forwards every argument unchanged to Graphics2.drawRegion, casting o to Image, when the
     * guard allows it; otherwise nothing is drawn.
     */
    private static void drawRegion(Graphics2 graphics, Object o, int sprite_x, int sprite_y, int something, int height, int sprite_from_x, int sprite_from_y, int something3, int something4) {
        if(app.main.FieldReaders.guardCode() <= 0) {
            graphics.drawRegion((Image) o, sprite_x, sprite_y, something, height, sprite_from_x, sprite_from_y, something3, something4);
        }
    }

    /**
     * Follows the same order as readSheet but reads all five region fields, including srcX and
     * srcY, through readSignedByte. Exceptions are passed to printTrace instead of being dropped
     * silently.
     */
    private static void readSheetData(SpriteSheet sheet, Object obj) {
        if(StaticHelpers.computeHash() <= 0) {
            DataInputStream dataInputStream = (DataInputStream) obj;
            try {
                byte regionCount = EventRouter.readSignedByte(dataInputStream);
                sheet.regions = new IntBag[regionCount];
                for (int i = 0; i < regionCount; ++i) {
                    getRegions(sheet)[i] = new IntBag();
                    getRegions(sheet)[i].id = EventRouter.readSignedByte(dataInputStream);
                    getRegions(sheet)[i].srcX = EventRouter.readSignedByte(dataInputStream);
                    getRegions(sheet)[i].srcY = EventRouter.readSignedByte(dataInputStream);
                    getRegions(sheet)[i].width = EventRouter.readSignedByte(dataInputStream);
                    getRegions(sheet)[i].height = EventRouter.readSignedByte(dataInputStream);
                }
                short cellCount = app.main.FieldAccessors.readShortFromStream(dataInputStream);
                sheet.cells = new TileData[cellCount];
                // Worked example: a first cell with parts at (-4, 0) on a region 10 by 8 and at
                // (6, 2) on a region 5 by 5 gives minX -4, minY 0, maxX 11 and maxY 8, so width is
                // 15 and height is 8.
                int minX = 0, minY = 0, maxX = 0, maxY = 0, j = 0;
                for (j = 0; j < cellCount; ++j) {
                    getCells(sheet)[j] = new TileData();
                    int partCount = EventRouter.readSignedByte(dataInputStream);
                    getCells(sheet)[j].values = new short[partCount];
                    getCells(sheet)[j].weights = new short[partCount];
                    getCells(sheet)[j].bytes = new byte[partCount];
                    for (int k = 0; k < partCount; ++k) {
                        EventRouter.getXs(getCells(sheet)[j])[k] = app.main.FieldAccessors.readShortFromStream(dataInputStream);
                        StaticHelpers.getYs(getCells(sheet)[j])[k] = app.main.FieldAccessors.readShortFromStream(dataInputStream);
                        Accessors.readPayload(getCells(sheet)[j])[k] = EventRouter.readSignedByte(dataInputStream);
                        // the first cell defines the size of the sheet
                        if (j == 0) {
                            if (minX > EventRouter.getXs(getCells(sheet)[j])[k]) {
                                minX = EventRouter.getXs(getCells(sheet)[j])[k];
                            }
                            if (minY > StaticHelpers.getYs(getCells(sheet)[j])[k]) {
                                minY = StaticHelpers.getYs(getCells(sheet)[j])[k];
                            }
                            IntBag region = findRegion(sheet, Accessors.readPayload(getCells(sheet)[j])[k]);
                            if (maxX < EventRouter.getXs(getCells(sheet)[j])[k] + EventRouter.getRegionWidth(region)) {
                                maxX = EventRouter.getXs(getCells(sheet)[j])[k] + EventRouter.getRegionWidth(region);
                            }
                            if (maxY < StaticHelpers.getYs(getCells(sheet)[j])[k] + StaticHelpers.getSizeY(region)) {
                                maxY = StaticHelpers.getYs(getCells(sheet)[j])[k] + StaticHelpers.getSizeY(region);
                            }
                            sheet.width = maxX - minX;
                            sheet.height = maxY - minY;
                        }
                    }
                }

                short signed_cells = app.main.FieldAccessors.readShortFromStream(dataInputStream);
                // Places the index count between two strings decoded from separate slices of the
                // lookup table and hands the result to appendStringToBuffer before the indices are
                // read.
                app.main.GameStateAccessors.appendStringToBuffer(app.main.FieldReaders.appendInt(new StringBuffer(Accessors.decodeShorts(getLookup(), 0, 15, 3194)), signed_cells), Accessors.decodeShorts(getLookup(), 15, 60, 1830));
                sheet.indices = new short[signed_cells];
                for (j = 0; j < signed_cells; ++j) {
                    Accessors.getIndices(sheet)[j] = app.main.FieldAccessors.readShortFromStream(dataInputStream);
                }
            }
            catch (Exception ex) {
                Accessors.printTrace(ex);
            }
        }
    }

    /**
     * After this call, getLookup yields null until cinitclone runs again.
     */
    public static void clears() {
        SpriteSheet.lookupTable = null;
    }

    static {
        // Runs once at class initialization: it registers the class with Static and fills the
        // lookup table.
        Static.regClass(0x3f);
        cinitclone();
    }

    public static void cinitclone() {
        SpriteSheet.lookupTable = new short[]{3092, 3132, 3080, 3099, 3095, 3103, 3162, 3097, 3093, 3087, 3092, 3086, 3162, 3143, 3162, 1798, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800};
    }

    /**
     * Returns the table or null, depending on the guard value.
     */
    private static short[] getLookup() {
        short[] array2 = ((StaticHelpers.computeHash() <= 0) ? SpriteSheet.lookupTable : null);
        return array2;
    }

    // mode -1 draws as stored, 0 lifts by the state offset, 1 and 2 draw mirrored
    public final void paint(Graphics2 graphics, int frame, int drawX, int drawY, int mode, int state) {
        // With no cells there is nothing to draw; this covers a sheet never loaded and a load that
        // failed before the cell table was allocated.
        if (getCells(this) == null || getCells(this).length == 0) {
            return;
        }

        // frame must lie in 0..cells.length-1; it is indexed outside the try, so an out-of-range
        // frame throws to the caller.
        TileData cell = getCells(this)[frame];
        for (int i = 0; i < EventRouter.getXs(cell).length; ++i) {
            byte regionId = Accessors.readPayload(cell)[i];
            IntBag r = null;

            for (int k = 0; k < getRegions(this).length; ++k) {
                int id = 0;
                if (app.main.AudioPlayer.getState() >= 0) {
                    id = getRegions(this)[k].id;
                }
                if (id == regionId) {
                    r = getRegions(this)[k];
                    break;
                }
            }

            // An exception while drawing one part is caught here, so the remaining parts of the
            // cell still draw.
            try {

                // Mode -1 draws at drawX plus the part x and drawY plus the part y, with transform
                // 0 and anchor 0.
                if (mode == -1) {
                    drawRegion(graphics, app.main.GameStateAccessors.getSheetImage(this), app.main.GuardedAccess.getSrcX(r), Dispatch.getExtentX(r), EventRouter.getRegionWidth(r), StaticHelpers.getSizeY(r), 0, drawX + EventRouter.getXs(cell)[i], drawY + StaticHelpers.getYs(cell)[i], 0);
                }

                // Only states 1, 2 and 3 lift the destination by getYOffset(); any other state
                // draws at the stored y. For example, drawY 50, part y 10, offset 3 and state 2
                // draw at y 57, while state 4 draws at 60.
                if (mode == 0) {
                    drawRegion(graphics, app.main.GameStateAccessors.getSheetImage(this), 
                            app.main.GuardedAccess.getSrcX(r),
                            Dispatch.getExtentX(r),
                            EventRouter.getRegionWidth(r),
                            StaticHelpers.getSizeY(r),
                            0, 
                            drawX + EventRouter.getXs(cell)[i], 
                            drawY + StaticHelpers.getYs(cell)[i] - ((state < 4 && state > 0) ? app.main.GameStateAccessors.getYOffset() : 0), 0);
                }

                // Mirrored modes subtract the part x from drawX, flipping the layout about drawX:
                // drawX 100 with part x 6 lands at 94 instead of 106. Mode 1 passes transform 2
                // with the anchor from getMirrorAnchor, and mode 2 passes 7 with
                // getMirrorRotAnchor.
                if (mode == 1) {
                    drawRegion(graphics, app.main.GameStateAccessors.getSheetImage(this), app.main.GuardedAccess.getSrcX(r), Dispatch.getExtentX(r), EventRouter.getRegionWidth(r), StaticHelpers.getSizeY(r), 2, drawX - EventRouter.getXs(cell)[i], drawY + StaticHelpers.getYs(cell)[i] - ((state < 4 && state > 0) ? app.main.GameStateAccessors.getYOffset() : 0), app.main.GameStateAccessors.getMirrorAnchor());
                }

                if (mode == 2) {
                    drawRegion(graphics, app.main.GameStateAccessors.getSheetImage(this), 
                            app.main.GuardedAccess.getSrcX(r), 
                            Dispatch.getExtentX(r), 
                            EventRouter.getRegionWidth(r), 
                            StaticHelpers.getSizeY(r), 7, drawX - EventRouter.getXs(cell)[i], drawY + StaticHelpers.getYs(cell)[i] - ((state < 4 && state > 0) ? app.main.GameStateAccessors.getYOffset() : 0), app.main.FieldReaders.getMirrorRotAnchor());
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * If the file cannot be opened, the method returns silently and leaves the sheet unchanged;
     * otherwise the stream is read with readSheetData's all-byte region layout.
     */
    public final void load(String filename) {
        DataInputStream stream = null;
        try {
            stream = new DataInputStream(StaticHelpers.openInput(filename));
        } catch (Exception e) {
            return;
        }
        SpriteSheet.readSheetData(this, stream);
    }

    public final void load(byte[] data) {
        SpriteSheet.readSheetData(this, new DataInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * The byte argument is passed to readSheet as the format, so 1 selects byte source coordinates
     * and any other value selects shorts.
     */
    public final void load(byte[] data, byte size) {
        SpriteSheet.readSheet(this, new DataInputStream(new ByteArrayInputStream(data)), size);
    }

    /**
     * Opens the file as load(String) does but reads it with readSheet in format 1, and only when
     * computeHash() is negative; otherwise the stream is opened but never read.
     */
    public final void loadShort(String filename) {
        DataInputStream stream = null;
        try {
            stream = new DataInputStream(StaticHelpers.openInput(filename));
        } catch (Exception e) {
            return;
        }
        if (StaticHelpers.computeHash() < 0) {
            SpriteSheet.readSheet(this, stream, (byte) 1);
        }
    }
}
