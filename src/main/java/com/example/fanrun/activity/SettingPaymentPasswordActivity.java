/*
 * Sets a payment password from two text fields. onCreate makes the status bar transparent, reads
 * the user id from MyApp once, and initView sizes the status-bar spacer and wires the back and
 * submit buttons. Submit checks, in order, that the password is not blank, that the confirmation
 * is not blank and that the two are equal, and only then calls update_payment_password. A state of
 * 200 opens a dialog whose button finishes the activity; any other state only shows the server's
 * message.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.meal.UpdatePasswordPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

/**
 * Sets the first payment password: the password and its confirmation must match, then
 * update_payment_password stores it. PaymentPasswordActivity opens this screen when the user has
 * none yet and asks the server again when it comes back.
 */
public class SettingPaymentPasswordActivity extends Activity {
    TextView setting_payment_password_btn;
    RelativeLayout setting_payment_password_view_layout;
    ImageView setting_payment_password_back;

    EditText
            setting_payment_password_ed,
            en_setting_payment_password_ed;

    RequestFactory factory;
    /**
     * Read once in onCreate and sent with the request, so a login change while this screen is open
     * is not seen.
     */
    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_setting_payment_password);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        initView();
    }

    private void fullScreen(Activity activity) {
        // 19 and 21 are the KITKAT and LOLLIPOP API levels: a fully transparent bar from 21, the
        // translucent-status flag on 19 and 20, and nothing below.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
                // OR-ed with the current flags so those already on the window are kept.
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                activity.getWindow().setAttributes(localLayoutParams);
            }
        }
    }

    private void initView() {
        //控件初始化
        setting_payment_password_back = (ImageView) findViewById(R.id.setting_payment_password_back);
        setting_payment_password_view_layout = (RelativeLayout) findViewById(R.id.setting_payment_password_view_layout);
        // -1 stays when the platform has no status_bar_height dimen and getIdentifier returns 0.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer's parent must be a LinearLayout or this cast throws.
        LinearLayout.LayoutParams setting_payment_password_view_layout_params = (LinearLayout.LayoutParams) setting_payment_password_view_layout.getLayoutParams();
        setting_payment_password_view_layout_params.height = result;
        setting_payment_password_view_layout.setLayoutParams(setting_payment_password_view_layout_params);
        setting_payment_password_ed = (EditText) findViewById(R.id.setting_payment_password_ed);
        en_setting_payment_password_ed = (EditText) findViewById(R.id.en_setting_payment_password_ed);
        setting_payment_password_btn = (TextView) findViewById(R.id.setting_payment_password_btn);

        //设置点击事件
        setting_payment_password_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setting_payment_password_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank checks trim, but the equality check and the sent value use the raw
                // text, so "1234" and "1234 " do not match.
                if (!setting_payment_password_ed.getText().toString().trim().equals("")) {
                    if (!en_setting_payment_password_ed.getText().toString().trim().equals("")) {
                        if (setting_payment_password_ed.getText().toString().equals(en_setting_payment_password_ed.getText().toString())) {
                            // Each failed check shows its own toast, and nothing is sent until all
                            // three pass.
                            factory.update_payment_password(userId, setting_payment_password_ed.getText().toString(), new CallBack<UpdatePasswordPojo>(SettingPaymentPasswordActivity.this) {
                                @Override
                                public void success(UpdatePasswordPojo updatePasswordPojo) {
                                    // Only state 200 leads to the dialog; any other state keeps
                                    // the user on this screen with the server's message.
                                    if (updatePasswordPojo.getState() == 200) {
                                        Toast.makeText(SettingPaymentPasswordActivity.this, updatePasswordPojo.getMessage(), Toast.LENGTH_SHORT).show();

                                        ///显示 密码设置成功 的弹框
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingPaymentPasswordActivity.this);
                                        builder.setTitle("密码设置成功!");
                                        builder.setMessage("支付密码涉及到本人的安全信息，请勿多次修改!");
                                        // The activity finishes only from this button; backing out
                                        // of the dialog leaves the screen open.
                                        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });

                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                    } else {
                                        Toast.makeText(SettingPaymentPasswordActivity.this, updatePasswordPojo.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Nothing is done here on failure, and the fields keep what was
                                // typed.
                                @Override
                                public void error(int code, String errorMsg) {

                                }
                            });
                        } else {
                            Toast.makeText(SettingPaymentPasswordActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SettingPaymentPasswordActivity.this, "请再次输入支付密码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SettingPaymentPasswordActivity.this, "请输入支付密码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
