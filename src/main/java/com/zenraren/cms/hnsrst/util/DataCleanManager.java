/*
 * Deletes the app's internal cache folder, then its external one, through FileUtils.deleteDir.
 */
package com.zenraren.cms.hnsrst.util;

import android.content.Context;

import app.cache.FileUtils;

/**
 * Cache clearing of the older personal centre: the folders whose size it shows.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        FileUtils.deleteDir(context.getCacheDir());
        FileUtils.deleteDir(context.getExternalCacheDir());
    }
}
