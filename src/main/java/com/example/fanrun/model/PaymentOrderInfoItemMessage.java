/*
 * Holds one order record as a mutable bean with twenty-seven private fields. Each field has a
 * plain getter and setter that store and return the value unchanged. The nested GoodsModel,
 * InvoiceEntity and GetOrderItemAddress objects are held by reference, so changes made to an
 * object returned by a getter show up in this order. No method validates, derives or cross-checks
 * values. Number fields read as zero and object fields read as null until their setters run.
 */
package com.example.fanrun.model;

public class PaymentOrderInfoItemMessage {
    private int order_id;
    private int order_goods_id;
    private int order_user_id;
    /**
     * order_money and order_payment_money are two separate doubles, and nothing here computes one
     * from the other. Callers that need them to agree must set both.
     */
    private double order_money;
    private int order_amount;
    /**
     * The discount is an int, unlike the double money fields, so a fractional discount cannot be
     * stored here and would have to be cut before the setter is called.
     */
    private int order_discount;
    private int order_currency;
    /**
     * This int is stored apart from the address object field below. Setting one leaves the other
     * untouched, so the two can point at different addresses.
     */
    private int order_delivery_address;
    private String order_size;
    /**
     * order_colo and order_color are distinct fields with their own accessors. Writing one never
     * updates the other, so a reader gets null from whichever one was not filled.
     */
    private String order_colo;
    private int order_state;
    /**
     * order_time, time and order_end_time are independent longs. No unit is fixed and no order
     * between them is enforced here, so an end time earlier than the order time is stored as
     * given.
     */
    private long order_time;
    /**
     * order_number and order_no are two separate strings, and no link is kept between them.
     */
    private String order_number;
    private String order_no;
    private int order_sc_id;
    private String order_invoice_num;
    private String order_alipay_number;
    private String payment_mode;
    /**
     * goods, invoice and address stay null until set. Their getters return the stored reference,
     * so check for null before reading through them.
     */
    private GoodsModel goods;
    private String order_color;
    private InvoiceEntity invoice;
    private GetOrderItemAddress address;
    private double order_payment_money;
    private long time;
    private long order_end_time;
    private String order_message;
    private int order_type;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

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

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public int getOrder_discount() {
        return order_discount;
    }

    public void setOrder_discount(int order_discount) {
        this.order_discount = order_discount;
    }

    public int getOrder_currency() {
        return order_currency;
    }

    public void setOrder_currency(int order_currency) {
        this.order_currency = order_currency;
    }

    public int getOrder_delivery_address() {
        return order_delivery_address;
    }

    public void setOrder_delivery_address(int order_delivery_address) {
        this.order_delivery_address = order_delivery_address;
    }

    public String getOrder_size() {
        return order_size;
    }

    public void setOrder_size(String order_size) {
        this.order_size = order_size;
    }

    public String getOrder_colo() {
        return order_colo;
    }

    public void setOrder_colo(String order_colo) {
        this.order_colo = order_colo;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public long getOrder_time() {
        return order_time;
    }

    public void setOrder_time(long order_time) {
        this.order_time = order_time;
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

    public int getOrder_sc_id() {
        return order_sc_id;
    }

    public void setOrder_sc_id(int order_sc_id) {
        this.order_sc_id = order_sc_id;
    }

    public String getOrder_invoice_num() {
        return order_invoice_num;
    }

    public void setOrder_invoice_num(String order_invoice_num) {
        this.order_invoice_num = order_invoice_num;
    }

    public String getOrder_alipay_number() {
        return order_alipay_number;
    }

    public void setOrder_alipay_number(String order_alipay_number) {
        this.order_alipay_number = order_alipay_number;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public GoodsModel getGoods() {
        return goods;
    }

    public void setGoods(GoodsModel goods) {
        this.goods = goods;
    }

    public String getOrder_color() {
        return order_color;
    }

    public void setOrder_color(String order_color) {
        this.order_color = order_color;
    }

    public InvoiceEntity getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceEntity invoice) {
        this.invoice = invoice;
    }

    public GetOrderItemAddress getAddress() {
        return address;
    }

    public void setAddress(GetOrderItemAddress address) {
        this.address = address;
    }

    public double getOrder_payment_money() {
        return order_payment_money;
    }

    public void setOrder_payment_money(double order_payment_money) {
        this.order_payment_money = order_payment_money;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getOrder_end_time() {
        return order_end_time;
    }

    public void setOrder_end_time(long order_end_time) {
        this.order_end_time = order_end_time;
    }

    public String getOrder_message() {
        return order_message;
    }

    public void setOrder_message(String order_message) {
        this.order_message = order_message;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
