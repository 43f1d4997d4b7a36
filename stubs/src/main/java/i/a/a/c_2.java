// Part of the stand-in for the Luban-style image compressor the code calls by minified names (the
// library is not served): compresses one image on a worker thread. An image up to the size limit
// is kept as it is; a larger one is scaled down by powers of two until its long side is at most
// 1280 px, turned upright as its EXIF says, and saved as a JPEG in the target folder. The result
// or the failure goes to the listener on the main thread.
package i.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class c_2 implements Runnable {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private final e_2 luban;
    private final Context context;
    private final b_2 provider;

    public c_2(e_2 luban, Context context, b_2 provider) {
        this.luban = luban;
        this.context = context;
        this.provider = provider;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            File result = compress();
            if (luban.c != null) main.post(() -> luban.c.b(result));
        } catch (Throwable e) {
            if (luban.c != null) main.post(() -> luban.c.a(e));
        }
    }

    private File compress() throws IOException {
        File source = new File(provider.b());
        if (source.length() <= luban.b * 1024L) return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = provider.a()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + source);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = provider.a()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("cannot decode " + source);
        int degrees = rotation(source.getPath());
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        String dir = luban.a != null ? luban.a : context.getCacheDir().getPath();
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) throw new IOException("cannot write " + target);
        }
        return target;
    }

    private static int rotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
