/*
 * Holds six named GoodsInfoCommenta slots: slideShow, achromatic, affordable, quality, feel and
 * logistics, each with its own getter and setter. The slots are separate fields rather than a map,
 * so adding a category means adding a field and its two accessors. Any slot left unset returns
 * null, so callers reading all six must check each one.
 */
package com.example.fanrun.model;

public class MoreCommentMap {
    /**
     * All six fields share one type, so a value placed in the wrong slot raises no compile-time
     * error.
     */
    private GoodsInfoCommenta slideShow;
    private GoodsInfoCommenta achromatic;
    private GoodsInfoCommenta affordable;
    private GoodsInfoCommenta quality;
    private GoodsInfoCommenta feel;
    private GoodsInfoCommenta logistics;

    public GoodsInfoCommenta getSlideShow() {
        return slideShow;
    }

    public void setSlideShow(GoodsInfoCommenta slideShow) {
        this.slideShow = slideShow;
    }

    public GoodsInfoCommenta getAchromatic() {
        return achromatic;
    }

    public void setAchromatic(GoodsInfoCommenta achromatic) {
        this.achromatic = achromatic;
    }

    public GoodsInfoCommenta getAffordable() {
        return affordable;
    }

    public void setAffordable(GoodsInfoCommenta affordable) {
        this.affordable = affordable;
    }

    public GoodsInfoCommenta getQuality() {
        return quality;
    }

    public void setQuality(GoodsInfoCommenta quality) {
        this.quality = quality;
    }

    public GoodsInfoCommenta getFeel() {
        return feel;
    }

    public void setFeel(GoodsInfoCommenta feel) {
        this.feel = feel;
    }

    public GoodsInfoCommenta getLogistics() {
        return logistics;
    }

    public void setLogistics(GoodsInfoCommenta logistics) {
        this.logistics = logistics;
    }
}
