/*
 * Binds one reseller application per row into a reused or newly inflated view, with fixed "电话" and
 * "申请理由" labels in front of the mobile and reason.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.APPLYER;
import com.lizhi.library.widget.CircleImageView;

import java.util.List;

/**
 * Reseller application rows: applicant's avatar, name, mobile and reason.
 */
public class ApplierListAdaper extends ListBaseAdapter<APPLYER> {

    public ApplierListAdaper(Context context, List<APPLYER> arrays) {
        super(context, arrays);
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each field is set again on every call.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_applyer, parent, false);
        APPLYER applyer = arrays.get(position);
        ((CircleImageView) convertView.findViewById(R.id.avatar_view)).displayImage(applyer.getAvatar());
        ((TextView) convertView.findViewById(R.id.name_view)).setText(applyer.getName());
        ((TextView) convertView.findViewById(R.id.info_view)).setText("电话: " + applyer.getMobile());
        ((TextView) convertView.findViewById(R.id.reason_view)).setText("申请理由: " + applyer.getReason());
        return convertView;
    }
}
