/*
 * Shows a paged, two-column staggered feed of posts fetched with RequestFactory.know_list, with a
 * header view, pull-to-refresh and load-more. The field star holds the next page to ask for. The
 * first load, a refresh and certain results from child screens reset it to 1, and knowlist then
 * clears the adapter before adding rows; later pages are appended instead. A floating button opens
 * a publish screen for a logged-in user (user id not 0) or sends the user to sign in, and it hides
 * while the list scrolls down.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.Util.DensityUtil;
import com.example.fanrun.adapter.EsayGirlAdapter;
import com.example.fanrun.model.KnowListData;
import com.example.fanrun.model.meal.KnowListPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class TZTXActivity extends Activity {
    private ImageView tztx_back;
    private EasyRecyclerView tztx_recyclerView;
    private EsayGirlAdapter esayGirlAdapter;
    private RequestFactory request;
    /**
     * Read once in onCreate, where 0 means no user is logged in. The click handlers below re-read
     * MyApp.instance.getUserId() at click time, so a login made while this screen is open changes
     * those checks but not the id sent by knowlist.
     */
    private int user_id;
    private FloatingActionButton type_item_fab;
    /**
     * Next 1-based page to request. It only moves to page + 1 after a successful, non-empty
     * response, so a failed or empty load-more leaves it unchanged and the same page is asked for
     * again.
     */
    private int star =  1;
    private List<KnowListData> listData = new ArrayList<>();
    private List<KnowListData> data = new ArrayList<>();
    private RelativeLayout tztx_view;
    private int mLastVisibleItemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window already draws under the status bar; initView
        // then sizes tztx_view to the status bar height so that the content starts below it.
        fullScreen(this);
        setContentView(R.layout.activity_tztx);
        request = RequestFactory.getInstance(this);
        // MyApp.instance must already be set when this screen is created.
        user_id = MyApp.instance.getUserId();
        initView();
    }

    private void initView() {
        //顶部状态栏颜色
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform resource is not found, the height stays -1 and is applied to tztx_view
        // as-is.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        tztx_view = (RelativeLayout) findViewById(R.id.tztx_view);
        // The cast requires tztx_view's parent in activity_tztx to be a LinearLayout; any other
        // parent makes it throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tztx_view.getLayoutParams();
        params.height = statusBarHeight1;
        tztx_view.setLayoutParams(params);
        tztx_back = (ImageView) findViewById(R.id.tztx_back);
        type_item_fab = (FloatingActionButton) findViewById(R.id.type_item_fab);
        tztx_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TZTXActivity.this.finish();
            }
        });

        tztx_recyclerView = (EasyRecyclerView) findViewById(R.id.tztx_recyclerView);
        esayGirlAdapter = new EsayGirlAdapter(this,listData,false);
        //(int spanCount, int orientation)参数一是列数，参数二是布局方向
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        tztx_recyclerView.setLayoutManager(layoutManager);
        getResources().getDimensionPixelSize(R.dimen.dp_10);
        // 8dp converted to pixels for the current screen density is used as the gap between grid
        // items.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(this,8));
        tztx_recyclerView.addItemDecoration(spaceDecoration);
        esayGirlAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headerView = LayoutInflater.from(TZTXActivity.this).inflate(R.layout.tztx_header_layout, null);//自己随便填充一个view当做header
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        tztx_recyclerView.setAdapter(esayGirlAdapter);
        // When the load-more footer is reached, this requests page star, which is the page after
        // the last one that returned rows.
        esayGirlAdapter.setMore(R.layout.load_loading_layout, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                knowlist(star);
            }
        });
        tztx_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the list moved toward later items, so the button hides; a
                // negative dy shows it again; dy == 0 leaves it as it is.
                if (dy > 0) {
                    // 向下滚动,fab按钮消失,
                    type_item_fab.hide();
                } else if (dy < 0) {
                    // 向上滚动,fab按钮显示
                    type_item_fab.show();
                }
            }
        });
        type_item_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApp.instance.getUserId() != 0) {
                    Intent intent = new Intent(TZTXActivity.this, PublishActivity.class);
                    // Request code 100 pairs with onActivityResult, which reloads page 1 when
                    // PublishActivity returns result code 101.
                    startActivityForResult(intent, 100);
                }else {
                    Toast.makeText(TZTXActivity.this,"请先登录！",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TZTXActivity.this, SigninActivity.class);
                    startActivity(intent);
                }
            }
        });
        tztx_recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success branch in knowlist clear the adapter, so a
                // refresh replaces the rows instead of appending to them.
                star = 1;
                knowlist(star);
            }
        });
        esayGirlAdapter.setOnClickHolderItemListener(new EsayGirlAdapter.OnClickHolderItemListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position) {
                if(MyApp.instance.getUserId() != 0){
                    Intent intent = new Intent(TZTXActivity.this,KnowInfoActivity.class);
                    // The post id is sent as a String extra, built by string concatenation.
                    intent.putExtra("postMessage_id",""+esayGirlAdapter.getAllData().get(position).getPostMessage_id());
                    // Request code 1 pairs with onActivityResult, which reloads page 1 when
                    // KnowInfoActivity returns result code 100.
                    startActivityForResult(intent,1);
                }else {
                    Toast.makeText(TZTXActivity.this,"请先登录！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The first load starts only after every listener is attached, so the same success path
        // handles this load and later ones.
        star = 1;
        knowlist(star);
    }

    private void knowlist(final int page) {
        // A logged-out user (id 0) is sent as null, not as the string "0".
        String string_user_id = null;
        if(user_id!=0){
            string_user_id = ""+user_id;
        }
        Log.e("result","sgsegwewewqwqw"+page);
        request.know_list(string_user_id,page, new CallBack<KnowListPojo>(this) {
            @Override
            public void success(KnowListPojo knowListPojo) {
                // The refresh indicator is turned off on both success and error, so it never stays
                // spinning after a reply.
                tztx_recyclerView.setRefreshing(false);
                // Only state 200 counts as success; any other state is handled like an empty page
                // below.
                if(knowListPojo.getState() ==200){
                    Log.e("result","sgsegwewewqwqw"+knowListPojo.getData().size());
                    if(knowListPojo.getData().size() == 0){
                        // An empty first page shows the empty view, while an empty later page only
                        // stops load-more and keeps the rows already shown.
                        if(page<=1) {
                            tztx_recyclerView.showEmpty();
                        }else{
                            esayGirlAdapter.stopMore();
                        }
                    }else {
                        star = page + 1;
                        // A page size of 10 is assumed: for example, 7 rows on page 3 means it is
                        // the last page, so load-more stops after those rows are added.
                        if(knowListPojo.getData().size()<10){
                            esayGirlAdapter.stopMore();
                        }
                        // Clearing happens after the emptiness check, so an empty refresh keeps
                        // the old rows and shows the empty view.
                        if(page <=1){
                            esayGirlAdapter.clear();
                        }
                        esayGirlAdapter.addAll(knowListPojo.getData());
                        if(esayGirlAdapter.getCount() <page*10){
                            if(esayGirlAdapter.getCount() == 0) {
                                tztx_recyclerView.showEmpty();
                            }
                        }
                    }
                }else {
                    if(page <= 1){
                        tztx_recyclerView.showEmpty();
                    }else {
                        esayGirlAdapter.stopMore();
                    }

                }
            }

            @Override
            public void error(int code, String error) {
                // Any network error shows the error view whatever the page, and star is left
                // unchanged.
                tztx_recyclerView.setRefreshing(false);
                tztx_recyclerView.showError();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both reloads go back to page 1, so rows changed in the detail screen or a new post
        // appear at the top of a cleared list.
        if(requestCode == 1 && resultCode ==100){
            star = 1;
            knowlist(star);
        }
        if(requestCode == 100 && resultCode ==101){
            //发布通知之后刷新
            star = 1;
            knowlist(star);
        }
    }

    private void fullScreen(Activity activity) {
        // Below API 19 the window is left as it is; API 19–20 gets a translucent status bar, and
        // API 21 and above get a fully transparent one.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                //透明状态栏
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets the content draw behind the status bar, and LAYOUT_STABLE
                // keeps the layout insets fixed when system bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only has an effect when the window draws the system bar
                // backgrounds, so this flag must be set first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The translucent flag is OR-ed into the existing window flags so that flags
                // already set are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
}
