package com.ixlevio.eshop.bean;

import java.io.Serializable;

/**
 * A shop or member in the seller lists. id is a shop id in the supplier and followed-shop lists,
 * and a member id in the follower and reseller lists. group_id is the reseller's group.
 */
public class SELLER implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private String group_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroup_id() {
        return group_id;
    }
}
