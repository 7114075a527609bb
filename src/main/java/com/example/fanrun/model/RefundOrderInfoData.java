/*
 * Describes one order for refund handling as a mutable bean. It holds flat order columns such as
 * amount, money, state and time, several reference strings for order, invoice and payment, and
 * three nested objects for goods, buyer address and brand. Values are only stored and returned,
 * and no field is derived from another. Fields that look alike, such as order_number and order_no
 * or order_colo and order_color, are filled and read independently.
 */
package com.example.fanrun.model;

public class RefundOrderInfoData {

    private int order_id;
    private int order_goods_id;
    private int order_user_id;
    /**
     * order_money is a double while amount and discount are ints, and it is never recomputed from
     * them. A caller that multiplies must round the result itself, since a double like 0.07 * 100
     * yields 7.000000000000001.
     */
    private double order_money;
    private int order_amount;
    private int order_discount;
    private int order_currency;
    /**
     * order_delivery_address is an int kept apart from the address object, and setting one never
     * fills the other.
     */
    private int order_delivery_address;
    private String order_size;
    /**
     * order_colo and order_color are distinct fields with distinct accessors, so getOrder_color
     * returns null if only setOrder_colo was called.
     */
    private String order_colo;
    private int order_state;
    /**
     * A plain long with no unit or zone fixed by this class, and 0 when never set.
     */
    private long order_time;
    /**
     * order_number and order_no are separate Strings with no link, and each stays null until its
     * own setter runs.
     */
    private String order_number;

    private String order_no;
    private int order_sc_id;
    private String order_invoice_num;//发票单号
    private String order_alipay_number;//支付宝单号
    private String payment_mode;//支付方式
    private String order_color;//商品颜色
    /**
     * goods, address and brand all start null, and each getter returns the very object that was
     * set, so changing a returned object also changes what this order holds.
     */
    private RefundOrderInfoGood goods;//商品信息
    private RefundOrderInfoAddress address;//买家信息
    private String companyAddress;//公司地址
    private ShoppingBrandClass brand;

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

    public String getOrder_color() {
        return order_color;
    }

    public void setOrder_color(String order_color) {
        this.order_color = order_color;
    }

    public RefundOrderInfoGood getGoods() {
        return goods;
    }

    public void setGoods(RefundOrderInfoGood goods) {
        this.goods = goods;
    }

    public RefundOrderInfoAddress getAddress() {
        return address;
    }

    public void setAddress(RefundOrderInfoAddress address) {
        this.address = address;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public ShoppingBrandClass getBrand() {
        return brand;
    }

    public void setBrand(ShoppingBrandClass brand) {
        this.brand = brand;
    }
}
