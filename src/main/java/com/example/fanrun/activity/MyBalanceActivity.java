/*
 * Shows the signed-in user's account balance on a screen drawn under a transparent status bar.
 * onCreate sets up the window, reads the user id from MyApp, and then calls initView. initView
 * sizes a spacer to the status bar height, wires the back button and calls getproperty.
 * getproperty fetches the balance through RequestFactory and writes it into my_balance_money when
 * the answer arrives.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.meal.MePropertyPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

/**
 * 余额: the user's account balance.
 */
public class MyBalanceActivity extends Activity {
    private TextView my_balance_money;
    private ImageView my_balance_back;
    private RelativeLayout my_balance_view_layout;
    private RequestFactory factory;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_my_balance);
        factory = RequestFactory.getInstance(this);
        // userId is read once here, and the balance request uses this value.
        userId = MyApp.instance.getUserId();
        initView();
    }

    private void fullScreen(Activity activity) {
        // On API 21 and up the layout extends behind a transparent status bar, on 19 and 20 the
        // status bar is made translucent, and below 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        my_balance_back = (ImageView) findViewById(R.id.my_balance_back);
        my_balance_view_layout = (RelativeLayout) findViewById(R.id.my_balance_view_layout);
        // If the platform has no status_bar_height dimen, the spacer height stays -1, which
        // LayoutParams reads as MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast holds only while the spacer's parent in activity_my_balance is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) my_balance_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        my_balance_view_layout.setLayoutParams(params);

        my_balance_money = (TextView) findViewById(R.id.my_balance_money);
        my_balance_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getproperty();
    }

    //获取余额
    private void getproperty() {
        factory.get_me_property(userId, new CallBack<MePropertyPojo>(this) {
            @Override
            public void success(MePropertyPojo mePropertyPojo) {
                // Any state other than 200, and any error, leaves the text as the layout set it.
                if (mePropertyPojo.getState() == 200) {
                    // Prepending "" turns the value into a String, so setText shows it as text
                    // whatever its type.
                    my_balance_money.setText("" + mePropertyPojo.getData().getUser_money());
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }
}
