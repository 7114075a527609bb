/*
 * Shows one brand's detail page: it loads the brand's info from the server by brand id, type and
 * page number, then fills a banner, a one-row coupon strip, five category tiles and a two-column
 * staggered goods list. Refreshing clears the shared goods and area lists and reloads page 1,
 * while scrolling to the very bottom raises the page number and appends only that page's goods.
 * Tapping an unclaimed coupon claims it and then refetches the info to redraw the coupon strip. A
 * goods row's cart button opens a popup where color, size and quantity are picked into activity
 * fields (color, size, point, shopmoney); a successful add-to-cart request closes the popup and
 * flies the goods image to the cart icon along a curve.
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

/**
 * 品牌专区详情页面
 */
public class BaoBaoXiongActivity extends Activity {
    private List<String> list = new ArrayList<>();
    private ImageView baobaoxiong_back;
    private RelativeLayout baobaoxiong_view_layout;
    private ImageView baobaoxiong_banner_img;
    private VpSwipeRefreshLayout baobaoxiong_refresh;
    /**
     * Server page number, starting at 1. Refresh puts it back to 1, reaching the bottom of the
     * scroll view raises it before addPinPai runs, and a failed addPinPai lowers it again unless
     * it is already 1. The coupon refetch also sends whatever value it holds at that moment.
     */
    private int page = 1;
    private NestedScrollView baobaoxiong_scrollview;
    /**
     * Comes from the launching intent and is passed unchanged to every pinpai_info request along
     * with brand_id.
     */
    private String type;
    private RelativeLayout baobaoxiong_tese_layouta,baobaoxiong_tese_layoutb;
    private RelativeLayout baobaoxiong_tese_layoutc,baobaoxiong_tese_layoutd,baobaoxiong_tese_layoute;
    private ImageView baobaoxiong_tese_imga;
    private ImageView baobaoxiong_tese_imgb;
    private ImageView baobaoxiong_tese_imgc;
    private ImageView baobaoxiong_tese_imgd,baobaoxiong_tese_imge;
    private TextView baobaoxiong_tese_namea;
    private TextView baobaoxiong_tese_nameb;
    private TextView baobaoxiong_tese_namec;
    private TextView baobaoxiong_tese_named,baobaoxiong_tese_namee;
    private RecyclerView baobaoxiong_special_list;
    /**
     * Goods from every loaded page, in the order received. This same list object is handed to
     * BaoBaoXiongSpecialAdapter, so appending here and then calling notifyDataSetChanged is what
     * updates the list on screen.
     */
    private List<PinPaiInfoGoods> goods = new ArrayList<>();
    /**
     * Parsed from the intent once in onCreate; sent to pinpai_info as an int and to the category
     * screen as the string extra b_id.
     */
    private int brand_id;
    /**
     * Category areas appended on each getPinPai success and emptied only by refresh. The five
     * tiles read indexes 0 to 4, so they stay blank and ignore clicks until at least five entries
     * are present.
     */
    private List<PinPaiInfoArea> areaList = new ArrayList<>();
    private RequestFactory factory;
    /**
     * Stays null when MyApp reports user id 0. It is only used for pinpai_info; the coupon and
     * cart requests read the id from MyApp again when the user taps.
     */
    private String user_id;
    private HomeGridView baobaoxiong_coupon_gridlist;
    private PinPaiGridAdapter baoBaoXiongGridAdapter;
    /**
     * Coupons from the latest response. Each getPinPai success and each refetch after a claim
     * replaces it rather than appending, and the grid's click handler looks up the tapped entry in
     * it by position.
     */
    private List<PinPaiCoupons> coupons;
    /**
     * Created on each getPinPai success; null until the first one, which is why refresh and
     * addPinPai check it before notifying.
     */
    private BaoBaoXiongSpecialAdapter baoBaoXiongSpecialAdapter;
    /**
     * Color and size chosen in the cart popup. The radio group listeners set them, the add button
     * checks them, and dismissing the popup sets both back to null.
     */
    private String color,size;
    /**
     * Index into the goods' color list of the chosen color. It picks the size list the add button
     * checks and the price it sends; it is 0 until a color is picked and goes back to 0 on
     * dismiss.
     */
    private int point;
    /**
     * Price of the chosen color entry, sent with the add-to-cart request; set when a color is
     * picked.
     */
    private String shopmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_bao_bao_xiong);
        // The factory has to exist before initView, because initView starts the first request.
        factory = RequestFactory.getInstance(this);
        // A user id of 0 means no login; user_id is then left null.
        if (MyApp.instance.getUserId() != 0) {
            user_id = MyApp.instance.getUserId() + "";
        }
        type = getIntent().getStringExtra("type");
        // The intent must carry brand_id as a decimal string; Integer.parseInt throws
        // NumberFormatException if it is missing or not a number, and onCreate stops there.
        brand_id = Integer.parseInt(getIntent().getStringExtra("brand_id"));
        initView();
    }

    /**
     * 沉浸式状态栏
     */
    private void fullScreen(Activity activity) {
        // On API 21 and up the layout extends under a transparent status bar with stable insets;
        // on 19 and 20 the status bar is made translucent; below 19 the window is left as it is.
        // In both changed cases the content starts at the very top of the screen, which is why
        // initView sizes a spacer view to the status bar height.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // The window must draw system bar backgrounds for setStatusBarColor on the next
                // line to have any effect.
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

    /**
     * Finds the views, sizes the status bar spacer, wires refresh, scroll, back and tile
     * listeners, and starts the first load. It needs setContentView and the factory to be done
     * first.
     */
    private void initView() {
        list.add("a");
        list.add("a");
        list.add("a");
        baobaoxiong_back = (ImageView) findViewById(R.id.baobaoxiong_back);
        baobaoxiong_view_layout = (RelativeLayout) findViewById(R.id.baobaoxiong_view_layout);
        int result = -1;
        // Reads the platform status bar height in pixels and gives that height to the spacer. If
        // the dimension isn't found, the height stays -1, which LayoutParams reads as
        // MATCH_PARENT. The cast needs the spacer's parent to be a LinearLayout.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) baobaoxiong_view_layout.getLayoutParams();
        params.height = result;
        baobaoxiong_view_layout.setLayoutParams(params);
        baobaoxiong_banner_img = (ImageView) findViewById(R.id.baobaoxiong_banner_img);
        baobaoxiong_refresh = (VpSwipeRefreshLayout) findViewById(R.id.baobaoxiong_refresh);
        // Refresh empties the goods and area lists, tells the adapter before new data arrives so
        // it shows only the single remaining item, and reloads from page 1.
        baobaoxiong_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Any exception from clearing or notifying is swallowed so the reload below still
                // runs.
                try {
                    goods.clear();
                    areaList.clear();
                    if (baoBaoXiongSpecialAdapter != null) {
                        baoBaoXiongSpecialAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
                page = 1;
                getPinPai();
                // The spinner is turned off as soon as the request is sent, not when the response
                // arrives.
                baobaoxiong_refresh.setRefreshing(false);
            }
        });
        baobaoxiong_coupon_gridlist = (HomeGridView) findViewById(R.id.baobaoxiong_coupon_gridlist);
        baobaoxiong_scrollview = (NestedScrollView) findViewById(R.id.baobaoxiong_scrollview);
        baobaoxiong_tese_layouta = (RelativeLayout) findViewById(R.id.baobaoxiong_tese_layouta);
        baobaoxiong_tese_layoutb = (RelativeLayout) findViewById(R.id.baobaoxiong_tese_layoutb);
        baobaoxiong_tese_layoutc = (RelativeLayout) findViewById(R.id.baobaoxiong_tese_layoutc);
        baobaoxiong_tese_layoutd = (RelativeLayout) findViewById(R.id.baobaoxiong_tese_layoutd);
        baobaoxiong_tese_layoute = (RelativeLayout) findViewById(R.id.baobaoxiong_tese_layoute);
        baobaoxiong_tese_imga = (ImageView) findViewById(R.id.baobaoxiong_tese_imga);
        baobaoxiong_tese_imgb = (ImageView) findViewById(R.id.baobaoxiong_tese_imgb);
        baobaoxiong_tese_imgc = (ImageView) findViewById(R.id.baobaoxiong_tese_imgc);
        baobaoxiong_tese_imgd = (ImageView) findViewById(R.id.baobaoxiong_tese_imgd);
        baobaoxiong_tese_imge = (ImageView) findViewById(R.id.baobaoxiong_tese_imge);
        baobaoxiong_tese_namea = (TextView) findViewById(R.id.baobaoxiong_tese_namea);
        baobaoxiong_tese_nameb = (TextView) findViewById(R.id.baobaoxiong_tese_nameb);
        baobaoxiong_tese_namec = (TextView) findViewById(R.id.baobaoxiong_tese_namec);
        baobaoxiong_tese_named = (TextView) findViewById(R.id.baobaoxiong_tese_named);
        baobaoxiong_tese_namee = (TextView) findViewById(R.id.baobaoxiong_tese_namee);
        baobaoxiong_special_list = (RecyclerView) findViewById(R.id.baobaoxiong_special_list);
        baobaoxiong_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fires only when scrollY exactly equals the content height minus the viewport height.
        // Example: a 3000 px child inside an 1800 px scroll view triggers at scrollY 1200. Each
        // such event raises page first, and addPinPai then requests that new page.
        baobaoxiong_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滚动到底部时加载下一页
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    page++;
                    addPinPai();
                }

            }
        });
        // Starts the first load. The response comes back asynchronously, so the tile listeners
        // below are in place before any area data exists.
        getPinPai();
        // Each tile opens BrandClassificationInfoActivity for the area at its own index (a is 0, b
        // is 1, through e at 4), passing that area's classify id and the brand id as strings.
        baobaoxiong_tese_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size() >= 5) {
                    Intent intent = new Intent(BaoBaoXiongActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(0).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        baobaoxiong_tese_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size() >= 5) {
                    Intent intent = new Intent(BaoBaoXiongActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(1).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        baobaoxiong_tese_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size() >= 5) {
                    Intent intent = new Intent(BaoBaoXiongActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(2).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        baobaoxiong_tese_layoutd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size() >= 5) {
                    Intent intent = new Intent(BaoBaoXiongActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(3).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        baobaoxiong_tese_layoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size() >= 5) {
                    Intent intent = new Intent(BaoBaoXiongActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(4).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });

    }

    /***
     * 获取品牌信息
     */
    private void getPinPai() {
        // Requests the current page. On state 200 it rebuilds the banner, coupon strip, tiles and
        // goods list from the response; other states and the error callback leave the screen
        // unchanged. Areas and goods are appended to the existing lists, so it relies on refresh
        // having cleared them when page 1 is reloaded.
        factory.pinpai_info(user_id, type, brand_id, "" + page, new CallBack<PinPaiInfoPojo>(this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    // Only the first image becomes the banner; a null or empty image list leaves
                    // the banner as it was.
                    if (pinPaiInfoPojo.getData().getImagesList() != null && pinPaiInfoPojo.getData().getImagesList().size() != 0) {
                        Glide.with(BaoBaoXiongActivity.this)
                                .load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images())
                                .into(baobaoxiong_banner_img);
                    }
                    // The loop calls size() on the area list, so the response must include one,
                    // even if it is empty.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getAreaList().size(); i++) {
                        areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                    }
                    coupons = pinPaiInfoPojo.getData().getCoupons();
                    // The grid is sized so all coupons fit in one horizontal row: each column gets
                    // 130 dp of width, and each item is 120 dp wide. Example: 3 coupons at density
                    // 2.0 give a grid 780 px wide with 240 px columns.
                    if (coupons != null) {
                        int size = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result", "swgewwqrtfwqqa" + size);
                        int width = 120;
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        int gridviewWidth = (int) (size * (130) * density);
                        int itemWidth = (int) (width * density);
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        baobaoxiong_coupon_gridlist.setLayoutParams(params);
                        baobaoxiong_coupon_gridlist.setColumnWidth(itemWidth);
                        // setHorizontalSpacing takes pixels, so these 10 are not scaled by
                        // density.
                        baobaoxiong_coupon_gridlist.setHorizontalSpacing(10);
                        baobaoxiong_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                        // One column per coupon, which keeps the grid to a single row.
                        baobaoxiong_coupon_gridlist.setNumColumns(size);
                        baoBaoXiongGridAdapter = new PinPaiGridAdapter(
                                BaoBaoXiongActivity.this, coupons);
                        baobaoxiong_coupon_gridlist.setAdapter(baoBaoXiongGridAdapter);
                        // Only a coupon that isn't already marked as received does anything when
                        // tapped; the user must also be logged in.
                        baobaoxiong_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (coupons != null) {
                                    if (!coupons.get(position).isCouponRecords()) {
                                        if (MyApp.instance.getUserId() == 0) {
                                            Toast.makeText(BaoBaoXiongActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Claims the tapped coupon for the current user; ids are
                                        // sent as strings.
                                        factory.receive_coupon("" + coupons.get(position).getC_id(),
                                                "" + MyApp.instance.getUserId()
                                                , new CallBack<ReceiveCouponPojo>(BaoBaoXiongActivity.this) {
                                                    @Override
                                                    public void success(ReceiveCouponPojo receiveCouponPojo) {
                                                        if (receiveCouponPojo.getState() == 200) {
                                                            // After a successful claim the whole brand info is
                                                            // fetched again with the current page, but only its
                                                            // coupons are used: the grid is resized and given a
                                                            // new adapter, so the claimed state shows. Areas and
                                                            // goods in this response are discarded.
                                                            factory.pinpai_info(user_id, type, brand_id, "" + page, new CallBack<PinPaiInfoPojo>(BaoBaoXiongActivity.this) {
                                                                @Override
                                                                public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                                    if (pinPaiInfoPojo.getState() == 200) {
                                                                        coupons = pinPaiInfoPojo.getData().getCoupons();
                                                                        if (coupons != null) {
                                                                            // This local page holds the coupon count and hides
                                                                            // the page field inside this block; the sizing that
                                                                            // follows is the same as in the first load.
                                                                            int page = coupons.size();
                                                                            Log.e("result", "swgewwqrtfwqqa" + page);
                                                                            int width = 120;
                                                                            DisplayMetrics dm = new DisplayMetrics();
                                                                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                            float density = dm.density;
                                                                            int gridviewWidth = (int) (page * (130) * density);
                                                                            int itemWidth = (int) (width * density);
                                                                            LinearLayout.LayoutParams params =
                                                                                    new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                                                            baobaoxiong_coupon_gridlist.setLayoutParams(params);
                                                                            baobaoxiong_coupon_gridlist.setColumnWidth(itemWidth);
                                                                            baobaoxiong_coupon_gridlist.setHorizontalSpacing(10);
                                                                            baobaoxiong_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                                                                            baobaoxiong_coupon_gridlist.setNumColumns(page);
                                                                            baoBaoXiongGridAdapter = new PinPaiGridAdapter(
                                                                                    BaoBaoXiongActivity.this, coupons);
                                                                            baobaoxiong_coupon_gridlist.setAdapter(baoBaoXiongGridAdapter);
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


                    // Tiles are filled only when at least five areas are present. Since refresh
                    // clears the list, indexes 0 to 4 are the first five areas of page 1; any
                    // areas past the fifth aren't shown.
                    if (areaList.size() >= 5) {
                        Glide.with(BaoBaoXiongActivity.this).load(areaList.get(0).getArea_classify_img())
                                .into(baobaoxiong_tese_imga);
                        baobaoxiong_tese_namea.setText(areaList.get(0).getArea_big_title());
                        Glide.with(BaoBaoXiongActivity.this).load(areaList.get(1).getArea_classify_img())
                                .into(baobaoxiong_tese_imgb);
                        baobaoxiong_tese_nameb.setText(areaList.get(1).getArea_big_title());
                        Glide.with(BaoBaoXiongActivity.this).load(areaList.get(2).getArea_classify_img())
                                .into(baobaoxiong_tese_imgc);
                        baobaoxiong_tese_namec.setText(areaList.get(2).getArea_big_title());
                        Glide.with(BaoBaoXiongActivity.this).load(areaList.get(3).getArea_classify_img())
                                .into(baobaoxiong_tese_imgd);
                        baobaoxiong_tese_named.setText(areaList.get(3).getArea_big_title());
                        Glide.with(BaoBaoXiongActivity.this).load(areaList.get(4).getArea_classify_img())
                                .into(baobaoxiong_tese_imge);
                        baobaoxiong_tese_namee.setText(areaList.get(4).getArea_big_title());
                    }
                    // The goods list in the response must be non-null here, since its size() is
                    // read.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }
                    // Each success installs a fresh two-column staggered layout manager and a new
                    // adapter over the shared goods list. The list is rebuilt rather than
                    // notified.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    baobaoxiong_special_list.setLayoutManager(layoutManager);
                    baoBaoXiongSpecialAdapter = new BaoBaoXiongSpecialAdapter(goods);
                    baobaoxiong_special_list.setAdapter(baoBaoXiongSpecialAdapter);

                }

            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /***
     * 加载更多
     */
    private void addPinPai() {
        // Fetches the page the scroll listener already raised and appends only its goods; the
        // banner, areas and coupons are left alone. A null or empty goods list returns with no
        // change and leaves page at its raised value.
        factory.pinpai_info(user_id, type, brand_id, "" + page, new CallBack<PinPaiInfoPojo>(this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    if (pinPaiInfoPojo.getData().getGoods() == null || pinPaiInfoPojo.getData().getGoods().size() == 0) {
                        return;
                    } else {
                        for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                        }
                        // If this finishes before the first getPinPai has created the adapter, the
                        // goods are still added to the shared list and appear once the adapter is
                        // set.
                        if (baoBaoXiongSpecialAdapter != null) {
                            baoBaoXiongSpecialAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void error(int code, String error) {
                // Undoes the scroll listener's increment so the same page is asked for again on
                // the next bottom scroll, but page does not drop below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }
    /***
     * 购物车动画
     * @param shoppimg 提供动画图片的控件
     * @param iv 动画起点
     * @param alllayout 动画所在的父布局
     * @param carimg 动画终点
     */
    private void addCart(ImageView shoppimg, ImageView iv, RelativeLayout alllayout, ImageView carimg) {
        // Flies a copy of the goods image from the center of iv to the top center of carimg along
        // a quadratic curve, then plays a scale animation on carimg and hides iv. All coordinates
        // are taken relative to alllayout by subtracting its window position, because the flying
        // view is placed inside alllayout.
        float[] mCurrentPosition = new float[2];
        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(shoppimg.getDrawable());
        // The flying copy is 50 by 50 pixels, not dp. It is added with no layout rules, so it sits
        // at alllayout's top-left corner and its translation works as a position inside the
        // layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        alllayout.addView(goods, params);
        int[] parentLocation = new int[2];
        alllayout.getLocationInWindow(parentLocation);
        int[] startLoc = new int[2];
        iv.getLocationInWindow(startLoc);
        int[] endLoc = new int[2];
        carimg.getLocationInWindow(endLoc);
        // Example: with the parent at window (0, 400) and a 40 by 40 iv at (100, 500), the start
        // point is (120, 120).
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        // The end point is the horizontal center of carimg at its top edge, not its center.
        float toY = endLoc[1] - parentLocation[1];
        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二次贝塞尔曲线
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        //★★★属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // With the linear interpolator, distance along the path grows evenly over the 1000 ms run.
        valueAnimator.setDuration(1000);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // ★★★★★获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // The end listener is added right after start(), well before the 1000 ms run ends, so it
        // still receives the end callback.
        valueAnimator.start();
        // 属性动画结束时监听
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Plays the shop_scale animation on the cart icon once the flight is done.
                Animation scaleAnim = AnimationUtils.loadAnimation(BaoBaoXiongActivity.this, R.anim.shop_scale);
                carimg.startAnimation(scaleAnim);
                // iv stays hidden only until the row is bound again, since onBindViewHolder sets
                // pp_item_itemremovea back to VISIBLE.
                iv.setVisibility(View.GONE);
                //把移动的图片imageview从父布局里移除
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

    /**
     * Adapter positions are offset by one head slot. Position 0 shows goods 0, position 1 is the
     * head item, and any position p above 1 shows goods p - 1. Example: 3 goods give 4 items;
     * positions 0, 2 and 3 show goods 0, 1 and 2. Click handling and binding both use this same
     * mapping.
     */
    public class BaoBaoXiongSpecialAdapter extends RecyclerView.Adapter<BaoBaoXiongSpecialAdapter.ViewHolder> {
        /**
         * Used only for position 1; every other position gets the default type from super, which
         * is 0.
         */
        private static final int TYPE_HEAD = 1;
        /**
         * The same list object as the activity's goods field, so appends there are seen here after
         * a notify.
         */
        private List<PinPaiInfoGoods> mGoodsList;

        /**
         * Holds one row's views. The fields are filled only for goods rows; a head holder keeps
         * them all null.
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
             * viewType decides which layout the holder wraps. Only non-head layouts contain these
             * ids, so looking them up in the head layout is skipped.
             */
            public ViewHolder(View itemView, int viewType) {
                super(itemView);
                goodsView = itemView;
                if (viewType != TYPE_HEAD) {
                    brand_item_have_none = (RelativeLayout) itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = (RelativeLayout) itemView.findViewById(R.id.brand_item_have);
                    pp_item_img = (ImageView) itemView.findViewById(R.id.pp_item_img);
                    pp_item_price = (TextView) itemView.findViewById(R.id.pp_item_price);
                    pp_item_name = (TextView) itemView.findViewById(R.id.pp_item_name);
                    pp_item_itemremovea = (ImageView) itemView.findViewById(R.id.pp_item_itemremovea);
                    discount_item_shoppingcarta = (ImageView) itemView.findViewById(R.id.discount_item_shoppingcarta);
                    // Whether the goods or the "none" layout is visible is first set when the
                    // holder is created, from the list size at that moment. Binding sets it again.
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

        /**
         * The head type is tied to position 1 alone, whatever the list size.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 1) {
                return TYPE_HEAD;
            }
            return super.getItemViewType(position);
        }

        /**
         * Keeps the caller's list itself, not a copy, so the activity can append to it and notify.
         */
        public BaoBaoXiongSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            mGoodsList = goodsList;
        }

        /**
         * Head items inflate brand_null_item_layout and get no listeners. Every other item
         * inflates brand_item_layout and gets the row click and cart button listeners, which read
         * the holder's current adapter position when tapped. Layouts are inflated with no parent,
         * so the root's layout_ attributes are not applied.
         */
        @Override
        public BaoBaoXiongSpecialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = null;
            Log.e("result", "sgsgshger" + viewType);
            if (viewType == TYPE_HEAD) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
                // The listeners below capture this holder and ask for its position at tap time, so
                // a recycled holder maps to whatever row it shows now.
                final ViewHolder finalHolder = holder;
                // Opens the product screen for the tapped row using the same offset as binding:
                // position 0 uses goods 0 and positions above 1 use goods p - 1. Position 1 and
                // NO_POSITION (-1) do nothing.
                holder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = finalHolder.getAdapterPosition();
                        if (position == 0) {
                            Intent intent4 = new Intent(BaoBaoXiongActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", mGoodsList.get(position).getGoods_id() + "");
                            startActivity(intent4);
                        } else if(position>1){
                            Intent intent4 = new Intent(BaoBaoXiongActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", mGoodsList.get(position-1).getGoods_id() + "");
                            startActivity(intent4);
                        }
                    }
                });
                // Opens a centered popup for picking color, size and quantity. It dims the window
                // while open, and its add button sends the add-to-cart request.
                holder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int position = finalHolder.getAdapterPosition();
                        // NO_POSITION means the holder is not tied to an adapter row at the
                        // moment, for example during a data change, so the tap is ignored.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        // Same mapping as binding: 0 uses goods 0 and above 1 uses goods p - 1.
                        // Position 1 is the head, which is inflated without a cart button.
                        if (position < 1) {
                            pinPaiInfoGoods = mGoodsList.get(position);
                        } else if (position > 1) {
                            pinPaiInfoGoods = mGoodsList.get(position - 1);
                        }
                        // A one-element array lets the listeners below change the quantity. It
                        // starts at 1, and reduce only lowers it while it is above 1, so it stays
                        // at least 1.
                        final int[] goods_num = {1};
                        final View contentView = LayoutInflater.from(BaoBaoXiongActivity.this).inflate(R.layout.shop_pop_layout, null);
                        // Focusable plus a background drawable lets a touch outside the popup or
                        // the back key dismiss it.
                        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        ImageView shop_pop_canel = (ImageView) contentView.findViewById(R.id.shop_pop_canel);
                        TextView selectsize_pop_price = (TextView) contentView.findViewById(R.id.selectsize_pop_price);
                        Button shop_pop_addshopping_btn = (Button) contentView.findViewById(R.id.shop_pop_addshopping_btn);
                        TextView selectsize_pop_reducebtn = (TextView) contentView.findViewById(R.id.selectsize_pop_reducebtn);
                        TextView selectsize_pop_plusbtn = (TextView) contentView.findViewById(R.id.selectsize_pop_plusbtn);
                        TextView shoppingcar_pop_color_text = (TextView) contentView.findViewById(R.id.shoppingcar_pop_color_text);
                        TextView shoppingcar_pop_size_text = (TextView) contentView.findViewById(R.id.shoppingcar_pop_size_text);
                        final TextView selectsize_pop_goodsnum = (TextView) contentView.findViewById(R.id.selectsize_pop_goodsnum);
                        LinearLayout calssification_info_pop_size_layout =
                                (LinearLayout) contentView.findViewById(R.id.calssification_info_pop_size_layout);
                        RoundAngleImageView calssification_info_pop_img =
                                (RoundAngleImageView) contentView.findViewById(R.id.calssification_info_pop_img);
                        // The first color entry gives the initial image, so the goods must have at
                        // least one color.
                        Picasso.with(BaoBaoXiongActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                        if (pinPaiInfoGoods.getGoods_params1() != null) {
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        }
                        if (pinPaiInfoGoods.getGoods_params2() != null) {
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        }
                        // The goods' show price is shown until a color is picked; after that the
                        // chosen color's price replaces it.
                        selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());
                        final CustomRadioGroup calssification_info_pop_colorcustomRadioGroup =
                                (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);
                        final PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                        // Picking a color stores its name, clears any size choice, finds its
                        // index, updates price and image, and rebuilds the size buttons from that
                        // color's list. If the color has no size list, the size section is hidden
                        // instead.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String result) {
                                color = result;
                                // The size buttons are about to be replaced, so an earlier size
                                // choice no longer belongs to this color.
                                size = null;
                                int point = 0;
                                //找出所选颜色在颜色列表中的下标
                                for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name()
                                            .equals(color)) {
                                        // There is no break, so if two entries share a name the
                                        // last index wins; with no match the index stays 0.
                                        point = i;
                                    }
                                }
                                // Writes the activity-wide point and shopmoney, which the add
                                // button reads later.
                                BaoBaoXiongActivity.this.point = point;
                                shopmoney = finalPinPaiInfoGoods.getColorSizes().get(point).getGoods_moneys();
                                selectsize_pop_price.setText("￥" + finalPinPaiInfoGoods.getColorSizes().get(point).getGoods_moneys());
                                Picasso.with(BaoBaoXiongActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(point).getColor_img()).into(calssification_info_pop_img);
                                if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    final CustomRadioGroup calssification_info_pop_sizecustomRadioGroup =
                                            (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);
                                    try {
                                        // Removes the previous color's size buttons before the new
                                        // ones are added; any exception here is ignored.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    } catch (Exception e) {

                                    }
                                    // The size listener only records the tapped size; the add
                                    // button checks it.
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String result) {
                                            size = result;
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
                        // Color buttons are added after the listener is set, one per color entry,
                        // labeled with the color name.
                        for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                        }


                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Lowers the quantity only while it is above 1, then shows the new
                                // value.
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
                        // Changes the activity window's own attributes to dim it to half opacity
                        // while the popup is up. Dismiss puts alpha back to 1.0 through the same
                        // object.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;
                        getWindow().setAttributes(wlBackground);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                wlBackground.alpha = 1.0f;
                                getWindow().setAttributes(wlBackground);
                                // Clears the shared selection so the next popup, even for another
                                // goods item, starts with no color, no size and index 0.
                                color = null;
                                size = null;
                                point = 0;
                            }
                        });
                        final PinPaiInfoGoods finalPinPaiInfoGoods1 = pinPaiInfoGoods;
                        // The checks run in this order: a color must be chosen; if that color has
                        // a size list, a size must be chosen; then the user must be logged in.
                        // Each failing check shows its own toast and sends nothing.
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (color != null) {
                                    if (finalPinPaiInfoGoods1.getColorSizes().get(point).getList() != null) {
                                        if (size != null) {
                                            if (MyApp.instance.getUserId() != 0) {
                                                // Sends the user id, goods id, quantity, size, color
                                                // and chosen price. Only state 200 counts as
                                                // success; the error callback shows nothing.
                                                factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods1.getGoods_id(),
                                                        goods_num[0], size, color, shopmoney,
                                                        new CallBack<AddShoppingPojo>(BaoBaoXiongActivity.this) {
                                                            @Override
                                                            public void success(AddShoppingPojo addShoppingPojo) {
                                                                if (addShoppingPojo.getState() == 200) {
                                                                    popupWindow.dismiss();
                                                                    // The fly-to-cart animation runs inside this row: it
                                                                    // starts at pp_item_itemremovea, ends at the cart
                                                                    // button and takes its image from pp_item_img.
                                                                    addCart(finalHolder.pp_item_img,
                                                                            finalHolder.pp_item_itemremovea, finalHolder.brand_item_have,
                                                                            finalHolder.discount_item_shoppingcarta);
                                                                    Toast.makeText(BaoBaoXiongActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    Toast.makeText(BaoBaoXiongActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();

                                                                }
                                                            }

                                                            @Override
                                                            public void error(int code, String error) {

                                                            }
                                                        });
                                            } else {
                                                Toast.makeText(BaoBaoXiongActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            Toast.makeText(BaoBaoXiongActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        if (MyApp.instance.getUserId() != 0) {
                                            // The chosen color has no size list here, so size is
                                            // sent as null, since picking a color cleared it.
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods1.getGoods_id(),
                                                    goods_num[0], size, color, shopmoney,
                                                    new CallBack<AddShoppingPojo>(BaoBaoXiongActivity.this) {
                                                        @Override
                                                        public void success(AddShoppingPojo addShoppingPojo) {
                                                            if (addShoppingPojo.getState() == 200) {
                                                                popupWindow.dismiss();
                                                                addCart(finalHolder.pp_item_img, finalHolder.pp_item_itemremovea, finalHolder.brand_item_have,
                                                                        finalHolder.discount_item_shoppingcarta);
                                                                Toast.makeText(BaoBaoXiongActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(BaoBaoXiongActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();

                                                            }
                                                        }

                                                        @Override
                                                        public void error(int code, String error) {

                                                        }
                                                    });
                                        } else {
                                            Toast.makeText(BaoBaoXiongActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(BaoBaoXiongActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        // Shown centered over the screen, anchored to the tapped cart button's
                        // window.
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
            }
            return holder;
        }

        /***
         * RadioGroup设置空隙间隔
         *
         * @param cg
         * @param horizontalSpacingInDP
         * @param verticalSpacingInDP
         */
        private void setSpacing(CustomRadioGroup cg, int horizontalSpacingInDP, int verticalSpacingInDP) {
            // Passes both values to the radio group unchanged; callers use 12 across and 8 down.
            cg.setHorizontalSpacing(horizontalSpacingInDP);
            cg.setVerticalSpacing(verticalSpacingInDP);
        }

        /**
         * Position 0 shows goods 0, or the none layout when the list is empty; position 1 is the
         * head and binds nothing; positions above 1 show goods p - 1. The remove icon is set back
         * to VISIBLE because addCart hides it.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position == 0) {
                // With an empty list the item count is 1, so position 0 is the only item, and it
                // shows the none layout.
                if (mGoodsList.size() != 0) {
                    PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position);
                    Picasso.with(BaoBaoXiongActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                } else {
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }
            } else if (position != 1) {
                if (position > 1) {
                    PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position - 1);
                    Picasso.with(BaoBaoXiongActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the head. Example: 4 goods give 5 items, with positions 0, 2, 3
            // and 4 showing goods 0 to 3. With no goods the count is 1, so the head position never
            // appears.
            return mGoodsList.size() + 1;
        }
    }
}
