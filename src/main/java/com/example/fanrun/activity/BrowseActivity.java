/*
 * Shows the user's browsing history as a pull-to-refresh, load-more list with two goods per row,
 * and lets each good be opened or put in the shopping cart through a popup. onCreate makes the
 * status bar see-through, sizes a spacer to the status bar height and requests page 1. getbrowse
 * replaces the list contents, while onLoadMore bumps page and addbrowse appends the next page. The
 * activity's data list is the same list object the adapter reads, so each change to it is followed
 * by notifyDataSetChanged or by a new adapter. The cart popup writes the chosen color, size, price
 * and variant index into activity fields; its add button reads them and its dismiss listener
 * clears them.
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
import com.example.fanrun.model.BrowseContent;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.BrowsePojo;
import com.example.fanrun.model.meal.DeleteBrowsePojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.RoundAngleImageView;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SmoothListView's listener so a pull-down calls onRefresh and a pull-up calls
 * onLoadMore; both paths share the page counter and the data list below.
 */
public class BrowseActivity extends Activity implements SmoothListView.ISmoothListViewListener{

    /**
     * Obtained once in onCreate from RequestFactory.getInstance and used for every request here,
     * including the cart requests made from the adapter's popups.
     */
    private RequestFactory factory;

    /**
     * Selection state of the open cart popup: color and size hold the texts of the chosen radio
     * buttons, shopmoney the chosen variant's price as a string, and point that variant's index in
     * getColorSizes(). Picking a color sets color, point and shopmoney and resets size to null.
     * Dismissing resets color, size and point but not shopmoney, which the add button can only
     * send after a color pick has overwritten it.
     */
    private String color;
    private String size;
    private String shopmoney;
    private int point;

    private ImageView  browse_back;
    private TextView browse_delete_ben;
    /**
     * Spacer whose height initView sets to the status bar height, so page content starts below the
     * area that fullScreen lets the layout draw under.
     */
    private RelativeLayout browse_view_layout;
    /**
     * Exactly one of these two is made visible after a first-page load with a 200 state: the none
     * layout when the server returns no items, the have layout otherwise.
     */
    private RelativeLayout failpin_none_layout;
    private LinearLayout failpin_have_layout;
    private SmoothListView browse_list;
    /**
     * Null until the first non-empty page arrives; the try/catch blocks around
     * notifyDataSetChanged keep calls made before then from throwing out of their methods.
     */
    private BrowseAdapter browseAdapter;
    /**
     * Read once in onCreate and sent with the list and delete requests; the cart popup instead
     * reads MyApp.instance.getUserId() at click time.
     */
    private int userId;

    /**
     * Number of the last requested page, starting at 1. onRefresh and a successful delete reset it
     * to 1, onLoadMore increments it, and addbrowse steps it back by one when a load fails.
     */
    private int page = 1;
    /**
     * Backing list for the whole history; the adapter is built with this same list object, so
     * clearing or appending here changes what the adapter shows once notifyDataSetChanged is
     * called.
     */
    private List<BrowseContent> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fullScreen(this);
        setContentView(R.layout.activity_browse);

        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();

        // initView ends by issuing the first page request, so the list starts loading as soon as
        // the activity is created.
        initView();
    }

    /**
     * Makes the status bar see-through so content can draw beneath it. On API 21 and above the
     * layout extends under a transparent status bar that the window draws itself; on API 19 and 20
     * the translucent-status flag is set; below 19 nothing changes.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets the content start at the top of the screen behind the
                // status bar, and LAYOUT_STABLE keeps the content insets from changing as the
                // system bars show and hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds, hence this flag before the transparent color is set.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The flag is OR-ed in so the window's other existing flags are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);

            }
        }
    }

    private void initView(){

        browse_back = (ImageView)findViewById(R.id.browse_back);
        browse_view_layout = (RelativeLayout)findViewById(R.id.browse_view_layout);
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the lookup fails the height stays -1, the same value as
        // ViewGroup.LayoutParams.MATCH_PARENT.
        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)browse_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        browse_view_layout.setLayoutParams(layoutParams);

        browse_delete_ben = (TextView)findViewById(R.id.browse_delete_ben);
        failpin_none_layout = (RelativeLayout)findViewById(R.id.failpin_none_layout);
        failpin_have_layout = (LinearLayout)findViewById(R.id.failpin_have_layout);

        browse_list = (SmoothListView)findViewById(R.id.browse_list);

        browse_list.setRefreshEnable(true);//设置是否可以下拉刷新
        browse_list.setLoadMoreEnable(true);//设置是否可以上拉刷新
        // Routes the list's pull-to-refresh and load-more gestures to onRefresh and onLoadMore of
        // this activity.
        browse_list.setSmoothListViewListener(this);

        browse_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        browse_delete_ben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });

        getbrowse();

    }

    /**
     * Loads the current page and replaces the list contents with it; this runs for the first load,
     * for pull-to-refresh and after a delete. Unlike addbrowse, it never changes page.
     */
    private void getbrowse(){
        // The callback gets this activity as its context; the user id and page are sent as decimal
        // strings.
        factory.browse("" + userId, "" + page, new CallBack<BrowsePojo>(BrowseActivity.this) {
            @Override
            public void success(BrowsePojo browsePojo) {
                try {
                    // Ends the pull-to-refresh indicator whatever the response holds; the empty
                    // catch swallows any failure from the list view.
                    browse_list.stopRefresh();
                    browse_list.setRefreshTime("刚刚");
                } catch (Exception e) {
                }

                try {
                    // Clearing happens before the state check, so a response with a non-200 state
                    // leaves the list empty. On the first load browseAdapter is null and
                    // notifyDataSetChanged throws into the empty catch, but data has already been
                    // cleared by then.
                    data.clear();
                    browseAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                // On a non-200 state neither layout's visibility changes.
                if (browsePojo.getState() == 200) {
                    if (browsePojo.getData().size() != 0) {
                        failpin_none_layout.setVisibility(View.GONE);
                        failpin_have_layout.setVisibility(View.VISIBLE);

                        // Copies every item of the response into data, which was emptied just
                        // above, so data ends up holding exactly this page.
                        for(int i=0;i<browsePojo.getData().size();i++){
                            data.add(browsePojo.getData().get(i));
                        }
                        // A new adapter is built on the same data list and set each time, rather
                        // than notifying the old one.
                        browseAdapter = new BrowseAdapter(BrowseActivity.this,data);
                        browse_list.setAdapter(browseAdapter);
                    } else {
                        // An empty page swaps in the none layout; any earlier adapter stays
                        // attached but now reads an empty data list.
                        failpin_none_layout.setVisibility(View.VISIBLE);
                        failpin_have_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // Stops the refresh indicator and shows a failure toast. data is not touched here,
                // though onRefresh has already emptied it before making this request.
                try {
                    browse_list.stopRefresh();
                } catch (Exception e) {
                }
                Toast.makeText(BrowseActivity.this, "加载失败!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends delete_browse with only the user id. On a 200 state page goes back to 1 and getbrowse
     * reloads, which shows the none layout if the server now returns no items. A non-200 state or
     * an error changes nothing and shows no message.
     */
    private void delete(){
        factory.delete_browse(userId, new CallBack<DeleteBrowsePojo>(BrowseActivity.this) {
            @Override
            public void success(DeleteBrowsePojo deleteBrowsePojo) {
                if(deleteBrowsePojo.getState() == 200){
                    page = 1;
                    getbrowse();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });

    }

    /**
     * Loads the page that onLoadMore has just advanced to and appends it. Items are only added
     * when data already holds something, so a load-more on an empty list stops the footer and adds
     * nothing.
     */
    private void addbrowse(){
        factory.browse("" + userId, "" + page, new CallBack<BrowsePojo>(BrowseActivity.this) {
            @Override
            public void success(BrowsePojo browsePojo) {
                try {
                    // Ends the load-more footer before the response is examined, whatever its
                    // state.
                    browse_list.stopLoadMore();
                } catch (Exception e) {

                }

                if (browsePojo.getState() == 200) {
                    if (data.size() != 0) {
                        if (browsePojo.getData().size() != 0) {
                            for(int i=0;i<browsePojo.getData().size();i++){
                                data.add(browsePojo.getData().get(i));
                            }
                            // The adapter reads the same data list, so notifying is enough; for
                            // example 5 items plus 4 more give 9 items and 9/2+1 = 5 rows.
                            browseAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A non-200 state undoes onLoadMore's increment: if page 2 fails, page goes
                    // back to 1 and the next pull asks for page 2 again.
                    page--;
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    browse_list.stopLoadMore();
                } catch (Exception e) {
                }
                // A transport error rolls page back the same way as a non-200 state.
                page--;
            }
        });
    }
     /**
      * Pull-to-refresh empties the list at once, then reloads from page 1 through getbrowse, which
      * clears data again before refilling it. The try/catch covers a refresh made before any
      * adapter exists.
      */
     @Override
     public void onRefresh() {
        try{
         data.clear();
         browseAdapter.notifyDataSetChanged();
        }catch (Exception e){

        }
         page = 1;
         getbrowse();
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request and rolled back if the load fails. If it comes
        // back empty, the next load-more asks for the page after it.
        page++;
        // addbrowse reads page when it builds the request, so the increment above has to come
        // first.
        addbrowse();
    }

    /**
     * Two-column adapter: each list row shows up to two consecutive items from data, slot a for
     * index 2*row and slot b for index 2*row+1. Each slot opens the detail screen when tapped or a
     * cart popup from its cart icon.
     */
    public class BrowseAdapter extends BaseAdapter {
        Context context;
        List<BrowseContent> data;

        /**
         * Keeps the given list itself rather than a copy, which is what lets the activity's
         * changes to its data show after notifyDataSetChanged; a null list becomes a new empty
         * one.
         */
        public BrowseAdapter(Context context, List<BrowseContent> data) {
            this.context = context;
            if (data == null) {
                this.data = new ArrayList<BrowseContent>();
            } else {
                this.data = data;
            }
        }

        /**
         * Row count is the item count halved and rounded up: 5 items give 5/2+1 = 3 rows, 4 items
         * give 2 rows, and 0 items give 0.
         */
        @Override
        public int getCount() {
            if (data.size() % 2 > 0) {
                return data.size() / 2 + 1;
            } else {
                return data.size() / 2;
            }
        }

        /**
         * Returns the first item of the row, at index position*2; the row's second item is not
         * reachable through this method.
         */
        @Override
        public Object getItem(int position) {
            return data.get(position * 2);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the row id.
            return position;
        }


        /**
         * Binds one row: it reuses a recycled row view when given one, fills slot a from item i*2
         * and slot b from item i*2+1 when it exists, and attaches new click listeners each time,
         * so a recycled row does not keep handlers for goods it showed before.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                // Inflated without a parent, so the row layout's root layout parameters are not
                // applied by this call.
                view = LayoutInflater.from(context)
                        .inflate(R.layout.classificationinfo_itemlayout, null);
                viewHolder = new ViewHolder();
                viewHolder.classification_item_lla = (RelativeLayout)view.findViewById(R.id.classification_item_lla);
                viewHolder.classification_item_llb = (RelativeLayout)view.findViewById(R.id.classification_item_llb);
                viewHolder.classification_itemImageViewa = (ImageView)view.findViewById(R.id.classification_itemImageViewa);
                viewHolder.classification_itemImageViewb = (ImageView)view.findViewById(R.id.classification_itemImageViewb);
                viewHolder.classification_itemtexta = (TextView)view.findViewById(R.id.classification_itemtexta);
                viewHolder.classification_itemtextb = (TextView)view.findViewById(R.id.classification_itemtextb);
                viewHolder.classification_item_pricea = (TextView)view.findViewById(R.id.classification_item_pricea);
                viewHolder.classification_item_priceb = (TextView)view.findViewById(R.id.classification_item_priceb);
                viewHolder.discount_item_shoppingcarta = (ImageView)view.findViewById(R.id.discount_item_shoppingcarta);
                viewHolder.discount_item_shoppingcartb = (ImageView)view.findViewById(R.id.discount_item_shoppingcartb);

                // The holder is stored on the view so later calls with this recycled view skip the
                // findViewById lookups.
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // 每行显示两个商品
            int subcount = data.size() - (i * 2) < 2 ? data.size() - (i * 2) : 2;
            // itemList is a copy of this row's goods, so the click handlers below keep working
            // after data changes.
            final List<BrowseContent> itemList = new ArrayList<>(data.subList(i * 2, i * 2 + subcount));

            // For any position below getCount the row holds one or two items; with 5 items, row 2
            // has 5-4 = 1 item and rows 0 and 1 have 2.
            if (itemList.size() > 0) {
                // fit and centerCrop scale the image to the slot's measured size and crop whatever
                // overflows it.
                Picasso.with(context).load(itemList.get(0).getGoods_imgURL())
                        .fit()
                        .centerCrop()
                        .into(viewHolder.classification_itemImageViewa) ;
                viewHolder.classification_itemtexta.setText(itemList.get(0).getGoods_name());
                viewHolder.classification_item_pricea.setText("" + itemList.get(0).getGoods_money());

                // Tapping the first slot opens ShoppingInfoActivity, passing the goods id as a
                // string extra named goodsid.
                viewHolder.classification_item_lla.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,ShoppingInfoActivity.class);
                        intent.putExtra("goodsid",""+itemList.get(0).getGoods_id());
                        context.startActivity(intent);
                    }
                });

                // Builds a new popup on each tap of the cart icon: the quantity starts at 1, the
                // color radio buttons come from getColorSizes(), and the size radio buttons are
                // built only after a color is picked.
                viewHolder.discount_item_shoppingcarta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // A one-element array so the anonymous plus and minus listeners can change
                        // the quantity they share.
                        final int[] goods_num = {1};
                        View contentView = LayoutInflater.from(context).inflate(R.layout.shop_pop_layout,null);
                        final PopupWindow popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Focusable lets the popup take input focus; the ColorDrawable with value
                        // 0 gives it a fully transparent background.
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

                        ImageView shop_pop_canel = (ImageView)contentView.findViewById(R.id.shop_pop_canel);
                        final TextView selectsize_pop_price = (TextView)contentView.findViewById(R.id.selectsize_pop_price);
                        Button shop_pop_addshopping_btn = (Button)contentView.findViewById(R.id.shop_pop_addshopping_btn);
                        TextView selectsize_pop_reducebtn = (TextView)contentView.findViewById(R.id.selectsize_pop_reducebtn);
                        TextView selectsize_pop_plusbtn = (TextView)contentView.findViewById(R.id.selectsize_pop_plusbtn);

                        TextView shoppingcar_pop_color_text = (TextView)contentView.findViewById(R.id.shoppingcar_pop_color_text);
                        TextView shoppingcar_pop_size_text = (TextView)contentView.findViewById(R.id.shoppingcar_pop_size_text);
                        // The goods' parameter labels replace the layout's texts only when they
                        // are non-null.
                        if(itemList.get(0).getGoods_params1() != null){
                            shoppingcar_pop_color_text.setText(itemList.get(0).getGoods_params1());

                        }
                        if(itemList.get(0).getGoods_params2() != null){
                            shoppingcar_pop_size_text.setText(itemList.get(0).getGoods_params2());

                        }


                        final TextView selectsize_pop_goodsnum = (TextView)contentView.findViewById(R.id.selectsize_pop_goodsnum);

                        final LinearLayout calssification_info_pop_size_layout = (LinearLayout)contentView.findViewById(R.id.calssification_info_pop_size_layout);
                        final RoundAngleImageView calssification_info_pop_img = (RoundAngleImageView)contentView.findViewById(R.id.calssification_info_pop_img);
                        // Starts with the image of the first variant, so getColorSizes() must hold
                        // at least one entry; the price shown is the goods' base price until a
                        // color is picked.
                        Picasso.with(context).load(itemList.get(0).getColorSizes().get(0).getColor_img())
                                .into(calssification_info_pop_img);
                        selectsize_pop_price.setText("￥"+itemList.get(0).getGoods_money());
                        final CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                        // Applies 12 horizontal and 8 vertical spacing between the group's radio
                        // buttons.
                        setSpacing(calssification_info_pop_colorcustomRadioGroup, 12,8);
                        // The group reports a text for the chosen button; this handler treats it
                        // as a color name and matches it against the variants.
                        calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                            @Override
                            public void OnText(String text) {
                                // Picking a color clears any earlier size, since each color
                                // variant carries its own size list.
                                color = text;
                                size = null;
                                // Finds the variant whose name equals the chosen text. The loop
                                // does not stop at a match, so with duplicate names the last one
                                // wins, and with no match n stays 0.
                                int n = 0;
                                for(int i = 0;i < itemList.get(0).getColorSizes().size();i++){
                                    if(itemList.get(0).getColorSizes().get(i).getColor_name().equals(color)){
                                        n = i;
                                    }
                                }
                                // point is what the add button later uses to decide whether a size
                                // must be chosen.
                                point = n;
                                // The price sent to the cart is the variant's price, not the
                                // goods' base price shown when the popup opened.
                                shopmoney = itemList.get(0).getColorSizes().get(n).getGoods_moneys()+"";
                                selectsize_pop_price.setText("￥"+itemList.get(0).getColorSizes().get(n).getGoods_moneys());
                                Picasso.with(context).load(itemList.get(0).getColorSizes().get(n).getColor_img())
                                        .into(calssification_info_pop_img);
                                // A variant with a null size list hides the size section;
                                // otherwise the size buttons are rebuilt for this color.
                                if(itemList.get(0).getColorSizes().get(n).getList() != null){
                                    calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                    CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                    setSpacing(calssification_info_pop_sizecustomRadioGroup, 12,8);
                                    try{
                                        // Removes the size buttons of any color picked earlier, so
                                        // switching colors does not pile up two sets of sizes.
                                        calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                    }catch (Exception e){

                                    }
                                    // Each color pick installs a new size handler, which stores
                                    // the chosen size text in the shared size field.
                                    calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                        @Override
                                        public void OnText(String text) {
                                            size = text;
                                        }
                                    });
                                    for (int j = 0;j < itemList.get(0).getColorSizes().get(n).getList().size();j++) {
                                        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                        radioButton.setText(itemList.get(0).getColorSizes().get(n).getList().get(j));
                                        calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                    }
                                }else{
                                    calssification_info_pop_size_layout.setVisibility(View.GONE);
                                }

                            }
                        });
                        // One radio button per variant, labelled with its color name and inflated
                        // from the same layout as the size buttons.
                        for (int i = 0;i < itemList.get(0).getColorSizes().size();i++) {
                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                            radioButton.setText(itemList.get(0).getColorSizes().get(i).getColor_name());
                            calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                        }

                        selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The quantity never drops below 1; the plus button has no upper
                                // limit.
                                if(goods_num[0] > 1){
                                    goods_num[0] -- ;
                                    selectsize_pop_goodsnum.setText(""+goods_num[0]);
                                }
                            }
                        });

                        selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goods_num[0]++;
                                selectsize_pop_goodsnum.setText(""+goods_num[0]);
                            }
                        });

                        shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        // Dims the whole activity window to half opacity while the popup is shown.
                        // The same params object is reused in onDismiss, so the restore writes
                        // back what was read here with alpha set to 1.
                        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                        wlBackground.alpha = (float) 0.5;
                        getWindow().setAttributes(wlBackground);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Restores full opacity and resets the selection so the next
                                // popup, for any good, starts with no color or size picked.
                                wlBackground.alpha = 1;
                                getWindow().setAttributes(wlBackground);
                                color = null;
                                size = null;
                                point = 0;
                            }

                        });

                        shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Checks run in order: a color must be picked, then a size if the
                                // chosen variant has a size list, then a non-zero user id, since 0
                                // leads to the login prompt. The first failing check shows its own
                                // toast and nothing is sent.
                                if(color != null){
                                    if(itemList.get(0).getColorSizes().get(point).getList() != null){
                                        if(size != null){
                                            if(MyApp.instance.getUserId() != 0){
                                                // Sends the user id, goods id, quantity, chosen size
                                                // and color and the variant price. Only a 200 state
                                                // closes the popup, so after a failure the user
                                                // keeps the current choices and can try again.
                                                factory.addshopping(MyApp.instance.getUserId(),itemList.get(0).getGoods_id(),
                                                        goods_num[0],size,color,shopmoney,
                                                        new CallBack<AddShoppingPojo>(context) {
                                                            @Override
                                                            public void success(AddShoppingPojo addShoppingPojo) {
                                                                if(addShoppingPojo.getState()==200){
                                                                    popupWindow.dismiss();
                                                                    Toast.makeText(context,"添加购物车成功!",Toast.LENGTH_SHORT).show();
                                                                }else{
                                                                    Toast.makeText(context,"添加购物车失败!",Toast.LENGTH_SHORT).show();
                                                                }
                                                            }

                                                            @Override
                                                            public void error(int code, String error) {
                                                                Toast.makeText(context,"添加购物车失败!",Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            }else{
                                                Toast.makeText(context,"请先登录！",Toast.LENGTH_SHORT).show();
                                            }
                                        }else{
                                            Toast.makeText(context,"选择尺寸参数!",Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        // The chosen color has no size list, so the add goes ahead
                                        // with no size (picking the color cleared it).
                                        if(MyApp.instance.getUserId() != 0){
                                            factory.addshopping(MyApp.instance.getUserId(),itemList.get(0).getGoods_id(),
                                                    goods_num[0],size,color,shopmoney,
                                                    new CallBack<AddShoppingPojo>(context) {
                                                        @Override
                                                        public void success(AddShoppingPojo addShoppingPojo) {
                                                            if(addShoppingPojo.getState()==200){
                                                                popupWindow.dismiss();
                                                                Toast.makeText(context,"添加购物车成功!",Toast.LENGTH_SHORT).show();
                                                            }else{
                                                                Toast.makeText(context,"添加购物车失败!",Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void error(int code, String error) {
                                                            Toast.makeText(context,"添加购物车失败!",Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                        }else{
                                            Toast.makeText(context,"请先登录！",Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }else{
                                    Toast.makeText(context,"请选择颜色参数！",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        // The style supplies the popup's enter and exit animations; the popup is
                        // shown centered in the window of the tapped icon.
                        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                        popupWindow.showAtLocation(view1, Gravity.CENTER,0,0);

                    }
                });
                // The second slot is filled and shown only when the row has two items.
                if (itemList.size() > 1) {
                    viewHolder.classification_item_llb.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(itemList.get(1).getGoods_imgURL())
                            .fit()
                            .centerCrop()
                            .into(viewHolder.classification_itemImageViewb) ;
                    viewHolder.classification_itemtextb.setText(itemList.get(1).getGoods_name());
                    viewHolder.classification_item_priceb.setText("" + itemList.get(1).getGoods_money());

                    viewHolder.classification_item_llb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context,ShoppingInfoActivity.class);
                            intent.putExtra("goodsid",""+itemList.get(1).getGoods_id());
                            context.startActivity(intent);
                        }
                    });

                    // Same popup as the first slot's, built from itemList.get(1). Its dismiss
                    // handler resets the selection before restoring the window alpha, which ends
                    // in the same state as the first slot's order.
                    viewHolder.discount_item_shoppingcartb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            final int[] goods_num = {1};
                            View contentView = LayoutInflater.from(context).inflate(R.layout.shop_pop_layout,null);
                            final PopupWindow popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setFocusable(true);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(0));

                            ImageView shop_pop_canel = (ImageView)contentView.findViewById(R.id.shop_pop_canel);
                            final TextView selectsize_pop_price = (TextView)contentView.findViewById(R.id.selectsize_pop_price);
                            Button shop_pop_addshopping_btn = (Button)contentView.findViewById(R.id.shop_pop_addshopping_btn);
                            TextView selectsize_pop_reducebtn = (TextView)contentView.findViewById(R.id.selectsize_pop_reducebtn);
                            TextView selectsize_pop_plusbtn = (TextView)contentView.findViewById(R.id.selectsize_pop_plusbtn);

                            TextView shoppingcar_pop_color_text = (TextView)contentView.findViewById(R.id.shoppingcar_pop_color_text);
                            TextView shoppingcar_pop_size_text = (TextView)contentView.findViewById(R.id.shoppingcar_pop_size_text);
                            if(itemList.get(1).getGoods_params1() != null){
                                shoppingcar_pop_color_text.setText(itemList.get(1).getGoods_params1());

                            }
                            if(itemList.get(1).getGoods_params2() != null){
                                shoppingcar_pop_size_text.setText(itemList.get(1).getGoods_params2());

                            }


                            final TextView selectsize_pop_goodsnum = (TextView)contentView.findViewById(R.id.selectsize_pop_goodsnum);

                            final LinearLayout calssification_info_pop_size_layout = (LinearLayout)contentView.findViewById(R.id.calssification_info_pop_size_layout);
                            final RoundAngleImageView calssification_info_pop_img = (RoundAngleImageView)contentView.findViewById(R.id.calssification_info_pop_img);
                            // Again needs at least one color variant for the opening image.
                            Picasso.with(context).load(itemList.get(1).getColorSizes().get(0).getColor_img())
                                    .into(calssification_info_pop_img);
                            selectsize_pop_price.setText("￥"+itemList.get(1).getGoods_money());
                            final CustomRadioGroup calssification_info_pop_colorcustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup);
                            setSpacing(calssification_info_pop_colorcustomRadioGroup, 12,8);
                            calssification_info_pop_colorcustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                @Override
                                public void OnText(String text) {
                                    color = text;
                                    size = null;
                                    int n = 0;
                                    // Duplicate color names again resolve to the last match, and
                                    // no match falls back to variant 0.
                                    for(int i = 0;i < itemList.get(1).getColorSizes().size();i++){
                                        if(itemList.get(1).getColorSizes().get(i).getColor_name().equals(color)){
                                            n = i;
                                        }
                                    }
                                    point = n;
                                    shopmoney = itemList.get(1).getColorSizes().get(n).getGoods_moneys()+"";
                                    selectsize_pop_price.setText("￥"+itemList.get(1).getColorSizes().get(n).getGoods_moneys());
                                    Picasso.with(context).load(itemList.get(1).getColorSizes().get(n).getColor_img())
                                            .into(calssification_info_pop_img);
                                    if(itemList.get(1).getColorSizes().get(n).getList() != null){
                                        calssification_info_pop_size_layout.setVisibility(View.VISIBLE);
                                        CustomRadioGroup calssification_info_pop_sizecustomRadioGroup = (CustomRadioGroup) contentView.findViewById(R.id.calssification_info_pop_sizecustomRadioGroup);
                                        setSpacing(calssification_info_pop_sizecustomRadioGroup, 12,8);
                                        try{
                                            calssification_info_pop_sizecustomRadioGroup.removeAllViews();
                                        }catch (Exception e){

                                        }
                                        calssification_info_pop_sizecustomRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                                            @Override
                                            public void OnText(String text) {
                                                size = text;
                                            }
                                        });
                                        for (int j = 0;j < itemList.get(1).getColorSizes().get(n).getList().size();j++) {
                                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                            radioButton.setText(itemList.get(1).getColorSizes().get(n).getList().get(j));
                                            calssification_info_pop_sizecustomRadioGroup.addView(radioButton);
                                        }
                                    }else{
                                        calssification_info_pop_size_layout.setVisibility(View.GONE);
                                    }

                                }
                            });
                            for (int i = 0;i < itemList.get(1).getColorSizes().size();i++) {
                                RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addcart, null);
                                radioButton.setText(itemList.get(1).getColorSizes().get(i).getColor_name());
                                calssification_info_pop_colorcustomRadioGroup.addView(radioButton);
                            }

                            selectsize_pop_reducebtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(goods_num[0] > 1){
                                        goods_num[0] -- ;
                                        selectsize_pop_goodsnum.setText(""+goods_num[0]);
                                    }
                                }
                            });

                            selectsize_pop_plusbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    goods_num[0]++;
                                    selectsize_pop_goodsnum.setText(""+goods_num[0]);
                                }
                            });

                            shop_pop_canel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                }
                            });
                            final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                            wlBackground.alpha = (float) 0.5;
                            getWindow().setAttributes(wlBackground);
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    color = null;
                                    size = null;
                                    point = 0;
                                    wlBackground.alpha = 1;
                                    getWindow().setAttributes(wlBackground);
                                }

                            });

                            shop_pop_addshopping_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if(color != null){
                                        // color is non-null only after a pick, and each pick sets
                                        // point to that variant's index, so point indexes this
                                        // good's variants here.
                                        if(itemList.get(1).getColorSizes().get(point).getList() != null){
                                            if(size != null){
                                                if(MyApp.instance.getUserId() != 0){
                                                    factory.addshopping(MyApp.instance.getUserId(),itemList.get(1).getGoods_id(),
                                                            goods_num[0],size,color,shopmoney,
                                                            new CallBack<AddShoppingPojo>(context) {
                                                                @Override
                                                                public void success(AddShoppingPojo addShoppingPojo) {
                                                                    if(addShoppingPojo.getState()==200){
                                                                        popupWindow.dismiss();
                                                                        Toast.makeText(context,"添加购物车成功!",Toast.LENGTH_SHORT).show();
                                                                    }else{
                                                                        Toast.makeText(context,"添加购物车失败!",Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void error(int code, String error) {
                                                                    Toast.makeText(context,"添加购物车失败!",Toast.LENGTH_SHORT).show();
                                                                }
                                                            });
                                                }else{
                                                    Toast.makeText(context,"请先登录！",Toast.LENGTH_SHORT).show();
                                                }
                                            }else{
                                                Toast.makeText(context,"选择尺寸参数!",Toast.LENGTH_SHORT).show();
                                            }
                                        }else{
                                            if(MyApp.instance.getUserId() != 0){
                                                factory.addshopping(MyApp.instance.getUserId(),itemList.get(1).getGoods_id(),
                                                        goods_num[0],size,color,shopmoney,
                                                        new CallBack<AddShoppingPojo>(context) {
                                                            @Override
                                                            public void success(AddShoppingPojo addShoppingPojo) {
                                                                if(addShoppingPojo.getState()==200){
                                                                    popupWindow.dismiss();
                                                                    Toast.makeText(context,"添加购物车成功!",Toast.LENGTH_SHORT).show();
                                                                }else{
                                                                    Toast.makeText(context,"添加购物车失败!",Toast.LENGTH_SHORT).show();
                                                                }
                                                            }

                                                            @Override
                                                            public void error(int code, String error) {
                                                                Toast.makeText(context,"添加购物车失败!",Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            }else{
                                                Toast.makeText(context,"请先登录！",Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }else{
                                        Toast.makeText(context,"请选择颜色参数！",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
                            popupWindow.showAtLocation(view1, Gravity.CENTER,0,0);

                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space in the row.
                    viewHolder.classification_item_llb.setVisibility(View.INVISIBLE);
                }
            }

            return view;
        }

        /**
         * Passes the two values to the group unchanged as its horizontal and vertical spacing.
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }

        /**
         * Flies a 50 by 50 pixel copy of shoppimg's picture from the centre of iv to the top
         * centre of carimg along a curve, then plays a scale animation on carimg, hides iv and
         * removes the copy. All positions are measured relative to alllayout, which hosts the
         * moving copy.
         */
        private void addCart(final ImageView shoppimg,final ImageView iv,RelativeLayout alllayout, final ImageView carimg){
                // Buffer that getPosTan fills with the x and y of each frame's point on the path.
                final float[] mCurrentPosition = new float[2];
                final ImageView goods = new ImageView(context);
                goods.setImageDrawable(shoppimg.getDrawable());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
                // Added with default RelativeLayout params, so the copy sits at alllayout's
                // top-left corner and translation alone places it.
                alllayout.addView(goods,params);

                int []tmp = new int[2];
                // The container's window position is subtracted from those of iv and carimg below,
                // turning them into positions inside alllayout.
                alllayout.getLocationInWindow(tmp);
                int startLoc[]=new int[2];
                iv.getLocationInWindow(startLoc);
                int endloc[] = new int[2];
                carimg.getLocationInWindow(endloc);

                // 起点
                float mX = startLoc[0] - tmp[0] + iv.getWidth()/2;
                // Example: alllayout at window (0,100) and iv at (20,300), 40 wide and high, give
                // a start of (20+20, 300-100+20) = (40, 220).
                float mY = startLoc[1] - tmp[1] + iv.getHeight()/2;

                // 终点
                float toX = endloc[0] - tmp[0] + carimg.getWidth()/2;
                // The end uses carimg's top edge, not its centre: with carimg at window (300,120)
                // and 60 wide, the end is (300+30, 120-100) = (330, 20).
                float toY = endloc[1] - tmp[1];
                Path path = new Path();
                path.moveTo(mX, mY);
                // The control point shares the start's y and lies halfway in x, so the copy leaves
                // horizontally and then bends toward the cart; with the example numbers it is
                // (185, 220).
                path.quadTo((mX+toX)/2, mY, toX, toY);
                // false means the path is not closed, so its length runs only from start to end.
                final PathMeasure mPathMeasure = new PathMeasure(path, false);
            // The animated value is a distance along the path, from 0 to its full length, not a
            // time fraction.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,mPathMeasure.getLength());
            valueAnimator.setDuration(1000);

            // Linear timing makes the copy cover equal path lengths in equal times over the 1000
            // ms run.
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (Float) valueAnimator.getAnimatedValue();
                    // Turns the current distance into a point on the path; tangents are not
                    // needed, hence the null.
                    mPathMeasure.getPosTan(value, mCurrentPosition,null);
                    // Translation is applied from the copy's place at alllayout's corner, so the
                    // copy's top-left corner, not its centre, follows the path.
                    goods.setTranslationX(mCurrentPosition[0]);
                    goods.setTranslationY(mCurrentPosition[1]);
                }
            });

            valueAnimator.start();

            // Registered right after start(); the end callback only comes once the 1000 ms run is
            // over, so it is still received.
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // At the end the cart icon plays the shop_scale animation, the source view iv
                    // is hidden, and the temporary copy is taken out of the layout.
                    Animation shopCar = AnimationUtils.loadAnimation(context, R.anim.shop_scale);
                    carimg.startAnimation(shopCar);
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

        /**
         * Caches the row's views for both slots; fields ending in a belong to the row's first item
         * and those ending in b to its second.
         */
        private class ViewHolder {
            RelativeLayout classification_item_lla,classification_item_llb;
            ImageView discount_item_shoppingcarta,discount_item_shoppingcartb;
            ImageView classification_itemImageViewa,classification_itemImageViewb;
            TextView classification_itemtexta,classification_itemtextb;
            TextView classification_item_pricea,classification_item_priceb;
        }
    }
}
