/*
 * Loads per-id tile images into the shared tile array, reads a table of sheet coordinates for each
 * tile, and draws tiles either as regions of sheet images or as whole per-tile images. Drawing
 * uses a sheet only when sheet images exist and the tile's info row has a usable sheet index and
 * coordinates under 256. Otherwise it draws the loaded tile, or asks Requests for it when the slot
 * is empty. A failed load stores a tile built on a 1x1 blank image and records the id as missing.
 * updateTiles runs a periodic eviction over the loaded tiles.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/**
* Loads, caches and draws tile images
*/
public final class TileCache {
  public static Tile[] tiles;
  /**
   * One row per tile holding the sheet index, source x, source y, width and height, in the order
   * drawImage takes them. loadTileInfo sets a row to null when it rejects it.
   */
  public static int[][] tileInfo;
  public static Atlas tileSheet;

  /**
   * Stays null until initBlankTile runs, so a load that fails before then stores a Tile with a
   * null image.
   */
  private static Image blankTile;
  public static Image[] buttonImages;
  private static int usedTiles = 0;
  public static byte[] rawData;
  public static short tileCount;
  /**
   * Packed source for the resource names; each decode call takes a start index and a length, e.g.
   * 104 and 8 for the tile info name.
   */
  private static short[] tableData;

  static {
    Static.regClass(6);
    cinitclone();
  }

  /**
   * Runs from the static initializer and can run again after clears; it reassigns tableData and
   * rebuilds tileSheet from the first 5 entries.
   */
  public static void cinitclone() {
    tableData = new short[] {
2334/* 000 */, 2339/* 001 */, 2317/* 002 */, 2321/* 003 */, 2331/* 004 */, 3133/* 005 */, 3195/* 006 */, 3199/* 007 */,
3189/* 008 */, 3133/* 009 */, 3152/* 010 */, 3195/* 011 */, 3189/* 012 */, 3106/* 013 */, 3132/* 014 */, 3170/* 015 */,
3196/* 016 */, 3189/* 017 */, 897/* 018 */, 967/* 019 */, 963/* 020 */, 969/* 021 */, 897/* 022 */, 1004/* 023 */,
967/* 024 */, 969/* 025 */, 927/* 026 */, 896/* 027 */, 990/* 028 */, 960/* 029 */, 969/* 030 */, 380/* 031 */,
314/* 032 */, 318/* 033 */, 308/* 034 */, 380/* 035 */, 273/* 036 */, 314/* 037 */, 308/* 038 */, 353/* 039 */,
381/* 040 */, 291/* 041 */, 317/* 042 */, 308/* 043 */, 331/* 044 */, 269/* 045 */, 265/* 046 */, 259/* 047 */,
331/* 048 */, 294/* 049 */, 269/* 050 */, 259/* 051 */, 343/* 052 */, 330/* 053 */, 276/* 054 */, 266/* 055 */,
259/* 056 */, 2441/* 057 */, 2549/* 058 */, 2507/* 059 */, 2503/* 060 */, 2506/* 061 */, 2506/* 062 */, 2543/* 063 */,
2507/* 064 */, 2503/* 065 */, 2497/* 066 */, 2499/* 067 */, 2441/* 068 */, 2549/* 069 */, 2507/* 070 */, 2503/* 071 */,
2506/* 072 */, 2506/* 073 */, 1576/* 074 */, 1654/* 075 */, 1640/* 076 */, 1633/* 077 */, 541/* 078 */, 609/* 079 */,
607/* 080 */, 595/* 081 */, 606/* 082 */, 606/* 083 */, 635/* 084 */, 607/* 085 */, 595/* 086 */, 597/* 087 */,
599/* 088 */, 541/* 089 */, 609/* 090 */, 607/* 091 */, 595/* 092 */, 606/* 093 */, 606/* 094 */, 446/* 095 */,
480/* 096 */, 510/* 097 */, 503/* 098 */, 1807/* 099 */, 1841/* 100 */, 1853/* 101 */, 1840/* 102 */, 1840/* 103 */,
1465/* 104 */, 1445/* 105 */, 1448/* 106 */, 1438/* 107 */, 1434/* 108 */, 1430/* 109 */, 1424/* 110 */, 1426/* 111 */};
    game.main.Core.initStep(50);
    if (app.main2.Platform.guard() >= 0) {
      tileSheet = new Atlas(game.main.Tables.decode(getTableData(), 0, 5, 2408));
      blankTile = null;
    }
  }

  /**
   * init() is the entry point that builds this instance, and this is the only place loadTileInfo
   * is called.
   */
  public TileCache() {
    if (TileOps.guard() < 0) {
      loadTileInfo();
    }
  }


  private static Image getBlankTile() {
    Image retval = null;
    if (Requests.guard() <= 0) {
      retval = blankTile;
    }
    return retval;
  }

  /**
   * Loads nothing once sheet images exist. The four names come from 13-entry slices of tableData
   * starting at 5, 18, 31 and 44.
   */
  public static void loadButtonImages() {
    if (Sheets.images() == null) {
    buttonImages = new Image[4];

    buttonImages[0] = loadImage(Env.decode(getTableData(), 5, 13, 3090));
    buttonImages[1] = loadImage(game.main.Text.decode(getTableData(), 18, 13, 942));
    buttonImages[2] = loadImage(app.main2.Platform.decode(getTableData(), 31, 13, 339));
    buttonImages[3] = loadImage(Sheets.decode(getTableData(), 44, 13, 356));

    game.main.Core.tick();
    }
  }

  /**
   * In mode 1 the image file is the only source tried; in other modes a raw resource is tried
   * next. Every path stores a Tile in slot n, so a failure still fills the slot, with the blank
   * image, and passes n to markMissing.
   */
  public static void loadTile(int n) {
    Image tempImage = null;
    byte[] data = null;
    boolean error = false;

    if (Env.mode() == 1) {
      // Try to load the tile from an image file
      tempImage = loadImageFallback(game.main.Core.asString(
        game.main.Store.appendText(game.main.Tables.appendInt(new StringBuffer(
        game.main.Text.decode(getTableData(), 57, 17, 2470)), n), Frames.decode(getTableData(), 74, 4, 1542))));
      if (tempImage != null) {
        game.main.Store.tiles()[n] = new Tile(tempImage, n);
      } else {
        error = true;
      }
    } else {
      // Try to load the tile from an image file
      tempImage = loadImageFallback(game.main.Core.asString(
        game.main.Store.appendText(game.main.Tables.appendInt(new StringBuffer(
        app.main2.Platform.decode(getTableData(), 78, 17, 562)), n), game.main.Store.decode(getTableData(), 95, 4, 400))));
      if(tempImage != null) {
        game.main.Store.tiles()[n] = new Tile(tempImage, n);
        return;
      } 
     
      // Try to load the tile from the resource file
      // Retrieve data
      data = app.main2.Platform.readResource(
              game.main.Core.asString(game.main.Tables.appendInt(game.main.Store.appendText(
              new StringBuffer(app.main2.Platform.folderFor(Env.mode())),
              game.main.Core.decode(getTableData(), 99, 5, 1884)), n)));
      if (data != null) {
        // Reject data whose size does not match the expected value
        boolean badHeader = TileOps.expectedSizes() != null
                && data.length % 127 != TileOps.expectedSizes()[n];

        // Do NOT attempt to load the tile if the header is bad
        if (badHeader == false) {
          tempImage = TileOps.guard() < 0
                  ? Image.createImage(data, 0, data.length)
                  : null;

          if (tempImage != null) {
            game.main.Store.tiles()[n] = new Tile(tempImage, n);
          } else {
            error = true;
          }
        } else {
          error = true;
        }
      } else {
        error = true;
      }
    }

    // Tile image loading failed. Load the blank tile
    if (error) {
      game.main.Store.tiles()[n] =
        new Tile(getBlankTile(), n);
      TileOps.markMissing(app.main2.Platform.missingTiles(), n);
    }
  }

  /**
   * Draws the whole tile with transform 0.
   */
  public static void drawTileAt(Gfx g,
          int tileId, int x, int y, int anchor) {
    Frames.drawTile(g,
            tileId, x, y, 0, anchor);
  }

  /**
   * Makes the same choice of source as drawTileRegion, but the per-tile path draws the full image
   * from (0, 0). When sheet images exist, no info table is present and the active set equals the
   * loaded set, nothing is drawn and nothing is requested.
   */
  public static void drawTileAtOffset(Gfx g, int tileId, int x,
          int y, int rotateAngle, int anchor) {
    if (Sheets.images() == null) {
      Tile tile = game.main.Store.tiles()[tileId];

      if (tile != null) {
          drawImage(g, game.main.Store.imageOf(tile),
              0,
              0,
              TileOps.guard() < 0 ? Gfx.widthOf(game.main.Store.imageOf(tile)) : 0,
              Env.guard() <= 0 ? Gfx.heightOf(game.main.Store.imageOf(tile)) : 0,
              rotateAngle, x, y, anchor);
      } else {
          Requests.requestTile(tileId);
      }
    } else if (game.main.Store.tileInfo() != null) {
      // Ids past the table, rejected rows and rows with any coordinate of 256 or more draw from
      // the per-tile image instead of a sheet.
      if (tileId >= game.main.Store.tileInfo().length
              || game.main.Store.tileInfo()[tileId] == null
              || game.main.Store.tileInfo()[tileId][1] >= 256
              || game.main.Store.tileInfo()[tileId][3] >= 256
              || game.main.Store.tileInfo()[tileId][2] >= 256
              || game.main.Store.tileInfo()[tileId][4] >= 256) {
        Tile tile = game.main.Store.tiles()[tileId];

        if (tile != null) {
          TileOps.drawTile(tile, g, rotateAngle, x, y, anchor);
        } else {
          Requests.requestTile(tileId);
        }
      } else {
        // Sheet index 4, or a sheet slot that holds no image, also falls back to the per-tile
        // image.
        if (game.main.Store.tileInfo()[tileId][0] == 4
                || Sheets.images()[game.main.Store.tileInfo()[tileId][0]] == null) {
          Tile tile = game.main.Store.tiles()[tileId];

          if (tile != null) {
            TileOps.drawTile(tile, g, rotateAngle, x, y, anchor);
          } else {
            Requests.requestTile(tileId);
          }
        } else {
          drawImage(g,
                  Sheets.images()[game.main.Store.tileInfo()[tileId][0]],
                  game.main.Store.tileInfo()[tileId][1],
                  game.main.Store.tileInfo()[tileId][2],
                  game.main.Store.tileInfo()[tileId][3],
                  game.main.Store.tileInfo()[tileId][4], rotateAngle, x, y, anchor);
        }
      }
    } else if (Sheets.activeSet() != Frames.loadedSet()) {
      Tile tile = game.main.Store.tiles()[tileId];

      if (tile != null) {
        TileOps.drawTile(tile, g, rotateAngle, x, y, anchor);
      } else {
        Requests.requestTile(tileId);
      }
    }
  }

  /**
  * Draws a region of a tile at the specified coordinates.
  *
  * @param tileId the id of the tile to draw from
  * @param tileIndex the index of the region inside the tile image
  * @param x the x position to draw at in pixels
  * @param y the y position to draw at in pixels
  * @param width the width of the region to draw in pixels
  * @param height the height of the region to draw in pixels
  * @param rotateAngle the transform to draw the region with
  * @param anchor the anchor point of the region
  */
  public static void drawTileRegion(Gfx g, int tileId,
          int tileIndex, int x, int y, int width, int height,
          int rotateAngle, int anchor) {
    // Regions are stacked vertically, so region k begins at y = k * height; with height 16 region 2
    // begins at y 32.
    if (Sheets.images() == null) {
      Tile tile = game.main.Store.tiles()[tileId];

      if (tile != null) {
        drawImage(g, game.main.Store.imageOf(tile), 0,
                tileIndex * height, width, height, rotateAngle,
                x, y, anchor);
      } else {
        Requests.requestTile(tileId);
      }
    } else if (game.main.Store.tileInfo() != null) {
      // The rejection rules match drawTileAtOffset, so both methods pick the same source for a
      // given tile.
      if (tileId >= game.main.Store.tileInfo().length
              || game.main.Store.tileInfo()[tileId] == null
              || game.main.Store.tileInfo()[tileId][1] >= 256
              || game.main.Store.tileInfo()[tileId][3] >= 256
              || game.main.Store.tileInfo()[tileId][2] >= 256
              || game.main.Store.tileInfo()[tileId][4] >= 256) {
        Tile tile = game.main.Store.tiles()[tileId];

        if (tile != null) {
          TileOps.drawTileRegion(tile, g,
                  rotateAngle, tileIndex,
                  x, y,
                  width, height, anchor);
        } else {
          Requests.requestTile(tileId);
        }
      } else {
        if (game.main.Store.tileInfo()[tileId][0] == 4
                || Sheets.images()[game.main.Store.tileInfo()[tileId][0]] == null) {
          Tile tile = game.main.Store.tiles()[tileId];

          if (tile != null) {
            TileOps.drawTileRegion(tile, g,
                    rotateAngle, tileIndex,
                    x, y,
                    width, height, anchor);
          } else {
            Requests.requestTile(tileId);
          }
        } else {
          // The region offset is measured from the tile's x and y within its sheet.
          drawImage(g, Sheets.images()[game.main.Store.tileInfo()[tileId][0]],
                  game.main.Store.tileInfo()[tileId][1],
                  game.main.Store.tileInfo()[tileId][2] + tileIndex * height, width, height, rotateAngle,
                  x, y, anchor);
        }
      }
    } else if (Sheets.activeSet() != Frames.loadedSet()) {
      // A tile at sheet y 40 drawn with tileIndex 2 and height 16 reads its region from sheet y
      // 72.
      Tile tile = game.main.Store.tiles()[tileId];

      if (tile != null) {
        TileOps.drawTileRegion(tile, g,
                rotateAngle, tileIndex,
                x, y,
                width, height, anchor);
      } else {
        Requests.requestTile(tileId);
      }
    }
  }

  /**
   * 0x88000000 is ARGB black with alpha 0x88, about half opacity. Because processAlpha is true, a
   * missing tile shows as a dark veil over whatever lies beneath it.
   */
  public static void initBlankTile() {
    game.main.Core.tick();
    // Init blank tile
    int[] transRgbImage = new int[1 * 1];
    transRgbImage[0] = 0x88000000;
    blankTile = null;
    if (Frames.guard() <= 0) {
      blankTile = Image.createRGBImage(transRgbImage, 1, 1, true);
    }
  }

  public static void init() {
    new TileCache();
  }

  /**
   * Works only on frames whose count is a multiple of 1000, e.g. 0, 1000 and 2000. Each loaded
   * tile's use count rises by one. A tile whose use count exceeds its last count by more than one,
   * e.g. 5 against 3, is dropped unless a slot of the current selection's top, middle or bottom
   * part refers to its id.
   */
  public static void updateTiles() {
    if (Frames.frameCount()
      % 1000 == 0) {
      int count = 0;
      for (int n = 0; n < game.main.Store.tiles().length; n++) {
        if (game.main.Store.tiles()[n] != null) {
          Tile t = game.main.Store.tiles()[n];

          t.useCount = Frames.useCountOf(t) + 1;

          if (Frames.useCountOf(t) - Requests.lastCountOf(t)
            > 1) {
            Selection s = Requests.currentSelection();
            int m = TileOps.idOf(t);
            boolean usedByPodium = false;
            // Drop the tile unless one of the current parts still uses it
            Part octTopTile = Sheets.parts()[game.main.Store.topIndex(s)];
            Part octMidTile = Sheets.parts()[Frames.middleIndex(s)];
            Part octBotTile = Sheets.parts()[game.main.Core.bottomIndex(s)];
            // The first match in any of the three parts ends the search, because one reference is
            // enough to keep the tile.
            for (int i = 0; i < game.main.Tables.slots().length; i++) {
              if (m == game.main.Tables.tileIdOf(
                      Sheets.entriesOf(octTopTile)[game.main.Tables.slots()[i][0][0]])) {
                usedByPodium = true;
                break;
              }

              if (m == game.main.Tables.tileIdOf(
                      Sheets.entriesOf(octMidTile)[game.main.Tables.slots()[i][1][0]])) {
                usedByPodium = true;
                break;
              }

              if (m == game.main.Tables.tileIdOf(
                      Sheets.entriesOf(octBotTile)[game.main.Tables.slots()[i][2][0]])) {
                usedByPodium = true;
                break;
              }
            }
            if (usedByPodium == false) {
              // The slot that is cleared is the one at the tile's own id, not the one at the loop
              // index n.
              game.main.Store.tiles()[TileOps.idOf(t)] = null;
            }
          }

          usedTiles = (game.main.Tables.guard() < 0 ? usedTiles : 0) + 1;
          // count is raised for every non-null slot, including tiles dropped in this sweep.
          ++count;
        }
      }

      // With more than 200 occupied slots, and when canReset allows it, the tiles field is
      // replaced by a fresh array of tileCount empty slots.
      if (count > 200) {
        if(app.main2.Platform.canReset()) {
          tiles = new Tile[Requests.guard() < 0 ? tileCount : 0];
        }
      }
    }
  }

  /**
   * The resource holds a short tile count, then for each tile one byte for the sheet index and
   * four shorts for x, y, width and height. Any exception is printed and stops the reading, so the
   * rows after the failure are left unread.
   */
  private static void loadTileInfo() {
    try {
      // Read the tile info resource
      DataInputStream input = new DataInputStream(
        new ByteArrayInputStream(
        app.main2.Platform.readResource(TileOps.decode(getTableData(), 104, 8, 1527))));

      // number of tiles
      tileCount = game.main.Core.readShort(input);

      tileInfo = (int[][])
        app.main2.Platform.newArray(TileOps.guard() < 0 ? int.class : null, new int[] {tileCount, 5});
      for (int i = 0; i < ( tileCount ) ; i++) {
        game.main.Store.tileInfo()[i][0] = game.main.Tables.readByte(input);
        game.main.Store.tileInfo()[i][1] = game.main.Core.readShort(input);
        game.main.Store.tileInfo()[i][2] = game.main.Core.readShort(input);
        game.main.Store.tileInfo()[i][3] = game.main.Core.readShort(input);
        game.main.Store.tileInfo()[i][4] = game.main.Core.readShort(input);

        // These ranges keep their entries even when out of bounds
        if (i >= 84 && i <= 90 || i >= 372 && i <= 384 || i >= 371 && i <= 377) {
          continue;
        }
        
        // A null row sends both draw methods to the per-tile image.
        if (game.main.Store.tileInfo()[i][1] >= 256 || game.main.Store.tileInfo()[i][3] >= 256 || game.main.Store.tileInfo()[i][2] >= 256 || game.main.Store.tileInfo()[i][4] >= 256) {
          game.main.Store.tileInfo()[i] = null;
        }
        
      }
    } catch (Exception e) {
      Env.printTrace(e);
    }
  }
  
  /**
   * Button images go through this loader. Tile loads go through loadImageFallback and check its
   * result for null before trying the next source.
   */
  private static Image loadImage(Object src) {
      return game.main.Core.guard() > 0 ? ResourceLoader.loadImage((String)src) : null;
  }

  private static Image loadImageFallback(Object src) {
      return Requests.guard() <= 0 ? ResourceLoader.loadImageSafe((String)src) : null;
  }

  /**
   * A thin wrapper over drawRegion; x_src and y_src are pixel offsets into the source image.
   */
  private static void drawImage(Gfx g,
          Object image,
          int x_src,
          int y_src,
          int width, 
          int height,
          int transform, 
          int x_dest,
          int y_dest,
          int anchor) {
    if (Env.guard() <= 0) {
      ((Gfx)g).drawRegion((Image) image,
          x_src,
          y_src,
          width, 
          height,
          transform, 
          x_dest,
          y_dest,
          anchor);
    }
  }

  private static short[] getTableData() {
    return game.main.Core.guard() >= 0 ? tableData : null;
  }

/**
 * Sets every static field back to its starting value. tableData becomes null, so names can only be
 * decoded again once cinitclone has reassigned it.
 */
public static void clears() {
    tileInfo = null;
    buttonImages = null;
    tiles = null;
    tileSheet = null;
    rawData = null;
    tileCount = 0;
    blankTile = null;
    usedTiles = 0;
    tableData = null;
}
 
}
