/*
 * Pairs a MoreCommentMap with a list of GoodsInfoEvaluates entries. Both references are stored
 * without copying and are null until their setters are called.
 */
package com.example.fanrun.model;

import java.util.List;

public class MoreCommentData {
    private MoreCommentMap map;
    private List<GoodsInfoEvaluates> goodsEvaluates;

    public List<GoodsInfoEvaluates> getGoodsEvaluates() {
        return goodsEvaluates;
    }

    public void setGoodsEvaluates(List<GoodsInfoEvaluates> goodsEvaluates) {
        this.goodsEvaluates = goodsEvaluates;
    }

    public MoreCommentMap getMap() {
        return map;
    }

    public void setMap(MoreCommentMap map) {
        this.map = map;
    }
}
