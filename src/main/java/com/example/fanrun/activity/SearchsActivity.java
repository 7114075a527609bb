/*
 * Runs a search screen that shows server-provided hot-search labels and a locally stored search
 * history, and replaces both with a live suggestion list while the input box holds text.
 * Submitting a term with the keyboard's search action or the go button first stores it in the
 * SQLite records table if it is not already there, then refreshes the history list. It then asks
 * the server for matching goods and opens a results screen or a no-results screen, depending on
 * the reply. Tapping a history row repeats that server lookup, while hot labels and suggestions
 * open the results screen directly. queryData rebuilds the history adapter and its cursor after
 * each change, and the cursor is released on destroy.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.EditSearchsContent;
import com.example.fanrun.model.HotSearchContent;
import com.example.fanrun.model.meal.EditSearchsPojo;
import com.example.fanrun.model.meal.HotSearchInfoPojo;
import com.example.fanrun.model.meal.HotSearchPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.sql.RecordSQLiteOpenHelper;
import com.example.fanrun.view.ListViewForScrollView;
import com.example.fanrun.view.XCFlowLayout;

import java.util.List;

public class SearchsActivity extends Activity {
    private ListView search_history_list;//历史列表
    private ListViewForScrollView search_list;//下方搜索到的商品列表
    private EditText search_edit;
    private TextView search_togo;//跳转搜索列表，完成按钮
    private ImageView search_back;
    private RelativeLayout searchs_view_layout;
    XCFlowLayout search_label_layout;//热门搜索标签
    private LinearLayout search_content_layout;
    private RelativeLayout searchs_deletehistory_layout;
    /**
     * Built at field initialization with this activity as its context. insertData and deleteData
     * open a writable database from it and close it after each statement. queryData and hasData
     * call getReadableDatabase on it directly.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    /**
     * Holds only the database opened by the latest insertData or deleteData call, and it is closed
     * before that method returns.
     */
    private SQLiteDatabase db;
    /**
     * The current history SimpleCursorAdapter. queryData and onDestroy pass null to changeCursor
     * before replacing it or leaving, which closes the cursor it holds.
     */
    private BaseAdapter adapter;
    private SearchHistoryAdapter historyAdapter;
    private RequestFactory factory;
    private TextView searchs_clear_btn;//清除历史记录
    /**
     * Replaced by each new search request. The success and error callbacks dismiss whichever
     * dialog the field holds when they run.
     */
    private ProgressDialog mProgressDialog;//加载框
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are applied before the content view is inflated. initView then sizes a
        // spacer to the status bar height, so the content starts below the bar that now overlaps
        // the layout.
        fullScreen(this);
        setContentView(R.layout.activity_searchs);
        // The factory must exist before initView, because initView calls hot_search, which sends a
        // request through it.
        factory = RequestFactory.getInstance(this);
        initView();
    }
    //状态栏
    private void fullScreen(Activity activity) {
        // On API 21 and up the layout extends under a transparent status bar, on API 19 and 20 the
        // translucent-status flag is set, and below 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets the content draw behind the status bar, and LAYOUT_STABLE
                // keeps the reported insets fixed as system bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect while the window draws the system bar
                // backgrounds itself, so this flag must be added first.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The translucent-status bit is ORed into the existing flags so the window's other
                // flags are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
    private void initView() {
        searchs_view_layout = (RelativeLayout) findViewById(R.id.searchs_view_layout);
        int statusBarHeight;
        // Stays -1 when the lookup finds nothing. -1 is the value of MATCH_PARENT for layout
        // params, so the spacer then takes its parent's full height.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            statusBarHeight1 = statusBarHeight;
        }
        //动态调整视图
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchs_view_layout.getLayoutParams();
        params.height = statusBarHeight1;
        searchs_view_layout.setLayoutParams(params);
        search_label_layout = (XCFlowLayout) findViewById(R.id.search_label_layout);
        search_history_list = (ListView) findViewById(R.id.search_history_list);
        search_list = (ListViewForScrollView) findViewById(R.id.search_list);
        search_togo = (TextView) findViewById(R.id.search_togo);
        search_edit = (EditText) findViewById(R.id.search_edit);
        searchs_clear_btn = (TextView) findViewById(R.id.searchs_clear_btn);
        // Deletes every history row and then queries again with an empty filter, so the list is
        // rebuilt with no rows.
        searchs_clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData();
                queryData("");
            }
        });
        // Only IME_ACTION_SEARCH is consumed (it returns true even for blank input). Any other
        // action returns false, so the editor's default handling still runs.
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text must be non-empty. Input made only of spaces does nothing,
                    // and the action is still consumed.
                    if (search_edit.getText().toString().trim()!=null&&!search_edit.getText().toString().trim().equals("")) {
                        // Checking for an exact match first keeps duplicate terms out of the
                        // history. queryData("") runs only after a new row, so the list shows it
                        // at the top.
                        boolean hasData = hasData(search_edit.getText().toString().trim());
                        if (!hasData){
                            insertData(search_edit.getText().toString().trim());
                            queryData("");
                        }
                        // The keyboard is hidden before the modal dialog appears. The dialog
                        // cannot be cancelled, so the screen waits for a callback to dismiss it.
                        hintKbTwo();

                        mProgressDialog = new ProgressDialog(SearchsActivity.this);
                        mProgressDialog.setMessage("正在加载…");
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
                        // Sends the trimmed term, the number 1 and six empty strings. Only the
                        // reply's state and data list are used here.
                        factory.hot_search_info(search_edit.getText().toString().trim(), 1, "", "", "", "", "", "", new CallBack<HotSearchInfoPojo>(SearchsActivity.this) {
                            @Override
                            public void success(HotSearchInfoPojo hotSearchInfoPojo) {
                                mProgressDialog.dismiss();
                                Log.e("result","afasfewgwe"+hotSearchInfoPojo.getState());
                                // Only state 200 navigates. A null or empty data list opens
                                // SearchsNoneActivity, and any other state just closes the dialog
                                // and leaves the user on this screen.
                                if (hotSearchInfoPojo.getState()==200){
                                    if (hotSearchInfoPojo.getData()!=null){
                                        if (hotSearchInfoPojo.getData().size()!=0){
                                            //跳转新的界面
                                            Intent intent = new Intent(SearchsActivity.this, SearchFLInfoActivity.class);
                                            // The name extra is read from the box again when the
                                            // callback runs, and it is not trimmed. The request
                                            // itself used the trimmed text.
                                            intent.putExtra("name", search_edit.getText().toString());
                                            // Free-text searches pass an empty classifyId, while
                                            // hot labels pass their sl_id.
                                            intent.putExtra("classifyId","");
                                            startActivity(intent);
                                        }else {
                                            Intent intent = new Intent(SearchsActivity.this, SearchsNoneActivity.class);
                                            startActivity(intent);
                                        }
                                    }else {
                                        Intent intent = new Intent(SearchsActivity.this, SearchsNoneActivity.class);
                                        startActivity(intent);
                                    }

                                }

                            }

                            @Override
                            public void error(int code, String error) {
                                mProgressDialog.dismiss();
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
        // The go button runs the same store, refresh and lookup steps as the keyboard search
        // action, but returns nothing.
        search_togo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (search_edit.getText().toString().trim()!=null&&!search_edit.getText().toString().trim().equals("")) {
                    boolean hasData = hasData(search_edit.getText().toString().trim());
                    if (!hasData){
                        insertData(search_edit.getText().toString().trim());
                        queryData("");
                    }
                    hintKbTwo();

                    mProgressDialog = new ProgressDialog(SearchsActivity.this);
                    mProgressDialog.setMessage("正在加载…");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    factory.hot_search_info(search_edit.getText().toString().trim(), 1, "", "", "", "", "", "", new CallBack<HotSearchInfoPojo>(SearchsActivity.this) {
                        @Override
                        public void success(HotSearchInfoPojo hotSearchInfoPojo) {
                            mProgressDialog.dismiss();
                            Log.e("result","afasfewgwe"+hotSearchInfoPojo.getState());
                            if (hotSearchInfoPojo.getState()==200){
                                if (hotSearchInfoPojo.getData()!=null){
                                    if (hotSearchInfoPojo.getData().size()!=0){
                                        //跳转新的界面
                                        Intent intent = new Intent(SearchsActivity.this, SearchFLInfoActivity.class);
                                        intent.putExtra("name", search_edit.getText().toString());
                                        intent.putExtra("classifyId","");
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(SearchsActivity.this, SearchsNoneActivity.class);
                                        startActivity(intent);
                                    }
                                }else {
                                    Intent intent = new Intent(SearchsActivity.this, SearchsNoneActivity.class);
                                    startActivity(intent);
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
        //edit控件的内容改变监听
        search_edit.addTextChangedListener(new EditChangedListener());
        search_content_layout = (LinearLayout) findViewById(R.id.search_content_layout);
        searchs_deletehistory_layout = (RelativeLayout) findViewById(R.id.searchs_deletehistory_layout);
        search_back = (ImageView) findViewById(R.id.search_back);
        search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转回列表去
                finish();
            }
        });
        //调用接口生成热搜
        hot_search();
        queryData("");
    }

    /**
     *    调用接口生成热搜
     */
    private void hot_search() {
        // A successful reply inflates one clickable label per data item into the flow layout.
        // hot_search is only called once, from initView, so the labels are not duplicated.
        factory.hot_searchs(new CallBack<HotSearchPojo>(this) {
            @Override
            public void success(HotSearchPojo hotSearchPojo) {
                if (hotSearchPojo.getState()==200){
                    // One MarginLayoutParams instance with 5-pixel margins on every side is shared
                    // by all labels.
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = 5;
                    lp.rightMargin = 5;
                    lp.topMargin = 5;
                    lp.bottomMargin = 5;
                    // When the state is 200, the data list is read without a null check.
                    for (int i = 0; i < hotSearchPojo.getData().size(); i++) {
                        // Each label is inflated without a parent. addView then attaches it with
                        // the shared margin params.
                        View view = LayoutInflater.from(SearchsActivity.this).inflate(R.layout.search_text_layout, null);
                        TextView textView = (TextView) view.findViewById(R.id.search_hot_text);
                        textView.setText(hotSearchPojo.getData().get(i).getSl_name());
                        // The label's view id is set to its list index so the click handler can
                        // find its item. For example, the third label gets id 2 and opens data
                        // item 2.
                        textView.setId(i);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int id = v.getId();
                                // The loop matches j against the clicked view's id, so only the
                                // item at that index opens the results screen. That item's sl_id
                                // is passed as the classifyId string.
                                for (int j = 0; j < hotSearchPojo.getData().size(); j++) {
                                    if (j==id){
                                        final int position=j;
                                        //跳转新的界面
                                        Intent intent = new Intent(SearchsActivity.this, SearchFLInfoActivity.class);
                                        intent.putExtra("name", hotSearchPojo.getData().get(position).getSl_name());
                                        intent.putExtra("classifyId",""+hotSearchPojo.getData().get(position).getSl_id());
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        search_label_layout.addView(view, lp);
                    }


                }

            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * 添加记录
     * @param tempName
     */
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        // The term is bound as a parameter rather than joined into the SQL, so quotes in it are
        // stored as typed.
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * 查询数据库
     * @param tempName
     */
    private void queryData(String tempName) {
        // The filter is wrapped as %term%. An empty string gives %%, which matches every row. Rows
        // come newest first by id, and the id is aliased to _id because cursor adapters require
        // that column.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        // changeCursor(null) closes the previous cursor before a new adapter and cursor replace
        // it.
        if (adapter instanceof CursorAdapter) {
            ((CursorAdapter) adapter).changeCursor(null);
        }
        //建立适配器数据集合与视图的适配器
        adapter = new SimpleCursorAdapter(this, R.layout.search_history_listadapter, cursor, new String[]{"name"},
                new int[]{R.id.searchs_history_item_text}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        search_history_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The listener is set again on every queryData call. It reads the term from the tapped
        // row's text view, not from the cursor.
        search_history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                TextView textView = (TextView) view.findViewById(R.id.searchs_history_item_text);
                final String name = textView.getText().toString();
                mProgressDialog = new ProgressDialog(SearchsActivity.this);
                mProgressDialog.setMessage("正在加载…");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // A history term is already stored, so tapping it skips the insert and goes
                // straight to the server lookup with the same arguments as a typed search.
                factory.hot_search_info(name, 1, "", "", "", "", "", "", new CallBack<HotSearchInfoPojo>(SearchsActivity.this) {
                    @Override
                    public void success(HotSearchInfoPojo hotSearchInfoPojo) {
                        mProgressDialog.dismiss();
                        Log.e("result","afasfewgwe"+hotSearchInfoPojo.getState());
                        if (hotSearchInfoPojo.getState()==200){
                            if (hotSearchInfoPojo.getData()!=null){
                                if (hotSearchInfoPojo.getData().size()!=0){
                                    //跳转新的界面
                                    Intent intent = new Intent(SearchsActivity.this, SearchFLInfoActivity.class);
                                    intent.putExtra("name", name);
                                    intent.putExtra("classifyId","");
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(SearchsActivity.this, SearchsNoneActivity.class);
                                    startActivity(intent);
                                }
                            }else {
                                Intent intent = new Intent(SearchsActivity.this, SearchsNoneActivity.class);
                                startActivity(intent);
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
    /**
     * 查询记录中是否包含某个字段
     * @param tempName
     * @return
     */
    private boolean hasData(String tempName) {
        // Uses an exact equality match, unlike the LIKE filter in queryData, so "ab" does not
        // count as already present when only "abc" is stored.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //判断是否有下一个
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    /**
     * 清空数据
     */
    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every row but keeps the table, so later inserts and queries still work.
        db.execSQL("delete from records");

        db.close();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The history cursor is closed before the activity is torn down.
        if (adapter instanceof CursorAdapter) {
            ((CursorAdapter) adapter).changeCursor(null);
        }
        super.onDestroy();
    }

    /**
     *    edit_Searchs接口，联系搜索
     * @param searchs_text
     */
    private void ed_searchs(String searchs_text) {
        // Runs on each non-empty edit, so several requests can be in flight at once and their
        // replies can come back in any order.
        factory.ed_searchs(searchs_text, new CallBack<EditSearchsPojo>(this) {
            @Override
            public void success(final EditSearchsPojo editSearchsPojo) {
                Log.e("result","kofkoak"+editSearchsPojo.getState());
                // The reply is dropped unless its term still equals the box's untrimmed text. For
                // example, after typing "a" then "ab", a late reply for "a" is ignored because the
                // box holds "ab".
                if (editSearchsPojo.getState()==200 && searchs_text.equals(search_edit.getText().toString())){
                    // Each successful response for the current text replaces the adapter and item
                    // listener with ones built on that response's data.
                    EditSearchsAdapter editSearchsAdapter = new EditSearchsAdapter(SearchsActivity.this, editSearchsPojo.getData());
                    search_list.setAdapter(editSearchsAdapter);
                    search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The row index i matches the data index because the adapter was built
                            // from this same list. The chosen goods_name is stored in history if
                            // it is absent, and the results screen opens without another request.
                            boolean hasData = hasData(editSearchsPojo.getData().get(i).getGoods_name());
                            if (!hasData){
                                insertData(editSearchsPojo.getData().get(i).getGoods_name());
                                queryData("");
                            }
                            //跳转新的界面
                            Intent intent = new Intent(SearchsActivity.this, SearchFLInfoActivity.class);
                            intent.putExtra("name", editSearchsPojo.getData().get(i).getGoods_name());
                            intent.putExtra("classifyId","");
                            startActivity(intent);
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
     * Hides the soft keyboard only when the input method is active and the focused view has a
     * window token. With HIDE_NOT_ALWAYS, a keyboard the user opened explicitly stays open.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     *  ListView_BaseAdapter
     */
    public class SearchHistoryAdapter extends BaseAdapter{
        Context context;
        List<String> list;

        /**
         * Keeps the given list by reference, so the row count and contents follow that list.
         */
        public SearchHistoryAdapter(Context context, List<String> list) {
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
            // Each item's id is simply its position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated and its text view is cached in the view's tag. A recycled row
            // reuses that cached text view instead of looking it up again.
            ViewHolder viewHolder=null;
            if (view==null){
                view = LayoutInflater.from(context).inflate(R.layout.search_history_listadapter, null);
                viewHolder = new ViewHolder();
                viewHolder.searchs_history_item_text=(TextView)view.findViewById(R.id.searchs_history_item_text);
                view.setTag( viewHolder );
            }else{
                viewHolder= (ViewHolder) view.getTag();
            }
            viewHolder.searchs_history_item_text.setText(list.get(i));
            return view;
        }

        private class ViewHolder{
            TextView searchs_history_item_text;
        }
    }

    /**
     * 输入框监听
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 10;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the sequence as it was handed in before the change.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e( "result","jjijijij" );
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is checked untrimmed, so even a single space shows the suggestion list and
            // sends a request.
            if (!search_edit.getText().toString().equals("")){
                search_list.setVisibility( View.VISIBLE );
                search_content_layout.setVisibility( View.GONE );
                searchs_deletehistory_layout.setVisibility( View.GONE );
                ed_searchs(search_edit.getText().toString());
            }else {
                search_list.setVisibility( View.GONE );
                search_content_layout.setVisibility( View.VISIBLE );
                searchs_deletehistory_layout.setVisibility( View.VISIBLE );
            }
        }
    }

    /**
     *  ListView_BaseAdapter
     */
    public class EditSearchsAdapter extends BaseAdapter{
        Context context;
        List<EditSearchsContent> list;

        /**
         * Keeps the reply's goods list by reference, and each row shows its goods_name.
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
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Uses the same cached-holder approach as the history adapter, with the suggestion row
            // layout.
            ViewHolder viewHolder=null;
            if (view==null){
                view = LayoutInflater.from(context).inflate(R.layout.edit_searchs_item, null);
                viewHolder = new ViewHolder();
                viewHolder.edit_searchs_item_text=(TextView)view.findViewById(R.id.edit_searchs_item_text);
                view.setTag( viewHolder );
            }else{
                viewHolder= (ViewHolder) view.getTag();
            }
            viewHolder.edit_searchs_item_text.setText(list.get(i).getGoods_name());
            return view;
        }

        private class ViewHolder{
            TextView edit_searchs_item_text;
        }
    }
    //返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes this screen. The method returns false for every key, including back.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }
}
