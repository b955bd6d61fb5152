/*
 * Groups cart lines under one shop: the shop's id, name and avatar, plus a list of SHOP_GOODS to
 * which addGoods appends.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One shop in the local cart. id is the shop id; goodses holds its cart lines.
 */
public class SHOP_CART implements Serializable {
    private String id;
    private String shop_name;
    private String shop_avatar;
    /**
     * For a cart made with new, the list starts empty rather than null, so addGoods works at once;
     * getGoodses returns this live list, so changes made through it change the cart.
     */
    private List<SHOP_GOODS> goodses = new ArrayList<SHOP_GOODS>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_avatar() {
        return shop_avatar;
    }

    public void setShop_avatar(String shop_avatar) {
        this.shop_avatar = shop_avatar;
    }

    public List<SHOP_GOODS> getGoodses() {
        return goodses;
    }

    /**
     * Appends with no duplicate check, so adding the same goods with the same spec twice gives two
     * lines.
     */
    public void addGoods(SHOP_GOODS goods) {
        goodses.add(goods);
    }
}
