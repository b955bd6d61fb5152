/*
 * Holds one shipping address as plain fields with getters and setters. Because it is Serializable,
 * a whole address can be put in an Intent or Bundle. Every field except id can be changed through
 * a setter.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;

/**
 * Shipping address of the user. is_default is "1" for the default address, else "0".
 */
public class ADDRESS implements Serializable {
    /**
     * There is no setter for id, so code using this class can read it but not change it.
     */
    private String id;
    private String contactman;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * The zip code is kept as a string, so leading zeros are kept as typed.
     */
    private String zipcode;
    /**
     * The default flag is a string, not a boolean, so tests compare text, as in
     * "1".equals(getIs_default()); that form also gives false when the field is null.
     */
    private String is_default;

    public String getId() {
        return id;
    }

    public String getContactman() {
        return contactman;
    }

    public void setContactman(String contactman) {
        this.contactman = contactman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
