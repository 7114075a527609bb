package com.example.fanrun.model;

import java.util.List;

/**
 * Independent lists (params: the goods' parameter labels). Any of them may be null if never set, and the setters keep the caller's
 * list without copying.
 */
public class ClassificationScreenContent {
    private List<ClassificationScreenBrands> brands;
    private List<ClassificationScreenPrice> prices;
    private List<ClassificationScreenAge> appAges;
    private List<String> params;

    public List<ClassificationScreenAge> getAppAges() {
        return appAges;
    }

    public void setAppAges(List<ClassificationScreenAge> appAges) {
        this.appAges = appAges;
    }

    public List<ClassificationScreenBrands> getBrands() {
        return brands;
    }

    public void setBrands(List<ClassificationScreenBrands> brands) {
        this.brands = brands;
    }

    public List<ClassificationScreenPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<ClassificationScreenPrice> prices) {
        this.prices = prices;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }
}
