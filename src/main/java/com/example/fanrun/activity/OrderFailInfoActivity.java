/*
 * Shows the details of one closed order and lets the user delete it or open its goods page.
 * onCreate makes the status bar transparent, reads the "order_id" and "order_type" extras, and
 * calls initView, which binds the views, sizes a top spacer to the status bar height and calls
 * getinfo. getinfo requests the order asynchronously. Its success callback fills every field from
 * the first order in the response and only then attaches the delete, pay and goods-block
 * listeners, so those views do nothing until data arrives. A successful delete returns result code
 * 100 to the caller and closes the screen.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.OrderInfoOrders;
import com.example.fanrun.model.meal.DeleteOrderPojo;
import com.example.fanrun.model.meal.OrderInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderFailInfoActivity extends Activity {

    /**
     * Request helper obtained in onCreate; both the order lookup and the delete call go through
     * it.
     */
    private RequestFactory factory;
    private int userId;
    private int goods_id;
    private String order_type;

    private RelativeLayout order_fail_info_view_layout;//沉浸式

    private ImageView fail_order_img;//图片
    private RelativeLayout fail_order_layout;//商品整体布局
    private ImageView order_failinfo_back;//返回图标
    private TextView fail_order_address_title;//顶部提示
    private TextView fail_item_brand;//品牌名称
    private TextView fail_order_name;//名称
    private TextView fail_order_price;//价格
    private TextView fail_order_color;//颜色
    private TextView fail_order_size;//尺码
    private TextView fail_order_number;//货号
    private TextView fail_order_time;//时间
    private TextView fail_order_pay;//付款方式（未付款）
    private TextView fail_order_amount;//数量
    private TextView fail_order_address_name;//地址中的人名
    private TextView fail_order_address_phone;//地址中的电话

    private TextView fail_order_shopprice;//商品总额
    private TextView fail_order_shop_payrice;//实际付款额
    private TextView fail_order_dopay;//付款按钮
    private TextView fail_order_info_delete;//删除按钮
    private TextView fail_order_address_address;//地址
    private TextView fail_order_message;//附加信息

    /**
     * Order id taken from the order_id intent extra; getinfo passes it unchanged to the order info
     * request.
     */
    private String order_id;
    /**
     * Image URL of the first order's goods, stored when a response with state 200 arrives.
     */
    private String imgUrl;
    private View view;
    private WindowManager.LayoutParams params;
    /**
     * Full order list from the last successful response, although the views show only element 0.
     */
    private List<OrderInfoOrders> orders;

    private PopupWindow popupWindow;

    /**
     * Window flags are set first, then the layout is inflated. The extras are read before initView
     * because initView ends by starting the request that uses order_id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //根据系统版本设置沉浸模式
        fullScreen(this);
        setContentView(R.layout.activity_order_fail_info);

        userId = MyApp.instance.getUserId();
        factory = RequestFactory.getInstance(this);
        order_id = getIntent().getStringExtra("order_id");
        order_type = getIntent().getStringExtra("order_type");
        initView();
    }

    /**
     * 沉浸模式
     * 4.4以下，不做处理
     * 4.4-5.0，设置透明状态栏
     * 5.0以上，设置状态栏颜色为透明
     */
    private void fullScreen(final Activity activity) {
        // Below API 19 nothing changes. From API 21 the layout extends under the status bar and
        // the bar is drawn transparent. On API 19 and 20 the translucent-status flag is OR-ed into
        // the existing window flags instead, so flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets content draw behind the status bar, which is why initView
                // pads the top with a spacer as tall as that bar.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws system bar
                // backgrounds, so this flag is added before the colour is set.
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
     * Binds every view by id and starts the network load only as its last step, so all fields are
     * assigned before the success callback can use them.
     */
    private void initView() {
        order_failinfo_back = (ImageView)this.findViewById(R.id.order_failinfo_back);

        //沉浸模式状态栏  设置高度
        order_fail_info_view_layout = (RelativeLayout)this.findViewById(R.id.order_fail_info_view_layout);
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, and
        // statusBarHeight then stays at -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent in activity_order_fail_info to be a LinearLayout.
        // When no dimension was found, the -1 written here is the value of MATCH_PARENT.
        LinearLayout.LayoutParams   lp = (LinearLayout.LayoutParams) order_fail_info_view_layout.getLayoutParams();
        lp.height = statusBarHeight;
        order_fail_info_view_layout.setLayoutParams(lp);

        //图片
        fail_order_img = (ImageView)this.findViewById(R.id.fail_order_img);
        fail_order_layout = (RelativeLayout)this.findViewById(R.id.fail_order_layout);

        //顶部提示
        fail_order_address_title = (TextView)this.findViewById(R.id.fail_order_address_title);
        // The label is the order_type extra followed by a fixed suffix. A missing extra is
        // concatenated as the text null rather than throwing.
        try {
            fail_order_address_title.setText(""+order_type+"，交易关闭");
        }
        catch (Exception e){

        }

        //品牌名称
        fail_item_brand = (TextView)this.findViewById(R.id.fail_item_brand);
        //名称
        fail_order_name = (TextView)this.findViewById(R.id.fail_order_name);
        //价格
        fail_order_price = (TextView)this.findViewById(R.id.fail_order_price);
        //颜色
        fail_order_color = (TextView)this.findViewById(R.id.fail_order_color);
        //尺码
        fail_order_size = (TextView)this.findViewById(R.id.fail_order_size);
        //货号
        fail_order_number = (TextView)this.findViewById(R.id.fail_order_number);
        //时间
        fail_order_time = (TextView)this.findViewById(R.id.fail_order_time);
        //付款方式（未付款）
        fail_order_pay = (TextView)this.findViewById(R.id.fail_order_pay);
        //删除按钮
        fail_order_info_delete = (TextView)this.findViewById(R.id.fail_order_info_delete);
        //商品总额
        fail_order_shopprice = (TextView)this.findViewById(R.id.fail_order_shopprice);
        //数量
        fail_order_amount = (TextView)this.findViewById(R.id.fail_order_amount);
        //地址中的人名
        fail_order_address_name = (TextView)this.findViewById(R.id.fail_order_address_name);
        //地址中的电话
        fail_order_address_phone = (TextView)this.findViewById(R.id.fail_order_address_phone);
        //地址
        fail_order_address_address = (TextView)this.findViewById(R.id.fail_order_address_address);
        //实际付款额
        fail_order_shop_payrice = (TextView)this.findViewById(R.id.fail_order_shop_payrice);
        //付款按钮
        fail_order_dopay = (TextView)this.findViewById(R.id.fail_order_dopay);
        //附加信息
        fail_order_message = (TextView)this.findViewById(R.id.fail_order_message);

        //点击事件
        order_failinfo_back.setOnClickListener(new View.OnClickListener() {
            // Finishes without calling setResult, so the caller receives the default canceled
            // result instead of 100.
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
        // Logs the order id under the tag result, then requests the order; nothing is shown until
        // the callback runs.
        Log.e("result", "fafgewqrfqr" + order_id);
        factory.order_info(order_id, new CallBack<OrderInfoPojo>(this) {
            @Override
            public void success(final OrderInfoPojo orderInfoPojo) {
                // Only state 200 fills the screen; any other state leaves the layout's default
                // text and no delete or pay listeners.
                if (orderInfoPojo.getState() == 200) {
                    // Every read below takes element 0, so the response must hold at least one
                    // order. The goods total is unit price times amount, so 99 and 2 show ￥198.
                    // The paid total adds a fixed 10.0 to the order money, so 188 shows ￥198.0. A
                    // null payment mode shows 未支付.
                    orders = orderInfoPojo.getData().getOrders();

                    //图片
                    imgUrl = orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_imgURL();
                    // Picasso loads the image asynchronously, so the text fields below are usually
                    // set before the picture appears.
                    Picasso.with(OrderFailInfoActivity.this).load(orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_imgURL()).into(fail_order_img);

                    //名称
                    fail_order_name.setText(orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_name());

                    //品牌
                    fail_item_brand.setText(orderInfoPojo.getData().getOrders().get(0).getBrand().getBrand_name());

                    //价格
                    fail_order_price.setText("￥" + orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_money());

                    //颜色
                    fail_order_color.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_color());

                    //尺码
                    fail_order_size.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_size());

                    //货号
                    fail_order_number.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_number());

                    //数量
                    fail_order_amount.setText("x" + orderInfoPojo.getData().getOrders().get(0).getOrder_amount());

                    //商品总额
                    fail_order_shopprice.setText("￥" + (orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_money() * orderInfoPojo.getData().getOrders().get(0).getOrder_amount()));

                    //实际付款额
                    fail_order_shop_payrice.setText("￥" + (orderInfoPojo.getData().getOrders().get(0).getOrder_money() + 10.0));

                    //付款方式
                    if(orderInfoPojo.getData().getOrders().get(0).getPayment_mode()!=null)
                        fail_order_pay.setText(orderInfoPojo.getData().getOrders().get(0).getPayment_mode());
                    else
                        fail_order_pay.setText("未支付");

                    //时间
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置时间格式
                    // order_time is read as epoch milliseconds and formatted in the device's
                    // default time zone; in UTC, 0 becomes 1970-01-01 00:00:00.
                    String time = format.format(new Date(orderInfoPojo.getData().getOrders().get(0).getOrder_time()));
                    fail_order_time.setText(time);

                    //附加信息
                    fail_order_message.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_message());

                    //地址中的人名
                    fail_order_address_name.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getConsignee());

                    //地址中的电话
                    fail_order_address_phone.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getPhone());

                    //地址
                    fail_order_address_address.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getAddr()+orderInfoPojo.getData().getOrders().get(0).getAddress().getAddr_detail());

                    //删除按钮
                    fail_order_info_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes by the order id from the response rather than the order_id
                            // extra, turning it into a string by concatenation.
                            factory.delete_order("" + orderInfoPojo.getData().getOrders().get(0).getOrder_id(), new CallBack<DeleteOrderPojo>(OrderFailInfoActivity.this) {
                                @Override
                                public void success(DeleteOrderPojo deleteOrderPojo) {
                                    // Only state 200 closes the screen; other states and errors
                                    // leave it open with no message.
                                    if(deleteOrderPojo.getState() == 200){
                                        // Result code 100 is returned with the intent that
                                        // launched this activity, so the caller can tell a
                                        // deletion from a plain back press.
                                        Intent intent = getIntent();
                                        setResult(100, intent);
                                        finish();
                                    }
                                }

                                // Failures are ignored, so the user can simply tap delete again.
                                @Override
                                public void error(int i, String error_msg) {

                                }
                            });
                        }
                    });

                    //付款按钮
                    fail_order_dopay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the goods page with the goods id, as a string under goodsid;
                            // this screen stays on the back stack beneath it.
                            Intent intent = new Intent(OrderFailInfoActivity.this,ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_id() + "");
                            startActivity(intent);
                        }
                    });

                    //点击整体
                    fail_order_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the goods block does the same as the pay button.
                            Intent intent = new Intent(OrderFailInfoActivity.this,ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_id() + "");
                            startActivity(intent);
                        }
                    });
                    }
                }

            // Network errors leave the inflated layout as it is, with only the back icon
            // responding.
            @Override
            public void error(int i, String error_msg) {

            }
        });
    }

    /**
     * Parses a decimal long and returns 0 for null, non-numeric or out-of-range input, so a
     * failure looks like a real 0: "42" gives 42 and "4x" gives 0.
     */
    public static long toLong(String str) {
        long value = 0;
        try {
            value = Long.parseLong(str);
        } catch (Exception e) {

        }
        return value;
    }


    /**
     * Adapter that shows a list of strings one per row using payment_orderinfo_popitem. As a
     * non-static inner class, each instance holds a reference to the activity.
     */
    public class EvaluateOrderinfoPOPAdapter extends BaseAdapter {
        Context context;
        List<String> list;

        /**
         * Keeps the given list reference itself, so later changes to that list show after
         * notifyDataSetChanged.
         */
        public EvaluateOrderinfoPOPAdapter(Context context,List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they do not stay with an item when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is offered and caches its TextView in a
            // ViewHolder tag. Recycled rows reuse that holder and skip findViewById.
            if(convertView == null){
                // Inflating with a null parent means the row root's layout_ attributes from XML
                // are not applied.
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.payment_orderinfo_popitem,null);
                viewHolder = new ViewHolder();
                viewHolder.payment_orderinfo_popitem_text = (TextView)convertView.findViewById(R.id.payment_orderinfo_popitem_text);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.payment_orderinfo_popitem_text.setText(list.get(position));
            return convertView;
        }
        private class ViewHolder{
            TextView payment_orderinfo_popitem_text;
        }
    }
}
