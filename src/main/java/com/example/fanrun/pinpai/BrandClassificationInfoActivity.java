/*
 * Shows a two-column, paged list of goods for one brand category and lets the user add a chosen
 * colour, size and quantity of an item to the shopping cart. onCreate reads the category and brand
 * ids from the launching intent, sets up a full-screen window and calls initView, which wires the
 * pull-to-refresh list and requests page 1. Every page's rows are appended to one list that the
 * activity and the adapter share, and the page counter start is kept in step with refresh and
 * load-more. The adapter turns each pair of goods into one row. Tapping a cart icon opens a popup
 * whose colour and size choices live in the activity fields color, size, point and shopmoney until
 * the popup closes, and a successful add plays an image animation toward the cart icon.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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
import com.example.fanrun.activity.ShoppingInfoActivity;
import com.example.fanrun.model.ClassificationInfoData;
import com.example.fanrun.model.ClassificationInfoModels;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.ClassificationInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.RoundAngleImageView;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own refresh and load-more listener for the SmoothListView, so onRefresh and
 * onLoadMore below are the entry points for paging after the first load.
 */
public class BrandClassificationInfoActivity extends Activity implements SmoothListView.ISmoothListViewListener {

    /**
     * Obtained in onCreate and used for both the category page request and the add-to-cart
     * request.
     */
    private RequestFactory factory;
    private ImageView brand_classification_info_back;
    private RelativeLayout brand_classification_info_view_layout;
    private SmoothListView brand_classification_info_list;
    private BrandClassificationInfoAdapter brandClassificationInfoAdapter;
    /**
     * Set only when the app reports a non-zero user id; otherwise it stays null.
     */
    private String user_id;
    /**
     * Page number sent with each list request, starting at 1. onRefresh resets it, onLoadMore
     * raises it, and a failed load-more lowers it again, never below 1.
     */
    private int start = 1;
    /**
     * Zero is treated as signed out: the add-to-cart buttons check it and show a sign-in toast
     * instead of sending.
     */
    private int userId;
    /**
     * Read from the launching intent under the key classify_sl_id and passed unchanged to every
     * list request.
     */
    private String classify_sl_id;
    /**
     * Every loaded row is appended here. The adapter holds this same object, so clearing or adding
     * here changes what the list view shows after a notify.
     */
    private List<ClassificationInfoData> list = new ArrayList<>();
    /**
     * Read from the launching intent under the key b_id and sent with every list request as the
     * brand argument.
     */
    private String b_id;
    /**
     * Size text picked in the open popup. It is reset to null when a colour is tapped and when the
     * popup closes, so a size chosen for one colour is not carried over to the next colour.
     */
    private String size;
    /**
     * Name of the colour tapped in the open popup, or null if none has been tapped since it
     * opened; the add button will not send without it.
     */
    private String color;
    /**
     * Index into the item's colour models for the tapped colour. The add button uses it to decide
     * whether a size must be chosen.
     */
    private int point;
    /**
     * Price of the tapped colour model, kept as text and sent with the add request. Unlike color,
     * size and point, the dismiss listener does not reset it.
     */
    private String shopmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the layout is attached; initView then sizes a spacer to the
        // status bar height so the content starts below the bar.
        fullScreen(this);
        setContentView(R.layout.activity_brand_classification_info);
        factory = RequestFactory.getInstance(this);
        // For a signed-out user, user_id stays null, while userId below keeps the raw int, zero
        // included.
        if (MyApp.instance.getUserId() != 0) {
            user_id = MyApp.instance.getUserId() + "";
        }
        userId = MyApp.instance.getUserId();
        // Null if the intent lacks the extra; it is passed to the request as it is.
        classify_sl_id = getIntent().getStringExtra("classify_sl_id");
        b_id = getIntent().getStringExtra("b_id");
        initView();
    }

    /**
     * Lets content draw under the status bar. On API 21 and up it asks for a stable full-screen
     * layout and makes the bar transparent; on API 19 and 20 it sets the translucent-status flag
     * instead; below API 19 it changes nothing.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds, so this flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The flag is OR-ed in so the window's existing flags are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Looks up the views, sizes the status-bar spacer, enables both pull directions on the list
     * and then fetches page 1.
     */
    private void initView() {
        brand_classification_info_back = (ImageView) findViewById(R.id.brand_classification_info_back);
        brand_classification_info_view_layout = (RelativeLayout) findViewById(R.id.brand_classification_info_view_layout);
        int statusBarHeight = -1;
        // Looks up the platform's status_bar_height dimension by name; a result of 0 means it was
        // not found and the height stays -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout. A height left at -1 is the
        // value LayoutParams uses for MATCH_PARENT.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) brand_classification_info_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        brand_classification_info_view_layout.setLayoutParams(params);

        brand_classification_info_list = (SmoothListView) findViewById(R.id.brand_classification_info_list);
        brand_classification_info_list.setRefreshEnable(true);
        brand_classification_info_list.setLoadMoreEnable(true);
        // With this listener registered, SmoothListView calls onRefresh on a pull-down and
        // onLoadMore on a pull-up.
        brand_classification_info_list.setSmoothListViewListener(this);

        brand_classification_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // First load, with start still at 1; the adapter is created in its success callback.
        getclassfifcation();
    }


    /**
     * Fetches page start for the category and brand. On a state-200 reply with rows it appends
     * them to list and installs a new adapter over it. It serves both the first load and
     * pull-to-refresh; for a refresh, onRefresh has already emptied list and set start to 1.
     */
    private void getclassfifcation() {
        factory.brand_classification(classify_sl_id, start + "", b_id, new CallBack<ClassificationInfoPojo>(this) {
            @Override
            public void success(ClassificationInfoPojo classificationInfoPojo) {
                // Only state 200 sets the refresh time and adds rows. Other states and the
                // error callback only stop the refresh indicator.
                if (classificationInfoPojo.getState() == 200) {
                    // The list-view calls sit in a try so that an exception from them does not
                    // stop the rows from being added below.
                    try {
                        brand_classification_info_list.stopRefresh();
                        brand_classification_info_list.setRefreshTime("刚刚");
                    } catch (Exception e) {

                    }

                    // A missing or empty page adds nothing and keeps whatever adapter is already
                    // set, so a refresh that returns no rows leaves the list showing empty.
                    if (classificationInfoPojo.getData() == null || classificationInfoPojo.getData().size() == 0) {

                    } else {
                        for (int i = 0; i < classificationInfoPojo.getData().size(); i++) {
                            list.add(classificationInfoPojo.getData().get(i));
                        }
                        // Each successful page builds a new adapter, still backed by the same list
                        // object that onRefresh and addclassfifcation change.
                        brandClassificationInfoAdapter = new BrandClassificationInfoAdapter(BrandClassificationInfoActivity.this, list);
                        brand_classification_info_list.setAdapter(brandClassificationInfoAdapter);
                    }

                } else {
                    brand_classification_info_list.stopRefresh();
                }

            }

            @Override
            public void error(int code, String message) {
                brand_classification_info_list.stopRefresh();
            }
        });
    }

    /**
     * Same request as getclassfifcation but for load-more. Rows from page start are appended and
     * the existing adapter is notified rather than replaced, so this path works on the adapter
     * left by an earlier first load that returned rows.
     */
    private void addclassfifcation() {
        factory.brand_classification(classify_sl_id, start + "", b_id, new CallBack<ClassificationInfoPojo>(this) {
            @Override
            public void success(ClassificationInfoPojo classificationInfoPojo) {
                if (classificationInfoPojo.getState() == 200) {
                    try {
                        brand_classification_info_list.stopLoadMore();
                    } catch (Exception e) {

                    }
                    // A state-200 page with no rows leaves start advanced. For example, if page 3
                    // comes back empty, the next onLoadMore asks for page 4.
                    if (classificationInfoPojo.getData() == null || classificationInfoPojo.getData().size() == 0) {

                    } else {
                        for (int i = 0; i < classificationInfoPojo.getData().size(); i++) {
                            list.add(classificationInfoPojo.getData().get(i));
                        }
                        brandClassificationInfoAdapter.notifyDataSetChanged();
                    }

                } else {
                    // The floor of 1 keeps the page number at least 1. For example, a rejected
                    // request for page 3 leaves start at 2.
                    if (start > 1) {
                        start--;
                    }
                    brand_classification_info_list.stopLoadMore();
                }

            }

            @Override
            public void error(int code, String message) {
                if (start > 1) {
                    start--;
                }
                brand_classification_info_list.stopLoadMore();
            }
        });
    }

    /**
     * Empties the shared list and redraws before asking for page 1, so the old rows disappear at
     * once; the try keeps an exception from the notify from blocking the new request.
     */
    @Override
    public void onRefresh() {
        try {
            list.clear();
            if (brandClassificationInfoAdapter != null) {
                brandClassificationInfoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        start = 1;
        getclassfifcation();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request. A failed request moves it back, so the
        // next load-more asks for the same page again.
        start++;
        addclassfifcation();
    }

    /**
     * Shows list two goods per row, with row i holding entries 2i and 2i+1. As an inner class, its
     * popups read and write the activity's color, size, point, shopmoney, userId and factory.
     */
    public class BrandClassificationInfoAdapter extends BaseAdapter {
        BrandClassificationInfoActivity context;
        List<ClassificationInfoData> list;

        /**
         * A null list becomes a new empty one. Otherwise the reference is stored, so the adapter
         * sees every later change the activity makes to the same list.
         */
        public BrandClassificationInfoAdapter(BrandClassificationInfoActivity context, List<ClassificationInfoData> list) {
            this.context = context;
            if (list == null) {
                this.list = new ArrayList<>();
            } else {
                this.list = list;
            }
        }

        @Override
        public int getCount() {
            // Rows are the item count divided by two, rounded up: 5 goods give 5/2+1 = 3 rows, 4
            // goods give 2, and 0 goods give 0.
            return list.size() % 2 > 0 ? list.size() / 2 + 1 : list.size() / 2;
        }

        @Override
        public Object getItem(int i) {
            // Returns only the left entry of row i; for example, row 1 returns entry 2.
            return list.get(i * 2);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            BrandClassificationInfoAdapter.ViewHolder viewHolder = null;
            if (view == null) {
                // With a null parent, the layout_ attributes on the item layout's root are not
                // applied.
                view = LayoutInflater.from(context).inflate(R.layout.classificationinfo_itemlayout, null);
                viewHolder = new BrandClassificationInfoAdapter.ViewHolder();
                viewHolder.classification_item_lla = (RelativeLayout) view.findViewById(R.id.classification_item_lla);
                viewHolder.classification_item_llb = (RelativeLayout) view.findViewById(R.id.classification_item_llb);
                viewHolder.classification_itemImageViewa = (ImageView) view.findViewById(R.id.classification_itemImageViewa);
                viewHolder.classification_itemImageViewb = (ImageView) view.findViewById(R.id.classification_itemImageViewb);
                viewHolder.classification_itemtexta = (TextView) view.findViewById(R.id.classification_itemtexta);
                viewHolder.classification_itemtextb = (TextView) view.findViewById(R.id.classification_itemtextb);
                viewHolder.classification_item_pricea = (TextView) view.findViewById(R.id.classification_item_pricea);
                viewHolder.classification_item_priceb = (TextView) view.findViewById(R.id.classification_item_priceb);
                viewHolder.discount_item_shoppingcarta = (ImageView) view.findViewById(R.id.discount_item_shoppingcarta);
                viewHolder.discount_item_shoppingcartb = (ImageView) view.findViewById(R.id.discount_item_shoppingcartb);
                viewHolder.classification_itemremovea = (ImageView) view.findViewById(R.id.classification_itemremovea);
                viewHolder.classification_itemremoveb = (ImageView) view.findViewById(R.id.classification_itemremoveb);
                // The holder is kept in the tag so that a recycled view skips the findViewById
                // calls.
                view.setTag(viewHolder);
            } else {
                viewHolder = (BrandClassificationInfoAdapter.ViewHolder) view.getTag();
            }
            // Final copy so that the add-to-cart callbacks below can reach this row's views for
            // the animation.
            final BrandClassificationInfoAdapter.ViewHolder finalViewHolder = viewHolder;

            // 每行显示两件商品
            List<ClassificationInfoData> itemList;
            // finishi is how many goods this row holds, at most 2. With 5 goods, row 2 gets 5 - 4
            // = 1 and takes subList(4, 5).
            int finishi = list.size() - i * 2 >= 2 ? 2 : list.size() - i * 2;
            // This is a copy of the row's part of the shared list. Index 0 is the left slot ("a"
            // views) and index 1 is the right slot ("b" views).
            itemList = new ArrayList<>(list.subList(i * 2, i * 2 + finishi));

            // For any i below getCount, 2i is below the list size, so a counted row always has at
            // least its left entry.
            if (itemList.size() <= 0) {

            } else {
                // fit() scales the image to the ImageView's measured size, and centerCrop trims
                // whatever overflows it.
                Picasso.with(context).load(itemList.get(0).getGoods_imgURL()).fit().centerCrop().into(viewHolder.classification_itemImageViewa);
                viewHolder.classification_itemtexta.setText(itemList.get(0).getGoods_name());
                viewHolder.classification_item_pricea.setText(itemList.get(0).getGoods_money() + "");

                // Opens the detail screen, passing the goods id as a string extra named goodsid.
                viewHolder.classification_item_lla.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ShoppingInfoActivity.class);
                        intent.putExtra("goodsid", itemList.get(0).getGoods_id() + "");
                        context.startActivity(intent);
                    }
                });
                // A new popup and new pickers are built on every tap. The only state shared with
                // earlier popups is the activity's selection fields, which the dismiss listener
                // clears.
                viewHolder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A one-element array lets the plus and minus listeners change the
                        // quantity from inner classes; it starts at 1.
                        int[] goods_num = {1};
                        View contentView = LayoutInflater.from(context).inflate(R.layout.shop_pop_layout, null);
                        // 创建一个PopuWidow对象
                        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 使其聚焦
                        popupWindow.setFocusable(true);
                        // 设置允许在外点击消失
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ImageView shop_pop_canel = (ImageView) contentView.findViewById(R.id.shop_pop_canel);
                        TextView selectsize_pop_price = (TextView) contentView.findViewById(R.id.selectsize_pop_price);
                        Button shop_pop_addshopping_btn = (Button) contentView.findViewById(R.id.shop_pop_addshopping_btn);
                        TextView selectsize_pop_reducebtn = (TextView) contentView.findViewById(R.id.selectsize_pop_reducebtn);
                        TextView selectsize_pop_plusbtn = (TextView) contentView.findViewById(R.id.selectsize_pop_plusbtn);
                        TextView selectsize_pop_goodsnum = (TextView) contentView.findViewById(R.id.selectsize_pop_goodsnum);
                        LinearLayout calssification_info_pop_size_layout = (LinearLayout) contentView.findViewById(R.id.calssification_info_pop_size_layout);
                        RoundAngleImageView calssification_info_pop_img = (RoundAngleImageView) contentView.findViewById(R.id.calssification_info_pop_img);
                        // The popup opens on the first colour model's image, so the item needs at
                        // least one colour model here.
                        Picasso.with(context).load(itemList.get(0).getColorModels().get(0).getColor_img()).into(calssification_info_pop_img);


                        // Until a colour is picked, the price shows the goods' show price; a
                        // colour pick replaces it with that colour's price.
                        selectsize_pop_price.setText("￥" + itemList.get(0).getGoods_show_money());
                        final CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        // The colour buttons are spaced 12 apart horizontally and 8 apart
                        // vertically.
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);
                        // Each colour tap records the colour, drops any size and finds the
                        // matching colour model. It then shows that model's price and image and
                        // rebuilds the size options.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String str) {
                                color = str;
                                size = null;
                                int colorIndex = 0;
                                // The last colour model whose name equals the tapped text wins. If
                                // nothing matches, colorIndex stays 0 and the first colour is used.
                                for (int l = 0; l < itemList.get(0).getColorModels().size(); l++) {
                                    if (itemList.get(0).getColorModels().get(l).getColor_name().equals(color)) {
                                        colorIndex = l;
                                    }
                                }
                                // point and shopmoney keep the picked model for the add button's
                                // checks and request.
                                point = colorIndex;
                                shopmoney = "" + itemList.get(0).getColorModels().get(colorIndex).getGoods_moneys();
                                selectsize_pop_price.setText("￥" + itemList.get(0).getColorModels().get(colorIndex).getGoods_moneys());
                                Picasso.with(context).load(itemList.get(0).getColorModels().get(colorIndex).getColor_img()).into(calssification_info_pop_img);
                                // A colour model with a null size list needs no size: its size row
                                // is hidden, and the add button skips the size check.
                                if (itemList.get(0).getColorModels().get(colorIndex).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);
                                    try {
                                        // Buttons from the colour picked before are removed before
                                        // the new sizes are added, so the group offers only this
                                        // colour's sizes.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    } catch (Exception e) {

                                    }

                                    // Each size tap stores its text in size; picking another
                                    // colour sets it back to null at the top of this handler.
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String str) {
                                            size = str;
                                        }
                                    });
                                    for (int j = 0; j < itemList.get(0).getColorModels().get(colorIndex).getList().size(); j++) {
                                        RadioButton radioButton = (RadioButton) context.getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        radioButton.setText(itemList.get(0).getColorModels().get(colorIndex).getList().get(j));
                                        calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                    }
                                } else {
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                                }
                            }
                        });
                        // One colour button is added per colour model, in order and labelled with
                        // its name, after the listener above is set.
                        for (int j = 0; j < itemList.get(0).getColorModels().size(); j++) {
                            RadioButton radioButton = (RadioButton) context.getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(itemList.get(0).getColorModels().get(j).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);

                        }
                        // Minus stops at 1, so the quantity sent is at least 1.
                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (goods_num[0] > 1) {
                                    goods_num[0] -= 1;
                                    selectsize_pop_goodsnum.setText(goods_num[0] + "");
                                }
                            }
                        });
                        // Plus has no upper limit; the label is updated on each tap.
                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goods_num[0] += 1;
                                selectsize_pop_goodsnum.setText(goods_num[0] + "");
                            }
                        });
                        // Closing through this icon runs the dismiss listener like any other
                        // dismissal, so the shared selection is cleared.
                        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });

                        // Dims the activity behind the popup to half opacity. The same params
                        // object is set back to full opacity when the popup closes.
                        final WindowManager.LayoutParams wlBackground = context.getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;// 0.0-1.0

                        context.getWindow().setAttributes(wlBackground);

                        // Whether the popup closes by cancel, outside tap, back key or a
                        // successful add, color, size and point are cleared so the next popup
                        // starts with nothing picked.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                color = null;
                                size = null;
                                point = 0;
                                wlBackground.alpha = 1.0f;
                                context.getWindow().setAttributes(wlBackground);
                            }
                        });

                        // Checks in order: a colour must be picked, then a size if that colour has
                        // a size list, then a signed-in user. Only then is the add request sent
                        // with the quantity and the shared size, colour and price.
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (color != null) {
                                    if (itemList.get(0).getColorModels().get(point).getList() != null) {
                                        if (size != null) {
                                            if (userId != 0) {
                                                // On state 200 the popup is dismissed before the
                                                // animation starts, which clears the selection.
                                                // Other states show a failure toast, and the error
                                                // callback shows nothing.
                                                factory.addshopping(userId, itemList.get(0).getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                    @Override
                                                    public void success(AddShoppingPojo addShoppingPojo) {
                                                        if (addShoppingPojo.getState() == 200) {
                                                            popupWindow.dismiss();
                                                            addCart(finalViewHolder.classification_itemImageViewa, finalViewHolder.classification_itemremovea, finalViewHolder.classification_item_lla, finalViewHolder.discount_item_shoppingcarta);
                                                            Toast.makeText(context, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                        } else   {
                                                            Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }

                                                    @Override
                                                    public void error(int code, String message) {

                                                    }
                                                });

                                            } else {
                                                Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(context, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // The picked colour has no size list, so size is still
                                        // null here and is sent as null.
                                        if (userId != 0) {
                                            factory.addshopping(userId, itemList.get(0).getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                @Override
                                                public void success(AddShoppingPojo addShoppingPojo) {
                                                    if (addShoppingPojo.getState() == 200) {
                                                        popupWindow.dismiss();
                                                        addCart(finalViewHolder.classification_itemImageViewa, finalViewHolder.classification_itemremovea, finalViewHolder.classification_item_lla, finalViewHolder.discount_item_shoppingcarta);
                                                        Toast.makeText(context, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                    } else   {
                                                        Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();

                                                    }

                                                }

                                                @Override
                                                public void error(int code, String message) {

                                                }
                                            });
                                        } else {
                                            Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                } else {
                                    Toast.makeText(context, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // The popup is shown centred in the window of the tapped view.
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
                // The right slot is filled only when the row has a second entry. Otherwise it is
                // made INVISIBLE, so it still takes up its space in the row.
                if (itemList.size() > 1) {
                    viewHolder.classification_item_llb.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(itemList.get(1).getGoods_imgURL()).fit().centerCrop().into(viewHolder.classification_itemImageViewb);
                    viewHolder.classification_itemtextb.setText(itemList.get(1).getGoods_name());
                    viewHolder.classification_item_priceb.setText(itemList.get(1).getGoods_money() + "");
                    viewHolder.classification_item_llb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", itemList.get(1).getGoods_id() + "");
                            context.startActivity(intent);

                        }
                    });
                    // Same popup flow as the left cart icon, but it reads entry 1 and animates the
                    // right slot's views on success.
                    viewHolder.discount_item_shoppingcartb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int[] goods_num = {1};
                            View contentView = LayoutInflater.from(context).inflate(R.layout.shop_pop_layout, null);
                            // 创建一个PopuWidow对象
                            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // 使其聚焦
                            popupWindow.setFocusable(true);
                            // 设置允许在外点击消失
                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ImageView shop_pop_canel = (ImageView) contentView.findViewById(R.id.shop_pop_canel);
                            TextView selectsize_pop_price = (TextView) contentView.findViewById(R.id.selectsize_pop_price);
                            Button shop_pop_addshopping_btn = (Button) contentView.findViewById(R.id.shop_pop_addshopping_btn);
                            TextView selectsize_pop_reducebtn = (TextView) contentView.findViewById(R.id.selectsize_pop_reducebtn);
                            TextView selectsize_pop_plusbtn = (TextView) contentView.findViewById(R.id.selectsize_pop_plusbtn);
                            TextView selectsize_pop_goodsnum = (TextView) contentView.findViewById(R.id.selectsize_pop_goodsnum);
                            LinearLayout calssification_info_pop_size_layout = (LinearLayout) contentView.findViewById(R.id.calssification_info_pop_size_layout);
                            RoundAngleImageView calssification_info_pop_img = (RoundAngleImageView) contentView.findViewById(R.id.calssification_info_pop_img);
                            // As in the left popup, entry 1 needs at least one colour model here.
                            Picasso.with(context).load(itemList.get(1).getColorModels().get(0).getColor_img()).into(calssification_info_pop_img);


                            selectsize_pop_price.setText("￥" + itemList.get(1).getGoods_show_money());
                            final CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                            setSpacing(calssification_info_pop_colorcustomRadioGroup, 12, 8);
                            calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                @Override
                                public void OnText(String str) {
                                    color = str;
                                    size = null;
                                    int colorIndex = 0;
                                    // The last colour model whose name matches wins; with no match
                                    // the first colour is used.
                                    for (int l = 0; l < itemList.get(1).getColorModels().size(); l++) {
                                        if (itemList.get(1).getColorModels().get(l).getColor_name().equals(color)) {
                                            colorIndex = l;
                                        }
                                    }
                                    point = colorIndex;
                                    shopmoney = "" + itemList.get(1).getColorModels().get(colorIndex).getGoods_moneys();
                                    selectsize_pop_price.setText("￥" + itemList.get(1).getColorModels().get(colorIndex).getGoods_moneys());
                                    Picasso.with(context).load(itemList.get(1).getColorModels().get(colorIndex).getColor_img()).into(calssification_info_pop_img);
                                    // A null size list hides the size row and lets the add button
                                    // skip the size check.
                                    if (itemList.get(1).getColorModels().get(colorIndex).getList() != null) {
                                        calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                        CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                        setSpacing(calssification_info_pop_sizecustomRadioGroup, 12, 8);
                                        try {
                                            // Clears the sizes of the colour picked before so that
                                            // only this colour's sizes remain.
                                            calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                        } catch (Exception e) {

                                        }

                                        calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                            @Override
                                            public void OnText(String str) {
                                                size = str;
                                            }
                                        });
                                        for (int j = 0; j < itemList.get(1).getColorModels().get(colorIndex).getList().size(); j++) {
                                            RadioButton radioButton = (RadioButton) context.getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                            radioButton.setText(itemList.get(1).getColorModels().get(colorIndex).getList().get(j));
                                            calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                        }
                                    } else {
                                        calssification_info_pop_size_layout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            for (int j = 0; j < itemList.get(1).getColorModels().size(); j++) {
                                RadioButton radioButton = (RadioButton) context.getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                radioButton.setText(itemList.get(1).getColorModels().get(j).getColor_name());
                                calssification_info_pop_colorcustomRadioGroup.addView(radioButton);

                            }
                            // Quantity never drops below 1; plus below has no limit.
                            selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (goods_num[0] > 1) {
                                        goods_num[0] -= 1;
                                        selectsize_pop_goodsnum.setText(goods_num[0] + "");
                                    }
                                }
                            });
                            selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    goods_num[0] += 1;
                                    selectsize_pop_goodsnum.setText(goods_num[0] + "");
                                }
                            });
                            shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                }
                            });

                            // Dims the activity to half opacity until the dismiss listener
                            // restores it.
                            final WindowManager.LayoutParams wlBackground = context.getWindow().getAttributes();
                            wlBackground.alpha = 0.5f;// 0.0-1.0
                            context.getWindow().setAttributes(wlBackground);


                            // Resets the shared selection and the window opacity on every kind of
                            // dismissal.
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    color = null;
                                    size = null;
                                    point = 0;
                                    wlBackground.alpha = 1.0f;
                                    context.getWindow().setAttributes(wlBackground);
                                }
                            });

                            // Same checks, in the same order, as the left add button: colour, then
                            // size if needed, then sign-in.
                            shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (color != null) {
                                        if (itemList.get(1).getColorModels().get(point).getList() != null) {
                                            if (size != null) {
                                                if (userId != 0) {
                                                    // A state-200 reply dismisses the popup and flies
                                                    // the right slot's image to its cart icon.
                                                    factory.addshopping(userId, itemList.get(1).getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                        @Override
                                                        public void success(AddShoppingPojo addShoppingPojo) {
                                                            if (addShoppingPojo.getState() == 200) {
                                                                popupWindow.dismiss();
                                                                addCart(finalViewHolder.classification_itemImageViewb, finalViewHolder.classification_itemremoveb, finalViewHolder.classification_item_llb, finalViewHolder.discount_item_shoppingcartb);
                                                                Toast.makeText(context, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                            } else   {
                                                                Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();

                                                            }

                                                        }

                                                        @Override
                                                        public void error(int code, String message) {

                                                        }
                                                    });

                                                } else {
                                                    Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(context, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            if (userId != 0) {
                                                // No size list for this colour, so size goes out as
                                                // null.
                                                factory.addshopping(userId, itemList.get(1).getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                    @Override
                                                    public void success(AddShoppingPojo addShoppingPojo) {
                                                        if (addShoppingPojo.getState() == 200) {
                                                            popupWindow.dismiss();
                                                            addCart(finalViewHolder.classification_itemImageViewb, finalViewHolder.classification_itemremoveb, finalViewHolder.classification_item_llb, finalViewHolder.discount_item_shoppingcartb);
                                                            Toast.makeText(context, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                        } else   {
                                                            Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }

                                                    @Override
                                                    public void error(int code, String message) {

                                                    }
                                                });
                                            } else {
                                                Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();

                                            }
                                        }
                                    } else {
                                        Toast.makeText(context, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // Centred in the window, as with the left popup.
                            popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        }
                    });
                } else {
                    viewHolder.classification_item_llb.setVisibility(View.INVISIBLE);
                }
            }

            return view;
        }

        /**
         * Passes the two values unchanged to the group's horizontal and vertical spacing setters.
         */
        private void setSpacing(CustomRadioGroup cg, int widthPx, int heightPx) {
            cg.setHorizontalSpacing(widthPx);
            cg.setVerticalSpacing(heightPx);
        }
        /**
         * Cached views for one row. Fields ending in a belong to the left slot, and fields ending
         * in b belong to the right slot.
         */
        private class ViewHolder {
            RelativeLayout classification_item_lla;
            ImageView classification_itemImageViewa;
            TextView classification_itemtexta;
            TextView classification_item_pricea;

            RelativeLayout classification_item_llb;
            ImageView classification_itemImageViewb;
            TextView classification_itemtextb;
            TextView classification_item_priceb;

            ImageView discount_item_shoppingcarta;
            ImageView discount_item_shoppingcartb;
            ImageView classification_itemremovea;
            ImageView classification_itemremoveb;
        }

        /**
         * Flies a small copy of the goods image along a curve from iv to the cart icon carimg
         * inside alllayout, then pulses the cart icon, hides iv and removes the copy. Window
         * positions are turned into alllayout coordinates by subtracting alllayout's own window
         * location.
         */
        private void addCart(ImageView shoppimg, ImageView iv, RelativeLayout alllayout, ImageView carimg) {
            float[] mCurrentPosition = new float[2];
            // The copy shows shoppimg's current drawable at 50 by 50 pixels.
            ImageView goods = new ImageView(context);//goods是动画的图片的img
            goods.setImageDrawable(shoppimg.getDrawable());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
            // With no position rules in the RelativeLayout, the copy sits at the layout's
            // top-left, so translating it by layout-relative coordinates puts it on the path.
            alllayout.addView(goods, params);
            // 二、计算动画开始/结束点的坐标的准备工作
            //得到父布局的起始点坐标（用于辅助计算动画开始/结束时的点的坐标）
            int[] parentLocation = new int[2];
            alllayout.getLocationInWindow(parentLocation);
            // 得到商品图片的坐标（用于计算动画开始的坐标）
            int startLoc[] = new int[2];
            iv.getLocationInWindow(startLoc);
            //得到购物车图片的坐标(用于计算动画结束后的坐标)
            int endLoc[] = new int[2];
            carimg.getLocationInWindow(endLoc);

            // 开始掉落的商品的起始点：商品起始点-父布局起始点+该商品图片的一半
            float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
            float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;
            // 商品掉落后的终点坐标：购物车起始点-父布局起始点+购物车图片宽度的一半
            float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
            // The end point is the cart icon's horizontal centre at its top edge: an icon at (300,
            // 500) with width 60 gives (230, 100) in the example above.
            float toY = endLoc[1] - parentLocation[1];

            Path path = new Path();
            // The control point sits halfway across at the start height, so the copy moves
            // sideways first and then drops. Start (40, 70) and end (230, 100) give a control
            // point of (135, 70).
            path.moveTo(startX, startY);
            // 使用贝塞尔曲线
            path.quadTo((startX + toX) / 2, startY, toX, toY);
            // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
            // 如果是true，path会形成一个闭环
            final PathMeasure mPathMeasure = new PathMeasure(path, false);

            // Animates a distance along the curve from 0 to its full length over 1000 ms; the
            // linear interpolator keeps the speed along the curve constant.
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 当插值计算进行时，获取中间的每个值，
                    // 这里这个值是中间过程中的曲线长度
                    float value = (Float) animation.getAnimatedValue();
                    // 获取当前点坐标封装到mCurrentPosition
                    // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                    // 传入一个距离distance(0<=distance<=getLength)，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                    // mCurrentPosition此时就是中间距离点的坐标值
                    mPathMeasure.getPosTan(value, mCurrentPosition, null);
                    // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                    goods.setTranslationX(mCurrentPosition[0]);
                    goods.setTranslationY(mCurrentPosition[1]);
                }
            });
            // The end listener is added right after start(); it still receives the end callback,
            // because that arrives on a later frame.
            valueAnimator.start();
            // 四、对动画进行监听，来把动画图片从父布局中移除
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the copy arrives, the shop_scale view animation runs on the cart icon.
                    Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.shop_scale);
                    //carimg是购物车的图标的img
                    carimg.startAnimation(scaleAnim);
                    //把商品图片隐藏
                    iv.setVisibility(View.GONE);
                    //把下落的商品的图片从父布局里移除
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




}
