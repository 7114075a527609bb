/*
 * Registers a password for the phone number passed in the "phone" extra, then signs the new
 * account in. RequestFactory.regist sends the phone, password and client id. On state 200 the
 * returned user is set in Unicorn at once and again after 1500 ms with a callback. Only that
 * callback's success writes the session to MyApp.instance and opens MainActivity; every failure
 * path closes the progress dialog and shows a toast. The password field takes the same two input
 * filters as the other login screen, installed in the same order.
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
import android.widget.Button;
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
import com.example.fanrun.model.meal.ResponseLogin;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.qiyu.QiYuPerson;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordActivity extends Activity {
    private ImageView password_back, password_delete_btn;
    private RelativeLayout password_view_layout;
    private EditText password_ed;
    private Button password_ed_btn;
    private CheckBox password_agreement_check;
    private TextView password_btn, password_agreement_text;
    /**
     * Read from the intent in onCreate before initView runs; it is sent as is to the registration
     * request, so a missing extra reaches it as null.
     */
    private String phone;
    private RequestFactory request;
    private ProgressDialog mProgressDialog;
    private QiYuPerson qiYuPersonx;
    /**
     * Created on the main thread in onCreate, so the delayed Unicorn step posted through it runs
     * on the UI thread.
     */
    private Handler otmHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView; the spacer resized in initView keeps the content clear of
        // the now-transparent status bar.
        fullScreen(this);
        setContentView(R.layout.activity_password);
        otmHandler = new Handler();
        phone = getIntent().getStringExtra("phone");
        request = RequestFactory.getInstance(this);
        initView();
    }

    //全透明的状态栏
    private void fullScreen(Activity activity) {
        // Three cases: API 21 and up uses a transparent status bar colour with a full-screen
        // layout, API 19–20 uses the translucent-status flag, and older versions are left
        // unchanged.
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
        password_back = (ImageView) findViewById(R.id.password_back);
        password_view_layout = (RelativeLayout) findViewById(R.id.password_view_layout);
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, and the
        // pixel size is read only for a real id.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer must sit inside a LinearLayout for this cast to succeed; its height becomes
        // the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) password_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        password_view_layout.setLayoutParams(layoutParams);
        password_ed = (EditText) findViewById(R.id.password_ed);
        password_agreement_check = (CheckBox) findViewById(R.id.password_agreement_check);
        password_agreement_text = (TextView) findViewById(R.id.password_agreement_text);
        password_delete_btn = (ImageView) findViewById(R.id.password_delete_btn);
        password_agreement_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PasswordActivity.this, AgreementWebActivity.class);
                startActivity(intent);
            }
        });
        // The space filter must be installed first because it overwrites the filter array; the
        // special-character filter then appends itself.
        setEditTextInhibitInputSpace(password_ed);
        setEditTextInhibitInputSpeChat(password_ed);
        password_btn = (TextView) findViewById(R.id.password_btn);
        password_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        password_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the agreement checkbox and a non-empty password are required, otherwise the
                // click is ignored with no message. A password made only of spaces cannot reach
                // here, since the space filter drops them on input.
                if (password_agreement_check.isChecked() && !password_ed.getText().toString().equals("")) {
                    mProgressDialog = new ProgressDialog(PasswordActivity.this);
                    mProgressDialog.setMessage("正在加载…");
                    // Not cancelable, so the screen stays blocked until one of the cancel calls
                    // below runs.
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    request.regist(phone, password_ed.getText().toString(), MyApp.instance.getClientid(), new CallBack<ResponseLogin>(PasswordActivity.this) {
                        @Override
                        public void success(ResponseLogin responseLogin) {
                            Log.e("result", "hgdehehetg" + responseLogin.getMessage());
                            // State 200 means registration succeeded and data holds the new user;
                            // any other state shows the server's message.
                            if (responseLogin.getState() == 200) {
                                qiYuPersonx = new QiYuPerson(
                                        responseLogin.getData().getName(),
                                        responseLogin.getData().getPhone() + "", null, "已认证",
                                        null,
                                        null);
                                final YSFUserInfo account = new YSFUserInfo();
                                account.userId = responseLogin.getData().getId() + "";
                                account.data = qiYuPersonx.userInfoData().toJSONString();
                                // First registration, without a callback, and its return value is
                                // not checked.
                                Unicorn.setUserInfo(account);
                                // After a 1500 ms delay the account is set again with a callback,
                                // and the screen waits for that result before leaving.
                                otmHandler.postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // The boolean is checked below; when it is true, the
                                                // callback methods decide the outcome.
                                                boolean b = Unicorn.setUserInfo(
                                                        account,
                                                        new RequestCallback<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                mProgressDialog.cancel();
                                                                // The app-wide session (login flag, id, token,
                                                                // header, name, phone) is stored only on this path,
                                                                // so any failure leaves the user logged out.
                                                                MyApp.instance.setLogin(true);
                                                                MyApp.instance.setUserId(responseLogin.getData().getId());
                                                                MyApp.instance.setToken(responseLogin.getData().getToken());
                                                                MyApp.instance.setHeader(responseLogin.getData().getHeader());
                                                                MyApp.instance.setName(responseLogin.getData().getName());
                                                                MyApp.instance.setPhone(responseLogin.getData().getPhone());
                                                                Intent intent = new Intent(PasswordActivity.this, MainActivity.class);
                                                                startActivity(intent);
                                                                // Closes this screen so Back from MainActivity does
                                                                // not reopen the registration form.
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onFailed(int i) {
                                                                mProgressDialog.cancel();
                                                                //设置用户资料失败
                                                              Toast.makeText(PasswordActivity.this, "设置用户资料失败，请重试", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }

                                                            @Override
                                                            public void onException(Throwable throwable) {
                                                                mProgressDialog.cancel();
                                                                // Hands off to onFailed for the retry message.
                                                                onFailed(0);
                                                            }
                                                        });
                                                // A false return is treated as malformed user data:
                                                // the dialog closes and a format message is shown.
                                                if (!b) {
                                                    mProgressDialog.cancel();
                                                    //用户资料格式不对
                                                   Toast.makeText(PasswordActivity.this, "用户资料格式不对", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }, 1500);
                            } else {
                                mProgressDialog.cancel();
                                Toast.makeText(PasswordActivity.this, responseLogin.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void error(int state, String message) {
                            // Called for failures reported by CallBack instead of a state code;
                            // the dialog closes and the message is shown.
                            mProgressDialog.cancel();
                            Toast.makeText(PasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
        password_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                password_ed.setText("");
            }
        });
    }

    /**
     * An InputFilter returning "" drops the insertion and null keeps it. Any insertion that
     * contains a space is dropped, a pasted string included.
     */
    public void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Checks only the inserted characters: adding "x y" is rejected whole, and nothing
                // in the field changes.
                if (source.subSequence(start, end).toString().contains(" ")) {
                    Toast.makeText(PasswordActivity.this, "无法加入空格符号", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }

        };
        // Overwrites any filters the field already had, including any declared in the layout.
        editText.setFilters(new InputFilter[] { filter });
    }

    /**
     * 设置EditText禁止输入 特殊字符
     */
    public void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // A single character class of ASCII and full-width punctuation. One match anywhere
                // rejects the whole insertion, so pasting "pw!1" inserts nothing, while "pw_1" is
                // kept because '_' is not in the class.
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    Toast.makeText(PasswordActivity.this, "无法加入特殊符号", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }
        };
        // Reads the current filters, which by now hold the space filter, and makes room for one
        // more at the end.
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        // The last slot takes the new filter, so the space check still runs first.
        filters[filters.length - 1] = filter;
        editText.setFilters(filters);
    }
}
