/*
 * Lists the cart grouped by shop. Each row shows the shop avatar and name and holds a swipeable
 * inner list, driven by its own ShopCartGoodsAdapter over that shop's goods. Quantity presses and
 * deletes from every inner adapter are relayed to the listeners set on this adapter, so a single
 * pair of listeners serves all shops. Tapping the row opens that shop's page.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.OtherShopActivity;
import com.ixlevio.eshop.bean.SHOP_CART;
import com.ixlevio.eshop.utils.EApplication;
import com.ixlevio.eshop.view.NumberView;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.NoScrollSwipeListView;

import java.util.List;

public class ShopCartListAdapter extends ListBaseAdapter<SHOP_CART>{
    public ShopCartGoodsAdapter.OnDelListener delListener;
    public NumberView.OnNumberButtonClickListener numberButtonClickListener;
    private boolean wholesale;
    private ListView listView;
    private ShopCartListAdapter selfAdapter;
    public ShopCartListAdapter(Context context,List<SHOP_CART> arrays,boolean wholesale){
        super(context,arrays);
        this.wholesale=wholesale;
        selfAdapter=this;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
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
        ViewHodler viewHodler;
        if(convertView==null){
            convertView=View.inflate(mContext,R.layout.shop_list_item,null);
            viewHodler=new ViewHodler(convertView);
            convertView.setTag(viewHodler);
        }
        else {
            viewHodler= (ViewHodler) convertView.getTag();
        }
        SHOP_CART shop_cart=arrays.get(position);

        viewHodler.shopAvatar.displayImage(shop_cart.getShop_avatar(), EApplication.headOptions);
        viewHodler.shopNameView.setText(shop_cart.getShop_name());
        // A new inner adapter is created on every bind, even for a recycled row. The wholesale
        // mode given to this adapter is passed down, so price switching works the same in every
        // shop.
        ShopCartGoodsAdapter goodsAdapter=new ShopCartGoodsAdapter(mContext,shop_cart.getGoodses(),wholesale);
        goodsAdapter.setDelListener(new ShopCartGoodsAdapter.OnDelListener() {
            @Override
            public void onDel(int index) {
                listView.setAdapter(selfAdapter);
            }
        });

        // Each press is forwarded unchanged when an outer listener is set. The inner adapter has
        // already stored the new quantity, or rejected it for lack of stock, before calling here.
        goodsAdapter.setNumberButtonClickListener(new NumberView.OnNumberButtonClickListener() {
            @Override
            public void onDecreaseButtonClick(View view, int number) {
                if(numberButtonClickListener!=null){
                    numberButtonClickListener.onDecreaseButtonClick(view,number);
                }
            }

            @Override
            public void onIncreaseButtonClick(View view, int number) {
                if(numberButtonClickListener!=null){
                    numberButtonClickListener.onIncreaseButtonClick(view, number);
                }
            }
        });

        // The position forwarded is the index in this shop's goods list, not this shop's row, and
        // no shop index is passed along.
        goodsAdapter.setDelListener(new ShopCartGoodsAdapter.OnDelListener() {
            @Override
            public void onDel(int position) {
                if(delListener!=null)
                    delListener.onDel(position);
            }
        });
        viewHodler.listView.setAdapter(goodsAdapter);
        // The swipe-revealed area on the right of each goods row is 70 dp, converted to pixels for
        // the current screen density.
        viewHodler.listView.setRightViewWidth(LZUtils.dipToPix(mContext,70));
        viewHodler.listView.setCanSwipe(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id is read from arrays at click time, at the position bound here.
                Intent intent=new Intent(mContext,OtherShopActivity.class);
                intent.putExtra("shop_id",arrays.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    protected class ViewHodler{
        @InjectView(R.id.shop_avatar_view)
        CircleImageView shopAvatar;
        @InjectView(R.id.shop_name_view)
        TextView shopNameView;
        @InjectView(R.id.listview)
        NoScrollSwipeListView listView;
        public ViewHodler(View view){
            ButterKnife.inject(this,view);
        }
    }


    public void setNumberButtonClickListener(NumberView.OnNumberButtonClickListener numberButtonClickListener){
        this.numberButtonClickListener=numberButtonClickListener;
    }

    public void setDelListener(ShopCartGoodsAdapter.OnDelListener delListener) {
        this.delListener = delListener;
    }
}
