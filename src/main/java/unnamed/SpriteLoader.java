/*
 * Loads sprite images by numeric id and draws them, either as whole per-id frames from
 * Resources.getFrames() or as regions of atlas images. loadSpriteInfo reads a table of five ints
 * per id: atlas index, then x, y, width and height of the source region. Drawing uses the atlas
 * region when the entry is present and all four region values are under 256; otherwise it falls
 * back to the per-id frame. A missing frame is requested through Helpers.requestImage, and nothing
 * is drawn for it that call. loadImage fills a frame slot, substituting a blank image on failure,
 * and releaseUnused frees stale slots every 1000th frame.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import main.App;
import main.Core;
import main.Game;
import main.Resources;
import main.Util;

public final class SpriteLoader
{
    public static ImageFrame[] imageSlots;
    /**
     * A 1x1 image stored in place of any image that fails to load; it stays null until
     * createBlankImage runs.
     */
    private static Image blankImage = null;
    /**
     * Number of entries read by loadSpriteInfo, also used as the size when releaseUnused
     * reallocates imageSlots.
     */
    public static short count = 0;
    public static Image[] images = null;
    public static Label  imageData = null;
    public static byte[] rawData = null;
    /**
     * Per-id atlas entries, [id][0..4]. Entries whose region values reach 256 are nulled unless
     * the id falls in one of the exempt ranges.
     */
    public static int[][] scaleTable = null;
    private static int loadCount = 0;

    public SpriteLoader()
    {
        // The sprite table is read only when the render state is below zero; otherwise the
        // constructor does nothing.
        if(Renderer.getRenderState() < 0)
        {
            loadSpriteInfo();
        }
    }
	
	private static Image getBlank() { return Helpers.getLevelCode() <= 0 ? blankImage : null; }
	
    public static void loadImages()
    {
        // The fixed images are loaded only when no atlas exists. Each comes from a 13-value slice
        // of codes, at offsets 5, 18, 31 and 44.
        if(Tables.getAtlas() == null)
        {
            images = new Image[] {
                fromPath(Accessors.xorToString(getCodes(), 5, 13, 3090)),
                fromPath(App.decodeChars(getCodes(), 18, 13, 942)),
                fromPath(Util.decodeChars(getCodes(), 31, 13, 339)),
                fromPath(Tables.xorShortsToString(getCodes(), 44, 13, 356))
            };
            Core.sync();
        }
    }

    public static void createBlankImage()
    {
        Core.sync();
        // A single black pixel with alpha 0x88, created with alpha processing on.
        int px[] = { 0x88000000 };
        blankImage = (Screen.getMode() <= 0 ? Image.createRGBImage(px, 1, 1, true) : null);
    }

    public static void create()
    {
        new SpriteLoader();
    }

    private static Image fromPath(Object p) { return Core.getState() > 0 ? ImageResources.loadImageResource((String)p) : null; }
    /**
     * loadImage treats a null result from this loader as a missing file.
     */
    private static Image fromPathSafe(Object p) { return Helpers.getLevelCode() <= 0 ? ImageResources.tryLoadImage((String)p) : null; }
	/**
	 * Draws the source rectangle (sx, sy, sw, sh) of img at (x, y) through Graphics2.drawRegion.
	 * img must be an Image, or the cast throws.
	 */
	private static void drawRaw(Graphics2 g, Object img, int sx, int sy, int sw, int sh, int trans, int x, int y, int anchor)
	{ if(Accessors.getCountOfZero() <= 0) { g.drawRegion((Image)img, sx, sy, sw, sh, trans, x, y, anchor); } }
	private static short[] getCodes() { return Core.getState() >= 0 ? codes : null; }
    private static short[] codes;

    /**
     * Resets all static state, codes included, so decodes see null codes until cinitclone runs
     * again.
     */
    public static void clears()
    {
        scaleTable = null;
        images = null;
        imageSlots = null;
        imageData = null;
        rawData = null;
        count = 0;
        blankImage = null;
        loadCount = 0;
        codes = null;
    }
	
	/**
	 * Handles four cases. With no atlas, the whole frame image is drawn. With an atlas but no
	 * table, the frame is drawn only when Tables.getLayer() differs from the active layer. An
	 * unusable entry, atlas index 4 or an empty atlas slot uses the frame. Otherwise the atlas
	 * region is drawn.
	 */
	public static void drawImage(Graphics2 g, int imgId, int x, int y, int style, int anchor)
	{
		if(Tables.getAtlas() == null)
		{
			ImageFrame iw = Resources.getFrames()[imgId];
			if(iw != null)
			{
				Image baseImg = Resources.getImage(iw);
				Image subImg = Resources.getImage(iw);
				// Width and height are read from the image, so the whole frame is drawn from its
				// top-left corner.
				int width = (Renderer.getRenderState() < 0 ? Graphics2.getImageWidth(subImg) : 0);
				Image heightImg = Resources.getImage(iw);
				int height = (Accessors.getCountOfZero() <= 0 ? Graphics2.getImageHeight(heightImg) : 0);
				drawRaw(g, baseImg, 0, 0, width, height, style, x, y, anchor);
			} else
			{
				Helpers.requestImage(imgId);
			}
		} else
		if(Resources.getScaleTable() == null)
		{
			if(Tables.getLayer() != Screen.getActiveLayer())
			{
				ImageFrame iw = Resources.getFrames()[imgId];
				if(iw == null)
				{
					Helpers.requestImage(imgId);
				} else
				{
					Renderer.drawFrame(iw, g, style, x, y, anchor);
				}
			}
		} else		 
		if(imgId >= Resources.getScaleTable().length || Resources.getScaleTable()[imgId] == null || Resources.getScaleTable()[imgId][1] >= 256 || Resources.getScaleTable()[imgId][3] >= 256 || Resources.getScaleTable()[imgId][2] >= 256 || Resources.getScaleTable()[imgId][4] >= 256)
		{
			ImageFrame iw = Resources.getFrames()[imgId];
			if(iw == null)
			{
				Helpers.requestImage(imgId);
				return;
			} else
			{
				Renderer.drawFrame(iw, g, style, x, y, anchor);
				return;
			}
		} else
		if(Resources.getScaleTable()[imgId][0] != 4 && Tables.getAtlas()[Resources.getScaleTable()[imgId][0]] != null)
		{
			drawRaw(g, Tables.getAtlas()[Resources.getScaleTable()[imgId][0]], Resources.getScaleTable()[imgId][1], Resources.getScaleTable()[imgId][2], Resources.getScaleTable()[imgId][3], Resources.getScaleTable()[imgId][4], style, x, y, anchor);
		} else
		{
			ImageFrame iw = Resources.getFrames()[imgId];
			if(iw == null)
			{
				Helpers.requestImage(imgId);
			} else
			{
				Renderer.drawFrame(iw, g, style, x, y, anchor);
			}
		}		
	}
    
    /**
     * Follows the same case order as drawImage, but draws a width-by-height cell chosen by frame
     * instead of the entry's stored region size.
     */
    public static void drawImageScaled(Graphics2 g, int imgId, int frame, int x, int y, int width, int height, int style, int anchor)
    {
        if(Tables.getAtlas() == null)
        {
            ImageFrame iw = Resources.getFrames()[imgId];
            if(iw != null)
            {
                // Frames are stacked vertically: frame 2 with height 16 starts at source y 32.
                drawRaw(g, Resources.getImage(iw), 0, frame * height, width, height, style, x, y, anchor);
            } else
            {
                Helpers.requestImage(imgId);
            }
        } else
		if(Resources.getScaleTable() == null)
        {
            // Without a table, drawing is skipped entirely while Tables.getLayer() equals the
            // active layer.
            if(Tables.getLayer() != Screen.getActiveLayer())
            {
                ImageFrame iw = Resources.getFrames()[imgId];
                if(iw == null)
                {
                    Helpers.requestImage(imgId);
                } else
                {
                    Renderer.drawFrameRegion(iw, g, style, frame, x, y, width, height, anchor);
                }
            }
        } else
        {
            if(imgId >= Resources.getScaleTable().length || Resources.getScaleTable()[imgId] == null || Resources.getScaleTable()[imgId][1] >= 256 || Resources.getScaleTable()[imgId][3] >= 256 || Resources.getScaleTable()[imgId][2] >= 256 || Resources.getScaleTable()[imgId][4] >= 256)
            {
                ImageFrame iw = Resources.getFrames()[imgId];
                if(iw == null)
                {
                    Helpers.requestImage(imgId);
                    return;
                } else
                {
                    Renderer.drawFrameRegion(iw, g, style, frame, x, y, width, height, anchor);
                    return;
                }
            }
            if(Resources.getScaleTable()[imgId][0] != 4 && Tables.getAtlas()[Resources.getScaleTable()[imgId][0]] != null)
            {
                // Scaled atlas drawing takes frames stacked vertically from the entry's stored
                // origin, frame times height down.
                drawRaw(g, Tables.getAtlas()[Resources.getScaleTable()[imgId][0]], Resources.getScaleTable()[imgId][1], Resources.getScaleTable()[imgId][2] + frame * height, width, height, style, x, y, anchor);
            } else
            {
                ImageFrame iw = Resources.getFrames()[imgId];
                if(iw == null)
                {
                    Helpers.requestImage(imgId);
                } else
                {
                    Renderer.drawFrameRegion(iw, g, style, frame, x, y, width, height, anchor);
                }
            }
        }
    }

    public static void drawRegion(Graphics2 g, int imgId, int x, int y, int anchor)
    {
        Screen.drawSprite(g, imgId, x, y, 0, anchor);
    }

    /**
     * Fills Resources.getFrames()[id] on every path, blank or not, so later draws find a frame
     * until releaseUnused frees the slot. Mode 1 tries a single file path built from a prefix, the
     * id and a suffix. Other modes try a second file path, then a raw resource under
     * Util.getFolder.
     */
    public static void loadImage(int id)
    {
        if(Accessors.getImageMode() == 1)
        {
            Image newImg;
            if((newImg = fromPathSafe(Core.toText(Resources.appendText(Game.appendNumber(new StringBuffer(App.decodeChars(getCodes(), 57, 17, 2470)), id), Screen.decode(getCodes(), 74, 4, 1542))))) == null)
            {
                Resources.getFrames()[id] = new ImageFrame(getBlank(), id);
                Renderer.markMissing(Util.getMissingList(), id);
            } else
            {
                Resources.getFrames()[id] = new ImageFrame(newImg, id);
            }
            return;
        }
        Image newImg;
        if((newImg = fromPathSafe(Core.toText(Resources.appendText(Game.appendNumber(new StringBuffer(Util.decodeChars(getCodes(), 78, 17, 562)), id), Resources.decode(getCodes(), 95, 4, 400))))) != null)
        {
            Resources.getFrames()[id] = new ImageFrame(newImg, id);
            return;
        }
        boolean useBlank;
        byte rawImage[];
        int len;
        if((rawImage = Util.readResource(Core.toText(Game.appendNumber(Resources.appendText(new StringBuffer(Util.getFolder(Accessors.getImageMode())), Core.decode(getCodes(), 99, 5, 1884)), id)))) != null)
        {
            // the data is only used when its length matches the expected size check
            useBlank = Renderer.getChecksums() != null && rawImage.length % 127 != Renderer.getChecksums()[id];
            if(!useBlank)
            {
                len = rawImage.length;
                int offset = 0;
                // Image.createImage is tried only when the render state is below zero; a null
                // result takes the blank path.
                Image newImg2 = ((Renderer.getRenderState() < 0) ? Image.createImage(rawImage, offset, len) : null);
                if(newImg2 != null)
                {
                    Resources.getFrames()[id] = new ImageFrame(newImg2, id);
                    useBlank = false;
                } else
                {
                    useBlank = true;
                }
            }
        } else
        {
            useBlank = true;
        }
        if(useBlank)
        {
            Resources.getFrames()[id] = new ImageFrame(getBlank(), id);
            Renderer.markMissing(Util.getMissingList(), id);
            return;
        }
    }

    /**
     * Runs only on frame counts divisible by 1000, such as 3000 but not 3001. Each present frame's
     * tick count rises by one. A frame more than one tick past Helpers.getLastUsed is freed unless
     * its id appears in the player's mappings for some slot.
     */
    public static void releaseUnused()
    {
        if(Screen.getFrameCounter() % 1000 != 0)
        {
            return;
        }
        int freedCount = 0;
        for(int i = 0; i < Resources.getFrames().length; i++)
        {
            if(Resources.getFrames()[i] == null)
            {
                continue;
            }
            ImageFrame iw = Resources.getFrames()[i];
            iw.ticks = Screen.getTicks(iw) + 1;
            if(Screen.getTicks(iw) - Helpers.getLastUsed(iw) > 1)
            {
				Actor2 target = Helpers.getPlayer();
                int id = Renderer.getId(iw);
                // Three record sets come from the player's three mapping indexes. For each slot
                // row i1, column j gives the entry index into the j-th set.
                RecordManager mappings[] = {
                    Tables.getRecords()[Resources.getMappingIndex(target)],
                    Tables.getRecords()[Screen.getMappingIndex(target)],
                    Tables.getRecords()[Core.getMappingIndex(target)]
                };
                // keep images still referenced by the player's current mappings
                boolean found = false;
                for(int i1 = 0; i1 < Game.getSlotTable().length && !found; i1++)
                {
                    for(int j = 0; j < mappings.length; j++)
                    {
                        if(id == Game.getImageId(Tables.getEntries(mappings[j])[Game.getSlotTable()[i1][j][0]]))
                        {
                            found = true;
                            break;
                        }
                    }
                }
                if(!found)
                {
                    Resources.getFrames()[Renderer.getId(iw)] = null;
                }
            }
            loadCount = (Game.getPhase() < 0 ? loadCount : 0) + 1;
            freedCount++;
        }

        // freedCount counts every present frame visited, whether freed or kept. Above 200, and
        // when Util.needsCleanup agrees, imageSlots is replaced by a new array.
        if(freedCount > 200 && Util.needsCleanup())
        {
            imageSlots = new ImageFrame[Helpers.getLevelCode() < 0 ? count : 0];
        }
    }

    /**
     * Reads a short entry count, then for each entry one byte (atlas index) and four shorts, nine
     * bytes in all. An exception is only printed, which leaves the rest of the table as it was
     * created.
     */
    private static void loadSpriteInfo()
    {
        try
        {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(Util.readResource(Renderer.decode(getCodes(), 104, 8, 1527))));
            int numCoords = Core.readShort(dis);
            count = (short) numCoords;
            // The table is created with numCoords rows of five ints, but the element type passed
            // is int only when the render state is below zero.
            scaleTable = (int[][])Util.newArray(Renderer.getRenderState() < 0 ? java.lang.Integer.TYPE : null, new int[] { numCoords, 5 });
            for(int i = 0; i < numCoords; i++)
            {
                Resources.getScaleTable()[i][0] = Game.readByte(dis);
                Resources.getScaleTable()[i][1] = Core.readShort(dis);
                Resources.getScaleTable()[i][2] = Core.readShort(dis);
                Resources.getScaleTable()[i][3] = Core.readShort(dis);
                Resources.getScaleTable()[i][4] = Core.readShort(dis);
                // Ids 84 to 90 and 371 to 384 keep their entries whatever the values. Other ids
                // are kept only if all four region values are under 256, so id 100 with width 300
                // is nulled.
                if((i >= 84 && i <= 90) || (i >= 372 && i <= 384) || (i >= 371 && i <= 377) || (Resources.getScaleTable()[i][1] < 256 && Resources.getScaleTable()[i][3] < 256 && Resources.getScaleTable()[i][2] < 256 && Resources.getScaleTable()[i][4] < 256))
                {
                    continue;
                }
                Resources.getScaleTable()[i] = null;
            }

        }
        catch(Exception e)
        {
            Accessors.printError(e);
        }
    }

    /**
     * The static fields above are initialized first, in textual order, so the values cinitclone
     * writes here are not overwritten.
     */
    static 
    { 
        Static.regClass(6); 
        cinitclone(); 
    }

    /**
     * Fills codes and reports load progress 50. When Util.getLoadState() is non-negative, it also
     * builds imageData from codes through Game.decode and clears blankImage.
     */
    public static void cinitclone()
    {
        short init[] = { 
            2334, 2339, 2317, 2321, 2331, 3133, 3195, 3199, 3189, 3133, 
            3152, 3195, 3189, 3106, 3132, 3170, 3196, 3189, 897, 967, 
            963, 969, 897, 1004, 967, 969, 927, 896, 
            990, 960, 969, 380, 314, 318, 308, 380, 
            273, 314, 308, 353, 381, 291, 317, 308, 
            331, 269, 265, 259, 331, 294, 269, 259, 
            343, 330, 276, 266, 259, 2441, 2549, 2507, 
            2503, 2506, 2506, 2543, 2507, 2503, 2497, 2499, 
            2441, 2549, 2507, 2503, 2506, 2506, 1576, 
            1654, 1640, 1633, 541, 609, 607, 595, 606, 
            606, 635, 607, 595, 597, 599, 541, 609, 
            607, 595, 606, 606, 446, 480, 510, 503, 
            1807, 1841, 1853, 1840, 1840, 1465, 1445, 1448, 
            1438, 1434, 1430, 1424, 1426
        };
        codes = init;
        Core.setLoadProgress(50);
        if(Util.getLoadState() >= 0)
        {
            imageData = new Label(Game.decode(getCodes(), 0, 5, 2408));
            blankImage = null;
        }
    }
}
