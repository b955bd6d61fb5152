/*
 * Serializable wrapper around a single picture string, stored and returned unchanged.
 */
package com.ixlevio.eshop.bean;

import java.io.Serializable;

public class PIC implements Serializable {

    private String pic;

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }
}
