/*
 * One cart line for a goods, holding what identifies it (goods id plus color and size), the shop
 * it belongs to, its prices, its stock and the quantity chosen. Retail price and wholesale terms
 * (can_wholesale, wholesale_price, wholesale_min_buy) sit side by side, and nothing in this class
 * chooses between them. Serializable, so a line can be stored or passed along with its SHOP_CART.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;

/**
 * One cart line. A line is told apart by goods_id, spec_color and spec_size.
 */
public class SHOP_GOODS implements Serializable {
    private String goods_id;
    private String name;
    private String default_pic;
    private float price;
    /**
     * The count in the cart; it changes through setQuantity, which replaces it, or addQuantity,
     * which adds to it.
     */
    private int quantity;
    /**
     * The shop id, name and avatar are carried on the line itself, so a single line tells which
     * shop it belongs to without its SHOP_CART.
     */
    private String shop_id;
    private String shop_name;
    private String shop_avatar;
    private int stock;
    private int wholesale_min_buy;
    private float market_price;
    private float wholesale_price;
    private int can_wholesale;
    /**
     * Color and size count toward a line's identity together with goods_id: the same goods in red
     * size M and in red size L are two separate lines.
     */
    private String spec_color;
    private String spec_size;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefault_pic() {
        return default_pic;
    }

    public void setDefault_pic(String default_pic) {
        this.default_pic = default_pic;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getWholesale_min_buy() {
        return wholesale_min_buy;
    }

    public void setWholesale_min_buy(int wholesale_min_buy) {
        this.wholesale_min_buy = wholesale_min_buy;
    }

    public void setMarket_price(float market_price) {
        this.market_price = market_price;
    }

    public float getWholesale_price() {
        return wholesale_price;
    }

    public void setWholesale_price(float wholesale_price) {
        this.wholesale_price = wholesale_price;
    }

    public int getCan_wholesale() {
        return can_wholesale;
    }

    public void setCan_wholesale(int can_wholesale) {
        this.can_wholesale = can_wholesale;
    }

    public String getSpec_color() {
        return spec_color;
    }

    public void setSpec_color(String spec_color) {
        this.spec_color = spec_color;
    }

    public String getSpec_size() {
        return spec_size;
    }

    public void setSpec_size(String spec_size) {
        this.spec_size = spec_size;
    }

    /**
     * Adds n to the quantity: 3 in the cart plus 2 gives 5.
     */
    public void addQuantity(int n) {
        // A negative n lowers the count: 5 plus -2 gives 3.
        quantity += n;
    }
}
