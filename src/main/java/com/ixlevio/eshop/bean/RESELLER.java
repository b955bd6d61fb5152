/*
 * Serializable group entry with a name, shop id, resellers count and checked flag. Its id and
 * group_id share one fallback: both getters return id when it is non-empty, otherwise group_id.
 */
package com.ixlevio.eshop.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class RESELLER implements Serializable {

    private String id;
    private String shop_id;
    private int resellers;
    private String name;
    private boolean checked;
    private String group_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setResellers(int resellers) {
        this.resellers = resellers;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so with id null and group_id "7"
     * both getters give "7", and with id "3" they give "3" whatever group_id holds.
     */
    public String getId() {
        return !TextUtils.isEmpty(id) ? id : group_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public int getResellers() {
        return resellers;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getGroup_id() {
        return !TextUtils.isEmpty(id) ? id : group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
