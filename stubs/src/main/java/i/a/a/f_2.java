// Part of the stand-in for the Luban-style image compressor the code calls by minified names (the
// library is not served): told the result of one compression, on the main thread.
package i.a.a;

import java.io.File;

public interface f_2 {
    void a(Throwable e);

    void b(File file);
}
