package com.lizhi.library.bitmap;

/**
 * Stand-in for com.lizhi.library.bitmap.BitmapConfig (the com.lizhi.library, which no registry
 * serves): CACHEPATH is the picture cache folder, relative to the SD card root.
 */
public class BitmapConfig {
    public static final String CACHEPATH = "lizhi/cache";
}
