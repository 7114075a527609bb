/*
 * Shows one brand's page: a banner image, a horizontal coupon grid, three feature cards and a
 * two-column goods list, all filled from `pinpai_info` responses for the `type` and `brand_id`
 * passed in the starting Intent. `onCreate` reads the extras and calls `initView`, which wires the
 * views and loads page 1 through `getPinPai`. Reaching the bottom of the scroll view raises `page`
 * and calls `addPinPai`, which appends goods to the shared `goods` list that `BaolaSpecialAdapter`
 * displays. Pull-to-refresh clears `goods` and `areaList` and reloads from page 1. A goods row's
 * cart button opens a popup whose choices are kept in the activity fields `color`, `size`, `point`
 * and `shopmoney`; a successful `addshopping` call closes it and plays the `addCart` flying-image
 * animation.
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
import com.example.fanrun.model.ClassificationInfoModels;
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

public class BaoLaActivity extends Activity {

    private VpSwipeRefreshLayout baola_refresh;
    private NestedScrollView baola_scrollview;
    private RecyclerView baola_special_list;
    private ImageView qingwawangzi_back;

    /**
     * Page number sent with every `pinpai_info` request. It starts at 1 and is reset to 1 on
     * refresh. It is raised before each `addPinPai` call and lowered again when that call reports
     * an error, but never below 1.
     */
    private int page = 1;
    private RelativeLayout baola_view_layout;
    private ImageView baola_banner_img;
    private HomeGridView baola_coupon_gridlist;
    private LinearLayout baola_bk_layouta;
    private LinearLayout baola_bk_layoutb;
    private LinearLayout baola_bk_layoutc;
    private ImageView baola_bk_imga;
    private ImageView baola_bk_imgb;
    private ImageView baola_bk_imgc;
    private TextView baola_bk_bigtitlea;
    private TextView baola_bk_bigtitleb;
    private TextView baola_bk_bigtitlec;
    private TextView baola_bk_smtitlea;
    private TextView baola_bk_smtitleb;
    private TextView baola_bk_smtitlec;
    private TextView baola_bk_pricenamea;
    private TextView baola_bk_pricenameb;
    private TextView baola_bk_pricenamec;
    private TextView baola_bk_pricea;
    private TextView baola_bk_priceb;
    private TextView baola_bk_pricec;

    /**
     * Coupons from the latest response that carried them. The grid's click listener reads this
     * field at click time, so after a coupon is received and the list is replaced, clicks index
     * the new list.
     */
    private List<PinPaiCoupons> coupons;
    private RequestFactory factory;
    /**
     * Stays null when no user is logged in (user id 0); otherwise it holds the id as text and is
     * sent with each `pinpai_info` request.
     */
    private String user_id;
    private PinPaiGridAdapter pinPaiGridAdapter;
    private String type;
    private int brand_id;
    /**
     * Goods accumulated across loaded pages. This same list object is passed to
     * `BaolaSpecialAdapter`, so appending here and calling `notifyDataSetChanged` is enough to
     * show new rows.
     */
    private List<PinPaiInfoGoods> goods = new ArrayList<>();
    /**
     * Feature-card entries accumulated from responses; only indexes 0, 1 and 2 are shown, in cards
     * a, b and c.
     */
    private List<PinPaiInfoArea> areaList = new ArrayList<>();

    private List<String> list = new ArrayList<>();
     private BaolaSpecialAdapter baolaSpecialAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are applied before the layout is set, so the content is laid out under the
        // status bar from the first pass.
        fullScreen(BaoLaActivity.this);
        setContentView(R.layout.activity_bao_la);
        factory = RequestFactory.getInstance(BaoLaActivity.this);
        if (MyApp.instance.getUserId()!=0){
            user_id = MyApp.instance.getUserId()+"";
        }
        type = getIntent().getStringExtra("type");
        // `brand_id` arrives as a string extra; `Integer.parseInt` throws `NumberFormatException`
        // if it is missing or not a whole number, which ends `onCreate` before any view is set up.
        brand_id = Integer.parseInt(getIntent().getStringExtra("brand_id"));

        initView();

    }

    /**
     * Makes the status bar see-through so the page draws beneath it. Lollipop and later get a
     * transparent bar color, KitKat gets the translucent-status flag, and older versions are left
     * unchanged.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lays the content out as if the status bar were absent, and
                // LAYOUT_STABLE keeps the insets reported to views constant while the bar's
                // visibility changes.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // `setStatusBarColor` only has an effect while the window draws its own system bar
                // backgrounds, so this flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // KitKat has no status bar color API, so the translucent-status flag is ORed into
                // the existing window flags instead.
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        list.add("a");
        list.add("a");
        list.add("a");
        list.add("a");
        qingwawangzi_back = findViewById(R.id.qingwawangzi_back);
        baola_view_layout = findViewById(R.id.baola_view_layout);
        // Stays -1 when the platform dimension is not found; as a LayoutParams height, -1 is the
        // MATCH_PARENT constant.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Sizes the spacer view to exactly the status bar height, so content laid out below it is
        // not hidden under the see-through bar. The cast assumes the spacer's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) baola_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        baola_view_layout.setLayoutParams(params);
        baola_banner_img = findViewById(R.id.baola_banner_img);

        baola_refresh = findViewById(R.id.baola_refresh);
            baola_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try{
                        // Both lists are cleared before reloading, because `getPinPai` appends to
                        // them rather than replacing them.
                        goods.clear();
                        areaList.clear();
                        // The adapter is told at once that the shared list is empty, so the
                        // RecyclerView does not bind old positions while the reload is in flight.
                        if (baolaSpecialAdapter!=null){
                            baolaSpecialAdapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){}
                    page = 1;
                    getPinPai();
                    // The spinner is stopped immediately, not when the response arrives.
                    baola_refresh.setRefreshing(false);
                }
            });
        baola_coupon_gridlist = findViewById(R.id.baola_coupon_gridlist);


        baola_scrollview = findViewById(R.id.baola_scrollview);
        baola_bk_layouta = findViewById(R.id.baola_bk_layouta);
        baola_bk_layoutb = findViewById(R.id.baola_bk_layoutb);
        baola_bk_layoutc = findViewById(R.id.baola_bk_layoutc);
        baola_bk_imga = findViewById(R.id.baola_bk_imga);
        baola_bk_imgb = findViewById(R.id.baola_bk_imgb);
        baola_bk_imgc = findViewById(R.id.baola_bk_imgc);
        baola_bk_bigtitlea = findViewById(R.id.baola_bk_bigtitlea);
        baola_bk_bigtitleb = findViewById(R.id.baola_bk_bigtitleb);
        baola_bk_bigtitlec = findViewById(R.id.baola_bk_bigtitlec);
        baola_bk_smtitlea = findViewById(R.id.baola_bk_smtitlea);
        baola_bk_smtitleb = findViewById(R.id.baola_bk_smtitleb);
        baola_bk_smtitlec = findViewById(R.id.baola_bk_smtitlec);
        baola_bk_pricenamea = findViewById(R.id.baola_bk_pricenamea);
        baola_bk_pricenameb = findViewById(R.id.baola_bk_pricenameb);
        baola_bk_pricenamec = findViewById(R.id.baola_bk_pricenamec);
        baola_bk_pricea = findViewById(R.id.baola_bk_pricea);
        baola_bk_priceb = findViewById(R.id.baola_bk_priceb);
        baola_bk_pricec = findViewById(R.id.baola_bk_pricec);
        baola_special_list = findViewById(R.id.baola_special_list);
        // The back image just finishes this activity.
        qingwawangzi_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baola_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Equality with child height minus viewport height means the view is scrolled to
                // the very bottom. Example: content 3000 px, viewport 1800 px: the next page is
                // requested when scrollY reaches 1200.
                if(scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()){
                    page = page+1;
                    addPinPai();
                }
            }
        });
        // First load, for page 1.
        getPinPai();

        baola_bk_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cards are only filled once `areaList` holds at least three entries, so a click
                // before that, or when fewer arrive, does nothing.
                if(areaList.size()>=3){
                    Intent intent1 = new Intent(BaoLaActivity.this, ShoppingInfoActivity.class);
                    // Opens the goods detail screen for the goods linked to area entry 0, passing
                    // its `goods_id` as a string extra.
                    intent1.putExtra("goodsid",""+areaList.get(0).getGoodsMap().getGoods_id());
                    startActivity(intent1);
                }

            }
        });
        baola_bk_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areaList.size()>=3){
                    Intent intent1 = new Intent(BaoLaActivity.this, ShoppingInfoActivity.class);
                    intent1.putExtra("goodsid",""+areaList.get(1).getGoodsMap().getGoods_id());
                    startActivity(intent1);
                }
            }
        });
        baola_bk_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areaList.size()>=3){
                    Intent intent1 = new Intent(BaoLaActivity.this, ShoppingInfoActivity.class);
                    intent1.putExtra("goodsid",""+areaList.get(2).getGoodsMap().getGoods_id());
                    startActivity(intent1);
                }
            }
        });
    }

    /**
     * Loads the current page and rebuilds the whole page from it: banner, coupon grid, feature
     * cards, and a fresh goods adapter. It is used for the first load and for refresh; `addPinPai`
     * handles later pages.
     */
    private void getPinPai() {
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(BaoLaActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                // Responses whose state is not 200 are ignored, as are network errors below.
                if (pinPaiInfoPojo.getState()==200){
                    if(pinPaiInfoPojo.getData().getImagesList()!=null&&pinPaiInfoPojo.getData().getImagesList().size()!=0){
                        // Only the first image in the list is used, as the banner.
                        Glide.with(BaoLaActivity.this).load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images()).into(baola_banner_img);
                    }
                    // Entries are appended; refresh clears `areaList` first, so repeated loads do
                    // not leave stale cards at indexes 0 to 2.
                    for (int i = 0; i <pinPaiInfoPojo.getData().getAreaList().size() ; i++) {
                        areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                    }
                    coupons = pinPaiInfoPojo.getData().getCoupons();

                    // Width is derived from the coupon count so the grid forms one row as wide as
                    // all its items. Example: density 2.0 and 3 coupons give a grid 3*130*2 = 780
                    // px wide and columns 120*2 = 240 px wide, leaving about 20 dp per item for
                    // spacing.
                    if(coupons!=null){
                        final int size = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result","swgewwqrtfwqqa"+size);
                        DisplayMetrics dm = new DisplayMetrics();
                        float density = 1;
                        int gridviewWidth = 0;
                        int itemWidth = 0;
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        //gridView的宽为所有的item宽度相加再加间隔宽度，后面计算
                        density = dm.density;
                        //算出GridView的宽
                        gridviewWidth = (int) (size * (130) * density );
                        //算出item的宽
                        itemWidth = (int) ((120) * density );
                        //设置GridView的宽->这里用的是线性布局的LayoutParams
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        baola_coupon_gridlist.setLayoutParams(params);

                        baola_coupon_gridlist.setColumnWidth(itemWidth);
                        // This spacing value is in raw pixels; it is not scaled by density like
                        // the widths above.
                        baola_coupon_gridlist.setHorizontalSpacing(10);
                        baola_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                        // One column per coupon, so every coupon is on the same row.
                        baola_coupon_gridlist.setNumColumns(size);
                        pinPaiGridAdapter = new PinPaiGridAdapter(BaoLaActivity.this,coupons);
                        baola_coupon_gridlist.setAdapter(pinPaiGridAdapter);
                        // The listener uses the position `i` to index the `coupons` field as it is
                        // when the click happens, not the list captured when the grid was built.
                        baola_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if(coupons!=null){
                                    // Only coupons not yet received start a request. Receiving
                                    // needs a logged-in user, and the logged-in check happens
                                    // before any network call.
                                    if(!coupons.get(i).isCouponRecords()){
                                        if (MyApp.instance.getUserId() == 0) {
                                            Toast.makeText(BaoLaActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        factory.receive_coupon(coupons.get(i).getC_id() + "", MyApp.instance.getUserId() + "", new CallBack<ReceiveCouponPojo>(BaoLaActivity.this) {
                                            @Override
                                            public void success(ReceiveCouponPojo receiveCouponPojo) {
                                                if (receiveCouponPojo.getState() == 200) {
                                                    // After a successful receive, the brand data is
                                                    // fetched again for the current `page` value, and
                                                    // only the coupon grid is rebuilt from it, so each
                                                    // coupon's received state is refreshed. Cards and
                                                    // goods are left untouched.
                                                    factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(BaoLaActivity.this) {
                                                        @Override
                                                        public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                            if (pinPaiInfoPojo.getState()==200){
                                                                coupons = pinPaiInfoPojo.getData().getCoupons();
                                                                if(coupons!=null){
                                                                    final int size = coupons.size();
                                                                    Log.e("result","swgewwqrtfwqqa"+size);
                                                                    DisplayMetrics dm = new DisplayMetrics();
                                                                    float density = 1;
                                                                    int gridviewWidth = 0;
                                                                    int itemWidth = 0;
                                                                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                    //gridView的宽为所有的item宽度相加再加间隔宽度，后面计算
                                                                    density = dm.density;
                                                                    //算出GridView的宽
                                                                    gridviewWidth = (int) (size * (130) * density );
                                                                    //算出item的宽
                                                                    itemWidth = (int) ((120) * density );
                                                                    //设置GridView的宽->这里用的是线性布局的LayoutParams
                                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                                                    baola_coupon_gridlist.setLayoutParams(params);

                                                                    baola_coupon_gridlist.setColumnWidth(itemWidth);
                                                                    baola_coupon_gridlist.setHorizontalSpacing(10);
                                                                    baola_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                                                                    // The sizing here matches the first load; the item
                                                                    // click listener set earlier stays on the grid and
                                                                    // reads the new `coupons` list.
                                                                    baola_coupon_gridlist.setNumColumns(size);
                                                                    pinPaiGridAdapter = new PinPaiGridAdapter(BaoLaActivity.this,coupons);
                                                                    baola_coupon_gridlist.setAdapter(pinPaiGridAdapter);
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
                    // Fills the three cards from `areaList` indexes 0, 1 and 2. Prices come from
                    // each entry's `goodsMap`.
                    if(areaList.size()>=3){
                        Glide.with(BaoLaActivity.this).load(areaList.get(0).getArea_goods_img()).into(baola_bk_imga);
                        baola_bk_bigtitlea.setText(areaList.get(0).getArea_big_title());
                        baola_bk_smtitlea.setText(areaList.get(0).getArea_samll_title());
                        baola_bk_pricenamea.setText(areaList.get(0).getArea_params());
                        baola_bk_pricea.setText(""+areaList.get(0).getGoodsMap().getGoods_money());
                        Glide.with(BaoLaActivity.this).load(areaList.get(1).getArea_goods_img()).into(baola_bk_imgb);
                        baola_bk_bigtitleb.setText(areaList.get(1).getArea_big_title());
                        baola_bk_smtitleb.setText(areaList.get(1).getArea_samll_title());
                        baola_bk_pricenameb.setText(areaList.get(1).getArea_params());
                        baola_bk_priceb.setText(""+areaList.get(1).getGoodsMap().getGoods_money());
                        Glide.with(BaoLaActivity.this).load(areaList.get(2).getArea_goods_img()).into(baola_bk_imgc);
                        baola_bk_bigtitlec.setText(areaList.get(2).getArea_big_title());
                        baola_bk_smtitlec.setText(areaList.get(2).getArea_samll_title());
                        baola_bk_pricenamec.setText(areaList.get(2).getArea_params());
                        baola_bk_pricec.setText(""+areaList.get(2).getGoodsMap().getGoods_money());
                    }
                    // New goods are appended to the shared list. The adapter is always rebuilt at
                    // the end, so the list view starts again from its first row.
                    for (int i = 0; i <pinPaiInfoPojo.getData().getGoods().size() ; i++) {
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }
                    // Two columns in a staggered grid; a new layout manager and adapter are
                    // created on every `getPinPai` success.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                    baola_special_list.setLayoutManager(layoutManager);
                    baolaSpecialAdapter = new BaolaSpecialAdapter(goods);
                    baola_special_list.setAdapter(baolaSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String error) {
            }
        });
    }

    /**
     * Fetches the page already set in `page` and appends only its goods. Banner, coupons and cards
     * are not changed.
     */
    private void addPinPai() {
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(BaoLaActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState()==200){
                    // A null or empty goods list leaves the list unchanged, and `page` stays
                    // raised.
                    if(pinPaiInfoPojo.getData().getGoods()!=null&&pinPaiInfoPojo.getData().getGoods().size()!=0){
                        for (int i = 0; i <pinPaiInfoPojo.getData().getGoods().size() ; i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                        }
                        if (baolaSpecialAdapter!=null){
                            baolaSpecialAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // The error path undoes the increment made before the call, so the next bottom
                // scroll asks for the same page again. Example: page 3 fails, `page` returns to 2,
                // and the next scroll requests 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * Popup selection state shared by the cart popup's listeners. `color` and `shopmoney` are set
     * when a color is picked, `size` when a size is picked, and `point` is the index of the picked
     * color in `getColorSizes`. Closing the popup clears `color`, `size` and `point`.
     */
    private String color;
    private String size;
    private int point;
    private String shopmoney;
    /**
     * Two-column goods list with one placeholder row at position 1. mGoodsList is the activity's
     * goods list itself, so appending to goods and notifying is enough to show new rows.
     */
    public class BaolaSpecialAdapter extends RecyclerView.Adapter<BaolaSpecialAdapter.ViewHolder> {
        /**
         * View type for adapter position 1. Every other position uses the superclass default type
         * of 0, and `ViewHolder` tests for this value with the literal 1.
         */
        private static final int TYPE_HEAD = 1;
        private List<PinPaiInfoGoods> mGoodsList;

        public BaolaSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            mGoodsList = goodsList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e("result", "sgsgshger" + viewType);
            ViewHolder holder = null;
                // Position 1 gets the placeholder layout and no click listeners. Both layouts are
                // inflated with a null parent, so root layout params from the XML are not applied.
                if (viewType == TYPE_HEAD) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                    holder = new ViewHolder(view, viewType);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                    final ViewHolder holder1 = new ViewHolder(view, viewType);
                    holder1.brand_item_have.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Maps the adapter position back to the goods list. Position 0 is
                            // goods 0, position 1 is the placeholder, and position p > 1 is goods
                            // p-1. Example: position 3 opens goods index 2. NO_POSITION (-1)
                            // matches neither branch, so nothing opens.
                            int position1 = holder1.getAdapterPosition();
                            if (position1 == 0) {
                                Intent intent4 = new Intent(BaoLaActivity.this, ShoppingInfoActivity.class);
                                intent4.putExtra("goodsid",""+mGoodsList.get(position1).getGoods_id());
                                startActivity(intent4);
                            } else if (position1 > 1) {
                                Intent intent4 = new Intent(BaoLaActivity.this, ShoppingInfoActivity.class);
                                intent4.putExtra("goodsid",""+mGoodsList.get(position1-1).getGoods_id());
                                startActivity(intent4);
                            }
                        }
                    });
                    holder1.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PinPaiInfoGoods pinPaiInfoGoods = null;
                            // The popup is built for whichever goods row this holder shows at the
                            // moment of the click.
                            int position = holder1.getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Same mapping as the row click. Position 1 is the placeholder, whose
                            // layout has no cart button.
                            if (position<1){
                                pinPaiInfoGoods = mGoodsList.get(position);
                            }else if (position>1){
                                pinPaiInfoGoods = mGoodsList.get(position-1);
                            }
                            // A one-element array so the inner listeners can change the quantity.
                            // It starts at 1 each time the popup opens.
                            final int[] goods_num = {1};
                            View contentView = LayoutInflater.from(BaoLaActivity.this).inflate(R.layout.shop_pop_layout, null);
                            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Focusable so the popup takes key input, including back to dismiss
                            // it. The background is a fully transparent color drawable.
                            popupWindow.setFocusable(true);
                            ColorDrawable colorDrawable = new ColorDrawable(0);
                            popupWindow.setBackgroundDrawable(colorDrawable);
                            ImageView shop_pop_canel = contentView.findViewById(R.id.shop_pop_canel);
                            TextView selectsize_pop_price = contentView.findViewById(R.id.selectsize_pop_price);
                            Button shop_pop_addshopping_btn = contentView.findViewById(R.id.shop_pop_addshopping_btn);
                            TextView selectsize_pop_reducebtn = contentView.findViewById(R.id.selectsize_pop_reducebtn);
                            TextView selectsize_pop_plusbtn = contentView.findViewById(R.id.selectsize_pop_plusbtn);
                            TextView shoppingcar_pop_color_text = contentView.findViewById(R.id.shoppingcar_pop_color_text);
                            TextView shoppingcar_pop_size_text = contentView.findViewById(R.id.shoppingcar_pop_size_text);
                            final TextView selectsize_pop_goodsnum = contentView.findViewById(R.id.selectsize_pop_goodsnum);
                            final LinearLayout calssification_info_pop_size_layout = contentView.findViewById(R.id.calssification_info_pop_size_layout);
                            final RoundAngleImageView calssification_info_pop_img = contentView.findViewById(R.id.calssification_info_pop_img);
                            // Before a color is picked, the image shows the first color entry and
                            // the price shows `goods_show_money`.
                            Picasso.with(BaoLaActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                            if (pinPaiInfoGoods.getGoods_params1() != null) {
                                shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                            }
                            if (pinPaiInfoGoods.getGoods_params2() != null) {
                                shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                            }
                            selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());
                            CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                            // `setSpacing` passes these numbers straight to the radio group.
                            setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);
                            // Final copy so the inner listeners can read the selected goods.
                            final PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                            calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                @Override
                                public void OnText(String text) {
                                    // Picking a color clears any size picked for the earlier
                                    // color, because the size list depends on the color.
                                    color = text;
                                    size = null;
                                    int point = 0;
                                    // The loop does not stop at the first match, so with duplicate
                                    // color names the last match wins. If no name matches, index 0
                                    // is used.
                                    for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                                        if (finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name().equals(color)) {
                                            point = i;
                                        }
                                    }
                                    // The local `point` shadows the field, so the field is set
                                    // through the qualified name.
                                    BaoLaActivity.this.point = point;
                                    // The price of the chosen color is kept as text in `shopmoney`
                                    // and sent with the cart request.
                                    shopmoney = ""+finalPinPaiInfoGoods.getColorSizes().get(point).getGoods_moneys();
                                    selectsize_pop_price.setText("￥" + finalPinPaiInfoGoods.getColorSizes().get(point).getGoods_moneys());
                                    Picasso.with(BaoLaActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(point).getColor_img()).into(calssification_info_pop_img);
                                    // A color with a non-null size list shows the size group; a
                                    // color without one hides it, and then no size is required.
                                    if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {
                                        calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                        CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                        setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);
                                        try {
                                            // Removes the size buttons left over from the
                                            // previously picked color before adding this color's
                                            // sizes.
                                            calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                        } catch (Exception e) {
                                        }
                                        // The size listener only records the picked size text;
                                        // adding to the cart reads it from `size`.
                                        calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                            @Override
                                            public void OnText(String text) {
                                                size = text;
                                            }
                                        });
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
                            // Color buttons are added after their listener is set, one per entry
                            // in `getColorSizes`, in list order.
                            for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                                RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                                calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                            }
                            selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The quantity never goes below 1. There is no upper limit on
                                    // the plus button.
                                    if (goods_num[0] > 1) {
                                        goods_num[0] = goods_num[0] - 1;
                                        selectsize_pop_goodsnum.setText("" + goods_num[0]);
                                    }
                                }
                            });
                            selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    goods_num[0] = goods_num[0] + 1;
                                    selectsize_pop_goodsnum.setText("" + goods_num[0]);
                                }
                            });
                            shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                }
                            });
                            // Dims the activity window to half opacity while the popup is showing.
                            // The dismiss listener restores full opacity.
                            final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                            wlBackground.alpha = 0.5f;
                            getWindow().setAttributes(wlBackground);
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                                @Override
                                public void onDismiss() {

                                    wlBackground.alpha = 1.0f;

                                    getWindow().setAttributes(wlBackground);
                                    // Clearing the selection on dismiss means the next popup
                                    // starts with no color or size chosen, even for the same
                                    // goods.
                                    color = null;
                                    size = null;
                                    point = 0;
                                }
                            });
                            shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Checks run in this order: a color must be picked, then a
                                    // size if that color has a size list, then a logged-in user.
                                    // Each failed check shows a toast and sends nothing.
                                    if (color != null) {
                                        if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {
                                            if (size != null) {
                                                if (MyApp.instance.getUserId() != 0) {
                                                    // Sends user id, goods id, quantity, the picked size
                                                    // and color, and the picked color's price. Since a
                                                    // color is required, `shopmoney` was set by this
                                                    // popup's color listener.
                                                    factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color,shopmoney, new CallBack<AddShoppingPojo>(BaoLaActivity.this) {
                                                        @Override
                                                        public void success(AddShoppingPojo attendPojo) {
                                                            if (attendPojo.getState() == 200) {
                                                                popupWindow.dismiss();
                                                                // On success the popup closes first, then the
                                                                // fly-to-cart animation plays inside this row's
                                                                // layout.
                                                                addCart(holder1.pp_item_img,holder1.pp_item_itemremovea,holder1.brand_item_have,holder1.discount_item_shoppingcarta);
                                                                Toast.makeText(BaoLaActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(BaoLaActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                            }

                                                        }

                                                        @Override
                                                        public void error(int code, String error) {

                                                        }
                                                    });
                                                } else {
                                                    Toast.makeText(BaoLaActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                Toast.makeText(BaoLaActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            if (MyApp.instance.getUserId() != 0) {
                                                // This path is for colors without a size list, so
                                                // `size` is normally null here.
                                                factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color,shopmoney, new CallBack<AddShoppingPojo>(BaoLaActivity.this) {
                                                    @Override
                                                    public void success(AddShoppingPojo attendPojo) {
                                                        if (attendPojo.getState() == 200) {
                                                            popupWindow.dismiss();
                                                            addCart(holder1.pp_item_img,holder1.pp_item_itemremovea,holder1.brand_item_have,holder1.discount_item_shoppingcarta);
                                                            Toast.makeText(BaoLaActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(BaoLaActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                        }

                                                    }

                                                    @Override
                                                    public void error(int code, String error) {

                                                    }
                                                });
                                            } else {
                                                Toast.makeText(BaoLaActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        Toast.makeText(BaoLaActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                            // Shows the popup centered in the window, anchored to the clicked cart
                            // button's window.
                            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        }
                    });
                    holder = holder1;
                }
            
            return holder;
        }

        /**
         * Sets the group's horizontal and vertical spacing to the two values as given.
         */
        private void setSpacing(CustomRadioGroup cg,int widthdp,int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position 0 shows goods 0 or, when the list is empty, the empty-state view. Position
            // 1 is the placeholder and binds nothing. Position p > 1 binds goods p-1.
            if (position == 0) {
                if (mGoodsList.size() != 0) {
                    PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position);
                    Picasso.with(BaoLaActivity.this).load(pinPaiInfoGoods.getGoods_imgURL())
                            .into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    // The remove icon is made visible again on every bind, because `addCart` hides
                    // it when its animation ends and holders are reused.
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);

                } else {
                    // With no goods, `getItemCount` is 1 and only position 0 exists, so this
                    // empty-state view is the only row.
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }
            } else if (position > 1) {
                PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position - 1);
                Picasso.with(BaoLaActivity.this).load(pinPaiInfoGoods.getGoods_imgURL())
                        .into(holder.pp_item_img);
                holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.brand_item_have_none.setVisibility(View.GONE);
                holder.brand_item_have.setVisibility(View.VISIBLE);
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
            }


        }


        @Override
        public int getItemCount() {
            // One extra row for the placeholder. Example: 4 goods give 5 positions, showing goods
            // 0, placeholder, then goods 1, 2 and 3.
            return mGoodsList.size() + 1;
        }



        @Override
        public int getItemViewType(int position) {
            // Only position 1 gets TYPE_HEAD. With exactly one goods item, positions are goods 0
            // and the placeholder.
            return position == 1 ? TYPE_HEAD : super.getItemViewType(position);
        }


        /**
         * Holds the row views. For the placeholder type, the lookups are skipped and these fields
         * stay null.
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

            public ViewHolder(View itemView, int viewType) {
                super(itemView);
                goodsView = itemView;
                // 1 is TYPE_HEAD; placeholder holders keep only `goodsView`.
                if(viewType!=1){
                    brand_item_have_none = itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = itemView.findViewById(R.id.brand_item_have);
                    pp_item_img = itemView.findViewById(R.id.pp_item_img);
                    pp_item_price =itemView.findViewById(R.id.pp_item_price);
                    pp_item_name = itemView.findViewById(R.id.pp_item_name);
                    pp_item_itemremovea = itemView.findViewById(R.id.pp_item_itemremovea);
                    discount_item_shoppingcarta = itemView.findViewById(R.id.discount_item_shoppingcarta);
                    // The empty-state view's visibility is first set when the holder is created,
                    // from the list size at that moment. onBindViewHolder sets it again.
                    if(mGoodsList.size()!=0){
                        brand_item_have_none.setVisibility(View.GONE);
                        brand_item_have.setVisibility(View.VISIBLE);
                    }else{
                        brand_item_have_none.setVisibility(View.VISIBLE);
                        brand_item_have.setVisibility(View.GONE);
                    }
                }

            }
        }


    }
    /**
     * Flies a 50x50 px copy of the goods image inside `alllayout`, from the center of `iv` to the
     * top middle of `carimg`, over 1 s. When it lands, `carimg` plays a scale animation, `iv` is
     * hidden and the copy is removed.
     */
    private void addCart(ImageView shoppimg,final ImageView iv,final RelativeLayout alllayout,final ImageView carimg) {
        final float[] mCurrentPosition = new float[2];
        final ImageView goods = new ImageView(BaoLaActivity.this);
        goods.setImageDrawable(shoppimg.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50,50);
        // The copy goes into the row layout with default placement, so its translation is measured
        // from the layout's top-left corner.
        alllayout.addView(goods, params);
        int[] parentLocation = new int[2];
        alllayout.getLocationInWindow(parentLocation);
        int[] startLoc = new int[2];
        iv.getLocationInWindow(startLoc);
        int[] endLoc = new int[2];
        carimg.getLocationInWindow(endLoc);
        // Positions are converted from window coordinates to coordinates inside `alllayout`.
        // Example: parent at (100,500) and a 40x40 `iv` at (300,520) give a start point of
        // (220,40).
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth()/2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight()/2;
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth()/2;
        // The end y is the cart image's top edge, not its center, while the end x is its center.
        float toY = endLoc[1] - parentLocation[1];
        final Path path = new Path();
        path.moveTo(startX, startY);//mCurrentPosition初始开始位置
        // The control point sits halfway across at the start's height, so the path leaves level
        // and then curves toward the cart. Example: start (220,40), end (315,20) gives control
        // point (267.5,40).
        path.quadTo((startX+toX)/2, startY, toX, toY);
        // 创建路径测量
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        // Animates a distance along the path, from 0 to its full length, at a constant speed.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());//这个值0-总长
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            float mCurrentAnimatorValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mCurrentAnimatorValue = (float) valueAnimator.getAnimatedValue();//这个值0-总长
                //根据当前的距离值得到此时的坐标点放到mCurrentPosition中
                mPathMeasure.getPosTan(mCurrentAnimatorValue, mCurrentPosition, null);
                // The point on the path at the current distance becomes the copy's translation,
                // which moves its top-left corner along the curve.
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        // The listener is added right after `start()`. It still receives the end event, because
        // the animation finishes on later frames.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // On landing the cart image scales, the row's remove icon is hidden until its next
                // bind, and the temporary copy is removed from the layout.
                Animation scaleAnim = AnimationUtils.loadAnimation(BaoLaActivity.this, R.anim.shop_scale);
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



}
