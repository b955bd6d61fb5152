package com.ixlevio.eshop.bean;

/**
 * A carrier the seller can pick when shipping an order.
 */
public class LOGISTICS_COMPANY {
    private String name;

    public String getName() {
        return name;
    }
}
