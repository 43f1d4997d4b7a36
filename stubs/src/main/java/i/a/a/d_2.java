// Part of the stand-in for the Luban-style image compressor the code calls by minified names (the
// library is not served): an image given by its file path.
package i.a.a;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class d_2 implements b_2 {
    private final String path;

    public d_2(e_2.a_2 builder, String path) {
        this.path = path;
    }

    @Override
    public InputStream a() throws IOException {
        return new FileInputStream(path);
    }

    @Override
    public String b() {
        return path;
    }
}
