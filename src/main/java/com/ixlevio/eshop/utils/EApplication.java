package com.ixlevio.eshop.utils;

import android.app.Application;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.echat.DemoHXSDKHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: starts the image loader, the preferences and the chat SDK.
 */
public class EApplication extends Application {
    /**
     * Order list types: orders the user bought, and orders of the user's shop.
     */
    public static final int MY_ORDER = 1;
    public static final int SHOP_ORDER = 2;

    public enum SHOP_TYPE {WHOLE_SALE, RETAIL}

    public enum ENTERPRICE_TYPE {ENTERPRISE, PERSONAL}

    /**
     * Shop avatars: null_avatar while loading and when there is none.
     */
    public static DisplayImageOptions headOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        // Pictures shown are kept in memory and on disk, where saving and sharing find them.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build()).build());
        headOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.null_avatar)
                .showImageForEmptyUri(R.drawable.null_avatar)
                .showImageOnFail(R.drawable.null_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ESPreference.getInstance(this);
        DemoHXSDKHelper.getInstance().init(this);
    }
}
