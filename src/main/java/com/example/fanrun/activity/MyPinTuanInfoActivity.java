/*
 * Shows the details of one group order, identified by the group_id, group_number and group_type
 * strings passed in the Intent extras. onCreate makes the status bar transparent, binds the views
 * and calls getinfo, which asks RequestFactory for the order and fills the screen in its success
 * callback according to group_type 1, 2 or 3. For type 1 the callback seeds hour/minute/second and
 * calls startRun, whose background thread posts one message per second to timeHandler. timeHandler
 * counts down on the main thread and, at 00:00:00, clears isRun and calls getinfo again. isRun and
 * runThread are shared between the main thread and the timer thread, and onDestroy clears isRun
 * and drops queued ticks so no countdown work runs after the screen is gone.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.meal.GetMypintuanInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

public class MyPinTuanInfoActivity extends Activity {
    private ImageView my_pin_tuan_info_back;//返回
    private RelativeLayout my_pintuan_info_view_layout;//状态栏兼容
    private TextView my_pintuan_info_name,my_pintuan_info_order_type,my_pintuan_info_settlement_name,my_pintuan_info_pinprice,my_pintuan_info_price,
            my_pintuan_info_type,my_pintuan_info_resa,my_pintuan_info_resb,my_pintuan_info_resc,my_pintuan_info_timetext
            ,my_pintuan_info_time,my_pintuan_info_order_number,my_pintuan_info_order_time,
            my_pintuan_info_order_shopprice,my_pintuan_info_order_shop_payrice;
    private ImageView my_pintuan_info_img;//图片
    private CircleImageView my_pintuan_info_head,my_pintuan_info_itema_head,my_pintuan_info_itemb_head,my_pintuan_info_itemc_head,my_pintuan_info_itemd_head;
                   //参团用户头像
    private RelativeLayout my_pintuan_info_instructions_layout;//拼团须知
    private LinearLayout my_pintuan_info_order_layout;//订单
    /**
     * Countdown state, seeded from the server's timeMap in getinfo and changed afterwards only by
     * timeHandler on the main thread, so the timer thread never touches these fields.
     */
    private int hour , minute , second ;
    private int group_id;//团id
    private String group_number;//团号
    private String group_type;//团类型
    private RequestFactory factory;
    /**
     * Written on the main thread and read by the timer thread, hence volatile; it is true only
     * while a type-1 countdown is running.
     */
    private volatile boolean isRun = false;
    /**
     * The timer thread compares itself with this field after each sleep, so a thread left over
     * from an earlier startRun call quits once a newer one replaces it.
     */
    private volatile Thread runThread;//当前计时线程
    @Override
    protected void onDestroy() {
        // Clearing isRun makes the timer thread leave its loop at its next wake-up, and removing
        // all messages discards ticks already queued, so handleMessage cannot update views or call
        // getinfo after destruction.
        isRun=false;
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_my_pin_tuan_info);
        factory= RequestFactory.getInstance(this);
        // All three extras are read as strings; parseInt throws NumberFormatException if group_id
        // is absent or not a decimal integer, which would end onCreate before any view is bound.
        group_id=Integer.parseInt(getIntent().getStringExtra("group_id"));
        group_number=getIntent().getStringExtra("group_number");
        group_type=getIntent().getStringExtra("group_type");
        initView();
    }

    private void fullScreen(Activity activity) {
        // Below KitKat nothing is changed and the normal status bar stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content draw under the
                // status bar, and the transparent status bar colour set next lets that content
                // show through.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // On KitKat the transparent status bar colour is not available, so the
                // translucent-status flag is OR-ed into the existing window flags instead.
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
    private void initView() {
        my_pin_tuan_info_back=(ImageView) findViewById(R.id.my_pin_tuan_info_back);
        my_pintuan_info_view_layout=(RelativeLayout) findViewById(R.id.my_pintuan_info_view_layout);
        // The spacer view is sized to the platform status_bar_height dimension so the rest of the
        // layout starts below the bar that fullScreen made transparent; -1 is kept only when that
        // resource id is not found.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast needs the spacer's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) my_pintuan_info_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        my_pintuan_info_view_layout.setLayoutParams(params);

        my_pintuan_info_name=(TextView) findViewById(R.id.my_pintuan_info_name);
        my_pintuan_info_img=(ImageView)findViewById(R.id.my_pintuan_info_img);
        my_pintuan_info_order_type=(TextView) findViewById(R.id.my_pintuan_info_order_type);
        my_pintuan_info_settlement_name=(TextView) findViewById(R.id.my_pintuan_info_settlement_name);
        my_pintuan_info_pinprice=(TextView) findViewById(R.id.my_pintuan_info_pinprice);
        my_pintuan_info_price=(TextView) findViewById(R.id.my_pintuan_info_price);
        my_pintuan_info_type=(TextView) findViewById(R.id.my_pintuan_info_type);

        my_pintuan_info_resa=(TextView) findViewById(R.id.my_pintuan_info_resa);
        my_pintuan_info_resb=(TextView) findViewById(R.id.my_pintuan_info_resb);
        my_pintuan_info_resc=(TextView) findViewById(R.id.my_pintuan_info_resc);
        my_pintuan_info_head=(CircleImageView)findViewById(R.id.my_pintuan_info_head);
        my_pintuan_info_itema_head=(CircleImageView)findViewById(R.id.my_pintuan_info_itema_head);
        my_pintuan_info_itemb_head=(CircleImageView)findViewById(R.id.my_pintuan_info_itemb_head);
        my_pintuan_info_itemc_head=(CircleImageView)findViewById(R.id.my_pintuan_info_itemc_head);
        my_pintuan_info_itemd_head=(CircleImageView)findViewById(R.id.my_pintuan_info_itemd_head);
       my_pintuan_info_timetext=(TextView) findViewById(R.id.my_pintuan_info_timetext);
        my_pintuan_info_time=(TextView) findViewById(R.id.my_pintuan_info_time);
        my_pintuan_info_instructions_layout=(RelativeLayout)findViewById(R.id.my_pintuan_info_instructions_layout);
        my_pintuan_info_order_layout=(LinearLayout)findViewById(R.id.my_pintuan_info_order_layout);
        my_pintuan_info_order_number=(TextView) findViewById(R.id.my_pintuan_info_order_number);
        my_pintuan_info_order_time=(TextView) findViewById(R.id.my_pintuan_info_order_time);
        my_pintuan_info_order_shopprice=(TextView) findViewById(R.id.my_pintuan_info_order_shopprice);
        my_pintuan_info_order_shop_payrice=(TextView) findViewById(R.id.my_pintuan_info_order_shop_payrice);

        my_pin_tuan_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        my_pintuan_info_instructions_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MyPinTuanInfoActivity.this,PinTuanInstructionsActivity.class);
                startActivity(intent);
            }
        });

        // Called last so every view field is bound before the request's callback writes to them.
        getinfo();
    }
                                                                            //获取拼团信息
    private void getinfo() {
        // The request sends the group number, the current user id from MyApp and the group id; the
        // CallBack is built with this activity as its context.
        factory.get_mypintuan_info(group_number, MyApp.instance.getUserId(), group_id, new CallBack<GetMypintuanInfoPojo>(this) {
            @Override
            public void success(GetMypintuanInfoPojo getMypintuanInfoPojo) {
                // Only state 200 updates the screen; any other state leaves the views as the
                // layout defines them.
                if(getMypintuanInfoPojo.getState()==200){
                    my_pintuan_info_name.setText(getMypintuanInfoPojo.getData().getMap().getGoods().getBrand_name());
                    Glide.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getGoods().getGoods_imgURL()).into(my_pintuan_info_img);
                    // Only order states 2, 3 and 4 get a label; any other value leaves
                    // my_pintuan_info_order_type with its layout text.
                    if(getMypintuanInfoPojo.getData().getResult().getOrder_state()==2){
                        my_pintuan_info_order_type.setText("待发货");
                    }else if(getMypintuanInfoPojo.getData().getResult().getOrder_state()==3){
                        my_pintuan_info_order_type.setText("待收货");
                    }else if(getMypintuanInfoPojo.getData().getResult().getOrder_state()==4){
                        my_pintuan_info_order_type.setText("待评价");
                    }
                    my_pintuan_info_settlement_name.setText(getMypintuanInfoPojo.getData().getMap().getGoods().getGoods_name());
                    my_pintuan_info_pinprice.setText("￥"+getMypintuanInfoPojo.getData().getMap().getGoods().getGoods_group_money()+"/件");
                    my_pintuan_info_price.setText("单买价"+getMypintuanInfoPojo.getData().getMap().getGoods().getGoods_money()+"元");

                    // Exactly one of the three group_type branches runs; a value other than 1, 2
                    // or 3 leaves the status, time and order-section views untouched.
                    if(getMypintuanInfoPojo.getData().getMap().getGroup_type()==1){//待成团
                        my_pintuan_info_type.setText("待成团");
                        my_pintuan_info_type.setTextColor(Color.parseColor("#1251f2"));
                        my_pintuan_info_resa.setText("还差");
                        my_pintuan_info_resb.setText(getMypintuanInfoPojo.getData().getMap().getRemainingNumber()+"");
                        my_pintuan_info_resc.setText("人嗨拼成功，商品嗨拼中...");
                        my_pintuan_info_timetext.setText("拼团剩余时间");
                        // While the group is still forming there is no order yet, so the order
                        // section is hidden.
                        my_pintuan_info_order_layout.setVisibility(View.GONE);
                        hour=getMypintuanInfoPojo.getData().getMap().getTimeMap().getHour();
                        minute=getMypintuanInfoPojo.getData().getMap().getTimeMap().getMinute();
                        second=getMypintuanInfoPojo.getData().getMap().getTimeMap().getSecond();
                        // isRun must be true before startRun, because the new thread's while loop
                        // tests it before its first sleep and would exit at once otherwise.
                        isRun=true;
                        startRun();//开始倒计时
                    }else if(getMypintuanInfoPojo.getData().getMap().getGroup_type()==2){//拼团成功
                        my_pintuan_info_type.setText("拼团成功");
                        my_pintuan_info_type.setTextColor(Color.parseColor("#ee0d8c"));
                        Drawable img=getResources().getDrawable(R.mipmap.my_pintuan_info_success_img);
                        img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
                        my_pintuan_info_type.setCompoundDrawables(img,null,null,null);
                        my_pintuan_info_resa.setText("嗨拼已成功，商品配送中...");
                        my_pintuan_info_timetext.setText("拼团结束时间");
                        // For a successful group the end time comes preformatted from the server,
                        // unlike the failed branch, which formats a timestamp itself.
                        my_pintuan_info_time.setText(getMypintuanInfoPojo.getData().getMap().getSucessTime());
                        my_pintuan_info_order_layout.setVisibility(View.VISIBLE);
                        my_pintuan_info_order_number.setText(getMypintuanInfoPojo.getData().getResult().getGroup_order_number());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The order time is passed to Date(long), so it is read as milliseconds
                        // since the epoch and printed in the device's default time zone.
                        String date = sdf.format(new java.util.Date(getMypintuanInfoPojo.getData().getResult().getOrder_time()));
                        my_pintuan_info_order_time.setText(date);
                        my_pintuan_info_order_shopprice.setText("￥"+getMypintuanInfoPojo.getData().getMap().getGoods().getGoods_group_money());
                        my_pintuan_info_order_shop_payrice.setText("￥"+(getMypintuanInfoPojo.getData().getMap().getGoods().getGoods_group_money()+10.0));
                    }else if(getMypintuanInfoPojo.getData().getMap().getGroup_type()==3){//拼团失败
                        my_pintuan_info_type.setText("拼团失败");
                        my_pintuan_info_type.setTextColor(Color.parseColor("#f4590d"));
                        my_pintuan_info_timetext.setText("拼团结束时间");
                        my_pintuan_info_resa.setText("未满足规定人数，嗨拼失败");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The group end time is formatted the same way as the order time in the
                        // success branch.
                        String date = sdf.format(new java.util.Date(getMypintuanInfoPojo.getData().getMap().getGroup_endTime()));
                        my_pintuan_info_time.setText(date);
                        my_pintuan_info_order_layout.setVisibility(View.GONE);
                    }

                    // Each list size from 1 to 5 fills that many avatar slots in order: head, then
                    // itema through itemd, so 3 users fill head, itema and itemb. An empty list or
                    // one with more than 5 users loads no avatar, and slots beyond the user count
                    // keep whatever they already showed.
                    if(getMypintuanInfoPojo.getData().getMap().getUser().size()==1){
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(0).getHeader()).into(my_pintuan_info_head);
                    }else if(getMypintuanInfoPojo.getData().getMap().getUser().size()==2){
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(0).getHeader()).into(my_pintuan_info_head);
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(1).getHeader()).into(my_pintuan_info_itema_head);
                    }else if(getMypintuanInfoPojo.getData().getMap().getUser().size()==3){
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(0).getHeader()).into(my_pintuan_info_head);
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(1).getHeader()).into(my_pintuan_info_itema_head);
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(2).getHeader()).into(my_pintuan_info_itemb_head);
                    }else if(getMypintuanInfoPojo.getData().getMap().getUser().size()==4){
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(0).getHeader()).into(my_pintuan_info_head);
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(1).getHeader()).into(my_pintuan_info_itema_head);
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(2).getHeader()).into(my_pintuan_info_itemb_head);
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(3).getHeader()).into(my_pintuan_info_itemc_head);
                    }else if(getMypintuanInfoPojo.getData().getMap().getUser().size()==5){
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(0).getHeader()).into(my_pintuan_info_head);
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(1).getHeader()).into(my_pintuan_info_itema_head);
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(2).getHeader()).into(my_pintuan_info_itemb_head);
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(3).getHeader()).into(my_pintuan_info_itemc_head);
                        Picasso.with(MyPinTuanInfoActivity.this).load(getMypintuanInfoPojo.getData().getMap().getUser().get(4).getHeader()).into(my_pintuan_info_itemd_head);
                    }
                }
            }

            @Override
            public void error(int code, String stringCode) {

            }
        });
    }


    /**
     * A background thread posts one tick per second to timeHandler. isRun is checked again after
     * each sleep, so no tick follows once it is cleared. Each call starts a new thread, and the
     * previous thread stops at its next wake-up.
     */
    private void startRun() {//开始倒计时
        // runThread is assigned before start(), so the new thread already sees itself in the field
        // when it makes its identity check after the first sleep.
        runThread=new Thread(new Runnable() {
            @Override
            public void run() {
                while(isRun){
                    try {
                        // An interrupt during sleep lands in the catch below, which only prints
                        // the stack trace; the loop then continues for as long as isRun stays
                        // true.
                        Thread.sleep(1000);
                        if(!isRun||runThread!=Thread.currentThread()){
                            break;
                        }
                        // Message.obtain takes a message from the platform pool, and what=1 is the
                        // only code timeHandler acts on.
                        Message msg=Message.obtain();
                        msg.what=1;
                        timeHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        runThread.start();
    }

    /**
     * Created without a Looper argument while the activity is being constructed, so the handler is
     * bound to the main thread's looper and handleMessage may update views directly.
     */
    private Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                // Borrowing cascades from seconds to minutes to hours. For example, 01:00:00
                // becomes second -1, then second 59 with minute -1, then minute 59 with hour 0,
                // giving 00:59:59. If the server sends 00:00:00, the first tick drives hour to -1,
                // the clamp resets all three fields to 0, and the check below ends the countdown.
                second--;
                if(second<0){
                    minute--;
                    second=59;
                    if(minute<0){
                        hour--;
                        minute=59;
                        if(hour<0){
                            hour=0;
                            minute=0;
                            second=0;
                        }
                    }
                }
                // Each field is zero-padded to two digits, so hour 5, minute 7 and second 3
                // display as 05:07:03.
                my_pintuan_info_time.setText(String.format("%02d",hour)+":"+String.format("%02d",minute)+":"+String.format("%02d",second));

                // isRun is cleared before getinfo, so the current thread exits at its next
                // wake-up. If the refreshed data still has group_type 1, getinfo seeds a new time
                // and startRun starts a fresh thread; any older thread then also stops on the
                // runThread check.
                if(hour==0&&minute==0&&second==0){
                     isRun=false;//倒计时结束，停止计时并刷新
                     getinfo();
                }
            }
        }
    };
}
