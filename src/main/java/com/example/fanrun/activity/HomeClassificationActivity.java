/*
 * Shows the category browser. The titles are fetched once and listed on the left. Choosing one
 * passes its title id and type to HomeClassificationFragment, which fills the other pane. initView
 * attaches the fragment synchronously before the fetch starts. The choose method keeps the select
 * index, the highlighted row and the fragment's data in step. After a successful load, the first
 * title is chosen automatically.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.fragment.HomeClassificationFragment;
import com.example.fanrun.model.ClassificationContent;
import com.example.fanrun.model.meal.ClassificationPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类: the category titles on the left; the chosen one is shown by HomeClassificationFragment.
 */
public class HomeClassificationActivity extends FragmentActivity {
    private ImageView home_classification_back;
    private RelativeLayout home_classification_view_layout;
    private ListView home_classification_title_list;
    private HomeClassificationFragment homeClassificationFragment;
    private RequestFactory factory;
    /**
     * Shared by the adapter and choose. It is cleared and refilled in place on each successful
     * load, so positions in the list and indexes here match.
     */
    private List<ClassificationContent> titles = new ArrayList<>();
    /**
     * Null until the first successful load. choose only runs after the adapter is set: either from
     * the load itself or from a row click, and rows exist only once the adapter is set.
     */
    private TitleAdapter titleAdapter;
    //选中的标题
    private int select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_home_classification);
        factory = RequestFactory.getInstance(this);
        initView();
    }

    /**
     * Same status bar handling as in CollocationDetailsActivity: a transparent bar drawn over on
     * API 21 and up, a translucent flag on 19 and 20, no change below 19.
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
        home_classification_back = (ImageView) findViewById(R.id.home_classification_back);
        home_classification_view_layout = (RelativeLayout) findViewById(R.id.home_classification_view_layout);
        // Stays -1 if the platform dimension is missing, which as a height equals MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Requires the spacer's parent to be a LinearLayout. The spacer takes the status bar
        // height in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) home_classification_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        home_classification_view_layout.setLayoutParams(params);

        home_classification_title_list = (ListView) findViewById(R.id.home_classification_title_list);
        home_classification_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // setData needs the fragment's views, so the fragment is attached at once.
        homeClassificationFragment = new HomeClassificationFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.home_classification_fragment, homeClassificationFragment).commit();
        getSupportFragmentManager().executePendingTransactions();

        home_classification_title_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                choose(i);
            }
        });
        // Fetched last, once the click listener and the fragment are in place, since a successful
        // reply calls choose at once.
        gettitle();
    }

    private void gettitle() {
        factory.getClassifyTitle(new CallBack<ClassificationPojo>(this) {
            @Override
            public void success(ClassificationPojo pojo) {
                // A non-200 state or null data leaves the titles and list untouched.
                if (pojo.getState() == 200 && pojo.getData() != null) {
                    titles.clear();
                    titles.addAll(pojo.getData());
                    titleAdapter = new TitleAdapter(HomeClassificationActivity.this, titles);
                    home_classification_title_list.setAdapter(titleAdapter);
                    // With no titles, nothing is chosen and the fragment never receives data.
                    if (titles.size() != 0) {
                        choose(0);
                    }
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * select is set before notifyDataSetChanged so that rows redrawn by the notify paint the new
     * highlight. i must be a valid index into titles.
     */
    private void choose(int i) {
        select = i;
        titleAdapter.notifyDataSetChanged();
        homeClassificationFragment.setData(titles.get(i).getTitle_id(), titles.get(i).getTitle_type());
    }

    public class TitleAdapter extends BaseAdapter {
        private Context context;
        private List<ClassificationContent> list;

        public TitleAdapter(Context context, List<ClassificationContent> list) {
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
            if (view == null) {
                // Inflated with the parent but not attached, so the layout params in the row
                // layout are kept.
                view = LayoutInflater.from(context).inflate(R.layout.home_classification_title_item, viewGroup, false);
            }
            TextView home_classification_title_text = (TextView) view.findViewById(R.id.home_classification_title_text);
            home_classification_title_text.setText(list.get(i).getClassify_title_name());
            // Only the row whose position equals select gets the highlight text color and a white
            // background. Every other row is reset to the plain colors, which recycled views need.
            if (i == select) {
                home_classification_title_text.setTextColor(Color.parseColor("#FF63E1"));
                home_classification_title_text.setBackgroundColor(Color.WHITE);
            } else {
                home_classification_title_text.setTextColor(Color.parseColor("#333333"));
                home_classification_title_text.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
            return view;
        }
    }
}
