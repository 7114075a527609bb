/*
 * Mutable bean for one group record, reached through the map field of GetMypintuanInfoData. It
 * combines scalar ids and times with a nested GetMypintuanInfoMap, a GetMypintuanInfoTime and a
 * list of GetMypintuanInfoPerson entries. Accessors only store and return fields. totalNumber and
 * remainingNumber are independent ints that nothing here recomputes from the user list, so a
 * caller filling them must keep them in step.
 */
package com.example.fanrun.model;

import java.util.List;

public class GetMypintuanInfoContent {
 private int  group_goods_id;
 private int  group_id;
 /**
  * group_user_id is a String while the other ids in this class are int, so comparing it with an
  * int id needs a conversion.
  */
 private String group_user_id;
 private long group_createTime;
 private long group_endTime;
 private GetMypintuanInfoMap goods;
 /**
  * setUser keeps the given list reference, so null is stored as null and is not replaced with an
  * empty list.
  */
 private List<GetMypintuanInfoPerson> user;
 private int totalNumber;
 private int remainingNumber;
 private int group_type;
 private GetMypintuanInfoTime timeMap;
 /**
  * The create and end times are longs but sucessTime is a String, so code comparing them must
  * parse or format one side.
  */
 private String sucessTime;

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

    public GetMypintuanInfoMap getGoods() {
        return goods;
    }

    public void setGoods(GetMypintuanInfoMap goods) {
        this.goods = goods;
    }

    public List<GetMypintuanInfoPerson> getUser() {
        return user;
    }

    public void setUser(List<GetMypintuanInfoPerson> user) {
        this.user = user;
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

    public GetMypintuanInfoTime getTimeMap() {
        return timeMap;
    }

    public void setTimeMap(GetMypintuanInfoTime timeMap) {
        this.timeMap = timeMap;
    }

    public String getSucessTime() {
        return sucessTime;
    }

    public void setSucessTime(String sucessTime) {
        this.sucessTime = sucessTime;
    }
}
