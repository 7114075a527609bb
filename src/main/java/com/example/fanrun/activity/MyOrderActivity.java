/*
 * Lists the user's orders under five tabs. The chosen tab decides what is shown: tab 0 shows a
 * pull-to-refresh, load-more list fed by get_orderbb, and tabs 1 to 4 swap a fresh fragment into
 * my_order_frame. The list keeps two arrays that MyOrderAdapter reads as one sequence. onRefresh
 * and the detail-screen result reload page 1 through getall, which replaces both arrays, while
 * onLoadMore raises page and appends the next page through addall. getall's answer is shown only
 * if the frame is hidden.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.fragment.DeliverFragment;
import com.example.fanrun.fragment.EvaluateFragment;
import com.example.fanrun.fragment.OnFragmentInteractionListener;
import com.example.fanrun.fragment.PaymentFragment;
import com.example.fanrun.fragment.ReceiptFragment;
import com.example.fanrun.model.GetOrderItem;
import com.example.fanrun.model.GetOrderaaOrders;
import com.example.fanrun.model.meal.GetOrderbbPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: tabs 全部 / 待付款 / 待发货 / 待收货 / 待评价. The String extra "position" is the tab
 * index, so "1" to "4" open the tabs of order states 1 to 4, each hosting its fragment, and "0"
 * opens the list of all orders (get_orderbb), whose rows open the detail screen that fits the
 * order's state.
 */
public class MyOrderActivity extends FragmentActivity implements OnFragmentInteractionListener, SmoothListView.ISmoothListViewListener {

    private ImageView my_order_back;
    private RelativeLayout my_order_view_layout;
    private TabLayout my_order_tablayout;
    private SmoothListView my_order_all_list;
    private TextView my_order_none;
    private FrameLayout my_order_frame;

    /**
     * The order of these titles is the tab index used by the position extra and by showTab.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价"};
    private int position;

    private RequestFactory request;
    private int userId;
    /**
     * The page of the all-orders list last asked for; it starts at 1 and onLoadMore raises it
     * before each request.
     */
    private int page = 1;
    /**
     * The all-orders list: the orders awaiting payment (grouped by order number) come first, then
     * every other order.
     */
    private List<GetOrderaaOrders> orders1 = new ArrayList<>();
    /**
     * The all-orders rows that follow orders1, in the order the server sent them.
     */
    private List<GetOrderItem> orders = new ArrayList<>();
    private MyOrderAdapter myOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_my_order);
        request = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        // The extra must be a decimal string; a missing or non-numeric value makes parseInt throw,
        // and one outside 0 to 4 makes getTabAt below return null.
        position = Integer.parseInt(getIntent().getStringExtra("position"));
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
        my_order_back = (ImageView) findViewById(R.id.my_order_back);
        my_order_view_layout = (RelativeLayout) findViewById(R.id.my_order_view_layout);
        //获取statusBar的高度
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) my_order_view_layout.getLayoutParams();
        layoutParams.height = result;
        my_order_view_layout.setLayoutParams(layoutParams);

        my_order_tablayout = (TabLayout) findViewById(R.id.my_order_tablayout);
        my_order_all_list = (SmoothListView) findViewById(R.id.my_order_all_list);
        my_order_none = (TextView) findViewById(R.id.my_order_none);
        my_order_frame = (FrameLayout) findViewById(R.id.my_order_frame);

        // Both gestures come back to this activity through onRefresh and onLoadMore.
        my_order_all_list.setRefreshEnable(true);
        my_order_all_list.setLoadMoreEnable(true);
        my_order_all_list.setSmoothListViewListener(this);

        for (int i = 0; i < titles.length; i++) {
            my_order_tablayout.addTab(my_order_tablayout.newTab().setText(titles[i]));
        }
        // The first tab added is selected already, so the chosen tab is shown here and the
        // listener only handles the user's later choices.
        my_order_tablayout.getTabAt(position).select();
        showTab(position);
        my_order_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        my_order_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Tab 0 shows the all-orders list; tabs 1 to 4 show the fragment of order state 1 to 4.
     */
    private void showTab(int index) {
        if (index == 0) {
            // Leaving a fragment tab removes that tab's fragment from the frame before the list is
            // used.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.my_order_frame);
            if (shown != null) {
                getSupportFragmentManager().beginTransaction().remove(shown).commit();
            }
            // The list itself is made visible by getall's answer, not here, so an empty result can
            // show my_order_none instead.
            my_order_frame.setVisibility(View.GONE);
            page = 1;
            getall();
            return;
        }
        // my_order_none is hidden too, so tab 0's no-orders text does not stay on screen over a
        // fragment.
        my_order_all_list.setVisibility(View.GONE);
        my_order_none.setVisibility(View.GONE);
        my_order_frame.setVisibility(View.VISIBLE);
        Fragment fragment;
        // For example, index 3 puts a new ReceiptFragment in the frame, and index 4 reaches
        // default and gets EvaluateFragment.
        switch (index) {
            case 1:
                fragment = new PaymentFragment();
                break;
            case 2:
                fragment = new DeliverFragment();
                break;
            case 3:
                fragment = new ReceiptFragment();
                break;
            default:
                fragment = new EvaluateFragment();
                break;
        }
        // replace drops whatever fragment the frame held, so each tab choice starts with a fresh
        // fragment instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.my_order_frame, fragment).commit();
    }

    private void getall() {
        // getall and addall send the same arguments and differ only in what they do with the
        // answer.
        request.get_orderbb(userId + "", "0", page + "", new CallBack<GetOrderbbPojo>(this) {
            @Override
            public void success(GetOrderbbPojo getOrderbbPojo) {
                if (getOrderbbPojo.getState() == 200) {
                    // Any exception from the list's refresh calls is swallowed, so it cannot stop
                    // the data below from being stored.
                    try {
                        my_order_all_list.stopRefresh();
                        my_order_all_list.setRefreshTime("刚刚");
                    } catch (Exception e) {
                    }
                    // A reload replaces both arrays rather than appending to them.
                    orders1.clear();
                    orders.clear();
                    if (getOrderbbPojo.getData().getOrders1() != null) {
                        orders1.addAll(getOrderbbPojo.getData().getOrders1());
                    }
                    if (getOrderbbPojo.getData().getOrders() != null) {
                        orders.addAll(getOrderbbPojo.getData().getOrders());
                    }
                    // The list stays hidden while another tab was chosen before the answer came.
                    if (my_order_frame.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (orders1.size() + orders.size() > 0) {
                        my_order_none.setVisibility(View.GONE);
                        my_order_all_list.setVisibility(View.VISIBLE);
                        // A new adapter is built and set on each reload.
                        myOrderAdapter = new MyOrderAdapter(MyOrderActivity.this);
                        my_order_all_list.setAdapter(myOrderAdapter);
                    } else {
                        my_order_none.setVisibility(View.VISIBLE);
                        my_order_all_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    my_order_all_list.stopRefresh();
                } catch (Exception e) {
                }
                // The toast shows the error text that CallBack passes on.
                Toast.makeText(MyOrderActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addall() {
        request.get_orderbb(userId + "", "0", page + "", new CallBack<GetOrderbbPojo>(this) {
            @Override
            public void success(GetOrderbbPojo getOrderbbPojo) {
                if (getOrderbbPojo.getState() == 200) {
                    try {
                        my_order_all_list.stopLoadMore();
                    } catch (Exception e) {
                    }
                    // Each page's arrays are appended to their own group, so new awaiting-payment
                    // orders land after earlier ones of that group but still before every other
                    // order. For example, rows of 2 and 3 followed by a page of 1 and 2 give 8
                    // rows: 0 to 2 from orders1 and 3 to 7 from orders.
                    if (getOrderbbPojo.getData() != null) {
                        if (getOrderbbPojo.getData().getOrders1() != null) {
                            orders1.addAll(getOrderbbPojo.getData().getOrders1());
                        }
                        if (getOrderbbPojo.getData().getOrders() != null) {
                            orders.addAll(getOrderbbPojo.getData().getOrders());
                        }
                        myOrderAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // Undoing the increment made in onLoadMore lets the next load-more ask for the
                // same page again.
                page--;
                try {
                    my_order_all_list.stopLoadMore();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the results of the fragments' own requests on to them.
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen opened from the all-orders list answers 100 when the order changed.
        if (requestCode == 1 && resultCode == 100) {
            // Reloading from page 1 also drops any pages loaded beyond it.
            page = 1;
            getall();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1 and replaces everything loaded so far.
        page = 1;
        getall();
    }

    @Override
    public void onLoadMore() {
        // page rises before the request, and addall's error handler lowers it again if the request
        // fails.
        page++;
        addall();
    }

    /**
     * Required by OnFragmentInteractionListener; any call is ignored.
     */
    @Override
    public void onFragmentInteraction(Fragment fragment) {

    }

    /**
     * One row per order of the all-orders list: first the orders awaiting payment, then the rest.
     */
    public class MyOrderAdapter extends BaseAdapter {
        Context context;

        public MyOrderAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The two groups are counted as one list.
            return orders1.size() + orders.size();
        }

        @Override
        public Object getItem(int i) {
            // For example, with 2 orders in orders1, index 1 is orders1.get(1) and index 3 is
            // orders.get(1).
            if (i < orders1.size()) {
                return orders1.get(i);
            }
            return orders.get(i - orders1.size());
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are inflated once and then recycled, with their views kept in a ViewHolder
            // stored as the row's tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.myorder_itemlayout, null);
                viewHolder = new ViewHolder();
                viewHolder.myorder_item_layout = (LinearLayout) view.findViewById(R.id.myorder_item_layout);
                viewHolder.myorder_item_brand = (TextView) view.findViewById(R.id.myorder_item_brand);
                viewHolder.myorder_item_state = (TextView) view.findViewById(R.id.myorder_item_state);
                viewHolder.myorder_item_img = (ImageView) view.findViewById(R.id.myorder_item_img);
                viewHolder.myorder_item_name = (TextView) view.findViewById(R.id.myorder_item_name);
                viewHolder.myorder_item_price = (TextView) view.findViewById(R.id.myorder_item_price);
                viewHolder.myorder_item_amount = (TextView) view.findViewById(R.id.myorder_item_amount);
                viewHolder.myorder_item_number = (TextView) view.findViewById(R.id.myorder_item_number);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Same split as getItem: rows in the first group show awaiting-payment orders, and the
            // rest come from orders.
            if (i < orders1.size()) {
                final GetOrderaaOrders order = orders1.get(i);
                viewHolder.myorder_item_brand.setText(order.getBrand_name());
                viewHolder.myorder_item_state.setText("待付款");
                viewHolder.myorder_item_number.setText("订单编号：" + order.getOrder_no());
                viewHolder.myorder_item_price.setText("实付￥" + order.getOrder_payment_money());
                // Picture and name come from the first goods entry and the count from the number
                // of entries; these views are set only when goods is non-empty.
                if (order.getGoods() != null && order.getGoods().size() > 0) {
                    Picasso.with(context).load(order.getGoods().get(0).getGoods_imgURL()).into(viewHolder.myorder_item_img);
                    viewHolder.myorder_item_name.setText(order.getGoods().get(0).getGoods_name());
                    viewHolder.myorder_item_amount.setText("共" + order.getGoods().size() + "件商品");
                }
                viewHolder.myorder_item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MyOrderActivity.this, PaymentOrderInfoActivity.class);
                        // The extra named order_id carries the order number here, not an order id.
                        intent.putExtra("order_id", "" + order.getOrder_no());
                        // Request code 1 makes onActivityResult reload the list when this screen
                        // answers 100.
                        startActivityForResult(intent, 1);
                    }
                });
            } else {
                final GetOrderItem order = orders.get(i - orders1.size());
                viewHolder.myorder_item_brand.setText(order.getMap().getBrand_name());
                //2待发货，3待收货，4待评价，5已完成
                final String state;
                if (order.getOrder_state() == 2) {
                    state = "待发货";
                } else if (order.getOrder_state() == 3) {
                    state = "待收货";
                } else if (order.getOrder_state() == 4) {
                    state = "待评价";
                } else if (order.getOrder_state() == 5) {
                    state = "已完成";
                } else {
                    state = "已取消";
                }
                viewHolder.myorder_item_state.setText(state);
                viewHolder.myorder_item_number.setText("订单编号：" + order.getOrder_number());
                Picasso.with(context).load(order.getMap().getGoods_imgURL()).into(viewHolder.myorder_item_img);
                viewHolder.myorder_item_name.setText(order.getMap().getGoods_name());
                // The price is the goods' money from the map, and the amount is the order's
                // quantity.
                viewHolder.myorder_item_price.setText("￥" + order.getMap().getGoods_money());
                viewHolder.myorder_item_amount.setText("x" + order.getOrder_amount());
                viewHolder.myorder_item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // States 2 to 5 have the order's details; any other state is a closed
                        // order, whose screen shows the state before "，交易关闭".
                        if (order.getOrder_state() >= 2 && order.getOrder_state() <= 5) {
                            Intent intent = new Intent(MyOrderActivity.this, OrderInfoActivity.class);
                            intent.putExtra("order_id", "" + order.getOrder_id());
                            // This screen is started without asking for a result, so returning
                            // from it does not reload the list.
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MyOrderActivity.this, OrderFailInfoActivity.class);
                            intent.putExtra("order_id", "" + order.getOrder_id());
                            intent.putExtra("order_type", state);
                            startActivityForResult(intent, 1);
                        }
                    }
                });
            }
            return view;
        }

        /**
         * Holds a row's views so that recycled rows skip findViewById.
         */
        private class ViewHolder {
            LinearLayout myorder_item_layout;
            TextView myorder_item_brand, myorder_item_state, myorder_item_name, myorder_item_price, myorder_item_amount, myorder_item_number;
            ImageView myorder_item_img;
        }
    }
}
