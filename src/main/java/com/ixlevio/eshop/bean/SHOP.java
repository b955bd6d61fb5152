/*
 * Holds one shop's record as plain fields, each with a getter and a setter, plus two groups of int
 * constants. Values go in and come out unchanged: no setter validates, converts or derives
 * anything, and no field depends on another. Most counts, limits, fees and times are kept as
 * Strings, so callers have to parse them and handle null, which every object field holds until it
 * is set. Because the class is Serializable and uses the default mechanism, each field's name and
 * type is part of the serialized form.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;

public class SHOP implements Serializable{
	/**
	 * These -1, 0 and 1 values match the int status field, but nothing in this class ties them
	 * together. setStatus accepts any int, and a newly built SHOP reads status 0, which equals
	 * REVIEW.
	 */
	public static final int FREESE = -1;
	public static final int REVIEW = 0;
	public static final int NORMAL = 1;

	/**
	 * These are values for shop_type. A new SHOP has shop_type 0, which matches neither RETAIL (1)
	 * nor WHOLESALE (2), so code that branches on these two needs a case for an unset type.
	 */
	public static final int RETAIL = 1;
	public static final int WHOLESALE = 2;

	/**
	 * The id is a String, so comparing two shops by id needs equals rather than ==. USER keeps its
	 * shop_id as an int, so linking the two needs a conversion.
	 */
	private String id;
	private String type_id;
	private String member_id;
	private String name;
	private String address;
	/**
	 * This is one of five int fields, along with status, is_follower, is_reseller and pay_status.
	 * Unlike the String fields, they default to 0 rather than null, so an unset value cannot be
	 * told apart from a stored 0.
	 */
	private int shop_type;
	private String description;
	private String contacter;
	private String mobile;
	private String qq;
	private String weixin;
	private String email;
	private String avatar;
	private String province;
	private String city;
	private String district;
	/**
	 * audit_time and add_time are Strings with no format enforced. Ordering them by string
	 * comparison gives time order only if every caller writes the same fixed-width format.
	 */
	private String audit_time;
	private int status;
	private String add_time;
	/**
	 * max_goods and max_reseller are Strings, so checking a count against them means parsing
	 * first. Integer.parseInt throws NumberFormatException on null or non-numeric text.
	 */
	private String max_goods;
	private String max_reseller;
	private String suppliers;
	private String goods;
	private String resellers;
	private String followers;
	private String views;
	private String is_persoanl_shop;
	/**
	 * is_follower and is_reseller are ints rather than booleans, and nothing here limits them to 0
	 * or 1.
	 */
	private int is_follower;
	private int is_reseller;
	private String qrcode;
	private String poster_pic;
	private String business_license_pic;
	private String idcard_pic1;
	private String idcard_pic2;
	private String return_name;
	private String return_mobile;
	private String return_address;
	private String enterprise_verify;
	private String idcard_verify;
	private String factory_verify;
	private String vip_verify;
	private String refund_verify;
	private String cash_verify;
	/**
	 * The three shipping fields are all Strings here. SHOP_ORDER keeps shipping_first_fee as a
	 * float and the other two as Strings, so copying a shop's settings into an order needs a parse
	 * for the first fee only.
	 */
	private String shipping_free_min_money;
	private String shipping_first_fee;
	private String shipping_second_fee;
	private String return_goods_address;
	private String return_province;
	private String return_city;
	private String return_district;
	private String enterprise_name;
	/**
	 * shop_fee is the only floating-point field. It, pay_time and pay_status are set
	 * independently, and nothing keeps them consistent, so updating one leaves the others as they
	 * were.
	 */
	private float shop_fee;
	private String pay_time;
	private int pay_status;

	public void setEnterprise_name(String enterprise_name) {
		this.enterprise_name = enterprise_name;
	}

	public void setRefund_verify(String refund_verify) {
		this.refund_verify = refund_verify;
	}

	public void setBusiness_license_pic(String business_license_pic) {
		this.business_license_pic = business_license_pic;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPoster_pic(String poster_pic) {
		this.poster_pic = poster_pic;
	}

	public void setFollowers(String followers) {
		this.followers = followers;
	}

	public void setResellers(String resellers) {
		this.resellers = resellers;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setReturn_mobile(String return_mobile) {
		this.return_mobile = return_mobile;
	}

	public void setReturn_district(String return_district) {
		this.return_district = return_district;
	}

	public void setIs_reseller(int is_reseller) {
		this.is_reseller = is_reseller;
	}

	public void setFactory_verify(String factory_verify) {
		this.factory_verify = factory_verify;
	}

	/**
	 * Any int is stored, including values outside FREESE to NORMAL; for example, setStatus(5)
	 * makes getStatus return 5.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setMax_goods(String max_goods) {
		this.max_goods = max_goods;
	}

	public void setIdcard_pic2(String idcard_pic2) {
		this.idcard_pic2 = idcard_pic2;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setIdcard_pic1(String idcard_pic1) {
		this.idcard_pic1 = idcard_pic1;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setReturn_name(String return_name) {
		this.return_name = return_name;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public void setEnterprise_verify(String enterprise_verify) {
		this.enterprise_verify = enterprise_verify;
	}

	public void setAudit_time(String audit_time) {
		this.audit_time = audit_time;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMax_reseller(String max_reseller) {
		this.max_reseller = max_reseller;
	}

	public void setVip_verify(String vip_verify) {
		this.vip_verify = vip_verify;
	}

	public void setIs_persoanl_shop(String is_persoanl_shop) {
		this.is_persoanl_shop = is_persoanl_shop;
	}

	public void setShipping_second_fee(String shipping_second_fee) {
		this.shipping_second_fee = shipping_second_fee;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public void setReturn_province(String return_province) {
		this.return_province = return_province;
	}

	public void setShipping_free_min_money(String shipping_free_min_money) {
		this.shipping_free_min_money = shipping_free_min_money;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReturn_city(String return_city) {
		this.return_city = return_city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setReturn_address(String return_address) {
		this.return_address = return_address;
	}

	public void setContacter(String contacter) {
		this.contacter = contacter;
	}

	public void setCash_verify(String cash_verify) {
		this.cash_verify = cash_verify;
	}

	public void setIs_follower(int is_follower) {
		this.is_follower = is_follower;
	}

	public void setSuppliers(String suppliers) {
		this.suppliers = suppliers;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public void setShop_type(int shop_type) {
		this.shop_type = shop_type;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public void setReturn_goods_address(String return_goods_address) {
		this.return_goods_address = return_goods_address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setIdcard_verify(String idcard_verify) {
		this.idcard_verify = idcard_verify;
	}

	public void setShipping_first_fee(String shipping_first_fee) {
		this.shipping_first_fee = shipping_first_fee;
	}

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public String getRefund_verify() {
		return refund_verify;
	}

	public String getBusiness_license_pic() {
		return business_license_pic;
	}

	public String getCity() {
		return city;
	}

	public String getPoster_pic() {
		return poster_pic;
	}

	public String getFollowers() {
		return followers;
	}

	public String getResellers() {
		return resellers;
	}

	public String getDescription() {
		return description;
	}

	public String getProvince() {
		return province;
	}

	public String getReturn_mobile() {
		return return_mobile;
	}

	public String getReturn_district() {
		return return_district;
	}

	public int getIs_reseller() {
		return is_reseller;
	}

	public String getFactory_verify() {
		return factory_verify;
	}

	public int getStatus() {
		return status;
	}

	public String getMax_goods() {
		return max_goods;
	}

	public String getIdcard_pic2() {
		return idcard_pic2;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getIdcard_pic1() {
		return idcard_pic1;
	}

	public String getEmail() {
		return email;
	}

	public String getReturn_name() {
		return return_name;
	}

	public String getQrcode() {
		return qrcode;
	}

	public String getEnterprise_verify() {
		return enterprise_verify;
	}

	public String getAudit_time() {
		return audit_time;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMax_reseller() {
		return max_reseller;
	}

	public String getVip_verify() {
		return vip_verify;
	}

	public String getIs_persoanl_shop() {
		return is_persoanl_shop;
	}

	public String getShipping_second_fee() {
		return shipping_second_fee;
	}

	public String getGoods() {
		return goods;
	}

	public String getReturn_province() {
		return return_province;
	}

	public String getShipping_free_min_money() {
		return shipping_free_min_money;
	}

	public String getId() {
		return id;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getName() {
		return name;
	}

	public String getReturn_city() {
		return return_city;
	}

	public String getDistrict() {
		return district;
	}

	public String getQq() {
		return qq;
	}

	public String getReturn_address() {
		return return_address;
	}

	public String getContacter() {
		return contacter;
	}

	public String getCash_verify() {
		return cash_verify;
	}

	public int getIs_follower() {
		return is_follower;
	}

	public String getSuppliers() {
		return suppliers;
	}

	public String getType_id() {
		return type_id;
	}

	public int getShop_type() {
		return shop_type;
	}

	public String getMember_id() {
		return member_id;
	}

	public String getReturn_goods_address() {
		return return_goods_address;
	}

	public String getAddress() {
		return address;
	}

	public String getViews() {
		return views;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getIdcard_verify() {
		return idcard_verify;
	}

	public String getShipping_first_fee() {
		return shipping_first_fee;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public int getPay_status() {
		return pay_status;
	}

	public void setPay_status(int pay_status) {
		this.pay_status = pay_status;
	}

	/**
	 * Returns 0.0f until setShop_fee is called, the same value an explicit zero fee gives.
	 */
	public float getShop_fee() {
		return shop_fee;
	}

	public void setShop_fee(float shop_fee) {
		this.shop_fee = shop_fee;
	}
}
