/*
 * Fills the two hooks of InfoPageActivity: a page title and a text of four numbered rules joined
 * by newlines.
 */
package com.example.fanrun.activity;

/**
 * 拼团说明: the group-buying rules.
 */
public class PinTuanInstructionsActivity extends InfoPageActivity {

    @Override
    protected String pageTitle() {
        return "拼团说明";
    }

    @Override
    protected String pageText() {
        return "1. 选择拼团商品，开团或参加别人的团，并完成支付。\n"
                + "2. 在拼团有效期内凑齐成团人数，即拼团成功，等待发货。\n"
                + "3. 有效期结束仍未凑齐人数，拼团失败。\n"
                + "4. 等待成团的拼团可以取消。";
    }
}
