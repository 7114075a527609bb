/*
 * Describes one refund entry: its id, order number, time, service type, progress code, contact
 * details, message and problem text. It also holds nested objects for the attached images, the
 * refunded goods and the order. The three nested members are held by reference and returned as is,
 * so a caller that edits the list from getImages or the object from getRefundGood changes this
 * record too. No method fills or checks anything. An unset list or nested object reads as null, so
 * readers must test for null before iterating or dereferencing.
 */
package com.example.fanrun.model;

import java.util.List;

public class OrderCouponRecordData {
    private int refund_id;
    private String refund_order_no;
    /**
     * A long, so values beyond the int range are kept; it reads 0 when unset.
     */
    private long refund_time;
    private int refund_service_type;
    /**
     * Stored as a plain int with no bounds; any valid range is set by whoever fills it.
     */
    private int refund_speed_progress;
    private String refund_contacts;
    private String refund_contacts_number;
    private String refund_recipient_address;
    private String refund_message;
    private String refund_problem_description;
    /**
     * May be null or empty, and this class does not distinguish the two cases.
     */
    private List<RefundAfterSaleImagesEntity> images;
    private RefundOrderInfoGood refundGood;
    private OrderCouponRecordOrder refundOrder;

    public int getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(int refund_id) {
        this.refund_id = refund_id;
    }

    public String getRefund_order_no() {
        return refund_order_no;
    }

    public void setRefund_order_no(String refund_order_no) {
        this.refund_order_no = refund_order_no;
    }

    public long getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(long refund_time) {
        this.refund_time = refund_time;
    }

    public int getRefund_service_type() {
        return refund_service_type;
    }

    public void setRefund_service_type(int refund_service_type) {
        this.refund_service_type = refund_service_type;
    }

    public int getRefund_speed_progress() {
        return refund_speed_progress;
    }

    public void setRefund_speed_progress(int refund_speed_progress) {
        this.refund_speed_progress = refund_speed_progress;
    }

    public String getRefund_contacts() {
        return refund_contacts;
    }

    public void setRefund_contacts(String refund_contacts) {
        this.refund_contacts = refund_contacts;
    }

    public String getRefund_contacts_number() {
        return refund_contacts_number;
    }

    public void setRefund_contacts_number(String refund_contacts_number) {
        this.refund_contacts_number = refund_contacts_number;
    }

    public String getRefund_recipient_address() {
        return refund_recipient_address;
    }

    public void setRefund_recipient_address(String refund_recipient_address) {
        this.refund_recipient_address = refund_recipient_address;
    }

    public String getRefund_message() {
        return refund_message;
    }

    public void setRefund_message(String refund_message) {
        this.refund_message = refund_message;
    }

    public String getRefund_problem_description() {
        return refund_problem_description;
    }

    public void setRefund_problem_description(String refund_problem_description) {
        this.refund_problem_description = refund_problem_description;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it show up in this record.
     */
    public List<RefundAfterSaleImagesEntity> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible here.
     */
    public void setImages(List<RefundAfterSaleImagesEntity> images) {
        this.images = images;
    }

    public RefundOrderInfoGood getRefundGood() {
        return refundGood;
    }

    public void setRefundGood(RefundOrderInfoGood refundGood) {
        this.refundGood = refundGood;
    }

    public OrderCouponRecordOrder getRefundOrder() {
        return refundOrder;
    }

    public void setRefundOrder(OrderCouponRecordOrder refundOrder) {
        this.refundOrder = refundOrder;
    }
}
