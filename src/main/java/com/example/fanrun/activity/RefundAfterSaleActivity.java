/*
 * Shows a two-tab after-sales page under a transparent status bar. The first tab's fragment goes
 * into the frame once, at creation; switching tabs only changes which views are visible. Choosing
 * the second tab hides the frame and asks the server for the user's request records, and getrecord
 * then shows either the list or the empty-state text. The list field is shared by the adapter and
 * the row click handler, so a tapped row's position picks the request whose refund id is passed
 * on. onRestart reloads the records when that tab is still selected.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.adapter.ApplicationRecordAdapter;
import com.example.fanrun.fragment.AfterSalesApplicationFragment;
import com.example.fanrun.fragment.OnFragmentInteractionListener;
import com.example.fanrun.model.OrderCouponRecordData;
import com.example.fanrun.model.meal.OrderCouponRecordPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货退款: tab 申请售后 hosts AfterSalesApplicationFragment (the orders an after-sales request
 * can be made for); tab 申请记录 lists the user's requests (order_coupon_record, every progress),
 * and a row opens AfterSalesProgressActivity with the request's id.
 */
public class RefundAfterSaleActivity extends FragmentActivity implements OnFragmentInteractionListener {

    /**
     * Implemented by AfterSalesApplicationFragment.
     */
    public interface ToApplicationRecord {
        void setToApplicationRecord(String qqq);
    }

    private ImageView refund_after_sale_back;
    private RelativeLayout refund_after_sale_view_layout;
    private TabLayout refund_after_sale_tablayout;
    private FrameLayout refund_after_sale_frame;
    private ListView refund_after_sale_record_list;
    private TextView refund_after_sale_record_none;

    private RequestFactory request;
    private int userId;
    /**
     * Holds the records currently shown; the adapter and the row click handler both read this same
     * list, so positions in the list view match indices here.
     */
    private List<OrderCouponRecordData> list = new ArrayList<>();
    private ApplicationRecordAdapter applicationRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the content view is attached.
        fullScreen(this);
        setContentView(R.layout.activity_refund_after_sale);
        request = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        initView();
    }

    /**
     * On API 21 and up, content is laid out behind a transparent status bar; on API 19 and 20 the
     * translucent-status flag is used instead; below 19 nothing changes.
     */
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
        refund_after_sale_back = (ImageView) findViewById(R.id.refund_after_sale_back);
        refund_after_sale_view_layout = (RelativeLayout) findViewById(R.id.refund_after_sale_view_layout);
        //获取statusBar的高度
        int result = -1;
        // Looks up the platform dimension by name; when the id is not found, result stays -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent in the layout to be a LinearLayout, otherwise a
        // ClassCastException is thrown here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refund_after_sale_view_layout.getLayoutParams();
        layoutParams.height = result;
        refund_after_sale_view_layout.setLayoutParams(layoutParams);

        refund_after_sale_tablayout = (TabLayout) findViewById(R.id.refund_after_sale_tablayout);
        refund_after_sale_frame = (FrameLayout) findViewById(R.id.refund_after_sale_frame);
        refund_after_sale_record_list = (ListView) findViewById(R.id.refund_after_sale_record_list);
        refund_after_sale_record_none = (TextView) findViewById(R.id.refund_after_sale_record_none);

        refund_after_sale_tablayout.addTab(refund_after_sale_tablayout.newTab().setText("申请售后"));
        refund_after_sale_tablayout.addTab(refund_after_sale_tablayout.newTab().setText("申请记录"));
        // The fragment is added only here and is never removed by the tab handler; it just hides
        // or shows the frame, so the fragment keeps its state across tab switches.
        getSupportFragmentManager().beginTransaction().replace(R.id.refund_after_sale_frame, new AfterSalesApplicationFragment()).commit();
        refund_after_sale_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // With two tabs, any position other than 0 is the records tab; the list and empty
                // text are hidden here and shown again only by a successful getrecord.
                if (tab.getPosition() == 0) {
                    refund_after_sale_record_list.setVisibility(View.GONE);
                    refund_after_sale_record_none.setVisibility(View.GONE);
                    refund_after_sale_frame.setVisibility(View.VISIBLE);
                } else {
                    refund_after_sale_frame.setVisibility(View.GONE);
                    // Records are fetched again every time this tab is chosen. Because
                    // onTabReselected is empty, tapping the tab that is already selected does not
                    // reload.
                    getrecord();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        refund_after_sale_record_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(RefundAfterSaleActivity.this, AfterSalesProgressActivity.class);
                // Position i indexes list directly, since the adapter was built from this same
                // list. The refund id is sent as a string by concatenating it with "".
                intent.putExtra("id", "" + list.get(i).getRefund_id());
                startActivity(intent);
            }
        });

        refund_after_sale_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A request may have been cancelled on AfterSalesProgressActivity.
        if (refund_after_sale_tablayout.getSelectedTabPosition() == 1) {
            getrecord();
        }
    }

    //申请记录
    private void getrecord() {
        // The user id read in onCreate is sent as a string.
        request.order_coupon_record(userId + "", "0", new CallBack<OrderCouponRecordPojo>(this) {
            @Override
            public void success(OrderCouponRecordPojo orderCouponRecordPojo) {
                // The answer is dropped when the 申请售后 tab was chosen meanwhile.
                if (orderCouponRecordPojo.getState() == 200 && refund_after_sale_tablayout.getSelectedTabPosition() == 1) {
                    // Clearing first keeps repeated fetches from piling up duplicates; a null data
                    // field leaves the list empty, which shows the empty-state text.
                    list.clear();
                    if (orderCouponRecordPojo.getData() != null) {
                        list.addAll(orderCouponRecordPojo.getData());
                    }
                    if (list.size() > 0) {
                        refund_after_sale_record_none.setVisibility(View.GONE);
                        refund_after_sale_record_list.setVisibility(View.VISIBLE);
                        // A new adapter is built on every successful fetch instead of notifying
                        // the old one.
                        applicationRecordAdapter = new ApplicationRecordAdapter(RefundAfterSaleActivity.this, list);
                        refund_after_sale_record_list.setAdapter(applicationRecordAdapter);
                    } else {
                        refund_after_sale_record_none.setVisibility(View.VISIBLE);
                        refund_after_sale_record_list.setVisibility(View.GONE);
                    }
                }
            }

            // Failures are ignored, so the list and empty text keep whatever visibility they had
            // before.
            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Required by OnFragmentInteractionListener; any call is ignored.
     */
    @Override
    public void onFragmentInteraction(Fragment fragment) {

    }
}
