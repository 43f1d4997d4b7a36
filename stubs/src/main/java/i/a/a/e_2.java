// Stand-in for the Luban-style image compressor the code calls by minified names (the library is
// not served). a_2 is its builder: a the context, b the folder the results go to, c the size in
// KB up to which an image is kept as it is, d the app's callback, e the images. e_2 holds c the
// listener made from d and d the images; c_2 compresses one of them.
package i.a.a;

import android.content.Context;

import app.support.FileCallback2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final String a;
    public final int b;
    public final f_2 c;
    public final List<b_2> d;

    public e_2(a_2 builder, Object unused) {
        a = builder.b;
        b = builder.c;
        d = builder.e;
        final FileCallback2 callback = builder.d;
        c = callback == null ? null : new f_2() {
            @Override
            public void a(Throwable e) {
                callback.onFailure(e);
            }

            @Override
            public void b(File file) {
                callback.onSuccess(file);
            }
        };
    }

    public static class a_2 {
        public final Context a;
        public String b;
        public int c = 100;
        public FileCallback2 d;
        public final List<b_2> e = new ArrayList<>();

        public a_2(Context context) {
            a = context;
        }
    }
}
