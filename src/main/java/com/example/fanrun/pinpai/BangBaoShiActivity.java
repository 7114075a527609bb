/*
 * Shows one brand's page. The "type" and "brand_id" extras drive pinpai_info requests whose
 * responses fill a banner, a one-row coupon grid, six fixed feature slots and a two-column goods
 * list. getPinPai appends areas and goods and rebuilds the list adapter. Reaching the scroll
 * bottom bumps page, and addPinPai then appends only goods; pull-to-refresh clears both lists and
 * restarts at page 1. Tapping a coupon claims it and re-fetches to redraw the grid. A goods row's
 * cart button opens a popup whose listeners share the color, size, point and shopmoney fields, and
 * a successful add plays addCart's flying-image animation.
 */
package com.example.fanrun.pinpai;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.activity.ShoppingInfoActivity;
import com.example.fanrun.adapter.PinPaiGridAdapter;
import com.example.fanrun.model.PinPaiCoupons;
import com.example.fanrun.model.PinPaiInfoArea;
import com.example.fanrun.model.PinPaiInfoGoods;
import com.example.fanrun.model.PinPaiInfoImg;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.PinPaiInfoPojo;
import com.example.fanrun.model.meal.ReceiveCouponPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.HomeGridView;
import com.example.fanrun.view.RoundAngleImageView;
import com.example.fanrun.view.VpSwipeRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are looked up once in initView and kept in fields so the network callbacks, slot listeners
 * and goods adapter can reach them later; the data lists below are shared between those same
 * callbacks and the adapter.
 */
public class BangBaoShiActivity extends Activity {

    private List<String> list = new ArrayList<>();

    private ImageView bangbaoshi_back;
    private RelativeLayout bangbaoshi_view_layout;
    /**
     * Pull-to-refresh container; its listener clears the accumulated lists and requests page 1
     * again.
     */
    private VpSwipeRefreshLayout bangbaoshi_refresh;
    private NestedScrollView bangbaoshi_scrollview;
    /**
     * Coupon grid whose width, column width and column count are set in code after each fetch so
     * that all coupons sit in a single row.
     */
    private HomeGridView bangbaoshi_coupon_gridlist;

    private PinPaiGridAdapter bangBaoShiGridAdapter;
    private ImageView bangbaoshi_banner_img; //顶部banner

    /**
     * The six slot layouts a to f stand for areaList indices 0 to 5; each click listener opens the
     * goods detail for the matching index.
     */
    private RelativeLayout bangbaoshi_bigtitle_layouta;
    private RelativeLayout bangbaoshi_bigtitle_layoutb;
    private RelativeLayout bangbaoshi_bigtitle_layoutc;
    private RelativeLayout bangbaoshi_bigtitle_layoutd;
    private RelativeLayout bangbaoshi_bigtitle_layoute;
    private RelativeLayout bangbaoshi_bigtitle_layoutf;


    /**
     * Big title, small title, price label, price and background image views for slots a to f,
     * filled only when areaList holds at least six entries.
     */
    private TextView bangbaoshi_bigtitle_texta;
    private TextView bangbaoshi_bigtitle_textb;
    private TextView bangbaoshi_bigtitle_textc;
    private TextView bangbaoshi_bigtitle_textd;
    private TextView bangbaoshi_bigtitle_texte;
    private TextView bangbaoshi_bigtitle_textf;

    private TextView bangbaoshi_smtitle_texta;
    private TextView bangbaoshi_smtitle_textb;
    private TextView bangbaoshi_smtitle_textc;
    private TextView bangbaoshi_smtitle_textd;
    private TextView bangbaoshi_smtitle_texte;
    private TextView bangbaoshi_smtitle_textf;

    private TextView bangbaoshi_price_name_texta;
    private TextView bangbaoshi_price_name_textb;
    private TextView bangbaoshi_price_name_textc;
    private TextView bangbaoshi_price_name_textd;
    private TextView bangbaoshi_price_name_texte;
    private TextView bangbaoshi_price_name_textf;

    private TextView bangbaoshi_price_texta; //钱a
    private TextView bangbaoshi_price_textb;  // 钱b
    private TextView bangbaoshi_price_textc;   //钱c
    private TextView bangbaoshi_price_textd;  //钱d
    private TextView bangbaoshi_price_texte; //钱e
    private TextView bangbaoshi_price_textf;  // 钱f


    private ImageView bangbaoshi_bk_imga;
    private ImageView bangbaoshi_bk_imgb;
    private ImageView bangbaoshi_bk_imgc;
    private ImageView bangbaoshi_bk_imgd;
    private ImageView bangbaoshi_bk_imge;
    private ImageView bangbaoshi_bk_imgf;

    /**
     * Goods list shown as a two-column staggered grid; a new layout manager and adapter are set on
     * every successful getPinPai.
     */
    private RecyclerView bangbaoshi_special_list;

    /**
     * Area entries gathered across getPinPai calls; only pull-to-refresh empties it, so calling
     * getPinPai without clearing first appends a second copy of the areas.
     */
    private List<PinPaiInfoArea> areaList = new ArrayList<>();
    /**
     * Latest coupon list from the server, replaced rather than appended on each fetch; the grid
     * click listener reads it by position at click time.
     */
    private List<PinPaiCoupons> coupons;

    /**
     * 1-based page number sent as a string; the bottom-of-scroll handler raises it, the addPinPai
     * error path lowers it while above 1, and refresh resets it to 1.
     */
    private int page = 1;

    private RequestFactory factory;

    /**
     * Parsed from the "brand_id" string extra, which must hold a decimal integer or
     * Integer.parseInt throws and onCreate fails.
     */
    private int brand_id;

    /**
     * Stays null when MyApp reports user id 0, and is passed to pinpai_info as it is.
     */
    private String user_id;
    /**
     * Same list instance the goods adapter stores, so items appended here show up after a
     * notifyDataSetChanged without handing the adapter a new list.
     */
    private List<PinPaiInfoGoods> goods = new ArrayList<>();
    /**
     * Null until the first successful getPinPai, which is why refresh checks it before notifying.
     */
    private BanfBaiShiSpecialAdapter banfBaiShiSpecialAdapter;

    /**
     * Taken from the "type" extra and passed through unchanged to every pinpai_info request.
     */
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Runs before setContentView; content is laid out under the status bar, which is why
        // initView sizes a spacer view to the status bar height.
        fullScreen(this);

        setContentView(R.layout.activity_bang_bao_shi);

        // Every request in this activity goes through this one factory.
        factory = RequestFactory.getInstance(this);

        // A user id of 0 is treated as logged out, so user_id is left null.
        if (MyApp.instance.getUserId()!=0){

            user_id = MyApp.instance.getUserId()+"";

        }

        type = getIntent().getStringExtra("type");
        brand_id = Integer.parseInt(getIntent().getStringExtra("brand_id")) ;

        // initView wires all views and listeners and also issues the first brand info request.
        initView();


    }

    /**
     * 全面屏
     */
    private void fullScreen(Activity activity) {
        // API 21 and up get a transparent status bar drawn over the layout; API 19 and 20 get the
        // translucent status flag; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets the content extend under the status bar, and
                // LAYOUT_STABLE keeps the layout insets from changing when system bars show or
                // hide.
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the setStatusBarColor call
                // after it to have any effect.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
                // The translucent flag is ORed in so that flags already on the window are kept.
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                activity.getWindow().setAttributes(localLayoutParams);
            }
        }
    }

    /**
     * 初始化控件
     */

    private void initView() {


        list.add("a");
        list.add("a");
        list.add("a");

        bangbaoshi_back = (ImageView) findViewById(R.id.bangbaoshi_back);

        //titlebar
        bangbaoshi_view_layout = (RelativeLayout) findViewById(R.id.bangbaoshi_view_layout);
        //状态栏 titlebar
        int result = -1;
        // Looks up the platform dimen by name; a return of 0 means it was not found and result
        // keeps its initial -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        //高度设为状态栏高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bangbaoshi_view_layout.getLayoutParams();
        params.height = result;
        bangbaoshi_view_layout.setLayoutParams(params);

        bangbaoshi_refresh = (VpSwipeRefreshLayout) findViewById(R.id.bangbaoshi_refresh);


        // A refresh empties goods and areaList first so the re-fetched page 1 does not append
        // duplicates to what earlier pages loaded.
        bangbaoshi_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {

                    goods.clear();
                    areaList.clear();
                    if (banfBaiShiSpecialAdapter != null) {
                        // Notifying right after clearing keeps the RecyclerView from holding
                        // positions past the now empty shared goods list until the response
                        // rebuilds the adapter.
                        banfBaiShiSpecialAdapter.notifyDataSetChanged();
                    }

                }catch (Exception e){

                }

                // Paging restarts at 1 because the lists were just emptied.
                page = 1;
                getPinPai();
                // The spinner is hidden right after the request is issued, not in its callback.
                bangbaoshi_refresh.setRefreshing(false);
            }
        });


        bangbaoshi_scrollview = (NestedScrollView) findViewById(R.id.bangbaoshi_scrollview);

        bangbaoshi_coupon_gridlist = (HomeGridView) findViewById(R.id.bangbaoshi_coupon_gridlist);

        bangbaoshi_banner_img = (ImageView) findViewById(R.id.bangbaoshi_banner_img);

        bangbaoshi_bigtitle_layouta = (RelativeLayout) findViewById(R.id.bangbaoshi_bigtitle_layouta);
        bangbaoshi_bigtitle_layoutb = (RelativeLayout) findViewById(R.id.bangbaoshi_bigtitle_layoutb);
        bangbaoshi_bigtitle_layoutc = (RelativeLayout) findViewById(R.id.bangbaoshi_bigtitle_layoutc);
        bangbaoshi_bigtitle_layoutd = (RelativeLayout) findViewById(R.id.bangbaoshi_bigtitle_layoutd);
        bangbaoshi_bigtitle_layoute = (RelativeLayout) findViewById(R.id.bangbaoshi_bigtitle_layoute);
        bangbaoshi_bigtitle_layoutf = (RelativeLayout) findViewById(R.id.bangbaoshi_bigtitle_layoutf);


        bangbaoshi_bigtitle_texta = (TextView) findViewById(R.id.bangbaoshi_bigtitle_texta);
        bangbaoshi_bigtitle_textb = (TextView) findViewById(R.id.bangbaoshi_bigtitle_textb);
        bangbaoshi_bigtitle_textc = (TextView) findViewById(R.id.bangbaoshi_bigtitle_textc);
        bangbaoshi_bigtitle_textd = (TextView) findViewById(R.id.bangbaoshi_bigtitle_textd);
        bangbaoshi_bigtitle_texte = (TextView) findViewById(R.id.bangbaoshi_bigtitle_texte);
        bangbaoshi_bigtitle_textf = (TextView) findViewById(R.id.bangbaoshi_bigtitle_textf);


        bangbaoshi_smtitle_texta = (TextView) findViewById(R.id.bangbaoshi_smtitle_texta);
        bangbaoshi_smtitle_textb = (TextView) findViewById(R.id.bangbaoshi_smtitle_textb);
        bangbaoshi_smtitle_textc = (TextView) findViewById(R.id.bangbaoshi_smtitle_textc);
        bangbaoshi_smtitle_textd = (TextView) findViewById(R.id.bangbaoshi_smtitle_textd);
        bangbaoshi_smtitle_texte = (TextView) findViewById(R.id.bangbaoshi_smtitle_texte);
        bangbaoshi_smtitle_textf = (TextView) findViewById(R.id.bangbaoshi_smtitle_textf);


        bangbaoshi_price_name_texta = (TextView) findViewById(R.id.bangbaoshi_price_name_texta);
        bangbaoshi_price_name_textb = (TextView) findViewById(R.id.bangbaoshi_price_name_textb);
        bangbaoshi_price_name_textc = (TextView) findViewById(R.id.bangbaoshi_price_name_textc);
        bangbaoshi_price_name_textd = (TextView) findViewById(R.id.bangbaoshi_price_name_textd);
        bangbaoshi_price_name_texte = (TextView) findViewById(R.id.bangbaoshi_price_name_texte);
        bangbaoshi_price_name_textf = (TextView) findViewById(R.id.bangbaoshi_price_name_textf);


        bangbaoshi_price_texta = (TextView) findViewById(R.id.bangbaoshi_price_texta);
        bangbaoshi_price_textb = (TextView) findViewById(R.id.bangbaoshi_price_textb);
        bangbaoshi_price_textc = (TextView) findViewById(R.id.bangbaoshi_price_textc);
        bangbaoshi_price_textd = (TextView) findViewById(R.id.bangbaoshi_price_textd);
        bangbaoshi_price_texte = (TextView) findViewById(R.id.bangbaoshi_price_texte);
        bangbaoshi_price_textf = (TextView) findViewById(R.id.bangbaoshi_price_textf);


        bangbaoshi_bk_imga = (ImageView) findViewById(R.id.bangbaoshi_bk_imga);
        bangbaoshi_bk_imgb = (ImageView) findViewById(R.id.bangbaoshi_bk_imgb);
        bangbaoshi_bk_imgc = (ImageView) findViewById(R.id.bangbaoshi_bk_imgc);
        bangbaoshi_bk_imgd = (ImageView) findViewById(R.id.bangbaoshi_bk_imgd);
        bangbaoshi_bk_imge = (ImageView) findViewById(R.id.bangbaoshi_bk_imge);
        bangbaoshi_bk_imgf = (ImageView) findViewById(R.id.bangbaoshi_bk_imgf);

        bangbaoshi_special_list = (RecyclerView) findViewById(R.id.bangbaoshi_special_list);

        bangbaoshi_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
        bangbaoshi_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll offset equals the content height minus the viewport
                // height, which is the very bottom; for example, content 3000 px tall in a 1800 px
                // viewport fires at scrollY 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // page is raised before the request so addPinPai asks for the next page; its
                    // error callback lowers it again.
                    page = page + 1;

                    addPinPai();
                }
            }
        });

        // First fetch, with page still 1. The slot listeners below are attached afterwards but
        // check areaList size, so taps before data arrive do nothing.
        getPinPai();

        bangbaoshi_bigtitle_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same six-entry threshold getPinPai uses to fill the slots, so a slot only
                // responds once it has been filled; the goods id is sent to ShoppingInfoActivity
                // as the "goodsid" string extra.
                if (areaList.size() >= 6){
                    Intent intent4 = new Intent(BangBaoShiActivity.this, ShoppingInfoActivity.class);
                    intent4.putExtra("goodsid",areaList.get(0).getGoodsMap().getGoods_id()+"");
                    startActivity(intent4);
                }


            }
        });

        // Same as slot a but with index 1; slots c to f use indices 2 to 5 in the same way.
        bangbaoshi_bigtitle_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (areaList.size() >= 6){
                    Intent intent4 = new Intent(BangBaoShiActivity.this, ShoppingInfoActivity.class);
                    intent4.putExtra("goodsid",areaList.get(1).getGoodsMap().getGoods_id()+"");
                    startActivity(intent4);
                }


            }
        });

        bangbaoshi_bigtitle_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (areaList.size() >= 6){
                    Intent intent4 = new Intent(BangBaoShiActivity.this, ShoppingInfoActivity.class);
                    intent4.putExtra("goodsid",areaList.get(2).getGoodsMap().getGoods_id()+"");
                    startActivity(intent4);
                }


            }
        });

        bangbaoshi_bigtitle_layoutd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (areaList.size() >= 6){
                    Intent intent4 = new Intent(BangBaoShiActivity.this, ShoppingInfoActivity.class);
                    intent4.putExtra("goodsid",areaList.get(3).getGoodsMap().getGoods_id()+"");
                    startActivity(intent4);
                }


            }
        });

        bangbaoshi_bigtitle_layoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (areaList.size() >= 6){
                    Intent intent4 = new Intent(BangBaoShiActivity.this, ShoppingInfoActivity.class);
                    intent4.putExtra("goodsid",areaList.get(4).getGoodsMap().getGoods_id()+"");
                    startActivity(intent4);
                }


            }
        });

        bangbaoshi_bigtitle_layoutf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (areaList.size() >= 6){
                    Intent intent4 = new Intent(BangBaoShiActivity.this, ShoppingInfoActivity.class);
                    intent4.putExtra("goodsid",areaList.get(5).getGoodsMap().getGoods_id()+"");
                    startActivity(intent4);
                }


            }
        });

    }

    /**
     * 获取品牌信息
     */

    private void getPinPai() {



        // Requests the current page. On state 200 it sets the banner, appends areas, rebuilds the
        // coupon grid, fills the six slots, appends goods and sets a fresh goods adapter; other
        // states and errors change nothing.
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {

                if (pinPaiInfoPojo.getState() == 200) {

                    // Only the first image is shown, and the banner keeps its previous content
                    // when the list is null or empty.
                    if (pinPaiInfoPojo.getData().getImagesList() != null && pinPaiInfoPojo.getData().getImagesList().size() != 0) {


                        Glide.with(BangBaoShiActivity.this).load(((PinPaiInfoImg) pinPaiInfoPojo.getData().getImagesList().get(0)).getBrand_square_images()).into(bangbaoshi_banner_img);


                    }

                    // Appends rather than replaces and expects a non-null area list in the
                    // response.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getAreaList().size(); i++) {

                        areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                    }

                    // Coupons replace the previous list; a null list leaves the old grid and its
                    // listener in place.
                    coupons = pinPaiInfoPojo.getData().getCoupons();
                    if (coupons != null) {
                        int size = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result", "swgewwqrtfwqqa" + size);

                        // 计算gridview的宽度
                        int gridviewWidth;
                        // 计算每个item的宽度
                        int itemWidth = 120;
                        int horizontalSpacing = 10;

                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;

                        // Width is size times 120 dp plus 10 dp per item, scaled to pixels; for
                        // example 4 coupons at density 3.0 give 4 × 130 × 3 = 1560 px, and the
                        // column width below becomes 360 px.
                        gridviewWidth = (int) (size * (itemWidth + 10) * density);

                        itemWidth = (int) (itemWidth * density);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        // LinearLayout.LayoutParams requires the grid's parent to be a
                        // LinearLayout. A fixed width with MATCH_PARENT height gives the grid
                        // exactly as much room as its columns.
                        bangbaoshi_coupon_gridlist.setLayoutParams(params); // 重点
                        bangbaoshi_coupon_gridlist.setColumnWidth(itemWidth); // 重点
                        // setHorizontalSpacing takes pixels, so this 10 is not multiplied by
                        // density, unlike the 10 dp per item added to the width.
                        bangbaoshi_coupon_gridlist.setHorizontalSpacing(horizontalSpacing); // 间距
                        // NO_STRETCH keeps every column at itemWidth, and one column per coupon
                        // puts them all on a single row.
                        bangbaoshi_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                        bangbaoshi_coupon_gridlist.setNumColumns(size); // 重点


                        // A new adapter is built on each fetch from the coupons list just
                        // received.
                        bangBaoShiGridAdapter = new PinPaiGridAdapter(BangBaoShiActivity.this, coupons);
                        bangbaoshi_coupon_gridlist.setAdapter(bangBaoShiGridAdapter); // 设置GridView的adapter


                        // Setting the listener again replaces the earlier one. The index i is
                        // looked up in the coupons field at click time, so it refers to the latest
                        // list.
                        bangbaoshi_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                if (coupons != null){
                                    //判断该优惠券是否被领取过
                                    if (!coupons.get(i).isCouponRecords()){
                                        //点击领取优惠券操作


                                        if (MyApp.instance.getUserId() == 0) {
                                            Toast.makeText(BangBaoShiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Sends the coupon's c_id and the user id, both as
                                        // strings.
                                        factory.receive_coupon(coupons.get(i).getC_id()+"", MyApp.instance.getUserId() + "", new CallBack<ReceiveCouponPojo>(BangBaoShiActivity.this) {
                                            @Override
                                            public void success(ReceiveCouponPojo receiveCouponPojo) {

                                                if (receiveCouponPojo.getState() == 200) {


                                                    // After a successful claim the same page is fetched
                                                    // again only to redraw the coupon grid with updated
                                                    // claim flags; the areas and goods in this response
                                                    // are ignored.
                                                    factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(BangBaoShiActivity.this) {
                                                        @Override
                                                        public void success(PinPaiInfoPojo pinPaiInfoPojo) {

                                                            if (pinPaiInfoPojo.getState() ==200){

                                                                coupons = pinPaiInfoPojo.getData().getCoupons();
                                                                if (coupons != null) {
                                                                    int size = coupons.size();
                                                                    Log.e("result", "swgewwqrtfwqqa" + size);

                                                                    // 计算gridview的宽度
                                                                    int gridviewWidth;
                                                                    // 计算每个item的宽度
                                                                    int itemWidth = 120;
                                                                    int horizontalSpacing = 10;

                                                                    DisplayMetrics dm = new DisplayMetrics();
                                                                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                    float density = dm.density;

                                                                    // Same sizing as the first load: size × 130 dp ×
                                                                    // density wide, 120 dp × density per column.
                                                                    gridviewWidth = (int) (size * (itemWidth + 10) * density);

                                                                    itemWidth = (int) (itemWidth * density);
                                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                                            gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                                                    bangbaoshi_coupon_gridlist.setLayoutParams(params); // 重点
                                                                    bangbaoshi_coupon_gridlist.setColumnWidth(itemWidth); // 重点
                                                                    bangbaoshi_coupon_gridlist.setHorizontalSpacing(horizontalSpacing); // 间距
                                                                    bangbaoshi_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                                                                    bangbaoshi_coupon_gridlist.setNumColumns(size); // 重点


                                                                    bangBaoShiGridAdapter = new PinPaiGridAdapter(BangBaoShiActivity.this, coupons);
                                                                    bangbaoshi_coupon_gridlist.setAdapter(bangBaoShiGridAdapter); // 设置GridView的adapter


                                                                }

                                                            }

                                                        }

                                                        // Failures of the re-fetch are ignored, so the grid
                                                        // keeps its pre-claim state.
                                                        @Override
                                                        public void error(int code, String error) {

                                                        }
                                                    });


                                                }
                                            }

                                            // Failures of the claim request are ignored and no
                                            // message is shown.
                                            @Override
                                            public void error(int code, String error) {

                                            }
                                        });
                                    }

                                }

                            }
                        });

                    }

                    // The slots are filled only once at least six areas exist; entries past the
                    // sixth are not shown, and with fewer than six the slot views keep their
                    // layout defaults.
                    if (areaList.size() >= 6){
                        bangbaoshi_bigtitle_texta.setText(areaList.get(0).getArea_big_title());
                        bangbaoshi_smtitle_texta.setText(areaList.get(0).getArea_samll_title());
                        bangbaoshi_price_name_texta.setText(areaList.get(0).getArea_params());
                        // The money value is joined with "" to produce text; a bare int passed to
                        // setText would be read as a string resource id.
                        bangbaoshi_price_texta.setText(areaList.get(0).getGoodsMap().getGoods_money() + "");
                        // Each slot's background image is loaded from its area image URL.
                        Glide.with(BangBaoShiActivity.this).load(areaList.get(0).getArea_goods_img()).into(bangbaoshi_bk_imga);




                        bangbaoshi_bigtitle_textb.setText(areaList.get(1).getArea_big_title());
                        bangbaoshi_smtitle_textb.setText(areaList.get(1).getArea_samll_title());
                        bangbaoshi_price_name_textb.setText(areaList.get(1).getArea_params());
                        bangbaoshi_price_textb.setText(areaList.get(1).getGoodsMap().getGoods_money() + "");
                        Glide.with(BangBaoShiActivity.this).load(areaList.get(1).getArea_goods_img()).into(bangbaoshi_bk_imgb);



                        bangbaoshi_bigtitle_textc.setText(areaList.get(2).getArea_big_title());
                        bangbaoshi_smtitle_textc.setText(areaList.get(2).getArea_samll_title());
                        bangbaoshi_price_name_textc.setText(areaList.get(2).getArea_params());
                        bangbaoshi_price_textc.setText(areaList.get(2).getGoodsMap().getGoods_money() + "");
                        Glide.with(BangBaoShiActivity.this).load(areaList.get(2).getArea_goods_img()).into(bangbaoshi_bk_imgc);


                        bangbaoshi_bigtitle_textd.setText(areaList.get(3).getArea_big_title());
                        bangbaoshi_smtitle_textd.setText(areaList.get(3).getArea_samll_title());
                        bangbaoshi_price_name_textd.setText(areaList.get(3).getArea_params());
                        bangbaoshi_price_textd.setText(areaList.get(3).getGoodsMap().getGoods_money() + "");
                        Glide.with(BangBaoShiActivity.this).load(areaList.get(3).getArea_goods_img()).into(bangbaoshi_bk_imgd);

                        bangbaoshi_bigtitle_texte.setText(areaList.get(4).getArea_big_title());
                        bangbaoshi_smtitle_texte.setText(areaList.get(4).getArea_samll_title());
                        bangbaoshi_price_name_texte.setText(areaList.get(4).getArea_params());
                        bangbaoshi_price_texte.setText(areaList.get(4).getGoodsMap().getGoods_money() + "");
                        Glide.with(BangBaoShiActivity.this).load(areaList.get(4).getArea_goods_img()).into(bangbaoshi_bk_imge);


                        bangbaoshi_bigtitle_textf.setText(areaList.get(5).getArea_big_title());
                        bangbaoshi_smtitle_textf.setText(areaList.get(5).getArea_samll_title());
                        bangbaoshi_price_name_textf.setText(areaList.get(5).getArea_params());
                        bangbaoshi_price_textf.setText(areaList.get(5).getGoodsMap().getGoods_money() + "");
                        Glide.with(BangBaoShiActivity.this).load(areaList.get(5).getArea_goods_img()).into(bangbaoshi_bk_imgf);
                    }

                    // Appends this page's goods and expects a non-null goods list in the response.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {

                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));

                    }

                    // A new layout manager and adapter are set on every successful fetch, so the
                    // list redraws from scratch over the shared goods list instead of being
                    // notified.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    bangbaoshi_special_list.setLayoutManager(layoutManager);

                    banfBaiShiSpecialAdapter = new BanfBaiShiSpecialAdapter(goods);
                    bangbaoshi_special_list.setAdapter(banfBaiShiSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });

    }

    /**
     * 加载下一页商品列表
     */

    private void addPinPai() {


        // Fetches the page already advanced by the scroll handler. Only goods are used; banner,
        // coupons and areas in the response are ignored.
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {

                if (pinPaiInfoPojo.getState() == 200) {

                    // An empty or null goods page adds nothing and leaves page at its raised
                    // value.
                    if (pinPaiInfoPojo.getData().getGoods() != null && pinPaiInfoPojo.getData().getGoods().size() != 0) {
                        for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));

                        }
                        // The adapter holds the same goods list, so notifying the whole data set
                        // is enough to show the appended rows.
                        if (banfBaiShiSpecialAdapter != null) {
                            banfBaiShiSpecialAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // Rolls page back after a failed request so that the next arrival at the bottom
                // asks for the same page again; page never drops below 1 here.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * Row count is goods plus one. Position 1 is a blank TYPE_HEAD row, position 0 shows goods
     * index 0, and any position p above 1 shows index p − 1. For example, 3 goods give 4 rows:
     * goods 0, blank, goods 1, goods 2.
     */
    public class BanfBaiShiSpecialAdapter extends RecyclerView.Adapter<BanfBaiShiSpecialAdapter.ViewHolder> {


        /**
         * Differs from the 0 that the superclass returns, which marks an ordinary goods row.
         */
        private static final int TYPE_HEAD = 1;
        /**
         * The activity's goods list itself, stored without copying, so additions made there are
         * visible here.
         */
        private List<PinPaiInfoGoods> mGoodsList;

        public BanfBaiShiSpecialAdapter(List<PinPaiInfoGoods> goodsList) {

            mGoodsList = goodsList;

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View goodsView;

            RelativeLayout brand_item_have_none;
            RelativeLayout brand_item_have;

            ImageView pp_item_img;     //图片
            TextView pp_item_price;        //价格
            TextView pp_item_name;           //名称
            ImageView pp_item_itemremovea;
            ImageView discount_item_shoppingcarta;     //购物车


            /**
             * For the head row no child views are looked up, so every view field stays null in
             * that holder; only ordinary rows have them.
             */
            public ViewHolder(View itemView, int viewType) {

                super(itemView);

                goodsView = itemView;

                // The view type decides which layout was inflated, so lookups are done only for
                // brand_item_layout rows.
                if (viewType != 1) {

                    brand_item_have_none = (RelativeLayout) itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = (RelativeLayout) itemView.findViewById(R.id.brand_item_have);

                    pp_item_img = (ImageView) itemView.findViewById(R.id.pp_item_img);

                    pp_item_price = (TextView) itemView.findViewById(R.id.pp_item_price);

                    pp_item_name = (TextView) itemView.findViewById(R.id.pp_item_name);

                    pp_item_itemremovea = (ImageView) itemView.findViewById(R.id.pp_item_itemremovea);

                    discount_item_shoppingcarta = (ImageView) itemView.findViewById(R.id.discount_item_shoppingcarta);

                    // This is first set when the holder is created, from the list size at that
                    // moment. Binding sets it again for recycled holders.
                    if (mGoodsList.size() != 0) {


                        brand_item_have_none.setVisibility(View.GONE);
                        brand_item_have.setVisibility(View.VISIBLE);

                    } else {
                        brand_item_have_none.setVisibility(View.VISIBLE);
                        brand_item_have.setVisibility(View.GONE);
                    }
                }


            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Logs the view type of each holder created.
            Log.e("result", "sgsgshger" + viewType);
            if (viewType == TYPE_HEAD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);

                // The head row gets no listeners because its view fields are null.
                final ViewHolder holder = new ViewHolder(view, viewType);

                return holder;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);

            final ViewHolder holder = new ViewHolder(view, viewType);

            // Opens goods detail using the same position mapping as onBindViewHolder. Position 1
            // is the blank row, and NO_POSITION (−1) matches neither branch, so both do nothing.
            holder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = holder.getAdapterPosition();

                    if (position == 0) {


                        Intent intent4 = new Intent(BangBaoShiActivity.this, ShoppingInfoActivity.class);
                        intent4.putExtra("goodsid", mGoodsList.get(position).getGoods_id() + "");
                        startActivity(intent4);


                    } else if (position > 1) {

                        Intent intent4 = new Intent(BangBaoShiActivity.this, ShoppingInfoActivity.class);
                        intent4.putExtra("goodsid", mGoodsList.get(position - 1).getGoods_id() + "");
                        startActivity(intent4);

                    }
                }
            });

            // Opens a centered popup for choosing color, size and quantity of this row's goods
            // before adding it to the cart.
            holder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = holder.getAdapterPosition();
                    // NO_POSITION means the row is being removed or not yet laid out, so there is
                    // no goods entry to show.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    PinPaiInfoGoods pinPaiInfoGoods = null;

                    // Position 0 reads index 0 and positions above 1 read index position − 1;
                    // position 1 is the head row, which has no cart button.
                    if (position < 1) {
                        pinPaiInfoGoods = mGoodsList.get(position);

                    } else if (position > 1) {
                        pinPaiInfoGoods = mGoodsList.get(position - 1);
                    }


                    // A one-element array lets the plus and minus listeners change the quantity;
                    // it starts at 1 for each popup.
                    int[] goods_num = {1};

                    View contentView = LayoutInflater.from(BangBaoShiActivity.this).inflate(R.layout.shop_pop_layout, null);
                    PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Focusable so the popup takes touch and key input. A background drawable,
                    // here fully transparent, is what lets a PopupWindow be dismissed by outside
                    // touches and the back key on older platform versions.
                    popupWindow.setFocusable(true);

                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

                    ImageView shop_pop_canel = (ImageView) contentView.findViewById(R.id.shop_pop_canel);
                    TextView selectsize_pop_price = (TextView) contentView.findViewById(R.id.selectsize_pop_price);
                    Button shop_pop_addshopping_btn = (Button) contentView.findViewById(R.id.shop_pop_addshopping_btn);

                    TextView selectsize_pop_reducebtn = (TextView) contentView.findViewById(R.id.selectsize_pop_reducebtn);
                    TextView selectsize_pop_plusbtn = (TextView) contentView.findViewById(R.id.selectsize_pop_plusbtn);
                    TextView shoppingcar_pop_color_text = (TextView) contentView.findViewById(R.id.shoppingcar_pop_color_text);
                    TextView shoppingcar_pop_size_text = (TextView) contentView.findViewById(R.id.shoppingcar_pop_size_text);

                    TextView selectsize_pop_goodsnum = (TextView) contentView.findViewById(R.id.selectsize_pop_goodsnum);


                    LinearLayout calssification_info_pop_size_layout = (LinearLayout) contentView.findViewById(R.id.calssification_info_pop_size_layout);

                    RoundAngleImageView calssification_info_pop_img = (RoundAngleImageView) contentView.findViewById(R.id.calssification_info_pop_img);


                    // Starts with the first color's image, so each goods entry needs at least one
                    // colorSizes entry.
                    Picasso.with(BangBaoShiActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);

                    if (pinPaiInfoGoods.getGoods_params1() != null) {
                        shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                    }

                    if (pinPaiInfoGoods.getGoods_params2() != null) {

                        shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                    }


                    // Shows the goods' show price until a color is picked, and then the chosen
                    // color's price replaces it.
                    selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());


                    CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);

                    // Passes 12 and 8 through unchanged to the group's spacing setters.
                    setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);


                    PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                    // Picking a color stores its name, finds its index, updates price and image,
                    // and rebuilds the size buttons for that color.
                    calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                        @Override
                        public void OnText(String text) {


                            color = text;
                            // Choosing a color clears any size so a size picked under another
                            // color cannot be sent with this one.
                            size = null;

                            // Linear search by color name; if names repeat, the last match wins,
                            // and if none match the index stays 0.
                            int point = 0;
                            for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {

                                if (finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name().equals(color)) {
                                    point = i;
                                }
                            }

                            // Stored in the activity field so that the add button reads the same
                            // colorSizes index.
                            BangBaoShiActivity.this.point = point;


                            // shopmoney is only ever set here together with color, so when the add
                            // button sees a non-null color, shopmoney holds that color's price.
                            shopmoney = finalPinPaiInfoGoods.getColorSizes().get(point).getGoods_moneys() + "";

                            selectsize_pop_price.setText("￥" + finalPinPaiInfoGoods.getColorSizes().get(point).getGoods_moneys());

                            Picasso.with(BangBaoShiActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(point).getColor_img()).into(calssification_info_pop_img);


                            // The size group is shown only when the chosen color has a size list;
                            // otherwise the add button skips the size check.
                            if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {

                                calssification_info_pop_size_layout.setVisibility(View.VISIBLE);


                                CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);

                                setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);


                                try {
                                    // Removes the previous color's size buttons before adding this
                                    // color's; any exception is ignored.
                                    calssification_info_pop_sizecustomRadioGroup.removeAllViews();

                                } catch (Exception e) {

                                }

                                // A size tap only records its text; price and image stay those of
                                // the chosen color.
                                calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                    @Override
                                    public void OnText(String text) {

                                        size = text;

                                    }
                                });
                                // One radio button per size string of the chosen color, inflated
                                // from the shared add-to-cart button layout.
                                for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().get(point).getList().size(); i++) {

                                    RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);


                                    radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(point).getList().get(i));


                                    calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                }
                            } else {
                                calssification_info_pop_size_layout.setVisibility(View.GONE);

                            }
                        }
                    });


                    // Color buttons are built once per popup, one per colorSizes entry, labeled by
                    // color name.
                    for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {

                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);


                        radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name());


                        calssification_info_pop_colorcustomRadioGroup.addView(radioButton);

                    }

                    selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Quantity never goes below 1; the plus button has no upper limit.
                            if (goods_num[0] > 1) {
                                goods_num[0]--;

                                selectsize_pop_goodsnum.setText(goods_num[0] + "");

                            }

                        }
                    });

                    selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            goods_num[0]++;
                            selectsize_pop_goodsnum.setText(goods_num[0] + "");


                        }
                    });


                    shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            popupWindow.dismiss();
                        }
                    });

                    // Dims the activity window to half alpha while the popup is open; the dismiss
                    // listener sets the same LayoutParams object back to full alpha.
                    final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();

                    wlBackground.alpha = 0.5f;
                    getWindow().setAttributes(wlBackground);

                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            wlBackground.alpha = 1.0f;
                            getWindow().setAttributes(wlBackground);
                            // Clearing the selection means the next popup, even for other goods,
                            // starts with no color or size; shopmoney is left as it is.
                            color = null;
                            size = null;
                            point = 0;
                        }
                    });


                    shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Checks run in order: a color must be chosen, then a size if that
                            // color has sizes, then the user must be logged in. For example, a
                            // color with sizes but no size picked shows the size prompt without
                            // sending anything.
                            if (color != null) {

                                if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {
                                    if (size != null) {
                                        if (MyApp.instance.getUserId() != 0) {

                                            // Sends user id, goods id, quantity, chosen size and
                                            // color, and the chosen color's price.
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(BangBaoShiActivity.this) {
                                                @Override
                                                public void success(AddShoppingPojo addShoppingPojo) {

                                                    if (addShoppingPojo.getState() == 200) {

                                                        // Dismissing runs the dismiss listener, which
                                                        // restores window alpha and clears color, size and
                                                        // point.
                                                        popupWindow.dismiss();

                                                        // Flies a copy of the row image from the row's small
                                                        // icon to its cart icon inside the row layout.
                                                        addCart(holder.pp_item_img,holder.pp_item_itemremovea,holder.brand_item_have,holder.discount_item_shoppingcarta);

                                                        Toast.makeText(BangBaoShiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();


                                                    } else {
                                                        Toast.makeText(BangBaoShiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                // Request failures are ignored; the popup stays open
                                                // and no message is shown.
                                                @Override
                                                public void error(int code, String error) {

                                                }
                                            });
                                        } else {
                                            Toast.makeText(BangBaoShiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {

                                        Toast.makeText(BangBaoShiActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    // In this branch size is still null, since choosing the color
                                    // cleared it and no size group was shown.
                                    if (MyApp.instance.getUserId() != 0) {
                                        factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(BangBaoShiActivity.this) {
                                            @Override
                                            public void success(AddShoppingPojo addShoppingPojo) {

                                                if (addShoppingPojo.getState() == 200) {

                                                    popupWindow.dismiss();

                                                    addCart(holder.pp_item_img,holder.pp_item_itemremovea,holder.brand_item_have,holder.discount_item_shoppingcarta);

                                                    Toast.makeText(BangBaoShiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();


                                                } else {
                                                    Toast.makeText(BangBaoShiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void error(int code, String error) {

                                            }
                                        });
                                    } else {
                                        Toast.makeText(BangBaoShiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                    }

                                }


                            } else {
                                Toast.makeText(BangBaoShiActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                            }


                        }
                    });


                    // The custom animation style is applied before showAtLocation so it is used
                    // when the popup appears.
                    popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                    // Centered in the window of the tapped cart button, with no offset.
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


                }
            });

            return holder;
        }

        /**
         * Applies horizontal then vertical spacing to a radio group.
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Position 0 maps straight to index 0, and positions above 1 map to index position −
            // 1. Position 1 is the blank row and binds nothing. For example, position 3 shows
            // mGoodsList.get(2).
            if (position == 0) {

                // With an empty list the count is still 1 and row 0 still exists, so the lookup is
                // skipped and the row shows the "none" layout.
                if (mGoodsList.size() != 0) {
                    // Guarded by the size check above, so index 0 exists here.
                    PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position);

                    Picasso.with(BangBaoShiActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);

                    holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());

                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    // addCart hides this icon after its animation, so binding shows it again; a
                    // recycled holder would otherwise keep it hidden.
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);

                } else {
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }


            } else if (position > 1) {

                // 位置1为空白项，其后的数据下标减一
                PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position - 1);

                Picasso.with(BangBaoShiActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);

                holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());

                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.brand_item_have_none.setVisibility(View.GONE);
                holder.brand_item_have.setVisibility(View.VISIBLE);
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);


            }


        }


        @Override
        public int getItemCount() {
            // One extra row for the blank row at position 1; an empty list still yields one row at
            // position 0.
            return mGoodsList.size() + 1;
        }

        // 决定元素的布局使用哪种类型。有两个布局，需要用两个不同的整数代表不同布局
        @Override
        public int getItemViewType(int position) {

            // Only position 1 uses the head layout; with an empty list there is no position 1, so
            // no head row appears.
            if (position == 1) {

                return TYPE_HEAD;

            }

            // The superclass returns 0 for every other position.
            return super.getItemViewType(position);
        }


    }

    /**
     * 添加购物车
     */
    private void addCart(final ImageView shoppimg, final ImageView iv, RelativeLayout alllayout, ImageView carimg) {
        // Reused buffer that getPosTan fills with the current x and y on each frame.
        float[] mCurrentPosition = new float[2];

        // Temporary image that flies along the path. Inside this method the local name goods hides
        // the goods list field.
        final ImageView goods = new ImageView(this);




        goods.setImageDrawable(shoppimg.getDrawable());
        // 50 × 50 pixels, not scaled by density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);

        // Added to the row layout with no position rules, so it sits at the layout's top-left; all
        // coordinates below are measured from that corner.
        alllayout.addView(goods, params);//params是定义小球的大小
        int[] parentLocation = new int[2];
        alllayout.getLocationInWindow(parentLocation);
        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);
        int endLoc[] = new int[2];
        carimg.getLocationInWindow(endLoc);
        // Start is the center of iv relative to the row layout. For example, a layout at (0, 400)
        // and a 40 × 40 icon at (20, 420) give a start of (40, 40).
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        // End is the top center of the cart icon, in the same row-layout coordinates.
        float toY = endLoc[1] - parentLocation[1];
        Path path = new Path();
        path.moveTo(startX, startY);
        // Quadratic curve with its control point at the horizontal midpoint and the start height,
        // so the image first moves sideways and then bends toward the cart.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
//mPathMeasure是用来计算的工具
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        // Animates the distance along the path from 0 to its full length over 1000 ms at constant
        // speed, and each frame turns the distance into a point.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
//匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
// mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
//修改当前的位置即可
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // The listener is added after start; onAnimationEnd still fires, and onAnimationStart has
        // no body.
        valueAnimator.start();
//动画结束后购物车缩放，小球移除
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the flight ends the cart icon plays a scale animation, the small item icon
                // is hidden until the row is bound again, and the temporary image is removed.
                Animation scaleAnim = AnimationUtils.loadAnimation(BangBaoShiActivity.this, R.anim.shop_scale);
                carimg.startAnimation(scaleAnim);
                iv.setVisibility(View.GONE);
                alllayout.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    /**
     * Popup selection state shared by the color, size and add-button listeners: the chosen color's
     * price, color name and size text.
     */
    private String shopmoney;
    private String color;
    private String size;

    /**
     * Index in colorSizes of the chosen color; it is reset to 0 when the popup is dismissed.
     */
    private int point;
}
