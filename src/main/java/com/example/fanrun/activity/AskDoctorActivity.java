/*
 * Shows doctors grouped by field in an expandable list, and opens a customer-service chat when a
 * doctor's consult icon is tapped. onCreate makes the status bar transparent, then initView sizes
 * a spacer view to the status-bar height, binds the list and calls askdoctor. The network callback
 * in askdoctor builds AskDoctorAdapter from the response's data list, and the adapter reads each
 * group's getDoctors() list directly, so group and child positions index that same response.
 * initPopWindow builds a dimming popup of fixed consultation topics backed by AskPopAdapter.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.fanrun.R;
import com.example.fanrun.model.AskDoctorListContent;
import com.example.fanrun.model.AskDoctorListData;
import com.example.fanrun.model.meal.AskDoctorListPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CircleImageView;
import com.example.fanrun.view.NestedExpandaleListView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

public class AskDoctorActivity extends Activity {

    private NestedExpandaleListView ask_doctor_list;
    private TextView ask_doctor_btn;
    private RequestFactory request;
    private AskDoctorAdapter askDoctorAdapter;
    private RelativeLayout ask_dovtor_view_layout;
    private ImageView ask_doctor_back;
    private List<String> list = new ArrayList<>();
    /**
     * One inner list of AskDoctorListContent per response group, in response order; askdoctor
     * appends to it on each successful load rather than replacing it.
     */
    private List<List<AskDoctorListContent>> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fullScreen runs before setContentView, and the layout is then drawn beneath the status
        // bar, which is why initView adds a spacer of the status-bar height.
        fullScreen(this);
        setContentView(R.layout.activity_ask_doctor);
        // The request factory must exist before initView, because initView ends by calling
        // askdoctor, which uses it.
        request = RequestFactory.getInstance(this);
        initView();
    }

    /**
     * 开启沉浸式
     */
    private void fullScreen(Activity activity) {
        // On API 21 and above the layout is drawn behind a transparent status bar; API 19 and 20
        // only get the translucent-status flag; below 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing the flag in keeps any flags already set on the window.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        /**
         * 返回按钮
         */
        ask_doctor_back = (ImageView) findViewById(R.id.ask_doctor_back);

        ask_dovtor_view_layout = (RelativeLayout) findViewById(R.id.ask_dovtor_view_layout);
        // The value stays -1 if the platform resource is not found, and as a layout height -1
        // equals MATCH_PARENT.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        //动态改变高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ask_dovtor_view_layout.getLayoutParams();
        // The cast requires the spacer's parent to be a LinearLayout; the spacer then pushes the
        // content down by exactly the status-bar height, e.g. 72 px when status_bar_height
        // resolves to 72 px.
        layoutParams.height = statusBarHeight1;
        ask_dovtor_view_layout.setLayoutParams(layoutParams);


        /**
         * 列表
         */
        ask_doctor_list = (NestedExpandaleListView) findViewById(R.id.ask_doctor_list);
        //去掉默认的箭头
        ask_doctor_list.setGroupIndicator(null);

        /**
         * 设置监听事件
         */
        ask_doctor_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskDoctorActivity.this.finish();
            }
        });

        /**
         * 加载数据
         */
        askdoctor();
    }

    // 加载数据
    private void askdoctor() {
        // The list is filled only when the state is 200; other states and error() leave the list
        // without an adapter, so nothing is shown.
        request.ask_list(new CallBack<AskDoctorListPojo>(AskDoctorActivity.this) {
            @Override
            public void success(AskDoctorListPojo askDoctorPojo) {
                if (askDoctorPojo.getState() == 200) {
                    // Each response group becomes one inner list of copies holding five doctor
                    // fields; the image URL is not among them, and getChildView reads it from the
                    // response instead.
                    for (int i = 0; i < askDoctorPojo.getData().size(); i++) {
                        List<AskDoctorListContent> listContents = new ArrayList<>();
                        for (int j = 0; j < askDoctorPojo.getData().get(i).getDoctors().size(); j++) {
                            AskDoctorListContent askDoctorListContent = new AskDoctorListContent();
                            askDoctorListContent.setDoctor_education(askDoctorPojo.getData().get(i).getDoctors().get(j).getDoctor_education());
                            askDoctorListContent.setDoctor_filed_id(askDoctorPojo.getData().get(i).getDoctors().get(j).getDoctor_filed_id());
                            askDoctorListContent.setDoctor_introduce(askDoctorPojo.getData().get(i).getDoctors().get(j).getDoctor_introduce());
                            askDoctorListContent.setDoctor_name(askDoctorPojo.getData().get(i).getDoctors().get(j).getDoctor_name());
                            askDoctorListContent.setDoctor_position(askDoctorPojo.getData().get(i).getDoctors().get(j).getDoctor_position());
                            listContents.add(askDoctorListContent);
                        }
                        lists.add(listContents);
                    }
                    // The adapter wraps the response's own data list, not the lists field, so
                    // group i shows getData().get(i) and its doctors.
                    askDoctorAdapter = new AskDoctorAdapter(AskDoctorActivity.this, askDoctorPojo.getData());
                    ask_doctor_list.setAdapter(askDoctorAdapter);
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    /**
     * 适配器
     */
    public class AskDoctorAdapter extends BaseExpandableListAdapter {

        /**
         * Used to inflate rows and as the Glide context.
         */
        Context context;
        private List<AskDoctorListData> lists;

        public AskDoctorAdapter(Context context, List<AskDoctorListData> lists) {
            this.context = context;
            this.lists = lists;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the raw doctor object from the response, not an AskDoctorListContent copy.
            return lists.get(groupPosition).getDoctors().get(childPosition);
        }

        @Override
        public int getGroupCount() {
            return lists.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return lists.get(groupPosition).getDoctors().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return lists.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which matches hasStableIds() returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused, so every bind
            // inflates and looks up its views again.
            View view = LayoutInflater.from(context).inflate(R.layout.askdoctor_group_layout, null);

            TextView askdoctor_group_text = view.findViewById(R.id.askdoctor_group_text);

            RelativeLayout askdoctor_group_item_layout = view.findViewById(R.id.askdoctor_group_item_layout);

            CircleImageView askdoctor_group_item_img = view.findViewById(R.id.askdoctor_group_item_img);

            askdoctor_group_text.setText(lists.get(groupPosition).getField_name());

            // Groups 0 to 5 each get their own background and header icon; group 6 and later keep
            // whatever the layout declares.
            if (groupPosition == 0) {
                askdoctor_group_item_layout.setBackgroundResource(R.mipmap.askdoctor_group_item_imga);
                askdoctor_group_item_img.setImageResource(R.mipmap.doctor_header_icona);
            } else if (groupPosition == 1) {
                askdoctor_group_item_layout.setBackgroundResource(R.mipmap.askdoctor_group_item_imgb);
                askdoctor_group_item_img.setImageResource(R.mipmap.doctor_header_iconb);
            } else if (groupPosition == 2) {
                askdoctor_group_item_layout.setBackgroundResource(R.mipmap.askdoctor_group_item_imgc);
                askdoctor_group_item_img.setImageResource(R.mipmap.doctor_header_iconc);
            } else if (groupPosition == 3) {
                askdoctor_group_item_layout.setBackgroundResource(R.mipmap.askdoctor_group_item_imgd);
                askdoctor_group_item_img.setImageResource(R.mipmap.doctor_header_icond);
            } else if (groupPosition == 4) {
                askdoctor_group_item_layout.setBackgroundResource(R.mipmap.askdoctor_group_item_imge);
                askdoctor_group_item_img.setImageResource(R.mipmap.doctor_header_icone);
            } else if (groupPosition == 5) {
                askdoctor_group_item_layout.setBackgroundResource(R.mipmap.askdoctor_group_item_imgf);
                askdoctor_group_item_img.setImageResource(R.mipmap.doctor_header_iconf);
            }
            ImageView askdoctor_group_point = view.findViewById(R.id.askdoctor_group_point);
            // The arrow points down when the group is expanded and right when it is collapsed.
            if (isExpanded == true) {
                askdoctor_group_point.setImageResource(R.mipmap.askdoctor_down_img);
            } else {
                askdoctor_group_point.setImageResource(R.mipmap.askdoctor_right_img);
            }
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.askdoctor_child_layout, null);

            TextView askdoctor_child_name = view.findViewById(R.id.askdoctor_child_name);
            TextView askdoctor_child_position = view.findViewById(R.id.askdoctor_child_position);
            TextView askdoctor_child_content = view.findViewById(R.id.askdoctor_child_content);

            ImageView askdoctor_child_img = view.findViewById(R.id.askdoctor_child_img);

            ImageView askdoctor_child_zixun = view.findViewById(R.id.askdoctor_child_zixun);

            // Glide loads the doctor's image URL asynchronously into the avatar view.
            Glide.with(context).load(lists.get(groupPosition).getDoctors().get(childPosition).getDoctor_images()).into(askdoctor_child_img);

            // Name and position are joined by a colon, e.g. name A and position B show as A:B.
            askdoctor_child_name.setText(lists.get(groupPosition).getDoctors().get(childPosition).getDoctor_name() + ":" + lists.get(groupPosition).getDoctors().get(childPosition).getDoctor_position());
            askdoctor_child_position.setText(lists.get(groupPosition).getDoctors().get(childPosition).getDoctor_education());
            askdoctor_child_content.setText(lists.get(groupPosition).getDoctors().get(childPosition).getDoctor_introduce());

            // Every doctor's consult icon opens the same service source, titled 医生 and with no
            // product detail; nothing about the tapped doctor is passed.
            askdoctor_child_zixun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    consultService(AskDoctorActivity.this, "https://kefu.qiyukf.example/client?k=YOUR_QIYU_APP_KEY&wp=1", "医生", null);
                }
            });

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable, so taps on a doctor row reach only the consult icon's
            // own listener.
            return false;
        }
    }


    // 发起咨询
    public static void consultService(Context context, String sourceUrl, String sourceTitle, ProductDetail productDetail) {
        // The third ConsultSource argument is null; productDetail is assigned afterwards and may
        // itself be null, as the adapter passes it.
        ConsultSource source = new ConsultSource(sourceUrl, sourceTitle, null);
        source.productDetail = productDetail;
        // Opens the Unicorn SDK's service screen titled 医生, with the source attached.
        Unicorn.openServiceActivity(context, "医生", source);
    }

    private void initPopWindow(View mainView) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.ask_pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not outside-touchable, so the popup closes only through the cancel
        // button or an item tap.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView ask_pop_canel_btn = contentView.findViewById(R.id.ask_pop_canel_btn);

        ask_pop_canel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ListView ask_pop_list = contentView.findViewById(R.id.ask_pop_list);

        // A local list of the five topics shown; it shadows the activity's list field.
        List<String> list = new ArrayList<>();

        list.add("妈妈备孕期问题咨询");
        list.add("妈妈产后期问题咨询");
        list.add("幼儿保健咨询");
        list.add("营养品咨询");
        list.add("婴儿日常护理咨询");

        AskPopAdapter askPopAdapter = new AskPopAdapter(AskDoctorActivity.this, list);

        ask_pop_list.setAdapter(askPopAdapter);

        ask_pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Any topic tap only dismisses the popup; the position is not used.
                popupWindow.dismiss();

            }
        });
        /**
         * 使PopupWindow外部的半透明，在显示时半透明，不显示时恢复透明
         */
        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        // The activity window is dimmed to half opacity while the popup is up, and onDismiss sets
        // the same attributes object back to 1.0, so both dismissal paths restore it.
        wlBackground.alpha = 0.5f;
        getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1.0f;
                getWindow().setAttributes(wlBackground);

            }
        });
        // Shown centred in the window that holds mainView, with no offset.
        popupWindow.showAtLocation(mainView, Gravity.CENTER, 0, 0); // 在全屏范围居中位置显示
    }

    /**
     * A list adapter over the topic strings that reuses rows through ViewHolder.
     */
    public class AskPopAdapter extends BaseAdapter {

        Context context;
        List<String> list;

        public AskPopAdapter(Context context, List<String> list) {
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
            ViewHolder viewHolder = null;
            // A recycled row carries its ViewHolder as its tag, so findViewById runs only when a
            // new row is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ask_pop_item_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.ask_doctor_pop_item_text = convertView.findViewById(R.id.ask_doctor_pop_item_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.ask_doctor_pop_item_text.setText(list.get(position));
            return convertView;
        }

        private class ViewHolder {
            TextView ask_doctor_pop_item_text;
        }
    }
}
