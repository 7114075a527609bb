/*
 * Holds two int counters, pendingPayment and received, each set and read directly. An unset
 * counter reads as 0, which looks the same as a real zero.
 */
package com.example.fanrun.model;

public class MeGoodsNumContent {
    private int pendingPayment;
    private int received;

    public int getPendingPayment() {
        return pendingPayment;
    }

    public void setPendingPayment(int pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }

}
