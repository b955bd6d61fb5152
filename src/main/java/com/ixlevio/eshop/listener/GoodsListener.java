/*
 * Callback contract for the actions a user can take on one GOODS item; each method receives the
 * affected item.
 */
package com.ixlevio.eshop.listener;

import com.ixlevio.eshop.bean.GOODS;

public interface GoodsListener {

    void onDel(GOODS goods);

    void onEdit(GOODS goods);

    void onShare(GOODS goods);

    void onOffShelves(GOODS goods);

    void onShelves(GOODS goods);

    void onWholesale(GOODS goods);

    void onConsult(GOODS goods);

}
