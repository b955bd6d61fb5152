package com.ixlevio.eshop.bean;

import java.io.Serializable;

/**
 * Return request of an order (ORDER.return_goods).
 */
public class REFUND implements Serializable {
    private String reason;
    private String add_time;

    public String getReason() {
        return reason;
    }

    public String getAdd_time() {
        return add_time;
    }
}
