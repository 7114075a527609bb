/*
 * Wraps a single String, refund_images_address, which stays null until set and is returned exactly
 * as stored. RefundAfterSaleEntity holds a list of these records.
 */
package com.example.fanrun.model;

public class RefundAfterSaleImagesEntity {

    private String refund_images_address;

    public String getRefund_images_address() {
        return refund_images_address;
    }

    public void setRefund_images_address(String refund_images_address) {
        this.refund_images_address = refund_images_address;
    }
}
