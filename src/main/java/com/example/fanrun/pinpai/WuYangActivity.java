/*
 * Shows one brand's page: a banner image, a one-row strip of coupons, seven fixed category tiles
 * and a two-column staggered list of goods. The brand id and type arrive as intent extras, and
 * every load goes through the shared request factory's brand-info call with the current page
 * number. getPinPai fills the whole page and rebuilds the goods adapter, while addPinPai, fired
 * when the scroll view hits its bottom, only appends goods to the same list. Pull-to-refresh
 * clears the goods and area lists and resets the page to 1 before reloading. Each goods item can
 * open a pop-up for colour, size and quantity, post the choice to the cart and then fly a copy of
 * the item image to the cart icon.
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
 * The activity and its inner adapter share the goods list, the current page and the pop-up
 * selection fields declared near the end of the class.
 */
public class WuYangActivity extends Activity {
    private RecyclerView wuyang_special_list;
    private RelativeLayout wuyang_view_layout;
    /**
     * The same list instance is handed to every WuYangSpecialAdapter, so anything appended here
     * shows up after a notify; it is cleared only by pull-to-refresh.
     */
    private List<PinPaiInfoGoods> goods = new ArrayList<>();
    private WuYangSpecialAdapter wuYangSpecialAdapter;
    /**
     * One-based page sent with each brand-info request; scrolling to the bottom raises it, refresh
     * resets it to 1, and a failed page load lowers it again.
     */
    private int page = 1;
    private ImageView wuyang_back;

    private int brand_id;
    private RequestFactory factory;
    /**
     * Stays null for a guest, because onCreate sets it only when the app's user id is non-zero; it
     * is sent as is with every brand-info request.
     */
    private String user_id;
    private RelativeLayout wuyang_special_layouta,wuyang_special_layoutb,wuyang_special_layoutc,
            wuyang_special_layoutd,wuyang_special_layoute,wuyang_special_layoutf,wuyang_special_layoutg;
    private ImageView wuyang_special_imga,wuyang_special_imgb,wuyang_special_imgc,wuyang_special_imgd,
            wuyang_special_imge,wuyang_special_imgf,wuyang_special_imgg;
    private TextView wuyang_special_texta,wuyang_special_textb,wuyang_special_textc,wuyang_special_textd,
            wuyang_special_texte,wuyang_special_textf,wuyang_special_textg;
    /**
     * Only four small-title views exist, for the tiles at indexes 0, 1, 5 and 6.
     */
    private TextView wuyang_special_smolltexta,wuyang_special_smolltextb,wuyang_special_smolltextf,wuyang_special_smolltextg;
    /**
     * Area entries from the server in response order; index k feeds tile k (0 to 6) and the click
     * handlers read it by index.
     */
    private List<PinPaiInfoArea> areaList=new ArrayList<>();
    private NestedScrollView wuyang_scrollview;
    private HomeGridView wuyang_coupon_gridlist;
    private ImageView wuyang_banner_img;
    private PinPaiGridAdapter pinPaiGridAdapter;
    private VpSwipeRefreshLayout wuyang_refresh;
    private String type;
    /**
     * Replaced wholesale by each brand-info response, including the one fetched after a coupon is
     * received, so the coupon-click handler always reads the newest list.
     */
    private List<PinPaiCoupons> coupons;

    /**
     * Window flags are set before setContentView so the layout is drawn under the status bar; the
     * factory must exist before initView, which issues the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_wu_yang);
        factory = RequestFactory.getInstance(this);
        // A user id of 0 means nobody is logged in.
        if(MyApp.instance.getUserId()!=0){
            user_id=""+MyApp.instance.getUserId();
        }
        type=getIntent().getStringExtra("type");
        // The brand_id extra must be a decimal integer string; parseInt throws on null or any
        // other text, so the activity cannot start without it.
        brand_id=Integer.parseInt(getIntent().getStringExtra("brand_id"));
        initView();
    }

    /**
     * Lollipop and later draw the layout behind a transparent status bar; KitKat only gets a
     * translucent status bar; older versions are left unchanged.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // KitKat has no setStatusBarColor, so the translucent-status flag is ORed into the
                // existing window attributes and written back.
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
    /**
     * Finds every view, sets a spacer to the status bar height, registers the refresh, scroll,
     * back and tile listeners and issues the first page request.
     */
    private void initView() {
        wuyang_back=(ImageView)findViewById(R.id.wuyang_back);
        wuyang_view_layout=(RelativeLayout)findViewById(R.id.wuyang_view_layout);
        // Stays -1 if the platform dimension is not found; a height of -1 is the value
        // LayoutParams use for MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast needs the spacer's parent to be a LinearLayout; otherwise it throws
        // ClassCastException. The spacer pushes the content below the status bar the window now
        // draws over.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wuyang_view_layout.getLayoutParams();
        params.height=statusBarHeight;
        wuyang_view_layout.setLayoutParams(params);

        wuyang_refresh=(VpSwipeRefreshLayout) findViewById(R.id.wuyang_refresh);
        // A refresh throws away all goods and areas, shows the empty list at once, and reloads
        // from page 1.
        wuyang_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    goods.clear();
                    areaList.clear();
                    if(wuYangSpecialAdapter!=null){
                        wuYangSpecialAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){}
                page=1;
                getPinPai();
                // The spinner is turned off right after the request is issued, not when its answer
                // arrives.
                wuyang_refresh.setRefreshing(false);
            }
        });
        wuyang_coupon_gridlist=(HomeGridView)findViewById(R.id.wuyang_coupon_gridlist);
        wuyang_banner_img=(ImageView)findViewById(R.id.wuyang_banner_img);
        wuyang_scrollview=(NestedScrollView)findViewById(R.id.wuyang_scrollview);

        wuyang_special_list=(RecyclerView)findViewById(R.id.wuyang_special_list);
        wuyang_special_layouta=(RelativeLayout)findViewById(R.id.wuyang_special_layouta);
        wuyang_special_layoutb=(RelativeLayout)findViewById(R.id.wuyang_special_layoutb);
        wuyang_special_layoutc=(RelativeLayout)findViewById(R.id.wuyang_special_layoutc);
        wuyang_special_layoutd=(RelativeLayout)findViewById(R.id.wuyang_special_layoutd);
        wuyang_special_layoute=(RelativeLayout)findViewById(R.id.wuyang_special_layoute);
        wuyang_special_layoutf=(RelativeLayout)findViewById(R.id.wuyang_special_layoutf);
        wuyang_special_layoutg=(RelativeLayout)findViewById(R.id.wuyang_special_layoutg);

        wuyang_special_imga=(ImageView)findViewById(R.id.wuyang_special_imga);
        wuyang_special_imgb=(ImageView)findViewById(R.id.wuyang_special_imgb);
        wuyang_special_imgc=(ImageView)findViewById(R.id.wuyang_special_imgc);
        wuyang_special_imgd=(ImageView)findViewById(R.id.wuyang_special_imgd);
        wuyang_special_imge=(ImageView)findViewById(R.id.wuyang_special_imge);
        wuyang_special_imgf=(ImageView)findViewById(R.id.wuyang_special_imgf);
        wuyang_special_imgg=(ImageView)findViewById(R.id.wuyang_special_imgg);

        wuyang_special_texta=(TextView) findViewById(R.id.wuyang_special_texta);
        wuyang_special_textb=(TextView) findViewById(R.id.wuyang_special_textb);
        wuyang_special_textc=(TextView) findViewById(R.id.wuyang_special_textc);
        wuyang_special_textd=(TextView) findViewById(R.id.wuyang_special_textd);
        wuyang_special_texte=(TextView) findViewById(R.id.wuyang_special_texte);
        wuyang_special_textf=(TextView) findViewById(R.id.wuyang_special_textf);
        wuyang_special_textg=(TextView) findViewById(R.id.wuyang_special_textg);

        wuyang_special_smolltexta=(TextView) findViewById(R.id.wuyang_special_smolltexta);
        wuyang_special_smolltextb=(TextView) findViewById(R.id.wuyang_special_smolltextb);
        wuyang_special_smolltextf=(TextView) findViewById(R.id.wuyang_special_smolltextf);
        wuyang_special_smolltextg=(TextView) findViewById(R.id.wuyang_special_smolltextg);

        wuyang_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load uses page 1, since page has not been changed yet.
        getPinPai();

        wuyang_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page of goods
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // page is raised first because addPinPai reads the field to build the request;
                    // addPinPai's error handler lowers it again.
                    page++;
                    addPinPai();
                }
            }
        });
        // Each of the seven tiles opens the classification screen for the area at its own index
        // (a=0 to g=6) together with the brand id; nothing happens until at least seven areas have
        // loaded.
        wuyang_special_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areaList.size()>=7) {
                    Intent intent = new Intent(WuYangActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(0).getArea_classify_sl_id());
                    intent.putExtra("b_id","" + brand_id);
                    startActivity(intent);
                }
            }
        });
        wuyang_special_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areaList.size()>=7) {
                    Intent intent = new Intent(WuYangActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(1).getArea_classify_sl_id());
                    intent.putExtra("b_id","" + brand_id);
                    startActivity(intent);
                }
            }
        });
        wuyang_special_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areaList.size()>=7) {
                    Intent intent = new Intent(WuYangActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(2).getArea_classify_sl_id());
                    intent.putExtra("b_id","" + brand_id);
                    startActivity(intent);
                }
            }
        });
        wuyang_special_layoutd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areaList.size()>=7) {
                    Intent intent = new Intent(WuYangActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(3).getArea_classify_sl_id());
                    intent.putExtra("b_id","" + brand_id);
                    startActivity(intent);
                }
            }
        });
        wuyang_special_layoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areaList.size()>=7) {
                    Intent intent = new Intent(WuYangActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(4).getArea_classify_sl_id());
                    intent.putExtra("b_id","" + brand_id);
                    startActivity(intent);
                }
            }
        });
        wuyang_special_layoutf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areaList.size()>=7) {
                    Intent intent = new Intent(WuYangActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(5).getArea_classify_sl_id());
                    intent.putExtra("b_id","" + brand_id);
                    startActivity(intent);
                }
            }
        });
        wuyang_special_layoutg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areaList.size()>=7) {
                    Intent intent = new Intent(WuYangActivity.this, BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id", "" + areaList.get(6).getArea_classify_sl_id());
                    intent.putExtra("b_id","" + brand_id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Full page load: on state 200 it sets the banner, appends areas, rebuilds the coupon strip,
     * fills the seven tiles, appends goods and installs a fresh adapter. Nothing happens on any
     * other state or on error.
     */
    private void getPinPai() {
        factory.pinpai_info(user_id, type,brand_id, "" + page, new CallBack<PinPaiInfoPojo>(WuYangActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                // Any other state leaves the page as it was, including the empty lists left by a
                // refresh.
                if (pinPaiInfoPojo.getState() == 200) {
                    if(pinPaiInfoPojo.getData().getImagesList()!=null&&pinPaiInfoPojo.getData().getImagesList().size()>0){
                        // Only the first image of the list is used as the banner.
                        Glide.with(WuYangActivity.this).load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images()).into(wuyang_banner_img);
                    }
                    Log.e("result","safewewcwe"+pinPaiInfoPojo.getData().getAreaList().size());
                        // Areas are appended, not replaced, so tile indexes stay correct only
                        // because refresh clears the list before reloading.
                        for(int i=0;i<pinPaiInfoPojo.getData().getAreaList().size();i++) {
                            areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                        }
                        // A null coupon list skips the whole strip setup, leaving the previous
                        // strip and its click listener in place.
                        coupons=pinPaiInfoPojo.getData().getCoupons();
                    if(coupons!=null) {
                        int size = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result","swgewwqrtfwqqa"+size);
                        // Widths are in dp and turned into pixels by the screen density. With 4
                        // coupons and density 2.0: the grid is 130*4*2 = 1040 px wide and each
                        // column is 120*2 = 240 px, leaving room for the spacing.
                        int couponWidth = 130;
                        int columnWidth = 120;
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        int allWidth = (int) (couponWidth*size*density);
                        int itemWidth = (int) (columnWidth * density);
                        // The grid is given its full width so it lays the coupons out side by side
                        // instead of wrapping them.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
                        wuyang_coupon_gridlist.setLayoutParams(params);
                        wuyang_coupon_gridlist.setColumnWidth(itemWidth);
                        // This spacing is in pixels, not dp.
                        wuyang_coupon_gridlist.setHorizontalSpacing(10);
                        wuyang_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                        // One column per coupon puts all coupons in one row; with NO_STRETCH the
                        // columns keep their computed width.
                        wuyang_coupon_gridlist.setNumColumns(size);
                        pinPaiGridAdapter = new PinPaiGridAdapter(WuYangActivity.this, coupons);
                        wuyang_coupon_gridlist.setAdapter(pinPaiGridAdapter);
                        // The listener reads the coupons field at click time, so after a reload it
                        // indexes into the new list.
                        wuyang_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Only coupons not yet recorded as received send a request. A
                                // guest is asked to log in first and sends nothing.
                                if(coupons != null&&!coupons.get(position).isCouponRecords()) {
                                    if (MyApp.instance.getUserId() == 0) {
                                        Toast.makeText(WuYangActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Coupon id and the logged-in user id are sent as strings; on
                                    // state 200 the brand info is fetched again only to redraw the
                                    // coupon strip, so its received flags are current.
                                    factory.receive_coupon("" + coupons.get(position).getC_id(), "" + MyApp.instance.getUserId(), new CallBack<ReceiveCouponPojo>(WuYangActivity.this) {
                                        @Override
                                        public void success(ReceiveCouponPojo receiveCouponPojo) {
                                            if (receiveCouponPojo.getState() == 200) {
                                                // This reload uses the current page and touches only
                                                // the coupons; areas and goods are not appended
                                                // again.
                                                factory.pinpai_info(user_id, type,brand_id, "" + page, new CallBack<PinPaiInfoPojo>(WuYangActivity.this) {
                                                    @Override
                                                    public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                        if (pinPaiInfoPojo.getState() == 200) {
                                                            coupons=pinPaiInfoPojo.getData().getCoupons();
                                                            if(coupons!=null) {
                                                                // Same sizing as the first load: size coupons at 130
                                                                // dp each in a single row.
                                                                int size = coupons.size();
                                                                Log.e("result","swgewwqrtfwqqa"+size);
                                                                int couponWidth = 130;
                                                                int columnWidth = 120;
                                                                DisplayMetrics dm = new DisplayMetrics();
                                                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                float density = dm.density;
                                                                int allWidth = (int) (couponWidth*size*density);
                                                                int itemWidth = (int) (columnWidth * density);
                                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
                                                                wuyang_coupon_gridlist.setLayoutParams(params);
                                                                wuyang_coupon_gridlist.setColumnWidth(itemWidth);
                                                                wuyang_coupon_gridlist.setHorizontalSpacing(10);
                                                                wuyang_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                                                                wuyang_coupon_gridlist.setNumColumns(size);
                                                                pinPaiGridAdapter = new PinPaiGridAdapter(WuYangActivity.this, coupons);
                                                                wuyang_coupon_gridlist.setAdapter(pinPaiGridAdapter);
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
                    // The tiles are filled only when the response has at least seven areas; with
                    // fewer, tile views keep their old content and stay inert on click.
                    if(pinPaiInfoPojo.getData().getAreaList().size()>=7){
                        Log.e("result","safewewcwe"+pinPaiInfoPojo.getData().getAreaList().get(2).getArea_classify_img());
                        Glide.with(WuYangActivity.this).load(pinPaiInfoPojo.getData().getAreaList().get(0).getArea_classify_img()).into(wuyang_special_imga);
                        Glide.with(WuYangActivity.this).load(pinPaiInfoPojo.getData().getAreaList().get(1).getArea_classify_img()).into(wuyang_special_imgb);
                        Glide.with(WuYangActivity.this).load(pinPaiInfoPojo.getData().getAreaList().get(2).getArea_classify_img()).into(wuyang_special_imgc);
                        Glide.with(WuYangActivity.this).load(pinPaiInfoPojo.getData().getAreaList().get(3).getArea_classify_img()).into(wuyang_special_imgd);
                        Glide.with(WuYangActivity.this).load(pinPaiInfoPojo.getData().getAreaList().get(4).getArea_classify_img()).into(wuyang_special_imge);
                        Glide.with(WuYangActivity.this).load(pinPaiInfoPojo.getData().getAreaList().get(5).getArea_classify_img()).into(wuyang_special_imgf);
                        Glide.with(WuYangActivity.this).load(pinPaiInfoPojo.getData().getAreaList().get(6).getArea_classify_img()).into(wuyang_special_imgg);

                        wuyang_special_texta.setText(pinPaiInfoPojo.getData().getAreaList().get(0).getArea_big_title());
                        wuyang_special_textb.setText(pinPaiInfoPojo.getData().getAreaList().get(1).getArea_big_title());
                        wuyang_special_textc.setText(pinPaiInfoPojo.getData().getAreaList().get(2).getArea_big_title());
                        wuyang_special_textd.setText(pinPaiInfoPojo.getData().getAreaList().get(3).getArea_big_title());
                        wuyang_special_texte.setText(pinPaiInfoPojo.getData().getAreaList().get(4).getArea_big_title());
                        wuyang_special_textf.setText(pinPaiInfoPojo.getData().getAreaList().get(5).getArea_big_title());
                        wuyang_special_textg.setText(pinPaiInfoPojo.getData().getAreaList().get(6).getArea_big_title());

                        // Tiles c, d and e have no small title, so indexes 2, 3 and 4 are not
                        // shown here.
                        wuyang_special_smolltexta.setText(pinPaiInfoPojo.getData().getAreaList().get(0).getArea_samll_title());
                        wuyang_special_smolltextb.setText(pinPaiInfoPojo.getData().getAreaList().get(1).getArea_samll_title());
                        wuyang_special_smolltextf.setText(pinPaiInfoPojo.getData().getAreaList().get(5).getArea_samll_title());
                        wuyang_special_smolltextg.setText(pinPaiInfoPojo.getData().getAreaList().get(6).getArea_samll_title());
                    }
                    // Goods from this page are appended to the shared list, after anything already
                    // in it.
                    for(int i=0;i<pinPaiInfoPojo.getData().getGoods().size();i++) {
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }

                    // A new two-column vertical staggered layout and a new adapter over the same
                    // goods list are installed on each full load.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                    wuyang_special_list.setLayoutManager(layoutManager);
                    wuYangSpecialAdapter = new WuYangSpecialAdapter(goods);
                    wuyang_special_list.setAdapter(wuYangSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Loads the next page for endless scrolling: on state 200 with a non-empty goods list it
     * appends the goods and notifies the current adapter, without touching areas, coupons or the
     * banner.
     */
    private void addPinPai() {
        // The page number this request asked for, captured so the error handler can tell whether
        // page has moved since.
        final int requestedPage = page;
        factory.pinpai_info(user_id, type,brand_id, "" + page, new CallBack<PinPaiInfoPojo>(WuYangActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    // An empty or missing goods list leaves page raised, so the next bottom hit
                    // asks for the page after it.
                    if (pinPaiInfoPojo.getData().getGoods() != null && pinPaiInfoPojo.getData().getGoods().size() != 0) {
                        for(int i=0;i<pinPaiInfoPojo.getData().getGoods().size();i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                        }
                        if (wuYangSpecialAdapter != null) {
                            wuYangSpecialAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // page is lowered only if it is still the number this request used; if a later
                // scroll already raised it, the newer value is kept. Example: request for 3 fails
                // while page is 3, so page goes back to 2.
                if (page == requestedPage) {
                    page--;
                }
            }
        });
    }

    /**
     * Lays out goods with a placeholder at adapter position 1: position 0 shows goods[0], position
     * 1 is the placeholder, and position p > 1 shows goods[p-1]. With 3 goods there are 4
     * positions: 0 to g0, 1 placeholder, 2 to g1, 3 to g2.
     */
    public class WuYangSpecialAdapter extends RecyclerView.Adapter<WuYangSpecialAdapter.ViewHolder> {
        private List<PinPaiInfoGoods> mGoodsList;
        /**
         * Value returned by getItemViewType for position 1; any other position gets the default
         * type 0.
         */
        private static final int TYPE_HEAD=1;
        public WuYangSpecialAdapter(List<PinPaiInfoGoods> goodsList){
            mGoodsList = goodsList;
        }
        /**
         * Type 1 inflates the placeholder layout with no listeners; every other type inflates the
         * goods layout and attaches the detail-page and cart listeners once per holder.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e("result","sgsgshger"+viewType);
            ViewHolder holder;
            if(viewType==1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
            }else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
                // The position is read at click time from the holder, so recycled holders open the
                // goods they currently show.
                holder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        // Same index mapping as binding: position 0 uses goods[0] and p > 1 uses
                        // goods[p-1]; NO_POSITION (-1) and the placeholder at 1 match neither
                        // branch, so the click does nothing.
                        if (position == 0) {
                            Intent intent4 = new Intent(WuYangActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", "" + mGoodsList.get(position).getGoods_id());
                            startActivity(intent4);
                        } else if (position > 1) {
                            Intent intent4 = new Intent(WuYangActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", "" + mGoodsList.get(position - 1).getGoods_id());
                            startActivity(intent4);
                        }
                    }
                });
                // Builds and shows the add-to-cart pop-up for this holder's goods item, with
                // colour and size pickers and a quantity counter.
                holder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        // Position 0 maps to goods[0] and p > 1 to goods[p-1]; position 1 is the
                        // placeholder type and never carries this listener.
                        if (position < 1) {
                            pinPaiInfoGoods = mGoodsList.get(position);
                        } else if (position > 1) {
                            pinPaiInfoGoods = mGoodsList.get(position - 1);
                        }
                        // A one-element array so the plus and minus listeners can change the
                        // quantity; it starts at 1.
                        final int[] goods_num = {1};
                        View contentView = LayoutInflater.from(WuYangActivity.this).inflate(R.layout.shop_pop_layout, null);
                        // A fresh pop-up and content view are built for each click.
                        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setFocusable(true);
                        // Focusable with a background set, so the pop-up takes input while it is
                        // shown.
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ImageView shop_pop_canel = (ImageView) contentView.findViewById(R.id.shop_pop_canel);
                        final TextView selectsize_pop_price = (TextView) contentView.findViewById(R.id.selectsize_pop_price);
                        Button shop_pop_addshopping_btn = (Button) contentView.findViewById(R.id.shop_pop_addshopping_btn);
                        TextView selectsize_pop_reducebtn = (TextView) contentView.findViewById(R.id.selectsize_pop_reducebtn);
                        TextView selectsize_pop_plusbtn = (TextView) contentView.findViewById(R.id.selectsize_pop_plusbtn);
                        TextView shoppingcar_pop_color_text = (TextView) contentView.findViewById(R.id.shoppingcar_pop_color_text);
                        TextView shoppingcar_pop_size_text = (TextView) contentView.findViewById(R.id.shoppingcar_pop_size_text);
                        final TextView selectsize_pop_goodsnum = (TextView) contentView.findViewById(R.id.selectsize_pop_goodsnum);
                        LinearLayout calssification_info_pop_size_layout = (LinearLayout) contentView.findViewById(R.id.calssification_info_pop_size_layout);
                        final RoundAngleImageView calssification_info_pop_img = (RoundAngleImageView) contentView.findViewById(R.id.calssification_info_pop_img);
                        // The first colour's image is the initial picture, so the goods item must
                        // have at least one colour entry or get(0) throws.
                        Picasso.with(WuYangActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                        if (pinPaiInfoGoods.getGoods_params1() != null) {
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        }
                        if (pinPaiInfoGoods.getGoods_params2() != null) {
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        }
                        selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());
                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        // 12 and 8 are passed as horizontal and vertical spacing for the colour
                        // buttons.
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);
                        final PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                        // Registered before the colour buttons are added, so every button added
                        // below reports through it.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String text) {
                                // Picking a colour clears any chosen size, because each colour has
                                // its own size list.
                                color=text;
                                size=null;
                                int position=0;
                                // The loop does not stop at a match, so if two colours share a
                                // name the last one wins; with no match position stays 0.
                                for(int i=0;i<finalPinPaiInfoGoods.getColorSizes().size();i++){
                                    if(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name().equals(color)){
                                        position=i;
                                    }
                                }
                                // point, shopmoney and color are read by the add-to-cart button;
                                // shopmoney takes this colour's price rather than the item's shown
                                // price.
                                point=position;
                                shopmoney=""+finalPinPaiInfoGoods.getColorSizes().get(position).getGoods_moneys();
                                selectsize_pop_price.setText("￥" + finalPinPaiInfoGoods.getColorSizes().get(position).getGoods_moneys());
                                Picasso.with(WuYangActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(position).getColor_img()).into(calssification_info_pop_img);

                                // A colour with a size list shows the size row; a null list hides
                                // it, and the add button then needs no size.
                                if(finalPinPaiInfoGoods.getColorSizes().get(position).getList()!=null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    final CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);
                                    try {
                                        // Sizes from the previously chosen colour are removed
                                        // before this colour's sizes are added.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    }catch (Exception e){

                                    }
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String text) {
                                            size = text;
                                        }
                                    });
                                    // One radio button per size string of the chosen colour;
                                    // picking one stores its text in size.
                                    for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().get(position).getList().size(); i++) {
                                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(position).getList().get(i));
                                        calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                    }
                                }else {
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                                }
                            }
                        });
                        // One radio button per colour, labelled with the colour name the listener
                        // above looks up.
                        for (int i = 0; i < pinPaiInfoGoods.getColorSizes().size(); i++) {
                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(pinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                        }
                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Quantity never goes below 1.
                                if (goods_num[0] > 1) {
                                    goods_num[0]--;
                                    selectsize_pop_goodsnum.setText("" + goods_num[0]);
                                }
                            }
                        });
                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Quantity has no upper bound here.
                                goods_num[0]++;
                                selectsize_pop_goodsnum.setText("" + goods_num[0]);
                            }
                        });
                        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        // The activity window is dimmed to half opacity while the pop-up is shown;
                        // the dismiss listener restores it.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;
                        getWindow().setAttributes(wlBackground);
                        // Dismissing by any route restores full opacity and clears colour, size
                        // and the colour index so the next pop-up starts empty; shopmoney is not
                        // cleared.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                wlBackground.alpha = 1.0f;
                                getWindow().setAttributes(wlBackground);
                                color = null;
                                size = null;
                                point=0;
                            }
                        });
                        // Checks run in order: a colour must be chosen, then a size if that colour
                        // has a size list, then the user must be logged in; each failure only
                        // shows a toast.
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (color != null) {
                                    // point is the index found when the colour was picked, so this
                                    // checks the chosen colour's own size list.
                                    if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {
                                        if (size != null) {
                                            if (MyApp.instance.getUserId() != 0) {
                                                // Sends user id, goods id, quantity, size, colour
                                                // and the colour's price; a failed call does
                                                // nothing.
                                                factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(),
                                                        goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(WuYangActivity.this) {
                                                            @Override
                                                            public void success(AddShoppingPojo addShoppingPojo) {
                                                                if (addShoppingPojo.getState() == 200) {
                                                                    popupWindow.dismiss();
                                                                    // On success the pop-up closes and a copy of the
                                                                    // item image flies from the item's marker icon to
                                                                    // its cart icon.
                                                                    addCart(holder.pp_item_img,holder.pp_item_itemremovea, holder.brand_item_have,holder.discount_item_shoppingcarta);
                                                                    Toast.makeText(WuYangActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    Toast.makeText(WuYangActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }

                                                            @Override
                                                            public void error(int code, String error) {

                                                            }
                                                        });
                                            } else {
                                                Toast.makeText(WuYangActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(WuYangActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // This branch is for a colour without sizes, so size is
                                        // still null from the colour pick and is sent that way.
                                        if (MyApp.instance.getUserId() != 0) {
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(),
                                                    goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(WuYangActivity.this) {
                                                        @Override
                                                        public void success(AddShoppingPojo addShoppingPojo) {
                                                            if (addShoppingPojo.getState() == 200) {
                                                                popupWindow.dismiss();
                                                                addCart(holder.pp_item_img,holder.pp_item_itemremovea, holder.brand_item_have,holder.discount_item_shoppingcarta);
                                                                Toast.makeText(WuYangActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(WuYangActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void error(int code, String error) {

                                                        }
                                                    });
                                        } else {
                                            Toast.makeText(WuYangActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(WuYangActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        // Shown centred on the window using the clicked cart icon's window token.
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
            }
            return holder;
        }
        /**
         * The spacing values are passed through unchanged to the radio group.
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }

        /**
         * Fills the goods layout for a position using the same mapping as the click handlers; the
         * placeholder at position 1 is left untouched.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // With an empty goods list position 0 is the only position besides none, so it shows
            // the empty-state half instead.
            if(position==0) {
                if(mGoodsList.size()!=0){
                    PinPaiInfoGoods pinPaiInfoGoods=mGoodsList.get(position);
                    Picasso.with(WuYangActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥"+pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    // The marker icon is made visible again because the fly-to-cart animation
                    // hides it.
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                }else{
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }
            }else if(position==1){

            }else if(position>1){
                // Positions after the placeholder are shifted back by one into the goods list.
                PinPaiInfoGoods pinPaiInfoGoods=mGoodsList.get(position-1);
                Picasso.with(WuYangActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                holder.pp_item_price.setText("￥"+pinPaiInfoGoods.getGoods_money());
                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.brand_item_have_none.setVisibility(View.GONE);
                holder.brand_item_have.setVisibility(View.VISIBLE);
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
            }
        }
        /**
         * One extra position for the placeholder, so an empty goods list still gives one position,
         * 0, which shows the empty state.
         */
        @Override
        public int getItemCount() {
            return mGoodsList.size()+1;
        }
        @Override
        public int getItemViewType(int position) {
            // position 1 holds the placeholder item
            if(position==1){
                return TYPE_HEAD;
            }
            return super.getItemViewType(position);
        }

        /**
         * Holds the goods layout's views; for the placeholder type none are looked up and all stay
         * null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            View goodsView;
            RelativeLayout brand_item_have_none, brand_item_have;
            ImageView pp_item_img;
            TextView pp_item_price,pp_item_name;
            ImageView pp_item_itemremovea,discount_item_shoppingcarta;

            /**
             * The second argument is the view type, not a position: type 1 is the placeholder.
             */
            public ViewHolder(View itemView, int position ) {
                super(itemView);
                goodsView = itemView;
                if(position==1){

                }else {
                    brand_item_have_none = (RelativeLayout) itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = (RelativeLayout) itemView.findViewById(R.id.brand_item_have);
                    pp_item_img = (ImageView) itemView.findViewById(R.id.pp_item_img);
                    pp_item_price = (TextView) itemView.findViewById(R.id.pp_item_price);
                    pp_item_name = (TextView) itemView.findViewById(R.id.pp_item_name);
                    pp_item_itemremovea = (ImageView) itemView.findViewById(R.id.pp_item_itemremovea);
                    discount_item_shoppingcarta=(ImageView)itemView.findViewById(R.id.discount_item_shoppingcarta);
                    // Which half of the item is visible is first set when the holder is created,
                    // from whether the list is empty at that moment. Binding sets it again.
                    if(mGoodsList.size()!=0){
                        brand_item_have_none.setVisibility(View.GONE);
                        brand_item_have.setVisibility(View.VISIBLE);
                    }else {
                        brand_item_have_none.setVisibility(View.VISIBLE);
                        brand_item_have.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Selection of the open pop-up, shared through the activity: colour name, size text, price
     * text of the chosen colour, and the index of the chosen colour in the goods item's colour
     * list.
     */
    private String size, color;
    private String shopmoney;
    private int point;

    /**
     * Animates a 50 by 50 px copy of the item image along a curve from the centre of iv to the top
     * centre of carimg, then pulses the cart icon, hides iv and removes the copy.
     */
    private void addCart(final ImageView shoppimg,ImageView iv , RelativeLayout alllayout, ImageView carimg) {
        // Reused on every frame to receive the point on the path.
        final float[] mCurrentPosition = new float[2];
        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(shoppimg.getDrawable());
        // The copy is added to alllayout with no position rules, so it sits at the layout's top
        // left and its translation equals coordinates inside alllayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        alllayout.addView(goods, params);
        int[] parentLocation = new int[2];
        // Window positions are turned into alllayout coordinates by subtracting the layout's own
        // window position.
        alllayout.getLocationInWindow(parentLocation);
        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);
        int endLoc[] = new int[2];
        carimg.getLocationInWindow(endLoc);
        // Start is the centre of iv; end is the horizontal centre and top edge of carimg. Example:
        // iv at window (120, 520), size 40x40, alllayout at (0, 400): start = (140, 140).
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        float toY = endLoc[1] - parentLocation[1];
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point is midway in x but at the start height, giving an arc. Example: start
        // (140, 140), end (300, 20) gives control (220, 140).
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        // Animates the distance travelled along the path from 0 to its full length over one second
        // at a steady speed.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Each frame looks up the point at the current distance and moves the copy there.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        // The end listener is added right after start; the end comes a full second later, so it is
        // still caught.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Animation scaleAnim = AnimationUtils.loadAnimation(WuYangActivity.this, R.anim.shop_scale);
                carimg.startAnimation(scaleAnim);
                // iv stays hidden until the item is bound again, which sets it visible.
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
