/*
 * file.isFile() is checked first, so a directory or a missing path returns false without delete
 * ever being tried.
 */
package app.cache;

import android.text.TextUtils;

import java.io.File;

public class PathUtils {

    /**
     * Deletes the file at path; false for an empty path, a missing file or a failed delete.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
