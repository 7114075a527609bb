/*
 * Mutable bean for one order record, read through the result field of GetMypintuanInfoData. Its
 * accessors appear in a different order from its fields, but each simply returns or overwrites the
 * field of the same name. The money is a double, the order time a long and the state an int. The
 * remaining values, including group_success_time, are Strings.
 */
package com.example.fanrun.model;

public class GetMypintuanInfoResult {

    private String group_order_number;
    private double order_money;
    private String group_success_time;
    private String order_model;
    private String payment_model;
    /**
     * order_alipay_number and transaction_id are separate String fields. Either may be null when
     * unset, and nothing here chooses between them.
     */
    private String order_alipay_number;
    private long order_time;
    private String transaction_id;
    /**
     * order_state is a bare int with no constants defined here, and it reads 0 when unset.
     */
    private int order_state;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getOrder_alipay_number() {
        return order_alipay_number;
    }

    public void setOrder_alipay_number(String order_alipay_number) {
        this.order_alipay_number = order_alipay_number;
    }

    public String getPayment_model() {
        return payment_model;
    }

    public void setPayment_model(String payment_model) {
        this.payment_model = payment_model;
    }

    public String getGroup_order_number() {
        return group_order_number;
    }

    public void setGroup_order_number(String group_order_number) {
        this.group_order_number = group_order_number;
    }

    public double getOrder_money() {
        return order_money;
    }

    public void setOrder_money(double order_money) {
        this.order_money = order_money;
    }

    public long getOrder_time() {
        return order_time;
    }

    public void setOrder_time(long order_time) {
        this.order_time = order_time;
    }

    public String getOrder_model() {
        return order_model;
    }

    public void setOrder_model(String order_model) {
        this.order_model = order_model;
    }

    public String getGroup_success_time() {
        return group_success_time;
    }

    public void setGroup_success_time(String group_success_time) {
        this.group_success_time = group_success_time;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }
}
