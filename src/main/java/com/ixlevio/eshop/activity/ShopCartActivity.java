/*
 * Shows the saved shopping cart. Carts are loaded from ESPreference and listed through a
 * ShopCartListAdapter set for retail or non-retail pricing by the user's shop type. The total is
 * recomputed from preference after each quantity change or deletion. Confirm sends a signed-out
 * user to login, refuses an empty cart, and otherwise opens NewOrderActivity. A receiver
 * registered in onCreate and removed in onDestroy closes the screen when an "order_complete"
 * broadcast arrives.
 */
package com.ixlevio.eshop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.ShopCartGoodsAdapter;
import com.ixlevio.eshop.adapter.ShopCartListAdapter;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.bean.SHOP_CART;
import com.ixlevio.eshop.utils.ESPreference;
import com.ixlevio.eshop.view.EmptyLayout;
import com.ixlevio.eshop.view.NumberView;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;

import info.hoang8f.widget.FButton;

import java.util.List;

public class ShopCartActivity extends BaseActivity {

    @InjectView(R.id.listview)
    ListView listView;

    @InjectView(R.id.total_price_view)
    TextView totalPriceView;
    @InjectView(R.id.confirm_btn)
    FButton confirmBtn;

    @InjectView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    ShopCartListAdapter adapter;
    private List<SHOP_CART> shop_carts ;
    private float totalMoney;
    private BroadcastReceiver orderCompleteReceiver;

    /**
     * Stays 0 when no user is stored. It is compared with SHOP.RETAIL to pick retail pricing for
     * both the adapter and the total.
     */
    private int shopType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        // Loaded once at creation. A null result leaves the list without an adapter and skips
        // every total update.
        shop_carts = ESPreference.getShopCarts(mContext);
        if (preference.getUser() != null) {
            shopType = preference.getUser().getShop_type();
        }
        orderCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ShopCartActivity.this.finish();
            }
        };
        // Registered for the whole life of the activity; onDestroy unregisters it.
        registerReceiver(orderCompleteReceiver, new IntentFilter("order_complete"));
        initView();
    }

    private void initView() {
        initTitle("购物车");


        if (shopType == SHOP.RETAIL) {
            adapter = new ShopCartListAdapter(mContext, shop_carts, true);
        } else
            adapter = new ShopCartListAdapter(mContext, shop_carts, false);
        adapter.setListView(listView);
        adapter.setNumberButtonClickListener(new NumberView.OnNumberButtonClickListener() {

            @Override
            public void onIncreaseButtonClick(View increaseButton, int number) {
                //加，计算总额
                totalMoney();
            }


            @Override
            public void onDecreaseButtonClick(View decreaseButton, int number) {
                //减，计算总额
                totalMoney();
            }
        });
        adapter.setDelListener(new ShopCartGoodsAdapter.OnDelListener() {
            @Override
            public void onDel(int index) {
                totalMoney();
                adapter.notifyDataSetChanged();
            }
        });
        emptyLayout.setEmptyLayout(R.layout.shop_cart_empty);
        // With no carts the adapter is never attached, so the ListView treats itself as empty and
        // shows emptyLayout through setEmptyView.
        if (shop_carts != null)
            listView.setAdapter(adapter);
        listView.setEmptyView(emptyLayout);

        totalMoney();
    }

    private void totalMoney() {
        // The total is read from preference rather than summed from shop_carts. With a null cart
        // list the label keeps its layout text, and totalMoney stays at its default 0.
        if (shop_carts != null) {
            if (shopType == SHOP.RETAIL)
                totalMoney = preference.getTotalMoney(true);
            else
                totalMoney = preference.getTotalMoney(false);
            totalPriceView.setText("￥" + LZUtils.priceFormat(totalMoney));
        }
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirm() {
        if (preference.getUser() == null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        } else if (totalMoney == 0 || shop_carts == null || shop_carts.size() == 0) {
            LZToast.getInstance(mContext).showToast("购物车还没有商品");
        } else {
            Intent intent = new Intent(mContext, NewOrderActivity.class);
            startActivity(intent);
        }


    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate before the base teardown, so no broadcast
        // reaches a destroyed activity.
        unregisterReceiver(orderCompleteReceiver);
        super.onDestroy();
    }
}
