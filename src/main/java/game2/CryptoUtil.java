/*
 * Encrypts a string with a cipher whose name, key bytes and key algorithm all come from strings
 * taken out of a static short table, and returns the result as text. encrypt fills a 12-byte IV
 * from SecureRandom and runs the cipher with a GCM spec and a 128-bit tag. It then prepends the IV
 * to the ciphertext and passes the result through Base64 and two Collision encoding steps. The
 * static initializer fills the table and clears empties it, so encrypt depends on cinitclone
 * having run since the last clears.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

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

public final class CryptoUtil {
    /**
     * Source of the strings used for the cipher and the key; null after clears.
     */
    private static short[] encodedTable;

    public static String encrypt(String input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    	
    	// Stays null unless Display2.getStatus() is negative.
    	byte[] iv = null;
        
		if (Display2.getStatus() < 0) {
			iv = new byte[12]; // Generation of an IV
			// 12 bytes is the IV length that GCM uses directly, without first hashing it.
			StaticFieldAccessors.fillRandom(new SecureRandom(), iv);
		}
        
        Cipher cipher = null;
        SecretKeySpec key = null;
        
        // The key is built only when the row count is non-negative; otherwise key stays null when
        // passed to initCipher.
        if (StaticFieldAccessors.getRowCount() >= 0) {
    
        byte[] keyMaterial = ValueAccessors.encodeWith(StaticFieldAccessors.slice(getTable(), 75, 58, 2551), ValueAccessors.getCharset());
        
        // Key bytes come from CommandRouter.getFrame applied to the combined secret and key
        // material with 16. The key algorithm string is another section of the table.
        key = new SecretKeySpec(CommandRouter.getFrame(Display2.getB(FieldAccessor.getSecretKey(ValueAccessors.slice(getTable(), 133, 7, 554)), keyMaterial), 16), Renderer.slice(getTable(), 140, 3, 620));
        }
		
        cipher = CommandRouter.createCipher(FieldAccessor.slice(getTable(), 58, 17, 373));
        // 128 is the tag length in bits, so a GCM cipher appends a 16-byte tag to the ciphertext.
        GCMParameterSpec ivSpec = new GCMParameterSpec(128, iv);

        Display2.initCipher(cipher,  Cipher.ENCRYPT_MODE, key, ivSpec);
        // decryptBytes runs the cipher, initialized here in ENCRYPT_MODE, over the input's bytes
        // in the shared charset.
        byte[] cipherText = Display2.decryptBytes(cipher, ValueAccessors.encodeWith(input, ValueAccessors.getCharset()));
        // The first iv.length (12) bytes hold the IV, followed by the ciphertext with its tag. For
        // example, a 5-byte input under GCM gives 12 + 5 + 16 = 33 bytes.
        byte[] combined = new byte[iv.length + cipherText.length];
		StaticFieldAccessors.copyBytes(iv, 0, combined, 0, iv.length);
        StaticFieldAccessors.copyBytes(cipherText, 0, combined, iv.length, cipherText.length);

        // The IV is prefixed to the cipher text
        return Collision.encodeBase(Collision.toBase(ValueAccessors.encodeBase64(Display2.getBase64Encoder(), combined)));
    }


 /**
  * Returns the table only when Clock.getBuild() is non-negative; otherwise returns null.
  */
 private static short[] getTable() {
		short[] table;
		if (Clock.getBuild() >= 0) {
			table = encodedTable;
		} else {
			table = null;
		}

		return table;
	}
   public static void clears(){
      encodedTable =null;
   }
   static{
      Static.regClass(43);
      cinitclone();
   }
   /**
    * Refills the table; the static initializer calls it after registering the class under id 43.
    */
   public static void cinitclone(){
      encodedTable = new short[]{
         1165, 1166, 1157, 1157, 1157, 1240, 1242, 1239, 1239, 1165, 1164, 1164, 1167, 1166, 1162, 1162,
			1161, 1161, 1161, 1160, 1160, 1163, 1162, 1162, 1161, 1243, 1243, 1243, 1236, 1166, 1160, 1251, 1251,
			1251, 1153, 1153, 1153, 1153, 1169, 1169, 1179, 1179, 1179, 1255, 1255, 1255, 1153, 1153, 1153, 1249,
			1236, 1231, 1240, 1242, 1246, 1231, 1246, 1242, 308, 304, 294, 346, 306, 310, 312, 346, 315, 282, 293,
			276, 273, 273, 284, 283, 274, 2502, 2501, 2510, 2510, 2510, 2451, 2449, 2460, 2460, 2502, 2503, 2503,
			2500, 2501, 2497, 2497, 2498, 2498, 2498, 2499, 2499, 2496, 2497, 2497, 2498, 2448, 2448, 2448, 2463,
			2501, 2499, 2472, 2472, 2472, 2506, 2506, 2506, 2506, 2522, 2522, 2512, 2512, 2512, 2476, 2476, 2476,
			2506, 2506, 2506, 2474, 2463, 2436, 2451, 2449, 2453, 2436, 2453, 2449, 633, 610, 619, 519, 536, 543,
			540, 557, 553, 575
      };
      CommandRouter.slice(getTable(), 0, 58, 1212);
   }
}
