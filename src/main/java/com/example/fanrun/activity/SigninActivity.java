/*
 * Drives one sign-in screen whose click handlers start chains of asynchronous requests through
 * RequestFactory, each chain ending in setuserinfo, in another screen, or in a toast. The
 * password, quick-login, QQ and WeChat paths share state. The isPassword flag is set by the tabs
 * and read when the main button is pressed. mProgressDialog is replaced by showProgress at the
 * start of each chain, and callbacks cancel it when the chain stops on this screen. The phone
 * field is read more than once: before sending a code, on submit, and again when a QQ or WeChat
 * account has no bound phone.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MainActivity;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.meal.GetUserPhonePojo;
import com.example.fanrun.model.meal.QQLoginPojo;
import com.example.fanrun.model.meal.QQPhoneVerificationPojo;
import com.example.fanrun.model.meal.QQVerificationPojo;
import com.example.fanrun.model.meal.ResponseLogin;
import com.example.fanrun.model.meal.WXVerificationPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.net.ResponseConfig;
import com.example.fanrun.qiyu.QiYuPerson;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import smscode.SmsCode;

/**
 * Login. Password login sends phone and password (login). Quick login first checks the code sent
 * to the phone by text message (SmsCode), then asks get_user_phone whether the phone has an account: an existing one logs in by phone (register), a new one goes to
 * PasswordActivity to set its password. QQ and WeChat sign in through the share SDK, then
 * qq_verification / wx_verification tell whether the account has a phone bound: if so it logs in
 * (qqlogin / wxlogin), otherwise the phone typed here is checked (qq_phone_verification) and
 * OtherLoginPasswordActivity / WXOtherLoginPasswordActivity set the password (with no phone typed,
 * QQ opens AddQQPhoneActivity, WeChat asks for one). A successful login registers the user with
 * Unicorn, stores it in MyApp and opens MainActivity.
 */
public class SigninActivity extends Activity {
    private ImageView signin_back;
    /**
     * Spacer at the top of the layout; initView sets its height to the status bar's height so the
     * content below it is not drawn under the transparent bar that fullScreen sets up.
     */
    private RelativeLayout signin_view_layout;
    private TextView signin_password_tab, signin_code_tab;
    private EditText signin_phone_ed, signin_password_ed, signin_code_ed;
    private LinearLayout signin_password_layout, signin_code_layout;
    private TextView signin_btn, signin_getcode_btn, signin_qq_btn, signin_wx_btn;
    /**
     * One shared instance from RequestFactory.getInstance(this); every server call on this screen
     * goes through it.
     */
    private RequestFactory request;
    /**
     * Replaced by each showProgress call; callbacks cancel whichever dialog the field holds at
     * that moment, so showProgress has to run before any request whose callbacks call cancel.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Rebuilt on each setuserinfo call; its JSON becomes the data of the Unicorn user record.
     */
    private QiYuPerson qiYuPersonx;
    /**
     * Created in onCreate, so it posts to the main thread; used only to delay the second Unicorn
     * call in setuserinfo.
     */
    private Handler mHandler;
    /**
     * true: phone and password (login); false: quick login by phone (register).
     */
    private boolean isPassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the layout is inflated so the first layout pass already sees
        // the transparent or translucent status bar.
        fullScreen(this);
        setContentView(R.layout.activity_signin);
        mHandler = new Handler();
        request = RequestFactory.getInstance(this);
        initView();
    }

    //全透明的状态栏
    private void fullScreen(Activity activity) {
        // On API 21 and up the layout is extended under a fully transparent status bar; on API 19
        // and 20 only the translucent-status flag is available; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets content extend beneath the status bar, and LAYOUT_STABLE
                // keeps the insets the same when system bars show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds itself, so this flag comes first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The flag is ORed in so the window's other attribute flags are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        signin_back = (ImageView) findViewById(R.id.signin_back);
        signin_view_layout = (RelativeLayout) findViewById(R.id.signin_view_layout);
        // Stays -1 if the platform has no status_bar_height dimen resource; otherwise it holds
        // that resource's pixel size.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent in activity_signin to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) signin_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        signin_view_layout.setLayoutParams(layoutParams);
        signin_password_tab = (TextView) findViewById(R.id.signin_password_tab);
        signin_code_tab = (TextView) findViewById(R.id.signin_code_tab);
        signin_phone_ed = (EditText) findViewById(R.id.signin_phone_ed);
        signin_password_layout = (LinearLayout) findViewById(R.id.signin_password_layout);
        signin_password_ed = (EditText) findViewById(R.id.signin_password_ed);
        signin_code_layout = (LinearLayout) findViewById(R.id.signin_code_layout);
        signin_code_ed = (EditText) findViewById(R.id.signin_code_ed);
        signin_getcode_btn = (TextView) findViewById(R.id.signin_getcode_btn);
        signin_btn = (TextView) findViewById(R.id.signin_btn);
        signin_qq_btn = (TextView) findViewById(R.id.signin_qq_btn);
        signin_wx_btn = (TextView) findViewById(R.id.signin_wx_btn);
        signin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //密码登录
        signin_password_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag and the visible inputs change; typed text in both layouts is kept,
                // and the main button's handler reads the flag at click time.
                isPassword = true;
                signin_password_tab.setTextColor(Color.parseColor("#E91E63"));
                signin_code_tab.setTextColor(Color.parseColor("#333333"));
                signin_password_layout.setVisibility(View.VISIBLE);
                signin_code_layout.setVisibility(View.GONE);
                signin_btn.setText("登录");
            }
        });
        //快捷登录
        signin_code_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the main button to the quick-login branch, which needs a text-message
                // code instead of a password.
                isPassword = false;
                signin_password_tab.setTextColor(Color.parseColor("#333333"));
                signin_code_tab.setTextColor(Color.parseColor("#E91E63"));
                signin_password_layout.setVisibility(View.GONE);
                signin_code_layout.setVisibility(View.VISIBLE);
                signin_btn.setText("下一步");
            }
        });
        //获取验证码
        signin_getcode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is validated before any code is sent. The submit handler reads the
                // field again, so SmsCode.check pairs the code with whatever phone is in the field
                // at that later moment.
                String phone = signin_phone_ed.getText().toString().trim();
                if (!isMobileNO(phone)) {
                    Toast.makeText(SigninActivity.this, "手机号格式错误，请检查", Toast.LENGTH_SHORT).show();
                    return;
                }
                SmsCode.send(phone);
                Toast.makeText(SigninActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            }
        });
        signin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both modes reject a bad phone first, so neither login request is ever sent with
                // a number that fails isMobileNO.
                String phone = signin_phone_ed.getText().toString().trim();
                if (!isMobileNO(phone)) {
                    Toast.makeText(SigninActivity.this, "手机号格式错误，请检查", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isPassword) {
                    // The password is not trimmed, unlike the phone and the code; only a
                    // completely empty field is rejected, so a password of spaces is sent as
                    // typed.
                    if (signin_password_ed.getText().toString().equals("")) {
                        Toast.makeText(SigninActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    passwordlogin(phone, signin_password_ed.getText().toString());
                } else if (SmsCode.check(phone, signin_code_ed.getText().toString().trim())) {
                    phonelogin(phone);
                } else {
                    Toast.makeText(SigninActivity.this, ResponseConfig.VERIFYCODE_ERROR_INFO, Toast.LENGTH_SHORT).show();
                }
            }
        });
        //QQ登录
        signin_qq_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached before showUser starts authorization, so onComplete,
                // onError or onCancel receives the outcome.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The platform's stored user id, name and icon become qq_qqid, qq_qqname
                        // and qq_header in qqverification.
                        qqverification(platform.getDb().getUserId(), platform.getDb().getUserName(), platform.getDb().getUserIcon());
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Toast.makeText(SigninActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Toast.makeText(SigninActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
                    }
                });
                qq.SSOSetting(false);
                // Starts authorization and asks for the authorized user's own profile, which is
                // what the null argument selects.
                qq.showUser(null);
            }
        });
        //微信登录
        signin_wx_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Same flow as QQ; the WeChat user id is passed as wx_openid, the name as
                        // wx_name and the icon as wx_headerurl.
                        wxverification(platform.getDb().getUserId(), platform.getDb().getUserName(), platform.getDb().getUserIcon());
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Toast.makeText(SigninActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Toast.makeText(SigninActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
                    }
                });
                wechat.SSOSetting(false);
                wechat.showUser(null);
            }
        });
    }

    /**
     * 密码登录
     */
    private void passwordlogin(String phone, String password) {
        // The dialog stays open on success: setuserinfo cancels it only after Unicorn answers.
        // Every other outcome cancels it here.
        showProgress();
        // The client id kept in MyApp is sent with the credentials.
        request.login(phone, password, MyApp.instance.getClientid(), new CallBack<ResponseLogin>(SigninActivity.this) {
            @Override
            public void success(ResponseLogin responseLogin) {
                // Only state 200 counts as a login; the returned id, token, header, name and phone
                // become the session values that setuserinfo stores.
                if (responseLogin.getState() == 200) {
                    setuserinfo(responseLogin.getData().getId(), responseLogin.getData().getToken(), responseLogin.getData().getHeader(),
                            responseLogin.getData().getName(), responseLogin.getData().getPhone());
                } else {
                    mProgressDialog.cancel();
                    Toast.makeText(SigninActivity.this, responseLogin.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int state, String message) {
                // Only the dialog is closed, so the screen becomes usable again.
                mProgressDialog.cancel();
            }
        });
    }

    /**
     * 快捷登录：已有账号的手机号直接登录，新手机号去设置密码
     */
    private void phonelogin(final String phone) {
        showProgress();
        request.get_user_phone(phone, new CallBack<GetUserPhonePojo>(SigninActivity.this) {
            @Override
            public void success(GetUserPhonePojo getUserPhonePojo) {
                // State 200 means the phone already has an account, for example an existing user
                // then goes through register and setuserinfo; any other state leads to
                // PasswordActivity with the dialog closed.
                if (getUserPhonePojo.getState() == 200) {
                    // The dialog opened in phonelogin stays up through this second request and is
                    // cancelled by its callbacks or by setuserinfo.
                    request.register(phone, MyApp.instance.getClientid(), new CallBack<ResponseLogin>(SigninActivity.this) {
                        @Override
                        public void success(ResponseLogin responseLogin) {
                            if (responseLogin.getState() == 200) {
                                setuserinfo(responseLogin.getData().getId(), responseLogin.getData().getToken(), responseLogin.getData().getHeader(),
                                        responseLogin.getData().getName(), responseLogin.getData().getPhone());
                            } else {
                                mProgressDialog.cancel();
                                Toast.makeText(SigninActivity.this, responseLogin.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void error(int state, String message) {
                            mProgressDialog.cancel();
                        }
                    });
                } else {
                    // No account for this phone yet: set its password.
                    mProgressDialog.cancel();
                    Intent intent = new Intent(SigninActivity.this, PasswordActivity.class);
                    // PasswordActivity receives the verified phone under the extra key "phone".
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
            }

            @Override
            public void error(int state, String message) {
                mProgressDialog.cancel();
            }
        });
    }

    /**
     * QQ验证：已绑定手机号的QQ直接登录，否则绑定输入的手机号并设置密码
     */
    private void qqverification(final String qq_qqid, final String qq_qqname, final String qq_header) {
        showProgress();
        request.qq_verification(qq_qqid, new CallBack<QQVerificationPojo>(SigninActivity.this) {
            @Override
            public void success(QQVerificationPojo qqVerificationPojo) {
                // All three checks must hold for a direct login: state 200, non-null data and a
                // non-empty bound phone; failing any one of them leads to the bind-phone branch.
                if (qqVerificationPojo.getState() == 200 && qqVerificationPojo.getData() != null
                        && !TextUtils.isEmpty(qqVerificationPojo.getData().getQq_phone())) {
                    // Argument order is phone, QQ id, header, name, client id; the bound phone
                    // comes from the server, not from this screen's field.
                    request.qqlogin(qqVerificationPojo.getData().getQq_phone(), qq_qqid, qq_header, qq_qqname, MyApp.instance.getClientid(), new CallBack<QQLoginPojo>(SigninActivity.this) {
                        @Override
                        public void success(QQLoginPojo qqLoginPojo) {
                            otherlogin(qqLoginPojo);
                        }

                        @Override
                        public void error(int state, String message) {
                            mProgressDialog.cancel();
                        }
                    });
                } else {
                    // The dialog is closed before the bind branch, so qq_phone_verification below
                    // runs without a progress dialog.
                    mProgressDialog.cancel();
                    // The phone is read from this screen's field now, after authorization, not
                    // when the QQ button was pressed.
                    final String phone = signin_phone_ed.getText().toString().trim();
                    if (!isMobileNO(phone)) {
                        // No phone typed yet: the bind-phone page asks for one.
                        Intent intent = new Intent(SigninActivity.this, AddQQPhoneActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // The QQ path sends "1" as the second argument; the WeChat path sends "2" to
                    // the same request.
                    request.qq_phone_verification(phone, "1", new CallBack<QQPhoneVerificationPojo>(SigninActivity.this) {
                        @Override
                        public void success(QQPhoneVerificationPojo qqPhoneVerificationPojo) {
                            if (qqPhoneVerificationPojo.getState() == 200) {
                                // The QQ identity and the checked phone travel as extras so
                                // OtherLoginPasswordActivity can finish the binding.
                                Intent intent = new Intent(SigninActivity.this, OtherLoginPasswordActivity.class);
                                intent.putExtra("qq_qqid", qq_qqid);
                                intent.putExtra("qq_qqname", qq_qqname);
                                intent.putExtra("qq_header", qq_header);
                                intent.putExtra("qq_phone", phone);
                                startActivity(intent);
                            } else {
                                Toast.makeText(SigninActivity.this, qqPhoneVerificationPojo.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void error(int state, String message) {

                        }
                    });
                }
            }

            @Override
            public void error(int state, String message) {
                mProgressDialog.cancel();
            }
        });
    }

    /**
     * 微信验证：已绑定手机号的微信直接登录，否则绑定输入的手机号并设置密码
     */
    private void wxverification(final String wx_openid, final String wx_name, final String wx_headerurl) {
        showProgress();
        request.wx_verification(wx_openid, new CallBack<WXVerificationPojo>(SigninActivity.this) {
            @Override
            public void success(WXVerificationPojo wxVerificationPojo) {
                // Same three-part test as the QQ path, using the bound WeChat phone.
                if (wxVerificationPojo.getState() == 200 && wxVerificationPojo.getData() != null
                        && !TextUtils.isEmpty(wxVerificationPojo.getData().getWx_phone())) {
                    // Argument order differs from qqlogin: open id, phone, name, header, client
                    // id. The response type is the one qqlogin uses, so otherlogin handles both.
                    request.wxlogin(wx_openid, wxVerificationPojo.getData().getWx_phone(), wx_name, wx_headerurl, MyApp.instance.getClientid(), new CallBack<QQLoginPojo>(SigninActivity.this) {
                        @Override
                        public void success(QQLoginPojo qqLoginPojo) {
                            otherlogin(qqLoginPojo);
                        }

                        @Override
                        public void error(int state, String message) {
                            mProgressDialog.cancel();
                        }
                    });
                } else {
                    mProgressDialog.cancel();
                    final String phone = signin_phone_ed.getText().toString().trim();
                    // Unlike the QQ path, which opens AddQQPhoneActivity, a missing or invalid
                    // phone here only shows a toast and stops.
                    if (!isMobileNO(phone)) {
                        Toast.makeText(SigninActivity.this, "请先输入要绑定的手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    request.qq_phone_verification(phone, "2", new CallBack<QQPhoneVerificationPojo>(SigninActivity.this) {
                        @Override
                        public void success(QQPhoneVerificationPojo qqPhoneVerificationPojo) {
                            if (qqPhoneVerificationPojo.getState() == 200) {
                                // The WeChat identity and the checked phone travel as extras to
                                // WXOtherLoginPasswordActivity.
                                Intent intent = new Intent(SigninActivity.this, WXOtherLoginPasswordActivity.class);
                                intent.putExtra("wx_openid", wx_openid);
                                intent.putExtra("wx_name", wx_name);
                                intent.putExtra("wx_headerurl", wx_headerurl);
                                intent.putExtra("wx_phone", phone);
                                startActivity(intent);
                            } else {
                                Toast.makeText(SigninActivity.this, qqPhoneVerificationPojo.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void error(int state, String message) {

                        }
                    });
                }
            }

            @Override
            public void error(int state, String message) {
                mProgressDialog.cancel();
            }
        });
    }

    /**
     * Shared end of the QQ and WeChat logins: state 200 hands the returned fields to setuserinfo
     * with the dialog still open; anything else closes it and shows the server message.
     */
    private void otherlogin(QQLoginPojo qqLoginPojo) {
        if (qqLoginPojo.getState() == 200) {
            setuserinfo(qqLoginPojo.getData().getId(), qqLoginPojo.getData().getToken(), qqLoginPojo.getData().getHeader(),
                    qqLoginPojo.getData().getName(), qqLoginPojo.getData().getPhone());
        } else {
            mProgressDialog.cancel();
            Toast.makeText(SigninActivity.this, qqLoginPojo.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showProgress() {
        // A new dialog is created on each call and the field is overwritten; setCancelable(false)
        // means back cannot dismiss it, so only a callback's cancel does.
        mProgressDialog = new ProgressDialog(SigninActivity.this);
        mProgressDialog.setMessage("正在加载…");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * As the password screens do: the user goes to Unicorn first, and only when Unicorn accepts it
     * is the login stored in MyApp and MainActivity opened.
     */
    private void setuserinfo(final int id, final String token, final String header, final String name, final String phone) {
        // Logs out of Unicorn first so the account set below replaces whichever user was
        // registered before.
        Unicorn.logout();
        // The name and the phone as a string go into the Unicorn user, along with a fixed status
        // text and null for the other fields.
        qiYuPersonx = new QiYuPerson(
                name,
                phone + "", null, "已认证",
                null,
                null);
        final YSFUserInfo account = new YSFUserInfo();
        // Unicorn expects a string user id, so the numeric id is converted, for example 42 becomes
        // "42".
        account.userId = id + "";
        account.data = qiYuPersonx.userInfoData().toJSONString();
        // This first call registers the account without a callback. The call posted 1.5 seconds
        // later repeats it with a callback, and only that second result decides whether the login
        // goes ahead.
        Unicorn.setUserInfo(account);
        mHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Two kinds of outcome: the returned boolean reports an immediate
                        // rejection, handled below, and the callback reports the later result.
                        boolean b = Unicorn.setUserInfo(
                                account,
                                new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        mProgressDialog.cancel();
                                        // The session is stored in MyApp before MainActivity
                                        // starts, so the next screen already sees the logged-in
                                        // user.
                                        MyApp.instance.setLogin(true);
                                        MyApp.instance.setUserId(id);
                                        MyApp.instance.setToken(token);
                                        MyApp.instance.setHeader(header);
                                        MyApp.instance.setName(name);
                                        MyApp.instance.setPhone(phone);
                                        Intent intent = new Intent(SigninActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        // Finishing removes the sign-in screen, so back from
                                        // MainActivity does not return here.
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(int i) {
                                        // On failure nothing is stored in MyApp, and the user
                                        // stays on this screen and can press the button again.
                                        mProgressDialog.cancel();
                                        //设置用户资料失败
                                        Toast.makeText(SigninActivity.this, "设置用户资料失败，请重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onException(Throwable throwable) {
                                        // An exception is handled exactly like a failure, with the
                                        // same dialog cancel and toast.
                                        onFailed(0);
                                    }
                                });
                        // False means the account was rejected at once; the dialog is closed here
                        // because no callback result settles the login.
                        if (!b) {
                            mProgressDialog.cancel();
                            //用户资料格式不对
                            Toast.makeText(SigninActivity.this, "用户资料格式不对", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 1500);
    }

    /**
     * 11 digits starting with 1 and then a digit from 3 to 9 (as EditDeliveryAddressActivity checks).
     */
    private boolean isMobileNO(String mobiles) {
        // One, then a digit 3 to 9, then nine more digits, eleven in all: "13000000000" matches,
        // "12000000000" fails on its second digit, and a ten-digit number fails on length.
        String telRegex = "[1][3-9]\\d{9}";
        // TextUtils.isEmpty also returns true for null, so a null input returns false before
        // matches is reached.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }
}
