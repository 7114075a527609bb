/*
 * Shows the amount and order number for opening a group, and on a tap of the pay button hands the
 * payment to a PinPayment made in onCreate from the intent extras. onCreate sets up the window,
 * inflates the layout, reads the extras and builds that payment. initView then sizes the
 * status-bar spacer, fills the texts and wires the back and pay buttons. The screen keeps nothing
 * of its own beyond the views and the extras it read.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.AddOrderContent;

import java.util.List;

/**
 * 开团支付: pays to open a new group (no group id yet) from the account balance (pin_pay) or by
 * WeChat (pin_wxpay), with type "1" (open a group; PinPayActivity joins one with type "2") and an
 * empty group id. The goods_group_money extra is the whole amount. After a payment the amount
 * goes to MyApp and PaymentResultsActivity opens with the address extras.
 */
public class PinGroupPayActivity extends Activity {
    /**
     * Spacer at the top of the layout; initView sets its height to the status bar's, so the
     * content starts below the bar that fullScreen lets it draw under.
     */
    private RelativeLayout pin_group_pay_view_layout;
    private ImageView pin_group_pay_back;
    private TextView pin_group_pay_money, pin_group_pay_order_number, pin_group_pay_btn;
    private RadioButton pin_group_pay_wx_btn;

    /**
     * Order items from the order_num extra; only the list's size is used, for the item count in
     * the order line.
     */
    private List<AddOrderContent> order_num;
    private String num, money;
    /**
     * Built once in onCreate with type "1" and an empty group id; every tap on pay reuses this
     * same object.
     */
    private PinPayment payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_pin_group_pay);
        order_num = (List<AddOrderContent>) getIntent().getSerializableExtra("order_num");
        num = getIntent().getStringExtra("num");
        money = getIntent().getStringExtra("goods_group_money");
        // money is passed as the text of the extra; balance_pay parses it with Double.parseDouble,
        // while wx_pay sends the string as it is.
        payment = new PinPayment(this, num, money, getIntent().getStringExtra("goods_id"), "1", "",
                getIntent().getStringExtra("address_name"), getIntent().getStringExtra("address_phone"), getIntent().getStringExtra("address_add"));
        initView();
    }

    /**
     * On API 21 and up the content is laid out under the status bar, which is made transparent;
     * setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so addFlags
     * comes first. On API 19 and 20 a translucent-status flag is ORed into the window attributes
     * instead, and below API 19 the window is left unchanged.
     */
    private void fullScreen(Activity activity) {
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
        pin_group_pay_back = (ImageView) findViewById(R.id.pin_group_pay_back);
        pin_group_pay_view_layout = (RelativeLayout) findViewById(R.id.pin_group_pay_view_layout);
        //获取status_bar_height资源的ID
        int statusBarHeight = -1;
        // If the platform has no status_bar_height dimen the id is 0 and the height stays -1,
        // which equals LayoutParams.MATCH_PARENT.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // This cast holds only while the spacer's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pin_group_pay_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        pin_group_pay_view_layout.setLayoutParams(layoutParams);

        pin_group_pay_money = (TextView) findViewById(R.id.pin_group_pay_money);
        pin_group_pay_order_number = (TextView) findViewById(R.id.pin_group_pay_order_number);
        pin_group_pay_wx_btn = (RadioButton) findViewById(R.id.pin_group_pay_wx_btn);
        pin_group_pay_btn = (TextView) findViewById(R.id.pin_group_pay_btn);

        pin_group_pay_money.setText("￥" + money);
        // For num "A1" and three items this reads 订单编号：A1（共3件商品）.
        pin_group_pay_order_number.setText("订单编号：" + num + "（共" + order_num.size() + "件商品）");

        pin_group_pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pin_group_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance button starts checked, so one of the two always is.
                if (pin_group_pay_wx_btn.isChecked()) {
                    payment.wx_pay();
                } else {
                    payment.balance_pay();
                }
            }
        });
    }
}
