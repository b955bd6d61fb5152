/*
 * Loads one order by id and shows its address, goods, prices, shipping and status, then shows only
 * the buttons that fit the viewer's side and the order's status. Two CommonModels keep requests
 * apart: detailModel fetches the order and reports to this activity, while actionModel posts
 * cancel, pay and take-goods actions and, once one succeeds, toasts and loads again. Because load
 * also runs in onResume, coming back from the delivery or refund screens refreshes the order.
 * Every button handler reads order, which is set only after the first detail reply has been
 * parsed.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billing.PayService;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.OrderGoodsAdapter;
import com.ixlevio.eshop.bean.ORDER;
import com.ixlevio.eshop.bean.ORDER_GOODS;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.ixlevio.eshop.utils.EApplication;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

/**
 * One order, opened with String "order_id" and int "type" (EApplication.MY_ORDER = bought,
 * otherwise an order of my shop). Buttons follow the order's status as MyOrderListAdapter does,
 * plus a refund request for a paid or shipped order of the buyer. Reloads on every resume.
 */
public class MyOrderDetailActivity extends BaseActivity implements NetworkListener {

    private String orderId;
    private int type;
    /**
     * Null until the first detail reply is parsed; each reload replaces it.
     */
    private ORDER order;
    private CommonModel detailModel;
    /**
     * Kept apart from detailModel so an action reply goes to onActionDone and is never parsed as
     * order details by onResponseSuccess.
     */
    private CommonModel actionModel;
    private TextView orderSnView, statusView, addressView, shopNameView, goodsPriceView, shippingPriceView,
            totalPriceView, shippingView;
    private LinearLayout goodsLayout;
    private View cancelBtn, payBtn, logisticsBtn, takeBtn, deliveryBtn, refundBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        orderId = getIntent().getExtras().getString("order_id");
        // type picks the buyer or shop view in showOrder.
        type = getIntent().getExtras().getInt("type");
        detailModel = new CommonModel(mContext);
        detailModel.setNetworkListener(this);
        actionModel = new CommonModel(mContext);
        // 操作接口成功时 data 可能为空，所以成功和空都算完成。
        actionModel.setNetworkListener(new NetworkListener() {
            @Override
            public void onResponseSuccess(String url, Object data) {
                onActionDone();
            }

            @Override
            public void onEmpty() {
                onActionDone();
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
        });
        initView();
    }

    private void initView() {
        initTitle("订单详情");
        orderSnView = (TextView) findViewById(R.id.order_sn_view);
        statusView = (TextView) findViewById(R.id.status_view);
        addressView = (TextView) findViewById(R.id.address_view);
        shopNameView = (TextView) findViewById(R.id.shop_name_view);
        goodsLayout = (LinearLayout) findViewById(R.id.goods_layout);
        goodsPriceView = (TextView) findViewById(R.id.goods_price_view);
        shippingPriceView = (TextView) findViewById(R.id.shipping_price_view);
        totalPriceView = (TextView) findViewById(R.id.total_price_view);
        shippingView = (TextView) findViewById(R.id.shipping_view);
        cancelBtn = findViewById(R.id.cancel_btn);
        payBtn = findViewById(R.id.pay_btn);
        logisticsBtn = findViewById(R.id.logistics_btn);
        takeBtn = findViewById(R.id.take_btn);
        deliveryBtn = findViewById(R.id.delivery_btn);
        refundBtn = findViewById(R.id.refund_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postAction(APIInterface.CANCEL_ORDER_API);
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Charges the order's total first; only a paid result posts PAY_ORDER_API, whose
                // success then reloads through onActionDone.
                PayService.pay(mContext, "订单" + order.getOrder_sn(), LZUtils.priceFormat(order.getTotal_price()),
                        new PayService.PayListener() {
                            @Override
                            public void onPayResult(boolean paid) {
                                if (paid) {
                                    postAction(APIInterface.PAY_ORDER_API);
                                } else {
                                    LZToast.getInstance(mContext).showToast("支付未完成");
                                }
                            }
                        });
            }
        });
        logisticsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shipping details are shown as a toast rather than on a separate screen.
                LZToast.getInstance(mContext).showToast("快递公司：" + order.getShipping_company() + "\n物流单号：" + order.getShipping_number());
            }
        });
        takeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postAction(APIInterface.TAKE_GOODS_API);
            }
        });
        deliveryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ConfirmDeliveryActivity.class);
                Bundle bundle = new Bundle();
                // The whole ORDER goes to ConfirmDeliveryActivity as a Serializable; when that
                // screen closes, onResume reloads the detail.
                bundle.putSerializable("order", order);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReFoundActivity.class);
                // The refund screen receives only the order id.
                intent.putExtra("order_id", order.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, since onResume follows onCreate, so onCreate needs no load of
        // its own.
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<String, String>();
        // The detail request is a GET with sign among its params, while postAction appends sign to
        // the URL and posts only order_id.
        params.put("sign", preference.getUser().getSign());
        params.put("order_id", orderId);
        detailModel.get(APIInterface.ORDER_DETAIL_API, params);
    }

    private void postAction(String api) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", order.getId());
        actionModel.post(api + "&sign=" + preference.getUser().getSign(), params);
    }

    private void onActionDone() {
        LZToast.getInstance(mContext).showToast("操作成功");
        // Reloading makes the status text and buttons follow the order's new state.
        load();
    }

    private void showOrder() {
        orderSnView.setText("订单号：" + order.getOrder_sn());
        statusView.setText(statusText(order.getStatus()));
        addressView.setText(order.getName() + "  " + order.getMobile() + "\n" + order.getProvince() + order.getCity()
                + order.getDistrict() + order.getAddress());
        shopNameView.setText(order.getShop_name());
        // Clearing first keeps a reload from doubling the goods rows.
        goodsLayout.removeAllViews();
        float goodsPrice = 0;
        if (order.getGoods() != null) {
            // The adapter only builds row views here; they are added straight into goodsLayout one
            // by one.
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext, order.getGoods(), true);
            for (int i = 0; i < adapter.getCount(); i++) {
                goodsLayout.addView(adapter.getView(i, null, goodsLayout));
                ORDER_GOODS goods = order.getGoods().get(i);
                // Goods total is rebuilt from the lines, e.g. price "12.50" with quantity "2" adds
                // 25.0.
                goodsPrice += Float.parseFloat(goods.getPrice()) * Integer.parseInt(goods.getQuantity());
            }
        }
        goodsPriceView.setText("商品金额：￥" + LZUtils.priceFormat(goodsPrice));
        shippingPriceView.setText("运费：￥" + LZUtils.priceFormat(order.getShipping_price()));
        totalPriceView.setText("合计：￥" + LZUtils.priceFormat(order.getTotal_price()));
        // The shipping line appears only once a tracking number exists.
        if (TextUtils.isEmpty(order.getShipping_number())) {
            shippingView.setVisibility(View.GONE);
        } else {
            shippingView.setVisibility(View.VISIBLE);
            shippingView.setText("快递公司：" + order.getShipping_company() + "\n物流单号：" + order.getShipping_number());
        }

        // buyer is true for orders the user placed; otherwise the viewer is the shop that sold it.
        boolean buyer = type == EApplication.MY_ORDER;
        int status = order.getStatus();
        // Unpaid gives the buyer cancel and pay; paid gives the buyer refund and the shop
        // delivery; shipped gives the buyer take and refund; shipped or completed gives either
        // side logistics.
        show(cancelBtn, buyer && status == ORDER.UNPAY);
        show(payBtn, buyer && status == ORDER.UNPAY);
        show(takeBtn, buyer && status == ORDER.SHIPPED);
        show(refundBtn, buyer && (status == ORDER.PAYED || status == ORDER.SHIPPED));
        show(deliveryBtn, !buyer && status == ORDER.PAYED);
        show(logisticsBtn, status == ORDER.SHIPPED || status == ORDER.COMPLETED);
    }

    private void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private String statusText(int status) {
        switch (status) {
            case ORDER.RETURNED:
                return "已退货";
            case ORDER.REFUND:
                return "等待退款";
            case ORDER.CANCEL:
                return "已取消";
            case ORDER.UNPAY:
                return "未支付";
            case ORDER.PAYED:
                return "未发货";
            case ORDER.SHIPPED:
                return "已发货";
            default:
                // Any status not listed above, COMPLETED included, reads as finished.
                return "已完成";
        }
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // Parses the model's stored response rather than the data argument.
        order = gson.fromJson(detailModel.getResponseData().toString(), ORDER.class);
        showOrder();
    }

    /**
     * An empty detail reply leaves the screen as it was.
     */
    @Override
    public void onEmpty() {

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
