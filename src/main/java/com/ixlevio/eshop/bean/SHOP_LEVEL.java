/*
 * Describes one shop level as plain fields, each with a getter and a setter, and nothing is
 * validated or derived. The limits, commission and expiry are Strings, while service_fee is a
 * double that reads 0.0 until set.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;

public class SHOP_LEVEL implements Serializable {
    private String id;
    private String name;
    private String max_reseller;
    private String max_goods;
    private String commission;
    private String expire_time;
    /**
     * selected is a String rather than a boolean, so callers decide which text counts as chosen; a
     * new level holds null here.
     */
    private String selected;
    private double service_fee;

    public void setMax_reseller(String max_reseller) {
        this.max_reseller = max_reseller;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     * Stores the fee as given; negative or NaN values are kept unchanged.
     */
    public void setService_fee(double service_fee) {
        this.service_fee = service_fee;
    }

    public void setMax_goods(String max_goods) {
        this.max_goods = max_goods;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getMax_reseller() {
        return max_reseller;
    }

    public String getId() {
        return id;
    }

    public String getSelected() {
        return selected;
    }

    public double getService_fee() {
        return service_fee;
    }

    public String getMax_goods() {
        return max_goods;
    }

    public String getName() {
        return name;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getCommission() {
        return commission;
    }
}
