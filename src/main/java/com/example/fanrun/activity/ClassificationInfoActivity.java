/*
 * Shows one category's goods in a list with pull-to-refresh and load-more. The list header holds a
 * banner pager and a paged grid of brand buttons. initView sends four separate requests: banner
 * images, brand buttons, filter options and the first page of goods. The filter fields and the
 * page number start are shared state. Brand buttons and the filter popup write the filters and
 * call onRefresh, and both goods requests read all of them. getclassification replaces the list,
 * while addclassification appends the next page and steps start back on failure.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.adapter.ClassificationGridViewAdapter;
import com.example.fanrun.model.ClassificationBannerContent;
import com.example.fanrun.model.ClassificationInfoBtnContent;
import com.example.fanrun.model.ClassificationInfoData;
import com.example.fanrun.model.ClassificationScreenAge;
import com.example.fanrun.model.ClassificationScreenBrands;
import com.example.fanrun.model.ClassificationScreenContent;
import com.example.fanrun.model.ClassificationScreenPrice;
import com.example.fanrun.model.meal.ClassificationBannerPojo;
import com.example.fanrun.model.meal.ClassificationBrandScreenPojo;
import com.example.fanrun.model.meal.ClassificationInfoBtnPojo;
import com.example.fanrun.model.meal.ClassificationInfoPojo;
import com.example.fanrun.model.meal.ClassificationScreenPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 page from the home category grid ("name", "classifyId"): the banner, the brand buttons, and
 * the category's goods two a row with the brand/price/age/parameter filter.
 */
public class ClassificationInfoActivity extends Activity implements SmoothListView.ISmoothListViewListener {
    private ImageView classification_info_back;
    private RelativeLayout classification_info_view_layout;
    private TextView classification_info_title;
    private TextView classification_info_screen;
    private SmoothListView classification_info_list;
    //列表头部
    private ViewPager classification_info_banner;
    private ViewPager classification_info_btn_pager;
    private LinearLayout classification_info_btn_dot;
    private RequestFactory factory;
    private String name, classifyId;
    //筛选条件
    private String goods_age = "";
    private String b_id = "";
    private String max_moneys = "";
    private String min_moneys = "";
    private String goods_params = "";
    //选中的价格区间文字
    private String price_section = "";
    /**
     * The page number of the most recent goods request, beginning at 1. onLoadMore raises it
     * before asking, and both load-more failure paths lower it back.
     */
    private int start = 1;
    private List<ClassificationInfoData> list = new ArrayList<>();
    private ClassificationInfoAdapter classificationInfoAdapter;
    private List<ClassificationInfoBtnContent> btnList = new ArrayList<>();
    private List<ImageView> bannerViews = new ArrayList<>();
    //品牌按钮每页个数
    private int pageSize = 8;
    /**
     * The filter options returned by getscreen. It stays null until that request succeeds, and the
     * filter button does nothing while it is null.
     */
    private ClassificationScreenContent screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_classification_info);
        factory = RequestFactory.getInstance(this);
        name = getIntent().getStringExtra("name");
        classifyId = getIntent().getStringExtra("classifyId");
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
        classification_info_back = (ImageView) findViewById(R.id.classification_info_back);
        classification_info_view_layout = (RelativeLayout) findViewById(R.id.classification_info_view_layout);
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) classification_info_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        classification_info_view_layout.setLayoutParams(params);

        classification_info_title = (TextView) findViewById(R.id.classification_info_title);
        classification_info_title.setText(name);
        classification_info_screen = (TextView) findViewById(R.id.classification_info_screen);
        classification_info_list = (SmoothListView) findViewById(R.id.classification_info_list);
        // The header is inflated without a parent and added as a list header, so the banner and
        // brand pager scroll with the goods.
        View header = LayoutInflater.from(this).inflate(R.layout.classification_info_header, null);
        classification_info_banner = (ViewPager) header.findViewById(R.id.classification_info_banner);
        classification_info_btn_pager = (ViewPager) header.findViewById(R.id.classification_info_btn_pager);
        classification_info_btn_dot = (LinearLayout) header.findViewById(R.id.classification_info_btn_dot);
        classification_info_list.addHeaderView(header);
        classification_info_list.setRefreshEnable(true);
        classification_info_list.setLoadMoreEnable(true);
        classification_info_list.setSmoothListViewListener(this);
        // The adapter wraps the list field itself. The goods callbacks change that list and then
        // call notifyDataSetChanged.
        classificationInfoAdapter = new ClassificationInfoAdapter(this, list);
        classification_info_list.setAdapter(classificationInfoAdapter);

        classification_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        classification_info_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screen != null) {
                    showScreenPop();
                }
            }
        });
        // Nothing here orders these four requests. Each callback updates only its own part of the
        // screen.
        getbanner();
        getbtn();
        getscreen();
        getclassification();
    }

    //分类banner
    private void getbanner() {
        factory.classification_banner(classifyId, new CallBack<ClassificationBannerPojo>(this) {
            @Override
            public void success(ClassificationBannerPojo pojo) {
                // A non-200 state, null data or an empty array hides the banner pager. Otherwise
                // one center-cropped ImageView is built per banner and given to a new pager
                // adapter.
                if (pojo.getState() == 200 && pojo.getData() != null && pojo.getData().size() != 0) {
                    bannerViews.clear();
                    for (ClassificationBannerContent banner : pojo.getData()) {
                        ImageView iv = new ImageView(ClassificationInfoActivity.this);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Picasso.with(ClassificationInfoActivity.this).load(banner.getImages_address()).into(iv);
                        bannerViews.add(iv);
                    }
                    classification_info_banner.setVisibility(View.VISIBLE);
                    classification_info_banner.setAdapter(new ViewsPagerAdapter(bannerViews));
                } else {
                    classification_info_banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    //品牌按钮
    private void getbtn() {
        factory.classificationinfobtn(classifyId, new CallBack<ClassificationInfoBtnPojo>(this) {
            @Override
            public void success(ClassificationInfoBtnPojo pojo) {
                if (pojo.getState() == 200 && pojo.getData() != null && pojo.getData().size() != 0) {
                    btnList.clear();
                    btnList.addAll(pojo.getData());
                    // Buttons are split by pageSize: 10 buttons give ceil(10/8.0) = 2 pages,
                    // holding indexes 0–7 and 8–9. Each page's ClassificationGridViewAdapter
                    // receives the whole list plus its page index.
                    int pageCount = (int) Math.ceil(btnList.size() * 1.0 / pageSize);
                    List<View> pages = new ArrayList<>();
                    for (int i = 0; i < pageCount; i++) {
                        GridView gridView = new GridView(ClassificationInfoActivity.this);
                        gridView.setNumColumns(4);
                        gridView.setAdapter(new ClassificationGridViewAdapter(ClassificationInfoActivity.this, btnList, i, pageSize));
                        // The page index is copied into a final local so the listener can map a
                        // cell back into the whole list. Position 1 on page 1 is btnList index 1 +
                        // 1*8 = 9.
                        final int page = i;
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                getbrand(btnList.get(position + page * pageSize).getName());
                            }
                        });
                        pages.add(gridView);
                    }
                    classification_info_btn_pager.setVisibility(View.VISIBLE);
                    classification_info_btn_pager.setAdapter(new ViewsPagerAdapter(pages));
                    setdots(pageCount);
                } else {
                    classification_info_btn_pager.setVisibility(View.GONE);
                    classification_info_btn_dot.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    //品牌按钮的翻页圆点
    private void setdots(int pageCount) {
        // Old dots are removed first. A single page needs no indicator, so the dot row is hidden
        // and no listener is added.
        classification_info_btn_dot.removeAllViews();
        if (pageCount <= 1) {
            classification_info_btn_dot.setVisibility(View.GONE);
            return;
        }
        classification_info_btn_dot.setVisibility(View.VISIBLE);
        final List<View> dots = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            ImageView v = new ImageView(this);
            // Each dot is 16 by 16 pixels with 8 pixels on either side. The first dot starts
            // focused to match the pager's first page.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
            lp.leftMargin = 8;
            lp.rightMargin = 8;
            v.setLayoutParams(lp);
            v.setBackgroundResource(i == 0 ? R.drawable.dot_focused : R.drawable.dot_normal);
            dots.add(v);
            classification_info_btn_dot.addView(v);
        }
        // On every page change all dots are repainted, and only the selected position is marked
        // focused.
        classification_info_btn_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.size(); i++) {
                    dots.get(i).setBackgroundResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
                }
            }
        });
    }

    //品牌按钮：按名称查出品牌id后筛选
    private void getbrand(String brand_name) {
        // Turns a brand button's name into an id through the server and uses only the first
        // match's b_id. That id replaces any brand chosen in the popup, then page 1 is reloaded.
        // An empty result leaves both the filter and the list unchanged.
        factory.classification_bread_screen(classifyId, brand_name, new CallBack<ClassificationBrandScreenPojo>(this) {
            @Override
            public void success(ClassificationBrandScreenPojo pojo) {
                if (pojo.getState() == 200 && pojo.getData() != null && pojo.getData().size() != 0) {
                    b_id = "" + pojo.getData().get(0).getB_id();
                    onRefresh();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    //筛选条件
    private void getscreen() {
        factory.classification_screen(new CallBack<ClassificationScreenPojo>(this) {
            @Override
            public void success(ClassificationScreenPojo pojo) {
                // Only a 200 state stores the options. Other states and errors leave screen as it
                // was, which is null if no earlier call succeeded.
                if (pojo.getState() == 200) {
                    screen = pojo.getData();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    private void getclassification() {
        // Sends start as a string together with all current filters. On the first load and after
        // onRefresh, start is 1.
        factory.classificationinfo(classifyId, goods_age, b_id, "" + start, max_moneys, min_moneys, goods_params, new CallBack<ClassificationInfoPojo>(this) {
            @Override
            public void success(ClassificationInfoPojo pojo) {
                if (pojo.getState() == 200) {
                    // stopRefresh is wrapped so that an exception from the list widget cannot skip
                    // the data update below.
                    try {
                        classification_info_list.stopRefresh();
                        classification_info_list.setRefreshTime("刚刚");
                    } catch (Exception e) {

                    }
                    // The list is replaced, not appended to, so a refresh or filter change drops
                    // goods from later pages. A null data array leaves the list empty.
                    list.clear();
                    if (pojo.getData() != null) {
                        list.addAll(pojo.getData());
                    }
                    classificationInfoAdapter.notifyDataSetChanged();
                } else {
                    // Failed states and errors still end the refresh animation, but the goods
                    // already shown stay in place.
                    classification_info_list.stopRefresh();
                }
            }

            @Override
            public void error(int code, String error) {
                classification_info_list.stopRefresh();
            }
        });
    }

    private void addclassification() {
        // The same request as getclassification, sent after start has been advanced. On success
        // the page is appended, so page 2 follows page 1 in the adapter.
        factory.classificationinfo(classifyId, goods_age, b_id, "" + start, max_moneys, min_moneys, goods_params, new CallBack<ClassificationInfoPojo>(this) {
            @Override
            public void success(ClassificationInfoPojo pojo) {
                if (pojo.getState() == 200) {
                    try {
                        classification_info_list.stopLoadMore();
                    } catch (Exception e) {

                    }
                    // A null data array on success leaves the list as it is, while start keeps its
                    // advanced value.
                    if (pojo.getData() != null) {
                        list.addAll(pojo.getData());
                        classificationInfoAdapter.notifyDataSetChanged();
                    }
                } else {
                    classification_info_list.stopLoadMore();
                    // Undoing the increment makes the next load-more retry the same page. If page
                    // 3 fails, start drops back to 2, and the next onLoadMore asks for 3 again.
                    start--;
                }
            }

            @Override
            public void error(int code, String error) {
                classification_info_list.stopLoadMore();
                start--;
            }
        });
    }

    @Override
    public void onRefresh() {
        // start must be reset before getclassification, because that call replaces the whole list.
        // Both filter paths call this method to begin again from page 1.
        start = 1;
        getclassification();
    }

    @Override
    public void onLoadMore() {
        // The increment comes first, so addclassification sends the next page number.
        start++;
        addclassification();
    }

    //筛选弹窗：品牌、价格、年龄、参数
    private void showScreenPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.classification_screen_pop_layout, null);
        final CustomRadioGroup classification_screen_brand_group = (CustomRadioGroup) view.findViewById(R.id.classification_screen_brand_group);
        final CustomRadioGroup classification_screen_price_group = (CustomRadioGroup) view.findViewById(R.id.classification_screen_price_group);
        final CustomRadioGroup classification_screen_age_group = (CustomRadioGroup) view.findViewById(R.id.classification_screen_age_group);
        final CustomRadioGroup classification_screen_params_group = (CustomRadioGroup) view.findViewById(R.id.classification_screen_params_group);
        Button classification_screen_reset = (Button) view.findViewById(R.id.classification_screen_reset);
        Button classification_screen_sure = (Button) view.findViewById(R.id.classification_screen_sure);
        // Pending choices in the order brand id, min price, max price, age, price text, params.
        // They begin as the applied filters, so confirming without a tap keeps them. Nothing is
        // applied until confirm copies them back.
        final String[] chosen = {b_id, min_moneys, max_moneys, goods_age, price_section, goods_params};
        // Buttons are pre-checked by comparing each option with the applied filter: brands by id,
        // prices by display text, and ages and params by value.
        if (screen.getBrands() != null) {
            for (ClassificationScreenBrands brand : screen.getBrands()) {
                addbutton(classification_screen_brand_group, brand.getBrand_name(), ("" + brand.getB_id()).equals(b_id));
            }
        }
        if (screen.getPrices() != null) {
            for (ClassificationScreenPrice price : screen.getPrices()) {
                addbutton(classification_screen_price_group, price.getPrice_section(), price.getPrice_section() != null && price.getPrice_section().equals(price_section));
            }
        }
        if (screen.getAppAges() != null) {
            for (ClassificationScreenAge age : screen.getAppAges()) {
                addbutton(classification_screen_age_group, age.getAge_section(), age.getAge_section() != null && age.getAge_section().equals(goods_age));
            }
        }
        if (screen.getParams() != null) {
            for (String param : screen.getParams()) {
                addbutton(classification_screen_params_group, param, param.equals(goods_params));
            }
        }
        // The group reports only the tapped text, so the brand id is found by matching names. If
        // several brands share a name, the last one wins.
        classification_screen_brand_group.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                for (ClassificationScreenBrands brand : screen.getBrands()) {
                    if (text.equals(brand.getBrand_name())) {
                        chosen[0] = "" + brand.getB_id();
                    }
                }
            }
        });
        classification_screen_price_group.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                // "100-199" gives 100 and 199; a single number is taken as the lower bound.
                String[] money = text.replaceAll("[^0-9.\\-]", "").split("-");
                chosen[1] = money.length > 0 ? money[0] : "";
                chosen[2] = money.length > 1 ? money[1] : "";
                chosen[4] = text;
            }
        });
        // Age and params are stored exactly as their button text and sent unchanged.
        classification_screen_age_group.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                chosen[3] = text;
            }
        });
        classification_screen_params_group.setListener(new CustomRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                chosen[5] = text;
            }
        });

        // Making it focusable and giving it a background drawable lets it be dismissed by the back
        // key or a touch outside it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // The activity window is dimmed to half alpha while the popup shows. onDismiss restores
        // full alpha however the popup closes.
        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.5f;
        getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1.0f;
                getWindow().setAttributes(wlBackground);
            }
        });
        // Reset clears every filter, price text included, without reading chosen, then reloads
        // page 1.
        classification_screen_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_id = "";
                min_moneys = "";
                max_moneys = "";
                goods_age = "";
                price_section = "";
                goods_params = "";
                popupWindow.dismiss();
                onRefresh();
            }
        });
        // Confirm applies all six pending values at once and then reloads from page 1.
        classification_screen_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_id = chosen[0];
                min_moneys = chosen[1];
                max_moneys = chosen[2];
                goods_age = chosen[3];
                price_section = chosen[4];
                goods_params = chosen[5];
                popupWindow.dismiss();
                onRefresh();
            }
        });
        // The list serves as the anchor view. Gravity.BOTTOM with zero offsets places the popup at
        // the bottom of the screen.
        popupWindow.showAtLocation(classification_info_list, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each id is the group's child count before the add, so a group's buttons get 0, 1, 2 in
     * order. A pre-checked button is checked through that id after being added.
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

    /**
     * Serves a fixed list of prebuilt views. The key object for each page is the view itself,
     * which is why isViewFromObject compares identity.
     */
    private class ViewsPagerAdapter extends PagerAdapter {
        private List<? extends View> views;

        public ViewsPagerAdapter(List<? extends View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Attaches the view to the pager when it is needed, and destroyItem detaches that same
         * view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

    /**
     * 每行显示两件商品
     */
    public class ClassificationInfoAdapter extends BaseAdapter {
        private Context context;
        private List<ClassificationInfoData> list;

        public ClassificationInfoAdapter(Context context, List<ClassificationInfoData> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Two goods per row, rounded up: 7 goods give 3 + 1 = 4 rows, and the last row has only a
         * left cell.
         */
        @Override
        public int getCount() {
            return list.size() % 2 > 0 ? list.size() / 2 + 1 : list.size() / 2;
        }

        /**
         * Returns only the left-hand goods of row i, at list index 2i.
         */
        @Override
        public Object getItem(int i) {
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
                view = LayoutInflater.from(context).inflate(R.layout.classification_info_itemlayout, null);
                holder = new ViewHolder();
                holder.classification_info_item_lla = (RelativeLayout) view.findViewById(R.id.classification_info_item_lla);
                holder.classification_info_item_llb = (RelativeLayout) view.findViewById(R.id.classification_info_item_llb);
                holder.classification_info_item_imga = (ImageView) view.findViewById(R.id.classification_info_item_imga);
                holder.classification_info_item_imgb = (ImageView) view.findViewById(R.id.classification_info_item_imgb);
                holder.classification_info_item_namea = (TextView) view.findViewById(R.id.classification_info_item_namea);
                holder.classification_info_item_nameb = (TextView) view.findViewById(R.id.classification_info_item_nameb);
                holder.classification_info_item_pricea = (TextView) view.findViewById(R.id.classification_info_item_pricea);
                holder.classification_info_item_priceb = (TextView) view.findViewById(R.id.classification_info_item_priceb);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The right cell is filled only when index 2i+1 exists and is made INVISIBLE
            // otherwise. This keeps a recycled row from showing a stale right-hand goods.
            bind(list.get(i * 2), holder.classification_info_item_lla, holder.classification_info_item_imga, holder.classification_info_item_namea, holder.classification_info_item_pricea);
            if (i * 2 + 1 < list.size()) {
                holder.classification_info_item_llb.setVisibility(View.VISIBLE);
                bind(list.get(i * 2 + 1), holder.classification_info_item_llb, holder.classification_info_item_imgb, holder.classification_info_item_nameb, holder.classification_info_item_priceb);
            } else {
                holder.classification_info_item_llb.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        /**
         * The click listener is rebound on every call, so a recycled cell opens the goods now in
         * it. The id is sent as a String extra under goodsid.
         */
        private void bind(final ClassificationInfoData goods, RelativeLayout layout, ImageView img, TextView name, TextView price) {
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
        }

        private class ViewHolder {
            RelativeLayout classification_info_item_lla, classification_info_item_llb;
            ImageView classification_info_item_imga, classification_info_item_imgb;
            TextView classification_info_item_namea, classification_info_item_nameb;
            TextView classification_info_item_pricea, classification_info_item_priceb;
        }
    }
}
