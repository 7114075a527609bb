/*
 * Shows one brand's page: a banner image, a one-row strip of coupons and a two-column staggered
 * grid of goods, all filled from pinpai_info replies for the brand_id and type taken from the
 * launching Intent. onCreate makes the status bar transparent, reads the extras and calls
 * initView, which wires the views and sends the first getPinPai request. Scrolling to the bottom
 * raises page and calls addPinPai, which appends more goods. The goods list belongs to the
 * activity and is handed to BeiEnMeiSpecialAdapter by reference, so appending to it and calling
 * notifyDataSetChanged updates the grid. Tapping a goods cart icon opens a popup for color, size
 * and count, with the choices held in the activity fields color, size and point until it closes; a
 * successful addshopping then plays the flying-image animation in addCart.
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

public class BeiEnMeiActivity extends Activity {

    private ImageView beienmei_back, beienmei_banner_img;
    private NestedScrollView beienmei_scrollview;
    private RecyclerView beienmei_special_list;
    /**
     * Request helper obtained once in onCreate; every server call in this activity goes through
     * it.
     */
    private RequestFactory factory;
    /**
     * user_id stays null when MyApp reports user id 0. type comes from the Intent extra. shopmoney
     * holds the price of the last color picked in the popup and is sent with addshopping.
     */
    private String user_id, type, shopmoney;
    /**
     * page is the goods page number sent with pinpai_info. It is set to 1 on create and on
     * refresh, raised by one for each bottom-of-scroll load, and lowered again if that load
     * reports an error.
     */
    private int brand_id, page;
    private List<String> list = new ArrayList<>();
    private RelativeLayout beienmei_view_layout;
    /**
     * Backing list shared with beiEnMeiSpecialAdapter. getPinPai and addPinPai append to it and
     * the refresh listener clears it, so its size drives the adapter's item count.
     */
    private List<PinPaiInfoGoods> goods = new ArrayList<>();
    private BeiEnMeiSpecialAdapter beiEnMeiSpecialAdapter;
    private HomeGridView benenmei_coupon_gridlist;
    private PinPaiGridAdapter pinPaiGridAdapter;
    /**
     * Coupons from the latest pinpai_info reply; replaced after a coupon is claimed, so the grid's
     * click handler always reads the current entries.
     */
    private List<PinPaiCoupons> coupons;
    private VpSwipeRefreshLayout beienmei_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set. initView later gives beienmei_view_layout the status bar
        // height, so content clears the bar it now draws under.
        fullScreen(this);
        setContentView(R.layout.activity_bei_en_mei);
        factory = RequestFactory.getInstance(this);
        page = 1;
        // A user id of 0 means nobody is logged in; user_id is then left null and passed as null
        // to pinpai_info.
        if (MyApp.instance.getUserId() != 0){
            user_id = MyApp.instance.getUserId() + "";
        }
        type = getIntent().getStringExtra("type");
        // brand_id must arrive as a numeric string extra; parseInt throws NumberFormatException on
        // null or non-numeric text, and onCreate does not complete.
        brand_id = Integer.parseInt(getIntent().getStringExtra("brand_id"));
        initView();
    }

    /**
     * On Lollipop and later, the decor view lays out behind the status bar and the bar is drawn
     * transparent. On KitKat only the translucent-status window flag is set. Below KitKat nothing
     * changes.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps
                // the insets constant as system bars show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds, so this flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The flag is OR-ed into the existing attributes, so the window's other flags stay
                // set.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }



    /**
     * Finds the views, sizes the status bar spacer, attaches the refresh, back and scroll
     * listeners, and sends the first page request.
     */
    private void initView() {
        beienmei_back = (ImageView) findViewById(R.id.beienmei_back);
        beienmei_view_layout = (RelativeLayout) findViewById(R.id.beienmei_view_layout);
        // The status bar height is read from the platform dimen resource. If the resource is
        // missing, id is 0 and the spacer keeps height -1, the value LayoutParams uses for
        // MATCH_PARENT.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (id > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(id);
        }
        // The cast requires the spacer's parent to be a LinearLayout; the spacer pushes page
        // content below the transparent status bar set up in fullScreen.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) beienmei_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        beienmei_view_layout.setLayoutParams(params);
        beienmei_banner_img = (ImageView) findViewById(R.id.beienmei_banner_img);
        beienmei_refresh = (VpSwipeRefreshLayout) findViewById(R.id.beienmei_refresh);
        beienmei_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goods are cleared and the adapter notified before the new page-1 request, so
                // until the reply arrives the grid shows only position 0 in its empty state. Any
                // exception here is swallowed.
                try{
                    goods.clear();
                    if (beiEnMeiSpecialAdapter != null) {
                        beiEnMeiSpecialAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){

                }
                // page is reset before getPinPai, which reads it when building the request.
                // Refreshing is switched off right after the request is sent, not when the reply
                // comes back.
                page = 1;
                getPinPai();
                beienmei_refresh.setRefreshing(false);
            }
        });
        benenmei_coupon_gridlist = (HomeGridView) findViewById(R.id.benenmei_coupon_gridlist);
        beienmei_scrollview = (NestedScrollView) findViewById(R.id.beienmei_scrollview);
        beienmei_special_list = (RecyclerView) findViewById(R.id.beienmei_special_list);
        beienmei_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first load runs after every view is found, because the reply writes to the banner,
        // the coupon grid and the goods list.
        getPinPai();
        beienmei_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when scrollY equals the child's height minus the viewport height, the
                // exact bottom; for a 3000 px child in a 1800 px viewport that is scrollY 1200.
                // Each time that offset is reported, page grows by one and another request is
                // sent.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page++;
                    addPinPai();
                }
            }
        });
    }

    /**
     * Requests the current page. On state 200 it sets the banner, rebuilds the coupon grid and its
     * click handler, appends the page's goods, then sets a fresh layout manager and adapter over
     * the same goods list. Errors are ignored.
     */
    private void getPinPai() {
        factory.pinpai_info(user_id, type, brand_id, "" + page, new CallBack<PinPaiInfoPojo>(BeiEnMeiActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pojo) {
                if (pojo.getState() == 200) {
                    // Only the first entry of the images list is shown, as the banner.
                    if (pojo.getData().getImagesList() != null && pojo.getData().getImagesList().size() > 0){
                        Glide.with(BeiEnMeiActivity.this).load(pojo.getData().getImagesList().get(0).getBrand_square_images()).into(beienmei_banner_img);
                    }
                    coupons = pojo.getData().getCoupons();
                    if (coupons !=null ){

                        int size = pojo.getData().getCoupons().size();

                        Log.e("result","swgewwqrtfwqqa"+size);
                        DisplayMetrics dm = new DisplayMetrics();

                        getWindowManager().getDefaultDisplay().getMetrics(dm);

                        float density = dm.density;

                        // The grid is forced into one wide row with a 130 dp slot per coupon. With
                        // 3 coupons at density 2, width is 3*130*2 = 780 px and columns are 240
                        // px, so 3*240 plus two 10 px gaps uses 740 px of it.
                        int width = (int) (size * 130 * density);

                        int h = (int) (120 * density);

                        LinearLayout.LayoutParams defaultCouponsParams  = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                        benenmei_coupon_gridlist.setLayoutParams(defaultCouponsParams);
                        // Column width is 120 dp in pixels; NO_STRETCH keeps columns at that width
                        // instead of widening them to fill the row.
                        benenmei_coupon_gridlist.setColumnWidth((int)(h));
                        benenmei_coupon_gridlist.setHorizontalSpacing(10);
                        benenmei_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                        // One column per coupon keeps every coupon on a single row.
                        benenmei_coupon_gridlist.setNumColumns(size);
                        pinPaiGridAdapter = new PinPaiGridAdapter(BeiEnMeiActivity.this,coupons);
                        benenmei_coupon_gridlist.setAdapter(pinPaiGridAdapter);
                        // Taps read the coupons field, not the local list, so after a claim they
                        // use the refreshed entries.
                        benenmei_coupon_gridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (coupons != null){
                                    // Only coupons not yet recorded as received can be claimed;
                                    // tapping any other coupon does nothing.
                                    if (coupons.get(i).isCouponRecords() == false){
                                        // Login is checked against MyApp at tap time rather than
                                        // against user_id, so a login after the page opened is
                                        // seen here.
                                        if (MyApp.instance.getUserId() == 0) {
                                            Toast.makeText(BeiEnMeiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Claims the coupon using its c_id and the current user
                                        // id, both sent as strings.
                                        factory.receive_coupon(coupons.get(i).getC_id()+"", MyApp.instance.getUserId()+"", new CallBack<ReceiveCouponPojo>(BeiEnMeiActivity.this) {
                                            @Override
                                            public void success(ReceiveCouponPojo pojo) {
                                                if (pojo.getState() == 200){
                                                    // After a successful claim, the same page is fetched
                                                    // again only to rebuild the coupon grid with updated
                                                    // received flags. Goods and banner in this reply are
                                                    // ignored, so no goods are appended twice.
                                                    factory.pinpai_info(user_id, type, brand_id, page + "", new CallBack<PinPaiInfoPojo>(BeiEnMeiActivity.this) {
                                                        @Override
                                                        public void success(PinPaiInfoPojo pojo) {
                                                            if (pojo.getState() == 200) {
                                                                // Replacing the field lets the next tap see the new
                                                                // received flags.
                                                                coupons = pojo.getData().getCoupons();
                                                                if (coupons !=null ){
                                                                    int size = coupons.size();
                                                                    Log.e("result","swgewwqrtfwqqa"+size);

                                                                    DisplayMetrics dm = new DisplayMetrics();

                                                                    getWindowManager().getDefaultDisplay().getMetrics(dm);

                                                                    float density = dm.density;

                                                                    int width = (int) (size * 130 * density);

                                                                    int h = (int) (120 * density);

                                                                    LinearLayout.LayoutParams defaultCouponsParams  = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                                                                    benenmei_coupon_gridlist.setLayoutParams(defaultCouponsParams);
                                                                    benenmei_coupon_gridlist.setColumnWidth((int)(h));
                                                                    benenmei_coupon_gridlist.setHorizontalSpacing(10);
                                                                    benenmei_coupon_gridlist.setStretchMode(GridView.NO_STRETCH);
                                                                    benenmei_coupon_gridlist.setNumColumns(size);
                                                                    pinPaiGridAdapter = new PinPaiGridAdapter(BeiEnMeiActivity.this,coupons);
                                                                    benenmei_coupon_gridlist.setAdapter(pinPaiGridAdapter);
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
                    // Goods are appended, not replaced; after a refresh the list was cleared
                    // first, so page 1 starts from empty.
                    for (int i = 0 ; i < pojo.getData().getGoods().size() ; i ++){
                        goods.add(pojo.getData().getGoods().get(i));
                    }
                    // Each successful call sets a new two-column vertical staggered layout manager
                    // and a new adapter, both wrapping the same goods list.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    beienmei_special_list.setLayoutManager(layoutManager);
                    beiEnMeiSpecialAdapter = new BeiEnMeiSpecialAdapter(goods);
                    beienmei_special_list.setAdapter(beiEnMeiSpecialAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Loads the page already raised by the scroll listener and appends its goods, then notifies
     * the existing adapter. A failed or empty page adds nothing.
     */
    private void addPinPai() {
        factory.pinpai_info(user_id, type, brand_id, "" + page, new CallBack<PinPaiInfoPojo>(BeiEnMeiActivity.this) {
            @Override
            public void success(PinPaiInfoPojo pojo) {
                // The null and size checks mean a page past the end leaves the list unchanged,
                // while page stays raised.
                if (pojo.getState() == 200 && pojo.getData().getGoods() != null && pojo.getData().getGoods().size() != 0) {
                    for (int i = 0; i < pojo.getData().getGoods().size(); i++) {
                        goods.add(pojo.getData().getGoods().get(i));
                    }
                    if (beiEnMeiSpecialAdapter != null) {
                        beiEnMeiSpecialAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // On error the counter is wound back, so the next scroll to the bottom asks for
                // the same page again; it never goes below 1.
                if (page > 1) {
                    page--;
                }
            }
        });

    }

    /**
     * Popup selection shared by the color group, the size group and the add button: color and size
     * hold the chosen texts, and point holds the index of the chosen color in getColorSizes. The
     * popup's dismiss listener resets all three.
     */
    private String color, size;
    private int point;

    /**
     * Maps goods to positions with a spacer at position 1: position 0 shows goods 0, position 1
     * uses TYPE_HEAD and shows nothing, and position p above 1 shows goods p - 1. With 4 goods,
     * positions 0 to 4 show goods 0, spacer, 1, 2, 3.
     */
    public class BeiEnMeiSpecialAdapter extends RecyclerView.Adapter<BeiEnMeiSpecialAdapter.ViewHolder> {
        private List<PinPaiInfoGoods> mGoodsList;

        public BeiEnMeiSpecialAdapter(List<PinPaiInfoGoods> goodsList) {
            // Stores the reference, not a copy, so the activity's appends and clears appear after
            // a notify.
            mGoodsList = goodsList;
        }

        /**
         * Returned only for position 1; every other position gets the default type from super.
         */
        private static final int TYPE_HEAD = 1;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ViewHolder holder;
            // Spacer holders use brand_null_item_layout and get no click handlers.
            if (viewType == TYPE_HEAD) {
                View view;
                // Inflated with a null parent, so the inflater does not apply the layout params of
                // the XML root.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_null_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
            } else {
                View view;
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, null, false);
                holder = new ViewHolder(view, viewType);
                // Handlers are attached once per holder and read getAdapterPosition when clicked,
                // so they follow the holder as it is rebound to other positions.
                holder.brand_item_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        // Position 0 opens goods 0 and positions above 1 open goods position - 1;
                        // position 1 and NO_POSITION (-1) start nothing.
                        if (position == 0) {
                            Intent intent4 = new Intent(BeiEnMeiActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", "" + mGoodsList.get(position).getGoods_id());
                            startActivity(intent4);
                        } else if (position > 1) {
                            Intent intent4 = new Intent(BeiEnMeiActivity.this, ShoppingInfoActivity.class);
                            intent4.putExtra("goodsid", "" + mGoodsList.get(position - 1).getGoods_id());
                            startActivity(intent4);
                        }
                    }
                });
                holder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        PinPaiInfoGoods pinPaiInfoGoods = null;
                        int position = holder.getAdapterPosition();
                        // A holder not currently bound to any position does nothing.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Same mapping as the item click; position 1 is the spacer, whose holders
                        // have no cart icon listener.
                        if (position < 1) {
                            pinPaiInfoGoods = mGoodsList.get(position);
                        } else if (position > 1) {
                            pinPaiInfoGoods = mGoodsList.get(position - 1);
                        }

                        // A one-element array lets the anonymous plus and minus handlers change
                        // the count. It starts at 1, and the minus button never takes it below 1.
                        final int[] goods_num = {1};
                        final PinPaiInfoGoods finalPinPaiInfoGoods = pinPaiInfoGoods;
                        View contentView = LayoutInflater.from(BeiEnMeiActivity.this).inflate(R.layout.shop_pop_layout, null);
                        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setFocusable(true);
                        // A background drawable, fully transparent here, is set along with
                        // focusability so that outside touches and Back dismiss the popup.
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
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
                        // The first color entry's image is shown until a color is chosen, so
                        // getColorSizes must hold at least one entry.
                        Picasso.with(BeiEnMeiActivity.this).load(pinPaiInfoGoods.getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                        if (pinPaiInfoGoods.getGoods_params1() != null) {
                            shoppingcar_pop_color_text.setText(pinPaiInfoGoods.getGoods_params1());
                        }
                        if (pinPaiInfoGoods.getGoods_params2() != null) {
                            shoppingcar_pop_size_text.setText(pinPaiInfoGoods.getGoods_params2());
                        }
                        // The opening price is goods_show_money; picking a color replaces it with
                        // that color's goods_moneys.
                        selectsize_pop_price.setText("￥" + pinPaiInfoGoods.getGoods_show_money());
                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        // Spacing values are passed straight to the group's horizontal and
                        // vertical spacing setters.
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);
                        // Picking a color stores it and clears any earlier size. It then finds the
                        // color's index in getColorSizes by name: the last match wins if names
                        // repeat, and index 0 is kept if none match. Price, shopmoney, image and
                        // size choices follow that index.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String result) {
                                int position = 0;
                                color = result;
                                size = null;
                                for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name().equals(color)) {
                                        position = i;
                                    }
                                }
                                // point is what the add button uses to check whether this color
                                // has a size list.
                                point = position;
                                shopmoney = "" + finalPinPaiInfoGoods.getColorSizes().get(position).getGoods_moneys();
                                selectsize_pop_price.setText("￥" + finalPinPaiInfoGoods.getColorSizes().get(position).getGoods_moneys());
                                Picasso.with(BeiEnMeiActivity.this).load(finalPinPaiInfoGoods.getColorSizes().get(position).getColor_img()).into(calssification_info_pop_img);
                                // A null size list means the color has no sizes: the size row is
                                // hidden and the add button skips its size check.
                                if (finalPinPaiInfoGoods.getColorSizes().get(position).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);

                                    // Old size buttons are removed before this color's sizes are
                                    // added, so switching colors does not pile up buttons.
                                    try {
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    } catch (Exception e) {
                                    }
                                    // Each color pick replaces this listener; it only records the
                                    // chosen size text.
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String result) {
                                            size = result;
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
                        // One radio button per color entry, labelled with the color name, which is
                        // the text the color listener receives and matches by.
                        for (int i = 0; i < finalPinPaiInfoGoods.getColorSizes().size(); i++) {
                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(finalPinPaiInfoGoods.getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                        }

                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Minus stops at 1; plus below has no upper limit.
                                if (goods_num[0] > 1) {
                                    goods_num[0]--;
                                    selectsize_pop_goodsnum.setText("" + goods_num[0]);
                                }
                            }
                        });

                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goods_num[0]++;
                                selectsize_pop_goodsnum.setText("" + goods_num[0]);
                            }
                        });
                        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        // Dims the activity window to half opacity while the popup shows; the
                        // dismiss listener restores full opacity on the same attributes object.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;  //0.0-1.0
                        getWindow().setAttributes(wlBackground);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                wlBackground.alpha = 1f;
                                getWindow().setAttributes(wlBackground);
                                // Clearing the selection here means the next popup, for any goods,
                                // starts with no color or size chosen.
                                color = null;
                                size = null;
                                point = 0;
                            }
                        });
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checks in order: a color is chosen; a size is chosen if that
                                // color has a size list; a user is logged in. Only then is
                                // addshopping sent with the count, size, color and the color's
                                // price in shopmoney.
                                if (color != null) {
                                    if (finalPinPaiInfoGoods.getColorSizes().get(point).getList() != null) {
                                        if (size != null) {
                                            if (MyApp.instance.getUserId() != 0) {
                                                factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(BeiEnMeiActivity.this) {
                                                    @Override
                                                    public void success(AddShoppingPojo pojo) {
                                                        if (pojo.getState() == 200) {
                                                            popupWindow.dismiss();
                                                            // The popup is closed first, which also resets
                                                            // color, size and point, then the fly-to-cart
                                                            // animation runs from this holder's views.
                                                            addCart(holder.pp_item_img, holder.pp_item_itemremovea, holder.brand_item_have, holder.discount_item_shoppingcarta);
                                                            Toast.makeText(BeiEnMeiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(BeiEnMeiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void error(int code, String error) {

                                                    }
                                                });
                                            } else {
                                                Toast.makeText(BeiEnMeiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(BeiEnMeiActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // Colors without a size list go straight to the login
                                        // check and send size as null.
                                        if (MyApp.instance.getUserId() != 0) {
                                            factory.addshopping(MyApp.instance.getUserId(), finalPinPaiInfoGoods.getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(BeiEnMeiActivity.this) {
                                                @Override
                                                public void success(AddShoppingPojo pojo) {
                                                    if (pojo.getState() == 200) {
                                                        popupWindow.dismiss();
                                                        addCart(holder.pp_item_img, holder.pp_item_itemremovea, holder.brand_item_have, holder.discount_item_shoppingcarta);
                                                        Toast.makeText(BeiEnMeiActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(BeiEnMeiActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void error(int code, String error) {

                                                }
                                            });
                                        } else {
                                            Toast.makeText(BeiEnMeiActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(BeiEnMeiActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // The popup is centered in the window; the clicked view only supplies the
                        // window to show it in.
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
            }
            return holder;
        }

        /**
         * Applies the given horizontal and vertical spacing to a radio group.
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position 0 is bound even when the list is empty, because getItemCount is never below
            // 1; it then shows the empty-brand block instead of goods.
            if (position == 0) {
                if (mGoodsList.size() != 0) {
                    PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position);
                    Picasso.with(BeiEnMeiActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                    holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                    holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                    holder.brand_item_have_none.setVisibility(View.GONE);
                    holder.brand_item_have.setVisibility(View.VISIBLE);
                    // pp_item_itemremovea is shown on every bind; addCart hides it when its
                    // animation ends.
                    holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
                } else {
                    holder.brand_item_have_none.setVisibility(View.VISIBLE);
                    holder.brand_item_have.setVisibility(View.GONE);
                }
            } else if (position == 1) {

            } else if (position > 1) {
                // Positions past the spacer map to goods position - 1; position 1 matches neither
                // branch and binds nothing.
                PinPaiInfoGoods pinPaiInfoGoods = mGoodsList.get(position - 1);
                Picasso.with(BeiEnMeiActivity.this).load(pinPaiInfoGoods.getGoods_imgURL()).into(holder.pp_item_img);
                holder.pp_item_price.setText("￥" + pinPaiInfoGoods.getGoods_money());
                holder.pp_item_name.setText(pinPaiInfoGoods.getGoods_name());
                holder.brand_item_have_none.setVisibility(View.GONE);
                holder.brand_item_have.setVisibility(View.VISIBLE);
                holder.pp_item_itemremovea.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the spacer at position 1.
            return mGoodsList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 1 alone gets the spacer layout, even when only one goods entry exists.
            if (position == 1) {
                //多种布局来展示
                return TYPE_HEAD;
            }
            return super.getItemViewType(position);

        }

        /**
         * Holds the goods views for non-spacer types; for TYPE_HEAD every view field stays null.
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

            public ViewHolder(View itemView, int Type) {
                super(itemView);
                goodsView = itemView;
                if (Type == TYPE_HEAD) {

                } else {
                    brand_item_have_none = (RelativeLayout) itemView.findViewById(R.id.brand_item_have_none);
                    brand_item_have = (RelativeLayout) itemView.findViewById(R.id.brand_item_have);
                    pp_item_img = (ImageView) itemView.findViewById(R.id.pp_item_img);
                    pp_item_price = (TextView) itemView.findViewById(R.id.pp_item_price);
                    pp_item_name = (TextView) itemView.findViewById(R.id.pp_item_name);
                    pp_item_itemremovea = (ImageView) itemView.findViewById(R.id.pp_item_itemremovea);
                    discount_item_shoppingcarta = (ImageView) itemView.findViewById(R.id.discount_item_shoppingcarta);
                    // Which block shows is first set when the holder is created, from the list size
                    // at that moment; later binds set it again.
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
     * Plays a fly-to-cart effect inside alllayout. A 50x50 px copy of the goods image moves along
     * a curve from the centre of iv to the top centre of carimg over one second. Then carimg plays
     * the shop_scale animation, iv is hidden and the copy is removed.
     */
    private void addCart(ImageView shoppimg, ImageView iv, RelativeLayout alllayout, ImageView carimg) {
        final float[] mCurrentPosition = new float[2];
        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(shoppimg.getDrawable());
        // The copy is added to alllayout, so its translation is measured from alllayout's
        // top-left; the size is in pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        alllayout.addView(goods, params);
        int[] parentLocation = new int[2];
        alllayout.getLocationInWindow(parentLocation);

        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);

        int endLoc[] = new int[2];
        carimg.getLocationInWindow(endLoc);

        // Window coordinates become alllayout coordinates by subtracting the layout's window
        // position. For example, a 40 px iv at window (300, 900) in a layout at (0, 800) starts at
        // (320, 120).
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;

        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        float toY = endLoc[1] - parentLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway between start and end x, at the start's height, so the
        // copy moves sideways first and then curves toward the cart.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        // Animates the distance along the path from 0 to its full length; LinearInterpolator keeps
        // the speed constant.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // getPosTan turns the distance into an x, y point on the path, which becomes the
                // copy's translation.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);//mCurrentPosition此时就是动画移动到的点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });

        valueAnimator.start();
        // The end listener is added after start(), but the end callback only comes about one
        // second later, once the listener is in place.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Cleanup happens only on end; the cancel callback does nothing, so a cancelled
                // run would leave the copy in alllayout.
                Animation scaleAnim = AnimationUtils.loadAnimation(BeiEnMeiActivity.this, R.anim.shop_scale);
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
