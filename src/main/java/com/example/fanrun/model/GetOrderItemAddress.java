/*
 * Holds consignee, phone, addr and addr_detail strings, each through a plain getter and setter
 * that does not check its value.
 */
package com.example.fanrun.model;

public class GetOrderItemAddress {
    private String consignee;
    private String phone;
    private String addr;
    /**
     * Kept apart from addr, and this class never joins the two, so either one may be null while
     * the other is set.
     */
    private String addr_detail;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddr_detail() {
        return addr_detail;
    }

    public void setAddr_detail(String addr_detail) {
        this.addr_detail = addr_detail;
    }
}
