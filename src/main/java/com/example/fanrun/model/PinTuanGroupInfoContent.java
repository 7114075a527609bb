/*
 * Holds the state of one group-buying group. It carries the group and goods ids, a user id, a
 * countdown object, the goods info, the list of joined users, a remaining count and a message.
 * Accessors are plain pass-through. Nothing derives remainingNumber from the user list, and
 * nothing derives the countdown from the goods data.
 */
package com.example.fanrun.model;

import java.util.List;

public class PinTuanGroupInfoContent {
    private int group_goods_id;
    private int group_id;
    /**
     * Unlike the int ids beside it, the user id is held as a String.
     */
    private String group_user_id;
    /**
     * 倒计时数据 天数，小时，分钟，秒
     */
    private PinTuanGroupInfoEndTime timeMap;

    private PinTuanInfoMap goods; //商品信息
    /**
     * user: 拼团的人
     */
    private List<PinTuanGroupInfoList> user;

    /**
     * remainingNumber is set apart from user. This class does not keep the number consistent with
     * the list size.
     */
    private int remainingNumber;
    /**
     * The message is a free string that reads null until set.
     */
    private String message;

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

    public PinTuanGroupInfoEndTime getTimeMap() {
        return timeMap;
    }

    public void setTimeMap(PinTuanGroupInfoEndTime timeMap) {
        this.timeMap = timeMap;
    }

    public PinTuanInfoMap getGoods() {
        return goods;
    }

    public void setGoods(PinTuanInfoMap goods) {
        this.goods = goods;
    }

    public List<PinTuanGroupInfoList> getUser() {
        return user;
    }

    public void setUser(List<PinTuanGroupInfoList> user) {
        this.user = user;
    }

    public int getRemainingNumber() {
        return remainingNumber;
    }

    public void setRemainingNumber(int remainingNumber) {
        this.remainingNumber = remainingNumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
