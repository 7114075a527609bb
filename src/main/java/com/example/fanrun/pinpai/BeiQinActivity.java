/*
 * Shows a brand page with a banner, a horizontally sized coupon strip, six hot-category tiles and
 * a two-column staggered goods list, all filled from pinpai_info requests for the brand_id and
 * type passed in the launching Intent. getPinPai loads the current page and fills all sections.
 * addPinPai appends goods for later pages when the scroll view reaches its bottom, and
 * pull-to-refresh clears the shared goods and areaList lists before reloading page 1. Goods rows
 * open a product screen or an add-to-cart popup; the popup writes its choices into the activity
 * fields color, size, point and shopmoney, which its add button reads before calling addshopping
 * and playing the addCart animation. A coupon not yet received can be claimed, after which only
 * the coupon strip is rebuilt from a fresh request.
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

public class BeiQinActivity extends Activity {

    private ImageView beiqin_back;
    private RelativeLayout beiqin_view_layout;
    private VpSwipeRefreshLayout beiqin_refresh;
    private HomeGridView beiqin_coupon_gridlist;
    private PinPaiGridAdapter pinPaiGridAdapter;
    private ImageView beiqin_banner_img;
    private android.support.v4.widget.NestedScrollView beiqin_scrollview;
    private RelativeLayout beiqin_remai_layouta;
    private RelativeLayout beiqin_remai_layoutb;
    private RelativeLayout beiqin_remai_layoutc;
    private RelativeLayout beiqin_remai_layoutd;
    private RelativeLayout beiqin_remai_layoute;
    private RelativeLayout beiqin_remai_layoutf;
    private ImageView beiqin_remai_imga;
    private ImageView beiqin_remai_imgb;
    private ImageView beiqin_remai_imgc;
    private ImageView beiqin_remai_imgd;
    private ImageView beiqin_remai_imge;
    private ImageView beiqin_remai_imgf;
    private TextView beiqin_remai_namea;
    private TextView beiqin_remai_nameb;
    private TextView beiqin_remai_namec;
    private TextView beiqin_remai_named;
    private TextView beiqin_remai_namee;
    private TextView beiqin_remai_namef;
    private RecyclerView beiqin_special_list;
    private BeiQinSpecialAdapter beiQinSpecialAdapter;
    private List<String> data = new ArrayList<>();
    /**
     * Page number sent with each pinpai_info request. It starts at 1 and is reset to 1 on refresh.
     * It grows by one each time the scroll view hits bottom, and addPinPai steps it back only when
     * its request errors and the value is above 1.
     */
    private int page = 1;
    private RequestFactory factory;
    /**
     * Goods from every loaded page, in load order. This same list object is handed to
     * BeiQinSpecialAdapter, so appending here and then notifying the adapter is how new pages
     * appear.
     */
    private List<PinPaiInfoGoods> goods=new ArrayList<>();
    /**
     * Hot-category areas appended by each successful getPinPai response. The six tiles read
     * indexes 0 to 5 and do nothing until at least six entries exist.
     */
    private List<PinPaiInfoArea> areaList=new ArrayList<>();
    /**
     * Coupon list from the latest successful response; it is replaced after a coupon is claimed.
     * The grid click listener reads this field when clicked, so it indexes the list most recently
     * put into the grid.
     */
    private List<PinPaiCoupons> coupons;
    /**
     * Stays null when no user is logged in (MyApp user id 0) and is passed to pinpai_info as is.
     */
    private String user_id;
    /**
     * type and brand_id are copied from the launching Intent extras and sent unchanged with every
     * pinpai_info request.
     */
    private String type;
    private int brand_id;
    /**
     * Selection state of the add-to-cart popup, written by its radio-group listeners and read by
     * its add button. color and size hold the chosen button texts, point holds the index of the
     * chosen color in the goods' color/size list, and shopmoney holds that color's price as a
     * string. Dismissing the popup resets color, size and point but leaves shopmoney.
     */
    private String color;
    private String size;
    private String shopmoney;
    private int point;
    /**
     * fullScreen runs before setContentView so the window flags are in place when the layout is
     * attached. brand_id must arrive as a decimal string extra; Integer.parseInt throws
     * NumberFormatException for a missing or non-numeric value, and onCreate then ends before
     * initView runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_bei_qin);
        factory = RequestFactory.getInstance(this);
        // A user id of 0 means nobody is logged in, and user_id then stays null.
        if (MyApp.instance.getUserId() != 0) {
            user_id = MyApp.instance.getUserId() + "";
        }
        // type may be null if the extra is absent; it is forwarded as is.
        type=getIntent().getStringExtra("type");
        brand_id = Integer.parseInt(getIntent().getStringExtra("brand_id"));
        initView();
    }


    /**
     * Lets content draw under the status bar. On API 21 and up the bar is made transparent and the
     * layout extends behind it. On API 19 and 20 the translucent-status window flag is used
     * instead, and below 19 the window is left unchanged. initView then sizes beiqin_view_layout
     * so the real content starts below the bar.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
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
     * Binds the views and attaches the listeners, then starts the first load with getPinPai. The
     * tile and scroll listeners only read areaList, page and goods when they fire, so they depend
     * on responses arriving later rather than on the order of setup here.
     */
    private void initView() {
        data.add("a");
        data.add("a");
        data.add("a");
        data.add("a");
        beiqin_back = (ImageView) findViewById(R.id.beiqin_back);
        beiqin_view_layout = (RelativeLayout) findViewById(R.id.beiqin_view_layout);
        // Looks up the platform status_bar_height dimension by name. A resource id of 0 means it
        // was not found.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        final int statusBarHeight;
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = -1;
        }
        // The cast requires beiqin_view_layout's parent to be a LinearLayout; with any other
        // parent it throws ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) beiqin_view_layout.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = statusBarHeight;
        beiqin_view_layout.setLayoutParams(linearParams);
        beiqin_refresh = (VpSwipeRefreshLayout) findViewById(R.id.beiqin_refresh);
        beiqin_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both lists are cleared in place rather than replaced, because the adapter holds
                // this same goods list object and must see it empty before the reload.
                try {
                    goods.clear();
                    areaList.clear();
                    if (beiQinSpecialAdapter != null) {
                        beiQinSpecialAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){

                }
                // Back to page 1 so the reload shows what a fresh open would.
                page=1;
                getPinPai();
                // The spinner is stopped right away, not when getPinPai's response arrives.
                beiqin_refresh.setRefreshing(false);
            }
        });
        beiqin_coupon_gridlist = (HomeGridView) findViewById(R.id.beiqin_coupon_gridlist);
        beiqin_banner_img = (ImageView) findViewById(R.id.beiqin_banner_img);
        beiqin_scrollview = (NestedScrollView) findViewById(R.id.beiqin_scrollview);
        beiqin_remai_layouta = (RelativeLayout) findViewById(R.id.beiqin_remai_layouta);
        beiqin_remai_layoutb = (RelativeLayout) findViewById(R.id.beiqin_remai_layoutb);
        beiqin_remai_layoutc = (RelativeLayout) findViewById(R.id.beiqin_remai_layoutc);
        beiqin_remai_layoutd = (RelativeLayout) findViewById(R.id.beiqin_remai_layoutd);
        beiqin_remai_layoute = (RelativeLayout) findViewById(R.id.beiqin_remai_layoute);
        beiqin_remai_layoutf = (RelativeLayout) findViewById(R.id.beiqin_remai_layoutf);
        beiqin_remai_imga = (ImageView) findViewById(R.id.beiqin_remai_imga);
        beiqin_remai_imgb = (ImageView) findViewById(R.id.beiqin_remai_imgb);
        beiqin_remai_imgc = (ImageView) findViewById(R.id.beiqin_remai_imgc);
        beiqin_remai_imgd = (ImageView) findViewById(R.id.beiqin_remai_imgd);
        beiqin_remai_imge = (ImageView) findViewById(R.id.beiqin_remai_imge);
        beiqin_remai_imgf = (ImageView) findViewById(R.id.beiqin_remai_imgf);
        beiqin_remai_namea = (TextView) findViewById(R.id.beiqin_remai_namea);
        beiqin_remai_nameb = (TextView) findViewById(R.id.beiqin_remai_nameb);
        beiqin_remai_namec = (TextView) findViewById(R.id.beiqin_remai_namec);
        beiqin_remai_named = (TextView) findViewById(R.id.beiqin_remai_named);
        beiqin_remai_namee = (TextView) findViewById(R.id.beiqin_remai_namee);
        beiqin_remai_namef = (TextView) findViewById(R.id.beiqin_remai_namef);
        beiqin_special_list = (RecyclerView) findViewById(R.id.beiqin_special_list);
        beiqin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        beiqin_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrollY equals the maximum scroll, which is the child's measured
                // height minus the viewport's. Example: a 3000 px content child in an 1800 px
                // scroll view triggers at scrollY 1200 and asks for the next page. Each later
                // arrival at that exact offset asks for one more page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page++;
                    addPinPai();
                }
            }
        });
        getPinPai();
        // Each of the six tiles maps to one fixed index of areaList (a to 0, through f to 5). It
        // opens BrandClassificationInfoActivity with that area's classify id and the brand id,
        // both as strings. Nothing happens until areaList has six entries, which matches the check
        // that fills the tiles in getPinPai.
        beiqin_remai_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size()>=6) {
                    Intent intent=new Intent(BeiQinActivity.this,BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id",areaList.get(0).getArea_classify_sl_id()+"");
                    intent.putExtra("b_id",brand_id+"");
                    startActivity(intent);
                }
            }
        });
        beiqin_remai_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size()>=6) {
                    Intent intent=new Intent(BeiQinActivity.this,BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id",areaList.get(1).getArea_classify_sl_id()+"");
                    intent.putExtra("b_id",brand_id+"");
                    startActivity(intent);
                }
            }
        });
        beiqin_remai_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size()>=6) {
                    Intent intent=new Intent(BeiQinActivity.this,BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id",areaList.get(2).getArea_classify_sl_id()+"");
                    intent.putExtra("b_id",brand_id+"");
                    startActivity(intent);
                }
            }
        });
        beiqin_remai_layoutd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size()>=6) {
                    Intent intent=new Intent(BeiQinActivity.this,BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id",areaList.get(3).getArea_classify_sl_id()+"");
                    intent.putExtra("b_id",brand_id+"");
                    startActivity(intent);
                }
            }
        });
        beiqin_remai_layoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size()>=6) {
                    Intent intent=new Intent(BeiQinActivity.this,BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id",areaList.get(4).getArea_classify_sl_id()+"");
                    intent.putExtra("b_id",brand_id+"");
                    startActivity(intent);
                }
            }
        });
        beiqin_remai_layoutf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaList.size()>=6) {
                    Intent intent=new Intent(BeiQinActivity.this,BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id",areaList.get(5).getArea_classify_sl_id()+"");
                    intent.putExtra("b_id",brand_id+"");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Requests the current page and, on state 200, updates banner, areas, coupon strip, tiles and
     * goods list from the response. Areas and goods are appended rather than replaced; refresh is
     * what clears both lists before calling this. Non-200 states and request errors leave the
     * screen as it was.
     */
    private void getPinPai(){
        factory.pinpai_info(user_id,type,brand_id, page + "", new CallBack<PinPaiInfoPojo>(this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    // Only the first image's square picture becomes the banner. A null or empty
                    // image list leaves the banner untouched.
                    if (pinPaiInfoPojo.getData().getImagesList()!=null&&pinPaiInfoPojo.getData().getImagesList().size()>0) {
                        Glide.with(BeiQinActivity.this).load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images()).into(beiqin_banner_img);
                    }
                    for (int i = 0; i < pinPaiInfoPojo.getData().getAreaList().size(); i++) {
                        areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                    }
                    // A null coupon list skips the whole grid setup, so the strip keeps its
                    // earlier state.
                    coupons=pinPaiInfoPojo.getData().getCoupons();
                    if (coupons!=null){


                    int size = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result", "swgewwqrtfwqqa" + size);

                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        // Sizes the grid so all coupons sit in one horizontal row: 130 dp of width
                        // per coupon, 120 dp columns, one column per coupon and no stretching.
                        // Example: 3 coupons at density 2.0 give allWidth 780 px and itemWidth 240
                        // px. The horizontal spacing of 10 is passed as is, without scaling by
                        // density.
                        int allWidth = (int) (130 * size * density);
                        //item的宽度
                        int itemWidth = (int) (120 * density);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        beiqin_coupon_gridlist.setLayoutParams(params);
                        beiqin_coupon_gridlist.setColumnWidth(itemWidth);
                        //设置item的间距
                        beiqin_coupon_gridlist.setHorizontalSpacing(10);
                        beiqin_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
//                    包装所有的Item需要的数量。
                        beiqin_coupon_gridlist.setNumColumns(size);
                        pinPaiGridAdapter = new PinPaiGridAdapter(BeiQinActivity.this, coupons);
                        beiqin_coupon_gridlist.setAdapter(pinPaiGridAdapter);
                        // A click claims the coupon only if it is not already received
                        // (isCouponRecords false) and a user is logged in; otherwise the user gets
                        // a login toast or nothing happens.
                        beiqin_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (coupons!=null&&!coupons.get(position).isCouponRecords()){
                                    if (MyApp.instance.getUserId() == 0) {
                                        Toast.makeText(BeiQinActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Claims with the current user id from MyApp, not the user_id
                                    // field captured in onCreate.
                                    factory.receive_coupon(coupons.get(position).getC_id()+"", MyApp.instance.getUserId()+"", new CallBack<ReceiveCouponPojo>(BeiQinActivity.this) {
                                        @Override
                                        public void success(ReceiveCouponPojo receiveCouponPojo) {
                                            if (receiveCouponPojo.getState()==200){
                                                // After a successful claim, the same page is fetched
                                                // again and only the coupon strip is rebuilt, with
                                                // the same sizing rules as above. Areas and goods
                                                // are not touched, so the strip shows the server's
                                                // current coupon list.
                                                factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(BeiQinActivity.this) {
                                                    @Override
                                                    public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                        if (pinPaiInfoPojo.getState() == 200) {
                                                            coupons=pinPaiInfoPojo.getData().getCoupons();
                                                            if (coupons!=null){
                                                                int size = coupons.size();
                                                                Log.e("result", "swgewwqrtfwqqa" + size);

                                                                DisplayMetrics dm = new DisplayMetrics();
                                                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                float density = dm.density;
                                                                int allWidth = (int) (130 * size * density);
                                                                //item的宽度
                                                                int itemWidth = (int) (120 * density);
                                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                                                beiqin_coupon_gridlist.setLayoutParams(params);
                                                                beiqin_coupon_gridlist.setColumnWidth(itemWidth);
                                                                //设置item的间距
                                                                beiqin_coupon_gridlist.setHorizontalSpacing(10);
                                                                beiqin_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
//                    包装所有的Item需要的数量。
                                                                beiqin_coupon_gridlist.setNumColumns(size);
                                                                pinPaiGridAdapter = new PinPaiGridAdapter(BeiQinActivity.this, coupons);
                                                                beiqin_coupon_gridlist.setAdapter(pinPaiGridAdapter);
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
                    // Tiles are filled only when six or more areas exist; with fewer, they keep
                    // whatever they showed before. Areas past the sixth are not shown.
                    if (areaList.size()>=6) {
                        Glide.with(BeiQinActivity.this).load(areaList.get(0).getArea_classify_img()).into(beiqin_remai_imga);
                        beiqin_remai_namea.setText(areaList.get(0).getClassNameMap().getSl_name());
                        Glide.with(BeiQinActivity.this).load(areaList.get(1).getArea_classify_img()).into(beiqin_remai_imgb);
                        beiqin_remai_nameb.setText(areaList.get(1).getClassNameMap().getSl_name());
                        Glide.with(BeiQinActivity.this).load(areaList.get(2).getArea_classify_img()).into(beiqin_remai_imgc);
                        beiqin_remai_namec.setText(areaList.get(2).getClassNameMap().getSl_name());
                        Glide.with(BeiQinActivity.this).load(areaList.get(3).getArea_classify_img()).into(beiqin_remai_imgd);
                        beiqin_remai_named.setText(areaList.get(3).getClassNameMap().getSl_name());
                        Glide.with(BeiQinActivity.this).load(areaList.get(4).getArea_classify_img()).into(beiqin_remai_imge);
                        beiqin_remai_namee.setText(areaList.get(4).getClassNameMap().getSl_name());
                        Glide.with(BeiQinActivity.this).load(areaList.get(5).getArea_classify_img()).into(beiqin_remai_imgf);
                        beiqin_remai_namef.setText(areaList.get(5).getClassNameMap().getSl_name());
                    }
                    // Appends this page's goods after any already held.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }
                    // A new two-column staggered layout manager and a new adapter are created on
                    // each successful response, both wrapping the same goods list.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2
                            , StaggeredGridLayoutManager.VERTICAL);
                    beiqin_special_list.setLayoutManager(layoutManager);
                    beiQinSpecialAdapter = new BeiQinSpecialAdapter(goods);
                    beiqin_special_list.setAdapter(beiQinSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }
    /**
     * Fetches the page the scroll listener has already advanced to, appends its goods to the
     * shared list and notifies the adapter. A null or empty goods list adds nothing and leaves
     * page where it is, so the next bottom reach asks for the page after it.
     */
    private void addPinPai(){
        factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    if (pinPaiInfoPojo.getData().getGoods() == null || pinPaiInfoPojo.getData().getGoods().size() == 0) {

                    } else {
                        for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                        }
                        if (beiQinSpecialAdapter != null) {
                            beiQinSpecialAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void error(int code, String error) {
                // Undoes the scroll listener's increment so the failed page is asked for again
                // next time; page never drops below 1 here.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Shows goods with a header row placed at adapter position 1. Position 0 shows goods[0],
     * position 1 is the header, and any position p above 1 shows goods[p-1]. Example with three
     * goods: four rows, with 0 showing goods[0], 1 the header, 2 goods[1] and 3 goods[2]. With no
     * goods the count is 1, and the only row, position 0, shows the have-none layout. Each goods
     * card also opens the add-to-cart popup.
     */
    public class BeiQinSpecialAdapter extends RecyclerView.Adapter<BeiQinSpecialAdapter.ViewHolder> {
        /**
         * View type of the header row. Every other row uses type 0 from the default
         * getItemViewType.
         */
        private static final int TYPE_HEAD = 1;

        /**
         * This is the activity's goods list itself, so appends made by getPinPai and addPinPai
         * appear after notifyDataSetChanged.
         */
        private List<PinPaiInfoGoods> mGoodsList;

        public BeiQinSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            mGoodsList = goodsList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View goodsView;
            ImageView pp_item_img;
            TextView pp_item_price;
            TextView pp_item_name;
            ImageView pp_item_itemremovea;
            ImageView discount_item_shoppingcarta;
            RelativeLayout brand_item_have_none;
            RelativeLayout brand_item_have;

            /**
             * Header holders skip all lookups and leave their view fields null; only goods holders
             * are bound with data or get click listeners.
             */
            public ViewHolder(View itemView, int viewtype) {
                super(itemView);
                goodsView = itemView;
                if (viewtype != TYPE_HEAD) {
                    brand_item_have_none = (RelativeLayout) itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = (RelativeLayout) itemView.findViewById(R.id.brand_item_have);
                    pp_item_img = (ImageView) itemView.findViewById(R.id.pp_item_img);
                    pp_item_price = (TextView) itemView.findViewById(R.id.pp_item_price);
                    pp_item_name = (TextView) itemView.findViewById(R.id.pp_item_name);
                    pp_item_itemremovea = (ImageView) itemView.findViewById(R.id.pp_item_itemremovea);
                    discount_item_shoppingcarta = (ImageView) itemView.findViewById(R.id.discount_item_shoppingcarta);
                    // The have/have-none switch is first set when the holder is created, from the
                    // list size at that moment, and binding sets it again. With an empty
                    // list, the single row at position 0 shows the have-none layout instead of a
                    // goods card.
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
         * Inflates the header layout for TYPE_HEAD and the goods card for all other types. Click
         * listeners are attached once per holder and read the adapter position when clicked, so a
         * recycled holder acts on the row it currently shows.
         */
        @Override
        public BeiQinSpecialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BeiQinSpecialAdapter.ViewHolder holder = null;
            Log.e("result", "sgsgshger" + viewType);
            if (viewType == TYPE_HEAD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.brand_null_item_layout, null, false);
                holder = new BeiQinSpecialAdapter.ViewHolder(view, viewType);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.brand_item_layout, null, false);
                final BeiQinSpecialAdapter.ViewHolder holder1 = new BeiQinSpecialAdapter.ViewHolder(view, viewType);
                // Maps the adapter position to the same goods index that onBindViewHolder uses.
                // Position 1 never holds a goods card, and RecyclerView.NO_POSITION (-1) matches
                // neither branch, so such clicks do nothing.
                holder1.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder1.getAdapterPosition();
                        if (position == 0) {
                            Intent intent4 = new Intent(BeiQinActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", mGoodsList.get(position).getGoods_id() + "");
                            startActivity(intent4);
                        } else if (position > 1) {
                            Intent intent4 = new Intent(BeiQinActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", mGoodsList.get(position - 1).getGoods_id() + "");
                            startActivity(intent4);
                        }
                    }
                });
                holder1.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same position-to-goods mapping as the card click. The popup and
                        // all its listeners are built fresh on each click.
                        int position = holder1.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        //底部商品增加购物车
                        if (position < 1) {
                            pinPaiInfoGoods = mGoodsList.get(position);
                        } else if (position > 1) {
                            pinPaiInfoGoods = mGoodsList.get(position - 1);
                        }
                        // One-element array so the anonymous listeners, which can only capture
                        // final locals, can change the quantity. The quantity starts at 1.
                        final int[] goods_num={1};
//                        底部商品加入购物车
                        View contentView = LayoutInflater.from(BeiQinActivity.this).inflate(R.layout.shop_pop_layout, null);
                        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //设置PopupWindow是否能响应外部点击事件
                        popupWindow.setFocusable(true);
                        // Focusable, with a non-null background, so that touches outside the popup
                        // dismiss it.
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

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
                        // Shows the first color's image up front, so each goods entry needs at
                        // least one color/size entry.
                        Picasso.with(BeiQinActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                        if (pinPaiInfoGoods.getGoods_params1() != null) {
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        }
                        if (pinPaiInfoGoods.getGoods_params2() != null) {
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        }
                        //商品总价
                        selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());

                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 3 * 4, 2 * 4);
                        final PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                        // Choosing a color stores its text in color, clears any earlier size
                        // choice and finds that color's index by name; with duplicate names the
                        // last match wins, and no match falls back to 0. The price shown then
                        // switches from goods_show_money to that color's goods_moneys.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String text) {
                                color = text;
                                size = null;
                                int point = 0;
                                for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name().equals(color)) {
                                        point = i;
                                    }
                                }
                                // The local point shadows the field, so the result is written
                                // through BeiQinActivity.this.point for the add button to read.
                                BeiQinActivity.this.point = point;
                                shopmoney = finalPinPaiInfoGoods.getColorSizes().get(point).getGoods_moneys() + "";
                                selectsize_pop_price.setText("￥" + finalPinPaiInfoGoods.getColorSizes().get(point).getGoods_moneys());
                                Picasso.with(BeiQinActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(point).getColor_img()).into(calssification_info_pop_img);
                                // A null size list hides the size row. Otherwise the size group is
                                // emptied and refilled with one radio button per size of the
                                // chosen color, and its listener stores the picked text in size.
                                if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 3 * 4, 2 * 4);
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
                                    for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().get(point).getList().size(); i++) {
                                        RadioButton radioButton = (RadioButton) BeiQinActivity.this.getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(point).getList().get(i));
                                        calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                    }

                                } else {
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);

                                }


                            }
                        });

                        // One radio button per color, added after the color listener is set.
                        for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                            RadioButton radioButton = (RadioButton) BeiQinActivity.this.getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                        }
                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The quantity never goes below 1; plus has no upper limit.
                                if (goods_num[0] > 1) {
                                    goods_num[0] = goods_num[0] - 1;
                                    selectsize_pop_goodsnum.setText(goods_num[0] +"");
                                }
                            }
                        });
                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                        //实现背景变暗效果

                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        // Dims the whole activity window to half opacity while the popup is open;
                        // the dismiss listener restores full opacity.
                        wlBackground.alpha = 0.5f;
                        getWindow().setAttributes(wlBackground);
                        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Dismissal also clears color, size and point so the next popup
                                // starts with no selection. shopmoney keeps its value, but the
                                // next color pick, which the add button requires, overwrites it.
                                wlBackground.alpha = 1f;
                                getWindow().setAttributes(wlBackground);
                                color = null;
                                size = null;
                                point = 0;
                            }
                        });
                        //设置popupWindow里的按钮的事件
                        final PinPaiInfoGoods finalPinPaiInfoGoods1 = pinPaiInfoGoods;
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checks run in this order: a color must be picked; if that color
                                // has a size list, a size must be picked; and a user must be
                                // logged in. Only then is addshopping sent with the quantity, the
                                // size (null when the color has no size list), the color and that
                                // color's price.
                                if (color != null) {
                                    if (finalPinPaiInfoGoods1.getColorSizes().get(point).getList() != null) {
                                        if (size != null) {
                                            if (MyApp.instance.getUserId() != 0) {
                                                factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods1.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(BeiQinActivity.this) {
                                                    @Override
                                                    public void success(AddShoppingPojo addShoppingPojo) {
                                                        if (addShoppingPojo.getState() == 200) {
                                                            popupWindow.dismiss();
                                                            // On state 200 the popup closes first, which resets
                                                            // the selection fields, and then this row's card
                                                            // plays the fly-to-cart animation.
                                                            addCart(holder1.pp_item_img, holder1.pp_item_itemremovea, holder1.brand_item_have, holder1.discount_item_shoppingcarta);
                                                            Toast.makeText(BeiQinActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(BeiQinActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void error(int code, String error) {

                                                    }
                                                });
                                            } else {
                                                Toast.makeText(BeiQinActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(BeiQinActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (MyApp.instance.getUserId() != 0) {
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods1.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(BeiQinActivity.this) {
                                                @Override
                                                public void success(AddShoppingPojo addShoppingPojo) {
                                                    if (addShoppingPojo.getState() == 200) {
                                                        popupWindow.dismiss();
                                                        addCart(holder1.pp_item_img, holder1.pp_item_itemremovea, holder1.brand_item_have, holder1.discount_item_shoppingcarta);
                                                        Toast.makeText(BeiQinActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(BeiQinActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void error(int code, String error) {

                                                }
                                            });
                                        } else {
                                            Toast.makeText(BeiQinActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(BeiQinActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Shows the popup centered in the window that holds the clicked view,
                        // using the popup animation style.
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        //设置PopupWindow显示在中间
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
                holder = holder1;
            }
            return holder;
        }

        /**
         * Forwards both values unchanged to the group's horizontal and vertical spacing setters.
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }

        /**
         * Position 0 shows goods[0] when any goods exist, otherwise the have-none layout. Position
         * 1 is the header and is left alone, and any position p above 1 shows goods[p-1]. Cards
         * show goods_money, while the popup shows goods_show_money or a color's own price.
         */
        @Override
        public void onBindViewHolder(BeiQinSpecialAdapter.ViewHolder holder, int position) {
            if (position == 0) {
                if (mGoodsList.size() != 0) {
                    PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position);
                    Picasso.with(BeiQinActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    // Shows the icon again that addCart hides after its animation, so a rebound or
                    // recycled card starts with it visible.
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                } else {
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }
            } else if (position == 1) {
            } else if (position > 1) {
                PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position - 1);
                Picasso.with(BeiQinActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.brand_item_have_none.setVisibility(View.GONE);
                holder.brand_item_have.setVisibility(View.VISIBLE);
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            // One row more than there are goods, for the header at position 1.
            return mGoodsList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 1 gets the header type; the default from super is 0.
            if (position == 1) {
                return TYPE_HEAD;
            }
            return  super.getItemViewType(position);
        }
    }
    /**
     * Plays a one-second fly-to-cart animation inside one goods card. A 50 by 50 px copy of the
     * product image is added to the card layout. It then moves along a quadratic curve from the
     * center of iv to the top center of the cart icon. At the end the cart icon plays
     * R.anim.shop_scale, iv is hidden and the copy is removed.
     */
    private void addCart(ImageView shoppimg,ImageView iv,RelativeLayout alllayout,ImageView carimg) {
//        创建出执行动画的主件
        float[] mCurrentPosition = new float[2];
        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(shoppimg.getDrawable());
        // The copy is placed at the card's top-left, so translation values equal coordinates
        // inside the card.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        alllayout.addView(goods,params);
        //得到父布局的起始点坐标（用于辅助计算动画开始/结束时的点坐标）
        int[] parentLocation = new int[2];
        // A view's window position minus the card's window position gives its offset inside the
        // card. Adding half its width or height, with integer division, reaches its center.
        alllayout.getLocationInWindow(parentLocation);
        //得到商品图片的坐标（用于计算动画开始的坐标）
        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);
        //得到购物车图片的坐标(用于计算动画结束后的坐标)
        int endLoc[]= new int[2];
        carimg.getLocationInWindow(endLoc);
        //步骤一：计算动画开始/结束点的坐标

        //动画起点：商品图片的中心
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;

        //商品掉落后的终点坐标：购物车起始点-父布局起始点+购物车图片的1/2
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        // The end point is the cart icon's horizontal center at its top edge.
        float toY = endLoc[1] - parentLocation[1];

        //步骤2：计算路径
        Path path = new Path();
        // The control point sits at the horizontal midpoint and at the start height, so the path
        // leaves level and then bends down toward the cart. Example: start (40, 300) and end (200,
        // 500) give control point (120, 300).
        path.moveTo(startX,startY);
        // 使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, startY, toX, toY);

        // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        //★★★属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // Animates the distance travelled along the path from 0 to its full length at constant
        // speed. Each frame turns that distance into a point with getPosTan and moves the copy
        // there.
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
                mPathMeasure.getPosTan(value, mCurrentPosition, null);//mCurrentPosition此时就是中间距离点的坐标值
                // 把得到的坐标值交给imageview,让imageview做出相应的动画
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });

        // The end listener is added just after start() and still receives the end callback,
        // because the 1000 ms run finishes on a later frame.
        valueAnimator.start();

        // 属性动画的监听
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Animation scaleAnim = AnimationUtils.loadAnimation(BeiQinActivity.this, R.anim.shop_scale);
                carimg.startAnimation(scaleAnim);
                //将动画图片从父控件移除
                iv.setVisibility(View.GONE);
                alllayout.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
}
