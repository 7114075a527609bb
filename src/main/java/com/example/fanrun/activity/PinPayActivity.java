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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.AddOrderContent;
import com.example.fanrun.model.meal.ShoppingPayPojo;
import com.example.fanrun.model.meal.WXPayPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

import java.util.List;

/**
 * 拼团支付: pays to join an existing group (group_id and group_number come with the order) from
 * the account balance (pin_pay) or by WeChat (pin_wxpay), with type "2" (join a group;
 * PinGroupPayActivity opens one with type "1"). The money extra is the whole amount. After a
 * payment the amount goes to MyApp and PaymentResultsActivity opens with the address extras.
 */
public class PinPayActivity extends Activity {
    private RelativeLayout pin_pay_view_layout;
    private ImageView pin_pay_back;
    private TextView pin_pay_money, pin_pay_order_number, pin_pay_group_number, pin_pay_btn;
    private RadioButton pin_pay_wx_btn;

    private RequestFactory factory;
    private int userId;
    private List<AddOrderContent> order_num;
    private String num, money, goods_id, group_id, group_number, address_name, address_phone, address_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_pin_pay);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        order_num = (List<AddOrderContent>) getIntent().getSerializableExtra("order_num");
        num = getIntent().getStringExtra("num");
        money = getIntent().getStringExtra("money");
        goods_id = getIntent().getStringExtra("goods_id");
        group_id = getIntent().getStringExtra("group_id");
        group_number = getIntent().getStringExtra("group_number");
        address_name = getIntent().getStringExtra("address_name");
        address_phone = getIntent().getStringExtra("address_phone");
        address_add = getIntent().getStringExtra("address_add");
        initView();
    }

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
        pin_pay_back = (ImageView) findViewById(R.id.pin_pay_back);
        pin_pay_view_layout = (RelativeLayout) findViewById(R.id.pin_pay_view_layout);
        //获取status_bar_height资源的ID
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pin_pay_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        pin_pay_view_layout.setLayoutParams(layoutParams);

        pin_pay_money = (TextView) findViewById(R.id.pin_pay_money);
        pin_pay_order_number = (TextView) findViewById(R.id.pin_pay_order_number);
        pin_pay_group_number = (TextView) findViewById(R.id.pin_pay_group_number);
        pin_pay_wx_btn = (RadioButton) findViewById(R.id.pin_pay_wx_btn);
        pin_pay_btn = (TextView) findViewById(R.id.pin_pay_btn);

        pin_pay_money.setText("￥" + money);
        pin_pay_order_number.setText("订单编号：" + num + "（共" + order_num.size() + "件商品）");
        pin_pay_group_number.setText("参团编号：" + group_number);

        pin_pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pin_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance button starts checked, so one of the two always is.
                if (pin_pay_wx_btn.isChecked()) {
                    wx_pay();
                } else {
                    balance_pay();
                }
            }
        });
    }

    //余额支付
    private void balance_pay() {
        factory.pin_pay(num, userId, Double.parseDouble(money), goods_id, "2", group_id, new CallBack<ShoppingPayPojo>(this) {
            @Override
            public void success(ShoppingPayPojo shoppingPayPojo) {
                if (shoppingPayPojo.getState() == 200) {
                    paid();
                } else {
                    Toast.makeText(PinPayActivity.this, shoppingPayPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    //微信支付
    private void wx_pay() {
        factory.pin_wxpay(num, "" + userId, money, goods_id, "2", group_id, new CallBack<WXPayPojo>(this) {
            @Override
            public void success(WXPayPojo wxPayPojo) {
                // Only a state of 200 means the order was paid; any other answer leaves it unpaid.
                if (wxPayPojo.getState() == 200) {
                    paid();
                } else {
                    Toast.makeText(PinPayActivity.this, "支付未完成：" + wxPayPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * PaymentResultsActivity reads the amount from MyApp and the address from its extras.
     */
    private void paid() {
        MyApp.instance.setMoney(money);
        Intent intent = new Intent(PinPayActivity.this, PaymentResultsActivity.class);
        intent.putExtra("address_name", address_name);
        intent.putExtra("address_phone", address_phone);
        intent.putExtra("address_add", address_add);
        startActivity(intent);
        finish();
    }
}
