/*
 * Holds a single int refund_id; an unset instance reports 0.
 */
package com.example.fanrun.model;

public class AfterSalesApplicationdata {
    private int refund_id;

    public int getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(int refund_id) {
        this.refund_id = refund_id;
    }

}
