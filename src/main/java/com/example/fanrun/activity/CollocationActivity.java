/*
 * Lists the user's saved goods page by page in a SmoothListView with pull-to-refresh and
 * load-more. collocation loads the first page and rebuilds the adapter, while addcollocation
 * appends later pages to the same data list. onRefresh and onLoadMore, called by the list, set
 * page and start the matching request. requestSeq is raised only by first-page requests, and both
 * callbacks drop a response whose captured number is no longer current, so a refresh outranks any
 * page load still in flight. Tapping a row opens ShoppingInfoActivity for that goods id.
 */
package com.example.fanrun.activity;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.CollectionContent;
import com.example.fanrun.model.meal.CollectionPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CollocationActivity extends Activity implements SmoothListView.ISmoothListViewListener {

    private ImageView collocation_back;
    private RelativeLayout collocation_view_layout;
    private SmoothListView collocation_list;
    private RequestFactory factory;
    private RelativeLayout collocation_none_layout;
    /**
     * The page to request next; onLoadMore raises it before a load, and addcollocation lowers it
     * again when that load fails while still current.
     */
    private int page = 1;
    /**
     * Shared by reference with the adapter, so appending here and calling notifyDataSetChanged
     * shows the new rows.
     */
    private List<CollectionContent> data = new ArrayList<>();
    private CollocationAdapter collocationAdapter;
    private int userId;
    /**
     * Raised by every first-page request; responses from older requests are ignored.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_collocation);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        initView();
    }

    @SuppressLint("NewApi")
    private void fullScreen(Activity activity) {
        // Same window setup as ChoiceAddressActivity: nothing changes below API 19, 21 and up
        // draws under a transparent status bar, and 19 and 20 use a translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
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
        collocation_back = (ImageView) findViewById(R.id.collocation_back);
        collocation_view_layout = (RelativeLayout) findViewById(R.id.collocation_view_layout);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        // If the platform dimension is not found, -1 is kept, which LayoutParams treats as
        // MATCH_PARENT.
        int height = -1;

        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) collocation_view_layout.getLayoutParams();
        params.height = height;
        collocation_view_layout.setLayoutParams(params);
        collocation_list = (SmoothListView) findViewById(R.id.collocation_list);
        collocation_none_layout = (RelativeLayout) findViewById(R.id.collocation_none_layout);
        // Both gestures are enabled and report back to this activity through onRefresh and
        // onLoadMore.
        collocation_list.setRefreshEnable(true);
        collocation_list.setLoadMoreEnable(true);
        collocation_list.setSmoothListViewListener(this);
        collocation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        collocation();
    }

    private void collocation() {
        // The pre-increment makes this request the current one, so responses to any first-page or
        // later-page request started before it are discarded; e.g. a refresh taking number 3 while
        // number 2 is pending makes the response for 2 find requestSeq 3 and return.
        final int seq = ++requestSeq;
        factory.collection(userId, page, new CallBack<CollectionPojo>(this) {
            @Override
            public void success(CollectionPojo collectionPojo) {
                try {
                    // The refresh indicator is stopped before the staleness check, so even a
                    // discarded response ends it; any exception here is swallowed.
                    collocation_list.stopRefresh();
                    collocation_list.setRefreshTime("刚刚");
                } catch (Exception e) {

                }
                if (seq != requestSeq) {
                    return;
                }
                if (collectionPojo.getState() == 200) {
                    // An empty first page shows the empty-state layout in place of the list.
                    if (collectionPojo.getData().size() != 0) {
                        collocation_none_layout.setVisibility(View.GONE);
                        collocation_list.setVisibility(View.VISIBLE);
                        for (int i = 0; i < collectionPojo.getData().size(); i++) {
                            data.add(collectionPojo.getData().get(i));
                        }
                        // Each successful first page wraps the same data list in a new adapter;
                        // addcollocation only notifies whichever adapter is current.
                        collocationAdapter = new CollocationAdapter(CollocationActivity.this, data);
                        collocation_list.setAdapter(collocationAdapter);
                        collocation_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 is not treated as a data row, so taps there are
                                // ignored and position n maps to data index n - 1; e.g. position 1
                                // opens the first item.
                                if (position > 0) {
                                    try {
                                        Intent intent = new Intent(CollocationActivity.this, ShoppingInfoActivity.class);
                                        intent.putExtra("goodsid", "" + data.get(position - 1).getGoods_id());
                                        startActivity(intent);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });
                    } else {
                        collocation_none_layout.setVisibility(View.VISIBLE);
                        collocation_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    collocation_list.stopRefresh();
                } catch (Exception e) {

                }
                // Shows the error text from the callback; page is left alone because this path
                // loads page 1, which onRefresh or the initial value already set.
                Toast.makeText(CollocationActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void addcollocation() {
        // Captures the current number without raising it, so a refresh started later makes this
        // response stale, while this request cannot invalidate a refresh already in flight.
        final int seq = requestSeq;
        factory.collection(userId, page, new CallBack<CollectionPojo>(this) {
            @Override
            public void success(CollectionPojo collectionPojo) {
                try {
                    collocation_list.stopLoadMore();
                } catch (Exception e) {

                }
                if (seq != requestSeq) {
                    return;
                }
                if (collectionPojo.getState() == 200) {
                    // Appends only when a first page is already shown and the new page has items;
                    // collocationAdapter is created only by a non-empty first page, so this check
                    // also keeps notifyDataSetChanged from running before it exists.
                    if (data.size() != 0 && collectionPojo.getData().size() != 0 ) {
                        for (int i = 0; i < collectionPojo.getData().size(); i++) {
                            data.add(collectionPojo.getData().get(i));
                        }
                        collocationAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Undoes the increment from onLoadMore so the same page is requested next
                    // time; e.g. page goes from 3 to 4 on load more and back to 3 on a non-200
                    // state.
                    page--;
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    collocation_list.stopLoadMore();
                } catch (Exception e) {

                }
                // Only a current request rolls page back; after a refresh, page was already reset
                // to 1, and decrementing it would make it 0.
                if (seq == requestSeq) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        try {
            // Empties the shown rows before the reload so the append in collocation starts from an
            // empty list.
            data.clear();
            if (collocationAdapter != null) {
                collocationAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        // Must be reset before collocation, which reads page when it sends the request.
        page = 1;
        collocation();
    }

    @Override
    public void onLoadMore() {
        // Raised before sending so addcollocation asks for the next page; its failure paths lower
        // it again.
        page++;
        addcollocation();
    }

    public class CollocationAdapter extends BaseAdapter {

        Context context;
        List<CollectionContent> data;

        public CollocationAdapter(Context context, List<CollectionContent> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflation and the ViewHolder lookups happen only when no recycled row is passed
                // in.
                convertView = LayoutInflater.from(context).inflate(R.layout.collocation_item_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.collocation_item_img = (ImageView) convertView.findViewById(R.id.collocation_item_img);
                viewHolder.collocation_item_name = (TextView) convertView.findViewById(R.id.collocation_item_name);
                viewHolder.collocation_item_price = (TextView) convertView.findViewById(R.id.collocation_item_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Picasso loads the image URL into the row's ImageView on every bind; the price text
            // is the currency sign followed by the goods amount.
            Picasso.with(context).load(data.get(position).getGoods_imgURL()).into(viewHolder.collocation_item_img);
            viewHolder.collocation_item_name.setText(data.get(position).getGoods_name());
            viewHolder.collocation_item_price.setText("￥" + data.get(position).getGoods_money());

            return convertView;
        }

        private class ViewHolder {
            ImageView collocation_item_img;
            TextView collocation_item_name;
            TextView collocation_item_price;
        }
    }
}
