/*
 * Shows the payable amount and order number, then pays the order by balance or WeChat depending on
 * which radio button is checked. onCreate reads every value from the Intent extras and computes
 * pay_price before initView fills the screen and wires the pay button. Both payment paths send
 * num, sc_id and pay_price as text. paid runs only on a state of 200 and finishes this screen,
 * while any other answer shows a toast and leaves the screen open for another try.
 */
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
 * 支付订单: pays an ordinary order from the account balance (shopping_pay) or by WeChat (wx_pay).
 * The callers pass "money" without the 10 yuan freight that their totals add on screen, so the
 * amount paid here is money + 10. After a payment the amount goes to MyApp and
 * PaymentResultsActivity opens with the address extras.
 */
public class PayActivity extends Activity {
    private RelativeLayout pay_view_layout;
    private ImageView pay_back;
    private TextView pay_money, pay_order_number, pay_btn;
    private RadioButton pay_wx_btn;

    private RequestFactory factory;
    private List<AddOrderContent> order_num;
    private String num, money, address_name, address_phone, address_add;
    private String[] sc_id;
    /**
     * The amount paid: the money extra plus the freight.
     */
    private double pay_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_pay);
        factory = RequestFactory.getInstance(this);
        // Unchecked cast: the extra must be a List of AddOrderContent and must be present, since
        // initView calls size() on it.
        order_num = (List<AddOrderContent>) getIntent().getSerializableExtra("order_num");
        num = getIntent().getStringExtra("num");
        // money must be present and numeric: parseDouble below throws NullPointerException for
        // null and NumberFormatException for non-numeric text.
        money = getIntent().getStringExtra("money");
        address_name = getIntent().getStringExtra("address_name");
        address_phone = getIntent().getStringExtra("address_phone");
        address_add = getIntent().getStringExtra("address_add");
        // The callers put the cart ids (or null) into the Bundle as a Serializable String[].
        sc_id = (String[]) getIntent().getSerializableExtra("sc_id");
        // Example: money "25.5" gives 35.5, and "20" gives 30.0; as a double it is shown and sent
        // in Double.toString form, so whole amounts carry ".0".
        pay_price = Double.parseDouble(money) + 10.0;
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
        pay_back = (ImageView) findViewById(R.id.pay_back);
        pay_view_layout = (RelativeLayout) findViewById(R.id.pay_view_layout);
        //获取status_bar_height资源的ID
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Needs a LinearLayout parent for the spacer; with no status_bar_height resource the
        // height stays -1.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pay_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        pay_view_layout.setLayoutParams(layoutParams);

        pay_money = (TextView) findViewById(R.id.pay_money);
        pay_order_number = (TextView) findViewById(R.id.pay_order_number);
        pay_wx_btn = (RadioButton) findViewById(R.id.pay_wx_btn);
        pay_btn = (TextView) findViewById(R.id.pay_btn);

        // Shows the same pay_price that both payment paths send and paid stores, and pay_price is
        // not changed after onCreate, so the screen and the payment match.
        pay_money.setText("￥" + pay_price);
        // The goods count is the number of entries in order_num, so three entries show "（共3件商品）".
        pay_order_number.setText("订单编号：" + num + "（共" + order_num.size() + "件商品）");

        pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance button starts checked, so one of the two always is.
                if (pay_wx_btn.isChecked()) {
                    wx_pay();
                } else {
                    balance_pay();
                }
            }
        });
    }

    //余额支付
    private void balance_pay() {
        // Argument order differs from wx_pay: here sc_id comes before the amount, which is sent as
        // text built from the double.
        factory.shopping_pay(num, sc_id, "" + pay_price, new CallBack<ShoppingPayPojo>(this) {
            @Override
            public void success(ShoppingPayPojo shoppingPayPojo) {
                if (shoppingPayPojo.getState() == 200) {
                    paid();
                } else {
                    // Shows the server's message and stays on this screen, so the user can retry
                    // or switch to WeChat.
                    Toast.makeText(PayActivity.this, shoppingPayPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // Transport errors show nothing here; the pay button is never disabled, so another tap
            // sends a new request.
            @Override
            public void error(int code, String error) {

            }
        });
    }

    //微信支付
    private void wx_pay() {
        factory.wx_pay(num, "" + pay_price, sc_id, new CallBack<WXPayPojo>(this) {
            @Override
            public void success(WXPayPojo wxPayPojo) {
                // Only a state of 200 means the order was paid; any other answer leaves it unpaid.
                if (wxPayPojo.getState() == 200) {
                    paid();
                } else {
                    Toast.makeText(PayActivity.this, "支付未完成：" + wxPayPojo.getMessage(), Toast.LENGTH_SHORT).show();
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
        // Set before startActivity so the amount is in place when the next screen starts.
        MyApp.instance.setMoney("" + pay_price);
        Intent intent = new Intent(PayActivity.this, PaymentResultsActivity.class);
        intent.putExtra("address_name", address_name);
        intent.putExtra("address_phone", address_phone);
        intent.putExtra("address_add", address_add);
        startActivity(intent);
        // finish removes the pay screen, so Back from the result screen does not return to an
        // order that has been paid.
        finish();
    }
}
