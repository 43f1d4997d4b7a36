/*
 * Turns each byte into two hex digits, high nibble first. Empty input gives "" and null throws.
 */
package app.common.utils.digest;

public class DigestUtils {

    /**
     * 摘要转小写十六进制字符串
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // & 0x0f clears the sign extension: (byte) 0xA5 shifts to -6, which masks to 10 and
            // prints 'a', followed by the low nibble 5.
            sb.append(Character.forDigit((b >> 4) & 0x0f, 16)).append(Character.forDigit(b & 0x0f, 16));
        }
        return sb.toString();
    }
}
