/*
 * Serializable order record holding address, payment, shipping and coupon details, a status code,
 * lists of ORDER_GOODS lines and SHOP_CART entries, and one REFUND record. Each setter stores its
 * argument unchanged and each getter returns it, so nothing is computed here and lists come back
 * as the stored references. Java serialization of an ORDER also writes goods, return_goods and
 * shops, so the classes inside them must be serializable as well.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;
import java.util.List;

public class ORDER implements Serializable {

    /**
     * coupon_sn, order_sn, parent_order_sn and trade_no are strings with no format checks here, so
     * an empty or null value passes through unchanged.
     */
    private String coupon_sn;
    private String mobile;
    private String id;
    /**
     * total_price and shipping_price are floats while discount_price is a string, so arithmetic
     * mixing them must parse discount_price first; the floats hold a value like 12.5 exactly but
     * 0.1 only approximately.
     */
    private float total_price;
    private String name;
    private String discount_price;//优惠卷抵扣金额
    private float shipping_price;//运费
    private String province;
    private String reseller_id;//分销商id
    private String district;
    private String city;
    private String order_sn;
    private String add_time;
    private String trade_no;
    /**
     * Starts at 0, which is UNPAY, until setStatus is called; the codes are the constants further
     * down.
     */
    private int status;
    private String zipcode;
    private String shipping_company;
    private String parent_order_sn; // 包装式，关联总的订单号
    private String member_name;
    private String pay_method;
    private String shouhuo_time;//收货时间
    private String shipping_number;
    private String address;
    private String shipping_time;
    private String ip;
    private String shop_id;

    /**
     * member_id and shop_id are strings, as are the id fields in GOODS and ORDER_GOODS, so they
     * must be compared with equals rather than ==.
     */
    private String member_id;
    private String shop_name;//供应商名
    private List<ORDER_GOODS> goods;//商品列表
    /**
     * The field type REFUND is a class while ORDER.REFUND is also an int constant; Java keeps type
     * and variable names apart so both compile, but inside this class a bare REFUND in an
     * expression means the constant -2.
     */
    private REFUND return_goods;//退货
    private List<SHOP_CART> shops;

    public void setParent_order_sn(String parent_order_sn) {
        this.parent_order_sn = parent_order_sn;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReseller_id(String reseller_id) {
        this.reseller_id = reseller_id;
    }

    public void setCoupon_sn(String coupon_sn) {
        this.coupon_sn = coupon_sn;
    }

    public void setShipping_number(String shipping_number) {
        this.shipping_number = shipping_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setShipping_price(float shipping_price) {
        this.shipping_price = shipping_price;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setShipping_company(String shipping_company) {
        this.shipping_company = shipping_company;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setShouhuo_time(String shouhuo_time) {
        this.shouhuo_time = shouhuo_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getParent_order_sn() {
        return parent_order_sn;
    }

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getReseller_id() {
        return reseller_id;
    }

    public String getCoupon_sn() {
        return coupon_sn;
    }

    public String getShipping_number() {
        return shipping_number;
    }

    public String getName() {
        return name;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public float getShipping_price() {
        return shipping_price;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getShop_id() {
        return shop_id;
    }

    public int getStatus() {
        return status;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getShipping_company() {
        return shipping_company;
    }

    public float getTotal_price() {
        return total_price;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getIp() {
        return ip;
    }

    public String getShouhuo_time() {
        return shouhuo_time;
    }

    public String getAddress() {
        return address;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Status codes run UNPAY 0, PAYED 1, SHIPPED 2, COMPLETED 3, with CANCEL -1, REFUND -2 and
     * RETURNED -3 below zero, so among these constants a negative status is exactly the cancel,
     * refund and returned cases, and status >= 2 means SHIPPED or COMPLETED.
     */
    public static final int PAYED = 1;
    public static final int UNPAY = 0;
    public static final int COMPLETED = 3;
    public static final int SHIPPED = 2;// 已发货
    public static final int REFUND = -2;// 等待退款
    public static final int RETURNED = -3;// 已退货
    public static final int CANCEL = -1;// 已取消

    /**
     * Stores the caller's list as is; later edits to that list are seen through getGoods.
     */
    public void setGoods(List<ORDER_GOODS> goods) {
        this.goods = goods;
    }

    public List<ORDER_GOODS> getGoods() {
        return goods;
    }

    public REFUND getReturn_goods() {
        return return_goods;
    }

    /**
     * return_goods stays null unless this setter is called, so readers of getReturn_goods must
     * handle null.
     */
    public void setReturn_goods(REFUND return_goods) {
        this.return_goods = return_goods;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public List<SHOP_CART> getShops() {
        return shops;
    }

    public void setShops(List<SHOP_CART> shops) {
        this.shops = shops;
    }

    public String getPay_method() {
        return pay_method;
    }

    /**
     * pay_method is a free-form string; this class defines no codes for it.
     */
    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }


}
