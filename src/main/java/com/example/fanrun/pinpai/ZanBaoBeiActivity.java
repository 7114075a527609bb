/*
 * Shows one brand's page: it fetches brand info through RequestFactory by user id, type, brand id
 * and page, then fills a banner, a one-row coupon grid, four category tiles and a two-column goods
 * list. Later pages are appended when the scroll view reaches its bottom, and a pull to refresh
 * clears the lists and starts again from page 1. The fields goods, areaList and page are shared by
 * the first load, refresh and paging. goods is the same list object the inner adapter reads, so
 * appending to it and notifying the adapter shows the new rows. The adapter places a header row at
 * position 1 and opens an add-to-cart popup; its colour, size, index and price choices live in
 * activity fields until the popup closes. A successful add plays a curved flying-image animation
 * toward the row's cart icon.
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
 * onCreate reads the intent extras before calling initView, because initView ends with getPinPai,
 * which sends type and brand_id.
 */
public class ZanBaoBeiActivity extends Activity {

    private ImageView zanbaobei_back;
    /**
     * Its height is set at runtime to the system status bar height, so content starts below the
     * transparent bar that fullScreen sets up.
     */
    private  RelativeLayout zanbaobei_view_layout; //状态栏
    /**
     * A pull clears goods and areaList, resets page to 1 and loads again through getPinPai.
     */
    private VpSwipeRefreshLayout zanbaobei_refresh;
    private ImageView zanbaobei_banner_img;
    /**
     * Its scroll listener drives paging: reaching the exact bottom raises page and calls
     * addPinPai.
     */
    private NestedScrollView zanbaobei_scrollview;

    //分类
    private RelativeLayout zanbaobei_classification_layouta;
    private RelativeLayout zanbaobei_classification_layoutb;
    private RelativeLayout zanbaobei_classification_layoutc;
    private RelativeLayout zanbaobei_classification_layoutd;

    //分类图片
    private ImageView zanbaobei_classification_imga;
    private ImageView zanbaobei_classification_imgb;
    private ImageView  zanbaobei_classification_imgc;
    private ImageView zanbaobei_classification_imgd;

    //分类文字
    private TextView zanbaobei_classification_texta;
    private TextView zanbaobei_classification_textb;
    private TextView zanbaobei_classification_textc;
    private TextView zanbaobei_classification_textd;

    /**
     * Laid out as a two-column vertical staggered grid; getPinPai replaces the layout manager and
     * adapter on every successful load.
     */
    private RecyclerView zanbaobei_special_list;
    /**
     * Null until the first successful getPinPai; refresh and addPinPai check for null before
     * notifying it.
     */
    private ZanBaoBeiSpecialAdapter zanBaoBeiSpecialAdapter;

    /**
     * Sized so every coupon sits in a single row; getPinPai rebuilds it, and so does a successful
     * coupon receive.
     */
    private HomeGridView zanbaobei_coupon_gridlist;
    private PinPaiGridAdapter pinPaiGridAdapter;
    /**
     * Replaced by each reply that carries coupons; the grid's click listener reads this field at
     * click time, so index i refers to the latest list.
     */
    private List<PinPaiCoupons> coupons;
    private List<String > list = new ArrayList<>();
    /**
     * One-based page number, sent as a string. Refresh resets it to 1, reaching the bottom raises
     * it by one, and a failed next-page request lowers it again while it is above 1. Example: a
     * failed load of page 3 sets it back to 2, so the next bottom reach asks for page 3 again.
     */
    private int page=1;
    private RequestFactory factory;
    /**
     * Never reassigned, because the adapter keeps this exact list; getPinPai and addPinPai append
     * to it and refresh clears it.
     */
    private List<PinPaiInfoGoods> goods = new ArrayList<>();
    /**
     * Appended on every successful getPinPai and cleared only by refresh; the four tiles read
     * entries 0 to 3.
     */
    private List<PinPaiInfoArea> areaList = new ArrayList<>();

    /**
     * Price of the selected colour as text. It is set only when a colour is picked and is sent
     * with the add-to-cart request.
     */
    private String shopmoney;
    /**
     * Name of the selected colour. Picking a colour also clears size, and closing the popup clears
     * both.
     */
    private String color;
    private String size;
    /**
     * Index of the selected colour in the goods' colour list; it is 0 when no colour is picked or
     * no name matched.
     */
    private  int point;
    private String type;
    /**
     * Parsed from the string extra "brand_id" and sent with every brand-info request.
     */
    private int brand_id;
    /**
     * Stays null when MyApp reports user id 0, and is then passed to pinpai_info as null.
     */
    private String user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fullScreen(this);
        setContentView(R.layout.activity_zan_bao_bei);
        factory = RequestFactory.getInstance(this);
        // Only a non-zero id counts as signed in; it is turned into a decimal string here.
        if(MyApp.instance.getUserId()!=0){
            user_id="" + MyApp.instance.getUserId();
        }
        type = getIntent().getStringExtra("type");
        // Integer.parseInt throws NumberFormatException when the extra is absent or not a decimal
        // integer, so callers must put "brand_id" as a numeric string.
        brand_id = Integer.parseInt(getIntent().getStringExtra("brand_id"));
        initView();
    }

    /**
     * 设置沉浸栏
     * @param activity
     */
    private void fullScreen(Activity activity) {
        // On API 19 and above content is drawn behind the status bar. Below API 19 the window is
        // left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the still visible
                // status bar; this is why initView sizes a placeholder to the status bar height.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(Integer.MIN_VALUE);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // API 19 and 20 lack setStatusBarColor, so the translucent-status flag is used
                // there to get the same draw-behind layout.
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        list.add("a");
        list.add("a");
        list.add("a");
        list.add("a");
        list.add("a");

        zanbaobei_back = (ImageView) findViewById(R.id.zanbaobei_back);
        zanbaobei_view_layout = (RelativeLayout) findViewById(R.id.zanbaobei_view_layout);
        //获取状态栏高度
        int statusBarHeight = -1;
        // If the system dimen is not found, the height stays -1, which equals
        // ViewGroup.LayoutParams.MATCH_PARENT.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //把占位布局高度设为状态栏高度
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) zanbaobei_view_layout.getLayoutParams();
        // The cast needs the placeholder's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        layoutParams1.height = statusBarHeight;
        zanbaobei_view_layout.setLayoutParams(layoutParams1);

        zanbaobei_refresh = (VpSwipeRefreshLayout) findViewById(R.id.zanbaobei_refresh);
        // The reload runs from page 1 into emptied lists, so the tiles and goods start over rather
        // than doubling up.
        zanbaobei_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying the lists and notifying the adapter before reloading clears the visible
                // rows at once; any exception thrown in this step is swallowed.
                try {
                    goods.clear();
                    areaList.clear();
                    if (zanBaoBeiSpecialAdapter != null) {
                        zanBaoBeiSpecialAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){}
                // The reset has to come before getPinPai, because the request sends the current
                // page.
                page=1;
                getPinPai();
                // The spinner is stopped as soon as getPinPai returns, not from its callback.
                zanbaobei_refresh.setRefreshing(false);
            }
        });

        zanbaobei_coupon_gridlist = (HomeGridView) findViewById(R.id.zanbaobei_coupon_gridlist);

        zanbaobei_banner_img = (ImageView) findViewById(R.id.zanbaobei_banner_img);

        zanbaobei_scrollview = (NestedScrollView) findViewById(R.id.zanbaobei_scrollview);

        //分类
        zanbaobei_classification_layouta = (RelativeLayout) findViewById(R.id.zanbaobei_classification_layouta);
        zanbaobei_classification_layoutb = (RelativeLayout) findViewById(R.id.zanbaobei_classification_layoutb);
        zanbaobei_classification_layoutc = (RelativeLayout) findViewById(R.id.zanbaobei_classification_layoutc);
        zanbaobei_classification_layoutd = (RelativeLayout) findViewById(R.id.zanbaobei_classification_layoutd);

        //分类图片
        zanbaobei_classification_imga = (ImageView) findViewById(R.id.zanbaobei_classification_imga);
        zanbaobei_classification_imgb = (ImageView) findViewById(R.id.zanbaobei_classification_imgb);
        zanbaobei_classification_imgc = (ImageView) findViewById(R.id.zanbaobei_classification_imgc);
        zanbaobei_classification_imgd = (ImageView) findViewById(R.id.zanbaobei_classification_imgd);

        //分类文字
        zanbaobei_classification_texta = (TextView) findViewById(R.id.zanbaobei_classification_texta);
        zanbaobei_classification_textb = (TextView) findViewById(R.id.zanbaobei_classification_textb);
        zanbaobei_classification_textc = (TextView) findViewById(R.id.zanbaobei_classification_textc);
        zanbaobei_classification_textd = (TextView) findViewById(R.id.zanbaobei_classification_textd);

        zanbaobei_special_list = (RecyclerView) findViewById(R.id.zanbaobei_special_list);
        zanbaobei_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        zanbaobei_scrollview.setOnScrollChangeListener(
                new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX,
                                               int scrollY, int oldScrollX, int oldScrollY) {
                        // 滑动到底部时自动加载
                        if (scrollY == (v.getChildAt(0).getMeasuredHeight() -
                                v.getMeasuredHeight())) {
                            // The bottom is reached when scrollY equals the child's measured
                            // height minus the viewport's height; for example, 3000px of content
                            // in an 1800px viewport triggers at 1200. page is raised before the
                            // call, so addPinPai sends the next page number.
                            page = page + 1;
                            addPinPai();
                        }
                    }
                });
        //每一个分类的点击事件
        zanbaobei_classification_layouta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tile opens only after at least four areas are loaded. Tiles a to d use entries
                // 0 to 3 and pass that entry's classify id and the brand id, both as strings.
                if (areaList.size() >= 4){
                    Intent intent = new Intent(ZanBaoBeiActivity.this,BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id",""+areaList.get(0).getArea_classify_sl_id());
                    intent.putExtra("b_id",""+brand_id);
                    startActivity(intent);
                }
            }
        });

        zanbaobei_classification_layoutb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaList.size() >= 4){
                    Intent intent = new Intent(ZanBaoBeiActivity.this,BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id",""+areaList.get(1).getArea_classify_sl_id());
                    intent.putExtra("b_id",""+brand_id);
                    startActivity(intent);
                }
            }
        });

        zanbaobei_classification_layoutc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaList.size() >= 4){
                    Intent intent = new Intent(ZanBaoBeiActivity.this,BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id",""+areaList.get(2).getArea_classify_sl_id());
                    intent.putExtra("b_id",""+brand_id);
                    startActivity(intent);
                }
            }
        });

        zanbaobei_classification_layoutd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaList.size() >= 4){
                    Intent intent = new Intent(ZanBaoBeiActivity.this,BrandClassificationInfoActivity.class);
                    intent.putExtra("classify_sl_id",""+areaList.get(3).getArea_classify_sl_id());
                    intent.putExtra("b_id",""+brand_id);
                    startActivity(intent);
                }
            }
        });

        // The first load is sent only after every listener above is attached.
        getPinPai();
    }

    /**
     * Loads the current page and builds the screen from the reply: banner, appended areas, rebuilt
     * coupon grid, tiles, appended goods and a new adapter. A non-200 state or an error leaves
     * everything as it was.
     */
    private void getPinPai() {
        factory.pinpai_info(user_id,type, brand_id, ""+page, new CallBack<PinPaiInfoPojo>(this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState()==200){
                    // The banner is loaded only when the image list is non-null and non-empty, and
                    // only entry 0 is shown.
                    if (pinPaiInfoPojo.getData().getImagesList()!=null&&pinPaiInfoPojo.getData().getImagesList().size()>0){
                        Glide.with(ZanBaoBeiActivity.this).
                                load(pinPaiInfoPojo.getData().getImagesList().get(0).getBrand_square_images())
                                .into(zanbaobei_banner_img);
                    }
                    // Areas are appended, not replaced, so areaList grows with each load that
                    // comes without a refresh; getAreaList must not return null here.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getAreaList().size(); i++){
                        areaList.add(pinPaiInfoPojo.getData().getAreaList().get(i));
                    }
                    coupons = pinPaiInfoPojo.getData().getCoupons();
                    // When a reply has no coupons, the grid keeps its earlier adapter and
                    // listener.
                    if (coupons != null) {
                        int size = pinPaiInfoPojo.getData().getCoupons().size();
                        Log.e("result", "swgewwqrtfwqqa" + size);
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        // Example: with 3 coupons at density 2.0 the grid is 3*130*2 = 780px wide
                        // with 240px columns. Each 130dp slot leaves room beside the 120dp column
                        // for the 10px spacing, and NO_STRETCH keeps the columns at that width.
                        int gridviewWidth = (int) (size * (130) * density);
                        int itemWidth = (int) (120 * density);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        zanbaobei_coupon_gridlist.setLayoutParams(params);
                        zanbaobei_coupon_gridlist.setColumnWidth(itemWidth);
                        zanbaobei_coupon_gridlist.setHorizontalSpacing(10);
                        zanbaobei_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                        zanbaobei_coupon_gridlist.setNumColumns(size);
                        pinPaiGridAdapter = new PinPaiGridAdapter(ZanBaoBeiActivity.this, coupons);
                        zanbaobei_coupon_gridlist.setAdapter(pinPaiGridAdapter);
                        // The listener stays on the grid when a later rebuild swaps its adapter,
                        // and it reads the coupons field, so it follows the newest list.
                        zanbaobei_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (coupons != null) {
                                    // Clicks on a coupon whose isCouponRecords is true do nothing.
                                    if (!coupons.get(i).isCouponRecords()) {
                                        // A guest gets a login toast, and no receive request is
                                        // sent.
                                        if (MyApp.instance.getUserId() == 0) {
                                            Toast.makeText(ZanBaoBeiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        factory.receive_coupon(coupons.get(i).getC_id() + "", MyApp.instance.getUserId() + "", new CallBack<ReceiveCouponPojo>(ZanBaoBeiActivity.this) {
                                            @Override
                                            public void success(ReceiveCouponPojo receiveCouponPojo) {
                                                if (receiveCouponPojo.getState() == 200) {
                                                    // After a coupon is received, brand info is fetched
                                                    // again with the current page only to rebuild the
                                                    // coupon grid; the areas and goods in this reply are
                                                    // ignored.
                                                    factory.pinpai_info(user_id,type, brand_id, ""+page, new CallBack<PinPaiInfoPojo>(ZanBaoBeiActivity.this) {
                                                        @Override
                                                        public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                                                            if (pinPaiInfoPojo.getState() == 200) {
                                                                // Same sizing steps as the first load, applied to
                                                                // the new list.
                                                                coupons = pinPaiInfoPojo.getData().getCoupons();
                                                                if (coupons != null) {
                                                                    int size = coupons.size();
                                                                    Log.e("result", "swgewwqrtfwqqa" + size);
                                                                    DisplayMetrics dm = new DisplayMetrics();
                                                                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                                    float density = dm.density;
                                                                    int gridviewWidth = (int) (size * (130) * density);
                                                                    int itemWidth = (int) (120 * density);
                                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                                                    zanbaobei_coupon_gridlist.setLayoutParams(params);
                                                                    zanbaobei_coupon_gridlist.setColumnWidth(itemWidth);
                                                                    zanbaobei_coupon_gridlist.setHorizontalSpacing(10);
                                                                    zanbaobei_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                                                                    zanbaobei_coupon_gridlist.setNumColumns(size);
                                                                    pinPaiGridAdapter = new PinPaiGridAdapter(ZanBaoBeiActivity.this, coupons);
                                                                    zanbaobei_coupon_gridlist.setAdapter(pinPaiGridAdapter);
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
                    //分类
               if (areaList.size() >= 4){
                   // The tiles are filled only when at least four areas exist, entries 0 to 3 into
                   // a to d; with fewer, the tiles keep what the layout shows.
                   Glide.with(ZanBaoBeiActivity.this).load(areaList.get(0).getArea_classify_img()).into(zanbaobei_classification_imga);
                   zanbaobei_classification_texta.setText(areaList.get(0).getArea_big_title());
                   Glide.with(ZanBaoBeiActivity.this).load(areaList.get(1).getArea_classify_img()).into(zanbaobei_classification_imgb);
                   zanbaobei_classification_textb.setText(areaList.get(1).getArea_big_title());
                   Glide.with(ZanBaoBeiActivity.this).load(areaList.get(2).getArea_classify_img()).into(zanbaobei_classification_imgc);
                   zanbaobei_classification_textc.setText(areaList.get(2).getArea_big_title());
                   Glide.with(ZanBaoBeiActivity.this).load(areaList.get(3).getArea_classify_img()).into(zanbaobei_classification_imgd);
                   zanbaobei_classification_textd.setText(areaList.get(3).getArea_big_title());
               }
                    // Goods are appended to the shared list; getGoods must not return null here.
                    for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size() ; i++){
                        goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                    }
                    //流式布局
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    // A new layout manager and adapter are installed on every load, and both wrap
                    // the same goods list.
                    zanbaobei_special_list.setLayoutManager(layoutManager);
                    zanBaoBeiSpecialAdapter = new ZanBaoBeiSpecialAdapter(goods);
                    zanbaobei_special_list.setAdapter(zanBaoBeiSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }


    /**
     * 加载下一页商品
     */
    private void addPinPai() {
        // Fetches the current page and appends its goods to the shared list, then notifies the
        // existing adapter. A null or empty page changes nothing, while page stays raised.
        factory.pinpai_info(user_id, type,brand_id, "" + page, new CallBack<PinPaiInfoPojo>(this) {
            @Override
            public void success(PinPaiInfoPojo pinPaiInfoPojo) {
                if (pinPaiInfoPojo.getState() == 200) {
                    if (pinPaiInfoPojo.getData().getGoods() != null && pinPaiInfoPojo.getData().getGoods().size() != 0) {
                        for (int i = 0; i < pinPaiInfoPojo.getData().getGoods().size(); i++) {
                            goods.add(pinPaiInfoPojo.getData().getGoods().get(i));
                        }
                        // Before the first successful load the adapter is null; appended goods
                        // then show once getPinPai builds an adapter over the same list.
                        if (zanBaoBeiSpecialAdapter != null) {
                            zanBaoBeiSpecialAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // Undoes the raise made by the scroll listener, so the next bottom reach requests
                // the same page again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Maps goods onto rows with a header inserted at position 1: position 0 shows goods 0,
     * position 1 is the header, and position p > 1 shows goods p-1. Example with 3 goods: 4 rows
     * map to goods 0, header, goods 1, goods 2.
     */
    public class ZanBaoBeiSpecialAdapter extends RecyclerView.Adapter<ZanBaoBeiSpecialAdapter.ViewHolder> {
        //定义内容布局类型
        private static final int TYPE_HEAD = 1;
        //分类总数据
        private List<PinPaiInfoGoods> mGoodsList;
        //适配器构造方法
        public ZanBaoBeiSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            // Keeps a reference to the caller's list, so appending to the activity's goods and
            // notifying is enough to show new rows.
            mGoodsList = goodsList;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e("result", "sgsgshger"+viewType);
            ViewHolder holder;
            // Header rows (type 1) get brand_null_item_layout and no listeners. Other rows get
            // brand_item_layout and two click listeners, attached once per holder.
            if (viewType==TYPE_HEAD){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                holder = new ViewHolder(view,viewType);
            }else {
                //加载分类布局
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                holder = new ViewHolder(view,viewType);
                holder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because holders are reused. Position
                        // 0 opens goods 0, and p > 1 opens goods p-1; the header (1) and
                        // NO_POSITION (-1) do nothing.
                        int position = holder.getAdapterPosition();
                        if (position == 0){
                            Intent intent2 = new Intent(ZanBaoBeiActivity.this, ShoppingInfoActivity.class);
                            intent2.putExtra("goodsid", "" + mGoodsList.get(position).getGoods_id());
                            startActivity(intent2);
                            
                        }else if (position > 1){
                            Intent intent2 = new Intent(ZanBaoBeiActivity.this, ShoppingInfoActivity.class);
                            intent2.putExtra("goodsid", "" + mGoodsList.get(position - 1).getGoods_id());
                            startActivity(intent2);
                            
                        }
                    }
                });
                // Opens a centred add-to-cart popup for this row's goods and dims the window
                // behind it.
                holder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        // After the NO_POSITION return, position < 1 can only be 0.
                        if (position<1){
                            pinPaiInfoGoods = mGoodsList.get(position);
                        }else if (position>1){
                            pinPaiInfoGoods = mGoodsList.get(position - 1);
                        }
                        // A final copy, so the listeners created below can read the chosen goods.
                        final PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                        // A one-element array lets the plus and minus listeners change the count,
                        // since captured locals must be effectively final.
                        final int[] goods_num = {1};//默认1件
                        //加入购物车的弹窗布局
                        View contentView = LayoutInflater.from(ZanBaoBeiActivity.this).inflate(R.layout.shop_pop_layout, null);
                        final PopupWindow popupWindow = new PopupWindow(contentView,
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //获取焦点
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        ImageView shop_pop_canel  = (ImageView) contentView.findViewById(R.id.shop_pop_canel);
                        TextView selectsize_pop_price  = (TextView) contentView.findViewById(R.id.selectsize_pop_price);
                        Button shop_pop_addshopping_btn  = (Button) contentView.findViewById(R.id.shop_pop_addshopping_btn);
                        TextView selectsize_pop_reducebtn  = (TextView) contentView.findViewById(R.id.selectsize_pop_reducebtn);
                        TextView selectsize_pop_plusbtn  = (TextView) contentView.findViewById(R.id.selectsize_pop_plusbtn);
                        TextView shoppingcar_pop_color_text  = (TextView) contentView.findViewById(R.id.shoppingcar_pop_color_text);
                        TextView shoppingcar_pop_size_text  = (TextView) contentView.findViewById(R.id.shoppingcar_pop_size_text);
                        TextView selectsize_pop_goodsnum  = (TextView) contentView.findViewById(R.id.selectsize_pop_goodsnum);
                        LinearLayout calssification_info_pop_size_layout  = (LinearLayout) contentView.findViewById(R.id.calssification_info_pop_size_layout);
                        RoundAngleImageView calssification_info_pop_img  = (RoundAngleImageView) contentView.findViewById(R.id.calssification_info_pop_img);
                        // The starting image comes from colour entry 0, so the goods must carry at
                        // least one colour entry. The price shown next is the display price until
                        // a colour is picked.
                        Picasso.with(ZanBaoBeiActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                        if (pinPaiInfoGoods.getGoods_params1()!=null){
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        }
                        if (pinPaiInfoGoods.getGoods_params2()!=null){
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        }
                        //初始显示商品展示价格
                        selectsize_pop_price.setText("￥"+ pinPaiInfoGoods.getGoods_show_money());
                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup)contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);//设置行间距
                        // Picking a colour records its name, index and price, swaps the image and
                        // price, and rebuilds the size buttons for that colour.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String text) {
                                color = text;
                                size = null;
                                // This local shadows the activity field point, so the field is
                                // written explicitly below; the add button reads the field.
                                int point = 0 ;
                                // The loop does not break, so the last matching name wins; with no
                                // match the index stays 0. Example: with names [Red, Blue],
                                // picking "Blue" gives index 1.
                                for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++){
                                    if (finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name().equals(color)){
                                        point = i;
                                    }
                                }
                                ZanBaoBeiActivity.this.point = point;
                                // shopmoney is set only here, so an add request always carries the
                                // price of the chosen colour.
                                shopmoney = ""+ finalPinPaiInfoGoods.getColorSizes().get(point).getGoods_moneys();
                                selectsize_pop_price.setText("￥"+finalPinPaiInfoGoods.getColorSizes().get(point).getGoods_moneys());
                                Picasso.with(ZanBaoBeiActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(point).getColor_img()).into(calssification_info_pop_img);

                                // A colour with a null size list hides the size section, and the
                                // add button then skips the size check for it.
                                if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null){
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    final CustomRadioGroup calssification_info_pop_sizecustomRadioGroup  = (CustomRadioGroup)contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);//设置行间距
                                    //如果服装属性随颜色展示在改变，则需要移除之前的结果
                                    try {
                                        // Removing the old buttons stops sizes from an earlier
                                        // colour from stacking up when the colour changes; any
                                        // exception here is swallowed.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    }catch (Exception e){}
                                    // The size listener is replaced on each colour pick and stores
                                    // the chosen size text.
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String text) {
                                            size = text;
                                        }
                                    });
                                    for (int j = 0; j < finalPinPaiInfoGoods.getColorSizes().get(point).getList().size(); j++){
                                        RadioButton rb5 = (RadioButton) getLayoutInflater()
                                                .inflate(R.layout.radiobutton_addcart, null);
                                        rb5.setText(finalPinPaiInfoGoods.getColorSizes().get(point).getList().get(j));
                                        calssification_info_pop_sizecustomRadioGroup.addView(rb5);
                                    }
                                }else {
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                                }
                            }
                        });
                        // One colour button is added per colour entry, in list order, after the
                        // listener is attached.
                        for (int j = 0; j < finalPinPaiInfoGoods.getColorSizes().size(); j++){
                            RadioButton rb5 = (RadioButton) getLayoutInflater()
                                    .inflate(R.layout.radiobutton_addcart, null);
                            rb5.setText(finalPinPaiInfoGoods.getColorSizes().get(j).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(rb5);
                        }
                        //pop窗口里面的三个按钮，以及相应的事件
                        //减
                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The count never goes below 1.
                                if (goods_num[0] > 1){
                                    goods_num[0]--;
                                    selectsize_pop_goodsnum.setText(""+ goods_num[0]);
                                }
                            }
                        });
                        //加
                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This code sets no upper limit on the count.
                                goods_num[0]++;
                                selectsize_pop_goodsnum.setText(""+ goods_num[0]);
                            }
                        });
                        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        // Dims the whole activity window to 50% opacity while the popup is shown;
                        // the dismiss listener restores the same attributes object.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;//设置透明度
                        getWindow().setAttributes(wlBackground);//设置半透明效果
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Full opacity returns, and the selections are cleared so the next
                                // popup starts with nothing chosen; shopmoney keeps its last
                                // value.
                                wlBackground.alpha = 1.0f;
                                getWindow().setAttributes(wlBackground);
                                color = null;
                                size = null;
                                point = 0 ;
                            }
                        });
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The checks run in order: a colour, then a size if this colour
                                // has a size list, then sign-in. The first failing check shows a
                                // toast and nothing is sent.
                                if (color != null){
                                    if (finalPinPaiInfoGoods.getColorSizes().get(point).getList()!=null){
                                        if (size != null){
                                            if (MyApp.instance.getUserId() != 0){
                                                // Sends user id, goods id, count, size, colour and
                                                // the selected colour's price.
                                                factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(ZanBaoBeiActivity.this) {
                                                    @Override
                                                    public void success(AddShoppingPojo addShoppingPojo) {
                                                        if (addShoppingPojo.getState() == 200){
                                                            popupWindow.dismiss();
                                                            // Only a 200 state closes the popup, which restores
                                                            // the window opacity, and plays the fly-to-cart
                                                            // animation with this holder's views.
                                                            addCart(holder.pp_item_img,holder.pp_item_itemremovea,holder.brand_item_have,holder.discount_item_shoppingcarta);
                                                            Toast.makeText(ZanBaoBeiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                        }else {
                                                            Toast.makeText(ZanBaoBeiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void error(int code, String error) {

                                                    }
                                                });
                                            }else {
                                                Toast.makeText(ZanBaoBeiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }


                                        }else {
                                            Toast.makeText(ZanBaoBeiActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                    // Path for a colour without sizes: size is sent as whatever
                                    // the field holds, which is null because picking a colour
                                    // clears it.
                                    if (MyApp.instance.getUserId() != 0) {
                                    factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(ZanBaoBeiActivity.this) {
                                        @Override
                                        public void success(AddShoppingPojo addShoppingPojo) {
                                            if (addShoppingPojo.getState() == 200) {
                                                popupWindow.dismiss();
                                                addCart(holder.pp_item_img, holder.pp_item_itemremovea, holder.brand_item_have, holder.discount_item_shoppingcarta);
                                                Toast.makeText(ZanBaoBeiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(ZanBaoBeiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void error(int code, String error) {

                                        }
                                    });
                                }else {
                                    Toast.makeText(ZanBaoBeiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                }
                                    }
                                }else {
                                    Toast.makeText(ZanBaoBeiActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        //设置一个动画。
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        //显示在屏幕中间
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
            }
            return holder;
        }
        //设置单选组的横向和纵向间距
        private void setSpacing(CustomRadioGroup cg, int widthdp,
                                int heightdp) {
            // Forwards both values unchanged; the popup passes 12 horizontally and 8 vertically.
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }
        /**
         * Binds using the same index shift as the click listeners; the header at position 1 gets
         * nothing bound.
         */
        @Override
        public void onBindViewHolder(final ZanBaoBeiSpecialAdapter.ViewHolder holder, int position) {
            PinPaiInfoGoods pinPaiInfoGoods;
            if (position == 0){
                // With an empty list, position 0 is the only row and shows the "none" state with
                // the goods content hidden.
                if (mGoodsList.size() != 0) {
                    pinPaiInfoGoods = mGoodsList.get(position);
                    Picasso.with(ZanBaoBeiActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                } else {
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }
            }else if (position > 1){
                // Rows after the header shift by one: position 2 shows goods 1.
                pinPaiInfoGoods = mGoodsList.get(position-1);
                Picasso.with(ZanBaoBeiActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.brand_item_have_none.setVisibility(View.GONE);
                holder.brand_item_have.setVisibility(View.VISIBLE);
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
            }
        }
        //返回内容布局的子项个数
        @Override
        public int getItemCount() {
            // One row more than the goods, for the header; an empty list yields a single row at
            // position 0, which shows the "none" state.
            return mGoodsList.size() + 1;
        }
        @Override
        public int getItemViewType(int position) {
            // Only position 1 is a header; every other position gets the default type, 0.
            if (position==1){
                return TYPE_HEAD;
            }
            return super.getItemViewType(position);
        }

        //定义自定义类ViewHolder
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
             * For header rows every field except goodsView stays null, since their layout is not
             * searched.
             */
            public ViewHolder(View itemView,int viewType) {
                super(itemView);
                goodsView = itemView;
                if (viewType!=TYPE_HEAD) {
                    brand_item_have_none = (RelativeLayout) itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = (RelativeLayout) itemView.findViewById(R.id.brand_item_have);
                    pp_item_img = (ImageView) itemView.findViewById(R.id.pp_item_img);
                    pp_item_price = (TextView) itemView.findViewById(R.id.pp_item_price);
                    pp_item_name = (TextView) itemView.findViewById(R.id.pp_item_name);
                    pp_item_itemremovea = (ImageView) itemView.findViewById(R.id.pp_item_itemremovea);
                    discount_item_shoppingcarta = (ImageView) itemView.findViewById(R.id.discount_item_shoppingcarta);

                    // Whether the row shows the goods content or the "none" state is first set
                    // when the holder is created, from the list size at that time. Binding sets it
                    // again.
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
    //添加购物车动画
    private void addCart(ImageView shoppimg, ImageView iv,RelativeLayout alllayout,ImageView carimg) {
        // A two-element buffer that getPosTan fills with the current x and y on each frame.
        final float[] mCurrentPosition = new float[2];
        //创建粒子对象
        final ImageView goods = new ImageView(ZanBaoBeiActivity.this);
        goods.setImageDrawable(shoppimg.getDrawable());
        // 50x50 pixels, added with no layout rules, so the view sits at the top-left of alllayout
        // and its translations equal positions inside alllayout.
        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(50,50);
        alllayout.addView(goods, params);

        // 创建动画图片的起点, 即商品图标的坐标
        int[] parentLocation = new int[2];
        alllayout.getLocationInWindow(parentLocation);

        int[] startLoc = new int[2];
        iv.getLocationInWindow(startLoc);

        //创建动画图片的终点, 即购物车的坐标
        int[] endLoc = new int[2];
        carimg.getLocationInWindow(endLoc);

        //开始绘制动画路径
        //四个参数 分别为 起始点X轴 Y轴  终点X轴Y轴 都是绝对坐标, 所以我们减去屏幕左上角点的坐标parentLocation
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        // Both points are made relative to alllayout. Example: alllayout at (0,200) and a 40x40 iv
        // at (100,500) give a start of (120,320).
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        // The end is the top-centre of the cart icon. Example: a 60px-wide icon at (300,250) gives
        // (330,50) with the same alllayout.
        float toY = endLoc[1] - parentLocation[1];

        Path path = new Path();
        // The control point lies midway in x at the start height, so the curve leaves horizontally
        // and bends toward the cart.
        path.moveTo(startX, startY);
        //使用二次萨贝尔曲线
        path.quadTo((startX+toX)/2,startY,toX ,toY);

        // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标, 如果是true, path会形成一个闭环
        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        //★★★属性动画实现(从0到贝塞尔曲线的长度之间进行插值计算, 获取中间过程的距离值)
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        //匀速线性插值器
        valueAnimator.setDuration(1000);
        // The animator goes over distance along the curve, from 0 to its length; 1000ms with a
        // linear interpolator gives a constant speed.
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时, 获取中间的每个值,
                // 这里这个值是中间过程中的曲线长度(下面根据这个值来得出中间点的坐标值)
                float value = (Float) animation.getAnimatedValue();

                // ★★★★★获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0-getLength, 然后会根据设置的distance来计算当前的coordinate坐标值封装到pos里面,
                mPathMeasure.getPosTan(value, mCurrentPosition, null);

                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                // The flying image's top-left corner follows the path.
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });

        valueAnimator.start();
        // A listener added just after start still gets the end event, since the animation runs
        // over later frames.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //当小球到达终点后,购物车执行动画
                Animation scaleAnim = AnimationUtils.loadAnimation(ZanBaoBeiActivity.this, R.anim.shop_scale);
                // At the end the cart icon plays the shop_scale animation.
                carimg.startAnimation(scaleAnim);
                //隐藏起点图标，并把移动的图片imageview从父布局里移除
                iv.setVisibility(View.GONE);
                // Binding the row again makes the hidden start icon visible once more.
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
