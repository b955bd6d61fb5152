package com.ixlevio.eshop.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache and files directories, or a given one (the directories themselves stay).
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /**
     * getExternalCacheDir is null when there is no external storage.
     */
    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    public static void cleanCustomCache(String filePath) {
        deleteContents(new File(filePath));
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            deleteContents(file);
            file.delete();
        }
    }
}
