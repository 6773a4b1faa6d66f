/*
 * Encrypts a string with a cipher in GCM mode, under a key made by hashing a secret that is
 * encoded in the table. A random 12-byte nonce is put in front of the result, and the whole is
 * encoded as text. cinitclone must fill the table before encrypt runs, because every name and the
 * secret are decoded from ranges of it; clears drops it.
 */
package game;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;

public final class GcmCipher {

    /**
     * Entries 0-57 are decoded in place at class init. Ranges 58-74, 75-132, 133-139 and 140-142
     * are decoded on each encrypt, for the cipher name, the secret, the digest name and the key
     * algorithm.
     */
    private static short[] table;

    static {
        Static.regClass(43);
        cinitclone();
    }

    public static void cinitclone() {
        table = new short[]{1165, 1166, 1157, 1157, 1157, 1240, 1242, 1239, 1239, 1165, 1164, 1164, 1167, 1166, 1162, 1162,
                1161, 1161, 1161, 1160, 1160, 1163, 1162, 1162, 1161, 1243, 1243, 1243, 1236, 1166, 1160, 1251, 1251,
                1251, 1153, 1153, 1153, 1153, 1169, 1169, 1179, 1179, 1179, 1255, 1255, 1255, 1153, 1153, 1153, 1249,
                1236, 1231, 1240, 1242, 1246, 1231, 1246, 1242, 308, 304, 294, 346, 306, 310, 312, 346, 315, 282, 293,
                276, 273, 273, 284, 283, 274, 2502, 2501, 2510, 2510, 2510, 2451, 2449, 2460, 2460, 2502, 2503, 2503,
                2500, 2501, 2497, 2497, 2498, 2498, 2498, 2499, 2499, 2496, 2497, 2497, 2498, 2448, 2448, 2448, 2463,
                2501, 2499, 2472, 2472, 2472, 2506, 2506, 2506, 2506, 2522, 2522, 2512, 2512, 2512, 2476, 2476, 2476,
                2506, 2506, 2506, 2474, 2463, 2436, 2451, 2449, 2453, 2436, 2453, 2449, 633, 610, 619, 519, 536, 543,
                540, 557, 553, 575};
        Geometry.decodeInPlace(getTable(), 0, 58, 1212);
    }

// ── Encrypt ───────────────────────────────────────────────────────────────────

    /**
     * Encrypts {@code input} in GCM mode with a fresh random 12-byte nonce.
     *
     * The nonce is placed in front of the ciphertext and tag, and the
     * combined bytes are encoded to a string.
     *
     * @param input  cleartext string
     * @return       encoded nonce, ciphertext and tag
     */
    public static String encrypt(final String input)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] iv = null;
        if  (Display2.getFlag() < 0) {
            iv = new byte[12];
            // A fresh nonce on each call keeps one key from encrypting twice under the same nonce,
            // which GCM requires.
            FieldAccessors.nextRandomBytes(new SecureRandom(), iv);
        }
        SecretKeySpec key = null;
        if (FieldAccessors.computeHashBase() >= 0) {
            final byte[] secretBytes = GuardedAccess.getBytes(FieldAccessors.decodeString(getTable(), 75, 58, 2551),
                    GuardedAccess.getUtf8Charset());
            // The key is the digest of the decoded secret's UTF-8 bytes, passed to copy16 with
            // length 16, so each call uses the same key while the table is unchanged.
            final byte[] keyMaterial = Display2.digest(FieldReaders.createDigest(
                    GuardedAccess.decodeString(getTable(), 133, 7, 554)), secretBytes);
            final byte[] keyBytes = (Geometry.copy16(keyMaterial, 16));
            key = new SecretKeySpec(keyBytes, Renderer.decodeString(getTable(), 140, 3, 620));
        }

        final Cipher cipher = (Geometry.getCipher(FieldReaders.decodeString(getTable(), 58, 17, 373)));

        // 128 is the tag length in bits, so doFinal appends a 16-byte tag to the ciphertext.
        Display2.initCipher(cipher, Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));

// ── Pack into single byte array:  [ nonce ][ ciphertext ][ tag ]
        final byte[] ciphertext = (Display2.doFinal(cipher, GuardedAccess.getBytes(input, GuardedAccess.getUtf8Charset())));
        // For a 5-byte input, doFinal returns 5 + 16 = 21 bytes and packed holds 12 + 21 = 33; a
        // reader takes the first 12 as the nonce.
        final byte[] packed = (new byte[iv.length + ciphertext.length]);
        FieldAccessors.copyArrayRange(iv, 0, packed, 0, iv.length);
        FieldAccessors.copyArrayRange(ciphertext, 0, packed, iv.length, ciphertext.length);

        return (Collision.toText(Collision.convert(GuardedAccess.encodeWith(Display2.getEncoder(), packed))));
    }

    private static short[] getTable() {
        short[] result;
        if (Clock.getFlag() >= 0) {
            result = table;
        } else {
            result = null;
        }
        return result;
    }

    public static void clears() {
        table = null;
    }
}
