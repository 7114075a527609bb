/*
 * Shows the user's issued invoices in a list with pull-to-refresh and load-more. onCreate sets a
 * transparent status bar, takes the request factory and the user id, and calls initView. initView
 * sizes the status-bar spacer, registers this activity as the list's listener and runs the first
 * load. getin replaces the list contents with one page and addin appends the next page; both share
 * the page counter and the single list the adapter reads, so rows added to that list appear after
 * a notify. Each row shows an invoice number above its goods.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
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

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.InvoiceServiceListContent;
import com.example.fanrun.model.InvoiceServiceListItem;
import com.example.fanrun.model.meal.InvoiceServiceListPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceServiceActivity extends Activity implements SmoothListView.ISmoothListViewListener{

    private ImageView invoice_service_back;
    private RelativeLayout incoice_service_view_layout;
    private SmoothListView invoice_service_list;
    /**
     * Created once and never replaced; getin clears and refills it, and the adapter keeps a
     * reference to this same object.
     */
    private List<InvoiceServiceListContent> list = new ArrayList<>();
    /**
     * Null until the first successful getin or addin.
     */
    private InvoiceServiceAdapter invoiceServiceAdapter;
    private RequestFactory factory;
    private int user_id;
    /**
     * The last page requested; it is incremented before a load-more and decremented when that load
     * fails.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //透明状态栏
        fullScreen(this);

        setContentView(R.layout.activity_invoice_service);

        // Both must be set before initView, which calls getin, and getin uses them.
        factory = RequestFactory.getInstance(InvoiceServiceActivity.this);
        user_id = MyApp.instance.getUserId();
        initView();
    }

    /**
     * Same status-bar handling as the invoice form: content goes under a transparent bar on API 21
     * and later, the bar is translucent on 19 and 20, and nothing changes below 19.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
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
        invoice_service_back = findViewById(R.id.invoice_service_back);
        incoice_service_view_layout = findViewById(R.id.incoice_service_view_layout);
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }else {
            statusBarHeight = -1;
        }
        // The cast needs a LinearLayout parent; a height of -1, used when the platform dimension
        // is absent, is the MATCH_PARENT value.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) incoice_service_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        incoice_service_view_layout.setLayoutParams(layoutParams);
        invoice_service_list = findViewById(R.id.invoice_service_list);
        invoice_service_list.setRefreshEnable(true);
        invoice_service_list.setLoadMoreEnable(true);
        // Pull-to-refresh calls onRefresh and reaching the end calls onLoadMore on this activity.
        invoice_service_list.setSmoothListViewListener(this);

        invoice_service_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first load runs with page still at 1.
        getin();
    }

    private void getin(){
        // Replaces the whole list with the page in `page`, which onRefresh resets to 1. Only state
        // 200 fills the list. Other states and errors leave the list unchanged and stop the refresh
        // indicator.
        factory.invoice_service_list(user_id+"", page+"", new CallBack<InvoiceServiceListPojo>(this) {
            @Override
            public void success(InvoiceServiceListPojo invoiceServiceListPojo) {
                if (invoiceServiceListPojo.getState() == 200){
                    try {
                        // Separate try blocks keep one failing list call from stopping the rest of
                        // the update.
                        invoice_service_list.stopRefresh();
                        invoice_service_list.setRefreshTime("刚刚");
                    } catch (Exception e) {
                    }
                    try {
                        list.clear();
                        // On the first load the adapter is still null; the exception is caught and
                        // the list still ends up cleared.
                        invoiceServiceAdapter.notifyDataSetChanged();
                    }catch (Exception e){}
                    if (invoiceServiceListPojo.getData() != null){
                        for (int i = 0; i<invoiceServiceListPojo.getData().size();i++){
                            list.add(invoiceServiceListPojo.getData().get(i));
                        }
                    }
                    // A new adapter is set on every successful refresh; it wraps the same list
                    // object.
                    invoiceServiceAdapter = new InvoiceServiceAdapter(InvoiceServiceActivity.this,list);
                    invoice_service_list.setAdapter(invoiceServiceAdapter);
                }else {
                    try {
                        invoice_service_list.stopRefresh();
                    }catch (Exception e){}
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    invoice_service_list.stopRefresh();
                }catch (Exception e){}
            }
        });
    }

    private void addin(){
        // Requests page `page`, which onLoadMore has already advanced, and appends its rows after
        // the existing ones.
        factory.invoice_service_list(user_id+"", page+"", new CallBack<InvoiceServiceListPojo>(this) {
            @Override
            public void success(InvoiceServiceListPojo invoiceServiceListPojo) {
                if (invoiceServiceListPojo.getState() == 200){
                    try {
                        invoice_service_list.stopLoadMore();
                    } catch (Exception e) {
                    }
                    // A success with no data adds nothing and keeps the advanced page.
                    if (invoiceServiceListPojo.getData() != null){
                        for (int i = 0; i<invoiceServiceListPojo.getData().size();i++){
                            list.add(invoiceServiceListPojo.getData().get(i));
                        }
                        // Without an adapter from an earlier successful getin one is made here.
                        // The adapter holds the same list reference, so a notify is enough to show
                        // the new rows.
                        if (invoiceServiceAdapter == null){
                            invoiceServiceAdapter = new InvoiceServiceAdapter(InvoiceServiceActivity.this,list);
                            invoice_service_list.setAdapter(invoiceServiceAdapter);
                        }else {
                            invoiceServiceAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    try {
                        invoice_service_list.stopLoadMore();
                    }catch (Exception e){}
                    // A non-200 state rolls the page back, so the next load-more asks for the same
                    // page again; for example, if page 3 fails, page returns to 2 and the next
                    // onLoadMore requests 3 again.
                    page--;
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    invoice_service_list.stopLoadMore();
                }catch (Exception e){}
                // The same rollback happens when the request reports an error.
                page--;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging, so the load-more that follows asks for page 2.
        page = 1;
        getin();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and rolled back if the request fails.
        page ++;
        addin();
    }

    /**
     * Backs the rows with the shared list; each position maps straight to a list index.
     */
    public class InvoiceServiceAdapter extends BaseAdapter{

        Context context;
        List<InvoiceServiceListContent> list;

        public InvoiceServiceAdapter(Context context, List<InvoiceServiceListContent> list) {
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
            // The position doubles as the id, so ids follow row order, not the invoice, and change
            // when the list is refilled.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder ;
            // A new row is inflated and its two text views are cached in a ViewHolder tag;
            // recycled rows reuse that holder instead of looking the views up again.
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.invoice_service_itemlayout,null);
                holder = new ViewHolder();
                holder.invoice_service_num = convertView.findViewById(R.id.invoice_service_num);
                holder.invoice_service_goods = convertView.findViewById(R.id.invoice_service_goods);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The invoice number, then each of its goods with its order's money, one a line.
            holder.invoice_service_num.setText("发票号：" + list.get(i).getInvoice_num());
            String goods = "";
            for (InvoiceServiceListItem item : list.get(i).getInvoices()) {
                // For goods A at 12 and B at 8, this builds "A  ￥12\nB  ￥8\n".
                goods += item.getGoods_name() + "  ￥" + item.getOrder_money() + "\n";
            }
            // trim drops the final newline; an invoice with no goods shows empty text.
            holder.invoice_service_goods.setText(goods.trim());
            return convertView;
        }

        private class ViewHolder{
            TextView invoice_service_num, invoice_service_goods;
        }
    }
}
