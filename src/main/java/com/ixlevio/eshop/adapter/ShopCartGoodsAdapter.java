/*
 * Binds one shopping-cart goods entry per row: picture, name, color and size, unit price and a
 * quantity stepper. Each row also has a delete area and a tap that opens the goods detail screen.
 * The price text switches to the wholesale price when the adapter was built in wholesale mode, the
 * item allows wholesale and the quantity reaches its wholesale minimum. Quantity changes are
 * written into the SHOP_GOODS entry and then passed on to numberButtonClickListener. Deletes go to
 * the stored preference cart before delListener is told the row index.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.GoodsDetailActivity;
import com.ixlevio.eshop.bean.GOODS;
import com.ixlevio.eshop.bean.SHOP_GOODS;
import com.ixlevio.eshop.utils.ESPreference;
import com.ixlevio.eshop.view.NumberView;
import com.lizhi.library.widget.LZImageView;
import com.lizhi.library.widget.LZToast;

import java.util.List;

public class ShopCartGoodsAdapter extends ListBaseAdapter<SHOP_GOODS>{
    public OnDelListener delListener;
    public NumberView.OnNumberButtonClickListener numberButtonClickListener;
    /**
     * Set once in the constructor. When false, rows always show the regular price.
     */
    private boolean wholesale;

    public ShopCartGoodsAdapter(Context context,List<SHOP_GOODS> arrays,boolean wholesale){
        super(context, arrays);
        this.wholesale=wholesale;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are recycled. A new layout gets a ViewHolder stored as its tag, and a reused one
        // takes it back from the tag. Every listener below is set again so it refers to this row's
        // position and entry.
        if(convertView==null){
            convertView=View.inflate(mContext,R.layout.shop_cart_goods_item,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        final SHOP_GOODS goods=arrays.get(position);
        viewHolder.goodsImageView.displayImage(goods.getDefault_pic());
        viewHolder.goodsNameView.setText(goods.getName());
        viewHolder.colorView.setText(goods.getSpec_color());

        viewHolder.sizeView.setText(goods.getSpec_size());
        viewHolder.priceView.setText("￥"+goods.getPrice());
        viewHolder.numberView.setNumber(goods.getQuantity());
        // Example: with a wholesale minimum of 10 and quantity 12, in wholesale mode and with an
        // item marked GOODS.WHOLESALE, the wholesale price replaces the regular one set above.
        if(goods.getQuantity()>=goods.getWholesale_min_buy()&&wholesale&&goods.getCan_wholesale()==GOODS.WHOLESALE){
            viewHolder.priceView.setText("￥"+goods.getWholesale_price());
        }

        viewHolder.itemRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyDataSetChanged();
                // The entry is removed only from the ESPreference cart. arrays is not changed
                // here, so updating the shown list is left to delListener.
                ESPreference.preference.removeShopCartGoods(mContext,arrays.get(position));
                if(delListener!=null){
                    delListener.onDel(position);
                }
            }
        });

        viewHolder.numberView.setListener(new NumberView.OnNumberButtonClickListener() {
            @Override
            public void onDecreaseButtonClick(View view,int number) {
                goods.setQuantity(number);
                // Falling below the minimum restores the regular price without checking the
                // wholesale flags, since the regular price is the default text.
                if(number<goods.getWholesale_min_buy())
                    viewHolder.priceView.setText("￥" + goods.getPrice());
                if(numberButtonClickListener!=null){
                    numberButtonClickListener.onDecreaseButtonClick(view, number);
                }
            }

            @Override
            public void onIncreaseButtonClick(View view,int number) {
                // Example: with stock 5, a press that reaches 6 shows a toast saying stock is
                // insufficient and resets the view passed by NumberView to 5. The stored quantity
                // and the outer listener are left untouched.
                if(number>goods.getStock()){
                    LZToast.getInstance(mContext).showToast("库存不足");
                    ((TextView)view).setText(""+(number-1));
                }
                else {
                    goods.setQuantity(number);
                    if (number >= goods.getWholesale_min_buy()&&wholesale&&goods.getCan_wholesale()==GOODS.WHOLESALE)
                        viewHolder.priceView.setText("￥" + goods.getWholesale_price());
                    if(numberButtonClickListener!=null){
                        numberButtonClickListener.onIncreaseButtonClick(view, number);
                    }
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id is read from arrays at click time, and type 0 is passed along with
                // it to GoodsDetailActivity.
                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goods_id",arrays.get(position).getGoods_id());
                intent.putExtra("type",0);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    protected  class ViewHolder{
        @InjectView(R.id.goods_image_view)
        LZImageView goodsImageView;
        @InjectView(R.id.goods_name_view)
        TextView goodsNameView;
        @InjectView(R.id.color_spec_view)
        TextView colorView;
        @InjectView(R.id.size_spec_view)
        TextView sizeView;
        @InjectView(R.id.number_view)
        NumberView numberView;
        @InjectView(R.id.price_view)
        TextView priceView;
        @InjectView(R.id.item_right)
        RelativeLayout itemRight;
        @InjectView(R.id.del_btn)
        ImageView delBtn;
        /**
         * ButterKnife.inject fills the annotated fields from the row view through this holder's
         * view injector.
         */
        public ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

    public void setDelListener(OnDelListener delListener) {
        this.delListener = delListener;
    }

    public void setNumberButtonClickListener(NumberView.OnNumberButtonClickListener numberButtonClickListener){
        this.numberButtonClickListener=numberButtonClickListener;
    }

    public interface OnDelListener{
        public void onDel(int position);
    }
}
