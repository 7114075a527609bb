/*
 * Groups three independently set lists, one for each of the three GetNewDiscount entry classes.
 * Each setter stores the list reference as given and each getter returns it, so null lists stay
 * null and callers share the same list instance.
 */
package com.example.fanrun.model;

import java.util.List;

public class GetNewDiscountContent {

    private List<GetNewDiscountSuperValues> superValues;

    private List<GetNewDiscountSquares> discountSquares;

    private List<GetNewDiscountFullCuts> fullCuts;

    public List<GetNewDiscountSuperValues> getSuperValues() {
        return superValues;
    }

    public void setSuperValues(List<GetNewDiscountSuperValues> superValues) {
        this.superValues = superValues;
    }

    public List<GetNewDiscountSquares> getDiscountSquares() {
        return discountSquares;
    }

    public void setDiscountSquares(List<GetNewDiscountSquares> discountSquares) {
        this.discountSquares = discountSquares;
    }

    public List<GetNewDiscountFullCuts> getFullCuts() {
        return fullCuts;
    }

    public void setFullCuts(List<GetNewDiscountFullCuts> fullCuts) {
        this.fullCuts = fullCuts;
    }
}
