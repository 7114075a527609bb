/*
 * Shows one brand's special page: a banner, a horizontal row of coupons, four category tiles and a
 * two-column staggered list of goods, all filled from the pinpai_info request keyed by user, type,
 * brand id and page. getPinPai loads a page and rebuilds the list adapter, while addPinPai appends
 * later pages when the scroll view reaches its bottom; both write into the shared goods and
 * areaList fields. The inner adapter places goods around a placeholder item at position 1 and
 * opens a popup for picking colour, size and quantity before adding to the cart. A successful add
 * dismisses the popup and runs addCart, which flies a copy of the product image along a curve to
 * the cart icon.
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
 * Content is drawn under the status bar by fullScreen, and initView then sizes the
 * haohaizi_view_layout spacer to the status bar height.
 */
public class HaoHaiziSpecialActivity extends Activity {
    private ImageView haohaizi_special_back;
    private RelativeLayout haohaizi_view_layout;
    private ImageView haohaizi_banner_img;
    private HomeGridView haohaizi_coupon_gridlist;
    private NestedScrollView haohaizi_scrollview;
    private RecyclerView haohaizi_special_list;
    private HaoHaiziSpecialAdapter haoHaiziSpecialAdapter;
    /**
     * The four category tiles a to d, with their images, big titles and small titles, map to
     * areaList entries 0 to 3 in that order.
     */
    private RelativeLayout haohaizi_classification_layouta ;
    private RelativeLayout haohaizi_classification_layoutb ;
    private RelativeLayout haohaizi_classification_layoutc ;
    private RelativeLayout haohaizi_classification_layoutd ;
    private ImageView haohaizi_classification_imga;
    private ImageView haohaizi_classification_imgb;
    private ImageView haohaizi_classification_imgc ;
    private ImageView haohaizi_classification_imgd ;
    private TextView haohaizi_classification_texta;
    private TextView haohaizi_classification_textb;
    private TextView haohaizi_classification_textc;
    private TextView haohaizi_classification_textd;

    private TextView haohaizi_classification_smolltexta;
    private TextView haohaizi_classification_smolltextb;
    private TextView haohaizi_classification_smolltextc;
    private TextView haohaizi_classification_smolltextd;
    /**
     * Request helper used by every network call here. onCreate obtains it before initView, whose
     * first getPinPai call already needs it.
     */
    private RequestFactory factory;
    /**
     * Page number sent with each pinpai_info request. It starts at 1 and is reset to 1 on
     * pull-to-refresh. Each bottom-of-scroll load raises it by one, and a failed load steps it
     * back by one.
     */
    private int page=1;
    /**
     * Goods shown by the list, in response order across pages. The adapter holds this same list
     * object, so appends here appear after notifyDataSetChanged or when a new adapter is
     * installed.
     */
    private List<PinPaiInfoGoods> goods=new ArrayList<>();
    /**
     * Coupons from the latest response. It is replaced after a coupon is claimed, and the grid
     * click listener reads it to find the tapped coupon by index.
     */
    private List<PinPaiCoupons> coupons;
    private PinPaiGridAdapter pinPaiGridAdapter;
    private List<String> data=new ArrayList<>();
    private VpSwipeRefreshLayout haohaizi_refresh;

    /**
     * Category areas collected from responses. Only the first four feed the tiles, and the tiles
     * stay unfilled and unclickable while fewer than four are present.
     */
    private List<PinPaiInfoArea> areaList=new ArrayList<>();
    
    /**
     * Request parameters taken from the launching intent and sent unchanged with every pinpai_info
     * call.
     */
    private String type;
    private int brand_id;
    /**
     * Logged-in user id as a string. It stays null when MyApp reports id 0, and is passed to
     * pinpai_info as it is.
     */
    private String user_id;

    /**
     * Selection state of the open cart popup. color and size hold the chosen radio texts, point is
     * the index into getColorSizes of the chosen colour, and shopmoney is that colour's price. The
     * popup's dismiss listener clears color, size and point.
     */
    private String color;
    private String size;
    private int point;
    private String shopmoney;

    /**
     * Order matters here. factory and the intent extras must be set before initView, because
     * initView starts the first getPinPai request, which reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_hao_haizi_special);
        factory=RequestFactory.getInstance(HaoHaiziSpecialActivity.this);
        // A guest has id 0, so user_id stays null and that null is what getPinPai and the coupon
        // refresh send.
        if(MyApp.instance.getUserId()!=0) {
            user_id = MyApp.instance.getUserId() + "";
        }
        type = getIntent().getStringExtra("type");
        // The brand_id extra arrives as a string. Integer.parseInt throws NumberFormatException if
        // it is missing or is not a decimal int.
        brand_id = Integer.parseInt(getIntent().getStringExtra("brand_id"));
        initView();
    }

    // 设置全屏
    private void fullScreen(Activity a) {
        // Lets the layout extend under the status bar. On API 21 and up this uses layout flags
        // plus a transparent status bar colour; on API 19 and 20 it uses the translucent status
        // flag. Below API 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = a.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN places content behind the status bar and LAYOUT_STABLE keeps
                // the insets steady. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
                // setStatusBarColor to take effect.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                a.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = a.getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags |= bits;
                window.setAttributes(winParams);
            }
        }
    }

    /**
     * Binds the views, sizes the status-bar spacer, wires the refresh, scroll, back and tile
     * listeners, and starts the first page request. onCreate calls it once, after setContentView.
     */
    private void initView() {
        data.add("a");
        data.add("a");
        data.add("a");
        data.add("a");
        data.add("a");
        data.add("a");
        haohaizi_special_back=findViewById(R.id.haohaizi_special_back);
        haohaizi_view_layout=findViewById(R.id.haohaizi_view_layout);
        // Looks up the platform's status_bar_height dimen so the spacer covers exactly the area
        // fullScreen lets content draw under. If the dimen is not found, the height stays -1,
        // which is the value of MATCH_PARENT.
        int resid = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = -1;
        if (resid > 0) {
            height = getResources().getDimensionPixelSize(resid);
        }
        // The cast assumes the spacer's parent is a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams view_params = (LinearLayout.LayoutParams) haohaizi_view_layout.getLayoutParams();
        view_params.height=height;
        haohaizi_view_layout.setLayoutParams(view_params);
        haohaizi_banner_img=findViewById(R.id.haohaizi_banner_img);
        haohaizi_refresh=findViewById(R.id.haohaizi_refresh);
        // Pull-to-refresh empties both shared lists and notifies the current adapter before
        // reloading, so old rows disappear while page 1 is fetched. page is reset so that
        // getPinPai asks for the first page again.
        haohaizi_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try{
                    goods.clear();
                    areaList.clear();
                    if (haoHaiziSpecialAdapter != null) {
                        haoHaiziSpecialAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                }
                page=1;
                getPinPai();
                // Called directly after getPinPai returns, not from its callback, so the spinner's
                // state does not follow the request's outcome.
                haohaizi_refresh.setRefreshing(false);
            }
        });
        haohaizi_coupon_gridlist=findViewById(R.id.haohaizi_coupon_gridlist);
        haohaizi_scrollview=findViewById(R.id.haohaizi_scrollview);

        haohaizi_classification_layouta = findViewById(R.id.haohaizi_classification_layouta) ;
        haohaizi_classification_layoutb = findViewById(R.id.haohaizi_classification_layoutb) ;
        haohaizi_classification_layoutc = findViewById(R.id.haohaizi_classification_layoutc) ;
        haohaizi_classification_layoutd = findViewById(R.id.haohaizi_classification_layoutd) ;
        haohaizi_classification_imga = findViewById(R.id.haohaizi_classification_imga);
        haohaizi_classification_imgb = findViewById(R.id.haohaizi_classification_imgb);
        haohaizi_classification_imgc = findViewById(R.id.haohaizi_classification_imgc) ;
        haohaizi_classification_imgd = findViewById(R.id.haohaizi_classification_imgd) ;
        haohaizi_classification_texta = findViewById(R.id.haohaizi_classification_texta);
        haohaizi_classification_textb = findViewById(R.id.haohaizi_classification_textb);
        haohaizi_classification_textc = findViewById(R.id.haohaizi_classification_textc);
        haohaizi_classification_textd = findViewById(R.id.haohaizi_classification_textd);

        haohaizi_classification_smolltexta = findViewById(R.id.haohaizi_classification_smolltexta);
        haohaizi_classification_smolltextb = findViewById(R.id.haohaizi_classification_smolltextb);
        haohaizi_classification_smolltextc = findViewById(R.id.haohaizi_classification_smolltextc);
        haohaizi_classification_smolltextd = findViewById(R.id.haohaizi_classification_smolltextd);
        haohaizi_special_list=findViewById(R.id.haohaizi_special_list);
        haohaizi_special_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The next page loads only when scrollY equals the exact maximum, which is the child
        // height minus the viewport height. For example, a 3000 px child in an 1800 px viewport
        // triggers at scrollY 1200. page is raised before the request so that addPinPai sends the
        // new number.
        haohaizi_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底部时加载下一页
                if (scrollY==(v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight())){
                    page += 1;
                    addPinPai();
                }
            }
        });
        // The tile listeners are attached after this request is sent; each tile checks areaList
        // itself at click time.
        getPinPai();
        // Each tile opens BrandClassificationInfoActivity for areaList entry 0 to 3, passing that
        // entry's classify id and the brand id as strings. A click does nothing until at least
        // four areas are loaded.
        haohaizi_classification_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size() >= 4) {
                    Intent intent = new Intent(HaoHaiziSpecialActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(0).getArea_classify_sl_id());
                    intent.putExtra("b_id", "" + brand_id);
                    startActivity(intent);
                }
            }
        });
        haohaizi_classification_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size() >= 4) {
                    Intent intent = new Intent(HaoHaiziSpecialActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(1).getArea_classify_sl_id());
                    intent.putExtra("b_id", "" + brand_id);
                    startActivity(intent);
                }
            }
        });
        haohaizi_classification_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size() >= 4) {
                    Intent intent = new Intent(HaoHaiziSpecialActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(2).getArea_classify_sl_id());
                    intent.putExtra("b_id", "" + brand_id);
                    startActivity(intent);
                }
            }
        });
        haohaizi_classification_layoutd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size() >= 4) {
                    Intent intent = new Intent(HaoHaiziSpecialActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(3).getArea_classify_sl_id());
                    intent.putExtra("b_id", "" + brand_id);
                    startActivity(intent);
                }
            }
        });
    }

    //    获取品牌信息详情
    private void getPinPai(){
        // Fetches the current page and rebuilds every section. The banner comes from the first
        // image, areas are appended, the coupon row is rebuilt, the tiles are filled, goods are
        // appended, and a fresh layout manager and adapter are installed over the shared goods
        // list. A state other than 200, or an error, changes nothing.
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(HaoHaiziSpecialActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if(pinPaiInfoPojo.getState()==200){
                    // Only the first image's square picture is used for the banner. A null or
                    // empty image list leaves the banner as it was.
                    if (pinPaiInfoPojo.getData().getImagesList() != null && pinPaiInfoPojo.getData().getImagesList().size() > 0) {
                        Glide.with(HaoHaiziSpecialActivity.this).load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images()).into(haohaizi_banner_img);
                    }
                    // Appends rather than replaces, so areas pile up across calls unless onRefresh
                    // cleared them first.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getAreaList().size(); i++) {
                        areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                    }
                    coupons = pinPaiInfoPojo.getData().getCoupons();
                    if (coupons != null) {
                        int size = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result", "swgewwqrtfwqqa" + size);
                        // Sizes the grid for exactly one row: each coupon is given 130 dp of grid
                        // width while its column is 120 dp. For 3 coupons at density 2.0, the grid
                        // is 3*130*2 = 780 px wide with 240 px columns. The spacing of 10 is in
                        // raw pixels and is not scaled by density.
                        int columnWidth = 120;
                        int couponWidth = 130;
                        //  屏幕尺寸
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        float gridviewWidth = size * (couponWidth) * density;
                        int totalWidth = (int) gridviewWidth;
                        int itemWidth = (int) (columnWidth * density);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        haohaizi_coupon_gridlist.setLayoutParams(params);
                        haohaizi_coupon_gridlist.setColumnWidth(itemWidth);
                        haohaizi_coupon_gridlist.setHorizontalSpacing(10);
                        haohaizi_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                        // One column per coupon puts every coupon in a single horizontal row.
                        haohaizi_coupon_gridlist.setNumColumns(size);
                        pinPaiGridAdapter = new PinPaiGridAdapter(HaoHaiziSpecialActivity.this, coupons);
                        haohaizi_coupon_gridlist.setAdapter(pinPaiGridAdapter);
                        // A tap claims the coupon only if its isCouponRecords flag is false.
                        // Guests (id 0) get a login toast instead, and no request is made.
                        haohaizi_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (coupons != null) {
                                    if (!coupons.get(i).isCouponRecords()) {
                                        if (MyApp.instance.getUserId() == 0) {
                                            Toast.makeText(HaoHaiziSpecialActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        factory.receive_coupon("" + coupons.get(i).getC_id(), MyApp.instance.getUserId() + "", new CallBack<ReceiveCouponPojo>(HaoHaiziSpecialActivity.this) {
                                            @Override
                                            public void success(ReceiveCouponPojo receiveCouponPojo) {
                                                if (receiveCouponPojo.getState() == 200) {
                                                    // After a successful claim, the same page is
                                                    // requested again only to rebuild the coupon row
                                                    // with the new coupon states. Goods, areas and tiles
                                                    // are not touched in this nested callback.
                                                    factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(HaoHaiziSpecialActivity.this) {
                                                        @Override
                                                        public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                            if (pinPaiInfoPojo.getState() == 200) {
                                                                coupons = pinPaiInfoPojo.getData().getCoupons();
                                                                if (coupons != null) {
                                                                    int size = coupons.size();
                                                                    Log.e("result", "swgewwqrtfwqqa" + size);
                                                                    int columnWidth = 120;
                                                                    int couponWidth = 130;
                                                                    //  屏幕尺寸
                                                                    DisplayMetrics dm = new DisplayMetrics();
                                                                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                    float density = dm.density;
                                                                    float gridviewWidth = size * (couponWidth) * density;
                                                                    int totalWidth = (int) gridviewWidth;
                                                                    int itemWidth = (int) (columnWidth * density);
                                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                                                    haohaizi_coupon_gridlist.setLayoutParams(params);
                                                                    haohaizi_coupon_gridlist.setColumnWidth(itemWidth);
                                                                    haohaizi_coupon_gridlist.setHorizontalSpacing(10);
                                                                    haohaizi_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                                                                    haohaizi_coupon_gridlist.setNumColumns(size);
                                                                    pinPaiGridAdapter = new PinPaiGridAdapter(HaoHaiziSpecialActivity.this, coupons);
                                                                    haohaizi_coupon_gridlist.setAdapter(pinPaiGridAdapter);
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
                                                // Claim failures show the error text from the
                                                // callback.
                                                Toast.makeText(HaoHaiziSpecialActivity.this, error, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                    // Tiles are filled only once at least four areas exist. Areas beyond the
                    // fourth are not shown.
                    if (areaList.size() >= 4) {
                        Glide.with(HaoHaiziSpecialActivity.this).load(areaList.get(0).getArea_classify_img()).into(haohaizi_classification_imga);
                        haohaizi_classification_texta.setText(areaList.get(0).getArea_big_title());
                        haohaizi_classification_smolltexta.setText(areaList.get(0).getArea_samll_title());
                        Glide.with(HaoHaiziSpecialActivity.this).load(areaList.get(1).getArea_classify_img()).into(haohaizi_classification_imgb);
                        haohaizi_classification_textb.setText(areaList.get(1).getArea_big_title());
                        haohaizi_classification_smolltextb.setText(areaList.get(1).getArea_samll_title());
                        Glide.with(HaoHaiziSpecialActivity.this).load(areaList.get(2).getArea_classify_img()).into(haohaizi_classification_imgc);
                        haohaizi_classification_textc.setText(areaList.get(2).getArea_big_title());
                        haohaizi_classification_smolltextc.setText(areaList.get(2).getArea_samll_title());
                        Glide.with(HaoHaiziSpecialActivity.this).load(areaList.get(3).getArea_classify_img()).into(haohaizi_classification_imgd);
                        haohaizi_classification_textd.setText(areaList.get(3).getArea_big_title());
                        haohaizi_classification_smolltextd.setText(areaList.get(3).getArea_samll_title());
                    }
                    // This page's goods are appended to the shared list, which the adapter created
                    // below wraps directly.
                    for (int i=0;i<pinPaiInfoPojo.getData().getGoods().size();i++){
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }
                    // A new two-column vertical staggered layout manager and a new adapter are
                    // installed on every call. The adapter keeps a reference to goods rather than
                    // a copy, so later appends from addPinPai only need notifyDataSetChanged.
                    StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                    haohaizi_special_list.setLayoutManager(layoutManager);
                    haoHaiziSpecialAdapter=new HaoHaiziSpecialAdapter(goods);
                    haohaizi_special_list.setAdapter(haoHaiziSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Loads the page already raised by the scroll listener, appends its goods to the shared list
     * and notifies the existing adapter. Areas, coupons and the banner are left alone. A null or
     * empty goods list changes nothing, and page keeps its raised value.
     */
    private void addPinPai(){
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(HaoHaiziSpecialActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if(pinPaiInfoPojo.getState()==200){
                    if (pinPaiInfoPojo.getData().getGoods() != null && pinPaiInfoPojo.getData().getGoods().size() != 0) {
                        for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                        }
                        if (haoHaiziSpecialAdapter != null) {
                            haoHaiziSpecialAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // On error, page steps back by one but not below 1, so the next bottom-of-scroll
                // event requests the same page again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Maps adapter positions to goods around a placeholder. Position 0 shows goods[0], position 1
     * is the TYPE_HEAD placeholder, and any position p above 1 shows goods[p-1]. With three goods,
     * positions 0 to 3 show goods 0, the placeholder, goods 1 and goods 2, which is why
     * getItemCount is size + 1.
     */
    public class HaoHaiziSpecialAdapter extends RecyclerView.Adapter<HaoHaiziSpecialAdapter.ViewHolder> {
        private List<PinPaiInfoGoods> mGoodsList;
        /**
         * View type of the placeholder at position 1; every other position uses the default type
         * 0.
         */
        private static final int TYPE_HEAD = 0x00000001;

        /**
         * Stores the caller's list itself, so what the activity does to goods is what this adapter
         * shows.
         */
        public HaoHaiziSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            mGoodsList = goodsList;
        }

        /**
         * Inflates brand_null_item_layout for the placeholder and brand_item_layout otherwise.
         * Click listeners are attached only to normal holders, once per holder, and read the
         * current position when clicked.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            Log.e("result", "sgsgshger" + viewType);
            if (viewType == TYPE_HEAD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
                holder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because a holder is rebound to other
                        // positions as the list scrolls. NO_POSITION (-1) and the placeholder
                        // position 1 match neither branch, so those clicks do nothing. Position 2
                        // opens goods[1].
                        int position=holder.getAdapterPosition();
                        if (position == 0) {
                            Intent intent = new Intent(HaoHaiziSpecialActivity.this, ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", "" + mGoodsList.get(position).getGoods_id());
                            startActivity(intent);
                        }else if (position >1){
                            Intent intent = new Intent(HaoHaiziSpecialActivity.this, ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", "" + mGoodsList.get(position-1).getGoods_id());
                            startActivity(intent);
                        }
                    }
                });

                // Opens the add-to-cart popup for this row's goods item, using the same
                // position-to-index mapping as onBindViewHolder.
                holder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        // 位置1是占位项，其后的商品下标要减一
                        if (position < 1) {
                            pinPaiInfoGoods = mGoodsList.get(position);
                        } else if (position > 1) {
                            pinPaiInfoGoods = mGoodsList.get(position - 1);
                        }
                        // The quantity lives in a one-element array so the plus and minus
                        // listeners can change it. It starts at 1 for every popup.
                        final int[] goods_num = {1};
                        // 一个自定义的布局，作为显示的内容
                        View contentView = LayoutInflater.from(HaoHaiziSpecialActivity.this)
                                .inflate(R.layout.shop_pop_layout, null);
                        // Sized to its content; focusable so it takes input away from the list
                        // while it is open.
                        final PopupWindow popupWindow = new PopupWindow(contentView,
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        ImageView shop_pop_canel = contentView
                                .findViewById(R.id.shop_pop_canel);
                        TextView selectsize_pop_price = contentView
                                .findViewById(R.id.selectsize_pop_price);
                        Button shop_pop_addshopping_btn = contentView
                                .findViewById(R.id.shop_pop_addshopping_btn);
                        final TextView selectsize_pop_reducebtn = contentView
                                .findViewById(R.id.selectsize_pop_reducebtn);
                        final TextView selectsize_pop_plusbtn = contentView
                                .findViewById(R.id.selectsize_pop_plusbtn);
                        TextView shoppingcar_pop_color_text = contentView
                                .findViewById(R.id.shoppingcar_pop_color_text);
                        TextView shoppingcar_pop_size_text = contentView
                                .findViewById(R.id.shoppingcar_pop_size_text);
                        final TextView selectsize_pop_goodsnum = contentView
                                .findViewById(R.id.selectsize_pop_goodsnum);
                        final LinearLayout calssification_info_pop_size_layout = contentView
                                .findViewById(R.id.calssification_info_pop_size_layout);
                        final RoundAngleImageView calssification_info_pop_img = contentView
                                .findViewById(R.id.calssification_info_pop_img);

                        // Before any colour is picked, the popup shows the first colour's image
                        // and the goods' show price, so getColorSizes needs at least one entry
                        // here.
                        Picasso.with(HaoHaiziSpecialActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img())
                                .into(calssification_info_pop_img);
                        // The two parameter labels are overwritten only when the goods supply
                        // text; otherwise the layout's own text stays.
                        if (pinPaiInfoGoods.getGoods_params1() != null) {
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        }
                        if (pinPaiInfoGoods.getGoods_params2() != null) {
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        }
                        selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());
                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup =
                                contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);

                        // A final copy is needed because pinPaiInfoGoods is reassigned above and
                        // so cannot be captured by the listeners.
                        final PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                        // Picking a colour clears any earlier size, then uses the matched index
                        // for the price, image and size list. For colours [red, blue] and the text
                        // blue, point becomes 1 and shopmoney becomes blue's price.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String text) {
                                color = text;
                                HaoHaiziSpecialActivity.this.size = null;
                                int colorIndex = 0;
                                // The last entry whose name matches wins. If nothing matches, colorIndex
                                // stays 0 and the first entry is used.
                                for (int i1 = 0; i1 < finalPinPaiInfoGoods.getColorSizes().size(); i1++) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(i1).getColor_name().equals(color)) {
                                        colorIndex = i1;
                                    }
                                }
                                HaoHaiziSpecialActivity.this.point=colorIndex;
                                HaoHaiziSpecialActivity.this.shopmoney=""+finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getGoods_moneys();
                                selectsize_pop_price.setText("￥"+finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getGoods_moneys());
                                Picasso.with(HaoHaiziSpecialActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getColor_img())
                                        .into(calssification_info_pop_img);
                                // A colour with a size list shows the size row and rebuilds its
                                // buttons from scratch, so no sizes from the previous colour
                                // remain. A colour without one hides the row, and the add button
                                // then skips the size check.
                                if (finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(LinearLayout.VISIBLE);    //显示控件
                                    CustomRadioGroup
                                            calssification_info_pop_sizecustomRadioGroup = contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);
                                    try {
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    }catch (Exception e){

                                    }

                                    // The size listener is set before the buttons are added and
                                    // only records the chosen text.
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String text) {
                                            HaoHaiziSpecialActivity.this.size=text;
                                        }
                                    });
                                    for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getList().size(); i++) {
                                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(colorIndex).getList().get(i));
                                        calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                    }
                                } else {
                                    calssification_info_pop_size_layout.setVisibility(LinearLayout.GONE);    //隐藏控件

                                }


                            }
                        });

                        // One colour button per colorSizes entry, in list order. Their texts are
                        // the colour names that OnText searches for to recover the index.
                        for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                            RadioButton radioButton1 = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton1.setText(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton1);
                        }




                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The minus button stops at 1; the plus button has no upper limit.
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
                        //                    背景变暗
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;// 0.0-1.0
                        getWindow().setAttributes(wlBackground);

                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                wlBackground.alpha = 1f;
                                getWindow().setAttributes(wlBackground);
                                color = null;
                                size = null;
                                point = 0;
                            }
                        });

                        // The checks run in order: a colour is chosen, then a size if that colour
                        // has a size list, then the user is logged in. The first check that fails
                        // shows its toast, and nothing is sent. color is set only in OnText, so
                        // point and shopmoney match the current colour when the request is built.
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (color != null) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {
                                        if (size != null) {
                                            if (MyApp.instance.getUserId() != 0) {
                                                // Sends the user id, goods id, quantity, size,
                                                // colour and the colour's price. On state 200, the
                                                // popup is dismissed first, which resets the
                                                // selection fields, and then the fly-to-cart
                                                // animation runs on this row's views. Errors are
                                                // ignored.
                                                factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size,
                                                        color, shopmoney, new CallBack<AddShoppingPojo>(HaoHaiziSpecialActivity.this) {
                                                            @Override
                                                            public void success(AddShoppingPojo addShoppingPojo) {
                                                                if (addShoppingPojo.getState() == 200) {
                                                                    popupWindow.dismiss();
                                                                    addCart(holder.pp_item_img, holder.pp_item_itemremovea,holder.brand_item_have,holder.discount_item_shoppingcarta);
                                                                    Toast.makeText(HaoHaiziSpecialActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    Toast.makeText(HaoHaiziSpecialActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }

                                                            @Override
                                                            public void error(int code, String error) {

                                                            }
                                                        });
                                            } else {
                                                Toast.makeText(HaoHaiziSpecialActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(HaoHaiziSpecialActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if(MyApp.instance.getUserId()!=0) {
                                            // This branch handles a colour with no size list; size
                                            // is still null here and is sent as it is.
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size,
                                                    color, shopmoney, new CallBack<AddShoppingPojo>(HaoHaiziSpecialActivity.this) {
                                                        @Override
                                                        public void success(AddShoppingPojo addShoppingPojo) {
                                                            if (addShoppingPojo.getState() == 200) {
                                                                popupWindow.dismiss();
                                                                addCart(holder.pp_item_img, holder.pp_item_itemremovea,holder.brand_item_have,holder.discount_item_shoppingcarta);
                                                                Toast.makeText(HaoHaiziSpecialActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(HaoHaiziSpecialActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void error(int code, String error) {

                                                        }
                                                    });
                                        }else{
                                            Toast.makeText(HaoHaiziSpecialActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(HaoHaiziSpecialActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                        // Shows the popup centred in the window that holds the clicked view.
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);

                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
            }
            return holder;
        }

        /**
         * Passes the horizontal and then the vertical spacing to the radio group; both popup
         * groups use 12 and 8.
         */
        private void setSpacing(CustomRadioGroup cg, int i, int i1) {
            cg.setHorizontalSpacing(i);
            cg.setVerticalSpacing(i1);
        }

        /**
         * Fills rows using the same mapping as the click handlers: position 0 from goods[0], and
         * positions above 1 from goods[p-1]. Visibility is set on every bind because holders are
         * reused across positions.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position 1 is never bound. Position 0 shows the empty-state views when the list has
            // no goods.
            if(position==0){
                if(mGoodsList.size()!=0){
                    holder.brand_item_have_none.setVisibility(RelativeLayout.GONE);
                    holder.brand_item_have.setVisibility(RelativeLayout.VISIBLE);
                    PinPaiInfoGoods pinPaiInfoGoods=mGoodsList.get(position);
                    Picasso.with(HaoHaiziSpecialActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥"+pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                }else{
                    holder.brand_item_have_none.setVisibility(RelativeLayout.VISIBLE);
                    holder.brand_item_have.setVisibility(RelativeLayout.GONE);
                }
            }else if(position>1){
                holder.brand_item_have_none.setVisibility(RelativeLayout.GONE);
                holder.brand_item_have.setVisibility(RelativeLayout.VISIBLE);
                PinPaiInfoGoods pinPaiInfoGoods=mGoodsList.get(position-1);
                Picasso.with(HaoHaiziSpecialActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                holder.pp_item_price.setText("￥"+pinPaiInfoGoods.getGoods_money());
                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // One slot more than the goods count, for the placeholder. With no goods the count is
            // 1, and that single row at position 0 shows the empty state.
            return mGoodsList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 1 is the placeholder. With one goods item it is the last row, and with
            // none it does not exist.
            if (position == 1) {
                return TYPE_HEAD;
            }
            return super.getItemViewType(position);
        }

        /**
         * Looks up row views only for the normal type. A placeholder holder leaves every view
         * field null, so code that uses those fields must stay on non-placeholder positions.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout brand_item_have_none;
            RelativeLayout brand_item_have;
            ImageView pp_item_img;
            TextView pp_item_price;
            TextView pp_item_name;
            ImageView pp_item_itemremovea;
            //            加入购物车
            ImageView discount_item_shoppingcarta;

            View goodsView;

            public ViewHolder(View itemView,int i) {
                super(itemView);
                goodsView = itemView;
                if(i!=TYPE_HEAD){
                    brand_item_have_none=itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have=itemView.findViewById(R.id.brand_item_have);
                    pp_item_img=itemView.findViewById(R.id.pp_item_img);
                    pp_item_price=itemView.findViewById(R.id.pp_item_price);
                    pp_item_name=itemView.findViewById(R.id.pp_item_name);
                    pp_item_itemremovea=itemView.findViewById(R.id.pp_item_itemremovea);
//                    添加到购物车

                    discount_item_shoppingcarta=itemView.findViewById(R.id.discount_item_shoppingcarta);
                    // The initial empty or filled state comes from the list size when the holder
                    // is created. onBindViewHolder sets it again on each bind.
                    if(mGoodsList.size()!=0){
                        brand_item_have_none.setVisibility(RelativeLayout.GONE);
                        brand_item_have.setVisibility(RelativeLayout.VISIBLE);
                    }else{
                        brand_item_have_none.setVisibility(RelativeLayout.VISIBLE);
                        brand_item_have.setVisibility(RelativeLayout.GONE);
                    }
                }
            }
        }
    }

    /**
     * Flies a 50 by 50 px copy of the product image from the centre of iv to the cart icon inside
     * alllayout, then pulses the cart and hides iv. The copy is added without position rules, so
     * it sits at the parent's top-left, and its translation equals coordinates relative to
     * alllayout. That is why every point is shifted by the parent's window location.
     */
    private void addCart(ImageView shoppimg, final ImageView iv, final RelativeLayout alllayout,
                         final ImageView carimg) {
        final float mCurrentPosition[] = new float[2];
        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(shoppimg.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        alllayout.addView(goods, params);
        //父布局的坐标
        int[] parabolaLocation = new int[2];
        alllayout.getLocationInWindow(parabolaLocation);
        final int[] startLoc = new int[2];
        iv.getLocationInWindow(startLoc);
        //获取购物车坐标
        final int[] endLoc = new int[2];
        carimg.getLocationInWindow(endLoc);

        //动画开始的x坐标（相对于父布局）
        float startX = startLoc[0]-parabolaLocation[0]+iv.getWidth()/2;
        //动画开始的y坐标
        float startY = startLoc[1]-parabolaLocation[1]+iv.getHeight()/2;
        //动画结束的x坐标
        float toX = endLoc[0]-parabolaLocation[0]+carimg.getWidth()/2;
        //动画结束的y坐标
        float toY = endLoc[1]-parabolaLocation[1];
        //绘制Path路径
        Path path = new Path();
        // toY is the icon's top edge rather than its centre. The control point is halfway across
        // at the start height, so the path leaves level and then bends toward the icon. For
        // example, start (100, 200) and end (300, 50) give control (200, 200).
        path.moveTo(startX,startY);
        path.quadTo((startX+toX)/2,startY,toX,toY);
        //开启一个路径动画
        final PathMeasure mPathMeasure = new PathMeasure(path,false);
        // Animates the distance along the path from 0 to its full length over 1000 ms at constant
        // speed. Each update turns that distance into a point with getPosTan, so the copy moves
        // evenly along the curve.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //当前动画在路径上走过的长度
                float value = (Float) animation.getAnimatedValue();
                //根据该长度取得路径上对应点的坐标
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                //这里的设置动画坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end, the cart icon plays shop_scale, the row's iv is hidden, and the
                // temporary copy is removed from alllayout, so the only lasting change to the
                // layout is the hidden iv.
                Animation shop_scale = AnimationUtils.loadAnimation(HaoHaiziSpecialActivity.this, R.anim.shop_scale);
                carimg.startAnimation(shop_scale);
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
