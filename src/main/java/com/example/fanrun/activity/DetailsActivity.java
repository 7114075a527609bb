/*
 * Shows one category's goods as a paged list with two goods per row, and lets the user add a good
 * to the cart through a popup picker. onCreate reads the category name and id from the Intent,
 * lets the window draw under the status bar, and initView wires the list before loading page 1
 * through getdetails. Pull-to-refresh resets the page counter star and reloads, while load-more
 * raises star and appends through adddetails, undoing the raise on failure. Every popup shares the
 * activity fields color, size, shopmoney and point and the adapter's goods_num, and a successful
 * add ends in addCart's flying-image animation.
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
import com.example.fanrun.model.DetailsContent;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.DetailsPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.RoundAngleImageView;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own SmoothListView listener, so the list's pull-to-refresh and load-more
 * gestures call onRefresh and onLoadMore below.
 */
public class DetailsActivity extends Activity implements SmoothListView.ISmoothListViewListener{

    /**
     * Request helper used both for fetching pages and for the add-to-cart call.
     */
    private RequestFactory factory;
    private ImageView details_back;
    private RelativeLayout details_view_layout;
    /**
     * Both come from Intent extras: name becomes the title text and classify_sl_id is sent with
     * every page request.
     */
    private String name,classify_sl_id;
    private TextView details_title;
    private SmoothListView details_list;
    /**
     * Holds every loaded good. The adapter keeps this same list object, so appending here and
     * calling notifyDataSetChanged is how a new page appears.
     */
    private List<DetailsContent> data=new ArrayList<>();
    /**
     * Page number, starting at 1, sent as a string. It returns to 1 on refresh, rises in
     * onLoadMore and drops back in loadMoreFailed.
     */
    private int star=1;
    /**
     * Null until the first successful page load; getdetails builds a new one on each success.
     */
    private DetailsAdapter detailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the layout is inflated; the status-bar spacer sized in
        // initView assumes content is drawn under the bar.
        fullScreen(this);
        setContentView(R.layout.activity_details);
        factory=RequestFactory.getInstance(this);

        // The extras must be read before initView, which sets the title from name and starts the
        // request that sends classify_sl_id.
        name=getIntent().getStringExtra("name");
        classify_sl_id=getIntent().getStringExtra("classify_sl_id");
        initView();
    }


    /**
     * On Lollipop and later the content is laid out behind a transparent status bar; on KitKat the
     * translucent-status flag is used instead; below KitKat the window is left unchanged.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE
                // keeps the insets steady when the bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds, so this flag is added before the color is set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }else{
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The OR keeps any window flags that are already set.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }

    }

    /**
     * Finds the views, sizes the status-bar spacer, enables both list gestures and the back
     * button, and finally starts the first page load.
     */
    private void initView() {
        details_back=(ImageView)findViewById(R.id.details_back);
        details_view_layout=(RelativeLayout)findViewById(R.id.details_view_layout);
        // Stays -1 when the platform has no status_bar_height dimension.
        int stateHeight=-1;
        // Looks the framework dimension up by name; a result of 0 means it does not exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            stateHeight=getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer takes the status bar's height so the title row starts below the bar that
        // fullScreen lets overlap the content. The cast requires the spacer's parent to be a
        // LinearLayout.
        ViewGroup.LayoutParams layoutParams=details_view_layout.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams=(LinearLayout.LayoutParams)layoutParams;
        linearLayoutParams.height=stateHeight;
        details_view_layout.setLayoutParams(linearLayoutParams);

        details_title=(TextView)findViewById(R.id.details_title);
        details_title.setText(name);
        details_list=(SmoothListView)findViewById(R.id.details_list);
        // With both features on, the list calls onRefresh for a pull-down and onLoadMore at the
        // bottom.
        details_list.setRefreshEnable(true);
        details_list.setLoadMoreEnable(true);
        details_list.setSmoothListViewListener(this);

        details_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first load runs with star still at 1.
        getdetails();
    }

    /**
     * Fetches page star for classify_sl_id. On state 200 it ends the refresh spinner, appends the
     * page to data and binds a new adapter over data; any other state goes to refreshFailed. It
     * serves both the first load and every pull-to-refresh, where onRefresh has already cleared
     * data.
     */
    private void getdetails() {
        Log.e("result","afsaf"+classify_sl_id+","+star);
        // The page number is sent as a string, for example "1".
        factory.details(classify_sl_id, "" + star, new CallBack<DetailsPojo>(this){
            @Override
            public void success(DetailsPojo detailsPojo) {
                Log.e("result","afsaf"+detailsPojo.getState());
                // Only state 200 counts as a page; the body's data is not read otherwise.
                if(detailsPojo.getState()==200){
                    try {
                        details_list.stopRefresh();
                        // Shows "just now" as the last refresh time.
                        details_list.setRefreshTime("刚刚");
                    }catch (Exception e){

                    }
                    // This appends rather than replaces, so a refresh depends on onRefresh having
                    // emptied data first; otherwise the page would appear twice.
                    for(int i=0;i<detailsPojo.getData().size();i++){
                        data.add(detailsPojo.getData().get(i));
                    }
                    // The new adapter wraps the same data list, so later appends from adddetails
                    // go through this adapter.
                    detailsAdapter=new DetailsAdapter(DetailsActivity.this,data);
                    details_list.setAdapter(detailsAdapter);
                    details_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        }
                    });
                }else{
                    // A non-200 state is handled the same way as a transport error.
                    refreshFailed();
                }
            }

            // Errors end the refresh state and show a message.
            @Override
            public void error(int code, String error) {
                refreshFailed();
            }
        });
    }

    /**
     * Ends the refresh spinner and shows a "load failed" toast; star is not changed here.
     */
    private void refreshFailed() {
        try {
            details_list.stopRefresh();
        }catch (Exception e){

        }
        Toast.makeText(DetailsActivity.this,"加载失败!",Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches page star for load-more. On state 200 it ends the footer spinner and appends the
     * page to data through the existing adapter; any other state or an error goes to
     * loadMoreFailed, which rolls the page number back.
     */
    private void adddetails() {
        factory.details(classify_sl_id, "" + star, new CallBack<DetailsPojo>(this) {
            @Override
            public void success(DetailsPojo detailsPojo) {
                if(detailsPojo.getState()==200){
                    try {
                        details_list.stopLoadMore();
                    }catch (Exception e){

                    }
                    // An empty data means no first page is bound yet, or a refresh has just
                    // cleared it, and detailsAdapter may still be null. In that case the page is
                    // not appended. Example: a refresh clears data and page 2 arrives before page
                    // 1, so page 2 is ignored.
                    if(data.size()!=0) {
                        for (int i = 0; i < detailsPojo.getData().size(); i++) {
                            data.add(detailsPojo.getData().get(i));
                        }
                        // The adapter shares data, so a notify is enough and the list is not
                        // rebound.
                        detailsAdapter.notifyDataSetChanged();
                    }
                }else{
                    loadMoreFailed();
                }
            }

            @Override
            public void error(int code, String error) {
                loadMoreFailed();
            }
        });
    }

    /**
     * Stops the footer spinner and steps star back, so the next load-more asks for the same page
     * again. Example: star goes from 2 to 3 in onLoadMore, the request fails, star returns to 2,
     * and the next onLoadMore asks for page 3 again.
     */
    private void loadMoreFailed() {
        try {
            details_list.stopLoadMore();
        }catch (Exception e){

        }
        star--;
    }

    /**
     * Clears data, resets to page 1 and reloads through getdetails.
     */
    @Override
    public void onRefresh() {
        try {
            // detailsAdapter is null before the first successful load, so notifyDataSetChanged
            // throws then; the catch lets the refresh go on to the reload.
            data.clear();
            detailsAdapter.notifyDataSetChanged();
        }catch (Exception e){

        }
        // Set after clearing so that getdetails fetches page 1.
        star=1;
        getdetails();
    }

    /**
     * The page number is raised before the request so adddetails asks for the next page;
     * loadMoreFailed lowers it again.
     */
    @Override
    public void onLoadMore() {
        star++;
        adddetails();
    }

    /**
     * Lays goods out two per row: row i shows list items 2i and 2i+1. Each half has a detail tap
     * that opens ShoppingInfoActivity with the good's id, and a cart button that opens the picker
     * popup.
     */
    public class DetailsAdapter extends BaseAdapter {
        Context context;
        List<DetailsContent> list;
        /**
         * Quantity sent with the add-to-cart request. The adapter holds only one value, which
         * every popup for every row reads and writes.
         */
        private int goods_num=1;

        /**
         * A null list becomes an empty one, so getCount returns 0. Otherwise the caller's list is
         * kept, not copied, so the activity's appends show up after a notify.
         */
        public DetailsAdapter(Context context, List<DetailsContent> list) {
            this.context = context;
            if (list == null) {
                this.list = new ArrayList<>();
            } else {
                this.list = list;
            }
        }

        // 每行显示两件商品
        @Override
        public int getCount() {
            // Rounds up: 5 goods give 5/2+1 = 3 rows, 4 goods give 2 rows, and 0 goods give 0
            // rows.
            return list.size() % 2 > 0 ? list.size() / 2 + 1 : list.size() / 2;
        }

        @Override
        public Object getItem(int i) {
            // Returns only the left good of row i, at index 2i.
            return list.get(i * 2);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        /**
         * Binds row i. It reuses the holder of a recycled view or builds one, takes the row's one
         * or two goods, fills the left half and, if there is a second good, the right half. With
         * only one good the right half is made INVISIBLE, which keeps its space in the layout.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.fullcut_itemlayout, null);
                viewHolder = new ViewHolder();
                viewHolder.full_cut_itemlayouta = (RelativeLayout) view.findViewById(R.id.full_cut_itemlayouta);
                viewHolder.full_cut_itemlayoutb = (RelativeLayout) view.findViewById(R.id.full_cut_itemlayoutb);
                viewHolder.fullcut_item_imga = (ImageView) view.findViewById(R.id.fullcut_item_imga);
                viewHolder.fullcut_item_imgb = (ImageView) view.findViewById(R.id.fullcut_item_imgb);
                viewHolder.fullcut_item_pricea = (TextView) view.findViewById(R.id.fullcut_item_pricea);
                viewHolder.fullcut_item_priceb = (TextView) view.findViewById(R.id.fullcut_item_priceb);
                viewHolder.full_cut_namea = (TextView) view.findViewById(R.id.full_cut_namea);
                viewHolder.full_cut_nameb = (TextView) view.findViewById(R.id.full_cut_nameb);
                viewHolder.fullcut_item_imgbtna = (ImageView) view.findViewById(R.id.fullcut_item_imgbtna);
                viewHolder.fullcut_item_imgbtnb = (ImageView) view.findViewById(R.id.fullcut_item_imgbtnb);
                viewHolder.fullcut_itemremovea = (ImageView) view.findViewById(R.id.fullcut_itemremovea);
                viewHolder.fullcut_itemremoveb = (ImageView) view.findViewById(R.id.fullcut_itemremoveb);
                // The holder is stored in the tag so that recycled rows skip the findViewById
                // lookups.
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Counts the goods from this row's first index to the end, and parag caps that at 2.
            // Example: with 5 goods, row 2 gives surplus 1 and parag 1, so itemList holds list[4]
            // only; row 1 gives surplus 3 and parag 2.
            int surplus = list.size() - i * 2;
            int parag = surplus >= 2 ? 2 : surplus;
            // itemList is a copy of this row's goods, so the click handlers below keep working
            // after list changes.
            final List<DetailsContent> itemList = new ArrayList<>(list.subList(i * 2, i * 2 + parag));
            // For any i below getCount, surplus is at least 1, so the left half is always filled.
            if (itemList.size() > 0) {
                // Picasso loads asynchronously into the recycled ImageView; binding the same view
                // again replaces the pending request.
                Picasso.with(context).load(itemList.get(0).getGoods_imgURL()).into(viewHolder.fullcut_item_imga);
                viewHolder.fullcut_item_pricea.setText("￥"+itemList.get(0).getGoods_money());
                viewHolder.full_cut_namea.setText(itemList.get(0).getGoods_name());
                // Tapping the left half opens the detail page and passes the good's id as the
                // string extra "goodsid".
                viewHolder.full_cut_itemlayouta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(DetailsActivity.this,ShoppingInfoActivity.class);
                        intent.putExtra("goodsid",itemList.get(0).getGoods_id()+"");
                        startActivity(intent);
                    }
                });
                // The holder is captured in a final local so that the asynchronous add-to-cart
                // callback can reach this row's views for the animation.
                final ViewHolder finalViewHolder = viewHolder;
                viewHolder.fullcut_item_imgbtna.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each tap inflates a new popup, so its views start empty; the selection
                        // state kept in fields is reset when a popup is dismissed.
                        View view = LayoutInflater.from(context).inflate(R.layout.shop_pop_layout,null);

                        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The popup is focusable and has a transparent background drawable, so it
                        // takes input and closes on an outside touch or Back.
                        popupWindow.setFocusable(true);
                        ColorDrawable dw = new ColorDrawable(0x00000000);
                        popupWindow.setBackgroundDrawable(dw);

                        ImageView shop_pop_canel=(ImageView) view.findViewById(R.id.shop_pop_canel);
                        final TextView selectsize_pop_price=(TextView)view.findViewById(R.id.selectsize_pop_price);
                        Button shop_pop_addshopping_btn=(Button)view.findViewById(R.id.shop_pop_addshopping_btn);
                        final TextView selectsize_pop_reducebtn=(TextView)view.findViewById(R.id.selectsize_pop_reducebtn);
                        final TextView selectsize_pop_plusbtn=(TextView)view.findViewById(R.id.selectsize_pop_plusbtn);
                        final TextView shoppingcar_pop_color_text=(TextView)view.findViewById(R.id.shoppingcar_pop_color_text);
                        final TextView shoppingcar_pop_size_text=(TextView)view.findViewById(R.id.shoppingcar_pop_size_text);
                        // The good's optional labels for the color and size rows replace the label
                        // text when present.
                        if(itemList.get(0).getGoods_params1()!=null){
                            shoppingcar_pop_color_text.setText(itemList.get(0).getGoods_params1());
                        }
                        if(itemList.get(0).getGoods_params2()!=null){
                            shoppingcar_pop_size_text.setText(itemList.get(0).getGoods_params2());
                        }
                        final TextView selectsize_pop_goodsnum=(TextView)view.findViewById(R.id.selectsize_pop_goodsnum);
                        final LinearLayout calssification_info_pop_size_layout=(LinearLayout)view.findViewById(R.id.calssification_info_pop_size_layout);
                        final RoundAngleImageView calssification_info_pop_img=(RoundAngleImageView) view.findViewById(R.id.calssification_info_pop_img);
                        // Starts with the first color's image, so the good must have at least one
                        // ColorSizes entry.
                        Picasso.with(context).load(itemList.get(0).getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);

                        if(itemList.get(0).getGoods_params1()!=null){
                            shoppingcar_pop_color_text.setText(itemList.get(0).getGoods_params1());
                        }
                        if(itemList.get(0).getGoods_params2()!=null){
                            shoppingcar_pop_size_text.setText(itemList.get(0).getGoods_params2());
                        }
                        // Shows the base price until a color is picked, after which that color's
                        // price replaces it.
                        selectsize_pop_price.setText("￥"+itemList.get(0).getGoods_money());

                        CustomRadioGroup calssification_info_pop_colorcustomRadioGroup=(CustomRadioGroup)view.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        // Passes 12 as the horizontal and 8 as the vertical spacing between
                        // buttons.
                        setSpacing(calssification_info_pop_colorcustomRadioGroup,12,8);
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String text) {
                                // Picking a color clears size, because sizes belong to a color and
                                // the old choice may not exist under the new one.
                                color=text;
                                size=null;
                                // The scan keeps the last entry whose name equals the text, and
                                // falls back to index 0 when none match. Example: names [red,
                                // blue, red] with text red give index 2.
                                int temppoint=0;
                                for(int i=0;i<itemList.get(0).getColorSizes().size();i++){
                                    if(itemList.get(0).getColorSizes().get(i).getColor_name().equals(color)){
                                        temppoint=i;
                                    }
                                }
                                point=temppoint;
                                // shopmoney is the price sent with the cart request. It is set
                                // together with color, so it matches the color the request sends.
                                shopmoney=itemList.get(0).getColorSizes().get(temppoint).getGoods_moneys()+"";
                                selectsize_pop_price.setText("￥"+itemList.get(0).getColorSizes().get(temppoint).getGoods_moneys());
                                Picasso.with(context).load(itemList.get(0).getColorSizes().get(temppoint).getColor_img()).into(calssification_info_pop_img);
                                // A color with a size list shows the size row, rebuilt from
                                // scratch. A color without one hides the row, and the add button
                                // then skips the size check.
                                if(itemList.get(0).getColorSizes().get(temppoint).getList()!=null){
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup=(CustomRadioGroup)view.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup,12,8);
                                    try{
                                        // Removes the previous color's size buttons before this
                                        // color's sizes are added.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    }catch (Exception e){

                                    }
                                    // size only becomes non-null once a size button is tapped.
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String text) {
                                            size=text;
                                        }
                                    });
                                    for(int j=0;j<itemList.get(0).getColorSizes().get(temppoint).getList().size();j++){
                                        // Each option is a RadioButton inflated from a shared
                                        // layout and labelled with the option text.
                                        RadioButton radioButton = (RadioButton)getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        radioButton.setText( itemList.get(0).getColorSizes().get(temppoint).getList().get(j));
                                        calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                    }


                                }else{
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                                }


                            }
                        });
                        // Adds one button per ColorSizes entry, labelled with color_name, which
                        // OnText later matches back to an index.
                        for(int i=0;i<itemList.get(0).getColorSizes().size();i++){
                            RadioButton radioButton = (RadioButton)getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText( itemList.get(0).getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                        }

                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The count never goes below 1 and has no upper bound. goods_num
                                // belongs to the adapter and is reset to 1 when a popup is
                                // dismissed.
                                if(goods_num>1){
                                    goods_num--;
                                    selectsize_pop_goodsnum.setText(goods_num+"");
                                }
                            }
                        });
                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goods_num++;
                                selectsize_pop_goodsnum.setText(goods_num+"");
                            }
                        });

                        // Cancel only dismisses; the dismiss listener does the cleanup.
                        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        // Dims the activity window to half alpha while the popup is open; the same
                        // params object is set back to 1 on dismiss.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = 0.5f;
                        getWindow().setAttributes(wlBackground);
                        // Dismissal by any route (cancel, a successful add, an outside touch or
                        // Back) clears color, size, point and goods_num and removes the dimming,
                        // so the next popup starts blank.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                color=null;
                                size=null;
                                point=0;
                                goods_num=1;
                                wlBackground.alpha = 1f;
                                getWindow().setAttributes(wlBackground);
                            }
                        });
                        // Checks run in order: a color must be picked; if that color has sizes, a
                        // size must be picked; the user id must be nonzero, since 0 gets the
                        // log-in toast. Each failing check shows a toast and sends nothing. The
                        // request carries goods_num, size, color and shopmoney.
                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(color!=null) {
                                    // point is the index OnText chose, so this checks the size
                                    // list of the color currently picked.
                                    if(itemList.get(0).getColorSizes().get(point).getList()!=null) {
                                        if(size!=null){
                                            if (MyApp.instance.getUserId() != 0) {
                                                // Only state 200 counts as success. The popup is
                                                // dismissed before the fly-to-cart animation, and
                                                // network errors show the failure toast.
                                                factory.addshopping(MyApp.instance.getUserId(), itemList.get(0).getGoods_id(), goods_num, size, color, shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                    @Override
                                                    public void success(AddShoppingPojo addShoppingPojo) {
                                                        if (addShoppingPojo.getState() == 200) {
                                                            popupWindow.dismiss();
                                                            // Passes the left-half views: the image to copy, the
                                                            // view the flight starts from, the layout that hosts
                                                            // the flight and the cart button it flies to.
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
                                            } else {
                                                Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        }else{
                                            Toast.makeText(context,"选择尺寸参数!",Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        // Without a size list the same request is sent with no
                                        // size check; size is still null here because OnText
                                        // cleared it.
                                        if (MyApp.instance.getUserId() != 0) {
                                            factory.addshopping(MyApp.instance.getUserId(), itemList.get(0).getGoods_id(), goods_num, size, color, shopmoney, new CallBack<AddShoppingPojo>(context) {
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
                                        } else {
                                            Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }else{
                                    // Asks the user to pick a color.
                                    Toast.makeText(context,"请选择颜色参数！",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // showAtLocation with CENTER places the popup in the middle of the window;
                        // the tapped button only supplies the window to attach to.
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        popupWindow.showAtLocation(v, Gravity.CENTER, 0,0);

                    }
                });

                // The right half is filled only when the row has a second good.
                if (itemList.size() > 1) {
                    viewHolder.full_cut_itemlayoutb.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(itemList.get(1).getGoods_imgURL()).into(viewHolder.fullcut_item_imgb);
                    viewHolder.fullcut_item_priceb.setText("￥"+itemList.get(1).getGoods_money());
                    viewHolder.full_cut_nameb.setText(itemList.get(1).getGoods_name());
                    viewHolder.full_cut_itemlayoutb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(DetailsActivity.this,ShoppingInfoActivity.class);
                            intent.putExtra("goodsid",itemList.get(1).getGoods_id()+"");
                            startActivity(intent);
                        }
                    });

                    // Builds the same popup for the second good in the row; a successful add
                    // animates the right-half views.
                    viewHolder.fullcut_item_imgbtnb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            View view = LayoutInflater.from(context).inflate(R.layout.shop_pop_layout,null);

                            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setFocusable(true);
                            ColorDrawable dw = new ColorDrawable(0x00000000);
                            popupWindow.setBackgroundDrawable(dw);

                            ImageView shop_pop_canel=(ImageView) view.findViewById(R.id.shop_pop_canel);
                            final TextView selectsize_pop_price=(TextView)view.findViewById(R.id.selectsize_pop_price);
                            Button shop_pop_addshopping_btn=(Button)view.findViewById(R.id.shop_pop_addshopping_btn);
                            final TextView selectsize_pop_reducebtn=(TextView)view.findViewById(R.id.selectsize_pop_reducebtn);
                            final TextView selectsize_pop_plusbtn=(TextView)view.findViewById(R.id.selectsize_pop_plusbtn);
                            final TextView shoppingcar_pop_color_text=(TextView)view.findViewById(R.id.shoppingcar_pop_color_text);
                            final TextView shoppingcar_pop_size_text=(TextView)view.findViewById(R.id.shoppingcar_pop_size_text);
                            if(itemList.get(1).getGoods_params1()!=null){
                                shoppingcar_pop_color_text.setText(itemList.get(1).getGoods_params1());
                            }
                            if(itemList.get(1).getGoods_params2()!=null){
                                shoppingcar_pop_size_text.setText(itemList.get(1).getGoods_params2());
                            }
                            final TextView selectsize_pop_goodsnum=(TextView)view.findViewById(R.id.selectsize_pop_goodsnum);
                            final LinearLayout calssification_info_pop_size_layout=(LinearLayout)view.findViewById(R.id.calssification_info_pop_size_layout);
                            final RoundAngleImageView calssification_info_pop_img=(RoundAngleImageView) view.findViewById(R.id.calssification_info_pop_img);
                            // The second good also needs at least one ColorSizes entry.
                            Picasso.with(context).load(itemList.get(1).getColorSizes().get(0).getColor_img()).into(calssification_info_pop_img);
                            selectsize_pop_price.setText("￥"+itemList.get(1).getGoods_money());

                            CustomRadioGroup calssification_info_pop_colorcustomRadioGroup=(CustomRadioGroup)view.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                            setSpacing(calssification_info_pop_colorcustomRadioGroup,12,8);
                            calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                @Override
                                public void OnText(String text) {
                                    color=text;
                                    size=null;
                                    int temppoint=0;
                                    // Uses the same last-match scan, falling back to index 0.
                                    for(int i=0;i<itemList.get(1).getColorSizes().size();i++){
                                        if(itemList.get(1).getColorSizes().get(i).getColor_name().equals(color)){
                                            temppoint=i;
                                        }
                                    }
                                    point=temppoint;
                                    shopmoney=itemList.get(1).getColorSizes().get(temppoint).getGoods_moneys()+"";
                                    selectsize_pop_price.setText("￥"+itemList.get(1).getColorSizes().get(temppoint).getGoods_moneys());
                                    Picasso.with(context).load(itemList.get(1).getColorSizes().get(temppoint).getColor_img()).into(calssification_info_pop_img);
                                    if(itemList.get(1).getColorSizes().get(temppoint).getList()!=null){
                                        calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                        CustomRadioGroup calssification_info_pop_sizecustomRadioGroup=(CustomRadioGroup)view.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                        setSpacing(calssification_info_pop_sizecustomRadioGroup,12,8);
                                        try{
                                            calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                        }catch (Exception e){

                                        }
                                        calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                            @Override
                                            public void OnText(String text) {
                                                size=text;
                                            }
                                        });
                                        for(int j=0;j<itemList.get(1).getColorSizes().get(temppoint).getList().size();j++){
                                            RadioButton radioButton = (RadioButton)getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                            radioButton.setText( itemList.get(1).getColorSizes().get(temppoint).getList().get(j));
                                            calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                        }


                                    }else{
                                        calssification_info_pop_size_layout.setVisibility(View.GONE);
                                    }


                                }
                            });

                            for(int i=0;i<itemList.get(1).getColorSizes().size();i++){
                                RadioButton radioButton = (RadioButton)getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                radioButton.setText( itemList.get(1).getColorSizes().get(i).getColor_name());
                                calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                            }
                            selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(goods_num>1){
                                        goods_num--;
                                        selectsize_pop_goodsnum.setText(goods_num+"");
                                    }
                                }
                            });
                            selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    goods_num++;
                                    selectsize_pop_goodsnum.setText(goods_num+"");
                                }
                            });

                            shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                }
                            });
                            final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                            wlBackground.alpha = 0.5f;     //0.0-1.0
                            getWindow().setAttributes(wlBackground);
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    color=null;
                                    size=null;
                                    point=0;
                                    goods_num=1;
                                    wlBackground.alpha = 1f;     //0.0-1.0
                                    getWindow().setAttributes(wlBackground);
                                }
                            });
                            shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(color!=null) {
                                        // Uses the shared point set by this popup's color
                                        // listener.
                                        if(itemList.get(1).getColorSizes().get(point).getList()!=null) {
                                            if(size!=null){
                                                if (MyApp.instance.getUserId() != 0) {
                                                    factory.addshopping(MyApp.instance.getUserId(), itemList.get(1).getGoods_id(), goods_num, size, color, shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                        @Override
                                                        public void success(AddShoppingPojo addShoppingPojo) {
                                                            if (addShoppingPojo.getState() == 200) {
                                                                popupWindow.dismiss();
                                                                // Passes the right-half views, so the flight starts
                                                                // and ends in the right half.
                                                                addCart(finalViewHolder.fullcut_item_imgb, finalViewHolder.fullcut_itemremoveb, finalViewHolder.full_cut_itemlayoutb, finalViewHolder.fullcut_item_imgbtnb);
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
                                                } else {
                                                    Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                                                }
                                            }else{
                                                Toast.makeText(context,"选择尺寸参数!",Toast.LENGTH_SHORT).show();
                                            }
                                        }else{
                                            if (MyApp.instance.getUserId() != 0) {
                                                factory.addshopping(MyApp.instance.getUserId(), itemList.get(1).getGoods_id(), goods_num, size, color, shopmoney, new CallBack<AddShoppingPojo>(context) {
                                                    @Override
                                                    public void success(AddShoppingPojo addShoppingPojo) {
                                                        if (addShoppingPojo.getState() == 200) {
                                                            popupWindow.dismiss();
                                                            addCart(finalViewHolder.fullcut_item_imgb, finalViewHolder.fullcut_itemremoveb, finalViewHolder.full_cut_itemlayoutb, finalViewHolder.fullcut_item_imgbtnb);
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
                                            } else {
                                                Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }else{
                                        Toast.makeText(context,"请选择颜色参数！",Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                            popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                            popupWindow.showAtLocation(v, Gravity.CENTER, 0,0);
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the right half's space in the layout.
                    viewHolder.full_cut_itemlayoutb.setVisibility(View.INVISIBLE);
                }
            }
            return view;
        }

        /**
         * Passes the width spacing and then the height spacing straight to the group's setters.
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }

        /**
         * Caches both halves' views: names ending in a belong to the left good, names ending in b
         * to the right.
         */
        private class ViewHolder {
            RelativeLayout full_cut_itemlayouta, full_cut_itemlayoutb;
            ImageView fullcut_item_imga, fullcut_item_imgb,fullcut_itemremovea, fullcut_itemremoveb,fullcut_item_imgbtna, fullcut_item_imgbtnb;
            TextView fullcut_item_pricea, fullcut_item_priceb, full_cut_namea, full_cut_nameb;
        }
    }
    /**
     * Flies a 50x50 pixel copy of a good's image along a quadratic curve, from the centre of iv to
     * the top-centre of carimg, inside alllayout, over one second. When the flight ends, carimg
     * plays the shop_scale animation, iv is set GONE and the copy is removed.
     */
    private void addCart(ImageView shoppimg, ImageView iv, RelativeLayout alllayout, ImageView carimg) {


        // Buffer that getPosTan refills with the x and y for each frame.
        final float[] mCurrentPosition = new float[2];
        final ImageView goods = new ImageView(this);
        // Uses the drawable of shoppimg, so the flying copy shows the good's picture.
        goods.setImageDrawable(shoppimg.getDrawable());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        // The copy is added with no positioning rules, so it sits at the top-left of alllayout and
        // the translations below act as coordinates inside alllayout.
        alllayout.addView(goods, params);
        int[] parentLocation = new int[2];
        // All positions are taken in window coordinates and turned into offsets inside alllayout
        // by subtracting its origin.
        alllayout.getLocationInWindow(parentLocation);

        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);


        int endLoc[] = new int[2];
        carimg.getLocationInWindow(endLoc);
        // 开始掉落的商品的起始点：商品起始点 - 父布局起始点 + 该商品图片的一半
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        // Example: iv at window (100,1100) and 40x40 in size, with alllayout at (0,1000), gives a
        // start of (120,120).
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;

        // 商品掉落后的终点坐标：购物车起始点 - 父布局起始点 + 购物车图片宽度的一半
        float toX = endLoc[0] - parentLocation[0] + carimg.getWidth() / 2;
        // The end y is the top edge of carimg, not its centre. Example: carimg at window
        // (600,1200) and 80 wide, with alllayout at (0,1000), gives toX 640 and toY 200.
        float toY = endLoc[1] - parentLocation[1];

        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到开始坐标
        path.moveTo(startX, startY);
        // 使用二次贝塞尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        final PathMeasure mPathMeasure = new PathMeasure(path, false);

        // 属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // The duration is fixed at one second whatever the distance, so longer flights move
        // faster.
        valueAnimator.setDuration(1000);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Each frame turns the animated distance along the path into a point and moves the copy
        // there.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // 开始执行动画
        valueAnimator.start();
        // 动画结束时的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Plays once the copy reaches the cart button.
                Animation scaleAnim = AnimationUtils.loadAnimation(DetailsActivity.this, R.anim.shop_scale);

                // 加入动画
                carimg.startAnimation(scaleAnim);
                // The start view is set GONE, and the copy is removed from alllayout so that
                // repeated adds do not leave extra views behind.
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
    /**
     * Selection state shared by every popup: color and size hold the labels the user picked, and
     * shopmoney holds the picked color's price as a string. Dismissal clears color and size but
     * leaves shopmoney.
     */
    private String color,size,shopmoney;
    /**
     * Index into the good's ColorSizes for the picked color; it is 0 until a color is picked and
     * again after dismissal.
     */
    private int point;
}
