/*
 * folderSize walks folders recursively to sum their sizes, and formatSize turns the total into
 * text. deleteDir walks the same way to clear a folder from the bottom up, because File.delete
 * only removes empty directories.
 */
package app.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders.
 */
public class FileUtils {

    /**
     * The size of the internal cache folder plus the external one when storage is mounted, as
     * text: "0.0Byte" when empty, else Byte, KB, MB, GB or TB with two decimals.
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, which folderSize counts as 0.
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes a folder and everything in it, or a single file; true when it is gone.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // The loop stops at the first child that cannot be removed and returns false,
                    // leaving later siblings and the folder itself in place.
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    public static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and that folder then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is printed, so 0 gives "0.0Byte" and 500 gives
            // "500.0Byte".
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // The loop divides by 1024 while a larger unit fits and stops at TB. For example, 3145728
        // bytes gives 3072 KB, then 3.0, printed as "3.00MB".
        while (value / 1024 >= 1 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Going through Double.toString rounds the decimal text, so 1.005 gives 1.01, where new
        // BigDecimal(1.005) would give 1.00.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
