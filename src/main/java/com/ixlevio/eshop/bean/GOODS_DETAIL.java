/*
 * Extends GOODS with seller and location fields, the seller's name, a free-text intro, and lists
 * of color names, size names and RESELLER groups. It inherits the status and wholesale codes and
 * Serializable from GOODS, so serializing it also writes the groups list and each RESELLER in it.
 */
package com.ixlevio.eshop.bean;

import java.util.List;

public class GOODS_DETAIL extends GOODS {

    /**
     * Protected, so a further subclass can set these without the setters; all start null.
     */
    protected String address;
    protected String shop_avatar;
    protected String province;

    protected String member_name;
    protected String district;
    protected String shop_type;
    protected String city;
    protected String shop_name;
    /**
     * colors and sizes hold plain strings, not COLOR objects, so they carry no shop id or checked
     * flag.
     */
    protected List<String> colors;
    protected List<String> sizes;
    protected List<RESELLER> groups;
    protected String intro;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShop_avatar(String shop_avatar) {
        this.shop_avatar = shop_avatar;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    /**
     * Overrides GOODS.setMember_id with the same body, writing the inherited member_id field;
     * getMember_id below likewise returns that same inherited field.
     */
    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getAddress() {
        return address;
    }

    public String getShop_avatar() {
        return shop_avatar;
    }

    public String getProvince() {
        return province;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getDistrict() {
        return district;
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

    public List<String> getColors() {
        return colors;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public void setSizes(List<String> sizes) {
        this.sizes = sizes;
    }

    /**
     * Returns the stored list itself, so calling setChecked on its RESELLER items changes this
     * object's groups.
     */
    public List<RESELLER> getGroups() {
        return groups;
    }

    public void setGroups(List<RESELLER> groups) {
        this.groups = groups;
    }
}
