/*
 * Shows all reviews of one goods, whose id comes from the intent. onCreate stores the request
 * factory and the id before initView, which wires the views and sends a single more_comment
 * request. On state 200 the response fills six tag counters and the shared review list. The list
 * is shown through MoreCommentAdapter, or a "none" label when it is empty. Each review row lays
 * out its pictures as 80dp thumbnails. Tapping one opens ImagePagerActivity on that picture with
 * all of that review's URLs.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.GoodsInfoCommenta;
import com.example.fanrun.model.GoodsInfoEvaluates;
import com.example.fanrun.model.MoreCommentMap;
import com.example.fanrun.model.meal.MoreCommentPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 全部评价 of one goods ("goods_id"): the tag counts and every review with its pictures.
 */
public class MoreCommentActivity extends Activity {
    private ImageView more_comment_back;
    private RelativeLayout more_comment_view_layout;
    private TextView more_comment_slideshow;
    private TextView more_comment_achromatic;
    private TextView more_comment_affordable;
    private TextView more_comment_quality;
    private TextView more_comment_feel;
    private TextView more_comment_logistics;
    private ListView more_comment_list;
    private TextView more_comment_none;
    private RequestFactory factory;
    /**
     * Sent as-is in the request; it is read from the intent before initView.
     */
    private String goods_id;
    /**
     * Cleared and refilled on each successful response, then handed to the adapter by reference.
     */
    private List<GoodsInfoEvaluates> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_more_comment);
        factory = RequestFactory.getInstance(this);
        goods_id = getIntent().getStringExtra("goods_id");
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
        more_comment_back = (ImageView) findViewById(R.id.more_comment_back);
        more_comment_view_layout = (RelativeLayout) findViewById(R.id.more_comment_view_layout);
        int statusBarHeight = -1;
        // The lookup returns 0 when the dimension is missing, leaving the spacer height at -1
        // (MATCH_PARENT).
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) more_comment_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        more_comment_view_layout.setLayoutParams(params);

        more_comment_slideshow = (TextView) findViewById(R.id.more_comment_slideshow);
        more_comment_achromatic = (TextView) findViewById(R.id.more_comment_achromatic);
        more_comment_affordable = (TextView) findViewById(R.id.more_comment_affordable);
        more_comment_quality = (TextView) findViewById(R.id.more_comment_quality);
        more_comment_feel = (TextView) findViewById(R.id.more_comment_feel);
        more_comment_logistics = (TextView) findViewById(R.id.more_comment_logistics);
        more_comment_list = (ListView) findViewById(R.id.more_comment_list);
        more_comment_none = (TextView) findViewById(R.id.more_comment_none);
        more_comment_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getcomment();
    }

    private void getcomment() {
        factory.more_comment(goods_id, new CallBack<MoreCommentPojo>(this) {
            @Override
            public void success(MoreCommentPojo response) {
                // Other states, a null payload and error() leave the screen as inflated.
                if (response.getState() == 200 && response.getData() != null) {
                    MoreCommentMap map = response.getData().getMap();
                    // Without a map the six labels keep their layout text.
                    if (map != null) {
                        // A null tag counts as 0; a slideShow count of 12 reads "晒图(12)".
                        more_comment_slideshow.setText("晒图(" + count(map.getSlideShow()) + ")");
                        more_comment_achromatic.setText("显色性(" + count(map.getAchromatic()) + ")");
                        more_comment_affordable.setText("实惠(" + count(map.getAffordable()) + ")");
                        more_comment_quality.setText("质地(" + count(map.getQuality()) + ")");
                        more_comment_feel.setText("手感(" + count(map.getFeel()) + ")");
                        more_comment_logistics.setText("物流客服(" + count(map.getLogistics()) + ")");
                    }
                    // Clearing first keeps a repeated response from duplicating reviews.
                    list.clear();
                    if (response.getData().getGoodsEvaluates() != null) {
                        list.addAll(response.getData().getGoodsEvaluates());
                    }
                    // A null or empty review list shows the "none" label and hides the list.
                    if (list.size() == 0) {
                        more_comment_none.setVisibility(View.VISIBLE);
                        more_comment_list.setVisibility(View.GONE);
                    } else {
                        more_comment_none.setVisibility(View.GONE);
                        more_comment_list.setVisibility(View.VISIBLE);
                        more_comment_list.setAdapter(new MoreCommentAdapter(MoreCommentActivity.this, list));
                    }
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Maps a missing tag entry to 0 so the labels never show "null".
     */
    private int count(GoodsInfoCommenta commenta) {
        return commenta == null ? 0 : commenta.getCount();
    }

    /**
     * 打开图片查看器
     */
    private void imageBrower(int position, String[] urls) {
        // These keys must match the ones ImagePagerActivity reads. An out-of-range position opens
        // that viewer on its first page.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    public class MoreCommentAdapter extends BaseAdapter {
        private Context context;
        private List<GoodsInfoEvaluates> list;
        /**
         * Formats in the device's default time zone. One instance is shared by all rows of this
         * adapter.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        public MoreCommentAdapter(Context context, List<GoodsInfoEvaluates> list) {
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

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.more_comment_item_layout, viewGroup, false);
                holder = new ViewHolder();
                holder.more_comment_item_name = (TextView) view.findViewById(R.id.more_comment_item_name);
                holder.more_comment_item_time = (TextView) view.findViewById(R.id.more_comment_item_time);
                holder.more_comment_item_content = (TextView) view.findViewById(R.id.more_comment_item_content);
                holder.more_comment_item_color = (TextView) view.findViewById(R.id.more_comment_item_color);
                holder.more_comment_item_size = (TextView) view.findViewById(R.id.more_comment_item_size);
                holder.more_comment_item_imgs = (LinearLayout) view.findViewById(R.id.more_comment_item_imgs);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            GoodsInfoEvaluates evaluates = list.get(i);
            holder.more_comment_item_name.setText(evaluates.getName());
            // The creation time is passed to Date(long), i.e. read as milliseconds since the
            // epoch.
            holder.more_comment_item_time.setText(sdf.format(new Date(evaluates.getEvaluate_create_time())));
            holder.more_comment_item_content.setText(evaluates.getEvaluate_message());
            // Cleared first because the row may be recycled. A review without order params or
            // without a colour or size must not show the previous row's values.
            holder.more_comment_item_color.setText("");
            holder.more_comment_item_size.setText("");
            if (evaluates.getOrderParams() != null) {
                if (evaluates.getOrderParams().getOrder_color() != null) {
                    holder.more_comment_item_color.setText(evaluates.getOrderParams().getOrder_color());
                }
                if (evaluates.getOrderParams().getOrder_size() != null) {
                    holder.more_comment_item_size.setText(evaluates.getOrderParams().getOrder_size());
                }
            }
            //评价图片
            holder.more_comment_item_imgs.removeAllViews();
            // The row's thumbnails were removed just above, since a recycled row still holds the
            // previous review's images. A null or empty image list hides the strip with GONE, so
            // it takes no space.
            if (evaluates.getImages() != null && evaluates.getImages().size() != 0) {
                holder.more_comment_item_imgs.setVisibility(View.VISIBLE);
                // One array per row, shared by all its thumbnail listeners, so each opens the
                // viewer with every picture of this review.
                final String[] urls = new String[evaluates.getImages().size()];
                // 80dp in pixels, e.g. density 3.0 gives 240 px and a right margin of 24 px.
                int px = (int) (80 * context.getResources().getDisplayMetrics().density);
                for (int y = 0; y < evaluates.getImages().size(); y++) {
                    urls[y] = evaluates.getImages().get(y).getEvaluate_img();
                    ImageView iv = new ImageView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setBackgroundColor(0xFFEEEEEE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px, px);
                    lp.rightMargin = px / 10;
                    iv.setLayoutParams(lp);
                    Picasso.with(context).load(urls[y]).into(iv);
                    // A final copy of the loop index; the click listener opens the viewer on this
                    // picture.
                    final int position = y;
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            imageBrower(position, urls);
                        }
                    });
                    holder.more_comment_item_imgs.addView(iv);
                }
            } else {
                holder.more_comment_item_imgs.setVisibility(View.GONE);
            }
            return view;
        }

        private class ViewHolder {
            TextView more_comment_item_name;
            TextView more_comment_item_time;
            TextView more_comment_item_content;
            TextView more_comment_item_color;
            TextView more_comment_item_size;
            LinearLayout more_comment_item_imgs;
        }
    }
}
