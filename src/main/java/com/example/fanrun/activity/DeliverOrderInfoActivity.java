/*
 * Shows the detail of one order that is awaiting delivery. onCreate obtains the shared
 * RequestFactory and reads order_id from the intent, then calls initView. initView binds the
 * views, wires the back and reminder buttons, and lastly calls getinfo. getinfo requests the
 * order. On a state of 200 it fills the product, price, payment, time and address views from the
 * first order in the response. Only after that load succeeds does it make the order block open
 * ShoppingInfoActivity for that goods id.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.R;
import com.example.fanrun.model.OrderInfoOrders;
import com.example.fanrun.model.meal.OrderInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeliverOrderInfoActivity extends Activity {
    private RelativeLayout deliver_order_info_view_layout;
    private ImageView order_info_back;


    /*商品信息*/
    private RelativeLayout order_deliver_orderlayout;
    private ImageView order_info_img;
    private TextView order_info_brandname;
    private TextView order_info_name;
    private TextView order_info_color;
    private TextView order_info_size;
    private TextView order_info_price;
    private TextView order_info_amount;
    private TextView order_info_number;
    private TextView order_info_pay;
    private TextView order_info_time;
    private TextView order_info_shopprice;
    private TextView order_info_shoppayprice;

    /**
     * Reminder button. Its handler only shows a toast and sends no request.
     */
    private TextView order_info_cuidan_btn;
    private TextView deliver_order_address_name;
    private TextView deliver_order_address_phone;
    private TextView deliver_order_address_address;
    private TextView deliver_order_message;

    /**
     * Obtained in onCreate with this activity as context, and used by getinfo for the order
     * request.
     */
    private RequestFactory factory;
    /**
     * Read from the "order_id" intent extra. It is null when the extra is absent and is then
     * passed to the request as is.
     */
    private String order_id;
    /**
     * Holds the order list from the last successful response; the views are filled straight from
     * the response instead.
     */
    private List<OrderInfoOrders> orders;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_deliver_order_info);
        // Both the factory and the order id must be set before initView, because initView ends by
        // calling getinfo, which uses them.
        factory=RequestFactory.getInstance(this);
        order_id = getIntent().getStringExtra("order_id");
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
            }else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
    private void initView() {

        order_info_back = findViewById(R.id.order_info_back);
        deliver_order_info_view_layout = findViewById(R.id.deliver_order_info_view_layout);
        // Stays -1 if the status bar dimension is not found, and -1 as a height equals
        // MATCH_PARENT.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer's parent must be a LinearLayout for this cast to succeed.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deliver_order_info_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight1;
        deliver_order_info_view_layout.setLayoutParams(layoutParams);

        order_info_img =findViewById(R.id.order_info_img);
        order_deliver_orderlayout = findViewById(R.id.order_deliver_orderlayout);
        order_info_brandname = findViewById(R.id.order_info_brandname);
        order_info_name =findViewById(R.id.order_info_name);
        order_info_color =findViewById(R.id.order_info_color);
        order_info_size = findViewById(R.id.order_info_size);
        order_info_price =findViewById(R.id.order_info_price);
        order_info_amount =findViewById(R.id.order_info_amount);
        order_info_number  =findViewById(R.id.order_info_number);
        order_info_pay  =findViewById(R.id.order_info_pay);
        order_info_time  =findViewById(R.id.order_info_time);
        order_info_shopprice =findViewById(R.id.order_info_shopprice);
        order_info_shoppayprice  =findViewById(R.id.order_info_shoppayprice);
        order_info_cuidan_btn = findViewById(R.id.order_info_cuidan_btn);
        deliver_order_address_name = findViewById(R.id.deliver_order_address_name);
        deliver_order_address_phone  =findViewById(R.id.deliver_order_address_phone);
        deliver_order_address_address  =findViewById(R.id.deliver_order_address_address);
        deliver_order_message =findViewById(R.id.deliver_order_message);

        //返回键
        order_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        order_info_cuidan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation is only local: nothing is sent to the server when this is
                // tapped.
                Toast.makeText(DeliverOrderInfoActivity.this,"已成功为您催单！",Toast.LENGTH_SHORT).show();
            }
        });

    // Called last so every view is bound before the callback writes into them.
    getinfo();
    }
    private void getinfo() {
        Log.e("result", "fafgewqrfqr"+order_id);
        // The CallBack receives this activity and hands the parsed OrderInfoPojo to success, or a
        // code and message to error.
        factory.order_info(order_id, new CallBack<OrderInfoPojo>(DeliverOrderInfoActivity.this) {
            @Override
            public void success(final OrderInfoPojo orderInfoPojo) {
                // Views are filled only for state 200. Any other state leaves them as inflated and
                // leaves the order block without a click handler.
                if (orderInfoPojo.getState() == 200) {
                    orders = orderInfoPojo.getData().getOrders();
                    // Every value below comes from index 0, so only the first order in the list is
                    // shown. An empty list makes get(0) throw.
                    Picasso.with(DeliverOrderInfoActivity.this).load(orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_imgURL()).into(order_info_img);
                    deliver_order_message.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_message());
                    order_info_brandname.setText(orderInfoPojo.getData().getOrders().get(0).getBrand().getBrand_name());
                    order_info_name.setText(orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_name());
                    order_info_price.setText("￥" + orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_money());
                    order_info_color.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_color());
                    order_info_size.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_size());
                    order_info_number.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_number());
                    order_info_amount.setText("x" + orderInfoPojo.getData().getOrders().get(0).getOrder_amount());
                    // Subtotal is unit price times quantity. For example, a price of 59 and amount
                    // 2 show ￥118 with integer types.
                    order_info_shopprice.setText("￥" + orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_money() * orderInfoPojo.getData().getOrders().get(0).getOrder_amount());
                    // Shows the order money plus 10. For example, order money 118 is shown as
                    // ￥128.
                    order_info_shoppayprice.setText("￥" + (orderInfoPojo.getData().getOrders().get(0).getOrder_money() + 10));
                    // When no payment mode is present, the label 未支付 is shown instead.
                    if (orderInfoPojo.getData().getOrders().get(0).getPayment_mode()!=null) {
                        order_info_pay.setText(orderInfoPojo.getData().getOrders().get(0).getPayment_mode());
                    }else{
                        order_info_pay.setText("未支付");
                    }
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // order_time is taken as epoch milliseconds and formatted in the device's
                    // default time zone. For example, 0 shows 1970-01-01 00:00:00 in a UTC zone.
                    String d = simpleDateFormat.format(new Date(orderInfoPojo.getData().getOrders().get(0).getOrder_time()));
                    order_info_time.setText(d);
                    deliver_order_address_name.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getConsignee());
                    deliver_order_address_phone.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getPhone());
                    // The region and the detailed address are joined with no separator between
                    // them.
                    deliver_order_address_address.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getAddr()+orderInfoPojo.getData().getOrders().get(0).getAddress().getAddr_detail());

                    // This listener is attached only after a successful load, so taps before then
                    // do nothing.
                    order_deliver_orderlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DeliverOrderInfoActivity.this, ShoppingInfoActivity.class);
                            // The goods id is turned into a String by concatenation and passed
                            // under the key "goodsid".
                            intent.putExtra("goodsid","" + orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_id() + "");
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
