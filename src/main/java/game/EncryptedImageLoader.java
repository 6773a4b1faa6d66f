/*
 * Loads an image by building a path from a decoded prefix, the number from Accessors.pathNumber()
 * and the caller's name. It reads a length-prefixed block through a DataInputStream, XORs each
 * byte with a repeating key and passes the result to Image.createImage. If any step fails, it
 * falls back to Image.createImage on the same path. The key and the encoded prefix are static, set
 * by cinitclone and dropped by clears(). Each loadImage call makes its own loader object, whose
 * position walks through the key.
 */
package game;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import game.main.Guard;
import app.main.GuardedAccess;

public final class EncryptedImageLoader {
    /**
     * key() returns this key only while FieldAccessors.computeHashBase() is non-negative, and null
     * otherwise; a null key stops decoding.
     */
    private static byte[] key;
    private static short[] pathChars;
    private int position = 0;

    static {
        Static.regClass(57);
        cinitclone();
    }

    public static void cinitclone() {
        pathChars = new short[]{1476, 1427};
        FieldAccessors.doNothingWithInt(51);
        if (Guard.check() >= 0) {
            // Placeholder XOR key
            key = new byte[]{0, 0, 0, 0, 0, 0, 0};
        }
    }

    private static short[] pathChars() {
        short[] chars;
        if (Dispatch.check() > 0) {
            chars = pathChars;
        } else {
            chars = null;
        }
        return chars;
    }

    private static byte[] key() {
        byte[] currentKey;
        if (FieldAccessors.computeHashBase() >= 0) {
            currentKey = key;
        } else {
            currentKey = null;
        }
        return currentKey;
    }

    private static int position(EncryptedImageLoader loader) {
        int value;
        if (FieldAccessors.computeHashBase() >= 0) {
            value = loader.position;
        } else {
            value = 0;
        }
        return value;
    }

    public static Image loadImage(String resourcePath) {
        // The prefix comes from the two pathChars entries, decoded with 1515, before the number
        // and resourcePath are appended.
        String path = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(new StringBuffer(GameStateAccessors.xorShortsToString(pathChars(), 0, 2, 1515)), Accessors.pathNumber()), resourcePath));
        byte[] data;
        int length = 0;
        EncryptedImageLoader loader = null;
        try {
            // An IOException, IllegalArgumentException or NullPointerException while opening or
            // reading leaves data null, so decoding is skipped and only the fallback is tried.
            DataInputStream stream = new DataInputStream(GuardedAccess.openResource(GameHelper.resourceOwner(Accessors.emptyString()), path));
            data = new byte[length = Dispatch.readLength(stream)];
            EventRouter.readFully(stream, data, 0, length);
            loader = new EncryptedImageLoader();
            loader.position = 0;
        } catch (IOException | IllegalArgumentException | NullPointerException e) {
            data = null;
        }
        Image image = null;
        if (data != null) {
            boolean decoded = true;
            // XOR the resource bytes with the repeating key
            for (int i = 0; i < length; i++) {
                byte encrypted = data[i];
                // The key is fetched again for every byte, and a null key ends the loop with
                // decoded set to false.
                byte[] currentKey = key();
                if (currentKey == null) {
                    decoded = false;
                    break;
                }
                // The current index is used and then advanced: with the 7-byte key, index 6 is
                // used and position becomes 7, which the wrap below turns back into 0.
                int keyIndex = position(loader);
                loader.position = keyIndex + 1;
                byte plain = (byte) (encrypted & 0xff ^ currentKey[keyIndex] & 0xff);
                try {
                    // If key() is null here, key().length throws, and that case is treated as a
                    // failed decode.
                    if (position(loader) >= key().length) {
                        loader.position = position(loader) % key().length;
                    }
                } catch (NullPointerException e) {
                    decoded = false;
                    break;
                }
                data[i] = plain;
            }
            if (decoded) {
                try {
                    // When this gate is negative, image stays null and the plain-path fallback
                    // below runs.
                    if (GuardedAccess.getMagicGate() >= 0) {
                        image = Image.createImage(data, 0, length);
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    image = null;
                }
            }
        }
        // Fall back to the plain resource when the encrypted one could not be read
        if (image == null) {
            try {
                if (Accessors.hashGuard() <= 0) {
                    image = Image.createImage(path);
                }
            } catch (IOException e) {
                image = null;
            }
        }
        return image;
    }

    /**
     * Once cleared, key() yields null, so any later load that reaches the decode loop stops there
     * and relies on the fallback.
     */
    public static void clears() {
        key = null;
        pathChars = null;
    }
}
