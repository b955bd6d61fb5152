/*
 * Shows resellers as avatar-and-name rows with an edit button and a delete button. Each button
 * passes the row position to its own method of the listener set through
 * setOnRightBtnClickListener. No button text is set here, unlike SellerListAdapter, so the labels
 * come from the item_wholesaler layout.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SELLER;
import com.lizhi.library.widget.CircleImageView;

import java.util.List;

/**
 * Reseller rows: avatar and name. The swipe buttons "编辑" (change group) and "删除" report the
 * row's position.
 */
public class WholesalerListAdapter extends ListBaseAdapter<SELLER> {

    private OnRightBtnClickListener listener;

    public WholesalerListAdapter(Context context, List<SELLER> arrays) {
        super(context, arrays);
    }

    public void setOnRightBtnClickListener(OnRightBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wholesaler, parent, false);
        // Avatar and name are rebound on every call because the row may be recycled from another
        // reseller.
        SELLER seller = arrays.get(position);
        ((CircleImageView) convertView.findViewById(R.id.avatar_view)).displayImage(seller.getAvatar());
        ((TextView) convertView.findViewById(R.id.name_view)).setText(seller.getName());
        // Both button listeners are replaced on each bind, so a recycled row reports its current
        // position and not the one it was first made for.
        convertView.findViewById(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditBtnClick(position);
            }
        });
        // Delete has its own callback, so the host can tell the two buttons apart without looking
        // at the view.
        convertView.findViewById(R.id.del_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteBtnClick(position);
            }
        });
        return convertView;
    }

    /**
     * One callback per button, each taking the index into the adapter's list; the listener field
     * is read at click time, so it has to be set first.
     */
    public interface OnRightBtnClickListener {
        void onEditBtnClick(int position);

        void onDeleteBtnClick(int position);
    }
}
