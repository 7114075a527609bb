/*
 * Holds one order record as plain mutable state: scalar order fields plus four nested objects
 * (goods, invoice, map, address), each behind a getter and setter pair with no logic between them.
 * Nothing is computed or checked, so any consistency between related fields is up to whoever fills
 * the object. Until set, the int, double and long fields read as zero and the String and object
 * fields read as null.
 */
package com.example.fanrun.model;

public class GetOrderItem {
    /**
     * Ten int fields share one declaration. order_delivery_address here is a number and is stored
     * apart from the address object below, so setting one never updates the other.
     */
    private int order_id,order_goods_id,order_user_id,order_amount,
            order_discount,order_currency,order_delivery_address,order_state,order_sc_id,order_type;
    private double order_money;
    /**
     * order_colo and order_color are two distinct fields with their own accessors, as are
     * order_number and order_no; writing one of a pair leaves the other unchanged.
     */
    private String order_size,order_colo,order_number,order_no,order_color;
    private String order_invoice_num,order_alipay_number,payment_mode;
    /**
     * Kept as a long with no unit fixed by this class.
     */
    private long order_time;
    /**
     * Each of the four object fields stores the reference passed to its setter. The caller and
     * this order then share that object, and later changes to it show through the getter.
     */
    private GoodsModel goods;
    private InvoiceEntity invoice;
    private GetOrderItemMap map;
    private GetOrderItemAddress address;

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

    /**
     * Reads only order_colo; order_color has its own getter further down.
     */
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

    /**
     * order_no is separate from the order_number returned above.
     */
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

    public GetOrderItemMap getMap() {
        return map;
    }

    public void setMap(GetOrderItemMap map) {
        this.map = map;
    }

    public GetOrderItemAddress getAddress() {
        return address;
    }

    /**
     * Stores the address object only; the int order_delivery_address keeps whatever was set
     * through its own setter.
     */
    public void setAddress(GetOrderItemAddress address) {
        this.address = address;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
