/*
 * Encrypts a string and returns it as Base64 text. encrypt fills a fresh random 12-byte nonce and
 * gets a key from deriveKey. It builds a cipher whose name is decoded from the shared short table,
 * runs it over the UTF-8 bytes of the input, and writes the nonce followed by the cipher output
 * into one array before encoding it. deriveKey digests a string decoded from the same table and
 * keeps 16 bytes as the key. The table must be filled by cinitclone, which the static initializer
 * runs, before either method is used.
 */
package unnamed;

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

// AES-GCM string encryption helper
public final class AesCipher {
    /**
     * Encrypts the text with AES-GCM using a fresh 12-byte nonce; the nonce is
     * prepended to the ciphertext before the result is encoded.
     */
    public static String encrypt(String plainText)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A nonce array is allocated only when Accessors2.guardValue() is negative. SecureRandom
        // then fills all 12 bytes, so each call gets its own nonce.
        byte[] iv = Accessors2.guardValue() < 0 ? new byte[12] : null;
        if (iv != null) {
            SecureRandom random = new SecureRandom();
            main.SafeAccess.fillRandomBytes(random, iv);
        }

        // The key is derived anew on every call, and only when the guard value is zero or more.
        SecretKeySpec keySpec = main.SafeAccess.guardValue() >= 0 ? deriveKey() : null;
        // The cipher name is decoded from the table at run time, so this call needs a filled
        // table.
        Cipher cipher = Geometry.getCipher(main.FieldAccessors.decodeChars(getTable(), 0x3A, 0x11, 0x175));
        // The 128 is the authentication tag length in bits (16 bytes). The same iv array is copied
        // to the front of the output below, so the nonce travels with the ciphertext.
        Accessors2.initCipher(cipher, Cipher.ENCRYPT_MODE, keySpec,
                new GCMParameterSpec(128, iv));

        byte[] cipherBytes = Accessors2.cipherFinal(cipher,
                main.GuardedAccess.encodeBytes(plainText, main.GuardedAccess.utf8Charset()));
        // Layout is nonce then cipher output. For example, if cipherFinal returns 21 bytes,
        // combined is 33 bytes: bytes 0–11 hold the nonce and bytes 12–32 hold the cipher output.
        byte[] combined = new byte[iv.length + cipherBytes.length];
        main.SafeAccess.copyBytes(iv, 0, combined, 0, iv.length);
        main.SafeAccess.copyBytes(cipherBytes, 0, combined, iv.length, cipherBytes.length);

        String base64 = main.GuardedAccess.encodeBase64(Accessors2.base64Encoder(), combined);
        String obfuscated = Accessors.encodeText(base64);
        // The Base64 string passes through Accessors.encodeText, and the value returned is what
        // Accessors.decodeText makes of that result.
        return Accessors.decodeText(obfuscated);
    }

    /**
     * Builds the key from the digest of a string decoded from the table, using a digest algorithm
     * and key algorithm whose names are also decoded from the table.
     */
    private static SecretKeySpec deriveKey() {
        byte[] passwordBytes = main.GuardedAccess.encodeBytes(
                main.SafeAccess.xorToString(getTable(), 0x4B, 0x3A, 0x9F7), main.GuardedAccess.utf8Charset());
        byte[] digest = Accessors2.digestBytes(
                main.FieldAccessors.getDigest(main.GuardedAccess.decodeChars(getTable(), 0x85, 0x07, 0x22A)),
                passwordBytes);
        // Keeps the first 16 bytes of the digest, giving a 16-byte key whatever the digest length.
        byte[] keyBytes = Geometry.copyOf(digest, 16);
        return new SecretKeySpec(keyBytes, GameAccessors2.decodeChars(getTable(), 0x8C, 0x03, 0x26C));
    }

    /**
     * Shared encoded data for every name and string used above; it is filled by cinitclone and
     * emptied by clears.
     */
    private static short[] table;

    static {
        Static.regClass(43);
        cinitclone();
    }

    /**
     * Hands out the table only while GameAccessors.getSaltCode() is zero or more, and null
     * otherwise.
     */
    private static short[] getTable() {
        return GameAccessors.getSaltCode() < 0 ? null : table;
    }

    /**
     * After this, encrypt and deriveKey have no data to decode until cinitclone runs again.
     */
    public static void clears() {
        table=null;
    }
    
    /**
     * Refills the table with its fixed values, then passes entries 0 to 58 of it to
     * Geometry.decodeSegment.
     */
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
        Geometry.decodeSegment(getTable(), 0, 58, 1212);
    }
}
