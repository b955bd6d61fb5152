/*
 * Shows followers as check-box rows and keeps the selection in this adapter rather than in the
 * views, so it survives scrolling and row reuse. A tap toggles the follower in the selected list,
 * and the check box always reflects that list.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SELLER;
import com.lizhi.library.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Follower rows with a check box; a tap on a row checks or unchecks it. getSelectedSellers returns
 * the checked followers in the order they were checked.
 */
public class ChatGroupListAdapter extends ListBaseAdapter<SELLER> {

    /**
     * Membership is tested with the list's contains and remove, so two SELLER objects count as the
     * same follower only if SELLER's equals says so.
     */
    private ArrayList<SELLER> selected = new ArrayList<SELLER>();

    public ChatGroupListAdapter(Context context, List<SELLER> arrays) {
        super(context, arrays);
    }

    /**
     * Returns the live list, so later taps still change what the caller holds.
     */
    public ArrayList<SELLER> getSelectedSellers() {
        return selected;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_group, parent, false);
        final SELLER seller = arrays.get(position);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
        // A recycled view may still show another follower's state, so the box is set from the
        // selected list on each bind.
        checkBox.setChecked(selected.contains(seller));
        ((CircleImageView) convertView.findViewById(R.id.avatar_view)).displayImage(seller.getAvatar());
        ((TextView) convertView.findViewById(R.id.name_view)).setText(seller.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true when the follower was selected, which makes the tap a
                // deselect; otherwise the follower is added at the end, which keeps the order in
                // which followers were checked.
                if (!selected.remove(seller))
                    selected.add(seller);
                checkBox.setChecked(selected.contains(seller));
            }
        });
        return convertView;
    }
}
