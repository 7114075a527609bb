/*
 * Shows the details of a single order, fetched using the order_id from the intent, and lets the
 * user open the product page or go on to TheSunActivity with the product image. onCreate reads
 * order_id and goods_id, and initView binds the views and listeners and then calls getinfo. The
 * getinfo callback fills every field from the first order in the response. imgUrl is set only by
 * that callback and gates the button that starts TheSunActivity, so the button does nothing until
 * a response with state 200 arrives. The inner adapter binds a list of strings to one TextView per
 * row.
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
import com.example.fanrun.model.meal.OrderInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EvaluateOrderInfoActivity extends Activity {

    private ImageView payment_order_info_back;
    private RelativeLayout evaluate_order_layout, evaluate_order_info_view_layout;
    private ImageView payment_order_img;
    private TextView payment_order_name, evaluate_item_brand, payment_order_price, payment_order_color, payment_order_size, payment_order_number, payment_order_time, payment_order_pay, payment_order_amount, payment_order_shopprice, payment_order_shoppayprice, evaluate_order_message, evaluate_order_info_delete, evaluate_order_address_name, evaluate_order_address_phone, evaluate_order_address_address;
    private RequestFactory factory;
    private View view;
    private int userId;
    private String order_id;
    /**
     * Holds the orders list from the most recent response with state 200.
     */
    private List<OrderInfoOrders> orders;
    private PopupWindow popupWindow;
    private WindowManager.LayoutParams params;
    /**
     * Parsed from a string extra, then turned back into a string when it is passed to
     * TheSunActivity.
     */
    private int goods_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_evaluate_order_info);
        userId = MyApp.instance.getUserId();
        factory = RequestFactory.getInstance(this);
        order_id = getIntent().getStringExtra("order_id");
        // Integer.parseInt throws if "goods_id" is missing or is not a decimal integer string, so
        // the launching screen must always supply it.
        goods_id = Integer.parseInt(getIntent().getStringExtra("goods_id"));
        initView();
    }

    /**
     * Same status-bar handling as in the address screen: a transparent bar on Lollipop and later,
     * a translucent flag on KitKat, and nothing on older versions.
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
        payment_order_info_back = (ImageView) findViewById(R.id.payment_order_info_back);
        evaluate_order_info_view_layout = (RelativeLayout) findViewById(R.id.evaluate_order_info_view_layout);
        //状态栏高度
        int statusBarHeight = -1;
        // If the status_bar_height lookup fails the spacer height stays -1, i.e. MATCH_PARENT; the
        // cast requires the spacer's parent to be a LinearLayout.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams paramsView = (LinearLayout.LayoutParams) evaluate_order_info_view_layout.getLayoutParams();
        paramsView.height = statusBarHeight;
        evaluate_order_info_view_layout.setLayoutParams(paramsView);
        payment_order_img = (ImageView) findViewById(R.id.payment_order_img);
        evaluate_order_layout = (RelativeLayout) findViewById(R.id.evaluate_order_layout);
        evaluate_item_brand = (TextView) findViewById(R.id.evaluate_item_brand);
        payment_order_name = (TextView) findViewById(R.id.payment_order_name);
        payment_order_price = (TextView) findViewById(R.id.payment_order_price);
        payment_order_color = (TextView) findViewById(R.id.payment_order_color);
        payment_order_size = (TextView) findViewById(R.id.payment_order_size);
        payment_order_number = (TextView) findViewById(R.id.payment_order_number);
        payment_order_time = (TextView) findViewById(R.id.payment_order_time);
        payment_order_pay = (TextView) findViewById(R.id.payment_order_pay);
        evaluate_order_info_delete = (TextView) findViewById(R.id.evaluate_order_info_delete);
        payment_order_shopprice = (TextView) findViewById(R.id.payment_order_shopprice);
        payment_order_shoppayprice = (TextView) findViewById(R.id.payment_order_shoppayprice);
        payment_order_amount = (TextView) findViewById(R.id.payment_order_amount);
        evaluate_order_address_name = (TextView) findViewById(R.id.evaluate_order_address_name);
        evaluate_order_address_phone = (TextView) findViewById(R.id.evaluate_order_address_phone);
        evaluate_order_address_address = (TextView) findViewById(R.id.evaluate_order_address_address);
        evaluate_order_message = (TextView) findViewById(R.id.evaluate_order_message);
        payment_order_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A tap starts TheSunActivity with the image URL, goods_id as a string and order_id, and
        // is ignored while imgUrl is still null.
        evaluate_order_info_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgUrl != null) {
                    Intent intent = new Intent(EvaluateOrderInfoActivity.this, TheSunActivity.class);
                    intent.putExtra("sunimg", imgUrl);
                    intent.putExtra("goods_id", "" + goods_id);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }

            }
        });
        getinfo();
    }


    /**
     * Null until getinfo receives state 200, and it gates the TheSunActivity button.
     */
    private String imgUrl;


    /**
     * Only state 200 changes the screen. Any other state, and the error callback, leave the views
     * with their layout defaults. Every field is read from element 0 of orders, so the response
     * must contain at least one order.
     */
    private void getinfo() {
        Log.e("result", "fafgewqrfqr" + order_id);
        factory.order_info(order_id, new CallBack<OrderInfoPojo>(this) {
            @Override
            public void success(OrderInfoPojo orderInfoPojo) {
                if (orderInfoPojo.getState() == 200) {
                    orders = orderInfoPojo.getData().getOrders();
                    // Besides the image, the text fields below compute two totals. Unit money 25
                    // with amount 2 shows "￥" followed by 50. order_money has 10.0 added, so 88.0
                    // shows "￥98.0".
                    imgUrl = orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_imgURL();
                    //加载图片
                    Picasso.with(EvaluateOrderInfoActivity.this).load(orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_imgURL()).into(payment_order_img);
                    //商品名字
                    payment_order_name.setText(orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_name());
                    //品牌
                    evaluate_item_brand.setText(orderInfoPojo.getData().getOrders().get(0).getBrand().getBrand_name());
                    //商品单价
                    payment_order_price.setText("￥" + orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_money());
                    //商品颜色
                    payment_order_color.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_color());
                    //商品大小
                    payment_order_size.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_size());
                    //订单编号
                    payment_order_number.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_number());
                    //几件
                    payment_order_amount.setText("x" + orderInfoPojo.getData().getOrders().get(0).getOrder_amount());
                    //商品总价
                    payment_order_shopprice.setText("￥" + orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_money() * orderInfoPojo.getData().getOrders().get(0).getOrder_amount());
                    //订单金额加10
                    payment_order_shoppayprice.setText("￥" + (orderInfoPojo.getData().getOrders().get(0).getOrder_money() + 10.0));
                    //支付方式
                    if (orderInfoPojo.getData().getOrders().get(0).getPayment_mode() != null) {
                        // A null payment mode falls back to a fixed unpaid label. Further down,
                        // order_time is treated as epoch milliseconds and formatted in the
                        // device's default time zone.
                        payment_order_pay.setText(orderInfoPojo.getData().getOrders().get(0).getPayment_mode());
                    } else {
                        payment_order_pay.setText("未支付");
                    }
                    //时间处理
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    //下单时间
                    payment_order_time.setText(sdf.format(new Date(orderInfoPojo.getData().getOrders().get(0).getOrder_time())));
                    //订单消息
                    evaluate_order_message.setText(orderInfoPojo.getData().getOrders().get(0).getOrder_message());
                    //收货人信息
                    evaluate_order_address_name.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getConsignee());
                    evaluate_order_address_phone.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getPhone());
                    // Address and address detail are joined with no separator.
                    evaluate_order_address_address.setText(orderInfoPojo.getData().getOrders().get(0).getAddress().getAddr() + orderInfoPojo.getData().getOrders().get(0).getAddress().getAddr_detail());
                    //点击跳转至商品界面
                    evaluate_order_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener is attached only after a successful load, so tapping
                            // the product row earlier does nothing. The product id is passed as a
                            // string under "goodsid".
                            Intent intent = new Intent(EvaluateOrderInfoActivity.this, ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", orderInfoPojo.getData().getOrders().get(0).getGoods().getGoods_id() + "");
                            startActivity(intent);
                        }
                    });


                }
            }

            // An error leaves the screen as laid out, and no retry or message follows.
            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Returns the parsed value, or 0 when Long.parseLong throws, e.g. for null, "", "4x" or a
     * value outside the long range. "42" gives 42.
     */
    public static long toLong(String str) {//将字符串转换long类型的方法 ，类型转换异常的时候，返回0
        long to = 0;
        try {
            to = Long.parseLong(str);
        } catch (Exception e) {
            return to;
        }
        return to;
    }

    /**
     * An inner class that holds the given context and list; list must not be null, because
     * getCount reads its size.
     */
    public class EvaluateOrderinfoPOPAdapter extends BaseAdapter {
        Context context;
        List<String> list;

        public EvaluateOrderinfoPOPAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        /**
         * A row is inflated only when no recycled view is passed in, and its holder is stored in
         * the tag; a recycled row reads the holder back from the tag and only has its text reset.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            EvaluateOrderinfoPOPAdapter.ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.payment_orderinfo_popitem, null);
                holder = new EvaluateOrderinfoPOPAdapter.ViewHolder();
                holder.payment_orderinfo_popitem_text = (TextView) view.findViewById(R.id.payment_orderinfo_popitem_text);
                view.setTag(holder);
            } else {
                holder = (EvaluateOrderinfoPOPAdapter.ViewHolder) view.getTag();
            }
            holder.payment_orderinfo_popitem_text.setText(list.get(i));
            return view;
        }

        private class ViewHolder {
            TextView payment_orderinfo_popitem_text;
        }
    }
}
