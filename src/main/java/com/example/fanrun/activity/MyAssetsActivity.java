/*
 * Shows the user's asset summary: the coupon count and the user_currency and user_money values,
 * with tappable rows leading to coupon, currency, balance, points and sign-in screens. onCreate
 * sets up a see-through status bar and reads the user id. initView then binds views, attaches the
 * five row listeners and calls getproperty to fetch the values. The points total from that
 * response is kept in myjifen and passed to MyIntegralActivity when its row is tapped. The back
 * arrow is handled by the activity's own onClick.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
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

public class MyAssetsActivity extends Activity implements View.OnClickListener {
    private TextView my_assets_yue,my_assets_coupon,my_assets_youbi;
    private ImageView my_assets_back;
    private RelativeLayout my_assets_view_layout;
    private RelativeLayout me_assets_coupon_layout,me_assets_youbi_layout,me_assets_yue_layout,me_assets_jifen_layout,me_assets_sign_layout;
    private RequestFactory factory;
    /**
     * userId is read in onCreate before initView sends the request. myjifen stays 0 until a
     * state-200 response arrives, so tapping the points row earlier passes "0".
     */
    private int userId, myjifen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_my_assets);
        factory=RequestFactory.getInstance(this);
        userId= MyApp.instance.getUserId();
        initView();
    }

    /**
     * On API 21 and up, content is drawn under a transparent status bar; on API 19–20 the
     * translucent-status flag is used; older versions are left unchanged.
     */
    private void fullScreen(Activity activity) {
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
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        my_assets_back= (ImageView) findViewById(R.id.my_assets_back);
        my_assets_view_layout= (RelativeLayout) findViewById(R.id.my_assets_view_layout);
        //获取状态栏高度
        int statusBarHeight = -1;
        // An id of 0 means the platform dimen was not found, so the height stays -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // The spacer's parent must be a LinearLayout for this cast. The spacer takes the status
        // bar's height so the header sits below the transparent bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) my_assets_view_layout.getLayoutParams();
        params.height=statusBarHeight;
        my_assets_view_layout.setLayoutParams(params);

        my_assets_yue= (TextView) findViewById(R.id.my_assets_yue);
        my_assets_coupon= (TextView) findViewById(R.id.my_assets_coupon);
        my_assets_youbi= (TextView) findViewById(R.id.my_assets_youbi);
        me_assets_coupon_layout= (RelativeLayout) findViewById(R.id.me_assets_coupon_layout);
        me_assets_youbi_layout= (RelativeLayout) findViewById(R.id.me_assets_youbi_layout);
        me_assets_yue_layout= (RelativeLayout) findViewById(R.id.me_assets_yue_layout);
        me_assets_jifen_layout= (RelativeLayout) findViewById(R.id.me_assets_jifen_layout);
        me_assets_sign_layout= (RelativeLayout) findViewById(R.id.me_assets_sign_layout);

        // Only the back arrow goes through the activity's onClick; each asset row gets its own
        // anonymous listener that opens its screen.
        my_assets_back.setOnClickListener(this);
        me_assets_coupon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyAssetsActivity.this,MyCouponActivity.class);
                startActivity(intent);
            }
        });
        me_assets_youbi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyAssetsActivity.this,MyYouBiActivity.class);
                startActivity(intent);
            }
        });
        me_assets_yue_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyAssetsActivity.this,MyBalanceActivity.class);
                startActivity(intent);
            }
        });
        me_assets_jifen_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyAssetsActivity.this,MyIntegralActivity.class);
                // The points total travels as a string extra, for example 150 becomes "150".
                intent.putExtra("myjifen", myjifen + "");
                startActivity(intent);
            }
        });
        me_assets_sign_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyAssetsActivity.this,MySignActivity.class);
                startActivity(intent);
            }
        });
        // The request is sent last, once the text views exist, because the callback writes into
        // them.
        getproperty();
    }

    //获取资产信息
    private void getproperty() {
        // The user id is passed as an int, and the callback fills the text views when the answer
        // arrives.
        factory.get_me_property(userId, new CallBack<MePropertyPojo>(this) {
            @Override
            public void success(MePropertyPojo mePropertyPojo) {
                // Only state 200 fills the three values and keeps the points total for the 积分 row.
                // Other states and errors keep the layout's initial text.
                if(mePropertyPojo.getState()==200){
                    my_assets_coupon.setText(""+mePropertyPojo.getData().getCoupon_number());
                    my_assets_youbi.setText(""+mePropertyPojo.getData().getUser_currency());
                    my_assets_yue.setText(""+mePropertyPojo.getData().getUser_money());
                    myjifen = mePropertyPojo.getData().getUser_integral();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow's id is matched here, because it is the only view registered with
        // this listener.
        switch (v.getId()){
            case R.id.my_assets_back:
                finish();
                break;
        }
    }
}
