/*
 * Wraps one list of ShoppingcarCouponAllCoupon records held in the field NuseCoupon; under
 * JavaBeans rules its accessors name the property nuseCoupon, with a lower-case n.
 */
package com.example.fanrun.model;

import java.util.List;

public class ShoppingcarCouponData {
    private List<ShoppingcarCouponAllCoupon> NuseCoupon;

    public List<ShoppingcarCouponAllCoupon> getNuseCoupon() {
        return NuseCoupon;
    }

    public void setNuseCoupon(List<ShoppingcarCouponAllCoupon> nuseCoupon) {
        NuseCoupon = nuseCoupon;
    }
}
