/*
 * Builds the settings screen and runs its account actions. onCreate makes the status bar
 * transparent, inflates the layout and fetches the shared RequestFactory; initView then sizes a
 * spacer view to the status-bar height and sends every row click to onClick. onClick reads
 * MyApp.instance.getUserId() and treats 0 as logged out before any account action. The
 * login-password, phone and feedback rows each open an AlertDialog whose confirm button checks the
 * input and calls the factory, and the server's message comes back as a toast. Only the phone
 * change writes state back, and only when the server answers with state 200.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.FeedBackImagesEntity;
import com.example.fanrun.model.FeedbackEntity;
import com.example.fanrun.model.meal.AddFeedBackPojo;
import com.example.fanrun.model.meal.EditPasswordPojo;
import com.example.fanrun.model.meal.ModifyPhonePojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;

/**
 * Settings, opened from MeFragment's gear with or without a login: payment password, login
 * password, phone, feedback, about, and log out. Everything but "about" needs a logged-in user.
 * Logging out clears the user in Unicorn and MyApp, so MeFragment shows its login button again.
 */
public class SettingActivity extends Activity implements View.OnClickListener {
    private ImageView setting_back;
    private RelativeLayout setting_view_layout;
    private RelativeLayout setting_payment_password_layout, setting_login_password_layout, setting_phone_layout;
    private RelativeLayout setting_feedback_layout, setting_about_layout;
    private TextView setting_phone_text, setting_logout_btn;
    /**
     * Set once in onCreate and used by all three dialog callbacks, so the dialogs depend on
     * onCreate having run first.
     */
    private RequestFactory factory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags go on before the layout is set; initView then pads the top with a
        // spacer so content laid out under the transparent bar is pushed down.
        fullScreen(this);
        setContentView(R.layout.activity_setting);
        factory = RequestFactory.getInstance(this);
        initView();
    }

    //全透明的状态栏
    private void fullScreen(Activity activity) {
        // API 21 and up lays content behind the status bar and paints the bar transparent; API 19
        // and 20 only have the translucent-status flag; below 19 the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets the layout extend under the status bar while the bar
                // stays visible; LAYOUT_STABLE keeps the insets the same when system bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds itself, so this flag has to be added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ed into the existing flags so flags already on the window are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        setting_back = (ImageView) findViewById(R.id.setting_back);
        setting_view_layout = (RelativeLayout) findViewById(R.id.setting_view_layout);
        // The platform dimen "status_bar_height" is looked up by name; getIdentifier returns 0
        // when it is not found, and the height then stays at -1.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent in activity_setting to be a LinearLayout; any
        // other parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) setting_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        setting_view_layout.setLayoutParams(layoutParams);
        setting_payment_password_layout = (RelativeLayout) findViewById(R.id.setting_payment_password_layout);
        setting_login_password_layout = (RelativeLayout) findViewById(R.id.setting_login_password_layout);
        setting_phone_layout = (RelativeLayout) findViewById(R.id.setting_phone_layout);
        setting_feedback_layout = (RelativeLayout) findViewById(R.id.setting_feedback_layout);
        setting_about_layout = (RelativeLayout) findViewById(R.id.setting_about_layout);
        setting_phone_text = (TextView) findViewById(R.id.setting_phone_text);
        setting_logout_btn = (TextView) findViewById(R.id.setting_logout_btn);
        // The phone row is only filled when MyApp holds a phone; otherwise the text from the
        // layout stays.
        if (MyApp.instance.getPhone() != null) {
            setting_phone_text.setText(MyApp.instance.getPhone());
        }
        setting_back.setOnClickListener(this);
        setting_payment_password_layout.setOnClickListener(this);
        setting_login_password_layout.setOnClickListener(this);
        setting_phone_layout.setOnClickListener(this);
        setting_feedback_layout.setOnClickListener(this);
        setting_about_layout.setOnClickListener(this);
        setting_logout_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.setting_payment_password_layout://支付密码
                // A user id of 0 means nobody is logged in; the same check guards every row except
                // back and about.
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent = new Intent(SettingActivity.this, PaymentPasswordActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(SettingActivity.this, "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting_login_password_layout://修改登录密码
                if (MyApp.instance.getUserId() != 0) {
                    editpassword();
                } else {
                    Toast.makeText(SettingActivity.this, "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting_phone_layout://修改手机号
                if (MyApp.instance.getUserId() != 0) {
                    editphone();
                } else {
                    Toast.makeText(SettingActivity.this, "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting_feedback_layout://意见反馈
                if (MyApp.instance.getUserId() != 0) {
                    feedback();
                } else {
                    Toast.makeText(SettingActivity.this, "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting_about_layout://关于
                // About is the one row that opens with no user logged in.
                Intent about_intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(about_intent);
                break;
            case R.id.setting_logout_btn://退出登录
                if (MyApp.instance.getUserId() != 0) {
                    // userId is set to 0 here because every guard in this screen reads a 0 id as
                    // logged out; finish then leaves the screen.
                    Unicorn.logout();
                    MyApp.instance.setLogin(false);
                    MyApp.instance.setUserId(0);
                    MyApp.instance.setToken(null);
                    MyApp.instance.setName(null);
                    MyApp.instance.setHeader(null);
                    MyApp.instance.setPhone(null);
                    Toast.makeText(SettingActivity.this, "已退出登录", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SettingActivity.this, "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改登录密码：新密码和确认密码一致才提交
     */
    private void editpassword() {
        // Inflated with a null root because the dialog, not a parent view, hosts this layout.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_setting_password, null);
        final EditText setting_new_password_ed = (EditText) dialogView.findViewById(R.id.setting_new_password_ed);
        final EditText setting_en_password_ed = (EditText) dialogView.findViewById(R.id.setting_en_password_ed);
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("修改登录密码");
        builder.setView(dialogView);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The emptiness test trims, but the comparison below and the submitted password do
                // not, so "abc " and "abc" count as different.
                if (setting_new_password_ed.getText().toString().trim().equals("")) {
                    Toast.makeText(SettingActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    // Returning still closes the dialog, since AlertDialog's standard buttons
                    // dismiss after their listener; the user has to reopen it to try again.
                    return;
                }
                if (!setting_new_password_ed.getText().toString().equals(setting_en_password_ed.getText().toString())) {
                    Toast.makeText(SettingActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server's message is toasted whatever the outcome, and nothing is stored
                // locally; this listener's error branch does nothing.
                factory.edit_password(MyApp.instance.getUserId(), setting_new_password_ed.getText().toString(), new CallBack<EditPasswordPojo>(SettingActivity.this) {
                    @Override
                    public void success(EditPasswordPojo editPasswordPojo) {
                        Toast.makeText(SettingActivity.this, editPasswordPojo.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void error(int code, String errorMsg) {

                    }
                });
            }
        });
        builder.create().show();
    }

    /**
     * 修改手机号：新手机号格式正确才提交，成功后换上新手机号
     */
    private void editphone() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_setting_phone, null);
        final EditText setting_phone_ed = (EditText) dialogView.findViewById(R.id.setting_phone_ed);
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("修改手机号");
        builder.setView(dialogView);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimmed and final so that the success callback stores exactly the value that
                // passed isMobileNO.
                final String phone = setting_phone_ed.getText().toString().trim();
                if (!isMobileNO(phone)) {
                    Toast.makeText(SettingActivity.this, "手机号格式错误，请检查", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The id goes to edit_phone as a string, while edit_password takes it as an int.
                factory.edit_phone(MyApp.instance.getUserId() + "", phone, new CallBack<ModifyPhonePojo>(SettingActivity.this) {
                    @Override
                    public void success(ModifyPhonePojo modifyPhonePojo) {
                        // MyApp and the phone row change only on state 200; the message is shown
                        // either way.
                        if (modifyPhonePojo.getState() == 200) {
                            MyApp.instance.setPhone(phone);
                            setting_phone_text.setText(phone);
                        }
                        Toast.makeText(SettingActivity.this, modifyPhonePojo.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void error(int code, String errorMsg) {

                    }
                });
            }
        });
        builder.create().show();
    }

    /**
     * 11 digits starting with 1 and then a digit from 3 to 9 (as SigninActivity checks).
     */
    private boolean isMobileNO(String mobiles) {
        // matches needs the whole string to fit: "13812345678" passes, "12812345678" fails on its
        // second digit, and "1381234567" fails with ten digits; isEmpty also makes null fail.
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("[1][3-9]\\d{9}");
    }

    /**
     * 意见反馈
     */
    private void feedback() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_setting_feedback, null);
        final EditText setting_feedback_ed = (EditText) dialogView.findViewById(R.id.setting_feedback_ed);
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("意见反馈");
        builder.setView(dialogView);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A blank or all-space message is refused, and the dialog closes anyway.
                if (setting_feedback_ed.getText().toString().trim().equals("")) {
                    Toast.makeText(SettingActivity.this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                FeedbackEntity entity = new FeedbackEntity();
                // The untrimmed text is sent; the phone comes from MyApp and is whatever was
                // stored at login or by the phone dialog.
                entity.setFeedback_message(setting_feedback_ed.getText().toString());
                entity.setFeedback_user_id(MyApp.instance.getUserId());
                entity.setFeedback_phone(MyApp.instance.getPhone());
                // An empty image list is attached, so feedback from this dialog never carries
                // pictures.
                entity.setImages(new ArrayList<FeedBackImagesEntity>());
                // Only the server's message is shown; the error branch does nothing.
                factory.add_feedback(entity, new CallBack<AddFeedBackPojo>(SettingActivity.this) {
                    @Override
                    public void success(AddFeedBackPojo addFeedBackPojo) {
                        Toast.makeText(SettingActivity.this, addFeedBackPojo.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void error(int code, String errorMsg) {

                    }
                });
            }
        });
        builder.create().show();
    }
}
