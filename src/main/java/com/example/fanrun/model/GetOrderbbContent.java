/*
 * Carries two separate order lists of different element types: orders1 holds GetOrderaaOrders
 * while orders holds GetOrderItem. As a result, getOrders here returns a different type from
 * GetOrderaaContent.getOrders.
 */
package com.example.fanrun.model;

import java.util.List;

public class GetOrderbbContent{
    private List<GetOrderaaOrders> orders1;
    private List<GetOrderItem> orders;

    public List<GetOrderaaOrders> getOrders1() {
        return orders1;
    }

    public void setOrders1(List<GetOrderaaOrders> orders1) {
        this.orders1 = orders1;
    }

    public List<GetOrderItem> getOrders() {
        return orders;
    }

    public void setOrders(List<GetOrderItem> orders) {
        this.orders = orders;
    }
}
