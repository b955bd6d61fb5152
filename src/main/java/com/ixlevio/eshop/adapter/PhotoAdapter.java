/*
 * Builds one full-screen ImageView page per picture for a ViewPager and loads each picture's URL
 * through the shared ImageLoader. The page view itself is the key object returned from
 * instantiateItem. That is why isViewFromObject compares by identity and why destroyItem can cast
 * the object back to a View and remove it.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlevio.eshop.bean.PIC;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Full-screen pages of the pictures, one ImageView each. Images are kept in the disk cache, where
 * PhotoActivity's download button looks for them.
 */
public class PhotoAdapter extends PagerAdapter {

    /**
     * One options set shared by every page; disk caching leaves each shown image in the loader's
     * disk cache.
     */
    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    private Context mContext;
    private List<PIC> pics;

    public PhotoAdapter(Context context, List<PIC> pics) {
        mContext = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_CENTER shows the whole picture at its own aspect ratio inside a page that fills the
        // pager.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.getInstance().displayImage(pics.get(position).getPic(), imageView, OPTIONS);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not reused: a page leaving the pager's range is removed, and a new one is
        // built and loaded when it comes back.
        container.removeView((View) object);
    }
}
