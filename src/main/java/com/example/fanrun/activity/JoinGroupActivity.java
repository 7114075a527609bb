/*
 * Shows an existing group-buy and lets the user join it. onCreate reads group_id, group_number and
 * goods_id from the launching intent and starts two asynchronous requests: getpintuaninfo fills
 * content, money, the option labels and the parallel colorlist/sizelist, and getinfo fills the
 * header, prices, member avatars, remaining count and the countdown fields. After getinfo
 * succeeds, startRun runs a background thread that posts one message per second to timeHandler,
 * which counts hour/minute/second down on the main thread and mirrors them into the share popup
 * while it is showing. The main button checks with the server whether this user already joined
 * and, if not, opens the options popup, whose purchase button hands the chosen colour and size to
 * PinSettlementActivity. The callbacks share state through instance fields (message, content,
 * color, size, the countdown), so what a tap does depends on which responses have already arrived.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.ClassificationInfoModels;
import com.example.fanrun.model.PinTuanInfoContent;
import com.example.fanrun.model.meal.IsPintuanPojo;
import com.example.fanrun.model.meal.PinTuanGroupInfoPojo;
import com.example.fanrun.model.meal.PinTuanInfoPojo;
import com.example.fanrun.model.meal.PintuanGroupPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.onekeyshare.OnekeyShare;
import com.example.fanrun.onekeyshare.OnekeyShareTheme;
import com.example.fanrun.view.CircleImageView;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.RoundAngleImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JoinGroupActivity extends Activity {
    private ImageView join_group_back, join_group_img, join_group_share;
    private TextView join_group_brand_name, join_group_pinprice, join_group_price,
            join_group_btn, join_group_hour, join_group_minute, join_group_second, join_group_cha_num;
    private RelativeLayout join_group_goods_layout, join_group_instructions_layout,join_group_view_layout;
    private CircleImageView join_group_head, join_group_itema_head, join_group_itemb_head,
            join_group_itemc_head, join_group_itemd_head;
    /**
     * goods_num is sent as goods_amount and stays 1, because the plus and minus buttons in the
     * options popup only show a toast.
     */
    private int userId, goods_group_num = 1, goods_num = 1;
    /**
     * message holds the server's button label from getinfo and gates the join button; color and
     * size are the current popup selection and are cleared when that popup closes; money is the
     * group price as text, forwarded to settlement.
     */
    private String group_number, pintuan_group_userids, group_id, goods_id,  message,
            money, size, color,goods_params1,goods_params2;
    private RequestFactory factory;
    private PopupWindow popupWindow,group_popupWindow;
    private View view,group_view;
    private WindowManager.LayoutParams params,group_params;
    private TextView settlement_name;

    /**
     * colorlist and sizelist are parallel: sizelist entry i holds the sizes of colour i, unless no
     * colour has sizes, in which case sizelist is empty.
     */
    private List<ClassificationInfoModels> colorlist = new ArrayList<>();
    private List<List<String>> sizelist = new ArrayList<>();
    private PinTuanInfoContent content;
    /**
     * hour, minute and second hold the remaining countdown and are decremented by timeHandler; num
     * is the remaining member count shown in the share popup.
     */
    private int hour, second, minute,num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window draw under the status bar; initView then sizes join_group_view_layout to
        // the status bar height so content is not covered.
        fullScreen(this);
        setContentView(R.layout.activity_join_group);
        factory = RequestFactory.getInstance(this);
        // A userId of 0 is treated as not signed in by the purchase handler.
        userId = MyApp.instance.getUserId();
        Intent intent = getIntent();
        group_id = intent.getStringExtra("group_id");
        group_number = intent.getStringExtra("group_number");
        goods_id = intent.getStringExtra("goods_id");
        // Both requests are asynchronous, so their responses can arrive in either order;
        // showgroupPop requests the goods info again if content is still null when the user taps.
        getpintuaninfo();
        initView();
    }

    private void fullScreen(Activity a) {
        // API 21 and up: layout extends behind a fully transparent status bar. API 19–20: the
        // status bar is made translucent instead. Below 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = a.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = a.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        join_group_back = (ImageView) findViewById(R.id.join_group_back);
        join_group_view_layout = (RelativeLayout)findViewById(R.id.join_group_view_layout);
        //得到状态栏高度
        int result = -1;
        // If the platform dimen is not found, result stays -1, which LayoutParams reads as
        // MATCH_PARENT.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent in activity_join_group to be a LinearLayout; any
        // other parent type throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) join_group_view_layout.getLayoutParams();
        params.height = result;//需要设置的高度值
        join_group_view_layout.setLayoutParams(params);
        join_group_img = (ImageView) findViewById(R.id.join_group_img);
        join_group_share = (ImageView) findViewById(R.id.join_group_share);
        join_group_goods_layout = (RelativeLayout) findViewById(R.id.join_group_goods_layout);
        join_group_brand_name = (TextView) findViewById(R.id.join_group_brand_name);
        settlement_name=(TextView) findViewById(R.id.settlement_name);
        join_group_pinprice = (TextView) findViewById(R.id.join_group_pinprice);
        join_group_price = (TextView) findViewById(R.id.join_group_price);
        join_group_btn = (TextView) findViewById(R.id.join_group_btn);
        join_group_hour = (TextView) findViewById(R.id.join_group_hour);
        join_group_minute = (TextView) findViewById(R.id.join_group_minute);
        join_group_second = (TextView) findViewById(R.id.join_group_second);
        join_group_cha_num = (TextView) findViewById(R.id.join_group_cha_num);
        join_group_instructions_layout = (RelativeLayout) findViewById(R.id.join_group_instructions_layout);
        join_group_head = (CircleImageView) findViewById(R.id.join_group_head);
        join_group_itema_head = (CircleImageView) findViewById(R.id.join_group_itema_head);
        join_group_itemb_head = (CircleImageView) findViewById(R.id.join_group_itemb_head);
        join_group_itemc_head = (CircleImageView) findViewById(R.id.join_group_itemc_head);
        join_group_itemd_head = (CircleImageView) findViewById(R.id.join_group_itemd_head);
        join_group_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getinfo is called after the views are bound because its callback writes into them and
        // starts the countdown.
        getinfo();
        join_group_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showsharePop();
            }
        });
        join_group_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // message is null until getinfo succeeds, so taps before then do nothing; only the
                // exact label "一键拼团" starts the join check, and any other server label leaves the
                // button inert.
                if (message != null) {
                    if (message.equals("一键拼团")) {
                        // Integer.parseInt throws NumberFormatException if the goods_id extra is
                        // null or not numeric.
                        factory.is_pintuan(Integer.parseInt(goods_id), userId, new CallBack<IsPintuanPojo>(JoinGroupActivity.this) {
                            @Override
                            public void success(IsPintuanPojo isPintuanPojo) {
                                if (isPintuanPojo.getState() == 200) {
                                    // Null data means the server has no join record for this user
                                    // and goods, so the options popup opens; any data means the
                                    // user already joined and only a toast is shown.
                                    if (isPintuanPojo.getData() == null) {
                                        Log.e("result", "sgdhdagtwsgt");
                                        showgroupPop();
                                    } else {
                                        Toast.makeText(JoinGroupActivity.this, "已参过团，不能重复参团！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            // Request failures are ignored, so the tap has no visible effect.
                            @Override
                            public void error(int code, String error) {

                            }
                        });
                    }
                }
            }
        });
        join_group_instructions_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JoinGroupActivity.this, PinTuanInstructionsActivity.class);
                startActivity(intent);
            }
        });

    }

    private void showsharePop() {
        // A new popup view is inflated on every call and the share_pop_* fields are pointed at it,
        // so timeHandler updates the newest popup.
        view = LayoutInflater.from(this).inflate(R.layout.share_pop_layout, null);
        RelativeLayout share_qq_btn = (RelativeLayout) view.findViewById(R.id.share_qq_btn);
        RelativeLayout share_wx_btn = (RelativeLayout) view.findViewById(R.id.share_wx_btn);
        RelativeLayout share_wxm_btn = (RelativeLayout) view.findViewById(R.id.share_wxm_btn);
        TextView share_pop_num = (TextView) view.findViewById(R.id.share_pop_num);
        share_pop_hour = (TextView) view.findViewById(R.id.share_pop_hour);
        share_pop_minute = (TextView) view.findViewById(R.id.share_pop_minute);
        share_pop_second = (TextView) view.findViewById(R.id.share_pop_second);

        // num is 0 until getinfo has succeeded.
        share_pop_num.setText(""+num);
        // The popup's initial countdown is copied when any of hour, minute and second is
        // nonzero. While the popup is showing, timeHandler overwrites these views on every tick.
        if(hour!=0 ||minute!=0||second !=0) {
            share_pop_hour.setText("" + hour);
            share_pop_minute.setText("" + minute);
            share_pop_second.setText("" + second);
        }
        popupWindow = new PopupWindow(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // A non-null background is set so that the outside-touch setting takes effect.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Touches on the popup root above the top of share_content_layout dismiss it on
        // ACTION_DOWN; returning true consumes every touch that reaches the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is relative to the parent and getY to the root, so the comparison lines
                // up when share_content_layout is a direct child of the root.
                int height = view.findViewById(R.id.share_content_layout).getTop();
                int y = (int)event.getY();
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(y < height){
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        share_qq_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the window alpha through onDismiss before the share
                // dialog opens.
                popupWindow.dismiss();
                showShare(JoinGroupActivity.this, QQ.NAME, false);
            }
        });
        share_wx_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                showShare(JoinGroupActivity.this, Wechat.NAME, false);
            }
        });
        share_wxm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                showShare(JoinGroupActivity.this, WechatMoments.NAME, false);
            }
        });

        // Runs on every dismissal path (outside tap, back key, share button) and undoes the 0.7
        // dim applied after showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params=getWindow().getAttributes();
                params.alpha=1f;
                getWindow().setAttributes(params);
            }
        });

        popupWindow.showAtLocation((View) findViewById(R.id.activity_join_group), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);

        // Dims the activity window to 70% while the popup is up; params is the same field
        // onDismiss writes back to full opacity.
        params=getWindow().getAttributes();
        params.alpha=0.7f;
        getWindow().setAttributes(params);

    }

    /**
     * Opens a one-key share preset to platformToShare when it is non-null. Title, text, links and
     * image are fixed strings, so the share content does not depend on the group or goods on
     * screen.
     */
    public void showShare(Context context, String platformToShare, boolean showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode(true);
        oks.disableSSOWhenAuthorize();
        oks.setTitle("我在小禾开团啦，一起来参加拼团吧！");
        oks.setTitleUrl("http://www.shop.example/qiandao/qiandao.html");
        oks.setText("小禾专业的母婴平台，品类多，质量好，有惠更有趣！");
        oks.setImageUrl("http://images.shop.example/assets/1.png");
        oks.setUrl("http://www.shop.example/qiandao/qiandao.html");
        oks.setComment("分享");
        oks.setSite(getString(R.string.app_name));
        // The custom logo's click listener has an empty body, so tapping the logo does nothing
        // extra.
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.testa), "ShareSDK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        oks.show(context);
    }

    /**
     * 文件sdcard形式
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");//确保SDcard下面存在此张图片
        // url是分享链接
        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Loads the goods' group-buy details into content, money, goods_params1/2 and the parallel
     * colorlist/sizelist; showgroupPop reads all of these and refuses to build the popup while
     * content is null.
     */
    private void getpintuaninfo() {
        factory.get_pintuan_info(Integer.parseInt(goods_id), new CallBack<PinTuanInfoPojo>(this) {
            @Override
            public void success(PinTuanInfoPojo pinTuanInfoPojo) {
                if (pinTuanInfoPojo.getState() == 200) {
                    content = pinTuanInfoPojo.getData();
                    // Kept as text because it is only forwarded as a string intent extra.
                    money = "" + content.getGoods_group_money();
                    // A null or empty label leaves the field as it was (null at first), so
                    // showgroupPop keeps the layout's default label text.
                    if(content.getGoods_params1()!=null){
                        if(!content.getGoods_params1().equals("")){
                            goods_params1 = content.getGoods_params1();
                        }
                    }
                    if(content.getGoods_params2()!=null){
                        if(!content.getGoods_params2().equals("")){
                            goods_params2 = content.getGoods_params2();
                        }
                    }
                    // Clearing first lets a repeated call rebuild both lists without duplicates.
                    colorlist.clear();
                    sizelist.clear();
                    // Colours whose getList is null get an empty size list, so showgroupPop can
                    // index sizelist by colour position. If no colour has a list, sizelist stays
                    // empty.
                    boolean hasSizes = false;
                    // Example: colours [Red with ["S","M"], Blue with null] give sizelist
                    // [["S","M"], []]; if both lists were null, sizelist would be cleared to empty
                    // and the size row hidden.
                    for (int i = 0; i < content.getColorSizes().size(); i++) {
                        colorlist.add(content.getColorSizes().get(i));
                        if (content.getColorSizes().get(i).getList() != null) {
                            hasSizes = true;
                            List<String> list = new ArrayList<>();
                            for (int y = 0; y < content.getColorSizes().get(i).getList().size(); y++) {
                                list.add(content.getColorSizes().get(i).getList().get(y));
                            }
                            sizelist.add(list);
                        } else {
                            sizelist.add(new ArrayList<String>());
                        }
                    }
                    if (!hasSizes) {
                        sizelist.clear();
                    }

                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * These point at the views of the most recently opened share popup and are null until one has
     * been shown; timeHandler writes them only while popupWindow is showing.
     */
    TextView share_pop_hour,share_pop_minute,share_pop_second;
    private void showgroupPop() {
        // Without goods info the popup cannot be built, so the info is fetched again and the user
        // has to tap once more after it arrives.
        if (content == null) {
            getpintuaninfo();
            return;
        }
        group_view = LayoutInflater.from(this).inflate(R.layout.pintuan_group_pop_layout, null);

        RoundAngleImageView pintuan_group_pop_img = (RoundAngleImageView) group_view.findViewById(R.id.pintuan_group_pop_img);
        // The popup image starts as the goods image and is replaced by the chosen colour's image.
        Picasso.with(this).load(content.getGoods_imgURL()).into(pintuan_group_pop_img);
        LinearLayout pintuan_group_pop_size_layout = (LinearLayout) group_view.findViewById(R.id.pintuan_group_pop_size_layout);
        Button pintuan_group_pop_purchase = (Button) group_view.findViewById(R.id.pintuan_group_pop_purchase);
        TextView view1 = (TextView) group_view.findViewById(R.id.pintuan_group_pop_goodsnum);
        TextView pintuan_group_pop_reducebtn = (TextView) group_view.findViewById(R.id.pintuan_group_pop_reducebtn);
        TextView pintuan_group_pop_plusbtn = (TextView) group_view.findViewById(R.id.pintuan_group_pop_plusbtn);
        TextView pintuan_group_pop_color_text  = (TextView)group_view.findViewById(R.id.pintuan_group_pop_color_text);
        TextView pintuan_group_pop_size_text = (TextView)group_view.findViewById(R.id.pintuan_group_pop_size_text);
        if(goods_params1!=null){
            pintuan_group_pop_color_text.setText(goods_params1);
        }
        if(goods_params2!=null){
            pintuan_group_pop_size_text.setText(goods_params2);
        }
        group_popupWindow = new PopupWindow(group_view);
        CustomRadioGroup pintuan_group_pop_colorcustomRadioGroup = (CustomRadioGroup) group_view.findViewById(R.id.pintuan_group_pop_colorcustomRadioGroup);
        // setSpacing passes 12 and 8 to the group unchanged.
        setSpacing(pintuan_group_pop_colorcustomRadioGroup, 12, 8);
        pintuan_group_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                // Choosing a colour resets size, because the size buttons are rebuilt for that
                // colour.
                color = text;
                size = null;
                // position defaults to 0 and ends at the last colour whose trimmed name equals the
                // tapped text; button labels are trimmed the same way, so server names with stray
                // spaces still match. Example: names ["Red ", "Blue"], tapping "Blue" gives
                // position 1.
                int position=0;
                for (int i = 0; i < colorlist.size(); i++) {
                    if(colorlist.get(i).getColor_name().trim().equals(color)){
                        position=i;
                    }
                }

                Picasso.with(JoinGroupActivity.this)
                        .load(colorlist.get(position).getColor_img())
                        .into(pintuan_group_pop_img);
                // sizelist is either empty or holds one entry per colour, so position is a valid
                // index in this branch.
                if (sizelist.size() != 0) {

                    CustomRadioGroup pintuan_group_pop_sizecustomRadioGroup = (CustomRadioGroup) group_view.findViewById(R.id.pintuan_group_pop_sizecustomRadioGroup);
                    setSpacing(pintuan_group_pop_sizecustomRadioGroup, 12, 8);
                    try {
                        // Old size buttons are removed so the new colour's sizes replace them
                        // instead of being appended.
                        pintuan_group_pop_sizecustomRadioGroup.removeAllViews();
                    } catch (Exception e) {

                    }
                    pintuan_group_pop_size_layout.setVisibility(View.VISIBLE);
                    // The size listener is set again on every colour tap; it only records the
                    // chosen size text.
                    pintuan_group_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                        @Override
                        public void OnText(String text) {
                            size = text;
                        }
                    });
                    for (int i = 0; i < sizelist.get(position).size(); i++) {
                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                        radioButton.setText(sizelist.get(position).get(i).trim());
                        pintuan_group_pop_sizecustomRadioGroup.addView(radioButton);
                    }
                } else {
                    pintuan_group_pop_size_layout.setVisibility(View.GONE);
                }
            }
        });
        // One radio button per colour, in server order, labelled with the trimmed name that the
        // colour listener matches against.
        for (int i = 0; i < colorlist.size(); i++) {
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
            radioButton.setText(colorlist.get(i).getColor_name().trim());
            pintuan_group_pop_colorcustomRadioGroup.addView(radioButton);
        }

        // Quantity is fixed for group-buy goods; both buttons only show a toast and goods_num
        // stays 1.
        pintuan_group_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(JoinGroupActivity.this, "拼团商品不能选择数量！", Toast.LENGTH_SHORT).show();

            }
        });
        pintuan_group_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(JoinGroupActivity.this, "拼团商品不能选择数量！", Toast.LENGTH_SHORT).show();

            }
        });
        pintuan_group_pop_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read again on purchase because the user may have signed in through
                // SigninActivity since onCreate.
                userId = MyApp.instance.getUserId();
                // Checks in order: a colour is required; if any colour has sizes a size is also
                // required; then the user must be signed in. Example: sizelist empty and a colour
                // chosen leads straight to the login check, and size is sent as null.
                if (color != null) {
                    if (sizelist.size() != 0) {
                        if (size != null) {
                            if (userId != 0) {
                                Intent intent = new Intent(JoinGroupActivity.this, PinSettlementActivity.class);
                                intent.putExtra("size", size);
                                intent.putExtra("color", color);
                                intent.putExtra("goods_amount", "" + goods_num);
                                intent.putExtra("goods_id", "" + goods_id);
                                intent.putExtra("userId", "" + userId);
                                intent.putExtra("group_id", "" + group_id);
                                intent.putExtra("group_number", group_number);
                                intent.putExtra("goods_group_money", money);
                                startActivity(intent);
                                // Finishing here means Back from settlement does not return to
                                // this screen.
                                finish();
                            } else {
                                Toast.makeText(JoinGroupActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                                // This screen stays open, so after signing in the user can tap
                                // purchase again with the same selection.
                                Intent intent1 = new Intent(JoinGroupActivity.this, SigninActivity.class);
                                startActivity(intent1);
                            }
                        } else {
                            Toast.makeText(JoinGroupActivity.this, "请选择尺寸参数！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (userId != 0) {
                            Intent intent = new Intent(JoinGroupActivity.this, PinSettlementActivity.class);
                            // size is always null in this branch because no colour has sizes.
                            intent.putExtra("size", size);
                            intent.putExtra("color", color);
                            intent.putExtra("goods_amount", "" + goods_num);
                            intent.putExtra("goods_id", "" + goods_id);
                            intent.putExtra("userId", "" + userId);
                            intent.putExtra("group_id", "" + group_id);
                            intent.putExtra("group_number", group_number);
                            intent.putExtra("goods_group_money", money);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(JoinGroupActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                            Intent intent1 = new Intent(JoinGroupActivity.this, SigninActivity.class);
                            startActivity(intent1);
                        }
                    }
                } else {
                    Toast.makeText(JoinGroupActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                }

            }
        });

        group_popupWindow.setOutsideTouchable(true);
        group_popupWindow.setContentView(group_view);
        group_popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        group_popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        group_popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        group_popupWindow.setBackgroundDrawable(dw);
        group_popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Same outside-tap rule as the share popup, but measured against pop_layout and triggered
        // on ACTION_UP.
        group_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = group_view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        group_popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        // Restores full opacity and clears color and size, so a reopened popup starts with no
        // selection and purchase cannot reuse a stale choice.
        group_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                group_params = getWindow().getAttributes();
                group_params.alpha = 1.0f;
                getWindow().setAttributes(group_params);

                color=null;
                size=null;
            }
        });
        group_popupWindow.showAtLocation((View) findViewById(R.id.activity_join_group), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity window to 70% until the popup's onDismiss restores it.
        group_params = getWindow().getAttributes();
        group_params.alpha = 0.7f;
        getWindow().setAttributes(group_params);

    }

    private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
        cg.setHorizontalSpacing(widthdp);
        cg.setVerticalSpacing(heightdp);
    }

    /**
     * Fetches this group's state for the current user and group_number: the button label (kept in
     * message), goods texts, prices, remaining members, countdown and member avatars. Each
     * successful response also starts the countdown thread.
     */
    private void getinfo() {
        factory.pintuan_group_info(userId, group_number, new CallBack<PinTuanGroupInfoPojo>(this) {
            @Override
            public void success(final PinTuanGroupInfoPojo pinTuanGroupInfoPojo) {
                if (pinTuanGroupInfoPojo.getState() == 200) {
                    message = pinTuanGroupInfoPojo.getData().getMessage();
                    join_group_btn.setText(pinTuanGroupInfoPojo.getData().getMessage());
                    join_group_brand_name.setText(pinTuanGroupInfoPojo.getData().getGoods().getBrand_name());
                    settlement_name.setText(pinTuanGroupInfoPojo.getData().getGoods().getGoods_name());
                    // Shown as "￥" + group price + "/件"; the regular price line is built the same
                    // way with "单买价" and "元".
                    join_group_pinprice.setText("￥" + pinTuanGroupInfoPojo.getData().getGoods().getGoods_group_money() +"/件");
                    join_group_price.setText("单买价" + pinTuanGroupInfoPojo.getData().getGoods().getGoods_money()+"元");
                    join_group_cha_num.setText("" + pinTuanGroupInfoPojo.getData().getRemainingNumber());
                    // Kept in num so the share popup can show the remaining member count.
                    num=pinTuanGroupInfoPojo.getData().getRemainingNumber();
                    hour = pinTuanGroupInfoPojo.getData().getTimeMap().getHour();
                    minute = pinTuanGroupInfoPojo.getData().getTimeMap().getMinute();
                    second = pinTuanGroupInfoPojo.getData().getTimeMap().getSecond();
                    // Started only after hour, minute and second are set, so the first tick counts
                    // down from the server values.
                    startRun();
                    Picasso.with(JoinGroupActivity.this)
                            .load(pinTuanGroupInfoPojo.getData().getGoods().getGoods_imgURL())
                            .into(join_group_img);
                    Log.e("result", "afafarferfesrf" + pinTuanGroupInfoPojo.getData().getUser().size());
                    // Avatars fill the slots in order: head, then itema to itemd. A list of 0 or
                    // more than 5 users loads none.
                    if (pinTuanGroupInfoPojo.getData().getUser().size() == 1) {
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(0).getHeader())
                                .into(join_group_head);
                    } else if (pinTuanGroupInfoPojo.getData().getUser().size() == 2) {
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(0).getHeader())
                                .into(join_group_head);
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(1).getHeader())
                                .into(join_group_itema_head);
                    } else if (pinTuanGroupInfoPojo.getData().getUser().size() == 3) {
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(0).getHeader())
                                .into(join_group_head);
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(1).getHeader())
                                .into(join_group_itema_head);
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(2).getHeader())
                                .into(join_group_itemb_head);
                    } else if (pinTuanGroupInfoPojo.getData().getUser().size() == 4) {
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(0).getHeader())
                                .into(join_group_head);
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(1).getHeader())
                                .into(join_group_itema_head);
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(2).getHeader())
                                .into(join_group_itemb_head);
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(3).getHeader())
                                .into(join_group_itemc_head);
                    } else if (pinTuanGroupInfoPojo.getData().getUser().size() == 5) {
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(0).getHeader())
                                .into(join_group_head);
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(1).getHeader())
                                .into(join_group_itema_head);
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(2).getHeader())
                                .into(join_group_itemb_head);
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(3).getHeader())
                                .into(join_group_itemc_head);
                        Picasso.with(JoinGroupActivity.this)
                                .load(pinTuanGroupInfoPojo.getData().getUser().get(4).getHeader())
                                .into(join_group_itemd_head);
                    }
                    join_group_goods_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(JoinGroupActivity.this, PinTuanInfoActivity.class);
                            // The goods id is read from this response, not from the goods_id
                            // intent extra.
                            intent.putExtra("goods_id", "" + pinTuanGroupInfoPojo.getData().getGoods().getGoods_id());
                            startActivity(intent);

                        }
                    });

                }
            }

            // Failures are ignored; the screen keeps its layout defaults and message stays null.
            @Override
            public void error(int code, String error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing isRun ends the ticking loop after its current sleep; removing callbacks drops
        // ticks that are already queued.
        isRun = false;
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * volatile so the worker thread sees the false written by onDestroy on the main thread.
     */
    private volatile boolean isRun = true; //标记：子线程标记此线程次刻是否应该继续
    private void startRun() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Sleeps before sending, so the first tick comes about 1 s after the start.
                // Exceptions, including interruption, are printed and the loop keeps going while
                // isRun is true.
                while (isRun) {  //以此标记控制线程
                    try {
                        // 每秒发1次消息给主线程，倒计时减1秒
                        Thread.sleep(1000);
                        //发消息给主线程
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage may update views.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Borrow example: 1:00:00 gives second -1, so second becomes 59 and minute -1, so
                // minute becomes 59 and hour 0, showing 00:59:59. At 0:00:00 the borrow reaches
                // hour -1 and all three are clamped to 0, so the display stays at 00:00:00.
                second--;
                if (second < 0) {
                    minute--;
                    second = 59;
                    if (minute < 0) {
                        hour--;
                        minute = 59;
                        if (hour < 0) {
                            hour = 0;
                            minute = 0;
                            second = 0;
                        }
                    }
                }

                // Zero-padded to two digits, e.g. 5 becomes "05".
                String hourStr = String.format("%02d", hour);
                String minuteStr = String.format("%02d", minute);
                String secondStr = String.format("%02d", second);

                join_group_hour.setText(hourStr);
                join_group_minute.setText(minuteStr);
                join_group_second.setText(secondStr);

                try {
                    // The share popup views are updated only while that popup is showing; any
                    // failure while writing them is swallowed so the main countdown keeps running.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        share_pop_hour.setText(hourStr);
                        share_pop_minute.setText(minuteStr);
                        share_pop_second.setText(secondStr);
                    }
                }catch (Exception e){}
            }
        }
    };

    /**
     * timeStamp is in seconds and is multiplied by 1000 for Date; 0 returns "". Example:
     * formatData("yyyy", 86400) returns "1970". The default locale and time zone are used.
     */
    public static String formatData(String dataFormat, long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
        String data = sdf.format(new Date(timeStamp * 1000L));
        return data;
    }

    /**
     * Sends a join request with pintuan_group_userids and the parsed group and goods ids; state
     * 200 with data reloads the group via getinfo, and any other state shows the server's message
     * in a toast.
     */
    private void addgroup() {
        factory.pintuan_joingroup(pintuan_group_userids, Integer.parseInt(group_id), Integer.parseInt(goods_id), new CallBack<PintuanGroupPojo>(this) {
            @Override
            public void success(PintuanGroupPojo pintuanGroupPojo) {
                Log.e("result", "uuuuuuuuuuuaaa" + pintuanGroupPojo.getState());
                if (pintuanGroupPojo.getState() == 200) {
                    if (pintuanGroupPojo.getData() != null) {
                        getinfo();
                    }
                } else {
                    Toast.makeText(JoinGroupActivity.this, pintuanGroupPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });

    }
}
