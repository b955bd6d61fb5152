package com.ixlevio.eshop.bean;

/**
 * Major category of a shop.
 */
public class CATEGORY {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
