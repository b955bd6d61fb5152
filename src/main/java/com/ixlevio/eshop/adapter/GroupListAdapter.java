/*
 * Binds each reseller group's name and count into a reused or newly inflated row and wires its two
 * buttons to the listener with that row's position. The owning screen must set the listener and
 * act on edit and delete.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.RESELLER;

import java.util.List;

/**
 * Reseller group rows: name and number of resellers. The swipe buttons "编辑" and "删除" report the
 * row's position.
 */
public class GroupListAdapter extends ListBaseAdapter<RESELLER> {

    /**
     * Used by both buttons without a null check, so it must be set before either is tapped.
     */
    private OnRightBtnClickListener listener;

    public GroupListAdapter(Context context, List<RESELLER> arrays) {
        super(context, arrays);
    }

    public void setOnRightBtnClickListener(OnRightBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so text and listeners are set again on each call.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group, parent, false);
        RESELLER group = arrays.get(position);
        ((TextView) convertView.findViewById(R.id.name_view)).setText(group.getName());
        ((TextView) convertView.findViewById(R.id.count_view)).setText(group.getResellers() + "人");
        // Both listeners are replaced on each bind so that a recycled row reports its current
        // position.
        convertView.findViewById(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditBtnClick(position);
            }
        });
        convertView.findViewById(R.id.del_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteBtnClick(position);
            }
        });
        return convertView;
    }

    public interface OnRightBtnClickListener {
        void onEditBtnClick(int position);

        void onDeleteBtnClick(int position);
    }
}
