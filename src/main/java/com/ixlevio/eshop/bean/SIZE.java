/*
 * Pairs a size text with a shop id and a checked flag; the flag starts false and changes only
 * through setChecked.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;

public class SIZE implements Serializable{
    private String shop_id;
    private String spec_size;
    private boolean checked;

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Stored as given, so null or empty text is accepted.
     */
    public void setSpec_size(String spec_size) {
        this.spec_size = spec_size;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getSpec_size() {
        return spec_size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
