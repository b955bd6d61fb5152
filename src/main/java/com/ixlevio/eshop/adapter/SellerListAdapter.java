/*
 * Shows shops or members as avatar-and-name rows with one right-hand button, whose label is fixed
 * for the whole adapter by the constructor. A click on that button passes the row position to the
 * OnRightBtnClickListener set from outside. The listener field is read at click time, so it has to
 * be set before the rows are clicked.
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
 * Shop or member rows: avatar and name. The swipe button shows rightText ("取消关注" or "删除")
 * and reports the row's position.
 */
public class SellerListAdapter extends ListBaseAdapter<SELLER> {

    private String rightText;
    private OnRightBtnClickListener listener;

    public SellerListAdapter(Context context, List<SELLER> arrays, String rightText) {
        super(context, arrays);
        this.rightText = rightText;
    }

    public void setOnRightBtnClickListener(OnRightBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_seller, parent, false);
        SELLER seller = arrays.get(position);
        ((CircleImageView) convertView.findViewById(R.id.avatar_view)).displayImage(seller.getAvatar());
        ((TextView) convertView.findViewById(R.id.name_view)).setText(seller.getName());
        TextView rightBtn = (TextView) convertView.findViewById(R.id.right_btn);
        // The same label goes on every row, so one adapter cannot mix unfollow and delete rows.
        rightBtn.setText(rightText);
        // A new click listener is bound on every call, so a recycled row reports the position it
        // now shows rather than the one it was first made for.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightBtnClick(position);
            }
        });
        return convertView;
    }

    /**
     * The position is the index into the adapter's list, which the host uses to find the SELLER to
     * act on.
     */
    public interface OnRightBtnClickListener {
        void onRightBtnClick(int position);
    }
}
