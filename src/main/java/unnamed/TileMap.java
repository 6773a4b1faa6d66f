/*
 * Parses a binary tile-map description into a table of cells and a list of frames, then draws a
 * frame by looking up each part's cell and copying that region of the tile sheet. A cell is a
 * record of five numbers keyed by its first field. A frame is a set of parts, each with an x/y
 * offset and a cell id. Two parsers exist: one reads every cell field as a byte, and the compact
 * one reads wider fields that depend on a version byte. Both record the bounding box of frame 0
 * and then read a table of frame indices. The private getters hand out fields only when a global
 * state check passes and return null otherwise, so loading and painting depend on that state.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public final class TileMap
{
  /**
   * Image whose regions paintFrame draws; nothing in this class assigns it.
   */
  public Image tileSheet;
  
  /**
   * Filled by either loader; the count comes from a single byte, so there are at most 255 cells.
   */
  private Stats[] cells;
  
  /**
   * Encoded table read through getLookup only by loadStandard; clears() drops it, and cinitclone()
   * rebuilds it.
   */
  private static short[] lookup;
  
  /**
   * Each Frame holds three parallel arrays of equal length: x offsets, y offsets and cell ids.
   */
  private Frame[] frames;
  public short[] frameIndices;
  public int tileCount;
  public int cursor = 0;
  /**
   * width and height span the parts of frame 0 only, measured from the lowest offset to the
   * furthest right or bottom cell edge.
   */
  public int width;
  public int height;
  
  static
  {
    Static.regClass(63);
    cinitclone();
  }
  
  public static void cinitclone()
  {
    lookup = new short[] { 3092, 3132, 3080, 3099, 3095, 3103, 3162, 3097, 3093, 3087, 3092, 3086, 3162, 3143, 3162, 1798, 
        1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 
        1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 
        1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800, 
        1800, 1800, 1800, 1800, 1800, 1800, 1800, 1800 };
  }
  
  /**
   * Runs only while CommandHandler.stateFlag() is negative. Version 1 reads the second and third
   * cell fields with readUnsignedByte3, and any other version reads them as shorts; the fourth and
   * fifth fields always use readUnsignedByte3. Any exception is swallowed silently and leaves
   * whatever was built so far in place.
   */
  private static void loadCompact(TileMap map, Object input, byte version)
  {
    if (CommandHandler.stateFlag() < 0) {
      DataInputStream stream = (DataInputStream)input;
      try
      {
        int i = CommandHandler.readByte(stream);
        map.cells = new Stats[i];
        int cellIndex = 0;
        while (cellIndex < i)
        {
          getCells(map)[cellIndex] = new Stats();
          getCells(map)[cellIndex].first = CommandHandler.readByte(stream);
          if (version == 1)
          {
            getCells(map)[cellIndex].second = (short)FieldAccessors.readUnsignedByte3(stream);
            getCells(map)[cellIndex].third = (short)FieldAccessors.readUnsignedByte3(stream);
          }
          else
          {
            getCells(map)[cellIndex].second = SafeAccess.readShortSafe(stream);
            getCells(map)[cellIndex].third = SafeAccess.readShortSafe(stream);
          }
          getCells(map)[cellIndex].fourth = (short)FieldAccessors.readUnsignedByte3(stream);
          getCells(map)[cellIndex].fifth = (short)FieldAccessors.readUnsignedByte3(stream);
          cellIndex++;
        }
        // The frame count is a short, unlike the byte-sized cell and part counts.
        map.frames = new Frame[SafeAccess.readShortSafe(stream)];
        int maxY;
        int maxX;
        short minY;
        short minX;
        // The extents start at 0 rather than at the first part, so the box always includes the
        // origin: parts spanning x 5 to 21 give width 21, not 16.
        maxY = maxX = minY = minX = 0;
        // width and height are measured on the parts of the first frame only
        for (int j = 0; j < getFrames(map).length; j++)
        {
          getFrames(map)[j] = new Frame();
          // The per-frame part count is one byte and sizes all three parallel arrays.
          int k = CommandHandler.readByte(stream);
          getFrames(map)[j].xOffsets = new short[k];
          getFrames(map)[j].yOffsets = new short[k];
          getFrames(map)[j].cellIds = new byte[k];
          for (int m = 0; m < k; m++)
          {
            CommandHandler.getXOffsets(getFrames(map)[j])[m] = SafeAccess.readShortSafe(stream);
            Accessors2.getYOffsets(getFrames(map)[j])[m] = SafeAccess.readShortSafe(stream);
            Accessors.getBytes(getFrames(map)[j])[m] = CommandHandler.readByte(stream);
            if (j == 0)
            {
              if (minX > CommandHandler.getXOffsets(getFrames(map)[j])[m]) {
                minX = CommandHandler.getXOffsets(getFrames(map)[j])[m];
              }
              if (minY > Accessors2.getYOffsets(getFrames(map)[j])[m]) {
                minY = Accessors2.getYOffsets(getFrames(map)[j])[m];
              }
              // The right and bottom edges add the cell's width and height to its offset, so a
              // part at x=10 with a 16-wide cell reaches 26; the cell is found by matching the
              // part's id against each cell's first field, as paintFrame does.
              Stats cell = findCell(map, Accessors.getBytes(getFrames(map)[j])[m]);
              if (maxX < CommandHandler.getXOffsets(getFrames(map)[j])[m] + CommandHandler.getWidth(cell)) {
                maxX = CommandHandler.getXOffsets(getFrames(map)[j])[m] + CommandHandler.getWidth(cell);
              }
              if (maxY < Accessors2.getYOffsets(getFrames(map)[j])[m] + Accessors2.getHeight(cell)) {
                maxY = Accessors2.getYOffsets(getFrames(map)[j])[m] + Accessors2.getHeight(cell);
              }
              // The size is rewritten after every part of frame 0, so it holds the full box once
              // the last part is read; if frame 0 has no parts, the old width and height stay.
              map.width = (maxX - minX);
              map.height = (maxY - minY);
            }
          }
        }
        // The index table is a short length followed by that many shorts.
        map.frameIndices = new short[SafeAccess.readShortSafe(stream)];
        for (int n = 0; n < Accessors.getShortArray(map).length; n++) {
          Accessors.getShortArray(map)[n] = SafeAccess.readShortSafe(stream);
        }
        return;
      }
      catch (Exception e) {}
    }
  }
  
  /**
   * Returns the table only when Accessors2.hashKey() is zero or negative.
   */
  private static short[] getLookup()
  {
    short[] result = null;
    if (Accessors2.hashKey() <= 0) {
      result = lookup;
    }
    return result;
  }
  
  /**
   * Returns frames only when Accessors.stateLevel() is zero or negative, otherwise null.
   */
  private static Frame[] getFrames(TileMap map)
  {
    Frame[] result = null;
    if (Accessors.stateLevel() <= 0) {
      result = map.frames;
    }
    return result;
  }
  
  /**
   * Same stream layout as loadCompact, except that all five cell fields are single bytes. Runs
   * only when hashKey() is zero or negative, and reports any failure through Accessors.printError
   * instead of ignoring it.
   */
  private static void loadStandard(TileMap map, Object input)
  {
    if (Accessors2.hashKey() <= 0) {
      try
      {
        DataInputStream stream = (DataInputStream)input;
        int count = CommandHandler.readByte(stream);
        map.cells = new Stats[count];
        int i = 0;
        while (i < count)
        {
          getCells(map)[i] = new Stats();
          getCells(map)[i].first = CommandHandler.readByte(stream);
          getCells(map)[i].second = CommandHandler.readByte(stream);
          getCells(map)[i].third = CommandHandler.readByte(stream);
          getCells(map)[i].fourth = CommandHandler.readByte(stream);
          getCells(map)[i].fifth = CommandHandler.readByte(stream);
          i++;
        }
        count = SafeAccess.readShortSafe(stream);
        map.frames = new Frame[count];
        int maxX;
        int minY;
        int minX;
        // After the cell loop, i is reused to hold the bottom edge, the role maxY plays in
        // loadCompact.
        i = maxX = minY = minX = 0;
        // width and height are measured on the parts of the first frame only
        for (int j = 0; j < count; j++)
        {
          getFrames(map)[j] = new Frame();
          int k = CommandHandler.readByte(stream);
          getFrames(map)[j].xOffsets = new short[k];
          getFrames(map)[j].yOffsets = new short[k];
          getFrames(map)[j].cellIds = new byte[k];
          for (int m = 0; m < k; m++)
          {
            CommandHandler.getXOffsets(getFrames(map)[j])[m] = SafeAccess.readShortSafe(stream);
            Accessors2.getYOffsets(getFrames(map)[j])[m] = SafeAccess.readShortSafe(stream);
            Accessors.getBytes(getFrames(map)[j])[m] = CommandHandler.readByte(stream);
            if (j == 0)
            {
              if (minX > CommandHandler.getXOffsets(getFrames(map)[j])[m]) {
                minX = CommandHandler.getXOffsets(getFrames(map)[j])[m];
              }
              if (minY > Accessors2.getYOffsets(getFrames(map)[j])[m]) {
                minY = Accessors2.getYOffsets(getFrames(map)[j])[m];
              }
              Stats cell = findCell(map, Accessors.getBytes(getFrames(map)[j])[m]);
              if (maxX < CommandHandler.getXOffsets(getFrames(map)[j])[m] + CommandHandler.getWidth(cell)) {
                maxX = CommandHandler.getXOffsets(getFrames(map)[j])[m] + CommandHandler.getWidth(cell);
              }
              if (i < Accessors2.getYOffsets(getFrames(map)[j])[m] + Accessors2.getHeight(cell)) {
                i = Accessors2.getYOffsets(getFrames(map)[j])[m] + Accessors2.getHeight(cell);
              }
              map.width = (maxX - minX);
              map.height = (i - minY);
            }
          }
        }
        count = SafeAccess.readShortSafe(stream);
        // The index count is read before the table and is also appended to a string built from
        // slices 0–15 and 15–60 of lookup.
        GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(new StringBuffer(Accessors.xorToString(getLookup(), 0, 15, 3194)), count), Accessors.xorToString(getLookup(), 15, 60, 1830));
        map.frameIndices = new short[count];
        for (int n = 0; n < count; n++) {
          Accessors.getShortArray(map)[n] = SafeAccess.readShortSafe(stream);
        }
        return;
      }
      catch (Exception e)
      {
        Accessors.printError(e);
      }
    }
  }
  
  /**
   * Returns null unless stateFlag() is negative, the same guard loadCompact checks.
   */
  private static Stats[] getCells(TileMap map)
  {
    Stats[] result = null;
    if (CommandHandler.stateFlag() < 0) {
      result = map.cells;
    }
    return result;
  }
  
  /**
   * Linear search that returns the first cell whose first field equals id, so with duplicate ids
   * the earlier cell wins; it returns null when nothing matches.
   */
  private static Stats findCell(TileMap map, byte id)
  {
    for (int m = 0; m < getCells(map).length; m++) {
      if (getCells(map)[m].first == id) {
        return getCells(map)[m];
      }
    }
    return null;
  }
  
  /**
   * Forwards to drawRegion only when FieldAccessors.statusCode() is zero or negative.
   */
  private static void drawImage(Graphics2 c, Object image, int x, int y, int width, int height, int flip, int tx, int ty, int anchor)
  {
    if (FieldAccessors.statusCode() <= 0) {
      c.drawRegion((Image)image, x, y, width, height, flip, tx, ty, anchor);
    }
  }
  
  /**
   * Draws each part of frames[frameIndex] at (x, y) plus its offset, and frameIndex must lie
   * within frames. Mode -1 draws as stored. Mode 0 also lifts parts by yShift(), but only while
   * phase is 1 to 3; for example, phase 2 lifts and phase 4 does not. Modes 1 and 2 negate the x
   * offsets and pass transforms 2 and 7. Any other mode draws nothing.
   */
  public final void paintFrame(Graphics2 c, int frameIndex, int x, int y, int mode, int phase)
  {
    if ((getFrames(this) == null) || (getFrames(this).length == 0)) {
      return;
    }
    Frame frame = getFrames(this)[frameIndex];
    for (int i = 0; i < CommandHandler.getXOffsets(frame).length; i++)
    {
      int j = Accessors.getBytes(frame)[i];
      Stats cell = null;
      for (int m = 0; m < getCells(this).length; m++) {
        // When Platform.modeFlag() is negative, the cell ids are ignored: a part with id 0 takes
        // the first cell, and any other id finds no cell.
        if (Platform.modeFlag() >= 0 ? getCells(this)[m].first == j : 0 == j)
        {
          cell = getCells(this)[m];
          break;
        }
      }
      // An exception while drawing one part skips only that part, and the loop carries on with the
      // rest.
      try
      {
        if (mode == -1) {
          drawImage(c, GuardedAccessor.getTileSheet(this), GuardedAccess.getSourceX(cell), GameAccessors.getSourceY(cell), CommandHandler.getWidth(cell), Accessors2.getHeight(cell), 0, x + CommandHandler.getXOffsets(frame)[i], y + Accessors2.getYOffsets(frame)[i], 0);
        }
        if (mode == 0)
        {
          Image image = GuardedAccessor.getTileSheet(this);
          int srcX = GuardedAccess.getSourceX(cell);
          int srcY = GameAccessors.getSourceY(cell);
          int w = CommandHandler.getWidth(cell);
          int h = Accessors2.getHeight(cell);
          int relX = CommandHandler.getXOffsets(frame)[i];
          int relY = Accessors2.getYOffsets(frame)[i];
          drawImage(c, image, srcX, srcY, w, h, 0, x + relX, y + relY - (phase < 4 ? phase > 0 ? GuardedAccessor.yShift() : 0 : 0), 0);
        }
        if (mode == 1)
        {
          Image image = GuardedAccessor.getTileSheet(this);
          int srcX = GuardedAccess.getSourceX(cell);
          int srcY = GameAccessors.getSourceY(cell);
          int w = CommandHandler.getWidth(cell);
          int h = Accessors2.getHeight(cell);
          int relX = CommandHandler.getXOffsets(frame)[i];
          int relY = Accessors2.getYOffsets(frame)[i];
          drawImage(c, image, srcX, srcY, w, h, 2, x - relX, y + relY - (phase < 4 ? phase > 0 ? GuardedAccessor.yShift() : 0 : 0), GuardedAccessor.mirroredAnchor());
        }
        if (mode == 2)
        {
          Image image = GuardedAccessor.getTileSheet(this);
          int srcX = GuardedAccess.getSourceX(cell);
          int srcY = GameAccessors.getSourceY(cell);
          int w = CommandHandler.getWidth(cell);
          int h = Accessors2.getHeight(cell);
          int relX = CommandHandler.getXOffsets(frame)[i];
          int relY = Accessors2.getYOffsets(frame)[i];
          drawImage(c, image, srcX, srcY, w, h, 7, x - relX, y + relY - (phase < 4 ? phase > 0 ? GuardedAccessor.yShift() : 0 : 0), FieldAccessors.transformedAnchor());
        }
      }
      catch (Exception e) {}
    }
  }
  
  /**
   * If the resource cannot be opened, returns and leaves the map unchanged.
   */
  public final void loadFromResource(String s)
  {
    DataInputStream stream;
    try
    {
      stream = new DataInputStream(Accessors2.openResource(s));
    }
    catch (Exception e)
    {
      return;
    }
    loadStandard(this, stream);
  }
  
  public final void loadFromBytes(byte[] data)
  {
    loadStandard(this, new DataInputStream(new ByteArrayInputStream(data)));
  }
  
  public final void loadFromBytesCompact(byte[] data, byte version)
  {
    loadCompact(this, new DataInputStream(new ByteArrayInputStream(data)), version);
  }
  
  /**
   * Reads the resource as compact version 1, so the second and third cell fields use
   * readUnsignedByte3. The load runs only when hashKey() is strictly negative, while loadStandard
   * also accepts zero.
   */
  public final void loadFromResourceWide(String s)
  {
    DataInputStream stream;
    try
    {
      stream = new DataInputStream(Accessors2.openResource(s));
    }
    catch (Exception e)
    {
      return;
    }
    if (Accessors2.hashKey() < 0) {
      loadCompact(this, stream, (byte)1);
    }
  }
  
  /**
   * After this runs, getLookup yields null until cinitclone() runs again.
   */
  public static void clears()
  {
    lookup = null;
  }
}
