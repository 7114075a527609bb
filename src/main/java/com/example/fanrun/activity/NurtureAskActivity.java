/*
 * Shows a question-and-answer screen. It draws content under a transparent status bar and sizes a
 * spacer to the status bar height. It then fetches data through RequestFactory and fills the
 * screen only when the callback reports state 200. The success callback shows up to six avatar
 * slots according to the header list length, loads their avatars with Picasso, writes the person
 * count, and hands the message list to the inner NurtureAskListAdapter, which binds each row
 * through a ViewHolder cached in the row's tag. onCreate must call fullScreen before
 * setContentView and initView after it, because initView looks up views in the inflated layout and
 * starts the request last.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.KnowInterlocutionData;
import com.example.fanrun.model.meal.KnowInterlocutionPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CircleImageView;
import com.example.fanrun.view.ListViewForScrollView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Holds every view in a field so the asynchronous success callback can still reach the avatar
 * slots, the count text and the list after initView has returned.
 */
public class NurtureAskActivity extends Activity {
    private ImageView nurture_back;
    private RelativeLayout nurture_ask_view_layout;
    private RadioGroup nurture_radio;
    private RadioButton nurture_btna, nurture_btnb, nurture_btnc, nurture_btnd;
    private TextView nurtureask_askpeople_num;
    private ListViewForScrollView nurtureask_list;
    /**
     * Slot layouts a to f pair with header images a to f; for a header list of size k, the
     * callback shows the first k slots, capped at six, and hides the rest.
     */
    private RelativeLayout nurtureask_people_layouta, nurtureask_people_layoutb, nurtureask_people_layoutc, nurtureask_people_layoutd, nurtureask_people_layoute, nurtureask_people_layoutf;
    private CircleImageView nurture_header_a, nurture_header_b, nurture_header_c, nurture_header_d, nurture_header_e, nurture_header_f;
    /**
     * Obtained in onCreate from RequestFactory.getInstance with this activity, and used only by
     * know_interlocution.
     */
    private RequestFactory request;
    /**
     * Replaced by the data's message list on each successful response; the adapter keeps this same
     * list reference rather than a copy.
     */
    private List<KnowInterlocutionData> message;
    private NurtureAskListAdapter nurtureAskListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // fullScreen runs right after super.onCreate and before setContentView, so the window
        // flags are in place when the layout is inflated.
        super.onCreate(savedInstanceState);
        // 全屏显示
        fullScreen(this);
        // setContentView must come before initView, whose findViewById calls need the inflated
        // layout to find the views.
        setContentView(R.layout.activity_nurture_ask);
        request = RequestFactory.getInstance(NurtureAskActivity.this);
        initView();
    }

    /**
     * Makes the window draw behind the status bar: on API 21 and above it uses layout flags and a
     * transparent bar colour, on API 19 and 20 it sets the translucent-status flag, and below API
     * 19 it changes nothing.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets content extend under the status bar while the bar stays
                // shown, and LAYOUT_STABLE keeps the layout insets unchanged as system bars show
                // or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws system bar
                // backgrounds, so this flag is added before the colour is set to transparent.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                // Reads the attributes, ORs in the translucent bit and writes them back, so flags
                // that are already set are kept.
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Binds all views, sizes the status-bar spacer, attaches the listeners and starts the network
     * request last, so every view the callback touches is already bound.
     */
    private void initView() {
        nurture_back = (ImageView) findViewById(R.id.nurture_back);
        nurture_ask_view_layout = (RelativeLayout) findViewById(R.id.nurture_ask_view_layout);
        // 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = -1;
        // getIdentifier looks up the dimension by name in the platform's android package and
        // returns 0 when no such resource exists, so the size is read only for a positive id.
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout; giving the spacer the status
        // bar height moves the content below it out from under the transparent bar that fullScreen
        // set up.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nurture_ask_view_layout.getLayoutParams();
        params.height = statusHeight;
        // Setting the params again makes the view request a new layout with the changed height.
        nurture_ask_view_layout.setLayoutParams(params);

        nurture_radio = (RadioGroup) findViewById(R.id.nurture_radio);
        nurture_btna = (RadioButton) findViewById(R.id.nurture_btna);
        nurture_btnb = (RadioButton) findViewById(R.id.nurture_btnb);
        nurture_btnc = (RadioButton) findViewById(R.id.nurture_btnc);
        nurture_btnd = (RadioButton) findViewById(R.id.nurture_btnd);
        nurtureask_askpeople_num = (TextView) findViewById(R.id.nurtureask_askpeople_num);

        nurtureask_people_layouta = (RelativeLayout) findViewById(R.id.nurtureask_people_layouta);
        nurtureask_people_layoutb = (RelativeLayout) findViewById(R.id.nurtureask_people_layoutb);
        nurtureask_people_layoutc = (RelativeLayout) findViewById(R.id.nurtureask_people_layoutc);
        nurtureask_people_layoutd = (RelativeLayout) findViewById(R.id.nurtureask_people_layoutd);
        nurtureask_people_layoute = (RelativeLayout) findViewById(R.id.nurtureask_people_layoute);
        nurtureask_people_layoutf = (RelativeLayout) findViewById(R.id.nurtureask_people_layoutf);

        nurture_header_a = (CircleImageView) findViewById(R.id.nurture_header_a);
        nurture_header_b = (CircleImageView) findViewById(R.id.nurture_header_b);
        nurture_header_c = (CircleImageView) findViewById(R.id.nurture_header_c);
        nurture_header_d = (CircleImageView) findViewById(R.id.nurture_header_d);
        nurture_header_e = (CircleImageView) findViewById(R.id.nurture_header_e);
        nurture_header_f = (CircleImageView) findViewById(R.id.nurture_header_f);

        nurtureask_list = (ListViewForScrollView) findViewById(R.id.nurtureask_list);

        nurture_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.nurture_btna:
                        break;
                    case R.id.nurture_btnb:
                        break;
                    case R.id.nurture_btnc:
                        break;
                    case R.id.nurture_btnd:
                        break;
                }
            }
        });

        // Every row opens the same NurtureAskInfoActivity; neither the position nor the id is put
        // into the intent.
        nurtureask_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NurtureAskActivity.this, NurtureAskInfoActivity.class);
                startActivity(intent);
            }
        });

        nurture_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing pops this screen and returns to whatever activity started it.
                finish();
            }
        });

        // Called only after all views are bound, because the success callback writes into them.
        know_interlocution();
    }

    /**
     * Requests the question data with 1 as the first argument and updates the screen from the
     * callback; only state 200 changes anything, and the error callback leaves the screen as it
     * was.
     */
    private void know_interlocution() {
        request.know_interlocution(1, new CallBack<KnowInterlocutionPojo>(NurtureAskActivity.this) {
            @Override
            public void success(KnowInterlocutionPojo knowInterlocutionPojo) {
                // Any other state skips every update, so the slots, the count text and the list
                // keep their layout defaults.
                if (knowInterlocutionPojo.getState() == 200) {
                    // Each branch sets all six slots, showing the first k and hiding the rest,
                    // where k is the header list size capped at six; for a list of 3, slots a, b
                    // and c become visible with avatars from indices 0 to 2, and d, e and f are
                    // set to GONE.
                    if (knowInterlocutionPojo.getData().getHeaderList().size() == 0) {
                        nurtureask_people_layouta.setVisibility(View.GONE);
                        nurtureask_people_layoutb.setVisibility(View.GONE);
                        nurtureask_people_layoutc.setVisibility(View.GONE);
                        nurtureask_people_layoutd.setVisibility(View.GONE);
                        nurtureask_people_layoute.setVisibility(View.GONE);
                        nurtureask_people_layoutf.setVisibility(View.GONE);
                    } else if (knowInterlocutionPojo.getData().getHeaderList().size() == 1) {
                        nurtureask_people_layouta.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutb.setVisibility(View.GONE);
                        nurtureask_people_layoutc.setVisibility(View.GONE);
                        nurtureask_people_layoutd.setVisibility(View.GONE);
                        nurtureask_people_layoute.setVisibility(View.GONE);
                        nurtureask_people_layoutf.setVisibility(View.GONE);
                        // Picasso loads the URL asynchronously into the image view, so an avatar
                        // can appear some time after its slot becomes visible.
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(0).getAnswerMessage_userHeader()).into(nurture_header_a);
                    } else if (knowInterlocutionPojo.getData().getHeaderList().size() == 2) {
                        nurtureask_people_layouta.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutb.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutc.setVisibility(View.GONE);
                        nurtureask_people_layoutd.setVisibility(View.GONE);
                        nurtureask_people_layoute.setVisibility(View.GONE);
                        nurtureask_people_layoutf.setVisibility(View.GONE);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(0).getAnswerMessage_userHeader()).into(nurture_header_a);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(1).getAnswerMessage_userHeader()).into(nurture_header_b);
                    } else if (knowInterlocutionPojo.getData().getHeaderList().size() == 3) {
                        nurtureask_people_layouta.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutb.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutc.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutd.setVisibility(View.GONE);
                        nurtureask_people_layoute.setVisibility(View.GONE);
                        nurtureask_people_layoutf.setVisibility(View.GONE);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(0).getAnswerMessage_userHeader()).into(nurture_header_a);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(1).getAnswerMessage_userHeader()).into(nurture_header_b);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(2).getAnswerMessage_userHeader()).into(nurture_header_c);
                    } else if (knowInterlocutionPojo.getData().getHeaderList().size() == 4) {
                        nurtureask_people_layouta.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutb.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutc.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutd.setVisibility(View.VISIBLE);
                        nurtureask_people_layoute.setVisibility(View.GONE);
                        nurtureask_people_layoutf.setVisibility(View.GONE);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(0).getAnswerMessage_userHeader()).into(nurture_header_a);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(1).getAnswerMessage_userHeader()).into(nurture_header_b);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(2).getAnswerMessage_userHeader()).into(nurture_header_c);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(3).getAnswerMessage_userHeader()).into(nurture_header_d);
                    } else if (knowInterlocutionPojo.getData().getHeaderList().size() == 5) {
                        nurtureask_people_layouta.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutb.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutc.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutd.setVisibility(View.VISIBLE);
                        nurtureask_people_layoute.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutf.setVisibility(View.GONE);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(0).getAnswerMessage_userHeader()).into(nurture_header_a);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(1).getAnswerMessage_userHeader()).into(nurture_header_b);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(2).getAnswerMessage_userHeader()).into(nurture_header_c);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(3).getAnswerMessage_userHeader()).into(nurture_header_d);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(4).getAnswerMessage_userHeader()).into(nurture_header_e);
                    } else if (knowInterlocutionPojo.getData().getHeaderList().size() >= 6) {
                        nurtureask_people_layouta.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutb.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutc.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutd.setVisibility(View.VISIBLE);
                        nurtureask_people_layoute.setVisibility(View.VISIBLE);
                        nurtureask_people_layoutf.setVisibility(View.VISIBLE);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(0).getAnswerMessage_userHeader()).into(nurture_header_a);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(1).getAnswerMessage_userHeader()).into(nurture_header_b);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(2).getAnswerMessage_userHeader()).into(nurture_header_c);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(3).getAnswerMessage_userHeader()).into(nurture_header_d);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(4).getAnswerMessage_userHeader()).into(nurture_header_e);
                        Picasso.with(NurtureAskActivity.this).load(knowInterlocutionPojo.getData().getHeaderList().get(5).getAnswerMessage_userHeader()).into(nurture_header_f);
                    }
                    // The count comes from the data's personCount rather than from the header list
                    // size, so it can be larger than the six avatars shown.
                    nurtureask_askpeople_num.setText(knowInterlocutionPojo.getData().getPersonCount() + "位辣妈正在帮忙解决问题");
                    message = knowInterlocutionPojo.getData().getMessage();
                    // Each successful response creates and sets a new adapter instead of changing
                    // the list of the old one.
                    nurtureAskListAdapter = new NurtureAskListAdapter(NurtureAskActivity.this, message);
                    nurtureask_list.setAdapter(nurtureAskListAdapter);
                }

            }

            @Override
            public void error(int state, String message) {

            }
        });
    }

    /**
     * Inner adapter that renders the message list from the reference it was given; that list must
     * be non-null, since getCount calls size on it.
     */
    public class NurtureAskListAdapter extends BaseAdapter {
        Context context;
        List<KnowInterlocutionData> list;

        public NurtureAskListAdapter(Context context, List<KnowInterlocutionData> list) {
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
            // The row id is just the position, so ids follow positions and do not stay with an
            // item if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a fresh row is inflated and its child views are cached in a
            // ViewHolder stored as the row's tag, while a recycled convertView hands back its
            // cached holder, which saves repeated findViewById calls.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Inflating with a null root means the layout_ attributes on the item layout's
                // root element are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.nurtureask_item_layout, null);
                viewHolder = new ViewHolder();

                viewHolder.nurtureask_item_header_img = (CircleImageView) convertView.findViewById(R.id.nurtureask_item_header_img);
                viewHolder.nurtureask_item_name = (TextView) convertView.findViewById(R.id.nurtureask_item_name);
                viewHolder.nurtureask_item_san = (TextView) convertView.findViewById(R.id.nurtureask_item_san);
                viewHolder.nurtureask_item_time = (TextView) convertView.findViewById(R.id.nurtureask_item_time);
                viewHolder.nurtureask_item_content = (TextView) convertView.findViewById(R.id.nurtureask_item_content);
                viewHolder.nurtureask_item_asknum = (TextView) convertView.findViewById(R.id.nurtureask_item_asknum);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Each bound field is written on every call, so a recycled row shows the new
            // position's avatar, name, time and text instead of those of its previous item.
            Picasso.with(context).load(list.get(position).getIssueMessage_userHeader()).into(viewHolder.nurtureask_item_header_img);
            viewHolder.nurtureask_item_name.setText(list.get(position).getIssueMessage_userName());
            viewHolder.nurtureask_item_time.setText(list.get(position).getIssueMessage_issueTime());
            viewHolder.nurtureask_item_content.setText(list.get(position).getIssueMessage_message());
            return convertView;
        }

        /**
         * Caches the child views of one row; it lives in the row's tag and is read back when the
         * row is reused.
         */
        private class ViewHolder {
            CircleImageView nurtureask_item_header_img;
            TextView nurtureask_item_name;
            TextView nurtureask_item_san;
            TextView nurtureask_item_time;
            TextView nurtureask_item_content;
            TextView nurtureask_item_asknum;
        }
    }

}
