/*
 * Supplies the pages and dot tabs for an image carousel built on IndicatorViewPager. Each page is
 * a full-size, centre-cropped LZImageView showing one PIC, and tapping it opens PhotoActivity with
 * the whole list and the tapped index. Tabs are inflated indicator_dot layouts with no
 * per-position content. getCount returns the list size, so pages and dots always match the list
 * passed in.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.PhotoActivity;
import com.ixlevio.eshop.bean.PIC;
import com.lizhi.library.widget.LZImageView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class DetailImagesAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter
{

    private final LayoutInflater inflate;
    /**
     * The constructor stores the caller's list reference, so page count and images follow that
     * list.
     */
    private ArrayList<PIC> images;
    private Context mContext;

    public DetailImagesAdapter(Context context, ArrayList<PIC> images)
    {
        super();
        inflate = LayoutInflater.from(context);
        this.images = images;
        mContext = context;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container)
    {
        // A recycled tab view is returned as is, since the dots carry no per-position data.
        if (convertView == null)
        {
            convertView = inflate.inflate(R.layout.indicator_dot, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(final int position, View convertView, ViewGroup container)
    {
        LZImageView imageView;
        if (convertView == null)
        {
            // A new page view is itself the image view; the tag stores it so a reused view can be
            // recovered with getTag.
            convertView = new LZImageView(mContext);
            imageView = (LZImageView) convertView;
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            convertView.setTag(imageView);
        } else
        {
            imageView = (LZImageView) convertView.getTag();
        }
        imageView.displayImage(images.get(position).getPic());
        // The listener is replaced on every bind so it captures the current position; a reused
        // view would otherwise open its old index.
        convertView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, PhotoActivity.class);
                Bundle bundle = new Bundle();
                // The full list plus the index lets the viewer start at the tapped image and still
                // page through the others.
                bundle.putSerializable("pics", images);
                bundle.putInt("index", position);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public int getCount()
    {
        return images.size();
    }

}
