/*
 * Shows one brand's page for the brand_id and type taken from the launching intent: a banner, a
 * single-row coupon strip, three featured area blocks, and a two-column staggered list of goods.
 * getPinPai loads the current page when the screen opens and again after pull-to-refresh. Each
 * time the scroll view reaches the bottom, page goes up by one and addPinPai appends that page's
 * goods to the same list. The goods and areaList lists are shared between network callbacks, the
 * inner adapter and click listeners, so a refresh clears both before reloading. Each goods item
 * opens a popup where the user picks color, size and quantity and adds the item to the cart;
 * addCart then plays a flying-image animation toward the cart icon.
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
import android.support.annotation.NonNull;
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

/**
 * The view fields are looked up once in initView and written by network callbacks later. The
 * remaining fields hold the data lists and the add-to-cart selection state that the adapter and
 * popup listeners share.
 */
public class QingWaWangZiActivity extends Activity {
    private ImageView qingwawangzi_back;
    private RelativeLayout qingwawangzi_view_layout;
    private VpSwipeRefreshLayout qingwawangzi_refresh;
    private HomeGridView qingwawangzi_coupon_gridlist;
    private NestedScrollView qingwawangzi_scrollview;
    private ImageView qingwawangzi_banner_img;
    private LinearLayout qingwawangzi_bk_layouta;
    private LinearLayout qingwawangzi_bk_layoutb;
    private LinearLayout qingwawangzi_bk_layoutc;
    private ImageView qingwawangzi_bk_imga;
    private TextView qingwawangzi_bk_bigtitlea;
    private TextView qingwawangzi_bk_smtitlea;
    private TextView qingwawangzi_bk_pricenamea;
    private TextView qingwawangzi_bk_pricea;
    private ImageView qingwawangzi_bk_imgb;
    private TextView qingwawangzi_bk_bigtitleb;
    private TextView qingwawangzi_bk_smtitleb;
    private TextView qingwawangzi_bk_pricenameb;
    private TextView qingwawangzi_bk_priceb;
    private ImageView qingwawangzi_bk_imgc;
    private TextView qingwawangzi_bk_bigtitlec;
    private TextView qingwawangzi_bk_smtitlec;
    private TextView qingwawangzi_bk_pricenamec;
    private TextView qingwawangzi_bk_pricec;
    private RecyclerView qingwawangzi_special_list;
    private RequestFactory factory;
    /**
     * Stays null when the app reports user id 0, and that null is passed unchanged to every
     * pinpai_info call. Claiming a coupon and adding to the cart read the id from MyApp again
     * instead of using this field.
     */
    private String user_id;
    private PinPaiGridAdapter pinPaiGridAdapter;
    /**
     * Replaced, not appended, by each brand response. The coupon grid's item listener reads this
     * field at click time, so after a reload it indexes the newest list.
     */
    private List<PinPaiCoupons> coupons;
    private List<String> list = new ArrayList<>();
    /**
     * Page number sent with every pinpai_info request. It starts at 1, is reset to 1 on refresh,
     * goes up on each bottom scroll, and goes back down when a page load fails.
     */
    private int page = 1;
    /**
     * Accumulates goods across pages. The adapter holds this same list instance, so appending here
     * and notifying the adapter is enough to show new items.
     */
    private List<PinPaiInfoGoods> goods = new ArrayList<>();
    /**
     * Featured area entries. Only indexes 0 to 2 are displayed or clicked, and only once the list
     * holds at least three entries.
     */
    private List<PinPaiInfoArea> areaList = new ArrayList<>();
    private QingWaWanfZiSpecialAdapter qingWaWanfZiSpecialAdapter;
    private String type;
    private int brand_id;
    /**
     * color, size, shopmoney and point are the selection of the add-to-cart popup that is open.
     * The popup's radio groups write them and its add button reads them. Dismissing the popup
     * clears color, size and point but leaves shopmoney as it was.
     */
    private String color;
    private String size;
    private String shopmoney;
    private int point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under the status bar. initView then sizes a spacer view to the
        // status bar height so the content starts below it.
        fullScreen(this);
        setContentView(R.layout.activity_qing_wa_wang_zi);
        factory = RequestFactory.getInstance(this);

        if (MyApp.instance.getUserId() != 0) {
            user_id = MyApp.instance.getUserId() + "";
        }
        // Passed unchanged to pinpai_info; it is null when the intent has no "type" extra.
        type = getIntent().getStringExtra("type");

        // The intent must carry brand_id as a decimal string. If the extra is missing or not
        // numeric, Integer.parseInt throws NumberFormatException and onCreate fails.
        brand_id = Integer.parseInt(getIntent().getStringExtra("brand_id"));
        initView();
    }

    /**
     * set status bar color
     */
    private void fullScreen(Activity activity) {
        // On API 21 and above the status bar becomes fully transparent. On API 19 and 20 only the
        // translucent-status flag is available. Below 19 nothing is changed.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content extend under the
                // status bar without hiding it. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
                // setStatusBarColor to take effect.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // Flags are OR-ed in so the window flags already set are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        qingwawangzi_back = findViewById(R.id.qingwawangzi_back);
        qingwawangzi_view_layout = findViewById(R.id.qingwawangzi_view_layout);
        // Reads the platform's status_bar_height dimension by name and keeps -1 when the resource
        // is not found. The cast below requires the spacer's parent to be a LinearLayout; any
        // other parent makes it throw ClassCastException.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) qingwawangzi_view_layout
                .getLayoutParams();
        params.height = statusBarHeight;
        qingwawangzi_view_layout.setLayoutParams(params);


        //下拉刷新
        qingwawangzi_refresh = findViewById(R.id.qingwawangzi_refresh);
        qingwawangzi_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both lists are cleared first because getPinPai appends to them. Notifying the
                // old adapter empties the on-screen list until the new response arrives. Any
                // exception in this step is swallowed so the reload still runs.
                try {
                    goods.clear();
                    areaList.clear();
                    if (qingWaWanfZiSpecialAdapter != null) {
                        qingWaWanfZiSpecialAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
                // page goes back to 1 so the first page is requested again. The spinner is hidden
                // right away instead of waiting for the response.
                page = 1;
                getPinPai();
                qingwawangzi_refresh.setRefreshing(false);
            }
        });
        qingwawangzi_coupon_gridlist = findViewById(R.id.qingwawangzi_coupon_gridlist);
        qingwawangzi_scrollview = findViewById(R.id.qingwawangzi_scrollview);
        qingwawangzi_banner_img = findViewById(R.id.qingwawangzi_banner_img);
        qingwawangzi_bk_layouta = findViewById(R.id.qingwawangzi_bk_layouta);
        qingwawangzi_bk_layoutb = findViewById(R.id.qingwawangzi_bk_layoutb);
        qingwawangzi_bk_layoutc = findViewById(R.id.qingwawangzi_bk_layoutc);
        qingwawangzi_bk_imga = findViewById(R.id.qingwawangzi_bk_imga);
        qingwawangzi_bk_imgb = findViewById(R.id.qingwawangzi_bk_imgb);
        qingwawangzi_bk_imgc = findViewById(R.id.qingwawangzi_bk_imgc);
        qingwawangzi_bk_bigtitlea = findViewById(R.id.qingwawangzi_bk_bigtitlea);
        qingwawangzi_bk_bigtitleb = findViewById(R.id.qingwawangzi_bk_bigtitleb);
        qingwawangzi_bk_bigtitlec = findViewById(R.id.qingwawangzi_bk_bigtitlec);
        qingwawangzi_bk_smtitlea = findViewById(R.id.qingwawangzi_bk_smtitlea);
        qingwawangzi_bk_smtitleb = findViewById(R.id.qingwawangzi_bk_smtitleb);
        qingwawangzi_bk_smtitlec = findViewById(R.id.qingwawangzi_bk_smtitlec);
        qingwawangzi_bk_pricenamea = findViewById(R.id.qingwawangzi_bk_pricenamea);
        qingwawangzi_bk_pricenameb = findViewById(R.id.qingwawangzi_bk_pricenameb);
        qingwawangzi_bk_pricenamec = findViewById(R.id.qingwawangzi_bk_pricenamec);
        qingwawangzi_bk_pricea = findViewById(R.id.qingwawangzi_bk_pricea);
        qingwawangzi_bk_priceb = findViewById(R.id.qingwawangzi_bk_priceb);
        qingwawangzi_bk_pricec = findViewById(R.id.qingwawangzi_bk_pricec);
        qingwawangzi_special_list = findViewById(R.id.qingwawangzi_special_list);
        qingwawangzi_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 监听滚动状态 实现滑到底部自动加载
        qingwawangzi_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 判断scrollview已经到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page = page + 1;
                    addPinPai();
                }
            }
        });


        // The first load runs only after every view has been found, because its callback writes
        // into those views.
        getPinPai();

        qingwawangzi_bk_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each block opens ShoppingInfoActivity with the goods id of area entry 0, 1 or 2,
                // passed as the string extra "goodsid". The size check matches the one in
                // getPinPai, which fills these blocks only when three entries exist.
                if (areaList.size() >= 3) {
                    Intent intent = new Intent(QingWaWangZiActivity.this, ShoppingInfoActivity.class);
                    intent.putExtra("goodsid", areaList.get(0).getGoodsMap().getGoods_id() + "");
                    startActivity(intent);
                }
            }
        });

        qingwawangzi_bk_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaList.size() >= 3) {
                    Intent intent = new Intent(QingWaWangZiActivity.this, ShoppingInfoActivity.class);
                    intent.putExtra("goodsid", areaList.get(1).getGoodsMap().getGoods_id() + "");
                    startActivity(intent);
                }

            }
        });

        qingwawangzi_bk_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaList.size() >= 3) {
                    Intent intent = new Intent(QingWaWangZiActivity.this, ShoppingInfoActivity.class);
                    intent.putExtra("goodsid", areaList.get(2).getGoodsMap().getGoods_id() + "");
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Requests the current page. On state 200 it sets the banner, appends the area entries,
     * rebuilds the coupon grid, fills the three area blocks, appends the goods, and installs a new
     * layout manager and adapter. A non-200 state or a network error leaves the screen unchanged.
     */
    private void getPinPai() {
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(QingWaWangZiActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    // The banner is loaded only when the image list is non-empty; otherwise the
                    // current image stays.
                    if (pinPaiInfoPojo.getData().getImagesList() != null && pinPaiInfoPojo.getData().getImagesList().size() > 0) {
                        Glide.with(QingWaWangZiActivity.this).load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images()).into(qingwawangzi_banner_img);
                    }

                    // The entries are appended, so after a clear the three blocks show the first
                    // three areas of this response.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getAreaList().size(); i++) {
                        areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                    }

                    // 添加优惠券
                    coupons = pinPaiInfoPojo.getData().getCoupons();

                    if (coupons != null) {
                        int size = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result", "swgewwqrtfwqqa" + size);

                        // 动态设置优惠券的宽高，每一项的宽为120dp
                        int length = 120;
                        DisplayMetrics dm = new DisplayMetrics();
                        QingWaWangZiActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        // The grid is widened to 130 dp per coupon while each column is 120 dp.
                        // For example, with 3 coupons at density 2.0 the grid is 780 px wide and
                        // each column is 240 px; 720 px of columns plus two 10 px gaps gives 740
                        // px.
                        int gridviewWidth = (int) (size * 130 * density);
                        int itemWidth = (int) (length * density);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        qingwawangzi_coupon_gridlist.setLayoutParams(params);
                        qingwawangzi_coupon_gridlist.setColumnWidth(itemWidth);
                        // GridView spacing is given in pixels, so this gap is 10 px on every
                        // density.
                        qingwawangzi_coupon_gridlist.setHorizontalSpacing(10); // 间距
                        qingwawangzi_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                        // One column per coupon keeps all coupons in a single row.
                        qingwawangzi_coupon_gridlist.setNumColumns(size);

                        pinPaiGridAdapter = new PinPaiGridAdapter(QingWaWangZiActivity.this, coupons);
                        qingwawangzi_coupon_gridlist.setAdapter(pinPaiGridAdapter);
                        // The listener is attached once here. setAdapter does not remove it, so it
                        // still works after the grid's adapter is replaced when a claim succeeds.
                        qingwawangzi_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (coupons != null) {
                                    // Only coupons without a claim record start a request; tapping
                                    // an already claimed coupon does nothing. A logged-out user
                                    // gets a toast and no request is made.
                                    if (coupons.get(i).isCouponRecords() == false) {
                                        //领取优惠券
                                        if (MyApp.instance.getUserId() == 0) {
                                            Toast.makeText(QingWaWangZiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Sends the coupon's c_id and the user id as strings. Any
                                        // non-200 state or error is ignored without feedback.
                                        factory.receive_coupon(coupons.get(i).getC_id() + "", MyApp.instance.getUserId() + "", new CallBack<ReceiveCouponPojo>(QingWaWangZiActivity.this) {
                                            @Override
                                            public void success(ReceiveCouponPojo receiveCouponPojo) {
                                                if (receiveCouponPojo.getState() == 200) {
                                                    //请求网络
                                                    factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(QingWaWangZiActivity.this) {
                                                        @Override
                                                        public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                            if (pinPaiInfoPojo.getState() == 200) {
                                                                coupons = pinPaiInfoPojo.getData().getCoupons();

                                                                if (coupons != null) {
                                                                    int size = coupons.size();
                                                                    Log.e("result", "swgewwqrtfwqqa" + size);

                                                                    // 动态设置优惠券的宽高，每一项的宽为120dp
                                                                    int length = 120;
                                                                    DisplayMetrics dm = new DisplayMetrics();
                                                                    QingWaWangZiActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                    float density = dm.density;
                                                                    int gridviewWidth = (int) (size * 130 * density);
                                                                    int itemWidth = (int) (length * density);

                                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                                                                            LinearLayout.LayoutParams.MATCH_PARENT);
                                                                    qingwawangzi_coupon_gridlist.setLayoutParams(params);
                                                                    qingwawangzi_coupon_gridlist.setColumnWidth(itemWidth);
                                                                    qingwawangzi_coupon_gridlist.setHorizontalSpacing(10); // 间距
                                                                    qingwawangzi_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                                                                    qingwawangzi_coupon_gridlist.setNumColumns(size);

                                                                    pinPaiGridAdapter = new PinPaiGridAdapter(QingWaWangZiActivity.this, coupons);
                                                                    qingwawangzi_coupon_gridlist.setAdapter(pinPaiGridAdapter);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void error(int code, String desc) {

                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void error(int code, String desc) {

                                            }
                                        });
                                    }
                                }
                            }
                        });

                    }
                    // Fills the three blocks in order a, b, c from area entries 0, 1 and 2. With
                    // fewer than three entries the blocks keep their layout defaults.
                    if (areaList.size() >= 3) {
                        Glide.with(QingWaWangZiActivity.this).load(areaList.get(0).getArea_goods_img()).into(qingwawangzi_bk_imga);
                        qingwawangzi_bk_bigtitlea.setText(areaList.get(0).getArea_big_title());
                        qingwawangzi_bk_smtitlea.setText(areaList.get(0).getArea_samll_title());
                        qingwawangzi_bk_pricenamea.setText(areaList.get(0).getArea_params());
                        // The price here is the raw goods_money value with no currency sign,
                        // unlike the list items.
                        qingwawangzi_bk_pricea.setText(areaList.get(0).getGoodsMap().getGoods_money() + "");

                        Glide.with(QingWaWangZiActivity.this).load(areaList.get(1).getArea_goods_img()).into(qingwawangzi_bk_imgb);
                        qingwawangzi_bk_bigtitleb.setText(areaList.get(1).getArea_big_title());
                        qingwawangzi_bk_smtitleb.setText(areaList.get(1).getArea_samll_title());
                        qingwawangzi_bk_pricenameb.setText(areaList.get(1).getArea_params());
                        qingwawangzi_bk_priceb.setText(areaList.get(1).getGoodsMap().getGoods_money() + "");

                        Glide.with(QingWaWangZiActivity.this).load(areaList.get(2).getArea_goods_img()).into(qingwawangzi_bk_imgc);
                        qingwawangzi_bk_bigtitlec.setText(areaList.get(2).getArea_big_title());
                        qingwawangzi_bk_smtitlec.setText(areaList.get(2).getArea_samll_title());
                        qingwawangzi_bk_pricenamec.setText(areaList.get(2).getArea_params());
                        qingwawangzi_bk_pricec.setText(areaList.get(2).getGoodsMap().getGoods_money() + "");

                    }
                    for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }
                    // A new two-column vertical manager and a new adapter are created on every
                    // call. The adapter wraps the shared goods list, so it shows every page loaded
                    // so far.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    qingwawangzi_special_list.setLayoutManager(layoutManager);
                    qingWaWanfZiSpecialAdapter = new QingWaWanfZiSpecialAdapter(goods);
                    qingwawangzi_special_list.setAdapter(qingWaWanfZiSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String desc) {

            }
        });
    }

    /**
     * Fetches the next page and appends its goods to the shared list. Unlike getPinPai, it leaves
     * the banner, coupons and areas alone.
     */
    private void addPinPai() {
        // 请求网络
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(QingWaWangZiActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    // A null or empty goods page leaves the list unchanged, and page stays at the
                    // incremented value.
                    if (pinPaiInfoPojo.getData().getGoods() != null && pinPaiInfoPojo.getData().getGoods().size() != 0) {
                        for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                        }
                        if (qingWaWanfZiSpecialAdapter != null) {
                            qingWaWanfZiSpecialAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void error(int code, String desc) {
                // Steps page back so the next bottom scroll requests the same page again. It never
                // goes below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * Adds one placeholder item at adapter position 1. Position 0 maps to goods 0, position 1 is
     * the placeholder, and any position p above 1 maps to goods p-1. For example, 3 goods give 4
     * positions: goods0, placeholder, goods1, goods2.
     */
    public class QingWaWanfZiSpecialAdapter extends RecyclerView.Adapter<QingWaWanfZiSpecialAdapter.ViewHolder> {
        /**
         * The value 1 is used both as this view type and as the placeholder's position. Every
         * other position returns super's default type 0.
         */
        private static final int TYPE_HEAD = 1;
        private List<PinPaiInfoGoods> mGoodsList;

        public QingWaWanfZiSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            mGoodsList = goodsList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = null;
            Log.e("result", "sgsgshger" + viewType);
            // The placeholder layout has none of the goods views, so its ViewHolder skips their
            // lookups and gets no click listeners.
            if (viewType == TYPE_HEAD) {
                //加载样式布局
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
            } else {
                //加载样式布局
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                final ViewHolder viewHolder = new ViewHolder(view, viewType);
                // Opens ShoppingInfoActivity using the same position mapping as binding.
                // NO_POSITION (-1) matches neither branch, so a tap on a holder that is no longer
                // bound does nothing.
                viewHolder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = viewHolder.getAdapterPosition();
                        //跳到详情页
                        if (position == 0) {
                            Intent intent = new Intent(QingWaWangZiActivity.this, ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", mGoodsList.get(position).getGoods_id() + "");
                            startActivity(intent);
                        } else if (position > 1) {
                            Intent intent = new Intent(QingWaWangZiActivity.this, ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", mGoodsList.get(position - 1).getGoods_id() + "");
                            startActivity(intent);
                        }
                    }
                });

                viewHolder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = viewHolder.getAdapterPosition();
                        // NO_POSITION means the holder is no longer bound to an item, so there are
                        // no goods to show in the popup.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }

                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        // After the NO_POSITION check, position below 1 can only be 0. Position 1
                        // never reaches here because the placeholder has no cart button.
                        if (position < 1) {
                            pinPaiInfoGoods = mGoodsList.get(position);
                        } else if (position > 1) {
                            pinPaiInfoGoods = mGoodsList.get(position - 1);
                        }
                        // A one-element array lets the inner listeners change the quantity while
                        // the variable stays effectively final. Each new popup starts at 1.
                        final int[] goods_num = {1};
                        View contentView = LayoutInflater.from(QingWaWangZiActivity.this).inflate(R.layout.shop_pop_layout, null);
                        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Focusable so the popup receives touches and key events instead of the
                        // list behind it.
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        ImageView shop_pop_canel = contentView.findViewById(R.id.shop_pop_canel);
                        TextView selectsize_pop_price = contentView.findViewById(R.id.selectsize_pop_price);
                        Button shop_pop_addshopping_btn = contentView.findViewById(R.id.shop_pop_addshopping_btn);
                        TextView selectsize_pop_reducebtn = contentView.findViewById(R.id.selectsize_pop_reducebtn);
                        TextView selectsize_pop_plusbtn = contentView.findViewById(R.id.selectsize_pop_plusbtn);
                        TextView shoppingcar_pop_color_text = contentView.findViewById(R.id.shoppingcar_pop_color_text);
                        TextView shoppingcar_pop_size_text = contentView.findViewById(R.id.shoppingcar_pop_size_text);
                        TextView selectsize_pop_goodsnum = contentView.findViewById(R.id.selectsize_pop_goodsnum);
                        LinearLayout calssification_info_pop_size_layout = contentView.findViewById(R.id.calssification_info_pop_size_layout);

                        RoundAngleImageView calssification_info_pop_img = contentView.findViewById(R.id.calssification_info_pop_img);
                        // The starting image comes from the first color variant, so getColorSizes
                        // must hold at least one entry.
                        Picasso.with(QingWaWangZiActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                        if (pinPaiInfoGoods.getGoods_params1() != null) {
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        }

                        if (pinPaiInfoGoods.getGoods_params2() != null) {
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        }

                        // The starting price is goods_show_money; it is replaced by the chosen
                        // variant's goods_moneys once a color is picked.
                        selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());

                        //颜色
                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);

                        // An effectively final copy, so the anonymous listeners can capture it.
                        PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String text) {
                                color = text;
                                size = null;
                                int position = 0;
                                // The loop does not stop at the first match, so the last variant
                                // with that name wins. If no name matches, index 0 is used. For
                                // example, with names [red, blue], choosing blue gives position 1.
                                for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name().equals(color)) {
                                        position = i;
                                    }
                                }
                                // Saved so the add button can check whether the chosen variant has
                                // a size list.
                                point = position;

                                // The chosen variant's price is stored as the money value sent
                                // with the add-to-cart request.
                                shopmoney=finalPinPaiInfoGoods.getColorSizes().get(position).getGoods_moneys()+"";

                                selectsize_pop_price.setText("￥"+  finalPinPaiInfoGoods.getColorSizes().get(position).getGoods_moneys());
                                Picasso.with(QingWaWangZiActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(position).getColor_img()).into(calssification_info_pop_img);
                                // A null size list hides the size row. Otherwise the size buttons
                                // are rebuilt for this color: old buttons are removed first, and
                                // size was set to null above, so a size picked for the previous
                                // color does not carry over.
                                if (finalPinPaiInfoGoods.getColorSizes().get(position).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    //设置尺码
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);

                                    try {
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    } catch (Exception e) {

                                    }
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String text) {
                                            size = text;
                                        }
                                    });
                                    for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().get(position).getList().size(); i++) {
                                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(position).getList().get(i));
                                        calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                    }
                                } else {
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                                }

                            }
                        });
                        // One color button is added per variant, in list order, after the listener
                        // has been set.
                        for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                        }
                        //减少商品
                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The quantity never drops below 1. The plus button has no upper
                                // limit.
                                if (goods_num[0] > 1) {
                                    goods_num[0] -= 1;
                                    selectsize_pop_goodsnum.setText(goods_num[0] + "");
                                }
                            }
                        });
                        //增加商品
                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goods_num[0] += 1;
                                selectsize_pop_goodsnum.setText(goods_num[0] + "");
                            }
                        });

                        //关闭
                        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        // Dims the activity window to half opacity while the popup is open. The
                        // same params object is restored to full opacity on dismiss.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;
                        getWindow().setAttributes(wlBackground);


                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                wlBackground.alpha = 1f;
                                getWindow().setAttributes(wlBackground);
                                // Clears the selection so the next popup starts with no color or
                                // size chosen.
                                color = null;
                                size = null;
                                point = 0;
                            }
                        });
                        //添加购物车
                        PinPaiInfoGoods finalPinPaiInfoGoods1 = pinPaiInfoGoods;
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Checks run in this order: a color must be chosen; then a size,
                                // if the chosen variant has a size list; then the user must be
                                // logged in. Each failed check shows a toast and leaves the popup
                                // open.
                                if (color != null) {
                                    if (finalPinPaiInfoGoods1.getColorSizes().get(point).getList() != null) {
                                        if (size != null) {
                                            if (MyApp.instance.getUserId() != 0) {
                                                //请求网络
                                                factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods1.getGoods_id(), goods_num[0], size, color,shopmoney, new CallBack<AddShoppingPojo>(QingWaWangZiActivity.this) {
                                                    @Override
                                                    public void success(AddShoppingPojo addShoppingPojo) {
                                                        if (addShoppingPojo.getState() == 200) {
                                                            popupWindow.dismiss();

                                                            // On success, the popup is dismissed (which resets
                                                            // the selection) and the animation runs using this
                                                            // holder's views.
                                                            addCart(viewHolder.pp_item_img, viewHolder.pp_item_itemremovea, viewHolder.brand_item_have, viewHolder.discount_item_shoppingcarta);
                                                            Toast.makeText(QingWaWangZiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(QingWaWangZiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void error(int code, String desc) {

                                                    }
                                                });

                                            } else {
                                                Toast.makeText(QingWaWangZiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(QingWaWangZiActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (MyApp.instance.getUserId() != 0) {
                                            //请求网络
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods1.getGoods_id(), goods_num[0], size, color,shopmoney, new CallBack<AddShoppingPojo>(QingWaWangZiActivity.this) {
                                                @Override
                                                public void success(AddShoppingPojo addShoppingPojo) {
                                                    if (addShoppingPojo.getState() == 200) {
                                                        popupWindow.dismiss();
                                                        addCart(viewHolder.pp_item_img, viewHolder.pp_item_itemremovea, viewHolder.brand_item_have, viewHolder.discount_item_shoppingcarta);
                                                        Toast.makeText(QingWaWangZiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(QingWaWangZiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void error(int code, String desc) {

                                                }
                                            });

                                        } else {
                                            Toast.makeText(QingWaWangZiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                } else {
                                    Toast.makeText(QingWaWangZiActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        // Shows the popup centered in the window; the animation style applies to
                        // showing and dismissing it.
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                    }
                });


                holder = viewHolder;
            }

            return holder;
        }

        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


            // When the goods list is empty, the item count is 1, so only position 0 exists and it
            // shows the empty-state layout.
            if (position == 0) {
                if (mGoodsList.size() != 0) {
                    PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position);
                    Picasso.with(QingWaWangZiActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    // Made visible again on every bind because addCart hides this view at the end
                    // of its animation.
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                } else {
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }
            } else if (position > 1) {
                // 位置1是占位项，之后的数据下标减一
                PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position - 1);
                Picasso.with(QingWaWangZiActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.brand_item_have_none.setVisibility(View.GONE);
                holder.brand_item_have.setVisibility(View.VISIBLE);
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public int getItemCount() {
            // The extra item is the placeholder at position 1. For example, 5 goods give 6 items.
            return mGoodsList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 1) {
                return TYPE_HEAD;
            }
            return super.getItemViewType(position);
        }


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
             * The second argument receives the view type from onCreateViewHolder. The goods views
             * are looked up only when it is not the placeholder type 1.
             */
            public ViewHolder(View itemView, int position) {
                super(itemView);

                goodsView = itemView;

                if (position != 1) {
                    brand_item_have_none = itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = itemView.findViewById(R.id.brand_item_have);
                    pp_item_img = itemView.findViewById(R.id.pp_item_img);
                    pp_item_price = itemView.findViewById(R.id.pp_item_price);
                    pp_item_name = itemView.findViewById(R.id.pp_item_name);
                    pp_item_itemremovea = itemView.findViewById(R.id.pp_item_itemremovea);
                    discount_item_shoppingcarta = itemView.findViewById(R.id.discount_item_shoppingcarta);
                    //判断list集合,为空时显示无项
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
     * 添加到购物车动画
     */
    private void addCart(ImageView shoppimg, ImageView iv, RelativeLayout alllayout, final ImageView carimg) {
        //动画效果

        float mCurrentPosition[] = new float[2];
        // A 50x50 px copy of the item image is added to alllayout. RelativeLayout places it at the
        // top-left corner, so its translation values act as coordinates inside alllayout.
        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(shoppimg.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        alllayout.addView(goods, params);

        //动画位置
        int[] parentLocation = new int[2];
        // Window coordinates of the parent, the start view and the cart icon. Subtracting the
        // parent's coordinates converts the start and end points to parent-local coordinates.
        alllayout.getLocationInWindow(parentLocation);
        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);

        int endLoc[] = new int[2];
        carimg.getLocationInWindow(endLoc);

        // The start point is the centre of iv. The end point is the horizontal centre of carimg's
        // top edge. The halves use integer division, so a width of 45 gives 22.
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;

        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        float toY = endLoc[1] - parentLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The curve's control point sits at the midpoint x and the start y, so the copy first
        // moves sideways and then bends toward the cart. For example, a start of (100,200) and an
        // end of (300,40) give a control point of (200,200).
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        // Animates a distance along the path from 0 to its full length over 1000 ms. The linear
        // interpolator keeps the speed along the curve constant.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // 传入一个距离distance(0<=distance<=getLength())，计算当前距离的坐标点和切线，pos会自动填充上坐标
                // 把这个点的坐标赋给需要做动画的view

                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);

            }
        });

        valueAnimator.start();
        // The listener is attached after start(), but the end callback still arrives because the
        // animation runs over later frames.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Pulses the cart icon, hides iv and removes the flying copy, so repeated adds do
                // not leave extra views in the layout.
                Animation scaleAnim = AnimationUtils.loadAnimation(QingWaWangZiActivity.this, R.anim.shop_scale);
                carimg.startAnimation(scaleAnim);

                //移除view
                iv.setVisibility(View.GONE);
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
