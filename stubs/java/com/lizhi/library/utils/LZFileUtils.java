package com.lizhi.library.utils;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for com.lizhi.library.utils.LZFileUtils (the com.lizhi.library, which no registry serves):
 * SD card path, folder sizes and a readable size text.
 */
public class LZFileUtils {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Bytes in the file or folder (with all sub-folders); 0 when it is null or missing. */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }

    /** e.g. 512B, 1.50KB, 2.00MB, 1.20GB */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2fMB", size / (1024.0 * 1024));
        }
        return String.format("%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
