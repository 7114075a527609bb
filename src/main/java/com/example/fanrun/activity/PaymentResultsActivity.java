/*
 * Shows the outcome of a finished payment. The user's name and the paid amount come from the
 * app-wide MyApp state, and the phone and address come from the launching intent's extras. After
 * the views are bound, initView sends a pay_after request whose reply is not used. The first time
 * the window gains focus, a centered popup offering a jump to IntegralWebActivity is shown, and
 * the activity window stays dimmed until the popup is dismissed. The back icon, the
 * continue-shopping text and the Back key each finish the activity.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.meal.PayAfterPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

public class PaymentResultsActivity extends Activity {

    private TextView payresylt_name;
    private TextView payresylt_phone;
    private TextView payresylt_address;
    private TextView paymentresult_price;
    private RequestFactory factory;
    private TextView payment_result_order;
    private TextView payment_result_shopping;
    private ImageView payment_result_back;
    private String money;
    private RelativeLayout payment_results_view_layout;
    private int userId;
    private String phone;
    private String address_name;
    private String address_phone;
    private String address_add;
    private String name;
    private LinearLayout activity_payment_results;
    /**
     * Holds the popup once it is built; it stops onWindowFocusChanged from building a second one
     * and lets onDestroy dismiss one still on screen.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_payment_results);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        name = MyApp.instance.getName();
        money = MyApp.instance.getMoney();
        // A missing extra yields null, which a TextView shows as empty text.
        address_name = getIntent().getStringExtra("address_name");
        address_phone = getIntent().getStringExtra("address_phone");
        address_add = getIntent().getStringExtra("address_add");
        initView();
    }

    /**
     * Same window setup as in PaymentPasswordActivity: a transparent status bar from API 21, the
     * translucent flag on 19 and 20, and no change below 19.
     */
    private void fullScreen(Activity activity) {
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
        activity_payment_results = (LinearLayout) findViewById(R.id.activity_payment_results);

        payment_result_back = (ImageView) findViewById(R.id.payment_result_back);

        payment_results_view_layout = (RelativeLayout) findViewById(R.id.payment_results_view_layout);
        //获取状态栏高度
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The -1 fallback acts as MATCH_PARENT for the spacer height, and the cast below requires
        // the spacer's parent to be a LinearLayout.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //动态的设置隐藏布局的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) payment_results_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        payment_results_view_layout.setLayoutParams(params);

        //查看订单
        payment_result_order = (TextView) findViewById(R.id.payment_result_order);

        payment_result_shopping = (TextView) findViewById(R.id.payment_result_shopping);

        payresylt_name = (TextView) findViewById(R.id.payresylt_name);

        payresylt_phone = (TextView) findViewById(R.id.payresylt_phone);
        payresylt_address = (TextView) findViewById(R.id.payresylt_address);
        // The name line shows the user's name from MyApp, not the address_name extra.
        payresylt_name.setText(name);
        paymentresult_price = (TextView) findViewById(R.id.paymentresult_price);
        // money is a String appended after the yuan sign, so a null value would show as "￥null".
        paymentresult_price.setText("￥" + money);
        payresylt_address.setText(address_add);
        payresylt_phone.setText(address_phone);
        payment_result_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PaymentResultsActivity.this, MyOrderActivity.class);
                // The position is sent as the String "2", not an int. This activity is not
                // finished, so Back from the order list returns here.
                intent.putExtra("position", "2");
                startActivity(intent);
            }
        });

        payment_result_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        payment_result_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both callbacks are empty, so neither the reply nor a failure changes this screen.
        pay_result();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 得到焦点的时候显示PopupWindow
        if (hasFocus && mPopupWindow == null) {
            // A PopupWindow needs the window token, which does not exist yet during onCreate, so
            // showing it here avoids a BadTokenException. Focus returns every time the user comes
            // back, for example from the order list, so the popup is built and shown only once.
            initPopWindow(activity_payment_results);
        }
    }

    private void pay_result() {
        factory.pay_after("" + userId, new CallBack<PayAfterPojo>(this) {
            @Override
            public void success(PayAfterPojo payAfterPojo) {
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }
    //设置PopWindow
    private void initPopWindow(View parent) {
        // The layout is inflated without a parent, so its root layout params are ignored and the
        // size comes from the WRAP_CONTENT values given to the PopupWindow.
        View contentView = LayoutInflater.from(PaymentResultsActivity.this).inflate(R.layout.payresult_pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow = popupWindow;
        // The popup is not focusable and outside touches do not close it. It closes only through
        // its two buttons or in onDestroy, and key events, including Back, go to the activity.
        popupWindow.setFocusable(false);
        //点击外部不消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置背景透明

        ImageView payresult_pop_canel = (ImageView) contentView.findViewById(R.id.payresult_pop_canel);
        ImageView payresult_pop_togo = (ImageView) contentView.findViewById(R.id.payresult_pop_togo);

        payresult_pop_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        payresult_pop_togo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, which restores the window alpha
                // before the next screen opens. finish then removes this screen from the back
                // stack.
                popupWindow.dismiss();
                Intent intent = new Intent(PaymentResultsActivity.this, IntegralWebActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Only the activity's own window is made half transparent; the popup is a separate window
        // and stays opaque, so the page behind it looks dimmed.
        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.5f;
        getWindow().setAttributes(wlBackground);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reuses the attributes object captured above and resets alpha to 1. This undoes
                // the dim on every dismissal path, including the one in onDestroy.
                wlBackground.alpha = 1f;
                getWindow().setAttributes(wlBackground);
            }
        });
        // parent supplies only the window token, which exists only once the window is attached;
        // that is why the call waits for window focus.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    @Override
    protected void onDestroy() {
        // A popup still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity even while the popup is showing, because the non-focusable
        // popup never receives the key. onDestroy then closes the popup, and returning false
        // reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

}
