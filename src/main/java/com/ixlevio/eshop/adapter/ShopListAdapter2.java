/*
 * Turns a list of GOODS items into rows. Each row's widgets are bound once into a holder that is
 * stored as the row's tag and reused when the row is recycled. getRealView fills the holder from
 * the item at the given position and sets new click handlers every time. Tapping the row or one of
 * its pictures opens the goods detail screen, and the wholesale, consult and share buttons hand
 * the item to a GoodsListener set through setGoodsListener.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import info.hoang8f.widget.FButton;

import java.util.List;

public class ShopListAdapter2 extends ListBaseAdapter<GOODS> {

    /**
     * This receiver for button actions is optional, and while it is null the wholesale, consult
     * and share buttons do nothing. It is read at click time, so setting it later also affects
     * rows already shown.
     */
    private GoodsListener goodsListener;

    public ShopListAdapter2(Context context, List<GOODS> list) {
        super(context, list);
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

    /**
     * Handlers are set again on every call, so a recycled row drops the previous item's handlers
     * and each tap acts on the item now shown.
     */
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters are not resolved
            // against the list. The holder is kept as the tag so later reuse skips the id lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_list_cell, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The header stays shown for every row. The button container is hidden here but shown
        // again once the item is bound below, so it ends up visible.
        viewHolder.headView.setVisibility(View.VISIBLE);
        viewHolder.buttonGroup.setVisibility(View.GONE);

        // viewHolder is assigned in two branches, so it is copied into a final local that the
        // anonymous handlers can capture.
        final ViewHolder finalViewHolder = viewHolder;

        // Tapping the on-sale or off-sale button hides it and shows the other one. This is not
        // reset when a row is recycled, so a reused row keeps whichever of the pair was last
        // shown.
        viewHolder.onSaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                    finalViewHolder.offsaleBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        viewHolder.offsaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                    finalViewHolder.onSaleBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        final GOODS goods = arrays.get(position);
        viewHolder.goodsButtonGroup.setVisibility(View.GONE);
        viewHolder.buttonGroup.setVisibility(View.VISIBLE);
        // A new picture adapter is made on each bind, so the grid shows this item's pictures and
        // not those of a recycled row.
        PicGridViewAdapter adapter = new PicGridViewAdapter(mContext, goods.getPics());
        viewHolder.gridView.setAdapter(adapter);
        viewHolder.goodsNameView.setText(goods.getName());
        viewHolder.timeView.setText(goods.getAdd_time());
        // Prices get a yuan sign in front, so a price that prints as 12.50 shows as ￥12.50.
        viewHolder.retailPriceView.setText("￥" + goods.getPrice());
        // Retail-only items show fixed placeholder text instead of a wholesale price. Any other
        // flag value shows the wholesale price.
        if (goods.getCan_wholesale() == GOODS.RETAIL) {
            viewHolder.wholeSalePriceView.setText("不可见");
        } else {
            viewHolder.wholeSalePriceView.setText("￥" + goods.getWholesale_price());
        }
        viewHolder.volumeView.setText(goods.getSales());
        viewHolder.popularityView.setText(goods.getClicks());
        viewHolder.dayview.setText(goods.getDay());
        viewHolder.monthView.setText(goods.getMonth());

        // The extras are the item's id and a type of 1, and the grid handler below sends the same
        // intent.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods.getId());
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        });

        // The tapped picture's position is ignored, so every picture opens the item captured at
        // bind time.
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods.getId());
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        });

        // Only WHOLESALE items show this button. For example, a flag equal to RETAIL hides it, and
        // so does any third value, even though the wholesale price is still printed for that third
        // value.
        if (goods.getCan_wholesale() == GOODS.WHOLESALE) {
            viewHolder.wholesaleBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.wholesaleBtn.setVisibility(View.GONE);
        }

        viewHolder.wholesaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //批发
                if (goodsListener != null) {
                    goodsListener.onWholesale(goods);
                }
            }
        });

        viewHolder.consultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //咨询
                if (goodsListener != null) {
                    goodsListener.onConsult(goods);
                }
            }
        });
        // Besides forwarding to the listener, this prints a line to standard output on every tap.
        viewHolder.shareBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("share");
                if (goodsListener != null) {
                    goodsListener.onShare(goods);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    public void setGoodsListener(GoodsListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    /**
     * Holds one row's widgets so they are found by id only once per inflated row. The fields are
     * package-visible so the injector class can assign them.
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
        @InjectView(R.id.wholesale_btn)
        FButton wholesaleBtn;
        @InjectView(R.id.consult_btn)
        FButton consultBtn;
        @InjectView(R.id.edit_btn)
        FButton editBtn;
        @InjectView(R.id.on_sale_btn)
        FButton onSaleBtn;
        @InjectView(R.id.off_sale_btn)
        FButton offsaleBtn;
        @InjectView(R.id.del_btn)
        FButton delBtn;
        @InjectView(R.id.share_btn)
        FButton shareBtn2;
        @InjectView(R.id.day_view)
        TextView dayview;
        @InjectView(R.id.month_view)
        TextView monthView;

        /**
         * ButterKnife.inject finds the injector for this class and fills every annotated field
         * from the given row view. It throws if a required id is missing.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
