/*
 * Shows one category's special page, taking the title and the category id from the launching
 * intent. initView wires the views and listeners, then sends a single home_pinlei_info request for
 * that id. The response fills the banner image, a grid of bursting goods and a list of selection
 * goods shown two per row. Tapping any goods opens ShoppingInfoActivity with its id. The two goods
 * lists are fields that the adapters reference directly rather than copy, so item positions in the
 * grid and rows map straight back to them.
 */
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.HomePinleiInfoBurstings;
import com.example.fanrun.model.HomePinleiInfoSelections;
import com.example.fanrun.model.meal.HomePinleiInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.ListViewForScrollView;
import com.example.fanrun.view.MyGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 品类专场 ("name", "sl_id"): the banner, the 爆款 and the 精选 goods of a category; "更多" opens
 * DetailsActivity for the same category.
 */
public class BrandSpecialActivity extends Activity {
    private ImageView brand_special_back;
    private RelativeLayout brand_special_view_layout;
    private TextView brand_special_title;
    private ImageView brand_special_banner;
    private LinearLayout brand_special_bursting_layout;
    private MyGridView brand_special_bursting_grid;
    private TextView brand_special_more;
    private ListViewForScrollView brand_special_list;
    private RequestFactory factory;
    /**
     * Both values come from intent extras and are null if the launcher omits them. sl_id is sent
     * with the request and forwarded as classify_sl_id when DetailsActivity is opened.
     */
    private String name, sl_id;
    /**
     * Refilled by each successful response. Grid item clicks index into this same list, so a grid
     * position is also an index here.
     */
    private List<HomePinleiInfoBurstings> burstings = new ArrayList<>();
    private List<HomePinleiInfoSelections> selections = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_brand_special);
        factory = RequestFactory.getInstance(this);
        name = getIntent().getStringExtra("name");
        sl_id = getIntent().getStringExtra("sl_id");
        initView();
    }

    /**
     * API 21 and up draws behind a transparent status bar, API 19 and 20 set the translucent
     * status flag, and older versions are left untouched.
     */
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
        brand_special_back = (ImageView) findViewById(R.id.brand_special_back);
        brand_special_view_layout = (RelativeLayout) findViewById(R.id.brand_special_view_layout);
        // Stays -1 when the platform dimension is missing. Otherwise the spacer becomes exactly
        // that many pixels tall, so the title bar sits below the status bar.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) brand_special_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        brand_special_view_layout.setLayoutParams(params);

        brand_special_title = (TextView) findViewById(R.id.brand_special_title);
        brand_special_title.setText(name);
        brand_special_banner = (ImageView) findViewById(R.id.brand_special_banner);
        brand_special_bursting_layout = (LinearLayout) findViewById(R.id.brand_special_bursting_layout);
        brand_special_bursting_grid = (MyGridView) findViewById(R.id.brand_special_bursting_grid);
        brand_special_more = (TextView) findViewById(R.id.brand_special_more);
        brand_special_list = (ListViewForScrollView) findViewById(R.id.brand_special_list);

        brand_special_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Passes the same name on, but the category id goes under the key classify_sl_id rather
        // than sl_id.
        brand_special_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BrandSpecialActivity.this, DetailsActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("classify_sl_id", sl_id);
                startActivity(intent);
            }
        });
        // Position i maps straight to burstings[i], because BurstingAdapter is built on this list
        // with one goods per cell.
        brand_special_bursting_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                toshopping(burstings.get(i).getGoods_id());
            }
        });
        // Requested once per onCreate and never refreshed here, so the page keeps whatever the
        // first successful response returned.
        getpinleiinfo();
    }

    private void getpinleiinfo() {
        factory.home_pinlei_info(sl_id, new CallBack<HomePinleiInfoPojo>(this) {
            @Override
            public void success(HomePinleiInfoPojo pojo) {
                // Nothing changes unless the state is 200 and data is present. The banner is only
                // loaded when its URL is neither null nor empty.
                if (pojo.getState() == 200 && pojo.getData() != null) {
                    if (pojo.getData().getImages() != null && !pojo.getData().getImages().equals("")) {
                        Picasso.with(BrandSpecialActivity.this).load(pojo.getData().getImages()).into(brand_special_banner);
                    }
                    // Clearing before adding keeps the list to one response's goods. A null
                    // burstings array leaves it empty, and the whole bursting section is then
                    // hidden.
                    burstings.clear();
                    if (pojo.getData().getBurstings() != null) {
                        burstings.addAll(pojo.getData().getBurstings());
                    }
                    if (burstings.size() != 0) {
                        brand_special_bursting_layout.setVisibility(View.VISIBLE);
                        brand_special_bursting_grid.setAdapter(new BurstingAdapter(BrandSpecialActivity.this, burstings));
                    } else {
                        brand_special_bursting_layout.setVisibility(View.GONE);
                    }
                    selections.clear();
                    if (pojo.getData().getSelections() != null) {
                        selections.addAll(pojo.getData().getSelections());
                    }
                    // A fresh adapter is set on every response. It wraps the same selections
                    // field.
                    brand_special_list.setAdapter(new SelectionAdapter(BrandSpecialActivity.this, selections));
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * The id travels as a String extra under goodsid, so 42 is sent as "42".
     */
    private void toshopping(int goods_id) {
        Intent intent = new Intent(this, ShoppingInfoActivity.class);
        intent.putExtra("goodsid", goods_id + "");
        startActivity(intent);
    }

    /**
     * 爆款，三个一行
     */
    public class BurstingAdapter extends BaseAdapter {
        private Context context;
        private List<HomePinleiInfoBurstings> list;

        public BurstingAdapter(Context context, List<HomePinleiInfoBurstings> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the convert view but looks up its three children on every call. Picasso fits and
         * center-crops the image, and the price is the raw goods_money value after a ￥ sign.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.brand_special_bursting_item, viewGroup, false);
            }
            ImageView brand_special_bursting_img = (ImageView) view.findViewById(R.id.brand_special_bursting_img);
            TextView brand_special_bursting_name = (TextView) view.findViewById(R.id.brand_special_bursting_name);
            TextView brand_special_bursting_price = (TextView) view.findViewById(R.id.brand_special_bursting_price);
            Picasso.with(context).load(list.get(i).getGoods_imgURL()).fit().centerCrop().into(brand_special_bursting_img);
            brand_special_bursting_name.setText(list.get(i).getGoods_name());
            brand_special_bursting_price.setText("￥" + list.get(i).getGoods_money());
            return view;
        }
    }

    /**
     * 精选，每行显示两件商品
     */
    public class SelectionAdapter extends BaseAdapter {
        private Context context;
        private List<HomePinleiInfoSelections> list;

        public SelectionAdapter(Context context, List<HomePinleiInfoSelections> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Two goods per row, rounded up: 5 goods give 5/2+1 = 3 rows and 4 goods give 2.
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
                view = LayoutInflater.from(context).inflate(R.layout.brand_special_itemlayout, null);
                holder = new ViewHolder();
                holder.brand_special_item_lla = (RelativeLayout) view.findViewById(R.id.brand_special_item_lla);
                holder.brand_special_item_llb = (RelativeLayout) view.findViewById(R.id.brand_special_item_llb);
                holder.brand_special_item_imga = (ImageView) view.findViewById(R.id.brand_special_item_imga);
                holder.brand_special_item_imgb = (ImageView) view.findViewById(R.id.brand_special_item_imgb);
                holder.brand_special_item_namea = (TextView) view.findViewById(R.id.brand_special_item_namea);
                holder.brand_special_item_nameb = (TextView) view.findViewById(R.id.brand_special_item_nameb);
                holder.brand_special_item_pricea = (TextView) view.findViewById(R.id.brand_special_item_pricea);
                holder.brand_special_item_priceb = (TextView) view.findViewById(R.id.brand_special_item_priceb);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Row i shows list[2i] on the left and list[2i+1] on the right when that index exists.
            // With 5 goods, row 2 shows index 4, and its right cell is made INVISIBLE so it still
            // takes its space.
            bind(list.get(i * 2), holder.brand_special_item_lla, holder.brand_special_item_imga, holder.brand_special_item_namea, holder.brand_special_item_pricea);
            if (i * 2 + 1 < list.size()) {
                holder.brand_special_item_llb.setVisibility(View.VISIBLE);
                bind(list.get(i * 2 + 1), holder.brand_special_item_llb, holder.brand_special_item_imgb, holder.brand_special_item_nameb, holder.brand_special_item_priceb);
            } else {
                holder.brand_special_item_llb.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        /**
         * Binds one goods into a cell and replaces the cell's click listener. A recycled row
         * therefore opens the goods it now shows, not the one it showed before.
         */
        private void bind(final HomePinleiInfoSelections goods, RelativeLayout layout, ImageView img, TextView name, TextView price) {
            Picasso.with(context).load(goods.getGoods_imgURL()).fit().centerCrop().into(img);
            name.setText(goods.getGoods_name());
            price.setText("￥" + goods.getGoods_money());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toshopping(goods.getGoods_id());
                }
            });
        }

        /**
         * Caches the eight child views of a row so that recycled rows skip findViewById.
         */
        private class ViewHolder {
            RelativeLayout brand_special_item_lla, brand_special_item_llb;
            ImageView brand_special_item_imga, brand_special_item_imgb;
            TextView brand_special_item_namea, brand_special_item_nameb;
            TextView brand_special_item_pricea, brand_special_item_priceb;
        }
    }
}
