/*
 * Serializable product record with a getter and setter for each field, plus int codes for sale
 * status and wholesale support. Fields are protected so the subclasses GOODS_DETAIL and HOME_GOODS
 * read and write them directly. Nothing is validated or derived here: each setter stores its
 * argument as given, so null strings and a null pics list pass through unchanged.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;
import java.util.List;

public class GOODS implements Serializable {


	/**
	 * Values for status; a new GOODS has status 0, which equals OFFSALE until setStatus is called.
	 */
	public static final int OFFSALE = 0;
	public static final int ONSALE = 1;
	/**
	 * WHOLESALE and RETAIL are the 1 and 0 codes for can_wholesale; they are static but not final,
	 * so they are not compile-time constants and cannot be used as switch case labels.
	 */
	public static int WHOLESALE = 1;// 是否支持包装拍下
	public static int RETAIL = 0;// 是否支持包装拍下

	protected String weight;
	protected String sort;
	protected String default_pic;
	protected String shop_id;// 店铺id
	protected String group_ids;
	protected int status;
	protected int stocks;
	protected String type_id;
	protected String member_id;
	protected String id;
	/**
	 * Null until setPics is called; setPics and getPics keep the caller's list reference, so later
	 * changes to that list show through this object.
	 */
	protected List<PIC> pics;
	/**
	 * price, wholesale_price and market_price are floats, so a value such as 19.9 is held only
	 * approximately and summing many of them can drift in the last digits.
	 */
	protected float price;
	protected float wholesale_price;
	protected float market_price;
	protected String description;
	/**
	 * sales, clicks and comments are strings rather than numbers, so any numeric sort or sum has
	 * to parse them first.
	 */
	protected String sales;
	protected String name;
	protected int wholesale_min_buy;
	protected String clicks;
	protected String month;
	protected String day;
	protected String add_time;
	protected String comments;
	protected String parent_id;

	// 是否支持包装拍下 是1，否0
	protected int can_wholesale;

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setDefault_pic(String default_pic) {
		this.default_pic = default_pic;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setGroup_ids(String group_ids) {
		this.group_ids = group_ids;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStocks(int stocks) {
		this.stocks = stocks;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPics(List<PIC> pics) {
		this.pics = pics;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setWholesale_price(float wholesale_price) {
		this.wholesale_price = wholesale_price;
	}

	public void setMarket_price(float market_price) {
		this.market_price = market_price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWholesale_min_buy(int wholesale_min_buy) {
		this.wholesale_min_buy = wholesale_min_buy;
	}

	public void setClicks(String clicks) {
		this.clicks = clicks;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getWeight() {
		return weight;
	}

	public String getSort() {
		return sort;
	}

	public String getDefault_pic() {
		return default_pic;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getGroup_ids() {
		return group_ids;
	}

	public int getStatus() {
		return status;
	}

	public int getStocks() {
		return stocks;
	}

	public String getType_id() {
		return type_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public String getId() {
		return id;
	}

	public List<PIC> getPics() {
		return pics;
	}

	public float getPrice() {
		return price;
	}

	public float getWholesale_price() {
		return wholesale_price;
	}

	public float getMarket_price() {
		return market_price;
	}

	public String getDescription() {
		return description;
	}

	public String getSales() {
		return sales;
	}

	public String getName() {
		return name;
	}

	public int getWholesale_min_buy() {
		return wholesale_min_buy;
	}

	public String getClicks() {
		return clicks;
	}

	public String getMonth() {
		return month;
	}

	public String getDay() {
		return day;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getComments() {
		return comments;
	}

	public String getParent_id() {
		return parent_id;
	}

	public int getCan_wholesale() {
		return can_wholesale;
	}

	public void setCan_wholesale(int can_wholesale) {
		this.can_wholesale = can_wholesale;
	}

}
