/*
 * Encrypts a string with CipherUtil.encrypt and can URL-encode the result as UTF-8. Exceptions are
 * printed and swallowed, so on failure the caller gets the plain input, or the unencoded
 * ciphertext if only the URL encoding failed.
 */
package app.support;

import app.crypto.cipher.CipherUtil;

import java.net.URLEncoder;

public final class UrlCodec {

    /**
     * 对字符串加密(无编码)
     */
    public static String encode(String str) {
        return encode(str, false);
    }

    /**
     * 对字符串加密
     */
    public static String encode(String str, boolean isUrlEncode) {
        String encode = str;
        try {
            encode = CipherUtil.encrypt(encode);
            if(isUrlEncode) {
                encode = URLEncoder.encode(encode, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encode;
    }

}
