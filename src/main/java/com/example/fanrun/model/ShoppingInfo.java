/*
 * Top-level holder for two lists: ShoppingData groups, each with its own ShoppingContent goods,
 * and a separate flat list of ShoppingFullcuts entries. Both lists start null and are stored by
 * reference.
 */
package com.example.fanrun.model;

import java.util.List;

public class ShoppingInfo {
    private List<ShoppingData> list;
    private List<ShoppingFullcuts> fullcuts;

    public List<ShoppingData> getList() {
        return list;
    }

    public void setList(List<ShoppingData> list) {
        this.list = list;
    }

    public List<ShoppingFullcuts> getFullcuts() {
        return fullcuts;
    }

    public void setFullcuts(List<ShoppingFullcuts> fullcuts) {
        this.fullcuts = fullcuts;
    }
}
