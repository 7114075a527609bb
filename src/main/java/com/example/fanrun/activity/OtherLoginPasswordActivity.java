/*
 * Finishes a sign-in for an account identified by the qq_ extras in the launching intent, after
 * the user enters a password. The password, those extras and the app's client id are sent through
 * RequestFactory.qq_passwrod_login. On state 200 the returned user is registered with Unicorn
 * twice: once at once, then again 1500 ms later with a callback. Only that callback's success
 * stores the session in MyApp.instance and opens MainActivity. onCreate must read the extras and
 * obtain request before initView wires the button, because the click handler reads them. Two input
 * filters keep spaces and punctuation out of the password field.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MainActivity;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.meal.QQLoginPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.qiyu.QiYuPerson;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherLoginPasswordActivity extends Activity {
    private ImageView signin_back, other_login_password_delete_btn;
    private RelativeLayout other_login_password_view_layout;
    private EditText other_login_password_ed;
    private CheckBox other_login_password_check;
    private TextView other_login_password_btn, other_login_password_text;
    private Intent intent;
    /**
     * Read once in onCreate from the intent extras and passed unchanged to the login request; a
     * missing extra leaves its field null.
     */
    private String qq_qqid, qq_qqname, qq_header, qq_phone;
    private RequestFactory request;
    /**
     * A new dialog is created on each accepted click, and every outcome path below cancels it; it
     * is cancelable here, so Back can hide it while the request keeps running.
     */
    private ProgressDialog mProgressDialog;
    private QiYuPerson qiYuPersonx;
    /**
     * Created in onCreate on the main thread, so runnables posted through it run on the UI thread
     * and may touch views.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; content is then drawn under the status bar, and initView
        // sizes a spacer view to push the rest of the layout below the bar.
        fullScreen(this);
        setContentView(R.layout.activity_other_login_password);
        mHandler = new Handler();
        intent = getIntent();
        qq_qqid = intent.getStringExtra("qq_qqid");
        qq_qqname = intent.getStringExtra("qq_qqname");
        qq_header = intent.getStringExtra("qq_header");
        qq_phone = intent.getStringExtra("qq_phone");
        request = RequestFactory.getInstance(this);
        initView();
    }

    //全透明的状态栏
    private void fullScreen(Activity activity) {
        // On API 21 and up the content is laid out behind a transparent status bar; on API 19–20
        // the translucent-status window flag is used instead; below 19 the window is left as it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
        signin_back = (ImageView) findViewById(R.id.signin_back);
        other_login_password_view_layout = (RelativeLayout) findViewById(R.id.other_login_password_view_layout);
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists, and the guard keeps getDimensionPixelSize from being
        // called with that id.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout; giving the spacer the status
        // bar's height keeps the rest of the screen clear of the bar that fullScreen made
        // transparent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) other_login_password_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        other_login_password_view_layout.setLayoutParams(layoutParams);
        signin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        other_login_password_ed = (EditText) findViewById(R.id.other_login_password_ed);
        other_login_password_check = (CheckBox) findViewById(R.id.other_login_password_check);
        other_login_password_text = (TextView) findViewById(R.id.other_login_password_text);
        other_login_password_delete_btn = (ImageView) findViewById(R.id.other_login_password_delete_btn);
        other_login_password_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OtherLoginPasswordActivity.this, AgreementWebActivity.class);
                startActivity(intent);
            }
        });
        // Call order matters: the space filter replaces the field's filter array, and the
        // special-character filter is then appended to it, so both are in force; swapping the two
        // calls would leave only the space filter.
        setEditTextInhibitInputSpace(other_login_password_ed);
        setEditTextInhibitInputSpeChat(other_login_password_ed);
        other_login_password_btn = (TextView) findViewById(R.id.other_login_password_btn);
        other_login_password_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement checkbox is the only gate. When it is unchecked the click does
                // nothing and shows no message; an empty password is still sent.
                if (other_login_password_check.isChecked()) {
                    mProgressDialog = new ProgressDialog(OtherLoginPasswordActivity.this);
                    mProgressDialog.setMessage("正在加载…");
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                    String password = other_login_password_ed.getText().toString();
                    request.qq_passwrod_login(qq_phone, qq_qqid, qq_header, qq_qqname, password, MyApp.instance.getClientid(), new CallBack<QQLoginPojo>(OtherLoginPasswordActivity.this) {
                        @Override
                        public void success(QQLoginPojo qqLoginPojo) {
                            // Only state 200 continues the login. Any other state shows the
                            // server's message and leaves the user on this screen to try again.
                            if (qqLoginPojo.getState() == 200) {
                                // Logs out any Unicorn user who is already set, before the new
                                // account is registered.
                                Unicorn.logout();
                                // The profile is built from the returned name and phone, with
                                // phone + "" turning it into a string; the remaining arguments are
                                // null apart from the fixed status text.
                                qiYuPersonx = new QiYuPerson(
                                        qqLoginPojo.getData().getName(),
                                        qqLoginPojo.getData().getPhone() + "", null, "已认证",
                                        null,
                                        null);
                                final YSFUserInfo account = new YSFUserInfo();
                                account.userId = qqLoginPojo.getData().getId() + "";
                                account.data = qiYuPersonx.userInfoData().toJSONString();
                                // First registration, with no callback; its boolean result is not
                                // checked.
                                Unicorn.setUserInfo(account);
                                // After 1500 ms the same account is set again, this time with a
                                // callback, and that callback alone decides whether the login
                                // completes.
                                mHandler.postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // A false return value is handled by the check
                                                // below; a true value leaves the outcome to the
                                                // callback's methods.
                                                boolean b = Unicorn.setUserInfo(
                                                        account,
                                                        new RequestCallback<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                mProgressDialog.cancel();
                                                                Log.e("result", "hhhhhhhhhhh" + qqLoginPojo.getData().getQq_header());
                                                                // The session values are written only after Unicorn
                                                                // accepts the profile, so a failed Unicorn step
                                                                // leaves the app logged out even though the server
                                                                // login succeeded.
                                                                MyApp.instance.setLogin(true);
                                                                MyApp.instance.setUserId(qqLoginPojo.getData().getId());
                                                                MyApp.instance.setToken(qqLoginPojo.getData().getToken());
                                                                MyApp.instance.setHeader(qqLoginPojo.getData().getHeader());
                                                                MyApp.instance.setName(qqLoginPojo.getData().getName());
                                                                MyApp.instance.setPhone(qqLoginPojo.getData().getPhone());
                                                                Intent intent = new Intent(OtherLoginPasswordActivity.this, MainActivity.class);
                                                                startActivity(intent);
                                                                // Finishing removes this screen from the back stack,
                                                                // so Back from MainActivity does not return to the
                                                                // password form.
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onFailed(int i) {
                                                                mProgressDialog.cancel();
                                                                //设置用户资料失败
                                                                Toast.makeText(OtherLoginPasswordActivity.this, "设置用户资料失败，请重试", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }

                                                            @Override
                                                            public void onException(Throwable throwable) {
                                                                // Routes exceptions through onFailed, which cancels
                                                                // the dialog and shows the retry message.
                                                                onFailed(0);
                                                            }
                                                        });
                                                // A false return means Unicorn rejected the user
                                                // data; the dialog is closed and a format-error
                                                // message is shown.
                                                if (!b) {
                                                    mProgressDialog.cancel();
                                                    //用户资料格式不对
                                                    Toast.makeText(OtherLoginPasswordActivity.this, "用户资料格式不对", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }, 1500);
                            } else {
                                mProgressDialog.cancel();
                                Toast.makeText(OtherLoginPasswordActivity.this, qqLoginPojo.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void error(int state, String message) {
                            // Covers request failures reported through CallBack rather than
                            // through a state code; the dialog is closed and the given message is
                            // shown.
                            mProgressDialog.cancel();
                            Toast.makeText(OtherLoginPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
        other_login_password_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                other_login_password_ed.setText("");
            }
        });
    }
    /**
     * Returning "" drops the inserted text; returning null keeps it. Any insertion that contains
     * a space is dropped, pasted text included.
     */
    public void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range start..end is tested. Pasting "ab c" drops all four
                // characters, while typing "a" and then a space keeps "a" and drops only the
                // space.
                if (source.subSequence(start, end).toString().contains(" ")) {
                    Toast.makeText(OtherLoginPasswordActivity.this, "无法加入空格符号", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }

        };
        // Replaces every filter the field had, including any set from the layout, so this must run
        // before filters that are meant to stay.
        editText.setFilters(new InputFilter[] { filter });
    }

    /**
     * 设置EditText禁止输入 特殊字符
     */
    public void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // A single character class of ASCII and full-width punctuation. find() succeeds if
                // any one of these characters appears in the insertion, so typing or pasting "ab#"
                // is dropped whole; letters, digits, the space, '-' and '_' are not in the class.
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                // Matches the whole source rather than start..end; for ordinary typing and
                // pasting, source holds just the inserted text.
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    Toast.makeText(OtherLoginPasswordActivity.this, "无法加入特殊符号", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }
        };
        InputFilter[] oldFilters = editText.getFilters();
        // Copies the existing filters into an array one slot longer and puts the new filter last,
        // so the space filter installed earlier stays in force.
        InputFilter[] filters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        filters[oldFilters.length] = filter;
        editText.setFilters(filters);
    }
}
