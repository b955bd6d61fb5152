/*
 * Shows one row per withdrawal record, filling the amount, status name, time and memo of a
 * WITHDRAW entry into a recycled or newly inflated item_withdraw row.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.WITHDRAW;

import java.util.List;

/**
 * Withdrawal rows: amount, status, time and the reviewer's memo.
 */
public class WithDrawAdapter extends ListBaseAdapter<WITHDRAW> {

    public WithDrawAdapter(Context context, List<WITHDRAW> arrays) {
        super(context, arrays);
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_withdraw, parent, false);
        // All four fields are set on each call so a recycled row never keeps another record's
        // text. The amount is formatted to two decimals after "提现 ￥", so 12.5 shows as "提现
        // ￥12.50".
        WITHDRAW withdraw = arrays.get(position);
        ((TextView) convertView.findViewById(R.id.money_view)).setText(String.format("提现 ￥%.2f", withdraw.getWithdraw_money()));
        ((TextView) convertView.findViewById(R.id.status_view)).setText(withdraw.getStatus_name());
        ((TextView) convertView.findViewById(R.id.time_view)).setText(withdraw.getAdd_time());
        ((TextView) convertView.findViewById(R.id.memo_view)).setText(withdraw.getMemo());
        return convertView;
    }
}
