/*
 * Gift pop-up dialog with two image buttons whose click handling the caller supplies. The buttons
 * are looked up in onCreate, which runs when the dialog is first created, for example by show().
 * setLeftButton, setRightButton and setBtnText therefore only work after that point, because
 * before it the button fields are still null.
 */
package com.example.fanrun.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.fanrun.R;

/**
 * 首页礼品弹窗
 */
public class HomeGiftDialog extends Dialog{
    public HomeGiftDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    /*左右边按钮*/
    protected ImageView home_gift_btn,home_gift_canel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable false, neither the back key nor an outside touch closes the dialog, so
        // closing depends on the listeners the caller attaches.
        setCancelable(false);  //点击外面不消失
        setContentView(R.layout.dialog_home_gift);

        home_gift_canel = (ImageView) findViewById(R.id.home_gift_canel);
        home_gift_btn = (ImageView) findViewById(R.id.home_gift_btn);
    }


    /**
     * 给取消按钮设置监听
     * @param rightStr 未使用
     * @param rightListener 取消按钮点击监听
     */
    public void setRightButton(String rightStr,
                               View.OnClickListener rightListener) {
        home_gift_canel.setOnClickListener(rightListener);
    }
    /**
     * 给确定按钮设置监听
     * @param leftStr 未使用
     * @param leftListener 确定按钮点击监听
     */
    public void setLeftButton(String leftStr, View.OnClickListener leftListener) {
        home_gift_btn.setOnClickListener(leftListener);
    }
    /**
     * Changes only the confirm button's image; its click listener stays attached.
     */
    public void setBtnText() {
        home_gift_btn.setImageResource(R.mipmap.home_gift_havereceive_img);
    }


}
