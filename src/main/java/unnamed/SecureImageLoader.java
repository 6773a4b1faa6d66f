package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.FieldAccessors;
import main.GameUtil;
import main.GuardedAccess;
import main.Platform;
import main.SafeAccess;

/**
 * SecureImageLoader loads and decrypts image data from resources using a keyed XOR stream.
 */
public final class SecureImageLoader {
  private static byte[] xorKey;
  private static short[] pathChars;

  /** Current index in the key */
  private int keyIndex = 0;

  static {
    Static.regClass(57);
    cinitclone();
  }

  public static void cinitclone() {
    {
      pathChars = new short[]{1476, 1427};
    }
    SafeAccess.markStep(51);
    if (Platform.getState() >= 0) {
      // XOR key for resource data
      xorKey = new byte[]{0, 0, 0, 0, 0, 0, 0};
    }
  }

  /** Returns the encoded path prefix. */
  private static short[] getPathChars() {
    return (GameAccessors.getSaltCode() > 0) ? pathChars : null;
  }

  /** Loads and decrypts an obfuscated image resource. */
  public static Image loadImage(String name) {
    // The path is a decoded two-char prefix, then the int from Accessors.getReserved(), then the
    // given name.
    String path = SafeAccess.bufferToString(GameUtil.appendStringToBuffer(FieldAccessors.appendIntBuffer(
        new StringBuffer(GameUtil.decodeChars(getPathChars(), 0, 2, 1515)), Accessors.getReserved()), name));

    try {
      DataInputStream in = new DataInputStream(GuardedAccess.loadResource(GameAccessors2.getClassOf(Accessors.emptyString()), path));
      byte[] b = new byte[GameAccessors.readAvailable(in)];
      CommandHandler.readFully(in, b, 0, b.length);

      SecureImageLoader sl = new SecureImageLoader();
      // Each byte is XORed with the key byte at keyIndex, which wraps to 0 after the last key
      // byte, so the key repeats every key.length bytes.
      for (int i = 0; i < b.length; ++i) {
        byte[] key = getKey();
        int index = getKeyIndex(sl);
        // The index is advanced before the XOR uses the old value; the wrap check below keeps it
        // inside the key.
        sl.keyIndex = index + 1;
        b[i] = (byte) ((b[i] & 0xFF) ^ (key[index] & 0xFF));
        if (getKeyIndex(sl) >= getKey().length)
          sl.keyIndex = getKeyIndex(sl) % getKey().length;
      }

      // A null image here falls through to the plain-resource attempt below rather than returning.
      Image image = GuardedAccess.checkState() >= 0 ? Image.createImage(b, 0, b.length) : null;
      if (image != null) return image;
    } catch (IOException | IllegalArgumentException | NullPointerException e) {
    }

    // Fallback: try loading unencrypted image
    try {
      return Accessors.guardHash() <= 0 ? Image.createImage(path) : null;
    } catch (IOException e2) {
      // Returns null when neither attempt yields an image; callers must handle a missing image.
      return null;
    }
  }

  /** Gets the current key index. */
  private static int getKeyIndex(SecureImageLoader sl) {
    return (SafeAccess.guardValue() >= 0) ? sl.keyIndex : 0;
  }

  /** Returns the byte key array. */
  private static byte[] getKey() {
    return (SafeAccess.guardValue() >= 0) ? xorKey : null;
  }

  /** Clears loaded key data and frees memory. */
  public static void clears() {
    xorKey = null;
    pathChars = null;
  }
}
