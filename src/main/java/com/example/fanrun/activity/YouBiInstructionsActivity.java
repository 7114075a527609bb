package com.example.fanrun.activity;

/**
 * 优币说明: what youbi are and how they are earned and spent.
 */
public class YouBiInstructionsActivity extends InfoPageActivity {

    @Override
    protected String pageTitle() {
        return "优币说明";
    }

    @Override
    protected String pageText() {
        return "1. 每日签到、参与互动小游戏和分享均可获得优币。\n"
                + "2. 优币可在购物时抵现金，一个币价值一元现金。\n"
                + "3. 优币的获得与支出记录可在我的优币中查看。";
    }
}
