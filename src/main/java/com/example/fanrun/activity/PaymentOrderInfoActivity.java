/*
 * Shows one unpaid order, whose id arrives in the launching intent, and lets the user pay it,
 * cancel it with a reason, or change its delivery address. onCreate sets up the window and views,
 * then getinfo loads the order through RequestFactory; its success callback fills shoppingList for
 * the nested list adapter, stores order_no for the cancel and address requests, and starts the
 * payment countdown. The countdown shares mMin and mSecond between a background thread that ticks
 * once a second and timeHandler, which updates the labels on the main thread. Cancelling goes
 * through a popup of reasons, and the address change returns through onActivityResult.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.AddOrderContent;
import com.example.fanrun.model.OrderInfoOrders;
import com.example.fanrun.model.PaymentOrderInfoGoods;
import com.example.fanrun.model.ShoppingCarXiadanGoods;
import com.example.fanrun.model.meal.DeleteOrderInfoPojo;
import com.example.fanrun.model.meal.OrderAddressEditPojo;
import com.example.fanrun.model.meal.PaymentOrderInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.ListViewForScrollView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 待付款订单详情
 */
public class PaymentOrderInfoActivity extends Activity {
    /**
     * Views are bound in initView; several listeners are attached only after the order has loaded.
     */
    private ImageView payment_order_info_back;
    private RelativeLayout payment_order_info_view_layout;
    private TextView payment_order_dopay, payment_order_number, payment_order_time, payment_order_pay, payment_order_timefen, payment_order_timemiao;
    private TextView payment_order_info_delete, payment_order_shopprice, payment_order_shop_payrice, payment_order_address_name, payment_order_address_edit, payment_order_address_phone;
    private TextView payment_order_address_address, payment_order_message;
    /**
     * Countdown state written by getinfo and decremented by timeHandler; both run on the main
     * thread, so no locking is needed.
     */
    private int mHour = 0, mMin = 0, mSecond = 0;
    private ListViewForScrollView payment_info_list;
    /**
     * Volatile because onDestroy clears it on the main thread while the ticking thread reads it in
     * its loop condition.
     */
    private volatile boolean isRun = true;
    /**
     * Declared but never assigned here; the list actually shown is shoppingList.
     */
    private List<OrderInfoOrders> orders;
    private PaymentOrderInfoAdapter paymentOrderInfoAdapter;
    /**
     * Window attributes reused by showPop to dim the screen to 0.7 alpha and by the dismiss
     * listener to restore 1.0.
     */
    private WindowManager.LayoutParams params;
    private int userId;
    private View view;
    private PopupWindow popupWindow;
    private RequestFactory factory;
    private ProgressDialog mProgressDialog;
    /**
     * order_no stays null until getinfo succeeds, so cancel and address edits need the order to
     * have loaded first. order_id comes from the "order_id" intent extra.
     */
    private String order_no, order_id;
    /**
     * Filled once by getinfo and shared by the list adapter and the pay button, so both see the
     * same groups, including the appended full-cut group.
     */
    private List<PaymentOrderInfoGoods> shoppingList = new ArrayList<>();


    /**
     * Order matters: fullScreen must change window flags before setContentView, and userId,
     * factory and order_id must be set before initView, because initView ends by calling getinfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_payment_order_info);
        userId = MyApp.instance.getUserId();
        factory = RequestFactory.getInstance(this);
        order_id = getIntent().getStringExtra("order_id");
        initView();

    }

    /**
     * Below API 19 nothing changes. On 21 and up the content is laid out behind a transparent
     * status bar. On 19 and 20 the translucent-status flag is OR-ed into the existing window
     * flags.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets content draw under the status bar; LAYOUT_STABLE keeps
                // the insets from jumping when system bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;


                decorView.setSystemUiVisibility(option);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
                // effect.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏背景色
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
        payment_order_info_view_layout = (RelativeLayout) findViewById(R.id.payment_order_info_view_layout);
        // The status bar height is looked up as a platform dimen so the spacer view below can push
        // content clear of the bar drawn over by fullScreen.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        // If the dimen is not found, height stays -1, which LayoutParams reads as MATCH_PARENT.
        int height = -1;
        if (resourceId > 0) {

            height = getResources().getDimensionPixelSize(resourceId);

        }


        // The cast assumes the spacer's parent in the layout is a LinearLayout; any other parent
        // type would throw ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) payment_order_info_view_layout.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = height;// 控件的高设成状态栏高度
        payment_order_info_view_layout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件


        payment_order_dopay = (TextView) findViewById(R.id.payment_order_dopay);
        payment_order_number = (TextView) findViewById(R.id.payment_order_number);
        payment_order_time = (TextView) findViewById(R.id.payment_order_time);
        payment_order_pay = (TextView) findViewById(R.id.payment_order_pay);
        payment_order_timefen = (TextView) findViewById(R.id.payment_order_timefen);
        payment_order_timemiao = (TextView) findViewById(R.id.payment_order_timemiao);
        payment_order_info_delete = (TextView) findViewById(R.id.payment_order_info_delete);
        payment_order_shopprice = (TextView) findViewById(R.id.payment_order_shopprice);
        payment_order_shop_payrice = (TextView) findViewById(R.id.payment_order_shop_payrice);
        payment_order_address_name = (TextView) findViewById(R.id.payment_order_address_name);
        payment_order_address_edit = (TextView) findViewById(R.id.payment_order_address_edit);
        payment_order_address_phone = (TextView) findViewById(R.id.payment_order_address_phone);
        payment_order_address_address = (TextView) findViewById(R.id.payment_order_address_address);
        payment_order_message = (TextView) findViewById(R.id.payment_order_message);
        payment_info_list = (ListViewForScrollView) findViewById(R.id.payment_info_list);

        payment_order_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        payment_order_info_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cancel-reason popup; a reason only triggers a request once order_no
                // has been set by a successful load.
                showPop();
            }
        });


        // Runs last so every TextView is bound before the asynchronous callback can write to them.
        getinfo();

    }


    /**
     * Requests the order details for order_id. Only a response with state 200 is handled; any
     * other state, or a call to error, leaves the screen unfilled and the pay, delete-by-order_no
     * and address-edit actions inactive.
     */
    private void getinfo() {
        Log.e("result", "segfsvwse" + order_id);
        factory.payment_order_info(order_id, new CallBack<PaymentOrderInfoPojo>(this) {
            @Override
            public void success(final PaymentOrderInfoPojo orderInfoPojo) {
                if (orderInfoPojo.getState() == 200) {

                    // Each brand group from the response is appended to shoppingList, which is not
                    // cleared first, so it relies on getinfo running once per activity.
                    for (int i = 0; i < orderInfoPojo.getData().getGoods().size(); i++) {
                        shoppingList.add(orderInfoPojo.getData().getGoods().get(i));
                    }
                    Log.e("result", "fafgewqrfqr" + shoppingList.size());
                    // When full-cut goods exist they are wrapped in one extra group with b_id 0
                    // and a fixed heading and added after the brand groups. A null or empty list
                    // adds nothing.
                    if (orderInfoPojo.getData().getGoodsFullCuts() != null && orderInfoPojo.getData().getGoodsFullCuts().size() > 0) {
                        Log.e("result", "segfsvwse");
                        Log.e("result", "segfsvwse" + orderInfoPojo.getData().getGoodsFullCuts().size());
                        PaymentOrderInfoGoods paymentOrderInfoGoods = new PaymentOrderInfoGoods();
                        paymentOrderInfoGoods.setB_id(0);
                        paymentOrderInfoGoods.setBrand_name("满减区");
                        paymentOrderInfoGoods.setGoods(orderInfoPojo.getData().getGoodsFullCuts());
                        shoppingList.add(paymentOrderInfoGoods);
                    } else {
                        Log.e("result", "esgrergwef");
                    }
                    // Stored in a field because the cancel popup and onActivityResult both send it
                    // later, outside this callback.
                    order_no = orderInfoPojo.getData().getOrder().getOrder_no();
                    payment_order_dopay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flattens every goods entry of every group in shoppingList, including
                            // the full-cut group, into one AddOrderContent list of number and
                            // amount. For example, two groups with 2 and 1 goods give three
                            // entries.
                            List<AddOrderContent> order_num = new ArrayList<>();
                            for (int j = 0; j < shoppingList.size(); j++) {
                                for (int z = 0; z < shoppingList.get(j).getGoods().size(); z++) {
                                    AddOrderContent addOrderContent = new AddOrderContent();
                                    addOrderContent.setNumber(shoppingList.get(j).getGoods().get(z).getOrder_number());
                                    addOrderContent.setOrder_amount(shoppingList.get(j).getGoods().get(z).getOrder_amount());
                                    order_num.add(addOrderContent);
                                }

                            }
                            // Routing depends on order_type: 0 opens PayActivity, 4 opens one of
                            // the group-buy payment screens, and any other type makes the button
                            // do nothing. Each route finishes this screen after starting the next.
                            if (orderInfoPojo.getData().getOrder().getOrder_type() == 0) {
                                Intent intent = new Intent(PaymentOrderInfoActivity.this, PayActivity.class);
                                intent.putExtra("order_num", (Serializable) order_num);
                                intent.putExtra("num", order_no);
                                // The amount passed is the payment money minus 10.0, matching the
                                // goods-price label set below. For example, 59.0 is sent as
                                // "49.0".
                                intent.putExtra("money", "" + (orderInfoPojo.getData().getOrder().getOrder_payment_money() - 10.0));
                                intent.putExtra("address_name", orderInfoPojo.getData().getOrder().getAddress().getConsignee());
                                intent.putExtra("address_phone", orderInfoPojo.getData().getOrder().getAddress().getPhone());
                                intent.putExtra("address_add", orderInfoPojo.getData().getOrder().getAddress().getAddr() + orderInfoPojo.getData().getOrder().getAddress().getAddr_detail());
                                Bundle bundle_path = new Bundle();
                                // An explicit null "sc_id" is put into the extras bundle.
                                bundle_path.putSerializable("sc_id", null);
                                intent.putExtras(bundle_path);
                                startActivity(intent);
                                finish();
                            } else if (orderInfoPojo.getData().getOrder().getOrder_type() == 4) {
                                // Only the first goods entry of the first group is checked. A null
                                // order_group_id leads to PinGroupPayActivity, which gets the full
                                // payment money. Otherwise PinPayActivity also gets the group id
                                // and group_number. Both routes need at least one group with at
                                // least one goods entry, or get(0) throws.
                                if (orderInfoPojo.getData().getGoods().get(0).getGoods().get(0).getOrder_group_id() == null) {
                                    Intent intent = new Intent(PaymentOrderInfoActivity.this, PinGroupPayActivity.class);
                                    intent.putExtra("order_num", (Serializable) order_num);
                                    intent.putExtra("num", order_no);
                                    intent.putExtra("goods_group_money", "" + orderInfoPojo.getData().getOrder().getOrder_payment_money());
                                    intent.putExtra("goods_id", "" + orderInfoPojo.getData().getGoods().get(0).getGoods().get(0).getGoods_id());
                                    intent.putExtra("address_name", orderInfoPojo.getData().getOrder().getAddress().getConsignee());
                                    intent.putExtra("address_phone", orderInfoPojo.getData().getOrder().getAddress().getPhone());
                                    intent.putExtra("address_add", orderInfoPojo.getData().getOrder().getAddress().getAddr() + orderInfoPojo.getData().getOrder().getAddress().getAddr_detail());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(PaymentOrderInfoActivity.this, PinPayActivity.class);
                                    intent.putExtra("order_num", (Serializable) order_num);
                                    intent.putExtra("num", order_no);
                                    intent.putExtra("money", "" + orderInfoPojo.getData().getOrder().getOrder_payment_money());
                                    intent.putExtra("goods_id", "" + orderInfoPojo.getData().getGoods().get(0).getGoods().get(0).getGoods_id());
                                    intent.putExtra("group_id", "" + orderInfoPojo.getData().getGoods().get(0).getGoods().get(0).getOrder_group_id());
                                    intent.putExtra("group_number", orderInfoPojo.getData().getGoods().get(0).getGoods().get(0).getGroup_number());
                                    intent.putExtra("address_name", orderInfoPojo.getData().getOrder().getAddress().getConsignee());
                                    intent.putExtra("address_phone", orderInfoPojo.getData().getOrder().getAddress().getPhone());
                                    intent.putExtra("address_add", orderInfoPojo.getData().getOrder().getAddress().getAddr() + orderInfoPojo.getData().getOrder().getAddress().getAddr_detail());
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    });
                    // The adapter holds the same shoppingList reference, so it shows exactly the
                    // groups built above.
                    paymentOrderInfoAdapter = new PaymentOrderInfoAdapter(PaymentOrderInfoActivity.this, shoppingList);
                    payment_info_list.setAdapter(paymentOrderInfoAdapter);

                    payment_order_number.setText(orderInfoPojo.getData().getOrder().getOrder_number());
                    payment_order_message.setText(orderInfoPojo.getData().getOrder().getOrder_message());
                    // The goods price label shows the payment money minus 10.0, while the label
                    // below shows the unreduced payment money. For example, 59.0 shows as "￥49.0"
                    // and "￥59.0".
                    payment_order_shopprice.setText("￥" + (orderInfoPojo.getData().getOrder().getOrder_payment_money() - 10.0));
                    payment_order_shop_payrice.setText("￥" + orderInfoPojo.getData().getOrder().getOrder_payment_money());
                    payment_order_address_name.setText(orderInfoPojo.getData().getOrder().getAddress().getConsignee());
                    payment_order_address_phone.setText(orderInfoPojo.getData().getOrder().getAddress().getPhone());
                    payment_order_address_address.setText(orderInfoPojo.getData().getOrder().getAddress().getAddr() + orderInfoPojo.getData().getOrder().getAddress().getAddr_detail());

                    // A null payment mode shows the fixed unpaid text instead.
                    if (orderInfoPojo.getData().getOrder().getPayment_mode() != null) {
                        payment_order_pay.setText(orderInfoPojo.getData().getOrder().getPayment_mode());
                    } else {
                        payment_order_pay.setText("未支付");
                    }
                    // order_time is read as epoch milliseconds and formatted in the device's
                    // default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = sdf.format(new Date(orderInfoPojo.getData().getOrder().getOrder_time()));
                    payment_order_time.setText(date);
                    try {
                        // getTime() acts as the current time in the remaining-time calculation, so
                        // the countdown runs only while it is before order_end_time. Otherwise
                        // both labels show "00" and no ticking thread starts. Any exception thrown
                        // in this block is swallowed.
                        if (orderInfoPojo.getData().getOrder().getTime() < orderInfoPojo.getData().getOrder().getOrder_end_time()) {
                            long leftTime = orderInfoPojo.getData().getOrder().getOrder_end_time() - orderInfoPojo.getData().getOrder().getTime();
                            // Splits leftTime into days, hours, minutes and seconds by subtracting
                            // the larger units. For example, 3,723,000 ms gives day 0, mHour 1,
                            // mMin 62 − 60 = 2, and mSecond 3723 − 3600 − 120 = 3. Only mMin and
                            // mSecond are shown and decremented afterwards.
                            long day = (leftTime / (24 * 60 * 60 * 1000L));
                            mHour = (int) (leftTime / (60 * 60 * 1000) - day * 24);
                            mMin = (int) (leftTime / (60 * 1000) - day * 24 * 60 - mHour * 60);
                            mSecond = (int) (leftTime / 1000 - day * 24 * 60 * 60 - mHour * 60 * 60 - mMin * 60);
                            startRun();
                        } else {
                            mMin = 0;
                            mSecond = 0;
                            payment_order_timefen.setText("00");
                            payment_order_timemiao.setText("00");
                        }
                    } catch (Exception e) {

                    }

                    // Request code 1 is matched in onActivityResult, which sends the chosen
                    // address to the server.
                    payment_order_address_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PaymentOrderInfoActivity.this, ChoiceAddressActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    });
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Runs on the main thread, so it may touch the labels. Each message with what 1 takes off one
     * second. At second −1 it borrows a minute and sets seconds to 59. When minutes go below zero,
     * both values are held at 0. For example, 01:00 becomes 00:59, and 00:00 stays 00:00.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mSecond--;
                if (mSecond < 0) {
                    mMin--;
                    mSecond = 59;
                    if (mMin < 0) {
                        mMin = 0;
                        mSecond = 0;
                    }
                }
                payment_order_timefen.setText(String.format("%02d", mMin));
                payment_order_timemiao.setText(String.format("%02d", mSecond));
            }
        }
    };
    //开始执行
    private void startRun() {
        // Starts a plain thread that sends one what-1 message to timeHandler about every second
        // until isRun is false. The thread ends within one sleep after onDestroy clears isRun.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        // An interrupt lands in the catch and is only logged; the loop keeps going
                        // while isRun is true.
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * String转long
     *
     * @param obj
     * @return 转换异常返回 0
     */
    public static long toLong(String obj) {
        // Any parse failure, including null or non-numeric text or a value out of long range,
        // returns 0, so a real 0 cannot be told apart from a failure.
        try {
            return Long.parseLong(obj);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Lists the cancel reasons as single text rows, reusing recycled rows through a ViewHolder
     * stored in the view's tag.
     */
    public class PaymentOrderinfoPOPAdapter extends BaseAdapter {
        Context context;
        List<String> list;

        public PaymentOrderinfoPOPAdapter(Context context, List<String> list) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflating with a null parent drops the item layout's root layout params; the
                // ListView supplies defaults.
                convertView = LayoutInflater.from(context).inflate(R.layout.payment_orderinfo_popitem, null);
                viewHolder = new ViewHolder();
                viewHolder.payment_orderinfo_popitem_text = (TextView) convertView.findViewById(R.id.payment_orderinfo_popitem_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.payment_orderinfo_popitem_text.setText(list.get(position));
            return convertView;

        }

        private class ViewHolder {
            TextView payment_orderinfo_popitem_text;

        }
    }

    /**
     * 弹出窗口
     */
    private void showPop() {
        // Builds a new popup on each call with six fixed reasons. Tapping one sends order_no, the
        // chosen reason text and userId to delete the order. While order_no is null, a tap does
        // nothing and the popup stays open.
        final List<String> list = new ArrayList<>();
        list.add("1.信息填写有误，重新填写下单");
        list.add("2.商品价格较其他渠道偏贵");
        list.add("3.有更好的商品选择");
        list.add("4.目前不需要改商品");
        list.add("5.不想买了");
        list.add("6.其他原因");

        view = LayoutInflater.from(this).inflate(R.layout.payment_orderinfo_pop_layout, null);
        ListView payment_orderinfo_pop_list = (ListView) view.findViewById(R.id.payment_orderinfo_pop_list);
        final PaymentOrderinfoPOPAdapter paymentOrderinfoPOPAdapter = new PaymentOrderinfoPOPAdapter(this, list);
        payment_orderinfo_pop_list.setAdapter(paymentOrderinfoPOPAdapter);
        payment_orderinfo_pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("result", "sgsrgtwrwr" + order_no);
                if (order_no != null) {
                    factory.delete_order_info(order_no, list.get((position)), userId, new CallBack<DeleteOrderInfoPojo>(PaymentOrderInfoActivity.this) {
                        @Override
                        public void success(DeleteOrderInfoPojo deleteOrderInfoPojo) {
                            // On state 200 the popup closes, the server message is shown, and the
                            // launching intent is returned with result code 100 before finishing,
                            // so the caller can react to the removal. On other states, only the
                            // popup closes and the message is shown.
                            if (deleteOrderInfoPojo.getState() == 200) {
                                popupWindow.dismiss();
                                Toast.makeText(PaymentOrderInfoActivity.this, deleteOrderInfoPojo.getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = getIntent();
                                setResult(100, intent);
                                finish();
                            } else {
                                popupWindow.dismiss();
                                Toast.makeText(PaymentOrderInfoActivity.this, deleteOrderInfoPojo.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // A network error leaves the popup open and shows nothing.
                        @Override
                        public void error(int code, String error) {

                        }
                    });
                }


            }
        });
        // Outside-touchable together with focusable and a background drawable lets a tap outside
        // close the popup; the transparent drawable keeps the layout's own look.
        popupWindow = new PopupWindow(view);
        popupWindow.setOutsideTouchable(true);

        // 设置弹出窗体的View
        popupWindow.setContentView(view);
        // 设置弹出窗体的高
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        // 点击外部popueWindow消失
        popupWindow.setOutsideTouchable(true);
        // Restores full window opacity whenever the popup closes, whether by a tap outside, a
        // reason result or dismiss().
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // 恢复窗口透明度
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // 居中弹出
        popupWindow.showAtLocation((View) findViewById(R.id.activity_order_info),
                Gravity.CENTER, 0, 0);
        // Dims the activity behind the popup. It runs after showAtLocation, whose anchor needs
        // activity_order_info to exist in this content view.
        params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

    }

    /**
     * One list row per brand group: a title and a vertical container filled with one child view
     * per goods entry of that group.
     */
    public class PaymentOrderInfoAdapter extends BaseAdapter {

        Context context;
        List<PaymentOrderInfoGoods> list;

        public PaymentOrderInfoAdapter(Context context, List<PaymentOrderInfoGoods> list) {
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
            return position;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflated with a null parent, so the root's layout params from
                // car_settlement_item are dropped and the ListView applies defaults.
                convertView = LayoutInflater.from(context).inflate(R.layout.car_settlement_item, null);
                viewHolder = new ViewHolder();
                viewHolder.car_settlement_item_title = (TextView) convertView.findViewById(R.id.car_settlement_item_title);
                viewHolder.car_settlement_item_contentlist = (LinearLayout) convertView.findViewById(R.id.car_settlement_item_contentlist);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.car_settlement_item_title.setText(list.get(i).getBrand_name());
            try {
                // A recycled row still holds the goods views of the group it showed before;
                // clearing it stops goods from piling up across binds. Any exception here is
                // ignored.
                viewHolder.car_settlement_item_contentlist.removeAllViews();

            } catch (Exception e) {

            }
            Log.e("result", "sagfsgwsgwg" + list.get(i).getGoods().size());
            for (int y = 0; y < list.get(i).getGoods().size(); y++) {
                View view = LayoutInflater.from(context).inflate(R.layout.car_settlement_item_content, null);
                RelativeLayout carsettlement_layout = (RelativeLayout) view.findViewById(R.id.carsettlement_layout);
                ImageView car_settlement_img = (ImageView) view.findViewById(R.id.car_settlement_img);
                TextView car_settlement_name = (TextView) view.findViewById(R.id.car_settlement_name);
                TextView car_settlement_goods_color = (TextView) view.findViewById(R.id.car_settlement_goods_color);
                TextView car_settlement_goods_size = (TextView) view.findViewById(R.id.car_settlement_goods_size);
                TextView car_settlement_goods_price = (TextView) view.findViewById(R.id.car_settlement_goods_price);
                TextView car_settlement_goods_num = (TextView) view.findViewById(R.id.car_settlement_goods_num);

                // Picasso loads each image asynchronously into the freshly inflated child, so
                // recycled rows get new ImageViews instead of reusing old requests.
                Picasso.with(context).load(list.get(i).getGoods().get((y)).getGoods_imgURL()).into(car_settlement_img);
                car_settlement_name.setText(list.get(i).getGoods().get((y)).getGoods_name());
                car_settlement_goods_size.setText(list.get(i).getGoods().get((y)).getOrder_size());
                car_settlement_goods_color.setText(list.get(i).getGoods().get((y)).getOrder_color());
                car_settlement_goods_price.setText("￥" + list.get((i)).getGoods().get((y)).getOrder_money());
                car_settlement_goods_num.setText("x" + list.get((i)).getGoods().get((y)).getOrder_amount());
                // Each goods view gets the id (i + 1) * y, and the click listener recomputes the
                // same product before opening the product page. For example, group 1, goods 2
                // gives id 4, and every first goods entry (y = 0) gets id 0.
                carsettlement_layout.setId((i + 1) * y);
                final int finalY = y;
                carsettlement_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = v.getId();
                        if (position == (i + 1) * (finalY)) {
                            Intent intent = new Intent(context, ShoppingInfoActivity.class);
                            // The goods id is passed as a string under "goodsid".
                            intent.putExtra("goodsid", "" + list.get(i).getGoods().get((finalY)).getGoods_id());
                            startActivity(intent);
                        }
                    }
                });
                viewHolder.car_settlement_item_contentlist.addView(view);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView car_settlement_item_title;
            LinearLayout car_settlement_item_contentlist;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the address picker's result code 100. The dialog blocks input until the
        // request finishes, and order_no must already be set.
        if (requestCode == 1 && resultCode == 100) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在加载…");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // Sends the picked address_id for this order. On state 200, the three address labels
            // are filled from the picker's result extras rather than from the server reply. Other
            // states show the server message, and every path closes the dialog.
            factory.order_address_edit(order_no, data.getStringExtra("address_id"), new CallBack<OrderAddressEditPojo>(this) {
                @Override
                public void success(OrderAddressEditPojo orderAddressEditPojo) {
                    if (orderAddressEditPojo.getState() == 200) {
                        mProgressDialog.cancel();
                        payment_order_address_name.setText(data.getStringExtra("address_name"));
                        payment_order_address_phone.setText(data.getStringExtra("address_phone"));
                        payment_order_address_address.setText(data.getStringExtra("address_add"));

                    } else {
                        Toast.makeText(PaymentOrderInfoActivity.this, orderAddressEditPojo.getMessage(), Toast.LENGTH_SHORT).show();
                        mProgressDialog.cancel();
                    }
                }

                @Override
                public void error(int code, String error) {
                    mProgressDialog.cancel();
                }
            });

        }
    }

    /**
     * Clearing isRun lets the ticking thread leave its loop, and removing queued what-1 messages
     * stops timeHandler from updating labels after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        isRun = false;
        timeHandler.removeMessages(1);
        super.onDestroy();
    }
}
