/*
 * Carries a user's basic profile strings together with an int sign_push value, each kept in a
 * plain field with a getter and setter.
 */
package com.example.fanrun.model;

/**
 * 我是否被签到送钱的标记
 *
 */

public class EdPersonContent {

    /**
     * As an int, sign_push reads 0 until set, and this class gives no meaning to any particular
     * value.
     */
    private int sign_push;

    // 基本信息：昵称、头像、性别、生日、尺码
    private String name;
    private String header;
    private String sex;
    /**
     * Birthday and size are plain Strings with no format enforced here, so any text can be stored.
     */
    private String birthday;
    private String size;

    public int getSign_push() {
        return sign_push;
    }

    public void setSign_push(int sign_push) {
        this.sign_push = sign_push;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
