/*
 * Shows a brand page with a banner image, a one-row strip of coupons and a two-column staggered
 * list of goods, all filled from the pinpai_info request for the brand_id and type taken from the
 * starting Intent. Goods from every page collect in one list that DiShiNiSpecialAdapter also
 * holds. Pull-to-refresh clears that list and reloads page 1, and scrolling the NestedScrollView
 * to its bottom appends the next page. Tapping an unclaimed coupon claims it and then redraws the
 * strip from a fresh request. Each goods card opens a detail screen, or a popup for picking color,
 * size and quantity whose choices live in activity fields until it closes. A successful add plays
 * a flying-image animation toward the card's cart icon.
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
 * 品牌
 */
public class DiShiNiActivity extends Activity {

    private ImageView dishini_back;
    private ImageView dishini_banner_img;
    private VpSwipeRefreshLayout dishini_refresh;
    private HomeGridView dishini_coupon_gridlist;
    private NestedScrollView dishini_scrollview;
    private RecyclerView dishini_special_list;
    private RequestFactory factory;
    private List<String> list = new ArrayList<>();
    private PinPaiGridAdapter pinPaiGridAdapter;
    private DiShiNiSpecialAdapter diShiNiSpecialAdapter;
    /**
     * String form of the logged-in user id, sent with every pinpai_info request; it stays null
     * when MyApp reports id 0.
     */
    private String user_id;
    /**
     * type and brand_id are read from the Intent in onCreate and passed unchanged with every page
     * request.
     */
    private String type;
    private int brand_id;
    private RelativeLayout dishini_view_layout;
    /**
     * Page number for pinpai_info, starting at 1. It is raised before a load-more request, stepped
     * back if that request fails, and reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * All loaded goods across pages, in arrival order. The special adapter holds this same list
     * object, so new pages appear by appending here and calling notifyDataSetChanged. Clearing it
     * must be followed by a notify, as onRefresh does.
     */
    private List<PinPaiInfoGoods> goods = new ArrayList<>();
    /**
     * Latest coupon list; the grid click handler indexes it by cell position when tapped, so it
     * must match what the grid shows.
     */
    private List<PinPaiCoupons> coupons;
    /**
     * Color and size picked in the cart popup. The radio groups set them, the add button reads
     * them and dismissing the popup resets them to null. Because they live on the activity, only
     * one popup's choice is held at a time.
     */
    private String color;
    private String size;
    /**
     * Index into the goods item's color list for the picked color; 0 until a color is picked and
     * again after dismiss.
     */
    private int point;
    /**
     * Price of the picked color as text, passed to addshopping. It is set only when a color is
     * chosen, and the add button requires a color first.
     */
    private String shopmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(DiShiNiActivity.this);
        setContentView(R.layout.activity_di_shi_ni);
        factory = RequestFactory.getInstance(this);
        // When no user is logged in, user_id keeps its null default.
        if (MyApp.instance.getUserId() != 0) {
            user_id = MyApp.instance.getUserId() + "";
        }
        type = getIntent().getStringExtra("type");
        // Requires a brand_id extra holding a decimal integer string; Integer.parseInt throws
        // NumberFormatException on a missing (null) or non-numeric value.
        brand_id = Integer.parseInt(getIntent().getStringExtra("brand_id"));
        // initView issues the first page request, so the factory, type and brand_id must already
        // be set.
        initView();
    }

    /**
     * 透明状态栏
     */
    private void fullScreen(Activity activity) {
        // Below API 19 the window is left unchanged. API 21 and up lay content behind a
        // transparent status bar. API 19–20 have no setStatusBarColor, so the translucent-status
        // flag is used instead.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps
                // the layout insets fixed as system bars show and hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The attributes are read, changed and written back; the OR keeps the flags
                // already set.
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
        dishini_back = findViewById(R.id.dishini_back);
        dishini_view_layout = findViewById(R.id.dishini_view_layout);

        // Content now runs under the status bar, so this spacer view is sized to the status bar
        // height and the page starts below it. If the system dimension is not found the height
        // stays -1, the value LayoutParams reads as MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires dishini_view_layout's parent to be a LinearLayout; any other parent
        // type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dishini_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        dishini_view_layout.setLayoutParams(params);

        dishini_banner_img = findViewById(R.id.dishini_banner_img);
        dishini_refresh = findViewById(R.id.dishini_refresh);
        dishini_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the shared list and notifying right away keeps the adapter's count in
                // step with the list before the reload answers.
                try {
                    goods.clear();
                    if (diShiNiSpecialAdapter != null) {
                        diShiNiSpecialAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
                // Back to page 1 so the reload matches the emptied list.
                page = 1;
                getPinPai();
                // The spinner is hidden right after getPinPai returns, independent of the response
                // callback.
                dishini_refresh.setRefreshing(false);
            }
        });
        dishini_coupon_gridlist = findViewById(R.id.dishini_coupon_gridlist);
        dishini_scrollview = findViewById(R.id.dishini_scrollview);
        dishini_special_list = findViewById(R.id.dishini_special_list);
        dishini_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dishini_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the bottom: the child's height minus the viewport height is the
                // largest possible scrollY. With a 3000 px child in an 1800 px view this is
                // scrollY 1200. The test is an exact equality.
                if (scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))) {
                    // The page is advanced before the request; addPinPai's error handler steps it
                    // back.
                    page += 1;
                    addPinPai();
                }
            }
        });
        getPinPai();
    }

    /**
     * Requests the current page. On state 200 it sets the banner, appends the goods, rebuilds the
     * coupon strip, and installs a new layout manager and special adapter over the goods list.
     * Used for the first load and for refresh. Any other state, and the error callback, leave the
     * screen as it was.
     */
    private void getPinPai() {
        factory.pinpai_info(user_id, type, brand_id, "" + page, new CallBack<PinPaiInfoPojo>(this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    if (pinPaiInfoPojo.getData().getImagesList() != null && pinPaiInfoPojo.getData().getImagesList().size() > 0) {
                        // Glide loads the square image of only the first entry into the banner.
                        Glide.with(DiShiNiActivity.this).load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images()).into(dishini_banner_img);
                    }
                    // Goods are appended, not replaced, which is why onRefresh clears the list
                    // first.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }
                    // Stored in the field so the click handler below reads the list that is
                    // current at tap time.
                    coupons = pinPaiInfoPojo.getData().getCoupons();
                    if (coupons != null) {
                        int size = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result", "swgewwqrtfwqqa" + size);
                        //grid控件的总宽度
                        int gridviewWidth;
                        //一个item的象素值
                        int itemWidth = 120;
                        //得到设备的dpi
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        //具体参考DisplayMetrics类的定义。
                        float density = dm.density;
                        // Each coupon gets a 130 dp slot and a 120 dp column, and numColumns
                        // equals the count, so the grid forms one horizontal row. With 3 coupons
                        // at density 2.0, the grid is 780 px wide and each column is 240 px.
                        gridviewWidth = (int) (size * 130 * density);
                        itemWidth = (int) (itemWidth * density);
                        //设置grid总宽度
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                        dishini_coupon_gridlist.setLayoutParams(params);
                        dishini_coupon_gridlist.setColumnWidth(itemWidth);
                        // setHorizontalSpacing takes pixels, so this gap is 10 px at any density.
                        dishini_coupon_gridlist.setHorizontalSpacing(10);
                        dishini_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                        dishini_coupon_gridlist.setNumColumns(size);
                        // A new adapter is built on each load, bound to the coupon list just
                        // received.
                        pinPaiGridAdapter = new PinPaiGridAdapter(DiShiNiActivity.this, coupons);
                        dishini_coupon_gridlist.setAdapter(pinPaiGridAdapter);

                        dishini_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Only coupons whose isCouponRecords is false respond. i indexes
                                // coupons directly because each grid cell is one coupon.
                                if (coupons != null && !coupons.get(i).isCouponRecords()) {
                                    // Claiming needs a logged-in user; id 0 means none, and the
                                    // request is not sent.
                                    if (MyApp.instance.getUserId() == 0) {
                                        Toast.makeText(DiShiNiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    factory.receive_coupon(coupons.get(i).getC_id() + "", MyApp.instance.getUserId() + "", new CallBack<ReceiveCouponPojo>(DiShiNiActivity.this) {
                                        @Override
                                        public void success(ReceiveCouponPojo receiveCouponPojo) {
                                            if (receiveCouponPojo.getState() == 200) {
                                                // After a successful claim, the current page is
                                                // fetched again only to redraw the coupon strip from
                                                // that response. Its goods are not added, so the
                                                // goods list gets no duplicates.
                                                factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(DiShiNiActivity.this) {
                                                    @Override
                                                    public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                        if (pinPaiInfoPojo.getState() == 200) {
                                                            coupons = pinPaiInfoPojo.getData().getCoupons();
                                                            if (coupons != null) {
                                                                int size = coupons.size();
                                                                Log.e("result", "swgewwqrtfwqqa" + size);
                                                                //grid控件的总宽度
                                                                int gridviewWidth;
                                                                //一个item的象素值
                                                                int itemWidth = 120;
                                                                //得到设备的dpi
                                                                DisplayMetrics dm = new DisplayMetrics();
                                                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                //具体参考DisplayMetrics类的定义。
                                                                float density = dm.density;
                                                                // Same sizing as the first load: size × 130 dp wide,
                                                                // 120 dp columns, one row.
                                                                gridviewWidth = (int) (size * 130 * density);
                                                                itemWidth = (int) (itemWidth * density);
                                                                //设置grid总宽度
                                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                dishini_coupon_gridlist.setLayoutParams(params);
                                                                dishini_coupon_gridlist.setColumnWidth(itemWidth);
                                                                dishini_coupon_gridlist.setHorizontalSpacing(10);
                                                                dishini_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                                                                dishini_coupon_gridlist.setNumColumns(size);
                                                                pinPaiGridAdapter = new PinPaiGridAdapter(DiShiNiActivity.this, coupons);
                                                                dishini_coupon_gridlist.setAdapter(pinPaiGridAdapter);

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
                    // Two columns laid out vertically. A new layout manager and adapter are
                    // installed on every successful getPinPai.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    dishini_special_list.setLayoutManager(layoutManager);
                    // The adapter receives the goods list object itself, so addPinPai's later
                    // appends show up after notifyDataSetChanged.
                    diShiNiSpecialAdapter = new DiShiNiSpecialAdapter(goods);
                    dishini_special_list.setAdapter(diShiNiSpecialAdapter);

                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Loads the page number the scroll listener has already raised and appends its goods. A null
     * or empty goods list changes nothing and keeps the raised page, so the next bottom scroll
     * asks for the page after it. On error the page is stepped back, never below 1, so the same
     * page is requested again.
     */
    private void addPinPai() {
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    if (pinPaiInfoPojo.getData().getGoods() != null && pinPaiInfoPojo.getData().getGoods().size() != 0) {
                        for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                        }
                        // Notifies only once getPinPai has installed the adapter; before that
                        // there is no list view to update.
                        if (diShiNiSpecialAdapter != null) {
                            diShiNiSpecialAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 动画
     */
    private void addCart(ImageView shoppimg, ImageView iv, RelativeLayout alllayout, ImageView carimg) {
        // Flies a 50×50 px copy of shoppimg's image over one second, from the center of iv to the
        // top center of carimg. It then pulses carimg, hides iv and removes the copy. Positions
        // are read in window coordinates and made relative to alllayout, because the copy is a
        // child of alllayout that moves by translation. mCurrentPosition receives each frame's x
        // and y.
        float mCurrentPosition[] = new float[2];
        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(shoppimg.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        // Added at the parent's top-left corner, so translation alone places it, and the path must
        // use coordinates relative to alllayout.
        alllayout.addView(goods, params);

        /** 获取父布局的坐标 */
        int[] parentLocation = new int[2];
        alllayout.getLocationInWindow(parentLocation);

        /** 获取开始的位置 */
        int[] startLoc = new int[2];
        iv.getLocationInWindow(startLoc);

        /** 获取目标点位置 */
        int[] endLoc = new int[2];
        carimg.getLocationInWindow(endLoc);

        /** 计算位移动画的参数Xy */
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        float toY = endLoc[1] - parentLocation[1];

        /** 开始掉落的商品 */
        Path path = new Path();
        path.moveTo(startX, startY);
        // A single quadratic curve whose control point is halfway across at the start height, so
        // the copy moves sideways first and then bends toward the end point.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        // false: the path is not closed, so the measured length covers the curve only.
        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        // Animates a distance along the path, from 0 to its full length. The linear interpolator
        // gives constant speed along the curve.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        /** 匀速 */
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // getPosTan converts the distance into an x, y point; the tangent is not needed,
                // hence null.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });

        valueAnimator.start();
        // Registered after start(); onAnimationEnd still arrives, because the animation ends on a
        // later frame.
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the copy arrives, shop_scale pulses the cart icon, iv is hidden and the
                // temporary copy is removed so copies do not pile up in alllayout.
                Animation scaleAnim = AnimationUtils.loadAnimation(DiShiNiActivity.this, R.anim.shop_scale);
                carimg.startAnimation(scaleAnim);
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

    /**
     * Shows mGoodsList plus one extra cell. Position 0 is goods 0, position 1 is an empty spacer
     * of type TYPE_HEAD, and each position p above 1 is goods p − 1. With three goods the count is
     * 4: 0→g0, 1→spacer, 2→g1, 3→g2. With no goods the count is 1, and position 0 shows its
     * empty-state view.
     */
    public class DiShiNiSpecialAdapter extends RecyclerView.Adapter<DiShiNiSpecialAdapter.ViewHolder> {

        /**
         * View type of the spacer at position 1; every other position uses the superclass default,
         * 0.
         */
        private static final int TYPE_HEAD = 1;
        /**
         * The same list object as the activity's goods field, so appends made there are visible
         * here.
         */
        private List<PinPaiInfoGoods> mGoodsList;

        public DiShiNiSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            mGoodsList = goodsList;
        }

        @Override
        public DiShiNiSpecialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e("result", "sgsgshger" + viewType);
            DiShiNiSpecialAdapter.ViewHolder holder = null;
            // The spacer uses brand_null_item_layout and gets no listeners; every other type uses
            // the goods card layout.
            if (viewType == TYPE_HEAD) {
                // Inflated with no parent, so the root's layout parameters from XML are not
                // applied for the RecyclerView.
                View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                holder = new DiShiNiSpecialAdapter.ViewHolder(holderView, viewType);
            } else {
                View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                holder = new DiShiNiSpecialAdapter.ViewHolder(holderView, viewType);
                // Listeners are attached once per holder and read getAdapterPosition at click
                // time, so a recycled holder reaches the goods it is bound to now.
                ViewHolder finalHolder = holder;
                finalHolder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = finalHolder.getAdapterPosition();
                        // Maps the adapter position to a goods index the same way onBindViewHolder
                        // does: 0 → 0, p > 1 → p − 1. Position 1 is the spacer, and NO_POSITION
                        // (−1) matches neither branch, so both do nothing.
                        if (position == 0) {
                            // ShoppingInfoActivity receives the goods id as a string extra named
                            // goodsid.
                            Intent intent4 = new Intent(DiShiNiActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", mGoodsList.get(position).getGoods_id() + "");
                            startActivity(intent4);
                        } else if (position > 1) {
                            Intent intent4 = new Intent(DiShiNiActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", mGoodsList.get(position - 1).getGoods_id() + "");
                            startActivity(intent4);
                        }


                    }
                });
                finalHolder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        int position = finalHolder.getAdapterPosition();
                        // NO_POSITION means the holder is not bound to a current position, so the
                        // handler stops before indexing the list.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Position 0 is goods 0, and positions above 1 shift down by one to skip
                        // the spacer.
                        if (position < 1) {
                            pinPaiInfoGoods = mGoodsList.get(position);
                        } else if (position > 1) {
                            pinPaiInfoGoods = mGoodsList.get(position - 1);
                        }
                        // A one-element array so the listener classes below can change the
                        // quantity; it starts at 1.
                        final int[] goods_num = {1};
                        View contentView = LayoutInflater.from(DiShiNiActivity.this).inflate(R.layout.shop_pop_layout, null);
                        // Focusable so the popup takes key and touch focus from the activity; its
                        // background drawable is fully transparent.
                        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                        // Shows the first color's image until a color is chosen, which requires
                        // getColorSizes to have at least one entry.
                        Picasso.with(DiShiNiActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                        if (pinPaiInfoGoods.getGoods_params1() != null) {
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        }
                        if (pinPaiInfoGoods.getGoods_params2() != null) {
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        }

                        // The price starts as the goods' show price and switches to the chosen
                        // color's price once one is picked.
                        selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());
                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);
                        PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                        // Choosing a color clears the previous size, finds the color's index by
                        // name, stores it in point, and loads that color's price and image. If
                        // several entries share the name the loop keeps the last match; if none
                        // match, index 0 is used.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String text) {
                                color = text;
                                size = null;
                                int position = 0;
                                for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name().equals(color)) {
                                        position = i;
                                    }
                                }
                                point = position;
                                shopmoney = finalPinPaiInfoGoods.getColorSizes().get(position).getGoods_moneys() + "";
                                selectsize_pop_price.setText("￥" + finalPinPaiInfoGoods.getColorSizes().get(position).getGoods_moneys() + "");
                                Picasso.with(DiShiNiActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(position).getColor_img()).into(calssification_info_pop_img);
                                // A color with a size list shows the size group, rebuilt for that
                                // color. A color without one hides the group and leaves size null,
                                // which the add button accepts in that case.
                                if (finalPinPaiInfoGoods.getColorSizes().get(position).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);
                                    try {
                                        // Old buttons are removed first so sizes from a previously
                                        // chosen color do not stay in the group.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    } catch (Exception e) {
                                    }
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String text) {
                                            size = text;
                                        }
                                    });
                                    // One radio button per size string, inflated from
                                    // radiobutton_addcart; the group's listener stores the chosen
                                    // text in size.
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
                        // One radio button per color entry, labeled with its color name; OnText
                        // above matches that text by name.
                        int i = 0;
                        while (i < finalPinPaiInfoGoods.getColorSizes().size()) {
                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                            i++;
                        }
                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The quantity never goes below 1, and the plus button has no
                                // upper limit.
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
                        // Dims the whole activity window to half opacity while the popup is shown;
                        // the dismiss listener restores full opacity.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;
                        getWindow().setAttributes(wlBackground);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                wlBackground.alpha = 1f;
                                getWindow().setAttributes(wlBackground);
                                // Clears the shared selection so the next popup, possibly for
                                // another goods item, starts with nothing picked.
                                color = null;
                                size = null;
                                point = 0;
                            }
                        });
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checks run in order: a color is picked; if that color has sizes,
                                // a size is picked; the user is logged in. Only then is
                                // addshopping called with the user id, goods id, quantity, size,
                                // color and the color's price; each failed check shows a toast
                                // instead.
                                if (color != null) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {
                                        if (size != null) {
                                            if (MyApp.instance.getUserId() != 0) {
                                                factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(DiShiNiActivity.this) {
                                                    @Override
                                                    public void success(AddShoppingPojo addShoppingPojo) {
                                                        if (addShoppingPojo.getState() == 200) {
                                                            popupWindow.dismiss();
                                                            // On state 200 the popup closes, which resets color,
                                                            // size and point after the request has already used
                                                            // them. The card image then flies from the card's
                                                            // remove icon to its cart icon, and the remove icon
                                                            // is hidden.
                                                            addCart(finalHolder.pp_item_img, finalHolder.pp_item_itemremovea, finalHolder.brand_item_have, finalHolder.discount_item_shoppingcarta);
                                                            Toast.makeText(DiShiNiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(DiShiNiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void error(int code, String error) {

                                                    }
                                                });
                                            } else {
                                                Toast.makeText(DiShiNiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(DiShiNiActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (MyApp.instance.getUserId() != 0) {
                                            // Branch for a color with no size list; size is null
                                            // here, since choosing the color cleared it.
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(DiShiNiActivity.this) {
                                                @Override
                                                public void success(AddShoppingPojo addShoppingPojo) {
                                                    if (addShoppingPojo.getState() == 200) {
                                                        popupWindow.dismiss();
                                                        addCart(finalHolder.pp_item_img, finalHolder.pp_item_itemremovea, finalHolder.brand_item_have, finalHolder.discount_item_shoppingcarta);
                                                        Toast.makeText(DiShiNiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(DiShiNiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void error(int code, String error) {

                                                }
                                            });
                                        } else {
                                            Toast.makeText(DiShiNiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                } else {
                                    Toast.makeText(DiShiNiActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Shown centered in the window of the tapped cart icon, using the
                        // anim_popup_centerbar style.
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
            }
            return holder;
        }

        /**
         * Both values are passed to the group unchanged; any unit conversion happens in
         * CustomRadioGroup.
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }

        @Override
        public void onBindViewHolder(DiShiNiSpecialAdapter.ViewHolder holder, final int position) {
            // Position 0 shows goods 0, or the empty-state view when the list is empty; position 1
            // is the spacer and binds nothing.
            if (position == 0) {
                if (mGoodsList.size() != 0) {
                    PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position);
                    Picasso.with(DiShiNiActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    // The remove icon is made visible on every bind because addCart hides it after
                    // its animation, and a recycled holder would otherwise keep it hidden.
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                } else {
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }
            } else if (position == 1) {

            } else if (position > 1) {
                // Positions above 1 skip the spacer: position 2 shows goods 1 and position 3 shows
                // goods 2.
                PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position - 1);
                Picasso.with(DiShiNiActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.brand_item_have_none.setVisibility(View.GONE);
                holder.brand_item_have.setVisibility(View.VISIBLE);
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // One more than the goods count, for the spacer at position 1. With no goods this is
            // 1, giving only the empty-state cell at position 0.
            return mGoodsList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 1 is the spacer whenever the list holds at least one item.
            if (position == 1)
                return TYPE_HEAD;
            return super.getItemViewType(position);
        }

        /**
         * Holds a card's views; for the spacer type they stay null, because its layout has none of
         * them.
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
             * The second argument receives the view type, not an adapter position: type 1 is the
             * spacer and skips every lookup.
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
                    // The have/none choice is first made from the list size at the moment the
                    // holder is created; onBindViewHolder makes it again.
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


}
