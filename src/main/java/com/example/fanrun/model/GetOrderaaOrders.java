/*
 * Groups one order's header fields with its address and its list of GetOrderaaGoods lines, the
 * shape that GetOrderaaContent and GetOrderbbContent collect in lists. Values pass through
 * unchanged, and none is derived from another.
 */
package com.example.fanrun.model;

import java.util.List;

public class GetOrderaaOrders {

    private String order_no,group_number,brand_name,order_group_id;
    private int  order_type,order_delivery_address;
    private GetOrderItemAddress address;
    /**
     * The list is stored by reference, so adding to or clearing it after setGoods changes what
     * getGoods returns. It stays null until set, so callers that iterate it need a null check.
     */
    private List<GetOrderaaGoods> goods;
    /**
     * order_payment_money is set on its own and is not summed from the goods lines' order_money.
     */
    private double order_payment_money;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public GetOrderItemAddress getAddress() {
        return address;
    }

    public void setAddress(GetOrderItemAddress address) {
        this.address = address;
    }

    public List<GetOrderaaGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<GetOrderaaGoods> goods) {
        this.goods = goods;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getOrder_delivery_address() {
        return order_delivery_address;
    }

    public void setOrder_delivery_address(int order_delivery_address) {
        this.order_delivery_address = order_delivery_address;
    }

    public double getOrder_payment_money() {
        return order_payment_money;
    }

    public void setOrder_payment_money(double order_payment_money) {
        this.order_payment_money = order_payment_money;
    }

    public String getOrder_group_id() {
        return order_group_id;
    }

    public void setOrder_group_id(String order_group_id) {
        this.order_group_id = order_group_id;
    }

    public String getGroup_number() {
        return group_number;
    }

    public void setGroup_number(String group_number) {
        this.group_number = group_number;
    }
}
