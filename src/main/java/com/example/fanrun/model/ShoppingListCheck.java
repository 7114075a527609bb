/*
 * Wraps one list of ShoppingListIsCheck flags; the list starts null and the setter keeps the
 * caller's reference.
 */
package com.example.fanrun.model;

import java.util.List;

public class ShoppingListCheck {
    private List<ShoppingListIsCheck> checkList;

    public List<ShoppingListIsCheck> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<ShoppingListIsCheck> checkList) {
        this.checkList = checkList;
    }
}
