/*
 * Bundles the home list's goods entries and slogan entries into one object; both lists start null,
 * and the setters keep the references passed in.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 * 首页-整个商品信息
 *
 */

public class EveryoneShoppingData {


    private List<EveryoneShoppingContent> goods;

    private List<EveryoneShoppingSlogan> slogan;


    public List<EveryoneShoppingContent> getGoods() {
        return goods;
    }

    public void setGoods(List<EveryoneShoppingContent> goods) {
        this.goods = goods;
    }

    public List<EveryoneShoppingSlogan> getSlogan() {
        return slogan;
    }

    public void setSlogan(List<EveryoneShoppingSlogan> slogan) {
        this.slogan = slogan;
    }
}
