/*
 * Lists the coupons a user can apply to an order and returns the one picked to the caller through
 * setResult(RESULT_OK) on the launching Intent. The caller must pass the String extras
 * coupon_type, coupon_brand_id and money. Empty strings for the first two become null before
 * get_ciadan_coupon fills the shared list data, which both UseCouponAllAdapter and the item click
 * handler read by position. Picking a state 1 coupon checks its spending threshold against money,
 * picking a state 2 coupon returns its discount, and the "don't use" button returns coupon_state
 * "0".
 */
package com.example.fanrun.activity;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.GetCiadanCouponContent;
import com.example.fanrun.model.meal.GetCiadanCouponPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 使用优惠券界面
 */
public class UseCouponActivity extends Activity {
    private ImageView use_coupon_back;
    private ListView use_coupon_list;
    private RequestFactory requestFactory;
    /**
     * Built from the numeric id, so a logged-out user is sent as "0" rather than null.
     */
    private String user_id;
    private String coupon_type;
    private String coupon_brand_id;
    /**
     * Order total from the caller. It is compared with a state 1 coupon's coupon_max_money
     * threshold.
     */
    private double money;
    private TextView donet_use_coupon;
    /**
     * Filled once by getcoupon. The adapter renders it and the click handler indexes it with the
     * same positions, so rows and clicks stay aligned.
     */
    private List<GetCiadanCouponContent> data = new ArrayList<>();
    private UseCouponAllAdapter  useCouponAllAdapter;
    private RelativeLayout use_coupon_view_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_use_coupon);
        requestFactory = RequestFactory.getInstance(this);
        user_id = ""+ MyApp.instance.getUserId();
        // The extras must be present: getStringExtra gives null for a missing one, and equals
        // would then throw NullPointerException.
        if(getIntent().getStringExtra("coupon_type").equals("")){
            coupon_type = null;
        }else {
            coupon_type = getIntent().getStringExtra("coupon_type");
        }
        if(getIntent().getStringExtra("coupon_brand_id").equals("")){
            coupon_brand_id = null;
        }else {
            coupon_brand_id = getIntent().getStringExtra("coupon_brand_id");
        }
        // The money extra must be numeric text; for example "120" becomes 120.0, while a
        // non-numeric value throws NumberFormatException.
        money = Double.parseDouble(getIntent().getStringExtra("money"));
        initView();
    }
    /**
     * Same window setup as in TZTXActivity: translucent status bar on API 19–20, transparent on
     * API 21 and above, no change below 19.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                //透明状态栏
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
        use_coupon_back = (ImageView) findViewById(R.id.use_coupon_back);
        use_coupon_view_layout = (RelativeLayout) findViewById(R.id.use_coupon_view_layout);
        //顶部状态栏颜色
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires use_coupon_view_layout's parent to be a LinearLayout; it is then given
        // the status bar height so the content clears the bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) use_coupon_view_layout.getLayoutParams();
        params.height = statusBarHeight1;
        use_coupon_view_layout.setLayoutParams(params);

        donet_use_coupon = (TextView) findViewById(R.id.donet_use_coupon);
        use_coupon_list = (ListView) findViewById(R.id.use_coupon_list);
        use_coupon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UseCouponActivity.this.finish();
            }
        });
        donet_use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIntent() is the Intent this screen was launched with, so the caller also gets
                // back its own coupon_type, coupon_brand_id and money extras next to coupon_state
                // "0".
                Intent intent = getIntent();
                intent.putExtra("coupon_state","0");
                setResult(RESULT_OK,intent);
                UseCouponActivity.this.finish();
            }
        });
        use_coupon_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // State 1 coupons have a spending threshold, coupon_max_money, and an amount off,
                // coupon_min_money. The order total must reach the threshold. For
                // example, a threshold of 100 with money 120 returns coupon_money "10" for a 10
                // coupon, while money 99 is refused.
                if(data.get(position).getCoupon_state() ==1){
                    // The comparison includes equality: a threshold of 100 with money 100 is
                    // accepted.
                    if(data.get(position).getCoupon_max_money()<=money){
                        Intent intent = getIntent();
                        intent.putExtra("coupon_state",""+data.get(position).getCoupon_state());
                        intent.putExtra("coupon_id",""+data.get(position).getC_id());
                        intent.putExtra("coupon_money",""+data.get(position).getCoupon_min_money());
                        setResult(RESULT_OK,intent);
                        UseCouponActivity.this.finish();
                    }else {
                        Toast.makeText(UseCouponActivity.this, "消费金额未达到，不可使用！", Toast.LENGTH_SHORT).show();
                    }
                }else if(data.get(position).getCoupon_state() ==2){
                    Intent intent = getIntent();
                    intent.putExtra("coupon_state",""+data.get(position).getCoupon_state());
                    intent.putExtra("coupon_id",""+data.get(position).getC_id());
                    intent.putExtra("coupon_discount",""+data.get(position).getCoupon_discount());
                    setResult(RESULT_OK,intent);
                    UseCouponActivity.this.finish();
                }
            }
        });
        // The list is requested only after the click listener is attached; until the reply comes
        // the ListView has no adapter.
        getcoupon();
    }

    private void getcoupon() {
       requestFactory.get_ciadan_coupon(coupon_type, coupon_brand_id, user_id, new CallBack<GetCiadanCouponPojo>(this) {
           @Override
           public void success(GetCiadanCouponPojo getCiadanCouponPojo) {
                if(getCiadanCouponPojo.getState() ==200){
                    // Rows are appended without clearing data, which is correct only because
                    // getcoupon runs once, from initView.
                    for(int i =0;i<getCiadanCouponPojo.getData().size();i++){
                        data.add(getCiadanCouponPojo.getData().get(i));
                    }
                    // The adapter keeps a reference to data rather than a copy, so getCount and
                    // the click positions read the same list.
                    useCouponAllAdapter = new UseCouponAllAdapter(UseCouponActivity.this,data);
                    use_coupon_list.setAdapter(useCouponAllAdapter);
                }
           }

           // Errors are ignored: the list stays empty and the user can still go back or press
           // "don't use".
           @Override
           public void error(int code, String error) {

           }
       });
    }

    public class UseCouponAllAdapter extends BaseAdapter {
        Context context;
        List<GetCiadanCouponContent> list;

        public UseCouponAllAdapter(Context context, List<GetCiadanCouponContent> list) {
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
            // The row position is used as the id; there is no stable id from the coupon.
            return position;
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when there is no view to recycle; its child views are cached
            // in a ViewHolder stored as the tag, so reused rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.couponall_itemlayout, null);
                viewHolder = new ViewHolder();
                viewHolder.allcoupon_price = (TextView) convertView.findViewById(R.id.allcoupon_price);
                viewHolder.allcoupon_tj = (TextView) convertView.findViewById(R.id.allcoupon_tj);
                viewHolder.allcoupon_name = (TextView) convertView.findViewById(R.id.allcoupon_name);
                viewHolder.allcoupon_time = (TextView) convertView.findViewById(R.id.allcoupon_time);
                viewHolder.allcoupon_img = (ImageView) convertView.findViewById(R.id.allcoupon_img);
                viewHolder.allcoupon_layouta = (RelativeLayout) convertView.findViewById(R.id.allcoupon_layouta);
                viewHolder.allcoupon_layoutb = (RelativeLayout) convertView.findViewById(R.id.allcoupon_layoutb);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //设置数据
            viewHolder.allcoupon_name.setText(list.get(position).getCoupon_type() == 1 ? list.get(position).getBrand_name() + "优惠券" : "全场通用优惠券");
            // The price shows coupon_min_money, the amount off, while the condition line shows
            // coupon_max_money, the spending threshold, which matches how the click handler uses
            // these two fields.
            viewHolder.allcoupon_price.setText("￥" + list.get(position).getCoupon_min_money());
            viewHolder.allcoupon_tj.setText("满￥" + list.get(position).getCoupon_max_money() + "使用");
            String datea;
            String dateb;
            // start_time and end_time are used as epoch milliseconds through new Date(long) and
            // formatted in the device's default time zone as year.month.day hour:minute.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            datea = sdf.format(new Date(list.get(position).getStart_time()));
            dateb = sdf.format(new Date(list.get(position).getEnd_time()));
            viewHolder.allcoupon_time.setText(datea + "-" + dateb);
            Log.e("result", "safswgwgwgwse" + list.get(position).getRecordCouponState());
            // Record states 1 and 3 pick the used and unused artwork for the icon and both
            // background layouts.
            if(list.get(position).getRecordCouponState()==1){
                viewHolder.allcoupon_img.setImageResource(R.mipmap.coupon_use_img);
                viewHolder.allcoupon_layouta.setBackgroundResource(R.mipmap.coupon_img);
                viewHolder.allcoupon_layoutb.setBackgroundResource(R.mipmap.coupon_layout_img);
            }else if(list.get(position).getRecordCouponState()==3){
                viewHolder.allcoupon_layouta.setBackgroundResource(R.mipmap.coupon_imga);
                viewHolder.allcoupon_layoutb.setBackgroundResource(R.mipmap.coupon_layout_imga);
                viewHolder.allcoupon_img.setImageResource(R.mipmap.coupon_unuse_img);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView allcoupon_price,allcoupon_tj,allcoupon_name,allcoupon_time;
            ImageView allcoupon_img;
            RelativeLayout allcoupon_layouta,allcoupon_layoutb;
        }
    }
}
