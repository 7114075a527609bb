package com.example.fanrun.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/** 扩展自定义按钮 */
public class CustomerLogo {
    /** 显示名称 */
    public String label;
    /** 按钮图 */
    public Bitmap logo;
    /** 单击的监听器 */
    public View.OnClickListener listener;
}
