/*
 * Holds an int status, a text message and a nested DataBean. The DataBean groups a list of
 * PaymentOrderInfoGoods, a list of ShoppingCarXiadanGoods under goodsFullCuts and a single
 * PaymentOrderInfoItemMessage under order.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.PaymentOrderInfoGoods;
import com.example.fanrun.model.PaymentOrderInfoItemMessage;
import com.example.fanrun.model.ShoppingCarXiadanGoods;

import java.util.List;

public class PaymentOrderInfoPojo {
    private int state;
    private String message;
    /**
     * Every inner part is reached through getData(), which returns null until setData runs, so
     * guard it before chaining.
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
     * A static nested type, distinct from the other DataBean classes in this package. Its three
     * fields are set one by one, so any of them may be null while the others hold values.
     */
    public static class DataBean {
        private List<PaymentOrderInfoGoods> goods;
        /**
         * Shares the ShoppingCarXiadanGoods element type with fullcuts in
         * NewShoppingCarXiadanPojo, so a change to that class reaches both holders.
         */
        private List<ShoppingCarXiadanGoods> goodsFullCuts;
        /**
         * A single object, unlike the two list fields. It stays null until setOrder runs.
         */
        private PaymentOrderInfoItemMessage order;

        public List<PaymentOrderInfoGoods> getGoods() {
            return goods;
        }

        public void setGoods(List<PaymentOrderInfoGoods> goods) {
            this.goods = goods;
        }

        public List<ShoppingCarXiadanGoods> getGoodsFullCuts() {
            return goodsFullCuts;
        }

        public void setGoodsFullCuts(List<ShoppingCarXiadanGoods> goodsFullCuts) {
            this.goodsFullCuts = goodsFullCuts;
        }

        public PaymentOrderInfoItemMessage getOrder() {
            return order;
        }

        public void setOrder(PaymentOrderInfoItemMessage order) {
            this.order = order;
        }
    }
}
