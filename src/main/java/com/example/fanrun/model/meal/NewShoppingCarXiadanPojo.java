/*
 * Holds an int status, a text message and a nested DataBean that groups three parts: one
 * ShoppingCarXiadanAddress, a list of ShoppingCarXiadanGoodsList entries and a list of
 * ShoppingCarXiadanGoods entries under fullcuts.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.ShoppingCarXiadanAddress;
import com.example.fanrun.model.ShoppingCarXiadanGoods;
import com.example.fanrun.model.ShoppingCarXiadanGoodsList;

import java.util.List;

public class NewShoppingCarXiadanPojo {
    private int state;
    private String message;
    /**
     * Reaching any inner part takes getData() first. getData returns null until setData runs, so
     * check it before chaining.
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

    /**
     * A static nested type, separate from the other DataBean classes in this package. Its three
     * fields are independent, so any one of them can be null while the others are set.
     */
    public static class DataBean {
        private ShoppingCarXiadanAddress address;
        /**
         * Holds ShoppingCarXiadanGoodsList elements, a different element type from fullcuts. The
         * getter returns the stored list itself.
         */
        private List<ShoppingCarXiadanGoodsList> list;
        /**
         * Uses the same ShoppingCarXiadanGoods element type as goodsFullCuts in
         * PaymentOrderInfoPojo, so a change to that type affects both. This list is null until
         * set.
         */
        private List<ShoppingCarXiadanGoods> fullcuts;

        public ShoppingCarXiadanAddress getAddress() {
            return address;
        }

        public void setAddress(ShoppingCarXiadanAddress address) {
            this.address = address;
        }

        public List<ShoppingCarXiadanGoodsList> getList() {
            return list;
        }

        public void setList(List<ShoppingCarXiadanGoodsList> list) {
            this.list = list;
        }

        public List<ShoppingCarXiadanGoods> getFullcuts() {
            return fullcuts;
        }

        public void setFullcuts(List<ShoppingCarXiadanGoods> fullcuts) {
            this.fullcuts = fullcuts;
        }
    }
}
