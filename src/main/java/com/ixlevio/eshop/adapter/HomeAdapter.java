/*
 * Fills the rows of the home goods list, one HOME_GOODS entry per row, and wires each row's taps
 * to other screens. getRealView takes a row's ViewHolder from the view tag, or inflates a new row
 * and creates one. It then writes the goods' shop, name, address, time, prices, sales and clicks
 * into that holder. Listeners attached on each bind open goods details from the picture grid, a
 * chat from the consult button, wholesale settings from the wholesale button, the shop page from
 * the row itself and a share panel from the share button. Visibilities are set again on every bind
 * because a recycled row still carries the previous entry's state.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.ChatActivity;
import com.ixlevio.eshop.activity.GoodsDetailActivity;
import com.ixlevio.eshop.activity.OtherShopActivity;
import com.ixlevio.eshop.activity.WholesaleSettingActivity;
import com.ixlevio.eshop.bean.GOODS;
import com.ixlevio.eshop.bean.HOME_GOODS;
import com.ixlevio.eshop.listener.GoodsListener;
import com.ixlevio.eshop.umeng.ShareConfig;
import com.ixlevio.eshop.umeng.ShareContent;
import com.ixlevio.eshop.umeng.ShareService;
import com.ixlevio.eshop.utils.APIInterface;
import com.ixlevio.eshop.view.PicGridView;
import com.lizhi.library.widget.CircleImageView;

import info.hoang8f.widget.FButton;

import java.util.List;

public class HomeAdapter extends ListBaseAdapter<HOME_GOODS> {
	private GoodsListener goodsListener;

	public HomeAdapter(Context context, List<HOME_GOODS> array) {
		super(context, array);
	}

	@Override
	public int getCount() {
		return super.getCount();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

	@Override
	protected View getRealView(int position, View convertview, ViewGroup parent) {
		// Copied into a final so the grid listener can reach the row index; that listener's own
		// position parameter is the tapped picture and is ignored, so any picture opens this row's
		// goods.
		final int POSITION = position;
		ViewHolder viewHolder = null;
		if (convertview == null) {
			// Inflated with a null parent, so the root's layout params from the XML are not
			// applied. The holder is kept in the tag so later binds of this view skip the id
			// lookups.
			convertview = LayoutInflater.from(mContext).inflate(
					R.layout.layout_home_list_cell, null);
			viewHolder = new ViewHolder(convertview);
			convertview.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertview.getTag();
		}

		final HOME_GOODS goods = arrays.get(position);
		// A new picture adapter is built on every bind, so a recycled row never shows the previous
		// goods' pictures.
		PicGridViewAdapter adapter = new PicGridViewAdapter(mContext,
				goods.getPics());
		viewHolder.homeHeadView.setVisibility(View.VISIBLE);
		viewHolder.buttonGroup.setVisibility(View.VISIBLE);
		viewHolder.goodsButtonGroup.setVisibility(View.GONE);
		viewHolder.gridView.setAdapter(adapter);
		viewHolder.gridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(mContext,
								GoodsDetailActivity.class);
						intent.putExtra("goods_id", arrays.get(POSITION)
								.getId());
						intent.putExtra("type", 1);
						mContext.startActivity(intent);

					}
				});
		viewHolder.goodsNameView.setText(goods.getName());
		viewHolder.imageView.displayImage(goods.getShop_avatar());

		viewHolder.shopNameView.setText(goods.getShop_name());
		viewHolder.timeView.setText(goods.getAdd_time());
		// The address parts follow the label with no separators between them, so province, city,
		// district and street run together as one string.
		viewHolder.addressView.setText("地址: " + goods.getProvince()
				+ goods.getCity() + goods.getDistrict() + goods.getAddress());
		viewHolder.retailPriceView.setText("￥" + goods.getPrice());
		// Retail goods get placeholder text instead of a wholesale price; any other value of
		// can_wholesale shows the price.
		if (goods.getCan_wholesale() == GOODS.RETAIL) {
			viewHolder.wholeSalePriceView.setText("不可见");
		} else {
			viewHolder.wholeSalePriceView
					.setText("￥" + goods.getWholesale_price());
		}
		viewHolder.volumeView.setText(goods.getSales());
		viewHolder.popularityView.setText(goods.getClicks());
		viewHolder.consultBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ChatActivity.class);
				intent.putExtra("goods_id", goods.getId());
				intent.putExtra("goods_name", goods.getName());
				intent.putExtra("goods_pic", goods.getDefault_pic());
				// Reads the member id through arrays and POSITION, which is the same entry as
				// goods.
				intent.putExtra("userId", arrays.get(POSITION).getMember_id());
				mContext.startActivity(intent);

			}
		});
		// Both branches set the visibility, so a row recycled from wholesale goods does not keep
		// its button for other goods. A value that is neither RETAIL nor WHOLESALE shows the
		// wholesale price but hides the button.
		if (goods.getCan_wholesale() == GOODS.WHOLESALE) {
			viewHolder.wholesaleBtn.setVisibility(View.VISIBLE);
			viewHolder.wholesaleBtn
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent(mContext,
									WholesaleSettingActivity.class);
							Bundle bundle = new Bundle();
							// The goods object travels whole as a Serializable extra, so
							// HOME_GOODS has to remain serializable.
							bundle.putSerializable("goods", goods);
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}
					});
		} else {
			viewHolder.wholesaleBtn.setVisibility(View.GONE);
		}
		// Tapping the row itself opens the shop that posted the goods, keyed by both shop id and
		// member id.
		convertview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OtherShopActivity.class);
				intent.putExtra("shop_id", goods.getShop_id());
				intent.putExtra("member_id", goods.getMember_id());
				mContext.startActivity(intent);
			}
		});

		viewHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShareContent sc = new ShareContent();
				sc.setContent(goods.getName());
				// Uses the first picture; goods without one share the text alone.
				sc.setImageURL(goods.getPics().isEmpty() ? null : goods.getPics().get(0).getPic());
				// The shared link is the server's goods detail page for this goods id, and the
				// title is fixed for every item.
				sc.setUrl(APIInterface.SERVER2 + "app=goods&act=detail&goods_id="
						+ goods.getId());
				sc.setTitle("E家店");
				ShareService shareService = new ShareService(mContext,
						new ShareConfig(), sc);
				shareService.open();
			}
		});

		return convertview;
	}

	public void setGoodsListener(GoodsListener goodsListener) {
		this.goodsListener = goodsListener;
	}

	/**
	 * Holds one row's widgets. ButterKnife.inject fills the annotated fields through the generated
	 * injector, which assigns them directly and so needs them non-private.
	 */
	protected class ViewHolder {
		public ViewHolder(View convertview) {
			ButterKnife.inject(this, convertview);
		}

		@InjectView(R.id.home_list_cell_head)
		LinearLayout homeHeadView;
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
		@InjectView(R.id.wholesale_btn)
		FButton wholesaleBtn;
		@InjectView(R.id.consult_btn)
		FButton consultBtn;
		@InjectView(R.id.share_btn)
		FButton shareBtn;

		/**
		 * Bound with the others, but this adapter hides it on every bind.
		 */
		@InjectView(R.id.goods_button_group)
		LinearLayout goodsButtonGroup;

	}
}
