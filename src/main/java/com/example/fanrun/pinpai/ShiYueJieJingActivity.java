/*
 * Shows one brand's promotional page: a banner, a horizontal row of coupons, three featured area
 * slots and a two-column staggered grid of goods, each built from the factory's pinpai_info
 * response for the brand and type passed in the intent. getPinPai loads a page and builds every
 * section, addPinPai appends later pages of goods when the scroll view reaches its bottom, and
 * pull-to-refresh clears the accumulated lists and starts again from page 1. The goods list is one
 * ArrayList shared with the inner adapter, so appending to it and notifying is enough to show new
 * cells. A cart button on each goods cell opens a popup for color, size and count; a successful
 * add dismisses it and plays a curved flying animation toward that cell's cart icon.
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
import android.view.Window;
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

public class ShiYueJieJingActivity extends Activity {
    private List<String> list = new ArrayList<>();

    private ImageView shiyuejiejing_back;
    private RelativeLayout shiyuejiejing_view_layout;
    private VpSwipeRefreshLayout shiyuejiejing_refresh;
    private HomeGridView shiyuejiejing_coupon_gridlist;

    private ImageView shiyuejiejing_banner_img;

    /**
     * Page number sent with every pinpai_info request: starts at 1, is set back to 1 on refresh,
     * goes up by one each time the scroll view reaches its bottom, and may be lowered again by
     * addPinPai when that page's request fails.
     */
    private int page = 1;
    private NestedScrollView shiyuejiejing_scrollview;

    private RequestFactory factory;
    /**
     * Stays null when MyApp reports user id 0, so the info requests then go out without a user;
     * the coupon and cart login checks read MyApp directly instead of this field.
     */
    private String user_id;
    private String type;
    /**
     * Parsed in onCreate from the "brand_id" extra, which arrives as a string.
     */
    private int brand_id;

    /**
     * Latest coupon list from the server; the grid's click listener reads this field at click
     * time, so after a re-fetch the tapped position indexes into the new list.
     */
    private List<PinPaiCoupons> coupons;
    private PinPaiGridAdapter pinPaiGridAdapter;

    private RelativeLayout shiyuejiejing_bk_layouta;
    private ImageView shiyuejiejing_bk_imga;
    private TextView shiyuejiejing_bk_bigtitlea;
    private TextView shiyuejiejing_bk_smtitlea;
    private TextView shiyuejiejing_bk_pricenamea;
    private TextView shiyuejiejing_bk_pricea;

    private RelativeLayout shiyuejiejing_bk_layoutb;
    private ImageView shiyuejiejing_bk_imgb;
    private TextView shiyuejiejing_bk_bigtitleb;
    private TextView shiyuejiejing_bk_smtitleb;
    private TextView shiyuejiejing_bk_pricenameb;
    private TextView shiyuejiejing_bk_priceb;

    private RelativeLayout shiyuejiejing_bk_layoutc;
    private ImageView shiyuejiejing_bk_imgc;
    private TextView shiyuejiejing_bk_bigtitlec;
    private TextView shiyuejiejing_bk_smtitlec;
    private TextView shiyuejiejing_bk_pricenamec;
    private TextView shiyuejiejing_bk_pricec;

    /**
     * The same instance is handed to ShiYueJiejingSpecialAdapter, so adding here and calling
     * notifyDataSetChanged shows new goods without building a new adapter.
     */
    private List<PinPaiInfoGoods> goods = new ArrayList<>();

    private RecyclerView shiyuejiejing_special_list;
    private ShiYueJiejingSpecialAdapter shiYueJiejingSpecialAdapter;


    /**
     * Accumulates area entries across getPinPai calls; only indexes 0 to 2 are ever shown, and the
     * refresh handler clears it before reloading.
     */
    private List<PinPaiInfoArea> areaList = new ArrayList<>();

    /**
     * Popup selection state kept on the activity rather than per popup: color and size hold the
     * chosen button texts and shopmoney the price string of the chosen color entry; color and size
     * are reset when the popup is dismissed.
     */
    private String size, color,shopmoney;
    /**
     * Index into the goods' color-size list for the chosen color; 0 until a color is picked and
     * again after the popup is dismissed.
     */
    private int point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(ShiYueJieJingActivity.this);
        setContentView(R.layout.activity_shi_yue_jie_jing);

        // The factory is fetched once here and reused by every request on this screen, including
        // those made from the adapter and popup callbacks.
        factory=RequestFactory.getInstance(ShiYueJieJingActivity.this);

        // A user id of 0 is treated as logged out and leaves user_id null.
        if (MyApp.instance.getUserId() != 0) {
            user_id = MyApp.instance.getUserId() + "";
        }
        type=getIntent().getStringExtra("type");
        // Integer.parseInt throws NumberFormatException when the "brand_id" extra is absent or not
        // a decimal integer, so the starting intent must carry it as a numeric string.
        brand_id=Integer.parseInt(getIntent().getStringExtra("brand_id"));
        initView();
    }

    /**
     * Lets the layout draw behind the status bar. From API 21 it sets the layout-fullscreen and
     * layout-stable flags and paints the status bar transparent; on API 19 and 20 it uses the
     * translucent-status window flag instead; below 19 nothing changes. initView then sizes a
     * spacer view to the status bar height so content starts below the bar.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                View decorView=activity.getWindow().getDecorView();
                int option=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect while the window draws the system bar
                // backgrounds, so this flag is added before the color is set.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }else{
                Window window=activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing into the existing flags keeps whatever flags the window already has.
                attributes.flags|=flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Binds the views, wires the refresh, scroll and click listeners and issues the first
     * getPinPai request; the slot click handlers read areaList only when tapped, so they start
     * working once that request has filled it.
     */
    private void initView() {

        list.add("a");
        list.add("a");
        list.add("a");
        list.add("a");

        shiyuejiejing_back = (ImageView) findViewById(R.id.shiyuejiejing_back);
        shiyuejiejing_view_layout = (RelativeLayout) findViewById(R.id.shiyuejiejing_view_layout);
        // Looks up the platform's status_bar_height dimension by name; when it is not found the
        // identifier is 0 and height stays -1, which LayoutParams reads as MATCH_PARENT.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = -1;
        if (resourceId > 0) {
            height = this.getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout; giving it the status bar
        // height pushes the page content below the transparent bar set up in fullScreen.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shiyuejiejing_view_layout.getLayoutParams();
        params.height = height;
        shiyuejiejing_view_layout.setLayoutParams(params);

        shiyuejiejing_refresh = (VpSwipeRefreshLayout) findViewById(R.id.shiyuejiejing_refresh);
        // Refresh clears both accumulating lists and notifies the adapter before reloading, so old
        // goods and areas are gone before the new page appends to them; page is reset before
        // getPinPai because that request reads the field.
        shiyuejiejing_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Exceptions from clearing or notifying are swallowed so that the reload below
                // still runs.
                try {
                    goods.clear();
                    areaList.clear();
                    if (shiYueJiejingSpecialAdapter != null) {
                        shiYueJiejingSpecialAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){}
                page = 1;
                getPinPai();
                // The spinner is stopped right after the request is issued, not in the request's
                // callback.
                shiyuejiejing_refresh.setRefreshing(false);
            }
        });

        shiyuejiejing_coupon_gridlist = (HomeGridView) findViewById(R.id.shiyuejiejing_coupon_gridlist);

        shiyuejiejing_banner_img = (ImageView) findViewById(R.id.shiyuejiejing_banner_img);
        shiyuejiejing_scrollview = (NestedScrollView) findViewById(R.id.shiyuejiejing_scrollview);

        shiyuejiejing_bk_layouta = (RelativeLayout) findViewById(R.id.shiyuejiejing_bk_layouta);
        shiyuejiejing_bk_layoutb = (RelativeLayout) findViewById(R.id.shiyuejiejing_bk_layoutb);
        shiyuejiejing_bk_layoutc = (RelativeLayout) findViewById(R.id.shiyuejiejing_bk_layoutc);

        shiyuejiejing_bk_imga = (ImageView) findViewById(R.id.shiyuejiejing_bk_imga);
        shiyuejiejing_bk_imgb = (ImageView) findViewById(R.id.shiyuejiejing_bk_imgb);
        shiyuejiejing_bk_imgc = (ImageView) findViewById(R.id.shiyuejiejing_bk_imgc);

        shiyuejiejing_bk_bigtitlea = (TextView) findViewById(R.id.shiyuejiejing_bk_bigtitlea);
        shiyuejiejing_bk_bigtitleb = (TextView) findViewById(R.id.shiyuejiejing_bk_bigtitleb);
        shiyuejiejing_bk_bigtitlec = (TextView) findViewById(R.id.shiyuejiejing_bk_bigtitlec);

        shiyuejiejing_bk_smtitlea = (TextView) findViewById(R.id.shiyuejiejing_bk_smtitlea);
        shiyuejiejing_bk_smtitleb = (TextView) findViewById(R.id.shiyuejiejing_bk_smtitleb);
        shiyuejiejing_bk_smtitlec = (TextView) findViewById(R.id.shiyuejiejing_bk_smtitlec);

        shiyuejiejing_bk_pricenamea = (TextView) findViewById(R.id.shiyuejiejing_bk_pricenamea);
        shiyuejiejing_bk_pricenameb = (TextView) findViewById(R.id.shiyuejiejing_bk_pricenameb);
        shiyuejiejing_bk_pricenamec = (TextView) findViewById(R.id.shiyuejiejing_bk_pricenamec);

        shiyuejiejing_bk_pricea = (TextView) findViewById(R.id.shiyuejiejing_bk_pricea);
        shiyuejiejing_bk_priceb = (TextView) findViewById(R.id.shiyuejiejing_bk_priceb);
        shiyuejiejing_bk_pricec = (TextView) findViewById(R.id.shiyuejiejing_bk_pricec);

        shiyuejiejing_special_list = (RecyclerView) findViewById(R.id.shiyuejiejing_special_list);

        shiyuejiejing_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Infinite scroll: fires when scrollY equals the content height minus the viewport height,
        // which is the exact bottom. Example: 3000 px of content in a 1920 px view fires at
        // scrollY 1080, moving page from 1 to 2 and asking addPinPai for page 2.
        shiyuejiejing_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getChildAt(0) is the scroll view's single content child, whose measured height
                // is the full scrollable content.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page = page + 1;
                    addPinPai();
                }
            }
        });

        getPinPai();


        // Each slot maps to a fixed areaList index (a to 0, b to 1, c to 2) and opens
        // ShoppingInfoActivity with that area's goods id as the "goodsid" string extra; taps do
        // nothing until at least three areas are loaded, the same condition under which getPinPai
        // fills the slots.
        shiyuejiejing_bk_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size()>=3){
                    Intent intent=new Intent(ShiYueJieJingActivity.this, ShoppingInfoActivity.class);
                    intent.putExtra("goodsid",areaList.get(0).getGoodsMap().getGoods_id()+"");
                    startActivity(intent);
                }
            }
        });

        // Same as slot a, reading areaList index 1.
        shiyuejiejing_bk_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size()>=3){
                    Intent intent=new Intent(ShiYueJieJingActivity.this, ShoppingInfoActivity.class);
                    intent.putExtra("goodsid",areaList.get(1).getGoodsMap().getGoods_id()+"");
                    startActivity(intent);
                }
            }
        });

        // Same as slot a, reading areaList index 2.
        shiyuejiejing_bk_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size()>=3){
                    Intent intent=new Intent(ShiYueJieJingActivity.this, ShoppingInfoActivity.class);
                    intent.putExtra("goodsid",areaList.get(2).getGoodsMap().getGoods_id()+"");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Requests the page held in page and builds each section from the response: the banner from
     * the first image entry, the coupon row, the three area slots and the goods grid. Areas and
     * goods are appended to the existing lists, so a caller starting over clears them first, as
     * the refresh handler does. A state other than 200 or a network error leaves the screen
     * unchanged.
     */
    private void getPinPai() {
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(ShiYueJieJingActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    // Only the first image's brand_square_images URL is used; a null or empty
                    // image list leaves the banner as it was.
                    if (pinPaiInfoPojo.getData().getImagesList() != null && pinPaiInfoPojo.getData().getImagesList().size() > 0) {
                        Glide.with(ShiYueJieJingActivity.this).load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images()).into(shiyuejiejing_banner_img);
                    }
                    // Because entries are appended, a second call without clearing puts the new
                    // areas past index 2, where the slots never read.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getAreaList().size(); i++) {
                        areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                    }
                    // A null coupon list skips the whole coupon block and leaves any earlier grid
                    // in place.
                    coupons = pinPaiInfoPojo.getData().getCoupons();
                    if (coupons != null) {
                        int size = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result", "swgewwqrtfwqqa" + size);
                        // Coupon row sizing: each column is 120 dp wide and 130 dp is reserved per
                        // coupon, both turned into pixels with the screen density and truncated.
                        // Example: 3 coupons at density 2.0 give a grid 780 px wide with 240 px
                        // columns.
                        int width = 130;
                        int item_width = 120;
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        int gridviewWidth = (int) (size * (width ) * density);
                        int itemWidth = (int) (item_width * density);

                        // A fixed pixel width together with one column per coupon keeps every
                        // coupon on a single row instead of wrapping into more rows.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        shiyuejiejing_coupon_gridlist.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
                        shiyuejiejing_coupon_gridlist.setColumnWidth(itemWidth); // 设置列表项宽

                        // setHorizontalSpacing takes pixels, so this gap is 10 px at any density.
                        shiyuejiejing_coupon_gridlist.setHorizontalSpacing(10); // 设置列表项水平间距

                        // NO_STRETCH keeps the columns at the computed width instead of spreading
                        // them over spare grid width.
                        shiyuejiejing_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);

                        shiyuejiejing_coupon_gridlist.setNumColumns(size); // 设置列数量=列表集合数
                        pinPaiGridAdapter = new PinPaiGridAdapter(ShiYueJieJingActivity.this, coupons);
                        shiyuejiejing_coupon_gridlist.setAdapter(pinPaiGridAdapter);

                        // A tap claims a coupon only when isCouponRecords is false; coupons
                        // already claimed are ignored, and a logged-out user gets a login toast
                        // and no request.
                        shiyuejiejing_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (coupons != null) {
                                    if (coupons.get(position).isCouponRecords() == false) {
                                        if (MyApp.instance.getUserId() == 0) {
                                            Toast.makeText(ShiYueJieJingActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // After a claim answered with state 200, the page is
                                        // requested again only to rebuild the coupon row with
                                        // fresh claim flags; the banner, areas and goods are not
                                        // touched. The re-request uses the current page value,
                                        // which can be above 1 after scrolling.
                                        factory.receive_coupon(coupons.get(position).getC_id() + "", MyApp.instance.getUserId() + "", new CallBack<ReceiveCouponPojo>(ShiYueJieJingActivity.this) {
                                            @Override
                                            public void success(ReceiveCouponPojo receiveCouponPojo) {
                                                if (receiveCouponPojo.getState() == 200) {
                                                    factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(ShiYueJieJingActivity.this) {
                                                        @Override
                                                        public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                            if (pinPaiInfoPojo.getState() == 200) {
                                                                // The rebuilt row uses the same sizing as the first
                                                                // build and a new adapter rather than a notify, so
                                                                // the grid width and column count follow the new
                                                                // coupon count.
                                                                coupons = pinPaiInfoPojo.getData().getCoupons();
                                                                if (coupons != null) {
                                                                    int size = coupons.size();
                                                                    Log.e("result", "swgewwqrtfwqqa" + size);
                                                                    int width = 130;
                                                                    int item_width = 120;
                                                                    DisplayMetrics dm = new DisplayMetrics();
                                                                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                    float density = dm.density;
                                                                    int gridviewWidth = (int) (size * (width ) * density);
                                                                    int itemWidth = (int) (item_width * density);

                                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                                                    shiyuejiejing_coupon_gridlist.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
                                                                    shiyuejiejing_coupon_gridlist.setColumnWidth(itemWidth); // 设置列表项宽

                                                                    shiyuejiejing_coupon_gridlist.setHorizontalSpacing(10); // 设置列表项水平间距

                                                                    shiyuejiejing_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);

                                                                    shiyuejiejing_coupon_gridlist.setNumColumns(size); // 设置列数量=列表集合数
                                                                    pinPaiGridAdapter = new PinPaiGridAdapter(ShiYueJieJingActivity.this, coupons);
                                                                    shiyuejiejing_coupon_gridlist.setAdapter(pinPaiGridAdapter);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void error(int code, String error) {

                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void error(int code, String error) {

                                            }
                                        });
                                    }
                                }
                            }
                        });

                    }

                    // The slots are filled only when at least three areas exist; with fewer they
                    // keep their layout defaults. Each price shown is the goods_money of the
                    // area's linked goods map.
                    if (areaList.size() >= 3) {
                        Glide.with(ShiYueJieJingActivity.this).load(areaList.get(0).getArea_goods_img()).into(shiyuejiejing_bk_imga);
                        shiyuejiejing_bk_bigtitlea.setText(areaList.get(0).getArea_big_title());
                        shiyuejiejing_bk_smtitlea.setText(areaList.get(0).getArea_samll_title());
                        shiyuejiejing_bk_pricenamea.setText(areaList.get(0).getArea_params());
                        shiyuejiejing_bk_pricea.setText(areaList.get(0).getGoodsMap().getGoods_money() + "");

                        Glide.with(ShiYueJieJingActivity.this).load(areaList.get(1).getArea_goods_img()).into(shiyuejiejing_bk_imgb);
                        shiyuejiejing_bk_bigtitleb.setText(areaList.get(1).getArea_big_title());
                        shiyuejiejing_bk_smtitleb.setText(areaList.get(1).getArea_samll_title());
                        shiyuejiejing_bk_pricenameb.setText(areaList.get(1).getArea_params());
                        shiyuejiejing_bk_priceb.setText(areaList.get(1).getGoodsMap().getGoods_money() + "");

                        Glide.with(ShiYueJieJingActivity.this).load(areaList.get(2).getArea_goods_img()).into(shiyuejiejing_bk_imgc);
                        shiyuejiejing_bk_bigtitlec.setText(areaList.get(2).getArea_big_title());
                        shiyuejiejing_bk_smtitlec.setText(areaList.get(2).getArea_samll_title());
                        shiyuejiejing_bk_pricenamec.setText(areaList.get(2).getArea_params());
                        shiyuejiejing_bk_pricec.setText(areaList.get(2).getGoodsMap().getGoods_money() + "");
                    }
                    // Goods are appended to the shared list, then a fresh layout manager and
                    // adapter are installed over it, so each getPinPai success replaces the grid's
                    // adapter while addPinPai only notifies the existing one.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }
                    // Two columns laid out vertically, each cell sized by its own content.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    shiyuejiejing_special_list.setLayoutManager(layoutManager);
                    shiYueJiejingSpecialAdapter = new ShiYueJiejingSpecialAdapter(goods);
                    shiyuejiejing_special_list.setAdapter(shiYueJiejingSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Fetches the page in page and appends its goods to the shared list. requested records which
     * page this call asked for: on a non-200 state or an error, page is moved back by one only if
     * it still equals requested, so the next bottom-of-scroll asks for that page again, while a
     * page changed meanwhile by refresh or another scroll is left alone. Example: the request for
     * page 3 fails while page is 3, page becomes 2, and the next scroll to the bottom asks for 3
     * again.
     */
    private void addPinPai() {
        final int requested = page;
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(ShiYueJieJingActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    // A 200 response with a null or empty goods list keeps the advanced page and
                    // changes nothing on screen.
                    if (pinPaiInfoPojo.getData().getGoods() != null) {
                        if (pinPaiInfoPojo.getData().getGoods().size() != 0) {
                            for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                                goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                            }
                            // The adapter exists only once getPinPai has succeeded; before that,
                            // appended goods wait in the list and appear when getPinPai builds the
                            // adapter over it.
                            if (shiYueJiejingSpecialAdapter != null) {
                                shiYueJiejingSpecialAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else if (page == requested) {
                    page = requested - 1;
                }
            }

            @Override
            public void error(int code, String error) {
                if (page == requested) {
                    page = requested - 1;
                }
            }
        });
    }

    /**
     * Adapter over the shared goods list with one extra cell: position 1 is a filler of type
     * TYPE_HEAD, position 0 shows goods 0, and any position p of 2 or more shows goods p - 1.
     * Example: 3 goods give 4 cells, in order goods 0, filler, goods 1, goods 2. With no goods the
     * count is 1 and the single cell shows the empty-state layout.
     */
    public class ShiYueJiejingSpecialAdapter extends RecyclerView.Adapter<ShiYueJiejingSpecialAdapter.ViewHolder> {
        private List<PinPaiInfoGoods> mGoodsList;
        /**
         * View type of the filler cell; other cells get the default type 0 from
         * super.getItemViewType.
         */
        private final static int TYPE_HEAD = 1;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The filler inflates brand_null_item_layout and gets no listeners, since its holder
            // has no goods views to attach them to.
            if (viewType == TYPE_HEAD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                final ViewHolder viewHolder = new ViewHolder(view, viewType);
                return viewHolder;
            } else {
                // Inflating with a null parent means the root's layout attributes from XML are not
                // applied to the cell.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                final ViewHolder holder = new ViewHolder(view, viewType);

                // The item's adapter position is read at tap time and mapped as in
                // onBindViewHolder; NO_POSITION (-1) matches neither branch, so such a tap is
                // ignored.
                holder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position == 0) {
                            Intent shopingInfoIntent = new Intent(ShiYueJieJingActivity.this, ShoppingInfoActivity.class);
                            shopingInfoIntent.putExtra("goodsid", mGoodsList.get(position).getGoods_id() + "");
                            startActivity(shopingInfoIntent);
                        } else if (position > 1) {
                            Intent shopingInfoIntent = new Intent(ShiYueJieJingActivity.this, ShoppingInfoActivity.class);
                            shopingInfoIntent.putExtra("goodsid", mGoodsList.get(position - 1).getGoods_id() + "");
                            startActivity(shopingInfoIntent);
                        }
                    }
                });

                // Opens a centered add-to-cart popup for this cell's goods. Color buttons are
                // built from the goods' color-size list, size buttons from the chosen color's
                // list, and the count starts at 1; choices are stored in the activity fields
                // color, size, point and shopmoney.
                holder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        // Uses the same mapping as binding: position 0 reads goods 0 and p of 2 or
                        // more reads goods p - 1.
                        if (position < 1) {
                            pinPaiInfoGoods = mGoodsList.get(position);
                        } else if (position > 1) {
                            pinPaiInfoGoods = mGoodsList.get(position - 1);
                        }
                        // A one-element array lets the plus and minus listeners change the count
                        // they capture.
                        final int[] goods_num = {1};
                        View view = LayoutInflater.from(ShiYueJieJingActivity.this).inflate(R.layout.shop_pop_layout, null);
                        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        //找到控件
                        ImageView shop_pop_canel = (ImageView) view.findViewById(R.id.shop_pop_canel);
                        final TextView selectsize_pop_price = (TextView) view.findViewById(R.id.selectsize_pop_price);
                        Button shop_pop_addshopping_btn = (Button) view.findViewById(R.id.shop_pop_addshopping_btn);

                        TextView selectsize_pop_reducebtn = (TextView) view.findViewById(R.id.selectsize_pop_reducebtn);
                        TextView selectsize_pop_plusbtn = (TextView) view.findViewById(R.id.selectsize_pop_plusbtn);
                        TextView shoppingcar_pop_color_text = (TextView) view.findViewById(R.id.shoppingcar_pop_color_text);
                        TextView shoppingcar_pop_size_text = (TextView) view.findViewById(R.id.shoppingcar_pop_size_text);
                        TextView selectsize_pop_goodsnum = (TextView) view.findViewById(R.id.selectsize_pop_goodsnum);
                        LinearLayout calssification_info_pop_size_layout = (LinearLayout) view.findViewById(R.id.calssification_info_pop_size_layout);

                        RoundAngleImageView calssification_info_pop_img = (RoundAngleImageView) view.findViewById(R.id.calssification_info_pop_img);
                        // Before any color is picked the first color entry's image is shown, so
                        // colorSizes needs at least one entry.
                        Picasso.with(ShiYueJieJingActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);

                        if (pinPaiInfoGoods.getGoods_params1() != null) {
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        }
                        if (pinPaiInfoGoods.getGoods_params2() != null) {
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        }
                        // Until a color is chosen the price is goods_show_money; picking a color
                        // replaces it with that color's goods_moneys.
                        selectsize_pop_price.setText("￥"+ pinPaiInfoGoods.getGoods_show_money());
                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) view.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        // Horizontal spacing 12 and vertical spacing 8 for the color buttons.
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);
                        // A copy that is effectively final so the inner listeners can capture it;
                        // pinPaiInfoGoods itself is assigned more than once and cannot be
                        // captured.
                        PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            // A color pick clears any earlier size, finds the entry whose
                            // color_name equals the text and stores its index in point and its
                            // price in shopmoney. The loop keeps the last matching index and falls
                            // back to 0 when nothing matches. If that entry has a size list the
                            // size group is emptied and refilled with its sizes; otherwise the
                            // size row is hidden.
                            @Override
                            public void OnText(String txt) {
                                color=txt;
                                size=null;
                                int colorIndex=0;
                                for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name().equals(color)) {
                                        colorIndex=i;
                                    }
                                }
                                point = colorIndex;
                                shopmoney= finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getGoods_moneys()+"";
                                selectsize_pop_price.setText("￥"+finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getGoods_moneys()+"");
                                Picasso.with(ShiYueJieJingActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getColor_img()).into(calssification_info_pop_img);
                                if (finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) view.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);
                                    try {
                                        // Removes the previous color's size buttons before the new
                                        // ones are added; any exception here is ignored.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    } catch (Exception e) {

                                    }
                                    // The size listener is replaced on every color pick and only
                                    // records the chosen text in size.
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String txt) {
                                            size = txt;

                                        }
                                    });

                                    for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getList().size(); i++) {
                                        // Each button is inflated without a parent and gets its
                                        // layout params when added to the group.
                                        RadioButton shop_addcart_rdbtn = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        shop_addcart_rdbtn.setText(finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getList().get(i));
                                        calssification_info_pop_sizecustomRadioGroup.addView(shop_addcart_rdbtn);
                                    }
                                } else {
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                                }
                            }
                        });

                        // Color buttons are added after the listener is set, one per color-size
                        // entry, in list order.
                        for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                            RadioButton shop_addcart_rdbtn = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            shop_addcart_rdbtn.setText(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(shop_addcart_rdbtn);
                        }


                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The count never drops below 1; the plus button has no upper
                                // limit.
                                if (goods_num[0] > 1) {
                                    goods_num[0]--;
                                    selectsize_pop_goodsnum.setText(goods_num[0] + "");
                                }
                            }
                        });

                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goods_num[0]++;
                                selectsize_pop_goodsnum.setText(goods_num[0] + "");
                            }
                        });


                        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });

                        // Dims the whole activity window to half opacity while the popup shows;
                        // the dismiss listener restores the same attributes object to full
                        // opacity.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;
                        getWindow().setAttributes(wlBackground);

                        // Dismissal also clears color, size and point so the next popup, for any
                        // cell, starts with nothing selected; shopmoney is not cleared but is
                        // rewritten by the next color pick, which the add button requires.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                wlBackground.alpha = 1f; //0.0-1.0
                                getWindow().setAttributes(wlBackground);
                                color=null;
                                size=null;
                                point=0;
                            }
                        });

                        // Add-to-cart checks in order: a color must be chosen; if that color has a
                        // size list a size must be chosen; the user must be logged in. Both
                        // request paths dismiss the popup on state 200 and run addCart with this
                        // holder's image, item icon, layout and cart icon; any other state shows a
                        // failure toast.
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (color != null) {
                                    // point is the index stored by the last color pick, so the
                                    // size requirement follows the chosen color.
                                    if(finalPinPaiInfoGoods.getColorSizes().get(point).getList()!=null){
                                        if(size!=null){
                                            if(MyApp.instance.getUserId()!=0){
                                                // Sends the user id, goods id, count, chosen size
                                                // and color, and the chosen color's price string.
                                                factory.addshopping(MyApp.instance.getUserId(),
                                                        finalPinPaiInfoGoods.getGoods_id(),
                                                        goods_num[0], size, color, shopmoney,
                                                        new CallBack<AddShoppingPojo>(ShiYueJieJingActivity.this) {
                                                            @Override
                                                            public void success(AddShoppingPojo addShoppingPojo) {
                                                                if (addShoppingPojo.getState() == 200) {
                                                                    popupWindow.dismiss();
                                                                    addCart(holder.pp_item_img,holder.pp_item_itemremovea,
                                                                            holder.brand_item_have, holder.discount_item_shoppingcarta);

                                                                    Toast.makeText(ShiYueJieJingActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    Toast.makeText(ShiYueJieJingActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }

                                                            @Override
                                                            public void error(int code, String error) {

                                                            }
                                                        });
                                            }else{
                                                Toast.makeText(ShiYueJieJingActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        }else{
                                            Toast.makeText(ShiYueJieJingActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }

                                    }else{
                                        // Colors without a size list reach here with size still
                                        // null from the color pick, and it is sent as null.
                                        if (MyApp.instance.getUserId() != 0) {
                                            factory.addshopping(
                                                    MyApp.instance.getUserId(),
                                                    finalPinPaiInfoGoods.getGoods_id(),
                                                    goods_num[0], size, color, shopmoney,
                                                    new CallBack<AddShoppingPojo>(ShiYueJieJingActivity.this) {
                                                        @Override
                                                        public void success(AddShoppingPojo addShoppingPojo) {
                                                            if (addShoppingPojo.getState() == 200) {
                                                                popupWindow.dismiss();
                                                                addCart(holder.pp_item_img,holder.pp_item_itemremovea,
                                                                        holder.brand_item_have, holder.discount_item_shoppingcarta);

                                                                Toast.makeText(ShiYueJieJingActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(ShiYueJieJingActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void error(int code, String error) {

                                                        }
                                                    });
                                        }else{
                                            Toast.makeText(ShiYueJieJingActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }


                                } else {
                                    Toast.makeText(ShiYueJieJingActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        // The animation style is set before showAtLocation so that this show uses
                        // it.
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        // Centered in the window; v supplies the window the popup is attached to.
                        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                });

                return holder;
            }
        }

        /**
         * Passes the two values to the group unchanged; nothing here converts them from dp.
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }

        /**
         * Keeps a reference to the list rather than a copy, so the activity's appends reach the
         * adapter.
         */
        public ShiYueJiejingSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            mGoodsList = goodsList;
        }

        /**
         * Binds with the same position mapping as the click handlers; position 1 is the filler and
         * is not bound. Position 0 switches between the goods layout and the empty-state layout
         * depending on whether the list has any goods.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position == 0) {
                // An empty list gives a count of 1, so position 0 is the only cell and shows
                // brand_item_have_none.
                if (mGoodsList.size() != 0) {
                    PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position);
                    Picasso.with(ShiYueJieJingActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥"+pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                } else {
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }
            } else if (position > 1) {
                // Subtracting 1 skips the filler: position 2 shows goods 1, position 3 shows goods
                // 2.
                PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position - 1);
                Picasso.with(ShiYueJieJingActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                holder.pp_item_price.setText("￥"+pinPaiInfoGoods.getGoods_money());
                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.brand_item_have_none.setVisibility(View.GONE);
                holder.brand_item_have.setVisibility(View.VISIBLE);
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // One cell more than the goods for the filler, so n goods occupy positions 0 to n.
            return mGoodsList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 1 is the filler; with an empty list there is no position 1 at all.
            if (position == 1) {
                return TYPE_HEAD;
            }
            return super.getItemViewType(position);
        }

        /**
         * Holds the goods-cell views; a filler-type holder leaves everything but goodsView null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            View goodsView;
            RelativeLayout brand_item_have_none;
            RelativeLayout brand_item_have;
            ImageView pp_item_img;
            TextView pp_item_price;
            TextView pp_item_name;
            ImageView pp_item_itemremovea;
            ImageView discount_item_shoppingcarta;

            /**
             * The second argument is the view type, not the adapter position, because
             * onCreateViewHolder passes viewType. For TYPE_HEAD (1) the filler layout has none of
             * these views, so every field except goodsView stays null.
             */
            public ViewHolder(View itemView, int position) {
                super(itemView);
                goodsView = itemView;
                if (position != 1) {
                    brand_item_have_none = (RelativeLayout) itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = (RelativeLayout) itemView.findViewById(R.id.brand_item_have);
                    pp_item_img = (ImageView) itemView.findViewById(R.id.pp_item_img);
                    pp_item_price = (TextView) itemView.findViewById(R.id.pp_item_price);
                    pp_item_name = (TextView) itemView.findViewById(R.id.pp_item_name);
                    pp_item_itemremovea = (ImageView) itemView.findViewById(R.id.pp_item_itemremovea);
                    discount_item_shoppingcarta = (ImageView) itemView.findViewById(R.id.discount_item_shoppingcarta);
                    // Picks the empty-state layout or the goods layout when the holder is created,
                    // from the list size at that moment. Binding picks it again.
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
    }

    /**
     * Flying-item animation: a 50 by 50 px copy of the goods image is added to alllayout and moved
     * along a quadratic curve from the center of iv to the top center of carimg, both measured
     * relative to alllayout. Positions come from getLocationInWindow, so the views must already be
     * laid out. When the animation ends the cart icon plays shop_scale, iv is hidden and the copy
     * is removed.
     */
    private void addCart(ImageView shoppimg,ImageView iv,RelativeLayout alllayout,ImageView carimg){
        float[] mCurrentPosition = new float[2];
        final ImageView goods = new ImageView(ShiYueJieJingActivity.this);
        // The copy shows the same drawable object as the goods image.
        goods.setImageDrawable(shoppimg.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        // Added without alignment rules, the copy sits at the parent's top-left, so the
        // translation values below equal parent-relative coordinates.
        alllayout.addView(goods, params);
        int parentLocation[] = new int[2];
        alllayout.getLocationInWindow(parentLocation);
        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);
        int endLoc[] = new int[2];
        carimg.getLocationInWindow(endLoc);

        // Start point is the center of iv relative to alllayout; the width and height are halved
        // with integer division.
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;
        // 商品掉落后的终点坐标：购物车控件的位置
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        // The end y is the top edge of carimg, not its center.
        float toY = endLoc[1] - parentLocation[1];
        // 用贝塞尔曲线来计算抛物线
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point lies midway in x at the start height, so the path leaves level and
        // then curves down to the target. Example: from (100, 400) to (300, 600) the control point
        // is (200, 400).
        path.quadTo((startX + toX) / 2,startY , toX, toY);

        // PathMeasure over the open path lets each frame turn a distance along the curve into a
        // point.
        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        // 属性动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // The animated value runs from 0 to the path length over 1000 ms, so the copy travels the
        // whole curve in one second.
        valueAnimator.setDuration(1000);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距
                // 离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                // The copy's top-left corner, not its center, follows the curve.
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // The end listener is added right after start, while the one-second animation is still
        // running.
        valueAnimator.start();
        // 动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //购物车数量更新动画
                Animation scaleAnim = AnimationUtils.loadAnimation(ShiYueJieJingActivity.this, R.anim.shop_scale);
                // Plays shop_scale on the cart icon once the copy arrives.
                carimg.startAnimation(scaleAnim);
                // Hides the item icon the flight started from.
                iv.setVisibility(View.GONE);

                // 把移动的图片imageview从父布局里移除
                alllayout.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

}
