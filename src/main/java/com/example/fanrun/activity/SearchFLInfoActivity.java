package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.HotSearchInfoContent;
import com.example.fanrun.model.meal.HotSearchInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果 for "name" (and "classifyId" when a hot label was tapped): two goods a row, each
 * opening ShoppingInfoActivity.
 */
public class SearchFLInfoActivity extends Activity implements SmoothListView.ISmoothListViewListener {
    private ImageView search_fl_info_back;
    private RelativeLayout search_fl_info_view_layout;
    private TextView search_fl_info_title;
    private SmoothListView search_fl_info_list;
    private RequestFactory factory;
    private String name, classifyId;
    private int page = 1;
    private List<HotSearchInfoContent> data = new ArrayList<>();
    private SearchFLInfoAdapter searchFLInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_search_fl_info);
        factory = RequestFactory.getInstance(this);
        name = getIntent().getStringExtra("name");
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
        search_fl_info_list.setRefreshEnable(true);
        search_fl_info_list.setLoadMoreEnable(true);
        search_fl_info_list.setSmoothListViewListener(this);
        search_fl_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getsearch();
    }

    private void getsearch() {
        factory.hot_search_info(name, page, "", classifyId, "", "", "", "", new CallBack<HotSearchInfoPojo>(this) {
            @Override
            public void success(HotSearchInfoPojo pojo) {
                if (pojo.getState() == 200) {
                    try {
                        search_fl_info_list.stopRefresh();
                        search_fl_info_list.setRefreshTime("刚刚");
                    } catch (Exception e) {

                    }
                    if (pojo.getData() != null) {
                        data.addAll(pojo.getData());
                    }
                    searchFLInfoAdapter = new SearchFLInfoAdapter(SearchFLInfoActivity.this, data);
                    search_fl_info_list.setAdapter(searchFLInfoAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    private void addsearch() {
        factory.hot_search_info(name, page, "", classifyId, "", "", "", "", new CallBack<HotSearchInfoPojo>(this) {
            @Override
            public void success(HotSearchInfoPojo pojo) {
                if (pojo.getState() == 200) {
                    try {
                        search_fl_info_list.stopLoadMore();
                    } catch (Exception e) {

                    }
                    if (pojo.getData() != null && searchFLInfoAdapter != null) {
                        data.addAll(pojo.getData());
                        searchFLInfoAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    @Override
    public void onRefresh() {
        data.clear();
        page = 1;
        getsearch();
    }

    @Override
    public void onLoadMore() {
        page++;
        addsearch();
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
            return list.size() % 2 > 0 ? list.size() / 2 + 1 : list.size() / 2;
        }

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
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            bind(list.get(i * 2), holder.search_fl_item_lla, holder.search_fl_item_imga, holder.search_fl_item_namea, holder.search_fl_item_pricea);
            if (i * 2 + 1 < list.size()) {
                holder.search_fl_item_llb.setVisibility(View.VISIBLE);
                bind(list.get(i * 2 + 1), holder.search_fl_item_llb, holder.search_fl_item_imgb, holder.search_fl_item_nameb, holder.search_fl_item_priceb);
            } else {
                holder.search_fl_item_llb.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        private void bind(final HotSearchInfoContent goods, RelativeLayout layout, ImageView img, TextView name, TextView price) {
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
            RelativeLayout search_fl_item_lla, search_fl_item_llb;
            ImageView search_fl_item_imga, search_fl_item_imgb;
            TextView search_fl_item_namea, search_fl_item_nameb;
            TextView search_fl_item_pricea, search_fl_item_priceb;
        }
    }
}
