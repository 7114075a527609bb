/*
 * Supplies InfoPageActivity with a fixed page title and a three-point text on how points are
 * earned and spent.
 */
package com.example.fanrun.activity;

/**
 * 积分使用规则: how points are earned and used.
 */
public class RuleUseIntegralActivity extends InfoPageActivity {

    @Override
    protected String pageTitle() {
        return "积分使用规则";
    }

    @Override
    protected String pageText() {
        return "1. 购物（每实付1元得1积分）、签到和完成任务均可获得积分奖励。\n"
                + "2. 积分可用于兑换和抽奖，兑换时扣除相应积分。\n"
                + "3. 积分的奖励与支出记录可在我的积分中查看。";
    }
}
