/*
 * Pairs a GetMypintuanInfoResult with a GetMypintuanInfoContent held in the field map. The two are
 * set separately, and neither refers to the other.
 */
package com.example.fanrun.model;

public class GetMypintuanInfoData {

    private GetMypintuanInfoResult result;
    private GetMypintuanInfoContent map;

    public GetMypintuanInfoResult getResult() {
        return result;
    }

    public void setResult(GetMypintuanInfoResult result) {
        this.result = result;
    }

    public GetMypintuanInfoContent getMap() {
        return map;
    }

    public void setMap(GetMypintuanInfoContent map) {
        this.map = map;
    }
}
