/*
 * Encrypts a string with a GCMParameterSpec-based cipher and returns Base64 text of a 12-byte
 * random nonce followed by the cipher output. The key is the first 16 bytes of a digest over bytes
 * decoded from the static codes table. The transformation and key algorithm names come from the
 * same table. The static initializer fills the table before encrypt can run, and clears() drops
 * it.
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

import main.FieldAccessors;
import main.GuardedAccess;
import main.Platform;
import main.SafeAccess;

public final class AesCipher2
{

    public static String encrypt(String s)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        byte abyte1[] = null;
        SecretKeySpec secretkeyspec = null;
        byte abyte2[] = null;
        if(GameAccessors2.getHashKey() <= 0)
        {
            // A fresh 12-byte nonce comes from SecureRandom on each call. GCM must never reuse a
            // nonce under one key, so it cannot be a constant.
            abyte2 = new byte[12];
            SafeAccess.nextBytes(new SecureRandom(), abyte2);
        }
        if(FieldAccessors.getLinkState() <= 0)
        {
			byte[] kb = GuardedAccess.encodeBytes(Platform.decodeChars(getCodes(), 62, 45, 3206), GuardedAccess.utf8Charset());
			// the key is the first 16 bytes of the digest
			secretkeyspec = new SecretKeySpec(CommandHandler.copyOf(Accessors2.digest(FieldAccessors.getDigest(Accessors.xorToString(getCodes(), 107, 7, 3078)), kb), 16), GameAccessors2.getStringEn(getCodes(), 114, 3, 2170));
        }
        Cipher cipher = CommandHandler.getCipher(Platform.decodeChars(getCodes(), 45, 17, 330));
        // A 128-bit tag makes the output 16 bytes longer than the input. For example, a 5-byte
        // UTF-8 string gives 21 cipher bytes, 33 bytes with the nonce, and 44 Base64 characters.
        GCMParameterSpec gcmparameterspec = new GCMParameterSpec(128, abyte2);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        Accessors2.initCipher(cipher, 1, secretkeyspec, gcmparameterspec);
        abyte1 = Accessors2.cipherFinal(cipher, GuardedAccess.encodeBytes(s, GuardedAccess.utf8Charset()));
        // The nonce is placed first so that a reader can take the first 12 bytes as the GCM
        // parameter and the rest as ciphertext.
        byte abyte3[] = new byte[abyte2.length + abyte1.length];
        SafeAccess.copyArray(abyte2, 0, abyte3, 0, abyte2.length);
        SafeAccess.copyArray(abyte1, 0, abyte3, abyte2.length, abyte1.length);
        return GuardedAccess.encodeBase64(Accessors2.base64Encoder(), abyte3);
    }

    private static short codes[];

    static 
    {
        Static.regClass(76);
        cinitclone();
    }


    public static void cinitclone()
    {
        codes = (new short[] {
            940, 1011, 1009, 1001, 1006, 1006, 1006, 905, 1023, 905, 937, 908, 
            994, 909, 994, 908, 943, 911, 1023, 911, 1004, 1004, 1004, 898, 
            917, 909, 918, 898, 909, 921, 925, 902, 1003, 999, 997, 1001, 
            958, 957, 951, 955, 956, 992, 995, 950, 950, 267, 271, 281, 
            357, 269, 265, 263, 357, 260, 293, 282, 299, 302, 302, 291, 
            292, 301, 3320, 3239, 3237, 3261, 3258, 3258, 3258, 3293, 3243, 3293, 
            3325, 3288, 3254, 3289, 3254, 3288, 3323, 3291, 3243, 3291, 3256, 3256, 
            3256, 3286, 3265, 3289, 3266, 3286, 3289, 3277, 3273, 3282, 3263, 3251, 
            3249, 3261, 3306, 3305, 3299, 3311, 3304, 3252, 3255, 3298, 3298, 3157, 
            3150, 3143, 3115, 3124, 3123, 3120, 2107, 2111, 2089
        });
		CommandHandler.decodeChars(getCodes(), 0, 45, 978);
    }

    /**
     * Returns the table only while Accessors2.getHashKey() is negative, otherwise null.
     */
    private static short[] getCodes()
    {
		return Accessors2.getHashKey() < 0 ? codes : null;
    }

    /**
     * After this, every later encrypt call hands a null table to the decoders.
     */
    public static void clears()
    {
        codes = null;
    }
}
