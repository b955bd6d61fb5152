/*
 * Holds one member's account data as plain fields, each with a getter and a setter, and no setter
 * validates or derives anything. Unlike SHOP, this class is not Serializable. Its id, status and
 * counters are Strings, while shop_id, shop_type and member_type are ints.
 */
package com.ixlevio.eshop.bean;

public class USER {
    private String id;
    private String experience;
    /**
     * password and salt are separate fields, set independently. Nothing here combines or checks
     * them, so getPassword returns whatever value was set.
     */
    private String password;
    private String qq;
    private String name;
    private String mobile;
    private String real_name;
    private String weixin;
    private String avatar;
    private String alipay;
    private String taobao;
    /**
     * status is a String here but an int in SHOP and WITHDRAW, so the int constants in those
     * classes cannot be compared with it directly.
     */
    private String status;
    private String sign;
    private String reg_ip;
    private String last_ip;
    private String last_time;
    private String reg_time;
    private String salt;
    /**
     * logins and experience are Strings, so any arithmetic on them needs a null check and a parse
     * first.
     */
    private String logins;
    private String udid;
    private int member_type;
    /**
     * shop_id is an int while SHOP.id is a String, so matching a user to a shop means converting
     * one side, for example Integer.parseInt("12") to get 12 or String.valueOf(12) to get "12". A
     * shop_id that was never set reads 0.
     */
    private int shop_id;
    /**
     * This has the same int type as SHOP's shop_type, so SHOP.RETAIL (1) and SHOP.WHOLESALE (2)
     * can be compared with it. A value of 0 means it was never set or was set to 0.
     */
    private int shop_type;
    /**
     * total_income is a double and reads 0.0 until setTotal_income is called.
     */
    private double total_income;

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setReg_ip(String reg_ip) {
        this.reg_ip = reg_ip;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLogins(String logins) {
        this.logins = logins;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setTaobao(String taobao) {
        this.taobao = taobao;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLast_ip() {
        return this.last_ip;
    }

    public int getMember_type() {
        return this.member_type;
    }

    public String getStatus() {
        return this.status;
    }

    public String getReg_time() {
        return this.reg_time;
    }

    public String getUdid() {
        return this.udid;
    }

    public String getLast_time() {
        return this.last_time;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getReg_ip() {
        return this.reg_ip;
    }

    public String getPassword() {
        return this.password;
    }

    public String getLogins() {
        return this.logins;
    }

    public String getSign() {
        return this.sign;
    }

    public String getId() {
        return this.id;
    }

    public String getWeixin() {
        return this.weixin;
    }

    public String getAlipay() {
        return this.alipay;
    }

    public String getName() {
        return this.name;
    }

    public String getReal_name() {
        return this.real_name;
    }

    public String getTaobao() {
        return this.taobao;
    }

    public String getExperience() {
        return this.experience;
    }

    public String getQq() {
        return this.qq;
    }

    public String getSalt() {
        return this.salt;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public int getShop_id() {
        return this.shop_id;
    }

    public int getShop_type() {
        return this.shop_type;
    }

    public double getTotal_income() {
        return total_income;
    }

    public void setTotal_income(double total_income) {
        this.total_income = total_income;
    }
}
