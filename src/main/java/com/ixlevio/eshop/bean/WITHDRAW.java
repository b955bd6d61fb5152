/*
 * Records one withdrawal: its time, amount, status code, status text and memo, each with a getter
 * and a setter.
 */
package com.ixlevio.eshop.bean;

public class WITHDRAW {
    /**
     * The status field defaults to 0, which equals AUDIT, and setStatus does not limit values to
     * these three.
     */
    public static final int SUCCESS = 1;
    public static final int AUDIT = 0;
    public static final int FAIL = -1;
    private String add_time;
    private double withdraw_money;
    private int status;
    /**
     * status_name is set separately and is not derived from status, so changing one leaves the
     * other as it was.
     */
    private String status_name;
    private String memo;

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWithdraw_money(double withdraw_money) {
        this.withdraw_money = withdraw_money;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getMemo() {
        return memo;
    }

    public String getStatus_name() {
        return status_name;
    }

    public int getStatus() {
        return status;
    }

    public double getWithdraw_money() {
        return withdraw_money;
    }

    public String getAdd_time() {
        return add_time;
    }
}
