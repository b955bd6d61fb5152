/*
 * Another GOODS subclass carrying shop and location fields alongside the inherited product data.
 * Its extra fields are private and separate from the same-named fields of GOODS_DETAIL, and the
 * two classes are siblings, so one cannot be cast to the other. Most of its methods override GOODS
 * accessors with identical bodies that read or write the inherited protected fields, so for those
 * it behaves like a plain GOODS.
 */
package com.ixlevio.eshop.bean;

import java.util.List;

public class HOME_GOODS extends GOODS {

    /**
     * Private, unlike the matching fields in GOODS_DETAIL, so a subclass of HOME_GOODS must go
     * through the setters.
     */
    private String address;
    private String shop_avatar;
    private String province;
    private String district;
    private String shop_type;
    private String city;
    private String shop_name;

    /**
     * Overrides GOODS.setShop_id and writes the same inherited field; the accessors here for
     * group_ids, member_id, id, sales, name, clicks, add_time, parent_id, pics and can_wholesale
     * follow the same pattern.
     */
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setGroup_ids(String group_ids) {
        this.group_ids = group_ids;
    }

    public void setShop_avatar(String shop_avatar) {
        this.shop_avatar = shop_avatar;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getGroup_ids() {
        return group_ids;
    }

    public String getShop_avatar() {
        return shop_avatar;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getCity() {
        return city;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getSales() {
        return sales;
    }

    public String getName() {
        return name;
    }

    public String getClicks() {
        return clicks;
    }

    public String getProvince() {
        return province;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getDistrict() {
        return district;
    }

    public String getParent_id() {
        return parent_id;
    }

    public int getCan_wholesale() {
        return can_wholesale;
    }

    @Override
    public void setCan_wholesale(int can_wholesale) {
        this.can_wholesale = can_wholesale;
    }

    public List<PIC> getPics() {
        return pics;
    }

    public void setPics(List<PIC> pics) {
        this.pics = pics;
    }
}
