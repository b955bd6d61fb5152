/*
 * Serializable holder for one color option tied to a shop id, with a checked flag that starts
 * false and changes only through setChecked, so it can carry a selection state.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;

public class COLOR implements Serializable {

    private String shop_id;
    private String spec_color;
    private boolean checked;

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setSpec_color(String spec_color) {
        this.spec_color = spec_color;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getSpec_color() {
        return spec_color;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
