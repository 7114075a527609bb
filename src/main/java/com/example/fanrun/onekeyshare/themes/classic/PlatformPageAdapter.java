/*
 * Turns each cell of the page's list into a TextView with a 40 dp icon above its label, and hands
 * every click back to the page together with that cell. The count and items come straight from the
 * list the page built, so grid order is list order, and an item's id is its position.
 */
package com.example.fanrun.onekeyshare.themes.classic;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.fanrun.onekeyshare.CustomerLogo;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The cells of the platform page: each platform by its name (微信, 朋友圈, QQ) under a dot of its
 * colour, then the app's own buttons with their logo and label. A click goes to the page. The landscape and portrait
 * adapters set how many cells a row holds.
 */
public abstract class PlatformPageAdapter extends BaseAdapter {

    private final PlatformPage page;
    private final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        this.cells = cells;
    }

    /** Cells in a row. */
    public abstract int getNumColumns();

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener passes the page the same object that sits in this slot.
        final Object cell = cells.get(position);
        // A new view on every call, so no earlier cell's text, icon or listener can carry over.
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(13);
        view.setTextColor(Color.parseColor("#333333"));
        int pad = page.dp(14);
        view.setPadding(0, pad, 0, pad);
        Drawable icon;
        if (cell instanceof Platform) {
            String name = ((Platform) cell).getName();
            view.setText(label(name));
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Only QQ gets the blue dot; both WeChat entries and any other platform get the green
            // one.
            dot.setColor(Color.parseColor(QQ.NAME.equals(name) ? "#12B7F5" : "#2DC100"));
            icon = dot;
        } else {
            CustomerLogo logo = (CustomerLogo) cell;
            view.setText(logo.label);
            // A button without a bitmap gets a transparent placeholder, so its label sits at the
            // same height as the others.
            icon = logo.logo != null ? new BitmapDrawable(parent.getResources(), logo.logo) : new ColorDrawable(Color.TRANSPARENT);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
        // would have no size and would not show; at density 2 this is 80 by 80 px.
        icon.setBounds(0, 0, page.dp(40), page.dp(40));
        view.setCompoundDrawables(null, icon, null, null);
        view.setCompoundDrawablePadding(page.dp(6));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.onCellClick(cell, v);
            }
        });
        return view;
    }

    /**
     * Gives the two WeChat platforms Chinese labels; every other platform, QQ included, shows its
     * ShareSDK name unchanged.
     */
    private static String label(String platformName) {
        switch (platformName) {
            case Wechat.NAME:
                return "微信";
            case WechatMoments.NAME:
                return "朋友圈";
            default:
                return platformName;
        }
    }
}
