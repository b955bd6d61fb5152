package com.lizhi.library.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for com.lizhi.library.utils.LZImageLoadTool (the com.lizhi.library, which no registry
 * serves): the shared Universal Image Loader, which the application initialises at start-up.
 */
public class LZImageLoadTool {
    public static ImageLoader imageLoader = ImageLoader.getInstance();
}
