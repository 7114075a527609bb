/*
 * Holds one delivery-style record of an int id, several address and contact strings, and an int
 * default_type. Every field is private and has a plain getter and setter with no checks, so unset
 * ints read 0 and unset strings read null.
 */
package com.example.fanrun.model;

public class AddressContent {
    private int id;
    private String consignee;
    private String phone;
    private String city;
    private String addr;
    private String addr_detail;
    /**
     * Kept as an int rather than a boolean, and this class gives its values no meaning; it reads 0
     * until setDefault_type is called.
     */
    private int default_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public int getDefault_type() {
        return default_type;
    }

    public void setDefault_type(int default_type) {
        this.default_type = default_type;
    }
}
