/*
 * Lists posts the logged-in user follows, fetched once through `RequestFactory.getfollow` with the
 * user id read from `MyApp` at creation. A 200 response with items fills a `ListView` through
 * `FollowListAdapter`; an empty result or another state shows the "none" layout instead. Each row
 * shows author, a relative time from `getChatTimeStr`, text, counters, a like icon and zero, one
 * or a grid of images that open `ImagePagerActivity`. Tapping a row for a logged-in user opens
 * `KnowInfoActivity` for a result, and a result code of 100 on request 1 reloads the whole list.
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
import com.example.fanrun.adapter.HotGridAdapter;
import com.example.fanrun.model.GetFollowData;
import com.example.fanrun.model.meal.GetFollowPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CircleImageView;
import com.example.fanrun.view.MyGridView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FollowActivity extends Activity {
     private ImageView follow_back;
    private RelativeLayout follow_view_layout;
     private ListView follow_list;
    private RelativeLayout follow_none_layout;
    private RequestFactory factory;
    /**
     * Read once in `onCreate`; later reloads from `onActivityResult` reuse this value.
     */
    private int user_id;
    /**
     * Replaced wholesale on each successful load and handed to a new adapter.
     */
    private List<GetFollowData> data;
    private FollowListAdapter followListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_follow);
        factory=RequestFactory.getInstance(this);
        user_id= MyApp.instance.getUserId();
        initView();
    }
    //实现沉浸式状态栏
    private void fullScreen(Activity activity) {
        // Same status-bar handling as the other screens: transparent on API 21+, translucent flag
        // on API 19–20, unchanged below.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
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
        follow_back = (ImageView) findViewById(R.id.follow_back);
        follow_view_layout = (RelativeLayout) findViewById(R.id.follow_view_layout);
        // The spacer is sized to the status-bar height so content starts below it. If the resource
        // lookup fails, -1 is used, which `LayoutParams` treats as `MATCH_PARENT`.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier
                ("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) follow_view_layout.getLayoutParams();
        lp.height = statusBarHeight;
        follow_view_layout.setLayoutParams(lp);
        follow_list = (ListView) findViewById(R.id.follow_list);
        follow_none_layout = (RelativeLayout) findViewById(R.id.follow_none_layout);
        follow_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load starts after every view is bound, since the callback touches both the
        // list and the empty layout.
        getfollow();
    }

    private void getfollow() {
        factory.getfollow(user_id, new CallBack<GetFollowPojo>(this) {
            @Override
            public void success(GetFollowPojo getFollowPojo) {
                if (getFollowPojo.getState() == 200) {
                    data = getFollowPojo.getData();
                    // Exactly one of the empty layout and the list is visible after each state-200
                    // response.
                    if (data.size() == 0) {
                        follow_none_layout.setVisibility(View.VISIBLE);
                        follow_list.setVisibility(View.GONE);
                    } else if (data.size() > 0) {
                        follow_none_layout.setVisibility(View.GONE);
                        follow_list.setVisibility(View.VISIBLE);
                        // A new adapter is created on every load instead of updating the old one,
                        // which is how a reload replaces all rows.
                        followListAdapter = new FollowListAdapter(FollowActivity.this, data);
                        follow_list.setAdapter(followListAdapter);
                    }

                } else {
                    follow_none_layout.setVisibility(View.VISIBLE);
                    follow_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from tapping a row below. Only result code 100 from that screen triggers
        // a full reload; any other code keeps the current rows.
        if (requestCode == 1) {
            if (resultCode == 100) {
                getfollow();
            }
        }
    }

    /**
     * Declared as an inner (non-static) class so row clicks can call the enclosing activity's
     * `startActivityForResult`, which routes the result back to `onActivityResult`.
     */
    public class FollowListAdapter extends BaseAdapter {
        Context context;
        List<GetFollowData> list;

        public FollowListAdapter(Context context, List<GetFollowData> list) {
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
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.know_list_itemlayout, null);
                viewHolder = new ViewHolder();
                viewHolder.follow_layout = (LinearLayout) view.findViewById(R.id.follow_layout);
                viewHolder.follow_header_img = (CircleImageView) view.findViewById(R.id.follow_header_img);
                viewHolder.follow_name = (TextView) view.findViewById(R.id.follow_name);
                viewHolder.follow_time = (TextView) view.findViewById(R.id.follow_time);
                viewHolder.follow_title_textView = (TextView) view.findViewById(R.id.follow_title_textView);
                viewHolder.follow_content_textView = (TextView) view.findViewById(R.id.follow_content_textView);
                viewHolder.follow_content_item_asknum = (TextView) view.findViewById(R.id.follow_content_item_asknum);
                viewHolder.follow_oneitem_img = (ImageView) view.findViewById(R.id.follow_oneitem_img);
                viewHolder.follow_listitem_grid = (MyGridView) view.findViewById(R.id.follow_listitem_grid);
                viewHolder.follow_num_textView = (TextView) view.findViewById(R.id.follow_num_textView);
                viewHolder.know_content_item_zannum = (TextView) view.findViewById(R.id.know_content_item_zannum);
                viewHolder.know_content_item_zanimg = (ImageView) view.findViewById(R.id.know_content_item_zanimg);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            Picasso.with(context).load(list.get(position).getHeader()).into(viewHolder.follow_header_img);
            viewHolder.follow_name.setText(list.get(position).getName());
            // The raw creation timestamp becomes a label such as "下午 1:05", "昨天 …" or a date,
            // depending on how long ago it was.
            viewHolder.follow_time.setText(getChatTimeStr(list.get(position).getPostMessage_createTime()));
            viewHolder.follow_title_textView.setText(list.get(position).getPostMessage_title());
            viewHolder.follow_content_textView.setText(list.get(position).getPostMessage_content());
            viewHolder.follow_num_textView.setText(list.get(position).getCount() + "");
            viewHolder.follow_content_item_asknum.setText(list.get(position).getNum() + "");
            Log.e("result", "wetfwwqdqd" + list.get(position).getFollowNum());
            viewHolder.know_content_item_zannum.setText(list.get(position).getFollowNum() + "");
            // The like icon is set on both branches so a recycled row never keeps another post's
            // state.
            if (list.get(position).isLike()) {
                viewHolder.know_content_item_zanimg.setImageResource(R.mipmap.tztx_zan_iconb);
            } else {
                viewHolder.know_content_item_zanimg.setImageResource(R.mipmap.tztx_zan_icona);
            }
            // Two or more images use the grid with three columns, one image uses the single image
            // view, and none hides both views.
            if (list.get(position).getImgs().size() >= 2) {
                viewHolder.follow_oneitem_img.setVisibility(View.GONE);
                viewHolder.follow_listitem_grid.setVisibility(View.VISIBLE);
                viewHolder.follow_listitem_grid.setNumColumns(3);
                HotGridAdapter hotGridAdapter = new HotGridAdapter(context, list.get(position).getImgs());
                viewHolder.follow_listitem_grid.setAdapter(hotGridAdapter);
                // Image URLs are copied into an array so the pager receives every picture of this
                // post.
                final String[] imgs = new String[list.get(position).getImgs().size()];
                for (int y = 0; y < list.get(position).getImgs().size(); y++) {
                    imgs[y] = list.get(position).getImgs().get(y).getImg_imgs();
                }
                viewHolder.follow_listitem_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // Here `position` is the tapped grid cell, shadowing the row position, so the
                    // pager opens at the picture that was touched.
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        imageBrower(position, imgs);
                    }
                });
            } else if (list.get(position).getImgs().size() == 1) {
                viewHolder.follow_oneitem_img.setVisibility(View.VISIBLE);
                viewHolder.follow_listitem_grid.setVisibility(View.GONE);

                Picasso.with(context).load(list.get(position).getImgs().get(0).getImg_imgs()).into(viewHolder.follow_oneitem_img);
                viewHolder.follow_listitem_grid.setNumColumns(3);
                HotGridAdapter hotGridAdapter = new HotGridAdapter(context, list.get(position).getImgs());
                viewHolder.follow_listitem_grid.setAdapter(hotGridAdapter);
                // A one-element array is passed, so the pager opens at index 0 on the only image.
                final String[] images = new String[]{list.get(position).getImgs().get(0).getImg_imgs()};
                viewHolder.follow_oneitem_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageBrower(0, images);
                    }
                });

            } else {
                viewHolder.follow_oneitem_img.setVisibility(View.GONE);
                viewHolder.follow_listitem_grid.setVisibility(View.GONE);
            }
            viewHolder.follow_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user id of 0 is treated as not logged in, and the user only gets a login
                    // toast.
                    if (MyApp.instance.getUserId() != 0) {
                        Intent intent = new Intent(FollowListAdapter.this.context, KnowInfoActivity.class);
                        intent.putExtra("postMessage_id", "" + list.get(position).getPostMessage_id());
                        // Request code 1 is matched in `onActivityResult`, so the list reloads
                        // when the detail screen returns 100.
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(FollowListAdapter.this.context, "请先登录！", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return view;
        }

        private class ViewHolder {
            LinearLayout follow_layout;
            CircleImageView follow_header_img;
            TextView follow_name;
            TextView follow_time;
            TextView follow_title_textView;
            TextView follow_content_textView;
            TextView follow_num_textView;
            TextView follow_content_item_asknum;
            ImageView follow_oneitem_img;
            MyGridView follow_listitem_grid;
            TextView know_content_item_zannum;
            ImageView know_content_item_zanimg;
        }

        /**
         * Starts the image pager with every URL and the index to show first, using the adapter's
         * context.
         */
        private void imageBrower(int position, String[] urls) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }

        /**
         * Turns a timestamp into a chat-style label by comparing it with midnight today, midnight
         * yesterday and the first of January. 0 gives an empty string, and a 10-digit value is
         * treated as seconds.
         */
        public String getChatTimeStr(long timeStamp) {

            String timeStampString = "";

            // 若为空，则不显示，无需做处理
            if (timeStamp == 0) {
                timeStampString = "";
                return timeStampString;
            }

            // 获取日历函数
            Calendar messageCal = Calendar.getInstance();

            // ===============将miliseconds转化为Calendar组件================
            String temp = timeStamp + "";
            // A 10-digit value is taken as seconds: 1500000000 has 10 digits and becomes
            // 1500000000000 ms. Any other length is used as milliseconds unchanged.
            if (temp.length() == 10) {
                timeStamp *= 1000;
            }
            // 若是10位数字，则是秒，需转化为毫秒，若是13位毫秒，则不处理
            messageCal.setTimeInMillis(timeStamp);
            Date currenTimeZone = (Date) messageCal.getTime();

            // =================判断是否为今天(yyyy/mm/dd)
            Calendar todayCal = Calendar.getInstance();
            // `todayCal` is moved to 00:00:00.000 today, the lower bound for the "today" label.
            todayCal.set(Calendar.HOUR_OF_DAY, 0);
            todayCal.set(Calendar.MINUTE, 0);
            todayCal.set(Calendar.SECOND, 0);
            todayCal.set(Calendar.MILLISECOND, 0);

            // `before` is strict, so a message stamped exactly at midnight today fails here and is
            // labelled as yesterday. Later times, including future ones, get only the time.
            if (todayCal.before(messageCal)) {
                SimpleDateFormat format = new SimpleDateFormat("h:mm");
                String temp1 = format.format(currenTimeZone);
                timeStampString = timeFormatStr(messageCal, temp1);
                return timeStampString;
            }

            // ===================判断是否为昨天（yyyy/mm/dd）
            todayCal.add(Calendar.DATE, -1);
            if (todayCal.before(messageCal)) {
                SimpleDateFormat format = new SimpleDateFormat("h:mm");
                String temp1 = format.format(currenTimeZone);
                timeStampString = "昨天 " + timeFormatStr(messageCal, temp1);
                return timeStampString;
            }

            // ==================判断是否为今年（yyyy/mm/dd）
            todayCal.add(Calendar.DATE, 1);
            todayCal.set(Calendar.DATE, 1);
            todayCal.set(Calendar.MONTH, Calendar.JANUARY);
            if (todayCal.before(messageCal)) {
                // Messages from this year show month and day followed directly by the AM/PM time,
                // with no space between them.
                SimpleDateFormat format = new SimpleDateFormat("M月d日");
                String temp1 = format.format(currenTimeZone);
                SimpleDateFormat format1 = new SimpleDateFormat("h:mm");
                String temp2 = format1.format(currenTimeZone);
                timeStampString = temp1 + timeFormatStr(messageCal, temp2);
                return timeStampString;
            }

            // Older messages show the full year/month/day with a trailing space, then the AM/PM
            // time.
            SimpleDateFormat simplehour = new SimpleDateFormat("yyyy/M/d ");
            String temp1 = simplehour.format(currenTimeZone);
            SimpleDateFormat simplehours = new SimpleDateFormat("h:mm");
            String temp2 = simplehours.format(currenTimeZone);
            timeStampString = temp1 + timeFormatStr(messageCal, temp2);

            return timeStampString;
        }

        // ===============将24小时制转成汉字==========
        // '上午,下午'
        public String timeFormatStr(Calendar calendar, String strDay) {

            String tempStr = "";
            int hod = calendar.get(Calendar.HOUR_OF_DAY);
            // Hours 12–23 count as afternoon: at 13:05 the input "1:05" gives "下午 1:05", and at
            // 09:30 it gives "上午 9:30".
            if (hod > 11) {
                tempStr = "下午 " + strDay;
            } else {
                tempStr = "上午 " + strDay;
            }

            return tempStr;
        }


    }
}
