/*
 * Holds an int status, a text message and a nested DataBean whose only content is a list of
 * OrderInfoOrders.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.OrderInfoOrders;

import java.util.List;

public class OrderInfoPojo {
    private int state;
    private String message;
    /**
     * Reaching the orders takes getData().getOrders(). Either step can return null until its
     * setter has run, so check both.
     */
    private DataBean data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A static nested type, separate from the other DataBean classes here. The getter returns
         * the stored list itself, so edits through it are shared.
         */
        private List<OrderInfoOrders> orders;

        public List<OrderInfoOrders> getOrders() {
            return orders;
        }

        public void setOrders(List<OrderInfoOrders> orders) {
            this.orders = orders;
        }
    }
}
