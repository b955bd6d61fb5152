package com.ixlevio.eshop.bean;

import java.io.Serializable;

/**
 * An application to become a reseller of the user's shop. id is the application id, member_id the
 * applicant's user id.
 */
public class APPLYER implements Serializable {
    private String id;
    private String member_id;
    private String name;
    private String mobile;
    private String avatar;
    private String reason;

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getReason() {
        return reason;
    }
}
