/*
 * Carries one invoice row: a goods id, an image URL string and a goods name, the invoice fields
 * also found in InvoiceEntity plus an invoice number, creation time and type message, and two
 * order identifiers with an amount. It is a plain mutable holder in which each accessor reads or
 * writes one field, with no validation or conversion. Unlike InvoiceEntity, it does not implement
 * Parcelable.
 */
package com.example.fanrun.model;

public class InvoiceServiceListItem {

    private int goods_id;

    private String goods_imgURL;

    private String goods_name;

    /**
     * invoice_createTime is a long, so a value such as 3,000,000,000 fits here even though it is
     * above Integer.MAX_VALUE (2,147,483,647).
     */
    private long invoice_createTime;

    private int invoice_user_id;

    private String invoice_num;

    private String invoice_contacts;

    private String invoice_information;

    private String invoice_rise;

    private String invoice_duty_paragraph;

    private String invoice_email_address;

    /**
     * invoice_state and invoice_type are raw ints with no range check, and an unset one reads as
     * 0.
     */
    private int invoice_state;

    private int invoice_type;

    /**
     * Nothing here links invoice_type_message to invoice_type, so setting the int leaves this text
     * unchanged and callers must keep the two consistent.
     */
    private String invoice_type_message;

    /**
     * order_number and order_no are separate String fields with their own accessors, and setting
     * one never changes the other.
     */
    private String order_number;

    private String order_no;

    /**
     * order_money defaults to 0.0 when never set, so an amount that was never given reads the same
     * as a zero amount.
     */
    private double order_money;

    public String getInvoice_num() {
        return invoice_num;
    }

    public void setInvoice_num(String invoice_num) {
        this.invoice_num = invoice_num;
    }

    public String getInvoice_contacts() {
        return invoice_contacts;
    }

    public void setInvoice_contacts(String invoice_contacts) {
        this.invoice_contacts = invoice_contacts;
    }

    public String getInvoice_information() {
        return invoice_information;
    }

    public void setInvoice_information(String invoice_information) {
        this.invoice_information = invoice_information;
    }

    public String getInvoice_rise() {
        return invoice_rise;
    }

    public void setInvoice_rise(String invoice_rise) {
        this.invoice_rise = invoice_rise;
    }

    public String getInvoice_duty_paragraph() {
        return invoice_duty_paragraph;
    }

    public void setInvoice_duty_paragraph(String invoice_duty_paragraph) {
        this.invoice_duty_paragraph = invoice_duty_paragraph;
    }

    public String getInvoice_email_address() {
        return invoice_email_address;
    }

    public void setInvoice_email_address(String invoice_email_address) {
        this.invoice_email_address = invoice_email_address;
    }

    public int getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(int invoice_type) {
        this.invoice_type = invoice_type;
    }

    public long getInvoice_createTime() {
        return invoice_createTime;
    }

    public void setInvoice_createTime(long invoice_createTime) {
        this.invoice_createTime = invoice_createTime;
    }

    public int getInvoice_user_id() {
        return invoice_user_id;
    }

    public void setInvoice_user_id(int invoice_user_id) {
        this.invoice_user_id = invoice_user_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public double getOrder_money() {
        return order_money;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public String getGoods_imgURL() {
        return goods_imgURL;
    }

    public void setGoods_imgURL(String goods_imgURL) {
        this.goods_imgURL = goods_imgURL;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getInvoice_state() {
        return invoice_state;
    }

    public void setInvoice_state(int invoice_state) {
        this.invoice_state = invoice_state;
    }

    public String getInvoice_type_message() {
        return invoice_type_message;
    }

    public void setInvoice_type_message(String invoice_type_message) {
        this.invoice_type_message = invoice_type_message;
    }
}
