/*
 * Flat carrier of order fields: goods and user ids, two money amounts, a quantity, an address
 * reference held as an int, variant strings, an invoice number, a discount, an sc_id and a type
 * code. Each setter stores its argument as given and each getter returns it. There are no
 * cross-field checks, so nothing keeps order_payment_money consistent with order_money or
 * order_amount. Callers must fill every field they need before handing the object on; any left out
 * keep 0 or null.
 */
package com.example.fanrun.model;

/**
 * One order line of an AddOrderPojoClass request.
 */
public class OrderClass {
    private int order_goods_id;
    private int order_user_id;
    private double order_money;
    /**
     * Kept apart from order_money; no code here derives one from the other, and a discount, for
     * example, is not subtracted automatically.
     */
    private double order_payment_money;
    private int order_amount;
    /**
     * An int, not an address object, so this holds only a reference value and no address details.
     */
    private int order_delivery_address;
    private String order_colo;
    private String order_size;
    private String order_message;
    private String order_invoice_num;
    /**
     * Stored as an int, unlike the two double money fields, so a value such as 2.5 cannot be held
     * here.
     */
    private int order_discount;
    /**
     * Defaults to 0 when unset, and no check here ties it to an existing record.
     */
    private int order_sc_id;
    private int order_type;

    public int getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(int order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public int getOrder_user_id() {
        return order_user_id;
    }

    public void setOrder_user_id(int order_user_id) {
        this.order_user_id = order_user_id;
    }

    public double getOrder_money() {
        return order_money;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public double getOrder_payment_money() {
        return order_payment_money;
    }

    public void setOrder_payment_money(double order_payment_money) {
        this.order_payment_money = order_payment_money;
    }

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public int getOrder_delivery_address() {
        return order_delivery_address;
    }

    public void setOrder_delivery_address(int order_delivery_address) {
        this.order_delivery_address = order_delivery_address;
    }

    public String getOrder_colo() {
        return order_colo;
    }

    public void setOrder_colo(String order_colo) {
        this.order_colo = order_colo;
    }

    public String getOrder_size() {
        return order_size;
    }

    public void setOrder_size(String order_size) {
        this.order_size = order_size;
    }

    public String getOrder_message() {
        return order_message;
    }

    public void setOrder_message(String order_message) {
        this.order_message = order_message;
    }

    public String getOrder_invoice_num() {
        return order_invoice_num;
    }

    public void setOrder_invoice_num(String order_invoice_num) {
        this.order_invoice_num = order_invoice_num;
    }

    public int getOrder_discount() {
        return order_discount;
    }

    public void setOrder_discount(int order_discount) {
        this.order_discount = order_discount;
    }

    public int getOrder_sc_id() {
        return order_sc_id;
    }

    public void setOrder_sc_id(int order_sc_id) {
        this.order_sc_id = order_sc_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
