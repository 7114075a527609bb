/*
 * Loads one order by id and copies the first order of the reply into the detail layout. onCreate
 * sets up the window, inflates the layout and reads order_id. initView then sizes the status-bar
 * spacer, finds the views, wires the back button and calls getinfo. On state 200 its reply fills
 * the goods, totals, payment, time and address, and makes the goods row open ShoppingInfoActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.meal.OrderInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 待收货订单详情: one order awaiting receipt, looked up by the order_id extra (order_info). It
 * shows the first order returned, with its goods, price totals, payment, time and delivery
 * address, as DeliverOrderInfoActivity does.
 */
public class ReceiptOrderInfoActivity extends Activity {
    private RelativeLayout receipt_order_info_view_layout;
    private ImageView receipt_order_info_back;

    /*商品信息*/
    private RelativeLayout receipt_order_goodslayout;
    private ImageView receipt_order_img;
    private TextView receipt_order_brandname;
    private TextView receipt_order_name;
    private TextView receipt_order_color;
    private TextView receipt_order_size;
    private TextView receipt_order_price;
    private TextView receipt_order_amount;
    private TextView receipt_order_number;
    private TextView receipt_order_pay;
    private TextView receipt_order_time;
    private TextView receipt_order_shopprice;
    private TextView receipt_order_shoppayprice;

    private TextView receipt_order_address_name;
    private TextView receipt_order_address_phone;
    private TextView receipt_order_address_address;
    private TextView receipt_order_message;

    private RequestFactory factory;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_receipt_order_info);
        factory = RequestFactory.getInstance(this);
        order_id = getIntent().getStringExtra("order_id");
        initView();
    }

    /**
     * On API 21 and up the content is laid out under a transparent status bar; setStatusBarColor
     * takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so addFlags comes first. On
     * API 19 and 20 a translucent-status flag is ORed into the attributes instead, and below API
     * 19 nothing changes.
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
        // The generic findViewById infers each view type from the field it is assigned to, so no
        // casts are written.
        receipt_order_info_back = findViewById(R.id.receipt_order_info_back);
        receipt_order_info_view_layout = findViewById(R.id.receipt_order_info_view_layout);
        // Stays -1 if the platform has no such dimen, and -1 equals LayoutParams.MATCH_PARENT.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // This cast holds only while the spacer's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) receipt_order_info_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight1;
        receipt_order_info_view_layout.setLayoutParams(layoutParams);

        receipt_order_img = findViewById(R.id.receipt_order_img);
        receipt_order_goodslayout = findViewById(R.id.receipt_order_goodslayout);
        receipt_order_brandname = findViewById(R.id.receipt_order_brandname);
        receipt_order_name = findViewById(R.id.receipt_order_name);
        receipt_order_color = findViewById(R.id.receipt_order_color);
        receipt_order_size = findViewById(R.id.receipt_order_size);
        receipt_order_price = findViewById(R.id.receipt_order_price);
        receipt_order_amount = findViewById(R.id.receipt_order_amount);
        receipt_order_number = findViewById(R.id.receipt_order_number);
        receipt_order_pay = findViewById(R.id.receipt_order_pay);
        receipt_order_time = findViewById(R.id.receipt_order_time);
        receipt_order_shopprice = findViewById(R.id.receipt_order_shopprice);
        receipt_order_shoppayprice = findViewById(R.id.receipt_order_shoppayprice);
        receipt_order_address_name = findViewById(R.id.receipt_order_address_name);
        receipt_order_address_phone = findViewById(R.id.receipt_order_address_phone);
        receipt_order_address_address = findViewById(R.id.receipt_order_address_address);
        receipt_order_message = findViewById(R.id.receipt_order_message);

        //返回键
        receipt_order_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The request starts only once all the views are found, because its reply writes straight
        // into them.
        getinfo();
    }

    private void getinfo() {
        // The reply fills the views only on state 200; any other state, or an error, leaves them
        // as inflated.
        factory.order_info(order_id, new CallBack<OrderInfoPojo>(ReceiptOrderInfoActivity.this) {
            @Override
            public void success(final OrderInfoPojo orderInfoPojo) {
                if (orderInfoPojo.getState() == 200) {
                    // Every field below reads the first order of the reply.
                    Picasso.with(ReceiptOrderInfoActivity.this).load(orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_imgURL()).into(receipt_order_img);
                    receipt_order_message.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_message());
                    receipt_order_brandname.setText(orderInfoPojo.getData().getOrders().get(0).getBrand().getBrand_name());
                    receipt_order_name.setText(orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_name());
                    receipt_order_price.setText("￥" + orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_money());
                    receipt_order_color.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_color());
                    receipt_order_size.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_size());
                    receipt_order_number.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_number());
                    // An amount of 2 shows as x2.
                    receipt_order_amount.setText("x" + orderInfoPojo.getData().getOrders().get(0).getOrder_amount());
                    // Subtotal is unit price times amount; since * binds tighter than +, the
                    // product is computed before the string join, e.g. 30 × 2 gives 60 after the
                    // ￥.
                    receipt_order_shopprice.setText("￥" + orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_money() * orderInfoPojo.getData().getOrders().get(0).getOrder_amount());
                    // The parentheses make the 10 be added to order_money before the string join:
                    // an order_money of 99 shows ￥109, not ￥9910.
                    receipt_order_shoppayprice.setText("￥" + (orderInfoPojo.getData().getOrders().get(0).getOrder_money() + 10));
                    // A null payment_mode shows as 未支付 instead of a blank field.
                    if (orderInfoPojo.getData().getOrders().get(0).getPayment_mode() != null) {
                        receipt_order_pay.setText(orderInfoPojo.getData().getOrders().get(0).getPayment_mode());
                    } else {
                        receipt_order_pay.setText("未支付");
                    }
                    // order_time is taken as milliseconds since the epoch and formatted in the
                    // device's default time zone, e.g. 0 in a UTC zone gives 1970-01-01 00:00:00.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String d = simpleDateFormat.format(new Date(orderInfoPojo.getData().getOrders().get(0).getOrder_time()));
                    receipt_order_time.setText(d);
                    receipt_order_address_name.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getConsignee());
                    receipt_order_address_phone.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getPhone());
                    // Region and detail are joined with no separator: A and B show as AB.
                    receipt_order_address_address.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getAddr() + orderInfoPojo.getData().getOrders().get(0).getAddress().getAddr_detail());

                    // The goods row gets its listener only here, so until a successful reply
                    // arrives tapping it does nothing.
                    receipt_order_goodslayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ReceiptOrderInfoActivity.this, ShoppingInfoActivity.class);
                            // Joining with empty strings turns the goods id into its text form,
                            // e.g. 42 becomes "42".
                            intent.putExtra("goodsid", "" + orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_id() + "");
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }
}
