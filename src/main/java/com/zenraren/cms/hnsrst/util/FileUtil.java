/*
 * Two static pass-throughs to app.cache.FileUtils with no logic of their own, so their results
 * match it exactly.
 */
package com.zenraren.cms.hnsrst.util;

import app.cache.FileUtils;

import java.io.File;

/**
 * Folder sizes of the older personal centre, counted and written as app.cache.FileUtils does.
 */
public class FileUtil {

    public static long getFolderSize(File file) {
        return FileUtils.folderSize(file);
    }

    public static String getFormatSize(double size) {
        return FileUtils.formatSize(size);
    }
}
