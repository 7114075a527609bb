/*
 * Shows a hub of rows that each open another screen, with the layout drawn under a transparent
 * status bar. onCreate sets the window flags before setContentView, then initView sizes the top
 * spacer to the status bar height and registers this activity as the click listener of the back
 * icon and every row. onClick dispatches on the view id. The message centre, vaccination and
 * follow rows first check MyApp's user id, and send a user who is not signed in to SigninActivity
 * through tosignin.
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
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;

/**
 * 消息: the entry behind the home news icon. It opens the online customer service, the message
 * centre and the parenting screens (版聊, 育儿问答, 问医生, 疫苗接种, 我的关注).
 */
public class NewsActivity extends Activity implements View.OnClickListener {
    private RelativeLayout news_view_layout;
    private ImageView news_back;
    private RelativeLayout news_service_layout;
    private RelativeLayout news_message_layout;
    private RelativeLayout news_tztx_layout;
    private RelativeLayout news_nurture_layout;
    private RelativeLayout news_doctor_layout;
    private RelativeLayout news_inoculation_layout;
    private RelativeLayout news_follow_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; the spacer sized in initView then makes room for the status
        // bar that these flags let the layout draw under.
        fullScreen(this);
        setContentView(R.layout.activity_news);
        initView();
    }

    /**
     * On API 21 and later the layout extends under a transparent status bar whose background the
     * window draws; on API 19 and 20 the status bar is only made translucent; below 19 nothing
     * changes, though initView still sizes the spacer.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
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
        news_view_layout = (RelativeLayout) findViewById(R.id.news_view_layout);
        // Stays -1 when the platform has no status_bar_height dimension; -1 is also the value of
        // MATCH_PARENT, which the spacer then gets.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast needs the spacer's parent in activity_news to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) news_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        news_view_layout.setLayoutParams(params);

        news_back = (ImageView) findViewById(R.id.news_back);
        news_service_layout = (RelativeLayout) findViewById(R.id.news_service_layout);
        news_message_layout = (RelativeLayout) findViewById(R.id.news_message_layout);
        news_tztx_layout = (RelativeLayout) findViewById(R.id.news_tztx_layout);
        news_nurture_layout = (RelativeLayout) findViewById(R.id.news_nurture_layout);
        news_doctor_layout = (RelativeLayout) findViewById(R.id.news_doctor_layout);
        news_inoculation_layout = (RelativeLayout) findViewById(R.id.news_inoculation_layout);
        news_follow_layout = (RelativeLayout) findViewById(R.id.news_follow_layout);

        // One listener, this activity, serves every row, and onClick tells them apart by view id,
        // so a new row needs both a registration here and a case there.
        news_back.setOnClickListener(this);
        news_service_layout.setOnClickListener(this);
        news_message_layout.setOnClickListener(this);
        news_tztx_layout.setOnClickListener(this);
        news_nurture_layout.setOnClickListener(this);
        news_doctor_layout.setOnClickListener(this);
        news_inoculation_layout.setOnClickListener(this);
        news_follow_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_back:
                finish();
                break;
            case R.id.news_service_layout://在线客服
                // Opens customer service through CustomerServiceActivity's static helper with a
                // fixed URL, a title and a null last argument; unlike the message row, no sign-in
                // check is made.
                CustomerServiceActivity.consultService(NewsActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
                break;
            case R.id.news_message_layout://消息中心
                // A user id of 0 is treated as not signed in, here and in the vaccination and
                // follow cases; the group chat, parenting Q&A and doctor rows open without this
                // check.
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent = new Intent(NewsActivity.this, MessageCenterActivity.class);
                    // position is put as the String "0", not an int, so the receiving screen only
                    // finds it with a String getter.
                    intent.putExtra("position", "0");
                    startActivity(intent);
                } else {
                    tosignin();
                }
                break;
            case R.id.news_tztx_layout://版聊
                startActivity(new Intent(NewsActivity.this, TZTXActivity.class));
                break;
            case R.id.news_nurture_layout://育儿问答
                startActivity(new Intent(NewsActivity.this, NurtureAskActivity.class));
                break;
            case R.id.news_doctor_layout://问医生
                startActivity(new Intent(NewsActivity.this, AskDoctorActivity.class));
                break;
            case R.id.news_inoculation_layout://疫苗接种
                if (MyApp.instance.getUserId() != 0) {
                    startActivity(new Intent(NewsActivity.this, InoculationStateActivity.class));
                } else {
                    tosignin();
                }
                break;
            case R.id.news_follow_layout://我的关注
                if (MyApp.instance.getUserId() != 0) {
                    startActivity(new Intent(NewsActivity.this, FollowActivity.class));
                } else {
                    tosignin();
                }
                break;
        }
    }

    /**
     * Starts SigninActivity on top of this one, so returning from sign-in lands back here; the row
     * that was tapped is not reopened afterwards.
     */
    private void tosignin() {
        Toast.makeText(NewsActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(NewsActivity.this, SigninActivity.class);
        startActivity(intent);
    }
}
