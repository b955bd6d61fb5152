/*
 * Renders each address into a reused or newly inflated row and binds the delete button to that
 * row's position. The screen that owns the list must set a DelListener and decide what a delete
 * does.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.ADDRESS;

import java.util.List;

/**
 * Shipping address rows: contact, mobile and the full address ("[默认]" marks the default). The
 * swipe button "删除" reports the row's position to the DelListener.
 */
public class AddressListAdapter extends ListBaseAdapter<ADDRESS> {

    private DelListener delListener;

    public AddressListAdapter(Context context, List<ADDRESS> arrays) {
        super(context, arrays);
    }

    public void setDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every value and listener below is set again on each call.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        ADDRESS address = arrays.get(position);
        ((TextView) convertView.findViewById(R.id.name_view)).setText(address.getContactman() + "  " + address.getMobile());
        ((TextView) convertView.findViewById(R.id.address_view)).setText(("1".equals(address.getIs_default()) ? "[默认] " : "")
                + address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());
        // The listener is replaced on each bind, so a recycled row reports its current position
        // and not the one it had before.
        convertView.findViewById(R.id.del_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setDelListener must have been called before the button is tapped, because
                // delListener is used without a check.
                delListener.onDel(position);
            }
        });
        return convertView;
    }

    public interface DelListener {
        void onDel(int position);
    }
}
