/*
 * Shows one brand's page: a strip of coupons, five category tiles, a banner image, and a
 * two-column product list that grows as the user scrolls, with a popup for adding a product to the
 * cart. Every load goes through `getPinPai` or `addPinPai`, which both request the same brand-info
 * endpoint for the current `page`. `getPinPai` rebuilds the coupons, tiles, banner and list, while
 * `addPinPai` only appends goods. `areaList` and `goods` are shared between loads and refreshes,
 * and `page` is bumped before each scroll load. The popup keeps the chosen color, size, price and
 * color index in activity fields, and resets them when it closes.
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

/**
 * A single activity holds all page state; the inner adapter reads and writes its fields directly,
 * such as `color`, `size`, `point` and `shopmoney`.
 */
public class AiDeLiActivity extends Activity {
    private ImageView aideli_back;
    private RelativeLayout aideli_view_layout;
    private RecyclerView aideli_special_list;
    private VpSwipeRefreshLayout aideli_special_refresh;
    /**
     * Shared request helper used for brand info, coupon claiming and adding to the cart.
     */
    private RequestFactory factory;
    /**
     * Coupons from the latest brand-info response; claiming a coupon replaces this list with a
     * freshly fetched one.
     */
    private List<PinPaiCoupons> coupons;
    private ImageView aideli_banner_img;
    private NestedScrollView aideli_special_scrollview;
    /**
     * Left null when no user is logged in (user id 0), and passed as null to the brand-info
     * request in that case.
     */
    private String user_id;
    private String type;
    /**
     * Parsed once in onCreate and sent with every brand-info request and every category-tile
     * intent.
     */
    private int brand_id;
    private LinearLayout aideli_classification_layouta, aideli_classification_layoutb, aideli_classification_layoutc, aideli_classification_layoutd, aideli_classification_layoute;
    private TextView aideli_classification_namea, aideli_classification_nameb, aideli_classification_namec, aideli_classification_named, aideli_classification_namee;
    private TextView aideli_classification_smollnamea, aideli_classification_smollnameb, aideli_classification_smollnamec, aideli_classification_smollnamed, aideli_classification_smollnamee;
    private ImageView aideli_classification_imga, aideli_classification_imgb, aideli_classification_imgc, aideli_classification_imgd, aideli_classification_imge;
    private AiDeLiSpecialAdapter aiDeLiSpecialAdapter;
    private List<PinPaiInfoGoods> data = new ArrayList<>();
    /**
     * One-based page number of the goods feed: reset to 1 on refresh, raised before each scroll
     * load, and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Category areas gathered from brand-info responses; only the first five ever fill the tiles,
     * and refresh clears the list before reloading.
     */
    private List<PinPaiInfoArea> areaList = new ArrayList<>();
    /**
     * Goods shown by the list; the adapter holds this same list object, so anything appended here
     * shows after a notify.
     */
    private List<PinPaiInfoGoods> goods = new ArrayList<>();
    /**
     * Choices made in the add-to-cart popup; they live on the activity, so a popup must reset them
     * when it closes or the next popup would inherit them.
     */
    private String color, size, shopmoney;
    /**
     * Index into the current product's color list for the chosen color; the add button uses it to
     * decide whether a size must also be picked.
     */
    private int point;
    private PinPaiGridAdapter aiDeLiGridAdapter;
    private HomeGridView aideli_coupon_gridlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and the status bar color are applied before the layout is inflated.
        fullScreen(this);
        setContentView(R.layout.activity_ai_de_li);
        factory = RequestFactory.getInstance(this);
        // A user id of 0 means nobody is logged in, so `user_id` stays null.
        if (MyApp.instance.getUserId() != 0) {
            user_id = MyApp.instance.getUserId() + "";
        }
        type = getIntent().getStringExtra("type");
        // Requires the launching intent to carry `brand_id` as a decimal string; `parseInt` throws
        // NumberFormatException for null or non-numeric text, which aborts onCreate.
        brand_id = Integer.parseInt(getIntent().getStringExtra("brand_id"));
        // Binds views and listeners and also starts the first page load.
        initView();
    }

    /**
     * Lets the layout draw under the status bar. On API 21 and up the bar is made transparent; on
     * API 19–20 the translucent-status flag is used; below 19 nothing changes.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // `setStatusBarColor` only takes effect when the window draws the system bar
                // backgrounds, so this flag comes first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The flag is OR-ed in so that other window flags already set are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }

    }

    private void initView() {
        aideli_back = (ImageView) findViewById(R.id.aideli_back);
        //适配沉浸?
        aideli_view_layout = findViewById(R.id.aideli_view_layout);
        // If the system dimension is not found, -1 is kept, and LayoutParams reads -1 as
        // MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer view sits under the status bar so content starts below it. The cast requires
        // its parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) aideli_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        aideli_view_layout.setLayoutParams(params);
        aideli_special_refresh = findViewById(R.id.aideli_special_refresh);
        // A pull to refresh drops all loaded goods and areas and reloads from page 1.
        aideli_special_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Both lists are cleared and the adapter notified before the new request, so
                    // the old items disappear at once; any exception here is swallowed.
                    goods.clear();
                    areaList.clear();
                    if (aiDeLiSpecialAdapter != null) {
                        aiDeLiSpecialAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
                // The refresh always restarts the feed, so page must be 1 before `getPinPai` reads
                // it.
                page = 1;
                getPinPai();
                // The spinner is hidden right after the request is issued, not when the response
                // arrives.
                aideli_special_refresh.setRefreshing(false);
            }
        });
        aideli_coupon_gridlist = findViewById(R.id.aideli_coupon_gridlist);
        aideli_banner_img = findViewById(R.id.aideli_banner_img);
        // The banner opens another activity with no extras, so no brand id travels with it.
        aideli_banner_img.setOnClickListener(v -> startActivity(new Intent(AiDeLiActivity.this, com.example.fanrun.activity.AiDeLiSpecialActivity.class)));
        aideli_special_scrollview = findViewById(R.id.aideli_special_scrollview);
        aideli_classification_layouta = findViewById(R.id.aideli_classification_layouta);
        aideli_classification_layoutb = findViewById(R.id.aideli_classification_layoutb);
        aideli_classification_layoutc = findViewById(R.id.aideli_classification_layoutc);
        aideli_classification_layoutd = findViewById(R.id.aideli_classification_layoutd);
        aideli_classification_layoute = findViewById(R.id.aideli_classification_layoute);
        aideli_classification_namea = findViewById(R.id.aideli_classification_namea);
        aideli_classification_nameb = findViewById(R.id.aideli_classification_nameb);
        aideli_classification_namec = findViewById(R.id.aideli_classification_namec);
        aideli_classification_named = findViewById(R.id.aideli_classification_named);
        aideli_classification_namee = findViewById(R.id.aideli_classification_namee);
        aideli_classification_smollnamea = findViewById(R.id.aideli_classification_smollnamea);
        aideli_classification_smollnameb = findViewById(R.id.aideli_classification_smollnameb);
        aideli_classification_smollnamec = findViewById(R.id.aideli_classification_smollnamec);
        aideli_classification_smollnamed = findViewById(R.id.aideli_classification_smollnamed);
        aideli_classification_smollnamee = findViewById(R.id.aideli_classification_smollnamee);
        aideli_classification_imga = findViewById(R.id.aideli_classification_imga);
        aideli_classification_imgb = findViewById(R.id.aideli_classification_imgb);
        aideli_classification_imgc = findViewById(R.id.aideli_classification_imgc);
        aideli_classification_imgd = findViewById(R.id.aideli_classification_imgd);
        aideli_classification_imge = findViewById(R.id.aideli_classification_imge);

        aideli_special_list = findViewById(R.id.aideli_special_list);
        aideli_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Infinite scroll: reaching the very bottom of the scroll view raises `page` and appends
        // that page's goods.
        aideli_special_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset equals the content height minus the viewport
                // height. Example: content 3000 px in an 1800 px viewport triggers at scrollY
                // 1200. A fling that stops short of that exact value does not load.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page++;
                    addPinPai();
                }

            }
        });
        // First load. The tile listeners below are set afterwards, but they check `areaList` size
        // themselves, so taps before the data arrives do nothing.
        getPinPai();
        aideli_classification_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("result", "ewwfgwewqw" + areaList.size());
                // Tiles respond only once at least five areas are loaded. Each tile maps to a
                // fixed index, 0 to 4, in `areaList`.
                if (areaList.size() >= 5) {
                    Intent intent = new Intent(AiDeLiActivity.this, BrandClassificationInfoActivity.class);
                    // Ids are sent as strings, built by concatenating with an empty string.
                    intent.putExtra("classify_sl_id", areaList.get(0).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        aideli_classification_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaList.size() >= 5) {
                    Intent intent = new Intent(AiDeLiActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(1).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        aideli_classification_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaList.size() >= 5) {
                    Intent intent = new Intent(AiDeLiActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(2).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        aideli_classification_layoutd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaList.size() >= 5) {
                    Intent intent = new Intent(AiDeLiActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(3).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });
        aideli_classification_layoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaList.size() >= 5) {
                    Intent intent = new Intent(AiDeLiActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", areaList.get(4).getArea_classify_sl_id() + "");
                    intent.putExtra("b_id", brand_id + "");
                    startActivity(intent);
                }
            }
        });

    }

    private void getPinPai() {
        // Full page load. On state 200 it appends areas, rebuilds the coupon grid, fills the tiles
        // and banner, appends goods, and installs a new list adapter. Other states and errors
        // leave the screen as it was.
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(AiDeLiActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    // Areas are appended, not replaced, so only a cleared list, as after refresh,
                    // guarantees indexes 0 to 4 come from this response.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getAreaList().size(); i++) {
                        areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                    }
                    // A null coupon list skips the whole grid setup, leaving any previous grid and
                    // listener in place.
                    coupons = pinPaiInfoPojo.getData().getCoupons();
                    if (coupons != null) {
                        int couponsSize = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result", "swgewwqrtfwqqa" + couponsSize);
                        // Each column is 120 dp wide, while the grid width reserves 130 dp per
                        // coupon, leaving 10 dp per column for spacing.
                        int itemWidth = 120;
                        //根据屏幕密度来计算gridview宽度和item宽度（像素）
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        //计算使用130dp 显示一个item
                        int gridViewWidth = (int) (couponsSize * (130) * density);
                        int singleItemWidth = (int) (itemWidth * density);
                        //LinearLayout用于装载gridview的容器布局
                        LinearLayout.LayoutParams gridLayoutParams = new LinearLayout.LayoutParams(gridViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                        aideli_coupon_gridlist.setLayoutParams(gridLayoutParams);//设置布局的宽度
                        aideli_coupon_gridlist.setColumnWidth(singleItemWidth); // 设置GridView中每列Item的宽度
                        // GridView spacing is given in pixels, so this is 10 px whatever the
                        // screen density.
                        aideli_coupon_gridlist.setHorizontalSpacing(10); // 设置横向间的间距
                        aideli_coupon_gridlist.setStretchMode(GridView.NO_STRETCH); // 设置拉伸模式。NO_STRETCH模式表示不拉伸
                        // Columns equal the coupon count, which keeps every coupon in one row;
                        // with zero coupons the column count is 0.
                        aideli_coupon_gridlist.setNumColumns(couponsSize); // 设置显示的列数为item的数量
                        aiDeLiGridAdapter = new PinPaiGridAdapter(AiDeLiActivity.this, coupons);
                        aideli_coupon_gridlist.setAdapter(aiDeLiGridAdapter); // 设置GridView的适配器

                        //点击领取响应
                        aideli_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Reads `coupons` at tap time, so after a re-fetch the index
                                // refers to the new list behind the new adapter.
                                if (coupons != null && !coupons.get(i).isCouponRecords()) {
                                    // Checks the live user id rather than `user_id`, so a login
                                    // after the page opened is picked up here.
                                    if (MyApp.instance.getUserId() == 0) {
                                        Toast.makeText(AiDeLiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Claims the coupon by id for the current user; on state 200
                                    // it re-fetches brand info so the grid shows the updated claim
                                    // status.
                                    factory.receive_coupon(coupons.get(i).getC_id() + "", MyApp.instance.getUserId() + "", new CallBack<ReceiveCouponPojo>(AiDeLiActivity.this) {
                                        @Override
                                        public void success(ReceiveCouponPojo receiveCouponPojo) {
                                            if (receiveCouponPojo.getState() == 200) {
                                                // Uses the current `page`, which may be above 1
                                                // after scrolling. Only the coupons from this
                                                // response are used; the goods and areas it returns
                                                // are ignored.
                                                factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(AiDeLiActivity.this) {
                                                    @Override
                                                    public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                        if (pinPaiInfoPojo.getState() == 200) {
                                                            // Only the coupon grid is rebuilt here; the same
                                                            // sizing as the first load is repeated, and tiles
                                                            // and goods are left untouched.
                                                            coupons = pinPaiInfoPojo.getData().getCoupons();
                                                            if (coupons != null) {
                                                                int couponsSize = coupons.size();
                                                                Log.e("result", "swgewwqrtfwqqa" + couponsSize);
                                                                int itemWidth = 120;
                                                                //根据屏幕密度来计算gridview宽度和item宽度（像素）
                                                                DisplayMetrics dm = new DisplayMetrics();
                                                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                float density = dm.density;
                                                                //计算使用130dp 显示一个item
                                                                int gridViewWidth = (int) (couponsSize * (130) * density);
                                                                int singleItemWidth = (int) (itemWidth * density);
                                                                //LinearLayout用于装载gridview的容器布局
                                                                LinearLayout.LayoutParams gridLayoutParams = new LinearLayout.LayoutParams(gridViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                aideli_coupon_gridlist.setLayoutParams(gridLayoutParams);//设置布局的宽度
                                                                aideli_coupon_gridlist.setColumnWidth(singleItemWidth); // 设置GridView中每列Item的宽度
                                                                aideli_coupon_gridlist.setHorizontalSpacing(10); // 设置横向间的间距
                                                                aideli_coupon_gridlist.setStretchMode(GridView.NO_STRETCH); // 设置拉伸模式。NO_STRETCH模式表示不拉伸
                                                                aideli_coupon_gridlist.setNumColumns(couponsSize); // 设置显示的列数为item的数量
                                                                aiDeLiGridAdapter = new PinPaiGridAdapter(AiDeLiActivity.this, coupons);
                                                                aideli_coupon_gridlist.setAdapter(aiDeLiGridAdapter); // 设置GridView的适配器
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
                        });
                    }
                    // With fewer than five areas the tiles keep whatever the layout shows by
                    // default.
                    if (areaList.size() >= 5) {
                        aideli_classification_namea.setText(areaList.get(0).getArea_big_title());
                        aideli_classification_smollnamea.setText(areaList.get(0).getArea_samll_title());
                        Glide.with(AiDeLiActivity.this)
                                .load(areaList.get(0).getArea_classify_img())
                                .into(aideli_classification_imga);

                        aideli_classification_nameb.setText(areaList.get(1).getArea_big_title());
                        aideli_classification_smollnameb.setText(areaList.get(1).getArea_samll_title());
                        Glide.with(AiDeLiActivity.this)
                                .load(areaList.get(1).getArea_classify_img())
                                .into(aideli_classification_imgb);

                        aideli_classification_namec.setText(areaList.get(2).getArea_big_title());
                        aideli_classification_smollnamec.setText(areaList.get(2).getArea_samll_title());
                        Glide.with(AiDeLiActivity.this)
                                .load(areaList.get(2).getArea_classify_img())
                                .into(aideli_classification_imgc);

                        aideli_classification_named.setText(areaList.get(3).getArea_big_title());
                        aideli_classification_smollnamed.setText(areaList.get(3).getArea_samll_title());
                        Glide.with(AiDeLiActivity.this)
                                .load(areaList.get(3).getArea_classify_img())
                                .into(aideli_classification_imgd);

                        aideli_classification_namee.setText(areaList.get(4).getArea_big_title());
                        aideli_classification_smollnamee.setText(areaList.get(4).getArea_samll_title());
                        Glide.with(AiDeLiActivity.this)
                                .load(areaList.get(4).getArea_classify_img())
                                .into(aideli_classification_imge);
                    }

                    // The banner shows the square image of the first entry, and only when the
                    // image list is non-empty.
                    if (pinPaiInfoPojo.getData().getImagesList() != null && pinPaiInfoPojo.getData().getImagesList().size() != 0) {
                        Glide.with(AiDeLiActivity.this)
                                .load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images())
                                .into(aideli_banner_img);

                    }
                    // Goods are appended to the shared list. With nothing cleared beforehand, a
                    // second call would add duplicates of page 1.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }
                    // Each full load installs a fresh two-column staggered manager and a new
                    // adapter over the same `goods` list, so the list is fully redrawn.
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    aideli_special_list.setLayoutManager(manager);
                    aiDeLiSpecialAdapter = new AiDeLiSpecialAdapter(goods);
                    aideli_special_list.setAdapter(aiDeLiSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Loads the next page for infinite scroll. It only appends goods and notifies the existing
     * adapter; coupons, tiles and banner stay as they are.
     */
    private void addPinPai() {
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(AiDeLiActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    // An empty or null goods page changes nothing, and `page` stays raised, so the
                    // next bottom hit asks for the page after it.
                    if (pinPaiInfoPojo.getData().getGoods() != null && pinPaiInfoPojo.getData().getGoods().size() != 0) {
                        for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                        }

                        // The adapter already holds `goods`, so a notify is enough. Before the
                        // first full load finishes there is no adapter, and the new items appear
                        // when it is created.
                        if (aiDeLiSpecialAdapter != null) {
                            aiDeLiSpecialAdapter.notifyDataSetChanged();
                        }

                    }

                }
            }

            @Override
            public void error(int code, String error) {
                // Rolls `page` back so the next bottom hit requests the same page again; it never
                // drops below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Binds `goods` with one extra item. Position 0 shows goods[0], position 1 is a head item from
     * a separate layout, and position p > 1 shows goods[p-1]. Example: 3 goods give 4 items —
     * goods0, head, goods1, goods2.
     */
    public class AiDeLiSpecialAdapter extends RecyclerView.Adapter<AiDeLiSpecialAdapter.ViewHolder> {
        private List<PinPaiInfoGoods> mGoodsList;
        /**
         * The view type of position 1; all other positions use the default type 0 returned by the
         * superclass.
         */
        private static final int TYPE_HEAD = 1;

        public AiDeLiSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            // Keeps a reference to the caller's list, not a copy, so appends made elsewhere show
            // after notifyDataSetChanged.
            mGoodsList = goodsList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            Log.e("result", "sgsgshger" + viewType);
            // Head holders get no click listeners and have none of the product views looked up.
            if (viewType == TYPE_HEAD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                holder = new ViewHolder(view, viewType);

            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
                // Tapping a product opens its detail page. The adapter position is read at tap
                // time, so positions that shifted since binding are still mapped right.
                holder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        // Same mapping as binding: position 0 is goods[0], position p > 1 is
                        // goods[p-1], and position 1 or NO_POSITION opens nothing.
                        if (position == 0) {
                            Intent intent4 = new Intent(AiDeLiActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", mGoodsList.get(position).getGoods_id() + "");
                            startActivity(intent4);
                        } else if (position > 1) {
                            Intent intent4 = new Intent(AiDeLiActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", mGoodsList.get(position - 1).getGoods_id() + "");
                            startActivity(intent4);
                        }

                    }
                });
                // The cart icon opens a centered popup where color, size (when the color has
                // sizes) and quantity are chosen before adding to the cart.
                holder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        // Position 1 is the head type and its holder gets no listener, so in
                        // practice only position 0 or positions above 1 reach this point.
                        if (position < 1) {
                            pinPaiInfoGoods = mGoodsList.get(position);
                        } else if (position > 1) {
                            pinPaiInfoGoods = mGoodsList.get(position - 1);
                        }
                        // A one-element array lets the plus and minus listeners change the
                        // quantity, which a captured local variable could not. The quantity starts
                        // at 1.
                        int[] goods_num = new int[1];
                        goods_num[0] = 1;
                        View contentView = LayoutInflater.from(AiDeLiActivity.this).inflate(R.layout.shop_pop_layout, null);
                        // The popup wraps its content; being focusable lets it take touches and
                        // the back key. A background drawable is set so outside taps can dismiss
                        // it.
                        PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                        // The first color's image is shown at first, so each product needs at
                        // least one color entry.
                        Picasso.with(AiDeLiActivity.this)
                                .load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img())
                                .into(calssification_info_pop_img);
                        // Label texts come from the product's two parameter names, and are left as
                        // the layout's defaults when null.
                        if (pinPaiInfoGoods.getGoods_params1() != null) {
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        }
                        if (pinPaiInfoGoods.getGoods_params2() != null) {
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        }
                        selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());
                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        // Forwards 12 and 8 to the group's horizontal and vertical spacing
                        // setters.
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);
                        // The lambda-style listeners need an effectively final reference, and
                        // `pinPaiInfoGoods` is assigned more than once above.
                        PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                        // Choosing a color resets the size, stores the color index and that
                        // color's price, swaps the image, and rebuilds the size choices for that
                        // color.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String text) {
                                int colorIndex = 0;
                                color = text;
                                size = null;
                                // The loop does not stop at a match, so the last color with this
                                // name wins; with no match the index stays 0.
                                for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name().equals(color)) {
                                        colorIndex = i;
                                    }
                                }
                                // `point` and `shopmoney` are what the add button later sends and
                                // checks, so they must follow every color change.
                                point = colorIndex;
                                shopmoney = finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getGoods_moneys();
                                selectsize_pop_price.setText("￥" + finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getGoods_moneys());
                                Picasso.with(AiDeLiActivity.this)
                                        .load(finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getColor_img())
                                        .into(calssification_info_pop_img);
                                // A null size list means the color has no sizes, so the size row
                                // is hidden and the add button does not require a size.
                                if (finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);
                                    try {
                                        // Old size buttons are removed first; without this, sizes
                                        // from a previously chosen color would stay in the group.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    } catch (Exception e) {

                                    }
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String texts) {
                                            // Stored on the activity so the add button can see it;
                                            // it is cleared again on every color change and on
                                            // dismiss.
                                            size = texts;
                                        }
                                    });
                                    for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getList().size(); i++) {
                                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getList().get(i));
                                        calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                    }
                                } else {
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                                }

                            }
                        });
                        // One radio button per color entry, in list order; the color listener is
                        // already set, so the first tap is handled.
                        for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                        }
                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Quantity never drops below 1. Example: at 1, minus does nothing;
                                // at 3, minus shows 2.
                                if (goods_num[0] > 1) {
                                    goods_num[0] = goods_num[0] - 1;
                                    selectsize_pop_goodsnum.setText(goods_num[0] + "");
                                }
                            }
                        });
                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // There is no upper bound on the quantity here.
                                goods_num[0] = goods_num[0] + 1;
                                selectsize_pop_goodsnum.setText(goods_num[0] + "");
                            }
                        });
                        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        // Dims the whole activity window to half opacity while the popup is open;
                        // the same attributes object is restored to full opacity on dismiss.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;//0.0-1.0
                        getWindow().setAttributes(wlBackground);
                        // Runs on every way of closing, whether cancel, outside tap or a
                        // successful add, so the next popup starts with no color, no size and
                        // index 0.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                wlBackground.alpha = 1.0f;
                                getWindow().setAttributes(wlBackground);
                                color = null;
                                size = null;
                                point = 0;
                            }
                        });
                        // Checks run in order: a color must be chosen; if that color has sizes, a
                        // size too; then a user must be logged in. Each failed step shows its own
                        // toast and sends nothing.
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (color != null) {
                                    // `point` was set when the color was chosen, so this looks at
                                    // the size list of the chosen color.
                                    if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {
                                        if (size != null) {
                                            if (MyApp.instance.getUserId() != 0) {
                                                // Sends the user, goods id, quantity, size, color
                                                // and the chosen color's price. A reply with a state
                                                // other than 200 shows a failure toast, and network
                                                // errors are ignored.
                                                factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(AiDeLiActivity.this) {
                                                    @Override
                                                    public void success(AddShoppingPojo addShoppingPojo) {
                                                        if (addShoppingPojo.getState() == 200) {
                                                            // The popup is closed first, which restores the
                                                            // window and clears the choices, and then the
                                                            // fly-to-cart animation plays on this row.
                                                            popupWindow.dismiss();
                                                            addCart(holder.pp_item_img, holder.pp_item_itemremovea, holder.brand_item_have, holder.discount_item_shoppingcarta);
                                                            Toast.makeText(AiDeLiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(AiDeLiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void error(int code, String error) {

                                                    }
                                                });
                                            } else {
                                                Toast.makeText(AiDeLiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(AiDeLiActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (MyApp.instance.getUserId() != 0) {
                                            // Colors without sizes reach this point with `size`
                                            // still null, and null is sent as the size.
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(AiDeLiActivity.this) {
                                                @Override
                                                public void success(AddShoppingPojo addShoppingPojo) {
                                                    if (addShoppingPojo.getState() == 200) {
                                                        popupWindow.dismiss();
                                                        addCart(holder.pp_item_img, holder.pp_item_itemremovea, holder.brand_item_have, holder.discount_item_shoppingcarta);
                                                        Toast.makeText(AiDeLiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(AiDeLiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void error(int code, String error) {

                                                }
                                            });
                                        } else {
                                            Toast.makeText(AiDeLiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                } else {
                                    Toast.makeText(AiDeLiActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Shown centered over the window, anchored to the tapped cart icon only to
                        // reach its window.
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
            }
            return holder;
        }

        /**
         * Passes both values straight to the group; the units are whatever CustomRadioGroup
         * expects.
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }

        /**
         * Fills the product views for position 0 and for positions above 1; position 1 is the head
         * item and nothing is bound there.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position 0 exists even when the list is empty, since the count is size + 1, so it
            // doubles as the empty-state row.
            if (position == 0) {
                if (mGoodsList.size() != 0) {
                    PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position);
                    Picasso.with(AiDeLiActivity.this)
                            .load(pinPaiInfoGoods.getGoods_imgURL())
                            .into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                } else {
                    // Empty list: the item count is 1, and this one row shows the "none" layout
                    // instead of a product.
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }
            } else {
                // Position 1 is the head item, whose holder has no product views, so it must be
                // skipped.
                if (position != 1) {
                    if (position > 1) {
                        PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position - 1);
                        Picasso.with(AiDeLiActivity.this)
                                .load(pinPaiInfoGoods.getGoods_imgURL())
                                .into(holder.pp_item_img);
                        holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                        holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                        holder.brand_item_have_none.setVisibility(View.GONE);
                        holder.brand_item_have.setVisibility(View.VISIBLE);
                        // Made visible again because `addCart` hides this icon after an add, and
                        // recycled holders would otherwise keep it hidden.
                        holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // One more than the goods count to leave room for the head item at position 1; an
            // empty list still yields one row.
            return mGoodsList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 1 is the head, so a list with zero goods, which has only position 0,
            // never shows a head.
            if (position == 1) {
                return TYPE_HEAD;
            } else {
                // The superclass returns 0, so all product rows share one view type and recycle
                // among themselves.
                return super.getItemViewType(position);
            }
        }

        /**
         * Holds the views of one row; for the head type all product fields stay null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            View goodsView;
            ImageView pp_item_img, pp_item_itemremovea, discount_item_shoppingcarta;
            TextView pp_item_price, pp_item_name;
            RelativeLayout brand_item_have, brand_item_have_none;

            /**
             * The second argument is the view type passed from onCreateViewHolder, not an adapter
             * position.
             */
            public ViewHolder(View itemView, int position) {
                super(itemView);
                goodsView = itemView;
                // Only non-head layouts have these ids, so the lookups are skipped for the head
                // type.
                if (position != 1) {
                    brand_item_have_none = itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = itemView.findViewById(R.id.brand_item_have);
                    pp_item_img = itemView.findViewById(R.id.pp_item_img);
                    pp_item_itemremovea = itemView.findViewById(R.id.pp_item_itemremovea);
                    pp_item_price = itemView.findViewById(R.id.pp_item_price);
                    pp_item_name = itemView.findViewById(R.id.pp_item_name);
                    discount_item_shoppingcarta = itemView.findViewById(R.id.discount_item_shoppingcarta);
                    // Whether the "none" or the "have" view shows is first set when the holder is
                    // created, from the list size at that moment. Binding sets it again.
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
     * Animates a copy of the product image flying along a curve into the cart icon. When it lands,
     * the cart icon plays a scale animation, the `iv` icon is hidden, and the copy is removed.
     */
    private void addCart(ImageView shoppimg, ImageView iv, RelativeLayout alllayout, ImageView carimg) {
        float[] mCurrentPosition = new float[2];
        // This local view shadows the `goods` field inside this method; it is the temporary flying
        // copy.
        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(shoppimg.getDrawable());
        // The copy is 50 × 50 pixels. With no layout rules it sits at the parent's top-left, so
        // its translation equals coordinates relative to the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        alllayout.addView(goods, params);

        //二、计算动画开始/结束点的坐标的准备工作
        //得到父布局的起始点坐标（用于辅助计算动画开始/结束时的点的坐标）
        int[] parentLocation = new int[2];
        // All points are turned into coordinates relative to this parent, since the copy moves
        // inside it.
        alllayout.getLocationInWindow(parentLocation);

        //得到商品图片的坐标（用于计算动画开始的坐标）
        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);

        //得到购物车图片的坐标(用于计算动画结束后的坐标)
        int endLoc[] = new int[2];
        carimg.getLocationInWindow(endLoc);

        //三、正式开始计算动画开始/结束的坐标
        //开始掉落的商品的起始点：商品起始点-布局起始点+该商品图片的一半
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;

        //商品掉落后的终点坐标：购物车起始点-布局起始点，横向再加购物车图片宽度的一半
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        // End point is the top-center of the cart icon. Example: start (100, 200) and end (300,
        // 50) give control point (200, 200), so the curve runs flat first and then rises.
        float toY = endLoc[1] - parentLocation[1];
        //四、计算中间动画的插值坐标（贝塞尔曲线）（其实就是用贝塞尔曲线来完成起终点的过程）
        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二阶贝塞尔曲线：控制点取起终点横坐标的中点
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        PathMeasure mPathMeasure = new PathMeasure(path, false);

        //★★★属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // One second at constant speed along the curve length, since the animated value is a
        // distance along the path.
        valueAnimator.setDuration(1000);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Each frame converts the traveled distance into a point on the curve with getPosTan and
        // moves the copy there.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // ★★★★★获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距
                // 离的坐标点和切线，pos会自动填充上坐标
                mPathMeasure.getPosTan(value, mCurrentPosition, null);//mCurrentPosition此时就是中间距离点的坐标值
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // 五、 开始执行动画
        valueAnimator.start();

        // 六、动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end listener is added after start(), which still works because the animation
                // ends on a later frame.
                Animation scaleAnim = AnimationUtils.loadAnimation(AiDeLiActivity.this, R.anim.shop_scale);
                carimg.startAnimation(scaleAnim);
                // Hides the row's `iv` icon; the next bind of that row makes it visible again.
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
