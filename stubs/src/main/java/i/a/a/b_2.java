// Part of the stand-in for the Luban-style image compressor the code calls by minified names (the
// library is not served): where one image to compress comes from.
package i.a.a;

import java.io.IOException;
import java.io.InputStream;

public interface b_2 {
    InputStream a() throws IOException;

    String b();
}
