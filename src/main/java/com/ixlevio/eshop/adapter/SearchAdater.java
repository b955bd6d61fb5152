/*
 * Fills one row per shop search result, reusing the recycled row when the list passes one in and
 * inflating item_shop otherwise.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP;
import com.lizhi.library.widget.CircleImageView;

import java.util.List;

/**
 * Shop search results: avatar, name and address.
 */
public class SearchAdater extends ListBaseAdapter<SHOP> {

    public SearchAdater(Context context, List<SHOP> arrays) {
        super(context, arrays);
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop, parent, false);
        // Every field below is set on each call because rows are recycled. The address line joins
        // province, city, district and street with no separator after the "地址: " label.
        SHOP shop = arrays.get(position);
        ((CircleImageView) convertView.findViewById(R.id.avatar_view)).displayImage(shop.getAvatar());
        ((TextView) convertView.findViewById(R.id.name_view)).setText(shop.getName());
        ((TextView) convertView.findViewById(R.id.info_view)).setText("地址: " + shop.getProvince() + shop.getCity() + shop.getDistrict() + shop.getAddress());
        return convertView;
    }
}
