/*
 * AES in CBC mode with PKCS5 padding over strings. Encryption takes UTF-8 text and returns Base64
 * without line wraps, and decryption takes that Base64 form and returns UTF-8 text. Any error is
 * logged and yields null instead of an exception.
 */
package app.dalroto.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static String aesCrypt(String value, String key, byte[] iv, int mode) {
        boolean isEncodeMode = (mode == Cipher.ENCRYPT_MODE);
        String result = null;
        try {
            byte[] bytes;
            if(isEncodeMode) {
                bytes=value.getBytes("utf-8");
            } else {
                bytes = Base64.decode(value, Base64.NO_WRAP);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key string's default-charset bytes are the raw AES key, so they must be 16, 24
            // or 32 bytes long, or init throws and the result is null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            // CBC requires a 16-byte IV; any other length makes init throw and the method return
            // null.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(mode, keySpec, ivParameterSpec);
            bytes = cipher.doFinal(bytes);
            if (isEncodeMode) {
                bytes = Base64.encode(bytes, Base64.NO_WRAP);
                result = new String(bytes);
            } else {
                result = new String(bytes,"utf-8");
            }
        } catch (Exception e) {
           Logger2.logError("aes error:"+e.getMessage());
        }
        return result;
    }

    public static String encrypt(String value, String key) {
        byte[] ivBytes=new byte[0];
        return aesCrypt(value,key,ivBytes,Cipher.ENCRYPT_MODE);
    }
}
