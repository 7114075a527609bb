/*
 * Shows a two-column, paginated list of goods for one category, filtered by the brand and category
 * ids passed in the launching Intent, and lets the user add an item to the shopping cart from a
 * popup. onCreate reads the extras, and initView wires the list and starts the first request.
 * Refresh (getdataa) and load-more (getdatab) share the page counter start and the list data,
 * which the adapter reads directly. The adapter draws two products per row. Each add button opens
 * a color/size/quantity popup that writes the activity fields color, size, point and shopmoney. A
 * successful add plays a curved fly-to-button animation in addCart.
 */
package com.example.fanrun.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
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
import com.example.fanrun.model.ClassificationDetailsContent;
import com.example.fanrun.model.ClassificationInfoModels;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.ClassificationDetailsPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.RoundAngleImageView;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself acts as the SmoothListView listener, so pull-to-refresh calls onRefresh and
 * scrolling to the end calls onLoadMore.
 */
public class ClassificationDetailsActivity extends Activity implements SmoothListView.ISmoothListViewListener  {

    /**
     * Shared request helper; both list pages and cart additions go through it.
     */
    private RequestFactory factory;
    private ImageView classification_details_back;
    private RelativeLayout classification_details_view_layout;
    private TextView classification_details_name;
    private SmoothListView classification_details_list;
    /**
     * The four Intent extras below are read once in onCreate. The first three are passed unchanged
     * to every list request, and name becomes the title.
     */
    private String brand_id;
    private String goods_sl_id;
    private String goods_sl_3_id;
    private String name;
    /**
     * Recreated on every successful refresh; load-more only notifies it, so it must exist before
     * getdatab appends.
     */
    private ClassificationDetailsAdapter classificationDetailsAdapter;
    /**
     * One-based page number sent with each list request. onRefresh resets it to 1, onLoadMore
     * increments it first, and a failed load-more decrements it again so the next attempt asks for
     * the same page.
     */
    private int start=1;
    /**
     * The one list of products shown. The adapter keeps this same reference rather than a copy, so
     * clearing or appending here changes what the list displays once the adapter is notified.
     */
    private List<ClassificationDetailsContent> data=new ArrayList<>();
    /**
     * Reads the extras before initView, because initView ends by firing the first request, which
     * needs the ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_classification_details);
        factory=RequestFactory.getInstance(this);
        brand_id=getIntent().getStringExtra("brand_id");
        goods_sl_id=getIntent().getStringExtra("goods_sl_id");
        goods_sl_3_id=getIntent().getStringExtra("goods_sl_3_id");
        name=getIntent().getStringExtra("name");
        initView();
    }
    /**
     * Lets content draw behind the status bar. On API 21 and up it sets layout-fullscreen flags
     * and a transparent status bar color. On API 19–20 it falls back to the translucent-status
     * window flag. Below 19 nothing changes.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_STABLE with LAYOUT_FULLSCREEN keeps the layout size fixed while content
                // extends under the status bar.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing the flag into the existing attributes keeps whatever window flags were
                // already set.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
    private void initView(){
        classification_details_back= (ImageView) findViewById(R.id.classification_details_back);
        classification_details_view_layout= (RelativeLayout) findViewById(R.id.classification_details_view_layout);
        // Looks up the platform dimension by name. If it is not found the height stays -1, which
        // LayoutParams treats as MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }
        // Sizes the top spacer view to the status bar height so the header sits below the bar that
        // fullScreen made transparent. The cast assumes the spacer's parent is a LinearLayout.
        LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) classification_details_view_layout.getLayoutParams();
        Params.height = statusBarHeight;
        classification_details_view_layout.setLayoutParams(Params);
        classification_details_name= (TextView) findViewById(R.id.classification_details_name);
        classification_details_name.setText(name);
        classification_details_list= (SmoothListView) findViewById(R.id.classification_details_list);
        // Both pull-to-refresh and load-more are enabled; their callbacks arrive in onRefresh and
        // onLoadMore below.
        classification_details_list.setRefreshEnable(true);
        classification_details_list.setLoadMoreEnable(true);
        classification_details_list.setSmoothListViewListener(this);
        classification_details_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // First page load. It runs through the same path as a refresh, with start still at its
        // initial value of 1.
        getdataa();
    }
    /**
     * Loads the page in start and treats it as a fresh list. On state 200 it stops the refresh
     * header, appends every item to data, and attaches a new adapter over data. Any other state,
     * or a network error, only stops the refresh indicator; the error case also shows a toast.
     */
    private void getdataa(){
        factory.classification_details(brand_id, goods_sl_id, goods_sl_3_id, start + "", new CallBack<ClassificationDetailsPojo>(this) {
            @Override
            public void success(ClassificationDetailsPojo classificationDetailsPojo) {
                if (classificationDetailsPojo.getState()==200){
                    // Stopping the header is wrapped so a failure there cannot prevent the items
                    // from being added.
                    try {
                        classification_details_list.stopRefresh();
                        classification_details_list.setRefreshTime("刚刚");
                    }catch (Exception e){

                    }

                    // Items are appended rather than replacing the list. On refresh this relies on
                    // onRefresh having already cleared data.
                    for (int i=0;i<classificationDetailsPojo.getData().size();i++){
                        data.add(classificationDetailsPojo.getData().get(i));
                    }
                    // A new adapter over the same list makes the list start again from the top,
                    // which suits a refresh.
                    classificationDetailsAdapter=new ClassificationDetailsAdapter(ClassificationDetailsActivity.this,data);
                    classification_details_list.setAdapter(classificationDetailsAdapter);
                    classification_details_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        }
                    });
                }else {
                    classification_details_list.stopRefresh();
                }
            }

            @Override
            public void error(int code, String error) {
                classification_details_list.stopRefresh();
                Toast.makeText(ClassificationDetailsActivity.this, "加载失败!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads the page in start for load-more. On success it appends into data and notifies the
     * existing adapter. On a non-200 state or an error it stops the footer and rolls start back by
     * one.
     */
    private void getdatab(){
        factory.classification_details(brand_id, goods_sl_id, goods_sl_3_id, start + "", new CallBack<ClassificationDetailsPojo>(this) {
            @Override
            public void success(ClassificationDetailsPojo classificationDetailsPojo) {
                if (classificationDetailsPojo.getState()==200){
                    try {
                        classification_details_list.stopLoadMore();

                    }catch (Exception e){

                    }
                    // Appends only when the list already holds at least 20 items. For example,
                    // with 12 items shown, the fetched page is ignored, but start keeps its
                    // incremented value.
                    if (data.size()>=20){
                        for (int i=0;i<classificationDetailsPojo.getData().size();i++){
                            data.add(classificationDetailsPojo.getData().get(i));

                        }
                        classificationDetailsAdapter.notifyDataSetChanged();
                    }
                }else {
                    classification_details_list.stopLoadMore();
                    // Undoes the increment from onLoadMore, so a retry asks for the same page
                    // instead of skipping it.
                    start=start-1;
                }
            }

            @Override
            public void error(int code, String error) {
                classification_details_list.stopLoadMore();
                start=start-1;
            }
        });
    }
    /**
     * Selection state for whichever cart popup is open. The color listener sets color and clears
     * size, the size listener sets size, and the popup's dismiss listener resets both to null.
     */
    private String color;
    private String size;
    /**
     * Clears the list and shows it empty before the reload. The catch covers a refresh that
     * happens before the first response has created the adapter.
     */
    @Override
    public void onRefresh() {
        try {
            data.clear();
            classificationDetailsAdapter.notifyDataSetChanged();
        }catch (Exception e){

        }
        // Resets paging so getdataa fetches page 1 again.
        start=1;
        getdataa();
    }

    /**
     * Increments the page before requesting; getdatab decrements it again if the request fails.
     */
    @Override
    public void onLoadMore() {
        start=start+1;
        getdatab();
    }
    /**
     * Turns the flat product list into rows of two: row i shows items 2i and 2i+1. It also owns
     * the cart popup and the add-to-cart animation, and it writes the activity's selection fields.
     */
    public class ClassificationDetailsAdapter extends BaseAdapter{
        Context context;
        List<ClassificationDetailsContent> list;
        public ClassificationDetailsAdapter(Context context,List<ClassificationDetailsContent> list){
            this.context=context;
            // A null list becomes an empty one so getCount can never throw. A non-null list is
            // kept by reference, not copied.
            if (list==null){
                this.list=new ArrayList<>();
            }else {
                this.list=list;
            }

        }
        @Override
        public int getCount() {
            // One row per pair, rounding up. For example, 5 items give 5 % 2 = 1, so 5 / 2 + 1 = 3
            // rows; 4 items give 2 rows.
            return list.size() % 2 > 0 ? list.size() / 2 + 1 : list.size() / 2;
        }

        @Override
        public Object getItem(int i) {
            // Returns only the left item of row i. The right item at 2i+1 is reached only inside
            // getView.
            return list.get(i * 2);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;

            // Inflates a new row only when there is no recycled view. Otherwise the cached holder
            // is reused, and every listener below is set again so it points at this row's items.
            if (view==null){
                view= LayoutInflater.from(context).inflate(R.layout.fullcut_itemlayout,null);
                viewHolder=new ViewHolder();
                viewHolder.full_cut_itemlayouta= (RelativeLayout) view.findViewById(R.id.full_cut_itemlayouta);
                viewHolder.full_cut_itemlayoutb= (RelativeLayout) view.findViewById(R.id.full_cut_itemlayoutb);
                viewHolder.fullcut_item_imga= (ImageView) view.findViewById(R.id.fullcut_item_imga);
                viewHolder.fullcut_item_imgb= (ImageView) view.findViewById(R.id.fullcut_item_imgb);
                viewHolder.fullcut_item_pricea= (TextView) view.findViewById(R.id.fullcut_item_pricea);
                viewHolder.fullcut_item_priceb= (TextView) view.findViewById(R.id.fullcut_item_priceb);
                viewHolder.full_cut_namea= (TextView) view.findViewById(R.id.full_cut_namea);
                viewHolder.full_cut_nameb= (TextView) view.findViewById(R.id.full_cut_nameb);
                viewHolder.fullcut_item_imgbtna= (ImageView) view.findViewById(R.id.fullcut_item_imgbtna);
                viewHolder.fullcut_item_imgbtnb= (ImageView) view.findViewById(R.id.fullcut_item_imgbtnb);
                viewHolder.fullcut_itemremovea= (ImageView) view.findViewById(R.id.fullcut_itemremovea);
                viewHolder.fullcut_itemremoveb= (ImageView) view.findViewById(R.id.fullcut_itemremoveb);
                view.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) view.getTag();
            }


                // Counts how many items remain from this row's start, capped at 2. For example,
                // with 5 items, row 2 gets 5 − 4 = 1, so it shows a single product.
                int tempSize =list.size() - i * 2;
                if (tempSize>=2){
                tempSize=2;
                }
                int from = i * 2;
                int to = from+ tempSize;
                // Copies the one or two items, so the click handlers keep this row's products even
                // after data is cleared or extended.
                final List<ClassificationDetailsContent> itemList=new ArrayList<>(list.subList(from, to));
            // An empty slice leaves the recycled view as it was. With the row count from getCount,
            // each row has at least one item.
            if (itemList.size()>0){

                // Fills the left cell from item 2i; the price is shown with a yuan sign in front.
                Picasso.with(context).load(itemList.get(0).getGoods_imgURL()).into(viewHolder.fullcut_item_imga);

                viewHolder.fullcut_item_pricea.setText("￥"+itemList.get(0).getGoods_money());
                viewHolder.full_cut_namea.setText(itemList.get(0).getGoods_name());

                // Tapping the left cell opens the product page, passing the goods id as a string
                // extra.
                viewHolder.full_cut_itemlayouta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context,ShoppingInfoActivity.class);
                        intent.putExtra("goodsid",itemList.get(0).getGoods_id()+"");
                        context.startActivity(intent);
                    }
                });
                // Final copy so the cart callbacks can run addCart on this row's cells.
                final ViewHolder finalViewHolder = viewHolder;
                // Builds a new cart popup for the left product each time the button is pressed.
                // Picking a color sets color, point and the price; a size list appears only when
                // that color has one; the quantity starts at 1; and the add button checks the
                // choices before sending the request.
                viewHolder.fullcut_item_imgbtna.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A one-element array, so the anonymous button listeners can change the
                        // quantity.
                        final int[] goods_num = {1};
                        View contentView= LayoutInflater.from(context).inflate(R.layout.shop_pop_layout,null);
                        // The popup takes focus and gets a transparent background. Together these
                        // let the back key and touches outside the popup dismiss it.
                        final PopupWindow popupWindow=new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        ImageView shop_pop_canel= (ImageView) contentView.findViewById(R.id.shop_pop_canel);
                        final TextView selectsize_pop_price= (TextView) contentView.findViewById(R.id.selectsize_pop_price);
                        Button shop_pop_addshopping_btn= (Button) contentView.findViewById(R.id.shop_pop_addshopping_btn);
                        TextView selectsize_pop_reducebtn= (TextView) contentView.findViewById(R.id.selectsize_pop_reducebtn);
                        TextView selectsize_pop_plusbtn= (TextView) contentView.findViewById(R.id.selectsize_pop_plusbtn);

                        TextView shoppingcar_pop_color_text= (TextView) contentView.findViewById(R.id.shoppingcar_pop_color_text);
                        TextView shoppingcar_pop_size_text= (TextView) contentView.findViewById(R.id.shoppingcar_pop_size_text);
                        final TextView selectsize_pop_goodsnum= (TextView) contentView.findViewById(R.id.selectsize_pop_goodsnum);
                        final LinearLayout calssification_info_pop_size_layout= (LinearLayout) contentView.findViewById(R.id.calssification_info_pop_size_layout);
                        RoundAngleImageView calssification_info_pop_img= (RoundAngleImageView) contentView.findViewById(R.id.calssification_info_pop_img);
                        // Shows the first color's image and the product's base price until a color
                        // is picked. This assumes getColorSizes has at least one entry; with an
                        // empty list, get(0) throws.
                        Picasso.with(context).load(itemList.get(0).getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                        selectsize_pop_price.setText("￥"+itemList.get(0).getGoods_money());
                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        setSpacing(calssification_info_pop_colorcustomRadioGroup,12,8);
                        // Runs when a color button is chosen, with the button text as s.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String s) {
                                color=s;
                                size=null;
                                // Finds the index of the color entry whose name equals s. If
                                // several entries match, the last one wins; if none match, it
                                // stays 0.
                                int point=0;
                                for (int i = 0; i < itemList.get(0).getColorSizes().size(); i++) {
                                    if (itemList.get(0).getColorSizes().get(i).getColor_name().equals(color)) {
                                        point=i;
                                    }
                                }
                                // Stored on the activity so the add button can check whether this
                                // color needs a size.
                                ClassificationDetailsActivity.this.point=point;
                                // The price sent to the cart comes from the selected color entry,
                                // not from the product's base price. It is set only here, so a
                                // non-null color always comes with a matching shopmoney.
                                shopmoney=itemList.get(0).getColorSizes().get(point).getGoods_moneys()+"";
                                selectsize_pop_price.setText("￥"+itemList.get(0).getColorSizes().get(point).getGoods_moneys());

                                Picasso.with(context).load(itemList.get(0).getColorSizes().get(point).getColor_img()).into(calssification_info_pop_img);
                                // A null size list hides the size row. Otherwise the row is
                                // rebuilt with one radio button per size of the chosen color.
                                if (itemList.get(0).getColorSizes().get(point).getList() != null) {
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup,12,8);
                                    try {
                                        // Clears the sizes of the previous color so choosing
                                        // another color does not stack buttons.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    }catch (Exception e){

                                    }
                                    // Only records the chosen size text; size was reset to null
                                    // above, so each color change needs a new size choice.
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String s) {
                                            size=s;
                                        }
                                    });
                                    for (int j=0;j<itemList.get(0).getColorSizes().get(point).getList().size();j++){
                                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        radioButton.setText(itemList.get(0).getColorSizes().get(point).getList().get(j));
                                        calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                    }

                                }else {
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                                }
                            }
                        });
                        // One radio button per color entry, in list order; their text is what the
                        // color listener compares against getColor_name.
                        for (int l=0;l<itemList.get(0).getColorSizes().size();l++){
                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(itemList.get(0).getColorSizes().get(l).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                        }


                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The quantity never drops below 1; there is no upper limit on the
                                // plus side.
                                if (goods_num[0] >1){
                                    goods_num[0] = goods_num[0] -1;
                                    selectsize_pop_goodsnum.setText(goods_num[0] +"");
                                }
                            }
                        });
                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goods_num[0]=goods_num[0]+1;
                                selectsize_pop_goodsnum.setText(goods_num[0]+"");
                            }
                        });
                        // Closing through the cancel icon also runs the dismiss listener, which
                        // restores the window and clears the selection.
                        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        // Dims the activity behind the popup to half opacity. The same attributes
                        // object is restored to 1.0 on dismiss.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;
                        getWindow().setAttributes(wlBackground);
                        // Resets color, size and point on every dismissal, whether the popup
                        // closed by cancel, an outside touch, or a successful add, so the next
                        // popup starts with nothing selected.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                wlBackground.alpha = 1.0f;
                                getWindow().setAttributes(wlBackground);
                                color=null;
                                size=null;
                                point=0;
                            }
                        });
                        // Checks run in order: a color must be chosen; if that color has sizes, a
                        // size must be chosen; and the user id must be non-zero, since 0 is
                        // treated as not logged in. Each failed check shows its own toast and
                        // sends nothing.
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (color!=null){
                                    // point is the index saved by the color listener, so this asks
                                    // whether the selected color has a size list.
                                    if (itemList.get(0).getColorSizes().get(point).getList()!=null){
                                        if (size!=null){
                                            if (MyApp.instance.getUserId()!=0){
                                            // Sends the user, goods id, quantity, size, color and
                                            // the color's price. State 200 counts as success; any
                                            // other state or a transport error shows the failure
                                            // toast.
                                            factory.addshopping(MyApp.instance.getUserId(), itemList.get(0).getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                @Override
                                                public void success(AddShoppingPojo addShoppingPojo) {
                                                    if (addShoppingPojo.getState() == 200) {
                                                        popupWindow.dismiss();
                                                        // The dismiss runs first, clearing the selection;
                                                        // then the left image flies from the remove icon's
                                                        // position to the add button.
                                                        addCart(finalViewHolder.fullcut_item_imga, finalViewHolder.fullcut_itemremovea, finalViewHolder.full_cut_itemlayouta, finalViewHolder.fullcut_item_imgbtna);
                                                        Toast.makeText(context, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void error(int code, String error) {
                                                    Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            }else {
                                                Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            Toast.makeText(context, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                // For a color without sizes, the same request is sent with size
                                // left null.
                                if (MyApp.instance.getUserId()!=0){
                                            factory.addshopping(MyApp.instance.getUserId(), itemList.get(0).getGoods_id(), goods_num[0], size, color, shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                @Override
                                                public void success(AddShoppingPojo addShoppingPojo) {
                                                    if (addShoppingPojo.getState() == 200) {
                                                        popupWindow.dismiss();
                                                        addCart(finalViewHolder.fullcut_item_imga, finalViewHolder.fullcut_itemremovea, finalViewHolder.full_cut_itemlayouta, finalViewHolder.fullcut_item_imgbtna);
                                                        Toast.makeText(context, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void error(int code, String error) {
                                                    Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }else {
                                            Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }else {
                                    Toast.makeText(context, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // The popup is centered on the screen using the clicked button's window,
                        // with the custom enter/exit animation style.
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
                    }
                });

                    // A second item fills the right cell. When the row has only one item, the
                    // right cell is made INVISIBLE rather than GONE, so it keeps its space and the
                    // left cell stays at half width.
                    if (itemList.size()>1){
                        viewHolder.full_cut_itemlayoutb.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(itemList.get(1).getGoods_imgURL()).into(viewHolder.fullcut_item_imgb);
                        viewHolder.fullcut_item_priceb.setText("￥"+itemList.get(1).getGoods_money());
                        viewHolder.full_cut_nameb.setText(itemList.get(1).getGoods_name());
                        viewHolder.full_cut_itemlayoutb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context,ShoppingInfoActivity.class);
                                intent.putExtra("goodsid",itemList.get(1).getGoods_id()+"");
                                context.startActivity(intent);
                            }
                        });
                        // Same popup flow as the left button, built on item index 1. It writes the
                        // same activity fields, so the selection is shared with the left popup.
                        viewHolder.fullcut_item_imgbtnb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final int[] goods_num = {1};
                                View contentView= LayoutInflater.from(context).inflate(R.layout.shop_pop_layout,null);
                                final PopupWindow popupWindow=new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
                                popupWindow.setFocusable(true);
                                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                ImageView shop_pop_canel= (ImageView) contentView.findViewById(R.id.shop_pop_canel);
                                final TextView selectsize_pop_price= (TextView) contentView.findViewById(R.id.selectsize_pop_price);
                                Button shop_pop_addshopping_btn= (Button) contentView.findViewById(R.id.shop_pop_addshopping_btn);
                                TextView selectsize_pop_reducebtn= (TextView) contentView.findViewById(R.id.selectsize_pop_reducebtn);
                                TextView selectsize_pop_plusbtn= (TextView) contentView.findViewById(R.id.selectsize_pop_plusbtn);
                                final TextView selectsize_pop_goodsnum= (TextView) contentView.findViewById(R.id.selectsize_pop_goodsnum);
                                final LinearLayout calssification_info_pop_size_layout= (LinearLayout) contentView.findViewById(R.id.calssification_info_pop_size_layout);
                                RoundAngleImageView calssification_info_pop_img= (RoundAngleImageView) contentView.findViewById(R.id.calssification_info_pop_img);
                                // Like the left side, this requires the right product to have at
                                // least one color entry.
                                Picasso.with(context).load(itemList.get(1).getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                                selectsize_pop_price.setText("￥"+itemList.get(1).getGoods_money());
                                CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                                setSpacing(calssification_info_pop_colorcustomRadioGroup,12,8);
                                calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                    @Override
                                    public void OnText(String s) {
                                        color=s;
                                        size=null;
                                        int point=0;
                                        for (int i = 0; i < itemList.get(1).getColorSizes().size(); i++) {
                                            if (itemList.get(1).getColorSizes().get(i).getColor_name().equals(color)) {
                                                point=i;
                                            }
                                        }
                                        ClassificationDetailsActivity.this.point=point;
                                        shopmoney=itemList.get(1).getColorSizes().get(point).getGoods_moneys()+"";
                                        selectsize_pop_price.setText("￥"+itemList.get(1).getColorSizes().get(point).getGoods_moneys());

                                        Picasso.with(context).load(itemList.get(1).getColorSizes().get(point).getColor_img()).into(calssification_info_pop_img);
                                        if (itemList.get(1).getColorSizes().get(point).getList() != null) {
                                            calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                            CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                            setSpacing(calssification_info_pop_sizecustomRadioGroup,12,8);
                                            try {
                                                calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                            }catch (Exception e){

                                            }
                                            calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                                @Override
                                                public void OnText(String s) {
                                                    size=s;
                                                }
                                            });
                                            for (int j=0;j<itemList.get(1).getColorSizes().get(point).getList().size();j++){
                                                RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                                radioButton.setText(itemList.get(1).getColorSizes().get(point).getList().get(j));
                                                calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                            }

                                        }else {
                                            calssification_info_pop_size_layout.setVisibility(View.GONE);
                                        }
                                    }
                                });
                                for (int l=0;l<itemList.get(1).getColorSizes().size();l++){
                                    RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                    radioButton.setText(itemList.get(1).getColorSizes().get(l).getColor_name());
                                    calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                                }


                                selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (goods_num[0] >1){
                                            goods_num[0] = goods_num[0] -1;
                                            selectsize_pop_goodsnum.setText(goods_num[0] +"");
                                        }
                                    }
                                });
                                selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        goods_num[0]=goods_num[0]+1;
                                        selectsize_pop_goodsnum.setText(goods_num[0]+"");
                                    }
                                });
                                shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow.dismiss();
                                    }
                                });
                                final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                                wlBackground.alpha = 0.5f;
                                getWindow().setAttributes(wlBackground);
                                // Same reset as the left popup, but it clears the selection before
                                // restoring the window alpha; the order makes no difference here.
                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        color=null;
                                        size=null;
                                        point=0;
                                        wlBackground.alpha = 1.0f;
                                        getWindow().setAttributes(wlBackground);
                                    }
                                });
                                // Same check order as the left add button, applied to the right
                                // product.
                                shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (color!=null){
                                           if (itemList.get(1).getColorSizes().get(point).getList()!=null){
                                               if (size!=null){
                                                   if (MyApp.instance.getUserId()!=0){
                                                   factory.addshopping(MyApp.instance.getUserId(),itemList.get(1).getGoods_id(),goods_num[0],size,color,shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                       @Override
                                                       public void success(AddShoppingPojo addShoppingPojo) {
                                                            if (addShoppingPojo.getState()==200){
                                                                popupWindow.dismiss();
                                                                // Animates the right cell's image, starting from the
                                                                // right remove icon and ending at the right add
                                                                // button.
                                                                addCart(finalViewHolder.fullcut_item_imgb, finalViewHolder.fullcut_itemremoveb, finalViewHolder.full_cut_itemlayoutb, finalViewHolder.fullcut_item_imgbtnb);
                                                                Toast.makeText(context, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                            }else {
                                                                Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                            }
                                                       }

                                                       @Override
                                                       public void error(int code, String error) {
                                                           Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                       }
                                                   });
                                                   }else {
                                                       Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                                                   }
                                               }else {
                                                   Toast.makeText(context, "选择尺寸参数!", Toast.LENGTH_SHORT).show();
                                               }
                                           }else {
                                               if (MyApp.instance.getUserId()!=0){
                                               factory.addshopping(MyApp.instance.getUserId(),itemList.get(1).getGoods_id(),goods_num[0],size,color,shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                   @Override
                                                   public void success(AddShoppingPojo addShoppingPojo) {
                                                       if (addShoppingPojo.getState()==200){
                                                           popupWindow.dismiss();
                                                           addCart(finalViewHolder.fullcut_item_imgb, finalViewHolder.fullcut_itemremoveb, finalViewHolder.full_cut_itemlayoutb, finalViewHolder.fullcut_item_imgbtnb);
                                                           Toast.makeText(context, "添加购物车成功!", Toast.LENGTH_SHORT).show();
                                                       }else {
                                                           Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                       }
                                                   }

                                                   @Override
                                                   public void error(int code, String error) {
                                                       Toast.makeText(context, "添加购物车失败!", Toast.LENGTH_SHORT).show();
                                                   }
                                               });
                                               }else {
                                                   Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                                               }
                                           }
                                        }else {
                                            Toast.makeText(context, "请选择颜色参数！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                                popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
                            }
                        });
                    }else {
                        // Hides the right cell of a recycled row that now holds a single product.
                        viewHolder.full_cut_itemlayoutb.setVisibility(View.INVISIBLE);
                    }
            }
            return view;
        }

        /**
         * Caches the view lookups for both halves of a row; the a fields are the left cell and the
         * b fields the right.
         */
        private class ViewHolder{
            RelativeLayout full_cut_itemlayouta,full_cut_itemlayoutb;
            ImageView fullcut_item_imga,fullcut_item_imgb,fullcut_item_imgbtna,fullcut_item_imgbtnb,fullcut_itemremovea,fullcut_itemremoveb;
            TextView fullcut_item_pricea,fullcut_item_priceb,full_cut_namea,full_cut_nameb;
        }
        /**
         * 动态设置横向、纵向(此处数字为DP)间距
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            // These values are passed straight to CustomRadioGroup, which is responsible for any
            // unit conversion.
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }
        /**
         * 加入购物车动画
         * @param shoppimg 提供动画图片
         * @param iv 起始点
         * @param alllayout 动画所在的父布局
         * @param carimg 终点，动画结束后跳动
         */
        private void addCart(final ImageView shoppimg, ImageView iv, RelativeLayout alllayout, final ImageView carimg) {




            // Reused on every animation frame to receive the current point on the path.
            final float[] mCurrentPosition = new float[2];

            // 添加一个imageview的节点(方便进行贝塞尔运动估值)
            final ImageView goods =  new ImageView(ClassificationDetailsActivity.this);
            goods.setImageDrawable(shoppimg.getDrawable());
            // 50×50 pixels, since RelativeLayout.LayoutParams takes pixels. With no layout rules,
            // the copy sits at the parent's top-left corner, so its translation equals its
            // position inside alllayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
            // 添加到alllayout中
            alllayout.addView(goods, params);

            // 获取父布局在窗口中的位置
            int[] parentLocation = new int[2];
            // All coordinates below are made relative to alllayout by subtracting its window
            // position.
            alllayout.getLocationInWindow(parentLocation);
            // 获取开始和结束的位置
            int[] startLoc = new int[2];
            // The start point is the center of iv, and the end point is the top-center of carimg.
            iv.getLocationInWindow(startLoc);
            int[] endLoc = new int[2];

            carimg.getLocationInWindow(endLoc);
            // 开始的坐标
            float startX = startLoc[0] - parentLocation[0] + iv.getWidth()
                    / 2;
            // For example, with the parent at window (0, 300) and a 20×20 iv at (40, 350), the
            // start is (40 − 0 + 10, 350 − 300 + 10) = (50, 60).
            float startY = startLoc[1] - parentLocation[1] + iv.getHeight()
                    / 2;
            float toX = endLoc[0] - parentLocation[0]
                    + carimg.getWidth()/2;

            // No half-height is added, so the flight ends at the top edge of carimg.
            float toY = endLoc[1] - parentLocation[1];
            // 创建贝塞尔运动轨迹
            Path path = new Path();

            path.moveTo(startX, startY);
            // The control point sits halfway across at the start height, so the path leaves flat
            // and then bends down or up toward the target.
            path.quadTo((startX + toX) / 2, startY, toX,
                    toY);
            // Measures the open curve so a distance along it can be turned into coordinates.
            final PathMeasure mPathMeasure = new PathMeasure(path, false);

            // Animates the distance travelled, from 0 to the curve length. With a linear
            // interpolator over 1000 ms, the image moves at constant speed along the curve.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // getPosTan fills mCurrentPosition with the point at that distance; the
                    // tangent is not needed, so null is passed.
                    float value = (Float) animation.getAnimatedValue();
                    // 获取当前点坐标封装到mCurrentPosition
                    mPathMeasure.getPosTan(value, mCurrentPosition, null);
                    // 使当前view移动到当前的坐标位置
                    goods.setTranslationX(mCurrentPosition[0]);
                    goods.setTranslationY(mCurrentPosition[1]);
                }
            });
            //开始动画
            valueAnimator.start();
            //动画监听
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the flight ends, carimg plays the shop_scale animation, iv is hidden,
                    // and the temporary image is removed from alllayout so a repeated add does not
                    // leave copies behind.
                    Animation scaleAnim = AnimationUtils.loadAnimation(ClassificationDetailsActivity.this,
                            R.anim.shop_scale);
                    carimg.startAnimation(scaleAnim);
                    // After a successful add, the start-point icon stays GONE in this row until
                    // the view is inflated again.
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
    /**
     * Index of the chosen color entry. It is written by the color listeners, read by the add
     * buttons to decide whether a size is required, and reset to 0 on dismiss.
     */
    private int point;
    /**
     * Price of the chosen color entry, sent with the cart request. It is always set at the moment
     * a color is chosen.
     */
    private String shopmoney;
}
