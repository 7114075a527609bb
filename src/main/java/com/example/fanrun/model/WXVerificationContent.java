/*
 * Holds an int id and two String fields, wx_phone and wx_wxid, as a mutable bean with plain
 * accessors.
 */
package com.example.fanrun.model;

public class WXVerificationContent {
    private int id;
    /**
     * Keeping the phone as a String preserves leading zeros and a leading plus sign, which a
     * numeric type could not hold.
     */
    private String wx_phone;
    private String wx_wxid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWx_phone() {
        return wx_phone;
    }

    public void setWx_phone(String wx_phone) {
        this.wx_phone = wx_phone;
    }

    public String getWx_wxid() {
        return wx_wxid;
    }

    public void setWx_wxid(String wx_wxid) {
        this.wx_wxid = wx_wxid;
    }
}
