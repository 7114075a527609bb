/*
 * Gathers the data of one after-sale request in a mutable bean: the user, order and goods, a
 * service type code, a free-text description, a return mode, contact details, two address strings
 * and a list of RefundAfterSaleImagesEntity records. Each field is set and read through its own
 * accessor with no validation. The image list is kept by reference, since setImages assigns the
 * given list directly.
 */
package com.example.fanrun.model;

import java.util.List;

public class RefundAfterSaleEntity {

    private int refund_user_id;
    private String refund_order_no;
    private int refund_goods_id;
    /**
     * Stored as a raw int with no range check, so any value the caller passes is kept, and 0 is
     * the default when unset.
     */
    private int refund_service_type;//售后服务类型
    private String refund_problem_description;//问题描述
    private String refund_return_mode;//退货方式
    private String refund_recipient_address;//发货地址
    private String refund_contacts;//联系人
    private String refund_contacts_number;//联系人电话
    /**
     * refund_address is a separate field from refund_recipient_address, and neither setter copies
     * one into the other.
     */
    private String refund_address;
    /**
     * Null until setImages runs. getImages and setImages pass the same List object through, so
     * adding to the returned list changes this entity, and later edits to a list passed in show up
     * here.
     */
    private List<RefundAfterSaleImagesEntity> images;

    public int getRefund_user_id() {
        return refund_user_id;
    }

    public void setRefund_user_id(int refund_user_id) {
        this.refund_user_id = refund_user_id;
    }

    public String getRefund_order_no() {
        return refund_order_no;
    }

    public void setRefund_order_no(String refund_order_no) {
        this.refund_order_no = refund_order_no;
    }

    public int getRefund_goods_id() {
        return refund_goods_id;
    }

    public void setRefund_goods_id(int refund_goods_id) {
        this.refund_goods_id = refund_goods_id;
    }

    public int getRefund_service_type() {
        return refund_service_type;
    }

    public void setRefund_service_type(int refund_service_type) {
        this.refund_service_type = refund_service_type;
    }

    public String getRefund_problem_description() {
        return refund_problem_description;
    }

    public void setRefund_problem_description(String refund_problem_description) {
        this.refund_problem_description = refund_problem_description;
    }

    public String getRefund_return_mode() {
        return refund_return_mode;
    }

    public void setRefund_return_mode(String refund_return_mode) {
        this.refund_return_mode = refund_return_mode;
    }

    public String getRefund_recipient_address() {
        return refund_recipient_address;
    }

    public void setRefund_recipient_address(String refund_recipient_address) {
        this.refund_recipient_address = refund_recipient_address;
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

    public String getRefund_address() {
        return refund_address;
    }

    public void setRefund_address(String refund_address) {
        this.refund_address = refund_address;
    }

    public List<RefundAfterSaleImagesEntity> getImages() {
        return images;
    }

    public void setImages(List<RefundAfterSaleImagesEntity> images) {
        this.images = images;
    }
}
