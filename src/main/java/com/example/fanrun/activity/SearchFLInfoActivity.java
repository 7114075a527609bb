/*
 * Searches goods for the "name" extra, which also becomes the title, optionally within the
 * "classifyId" extra. Results are paged into a pull-to-refresh list. Sort labels and a filter
 * popup change the sort and filter fields, and every change goes through onRefresh, which restarts
 * at page 1. All of these fields are sent together on each request. onRefresh also raises a
 * generation counter, and every callback compares it with the value it captured, so answers to
 * older requests are dropped. Filter options are loaded once into screen. Rows show two goods each
 * from the shared data list, and a cart icon opens a popup that posts the chosen colour, size and
 * count to the cart.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.example.fanrun.model.ClassificationInfoModels;
import com.example.fanrun.model.ClassificationScreenBrands;
import com.example.fanrun.model.ClassificationScreenContent;
import com.example.fanrun.model.ClassificationScreenPrice;
import com.example.fanrun.model.HotSearchInfoContent;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.ClassificationScreenPojo;
import com.example.fanrun.model.meal.HotSearchInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.RoundAngleImageView;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果 for "name" (and "classifyId" when a hot label was tapped): sorted (综合, 人气, 销量,
 * 价格 up or down) and filtered (brand, price range), two goods a row, each opening
 * ShoppingInfoActivity or adding it to the cart.
 */
public class SearchFLInfoActivity extends Activity implements SmoothListView.ISmoothListViewListener {
    private ImageView search_fl_info_back;
    private RelativeLayout search_fl_info_view_layout;
    private TextView search_fl_info_title;
    private SmoothListView search_fl_info_list;
    private RequestFactory factory;
    /**
     * name is both the title and the search term; classifyId is turned into "" when the extra is
     * absent, so the request never gets null.
     */
    private String name, classifyId;
    private TextView search_fl_info_zonghe, search_fl_info_popularity, search_fl_info_sales, search_fl_info_price, search_fl_info_screen;
    //排序：state 1 价格升序、2 价格降序、3 人气；goods_Sales 不为空时按销量
    private String state = "", goods_Sales = "";
    //筛选：品牌、价格区间
    private String brand_id = "", min_moneys = "", max_moneys = "", price_section = "";
    /**
     * Stays null until getscreen succeeds; showScreenPop dereferences it, so the filter button
     * checks it first.
     */
    private ClassificationScreenContent screen;
    /**
     * 1-based page number. onLoadMore raises it before asking, and a failed load-more lowers it
     * again, so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Raised only by onRefresh. Each request captures the value at send time, and its callbacks
     * return early on a mismatch. Example: page 1 under 综合 is in flight with generation 0, the
     * user taps 销量, the counter becomes 1, and the late 综合 answer is ignored.
     */
    private int requestGeneration = 0;
    /**
     * The adapter holds this same list object, so clearing or appending here must be followed by
     * notifyDataSetChanged or a new adapter.
     */
    private List<HotSearchInfoContent> data = new ArrayList<>();
    private SearchFLInfoAdapter searchFLInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_search_fl_info);
        factory = RequestFactory.getInstance(this);
        name = getIntent().getStringExtra("name");
        // classifyId is set only when the search comes from a hot label.
        classifyId = getIntent().getStringExtra("classifyId");
        if (classifyId == null) {
            classifyId = "";
        }
        initView();
    }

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

    private void initView() {
        search_fl_info_back = (ImageView) findViewById(R.id.search_fl_info_back);
        search_fl_info_view_layout = (RelativeLayout) findViewById(R.id.search_fl_info_view_layout);
        // The same status-bar spacer as elsewhere: the platform status_bar_height dimension, or -1
        // when that id is not found.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) search_fl_info_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        search_fl_info_view_layout.setLayoutParams(params);

        search_fl_info_title = (TextView) findViewById(R.id.search_fl_info_title);
        search_fl_info_title.setText(name);
        search_fl_info_list = (SmoothListView) findViewById(R.id.search_fl_info_list);
        // Pull-down calls onRefresh and reaching the end calls onLoadMore, through the listener
        // set on the next line.
        search_fl_info_list.setRefreshEnable(true);
        search_fl_info_list.setLoadMoreEnable(true);
        search_fl_info_list.setSmoothListViewListener(this);
        search_fl_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        search_fl_info_zonghe = (TextView) findViewById(R.id.search_fl_info_zonghe);
        search_fl_info_popularity = (TextView) findViewById(R.id.search_fl_info_popularity);
        search_fl_info_sales = (TextView) findViewById(R.id.search_fl_info_sales);
        search_fl_info_price = (TextView) findViewById(R.id.search_fl_info_price);
        search_fl_info_screen = (TextView) findViewById(R.id.search_fl_info_screen);
        View.OnClickListener sort = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one sort is active at a time. 销量 sets goods_Sales to "1", and every other
                // label clears it. Tapping 价格 flips between "1" and "2" (starting from "" or "3"
                // it goes to "1"; then "2"; then "1" again). 人气 sets "3", and 综合 or 销量 set "".
                goods_Sales = view == search_fl_info_sales ? "1" : "";
                if (view == search_fl_info_price) {
                    state = "1".equals(state) ? "2" : "1";
                } else {
                    state = view == search_fl_info_popularity ? "3" : "";
                }
                // The price label shows the direction of the current price sort and loses its
                // arrow once another sort is chosen.
                search_fl_info_price.setText("1".equals(state) ? "价格↑" : "2".equals(state) ? "价格↓" : "价格");
                // Only the tapped label is highlighted; the screen label is not in this array, so
                // its colour never changes here.
                for (TextView text : new TextView[]{search_fl_info_zonghe, search_fl_info_popularity, search_fl_info_sales, search_fl_info_price}) {
                    text.setTextColor(text == view ? Color.parseColor("#FF63E1") : Color.parseColor("#333333"));
                }
                // A new sort reloads from page 1 through the same path as a pull-to-refresh.
                onRefresh();
            }
        };
        search_fl_info_zonghe.setOnClickListener(sort);
        search_fl_info_popularity.setOnClickListener(sort);
        search_fl_info_sales.setOnClickListener(sort);
        search_fl_info_price.setOnClickListener(sort);
        search_fl_info_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // screen is requested only once, in initView, so until that answer arrives a tap
                // does nothing.
                if (screen != null) {
                    showScreenPop();
                }
            }
        });
        // The two requests run independently, and their answers may arrive in either order.
        getscreen();
        getsearch();
    }

    //筛选条件：品牌、价格区间
    private void getscreen() {
        factory.classification_screen(new CallBack<ClassificationScreenPojo>(this) {
            @Override
            public void success(ClassificationScreenPojo pojo) {
                // Only a 200 answer is stored; any other state, or an error, leaves screen null.
                if (pojo.getState() == 200) {
                    screen = pojo.getData();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    private void getsearch() {
        // Captured now so the callbacks can tell whether onRefresh has run since this request was
        // sent.
        final int generation = requestGeneration;
        factory.hot_search_info(name, page, state, classifyId, brand_id, max_moneys, min_moneys, goods_Sales, new CallBack<HotSearchInfoPojo>(this) {
            @Override
            public void success(HotSearchInfoPojo pojo) {
                if (generation != requestGeneration) {
                    return;
                }
                if (pojo.getState() == 200) {
                    // Any exception from stopping the refresh indicator is swallowed, so the
                    // results are still added.
                    try {
                        search_fl_info_list.stopRefresh();
                        search_fl_info_list.setRefreshTime("刚刚");
                    } catch (Exception e) {

                    }
                    if (pojo.getData() != null) {
                        // data was already emptied by onRefresh, so this first page starts the
                        // list; the adapter is then rebuilt around the same list.
                        data.addAll(pojo.getData());
                    }
                    searchFLInfoAdapter = new SearchFLInfoAdapter(SearchFLInfoActivity.this, data);
                    search_fl_info_list.setAdapter(searchFLInfoAdapter);
                }
            }

            @Override
            public void error(int code, String error) {
                if (generation != requestGeneration) {
                    return;
                }
                try {
                    search_fl_info_list.stopRefresh();
                } catch (Exception e) {

                }
                Toast.makeText(SearchFLInfoActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the page that onLoadMore has just set and appends it to the rows already shown.
     */
    private void addsearch() {
        final int generation = requestGeneration;
        factory.hot_search_info(name, page, state, classifyId, brand_id, max_moneys, min_moneys, goods_Sales, new CallBack<HotSearchInfoPojo>(this) {
            @Override
            public void success(HotSearchInfoPojo pojo) {
                // The load-more indicator is stopped before the generation check, so it closes
                // even when the answer is stale.
                try {
                    search_fl_info_list.stopLoadMore();
                } catch (Exception e) {

                }
                if (generation != requestGeneration) {
                    return;
                }
                if (pojo.getState() == 200) {
                    // When no adapter exists yet (the first page has not been shown), the fetched
                    // goods are not added.
                    if (pojo.getData() != null && searchFLInfoAdapter != null) {
                        data.addAll(pojo.getData());
                        searchFLInfoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Undoes onLoadMore's increment. Example: asking for page 3 fails, page goes
                    // back to 2, and the next load-more asks for 3 again. Stale answers skip this
                    // because onRefresh has already reset page.
                    page--;
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    search_fl_info_list.stopLoadMore();
                } catch (Exception e) {

                }
                if (generation != requestGeneration) {
                    return;
                }
                page--;
            }
        });
    }

    @Override
    public void onRefresh() {
        // The generation is raised first so answers still in flight are ignored. The rows are
        // cleared and notified so the old results disappear at once, then page 1 is requested with
        // the current sort and filter fields.
        requestGeneration++;
        data.clear();
        if (searchFLInfoAdapter != null) {
            searchFLInfoAdapter.notifyDataSetChanged();
        }
        page = 1;
        getsearch();
    }

    @Override
    public void onLoadMore() {
        // addsearch reads page, so it must be raised before the call.
        page++;
        addsearch();
    }

    //筛选弹窗：品牌、价格区间
    private void showScreenPop() {
        // Builds the filter popup from screen. Picks made in it go into chosen, not into the
        // fields, until the confirm button copies them; the reset button clears every filter
        // instead. Both buttons close the popup and reload.
        View view = LayoutInflater.from(this).inflate(R.layout.search_fl_screen_pop_layout, null);
        CustomRadioGroup search_fl_screen_brand_group = (CustomRadioGroup) view.findViewById(R.id.search_fl_screen_brand_group);
        CustomRadioGroup search_fl_screen_price_group = (CustomRadioGroup) view.findViewById(R.id.search_fl_screen_price_group);
        Button search_fl_screen_reset = (Button) view.findViewById(R.id.search_fl_screen_reset);
        Button search_fl_screen_sure = (Button) view.findViewById(R.id.search_fl_screen_sure);
        // Indices: 0 brand id, 1 minimum price, 2 maximum price, 3 price range text. Because they
        // start from the current filter, pressing confirm without tapping anything keeps that
        // filter.
        final String[] chosen = {brand_id, min_moneys, max_moneys, price_section};
        if (screen.getBrands() != null) {
            for (ClassificationScreenBrands brand : screen.getBrands()) {
                // Pre-checks the brand whose id, as a string, equals the current brand_id.
                addbutton(search_fl_screen_brand_group, brand.getBrand_name(), ("" + brand.getB_id()).equals(brand_id));
            }
        }
        if (screen.getPrices() != null) {
            for (ClassificationScreenPrice price : screen.getPrices()) {
                addbutton(search_fl_screen_price_group, price.getPrice_section(), price.getPrice_section() != null && price.getPrice_section().equals(price_section));
            }
        }
        search_fl_screen_brand_group.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                // The group reports the label text, so the brand is found by name; if two brands
                // share a name, the last match wins.
                for (ClassificationScreenBrands brand : screen.getBrands()) {
                    if (text.equals(brand.getBrand_name())) {
                        chosen[0] = "" + brand.getB_id();
                    }
                }
            }
        });
        search_fl_screen_price_group.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                // "100-200" gives 100 and 200.
                String[] money = text.split("-");
                chosen[1] = money[0];
                // Text without a "-" gives the whole text as the minimum and "" as the maximum.
                chosen[2] = money.length > 1 ? money[1] : "";
                chosen[3] = text;
            }
        });
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Having a background drawable lets the focusable popup close on an outside touch or Back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        search_fl_screen_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all four filter fields; the sort fields stay as they are.
                brand_id = "";
                min_moneys = "";
                max_moneys = "";
                price_section = "";
                popupWindow.dismiss();
                onRefresh();
            }
        });
        search_fl_screen_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brand_id = chosen[0];
                min_moneys = chosen[1];
                max_moneys = chosen[2];
                price_section = chosen[3];
                popupWindow.dismiss();
                onRefresh();
            }
        });
        // Shown at the bottom of the screen; the list only supplies the window to attach to.
        popupWindow.showAtLocation(search_fl_info_list, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Ids equal the group's child count before adding, so buttons in a group are numbered 0, 1, 2
     * in insertion order. Example: the third brand gets id 2. The numbers restart in each group
     * and after removeAllViews, and the group checks buttons by these ids.
     */
    private void addbutton(CustomRadioGroup group, String text, boolean checked) {
        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
        radioButton.setText(text);
        radioButton.setId(group.getChildCount());
        group.addView(radioButton);
        if (checked) {
            group.check(radioButton.getId());
        }
    }

    //加入购物车：选颜色、尺寸、数量
    private void showAddCart(final HotSearchInfoContent goods, View anchor) {
        View view = LayoutInflater.from(this).inflate(R.layout.shop_pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        ImageView shop_pop_canel = (ImageView) view.findViewById(R.id.shop_pop_canel);
        final TextView selectsize_pop_price = (TextView) view.findViewById(R.id.selectsize_pop_price);
        Button shop_pop_addshopping_btn = (Button) view.findViewById(R.id.shop_pop_addshopping_btn);
        TextView selectsize_pop_reducebtn = (TextView) view.findViewById(R.id.selectsize_pop_reducebtn);
        TextView selectsize_pop_plusbtn = (TextView) view.findViewById(R.id.selectsize_pop_plusbtn);
        final TextView selectsize_pop_goodsnum = (TextView) view.findViewById(R.id.selectsize_pop_goodsnum);
        final LinearLayout calssification_info_pop_size_layout = (LinearLayout) view.findViewById(R.id.calssification_info_pop_size_layout);
        final RoundAngleImageView calssification_info_pop_img = (RoundAngleImageView) view.findViewById(R.id.calssification_info_pop_img);
        CustomRadioGroup colorGroup = (CustomRadioGroup) view.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
        final CustomRadioGroup sizeGroup = (CustomRadioGroup) view.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
        // chosen colour, size and price; count
        final String[] chosen = {null, null, "" + goods.getGoods_money()};
        final int[] goods_num = {1};
        final ClassificationInfoModels[] colour = {null};
        Picasso.with(this).load(goods.getGoods_imgURL()).into(calssification_info_pop_img);
        selectsize_pop_price.setText("￥" + goods.getGoods_money());
        calssification_info_pop_size_layout.setVisibility(View.GONE);
        sizeGroup.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String s) {
                chosen[1] = s;
            }
        });
        colorGroup.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String s) {
                // Finds the model by its displayed colour name; if several share a name, the last
                // one wins.
                for (ClassificationInfoModels model : goods.getColorSizes()) {
                    if (model.getColor_name().equals(s)) {
                        colour[0] = model;
                    }
                }
                chosen[0] = s;
                // Choosing a colour clears the size, because the size buttons are rebuilt for that
                // colour and none is checked.
                chosen[1] = null;
                chosen[2] = colour[0].getGoods_moneys();
                selectsize_pop_price.setText("￥" + colour[0].getGoods_moneys());
                Picasso.with(SearchFLInfoActivity.this).load(colour[0].getColor_img()).into(calssification_info_pop_img);
                sizeGroup.removeAllViews();
                if (colour[0].getList() != null) {
                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                    for (String size : colour[0].getList()) {
                        addbutton(sizeGroup, size, false);
                    }
                } else {
                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                }
            }
        });
        if (goods.getColorSizes() != null) {
            for (ClassificationInfoModels model : goods.getColorSizes()) {
                addbutton(colorGroup, model.getColor_name(), false);
            }
        }
        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1; the plus button has no upper limit.
                if (goods_num[0] > 1) {
                    goods_num[0]--;
                    selectsize_pop_goodsnum.setText(goods_num[0] + "");
                }
            }
        });
        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods_num[0]++;
                selectsize_pop_goodsnum.setText(goods_num[0] + "");
            }
        });
        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen[0] == null) {
                    Toast.makeText(SearchFLInfoActivity.this, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                } else if (colour[0].getList() != null && chosen[1] == null) {
                    Toast.makeText(SearchFLInfoActivity.this, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                } else if (MyApp.instance.getUserId() == 0) {
                    Toast.makeText(SearchFLInfoActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                } else {
                    factory.addshopping(MyApp.instance.getUserId(), goods.getGoods_id(), goods_num[0], chosen[1], chosen[0], chosen[2], new CallBack<AddShoppingPojo>(SearchFLInfoActivity.this) {
                        @Override
                        public void success(AddShoppingPojo addShoppingPojo) {
                            // The popup stays open when the server does not return 200, so the
                            // user can try again.
                            if (addShoppingPojo.getState() == 200) {
                                popupWindow.dismiss();
                                Toast.makeText(SearchFLInfoActivity.this, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SearchFLInfoActivity.this, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void error(int code, String error) {

                        }
                    });
                }
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * 每行显示两件商品
     */
    public class SearchFLInfoAdapter extends BaseAdapter {
        private Context context;
        private List<HotSearchInfoContent> list;

        public SearchFLInfoAdapter(Context context, List<HotSearchInfoContent> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Rounds up. Example: 5 goods give 5/2 = 2 full rows plus 1 for the remainder, so 3
            // rows.
            return list.size() % 2 > 0 ? list.size() / 2 + 1 : list.size() / 2;
        }

        @Override
        public Object getItem(int i) {
            // Returns only the left item of the row.
            return list.get(i * 2);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.search_fl_info_itemlayout, null);
                holder = new ViewHolder();
                holder.search_fl_item_lla = (RelativeLayout) view.findViewById(R.id.search_fl_item_lla);
                holder.search_fl_item_llb = (RelativeLayout) view.findViewById(R.id.search_fl_item_llb);
                holder.search_fl_item_imga = (ImageView) view.findViewById(R.id.search_fl_item_imga);
                holder.search_fl_item_imgb = (ImageView) view.findViewById(R.id.search_fl_item_imgb);
                holder.search_fl_item_namea = (TextView) view.findViewById(R.id.search_fl_item_namea);
                holder.search_fl_item_nameb = (TextView) view.findViewById(R.id.search_fl_item_nameb);
                holder.search_fl_item_pricea = (TextView) view.findViewById(R.id.search_fl_item_pricea);
                holder.search_fl_item_priceb = (TextView) view.findViewById(R.id.search_fl_item_priceb);
                holder.search_fl_item_carta = (ImageView) view.findViewById(R.id.search_fl_item_carta);
                holder.search_fl_item_cartb = (ImageView) view.findViewById(R.id.search_fl_item_cartb);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The left cell is always filled. Example: in row 2 of 5 goods, index 4 goes on the
            // left, and since 5 is not below 5, the right cell is made INVISIBLE, which keeps its
            // space so the left cell does not widen.
            bind(list.get(i * 2), holder.search_fl_item_lla, holder.search_fl_item_imga, holder.search_fl_item_namea, holder.search_fl_item_pricea, holder.search_fl_item_carta);
            if (i * 2 + 1 < list.size()) {
                holder.search_fl_item_llb.setVisibility(View.VISIBLE);
                bind(list.get(i * 2 + 1), holder.search_fl_item_llb, holder.search_fl_item_imgb, holder.search_fl_item_nameb, holder.search_fl_item_priceb, holder.search_fl_item_cartb);
            } else {
                holder.search_fl_item_llb.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        /**
         * Listeners are set again on every bind, so a recycled row always acts on the goods it
         * currently shows. A cell tap opens ShoppingInfoActivity with the goods id as a string;
         * the cart icon opens the outer class's cart popup, with the tapped view as the anchor.
         */
        private void bind(final HotSearchInfoContent goods, RelativeLayout layout, ImageView img, TextView name, TextView price, ImageView cart) {
            Picasso.with(context).load(goods.getGoods_imgURL()).fit().centerCrop().into(img);
            name.setText(goods.getGoods_name());
            price.setText("￥" + goods.getGoods_money());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShoppingInfoActivity.class);
                    intent.putExtra("goodsid", goods.getGoods_id() + "");
                    context.startActivity(intent);
                }
            });
            cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAddCart(goods, view);
                }
            });
        }

        /**
         * Caches one row's child views in the recycled row's tag. Fields ending in a belong to the
         * left cell and those ending in b to the right one.
         */
        private class ViewHolder {
            RelativeLayout search_fl_item_lla, search_fl_item_llb;
            ImageView search_fl_item_imga, search_fl_item_imgb, search_fl_item_carta, search_fl_item_cartb;
            TextView search_fl_item_namea, search_fl_item_nameb;
            TextView search_fl_item_pricea, search_fl_item_priceb;
        }
    }
}
