/*
 * Builds every server URL from one base, SERVER, which is read from the system property
 * eshop.server when the interface's fields are first initialised. Every other constant is a
 * concatenation fixed at that moment, so the property must be set before any of these fields is
 * read; a later change moves nothing. Web pages hang off SERVER directly, and API actions off API,
 * as "act=<name>".
 */
package com.ixlevio.eshop.utils;

/**
 * 服务器接口地址。SERVER 由系统属性 eshop.server 指定（默认指向本机），
 * 每个接口都已带 "?"，调用处直接拼接 "&sign=" 等参数。
 */
public interface APIInterface {
    /**
     * Must end in "/", because page paths and "index.php" are appended without a separator.
     */
    String SERVER = System.getProperty("eshop.server", "http://127.0.0.1:8080/");
    /**
     * Ends in "?" so callers append parameters directly, as the goods share link
     * "app=goods&act=detail&goods_id=…" does.
     */
    String SERVER2 = SERVER + "index.php?";
    String API = SERVER + "index.php?app=api&act=";

    // 网页
    String HELP = SERVER + "page/help.html";
    String ABOUT = SERVER + "page/about.html";
    String AGGREEMENT1 = SERVER + "page/register_agreement.html";
    String AGGREEMENT2 = SERVER + "page/shop_agreement.html";

    // 会员
    String LOGIN_API = API + "member_login";
    String REGISTE_API = API + "member_register";
    String CHECK_MOBILE_API = API + "sms_register_code";
    String RESET_PASSWORD_MOBILE_API = API + "sms_reset_code";
    String RESET_PASSWORD_API = API + "password_reset";
    String MODIFY_PASSWD_API = API + "password_modify";
    String LOGOUT_API = API + "member_logout";
    String CHECK_SIGN_API = API + "sign_check";
    String AVATAR_API = API + "avatar_upload";
    String USER_INFO_API = API + "profile_edit";
    String FEEDBACK_API = API + "feedback_add";

    // 收货地址
    String ADDRESS_LIST_API = API + "address_list";
    String ADD_ADDRESS_API = API + "address_add";
    String EDIT_ADDRESS_API = API + "address_edit";
    String DEL_ADDRESS_API = API + "address_del";

    // 首页、店铺、商品
    String HOME_API = API + "home_feed";
    String SEARCH_API = API + "shop_search";
    String OTHER_API = API + "shop_index";
    String GOODS_DETAIL_API = API + "goods_detail";
    String FOLLOW_SHOP_API = API + "follow_add";
    String I_FOLLOWED_SHOP_API = API + "follow_list";
    String DEL_I_FOLLOWED_SHOP_API = API + "follow_del";
    /**
     * MyShopFragment recognises this answer with method.contains(MY_SHOP_API), so no other action
     * name may begin with "my_shop"; none here does.
     */
    String MY_SHOP_API = API + "my_shop";
    String PUBLISH_GOODS_API = API + "goods_publish";
    String GOODS_ON_SALE_API = API + "goods_onsale";
    String GOODS_OFF_SALE_API = API + "goods_offsale";
    /**
     * Used with "&sign=" appended by the caller, like the shelf actions above it.
     */
    String DEL_GOODS_API = API + "goods_remove";
    String COLOR_API = API + "spec_colors";
    String SIZE_API = API + "spec_sizes";
    String WHOLESALE_SETTING_API = API + "wholesale_copy";

    // 开店、店铺设置
    String MAJOR_CATEGORY_API = API + "category_major";
    String APPLY_SHOP_API = API + "shop_apply";
    String SHOP_FEE_API = API + "shop_fee_paid";
    String EDIT_SHOP_API = API + "shop_edit";
    String SHOP_LEVEL_API = API + "shop_levels";
    String UPDATE_SHOP_LEVEL_API = API + "shop_upgrade";

    // 订单
    String NEW_ORDER_API = API + "order_create";
    String ORDER_LIST_API = API + "order_list";
    String ORDER_DETAIL_API = API + "order_detail";
    String CANCEL_ORDER_API = API + "order_cancel";
    String PAY_ORDER_API = API + "order_paid";
    String TAKE_GOODS_API = API + "order_receive";
    String REFOUND_API = API + "order_refund";
    String LOGISTICS_COMPANEY_API = API + "logistics_companies";
    String DELIVERY_GOODS_API = API + "order_deliver";

    // 批发商、分组
    String APPLY_WHOLESALE_API = API + "reseller_apply_add";
    String RESELLER_APPLY_API = API + "reseller_applications";
    String AUDIT_APPLY_API = API + "reseller_audit";
    String RESELLER_GROUP_API = API + "reseller_groups";
    String RESELLER_ADD_TO_GROUP_API = API + "reseller_into_group";
    String CHANGE_GROUP_RESELLER_API = API + "reseller_move";
    String GROUP_RESELLER_API = API + "group_members";
    String DEL_GROUP_RESELLER_API = API + "member_out_of_group";
    String MY_GROUP_API = API + "my_groups";
    String NEW_GROUP_API = API + "group_new";
    String EDIT_GROUP_API = API + "group_rename";
    String DEL_GROUP_API = API + "group_remove";
    /**
     * Passed, together with DEL_MY_SUPPLIER_API, as the list and delete URLs of the supplier list
     * that MyShopFragment opens.
     */
    String MY_SUPPLIER_API = API + "supplier_list";
    String DEL_MY_SUPPLIER_API = API + "supplier_del";
    String MY_FOLLOWERS_API = API + "fans_list";
    String DEL_MY_FOLLOWERS_API = API + "fans_del";

    // 收入、提现
    String ASK_FOR_CASH_API = API + "withdraw_apply";
    String WITHDRAW_LIST_API = API + "withdraw_list";
}
