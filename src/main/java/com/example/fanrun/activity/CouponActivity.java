/*
 * Shows a two-tab coupon screen whose lists are built from paged network responses. The first tab
 * (coupon_radiobtna) calls get_coupon and adds one section per brand entry, each holding a grid
 * whose adapter and column count depend on that entry's coupon_state. The second tab
 * (coupon_radiobtnb) calls get_allcoupon and adds one image row per coupon. Dragging to the bottom
 * of the scroll view loads the next page for whichever tab is checked. The ppsc and qqsc flags let
 * only one next-page request per tab run at a time. Tapping a coupon image sends receive_coupon
 * for logged-in users and updates the image, and from the grids it may open a brand page. The
 * title bar fades in as the page scrolls past the header image.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.CouponDataImgList;
import com.example.fanrun.model.meal.AllCouponPojo;
import com.example.fanrun.model.meal.CouponPojo;
import com.example.fanrun.model.meal.ReceiveCouponPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.pinpai.AiDeLiActivity;
import com.example.fanrun.pinpai.BangBaoShiActivity;
import com.example.fanrun.pinpai.BaoBaoXiongActivity;
import com.example.fanrun.pinpai.BaoLaActivity;
import com.example.fanrun.pinpai.BeiEnMeiActivity;
import com.example.fanrun.pinpai.BeiQinActivity;
import com.example.fanrun.pinpai.DiShiNiActivity;
import com.example.fanrun.pinpai.HaoHaiziSpecialActivity;
import com.example.fanrun.pinpai.QingWaWangZiActivity;
import com.example.fanrun.pinpai.ShiYueJieJingActivity;
import com.example.fanrun.pinpai.WuYangActivity;
import com.example.fanrun.pinpai.YiLaiKuActivity;
import com.example.fanrun.pinpai.ZanBaoBeiActivity;
import com.example.fanrun.view.MyGridView;
import com.example.fanrun.view.MyScrollView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Implements MyScrollView.ScrollViewListener so that onScrollChanged drives the title fade. The
 * listener is registered only once the header image has been measured, because the fade needs
 * imageHeight.
 */
public class CouponActivity extends Activity implements MyScrollView.ScrollViewListener {
    /**
     * Created in onCreate before initView runs, because initView's first call, addpp, already
     * sends a request through it; every request in this class goes through this one instance.
     */
    private RequestFactory factory;
    private RelativeLayout coupon_titlelayout;
    private FrameLayout coupon_back;
    private MyScrollView coupon_scrollview;
    private ImageView coupon_header_imageview;
    /**
     * Height of the header image, set once in the global layout callback; onScrollChanged uses it
     * both as the end of the fade band and as the divisor for the fade ratio.
     */
    private int imageHeight;
    private RadioGroup coupon_radiogroup;
    private RadioButton coupon_radiobtna;
    private RadioButton coupon_radiobtnb;
    private View coupon_view_bg;
    private int titleViewHeight;
    private LinearLayout coupon_lista;
    /**
     * Page number of the next tab A request: reset to 1 when tab A is checked, raised by one after
     * each state-200 response from addpp or paddpp.
     */
    private int page = 1;
    private LinearLayout coupon_listb;
    /**
     * Page number of the next tab B request: reset to 1 when tab B is checked, raised only when a
     * state-200 response carries a non-null, non-empty list.
     */
    private int start = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_coupon);
        factory = RequestFactory.getInstance(CouponActivity.this);
        initView();
    }

    /**
     * On API 21 and up, content is laid out behind a transparent status bar. On API 19 and 20 the
     * translucent-status flag is used instead. Below 19 the window is left unchanged.
     */
    private void fullScreen(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (Build.VERSION.SDK_INT >= 21) {

                Window window = activity.getWindow();

                View decorView = window.getDecorView();

                // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar
                // while the bar itself stays visible, so the header image can reach the top edge.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

                decorView.setSystemUiVisibility(option);

                // The window must draw the system bar backgrounds for the setStatusBarColor call
                // below to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(Color.TRANSPARENT);

            } else {

                Window window = activity.getWindow();

                WindowManager.LayoutParams attributes = window.getAttributes();

                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

                // OR-ing into the existing flags keeps any flags already set on the window and
                // only adds translucent status.
                attributes.flags |= flagTranslucentStatus;

                window.setAttributes(attributes);

            }

        }

    }

    /**
     * Paging gate for tab A. It is false until the first addpp succeeds and is cleared when paddpp
     * starts a request; a state-200 response sets it again. After a failed or non-200 response it
     * stays false, so tab A stops paging until the tab is selected again.
     */
    private boolean ppsc = false;
    /**
     * Paging gate for tab B, kept like ppsc. It is set again only when the response list is
     * non-null and non-empty, so an empty page ends tab B paging.
     */
    private boolean qqsc = false;

    /**
     * Finds the views, attaches the back, tab and touch listeners, defers the scroll listener
     * until layout, and then loads the first page of tab A. Tab B is first loaded only when its
     * radio button becomes checked.
     */
    private void initView() {
        coupon_titlelayout = findViewById(R.id.coupon_titlelayout);
        titleViewHeight = coupon_titlelayout.getHeight();
        coupon_back = findViewById(R.id.coupon_back);
        coupon_view_bg = findViewById(R.id.coupon_view_bg);
        coupon_scrollview = findViewById(R.id.coupon_scrollview);
        coupon_scrollview.setOnTouchListener(new TouchListenerImpl());
        coupon_radiogroup = findViewById(R.id.coupon_radiogroup);
        coupon_radiobtna = findViewById(R.id.coupon_radiobtna);
        coupon_radiobtnb = findViewById(R.id.coupon_radiobtnb);
        coupon_lista = findViewById(R.id.coupon_lista);
        coupon_listb = findViewById(R.id.coupon_listb);
        coupon_header_imageview = findViewById(R.id.coupon_header_imageview);
        // The header image has no height until the first layout pass, so its height is read from a
        // one-shot global layout listener.
        ViewTreeObserver vto = coupon_header_imageview.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that later layout passes, such as rows
                // being added to the lists, do not run this again.
                coupon_header_imageview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = coupon_header_imageview.getHeight();
                // Registering here means onScrollChanged only runs once imageHeight holds the
                // measured value.
                coupon_scrollview.setScrollViewListener(CouponActivity.this);
            }
        });
        coupon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tab change shows one container, hides the other, resets that tab's page counter to
        // 1 and reloads from the first page; addpp and addqq clear the container before adding
        // rows.
        coupon_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.coupon_radiobtna:
                            coupon_lista.setVisibility(View.VISIBLE);
                            coupon_listb.setVisibility(View.GONE);

                        page = 1;
                        addpp();
                        break;
                    case R.id.coupon_radiobtnb:
                            coupon_listb.setVisibility(View.VISIBLE);
                            coupon_lista.setVisibility(View.GONE);
                            start = 1;
                            addqq();

                        break;
                }
            }
        });
        // Initial load for tab A only.
        addpp();
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At y 0 or below, alpha 0 makes the title fully transparent whatever the RGB values are.
        if (y <= 0) {   //设置标题的背景颜色
            coupon_view_bg.setAlpha(1);
            coupon_titlelayout.setBackgroundColor(Color.argb(0, 227, 29, 26));
        } else if (y > 0 && y <= imageHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            // The float cast comes before the division; integer division would give 0 for every y
            // below imageHeight. This branch needs y > 0 and y <= imageHeight, so it never runs
            // while imageHeight is 0 and never divides by zero.
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            coupon_view_bg.setAlpha(1 - scale);
            coupon_titlelayout.setBackgroundColor(Color.argb((int) alpha, 255, 99, 225));
        } else {    //滑动到banner下面设置普通颜色
            coupon_view_bg.setAlpha(0);
            coupon_titlelayout.setBackgroundColor(Color.argb(255, 255, 99, 225));
        }
    }


    /**
     * 触摸事件监听
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        /**
         * On each ACTION_MOVE, tests whether the scroll view is at its bottom: the scroll offset
         * plus the visible height equals the measured height of its single child. For example, a
         * child 2000 high, a view 800 high and scrollY 1200 give 1200 + 800 = 2000, so the next
         * page is requested. Returning false leaves the event to the scroll view, so scrolling
         * keeps working.
         */
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int scrollY = v.getScrollY();
                    int height = v.getHeight();
                    // A ScrollView hosts one direct child, so child 0 holds all list content and
                    // its measured height is the full scrollable height.
                    int scrollViewMeasuredHeight = coupon_scrollview.getChildAt(0).getMeasuredHeight();

                    // Reaching the top is only logged; no load is triggered there.
                    if (scrollY == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                    }
                    if ((scrollY + height) == scrollViewMeasuredHeight) {
                        // The checked tab picks which paging method runs. Repeated move events at
                        // the bottom call it many times, and the ppsc and qqsc flags turn all but
                        // the first call into no-ops.
                        if (coupon_radiobtna.isChecked()){
                            paddpp();
                        }else if (coupon_radiobtnb.isChecked()){
                            qaddqq();
                        }
                    }
                    break;
            }

            return false;
        }
    }

    /**
     * Fresh load of tab A. It clears the container and requests page `page` with first argument 1
     * and the current user id. On state 200 it adds one inflated section per entry, advances page
     * and opens the ppsc gate. A non-200 state or a failure leaves the container empty.
     */
    private void addpp() {
        try {
            // Any exception thrown while clearing is ignored, and the request is still sent.
            coupon_lista.removeAllViews();
        }catch (Exception e){}
        factory.get_coupon(1, page, MyApp.instance.getUserId(), new CallBack<CouponPojo>(CouponActivity.this) {
            @Override
            public void success(CouponPojo couponPojo) {
                if (couponPojo.getState() == 200) {

                    // Each entry becomes a title row plus a grid. coupon_state 1 uses
                    // CouponGridAdapterb with 3 columns, and 2 uses CouponGridAdaptera with 4
                    // columns. Any other value leaves the grid without an adapter, so only the
                    // brand name shows for that entry.
                    for (int h = 0; h < couponPojo.getData().size(); h++) {
                        View view = LayoutInflater.from(CouponActivity.this).inflate(R.layout.coupon_quangchang_itemlayout, null);
                        TextView coupon_pp_title_name = view.findViewById(R.id.coupon_pp_title_name);
                        coupon_pp_title_name.setText(couponPojo.getData().get(h).getBrand_name());
                        MyGridView coupon_listitem_grid = view.findViewById(R.id.coupon_listitem_grid);
                        Log.e("result", "sgfsgwgwg" + couponPojo.getData().get(h).getCoupon_state());
                        if (couponPojo.getData().get(h).getCoupon_state() == 1) {
                            // The adapter gets the entry's coupon list plus its brand name, type
                            // and b_id, which are used later to choose and fill the brand page
                            // opened after a receive attempt.
                            CouponGridAdapterb couponGridAdapterb = new CouponGridAdapterb(CouponActivity.this, couponPojo.getData().get(h).getList(), couponPojo.getData().get(h).getBrand_name(), couponPojo.getData().get(h).getType(), couponPojo.getData().get(h).getB_id());
                            coupon_listitem_grid.setNumColumns(3);
                            coupon_listitem_grid.setAdapter(couponGridAdapterb);
                            couponGridAdapterb.notifyDataSetChanged();
                        } else if (couponPojo.getData().get(h).getCoupon_state() == 2) {
                            CouponGridAdaptera couponGridAdaptera = new CouponGridAdaptera(CouponActivity.this, couponPojo.getData().get(h).getList(), couponPojo.getData().get(h).getBrand_name(), couponPojo.getData().get(h).getType(), couponPojo.getData().get(h).getB_id());
                            coupon_listitem_grid.setNumColumns(4);
                            coupon_listitem_grid.setAdapter(couponGridAdaptera);
                            couponGridAdaptera.notifyDataSetChanged();
                        }
                        // Sections are appended in response order, so later pages from paddpp
                        // stack below earlier ones.
                        coupon_lista.addView(view);
                    }
                    // The counter moves only after a state-200 response, so a failed page is
                    // requested again with the same number the next time the tab is reloaded.
                    page = page + 1;
                    ppsc = true;
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Appends the next page of tab A without clearing the container. It runs only while ppsc is
     * true and clears the flag before sending, so only one next-page request is outstanding. The
     * section-building loop matches addpp.
     */
    private void paddpp() {
        if (ppsc) {
            ppsc = false;
            factory.get_coupon(1, page, MyApp.instance.getUserId(), new CallBack<CouponPojo>(CouponActivity.this) {
                @Override
                public void success(CouponPojo couponPojo) {
                    if (couponPojo.getState() == 200) {

                        for (int h = 0; h < couponPojo.getData().size(); h++) {
                            View view = LayoutInflater.from(CouponActivity.this).inflate(R.layout.coupon_quangchang_itemlayout, null);
                            TextView coupon_pp_title_name = view.findViewById(R.id.coupon_pp_title_name);
                            coupon_pp_title_name.setText(couponPojo.getData().get(h).getBrand_name());
                            MyGridView coupon_listitem_grid = view.findViewById(R.id.coupon_listitem_grid);
                            Log.e("result", "sgfsgwgwg" + couponPojo.getData().get(h).getCoupon_state());
                            if (couponPojo.getData().get(h).getCoupon_state() == 1) {
                                CouponGridAdapterb couponGridAdapterb = new CouponGridAdapterb(CouponActivity.this, couponPojo.getData().get(h).getList(), couponPojo.getData().get(h).getBrand_name(), couponPojo.getData().get(h).getType(), couponPojo.getData().get(h).getB_id());
                                coupon_listitem_grid.setNumColumns(3);
                                coupon_listitem_grid.setAdapter(couponGridAdapterb);
                                couponGridAdapterb.notifyDataSetChanged();
                            } else if (couponPojo.getData().get(h).getCoupon_state() == 2) {
                                CouponGridAdaptera couponGridAdaptera = new CouponGridAdaptera(CouponActivity.this, couponPojo.getData().get(h).getList(), couponPojo.getData().get(h).getBrand_name(), couponPojo.getData().get(h).getType(), couponPojo.getData().get(h).getB_id());
                                coupon_listitem_grid.setNumColumns(4);
                                coupon_listitem_grid.setAdapter(couponGridAdaptera);
                                couponGridAdaptera.notifyDataSetChanged();
                            }
                            coupon_lista.addView(view);
                        }
                        page = page + 1;
                        ppsc = true;
                    }
                }

                @Override
                public void error(int code, String error) {

                }
            });
        }
    }

    /**
     * Fresh load of tab B. It clears the container and requests page `start` with first argument
     * 2, then adds one image row per coupon. On a non-empty state-200 response it advances start
     * and opens the qqsc gate. A null or empty list adds nothing and leaves qqsc unchanged.
     */
    private void addqq() {
        try {
            coupon_listb.removeAllViews();
        }catch (Exception e){}
        factory.get_allcoupon(2, start, MyApp.instance.getUserId(), new CallBack<AllCouponPojo>(CouponActivity.this) {
            @Override
            public void success(AllCouponPojo allCouponPojo) {
                if (allCouponPojo.getState() == 200) {
                    if (allCouponPojo.getData() != null) {
                        if (allCouponPojo.getData().size() != 0) {
                            for (int h = 0; h < allCouponPojo.getData().size(); h++) {
                                View view = LayoutInflater.from(CouponActivity.this).inflate(R.layout.coupon_pinpai_itemlayout, null);
                                ImageView coupon_pinpai_itemimg = view.findViewById(R.id.coupon_pinpai_itemimg);
                                View coupon_pinpai_blackview = view.findViewById(R.id.coupon_pinpai_blackview);
                                // Only the first row of this first page shows
                                // coupon_pinpai_blackview; every other row hides it.
                                if (h == 0) {
                                    coupon_pinpai_blackview.setVisibility(View.VISIBLE);
                                } else {
                                    coupon_pinpai_blackview.setVisibility(View.GONE);
                                }
                                // isCouponRecords picks the picture: false loads coupon_images and
                                // true loads coupon_images1.
                                if (allCouponPojo.getData().get(h).isCouponRecords() == false) {
                                    Picasso.with(CouponActivity.this).load(allCouponPojo.getData().get(h).getCoupon_images()).into(coupon_pinpai_itemimg);
                                } else {
                                    Picasso.with(CouponActivity.this).load(allCouponPojo.getData().get(h).getCoupon_images1()).into(coupon_pinpai_itemimg);
                                }
                                // The row index is stored as the view id. The click handler walks
                                // the list for the index equal to that id, which picks the same
                                // item as a direct lookup. Ids only need to be unique within one
                                // response, because each listener reads from its own
                                // allCouponPojo.
                                coupon_pinpai_itemimg.setId(h);
                                coupon_pinpai_itemimg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A user id of 0 counts as not logged in, and a toast is
                                        // shown instead of sending a request.
                                        if (MyApp.instance.getUserId() != 0) {
                                            int id = v.getId();
                                            for (int i = 0; i < allCouponPojo.getData().size(); i++) {
                                                if (i == id) {
                                                    // Coupons that already have a record ignore the tap;
                                                    // only unrecorded ones send receive_coupon.
                                                    if (!allCouponPojo.getData().get(i).isCouponRecords()) {
                                                        final int finalI = i;
                                                        // Both ids are turned into strings by concatenating
                                                        // with an empty string, because receive_coupon takes
                                                        // string parameters here.
                                                        factory.receive_coupon("" + allCouponPojo.getData().get(i).getC_id(), "" + MyApp.instance.getUserId(),
                                                                new CallBack<ReceiveCouponPojo>(CouponActivity.this) {
                                                                    @Override
                                                                    public void success(ReceiveCouponPojo receiveCouponPojo) {
                                                                        // On state 200, data true loads coupon_images into
                                                                        // the tapped row. Data false loads coupon_images1,
                                                                        // but only while tab B is still checked. Other
                                                                        // states leave the image as it is.
                                                                        if (receiveCouponPojo.getState() == 200) {
                                                                            if (receiveCouponPojo.isData() == true) {
                                                                                // coupon_pinpai_itemimg is the loop-local view
                                                                                // captured by this listener, so the update lands on
                                                                                // the row that was tapped.
                                                                                Picasso.with(CouponActivity.this).load(allCouponPojo.getData().get(finalI).getCoupon_images()).into(coupon_pinpai_itemimg);
                                                                            } else {
                                                                                if (coupon_radiobtnb.isChecked()) {
                                                                                    Picasso.with(CouponActivity.this).load(allCouponPojo.getData().get(finalI).getCoupon_images1()).into(coupon_pinpai_itemimg);
                                                                                }
                                                                            }

                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void error(int code, String error) {

                                                                    }
                                                                });
                                                    }
                                                }
                                            }
                                        } else {
                                            Toast.makeText(CouponActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                coupon_listb.addView(view);
                            }
                            // The counter advances only when rows were actually added, so qaddqq
                            // asks for the page after the last non-empty one.
                            start = start + 1;
                            qqsc = true;
                        }
                    }
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Appends the next page of tab B, guarded by qqsc the same way paddpp is guarded by ppsc. It
     * does not clear the container. Unlike addqq it never sets coupon_pinpai_blackview, so
     * appended rows keep the visibility the item layout gives it.
     */
    private void qaddqq() {
        if (qqsc) {
            // Cleared before sending so that further bottom-reached move events do not queue a
            // second request for the same start value.
            qqsc = false;
            Log.e("result", "wefwgfgvwfe" + start);
            factory.get_allcoupon(2, start, MyApp.instance.getUserId(), new CallBack<AllCouponPojo>(CouponActivity.this) {
                @Override
                public void success(AllCouponPojo allCouponPojo) {
                    if (allCouponPojo.getState() == 200) {
                        if (allCouponPojo.getData() != null) {
                            Log.e("result", "rgwetgtwerfwfw" + allCouponPojo.getData().size());
                            if (allCouponPojo.getData().size() != 0) {
                                for (int h = 0; h < allCouponPojo.getData().size(); h++) {
                                    View view = LayoutInflater.from(CouponActivity.this).inflate(R.layout.coupon_pinpai_itemlayout, null);
                                    ImageView coupon_pinpai_itemimg = view.findViewById(R.id.coupon_pinpai_itemimg);
                                    if (allCouponPojo.getData().get(h).isCouponRecords() == false) {
                                        Picasso.with(CouponActivity.this).load(allCouponPojo.getData().get(h).getCoupon_images()).into(coupon_pinpai_itemimg);
                                    } else {
                                        Picasso.with(CouponActivity.this).load(allCouponPojo.getData().get(h).getCoupon_images1()).into(coupon_pinpai_itemimg);
                                    }
                                    // Ids restart at 0 on each page. That is enough because the
                                    // click lookup below searches only this response's list.
                                    coupon_pinpai_itemimg.setId(h);
                                    coupon_pinpai_itemimg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (MyApp.instance.getUserId() != 0) {
                                                int id = v.getId();
                                                for (int i = 0; i < allCouponPojo.getData().size(); i++) {
                                                    if (i == id) {
                                                        // The receive flow here is the same as in addqq:
                                                        // only unrecorded coupons send a request, and the
                                                        // image update depends on data and on tab B being
                                                        // checked.
                                                        if (allCouponPojo.getData().get(i).isCouponRecords() == false) {
                                                            final int finalI = i;
                                                            factory.receive_coupon("" + allCouponPojo.getData().get(i).getC_id(), "" + MyApp.instance.getUserId(),
                                                                    new CallBack<ReceiveCouponPojo>(CouponActivity.this) {
                                                                        @Override
                                                                        public void success(ReceiveCouponPojo receiveCouponPojo) {
                                                                            if (receiveCouponPojo.getState() == 200) {
                                                                                if (receiveCouponPojo.isData() == true) {
                                                                                    Picasso.with(CouponActivity.this).load(allCouponPojo.getData().get(finalI).getCoupon_images()).into(coupon_pinpai_itemimg);
                                                                                } else {
                                                                                    if (coupon_radiobtnb.isChecked()) {
                                                                                        Picasso.with(CouponActivity.this).load(allCouponPojo.getData().get(finalI).getCoupon_images1()).into(coupon_pinpai_itemimg);
                                                                                    }
                                                                                }

                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void error(int code, String error) {

                                                                        }
                                                                    });
                                                        }
                                                    }
                                                }
                                            } else {
                                                Toast.makeText(CouponActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    coupon_listb.addView(view);
                                }
                                // An empty page stops here without advancing start or reopening
                                // qqsc, so tab B paging ends until addqq runs again.
                                start = start + 1;
                                qqsc = true;
                            }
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
     * Grid adapter for coupon_state 1 sections, shown with 3 columns. Each item is one coupon
     * image. After a state-200 receive response it swaps in coupon_images1, and when data is false
     * it also opens the brand page matching the brand string, passing type and b_id as extras.
     */
    public class CouponGridAdapterb extends BaseAdapter {
        Context context;
        List<CouponDataImgList> list;
        String brand;
        int type;
        String b_id;

        public CouponGridAdapterb(Context context, List<CouponDataImgList> list, String brand, int type, String b_id) {
            this.context = context;
            this.list = list;
            this.brand = brand;
            this.type = type;
            this.b_id = b_id;
        }

        @Override
        public int getCount() {
            // The item count follows the coupon list handed over by addpp or paddpp; the adapter
            // holds a reference to that list rather than its own copy.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as item ids; nothing here relies on stable ids.
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.coupon_item_griditemb_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.coupon_item_griditem_imga = view.findViewById(R.id.coupon_item_griditem_imga);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // isCouponRecords false shows coupon_images and true shows coupon_images1, the same
            // rule the tab B rows use.
            if (list.get(i).isCouponRecords() == false) {
                Picasso.with(context).load(list.get(i).getCoupon_images()).into(viewHolder.coupon_item_griditem_imga);
            } else {
                Picasso.with(context).load(list.get(i).getCoupon_images1()).into(viewHolder.coupon_item_griditem_imga);
            }
            viewHolder.coupon_item_griditem_imga.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user id of 0 means not logged in, so a toast is shown instead of a
                    // request.
                    if (MyApp.instance.getUserId() != 0) {
                        // Unlike tab B, the request is sent whatever isCouponRecords holds.
                        factory.receive_coupon("" + list.get(i).getC_id(), "" + MyApp.instance.getUserId(), new CallBack<ReceiveCouponPojo>(CouponActivity.this) {
                            @Override
                            public void success(ReceiveCouponPojo receiveCouponPojo) {
                                if (receiveCouponPojo.getState() == 200) {
                                    if (receiveCouponPojo.isData() == true) {
                                        // Both the true and false cases load coupon_images1 into
                                        // the holder's image; only the false case goes on to
                                        // navigation.
                                        Picasso.with(context).load(list.get(i).getCoupon_images1()).into(viewHolder.coupon_item_griditem_imga);
                                    } else {
                                        Picasso.with(context).load(list.get(i).getCoupon_images1()).into(viewHolder.coupon_item_griditem_imga);
                                        // The brand name is matched by exact string equality
                                        // against a fixed set of brands, each with its own
                                        // activity. A brand outside the set gets only the image
                                        // swap. startActivity is the enclosing activity's method;
                                        // context only builds the Intent.
                                        if (brand.equals("爱得利")) {
                                            Intent intent = new Intent(context, AiDeLiActivity.class);
                                            // The int type is sent as a string extra, and b_id is
                                            // sent under the key brand_id.
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("好孩子")) {
                                            Intent intent = new Intent(context, HaoHaiziSpecialActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("贝亲")) {
                                            Intent intent = new Intent(context, BeiQinActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("五羊")) {
                                            Intent intent = new Intent(context, WuYangActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("帮宝适")) {
                                            Intent intent = new Intent(context, BangBaoShiActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("贝因美")) {
                                            Intent intent = new Intent(context, BeiEnMeiActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("抱抱熊")) {
                                            Intent intent = new Intent(context, BaoBaoXiongActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("青蛙王子")) {
                                            Intent intent = new Intent(context, QingWaWangZiActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("宝啦")) {
                                            Intent intent = new Intent(context, BaoLaActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("十月结晶")) {
                                            Intent intent = new Intent(context, ShiYueJieJingActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("依莱酷")) {
                                            Intent intent = new Intent(context, YiLaiKuActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("迪士尼")) {
                                            Intent intent = new Intent(context, DiShiNiActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        } else if (brand.equals("赞宝贝")) {
                                            Intent intent = new Intent(context, ZanBaoBeiActivity.class);
                                            intent.putExtra("type", type + "");
                                            intent.putExtra("brand_id", b_id);
                                            startActivity(intent);
                                        }
                                    }

                                }
                            }

                            @Override
                            public void error(int code, String error) {

                            }
                        });
                    } else {
                        Toast.makeText(CouponActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return view;
        }

        /**
         * Holds the item's image view so that a reused row skips findViewById.
         */
        private class ViewHolder {
            ImageView coupon_item_griditem_imga;
        }
    }

    /**
     * Grid adapter for coupon_state 2 sections, shown with 4 columns and inflating
     * coupon_item_griditema_layout. Binding, recycling and the receive request work as in
     * CouponGridAdapterb; only the handling of a false result differs.
     */
    public class CouponGridAdaptera extends BaseAdapter {
        Context context;
        List<CouponDataImgList> list;
        String brand;
        int type;
        String b_id;

        public CouponGridAdaptera(Context context, List<CouponDataImgList> list, String brand, int type, String b_id) {
            this.context = context;
            this.list = list;
            this.brand = brand;
            this.type = type;
            this.b_id = b_id;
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
        public View getView(final int i, View view, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (view == null) {
                // Inflated with a null parent, so the grid applies its own default layout params
                // to each item.
                view = LayoutInflater.from(context).inflate(R.layout.coupon_item_griditema_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.coupon_item_griditem_imga = view.findViewById(R.id.coupon_item_griditem_imga);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // isCouponRecords picks the picture: false shows coupon_images and true shows
            // coupon_images1.
            if (list.get(i).isCouponRecords() == false) {
                Picasso.with(context).load(list.get(i).getCoupon_images()).into(viewHolder.coupon_item_griditem_imga);
            } else {
                Picasso.with(context).load(list.get(i).getCoupon_images1()).into(viewHolder.coupon_item_griditem_imga);
            }
            // The listener is rebound on every getView call, so it always uses the current i and
            // holder.
            viewHolder.coupon_item_griditem_imga.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same login check as the other adapter: user id 0 shows a toast and sends
                    // nothing.
                    if (MyApp.instance.getUserId() != 0) {
                        // The coupon id and user id are sent as strings, whatever isCouponRecords
                        // holds.
                        factory.receive_coupon("" + list.get(i).getC_id(), "" + MyApp.instance.getUserId(), new CallBack<ReceiveCouponPojo>(CouponActivity.this) {
                            @Override
                            public void success(ReceiveCouponPojo receiveCouponPojo) {
                                if (receiveCouponPojo.getState() == 200) {
                                    // With state 200 and data true, coupon_images1 is shown. With
                                    // data false, the image swap and brand page only happen while
                                    // coupon_radiobtna is checked.
                                    if (receiveCouponPojo.isData() == true) {
                                        Picasso.with(context).load(list.get(i).getCoupon_images1()).into(viewHolder.coupon_item_griditem_imga);
                                    } else {
                                        if (coupon_radiobtna.isChecked()) {
                                            Picasso.with(context).load(list.get(i).getCoupon_images1()).into(viewHolder.coupon_item_griditem_imga);
                                            // Brand names are compared exactly; a brand that
                                            // matches none of these entries gets only the image
                                            // swap above.
                                            if (brand.equals("爱得利")) {
                                                Intent intent = new Intent(context, AiDeLiActivity.class);
                                                // Same extras as CouponGridAdapterb: type as a
                                                // string and b_id under brand_id.
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("好孩子")) {
                                                Intent intent = new Intent(context, HaoHaiziSpecialActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("贝亲")) {
                                                Intent intent = new Intent(context, BeiQinActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("五羊")) {
                                                Intent intent = new Intent(context, WuYangActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("帮宝适")) {
                                                Intent intent = new Intent(context, BangBaoShiActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("贝因美")) {
                                                Intent intent = new Intent(context, BeiEnMeiActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("抱抱熊")) {
                                                Intent intent = new Intent(context, BaoBaoXiongActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("青蛙王子")) {
                                                Intent intent = new Intent(context, QingWaWangZiActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("宝啦")) {
                                                Intent intent = new Intent(context, BaoLaActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("十月结晶")) {
                                                Intent intent = new Intent(context, ShiYueJieJingActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("依莱酷")) {
                                                Intent intent = new Intent(context, YiLaiKuActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("迪士尼")) {
                                                Intent intent = new Intent(context, DiShiNiActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            } else if (brand.equals("赞宝贝")) {
                                                Intent intent = new Intent(context, ZanBaoBeiActivity.class);
                                                intent.putExtra("type", type + "");
                                                intent.putExtra("brand_id", b_id);
                                                startActivity(intent);
                                            }
                                        }
                                    }

                                }
                            }

                            @Override
                            public void error(int code, String error) {

                            }
                        });
                    } else {
                        Toast.makeText(CouponActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return view;
        }

        /**
         * Caches the image view between binds of a reused row.
         */
        private class ViewHolder {
            ImageView coupon_item_griditem_imga;
        }
    }
}
