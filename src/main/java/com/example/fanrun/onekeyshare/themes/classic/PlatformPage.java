/*
 * Builds and shows the platform page for one share. show keeps the context and calls onCreate,
 * which lists every platform ShareSDK reports followed by the impl's own buttons, asks the
 * subclass for the grid adapter, and puts the grid and 取消 into a title-less Dialog. Unless the
 * impl is in dialog mode, the window is pinned to the bottom at full width. A requested
 * orientation is applied only when the context is an Activity. The earlier orientation is restored
 * when the dialog closes by any path, because the restore runs in the dismiss listener.
 */
package com.example.fanrun.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fanrun.onekeyshare.CustomerLogo;
import com.example.fanrun.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;
import java.util.Arrays;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 经典样式的平台选择页: a grid of the share platforms and the app's own buttons, with 取消 below.
 * Choosing a platform closes the page and shares to it; choosing an own button runs its listener.
 * The landscape and portrait pages supply the grid's adapter; an orientation they ask for holds
 * while the page is open.
 */
public abstract class PlatformPage {

    private final OnekeyShareThemeImpl impl;
    private Context context;
    private Dialog dialog;
    /**
     * Null means no orientation was asked for; the request methods set it, and onCreate reads it
     * once.
     */
    private Integer requestedOrientation;
    /**
     * The Activity's own request before this page changed it, put back on dismiss.
     */
    private int previousOrientation;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public void show(Context context) {
        // Must be set before onCreate, since every view and dp() use it.
        this.context = context;
        onCreate();
    }

    public void onCreate() {
        // Platforms come first and own buttons after, so the grid shows every platform before any
        // own button.
        ArrayList<Object> cells = new ArrayList<Object>(Arrays.asList(ShareSDK.getPlatformList()));
        cells.addAll(impl.getCustomerLogos());
        // Called before the orientation check below, so a subclass may request an orientation here
        // as well as in its constructor.
        PlatformPageAdapter adapter = newAdapter(cells);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        GridView grid = new GridView(context);
        grid.setNumColumns(adapter.getNumColumns());
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setGravity(Gravity.CENTER);
        int pad = dp(12);
        cancel.setPadding(pad, pad, pad, pad);
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (!impl.isDialogMode()) {
            // Full width with wrapped height keeps the window a sheet along the bottom edge.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (requestedOrientation != null && context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Saved before the change, so dismiss undoes exactly this page's request.
            previousOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(requestedOrientation);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    activity.setRequestedOrientation(previousOrientation);
                }
            });
        }
        dialog.show();
    }

    /** The grid's adapter over the platforms and own buttons. */
    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> platformList);

    protected void requestPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    protected void requestLandscapeOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    public Context getContext() {
        return context;
    }

    /** A cell was clicked: a Platform or a CustomerLogo. */
    public void onCellClick(Object cell, View view) {
        // Dismissing first also fires the restore listener, so the orientation is back before
        // sharing or the button's listener runs.
        dialog.dismiss();
        if (cell instanceof Platform) {
            impl.share((Platform) cell);
        } else {
            // The cells hold only Platforms and CustomerLogos, so anything that is not a Platform
            // is a button; a button without a listener just closes the page.
            CustomerLogo logo = (CustomerLogo) cell;
            if (logo.listener != null) {
                logo.listener.onClick(view);
            }
        }
    }

    int dp(int dp) {
        // Truncates toward zero: 12 dp at density 2.75 gives 33.0, so 33 px; 14 dp at density 1.5
        // gives 21 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
