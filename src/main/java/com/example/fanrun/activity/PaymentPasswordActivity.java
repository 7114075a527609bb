/*
 * Lets the user open either the first-time payment password setup screen or the change-password
 * screen, depending on whether a password already exists. On creation and on every resume, getis
 * asks RequestFactory about the current user's payment password and stores the answer in the flags
 * isover and has. The two row click listeners read those flags. Until a reply with a known state
 * arrives, taps do nothing. After that, only the row that fits the stored state opens its screen,
 * and the other row shows a toast.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.meal.UpdatePasswordPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

public class PaymentPasswordActivity extends Activity {

    private ImageView payment_password_back;
    private RelativeLayout payment_password_view_layout;
    private RelativeLayout payment_password_ed_layout;
    private RelativeLayout payment_password_up_layout;
    private RequestFactory factory;
    private int userId;
    /**
     * Becomes true once a reply with state 200 or 100 arrives and is never reset, so a later reply
     * with another state, or an error, keeps the last known answer.
     */
    private boolean isover = false;
    /**
     * True after a reply with state 100 and false after state 200; it decides which of the two
     * rows may open its screen.
     */
    private boolean has = false;
    /**
     * Sent as the password argument of the status query; nothing in this class assigns it, so the
     * value sent is null.
     */
    private String newPaymentPwd = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_payment_password);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        initView();
    }

    private void fullScreen(Activity activity) {
        // Below API 19 nothing changes; from 21 the status bar is transparent and the layout
        // extends under it, while 19 and 20 use the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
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
        //返回
        payment_password_back = (ImageView) findViewById(R.id.payment_password_back);
        //状态栏
        payment_password_view_layout = (RelativeLayout) findViewById(R.id.payment_password_view_layout);
        //获取状态栏高度
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform resource is not found, the height stays -1, which as a layout height
        // equals MATCH_PARENT.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //动态的设置隐藏布局的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) payment_password_view_layout.getLayoutParams();
        // The params were cast to LinearLayout.LayoutParams, so the spacer's parent in the layout
        // must be a LinearLayout, or this method throws ClassCastException before this point.
        params.height = statusBarHeight;
        payment_password_view_layout.setLayoutParams(params);
        //第一次设置支付密码
        payment_password_ed_layout = (RelativeLayout) findViewById(R.id.payment_password_ed_layout);
        //修改支付密码
        payment_password_up_layout = (RelativeLayout) findViewById(R.id.payment_password_up_layout);
        //返回
        payment_password_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
            }
        });
        //第一次设置支付密码
        payment_password_ed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap while no usable reply has arrived, for example while the request
                // is in flight or after it failed.
                if (isover) {
                    if (!has) {
                        Intent intent = new Intent(PaymentPasswordActivity.this, SettingPaymentPasswordActivity.class);
                        startActivity(intent);
                    }else {
                        Toast.makeText(PaymentPasswordActivity.this, "已经有支付密码！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //修改支付密码
        payment_password_up_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isover) {
                    if (has) {
                        Intent intent = new Intent(PaymentPasswordActivity.this, EdPaymentPasswordActivity.class);
                        startActivity(intent);
                    }else {
                        Toast.makeText(PaymentPasswordActivity.this, "还没设置支付密码！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // onResume runs right after onCreate and queries again, so a fresh launch sends two
        // requests and each reply overwrites the flags.
        getis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries whenever the screen comes back, such as after returning from the set or
        // change screen, so the enabled row follows the latest reply.
        getis();
    }

    private void getis() {
        Log.e("result","afsagsgsgs"+userId);
        factory.fi_payment_password(userId, newPaymentPwd, 1, new CallBack<UpdatePasswordPojo>(this) {
            @Override
            public void success(UpdatePasswordPojo updatePasswordPojo) {
                Log.e("result","afsagsgsgs"+updatePasswordPojo.getState());
                // State 200 enables the first-time setup row and 100 enables the change row; any
                // other state only logs, and both flags stay as they were.
                if (updatePasswordPojo.getState() == 200) {
                    Log.e("result","afsagsgsgs");
                    isover = true;
                    has = false;
                }else if (updatePasswordPojo.getState() == 100) {
                    Log.e("result","xgstgsg");
                    isover = true;
                    has = true;
                }else {
                    Log.e("result","sgstgsggs");
                }
            }

            // Failures are ignored, so after a failed first query both rows stay inert until a
            // later resume gets a 200 or 100 reply.
            @Override
            public void error(int code, String error) {

            }
        });
    }
}
