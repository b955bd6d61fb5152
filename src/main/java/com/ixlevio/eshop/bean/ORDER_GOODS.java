/*
 * Serializable line item of an order: goods id, name and picture, chosen color and size, a
 * quantity and a price, tied to an order id and a shop id. Every field, price and quantity
 * included, is a String, so a line total needs both parsed: price "9.50" and quantity "2" give 9.5
 * × 2 = 19.0. Setters and getters pass values through without checks, so null or non-numeric text
 * is kept as given.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;

public class ORDER_GOODS implements Serializable {

    private String id;
    /**
     * Parsing a null or non-numeric price or quantity throws, so code that computes totals from
     * these strings has to guard against that.
     */
    private String price;
    private String shop_id;
    private String spec_color;
    private String goods_id;
    private String goods_name;
    private String quantity;
    private String order_id;
    private String spec_size;
    private String goods_pic;


    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setSpec_color(String spec_color) {
        this.spec_color = spec_color;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setSpec_size(String spec_size) {
        this.spec_size = spec_size;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getSpec_color() {
        return spec_color;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSpec_size() {
        return spec_size;
    }

    public String getGoods_pic() {
        return goods_pic;
    }
}
