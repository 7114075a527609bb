/*
 * Shows the signed-in user's points balance and a list of point records, switching between two
 * record kinds with a radio group. onCreate makes the status bar transparent, reads the user id
 * from MyApp and the balance from the "myjifen" intent extra, then calls initView. initView sizes
 * a spacer to the status bar height, wires the back, rules and radio listeners, and fetches kind
 * 1. Each fetch goes through RequestFactory.my_integral, and a response with state 200 replaces
 * the list's adapter. MyIntegralAdapter then picks each row's image and texts from that record's
 * integral type and route id.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.MyIntegralData;
import com.example.fanrun.model.meal.MyIntegralPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//我的积分界面
public class MyIntegralActivity extends Activity {

    private ImageView my_integral_back;

    private RelativeLayout my_integral_view_layout;

    private TextView my_integral_num;
    private RadioGroup my_integral_radiogroup;

    private RadioButton my_integral_radiobtna;
    private RadioButton my_integral_radiobtnb;

    private ListView my_integral_list;

    private RelativeLayout rule_use_integral_layout;

    /**
     * Set in onCreate before initView runs, because initView starts the first fetch through it.
     */
    private RequestFactory factory;

    /**
     * Record kind sent to the server: 1 for the first radio button, 2 for the second; the radio
     * listener updates it before each fetch.
     */
    private int integral_type = 1;

    private int user_id;
    /**
     * Balance text passed in by the caller and shown unchanged; this screen never recomputes it
     * from the fetched records.
     */
    private String myjifen;
    private MyIntegralAdapter myIntegralAdapter;

    /**
     * Page number sent with each request; nothing in this class changes it, so every fetch asks
     * for page 1.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_my_integral);
        factory = RequestFactory.getInstance(this);
        user_id = MyApp.instance.getUserId();
        myjifen = getIntent().getStringExtra("myjifen");
        // Runs last because it shows myjifen and fetches with factory and user_id, which the lines
        // above set.
        initView();
    }
    /**
     * On API 21 and up, content is laid out behind a transparent status bar using system UI flags.
     * On API 19 and 20 the translucent-status window flag is used instead, and older versions are
     * left as they are.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE
                // keeps the reported insets the same when bars show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect while the window draws its own system bar
                // backgrounds, so this flag is added first.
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
    private void initView(){
        my_integral_back = (ImageView) findViewById(R.id.my_integral_back);

        my_integral_view_layout = (RelativeLayout) findViewById(R.id.my_integral_view_layout);

        //获取statusBar的高度
        int result = -1;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, so result then stays -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0){
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout. Its height becomes the
        // status bar height, so the header starts below the bar that fullScreen made see-through.
        // For example, 24dp at density 3 gives 72px; a -1 result equals MATCH_PARENT.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) my_integral_view_layout.getLayoutParams();
        layoutParams.height = result;
        my_integral_view_layout.setLayoutParams(layoutParams);

        my_integral_num = (TextView) findViewById(R.id.my_integral_num);
        my_integral_num.setText(myjifen);

        my_integral_radiogroup = (RadioGroup) findViewById(R.id.my_integral_radiogroup);

        my_integral_radiobtna = (RadioButton) findViewById(R.id.my_integral_radiobtna);
        my_integral_radiobtnb = (RadioButton) findViewById(R.id.my_integral_radiobtnb);

        my_integral_list = (ListView) findViewById(R.id.my_integral_list);

        rule_use_integral_layout = (RelativeLayout) findViewById(R.id.rule_use_integral_layout);

        my_integral_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyIntegralActivity.this.finish();
            }
        });

        rule_use_integral_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyIntegralActivity.this,RuleUseIntegralActivity.class);
                startActivity(intent);
            }
        });
        // Each check change sets integral_type and refetches; ids other than the two buttons are
        // ignored.
        my_integral_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i){
                    case R.id.my_integral_radiobtna:
                        integral_type = 1;
                        getintegral(integral_type);
                        break;
                    case R.id.my_integral_radiobtnb:
                        integral_type = 2;
                        getintegral(integral_type);
                        break;
                    default:
                        break;
                }
            }
        });
        // The first load uses kind 1, the field's default, without going through the radio
        // listener.
        getintegral(integral_type);
    }

    /**
     * The parameter shadows the field of the same name. Numbers become strings by concatenation
     * with "", so user 42, page 1 and kind 2 are sent as "42", "1" and "2".
     */
    private void getintegral(int integral_type){
        factory.my_integral(""+user_id, ""+page, "" + integral_type, new CallBack<MyIntegralPojo>(MyIntegralActivity.this) {
            @Override
            public void success(MyIntegralPojo myIntegralPojo) {
                // Only state 200 builds a new adapter, which drops the previous rows entirely.
                // Other states, like the empty error callback below, leave whatever list is
                // already shown.
                if(myIntegralPojo.getState() == 200){
                    myIntegralAdapter = new MyIntegralAdapter(MyIntegralActivity.this,myIntegralPojo.getData());
                    my_integral_list.setAdapter(myIntegralAdapter);
                }
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }

    /**
     * Binds point records to rows of myintegral_item_layout, keeping the list it was given and
     * reusing row views through a ViewHolder stored in each view's tag.
     */
    public class MyIntegralAdapter extends BaseAdapter {
        Context context;
        List<MyIntegralData> list;

        public MyIntegralAdapter(Context context,List<MyIntegralData> list){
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
            // The row position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its five child views cached only when the ListView has no
            // recycled view to offer; recycled rows reuse the cached holder.
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.myintegral_item_layout,null);
                viewHolder = new ViewHolder();

                viewHolder.my_integral_image = (ImageView) convertView.findViewById(R.id.my_integral_image);
                viewHolder.my_integral_name = (TextView) convertView.findViewById(R.id.my_integral_name);
                viewHolder.my_integral_price = (TextView) convertView.findViewById(R.id.my_integral_price);
                viewHolder.my_integral_time = (TextView) convertView.findViewById(R.id.my_integral_time);
                viewHolder.my_integral_add = (TextView) convertView.findViewById(R.id.my_integral_add);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Route 1 hides the price line. Because row views are recycled, the line is made
            // visible again here before each row is bound.
            viewHolder.my_integral_price.setVisibility(View.VISIBLE);
            // Type 1 records are earnings. Routes 1, 2, 4 and 5 take their image and title from
            // images and postMessage_content, while route 3 takes them from the goods fields. The
            // route also decides what the price line shows.
            if(list.get(position).getIntegral_type() == 1){
                if(list.get(position).getIntegral_route_id() == 1){
                    Picasso.with(context).load(list.get(position).getImages()).into(viewHolder.my_integral_image);
                    viewHolder.my_integral_name.setText(list.get(position).getPostMessage_content());

                    viewHolder.my_integral_price.setVisibility(View.GONE);

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The create time is treated as epoch milliseconds and formatted in the
                    // device's time zone; for example, 0 shows 1970-01-01 00:00:00 in UTC.
                    String time = simpleDateFormat.format(new Date(list.get(position).getIntegral_create_time()));
                    viewHolder.my_integral_time.setText(time);
                    viewHolder.my_integral_add.setText("奖励"+ list.get(position).getIntegral_count() +"积分");
                } else if(list.get(position).getIntegral_route_id() == 2){
                    Picasso.with(context).load(list.get(position).getImages()).into(viewHolder.my_integral_image);
                    viewHolder.my_integral_name.setText(list.get(position).getPostMessage_content());
                    viewHolder.my_integral_price.setText(list.get(position).getIssue_content());

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = simpleDateFormat.format(new Date(list.get(position).getIntegral_create_time()));
                    viewHolder.my_integral_time.setText(time);
                    viewHolder.my_integral_add.setText("奖励"+ list.get(position).getIntegral_count() +"积分");
                } else if (list.get(position).getIntegral_route_id() == 3){
                    Picasso.with(context).load(list.get(position).getGoods_imgUrl()).into(viewHolder.my_integral_image);
                    viewHolder.my_integral_name.setText(list.get(position).getGoods_name());
                    viewHolder.my_integral_price.setText("￥"+list.get(position).getIntegral_money());

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = simpleDateFormat.format(new Date(list.get(position).getIntegral_create_time()));
                    viewHolder.my_integral_time.setText(time);
                    viewHolder.my_integral_add.setText("奖励"+ list.get(position).getIntegral_count()+"积分");
                } else if(list.get(position).getIntegral_route_id() == 4){
                    Picasso.with(context).load(list.get(position).getImages()).into(viewHolder.my_integral_image);
                    viewHolder.my_integral_name.setText(list.get(position).getPostMessage_content());
                    // Route 4 shows the point count with a unit suffix on the price line and an
                    // exchange label in place of the reward label.
                    viewHolder.my_integral_price.setText(list.get(position).getIntegral_count()+"个");

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = simpleDateFormat.format(new Date(list.get(position).getIntegral_create_time()));
                    viewHolder.my_integral_time.setText(time);
                    viewHolder.my_integral_add.setText(list.get(position).getIntegral_count()+"积分兑换");
                } else if(list.get(position).getIntegral_route_id() == 5){
                    Picasso.with(context).load(list.get(position).getImages()).into(viewHolder.my_integral_image);
                    viewHolder.my_integral_name.setText(list.get(position).getPostMessage_content());
                    viewHolder.my_integral_price.setText(list.get(position).getIssue_content());

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = simpleDateFormat.format(new Date(list.get(position).getIntegral_create_time()));
                    viewHolder.my_integral_time.setText(time);
                    viewHolder.my_integral_add.setText("奖励"+list.get(position).getIntegral_count() + "积分");
                }
            } else if (list.get(position).getIntegral_type() == 2){
                if(list.get(position).getIntegral_route_id() == 6){
                    Picasso.with(context).load(list.get(position).getGoods_imgUrl()).into(viewHolder.my_integral_image);
                    viewHolder.my_integral_name.setText(list.get(position).getGoods_name());
                    viewHolder.my_integral_price.setText("￥"+list.get(position).getIntegral_money());

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = simpleDateFormat.format(new Date(list.get(position).getIntegral_create_time()));
                    viewHolder.my_integral_time.setText(time);
                    viewHolder.my_integral_add.setText("支出"+ list.get(position).getIntegral_count()+"积分");
                } else {
                    Picasso.with(context).load(list.get(position).getGoods_imgUrl()).into(viewHolder.my_integral_image);
                    viewHolder.my_integral_name.setText(list.get(position).getPostMessage_content());
                    viewHolder.my_integral_price.setText("￥"+list.get(position).getIssue_content());

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = simpleDateFormat.format(new Date(list.get(position).getIntegral_create_time()));
                    viewHolder.my_integral_time.setText(time);
                    viewHolder.my_integral_add.setText("支出"+ list.get(position).getIntegral_count()+"积分");
                }
            }
            return convertView;
        }

        /**
         * Caches the row's five views so recycled rows skip repeated findViewById lookups.
         */
        private class ViewHolder {
            ImageView my_integral_image;
            TextView my_integral_name;
            TextView my_integral_price;
            TextView my_integral_time;
            TextView my_integral_add;
        }
    }

}
