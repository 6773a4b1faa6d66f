/*
 * Encrypts a string in GCM mode with a fresh 12-byte random nonce, a 128-bit tag length and a
 * 16-byte key built from texts held in the class's key table. The nonce is placed in front of the
 * cipher output and the whole is returned as Base64 text. The static initializer fills the key
 * table and transforms part of it in place. Every read of the table goes through a getter that
 * checks a guard level.
 */
package game2;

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

import app.main2.FieldAccessor;
import game2.main.GameUtil;
import app.main2.Platform;
import app.main2.StaticFieldAccessors;

public final class AesGcmCipher {
    /**
     * Shared table of text sources for the key, its algorithm name and the cipher name; it must be
     * filled by cinitclone before encrypt reads it.
     */
    private static short[] keyTable;

    /**
     * Each call builds a new nonce and key, so two encryptions of the same text differ in their
     * leading nonce bytes.
     */
    public static String encrypt(String plainText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] nonce = null;
        if (GuardedAccessors.guardLevel() <= 0) {
            nonce = new byte[12];
            StaticFieldAccessors.nextBytes(new SecureRandom(), nonce);
        }

        byte[] iv = nonce;
        SecretKeySpec key = null;
        byte[] secret = null;
        // The key bytes come from ConfigAccess.digestBytes over two table texts, cut to 16 bytes
        // by copyKey, then paired with an algorithm name read from the same table.
        if (FieldAccessor.guardHash() <= 0) {
            secret = GameUtil.encodeWith(Platform.decodeString(getKeyTable(), 62, 45, 3206), GameUtil.getCharset());
            key = new SecretKeySpec(CommandRouter.copyKey(ConfigAccess.digestBytes(FieldAccessor.keyBytesOf(Collision.decodeText(getKeyTable(), 107, 7, 3078)), secret), 16), GuardedAccessors.decodeChars(getKeyTable(), 114, 3, 2170));
        }

        Cipher cipher;
        // The GCM parameters tie a 128-bit tag length to the nonce made above.
        ConfigAccess.initCipher(cipher = CommandRouter.createCipher(Platform.decodeString(getKeyTable(), 45, 17, 330)), 1, key, new GCMParameterSpec(128, iv));
        byte[] encrypted = ConfigAccess.decryptBytes(cipher, GameUtil.encodeWith(plainText, GameUtil.getCharset()));
        // output is the IV followed by the cipher text
        byte[] combined = new byte[iv.length + encrypted.length];
        // A 5-byte cipher result gives a 17-byte array, with the nonce at 0 to 11 and the cipher
        // output at 12 to 16, so a reader can split off the first 12 bytes as the nonce.
        StaticFieldAccessors.copy(iv, 0, combined, 0, iv.length);
        StaticFieldAccessors.copy(encrypted, 0, combined, iv.length, encrypted.length);
        return GameUtil.encodeBase64(ConfigAccess.getBase64Encoder(), combined);
    }

    /**
     * Returns the table only while ConfigAccess.guardLevel() is negative, null otherwise.
     */
    private static short[] getKeyTable() {
        return ConfigAccess.guardLevel() < 0 ? keyTable : null;
    }

    public static void cinitclone() {
        keyTable = new short[]{940, 1011, 1009, 1001, 1006, 1006, 1006, 905, 1023, 905, 937, 908, 994, 909, 994, 908, 943, 911, 1023, 911, 1004, 1004, 1004, 898, 917, 909, 918, 898, 909, 921, 925, 902, 1003, 999, 997, 1001, 958, 957, 951, 955, 956, 992, 995, 950, 950, 267, 271, 281, 357, 269, 265, 263, 357, 260, 293, 282, 299, 302, 302, 291, 292, 301, 3320, 3239, 3237, 3261, 3258, 3258, 3258, 3293, 3243, 3293, 3325, 3288, 3254, 3289, 3254, 3288, 3323, 3291, 3243, 3291, 3256, 3256, 3256, 3286, 3265, 3289, 3266, 3286, 3289, 3277, 3273, 3282, 3263, 3251, 3249, 3261, 3306, 3305, 3299, 3311, 3304, 3252, 3255, 3298, 3298, 3157, 3150, 3143, 3115, 3124, 3123, 3120, 2107, 2111, 2089};
        // Transforms entries 0 to 44 of the new table in place with key 978.
        CommandRouter.decodeXorChars(getKeyTable(), 0, 45, 978);
    }

    public static void clears() {
        keyTable = null;
    }

    static {
        // Registers the class with 76, then fills the table so it is ready before encrypt is first
        // used.
        Static.regClass(76);
        cinitclone();
    }
}
