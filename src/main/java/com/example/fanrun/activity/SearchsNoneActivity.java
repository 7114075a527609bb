/*
 * A product search screen. Typing in the search field asks the server for name suggestions, which
 * are shown in a list. Submitting runs a search, either by the keyboard search key, by the go
 * button or by tapping a suggestion. Each submitted term is stored once in the local SQLite
 * records table. When the server returns results, SearchFLInfoActivity opens and this screen
 * finishes; otherwise search_none_halayout is shown in place of the suggestion list. Below the
 * search area, recommended goods load one page at a time into `data`, shown two per row by
 * SearchNoneAdapter. The next page is requested when a touch release leaves the scroll view at its
 * bottom, with `page` shared between the loaders and the touch listener.
 */
package com.example.fanrun.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.fanrun.R;
import com.example.fanrun.model.EditSearchsContent;
import com.example.fanrun.model.SearchNoneListContent;
import com.example.fanrun.model.meal.EditSearchsPojo;
import com.example.fanrun.model.meal.HotSearchInfoPojo;
import com.example.fanrun.model.meal.SearchNoneListPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.sql.RecordSQLiteOpenHelper;
import com.example.fanrun.view.CustomRadioGroup;
import com.example.fanrun.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class SearchsNoneActivity extends Activity {
    private ImageView search_none_back;
    private ScrollView search_none_scroll;

    private EditText search_none_edit;
    private TextView search_none_togo;
    private LinearLayout search_none_halayout;
    private ListViewForScrollView search_none_shopinglist;
    private ListViewForScrollView search_none_splist;
    private RequestFactory factory;
    /**
     * One-based page number of the recommended goods. The touch listener increments it before each
     * next-page request, and a failed request decrements it, so the same page is asked for again
     * on the next release at the bottom.
     */
    private int page = 1;
    /**
     * Both loaders append to this list. SearchNoneAdapter keeps the same reference, so appended
     * goods appear after notifyDataSetChanged without creating a new adapter.
     */
    private List<SearchNoneListContent> data = new ArrayList<>();
    private SearchNoneAdapter searchNoneAdapter;
    private RelativeLayout searchs_none_view_layout;
    /**
     * Built at field initialisation with this activity as context. insertData and deleteData open
     * and close a writable database per call, and hasData reads through a readable one.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private SQLiteDatabase db;
    /**
     * Replaced by a new dialog for each search. The success and error callbacks dismiss whichever
     * dialog this field holds when they run.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and status bar colour are applied before the layout is inflated.
        fullScreen(this);
        setContentView(R.layout.activity_searchs_none);
        factory = RequestFactory.getInstance(this);
        initView();
    }

    /**
     * On Lollipop and later, content is laid out under a transparent status bar. On KitKat only
     * the translucent-status window flag is set. Below KitKat the window is left unchanged.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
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
        search_none_back = (ImageView) findViewById(R.id.search_none_back);
        searchs_none_view_layout = (RelativeLayout) findViewById(R.id.searchs_none_view_layout);
        // Stays -1 if the platform has no status_bar_height dimen, and LayoutParams reads a height
        // of -1 as MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout. Sizing the spacer to the
        // status bar height keeps the content below the bar that fullScreen draws over the layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchs_none_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        searchs_none_view_layout.setLayoutParams(params);
        search_none_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_none_scroll = (ScrollView) findViewById(R.id.search_none_scroll);
        search_none_edit = (EditText) findViewById(R.id.search_none_edit);
        search_none_togo = (TextView) findViewById(R.id.search_none_togo);
        search_none_halayout = (LinearLayout) findViewById(R.id.search_none_halayout);
        search_none_shopinglist = (ListViewForScrollView) findViewById(R.id.search_none_shopinglist);
        search_none_splist = (ListViewForScrollView) findViewById(R.id.search_none_splist);

        // Every edit of the search text goes through EditChangedListener, which shows or hides the
        // suggestion list and requests suggestions.
        search_none_edit.addTextChangedListener(new EditChangedListener());

        // Only the IME search action is consumed by returning true. Any other action returns
        // false, so the default editor handling still runs.
        search_none_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是搜索键
                    // Text that is empty after trimming starts no search, but the search key is
                    // still reported as handled.
                    if (!search_none_edit.getText().toString().trim().equals(null) && !search_none_edit.getText().toString().trim().equals("")) {
                        // The term is stored only if no record with the same name exists, so this
                        // path adds each trimmed term to history at most once.
                        boolean data = hasData(search_none_edit.getText().toString().trim());
                        if (!data) {
                            insertData(search_none_edit.getText().toString().trim());
                        }
                        hintKbTwo();
                        mProgressDialog = new ProgressDialog(SearchsNoneActivity.this);
                        mProgressDialog.setMessage("正在加载…");
                        // The dialog cannot be cancelled by the user; it closes only from the
                        // success or error callback.
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
                        // Searches the trimmed text on page 1 with every other filter argument
                        // empty.
                        factory.hot_search_info(search_none_edit.getText().toString().trim(), 1, "", "", "", "", "", "", new CallBack<HotSearchInfoPojo>
                                (SearchsNoneActivity.this) {
                            @Override
                            public void success(HotSearchInfoPojo hotSearchInfoPojo) {
                                mProgressDialog.dismiss();
                                Log.e("result", "afasfewgwe" + hotSearchInfoPojo.getState());
                                // Only state 200 changes the views. Any other state only dismisses
                                // the dialog and leaves the screen as it was.
                                if (hotSearchInfoPojo.getState() == 200) {
                                    if (hotSearchInfoPojo.getData() != null) {
                                        if (hotSearchInfoPojo.getData().size() != 0) {
                                            Intent intent = new Intent(SearchsNoneActivity.this, SearchFLInfoActivity.class);
                                            // The extra carries the field text as typed, without
                                            // trimming, while the request above sent the trimmed
                                            // text.
                                            intent.putExtra("name", search_none_edit.getText().toString());
                                            intent.putExtra("classifyId", "");
                                            startActivity(intent);
                                            // Finishing removes this screen, so going back from
                                            // the results skips it.
                                            finish();
                                        } else {
                                            // An empty result list hides the suggestions and shows
                                            // search_none_halayout again, and the user stays on
                                            // this screen.
                                            search_none_splist.setVisibility(View.GONE);
                                            search_none_halayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        search_none_splist.setVisibility(View.GONE);
                                        search_none_halayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void error(int code, String error) {
                                mProgressDialog.dismiss();
                            }
                        });

                    }
                    // 处理事件
                    return true;
                }
                return false;
            }
        });

        // 开始查询
        search_none_togo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The go button repeats the search-key path: the same blank check, the history
                // insert, the keyboard hide, the blocking dialog and the navigation on a non-empty
                // result.
                if (!search_none_edit.getText().toString().trim().equals(null) && !search_none_edit.getText().toString().trim().equals("")) {
                    boolean data = hasData(search_none_edit.getText().toString().trim());
                    if (!data) {
                        insertData(search_none_edit.getText().toString().trim());
                    }
                    hintKbTwo();
                    mProgressDialog = new ProgressDialog(SearchsNoneActivity.this);
                    mProgressDialog.setMessage("正在加载…");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();

                    factory.hot_search_info(search_none_edit.getText().toString().trim(), 1, "", "", "", "", "", "", new CallBack<HotSearchInfoPojo>
                            (SearchsNoneActivity.this) {
                        @Override
                        public void success(HotSearchInfoPojo hotSearchInfoPojo) {
                            mProgressDialog.dismiss();
                            Log.e("result", "afasfewgwe" + hotSearchInfoPojo.getState());
                            if (hotSearchInfoPojo.getState() == 200) {
                                if (hotSearchInfoPojo.getData() != null) {
                                    if (hotSearchInfoPojo.getData().size() != 0) {
                                        Intent intent = new Intent(SearchsNoneActivity.this, SearchFLInfoActivity.class);
                                        intent.putExtra("name", search_none_edit.getText().toString());
                                        intent.putExtra("classifyId", "");
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        search_none_splist.setVisibility(View.GONE);
                                        search_none_halayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    search_none_splist.setVisibility(View.GONE);
                                    search_none_halayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void error(int code, String error) {
                            mProgressDialog.dismiss();
                        }
                    });
                }
            }
        });

        // 搜索你可以想找到（推荐商品）
        searchnoneli();


        // After a finger lift, this listener checks whether the scroll view is at its bottom and,
        // if so, loads the next page of recommended goods.
        search_none_scroll.setOnTouchListener(new View.OnTouchListener() {
            // Last scroll offset read by the handler below. The handler compares against it to
            // tell when the scrolling has stopped changing.
            private int lastY = 0;
            private int touchEventId = -9983761;
            @SuppressLint("HandlerLeak")
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        if (lastY != scroller.getScrollY()) {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 1);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction(); // 获取事件响应
                int i = (int) event.getRawY();
                switch (eventAction) {
                    case MotionEvent.ACTION_UP:
                        // Starts the offset polling 5 ms after the finger is lifted.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        // 滑动到底部时加载下一页
                        if (searchNoneAdapter != null && search_none_scroll.getChildAt(0) != null && search_none_scroll.getChildAt(0).getMeasuredHeight() <= v.getScrollY() + v
                                .getHeight()) {
                            // Reached when the adapter exists and the scroll content's measured
                            // height is at most scrollY plus the viewport height. For example,
                            // content of 3000 px, a viewport of 1200 px and scrollY 1800 give 3000
                            // ≤ 3000, so page goes from 1 to 2. The adapter check keeps paging off
                            // until the first page has arrived.
                            ++page;
                            addsearchnoneli();
                        } else if (v.getScrollY() == 0) {
                        }
                        break;

                }

                // Returning false leaves the event to ScrollView, so normal scrolling still works.
                return false;
            }
        });
    }

    /**
     *  搜索你可以想找到
     */
    private void searchnoneli() {
        // Loads the first page of recommended goods, using the current value of page, which starts
        // at 1.
        factory.search_none_li("" + page, new CallBack<SearchNoneListPojo>(this) {
            @Override
            public void success(SearchNoneListPojo searchNoneListPojo) {
                if (searchNoneListPojo.getState() == 200) {
                    for (int i = 0; i < searchNoneListPojo.getData().size(); i++) {
                        data.add(searchNoneListPojo.getData().get(i));
                    }

                    // The adapter is created only after the first successful response. Until then
                    // searchNoneAdapter is null, which keeps the touch listener from requesting
                    // further pages.
                    searchNoneAdapter = new SearchNoneAdapter(SearchsNoneActivity.this, data);
                    search_none_shopinglist.setAdapter(searchNoneAdapter);
                }
            }

            // A failed first load is ignored. The adapter then stays null, so no further pages are
            // requested on this screen.
            @Override
            public void error(int code, String error) {

            }
        });

    }

    /**
     * 加载下一页推荐商品
     */
    private void addsearchnoneli() {
        // Called after the touch listener has already incremented page, so this requests the page
        // after the last one shown.
        factory.search_none_li("" + page, new CallBack<SearchNoneListPojo>(this) {
            @Override
            public void success(SearchNoneListPojo searchNoneListPojo) {
                if (searchNoneListPojo.getState() == 200) {
                    // An empty page appends nothing and leaves page incremented. For example, if
                    // page 3 comes back empty, the next release at the bottom requests page 4.
                    if (searchNoneListPojo.getData() != null && searchNoneListPojo.getData().size() > 0) {
                        for (int i = 0; i < searchNoneListPojo.getData().size(); i++) {
                            data.add(searchNoneListPojo.getData().get(i));
                        }
                        // A refresh is enough because the adapter shares the `data` list that was
                        // just appended to.
                        searchNoneAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // Undoes the increment made before the request, so the next release at the bottom
                // retries the same page.
                --page;
            }
        });

    }

    /**
     * 随着搜索展示搜索词下拉框
     */
    private void ed_searchs(String searchs_text) {
        // Called for every non-empty edit, so one suggestion request goes out per text change.
        factory.ed_searchs(searchs_text, new CallBack<EditSearchsPojo>(this) {
            @Override
            public void success(final EditSearchsPojo editSearchsPojo) {
                Log.e("result", "kofkoak" + editSearchsPojo.getState());
                // A reply is applied only if its text still equals the field's current, untrimmed
                // text. For example, after typing "ab" then "abc", a late reply for "ab" is
                // dropped.
                if (editSearchsPojo.getState() == 200 && searchs_text.equals(search_none_edit.getText().toString())) {
                    // Each suggestion response for the current text replaces the adapter and the
                    // item click listener.
                    EditSearchsAdapter editSearchsAdapter = new EditSearchsAdapter(SearchsNoneActivity.this, editSearchsPojo.getData());
                    search_none_splist.setAdapter(editSearchsAdapter);
                    search_none_splist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // History stores the tapped suggestion's goods_name, and the search
                            // below sends it too.
                            final String goodsName = editSearchsPojo.getData().get(position).getGoods_name();
                            // Stores the suggestion's goods_name in history unless a record with
                            // that name already exists.
                            boolean data = hasData(editSearchsPojo.getData().get(position).getGoods_name());
                            if (!data) {
                                insertData(editSearchsPojo.getData().get(position).getGoods_name());
                            }
                            mProgressDialog = new ProgressDialog(SearchsNoneActivity.this);
                            mProgressDialog.setMessage("正在加载…");
                            mProgressDialog.setCancelable(false);
                            mProgressDialog.show();

                            // Searches the tapped suggestion's name rather than the typed text,
                            // and passes that same name on as the "name" extra.
                            factory.hot_search_info(goodsName, 1, "", "", "", "", "", "", new CallBack<HotSearchInfoPojo>
                                    (SearchsNoneActivity.this) {
                                @Override
                                public void success(HotSearchInfoPojo hotSearchInfoPojo) {
                                    // Success handling is the same as in the typed-search paths:
                                    // open the results on a non-empty list, otherwise show
                                    // search_none_halayout.
                                    mProgressDialog.dismiss();
                                    Log.e("result", "afasfewgwe" + hotSearchInfoPojo.getState());
                                    if (hotSearchInfoPojo.getState() == 200) {
                                        if (hotSearchInfoPojo.getData() != null) {
                                            if (hotSearchInfoPojo.getData().size() != 0) {
                                                Intent intent = new Intent(SearchsNoneActivity.this, SearchFLInfoActivity.class);
                                                intent.putExtra("name", goodsName);
                                                intent.putExtra("classifyId", "");
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                search_none_splist.setVisibility(View.GONE);
                                                search_none_halayout.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            search_none_splist.setVisibility(View.GONE);
                                            search_none_halayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                @Override
                                public void error(int code, String error) {
                                    mProgressDialog.dismiss();

                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * 添加数据
     */
    private void insertData(String tempName) {
        // The term is bound as an argument, so any quotes in it are stored as plain text. A new
        // writable connection is opened and closed on each call.
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * 查询记录是否已存在
     *
     */
    private boolean hasData(String tempName) {
        // 从records表里面查找name=？的记录
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //判断是否有下一个
        boolean has = cursor.moveToNext();
        // moveToNext returns true only when at least one row with exactly this name exists. The
        // cursor is closed before the result is returned.
        cursor.close();
        return has;
    }

    /**
     * 清空数据
     */
    private void deleteData() {
        // Removes every row from records, clearing the whole search history.
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    /*
     * 软键盘激活时将其隐藏
     */
    private void hintKbTwo() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise nothing happens.
        if (imm.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 搜索时的内容监听
     */
    class EditChangedListener implements TextWatcher {

        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private final int charMaxNum = 10;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("result", "jjijijij");
        }

        public void afterTextChanged(Editable s) {
            // The test uses the untrimmed text, so a field holding only spaces still shows the
            // suggestion list and sends a request. Clearing the field restores
            // search_none_halayout.
            if (!search_none_edit.getText().toString().equals("")) {
                search_none_splist.setVisibility(View.VISIBLE);
                search_none_halayout.setVisibility(View.GONE);
                ed_searchs(search_none_edit.getText().toString());
            } else {
                search_none_splist.setVisibility(View.GONE);
                search_none_halayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 内容搜索下拉框
     */
    public class EditSearchsAdapter extends BaseAdapter {
        Context context;
        List<EditSearchsContent> list;

        /**
         * Keeps the list from the suggestion response as given; each row shows one entry's
         * goods_name.
         */
        public EditSearchsAdapter(Context context, List<EditSearchsContent> list) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is offered. Otherwise the ViewHolder
            // stored in the view's tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.edit_searchs_item, null);
                viewHolder = new ViewHolder();
                viewHolder.edit_searchs_item_text = (TextView) convertView.findViewById(R.id.edit_searchs_item_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.edit_searchs_item_text.setText(list.get(position).getGoods_name());
            return convertView;
        }

        private class ViewHolder {
            TextView edit_searchs_item_text;//名字

        }
    }

    /**
     * 搜索你可以想找到
     */
    public class SearchNoneAdapter extends BaseAdapter {
        List<SearchNoneListContent> list;
        private int goods_num = 1;
        Context context;

        /**
         * A null list is replaced by an empty one. Otherwise the caller's list is kept by
         * reference, so later additions to it are shown after a refresh.
         */
        public SearchNoneAdapter(Context context, List<SearchNoneListContent> list) {
            this.context = context;
            if (list == null) {
                this.list = new ArrayList<>();
            } else {
                this.list = list;
            }
        }

        @Override
        public int getCount() {
            // Rows hold two goods each, rounded up. For example, 5 goods give 5 / 2 + 1 = 3 rows,
            // and 4 goods give 2 rows.
            return list.size() % 2 > 0 ? list.size() / 2 + 1 : list.size() / 2;
        }

        @Override
        public Object getItem(int position) {
            // Returns the goods for one row. For example, with 5 goods, position 2 gives
            // subList(4, 5), a single item.
            return list.subList(position * 2, Math.min(list.size(), position * 2 + 2));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.search_none_item_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.search_none_item_lla = (LinearLayout) convertView.findViewById(R.id.search_none_item_lla);
                viewHolder.search_none_item_llb = (LinearLayout) convertView.findViewById(R.id.search_none_item_llb);
                viewHolder.search_none_itemImageViewa = (ImageView) convertView.findViewById(R.id.search_none_itemImageViewa);
                viewHolder.search_none_itemImageViewb = (ImageView) convertView.findViewById(R.id.search_none_itemImageViewb);
                viewHolder.search_none_item_pricea = (TextView) convertView.findViewById(R.id.search_none_item_pricea);
                viewHolder.search_none_item_priceb = (TextView) convertView.findViewById(R.id.search_none_item_priceb);
                viewHolder.search_none_itemtexta = (TextView) convertView.findViewById(R.id.search_none_itemtexta);
                viewHolder.search_none_itemtextb = (TextView) convertView.findViewById(R.id.search_none_itemtextb);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // 每行显示两个商品，最后一行可能只有一个
            int len = list.size() - position * 2 < 2 ? list.size() - position * 2 : 2;
            // The row's goods are copied from a sublist starting at position * 2. For example, with 5
            // goods, position 2 gives len 1 and subList(4, 5).
            final List<SearchNoneListContent> itemList = new ArrayList<>(list.subList(position * 2, position * 2 + len));

            // Every row has at least one good, since getCount never counts a row past the end of
            // the list.
            if (itemList.size() > 0) {
                Glide.with(context).load(itemList.get(0).getGoods_imgURL())
                        .into(viewHolder.search_none_itemImageViewa);
                viewHolder.search_none_item_pricea.setText("" + itemList.get(0).getGoods_money());
                viewHolder.search_none_itemtexta.setText(itemList.get(0).getGoods_name());
                // The click listener is set again on every bind, so a recycled row always opens
                // the good it currently shows. The goods id is passed as a string extra.
                viewHolder.search_none_item_lla.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ShoppingInfoActivity.class);
                        intent.putExtra("goodsid", ""+itemList.get(0).getGoods_id());
                        startActivity(intent);
                    }
                });

                if (itemList.size() > 1) {
                    // Made visible again explicitly, because a recycled view may come from a last
                    // row whose second slot was hidden below.
                    viewHolder.search_none_item_llb.setVisibility(View.VISIBLE);
                    Glide.with(context).load(itemList.get(1).getGoods_imgURL())
                            .into(viewHolder.search_none_itemImageViewb);
                    viewHolder.search_none_item_priceb.setText("" + itemList.get(1).getGoods_money());
                    viewHolder.search_none_itemtextb.setText(itemList.get(1).getGoods_name());

                    viewHolder.search_none_item_llb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ShoppingInfoActivity.class);
                            intent.putExtra("goodsid", ""+itemList.get(1).getGoods_id());
                            startActivity(intent);
                        }
                    });
                } else {
                    // A last row with an odd count hides the second slot entirely, so no stale
                    // image or text from a recycled row remains.
                    viewHolder.search_none_item_llb.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            LinearLayout search_none_item_lla;//第一个整个item
            LinearLayout search_none_item_llb;//第二个整个item
            ImageView search_none_itemImageViewa;//第一个商品图片
            ImageView search_none_itemImageViewb;//第二个商品图片
            TextView search_none_item_pricea;//第一个商品价格
            TextView search_none_item_priceb;//第二个商品价格
            TextView search_none_itemtexta;//第一个商品说明
            TextView search_none_itemtextb;//第二个商品说明
        }

        /**
         * Passes the two values directly to the group's horizontal and vertical spacing setters.
         */
        private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
            cg.setHorizontalSpacing(widthdp);
            cg.setVerticalSpacing(heightdp);
        }
    }
}
