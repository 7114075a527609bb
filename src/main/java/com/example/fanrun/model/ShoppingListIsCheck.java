/*
 * Holds one boolean selection flag, false until it is set; by JavaBeans rules its property is
 * named choose.
 */
package com.example.fanrun.model;

public class ShoppingListIsCheck {
    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
