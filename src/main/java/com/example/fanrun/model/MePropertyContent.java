/*
 * Holds four figures: user_currency, user_integral and coupon_number as ints, and user_money as a
 * double. Each accessor reads or writes one field with no bounds check, so negative values are
 * kept as given. Unset ints read as 0 and user_money as 0.0.
 */
package com.example.fanrun.model;

public class MePropertyContent {
    private int user_currency;
    private double user_money;
    private int user_integral;
    private int coupon_number;

    public int getUser_currency() {
        return user_currency;
    }

    public void setUser_currency(int user_currency) {
        this.user_currency = user_currency;
    }

    public double getUser_money() {
        return user_money;
    }

    public void setUser_money(double user_money) {
        this.user_money = user_money;
    }

    public int getUser_integral() {
        return user_integral;
    }

    public void setUser_integral(int user_integral) {
        this.user_integral = user_integral;
    }

    public int getCoupon_number() {
        return coupon_number;
    }

    public void setCoupon_number(int coupon_number) {
        this.coupon_number = coupon_number;
    }
}
