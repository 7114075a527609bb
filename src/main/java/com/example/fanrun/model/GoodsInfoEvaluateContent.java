/*
 * Pairs one user with an answer message, the goods id it refers to, and a list of
 * GoodsInfoEvaluateImg image entries; all four are set and read as given.
 */
package com.example.fanrun.model;

import java.util.List;

public class GoodsInfoEvaluateContent {
    private GoodsInfoEvaluateUser user;
    /**
     * This field is a list of GoodsInfoEvaluateImg objects, each wrapping one String, rather than
     * a single URL.
     */
    private List<GoodsInfoEvaluateImg> imgURL;

    private String answer_message;
    private int answer_goodsId;

    public List<GoodsInfoEvaluateImg> getImgURL() {
        return imgURL;
    }

    public void setImgURL(List<GoodsInfoEvaluateImg> imgURL) {
        this.imgURL = imgURL;
    }

    public String getAnswer_message() {
        return answer_message;
    }

    public void setAnswer_message(String answer_message) {
        this.answer_message = answer_message;
    }

    public int getAnswer_goodsId() {
        return answer_goodsId;
    }

    public void setAnswer_goodsId(int answer_goodsId) {
        this.answer_goodsId = answer_goodsId;
    }

    public GoodsInfoEvaluateUser getUser() {
        return user;
    }

    public void setUser(GoodsInfoEvaluateUser user) {
        this.user = user;
    }
}
