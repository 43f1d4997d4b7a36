/*
 * Encrypts and decrypts strings with a password-derived AES key and carries the result as
 * uppercase hex text. Encryption derives the key from the password and a 16-byte salt filled
 * through a reflectively loaded class, encrypts with the IV from b(), and emits the salt followed
 * by the ciphertext. Decryption reads the first 16 bytes back as the salt and rebuilds the same
 * key before decrypting the rest. Both directions take their IV from b(), so a round trip only
 * works while b() returns the same bytes, and failures in either direction come back as null.
 */
package com.alipay.sdk.m.t;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import app.text.PathJoiner;

public final class c_2 {

    /**
     * Source string for a(); only its characters at indexes 0, 4, 8 and so on are used.
     */
    public static String a = "";

    //每隔4个字符取一个
    public static String a() {
        // The bound a.length() - 1 drops the last character when its index is a multiple of 4: for
        // a 9-character string, i takes the values 0 and 4, index 8 is skipped, and two characters
        // come back.
        String result = new String();
        for (int i = 0; i < a.length() - 1; i += 4) {
            // Each pass rebuilds result through PathJoiner's builder with one more character
            // appended.
            result = PathJoiner.newBuilder(result).append(a.charAt(i)).toString();
        }
        return result;
    }

    /**
     * Returns the hex of the salt followed by the ciphertext, or null if any step throws.
     */
    public static String a(String key, String value) {
        try {
            PBEKeySpec keySpec = a(key);
            // getBytes() uses the platform default charset, as does new String in b(String,
            // String), so both ends must run with the same one.
            byte[] valueByte = value.getBytes();
            byte[] iv = b();
            SecretKeyFactory factory = SecretKeyFactory.getInstance("");
            SecretKey secretKey = factory.generateSecret(keySpec);
            byte[] encodeSecretKey = secretKey.getEncoded();
            SecretKeySpec newKey = new SecretKeySpec(encodeSecretKey, "AES");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.ENCRYPT_MODE, newKey, new IvParameterSpec(iv));
            // The salt that a(key) filled is read back so it can lead the output, which lets
            // b(String, String) rebuild the same key.
            byte[] salt = keySpec.getSalt();
            //结果为 盐 + 密文
            ByteBuffer byteBuffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(valueByte.length));
            // The salt goes first, and doFinal then writes the ciphertext into the buffer right
            // after it, starting at position 16.
            byteBuffer.put(salt);
            cipher.doFinal(ByteBuffer.wrap(valueByte), byteBuffer);
            byte[] result = byteBuffer.array();
            return a(result);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Null gives an empty string; otherwise each byte becomes two uppercase hex digits, high
     * nibble first.
     */
    public static String a(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            byte value = buf[i];
            // The & 0x0f removes sign extension: byte -1 shifted right by 4 is still -1, and
            // masking gives 15, so it prints as FF; byte 0x3A prints as 3A.
            result.append("0123456789ABCDEF".charAt((value >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(value & 0x0f));
        }
        return result.toString();
    }

    //通过反射生成16字节的盐
    public static PBEKeySpec a(String keyStr) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The class name comes from a_2.a, and the salt method is looked up by name with one
        // byte[] parameter; if either fails to resolve, a reflection exception reaches the caller.
        Class cls = Class.forName(new String(a_2.a("")));
        Object utils = cls.newInstance();
        // The salt is always 16 bytes, which is the prefix length that b(String, String) strips
        // off.
        byte[] salt = new byte[16];
        Method method = cls.getMethod("", salt.getClass());
        method.setAccessible(true);
        // The invoked method fills the salt array in place, and its return value is ignored.
        method.invoke(utils, new Object[]{salt});
        // The key is derived with 10 iterations into a 128-bit key.
        return new PBEKeySpec(keyStr.toCharArray(), salt,
                10, 128);
    }

    /**
     * Reverses a(String, String); returns null on bad hex, on input of 16 bytes or fewer, on any
     * crypto error, or when the decrypted text fails com.alipay.sdk.m.u.a_2.c.
     */
    public static String b(String key, String hexString) {
        try {
            // Only the password of this spec is used; its freshly filled salt is replaced by the
            // salt stored at the front of the input.
            PBEKeySpec keySpec = a(key);
            // An odd trailing hex digit is ignored: 49 characters give 24 bytes.
            int len = hexString.length() / 2;
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                // A pair that is not hex throws NumberFormatException, and the catch below turns
                // that into null.
                result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
            }
            byte[] iv = b();
            byte[] decryptResult;
            // With 16 bytes or fewer there is only salt and no ciphertext, so this path ends in
            // null through the thrown exception.
            if (len <= 16) {
                decryptResult = null;
            } else {
                //前16字节为盐
                PBEKeySpec newKeySpec = new PBEKeySpec(keySpec.getPassword(), Arrays.copyOf(result, 16),
                        10, 128);
                SecretKeyFactory factory = SecretKeyFactory.getInstance("");
                SecretKey secretKey = factory.generateSecret(newKeySpec);
                byte[] encodeSecretKey = secretKey.getEncoded();
                SecretKeySpec newKey = new SecretKeySpec(encodeSecretKey, "AES");
                Cipher cipher = Cipher.getInstance("");
                cipher.init(Cipher.DECRYPT_MODE, newKey, new IvParameterSpec(iv));
                // Example: 48 hex characters give 24 bytes, and bytes 16 to 23, eight in all, are
                // decrypted.
                decryptResult = cipher.doFinal(result, 16, len - 16);
            }
            if (decryptResult == null) {
                throw new Exception();
            }
            String value = new String(decryptResult);
            if (com.alipay.sdk.m.u.a_2.c(value)) {
                return value;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds the IV from the characters at even indexes 0 to 46 of a literal, 24 characters in
     * all, and hands them to a_2.a; on any exception it prints the trace and returns null.
     */
    public static byte[] b() {
        try {
            StringBuilder ss = new StringBuilder();
            for (int i = 0; i < 48; i += 2) {
                ss.append("".charAt(i));
            }
            return a_2.a(ss.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
