/*
 * Shows one product's detail page and lets the user collect it, add it to the cart or go to
 * settlement. onCreate reads the goods id, and getgoodsinfo fetches the product through
 * RequestFactory. The reply fills the name, prices, service text, color and size lists, the first
 * review, the banner pager and the detail-image list, then sets can_click so the gated buttons
 * start to respond. The spec popup from showPop keeps the chosen color, size, count and price in
 * activity fields that outlive the popup, and its buy and add-to-cart buttons read them. onResume
 * refreshes the cart badge; after a successful add, onStop broadcasts a cart refresh, and
 * scrolling fades in the title bar over the banner's height.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.ClassificationInfoModels;
import com.example.fanrun.model.GoodsInfoBottomImg;
import com.example.fanrun.model.GoodsInfoContent;
import com.example.fanrun.model.GoodsInfoEvaluates;
import com.example.fanrun.model.GoodsInfoTopImg;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.GoodsInfoPojo;
import com.example.fanrun.model.meal.ShopCollectionPojo;
import com.example.fanrun.model.meal.ShopNumPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.ListViewForScrollView;
import com.example.fanrun.view.MyScrollView;
import com.example.fanrun.view.RoundAngleImageView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品详情: pictures, price, service, specs, the first review, collect, the cart badge, add to cart
 * and buy now. Opened with the String extra "goodsid".
 */
public class ShoppingInfoActivity extends Activity implements MyScrollView.ScrollViewListener, View.OnClickListener {
    private ImageView shopping_info_back;
    private LinearLayout shopping_info_titlelayout;
    private RelativeLayout shopping_info_view_layout;
    /**
     * Its vertical offset drives the title-bar alpha in onScrollChanged; the listener is attached
     * only after the banner has been measured.
     */
    private MyScrollView shopping_info_scrollview;
    private ViewPager shopping_info_pager;
    private LinearLayout shopping_info_indicator;
    private TextView shopping_info_name;
    private TextView shopping_info_price;
    private TextView shopping_info_yuan_price;
    private TextView shopping_info_cromotion;
    private TextView shopping_info_service;
    private TextView shopping_info_selectcolorsize_text;
    private RelativeLayout shopping_info_selectsize_layout;
    private RelativeLayout shopping_info_params_pop;
    private RelativeLayout shopping_info_aftersela_pop;
    private ListViewForScrollView shopping_info_imgdetails_list;
    //评价
    private LinearLayout shopping_comment_layout;
    private TextView shopping_comment_count;
    private TextView shopping_comment_sia;
    private TextView look_more_comment_btn;
    private TextView shopping_info_evaluate_name;
    private TextView shopping_info_evaluate_time;
    private TextView shopping_info_evaluate_content;
    private TextView shopping_info_evaluate_color;
    private TextView shopping_info_evaluate_size;
    private LinearLayout shopping_info_evaluate_layout;
    private ImageView shopping_info_evaluate_imga;
    private ImageView shopping_info_evaluate_imgb;
    //底部按钮
    private TextView shopping_info_customer_service;
    private TextView shopping_info_collection;
    private TextView shopping_info_car;
    private TextView shopping_info_new_message;
    private TextView shopping_info_addcar;
    private TextView shopping_info_purchase;

    /**
     * Every server call in this activity goes through this object, and each reply comes back
     * through a CallBack created with this activity.
     */
    private RequestFactory factory;
    /**
     * 0 means not signed in: collect, customer service, buy and add-to-cart then open
     * SigninActivity instead. onResume reads it again, so a sign-in done elsewhere takes effect on
     * return.
     */
    private int userId;
    /**
     * Parsed from the "goodsid" string extra, and sent back out as a string extra to the review
     * and settlement screens.
     */
    private int goods_id;
    /**
     * Null until the first successful fetch; every path that reads it waits for can_click, except
     * the customer-service card, which is also gated by can_click.
     */
    private GoodsInfoContent content;
    //数据加载完成后才可点击
    private boolean can_click = false;
    /**
     * Banner height in pixels, measured once after the first layout and used as the full fade
     * distance for the title bar.
     */
    private int imageHeight;
    //轮播
    private List<View> dots = new ArrayList<>();
    /**
     * One page view per banner image, index-aligned with imagePaths, imgs and dots; BannerAdapter
     * hands these same views to the pager.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<GoodsInfoBottomImg> imagePaths;
    /**
     * All banner URLs in order, passed whole to the image viewer together with the tapped index.
     */
    private String[] imgs;
    //详情图片
    private List<GoodsInfoTopImg> detailsList;
    /**
     * Detail-image URLs in list order, used the same way as imgs when a row of the detail list is
     * tapped.
     */
    private String[] images;
    //颜色尺寸
    private List<ClassificationInfoModels> colorlist = new ArrayList<>();
    /**
     * Index i holds the size names of colorlist entry i, or an empty list for a color without
     * sizes. It is emptied completely when no color has sizes, so every check of sizelist.size()
     * != 0 means "this product has sizes".
     */
    private List<List<String>> sizelist = new ArrayList<>();
    /**
     * Chosen color name: null until a color button is tapped, and reset together with size when
     * the popup closes with an incomplete choice.
     */
    private String color = null;
    private String size = null;
    /**
     * Price of the chosen color; only a color tap sets it, and it is sent both to settlement and
     * to addshopping.
     */
    private String shopmoney;
    /**
     * Index into colorlist and sizelist of the last tapped color. setsizes reads it to decide
     * which size buttons to build.
     */
    private int position = 0;
    /**
     * Purchase count, starting at 1. It survives between popup openings, and the minus button
     * never takes it below 1.
     */
    private int goods_num = 1;
    private List<String> parameters_list;
    private String goods_params1;
    private String goods_params2;
    //是否已收藏 1 已收藏
    private int collectType;
    //加入购物车后在onStop通知刷新
    private int ischange = 0;
    /**
     * The spec popup is kept in a field so the buy handler can dismiss it; showbottomPop uses its
     * own local window instead.
     */
    private PopupWindow popupWindow;
    /**
     * Reused window attributes: the window is dimmed to 0.7 alpha while any popup shows and set
     * back to 1.0 when it closes.
     */
    private WindowManager.LayoutParams params;

    /**
     * The order matters here: window flags are set before setContentView, and goods_id, userId and
     * factory must exist before initView, whose last step starts the fetch. Integer.parseInt
     * throws NumberFormatException if the extra is absent or not numeric.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_shopping_info);
        goods_id = Integer.parseInt(getIntent().getStringExtra("goodsid"));
        userId = MyApp.instance.getUserId();
        factory = RequestFactory.getInstance(this);
        initView();
    }

    /**
     * Lets the layout draw under the status bar. On Lollipop and later, the decor view is laid out
     * fullscreen and stable and the bar is painted transparent; on KitKat the translucent-status
     * flag is used instead; older versions are left unchanged.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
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
     * Binds the views and sizes the status-bar spacer, then waits for the banner's measured height
     * before listening to scrolls. It registers this activity as click handler for ten views and
     * ends by starting the product fetch.
     */
    private void initView() {
        shopping_info_back = (ImageView) findViewById(R.id.shopping_info_back);
        shopping_info_titlelayout = (LinearLayout) findViewById(R.id.shopping_info_titlelayout);
        shopping_info_view_layout = (RelativeLayout) findViewById(R.id.shopping_info_view_layout);
        // Stays -1 when the system dimen is not found, and as a LayoutParams height -1 equals
        // MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer fills the area under the transparent status bar so the title row begins below
        // it; the cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shopping_info_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        shopping_info_view_layout.setLayoutParams(layoutParams);

        shopping_info_scrollview = (MyScrollView) findViewById(R.id.shopping_info_scrollview);
        shopping_info_pager = (ViewPager) findViewById(R.id.shopping_info_pager);
        ViewTreeObserver vto = shopping_info_pager.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The pager has no height before layout, so this runs on the first global layout
                // and removes itself so it runs only once.
                shopping_info_pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = shopping_info_pager.getHeight();
                // Attaching the scroll listener only now means every fade computation sees the
                // real banner height instead of the initial 0.
                shopping_info_scrollview.setScrollViewListener(ShoppingInfoActivity.this);
            }
        });
        shopping_info_indicator = (LinearLayout) findViewById(R.id.shopping_info_indicator);
        shopping_info_name = (TextView) findViewById(R.id.shopping_info_name);
        shopping_info_price = (TextView) findViewById(R.id.shopping_info_price);
        shopping_info_yuan_price = (TextView) findViewById(R.id.shopping_info_yuan_price);
        shopping_info_cromotion = (TextView) findViewById(R.id.shopping_info_cromotion);
        shopping_info_service = (TextView) findViewById(R.id.shopping_info_service);
        shopping_info_selectcolorsize_text = (TextView) findViewById(R.id.shopping_info_selectcolorsize_text);
        shopping_info_selectsize_layout = (RelativeLayout) findViewById(R.id.shopping_info_selectsize_layout);
        shopping_info_params_pop = (RelativeLayout) findViewById(R.id.shopping_info_params_pop);
        shopping_info_aftersela_pop = (RelativeLayout) findViewById(R.id.shopping_info_aftersela_pop);
        shopping_info_imgdetails_list = (ListViewForScrollView) findViewById(R.id.shopping_info_imgdetails_list);
        shopping_comment_layout = (LinearLayout) findViewById(R.id.shopping_comment_layout);
        shopping_comment_count = (TextView) findViewById(R.id.shopping_comment_count);
        shopping_comment_sia = (TextView) findViewById(R.id.shopping_comment_sia);
        look_more_comment_btn = (TextView) findViewById(R.id.look_more_comment_btn);
        shopping_info_evaluate_name = (TextView) findViewById(R.id.shopping_info_evaluate_name);
        shopping_info_evaluate_time = (TextView) findViewById(R.id.shopping_info_evaluate_time);
        shopping_info_evaluate_content = (TextView) findViewById(R.id.shopping_info_evaluate_content);
        shopping_info_evaluate_color = (TextView) findViewById(R.id.shopping_info_evaluate_color);
        shopping_info_evaluate_size = (TextView) findViewById(R.id.shopping_info_evaluate_size);
        shopping_info_evaluate_layout = (LinearLayout) findViewById(R.id.shopping_info_evaluate_layout);
        shopping_info_evaluate_imga = (ImageView) findViewById(R.id.shopping_info_evaluate_imga);
        shopping_info_evaluate_imgb = (ImageView) findViewById(R.id.shopping_info_evaluate_imgb);
        shopping_info_customer_service = (TextView) findViewById(R.id.shopping_info_customer_service);
        shopping_info_collection = (TextView) findViewById(R.id.shopping_info_collection);
        shopping_info_car = (TextView) findViewById(R.id.shopping_info_car);
        shopping_info_new_message = (TextView) findViewById(R.id.shopping_info_new_message);
        shopping_info_addcar = (TextView) findViewById(R.id.shopping_info_addcar);
        shopping_info_purchase = (TextView) findViewById(R.id.shopping_info_purchase);

        shopping_info_back.setOnClickListener(this);
        shopping_info_selectsize_layout.setOnClickListener(this);
        shopping_info_params_pop.setOnClickListener(this);
        shopping_info_aftersela_pop.setOnClickListener(this);
        look_more_comment_btn.setOnClickListener(this);
        shopping_info_customer_service.setOnClickListener(this);
        shopping_info_collection.setOnClickListener(this);
        shopping_info_car.setOnClickListener(this);
        shopping_info_addcar.setOnClickListener(this);
        shopping_info_purchase.setOnClickListener(this);

        // Runs last so that all the fields the callback fills are already bound.
        getgoodsinfo();
    }

    /**
     * This also runs right after onCreate on first start, so the badge is requested there as well.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The user may have signed in on SigninActivity, opened from this screen.
        userId = MyApp.instance.getUserId();
        //返回时刷新购物车数量
        getshopnum();
    }

    /**
     * Requests the cart count for the current user. The reply 0 hides the badge and a positive
     * count shows it as text; a negative value leaves the badge unchanged, and any exception while
     * reading the reply is caught and ignored.
     */
    public void getshopnum() {
        factory.shop_num(MyApp.instance.getUserId(), new CallBack<ShopNumPojo>(this) {
            @Override
            public void success(ShopNumPojo response) {
                try {
                    if (response.getData() == 0) {
                        shopping_info_new_message.setVisibility(View.GONE);
                    } else if (response.getData() > 0) {
                        shopping_info_new_message.setVisibility(View.VISIBLE);
                        shopping_info_new_message.setText((response.getData()) + "");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    //商品详情
    private void getgoodsinfo() {
        // userId is sent as a string and the collect state comes back in the reply. Only state 200
        // with non-null data fills the page; any other reply, or error, leaves can_click false so
        // the gated buttons stay inert.
        factory.goods_info(goods_id, "" + userId, new CallBack<GoodsInfoPojo>(this) {
            @Override
            public void success(GoodsInfoPojo response) {
                if (response.getState() == 200 && response.getData() != null) {
                    content = response.getData();
                    shopping_info_name.setText(content.getGoods_name());
                    shopping_info_price.setText("￥" + content.getGoods_show_money());
                    shopping_info_yuan_price.setText("￥" + content.getGoods_money());
                    // The promotion row is shown only for non-null, non-empty text, and hidden
                    // otherwise.
                    if (content.getGoods_cromotion() != null && !content.getGoods_cromotion().equals("")) {
                        shopping_info_cromotion.setVisibility(View.VISIBLE);
                        shopping_info_cromotion.setText(content.getGoods_cromotion());
                    } else {
                        shopping_info_cromotion.setVisibility(View.GONE);
                    }
                    if (content.getGoods_service() != null) {
                        shopping_info_service.setText(content.getGoods_service());
                    }
                    // May be null; the params button checks this before it opens the parameters
                    // popup.
                    parameters_list = content.getParamsList();
                    // The two labels are stored only when non-empty; otherwise the spec popup
                    // keeps its layout's default label text.
                    if (content.getGoods_params1() != null && !content.getGoods_params1().equals("")) {
                        goods_params1 = content.getGoods_params1();
                    }
                    if (content.getGoods_params2() != null && !content.getGoods_params2().equals("")) {
                        goods_params2 = content.getGoods_params2();
                    }
                    // 1 means collected and any other value means not collected; collection()
                    // flips it only after the server answers with state 200.
                    collectType = content.getCollectType();
                    setcollection();

                    //颜色尺寸
                    colorlist.clear();
                    // Both lists are cleared first, so a repeated success rebuilds them instead of
                    // appending.
                    sizelist.clear();
                    if (content.getColorSizes() != null) {
                        // Example: color A with sizes [S, M] and color B with a null list give
                        // sizelist [[S, M], []] and hasSizes true. If both lists were null,
                        // sizelist ends up empty and the popup skips both the size row and the
                        // size check.
                        boolean hasSizes = false;
                        for (int i = 0; i < content.getColorSizes().size(); i++) {
                            colorlist.add(content.getColorSizes().get(i));
                            List<String> list1 = new ArrayList<>();
                            if (content.getColorSizes().get(i).getList() != null) {
                                hasSizes = true;
                                for (int y = 0; y < content.getColorSizes().get(i).getList().size(); y++) {
                                    list1.add(content.getColorSizes().get(i).getList().get(y));
                                }
                            }
                            sizelist.add(list1);
                        }
                        if (!hasSizes) {
                            sizelist.clear();
                        }
                    }

                    // Both helpers read the content field assigned above, so they must come after
                    // it.
                    setcomment();
                    setbanner();

                    //图文详情
                    if (content.getBadyList() != null && content.getBadyList().size() != 0) {
                        // The URLs are copied into images so a tap on row i opens the viewer at
                        // index i over every detail image.
                        detailsList = content.getBadyList();
                        images = new String[detailsList.size()];
                        for (int i = 0; i < detailsList.size(); i++) {
                            images[i] = detailsList.get(i).getImg_url();
                        }
                        shopping_info_imgdetails_list.setAdapter(new ImgListAdapter(ShoppingInfoActivity.this, detailsList));
                        shopping_info_imgdetails_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                imageBrower(i, images);
                            }
                        });
                    }
                    // Set last, after every field the click handlers rely on has been filled.
                    can_click = true;
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Chooses the label text from collectType: "已收藏" for 1 and "收藏" for any other value.
     */
    private void setcollection() {
        if (collectType == 1) {
            shopping_info_collection.setText("已收藏");
        } else {
            shopping_info_collection.setText("收藏");
        }
    }

    //评价
    private void setcomment() {
        // Shows only the single review that came with the product. Without one, both the summary
        // row and the review card are hidden.
        GoodsInfoEvaluates evaluates = content.getEvaluates();
        if (evaluates == null) {
            shopping_comment_layout.setVisibility(View.GONE);
            shopping_info_evaluate_layout.setVisibility(View.GONE);
            return;
        }
        shopping_comment_layout.setVisibility(View.VISIBLE);
        shopping_info_evaluate_layout.setVisibility(View.VISIBLE);
        shopping_comment_count.setText("(" + content.getEvaluateCount() + ")");
        if (content.getSlideShow() != null) {
            // The image-review count line is updated only when a slideshow summary is present;
            // otherwise the layout's text stays.
            shopping_comment_sia.setText("晒图(" + content.getSlideShow().getCount() + ")");
        }
        shopping_info_evaluate_name.setText(evaluates.getName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time is treated as epoch milliseconds and formatted in the device's default time
        // zone.
        shopping_info_evaluate_time.setText(sdf.format(new Date(evaluates.getEvaluate_create_time())));
        shopping_info_evaluate_content.setText(evaluates.getEvaluate_message());
        if (evaluates.getOrderParams() != null) {
            if (evaluates.getOrderParams().getOrder_color() != null) {
                shopping_info_evaluate_color.setText(evaluates.getOrderParams().getOrder_color());
            }
            if (evaluates.getOrderParams().getOrder_size() != null) {
                shopping_info_evaluate_size.setText(evaluates.getOrderParams().getOrder_size());
            }
        }
        // At most two review pictures are shown: two or more fill both slots, exactly one hides
        // the second slot, and none or a null list hides both.
        if (evaluates.getImages() != null && evaluates.getImages().size() >= 2) {
            shopping_info_evaluate_imga.setVisibility(View.VISIBLE);
            shopping_info_evaluate_imgb.setVisibility(View.VISIBLE);
            Picasso.with(this).load(evaluates.getImages().get(0).getEvaluate_img()).into(shopping_info_evaluate_imga);
            Picasso.with(this).load(evaluates.getImages().get(1).getEvaluate_img()).into(shopping_info_evaluate_imgb);
        } else if (evaluates.getImages() != null && evaluates.getImages().size() == 1) {
            shopping_info_evaluate_imga.setVisibility(View.VISIBLE);
            shopping_info_evaluate_imgb.setVisibility(View.GONE);
            Picasso.with(this).load(evaluates.getImages().get(0).getEvaluate_img()).into(shopping_info_evaluate_imga);
        } else {
            shopping_info_evaluate_imga.setVisibility(View.GONE);
            shopping_info_evaluate_imgb.setVisibility(View.GONE);
        }
    }

    //轮播图
    private void setbanner() {
        // Builds one page view and one indicator dot per banner image. On a null or empty list it
        // returns early, so the pager keeps no adapter.
        if (content.getBottomList() == null || content.getBottomList().size() == 0) {
            return;
        }
        imagePaths = content.getBottomList();
        imageViews.clear();
        imgs = new String[imagePaths.size()];
        for (int y = 0; y < imagePaths.size(); y++) {
            imgs[y] = imagePaths.get(y).getImg_url();
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(view);
        }
        dots.clear();
        shopping_info_indicator.removeAllViews();
        for (int i = 0; i < imagePaths.size(); i++) {
            ImageView v = new ImageView(this);
            // Dots are 16 by 16 pixels, not dp, with 8-pixel margins on each side. The first dot
            // starts focused to match page 0.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
            lp.leftMargin = 8;
            lp.rightMargin = 8;
            v.setLayoutParams(lp);
            dots.add(v);
            if (i == 0) {
                v.setBackgroundResource(R.drawable.dot_focused);
            } else {
                v.setBackgroundResource(R.drawable.dot_normal);
            }
            shopping_info_indicator.addView(v);
        }
        shopping_info_pager.setAdapter(new BannerAdapter());
        // The listener keeps its own oldPosition, starting at 0, which matches the dot focused
        // above.
        shopping_info_pager.addOnPageChangeListener(new BannerPagerChangeListener());
    }

    /**
     * Routes every registered view. The spec row, add-to-cart and buy-now all open the same spec
     * popup. Actions that read content or product lists wait for can_click, while back,
     * after-sales and the cart open at once.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_info_back:
                finish();
                break;
            case R.id.shopping_info_selectsize_layout:
            case R.id.shopping_info_addcar:
            case R.id.shopping_info_purchase:
                if (can_click) {
                    showPop();
                }
                break;
            case R.id.shopping_info_params_pop://商品参数
                // parameters_list comes straight from the reply and may be null, so this row stays
                // inert without it.
                if (can_click && parameters_list != null) {
                    showparametersPop();
                }
                break;
            case R.id.shopping_info_aftersela_pop://售后服务
                showafterselaPop();
                break;
            case R.id.look_more_comment_btn://更多评价
                if (can_click) {
                    Intent intent = new Intent(this, MoreCommentActivity.class);
                    // The goods id goes out as a string extra.
                    intent.putExtra("goods_id", "" + goods_id);
                    startActivity(intent);
                }
                break;
            case R.id.shopping_info_car://购物车
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
            case R.id.shopping_info_collection://收藏
                if (can_click) {
                    // A signed-out user is sent to sign in, and the collect request is not sent.
                    if (userId == 0) {
                        tosignin();
                    } else {
                        collection();
                    }
                }
                break;
            case R.id.shopping_info_customer_service://客服
                if (can_click) {
                    if (userId == 0) {
                        tosignin();
                    } else {
                        // Builds the product card shown in the chat from content: the name as
                        // title and description, the main picture, and the shown price as note.
                        ProductDetail.Builder builder = new ProductDetail.Builder();
                        builder.setTitle(content.getGoods_name());
                        builder.setShow(1);
                        builder.setAlwaysSend(true);
                        builder.setPicture(content.getGoods_imgURL());
                        builder.setNote("￥" + content.getGoods_show_money());
                        builder.setDesc(content.getGoods_name());
                        ProductDetail productDetail = builder.create();
                        // Opens the chat with a fixed source address and the page title "在线客服".
                        consultService(this, "https://support.example/client?k=YOUR_QIYU_APP_KEY&wp=1", "在线客服", productDetail);
                    }
                }
                break;
        }
    }

    /**
     * Shows a toast and opens SigninActivity without finishing this screen; onResume picks up the
     * new userId on return.
     */
    private void tosignin() {
        Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, SigninActivity.class));
    }

    //收藏、取消收藏
    private void collection() {
        // Toggles the collect state: it removes the collect when collectType is 1 and adds one
        // otherwise. The field and the label change only on state 200, so a failed request leaves
        // the button as it was.
        if (collectType == 1) {
            factory.shop_delete_collection(userId, goods_id, new CallBack<ShopCollectionPojo>(this) {
                @Override
                public void success(ShopCollectionPojo response) {
                    if (response.getState() == 200) {
                        collectType = 0;
                        setcollection();
                        Toast.makeText(ShoppingInfoActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(int code, String msg) {

                }
            });
        } else {
            factory.shop_collection(userId, goods_id, new CallBack<ShopCollectionPojo>(this) {
                @Override
                public void success(ShopCollectionPojo response) {
                    if (response.getState() == 200) {
                        collectType = 1;
                        setcollection();
                        Toast.makeText(ShoppingInfoActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(int code, String msg) {

                }
            });
        }
    }

    //选择商品规格
    private void showPop() {
        // Inflates a fresh spec popup on each call and rebuilds the color buttons. It restores a
        // previous color, size and count from the fields, then wires the color, count, buy and
        // add-to-cart handlers, shows the popup at the bottom and dims the window.
        final View view = LayoutInflater.from(this).inflate(R.layout.shopping_info_pop_layout, null);
        final RoundAngleImageView shopping_pop_img = (RoundAngleImageView) view.findViewById(R.id.shopping_pop_img);
        Picasso.with(this).load(content.getGoods_imgURL()).into(shopping_pop_img);
        final LinearLayout shopping_pop_size_layout = (LinearLayout) view.findViewById(R.id.shopping_pop_size_layout);
        Button shopping_pop_purchase = (Button) view.findViewById(R.id.shopping_pop_purchase);
        Button shopping_pop_addshopping_btn = (Button) view.findViewById(R.id.shopping_pop_addshopping_btn);
        final TextView shopping_pop_goodsnum = (TextView) view.findViewById(R.id.shopping_pop_goodsnum);
        final TextView shopping_pop_money_text = (TextView) view.findViewById(R.id.shopping_pop_money_text);
        TextView shopping_pop_color_text = (TextView) view.findViewById(R.id.shopping_pop_color_text);
        TextView shopping_pop_size_text = (TextView) view.findViewById(R.id.shopping_pop_size_text);
        TextView shopping_pop_reducebtn = (TextView) view.findViewById(R.id.shopping_pop_reducebtn);
        TextView shopping_pop_plusbtn = (TextView) view.findViewById(R.id.shopping_pop_plusbtn);
        // The row labels from the product replace the layout defaults only when the reply had
        // them.
        if (goods_params1 != null) {
            shopping_pop_color_text.setText(goods_params1);
        }
        if (goods_params2 != null) {
            shopping_pop_size_text.setText(goods_params2);
        }
        shopping_pop_money_text.setText("￥" + content.getGoods_show_money());
        shopping_pop_goodsnum.setText("" + goods_num);

        CustomRadioGroup shopping_pop_colorcustomRadioGroup = (CustomRadioGroup) view.findViewById(R.id.shopping_pop_colorcustomRadioGroup);
        setSpacing(shopping_pop_colorcustomRadioGroup, 12, 8);
        final CustomRadioGroup shopping_pop_sizecustomRadioGroup = (CustomRadioGroup) view.findViewById(R.id.shopping_pop_sizecustomRadioGroup);
        setSpacing(shopping_pop_sizecustomRadioGroup, 12, 8);
        //已选规格时恢复
        int check_positiona = -1;
        // Finds where the previously chosen color sits, so its button can be checked again in the
        // new group.
        for (int i = 0; i < colorlist.size(); i++) {
            if (color != null && colorlist.get(i).getColor_name().equals(color)) {
                check_positiona = i;
            }
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
            radioButton.setText(colorlist.get(i).getColor_name().trim());
            // Button ids equal the list index, so check(i) selects the i-th color.
            radioButton.setId(i);
            shopping_pop_colorcustomRadioGroup.addView(radioButton);
        }
        if (check_positiona != -1) {
            shopping_pop_colorcustomRadioGroup.check(check_positiona);
            // On restore, the price and picture are taken from colorlist at position, the index
            // saved by the last color tap.
            shopping_pop_money_text.setText("￥" + colorlist.get(position).getGoods_moneys());
            Picasso.with(this).load(colorlist.get(position).getColor_img()).into(shopping_pop_img);
        }
        // When the popup opens, the size row is shown only if a size was already chosen and the
        // product has sizes. Otherwise a color tap reveals it.
        if (size == null || sizelist.size() == 0) {
            shopping_pop_size_layout.setVisibility(View.GONE);
        } else {
            shopping_pop_size_layout.setVisibility(View.VISIBLE);
            setsizes(shopping_pop_sizecustomRadioGroup);
        }

        shopping_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                // A color tap stores the name and clears size, because each color has its own
                // sizes. It then finds the index by trimmed name and takes that color's price and
                // picture. Example: tapping the second color sets position to 1 and builds the
                // buttons from sizelist[1].
                color = text;
                size = null;
                for (int i = 0; i < colorlist.size(); i++) {
                    if (colorlist.get(i).getColor_name().trim().equals(color)) {
                        position = i;
                    }
                }
                shopmoney = colorlist.get(position).getGoods_moneys();
                shopping_pop_money_text.setText("￥" + colorlist.get(position).getGoods_moneys());
                Picasso.with(ShoppingInfoActivity.this).load(colorlist.get(position).getColor_img()).into(shopping_pop_img);
                // Sizes are rebuilt for the newly chosen color only when the product has sizes at
                // all.
                if (sizelist.size() != 0) {
                    shopping_pop_size_layout.setVisibility(View.VISIBLE);
                    setsizes(shopping_pop_sizecustomRadioGroup);
                } else {
                    shopping_pop_size_layout.setVisibility(View.GONE);
                }
            }
        });
        shopping_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1; the plus button has no upper limit.
                if (goods_num > 1) {
                    goods_num--;
                    shopping_pop_goodsnum.setText("" + goods_num);
                }
            }
        });
        shopping_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods_num++;
                shopping_pop_goodsnum.setText("" + goods_num);
            }
        });
        //立即购买
        shopping_pop_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy checks sign-in first, then color, then size when the product has sizes. On
                // success the choice goes to SettlementActivity as string extras (the size may be
                // null) and the popup closes.
                if (userId == 0) {
                    tosignin();
                } else if (color == null) {
                    Toast.makeText(ShoppingInfoActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                } else if (sizelist.size() != 0 && size == null) {
                    Toast.makeText(ShoppingInfoActivity.this, "请选择尺寸参数！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ShoppingInfoActivity.this, SettlementActivity.class);
                    intent.putExtra("goods_name", content.getGoods_name());
                    intent.putExtra("size", size);
                    intent.putExtra("color", color);
                    intent.putExtra("goods_amount", "" + goods_num);
                    intent.putExtra("goods_id", "" + goods_id);
                    intent.putExtra("userId", "" + userId);
                    intent.putExtra("shopmoney", shopmoney);
                    intent.putExtra("goods_type", "" + content.getGoods_type());
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });
        //加入购物车
        shopping_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add-to-cart checks color and size before sign-in, the reverse of buy-now's
                // order. On success it marks the cart changed and refreshes the badge while the
                // popup stays open.
                if (color == null) {
                    Toast.makeText(ShoppingInfoActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                } else if (sizelist.size() != 0 && size == null) {
                    Toast.makeText(ShoppingInfoActivity.this, "请选择尺寸参数！", Toast.LENGTH_SHORT).show();
                } else if (userId == 0) {
                    tosignin();
                } else {
                    // The count, size, color and the chosen color's price all come from the
                    // activity fields the popup handlers set.
                    factory.addshopping(userId, goods_id, goods_num, size, color, shopmoney, new CallBack<AddShoppingPojo>(ShoppingInfoActivity.this) {
                        @Override
                        public void success(AddShoppingPojo response) {
                            if (response.getState() == 200) {
                                // Recorded so that onStop tells other screens to refresh their
                                // cart.
                                ischange = 1;
                                getshopnum();
                                Toast.makeText(ShoppingInfoActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ShoppingInfoActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    });
                }
            }
        });

        // Focusable, touchable outside and given a transparent background, so it can be closed by
        // touches outside it or by the back key.
        popupWindow = new PopupWindow(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The content view reaches above its visible card. A finger lifted above the top
                // of pop_layout, in the content view's own coordinates, closes the popup.
                // Returning true consumes every touch that reaches the root.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Brings the window back to full alpha, then sums up the choice on the page's spec
                // row.
                params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                // With sizes, a color without a size clears both, so the next popup starts fresh.
                // Without sizes, the color alone is shown.
                if (sizelist.size() != 0) {
                    if (color != null && size != null) {
                        shopping_info_selectcolorsize_text.setText("已选" + color + "," + size);
                    } else {
                        color = null;
                        size = null;
                        shopping_info_selectcolorsize_text.setText("选择（尺寸大小颜色）");
                    }
                } else {
                    if (color != null) {
                        shopping_info_selectcolorsize_text.setText("已选" + color);
                    } else {
                        shopping_info_selectcolorsize_text.setText("选择（尺寸大小颜色）");
                    }
                }
            }
        });
        // Anchored to the root layout at the bottom; the dimming is applied right after the popup
        // is shown.
        popupWindow.showAtLocation((View) findViewById(R.id.activity_shopping_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }

    //当前颜色的尺寸按钮
    private void setsizes(CustomRadioGroup sizeGroup) {
        // Rebuilds the size buttons for colorlist index position, so it needs a non-empty
        // sizelist. A button whose trimmed text equals the stored size is checked again; otherwise
        // no button is checked.
        sizeGroup.removeAllViews();
        int check_positionb = -1;
        for (int i = 0; i < sizelist.get(position).size(); i++) {
            if (size != null && sizelist.get(position).get(i).trim().equals(size)) {
                check_positionb = i;
            }
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
            radioButton.setText(sizelist.get(position).get(i).trim());
            // Ids equal the index within this color's size list, which is what check expects.
            radioButton.setId(i);
            sizeGroup.addView(radioButton);
        }
        if (check_positionb != -1) {
            sizeGroup.check(check_positionb);
        } else {
            sizeGroup.clearCheck();
        }
        // The listener is replaced on every rebuild; size changes only when the user taps a size.
        sizeGroup.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                size = text;
            }
        });
    }

    //售后服务
    private void showafterselaPop() {
        // Inflates a fixed layout with no data bound and shows it as a bottom popup.
        View view = LayoutInflater.from(this).inflate(R.layout.shopping_info_aftersela_pop_layout, null);
        showbottomPop(view);
    }

    //商品参数
    private void showparametersPop() {
        // Adds one text row per parameter string in list order; the caller makes sure the list is
        // not null.
        View view = LayoutInflater.from(this).inflate(R.layout.shopping_info_parameters_pop_layout, null);
        LinearLayout shopping_info_parameters_pop_list = (LinearLayout) view.findViewById(R.id.shopping_info_parameters_pop_list);
        for (int i = 0; i < parameters_list.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.shopping_info_parameters_pop_item_layout, null);
            TextView shopping_info_parameters_pop_item_text = (TextView) item.findViewById(R.id.shopping_info_parameters_pop_item_text);
            shopping_info_parameters_pop_item_text.setText(parameters_list.get(i));
            shopping_info_parameters_pop_list.addView(item);
        }
        showbottomPop(view);
    }

    /**
     * Works like the spec popup's window setup but on a local window; closing it only restores
     * full alpha. A release above the view with id shopping_info_parameters_pop_layout closes it.
     */
    private void showbottomPop(final View view) {
        final PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.shopping_info_parameters_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        // Shown at the bottom of the root layout, then the window is dimmed to 0.7 alpha.
        popupWindow.showAtLocation((View) findViewById(R.id.activity_shopping_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }

    //加入购物车成功后更新
    @Override
    protected void onStop() {
        // If an add succeeded since the last stop, the refresh intent goes out both through
        // LocalBroadcastManager and as a system broadcast. The flag is then reset, so several adds
        // produce one broadcast.
        super.onStop();
        if (ischange == 1) {
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            intent.putExtra("data", "refresh");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            sendBroadcast(intent);
            ischange = 0;
        }
    }

    /**
     * Sets horizontal, then vertical spacing on the group; both spec groups use 12 and 8.
     */
    private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
        cg.setHorizontalSpacing(widthdp);
        cg.setVerticalSpacing(heightdp);
    }

    /**
     * 打开图片查看器
     */
    private void imageBrower(int position, String[] urls) {
        // Passes the full URL array plus the start index, so the viewer can page through every
        // image.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * 滑动监听，根据滑动距离改变标题栏透明度
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Alpha grows linearly from 0 at the top to 255 at the banner's height. Example: with
        // imageHeight 600 and y 150, the scale is 0.25 and the alpha 63.75, truncated to 63. Any y
        // past 600 is fully opaque, and the RGB 255, 99, 225 never changes.
        if (y <= 0) {
            shopping_info_titlelayout.setBackgroundColor(Color.argb(0, 255, 99, 225));
        } else if (y <= imageHeight) {
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            shopping_info_titlelayout.setBackgroundColor(Color.argb((int) alpha, 255, 99, 225));
        } else {
            shopping_info_titlelayout.setBackgroundColor(Color.argb(255, 255, 99, 225));
        }
    }

    /**
     * Wraps the source address and title in a ConsultSource with a null third argument, attaches
     * the product card and opens the SDK's service screen titled "客服".
     */
    public static void consultService(Context context, String sourceUrl, String title, ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(sourceUrl, title, null);
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context, "客服", source);
    }

    /**
     * Pages are the prebuilt views in imageViews, so the page count equals the number of banner
     * images.
     */
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The URL is loaded again each time the page is created, and a tap opens the viewer at
            // this page's index.
            ImageView iv = imageViews.get(position);
            Picasso.with(ShoppingInfoActivity.this).load(imagePaths.get(position).getImg_url()).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageBrower(position, imgs);
                }
            });
            container.addView(iv, 0);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same prebuilt view, so it can be added again when the page comes back.
            container.removeView(imageViews.get(position));
        }
    }

    /**
     * Moves the focused dot from the previously selected page to the new one.
     */
    private class BannerPagerChangeListener implements ViewPager.OnPageChangeListener {
        int oldPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The old dot is cleared before the new one is focused, so exactly one dot shows as
            // focused.
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 图文详情，每行一张图片
     */
    private class ImgListAdapter extends BaseAdapter {
        /**
         * Renders the detail images one per row, reusing recycled rows.
         */
        private Context context;
        private List<GoodsInfoTopImg> list;

        /**
         * Keeps the given list itself; the adapter does not copy it.
         */
        public ImgListAdapter(Context context, List<GoodsInfoTopImg> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // One row per detail image.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflating with the parent and false gives the row the parent's layout parameters
            // without attaching it.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.shopping_info_imglist_item, viewGroup, false);
            }
            ImageView shopping_info_imglist_img = (ImageView) view.findViewById(R.id.shopping_info_imglist_img);
            // Picasso replaces any earlier load into a recycled row's ImageView, so a reused row
            // shows its current image.
            Picasso.with(context).load(list.get(i).getImg_url()).into(shopping_info_imglist_img);
            return view;
        }
    }
}
