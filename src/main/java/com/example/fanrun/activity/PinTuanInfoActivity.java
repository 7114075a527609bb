/*
 * Shows a group-buy product page for the goods_id passed in the launching intent. getpintuaninfo
 * fetches the product and fills the banner, prices, one review, the detail images and the list of
 * open groups, while getshopnum fills the cart badge. Both run from initView, and getpintuaninfo
 * runs again on every onResume, rebuilding colorlist, sizelist, the banner and the group adapter
 * each time. can_click stays false until a load succeeds and gates most buttons. The buy-alone
 * popup and the group popup share the color, size, position and shopmoney fields, so a choice made
 * in one is preselected in the other.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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
import com.example.fanrun.adapter.PinTuanInfoImglistAdapter;
import com.example.fanrun.model.ClassificationInfoModels;
import com.example.fanrun.model.GoodsEvaluateImagesEntity;
import com.example.fanrun.model.PinTuanInfoContent;
import com.example.fanrun.model.PinTuanInfoContentBady;
import com.example.fanrun.model.PinTuanInfoContentBottom;
import com.example.fanrun.model.PinTuanInfoContentGroup;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.IsPintuanPojo;
import com.example.fanrun.model.meal.PinTuanInfoPojo;
import com.example.fanrun.model.meal.ShopNumPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CircleImageView;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.ListViewForScrollView;
import com.example.fanrun.view.MyScrollView;
import com.example.fanrun.view.RoundAngleImageView;
import com.example.fanrun.view.ShoppingList;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 拼团Info的Activity
 */
public class PinTuanInfoActivity extends Activity implements MyScrollView.ScrollViewListener,  View.OnClickListener{
    //返回键
    private ImageView pintuan_info_back;
    //标题
    private RelativeLayout pintuan_info_titlelayout;
    //布局详情
    private MyScrollView pintuan_info_scrollview;
    //ViewPager
    private ViewPager pintuan_info_pager;
    //在线客服
    private TextView pintuan_customer_service;
    //商品名称
    private TextView pintuan_info_name;
    //拼团价格
    private TextView pintuan_info_price;
    //原价
    private TextView pintuan_info_yuan_price;
    //单独购买
    private TextView pintuan_info_one_price_btntext;
    //拼团购买
    private TextView pintuan_info_pintuan_price_btntext;
    //选中颜色和尺寸
    private TextView pintuan_selectcolorsize_text;
    //圆点布局
    private LinearLayout pin_indicator_containera;
    //拼团列表
    private ListViewForScrollView pintuan_people_listlayout;
    //选择尺寸布局
    private RelativeLayout pintuan_selectsize_layout;
    //购物车布局
    private RelativeLayout pintuan_car_btn;
    //拼团购买布局
    private RelativeLayout pintuan_info_purchase;
    //商品参数
    private RelativeLayout pintuan_info_params_pop;
    //售后服务
    private RelativeLayout pintuan_info_aftersela_pop;
    //拼团人布局
    private LinearLayout pintuan_people_layout;
    //图文详情列表
    private ShoppingList pintuan_imgdetails_list;
    //评价人昵称
    private TextView shopping_info_evaluate_name;
    //评价时间
    private TextView shopping_info_evaluate_time;
    //评价内容
    private TextView shopping_info_evaluate_content;
    //评价颜色
    private TextView shopping_info_evaluate_color;
    //评价尺寸
    private TextView shopping_info_evaluate_size;
    //查看更多评价按钮
    private TextView look_more_comment_btn;
    //加入购物车
    private TextView shopping_info_addcar;
    //收藏
    private TextView shopping_info_iscollection;
    //选中颜色尺寸文字
    private TextView selectcolorsize_text;
    //用户评论条数
    private TextView shopping_comment_count;
    //评论统计
    private TextView shopping_comment_sia;
    //购物车按钮
    private TextView pintuan_info_addcar;
    //购物车数量提醒
    private TextView pintuan_info_new_message;
    //评价图片
    private ImageView shopping_info_evaluate_imga;
    /**
     * Second review thumbnail, shown only when the review carries two or more images.
     */
    private ImageView shopping_info_evaluate_imgb;
    //评价图片布局
    private LinearLayout shopping_info_evaluate_layout;
    //评论布局
    private LinearLayout shopping_comment_layout;
    //图片控件的高度
    private int imageHeight;
    //存圆点的集合
    private List<View> dots = new ArrayList<>();
    //存放ImageView的集合
    private List<ImageView> imageViews = new ArrayList<>();
    //轮播图片
    private List<PinTuanInfoContentBottom> imagePaths;
    //拼团列表数据
    private List<PinTuanInfoContentGroup> list;
    //存储底部图片
    private List<PinTuanInfoContentBady> pintuan_bottomList;
    //用户id
    private int userId;
    //商品id
    private int goods_id;
    //弹窗
    private PopupWindow popupWindow;
    //拼团购买弹出布局
    private PopupWindow group_popupWindow;
    //服务器请求封装
    private RequestFactory factory;
    //存颜色尺寸信息集合
    private List<ClassificationInfoModels> colorlist = new ArrayList<>();
    /**
     * One size list per color, empty for a color without sizes, in colorlist order; empty when no
     * color has sizes. It is read with the selected color's index.
     */
    private List<List<String>> sizelist = new ArrayList<>();
    //选中的颜色、尺寸
    private String color = null;
    /**
     * Chosen size, null meaning none; picking a color resets it, and dismissing a popup clears
     * both color and size when sizes exist but one of them is missing.
     */
    private String size = null;
    //加载框
    private static Dialog processDia;
    //商品信息类
    private PinTuanInfoContent content;

    //拼团数据适配器
    private PinTuanTimeAdapter pinTuanTimeAdapter;
    //详情图片列表适配器
    private PinTuanInfoImglistAdapter pinTuanInfoImglistAdapter;
    //下方的图片
    private String [] images;
    //轮播图片地址
    private String [] imgs;
    //设置蒙版
    private WindowManager.LayoutParams params;
    //拼团购买蒙版
    private WindowManager.LayoutParams group_params;
    //商品参数
    private WindowManager.LayoutParams parameters_params;
    //商品数量
    private int goods_num = 1;
    //拼团购买商品数量
    private int goods_group_num = 1;
    private boolean isRun = true;
    //选择规格弹窗布局
    private View view;
    //拼团购买弹窗布局
    private View group_view;
    //定义商品参数集合
    private List<String> parameters_list;
    //选中颜色的位置
    private int position = 0;
    //数据加载完成后才可点击
    private boolean can_click = false;
    //判断是否购物车再添加
    private int ischange = 0;
    //定义选中标记
    private int check_positiona,check_positionb;
    //弹出布局内点击参数text
    private String goods_params1;
    /**
     * Size group label from the server, kept from the last load that returned a non-blank value.
     */
    private String goods_params2;
    //商品价格
    private String goods_show_money;
    /**
     * Group price as a double, shown in the group popup.
     */
    private double goods_group_money;
    /**
     * Price of the chosen color, set only when a color button is tapped in either popup and sent
     * to settlement and to the cart request.
     */
    private String shopmoney;

    /**
     * These three are filled from the tapped group row just before the join screen is opened.
     */
    private String pintuan_group_number;
    private String pintuan_group_id;
    private String pintuan_group_userids;
    /**
     * Group price as text, captured on load and sent to group settlement as a string extra.
     */
    private String money;
    private int time_Current;
    private ImageView donghua_star;

    /**
     * Reads the product id, the current user id and the shared request helper before initView,
     * whose requests need goods_id and factory.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_yuan_info);

        // The launching intent must carry goods_id as a decimal string; Integer.parseInt throws
        // NumberFormatException when it is missing or not numeric.
        goods_id = Integer.parseInt(getIntent().getStringExtra("goods_id"));
        // A user id of 0 is treated as signed out; the purchase, add-to-cart, join and
        // customer-service actions check it and prompt for login.
        userId = MyApp.instance.getUserId();
        factory = RequestFactory.getInstance(this);
        initView();
    }

    /**
     * Binds every view, wires the click handlers and only then starts the product and cart-count
     * requests, because their callbacks write into these views.
     */
    private void initView() {
        pintuan_info_back = (ImageView)findViewById(R.id.pintuan_info_back);
        pintuan_info_titlelayout = (RelativeLayout)findViewById(R.id.pintuan_info_titlelayout);
        pintuan_info_scrollview = (MyScrollView) findViewById(R.id.pintuan_info_scrollview);
        pintuan_info_pager = (ViewPager) findViewById(R.id.pintuan_info_pager);
        //监听布局初始化结束
        ViewTreeObserver vto = pintuan_info_pager.getViewTreeObserver();
        // Runs once after the first layout pass, when the pager's height is known; the scroll
        // listener is not attached until imageHeight holds the measured banner height, and
        // removing the layout listener keeps later layouts from attaching it again.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //取消监听
                pintuan_info_pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //访问初始化结束后的高度
                imageHeight = pintuan_info_pager.getHeight();
                pintuan_info_scrollview.setScrollViewListener(PinTuanInfoActivity.this);
            }
        });
        pintuan_customer_service = (TextView)findViewById(R.id.pintuan_customer_service);
        pintuan_info_name = (TextView)findViewById(R.id.pintuan_info_name);
        pintuan_info_price = (TextView)findViewById(R.id.pintuan_info_price);
        pintuan_info_yuan_price = (TextView)findViewById(R.id.pintuan_info_yuan_price);
        pintuan_info_one_price_btntext = (TextView)findViewById(R.id.pintuan_info_one_price_btntext);
        pintuan_info_pintuan_price_btntext = (TextView)findViewById(R.id.pintuan_info_pintuan_price_btntext);
        pintuan_selectcolorsize_text = (TextView)findViewById(R.id.pintuan_selectcolorsize_text);
        pin_indicator_containera = (LinearLayout)findViewById(R.id.pin_indicator_containera);
        pintuan_people_listlayout = (ListViewForScrollView)findViewById(R.id.pintuan_people_listlayout);
        pintuan_selectsize_layout = (RelativeLayout) findViewById(R.id.pintuan_selectsize_layout);
        pintuan_car_btn = (RelativeLayout)findViewById(R.id.pintuan_car_btn);
        pintuan_info_purchase = (RelativeLayout)findViewById(R.id.pintuan_info_purchase);
        pintuan_info_params_pop = (RelativeLayout)findViewById(R.id.pintuan_info_params_pop);
        pintuan_info_aftersela_pop = (RelativeLayout)findViewById(R.id.pintuan_info_aftersela_pop);
        pintuan_people_layout = (LinearLayout)findViewById(R.id.pintuan_people_layout);
        pintuan_imgdetails_list = (ShoppingList)findViewById(R.id.pintuan_imgdetails_list);
        shopping_info_evaluate_name = (TextView)findViewById(R.id.shopping_info_evaluate_name);
        shopping_info_evaluate_time = (TextView)findViewById(R.id.shopping_info_evaluate_time);
        shopping_info_evaluate_content = (TextView)findViewById(R.id.shopping_info_evaluate_content);
        shopping_info_evaluate_color = (TextView)findViewById(R.id.shopping_info_evaluate_color);
        shopping_info_evaluate_size = (TextView)findViewById(R.id.shopping_info_evaluate_size);
        look_more_comment_btn = (TextView)findViewById(R.id.look_more_comment_btn);
        shopping_info_addcar = (TextView)findViewById(R.id.shopping_info_addcar);
        shopping_info_iscollection = (TextView)findViewById(R.id.shopping_info_iscollection);
        selectcolorsize_text = (TextView)findViewById(R.id.selectcolorsize_text);
        shopping_comment_count = (TextView)findViewById(R.id.shopping_comment_count);
        shopping_comment_sia = (TextView)findViewById(R.id.shopping_comment_sia);
        pintuan_info_addcar = (TextView)findViewById(R.id.pintuan_info_addcar);
        pintuan_info_new_message = (TextView)findViewById(R.id.pintuan_info_new_message);
        shopping_info_evaluate_imga = (ImageView) findViewById(R.id.shopping_info_evaluate_imga);
        shopping_info_evaluate_imgb = (ImageView) findViewById(R.id.shopping_info_evaluate_imgb);
        shopping_info_evaluate_layout = (LinearLayout)findViewById(R.id.shopping_info_evaluate_layout);
        shopping_comment_layout = (LinearLayout)findViewById(R.id.shopping_comment_layout);

        pintuan_car_btn.setOnClickListener(this);
        pintuan_info_purchase.setOnClickListener(this);
        pintuan_customer_service.setOnClickListener(this);
        pintuan_info_params_pop.setOnClickListener(this);
        pintuan_info_aftersela_pop.setOnClickListener(this);
        pintuan_selectsize_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before the first successful load are ignored, because showPop reads
                // content, colorlist and sizelist.
                if (can_click) {
                    showPop();
                }
            }
        });
        pintuan_info_addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart screen opens without a login check, unlike the purchase and cart-add
                // buttons in the popups.
                Intent intent = new Intent(PinTuanInfoActivity.this, ShoppingCarActivity.class);
                startActivity(intent);
            }
        });

        look_more_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (can_click) {
                    Intent intent = new Intent(PinTuanInfoActivity.this, MoreCommentActivity.class);
                    // goods_id is passed on as a string, the same form in which this screen
                    // receives it.
                    intent.putExtra("goods_id",""+goods_id);
                    startActivity(intent);
                }
            }
        });

        pintuan_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //拼团信息
        getpintuaninfo();
        // The two requests are independent, and the cart count is refreshed again after each
        // successful cart-add. On first start onResume calls getpintuaninfo right after this; the
        // loading dialog already exists then, so no second one is opened.
        getshopnum();
    }

    /**
     * Fetches the cart item count for the badge: 0 hides it, a positive count shows the number,
     * and any other value leaves it as it was. Request errors and exceptions while updating are
     * ignored, so the badge keeps its last state.
     */
    public void  getshopnum(){
        factory.shop_num(MyApp.instance.getUserId(),new CallBack<ShopNumPojo>(this) {
            @Override
            public void success(ShopNumPojo response) {
                try {
                    if(response.getData() ==0){
                        pintuan_info_new_message.setVisibility(View.GONE);
                    }else if(response.getData() >0){
                        pintuan_info_new_message.setVisibility(View.VISIBLE);
                        pintuan_info_new_message.setText((response.getData())+"");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }
    //拼团信息
    private void getpintuaninfo() {

        // Loads the product and rebuilds everything derived from it. It runs on create and on
        // every resume, including after returning from settlement or sign-in, so each list it
        // fills is cleared or replaced first.
        showLoadingDialog(this,true);
        factory.get_pintuan_info(goods_id, new CallBack<PinTuanInfoPojo>(this) {
            @Override
            public void success(PinTuanInfoPojo response) {
                Log.e("result","gsgsgsghgh"+response.getState());
                    // Only state 200 counts as success; any other state, like a transport error,
                    // closes the dialog and shows a failure toast while the previous content and
                    // can_click stay as they were.
                    if (response.getState() == 200) {

                        // Kept in a field because the popups and the customer-service handler read
                        // the name, image and price from it later.
                        content = response.getData();

                        shopping_comment_sia.setText("" + content.getSlideShow().getCount());


                        //设置评论
                        if (response.getData().getEvaluates() != null) {
                            // With a review present, the section shows the single returned review
                            // and the total count in parentheses, so a count of 12 reads (12).
                            shopping_comment_layout.setVisibility(View.VISIBLE);
                            shopping_info_evaluate_name.setText(response.getData().getEvaluates().getName());
                            shopping_comment_count.setText("(" + response.getData().getEvaluateCount() + ")");
                            // new Date(long) reads the review time as milliseconds since the
                            // epoch, and the text uses the device's default time zone.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date = sdf.format(new Date(response.getData().getEvaluates().getEvaluate_create_time()));
                            shopping_info_evaluate_time.setText(date);
                            shopping_info_evaluate_content.setText(response.getData().getEvaluates().getEvaluate_message());
                            // Color and size lines are only overwritten when present, so a null
                            // keeps the layout's default text.
                            if (response.getData().getEvaluates().getOrderParams().getOrder_color() != null) {
                                shopping_info_evaluate_color.setText(response.getData().getEvaluates().getOrderParams().getOrder_color());
                            }
                            if (response.getData().getEvaluates().getOrderParams().getOrder_size() != null) {
                                shopping_info_evaluate_size.setText(response.getData().getEvaluates().getOrderParams().getOrder_size());
                            }
                            // Zero images hide the whole image row, one image fills only the first
                            // slot, and two or more fill the first two slots and ignore the rest.
                            if (response.getData().getEvaluates().getImages().size() != 0) {
                                if (response.getData().getEvaluates().getImages().size() >= 2) {
                                    shopping_info_evaluate_imga.setVisibility(View.VISIBLE);
                                    shopping_info_evaluate_imgb.setVisibility(View.VISIBLE);
                                    Picasso.with(PinTuanInfoActivity.this).load(((GoodsEvaluateImagesEntity) response.getData().getEvaluates().getImages().get(0)).getEvaluate_img()).into(shopping_info_evaluate_imga);
                                    Picasso.with(PinTuanInfoActivity.this).load(((GoodsEvaluateImagesEntity) response.getData().getEvaluates().getImages().get(1)).getEvaluate_img()).into(shopping_info_evaluate_imgb);
                                } else if (response.getData().getEvaluates().getImages().size() == 1) {
                                    shopping_info_evaluate_imga.setVisibility(View.VISIBLE);
                                    shopping_info_evaluate_imgb.setVisibility(View.GONE);
                                    Picasso.with(PinTuanInfoActivity.this).load(((GoodsEvaluateImagesEntity) response.getData().getEvaluates().getImages().get(0)).getEvaluate_img()).into(shopping_info_evaluate_imga);
                                }
                            } else {
                                shopping_info_evaluate_layout.setVisibility(View.GONE);
                            }
                        } else {
                            shopping_comment_layout.setVisibility(View.GONE);
                        }
                        // The page price and the group button both show the group price, the
                        // buy-alone button shows goods_show_money, and the original-price text
                        // shows goods_money.
                        pintuan_info_price.setText("￥" + content.getGoods_group_money() + "");
                        pintuan_info_yuan_price.setText("￥" + content.getGoods_money() + "");
                        pintuan_info_one_price_btntext.setText("￥" + content.getGoods_show_money() + "");
                        pintuan_info_pintuan_price_btntext.setText("￥" + content.getGoods_group_money() + "");
                        pintuan_info_name.setText(content.getGoods_name());
                        // The group price is also kept as text because the group settlement screen
                        // receives it as a string extra.
                        money = "" + content.getGoods_group_money();
                        // parameters_list may stay null; the parameter button checks that before
                        // opening its popup.
                        parameters_list = content.getParamsList();
                        goods_show_money = content.getGoods_show_money();
                        goods_group_money = content.getGoods_group_money();
                        // A null or blank label keeps the value from an earlier load, or null on
                        // the first one, in which case the popups keep their layout text.
                        if(content.getGoods_params1() !=null&&!content.getGoods_params1().equals("")){
                            goods_params1 = content.getGoods_params1();
                        }
                        if(content.getGoods_params2() !=null&&!content.getGoods_params2().equals("")){
                            goods_params2 = content.getGoods_params2();
                        }

                        // Cleared first because this method runs on every resume and would
                        // otherwise append duplicate colors.
                        colorlist.clear();
                        sizelist.clear();
                        // A color without a size list gets an empty one, so sizelist can be indexed
                        // by color position. If no color has a list, sizelist stays empty.
                        boolean hasSizes = false;
                        for (int i = 0; i < content.getColorSizes().size(); i++) {

                            // Entries keep server order, so an index here is also the radio button
                            // id in the popups and the index into sizelist.
                            colorlist.add(content.getColorSizes().get(i));
                            List<String> list1 = new ArrayList<>();
                            if (content.getColorSizes().get(i).getList() != null) {
                                hasSizes = true;
                                for (int y = 0; y < content.getColorSizes().get(i).getList().size(); y++) {
                                    list1.add(content.getColorSizes().get(i).getList().get(y));
                                }
                            }
                            // Example: Red with [S, M] and Blue with no list give sizelist [[S,
                            // M], []]; Red and Blue both without lists give [] after the check
                            // below.
                            sizelist.add(list1);
                        }
                        // An empty sizelist is what the popups and purchase buttons use to treat
                        // the product as having no sizes, so a color alone is enough to continue.
                        if (!hasSizes) {
                            sizelist.clear();
                        }

                        // The banner is only rebuilt when the server returns at least one image;
                        // otherwise the pager, dots and imgs from an earlier load stay.
                        if (content.getBottomList() != null && content.getBottomList().size() != 0) {

                            imagePaths = content.getBottomList();
                            //防止第二次进入重复加载
                            try {
                                // Page views are rebuilt on each load so the adapter's count
                                // matches the new image list.
                                imageViews.clear();
                            } catch (Exception e) {

                            }

                            if(imagePaths !=null){
                                // imgs holds the banner URLs in page order so a tapped page can
                                // open the image browser at its own index.
                                imgs = new String [imagePaths.size()];
                                for(int y=0;y<imagePaths.size();y++){
                                    imgs[y] = imagePaths.get(y).getImg_url();
                                }
                            }

                            // One view per URL; BannerAdapter hands these same instances to the
                            // pager instead of creating views per page.
                            for (int i = 0; i < imagePaths.size(); i++) {
                                ImageView view = new ImageView(PinTuanInfoActivity.this);
                                //设置图片的缩放属性
                                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                //将imageView添加到集合中
                                imageViews.add(view);
                            }
                            if (imageViews.size() == 0) {
                                ImageView view = new ImageView(PinTuanInfoActivity.this);
                                //设置图片的缩放属性
                                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                //设置imageView默认图
                                view.setImageResource(R.mipmap.ic_launcher);
                                //将imageView添加到集合中
                                imageViews.add(view);
                            }

                            //布局圆点
                            dots.clear();
                            //清空所有子控件
                            pin_indicator_containera.removeAllViews();
                            // One dot per image, sharing indices with the pages for the change
                            // listener. LinearLayout.LayoutParams takes pixels, so each dot is 16
                            // by 16 px with 8 px on each side.
                            for (int i = 0; i < imagePaths.size(); i++) {
                                ImageView v = new ImageView(PinTuanInfoActivity.this);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
                                lp.leftMargin = 8;
                                lp.rightMargin = 8;
                                //给v设置参数
                                v.setLayoutParams(lp);
                                //添加到集合，为了判断红点问题
                                dots.add(v);
                                if (i == 0) {
                                    //第一个圆点为选中状态
                                    v.setBackgroundResource(R.drawable.dot_focused);
                                } else {
                                    v.setBackgroundResource(R.drawable.dot_normal);
                                }
                                pin_indicator_containera.addView(v);
                            }
                            // Old change listeners are removed before a new one is added, so a
                            // reload does not leave two listeners toggling dots. The new listener
                            // starts with oldPosition 0, matching the dot drawn focused above.
                            pintuan_info_pager.setAdapter(new BannerAdapter());
                            pintuan_info_pager.clearOnPageChangeListeners();
                            pintuan_info_pager.addOnPageChangeListener(new BannerPagerChangeListener());
                        }
                        // images keeps the detail URLs in row order, so a tap on row n opens the
                        // browser at index n over the whole list.
                        if (content.getBadyList() != null && content.getBadyList().size() != 0) {
                            pintuan_bottomList = content.getBadyList();
                            if (pintuan_bottomList.size() != 0) {
                                images = new String[pintuan_bottomList.size()];
                                for (int i = 0; i < pintuan_bottomList.size(); i++) {
                                    images[i] = pintuan_bottomList.get(i).getImg_url();
                                }
                            }
                            pinTuanInfoImglistAdapter = new PinTuanInfoImglistAdapter(PinTuanInfoActivity.this, pintuan_bottomList);
                            pintuan_imgdetails_list.setAdapter(pinTuanInfoImglistAdapter);
                            pinTuanInfoImglistAdapter.notifyDataSetChanged();
                            pintuan_imgdetails_list.setOnItemClickListener(new ShoppingList.MyOnItemClickListener() {
                                @Override
                                public void onItemClick(ShoppingList parent, View view, int position, Object o) {
                                    imageBrower(position, images);
                                }
                            });
                        }

                        //设置拼团适配器
                        if (content.getList().size() > 0) {
                            pintuan_people_layout.setVisibility(View.VISIBLE);
                            list = content.getList();
                            // Timers of the previous adapter are cancelled before it is replaced;
                            // otherwise they would keep ticking after the rows are rebuilt.
                            if (pinTuanTimeAdapter != null) {
                                pinTuanTimeAdapter.cancelAllTimers();
                            }
                            pinTuanTimeAdapter = new PinTuanTimeAdapter(PinTuanInfoActivity.this, list);
                            pintuan_people_listlayout.setAdapter(pinTuanTimeAdapter);
                        } else {
                            pintuan_people_layout.setVisibility(View.GONE);
                        }
                        // Set only here, after a successful load; a later failed reload leaves it
                        // true with the earlier data still in place.
                        can_click = true;
                        closeLoadingDialog();
                    } else {
                        closeLoadingDialog();
                        Toast.makeText(PinTuanInfoActivity.this, "加载失败！", Toast.LENGTH_SHORT).show();
                    }

            }

            @Override
            public void error(int code, String msg) {
                // A transport error is handled like a non-200 state: the dialog closes, a toast
                // appears and nothing else changes.
                closeLoadingDialog();
                Toast.makeText(PinTuanInfoActivity.this, "加载失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // userId is re-read so that signing in on another screen takes effect on return; the
        // reload then refreshes prices, the review and the group countdowns.
        userId = MyApp.instance.getUserId();
        getpintuaninfo();
    }

    /**
     * The dialog lives in a static field, so at most one exists at a time and a call while one
     * exists does nothing. closeLoadingDialog clears the field, so the next call builds a fresh
     * dialog with the context it is given.
     */
    public static void showLoadingDialog(Context context,boolean isCancelable) {
        if (null==processDia) {
            View v = LayoutInflater.from(context).inflate(R.layout.shopping_info_popupwindow_layout, null);// 得到加载view
            processDia = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
            processDia.setCancelable(true);
            processDia.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
            processDia.show();
        }
    }

    /**
     * Does nothing when no dialog exists, so it can be called from the request callbacks and again
     * from onDestroy.
     */
    public static void closeLoadingDialog() {

        if (processDia !=null) {
            if(processDia.isShowing()){
                processDia.cancel();
            }
            processDia = null;
        }

    }
    //选择商品规格
    private void showPop() {
        // A fresh layout is inflated on every opening; only the selection fields survive between
        // openings, which is how an earlier color and size come back preselected.
        view = LayoutInflater.from(this).inflate(R.layout.pintuan_pop_layout, null);
        RoundAngleImageView pintuan_pop_img = (RoundAngleImageView) view.findViewById(R.id.pintuan_pop_img);
        // The product image is shown first and replaced by the color's image once a color is
        // known.
        Picasso.with(this).load(content.getGoods_imgURL()).into(pintuan_pop_img);
        LinearLayout pintuan_pop_size_layout = (LinearLayout) view.findViewById(R.id.pintuan_pop_size_layout);
        //立即购买、加入购物车按钮
        Button pintuan_pop_purchase = (Button) view.findViewById(R.id.pintuan_pop_purchase);
        Button pintuan_pop_addshopping_btn = (Button) view.findViewById(R.id.pintuan_pop_addshopping_btn);
        TextView pintuan_pop_goodsnum = (TextView)view.findViewById(R.id.pintuan_pop_goodsnum);
        //商品价格
        TextView pintuan_pop_one_money_text = (TextView) view.findViewById(R.id.pintuan_pop_one_money_text);
        //颜色参数
        TextView pintuan_pop_color_text = (TextView) view.findViewById(R.id.pintuan_pop_color_text);
        //尺寸参数
        TextView pintuan_pop_size_text = (TextView) view.findViewById(R.id.pintuan_pop_size_text);
        //商品参数
        if(goods_params1 !=null){
            // Group labels come from the server when a non-blank value was loaded; otherwise the
            // layout's own text stays.
            pintuan_pop_color_text.setText(goods_params1);
        }
        if(goods_params2 !=null){
            pintuan_pop_size_text.setText(goods_params2);
        }

        // Starts at goods_show_money and switches to the chosen color's goods_moneys; the dismiss
        // listener sets it back.
        pintuan_pop_one_money_text.setText("￥" + goods_show_money + "");
        //数量减
        TextView pintuan_pop_reducebtn = (TextView) view.findViewById(R.id.pintuan_pop_reducebtn);
        //数量加
        TextView pintuan_pop_plusbtn = (TextView) view.findViewById(R.id.pintuan_pop_plusbtn);

        popupWindow = new PopupWindow(view);
        CustomRadioGroup pintuan_pop_colorcustomRadioGroup = (CustomRadioGroup) view.findViewById(R.id.pintuan_pop_colorcustomRadioGroup);
        // Both radio groups get the same spacing, passed through setSpacing unchanged.
        setSpacing(pintuan_pop_colorcustomRadioGroup, 12, 8);
        CustomRadioGroup pintuan_pop_sizecustomRadioGroup = (CustomRadioGroup) view.findViewById(R.id.pintuan_pop_sizecustomRadioGroup);
        setSpacing(pintuan_pop_sizecustomRadioGroup, 12, 8);
        //动态添加按钮
        for (int i = 0; i < colorlist.size(); i++) {
            //判断下标
            if(color !=null){
                // Finds the index of the remembered color by name; with duplicate names the last
                // match wins.
                if(colorlist.get(i).getColor_name().equals(color)){
                    check_positiona = i;
                }
            }
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
            radioButton.setText(colorlist.get(i).getColor_name().trim());
            // Button ids equal the color index, so check_positiona and position can be used
            // directly with check() and colorlist.get().
            radioButton.setId(i);
            pintuan_pop_colorcustomRadioGroup.addView(radioButton);
        }
        //判断颜色参数是否为空
        if(color !=null){
            // Restores the remembered color. Price and image follow position, which the color
            // listener set when that color was picked, rather than check_positiona.
            pintuan_pop_colorcustomRadioGroup.check(check_positiona);
            pintuan_pop_one_money_text.setText("￥" + colorlist.get(position).getGoods_moneys() + "");
            Picasso.with(this).load(colorlist.get(position).getColor_img()).into(pintuan_pop_img);
        }

        //根据是否已选尺寸判断
        if (size == null) {
            // Without a remembered size the size group starts hidden; it appears once a color is
            // tapped and the product has sizes.
            pintuan_pop_size_layout.setVisibility(View.GONE);
        } else {
            pintuan_pop_size_layout.setVisibility(View.VISIBLE);
            try {
                pintuan_pop_sizecustomRadioGroup.removeAllViews();
            } catch (Exception e) {

            }
            // Rebuilds the size buttons for the remembered color with ids equal to the index, so
            // sizes [S, M, L] with M remembered check id 1.
            for (int i = 0; i < sizelist.get(position).size(); i++) {
                if(size !=null){
                    if(sizelist.get(position).get(i).equals(size)){
                        check_positionb = i;
                    }
                }
                RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                radioButton.setText(sizelist.get(position).get(i).trim());
                radioButton.setId( i);
                pintuan_pop_sizecustomRadioGroup.addView(radioButton);
            }
            pintuan_pop_sizecustomRadioGroup.check(check_positionb);
            pintuan_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                @Override
                public void OnText(String text) {
                    // Size is stored as the tapped button's text, which was trimmed when the
                    // button was built.
                    size = text;
                }
            });
        }

        // Picking a color always clears size, since sizes belong to one color. It then moves
        // position, shopmoney, the price text and the image to that color and rebuilds the size
        // buttons from sizelist at that index.
        pintuan_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {

                color = text;
                size = null;
                for (int i = 0; i < colorlist.size(); i++) {
                    if (colorlist.get(i).getColor_name().equals(color)) {
                        position = i;
                    }
                }

                // Example: choosing the color at index 2 sets position 2 and shopmoney to that
                // entry's goods_moneys, which both the buy and the cart buttons send.
                shopmoney = colorlist.get(position).getGoods_moneys();
                pintuan_pop_one_money_text.setText("￥" + colorlist.get(position).getGoods_moneys() + "");
                Picasso.with(PinTuanInfoActivity.this).load(colorlist.get(position).getColor_img()).into(pintuan_pop_img);
                if (sizelist.size() != 0) {
                    pintuan_pop_size_layout.setVisibility(View.VISIBLE);
                    try {
                        pintuan_pop_sizecustomRadioGroup.removeAllViews();
                    } catch (Exception e) {

                    }
                    for (int i = 0; i < sizelist.get(position).size(); i++) {
                        if(size !=null){
                            if(sizelist.get(position).get(i).equals(size)){
                                check_positionb = i;
                            }
                        }
                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                        radioButton.setText(sizelist.get(position).get(i).trim());
                        radioButton.setId(i);
                        pintuan_pop_sizecustomRadioGroup.addView(radioButton);
                    }
                    if(size !=null){
                        pintuan_pop_sizecustomRadioGroup.check(check_positionb);
                    }else{
                        // Leaves no size checked, so the user has to pick one of the new color's
                        // sizes before buying.
                        pintuan_pop_sizecustomRadioGroup.clearCheck();
                    }

                    pintuan_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                        @Override
                        public void OnText(String text) {
                            size = text;
                        }
                    });
                } else {
                    pintuan_pop_size_layout.setVisibility(View.GONE);
                }


            }
        });
        //数量减
        pintuan_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity never drops below 1 and has no upper limit; goods_num is a field, so
                // its value persists across openings of either popup.
                if (goods_num > 1) {
                    goods_num--;
                    pintuan_pop_goodsnum.setText("" + goods_num);
                }
            }
        });
        //数量加
        pintuan_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goods_num++;
                pintuan_pop_goodsnum.setText("" + goods_num);
            }
        });
        //立即购买跳转
        pintuan_pop_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order login, color, then size, with size required only when
                // sizelist is non-empty. Every extra is a string; size stays null for a product
                // without sizes, and shopmoney is the chosen color's price.
                if (userId != 0) {
                    if (color != null) {
                        Log.e("result","sgtwstgwsgs"+sizelist.size());
                        if (sizelist.size() != 0) {
                            if (size != null) {
                                Intent intent = new Intent(PinTuanInfoActivity.this, SettlementActivity.class);
                                intent.putExtra("goods_name",content.getGoods_name());
                                intent.putExtra("size", size);
                                intent.putExtra("color", color);
                                intent.putExtra("goods_amount", "" + goods_num);
                                intent.putExtra("goods_id", ""+goods_id);
                                intent.putExtra("userId",""+userId);
                                intent.putExtra("shopmoney",shopmoney);
                                startActivity(intent);
                            } else {
                                Toast.makeText(PinTuanInfoActivity.this, "请选择尺寸参数！", Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            Intent intent = new Intent(PinTuanInfoActivity.this, SettlementActivity.class);
                            intent.putExtra("goods_name",content.getGoods_name());
                            intent.putExtra("size", size);
                            intent.putExtra("color", color);
                            intent.putExtra("goods_amount", "" + goods_num);
                            intent.putExtra("goods_id", ""+goods_id);
                            intent.putExtra("userId",""+userId);
                            intent.putExtra("shopmoney",shopmoney);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(PinTuanInfoActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(PinTuanInfoActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                }


            }
        });
        pintuan_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike buying, this checks color and size before login. On success it marks
                // ischange and refreshes the badge; a request error is ignored without any
                // message.
                if (color != null) {

                    if(sizelist.size() !=0){
                        if (size != null) {
                            if (userId != 0) {
                                factory.addshopping(userId, goods_id, goods_num, size, color, shopmoney, new CallBack<AddShoppingPojo>(PinTuanInfoActivity.this) {
                                    @Override
                                    public void success(AddShoppingPojo response) {
                                        if (response.getState() == 200) {
                                            // ischange makes onStop tell other screens to reload
                                            // the cart.
                                            ischange = 1;
                                            getshopnum();
                                            Toast.makeText(PinTuanInfoActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(PinTuanInfoActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void error(int code, String msg) {

                                    }
                                });

                            } else {
                                Toast.makeText(PinTuanInfoActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(PinTuanInfoActivity.this, "请选择尺寸参数！", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        //添加购物车
                        if(userId !=0){
                            factory.addshopping(userId,goods_id,goods_num,size,color,shopmoney,new CallBack<AddShoppingPojo>(PinTuanInfoActivity.this) {
                                @Override
                                public void success(AddShoppingPojo response) {
                                    if(response.getState() ==200){
                                        ischange = 1;
                                        getshopnum();
                                        Toast.makeText(PinTuanInfoActivity.this,"添加购物车成功!",Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(PinTuanInfoActivity.this,"添加购物车失败!",Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void error(int code, String msg) {

                                }
                            });

                        }else{
                            Toast.makeText(PinTuanInfoActivity.this,"请先登录！",Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(PinTuanInfoActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //设置外部可点击
        popupWindow.setOutsideTouchable(true);
        //给popupwindow设置内容布局
        popupWindow.setContentView(view);
        //设置高度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //获取焦点
        popupWindow.setFocusable(true);
        //popupwindow底部背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // The popup spans the width at content height and takes focus; a background drawable, even
        // a transparent one, lets PopupWindow react to outside touches and the back key on older
        // Android versions.
        popupWindow.setBackgroundDrawable(dw);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        //view设置一个触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //pop_layout打开布局视图
                //得到点击的layout的高度
                int height = view.findViewById(R.id.pop_layout).getTop();
                //触摸点的纵坐标
                int y = (int) event.getY();
                // Every touch reaching the root view is consumed, and one released above the top
                // of pop_layout closes the popup. Example: with pop_layout at 400 px, a release at
                // y 150 dismisses, one at y 500 does not.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindow.dismiss();
                    }

                }
                return true;
            }
        });

        // Restores full window brightness and writes the selection summary, so the page text
        // always reflects what is remembered in color and size.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复窗口亮度
                params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                // Example with sizes: Red chosen but no size resets both and restores the prompt
                // text, while Red and M chosen show Red,M after the prefix. Without sizes, the
                // color alone is enough.
                if(sizelist.size() !=0){
                    if(color !=null&&size !=null){
                        pintuan_selectcolorsize_text.setText("已选"+color+","+size);
                    }else{
                        color = null;
                        size = null;
                        pintuan_selectcolorsize_text.setText("选择（尺寸大小颜色）");
                    }
                }else{
                    if(color !=null){
                        pintuan_selectcolorsize_text.setText("已选"+color);
                    }else{
                        pintuan_selectcolorsize_text.setText("选择（尺寸大小颜色）");
                    }
                }
                pintuan_pop_one_money_text.setText("￥" + goods_show_money + "");

            }
        });
        //显示popupwindow 设置layout
        popupWindow.showAtLocation((View) findViewById(R.id.activity_pin_yuan_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //popwindow出现蒙板
        params = getWindow().getAttributes();
        // Dims the window behind the popup to 0.7 alpha; the dismiss listener sets it back to 1.0.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }
    //拼团购买选择规格
    private void showgroupPop() {
        // Mirrors showPop for group buying: the price is the group price, quantity buttons only
        // show a toast, and the purchase button asks the server whether the user already joined
        // before opening group settlement.
        group_view = LayoutInflater.from(this).inflate(R.layout.pintuan_group_pop_layout, null);
        RoundAngleImageView pintuan_group_pop_img = (RoundAngleImageView) group_view.findViewById(R.id.pintuan_group_pop_img);
        Picasso.with(this).load(content.getGoods_imgURL()).into(pintuan_group_pop_img);
        LinearLayout pintuan_group_pop_size_layout = (LinearLayout) group_view.findViewById(R.id.pintuan_group_pop_size_layout);
        //拼团购买按钮
        Button pintuan_group_pop_purchase = (Button) group_view.findViewById(R.id.pintuan_group_pop_purchase);
        TextView view1 = (TextView)group_view.findViewById(R.id.pintuan_group_pop_goodsnum);
        //商品价格
        TextView group_pop_money_text = (TextView) group_view.findViewById(R.id.group_pop_money_text);
        //颜色参数
        TextView pintuan_group_pop_color_text = (TextView) group_view.findViewById(R.id.pintuan_group_pop_color_text);
        //尺寸参数
        TextView pintuan_group_pop_size_text = (TextView) group_view.findViewById(R.id.pintuan_group_pop_size_text);
        //商品参数
        if(goods_params1 !=null){
            pintuan_group_pop_color_text.setText(goods_params1);
        }
        if(goods_params2 !=null){
            pintuan_group_pop_size_text.setText(goods_params2);
        }
        // goods_group_money is a double, so Java's default formatting applies: a price of 59 reads
        // ￥59.0.
        group_pop_money_text.setText("￥" + goods_group_money + "");
        //数量减
        TextView pintuan_group_pop_reducebtn = (TextView) group_view.findViewById(R.id.pintuan_group_pop_reducebtn);
        //数量加
        TextView pintuan_group_pop_plusbtn = (TextView) group_view.findViewById(R.id.pintuan_group_pop_plusbtn);

        group_popupWindow = new PopupWindow(group_view);
        CustomRadioGroup pintuan_group_pop_colorcustomRadioGroup = (CustomRadioGroup) group_view.findViewById(R.id.pintuan_group_pop_colorcustomRadioGroup);
        setSpacing(pintuan_group_pop_colorcustomRadioGroup, 12, 8);
        CustomRadioGroup pintuan_group_pop_sizecustomRadioGroup = (CustomRadioGroup) group_view.findViewById(R.id.pintuan_group_pop_sizecustomRadioGroup);
        setSpacing(pintuan_group_pop_sizecustomRadioGroup, 12, 8);
        //动态添加按钮
        for (int i = 0; i < colorlist.size(); i++) {
            //判断下标
            if(color !=null){
                if(colorlist.get(i).getColor_name().equals(color)){
                    check_positiona = i;
                }
            }
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
            radioButton.setText(colorlist.get(i).getColor_name().trim());
            radioButton.setId(i);
            pintuan_group_pop_colorcustomRadioGroup.addView(radioButton);
        }
        //判断颜色参数是否为空
        if(color !=null){
            pintuan_group_pop_colorcustomRadioGroup.check(check_positiona);
            // Only the image follows the chosen color here; the price text keeps the group price.
            Picasso.with(this).load(colorlist.get(position).getColor_img()).into(pintuan_group_pop_img);
        }

        //根据是否已选尺寸判断
        if (size == null) {
            pintuan_group_pop_size_layout.setVisibility(View.GONE);
        } else {
            pintuan_group_pop_size_layout.setVisibility(View.VISIBLE);
            try {
                pintuan_group_pop_sizecustomRadioGroup.removeAllViews();
            } catch (Exception e) {

            }
            for (int i = 0; i < sizelist.get(position).size(); i++) {
                if(size !=null){
                    if(sizelist.get(position).get(i).equals(size)){
                        check_positionb = i;
                    }
                }
                RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                radioButton.setText(sizelist.get(position).get(i).trim());
                radioButton.setId( i);
                pintuan_group_pop_sizecustomRadioGroup.addView(radioButton);
            }
            pintuan_group_pop_sizecustomRadioGroup.check(check_positionb);
            pintuan_group_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                @Override
                public void OnText(String text) {
                    size = text;
                }
            });
        }

        pintuan_group_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {

                size = null;
                color = text;
                for (int i = 0; i < colorlist.size(); i++) {
                    if (colorlist.get(i).getColor_name().equals(color)) {
                        position = i;
                    }
                }


                // shopmoney is updated here too, so a color picked in this popup also sets the
                // price used by the buy-alone and cart buttons.
                shopmoney = colorlist.get(position).getGoods_moneys();
                Picasso.with(PinTuanInfoActivity.this).load(colorlist.get(position).getColor_img()).into(pintuan_group_pop_img);
                if (sizelist.size() != 0) {
                    pintuan_group_pop_size_layout.setVisibility(View.VISIBLE);
                    try {
                        pintuan_group_pop_sizecustomRadioGroup.removeAllViews();
                    } catch (Exception e) {

                    }
                    for (int i = 0; i < sizelist.get(position).size(); i++) {
                        if(size !=null){
                            if(sizelist.get(position).get(i).equals(size)){
                                check_positionb = i;
                            }
                        }
                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                        radioButton.setText(sizelist.get(position).get(i).trim());
                        radioButton.setId(i);
                        pintuan_group_pop_sizecustomRadioGroup.addView(radioButton);
                    }
                    if(size !=null){
                        pintuan_group_pop_sizecustomRadioGroup.check(check_positionb);
                    }else{
                        pintuan_group_pop_sizecustomRadioGroup.clearCheck();
                    }

                    pintuan_group_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                        @Override
                        public void OnText(String text) {
                            size = text;
                        }
                    });
                } else {
                    pintuan_group_pop_size_layout.setVisibility(View.GONE);
                }


            }
        });
        //数量减
        pintuan_group_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity is fixed here; the goods_amount extra sent to group settlement is the
                // shared goods_num, 1 unless changed in the buy-alone popup.
                Toast.makeText(PinTuanInfoActivity.this,"拼团商品不能选择数量！",Toast.LENGTH_SHORT).show();
            }
        });
        //数量加
        pintuan_group_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PinTuanInfoActivity.this,"拼团商品不能选择数量！",Toast.LENGTH_SHORT).show();
            }
        });
        //拼团购买跳转
        pintuan_group_pop_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order color, size when sizelist is non-empty, login, then
                // is_pintuan on the server. Non-empty data means the user already joined a group
                // for this product and is refused; a non-200 state or request error shows nothing.
                if (color != null) {
                    //判断是否存在尺寸参数
                    if(sizelist.size() !=0){
                        if(size !=null){
                            if(userId !=0){
                                factory.is_pintuan(goods_id,userId,new CallBack<IsPintuanPojo>(PinTuanInfoActivity.this) {
                                    @Override
                                    public void success(IsPintuanPojo response) {
                                      if(response.getState() ==200){
                                          if(response.getData() != null &&response.getData().size() !=0){
                                              Toast.makeText(PinTuanInfoActivity.this,"已参过团，不能重复参团！",Toast.LENGTH_SHORT).show();
                                          }else{
                                              Intent intent = new Intent(PinTuanInfoActivity.this, PinGroupSettlementActivity.class);
                                              intent.putExtra("size", size);
                                              intent.putExtra("color",color);
                                              intent.putExtra("goods_amount", "" + goods_num);
                                              intent.putExtra("goods_id",""+goods_id);
                                              intent.putExtra("userId",""+userId);
                                              // money is the group price captured when the product
                                              // loaded, not a per-color price.
                                              intent.putExtra("goods_group_money",money);
                                              startActivity(intent);
                                          }
                                      }
                                    }

                                    @Override
                                    public void error(int code, String msg) {

                                    }
                                });

                            }else{
                                // Signed-out users are sent to the sign-in screen; on return
                                // onResume re-reads userId.
                                Intent intent = new Intent(PinTuanInfoActivity.this,SigninActivity.class);
                                startActivity(intent);
                                Toast.makeText(PinTuanInfoActivity.this,"请先登录！",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(PinTuanInfoActivity.this,"请选择尺寸参数！",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        if(userId !=0){
                            factory.is_pintuan(goods_id,userId,new CallBack<IsPintuanPojo>(PinTuanInfoActivity.this) {
                                @Override
                                public void success(IsPintuanPojo response) {
                                    if(response.getState() ==200){
                                        if(response.getData() != null &&response.getData().size() !=0){
                                            Toast.makeText(PinTuanInfoActivity.this,"已参过团，不能重复参团！",Toast.LENGTH_SHORT).show();
                                        }else{
                                            Intent intent = new Intent(PinTuanInfoActivity.this, PinGroupSettlementActivity.class);
                                            intent.putExtra("size", size);
                                            intent.putExtra("color",color);
                                            intent.putExtra("goods_amount", "" + goods_num);
                                            intent.putExtra("goods_id",""+goods_id);
                                            intent.putExtra("userId",""+userId);
                                            intent.putExtra("goods_group_money",money);
                                            startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void error(int code, String msg) {

                                }
                            });

                        }else{
                            Intent intent = new Intent(PinTuanInfoActivity.this,SigninActivity.class);
                            startActivity(intent);
                            Toast.makeText(PinTuanInfoActivity.this,"请先登录！",Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(PinTuanInfoActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //设置外部可点击
        group_popupWindow.setOutsideTouchable(true);
        //给popupwindow设置内容布局
        group_popupWindow.setContentView(group_view);
        //设置高度
        group_popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置宽度
        group_popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //获取焦点
        group_popupWindow.setFocusable(true);
        //popupwindow底部背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        group_popupWindow.setBackgroundDrawable(dw);
        //设置动画
        group_popupWindow.setAnimationStyle(R.style.AnimBottom);

        //view设置一个触摸事件
        group_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //pop_layout打开布局视图
                //得到点击的layout的高度
                int height = group_view.findViewById(R.id.pop_layout).getTop();
                //触摸点的纵坐标
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        group_popupWindow.dismiss();
                    }

                }
                return true;
            }
        });

        // Applies the same summary rules as the buy-alone popup, so either popup leaves the
        // selection text in the same form.
        group_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复窗口亮度
                group_params = getWindow().getAttributes();
                group_params.alpha = 1.0f;
                getWindow().setAttributes(group_params);
                if(sizelist.size() !=0){
                    if(color !=null&&size !=null){
                        pintuan_selectcolorsize_text.setText("已选"+color+","+size);
                    }else{
                        color = null;
                        size = null;
                        pintuan_selectcolorsize_text.setText("选择（尺寸大小颜色）");
                    }
                }else{
                    if(color !=null){
                        pintuan_selectcolorsize_text.setText("已选"+color);
                    }else{
                        pintuan_selectcolorsize_text.setText("选择（尺寸大小颜色）");
                    }
                }

            }
        });
        //显示popupwindow 设置layout
        group_popupWindow.showAtLocation((View) findViewById(R.id.activity_pin_yuan_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //popwindow出现蒙板
        group_params = getWindow().getAttributes();
        group_params.alpha = 0.7f;
        getWindow().setAttributes(group_params);
    }
    //售后服务
    private void showafterselaPop() {
        // Shows a fixed after-sale layout; it is not gated by can_click because it reads nothing
        // from the loaded product.
        View view = LayoutInflater.from(this).inflate(R.layout.shopping_info_aftersela_pop_layout, null);
        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setOutsideTouchable(true);
        //给popupwindow设置内容布局
        popupWindow.setContentView(view);
        //设置高度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //获取焦点
        popupWindow.setFocusable(true);
        //popupwindow底部背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        //view设置一个触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //得到点击的layout的高度
                int height = view.findViewById(R.id.shopping_info_parameters_pop_layout).getTop();
                //触摸点的纵坐标
                int y = (int) event.getY();
                // Dismisses on a release above the top of the shopping_info_parameters_pop_layout
                // view inside this layout, the same rule the parameters popup uses.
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
                //恢复窗口亮度
                parameters_params = getWindow().getAttributes();
                // Shares parameters_params with the parameters popup; each dismissal sets alpha
                // back to 1.0.
                parameters_params.alpha = 1.0f;
                getWindow().setAttributes(parameters_params);
            }
        });
        //显示popupwindow 设置layout
        popupWindow.showAtLocation((View) findViewById(R.id.activity_pin_yuan_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //popwindow出现蒙板
        parameters_params = getWindow().getAttributes();
        parameters_params.alpha = 0.7f;
        getWindow().setAttributes(parameters_params);
    }
    //商品参数
    private void showparametersPop() {
        // Inflates one text row per parameter string in server order; the caller checks that
        // parameters_list is non-null, and an empty list gives a popup without rows.
        View view = LayoutInflater.from(this).inflate(R.layout.shopping_info_parameters_pop_layout, null);
        LinearLayout shopping_info_parameters_pop_list = (LinearLayout) view.findViewById(R.id.shopping_info_parameters_pop_list);
        //动态添加
        for (int i = 0; i < parameters_list.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.shopping_info_parameters_pop_item_layout, null);
            TextView shopping_info_parameters_pop_item_text = (TextView) item.findViewById(R.id.shopping_info_parameters_pop_item_text);
            shopping_info_parameters_pop_item_text.setText(parameters_list.get(i));
            shopping_info_parameters_pop_list.addView(item);
        }
        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setOutsideTouchable(true);
        //给popupwindow设置内容布局
        popupWindow.setContentView(view);
        //设置高度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //获取焦点
        popupWindow.setFocusable(true);
        //popupwindow底部背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        //view设置一个触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //得到点击的layout的高度
                int height = view.findViewById(R.id.shopping_info_parameters_pop_layout).getTop();
                //触摸点的纵坐标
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
                //恢复窗口亮度
                parameters_params = getWindow().getAttributes();
                parameters_params.alpha = 1.0f;
                getWindow().setAttributes(parameters_params);
            }
        });
        //显示popupwindow 设置layout
        popupWindow.showAtLocation((View) findViewById(R.id.activity_pin_yuan_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //popwindow出现蒙板
        parameters_params = getWindow().getAttributes();
        parameters_params.alpha = 0.7f;
        getWindow().setAttributes(parameters_params);
    }

    //加入购物车成功后更新
    @Override
    protected void onStop() {
        // After any successful cart-add, each stop sends a refresh broadcast both through
        // LocalBroadcastManager and system-wide; ischange is not reset, so later stops send it
        // again.
        super.onStop();
        if(ischange ==1){
            Intent intent =new Intent("android.intent.action.CART_BROADCAST");
            intent.putExtra("data","refresh");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            sendBroadcast(intent);
        }
    }

    /**
     * 设置两个item之间的间隔
     *
     * widthdp 横间隔
     * heightdp 纵间隔
     */
    private void setSpacing(CustomRadioGroup cg,int widthdp,int heightdp) {
        // Both values are passed to the radio group as given.
        cg.setHorizontalSpacing(widthdp);
        cg.setVerticalSpacing(heightdp);
    }
    /**
     * 打开图片查看器
     *
     */
    private void imageBrower(int position, String[] urls) {
        // Opens the image viewer over the given URL array starting at position; the banner and the
        // detail list each pass their own array.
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
        //判断隐藏和显示头部布局
        if (y <= 0) {
            pintuan_info_titlelayout.setBackgroundColor(Color.argb(0, 227, 29, 26));
        }else {
            if(y > 0 && y <= imageHeight) {
                //滑动距离小于图片控件高度时，设置头部渐变，需要透明度，0-255在进行设置
                //获得滑动距离的比例值
                float scale = (float) y / imageHeight;
                //获得滑动距离的透明度值达到渐变效果
                float alpha = (255 * scale);
                // Example: imageHeight 600 and y 300 give scale 0.5 and alpha 127.5, cast to 127,
                // so the title bar is half opaque; past 600 it is fully opaque, and at 0 or less
                // fully transparent.
                pintuan_info_titlelayout.setBackgroundColor(Color.argb((int) alpha, 255, 99, 225));
            }else{
                pintuan_info_titlelayout.setBackgroundColor(Color.argb(255, 255, 99, 225));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the parameter, customer-service, buy and group clicks need loaded data and check
        // can_click; after-sale needs none.
        switch (view.getId()){
            case R.id.pintuan_info_params_pop://商品参数
                if(can_click){
                    if(parameters_list !=null){
                        showparametersPop();
                    }
                }
                break;
            case R.id.pintuan_info_aftersela_pop://售后服务
                showafterselaPop();
                break;
            case R.id.pintuan_customer_service://客服
                if(can_click){
                    // Customer service needs sign-in; the product card sent with the chat carries
                    // the name, image and buy-alone price from content.
                    if(userId == 0){
                        Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
                    }else{
                        ProductDetail.Builder builder = new ProductDetail.Builder();
                        builder.setTitle(content.getGoods_name());
                        builder.setShow(1);
                        builder.setAlwaysSend(true);
                        builder.setPicture(content.getGoods_imgURL());
                        builder.setNote("￥"+content.getGoods_show_money());
                        builder.setDesc("拼团商品");
                        ProductDetail productDetail = builder.create();
                        // Opens the chat with the product card attached through consultService.
                        consultService(this,"https://support.example/client?k=YOUR_QIYU_APP_KEY&wp=1","在线客服",productDetail);
                    }
                }
                break;
            case R.id.pintuan_car_btn://立即购买
                if(can_click){
                    showPop();
                }
                break;
            case R.id.pintuan_info_purchase://拼团购买
                if(can_click){
                    showgroupPop();
                }
                break;
        }
    }

    /**
     * Pages are the prebuilt views in imageViews; instantiateItem attaches the view for a position
     * and destroyItem detaches that same view, so getCount must match the list size.
     */
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            //判断布局View是否来自instantiateItem（）
            return view == object;
        }

        //初始化页面
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //在ViewGroup中将ImageView进行添加并返回
            ImageView iv = imageViews.get(position);

            // The image is loaded each time the page is instantiated, and a tap opens the browser
            // over all banner URLs at this page's index.
            if(imagePaths.size() !=0){
                String img = imagePaths.get(position).getImg_url();
                Picasso.with(PinTuanInfoActivity.this).load(img).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(imgs !=null){
                            imageBrower(position,imgs);
                        }
                    }
                });
            }
            container.addView(iv,0);
            //返回添加的ImageView
            return iv;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //从ViewGroup中对已添加的Imageview进行删除
            container.removeView(imageViews.get(position));
        }
    }

    /**
     * Keeps dot focus in step with the page: oldPosition remembers the focused dot, so moving from
     * page 0 to page 2 unfocuses dot 0 and focuses dot 2.
     */
    private class BannerPagerChangeListener implements ViewPager.OnPageChangeListener{
        //上一次选中的位置
        int oldPosition = 0;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * 页面选中时切换圆点状态
         */
        @Override
        public void onPageSelected(int position) {
            //旧点是普通状态
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            //新点是焦点状态
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            //将滑动的position确定为下次原点
            oldPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //ViewPager变化的状态，不重要
        }
    }
    /**
     * 销毁时取消所有倒计时
     */
    @Override
    protected void onDestroy() {
        // Closes the shared loading dialog and cancels every row countdown so none of them
        // outlives this screen.
        super.onDestroy();
        closeLoadingDialog();
        if(pinTuanTimeAdapter !=null){
            pinTuanTimeAdapter.cancelAllTimers();
        }
    }

    /**
     * Rows for open groups, each showing the starter's name and avatar, the missing member count
     * and a live countdown to group_endTime. Timers live in countDownCounters keyed by the time
     * label's hashCode, which ties each timer to one row view so recycling can cancel it.
     */
    public class PinTuanTimeAdapter extends BaseAdapter {

        private Context mContext;
        private List<PinTuanInfoContentGroup> mDatas;
        private SparseArray<CountDownTimer> countDownCounters;

        public PinTuanTimeAdapter(Context context, List<PinTuanInfoContentGroup> datas) {
            mContext = context;
            mDatas = datas;
            countDownCounters = new SparseArray<>();
        }
        /**
         * 在不使用countDownTimer时调用该方法,防止内存泄漏
         */
        public void cancelAllTimers() {
            // Cancels every stored timer but leaves the entries in place; cancelling an already
            // cancelled timer has no further effect.
            if (countDownCounters == null){
                return;
            }
            Log.e("TAG", "size :  " + countDownCounters.size());
            for (int i = 0, length = countDownCounters.size(); i < length; i++) {
                CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }


        @Override
        public int getCount() {
            // A null or empty list counts as zero rows.
            return mDatas != null && !mDatas.isEmpty() ? mDatas.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mDatas != null && !mDatas.isEmpty() ? mDatas.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            final ViewHolder holder;
            // New rows inflate the layout and tag their holder; recycled rows read the holder back
            // from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.pintuan_time_listitem, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.pintuan_people_listitem_pinimg = (CircleImageView)convertView.findViewById(R.id.pintuan_people_listitem_pinimg);
                viewHolder.pintuan_people_listitem_pinname = (TextView)convertView.findViewById(R.id.pintuan_people_listitem_pinname);
                viewHolder.pintuan_info_item_time = (TextView) convertView.findViewById(R.id.pintuan_info_item_time);
                viewHolder.pintuan_people_listitem_pinbtn = (ImageView)convertView.findViewById(R.id.pintuan_people_listitem_pinbtn);
                viewHolder.pintuan_listitem_test = (TextView)convertView.findViewById(R.id.pintuan_listitem_test);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A final copy so the timer and click callbacks can capture the holder.
            holder = viewHolder;
           final PinTuanInfoContentGroup data = mDatas.get(position);

            viewHolder.pintuan_people_listitem_pinname.setText(data.getUser().getName());
            viewHolder.pintuan_listitem_test.setText("还差"+ data.getRemainingNumber()+"人成团");
            Picasso.with(mContext).load(data.getUser().getHeader()).into(viewHolder.pintuan_people_listitem_pinimg);
            //复用的条目先取消旧的倒计时
            CountDownTimer countDownTimer = countDownCounters.get(viewHolder.pintuan_info_item_time.hashCode());
            // The label's hashCode stands for the row view, so this finds the timer last started
            // on this exact view, whichever item it showed before.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

           // Remaining time is group_endTime minus the device clock in milliseconds: an end 90,000
           // ms ahead starts a 90-second countdown, and an end already passed shows 00:00:00 at
           // once.
           long timer = data.getGroup_endTime();
           timer-=System.currentTimeMillis();
           Log.e("result","artfwgtwtgw"+timer+"wgegeg"+System.currentTimeMillis());
           if(timer>0){
               // A 1 ms interval makes onTick refresh the label as often as the main thread
               // delivers ticks, far more than once a second.
               countDownTimer = new CountDownTimer(timer, 1) {
                   @Override
                   public void onTick(long l) {
                       holder.pintuan_info_item_time.setText(getDateToString(l));
                   }

                   @Override
                   public void onFinish() {
                       holder.pintuan_info_item_time.setText("00:00:00");
                   }
               }.start();
               // Stored under the same key, replacing the entry for this view.
               countDownCounters.put(holder.pintuan_info_item_time.hashCode(), countDownTimer);

           }else{
               holder.pintuan_info_item_time.setText("00:00:00");
           }
            viewHolder.pintuan_people_listitem_pinbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The label text decides whether joining is open: 00:00:00 from onFinish or
                    // from an expired end counts as closed. The tapped group's number, id and
                    // member ids go into fields and then into the join screen's extras.
                    if (!holder.pintuan_info_item_time.getText().toString().equals("00:00:00")) {
                        if(userId != 0){
                            pintuan_group_number = data.getGroup_number();
                            pintuan_group_id = "" + data.getGroup_id();
                            pintuan_group_userids = data.getGroup_user_id();
                            Intent intent = new Intent(PinTuanInfoActivity.this,JoinGroupActivity.class);
                            intent.putExtra("group_number",pintuan_group_number);
                            intent.putExtra("group_id",pintuan_group_id);
                            intent.putExtra("goods_id",""+goods_id);
                            intent.putExtra("pintuan_group_userids",""+pintuan_group_userids);
                            startActivity(intent);
                        }else{
                            Toast.makeText(PinTuanInfoActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PinTuanInfoActivity.this, SigninActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(PinTuanInfoActivity.this, "拼团已超时", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return convertView;
        }
        /**
         * Splits milliseconds into days, hours, minutes and seconds but returns only
         * hours:minutes:seconds without zero padding. Example: 90,061,000 ms is 1 day, 1 hour, 1
         * minute and 1 second and shows as 1:1:1.
         */
        public String getDateToString(long time) {
            Long day=time/(24*60*60*1000);
            Long hour = (time/(60*60*1000)-day*24);
            Long min = ((time/(60*1000))-day*24*60-hour*60);
            Long second = (time/1000-day*24*60*60-hour*60*60-min*60);
            return hour + ":" + min + ":" + second;
        }

        public class ViewHolder {
            public CircleImageView pintuan_people_listitem_pinimg;
            public TextView pintuan_people_listitem_pinname;
            public TextView pintuan_info_item_time;
            public ImageView pintuan_people_listitem_pinbtn;
            private TextView pintuan_listitem_test;
        }
    }
    /**
     * Wraps the source URL, title and product card into a ConsultSource with no custom info and
     * opens the Unicorn service screen under a fixed title.
     */
    public static void consultService(Context context,
                                      String sourceUrl,
                                      String title,
                                      ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(sourceUrl, title, null);
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context, "客服", source);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
