/*
 * Changes the user's payment password in two server steps. The old password is checked first, and
 * only if that check answers state 200 is the new one saved. Before sending, the submit handler
 * requires all three fields to be non-blank after trimming and the new password to match its
 * confirmation, and it shows a toast for the first check that fails. A separate link opens an
 * in-app customer-service chat through consultService. The screen finishes from its back arrow or
 * after the success dialog is acknowledged.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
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
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

public class EdPaymentPasswordActivity extends Activity {
    TextView payment_password_kefu;
    TextView ed_payment_password_btn;
    RelativeLayout ed_payment_password_view_layout;
    ImageView ed_payment_password_back;

    /**
     * These are the old password, new password and confirmation inputs, and only the submit
     * handler reads them.
     */
    EditText
            old_payment_password_ed,
            new_payment_password_ed,
            en_payment_password_ed;

    RequestFactory factory;
    /**
     * Read once in onCreate from the app singleton and sent with both password requests.
     */
    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under a transparent (API 21 and later) or translucent (API 19 and 20)
        // status bar. initView then sizes a spacer view to the bar's height.
        fullScreen(this);
        setContentView(R.layout.activity_ed_payment_password);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        initView();
    }

    /**
     * Below API 19 nothing changes. On API 21 and later it sets the layout-fullscreen and stable
     * UI flags and a transparent status bar color. On API 19 and 20 it OR-s the translucent-status
     * flag into the existing window flags.
     */
    private void fullScreen(Activity activity) {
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
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                activity.getWindow().setAttributes(localLayoutParams);
            }
        }
    }

    private void initView() {
        //控件初始化
        ed_payment_password_back = (ImageView) findViewById(R.id.ed_payment_password_back);
        ed_payment_password_view_layout = (RelativeLayout) findViewById(R.id.ed_payment_password_view_layout);
        // The value stays -1 when no status_bar_height dimen exists. A LayoutParams height of -1
        // equals MATCH_PARENT.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams ed_payment_password_view_layout_params = (LinearLayout.LayoutParams) ed_payment_password_view_layout.getLayoutParams();
        ed_payment_password_view_layout_params.height = result;
        ed_payment_password_view_layout.setLayoutParams(ed_payment_password_view_layout_params);
        old_payment_password_ed = (EditText) findViewById(R.id.old_payment_password_ed);
        new_payment_password_ed = (EditText) findViewById(R.id.new_payment_password_ed);
        en_payment_password_ed = (EditText) findViewById(R.id.en_payment_password_ed);
        ed_payment_password_btn = (TextView) findViewById(R.id.ed_payment_password_btn);
        payment_password_kefu = (TextView) findViewById(R.id.payment_password_kefu);

        //设置点击事件
        ed_payment_password_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result.
                finish();
            }
        });

        payment_password_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the chat with a fixed source URL and title and no product detail.
                consultService(EdPaymentPasswordActivity.this, "https://support.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);


            }
        });

        ed_payment_password_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order old, new, confirm. An empty or whitespace-only field
                // stops at the first such field with its own toast, and no request is sent.
                if (!old_payment_password_ed.getText().toString().trim().equals("")) {
                    if (!new_payment_password_ed.getText().toString().trim().equals("")) {
                        if (!en_payment_password_ed.getText().toString().trim().equals("")) {
                            // The raw new password is compared with the raw confirmation, so
                            // the text sent to the server is exactly what was confirmed. The
                            // texts sent to the server are the raw, untrimmed fields.
                            if (new_payment_password_ed.getText().toString().equals(en_payment_password_ed.getText().toString())) {

                                // The first request checks the old password, passing the fixed
                                // argument 2. The new password is sent only from inside this
                                // request's success callback, so a rejected old password never
                                // leads to an update.
                                factory.fi_payment_password(userId,
                                        old_payment_password_ed.getText().toString(),
                                        2,
                                        new CallBack<UpdatePasswordPojo>(EdPaymentPasswordActivity.this) {
                                            @Override
                                            public void success(UpdatePasswordPojo updatePasswordPojo) {
                                                // Any state other than 200 shows the server's
                                                // message and leaves the fields as typed.
                                                if (updatePasswordPojo.getState() == 200) {

                                                    // The second request sends the raw new-password text
                                                    // as read when the first response arrives, not at
                                                    // click time.
                                                    factory.update_payment_password(userId, new_payment_password_ed.getText().toString(), new CallBack<UpdatePasswordPojo>(EdPaymentPasswordActivity.this) {
                                                        @Override
                                                        public void success(UpdatePasswordPojo updatePasswordPojo) {


                                                            if (updatePasswordPojo.getState() == 200) {
                                                                // The server's message is shown as a toast, then a
                                                                // dialog appears. The screen finishes only when the
                                                                // dialog's button is pressed, so the user sees the
                                                                // confirmation first.
                                                                Toast.makeText(EdPaymentPasswordActivity.this, updatePasswordPojo.getMessage(), Toast.LENGTH_SHORT).show();

                                                                ///显示 密码修改成功 的弹框

                                                                AlertDialog.Builder builder = new AlertDialog.Builder(EdPaymentPasswordActivity.this);
                                                                builder.setTitle("密码修改成功!");
                                                                builder.setMessage("支付密码涉及到本人的安全信息，请勿多次修改!");
                                                                builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        finish();
                                                                    }
                                                                });

                                                                AlertDialog dialog = builder.create();
                                                                dialog.show();


                                                            } else {
                                                                // When the update is rejected, the server's message
                                                                // is shown and the screen stays open for another
                                                                // attempt.
                                                                Toast.makeText(EdPaymentPasswordActivity.this, updatePasswordPojo.getMessage(), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        // Transport errors from either call are shown by toast,
                                                        // and the screen stays as it was.
                                                        @Override
                                                        public void error(int code, String errorMsg) {
                                                            Toast.makeText(EdPaymentPasswordActivity.this, "请求失败: " + errorMsg, Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                } else {
                                                    Toast.makeText(EdPaymentPasswordActivity.this, updatePasswordPojo.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void error(int code, String errorMsg) {
                                                Toast.makeText(EdPaymentPasswordActivity.this, "请求失败: " + errorMsg, Toast.LENGTH_SHORT).show();
                                            }
                                        });

                            } else {
                                Toast.makeText(EdPaymentPasswordActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(EdPaymentPasswordActivity.this, "输入确认密码新密码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(EdPaymentPasswordActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(EdPaymentPasswordActivity.this, "请输入旧密码", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 启动会话界面
     *
     * @param url   页面来源信息
     * @param title 来源标题
     */
    public static void consultService(Context context, String url, String title, ProductDetail productDetail) {
        // Builds the consult source from url and title with a null third argument. It then
        // attaches productDetail, which is null when called from the customer-service link, and
        // opens Unicorn's service screen with the fixed title "在线客服".
        ConsultSource source = new ConsultSource(url, title, null);
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context, "在线客服", source);
    }
}
