/*
 * Opens the processing progress screen of an order detail: onCreate sets its layout and initView
 * finds the back button view.
 */
package com.example.fanrun.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.fanrun.R;
import com.example.fanrun.adapter.MessageCenterAdapter;

import java.util.List;

/**
 * Function:订单详情-处理进度
 **/
public class ProcessingProgressActivity extends FragmentActivity {
    private List<Fragment> list;
    private MessageCenterAdapter adapter;
    private ViewPager processing_progress_viewpager;//viewpager
    private RadioGroup processing_progress_group;//tab
    private RadioButton processing_progress_btna, processing_progress_btnb, processing_progress_btnc;
    private ImageView processing_progress_back;//返回
    private MessageCenterAdapter messageCenterAdapter;
    private String position;//跳转判断
    String[] tabIds = {"home", "task", "record", "profile", "more"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_progress);
        initView();
    }

    /**
     * Called after setContentView so findViewById can find the back button in the inflated layout.
     */
    private void initView() {
        processing_progress_back=findViewById(R.id.processing_progress_back);//返回
    }
}
