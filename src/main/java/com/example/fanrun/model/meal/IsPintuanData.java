/*
 * Mutable data holder for one group record: the ids of the goods, group and user, two timestamps,
 * a total and a remaining count, and a type value. Each field has one getter and one setter that
 * store the value as given, with no checks.
 */
package com.example.fanrun.model.meal;

public class IsPintuanData {
    private int group_goods_id;
    private int group_id;
    /**
     * Unlike the int ids beside it, this id is a String, so it starts as null rather than 0 until
     * set.
     */
    private String group_user_id;
    /**
     * Both times are kept as long values exactly as passed in; no unit or time zone conversion is
     * done here.
     */
    private long group_createTime;
    private long group_endTime;
    private int totalNumber;
    /**
     * Nothing ties remainingNumber to totalNumber: a setter can leave it negative or above the
     * total.
     */
    private int remainingNumber;
    private int group_type;

    public int getGroup_goods_id() {
        return group_goods_id;
    }

    public void setGroup_goods_id(int group_goods_id) {
        this.group_goods_id = group_goods_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_user_id() {
        return group_user_id;
    }

    public void setGroup_user_id(String group_user_id) {
        this.group_user_id = group_user_id;
    }

    public long getGroup_createTime() {
        return group_createTime;
    }

    public void setGroup_createTime(long group_createTime) {
        this.group_createTime = group_createTime;
    }

    public long getGroup_endTime() {
        return group_endTime;
    }

    public void setGroup_endTime(long group_endTime) {
        this.group_endTime = group_endTime;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getRemainingNumber() {
        return remainingNumber;
    }

    public void setRemainingNumber(int remainingNumber) {
        this.remainingNumber = remainingNumber;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }
}
