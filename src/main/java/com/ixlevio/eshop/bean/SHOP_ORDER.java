/*
 * Groups one shop's part of an order: the shop, its goods list, an order number, and price and
 * shipping figures, each with a getter and a setter and no computation. Callers set total_price
 * and shipping_fee; nothing here sums the goods or applies the shipping values held alongside
 * them.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;
import java.util.List;

public class SHOP_ORDER implements Serializable {
    private String shop_id;
    /**
     * setGoods stores the caller's list reference and getGoods returns that same list, so a change
     * made through either is visible in the order. The list is null until set.
     */
    private List<SHOP_GOODS> goods;
    private String shop_name;
    private String order_sn;
    private float total_price;
    private float shipping_fee;
    /**
     * No status constants are defined in this class, and a new order reads 0.
     */
    private int status;
    private String shipping_free_min_money;
    private String shipping_second_fee;
    /**
     * Unlike the two String shipping fields, this one and weight are floats and default to 0.0f.
     */
    private float shipping_first_fee;
    private float weight;

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShipping_second_fee(String shipping_second_fee) {
        this.shipping_second_fee = shipping_second_fee;
    }

    public void setGoods(List<SHOP_GOODS> goods) {
        this.goods = goods;
    }

    public void setShipping_free_min_money(String shipping_free_min_money) {
        this.shipping_free_min_money = shipping_free_min_money;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public float getWeight() {
        return weight;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShipping_second_fee() {
        return shipping_second_fee;
    }

    public List<SHOP_GOODS> getGoods() {
        return goods;
    }

    public String getShipping_free_min_money() {
        return shipping_free_min_money;
    }

    public String getShop_name() {
        return shop_name;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(float shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public float getShipping_first_fee() {
        return shipping_first_fee;
    }

    public void setShipping_first_fee(float shipping_first_fee) {
        this.shipping_first_fee = shipping_first_fee;
    }
}
