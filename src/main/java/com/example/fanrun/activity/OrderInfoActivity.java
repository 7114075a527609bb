/*
 * Shows the read-only details of one order whose id arrives in the order_id intent extra. onCreate
 * makes the status bar transparent, inflates the layout and calls initView, which binds the views,
 * sizes the top spacer to the status bar height and starts getinfo. When the response state is
 * 200, the asynchronous request fills the image, name, price, colour, size, number, amount,
 * payment mode and time from the first returned order. The back icon is the only interactive view,
 * and it closes the activity.
 */
package com.example.fanrun.activity;

import android.app.Activity;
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

import com.example.fanrun.R;
import com.example.fanrun.model.OrderInfoOrders;
import com.example.fanrun.model.meal.OrderInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderInfoActivity extends Activity {

    private RequestFactory factory;


    private RelativeLayout order_info_view_layout;//沉浸式

    private ImageView order_info_img;//圖片
    private ImageView order_info_back;//返回按鈕
    private TextView order_info_name;//名稱
    private TextView order_info_color;//顏色
    private TextView order_info_size;//尺碼
    private TextView order_info_price;//價格
    private TextView order_info_amount;//數目
    private TextView order_info_number;//貨號
    private TextView order_info_pay;//支付方式
    private TextView order_info_time;//訂單時間

    /**
     * Read once in onCreate and sent unchanged to the order info request.
     */
    private String order_id;
    /**
     * List from the last successful response; only its first entry is displayed.
     */
    private List<OrderInfoOrders> orders;

    /**
     * The extra is read before initView because initView ends by starting the request that needs
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //根据系统版本设置沉浸模式
        fullScreen(this);
        setContentView(R.layout.activity_order_info);

        factory = RequestFactory.getInstance(this);
        order_id = getIntent().getStringExtra("order_id");
        initView();
    }
    /**
     * 沉浸模式
     * 4.4以下，不做处理
     * 4.4-5.0，设置透明状态栏
     * 5.0以上，设置状态栏颜色为透明
     */
    private void fullScreen(final Activity activity) {
        // API 21 and above draws a transparent bar over content laid out behind it. API 19 and 20
        // add the translucent-status flag to the existing flags. Older versions are left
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
    /**
     * All views are bound before getinfo is called, so the callback never sees an unassigned
     * field.
     */
    private void initView() {
        order_info_back = (ImageView)this.findViewById(R.id.order_info_back);

        //沉浸模式状态栏  设置高度
        order_info_view_layout = (RelativeLayout)this.findViewById(R.id.order_info_view_layout);
        // When the dimension is absent getIdentifier returns 0, and the height stays -1, the value
        // of MATCH_PARENT.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast only holds while the spacer sits directly inside a LinearLayout in
        // activity_order_info.
        LinearLayout.LayoutParams   lp = (LinearLayout.LayoutParams) order_info_view_layout.getLayoutParams();
        lp.height = statusBarHeight;
        order_info_view_layout.setLayoutParams(lp);
        //圖片
        order_info_img = (ImageView)this.findViewById(R.id.order_info_img);
        //名稱
        order_info_name = (TextView)this.findViewById(R.id.order_info_name);
        //顏色
        order_info_color = (TextView)this.findViewById(R.id.order_info_color);
        //尺碼
        order_info_size = (TextView)this.findViewById(R.id.order_info_size);
        //價格
        order_info_price = (TextView)this.findViewById(R.id.order_info_price);
        //數目
        order_info_amount = (TextView)this.findViewById(R.id.order_info_amount);
        //貨號
        order_info_number = (TextView)this.findViewById(R.id.order_info_number);
        //支付方式
        order_info_pay = (TextView)this.findViewById(R.id.order_info_pay);
        //訂單時間
        order_info_time = (TextView)this.findViewById(R.id.order_info_time);

        //点击事件
        order_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getinfo();
    }

    /*
    访问网络，拿到详细信息
     */
    private void getinfo() {
        // Logs the id under the tag result before the request; the screen keeps its layout
        // defaults until a reply arrives.
        Log.e("result", "fafgewqrfqr" + order_id);
        factory.order_info(order_id, new CallBack<OrderInfoPojo>(this) {
            @Override
            public void success(final OrderInfoPojo orderInfoPojo) {
                // Any state other than 200 is ignored, leaving the layout's placeholder text.
                if (orderInfoPojo.getState() == 200) {
                    // The fields below all read element 0, so at least one order must be returned.
                    // A null payment mode shows 未支付, and the amount is prefixed with x, so 3 shows
                    // x3.
                    orders = orderInfoPojo.getData().getOrders();

                    //图片
                    Picasso.with(OrderInfoActivity.this).load(orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_imgURL()).into(order_info_img);

                    //名称
                    order_info_name.setText(orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_name());

                    //价格
                    order_info_price.setText("￥" + orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_money());

                    //颜色
                    order_info_color.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_color());

                    //尺码
                    order_info_size.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_size());

                    //货号
                    order_info_number.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_number());

                    //数量
                    order_info_amount.setText("x" + orderInfoPojo.getData().getOrders().get(0).getOrder_amount());

                    //付款方式
                    if(orderInfoPojo.getData().getOrders().get(0).getPayment_mode()!=null)
                        order_info_pay.setText(orderInfoPojo.getData().getOrders().get(0).getPayment_mode());
                    else
                        order_info_pay.setText("未支付");

                    //订单时间
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置时间格式
                    // The order time is treated as epoch milliseconds and formatted in the
                    // device's default time zone.
                    String time = format.format(new Date(orderInfoPojo.getData().getOrders().get(0).getOrder_time()));
                    order_info_time.setText(time);
                }
            }

            // Errors are ignored; the user sees the empty layout and can only go back.
            @Override
            public void error(int i, String error_msg) {

            }
        });
    }

    /**
     * Returns the parsed long, or 0 when parsing fails for null, non-numeric or out-of-range text,
     * so "7" gives 7 and "" gives 0.
     */
    public static long toLong(String str) {
        long value = 0;
        try {
            value = Long.parseLong(str);
        } catch (Exception e) {

        }
        return value;
    }
}
