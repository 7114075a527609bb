/*
 * Supplies the fixed page title and four newline-separated numbered rule lines to the
 * InfoPageActivity base through its two overridden hooks.
 */
package com.example.fanrun.activity;

/**
 * 签到规则: how the daily sign-in rewards work.
 */
public class MySignRuleActivity extends InfoPageActivity {

    @Override
    protected String pageTitle() {
        return "签到规则";
    }

    @Override
    protected String pageText() {
        return "1. 每天可签到一次，签到即可领取优币。\n"
                + "2. 连续签到翻倍叠加，中断后从第一天重新计算。\n"
                + "3. 签到后分享可再领取优币奖励。\n"
                + "4. 优币可在购物时抵现金，一个币价值一元现金。";
    }
}
