/*
 * Wraps one list of GetOrderItem entries, stored and returned by reference, with null left as
 * null.
 */
package com.example.fanrun.model;

import java.util.List;

public class GetOrderData {

    private List<GetOrderItem> orders;

    public List<GetOrderItem> getOrders() {
        return orders;
    }

    public void setOrders(List<GetOrderItem> orders) {
        this.orders = orders;
    }
}
