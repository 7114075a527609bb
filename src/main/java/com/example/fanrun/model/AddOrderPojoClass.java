/*
 * Groups the pieces of an order request: a list of OrderClass entries, an InvoiceEntity, an int
 * currency code and a double payment total.
 */
package com.example.fanrun.model;

import java.util.List;

public class AddOrderPojoClass {
    private List<OrderClass> list;
    /**
     * Nothing here ties the payment total to the items in list; each field is set on its own and
     * unset references stay null.
     */
    private InvoiceEntity invoice;
    private int order_currency;
    private double order_payment_money;

    public List<OrderClass> getList() {
        return list;
    }

    public void setList(List<OrderClass> list) {
        this.list = list;
    }

    public InvoiceEntity getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceEntity invoice) {
        this.invoice = invoice;
    }

    public int getOrder_currency() {
        return order_currency;
    }

    public void setOrder_currency(int order_currency) {
        this.order_currency = order_currency;
    }

    public double getOrder_payment_money() {
        return order_payment_money;
    }

    public void setOrder_payment_money(double order_payment_money) {
        this.order_payment_money = order_payment_money;
    }





}
