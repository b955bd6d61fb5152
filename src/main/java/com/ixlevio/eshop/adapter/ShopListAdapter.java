/*
 * Shows a list of GOODS items as list cells, filling in each item's pictures, name, add time,
 * prices, sales, clicks, day and month. Each cell's edit, on-sale, off-sale, delete and share
 * buttons pass that item to a GoodsListener. getView reuses inflated cells through a ViewHolder
 * stored as the view's tag, so on every bind it sets button visibility again from status and
 * stock. A recycled cell would otherwise keep the previous item's state. The adapter keeps the
 * caller's list object rather than a copy.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.GoodsDetailActivity;
import com.ixlevio.eshop.bean.GOODS;
import com.ixlevio.eshop.listener.GoodsListener;
import com.ixlevio.eshop.view.PicGridView;
import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.LZToast;

import info.hoang8f.widget.FButton;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {

    /**
     * This is the list object the caller passed in; getCount reads its size on each call, so it
     * must not be null.
     */
    List<GOODS> goodses;

    private Context mContext;

    /**
     * Stays null until setGoodsListener is called; every click handler checks it when the click
     * happens, so clicks made before then do nothing.
     */
    private GoodsListener goodsListener;

    public ShopListAdapter(Context context, List<GOODS> goodses){
        this.mContext = context;
        this.goodses = goodses;
    }

    @Override
    public int getCount() {
        return goodses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_list_cell, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // These two are reset on every bind, so a recycled cell always shows the head and hides
        // the shop button group.
        viewHolder.headView.setVisibility(View.VISIBLE);
        viewHolder.buttonGroup.setVisibility(View.GONE);

        // A new listener is attached on each bind so that it captures the current position; it
        // reads goodses.get(position) at click time, not at bind time.
        viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsListener!=null) {
                    goodsListener.onEdit(goodses.get(position));
                }
            }
        });

        // This guard comes after the edit listener is set, so a call made while the list is empty
        // returns the cell without reading any item.
        if (goodses.size()==0){
            return convertView;
        }

        // An off-sale item shows only the on-sale button and an on-sale item shows only the
        // off-sale button; any other status leaves both as the last bind set them, until the stock
        // check below.
        switch (goodses.get(position).getStatus()){
            case GOODS.OFFSALE:
                viewHolder.offsaleBtn.setVisibility(View.GONE);
                viewHolder.onSaleBtn.setVisibility(View.VISIBLE);
                break;
            case GOODS.ONSALE:
                viewHolder.onSaleBtn.setVisibility(View.GONE);
                viewHolder.offsaleBtn.setVisibility(View.VISIBLE);
                break;
        }

        viewHolder.onSaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsListener!=null){
                    goodsListener.onShelves(goodses.get(position));
                }
            }
        });

        viewHolder.offsaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsListener!=null){
                    goodsListener.onOffShelves(goodses.get(position));
                }
            }
        });

        viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsListener!=null){
                    goodsListener.onDel(goodses.get(position));
                }
            }
        });

        // Only OFFSALE hides sharing; every other status, including -1, shows the share button.
        if (goodses.get(position).getStatus()==GOODS.OFFSALE){
            viewHolder.shareBtn.setVisibility(View.GONE);
        } else {
            viewHolder.shareBtn.setVisibility(View.VISIBLE);
        }

        viewHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsListener != null) {
                    goodsListener.onShare(goodses.get(position));
                }
            }
        });

        // The item is captured here so the grid click handler uses this object even if the list
        // changes later.
        final GOODS goods = goodses.get(position);
        // A new picture adapter is built on every bind, so a recycled cell never shows the
        // previous item's pictures.
        PicGridViewAdapter picGridViewAdapter = new PicGridViewAdapter(mContext, goods.getPics());
        viewHolder.gridView.setAdapter(picGridViewAdapter);
        viewHolder.goodsNameView.setText(goods.getName());
        viewHolder.timeView.setText(goods.getAdd_time());
        // The price goes after a currency sign, so a price of 12.5 is shown as ￥12.5.
        viewHolder.retailPriceView.setText("￥"+goods.getPrice());
        viewHolder.dayview.setText(goods.getDay());
        viewHolder.monthView.setText(goods.getMonth());

        // Items marked RETAIL show fixed placeholder text instead of a wholesale price.
        if (goods.getCan_wholesale()==GOODS.RETAIL)
            viewHolder.wholeSalePriceView.setText("不可见");
        else
            viewHolder.wholeSalePriceView.setText("￥"+goods.getWholesale_price());

        viewHolder.volumeView.setText(goods.getSales());
        viewHolder.popularityView.setText(goods.getClicks());

        // The handler's position parameter hides the outer one, and no picture index is used: any
        // tap opens the item's detail screen with its id and type 0, or shows a toast if the item
        // is off sale.
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (goods.getStatus()==GOODS.OFFSALE) {
                    LZToast.getInstance(mContext).showToast("该商品已下架");
                } else {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", goods.getId());
                    intent.putExtra("type", 0);
                    mContext.startActivity(intent);
                }
            }
        });

        // Goods with status -1 or no stock can only be put on sale
        if (goods.getStatus()==-1 || goods.getStocks()==0){
            // This runs after the switch above and overrides it: for example, an ONSALE item with
            // a stock of 0 ends up with the off-sale button hidden and the on-sale button shown.
            viewHolder.offsaleBtn.setVisibility(View.GONE);
            viewHolder.onSaleBtn.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds the widgets found once for each inflated cell; the fields are not private so the view
     * injector in this package can assign them.
     */
    protected class ViewHolder {

        @InjectView(R.id.shop_list_cell_head)
        LinearLayout headView;
        @InjectView(R.id.shop_image_view)
        CircleImageView imageView;
        @InjectView(R.id.shop_name_view)
        TextView shopNameView;
        @InjectView(R.id.goods_name_view)
        TextView goodsNameView;
        @InjectView(R.id.address_view)
        TextView addressView;
        @InjectView(R.id.time_view)
        TextView timeView;
        @InjectView(R.id.grid_view)
        PicGridView gridView;
        @InjectView(R.id.retail_price_view)
        TextView retailPriceView;
        @InjectView(R.id.whole_sale_price_view)
        TextView wholeSalePriceView;
        @InjectView(R.id.sale_volume_view)
        TextView volumeView;
        @InjectView(R.id.popularity_view)
        TextView popularityView;
        @InjectView(R.id.button_group)
        LinearLayout buttonGroup;
        @InjectView(R.id.goods_button_group)
        LinearLayout goodsButtonGroup;
        @InjectView(R.id.edit_btn)
        FButton editBtn;
        @InjectView(R.id.on_sale_btn)
        FButton onSaleBtn;
        @InjectView(R.id.off_sale_btn)
        FButton offsaleBtn;
        @InjectView(R.id.del_btn)
        FButton delBtn;
        @InjectView(R.id.share_button)
        FButton shareBtn;
        @InjectView(R.id.day_view)
        TextView dayview;
        @InjectView(R.id.month_view)
        TextView monthView;

        /**
         * The view passed in must contain every annotated id, or ButterKnife.inject fails while
         * the cell is being created.
         */
        public ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Cells that are already bound use the new listener as well, because their handlers read this
     * field when clicked; passing null turns off every button callback.
     */
    public void setGoodsListener(GoodsListener goodsListener){
        this.goodsListener = goodsListener;
    }
}
