/*
 * Groups the parts of an outfit detail view into one bean: a list of image entries, a list of
 * comments, two lists of related map entries and one boolean flag. Each field has a getter and a
 * setter that store and return the reference as passed.
 */
package com.example.fanrun.model;

import java.util.List;

/**
 * 穿搭详情
 *
 */

public class CollocationListInfoContent {

    /**
     * All four list fields start null rather than empty. The setters keep the caller's list
     * reference, so later changes to that list show up through the getters.
     */
    private List<CollocationListInfoImgs> collocations;

    private List<CollocationListInfoComment> comments;

    private List<CollocationListInfoGoodsMap> goodGoodsMap;

    private List<CollocationListInfoSharingMap> childishnessSharingMap;


    /**
     * The flag defaults to false; because it is a boolean, its bean accessor is isCollocationGive
     * rather than a get method.
     */
    private boolean collocationGive;

    public List<CollocationListInfoImgs> getCollocations() {
        return collocations;
    }

    public void setCollocations(List<CollocationListInfoImgs> collocations) {
        this.collocations = collocations;
    }

    public List<CollocationListInfoComment> getComments() {
        return comments;
    }

    public void setComments(List<CollocationListInfoComment> comments) {
        this.comments = comments;
    }

    public List<CollocationListInfoGoodsMap> getGoodGoodsMap() {
        return goodGoodsMap;
    }

    public void setGoodGoodsMap(List<CollocationListInfoGoodsMap> goodGoodsMap) {
        this.goodGoodsMap = goodGoodsMap;
    }

    public List<CollocationListInfoSharingMap> getChildishnessSharingMap() {
        return childishnessSharingMap;
    }

    public void setChildishnessSharingMap(List<CollocationListInfoSharingMap> childishnessSharingMap) {
        this.childishnessSharingMap = childishnessSharingMap;
    }

    public boolean isCollocationGive() {
        return collocationGive;
    }

    public void setCollocationGive(boolean collocationGive) {
        this.collocationGive = collocationGive;
    }
}
