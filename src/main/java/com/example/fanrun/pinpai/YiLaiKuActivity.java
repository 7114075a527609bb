/*
 * Shows one brand's page and keeps it in step with the server through RequestFactory. pinpai_info
 * is called with the user id, type, brand id and page number, and fills a banner, a one-row coupon
 * grid, five category tiles and a two-column goods list. Pull-to-refresh clears goods and tiles
 * and reloads page 1; reaching the scroll bottom bumps page and appends that page's goods. Tapping
 * an unclaimed coupon calls receive_coupon, then rebuilds only the coupon grid. A goods card's
 * cart button opens a popup for color, size and quantity, posts them through addshopping and
 * animates the product image toward the cart icon.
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

public class YiLaiKuActivity extends Activity {

    private ImageView yilaiku_back;
    private ImageView yilaiku_banner_img;
    private RelativeLayout yilaiku_view_layout;
    /**
     * Replaced by a new instance on every successful getPinPai. Refresh and addPinPai only notify
     * whichever instance is current, and all instances read the same goods list.
     */
    private YiLaiKuSpecialAdapter yiLaiKuSpecialAdapter;

    private HomeGridView yilaiku_coupon_gridlist;
    private NestedScrollView yilaiku_scrollview;

    private RelativeLayout yilaiku_tese_layouta;
    private ImageView yilaiku_tese_imga;
    private TextView yilaiku_tese_namea;
    private TextView yilaiku_tese_smollnamea;

    private RelativeLayout yilaiku_tese_layoutb;
    private ImageView yilaiku_tese_imgb;
    private TextView yilaiku_tese_nameb;
    private TextView yilaiku_tese_smollnameb;

    private RelativeLayout yilaiku_tese_layoutc;
    private ImageView yilaiku_tese_imgc;
    private TextView yilaiku_tese_namec;
    private TextView yilaiku_tese_smollnamec;

    private RelativeLayout yilaiku_tese_layoutd;
    private ImageView yilaiku_tese_imgd;
    private TextView yilaiku_tese_named;
    private TextView yilaiku_tese_smollnamed;

    private RelativeLayout yilaiku_tese_layoute;
    private ImageView yilaiku_tese_imge;
    private TextView yilaiku_tese_namee;
    private TextView yilaiku_tese_smollnamee;

    private RecyclerView yilaiku_special_list;

    /**
     * Pull-to-refresh container. Its listener clears local data and reloads page 1.
     */
    private VpSwipeRefreshLayout yilaiku_refresh;

    private PinPaiGridAdapter pinPaiGridAdapter;

    /**
     * Reassigned by each full load and by the reload after a coupon is claimed. The grid's
     * item-click listener reads this field at click time, so a tap always indexes the newest list.
     */
    private List<PinPaiCoupons> coupons;
    /**
     * Left null when MyApp reports user id 0, and passed to pinpai_info as it is.
     */
    private String user_id;
    private String type;
    /**
     * Parsed once in onCreate from the "brand_id" string extra. It is sent with every pinpai_info
     * request and forwarded as "b_id" to the category screen.
     */
    private int brand_id;
    /**
     * One-based page for pinpai_info. The scroll listener increments it before addPinPai, refresh
     * sets it back to 1, and a failed addPinPai steps it back down, though never below 1.
     */
    private int page = 1;

    /**
     * color, size, point and shopmoney together hold the choice made in the open cart popup. point
     * is the index into the goods' color entries. All four are shared by every popup, because only
     * one popup is focusable at a time. Dismissing a popup resets color, size and point but leaves
     * shopmoney as it was.
     */
    private String color;
    private String size;
    private int point;
    private String shopmoney;

    private List<String> list = new ArrayList<>();
    /**
     * Backs the goods adapter. Both loads append to it, and refresh clears it. The adapter adds
     * one extra slot at position 1, so adapter positions differ from indices in this list.
     */
    private List<PinPaiInfoGoods> goods=new ArrayList<>();
    /**
     * Filled from each full load. The five tile views and their click listeners use only entries 0
     * to 4, and only when at least five are present.
     */
    private List<PinPaiInfoArea> areaList=new ArrayList<>();

    private RequestFactory factory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the status-bar window flags are already set when the
        // layout is inflated.
        fullScreen(this);
        setContentView(R.layout.activity_yi_lai_ku);
        factory= RequestFactory.getInstance(this);
        // A user id of 0 means no one is logged in. In that case user_id stays null.
        if(MyApp.instance.getUserId()!=0) {
            user_id = MyApp.instance.getUserId() + "";
        }
        type=getIntent().getStringExtra("type");
        // The extra must be a decimal string. Integer.parseInt throws NumberFormatException on
        // null or non-numeric text, and here that ends onCreate with a crash.
        brand_id=Integer.parseInt(getIntent().getStringExtra("brand_id"));
        initView();
    }

    /**
     * 沉浸式状态栏
     *
     * @param activity
     */
    private void fullScreen(Activity activity) {
        // On API levels below 19 nothing is changed, and the normal status bar stays.
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 21 and up, the layout is drawn under the status bar, and the bar is made
            // transparent but still drawn by the window.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // On API 19 and 20, only the translucent-status flag is available, so it is ORed
                // into the existing window flags.
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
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
        yilaiku_back = findViewById(R.id.yilaiku_back);
        yilaiku_view_layout = findViewById(R.id.yilaiku_view_layout);
        // Stays -1 if the platform has no status_bar_height dimen. When found, the spacer below is
        // sized to the status bar so that content starts under it.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // This cast requires the spacer's parent in activity_yi_lai_ku to be a LinearLayout. Any
        // other parent type throws ClassCastException here.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) yilaiku_view_layout.getLayoutParams();
        params.height=statusBarHeight;
        yilaiku_view_layout.setLayoutParams(params);
        yilaiku_refresh = findViewById(R.id.yilaiku_refresh);
        yilaiku_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Exceptions from clearing or notifying are caught and ignored, so a refresh
                // always goes on to reset page and reload.
                try {
                    goods.clear();
                    areaList.clear();
                    if(yiLaiKuSpecialAdapter!=null){
                        yiLaiKuSpecialAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){}
                // The spinner is hidden as soon as the request is sent, not when its answer
                // arrives.
                page=1;
                getPinPai();
                yilaiku_refresh.setRefreshing(false);
            }
        });
        yilaiku_coupon_gridlist = findViewById(R.id.yilaiku_coupon_gridlist);
        yilaiku_banner_img = findViewById(R.id.yilaiku_banner_img);
        yilaiku_scrollview = findViewById(R.id.yilaiku_scrollview);
        yilaiku_tese_layouta = findViewById(R.id.yilaiku_tese_layouta);
        yilaiku_tese_layoutb = findViewById(R.id.yilaiku_tese_layoutb);
        yilaiku_tese_layoutc = findViewById(R.id.yilaiku_tese_layoutc);
        yilaiku_tese_layoutd = findViewById(R.id.yilaiku_tese_layoutd);
        yilaiku_tese_layoute = findViewById(R.id.yilaiku_tese_layoute);
        yilaiku_tese_imga = findViewById(R.id.yilaiku_tese_imga);
        yilaiku_tese_imgb = findViewById(R.id.yilaiku_tese_imgb);
        yilaiku_tese_imgc = findViewById(R.id.yilaiku_tese_imgc);
        yilaiku_tese_imgd = findViewById(R.id.yilaiku_tese_imgd);
        yilaiku_tese_imge = findViewById(R.id.yilaiku_tese_imge);
        yilaiku_tese_namea = findViewById(R.id.yilaiku_tese_namea);
        yilaiku_tese_nameb = findViewById(R.id.yilaiku_tese_nameb);
        yilaiku_tese_namec = findViewById(R.id.yilaiku_tese_namec);
        yilaiku_tese_named = findViewById(R.id.yilaiku_tese_named);
        yilaiku_tese_namee = findViewById(R.id.yilaiku_tese_namee);
        yilaiku_tese_smollnamea = findViewById(R.id.yilaiku_tese_smollnamea);
        yilaiku_tese_smollnameb = findViewById(R.id.yilaiku_tese_smollnameb);
        yilaiku_tese_smollnamec = findViewById(R.id.yilaiku_tese_smollnamec);
        yilaiku_tese_smollnamed = findViewById(R.id.yilaiku_tese_smollnamed);
        yilaiku_tese_smollnamee = findViewById(R.id.yilaiku_tese_smollnamee);
        yilaiku_special_list = findViewById(R.id.yilaiku_special_list);
        yilaiku_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Fires a page load only when scrollY exactly equals the content height minus the viewport
        // height. For example, a 3000 px child in an 1800 px viewport triggers at scrollY 1200.
        // Each time that offset is reported, another page is requested.
        yilaiku_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //分别为当前的坐标和上次的坐标
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        page++;
                        addPinPai();
                }
            }
        });
        // It is safe to start the load before the tile listeners are attached, because those
        // listeners read areaList only when clicked.
        getPinPai();
        yilaiku_tese_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the five tiles opens BrandClassificationInfoActivity for its own
                // areaList index, 0 to 4. With fewer than five areas loaded, every tile click does
                // nothing.
                if(areaList.size()>=5) {
                    Intent intent = new Intent(YiLaiKuActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(0).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        yilaiku_tese_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(areaList.size()>=5) {
                    Intent intent = new Intent(YiLaiKuActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(1).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        yilaiku_tese_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(areaList.size()>=5) {
                    Intent intent = new Intent(YiLaiKuActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(2).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        yilaiku_tese_layoutd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(areaList.size()>=5) {
                    Intent intent = new Intent(YiLaiKuActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(3).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        yilaiku_tese_layoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(areaList.size()>=5) {
                    Intent intent = new Intent(YiLaiKuActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(4).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads the current page and rebuilds everything on screen. Areas and goods are appended
     * rather than replaced, so callers clear them first when a fresh view is needed, as refresh
     * does.
     */
    private void getPinPai(){
        factory.pinpai_info(user_id, type, brand_id, page+"", new CallBack<PinPaiInfoPojo>(YiLaiKuActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                // Only state 200 is handled. Other states and transport errors leave the screen
                // unchanged, because error() is empty.
                if(pinPaiInfoPojo.getState()==200){
                    // Only the first entry's square image is shown as the banner.
                    if(pinPaiInfoPojo.getData().getImagesList()!=null&&pinPaiInfoPojo.getData().getImagesList().size()>0){
                        Glide.with(YiLaiKuActivity.this).load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images()).into(yilaiku_banner_img);
                    }
                    // getAreaList and getGoods are read without null checks, so a 200 response
                    // must carry both lists.
                    for(int i=0;i<pinPaiInfoPojo.getData().getAreaList().size();i++) {
                        areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                    }
                    coupons=pinPaiInfoPojo.getData().getCoupons();
                    if(coupons!=null) {
                        int size = pinPaiInfoPojo.getData().getCoupons().size();

                        Log.e("result", "swgewwqrtfwqqa" + size);
                        // The widths are in dp and are converted to pixels below. Each coupon
                        // column gets 130 dp of grid width but is 120 dp wide. With density 2 and
                        // three coupons, the grid is 3·130·2 = 780 px wide and each column is 240
                        // px.
                        int width = 130;
                        int itemWidth = 120;

                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        int gridviewWidth = (int) (size * (width) * density);
                        int itemWidths = (int) (itemWidth * density);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        yilaiku_coupon_gridlist.setLayoutParams(params);
                        yilaiku_coupon_gridlist.setColumnWidth(itemWidths);
                        // setHorizontalSpacing takes raw pixels, so the gap between columns is 10
                        // px at any density.
                        yilaiku_coupon_gridlist.setHorizontalSpacing(10);
                        yilaiku_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                        // Setting one column per coupon, with NO_STRETCH, keeps every coupon in a
                        // single row that is as wide as the width computed above.
                        yilaiku_coupon_gridlist.setNumColumns(size);
                        pinPaiGridAdapter = new PinPaiGridAdapter(YiLaiKuActivity.this, coupons);
                        yilaiku_coupon_gridlist.setAdapter(pinPaiGridAdapter);

                        yilaiku_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (coupons != null) {
                                    // Already claimed coupons ignore taps. An unclaimed one needs
                                    // a logged-in user before receive_coupon is sent with the
                                    // coupon id and the user id.
                                    if (!coupons.get(i).isCouponRecords()) {
                                        if (MyApp.instance.getUserId() == 0) {
                                            Toast.makeText(YiLaiKuActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        factory.receive_coupon(coupons.get(i).getC_id() + "", MyApp.instance.getUserId() + "",
                                                new CallBack<ReceiveCouponPojo>(YiLaiKuActivity.this) {
                                                    @Override
                                                    public void success(ReceiveCouponPojo receiveCouponPojo) {
                                                        if (receiveCouponPojo.getState() == 200) {
                                                            // After a successful claim, the same page is fetched
                                                            // again, but only the coupon grid is rebuilt, with
                                                            // the same sizing as the first load. The claimed
                                                            // state therefore comes from the fresh data, and the
                                                            // goods and areas stay as they are.
                                                            factory.pinpai_info(user_id, type, brand_id, page + "",
                                                                    new CallBack<PinPaiInfoPojo>(YiLaiKuActivity.this) {
                                                                        @Override
                                                                        public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                                            if (pinPaiInfoPojo.getState() == 200) {
                                                                                coupons = pinPaiInfoPojo.getData().getCoupons();
                                                                                    if (coupons != null) {
                                                                                        int size = coupons.size();

                                                                                        Log.e("result", "swgewwqrtfwqqa" + size);
                                                                                        int width = 130;
                                                                                        int itemWidth = 120;

                                                                                        DisplayMetrics dm = new DisplayMetrics();
                                                                                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                                        float density = dm.density;
                                                                                        int gridviewWidth = (int) (size * (width) * density);
                                                                                        int itemWidths = (int) (itemWidth * density);

                                                                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                                                                        yilaiku_coupon_gridlist.setLayoutParams(params);
                                                                                        yilaiku_coupon_gridlist.setColumnWidth(itemWidths);
                                                                                        yilaiku_coupon_gridlist.setHorizontalSpacing(10);
                                                                                        yilaiku_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                                                                                        yilaiku_coupon_gridlist.setNumColumns(size);
                                                                                        pinPaiGridAdapter = new PinPaiGridAdapter(YiLaiKuActivity.this, coupons);
                                                                                        yilaiku_coupon_gridlist.setAdapter(pinPaiGridAdapter);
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
                    // The tiles are filled only when at least five areas are present, using the
                    // first five. Any areas beyond the fifth are ignored.
                    if(areaList.size()>=5) {
                        Glide.with(YiLaiKuActivity.this).load(areaList.get(0).getArea_classify_img()).into(yilaiku_tese_imga);
                        yilaiku_tese_namea.setText(areaList.get(0).getArea_big_title());
                        yilaiku_tese_smollnamea.setText(areaList.get(0).getArea_samll_title());
                        Glide.with(YiLaiKuActivity.this).load(areaList.get(1).getArea_classify_img()).into(yilaiku_tese_imgb);
                        yilaiku_tese_nameb.setText(areaList.get(1).getArea_big_title());
                        yilaiku_tese_smollnameb.setText(areaList.get(1).getArea_samll_title());
                        Glide.with(YiLaiKuActivity.this).load(areaList.get(2).getArea_classify_img()).into(yilaiku_tese_imgc);
                        yilaiku_tese_namec.setText(areaList.get(2).getArea_big_title());
                        yilaiku_tese_smollnamec.setText(areaList.get(2).getArea_samll_title());
                        Glide.with(YiLaiKuActivity.this).load(areaList.get(3).getArea_classify_img()).into(yilaiku_tese_imgd);
                        yilaiku_tese_named.setText(areaList.get(3).getArea_big_title());
                        yilaiku_tese_smollnamed.setText(areaList.get(3).getArea_samll_title());
                        Glide.with(YiLaiKuActivity.this).load(areaList.get(4).getArea_classify_img()).into(yilaiku_tese_imge);
                        yilaiku_tese_namee.setText(areaList.get(4).getArea_big_title());
                        yilaiku_tese_smollnamee.setText(areaList.get(4).getArea_samll_title());
                    }
                    // New goods are added after the ones already held. On the first load, or after
                    // a refresh, the list starts out empty.
                    for(int i=0;i<pinPaiInfoPojo.getData().getGoods().size();i++){
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }
                    // A fresh two-column vertical staggered layout and adapter are attached on
                    // each full load, which resets the list view to the start of the data.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    yilaiku_special_list.setLayoutManager(layoutManager);
                    yiLaiKuSpecialAdapter=new YiLaiKuSpecialAdapter(goods);
                    yilaiku_special_list.setAdapter(yiLaiKuSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Requests the page already incremented by the scroll listener and appends only its goods.
     * Banner, coupons and tiles are left untouched.
     */
    private void addPinPai(){
        factory.pinpai_info(user_id, type, brand_id, page+"", new CallBack<PinPaiInfoPojo>(YiLaiKuActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if(pinPaiInfoPojo.getState()==200){
                    // An empty or missing goods list ends the load quietly and leaves page
                    // incremented, so the next bottom scroll asks for the page after it.
                    if(pinPaiInfoPojo.getData().getGoods()==null||pinPaiInfoPojo.getData().getGoods().size()==0){
                        return;
                    }else {
                        for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                        }
                        if(yiLaiKuSpecialAdapter!=null){
                            yiLaiKuSpecialAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // Going back one page means the next bottom scroll asks for the failed page again.
                // The check keeps page at 1 or more.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Shows the goods with one extra slot at adapter position 1. Position 0 is goods[0], position
     * 1 is the header slot, and a position p from 2 up is goods[p-1]. With three goods there are
     * four items: 0→g0, 1→slot, 2→g1, 3→g2.
     */
    public class YiLaiKuSpecialAdapter extends RecyclerView.Adapter<YiLaiKuSpecialAdapter.ViewHolder> {
        private List<PinPaiInfoGoods> mGoodsList;
        /**
         * View type of the slot at position 1. All other positions use the default type from
         * RecyclerView.Adapter.
         */
        private static final int TYPE_HEAD = 1;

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
             * Header holders keep only goodsView. Their other fields stay null, so only non-header
             * holders may touch them.
             */
            public ViewHolder(View itemView, int viewType) {
                super(itemView);
                goodsView = itemView;
                if (viewType != TYPE_HEAD) {
                    brand_item_have_none = itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = itemView.findViewById(R.id.brand_item_have);
                    pp_item_img = itemView.findViewById(R.id.pp_item_img);
                    pp_item_price = itemView.findViewById(R.id.pp_item_price);
                    pp_item_name = itemView.findViewById(R.id.pp_item_name);
                    pp_item_itemremovea = itemView.findViewById(R.id.pp_item_itemremovea);
                    discount_item_shoppingcarta = itemView.findViewById(R.id.discount_item_shoppingcarta);
                    // Which block is visible is first set when the holder is created, from the
                    // list size at that moment, and binding sets it again. An empty list shows brand_item_have_none and hides
                    // brand_item_have.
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

        public YiLaiKuSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            mGoodsList = goodsList;
        }

        /**
         * Only position 1 gets TYPE_HEAD. Every other position, 0 included, returns the base class
         * value, which creates a goods card.
         */
        @Override
        public int getItemViewType(int position) {
            switch (position) {
                case 1:
                    return TYPE_HEAD;
                default:
                    return super.getItemViewType(position);
            }
        }

        @Override
        public YiLaiKuSpecialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e("result", "sgsgshger" + viewType);
            ViewHolder holder = null;
            if (viewType == TYPE_HEAD) {
                // Position 1 inflates brand_null_item_layout, and every other position inflates
                // brand_item_layout. Both are inflated without a parent.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
                final ViewHolder finalHolder = holder;
                // Position 0 opens goods[0], and positions above 1 open goods[position-1].
                // Position 1 and NO_POSITION (-1) fall through both branches, so nothing happens
                // for them.
                holder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = finalHolder.getAdapterPosition();
                        if (position == 0) {
                            Intent intent = new Intent(YiLaiKuActivity.this, ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", "" + mGoodsList.get(position).getGoods_id());
                            startActivity(intent);
                        } else if(position>1){
                            Intent intent = new Intent(YiLaiKuActivity.this, ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", "" + mGoodsList.get((position-1)).getGoods_id());
                            startActivity(intent);
                        }
                    }
                });
                final ViewHolder finalHolder1 = holder;
                holder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Returns at once if the holder is no longer bound to an adapter position.
                        int position = finalHolder1.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        // Maps the adapter position to a goods index in the same way as the card
                        // click, skipping the slot at position 1.
                        if (position < 1) {
                            pinPaiInfoGoods = mGoodsList.get(position);

                        } else if(position>1) {
                            pinPaiInfoGoods = mGoodsList.get((position-1));
                        }
                        PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;

                        // A one-element array lets the inner listeners change the quantity. It
                        // starts at 1 for each popup.
                        int[] goods_num = {1};
                        View contentView = LayoutInflater.from(YiLaiKuActivity.this).inflate(R.layout.shop_pop_layout, null);
                        // The popup is focusable and gets a transparent background drawable.
                        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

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
                        // The first color entry's image is shown at first, so getColorSizes must
                        // be non-empty. An empty list throws here before the popup opens.
                        Picasso.with(YiLaiKuActivity.this).load(pinPaiInfoGoods.getColorSizes()
                                .get(0).getColor_img()).into(calssification_info_pop_img);
                        if (pinPaiInfoGoods.getGoods_params1() != null)
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        if (pinPaiInfoGoods.getGoods_params2() != null)
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        // The first price shown comes from goods_show_money. It is replaced by the
                        // chosen color entry's goods_moneys as soon as a color is picked.
                        selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());

                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);
                        // Picking a color clears any earlier size, because the size choices depend
                        // on the color. The color's position in getColorSizes then sets point,
                        // shopmoney, the price text, the image and the size buttons.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String text) {
                                color = text;
                                size = null;
                                // Names are compared with equals and the loop never breaks, so the
                                // last matching entry wins. If no name matches, index 0 is used.
                                int colorIndex = 0;
                                for (int j = 0; j < finalPinPaiInfoGoods.getColorSizes().size(); j++) {
                                    if (finalPinPaiInfoGoods.getColorSizes()
                                            .get(j).getColor_name().equals(color)) {
                                        colorIndex = j;
                                    }
                                }
                                point = colorIndex;
                                int finalColorIndex = colorIndex;
                                shopmoney=finalPinPaiInfoGoods.getColorSizes()
                                        .get(finalColorIndex).getGoods_moneys()+"";
                                selectsize_pop_price.setText("￥" + finalPinPaiInfoGoods.getColorSizes()
                                        .get(finalColorIndex).getGoods_moneys());
                                Picasso.with(YiLaiKuActivity.this).load(finalPinPaiInfoGoods.getColorSizes()
                                        .get(finalColorIndex).getColor_img()).into(calssification_info_pop_img);
                                // A color entry with a size list shows the size row, built again
                                // from that list. With a null list, the size row is hidden, and
                                // later no size is needed to add to the cart.
                                if (finalPinPaiInfoGoods.getColorSizes()
                                        .get(finalColorIndex).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);
                                    try {
                                        // Old size buttons from a previous color are removed
                                        // before the new ones are added. Any exception from
                                        // removal is ignored.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    } catch (Exception e) {

                                    }
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String text) {
                                            size = text;
                                        }
                                    });
                                    for (int m = 0; m < finalPinPaiInfoGoods.getColorSizes().get(finalColorIndex).getList().size(); m++) {
                                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(finalColorIndex).getList().get(m));
                                        calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                    }
                                } else {
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                                }
                            }
                        });
                        // One radio button is added per color entry, in list order, after the
                        // listener is set.
                        for (int i = 0; i < pinPaiInfoGoods.getColorSizes().size(); i++) {
                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(pinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                        }
                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The quantity never drops below 1.
                                if (goods_num[0] > 1) {
                                    goods_num[0]--;
                                    selectsize_pop_goodsnum.setText(goods_num[0] + "");
                                }
                            }
                        });
                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // No upper limit is set on the quantity.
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
                        // The activity window is dimmed to half opacity while the popup is open.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;
                        getWindow().setAttributes(wlBackground);

                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Dismissing the popup restores full opacity and clears the shared
                                // selection fields, so the next popup starts with no color or size
                                // chosen.
                                wlBackground.alpha = 1f;
                                getWindow().setAttributes(wlBackground);
                                color = null;
                                size = null;
                                point = 0;
                            }
                        });
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A color is always required. Once one is chosen, the color
                                // listener has also set shopmoney.
                                if (color == null) {
                                    Toast.makeText(YiLaiKuActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // point picks the color entry that was chosen. A size is
                                    // required only when that entry has a size list, and a
                                    // logged-in user is needed before addshopping is called.
                                    if (finalPinPaiInfoGoods.getColorSizes()
                                            .get(point).getList() != null) {
                                        if (size != null) {
                                            if (MyApp.instance.getUserId() != 0) {
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(),
                                                    goods_num[0], size, color,shopmoney, new CallBack<AddShoppingPojo>(YiLaiKuActivity.this) {
                                                        @Override
                                                        public void success(AddShoppingPojo addShoppingPojo) {
                                                            // Only state 200 closes the popup and starts the
                                                            // fly-to-cart animation on this card's views. Any
                                                            // other state keeps the popup open, and transport
                                                            // errors are ignored.
                                                            if (addShoppingPojo.getState() == 200) {
                                                                popupWindow.dismiss();
                                                                addCart(finalHolder1.pp_item_img, finalHolder1.pp_item_itemremovea, finalHolder1.brand_item_have, finalHolder1.discount_item_shoppingcarta);
                                                                Toast.makeText(YiLaiKuActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(YiLaiKuActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void error(int code, String error) {

                                                        }
                                                    });
                                        }else {
                                            Toast.makeText(YiLaiKuActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(YiLaiKuActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // This branch is for colors with no size list. size is
                                        // still null here, because choosing a color clears it.
                                        if (MyApp.instance.getUserId() != 0) {
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(),
                                                    goods_num[0], size, color, shopmoney,new CallBack<AddShoppingPojo>(YiLaiKuActivity.this) {
                                                        @Override
                                                        public void success(AddShoppingPojo addShoppingPojo) {
                                                            if (addShoppingPojo.getState() == 200) {
                                                                popupWindow.dismiss();
                                                                addCart(finalHolder1.pp_item_img, finalHolder1.pp_item_itemremovea, finalHolder1.brand_item_have, finalHolder1.discount_item_shoppingcarta);
                                                                Toast.makeText(YiLaiKuActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(YiLaiKuActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void error(int code, String error) {

                                                        }
                                                    });
                                        } else {
                                            Toast.makeText(YiLaiKuActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                            }
                        }
                    }
                });
                // Shown in the center of the window that holds the tapped cart button.
                popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }
        // Every holder built from brand_item_layout has its two click listeners attached here,
        // once, and looks up its item from getAdapterPosition at click time.
        return holder;
}

    /**
     * Passes the two values on to the group as its horizontal and vertical spacing.
     */
    private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
        cg.setHorizontalSpacing(widthdp);
        cg.setVerticalSpacing(heightdp);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Views are recycled, so visibility is set again on every bind. With an empty list,
        // position 0 shows only brand_item_have_none. Position 1 is the header slot and has
        // nothing to bind.
        if (position == 0) {
            if (mGoodsList.size() != 0) {
                PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position);
                Picasso.with(YiLaiKuActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.brand_item_have_none.setVisibility(View.GONE);
                holder.brand_item_have.setVisibility(View.VISIBLE);
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
            } else {
                holder.brand_item_have_none.setVisibility(View.VISIBLE);
                holder.brand_item_have.setVisibility(View.GONE);
            }
        } else if (position == 1) {

        } else {
            // Positions from 2 up show goods[position-1], which skips the slot at position 1. The
            // card price uses goods_money.
            PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get((position - 1));
            Picasso.with(YiLaiKuActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
            holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
            holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
            holder.brand_item_have_none.setVisibility(View.GONE);
            holder.brand_item_have.setVisibility(View.VISIBLE);
            holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the goods count, for the slot at position 1. An empty list still gives one
        // item: the empty-state card at position 0.
        return mGoodsList.size() + 1;
    }
}

    /**
     * Flies a 50×50 px copy of shoppimg from the center of iv to the top-center of carimg, inside
     * alllayout, then pulses carimg with shop_scale and hides iv. All coordinates are taken
     * relative to alllayout's position in the window.
     */
    private void addCart(ImageView shoppimg, ImageView iv, RelativeLayout alllayout, ImageView carimg) {
        final float[] mCurrentPosition = new float[2];
        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(shoppimg.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        // The copy is added with no layout rules, so it sits at alllayout's top-left corner.
        // Because of that, its translation equals its position in alllayout's coordinates.
        alllayout.addView(goods, params);

        int[] parentLocation = new int[2];
        alllayout.getLocationInWindow(parentLocation);


        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);

        int endLoc[] = new int[2];
        carimg.getLocationInWindow(endLoc);

        // Window positions are turned into alllayout-relative ones. With alllayout at (100,500)
        // and a 40×40 iv at (300,520), the start point is (220,40). Half sizes use integer
        // division.
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;

        // The end point is the cart icon's horizontal center at its top edge. With carimg 48 px
        // wide at (360,560), and alllayout at (100,500), this gives (284,60).
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        float toY = endLoc[1] - parentLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // A quadratic curve whose control point is halfway across at the start height, so the copy
        // moves sideways first and then drops. In the example above, the control point is
        // (252,40).
        path.quadTo((startX + toX) / 2, startY, toX, toY);

        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        // Animates the distance along the curve from 0 to its full length over 1000 ms at a steady
        // rate.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Turns the current distance into an x,y point on the path, which then becomes the
                // copy's translation.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        // Added after start(), but the end callback still arrives because the animation finishes
        // on a later frame.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // At the end, the cart icon plays shop_scale, iv is hidden, and the flying copy is
                // removed from alllayout.
                Animation scaleAnim = AnimationUtils.loadAnimation(YiLaiKuActivity.this, R.anim.shop_scale);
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
