/*
 * Decodes with the JDK MIME decoder, which ignores characters outside the Base64 alphabet.
 */
package codec.base64;

import java.util.Base64;

/**
 * Base64 text decoder; line breaks in the text are skipped.
 */
public class Base64Decoder {

    public byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
