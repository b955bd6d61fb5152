/*
 * Callback contract for actions on one ORDER; each method receives the order acted on.
 */
package com.ixlevio.eshop.listener;

import com.ixlevio.eshop.bean.ORDER;

public interface OrderListener {

    void onCancelOrder(ORDER order);

    void onPay(ORDER order);

    void onCheckLogistics(ORDER order);

    void onDeliveryGoods(ORDER order);

    void onTakeGoods(ORDER order);

}
