/*
 * Shows a scrolling list of group-buy goods under a banner header, loading the list page by page
 * from `RequestFactory.more_pintuan` and the banner from `more_pintuan_banner`. The page number
 * `start` and the shared `list` are the state that ties the loaders together. `onRefresh` clears
 * `list`, resets `start` to 1 and reloads both the banner and the first page through
 * `getpintuanlist`, which builds a new adapter over `list`. `onLoadMore` advances `start` and
 * calls `addpintuanlist`, which appends to the same `list` and only notifies the existing adapter,
 * so it needs `getpintuanlist` to have succeeded once. Tapping a row opens `PinTuanInfoActivity`
 * with that row's goods id.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.fanrun.R;
import com.example.fanrun.model.MorePintuanContent;
import com.example.fanrun.model.meal.MorePintuanBannerPojo;
import com.example.fanrun.model.meal.MorePintuanPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EverydayPinTuanActivity extends Activity implements SmoothListView.ISmoothListViewListener{
    private ImageView everyday_pintuan_back,everyday_banner_img;
    private RelativeLayout everyday_pintuan_view_layout;
    
    private SmoothListView everyday_pintuan_list;
    private RequestFactory factory;
    /**
     * Backing rows for the adapter; the adapter keeps this same reference, so items appended here
     * show up after `notifyDataSetChanged`.
     */
    private List<MorePintuanContent> list=new ArrayList<>();
    /**
     * Page number sent to the server: 1 after a refresh, raised by `onLoadMore` and lowered again
     * when a load-more request fails.
     */
    private int start = 1;
    private EverydayPinTuanAdapter everydayPinTuanAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_everyday_pin_tuan);
        factory=RequestFactory.getInstance(this);
        initView();
    }
    //实现沉浸式状态栏
    private void fullScreen(Activity activity) {
        // Below API 19 nothing is changed. API 21+ draws a transparent status bar over the
        // content, and API 19–20 fall back to the translucent-status window flag.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // These flags let the layout extend under the status bar, so the top spacer view
                // set up in `initView` must reserve that height.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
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
        // The header is inflated without a parent and added to the list at `addHeaderView`, so the
        // banner scrolls together with the goods rows.
        View header= LayoutInflater.from(this).inflate(R.layout.everyday_pintuan_headerlayout,null);
        everyday_banner_img=header.findViewById(R.id.everyday_banner_img);
        everyday_pintuan_back=findViewById(R.id.everyday_pintuan_back);
        everyday_pintuan_view_layout=findViewById(R.id.everyday_pintuan_view_layout);
        // The status-bar height is read from the platform `dimen` resource. If the lookup returns
        // 0 the height stays -1, which `LayoutParams` treats as `MATCH_PARENT`.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier
                ("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer's parent must be a `LinearLayout`, or this cast throws.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) everyday_pintuan_view_layout.getLayoutParams();
        lp.height = statusBarHeight;
        everyday_pintuan_view_layout.setLayoutParams(lp);

        everyday_pintuan_list=findViewById(R.id.everyday_pintuan_list);
        everyday_pintuan_list.addHeaderView(header);
        // Pull-to-refresh and load-more both call back into this activity's `onRefresh` and
        // `onLoadMore`.
        everyday_pintuan_list.setRefreshEnable(true);
        everyday_pintuan_list.setLoadMoreEnable(true);
        everyday_pintuan_list.setSmoothListViewListener(this);
        // The banner and the first page are requested independently; neither callback waits for
        // the other.
        getbanner();
        getpintuanlist();
        everyday_pintuan_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void getbanner() {
        factory.more_pintuan_banner(new CallBack<MorePintuanBannerPojo>(this) {
            @Override
            public void success(MorePintuanBannerPojo morePintuanBannerPojo) {
                if (morePintuanBannerPojo.getState()==200){
                    // Only the first banner entry is shown; this runs only when the response state
                    // is 200.
                    Glide.with(EverydayPinTuanActivity.this).load(morePintuanBannerPojo.getData().get(0).getGroup_images()).into(everyday_banner_img);
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    private void getpintuanlist() {
        // The page number is sent as a string; on the first load and after a refresh it is 1.
        factory.more_pintuan(start + "", new CallBack<MorePintuanPojo>(this) {
            @Override
            public void success(MorePintuanPojo morePintuanPojo) {
                if (morePintuanPojo.getState()==200){
                    // Any exception from stopping the refresh indicator is swallowed, so the list
                    // is still filled.
                    try{
                        everyday_pintuan_list.stopRefresh();
                        everyday_pintuan_list.setRefreshTime("刚刚");
                    }catch (Exception e){

                    }
                    // Each item of the page is appended to `list`. Because `onRefresh` clears
                    // `list` first, a refresh rebuilds it from page 1.
                    for (int i = 0; i < morePintuanPojo.getData().size(); i++) {
                        list.add(morePintuanPojo.getData().get(i));
                    }
                    // A fresh adapter replaces any earlier one on every successful first-page
                    // load. `addpintuanlist` later notifies whichever adapter was set here.
                    everydayPinTuanAdapter = new EverydayPinTuanAdapter(EverydayPinTuanActivity.this,list);
                    everyday_pintuan_list.setAdapter(everydayPinTuanAdapter);
                    everyday_pintuan_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(EverydayPinTuanActivity.this, PinTuanInfoActivity.class);
                            // The list position is reduced by 2 before indexing `list`, so a tap
                            // at position 2 opens `list.get(0)`.
                            intent.putExtra("goods_id", list.get(position - 2).getGoods_id() + "");
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void error(int code, String msg) {
                // On failure only the refresh indicator is stopped; `list` and the adapter keep
                // whatever they held.
                try{
                    everyday_pintuan_list.stopRefresh();
                }catch (Exception e){

                }
            }
        });
    }
    private void addpintuanlist() {
        factory.more_pintuan(start + "", new CallBack<MorePintuanPojo>(this) {
            @Override
            public void success(MorePintuanPojo morePintuanPojo) {
                if (morePintuanPojo.getState()==200){
                    try {
                        everyday_pintuan_list.stopLoadMore();
                    }catch (Exception e){

                    }
                    // When `list` is empty the received page is dropped and the adapter is not
                    // notified.
                    if (list.size() == 0) {

                    }else {
                        for (int i = 0; i < morePintuanPojo.getData().size(); i++) {
                            list.add(morePintuanPojo.getData().get(i));

                        }

                        // The existing adapter shares `list`, so notifying it is enough to show
                        // the appended rows.
                        everydayPinTuanAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                // Undoes the increment from `onLoadMore`, so the next load-more asks for the same
                // page again: `start` 3 fails and becomes 2, and the next scroll requests 3 again.
                start--;
                try {
                    everyday_pintuan_list.stopLoadMore();
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        try {
            // Clearing and notifying first empties the visible list at once, before the new first
            // page arrives.
            list.clear();
            if (everydayPinTuanAdapter != null) {
                everydayPinTuanAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        start=1;
        getbanner();
        getpintuanlist();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so the first load-more after a refresh
        // asks for page 2.
        start++;
        addpintuanlist();
    }
    /**
     * Binds each `MorePintuanContent` to a row showing image, name, struck-through single-buy
     * price and group price.
     */
    public class EverydayPinTuanAdapter extends BaseAdapter{
        Context context;
        List<MorePintuanContent> list;
        public EverydayPinTuanAdapter(Context context, List<MorePintuanContent> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are reused: a recycled view brings its `ViewHolder` in its tag, so
            // `findViewById` runs only for newly inflated rows.
            if (view==null){
                view=LayoutInflater.from(context).inflate(R.layout.everyday_pintuan_itemlayout,null);
                viewHolder=new ViewHolder();
                viewHolder.everyday_pintuan_itemimg=view.findViewById(R.id.everyday_pintuan_itemimg);
                viewHolder.everyday_pintuan_name=view.findViewById(R.id.everyday_pintuan_name);
                viewHolder.everyday_pintuan_itemdanmai=view.findViewById(R.id.everyday_pintuan_itemdanmai);
                viewHolder.everyday_pintuan_price=view.findViewById(R.id.everyday_pintuan_price);
                view.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) view.getTag();
            }
            // Every bind sets the image again, so a recycled row does not keep the previous item's
            // picture.
            Picasso.with(context).load(list.get(position).getGoods_imgURL()).into(viewHolder.everyday_pintuan_itemimg);
            viewHolder.everyday_pintuan_name.setText(list.get(position).getGoods_name());
            viewHolder.everyday_pintuan_itemdanmai.setText("单买价 ￥"+list.get(position).getGoods_money());
            // `setFlags` replaces all paint flags with strike-through plus anti-alias, drawing the
            // single-buy price crossed out.
            viewHolder.everyday_pintuan_itemdanmai.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            viewHolder.everyday_pintuan_price.setText("￥"+list.get(position).getGoods_discount_money());

            return view;
        }
        private class ViewHolder{
            ImageView everyday_pintuan_itemimg;
            TextView everyday_pintuan_name;
            TextView everyday_pintuan_itemdanmai;
            TextView everyday_pintuan_price;
        }
    }
}
