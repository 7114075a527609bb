/*
 * Wraps one list of GetOrderaaOrders. The field has package access, so same-package code can
 * bypass the accessors.
 */
package com.example.fanrun.model;

import java.util.List;

public class GetOrderaaContent {
    List<GetOrderaaOrders> orders;

    public List<GetOrderaaOrders> getOrders() {
        return orders;
    }

    public void setOrders(List<GetOrderaaOrders> orders) {
        this.orders = orders;
    }
}
