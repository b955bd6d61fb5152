/*
 * Builds the checkout screen from the stored cart, lets the user pick a shipping address and
 * submits the whole cart in one order request. onCreate reads the cart and user, initView draws a
 * name row, goods rows and a subtotal per shop cart, and loadAddress fetches the address list. The
 * NEW_ORDER_API reply gives a list of orders; the cart is emptied, a broadcast goes out, and pay
 * charges their summed total once, after which payNext reports each order to PAY_ORDER_API in
 * turn. Success, failure and cancel all end in openOrders, which replaces this screen with the
 * bought-orders list.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billing.PayService;
import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.OrderGoodsAdapter;
import com.ixlevio.eshop.bean.ADDRESS;
import com.ixlevio.eshop.bean.ORDER;
import com.ixlevio.eshop.bean.ORDER_GOODS;
import com.ixlevio.eshop.bean.SHOP_CART;
import com.ixlevio.eshop.bean.SHOP_GOODS;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.ixlevio.eshop.utils.EApplication;
import com.ixlevio.eshop.utils.ESPreference;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout of the cart kept in ESPreference: one block per shop, a shipping address, and "提交订单",
 * which creates one order per shop, empties the cart, pays through the billing stand-in and opens
 * the bought orders. A retail shop owner (shop_type 1) gets the wholesale price where a line allows it.
 */
public class NewOrderActivity extends BaseActivity implements NetworkListener {

    private List<SHOP_CART> shopCarts;
    /**
     * Set once in onCreate from the user's shop_type and read only by linePrice.
     */
    private boolean wholesale;
    private ADDRESS address;
    /**
     * Three models so each reply finds its handler: address and order replies come to this
     * activity and are told apart by URL, while pay replies go to payModel's own listener.
     */
    private CommonModel addressModel;
    private CommonModel orderModel;
    private CommonModel payModel;
    /**
     * Orders still to be reported as paid; pay fills it and payNext drains it from the front.
     */
    private List<ORDER> unpaidOrders = new ArrayList<ORDER>();
    private TextView addressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        shopCarts = ESPreference.getShopCarts(mContext);
        // Every request here signs with preference.getUser(), so a logged-in user is needed from
        // the start.
        wholesale = preference.getUser().getShop_type() == 1;
        addressModel = new CommonModel(mContext);
        addressModel.setNetworkListener(this);
        orderModel = new CommonModel(mContext);
        orderModel.setNetworkListener(this);
        payModel = new CommonModel(mContext);
        // 支付接口成功时 data 可能为空，所以成功和空都算这一单已付。
        payModel.setNetworkListener(new NetworkListener() {
            @Override
            public void onResponseSuccess(String url, Object data) {
                payNext();
            }

            @Override
            public void onEmpty() {
                payNext();
            }

            @Override
            public void onResponseError(String msg) {
                LZToast.getInstance(mContext).showToast(msg);
                openOrders();
            }

            @Override
            public void onNetworkError() {
                LZToast.getInstance(mContext).showToast("网络连接错误");
                openOrders();
            }

            @Override
            public void notLogin(String msg) {

            }
        });
        initView();
        loadAddress();
    }

    private void initView() {
        initTitle("确认订单");
        addressView = (TextView) findViewById(R.id.address_view);
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no address the user creates one (request 2); otherwise one is picked from
                // the list (request 1), and onActivityResult tells the two apart by request code.
                if (address == null) {
                    Intent intent = new Intent(mContext, NewAddressActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(mContext, AddressListActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 1);
                }
            }
        });
        LinearLayout goodsLayout = (LinearLayout) findViewById(R.id.goods_layout);
        // Display totals use linePrice, so wholesale lines count at the wholesale price; shipping
        // is not included.
        float total = 0;
        for (int i = 0; i < shopCarts.size(); i++) {
            SHOP_CART shopCart = shopCarts.get(i);
            TextView shopNameView = new TextView(mContext);
            shopNameView.setText(shopCart.getShop_name());
            goodsLayout.addView(shopNameView);
            List<ORDER_GOODS> lines = new ArrayList<ORDER_GOODS>();
            float shopTotal = 0;
            for (int j = 0; j < shopCart.getGoodses().size(); j++) {
                SHOP_GOODS goods = shopCart.getGoodses().get(j);
                ORDER_GOODS line = new ORDER_GOODS();
                line.setGoods_id(goods.getGoods_id());
                line.setGoods_name(goods.getName());
                line.setGoods_pic(goods.getDefault_pic());
                line.setSpec_color(goods.getSpec_color());
                line.setSpec_size(goods.getSpec_size());
                // Price and quantity are stored as strings on ORDER_GOODS, the form
                // OrderGoodsAdapter shows.
                line.setPrice(LZUtils.priceFormat(linePrice(goods)));
                line.setQuantity(String.valueOf(goods.getQuantity()));
                lines.add(line);
                shopTotal += linePrice(goods) * goods.getQuantity();
            }
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext, lines, false);
            for (int j = 0; j < adapter.getCount(); j++) {
                goodsLayout.addView(adapter.getView(j, null, goodsLayout));
            }
            TextView shopTotalView = new TextView(mContext);
            shopTotalView.setText("小计：￥" + LZUtils.priceFormat(shopTotal));
            goodsLayout.addView(shopTotalView);
            total += shopTotal;
        }
        ((TextView) findViewById(R.id.total_price_view)).setText("合计：￥" + LZUtils.priceFormat(total) + "（不含运费）");
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Same rule as ESPreference.getTotalMoney and the server.
     */
    private float linePrice(SHOP_GOODS goods) {
        // All three conditions must hold: with wholesale on, can_wholesale 1, minimum 10, price 10
        // and wholesale price 8, quantity 12 gives 8 per item (96 in all) while quantity 9 gives
        // 10 (90 in all).
        if (wholesale && goods.getCan_wholesale() == 1 && goods.getQuantity() >= goods.getWholesale_min_buy()) {
            return goods.getWholesale_price();
        }
        return goods.getPrice();
    }

    private void loadAddress() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", preference.getUser().getSign());
        addressModel.get(APIInterface.ADDRESS_LIST_API, params);
    }

    private void showAddress() {
        if (address == null) {
            addressView.setText("请添加收货地址");
        } else {
            addressView.setText(address.getContactman() + "  " + address.getMobile() + "\n" + address.getProvince()
                    + address.getCity() + address.getDistrict() + address.getAddress());
        }
    }

    private void submit() {
        if (address == null) {
            LZToast.getInstance(mContext).showToast("请添加收货地址");
            return;
        }
        // Only goods ids, specs and quantities are sent; no prices go with the order.
        List<Map<String, Object>> goodses = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < shopCarts.size(); i++) {
            for (SHOP_GOODS goods : shopCarts.get(i).getGoodses()) {
                Map<String, Object> line = new HashMap<String, Object>();
                line.put("goods_id", goods.getGoods_id());
                line.put("spec_color", goods.getSpec_color());
                line.put("spec_size", goods.getSpec_size());
                line.put("quantity", goods.getQuantity());
                goodses.add(line);
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("address_id", address.getId());
        // The goods list travels as one JSON string in the form field goods, with sign appended to
        // the URL.
        params.put("goods", gson.toJson(goodses));
        orderModel.post(APIInterface.NEW_ORDER_API + "&sign=" + preference.getUser().getSign(), params);
    }

    private void pay(List<ORDER> orders) {
        // The queue takes every new order before payment starts, so payNext can report each one
        // after a single charge.
        unpaidOrders.addAll(orders);
        float amount = 0;
        for (ORDER order : orders) {
            amount += order.getTotal_price();
        }
        // One payment covers all orders, labelled with the first order's number; e.g. totals 30
        // and 45.5 charge 75.5.
        PayService.pay(mContext, "订单" + orders.get(0).getOrder_sn(), LZUtils.priceFormat(amount),
                new PayService.PayListener() {
                    @Override
                    public void onPayResult(boolean paid) {
                        if (paid) {
                            // A paid result starts the reporting chain; payModel's success and
                            // empty replies call payNext again until the queue is empty.
                            payNext();
                        } else {
                            LZToast.getInstance(mContext).showToast("支付未完成");
                            openOrders();
                        }
                    }
                });
    }

    /**
     * Reports the orders paid one by one (one request in flight per model), then opens the list.
     */
    private void payNext() {
        if (unpaidOrders.isEmpty()) {
            openOrders();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // remove(0) takes the head so the next call moves on; an error reply instead opens the
        // order list with the remaining orders still queued.
        params.put("order_id", unpaidOrders.remove(0).getId());
        payModel.post(APIInterface.PAY_ORDER_API + "&sign=" + preference.getUser().getSign(), params);
    }

    private void openOrders() {
        Intent intent = new Intent(mContext, MyOrderListActivity.class);
        intent.putExtra("type", EApplication.MY_ORDER);
        startActivity(intent);
        // finish keeps the user from returning to a checkout whose cart has already been emptied.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current address unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Request 1 is the address list, which hands back the chosen ADDRESS under
                // "address".
                address = (ADDRESS) data.getExtras().getSerializable("address");
                showAddress();
            } else {
                // NewAddressActivity hands back the address without its server id: read the list again.
                loadAddress();
            }
        }
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // Both of this activity's models report here, so the URL decides which reply it is;
        // contains is used because the order URL also carries the sign.
        if (url.contains(APIInterface.ADDRESS_LIST_API)) {
            Type type = new TypeToken<List<ADDRESS>>() {
            }.getType();
            List<ADDRESS> addresses = gson.fromJson(addressModel.getResponseData().toString(), type);
            // Starts from the first address, then the last one flagged is_default "1" wins, e.g.
            // flags 0, 1, 1 pick the third.
            address = addresses.isEmpty() ? null : addresses.get(0);
            for (ADDRESS item : addresses) {
                if ("1".equals(item.getIs_default())) {
                    address = item;
                }
            }
            showAddress();
        } else if (url.contains(APIInterface.NEW_ORDER_API)) {
            Type type = new TypeToken<List<ORDER>>() {
            }.getType();
            List<ORDER> orders = gson.fromJson(orderModel.getResponseData().toString(), type);
            // The cart is emptied and order_complete broadcast as soon as the orders exist, before
            // any payment.
            preference.emptyShopCart();
            sendBroadcast(new Intent("order_complete"));
            LZToast.getInstance(mContext).showToast("订单已提交");
            pay(orders);
        }
    }

    @Override
    public void onEmpty() {
        // Only the address list answers empty here: the user has no address yet.
        address = null;
        showAddress();
    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }

    @Override
    public void notLogin(String msg) {

    }
}
