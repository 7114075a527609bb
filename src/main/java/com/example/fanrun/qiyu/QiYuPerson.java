package com.example.fanrun.qiyu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile as the customer-service chat shows it to the agent: name, phone,
 * avatar, verification state, email and a remark. userInfoData() gives the fields the chat's
 * YSFUserInfo.data takes, one {key, value} entry each; null fields are left out.
 */
public class QiYuPerson {

    private String name;
    private String phone;
    private String avatar;
    private String state;
    private String email;
    private String remark;

    public QiYuPerson(String name, String phone, String avatar, String state, String email, String remark) {
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
        this.state = state;
        this.email = email;
        this.remark = remark;
    }

    public UserInfoData userInfoData() {
        UserInfoData data = new UserInfoData();
        data.add("real_name", null, name);
        data.add("mobile_phone", null, phone);
        data.add("avatar", null, avatar);
        data.add("email", null, email);
        data.add("state", "认证状态", state);
        data.add("remark", "备注", remark);
        return data;
    }

    /** The profile fields in the chat's user-data form. */
    public static class UserInfoData {

        private final JSONArray fields = new JSONArray();

        private void add(String key, String label, String value) {
            if (value == null) {
                return;
            }
            try {
                JSONObject field = new JSONObject();
                field.put("key", key);
                field.put("value", value);
                if (label != null) {
                    field.put("label", label);
                }
                fields.put(field);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        public String toJSONString() {
            return fields.toString();
        }
    }
}
