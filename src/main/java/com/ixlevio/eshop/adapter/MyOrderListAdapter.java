/*
 * Shows one row per ORDER with its order number, total price, a nested list of its goods, a status
 * label and up to three action buttons. The type passed to the constructor picks how statuses map
 * to labels and buttons: EApplication.MY_ORDER uses changeStatus, and any other value uses
 * changeStatus2. Tapping the row or one of its goods opens MyOrderDetailActivity with the order id
 * and that type. Button taps go to the OrderListener given through setOrderListener. Rows are
 * recycled, and the ViewHolder kept in each row's tag holds its injected views.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.MyOrderDetailActivity;
import com.ixlevio.eshop.bean.ORDER;
import com.ixlevio.eshop.listener.OrderListener;
import com.ixlevio.eshop.utils.EApplication;

import info.hoang8f.widget.FButton;

import java.util.List;

public class MyOrderListAdapter extends ListBaseAdapter<ORDER> {

    /**
     * May stay null. Every button handler checks it at click time rather than at bind time, so a
     * listener set after rows are drawn still receives their taps.
     */
    private OrderListener orderListener;
    /**
     * Chooses between the two status mappings and is also sent to the detail screen as the "type"
     * extra.
     */
    private int type;

    public MyOrderListAdapter(Context mContext, List<ORDER> arrays, int type) {
        super(mContext, arrays);
        this.type = type;
    }

    /**
     * These overrides, and getView below, only call through to ListBaseAdapter and change nothing.
     */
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
        ViewHolder viewHodler;
        // Only a freshly inflated row gets a new ViewHolder, which injects its views once. A
        // recycled row brings its holder back through the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_list_item, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        final ORDER order = arrays.get(position);
        // A new non-clickable goods adapter is built on every bind, so goods rows set no click
        // listener of their own. Taps on them reach the onItemClick handler set below.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext, order.getGoods(), false);

        // The branch is fixed for this adapter's lifetime because type is only set in the
        // constructor.
        if (type == EApplication.MY_ORDER) {
            changeStatus(viewHodler, order);
        } else {
            changeStatus2(viewHodler, order);
        }

        viewHodler.orderSNView.setText("订单号：" + order.getOrder_sn());
        viewHodler.priceView.setText("￥" + order.getTotal_price());
        viewHodler.listView.setAdapter(adapter);
        // The nested list's item clicks and the whole-row click start the same intent, so a tap
        // anywhere on the order opens its detail. The order is captured as a final local, so a
        // recycled row opens the order it currently shows.
        viewHodler.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                intent.putExtra("order_id", order.getId());
                intent.putExtra("type", type);
                mContext.startActivity(intent);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                intent.putExtra("order_id", order.getId());
                intent.putExtra("type", type);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    /**
     * Status codes -3 (returned), -2 (awaiting refund), -1 (cancelled) and 1 (paid but not shipped)
     * show no buttons. Code 0 offers cancel and pay. Code 2 offers logistics and confirm receipt.
     * Code 3 offers logistics on button3 only. button1 is not touched here.
     */
    private void changeStatus(ViewHolder viewHolder, final ORDER order) {
        // Each matched case sets the label text, its colour and whether the button group shows. A
        // status outside these seven cases leaves the recycled row exactly as its previous order
        // left it.
        switch (order.getStatus()) {
            case ORDER.RETURNED:// 已退货
                viewHolder.statusView.setText("退货");
                viewHolder.statusView.setTextColor(Color.parseColor("#999999"));
                viewHolder.buttonGroup.setVisibility(View.GONE);
                break;
            case ORDER.REFUND:// 等待退款
                viewHolder.statusView.setText("等待退款");
                viewHolder.statusView.setTextColor(Color.parseColor("#999999"));
                viewHolder.buttonGroup.setVisibility(View.GONE);
                break;
            case ORDER.CANCEL:// 已取消
                viewHolder.statusView.setText("取消");
                viewHolder.statusView.setTextColor(Color.parseColor("#999999"));
                viewHolder.buttonGroup.setVisibility(View.GONE);
                break;
            case ORDER.UNPAY:// 未支付状态
                viewHolder.statusView.setText("未支付");
                viewHolder.statusView.setTextColor(Color.parseColor("#d00000"));
                viewHolder.buttonGroup.setVisibility(View.VISIBLE);
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button3.setVisibility(View.VISIBLE);
                viewHolder.button2.setText("取消订单");
                viewHolder.button3.setText("付款");
                // Button listeners are replaced on every bind, so a recycled button never acts on
                // the order it showed before.
                viewHolder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderListener != null)
                            orderListener.onCancelOrder(order);
                    }
                });
                viewHolder.button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderListener != null)
                            orderListener.onPay(order);
                    }
                });
                break;
            case ORDER.PAYED:// 已支付状态，未发货
                viewHolder.statusView.setText("未发货");
                viewHolder.statusView.setTextColor(Color.parseColor("#eb9b00"));
                viewHolder.buttonGroup.setVisibility(View.GONE);
                break;
            case ORDER.SHIPPED:// 已发货
                viewHolder.statusView.setText("已发货");
                viewHolder.statusView.setTextColor(Color.parseColor("#02a2e0"));
                viewHolder.buttonGroup.setVisibility(View.VISIBLE);
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button3.setVisibility(View.VISIBLE);
                viewHolder.button2.setText("查看物流");
                viewHolder.button3.setText("确认收货");
                viewHolder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderListener != null)
                            orderListener.onCheckLogistics(order);
                    }
                });
                viewHolder.button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderListener != null)
                            orderListener.onTakeGoods(order);
                    }
                });
                break;
            case ORDER.COMPLETED:// 已完成
                viewHolder.statusView.setText("完成");
                viewHolder.statusView.setTextColor(Color.parseColor("#8dcc01"));
                viewHolder.buttonGroup.setVisibility(View.VISIBLE);
                // button2 is hidden here, so any listener left on it from an earlier bind cannot
                // be reached.
                viewHolder.button2.setVisibility(View.GONE);
                viewHolder.button3.setVisibility(View.VISIBLE);
                viewHolder.button3.setText("查看物流");
                viewHolder.button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderListener != null)
                            orderListener.onCheckLogistics(order);
                    }
                });
                break;
        }
    }

    /**
     * Same label colours as changeStatus, but every case that shows the button group also sets the
     * visibility of all three buttons, so no button state carries over from a recycled row.
     */
    private void changeStatus2(ViewHolder viewHolder, final ORDER order) {
        switch (order.getStatus()) {
            case ORDER.RETURNED:// 已退货
                viewHolder.statusView.setText("已退货");
                viewHolder.statusView.setTextColor(Color.parseColor("#999999"));
                viewHolder.buttonGroup.setVisibility(View.GONE);
                break;
            case ORDER.REFUND:// 等待退款
                viewHolder.statusView.setText("等待退款");
                viewHolder.statusView.setTextColor(Color.parseColor("#999999"));
                viewHolder.buttonGroup.setVisibility(View.GONE);
                break;
            case ORDER.CANCEL:// 已取消
                viewHolder.statusView.setText("已取消");
                viewHolder.statusView.setTextColor(Color.parseColor("#999999"));
                viewHolder.buttonGroup.setVisibility(View.GONE);
                break;
            case ORDER.UNPAY:// 未支付状态
                viewHolder.statusView.setText("未支付");
                viewHolder.statusView.setTextColor(Color.parseColor("#d00000"));
                viewHolder.buttonGroup.setVisibility(View.VISIBLE);
                viewHolder.buttonGroup.setVisibility(View.VISIBLE);
                viewHolder.button1.setVisibility(View.VISIBLE);
                viewHolder.button2.setVisibility(View.GONE);
                viewHolder.button3.setVisibility(View.GONE);
                break;
            // Paid-but-unshipped orders get one visible button, button3, which calls
            // onDeliveryGoods. In changeStatus this status hides the whole group.
            case ORDER.PAYED:// 已支付状态，未发货
                viewHolder.statusView.setText("未发货");
                viewHolder.statusView.setTextColor(Color.parseColor("#eb9b00"));
                viewHolder.buttonGroup.setVisibility(View.VISIBLE);
                viewHolder.button1.setVisibility(View.GONE);
                viewHolder.button2.setVisibility(View.GONE);
                viewHolder.button3.setVisibility(View.VISIBLE);
                viewHolder.button3.setText("确认发货");
                viewHolder.button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderListener != null)
                            orderListener.onDeliveryGoods(order);
                    }
                });
                break;
            case ORDER.SHIPPED:// 已发货
                viewHolder.statusView.setText("已发货");
                viewHolder.statusView.setTextColor(Color.parseColor("#02a2e0"));
                viewHolder.buttonGroup.setVisibility(View.VISIBLE);
                viewHolder.button1.setVisibility(View.GONE);
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button3.setVisibility(View.GONE);
                // Shipped and completed orders both offer logistics on button2 here, whereas
                // changeStatus puts the completed case on button3.
                viewHolder.button2.setText("查看物流");
                viewHolder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderListener != null)
                            orderListener.onCheckLogistics(order);
                    }
                });
                break;
            case ORDER.COMPLETED:// 已完成
                viewHolder.statusView.setText("已完成");
                viewHolder.statusView.setTextColor(Color.parseColor("#8dcc01"));
                viewHolder.buttonGroup.setVisibility(View.VISIBLE);
                viewHolder.button1.setVisibility(View.GONE);
                viewHolder.button3.setVisibility(View.GONE);
                viewHolder.button2.setVisibility(View.VISIBLE);
                viewHolder.button2.setText("查看物流");
                viewHolder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(orderListener != null)
                            orderListener.onCheckLogistics(order);
                    }
                });
                break;
        }
    }

    /**
     * Replaces the listener for every row at once, including rows already on screen, because
     * handlers read this field when clicked. Passing null makes every button tap do nothing.
     */
    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * The field names and ids must match the ones MyOrderListAdapter$ViewHolder$$ViewInjector
     * assigns. The fields have package access so that the injector, in the same package, can set
     * them.
     */
    protected class ViewHolder {
        @InjectView(R.id.listview)
        ListView listView;
        @InjectView(R.id.status_view)
        TextView statusView;
        @InjectView(R.id.order_sn_view)
        TextView orderSNView;
        @InjectView(R.id.price_view)
        TextView priceView;
        @InjectView(R.id.button_group)
        LinearLayout buttonGroup;
        @InjectView(R.id.button1)
        Button button1;
        @InjectView(R.id.button2)
        Button button2;
        @InjectView(R.id.button3)
        FButton button3;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
