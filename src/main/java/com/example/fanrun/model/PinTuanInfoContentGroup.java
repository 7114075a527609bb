/*
 * Holds one group record as a mutable bean: ids, a creator id, head counts, a countdown split into
 * hour, minute and second, two time values and a nested user object. Each getter returns the last
 * value passed to its setter, or the Java default if that setter never ran. No setter checks or
 * derives anything, so callers must keep related fields in step themselves.
 */
package com.example.fanrun.model;

public class PinTuanInfoContentGroup {
    private int group_goods_id;
    private int group_id;
    private String group_number;
    private String group_user_id;
    /**
     * hour, minute and second are stored apart from time and group_endTime, and no setter
     * recomputes any of them from the others, so a caller that changes one must update the rest.
     */
    private int hour;
    private int minute;
    private int second;
    private long time;
    /**
     * remainingNumber and totalNumber are independent ints, and nothing keeps remainingNumber
     * between zero and totalNumber.
     */
    private int remainingNumber;
    private int totalNumber;
    /**
     * The creation time is held as a String while group_endTime is a long, so comparing them needs
     * a conversion done by the caller.
     */
    private String group_createTime;
    private long group_endTime;
    /**
     * Null until setUser is called, and getUser returns that same reference, so callers should
     * check it before use.
     */
    private PinTuanInfoContentGroupMap user;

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

    public String getGroup_number() {
        return group_number;
    }

    public void setGroup_number(String group_number) {
        this.group_number = group_number;
    }

    public String getGroup_user_id() {
        return group_user_id;
    }

    public void setGroup_user_id(String group_user_id) {
        this.group_user_id = group_user_id;
    }

    public String getGroup_createTime() {
        return group_createTime;
    }

    public void setGroup_createTime(String group_createTime) {
        this.group_createTime = group_createTime;
    }

    public PinTuanInfoContentGroupMap getUser() {
        return user;
    }

    public void setUser(PinTuanInfoContentGroupMap user) {
        this.user = user;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getRemainingNumber() {
        return remainingNumber;
    }

    public void setRemainingNumber(int remainingNumber) {
        this.remainingNumber = remainingNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public long getGroup_endTime() {
        return group_endTime;
    }

    public void setGroup_endTime(long group_endTime) {
        this.group_endTime = group_endTime;
    }
}
