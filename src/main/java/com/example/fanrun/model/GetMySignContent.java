/*
 * Mutable bean of six int fields and two boolean fields, each exposed through a getter and setter
 * that copy the value in or out with nothing else computed. No field is derived from another, so
 * whatever sets sign_count, sign_currency and new_sign_currency must keep them consistent itself.
 */
package com.example.fanrun.model;

public class GetMySignContent {

    private int new_sign_currency;
    private int sign_count;
    private int sign_currency;
    private int sign_id;
    private int sign_user_id;
    /**
     * Boolean accessors use the is prefix, so under JavaBeans naming the property reads as
     * whether_sign, matching the field.
     */
    private boolean whether_sign;
    private int sign_push;
    /**
     * Defaults to false until setWhetger_guessing runs, which cannot be told apart from an
     * explicit false.
     */
    private boolean whetger_guessing;

    public int getNew_sign_currency() {
        return new_sign_currency;
    }

    public void setNew_sign_currency(int new_sign_currency) {
        this.new_sign_currency = new_sign_currency;
    }

    public int getSign_count() {
        return sign_count;
    }

    public void setSign_count(int sign_count) {
        this.sign_count = sign_count;
    }

    public int getSign_currency() {
        return sign_currency;
    }

    public void setSign_currency(int sign_currency) {
        this.sign_currency = sign_currency;
    }

    public int getSign_id() {
        return sign_id;
    }

    public void setSign_id(int sign_id) {
        this.sign_id = sign_id;
    }

    public int getSign_user_id() {
        return sign_user_id;
    }

    public void setSign_user_id(int sign_user_id) {
        this.sign_user_id = sign_user_id;
    }

    public boolean isWhether_sign() {
        return whether_sign;
    }

    public void setWhether_sign(boolean whether_sign) {
        this.whether_sign = whether_sign;
    }

    public int getSign_push() {
        return sign_push;
    }

    public void setSign_push(int sign_push) {
        this.sign_push = sign_push;
    }

    public boolean isWhetger_guessing() {
        return whetger_guessing;
    }

    public void setWhetger_guessing(boolean whetger_guessing) {
        this.whetger_guessing = whetger_guessing;
    }
}
