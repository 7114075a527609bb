/*
 * Hosts three message tabs: a RadioGroup of three buttons over a ViewPager of three
 * MessageFragments. Each fragment stores its message type in its arguments. It requests that type
 * from the server every time its view is created and shows either the list or an empty-state
 * label. Two listeners keep the checked button and the current page in step. The "position" extra
 * picks the first tab by checking a button, which moves the pager through the group listener.
 * MessageListAdapter renders each message row with a ViewHolder.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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
import com.example.fanrun.adapter.MessageCenterAdapter;
import com.example.fanrun.model.GetMessageContent;
import com.example.fanrun.model.meal.GetMessagePojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: three tabs of messages, each one get_message type. The push service opens tab 0 for a
 * message of state 1, tab 2 for state 2 and tab 1 for states 3 and 4, so tab 0, 1, 2 ask for type
 * 1, 3, 2. The String extra "position" ("0" to "2") picks the tab shown first.
 */
public class MessageCenterActivity extends FragmentActivity {
    /**
     * Index in this list is the pager position and the tab index; the adapter gets this list.
     */
    private List<Fragment> list = new ArrayList<>();
    private ViewPager message_center_viewpager;//viewpager
    private RadioGroup message_center_group;//tab
    private RadioButton message_center_btna, message_center_btnb, message_center_btnc;
    private ImageView message_center_back;//返回
    private RelativeLayout message_center_view_layout;
    private MessageCenterAdapter messageCenterAdapter;
    /**
     * Must be non-null, because initView calls equals on it.
     */
    private String position;//跳转判断

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_message_center);
        position = getIntent().getStringExtra("position");
        initView();
    }

    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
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
        message_center_back = (ImageView) findViewById(R.id.message_center_back);
        message_center_view_layout = (RelativeLayout) findViewById(R.id.message_center_view_layout);
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) message_center_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        message_center_view_layout.setLayoutParams(params);

        message_center_group = (RadioGroup) findViewById(R.id.message_center_group);
        message_center_btna = (RadioButton) findViewById(R.id.message_center_btna);
        message_center_btnb = (RadioButton) findViewById(R.id.message_center_btnb);
        message_center_btnc = (RadioButton) findViewById(R.id.message_center_btnc);
        message_center_viewpager = (ViewPager) findViewById(R.id.message_center_viewpager);

        // The order here must match buttons a, b, c and the switch cases below.
        list.add(MessageFragment.newInstance(1));
        list.add(MessageFragment.newInstance(3));
        list.add(MessageFragment.newInstance(2));
        messageCenterAdapter = new MessageCenterAdapter(getSupportFragmentManager(), list);
        message_center_viewpager.setAdapter(messageCenterAdapter);

        // Button to page. The page listener below goes page to button. Each sets the other to the
        // value it already has, so the pair settles after one round.
        message_center_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.message_center_btna:
                        message_center_viewpager.setCurrentItem(0);
                        break;
                    case R.id.message_center_btnb:
                        message_center_viewpager.setCurrentItem(1);
                        break;
                    case R.id.message_center_btnc:
                        message_center_viewpager.setCurrentItem(2);
                        break;
                }
            }
        });
        message_center_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    message_center_btna.setChecked(true);
                } else if (i == 1) {
                    message_center_btnb.setChecked(true);
                } else if (i == 2) {
                    message_center_btnc.setChecked(true);
                }
            }
        });
        message_center_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //跳转判断
        if (position.equals("1")) {
            // Checking a button fires the group listener, which moves the pager; "1" opens tab 1.
            message_center_btnb.setChecked(true);
        } else if (position.equals("2")) {
            message_center_btnc.setChecked(true);
        } else {
            // Any value other than "1" or "2", including "0", opens tab 0.
            message_center_btna.setChecked(true);
        }
    }

    /**
     * One tab: the user's messages of one message_type.
     */
    public static class MessageFragment extends Fragment {
        /**
         * Arguments key; the type travels in the Bundle, so a fragment rebuilt by the framework
         * keeps it.
         */
        private static final String ARG_TYPE = "message_type";
        private View view;
        private ListView message_center_list;
        private TextView message_center_empty;
        private RequestFactory factory;
        private int message_type;

        /**
         * The framework recreates fragments through this public no-argument constructor, so it
         * must stay.
         */
        public MessageFragment() {
        }

        /**
         * The only place that sets the type; a fragment made with the bare constructor has no
         * arguments, and getArguments() in onCreateView would be null.
         */
        public static MessageFragment newInstance(int message_type) {
            MessageFragment fragment = new MessageFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_TYPE, message_type);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = inflater.inflate(R.layout.fragment_message_center, container, false);
            // Read on every view creation from the arguments set by newInstance.
            message_type = getArguments().getInt(ARG_TYPE);
            factory = RequestFactory.getInstance(getActivity());
            message_center_list = (ListView) view.findViewById(R.id.message_center_list);
            message_center_empty = (TextView) view.findViewById(R.id.message_center_empty);
            // A new request is sent each time this view is created, e.g. when the pager rebuilds
            // the page.
            getmessage();
            return view;
        }

        private void getmessage() {
            factory.get_message(MyApp.instance.getUserId(), message_type, new CallBack<GetMessagePojo>(getActivity()) {
                @Override
                public void success(GetMessagePojo getMessagePojo) {
                    // Only state 200 changes the views. Other states and error() leave the layout
                    // as inflated.
                    if (getMessagePojo.getState() == 200) {
                        // An empty list shows the empty label and hides the list; otherwise the
                        // reverse.
                        if (getMessagePojo.getData().size() == 0) {
                            message_center_empty.setVisibility(View.VISIBLE);
                            message_center_list.setVisibility(View.GONE);
                        } else {
                            message_center_empty.setVisibility(View.GONE);
                            message_center_list.setVisibility(View.VISIBLE);
                            // A new adapter is built for each response, over the returned list
                            // itself.
                            message_center_list.setAdapter(new MessageListAdapter(getActivity(), getMessagePojo.getData()));
                        }
                    }
                }

                @Override
                public void error(int code, String error) {

                }
            });
        }
    }

    /**
     * One row per message: title, time and text.
     */
    public static class MessageListAdapter extends BaseAdapter {
        /**
         * Holds the caller's list by reference; rows reflect it as it is when drawn.
         */
        Context context;
        List<GetMessageContent> list;

        public MessageListAdapter(Context context, List<GetMessageContent> list) {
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
            // The row position serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses its holder, so inflating and findViewById run once per row
            // view.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.message_center_item_layout, null);
                holder = new ViewHolder();
                holder.message_center_item_title = (TextView) convertView.findViewById(R.id.message_center_item_title);
                holder.message_center_item_time = (TextView) convertView.findViewById(R.id.message_center_item_time);
                holder.message_center_item_content = (TextView) convertView.findViewById(R.id.message_center_item_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // All three fields are set on every call, so a recycled row never keeps old text.
            holder.message_center_item_title.setText(list.get(position).getMessage_title());
            holder.message_center_item_time.setText(list.get(position).getMessage_time());
            holder.message_center_item_content.setText(list.get(position).getMessage_content());
            return convertView;
        }

        private class ViewHolder {
            TextView message_center_item_title;
            TextView message_center_item_time;
            TextView message_center_item_content;
        }
    }
}
