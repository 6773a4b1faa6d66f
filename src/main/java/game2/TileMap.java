/*
 * Reads a tile map from a resource or byte array into three arrays: tile entries (Color objects
 * whose red field is the lookup key), layers of positioned tile references, and a list of short
 * tile ids. The three loaders read the same layout: a byte count of entries, a short count of
 * layers each holding a byte count of (x, y, payload) records, then a short count of ids; they
 * differ only in how the entry fields after the key are read. While reading, the first layer's
 * extent sets width and height. paintLayer works only after a load has filled tiles and layers; it
 * draws each record of one layer from the tileset image.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import game2.main.GameView;
import game2.main.MainUtil;
import game2.main.State;
import game2.main.StreamUtil;
import game2.main.TileAccess;

public final class TileMap
{


	/**
	 * Encoded text table, read through getIndexTable and decoded by TextUtil.decode for the log
	 * message in loadLayers; clears drops it.
	 */
	private static short[] indexTable;


	public Image tileset;


	public short[] tileIds;


	public int cellSize;


	public int frameCount = 0;
	


	public int width;


	public int height;


	/**
	 * Tile entries filled by the loaders; each layer payload byte is matched against an entry's
	 * red field to find its source rectangle and size.
	 */
	private Color[] tiles;


	/**
	 * One Layer per map layer, each with parallel xs, ys and payload arrays of the same length.
	 */
	private Layer[] layers;

	/**
	 * Runs once on class load: registers the class with Static and fills indexTable, so the table
	 * exists before any loader logs with it.
	 */
	static
	{
		Static.regClass(63);
		cinitclone();
	}

	public static void cinitclone()
	{
		indexTable = new short[] { 3092, 3132, 3080, 3099,
				3095, 3103, 3162, 3097, 3093, 3087, 3092, 3086, 3162, 3143, 3162,
				1798, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800,
				1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800,
				1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800,
				1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800,
				1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800,
				1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800 };
	}

	/**
	 * Returns null instead of the table when ResourceUtil.getFlag() is positive, and also after
	 * clears has run.
	 */
	private static short[] getIndexTable()
	{
		return ResourceUtil.getFlag() <= 0 ? TileMap.indexTable : null;
	}

	
	public static void clears()
	{
		TileMap.indexTable = null;
	}


	/**
	 * Fills every map field from the stream, but only while ResourceUtil.getFlag() is at most
	 * zero; otherwise the map is left untouched.
	 */
	private static void loadLayers(TileMap _tilemap, Object _stream)
	{
		if (ResourceUtil.getFlag() <= 0)
		{
			DataInputStream stream = (DataInputStream) _stream;
			// bounds of the first layer
			short minX = 0;
			short minY = 0;
			int maxX = 0;
			int maxY = 0;
			int i1, j1;

			try
			{
				// Counts read as bytes are signed, so the layout allows at most 127 entries; a
				// larger count reads as negative, the array allocation throws, and the catch stops
				// the load.
				byte tiles_length = DataUtil.readByte(stream);
				_tilemap.tiles = new Color[tiles_length];

				for (i1 = 0; i1 < tiles_length; i1++)
				{
					getTiles(_tilemap)[i1] = new Color();
					getTiles(_tilemap)[i1].red = DataUtil.readByte(stream);
					getTiles(_tilemap)[i1].green = DataUtil.readByte(stream);
					getTiles(_tilemap)[i1].blue = DataUtil.readByte(stream);
					getTiles(_tilemap)[i1].alpha = DataUtil.readByte(stream);
					getTiles(_tilemap)[i1].depth = DataUtil.readByte(stream);
				}

				// Each layer is filled in stream order, so its record count must come right before
				// its records.
				short LayersLength = StreamUtil.readShort(stream);
				_tilemap.layers = new Layer[LayersLength];

				for (i1 = 0; i1 < LayersLength; i1++)
				{
					getLayers(_tilemap)[i1] = new Layer();

					byte LayerContentLength = DataUtil.readByte(stream);
					getLayers(_tilemap)[i1].xs = new short[LayerContentLength];
					getLayers(_tilemap)[i1].ys = new short[LayerContentLength];
					getLayers(_tilemap)[i1].payload = new byte[LayerContentLength];

					for (j1 = 0; j1 < LayerContentLength; j1++)
					{
						DataUtil.getXs(getLayers(_tilemap)[i1])[j1] = StreamUtil.readShort(stream);
						ResourceUtil.getYs(getLayers(_tilemap)[i1])[j1] = StreamUtil.readShort(stream);
						TextUtil.getPayload(getLayers(_tilemap)[i1])[j1] = DataUtil.readByte(stream);

						// Only the first layer's records set width and height; later layers are
						// read but not measured.
						if (i1 == 0)
						{
							Layer layer = getLayers(_tilemap)[i1];
							if (minX > DataUtil.getXs(layer)[j1])
							{
								minX = DataUtil.getXs(layer)[j1];
							}
							if (minY > ResourceUtil.getYs(layer)[j1])
							{
								minY = ResourceUtil.getYs(layer)[j1];
							}
							// The payload byte is matched against each entry's red field, as in
							// paintLayer; a payload with no matching entry throws and ends the load.
							Color tile = findTile(_tilemap, TextUtil.getPayload(layer)[j1]);
							if (maxX < DataUtil.getXs(layer)[j1] + DataUtil.getWidth(tile))
							{
								maxX = DataUtil.getXs(layer)[j1] + DataUtil.getWidth(tile);
							}
							if (maxY < ResourceUtil.getYs(layer)[j1] + ResourceUtil.getHeight(tile))
							{
								maxY = ResourceUtil.getYs(layer)[j1] + ResourceUtil.getHeight(tile);
							}
							// Width and height are rewritten after every first-layer record, so
							// they hold the final extent once that layer is done.
							_tilemap.width = maxX - minX;
							_tilemap.height = maxY - minY;
						}
					}
				}

				short idsLength = StreamUtil.readShort(stream);
				// Logs the id count between two strings decoded from indexTable; this runs before
				// the ids are read.
				GameView.log(MainUtil.append(new StringBuffer(TextUtil.decode(getIndexTable(), 0, 15, 3194)), idsLength),
						TextUtil.decode(getIndexTable(), 15, 60, 1830));
				_tilemap.tileIds = new short[idsLength];

				for (i1 = 0; i1 < idsLength; i1++)
				{
					TextUtil.getTileIds(_tilemap)[i1] = StreamUtil.readShort(stream);
				}
			}
			catch (Exception e)
			{
				// Any read failure, including running out of data, is printed and leaves the
				// fields set so far, so a map may have tiles but no layers or ids.
				TextUtil.printTrace(e);
			}
		}
	}

	/**
	 * Same layout as loadLayers, but runs only when DataUtil.getFlag() is negative, and the entry
	 * fields after the key are read as numbers instead of bytes.
	 */
	private static void loadLayersVersioned(TileMap _tilemap, Object _stream,
			byte _version)
	{
		if (DataUtil.getFlag() < 0)
		{
			DataInputStream stream = (DataInputStream) _stream;
			// bounds of the first layer
			short minX = 0;
			short minY = 0;
			int maxX = 0;
			int maxY = 0;
			int i1, j1;

			try
			{
				byte tiles_length = DataUtil.readByte(stream);
				_tilemap.tiles = new Color[tiles_length];

				for (i1 = 0; i1 < tiles_length; i1++)
				{
					getTiles(_tilemap)[i1] = new Color();
					getTiles(_tilemap)[i1].red = DataUtil.readByte(stream);
					// Version 1 reads green and blue with MainUtil.readNumber; any other version
					// reads them as plain shorts, so the version must match how the buffer was
					// written.
					if (_version == 1)
					{
						getTiles(_tilemap)[i1].green = (short) MainUtil.readNumber(stream);
						getTiles(_tilemap)[i1].blue = (short) MainUtil.readNumber(stream);
					}
					else
					{
						getTiles(_tilemap)[i1].green = StreamUtil.readShort(stream);
						getTiles(_tilemap)[i1].blue = StreamUtil.readShort(stream);
					}
					getTiles(_tilemap)[i1].alpha = (short) MainUtil.readNumber(stream);
					getTiles(_tilemap)[i1].depth = (short) MainUtil.readNumber(stream);
				}

				_tilemap.layers = new Layer[StreamUtil.readShort(stream)];

				for (i1 = 0; i1 < getLayers(_tilemap).length; i1++)
				{
					getLayers(_tilemap)[i1] = new Layer();

					byte LayerContentLength = DataUtil.readByte(stream);
					getLayers(_tilemap)[i1].xs = new short[LayerContentLength];
					getLayers(_tilemap)[i1].ys = new short[LayerContentLength];
					getLayers(_tilemap)[i1].payload = new byte[LayerContentLength];

					for (j1 = 0; j1 < LayerContentLength; j1++)
					{
						DataUtil.getXs(getLayers(_tilemap)[i1])[j1] = StreamUtil.readShort(stream);
						ResourceUtil.getYs(getLayers(_tilemap)[i1])[j1] = StreamUtil.readShort(stream);
						TextUtil.getPayload(getLayers(_tilemap)[i1])[j1] = DataUtil.readByte(stream);

						if (i1 == 0)
						{
							Layer layer = getLayers(_tilemap)[i1];
							if (minX > DataUtil.getXs(layer)[j1])
							{
								minX = DataUtil.getXs(layer)[j1];
							}
							if (minY > ResourceUtil.getYs(layer)[j1])
							{
								minY = ResourceUtil.getYs(layer)[j1];
							}
							Color tile = findTile(_tilemap, TextUtil.getPayload(layer)[j1]);
							if (maxX < DataUtil.getXs(layer)[j1] + DataUtil.getWidth(tile))
							{
								maxX = DataUtil.getXs(layer)[j1] + DataUtil.getWidth(tile);
							}
							if (maxY < ResourceUtil.getYs(layer)[j1] + ResourceUtil.getHeight(tile))
							{
								maxY = ResourceUtil.getYs(layer)[j1] + ResourceUtil.getHeight(tile);
							}
							_tilemap.width = maxX - minX;
							_tilemap.height = maxY - minY;
						}
					}
				}
	
				// Here the array length itself is the loop bound, so a negative count throws
				// before any id is read.
				_tilemap.tileIds = new short[StreamUtil.readShort(stream)];

				for (i1 = 0; i1 < TextUtil.getTileIds(_tilemap).length; i1++)
				{
					TextUtil.getTileIds(_tilemap)[i1] = StreamUtil.readShort(stream);
				}
			}
			catch (Exception e)
			{
				// a broken map is left partly loaded
			}
		}
	}


	/**
	 * Gives the layers only when TextUtil.getFlag() is at most zero; paintLayer treats a null
	 * result like an empty map.
	 */
	private static Layer[] getLayers(TileMap _tilemap)
	{
		return TextUtil.getFlag() <= 0 ? _tilemap.layers : null;
	}


	/**
	 * Returns null when DataUtil.getFlag() is zero or above, so callers that index the result
	 * would throw at that point.
	 */
	private static Color[] getTiles(TileMap _tilemap)
	{
		return DataUtil.getFlag() < 0 ? _tilemap.tiles : null;
	}


	/**
	 * Linear search returning the first entry whose red field equals id, or null when none does.
	 */
	private static Color findTile(TileMap _tilemap, byte id)
	{
		for (int j = 0; j < getTiles(_tilemap).length; j++)
		{
			if (getTiles(_tilemap)[j].red == id)
			{
				return getTiles(_tilemap)[j];
			}
		}
		return null;
	}


	/**
	 * Passes the source rectangle, transform value, destination point and anchor straight to
	 * Graphics2.drawImage when MainUtil.getFlag() is at most zero; otherwise nothing is drawn.
	 */
	private static void drawTile(Graphics2 g, Object image, int i, int j, int k, int l, int trans, int cellX, int cellY, int anchor)
	{
		if (MainUtil.getFlag() <= 0)
		{
			g.drawImage((Image) image, i, j, k, l, trans, cellX, cellY, anchor);
		}
	}


	/**
	 * Draws every record of one layer at (x, y) plus its offset. transX chooses the mode: -1 draws
	 * plainly with anchor 0; 0 adds the vertical shift; 1 and 2 subtract the record's x, which
	 * mirrors the layout around x, and pass transform 2 or 7 with an anchor from GameView or
	 * MainUtil. Any other transX draws nothing.
	 */
	public final void paintLayer(Graphics2 g, int layerIdx, int x, int y,
			int transX, int anim)
	{

		if (getLayers(this) == null || getLayers(this).length == 0)
			return;

		// layerIdx is not range-checked and this read sits outside the try, so a bad index throws
		// to the caller.
		Layer layer = getLayers(this)[layerIdx];

		for (int i = 0; i < DataUtil.getXs(layer).length; i++)
		{
			byte tileNumber = TextUtil.getPayload(layer)[i];
			Color currentTile = null;

			for (int j = 0; j < getTiles(this).length; j++)
			{
				Color tile = getTiles(this)[j];
				// When State.getFlag() is negative every entry's key counts as 0, so only payload
				// 0 matches, and it matches the first entry.
				if ((State.getFlag() >= 0 ? tile.red : 0) == tileNumber)
				{
					currentTile = getTiles(this)[j];
					break;
				}
			}

			try
			{

				if (transX == -1)
				{
					drawTile(g, GameView.getTileset(this), TileAccess.getSrcX(currentTile), RegionUtil.getSrcY(currentTile),
							DataUtil.getWidth(currentTile), ResourceUtil.getHeight(currentTile), 0,
							x + DataUtil.getXs(layer)[i], y + ResourceUtil.getYs(layer)[i], 0);
				}
			
				if (transX == 0)
				{
					drawTile(g, GameView.getTileset(this), TileAccess.getSrcX(currentTile), RegionUtil.getSrcY(currentTile),
							DataUtil.getWidth(currentTile), ResourceUtil.getHeight(currentTile), 0, x
							+ DataUtil.getXs(layer)[i], y
							+ ResourceUtil.getYs(layer)[i] - (anim < 4 && anim > 0 ? GameView.getOffsetY() : 0), 0);
				}
				
				if (transX == 1)
				{
					drawTile(g, GameView.getTileset(this), TileAccess.getSrcX(currentTile), RegionUtil.getSrcY(currentTile),
							DataUtil.getWidth(currentTile), ResourceUtil.getHeight(currentTile), 2, x
							- DataUtil.getXs(layer)[i], y + ResourceUtil.getYs(layer)[i]
							- (anim < 4 && anim > 0 ? GameView.getOffsetY() : 0), GameView.getAnchor());
				}
			
				if (transX == 2)
				{
					drawTile(g, GameView.getTileset(this), TileAccess.getSrcX(currentTile), RegionUtil.getSrcY(currentTile),
							DataUtil.getWidth(currentTile), ResourceUtil.getHeight(currentTile), 7, x
							- DataUtil.getXs(layer)[i], y + ResourceUtil.getYs(layer)[i]
							- (anim < 4 && anim > 0 ? GameView.getOffsetY() : 0), MainUtil.getAnchor());
				}
			}
			catch (Exception e)
			{
				// a tile that cannot be drawn is skipped
			}
		}
	}
	

	
	/**
	 * If the resource cannot be opened the map is left unchanged with no error reported.
	 */
	public final void loadFromResource(String _name)
	{
		DataInputStream stream;
		try
		{
			InputStream input = ResourceUtil.openResource(_name);
			stream = new DataInputStream(input);
		}
		catch (Exception e)
		{
			return;
		}

		loadLayers(this, stream);
	}

	
	/**
	 * Parses the whole buffer with the same rules as loadFromResource, without any resource
	 * lookup.
	 */
	public final void loadFromBytes(byte[] _buffer)
	{
		loadLayers(this, new DataInputStream(new ByteArrayInputStream(_buffer)));
	}

	
	public final void loadFromBytesVersioned(byte[] _buffer, byte _version)
	{
		loadLayersVersioned(this, new DataInputStream(new ByteArrayInputStream(_buffer)), _version);
	}

	/**
	 * Parses inline with the layout of loadLayersVersioned at version 1, reading all four fields
	 * after the key as numbers, but only when ResourceUtil.getFlag() is negative.
	 */
	public final void loadFromResourceAlt(String _name)
	{
		DataInputStream stream;
		try
		{
			InputStream input = ResourceUtil.openResource(_name);
			stream = new DataInputStream(input);
		}
		catch (Exception e)
		{
			return;
		}

		if (ResourceUtil.getFlag() < 0)
		{
			// bounds of the first layer
			short minX = 0;
			short minY = 0;
			int maxX = 0;
			int maxY = 0;
			int i1, j1;

			try
			{
				byte tiles_length = DataUtil.readByte(stream);
				tiles = new Color[tiles_length];

				for (i1 = 0; i1 < tiles_length; i1++)
				{
					getTiles(this)[i1] = new Color();
					getTiles(this)[i1].red = DataUtil.readByte(stream);
					getTiles(this)[i1].green = (short) MainUtil.readNumber(stream);
					getTiles(this)[i1].blue = (short) MainUtil.readNumber(stream);
					getTiles(this)[i1].alpha = (short) MainUtil.readNumber(stream);
					getTiles(this)[i1].depth = (short) MainUtil.readNumber(stream);
				}
	
				// From here on the layers and ids are read exactly as in loadLayers, including the
				// first-layer measurement.
				layers = new Layer[StreamUtil.readShort(stream)];

				for (i1 = 0; i1 < getLayers(this).length; i1++)
				{
					getLayers(this)[i1] = new Layer();

					byte LayerContentLength = DataUtil.readByte(stream);
					getLayers(this)[i1].xs = new short[LayerContentLength];
					getLayers(this)[i1].ys = new short[LayerContentLength];
					getLayers(this)[i1].payload = new byte[LayerContentLength];

					for (j1 = 0; j1 < LayerContentLength; j1++)
					{
						DataUtil.getXs(getLayers(this)[i1])[j1] = StreamUtil.readShort(stream);
						ResourceUtil.getYs(getLayers(this)[i1])[j1] = StreamUtil.readShort(stream);
						TextUtil.getPayload(getLayers(this)[i1])[j1] = DataUtil.readByte(stream);

						if (i1 == 0)
						{
							Layer layer = getLayers(this)[i1];
							if (minX > DataUtil.getXs(layer)[j1])
							{
								minX = DataUtil.getXs(layer)[j1];
							}
							if (minY > ResourceUtil.getYs(layer)[j1])
							{
								minY = ResourceUtil.getYs(layer)[j1];
							}
							Color tile = findTile(this, TextUtil.getPayload(layer)[j1]);
							if (maxX < DataUtil.getXs(layer)[j1] + DataUtil.getWidth(tile))
							{
								maxX = DataUtil.getXs(layer)[j1] + DataUtil.getWidth(tile);
							}
							if (maxY < ResourceUtil.getYs(layer)[j1] + ResourceUtil.getHeight(tile))
							{
								maxY = ResourceUtil.getYs(layer)[j1] + ResourceUtil.getHeight(tile);
							}
							width = maxX - minX;
							height = maxY - minY;
						}
					}
				}

				tileIds = new short[StreamUtil.readShort(stream)];

				for (i1 = 0; i1 < TextUtil.getTileIds(this).length; i1++)
				{
					TextUtil.getTileIds(this)[i1] = StreamUtil.readShort(stream);
				}
			}
			catch (Exception e)
			{
				// a broken map is left partly loaded
			}
		}
	}

}
