package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import game.main.Util;

/**
 * Loads and draws sprite images, either whole from separate files or as regions of atlas images
 * described by a five-column scale table.
 */
public final class SpriteCache
{
    /** Expected length mod 127 per image id (Renderer.getChecksums; C SpriteLoader, B TileOps.expectedSizes); no copy fills it. */
    public static int[] checksums;
    public static ImageEntry[] imageSlots;
    private static Image blankImage = null;
    public static short count = 0;
    public static Image[] images = null;
    public static Atlas  imageData = null;
    public static byte[] rawData = null;
    public static int[][] scaleTable = null;
    private static int loadCount = 0;

    public SpriteCache()
    {
        if(Renderer.getState() < 0)
        {
            // The stand-in for images that fail to load; nothing else creates it.
            createBlankImage();
            loadSpriteInfo();
        }
    }
	
	private static Image getBlank() { return Collision.getState() <= 0 ? blankImage : null; }
	
    public static void loadImages()
    {
        if(Display2.getImages() == null)
        {
            images = new Image[] {
                fromPath(Accessors.decodeShorts(getCodes(), 5, 13, 3090)),
                fromPath(GuardedAccess.decode(getCodes(), 18, 13, 942)),
                fromPath(GameHelper.decode(getCodes(), 31, 13, 339)),
                fromPath(FieldAccessors.decodeXorString(getCodes(), 44, 13, 356))
            };
            Clock.sync();
        }
    }

    public static void createBlankImage()
    {
        Clock.sync();
        // A single half-transparent black pixel serves as the placeholder for any image that fails
        // to load.
        int px[] = { 0x88000000 };
        blankImage = (EventRouter.getState() <= 0 ? Image.createRGBImage(px, 1, 1, true) : null);
    }

    public static void createInstance()
    {
        new SpriteCache();
    }

    private static Image fromPath(Object p) { return Clock.getState() > 0 ? ImageLoader.loadImageFromPath((String)p) : null; }
    private static Image fromPathSafe(Object p) { return Collision.getState() <= 0 ? ImageLoader.loadImageSafe((String)p) : null; }
	private static void drawRaw(Graphics2 g, Object img, int sx, int sy, int sw, int sh, int trans, int x, int y, int anchor)
	{ if(Accessors.state() <= 0) { g.drawRegion((Image)img, sx, sy, sw, sh, trans, x, y, anchor); } }
	private static short[] getCodes() { return Clock.getState() >= 0 ? codes : null; }
    private static short[] codes;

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
	
	public static void drawImage(Graphics2 g, int imgId, int x, int y, int style, int anchor)
	{
		if(Display2.getImages() == null)
		{
			ImageEntry iw = GameStateAccessors.getIcons()[imgId];
			if(iw != null)
			{
				Image baseImg = GameStateAccessors.getEncodedTitle(iw);
				Image subImg = GameStateAccessors.getEncodedTitle(iw);
				int width = (Renderer.getState() < 0 ? Graphics2.getRawWidth(subImg) : 0);
				Image heightImg = GameStateAccessors.getEncodedTitle(iw);
				int height = (Accessors.state() <= 0 ? Graphics2.getRawHeight(heightImg) : 0);
				drawRaw(g, baseImg, 0, 0, width, height, style, x, y, anchor);
			} else
			{
				Collision.requestImage(imgId);
			}
		} else
		if(GameStateAccessors.getFrameSizes() == null)
		{
			if(Dispatch.getLayer() != EventRouter.getActiveLayer())
			{
				ImageEntry iw = GameStateAccessors.getIcons()[imgId];
				if(iw == null)
				{
					Collision.requestImage(imgId);
				} else
				{
					Renderer.drawFrame(iw, g, style, x, y, anchor);
				}
			}
		} else		 
		if(imgId >= GameStateAccessors.getFrameSizes().length || GameStateAccessors.getFrameSizes()[imgId] == null || GameStateAccessors.getFrameSizes()[imgId][1] >= 256 || GameStateAccessors.getFrameSizes()[imgId][3] >= 256 || GameStateAccessors.getFrameSizes()[imgId][2] >= 256 || GameStateAccessors.getFrameSizes()[imgId][4] >= 256)
		{
			ImageEntry iw = GameStateAccessors.getIcons()[imgId];
			if(iw == null)
			{
				Collision.requestImage(imgId);
				return;
			} else
			{
				Renderer.drawFrame(iw, g, style, x, y, anchor);
				return;
			}
		} else
		if(GameStateAccessors.getFrameSizes()[imgId][0] != 4 && Display2.getImages()[GameStateAccessors.getFrameSizes()[imgId][0]] != null)
		{
			drawRaw(g, Display2.getImages()[GameStateAccessors.getFrameSizes()[imgId][0]], GameStateAccessors.getFrameSizes()[imgId][1], GameStateAccessors.getFrameSizes()[imgId][2], GameStateAccessors.getFrameSizes()[imgId][3], GameStateAccessors.getFrameSizes()[imgId][4], style, x, y, anchor);
		} else
		{
			ImageEntry iw = GameStateAccessors.getIcons()[imgId];
			if(iw == null)
			{
				Collision.requestImage(imgId);
			} else
			{
				Renderer.drawFrame(iw, g, style, x, y, anchor);
			}
		}		
	}
    
    public static void drawImageScaled(Graphics2 g, int imgId, int frame, int x, int y, int width, int height, int style, int anchor)
    {
        if(Display2.getImages() == null)
        {
            ImageEntry iw = GameStateAccessors.getIcons()[imgId];
            if(iw != null)
            {
                drawRaw(g, GameStateAccessors.getEncodedTitle(iw), 0, frame * height, width, height, style, x, y, anchor);
            } else
            {
                Collision.requestImage(imgId);
            }
        } else
		if(GameStateAccessors.getFrameSizes() == null)
        {
            if(Dispatch.getLayer() != EventRouter.getActiveLayer())
            {
                ImageEntry iw = GameStateAccessors.getIcons()[imgId];
                if(iw == null)
                {
                    Collision.requestImage(imgId);
                } else
                {
                    Renderer.drawFrameRegion(iw, g, style, frame, x, y, width, height, anchor);
                }
            }
        } else
        {
            if(imgId >= GameStateAccessors.getFrameSizes().length || GameStateAccessors.getFrameSizes()[imgId] == null || GameStateAccessors.getFrameSizes()[imgId][1] >= 256 || GameStateAccessors.getFrameSizes()[imgId][3] >= 256 || GameStateAccessors.getFrameSizes()[imgId][2] >= 256 || GameStateAccessors.getFrameSizes()[imgId][4] >= 256)
            {
                ImageEntry iw = GameStateAccessors.getIcons()[imgId];
                if(iw == null)
                {
                    Collision.requestImage(imgId);
                    return;
                } else
                {
                    Renderer.drawFrameRegion(iw, g, style, frame, x, y, width, height, anchor);
                    return;
                }
            }
            if(GameStateAccessors.getFrameSizes()[imgId][0] != 4 && Display2.getImages()[GameStateAccessors.getFrameSizes()[imgId][0]] != null)
            {
                // Scaled atlas drawing takes frames stacked vertically from the entry's stored
                // origin, frame times height down.
                drawRaw(g, Display2.getImages()[GameStateAccessors.getFrameSizes()[imgId][0]], GameStateAccessors.getFrameSizes()[imgId][1], GameStateAccessors.getFrameSizes()[imgId][2] + frame * height, width, height, style, x, y, anchor);
            } else
            {
                ImageEntry iw = GameStateAccessors.getIcons()[imgId];
                if(iw == null)
                {
                    Collision.requestImage(imgId);
                } else
                {
                    Renderer.drawFrameRegion(iw, g, style, frame, x, y, width, height, anchor);
                }
            }
        }
    }

    public static void drawRegion(Graphics2 g, int imgId, int x, int y, int anchor)
    {
        EventRouter.drawSprite(g, imgId, x, y, 0, anchor);
    }

    public static void loadImage(int id)
    {
        // Image mode 1 tries one path form only and marks the id missing on failure; other modes
        // try a second path, then raw resource bytes.
        if(Accessors.getImageMode() == 1)
        {
            Image newImg;
            if((newImg = fromPathSafe(FieldAccessors.toText(GameStateAccessors.appendText(FieldReaders.appendNumber(new StringBuffer(GuardedAccess.decode(getCodes(), 57, 17, 2470)), id), GameHelper.decode(getCodes(), 74, 4, 1542))))) == null)
            {
                GameStateAccessors.getIcons()[id] = new ImageEntry(getBlank(), id);
                Renderer.markMissing(Util.getMissingSprites(), id);
            } else
            {
                GameStateAccessors.getIcons()[id] = new ImageEntry(newImg, id);
            }
            return;
        }
        Image newImg;
        if((newImg = fromPathSafe(FieldAccessors.toText(GameStateAccessors.appendText(FieldReaders.appendNumber(new StringBuffer(GameHelper.decode(getCodes(), 78, 17, 562)), id), FieldAccessors.decodeXorString(getCodes(), 95, 4, 400))))) != null)
        {
            GameStateAccessors.getIcons()[id] = new ImageEntry(newImg, id);
            return;
        }
        boolean useBlank;
        byte rawImage[];
        int len;
        if((rawImage = Util.loadResource(FieldAccessors.toText(FieldReaders.appendNumber(GameStateAccessors.appendText(new StringBuffer(Util.getFolder(Accessors.getImageMode())), Accessors.decodeShorts(getCodes(), 99, 5, 1884)), id)))) != null)
        {
            // the data is only used when its length matches the expected size check
            useBlank = Renderer.getChecksums() != null && rawImage.length % 127 != Renderer.getChecksums()[id];
            if(!useBlank)
            {
                len = rawImage.length;
                int offset = 0;
                Image newImg2 = ((Renderer.getState() < 0) ? Image.createImage(rawImage, offset, len) : null);
                if(newImg2 != null)
                {
                    GameStateAccessors.getIcons()[id] = new ImageEntry(newImg2, id);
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
            GameStateAccessors.getIcons()[id] = new ImageEntry(getBlank(), id);
            Renderer.markMissing(Util.getMissingSprites(), id);
            return;
        }
    }

    public static void releaseUnused()
    {
        // The sweep runs only on frames whose counter is a multiple of 1000.
        if(Geometry.frameCount() % 1000 != 0)
        {
            return;
        }
        int freedCount = 0;
        for(int i = 0; i < GameStateAccessors.getIcons().length; i++)
        {
            if(GameStateAccessors.getIcons()[i] == null)
            {
                continue;
            }
            ImageEntry iw = GameStateAccessors.getIcons()[i];
            iw.offsetX = EventRouter.getTicks(iw) + 1;
            // A frame becomes a candidate for release once more than one sweep has passed since
            // its last use.
            if(EventRouter.getTicks(iw) - Collision.getLastUsed(iw) > 1)
            {
				Unit2 target = StaticHelpers.getPlayer();
                int id = Renderer.getId(iw);
                RecordManager mappings[] = {
                    Dispatch.getSpriteSets()[GameStateAccessors.getTypeIndex(target)],
                    Dispatch.getSpriteSets()[EventRouter.getMappingIndex(target)],
                    Dispatch.getSpriteSets()[Clock.getMappingIndex(target)]
                };
                // keep images still referenced by the player's current mappings
                boolean found = false;
                for(int i1 = 0; i1 < FieldReaders.getFrameTable().length && !found; i1++)
                {
                    for(int j = 0; j < mappings.length; j++)
                    {
                        if(id == FieldReaders.getSpriteId(Dispatch.getFrames(mappings[j])[FieldReaders.getFrameTable()[i1][j][0]]))
                        {
                            found = true;
                            break;
                        }
                    }
                }
                if(!found)
                {
                    GameStateAccessors.getIcons()[Renderer.getId(iw)] = null;
                }
            }
            loadCount = (Geometry.getPhase() < 0 ? loadCount : 0) + 1;
            freedCount++;
        }

        // The slot array is rebuilt only after more than 200 frames were walked and cleanup is
        // reported as needed.
        if(freedCount > 200 && Util.needsCleanup())
        {
            imageSlots = new ImageEntry[Collision.getState() < 0 ? count : 0];
        }
    }

    private static void loadSpriteInfo()
    {
        try
        {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(Util.loadResource(GameHelper.decode(getCodes(), 104, 8, 1527))));
            int numCoords = FieldReaders.readShortFromStream(dis);
            scaleTable = (int[][])GuardedAccess.newArray(Renderer.getState() < 0 ? java.lang.Integer.TYPE : null, new int[] { numCoords, 5 });
            // One slot per image id of the table, as releaseUnused rebuilds it; no copy sizes it first.
            imageSlots = new ImageEntry[count = (short) numCoords];
            for(int i = 0; i < numCoords; i++)
            {
                GameStateAccessors.getFrameSizes()[i][0] = EventRouter.readByte(dis);
                GameStateAccessors.getFrameSizes()[i][1] = FieldReaders.readShortFromStream(dis);
                GameStateAccessors.getFrameSizes()[i][2] = FieldReaders.readShortFromStream(dis);
                GameStateAccessors.getFrameSizes()[i][3] = FieldReaders.readShortFromStream(dis);
                GameStateAccessors.getFrameSizes()[i][4] = FieldReaders.readShortFromStream(dis);
                // Entries 84 to 90 and 371 to 384 are always kept; any other entry with a
                // coordinate of 256 or more is nulled so drawing falls back to separate frames.
                if((i >= 84 && i <= 90) || (i >= 372 && i <= 384) || (i >= 371 && i <= 377) || (GameStateAccessors.getFrameSizes()[i][1] < 256 && GameStateAccessors.getFrameSizes()[i][3] < 256 && GameStateAccessors.getFrameSizes()[i][2] < 256 && GameStateAccessors.getFrameSizes()[i][4] < 256))
                {
                    continue;
                }
                GameStateAccessors.getFrameSizes()[i] = null;
            }

        }
        catch(Exception e)
        {
            Accessors.printTrace(e);
        }
    }

    static 
    { 
        Static.regClass(6); 
        cinitclone(); 
    }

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
        Clock.setLoadProgress(50);
        if(Util.gate() >= 0)
        {
            imageData = new Atlas(GameHelper.decode(getCodes(), 0, 5, 2408));
            blankImage = null;
        }
    }
}
