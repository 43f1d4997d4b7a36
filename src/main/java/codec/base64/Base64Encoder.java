/*
 * Reads the whole stream into memory, then writes it out as Base64 lines using the JDK basic
 * encoder.
 */
package codec.base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Base64 text encoder: every 57 input bytes become one 76-character line ended by a newline.
 */
public class Base64Encoder {

    public void encode(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        byte[] data = buffer.toByteArray();
        Base64.Encoder encoder = Base64.getEncoder();
        // 57 bytes are 19 groups of three, which makes 76 characters. For example, 100 bytes give
        // a 76-character line followed by 43 bytes as 60 characters ending in ==. Empty input
        // writes nothing.
        for (int offset = 0; offset < data.length; offset += 57) {
            int length = Math.min(57, data.length - offset);
            byte[] line = new byte[length];
            System.arraycopy(data, offset, line, 0, length);
            out.write(encoder.encode(line));
            out.write('\n');
        }
    }
}
