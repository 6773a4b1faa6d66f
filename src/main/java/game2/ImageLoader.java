/*
 * Loads an image resource whose bytes are XOR-masked with a repeating static key, and falls back
 * to loading the same path as a plain image when that fails. The path is built from a decoded
 * prefix, the integer from Env.mode() and the given name. The key and the short table are static;
 * cinitclone fills them and clears nulls them.
 */
package game2;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
  private int keyPos = 0;

  private static byte[] key;
  private static short[] shortTable;

  static {
    Static.regClass(57);
    cinitclone();
  }

  public static void cinitclone() {
    shortTable = new short[] {1476, 1427};
    game.main.Core.initStep(51);
    if (game.main.Text.guard() >= 0) {
      key = new byte[] {0, 0, 0, 0, 0, 0, 0};
    }
  }

  public static Image loadEncryptedImage(String url) {
    int index = 0;
    ImageLoader i = new ImageLoader();
    String loc = game.main.Core.asString(
      game.main.Store.appendText(game.main.Tables.appendInt(new StringBuffer(
      game.main.Store.decode(getShortTable(), 0, 2, 1515)), Env.mode()), url));
    Image image = null;
    try {
      DataInputStream input = new DataInputStream(
        app.main2.Platform.openResource(TileOps.resourceOwner(Env.context()), loc));
      // The resource starts with a length, and exactly that many bytes are read into the buffer
      // that is unmasked in place.
      byte[] tempBytes = new byte[Sheets.readLength(input)];
      Frames.readFully(
          input,
          tempBytes, 0, tempBytes.length);

      // decrypts image
      for (i.keyPos = 0; index < tempBytes.length; index++) {
        tempBytes[index] =
          (byte) ((tempBytes[index] & 0xff)
                  ^ (getKey()[getKeyPos(i)] & 0xff));
        i.keyPos = getKeyPos(i) + 1;

        // Loop through the key
        if (getKeyPos(i) >= getKey().length) {
          // With the 7-byte key that cinitclone sets, byte 6 leaves keyPos at 7, which wraps to 0,
          // so byte 7 is masked with key[0] again.
          i.keyPos = getKeyPos(i)
                  % getKey().length;
        }
      }

      image = (app.main2.Platform.guard() >= 0
              ? Image.createImage(tempBytes, 0, tempBytes.length)
              : null);
    } catch (IOException e) {
    } catch (IllegalArgumentException e) {
    } catch (NullPointerException e) {
    }

    // Any read, decode or null failure above is swallowed and leaves image null, so the same path
    // is tried once more as an ordinary image resource.
    if (image == null) {
      try {
        image = (Env.guard() <= 0
                ? Image.createImage(loc)
                : null);
      } catch (IOException e) {
        image = null;
      }
    }
    // The result is null when both attempts fail.
    return image;
  }

  private static int getKeyPos(ImageLoader i) {
    return game.main.Core.guard() >= 0 ? i.keyPos : 0;
  }
  
  private static byte[] getKey() {
    return game.main.Core.guard() >= 0 ? key : null;
  }

  private static short[] getShortTable() {
    return Sheets.guard() > 0 ? shortTable : null;
  }

/**
 * cinitclone reassigns both fields.
 */
public static void clears() {
    key = null;
    shortTable = null;
}

}
