/*
 * Lists the goods of one order, filling each recycled row with the picture, name, colour and size
 * spec, price and quantity of an ORDER_GOODS entry. MyOrderListAdapter nests it inside each order
 * row with clickable false. With clickable true, tapping a row opens GoodsDetailActivity for that
 * goods id.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.GoodsDetailActivity;
import com.ixlevio.eshop.bean.ORDER_GOODS;
import com.lizhi.library.widget.LZImageView;

import java.util.List;

public class OrderGoodsAdapter extends ListBaseAdapter<ORDER_GOODS> {

    /**
     * Set once in the constructor. When false, rows get no click listener here, so taps fall
     * through to whatever the surrounding list does.
     */
    private boolean clickable;

    public OrderGoodsAdapter(Context mContext, List<ORDER_GOODS> arrays, boolean clickable) {
        super(mContext, arrays);
        this.clickable = clickable;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflates and injects a new holder only for a fresh row. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_list_goods_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ORDER_GOODS order_goods = arrays.get(position);
        viewHolder.goodsImageView.displayImage(order_goods.getGoods_pic());
        viewHolder.goodsnameView.setText(order_goods.getGoods_name());
        viewHolder.priceView.setText("￥" + order_goods.getPrice());
        // Quantity is shown after a multiplication sign, so a quantity of 3 reads "× 3".
        viewHolder.quantityView.setText("× "+order_goods.getQuantity());
        viewHolder.colorView.setText(order_goods.getSpec_color());
        viewHolder.sizeView.setText(order_goods.getSpec_size());

        // clickable never changes, so within one adapter either every row gets this listener or
        // none does.
        if(clickable) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // The goods id is read from arrays when clicked, using the position captured
                    // at bind time, so it reflects the list's contents at that moment.
                    intent.putExtra("goods_id", arrays.get(position).getGoods_id());
                    intent.putExtra("type", 0);
                    mContext.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    /**
     * Fields use package access so that OrderGoodsAdapter$ViewHolder$$ViewInjector can assign
     * them.
     */
    public class ViewHolder {
        @InjectView(R.id.goods_image_view)
        LZImageView goodsImageView;
        @InjectView(R.id.goods_name_view)
        TextView goodsnameView;
        @InjectView(R.id.color_spec_view)
        TextView colorView;
        @InjectView(R.id.size_spec_view)
        TextView sizeView;
        @InjectView(R.id.price_view)
        TextView priceView;
        @InjectView(R.id.quantity_view)
        TextView quantityView;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
