/*
 * Runs AES in CBC mode with PKCS5 padding over strings. Encryption takes UTF-8 text and returns
 * Base642 text, and decryption reverses that. decrypt supplies a fixed IV built from a string
 * literal. Any failure is logged and returned as an empty string, so an error looks the same as an
 * empty plaintext.
 */
package app.util.crypto;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String decrypt(String str, String key) {
        return crypt(str, key, "YOUR_AES_IV_HERE".getBytes(), Cipher.DECRYPT_MODE);
    }

    public static String crypt(String str, String key, byte[] iv, int model) {
        try {
            boolean isEncryptModel = model == Cipher.ENCRYPT_MODE;
            // In decrypt mode, Base642.decode returns null for malformed text; doFinal then
            // throws, and the method returns an empty string.
            byte[] data = isEncryptModel ? str.getBytes("UTF-8") : Base642.decode(str);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key bytes come from the platform default charset and must be 16, 24 or 32 long.
            // Any other length makes init throw, so crypt returns an empty string.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(model, skeySpec, ivSpec);
            byte[] resultBytes = cipher.doFinal(data);
            return isEncryptModel ? new String(Base642.encode(resultBytes)) : new String(resultBytes, "UTF-8");
        } catch (Exception e) {
            Log.e("aes error:", e.toString());
            return "";
        }
    }
}
